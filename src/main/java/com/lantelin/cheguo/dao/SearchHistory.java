package com.lantelin.cheguo.dao;

/**
 * One row of the searchhistory table: a used-car search keyword and when it was last used.
 */
public class SearchHistory {

    private String keyword;
    private String time;

    public SearchHistory() {
    }

    public SearchHistory(String keyword) {
        this.keyword = keyword;
    }

    public SearchHistory(String keyword, String time) {
        this.keyword = keyword;
        this.time = time;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}

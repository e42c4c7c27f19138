/*
 * Wraps the system notice reply: BaseBean fields plus one notice with a title, body text and an
 * optional link.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**
 * 系统公告
 */
public class WaitCardNoticeBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * url may be empty.
     */
    public static class DataEntity {

        private String title;
        private String content;
        /**
         * An empty value is not null, so a null check alone does not tell whether a link is
         * present.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

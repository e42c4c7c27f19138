package com.lantelin.cheguo.bean;

import java.io.Serializable;

/**
 * 城市. pyCode is set on the client: the letter of the group the city is listed under.
 */
public class CityBean implements Serializable {

    private String areacode;
    private String areaname;
    private String pyCode;

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getPyCode() {
        return pyCode;
    }

    public void setPyCode(String pyCode) {
        this.pyCode = pyCode;
    }
}

package com.lantelin.cheguo.dao;

/**
 * One row of the city table, filled from res/raw/cities.txt when the database is created. type
 * is "1" for a province, "2" for a city and "3" for a district; a row carries the names of its
 * parents, so a district row holds its province, city and county names.
 */
public class City {

    private String areacode;
    private String type;
    private String province;
    private String city;
    private String county;

    public City() {
    }

    public City(String areacode) {
        this.areacode = areacode;
    }

    public City(String areacode, String type, String province, String city, String county) {
        this.areacode = areacode;
        this.type = type;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

}

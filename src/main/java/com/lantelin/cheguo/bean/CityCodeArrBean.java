package com.lantelin.cheguo.bean;

import java.util.List;

/**
 * One letter group of the city list: name is the letter, city the cities under it.
 */
public class CityCodeArrBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }
}

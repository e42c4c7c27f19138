package com.lantelin.cheguo.bean;

import java.util.List;

/**
 * One letter group of the brand list: name is the letter, cars the brands under it.
 */
public class CarBrandArr {

    private String name;
    private List<CarBrandBean> cars;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarBrandBean> getCars() {
        return cars;
    }

    public void setCars(List<CarBrandBean> cars) {
        this.cars = cars;
    }
}

/*
 * Holds one year and the models listed under it; each CarType in cars takes its years from this
 * year on the client.
 */
package com.lantelin.cheguo.bean;

import java.util.List;

/**
 * One year group of the model list.
 */
public class CarTypeArr {

    private String year;
    private List<CarType> cars;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<CarType> getCars() {
        return cars;
    }

    public void setCars(List<CarType> cars) {
        this.cars = cars;
    }
}

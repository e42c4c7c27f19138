package com.lantelin.cheguo.bean;

/**
 * 车型. years is copied on the client from the year group the model is listed under.
 */
public class CarType {

    private String carid;
    private String carname;
    private String years;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }
}

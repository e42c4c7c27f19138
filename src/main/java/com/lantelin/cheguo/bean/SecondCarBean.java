/*
 * Holds a summary of one car as plain fields: an int id and salestatus, plus String fields such as
 * imageurl, carbrand, cartype, ontime, distance, carprice and newcarprice. Prices and distance are
 * Strings here, unlike the numeric fields in SecondCarInfoBean, and nothing in this class parses
 * or checks them.
 */
package com.lantelin.cheguo.bean;

public class SecondCarBean {

    /**
     * No constructor takes values, so a new instance starts with 0 in both ints and null in every
     * String until the setters run.
     */
    private int id;
    private String imageurl;
    private String carbrand;
    private String cartype;
    private String ontime;
    private String distance;
    private String carprice;
    private String newcarprice;
    private String authsource;
    private int salestatus;

    public void setId(int id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setCarbrand(String carbrand) {
        this.carbrand = carbrand;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setCarprice(String carprice) {
        this.carprice = carprice;
    }

    public void setNewcarprice(String newcarprice) {
        this.newcarprice = newcarprice;
    }

    public void setAuthsource(String authsource) {
        this.authsource = authsource;
    }

    public int getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getCarbrand() {
        return carbrand;
    }

    public String getCartype() {
        return cartype;
    }

    public String getOntime() {
        return ontime;
    }

    public String getDistance() {
        return distance;
    }

    public String getCarprice() {
        return carprice;
    }

    public String getNewcarprice() {
        return newcarprice;
    }

    public String getAuthsource() {
        return authsource;
    }

    public int getSalestatus() {
        return salestatus;
    }

    public void setSalestatus(int salestatus) {
        this.salestatus = salestatus;
    }
}

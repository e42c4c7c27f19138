/*
 * Holds one bill entry that combines the application's status and date, car and product details,
 * loan figures and identifiers. It is a plain holder with no logic, and it neither extends
 * BaseBean nor implements Parcelable.
 */
package com.lantelin.cheguo.bean;

public class BillBean {

    /**
     * acceptstatus is a bare int, and this class does not interpret its codes.
     */
    private int acceptstatus;
    private String applydate;
    private String carname;
    /**
     * planloanmoney and monthpayment are kept as Strings, unlike the int timelimit. They hold
     * whatever text was set and need parsing before any arithmetic.
     */
    private String planloanmoney;
    private int timelimit;
    private String monthpayment;
    /**
     * carid is an int here, matching ApplyPutBean, while CarBean stores carid as a String.
     */
    private int carid;
    private String carpic;
    private String brandname;
    private String productname;
    private int intermediateuserid;
    /**
     * tradeno stays null until setTradeno runs.
     */
    private String tradeno;

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public int getAcceptstatus() {
        return acceptstatus;
    }

    public void setAcceptstatus(int acceptstatus) {
        this.acceptstatus = acceptstatus;
    }

    public String getApplydate() {
        return applydate;
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPlanloanmoney() {
        return planloanmoney;
    }

    public void setPlanloanmoney(String planloanmoney) {
        this.planloanmoney = planloanmoney;
    }

    public int getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(int timelimit) {
        this.timelimit = timelimit;
    }

    public String getMonthpayment() {
        return monthpayment;
    }

    public void setMonthpayment(String monthpayment) {
        this.monthpayment = monthpayment;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public String getCarpic() {
        return carpic;
    }

    public void setCarpic(String carpic) {
        this.carpic = carpic;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getIntermediateuserid() {
        return intermediateuserid;
    }

    public void setIntermediateuserid(int intermediateuserid) {
        this.intermediateuserid = intermediateuserid;
    }
}

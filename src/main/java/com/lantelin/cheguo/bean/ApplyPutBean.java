/*
 * Collects the fields of an application before it is submitted: area and car, period and loan
 * amount, applicant and salesman contact details, product, verification code, and several source
 * and type codes. It is a plain mutable holder with one getter and one setter per field and no
 * checks, so every value is kept exactly as given, including null strings and zero numbers.
 */
package com.lantelin.cheguo.bean;

/**
 * 提交申请数据
 */
public class ApplyPutBean {
    private String areacode;
    private int carid;
    private int period;
    /**
     * loanmoney is a double, so the amount is held in binary floating point, and it reads 0.0
     * until set.
     */
    private double loanmoney;
    private String brandcode;
    private String username;
    private String cardid;
    private String phone;
    private String salesmanphone;
    private int orderfrom;
    private int productid;
    private String validcode;
    private int invoketype;
    private int regsource;
    private String equipmentno;

    /**
     * channel is the only boxed field, so it stays null when never set, whereas the int fields
     * above read as 0.
     */
    private Integer channel;

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getLoanmoney() {
        return loanmoney;
    }

    public void setLoanmoney(double loanmoney) {
        this.loanmoney = loanmoney;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSalesmanphone() {
        return salesmanphone;
    }

    public void setSalesmanphone(String salesmanphone) {
        this.salesmanphone = salesmanphone;
    }

    public int getOrderfrom() {
        return orderfrom;
    }

    public void setOrderfrom(int orderfrom) {
        this.orderfrom = orderfrom;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getValidcode() {
        return validcode;
    }

    public void setValidcode(String validcode) {
        this.validcode = validcode;
    }

    public int getInvoketype() {
        return invoketype;
    }

    public void setInvoketype(int invoketype) {
        this.invoketype = invoketype;
    }

    public int getRegsource() {
        return regsource;
    }

    public void setRegsource(int regsource) {
        this.regsource = regsource;
    }

    public String getEquipmentno() {
        return equipmentno;
    }

    public void setEquipmentno(String equipmentno) {
        this.equipmentno = equipmentno;
    }

    /**
     * Unboxing this result into an int throws NullPointerException when setChannel was never
     * called or was given null.
     */
    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }
}

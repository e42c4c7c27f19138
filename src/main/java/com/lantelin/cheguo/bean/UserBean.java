/*
 * Holds one user's profile as flat private fields, each with a getter and setter and no other
 * logic. Text such as realname, cardid, email, company, domicile and detailedaddress is stored as
 * Strings. Fields such as sex, ismarried, profession, monthlyincome, worktype, housestatus,
 * dirvelicence and havecar are ints. censusregistername and domicilename sit beside censusregister
 * and domicile, and nothing keeps each pair in step.
 */
package com.lantelin.cheguo.bean;

/**
 * 用户信息实体
 */
public class UserBean {

    /**
     * userid is 0 until it is set; nothing here marks an unset user in any other way.
     */
    private int userid;
    private String realname;
    private String cardid;
    private String censusregister;
    /**
     * sex, ismarried and the other int status fields accept any int; no setter limits them to a
     * set of values.
     */
    private int sex;
    private int ismarried;
    /**
     * email is stored as given, with no format check.
     */
    private String email;
    private int financialstatus;
    private int profession;
    /**
     * monthlyincome is an int, so it holds whole numbers only.
     */
    private int monthlyincome;
    private int worktype;
    private int accumulationfund;
    private int socialsecuritystatus;
    private int housestatus;
    private String company;
    private String domicile;
    private String detailedaddress;
    /**
     * dirvelicence and havecar are ints, not booleans, so a yes/no answer is held as whatever
     * number the caller sets.
     */
    private int dirvelicence;
    private int havecar;

    /**
     * censusregistername is set on its own, so changing censusregister leaves it unchanged; both
     * setters must be called to keep the pair consistent.
     */
    private String censusregistername;
    private String areaname;
    /**
     * domicilename follows the same rule with domicile; areaname has no companion field.
     */
    private String domicilename;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCensusregister() {
        return censusregister;
    }

    public void setCensusregister(String censusregister) {
        this.censusregister = censusregister;
    }

    public int getIsmarried() {
        return ismarried;
    }

    public void setIsmarried(int ismarried) {
        this.ismarried = ismarried;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFinancialstatus() {
        return financialstatus;
    }

    public void setFinancialstatus(int financialstatus) {
        this.financialstatus = financialstatus;
    }

    public int getProfession() {
        return profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public int getMonthlyincome() {
        return monthlyincome;
    }

    public void setMonthlyincome(int monthlyincome) {
        this.monthlyincome = monthlyincome;
    }

    public int getWorktype() {
        return worktype;
    }

    public void setWorktype(int worktype) {
        this.worktype = worktype;
    }

    public int getAccumulationfund() {
        return accumulationfund;
    }

    public void setAccumulationfund(int accumulationfund) {
        this.accumulationfund = accumulationfund;
    }

    public int getSocialsecuritystatus() {
        return socialsecuritystatus;
    }

    public void setSocialsecuritystatus(int socialsecuritystatus) {
        this.socialsecuritystatus = socialsecuritystatus;
    }

    public int getHousestatus() {
        return housestatus;
    }

    public void setHousestatus(int housestatus) {
        this.housestatus = housestatus;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getDetailedaddress() {
        return detailedaddress;
    }

    public void setDetailedaddress(String detailedaddress) {
        this.detailedaddress = detailedaddress;
    }

    public int getDirvelicence() {
        return dirvelicence;
    }

    public void setDirvelicence(int dirvelicence) {
        this.dirvelicence = dirvelicence;
    }

    public int getHavecar() {
        return havecar;
    }

    public void setHavecar(int havecar) {
        this.havecar = havecar;
    }

    public String getCensusregistername() {
        return censusregistername;
    }

    public void setCensusregistername(String censusregistername) {
        this.censusregistername = censusregistername;
    }

    public String getDomicilename() {
        return domicilename;
    }

    public void setDomicilename(String domicilename) {
        this.domicilename = domicilename;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}

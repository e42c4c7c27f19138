/*
 * Holds one repayment record as the server sends it, with every field kept as a String, amount and
 * status included.
 */
package com.lantelin.cheguo.bean;

/**
 * 还款记录. transStatus is a 0-based index into repay_status_text; transTime is
 * "yyyy-MM-dd HH:mm".
 */
public class UserRepayBean {

    private String busiName;
    private String bankNo;
    private String bankLogo;
    /**
     * Being a String, it has to be parsed to an int before it can index the status texts.
     */
    private String transStatus;
    private String transTime;
    /**
     * Amount as text; nothing here parses or checks it, so its format is whatever the server
     * returns.
     */
    private String transAmt;

    public String getBusiName() {
        return busiName;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public void setTransAmt(String transAmt) {
        this.transAmt = transAmt;
    }
}

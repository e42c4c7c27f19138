/*
 * Describes one claim record: ids, the claim code and amount, a status, times for creation,
 * application, acceptance, delivery and modification, and the express company and code. It
 * implements Parcelable. writeToParcel writes every field, the Parcel constructor reads them back
 * in the same fixed order, and CREATOR hands the Parcel to that constructor. The times are held as
 * Strings here, unlike the long ctime in ClaimsAddressBean.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赔车记录
 */

public class ClaimRecord implements Parcelable {

    /**
     * Each time field is a String and passes through the Parcel as given, including null.
     */
    private String accepttime;
    private int addrid;
    private String applytime;
    private int assetid;
    private String claimcode;
    /**
     * claimmoney is a double that travels through writeDouble and readDouble, and it reads 0.0
     * until set.
     */
    private double claimmoney;
    private String ctime;
    private int id;
    /**
     * status is a plain int code, and this class does not define its meanings.
     */
    private int status;
    private String deliverytime;
    private int userid;
    private String username;
    private String mtime;
    private String expresscompany;
    private String expresscode;

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    public void setClaimcode(String claimcode) {
        this.claimcode = claimcode;
    }

    public void setClaimmoney(double claimmoney) {
        this.claimmoney = claimmoney;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setExpresscompany(String expresscompany) {
        this.expresscompany = expresscompany;
    }

    public void setExpresscode(String expresscode) {
        this.expresscode = expresscode;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public int getAddrid() {
        return addrid;
    }

    public String getApplytime() {
        return applytime;
    }

    public int getAssetid() {
        return assetid;
    }

    public String getClaimcode() {
        return claimcode;
    }

    public double getClaimmoney() {
        return claimmoney;
    }

    public String getCtime() {
        return ctime;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getDeliverytime() {
        return deliverytime;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getExpresscompany() {
        return expresscompany;
    }

    public String getExpresscode() {
        return expresscode;
    }

    public ClaimRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in ClaimRecord(Parcel) exactly, because a Parcel
        // carries no field names. Swapping two writeString calls would swap those values on the
        // other side. Swapping a writeInt with a writeString would misread every later field.
        dest.writeString(this.accepttime);
        dest.writeInt(this.addrid);
        dest.writeString(this.applytime);
        dest.writeInt(this.assetid);
        dest.writeString(this.claimcode);
        dest.writeDouble(this.claimmoney);
        dest.writeString(this.ctime);
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.deliverytime);
        dest.writeInt(this.userid);
        dest.writeString(this.username);
        dest.writeString(this.expresscompany);
        dest.writeString(this.expresscode);
        // mtime is written last, after expresscode, although it is declared before expresscompany.
        // The constructor also reads it last, so any new field should be added after it on both
        // sides.
        dest.writeString(this.mtime);
    }

    /**
     * Rebuilds a record by reading in the order writeToParcel used. For example, the first
     * readString yields accepttime, the first readInt yields addrid, and so on through to mtime.
     */
    protected ClaimRecord(Parcel in) {
        this.accepttime = in.readString();
        this.addrid = in.readInt();
        this.applytime = in.readString();
        this.assetid = in.readInt();
        this.claimcode = in.readString();
        this.claimmoney = in.readDouble();
        this.ctime = in.readString();
        this.id = in.readInt();
        this.status = in.readInt();
        this.deliverytime = in.readString();
        this.userid = in.readInt();
        this.username = in.readString();
        this.expresscompany = in.readString();
        this.expresscode = in.readString();
        this.mtime = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it reads a ClaimRecord from a
     * Parcel. newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ClaimRecord> CREATOR = new Parcelable.Creator<ClaimRecord>() {
        @Override
        public ClaimRecord createFromParcel(Parcel source) {
            return new ClaimRecord(source);
        }

        @Override
        public ClaimRecord[] newArray(int size) {
            return new ClaimRecord[size];
        }
    };
}

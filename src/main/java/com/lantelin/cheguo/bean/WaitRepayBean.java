/*
 * Carries one record of nine fields, seven strings and two ints, and makes it Parcelable so it can
 * be passed through an Intent or Bundle. writeToParcel and the protected Parcel constructor form a
 * pair that must list the fields in the same order and with the same read and write types. CREATOR
 * is how the platform reaches that constructor. The public no-argument constructor and the setters
 * are the other way to build an instance.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待还款Bean
 *
 */
public class WaitRepayBean implements Parcelable {

    private String bankName;
    private String bankShortName;
    private String bankNo;
    private int assetid;
    private String userName;
    private String bankLogo;
    private String repaymentdate;
    /**
     * Stored as an int, so an instance built with the no-argument constructor and never set
     * reports 0 here, as assetid does.
     */
    private int isnotice;
    private String repayday;

    public String getRepayday() {
        return repayday;
    }

    public void setRepayday(String repayday) {
        this.repayday = repayday;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankShortName() {
        return bankShortName;
    }

    public void setBankShortName(String bankShortName) {
        this.bankShortName = bankShortName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public int getAssetid() {
        return assetid;
    }

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getRepaymentdate() {
        return repaymentdate;
    }

    public void setRepaymentdate(String repaymentdate) {
        this.repaymentdate = repaymentdate;
    }

    public int getIsnotice() {
        return isnotice;
    }

    public void setIsnotice(int isnotice) {
        this.isnotice = isnotice;
    }

    public WaitRepayBean() {
    }


    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. A field added here must be read at the same position
        // in the Parcel constructor. Swapping assetid and userName, for example, would make
        // readInt consume string data and shift every later field.
        dest.writeString(this.bankName);
        dest.writeString(this.bankShortName);
        dest.writeString(this.bankNo);
        dest.writeInt(this.assetid);
        dest.writeString(this.userName);
        dest.writeString(this.bankLogo);
        dest.writeString(this.repaymentdate);
        dest.writeInt(this.isnotice);
        dest.writeString(this.repayday);
    }

    /**
     * Reads values back in the order writeToParcel wrote them; readString returns null for a field
     * that was written as null.
     */
    protected WaitRepayBean(Parcel in) {
        this.bankName = in.readString();
        this.bankShortName = in.readString();
        this.bankNo = in.readString();
        this.assetid = in.readInt();
        this.userName = in.readString();
        this.bankLogo = in.readString();
        this.repaymentdate = in.readString();
        this.isnotice = in.readInt();
        this.repayday = in.readString();
    }

    /**
     * Parcel looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<WaitRepayBean> CREATOR = new Creator<WaitRepayBean>() {
        @Override
        public WaitRepayBean createFromParcel(Parcel source) {
            return new WaitRepayBean(source);
        }

        @Override
        public WaitRepayBean[] newArray(int size) {
            return new WaitRepayBean[size];
        }
    };
}

/*
 * Describes one delivery address for claims: area code and name, detailed address, recipient,
 * phone, default flag, owner id, id and creation time. It implements Parcelable, writing the
 * fields in writeToParcel and reading them back in the same order in the Parcel constructor.
 * AssetInfoData embeds one as its default address through that same mechanism.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赔车地址
 */

public class ClaimsAddressBean implements Parcelable {

    private String areacode;
    private String areaname;
    /**
     * ctime is a long, unlike the String times in ClaimRecord, so it is parcelled with writeLong
     * and readLong, and it reads 0 until set.
     */
    private long ctime;
    private String detailaddr;
    private int id;
    /**
     * isdefault is an int rather than a boolean, and setIsdefault stores any value without
     * checking it.
     */
    private int isdefault;
    private String phone;
    private String recipients;
    private int userid;

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDetailaddr(String detailaddr) {
        this.detailaddr = detailaddr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getAreaname() {
        return areaname;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDetailaddr() {
        return detailaddr;
    }

    public int getId() {
        return id;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecipients() {
        return recipients;
    }

    public int getUserid() {
        return userid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror ClaimsAddressBean(Parcel): String, String, long, String, int, int,
        // String, String, int. Changing a type or a position on one side only would shift every
        // later read.
        dest.writeString(this.areacode);
        dest.writeString(this.areaname);
        dest.writeLong(this.ctime);
        dest.writeString(this.detailaddr);
        dest.writeInt(this.id);
        dest.writeInt(this.isdefault);
        dest.writeString(this.phone);
        dest.writeString(this.recipients);
        dest.writeInt(this.userid);
    }

    public ClaimsAddressBean() {
    }

    /**
     * Reads in writeToParcel's order. For example, the third value is read with readLong because
     * ctime was written with writeLong.
     */
    protected ClaimsAddressBean(Parcel in) {
        this.areacode = in.readString();
        this.areaname = in.readString();
        this.ctime = in.readLong();
        this.detailaddr = in.readString();
        this.id = in.readInt();
        this.isdefault = in.readInt();
        this.phone = in.readString();
        this.recipients = in.readString();
        this.userid = in.readInt();
    }

    /**
     * Android needs this static field to be named CREATOR. AssetInfoData's readParcelable uses it
     * to rebuild the defaultaddress.
     */
    public static final Creator<ClaimsAddressBean> CREATOR = new Creator<ClaimsAddressBean>() {
        @Override
        public ClaimsAddressBean createFromParcel(Parcel source) {
            return new ClaimsAddressBean(source);
        }

        @Override
        public ClaimsAddressBean[] newArray(int size) {
            return new ClaimsAddressBean[size];
        }
    };
}

/*
 * Holds one coupon record as plain fields with getters and setters, and makes it Parcelable so it
 * can be written into an Android Parcel and rebuilt from one. writeToParcel and the Parcel
 * constructor work as a pair: they walk the same twelve fields in the same order, using matching
 * int, String and byte calls. CREATOR is the entry point Android uses to reach that constructor.
 * Any field that is added or reordered must be changed in both methods together.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {

    private int consumetype;
    private String ctime;
    private String expirationtime;
    private int price;
    private int rewardid;
    private int rewardstatus;
    private String rewardstatusname;
    private String rewardtime;
    private int rewardtype;
    private String rewardtypename;
    private int userid;

    /**
     * The selection flag is written to the parcel along with the coupon data, so a rebuilt copy
     * keeps its selected state.
     */
    private boolean isSelect;

    public int getConsumetype() {
        return consumetype;
    }

    public void setConsumetype(int consumetype) {
        this.consumetype = consumetype;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getExpirationtime() {
        return expirationtime;
    }

    public void setExpirationtime(String expirationtime) {
        this.expirationtime = expirationtime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRewardid() {
        return rewardid;
    }

    public void setRewardid(int rewardid) {
        this.rewardid = rewardid;
    }

    public int getRewardstatus() {
        return rewardstatus;
    }

    public void setRewardstatus(int rewardstatus) {
        this.rewardstatus = rewardstatus;
    }

    public String getRewardstatusname() {
        return rewardstatusname;
    }

    public void setRewardstatusname(String rewardstatusname) {
        this.rewardstatusname = rewardstatusname;
    }

    public String getRewardtime() {
        return rewardtime;
    }

    public void setRewardtime(String rewardtime) {
        this.rewardtime = rewardtime;
    }

    public int getRewardtype() {
        return rewardtype;
    }

    public void setRewardtype(int rewardtype) {
        this.rewardtype = rewardtype;
    }

    public String getRewardtypename() {
        return rewardtypename;
    }

    public void setRewardtypename(String rewardtypename) {
        this.rewardtypename = rewardtypename;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match the Parcel constructor exactly, because Parcel
        // values are read back by position, not by name; one mismatch shifts every later field.
        dest.writeInt(this.consumetype);
        dest.writeString(this.ctime);
        dest.writeString(this.expirationtime);
        dest.writeInt(this.price);
        dest.writeInt(this.rewardid);
        dest.writeInt(this.rewardstatus);
        dest.writeString(this.rewardstatusname);
        dest.writeString(this.rewardtime);
        dest.writeInt(this.rewardtype);
        dest.writeString(this.rewardtypename);
        dest.writeInt(this.userid);
        // The flag is stored as a single byte: 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public Coupon() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; a String that was written
     * as null comes back as null.
     */
    protected Coupon(Parcel in) {
        this.consumetype = in.readInt();
        this.ctime = in.readString();
        this.expirationtime = in.readString();
        this.price = in.readInt();
        this.rewardid = in.readInt();
        this.rewardstatus = in.readInt();
        this.rewardstatusname = in.readString();
        this.rewardtime = in.readString();
        this.rewardtype = in.readInt();
        this.rewardtypename = in.readString();
        this.userid = in.readInt();
        // Any nonzero byte counts as true, so the 1/0 encoding from writeToParcel comes back as
        // the same boolean.
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android requires this public static CREATOR field on Parcelable types; createFromParcel
     * passes the work to the protected constructor.
     */
    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array of the given size whose slots all start as null.
            return new Coupon[size];
        }
    };
}

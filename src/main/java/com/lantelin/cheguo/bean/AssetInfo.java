/*
 * Carries one loan's asset record: asset id, user name, phone, brand and car name. Parcelable so
 * it can travel in an Intent or Bundle between the claim screens. writeToParcel and the Parcel
 * constructor must handle the same five strings in the same order, and CREATOR lets Android
 * rebuild the object on the receiving side.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资产信息: the loan a claim is made for. Parcelable so the claim screens can pass it on.
 */
public class AssetInfo implements Parcelable {

    /**
     * Identifies the asset the claim is made for.
     */
    private String assetid;
    private String username;
    private String phone;
    private String carbrand;
    private String carname;

    public String getAssetid() {
        return assetid;
    }

    public void setAssetid(String assetid) {
        this.assetid = assetid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarbrand() {
        return carbrand;
    }

    public void setCarbrand(String carbrand) {
        this.carbrand = carbrand;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the right flag.
        return 0;
    }

    /**
     * Field order here is the parcel layout and must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.assetid);
        dest.writeString(this.username);
        dest.writeString(this.phone);
        dest.writeString(this.carbrand);
        dest.writeString(this.carname);
    }

    /**
     * Lets callers and parsers build the object field by field.
     */
    public AssetInfo() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a swapped pair would quietly
     * put values in the wrong fields. Null strings round-trip as null.
     */
    protected AssetInfo(Parcel in) {
        this.assetid = in.readString();
        this.username = in.readString();
        this.phone = in.readString();
        this.carbrand = in.readString();
        this.carname = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild AssetInfo from a
     * parcel.
     */
    public static final Creator<AssetInfo> CREATOR = new Creator<AssetInfo>() {
        @Override
        public AssetInfo createFromParcel(Parcel source) {
            return new AssetInfo(source);
        }

        @Override
        public AssetInfo[] newArray(int size) {
            // Used when a typed array of AssetInfo is read from a parcel.
            return new AssetInfo[size];
        }
    };
}

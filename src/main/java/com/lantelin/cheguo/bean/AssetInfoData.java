/*
 * Bundles an AssetInfo with a default ClaimsAddressBean and makes the pair Parcelable, so it can
 * be written to a Parcel and rebuilt from one. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetInfoData implements Parcelable{
    private AssetInfo assetInfo;
    private ClaimsAddressBean defaultaddress;

    public AssetInfo getAssetInfo() {
        return assetInfo;
    }

    public void setAssetInfo(AssetInfo assetInfo) {
        this.assetInfo = assetInfo;
    }

    public ClaimsAddressBean getDefaultaddress() {
        return defaultaddress;
    }

    public void setDefaultaddress(ClaimsAddressBean defaultaddress) {
        this.defaultaddress = defaultaddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads assetInfo first and defaultaddress second, so both sides
        // must change together. A null field goes through writeParcelable as a null marker, and
        // readParcelable turns that marker back into null.
        dest.writeParcelable(this.assetInfo, 0);
        dest.writeParcelable(this.defaultaddress, 0);
    }

    public AssetInfoData() {
    }

    protected AssetInfoData(Parcel in) {
        // Each read passes the class loader of the expected type so that the nested object can be
        // rebuilt.
        this.assetInfo = in.readParcelable(AssetInfo.class.getClassLoader());
        this.defaultaddress = in.readParcelable(ClaimsAddressBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when it reads an AssetInfoData from a
     * Parcel.
     */
    public static final Creator<AssetInfoData> CREATOR = new Creator<AssetInfoData>() {
        @Override
        public AssetInfoData createFromParcel(Parcel source) {
            return new AssetInfoData(source);
        }

        @Override
        public AssetInfoData[] newArray(int size) {
            return new AssetInfoData[size];
        }
    };
}

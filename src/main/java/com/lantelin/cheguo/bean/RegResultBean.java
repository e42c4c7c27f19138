/*
 * Holds a DataEntity and an api string; both classes are Parcelable, so the whole result can
 * travel in a Parcel. The outer writeToParcel passes data to DataEntity's own writeToParcel
 * through writeParcelable. The outer Parcel constructor reads it back through DataEntity.CREATOR,
 * using that class's loader. The fields are public and have no accessors.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantelin.common.bean.BaseBean;

public class RegResultBean extends BaseBean implements Parcelable {

    public DataEntity data;
    public String api;

    public static class DataEntity implements Parcelable {

        public int activeid;
        public int amt;
        public String issendreward;
        public int isshare;
        public String sharedesc;
        public String sharetitle;
        public String shareurl;
        public int userid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a different order from their declarations; only the match with
            // the DataEntity(Parcel) constructor matters, so the two must always be changed
            // together.
            dest.writeInt(this.userid);
            dest.writeString(this.issendreward);
            dest.writeInt(this.amt);
            dest.writeInt(this.isshare);
            dest.writeInt(this.activeid);
            dest.writeString(this.shareurl);
            dest.writeString(this.sharetitle);
            dest.writeString(this.sharedesc);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.userid = in.readInt();
            this.issendreward = in.readString();
            this.amt = in.readInt();
            this.isshare = in.readInt();
            this.activeid = in.readInt();
            this.shareurl = in.readString();
            this.sharetitle = in.readString();
            this.sharedesc = in.readString();
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name and handles a null data, which then reads
        // back as null.
        dest.writeParcelable(this.data, 0);
        dest.writeString(this.api);
    }

    public RegResultBean() {
    }

    protected RegResultBean(Parcel in) {
        // The class loader lets the parcel resolve the DataEntity class name that writeParcelable
        // recorded.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.api = in.readString();
    }

    public static final Parcelable.Creator<RegResultBean> CREATOR = new Parcelable.Creator<RegResultBean>() {
        @Override
        public RegResultBean createFromParcel(Parcel source) {
            return new RegResultBean(source);
        }

        @Override
        public RegResultBean[] newArray(int size) {
            return new RegResultBean[size];
        }
    };
}

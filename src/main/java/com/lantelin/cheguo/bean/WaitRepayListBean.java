/*
 * Holds a list of WaitRepayBean records under data and makes it Parcelable. Only this list is
 * written to the parcel and read back from it.
 */
package com.lantelin.cheguo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lantelin.common.bean.ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待还款列表
 *
 */
public class WaitRepayListBean extends ListBean implements Parcelable{


    private List<WaitRepayBean> data;

    public List<WaitRepayBean> getData() {
        return data;
    }

    public void setData(List<WaitRepayBean> data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records the size and then each element. A null list is written as a negative
        // size and comes back as an empty list.
        dest.writeList(this.data);
    }

    public WaitRepayListBean() {
    }

    protected WaitRepayListBean(Parcel in) {
        // readList appends into an existing list, so one is created first. The WaitRepayBean class
        // loader lets Parcel find that class's CREATOR.
        this.data = new ArrayList<>();
        in.readList(this.data, WaitRepayBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WaitRepayListBean> CREATOR = new Parcelable.Creator<WaitRepayListBean>() {
        @Override
        public WaitRepayListBean createFromParcel(Parcel source) {
            return new WaitRepayListBean(source);
        }

        @Override
        public WaitRepayListBean[] newArray(int size) {
            return new WaitRepayListBean[size];
        }
    };
}

/*
 * Wraps a DataEntity that holds a SecondCarBean list and a separate onsalenum count, and exposes
 * that list through the overridden getDataList.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class SecondCarCompanyListBean extends ListBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        // Reads data directly, so calling this before data is set throws NullPointerException;
        // onsalenum is never compared with the list size.
        return data.getOnsalelist();
    }


    public class DataEntity {

        private int onsalenum;
        private List<SecondCarBean> onsalelist;

        public List<SecondCarBean> getOnsalelist() {
            return onsalelist;
        }

        public void setOnsalelist(List<SecondCarBean> onsalelist) {
            this.onsalelist = onsalelist;
        }

        public int getOnsalenum() {
            return onsalenum;
        }

        public void setOnsalenum(int onsalenum) {
            this.onsalenum = onsalenum;
        }
    }
}

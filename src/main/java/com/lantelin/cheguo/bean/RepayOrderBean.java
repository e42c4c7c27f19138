/*
 * Wraps the reply to a recharge order request: BaseBean fields plus a data object whose single
 * field, transNo, is what the payment step needs.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**
 * 充值订单
 */
public class RepayOrderBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * transNo is the trade number handed to the payment SDK.
     */
    public static class DataEntity {

        private String transNo;

        public String getTransNo() {
            return transNo;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }
    }
}

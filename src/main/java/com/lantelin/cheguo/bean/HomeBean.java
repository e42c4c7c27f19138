/*
 * Holds one HomeCarInfo object made up of a banner list, a car list and a loansuccessnum string.
 * The overridden getDataList returns null, so this content can only be read through getData.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class HomeBean extends ListBean {

        private HomeCarInfo data;

        public HomeCarInfo getData() {
            return data;
        }

        public void setData(HomeCarInfo data) {
            this.data = data;
        }

        @Override
        public List getDataList() {
            return null;
        }

        /**
         * This is a non-static inner class, so each instance needs an enclosing HomeBean to be
         * created.
         */
        public class HomeCarInfo {
            /**
             * Stored as a String, not a number.
             */
            private String loansuccessnum;
            private List<AdBean> banner;
            private List<CarBean> carinfo;

            public List<AdBean> getBanner() {
                return banner;
            }

            public void setBanner(List<AdBean> banner) {
                this.banner = banner;
            }

            public List<CarBean> getCarinfo() {
                return carinfo;
            }

            public void setCarinfo(List<CarBean> carinfo) {
                this.carinfo = carinfo;
            }

            public String getLoansuccessnum() {
                return loansuccessnum;
            }

            public void setLoansuccessnum(String loansuccessnum) {
                this.loansuccessnum = loansuccessnum;
            }
        }

}

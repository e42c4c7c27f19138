/*
 * Carries the adviser list response: a ListBean whose advisers arrive in data as DataEntity rows.
 * Each row holds only display strings for one adviser: role, name, rating, picture and phone.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**
 * 我的顾问
 */
public class MineAdviserBean extends ListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Always returns null. The controller's subclass fills the adapter from getData itself.
     */
    @Override
    public List getDataList() {
        return null;
    }

    /**
     * One adviser. typename names the role, star is a rating parsed as a float.
     */
    public static class DataEntity {

        private String typename;
        private String name;
        /**
         * Stored as text, so any conversion to a number happens where it is read; a blank or
         * non-numeric value reaches that conversion unchanged.
         */
        private String star;
        private String headpic;
        private String phone;

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

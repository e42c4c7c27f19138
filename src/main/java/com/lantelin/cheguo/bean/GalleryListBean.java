/*
 * Holds a gallery list and a string api value. Each item is a DataEntity with an order number,
 * image, title, action code, url, newicon, login flag and click count. The items live in data and
 * are reached through getData. The overridden getDataList returns null whatever data holds.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

public class GalleryListBean extends ListBean {

    private String api;
    private List<DataEntity> data;

    /**
     * Returns null even when data is set, so any caller of this override sees no items.
     */
    @Override
    public List getDataList() {
        return null;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getApi() {
        return api;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested, so items can be created without a GalleryListBean instance.
     */
    public static class DataEntity {

        private int order;
        private String img;
        private String title;
        private int action;
        private String url;
        private String newicon;
        private boolean needlogin;
        /**
         * The click count is a String, not a number, so it is stored and returned without parsing.
         */
        private String clicknum;

        public DataEntity() {
        }

        /**
         * Sets all eight fields in one call; the no-argument constructor instead leaves the ints
         * at 0, needlogin false and the Strings null.
         */
        public DataEntity(int order, String img, String title, int action, String url, String newicon, boolean needlogin, String clicknum) {
            this.order = order;
            this.img = img;
            this.title = title;
            this.action = action;
            this.url = url;
            this.newicon = newicon;
            this.needlogin = needlogin;
            this.clicknum = clicknum;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setNewicon(String newicon) {
            this.newicon = newicon;
        }

        public void setNeedlogin(boolean needlogin) {
            this.needlogin = needlogin;
        }

        public int getOrder() {
            return order;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getAction() {
            return action;
        }

        public String getUrl() {
            return url;
        }

        public String getNewicon() {
            return newicon;
        }

        public boolean isNeedlogin() {
            return needlogin;
        }
    }
}

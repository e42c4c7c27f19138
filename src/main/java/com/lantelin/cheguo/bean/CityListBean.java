/*
 * Wraps the city payload: data is a CityDataList that holds the hot cities as CityBean entries and
 * the full city list as CityCodeArrBean groups.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.ListBean;

import java.util.List;

/**城市数据
 */

public class CityListBean extends ListBean{

    /**
     * data :{
     *  "citylist":[] //城市列表
     *  "hotcity":[] // 热门城市列表
     * }
     */

    private CityDataList data;

    public CityDataList getData() {
        return data;
    }

    public void setData(CityDataList data) {
        this.data = data;
    }

    @Override
    public List getDataList() {
        return null;
    }

    /**
     * Declared as a non-static inner class, so each CityDataList is tied to an enclosing
     * CityListBean, and creating one requires an instance of that outer class.
     */
    public class CityDataList{
        private List<CityBean> hotcity;
        private List<CityCodeArrBean> citylist;

        public List<CityBean> getHotcity() {
            return hotcity;
        }

        public void setHotcity(List<CityBean> hotcity) {
            this.hotcity = hotcity;
        }

        public List<CityCodeArrBean> getCitylist() {
            return citylist;
        }

        public void setCitylist(List<CityCodeArrBean> citylist) {
            this.citylist = citylist;
        }
    }

}

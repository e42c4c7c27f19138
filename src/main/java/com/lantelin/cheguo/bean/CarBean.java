/*
 * Describes one car for a listing: its id, series, code, name, picture, monthly price text and
 * application count. It extends BaseBean, while CarListBean holds it as a plain list element.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**车辆数据
 */

public class CarBean extends BaseBean{

    /**
     * carid is a String here, whereas ApplyPutBean and the plan's CarInfoEntity use an int carid,
     * so a value passed between them has to be converted.
     */
    private String carid;
    private String cars;
    private String carcode;
    private String carname;
    private String carpic;
    /**
     * monthlyprice is text, not a number. applycount is an int that reads 0 until set.
     */
    private String monthlyprice;
    private int applycount;

    public int getApplycount() {
        return applycount;
    }

    public void setApplycount(int applycount) {
        this.applycount = applycount;
    }

    public String getMonthlyprice() {
        return monthlyprice;
    }

    public void setMonthlyprice(String monthlyprice) {
        this.monthlyprice = monthlyprice;
    }

    public String getCarid() {
        return carid;

    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public String getCarcode() {
        return carcode;
    }

    public void setCarcode(String carcode) {
        this.carcode = carcode;
    }

    public String getCarpic() {
        return carpic;
    }

    public void setCarpic(String carpic) {
        this.carpic = carpic;
    }
}

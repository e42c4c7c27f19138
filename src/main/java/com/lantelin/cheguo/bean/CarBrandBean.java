package com.lantelin.cheguo.bean;

/**
 * A brand, manufacturer or series node. pm is the index letter, and parent is set on the
 * client to the manufacturer a series belongs to.
 */
public class CarBrandBean {

    private int brandid;
    private String brandname;
    private String brandcode;
    private String brandpic;
    private String pm;
    private CarBrandBean parent;

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandcode() {
        return brandcode;
    }

    public void setBrandcode(String brandcode) {
        this.brandcode = brandcode;
    }

    public String getBrandpic() {
        return brandpic;
    }

    public void setBrandpic(String brandpic) {
        this.brandpic = brandpic;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public CarBrandBean getParent() {
        return parent;
    }

    public void setParent(CarBrandBean parent) {
        this.parent = parent;
    }
}

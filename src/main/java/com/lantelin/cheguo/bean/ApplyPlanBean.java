/*
 * Holds a plan payload whose data is an ApplyPlan that pairs one car's details with the finance
 * products offered for it, plus one product held apart as the default. Each
 * FinanceproductlistEntity owns a list of RatiosEntity rows, so the data nests car, then products,
 * then each product's ratio and timelimit rows. All the classes are plain holders with no logic,
 * and the static nesting of the classes follows the nesting of the data. Fields start as null, 0
 * or 0.0 until a setter runs, so readers should check the entities and lists before use.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

import java.util.List;

public class ApplyPlanBean extends BaseBean{

    private ApplyPlan data;

    public ApplyPlan getData() {
        return data;
    }

    public void setData(ApplyPlan data) {
        this.data = data;
    }

    /**
     * The default product is a separate field from the list, and nothing here checks that it also
     * appears in financeproductlist or takes it from there.
     */
    public static class ApplyPlan{

        private CarInfoEntity carInfo;

        private FinanceproductlistEntity defaultfinanceproduct;

        public void setCarInfo(CarInfoEntity carInfo) {
            this.carInfo = carInfo;
        }

        public void setFinanceproductlist(List<FinanceproductlistEntity> financeproductlist) {
            this.financeproductlist = financeproductlist;
        }

        public FinanceproductlistEntity getDefaultfinanceproduct() {
            return defaultfinanceproduct;
        }

        public void setDefaultfinanceproduct(FinanceproductlistEntity defaultfinanceproduct) {
            this.defaultfinanceproduct = defaultfinanceproduct;
        }

        /**
         * Null until setFinanceproductlist runs. The list reference passed in is stored as is, so
         * later changes to that list show through getFinanceproductlist.
         */
        private List<FinanceproductlistEntity> financeproductlist;

        public CarInfoEntity getCarInfo() {
            return carInfo;
        }

        public List<FinanceproductlistEntity> getFinanceproductlist() {
            return financeproductlist;
        }

        /**
         * Describes the car the plan is for. msrp is a double and carid an int, while the other
         * fields are Strings, and unset numbers read as 0.
         */
        public static class CarInfoEntity {
            private String carcode;
            private String carname;
            private String carpic;
            private double msrp;
            private String cars;
            private String company;
            private int carid;

            public void setCarcode(String carcode) {
                this.carcode = carcode;
            }

            public void setCarname(String carname) {
                this.carname = carname;
            }

            public void setCarpic(String carpic) {
                this.carpic = carpic;
            }

            public void setMsrp(double msrp) {
                this.msrp = msrp;
            }

            public void setCars(String cars) {
                this.cars = cars;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setCarid(int carid) {
                this.carid = carid;
            }

            public String getCarcode() {
                return carcode;
            }

            public String getCarname() {
                return carname;
            }

            public String getCarpic() {
                return carpic;
            }

            public double getMsrp() {
                return msrp;
            }

            public String getCars() {
                return cars;
            }

            public String getCompany() {
                return company;
            }

            public int getCarid() {
                return carid;
            }
        }

        /**
         * One finance product. ratios holds its rows of ratio and timelimit and stays null until
         * setRatios is called, so callers should check a product's ratios for null as well as for
         * size 0.
         */
        public static class FinanceproductlistEntity {
            private int productid;
            private String loanorgancode;
            private String productname;

            private List<RatiosEntity> ratios;

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public void setLoanorgancode(String loanorgancode) {
                this.loanorgancode = loanorgancode;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public void setRatios(List<RatiosEntity> ratios) {
                this.ratios = ratios;
            }

            public int getProductid() {
                return productid;
            }

            public String getLoanorgancode() {
                return loanorgancode;
            }

            public String getProductname() {
                return productname;
            }

            public List<RatiosEntity> getRatios() {
                return ratios;
            }
        }

        /**
         * One row of a product's terms. It carries its own productid, and nothing here ties that
         * value to the enclosing product's productid. display is a plain int whose values this
         * class does not interpret.
         */
        public static class RatiosEntity {
            private int productid;
            private int display;
            private double ratio;
            private int timelimit;

            public void setRatio(double ratio) {
                this.ratio = ratio;
            }

            public void setTimelimit(int timelimit) {
                this.timelimit = timelimit;
            }

            public double getRatio() {
                return ratio;
            }

            public int getTimelimit() {
                return timelimit;
            }

            public int getProductid() {
                return productid;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public int getDisplay() {
                return display;
            }

            public void setDisplay(int display) {
                this.display = display;
            }
        }
    }
}

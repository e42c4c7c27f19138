/*
 * Holds the detail record of one car: the api string plus a DataEntity. The DataEntity bundles
 * scalar fields, an image url list and four nested static types: report items, an authreport
 * block, evaluated prices and basic car info. Every class is a holder of private fields with
 * setters and getters and no logic, so nothing here validates, converts or links values. Numbers
 * default to 0 and references to null until they are set.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

import java.util.List;

public class SecondCarInfoBean extends BaseBean {

    /**
     * getData returns null until setData is called, so callers must check it before reading
     * fields.
     */
    private DataEntity data;
    private String api;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Returns api exactly as stored, or null if setApi was never called.
     */
    public String getApi() {
        return api;
    }

    /**
     * Static nested, so it and its own nested types can be built without a SecondCarInfoBean
     * instance.
     */
    public static class DataEntity {

        /**
         * authreport, carinfo and evalprice stay null until set, so each nested block must be
         * null-checked before its getters are used.
         */
        private AuthreportEntity authreport;
        /**
         * authsource is an int here, while SecondCarBean keeps a field of the same name as a
         * String, so values cannot be copied between them without conversion.
         */
        private int authsource;
        private String carbrand;
        private CarinfoEntity carinfo;
        private String carname;
        private String carpic;
        /**
         * companyid and companyname are separate fields; setting one does not update the other.
         */
        private int companyid;
        private String companyname;
        /**
         * currenttime and publishtime are Strings kept as given; this class does no date parsing
         * or comparison.
         */
        private String currenttime;
        private EvalpriceEntity evalprice;
        private int id;
        /**
         * Prices and the tax amount are doubles, so a value such as 12.35 may not be held exactly;
         * round it before display or before arithmetic that must be exact.
         */
        private double newcarprice;
        private double price;
        private String publishtime;
        private double purchasetax;
        private int salestatus;
        /**
         * imgs and report are stored and returned as the same List objects, with no copy, so a
         * caller that changes a returned list also changes this bean.
         */
        private List<String> imgs;
        private List<ReportEntity> report;
        /**
         * daylimit is a plain int; its setter does no range check.
         */
        private int daylimit;

        public void setCarinfo(CarinfoEntity carinfo) {
            this.carinfo = carinfo;
        }

        public void setCarbrand(String carbrand) {
            this.carbrand = carbrand;
        }

        public void setPurchasetax(double purchasetax) {
            this.purchasetax = purchasetax;
        }

        public void setCurrenttime(String currenttime) {
            this.currenttime = currenttime;
        }

        public void setNewcarprice(double newcarprice) {
            this.newcarprice = newcarprice;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public void setCarpic(String carpic) {
            this.carpic = carpic;
        }

        public void setEvalprice(EvalpriceEntity evalprice) {
            this.evalprice = evalprice;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setId(int id) {
            this.id = id;
        }


        public void setAuthsource(int authsource) {
            this.authsource = authsource;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setDaylimit(int daylimit) {
            this.daylimit = daylimit;
        }

        public void setSalestatus(int salestatus) {
            this.salestatus = salestatus;
        }

        public void setAuthreport(AuthreportEntity authreport) {
            this.authreport = authreport;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public void setReport(List<ReportEntity> report) {
            this.report = report;
        }

        public CarinfoEntity getCarinfo() {
            return carinfo;
        }

        public String getCarbrand() {
            return carbrand;
        }

        public double getPurchasetax() {
            return purchasetax;
        }

        public String getCurrenttime() {
            return currenttime;
        }

        public double getNewcarprice() {
            return newcarprice;
        }

        public String getCarname() {
            return carname;
        }

        public String getCarpic() {
            return carpic;
        }

        public EvalpriceEntity getEvalprice() {
            return evalprice;
        }

        public String getCompanyname() {
            return companyname;
        }

        public int getId() {
            return id;
        }

        public int getAuthsource() {
            return authsource;
        }

        public int getCompanyid() {
            return companyid;
        }

        public double getPrice() {
            return price;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public int getDaylimit() {
            return daylimit;
        }

        public int getSalestatus() {
            return salestatus;
        }

        public AuthreportEntity getAuthreport() {
            return authreport;
        }

        /**
         * Returns the stored list itself, which is null if setImgs was never called.
         */
        public List<String> getImgs() {
            return imgs;
        }

        public List<ReportEntity> getReport() {
            return report;
        }

        /**
         * One report line: an id, a name, a num count, a status string, and ok and error counts.
         * The setters store each count on its own, so nothing keeps oknum plus errornum equal to
         * num.
         */
        public static class ReportEntity {

            private int id;
            private String name;
            /**
             * Like oknum and errornum, num stays 0 unless it is set.
             */
            private int num;
            /**
             * status is free text, not an enum, so any string is accepted.
             */
            private String status;
            private int oknum;
            private int errornum;

            public void setId(int id) {
                this.id = id;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setOknum(int oknum) {
                this.oknum = oknum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setErrornum(int errornum) {
                this.errornum = errornum;
            }

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public String getStatus() {
                return status;
            }

            public int getOknum() {
                return oknum;
            }

            public String getName() {
                return name;
            }

            public int getErrornum() {
                return errornum;
            }
        }

        /**
         * Holds ten String fields; mileage, score and the dates stay as text, so numeric or date
         * comparisons need parsing first.
         */
        public static class AuthreportEntity {

            private String accidentrank;
            private String brand;
            /**
             * carvin and engineserial are stored as given, with no length or format checks.
             */
            private String carvin;
            private String engineserial;
            private String evalcompany;
            private String mileage;
            private String publishdate;
            private String regdate;
            private String score;
            /**
             * tradecode is a String; no format rules are applied here.
             */
            private String tradecode;

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public void setEngineserial(String engineserial) {
                this.engineserial = engineserial;
            }

            public void setEvalcompany(String evalcompany) {
                this.evalcompany = evalcompany;
            }

            public void setTradecode(String tradecode) {
                this.tradecode = tradecode;
            }

            public void setRegdate(String regdate) {
                this.regdate = regdate;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setPublishdate(String publishdate) {
                this.publishdate = publishdate;
            }

            public void setAccidentrank(String accidentrank) {
                this.accidentrank = accidentrank;
            }

            public void setCarvin(String carvin) {
                this.carvin = carvin;
            }

            public String getMileage() {
                return mileage;
            }

            public String getEngineserial() {
                return engineserial;
            }

            public String getEvalcompany() {
                return evalcompany;
            }

            public String getTradecode() {
                return tradecode;
            }

            public String getRegdate() {
                return regdate;
            }

            public String getScore() {
                return score;
            }

            public String getBrand() {
                return brand;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public String getAccidentrank() {
                return accidentrank;
            }

            public String getCarvin() {
                return carvin;
            }
        }

        /**
         * Seven price strings grouped by b2c, c2b and c2c prefixes. Only b2c has both low and high
         * values; c2b and c2c each carry a price and a low value.
         */
        public static class EvalpriceEntity {

            /**
             * These are Strings, unlike the double prices on DataEntity, so the two cannot be
             * swapped for each other without parsing.
             */
            private String b2cprice;
            private String b2cpricehigh;
            private String b2cpricelow;
            private String c2bprice;
            private String c2bpricelow;
            private String c2cprice;
            private String c2cpricelow;

            public void setC2bpricelow(String c2bpricelow) {
                this.c2bpricelow = c2bpricelow;
            }

            public void setB2cprice(String b2cprice) {
                this.b2cprice = b2cprice;
            }

            public void setC2cpricelow(String c2cpricelow) {
                this.c2cpricelow = c2cpricelow;
            }

            public void setC2bprice(String c2bprice) {
                this.c2bprice = c2bprice;
            }

            public void setB2cpricehigh(String b2cpricehigh) {
                this.b2cpricehigh = b2cpricehigh;
            }

            public void setC2cprice(String c2cprice) {
                this.c2cprice = c2cprice;
            }

            public void setB2cpricelow(String b2cpricelow) {
                this.b2cpricelow = b2cpricelow;
            }

            public String getC2bpricelow() {
                return c2bpricelow;
            }

            public String getB2cprice() {
                return b2cprice;
            }

            public String getC2cpricelow() {
                return c2cpricelow;
            }

            public String getC2bprice() {
                return c2bprice;
            }

            public String getB2cpricehigh() {
                return b2cpricehigh;
            }

            public String getC2cprice() {
                return c2cprice;
            }

            public String getB2cpricelow() {
                return b2cpricelow;
            }
        }

        /**
         * Basic car data: distance is a double, and the other five fields are Strings.
         */
        public static class CarinfoEntity {

            private String cartype;
            /**
             * SecondCarBean holds distance as a String, while this one is numeric, so copying
             * between the two needs conversion.
             */
            private double distance;
            private String location;
            private String oncardtime;
            /**
             * standard and usetype are free Strings; no fixed set of values is enforced.
             */
            private String standard;
            private String usetype;

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public void setUsetype(String usetype) {
                this.usetype = usetype;
            }

            public void setOncardtime(String oncardtime) {
                this.oncardtime = oncardtime;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setCartype(String cartype) {
                this.cartype = cartype;
            }

            public double getDistance() {
                return distance;
            }

            public String getStandard() {
                return standard;
            }

            public String getUsetype() {
                return usetype;
            }

            public String getOncardtime() {
                return oncardtime;
            }

            public String getLocation() {
                return location;
            }

            public String getCartype() {
                return cartype;
            }
        }
    }
}

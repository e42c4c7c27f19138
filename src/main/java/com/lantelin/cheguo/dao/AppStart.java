/*
 * Entity for one row of the appstart table mapped by AppStartDao, where versioncode is the primary
 * key. The three-argument constructor takes values in column order, which is how
 * AppStartDao.readEntity calls it.
 */
package com.lantelin.cheguo.dao;

public class AppStart {

    /**
     * Boxed so that a NULL FIRSTSTART column can be held as null.
     */
    private Integer firststart;
    private String versionname;
    private long versioncode;

    public AppStart() {
    }

    public AppStart(long versioncode) {
        this.versioncode = versioncode;
    }

    public AppStart(Integer firststart, String versionname, long versioncode) {
        this.firststart = firststart;
        this.versionname = versionname;
        this.versioncode = versioncode;
    }

    public Integer getFirststart() {
        return firststart;
    }

    public void setFirststart(Integer firststart) {
        this.firststart = firststart;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public long getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(long versioncode) {
        this.versioncode = versioncode;
    }

}

// Stand-in for the Umeng update SDK's answer: the latest version from the update setting.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
    public boolean delta;
    public String size;
    public String target_size;
    /** 安装包地址 */
    String path;
}

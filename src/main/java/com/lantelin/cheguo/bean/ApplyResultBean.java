/*
 * Holds the reply to an online application: data wraps two boolean flags, isalready and
 * isExistPhone, and both read false until set.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**网络申请回调
 */

public class ApplyResultBean extends BaseBean{
    /**
     * data" :
     * {
     * "isExistPhone":false,
     * "isalready":false
     * }
     */

    private ApplyResult data;

    public ApplyResult getData() {
        return data;
    }

    public void setData(ApplyResult data) {
        this.data = data;
    }

    /**
     * Static, so an ApplyResult can be created without an enclosing ApplyResultBean.
     */
    public static class ApplyResult{
        private boolean isalready;
        private boolean isExistPhone;

        public boolean isalready() {
            return isalready;
        }

        public void setIsalready(boolean isalready) {
            this.isalready = isalready;
        }

        public boolean isExistPhone() {
            return isExistPhone;
        }

        public void setIsExistPhone(boolean isExistPhone) {
            this.isExistPhone = isExistPhone;
        }
    }
}

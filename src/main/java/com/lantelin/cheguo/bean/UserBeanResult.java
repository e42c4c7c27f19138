/*
 * Wraps the user info reply: BaseBean fields plus the user record in data.
 */
package com.lantelin.cheguo.bean;

import com.lantelin.common.bean.BaseBean;

/**
 * 用户信息
 */
public class UserBeanResult extends BaseBean {

    private UserBean data;

    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }
}

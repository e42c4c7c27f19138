// Stand-in for the Umeng social share SDK's SSO handler base: a plain holder, no authorization happens.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}

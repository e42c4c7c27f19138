/*
 * Parameterless POST request to /mobile/getAppBannerInfo.json; only the common source, signature
 * and head from CheGuoApi are added.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : APP首各种banner广告接口
 *
 * </pre>
 */

public class GetAppBannerInfoApi extends CheGuoApi {
    @Override
    protected String getPath() {
        return "/mobile/getAppBannerInfo.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

}

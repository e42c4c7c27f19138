/*
 * POST request to /mobile/createRechargeOrder.json on TokenApi, carrying a user id, an asset id,
 * an amount and a reward id.
 */
package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 创建充值订单接口
 *
 * </pre>
 */

public class CreateRechargeOrderApi extends TokenApi {

    /**
     * The int ids default to 0 if their setters are not called.
     */
    private int userId;
    private int assetid;
    /**
     * Kept as a string, so no numeric conversion happens here.
     */
    private String amount;
    private String rewardid;

    @Override
    protected String getPath() {
        return "/mobile/createRechargeOrder.json";
    }

    @Override
    public Method requestMethod() {
        return Method.POST;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRewardid(String rewardid) {
        this.rewardid = rewardid;
    }
}

/*
 * Plain bean that fastjson fills from a push message's JSON content: a count part holding
 * per-category numbers, and a message part whose type, url and assetid choose the screen
 * MessageReceiver opens, with title and contents shown as the notification text.
 */
package com.lantelin.cheguo.push.bean;

public class PushMessage {


    /**
     * Either part stays null when absent from the JSON; MessageReceiver checks message for null
     * before reading it.
     */
    private CountEntity count;
    private MessageEntity message;

    public void setCount(CountEntity count) {
        this.count = count;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public CountEntity getCount() {
        return count;
    }

    public MessageEntity getMessage() {
        return message;
    }

    /**
     * Every count is an int, so a category missing from the JSON reads as 0 rather than null.
     */
    public static class CountEntity {
        /**
         * 申请中
         */
        private int apply;
        /**
         * 待还款
         */
        private int repay;
        /**
         * 可用优惠券
         */
        private int coupon;
        private int doing;

        /**
         * 服务中
         */
        private int service;

        public void setApply(int apply) {
            this.apply = apply;
        }

        public void setRepay(int repay) {
            this.repay = repay;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public void setDoing(int doing) {
            this.doing = doing;
        }

        public int getApply() {
            return apply;
        }

        public int getRepay() {
            return repay;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getDoing() {
            return doing;
        }

        public int getService() {
            return service;
        }

        public void setService(int service) {
            this.service = service;
        }
    }

    /**
     * type follows the numbering listed on MessageReceiver.ensureIntent, where an unknown value
     * opens MainActivity.
     */
    public static class MessageEntity {
        private String title;
        private String contents;
        private int type;
        private String url;
        /**
         * Read by MessageReceiver only for types 11 and 14, where it identifies the repayment
         * detail or the second-hand car to open.
         */
        private int assetid;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getAssetid() {
            return assetid;
        }

        public void setAssetid(int assetid) {
            this.assetid = assetid;
        }
    }
}

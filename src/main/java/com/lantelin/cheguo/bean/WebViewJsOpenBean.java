package com.lantelin.cheguo.bean;

import java.util.List;

/**
 * Screen a web page opens through openView(json): action is an activity class name and
 * extra the intent extras.
 */
public class WebViewJsOpenBean {

    private String action;
    private List<ExtraEntity> extra;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<ExtraEntity> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraEntity> extra) {
        this.extra = extra;
    }

    /**
     * type is one of intval, booleanval, stringval and doubleval.
     */
    public static class ExtraEntity {

        private String key;
        private String type;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

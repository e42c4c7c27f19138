// Stand-in for the Xiaomi push SDK's message, built by PushMessageReceiver from the broadcast's extras.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;
    private final String userAccount;

    MiPushMessage(String content, String userAccount) {
        this.content = content;
        this.userAccount = userAccount;
    }

    public String getContent() {
        return content;
    }

    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public String toString() {
        return "MiPushMessage{userAccount=" + userAccount + ", content=" + content + "}";
    }
}

// Stand-in for the Umeng social share SDK: the per-platform share contents, plain holders.
package com.umeng.socialize.media;

public abstract class ShareContent extends ShareMedia {
    private String content;
    private String title;
    private String targetUrl;
    private UMImage image;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + title + ", " + content + ", " + targetUrl + ", " + image + "}";
    }
}

/*
 * Plain stand-in for the Umeng share SDK (com.umeng.socialize), a sharing service this project does not
 * rebuild: there are no platform apps or accounts to share through, so a share hands the card to
 * Android's own share sheet (ACTION_SEND) and reports back through the UMShareListener. Only the members
 * this app calls.
 *
 * SHARE_MEDIA: the share platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SMS("短信"),
    EMAIL("邮件"),
    FLICKR("Flickr"),
    FOURSQUARE("Foursquare"),
    TUMBLR("Tumblr"),
    POCKET("Pocket"),
    PINTEREST("Pinterest"),
    INSTAGRAM("Instagram"),
    GOOGLEPLUS("Google+"),
    YNOTE("有道云笔记"),
    EVERNOTE("印象笔记"),
    MORE("更多");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform's name on the share board. */
    public String getShowWord() {
        return showWord;
    }
}

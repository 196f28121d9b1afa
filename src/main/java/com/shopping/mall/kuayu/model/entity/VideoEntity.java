/*
 * Holds one video entry for display, filled once by the constructor and read through getters only;
 * all five values, the address in videoWeb included, are Strings with no checking.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 视频类
 */
public class VideoEntity {
    private String videoImage;//封面图片
    private String videoName;//标题
    private String videoContent;//简介
    private String videoTime;//时间
    private String videoWeb;//视频地址

    /**
     * Five String parameters in field order: image, title, summary, time, address; swapped
     * arguments still compile.
     */
    public VideoEntity(String videoImage, String videoName, String videoContent, String videoTime, String videoWeb) {
        this.videoImage = videoImage;
        this.videoName = videoName;
        this.videoContent = videoContent;
        this.videoTime = videoTime;
        this.videoWeb = videoWeb;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoWeb() {
        return videoWeb;
    }
}

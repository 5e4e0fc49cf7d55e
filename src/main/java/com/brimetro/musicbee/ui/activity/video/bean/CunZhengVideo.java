/*
 * Holds one video entry: its video address, image address and title come from the constructor, and
 * with no setters the getters only read them back.
 */
package com.brimetro.musicbee.ui.activity.video.bean;

public class CunZhengVideo {
    private String image;
    private String path;
    private String title;
    private String videoUrl;
    private String imageUrl;

    public String getImage() {
        return image;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Takes the video address, then the image address, then the title; all three are strings, so a
     * swapped call still compiles.
     */
    public CunZhengVideo(String videoUrl, String imageUrl, String title) {
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        this.title = title;
    }
}

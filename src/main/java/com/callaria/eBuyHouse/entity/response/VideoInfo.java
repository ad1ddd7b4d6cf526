/*
 * Holds a title and a mask flag; the constructor sets only the title, so the flag stays false
 * until setMask changes it.
 */
package com.callaria.eBuyHouse.entity.response;

public class VideoInfo {
    String title;
    boolean isMask = false;

    public VideoInfo(String text) {
        title = text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMask() {
        return isMask;
    }

    public void setMask(boolean maskVisible) {
        isMask = maskVisible;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

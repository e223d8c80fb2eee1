/*
 * News item with five strings. The three-argument constructor sets time, content and url, leaving
 * img and title null. The four-argument one sets img, title, content and url, leaving time null.
 * Callers should therefore read only the fields their constructor filled.
 */
package com.lanvetia.entity;

/**
 * 资讯文章
 */
public class Zixun {

    private String time;
    private String img;
    private String title;
    private String content;
    private String url;

    public Zixun(String time, String content, String url) {
        this.time = time;
        this.content = content;
        this.url = url;
    }

    public Zixun(String img, String title, String content, String url) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}

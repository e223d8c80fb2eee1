/*
 * Two read-only strings, android and url, with no setters or constructor, so only reflective
 * parsing such as Gson fills them.
 */
package com.lanvetia.entity;

/**
 * renew.do返回的最新版本和下载地址
 */
public class Renew {

    private String android;
    private String url;

    public String getAndroid() {
        return android;
    }

    public String getUrl() {
        return url;
    }
}

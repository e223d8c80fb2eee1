/*
 * Immutable quote row of five strings: name, zuixin, zuigao, zuidi and zhangdie. All five are set
 * once in the constructor and read through getters. The values stay text, so any numeric
 * comparison or formatting is left to the caller.
 */
package com.lanvetia.entity;

/**
 * 行情：名称、最新、最高、最低、涨跌
 */
public class Hangqing {

    private String name;
    private String zuixin;
    private String zuigao;
    private String zuidi;
    private String zhangdie;

    public Hangqing(String name, String zuixin, String zuigao, String zuidi, String zhangdie) {
        this.name = name;
        this.zuixin = zuixin;
        this.zuigao = zuigao;
        this.zuidi = zuidi;
        this.zhangdie = zhangdie;
    }

    public String getName() {
        return name;
    }

    public String getZuixin() {
        return zuixin;
    }

    public String getZuigao() {
        return zuigao;
    }

    public String getZuidi() {
        return zuidi;
    }

    public String getZhangdie() {
        return zhangdie;
    }
}

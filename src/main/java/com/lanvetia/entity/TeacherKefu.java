/*
 * Read-only holder for eight string fields, from name to tell, with getters only and no
 * constructor arguments. The fields are set by reflective parsing such as Gson and stay null when
 * a key is absent.
 */
package com.lanvetia.entity;

/**
 * 老师/客服
 */
public class TeacherKefu {

    private String name;
    private String sex;
    private String xingGe;
    private String yingLi;
    private String gongLing;
    private String fenSi;
    private String qq;
    private String tell;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getXingGe() {
        return xingGe;
    }

    public String getYingLi() {
        return yingLi;
    }

    public String getGongLing() {
        return gongLing;
    }

    public String getFenSi() {
        return fenSi;
    }

    public String getQq() {
        return qq;
    }

    public String getTell() {
        return tell;
    }
}

/*
 * Holds app-wide constants and shared values: the database name, storage paths, preference keys,
 * server and page addresses, banner image addresses and a PLACES value. Except HOME, every member
 * is static and needs no instance.
 */
package com.lanvetia;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存放常量以及全局变量的地方
 */
public class Constants {
    // 数据库名称
    public static final String DB_NAME = "lanvetia_app_db";
    // 文件存储的绝对路径
    public static final File FILE = new File(Environment.getExternalStorageDirectory() + "/lanvetia_app/files/");
    // 文件存储的相对路径
    public static final String FILE_DIR = "lanvetia_app/files/";

    // SharedPreferences 是否第一次安装
    public static final String IS_FIRST_RUN = "isFirstRun";
    /**
     * Has no modifiers, so unlike the others it is a package-private instance field, reachable
     * only through a Constants object.
     */
    String HOME = "lanvetia_app";


    /**
     * 服务器地址
     */
    public static String IP = "http://203.0.113.56:80/pjriver";

    public static String JIN10 = "https://www.jin10.com/example/jin10.com.html";

    public static String XINLIANG="http://www.xinliangliangyou.com/channels/2170";

    /**
     * Three banner image addresses, left as mutable statics.
     */
    public static String LUNBO_IMG_1 = "http://upload.fx678.com/upload/ht/20170727/sy_2017072715555352.jpg";
    public static String LUNBO_IMG_2 ="http://upload.fx678.com/upload/ht/20170731/sy_2017073116031597.jpg";
    public static String LUNBO_IMG_3 ="http://upload.fx678.com/upload/ht/20170731/sy_2017073123374968.jpg";

    public static ArrayList<String> lunbo_url;
    /**
     * Builds a fresh list on every call and replaces lunbo_url, so lists handed out earlier are
     * untouched and lunbo_url stays null until the first call.
     */
    public static List<String> getList(){
        lunbo_url = new ArrayList<>();
        lunbo_url.add("http://www.fx678.com/C/20170727/201707271546352112.html");
        lunbo_url.add("http://www.fx678.com/C/20170731/201707311611012282.html");
        lunbo_url.add("http://www.fx678.com/C/20170731/201707312345101272.html");
        return  lunbo_url;
    }

    /**
     * Keys for SharedPreferences entries; MainActivity reads VERSION and URL for its update check.
     */
    public static class ShareKey {
        public static final String VERSION="version";
        public static final String URL="url";
        public static final String NICKNAME="nickname";
        public static final String SEX="sex";
        public static final String CITY="city";
        public static final String USERID = "userId";
        public static final String HEAD_PORTRAIT="head_portrait";

    }

    public static final int PLACES=4;
}

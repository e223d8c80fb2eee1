package com.lanvetia;

/*
每个key都是自己申请的不同app 申请所有的key都在这里
 */
public class AllApk {

    /**
     * 微信  key
     */
    public static String WEIXIN_APP_ID = "你的AppID";
    /**
     * These fields are static but not final, so code anywhere can reassign them at runtime.
     */
    public static String WEIXIN_APP_SECRET = "你的APP_SECRET";

    /**
     * qq  key
     */
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";


    //百度key
    public static String BAI_DU_KEY = "你的AppKey";
}

/*
 * Regex checks that must match the whole string, for phone, password and email text.
 */
package com.lanvetia.utils;

/**
 * 输入格式校验
 */
public class Validator {

    /* 大陆手机号：1开头，第二位3-9，共11位数字 */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    /* 密码：只能是字母和数字 */
    public static final String REGEX_PASSWORD = "^[A-Za-z0-9]+$";
    /**
     * The domain must end in a dot followed by two or more letters, so a bare host name fails.
     */
    public static final String REGEX_EMAIL = "^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    /**
     * A null argument throws NullPointerException.
     */
    public static boolean isMobile(String mobile) {
        return mobile.matches(REGEX_MOBILE);
    }

    public static boolean isPassword(String password) {
        return password.matches(REGEX_PASSWORD);
    }

    public static boolean isEmail(String email) {
        return email.matches(REGEX_EMAIL);
    }
}

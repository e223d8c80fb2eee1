/*
 * Returns n random decimal digits as text. Leading zeros are kept, and n of 0 or less gives an
 * empty string.
 */
package com.lanvetia.utils;

import java.util.Random;

/**
 * 字符串工具
 */
public class StringUtil {

    /* 获取n位随机数字（短信验证码） */
    public static String getRandomNumber(int n) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}

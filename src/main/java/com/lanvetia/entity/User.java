/*
 * Holds one process-wide flag that starts as true and returns to true whenever the app process
 * restarts.
 */
package com.lanvetia.entity;

public class User {

    /** 更新提示还没显示过 */
    public static boolean updateNotShown = true;
}

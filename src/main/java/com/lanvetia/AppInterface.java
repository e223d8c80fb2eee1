package com.lanvetia;

import android.os.Bundle;

/**
 * 每个界面都要实现的方法
 */
public interface AppInterface {

    /* 设置界面布局 */
    void setContentView(Bundle savedInstanceState);

    /* 初始化界面内容 */
    void initData();
}

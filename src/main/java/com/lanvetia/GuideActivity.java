/*
 * Guide screen with a single action on its start button. The button stores IS_FIRST_RUN as false,
 * opens LoginActivity and finishes itself, so pressing back does not return here.
 */
package com.lanvetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvetia.activity.LoginActivity;
import com.lanvetia.utils.SharedPreferencesUtil;

/**
 * 引导页：首次运行时显示，离开后不再显示
 */
public class GuideActivity extends BaseActivity {

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.bt_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored as a Boolean, so readers must pass a Boolean default to
                // SharedPreferencesUtil.get.
                SharedPreferencesUtil.put(mContext, Constants.IS_FIRST_RUN, false);
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
    }
}

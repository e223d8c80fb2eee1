/*
 * Shows a web page. The intent extra "title" fills the title bar, and "web" is passed to
 * WebUtils.setWeb with zoom on. The back area is made visible here and finishes the activity when
 * tapped.
 */
package com.lanvetia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.utils.WebUtils;

/**
 * 显示网页：标题取自"title"，地址取自"web"
 */
public class WebActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private TextView tvTitle;
    private WebView web;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initData() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        web = (WebView) findViewById(R.id.web);
        rl_back.setVisibility(View.VISIBLE);
        // A missing "title" extra gives null, which setText shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebUtils.setWeb(mContext, web, getIntent().getStringExtra("web"), true);
    }

    @Override
    protected void initEvent() {
        // rl_back is assigned in initData, so that must run before initEvent.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows a fixed web page in a WebView under a title taken from a string resource. The back row
 * finishes the screen, and the ll_zhibo row passes a fixed number string to the StartQQ helper.
 */
package com.lanvetia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.utils.StartQQ;
import com.lanvetia.utils.WebUtils;

public class ZhiboActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.ll_zhibo)
    LinearLayout ll_zhibo;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhibo);
    }


    @Override
    protected void initEvent() {
    }

    @Override
    public void initData() {
        // The views are filled here because initEvent is left empty.
        tvTitle.setText(R.string.main_button_2);
        rl_back.setVisibility(View.VISIBLE);
        // WebUtils.setWeb receives the context, the view and this address, and the false flag is
        // passed through unchanged.
        WebUtils.setWeb(mContext, web, "https://live.example/Home/Login/?back_url=/?roomId=1", false);
    }

    @OnClick({R.id.rl_back, R.id.ll_zhibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_zhibo:
                StartQQ.getStartQQ(mContext, "123456789");
                break;
        }
    }
}

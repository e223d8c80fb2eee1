/*
 * Shows one teacher's profile from string extras in the launching intent. The user can open the
 * dialer for the teacher's phone or hand the QQ id to StartQQ. initEvent caches the intent, picks
 * the sex icon, and fills in the name, gongling, fensi and xingge text. The click handler reuses
 * that cached intent for the "tell" and "qq" extras.
 */
package com.lanvetia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.utils.StartQQ;

public class TeacherActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_gongling)
    TextView tv_gongling;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_xingge)
    TextView tv_xingge;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.ll_qq)
    LinearLayout ll_qq;
    @BindView(R.id.ll_tell)
    LinearLayout ll_tell;

    /**
     * Set in initEvent and read later by onViewClicked, so the phone and QQ clicks rely on
     * initEvent having run first.
     */
    private Intent intent;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher);
    }

    @Override
    public void initData() {
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("老师中心");
    }

    @Override
    protected void initEvent() {
        intent = getIntent();

        // Only these two exact values set an icon; any other sex value leaves iv_sex with its
        // layout background.
        if (intent.getStringExtra("sex").equals("男")) {
            iv_sex.setBackgroundResource(R.mipmap.nan);
        } else if (intent.getStringExtra("sex").equals("女")) {
            iv_sex.setBackgroundResource(R.mipmap.nv);
        }

        tv_name.setText(intent.getStringExtra("name"));
        tv_gongling.setText(intent.getStringExtra("gongling"));
        tv_fensi.setText(intent.getStringExtra("fensi"));
        tv_xingge.setText(intent.getStringExtra("xingge"));

    }


    @OnClick({R.id.rl_back, R.id.ll_tell, R.id.ll_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_tell:
                call(intent.getStringExtra("tell"));
                break;
            case R.id.ll_qq:
                StartQQ.getStartQQ(mContext, intent.getStringExtra("qq"));
                break;
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
        // this local intent shadows the cached field.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

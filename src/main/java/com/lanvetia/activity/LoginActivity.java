/*
 * Login screen. The login button trims both fields and posts them as userid and pwd to
 * HTTPConstants.API_LOGIN with a loading message. The reply body is always shown as a long toast.
 * Only when the reply equals the success text exactly is the phone number stored under USERID and
 * MainActivity opened in place of this screen. The register link replaces this activity, while the
 * forget-password link opens on top of it.
 */
package com.lanvetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lanvetia.BaseActivity;
import com.lanvetia.Constants;
import com.lanvetia.MainActivity;
import com.lanvetia.R;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.http.RequestParams;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.SharedPreferencesUtil;
import com.lanvetia.utils.ToastUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_phone;
    private EditText et_password;
    /**
     * Phone of the latest attempt, kept in a field so the asynchronous success callback stores the
     * same number that was sent.
     */
    private String phone = "";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                phone = et_phone.getText().toString().trim();
                login(et_password.getText().toString().trim());
                break;
            case R.id.tv_register:
                //注册界面返回时会重新打开登录界面
                startActivity(new Intent(mContext, RegisterActivity.class));
                finish();
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mContext, ForgetPasswordActivity.class));
                break;
        }
    }

    //登录
    private void login(String password) {
        RequestParams params = new RequestParams();
        params.put("userid", phone);
        params.put("pwd", password);
        HTTPNetWork.post(mContext, HTTPConstants.API_LOGIN, params, "正在登录......", new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                ToastUtils.longToast(mContext, json);
                // The whole body is compared, so extra whitespace or a JSON-wrapped reply counts
                // as a failure and leaves the user on this screen.
                if (json.equals("登录成功")) {
                    SharedPreferencesUtil.put(mContext, Constants.ShareKey.USERID, phone);
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void requestError(VolleyError error) {
                // Network errors are only logged and no message is shown to the user.
                LogUtils.e(error);
            }
        });
    }
}

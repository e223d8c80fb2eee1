/*
 * Screen where a user types a new password twice and submits it for the user id carried in the
 * launching intent. A shared TextWatcher copies both trimmed inputs into password and
 * password_again on every edit, and enables the confirm button only while both are non-empty. On
 * click, the handler checks equality, minimum length and Validator.isPassword before setPwd posts
 * the password. The confirm button is disabled during these checks and the request, and it is
 * re-enabled on each rejection path and on a network error.
 */
package com.lanvetia.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.http.RequestParams;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.ToastUtils;
import com.lanvetia.utils.Validator;

public class ResetPasswordActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.bt_sure)
    Button bt_sure;

    /**
     * Trimmed copies of the two inputs, refreshed by textWatcher; the click handler reads these
     * fields rather than the EditTexts, and they stay empty until the first edit.
     */
    private String password = "";
    private String password_again = "";

    private static final String TAG = "ResetPassword";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initEvent() {
        rl_back.setVisibility(View.VISIBLE);
        tv_title.setText("重设密码");

        // One watcher serves both fields, because a change to either one can flip whether both are
        // filled.
        et_password.addTextChangedListener(textWatcher);
        et_password_again.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            password = et_password.getText().toString().trim();
            password_again = et_password_again.getText().toString().trim();
            // Example: "abc" and "" leave the button grey and disabled; typing "a" into the second
            // field enables it even though the values differ, because equality is checked only on
            // click.
            if (password.length() > 0 && password_again.length() > 0) {
                bt_sure.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this, R.color.white));
                bt_sure.setBackgroundResource(R.drawable.button_sure);
                bt_sure.setEnabled(true);
            } else {
                bt_sure.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this, R.color.no_click_text));
                bt_sure.setBackgroundResource(R.drawable.button_no);
                bt_sure.setEnabled(false);

            }
        }
    };

    @OnClick({R.id.rl_back, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_sure:
                // Disabling first blocks repeat taps; each rejection branch below turns it back on
                // so the user can correct the input.
                bt_sure.setEnabled(false);
                if (password.equals(password_again)) {
                    // Length is counted after trimming, so " 12345 " counts as 5 characters and is
                    // rejected.
                    if (password.length() < 6) {
                        bt_sure.setEnabled(true);
                        ToastUtils.shortToast(mContext, "密码不能少于6位");
                    } else {
                        if (Validator.isPassword(password)) {
                            setPwd(password);
                        } else {
                            bt_sure.setEnabled(true);
                            ToastUtils.shortToast(mContext, "密码不能包含特殊字符");
                        }
                    }
                } else {
                    bt_sure.setEnabled(true);
                    ToastUtils.longToast(this, "密码不一致");
                }
                break;
        }
    }


    private void setPwd(String string) {
        RequestParams params = new RequestParams();
        // The user id is read from the launching intent's "userid" extra; this screen never sets
        // it.
        params.put("userid", getIntent().getStringExtra("userid"));
        params.put("pwd", string);
        HTTPNetWork.post(mContext, HTTPConstants.API_MODIFY, params, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                // The raw response body is shown to the user as is, and the button stays disabled
                // after a success.
                ToastUtils.longToast(mContext, json);
            }

            @Override
            public void requestError(VolleyError error) {
                LogUtils.e(error);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                // Re-enabling lets the user retry after a failed request.
                bt_sure.setEnabled(true);
            }
        });
    }
}

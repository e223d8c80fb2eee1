/*
 * Registration screen: one text watcher copies the trimmed phone, password, confirm and code
 * fields into strings and turns the code and register buttons on or off. When the phone reaches 11
 * characters the server is asked whether it exists, and an empty reply enables the code button
 * unless a countdown runs. Requesting a code makes a 4-digit number locally, sends it with the
 * phone and starts a 60-second TimeCount. Register compares the typed code and phone with that
 * number and codePhone, checks the password length and match, then posts. Success stores the user
 * id and opens MainActivity; back goes to LoginActivity.
 */
package com.lanvetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lanvetia.utils.NetUtil;
import com.lanvetia.utils.SharedPreferencesUtil;
import com.lanvetia.utils.StringUtil;
import com.lanvetia.utils.ToastUtils;
import com.lanvetia.utils.Validator;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    /**
     * These strings are refreshed on every edit by afterTextChanged, and the click handlers read
     * them instead of the views.
     */
    private String password = "";
    private String phone = "";
    private String againPassword = "";
    private String authCode = "";
    /**
     * The code made by getAuthCode, compared with the typed code on register.
     */
    private String randomNumber = "";
    /**
     * Compared with phone on register, so a code fails once the phone field is changed to another
     * number.
     */
    private String codePhone = "";//验证码发往的手机号
    private String logo_name = "示例公司";
    /**
     * Non-null only while a countdown runs; onFinish resets it, and isRegisterTell reads it to
     * keep the code button off.
     */
    private TimeCount time;
    private Button bt_authCode;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_againPassword)
    EditText et_againPassword;
    @BindView(R.id.et_authCode)
    EditText et_authCode;
    @BindView(R.id.et_password)
    EditText et_password;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initData() {
        // Found by hand because it has no @BindView; initEvent and the watcher both use it.
        bt_authCode=(Button) findViewById(R.id.bt_authCode);
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("新用户注册");

        // One watcher for all four fields, so any edit re-reads every field.
        et_phone.addTextChangedListener(textWatcher);
        et_authCode.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
        et_againPassword.addTextChangedListener(textWatcher);


        // Both buttons start off until the watcher finds valid input.
        bt_authCode.setEnabled(false);
        bt_register.setEnabled(false);
    }

    @Override
    protected void initEvent() {
        bt_authCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((phone.length() == 11) && Validator.isMobile(phone)) {
                    //实例化
                    time = new TimeCount(60000, 1000);
                    time.start();//开始计时
                    getAuthCode();

                } else {
                    bt_authCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.no_click_text));
                    bt_authCode.setBackgroundResource(R.drawable.button_no);
                    bt_authCode.setEnabled(false);
                    ToastUtils.shortToast(mContext, "手机号码有误");
                }

            }
        });

    }

    @OnClick({R.id.rl_back, R.id.bt_register, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                et_phone.setText("");
                break;
            case R.id.bt_register:
                // Before any code is sent, randomNumber and codePhone are empty, while the button
                // is only enabled with an 11-character phone and a non-empty code, so this check
                // fails.
                if (authCode.equals(randomNumber) && phone.equals(codePhone)) {
                    if (password.length() >= 6) {
                        if (againPassword.equals(password)) {
                            // Disabled before the network check to block repeat taps; it is turned
                            // back on when offline or when the request answers with failure.
                            bt_register.setEnabled(false);
                            if (NetUtil.isConnected(mContext) == NetUtil.NetState.NET_NO) {
                                bt_register.setEnabled(true);
                                ToastUtils.shortToast(mContext,"没有网络能干啥，去设置中开启网络吧");
                            } else {
                                register();
                            }

                        } else {
                            // Each failed check greys and disables the button; the next edit lets
                            // the watcher re-evaluate it.
                            bt_register.setTextColor(ContextCompat.getColor(this, R.color.no_click_text));
                            bt_register.setBackgroundResource(R.drawable.button_no);
                            bt_register.setEnabled(false);
                            ToastUtils.longToast(mContext, "密码不一致");
                        }
                    } else {
                        bt_register.setTextColor(ContextCompat.getColor(this, R.color.no_click_text));
                        bt_register.setBackgroundResource(R.drawable.button_no);
                        bt_register.setEnabled(false);
                        ToastUtils.shortToast(this, "密码不能少于6位");
                    }
                } else {
                    bt_register.setTextColor(ContextCompat.getColor(this, R.color.no_click_text));
                    bt_register.setBackgroundResource(R.drawable.button_no);
                    bt_register.setEnabled(false);
                    ToastUtils.longToast(this, "验证码填写有误");
                }
                break;
            case R.id.rl_back:
                // Same result as the back key in onKeyDown.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
        }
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
            // Trimmed, so surrounding spaces don't count toward the 11-character phone or the
            // 6-character password minimum.
            phone = et_phone.getText().toString().trim();
            password = et_password.getText().toString().trim();
            againPassword = et_againPassword.getText().toString().trim();
            authCode = et_authCode.getText().toString().trim();
            if (phone.length() > 0) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }
            // Every edit that leaves exactly 11 characters triggers a new server check; any other
            // length hides the registered label and disables the code button.
            if (phone.length() == 11) {
                isRegisterTell();
            } else {
                tv_register.setVisibility(View.GONE);
                bt_authCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.no_click_text));
                bt_authCode.setBackgroundResource(R.drawable.button_no);
                bt_authCode.setEnabled(false);
            }
            // Warns on each edit while a non-empty password fails Validator.isPassword.
            if (password.length() > 0 & !Validator.isPassword(password)) {
                ToastUtils.shortToast(RegisterActivity.this, "密码不能包含特殊字符");
                bt_register.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.no_click_text));
                bt_register.setBackgroundResource(R.drawable.button_no);
                bt_register.setEnabled(false);
            }
            // Enables register only with an 11-character phone, all other fields non-empty and a
            // valid password; the minimum length and the match are checked later on click.
            boolean isFlag = (phone.length() == 11) & (password.length() > 0) & (againPassword.length() > 0);
            if (isFlag&(authCode.length() > 0)&Validator.isPassword(password)) {
                bt_register.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                bt_register.setBackgroundResource(R.drawable.button_sure);
                bt_register.setEnabled(true);
            } else {
                bt_register.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.no_click_text));
                bt_register.setBackgroundResource(R.drawable.button_no);
                bt_register.setEnabled(false);
            }

        }

    };

    /*判断手机号是否存在*/
    private void isRegisterTell() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", phone);
        HTTPNetWork.get(RegisterActivity.this, HTTPConstants.API_USER, map, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                // An empty reply is taken to mean the number is free; any other reply shows
                // tv_register and leaves the code button as it was. While a countdown runs, time
                // is non-null, so the button gets the grey background and stays disabled.
                if (json.equals("") || json == null) {
                    tv_register.setVisibility(View.GONE);
                    bt_authCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.white));
                    bt_authCode.setBackgroundResource(time == null ? R.drawable.button_sure : R.drawable.button_no);
                    bt_authCode.setEnabled(time == null);//倒计时中不能再获取
                } else {
                    tv_register.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestError(VolleyError error) {
                LogUtils.e(error);
            }
        });
    }

    //获取验证码
    private void getAuthCode() {
        // The code is made on the device and sent as a request parameter, then kept for comparison
        // on register.
        randomNumber = StringUtil.getRandomNumber(4);
        // Pins the number the code went to.
        codePhone = phone;
        Map<String, String> map = new HashMap<>();
        map.put("userid", phone);
        map.put("code", randomNumber);
        map.put("signName", "示例签名");
        HTTPNetWork.get(RegisterActivity.this, HTTPConstants.API_CODE, map, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
            }

            @Override
            public void requestError(VolleyError error) {
                LogUtils.e(error);
                ToastUtils.shortToast(mContext, "验证码发送失败");
                // cancel alone does not call onFinish, so it is called directly to reset the
                // button and clear time at once.
                time.cancel();
                time.onFinish();
            }
        });
    }


    //注册
    private void register() {
        RequestParams params = new RequestParams();
        params.put("userid", phone);
        params.put("pwd", password);
        params.put("name", logo_name);
        HTTPNetWork.post(RegisterActivity.this, HTTPConstants.API_REGISTER, params, "正在注册......", new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                // Success is recognised only by this exact reply text; any other text is shown and
                // the button re-enabled.
                if (json.equals("注册成功")) {
                    // The phone number is saved as the user id.
                    SharedPreferencesUtil.put(mContext, Constants.ShareKey.USERID, phone);
                    ToastUtils.longToast(mContext, json);
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                } else if (!isFinishing()) { // 已返回离开时控件已解绑
                    ToastUtils.longToast(mContext, json);
                    bt_register.setEnabled(true);
                }
            }

            @Override
            public void requestError(VolleyError error) {
                LogUtils.e(error);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                ToastUtils.shortToast(mContext, "注册失败");
                bt_register.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from touching the button after the screen is gone; time is null when no
        // countdown runs.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 后退键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the code button's countdown label and restores it at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing time lets the next server check enable the code button again.
            time = null;
            bt_authCode.setText("重新获取");
            bt_authCode.setEnabled(true);
            bt_authCode.setBackgroundResource(R.drawable.button_sure);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button off and shows whole seconds left, e.g. 42500 ms shows
            // "42s".
            bt_authCode.setEnabled(false);
            bt_authCode.setText(millisUntilFinished / 1000 + "s");
            bt_authCode.setBackgroundResource(R.drawable.button_no);
        }
    }


}

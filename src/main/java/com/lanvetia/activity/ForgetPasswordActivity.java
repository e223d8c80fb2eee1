/*
 * Password-recovery screen that checks a phone number against a code sent by SMS. A shared text
 * watcher reads both input fields on every edit and enables or disables the code and next buttons.
 * Tapping the code button validates the phone number and starts a 60-second countdown. It then
 * generates a 4-digit code on the device and sends it, together with the phone number, to the code
 * API. Tapping next compares the typed code with that local code and the current phone with the
 * number the code was sent to. On a match it opens ResetPasswordActivity, passing the phone as
 * "userid". The field time is non-null only while a countdown runs, and the watcher reads it to
 * keep the code button locked.
 */
package com.lanvetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lanvetia.R;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.StringUtil;
import com.lanvetia.utils.ToastUtils;
import com.lanvetia.utils.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {
	private static final String TAG = "ForgetPassword";
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_authCode)
	EditText et_authCode;
	@BindView(R.id.bt_next)
	Button bt_next;
	@BindView(R.id.iv_delete)
	ImageView iv_delete;
	private Button bt_authCode ;
	private TimeCount time;
	private String phone = "";
	private String authCode = "";
	private String randomNumber = "";
	/**
	 * Compared at next, so changing the phone number after requesting a code makes the check fail.
	 */
	private String codePhone = "";// 验证码发往的手机号
	private String logo_name = "光大期货";
	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forget_password);
	}

	@Override
	public void initData() {
		bt_authCode = (Button) this.findViewById(R.id.bt_authCode);
	}

	@Override
	protected void initEvent() {
		rl_back.setVisibility(View.VISIBLE);
		tv_title.setText("忘记密码");
		et_phone.addTextChangedListener(textWatcher);
		et_authCode.addTextChangedListener(textWatcher);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Both buttons start disabled and are enabled only by the text watcher, so they stay
		// disabled until the next edit, even if the fields already hold text.
		bt_next.setEnabled(false);
		bt_authCode.setEnabled(false);
	}
	@OnClick({ R.id.rl_back, R.id.bt_next,R.id.iv_delete,R.id.bt_authCode})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_delete:
			et_phone.setText("");
			break;
		case R.id.bt_authCode:
			// Both the length check and the Validator check must pass; otherwise the button is
			// greyed out and a toast reports a bad number.
			if (phone.length() == 11 && Validator.isMobile(phone)) {
				time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
				time.start();
				// The countdown starts before the request, so the button is locked at once;
				// requestError undoes it if sending fails.
				getAuthCode();
			} else {
				bt_authCode.setTextColor(ContextCompat.getColor(mContext, R.color.no_click_text));
				bt_authCode.setBackgroundResource(R.drawable.button_no);
				bt_authCode.setEnabled(false);
				ToastUtils.shortToast(mContext, "手机号码有误");
			}
			break;
		case R.id.bt_next:
			// Disabled during the check to block repeat taps; it is re-enabled only when the check
			// fails.
			bt_next.setEnabled(false);
			// The check is done entirely on the device against randomNumber and codePhone, which
			// getAuthCode set.
			if (authCode.equals(randomNumber) && phone.equals(codePhone)) {
				startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("userid", phone));
				finish();
			} else {
				bt_next.setEnabled(true);
				ToastUtils.longToast(this, "验证码填写错误");
			}
			break;
		case R.id.rl_back:
			finish();
			break;
		default:
			break;
		}

	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Clearing time lets the text watcher enable the code button again on later edits.
			time = null;
			bt_authCode.setText("重新获取");
			bt_authCode.setEnabled(true);
			bt_authCode.setBackgroundResource(R.drawable.button_sure);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			bt_authCode.setEnabled(false);
			// Integer division shows whole seconds, e.g. 45300 ms remaining displays "45s".
			bt_authCode.setText(millisUntilFinished / 1000 + "s");
			bt_authCode.setBackgroundResource(R.drawable.button_no);
		}
	}

	/**
	 * 编辑框的监听
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Both fields are re-read on every change, because the same watcher is attached to
			// both EditTexts.
			phone = et_phone.getText().toString().trim();
			authCode = et_authCode.getText().toString().trim();
			if (phone.length()>0) {
				iv_delete.setVisibility(View.VISIBLE);
			} else {
				iv_delete.setVisibility(View.GONE);
			}
			if (phone.length() == 11) {
				bt_authCode.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.white));
				// While a countdown runs (time is non-null), an 11-character phone still leaves
				// the button disabled.
				bt_authCode.setBackgroundResource(time == null ? R.drawable.button_sure : R.drawable.button_no);
				bt_authCode.setEnabled(time == null);// 倒计时中不能再获取
			} else {
				bt_authCode.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.no_click_text));
				bt_authCode.setBackgroundResource(R.drawable.button_no);
				bt_authCode.setEnabled(false);
			}
			// Next needs only an 11-character phone and a non-empty code; whether the code is
			// correct is checked on click.
			if (phone.length() == 11 && authCode.length()>0) {
				bt_next.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.white));
				bt_next.setBackgroundResource(R.drawable.button_sure);
				bt_next.setEnabled(true);
			} else {
				bt_next.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.no_click_text));
				bt_next.setBackgroundResource(R.drawable.button_no);
				bt_next.setEnabled(false);
			}
		}
	};
	
	private void getAuthCode() {
		// The code is generated on the device, kept in randomNumber for the check at next, and
		// sent to the server as "code".
		randomNumber = StringUtil.getRandomNumber(4);
		codePhone = phone;
		Map<String, String> params = new HashMap<>();
		params.put("userid", phone);
		params.put("code", randomNumber);
		params.put("signName", "点金国");
		HTTPNetWork.get(mContext, HTTPConstants.API_CODE, params, new RequestInterface() {

			@Override
			public void requestSuccess(String json) {
				LogUtils.e("json=", json);
			}

			@Override
			public void requestError(VolleyError e) {
				LogUtils.e(e);
				ToastUtils.shortToast(mContext, "验证码发送失败");
				// cancel does not invoke onFinish, so it is called directly to restore the button
				// text and state right away.
				time.cancel();
				time.onFinish();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from updating bt_authCode after the activity is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}
}

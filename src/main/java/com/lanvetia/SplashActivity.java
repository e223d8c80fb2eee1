/*
 * Shows a splash image for 1.5 seconds and then routes the user onward. The "animation" keeps the
 * image fully opaque, so it only serves as a timer. Its start callback fires a renew request that
 * stores the returned version and URL in shared preferences. Its end callback opens the guide on
 * first run, the login screen when no user id is stored, and the main screen otherwise. initData
 * must call initViews before initListeners, because the listener is attached to the animation that
 * initViews creates.
 */
package com.lanvetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.lanvetia.activity.LoginActivity;
import com.lanvetia.entity.Renew;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.utils.JsonUtils;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity {
	ImageView splash_image_center;
	AlphaAnimation animation;
	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_splash);
	}

	public void initViews() {
		splash_image_center = (ImageView) findViewById(R.id.splash_image_center);
		// Alpha from 1.0 to 1.0 leaves the image unchanged; only the 1500 ms duration and the
		// start and end callbacks matter.
		animation = new AlphaAnimation(1.0f, 1.0f);
		animation.setDuration(1500);
		splash_image_center.startAnimation(animation);
	}

	public void initListeners() {
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The renew request runs alongside the 1.5 s wait and is not awaited, so its
				// result may be saved after this screen has already moved on.
				renew();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Defaults to true when the key is absent, so a fresh install goes to the guide
				// screen.
				boolean isFirstRun = (boolean) SharedPreferencesUtil.get(mContext, Constants.IS_FIRST_RUN,true);
				if (isFirstRun){
					Intent intent = new Intent(mContext, GuideActivity.class);
					startActivity(intent);
					// Finishing removes the splash from the back stack, so Back does not return
					// here.
					finish();
				}else{
					Intent intent;
					String userId = (String) SharedPreferencesUtil.get(mContext, Constants.ShareKey.USERID, "");
					// An empty default means a missing user id is treated the same as a stored
					// empty one, and both lead to login.
					if (userId.equals("")){
						intent = new Intent(mContext, LoginActivity.class);
					}else{
						intent = new Intent(mContext, MainActivity.class);
					}
					startActivity(intent);
					finish();
				}
			}
		});
	}

	@Override
	public void initData() {
		// The order matters: initListeners dereferences the animation field, which initViews
		// assigns.
		initViews();
		initListeners();
	}

	@Override
	protected void initEvent() {
		
	}


	private void renew() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_name", "lanvetia");
		HTTPNetWork.get(mContext, HTTPConstants.API_RENEW, params, new RequestInterface() {

			@Override
			public void requestSuccess(String json) {
				LogUtils.e("json=", json);
				Renew renew = JsonUtils.object(json, Renew.class);
				// Both values from the renew response are saved under fixed preference keys for
				// other screens to read.
				SharedPreferencesUtil.put(mContext, Constants.ShareKey.VERSION, renew.getAndroid());
				SharedPreferencesUtil.put(mContext, Constants.ShareKey.URL, renew.getUrl());
			}

			@Override
			public void requestError(VolleyError e) {
				LogUtils.e(e);
			}
		});

	}
}

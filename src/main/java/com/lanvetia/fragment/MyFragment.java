/*
 * Drives the profile tab, where tapping the nickname opens a two-item menu, other rows open
 * support, dialer, account-opening or about screens, and the button logs out. PopMenu reports a
 * choice through itemButton, which sets tag; CustomDialog then reports the entered text through
 * queren. queren and setNamePwd read tag to choose validation and the POST field name, so
 * itemButton must run before queren.
 */
package com.lanvetia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lanvetia.BaseFragment;
import com.lanvetia.Constants;
import com.lanvetia.R;
import com.lanvetia.activity.KaihuActivity;
import com.lanvetia.activity.LoginActivity;
import com.lanvetia.activity.WebActivity;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.http.RequestParams;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.SharedPreferencesUtil;
import com.lanvetia.utils.StartQQ;
import com.lanvetia.utils.ToastUtils;
import com.lanvetia.utils.Validator;
import com.lanvetia.widget.dialog.CustomDialog;
import com.lanvetia.widget.dialog.PopMenu;

public class MyFragment extends BaseFragment implements PopMenu.CallBack, CustomDialog.CallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.bt_out)
    Button bt_out;
    @BindView(R.id.kefuqq)
    FrameLayout kefuqq;
    @BindView(R.id.kefutel)
    FrameLayout kefutel;
    @BindView(R.id.kaihu)
    FrameLayout kaihu;
    @BindView(R.id.aboutme)
    FrameLayout aboutme;
    private CustomDialog customDialog;
    private View view;
    private String[] menuItems = {"修改昵称", "修改密码"};
    /**
     * Holds "name" or "pwd"; it is both the branch selector and the request parameter key.
     */
    private String tag;

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflates with a null root, so the layout's root layout params are not applied against a
        // parent.
        return inflater.inflate(R.layout.fragment_my, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的");
    }

    @Override
    protected void initStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * All six ids share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_name, R.id.kefuqq, R.id.kefutel, R.id.kaihu, R.id.aboutme, R.id.bt_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                PopMenu popMenu = new PopMenu(mActivity, tv_name, this);
                popMenu.showPopBottomMenu(menuItems);
                break;
            case R.id.kefuqq:
                StartQQ.getStartQQ(mActivity, "123456789");
                break;
            case R.id.kefutel:
                // Dials whatever number the tel view currently shows, with surrounding spaces
                // trimmed.
                call(tel.getText().toString().trim());
                break;
            case R.id.kaihu:
                startActivity(new Intent(mActivity, KaihuActivity.class));
                break;
            case R.id.aboutme:
                startActivity(new Intent(mActivity, WebActivity.class).putExtra("web", "http://www.company.example/a/about/").putExtra("title", "示例公司"));
                break;
            case R.id.bt_out:
                // Logging out removes only the stored user id and nickname, then finishes the host
                // activity so Back does not return here.
                SharedPreferencesUtil.remove(mActivity, Constants.ShareKey.USERID);
                SharedPreferencesUtil.remove(mActivity, Constants.ShareKey.NICKNAME);
                startActivity(new Intent(mActivity, LoginActivity.class));
                getActivity().finish();
                break;
        }
    }

    private void call(String phone) {
        // ACTION_DIAL only fills in the dialer, so the user still confirms the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void cancelButton() {
    }

    @Override
    public void itemButton(int item) {
        switch (item) {
            case 1:
                // Records "name" but only shows a toast; no input dialog is opened.
                tag = "name";
                ToastUtils.longToast(mActivity, "暂无权限");
                break;
            case 2:
                tag = "pwd";
                // Passing this makes the dialog report back through queren or quxiao.
                customDialog = new CustomDialog(mActivity, R.style.customDialog, R.layout.dialog_item, this);
                customDialog.show();
                customDialog.getDialog(view, customDialog, "修改密码", true, true);
                break;
        }
    }

    @Override
    public void queren(String content) {
        if (tag.equals("pwd")) {
            // The length check runs first: "abc12" (5 chars) stops at the length toast, and only a
            // 6+ character string reaches Validator.isPassword. Nickname text is sent unvalidated.
            if (content.length() < 6) {
                ToastUtils.shortToast(mActivity, "密码不能少于6位");
            } else if (!Validator.isPassword(content)) {
                ToastUtils.shortToast(mActivity, "密码不能包含特殊字符");
            } else {
                setNamePwd(content);
            }
        } else if (tag.equals("name")) {
            setNamePwd(content);
        }
    }

    @Override
    public void quxiao() {

    }

    private void setNamePwd(String content) {
        RequestParams params = new RequestParams();
        // The user id comes from shared preferences, defaulting to "" when none is stored.
        params.put("userid", (String) SharedPreferencesUtil.get(mActivity, Constants.ShareKey.USERID, ""));
        // With tag "pwd" and content "abc123", the body carries userid plus pwd=abc123.
        params.put(tag, content);
        HTTPNetWork.post(mActivity, HTTPConstants.API_MODIFY, params, new RequestInterface() {
            @Override
            public void requestError(VolleyError error) {
                LogUtils.e(error);
            }

            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                // The server replies with plain text, and success is an exact match on that
                // literal. tag is read when the reply arrives, and only a name change updates
                // tv_name and the stored nickname. Either way, the reply text is shown.
                if (json.equals("修改成功")) {
                    if (tag.equals("name")) {
                        tv_name.setText(content);
                        SharedPreferencesUtil.put(mActivity, Constants.ShareKey.NICKNAME, content);
                    }
                    ToastUtils.longToast(mActivity, json);
                } else {
                    ToastUtils.longToast(mActivity, json);
                }
            }
        });
    }

}

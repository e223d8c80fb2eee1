/*
 * Base screen for the app. onCreate hides the title and locks portrait, then registers the
 * activity in a static queue shared by every subclass. It then calls the subclass hooks
 * setContentView(Bundle), ButterKnife binding, initData and initEvent, in that order. finish,
 * finishAll and contains read and trim the same queue. mContext always points at the latest
 * created or resumed activity, and the static mToast helper uses it.
 */
package com.lanvetia;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvetia.utils.LogUtils;
import com.lanvetia.widget.dialog.MessageDialog;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseActivity extends FragmentActivity implements AppInterface {

    protected static final String TAG = "BaseActivity";
    /* 设置程序中最多存在几个activity */
    protected static final int validActivityCount = 15;

    /* 全局通用 */
    protected static ConcurrentLinkedQueue<Activity> allActivity = new ConcurrentLinkedQueue<Activity>();
    /**
     * Reassigned in onCreate and onResume, so static helpers such as mToast use whichever activity
     * came up last.
     */
    protected static Context mContext;
    protected int mScreenWidth;
    protected int mScreenHeight;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕锁定方向
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // 控制程序中最多存在几个activity
        if (allActivity.size() >= validActivityCount) {
            Activity act = allActivity.poll();
            act.finish();
        }
        allActivity.add(this);
        printAllActivityName();
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        try {
            // Subclass hook that sets the layout; it must run before ButterKnife.bind so the views
            // exist to be bound.
            setContentView(savedInstanceState);

            //绑定ButterKnife
            unbinder = ButterKnife.bind(this);

            //初始化界面内容
            initData();

            //设置界面事件
            initEvent();
        } catch (Exception e) {
            // Failures in layout, binding or subclass setup are only logged, so the activity stays
            // created.
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    /* 设置界面事件 */
    protected abstract void initEvent();

    @Override
    protected void onResume() {
        super.onResume();
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑ButterKnife
        unbinder.unbind();
    }


    // 获取屏幕宽度，高度
    public void getScreenWidthAndHeight() {
        // Fills mScreenWidth and mScreenHeight; they stay 0 until this is called.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        mScreenWidth = metric.widthPixels; // 屏幕宽度
        mScreenHeight = metric.heightPixels; // 屏幕高度
    }

    // 打印全部的activityName
    private static void printAllActivityName() {
        Iterator<Activity> it = allActivity.iterator();
        while (it.hasNext()) {
            Activity act = it.next();
            LogUtils.d(TAG, act.getClass().getName());
        }
    }

    // 退出程序
    public void exitAppUseDialog() {
        MessageDialog dialog = new MessageDialog(this, "退出", "退出", "取消", "确认退出系统吗？");
        dialog.setBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        dialog.show();
    }

    // 关闭当前activity
    @Override
    public void finish() {
        // 隐藏虚拟键盘
        try {
            // After the superclass finish, the soft keyboard is hidden for the focused view and
            // the activity leaves the queue, so contains and finishAll no longer see it.
            super.finish();
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // 将当前存在的activity移除
            if (allActivity != null && allActivity.size() > 0 && allActivity.contains(this)) {
                allActivity.remove(this);
            }
            Iterator<Activity> it = allActivity.iterator();
            while (it.hasNext()) {
                Activity act = it.next();
                LogUtils.d("finish", act.getClass().getName());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    // 关闭所有activity
    public static void finishAll() {
        try {
            // Each entry is removed before finish is called, so the removal inside
            // BaseActivity.finish finds nothing left to remove.
            Iterator<Activity> it = allActivity.iterator();
            while (it.hasNext()) {
                Activity act = it.next();
                allActivity.remove(act);
                act.finish();
                printAllActivityName();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 判断Activity列表中是否存在某个Activity
     *
     * @param act Activity
     * @return boolean
     */
    public static boolean contains(Class<?> act) {
        try {
            Iterator<Activity> it = allActivity.iterator();
            while (it.hasNext()) {
                Activity ele = it.next();
                // Matches on exact class name: instances of a subclass of the given class do not
                // count.
                if (ele.getClass().getName().equals(act.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
        return false;
    }


    public String getVersionName() {
        // Returns an empty string when the package lookup fails and getPackageInfo yields null.
        return getPackageInfo() != null ? getPackageInfo().versionName : "";
    }

    private PackageInfo getPackageInfo() {
        PackageManager manager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return packageInfo;
    }

    private static long toastNextTime = 0L;

    /**
     * Throttle: a toast shows only if more than 1000 ms have passed since the last one shown.
     * Example: calls at 0 and 500 ms show once, and a call at 1200 ms shows again. Skipped calls
     * are dropped, not queued.
     */
    public static void mToast(String toast) {
        if ((System.currentTimeMillis() - toastNextTime) > 1000) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
            toastNextTime = System.currentTimeMillis();
        }
    }

    public static void log(String toast) {
        Log.e("LOGO", toast);
    }

}

/*
 * Shows a popup menu of text rows built from an items array, either bottom-anchored at full size
 * or as a right-hand panel a third of the screen wide. Each row takes an id from a shared counter
 * that is reset to 1 after every build, so rows are numbered 1, 2, 3… in item order, and that id
 * is what itemButton receives. The PopupWindow is created on the first show and reused afterwards,
 * so its size is fixed by whichever method created it. Row clicks, the cancel button and taps on
 * the backdrop all dismiss it.
 */
package com.lanvetia.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvetia.R;
import com.lanvetia.utils.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class PopMenu {

    /**
     * Stays null until the first show call, then is kept for every later show.
     */
    private PopupWindow mpopupWindow;
    private Context context;
    /**
     * Cast to View when showing, so anything that is not a View throws ClassCastException there.
     */
    private Object control;
    private CallBack callBack;

    /**
     * Starts at 1, so the first row built gets id 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public PopMenu(Context context,Object control , CallBack callBack){
        this.context = context;
        this.control = control;
        this.callBack = callBack;
    }

    /**
     * Lock-free: it reads the value and computes the next one, and the compareAndSet retries if
     * another thread moved the counter in between. At 0x00FFFFFF it returns 0x00FFFFFF and stores
     * 1.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 显示于底部文本菜单，
     * 参数items为弹出菜单项目
     * @param items
     */
    public void showPopBottomMenu(Object[] items){


        // An empty array only logs and shows nothing, while a null array throws here.
        if (items.length < 1){
            Log.e("items","传入的items数量问题");
        }else {

            View view  = View.inflate(context,R.layout.pop_menu,null);
            LinearLayout ll_tv = (LinearLayout) view.findViewById(R.id.ll_tv);

            for (int i = 0; i < items.length ; i ++) {
                final TextView textView = new TextView(context);
                // The height 80 and the top margin 10 are in pixels.
                LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
                params.setMargins(0,10,0,0);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.shape_label_orange);
                textView.setTextColor(ContextCompat.getColor(context, R.color.no_click_button));
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                // With the counter at 1, items {"A","B"} get ids 1 and 2.
                textView.setId(generateViewId());
                Log.e("ViewId", "ID=" + textView.getId());

                ll_tv.addView(textView);


                // An Integer is treated as a string resource id. Any other type leaves the row
                // blank but still clickable and still using up an id.
                if (items[i] instanceof String){

                    textView.setText((String)items[i]);

                }else if (items[i] instanceof Integer){
                    textView.setText((int)items[i]);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // textView is captured per row, so each listener reports its own row's id.
                        callBack.itemButton(textView.getId());
                        mpopupWindow.dismiss();
                    }
                });
            }
            // Resetting makes the next menu number from 1 again. Without it, ids would keep
            // climbing across shows and no longer match item positions.
            sNextGeneratedId.getAndSet(1);

            TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);

            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.cancelButton();
                    mpopupWindow.dismiss();
                }
            });
            // Backdrop taps dismiss without notifying the callback, unlike the cancel button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("弹窗","aljd");
                    mpopupWindow.dismiss();
                }
            });

            // Fades in the backdrop and slides the panel up from the bottom; the right-hand menu
            // uses only the fade.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            view.startAnimation(animation);//添加窗口背景动画
            LinearLayout ll_pop = (LinearLayout) view.findViewById(R.id.ll_pop);
            Animation animationPush = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
            ll_pop.startAnimation(animationPush);//添加弹窗动画

            if (mpopupWindow == null) {

                mpopupWindow = new PopupWindow(context);
                // 设置popupWindow显示的大小
                mpopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                // A non-null background lets outside touches and Back dismiss the window together
                // with setOutsideTouchable.
                mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置popupWindow可获取焦点
                mpopupWindow.setFocusable(true);
                //设置popupWindow外部可触摸
                mpopupWindow.setOutsideTouchable(true);

            }

            // Replaces the view from any earlier show with the freshly built menu.
            mpopupWindow.setContentView(view);
            //设置popupWindow的显示位置
            mpopupWindow.showAtLocation((View) control, Gravity.BOTTOM, 0, 0);
            //更新状态
            mpopupWindow.update();
        }
    }

    /**
     * 显示在右边菜单
     * 参数items为弹出菜单项目
     * @param  activity
     * @param  items
     */
    public void showPopRightMenu(final Activity activity, Object[] items){


        if (items.length < 1){
            LogUtils.e("items","传入的items数量问题");
        }else {

            View view  = View.inflate(context,R.layout.pop_menu,null);
            LinearLayout ll_tv = (LinearLayout) view.findViewById(R.id.ll_tv);

            for (int i = 0; i < items.length ; i ++) {
                final TextView textView = new TextView(context);
                ActionBar.LayoutParams params= new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, 80);
                textView.setLayoutParams(params);
                textView.setBackgroundResource(R.drawable.shape_label_orange);
                textView.setTextColor(ContextCompat.getColor(context, R.color.no_click_button));
                textView.setGravity(Gravity.CENTER);
                textView.layout(0,100,0,0);
                textView.setId(generateViewId());

                ll_tv.addView(textView);


                if (items[i] instanceof String){

                    textView.setText((String)items[i]);

                }else if (items[i] instanceof Integer){
                    textView.setText((int)items[i]);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.itemButton(textView.getId());
                        mpopupWindow.dismiss();
                    }
                });
            }
            // Same reset as in showPopBottomMenu, keeping row ids position-based.
            sNextGeneratedId.getAndSet(1);
            TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.cancelButton();
                    mpopupWindow.dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("弹窗","aljd");
                    mpopupWindow.dismiss();
                }
            });

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            view.startAnimation(animation);//添加窗口背景动画

            if (mpopupWindow == null) {

                mpopupWindow = new PopupWindow(context);
                // 设置popupWindow显示的大小
                DisplayMetrics display = new DisplayMetrics();//实例化一个DisplayMetrics类
                // Width is a third of the screen's pixel width, for example 1080 px wide gives 360
                // px. It is computed only when the window is created.
                activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(display);
                int windowWidth = display.widthPixels;
                mpopupWindow.setWidth(windowWidth/3);
                mpopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                mpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                //设置popupWindow可获取焦点
                mpopupWindow.setFocusable(true);
                //设置popupWindow外部可触摸
                mpopupWindow.setOutsideTouchable(true);

            }

            mpopupWindow.setContentView(view);
            //设置popupWindow的显示位置
            mpopupWindow.showAtLocation((View) control, Gravity.RIGHT, 0, 0);
            //更新状态
            mpopupWindow.update();
        }
    }
    /**
     * itemButton gets the clicked row's generated id, and cancelButton fires only from the cancel
     * button.
     */
    public interface CallBack{

        void itemButton(int id);

        void cancelButton();
    }
}

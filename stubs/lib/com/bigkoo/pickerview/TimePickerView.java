package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the date/time picker library's TimePickerView (com.bigkoo.pickerview), which no
 * registry here serves. Only what the app calls: a Builder taking the listener, the title's
 * colours and text, the YEAR_MONTH_DAY type, build() and show(). It shows an AlertDialog with a
 * DatePicker under the coloured title; its confirm button hands the chosen day (midnight, local
 * time) to OnTimeSelectListener.onTimeSelect together with the picker view.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int titleBgColor;
        private int titleColor;
        private String titleText;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /** Only YEAR_MONTH_DAY exists here, which is what the DatePicker picks. */
        public Builder setType(Type type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final AlertDialog dialog;

    private TimePickerView(final Builder builder) {
        final DatePicker picker = new DatePicker(builder.context);
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setBackgroundColor(builder.titleBgColor);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        dialog = new AlertDialog.Builder(builder.context)
                .setCustomTitle(title)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        builder.listener.onTimeSelect(calendar.getTime(), picker);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}

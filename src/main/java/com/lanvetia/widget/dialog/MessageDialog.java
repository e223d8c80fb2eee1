/*
 * Wraps an AlertDialog that has a title, a message and two buttons. The positive button calls the
 * listener set through setBtn1ClickListener, if there is one. The negative button only closes the
 * dialog.
 */
package com.lanvetia.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示对话框：按钮1执行设置的监听，按钮2关闭对话框
 */
public class MessageDialog {
    private AlertDialog dialog;
    private View.OnClickListener btn1ClickListener;

    public MessageDialog(Context context, String title, String btn1, String btn2, String message) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btn1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read at click time, so it can be set or replaced after
                        // construction, even after show.
                        if (btn1ClickListener != null) {
                            // The clicked Button view is passed on as the View argument.
                            btn1ClickListener.onClick(dialog.getButton(which));
                        }
                    }
                })
                .setNegativeButton(btn2, null)
                .create();
    }

    public void setBtn1ClickListener(View.OnClickListener listener) {
        this.btn1ClickListener = listener;
    }

    public void show() {
        dialog.show();
    }
}

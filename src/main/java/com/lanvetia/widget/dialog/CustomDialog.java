/*
 * Dialog with a title, a text field, and confirm and cancel buttons. The constructor sets the
 * layout, and getDialog then fills the title, applies the cancel flags and wires both buttons.
 * Each button dismisses the dialog argument first, then reports to this instance's callBack:
 * queren gets the trimmed input, and quxiao is called on cancel.
 */
package com.lanvetia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvetia.R;

/**
 * 带标题、输入框和确认/取消按钮的对话框
 */
public class CustomDialog extends Dialog {

    private CallBack callBack;

    public CustomDialog(Context context, int theme, int layout, CallBack callBack) {
        super(context, theme);
        this.callBack = callBack;
        setContentView(layout);
    }

    /**
     * 设置标题和按钮事件
     * @param view 对话框布局，为null时在对话框自身中查找
     */
    public void getDialog(View view, final CustomDialog dialog, String title, boolean cancelable, boolean canceledOnTouchOutside) {
        // A null view means the dialog's own window content. The layout must contain tv_title,
        // et_content, bt_sure and bt_cancel; otherwise findViewById returns null and a call below
        // throws NullPointerException.
        if (view == null) {
            view = dialog.getWindow().getDecorView();
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.queren(et_content.getText().toString().trim());
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.quxiao();
            }
        });
    }

    public interface CallBack {

        void queren(String content);

        void quxiao();
    }
}

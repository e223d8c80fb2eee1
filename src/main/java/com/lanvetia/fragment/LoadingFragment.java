/*
 * Progress dialog fragment whose text can be set before or after it is shown. setMsg stores the
 * text for onCreateDialog and, once a dialog exists, updates it directly.
 */
package com.lanvetia.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 加载中的对话框
 */
public class LoadingFragment extends DialogFragment {

    private String msg;

    /**
     * @param msg        显示的文字
     * @param cancelable 能否取消
     */
    public void setMsg(String msg, boolean cancelable) {
        this.msg = msg;
        setCancelable(cancelable);
        // getDialog stays null until onCreateDialog has run, which does not happen at once after
        // show.
        if (getDialog() != null) {
            ((ProgressDialog) getDialog()).setMessage(msg);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(msg);
        return dialog;
    }
}

/*
 * Opens a chat with the given number through the mqqwpa scheme. The intent is started only if some
 * app resolves it; otherwise a short toast asks the user to install QQ.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开与某个QQ号的聊天窗口
 */
public class StartQQ {

    public static void getStartQQ(Context context, String qq) {
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // 没有安装QQ时没有程序能打开这个地址
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.shortToast(context, "请先安装QQ");
        }
    }
}

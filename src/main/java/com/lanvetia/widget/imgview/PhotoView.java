package com.lanvetia.widget.imgview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 全屏显示图片的控件
 */
public class PhotoView extends ImageView {

    /**
     * ImageView subclass with only a Context constructor, so it cannot be inflated from layout
     * XML.
     */
    public PhotoView(Context context) {
        super(context);
    }
}

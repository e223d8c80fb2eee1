/*
 * Item decoration that reserves mDividerHeight pixels next to each child and fills that space with
 * a solid color. With HORIZONTAL, the gap and bar sit below each child and span the padded width.
 * Any other orientation puts them to the right of each child, spanning the padded height.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：给定高度和颜色，画在每个条目下方（VERTICAL 时画在右侧）
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mDividerHeight;
    private Paint mPaint;

    /**
     * dividerHeight is taken as pixels, and dividerColor is a color int rather than a resource id.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // These offsets must match onDraw, which paints exactly this reserved strip. For
            // example, a height of 2 leaves a 2 px gap under each row.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so rows that are off screen are not drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}

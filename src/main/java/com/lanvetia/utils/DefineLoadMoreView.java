/*
 * Footer text view for SwipeMenuRecyclerView that shows one status line for each load-more state.
 * It shows loading text, then an empty or no-more message when loading ends, blank text while more
 * may follow, and the error message on failure.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 列表底部的加载更多：加载中、没有更多、暂无数据
 */
public class DefineLoadMoreView extends TextView implements SwipeMenuRecyclerView.LoadMoreView {

    public DefineLoadMoreView(Context context) {
        super(context);
        // Converts 16dp to pixels; at density 2.0 this gives 32 px above and below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onLoading() {
        setText("正在加载......");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // dataEmpty is checked before hasMore, so an empty list shows the no-data text even if
        // more is reported.
        if (dataEmpty) {
            setText("暂无数据");
        } else if (!hasMore) {
            setText("没有更多数据");
        } else {
            setText("");
        }
    }

    // 列表自动加载更多，不用等待点击
    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setText(errorMessage);
    }
}

/*
 * Lists investment-tips articles in a paged, pull-to-refresh list and opens one in ZixunActivity
 * when tapped. initEvent sets up the list and asks MyJsoup for the unnumbered first page. MyJsoup
 * calls back setJsoup with the parsed document, which reads the page count into pageSelectInt and
 * appends rows to list. It also calls getJsoup, which passes list to the adapter and stops the
 * refresh and load-more indicators. Pull-to-refresh clears list and fetches the first page again,
 * while load-more requests numbered pages from current up to pageSelectInt. Both listeners wait
 * one second and do nothing if the activity is finishing.
 */
package com.lanvetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.BaseActivity;
import com.lanvetia.Constants;
import com.lanvetia.R;
import com.lanvetia.adapter.MainAdapter;
import com.lanvetia.entity.Zixun;
import com.lanvetia.utils.DefineLoadMoreView;
import com.lanvetia.utils.MyJsoup;
import com.lanvetia.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 投资秘籍文章
 */
public class MijiActivity extends BaseActivity implements MyJsoup.CallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * current is the next numbered page to request and starts at 2 because the first page has no
     * number. pageSelectInt is read from each fetched page and stays 0 until one arrives, so
     * load-more before that only shows the toast.
     */
    private int current = 2,pageSelectInt=0;
    private List<Zixun> list;
    private MainAdapter mAdapter;
    /**
     * Sent as the tag extra with every article opened from this list.
     */
    public static final String MIJI = "miji";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_miji);
    }

    @Override
    public void initData() {
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("投资秘籍");
    }

    @Override
    protected void initEvent() {
        // 刷新监听。
        refresh_layout.setOnRefreshListener(mRefreshListener);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color)));// 添加分割线。
        // Item点击监听。
        recycler_view.setSwipeItemClickListener(mItemClickListener);
        // 自定义的加载更多。
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        recycler_view.addFooterView(loadMoreView);// 添加为Footer。
        recycler_view.setLoadMoreView(loadMoreView);// 设置LoadMoreView。
        recycler_view.setLoadMoreListener(mLoadMoreListener);// 加载更多的监听。
        mAdapter = new MainAdapter(this);
        recycler_view.setAdapter(mAdapter);
        // Must exist before any fetch calls back into setJsoup, which copies it.
        list = new ArrayList<>();
        // The same first-page request that the refresh listener repeats.
        new MyJsoup(mContext, this,false).getWangye(Constants.XINLIANG+".html");
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            //设置刷新延时
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) { // 已返回离开，控件已解绑
                        return;
                    }
                    // Old rows are cleared before the new fetch so they don't stay ahead of the
                    // fresh first page, and current is reset so that load-more starts again at
                    // page 2.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    current = 2;
                    new MyJsoup(MijiActivity.this, MijiActivity.this, false).getWangye(Constants.XINLIANG+".html");
                }
            }, 1000);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) { // 已返回离开，控件已解绑
                        return;
                    }
                    // Example: pageSelectInt 5 requests _2, _3, _4 and _5 on successive calls, then
                    // shows the toast. current advances as soon as the request is issued.
                    if (current <= pageSelectInt) {
                        new MyJsoup(mContext, MijiActivity.this, false).getWangye(Constants.XINLIANG+"_" + current + ".html");
                        current++;
                    } else {
                        ToastUtils.shortToast(mContext, "没有了");
                    }
                    // Runs in both branches, so the footer stops at once even though a requested
                    // page arrives later through setJsoup. loadMoreFinish(false, true) reports
                    // that data is present and more may follow.
                    mAdapter.notifyDataSetChanged();
                    recycler_view.loadMoreFinish(false, true);
                }
            }, 1000);
        }
    };

    /**
     * Called from getJsoup. It hands the current list to the adapter and ends whichever indicator,
     * refresh or load-more, started the fetch.
     */
    private void loadData(){
        mAdapter.notifyDataSetChanged(list);
        refresh_layout.setRefreshing(false);// 下拉刷新结束。
        recycler_view.loadMoreFinish(false, true);// 加载更多结束。

    }

    /**
     * Item点击监听。
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent mijiIntent = new Intent(mContext, ZixunActivity.class);
            // position indexes list directly, so list and the adapter must hold the same rows in
            // the same order.
            mijiIntent.putExtra("title", list.get(position).getContent());
            mijiIntent.putExtra("url", list.get(position).getUrl());
            mijiIntent.putExtra("tag", MIJI);
            mContext.startActivity(mijiIntent);
        }
    };

    @Override
    public void setJsoup(Document doc) {
        Elements pageSelect = doc.select("div.page").select("select#PageSelect_1");
        // Takes the last two characters of the page selector's text as the last page number: text
        // ending in "15" gives 15 and lets load-more request pages 2 through 15.
        pageSelectInt = Integer.valueOf(pageSelect.text().substring(pageSelect.text().length() - 2));
        // Each li of the news list becomes one row.
        Elements li = doc.select("ul.news").select("li");
        // Pairs the i-th span text, the i-th link text and the i-th link href into one item,
        // relying on each li having one span and one link.
        // Rows are added to a copy; the adapter gets it on the UI thread (getJsoup).
        List<Zixun> list = new ArrayList<>(this.list);
        for (int i = 0; i < li.size(); i++) {
            Elements span = li.select("span");
            Elements a = li.select("a");
            list.add(new Zixun(span.get(i).text(), a.get(i).text(), a.get(i).attr("href")));
        }
        // The field is swapped only once the copy is complete, so the click listener and loadData
        // never see a half-built list.
        this.list = list;
    }

    @Override
    public void getJsoup() {
        loadData();
    }
    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only rl_back is bound to this method, so any call closes the activity.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

/*
 * Lists linked items scraped from paged web listings through the server's jsoup endpoint, and
 * opens ZixunActivity when an item is tapped. getHttpJsoup asks the endpoint for the div.temp01
 * elements of one listing page and parses the JSON array into Zixun items appended to list.
 * loadData then pushes the list to MainAdapter and ends the refresh and load-more indicators.
 * Pull-to-refresh clears the list, resets the page counter and reloads the first page. Load-more
 * requests the page numbered by current and counts it down toward zero, after which it only shows
 * a toast.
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

import com.android.volley.VolleyError;
import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.adapter.MainAdapter;
import com.lanvetia.entity.Zixun;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.utils.DefineLoadMoreView;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler_view;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    private MainAdapter mAdapter;
    /**
     * The only data store: loadData hands it to the adapter, and item clicks index into it by
     * position, so the adapter's rows must match it.
     */
    private List<Zixun> list;
    public static final String JIANYI = "jianyi";


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teacher_list);
    }

    @Override
    public void initData() {
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("操作建议");
    }

    @Override
    protected void initEvent() {
        // 设置下拉刷新的监听
        refresh_layout.setOnRefreshListener(mRefreshListener);
        // 列表布局和分割线
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.divider_color)));
        // 条目点击监听
        recycler_view.setSwipeItemClickListener(mItemClickListener);
        // 加载更多的View
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        recycler_view.addFooterView(loadMoreView); // 添加为Footer。
        recycler_view.setLoadMoreView(loadMoreView); // 设置View。
        recycler_view.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。

        mAdapter = new MainAdapter(this);
        recycler_view.setAdapter(mAdapter);

        // The list is created before the first request so the success callback has somewhere to
        // append.
        list = new ArrayList<>();
        // An empty suffix requests the unnumbered first listing page.
        getHttpJsoup("");
    }

    private void loadData() {
        mAdapter.notifyDataSetChanged(list);
        refresh_layout.setRefreshing(false);
        // Reports the data as non-empty with more to come, so the footer keeps offering load-more.
        recycler_view.loadMoreFinish(false, true);

    }

    // 刷新监听。
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // The one-second delay is posted through the list view, so the reload runs on the main
            // thread.
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) { // 已返回离开，控件已解绑
                        return;
                    }
                    // Clearing first makes the refreshed page replace the old items instead of
                    // adding to them; current goes back to its start value so load-more restarts
                    // from the same page.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    current = 161;
                    getHttpJsoup("");
                }
            }, 1000);
        }
    };

    /**
     * Page number for the next load-more request, counted down after each request; refresh resets
     * it to this same start value.
     */
    private int current = 161;

    // 加载更多监听。
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) { // 已返回离开，控件已解绑
                        return;
                    }
                    // Example: with current at 161 the request uses suffix "-161" and current
                    // drops to 160; once it reaches 0, no more requests are made.
                    if (current > 0) {
                        getHttpJsoup("-" + current);
                        current--;
                    } else {
                        ToastUtils.shortToast(mContext, "没有了");
                    }

                    // These run right after the request is sent, not after its response; the
                    // response handler calls loadData when the items arrive.
                    mAdapter.notifyDataSetChanged();
                    recycler_view.loadMoreFinish(false, true);
                }
            }, 1000);
        }
    };

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent(mContext, ZixunActivity.class);
            // The item's content becomes the "title" extra, and JIANYI is sent as the "tag" extra.
            intent.putExtra("title", list.get(position).getContent());
            intent.putExtra("url", list.get(position).getUrl());
            intent.putExtra("tag", JIANYI);
            mContext.startActivity(intent);
        }
    };

    private void getHttpJsoup(String page) {
        Map<String, String> map = new HashMap<>();
        // The page suffix goes just before .html, so "" gives index.html and "-160" gives
        // index-160.html.
        map.put("url", "http://futures.hexun.com/domestic/index" + page + ".html");
        map.put("tagName", "div.temp01");
        HTTPNetWork.get(this, HTTPConstants.API_JSOUP, map, "正在加载......", new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String time = object.optString("time");
                        // For a time value "a [b]", this keeps "[b]" (from the first space,
                        // trimmed), and the next line strips the first and last characters,
                        // leaving "b".
                        time = time.substring(time.indexOf(" ")).trim();
                        time = time.substring(1, time.length() - 1);
                        Zixun zixun = new Zixun(time, object.optString("linkText"), object.optString("linkHref"));
                        list.add(zixun);
                    }
                    // loadData runs once, after every item of the page has been appended.
                    loadData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the spinner stops, but items added before the bad entry
                    // stay in list until the next loadData.
                    refresh_layout.setRefreshing(false);
                }
            }

            @Override
            public void requestError(VolleyError error) {
                LogUtils.e(error);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                // Stopping the spinner lets the user pull to refresh again after a failed request.
                refresh_layout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

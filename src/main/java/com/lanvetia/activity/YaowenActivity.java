/*
 * Shows a list of news items scraped from a web page. initData calls getYaowen, which downloads
 * and parses the page on a background thread into the list field. It then sends a message to a
 * handler on the UI thread, which sets up the RecyclerView with an adapter over that list. Each
 * row shows an image loaded by Picasso plus a title and text, and a tap on a row opens
 * LunboActivity with that item's url, image and title. The back row finishes the screen.
 */
package com.lanvetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.entity.Zixun;
import com.lanvetia.utils.RecycleViewDivider;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class YaowenActivity extends BaseActivity {

    @BindView(R.id.rcy_hangqing)
    RecyclerView rcy_hangqing;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.text)
    TextView text;
    /**
     * The worker thread writes this in fetchYaowen and the adapter reads it on the UI thread; the
     * handler message puts the write before the read.
     */
    private List<Zixun> list;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_paihang);
    }

    @Override
    public void initData() {
        getYaowen();
    }

    @Override
    protected void initEvent() {
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("重要要闻");
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only rl_back is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void getRcy() {
        rcy_hangqing.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_hangqing.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bottom_line_color)));
        // The adapter holds the list filled by the worker thread; getRcy must run only after that
        // thread has finished, as getYaowen ensures.
        rcy_hangqing.setAdapter(new CommonAdapter<Zixun>(mContext, R.layout.listview_item, list) {
            @Override
            protected void convert(ViewHolder holder, final Zixun zixun, int position) {
                // Picasso loads the image asynchronously into the row's ImageView.
                Picasso.with(mContext).load(zixun.getImg()).into(((ImageView) holder.getView(R.id.iv_img)));
                holder.setText(R.id.item_title, zixun.getTitle());
                holder.setText(R.id.item_content, zixun.getContent());
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The item is a final parameter captured by the listener, so the click
                        // opens the row that was bound and passes its url, image and title as
                        // extras.
                        Intent intent=new Intent(mContext, LunboActivity.class);
                        intent.putExtra("url",zixun.getUrl());
                        intent.putExtra("img",zixun.getImg());
                        intent.putExtra("title",zixun.getTitle());
                        mContext.startActivity(intent);
                    }
                });

            }
        });

    }

    // Loads the list on a worker thread, then builds the list view on the UI thread.
    private void getYaowen() {
        // The handler is created on the UI thread by getYaowen, so handleMessage and getRcy run
        // there, where views may be touched.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 1 is the only what value the worker thread sends.
                if (msg.what == 1) {
                    getRcy();

                }
            }
        };

        new Thread() {
            @Override
            public void run() {
                try {
                    // On IOException the list keeps the empty ArrayList that fetchYaowen set before
                    // failing, so the view is still built and just shows no rows.
                    list = fetchYaowen();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The message is sent whether or not the fetch succeeded, so the list view is set
                // up either way.
                Message m = new Message();
                m.what = 1;
                handler.sendMessage(m);
            }
        }.start();
    }

    /**
     * Runs on the worker thread because Jsoup's get blocks on the network. It resets list first,
     * then pairs items by position. The loop runs once per li under ul.ColumnList, and item i
     * takes the i-th a, img, h3 and p found anywhere in those lists. For example, with three li
     * that each hold one of each, items 0 to 2 get the first to third of each kind. If any kind
     * has fewer matches than there are li, get(i) throws IndexOutOfBoundsException, which run does
     * not catch.
     */
    private List<Zixun> fetchYaowen() throws IOException {
        list = new ArrayList<>();
        Document doc = Jsoup.connect("http://gold.cnfol.com/mingjiadianjin/#").get();
        Elements content = doc.select("ul.ColumnList");
        Elements eles = content.select("li");

        for (int i = 0; i < eles.size(); i++) {
            Elements lianjie = content.select("a");
            Elements img = content.select("img");
            Elements h3 = content.select("h3");
            Elements p = content.select("p");
            // Arguments go in the order image src, h3 text, p text, a href.
            list.add(new Zixun(img.get(i).attr("src"), h3.get(i).text(), p.get(i).text(), lianjie.get(i).attr("href")));
        }
        return list;
    }
}

/*
 * Shows one carousel article, using the title, url and img extras to decide which page to fetch
 * and which picture to show. initEvent reads the extras and calls getLunbo, which starts a
 * background thread running fetchArticle. fetchArticle downloads the page with Jsoup, fills the
 * shared map and returns 1 or 2, depending on which page layout it parsed. That number travels in
 * a Message to a Handler, which fills the text views and loads the image with Picasso. The map is
 * written on the worker thread and read by the Handler only after the message is sent.
 */
package com.lanvetia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 轮播图文章显示
 */
public class LunboActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.h1)
    TextView h1;
    @BindView(R.id.foreword)
    TextView foreword;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    /**
     * Copied from the launching intent in initEvent. title also works as a switch: the value
     * "lunbo" selects the article-cont page layout.
     */
    private String title, url, img;
    private HashMap<String, String> map;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lunbo);
    }

    @Override
    public void initData() {
        rl_back.setVisibility(View.VISIBLE);
        // Fixed header text, separate from the article's own h1 view.
        tvTitle.setText("消息");
    }

    @Override
    protected void initEvent() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        img = getIntent().getStringExtra("img");
        getLunbo();
    }

    private void getLunbo(){

        // A Handler built with no arguments uses the calling thread's Looper, so handleMessage
        // runs on the thread that called getLunbo and may touch views there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1){
                    h1.setText(map.get("h1"));
                    // The leading spaces indent the paragraph, and a fixed leading prefix is
                    // stripped from the foreword before it is shown.
                    foreword.setText("       "+(map.get("foreword").replace("汇通网讯——", "")));
                    content.setText("       "+map.get("content"));
                    //加载轮播图图片
                    Picasso.with(mContext).load(img).into(iv_img);
                }else if(msg.what == 2){
                    // Case 2 parses no heading or foreword, so the intent's title serves as the
                    // heading and the foreword view is left as it was.
                    h1.setText(title);
                    content.setText("       "+map.get("content"));
                    //加载轮播图图片
                    Picasso.with(mContext).load(img).into(iv_img);
                }

            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    // If fetchArticle throws, the exception is printed, no message is sent and the
                    // views keep their layout contents.
                    Message m = new Message();
                    m.what = fetchArticle();
                    handler.sendMessage(m);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * Runs on the worker thread and replaces the map before loading the page. The return value
     * tells handleMessage which keys were filled: 1 means h1, foreword and content, and 2 means
     * content only.
     */
    private int fetchArticle() throws IOException {
        map = new HashMap<>();
        Document doc = Jsoup.connect(url).get();
        int what;
        Elements h1,foreword,content;
        if (title.equals("lunbo")) {
            what = 1;
            Elements masthead = doc.select("div.article-cont");
            h1 = masthead.select("h1");
            foreword = masthead.select("div.foreword");
            content = masthead.select("div.content");
            map.put("h1", h1.text());
            map.put("foreword", foreword.text());
        } else {
            what = 2;
            content = doc.select("div.EDArtInfo");
        }
        // Elements.text() joins the text of all matched elements, so several content blocks end up
        // in one string.
        map.put("content",content.text());

        return what;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only rl_back is routed to this method, so a click closes the screen.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

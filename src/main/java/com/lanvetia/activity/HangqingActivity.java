/*
 * Market-quotes screen that scrapes three rows from two web pages and refreshes them in a list.
 * getHangqing starts a worker thread that runs fetchHangqing with Jsoup and stores the result in
 * list. The thread then posts a message whose what is the fetch count to a main-thread Handler.
 * The first message sets up the RecyclerView and starts a loop that posts runnable every 1000 ms.
 * Each run of the loop sends a message to refreshHandler, which calls getHangqing again. Later
 * messages swap the fresh list into the adapter and notify it. The loop is stopped by removing
 * runnable's callbacks, both on back and in onDestroy.
 */
package com.lanvetia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.adapter.MyAdapter;
import com.lanvetia.entity.Hangqing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HangqingActivity extends BaseActivity {
	@BindView(R.id.rcy_hangqing)
	RecyclerView rcy_hangqing;
	@BindView(R.id.rl_back)
	RelativeLayout rl_back;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	/**
	 * Written by worker threads and read on the main thread, so volatile makes each swapped list
	 * visible there.
	 */
	private volatile List<Hangqing> list;
	private MyAdapter mAdapter;
	private Handler handler;
	/**
	 * A value of 1 marks the first fetch, which selects list setup in handleMessage and appending
	 * rather than replacing in fetchHangqing.
	 */
	private int fetchNumber=1;
	@Override
	public void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_hangqing);
	}

	@Override
	public void initData() {
		list = new ArrayList<Hangqing>();
		getHangqing();
	}

	@Override
	protected void initEvent() {
		rl_back.setVisibility(View.VISIBLE);
		tvTitle.setText("行情走势");
	}

	@OnClick(R.id.rl_back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			// Stops the refresh loop before leaving; onDestroy does the same for other exits.
			refreshHandler.removeCallbacks(runnable);
			finish();
			break;
		default:
			break;
		}

	}


	@Override
	protected void onDestroy() {
		refreshHandler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void getRcy() {
		rcy_hangqing.setHasFixedSize(true);
		rcy_hangqing.setItemAnimator(new DefaultItemAnimator());
		rcy_hangqing.setLayoutManager(new LinearLayoutManager(mContext));
		mAdapter = new MyAdapter(mContext, list);
		rcy_hangqing.setAdapter(mAdapter);
		// The loop starts only after the first successful fetch has filled the list.
		refreshHandler.postDelayed(runnable, 1000);
	}

	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message from the loop starts a new fetch thread.
			getHangqing();
		}
	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			update();
			// The runnable reposts itself, so every second it sends a message 1 ms ahead, and that
			// message triggers a fetch.
			refreshHandler.postDelayed(this, 1000);
		}
		void update() {
			refreshHandler.sendEmptyMessageDelayed(0, 1);
		}
	};

	/**
	 * 数据的处理
	 */
	private void getHangqing() {
		// getHangqing is called on the main thread (from initData and from refreshHandler), so
		// each new handler replaces the field and posts to the main looper.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (isFinishing()) {// 已返回离开，控件已解绑
					return;
				}
				// The what value carries fetchNumber as it was when sent: the first thread sends
				// 1, the next sends 2, and so on.
				if (msg.what==1) {
					getRcy();
				}else {
					// Later fetches reuse the existing adapter and give it the newly built list.
					mAdapter.hangqing = list;
					mAdapter.notifyDataSetChanged();
				}
			}
		};
		new Thread(){
			@Override
			public void run() {
				try {
					list = fetchHangqing();
					Message m=new Message();
					m.what=fetchNumber;
					fetchNumber++;
					handler.sendMessage(m);
				} catch (IOException e) {
					// A failed fetch sends no message; before the first success getRcy is never
					// reached, so the loop has not yet started.
					e.printStackTrace();
				}
			}
		}.start();

	}

	private  List<Hangqing> fetchHangqing() throws IOException
	{
		Document doc1 = Jsoup.connect("http://quote.fx678.com/exchange/WGJS").get();
		Document doc2 = Jsoup.connect("http://quote.fx678.com/exchange/WH").get();
		// Rows are found by their id attribute; cells 0, 1, 2, 4 and 5 of each row become a
		// Hangqing, and cell 3 is skipped.
		Elements trXAU = doc1.select("tr#XAU");
		Elements trXAG = doc1.select("tr#XAG");
		Elements trUSD = doc2.select("tr#USD");
		Elements tdXAU = trXAU.select("td");
		Elements tdXAG = trXAG.select("td");
		Elements tdUSD = trUSD.select("td");
		
		// Rows are set in a copy; the adapter's list is swapped on the UI thread (handler).
		List<Hangqing> list = new ArrayList<Hangqing>(this.list);
		// After the first fetch the copy already holds three entries, so indexes 0–2 are replaced
		// in place; on the first fetch the copy is empty and the three entries are appended.
		if (fetchNumber!=1) {	
			list.remove(0);
			list.add(0, new Hangqing(tdXAU.get(0).text(), tdXAU.get(1).text(), tdXAU.get(2).text(), tdXAU.get(4).text(),
					tdXAU.get(5).text()));
			list.remove(1);
			list.add(1, new Hangqing(tdXAG.get(0).text(), tdXAG.get(1).text(), tdXAG.get(2).text(), tdXAG.get(4).text(),
					tdXAG.get(5).text()));	
			list.remove(2);
			list.add(2, new Hangqing(tdUSD.get(0).text(), tdUSD.get(1).text(), tdUSD.get(2).text(), tdUSD.get(4).text(),
					tdUSD.get(5).text()));			
		}else{
			list.add(0, new Hangqing(tdXAU.get(0).text(), tdXAU.get(1).text(), tdXAU.get(2).text(), tdXAU.get(4).text(),
					tdXAU.get(5).text()));
			list.add(1, new Hangqing(tdXAG.get(0).text(), tdXAG.get(1).text(), tdXAG.get(2).text(), tdXAG.get(4).text(),
					tdXAG.get(5).text()));
			list.add(2, new Hangqing(tdUSD.get(0).text(), tdUSD.get(1).text(), tdUSD.get(2).text(), tdUSD.get(4).text(),
					tdUSD.get(5).text()));
			
		}


		return list;
	}
}

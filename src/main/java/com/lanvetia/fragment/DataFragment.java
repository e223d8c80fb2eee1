/*
 * Shows a dated screen with a title, a date label that opens a year-month-day picker, and a
 * WebView loaded from Constants.JIN10 through WebUtils. initData writes to the bound views, so it
 * must run after binding, and fills the label with today's date. The picker writes the chosen date
 * back using the same formatter. Two static helpers fetch the same page with Jsoup on a worker
 * thread, log the text of each matching list, and post message 1 to a Handler when done.
 */
package com.lanvetia.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lanvetia.BaseFragment;
import com.lanvetia.Constants;
import com.lanvetia.R;
import com.lanvetia.utils.WebUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DataFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.web)
    WebView web;

    private SimpleDateFormat simpleDate;
    private TimePickerView time;
    private static List<String> list;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_data, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("数据");
        // The pattern gives a four-digit year, two-digit month and two-digit day joined by
        // hyphens; the picker callback reuses this formatter so both paths produce the same
        // format.
        simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        tv_time.setText(simpleDate.format(new Date()));

        WebUtils.setWeb(mActivity, web, Constants.JIN10, false);
    }

    @Override
    protected void initStart() {
    }

    @OnClick({R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                showTimeDialog();
                break;
            default:
                break;
        }
    }


    private void showTimeDialog() {
        // A new picker is built on each tap and kept in time; its callback overwrites the label
        // with the selected date.
        time = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText(simpleDate.format(date));
            }
        }).setTitleBgColor(Color.WHITE).setTitleColor(getResources().getColor(R.color.black)).setTitleText("日期").
                setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        time.show();
    }


    public static List<String> fetchJin10() throws IOException {

        list = new ArrayList<String>();

        String url = Constants.JIN10;
        // This is a blocking network call and must not run on the main thread, which is why
        // getWangye runs it inside a Thread.
        Document doc = Jsoup.connect(url).get();


        // Each ul.oem-list element is one block; the loop reads its first span and first p, and
        // get(0) throws IndexOutOfBoundsException if a block lacks either.
        Elements links = doc.select("ul.oem-list");


        for (Element link : links) {
            Elements time = link.select("span");
            Elements last = link.select("p");

            Log.e("AAAA", "" + time.get(0).text());
            Log.e("AAAA", "" + last.get(0).text());


        }


        return list;

    }

    public static void getWangye() {

        // The Handler is created on the calling thread, so that thread needs a Looper; messages
        // posted from the worker are handled there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {

                }
            }
        };


        new Thread() {
            public void run() {
                try {

                    fetchJin10();


                } catch (IOException e) {
                    e.printStackTrace();
                }


                // This runs after the try block, so message 1 is sent whether or not the fetch
                // threw IOException.
                Message m1 = new Message();
                m1.what = 1;
                handler.sendMessage(m1);


            }
        }.start();
    }
}

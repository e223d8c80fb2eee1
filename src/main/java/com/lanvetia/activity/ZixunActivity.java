/*
 * Shows one article whose title, address and source tag come from the launching Intent. For tag
 * miji, MyJsoup fetches the page and reports back through setJsoup and getJsoup. setJsoup stores
 * the text and image source in map, and getJsoup puts them on screen. For tag jianyi, the address
 * goes to a server endpoint that returns a JSON array of content and img entries. Either path
 * fills the content text and shows at most one image, whose address is kept in imageUrl. A tap on
 * that image opens it full screen in an overlay window added through the WindowManager.
 */
package com.lanvetia.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.lanvetia.BaseActivity;
import com.lanvetia.R;
import com.lanvetia.app.App;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.MyJsoup;
import com.lanvetia.widget.imgview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ZixunActivity extends BaseActivity implements MyJsoup.CallBack{


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    private String url;
    private String title;
    @BindView(R.id.h1)
    TextView h1;
    /**
     * Null until setJsoup runs; getJsoup relies on this to skip display when no document arrived.
     */
    private HashMap<String, String> map;
    /**
     * Set only when an image is shown; initImageView loads whatever it holds.
     */
    private String imageUrl;
    private String tag;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zixun);

    }

    @Override
    public void initData() {
        rl_back.setVisibility(View.VISIBLE);
        tvTitle.setText("信息");
        title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        tag=getIntent().getStringExtra("tag");
        h1.setText(title);
        // The Intent must carry a tag extra, or equals throws NullPointerException. Any other
        // value loads nothing and leaves only the heading.
        if(tag.equals("miji")){
            MyJsoup  myJsoup=new MyJsoup(mContext, this);
            myJsoup.getWangye(url);

        }else if(tag.equals("jianyi")){
            getHttpJsoup(url);
        }

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.rl_back, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_img:
                initImageView();
                break;
        }
    }
    // Shows the image full screen in an overlay window; a tap or Back closes it.
    private void initImageView() {
        final WindowManager windowManager = getWindowManager();
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        getScreenWidthAndHeight();
        wmParams.width = mScreenWidth;
        wmParams.height = mScreenHeight;
        wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.verticalMargin = 0;
        // Each tap on the image adds a new window, which only the tap or Back handlers below
        // remove.
        windowManager.addView(relativeLayout, wmParams);
        final PhotoView animationIV = new PhotoView(App.getContext());
        animationIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams rl_params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(animationIV, rl_params);
        // Focus in touch mode lets the layout receive key events, which the Back listener needs.
        relativeLayout.setFocusableInTouchMode(true);

         // Loads imageUrl as set by getJsoup or requestSuccess.
         Picasso.with(App.getContext()).load(imageUrl).into(animationIV);
        animationIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(relativeLayout);
            }
        });
        relativeLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (windowManager != null && relativeLayout != null) {
                        windowManager.removeView(relativeLayout);
                    }
                    // Consumes the Back key; other keys return false and pass on.
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void setJsoup(Document doc) {
        map = new HashMap<>();
        // text() joins the text of all matched div.show blocks into one string.
        Elements elements=doc.select("div.show");
        map.put("text",elements.text());
        Elements img=elements.select("p").select("img");
        // attr returns the src of the first matched img, or an empty string when none matched,
        // which getJsoup treats as no image.
        map.put("img",img.attr("src"));

    }

    @Override
    public void getJsoup() {
        // map is null when the page could not be fetched (setJsoup was not called).
        if(map==null){
            return;
        }
        content.setText(map.get("text"));
        if(!map.get("img").equals("")&&map.get("img")!=null){
            Picasso.with(mContext).load(map.get("img")).into(iv_img);
            imageUrl=map.get("img");
        }else {
            // A page without an image hides the view so no empty box remains.
            iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the address and a CSS selector to the HTTPConstants.API_JSOUP endpoint with a loading
     * message. The local map here shadows the field and has nothing to do with setJsoup's.
     */
    private void getHttpJsoup(String url){
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("tagName", "div.art_contextBox");
        HTTPNetWork.get(this, HTTPConstants.API_JSOUP, map, "正在加载......", new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                if (isFinishing()) { // 已返回离开，控件已解绑
                    return;
                }
                String text="";
                List<String> imgurl=new ArrayList<>();
                try {
                    // Expects an array of objects, and optString yields an empty string for a
                    // missing key. For [{content:A, img:""},{content:B, img:x.jpg}], text becomes
                    // "A\nB\n". In the next loop the first pass hides the image, and the second
                    // shows x.jpg, stores it in imageUrl and breaks.
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        String s=o.optString("content");
                        imgurl.add(o.optString("img"));
                        text=text.concat(s+"\n");

                    }
                    content.setText(text);
                    // Show the first non-empty image, if any.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if(!imgurl.get(i).equals("")&&imgurl.get(i)!=null){
                            iv_img.setVisibility(View.VISIBLE);
                            Picasso.with(mContext).load(imgurl.get(i)).into(iv_img);
                            imageUrl=imgurl.get(i);
                            break;
                        }else {
                            iv_img.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON stops processing at the point where it fails; a failure while
                    // parsing the array leaves the text and the image unchanged.
                    e.printStackTrace();
                }
            }
            @Override
            public void requestError(VolleyError e) {
                // Errors are only logged, and no view is updated.
                LogUtils.e(e);
            }
        });
    }
}

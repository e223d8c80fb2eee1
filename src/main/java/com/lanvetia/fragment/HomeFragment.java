/*
 * Builds a home screen as a single-column RecyclerView driven by one HomeBean, which holds a
 * banner of three image URLs, a six-cell grid of icons and captions, and later a list of teacher
 * entries fetched over HTTP. initData assembles the banner and grid, attaches a
 * HomeRecycleAdapter, then requests API_TEACHER. On a non-empty reply the list is added to the
 * same HomeBean and a fresh adapter replaces the old one. initImageLoader is a static setup for
 * the Universal Image Loader singleton and does not depend on any fragment state.
 */
package com.lanvetia.fragment;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.lanvetia.BaseFragment;
import com.lanvetia.Constants;
import com.lanvetia.R;
import com.lanvetia.adapter.HomeRecycleAdapter;
import com.lanvetia.app.App;
import com.lanvetia.entity.HomeBean;
import com.lanvetia.entity.TeacherKefu;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.utils.JsonUtils;
import com.lanvetia.utils.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.rcy_home)
    RecyclerView rcyHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private HomeRecycleAdapter adapter;
    private String[] urls = {Constants.LUNBO_IMG_1, Constants.LUNBO_IMG_2, Constants.LUNBO_IMG_3};
    /**
     * Parallel to titles: index i pairs gridImage[i] with titles[i], so both arrays must keep the
     * same length (six here).
     */
    private int[] gridImage = {R.mipmap.paihang, R.mipmap.caozuo, R.mipmap.rili, R.mipmap.yaowen, R.mipmap.miji, R.mipmap.qq};
    private String[] titles = {"行情走势", "操作建议", "财经日历", "重要要闻", "投资秘籍", "QQ客服"};
    private List<HomeBean.BanBean> banList;
    private List<HomeBean.GridBean> gridList;
    private List<TeacherKefu> list;
    private HomeBean homeBean;


    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home2, null, false);
    }

    @Override
    protected void initData() {
        // A span count of 1 makes the grid manager lay out one item per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        rcyHome.setLayoutManager(manager);

        homeBean = new HomeBean();
        banList = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            // Each banner entry pairs a URL with an empty second value.
            banList.add(new HomeBean.BanBean(urls[i], ""));
        }

        gridList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            gridList.add(new HomeBean.GridBean(gridImage[i], titles[i]));
        }

        homeBean.setBanner(banList);
        homeBean.setGrid(gridList);


        // The adapter is attached before the teacher request returns, so the banner and grid show
        // even if that request fails.
        adapter = new HomeRecycleAdapter(mActivity, homeBean);
        rcyHome.setAdapter(adapter);

        getTeacher();


    }

    @Override
    protected void initStart() {

        tvTitle.setText("首页");
    }


    private void getTeacher() {
        HTTPNetWork.get(mActivity, HTTPConstants.API_TEACHER, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                // A new list is created for each response, so repeated responses never accumulate
                // entries.
                list = new ArrayList<TeacherKefu>();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The reply must be a JSON object whose teacherInfo key holds an array;
                    // otherwise JSONException is thrown and caught below, and the screen is left
                    // as it was.
                    JSONArray jsonArray = jsonObject.getJSONArray("teacherInfo");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into its JSON text so JsonUtils can map it
                        // onto TeacherKefu.
                        String stringJa = String.valueOf(jsonArray.get(i));
                        TeacherKefu teacherKefu = JsonUtils.object(stringJa, TeacherKefu.class);
                        list.add(teacherKefu);
                    }
                    // An empty array leaves the banner-and-grid adapter in place; only a non-empty
                    // one rebuilds the adapter, which redraws the whole list.
                    if (list.size() > 0) {
                        homeBean.setList(list);
                        adapter = new HomeRecycleAdapter(mActivity, homeBean);
                        rcyHome.setAdapter(adapter);

                    }


                } catch (JSONException j) {
                    j.printStackTrace();

                }
            }

            @Override
            public void requestError(VolleyError e) {
                LogUtils.e(e);

            }


        });
    }



    /**
     * Must run before ImageLoader is asked to display images, since the singleton rejects display
     * calls until init. The memory cache is 10 * 1024 * 1024 = 10,485,760 bytes, and the disk
     * cache is 50 * 1024 * 1024 = 52,428,800 bytes capped at 100 files. Downloads time out after
     * 5,000 ms to connect and 30,000 ms to read.
     */
    public static void initImageLoader() {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(App.getInstance())
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).memoryCacheSize(10 * 1024 * 1024)
                .defaultDisplayImageOptions(options).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(10 * 1024 * 1024))
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).discCacheFileCount(100)
                .imageDownloader(new BaseImageDownloader(App.getInstance(), 5000, 30000)).writeDebugLogs().build();

        ImageLoader.getInstance().init(configuration);

    }
}

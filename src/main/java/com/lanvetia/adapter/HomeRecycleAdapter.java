/*
 * Builds a home screen as a RecyclerView with exactly three rows (a banner carousel, a grid of
 * entry tiles and a ranked list of TeacherKefu entries), all filled from the one HomeBean given at
 * construction. Row position picks the view type, the type picks which holder onCreateViewHolder
 * builds, and onBindViewHolder passes the matching HomeBean list to that holder's setData. The
 * grid and list rows each host a nested RecyclerView whose CommonAdapter is created anew on every
 * bind. Tile, item and banner clicks start activities through the Context stored in each holder.
 */
package com.lanvetia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvetia.Constants;
import com.lanvetia.R;
import com.lanvetia.activity.HangqingActivity;
import com.lanvetia.activity.LunboActivity;
import com.lanvetia.activity.MijiActivity;
import com.lanvetia.activity.TeacherActivity;
import com.lanvetia.activity.TeacherListActivity;
import com.lanvetia.activity.WebActivity;
import com.lanvetia.activity.YaowenActivity;
import com.lanvetia.entity.HomeBean;
import com.lanvetia.entity.TeacherKefu;
import com.lanvetia.utils.StartQQ;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the type computed by the most recent getItemViewType call; it is public and
     * overwritten on every call, so reading it elsewhere gives the type of whatever position was
     * asked for last.
     */
    public int currentType = 0;
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Source of all three rows; onBindViewHolder skips a row whose list is null, so that row is
     * left unfilled.
     */
    private HomeBean homeBean;

    public static final int BANNER = 0;
    public static final int GRIDVIEW = 1;
    public static final int LISTVIEW = 2;
    public static final String GOODS_BEAN = "goods_bean";

    public HomeRecycleAdapter(Context context, HomeBean homeBean) {
        this.mContext = context;
        this.homeBean = homeBean;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Maps position 0 to BANNER, 1 to GRIDVIEW and 2 to LISTVIEW; since getItemCount returns 3, no
     * other position is ever passed in, so the switch needs no default.
     */
    @Override
    public int getItemViewType(int position) {
        //根据position返回加载的type类型.0banner.1gridview.2listview

        switch (position) {
            case 0:
                currentType = BANNER;
                break;
            case 1:
                currentType = GRIDVIEW;
                break;
            case 2:
                currentType = LISTVIEW;
                break;
        }
        return currentType;
    }


    @Override
    public int getItemCount() {
        //3代表3个模块
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the three constants yields null, so getItemViewType must only
        // ever return BANNER, GRIDVIEW or LISTVIEW.
        return viewType == BANNER ? new BannerViewHolder(mLayoutInflater.inflate(R.layout.home_banner, null), mContext)
                : viewType == GRIDVIEW ? new GridViewHolder(mLayoutInflater.inflate(R.layout.home_grid, null), mContext)
                : viewType == LISTVIEW ? new ListViewHolder(mLayoutInflater.inflate(R.layout.home_list, null), mContext)
                : null;
    }

    /**
     * The casts below hold because onCreateViewHolder built each holder from the same
     * getItemViewType value, so position 1 always arrives as a GridViewHolder. Each branch calls
     * getItemViewType again, which recomputes the type and rewrites currentType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        if (getItemViewType(position) == BANNER) {
            //首页轮播图
            if (homeBean.getBanner() != null) {
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                bannerViewHolder.setData(homeBean.getBanner());
            }
        } else if (getItemViewType(position) == GRIDVIEW) {
            //首页grid
            if (homeBean.getGrid() != null) {
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                gridViewHolder.setData(homeBean.getGrid());
            }
        } else if (getItemViewType(position) == LISTVIEW) {
            //首页list
            if (homeBean.getList() != null) {
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                listViewHolder.setData(homeBean.getList());
            }
        }

    }

    /**
     * 轮播图
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;
        public Context mContext;

        public BannerViewHolder(View itemView, Context context) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            this.mContext = context;
        }

        /**
         * Copies each BanBean's URL into imageUris in order, so banner page i matches bannerList
         * index i, which the click listener relies on. The loader, images, animation, autoplay and
         * 3000 ms delay are all set before start(); the click listener is attached afterwards.
         */
        public void setData(final List<HomeBean.BanBean> bannerList) {
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Uses the holder's stored context rather than the one the banner passes in;
                    // path is cast to String because setImages received the URL strings.
                    Picasso.with(mContext).load((String) path).into(imageView);
                }
            });
            List<String> imageUris = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                String uri = bannerList.get(i).getUrl();
                imageUris.add(uri);
            }
            banner.setImages(imageUris);

            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(true);
            banner.setDelayTime(3000);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Clicking page n opens LunboActivity with the nth entry of
                    // Constants.getList() as "url" and the nth banner URL as "img", so the click
                    // pairs the two lists by index.
                    Intent intent = new Intent(mContext, LunboActivity.class);
                    intent.putExtra("url", Constants.getList().get(position));
                    intent.putExtra("img", bannerList.get(position).getUrl());
                    intent.putExtra("title", "lunbo");
                    mContext.startActivity(intent);
                }
            });
        }
    }


    /**
     * 首页模块rcy
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rcyGridview;
        public Context mContext;

        public GridViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.rcyGridview = itemView.findViewById(R.id.rcy_gridview);
            this.mContext = mContext;
        }

        /**
         * Lays the tiles out three per row, using each GridBean's title as the label and
         * getImage() as the drawable resource id for the tile background.
         */
        public void setData(final List<HomeBean.GridBean> gridBeen) {
            rcyGridview.setLayoutManager(new GridLayoutManager(mContext, 3));
            rcyGridview.setAdapter(new CommonAdapter<HomeBean.GridBean>(mContext, R.layout.home_grid_item, gridBeen) {

                @Override
                protected void convert(ViewHolder holder, HomeBean.GridBean gridBean, final int position) {
                    holder.setText(R.id.tv_grid_item, gridBean.getTitle());
                    holder.setBackgroundRes(R.id.iv_grid_item, gridBean.getImage());
                    holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The destination depends only on the tile's adapter position, not on
                            // its content, so reordering the grid list changes where each tile
                            // leads; positions above 5 match no case and do nothing.
                            switch (position) {
                                case 0:
                                    mContext.startActivity(new Intent(mContext, HangqingActivity.class));
                                    break;

                                case 1:
                                    mContext.startActivity(new Intent(mContext, TeacherListActivity.class));
                                    break;

                                case 2://财经日历
                                    // Opens WebActivity with the page address in the "web" extra
                                    // and the label shown as "title".
                                    mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("web", "https://rili.jin10.com/").putExtra("title", "财经日历"));
                                    break;
                                case 3:
                                    mContext.startActivity(new Intent(mContext, YaowenActivity.class));
                                    break;
                                case 4:
                                    mContext.startActivity(new Intent(mContext, MijiActivity.class));
                                    break;
                                case 5:
                                    //启动客服
                                    StartQQ.getStartQQ(mContext, "12345678");
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 首页嘉宾列表
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rcy_listview;
        public Context mContext;

        public ListViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.rcy_listview = itemView.findViewById(R.id.rcy_listview);
            this.mContext = mContext;
        }

        /**
         * Shows one vertical list of TeacherKefu rows; each row shows its 1-based rank (position 0
         * shows "1"), the name, the XingGe text and the YingLi text.
         */
        public void setData(final List<TeacherKefu> list) {
            rcy_listview.setLayoutManager(new LinearLayoutManager(mContext));
            rcy_listview.setAdapter(new CommonAdapter<TeacherKefu>(mContext, R.layout.home_list_item, list) {
                @Override
                protected void convert(ViewHolder holder, final TeacherKefu teacherKefu, int position) {
                    //设置list数据
                    holder.setText(R.id.tv_num, String.valueOf(position + 1));
                    holder.setText(R.id.tv_title, teacherKefu.getName());
                    holder.setText(R.id.tc_content, teacherKefu.getXingGe());
                    holder.setText(R.id.tv_bfl, teacherKefu.getYingLi());
                    // "男" picks the nan avatar and "女" picks the nv avatar; any other value sets
                    // no avatar in this call.
                    if (teacherKefu.getSex().equals("男")) {
                        holder.setBackgroundRes(R.id.iv_image, R.mipmap.nan);
                    } else if (teacherKefu.getSex().equals("女")) {
                        holder.setBackgroundRes(R.id.iv_image, R.mipmap.nv);
                    }

                    //图标
                    if (position == 0) {
                        holder.getView(R.id.iv_mingci).setVisibility(View.VISIBLE);
                        holder.setBackgroundRes(R.id.iv_mingci, R.mipmap.one);
                    } else if (position == 1) {
                        holder.getView(R.id.iv_mingci).setVisibility(View.VISIBLE);
                        holder.setBackgroundRes(R.id.iv_mingci, R.mipmap.two);
                    } else if (position == 2) {
                        holder.getView(R.id.iv_mingci).setVisibility(View.VISIBLE);
                        holder.setBackgroundRes(R.id.iv_mingci, R.mipmap.three);
                    } else {
                        holder.getView(R.id.iv_mingci).setVisibility(View.GONE);
                    }

                    holder.setOnClickListener(R.id.list_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies the clicked teacher's fields into extras keyed sex, name,
                            // gongling, fensi, qq, tell and xingge, then starts TeacherActivity.
                            Intent intent = new Intent(mContext, TeacherActivity.class);
                            intent.putExtra("sex", teacherKefu.getSex());
                            intent.putExtra("name", teacherKefu.getName());
                            intent.putExtra("gongling", teacherKefu.getGongLing());
                            intent.putExtra("fensi", teacherKefu.getFenSi());
                            intent.putExtra("qq", teacherKefu.getQq());
                            intent.putExtra("tell", teacherKefu.getTell());
                            intent.putExtra("xingge", teacherKefu.getXingGe());
                            mContext.startActivity(intent);
                        }
                    });

                }
            });
        }
    }
}

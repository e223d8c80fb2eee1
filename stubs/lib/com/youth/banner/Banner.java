package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Stand-in for the image carousel library's Banner (com.youth.banner, 1.4 API), which no registry
 * here serves. Only what the app calls: start() makes one ImageView per image, fills each through
 * the ImageLoader and shows the first; while auto-play is on it shows the next one (after the last,
 * the first again) every delay, as long as the banner is on screen; a click hands the index of the
 * image shown to the OnBannerListener. Transformer.Default, the only transition used, is a plain
 * switch.
 */
public class Banner extends FrameLayout {

    private ImageLoader imageLoader;
    private List<?> images;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;
    private OnBannerListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % getChildCount());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnBannerClick(current);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls;
        return this;
    }

    /**
     * The transformer is ignored, so images switch at once; the library's Banner animates the
     * change through a ViewPager.
     */
    public Banner setBannerAnimation(Transformer transformer) {
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (Object image : images) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), image, imageView);
        }
        show(0);
        play();
        return this;
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    private void play() {
        removeCallbacks(next);
        if (autoPlay && getChildCount() > 1) {
            postDelayed(next, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

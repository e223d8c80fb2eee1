package com.youth.banner.listener;

/**
 * Stand-in for the carousel library's click listener (com.youth.banner): gets the index of the
 * image clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

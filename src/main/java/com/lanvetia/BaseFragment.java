/*
 * Base for fragments. onCreateView asks the subclass for its view with initView and binds
 * ButterKnife fields to it. It then calls initData and then initStart, so both hooks can already
 * use the bound views and mActivity. onDestroyView releases the binding.
 */
package com.lanvetia;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    /**
     * Set again on each onCreateView, before initView runs.
     */
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = initView(inflater);
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, view);
        //初始化界面内容
        initData();
        initStart();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑ButterKnife
        unbinder.unbind();
    }

    /* 设置界面布局 */
    public abstract View initView(LayoutInflater inflater);

    /* 初始化界面内容 */
    protected abstract void initData();

    protected abstract void initStart();
}

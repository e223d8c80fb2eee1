/*
 * Shows a contact list of TeacherKefu entries fetched from API_KEFU. initData sets the title and
 * starts the request. The success callback parses the reply into the list field and, only when it
 * has entries, calls getTongxunlu to attach a LinearLayoutManager and a CommonAdapter over that
 * list. Each row shows a name and a description, picks an avatar by sex, and passes that entry's
 * QQ value to StartQQ on tap.
 */
package com.lanvetia.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.lanvetia.BaseFragment;
import com.lanvetia.R;
import com.lanvetia.entity.TeacherKefu;
import com.lanvetia.http.HTTPConstants;
import com.lanvetia.http.HTTPNetWork;
import com.lanvetia.http.RequestInterface;
import com.lanvetia.utils.JsonUtils;
import com.lanvetia.utils.LogUtils;
import com.lanvetia.utils.StartQQ;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class KeFuFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_tongxunlu)
    RecyclerView rcyTongxunlu;

    private List<TeacherKefu> list;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ke_fu, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("客服");

        getKefu();
    }

    @Override
    protected void initStart() {

    }

    private void getKefu() {
        HTTPNetWork.get(mActivity, HTTPConstants.API_KEFU, new RequestInterface() {
            @Override
            public void requestSuccess(String json) {
                LogUtils.e("json=", json);
                list = new ArrayList<TeacherKefu>();
                try {
                    // Unlike the home screen's reply, this one is a bare JSON array; an object or
                    // malformed text throws JSONException and no list is shown.
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringJa = String.valueOf(jsonArray.get(i));
                        TeacherKefu teacherKefu = JsonUtils.object(stringJa, TeacherKefu.class);
                        list.add(teacherKefu);
                    }
                    // getTongxunlu reads the list field, so it must run only after the list is
                    // filled; an empty reply shows no rows.
                    if (list.size() > 0) {
                        getTongxunlu();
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

    private void getTongxunlu() {

        rcyTongxunlu.setLayoutManager(new LinearLayoutManager(mActivity));

        // The adapter holds the same list instance, so it renders the entries parsed just before.
        CommonAdapter<TeacherKefu> adapter = new CommonAdapter<TeacherKefu>(mActivity, R.layout.item_rcy_tongxunlv, list) {

            @Override
            protected void convert(ViewHolder holder, final TeacherKefu teacherKefu, int position) {
                holder.setText(R.id.tv_tongxun_name, teacherKefu.getName());
                holder.setText(R.id.tv_tongxun_jieshao, teacherKefu.getXingGe());
                // Only the two exact values select an avatar; any other value leaves the image
                // view's background as it was.
                if (teacherKefu.getSex().equals("男")) {
                    holder.setBackgroundRes(R.id.iv_tongxunlu_image, R.mipmap.nan);
                } else if (teacherKefu.getSex().equals("女")) {
                    holder.setBackgroundRes(R.id.iv_tongxunlu_image, R.mipmap.nv);
                }
                // teacherKefu is final so the click listener, created on each bind, captures this
                // row's entry rather than a later one.
                holder.setOnClickListener(R.id.tongxun_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartQQ.getStartQQ(mActivity, teacherKefu.getQq());
                    }
                });
            }
        };
        rcyTongxunlu.setAdapter(adapter);
    }
}

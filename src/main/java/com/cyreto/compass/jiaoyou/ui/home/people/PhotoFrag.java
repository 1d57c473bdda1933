/*
 * Shows a member's photo grid under a header with the member's name and two badges. newInstance
 * stores the UserBean in the arguments and initializeVariate reads it back. initializeView sets up
 * a four-column grid over dataList and fills the header, and loadDataFromServer fetches the
 * member's photos into that same list. When the list comes back empty, an empty-state layout
 * replaces the grid.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.PhotoAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoFrag extends BaseAppFragment {
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    /**
     * Handed to the adapter in initializeView and refilled in place by loadDataFromServer rather
     * than reassigned.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    private PhotoAdapter adapter;
    @Bind(R.id.llNoPhoto)
    LinearLayout llNoPhoto;
    private UserBean bean;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;

    public static PhotoFrag newInstance(UserBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        PhotoFrag fragment = new PhotoFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_photo};
    }

    @Override
    protected void initializeVariate() {
        if (getArguments() != null) {
            bean = (UserBean) getArguments().getSerializable("bean");
        }

    }

    @Override
    protected void initializeView() {
        adapter = new PhotoAdapter(dataList);
        // Four columns, so eight photos fill two rows.
        rvRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        rvRecycler.setAdapter(adapter);
        // "简易会员" is passed as the fallback for lcname; bean must have come from the arguments.
        mDataManager.setValueToView(tvName, bean.getLcname(),
                "简易会员");
        if (!ZStringUtil.isBlank(bean.getIsvcation())
                && (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2"))) {
            mDataManager.setViewVisibility(ivYan, true);
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }
        // Same badge rule as the contact page: is_fw "1" first, else a flag of 20, 25, 30 or 35.
        if (!ZStringUtil.isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
            mDataManager.setViewVisibility(ivVip, true);
        } else if (!ZStringUtil.isBlank(bean.getFlag()) && (bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") || bean.getFlag().equals("20"))) {
            mDataManager.setViewVisibility(ivVip, true);
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }
    }

    @Override
    protected void loadDataFromServer() {
        // Uses bean and adapter from initializeVariate and initializeView, so both must have run
        // first.
        super.loadDataFromServer();
        Map<String, String> map = new HashMap<String, String>();
        map.put("hy_id", bean.getHyid());
        mModel.request(apiService.requestPhotoList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Clear followed by addAll keeps the list object the adapter was given, and
                // notifyDataSetChanged redraws the grid after the swap.
                dataList.clear();
                dataList.addAll(JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
                adapter.notifyDataSetChanged();
                // An empty reply shows llNoPhoto and hides the grid; any photo reverses both, so a
                // later refresh can switch in either direction.
                if (dataList.isEmpty()) {
                    mDataManager.setViewVisibility(llNoPhoto, true);
                    mDataManager.setViewVisibility(rvRecycler, false);
                } else {
                    mDataManager.setViewVisibility(llNoPhoto, false);
                    mDataManager.setViewVisibility(rvRecycler, true);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the list and both visibilities stay as they were.
                super.onFail(msg);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows the base class's view creation, so the @Bind fields point at this
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the layout is torn down.
        ButterKnife.unbind(this);
    }
}

/*
 * Lets the user pick group administrators from a list loaded by requestCustomeRefreshObservable,
 * then saves the choice with one request. Selection lives in each row's gu_group_status, where "2"
 * marks a chosen row and "0" an unchosen one. number counts the "2" rows so the toolbar can show
 * the count and cap it at three. onRefreshSuccess rebuilds that count from the server's data, and
 * the checkbox handler keeps it in step with each tick. The toolbar's right button passes every
 * "2" row's gu_id to setGroupUserinfoAdmin, which on success posts EventFinish and closes the
 * screen.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.CreateQunzuAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 设置群组管理员
 */
public class CreateGuanliyuanAct extends BaseAppListJiaoActivity {
    private String name, jieshao, pickAddress, province, city, txphoto, type, status, groupId, hyid;
    private UserBean bean;
    /**
     * Count of rows whose gu_group_status is "2"; set in onRefreshSuccess and moved by one on each
     * accepted tick or untick.
     */
    private int number;
    private List<UserBean> list = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_create_qunzu_list,
                1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("设置管理员");
        znzToolBar.setNavRightText("完成");
        znzToolBar.setRightBg(R.drawable.bg_round_red_4);
        // The listener reads the user id and groupId only when tapped, so groupId, assigned a few
        // lines below, is set by then.
        znzToolBar.setOnNavRightClickListener(view -> setGroupUserinfoAdmin(mDataManager.readTempData("USER_ID"), groupId));
        name = getIntent().getStringExtra("name");
        jieshao = getIntent().getStringExtra("jieshao");
        pickAddress = getIntent().getStringExtra("pickAddress");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        txphoto = getIntent().getStringExtra("txphoto");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        groupId = getIntent().getStringExtra("groupId");
        hyid = getIntent().getStringExtra("hyid");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initializeView() {
        adapter = new CreateQunzuAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // bean is the row that was touched, taken from the adapter at the clicked position.
            bean = (UserBean) CreateGuanliyuanAct.this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvName:
                case R.id.ivImage:
                    appUtils.gotoUserDetail(CreateGuanliyuanAct.this, bean.getHyid());
                    break;
                case R.id.cb_choose:
                    UserBean usermodel = new UserBean();
                    boolean isChecked = ((CheckBox) view).isChecked();
                    if (isChecked) {
                        // With number already 3, a fourth tick is refused: the box is unticked
                        // again and nothing else changes, so at most three rows hold "2".
                        if (number > 2) {
                            mDataManager.showToast("群组管理员不能超过3人！");
                            ((CheckBox) view).setChecked(false);
                            return;
                        }
                        // Accepted tick: the count goes up and the row is marked "2", which
                        // setGroupUserinfoAdmin later collects.
                        number += 1;
                        ((UserBean) dataList.get(position)).setGu_group_status("2");
                    } else {
                        // Untick marks the row "0" so its gu_id drops out of the submitted ids.
                        number -= 1;
                        ((UserBean) dataList.get(position)).setGu_group_status("0");
                    }
                    // The label shows the count, e.g. "完成(2)", and falls back to plain "完成" at
                    // zero.
                    znzToolBar.setNavRightText("完成(" + number + ")");
                    if (number == 0) {
                        znzToolBar.setNavRightText("完成");
                    }
                    break;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        adapter.notifyDataSetChanged();
        uploadPageName("设置管理员");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("favoriteType", "2");
        params.put("type", "1");
        params.put("groupId", groupId);
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        return apiService.queryMyfavoriteGroup(params);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onRefreshSuccess(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        dataList.clear();
        dataList.addAll(JSON.parseArray(response, UserBean.class));
        // The count is rebuilt from scratch from rows the server already marks "2", so existing
        // admins count toward the three-person cap in the click handler.
        number = 0;
        for (Object o : dataList) {
            if (o instanceof UserBean) {
                if ("2".equals(((UserBean) o).getGu_group_status())) {
                    number += 1;
                }
            }
        }
        znzToolBar.setNavRightText("完成(" + number + ")");
        adapter.notifyDataSetChanged();
        rvFenye.setVisibility(View.GONE);
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    /**
     * 设置管理员
     */
    private void setGroupUserinfoAdmin(String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", userId);
        map.put("groupId", groupId);
        // Ids are joined with "-": rows with gu_id 11 and 14 marked "2" give "11-14-", and the
        // trailing dash is cut below to "11-14".
        String guIds = "";
        for (Object o : dataList) {
            if (o instanceof UserBean) {
                if ("2".equals(((UserBean) o).getGu_group_status())) {
                    guIds += ((UserBean) o).getGu_id() + "-";
                }
            }
        }
        // When no row is "2", guIds is left out of the map and the request is still sent with only
        // hyid and groupId.
        if (guIds.length() > 0) map.put("guIds", guIds.substring(0, guIds.length() - 1));
        mModel.request(apiService.setGroupUserinfoAdmin(map), new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                ToastUtils.showLong("设置成功");
                EventBus.getDefault().post(new EventFinish());
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeVariate() {
    }

}

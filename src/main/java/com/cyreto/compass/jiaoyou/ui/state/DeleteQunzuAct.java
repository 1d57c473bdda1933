/*
 * Lets the user tick group members to remove, then sends their ids in one exitOrDelGroupUserinfo
 * request for groupId. Each tick appends a UserBean copy to list whose hyid field holds the row's
 * gu_id. number counts these copies for the toolbar label and for the limit that keeps at least
 * two listed rows unticked. The toolbar's right button joins the stored ids with "-", refuses to
 * send when none are ticked, and on success posts EventFinish and closes the screen.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.DeleteQunzuAdapter;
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
 * 删除群员
 */
public class DeleteQunzuAct extends BaseAppListJiaoActivity {
    private String groupId;
    private UserBean bean;
    private int number;
    /**
     * Selections keyed by gu_id; number equals its size because both change together.
     */
    private List<UserBean> list = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_create_qunzu_list,
                1};
    }

    @Override
    protected void initializeNavigation() {
        isNormalList = true;
        setTitleName("删除群员");
        znzToolBar.setNavRightText("完成");
        znzToolBar.setRightBg(R.drawable.bg_round_red_4);
        znzToolBar.setOnNavRightClickListener(view -> exitOrDelGroupUserinfo(mDataManager.readTempData("USER_ID"), groupId));
        // Read after the listener is set; the listener uses groupId only when tapped.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initializeView() {
        adapter = new DeleteQunzuAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            bean = (UserBean) DeleteQunzuAct.this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvName:
                case R.id.ivImage:
                    appUtils.gotoUserDetail(DeleteQunzuAct.this, bean.getHyid());
                    break;
                case R.id.cb_choose:
                    UserBean usermodel = new UserBean();
                    boolean isChecked = ((CheckBox) view).isChecked();
                    if (isChecked) {
                        // A tick is refused once number reaches dataList.size() - 2: with 5 rows,
                        // ticks can reach 3 and a fourth is unticked again, leaving two rows
                        // unselected. With 2 rows or fewer the limit is 0 or below, so no tick is
                        // accepted.
                        if (number >= dataList.size() - 2) {
                            mDataManager.showToast("群组不能少于三人，请重新选择！");
                            ((CheckBox) view).setChecked(false);
                            return;
                        }
                        number += 1;
                        // the selected entry carries the member's gu_id in its hyid field
                        usermodel.setHyid(bean.getGu_id());
                        list.add(usermodel);
                    } else {
                        // Untick removes the first entry with the row's gu_id; number falls only
                        // when one is found.
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getHyid(), bean.getGu_id())) {
                                list.remove(i);
                                number -= 1;
                                break;
                            }
                        }
                    }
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
        uploadPageName("删除群员");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("favoriteType", "2");
        params.put("type", "1");
        params.put("groupId", groupId);
        // delType "1" is sent both in this list query and in the delete request.
        params.put("delType", "1");
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        return apiService.queryMyfavoriteGroup(params);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onRefreshSuccess(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Unlike the other two screens, list and number are not reset here, so ticks made before a
        // refresh are still submitted.
        dataList.clear();
        dataList.addAll(JSON.parseArray(response, UserBean.class));
        adapter.notifyDataSetChanged();
        rvFenye.setVisibility(View.GONE);
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    /**
     * 踢出群聊
     */
    private void exitOrDelGroupUserinfo(String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", userId);
        map.put("groupId", groupId);
        map.put("delType", "1");
        String guIds = "";
        for (UserBean b : list) {
            // Example: gu_ids 21 and 30 ticked give "21-30-", which is cut to "21-30" below.
            guIds += b.getHyid() + "-";
        }
        // With nothing selected, no request is sent.
        if (guIds.length() == 0) {
            mDataManager.showToast("请选择要删除的群员");
            return;
        }
        map.put("guIds", guIds.substring(0, guIds.length() - 1));
        mModel.request(apiService.exitOrDelGroupUserinfo(map), new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                ToastUtils.showLong("删除成功");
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

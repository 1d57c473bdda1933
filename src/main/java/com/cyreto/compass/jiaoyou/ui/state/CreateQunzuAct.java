/*
 * Shows the user's list from queryMyfavoriteGroup with a checkbox per row and collects the ticked
 * users for one of two requests, chosen by the "type" extra. Type "1" creates a new group from the
 * name, intro, photo, province and city extras via insertFriendGroup. Type "2" invites the ticked
 * users into the existing groupId via invitationuserinfo. Ticks are kept as copies of the row
 * beans in list, and number, their count, is shown on the toolbar's right button. Each successful
 * refresh clears list and number, and both requests serialise list into the same "-"-separated
 * userList string, then on success post EventFinish and close the screen.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.CreateQunzuAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 创建群组
 */
public class CreateQunzuAct extends BaseAppListJiaoActivity {
    private String name, jieshao, pickAddress, province, city, txphoto, type, status, groupId;
    private UserBean bean;
    /**
     * Number of entries in list; shown on the toolbar and changed only together with list.
     */
    private int number;
    /**
     * Selected users as separate UserBean copies, so blanking their fields before a request leaves
     * the rows in dataList as they were.
     */
    private List<UserBean> list = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_create_qunzu_list,
                1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("邀请群员（同步关注页）");
        znzToolBar.setNavRightText("完成");
        znzToolBar.setRightBg(R.drawable.bg_round_red_4);
        znzToolBar.setOnNavRightClickListener(view -> {
            // type is read at tap time; any value other than "1" or "2" makes the button do
            // nothing.
            if ("1".equals(type)) {
                insertFriendGroup();
            } else if ("2".equals(type)) {
                invitationuserinfo();
            }
        });
        name = getIntent().getStringExtra("name");
        jieshao = getIntent().getStringExtra("jieshao");
        pickAddress = getIntent().getStringExtra("pickAddress");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        txphoto = getIntent().getStringExtra("txphoto");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initializeView() {
        adapter = new CreateQunzuAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            bean = (UserBean) CreateQunzuAct.this.adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvName:
                case R.id.ivImage:
                    appUtils.gotoUserDetail(CreateQunzuAct.this, bean.getHyid());
                    break;
                case R.id.cb_choose:
                    UserBean usermodel = new UserBean();
                    boolean isChecked = ((CheckBox) view).isChecked();
                    if (isChecked) {
                        // On tick, a copy holding hyid, lcname, name (as username, which the requests
                        // send as "name") and txphoto is appended to list. number counts these copies.
                        number += 1;
                        usermodel.setHyid(bean.getHyid());
                        usermodel.setLcname(bean.getLcname());
                        usermodel.setUsername(bean.getName());
                        usermodel.setTxphoto(bean.getTxphoto());
                        list.add(usermodel);
                    } else {
                        // Untick removes the first copy with the same hyid and only then lowers
                        // number; if none matches, both stay as they were.
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getHyid(), bean.getHyid())) {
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
        uploadPageName("邀请群员（同步关注页）");
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("favoriteType", "1");
        params.put("type", "1");
        // groupId is sent only in invite mode (type "2").
        if ("2".equals(type)) {
            params.put("groupId", groupId);
        }
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        return apiService.queryMyfavoriteGroup(params);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onRefreshSuccess(String response) {
        mSwipeRefreshLayout.setRefreshing(false);
        dataList.clear();
        // Selections are dropped with the old rows, so list never holds users from earlier data
        // and the button label returns to plain "完成".
        list.clear();
        number = 0;
        znzToolBar.setNavRightText("完成");
        dataList.addAll(JSON.parseArray(response, UserBean.class));
        adapter.notifyDataSetChanged();
        rvFenye.setVisibility(View.GONE);
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    /**
     * 创建群组
     */
    public void insertFriendGroup() {
        // Creation needs at least two ticked users; with 0 or 1 a toast is shown and no request is
        // sent.
        if (list.size() < 2) {
            mDataManager.showToast("建群需要邀请2人以上！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("groupImg", txphoto);
        map.put("groupName", name);
        map.put("groupIntroduce", jieshao);
        map.put("groupDesc", "");
        // groupAddress carries the province extra and groupAddress1 the city extra; groupDesc is
        // sent empty.
        map.put("groupAddress", province);
        map.put("groupAddress1", city);
        // Default for an empty list; after the size check above it is always overwritten below.
        map.put("userList", "");
        if (list.size() > 0) {
            String userList = "";
            for (UserBean b : list) {
                // Fields that TextUtil.isEmpty reports empty are set to "" so the joined text has
                // nothing between the colon and the next comma.
                if (TextUtil.isEmpty(b.getUsername())) {
                    b.setUsername("");
                }
                if (TextUtil.isEmpty(b.getTxphoto())) {
                    b.setTxphoto("");
                }
                if (TextUtil.isEmpty(b.getHyid())) {
                    b.setHyid("");
                }
                if (TextUtil.isEmpty(b.getLcname())) {
                    b.setLcname("");
                }
                // Example: copies (hyid 7, lcname a, username b, txphoto p) and (8, c, d, q) give
                // "hyid:7,lcname:a,name:b,txphoto:p-hyid:8,lcname:c,name:d,txphoto:q-", and the
                // substring below drops the last dash.
                userList += "hyid:" + b.getHyid() + ",lcname:" + b.getLcname() + ",name:" + b.getUsername() + ",txphoto:" + b.getTxphoto() + "-";
            }
            map.put("userList", userList.substring(0, userList.length() - 1));
        }
        // Logs the whole request map as JSON at error level.
        LogUtils.e("userList" + new Gson().toJson(map));
        mModel.request(apiService.insertFriendGroup(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // The toast names the group from the name extra and says it went to review.
                mDataManager.showToastLong("您的" + name + "群已提交审核");
                EventBus.getDefault().post(new EventFinish());
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        }, 2);
    }

    /**
     * 群内发起邀请
     */
    public void invitationuserinfo() {
        Map<String, Object> map = new HashMap<>();
        // No minimum here: with nothing ticked, userList stays "" and the invite is still sent.
        map.put("groupId", groupId);
        map.put("groupName", name);
        map.put("userList", "");
        if (list.size() > 0) {
            String userList = "";
            for (UserBean b : list) {
                if (TextUtil.isEmpty(b.getUsername())) {
                    b.setUsername("");
                }
                if (TextUtil.isEmpty(b.getTxphoto())) {
                    b.setTxphoto("");
                }
                if (TextUtil.isEmpty(b.getHyid())) {
                    b.setHyid("");
                }
                if (TextUtil.isEmpty(b.getLcname())) {
                    b.setLcname("");
                }
                userList += "hyid:" + b.getHyid() + ",lcname:" + b.getLcname() + ",name:" + b.getUsername() + ",txphoto:" + b.getTxphoto() + "-";
            }
            map.put("userList", userList.substring(0, userList.length() - 1));
        }
        LogUtils.e("userList" + new Gson().toJson(map));
        mModel.request(apiService.invitationuserinfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // status "qunzhu" changes only the wording of the toast.
                if (TextUtils.equals("qunzhu", status)) {
                    mDataManager.showToast("邀请成功！");
                } else {
                    mDataManager.showToast("已发送邀请！");
                }
                EventBus.getDefault().post(new EventFinish());
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // A failure whose message contains the already-invited text is handled like
                // success: EventFinish is posted and the screen closes, while other failures keep
                // the screen open.
                if (errMsg.contains("已向对方发送邀请")) {
                    EventBus.getDefault().post(new EventFinish());
                    finish();
                }
            }
        }, 2);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void initializeVariate() {
    }
}

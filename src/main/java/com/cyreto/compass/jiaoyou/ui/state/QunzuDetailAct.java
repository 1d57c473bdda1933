/*
 * Shows the message thread with one other member, keeps it refreshed by polling, and sends new
 * messages. The base activity's hooks set it up: initializeVariate detects whether the peer is the
 * administrator and starts a five-second timer, initializeView attaches the adapter to dataList,
 * and loadDataFromServer loads the peer's profile (skipped for the administrator) and the current
 * user's saved template text. Every poll and every send reloads the whole thread through
 * requestEmailList. That method refills dataList in place, so the adapter keeps the same list
 * object. All clicks go to onViewClicked, which does nothing until the peer profile in bean has
 * loaded and the peer is neither the administrator nor the user.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.QunzuDetailAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群组详情
 */
public class QunzuDetailAct extends BaseAppActivity {
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.ivBiaoqing)
    ImageView ivBiaoqing;
    @Bind(R.id.ivJia)
    ImageView ivJia;
    @Bind(R.id.tvMoban)
    TextView tvMoban;
    @Bind(R.id.tvUse)
    TextView tvUse;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Only beanMine gets an initial object; bean stays null until the peer profile arrives, and
     * onViewClicked uses that null as a "not ready" guard.
     */
    private UserBean bean,beanMine = new UserBean();
    /**
     * Set only from the "from" intent extra, and it decides whether the peer profile is fetched at
     * all.
     */
    private boolean isAdmin;//是否是管理员

    private QunzuDetailAdapter adapter;
    private List<SuperBean> dataList = new ArrayList<>();
    /**
     * Drives the polling; it must be cancelled in onDestroy or ticks would keep firing requests
     * after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The layout to inflate comes first in the array; the meaning of the trailing value is defined
     * by the base activity.
     */
    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_qunzu_detail,
                1
        };
    }

    @Override
    protected void initializeVariate() {
        // Registered here and unregistered in onDestroy; without that pairing EventBus would keep
        // this activity alive.
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            if (!ZStringUtil.isBlank(from)) {
                // A blank or missing extra leaves isAdmin false, so the normal user path is the
                // default.
                if (from.equals("管理员")) {
                    isAdmin = true;
                }
            }
        }

        // Runs for 86,400,000 ms (24 h) and ticks every 5,000 ms, which is about 17,280 list
        // reloads at most. The reloads pass false so a background refresh never jumps the scroll
        // position.
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 5 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestEmailList(false);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("群组详情");
        znzToolBar.setNavRightText("群组详情");
        // The right-hand toolbar text and the title each open a different settings screen.
        znzToolBar.setOnNavRightClickListener(view -> {
            gotoActivity(QunzushehziAct.class);
        });
        znzToolBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(QunzushehziqunyuanAct.class);
            }
        });
    }

    @Override
    protected void initializeView() {
        // The adapter is given the same dataList instance that requestEmailList clears and
        // refills, which is why notifyDataSetChanged alone is enough to show new data.
        adapter = new QunzuDetailAdapter(dataList);
        rvRecycler.setLayoutManager(new LinearLayoutManager(activity));
        rvRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("群组详情");
        // For the administrator no profile is fetched, so bean stays null and onViewClicked blocks
        // before reaching it anyway.
        if (isAdmin) {
            mDataManager.setValueToView(tvName, "管理员");
            mDataManager.setViewVisibility(ivYan, false);
            mDataManager.setViewVisibility(ivVip, false);
        } else {
            Map<String, String> map = new HashMap<>();
            // The peer's id comes from id_2, and requestEmailList uses the same value as fromid.
            map.put("tj_hyid", id_2);
            mModel.request(apiService.requestUserDetail(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    bean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                    mDataManager.setValueToView(tvName, bean.getLcname(), "游客");
                    // The ivYan badge shows only for isvcation "1" or "2"; a blank or any other
                    // value hides it.
                    if (!ZStringUtil.isBlank(bean.getIsvcation()) && (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2"))) {
                        mDataManager.setViewVisibility(ivYan, true);
                    } else {
                        mDataManager.setViewVisibility(ivYan, false);
                    }
                    // is_fw "1" shows the VIP badge on its own; otherwise one of four flag values
                    // also shows it. For example, is_fw "0" with flag "30" shows it, and flag "10"
                    // hides it.
                    if (!ZStringUtil.isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
                        mDataManager.setViewVisibility(ivVip, true);
                    } else if (!ZStringUtil.isBlank(bean.getFlag()) &&
                            (bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") || bean.getFlag().equals("20"))) {
                        mDataManager.setViewVisibility(ivVip, true);
                    } else {
                        mDataManager.setViewVisibility(ivVip, false);
                    }

                    // The first full load after the profile arrives scrolls to the newest message,
                    // unlike the timer's reloads.
                    requestEmailList(true);
                }

                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                }
            }, 3);
        }

        // Runs for both admin and normal peers; it fills beanMine, which the template editor and
        // the tvUse button both rely on.
        HashMap<String, String> map = new HashMap<>();
        mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                beanMine = JSON.parseObject(object.getString("object"), UserBean.class);
                // A blank template leaves tvMoban with its layout text, and tvUse copies whatever
                // text is shown there.
                if (!ZStringUtil.isBlank(beanMine.getMoban1())) {
                    mDataManager.setValueToView(tvMoban, beanMine.getMoban1());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    /**
     * isLastPosition chooses whether to scroll to the last message after the list is replaced.
     */
    private void requestEmailList(boolean isLastPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("fromid", id_2);
        // Always asks for page 1 with up to 500 entries, so a thread longer than that shows only
        // the entries this one page returns.
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.requestEmailDetail(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // rvRecycler becomes null once the binder's unbind has run, so a response that
                // arrives late stops here instead of touching cleared views.
                if(rvRecycler == null){
                    return;
                }
                // A blank "object" leaves the current list as it is rather than clearing it.
                if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    dataList.clear();
                    dataList.addAll(com.alibaba.fastjson.JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
                    adapter.notifyDataSetChanged();
                    // The scroll waits 1,000 ms on the main thread, presumably to let the adapter
                    // lay out the new rows first; it targets index size − 1.
                    if (isLastPosition) {
                        Observable.timer(1 * 1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnCompleted(() -> rvRecycler.scrollToPosition(dataList.size() - 1))
                                .subscribe();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
        // The check keeps unregister from failing if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Lets other screens close this one by posting EventFinish; MAIN mode makes finish run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        finish();
    }

    /**
     * Every way of leaving, including the EventFinish path, posts a REFRESH_EMAIL event so that
     * subscribers can reload.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_EMAIL));
    }

    @OnClick({R.id.ivBiaoqing, R.id.ivJia, R.id.tvEdit, R.id.tvSubmit, R.id.tvUse})
    public void onViewClicked(View view) {
        // The admin check comes first, so the administrator gets a toast and not the silent
        // bean-null return.
        if (isAdmin) {
            mDataManager.showToast("不能给管理员发消息");
            return;
        }
        // bean is null until the peer profile request succeeds, and a click before then is ignored
        // without any message.
        if (bean == null) {
            return;
        }
        // The user's own profile opens a dialog here, so you cannot message yourself.
        if (appUtils.isMine(bean.getHyid())) {
            new UIAlertDialog(activity).builder().setMsg("不能给自己发消息")
                    .setPositiveButton("知道了", v -> {
                    })
                    .show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tvUse:
                // Copies the displayed template into the input; it does not send anything.
                etContent.setText(mDataManager.getValueFromView(tvMoban));
                break;
            case R.id.tvEdit:
                // The popup is given beanMine, and the chosen text in params[0] is saved to the
                // server. Only on success are tvMoban and beanMine updated, so the two stay in
                // step with what the server stored.
                PopupWindowManager.getInstance(activity).showMoban(tvEdit, beanMine, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String clickType, String[] params) {
                        Map<String, String> map = new HashMap<>();
                        map.put("moban1", params[0]);
                        mModel.request(apiService.requestMobanEdit(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                mDataManager.showToast("修改成功");
                                tvMoban.setText(params[0]);
                                beanMine.setMoban1(params[0]);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }
                        }, 2);
                    }
                });
                break;
            case R.id.tvSubmit:
                // The VIP check runs before the content check, so a user who fails it never sees
                // the empty-content toast.
                if (!appUtils.doNormalVipJudge(activity)) {
                    return;
                }
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                    mDataManager.showToast("请输入邮件内容");
                    return;
                }
                // Recipient id and name come from bean, which the guards above have already
                // confirmed is loaded.
                map.put("b_hyid", bean.getHyid());
                map.put("b_lcname", bean.getLcname());
                map.put("content", mDataManager.getValueFromView(etContent));
                // gly_hyid is added only when both temp values are present: the IS_ADMIN_SCAN flag
                // is true and IS_ADMIN_SCAN_ID is not blank.
                if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN") && !ZStringUtil.isBlank(mDataManager.readTempData("IS_ADMIN_SCAN_ID"))) {
                    map.put("gly_hyid", mDataManager.readTempData("IS_ADMIN_SCAN_ID"));
                }
                mModel.request(apiService.requestEmailAdd(map), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // The input is cleared only on success, so a failed send keeps the typed
                        // text for a retry.
                        etContent.setText("");
                        // Reloads with scrolling so the sent message comes into view, then
                        // notifies other screens and hides the keyboard.
                        requestEmailList(true);
                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_EMAIL));
                        mDataManager.toggleOffInputSoft(etContent);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                }, 2);
                break;
        }
    }
}

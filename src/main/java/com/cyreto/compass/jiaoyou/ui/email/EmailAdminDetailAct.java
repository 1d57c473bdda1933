/*
 * Shows a conversation thread, polls the server for it, and lets a non-admin user reply with text
 * or with one uploaded image. The base-activity hooks create the poll timer, the scroll listener
 * and the list adapter, and loadDataFromServer loads the thread and the user's saved template and
 * installs the Enter-key sender. Every reply, typed or from a photo upload, goes through
 * insertGroupMessage, which answers the last loaded message and then reloads the list. dataList,
 * isBottom and beanMine are shared by the poll, the scroll listener, the click handlers and the
 * network callbacks. Closing the screen posts a refresh event, and destroying it cancels the
 * timer.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.EmailDetailAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.SendBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.jiaoyou.ui.state.JubaoAct;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EmailAdminDetailAct extends BaseAppActivity {


    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;

    private UserBean bean;
    /**
     * Current user's profile from requestUserInfo. It stays empty until that request succeeds, and
     * both the template popup and the template save read it.
     */
    private UserBean beanMine = new UserBean();
    /**
     * Set only when the "from" extra equals the administrator label. In that mode the header shows
     * that label, the first list load is left to the timer, and insertGroupMessage refuses to
     * send.
     */
    private boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler on this activity through
        // EmailAdminDetailAct$$ViewBinder.
        ButterKnife.bind(this);//初始化view
    }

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


    private EmailDetailAdapter adapter;

    /**
     * Messages shown by the adapter. Each load replaces the contents of this same list in place,
     * and insertGroupMessage reads its last element's id as the reply target.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.ivNavLeft)
    ImageView ivNavLeft;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_email_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        // isAdmin stays false when the extra is absent, blank or any other string.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            if (!ZStringUtil.isBlank(from) && from.equals("管理员")) {
                isAdmin = true;
            }
        }
        // Polls the thread every 5,000 ms for 24 hours (86,400,000 ms), which is up to 17,280
        // requests. onFinish does nothing, so polling stops after a day on this screen.
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 5000) {
            @Override
            public void onTick(long l) {
                // Passes the latest isBottom. The response recomputes isBottom before it decides
                // whether to scroll.
                requestEmailList(isBottom);
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView. That
        // is why reaching the newest message uses scrollView.fullScroll rather than scrolling the
        // RecyclerView.
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    linearLayoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 messages, a last visible position of 19 gives true and 15
                    // gives false.
                    isBottom = lastItemPosition == dataList.size() - 1;
                    LogUtils.e("dangqin " + isBottom + "dfgfd" + lastItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Created and started in initializeVariate, and cancelled in onDestroy so that no further
     * polls run once the activity is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void initializeNavigation() {
        setTitleName("会员消息");//设置标题
    }

    @Override
    protected void initializeView() {
        adapter = new EmailDetailAdapter(dataList, etContent);
        rvRecycler.setLayoutManager(new LinearLayoutManager(activity));
        rvRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // The more button starts hidden here, and nothing in this file shows it again.
        mDataManager.setViewVisibility(ivMore, false);
        if (isAdmin) {
            mDataManager.setValueToView(tvName, "管理员");
            // Both badges are hidden in admin and non-admin mode alike.
            mDataManager.setViewVisibility(ivYan, false);
            mDataManager.setViewVisibility(ivVip, false);
        } else {
            mDataManager.setValueToView(tvName, "会员消息");
            mDataManager.setViewVisibility(ivYan, false);
            mDataManager.setViewVisibility(ivVip, false);
            // 页面统计
            uploadPageName("会员消息");
            // In admin mode there is no immediate load, so the list first fills on a timer tick.
            requestEmailList(true);
        }

        Map<String, String> map = new HashMap<>();

        // Fetches the current user's profile. If the saved template is non-blank, it replaces the
        // template text. On failure beanMine keeps its empty default.
        mModel.request(apiService.requestUserInfo(
                map), new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                beanMine = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                if (!ZStringUtil.isBlank(beanMine.getMoban1())) {
                    mDataManager.setValueToView(tvMoban, beanMine.getMoban1());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });

        // Installs the Enter-key sender on the input once the load has been started.
        send();
    }

    /**
     * Whether the view should jump to the newest message. The scroll listener writes it from the
     * last visible row, each list response writes it, and the timer reads it.
     */
    private boolean isBottom;

    private void requestEmailList(boolean bottom) {
        // Skips the whole refresh while the keyboard is showing. A skipped tick is retried 5
        // seconds later.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            //输入法打开时先不刷新
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Always asks for page 1 with a limit of 500, so each refresh reloads up to 500 messages
        // of the thread in one page rather than appending.
        map.put("fromid", getIntent().getStringExtra("fromid"));
        map.put("hyids", id_2);
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.requestEmailAdminDetail(
                map), new ZnzHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // A response can arrive after the views have been cleared. A null list view means
                // there is nothing left to update.
                if (rvRecycler == null) {
                    return;
                }
                if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    // The scroll is triggered by a change in message count. Example: 10 shown and
                    // 11 returned sets isBottom true and scrolls, while 10 and 10 sets it false
                    // and leaves the position alone.
                    if (dataList.size() == JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class).size()) {
                        isBottom = false;
                    } else {
                        isBottom = true;
                    }
                    // A blank "object" leaves both the current list and isBottom unchanged.
                    dataList.clear();
                    dataList.addAll(JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
                    adapter.notifyDataSetChanged();
                    if (isBottom) {
                        // Waits 1000 ms, then scrolls the outer view to its end on the main
                        // thread.
                        Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnCompleted(() -> scrollView.fullScroll(View.FOCUS_DOWN)).subscribe();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });

    }

    @OnClick({R.id.ivBiaoqing, R.id.ivJia, R.id.tvEdit, R.id.ivMore, R.id.ll_title, R.id.tvUse, R.id.tvSubmit})
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.ivBiaoqing://表情
                break;
            case R.id.ivJia://加号
                upPhoto();
                break;
            case R.id.tvEdit:
                // Opens the template editor on the current profile. A confirmed edit sends
                // values[0] as moban1. Only after the server accepts it are the template label and
                // beanMine updated, so a failed save leaves both as they were.
                PopupWindowManager.getInstance(activity).showMoban(tvEdit, beanMine, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String type, String[] values) {
                        Map<String, String> map = new HashMap<>();
                        map.put("moban1", values[0]);
                        mModel.request(apiService.requestMobanEdit(
                                map), new ZnzHttpListener() {

                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                mDataManager.showToast("修改成功");
                                tvMoban.setText(values[0]);
                                beanMine.setMoban1(values[0]);
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                            }
                        }, 2);
                    }
                });
                break;
            case R.id.tvUse:
                //模板
                etContent.setText(mDataManager.getValueFromView(tvMoban));
                break;
            case R.id.tvSubmit://发送
                break;
            case R.id.ivMore://更多

                // Opening the report screen requires the login check and then the VIP check to
                // pass, in that order. Either check failing returns without navigating.
                if (!appUtils.doLoginJudge(this)) {
                    return;
                }

                if (!appUtils.doSampleVipJudge(this)) {
                    return;
                }

                // 打开举报
                gotoActivity(JubaoAct.class);
                break;
            case R.id.ll_title://返回键
                // Goes through the overridden finish, so leaving by the title also posts the
                // refresh event.
                finish();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Posted on every finish, so listeners for REFRESH_EMAIL reload after the user leaves this
        // screen.
        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL));
    }

    /**
     * Sends one picked image as a type "4" reply. It needs camera, read storage and write storage
     * all granted; if any one is missing, it asks the user before requesting them. The first
     * selected path is uploaded, and the first returned path is passed to insertGroupMessage.
     */
    public void upPhoto() {
        //判断是否已经赋予权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //如果有权限
            mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<String> photos, boolean isCamera) {
                    // An empty selection does nothing, so no progress dialog is shown.
                    if (!photos.isEmpty()) {
                        // upload image
                        showPd();
                        uploadImageSingle(photos.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                List<SuperBean> list = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                if (!list.isEmpty()) {
                                    // The progress dialog is hidden on every outcome: a non-empty
                                    // result, an empty result, or a failed request.
                                    hidePd();
                                    if (!list.isEmpty()) {
                                        insertGroupMessage("4", list.get(0).getPath());
                                    } else {
                                        mDataManager.showToast("上传失败");
                                    }
                                } else {
                                    hidePd();
                                    mDataManager.showToast("上传失败");
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                hidePd();
                            }
                        });
                    }
                }

                @Override
                public void onError() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {

                }
            }, true);
        } else {
            //请求权限
            new android.support.v7.app.AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                    .setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", (dialog, which) -> {
                        getRxPermissions2();
                    }).show();

        }
    }

    /**
     * Requests the three permissions together. RxPermissions emits true only when all of them are
     * granted; otherwise nothing happens. On success it runs the same pick, upload and send path
     * as upLoadPhoto's granted branch.
     */
    public void getRxPermissions2() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<String> photos, boolean isCamera) {
                                if (!photos.isEmpty()) {
                                    // upload image
                                    showPd();
                                    uploadImageSingle(photos.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            super.onSuccess(jsonObject);
                                            List<SuperBean> list = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                            // Here the progress dialog is hidden before the result
                                            // is checked, so both the send branch and the failure
                                            // toast run without it.
                                            hidePd();
                                            if (!list.isEmpty()) {
                                                insertGroupMessage("4", list.get(0).getPath());
                                            } else {
                                                mDataManager.showToast("上传失败");
                                            }
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            super.onFail(message);
                                            hidePd();
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        }, true);
                    }
                });

    }

    public void send() {
        // Every path returns false, so the key event is never consumed and the EditText still
        // handles Enter itself.
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN sends once per key press rather than also on release.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//回车
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        //防快速点击
                        if (mDataManager.isFastClick()) {
                            return false;
                        }
                        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                            mDataManager.showToast("请输入消息内容");
                            return false;
                        }
                        // Text replies use type "1". The keyboard is hidden right after the
                        // request is started, without waiting for the response.
                        insertGroupMessage("1", etContent.getText().toString());
                        KeyboardUtils.hideSoftInput(etContent);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sends a reply of the given type. Rules: nothing is sent in admin mode, and the content
     * must be non-blank. Nothing is sent while dataList is empty,
     * because the reply is tied to the id of its last element.
     */
    public void insertGroupMessage(String type, String content) {

        if (isAdmin) {
            mDataManager.showToast("不能给管理员发消息");
            return;
        }

        if (ZStringUtil.isBlank(content)) {
            mDataManager.showToast("请输入消息内容");
            return;
        }
        if (dataList.isEmpty()) {
            return;
        }
        Map<String, String> map = new HashMap();
        // Example: with three loaded messages, the reply is sent against the id of the one at
        // index 2.
        map.put("id", dataList.get(dataList.size() - 1).getId());
        map.put("content", content);
        map.put("ly_type", type);

        // When the stored admin-scan flag is set and its id is non-blank, the request also carries
        // that id as gly_hyid.
        if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN") && !ZStringUtil.isBlank(mDataManager.readTempData("IS_ADMIN_SCAN_ID"))) {
            //管理员查看会员的聊天消息时附带管理员id
            map.put("gly_hyid", mDataManager.readTempData("IS_ADMIN_SCAN_ID"));
        }
        LogUtils.e("danliao", new Gson().toJson(map));

        mModel.request(apiService.requestEmailreply(
                map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The input is cleared only on success, so a failed send keeps the typed text.
                etContent.setText("");
                if (!TextUtil.isEmpty(jsonObject.getString("object"))) {
                    SendBean sendBean = new Gson().fromJson(jsonObject.getString("object"), SendBean.class);
                    // A non-empty status from the server is shown as a dialog whose confirm button
                    // opens the VIP screen with an empty bundle.
                    if (!TextUtil.isEmpty(sendBean.getStatus())) {
                        new UIAlertDialog(context).builder().setMsg(sendBean.getStatus()).setNegativeButton("取消", null).setPositiveButton("确定", view -> {
                            Bundle bundle = new Bundle();
                            mDataManager.gotoActivity(VipAct.class, bundle);
                        }).show();
                    }
                }
                // Reloads the thread and signals other listeners. If the keyboard is still
                // visible, this reload returns early and the next timer tick fetches the list.
                requestEmailList(true);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL));
                mDataManager.toggleOffInputSoft(etContent);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        }, 2);
    }
}

/*
 * Shows a one-to-one conversation with the member whose id is held in id_2, and lets the viewer
 * send text and images. The partner's profile is loaded into bean, which sending depends on, and
 * that success triggers the first message fetch. A CountDownTimer then re-fetches the whole
 * conversation every five seconds into dataList, which the adapter displays. insertGroupMessage is
 * the single send path, both for typed text (type "1") and for uploaded images (type "4"). When
 * the screen is opened with from set to the admin label, messages are still fetched but every send
 * is refused.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.cyreto.compass.jiaoyou.view.TopLayoutManager;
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

/**
 * 聊天
 */
public class EmailDetailAct2 extends BaseAppActivity {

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
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.ivNavLeft)
    ImageView ivNavLeft;

    /**
     * Holds the whole conversation as last fetched. It is handed to the adapter once and refilled
     * in place on each fetch.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    private EmailDetailAdapter adapter;
    /**
     * Polls the conversation. It is created and started in initializeVariate and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * True when the intent's from extra equals the admin label. In that case the partner profile
     * is never requested and sending is refused.
     */
    private boolean isAdmin;
    /**
     * Partner profile from requestUserDetail. It stays null until that call succeeds, and
     * insertGroupMessage sends nothing while it is null.
     */
    private UserBean bean;
    /**
     * Empty until requestUserInfo succeeds. It is handed to the template popup and updated after a
     * template edit.
     */
    private UserBean beanMine = new UserBean();
    /**
     * Id of a message to scroll to on the first non-empty fetch.
     */
    private String gift_id;
    /**
     * Set by the first non-empty fetch, so the scroll to gift_id happens only once.
     */
    private boolean isFirst;
    /**
     * Written by the scroll listener and by each fetch, and passed to requestEmailList on every
     * timer tick.
     */
    private boolean isBottom;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_email_detail2, 1};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate and treats every bound view as required, so the layout
        // with all those ids must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeVariate() {
        // gift_id is read only inside this check, so an intent without from leaves it null and no
        // message is scrolled to.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            // isAdmin is set only when from equals the admin label exactly; a blank or any other
            // value leaves it false.
            if (!ZStringUtil.isBlank(from) && from.equals("管理员")) {
                isAdmin = true;
            }
            gift_id = getIntent().getStringExtra("gift_id");
        }

        // 86400000 ms is 24 hours, ticking every 5000 ms, so the conversation is re-fetched every
        // five seconds for up to 17280 ticks. onFinish does nothing, so polling stops after a day.
        timer = new CountDownTimer(86400000L, 5000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestEmailList(isBottom);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                    // Example: with 20 messages, a last visible position of 19 gives true. With an
                    // empty list, size minus one is -1, which matches RecyclerView.NO_POSITION
                    // when nothing is visible, so the result is also true.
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

    @Override
    protected void initializeNavigation() {
        setTitleName("消息详情");
    }

    @Override
    protected void initializeView() {
        // The adapter receives dataList and etContent. requestEmailList refills dataList and calls
        // notifyDataSetChanged rather than building a new adapter.
        adapter = new EmailDetailAdapter(dataList, etContent);
        rvRecycler.setLayoutManager(new TopLayoutManager(activity));
        rvRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        HashMap<String, String> map = new HashMap<>();
        // Admin mode shows the fixed label, hides both badges and skips requestUserDetail. bean
        // therefore stays null, and messages are fetched only by the timer.
        if (isAdmin) {
            mDataManager.setValueToView(tvName, "管理员");
            mDataManager.setViewVisibility(ivYan, false);
            mDataManager.setViewVisibility(ivVip, false);
        } else {

            map.put("tj_hyid", id_2);
            mModel.request(apiService.requestUserDetail(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    // bean is set here before requestEmailList(true) below, so in normal mode the
                    // first explicit fetch waits until the partner is known.
                    bean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                    mDataManager.setValueToView(tvName, bean.getLcname(), "游客");
                    uploadPageName("单聊详情" + bean.getLcname());
                    // The eye badge shows only when isvcation is "1" or "2"; a blank or any other
                    // value hides it.
                    if (!ZStringUtil.isBlank(bean.getIsvcation()) && (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2"))) {
                        mDataManager.setViewVisibility(ivYan, true);
                    } else {
                        mDataManager.setViewVisibility(ivYan, false);
                    }

                    // The VIP badge shows when is_fw is "1". Otherwise a flag of 20, 25, 30 or 35
                    // shows it, and any other flag hides it. Example: is_fw "0" with flag "30"
                    // shows the badge.
                    if (!ZStringUtil.isBlank(bean.getIs_fw()) && (bean.getIs_fw().equals("1"))) {
                        mDataManager.setViewVisibility(ivVip, true);
                    } else {
                        if (!ZStringUtil.isBlank(bean.getFlag()) && (
                                bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") ||
                                        bean.getFlag().equals("20"))) {
                            mDataManager.setViewVisibility(ivVip, true);
                        } else {
                            mDataManager.setViewVisibility(ivVip, false);
                        }

                    }


                    requestEmailList(true);
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            }, 3);

        }

        // 我的信息
        map = new HashMap<>();
        // Requests the viewer's own profile with an empty map. This runs in both modes and does
        // not wait for the partner profile.
        mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                beanMine = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                // A blank moban1 leaves tvMoban with whatever text it already has.
                if (!ZStringUtil.isBlank(beanMine.getMoban1())) {
                    mDataManager.setValueToView(tvMoban, beanMine.getMoban1());
                }

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
        // Installs the Enter-key send handler. It needs no loaded data, because insertGroupMessage
        // checks bean itself.
        send();

    }

    private void requestEmailList(boolean isBottomL) {
        // Returns without a request while the soft keyboard is shown, so timer ticks during typing
        // fetch nothing.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("fromid", id_2);
        // Asks for page 1 with a limit of 500, so the conversation comes back as a single page of
        // at most 500 entries.
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.requestEmailDetail(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // A response that arrives after unbind finds rvRecycler null and is dropped before
                // any view is touched.
                if (rvRecycler == null) {
                    return;
                }
                if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    List<SuperBean> dataListL = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);

                    // isBottom becomes true only when the fetched count differs from what is
                    // shown. Example: 10 shown and 11 fetched gives true; 10 and 10 gives false.
                    if (dataList.size() == dataListL.size()) {
                        isBottom = false;
                    } else {
                        isBottom = true;
                    }
                    // Refilling in place keeps the same list object that the adapter was built
                    // with.
                    dataList.clear();
                    dataList.addAll(dataListL);
                    adapter.notifyDataSetChanged();

                    if (isBottom) {
                        Observable.timer(1000l, TimeUnit.MICROSECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnCompleted(() -> {
                                })
                                .subscribe();
                    }


                    // Runs once per activity. The first non-empty result scrolls the message whose
                    // id equals gift_id to the top with offset 0 and turns stack-from-end off. If
                    // no id matches, the loop ends without scrolling and later fetches do not
                    // retry.
                    if (!isFirst) {
                        isFirst = true;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getId().equals(gift_id)) {
                                TopLayoutManager layoutManager = (TopLayoutManager) rvRecycler.getLayoutManager();
                                layoutManager.scrollToPositionWithOffset(i, 0);
                                layoutManager.setStackFromEnd(false);
                                LogUtils.e("isFirst-------------" + i);


                                break;
                            }
                        }


                    }


                }
            }


            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

        });

    }


    /**
     * Dispatches every bound click by view id; an id with no case here falls through and nothing
     * happens.
     */
    @OnClick({R.id.ll_title, R.id.tvUse, R.id.tvEdit, R.id.tvSubmit, R.id.ivMore, R.id.ivJia, R.id.ivBiaoqing})
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();

        switch (view.getId()) {
            case R.id.ll_title:
                // Finishing also posts the refresh event from the finish override.
                finish();
                break;
            case R.id.tvUse:
                // Copies the displayed template text into the input; it is not sent until Enter is
                // pressed.
                etContent.setText(mDataManager.getValueFromView(tvMoban));
                break;

            case R.id.tvEdit:
                // The popup receives beanMine, which is an empty UserBean until requestUserInfo
                // succeeds. The first string the popup returns becomes the new moban1.
                PopupWindowManager.getInstance(activity).showMoban(tvEdit, beanMine, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override

                    public void onPopupWindowClick(String position, String[] strings) {
                        Map<String, String> map = new HashMap<>();

                        map.put("moban1", strings[0]);

                        mModel.request(apiService.requestMobanEdit(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                mDataManager.showToast("修改成功");
                                // tvMoban and beanMine change only after the server accepts the
                                // edit, so a failed request leaves the old template both on screen
                                // and in the next popup.
                                tvMoban.setText(strings[0]);
                                beanMine.setMoban1(strings[0]);
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        }, 2);


                    }
                });
                break;
            case R.id.ivMore:
                // Opens JubaoAct only when both appUtils checks pass, the login check first and
                // then the VIP check.
                if (appUtils.doLoginJudge(this)) {
                    if (appUtils.doSampleVipJudge(this)) {
                        gotoActivity(JubaoAct.class);
                    }
                }
                break;

            case R.id.ivJia:

                upPhoto();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the five-second polling; otherwise ticks would keep requesting for up
        // to a day after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Every exit through finish, including the title tap, posts REFRESH_EMAIL so that EventBus
        // subscribers of that tag are notified.
        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL));
    }

    public void upPhoto() {

        // All three permissions must already be granted to go straight to the picker. If any is
        // missing, a dialog is shown, and its confirm button calls getRxPermissions2.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<String> photos, boolean isTakePhoto) {
                    // Single selection is requested and only the first path is uploaded; an empty
                    // result does nothing.
                    if (!photos.isEmpty()) {

                        showPd();
                        uploadImageSingle(photos.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);

                                List<SuperBean> lists = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                // The progress indicator is hidden before branching, so it closes
                                // on both outcomes; onFail hides it too.
                                hidePd();
                                if (!lists.isEmpty()) {
                                    if (!lists.isEmpty()) {
                                        // Type 4 sends the uploaded path, and insertGroupMessage
                                        // skips its empty-input check for this type.
                                        insertGroupMessage("4", lists.get(0).getPath());
                                    } else {
                                        mDataManager.showToast("上传失败");
                                    }
                                } else {
                                    mDataManager.showToast("上传失败");
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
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

            new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                    .setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", (dialog, which) -> getRxPermissions2())
                    .show();


        }
    }


    /**
     * Requests the three permissions at runtime. When the request reports granted, it runs the
     * same pick, upload and send flow as upPhoto; a refusal does nothing further.
     */
    public void getRxPermissions2() {
        new RxPermissions(activity)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(granted -> {
                    if (granted) {
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<String> photos, boolean isTakePhoto) {
                                if (!photos.isEmpty()) {
                                    showPd();
                                    uploadImageSingle(photos.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            super.onSuccess(jsonObject);

                                            List<SuperBean> lists = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                            hidePd();
                                            if (!lists.isEmpty()) {
                                                insertGroupMessage("4", lists.get(0).getPath());
                                            } else {
                                                mDataManager.showToast("上传失败");
                                            }
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            super.onFail(error);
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


    //发送
    public void send() {
        // setOnKeyListener replaces any earlier key listener on etContent, so calling send again
        // does not stack handlers.
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // isFastClick drops an Enter that arrives too soon after the previous one. The
                    // ACTION_DOWN check above keeps the matching key-up from sending a second
                    // time.
                    if (mDataManager.isFastClick()) {
                        return false;
                    }

                    if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                        mDataManager.showToast("请输入消息内容");
                        return false;
                    }

                    //发送代码
                    insertGroupMessage("1", etContent.getText().toString());
                    KeyboardUtils.hideSoftInput(etContent);
                }
                // Returning false leaves every key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

    }


    /**
     * 发送消息
     */
    public void insertGroupMessage(String type, String contentText) {
        // The guards run in order. Admin mode shows a toast, a missing partner profile returns
        // silently, and a partner id that appUtils.isMine accepts shows a dialog. For any type but
        // 4, a blank input shows a toast.
        if (isAdmin) {
            mDataManager.showToast("不能给管理员发消息");
            return;
        }
        if (bean == null) {
            return;
        }
        if (appUtils.isMine(bean.getHyid())) {
            new UIAlertDialog(activity).builder().setMsg("不能给自己发消息").setPositiveButton("知道了", v -> {
            }).show();
            return;
        }
        if (!TextUtils.equals("4", type) && ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
            mDataManager.showToast("请输入消息内容");
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("b_hyid", bean.getHyid());
        map.put("b_lcname", bean.getLcname());
        map.put("ly_type", type);
        map.put("content", contentText);
        // When the temp flag IS_ADMIN_SCAN is true and IS_ADMIN_SCAN_ID is not blank, that id is
        // added as gly_hyid.
        if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN") && !ZStringUtil.isBlank(mDataManager.readTempData("IS_ADMIN_SCAN_ID"))) {
            map.put("gly_hyid", mDataManager.readTempData("IS_ADMIN_SCAN_ID"));
        }
        LogUtils.e("danliao", new Gson().toJson(map));
        mModel.request(apiService.requestEmailAdd(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The input is cleared only on success, so a failed send keeps the typed text.
                etContent.setText("");
                if (!TextUtil.isEmpty(jsonObject.getString("object"))) {
                    // This local SendBean named bean hides the bean field inside this block.
                    SendBean bean = new Gson().fromJson(jsonObject.getString("object"), SendBean.class);
                    // A non-empty status is shown in a dialog whose confirm button opens VipAct
                    // with an empty bundle. The refresh below still runs either way.
                    if (!TextUtil.isEmpty(bean.getStatus())) {
                        new UIAlertDialog(context).builder().setMsg(bean.getStatus())
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", v -> {
                                    Bundle bundle = new Bundle();
                                    mDataManager.gotoActivity(VipAct.class, bundle);
                                }).show();
                    }
                }
                // requestEmailList does nothing while the soft keyboard is visible, and the
                // keyboard is hidden only after this call. If the keyboard is still up, the new
                // message appears on the next timer tick instead.
                requestEmailList(true);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL));
                mDataManager.toggleOffInputSoft(etContent);

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        }, 2);

    }


}

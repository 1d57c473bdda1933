/*
 * Shows a one-to-one message thread with another member and sends text and image messages to them.
 * loadDataFromServer fetches the peer's profile into bean, which is skipped for the administrator
 * thread, fills the name and badge icons, then loads the thread; it also fetches the user's own
 * profile into beanMine for the reply template and installs the Enter-key sender. A CountDownTimer
 * started in initializeVariate reloads the thread about once a second until onDestroy cancels it.
 * Every send goes through insertGroupMessage, which on success reloads the list and posts
 * REFRESH_EMAIL. isBottom decides whether a reload scrolls down, while isSend and the
 * keyboard-height checks decide when the paste bar llzhantie shows.
 */
package com.cyreto.compass.jiaoyou.ui.email;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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

public class EmailDetailAct extends BaseAppActivity {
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
    @Bind(R.id.ivID)
    ImageView ivID;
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
    @Bind(R.id.llzhantie)
    LinearLayout llzhantie;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_email_detail, 1};
    }

    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place on
     * each reload rather than reassigned.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    private EmailDetailAdapter adapter;
    /**
     * Stays null until requestUserDetail succeeds, and insertGroupMessage refuses to send while it
     * is null.
     */
    private UserBean bean;
    /**
     * Starts as an empty UserBean so the template popup has an object to read before the own
     * profile arrives; it is then replaced by the parsed profile.
     */
    private UserBean beanMine = new UserBean();
    private String fromName;
    private String toId;
    private String toName;
    private boolean isAdmin;
    private CountDownTimer timer;
    /**
     * Written by the scroll listener and overwritten by every successful reload in
     * requestEmailList; when a reload leaves it true, the view scrolls to the end.
     */
    private boolean isBottom;
    /**
     * Set by an Enter key event and cleared by any other key or any text change; while it is true,
     * a click on the input hides the paste bar instead of toggling it.
     */
    private boolean isSend;

    @Override
    protected void initializeVariate() {
        // The administrator thread is recognised only by this exact from value; it later skips the
        // peer profile request and blocks sending.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            if (!ZStringUtil.isBlank(from) && from.equals("管理员")) {
                isAdmin = true;
            }
        }
        toId = getIntent().getStringExtra("toId");
        fromName = getIntent().getStringExtra("fromName");
        toName = getIntent().getStringExtra("toName");
        // 24*60*60*1000 = 86,400,000 ms with a 1,000 ms interval gives a thread reload roughly
        // every second for a day; onFinish does nothing, so polling simply stops after that unless
        // onDestroy cancels it first.
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestEmailList(isBottom);
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
        // Nested scrolling is off, so the list passes no scroll deltas to a nested-scrolling
        // parent; jumping to the latest message is done with scrollView.fullScroll in
        // requestEmailList.
        rvRecycler.setNestedScrollingEnabled(false);

        rvRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Runs only on scroll-state changes, not on every pixel scrolled. Example:
                    // with 20 messages, a last visible position of 19 sets isBottom true and 17
                    // sets it false; with an empty list size()-1 is -1, which equals the
                    // NO_POSITION result, so isBottom becomes true.
                    isBottom = lastVisibleItemPosition == dataList.size() - 1;
                    LogUtils.e("dangqin "+isBottom+"dfgfd"+lastVisibleItemPosition);
                }
            }
        });
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("消息详情");
    }

    /**
     * Reports the window as covered whenever the visible frame's bottom differs from the decor
     * view's height at all, unlike the one-third threshold used by the listeners in
     * initializeView.
     */
    public boolean isShowing() {
        int decorHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return decorHeight - r.bottom != 0;
    }

    @Override
    protected void initializeView() {
        adapter = new EmailDetailAdapter(dataList, etContent);
        rvRecycler.setLayoutManager(new LinearLayoutManager(activity));
        rvRecycler.setAdapter(adapter);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing hides the paste bar; clearing the text leaves its visibility as it was.
                if (!TextUtils.isEmpty(s.toString())) {
                    llzhantie.setVisibility(View.INVISIBLE);
                }
                // Any text change clears isSend, including the setText("") after a successful
                // send, so the next click on the input toggles the paste bar again.
                isSend = false;
            }
        });

        etContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                        LogUtils.e("TAG", r.bottom + "#" + screenHeight);
                        // Counts the keyboard as open when the visible frame ends more than a
                        // third of the root height above the bottom. Example: a root of 1920 px
                        // with r.bottom 1100 gives 820 > 640, so it is open; r.bottom 1800 gives
                        // 120, so it is closed. When it is closed the paste bar is hidden, so the
                        // bar only stays up alongside the keyboard.
                        boolean keyboardShown = screenHeight - r.bottom > screenHeight / 3;
                        if (keyboardShown) {
                            LogUtils.e("keyCode555--");
                        } else {
                            llzhantie.setVisibility(View.INVISIBLE);
                        }
                    }
                });

        // Tapping the input toggles the paste bar only while the keyboard is open; right after an
        // Enter send it is hidden instead.
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rect r = new Rect();
                //r将Rect初始化为当前应用窗口的可视区域。这块区域就是各种软键盘出现后应用窗口的可视区域
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                LogUtils.e("keyCode4444--" + isSend);
                boolean keyboardShown = screenHeight - r.bottom > screenHeight / 3;
                if (isSend) {
                    llzhantie.setVisibility(View.INVISIBLE);

                } else if (keyboardShown) {
                    //软键盘已被弹出
                    if (llzhantie.getVisibility() == View.VISIBLE) {
                        LogUtils.e("keyCode1111--" + isSend);
                        llzhantie.setVisibility(View.INVISIBLE);
                    } else {
                        LogUtils.e("keyCode2222--" + isSend);
                        llzhantie.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // For the administrator thread the label is fixed and the badges are hidden; bean is never
        // fetched, and insertGroupMessage stops at its isAdmin check anyway.
        if (isAdmin) {
            mDataManager.setValueToView(tvName, "管理员");
            mDataManager.setViewVisibility(ivYan, false);
            mDataManager.setViewVisibility(ivVip, false);
        } else {
            Map<String, String> map = new HashMap<>();
            // The peer lookup is keyed by id_2. The first explicit thread load is chained after
            // this profile arrives, while the timer's one-second reloads run independently of it.
            map.put("tj_hyid", id_2);
            mModel.request(apiService.requestUserDetail(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    bean = JSON.parseObject(response.getString("object"), UserBean.class);
                    mDataManager.setValueToView(tvName, bean.getLcname(), "游客");
                    uploadPageName("单聊详情" + bean.getLcname());
                    // ivYan shows for isvcation "1" or "2"; a blank or any other value hides it.
                    if (!ZStringUtil.isBlank(bean.getIsvcation()) && (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2"))) {
                        mDataManager.setViewVisibility(ivYan, true);
                    } else {
                        mDataManager.setViewVisibility(ivYan, false);
                    }
                    if (!ZStringUtil.isBlank(bean.getIsAuth()) && bean.getIsAuth().equals("1")) {
                        mDataManager.setViewVisibility(ivID, true);
                    } else {
                        mDataManager.setViewVisibility(ivID, false);
                    }
                    // ivVip shows when is_fw is "1", and otherwise when flag is one of "20", "25",
                    // "30" or "35"; for example is_fw "0" with flag "30" still shows it, while
                    // flag "10" hides it.
                    if (!ZStringUtil.isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
                        mDataManager.setViewVisibility(ivVip, true);
                    } else if (!ZStringUtil.isBlank(bean.getFlag()) && (bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") || bean.getFlag().equals("20"))) {
                        mDataManager.setViewVisibility(ivVip, true);
                    } else {
                        mDataManager.setViewVisibility(ivVip, false);
                    }
                    requestEmailList(true);
                }

                @Override
                public void onFail(String errMsg) {
                    super.onFail(errMsg);
                }
            }, 3);
        }
        Map<String, String> map = new HashMap<>();
        // Own profile, loaded in parallel. beanMine is empty until this returns, and the template
        // popup opened from tvEdit is given beanMine.
        mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                beanMine = JSON.parseObject(response.getString("object"), UserBean.class);

                if (!ZStringUtil.isBlank(beanMine.getMoban1())) {
                    mDataManager.setValueToView(tvMoban, beanMine.getMoban1());
                }

            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });
        // Only installs the Enter-key listener on etContent; nothing is sent here.
        send();
    }

    /**
     * Reloads the whole thread with id_2 as fromid, asking for up to 500 messages on page 1, and
     * replaces dataList with the result. It is called by the timer every second, after the peer
     * profile loads, and after each send.
     */
    private void requestEmailList(boolean isBottom) {
        Map<String, String> map = new HashMap<>();
        map.put("fromid", id_2);
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.requestEmailDetail(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // A response may arrive after the views are cleared; a null rvRecycler ends the
                // callback before any view is touched.
                if (null == rvRecycler) {
                    return;
                }
                // A blank object leaves the current list and scroll state untouched.
                if (!ZStringUtil.isBlank(response.getString("object"))) {
                    // Uses the message count as the change test: the same count means nothing new
                    // and no scroll, while a different count scrolls. Example: 10 shown and 11
                    // returned sets isBottom true; 10 and 10 sets it false, so the once-a-second
                    // polling does not keep pulling the view down.
                    if (dataList.size() == JSONArray.parseArray(response.getString("object"), SuperBean.class).size()) {
                        EmailDetailAct.this.isBottom = false;
                    } else {
                        EmailDetailAct.this.isBottom = true;
                    }
                    dataList.clear();
                    dataList.addAll(JSONArray.parseArray(response.getString("object"), SuperBean.class));
                    adapter.notifyDataSetChanged();
                    if (EmailDetailAct.this.isBottom) {
                        // The scroll runs on the main thread one second after the data change, so
                        // it happens after the list has had time to lay out the new rows.
                        Observable.timer(1 * 1000, TimeUnit.MILLISECONDS).
                                observeOn(AndroidSchedulers.mainThread()).
                                doOnCompleted(() -> scrollView.fullScroll(View.FOCUS_DOWN)).subscribe();
                    }
                    // Keeps the cursor in the input while the keyboard is already up, so a reload
                    // does not take focus away during typing.
                    if (KeyboardUtils.isSoftInputVisible(EmailDetailAct.this)) {
                        etContent.requestFocus();
                        etContent.setFocusable(true);
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        });
    }

    @OnClick({R.id.ivBiaoqing, R.id.ivJia, R.id.tvUse, R.id.tvEdit, R.id.tvSubmit, R.id.ivMore, R.id.llzhantie, R.id.ll_title})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            // Pastes clipboard text onto the end of the input; when there is no clipboard text,
            // the bar is still hidden and nothing else happens.
            case R.id.llzhantie:
                llzhantie.setVisibility(View.INVISIBLE);
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence clip = cmb.getText();
                if (clip == null) {
                    break;
                }
                etContent.setText(etContent.getText().toString() + clip.toString());
                // Places the cursor where the pasted text begins. Existing "ab" plus a clip of
                // "cde" gives "abcde" of length 5, so the selection is 5 - 3 = 2, just before "c".
                etContent.setSelection(etContent.getText().toString().length() - clip.toString().length());
                break;
            case R.id.ivJia:
                upPhoto();
                break;
            case R.id.tvEdit:
                // The popup is anchored to tvEdit and given beanMine; its first returned value
                // becomes the new template text moban1.
                PopupWindowManager.getInstance(activity).showMoban(tvEdit, beanMine, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String type, String[] datas) {
                        Map<String, String> map = new HashMap<>();
                        map.put("moban1", datas[0]);
                        mModel.request(apiService.requestMobanEdit(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                mDataManager.showToast("修改成功");
                                // The label and beanMine change only after the server accepts the
                                // edit, so a failed request leaves the old template in both
                                // places.
                                tvMoban.setText(datas[0]);
                                beanMine.setMoban1(datas[0]);
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                            }
                        }, 2);
                    }
                });
                break;
            case R.id.tvUse:
                // Replaces the input with the template text shown in tvMoban rather than appending
                // it.
                etContent.setText(mDataManager.getValueFromView(tvMoban));
                break;
            case R.id.ivMore:
                // If either check returns false, the method returns before the report screen
                // opens.
                if (!appUtils.doLoginJudge(this)) {
                    return;
                } else if (!appUtils.doSampleVipJudge(this)) {
                    return;
                }
                gotoActivity(JubaoAct.class);
                break;
            case R.id.ll_title:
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

    /**
     * Because the event is posted from finish, REFRESH_EMAIL goes out on every exit that calls
     * finish, including the ll_title tap.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL));
    }

    /**
     * 上传图片
     */
    public void upPhoto() {
        // The picker opens directly only when all three permissions are already granted; if any
        // one is missing, the dialog's confirm button starts the runtime request in
        // getRxPermissions2, and cancel does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(activity)
                    .setTitle("")
                    .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")
                    .setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确认", (dialog, which) -> {
                        getRxPermissions2();
                    })
                    .show();

        } else {

            mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                @Override
                public void onSuccess(List<String> data, boolean isCamera) {
                    // An empty selection does nothing and shows no progress dialog; otherwise only
                    // the first path is uploaded.
                    if (!data.isEmpty()) {
                        showPd();
                        uploadImageSingle(data.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                List<SuperBean> list = JSONArray.parseArray(response.getString("object"), SuperBean.class);
                                // Every branch of the upload result hides the progress dialog. A
                                // returned path is sent as a type "4" message, and an empty list
                                // shows a failure toast.
                                if (!list.isEmpty()) {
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
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                hidePd();
                            }
                        });
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            }, true);
        }

    }

    /**
     * Requests the camera and storage permissions at runtime, then runs the same single-photo
     * picker and upload flow as upPhoto.
     */
    public void getRxPermissions2() {
        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(granted -> {
                    // RxPermissions emits true only when every requested permission is granted; on
                    // false nothing happens and no message is shown.
                    if (granted) {
                        mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                            @Override
                            public void onSuccess(List<String> data, boolean isCamera) {
                                if (!data.isEmpty()) {
                                    showPd();
                                    uploadImageSingle(data.get(0), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            super.onSuccess(response);
                                            List<SuperBean> list = JSONArray.parseArray(response.getString("object"), SuperBean.class);
                                            // Hidden before the list is checked, so the dialog
                                            // closes on both a returned path and an empty result.
                                            hidePd();
                                            if (!list.isEmpty()) {
                                                insertGroupMessage("4", list.get(0).getPath());
                                            } else {
                                                mDataManager.showToast("上传失败");
                                            }
                                        }

                                        @Override
                                        public void onFail(String errMsg) {
                                            super.onFail(errMsg);
                                            hidePd();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        }, true);
                    }
                });
    }

    /**
     * Installs the key listener that sends the input as a text message on Enter; it is called
     * once, from loadDataFromServer.
     */
    public void send() {
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press sends, so one press sends one
                // message; the other half only marks isSend.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // When isFastClick reports true, this press is dropped without sending.
                    if (mDataManager.isFastClick()) {
                        return false;
                    }
                    // Blank input shows a toast and sends nothing; insertGroupMessage repeats this
                    // check for text messages.
                    if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                        mDataManager.showToast("请输入消息内容");
                        return false;
                    }
                    insertGroupMessage("1", etContent.getText().toString());
                    LogUtils.e("keyCode888--");
                    isSend = true;
                } else if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() != KeyEvent.ACTION_DOWN) {
                    LogUtils.e("keyCode999--");
                    isSend = true;
                } else {
                    isSend = false;
                    LogUtils.e("keyCode3333--");
                }
                // Always returns false, so the EditText still receives every key, Enter included.
                return false;
            }
        });
    }

    /**
     * Sends one message to the peer in bean; type "1" carries text and "4" an uploaded image path.
     * The checks run in order: administrator thread, missing peer profile, own profile, then blank
     * input for non-image types, and the first one that fails stops the send.
     */
    public void insertGroupMessage(String type, String value) {
        if (isAdmin) {
            mDataManager.showToast("不能给管理员发消息");
            return;
        }
        // bean is still null before the peer profile loads, so a send at that point is dropped
        // without any message.
        if (bean == null) {
            return;
        }
        if (appUtils.isMine(bean.getHyid())) {
            new UIAlertDialog(activity).builder()
                    .setMsg("不能给自己发消息")
                    .setPositiveButton("知道了", view12 -> {

                    }).show();
            return;
        }
        // Image messages skip this check because their content is the uploaded path; text messages
        // are checked against the input field rather than against value.
        if (!TextUtils.equals("4", type)) {
            if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                mDataManager.showToast("请输入消息内容");
                return;
            }

        }
        Map<String, String> map = new HashMap<>();
        map.put("b_hyid", bean.getHyid());
        map.put("b_lcname", bean.getLcname());
        map.put("ly_type", type);
        map.put("content", value);
        // gly_hyid is added only when the IS_ADMIN_SCAN flag is set and its stored id is
        // non-blank.
        if (mDataManager.readBooleanTempData("IS_ADMIN_SCAN") && !ZStringUtil.isBlank(mDataManager.readTempData("IS_ADMIN_SCAN_ID"))) {
            map.put("gly_hyid", mDataManager.readTempData("IS_ADMIN_SCAN_ID"));
        }
        LogUtils.e("danliao", new Gson().toJson(map));
        mModel.request(apiService.requestEmailAdd(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Clearing the input also fires afterTextChanged, which resets isSend.
                etContent.setText("");
                if (!TextUtil.isEmpty(response.getString("object"))) {
                    SendBean sendBean = new Gson().fromJson(response.getString("object"), SendBean.class);
                    // A non-empty status from the server is shown in a dialog whose confirm button
                    // opens VipAct; the list reload and refresh event below run either way.
                    if (!TextUtil.isEmpty(sendBean.getStatus())) {
                        new UIAlertDialog(context).builder()
                                .setMsg(sendBean.getStatus())
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", view12 -> {
                                    Bundle bnd=new Bundle();

                                    mDataManager.gotoActivity(VipAct.class,bnd);

                                }).show();

                    }

                }
                // Reloads at once instead of waiting for the timer's next tick, then tells other
                // listeners the thread changed.
                requestEmailList(true);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_EMAIL));
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }
        }, 2);


    }
}

/*
 * Shows one group's message thread, lets the user send text or an uploaded image to it, and keeps
 * the list fresh by polling. Setup reads the group id, group name and member id from the intent,
 * starts a one-second CountDownTimer that re-queries messages, and wires the keyboard and
 * paste-popup listeners. loadDataFromServer then loads the member's group info, and its success
 * enables the more button and runs the first message query. The isBottom flag is shared by the
 * scroll listener, the poller and each query result to decide whether to jump to the newest
 * message. The isSend flag is shared by the Enter-key listener, the text watcher and the input's
 * click handler to decide whether the paste popup may appear.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.EmailGroupDetailAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.QunzuchengyuanBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.state.QunzushehziAct;
import com.cyreto.compass.jiaoyou.ui.state.QunzushehziqunyuanAct;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;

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

public class EmailGroupDetailAct extends BaseAppActivity {

    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.ivBiaoqing)
    ImageView ivBiaoqing;
    @Bind(R.id.ivJia)
    ImageView ivJia;
    @Bind(R.id.tvMoban)
    TextView tvMoban;
    @Bind(R.id.tvUse)
    TextView tvUse;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.ivNavLeft2)
    ImageView ivNavLeft2;
    @Bind(R.id.tvEdit)
    TextView tvEdit;
    @Bind(R.id.llzhantie)
    LinearLayout llzhantie;
    /**
     * Backing list shared with the adapter. Each successful query clears it and refills it in
     * place, so the adapter keeps the same list reference.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    private EmailGroupDetailAdapter adapter;
    /**
     * True when the last message is, or should be, in view. The scroll listener and each query
     * result set it, and the poller reads it on every tick.
     */
    private boolean isBottom;
    private CountDownTimer timer;
    /**
     * Set once from the "from" extra. When true, onViewClicked answers every tap with a toast and
     * does nothing else.
     */
    private boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and click handlers through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_email_group_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        // The extra is optional; without it, isAdmin stays false.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            if (!ZStringUtil.isBlank(from) && from.equals("管理员")) {
                isAdmin = true;
            }
        }
        // Stays disabled until queryGroupUserinfoMain succeeds. This keeps the settings screens
        // from opening before guGroupStatus has been loaded.
        ivMore.setEnabled(false);
        // Registered here and unregistered in onDestroy. onMessageEvent receives EventFinish
        // events only while this registration is active.
        EventBus.getDefault().register(this);
        groupName = getIntent().getStringExtra("groupName");
        hyid = getIntent().getStringExtra("hyid");
        groupId = getIntent().getStringExtra("groupId");
        // Polls the message list every 1000 ms for up to 24*60*60*1000 = 86,400,000 ms, which is
        // at most 86,400 ticks. onFinish is empty, so polling simply stops after a day. onDestroy
        // cancels the timer.
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                queryGroupMessage(isBottom);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        // Nested scrolling is turned off so the enclosing NestedScrollView does the scrolling.
        // That is why the jump to the newest message uses scrollView.fullScroll rather than
        // scrolling the RecyclerView.
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                if (layoutManager2 instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManager2;
                    layoutManager.findFirstVisibleItemPosition();
                    // isBottom becomes true only when the last visible row is the final item. For
                    // example, with 20 messages it needs lastItemPosition to be 19.
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    isBottom = lastItemPosition == dataList.size() - 1;
                    LogUtils.e("dangqin " + isBottom + "dfgfd" + lastItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The back arrow closes the screen, and finish() also posts the refresh event.
        ivNavLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("消息详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initializeView() {
        // The adapter gets the input field as well as the shared list.
        adapter = new EmailGroupDetailAdapter(dataList, etContent);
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
                                                 // Any non-empty text hides the paste popup. Every
                                                 // edit also clears isSend, so the next tap on the
                                                 // field is allowed to show the popup again.
                                                 if (!TextUtils.isEmpty(s.toString())) {
                                                     llzhantie.setVisibility(View.INVISIBLE);
                                                 }
                                                 isSend = false;
                                             }
                                         }

        );
        // Runs on every layout pass. The keyboard counts as shown when the part of the window
        // hidden below the visible frame is more than a third of the root height. For example,
        // root height 1920 and visible bottom 1100 give 820 > 640, so it is shown. When it is not
        // shown, the paste popup is hidden.
        etContent.getViewTreeObserver().

                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //可见区域
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().

                                getWindowVisibleDisplayFrame(r);
                        int screenHeight = activity.getWindow().getDecorView().

                                getRootView().

                                        getHeight();
                        //键盘若弹出高度
                        int keyboardHeight = screenHeight - r.bottom;
                        LogUtils.e("TAG", r.bottom + "#" + screenHeight);
                        boolean isKeyboardShowing = keyboardHeight > screenHeight / 3;
                        if (isKeyboardShowing) {
                            LogUtils.e("keyCode555--");
                        } else {
                            llzhantie.setVisibility(View.INVISIBLE);
                        }
                    }
                });
        // Tapping the field toggles the paste popup, but only while the keyboard is up (by the
        // same one-third test) and no message was just sent with Enter. After such a send, isSend
        // forces the popup to stay hidden.
        etContent.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //可见区域
                        Rect r = new Rect();
                        activity.getWindow().getDecorView().

                                getWindowVisibleDisplayFrame(r);
                        int screenHeight = activity.getWindow().getDecorView().

                                getRootView().

                                        getHeight();
                        //键盘若弹出高度
                        LogUtils.e("keyCode4444--" + isSend);
                        int keyboardHeight = screenHeight - r.bottom;
                        boolean isKeyboardShowing = keyboardHeight > screenHeight / 3;
                        if (isSend) {
                            llzhantie.setVisibility(View.INVISIBLE);
                        } else {
                            if (isKeyboardShowing) {
                                if (llzhantie.getVisibility() == View.VISIBLE) {
                                    LogUtils.e("keyCode1111--" + isSend);
                                    llzhantie.setVisibility(View.INVISIBLE);
                                } else {
                                    LogUtils.e("keyCode2222--" + isSend);
                                    llzhantie.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Holds the template text that the tvEdit popup edits. It is handed to the popup and updated
     * after each successful save.
     */
    private UserBean beanMine = new UserBean();
    private UserBean bean;
    private String groupName;
    private String hyid;
    private String groupId;
    /**
     * Set by the Enter-key listener in send() and cleared by text edits. It is read when the input
     * is tapped.
     */
    private boolean isSend;

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // The header shows the group name from the intent, and both badge icons are hidden.
        mDataManager.setValueToView(tvName, groupName);
        uploadPageName("群交流页" + groupName);
        mDataManager.setViewVisibility(ivYan, false);
        mDataManager.setViewVisibility(ivVip, false);
        Map<String, String> map = new HashMap<>();
        // Loads the member's group info first; its success enables ivMore and runs the first
        // message query. send() only installs the Enter-key listener and makes no request.
        queryGroupUserinfoMain();
        send();

    }

    /**
     * Fetches page 1 with a limit of 500 messages for groupId and replaces the whole shown list
     * with the result.
     */
    private void queryGroupMessage(boolean isBottom) {
        Map<String, String> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("messageGroupId", groupId);
        map.put("limit", "500");
        map.put("page", "1");
        mModel.request(apiService.queryGroupMessage(map)

                , new ZnzHttpListener() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        // Returns early when the bound view is null, so a late response does not
                        // touch a screen that has no views.
                        if (rvRecycler == null) {
                            return;
                        }
                        // An empty "object" leaves the current list unchanged.
                        if (ZStringUtil.isBlank(jsonObject.getString("object"))) {

                        } else {
                            List<SuperBean

                                    > list = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                            // A change in message count is treated as new content. For example,
                            // holding 10 and receiving 12 sets isBottom true and scrolls down
                            // after a second. Equal counts set it false, so a poll with no new
                            // messages does not pull the user back to the bottom.
                            if (dataList.size() == list.size()) {
                                EmailGroupDetailAct.this.isBottom = false;
                            } else {
                                EmailGroupDetailAct.this.isBottom = true;
                            }
                            dataList.clear();
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                            if (EmailGroupDetailAct.this.isBottom) {
                                // The scroll waits one second on the main thread, which leaves
                                // time after notifyDataSetChanged for the new rows to lay out.
                                // FOCUS_DOWN then reaches the last message.
                                Observable.timer(1000, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnCompleted(() -> {
                                            EmailGroupDetailAct.this.isBottom = true;
                                            LogUtils.e("qunzi--" + rvRecycler.getAdapter().

                                                    getItemCount());
                                            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                                        }).

                                        subscribe();
                            }

                            // If the keyboard is open, focus goes back to the input after the list
                            // refresh.
                            if (KeyboardUtils.isSoftInputVisible(EmailGroupDetailAct.this)) {
                                etContent.requestFocus();
                                etContent.setFocusable(true);
                            }
                        }

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                }

        );
    }

    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;

    /**
     * Handles taps on all eight bound views. The isAdmin check comes first, so on an admin-opened
     * screen every one of these taps only shows a toast.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.ivBiaoqing, R.id.ivJia, R.id.tvUse, R.id.tvSubmit, R.id.tvEdit, R.id.ivMore, R.id.ivNavLeft2, R.id.llzhantie})
    public void onViewClicked(View view) {
        LogUtils.e("点击了" + view.getId());
        if (isAdmin) {
            mDataManager.showToast("不能给管理员发消息");
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        switch (view.getId()) {
            case R.id.ivBiaoqing:
                break;
            case R.id.ivJia:
                upPhoto();
                break;
            case R.id.tvUse:
                // Copies the current template text into the input, replacing whatever was typed.
                etContent.setText(mDataManager.getValueFromView(tvMoban));
                break;
            case R.id.ivMore:
                // Both the login check and the VIP check must pass before the group is fetched and
                // a settings screen opened.
                if (!appUtils.doLoginJudge(EmailGroupDetailAct.this))
                    return;
                if (!appUtils.doSampleVipJudge(EmailGroupDetailAct.this)) {
                    return;
                }
                queryFriendGroupById();
                break;
            case R.id.tvEdit:
                // The popup returns the edited template in values[0], which is saved to the
                // server. Only on success is it shown in tvMoban and stored in beanMine, which is
                // what the popup receives the next time.
                PopupWindowManager.getInstance(activity).showMoban(tvEdit, beanMine, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String method, String[] values) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("moban1", values[0]);
                        mModel.request(apiService.requestMobanEdit(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                mDataManager.showToast("修改成功");
                                tvMoban.setText(values[0]);
                                beanMine.setMoban1(values[0]);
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
                if (!appUtils.doLoginJudge(EmailGroupDetailAct.this))
                    return;
                // Blank input is refused with a toast. Otherwise the raw, untrimmed text is sent
                // as message type "0".
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                    mDataManager.showToast("请输入消息内容");
                    return;
                }
                insertGroupMessage("0", etContent.getText().toString());
                break;
            case R.id.ivNavLeft2:
                finish();
                break;

            case R.id.llzhantie:
                llzhantie.setVisibility(View.INVISIBLE);
                // Appends the clipboard text to the end of the input and puts the cursor where the
                // pasted text begins. For example, "ab" plus clip "xyz" becomes "abxyz", and the
                // cursor lands at 5 - 3 = 2.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence clip = cmb.getText();
                // an empty clipboard has nothing to paste
                if (clip != null) {
                    etContent.setText(etContent.getText().toString() + clip.toString());
                    etContent.setSelection(etContent.getText().toString().length() - clip.toString().length());
                }
                break;
        }
    }

    /**
     * Re-reads the group before opening its settings. If status_code is "99999", it stops and
     * shows the server's msg as a toast. Otherwise guGroupStatus picks the screen: "1" or "2"
     * opens QunzushehziAct, and anything else, null included, opens QunzushehziqunyuanAct.
     */
    private void queryFriendGroupById() {
        Map map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        mModel.request(apiService.queryFriendGroupById(hyid, groupId)

                , new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        if (TextUtils.equals("99999", jsonObject.getString("status_code"))) {
                            mDataManager.showToast(jsonObject.getString("msg"));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("hyid", hyid);
                        bundle.putString("groupId", groupId);
                        bundle.putString("groupStatus", guGroupStatus);
                        if (!(TextUtils.equals(guGroupStatus, "1") || TextUtils.equals(guGroupStatus, "2"))) {
                            gotoActivity(QunzushehziqunyuanAct.class, bundle);
                        } else {
                            gotoActivity(QunzushehziAct

                                    .class, bundle);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                }

        );
    }

    /**
     * Filled by queryGroupUserinfoMain and null until then. ivMore stays disabled until that call
     * succeeds.
     */
    private String guGroupStatus;

    /**
     * Parses this member's group record with Gson and stores its status. It then enables ivMore
     * and starts the first message query with isBottom true.
     */
    private void queryGroupUserinfoMain() {
        Map map = new HashMap<>();
        map.put("hyid", hyid);
        map.put("groupId", groupId);
        mModel.request(apiService.queryGroupUserinfoMain(hyid, groupId), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                ivMore.setEnabled(true);
                String str = jsonObject.getString("object");
                QunzuchengyuanBean bean = new Gson().fromJson(str, QunzuchengyuanBean.class);
                guGroupStatus = bean.getGuGroupStatus();
                queryGroupMessage(true);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }
        });
    }

    /**
     * Stops the poller and unregisters from EventBus. The isRegistered check prevents an
     * unregister call when this object is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Posts one message with the user's stored id, names and avatar. Callers pass "0" with typed
     * text and "4" with an uploaded image's path. On success it clears the input, reloads the list
     * and posts REFRESH_EMAIL so other subscribers can reload.
     */
    public void insertGroupMessage(String messageType, String messageContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("lcname", mDataManager.readTempData("NICK_NAME"));
        map.put("name", mDataManager.readTempData("USER_NAME"));
        map.put("txphoto", mDataManager.readTempData("HEAD_IMAGE"));

        map.put("messageGroupId", groupId);
        map.put("messageGroupName", groupName);
        map.put("messageContent", messageContent);
        map.put("messageType", messageType);

        LogUtils.e("insertGroupMessage" + new Gson().

                toJson(map));

        mModel.request(apiService.insertGroupMessage(map)

                , new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        etContent.setText("");
                        queryGroupMessage(true);
                        EventBus.getDefault().post(new EventRefresh<Object>(EventTags.REFRESH_EMAIL));
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Closes the progress dialog that the image flow opens before uploading.
                        hidePd();
                        super.onFail(errorMsg);
                    }
                }, 2);
    }

    /**
     * Every exit through finish, including the one triggered by the delete event, posts
     * REFRESH_EMAIL.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EventRefresh<Object>(EventTags.REFRESH_EMAIL));

    }

    /**
     * A "delete" event closes this screen, and an "update" event renames the header. event.type
     * must not be null here, because the first test calls equals on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish event) {
        if (event.type.equals("delete")) {
            finish();
        } else if ("update".equals(event.type)) {
            tvName.setText(event.name);
        }
    }

    /**
     * Opens the single-photo picker only when camera and both storage permissions are already
     * granted. Otherwise a dialog explains why they are needed, and its confirm button requests
     * them through getRxPermissions2. The chosen photo is uploaded, and the first returned path is
     * sent as a type "4" message.
     */
    public void upPhoto() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&

                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&

                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mDataManager.openPhotoSelectSingle(activity, new

                    IPhotoSelectCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(List<String> photos, boolean isCamera) {
                            // An empty selection does nothing, and only the first photo is used.
                            if (!

                                    photos.isEmpty()) {
                                showPd();
                                uploadImageSingle(photos.get(0), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                        super.onSuccess(jsonObject);
                                        List<SuperBean> list = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                        hidePd();
                                        // An empty upload result shows a failure toast instead of
                                        // sending a message.
                                        if (!list.isEmpty()) {
                                            if (!list.isEmpty()) {
                                                insertGroupMessage("4", list.get(0).getPath());
                                            } else {
                                                mDataManager.showToast("上传失败");
                                            }
                                        } else {
                                            mDataManager.showToast("上传失败");
                                        }

                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        super.onFail(errorMsg);
                                        hidePd();
                                    }
                                }

                                );
                            }
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError() {
                        }

                        @Override
                        public void onFinish() {
                        }
                    }

                    , true);
        } else {
            new AlertDialog.Builder(activity)
                    .

                            setTitle("")

                    .setMessage("该操作需要相册相机权限\n请在设置中打开该应用的权限！")

                    .setCancelable(false)

                    .

                            setNegativeButton("取消", null)

                    .

                            setPositiveButton("确认", (dialog, which) -> getRxPermissions2())

                    .show();
        }
    }

    /**
     * Requests all three permissions together. granted is true only when every one is granted, and
     * then the same pick, upload and send flow as upPhoto runs. A refusal does nothing further.
     */
    public void getRxPermissions2() {
        new RxPermissions(activity)

                .

                        request(

                                Manifest.permission.CAMERA,

                                Manifest.permission.READ_EXTERNAL_STORAGE,

                                Manifest.permission.WRITE_EXTERNAL_STORAGE)

                .subscribe(granted -> {
                    if (granted) {
                        mDataManager.openPhotoSelectSingle(activity, new

                                        IPhotoSelectCallback() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(List<String> photos, boolean isCamera) {
                                                if (!

                                                        photos.isEmpty()) {
                                                    showPd();
                                                    uploadImageSingle(photos.get(0), new ZnzHttpListener() {
                                                        @Override
                                                        public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                                            super.onSuccess(jsonObject);
                                                            List<SuperBean> list = JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class);
                                                            hidePd();
                                                            if (!list.isEmpty()) {
                                                                insertGroupMessage("4", list.get(0).getPath());
                                                            } else {
                                                                mDataManager.showToast("上传失败");
                                                            }

                                                        }

                                                        @Override
                                                        public void onFail(String errorMsg) {
                                                            super.onFail(errorMsg);
                                                            hidePd();
                                                        }
                                                    }

                                                    );
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onError() {
                                            }

                                            @Override
                                            public void onFinish() {
                                            }
                                        }

                                        , true);
                    }
                });
    }

    /**
     * Installs the Enter-key listener. An Enter key-down sends the typed text as type "0", unless
     * isFastClick rejects it or the input is blank. Enter key events set isSend, and any other key
     * clears it. Returning false lets the EditText handle every key as well.
     */
    public void send() {
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A press that isFastClick rejects sends nothing and leaves isSend unchanged.
                    if (mDataManager.isFastClick()) return false;
                    if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                        mDataManager.showToast("请输入消息内容");
                        return false;
                    }
                    insertGroupMessage("0", etContent.getText().toString());
                    LogUtils.e("keyCode888--");
                    isSend = true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
                    LogUtils.e("keyCode999--");
                    isSend = true;
                } else {
                    isSend = false;
                    LogUtils.e("keyCode3333--");
                }
                return false;

            }
        });
    }
}

/*
 * Polling drives the screen: loadDataFromServer makes the first room and chat requests, then the
 * timer repeats them every 5 s. requestMeetDetail stores the reply in bean, redraws both seats
 * through showRoom and then reloads the waiting list, so the list is refreshed only after a good
 * room reply. Each owner action (invite, random pick, removal) asks the server first and then
 * calls requestMeetDetail to redraw from the new state rather than changing the seats locally.
 * isClosed is shared by the replies: once the room is left through requestLeave or found closed,
 * later room replies change nothing, and both paths post REFRESH_MEET before finishing.
 */
package com.cyreto.compass.jiaoyou.ui.meet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.MeetChatAdapter;
import com.cyreto.compass.jiaoyou.adapter.MeetUserAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.MeetBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 会客厅: the room of one owner, the member linked up with the owner (jm_*) and any admin. Picture
 * and sound belong to the call service; this screen shows the two seats, the members waiting to
 * link up and the room chat. The owner invites a waiting member (their card's "连麦", event 274),
 * picks one at random, removes the linked member, or closes the room; the others leave it. Each
 * invitation is also handed to the call service, which tells the member (VideoInviteAct). The
 * "id" extra is the room id; from a profile, "userBean" is the member the owner has invited. The
 * room and chat reload every 5 s.
 */
public class MeetDetailAct extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.ivImageLeft)
    HttpImageView ivImageLeft;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivImageRight)
    HttpImageView ivImageRight;
    @Bind(R.id.tvJmName)
    TextView tvJmName;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.rvUser)
    RecyclerView rvUser;
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.llOwner)
    LinearLayout llOwner;
    @Bind(R.id.tvRadom)
    TextView tvRadom;
    @Bind(R.id.tvTiren)
    TextView tvTiren;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * The room as last loaded; null until the first reply.
     */
    private MeetBean bean;
    /**
     * Member named by the "userBean" extra; the right seat shows them as 邀请中 until the room reply
     * carries a jm_hyid, and doTiren clears it so the seat falls back to 等待连麦.
     */
    private UserBean inviteBean;
    /**
     * The waiting member whose card is open; "连麦" on the card links this member.
     */
    private UserBean popupBean;
    /**
     * userList and chatList are the adapters' backing lists: replies clear and refill them in
     * place, never replace them, so the adapters keep seeing the same objects.
     */
    private List<UserBean> userList = new ArrayList<>();
    private MeetUserAdapter userAdapter;
    private List<SuperBean> chatList = new ArrayList<>();
    private MeetChatAdapter chatAdapter;
    /**
     * Polls the room and chat; cancelled by showClosed and by onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Set once the room is left or seen closed; requestMeetDetail checks it, so a reply still in
     * flight cannot open the closed dialog again or redraw the room.
     */
    private boolean isClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers for the 274 event sent by a waiting member's card; unregistered in onDestroy.
        EventManager.register(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_meet_detail, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("会客厅");
        znzToolBar.setNavRightText("退出");
        // Before the room loads everyone sees 退出; showRoom relabels it 关闭 for the owner, and both
        // texts lead to doExit.
        znzToolBar.setOnNavRightClickListener(view -> doExit());
    }

    @Override
    protected void initializeVariate() {
        if (getIntent().hasExtra("userBean")) {
            inviteBean = (UserBean) getIntent().getSerializableExtra("userBean");
            // The call service rings the invited member at once, before the first room reply
            // arrives.
            TRTCCallingImpl.sharedInstance(this).call(inviteBean.getHyid());
        }
        // Ticks every 5 s for at most 24 h, that is 86,400,000 / 5,000 = 17,280 ticks; onFinish
        // does nothing, so polling simply stops after a day.
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 5 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestMeetDetail();
                requestChatList(false);
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @Override
    protected void initializeView() {
        userAdapter = new MeetUserAdapter(userList);
        rvUser.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvUser.setAdapter(userAdapter);
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Remembered so that the 274 event from the card's 连麦 button knows whom to invite; it
            // keeps the last card opened even after the list reloads.
            popupBean = userList.get(position);
            PopupWindowManager.getInstance(activity).showMeetUser(rvUser, popupBean, null);
        });
        chatAdapter = new MeetChatAdapter(chatList);
        rvRecycler.setLayoutManager(new LinearLayoutManager(activity));
        rvRecycler.setAdapter(chatAdapter);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("会客厅");
        // An admin also tells the server it has entered; the reply is not used.
        if (appUtils.isAdmin()) {
            mModel.request(apiService.requestAdminEnter(roomParams()), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }
        requestMeetDetail();
        // true scrolls to the newest line on the first load; timer ticks pass false.
        requestChatList(true);
    }

    /**
     * Builds a new map on each call, so callers can add their own keys without changing another
     * request's parameters.
     */
    private Map<String, String> roomParams() {
        Map<String, String> map = new HashMap<>();
        map.put("video_home_id", id_2);
        return map;
    }

    private boolean isOwner() {
        // False until the first room reply, so owner-only checks refuse while bean is still null.
        return bean != null && appUtils.isMine(bean.getHyid());
    }

    /**
     * A blank reply means the owner has closed the room. A member who is neither the owner, an
     * admin nor the linked member any more has been removed.
     */
    private void requestMeetDetail() {
        mModel.request(apiService.requestMeetDetail(roomParams()), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // tvName is null once the views are unbound, so a reply arriving after the screen
                // is gone stops here.
                if (isClosed || tvName == null) {
                    return;
                }
                if (ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    // showClosed cancels polling and sets isClosed, so this dialog appears only
                    // once.
                    showClosed("房主已经关闭了会客厅！");
                    return;
                }
                bean = JSON.parseObject(jsonObject.getString("object"), MeetBean.class);
                // The check runs on the fresh bean: for example, after the owner removes the
                // linked member, jm_hyid no longer matches them and their next 5 s tick sends them
                // out.
                if (!isOwner() && !appUtils.isAdmin() && !appUtils.isMine(bean.getJm_hyid())) {
                    showClosed("您已离开会客厅！");
                    return;
                }
                showRoom();
                // The waiting list is reloaded only here, after a room reply that passed both
                // checks.
                requestWaitList();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void showRoom() {
        // With no room name, the title is the owner's nickname followed by 的会客厅.
        setTitleName(ZStringUtil.isBlank(bean.getVideo_home_name()) ? bean.getLcname() + "的会客厅" : bean.getVideo_home_name());
        znzToolBar.setNavRightText(isOwner() ? "关闭" : "退出");
        mDataManager.setViewVisibility(llOwner, isOwner());
        ivImageLeft.loadRoundImage(bean.getTxphoto());
        mDataManager.setValueToView(tvName, bean.getLcname());
        // The right seat shows, in order: the linked member from the server, then the pending
        // invite from the extra, then the default picture with 等待连麦.
        if (!ZStringUtil.isBlank(bean.getJm_hyid())) {
            ivImageRight.loadRoundImage(bean.getJm_txphoto());
            mDataManager.setValueToView(tvJmName, bean.getJm_lcname());
        } else if (inviteBean != null) {
            ivImageRight.loadRoundImage(inviteBean.getTxphoto());
            mDataManager.setValueToView(tvJmName, inviteBean.getLcname() + "（邀请中）");
        } else {
            ivImageRight.setImageResource(R.mipmap.default_header);
            tvJmName.setText("等待连麦");
        }
    }

    /**
     * The members who applied to link up with the owner and are waiting.
     */
    private void requestWaitList() {
        mModel.request(apiService.requestWaitList(roomParams()), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (rvUser == null) {
                    return;
                }
                // A blank object empties the list, so the count reads 0人等待.
                userList.clear();
                if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    userList.addAll(JSONArray.parseArray(jsonObject.getString("object"), UserBean.class));
                }
                userAdapter.notifyDataSetChanged();
                mDataManager.setValueToView(tvCount, userList.size() + "人等待");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Replaces the chat with the newest 500 lines. It scrolls to the end when asked, or when new
     * lines came in.
     */
    private void requestChatList(boolean isLastPosition) {
        Map<String, String> map = roomParams();
        map.put("page", "1");
        map.put("limit", "500");
        mModel.request(apiService.requestChatList(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (rvRecycler == null) {
                    return;
                }
                // The old size and the old last line, serialised to JSON, are kept to tell whether
                // anything new arrived, since the list is replaced wholesale.
                int oldSize = chatList.size();
                String oldLast = chatList.isEmpty() ? null : JSON.toJSONString(chatList.get(oldSize - 1));
                chatList.clear();
                if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                    chatList.addAll(JSONArray.parseArray(jsonObject.getString("object"), SuperBean.class));
                }
                chatAdapter.notifyDataSetChanged();
                // Example: 10 lines before and 10 after with the same last line does not scroll,
                // so a reader scrolled up is left in place on each 5 s tick; an 11th line, or a
                // changed last line, scrolls to the end.
                if (!chatList.isEmpty() && (isLastPosition || chatList.size() != oldSize
                        || !JSON.toJSONString(chatList.get(chatList.size() - 1)).equals(oldLast))) {
                    rvRecycler.scrollToPosition(chatList.size() - 1);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @OnClick({R.id.tvSubmit, R.id.tvRadom, R.id.tvTiren})
    public void onViewClicked(View view) {
        // All three buttons do nothing until the room has loaded; isFastClick adds a second guard
        // against double taps on top of the binder's debounce.
        if (mDataManager.isFastClick() || bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvSubmit:
                sendChat();
                break;
            case R.id.tvRadom:
                // AppUtils.canLianmai is shared with doLianmai; each successful invite then calls
                // appUtils.startLianmaiTime.
                if (!AppUtils.canLianmai) {
                    mDataManager.showToast("请稍后发起连麦！");
                    return;
                }
                mModel.request(apiService.requestMeetRandom(roomParams()), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        mDataManager.showToast("已随机邀请一位等待的会员连麦");
                        // The member picked by the server is read from responseObject and rung
                        // through the call service, as doLianmai does for a chosen member.
                        TRTCCallingImpl.sharedInstance(activity).call(responseObject.getString("hyid"));
                        appUtils.startLianmaiTime();
                        requestMeetDetail();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                }, 2);
                break;
            case R.id.tvTiren:
                // Only a linked member on the server side can be removed; a pending invite shown
                // in the seat does not count.
                if (ZStringUtil.isBlank(bean.getJm_hyid())) {
                    mDataManager.showToast("当前没有连麦的会员");
                    return;
                }
                new UIAlertDialog(activity).builder().setMsg("是否将" + bean.getJm_lcname() + "请出会客厅？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", v -> doTiren()).show();
                break;
        }
    }

    private void sendChat() {
        String content = mDataManager.getValueFromView(etContent);
        if (ZStringUtil.isBlank(content)) {
            mDataManager.showToast("请输入内容");
            return;
        }
        Map<String, String> map = roomParams();
        map.put("content", content);
        map.put("type", "1");
        mModel.request(apiService.requestChatAdd(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The input is cleared and the keyboard hidden only after the server accepts the
                // line, so a failed send keeps the text for another try.
                etContent.setText("");
                mDataManager.toggleOffInputSoft(etContent);
                requestChatList(true);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    private void doTiren() {
        Map<String, String> map = roomParams();
        map.put("tr_hyid", bean.getJm_hyid());
        mModel.request(apiService.requestMeetTiren(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("已请出会客厅");
                // Clearing the pending invite keeps the right seat from falling back to that
                // member once the seat is empty.
                inviteBean = null;
                // Posted so screens listening for REFRESH_MEET reload the room's state.
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MEET));
                requestMeetDetail();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * Invites a waiting member to link up; the member answers in VideoInviteAct.
     */
    private void doLianmai(UserBean user) {
        if (!AppUtils.canLianmai) {
            mDataManager.showToast("请稍后发起连麦！");
            return;
        }
        Map<String, String> map = roomParams();
        // lm_hyid names the member to link up; the call service rings them only after the server
        // accepts.
        map.put("lm_hyid", user.getHyid());
        mModel.request(apiService.requestLianmai(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("已邀请" + user.getLcname() + "连麦");
                TRTCCallingImpl.sharedInstance(activity).call(user.getHyid());
                appUtils.startLianmaiTime();
                requestMeetDetail();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * The owner closes the room for everyone, an admin just leaves, and the linked member leaves
     * the seat.
     */
    private void doExit() {
        // Before the first room reply there is nothing to leave on the server, so the screen just
        // closes.
        if (bean == null) {
            finish();
            return;
        }
        if (isOwner()) {
            new UIAlertDialog(activity).builder().setMsg("关闭后会客厅里的会员都将离开，是否关闭会客厅？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> requestLeave(apiService.requestMeetClose(roomParams()))).show();
        } else if (appUtils.isAdmin()) {
            // An admin leaves without a confirmation dialog.
            requestLeave(apiService.requestAdminExit(roomParams()));
        } else {
            new UIAlertDialog(activity).builder().setMsg("是否退出会客厅？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> requestLeave(apiService.requestMeetCloseByUser(roomParams()))).show();
        }
    }

    private void requestLeave(Observable<ResponseBody> observable) {
        mModel.request(observable, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Set before finish so a room reply still in flight is ignored.
                isClosed = true;
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MEET));
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    private void showClosed(String msg) {
        isClosed = true;
        // Polling stops first; the dialog can only be dismissed through 知道了, which posts
        // REFRESH_MEET and closes the screen.
        timer.cancel();
        new UIAlertDialog(activity).builder().setMsg(msg).setCancelable(false)
                .setPositiveButton("知道了", v -> {
                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MEET));
                    finish();
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through doExit, so leaving by back tells the server just as the toolbar button
        // does, except before the room has loaded.
        doExit();
    }

    /**
     * 274: "连麦" on a waiting member's card. Only the owner can link members up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // popupBean is null until a card has been opened, so a 274 arriving before that is
        // ignored.
        if (event.getFlag() == EventTags.REFRESH_LIANMAI && popupBean != null) {
            if (!isOwner()) {
                mDataManager.showToast("只有房主可以邀请连麦");
                return;
            }
            doLianmai(popupBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so ticks do not keep sending requests for a closed screen.
        if (timer != null) {
            timer.cancel();
        }
        EventManager.unregister(this);
    }
}

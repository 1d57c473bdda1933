package com.cyreto.compass.jiaoyou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppMenuAct;
import com.cyreto.compass.jiaoyou.bean.CityBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.email.EmailTabFrag;
import com.cyreto.compass.jiaoyou.ui.home.HomeFrag;
import com.cyreto.compass.jiaoyou.ui.home.LogoutPopAct;
import com.cyreto.compass.jiaoyou.ui.meet.MeetTabFrag;
import com.cyreto.compass.jiaoyou.ui.mine.MineFrag;
import com.cyreto.compass.jiaoyou.ui.state.StateQunzu2Frag;
import com.cyreto.compass.jiaoyou.ui.state.StateTabFrag;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页: the bottom menu switches between 首页, 群组, 会员动态, 消息 and 我的 in place. The "from"
 * extra picks the first page: none, "group", "state", "message" or "login". Pages are created on
 * first use and then only hidden and shown, so each keeps its state.
 */
public class TabHomeActivity extends BaseAppMenuAct {

    /**
     * True while LogoutPopAct is open for an expired token, so that several failing requests open
     * it only once. LogoutPopAct sets it back to false.
     */
    public static boolean isTokenOut;

    private static final String[] TAB_FROMS = {"", "group", "state", "message", "login"};
    private Fragment[] fragments = new Fragment[TAB_FROMS.length + 1];
    private TextView[] menus;
    private int currentTab = -1;

    /**
     * The forced-logout path: opens LogoutPopAct unless it is already open. DataManager.tokenTimeOut
     * calls it (by name) when the server reports the login token as expired or used elsewhere.
     */
    public static void tokenOut(Context context) {
        if (isTokenOut) {
            return;
        }
        isTokenOut = true;
        Intent intent = new Intent(context, LogoutPopAct.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_tab_home};
    }

    @Override
    protected void initializeNavigation() {
        super.initializeNavigation();
        // The main screen is never closed by a swipe.
        setSwipeBackEnable(false);
        // The menu of BaseAppMenuAct reopens this screen; here the same buttons switch in place.
        menus = new TextView[]{radioButton1, radioButton2, radioButton3, radioButton4, radioButton5};
        for (int i = 0; i < menus.length; i++) {
            final int index = i;
            menus[i].setOnClickListener(view -> {
                if (index == 4 && !appUtils.doLoginJudge(activity)) {
                    return;
                }
                // Tapping 首页 again reloads it.
                if (index == 0 && currentTab == 0) {
                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_HOME));
                    return;
                }
                selectTab(index);
            });
        }
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        selectTab(getTabIndex(from));
        String loginTitle = getIntent().getStringExtra("LoginTitle");
        if (!TextUtils.isEmpty(loginTitle)) {
            new UIAlertDialog(activity).builder()
                    .setMsg(loginTitle).setNegativeButton("取消", null).show();
        }
    }

    /**
     * The city pickers (search, profile, groups) read the cached "CITY_LIST"; it is loaded here
     * when empty, as InfoCompleteAct2 loads it on registration.
     */
    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        if (mDataManager.readDataList("CITY_LIST", CityBean.class).isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("tj_type", "1");
            mModel.request(apiService.requestCityList(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    mDataManager.saveTempData("CITY_LIST", JSONArray.parseArray(jsonObject.getString("object"), CityBean.class));
                }
            });
        }
    }

    private int getTabIndex(String from) {
        for (int i = 1; i < TAB_FROMS.length; i++) {
            if (TAB_FROMS[i].equals(from)) {
                return i;
            }
        }
        return 0;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new StateQunzu2Frag();
            case 2:
                return new StateTabFrag();
            case 3:
                return new EmailTabFrag();
            case 4:
                return new MineFrag();
            case 5:
                return new MeetTabFrag();
            default:
                return new HomeFrag();
        }
    }

    /**
     * Shows page index and hides the current one. HomeFrag stops its marquee in onHiddenChanged.
     */
    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < menus.length; i++) {
            menus[i].setTextColor(mDataManager.getColor(i == index ? R.color.colorPrimary : R.color.text_color));
        }
    }

    @Override
    public void onBackPressed() {
        if (currentTab > 0) {
            selectTab(0);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 256 (posted sticky by HomeFrag's 会员动态 tile) opens 会员动态, 264 opens 我的, and 275 (the back
     * arrow of the other pages) returns to 首页.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(EventRefresh event) {
        switch (event.getFlag()) {
            case EventTags.REFRESH_GO_STATE:
                // Removed once handled, so a later start does not jump to 会员动态 again.
                EventBus.getDefault().removeStickyEvent(event);
                selectTab(2);
                break;
            case EventTags.REFRESH_GO_MEET:
                // Posted sticky by HomeFrag's 会客厅 tile: opens 会客厅 (MeetTabFrag).
                EventBus.getDefault().removeStickyEvent(event);
                selectTab(5);
                break;
            case EventTags.REFRESH_GO_MINE:
                selectTab(4);
                break;
            case EventTags.REFRESH_GO_HOME:
                selectTab(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPayResult(int status) {

    }
}

/*
 * Drives the home screen fragment: two fixed grids of menu shortcuts, three grids of recommended
 * users, a scrolling notice banner and pull-to-refresh. initializeVariate fills the menu lists and
 * initializeView hands them and the three people lists to their adapters. requestUserList then
 * refreshes each grid by clearing and refilling that same shared list in place.
 * loadDataFromServer, run on swipe refresh and on REFRESH_HOME events, refreshes stored user data,
 * reloads the lists and notice, and may offer an app update. Views are bound in onCreateView and
 * unbound in onDestroyView, while event registration spans onCreate to onDestroy.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.MenuAdapter;
import com.cyreto.compass.jiaoyou.adapter.PeopleAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.DictBean;
import com.cyreto.compass.jiaoyou.bean.MenuBean;
import com.cyreto.compass.jiaoyou.bean.ShareImgBean;
import com.cyreto.compass.jiaoyou.bean.UpdateBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.home.about.AboutTabAct;
import com.cyreto.compass.jiaoyou.ui.home.guide.GuideTabAct;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.jiaoyou.ui.home.search.SearchTabAct;
import com.cyreto.compass.jiaoyou.ui.mine.MomentsListAct;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.jiaoyou.utils.ScreenUtil;
import com.cyreto.compass.jiaoyou.utils.UIUtils;
import com.cyreto.compass.jiaoyou.version.VersionUtil;
import com.cyreto.compass.jiaoyou.view.marqueeview.MarqueeView;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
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
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：首页界面
 */
public class HomeFrag extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    //联网状态提示
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;//联网状态提示控件
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;//联网状态显示控件

    @Bind(R.id.rvMenu)
    RecyclerView rvMenu;
    /**
     * Filled in initializeVariate with five shortcuts and handed to menuAdapter in initializeView.
     */
    private MenuAdapter menuAdapter;
    private List<MenuBean> menuBeanList = new ArrayList<>();

    @Bind(R.id.rvMenu2)
    RecyclerView rvMenu2;
    private MenuAdapter menuAdapter2;
    /**
     * Holds the four second-row shortcuts; only the first of them checks login and calls the
     * server before navigating.
     */
    private List<MenuBean> menuBeanList2 = new ArrayList<>();

    @Bind(R.id.llMenu)
    LinearLayout llMenu;
    @Bind(R.id.rvVip)
    RecyclerView rvVip;
    private PeopleAdapter peopleAdapter;
    /**
     * Shared with peopleAdapter. requestUserList clears and refills this same instance rather than
     * replacing it, so the adapter's reference stays current.
     */
    private List<UserBean> peopleList = new ArrayList<>();
    @Bind(R.id.rvVipGirl)
    RecyclerView rvVipGirl;
    private PeopleAdapter peopleGirlAdapter;
    /**
     * Same sharing rule as peopleList, refilled from the request that sends sex "11".
     */
    private List<UserBean> peopleGirlList = new ArrayList<>();
    @Bind(R.id.rvVipBoy)
    RecyclerView rvVipBoy;
    private PeopleAdapter peopleBoyAdapter;
    /**
     * Same sharing rule as peopleList, refilled from the request that sends sex "10".
     */
    private List<UserBean> peopleBoyList = new ArrayList<>();

    @Bind(R.id.llGongao)
    LinearLayout llGongao;
    @Bind(R.id.llGonggao2)
    LinearLayout llGonggao2;
    @Bind(R.id.tvGonggao)
    MarqueeView tvGonggao;
    /**
     * Set only when the notice request returns a non-blank object. Until then a tap on llGonggao2
     * passes null to showGonggao.
     */
    private DictBean beanGonggao;

    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_home, 1};
    }

    /**
     * Each MenuBean carries a label, an icon and its click action. Most actions open an activity
     * directly, while two post a sticky EventRefresh instead.
     */
    @Override
    protected void initializeVariate() {
        menuBeanList.add(new MenuBean("关于我们", R.mipmap.aboutus, v -> {
            gotoActivity(AboutTabAct.class);
        }));
        menuBeanList.add(new MenuBean("查找会员", R.mipmap.search, v -> {
            gotoActivity(SearchTabAct.class);
        }));
        menuBeanList.add(new MenuBean("会员动态", R.mipmap.menu7, v -> {
            // postSticky keeps the latest event of this type in EventBus, so a subscriber that
            // registers after the tap still receives it.
            EventBus.getDefault().postSticky(new EventRefresh(EventTags.REFRESH_GO_STATE));
        }));
        menuBeanList.add(new MenuBean("升级会员", R.mipmap.vip, v -> {
            gotoActivity(VipAct.class);
        }));
        menuBeanList.add(new MenuBean("会客厅", R.mipmap.huiketing, v -> {
            EventBus.getDefault().postSticky(new EventRefresh(EventTags.REFRESH_GO_MEET));
        }));
        menuBeanList2.add(new MenuBean("推荐管理", R.mipmap.tuijianguanli, v -> {
            // Returns early when doLoginJudge gives false, so no user-info request is made.
            if (!appUtils.doLoginJudge(activity)) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // TuijianguanliAct opens only after the fresh user data has been saved. A failed
            // request leaves the screen where it is.
            mModel.request(apiService.requestUserInfo(params), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    UserBean userBean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                    appUtils.saveUserData(userBean);
                    gotoActivity(TuijianguanliAct.class);
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });

        }));
        menuBeanList2.add(new MenuBean("服务指南", R.mipmap.tips, v -> {
            gotoActivity(GuideTabAct.class);
        }));
        menuBeanList2.add(new MenuBean("隐私政策", R.mipmap.yinsi, v -> {
            gotoActivity(QingshangTabAct.class);
        }));
        menuBeanList2.add(new MenuBean("联系客服", R.mipmap.kf, v -> {
            gotoActivity(KefuAct.class);
        }));

    }

    /**
     * The left nav item is hidden, and the right toolbar icon leads, after a login check and a
     * storage permission request, to the share popup.
     */
    @Override
    protected void initializeNavigation() {
        setTitleName("51交友中心");
        setNavLeftGone();
        znzToolBar.setOnIconRightClickListener(v -> {
            if (!appUtils.doLoginJudge(getActivity())) {
                return;
            }
            // requestEach emits one Permission per requested name, so the subscriber below runs
            // once for the write permission and once for the read permission.
            new RxPermissions(activity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> { // will emit 2 Permission objects
                        if (permission.granted) {
                            // `permission.name` is granted !
                            LogUtils.d(permission.name + " is granted.");
                            // Filtering on READ_EXTERNAL_STORAGE limits showShare to one call when
                            // both grants arrive. A grant of the write permission alone never
                            // opens the popup.
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                                showShare();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                    .setCancelable(false)
                                    .setNegativeButton("拒绝", null)
                                    .setPositiveButton("同意",
                                            (dialog, which) -> PermissionUtil.gotoPermission(getActivity()))
                                    .show();
                        }
                    });
        });
    }

    /**
     * Opens the share popup anchored to tvGonggao. The first option text maps to share type "1"
     * and the second to "2"; upScreenImg uses that type to pick shareWeChat or shareWeChatMoment.
     * Any other text matches no case and does nothing.
     */
    public void showShare() {
        PopupWindowManager.getInstance(activity).showShare(tvGonggao, false, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String text, String[] checkInfos) {
                switch (text) {
                    case "微信":
                        // The catch covers takeScreenShot and the synchronous start of the upload;
                        // a failure there shows a retry toast instead of sharing.
                        try {
                            upScreenImg(ScreenUtil.takeScreenShot(getActivity()), "1");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }
                        break;
                    case "微信朋友圈":
                        try {
                            upScreenImg(ScreenUtil.takeScreenShot(getActivity()), "2");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    /**
     * Binds every list to its adapter and to a grid that does not scroll itself, wires the notice
     * tap, then starts loading the lists.
     */
    @Override
    protected void initializeView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(mDataManager.getColor(R.color.colorPrimary));
        menuAdapter = new MenuAdapter(menuBeanList);
        // Both can-scroll checks return false, so this grid never scrolls on its own. With four
        // columns, the five first-row shortcuts lay out as a row of four and a row of one.
        rvMenu.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvMenu.setAdapter(menuAdapter);

        menuAdapter2 = new MenuAdapter(menuBeanList2);
        // The four second-row shortcuts fill exactly one four-column row.
        rvMenu2.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvMenu2.setAdapter(menuAdapter2);

        peopleAdapter = new PeopleAdapter(peopleList);
        // Three columns per row; the row count follows however many users the server returns.
        rvVip.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvVip.setAdapter(peopleAdapter);

        peopleBoyAdapter = new PeopleAdapter(peopleBoyList);
        rvVipBoy.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvVipBoy.setAdapter(peopleBoyAdapter);

        peopleGirlAdapter = new PeopleAdapter(peopleGirlList);
        rvVipGirl.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvVipGirl.setAdapter(peopleGirlAdapter);

        // The tap target is llGonggao2, but the popup is anchored on llGongao and shows the last
        // fetched beanGonggao.
        llGonggao2.setOnClickListener(v -> {

            PopupWindowManager.getInstance(activity).showGonggao(llGongao, beanGonggao, null);

        });

        // Loads the lists now and again 5000 ms later. new Handler() binds to the calling thread's
        // looper, so the second call runs on that same thread.
        requestUserList();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestUserList();
            }
        }, 5000);
    }

    /**
     * Runs four steps in order: page-name upload, a user-info refresh when logged in,
     * requestUserList, and an update check gated by doLoginJudge2 and the fast-click guard.
     */
    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("首页");
        // Only a logged-in session refreshes stored user data. An IsAuth value of "0" also
        // increments clickHomeNumber.
        if (mDataManager.isLogin()) {
            HashMap<String, String> params = new HashMap<>();
            mModel.request(apiService.requestUserInfo(params), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    UserBean userBean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                    appUtils.saveUserData(userBean);
                    if (userBean.getIsAuth().equals("0")) {
                        clickHomeNumber++;
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }

        // Reloads the people grids and the notice. The sex "10" callback inside also ends the
        // swipe-refresh spinner.
        requestUserList();
        if (appUtils.doLoginJudge2(getActivity())) {
            // A call that isFastDoubleClick treats as too soon after the previous one returns here
            // and skips only the update check, since that check is the last step.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", "2");
            mModel.request(apiService.requestUpdate(params), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    UpdateBean bean = JSON.parseObject(jsonObject.getString("object"), UpdateBean.class);
                    // Both sides are compared as integers. Dots are stripped from the server's
                    // version_no, so "1.2.3" becomes 123, which is compared with getVersionCode's
                    // value after stringToInt.
                    if (null != bean && ZStringUtil.stringToInt(bean.getVersion_no().replaceAll("\\.", ""))
                            > ZStringUtil.stringToInt(ZStringUtil.getVersionCode(context))) {
                        // Only a state of "2" shows the dialog; any other state ignores the newer
                        // version.
                        if (bean.getState().equals("2")) {
                            UIAlertDialog dialog = new UIAlertDialog(context)
                                    .builder()
                                    .setMsg(bean.getContent())
                                    .setPositiveButton("确定", v -> {
                                        // The grant branch below runs once per granted permission.
                                        // The isFastDoubleClick check inside it is the only gate
                                        // between those runs and loadNewVersionProgress.
                                        new RxPermissions(activity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .subscribe(permission -> { // will emit 2 Permission objects
                                                    if (permission.granted) {
                                                        // `permission.name` is granted !
                                                        LogUtils.d(permission.name + " is granted.");
                                                        if (UIUtils.isFastDoubleClick()) {
                                                            return;
                                                        }
                                                        // Stored in a static field before
                                                        // loadNewVersionProgress, which itself receives only
                                                        // the download path.
                                                        VersionUtil.activity = getActivity();
                                                        VersionUtil.loadNewVersionProgress(bean.getPath());
                                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                                        // Denied permission without ask never again
                                                        LogUtils.d(permission.name + " is denied. More info should be provided.");
                                                    } else {
                                                        // Denied permission with ask never again
                                                        // Need to go to the settings
                                                        new AlertDialog.Builder(activity)
                                                                .setTitle("")
                                                                .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                                                .setCancelable(false)
                                                                .setNegativeButton("拒绝", null)
                                                                .setPositiveButton("同意",
                                                                        (dialogInterface, which) -> PermissionUtil.gotoPermission(getActivity()))
                                                                .show();
                                                    }
                                                });
                                    });
                            // With is_force_update "2" the dialog is made non-cancellable and gets
                            // no "暂不更新" button. Otherwise it can be dismissed, and that button's
                            // handler does nothing further.
                            if (bean.getIs_force_update().equals("2")) {
                                dialog.setCancelable(false);
                                dialog.setIsCancal(true);
                            } else {
                                dialog.setCancelable(true);
                                dialog.setNegativeButton("暂不更新", v -> {

                                });
                            }
                            dialog.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts four requests one after another. Three callbacks each touch only their own list and
     * adapter; the sex "10" callback also stops the swipe refresh, and the notice callback drives
     * llGongao and tvGonggao.
     */
    private void requestUserList() {
        Map<String, String> params = new HashMap<>();
        params.put("tj_type", "1");
        params.put("os", "0");
        // Sends the app's version name alongside the fixed tj_type and os values.
        params.put("appVersion", ZStringUtil.getVersionName(activity));
        mModel.request(apiService.requestUserList(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Clearing and refilling keeps the instance the adapter was built with, so
                // notifyDataSetChanged and setNewData both see the new contents.
                peopleList.clear();
                peopleList.addAll(JSONArray.parseArray(jsonObject.getString("object"), UserBean.class));
                peopleAdapter.notifyDataSetChanged();
                peopleAdapter.setNewData(peopleList);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

        Map<String, String> params2 = new HashMap<>();
        params2.put("tj_type", "2");
        params2.put("sex", "11");
        mModel.request(apiService.requestUserList(params2), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                peopleGirlList.clear();
                peopleGirlList.addAll(JSONArray.parseArray(jsonObject.getString("object"), UserBean.class));
                peopleGirlAdapter.notifyDataSetChanged();
                peopleGirlAdapter.setNewData(peopleGirlList);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

        Map<String, String> params3 = new HashMap<>();
        params3.put("tj_type", "2");
        params3.put("sex", "10");
        mModel.request(apiService.requestUserList(params3), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // Of the four requests, only this one's success or failure ends the refresh
                // spinner, whether or not the others have finished.
                peopleBoyList.clear();
                peopleBoyList.addAll(JSONArray.parseArray(jsonObject.getString("object"), UserBean.class));
                peopleBoyAdapter.notifyDataSetChanged();
                peopleBoyAdapter.setNewData(peopleBoyList);
                //400毫秒后停止下拉刷新动画
                Observable.timer(400, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> {
                            // The view may have been unbound by the time the 400 ms timer fires,
                            // leaving this field null. In that case nothing is done.
                            if (null == mSwipeRefreshLayout) {
                                return;
                            }
                            mSwipeRefreshLayout.setRefreshing(false);
                        })
                        .subscribe();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure the spinner stops at once, without the 400 ms delay used on success.
                if (null != mSwipeRefreshLayout) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        HashMap<String, String> params4 = new HashMap<>();
        // The notice loads in two stages: this request returns a flag, and only a flag of "1"
        // triggers the request for the notice itself.
        mModel.request(apiService.requestHasGonggao(params4), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                DictBean bean = JSON.parseObject(jsonObject.getString("object"), DictBean.class);
                // A blank or any other value hides llGongao, and no notice request is made.
                if (!ZStringUtil.isBlank(bean.getValue()) && bean.getValue().equals("1")) {
                    mDataManager.setViewVisibility(llGongao, true);
                    HashMap<String, String> params = new HashMap<>();
                    mModel.request(apiService.requestGonggao(params), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            if (!ZStringUtil.isBlank(jsonObject.getString("object"))) {
                                mDataManager.setViewVisibility(llGongao, true);
                                beanGonggao = JSON.parseObject(jsonObject.getString("object"), DictBean.class);
                                List<String> infos = new ArrayList<>();
                                // Adds the same title twice, so infos always holds two identical
                                // entries.
                                for (int i = 0; i < 2; i++) {
                                    infos.add(beanGonggao.getTitle());
                                }
                                // The first successful load starts the marquee with startWithList.
                                // Later loads, for example after a pull-to-refresh, replace the
                                // messages with setMessages.
                                if (!isLoaded) {
                                    tvGonggao.startWithList(infos);
                                    isLoaded = true;
                                } else {
                                    tvGonggao.setMessages(infos);
                                }
                            } else {
                                // A blank object hides the notice area even though the flag said
                                // "1".
                                mDataManager.setViewVisibility(llGongao, false);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    });
                } else {
                    mDataManager.setViewVisibility(llGongao, false);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Marquee flipping follows the fragment's visibility: it runs between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        tvGonggao.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        tvGonggao.stopFlipping();
    }

    /**
     * Set to true by the first notice load that reaches tvGonggao, and never cleared in this
     * class.
     */
    private boolean isLoaded;
    /**
     * Stays false until the first permanently denied contacts result. That first time the settings
     * dialog is skipped; it is shown on later denials.
     */
    private boolean isShow;

    /**
     * A fragment hidden with a transaction's hide gets no onStop, so flipping is paused and
     * resumed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            tvGonggao.stopFlipping();
        } else {
            tvGonggao.startFlipping();
        }
    }

    /**
     * Binds the fields once the base class has inflated the view. Every field use in this class
     * depends on this having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * After this, every bound field is null until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Registration lasts for the whole fragment lifetime, not just the view's, so events can
     * arrive between onDestroyView and the next onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    /**
     * Delivered on the main thread. Only REFRESH_HOME triggers a reload; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_HOME) {
            loadDataFromServer();
        }
    }

    /**
     * Called by the swipe gesture. The spinner is stopped later by the sex "10" callback in
     * requestUserList.
     */
    @Override
    public void onRefresh() {
        loadDataFromServer();
    }

    /**
     * Asks the server about the USER_ID read from temp data. An object value of 1 opens
     * MomentsListAct directly; any other value first shows a consent dialog.
     */
    public void getAddressBook() {
        mModel.request(apiService.getAddressBook(mDataManager.readTempData("USER_ID")), new ZnzHttpListener() {
            // Annotated because this callback may reach getRxPermissions, which carries the same
            // API-level requirement.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                if (1 == (int) jsonObject.get("object")) {
                    gotoActivity(MomentsListAct.class);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("")
                            .setMessage("51交友中心将访问您的联系人，授权\n查看哪些好友在使用51交友中心！")
                            .setCancelable(false)
                            .setNegativeButton("拒绝", null)
                            .setPositiveButton("同意",
                                    (dialog, which) -> {
                                        // Requests the contacts permission only when it is not
                                        // already held. If it is held, the dialog's confirm goes
                                        // straight to MomentsListAct.
                                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            getRxPermissions();
                                        } else {
                                            gotoActivity(MomentsListAct.class);
                                        }
                                    })
                            .show();
                }
            }

            @Override
            public void onFail(String msg) {
                // The toast is shown before the base handler runs, for every failure.
                ToastUtils.showLong("获取过通信录权限失败！");
                super.onFail(msg);
            }
        }, 2);
    }

    /**
     * Runtime permission requests exist only from API 23 (M). Below that this method does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void getRxPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(activity)
                    .requestEach(Manifest.permission.READ_CONTACTS)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Permission permission) {
                            // A single permission is requested, so onNext runs once per request. A
                            // grant opens MomentsListAct immediately.
                            if (permission.granted) {
                                // `permission.name` is granted !
                                LogUtils.d(permission.name + " is granted.");
                                gotoActivity(MomentsListAct.class);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                LogUtils.d(permission.name + " is denied. More info should be provided.");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                LogUtils.d(permission.name + " is denied.");
                                // The dialog is shown only when isShow was already true. isShow is
                                // then set, so the next permanent denial does show it.
                                if (isShow) {
                                    new AlertDialog.Builder(activity)
                                            .setTitle("")
                                            .setMessage("您的联系人权限已被禁止\n请手动设置联系人权限！")
                                            .setCancelable(false)
                                            .setNegativeButton("拒绝", null)
                                            .setPositiveButton("同意",
                                                    (dialog, which) -> PermissionUtil.gotoPermission(getActivity()))
                                            .show();
                                }
                                isShow = true;
                            }
                        }
                    });
        }
    }

    /**
     * Uploads the screenshot at path, takes the first returned ShareImgBean's path, and shares it.
     * The share link is built by appending that path to a fixed query prefix.
     */
    public void upScreenImg(String path, String sharetype) {
        uploadImageSingle(path, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                final List<ShareImgBean> list = JSONArray.parseArray(jsonObject.getString("object"), ShareImgBean.class);
                LogUtils.e("上传成功，图片为" + list.get(0).getPath());
                // Only the exact string "1" picks shareWeChat; any other value, null included,
                // goes to shareWeChatMoment.
                if ("1".equals(sharetype)) {
                    ScreenUtil.shareWeChat("http://api.share.example:8801/jiaoyapi/shareServlet?type=1&" + list.get(0).getPath(), list.get(0).getPath(),
                            getActivity(), "中国资深专业大型婚恋交友平台—18年运营,手机核实,身份验证,方便快捷,找到所需", false, "", "");
                } else {
                    ScreenUtil.shareWeChatMoment("http://api.share.example:8801/jiaoyapi/shareServlet?type=1&" + list.get(0).getPath(), list.get(0).getPath(),
                            getActivity(), "中国资深专业大型婚恋交友平台—18年运营,手机核实,身份验证,方便快捷,找到所需", false, "", "");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
}

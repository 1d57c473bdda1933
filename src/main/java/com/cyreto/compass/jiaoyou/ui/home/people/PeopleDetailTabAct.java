/*
 * Shows another member's profile as a five-tab pager and offers actions on that member.
 * loadDataFromServer fetches the member detail for id_2 into bean, then builds the tabs, the
 * header badges and the follow label. It also preloads the gift list and top-up list used by the
 * popups and refreshes the logged-in user's stored data. onViewClicked dispatches every action
 * button by view id, after login and membership checks, into server requests for following, gifts,
 * friend requests, blocking and a video request flow. bean is shared state that the handlers and
 * EventBus events read; the tvLianmai flow replaces it with a refetched copy.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppPayActivity;
import com.cyreto.compass.jiaoyou.bean.ShareImgBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.jiaoyou.ui.meet.MeetDetailAct;
import com.cyreto.compass.jiaoyou.ui.state.StateListFrag;
import com.cyreto.compass.jiaoyou.utils.AppUtils;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.jiaoyou.utils.ScreenUtil;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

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
 * Extends the pay base activity so the top-up flow in doChongzhi can pass created orders to its
 * pay handlers; onPayResult is empty, so a finished payment changes nothing on this screen.
 */
public class PeopleDetailTabAct extends BaseAppPayActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.ivID)
    ImageView ivID;
    @Bind(R.id.tvFocus)
    TextView tvFocus;
    @Bind(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;
    @Bind(R.id.tvEmail)
    TextView tvEmail;
    @Bind(R.id.tvLianmai)
    TextView tvLianmai;
    @Bind(R.id.tvGift)
    TextView tvGift;
    @Bind(R.id.tvFriend)
    TextView tvFriend;
    @Bind(R.id.tvBlack)
    TextView tvBlack;
    @Bind(R.id.llMenu)
    LinearLayout llMenu;
    /**
     * tabNames and fragmentList are filled together, index for index, in the detail callback; the
     * adapter pairs them by position, and the page indices 3 and 4 used elsewhere depend on this
     * order.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Gift entries for the gift popups; the list stays empty until the gift list request returns,
     * and it is passed to the popups as it stands at that moment.
     */
    private List<SuperBean> dataList = new ArrayList<>();
    /**
     * Top-up items; the same list object is handed to the money popup, and doChongzhi later reads
     * isChecked on its items to decide what to order.
     */
    private List<SuperBean> moneyList = new ArrayList<>();
    /**
     * Detail of the member being shown; it is null until the detail request succeeds. Most click
     * handlers and the REFRESH_FOCUS event read it directly, so they expect it to be loaded.
     */
    UserBean bean;

    @Override
    protected void onPayResult(int status) {

    }

    @Override
    protected int[] getLayoutResource() {
        // The layout resource for this screen is the first entry of the array the base class
        // reads.
        return new int[]{R.layout.act_people_detail, 1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("会员资料");
        // Sharing needs a logged-in user and then both storage permissions, and showShare runs
        // only once both are granted.
        znzToolBar.setOnIconRightClickListener(v -> {
            if (!appUtils.doLoginJudge(activity)) return;
            // requestEach emits one result per permission. reduce keeps the first denied result, or
            // the last one when all are granted, so the branches below run once for the pair.
            new RxPermissions(activity)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .reduce((first, second) -> first.granted ? second : first)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            LogUtils.d(permission.name + " is granted.");
                            showShare();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // Denied permanently: the system will not ask again, so the dialog
                            // offers to open the app's permission settings instead.
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                    .setCancelable(false)
                                    .setNegativeButton("拒绝", null)
                                    .setPositiveButton("同意", (dialog, which) -> PermissionUtil.gotoPermission(PeopleDetailTabAct.this)).show();
                        }
                    });
        });
    }

    /**
     * Shows the share popup anchored at lineNav; the chosen type picks the share target passed to
     * upScreenImg, "1" or "2", and any other type falls through the switch and does nothing.
     */
    private void showShare() {
        PopupWindowManager.getInstance(activity).showShare(lineNav, false, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String type, String[] ids) {
                switch (type) {
                    case "微信":
                        // Taking the screenshot can throw. Any exception there, or while starting
                        // the upload, shows a retry toast instead of crashing.
                        try {
                            upScreenImg(ScreenUtil.takeScreenShot(PeopleDetailTabAct.this), "1");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }
                        break;
                    case "微信朋友圈":
                        try {
                            upScreenImg(ScreenUtil.takeScreenShot(PeopleDetailTabAct.this), "2");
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
     * Uploads the screenshot at imgStr, then builds a share text from bean and hands both to a
     * ScreenUtil share helper. The upload runs before bean is checked, so sharing before the
     * detail loads uploads the image but only shows a toast.
     */
    public void upScreenImg(String imgStr, String type) {
        uploadImageSingle(imgStr, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                super.onSuccess(responseObject);
                // The upload response holds a JSON array under "object", and only the first
                // entry's path is used, both in the link and as the picture.
                List<ShareImgBean> imgs = JSONArray.parseArray(responseObject.getString("object"), ShareImgBean.class);
                LogUtils.e("上传成功，图片为" + imgs.get(0).getPath());
                if (bean == null) {
                    mDataManager.showToast("正在获取会员资料");
                    return;
                }
                String sex;
                // Sex code "10" selects the first label; every other value, null included, selects
                // the second, because the literal is the receiver of equals.
                if ("10".equals(bean.getSex())) {
                    sex = "男";
                } else {
                    sex = "女";
                }
                // Joins nickname, sex, age, getS1, getS2 and getJyly into one sentence; through
                // string concatenation any null part appears as the text "null".
                String se2 = bean.getLcname() + "会员资料:" + sex + "," + bean.getAge() + "岁," + bean.getS1() + bean.getS2() + "。留言：" + bean.getJyly() + "。";
                // Both branches build the same link from the uploaded path and differ only in the
                // helper called: type "1" uses shareWeChat, anything else shareWeChatMoment.
                if ("1".equals(type)) {//微信
                    String linkUrl = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&" + imgs.get(0).getPath();
                    String picUrl = imgs.get(0).getPath();
                    ScreenUtil.shareWeChat(linkUrl, picUrl, PeopleDetailTabAct.this, se2, false, id_2, bean.getTxphoto());

                } else {
                    String linkUrl = "http://api.share.example:8801/jiaoyapi/shareServlet?type=1&" + imgs.get(0).getPath();
                    String picUrl = imgs.get(0).getPath();
                    ScreenUtil.shareWeChatMoment(linkUrl, picUrl, PeopleDetailTabAct.this, se2, false, id_2, bean.getTxphoto());
                }
            }

            @Override
            public void onFail(String resultInfo) {
                super.onFail(resultInfo);
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        Map<String, String> params = new HashMap<>();
        // id_2 is the member id sent as tj_hyid; the share helpers and the tvLianmai refetch reuse
        // the same id.
        params.put("tj_hyid", id_2);
        mModel.request(apiService.requestUserDetail(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                super.onSuccess(responseObject);
                // An empty "object" means there is nothing to show, so the screen closes instead
                // of building empty tabs.
                if (ZStringUtil.isBlank(responseObject.getString("object"))) {
                    finish();
                    return;
                }
                bean = JSON.parseObject(responseObject.getString("object"), UserBean.class);
                // If is_lh is "1", a non-cancelable dialog is shown whose only button finishes the
                // screen, and no tabs are built.
                if (!ZStringUtil.isBlank(bean.getIs_lh()) && bean.getIs_lh().equals("1")) {
                    new UIAlertDialog(activity).builder().setMsg("该会员已将您拉黑！")
                            .setCancelable(false)
                            .setPositiveButton("知道了", view -> finish()).show();
                    return;
                }
                // The tab lists are only appended to, never cleared, so this block expects to run
                // once per activity instance.
                tabNames.add("资料");
                // The second tab's title embeds bean.getImg() in parentheses; for example, a value
                // of 12 gives the label followed by (12).
                tabNames.add("影集(" + bean.getImg() + ")");
                tabNames.add("动态");
                tabNames.add("联系方式");
                tabNames.add("备注");
                fragmentList.add(IntroFrag.newInstance(bean));
                fragmentList.add(PhotoFrag.newInstance(bean));
                fragmentList.add(StateListFrag.newInstance("用户详情", bean.getHyid(), bean.getLcname()));
                fragmentList.add(ContantFrag.newInstance(bean, id_2));
                fragmentList.add(RemarkListFrag.newInstance(bean));
                commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
                commonTabLayout.setupWithViewPager(commonViewPager);
                // The limit equals the page count, 5, so every fragment stays alive and switching
                // tabs never recreates one.
                commonViewPager.setOffscreenPageLimit(fragmentList.size());
                commonViewPager.setCanScroll(false);
                // llUserInfo starts hidden because page 0 is selected first; onPageSelected later
                // hides it only on page 0.
                mDataManager.setViewVisibility(llUserInfo, false);
                // The page listener is attached only further down, so these jumps do not go
                // through onPageSelected. That is why the remarks and contact cases set llUserInfo
                // visible by hand.
                if (!ZStringUtil.isBlank(from) && from.equals("交往记录")) {
                    commonViewPager.setCurrentItem(4);
                    mDataManager.setViewVisibility(llUserInfo, true);
                }
                if (!ZStringUtil.isBlank(from) && from.equals("交友币记录")) {
                    commonViewPager.setCurrentItem(3);
                    mDataManager.setViewVisibility(llUserInfo, true);
                }
                // Uploads the name of the first tab's page here, because the listener added below
                // sees only later page changes.
                uploadPageName2(bean.getLcname() + "的基本信息", bean.getHyid() + "");
                commonViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Every page change posts REFRESH_GO_COMMENT_CLOSE. This activity receives
                        // it in onMessageEvent and shows llMenu again unless the profile is the
                        // viewer's own.
                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_COMMENT_CLOSE));
                        //上传统计
                        if (position == 0) {
                            mDataManager.setViewVisibility(llUserInfo, false);
                        } else {
                            mDataManager.setViewVisibility(llUserInfo, true);
                        }
                        // Positions follow the order in which the tabs were added. Position 2
                        // reports through uploadPageName without the member id; every other
                        // position also sends getHyid.
                        switch (position) {
                            case 0:
                                //会员资料
                                uploadPageName2(bean.getLcname() + "的基本信息", bean.getHyid() + "");
                                break;
                            case 1:
                                //会员影集
                                uploadPageName2(bean.getLcname() + "的影集", bean.getHyid() + "");
                                break;
                            case 2:
                                //动态
                                uploadPageName(bean.getLcname() + "的动态列表");
                                break;
                            case 3:
                                //联系方式
                                uploadPageName2(bean.getLcname() + "的联系方式", bean.getHyid() + "");
                                break;
                            case 4:
                                //备注列表
                                uploadPageName2(bean.getLcname() + "的交往备注", bean.getHyid() + "");
                                break;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // llMenu is hidden when the shown member is the logged-in user, so the action
                // buttons inside it are not offered on one's own profile.
                mDataManager.setViewVisibility(llMenu, !appUtils.isMine(bean.getHyid()));
                // is_gz "1" shows the unfollow label; a blank or any other value shows the follow
                // label. The same rule is applied again in onMessageEvent.
                if (!ZStringUtil.isBlank(bean.getIs_gz()) && bean.getIs_gz().equals("1")) {
                    tvFocus.setText("取消关注");
                } else {
                    tvFocus.setText("关注");
                }
                mDataManager.setValueToView(tvName, bean.getLcname(), "简易会员");
                // ivYan is visible only for getIsvcation values "1" or "2"; a blank or any other
                // value hides it.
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
                // ivVip is visible when is_fw is "1", or otherwise when flag is one of "20", "25",
                // "30" or "35"; any other combination hides it.
                if (!ZStringUtil.isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
                    mDataManager.setViewVisibility(ivVip, true);
                } else {
                    if (!ZStringUtil.isBlank(bean.getFlag()) && (bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") || bean.getFlag().equals("20"))) {
                        mDataManager.setViewVisibility(ivVip, true);
                    } else {
                        mDataManager.setViewVisibility(ivVip, false);
                    }
                }
            }

            @Override
            public void onFail(String resultInfo) {
                super.onFail(resultInfo);
                // A failed detail request closes the screen, since every tab and action depends on
                // bean.
                finish();
            }
        },3);
        Map<String, String> datas = new HashMap<>();
        // Both lists are fetched as a single page of at most 500 entries, and no later pages are
        // requested.
        datas.put("limit", "500");
        datas.put("page", "1");
        mModel.request(apiService.requestGiftList(datas), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                super.onSuccess(responseObject);
                // Clearing first makes a repeated load replace the gifts instead of appending to
                // them.
                dataList.clear();
                dataList.addAll(JSONArray.parseArray(responseObject.getString("object"), SuperBean.class));
            }

            @Override
            public void onFail(String resultInfo) {
                super.onFail(resultInfo);
            }
        });
        Map<String, String> maps = new HashMap<>();
        maps.put("limit", "500");
        maps.put("page", "1");
        mModel.request(apiService.requestMoneyList(maps), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject responseObject) {
                super.onSuccess(responseObject);
                moneyList.clear();
                moneyList.addAll(JSONArray.parseArray(responseObject.getString("object"), SuperBean.class));
            }

            @Override
            public void onFail(String resultInfo) {
                super.onFail(resultInfo);
            }
        });
        // Refreshes the logged-in user's stored data and is skipped for guests; the result is only
        // saved through appUtils and not shown here.
        if (mDataManager.isLogin()) {
            Map<String, String> datass = new HashMap<>();
            mModel.request(apiService.requestUserInfo(datass), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject responseObject) {
                    super.onSuccess(responseObject);
                    UserBean obj = JSON.parseObject(responseObject.getString("object"), UserBean.class);
                    appUtils.saveUserData(obj);
                }

                @Override
                public void onFail(String resultInfo) {
                    super.onFail(resultInfo);
                }
            });
        }
    }

    /**
     * Single handler for all seven action buttons, reached through the binder's click listeners.
     * Each action first needs doLoginJudge and then doSampleVipJudge to pass; if either fails, the
     * method returns with no request. Every branch except tvLianmai and tvPhone reads bean
     * immediately.
     */
    @OnClick({R.id.tvFocus, R.id.tvEmail, R.id.tvLianmai, R.id.tvGift, R.id.tvFriend, R.id.tvBlack, R.id.tvPhone})
    public void onViewClicked(View view) {
        if (!appUtils.doLoginJudge(activity)) return;
        if (!appUtils.doSampleVipJudge(activity)) return;
        // params is filled only by the follow and tvBlack branches; the other branches build their
        // own maps.
        Map<String, String> params = new HashMap<>();
        switch (view.getId()) {
            // The current is_gz value picks the request. A followed member gets a delete request;
            // any other member first gets the self check and then a follow request.
            case R.id.tvFocus:
                //关注
                if (!ZStringUtil.isBlank(bean.getIs_gz()) && bean.getIs_gz().equals("1")) {//取消
                    params.put("gz_hyid", bean.getHyid());
                    mModel.request(apiService.requestFocusDelete(params), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseObject) {
                            super.onSuccess(responseObject);
                            mDataManager.showToast("取消成功！");
                            tvFocus.setText("关注");
                            // The local bean is updated to match the server. REFRESH_FOCUS then
                            // makes onMessageEvent rebuild the label from bean, and other
                            // subscribers also see the change.
                            bean.setIs_gz("0");
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOCUS));
                        }

                        @Override
                        public void onFail(String resultInfo) {
                            super.onFail(resultInfo);
                        }
                    }, 2);
                } else {
                    // Only the follow path rejects the viewer's own profile; the unfollow path has
                    // no such check.
                    if (appUtils.isMine(bean.getHyid())) {
                        new UIAlertDialog(activity).builder().setMsg("不能关注自己")
                                .setPositiveButton("知道了", view1 -> {

                                }).show();
                        return;
                    }
                    //关注
                    params.put("viewid", bean.getHyid());
                    params.put("viewlcname", bean.getLcname());
                    mModel.request(apiService.requestFocus(params), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject responseObject) {
                            super.onSuccess(responseObject);
                            mDataManager.showToast("关注成功！");
                            tvFocus.setText("取消关注");
                            bean.setIs_gz("1");
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOCUS));
                        }

                        @Override
                        public void onFail(String resultInfo) {
                            super.onFail(resultInfo);
                        }
                    }, 2);
                }
                break;
            case R.id.tvEmail:
                if (appUtils.isMine(bean.getHyid())) {
                    new UIAlertDialog(activity).builder().setMsg("不能给自己发消息")
                            .setPositiveButton("知道了", view1 -> {

                            }).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getHyid());
                // Opens EmailDetailAct for this member and passes the member id under the key
                // "id".
                gotoActivity(EmailDetailAct.class, bundle);
                break;
            case R.id.tvLianmai:
                //发起联麦
                Map<String, String> map3 = new HashMap<>();
                // map3 carries id_2 and is used twice: to refetch the detail, and as the body of
                // the meet request once every check has passed.
                map3.put("tj_hyid", id_2);
                mModel.request(apiService.requestUserDetail(map3), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {
                        super.onSuccess(responseObject);
                        if (ZStringUtil.isBlank(responseObject.getString("object"))) {
                            finish();
                            return;
                        }
                        // The refetch replaces bean, so the online and avatar checks below use
                        // fresh values; the header and tabs keep what the first load showed.
                        bean = JSON.parseObject(responseObject.getString("object"), UserBean.class);
                        if (!ZStringUtil.isBlank(bean.getIs_lh()) && bean.getIs_lh().equals("1")) {
                            new UIAlertDialog(activity).builder().setMsg("该会员已将您拉黑！")
                                    .setCancelable(false)
                                    .setPositiveButton("知道了", view -> finish()).show();
                            return;
                        }
                        // The checks run in order, and each one ends the flow with a dialog:
                        // blocked, no own avatar, appUtils.isCanVideo, member not online (is_zx
                        // not "1"), member without avatar, and finally AppUtils.canLianmai. Only
                        // when all of them pass is the member's video state requested.
                        if (ZStringUtil.isBlank(mDataManager.readTempData("HEAD_IMAGE"))) {
                            new UIAlertDialog(activity).builder().setMsg("请先上传您的头像")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", view -> {
                                        // Confirming closes this screen and posts REFRESH_GO_MINE
                                        // for another subscriber to act on.
                                        finish();
                                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_MINE));
                                    }).show();
                            return;
                        }
                        if (!appUtils.isCanVideo(activity))
                            return;
                        if (ZStringUtil.isBlank(bean.getIs_zx()) || !bean.getIs_zx().equals("1")) {
                            new UIAlertDialog(activity).builder().setMsg("该会员目前不在线！")
                                    .setPositiveButton("知道了", view -> {
                                    }).show();
                        } else {
                            if (ZStringUtil.isBlank(bean.getTxphoto())) {
                                new UIAlertDialog(activity).builder().setMsg("您只能向有头像的会员申请连麦！")
                                        .setPositiveButton("知道了", view -> {
                                        }).show();
                                return;
                            }
                            // AppUtils.canLianmai is a static flag shared across screens; after a
                            // successful meet request below, this screen calls
                            // appUtils.startLianmaiTime.
                            if (!AppUtils.canLianmai) {
                                new UIAlertDialog(activity).builder().setMsg("请稍后发起连麦！")
                                        .setPositiveButton("知道了", view -> {
                                        }).show();
                                return;
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("tj_hyid", bean.getHyid());
                            mModel.request(apiService.requestIsOnVideo(map), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject object) {
                                    super.onSuccess(object);
                                    // responseObject is the listener's own response field here
                                    if (!ZStringUtil.isBlank(responseObject.getString("is_video_call")) && responseObject.getString("is_video_call").equals("2")) {
                                        // Only an is_video_call value of "2" lets the flow
                                        // continue. RxPermissions.request emits one combined
                                        // result, which is true only if both camera and audio are
                                        // granted.
                                        new RxPermissions(activity)
                                                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                                .subscribe(granted -> {
                                                    if (granted) {
                                                        // On success, the meet id from the response goes to
                                                        // MeetDetailAct together with bean and the source
                                                        // label, and REFRESH_MEET is posted for other
                                                        // screens.
                                                        mModel.request(apiService.requestMeetAdd(map3), new ZnzHttpListener() {
                                                            @Override
                                                            public void onSuccess(JSONObject object) {
                                                                super.onSuccess(object);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("id", responseObject.getString("id"));
                                                                bundle.putString("from", "用户详情");
                                                                bundle.putSerializable("userBean", bean);
                                                                gotoActivity(MeetDetailAct.class, bundle);
                                                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MEET));
                                                                appUtils.startLianmaiTime();
                                                            }

                                                            @Override
                                                            public void onFail(String resultInfo) {
                                                                super.onFail(resultInfo);
                                                            }
                                                        });
                                                    } else {
                                                        // If camera or audio is denied, no meet request is
                                                        // sent, and the dialog can open the app's permission
                                                        // settings.
                                                        new AlertDialog.Builder(activity)
                                                                .setTitle("权限申请")
                                                                .setMessage("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限")
                                                                .setCancelable(false)
                                                                .setNegativeButton("取消", null)
                                                                .setPositiveButton("去设置", (dialog, which) -> mDataManager.openSettingPermissions(activity)).show();
                                                    }
                                                });
                                    } else {
                                        new UIAlertDialog(activity).builder().setMsg("该会员正在视频会客，请稍后邀请！")
                                                .setPositiveButton("知道了", view -> {
                                                }).show();
                                    }

                                }

                                @Override
                                public void onFail(String resultInfo) {
                                    super.onFail(resultInfo);
                                }
                            }, 2);
                        }
                    }

                    @Override
                    public void onFail(String resultInfo) {
                        super.onFail(resultInfo);
                        finish();
                    }
                });


                break;
            case R.id.tvGift:
                // Gift sending from this button uses type "3"; doAddFriend sends the same request
                // with type "1" and follows it with a friend request.
                if (appUtils.isMine(bean.getHyid())) {
                    new UIAlertDialog(activity).builder().setMsg("不能给自己送礼物")
                            .setPositiveButton("知道了", view1 -> {

                            }).show();
                    return;
                }
                // The popup is anchored at tvFriend and receives the preloaded dataList. The "充值"
                // choice opens the top-up flow, and "送礼" sends gift data[0] to this member.
                PopupWindowManager.getInstance(activity).showGift(tvFriend, bean.getLcname(), dataList, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String type, String[] data) {
                        if (!ZStringUtil.isBlank(type) && type.equals("充值")) {
                            doChongzhi();
                        }
                        if (!ZStringUtil.isBlank(type) && type.equals("送礼")) {
                            Map<String, String> params = new HashMap<>();
                            params.put("gift_id", data[0]);
                            params.put("js_hyid", bean.getHyid());
                            params.put("type", "3");
                            mModel.request(apiService.requestGiftSend(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseObject) {
                                    super.onSuccess(responseObject);
                                    mDataManager.showToast("礼物赠送成功！");
                                }

                                @Override
                                public void onFail(String resultInfo) {
                                    super.onFail(resultInfo);
                                }
                            }, 2);
                        }
                    }
                });
                break;
            // Adding a friend stops at once if is_hy is "1". Otherwise it shows a confirmation,
            // then the appUtils.isVip check, which can lead to VipAct, and only then the gift
            // popup in doAddFriend.
            case R.id.tvFriend:
                //加好友
                if (!ZStringUtil.isBlank(bean.getIs_hy()) && bean.getIs_hy().equals("1")) {
                    mDataManager.showToast("对方已是您的好友！");
                    return;
                }
                new UIAlertDialog(activity).builder().setMsg("请先赠送该会员1个礼物！").setNegativeButton("取消", null)
                        .setPositiveButton("确定", view1 -> {
                            if (!appUtils.isVip(this)) {
                                new UIAlertDialog(activity).builder().setMsg("请先升级钻石VIP或至尊会员！").setNegativeButton("取消", null)
                                        .setPositiveButton("确定", view2 -> {
                                            gotoActivity(VipAct.class);
                                        }).show();
                                return;
                            }
                            doAddFriend();
                        }).show();
                break;
            case R.id.tvBlack:
                // The tvBlack action is a friend update request carrying the member id and sqtype
                // "12"; on success, REFRESH_FRIEND is posted.
                params.put("sqid", bean.getHyid());
                params.put("sqtype", "12");
                mModel.request(apiService.requestFriendUpdate(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject responseObject) {
                        super.onSuccess(responseObject);
                        mDataManager.showToast("拉黑成功");
                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FRIEND));
                    }

                    @Override
                    public void onFail(String resultInfo) {
                        super.onFail(resultInfo);
                    }
                }, 2);
                break;
            case R.id.tvPhone:
                // Jumps to index 3, the ContantFrag tab. Because the page listener is already
                // attached after the detail loads, onPageSelected shows llUserInfo and reports the
                // page.
                commonViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Chains two requests: sending the chosen gift with type "1", then, only after that succeeds,
     * a friend request with the member's ids, an fk_id value and the viewer's stored user and nick
     * names. The REFRESH_DO_ADD_FRIEND event also starts this flow.
     */
    private void doAddFriend() {
        PopupWindowManager.getInstance(activity).showGift(tvFriend, bean.getLcname(), dataList, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String type, String[] data) {
                if (!ZStringUtil.isBlank(type) && type.equals("充值")) {
                    doChongzhi();
                }
                if (!ZStringUtil.isBlank(type) && type.equals("送礼")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("gift_id", data[0]);
                    params.put("js_hyid", bean.getHyid());
                    params.put("type", "1");
                    mModel.request(apiService.requestGiftSend(params), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            super.onSuccess(object);
                            mDataManager.showToast("礼物赠送成功！");
                            Map<String, String> params = new HashMap<>();
                            params.put("sqid", bean.getHyid());
                            params.put("sqname", bean.getUsername());
                            params.put("sqlc", bean.getLcname());
                            params.put("fk_id", responseObject.getString("fk_id"));
                            params.put("myname", mDataManager.readTempData("USER_NAME"));
                            params.put("mylc", mDataManager.readTempData("NICK_NAME"));
                            mModel.request(apiService.requestFriendAdd(params), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject responseObject) {
                                    super.onSuccess(responseObject);
                                    // The tick emitted by timer is ignored; completion, two
                                    // seconds later on the main thread, shows the confirmation
                                    // toast.
                                    Observable.timer(2, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnCompleted(() -> {
                                                mDataManager.showToast("已向对方申请好友！");
                                            })
                                            .subscribe();

                                }

                                @Override
                                public void onFail(String resultInfo) {
                                    super.onFail(resultInfo);
                                }
                            });
                        }

                        @Override
                        public void onFail(String resultInfo) {
                            super.onFail(resultInfo);
                        }
                    }, 2);
                }
            }
        });
    }

    /**
     * Three steps: pick a top-up item from moneyList, pick a pay way, then create an order for
     * each checked item. Each order code is stored in the inherited currentOrderCode before the
     * handler for the chosen pay way runs.
     */
    private void doChongzhi() {
        PopupWindowManager.getInstance(activity).showMoney(tvFriend, moneyList, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String s, String[] strings) {
                PopupWindowManager.getInstance(activity).showPayway(tvFriend, false, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String type, String[] strings) {
                        // Every checked item gets its own order request, and nothing is sent when
                        // none is checked. A pay way other than the three cases leaves paymode out
                        // of params.
                        for (SuperBean superBean : moneyList) {
                            if (superBean.isChecked()) {
                                Map<String, String> params = new HashMap<>();
                                params.put("name", superBean.getName());
                                params.put("product_id", superBean.getId());
                                switch (type) {
                                    case "微信":
                                        params.put("paymode", "2");
                                        break;
                                    case "支付宝":
                                        params.put("paymode", "8");
                                        break;
                                    case "交友币":
                                        params.put("paymode", "10");
                                        break;
                                }
                                mModel.request(apiService.requestOrder(params), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject responseObject) {
                                        super.onSuccess(responseObject);
                                        // With several checked items, each response overwrites
                                        // currentOrderCode before its own handler call.
                                        currentOrderCode = responseObject.getString("object");
                                        switch (type) {
                                            case "微信":
                                                handleWeixinPay();
                                                break;
                                            case "支付宝":
                                                handleAliPay();
                                                break;
                                            case "交友币":
                                                //自己的付款
                                                handleOwnPay(superBean.getTransamt());
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFail(String resultInfo) {
                                        super.onFail(resultInfo);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Runs on the main thread. REFRESH_GO_COMMENT hides llMenu, and REFRESH_GO_COMMENT_CLOSE shows
     * it again unless bean is null or belongs to the viewer. REFRESH_FOCUS redraws the follow
     * label from bean, and REFRESH_DO_ADD_FRIEND restarts the gift and friend flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_GO_COMMENT) {
            LogUtils.e("评论555555");
            mDataManager.setViewVisibility(llMenu, false);
        }
        if (event.getFlag() == EventTags.REFRESH_GO_COMMENT_CLOSE) {
            // bean can still be null here when the event arrives before the detail load succeeds,
            // so the menu stays as it is.
            if (bean != null && !mDataManager.isMine(bean.getHyid())) {
                mDataManager.setViewVisibility(llMenu, true);
            }
        }
        if (event.getFlag() == EventTags.REFRESH_FOCUS) {
            // Reads bean without a null check, so it relies on the detail having loaded before any
            // REFRESH_FOCUS is posted.
            if (!ZStringUtil.isBlank(bean.getIs_gz()) && bean.getIs_gz().equals("1")) {
                tvFocus.setText("取消关注");
            } else {
                tvFocus.setText("关注");
            }
        }
        if (event.getFlag() == EventTags.REFRESH_DO_ADD_FRIEND)
            doAddFriend();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts from onCreate to onDestroy, so events reach this activity for its
        // whole lifetime, including while another screen is in front.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts REFRESH_GO_COMMENT_CLOSE after the base back handling; other subscribers receive
        // it, and so does this activity while it stays registered.
        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_COMMENT_CLOSE));
    }

}

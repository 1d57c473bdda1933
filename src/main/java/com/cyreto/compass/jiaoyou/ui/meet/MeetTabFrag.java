/*
 * Hosts the meet screen: two MeetListFrag pages under a tab layout, plus a publish button that
 * creates a new meet room. The bound view fields are null until ButterKnife.bind runs in
 * onCreateView, and again after onDestroyView. Publishing first passes a chain of checks and a
 * camera and microphone permission request, then calls the server. On success it opens
 * MeetDetailAct and posts REFRESH_MEET so the list pages reload. Moves to other screens are
 * requested by posting EventRefresh events rather than handled here.
 */
package com.cyreto.compass.jiaoyou.ui.meet;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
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

import org.greenrobot.eventbus.EventBus;

public class MeetTabFrag extends BaseAppFragment{
    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    /**
     * tabNames and fragmentList are matched by index in ViewPageAdapter, so a tab's title and its
     * page must be added at the same position.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();



    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_meet, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("会客厅");
        setNavLeftGone();
        znzToolBar.setNavLeft(R.drawable.arrbacktop);
        // Back posts EventRefresh(REFRESH_GO_HOME) to the bus instead of handling navigation here.
        znzToolBar.setOnNavLeftClickListener(view -> EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_HOME)));
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("推荐");
        tabNames.add("关注");
        fragmentList.add(MeetListFrag.newInstance("推荐"));
        fragmentList.add(MeetListFrag.newInstance("关注"));
        commonViewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // An offscreen limit equal to the page count, here 2, keeps both list pages within the
        // pager's retained range, so switching tabs does not tear either one down.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView( inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tvPublish)
    public void onViewClicked() {
        // The checks run in order: login, membership, profile photo, then video ability. Any
        // failed check returns early, so no permission request or server call happens.
        if(!appUtils.doLoginJudge(activity))return;
        if(!appUtils.doSampleVipJudge(activity))return;
        // A blank HEAD_IMAGE value in temporary data stops publishing. Confirming the dialog posts
        // REFRESH_GO_MINE for whichever subscriber handles that tag.
        if(ZStringUtil.isBlank(mDataManager.readTempData("HEAD_IMAGE"))){
            new UIAlertDialog(activity).builder().setMsg("请先上传您的头像")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", view -> EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_MINE)))
                    .show();
            return;
        }
        if(!appUtils.isCanVideo(activity))return;
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits one boolean, which is true only when both the camera and the audio
        // permission are granted.
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        // The create request sends an empty parameter map.
                        HashMap<String, String> params = new HashMap<>();
                        mModel.request(apiService.requestMeetAdd(params), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                super.onSuccess(object);
                                Bundle bundle = new Bundle();
                                // responseObject is read only after super.onSuccess has run with
                                // the reply; its id names the new room for MeetDetailAct.
                                bundle.putString("id",responseObject.getString("id"));
                                gotoActivity(MeetDetailAct.class,bundle);
                                // Posting REFRESH_MEET makes each registered MeetListFrag call
                                // resetRefresh, so both lists reload after a room is created.
                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MEET));
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                            }
                        },2);
                    } else {
                        // On denial, this dialog cannot be dismissed with back or an outside
                        // touch. It offers only cancel, or opening the app's permission settings
                        // through mDataManager.
                        new AlertDialog.Builder(activity)
                                .setTitle("权限申请")
                                .setMessage("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限")
                                .setCancelable(false)
                                .setNegativeButton("取消",null)
                                .setPositiveButton("去设置", (dialog, which) -> mDataManager.openSettingPermissions(activity))
                                .show();
                    }
                });
    }
}

/*
 * Hosts the referral-management screen, a two-tab pager with a rules page and a referral-list
 * page, plus a share icon in the toolbar. Tapping the icon checks login, then requests storage
 * write and read permissions. Once read access is granted, it opens a share popup whose choice
 * sends a fixed share link to WeChat chat or Moments. upScreenImg is a separate path: it uploads
 * an image, builds the link from the returned path and picks the target from its style argument.
 * The @Bind fields are filled by ButterKnife in onCreate.
 */
package com.cyreto.compass.jiaoyou.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.ShareImgBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.ui.common.HtmlCommonFrag;
import com.cyreto.compass.jiaoyou.ui.home.tuijianguanli.TuijianmingdanFrag;
import com.cyreto.compass.jiaoyou.utils.PermissionUtil;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.jiaoyou.utils.ScreenUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 推荐管理
 */

public class TuijianguanliAct extends BaseAppActivity {
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.commonTabLayout)
    ZnzTabLayout commonTabLayout;
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private List<SuperBean> moneyList = new ArrayList<>();


    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_order_tab,
                1,
        };
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("推荐管理");
        znzToolBar.setNavRightImg(R.mipmap.icon_share);

        znzToolBar.setOnIconRightClickListener((view) -> {
            // When the login check fails, the handler returns before any permission request, so
            // neither the system prompt nor the share popup appears.
            if (!appUtils.doLoginJudge(TuijianguanliAct.this)) {
                return;
            }

            RxPermissions rxPermissions = new RxPermissions(activity);
            // requestEach emits one result per permission. showShare runs only on the last
            // result, so the popup opens once.
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            LogUtils.d(permission.name + " is granted.");
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission.name)) {
                                showShare();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            LogUtils.d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // Permanently denied: the system no longer prompts, so this dialog
                            // offers PermissionUtil.gotoPermission through "同意", while "拒绝" has a
                            // null listener and only dismisses.
                            new android.support.v7.app.AlertDialog.Builder(activity).setTitle("")
                                    .setMessage("您的读写文件已被禁止\n请手动设置权限！")
                                    .setCancelable(false)
                                    .setNegativeButton("拒绝", null)
                                    .setPositiveButton("同意", (dialog, which) -> {
                                        PermissionUtil.gotoPermission(TuijianguanliAct.this);
                                    }).show();
                        }
                    });
        });

    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("推荐规则");
        tabNames.add("推荐名单");

        // Names and fragments are added in the same order, so index 0 pairs "推荐规则" with the
        // HtmlCommonFrag page and index 1 pairs "推荐名单" with TuijianmingdanFrag. Both lists go to
        // the adapter with matching length.
        fragmentList.add(HtmlCommonFrag.newInstance("推荐规则"));
        fragmentList.add(new TuijianmingdanFrag());
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // With two fragments the limit is 2, so both pages stay created while the user switches
        // tabs.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the seven @Bind fields through TuijianguanliAct$$ViewBinder.
        ButterKnife.bind(this);

    }

    /**
     * 分享
     */
    public void showShare() {
        // The popup is anchored to the toolbar. The listener switches on the tapped item's label,
        // and any label other than the two cases falls through and does nothing.
        PopupWindowManager.getInstance(activity).showShare(znzToolBar, false, new PopupWindowManager.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowClick(String name, String[] arrays) {
                switch (name) {
                    case "微信":
                        // Each target catches its own exception and shows a retry toast instead of
                        // letting the failure crash the activity.
                        try {
                            ScreenUtil.shareWeChat("http://api.sample-host.example:8801/jiaoyapi/shareServlet?type=1&" +
                                            "shareImg=shareImage.jpg",
                                    "",
                                    TuijianguanliAct.this,"",false,"","");
                        } catch (Exception e) {
                            mDataManager.showToast("分享失败，请重试！");
                            e.printStackTrace();
                        }
                        break;
                    case "微信朋友圈":
                        try {
                            ScreenUtil.shareWeChatMoment("http://api.sample-host.example:8801/jiaoyapi/shareServlet?type=1&" +
                                            "shareImg=shareImage.jpg",
                                    "",
                                    TuijianguanliAct.this,
                             "",false,"","");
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
     * Uploads mImgPath and then shares the result. A style of "1" sends it to WeChat chat, and any
     * other value, including null, sends it to Moments, because "1".equals(null) is false.
     */
    public void upScreenImg(String mImgPath,final String style){

        uploadImageSingle(mImgPath, new ZnzHttpListener(){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The "object" field is parsed as a ShareImgBean array and only element 0 is used.
                // An empty array would make get(0) throw IndexOutOfBoundsException inside this
                // callback.
                List<ShareImgBean> shareImgBeanList = JSONArray.parseArray(jsonObject.getString("object") , ShareImgBean.class);
                LogUtils.e("上传成功，图片为"+shareImgBeanList.get(0).getPath());
                if ("1".equals(style)){
                    // The uploaded path is appended to the share link and also passed as the image
                    // argument, together with a fixed description text.
                    ScreenUtil.shareWeChat("http://api.sample-host.example:8801/jiaoyapi/shareServlet?type=1&" +
                                    shareImgBeanList.get(0).getPath(),
                            shareImgBeanList.get(0).getPath(),
                            TuijianguanliAct.this,
                            "中国资深专业大型婚恋交友平台—18年运营,手机核实,身份验证,方便快捷,找到所需",
                            false,"","");
                }else {
                    ScreenUtil.shareWeChatMoment("http://api.sample-host.example:8801/jiaoyapi/shareServlet?type=1&" +
                                    shareImgBeanList.get(0).getPath(),
                            shareImgBeanList.get(0).getPath(),
                            TuijianguanliAct.this,
                            "中国资深专业大型婚恋交友平台—18年运营,手机核实,身份验证,方便快捷,找到所需",
                            false,"","");
                }

            }

            @Override
            public void onFail(String errMsg) {
                // When the upload fails, only the base listener runs, so no share is attempted.
                super.onFail(errMsg);
            }
        });
    }

}

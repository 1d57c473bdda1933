/*
 * Hosts the phone check and the identity check as two pages of a tab layout, built once in
 * initializeView. The tab titles and the fragments are kept in two lists filled in the same order,
 * so title i labels fragment i. A non-empty LoginTitle extra is shown in a dialog when the screen
 * opens.
 */
package com.cyreto.compass.jiaoyou.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.ViewPageAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng.IDVerifyFrag;
import com.cyreto.compass.jiaoyou.ui.mine.ziliaoyanzheng.PhoneVerifyFrag;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ZnzViewPager;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.znztablayout.ZnzTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料验证: 手机核实 and 身份验证 as two tabs. After registration it opens with "from"="完善" and may
 * carry a "LoginTitle" notice. IDVerifyFrag starts the camera for a result itself, so this screen
 * must not swallow onActivityResult.
 */
public class ZiliaoyanzhengAct extends BaseAppActivity {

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
    @Bind(R.id.commonViewPager)
    ZnzViewPager commonViewPager;

    /**
     * Index-aligned with fragmentList: 手机核实 for PhoneVerifyFrag, 身份验证 for IDVerifyFrag.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.common_tab_layout, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("资料验证");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        tabNames.add("手机核实");
        tabNames.add("身份验证");
        fragmentList.add(new PhoneVerifyFrag());
        fragmentList.add(new IDVerifyFrag());
        commonViewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), tabNames, fragmentList));
        commonTabLayout.setupWithViewPager(commonViewPager);
        // With two pages, a limit of 2 keeps the page that is not shown alive, so switching tabs
        // does not rebuild it.
        commonViewPager.setOffscreenPageLimit(fragmentList.size());
        commonViewPager.setCanScroll(false);

        String loginTitle = getIntent().getStringExtra("LoginTitle");
        // A missing or empty LoginTitle shows no dialog; the dialog has only a 取消 button.
        if (!TextUtils.isEmpty(loginTitle)) {
            new UIAlertDialog(activity).builder()
                    .setMsg(loginTitle).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind uses ZiliaoyanzhengAct$$ViewBinder to fill the @Bind fields.
        ButterKnife.bind(this);
    }
}

package com.cyreto.compass.jiaoyou.ui.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 描述：欢迎页
 */
public class SplashAct extends BaseAppActivity {
    private static boolean screenReceiverRegistered;
    private Subscription launchSubscription;

    @Bind(R.id.ivImage)
    ImageView ivImage;

    /**
     * Fullscreen is set here, before the layout is returned for inflation.
     */
    @Override
    protected int[] getLayoutResource() {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return new int[]{R.layout.act_splash};
    }

    @Override
    protected void initializeVariate() {
        // When the intent was brought to front, an existing task is already running, so the splash
        // closes instead of starting over.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initializeNavigation() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadDataFromServer() {
        LogUtils.e("时间-" + System.currentTimeMillis());
        // IS_FIRST is written at the end of this method. The privacy popup therefore appears only
        // on the very first run, even if that run is left during the one-second wait.
        if (mDataManager.readBooleanTempData("IS_FIRST")) {
            //非第一次安装
            launchSubscription = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {
                doLaunch();
            }).subscribe();
        } else {
            //第一次安装，显示隐私协议弹窗
            launchSubscription = Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {
                PopupWindowManager.getInstance(activity).showPopPrivacy(ivImage, new PopupWindowManager.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowClick(String tag, String[] params) {
                        // Both answers continue into the app. Only "yes" stores IS_ARGEE_XIEYI.
                        if (tag.equals("yes")) {
                            mDataManager.saveBooleanTempData("IS_ARGEE_XIEYI", true);
                            doLaunch();
                        } else {
                            doLaunch();
                        }
                    }
                });
            }).subscribe();
        }
        mDataManager.saveBooleanTempData("IS_FIRST", true);
    }

    /**
     * Finishing after the jump keeps Back from returning to the splash.
     */
    final void doLaunch() {
        gotoActivity(TabHomeActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The lock-screen notice: the screen turning on while the keyguard is locked opens ScreenOnActivity.
        // Registered once per process: a receiver for each launch would open a notice each.
        if (!screenReceiverRegistered) {
            screenReceiverRegistered = true;
            getApplicationContext().registerReceiver(new ScreenBroadcastReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
        }
    }

    @Override
    protected void onDestroy() {
        if (launchSubscription != null) {
            launchSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

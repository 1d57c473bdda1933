package com.cyreto.compass.znzlibray.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate shows the layout of getLayoutResource() ({layout} or
 * {layout, 1}, where 1 means it holds the title bar znzToolBar), binds the @Bind fields, then runs
 * the hooks: initializeAppBusiness, initializeNavigation, initializeVariate, initializeView,
 * loadDataFromServer, up to the one that finishes the screen. The Intent extras "from" and "id"
 * are in from and id_2 before the hooks run.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context context;
    protected DataManager mDataManager;
    protected String from;
    protected String id_2;

    private ZnzToolBar titleBar;
    private ProgressDialog progressDialog;
    private boolean swipeBackEnable = true;
    private float swipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mDataManager = DataManager.getInstance(this);
        ActivityStackManager.getInstance().addActivity(this);
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("id")) {
            id_2 = getIntent().getStringExtra("id");
        }
        // 1.绑定布局
        int[] layout = getLayoutResource();
        setContentView(layout[0]);
        ButterKnife.bind(this);
        if (layout.length > 1 && layout[1] == 1) {
            // the layout holds the title bar; its back button closes this screen
            titleBar = findViewById(R.id.znzToolBar);
        }
        onContentReady();
        initializeAppBusiness();
        // A screen that finished itself in a hook runs none of the later hooks.
        if (isFinishing()) return;
        // 2.绑定活动标题
        initializeNavigation();
        if (isFinishing()) return;
        // 3.初始化变量
        initializeVariate();
        if (isFinishing()) return;
        // 4.初始化ui
        initializeView();
        if (isFinishing()) return;
        onViewReady();
        if (isFinishing()) return;
        // 5.获取网络接口数据初始化
        loadDataFromServer();
    }

    /** The layout is shown and bound; the hooks have not run yet. */
    void onContentReady() {
    }

    /** initializeView has run. */
    void onViewReady() {
    }

    @Override
    protected void onDestroy() {
        hidePd();
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int[] getLayoutResource();

    protected abstract void initializeAppBusiness();

    protected abstract void initializeNavigation();

    protected abstract void initializeVariate();

    protected abstract void initializeView();

    protected abstract void loadDataFromServer();

    protected void setTitleName(String title) {
        ZnzToolBar toolBar = titleBar != null ? titleBar : findViewById(R.id.znzToolBar);
        if (toolBar != null) {
            toolBar.setTitleName(title);
        }
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    /** Opens cls; the bundle becomes its Intent extras. */
    protected void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens cls as the only screen. */
    protected void gotoActivityWithClearStack(Class<?> cls) {
        mDataManager.gotoActivityWithClearStack(cls, null);
    }

    protected <V extends View> V bindViewById(int id) {
        return findViewById(id);
    }

    /** Shows the modal progress dialog. */
    public void showPd() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    /** Hides the progress dialog; nothing happens when it is not showing. */
    public void hidePd() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Swipe back: a swipe from the left edge over a third of the screen closes it. On by default. */
    protected void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnable) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                swipeStartX = event.getX() < DipUtil.dip2px(20) ? event.getX() : -1;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && swipeStartX >= 0
                    && event.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                swipeStartX = -1;
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

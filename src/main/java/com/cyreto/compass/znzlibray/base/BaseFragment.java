package com.cyreto.compass.znzlibray.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyreto.compass.znzlibray.R;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;

import butterknife.ButterKnife;

/**
 * Fragment counterpart of BaseActivity: onCreateView inflates getLayoutResource()[0], binds the
 * @Bind fields to it and returns it; once the view is created the hooks run in the same order as
 * in BaseActivity. activity, context and mDataManager are set when the fragment is attached.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    protected DataManager mDataManager;

    private View rootView;
    private ZnzToolBar titleBar;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = context;
        mDataManager = DataManager.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int[] layout = getLayoutResource();
        rootView = inflater.inflate(layout[0], container, false);
        ButterKnife.bind(this, rootView);
        if (layout.length > 1 && layout[1] == 1) {
            // the layout holds the title bar; its back button closes the screen
            titleBar = rootView.findViewById(R.id.znzToolBar);
        }
        onContentReady();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeAppBusiness();
        initializeNavigation();
        initializeVariate();
        initializeView();
        onViewReady();
        loadDataFromServer();
    }

    /** The layout is inflated and bound; the hooks have not run yet. */
    void onContentReady() {
    }

    /** initializeView has run. */
    void onViewReady() {
    }

    @Override
    public void onDestroyView() {
        hidePd();
        super.onDestroyView();
    }

    protected abstract int[] getLayoutResource();

    protected abstract void initializeAppBusiness();

    protected abstract void initializeNavigation();

    protected abstract void initializeVariate();

    protected abstract void initializeView();

    protected abstract void loadDataFromServer();

    protected void setTitleName(String title) {
        ZnzToolBar toolBar = titleBar != null ? titleBar : bindViewById(R.id.znzToolBar);
        if (toolBar != null) {
            toolBar.setTitleName(title);
        }
    }

    /** Hides the title bar's back button. */
    protected void setNavLeftGone() {
        ZnzToolBar toolBar = titleBar != null ? titleBar : bindViewById(R.id.znzToolBar);
        if (toolBar != null) {
            toolBar.setNavLeftGone();
        }
    }

    protected void gotoActivity(Class<?> cls) {
        gotoActivity(cls, null);
    }

    protected void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** The view with this id in the fragment's layout. */
    protected <V extends View> V bindViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showPd() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    public void hidePd() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

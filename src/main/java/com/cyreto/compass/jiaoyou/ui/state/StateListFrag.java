/*
 * Shows a refreshable list of posts whose source is chosen by the "from" argument, and handles a
 * bottom comment bar for them. The "from" value selects both the page name reported in
 * loadDataFromServer and the request built in requestCustomeRefreshObservable. Parsed results are
 * appended to dataList and shown by a StateAdapter. The fragment is registered on the event bus
 * for its whole lifetime; events tell it to reload, to open Jubao2Act for a given post, or to
 * scroll to the top after a reload. A successful comment post broadcasts a refresh, so every
 * registered list reloads.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.StateAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.StateBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class StateListFrag extends BaseAppListFragment {

    /**
     * Gives only "from", so initializeVariate later reads null for "id" and "lcname".
     */
    public static StateListFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        StateListFrag fragment = new StateListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "id" argument is what the "用户详情" case sends as hy_id, so this factory is the one to use
     * for that case.
     */
    public static StateListFrag newInstance(String from, String id, String lcname) {
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("id", id);
        args.putString("lcname", lcname);
        StateListFrag fragment = new StateListFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.llComment)
    LinearLayout llComment;

    /**
     * Holds the post id from the latest comment event and is sent as moment_id by onViewClicked;
     * it is null until such an event arrives.
     */
    private String stateId;
    private String lcname;
    /**
     * Holds the flag of the latest event of any kind, so a 520 flag keeps onRefreshSuccess
     * scrolling to the top until some other event replaces it.
     */
    private int type;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_state_list};
    }

    @Override
    protected void initializeVariate() {
        // Each read is guarded because a fragment built without these factories has no arguments
        // Bundle.
        if (getArguments() != null)
            from = getArguments().getString("from");
        if (getArguments() != null)
            id = getArguments().getString("id");
        if (getArguments() != null)
            lcname = getArguments().getString("lcname");
    }

    @Override
    protected void initializeNavigation() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.nav_backgroud)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
        hasRenzhen = false;
    }

    @Override
    protected void initializeView() {
        adapter = new StateAdapter(dataList);
        adapter.setFrom(from);
        rvRefresh.setAdapter(adapter);
        // Any change in scroll state hides the comment bar and the soft keyboard and posts
        // REFRESH_GO_COMMENT_CLOSE, so the comment box closes once the user scrolls.
        rvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mDataManager.setViewVisibility(llComment, false);
                mDataManager.toggleOffInputSoft(etComment);
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT_CLOSE));
            }
        });
        if (!ZStringUtil.isBlank(from) && from.equals("我的动态")) {
        }
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // Switching on a String throws NullPointerException when the value is null, so "from" must
        // be set before data loads; the "用户详情" case reports no page name.
        switch (from){
            case "我的动态":
                uploadPageName("我的动态列表");
                break;
            case "用户详情":
                break;
            case "关注":
                uploadPageName("关注动态列表");
                break;
            case "推荐":
                uploadPageName("推荐动态列表");
                break;
        }
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Each case adds its keys to the shared params map before building the request; for
        // example "关注" adds isGz=1 and commend=1 and calls requestStateList, while any unknown
        // value falls through to the same request as "推荐" with only commend=1.
        switch (from) {
            case "我的动态":
                return apiService.requestStateMineList(params);
            case "用户详情":
                params.put("hy_id", id);
                params.put("commend", "1");
                return apiService.requestStateList(params);
            case "关注":
                params.put("isGz", "1");
                params.put("commend", "1");
                return apiService.requestStateList(params);
            case "推荐":
            default:
                params.put("commend", "1");
                return apiService.requestStateList(params);
        }
    }

    @Override
    protected void onRefreshSuccess(String object) {
        // Results are appended, not swapped in, so it is up to the refresh logic in the base class
        // to clear dataList before a first page loads.
        dataList.addAll(JSON.parseArray(object, StateBean.class));
        adapter.notifyDataSetChanged();

        // type is 520 only if the last event received had flag 520, which also triggered the
        // reload whose results arrive here.
        if (type == 520)
            rvCommonRefresh.smoothScrollToPosition(0);
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregistration in onDestroy, so events keep arriving while
        // the fragment exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // The flag is recorded before any check, so events this method otherwise ignores still
        // change type.
        type = event.getFlag();
        if (event.getFlag() == EventTags.REFRESH_STATE)
            resetRefresh();

        // The three checks are separate ifs rather than else branches, so each one is tested
        // against every event.
        if (event.getFlag() == EventTags.REFRESH_GO_COMMENT && !mDataManager.isFastClick()){
            // An event whose type is "10" opens nothing and leaves stateId as it was.
            if ("10".equals(event.getType()))
                return;
            stateId = event.getValue();
            Bundle bundle = new Bundle();
            bundle.putString("stateId", stateId);
            gotoActivity(Jubao2Act.class, bundle);
        }
        if (event.getFlag() == 520) {
            resetRefresh();
        }
    }

    @OnClick(R.id.tvSend)
    public void onViewClicked() {
        // Taps that isFastClick treats as too quick are dropped without a message, and an empty
        // comment is refused with a toast before any request is made.
        if (mDataManager.isFastClick())
            return;
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etComment))) {
            mDataManager.showToast("请输入评论");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // stateId comes from the last REFRESH_GO_COMMENT event, so a comment sent before any such
        // event goes out with a null moment_id.
        map.put("moment_id", stateId);
        map.put("content", mDataManager.getValueFromView(etComment));
        mModel.request(apiService.requestCommentAdd(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                mDataManager.setViewVisibility(llComment, false);
                etComment.setText("");
                // REFRESH_STATE reaches this fragment through onMessageEvent as well, so the list
                // that sent the comment also reloads.
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));
                EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT_CLOSE));
                mDataManager.toggleOffInputSoft(etComment);
            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
            }
        },2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view is bound or after unbind, when
        // llComment is null, so the hide is guarded.
        if (llComment != null) {
            mDataManager.setViewVisibility(llComment, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

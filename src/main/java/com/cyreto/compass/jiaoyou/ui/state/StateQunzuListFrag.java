/*
 * Shows one of three group lists, chosen by the "from" argument ("1", "2", "3" are reported as
 * recommended, same-city and joined pages), and lets the user open a group or ask to join it.
 * initializeVariate reads the arguments, and "from" then drives the adapter, the request type and
 * which screen an item tap opens. Two paths load data into the shared dataList and adapter. The
 * first is the refresh overrides, requestCustomeRefreshObservable and onRefreshSuccess. The second
 * is refreshData, which runs when the fragment becomes visible, after a join request and after a
 * user-info event. EventBus registration spans onCreate to onDestroy, so refresh events from other
 * screens reach onMessageEvent.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.StateQunzuAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.GroupListBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.email.EmailGroupDetailAct;
import com.cyreto.compass.jiaoyou.utils.XLinearLayoutManager;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * from, id, dataList, rvRefresh, mModel, apiService, appUtils and mDataManager are used here but
 * not declared, so they come from the base class.
 */
public class StateQunzuListFrag extends BaseAppListFragment {

    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StateQunzuAdapter adapter;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.llComment)
    LinearLayout llComment;

    /**
     * stateId is sent as moment_id by onViewClicked, and lcname is filled from the arguments in
     * initializeVariate.
     */
    private String stateId;
    private String lcname;


    /**
     * With only the list type stored, "id" and "lcname" read back as null in initializeVariate.
     */
    public static StateQunzuListFrag newInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        StateQunzuListFrag frag = new StateQunzuListFrag();
        frag.setArguments(bundle);
        return frag;
    }

    public static StateQunzuListFrag newInstance(String from,String id,String name) {
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        bundle.putString("id",id);
        bundle.putString("lcname",name);
        StateQunzuListFrag frag = new StateQunzuListFrag();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_state_list};
    }

    @Override
    protected void initializeVariate() {
        // Each argument is read only when arguments exist. Otherwise "from" keeps whatever the
        // base class holds, and that value later picks the request type and the click routing.
        if(getArguments() != null){
            from = getArguments().getString("from");
        }

        if(getArguments() != null){
            id = getArguments().getString("id");
        }

        if(getArguments() != null){
            lcname = getArguments().getString("lcname");
        }
    }

    @Override
    protected void initializeNavigation() {
        ImmersionBar.with(this).statusBarColor(R.color.nav_backgroud).keyboardEnable(true).statusBarDarkFont(false,0.2f).init();
        hasRenzhen = false;
    }

    @Override
    protected void initializeView() {
        // The adapter is built over the base class's dataList and bound to rvRefresh, not to the
        // rvCommonRefresh field that ButterKnife fills.
        adapter = new StateQunzuAdapter(dataList);
        adapter.setFrom(from);
        rvRefresh.setLayoutManager(new XLinearLayoutManager(activity));
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupListBean item = (GroupListBean) dataList.get(position);
                // Joined groups ("3") open the group detail screen directly with the group's hyid,
                // id and name. Other types first call queryFriendGroupById, which opens
                // QunzushehziqunyuanAct2 only if the request succeeds.
                if("3".equals(from)) {//群组已加入
                    Bundle bundle = new Bundle();
                    bundle.putString("hyid",item.getGroupHyid());
                    bundle.putString("groupId",item.getGroupId());
                    bundle.putString("groupName",item.getGroupName());
                    gotoActivity(EmailGroupDetailAct.class,bundle);
                }else{
                    queryFriendGroupById(item.getGroupHyid(),item.getGroupId());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvFocus child starts a join attempt. Clicks on other children do
                // nothing here.
                if (view.getId() == R.id.tvFocus) {
                    GroupListBean groupListBean = (GroupListBean) dataList.get(position);
                    if(mDataManager.isLogin()){
                        // For a logged-in user with both SEX and BIRTHDAY blank, this branch only
                        // runs the login and VIP checks and never sends a join request. A check
                        // returning false stops the flow.
                        if (ZStringUtil.isBlank(mDataManager.readTempData("SEX"))
                                && ZStringUtil.isBlank(mDataManager.readTempData("BIRTHDAY"))) {
                            if(!appUtils.doLoginJudge(activity)){
                                return;
                            }
                            if(!appUtils.doSampleVipJudge(activity)){
                                return;
                            }
                        } else {
                            // When guAgree is "0", a toast says the application is still pending
                            // review. Any other value, including null, goes on to the checks and
                            // the join request.
                            if(!TextUtils.equals("0",groupListBean.getGuAgree())) {
                                if (!appUtils.doLoginJudge(activity)) {
                                    return;
                                }
                                if (!appUtils.doSampleVipJudge(activity)) {
                                    return;
                                }
                                // The item is read again through the adapter, and requireNonNull
                                // throws if the position no longer maps to an item.
                                insertGroupUserinfo(Objects.requireNonNull(StateQunzuListFrag.this.adapter.getItem(position)).getGroupId(),
                                        Objects.requireNonNull(StateQunzuListFrag.this.adapter.getItem(position)).getGroupName());
                            }else{
                                ToastUtils.showLong("正在申请中，等待群主审核！");
                            }
                        }
                    }else{
                        // Logged-out users only get the login and VIP checks, and this branch
                        // sends no request.
                        if(!appUtils.doLoginJudge(activity)){
                            return;
                        }
                        if(!appUtils.doSampleVipJudge(activity)){
                            return;
                        }
                    }
                }
            }
        });
    }
    /**
     * The response body is not read: success alone opens QunzushehziqunyuanAct2 with the same hyid
     * and groupId, and on failure this fragment opens nothing.
     */
    private void queryFriendGroupById(String hyid, String groupId){
        Map<String,String> params = new HashMap<>();
        params.put("hyid",hyid);
        params.put("groupId",groupId);
        mModel.request(apiService.queryFriendGroupById(hyid,groupId)
                , new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        Bundle bundle = new Bundle();
                        bundle.putString("hyid", hyid);
                        bundle.putString("groupId", groupId);
                        gotoActivity(QunzushehziqunyuanAct2.class, bundle);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                });
    }


    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // A page name is reported for types "1" to "3", and any other type reports none.
        switch (from){
            case "1":
                uploadPageName("群组推荐");
                break;
            case "2":
                uploadPageName("群组同城");
                break;
            case "3":
                uploadPageName("群组已加入");
                break;
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // initializeView sets an XLinearLayoutManager on rvRefresh itself, so none is supplied
        // here.
        return null;
    }

    @Override
    protected void onRefreshSuccess(String data) {
        // Only the exact string "[]" counts as empty. In that case the empty view is shown over
        // dataList as it stands, and the spinner is left to the delayed stop posted with the
        // request.
        if(TextUtils.equals("[]",data)) {
            // showNoData would reach the base class's adapter, which this screen leaves null.
            hideLoding();
            adapter.setNewData(dataList);
            adapter.setEmptyView(R.layout.widget_pull_to_refresh_no_data);
        }else {
            hideLoding();
            hidePd();
            mSwipeRefreshLayout.setRefreshing(false);
            // Clearing before addAll makes each result a replacement, not an append, since the
            // request always asks for page 1.
            dataList.clear();
            dataList.addAll(JSON.parseArray(data, GroupListBean.class));
            adapter.setNewData(dataList);
        }
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Asks for page 1 with a limit of 500, so one request covers the whole list. s1 and s2 are
        // added only for type "2".
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "500");

        params.put("hyid", mDataManager.readTempData("USER_ID"));
        params.put("type", from);
        if("2".equals(from)) {
            params.put("s1", mDataManager.readTempData("S1"));
            params.put("s2", mDataManager.readTempData("S2"));
        }

        // Stops the spinner after 3000 ms whatever the response, because onRefreshFail does
        // nothing and would otherwise leave it spinning. The null check covers views unbound
        // before the delay ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 3000);
        return apiService.queryFriendGroupList(params);
    }

    @Override
    protected void onRefreshFail(String data) {

    }

    /**
     * Registering here and unregistering in onDestroy ties the subscription to the fragment's
     * whole life, not just to its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //订阅
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除订阅
        EventManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh eventRefresh) {
        // The two flags are checked separately. REFRESH_STATE also arrives from this fragment's
        // own onViewClicked after a comment is posted.
        if(eventRefresh.getFlag() == EventTags.REFRESH_STATE) {
            resetRefresh();
        }

        if(eventRefresh.getFlag() == EventTags.REFRESH_USER_INFO) {
            // Uses the params field from the base class, not a local map. On success the parsed
            // user is saved through appUtils before the list is reloaded.
            mModel.request(apiService.requestUserInfo(params), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    UserBean userBean = JSON.parseObject(json.getString("object"), UserBean.class);
                    appUtils.saveUserData(userBean);
                    refreshData();
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }
            });
        }
    }


    /**
     * Any EventFinish resets the list, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish eventRefresh) {
        resetRefresh();
    }

    /**
     * Sends the current user's id, nickname, name and avatar from temp data, together with the
     * group id and name, as a join request.
     */
    private void insertGroupUserinfo(String groupId, String groupName){
        Map<String, String> params = new HashMap<>();
        params.put("hyid",mDataManager.readTempData("USER_ID"));
        params.put("lcname",mDataManager.readTempData("NICK_NAME"));
        params.put("name",mDataManager.readTempData("USER_NAME"));
        params.put("txphoto",mDataManager.readTempData("HEAD_IMAGE"));
        params.put("guGroupId",groupId);
        params.put("guGroupName",groupName);

        mModel.request(apiService.insertGroupUserinfo(params)
                , new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // A status_code of "888" shows the message from responseJson. Any other
                        // code is treated as a submitted application, so the user is told and the
                        // list is reloaded.
                        if(data.getString("status_code").equals("888")) {
                            mDataManager.showToast("" + responseJson.getString("msg"));
                        }else {
                            mDataManager.showToast("已提交入群申请！");
                            refreshData();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                });
    }
    @OnClick(R.id.tvSend)
    public void onViewClicked() {
        // The fast-click check and the blank-text check each return before any request is made,
        // and the text is read again for the request body.
        if(mDataManager.isFastClick()) return;

        if(ZStringUtil.isBlank(mDataManager.getValueFromView(etComment))){
            mDataManager.showToast("请输入评论");
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("moment_id",stateId);
        params.put("content",mDataManager.getValueFromView(etComment));
        mModel.request(apiService.requestCommentAdd(params)
                , new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        mDataManager.setViewVisibility(llComment,false);
                        etComment.setText("");
                        // The REFRESH_STATE event also reaches this fragment's own subscriber,
                        // which resets the list.
                        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_STATE));//评论成功
                        EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT_CLOSE));//评论成功
                        mDataManager.toggleOffInputSoft(etComment);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                },2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The comment bar is hidden on every visibility change. llComment can still be null here,
        // because setUserVisibleHint may run before the views are bound.
        if(llComment != null) mDataManager.setViewVisibility(llComment,false);
        if(isVisibleToUser)
            refreshData();
    }

    /**
     * Loads the list outside the refresh overrides and replaces dataList with the parsed result.
     */
    public void refreshData(){
        //异步请求


        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "500");
        // Returns with no request when the data manager is missing or any of S1, S2 or USER_ID is
        // empty, even though S1 and S2 are sent only for type "2". For example, a joined list with
        // USER_ID set but no S1 stays unloaded.
        if(mDataManager == null) return;
        if(TextUtils.isEmpty(mDataManager.readTempData("S1"))
                || TextUtils.isEmpty(mDataManager.readTempData("S2"))
                || TextUtils.isEmpty(mDataManager.readTempData("USER_ID"))  )
            return;
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        params.put("type", from);
        if("2".equals(from)) {
            params.put("s1", mDataManager.readTempData("S1"));
            params.put("s2", mDataManager.readTempData("S2"));
        }

        // Uses the same 3000 ms spinner stop as the refresh path, with the same guard for unbound
        // views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 3000);

        mModel.request(apiService.queryFriendGroupList(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                // An empty or missing object leaves the current list and adapter untouched.
                if(TextUtil.isEmpty(json.getString("object"))) return;
                dataList.clear();
                // dataList is reassigned to the new Gson list after the old one is cleared, so the
                // click handlers and onRefreshSuccess read the new list from then on.
                dataList = new Gson().fromJson(json.getString("object"), new TypeToken<List<GroupListBean>>(){}.getType());
                adapter.setNewData(dataList);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        },2);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Builds the same page, limit, type and location parameters and spinner timeout as the
        // refresh path, but only when the fragment becomes hidden.
        if(hidden) {
            Map<String, String> params = new HashMap<>();
            params.put("page", "1");
            params.put("limit", "500");

            params.put("hyid", mDataManager.readTempData("USER_ID"));
            params.put("type", from);
            if("2".equals(from)) {
                params.put("s1", mDataManager.readTempData("S1"));
                params.put("s2", mDataManager.readTempData("S2"));
            }

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mSwipeRefreshLayout == null) return;
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 3000);
            apiService.queryFriendGroupList(params);
        }
    }

}

/*
 * Shows a member's list of relationship notes with a total count, plus a bottom input bar for
 * adding a note. newInstance stores the UserBean in the arguments and initializeVariate reads it
 * back. The refresh hooks inherited from BaseAppListFragment then use its hyid to request the list
 * and append parsed SuperBean rows. Tapping tvAdd opens the input bar, and tvSend posts the text
 * and then calls resetRefresh. Scrolling or a visibility change closes the bar, and EventRefresh
 * events on the default EventBus announce the bar opening and closing.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.RemarkAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class RemarkListFrag extends BaseAppListFragment {
    /**
     * Set only from the arguments in initializeVariate; initializeView and the request methods
     * dereference it, so the fragment must be created through newInstance.
     */
    private UserBean bean;
    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.tvCount)
    TextView tvCount;

    /**
     * Packs bean under the "bean" key, the same key initializeVariate reads back.
     */
    public static RemarkListFrag newInstance(UserBean bean) {
        Bundle b = new Bundle();
        b.putSerializable("bean",bean);
        RemarkListFrag f = new RemarkListFrag();
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initializeNavigation() {
        hasRenzhen = false;
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_list_comment};
    }

    @Override
    protected void initializeVariate() {
        if (getArguments() != null) {
            bean = (UserBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initializeView() {
        // Uses the base class's rvRefresh, dataList and adapter fields; the list shown is the
        // shared dataList that onRefreshSuccess fills.
        adapter = new RemarkAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        rvRefresh.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the input bar
                // and the keyboard and posts the close event, so the bar disappears as soon as the
                // list moves.
                mDataManager.setViewVisibility(llComment,false);
                mDataManager.toggleOffInputSoft(etComment);
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_COMMENT_CLOSE));
            }
        });
        // The add button is shown only when appUtils.isMine reports that the listed member is not
        // the current user.
        if (appUtils.isMine(bean.getHyid())){
            mDataManager.setViewVisibility(tvAdd,false);
        }else {
            mDataManager.setViewVisibility(tvAdd,true);
        }
    }
    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }
    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // Adds the member's hyid under b_hyid to the base class's params before each list request.
        params.put("b_hyid",bean.getHyid());
        return apiService.requestRemarkList(params);
    }
    @Override
    protected void onRefreshSuccess(String responseBean) {
        // Appends to dataList rather than replacing it. tvCount shows totalCount rather than the
        // number of loaded rows; for example, 40 total notes with 10 loaded shows 40.
        dataList.addAll(JSON.parseArray(responseBean,SuperBean.class));
        adapter.notifyDataSetChanged();
        mDataManager.setValueToView(tvCount,totalCount+"");  //评论总条数
    }

    @Override
    protected void onRefreshFail(String string) {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view the base class inflated; onDestroyView unbinds them,
        // so these view fields are null outside that span.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tvAdd, R.id.tvSend})
    public void onViewClicked(View view) {
        // Both buttons first require a logged-in user and then pass the VIP check; if either check
        // fails, the click does nothing.
        if (!appUtils.doLoginJudge(activity)){
            return;
        }
        if (!appUtils.doSampleVipJudge(activity)){
            return;
        }
        switch (view.getId()) {
            case R.id.tvAdd:
                LogUtils.e("评论3333");
                mDataManager.setViewVisibility(llComment,true);
                // Opens the input bar and posts the comment-open event carrying the member's id
                // and "10".
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_COMMENT,bean.getId(),"10"));//全局刷新
                break;
            case R.id.tvSend:
                // A blank note only shows a toast and sends nothing.
                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etComment))){
                    mDataManager.showToast("请输入交往备注");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("b_hyid", bean.getHyid());
                params.put("content", mDataManager.getValueFromView(etComment));
                // On success the bar closes, the member is marked with is_pl "1", the input is
                // cleared and resetRefresh is called; a failure leaves the bar and the typed text
                // in place.
                mModel.request(apiService.requestRemarkAdd(params), new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        mDataManager.setViewVisibility(llComment,false);
                        bean.setIs_pl("1");
                        etComment.setText("");
                        resetRefresh();
                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_COMMENT_CLOSE));  //刷新列表
                        mDataManager.toggleOffInputSoft(etComment);
                    }
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                }, 2);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before the views are bound, while llComment is still null, so
        // the bar is hidden only once it exists; every visibility change, whether shown or hidden,
        // closes it.
        if(llComment!=null) {
            mDataManager.setViewVisibility(llComment,false);
        }
    }
}

/*
 * Binds feed entries of type StateBean to item_lv_state rows and wires up each row's actions. On
 * every convert call, the optional sections are shown or hidden according to the bean: image grid,
 * comment list, like names, divider, delete button and three badges. Fresh click listeners that
 * capture that bean are then attached. The like and delete actions and two menu entries first pass
 * appUtils login and VIP checks, then send a request through mModel and apiService. On success
 * they post an EventRefresh on EventBus instead of changing the list here.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.StateBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.jiaoyou.ui.state.JubaoAct;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.nine.NineGridView;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StateAdapter extends BaseAppAdapter<StateBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.nineGrid)
    NineGridView nineGrid;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.ivMore)
    ImageView ivMore;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.ivID)
    ImageView ivID;
    @Bind(R.id.rvRecycler)
    RecyclerView rvRecycler;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.tvZan)
    TextView tvZan;
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.tvSend)
    TextView tvSend;
    @Bind(R.id.rv_likeview)
    RecyclerView rvLikeView;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.viewTop)
    View viewTop;

    /**
     * Uses item_lv_state as each row's layout. data is an untyped list expected to hold StateBean
     * items, and the annotation allows it to be null.
     */
    public StateAdapter(@Nullable List data) {
        super(R.layout.item_lv_state, data);
    }

    /**
     * Runs once per row bind. Every visibility choice below sets both the shown and the hidden
     * case, so no section keeps the visibility set for a previous bean.
     */
    @Override
    protected void convert(BaseViewHolder holder, StateBean bean) {

        setOnItemClickListener(this);
        // tvComment is also registered here for child-click handling, besides the OnClickListener
        // set on it further down.
        holder.addOnClickListener(R.id.tvComment);

        // viewTop appears only on the first row: adapter position 0 shows it, and position 1 or
        // later hides it.
        if (holder.getAdapterPosition() == 0) {
            mDataManager.setViewVisibility(viewTop,true);
        } else {
            mDataManager.setViewVisibility(viewTop,false);
        }

        // getFileList, getCommentList and getLikeList must not return null, because isEmpty is
        // called on each of them directly.
        if (bean.getFileList().isEmpty()) {
            mDataManager.setViewVisibility(nineGrid, false);
        } else {
            // The grid takes plain URL strings, so each SuperBean in the file list contributes its
            // getUrl value, in list order.
            List<String> imgList = new ArrayList<>();
            for (SuperBean b : bean.getFileList()) {
                imgList.add(b.getUrl());
            }
            nineGrid.setList(imgList);
            mDataManager.setViewVisibility(nineGrid, true);
        }

        if (bean.getCommentList().isEmpty()) {
            mDataManager.setViewVisibility(llComment, false);
        } else {
            mDataManager.setViewVisibility(llComment, true);
            // A new StateCommentAdapter and LinearLayoutManager are created on each bind for the
            // nested comment list.
            StateCommentAdapter adapter = new StateCommentAdapter(bean.getCommentList());
            rvRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            rvRecycler.setAdapter(adapter);
        }

        if (bean.getLikeList().isEmpty()) {
            mDataManager.setViewVisibility(rvLikeView, false);
        } else {
            mDataManager.setViewVisibility(rvLikeView, true);

            // Like names are laid out by a ChipsLayoutManager with its own scrolling turned off. A
            // new StateLikeNameAdapter is built for the bean's like list on each bind.
            ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                    .setScrollingEnabled(false)
                    .setOrientation(1)
                    .setRowStrategy(1)
                    .withLastRow(true)
                    .build();
            rvLikeView.setLayoutManager(chipsLayoutManager);
            StateLikeNameAdapter likeNameAdapter = new StateLikeNameAdapter(bean.getLikeList(),mContext);
            rvLikeView.setAdapter(likeNameAdapter);

        }

        // The divider shows only when both comments and likes are present; for example, 2 comments
        // and 0 likes hides it.
        if (!bean.getCommentList().isEmpty() && !bean.getLikeList().isEmpty()) {
            mDataManager.setViewVisibility(line, true);
        } else {
            mDataManager.setViewVisibility(line, false);
        }
        ivImage.loadRoundImage(bean.getTxphoto());
        // tvContent receives the text and is then hidden when that text is blank.
        mDataManager.setValueToView(tvContent, bean.getText());
        mDataManager.setViewVisibility(tvContent, !ZStringUtil.isBlank(bean.getText()));
        // '游客' is passed as the alternative value for a missing name.
        mDataManager.setValueToView(tvName, bean.getLcname(), "游客");
        // getUser_id must be non-null for equals. Both branches make the same setValueToView call
        // with create_time.
        if (bean.getUser_id().equals(mDataManager.readTempData("USER_ID"))) {
            mDataManager.setValueToView(tvTime, bean.getCreate_time());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mDataManager.setValueToView(tvTime, bean.getCreate_time());
        }
        // The delete button is offered only on the '我的动态' list, and only for the current user's
        // own entries. Every other case hides it.
        if (!ZStringUtil.isBlank(from) && from.equals("我的动态")) {
            if (appUtils.isMine(bean.getUser_id())) {
                mDataManager.setViewVisibility(tvDelete, true);
            } else {
                mDataManager.setViewVisibility(tvDelete, false);
            }
        } else {
            mDataManager.setViewVisibility(tvDelete, false);
        }
        // ivYan shows for isvcation '1' or '2'. A blank value or anything else, such as '0', hides
        // it.
        if (!ZStringUtil.isBlank(bean.getIsvcation())) {
            if (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2")) {
                mDataManager.setViewVisibility(ivYan, true);
            } else {
                mDataManager.setViewVisibility(ivYan, false);
            }
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }

        if (!ZStringUtil.isBlank(bean.getIsAuth())) {
            if (bean.getIsAuth().equals("1")) {
                mDataManager.setViewVisibility(ivID, true);
            } else {
                mDataManager.setViewVisibility(ivID, false);
            }
        } else {
            mDataManager.setViewVisibility(ivID, false);
        }

        // ivVip shows for flag '20', '25', '30' or '35'. A flag of '10', or a blank flag, hides
        // it.
        if (!ZStringUtil.isBlank(bean.getFlag())) {
            if (bean.getFlag().equals("25") || bean.getFlag().equals("30") || bean.getFlag().equals("20") || bean.getFlag().equals("35")) {
                mDataManager.setViewVisibility(ivVip, true);
            } else {
                mDataManager.setViewVisibility(ivVip, false);
            }
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }

        ivImage.setOnClickListener(view -> appUtils.gotoUserDetail(mContext, bean.getUser_id()));
        tvName.setOnClickListener(view -> appUtils.gotoUserDetail(mContext, bean.getUser_id()));


        // Like: each judge call that returns false ends the click early, with login checked first
        // and then VIP. The request sends moment_id. On success REFRESH_STATE is posted rather
        // than this row being updated, and failure is left to the base listener.
        tvZan.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext)) {
                return;
            }
            if (!appUtils.doSampleVipJudge(mContext)) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("moment_id", bean.getId());
            mModel.request(apiService.requestStateZan(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            }, 2);
        });

        // Comment opens nothing here. After both checks it posts REFRESH_GO_COMMENT carrying the
        // entry id, the row's layout position and the tvComment view, for a subscriber to act on.
        tvComment.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext)) {
                return;
            }
            if (!appUtils.doSampleVipJudge(mContext)) {
                return;
            }
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT, bean.getId(), holder.getLayoutPosition(), tvComment));
        });

        // Messaging requires login only, with no VIP check. When the poster is the current user,
        // an info dialog is shown and the click stops. Otherwise EmailDetailAct opens with the
        // poster's user id under the key 'id'.
        tvSend.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext)) {
                return;
            }
            if (appUtils.isMine(bean.getUser_id())) {
                UIAlertDialog dialog = new UIAlertDialog(mContext).builder().setMsg("不能给自己发消息").setPositiveButton("知道了", v -> {
                });
                dialog.show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getUser_id());
            gotoActivity(EmailDetailAct.class, bundle);
        });

        // Menu actions: the popup is anchored on this row's ivMore view and reports the chosen
        // label as a string.
        ivMore.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext)) {
                return;
            }
            if (!appUtils.doSampleVipJudge(mContext)) {
                return;
            }
            PopupWindowManager.getInstance(mContext).showStateMenu(holder.getView(R.id.ivMore), bean, (menuItem, menuItems) -> {
                // A fresh map is made for each selection. '赞' sends the same like request as
                // tvZan, and a label that matches no case does nothing.
                Map<String, String> map = new HashMap<>();
                switch (menuItem) {
                    case "赞":
                        map.put("moment_id", bean.getId());
                        mModel.request(apiService.requestStateZan(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        }, 2);
                        break;
                    // '屏蔽' posts moment_id to requestStatePinbi, then shows a toast and posts
                    // REFRESH_STATE on success.
                    case "屏蔽":
                        map.put("moment_id", bean.getId());
                        mModel.request(apiService.requestStatePinbi(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                mDataManager.showToast("屏蔽成功!");
                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        }, 2);
                        break;
                    case "举报":
                        // '举报' opens JubaoAct with no bundle, so the entry id is not passed along.
                        gotoActivity(JubaoAct.class);
                        break;
                }

            });
        });


        // Delete: after both checks a confirm dialog is shown, and only its positive button sends
        // the request; the negative button has no listener.
        tvDelete.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext)) {
                return;
            }
            if (!appUtils.doSampleVipJudge(mContext)) {
                return;
            }
            UIAlertDialog dialog = new UIAlertDialog(mContext).builder().setMsg("是否确定删除该动态？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", view1 -> {
                        Map<String, String> map = new HashMap<>();
                        // The delete request keys the entry id as 'id', not as 'moment_id' like
                        // the like and hide requests do.
                        map.put("id", bean.getId());
                        mModel.request(apiService.requestStateDelete(map), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                super.onSuccess(jsonObject);
                                mDataManager.showToast("删除成功");
                                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_STATE));
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                            }
                        }, 2);
                    });
            dialog.show();
        });
    }

    /**
     * The body is empty, so whole-row taps delivered here have no effect. Actions come only from
     * the per-view listeners set in convert.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}

/*
 * Binds each meet-room entry to a list item: the poster's photo, name, address and waiting count,
 * plus either a waiting panel or the applicant's photo and details. Item sizes are computed from
 * the device width. The apply button runs login, VIP and video checks, then fetches the poster's
 * user detail. Unless that user has blocked the viewer, it sends an apply request. The poster info
 * opens the user detail, while the video icon and the whole item go through gotoMeetDetail.
 */
package com.cyreto.compass.jiaoyou.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppAdapter;
import com.cyreto.compass.jiaoyou.bean.MeetBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.meet.MeetDetailAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeetAdapter extends BaseAppAdapter<MeetBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.ivImageLeft)
    HttpImageView ivImageLeft;
    @Bind(R.id.ivImageRight)
    HttpImageView ivImageRight;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvIntro)
    TextView tvIntro;
    @Bind(R.id.tvApply)
    TextView tvApply;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.flContainer)
    FrameLayout flContainer;
    @Bind(R.id.llWait)
    LinearLayout llWait;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @Bind(R.id.tvJmName)
    TextView tvJmName;
    @Bind(R.id.tvJmIntro)
    TextView tvJmIntro;
    @Bind(R.id.llJmUserInfo)
    LinearLayout llJmUserInfo;
    @Bind(R.id.ivVideo)
    ImageView ivVideo;

    public MeetAdapter(@Nullable List<MeetBean> data) {
        super(R.layout.item_lv_meet, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeetBean bean) {
        // Registers this adapter as its own item-click listener again on every bind, so taps on a
        // whole item reach onItemClick.
        setOnItemClickListener(this);
        ivImageLeft.loadRoundImage(bean.getTxphoto());
        mDataManager.setValueToView(tvName, bean.getLcname());
        mDataManager.setValueToView(tvCount, bean.getDd_num() + "人等待");
        // The apply button is hidden when isMine is true for the poster's hyid, that is, when the
        // logged-in user posted this meeting.
        mDataManager.setViewVisibility(tvApply, !appUtils.isMine(bean.getHyid()));
        // The address gets a trailing space, and the step below strips the last character again.
        // If getAddressFormat returns "A", strInfo is "A " and "A" is shown. A blank s1 leaves
        // strInfo empty and shows "未填写".
        String strInfo = "";
        if (!ZStringUtil.isBlank(bean.getS1())) {
            strInfo = appUtils.getAddressFormat(bean.getS1(), bean.getS2()) + " ";
        }
        if (!ZStringUtil.isBlank(strInfo))
            mDataManager.setValueToView(tvIntro, strInfo.substring(0, strInfo.length() - 1));
        else
            tvIntro.setText("未填写");

        // Two square images share the row. With a device width of 1080 px and dip2px(24) returning
        // 72, each side is (1080 - 72) / 2 = 504 px; integer division drops an odd leftover pixel.
        int width = (mDataManager.getDeviceWidth(mContext) - DipUtil.dip2px(24)) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        ivImageLeft.setLayoutParams(layoutParams);
        ivImageRight.setLayoutParams(layoutParams);
        // The container takes the full width minus the same 24 dp margin, with half that as its
        // height: 1008 x 504 px in the same example.
        int width2 = mDataManager.getDeviceWidth(mContext) - DipUtil.dip2px(24);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width2, width2 / 2);
        flContainer.setLayoutParams(layoutParams2);
        // Type "1" shows the waiting panel and hides the applicant block. Any other value,
        // including a blank one, fills the right image, name and address from the jm_ fields.
        if (!ZStringUtil.isBlank(bean.getType()) && bean.getType().equals("1")) {
            mDataManager.setViewVisibility(llWait, true);
            mDataManager.setViewVisibility(llJmUserInfo, false);
        } else {
            mDataManager.setViewVisibility(llWait, false);
            ivImageRight.loadRoundImage(bean.getJm_txphoto());
            mDataManager.setViewVisibility(llJmUserInfo, true);
            String strJmInfo = "";
            if (!ZStringUtil.isBlank(bean.getJm_s1())) {
                strJmInfo = appUtils.getAddressFormat(bean.getJm_s1(), bean.getJm_s2()) + " ";
            }
            if (!ZStringUtil.isBlank(strJmInfo))
                mDataManager.setValueToView(tvJmIntro, strJmInfo.substring(0, strJmInfo.length() - 1));
            else
                tvJmIntro.setText("未填写");
            mDataManager.setValueToView(tvJmName, bean.getJm_lcname());
        }
        // Each gate returns early when it yields false: login first, then the VIP check, then
        // isCanVideo. No request is sent until all three pass.
        tvApply.setOnClickListener(view -> {
            if (!appUtils.doLoginJudge(mContext))
                return;
            if (!appUtils.doSampleVipJudge(mContext))
                return;
            if (!appUtils.isCanVideo(mContext))
                return;
            Map<String, String> map = new HashMap<>();
            // The detail lookup asks for the poster's user record by hyid. The trailing 2 is
            // handed to mModel.request as given.
            map.put("tj_hyid", bean.getHyid());
            mModel.request(apiService.requestUserDetail(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject s) {
                    super.onSuccess(s);
                    // An empty object field ends the flow silently, with no dialog and no apply
                    // request.
                    if (ZStringUtil.isBlank(s.getString("object")))
                        return;
                    UserBean mUserBean = JSON.parseObject(s.getString("object"), UserBean.class);
                    // When is_lh equals "1", a non-cancelable notice is shown and the flow stops.
                    // The apply request below is sent only when is_lh is blank or any value other
                    // than "1".
                    if (!ZStringUtil.isBlank(mUserBean.getIs_lh()) && mUserBean.getIs_lh().equals("1")) {
                        UIAlertDialog dialogSure = new UIAlertDialog(mContext).builder()
                                .setMsg("该会员已将您拉黑！")
                                .setCancelable(false)
                                .setPositiveButton("知道了", view1 -> {
                                });
                        dialogSure.show();
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("lm_hyid", bean.getHyid());
                    map.put("video_home_id", bean.getId());
                    map.put("video_home_name", bean.getVideo_home_name());
                    // The apply request sends the owner id, room id and room name. On success it
                    // shows a toast and posts EventRefresh(REFRESH_MEET).
                    mModel.request(apiService.requestMeetApply(map), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject s) {
                            super.onSuccess(s);
                            mDataManager.showToast("申请成功");
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_MEET));
                        }

                        @Override
                        public void onFail(String error) {
                            super.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    super.onFail(error);
                }
            }, 2);
        });
        // getCurrentBean runs with the holder's current adapter position before navigating.
        // gotoUserDetail itself uses the poster's hyid captured from this bind.
        llUserInfo.setOnClickListener(view -> {
            getCurrentBean(helper.getAdapterPosition());
            appUtils.gotoUserDetail(mContext, bean.getHyid());
        });
        // gotoMeetDetail takes no parameter and reads the inherited bean member. Here
        // getCurrentBean runs with the holder's adapter position just before it.
        ivVideo.setOnClickListener(view -> {
            getCurrentBean(helper.getAdapterPosition());
            gotoMeetDetail();
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        gotoMeetDetail();
    }

    /**
     * Opens MeetDetailAct, with the meeting id in a Bundle under "id", only for a logged-in viewer
     * with a stored head image who is an admin, the poster, or the applicant recorded in jm_hyid.
     * Everyone else gets a toast asking them to apply first.
     */
    private void gotoMeetDetail() {
        if (!appUtils.doLoginJudge(mContext))
            return;
        // A blank HEAD_IMAGE shows a prompt. Confirming posts EventRefresh(REFRESH_GO_MINE) and does not open
        // the room.
        if (ZStringUtil.isBlank(mDataManager.readTempData("HEAD_IMAGE"))) {
            UIAlertDialog dialog = new UIAlertDialog(mContext).builder()
                    .setMsg("请先上传您的头像")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", view1 ->
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GO_MINE)));
            dialog.show();
            return;
        }
        // All three branches build the same Bundle, so their order only decides which check
        // matches first, not the outcome.
        if (appUtils.isAdmin()) {
            // 后台用户直接进入
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            gotoActivity(MeetDetailAct.class, bundle);
        } else if (appUtils.isMine(bean.getHyid())) {
            // 本人发布情况直接进入
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            gotoActivity(MeetDetailAct.class, bundle);
        } else if (!ZStringUtil.isBlank(bean.getJm_hyid()) && appUtils.isMine(bean.getJm_hyid())) {
            // 本人申请情况直接进入
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            gotoActivity(MeetDetailAct.class, bundle);
        } else {
            mDataManager.showToast("请先申请连麦");
        }
    }
}

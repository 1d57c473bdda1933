package com.cyreto.compass.jiaoyou.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.MeetBean;
import com.cyreto.compass.jiaoyou.call.model.TRTCCalling;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.ui.meet.MeetDetailAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows an incoming 连麦 invite and lets the user accept it, reject it or let it time out. Every
 * outcome ends by finishing this activity.
 */
public class VideoInviteAct extends BaseAppActivity {


    TRTCCalling mTRTCCalling;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_video_invite};// 1.绑定布局
    }

    @Override
    protected void initializeNavigation() {// 2.绑定活动标题
    }

    @Override
    protected void initializeVariate() {// 3.初始化变量
        // The calling instance is shared, so reject() acts on the call state held outside this
        // screen.
        mTRTCCalling = TRTCCallingImpl.sharedInstance(this);
    }

    @Override
    protected void initializeView() {// 4.初始化ui
    }

    @Override
    protected void loadDataFromServer() {// 5.获取网络接口数据初始化
        super.loadDataFromServer();
        uploadPageName("连麦邀请");
        Map<String, String> map = new HashMap<>();
        map.put("fz_hyid", id_2);
        // Any failure to load the invite closes the screen.
        mModel.request(apiService.requestInviteZhu(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                // The invite response carries the inviter's name and the two room ids. These ids
                // are kept in locals so that the reply, accept and timeout requests all refer to
                // the same room.
                MeetBean user = JSON.parseObject(jsonObject.getString("object"), MeetBean.class);
                if (user == null) {
                    finish();
                    return;
                }
                String video_home_id = user.getVideo_home_id();
                String video_home_info_id = user.getVideo_home_info_id();
                // The dialog cannot be cancelled, so the invite ends only through a button or the
                // 30 s timeout.
                UIAlertDialog dialogPhone = new UIAlertDialog(activity).builder().setCancelable(false)
                        .setMsg(user.getLcname() + "申请与您连麦!")
                        .setNegativeButton("拒绝", view -> {
                            // Re-read the invite before rejecting, because the host may have
                            // closed the room or withdrawn the invite while the dialog was open.
                            Map<String, String> map = new HashMap<>();
                            map.put("fz_hyid", id_2);
                            mModel.request(apiService.requestInviteZhu(map), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                    // A blank "object" means the room is closed, so there is
                                    // nothing left to reject.
                                    if (ZStringUtil.isBlank(jsonObject.getString("object"))){
                                        new UIAlertDialog(activity).builder().setCancelable(false)
                                                .setMsg("房主已经关闭了会客厅！")
                                                .setPositiveButton("知道了", view1 -> {
                                                    finish();
                                                })
                                                .show();
                                    }else{
                                        MeetBean waitingBean = JSON.parseObject(jsonObject.getString("object"), MeetBean.class);

                                        // Type "1" means the host already cancelled this invite,
                                        // so only a dialog is shown and no reply is sent.
                                        if (waitingBean.getType().equals("1")) {
                                            new UIAlertDialog(activity).builder().setCancelable(false)
                                                    .setMsg("房主取消了对您的邀请!")
                                                    .setPositiveButton("知道了", view1 -> {
                                                        finish();
                                                    })
                                                    .show();
                                        } else {
                                            Map<String, String> map = new HashMap<>();
                                            // Type "3" marks this reply as a reject of the invite
                                            // for these room ids.
                                            map.put("type", "3");
                                            map.put("video_home_id", video_home_id);
                                            map.put("video_home_info_id", video_home_info_id);
                                            mModel.request(apiService.requestInviteReject(map), new ZnzHttpListener() {
                                                @Override
                                                public void onSuccess(JSONObject jsonObject) {
                                                    super.onSuccess(jsonObject);
                                                    // The call is rejected only after the server has
                                                    // accepted the reject. Either way the activity ends.
                                                    mTRTCCalling.reject();

                                                    finish();
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    super.onFail(msg);
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                    finish();
                                }
                            });
                        })
                        .setPositiveButton("连麦", view -> {
                            // Camera and microphone must both be granted before the invite state
                            // is re-checked and the invite accepted.
                            new RxPermissions(activity).request(Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("fz_hyid", id_2);
                                    mModel.request(apiService.requestInviteZhu(map), new ZnzHttpListener() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            super.onSuccess(jsonObject);
                                            // As in the reject path, the invite is re-read so a
                                            // closed room or a cancelled invite is never accepted.
                                            if (ZStringUtil.isBlank(jsonObject.getString("object"))){
                                                new UIAlertDialog(activity).builder().setCancelable(false)
                                                        .setMsg("房主已经关闭了会客厅！")
                                                        .setPositiveButton("知道了", view1 -> {
                                                            finish();
                                                        })
                                                        .show();
                                            }else{
                                                MeetBean waitingBean = JSON.parseObject(jsonObject.getString("object"), MeetBean.class);
                                                if (waitingBean.getType().equals("1")) {
                                                    new UIAlertDialog(activity).builder().setCancelable(false)
                                                            .setMsg("房主取消了对您的邀请!")
                                                            .setPositiveButton("知道了", view1 -> {
                                                                finish();
                                                            })
                                                            .show();
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    map.put("video_home_id", video_home_id);
                                                    map.put("video_home_info_id", video_home_info_id);
                                                    // Accepting reuses the room ids taken from the first
                                                    // invite response, not the ones from this re-read.
                                                    mModel.request(apiService.requestMeetAgree(map), new ZnzHttpListener() {

                                                        @Override
                                                        public void onSuccess(JSONObject jsonObject) {
                                                            super.onSuccess(jsonObject);
                                                            Bundle bundle = new Bundle();
                                                            // The meeting screen is opened with the room id, and
                                                            // this screen is closed after it.
                                                            bundle.putString("id", video_home_id);
                                                            gotoActivity(MeetDetailAct.class, bundle);
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onFail(String msg) {
                                                            super.onFail(msg);
                                                            finish();
                                                        }
                                                    });
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            super.onFail(msg);
                                            finish();
                                        }
                                    });
                                } else {
                                    // When permission is refused, the user only gets a settings
                                    // prompt. Going to settings expires the invite at once;
                                    // otherwise the timer can still expire it.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("权限申请")
                                            .setMessage("该操作需要相机权限和录制音频权限，请在设置中打开该应用的权限")
                                            .setCancelable(false)
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("去设置", (dialog, which) -> {
                                                mDataManager.openSettingPermissions(activity);
                                                timerPhone.cancel();
                                                timerPhone.onFinish();
                                                finish();
                                            }).show();
                                }
                            });
                        });
                dialogPhone.show();
                // Cancel any earlier countdown first, so a repeated load never leaves two timers
                // that could each report a timeout.
                if (timerPhone != null) {
                    timerPhone.cancel();
                }
                // The invite expires after 30 * 1000 = 30000 ms. The 1000 ms ticks do nothing;
                // only onFinish matters.
                timerPhone = new CountDownTimer(30 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        if (dialogPhone != null) {
                            dialogPhone.dismiss();
                            finish();
                            Map<String, String> map = new HashMap<>();
                            map.put("video_home_id", video_home_id);
                            map.put("video_home_info_id", video_home_info_id);
                            mModel.request(apiService.requestMeetTimeout(map), new ZnzHttpListener() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    super.onSuccess(jsonObject);
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                }
                            });
                        }
                    }
                };
                timerPhone.start();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                finish();
            }
        });
    }

    CountDownTimer timerPhone;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here is what stops a pending timeout once the activity goes away. Without it,
        // finishing after accept or reject would still send requestMeetTimeout 30 s later. A
        // button tap does not stop the timer by itself; it stops only here.
        if (timerPhone != null)
            timerPhone.cancel();
    }
}

/*
 * Acts as a singleton helper that caches the logged-in user's profile fields in DataManager's
 * temporary store and reads them back to answer login, VIP and permission checks. saveUserData
 * writes keys such as USER_ID, VIP_TYPE, ZZVIP_TYPE and VIDEO_DQ, and every check reads those same
 * keys, so results reflect the last saved profile. Most checks that fail show a confirm dialog
 * whose positive button opens an upgrade, login or profile screen. The class also builds MD5
 * request signatures from sorted parameters, tidies money and address text, and runs a static 30
 * second cooldown for the lianmai flag.
 */
package com.cyreto.compass.jiaoyou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.socks.library.KLog;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.call.login.ProfileManager;
import com.cyreto.compass.jiaoyou.call.model.impl.TRTCCallingImpl;
import com.cyreto.compass.jiaoyou.ui.home.VideoInviteHandler;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.jiaoyou.ui.home.people.PeopleDetailTabAct;
import com.cyreto.compass.jiaoyou.ui.login.InfoCompleteAct;
import com.cyreto.compass.jiaoyou.ui.login.LoginTabAct;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.utils.ZnzLog;
import com.cyreto.compass.znzlibray.views.ShadowDrawable;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * description：普通工具
 */
public class AppUtils {
    /**
     * Store behind every profile key this class saves or reads; it is bound once, from the
     * application context, when the singleton is created.
     */
    private DataManager mDataManager;
    private static AppUtils instance;

    /**
     * Static flag for callers to read: startLianmaiTime sets it false, and the countdown's
     * onFinish sets it back to true.
     */
    public static boolean canLianmai = true;
    /**
     * Built on the first startLianmaiTime call and reused afterwards, so there is only ever one
     * running countdown.
     */
    private static CountDownTimer timer;

    private AppUtils(Context context) {
        mDataManager = DataManager.getInstance(context);
    }

    /**
     * Wraps the given context in getApplicationContext so the singleton does not hold an Activity;
     * only the first call's context is used.
     */
    public static AppUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AppUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Blocks lianmai for 30 seconds, ticking every second with nothing done per tick.
     */
    public void startLianmaiTime() {
        canLianmai = false;
        if (timer == null) {
            timer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    canLianmai = true;
                }
            };
        }
        // Cancelling before starting restarts the full 30 seconds: calls at 0s and at 20s leave
        // canLianmai false until 50s.
        timer.cancel();
        timer.start();
    }

    /**
     * Overwrites each cached profile key with the bean's value; the check methods below read these
     * keys.
     */
    public void saveUserData(UserBean userBean) {
        mDataManager.saveTempData("USER_ID", userBean.getHyid());
        mDataManager.saveTempData("sjtel", userBean.getSjtel());
        mDataManager.saveTempData("USER_NAME", userBean.getUsername());
        mDataManager.saveTempData("NICK_NAME", userBean.getLcname());
        mDataManager.saveTempData("SEX", userBean.getSex());
        mDataManager.saveTempData("BIRTHDAY", userBean.getCsdate());
        mDataManager.saveTempData("shren", userBean.getShren());
        mDataManager.saveTempData("VIP_TYPE", userBean.getVipflag());
        mDataManager.saveTempData("ZZVIP_TYPE", userBean.getZzflag());
        // A blank avatar removes HEAD_IMAGE, so an avatar cached for an earlier user does not
        // survive.
        if (!ZStringUtil.isBlank(userBean.getTxphoto())) {
            mDataManager.saveTempData("HEAD_IMAGE", userBean.getTxphoto());
        } else {
            mDataManager.removeTempData("HEAD_IMAGE");
        }
        mDataManager.saveTempData("IS_ADMIN", userBean.getIs_admin());
        mDataManager.saveTempData("S1", userBean.getS1());
        mDataManager.saveTempData("S2", userBean.getS2());
        mDataManager.saveTempData("VIDEO_DQ", userBean.getVideo_dq());
    }

    /**
     * Compares with the cached USER_ID; a blank id returns false before that comparison.
     */
    public boolean isMine(String hyid) {
        if (ZStringUtil.isBlank(hyid))
            return false;
        if (mDataManager.readTempData("USER_ID").equals(hyid))
            return true;
        return false;
    }

    /**
     * Returns the ScreenRecord folder path (ending in "/") on mounted external storage, creating
     * it if needed; it returns null when storage is not mounted or the folder cannot be made.
     */
    public String getSaveDirectory() {
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/ScreenRecord/";
            File file = new File(path);
            if (file.exists()) {
                return path;
            }
            if (file.mkdirs()) {
                return path;
            }
            return null;
        }
        return null;
    }

    /**
     * Only an IS_ADMIN value of exactly "1" counts as admin; blank and any other value give false.
     */
    public boolean isAdmin() {
        if (ZStringUtil.isBlank(mDataManager.readTempData("IS_ADMIN")))
            return false;
        else if (mDataManager.readTempData("IS_ADMIN").equals("1"))
            return true;
        else
            return false;
    }

    /**
     * 小数格式转换
     */
    public String getMoneyFormat(String money) {
        // Trims one trailing ".0" or ".00": "12.0" and "12.00" both give "12", while "12.50" is
        // kept, and blank input gives "0".
        if (ZStringUtil.isBlank(money))
            return "0";
        return money.replaceAll("\\.0$", "").replaceAll("\\.00$", "");
    }

    /**
     * 直辖市及港澳台、国外的判断
     */
    public boolean isZhixia(String province) {
        // Matches the four municipalities with or without the 市 suffix, plus 台湾, 香港, 澳门 and 国外, so
        // getAddressFormat shows the province alone for them.
        if (province.equals("北京市") || province.equals("天津市") ||
                province.equals("上海市") || province.equals("重庆市") ||
                province.equals("北京") ||
                province.equals("天津") ||
                province.equals("上海") ||
                province.equals("重庆") || province.equals("台湾")
                || province.equals("国外") || province.equals("香港") || province.equals("澳门"))
            return true;
        else
            return false;
    }

    /**
     * Removes every 省, 市 and 区 anywhere in the text, not only at the end; blank input gives an
     * empty string.
     */
    public String getAddressFormat(String address) {
        if (ZStringUtil.isBlank(address))
            return "";
        return address.replaceAll("省", "").replaceAll("市", "").replaceAll("区", "");
    }

    /**
     * Example: "广东省" and "广州市" give "广东广州", "北京市" gives "北京" whatever the city, and a blank
     * province gives "未填写".
     */
    public String getAddressFormat(String province, String city) {
        if (ZStringUtil.isBlank(province))
            return "未填写";
        if (isZhixia(province))
            return province.replaceAll("市", "");
        if (!ZStringUtil.isBlank(city))
            return province.replaceAll("省", "").replaceAll("市", "") + city.replaceAll("省", "").replaceAll("市", "");
        return province.replaceAll("省", "").replaceAll("市", "");
    }

    public String getAddressIp() {
        // Tries the Wi-Fi address first, then IPv4 (true), then IPv6 (false); each getter runs
        // twice, once to test and once to return.
        if (!ZStringUtil.isBlank(NetworkUtils.getIpAddressByWifi()))
            return NetworkUtils.getIpAddressByWifi();
        else if (!ZStringUtil.isBlank(NetworkUtils.getIPAddress(true)))
            return NetworkUtils.getIPAddress(true);
        else if (!ZStringUtil.isBlank(NetworkUtils.getIPAddress(false)))
            return NetworkUtils.getIPAddress(false);
        else
            return "";
    }

    /**
     * 系统名
     *
     * @param context
     */
    public String getResFormat(Activity context) {
        // Builds "Android" plus the release string, so release "10" gives "Android10", and logs it
        // before returning.
        String mAndroidSDKVersion = "Android" + Build.VERSION.RELEASE;
        KLog.e(mAndroidSDKVersion);
        return mAndroidSDKVersion;
    }

    /**
     * Logs the cached USER_ID in with ProfileManager; only on success is the video call delegate
     * set to a VideoInviteHandler, and failures are ignored.
     */
    public void doCallLogin(Context context) {
        final ProfileManager profileManager = ProfileManager.getInstance();
        profileManager.login(mDataManager.readTempData("USER_ID"), "", new ProfileManager.ActionCallback() {
            @Override
            public void onSuccess() {
                TRTCCallingImpl.sharedInstance(context).setDelegate(new VideoInviteHandler(context));
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    public boolean isCanVideo(Context context) {
        // Video is allowed only when VIDEO_DQ is exactly "2"; anything else shows the video
        // package prompt leading to VipAct.
        if (ZStringUtil.isBlank(mDataManager.readTempData("VIDEO_DQ")) || !mDataManager.readTempData("VIDEO_DQ").equals("2")) {
            new UIAlertDialog(context).builder().setMsg("请先购买会客厅视频包！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(VipAct.class);
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * Returns false at once while the dialog stays open; the login screen opens only if the user
     * then confirms.
     */
    public boolean doLoginJudge(Context context) {
        if (mDataManager.isLogin()) {
            return true;
        } else {
            new UIAlertDialog(context).builder().setMsg("您是游客\n请先登录或注册！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(LoginTabAct.class);
                    }).show();
            return false;
        }
    }

    /**
     * Same login test as doLoginJudge but shows no dialog.
     */
    public boolean doLoginJudge2(Context context) {
        if (mDataManager.isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean doSampleVipJudge(Context context) {
        // The user counts as a simple member only when both SEX and NICK_NAME are blank;
        // confirming opens InfoCompleteAct with "from" set to "完善".
        if (ZStringUtil.isBlank(mDataManager.readTempData("SEX")) && ZStringUtil.isBlank(mDataManager.readTempData("NICK_NAME"))) {
            new UIAlertDialog(context).builder().setMsg("您是简易会员\n请完善你的资料！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "完善");
                        mDataManager.gotoActivity(InfoCompleteAct.class, bundle);
                    }).show();
            return false;
        }
        return true;
    }

    public boolean doNormalVipJudge(Context context) {
        String vipType = mDataManager.readTempData("VIP_TYPE");
        // Blank VIP_TYPE or "5" fails this check; every other value passes.
        if (ZStringUtil.isBlank(vipType) || vipType.equals("5")) {
            new UIAlertDialog(context).builder().setMsg("您是普通会员\n请升级高级付费会员！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(VipAct.class);
                    }).show();
            return false;
        }
        return true;
    }

    public boolean doShuijinVipJudge(Context context) {
        // Fails only when VIP_TYPE parses to exactly 20; lower and higher values pass.
        if (ZStringUtil.stringToInt(mDataManager.readTempData("VIP_TYPE")) == 20) {
            new UIAlertDialog(context).builder().setMsg("您是水晶会员\n请升级高级VIP会员！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(VipAct.class);
                    }).show();
            return false;
        }
        return true;
    }

    public boolean doBajinVipJudge(Context context) {
        // Fails when VIP_TYPE parses below 30, so 20 and 25 fail while 30 and 35 pass.
        if (ZStringUtil.stringToInt(mDataManager.readTempData("VIP_TYPE")) < 30) {
            new UIAlertDialog(context).builder().setMsg("您是VIP会员\n请升级高级VIP会员！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(VipAct.class);
                    }).show();
            return false;
        }
        return true;
    }

    public boolean doZuanshiVipJudge(Context context) {
        // The strictest tier check: anything below 35 fails, so only 35 or higher passes.
        if (ZStringUtil.stringToInt(mDataManager.readTempData("VIP_TYPE")) < 35) {
            new UIAlertDialog(context).builder().setMsg("您是白金VIP会员\n请升级钻石VIP会员！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(VipAct.class);
                    }).show();
            return false;
        }
        return true;
    }

    public boolean isVip(Context context) {
        String vipType = mDataManager.readTempData("VIP_TYPE");
        // Accepts only VIP_TYPE values 20, 25, 30 and 35, without showing any dialog.
        if (ZStringUtil.isBlank(vipType) || (!vipType.equals("25") && !vipType.equals("35") && !vipType.equals("30") && !vipType.equals("20"))) {
            return false;
        }
        return true;
    }

    public boolean isZZVip(Context context) {
        String ZZvipType = mDataManager.readTempData("ZZVIP_TYPE");
        // Accepts ZZVIP_TYPE 25, 30 or 35 but not 20; failing shows a dialog whose confirm opens
        // LoginTabAct.
        if (ZStringUtil.isBlank(ZZvipType) || (!ZZvipType.equals("25") && !ZZvipType.equals("35") && !ZZvipType.equals("30"))) {
            new UIAlertDialog(context).builder().setMsg("您的权限不够\n请先升级高级至尊会员！")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", v -> {
                        mDataManager.gotoActivity(LoginTabAct.class);
                    }).show();
            return false;
        }
        return true;
    }

    public boolean isZZVip2(Context context) {
        String ZZvipType = mDataManager.readTempData("ZZVIP_TYPE");
        // Same ZZVIP_TYPE test as isZZVip without the dialog.
        if (ZStringUtil.isBlank(ZZvipType) || (!ZZvipType.equals("25") && !ZZvipType.equals("35") && !ZZvipType.equals("30"))) {
            return false;
        }
        return true;
    }

    public String getUserName() {
        return "";
    }

    /**
     * 跳转会员详情
     */
    public void gotoUserDetail(Context context, String id) {
        // Requests the member's detail first; the detail screen opens only from the success
        // callback, so nothing happens if the request fails.
        Map<String, String> map = new HashMap<>();
        map.put("tj_hyid", id);
        new BaseModel(context).request(ZnzRetrofitUtil.getInstance().createService(ApiService.class)
                .requestUserDetail(map), new ZnzHttpListener() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // A blank "object" field ends the callback with no screen and no message.
                if (ZStringUtil.isBlank(data.getString("object")))
                    return;
                UserBean loginBean = JSON.parseObject(data.getString("object"), UserBean.class);
                // When is_lh is "1", a blocked notice is shown and the detail screen is not
                // opened.
                if (!ZStringUtil.isBlank(loginBean.getIs_lh()) && loginBean.getIs_lh().equals("1")) {
                    new UIAlertDialog(context).builder().setMsg("该会员已将您拉黑！").setCancelable(false)
                            .setPositiveButton("知道了", v -> {
                            }).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                mDataManager.gotoActivity(PeopleDetailTabAct.class, bundle);
            }
        });
    }

    /**
     * Returns an uppercase hex MD5 of the sorted, encoded parameters plus the key suffix, or null
     * if encoding or MD5 is unavailable.
     */
    public String getSign(Map<String, String> params) {
        try {
            Map<String, String> finalMap = new HashMap<>();
            // The empty access_token is replaced by any value the caller passes; left empty, it is
            // skipped when the string is built.
            finalMap.put("access_token", "");
            finalMap.putAll(params);
            return sign(getReqParam(finalMap));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts the keys and joins non-empty values URL-encoded as UTF-8; {b="2", a="x y",
     * access_token=""} gives "a=x+y&b=2" before the key suffix.
     */
    private String getReqParam(Map<String, String> params) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        StringBuilder reqParam = new StringBuilder();
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        Object key;
        Object object;

        for (int i = 0, keysLength = keys.length; i < keysLength; i++) {
            key = keys[i];
            // A "sign" entry is never part of the string it would be signing.
            if (key.equals("sign")) {
                continue;
            }
            object = params.get(key);
            if (object == null) {
                continue;
            }
            if ("".equals(object)) {
                continue;
            }

            // No '&' is added while the builder is still empty, so only pairs after the first get
            // a separator.
            reqParam.append(reqParam.toString().length() > 1 ?
                    ("&" + key + "=" + URLEncoder.encode(object != null ? object.toString() : "", "UTF-8")) :
                    (key + "=" + URLEncoder.encode(object != null ? object.toString() : "", "UTF-8")));
        }
        // 日志只输出参数部分，不含签名密钥
        ZnzLog.e("sign:" + reqParam.toString());
        // The key is appended after the log call, so the logged text holds only the parameters.
        reqParam.append("&key=YOUR_SIGN_KEY");
        return reqParam.toString();
    }

    /**
     * Hashes the UTF-8 bytes with MD5, giving 16 bytes and 32 hex characters.
     */
    private String sign(String reqParam) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest m = MessageDigest.getInstance("MD5");
        return byte2hex(m.digest(reqParam.toString().getBytes("UTF-8")));
    }

    private String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF avoids a negative value: byte -1 gives "ff", written as "FF", and
            // byte 10 gives "a", padded to "0A".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sign.append("0");
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }

    /**
     * Draws a white background with a shadow under the view; the other overload lets the caller
     * replace the first 6dp value.
     */
    public void setShadow(View shadowView) {
        ShadowDrawable.setShadowDrawable(shadowView, mDataManager.getColor(R.color.white),
                DipUtil.dip2px(6), Color.parseColor("#0F000000"),
                DipUtil.dip2px(6), 0, 4);
    }

    public void setShadow(View shadowView, float shadowRadius) {
        ShadowDrawable.setShadowDrawable(shadowView, mDataManager.getColor(R.color.white),
                DipUtil.dip2px(shadowRadius), Color.parseColor("#0F000000"),
                DipUtil.dip2px(6), 0, 4);
    }

}

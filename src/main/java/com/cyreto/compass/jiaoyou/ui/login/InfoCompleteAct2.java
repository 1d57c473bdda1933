/*
 * Collects a user's dating profile, checks it and sends it to the server, either as a new
 * registration or as an edit of an existing account. initializeView reads the account extras from
 * the intent, caches the city list, and sets edit mode when `from` equals "完善". In edit mode
 * loadDataFromServer fetches the current user and turns server codes into picker labels.
 * onViewClicked opens a picker per row, and each picker writes its label back into the row. submit
 * checks the fields in a fixed order, turns labels back into codes, adds account and device
 * fields, and posts to the edit or the insert endpoint. province/city/area, bean and outAddressIp
 * are shared between these steps.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.CityBean;
import com.cyreto.compass.jiaoyou.bean.SendBean2;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.common.Constants;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.utils.ContactUtils;
import com.cyreto.compass.jiaoyou.view.ZCityView;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.jiaoyou.view.ZSheetView;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;
import com.cyreto.compass.znzlibray.utils.MD5Util;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.time.TimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * It overrides the BaseAppActivity hooks for layout, title, view setup and data loading, and uses
 * the base's mDataManager, mModel, apiService and appUtils.
 */
public class InfoCompleteAct2 extends BaseAppActivity {

    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.pickSex)
    ZPickView pickSex;
    @Bind(R.id.pickAddress)
    ZPickView pickAddress;
    @Bind(R.id.pickBirthday)
    ZPickView pickBirthday;
    @Bind(R.id.pickHunyin)
    ZPickView pickHunyin;
    @Bind(R.id.tvID)
    TextView tvID;
    @Bind(R.id.pickZinv)
    ZPickView pickZinv;
    @Bind(R.id.pickZinvGuishui)
    ZPickView pickZinvGuishui;
    @Bind(R.id.pickHeight)
    ZPickView pickHeight;
    @Bind(R.id.pickWeight)
    ZPickView pickWeight;
    @Bind(R.id.pickFuse)
    ZPickView pickFuse;
    @Bind(R.id.pickEdu)
    ZPickView pickEdu;
    @Bind(R.id.pickNianxin)
    ZPickView pickNianxin;
    @Bind(R.id.pickZhufang)
    ZPickView pickZhufang;
    @Bind(R.id.pickCar)
    ZPickView pickCar;
    @Bind(R.id.etQingai)
    EditText etQingai;
    @Bind(R.id.etBanlv)
    EditText etBanlv;
    @Bind(R.id.etxingqu)
    EditText etxingqu;
    @Bind(R.id.etLiuyan)
    EditText etLiuyan;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.etWeixiin)
    EditText etWeixiin;
    @Bind(R.id.etQQ)
    EditText etQQ;
    @Bind(R.id.etEmail)
    EditText etEmail;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.etJob)
    EditText etJob;
    @Bind(R.id.llEdit)
    LinearLayout llEdit;
    @Bind(R.id.cbYi1)
    CheckBox cbYi1;
    @Bind(R.id.cbYi2)
    CheckBox cbYi2;
    @Bind(R.id.cbYi3)
    CheckBox cbYi3;
    @Bind(R.id.cbYi4)
    CheckBox cbYi4;
    @Bind(R.id.cbYi5)
    CheckBox cbYi5;

    /**
     * True only when `from` equals "完善". It decides whether existing data is loaded and which
     * endpoint submit posts to.
     */
    private boolean isEdit;
    /**
     * Stays null until the edit-mode user info arrives. The sex picker checks it to lock sex once
     * the server has a value.
     */
    private UserBean bean;
    /**
     * province, city and area are set by the address picker or by the loaded s1/s2/s3. submit
     * requires province and sends city and area only when they are non-blank.
     */
    private String province;
    private String city;
    private String area;
    /**
     * 密码
     */
    private String password;
    /**
     * 用户名
     */
    private String username;
    /**
     * vstatus, password, username, repeatPassword and tjr_code come from the launching intent and
     * are forwarded unchanged in the submit map.
     */
    private String vstatus;
    /**
     * 重复密码
     */
    private String repeatPassword;
    /**
     * 推荐人
     */
    private String tjr_code;
    /**
     * Filled from the worker thread started in initializeView and sent as "httpip" in submit.
     */
    private String outAddressIp;
    /**
     * Read from the intent here and again after a successful edit, where a non-empty value is
     * shown in a dialog.
     */
    private String LoginTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout to be in place already, because each required-view lookup
        // throws when its id is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        // The first element is the layout resource this screen inflates.
        return new int[]{
                R.layout.act_info_complete,
                1
        };
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("完善个人资料");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        // The lookup runs on a separate thread so it does not block the UI thread. Its result is
        // only stored in the field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                outAddressIp = ContactUtils.GetNetIp();
            }
        }).start();
        LoginTitle = getIntent().getStringExtra("LoginTitle");
        // The city list is requested only when nothing is cached under "CITY_LIST". On success the
        // "object" array is parsed into CityBean entries and cached. A failure caches nothing, so
        // the next visit asks again.
        if (mDataManager.readDataList("CITY_LIST", CityBean.class).isEmpty()) {
            // 如果未加载城市数据，则请求
            Map<String, String> map = new HashMap<>();
            map.put("tj_type", "1");
            mModel.request(apiService.requestCityList(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    mDataManager.saveTempData("CITY_LIST", JSONArray.parseArray(jsonObject.getString("object"), CityBean.class));
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            });
        }
        // The blank check comes first so a null `from` never reaches equals.
        if (!ZStringUtil.isBlank(from) && from.equals("完善")) {
            isEdit = true;
            tvSubmit.setText("提交完善");
        }
        // The username extra is shown in both the phone input and the ID label before any server
        // data arrives. In edit mode the loaded username and phone replace it.
        username = getIntent().getStringExtra("username");
        mDataManager.setValueToView(etPhone, username);
        mDataManager.setValueToView(tvID, username);
        password = getIntent().getStringExtra("password");
        username = getIntent().getStringExtra("username");
        vstatus = getIntent().getStringExtra("vstatus");
        repeatPassword = getIntent().getStringExtra("repeatPassword");
        tjr_code = getIntent().getStringExtra("tjr_code");
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("完善个人资料");
        // Only edit mode loads existing data, and the request is sent with an empty parameter map.
        if (isEdit) {
            Map<String, String> map = new HashMap<>();
            mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    // Each field below is applied only when it is non-blank, so a missing value
                    // leaves the view as initializeView left it.
                    bean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                    // 初始默认值
                    if (!ZStringUtil.isBlank(bean.getUsername())) {
                        mDataManager.setValueToView(tvID, bean.getUsername());
                    }
                    if (!ZStringUtil.isBlank(bean.getSjtel())) {
                        mDataManager.setValueToView(etPhone, bean.getSjtel());
                    }
                    if (!ZStringUtil.isBlank(bean.getLcname())) {
                        etName.setText(bean.getLcname());
                    }
                    if (!ZStringUtil.isBlank(bean.getSjtel())) {
                        etPhone.setText(bean.getSjtel());
                    }
                    if (!ZStringUtil.isBlank(bean.getSex())) {
                        // The sex codes are the reverse of submit: "10" gives 男 and "11" gives 女.
                        // Any other code leaves the row empty.
                        switch (bean.getSex()) {
                            case "10":
                                pickSex.setValue("男");
                                break;
                            case "11":
                                pickSex.setValue("女");
                                break;
                        }
                    }
                    // Joins s1, s2 and s3 with a trailing space each, so s1 "A" plus s2 "B" shows
                    // "A B ". It also restores province/city/area, so submit's address check
                    // passes without reopening the picker.
                    String hometown = "";
                    if (!ZStringUtil.isBlank(bean.getS1())) {
                        hometown += bean.getS1() + " ";
                        province = bean.getS1();
                    }
                    if (!ZStringUtil.isBlank(bean.getS2())) {
                        hometown += bean.getS2() + " ";
                        city = bean.getS2();
                    }
                    if (!ZStringUtil.isBlank(bean.getS3())) {
                        hometown += bean.getS3() + " ";
                        area = bean.getS3();
                    }
                    if (!ZStringUtil.isBlank(hometown)) {
                        pickAddress.setValue(hometown);
                    } else {
                        pickAddress.setValue("");
                    }
                    // The birthday is reformatted as yyyy-MM-dd, the same format the date picker
                    // outputs and submit sends as csdate.
                    pickBirthday.setValue(TimeUtils.getFormatTime(bean.getCsdate(), "yyyy-MM-dd"));
                    if (!ZStringUtil.isBlank(bean.getJyyx())) {
                        // Expects the six-character layout built by submit: index 0 is a leading
                        // flag and indexes 1..5 map to cbYi1..cbYi5. For example, "110100" checks
                        // cbYi1 and cbYi3.
                        char[] chars = bean.getJyyx().toCharArray();
                        if (chars[1] == '1') {
                            cbYi1.setChecked(true);
                        }
                        if (chars[2] == '1') {
                            cbYi2.setChecked(true);
                        }
                        if (chars[3] == '1') {
                            cbYi3.setChecked(true);
                        }
                        if (chars[4] == '1') {
                            cbYi4.setChecked(true);
                        }
                        if (chars[5] == '1') {
                            cbYi5.setChecked(true);
                        }
                    }
                    if (!ZStringUtil.isBlank(bean.getHyzk())) {
                        // "10" gives 未婚 and "12" gives 单身, mirroring the hyzk codes written in
                        // submit.
                        switch (bean.getHyzk()) {
                            case "10":
                                pickHunyin.setValue("未婚");
                                break;
                            case "12":
                                pickHunyin.setValue("单身");
                                break;
                        }
                    }
                    // ############ 需要做特殊处理的 ###############
                    if (!ZStringUtil.isBlank(bean.getSg())) {
                        // Heights are clamped for display. For example, 139 shows "140CM以下", 201
                        // shows "200CM以上" and 175 shows "175CM". submit turns the 以上 label back
                        // into 201.
                        int height = ZStringUtil.stringToInt(bean.getSg());
                        if (height < 140) {
                            pickHeight.setValue("140CM以下");
                        } else if (height > 200) {
                            pickHeight.setValue("200CM以上");
                        } else {
                            pickHeight.setValue(bean.getSg() + "CM");
                        }
                    }
                    if (!ZStringUtil.isBlank(bean.getTz())) {
                        // A weight below 80 shows "80斤以下", one above 200 shows "180斤以上", and 120
                        // shows "120斤". submit maps these labels back to 69 and 201.
                        int weight = ZStringUtil.stringToInt(bean.getTz());
                        if (weight < 80) {
                            pickWeight.setValue("80斤以下");
                        } else if (weight > 200) {
                            pickWeight.setValue("180斤以上");
                        } else {
                            pickWeight.setValue(bean.getTz() + "斤");
                        }
                    }
                    // The fs codes 10/11/12 match the labels submit maps back.
                    if (!ZStringUtil.isBlank(bean.getFs())) {
                        switch (bean.getFs()) {
                            case "10":
                                pickFuse.setValue("白皙");
                                break;
                            case "11":
                                pickFuse.setValue("一般");
                                break;
                            case "12":
                                pickFuse.setValue("偏黑");
                                break;
                        }
                    }
                    // The whcd codes 12..15 are the reverse of the mapping in submit.
                    if (!ZStringUtil.isBlank(bean.getWhcd())) {
                        switch (bean.getWhcd()) {
                            case "12":
                                pickEdu.setValue("高中/中专");
                                break;
                            case "13":
                                pickEdu.setValue("大学/大专");
                                break;
                            case "14":
                                pickEdu.setValue("硕士");
                                break;
                            case "15":
                                pickEdu.setValue("博士/后");
                                break;
                        }
                    }
                    if (!ZStringUtil.isBlank(bean.getVocation())) {
                        etJob.setText(bean.getVocation());
                    }
                    // The yx codes 10..14 are in the same order as the income labels.
                    if (!ZStringUtil.isBlank(bean.getYx())) {
                        switch (bean.getYx()) {
                            case "10":
                                pickNianxin.setValue("2万元以下");
                                break;
                            case "11":
                                pickNianxin.setValue("2-5万元");
                                break;
                            case "12":
                                pickNianxin.setValue("5-10万元");
                                break;
                            case "13":
                                pickNianxin.setValue("10-100万元");
                                break;
                            case "14":
                                pickNianxin.setValue("100万元以上");
                                break;
                        }
                    }
                    // The zf codes are not in the picker's list order; for example, "12" is 租房,
                    // which is listed first. Keep this in step with submit's mapping.
                    if (!ZStringUtil.isBlank(bean.getZf())) {
                        switch (bean.getZf()) {
                            case "10":
                                pickZhufang.setValue("自有1套");
                                break;
                            case "11":
                                pickZhufang.setValue("和父母住");
                                break;
                            case "12":
                                pickZhufang.setValue("租房");
                                break;
                            case "13":
                                pickZhufang.setValue("自有2套");
                                break;
                            case "14":
                                pickZhufang.setValue("自有3套");
                                break;
                        }
                    }
                    // buycar uses "0"/"1" where the other fields use 10-based codes.
                    if (!ZStringUtil.isBlank(bean.getBuycar())) {
                        switch (bean.getBuycar()) {
                            case "0":
                                pickCar.setValue("未购买");
                                break;
                            case "1":
                                pickCar.setValue("已购买");
                                break;
                        }
                    }
                    if (!ZStringUtil.isBlank(bean.getXqah())) {
                        etxingqu.setText(bean.getXqah());
                    }
                    if (!ZStringUtil.isBlank(bean.getLxqr())) {
                        etBanlv.setText(bean.getLxqr());
                    }
                    if (!ZStringUtil.isBlank(bean.getJyly())) {
                        etLiuyan.setText(bean.getJyly());
                    }

                    // The contact fields are optional, so they are filled only when present.
                    if (!ZStringUtil.isBlank(bean.getWx())) {
                        etWeixiin.setText(bean.getWx());
                    }
                    if (!ZStringUtil.isBlank(bean.getOicq())) {
                        etQQ.setText(bean.getOicq());
                    }
                    if (!ZStringUtil.isBlank(bean.getEmail())) {
                        etEmail.setText(bean.getEmail());
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                }
            }, 3);
        }
    }

    /**
     * Reached through the binder's debounced listeners for every id listed here. Each case opens a
     * picker whose callback writes the chosen label into its row; nothing is sent until tvSubmit.
     */
    @OnClick({R.id.pickSex
            , R.id.pickAddress
            , R.id.pickBirthday
            , R.id.pickHunyin
            , R.id.pickZinv
            , R.id.pickZinvGuishui
            , R.id.pickHeight
            , R.id.pickWeight
            , R.id.pickFuse
            , R.id.pickEdu
            , R.id.pickNianxin
            , R.id.pickZhufang
            , R.id.pickCar
            , R.id.tvSubmit})
    public void onViewClicked(View view) {
        // One list is shared by the cases. Each case clears it before adding its options.
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.pickBirthday: {
                Date date = new Date();

                // The latest allowed birthday is December 31 of the year 16 years back; in year Y
                // that gives Y-16-12-31. The earliest comes from TimeUtils.getBeforeYear(80).
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.YEAR, -16);
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                String endDate = TimeUtils.date2String(calendar.getTime());

                final TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String result) {
                        // The "error" result is ignored, so the row keeps its previous value.
                        if (!result.equals("error")) {
                            pickBirthday.setValue(result);
                        }
                    }
                }, TimeUtils.getBeforeYear(80), endDate);
                timeSelector.setTitle("");
                timeSelector.setTVSelect("确定", mDataManager.getColor(R.color.blue));
                timeSelector.setMode(TimeSelector.MODE.YMD);//只显示 年月日
                timeSelector.setFormatYMDH();
                timeSelector.setBirthdayMode(true);
                timeSelector.setIsLoop(false);
                timeSelector.setIsAfterNow(false);
                timeSelector.setDefaultTimeNow(false);
                timeSelector.setFormatOut("yyyy-MM-dd");
                timeSelector.show();
                break;
            }
            case R.id.pickAddress:
                // The callback shows "province city area" and stores the three parts separately,
                // because submit validates and sends the stored parts, not the row text.
                new ZCityView(activity)
                        .builder()
                        .setOnPickSelectListener((cityBean, city, area) -> {
                            pickAddress.setValue(cityBean + " " + city + " " + area);
                            this.province = cityBean;
                            this.city = city;
                            this.area = area;
                        }).show();
                break;
            case R.id.pickHunyin:
                list.clear();
                list.add("未婚");
                list.add("单身");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickHunyin.setValue(result);
                        }).show();
                break;
            case R.id.pickZinvGuishui:
                list.clear();
                list.add("自己抚养");
                list.add("对方抚养");
                list.add("其他人抚养");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickZinvGuishui.setValue(result);
                        }).show();
                break;
            case R.id.pickZinv:
                list.clear();
                list.add("无");
                list.add("1个");
                list.add("2个");
                list.add("3个");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickZinv.setValue(result);
                            // Choosing "无" hides the pickZinvGuishui row, and 1–3 children show
                            // it. submit sends childbelong only while that row is visible.
                            switch (pickZinv.getValue()) {
                                case "无":
                                    mDataManager.setViewVisibility(pickZinvGuishui, false);
                                    break;
                                case "1个":
                                case "2个":
                                case "3个":
                                    mDataManager.setViewVisibility(pickZinvGuishui, true);
                                    break;
                            }
                        }).show();
                break;
            case R.id.pickHeight:
                list.clear();
                // The loop yields 140CM..200CM inclusive, 61 entries, then "200CM以上" as a 62nd
                // entry that submit sends as 201.
                for (int i = 140; i < 201; i++) {
                    list.add(i + "CM");
                }
                list.add("200CM以上");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickHeight.setValue(result);
                        }).show();
                break;
            case R.id.pickWeight:
                list.clear();
                // The loop yields 80斤..180斤 inclusive, 101 entries, so this picker only produces
                // plain numeric labels.
                for (int i = 80; i < 181; i++) {
                    list.add(i + "斤");
                }
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickWeight.setValue(result);
                        }).show();
                break;
            case R.id.pickFuse:
                list.clear();
                list.add("白皙");
                list.add("一般");
                list.add("偏黑");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickFuse.setValue(result);
                        }).show();
                break;
            case R.id.pickEdu:
                list.clear();
                list.add("高中/中专");
                list.add("大学/大专");
                list.add("硕士");
                list.add("博士/后");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickEdu.setValue(result);
                        }).show();
                break;
            case R.id.pickNianxin:
                list.clear();
                list.add("2万元以下");
                list.add("2-5万元");
                list.add("5-10万元");
                list.add("10-100万元");
                list.add("100万元以上");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickNianxin.setValue(result);
                        }).show();
                break;
            case R.id.pickZhufang:
                list.clear();
                // The list order differs from the zf codes. submit maps by label, not by position,
                // so reordering here changes nothing sent.
                list.add("租房");
                list.add("和父母住");
                list.add("自有1套");
                list.add("自有2套");
                list.add("自有3套");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickZhufang.setValue(result);
                        }).show();
                break;
            case R.id.pickCar:
                list.clear();
                list.add("未购买");
                list.add("已购买");
                new ZSheetView(activity)
                        .builder()
                        .addSheetItemList(list)
                        .setOnPickSelectListener((result, position) -> {
                            pickCar.setValue(result);
                        }).show();
                break;
            case R.id.pickSex:
                // Sex can be chosen only when no user has loaded or the loaded sex is blank.
                // Otherwise a toast says it can't be changed.
                if (bean == null || ZStringUtil.isBlank(bean.getSex())) {
                    list.clear();
                    list.add("女");
                    list.add("男");
                    new ZSheetView(activity)
                            .builder()
                            .addSheetItemList(list)
                            .setOnPickSelectListener((result, position) -> {
                                pickSex.setValue(result);
                            }).show();
                } else {
                    mDataManager.showToast("选定后不能修改");
                }
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    /**
     * Hands off to mDataManager.openSettingPermissions for this activity.
     */
    public void getRxPermissions2() {
        mDataManager.openSettingPermissions(activity);
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns, so only
     * one problem is reported per tap. Only after all checks pass is the request map built and
     * posted.
     */
    @SuppressLint("HardwareIds")
    public void submit() {
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etName))) {
            mDataManager.showToast("请输入昵称");
            return;
        }
        // The limit counts Java chars: a 7-character nickname is rejected and a 6-character one
        // passes.
        if (mDataManager.getValueFromView(etName).length() > 6) {
            mDataManager.showToast("昵称不能超过6个字");
            return;
        }
        if (ZStringUtil.isBlank(pickSex.getValue())) {
            mDataManager.showToast("请选择性别");
            return;
        }
        // The address is checked through the stored province, not the row text, so only a picker
        // choice or loaded s1 satisfies it.
        if (ZStringUtil.isBlank(province)) {
            mDataManager.showToast("请选择地址");
            return;
        }
        if (ZStringUtil.isBlank(pickBirthday.getValue())) {
            mDataManager.showToast("请选择生日");
            return;
        }
        // jyyx starts with "1" and gets one digit per check box, while index counts the checked
        // ones. For example, cbYi1 and cbYi3 checked gives "110100" with index 2.
        int index = 0;
        String jyyx = "1";
        if (cbYi1.isChecked()) {
            jyyx += "1";
            index++;
        } else {
            jyyx += "0";
        }
        if (cbYi2.isChecked()) {
            jyyx += "1";
            index++;
        } else {
            jyyx += "0";
        }
        if (cbYi3.isChecked()) {
            jyyx += "1";
            index++;
        } else {
            jyyx += "0";
        }
        if (cbYi4.isChecked()) {
            jyyx += "1";
            index++;
        } else {
            jyyx += "0";
        }
        if (cbYi5.isChecked()) {
            jyyx += "1";
            index++;
        } else {
            jyyx += "0";
        }
        // "100000" means no box is checked.
        if (jyyx.equals("100000")) {
            mDataManager.showToast("请选择交友意向");
            return;
        }
        // Four or five checked boxes are rejected, so one to three are allowed.
        if (index > 3) {
            mDataManager.showToast("交友意向限制三条！");
            return;
        }
        if (ZStringUtil.isBlank(pickHunyin.getValue())) {
            mDataManager.showToast("请选择婚姻状况");
            return;
        }
        if (ZStringUtil.isBlank(pickHeight.getValue())) {
            mDataManager.showToast("请选择身高");
            return;
        }
        if (ZStringUtil.isBlank(pickWeight.getValue())) {
            mDataManager.showToast("请选择体重");
            return;
        }
        if (ZStringUtil.isBlank(pickFuse.getValue())) {
            mDataManager.showToast("请选择肤色");
            return;
        }
        if (ZStringUtil.isBlank(pickEdu.getValue())) {
            mDataManager.showToast("请选择文化程度");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etJob))) {
            mDataManager.showToast("请输入职业");
            return;
        }
        if (mDataManager.getValueFromView(etJob).length() > 6) {
            mDataManager.showToast("职业不能超过6个字");
            return;
        }
        if (ZStringUtil.isBlank(pickNianxin.getValue())) {
            mDataManager.showToast("请选择年薪");
            return;
        }
        if (ZStringUtil.isBlank(pickZhufang.getValue())) {
            mDataManager.showToast("请选择住房");
            return;
        }
        if (ZStringUtil.isBlank(pickCar.getValue())) {
            mDataManager.showToast("请选择购买汽车");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etxingqu))) {
            mDataManager.showToast("请输入兴趣爱好");
            return;
        }
        // Minimum lengths: interests and ideal partner need 10 chars, and the message needs 20.
        if (mDataManager.getValueFromView(etxingqu).length() < 10) {
            mDataManager.showToast("兴趣爱好请在10字以上");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etBanlv))) {
            mDataManager.showToast("请输入理想伴侣");
            return;
        }
        if (mDataManager.getValueFromView(etBanlv).length() < 10) {
            mDataManager.showToast("理想伴侣请在10字以上");
            return;
        }
        if (ZStringUtil.isBlank(mDataManager.getValueFromView(etLiuyan))) {
            mDataManager.showToast("请输入交友留言");
            return;
        }
        if (mDataManager.getValueFromView(etLiuyan).length() < 20) {
            mDataManager.showToast("留言请在20字以上");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("lcname", mDataManager.getValueFromView(etName));
        // The label-to-code mappings below are the reverse of those in loadDataFromServer. A label
        // with no case adds no key.
        switch (pickSex.getValue()) {
            case "男":
                map.put("sex", "10");
                break;
            case "女":
                map.put("sex", "11");
                break;
        }
        map.put("jyyx", jyyx);
        // province is already known to be non-blank; city and area are added only when present.
        if (!ZStringUtil.isBlank(province)) {
            map.put("s1", province);
        }
        if (!ZStringUtil.isBlank(city)) {
            map.put("s2", city);
        }
        if (!ZStringUtil.isBlank(area)) {
            map.put("s3", area);
        }
        map.put("csdate", pickBirthday.getValue());
        switch (pickHunyin.getValue()) {
            case "未婚":
                map.put("hyzk", "10");
                break;
            case "单身":
                map.put("hyzk", "12");
                break;
        }
        // The visibility check stands in for the child count, which the pickZinv callback toggles.
        if (pickZinvGuishui.getVisibility() == View.VISIBLE) {
            switch (pickZinvGuishui.getValue()) {
                case "自己抚养":
                    map.put("childbelong", "1");
                    break;
                case "对方抚养":
                    map.put("childbelong", "2");
                    break;
                case "其他人抚养":
                    map.put("childbelong", "3");
                    break;
            }
        }
        // A 以下 label becomes "139" and a 以上 label becomes "201"; otherwise "CM" is stripped, so
        // "175CM" becomes "175".
        if (pickHeight.getValue().contains("以下")) {
            map.put("sg", "139");
        } else if (pickHeight.getValue().contains("以上")) {
            map.put("sg", "201");
        } else {
            map.put("sg", pickHeight.getValue().replace("CM", ""));
        }
        // A 以下 label becomes "69" and a 以上 label becomes "201"; otherwise "斤" is stripped, so
        // "120斤" becomes "120". Only loaded values can carry the 以下/以上 labels.
        if (pickWeight.getValue().contains("以下")) {
            map.put("tz", "69");
        } else if (pickWeight.getValue().contains("以上")) {
            map.put("tz", "201");
        } else {
            map.put("tz", pickWeight.getValue().replace("斤", ""));
        }
        switch (pickFuse.getValue()) {
            case "白皙":
                map.put("fs", "10");
                break;
            case "一般":
                map.put("fs", "11");
                break;
            case "偏黑":
                map.put("fs", "12");
                break;
        }
        switch (pickEdu.getValue()) {
            case "高中/中专":
                map.put("whcd", "12");
                break;
            case "大学/大专":
                map.put("whcd", "13");
                break;
            case "硕士":
                map.put("whcd", "14");
                break;
            case "博士/后":
                map.put("whcd", "15");
                break;
        }
        map.put("vocation", mDataManager.getValueFromView(etJob));
        switch (pickNianxin.getValue()) {
            case "2万元以下":
                map.put("yx", "10");
                break;
            case "2-5万元":
                map.put("yx", "11");
                break;
            case "5-10万元":
                map.put("yx", "12");
                break;
            case "10-100万元":
                map.put("yx", "13");
                break;
            case "100万元以上":
                map.put("yx", "14");
                break;
        }
        // The codes follow the server's meanings, not the picker order: 自有1套 is 10, 和父母住 is 11, 租房
        // is 12, and 自有2套/自有3套 are 13/14.
        switch (pickZhufang.getValue()) {
            case "租房":
                map.put("zf", "12");
                break;
            case "和父母住":
                map.put("zf", "11");
                break;
            case "自有1套":
                map.put("zf", "10");
                break;
            case "自有2套":
                map.put("zf", "13");
                break;
            case "自有3套":
                map.put("zf", "14");
                break;
        }
        switch (pickCar.getValue()) {
            case "未购买":
                map.put("buycar", "0");
                break;
            case "已购买":
                map.put("buycar", "1");
                break;
        }
        map.put("xqah", mDataManager.getValueFromView(etxingqu));
        map.put("lxqr", mDataManager.getValueFromView(etBanlv));
        map.put("jyly", mDataManager.getValueFromView(etLiuyan));
        // Optional contacts are sent only when non-blank, so an empty field leaves its server
        // value unchanged.
        if (!ZStringUtil.isBlank(mDataManager.getValueFromView(etWeixiin))) {
            map.put("wx", mDataManager.getValueFromView(etWeixiin));
        }
        if (!ZStringUtil.isBlank(mDataManager.getValueFromView(etQQ))) {
            map.put("oicq", mDataManager.getValueFromView(etQQ));
        }
        if (!ZStringUtil.isBlank(mDataManager.getValueFromView(etEmail))) {
            map.put("email", mDataManager.getValueFromView(etEmail));
        }

        // These account values come straight from the launching intent. tjr_code is added only
        // when present.
        map.put("username", username);
        map.put("password", password);
        map.put("vstatus", vstatus);
        map.put("repeatPassword", repeatPassword);
        map.put("httpip", outAddressIp);
        map.put("res", appUtils.getResFormat(activity));
        map.put("appVersion", ZStringUtil.getVersionName(activity));
        if (!ZStringUtil.isBlank(tjr_code)) {
            map.put("tjr_code", tjr_code);
        }

        LogUtils.e("time3------------:" + TimeUtils.millis2String(System.currentTimeMillis()));

        // Device fields: the manufacturer, the user agent from WebSettings and a fixed "0" for os.
        map.put("qd_type", Build.MANUFACTURER + "");
        // The ANDROID_ID value is passed through MD5Util.createSign and lowercased before it is
        // sent, so it is never sent as read.
        String androidId = Settings.System.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        map.put("imei", "取不到");
        map.put("ua", WebSettings.getDefaultUserAgent(this));
        map.put("androidid", MD5Util.createSign(androidId).toLowerCase());
        map.put("os", "0");
        // Edit mode posts to requestEditInfo and stays on this screen. Otherwise
        // newInsertsaveUserInfo creates the account and logs the user in.
        if (isEdit) {
            mModel.request(apiService.requestEditInfo(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);

                    // Posting REFRESH_USER_INFO lets other subscribed screens reload the changed
                    // profile.
                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                    LoginTitle = getIntent().getStringExtra("LoginTitle");
                    // The dialog appears only when the launching intent carried a non-empty
                    // LoginTitle.
                    if (!TextUtils.isEmpty(LoginTitle)) {

                        new UIAlertDialog(activity)
                                .builder()
                                .setMsg(LoginTitle)
                                .setNegativeButton("取消", null).show();
                    }

                    // The analytics SDK is set up only after a successful save, and then the
                    // IS_ARGEE_XIEYI flag is stored as true.
                    UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "appstore",
                            UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    UMConfigure.setLogEnabled(true);
                    mDataManager.saveBooleanTempData("IS_ARGEE_XIEYI", true);
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    // The progress indicator is hidden on failure so the user can correct the form
                    // and tap submit again.
                    hidePd();
                }
            }, 2);
        } else {
            // 日志中不输出密码
            Map<String, String> logMap = new HashMap<>(map);
            logMap.remove("password");
            logMap.remove("repeatPassword");
            String params = new Gson().toJson(logMap);
            LogUtils.e("params:--" + params);
            mModel.request(apiService.newInsertsaveUserInfo(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);

                    UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "appstore",
                            UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    UMConfigure.setLogEnabled(true);

                    EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));// 完善资料

                    // The returned user is saved, and its access token is stored under "token_znz"
                    // and marked logged in. Its hyid is registered as a push alias before
                    // navigation.
                    UserBean userBean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                    appUtils.saveUserData(userBean);
                    appUtils.doCallLogin(activity);
                    mDataManager.saveTempData("token_znz", userBean.getAccess_token());
                    mDataManager.saveBooleanTempData("is_login", true);
                    mDataManager.addAlias(userBean.getHyid(), Constants.PUSH_TYPE);

                    LogUtils.e("time1:-----------" + TimeUtils.millis2String(System.currentTimeMillis()));
                    // TabHomeActivity goes at the bottom of a new task with ZiliaoyanzhengAct
                    // above it, marked "完善". Going back from the verification screen therefore
                    // lands on home.
                    Intent[] intents = {new Intent(context, TabHomeActivity.class), new Intent(context, ZiliaoyanzhengAct.class)};
                    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents[1].putExtra("from", "完善");
                    // The same "object" JSON is parsed a second time as SendBean2, only to forward
                    // its LoginTitle to the next screen.
                    SendBean2 sendBean2 = JSON.parseObject(jsonObject.getString("object"), SendBean2.class);
                    if (!TextUtils.isEmpty(sendBean2.getLoginTitle())) {
                        intents[1].putExtra("LoginTitle", sendBean2.getLoginTitle());
                    }
                    mDataManager.showToast("恭喜获得5交友币！");
                    // All tracked activities are finished before the two new ones start, so the
                    // login and registration screens are not left on the back stack.
                    ActivityStackManager.getInstance().killAllActivity();
                    context.startActivities(intents);
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    // On failure the progress indicator is hidden and the user stays on this
                    // screen with the form intact.
                    hidePd();
                }
            }, 2);
        }
    }
}

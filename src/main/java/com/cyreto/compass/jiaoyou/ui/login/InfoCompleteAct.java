/*
 * Shows and submits a user's profile form: nickname, sex, address, birthday, marital status, body
 * figures, education, job, income, housing, car, dating intentions, free text and contact details.
 * initializeView chooses between first-time completion and edit mode based on the inherited from
 * value. In edit mode, loadDataFromServer fetches the current profile into bean and turns its
 * server codes into the pickers' display labels. Each picker row opens a sheet or dialog through
 * onViewClicked and stores the chosen label, while the address parts live separately in province,
 * city and area. On submit, the fields are validated in a fixed order, labels are mapped back to
 * codes, and either an edit or a complete request is sent, which posts a refresh event on success.
 */
package com.cyreto.compass.jiaoyou.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.mine.ZiliaoyanzhengAct;
import com.cyreto.compass.jiaoyou.view.ZCityView;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.jiaoyou.view.ZSheetView;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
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

public class InfoCompleteAct extends BaseAppActivity {


    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder. Every id must exist in
     * the inflated layout, otherwise binding fails.
     */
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
     * Address parts chosen in ZCityView or loaded from the profile. Submit validates and sends
     * these fields, not the text shown in pickAddress, so both must be updated together.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Profile loaded in edit mode. It stays null until that request succeeds, and the sex and
     * birthday rows check it to decide whether identity verification must come before editing.
     */
    private UserBean bean;
    /**
     * Message taken from the launching Intent; when it is non-empty it is shown once in a dialog.
     */
    private String LoginTitle;
    /**
     * True only when the screen was opened for editing. It decides whether the profile is loaded
     * and which API the submit uses.
     */
    private boolean isEdit;

    @Override
    protected int[] getLayoutResource() {
        // The first entry names the form's layout.
        return new int[]{R.layout.act_info_complete, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("完善个人资料");
    }

    @Override
    protected void initializeVariate() {


    }


    /**
     * Fills in what is known before any request runs. The cached account goes into tvID, a login
     * message from the Intent appears in a dialog with only a cancel button, and edit mode turns
     * on when from equals "完善", which also relabels the submit button. It writes to bound views,
     * so the fields must already be bound.
     */
    @Override
    protected void initializeView() {
        if (!ZStringUtil.isBlank(mDataManager.readTempData("account"))) {
            //输入帐号
            mDataManager.setValueToView(tvID, mDataManager.readTempData("account"));
        }
        LoginTitle = getIntent().getStringExtra("LoginTitle");
        if (!TextUtils.isEmpty(LoginTitle)) {
            new UIAlertDialog(activity).builder()
                    .setMsg(LoginTitle).setNegativeButton("取消", null).show();
        }
        // The blank check comes first, so equals is never called on a null from.
        if (!ZStringUtil.isBlank(from) && from.equals("完善")) {
            isEdit = true;
            tvSubmit.setText("提交完善");
        }
    }

    /**
     * Runs only in edit mode: requests the current profile with an empty parameter map and copies
     * each non-blank field into the form. In completion mode the form starts empty apart from the
     * account.
     */
    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("完善个人资料");
        if (isEdit) {
            HashMap<String, String> map = new HashMap<>();
            mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    // The profile arrives under the "object" key as a JSON string and is parsed
                    // into UserBean. Every later field check reads from this bean, and it stays
                    // assigned for the sex and birthday checks in onViewClicked.
                    bean = JSON.parseObject(json.getString("object"), UserBean.class);
                    if (!ZStringUtil.isBlank(bean.getUsername())) {
                        //输入帐号
                        mDataManager.setValueToView(tvID, bean.getUsername());
                    }

                    if (!ZStringUtil.isBlank(bean.getSjtel())) {
                        //输入联系方式
                        mDataManager.setValueToView(etPhone, bean.getSjtel());
                    }

                    if (!ZStringUtil.isBlank(bean.getLcname())) {
                        //输入昵称
                        etName.setText(bean.getLcname());
                    }
                    if (!ZStringUtil.isBlank(bean.getSjtel())) {
                        //输入联系方式
                        etPhone.setText(bean.getSjtel());
                    }

                    // Server code "10" shows 男 and "11" shows 女. Any other code leaves the picker
                    // as it was.
                    if (!ZStringUtil.isBlank(bean.getSex())) {
                        switch (bean.getSex()) {
                            case "10":
                                pickSex.setValue("男");
                                break;
                            case "11":
                                pickSex.setValue("女");
                                break;
                        }
                    }
                    // Builds the display text from the parts that are present, each followed by a
                    // space, and copies each part into its field. For parts A, B and C the row
                    // shows "A B C " with a trailing space, but only the fields are sent on
                    // submit.
                    String addr = "";
                    if (!ZStringUtil.isBlank(bean.getS1())) {
                        //省
                        addr += bean.getS1() + " ";
                        province = bean.getS1();
                    }
                    if (!ZStringUtil.isBlank(bean.getS2())) {
                        //城市
                        addr += bean.getS2() + " ";
                        city = bean.getS2();
                    }
                    if (!ZStringUtil.isBlank(bean.getS3())) {
                        //地区
                        addr += bean.getS3() + " ";
                        area = bean.getS3();
                    }
                    // An address with no parts clears the row explicitly.
                    if (!ZStringUtil.isBlank(addr)) {
                        pickAddress.setValue(addr);
                    } else {
                        pickAddress.setValue("");
                    }
                    //生日

                    pickBirthday.setValue(TimeUtils.getFormatTime(bean.getCsdate(),"yyyy-MM-dd"));
                    // jyyx holds a leading character followed by one flag per checkbox, so
                    // positions one to five drive cbYi1 to cbYi5 and position zero is skipped. For
                    // "101001", boxes 2 and 5 are checked. Boxes are only ever checked here, never
                    // unchecked.
                    if (!ZStringUtil.isBlank(bean.getJyyx())) {
                        //意向
                        char[] ary = bean.getJyyx().toCharArray();
                        if (ary[1] == '1') {
                            cbYi1.setChecked(true);
                        }
                        if (ary[2] == '1') {
                            cbYi2.setChecked(true);
                        }
                        if (ary[3] == '1') {
                            cbYi3.setChecked(true);
                        }
                        if (ary[4] == '1') {
                            cbYi4.setChecked(true);
                        }
                        if (ary[5] == '1') {
                            cbYi5.setChecked(true);
                        }
                    }

                    // Only "10" and "12" have labels. These are the two choices the marital sheet
                    // offers and the only codes submit sends back.
                    if (!ZStringUtil.isBlank(bean.getHyzk())) {
                        //婚姻状态
                        switch (bean.getHyzk()) {
                            case "10":
                                pickHunyin.setValue("未婚");
                                break;
                            case "12":
                                pickHunyin.setValue("单身");
                                break;
                        }
                    }

                    // Heights outside 140 to 200 map to the catch-all labels: "135" shows
                    // "140CM以下", "210" shows "200CM以上" and "175" shows "175CM". Submit turns these
                    // back into 139, 201 and 175, so an out-of-range height returns as the
                    // boundary value.
                    if (!ZStringUtil.isBlank(bean.getSg())) {
                        int sg = ZStringUtil.stringToInt(bean.getSg());
                        if (sg < 140) {
                            pickHeight.setValue("140CM以下");
                        } else if (sg > 200) {
                            pickHeight.setValue("200CM以上");
                        } else {
                            pickHeight.setValue(bean.getSg() + "CM");
                        }
                    }

                    // Weight uses the same scheme in 斤 with bounds 80 and 180: "60" shows "80斤以下"
                    // and "120" shows "120斤". On submit, either catch-all label resends the loaded
                    // value unchanged.
                    if (!ZStringUtil.isBlank(bean.getTz())) {
                        int tz = ZStringUtil.stringToInt(bean.getTz());
                        if (tz < 80) {
                            pickWeight.setValue("80斤以下");
                        } else if (tz > 180) {
                            pickWeight.setValue("180斤以上");
                        } else {
                            pickWeight.setValue(bean.getTz() + "斤");
                        }
                    }

                    // The skin, education, income, housing and car tables below are the ones
                    // submit applies in reverse. A label added to a sheet therefore needs a case
                    // both here and in the submit mapping, and an unknown code leaves its row
                    // untouched.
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

                    // Car codes are "0" and "1", unlike the other tables, which start at "10".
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

                    // Free-text fields are copied as stored, and only when non-blank.
                    if (!ZStringUtil.isBlank(bean.getXqah())) {
                        //爱好
                        etxingqu.setText(bean.getXqah());
                    }
                    if (!ZStringUtil.isBlank(bean.getLxqr())) {
                        //伴侶
                        etBanlv.setText(bean.getLxqr());
                    }
                    if (!ZStringUtil.isBlank(bean.getJyly())) {
                        //交友留言
                        etLiuyan.setText(bean.getJyly());
                    }
                    if (!ZStringUtil.isBlank(bean.getWx())) {
                        //微信
                        etWeixiin.setText(bean.getWx());
                    }
                    if (!ZStringUtil.isBlank(bean.getOicq())) {
                        //QQ
                        etQQ.setText(bean.getOicq());
                    }
                    if (!ZStringUtil.isBlank(bean.getEmail())) {
                        //邮箱
                        etEmail.setText(bean.getEmail());
                    }
                }

                // Failure is left to the base listener; the form keeps whatever initializeView put
                // there.
                @Override
                public void onFail(String Msg) {
                    super.onFail(Msg);
                }
            }, 3);
        }
    }

    /**
     * Binds the annotated fields and the click handler through the generated binder. Until this
     * call every view field is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for every clickable row and the submit button, dispatched on the view id. Picker
     * cases open a chooser and store the chosen label in their row, and the submit case validates
     * and sends the form.
     */
    @OnClick({R.id.pickSex, R.id.pickAddress, R.id.pickHunyin, R.id.pickBirthday,
            R.id.pickZinv, R.id.pickZinvGuishui, R.id.pickHeight, R.id.pickWeight, R.id.pickFuse,
            R.id.pickEdu, R.id.pickNianxin, R.id.pickZhufang, R.id.pickCar, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // A fresh option list for each click, filled by whichever picker case runs.
        List<String> strings = new ArrayList<>();
        switch (view.getId()) {
            // Checks run top to bottom and return at the first failing field with a toast, so the
            // user sees one message per tap and nothing is sent until every check passes.
            case R.id.tvSubmit:
                //完善

                if (ZStringUtil.isBlank(mDataManager.getValueFromView(etName))) {
                    mDataManager.showToast("请输入昵称");
                    return;
                }

                // The limit counts the characters of the text read from the view: seven characters
                // fail, six pass.
                if (mDataManager.getValueFromView(etName).length() > 6) {
                    mDataManager.showToast("昵称不能超过6个字");
                    return;
                }

                if (ZStringUtil.isBlank(pickSex.getValue())) {
                    mDataManager.showToast("请选择性别");
                    return;
                }

                // Whether an address is present is judged by province, which only the city picker
                // or the loaded profile sets, not by the text in pickAddress.
                if (ZStringUtil.isBlank(province)) {
                    mDataManager.showToast("请选择地址");
                    return;
                }


                if (ZStringUtil.isBlank(pickBirthday.getValue())) {
                    mDataManager.showToast("请选择生日");
                    return;
                }
                // jyyx starts with "1" and gains one flag per checkbox, giving six characters.
                // With boxes 1 and 3 checked it becomes "110100" and yixiangCount is 2.
                int yixiangCount = 0;
                String jyyx = "1";

                if (cbYi1.isChecked()) {
                    jyyx += "1";
                    yixiangCount++;
                } else {
                    jyyx += "0";
                }
                if (cbYi2.isChecked()) {
                    jyyx += "1";
                    yixiangCount++;
                } else {
                    jyyx += "0";
                }
                if (cbYi3.isChecked()) {
                    jyyx += "1";
                    yixiangCount++;
                } else {
                    jyyx += "0";
                }
                if (cbYi4.isChecked()) {
                    jyyx += "1";
                    yixiangCount++;
                } else {
                    jyyx += "0";
                }
                if (cbYi5.isChecked()) {
                    jyyx += "1";
                    yixiangCount++;
                } else {
                    jyyx += "0";
                }

                // "100000" is the value when no box is checked, so at least one intention is
                // required. More than three is then refused by the count check.
                if (jyyx.equals("100000")) {
                    //意向
                    mDataManager.showToast("请选择交友意向");
                    return;
                }
                if (yixiangCount > 3) {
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

                // Interests and ideal partner each need at least 10 characters and the message at
                // least 20, so a 9-character interest entry is rejected.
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
                // Builds the request parameters from the validated form, turning labels back into
                // the codes used when loading.
                Map<String, String> maps = new HashMap<>();
                maps.put("lcname", mDataManager.getValueFromView(etName));
                // Only 男 and 女 are mapped. These are the only two options the sex sheet offers,
                // and any other value leaves "sex" out of the map.
                switch (pickSex.getValue()) {
                    case "男":
                        maps.put("sex", "10");
                        break;
                    case "女":
                        maps.put("sex", "11");
                        break;
                }
                maps.put("jyyx", jyyx);
                // province is non-blank here because it was validated above, while city and area
                // are sent only when set.
                if (!ZStringUtil.isBlank(province)) {
                    maps.put("s1", province);
                }
                if (!ZStringUtil.isBlank(city)) {
                    maps.put("s2", city);
                }
                if (!ZStringUtil.isBlank(area)) {
                    maps.put("s3", area);
                }

                // The birthday is sent as the picker text in yyyy-MM-dd form. Both the picker
                // output and the loaded value use that format.
                maps.put("csdate", pickBirthday.getValue());
                switch (pickHunyin.getValue()) {
                    case "未婚":
                        maps.put("hyzk", "10");
                        break;
                    case "单身":
                        maps.put("hyzk", "12");
                        break;
                }

                // Child custody is sent only while its row is visible. The pickZinv sheet shows
                // the row for 1 to 3 children and hides it for none.
                if (pickZinvGuishui.getVisibility() == View.VISIBLE) {
                    switch (pickZinvGuishui.getValue()) {
                        case "自己抚养":
                            maps.put("childbelong", "1");
                            break;
                        case "对方抚养":
                            maps.put("childbelong", "2");
                            break;
                        case "其他人抚养":
                            maps.put("childbelong", "3");
                            break;
                    }
                }
                // Reverses the height labels: a "以下" label sends 139, an "以上" label sends 201, and
                // otherwise the number is sent, so "175CM" sends "175".
                if (pickHeight.getValue().contains("以下")) {
                    maps.put("sg", "139");
                } else if (pickHeight.getValue().contains("以上")) {
                    maps.put("sg", "201");
                } else {
                    maps.put("sg", pickHeight.getValue().replace("CM", ""));
                }
                // Either weight catch-all label resends the loaded bean value. A listed value such
                // as "120斤" sends "120".
                if (pickWeight.getValue().contains("以下")) {
                    maps.put("tz", bean.getTz());
                } else if (pickWeight.getValue().contains("以上")) {
                    maps.put("tz", bean.getTz());
                } else {
                    maps.put("tz", pickWeight.getValue().replace("斤", ""));
                }

                switch (pickFuse.getValue()) {
                    case "白皙":
                        maps.put("fs", "10");
                        break;
                    case "一般":
                        maps.put("fs", "11");
                        break;
                    case "偏黑":
                        maps.put("fs", "12");
                        break;
                }

                switch (pickEdu.getValue()) {
                    case "高中/中专":
                        maps.put("whcd", "12");
                        break;
                    case "大学/大专":
                        maps.put("whcd", "13");
                        break;
                    case "硕士":
                        maps.put("whcd", "14");
                        break;
                    case "博士/后":
                        maps.put("whcd", "15");
                        break;
                }

                maps.put("vocation", mDataManager.getValueFromView(etJob));

                switch (pickNianxin.getValue()) {
                    case "2万元以下":
                        maps.put("yx", "10");
                        break;
                    case "2-5万元":
                        maps.put("yx", "11");
                        break;
                    case "5-10万元":
                        maps.put("yx", "12");
                        break;
                    case "10-100万元":
                        maps.put("yx", "13");
                        break;
                    case "100万元以上":
                        maps.put("yx", "14");
                        break;
                }

                switch (pickZhufang.getValue()) {
                    case "自有1套":
                        maps.put("zf", "10");
                        break;
                    case "和父母住":
                        maps.put("zf", "11");
                        break;
                    case "租房":
                        maps.put("zf", "12");
                        break;
                    case "自有2套":
                        maps.put("zf", "13");
                        break;
                    case "自有3套":
                        maps.put("zf", "14");
                        break;
                }

                switch (pickCar.getValue()) {
                    case "未购买":
                        maps.put("buycar", "0");
                        break;
                    case "已购买":
                        maps.put("buycar", "1");
                        break;
                }

                // Free text and the contact fields are copied as read. WeChat, QQ and email have
                // no checks above and are sent with whatever they contain.
                maps.put("xqah", mDataManager.getValueFromView(etxingqu));

                maps.put("lxqr", mDataManager.getValueFromView(etBanlv));

                maps.put("jyly", mDataManager.getValueFromView(etLiuyan));

                maps.put("wx", mDataManager.getValueFromView(etWeixiin));

                maps.put("oicq", mDataManager.getValueFromView(etQQ));

                maps.put("email", mDataManager.getValueFromView(etEmail));

                // Edit mode posts to the edit endpoint and completion mode to the complete
                // endpoint. The two listeners behave the same.
                if (isEdit) {
                    mModel.request(apiService.requestEditInfo(maps), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            super.onSuccess(json);
                            // Posts REFRESH_USER_INFO on the default EventBus so subscribers to
                            // that tag can reload the profile.
                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            // hidePd runs after the base failure handling.
                            hidePd();
                        }
                    }, 2);
                } else {
                    mModel.request(apiService.requestCompleteInfo(maps), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            super.onSuccess(json);
                            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_USER_INFO));
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            hidePd();
                        }
                    }, 2);
                }

                break;
            // Stores the three parts from ZCityView in the fields and shows them joined by spaces.
            // Submit validates and sends these fields.
            case R.id.pickAddress:
                //地址
                new ZCityView(activity).builder().setOnPickSelectListener((pro, c, a) -> {
                    pickAddress.setValue(pro + " " + c + " " + a);
                    province = pro;
                    city = c;
                    area = a;
                }).show();
                break;
            // If a loaded profile has isAuth "0", the user is asked to verify their identity
            // first, and confirming opens ZiliaoyanzhengAct. With no profile loaded, the picker
            // opens directly.
            case R.id.pickBirthday:
                //生日
                if (bean != null && bean.getIsAuth().equals("0")) {
                    new UIAlertDialog(activity).builder().setMsg("请先验证您的身份").setNegativeButton("取消", null).setPositiveButton("确定", view1 -> gotoActivity(ZiliaoyanzhengAct.class)).show();
                    return;
                }
                // The default time given to the picker is the last day of December in the year
                // sixteen years before now, so for current year Y it falls in year Y minus 16.
                Date d = new Date();//获取当前时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                //最晚可选日期：16年前那一年的12月31日
                calendar.add(Calendar.YEAR, -16);
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);

                String defaultTime = TimeUtils.date2String(calendar.getTime());
                TimeSelector picker = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The handler skips the result "error", so a failed pick keeps the
                        // previous birthday.
                        if (!time.equals("error")) {
                            pickBirthday.setValue(time);
                        }
                    }
                }, TimeUtils.getBeforeYear(80), defaultTime);
                picker.setTitle("");
                picker.setTVSelect("确定", mDataManager.getColor(R.color.blue));
                picker.setMode(TimeSelector.MODE.YMD);
                picker.setFormatYMDH();
                picker.setBirthdayMode(true);
                picker.setIsLoop(false);
                picker.setIsAfterNow(false);//false表示可以选择今天之前
                picker.setDefaultTimeNow(false);


                // The output format yyyy-MM-dd is the same text submit sends as csdate.
                picker.setFormatOut("yyyy-MM-dd");
                picker.show();
                break;
            case R.id.pickHunyin:
                //婚姻
                strings.clear();
                strings.add("未婚");
                strings.add("单身");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickHunyin.setValue(label)).show();
                break;
            case R.id.pickZinv:
                //子女
                strings.clear();
                strings.add("无");
                strings.add("1个");
                strings.add("2个");
                strings.add("3个");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> {

                    pickZinv.setValue(label);
                    // Switches on the label just stored: "无" hides the custody row and any count
                    // shows it. Because submit checks that visibility, hiding the row also drops
                    // childbelong from the request.
                    switch (pickZinv.getValue()) {
                        case "无":
                            mDataManager.setViewVisibility(pickZinvGuishui, false);
                            break;
                        case "1个":
                        case "2个":
                        case "3个":
                            mDataManager.setViewVisibility(pickZinvGuishui, true);
                            //子女归属
                            break;
                    }

                }).show();
                break;
            case R.id.pickZinvGuishui:
                //子女归属
                strings.clear();
                strings.add("自己抚养");
                strings.add("对方抚养");
                strings.add("其他人抚养");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickZinvGuishui.setValue(label)).show();
                break;
            case R.id.pickHeight:
                //身高
                strings.clear();
                // Lists 140CM through 200CM, 61 entries, then the "200CM以上" label that submit
                // turns into 201.
                for (int i = 140; i < 201; i++) {
                    strings.add(i + "CM");
                }
                strings.add("200CM以上");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickHeight.setValue(label)).show();
                break;
            case R.id.pickWeight:
                //体重
                strings.clear();

                // Lists 80斤 through 180斤, 101 entries, with no catch-all label in this sheet.
                for (int i = 80; i < 181; i++) {
                    strings.add(i + "斤");
                }
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickWeight.setValue(label)).show();
                break;
            case R.id.pickFuse:
                //肤色
                strings.clear();
                strings.add("白皙");
                strings.add("一般");
                strings.add("偏黑");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickFuse.setValue(label)).show();
                break;
            case R.id.pickEdu:
                //学历
                strings.clear();
                strings.add("高中/中专");
                strings.add("大学/大专");
                strings.add("硕士");
                strings.add("博士/后");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickEdu.setValue(label)).show();
                break;
            case R.id.pickNianxin:
                //年薪
                strings.clear();
                strings.add("2万元以下");
                strings.add("2-5万元");
                strings.add("5-10万元");
                strings.add("10-100万元");
                strings.add("100万元以上");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickNianxin.setValue(label)).show();
                break;
            case R.id.pickZhufang:
                //住房
                strings.clear();
                strings.add("租房");
                strings.add("和父母住");
                strings.add("自有1套");
                strings.add("自有2套");
                strings.add("自有3套");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickZhufang.setValue(label)).show();
                break;
            case R.id.pickCar:
                //买车
                strings.clear();
                strings.add("未购买");
                strings.add("已购买");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickCar.setValue(label)).show();
                break;
            // Same verification gate as the birthday row: a loaded profile with isAuth "0" blocks
            // changing sex until the user verifies.
            case R.id.pickSex:
                if (bean != null && bean.getIsAuth().equals("0")) {
                    new UIAlertDialog(activity).builder().setMsg("请先验证您的身份").setNegativeButton("取消", null).setPositiveButton("确定", view1 -> gotoActivity(ZiliaoyanzhengAct.class)).show();
                    return;
                }
                //性别
                strings.clear();
                strings.add("女");
                strings.add("男");
                new ZSheetView(activity).builder().addSheetItemList(strings).setOnPickSelectListener((label, whichButton) -> pickSex.setValue(label)).show();
                break;

        }
    }
}

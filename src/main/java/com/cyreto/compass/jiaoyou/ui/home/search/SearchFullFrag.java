/*
 * Lets a signed-in user set member-search filters one row at a time, then opens the result list
 * with them. Every tap goes through onViewClicked: the login check runs first, then a bottom sheet
 * built from a fixed list, or a city picker for the address, writes the chosen label back into
 * that row. The start pickers for age, height and weight also store a number in fields that
 * shorten the matching end list. The submit branch checks the labels, turns each into request keys
 * plus a readable summary, and hands both to SearchResultListAct in a Bundle.
 */
package com.cyreto.compass.jiaoyou.ui.home.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.view.ZCitySearchView;
import com.cyreto.compass.jiaoyou.view.ZPickView;
import com.cyreto.compass.jiaoyou.view.ZSheetView;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索会员
 *
 */
public class SearchFullFrag extends BaseAppFragment {
    /**
     * All 22 bound views have no access modifier because SearchFullFrag$$ViewBinder assigns them
     * directly. They are set in onCreateView and nulled in onDestroyView, and each row's label,
     * read with getValue, is what submit turns into filters.
     */
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.pickSort)
    ZPickView pickSort;
    @Bind(R.id.pickSex)
    ZPickView pickSex;
    @Bind(R.id.pickAddress)
    ZPickView pickAddress;
    @Bind(R.id.pickHunyin)
    ZPickView pickHunyin;
    @Bind(R.id.pickPhoto)
    ZPickView pickPhoto;
    @Bind(R.id.pickMudi)
    ZPickView pickMudi;
    @Bind(R.id.pickAgeStart)
    ZPickView pickAgeStart;
    @Bind(R.id.pickAgeEnd)
    ZPickView pickAgeEnd;
    @Bind(R.id.pickHeightStart)
    ZPickView pickHeightStart;
    @Bind(R.id.pickHeightEnd)
    ZPickView pickHeightEnd;
    @Bind(R.id.pickWeightStart)
    ZPickView pickWeightStart;
    @Bind(R.id.pickWeightEnd)
    ZPickView pickWeightEnd;
    @Bind(R.id.pickFuse)
    ZPickView pickFuse;
    @Bind(R.id.pickEdu)
    ZPickView pickEdu;
    @Bind(R.id.pickCar)
    ZPickView pickCar;
    @Bind(R.id.pickNianxin)
    ZPickView pickNianxin;
    @Bind(R.id.pickZhufang)
    ZPickView pickZhufang;
    @Bind(R.id.pickVerty)
    ZPickView pickVerty;
    @Bind(R.id.pickID)
    ZPickView pickID;
    @Bind(R.id.pickZinv)
    ZPickView pickZinv;
    @Bind(R.id.pickfufei)
    ZPickView pickfufei;

    /**
     * Numbers from the last height (CM) and weight (斤) start pick. 0 means none has been picked
     * yet, and then the end list starts at its lowest value. Example: weightStart 120 makes the
     * weight-end list "不限", "120斤" … "180斤".
     */
    private int weightStart, heightStart;
    /**
     * Number from the last age-start pick, read by the age-end picker to drop ages below it. Its
     * initial 0 is the "not chosen" marker.
     */
    private int ageStart = 0;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_search_full};
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        // Reports this screen under the label "会员搜索" after the base class's own loading. No filter
        // options are fetched; every option list is built in code when its row is tapped.
        uploadPageName("会员搜索");
    }

    /**
     * These setup hooks stay empty because the rows need nothing before the first tap. Their
     * values begin empty and are filled only by the pickers.
     */
    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. Binding must follow it so that the 22 fields point into
        // this view before any click can arrive.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every field set in onCreateView, so the fragment keeps no references into the
        // destroyed view tree.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tvSubmit, R.id.pickSort, R.id.pickSex, R.id.pickAddress, R.id.pickHunyin, R.id.pickPhoto,
            R.id.pickMudi, R.id.pickAgeStart, R.id.pickAgeEnd, R.id.pickHeightStart, R.id.pickHeightEnd, R.id.pickNianxin,
            R.id.pickWeightStart, R.id.pickWeightEnd, R.id.pickFuse, R.id.pickEdu, R.id.pickCar, R.id.pickZhufang,
            R.id.pickVerty, R.id.pickID, R.id.pickZinv, R.id.pickfufei})
    public void onViewClicked(View view) {
        // Every tap, submit included, must pass the login check first. When the check fails, no
        // sheet opens and no filter changes.
        if (!appUtils.doLoginJudge(activity)) {
            return;
        }
        // A new list is created on each tap, and each case fills it before handing it to a sheet.
        // Every list-based case puts "不限" first, so a chosen row can be set back to no limit.
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.pickAddress:
                // The city picker returns a single string. Submit later splits it on "-" into two
                // parts for s1 and s2, so that format is what the address keys depend on.
                new ZCitySearchView(activity).builder()
                        .setOnPickSelectListener(chooseStr -> pickAddress.setValue(chooseStr)).show();
                break;
            case R.id.pickSort:
                break;
            case R.id.pickSex:
                list.clear();
                list.add("不限");
                list.add("女");
                list.add("男");
                // The sheet reports both the label and its index. Only the label is kept, and
                // submit maps labels, not indexes, to request values.
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickSex.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickHunyin:
                list.clear();
                list.add("不限");
                list.add("未婚");
                list.add("单身");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickHunyin.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickPhoto:
                list.clear();
                list.add("不限");
                list.add("有");
                list.add("无");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickPhoto.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickAgeStart:
                list.clear();
                list.add("不限");
                // Ages 16 to 80 inclusive, since the loop stops before 81. That gives 65 numeric
                // options after "不限".
                for (int age = 16; age < 81; age++)
                    list.add(age + "");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickAgeStart.setValue(chooseStr);
                    // Parsed from the row's stored value. Picking "30" sets ageStart to 30, which
                    // the age-end list then starts from.
                    ageStart = ZStringUtil.stringToInt(pickAgeStart.getValue());
                }).show();
                break;
            case R.id.pickAgeEnd:
                list.clear();
                list.add("不限");
                // With a start age chosen, the end list begins at that age, so an end below the
                // start cannot be picked here. Example: ageStart 30 gives "不限", "30" … "80".
                // Changing the start afterwards does not touch an end already chosen, so submit
                // checks the order again.
                if (ageStart != 0) {
                    for (int age = ageStart; age < 81; age++)
                        list.add(age + "");
                } else {
                    for (int age = 16; age < 81; age++)
                        list.add(age + "");
                }
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickAgeEnd.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickMudi:
                list.clear();
                list.add("不限");
                list.add("纯友谊");
                list.add("亲密关系");
                list.add("婚姻");
                list.add("其他");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickMudi.setValue(chooseStr);

                }).show();
                break;
            case R.id.pickHeightStart:
                list.clear();
                list.add("不限");
                // Heights 140 to 200 inclusive. Each label carries the "CM" suffix that later code
                // strips.
                for (int height = 140; height < 201; height++)
                    list.add(height + "CM");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickHeightStart.setValue(chooseStr);
                    String fmt = pickHeightStart.getValue();
                    // Strips the suffix to get a number: "170CM" becomes "170" and heightStart
                    // 170. A value ending in "CM以上" has that whole tail removed instead.
                    heightStart = ZStringUtil.stringToInt(fmt.contains("以上") ? fmt.replace("CM以上", "") : fmt.replace("CM", ""));
                }).show();
                break;
            case R.id.pickHeightEnd:
                list.clear();
                list.add("不限");
                // Same narrowing as for age: heightStart 170 gives an end list from "170CM" to
                // "200CM".
                if (heightStart != 0) {
                    for (int height = heightStart; height < 201; height++)
                        list.add(height + "CM");
                } else {
                    for (int height = 140; height < 201; height++)
                        list.add(height + "CM");
                }
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickHeightEnd.setValue(chooseStr);

                }).show();
                break;
            case R.id.pickWeightStart:
                list.clear();
                list.add("不限");
                // Weights 80 to 180 斤 inclusive, 101 numeric options after "不限".
                for (int weight = 80; weight < 181; weight++)
                    list.add(weight + "斤");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickWeightStart.setValue(chooseStr);
                    String fmt = pickWeightStart.getValue();
                    // "120斤" becomes weightStart 120, which the weight-end list then starts from;
                    // a "斤以上" tail is removed whole.
                    weightStart = ZStringUtil.stringToInt(fmt.contains("以上") ? fmt.replace("斤以上", "") : fmt.replace("斤", ""));

                }).show();
                break;
            case R.id.pickWeightEnd:
                list.clear();
                list.add("不限");
                if (weightStart != 0) {
                    for (int weight = weightStart; weight < 181; weight++)
                        list.add(weight + "斤");
                } else {
                    for (int weight = 80; weight < 181; weight++)
                        list.add(weight + "斤");
                }
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickWeightEnd.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickFuse:
                list.clear();
                list.add("不限");
                list.add("白皙");
                list.add("一般");
                list.add("偏黑");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickFuse.setValue(chooseStr);

                }).show();
                break;
            case R.id.pickEdu:
                list.clear();
                list.add("不限");
                list.add("高中/中专");
                list.add("大学/大专");
                list.add("硕士");
                list.add("博士/后");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickEdu.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickCar:
                list.clear();
                list.add("不限");
                list.add("未购买");
                list.add("已购买");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickCar.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickNianxin:
                list.clear();
                list.add("不限");
                list.add("2万元以下");
                list.add("2-5万元");
                list.add("5-10万元");
                list.add("10-100万元");
                list.add("100万元以上");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickNianxin.setValue(chooseStr);

                }).show();
                break;
            case R.id.pickZhufang:
                list.clear();
                list.add("不限");
                list.add("租房");
                list.add("和父母住");
                list.add("自有1套");
                list.add("自有2套");
                list.add("自有3套");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickZhufang.setValue(chooseStr);

                }).show();
                break;
            case R.id.pickVerty:
                list.clear();
                list.add("不限");
                list.add("未验证");
                list.add("已验证");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    switch (chooseStr) {
                        case "付费":
                            break;
                        case "已验证":
                            break;
                        case "未验证":
                            break;
                        case "不限":
                            break;
                    }
                    // Only the label is stored here. Submit maps "未验证" and "已验证" to isvcation.
                    pickVerty.setValue(chooseStr);

                }).show();
                break;
            case R.id.pickID:
                list.clear();
                list.add("不限");
                list.add("未验证");
                list.add("已验证");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    switch (chooseStr) {
                        case "付费":
                            break;
                        case "已验证":
                            break;
                        case "未验证":
                            break;
                        case "不限":
                            break;
                    }
                    // Stored as a label only; submit maps it to isAuth with the same 0/1 form.
                    pickID.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickZinv:
                list.clear();
                list.add("不限");
                list.add("无");
                list.add("1个");
                list.add("2个");
                list.add("3个");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    pickZinv.setValue(chooseStr);
                }).show();
                break;
            case R.id.pickfufei:
                list.clear();
                list.add("不限");
                list.add("付费");
                list.add("未付");
                new ZSheetView(activity).builder().addSheetItemList(list).setOnPickSelectListener((chooseStr, index) -> {
                    switch (chooseStr) {
                        case "付费":
                            break;
                        case "已验证":
                            break;
                        case "未验证":
                            break;
                        case "不限":
                            break;
                    }
                    // Stored as a label only; submit maps it to isFw.
                    pickfufei.setValue(chooseStr);
                }).show();
                break;
            case R.id.tvSubmit:
                mDataManager.readTempData("VIP_TYPE");
                // Address is the one required filter. Without it, submit stops with a toast before
                // any key is built.
                if (ZStringUtil.isBlank(pickAddress.getValue())) {
                    mDataManager.showToast("请选择地区");
                    return;
                } else if (!TextUtils.equals("不限", pickAgeStart.getValue()) && !TextUtils.equals("不限", pickAgeEnd.getValue()) &&
                        !TextUtils.isEmpty(pickAgeStart.getValue()) && !TextUtils.isEmpty(pickAgeEnd.getValue())
                        && ZStringUtil.stringToInt(pickAgeStart.getValue()) > ZStringUtil.stringToInt(pickAgeEnd.getValue())) {
                    // Reached only when both age labels are real values and the start is larger,
                    // e.g. 30 and 25. A "不限" or empty side skips this check.
                    mDataManager.showToast("年龄选项设置不正确");
                    return;
                } else if (!TextUtils.equals("不限", pickHeightStart.getValue()) && !TextUtils.equals("不限", pickHeightEnd.getValue()) &&
                        !TextUtils.isEmpty(pickHeightStart.getValue()) && !TextUtils.isEmpty(pickHeightEnd.getValue())
                        && ZStringUtil.stringToInt(pickHeightStart.getValue().replace("CM", "")) > ZStringUtil.stringToInt(pickHeightEnd.getValue().replace("CM", ""))) {
                    // Same rule for height after removing "CM": "180CM" against "170CM" compares
                    // 180 > 170 and stops here. Equal values pass.
                    mDataManager.showToast("身高选项设置不正确");
                    return;
                } else if (!TextUtils.equals("不限", pickWeightStart.getValue()) && !TextUtils.equals("不限", pickWeightEnd.getValue()) &&
                        !TextUtils.isEmpty(pickWeightStart.getValue()) && !TextUtils.isEmpty(pickWeightEnd.getValue())
                        && ZStringUtil.stringToInt(pickWeightStart.getValue().replace("斤", "")) > ZStringUtil.stringToInt(pickWeightEnd.getValue().replace("斤", ""))) {
                    // Weight is compared after removing "斤", so "130斤" against "100斤" stops here
                    // with the weight toast.
                    mDataManager.showToast("体重选项设置不正确");
                    return;
                }
                // The readable summary, sent as "content". Each real choice adds its label
                // and a space, and "不限" adds nothing.
                String summary = "";
                // Most rows add a key only for a real choice, so 不限 leaves the key out. Age,
                // height and weight instead send placeholder bounds for 不限, and the paid row sends
                // an empty isFw.
                Map<String, String> searchParams = new HashMap<>();
                if (!ZStringUtil.isBlank(pickAddress.getValue())) {
                    // value[0] is the part before the first "-" and value[1] the part after it.
                    // value[1] is read below, so the address value must contain a "-".
                    String[] value = pickAddress.getValue().split("-");
                    // "-不限" in the value means no second part was chosen, so the summary shows
                    // only the first part.
                    if (pickAddress.getValue().contains("-不限"))
                        summary += value[0] + " ";
                    else
                        summary += pickAddress.getValue() + " ";

                    // s1 keeps at most the first two characters of the first part: "ABC" sends
                    // "AB", while a one-character part is sent whole.
                    if (value[0].length() >= 2)
                        searchParams.put("s1", value[0].substring(0, 2));
                    else
                        searchParams.put("s1", value[0]);
                    // s2 is added only when a second part was chosen, and it is trimmed to two
                    // characters the same way.
                    if (!value[1].equals("不限")) {
                        if (value[1].length() >= 2)
                            searchParams.put("s2", value[1].substring(0, 2));
                        else
                            searchParams.put("s2", value[1]);
                    }
                }
                if (!ZStringUtil.isBlank(pickSex.getValue())) {
                    if (TextUtils.equals("不限", pickSex.getValue()))
                        summary += "";
                    else
                        summary += pickSex.getValue() + " ";
                    // Only "男" and "女" put a sex code; 不限 leaves the key out.
                    switch (pickSex.getValue()) {
                        case "男":
                            searchParams.put("sex", "10");
                            break;
                        case "女":
                            searchParams.put("sex", "11");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickHunyin.getValue())) {
                    if (TextUtils.equals("不限", pickHunyin.getValue()))
                        summary += "";
                    else
                        summary += pickHunyin.getValue() + " ";
                    // Only the labels listed here put an hyzk code; any other label, 不限 included,
                    // adds no key.
                    switch (pickHunyin.getValue()) {
                        case "未婚":
                            searchParams.put("hyzk", "10");
                            break;
                        case "已婚":
                            searchParams.put("hyzk", "11");
                            break;
                        case "单身":
                            searchParams.put("hyzk", "12");
                            break;

                    }
                }
                if (!ZStringUtil.isBlank(pickPhoto.getValue())) {
                    if (TextUtils.equals("不限", pickPhoto.getValue()))
                        summary += "";
                    else
                        summary += pickPhoto.getValue() + " ";
                    // imgType is "1" for "有" and "0" for "无"; 不限 sends no key.
                    switch (pickPhoto.getValue()) {
                        case "不限":
                            break;
                        case "有":
                            searchParams.put("imgType", "1");
                            break;
                        case "无":
                            searchParams.put("imgType", "0");
                            break;

                    }
                }
                if (!ZStringUtil.isBlank(pickZinv.getValue())) {
                    if (TextUtils.equals("不限", pickZinv.getValue()))
                        summary += "";
                    else
                        summary += pickZinv.getValue() + " ";
                    // Child-count labels map to haschild codes one above the count: "无" gives "1"
                    // and "3个" gives "4".
                    switch (pickZinv.getValue()) {
                        case "无":
                            searchParams.put("haschild", "1");
                            break;
                        case "1个":
                            searchParams.put("haschild", "2");
                            break;
                        case "2个":
                            searchParams.put("haschild", "3");
                            break;
                        case "3个":
                            searchParams.put("haschild", "4");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickMudi.getValue())) {
                    if (TextUtils.equals("不限", pickMudi.getValue()))
                        summary += "";
                    else
                        summary += pickMudi.getValue() + " ";
                    // jyyx codes are sent as listed, and "其他" maps to "5", not the next number
                    // after "3".
                    switch (pickMudi.getValue()) {
                        case "纯友谊":
                            searchParams.put("jyyx", "1");
                            break;
                        case "亲密关系":
                            searchParams.put("jyyx", "2");
                            break;
                        case "婚姻":
                            searchParams.put("jyyx", "3");
                            break;
                        case "其他":
                            searchParams.put("jyyx", "5");
                            break;
                    }
                }
                // The age block runs only when a start age was picked, so an end age on its own
                // adds no age key and no summary text.
                if (!ZStringUtil.isBlank(pickAgeStart.getValue())) {
                    // Summary forms: 不限 to 30 gives "30岁以下 ", 20 to 不限 gives "20岁以上 ", 20 and 30
                    // give "20~30岁 ", and both 不限 add nothing.
                    if (TextUtils.equals("不限", pickAgeStart.getValue())) {
                        if (TextUtils.equals("不限", pickAgeEnd.getValue()))
                            summary += "";
                        else
                            summary += pickAgeEnd.getValue() + "岁以下 ";
                    } else if (TextUtils.equals("不限", pickAgeEnd.getValue()))
                        summary += pickAgeStart.getValue() + "岁以上 ";
                    else
                        summary += pickAgeStart.getValue() + "~" + pickAgeEnd.getValue() + "岁 ";
                    searchParams.put("ageStart", pickAgeStart.getValue());
                    // A start without an end aborts the whole submit with the age toast, even
                    // though the order check above let it through. No activity is opened.
                    if (TextUtil.isEmpty(pickAgeEnd.getValue())) {
                        mDataManager.showToast("年龄选项设置不正确");
                        return;
                    }
                    searchParams.put("ageEnd", pickAgeEnd.getValue());
                    // 不限 bounds become an open range for the request, start "-1" and end "999".
                    // For example, 不限 to 30 sends ageStart "-1" and ageEnd "30".
                    if (TextUtils.equals("不限", searchParams.get("ageStart")))
                        searchParams.put("ageStart", "-1");
                    if (TextUtils.equals("不限", searchParams.get("ageEnd")))
                        searchParams.put("ageEnd", "999");
                }
                if (!ZStringUtil.isBlank(pickHeightStart.getValue())) {
                    String fmt = pickHeightStart.getValue();
                    // The number text is computed before the 不限 test. For 不限 neither suffix is
                    // present, so it stays "不限" and is swapped for "-1" below.
                    String start = fmt.contains("以上") ? fmt.replace("CM以上", "") : fmt.replace("CM", "");
                    // The height summary keeps the "CM" labels: "160CM" and "180CM" give
                    // "160CM~180CM ".
                    if (TextUtils.equals("不限", pickHeightStart.getValue())) {
                        if (TextUtils.equals("不限", pickHeightEnd.getValue()))
                            summary += "";
                        else
                            summary += pickHeightEnd.getValue() + "以下 ";
                    } else if (TextUtils.equals("不限", pickHeightEnd.getValue()))
                        summary += pickHeightStart.getValue() + "以上 ";
                    else
                        summary += pickHeightStart.getValue() + "~" + pickHeightEnd.getValue() + " ";
                    searchParams.put("sgStart", start);
                    // As with age, a start height without an end stops the submit with a toast,
                    // leaving the choices on screen.
                    if (TextUtil.isEmpty(pickHeightEnd.getValue())) {
                        mDataManager.showToast("身高选项设置不正确");
                        return;
                    }
                    String end = pickHeightEnd.getValue();
                    end = end.contains("以上") ? end.replace("CM以上", "") : end.replace("CM", "");
                    searchParams.put("sgEnd", end);
                    // Example: "170CM" to 不限 sends sgStart "170" and sgEnd "999".
                    if (TextUtils.equals("不限", searchParams.get("sgStart")))
                        searchParams.put("sgStart", "-1");
                    if (TextUtils.equals("不限", searchParams.get("sgEnd")))
                        searchParams.put("sgEnd", "999");
                }
                if (!ZStringUtil.isBlank(pickWeightStart.getValue())) {
                    String fmt = pickWeightStart.getValue();
                    // Weight follows the height steps with 斤: "100斤" to "130斤" sends tzStart "100"
                    // and tzEnd "130", with summary "100斤~130斤 ".
                    String start = fmt.contains("以上") ? fmt.replace("斤以上", "") : fmt.replace("斤", "");
                    if (TextUtils.equals("不限", pickWeightStart.getValue())) {
                        if (TextUtils.equals("不限", pickWeightEnd.getValue()))
                            summary += "";
                        else
                            summary += pickWeightEnd.getValue() + "以下 ";
                    } else if (TextUtils.equals("不限", pickWeightEnd.getValue()))
                        summary += pickWeightStart.getValue() + "以上 ";
                    else
                        summary += pickWeightStart.getValue() + "~" + pickWeightEnd.getValue() + " ";
                    searchParams.put("tzStart", start);
                    // A start weight with no end weight stops the submit here, before any later
                    // row is read.
                    if (TextUtil.isEmpty(pickWeightEnd.getValue())) {
                        mDataManager.showToast("体重选项设置不正确");
                        return;
                    }
                    String end = pickWeightEnd.getValue();
                    end = end.contains("以上") ? end.replace("斤以上", "") : end.replace("斤", "");
                    searchParams.put("tzEnd", end);
                    if (TextUtils.equals("不限", searchParams.get("tzStart")))
                        searchParams.put("tzStart", "-1");
                    if (TextUtils.equals("不限", searchParams.get("tzEnd")))
                        searchParams.put("tzEnd", "999");
                }
                if (!ZStringUtil.isBlank(pickFuse.getValue())) {
                    if (TextUtils.equals("不限", pickFuse.getValue()))
                        summary += "";
                    else
                        summary += pickFuse.getValue() + " ";
                    // fs codes are "10", "11" and "12" in list order; 不限 puts nothing.
                    switch (pickFuse.getValue()) {
                        case "不限":
                            break;
                        case "白皙":
                            searchParams.put("fs", "10");
                            break;
                        case "一般":
                            searchParams.put("fs", "11");
                            break;
                        case "偏黑":
                            searchParams.put("fs", "12");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickEdu.getValue())) {
                    if (TextUtils.equals("不限", pickEdu.getValue()))
                        summary += "";
                    else
                        summary += pickEdu.getValue() + " ";
                    // whcd codes start at "12" for the first real level and rise by one per level,
                    // ending at "15".
                    switch (pickEdu.getValue()) {
                        case "高中/中专":
                            searchParams.put("whcd", "12");
                            break;
                        case "大学/大专":
                            searchParams.put("whcd", "13");
                            break;
                        case "硕士":
                            searchParams.put("whcd", "14");
                            break;
                        case "博士/后":
                            searchParams.put("whcd", "15");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickNianxin.getValue())) {
                    if (TextUtils.equals("不限", pickNianxin.getValue()))
                        summary += "";
                    else
                        summary += pickNianxin.getValue() + " ";
                    // yx codes rise with the income band, from "10" for the lowest to "14" for the
                    // highest.
                    switch (pickNianxin.getValue()) {
                        case "2万元以下":
                            searchParams.put("yx", "10");
                            break;
                        case "2-5万元":
                            searchParams.put("yx", "11");
                            break;
                        case "5-10万元":
                            searchParams.put("yx", "12");
                            break;
                        case "10-100万元":
                            searchParams.put("yx", "13");
                            break;
                        case "100万元以上":
                            searchParams.put("yx", "14");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickZhufang.getValue())) {
                    if (TextUtils.equals("不限", pickZhufang.getValue()))
                        summary += "";
                    else
                        summary += pickZhufang.getValue() + " ";
                    // zf codes are not in list order: "租房" sends "12", "和父母住" "11" and "自有1套"
                    // "10".
                    switch (pickZhufang.getValue()) {
                        case "租房":
                            searchParams.put("zf", "12");
                            break;
                        case "和父母住":
                            searchParams.put("zf", "11");
                            break;
                        case "自有1套":
                            searchParams.put("zf", "10");
                            break;
                        case "自有2套":
                            searchParams.put("zf", "13");
                            break;
                        case "自有3套":
                            searchParams.put("zf", "14");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickCar.getValue())) {
                    if (TextUtils.equals("不限", pickCar.getValue()))
                        summary += "";
                    else
                        summary += pickCar.getValue() + " ";
                    // buycar is "0" or "1", the same 0/1 form the verification rows below use for
                    // isvcation and isAuth.
                    switch (pickCar.getValue()) {
                        case "未购买":
                            searchParams.put("buycar", "0");
                            break;
                        case "已购买":
                            searchParams.put("buycar", "1");
                            break;

                    }
                }
                if (!ZStringUtil.isBlank(pickVerty.getValue())) {
                    if (TextUtils.equals("不限", pickVerty.getValue()))
                        summary += "";
                    else
                        summary += pickVerty.getValue() + " ";
                    switch (pickVerty.getValue()) {
                        case "未验证":
                            searchParams.put("isvcation", "0");
                            break;
                        case "已验证":
                            searchParams.put("isvcation", "1");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickID.getValue())) {
                    if (TextUtils.equals("不限", pickID.getValue()))
                        summary += "";
                    else
                        summary += pickID.getValue() + " ";
                    switch (pickID.getValue()) {
                        case "未验证":
                            searchParams.put("isAuth", "0");
                            break;
                        case "已验证":
                            searchParams.put("isAuth", "1");
                            break;
                    }
                }
                if (!ZStringUtil.isBlank(pickfufei.getValue())) {
                    if (TextUtils.equals("不限", pickfufei.getValue()))
                        summary += "";
                    else
                        summary += pickfufei.getValue() + " ";
                    // Unlike the other rows, 不限 and any unmatched label still put isFw, with an
                    // empty string. The key is therefore present whenever this row has a value.
                    switch (pickfufei.getValue()) {
                        case "不限":
                            searchParams.put("isFw", "");
                            break;
                        case "付费":
                            searchParams.put("isFw", "1");
                            break;
                        case "未付":
                            searchParams.put("isFw", "0");
                            break;
                        default:
                            searchParams.put("isFw", "");
                            break;
                    }
                }
                // The map is passed as Serializable, which HashMap implements, and the summary
                // text goes under "content".
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", (Serializable) searchParams);
                bundle.putString("content", summary);
                // Navigation happens only after every check above has passed. Any earlier return
                // keeps the user on this screen with the choices intact.
                gotoActivity(SearchResultListAct.class, bundle);
                break;

        }

    }
}

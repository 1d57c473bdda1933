/*
 * Shows one member's contact page: a name, two badges and five buttons that reveal the member's
 * sjtel, wx, oicq and email values or open an error report dialog. newInstance packs the member
 * UserBean and an id into the arguments, and initializeVariate reads them back. initializeView
 * fills the header, decides from a user info reply whether tvShow5 appears, and hooks a long press
 * on tvShow1. Each tap first passes a login check and a server request keyed by the member's hyid
 * and the id; a non-empty status in that reply shows a prompt instead of revealing anything. The
 * tvShow5 path ends in showEditTextDialog and requestPublish, which share the dialog and editText
 * fields.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.SendBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.ui.home.VipAct;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class ContantFrag extends BaseAppFragment {
    @Bind(R.id.tvShow1)
    TextView tvShow1;
    @Bind(R.id.tvShow2)
    TextView tvShow2;
    @Bind(R.id.tvShow3)
    TextView tvShow3;
    @Bind(R.id.tvShow4)
    TextView tvShow4;
    @Bind(R.id.tvShow5)
    TextView tvShow5;
    @Bind(R.id.tvName)
    TextView tvName;
    private UserBean bean;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    /**
     * Becomes true after the first revealed phone number and never goes back; it stops tvShow1
     * from being rewritten and arms the long press dialler.
     */
    private boolean showPhone;
    /**
     * Sent as js_hyid next to the member's hyid when a contact button is tapped.
     */
    private String id;
    /**
     * Both are set by showEditTextDialog on every call, replacing any earlier dialog;
     * requestPublish and the dialog buttons read them.
     */
    private Dialog dialog;
    private EditText editText;

    /**
     * Both values go through the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ContantFrag newInstance(UserBean bean, String id) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putSerializable("id", id);
        ContantFrag fragment = new ContantFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class builds the view fills the @Bind fields and click
        // listeners through ContantFrag$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so nothing keeps the torn down layout.
        ButterKnife.unbind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_contant};
    }

    @Override
    protected void initializeVariate() {
        if (getArguments() != null) {
            bean = (UserBean) getArguments().getSerializable("bean");
            // id is read with a plain get and cast, so a value stored under that key must be a
            // String.
            id = (String) getArguments().get("id");
        }

    }

    @Override
    protected void initializeView() {
        // bean must already be set from the arguments here; "游客" is passed as the fallback for
        // lcname.
        mDataManager.setValueToView(tvName, bean.getLcname(),
                "游客");
        // ivYan shows only for isvcation "1" or "2"; blank or any other value hides it.
        if (!ZStringUtil.isBlank(bean.getIsvcation())
                && (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2"))) {
            mDataManager.setViewVisibility(ivYan, true);
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }
        // is_fw "1" wins; otherwise a flag of 20, 25, 30 or 35 also shows ivVip, so is_fw "0" with
        // flag "30" still shows it.
        if (!ZStringUtil.isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
            mDataManager.setViewVisibility(ivVip, true);
        } else if (!ZStringUtil.isBlank(bean.getFlag()) && (bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") || bean.getFlag().equals("20"))) {
            mDataManager.setViewVisibility(ivVip, true);
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }
        Map<String, String> map = new HashMap<String, String>();
        mModel.request(apiService.requestUserInfo(map), new ZnzHttpListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The viewer's own data decides tvShow5; it is kept in a local, so the clicks, the
                // long press and requestPublish go on reading the member's bean.
                UserBean bean = JSON.parseObject(jsonObject.getString("object"), UserBean.class);
                // String.valueOf turns a null flag into "null", which takes the default branch;
                // only flag "5" hides tvShow5 outright.
                switch (String.valueOf(bean.getFlag())) {
                    case "5":
                        tvShow5.setVisibility(View.GONE);
                        break;
                    default:
                        // In the default branch vipflag sets the visibility first, then zzflag can
                        // only turn it on: vipflag "10" hides tvShow5, but zzflag "30" then shows
                        // it again, while zzflag "20" leaves the vipflag result as it is.
                        switch (bean.getVipflag()) {
                            case "20":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            case "25":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            case "30":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            case "35":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tvShow5.setVisibility(View.GONE);
                                break;
                        }
                        switch (bean.getZzflag()) {
                            case "25":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            case "30":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            case "35":
                                tvShow5.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
        // The dialler fires only once showPhone is set, that is after a successful tap has
        // revealed the number. Returning false leaves the long press unconsumed.
        tvShow1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (showPhone) {
                    mDataManager.callPhone(activity, bean.getSjtel());
                }
                return false;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @OnClick({R.id.tvShow1, R.id.tvShow2, R.id.tvShow3, R.id.tvShow4, R.id.tvShow5})
    public void onViewClicked(final View view) {
        // A false login judgement ends the tap here with no request.
        if (!appUtils.doLoginJudge(activity)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("hyid", bean.getHyid());
        map.put("js_hyid", id);
        mModel.request(apiService.requestGiftChatView(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // When object is empty or its status is empty the code falls through to the reveal
                // below; a non-empty status becomes the prompt text and the method returns without
                // revealing.
                if (!TextUtil.isEmpty(jsonObject.getString("object"))) {
                    SendBean bean = new Gson().fromJson(jsonObject.getString("object"), SendBean.class);
                    if (!TextUtil.isEmpty(bean.getStatus())) {
                        new UIAlertDialog(context).builder().setMsg(bean.getStatus()).setNegativeButton("取消", null).setPositiveButton("确定", v -> {
                            Bundle bundle = new Bundle();
                            // An empty Bundle is passed; confirming only opens VipAct.
                            mDataManager.gotoActivity(VipAct.class, bundle);
                        }).show();
                        return;
                    }
                }
                // The SendBean local went out of scope above, so bean here is the member's
                // UserBean field again.
                switch (view.getId()) {
                    case R.id.tvShow1:
                        // The guard makes the phone reveal happen once: a second tap still sends
                        // the request but changes nothing.
                        if (!showPhone) {
                            tvShow1.setText(bean.getSjtel());
                            tvShow1.setTextColor(mDataManager.getColor(R.color.text_color));
                            // Resource 0 removes the view's background, leaving the revealed text
                            // on plain ground.
                            tvShow1.setBackgroundResource(0);
                            showPhone = !showPhone;
                        }
                        break;
                    case R.id.tvShow2:
                        // Unlike tvShow1, these reveals have no flag and are simply rewritten on
                        // every successful tap.
                        tvShow2.setText(bean.getWx());
                        tvShow2.setTextColor(mDataManager.getColor(R.color.text_color));
                        tvShow2.setBackgroundResource(0);
                        break;
                    case R.id.tvShow3:
                        tvShow3.setText(bean.getOicq());
                        tvShow3.setTextColor(mDataManager.getColor(R.color.text_color));
                        tvShow3.setBackgroundResource(0);
                        break;
                    case R.id.tvShow4:
                        tvShow4.setText(bean.getEmail());
                        tvShow4.setTextColor(mDataManager.getColor(R.color.text_color));
                        tvShow4.setBackgroundResource(0);
                        break;
                    case R.id.tvShow5:
                        showEditTextDialog();
                        break;
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);

    }

    /**
     * Sends an error report about the member's number and closes the dialog on success; it needs
     * showEditTextDialog to have set dialog first.
     */
    private void requestPublish(final String content) {
        Map map = new HashMap();
        // The reporter is the id saved under "USER_ID", not the member's hyid.
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        // n_text joins three parts with commas, e.g. username "u1", sjtel "123" and content
        // "wrong" give "u1,123,wrong".
        map.put("n_text", bean.getUsername() + "," + bean.getSjtel() + "," + content);
        map.put("ipaddress", appUtils.getAddressIp());
        LogUtils.e("" + new Gson().toJson(map));
        mModel.request(apiService.requestSavePhoneError(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast("提交成功");
                dialog.dismiss();
            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog stays open, so the text can be sent again.
                super.onFail(msg);
            }
        }, 2);
    }

    //输入框对话框
    public void showEditTextDialog() {
        // Builds a fresh dialog from view_alertdialog2 on each call; the cancel button dismisses
        // it, and the confirm button rejects empty text with a toast or hands the text to
        // requestPublish.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog2, null);
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        editText = view.findViewById(R.id.txt_msg);

        Button btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        Button btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isEmpty(editText.getText().toString())) {
                    mDataManager.showToast("请输入差错说明！");
                } else {
                    requestPublish(editText.getText().toString());
                }

            }
        });
        // dialog is assigned before show, and the button listeners read the field only when
        // tapped, so they act on this dialog.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        //设置对话框的大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        // The width set above is 85 percent of the display width, truncated: a display 1080 px
        // wide gives 918 px, and the height wraps the content.
        dialog.show();
    }
}

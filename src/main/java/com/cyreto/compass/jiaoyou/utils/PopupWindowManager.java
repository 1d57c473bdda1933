/*
 * Builds, shows and dismisses the app's popup windows (post menus, an announcement, payment and
 * share choices, a paged gift picker, a user card, a top-up list, text-entry prompts and a privacy
 * consent), keeping only one at a time. Each show method calls hidePopupWindow to close the
 * current popup, then initPopupWindow to inflate its layout into a new PopupWindow stored in the
 * shared popupWindow field. It then wires taps that pass a label string and optional args to the
 * caller's OnPopupWindowClickListener, or post an EventBus event, and finally shows the window.
 * Some taps call the API through mModel and apiService before they report.
 * ClickableSpanTouchListener makes ClickableSpans in a TextView respond to touch without a
 * movement method.
 */
package com.cyreto.compass.jiaoyou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.GiftSendAdapter;
import com.cyreto.compass.jiaoyou.adapter.MoneyAdapter;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.jiaoyou.bean.DictBean;
import com.cyreto.compass.jiaoyou.bean.StateBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.ui.home.qingshang.QingshangTabAct;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.DipUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.WebViewWithProgress;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * getInstance shares one instance, but the constructor is public, so other instances can exist,
 * each with its own popupWindow field and so its own one-popup-at-a-time rule.
 */
public class PopupWindowManager {


    /**
     * Callers branch on the text label each tap passes, for example "赞" from a post menu or "送礼"
     * with the gift id as args[0]. Some popups pass null text and put the entered value in args
     * instead.
     */
    public interface OnPopupWindowClickListener {
        void onPopupWindowClick(String text, String[] args);
    }


    /**
     * Holds the application context, so the static singleton does not keep an Activity alive.
     * initPopupWindow and the gift grid's layout managers are built with it.
     */
    private Context mContext;
    /**
     * The popup most recently built by an init method. hidePopupWindow clears it only after
     * dismissing a window that is showing, so a popup that was built but never shown stays here
     * until the next init call replaces it.
     */
    private PopupWindow popupWindow;
    DataManager mDataManager;
    protected BaseModel mModel;
    protected AppUtils appUtils;
    protected ApiService apiService;
    /**
     * Created on the first getInstance call. Later calls ignore the context they pass.
     */
    private static PopupWindowManager instance;
    private PopupWindowManager.OnPopupWindowClickListener onPopupWindowClickListener;

    /**
     * synchronized so two threads calling at once cannot each build an instance. The context from
     * the first call is the only one ever used.
     */
    public static synchronized PopupWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new PopupWindowManager(context);
        }
        return instance;
    }

    /**
     * The parameter shadows the field, so DataManager.getInstance receives the caller's own
     * context, while the field, BaseModel and AppUtils get the application context.
     */
    public PopupWindowManager(Context mContext) {
        this.mContext = mContext.getApplicationContext();
        mDataManager = DataManager.getInstance(mContext);
        mModel = new BaseModel(this.mContext);
        appUtils = AppUtils.getInstance(this.mContext);
        // Every network call in this class uses this Retrofit service: requestUserInfo for
        // balances and requestFocus for following a user.
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }


    /**
     * True only while a popup exists and is on screen. A popup that was built but not yet shown
     * counts as absent.
     */
    public boolean isPopupExist() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Every show method calls this first, so a new popup never stacks on an old one.
     */
    public void hidePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                // If dismiss throws, the catch below prints the error and swallows it, and the
                // field keeps the old popup.
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a fresh PopupWindow and replaces the field without dismissing the previous one, so
     * callers must call hidePopupWindow before this. The popup gets full width and wrap-content
     * height as defaults. Most callers then override these with match-parent or measured sizes
     * before showing.
     */
    public View initPopupWindow(int layoutId) {
        View convertView;
        // Built from the application context, unlike initPopupWindowNoBack, which uses the
        // Activity passed to it.
        popupWindow = new PopupWindow(mContext);
        // 加载popupWindow的布局文件
        convertView = LayoutInflater.from(mContext).inflate(layoutId, null);
        popupWindow.setContentView(convertView);// 显示的视图
        ColorDrawable cd = new ColorDrawable(mDataManager.getColor(R.color.trans));
        popupWindow.setBackgroundDrawable(cd);// 点击别的地方让其消失
        // 设置焦点以及软键盘
        popupWindow.setFocusable(true);
        popupWindow.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        // 处理popupWindow 显示内容
        convertView.setFocusable(true);
        convertView.setFocusableInTouchMode(true);
        convertView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it closes only this popup and does not
                // go on to the Activity. All other keys fall through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hidePopupWindow();
                    return true;
                }
                return false;
            }
        });
        return convertView;
    }
    /**
     * Does not dismiss an earlier popup and adds no back-key listener. It fills the screen, and
     * setOutsideTouchable(false) keeps touches outside the window from being reported to it. The
     * caller must show the window returned in popupWindow itself.
     */
    public View initPopupWindowNoBack(Activity activity, int layoutId) {
        View convertView;
        popupWindow = new PopupWindow(activity);
        // 加载popupWindow的布局文件
        convertView = LayoutInflater.from(activity).inflate(layoutId, null);
        popupWindow.setContentView(convertView);// 显示的视图
        ColorDrawable cd = new ColorDrawable(mDataManager.getColor(R.color.trans));
        popupWindow.setBackgroundDrawable(cd);// 点击别的地方让其消失
        // 设置焦点以及软键盘
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        return convertView;
    }



    /**
     * Sizes the popup to its content and shows it to the left of the anchor, overlapping it
     * vertically. The like, block and report taps report "赞", "屏蔽" and "举报". Comment posts
     * REFRESH_GO_COMMENT with the post id.
     */
    public void showStateMenu(View anchor, StateBean info, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_state_menu);

        TextView tvZan = ViewHolder.init(convertView, R.id.tvZan);
        TextView tvComment = ViewHolder.init(convertView, R.id.tvComment);
        TextView tvPin = ViewHolder.init(convertView, R.id.tvPin);
        TextView tvJubao = ViewHolder.init(convertView, R.id.tvJubao);

        // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural size before it
        // is attached. That size is needed for the popup's width and height and for the offsets
        // below.
        convertView.measure(0, 0);
        int[] location = new int[2];
        convertView.getLocationOnScreen(location);
        popupWindow.setHeight(convertView.getMeasuredHeight());
        popupWindow.setWidth(convertView.getMeasuredWidth());
        // With a null listener these taps do nothing and the popup stays open.
        tvZan.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("赞", null);
                hidePopupWindow();
            }
        });
        tvPin.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("屏蔽", null);
                hidePopupWindow();
            }
        });
        tvJubao.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("举报", null);
                hidePopupWindow();
            }
        });
        // Comment does not depend on the listener. It posts the post id on the default EventBus
        // and closes, so info must be non-null when this is tapped.
        tvComment.setOnClickListener((view) -> {
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT, info.getId()));
            hidePopupWindow();
        });
        // Example where 1dp is 3px, with a measured size of 300x120: x offset is -(300+30) = -330,
        // so the popup's right edge sits 30px left of the anchor's left edge. y offset is
        // -(120-24) = -96, so the popup spans from 96px above the anchor's bottom to 24px below
        // it.
        popupWindow.showAsDropDown(anchor,
                -(convertView.getMeasuredWidth() + DipUtil.dip2px(10)),
                -(convertView.getMeasuredHeight() - DipUtil.dip2px(8)));
    }

    /**
     * A single-action menu whose tap reports "粘贴". It is sized to its content and shown directly
     * below the anchor, aligned with its left edge.
     */
    public void showZhantie(View anchor, SuperBean info, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_zhantie);

        TextView tvJubao = ViewHolder.init(convertView, R.id.tvJubao);

        convertView.measure(0, 0);
        int[] location = new int[2];
        convertView.getLocationOnScreen(location);
        popupWindow.setHeight(convertView.getMeasuredHeight());
        popupWindow.setWidth(convertView.getMeasuredWidth());
        tvJubao.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("粘贴", null);
                hidePopupWindow();
            }
        });

        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Same sizing, placement and labels as showStateMenu, but inflates the report-menu layout.
     */
    public void showStateMenuJubao(View anchor, StateBean info, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_state_jubao_menu);

        TextView tvZan = ViewHolder.init(convertView, R.id.tvZan);
        TextView tvComment = ViewHolder.init(convertView, R.id.tvComment);
        TextView tvPin = ViewHolder.init(convertView, R.id.tvPin);
        TextView tvJubao = ViewHolder.init(convertView, R.id.tvJubao);

        convertView.measure(0, 0);
        int[] location = new int[2];
        convertView.getLocationOnScreen(location);
        popupWindow.setHeight(convertView.getMeasuredHeight());
        popupWindow.setWidth(convertView.getMeasuredWidth());
        tvZan.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("赞", null);
                hidePopupWindow();
            }
        });
        tvPin.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("屏蔽", null);
                hidePopupWindow();
            }
        });
        tvJubao.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("举报", null);
                hidePopupWindow();
            }
        });
        tvComment.setOnClickListener((view) -> {
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_GO_COMMENT, info.getId()));
            hidePopupWindow();
        });
        popupWindow.showAsDropDown(anchor,
                -(convertView.getMeasuredWidth() + DipUtil.dip2px(10)),
                -(convertView.getMeasuredHeight() - DipUtil.dip2px(8)));
    }

    /**
     * Group-chat variant. tvJubao reports "使用须知" and tvComment reports "群组设置" through the listener
     * instead of posting an event. The popup is wrap-content wide and match-parent tall rather
     * than its measured size.
     */
    public void showStateMenuQunliaoshezhi(View anchor, StateBean info, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_state_qunliao_menu);

        TextView tvZan = ViewHolder.init(convertView, R.id.tvZan);
        TextView tvComment = ViewHolder.init(convertView, R.id.tvComment);
        TextView tvPin = ViewHolder.init(convertView, R.id.tvPin);
        TextView tvJubao = ViewHolder.init(convertView, R.id.tvJubao);

        convertView.measure(0, 0);
        int[] location = new int[2];
        convertView.getLocationOnScreen(location);
        popupWindow.setWidth(RadioGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);

        tvZan.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("赞", null);
                hidePopupWindow();
            }
        });
        tvPin.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("屏蔽", null);
                hidePopupWindow();
            }
        });
        tvJubao.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("使用须知", null);
                hidePopupWindow();
            }
        });
        tvComment.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onPopupWindowClick("群组设置", null);
                hidePopupWindow();
            }
        });
        // Same offset formula as showStateMenu, but the popup extends 30dp below the anchor
        // instead of 8dp.
        popupWindow.showAsDropDown(anchor,
                -(convertView.getMeasuredWidth() + DipUtil.dip2px(10)),
                -(convertView.getMeasuredHeight() - DipUtil.dip2px(30)));
    }


    /**
     * Full-screen announcement: the title goes to tvTitle and the content is rendered in the web
     * view. Only the submit button is wired, and it just closes.
     */
    public void showGonggao(View anchor, DictBean info, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_gonggao);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        TextView tvTitle = ViewHolder.init(convertView, R.id.tvTitle);
        TextView tvContent = ViewHolder.init(convertView, R.id.tvContent);
        WebViewWithProgress webView = ViewHolder.init(convertView, R.id.wvHtml);

        mDataManager.setValueToView(tvTitle, info.getTitle());
        webView.loadContent(info.getContent(), 360);
        ViewHolder.init(convertView, R.id.tvSubmit).setOnClickListener(v -> {
            hidePopupWindow();
        });

        // showAtLocation with NO_GRAVITY at (0, 0) pins the full-screen popup to the window's
        // top-left. The anchor only supplies the window token.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Payment choice. The third option is shown only when showJiaoyoubi is true. Submit closes
     * first, then reports "微信", "支付宝" or "交友币" according to the checked button.
     */
    public void showPayway(View anchor, boolean showJiaoyoubi, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_payway);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        RadioButton rbWeixin = ViewHolder.init(convertView, R.id.rb1);
        RadioButton rbAlipay = ViewHolder.init(convertView, R.id.rb2);
        RadioButton rbJiaoyoubi = ViewHolder.init(convertView, R.id.rb3);
        RadioGroup rbGroup = ViewHolder.init(convertView, R.id.rbGroup);

        mDataManager.setViewVisibility(rbJiaoyoubi, showJiaoyoubi);

        // Tapping the dimmed backdrop or the close icon dismisses without calling the listener.
        ViewHolder.init(convertView, R.id.darkView).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.ivClose).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.tvSubmit).setOnClickListener(v -> {
            hidePopupWindow();
            if (listener != null) {
                // If no button is checked, getCheckedRadioButtonId returns -1, no case matches and
                // the listener is not called.
                switch (rbGroup.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        listener.onPopupWindowClick("微信", null);
                        break;
                    case R.id.rb2:
                        listener.onPopupWindowClick("支付宝", null);
                        break;
                    case R.id.rb3:
                        listener.onPopupWindowClick("交友币", null);
                        break;
                }
            }
        });

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Share choice. Tapping either radio button closes the popup and reports "微信" or "微信朋友圈" at
     * once, so no submit button is needed.
     */
    public void showShare(View anchor, boolean showJiaoyoubi, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_share);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        RadioButton rbWeixin = ViewHolder.init(convertView, R.id.rb1);
        RadioButton rbFriends = ViewHolder.init(convertView, R.id.rb2);
        RadioGroup rbGroup = ViewHolder.init(convertView, R.id.rbGroup);


        ViewHolder.init(convertView, R.id.darkView).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.ivClose).setOnClickListener(v -> {
            hidePopupWindow();
        });
        // RadioButton checks itself before its click listener runs, so the checked id here is the
        // button just tapped.
        ViewHolder.init(convertView, R.id.rb1).setOnClickListener(v -> {
            hidePopupWindow();
            if (listener != null) {
                switch (rbGroup.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        listener.onPopupWindowClick("微信", null);
                        break;
                    case R.id.rb2:
                        listener.onPopupWindowClick("微信朋友圈", null);
                        break;
                }
            }
        });
        ViewHolder.init(convertView, R.id.rb2).setOnClickListener(v -> {
            hidePopupWindow();
            if (listener != null) {
                switch (rbGroup.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        listener.onPopupWindowClick("微信", null);
                        break;
                    case R.id.rb2:
                        listener.onPopupWindowClick("微信朋友圈", null);
                        break;
                }
            }
        });

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Gift picker. Gifts are filtered by gift_type into tabs, split into banner pages of eight,
     * and shown four per row. Sending first checks the balance against the server, and the
     * recharge link closes and reports "充值". Every gift must have a non-null gift_type, since
     * equals is called on it.
     */
    public void showGift(View anchor, String userName, List<SuperBean> dataList, OnPopupWindowClickListener onPopupWindowClickListener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_gift);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        LinearLayout llChongzhi = ViewHolder.init(convertView, R.id.llChongzhi);
        BGABanner banner = ViewHolder.init(convertView, R.id.banner);
        TextView tvName = ViewHolder.init(convertView, R.id.tvName);
        RadioGroup rbType = ViewHolder.init(convertView, R.id.rbType);

        tvName.setText("赠送" + userName + "一个小礼物吧，开启感情加深之旅~");

        // Rebuilds the banner pages each time the tab changes: rb2 shows type "1", rb3 "2", rb4
        // "3" and rb5 "4". Any other checked id leaves the list empty, so the banner gets no
        // pages.
        rbType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clears every gift's checked flag, including gifts on other tabs, so no selection
                // carries over from the previous tab.
                for (SuperBean superBean : dataList) {
                    superBean.setChecked(false);
                }
                List<SuperBean> allList = new ArrayList<>();
                allList.clear();
                switch (checkedId) {
                    case R.id.rb2:
                        for (SuperBean superBean : dataList) {
                            if (superBean.getGift_type().equals("1")) {
                                allList.add(superBean);
                            }
                        }
                        break;
                    case R.id.rb3:
                        for (SuperBean superBean : dataList) {
                            if (superBean.getGift_type().equals("2")) {
                                allList.add(superBean);
                            }
                        }
                        break;
                    case R.id.rb4:
                        for (SuperBean superBean : dataList) {
                            if (superBean.getGift_type().equals("3")) {
                                allList.add(superBean);
                            }
                        }
                        break;
                    case R.id.rb5:
                        for (SuperBean superBean : dataList) {
                            if (superBean.getGift_type().equals("4")) {
                                allList.add(superBean);
                            }
                        }
                        break;
                }
                KLog.e("allList.size()---->" + allList.size());
                //计算pagerSize
                List<SuperBean> allListBanner = new ArrayList<>();
                List<SuperBean> oneList2 = new ArrayList<>();
                // Groups gifts eight to a page. When i reaches 7, 15, and so on, the eight-gift
                // buffer is copied into a new wrapper bean. The copy is needed because the buffer
                // is cleared and reused at the next multiple of 8.
                for (int i = 0; i < allList.size(); i++) {
                    if (i % 8 == 0) {
                        oneList2.clear();
                        oneList2.add(allList.get(i));
                    } else {
                        oneList2.add(allList.get(i));
                        if (i % 8 == 7) {
                            List<SuperBean> TempList = new ArrayList<>();
                            TempList.addAll(oneList2);
                            SuperBean superBean = new SuperBean();
                            superBean.setSuperBeanList(TempList);
                            allListBanner.add(superBean);
                        }
                    }
                }
                // Adds the leftover partial page. Example with 19 gifts: full pages are emitted at
                // i=7 and i=15, 19 % 8 = 3, so n runs from 16 to 18 and a third page of three
                // gifts is added. With 16 gifts there is no tail, and with 0 gifts there are no
                // pages.
                if (allList.size() % 8 != 0) {
                    List<SuperBean> oneTempList = new ArrayList<>();
                    for (int n = allList.size() / 8 * 8; n < allList.size(); n++) {
                        oneTempList.add(allList.get(n));
                    }
                    SuperBean superBean = new SuperBean();
                    superBean.setSuperBeanList(oneTempList);
                    allListBanner.add(superBean);
                }
                // Each banner item is a wrapper SuperBean whose sub-list holds that page's gifts.
                // Null is passed for the third argument.
                banner.setData(R.layout.banner_gift, allListBanner, null);
            }
        });

        // The first page set, built before any tab change, uses gift type "2", the same filter the
        // rb3 tab applies. The checked flags are reset first in the same way.
        for (SuperBean superBean : dataList) {
            superBean.setChecked(false);
        }
        List<SuperBean> allList = new ArrayList<>();
        allList.clear();
        for (SuperBean superBean : dataList) {
            if (superBean.getGift_type().equals("2")) {
                allList.add(superBean);
            }
        }
        //计算pagerSize
        List<SuperBean> allListBanner = new ArrayList<>();
        List<SuperBean> oneList2 = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            if (i % 8 == 0) {
                oneList2.clear();
                oneList2.add(allList.get(i));
            } else {
                oneList2.add(allList.get(i));
                if (i % 8 == 7) {
                    List<SuperBean> TempList = new ArrayList<>();
                    TempList.addAll(oneList2);
                    SuperBean superBean = new SuperBean();
                    superBean.setSuperBeanList(TempList);
                    allListBanner.add(superBean);
                }
            }
        }
        if (allList.size() % 8 != 0) {
            List<SuperBean> oneTempList = new ArrayList<>();
            for (int n = allList.size() / 8 * 8; n < allList.size(); n++) {
                oneTempList.add(allList.get(n));
            }
            SuperBean superBean = new SuperBean();
            superBean.setSuperBeanList(oneTempList);
            allListBanner.add(superBean);
        }
        banner.setData(R.layout.banner_gift, allListBanner, null);
        // Binds each banner page to its own GiftSendAdapter over that page's sub-list, so
        // positions reported by the adapter are indexes within the page, not within dataList.
        banner.setAdapter(new BGABanner.Adapter<FrameLayout, SuperBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, SuperBean superBean, int position) {
                RecyclerView rvRecycler = itemView.findViewById(R.id.rvRecycler);
                GiftSendAdapter adapter = new GiftSendAdapter(superBean.getSuperBeanList());
                // Four columns with scrolling turned off in both directions, so a page of at most
                // eight gifts shows as two fixed rows.
                rvRecycler.setLayoutManager(new GridLayoutManager(mContext, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                rvRecycler.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.tvSend:
                                // A repeated tap inside the fast-click window is ignored, so one
                                // tap cannot start several balance checks.
                                if (mDataManager.isFastClick()) {
                                    return;
                                }
                                Map<String, String> params2 = new HashMap<>();
                                // Fetches the current user with empty params to read a fresh
                                // balance, rather than relying on a value held in the popup.
                                mModel.request(apiService.requestUserInfo(params2), new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject result) {
                                        super.onSuccess(result);
                                        // The gift comes from the page's sub-list at the tapped
                                        // position. superBean and position are captured from this
                                        // page's binding.
                                        SuperBean gift = superBean.getSuperBeanList().get(position);

                                        UserBean bean = JSON.parseObject(result.getString("object"), UserBean.class);
                                        // If the account balance is below the gift price, a toast
                                        // is shown and nothing is reported. If there is enough,
                                        // "送礼" is reported with the gift id, and the popup stays
                                        // open so more gifts can be sent.
                                        if (bean.getAccount_price() < gift.getPrice()) {
                                            mDataManager.showToast("交友币不足，请先充值");
                                            return;
                                        }
                                        if (onPopupWindowClickListener != null) {
                                            onPopupWindowClickListener.onPopupWindowClick("送礼",
                                                    new String[]{gift.getId()});
                                        }
                                    }

                                    @Override
                                    public void onFail(String result) {
                                        super.onFail(result);
                                    }
                                });
                                break;
                        }
                    }
                });
            }
        });
        llChongzhi.setOnClickListener(v -> {
            hidePopupWindow();
            if (onPopupWindowClickListener != null) {
                onPopupWindowClickListener.onPopupWindowClick("充值", null);
            }
        });
        ViewHolder.init(convertView, R.id.darkView).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.ivClose).setOnClickListener(v -> {
            hidePopupWindow();
        });

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * User card: name, round avatar, a short intro, a VIP icon and another badge, plus actions to
     * request a link-up, follow the user or open their profile.
     */
    public void showMeetUser(View anchor, UserBean bean,
                             OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_meet_user);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        TextView tvName = ViewHolder.init(convertView, R.id.tvName);
        HttpImageView ivImage = ViewHolder.init(convertView, R.id.ivImage);
        ImageView ivVip = ViewHolder.init(convertView, R.id.ivVip);
        ImageView ivYan = ViewHolder.init(convertView, R.id.ivYan);
        TextView tvIntro = ViewHolder.init(convertView, R.id.tvIntro);
        TextView tvLianmai = ViewHolder.init(convertView, R.id.tvLianmai);
        TextView tvFocus = ViewHolder.init(convertView, R.id.tvFocus);
        TextView tvInfo = ViewHolder.init(convertView, R.id.tvInfo);

        mDataManager.setValueToView(tvName, bean.getLcname());
        ivImage.loadRoundImage(bean.getTxphoto());
        // The intro is built from the parts that are present, each followed by "，". Example: sex
        // "10", age "25" and no s1 give "男，25岁，", and the trailing separator is cut to leave
        // "男，25岁". If all parts are blank, "未填写" is shown.
        String tempStr = "";
        if (!ZStringUtil.isBlank(bean.getSex())) {
            // Only "10" maps to the male label. Any other non-blank sex value shows the female
            // label.
            if (bean.getSex().equals("10")) {
                tempStr += "男，";
            } else {
                tempStr += "女，";
            }
        }
        if (!ZStringUtil.isBlank(bean.getAge())) {
            tempStr += bean.getAge() + "岁，";
        }
        if (!ZStringUtil.isBlank(bean.getS1())) {
            tempStr += appUtils.getAddressFormat(bean.getS1(), bean.getS2()) + "，";
        }
        if (!ZStringUtil.isBlank(tempStr)) {
            mDataManager.setValueToView(tvIntro, tempStr.substring(0, tempStr.length() - 1));
        } else {
            tvIntro.setText("未填写");
        }

        // ivYan is shown only when isvcation is "1" or "2". Blank or any other value hides it.
        if (!ZStringUtil.isBlank(bean.getIsvcation()) &&
                (bean.getIsvcation().equals("1") ||
                        bean.getIsvcation().equals("2"))) {
            mDataManager.setViewVisibility(ivYan, true);
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }

        // The VIP icon shows when is_fw is "1", or failing that when flag is one of "25", "35",
        // "30" or "20". Otherwise it is hidden.
        if (!ZStringUtil.isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
            mDataManager.setViewVisibility(ivVip, true);
        } else if (!ZStringUtil.isBlank(bean.getFlag()) && (
                bean.getFlag().equals("25") ||
                        bean.getFlag().equals("35") ||
                        bean.getFlag().equals("30") ||
                        bean.getFlag().equals("20")
        )) {
            mDataManager.setViewVisibility(ivVip, true);
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }
        // Closes first, then posts REFRESH_LIANMAI carrying the whole UserBean for whichever
        // screen handles the link-up.
        tvLianmai.setOnClickListener(v -> {
            hidePopupWindow();
            EventBus.getDefault().post(new EventRefresh<>(EventTags.REFRESH_LIANMAI, bean));
        });
        tvFocus.setOnClickListener(v -> {
            if (appUtils.isMine(bean.getHyid())) {
                // The dialog is built from the anchor's context, because the stored application
                // context cannot host a dialog window.
                new UIAlertDialog(anchor.getContext()).builder()
                        .setMsg("不能关注自己")
                        .setPositiveButton("知道了", v1 -> {
                        }).show();
                return;
            }
            // Following sends the viewed user's hyid and lcname. On success only a toast is shown,
            // and the popup stays open.
            Map<String, String> params = new HashMap<>();
            params.put("viewid", bean.getHyid());
            params.put("viewlcname", bean.getLcname());
            mModel.request(apiService.requestFocus(params),
                    new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            mDataManager.showToast("关注成功！");
                        }

                        @Override
                        public void onFail(String result) {
                            super.onFail(result);
                        }
                    }, 2);
        });
        // Both the avatar and the info button open the profile using the anchor's Activity
        // context, then close the popup.
        ivImage.setOnClickListener(v -> {
            appUtils.gotoUserDetail(anchor.getContext(), bean.getHyid());
            hidePopupWindow();
        });
        tvInfo.setOnClickListener(v -> {
            appUtils.gotoUserDetail(anchor.getContext(), bean.getHyid());
            hidePopupWindow();
        });

        ViewHolder.init(convertView, R.id.darkView).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.ivClose).setOnClickListener(v -> {
            hidePopupWindow();
        });

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Top-up list shown in a three-column grid with the current balance above it. Submit closes
     * and calls the listener with null text and null args.
     */
    public void showMoney(View anchor, List<SuperBean> list,
                          OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_money);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);

        // Mutates the caller's list: every item is unchecked and the first is preselected. An
        // empty list leaves nothing selected.
        if (!list.isEmpty()) {
            for (SuperBean superBean : list) {
                superBean.setChecked(false);
            }
            list.get(0).setChecked(true);
        }
        TextView tvMoney = ViewHolder.init(convertView, R.id.tvMoney);
        Map<String, String> params = new HashMap<>();
        // The balance loads asynchronously, so tvMoney stays at its layout default until the
        // response arrives, and it may be set after the popup has already closed.
        mModel.request(apiService.requestUserInfo(params), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                UserBean bean = JSON.parseObject(result.getString("object"), UserBean.class);
                // Concatenating with "" turns the numeric balance into the string the view helper
                // takes.
                mDataManager.setValueToView(tvMoney, bean.getAccount_price() + "");
            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
            }
        });
        RecyclerView rvRecycler = ViewHolder.init(convertView, R.id.rvRecycler);
        MoneyAdapter adapter = new MoneyAdapter(list);
        rvRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvRecycler.setAdapter(adapter);

        ViewHolder.init(convertView, R.id.darkView).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.ivClose).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.tvSubmit).setOnClickListener(v -> {
            hidePopupWindow();
            if (listener != null) {
                listener.onPopupWindowClick(null, null);
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Template editor prefilled with moban1. Cancel closes. Submit rejects blank input with a
     * toast, otherwise passes the text as args[0] and closes. With a null listener the popup stays
     * open.
     */
    public void showMoban(View anchor, UserBean userBean,
                          OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_moban);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        EditText etContent = ViewHolder.init(convertView, R.id.etContent);

        etContent.setText(userBean.getMoban1());
        ViewHolder.init(convertView, R.id.tvCancel).setOnClickListener(v -> {
            hidePopupWindow();
        });
        ViewHolder.init(convertView, R.id.tvSubmit).setOnClickListener(v -> {
            if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                mDataManager.showToast("请输入模板内容");
                return;
            }

            if (listener != null) {
                listener.onPopupWindowClick(null, new String[]{mDataManager.getValueFromView(etContent)});
                hidePopupWindow();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Prompt for a verification amount. Submit rejects blank input with a toast, otherwise passes
     * the entered text as args[0] with null text. Only submit is wired, so otherwise the popup
     * closes through the back key handled in initPopupWindow or an outside tap.
     */
    public void showGiftVerifyMoney(View anchor, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_gift_money);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        EditText etContent = ViewHolder.init(convertView, R.id.etContent);

        ViewHolder.init(convertView, R.id.tvSubmit).setOnClickListener(v -> {
            if (ZStringUtil.isBlank(mDataManager.getValueFromView(etContent))) {
                mDataManager.showToast("请输入账户核验金额");
                return;
            }

            if (listener != null) {
                listener.onPopupWindowClick(null, new String[]{mDataManager.getValueFromView(etContent)});
                hidePopupWindow();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }
    /**
     * Privacy consent. The two bracketed titles in the message are blue links that open
     * QingshangTabAct with "from" set to "协议" or "隐私". Cancel reports "no" and submit reports
     * "yes", each closing the popup only when a listener is present.
     */
    public void showPopPrivacy(View anchor, OnPopupWindowClickListener listener) {
        hidePopupWindow();
        View convertView = initPopupWindow(R.layout.pop_pricy);
        popupWindow.setHeight(RadioGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        TextView tvXieyi = ViewHolder.init(convertView, R.id.tvXieyi);
        // The 24-character text splits as [0,4) lead-in, [4,11) the first title plus "和", [11,17)
        // the second title, and [17,24) the tail. The span offsets below depend on these lengths,
        // so changing any piece of text means recomputing them.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("你可阅读" + "《服务协议》和" + "《隐私政策》" + "了解详细信息.");
        spannableString.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.text_color)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
//文字点击
        ClickableSpan clickLanmei = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle=new Bundle();
                bundle.putString("from","协议");
                mDataManager.gotoActivity(QingshangTabAct.class,bundle);
            }
        };
        ClickableSpan clickLanmei1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle=new Bundle();
                bundle.putString("from","隐私");
                mDataManager.gotoActivity(QingshangTabAct.class,bundle);
            }
        };
        // The first link's color and click span both cover [4,11), so the connecting "和" at index
        // 10 is also blue and also opens the agreement.
        spannableString.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.blue)), 4, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickLanmei, 4, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.blue)), 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickLanmei1, 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mDataManager.getColor(R.color.text_color)), 17, 24, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvXieyi.setText(spannableString);
        // Link taps are handled by ClickableSpanTouchListener rather than by setting a movement
        // method on the TextView.
        tvXieyi.setOnTouchListener(new ClickableSpanTouchListener());
        ViewHolder.init(convertView, R.id.tvCancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPopupWindowClick("no", null);
                hidePopupWindow();
            }
        });
        ViewHolder.init(convertView, R.id.tvSubmit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPopupWindowClick("yes", null);
                hidePopupWindow();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Touch handler that fires a ClickableSpan under the finger. It only acts when the view is a
     * TextView whose text is Spanned.
     */
    public static class ClickableSpanTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if (!(v instanceof TextView)) {
                return false;
            }
            TextView tv = (TextView) v;
            CharSequence text = tv.getText();
            if (!(text instanceof Spanned)) {
                return false;
            }

            int action = ev.getAction();

            // The span is looked up on both down and up. Returning true on down is needed, because
            // a view that declines ACTION_DOWN gets no further events for that gesture, so the up
            // that triggers the click would never arrive.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                ClickableSpan link = getClickableSpanByIndex(tv, getTouchedIndex(tv, ev));

                if (link != null) {
                    // The click fires only on lift. A down over a link is consumed without firing,
                    // and touches off a link return false so normal handling continues.
                    if (action == MotionEvent.ACTION_UP) {
                        link.onClick(tv);
                    }
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns the first ClickableSpan covering the single character at index, or null for a
         * null view, a negative index, unspanned text or no span there. When spans overlap, the
         * first one getSpans returns wins.
         */
        public static ClickableSpan getClickableSpanByIndex(TextView tv, int index) {
            if (tv == null || index < 0) {
                return null;
            }
            CharSequence text = tv.getText();
            if (!(text instanceof Spanned)) {
                return null;
            }
            Spanned spannedText = (Spanned) text;
            // The range [index, index + 1) selects spans that include that one character.
            ClickableSpan[] spans = spannedText.getSpans(index, index + 1, ClickableSpan.class);
            if (spans == null || spans.length <= 0) {
                return null;
            }
            return spans[0];
        }

        // Character offset under the touch point, or -1 when the touch is outside the text
        public static int getTouchedIndex(TextView tv, MotionEvent ev) {
            if (tv == null || ev == null) {
                return -1;
            }
            // Touch coordinates are relative to the view. They are moved into layout coordinates
            // below by removing the padding and adding the scroll.
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // Total padding includes compound drawables. Example: a touch at x=120 with 20px left
            // padding and no scroll becomes layout x=100.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();

            x += tv.getScrollX();
            y += tv.getScrollY();

            // getLayout is null until the TextView has been laid out, so this must only run on a
            // view that has been measured, as it is when real touches arrive.
            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            float left = layout.getLineLeft(line);
            float right = layout.getLineRight(line);
            int off = -1;
            // Checking the line's horizontal extent and its top and bottom returns -1 for taps in
            // blank space, such as to the right of a short line's end.
            if (x >= left && x <= right && y >= layout.getLineTop(line) && y <= layout.getLineBottom(line)) {
                off = layout.getOffsetForHorizontal(line, x);
                // Offsets past the text length minus the characters ellipsized on that line would
                // point into text that is hidden, so they are rejected.
                if (off > tv.getText().length() - layout.getEllipsisCount(line)) {
                    off = -1;
                } else {
                    // getOffsetForHorizontal returns the nearest character boundary, which may lie
                    // right of the touch. Example with 10px-wide characters: x=27 gives offset 3
                    // at 30px, which is past 27, so offset 2, the character spanning 20 to 30px,
                    // is used.
                    float horizontal = layout.getPrimaryHorizontal(off);
                    if (horizontal > x) {
                        off = off - 1;
                    }
                }
            }
            return off;
        }
    }

}

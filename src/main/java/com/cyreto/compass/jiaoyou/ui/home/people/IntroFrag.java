/*
 * Shows one member's profile from a UserBean passed in the fragment arguments and lets the viewer
 * follow or unfollow that member. newInstance stores the bean, initializeVariate reads it back,
 * and initializeView turns its coded string fields into labels. Tapping the avatar opens a
 * preview. Tapping the follow label calls the follow or unfollow API, and on success it flips
 * is_gz and the label and posts REFRESH_FOCUS. onMessageEvent redraws the label from bean. View
 * fields live from onCreateView to onDestroyView, and the event subscription lasts from onCreate
 * to onDestroy.
 */
package com.cyreto.compass.jiaoyou.ui.home.people;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.base.BaseAppFragment;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.cyreto.compass.znzlibray.utils.ZStringUtil.isBlank;
import static com.cyreto.compass.znzlibray.utils.ZStringUtil.stringToInt;

/**
 * 资料页
 */
public class IntroFrag extends BaseAppFragment {

    @Bind(R.id.tvShow)
    TextView tvShow;
    @Bind(R.id.ivImage)
    HttpImageView ivImage;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivVip)
    ImageView ivVip;
    @Bind(R.id.ivYan)
    ImageView ivYan;
    @Bind(R.id.ivID)
    ImageView ivID;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvYixiang)
    TextView tvYixiang;
    @Bind(R.id.tvHunyin)
    TextView tvHunyin;
    @Bind(R.id.tvZinv)
    TextView tvZinv;
    @Bind(R.id.tvHeight)
    TextView tvHeight;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.tvFuse)
    TextView tvFuse;
    @Bind(R.id.tvEdu)
    TextView tvEdu;
    @Bind(R.id.tvJob)
    TextView tvJob;
    @Bind(R.id.tvNianxin)
    TextView tvNianxin;
    @Bind(R.id.tvZhufang)
    TextView tvZhufang;
    @Bind(R.id.tvCar)
    TextView tvCar;
    @Bind(R.id.tvQingai)
    TextView tvQingai;
    @Bind(R.id.tvXingqu)
    TextView tvXingqu;
    @Bind(R.id.tvBanlv)
    TextView tvBanlv;
    @Bind(R.id.tvLiuyan)
    TextView tvLiuyan;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.tvFocus)
    TextView tvFocus;
    @Bind(R.id.tv_jingji)
    TextView tv_jingji;
    @Bind(R.id.tv_ziliao)
    TextView tv_ziliao;
    @Bind(R.id.llxingqu)
    LinearLayout llxingqu;
    /**
     * Profile shown and updated here. onViewClicked changes its is_gz flag and onMessageEvent
     * reads it, so the follow label is always derived from this flag.
     */
    private UserBean bean;

    /**
     * The bean travels in the arguments Bundle under the key "bean", so it is restored along with
     * the fragment.
     */
    public static IntroFrag newInstance(UserBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        IntroFrag fragment = new IntroFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializeNavigation() {

    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_intro};
    }

    @Override
    protected void initializeVariate() {
        // Without arguments, bean stays null, so this fragment must be created through
        // newInstance.
        if (getArguments() != null) {
            bean = (UserBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    protected void initializeView() {
        // The label names the action a tap will perform. is_gz "1" means already followed, so it
        // offers unfollow; a null, blank or other value offers follow.
        if (!isBlank(bean.getIs_gz()) && bean.getIs_gz().equals("1")) {
            tvFocus.setText("取消关注");
        } else {
            tvFocus.setText("关注");
        }
        // On one's own profile the label is hidden with INVISIBLE rather than GONE, so it keeps
        // its space and the layout does not shift.
        if (appUtils.isMine(bean.getHyid())) {
            tvFocus.setVisibility(View.INVISIBLE);
        } else {
            mDataManager.setViewVisibility(tvFocus, true);
        }

        ivImage.loadRoundImage(bean.getTxphoto());
        mDataManager.setValueToView(tvName, bean.getLcname(), "游客");
        //认证
        if (!isBlank(bean.getIsvcation()) && (bean.getIsvcation().equals("1") || bean.getIsvcation().equals("2"))) {
            mDataManager.setViewVisibility(ivYan, true);
        } else {
            mDataManager.setViewVisibility(ivYan, false);
        }
        //实名认证
        if (!isBlank(bean.getIsAuth()) && bean.getIsAuth().equals("1")) {
            mDataManager.setViewVisibility(ivID, true);
        } else {
            mDataManager.setViewVisibility(ivID, false);
        }
        //vip
        if (!isBlank(bean.getIs_fw()) && bean.getIs_fw().equals("1")) {
            mDataManager.setViewVisibility(ivVip, true);
        } else if (!isBlank(bean.getFlag())) {
            // When is_fw is not "1", the VIP badge still shows if flag is one of these four codes.
            // A blank flag or any other code hides it.
            if (bean.getFlag().equals("25") || bean.getFlag().equals("35") || bean.getFlag().equals("30") || bean.getFlag().equals("20")) {
                mDataManager.setViewVisibility(ivVip, true);
            } else {
                mDataManager.setViewVisibility(ivVip, false);
            }
        } else {
            mDataManager.setViewVisibility(ivVip, false);
        }

        // Joins the non-blank parts S1, S2 and S3 in order, each followed by a space. For example,
        // S1 "A", S2 blank and S3 "C" give "A C ", with the trailing space kept.
        String address = "";
        if (!isBlank(bean.getS1())) {
            address += bean.getS1() + " ";
        }
        if (!isBlank(bean.getS2())) {
            address += bean.getS2() + " ";
        }
        if (!isBlank(bean.getS3())) {
            address += bean.getS3() + " ";
        }
        if (!isBlank(address)) {
            tvAddress.setText(address);
        } else {
            tvAddress.setText("");
        }

        // Each position of jyyx is read as a 0/1 switch: index 1 adds friendship, 2 intimate
        // relationship, 3 marriage and 5 other, while indexes 0 and 4 are not read. The value must
        // have at least six characters. For example, "011100" yields "纯友谊 亲密关系 婚姻 ".
        if (!isBlank(bean.getJyyx())) {
            char[] arr = bean.getJyyx().toCharArray();
            String finds = "";
            if (arr[1] == '1') {
                finds += "纯友谊 ";
            }
            if (arr[2] == '1') {
                finds += "亲密关系 ";
            }
            if (arr[3] == '1') {
                finds += "婚姻 ";
            }
            if (arr[5] == '1') {
                finds += "其他 ";
            }
            tvYixiang.setText(finds);
        } else {
            tvYixiang.setText("");
        }

        // Sex codes "10" and "11" also choose the pronoun in the two section headings. For any
        // other non-blank code, neither the sex nor the headings are set, so they keep their
        // existing text.
        if (!isBlank(bean.getSex())) {
            switch (bean.getSex()) {
                case "10":
                    tvSex.setText("男");
                    tv_jingji.setText("他的经济情况");
                    tv_ziliao.setText("他的补充资料");
                    break;
                case "11":
                    tvSex.setText("女");
                    tv_jingji.setText("她的经济情况");
                    tv_ziliao.setText("她的补充资料");
                    break;
                default:
                    break;
            }
        } else {
            tvSex.setText("");
        }

        if (!isBlank(bean.getAge())) {
            // The unit is appended to the age, so "28" becomes "28岁".
            tvAge.setText(bean.getAge() + "岁");
        } else {
            tvAge.setText("");
        }

        // As in the other code switches below, an unknown non-blank code leaves the view's
        // existing text unchanged, while a blank value clears it.
        if (!isBlank(bean.getHyzk())) {
            switch (bean.getHyzk()) {
                case "10":
                    tvHunyin.setText("未婚");
                    break;
                case "11":
                    tvHunyin.setText("已婚");
                    break;
                case "12":
                    tvHunyin.setText("单身");
                    break;
                default:
                    break;
            }
        } else {
            tvHunyin.setText("");
        }
        if (!isBlank(bean.getHaschild())) {
            switch (bean.getHaschild()) {
                case "1":
                    tvZinv.setText("无");
                    break;
                case "2":
                    tvZinv.setText("1个");
                    break;
                case "3":
                    tvZinv.setText("2个");
                    break;
                case "4":
                    tvZinv.setText("3个");
                    break;
                default:
                    break;
            }
        } else {
            tvZinv.setText("");
        }

        // Height is clamped for display: "135" shows "140CM以下", "205" shows "200CM以上", and "175"
        // shows "175CM". The bounds 140 and 200 themselves are shown as is.
        if (!isBlank(bean.getSg())) {
            if (!isBlank(bean.getSg())) {
                int h = stringToInt(bean.getSg());
                if (h < 140) {
                    tvHeight.setText("140CM以下");
                } else if (h > 200) {
                    tvHeight.setText("200CM以上");
                } else {
                    tvHeight.setText(bean.getSg() + "CM");
                }
            }
        } else {
            tvHeight.setText("");
        }

        // A weight below 80 shows as "80斤以下", and 80 or more shows the raw value with the unit, so
        // "110" gives "110斤". Unlike height, there is no upper cap.
        if (!isBlank(bean.getTz())) {
            if (stringToInt(bean.getTz()) < 80) {
                tvWeight.setText("80斤以下");
            } else {
                tvWeight.setText(bean.getTz() + "斤");
            }
        } else {
            tvWeight.setText("");
        }

        if (!isBlank(bean.getFs())) {
            switch (bean.getFs()) {
                case "10":
                    tvFuse.setText("白皙");
                    break;
                case "11":
                    tvFuse.setText("一般");
                    break;
                case "12":
                    tvFuse.setText("偏黑");
                    break;
                default:
                    break;
            }
        } else {
            tvFuse.setText("");
        }

        if (!isBlank(bean.getWhcd())) {
            switch (bean.getWhcd()) {
                case "12":
                    tvEdu.setText("高中/中专");
                    break;
                case "13":
                    tvEdu.setText("大学/大专");
                    break;
                case "14":
                    tvEdu.setText("硕士");
                    break;
                case "15":
                    tvEdu.setText("博士/后");
                    break;
                default:
                    break;
            }
        } else {
            tvEdu.setText("");
        }

        if (!isBlank(bean.getVocation())) {
            tvJob.setText(bean.getVocation());
        } else {
            tvJob.setText("");
        }

        if (!isBlank(bean.getYx())) {
            switch (bean.getYx()) {
                case "10":
                    tvNianxin.setText("2万元以下");
                    break;
                case "11":
                    tvNianxin.setText("2-5万元");
                    break;
                case "12":
                    tvNianxin.setText("5-10万元");
                    break;
                case "13":
                    tvNianxin.setText("10-100万元");
                    break;
                case "14":
                    tvNianxin.setText("100万元以上");
                    break;
                default:
                    break;
            }
        } else {
            tvNianxin.setText("");
        }

        if (!isBlank(bean.getZf())) {
            switch (bean.getZf()) {
                case "10":
                    tvZhufang.setText("自有1套");
                    break;
                case "11":
                    tvZhufang.setText("和父母住");
                    break;
                case "12":
                    tvZhufang.setText("租房");
                    break;
                case "13":
                    tvZhufang.setText("自有2套");
                    break;
                case "14":
                    tvZhufang.setText("自有3套");
                    break;
                default:
                    break;
            }
        } else {
            tvZhufang.setText("");
        }

        if (!isBlank(bean.getBuycar())) {
            switch (bean.getBuycar()) {
                case "0":
                    tvCar.setText("未购买");
                    break;
                case "1":
                    tvCar.setText("已购买");
                    break;
                default:
                    break;
            }
        } else {
            tvCar.setText("");
        }

        // The interests row is hidden entirely with GONE when empty, whereas the other fields only
        // clear their text.
        if (!isBlank(bean.getXqah())) {
            tvXingqu.setText(bean.getXqah());
            llxingqu.setVisibility(View.VISIBLE);
        } else {
            tvXingqu.setText("");
            llxingqu.setVisibility(View.GONE);
        }

        if (!isBlank(bean.getLxqr())) {
            tvBanlv.setText(bean.getLxqr());
        } else {
            tvBanlv.setText("");
        }

        if (!isBlank(bean.getJyly())) {
            tvLiuyan.setText(bean.getJyly());
        } else {
            tvLiuyan.setText("");
        }

    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view first; binding has to come after that so the finder can
        // look up the IDs in this tree.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. onMessageEvent checks tvFocus for null because the
        // event subscription stays active until onDestroy, after the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ivImage, R.id.tvFocus, R.id.tvShow})
    public void onViewClicked(View view) {
        // Both gates return early before any work is done, so a viewer who fails the login or VIP
        // check gets neither the preview nor a follow change.
        if (!appUtils.doLoginJudge(activity)) return;
        if (!appUtils.doSampleVipJudge(activity)) return;
        // A new map is built on each click and filled only by the follow branches: with the member
        // ID, plus the nickname when following.
        Map<String, String> map = new HashMap<String, String>();

        switch (view.getId()) {
            case R.id.ivImage:
                // The preview opens from the avatar view, using the same photo URL that was used
                // to load it.
                mDataManager.showImagePreviewSingle(activity, bean.getTxphoto(), ivImage);
                break;
            case R.id.tvFocus:
                // The branch is chosen by the current is_gz flag, not by the label text. "1"
                // unfollows using gz_hyid, and anything else follows using viewid and viewlcname.
                if (!isBlank(bean.getIs_gz()) && bean.getIs_gz().equals("1")) {
                    map.put("gz_hyid", bean.getHyid());
                    mModel.request(apiService.requestFocusDelete(map), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            super.onSuccess(object);
                            mDataManager.showToast("取消成功！");
                            tvFocus.setText("关注");
                            // The flag is updated before the event is posted, so a handler that
                            // reads bean renders the new state.
                            bean.setIs_gz("0");
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOCUS));
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    }, 2);
                } else {
                    // Following oneself is refused with a dialog before any request is sent. On
                    // one's own profile the label is invisible, so it receives no taps in the
                    // usual flow.
                    if (appUtils.isMine(bean.getHyid())) {
                        new UIAlertDialog(activity).builder().setMsg("不能关注自己").setPositiveButton("知道了", v -> {
                        }).show();
                        return;
                    }
                    map.put("viewid", bean.getHyid());
                    map.put("viewlcname", bean.getLcname());
                    mModel.request(apiService.requestFocus(map), new ZnzHttpListener() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            super.onSuccess(object);
                            mDataManager.showToast("关注成功！");
                            tvFocus.setText("取消关注");
                            bean.setIs_gz("1");
                            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOCUS));
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    }, 2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, before any view exists, and is paired with the
        // unregister call in onDestroy.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }

    /**
     * Runs on the main thread because it touches a view. It acts only on REFRESH_FOCUS and only
     * while the view is bound, and it rebuilds the label from is_gz with the same rule as
     * initializeView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        if (event.getFlag() == EventTags.REFRESH_FOCUS && tvFocus != null) {
            if (!isBlank(bean.getIs_gz()) && bean.getIs_gz().equals("1")) {
                tvFocus.setText("取消关注");
            } else {
                tvFocus.setText("关注");
            }
        }
    }
}

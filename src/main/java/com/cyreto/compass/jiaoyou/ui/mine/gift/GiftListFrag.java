/*
 * Shows a four-column grid of the user's gifts, filtered by the "from" label it is created with,
 * and drives gift recycling through the bottom submit button. Each load fetches user info, whose
 * gift_auth value sets the button label and later decides what a click does, plus a server date
 * flag. The list request turns "from" into an hs_state filter, and results are appended to the
 * shared dataList. EventBus refresh events reload the status or reset the list, and the recycle
 * flow posts one of those events itself after a submission succeeds.
 */
package com.cyreto.compass.jiaoyou.ui.mine.gift;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.GiftAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListFragment;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.bean.UserBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.jiaoyou.utils.PopupWindowManager;
import com.cyreto.compass.znzlibray.eventbus.EventManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;
import com.cyreto.compass.znzlibray.views.ios.ActionSheetDialog.UIAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class GiftListFrag extends BaseAppListFragment {
    @Bind(R.id.rvCommonRefresh)
    RecyclerView rvCommonRefresh;
    @Bind(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;

	/**
	 * Latest user info from requestUserInfo. It stays null until that request succeeds, and until
	 * then a click does nothing once past the item-count check.
	 */
	private UserBean bean;
	/**
	 * Set true only when the server's is_time equals "1". Nothing here sets it back to false, so
	 * once true it stays true.
	 */
	private boolean isTimeSuccess;

    /**
     * The label stored under "from" is read back in initializeVariate. Only the three known tab
     * labels select an hs_state in the list request.
     */
    public static GiftListFrag newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("from", from);
        GiftListFrag fragment = new GiftListFrag();
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	protected int[] getLayoutResource() {
        return new int[]{R.layout.frag_list_gift};
    }

    @Override
    protected void initializeVariate() {
        if (getArguments() != null) {
            // Without arguments, from keeps whatever value it already had.
            from = getArguments().getString("from");
        }
    }

	@Override
	protected void initializeNavigation() {
        hasRenzhen = false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Four gifts per row.
        return new GridLayoutManager(activity, 4);
    }

    @Override
    protected void initializeView() {
		// The adapter is built on the same dataList the refresh callbacks fill, so appended items
		// appear once notifyDataSetChanged runs.
		adapter = new GiftAdapter(dataList);
		adapter.setFrom(from);
		rvRefresh.setAdapter(adapter);
	}

	@Override
	protected void loadDataFromServer() {
		super.loadDataFromServer();
        // Only the three known labels report a page name. Any other value skips reporting, but
        // both requests below still run.
        switch (from) {
			case "收到的礼物":
				uploadPageName("收到的礼物列表");
				break;
			case "申请中":
				uploadPageName("申请中礼物列表");
				break;
			case "回收的礼物":
				uploadPageName("回收的礼物列表");
				break;
            default:
				break;
        }
		
		Map<String, String> params = new HashMap<>();
		// The two requests are independent, and neither waits for the other. Only this one changes
		// the button label and the bean that click handling reads.
		mModel.request(apiService.requestUserInfo(params), new ZnzHttpListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
				super.onSuccess(responseObject);
				bean = JSON.parseObject(responseObject.getString("object"), UserBean.class);
				appUtils.saveUserData(bean);
				// "0", "1" and a blank value give the same label, "4" gives a second label, and
				// "2" or "3" give the verify-amount label. Any other value leaves the label as it
				// was.
				if (!ZStringUtil.isBlank(bean.getGift_auth())) {
					switch (bean.getGift_auth()) {
						case "0":
						case "1":
							mDataManager.setValueToView(tvSubmit,"礼物回收申请");
							break;
						case "4":
							mDataManager.setValueToView(tvSubmit,"申请礼物回收");
							break;
						case "2":
						case "3":
							mDataManager.setValueToView(tvSubmit,"输入账户核验金额");
                            break;
						default:
							break;
					}
				} else {
					mDataManager.setValueToView(tvSubmit,"礼物回收申请");
				}
			}

			@Override
			public void onFail(String resultNote) {
				super.onFail(resultNote);
			}
		});
		Map<String, String> mapTime = new HashMap<>();
		mModel.request(apiService.requestRiqi(mapTime), new ZnzHttpListener() {
			@Override
			public void onSuccess(JSONObject responseObject) {
				super.onSuccess(responseObject);
				String isTime = responseObject.getString("is_time");
				if (!ZStringUtil.isBlank(isTime)) {
				    if (isTime.equals("1")) {
                        isTimeSuccess = true;
                    }
                }
			}

			@Override
			public void onFail(String resultNote) {
				super.onFail(resultNote);
			}
		});
	}

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        //收到的礼物：hs_state 0
        // 申请中：hs_state 3
        // 回收的礼物：hs_state 1
        switch (from) {
            // For example, from = "申请中" sends hs_state 3. Other labels add no hs_state from this
            // switch.
            case "收到的礼物":
                params.put("hs_state", "0");
                break;
            case "申请中":
                params.put("hs_state", "3");
                break;
            case "回收的礼物":
                params.put("hs_state", "1");
                break;

        }
        // type is always "1", whatever the label.
        params.put("type", "1");
        return apiService.requestMineGiftList(params);
    }

    @Override
    protected void onRefreshSuccess(String object) {
        // The response is a JSON array of SuperBean items, added to the end of dataList.
        List<SuperBean> list = JSON.parseArray(object, SuperBean.class);
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String errorMsg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after super inflates the view, and onDestroyView unbinds it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tvSubmit})
    public void onViewClicked() {
        // At least 6 loaded items are needed. With 5, the notice shows and the method returns
        // before any status check, even when bean is null.
        if (dataList.size() < 6) {
            UIAlertDialog dialog = new UIAlertDialog(activity).builder().setMsg("积累6个以上礼物方可申请礼物现金返还！");
            dialog.setPositiveButton("知道了", view -> {
            });
            dialog.show();
            return;
        }
        if (bean == null) {
            return;
        }
        // The status-to-action table: "0" or blank opens the apply screen, "1" and "3" only show a
        // notice, "2" asks for the verification amount, and "4" starts the two-step recycle
        // confirmation.
        if (!ZStringUtil.isBlank(bean.getGift_auth())) {
            switch (bean.getGift_auth()) {
                case "0":
                    gotoActivity(GiftRecycleApplyAct.class);
                    break;
                case "1":
                    UIAlertDialog dialog = new UIAlertDialog(activity).builder().setMsg("您的回收资格申请已提交，请耐心等待！");
                    dialog.setPositiveButton("知道了", view -> {
                    });
                    dialog.show();
                    break;
                case "2":
                    // values[0] is the amount typed in the popup and is sent as price. On success
                    // the reload fetches user info again, so the button label follows the new
                    // status.
                    PopupWindowManager.getInstance(activity).showGiftVerifyMoney(tvSubmit, (tag, values) -> {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("price", values[0]);
						mModel.request(apiService.requestGiftRenzhenMoney(map), new ZnzHttpListener() {
							@Override
							public void onSuccess(JSONObject responseObject) {
								super.onSuccess(responseObject);
								mDataManager.showToast("请等待认证结果！");
								loadDataFromServer();
							}

							@Override
							public void onFail(String resultNote) {
								super.onFail(resultNote);
							}
						}, 2);
                    });
                    break;
                case "3":
                    dialog = new UIAlertDialog(activity).builder().setMsg("核验金额，请不要重复提交！");
                    dialog.setPositiveButton("知道了", view -> {
                    });
                    dialog.show();
                    break;
                case "4":
					Map<String, String> params = new HashMap<>();
					// The price summary is fetched first. Confirming opens a second dialog that
					// submits fs_type 2 for cash or fs_type 1 for virtual coin.
					mModel.request(apiService.requestGiftPrice(params), new ZnzHttpListener() {
						@Override
						public void onSuccess(JSONObject responseObject) {
							super.onSuccess(responseObject);
							SuperBean bean = JSON.parseObject(responseObject.getString("object"), SuperBean.class);
							// The message lists the gift count, total value, ratio and payout, all
							// taken from the summary response.
							String msg = "本次申请礼物" + bean.getGift_num() + "个，总价值" + bean.getGift_price_total() + "元，回收比例" + bean.getBl() + "，工资" + bean.getHs_price_total() + "元";
							UIAlertDialog dialog = new UIAlertDialog(activity).builder().setMsg(msg);
							dialog.setNegativeButton("取消", null);
							dialog.setPositiveButton("确定回收", view -> {
								UIAlertDialog dialog1 = new UIAlertDialog(activity).builder().setMsg(msg);
								dialog1.setNegativeButton("返还现金", view1 -> {
									// 申请类别2返现金
									Map<String, String> map = new HashMap<>();
									map.put("fs_type", "2");
									mModel.request(apiService.requestGiftRecycle(map), new ZnzHttpListener() {
										@Override
										public void onSuccess(JSONObject responseObject) {
											super.onSuccess(responseObject);
											mDataManager.showToast("提交成功！请等待审批！");
											loadDataFromServer();
											// After a submission succeeds, user info is reloaded
											// for the new status, and REFRESH_GIFT is posted. This
											// fragment's own subscriber also receives it and
											// resets the list.
											EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GIFT));
										}

										@Override
										public void onFail(String resultNote) {
											super.onFail(resultNote);
										}
									}, 2);
								});
								dialog1.setPositiveButton("返还虚拟币", view1 -> {
									// 申请类别1返虚拟币
									Map<String, String> map = new HashMap<>();
									map.put("fs_type", "1");
									mModel.request(apiService.requestGiftRecycle(map), new ZnzHttpListener() {
										@Override
										public void onSuccess(JSONObject responseObject) {
											super.onSuccess(responseObject);
											mDataManager.showToast("提交成功！请等待审批！");
											loadDataFromServer();
											EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_GIFT));
										}

										@Override
										public void onFail(String resultNote) {
											super.onFail(resultNote);
										}
									}, 2);
								});
								dialog1.show();
							});
							dialog.show();
						}

						@Override
						public void onFail(String resultNote) {
							super.onFail(resultNote);
						}
					}, 2);
                    break;
                default:
                    break;
            }
        } else {
            // A blank gift_auth is treated like "0" and opens the apply screen.
            gotoActivity(GiftRecycleApplyAct.class);
        }
    }


    //------event事件处理--------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy, so events arrive for the
        // fragment's whole lifetime, not just while its view exists.
        EventManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // The two checks are independent: REFRESH_USER_INFO reloads the recycle status, and
        // REFRESH_GIFT resets the list through the base class.
        if (event.getFlag() == EventTags.REFRESH_USER_INFO) {
            loadDataFromServer();
        }
        if (event.getFlag() == EventTags.REFRESH_GIFT) {
            resetRefresh();
        }
    }
    //------event事件处理--------
}

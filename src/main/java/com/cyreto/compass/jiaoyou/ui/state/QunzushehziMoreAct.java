/*
 * Shows a group's members in a five-column grid built from a JSON list passed in the launching
 * Intent. It appends action tiles after the members and sends each tap either to a member's
 * profile or to the add-member or remove-member screen. All setup happens in loadDataFromServer,
 * which reads the extras into fields that the click listener later copies into the Bundle for the
 * next screen. The activity also subscribes to EventFinish and closes itself when one arrives.
 */
package com.cyreto.compass.jiaoyou.ui.state;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.QunzuchengyuanAdapter;
import com.cyreto.compass.jiaoyou.adapter.ShenqingruqunAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppActivity;
import com.cyreto.compass.jiaoyou.bean.QunzuchengyuanBean;
import com.cyreto.compass.jiaoyou.bean.SuperBean;
import com.cyreto.compass.jiaoyou.event.EventFinish;
import com.cyreto.compass.znzlibray.views.ZnzRemind;
import com.cyreto.compass.znzlibray.views.ZnzToolBar;
import com.cyreto.compass.znzlibray.views.recyclerview.BaseQuickAdapter;
import com.cyreto.compass.znzlibray.views.time.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QunzushehziMoreAct extends BaseAppActivity {

    @Bind(R.id.lineNav)
    View lineNav;
    @Bind(R.id.znzToolBar)
    ZnzToolBar znzToolBar;
    @Bind(R.id.znzRemind)
    ZnzRemind znzRemind;
    @Bind(R.id.llNetworkStatus)
    LinearLayout llNetworkStatus;
    @Bind(R.id.rvchengyuan)
    RecyclerView rvchengyuan;
    private ShenqingruqunAdapter adapter;
    private String city;//城市
    private String province;//省
    private String area;

    private boolean isEdit;//是否编辑
    private QunzuchengyuanAdapter qunzuchengyuanAdapter;
    private String type;
    private List<SuperBean> imgsList = new ArrayList<>();
    private List<QunzuchengyuanBean> memberList;
    private String name;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through QunzushehziMoreAct$$ViewBinder; they are null before this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{
                R.layout.act_state_qunzu_more,
                1
        };
    }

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
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("群组成员");
        // Registration comes before the early return below, so the EventFinish subscription is
        // active even when no member list was passed.
        EventBus.getDefault().register(this);
        String membersJson = getIntent().getStringExtra("list");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        groupId = getIntent().getStringExtra("groupId");
        memberList = new ArrayList<>();
        // With a null or empty "list" extra the method stops here: memberList stays empty,
        // rvchengyuan gets no layout manager or adapter, and this method sets no title.
        if (TextUtil.isEmpty(membersJson)) {
            return;
        }
        memberList = new Gson().fromJson(membersJson, new TypeToken<List<QunzuchengyuanBean>>() {
        }.getType());
        qunzuchengyuanAdapter = new QunzuchengyuanAdapter(memberList, activity, 1);
        // An "add" tile is always appended, and a "delete" tile too when the type extra is "1".
        // The title subtracts exactly those tiles so it shows the real member count. Example: 8
        // parsed members with type "1" give size 10, titled 10 - 2 = 8; with any other type the
        // size is 9, titled 9 - 1 = 8.
        memberList.add(new QunzuchengyuanBean("20210513/20210513_5207551.jpg", "更多成员", "add"));
        if ("1".equals(type)) {
            memberList.add(new QunzuchengyuanBean("20210513/20210513_5207551.jpg", "更多成员", "delete"));
            setTitleName("群组成员（" + (memberList.size() - 2) + "）");
        } else {
            setTitleName("群组成员（" + (memberList.size() - 1) + "）");
        }
        rvchengyuan.setLayoutManager(new GridLayoutManager(activity, 5));
        rvchengyuan.setAdapter(qunzuchengyuanAdapter);
        qunzuchengyuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tiles are told apart by getType: a null or empty type marks a real member, whose
                // profile is opened by getGuHyid. requireNonNull throws if the adapter returns no
                // item for the position.
                if (TextUtils.isEmpty(Objects.requireNonNull(qunzuchengyuanAdapter.getItem(position)).getType())) {
                    appUtils.gotoUserDetail(QunzushehziMoreAct.this, qunzuchengyuanAdapter.getItem(position).getGuHyid());
                } else {
                    if (Objects.requireNonNull(qunzuchengyuanAdapter.getItem(position)).getType().equals("add")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("groupId", groupId);
                        // Both action screens receive the group's name and groupId and a fixed
                        // type of "2".
                        bundle.putString("type", "2");
                        gotoActivity(CreateQunzuAct.class, bundle);
                    } else if (Objects.requireNonNull(qunzuchengyuanAdapter.getItem(position)).getType().equals("delete")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("groupId", groupId);
                        bundle.putString("type", "2");
                        gotoActivity(DeleteQunzuAct.class, bundle);
                    } else {
                        appUtils.gotoUserDetail(QunzushehziMoreAct.this, qunzuchengyuanAdapter.getItem(position).getGuHyid());
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinish message) {
        finish();
    }

}

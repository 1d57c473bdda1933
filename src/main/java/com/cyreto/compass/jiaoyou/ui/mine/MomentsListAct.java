package com.cyreto.compass.jiaoyou.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.adapter.MomentAdapter;
import com.cyreto.compass.jiaoyou.base.BaseAppListJiaoActivity;
import com.cyreto.compass.jiaoyou.bean.MemontBean;
import com.cyreto.compass.jiaoyou.event.EventRefresh;
import com.cyreto.compass.jiaoyou.event.EventTags;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.ZStringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * 通讯录好友: uploads the phone's contacts, then lists them with the member each number belongs to
 * and a follow button.
 */
public class MomentsListAct extends BaseAppListJiaoActivity {

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_moments_list, 1};
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("通讯录好友");
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeView() {
        adapter = new MomentAdapter(dataList);
        rvRefresh.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MemontBean bean = (MemontBean) dataList.get(position);
            if (ZStringUtil.isBlank(bean.getHyid())) {
                mDataManager.showToast("该好友还未注册");
                return;
            }
            switch (view.getId()) {
                case R.id.tvFocus:
                    doFocus(bean);
                    break;
                case R.id.ivImage:
                case R.id.tvName:
                    appUtils.gotoUserDetail(activity, bean.getHyid());
                    break;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        super.loadDataFromServer();
        uploadPageName("通讯录好友");
        uploadBook();
    }

    /**
     * Sends the name and number of every phone contact; the list reloads once the server has
     * them. Nothing is sent without the contacts permission or when the phone has no contacts.
     */
    private void uploadBook() {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        JSONArray bookList = new JSONArray();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String tel = cursor.getString(1);
                if (ZStringUtil.isBlank(tel)) {
                    continue;
                }
                JSONObject book = new JSONObject();
                book.put("bookFriendName", cursor.getString(0));
                book.put("bookFriendTel", tel.replaceAll("[^0-9+]", ""));
                bookList.add(book);
            }
            cursor.close();
        }
        if (bookList.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("hyid", mDataManager.readTempData("USER_ID"));
        map.put("bookList", bookList.toJSONString());
        mModel.request(apiService.insertBook(map), new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                resetRefresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * isRegister 1 means I already follow the member, so the button unfollows; otherwise it
     * follows.
     */
    private void doFocus(MemontBean bean) {
        boolean isFocus = bean.getIsRegister() != null && bean.getIsRegister() == 1;
        Map<String, String> map = new HashMap<>();
        Observable<ResponseBody> observable;
        if (isFocus) {
            map.put("gz_hyid", bean.getHyid());
            observable = apiService.requestFocusDelete(map);
        } else {
            map.put("viewid", bean.getHyid());
            map.put("viewlcname", bean.getLcname());
            observable = apiService.requestFocus(map);
        }
        mModel.request(observable, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                mDataManager.showToast(isFocus ? "取消关注成功！" : "关注成功！");
                bean.setIsRegister(isFocus ? 0 : 1);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOCUS));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }, 2);
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        params.put("hyid", mDataManager.readTempData("USER_ID"));
        return apiService.queryBookList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        dataList.addAll(JSON.parseArray(response, MemontBean.class));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefreshFail(String message) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }
}

package com.cyreto.compass.jiaoyou.ui.login;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.jiaoyou.api.ApiService;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens ScreenOnActivity only while the keyguard is locked and a logged-in member has an unread
 * message: the newest one of the inbox (hy/queryHyYjList, as the 消息 tab lists it), its text as
 * "msg" and its sender as "id". Otherwise the broadcast does nothing.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = keyguardManager.isKeyguardLocked();
        if (isLock && DataManager.getInstance(context).isLogin())
        {
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("limit", "100");
            map.put("page", "1");
            new BaseModel(context).request(ZnzRetrofitUtil.getInstance().createService(ApiService.class)
                    .requestEmailList(map), new ZnzHttpListener() {
                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    // One row per sender, newest first; wd_num counts the sender's unread messages.
                    JSONArray rows = data.getJSONArray("object");
                    for (int i = 0; rows != null && i < rows.size(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        if (row.getIntValue("wd_num") > 0) {
                            Intent intent2 = new Intent();
                            intent2.setClass(context, ScreenOnActivity.class);
                            // As the inbox shows it: a gift (2) or picture (4) by its kind, not its content.
                            String type = row.getString("ly_type");
                            intent2.putExtra("msg", "2".equals(type) ? "[礼物]" : "4".equals(type) ? "[图片]" : row.getString("content"));
                            intent2.putExtra("id", row.getString("hyid"));
                            // Required because the receiver's Context is not an Activity.
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            return;
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    // The screen turning on shows no error: there is just no notice.
                }
            });
        }
    }
}

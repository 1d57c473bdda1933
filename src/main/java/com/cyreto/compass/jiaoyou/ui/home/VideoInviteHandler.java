package com.cyreto.compass.jiaoyou.ui.home;

import android.content.Context;
import android.content.Intent;

import com.cyreto.compass.jiaoyou.call.model.TRTCCalling;

/**
 * Told by the call service of a 连麦 invitation to the member signed in to it (AppUtils.doCallLogin);
 * opens VideoInviteAct with "id", the room owner who sent it.
 */
public class VideoInviteHandler implements TRTCCalling.Delegate {

    private final Context context;

    public VideoInviteHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onInvited(String sponsor) {
        Intent intent = new Intent(context, VideoInviteAct.class);
        intent.putExtra("id", sponsor);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

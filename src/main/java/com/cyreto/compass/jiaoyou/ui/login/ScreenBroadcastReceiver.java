package com.cyreto.compass.jiaoyou.ui.login;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens ScreenOnActivity only while the keyguard is locked. Otherwise the broadcast does nothing.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLock = keyguardManager.isKeyguardLocked();
        if (isLock)
        {
            Intent intent2 = new Intent();
            intent2.setClass(context, ScreenOnActivity.class);
            // Required because the receiver's Context is not an Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }
}

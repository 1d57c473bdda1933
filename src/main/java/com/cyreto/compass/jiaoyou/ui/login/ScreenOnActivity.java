package com.cyreto.compass.jiaoyou.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyreto.compass.jiaoyou.R;
import com.cyreto.compass.jiaoyou.ui.TabHomeActivity;
import com.cyreto.compass.jiaoyou.ui.email.EmailDetailAct;
import com.cyreto.compass.znzlibray.utils.ActivityStackManager;

/**
 * Shows msg over the wallpaper on the lock screen. A tap opens the home screen and then the email
 * detail for id.
 */
public class ScreenOnActivity extends Activity
{
    public static final String TAG = ScreenOnActivity.class.getSimpleName();
    private String msg;
    private String id;
    private KeyguardManager.KeyguardLock kl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        msg = getIntent().getStringExtra("msg");
        id = getIntent().getStringExtra("id");
        Window win = getWindow();
        // Lets the window show over the keyguard, turn the screen on and keep it on. These flags
        // are set before the content view.
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.d(TAG, "onCreate");

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        getWindow().setBackgroundDrawable(wallpaperDrawable);
        setContentView(R.layout.act_screen_on);
        TextView tv2 = findViewById(R.id.tv2);
        // Appending "" shows "null" when there is no msg extra.
        tv2.setText(msg+"");
        View layout = findViewById(R.id.rl_screen);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                kl = km.newKeyguardLock("");
                kl.disableKeyguard();
                // startActivities builds a back stack with EmailDetailAct on top of
                // TabHomeActivity, so Back from the detail returns home.
                Intent[] intents = new Intent[2];
                intents[0] = new Intent(ScreenOnActivity.this,TabHomeActivity.class);
                intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents[1] = new Intent(ScreenOnActivity.this, EmailDetailAct.class);
                intents[1].putExtra("id", id);
                intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // All tracked activities are closed first so the new stack starts alone. finish()
                // then removes this screen too.
                ActivityStackManager.getInstance().killAllActivity();
                startActivities(intents);
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A newer notice reuses this screen (singleTop): it shows the new msg and a tap opens the new id.
        msg = intent.getStringExtra("msg");
        id = intent.getStringExtra("id");
        ((TextView) findViewById(R.id.tv2)).setText(msg + "");
        // When reused while the screen is off, this takes a bright wake lock that causes wakeup,
        // then releases it at once.
        PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = mPowerManager.isScreenOn();
        if (!isScreenOn)
        {
            //wake up the screen
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright"); //全亮
            mWakeLock.acquire();
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The keyguard disabled by a tap comes back once this screen is gone.
        if (kl != null) {
            kl.reenableKeyguard();
        }
    }
}

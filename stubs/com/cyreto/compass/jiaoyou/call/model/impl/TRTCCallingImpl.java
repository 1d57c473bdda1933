// Plain stand-in for the app's front to the video-call service (TRTC): the service needs a cloud account
// and network this project does not reach, and no registry serves these classes. No media.
// One instance per process; logout signs the ProfileManager user out and reports success.
package com.cyreto.compass.jiaoyou.call.model.impl;

import android.content.Context;

import com.cyreto.compass.jiaoyou.call.login.ProfileManager;
import com.cyreto.compass.jiaoyou.call.model.TRTCCalling;

public class TRTCCallingImpl implements TRTCCalling {

    private static TRTCCallingImpl instance;

    private TRTCCallingImpl() {
    }

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCallingImpl();
        }
        return instance;
    }

    @Override
    public void logout(ActionCallBack callback) {
        ProfileManager.getInstance().logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void reject() {
        // No call ever comes in through this stand-in, so there is none to decline.
    }
}

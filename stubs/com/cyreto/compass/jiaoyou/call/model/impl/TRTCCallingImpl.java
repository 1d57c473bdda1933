// Plain stand-in for the app's front to the video-call service (TRTC): the service needs a cloud account
// and network this project does not reach, and no registry serves these classes. No media.
// One instance per process, and calls are passed on in-process: call keeps the invitation from the
// ProfileManager user, and it reaches the delegate (posted on the main thread) once the invited user is the
// one signed in. logout drops the invitations of the signed-in user, signs it out and reports success.
package com.cyreto.compass.jiaoyou.call.model.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyreto.compass.jiaoyou.call.login.ProfileManager;
import com.cyreto.compass.jiaoyou.call.model.TRTCCalling;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TRTCCallingImpl implements TRTCCalling {

    private static TRTCCallingImpl instance;

    /** {sponsor, invited user} pairs not yet passed on. */
    private final List<String[]> invitations = new ArrayList<>();
    private Delegate delegate;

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
        String me = ProfileManager.getInstance().getUserId();
        for (Iterator<String[]> it = invitations.iterator(); it.hasNext(); ) {
            String[] invitation = it.next();
            if (invitation[0].equals(me) || invitation[1].equals(me)) {
                it.remove();
            }
        }
        ProfileManager.getInstance().logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void reject() {
        // There is no service to tell the caller; the app tells its server itself.
    }

    @Override
    public void call(String userId) {
        String sponsor = ProfileManager.getInstance().getUserId();
        if (sponsor == null || userId == null) {
            return;
        }
        invitations.add(new String[]{sponsor, userId});
        passOn();
    }

    @Override
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
        passOn();
    }

    private void passOn() {
        String me = ProfileManager.getInstance().getUserId();
        final Delegate to = delegate;
        if (me == null || to == null) {
            return;
        }
        for (Iterator<String[]> it = invitations.iterator(); it.hasNext(); ) {
            final String[] invitation = it.next();
            if (invitation[1].equals(me)) {
                it.remove();
                new Handler(Looper.getMainLooper()).post(() -> to.onInvited(invitation[0]));
            }
        }
    }
}

// Plain stand-in for the app's front to the video-call service (TRTC): the service needs a cloud account
// and network this project does not reach, and no registry serves these classes. No media.
package com.cyreto.compass.jiaoyou.call.model;

public interface TRTCCalling {

    /** Signs the current user out of the call service. */
    void logout(ActionCallBack callback);

    /** Declines the pending incoming call, if any. */
    void reject();

    /** Calls the user (a user id) from the signed-in user; the service tells that user once signed in. */
    void call(String userId);

    /** Who is told of the calls that come in for the signed-in user. */
    void setDelegate(Delegate delegate);

    interface ActionCallBack {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    interface Delegate {
        /** A call from sponsor (the caller's user id) has come in. */
        void onInvited(String sponsor);
    }
}

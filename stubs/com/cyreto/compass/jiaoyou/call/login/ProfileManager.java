// Plain stand-in for the app's front to the video-call service (TRTC): the service needs a cloud account
// and network this project does not reach, and no registry serves these classes. No media.
// Keeps the signed-in user id; login always succeeds.
package com.cyreto.compass.jiaoyou.call.login;

public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    private String userId;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void login(String userId, String token, ActionCallback callback) {
        this.userId = userId;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Signs the user out of the call service (TRTCCallingImpl.logout). */
    public void logout() {
        userId = null;
    }

    /** The user signed in to the call service, or null. */
    public String getUserId() {
        return userId;
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String errorMsg);
    }
}

// Stand-in for the LinkedIn Mobile SDK's LISessionManager (not served; sign-in is not rebuilt): init signs in at once
// the user whose profile is in the social profile settings file, as LinkedIn does for a signed-in member who already
// allowed the app; if that file can't be read, sign-in fails.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {
    private static final LISessionManager INSTANCE = new LISessionManager();
    boolean signedIn;

    public static LISessionManager getInstance(Context context) { return INSTANCE; }

    public void init(Activity activity, Scope scope, final AuthListener listener, boolean showGoToAppStoreDialog) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                APIHelper.profile();
                signedIn = true;
                listener.onAuthSuccess();
            } catch (Exception e) {
                signedIn = false;
                listener.onAuthError(new LIAuthError(e.toString()));
            }
        });
    }

    /** Nothing is pending here: init answers without an activity round trip. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}

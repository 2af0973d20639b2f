// Stand-in for the old Facebook Android SDK's Facebook (not served; sign-in is not rebuilt): authorize grants at once,
// as the provider does for a signed-in user who already allowed the app, issuing a fresh random access token valid for
// 60 days. The profile itself is fetched by the app from graph.facebook.com/me, answered by the backend stand-in.
package facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Facebook {
    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    private static final long EXPIRES_IN = 60L * 24 * 3600;
    private final String appId;
    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) { this.appId = appId; }

    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String token) { accessToken = token; }

    public long getAccessExpires() { return accessExpires; }

    public void setAccessExpires(long time) { accessExpires = time; }

    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
        final Bundle values = new Bundle();
        values.putString("access_token", "EAA" + UUID.randomUUID().toString().replace("-", ""));
        values.putString("expires_in", String.valueOf(EXPIRES_IN));
        new Handler(Looper.getMainLooper()).post(() -> {
            setAccessToken(values.getString("access_token"));
            setAccessExpires(System.currentTimeMillis() + EXPIRES_IN * 1000);
            listener.onComplete(values);
        });
    }

    /** Nothing is pending here: authorize answers without an activity round trip. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {}

    /** Tokens are issued for 60 days and never refreshed early; returns whether a refresh was started. */
    public boolean extendAccessTokenIfNeeded(Context context, Object serviceListener) { return false; }
}

// Stand-in for Google Play services' InstanceID (not served), the token source behind GCM register and FCM onNewToken:
// one registration token per app install, made at random on first use and kept in SharedPreferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceID {
    private final SharedPreferences prefs;

    private InstanceID(Context context) { prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE); }

    public static InstanceID getInstance(Context context) { return new InstanceID(context.getApplicationContext()); }

    /** The install's token; every sender and scope gets the same one. */
    public synchronized String getToken(String authorizedEntity, String scope) {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "").substring(0, 11) + ":APA91b"
                    + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}

// Stand-in for Firebase messaging's FirebaseMessagingService (not served). A MESSAGING_EVENT intent carrying a push
// reaches onMessageReceived on a worker thread; the install's token reaches onNewToken once, when first made
// (FirebaseInitProvider calls deliverToken at process start, as the library does).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.util.List;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(() -> {
            if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) onNewToken(intent.getStringExtra("token"));
            else if (intent != null && intent.getExtras() != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /** Hands a newly made install token to the app's messaging service; a token already handed over is not sent again. */
    public static void deliverToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = InstanceID.getInstance(context).getToken(context.getPackageName(), "FCM");
        if (token.equals(prefs.getString("delivered_token", null))) return;
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        if (services == null || services.isEmpty()) return;
        try {
            FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name)
                    .getDeclaredConstructor().newInstance();
            service.attachBaseContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            service.onNewToken(token);
            prefs.edit().putString("delivered_token", token).commit();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e("FirebaseMessaging", "no messaging service to take the token", e);
        }
    }
}

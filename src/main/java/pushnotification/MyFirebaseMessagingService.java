/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed token is saved to the "FCM_Session"
 * preferences, and a message's notification body is parsed as JSON and shown in the status bar.
 * onMessageReceived rereads the on/off and sound settings from "Renters" into fields.
 * handleNotification then sets key, broadcasts when the body has a "message" field, and calls
 * sendNotification if notifications are on. sendNotification reads notifi_sound, key and the
 * Conv_* fields, so they must be set first within the same callback. A message without a
 * notification payload is only logged.
 */
package pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.caldroid.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telletec.app.Fregment_Homepage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";
    /**
     * Keeps the raw body of the last handled notification payload, stored before JSON parsing, so
     * it is kept even when parsing fails.
     */
    private String Job_status_message = "";
    private String title, msg1, banner, actionnew = "",key1="",key2="",key3="",key5="",key8="",key9="";
    private String message = "";
    private String action = "";
    private String key4 = "";
    private String key6 = "";
    private String key7 = "";
    private String key10 = "";
    private String key11 = "";
    private String key12 = "";

    /**
     * Same channel id and the same notification id 1 as GCMNotificationIntentService, so posts
     * from both services share one channel and replace each other's notification.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    static int count = 1;
    int no = 114;
    private Boolean isInternetPresent = false;
    private String driver_id = "";
    private boolean isAppInfoAvailable = false;
    private String driverID = "";
    private String driver_image = "";
    private String driverName = "";

    int notifi_enable,notifi_sound;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * handleNotification sets this to "message" before every sendNotification call, so the default
     * "data" never reaches a posted notification.
     */
    String key = "data";

    /**
     * The Conv_* fields are never assigned in this class, so the silent branch always sends them
     * as "".
     */
    String Conv_Id = "";
    String Conv_Name = "";
    String Conv_Image = "";
    String Conv_Rental_Id = "";
    String Conv_Host_Id = "";

    /**
     * Called when a token is first issued or rotated; the new token overwrites the stored one.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        storeRegIdInPref(this, s);

        Log.e("FCM_TOKEN", "token refreshed");
    }

    /**
     * commit writes synchronously, so the token is on disk by the time onNewToken returns;
     * "gcm_id" is the key that getRegistrationID reads.
     */
    private static void storeRegIdInPref(Context context, String token) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("FCM_Session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gcm_id", token);
        editor.commit();
    }

    /**
     * Returns "" rather than null when no token has been stored yet, for example before the first
     * onNewToken.
     */
    public static String getRegistrationID(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("FCM_Session", Context.MODE_PRIVATE);
        String device_Id = preferences.getString("gcm_id", "");

        return device_Id;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();
        // Settings are read on every message, so a change applies to the next push without a
        // restart.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // With the default 0, nothing is posted until the setting has been saved as 1.
        notifi_enable = preferences.getInt("notifi_sett_", 0);      // 默认 0=OFF , 1=ON
        notifi_sound = preferences.getInt("notifi_sett_sound", 0);      // 默认 0=OFF , 1=ON

        if (remoteMessage == null)
            return;

        Log.e("RemoteMessage", remoteMessage.getData().toString());

        // 检查消息是否包含一个notification负载.
        if (remoteMessage.getNotification() != null) {

            // The body must be a JSON object string, otherwise handleNotification posts nothing.
            handleNotification(remoteMessage.getNotification().getBody());

        }

        remoteMessage.getData().size();
    }

    private void handleNotification(String message) {

        Job_status_message = message;

        Log.e("Received: ", "" + message);
        try {
            // Example: body {"message":"Hi"} sends the broadcast and, with notifi_enable 1, posts
            // "Hi"; body Hi (plain text) throws JSONException here, so there is no broadcast and
            // no post.
            JSONObject json = new JSONObject(message);

            // key is fixed before sendNotification runs, so its from_key is always "message" and
            // neither key check there matches.
            key="message";

            //消息
            if (json.has("message")) {

                // notify listeners that a message arrived
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.telletec.app");
                sendBroadcast(broadcastIntent);

            }


            // Post notification of received message.
            if (notifi_enable == 1) {

                    sendNotification(json.getString("message"), key);


            }



        } catch (JSONException e) {
            // A parse or missing-field error is only printed; the message is dropped and no retry
            // follows.
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the GCM version, but built from the application context; only the silent
     * branch adds the conversation extras and Booking_Status.
     */
    private void sendNotification(String msg,String from_key) {
        if (notifi_sound == 1){     // on

            Log.e("Message----->",""+msg);

            if(from_key.equals("Your Reservation")){
                Log.e("Notifi--in---key: ",""+key);

            }
            if (from_key.equals("Your Trips")){
                Log.e("Notifi--in---key: ",""+key);

            }

            // Tapping opens Fregment_Homepage with CLEAR_TOP; this branch passes only PUSH_NOTIFI
            // and PUSH_NOTIFI_TRIP_OPEN.
            Intent notificationIntent = new Intent(getApplicationContext(),	Fregment_Homepage.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Resources res = getApplicationContext().getResources();


            notificationIntent.putExtra("PUSH_NOTIFI", key);
            notificationIntent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Extras do not count when PendingIntents are matched, so FLAG_CANCEL_CURRENT is what
            // makes the tap carry this message's extras rather than an earlier one's.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);



            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // On API 26+ the post needs a channel; whichever service creates "10001" first
                // fixes its settings, because re-creating an existing channel leaves its sound and
                // importance unchanged.
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, getApplicationContext().getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);

                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // The pattern alternates wait and vibrate times in milliseconds: 100 ms wait, 200
                // ms vibrate, ..., 2800 ms in all.
                notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});


                // setChannelId below replaces this "1", so the notification goes to
                // NOTIFICATION_CHANNEL_ID.
                builder = new Notification.Builder(getApplicationContext(),"1");
                builder.setContentIntent(contentIntent)
                        .setSmallIcon(com.telletec.app.R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
                        .setWhen(java.lang.System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

                //Set the notification channel for the notification manager.
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);

                //Create a notification manager object.
                mNotificationManager =
                        (NotificationManager) getApplicationContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(notificationChannel);
                // id 1 replaces any notification already shown with that id by either service.
                mNotificationManager.notify(1, builder.build());
            }else{



                // Before API 26 there is no channel, so the sound, lights and priority come from
                // the builder.
                builder = new Notification.Builder(getApplicationContext());
                builder.setContentIntent(contentIntent)
                        .setSmallIcon(com.telletec.app.R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
                        .setWhen(java.lang.System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(1, builder.build());
            }
        } else {

            Log.e("Msg----->",""+msg);

            if(from_key.equals("Your Reservation")){
                Log.e("Notifi--in---key: ",""+key);

            }
            if (from_key.equals("Your Trips")){
                Log.e("Notifi--in---key: ",""+key);
            }

            Intent notificationIntent = new Intent(getApplicationContext(),	Fregment_Homepage.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Resources res = getApplicationContext().getResources();

            notificationIntent.putExtra("PUSH_NOTIFI", key);
            notificationIntent.putExtra("PUSH_NOTIFI_Conv_Id", Conv_Id);
            notificationIntent.putExtra("PUSH_NOTIFI_Conv_Name", Conv_Name);;
            notificationIntent.putExtra("PUSH_NOTIFI_Conv_Image", Conv_Image);;
            notificationIntent.putExtra("PUSH_NOTIFI_Conv_Rental_Id", Conv_Rental_Id);;
            notificationIntent.putExtra("PUSH_NOTIFI_Conv_Host_Id", Conv_Host_Id);;
            notificationIntent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
            // This passes the int resource id, not the string text, so it arrives as an int extra.
            notificationIntent.putExtra("Booking_Status", com.telletec.app.R.string.Booking_Status);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);



            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // A separate id is needed because a channel's sound cannot be changed once the
                // channel exists.
                String SILENT_CHANNEL_ID = "10001_silent";
                NotificationChannel notificationChannel = new NotificationChannel(SILENT_CHANNEL_ID, getApplicationContext().getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);

                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
                // The channel is silent, but lights and vibration remain enabled.
                notificationChannel.setSound(null, null);


                builder = new Notification.Builder(getApplicationContext(),"1");
                builder.setContentIntent(contentIntent)
                        .setSmallIcon(com.telletec.app.R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
                        .setWhen(java.lang.System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(null);

                //Set the notification channel for the notification manager.
                builder.setChannelId(SILENT_CHANNEL_ID);

                //Create a notification manager object.
                mNotificationManager =
                        (NotificationManager) getApplicationContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(notificationChannel);
                mNotificationManager.notify(1, builder.build());
            }else{
                builder = new Notification.Builder(getApplicationContext());
                builder.setContentIntent(contentIntent)
                        .setSmallIcon(com.telletec.app.R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
                        .setWhen(java.lang.System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(null);
                mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(1, builder.build());
            }

            // Incremented only in the silent branch; the static counter is shared by all
            // instances.
            count = count + 1;

        }

    }
}

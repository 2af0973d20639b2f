/*
 * Turns incoming GCM intents into status-bar notifications and, for chat pushes, into an in-app
 * update. onHandleIntent rereads the on/off and sound settings from the "Renters" preferences and
 * sorts the intent by GCM message type. For a data message whose "k" extra is "msg", it copies the
 * conversation extras into instance fields, hands the text to Chat_Detail and sends a broadcast.
 * sendNotification then reads those fields, key and the two settings, so they must be set earlier
 * in the same onHandleIntent call. The wakeful intent is completed at the end of every path.
 */
package pushnotification;

import android.app.IntentService;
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
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.caldroid.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telletec.app.Chat_Detail;
import com.telletec.app.Fregment_Homepage;

/**
 * IntentService handles queued intents one at a time on a single worker thread, so two pushes
 * never write the shared fields below at the same moment.
 */
public class GCMNotificationIntentService extends IntentService {
	/**
	 * Channel id for the sounding channel; the silent branch needs its own id, because on API 26+
	 * a channel's sound cannot be changed after the channel is created.
	 */
	public static final String NOTIFICATION_CHANNEL_ID = "10001";
	public static final String TAG = "GCMNotificationIntentService";
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;
	/**
	 * Every post uses this same id, so each new notification replaces the previous one and at most
	 * one notification from this service is visible.
	 */
	public static final int NOTIFICATION_ID = 1;
	static int count = 1;
	Context contxt;

	/**
	 * Only the value 1 means on; 0 or any other stored value counts as off.
	 */
	int notifi_enable,notifi_sound;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}
	/**
	 * Rewritten from the "k" extra on each data message; sendNotification copies it into the
	 * PUSH_NOTIFI extra. "data" remains only until the first data message arrives.
	 */
	String key ="data";   // 推送类型, 聊天消息 key = msg

	/**
	 * The Conv_* fields are set only by "msg" pushes and are never cleared, so while this instance
	 * lives, a later non-chat push carries the last chat's conversation values.
	 */
	String Conv_Id = "";
	String Conv_Name = "";
	String Conv_Image = "";
	String Conv_Rental_Id = "";
	String Conv_Host_Id = "";

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);


		// sendNotification uses contxt to build intents and to reach resources and the
		// notification service, so it must be assigned before any post.
		contxt=this;
		// Settings are read again on every intent, so a change in "Renters"
		// applies to the next push without a restart.
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

		// With the default 0, data messages post nothing until the setting has been saved as 1.
		notifi_enable = preferences.getInt("notifi_sett_", 0);      // 默认 0=OFF , 1=ON
		notifi_sound = preferences.getInt("notifi_sett_sound", 0);// 默认 0=OFF , 1=ON

		Log.e("notifi_enable------------->",""+notifi_enable);
		Log.e("notifi_sound_enable------------->",""+notifi_sound);

		// An intent with no extras posts nothing and goes straight to completeWakefulIntent.
		if (!extras.isEmpty()) {
			// Send-error and deleted messages are posted without checking notifi_enable, and with
			// an empty from_key.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotification("Send error: " + extras.toString(),"");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("Deleted messages on server: " + extras.toString(),"");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				Log.e("Messsage Coming...","Working_fine");
				Log.e("Received: ", "" + extras.toString());
				// extraText never returns null, so a push with no "k" gives "", skips the chat
				// branch and still reaches the notification step with key "".
				key = extraText(extras, "k");

				// Chat message: read the conversation fields and pass the text on
				if (key!=null){

					if (key.equals("msg")) {
						Log.e("Notifi--in---key: ",""+key);
						Log.e("Received---key: ",""+key);
						Log.e("Received---Conv_Id: ",""+Conv_Id);
						Log.e("Received---Conv_Name: ",""+Conv_Name);
						Log.e("Received---Conv_Image: ",""+Conv_Image);
						Log.e("Received---Conv_Rental_Id: ",""+Conv_Rental_Id);
						Log.e("Received---Conv_Host_Id: ",""+Conv_Host_Id);

						// These fields must be filled before sendNotification below copies them
						// into the tap intent; a missing extra becomes "".
						Conv_Id = extraText(extras, "convId");
						Conv_Name = extraText(extras, "convName");
						Conv_Image = extraText(extras, "convImage");
						Conv_Rental_Id = extraText(extras, "convRentalId");
						Conv_Host_Id = extraText(extras, "convIHostId");

						// The chat text goes to Chat_Detail before the broadcast, whether or not
						// notifications are enabled.
						Chat_Detail.Msg_Update.msg_update(extraText(extras, "m"));

						// The broadcast carries only an action and no extras.
						Intent broadcastIntent = new Intent();           // 发送消息广播
						broadcastIntent.setAction("com.telletec.app");
						sendBroadcast(broadcastIntent);
					}
				}


				// Post notification of received message.
				if (notifi_enable == 1) {  // 1= ON Notifications
						// Example: with notifi_enable 0, a "msg" push still reaches Chat_Detail
						// and the broadcast, but nothing appears in the status bar. An absent "m"
						// posts empty text.
						sendNotification(extraText(extras, "m"),key);
				}
			}
		}
		// Runs on every path, including empty extras and unknown types, so the wakeful start is
		// always closed.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Bundle.get returns an Object, so non-string values still work: an int 42 gives "42", and a
	 * missing key gives "" instead of null.
	 */
	private static String extraText(Bundle extras, String name) {
		Object value = extras.get(name);
		return value != null ? value.toString() : "";
	}
	/**
	 * Only the branch with sound sets the default sound URI; the branch without sound posts on
	 * its own silent channel, adds the "Booking_Status" extra and increments count.
	 */
	private void sendNotification(String msg,String from_key) {

		Log.e("notifi_enable-----inside_Method-------->",""+notifi_enable);
		Log.e("notifi_sound_enable-----inside_Method-------->",""+notifi_sound);
		// Any value other than 1, including the default 0, takes the silent branch below.
		if (notifi_sound == 1){     // on

			Log.e("Message----->",""+msg);

			// These key checks only log; the notification that is built does not depend on them.
			if(from_key.equals("Your Reservation")){
				Log.e("Notifi--in---key: ",""+key);

			}
			if (from_key.equals("Your Trips")){
				Log.e("Notifi--in---key: ",""+key);

			}

			// Tapping opens Fregment_Homepage with CLEAR_TOP; the later second setFlags call sets
			// the same value again.
			Intent notificationIntent = new Intent(contxt, Fregment_Homepage.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			Resources res = contxt.getResources();
			// The activity receives the push type and the current conversation fields as string
			// extras.
			notificationIntent.putExtra("PUSH_NOTIFI", key);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Id", Conv_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Name", Conv_Name);;
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Image", Conv_Image);;
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Rental_Id", Conv_Rental_Id);;
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Host_Id", Conv_Host_Id);;

			notificationIntent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// PendingIntents are matched without regard to extras, so request code 0 alone would
			// reuse the old extras; FLAG_CANCEL_CURRENT drops the previous one so the tap carries
			// this push's values.
			PendingIntent contentIntent = PendingIntent.getActivity(contxt, 0, notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);


			Notification.Builder builder2;
			// API 26+ needs a channel for the notification; older versions take sound, lights and
			// priority from the builder itself.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, contxt.getResources().getString(R.string.app_name),
						NotificationManager.IMPORTANCE_HIGH);

				// Configure the notification channel.
				notificationChannel.enableLights(true);
				notificationChannel.setLightColor(Color.RED);
				notificationChannel.enableVibration(true);
				// The pattern alternates wait and vibrate times in milliseconds (100 ms wait, 200
				// ms vibrate, and so on), 2800 ms in total.
				notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});


				// The "1" given here is replaced by setChannelId below, so the post goes to
				// NOTIFICATION_CHANNEL_ID.
				builder2 = new Notification.Builder(contxt,"1");
				builder2.setContentIntent(contentIntent)
						.setSmallIcon(com.telletec.app.R.drawable.app_icon)
						.setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
						.setWhen(java.lang.System.currentTimeMillis())
						.setAutoCancel(true)
						.setContentTitle(contxt.getResources().getString(R.string.app_name))
						.setAutoCancel(true)
						.setLights(Color.RED, 100, 2000)
						.setPriority(Notification.PRIORITY_HIGH)
						.setContentText(msg)
						.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

				//Set the notification channel for the notification manager.
				builder2.setChannelId(NOTIFICATION_CHANNEL_ID);

				//Create a notification manager object.
				mNotificationManager =
						(NotificationManager) contxt
								.getSystemService(Context.NOTIFICATION_SERVICE);
				// Creating a channel whose id already exists does not change its sound, importance
				// or vibration, so the first creation fixes these settings.
				mNotificationManager.createNotificationChannel(notificationChannel);
				mNotificationManager.notify(NOTIFICATION_ID, builder2.build());
			}else{

				// On releases before API 26 there is no channel, so the builder's own sound,
				// lights and priority apply directly.
				builder2 = new Notification.Builder(contxt);
				builder2.setContentIntent(contentIntent)
						.setSmallIcon(com.telletec.app.R.drawable.app_icon)
						.setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
						.setWhen(java.lang.System.currentTimeMillis())
						.setAutoCancel(true)
						.setContentTitle(contxt.getResources().getString(R.string.app_name))
						.setAutoCancel(true)
						.setLights(Color.RED, 100, 2000)
						.setPriority(Notification.PRIORITY_HIGH)
						.setContentText(msg)
						.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
				mNotificationManager = (NotificationManager) contxt.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.notify(NOTIFICATION_ID, builder2.build());
			}
		} else {

			Log.e("Msg----->",""+msg);

			if(from_key.equals("Your Reservation")){
				Log.e("Notifi--in---key: ",""+key);

			}
			if (from_key.equals("Your Trips")){
				Log.e("Notifi--in---key: ",""+key);

			}

			Intent notificationIntent = new Intent(contxt,	Fregment_Homepage.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			Resources res = contxt.getResources();
			notificationIntent.putExtra("PUSH_NOTIFI", key);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Id", Conv_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Name", Conv_Name);;
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Image", Conv_Image);;
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Rental_Id", Conv_Rental_Id);;
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Host_Id", Conv_Host_Id);;
			notificationIntent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
			// This puts the int resource id rather than the resolved text, so it arrives as an int
			// extra.
			notificationIntent.putExtra("Booking_Status", com.telletec.app.R.string.Booking_Status);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(contxt, 0, notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);


			Notification.Builder builder2;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				String SILENT_CHANNEL_ID = "10001_silent";
				NotificationChannel notificationChannel = new NotificationChannel(SILENT_CHANNEL_ID, contxt.getResources().getString(R.string.app_name),
						NotificationManager.IMPORTANCE_HIGH);

				// Configure the notification channel.
				notificationChannel.enableLights(true);
				notificationChannel.setLightColor(Color.RED);
				notificationChannel.enableVibration(true);
				notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
				// Sound is removed at the channel level; lights and vibration stay on, so "silent"
				// still vibrates.
				notificationChannel.setSound(null, null);


				builder2 = new Notification.Builder(contxt,"1");
				builder2.setContentIntent(contentIntent)
						.setSmallIcon(com.telletec.app.R.drawable.app_icon)
						.setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
						.setWhen(java.lang.System.currentTimeMillis())
						.setAutoCancel(true)
						.setContentTitle(contxt.getResources().getString(R.string.app_name))
						.setAutoCancel(true)
						.setLights(Color.RED, 100, 2000)
						.setPriority(Notification.PRIORITY_HIGH)
						.setContentText(msg)
						.setSound(null);

				//Set the notification channel for the notification manager.
				builder2.setChannelId(SILENT_CHANNEL_ID);

				//Create a notification manager object.
				mNotificationManager =
						(NotificationManager) contxt
								.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.createNotificationChannel(notificationChannel);
				mNotificationManager.notify(NOTIFICATION_ID, builder2.build());
			}else{

				builder2 = new Notification.Builder(contxt);
				builder2.setContentIntent(contentIntent)
						.setSmallIcon(com.telletec.app.R.drawable.app_icon)
						.setLargeIcon(BitmapFactory.decodeResource(res, com.telletec.app.R.drawable.app_icon)).setTicker(msg)
						.setWhen(java.lang.System.currentTimeMillis())
						.setAutoCancel(true)
						.setContentTitle(contxt.getResources().getString(R.string.app_name))
						.setAutoCancel(true)
						.setLights(Color.RED, 100, 2000)
						.setPriority(Notification.PRIORITY_HIGH)
						.setContentText(msg)
						.setSound(null);
				mNotificationManager = (NotificationManager) contxt.getSystemService(Context.NOTIFICATION_SERVICE);
				mNotificationManager.notify(NOTIFICATION_ID, builder2.build());
			}

			// Incremented only on silent posts; the counter is static, so it is shared by all
			// instances of this service.
			count = count + 1;

		}

	}
}

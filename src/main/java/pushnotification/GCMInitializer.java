/*
 * Wraps a one-shot GCM registration. init() starts an AsyncTask that registers with SENDER_ID in
 * the background and reports on the UI thread in onPostExecute. A non-null token goes to
 * onRegisterComplete; otherwise the IOException message saved in error goes to onError. Each call
 * to init() runs a new registration.
 */
package pushnotification;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/** Gets the push registration token in the background and hands it, or the error, to the callback on the UI thread. */
public class GCMInitializer {
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private final Activity activity;
	private final CallBack callBack;

	public interface CallBack {
		void onRegisterComplete(String token);

		void onError(String message);
	}

	public GCMInitializer(Activity activity, CallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
	}

	public void init() {
		new AsyncTask<Void, Void, String>() {
			String error;

			@Override
			protected String doInBackground(Void... params) {
				try {
					return GoogleCloudMessaging.getInstance(activity).register(SENDER_ID);
				} catch (IOException e) {
					// The "" prefix turns a null exception message into the text "null", so
					// onError gets a string.
					error = "" + e.getMessage();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String token) {
				if (token != null)
					callBack.onRegisterComplete(token);
				else
					callBack.onError(error);
			}
		}.execute();
	}
}

/*
 * Stores the Android Context passed to its constructor in mContext.
 */
package pushnotification;

import android.content.Context;

public class GCMIntentManager {
	private Context mContext;

	public GCMIntentManager(Context context) {
		this.mContext = context;
	}

	public void sendNotification() {
	}
}

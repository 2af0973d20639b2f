/*
 * Holds a Context so code outside an activity can ask whether a network connection is up.
 */
package com.telletec.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionDetector {
	Context context;

	public ConnectionDetector(Context localcontext) {
		context = localcontext;
	}

	/**
	 * True only when an active network is available and connected; any exception while asking,
	 * e.g. a null context, yields false.
	 */
	public Boolean isConnectingToInternet() {

		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected())
				isConnected = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;

	}

}

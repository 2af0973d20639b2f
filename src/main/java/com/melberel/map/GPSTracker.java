package com.melberel.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.telletec.app.R;

/**
 * Reads the last known location from the GPS or network provider. canGetLocation is true when one
 * of them is on; latitude and longitude stay 0 when neither has a fix (or permission is missing).
 */
public class GPSTracker {
	private final Context mContext;
	private boolean canGetLocation;
	private double latitude, longitude;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (lm == null || !lm.isProviderEnabled(provider))
				continue;
			canGetLocation = true;
			try {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					break;
				}
			} catch (SecurityException e) {
				Log.e("GPSTracker", "" + e);
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Asks the user to turn location on, offering the location settings screen. */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext).setMessage(R.string.Enable_GPs)
				.setPositiveButton(R.string.action_settings, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				}).setNegativeButton(R.string.Cancel, null).show();
	}
}

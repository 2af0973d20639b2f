/*
 * Turns accelerometer readings into numbered shake events handed to one listener. mShakeTimestamp
 * and mShakeCount carry the state between readings.
 */
package com.melberel.iconstant;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports shakes: a jolt above 2.7 g counts once per 500 ms, and the
 * count starts over after 3 s without one.
 */
public class ShakeDetector implements SensorEventListener {
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
	private static final int SHAKE_SLOP_TIME_MS = 500, SHAKE_COUNT_RESET_TIME_MS = 3000;
	private OnShakeListener mListener;
	private long mShakeTimestamp;
	private int mShakeCount;

	public interface OnShakeListener {
		void onShake(int count);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mListener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (mListener == null)
			return;
		// Each axis is divided by Earth's gravity, so a reading of (0, 0, 29.4) has a magnitude of
		// about 3 g and counts as a jolt.
		float gX = event.values[0] / SensorManager.GRAVITY_EARTH, gY = event.values[1] / SensorManager.GRAVITY_EARTH,
				gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
		if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) > SHAKE_THRESHOLD_GRAVITY) {
			long now = System.currentTimeMillis();
			// Jolts within 500 ms of the last counted one are dropped without moving the
			// timestamp.
			if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now)
				return;
			// The first jolt ever, with the timestamp still 0, resets here, so counting starts at
			// 1.
			if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now)
				mShakeCount = 0;
			mShakeTimestamp = now;
			mListener.onShake(++mShakeCount);
		}
	}
}

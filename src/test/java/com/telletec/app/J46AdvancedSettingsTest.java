/*
 * Tests the advanced settings. The @Before hook adds an accelerometer to the shadow SensorManager,
 * and shake sends it one strong reading. The first test shakes to open the feedback dialog, sends
 * feedback as a mail chooser, then turns shake feedback off and shakes again to find no new
 * dialog. The second picks the low bandwidth mode, checks it is stored, follows the restart of
 * home and settings and reads the mode back.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** J46: advanced settings: shake-to-send feedback on or off, and the bandwidth mode. */
@RunWith(RobolectricTestRunner.class)
public class J46AdvancedSettingsTest {

    @Before
    public void device() {
        TestSupport.device();
        // Added before any activity starts so the app finds an accelerometer when it registers its
        // listener.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void shakeFeedbackFollowsTheSwitch() throws Exception {
        TestSupport.signedIn("Sam", "Shake");
        Fregment_Homepage home = ProfileSteps.home();
        shake();
        Dialog feedback = ShadowDialog.getLatestDialog();
        TextView send = (TextView) feedback.findViewById(R.id.textView_howitworrk_signin_send_feedback);
        // Send stays disabled while the title and description are empty.
        assertFalse(send.isEnabled());
        ((EditText) feedback.findViewById(R.id.login_username_edit_title)).setText("Map is slow");
        ((EditText) feedback.findViewById(R.id.login_username_edit_description)).setText("It takes long to load");
        send.performClick();
        // The started activity is a chooser whose EXTRA_INTENT holds the mail intent with
        // recipient and subject.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@rentals.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Map is slow", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        ProfileSteps.settings(home).getView().findViewById(R.id.layout_advanceset).performClick();
        Advanced_Settings adv = TestSupport.next(home, Advanced_Settings.class);
        adv.findViewById(R.id.layout_currency_notification_sett_shake).performClick();
        // The switch stores feed_back_value as 0; the -1 default would show a missing key.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).getInt("feed_back_value", -1));
        adv.finish();
        shake();
        // The latest dialog is still the earlier one, so the second shake opened none.
        assertTrue(ShadowDialog.getLatestDialog() == feedback);
    }

    @Test
    public void bandwidthModeIsKeptAndRestartsTheApp() throws Exception {
        TestSupport.signedIn("Bea", "Band");
        Fregment_Homepage home = ProfileSteps.home();
        ProfileSteps.settings(home).getView().findViewById(R.id.layout_advanceset).performClick();
        Advanced_Settings adv = TestSupport.next(home, Advanced_Settings.class);
        TextView mode = (TextView) adv.findViewById(R.id.checkbox_push_notification_notification_sett_band_width);
        assertEquals("Auto", mode.getText().toString());
        adv.findViewById(R.id.layout_settings_notifi_notification_sett_band_width).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_popup_bandwidth_mode_heading_low).performClick();
        // Low mode is stored as 3 under bandwidth, where the default is read as 0.
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).getInt("bandwidth", 0));
        // Picking a mode finishes both the settings screen and home, so the app restarts.
        assertTrue(adv.isFinishing() && home.isFinishing());
        Fregment_Homepage again = TestSupport.next(adv, Fregment_Homepage.class);
        ProfileSteps.settings(again).getView().findViewById(R.id.layout_advanceset).performClick();
        adv = TestSupport.next(again, Advanced_Settings.class);
        // After the restart the stored mode is read back and shown as Low.
        assertEquals("Low", ((TextView) adv.findViewById(R.id.checkbox_push_notification_notification_sett_band_width)).getText().toString());
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void shake() {
        Sensor acc = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // One reading of 40 on x, far above the 9.8 of gravity on z, goes to every registered
        // listener.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {40f, 0f, 9.8f}).build());
        // The always-true condition only lets pending work run before the caller looks for a
        // dialog.
        TestSupport.waitFor(() -> true);
    }
}

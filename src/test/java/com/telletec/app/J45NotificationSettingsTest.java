/*
 * Tests notification settings and how they shape pushes. notificationSettings signs in a new user
 * and opens Notification_Settings from the Settings page; push wraps a JSON body with a message
 * field in a RemoteMessage and hands it straight to a newly created MyFirebaseMessagingService.
 * The tests toggle rows, then read the "Renters" preferences and the shadow NotificationManager to
 * see whether a notification was posted and whether it carries sound.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushnotification.MyFirebaseMessagingService;

/** J45: notification settings; a push is shown only while notifications are on. */
@RunWith(RobolectricTestRunner.class)
public class J45NotificationSettingsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void pushShownOnlyWhileNotificationsAreOn() throws Exception {
        Notification_Settings n = notificationSettings("Nina", "Notify");
        RadioButton on = (RadioButton) n.findViewById(R.id.checkbox_push_notification_notification_sett);
        assertTrue(on.isChecked());

        // Tapping this row turns notifications off.
        n.findViewById(R.id.layout_settings_notifi_notification_sett).performClick();
        assertFalse(on.isChecked());
        push("Your booking was accepted");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // While they are off, the push posts nothing.
        assertEquals(0, shadowOf(nm).size());

        // Tapping the label turns notifications back on.
        n.findViewById(R.id.textView_currency_notification_sett).performClick();
        assertTrue(on.isChecked());
        push("Your booking was accepted");
        assertEquals(1, shadowOf(nm).size());
        // The content text is the message field of the push's JSON body.
        assertEquals("Your booking was accepted", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void oneTapTurnsSoundBackOnAfterNotificationsWentOff() throws Exception {
        Notification_Settings n = notificationSettings("Sofia", "Sound");
        RadioButton sound = (RadioButton) n.findViewById(R.id.checkbox_push_notification_sound_notification_sett);
        assertTrue(sound.isChecked());

        n.findViewById(R.id.layout_settings_notifi_notification_sett).performClick();
        // Turning notifications off also stores notifi_sett_sound as 0; the -1 default would show
        // a missing key.
        assertEquals(0, AccountSteps.renters().getInt("notifi_sett_sound", -1));
        assertFalse(sound.isChecked());

        // A single tap on the sound row sets it back to 1 and checks its radio button.
        n.findViewById(R.id.layout_currency_notification_sett).performClick();
        assertEquals(1, AccountSteps.renters().getInt("notifi_sett_sound", -1));
        assertTrue(sound.isChecked());
    }

    @Test
    public void pushIsSilentWhileSoundIsOff() throws Exception {
        Notification_Settings n = notificationSettings("Sami", "Silent");
        RadioButton sound = (RadioButton) n.findViewById(R.id.checkbox_push_notification_sound_notification_sett);
        assertTrue(sound.isChecked());

        // Only sound is turned off; notifications stay on, so the push is still posted.
        n.findViewById(R.id.layout_currency_notification_sett).performClick();
        assertFalse(sound.isChecked());
        push("Your booking was accepted");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertNull(shown.sound);
        // Both the notification and its channel must carry no sound, since on channel-based
        // Android the channel's sound is the one played.
        assertNull(nm.getNotificationChannel(shown.getChannelId()).getSound());
    }

    /** Notification_Settings as a newly signed-in user opens it from the drawer's settings. */
    private static Notification_Settings notificationSettings(String first, String last) throws Exception {
        TestSupport.signedIn(first, last);
        Fregment_Homepage home = ProfileSteps.home();
        ProfileSteps.settings(home).getView().findViewById(R.id.layout_settings_notifi).performClick();
        return TestSupport.next(home, Notification_Settings.class);
    }

    private static void push(String message) {
        Bundle b = new Bundle();
        b.putString("from", "sender");
        // The body is a JSON object whose message field becomes the notification's text.
        b.putString("gcm.notification.body", "{\"message\":\"" + message + "\"}");
        // Calling onMessageReceived directly skips Firebase delivery; the service only needs
        // create() first.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(b));
    }
}

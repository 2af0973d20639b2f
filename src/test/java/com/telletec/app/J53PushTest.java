package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushnotification.MyFirebaseMessagingService;

/**
 * J53: the push token the push service hands the app goes to the backend as u_key at sign-up and sign-in (no token, no
 * request); a push the backend sends to that token shows its notification, which opens the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class J53PushTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** Another user writes to the host about the host's place (the backend pushes each message to the other party). */
    private static void guestWritesTo(String hostEmail) throws Exception {
        String p = new JSONObject(TestSupport.post("json/mobile_listvalue", "Email", hostEmail, "list_space", "Entire home/apt",
                "property_type", "House", "p_location", "Paris, France", "P_Address_LatLon", "48.85,2.35", "P_Currency", "USD",
                "t_guest", "2")).getString("p_id");
        String guest = TestSupport.newEmail("lars");
        TestSupport.post("json/mobile_signup", "u_email", guest, "u_psd", "Secret1!", "u_fn", "Lars", "u_ln", "Ek",
                "device_type", "android", "u_key", "guest-device");
        TestSupport.post("json/add_discussion_user", "P_Id", p, "email", guest, "message", "Is May free?",
                "s_date", LocalDate.now().plusDays(30).toString(), "e_date", LocalDate.now().plusDays(33).toString(), "guests", "1");
    }

    /** The notification body of the backend's push to this token. */
    private static String pushTo(String token) throws Exception {
        Matcher m = Pattern.compile("PUSH\t" + Pattern.quote(token) + "\t[^\t]*\t(.*)").matcher(TestSupport.outbox());
        assertTrue("no push to " + token, m.find());
        return m.group(1);
    }

    /** Delivers a push with this body to the app's messaging service, as the push service does. */
    static void deliver(String body) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "backend").putExtra("gcm.notification.body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /** Delivers the push to the app's messaging service and opens its notification. */
    private static Fregment_Homepage deliverAndOpen(String body) {
        deliver(body);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        TestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Lars: Is May free?", String.valueOf(shadowOf(n).getContentText()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class, open).setup().get();
        TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Discover);
        return home;
    }

    @Test
    public void signUpSendsTheTokenAndAPushOpensTheHub() throws Exception {
        String token = AccountSteps.pushToken();
        assertFalse(token.isEmpty());
        SignUpPage page = AccountSteps.signUpPage(AccountSteps.accountScreen(AccountSteps.guestHome()));
        String email = TestSupport.newEmail("hana");
        AccountSteps.fill(page, email, "Secret1!", "Secret1!", "Hana", "Dahl");
        TestSupport.waitFor(page::isFinishing);
        TestSupport.next(page, Fregment_Homepage.class);   // the first signed-in start turns notifications on

        guestWritesTo(email);
        deliverAndOpen(pushTo(token));
    }

    @Test
    public void signInSendsThisDevicesToken() throws Exception {
        String email = J03SignInTest.account("Hana");   // made on another device (u_key "k")
        SignInPage page = J03SignInTest.signInPage();
        J03SignInTest.signIn(page, email, "Secret1!");
        TestSupport.waitFor(page::isFinishing);
        TestSupport.next(page, Fregment_Homepage.class);

        guestWritesTo(email);
        deliverAndOpen(pushTo(AccountSteps.pushToken()));
    }

    @Test
    public void noTokenNoSignUpOrSignIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FCM_Session", Context.MODE_PRIVATE).edit().clear().commit();
        SignUpPage up = AccountSteps.signUpPage(AccountSteps.accountScreen(AccountSteps.guestHome()));
        String email = TestSupport.newEmail("rut");
        AccountSteps.fill(up, email, "Secret1!", "Secret1!", "Rut", "Sand");
        AccountSteps.alertShows("Login Error Try Again");
        assertTrue(TestSupport.post("json/mobile_login", "u_email", email, "u_psd", "Secret1!").contains("Invalid login details"));

        String existing = J03SignInTest.account("Rut");
        SignInPage in = J03SignInTest.signInPage();
        J03SignInTest.signIn(in, existing, "Secret1!");
        TestSupport.waitFor(() -> AccountSteps.alerts().stream().filter("Login Error Try Again"::equals).count() == 2);
        assertFalse(in.isFinishing());
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
    }
}

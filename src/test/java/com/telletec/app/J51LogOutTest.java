/*
 * Opens the log-out row of the drawer in both hubs and answers its confirmation. A confirmed
 * log-out empties the session and user e-mail in the Renters preferences and restarts the hub. A
 * declined one keeps them and starts nothing. Each test signs in first in @Before.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J51: log out from the drawers (Fregment_Homepage and host mode's Fregment_Host, position 7), with its confirmation. */
@RunWith(RobolectricTestRunner.class)
public class J51LogOutTest {
    /**
     * The signed-in address, kept to check that a declined log-out leaves it in place.
     */
    private String email;

    @Before
    public void device() throws Exception {
        TestSupport.device();
        email = TestSupport.signedIn("Tove", "Berg");
    }

    @Test
    public void logOut() {
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, 7, 7);
        AccountSteps.ok(home.getString(R.string.Are_you_logout));

        assertEquals("", AccountSteps.renters().getString("sess", ""));
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
        assertFalse(AccountSteps.pushToken().isEmpty());   // the device keeps its push token for the next sign-in
        // The restarted hub, now signed out, starts the how-it-works screen in turn.
        Fregment_Homepage restarted = TestSupport.next(home, Fregment_Homepage.class);
        TestSupport.next(restarted, Fregment_Activity_HowItWorks_1_Home.class);
    }

    @Test
    public void cancelKeepsTheSession() {
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, 7, 7);
        AccountSteps.press(home.getString(R.string.Are_you_logout), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(email, AccountSteps.renters().getString("UserEmail", ""));
        // getNextStartedActivity returns null when the activity started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void logOutInHostMode() {
        Fregment_Host host = Robolectric.buildActivity(Fregment_Host.class).setup().get();
        // Discards any activity the host started during setup, so the later check sees the start
        // made by log-out.
        shadowOf(host).getNextStartedActivity();
        ((ListView) host.findViewById(R.id.drawer_list)).performItemClick(null, 7, 7);
        AccountSteps.ok(host.getString(R.string.Are_you_logout));
        assertEquals("", AccountSteps.renters().getString("UserEmail", ""));
        TestSupport.next(host, Fregment_Homepage.class);
    }
}

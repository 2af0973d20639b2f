/*
 * Robolectric test that a published listing's minimum stay, set in the app, changes which guest
 * searches find it. found searches the city list for a stay that starts twenty days ahead and
 * lasts the given number of nights.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J37: the listing's minimum stay, which guests' searches then respect. */
@RunWith(RobolectricTestRunner.class)
public class J37MinimumStayTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Check-in is twenty days from today and nights sets the check-out; for example, 2 gives
     * check-in plus 2 days.
     */
    private static boolean found(String pid, int nights) throws Exception {
        LocalDate in = LocalDate.now().plusDays(20);
        return HostingSteps.inCityList(pid, in.toString(), in.plusDays(nights).toString());
    }

    @Test
    public void setsTheMinimumStay() throws Exception {
        String email = TestSupport.signedIn("Yan", "Host");
        String pid = HostingSteps.published(email);
        // Before the change, a two-night search finds the listing.
        assertTrue(found(pid, 2));

        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Publish"));
        od.findViewById(R.id.relativelayout_minimum_stay).performClick();
        Minimum_stay stay = TestSupport.next(od, Minimum_stay.class);
        // Picks 3 in the minimum-stay spinner before submitting.
        HostingSteps.choose((Spinner) stay.findViewById(R.id.spinner_mini_stay), "3");
        HostingSteps.bar(stay, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        assertTrue(stay.isFinishing());
        assertEquals("3", ((TextView) od.findViewById(R.id.textView_long_minimum_stay)).getText().toString());
        assertEquals("3", HostingSteps.product(pid).getString("minimum_stay"));
        // With a minimum of 3, a two-night search no longer finds the listing and a three-night
        // one does.
        assertFalse(found(pid, 2));
        assertTrue(found(pid, 3));
    }
}

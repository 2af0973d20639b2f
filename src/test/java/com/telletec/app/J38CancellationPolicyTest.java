/*
 * Robolectric test of the cancellation policy screen, opened from a listing's optional details. It
 * first stores GBP as the listing's currency on the backend and expects the screen to show it. It
 * then checks that saving without a policy raises an alert and keeps the screen open. After a
 * policy is picked from the dialog list and a deposit typed, saving closes the screen and stores
 * both.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J38: the cancellation policy and the security deposit. */
@RunWith(RobolectricTestRunner.class)
public class J38CancellationPolicyTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    @Test
    public void setsPolicyAndDepositButNeverWithoutAPolicy() throws Exception {
        String email = TestSupport.signedIn("Zoe", "Host");
        String pid = HostingSteps.listing(email, "2");
        TestSupport.post("json/mobile_update_list", "P_Id", pid, "P_Currency", "GBP");
        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Incomplete"));
        od.findViewById(R.id.relativelayout_minimum_stay1).performClick();
        Cancellationpolicy c = TestSupport.next(od, Cancellationpolicy.class);
        assertEquals("GBP", ((TextView) c.findViewById(R.id.textview)).getText().toString());

        // No policy is chosen yet, so the save is refused with the select_cancelation_policy
        // alert.
        HostingSteps.bar(c, R.id.relative_custom_action_bar_profile_editor_2).performClick();
        assertEquals(c.getString(R.string.select_cancelation_policy),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(c.isFinishing());

        c.findViewById(R.id.layout_beds1).performClick();
        // Row 2 of the policy list shows as Strict and is stored as policy 3, the row position
        // plus one.
        HostingSteps.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_optional_pop_up11), 2);
        ((EditText) c.findViewById(R.id.text1edit)).setText("150");
        HostingSteps.bar(c, R.id.relative_custom_action_bar_profile_editor_2).performClick();
        HostingSteps.settle();
        assertTrue(c.isFinishing());
        // The details screen then shows the chosen policy's name.
        assertEquals("Strict", ((TextView) od.findViewById(R.id.textView_long_minimum_stay1)).getText().toString());
        JSONObject p = HostingSteps.product(pid);
        assertEquals("3", p.getString("cancellation_policy"));
        assertEquals("150", p.getString("security_deposit"));
    }
}

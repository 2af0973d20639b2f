/*
 * Robolectric tests for a listing's description texts. Each test signs a host in, creates a
 * listing, opens its optional details and then the description list, and from there opens the
 * text-entry screen for one row. The write helper types the text and presses the action-bar
 * submit, so each assertion can read both the screen state and the stored product. One test writes
 * two rows, and the other sends an empty note.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32: the listing's description texts (the space, other things to note, house rules). */
@RunWith(RobolectricTestRunner.class)
public class J32DescriptionTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Taps a description row, takes the text screen it starts, types the text and presses submit.
     * It returns that screen so callers can check whether it finished, which is how an accepted
     * text shows.
     */
    private static Optional_Detail_Description_Add write(Optional_Detail_Description desc, int row, String text) {
        desc.findViewById(row).performClick();
        Optional_Detail_Description_Add add = TestSupport.next(desc, Optional_Detail_Description_Add.class);
        ((EditText) add.findViewById(R.id.editText_popup__optional_details_add)).setText(text);
        HostingSteps.bar(add, R.id.textView__custom_action_bar_sub_dis).performClick();
        // Called after the submit so that the assertions that follow see the saved product.
        HostingSteps.settle();
        return add;
    }

    @Test
    public void writesTheSpaceAndTheHouseRules() throws Exception {
        String email = TestSupport.signedIn("Tom", "Host");
        String pid = HostingSteps.listing(email, "2");
        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Incomplete"));
        od.findViewById(R.id.relativelayout_opetinal_long_term_des).performClick();
        Optional_Detail_Description desc = TestSupport.next(od, Optional_Detail_Description.class);

        // Each accepted text closes its entry screen, and the space text is also echoed on the
        // description list.
        assertTrue(write(desc, R.id.relativeLayout_optional_details_heading, "Two rooms & a balcony").isFinishing());
        assertTrue(write(desc, R.id.relativeLayout_optional_details_getting, "No parties after 10pm").isFinishing());
        assertEquals("Two rooms & a balcony",
                ((TextView) desc.findViewById(R.id.textView1_optional_details_space_value)).getText().toString());
        // The space row is stored under the product's space key and the house-rules row under
        // house_rules.
        assertEquals("Two rooms & a balcony", HostingSteps.product(pid).getString("space"));
        assertEquals("No parties after 10pm", HostingSteps.product(pid).getString("house_rules"));
    }

    @Test
    public void sendsNoEmptyText() throws Exception {
        String email = TestSupport.signedIn("Uma", "Host");
        String pid = HostingSteps.listing(email, "2");
        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Incomplete"));
        od.findViewById(R.id.relativelayout_opetinal_long_term_des).performClick();
        Optional_Detail_Description desc = TestSupport.next(od, Optional_Detail_Description.class);
        // An empty note is refused: the screen shows the other_note string as a toast and stays
        // open.
        Optional_Detail_Description_Add add = write(desc, R.id.relativeLayout_optional_details_nagi, "");
        assertEquals(add.getString(R.string.other_note), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Nothing was sent, so the stored note stays empty.
        assertEquals("", HostingSteps.product(pid).getString("other_thingnote"));
    }
}

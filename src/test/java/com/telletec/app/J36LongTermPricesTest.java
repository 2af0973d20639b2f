/*
 * Robolectric tests for a listing's weekly and monthly prices, reached from the editor's price
 * dialog. The price helper ticks a price's checkbox and types its amount. Submitting then either
 * closes the screen and stores perweek and permonth, or refuses a ticked price that has no amount
 * and stores nothing.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J36: weekly and monthly prices of a listing. */
@RunWith(RobolectricTestRunner.class)
public class J36LongTermPricesTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Opens the price dialog and taps its long-term row, which starts the long-term price screen,
     * and returns that screen.
     */
    private static Optional_Detail_Long_Term longTerm(Add_Item_Final ed) {
        ed.findViewById(R.id.relativelayout_listyoursapcce_details2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativelayout_opetinal_currency1).performClick();
        return TestSupport.next(ed, Optional_Detail_Long_Term.class);
    }

    /**
     * Ticks the price's box first and then fills its amount field.
     */
    private static void price(Optional_Detail_Long_Term t, int box, int field, String amount) {
        ((CheckBox) t.findViewById(box)).setChecked(true);
        ((EditText) t.findViewById(field)).setText(amount);
    }

    @Test
    public void setsWeeklyAndMonthlyPrices() throws Exception {
        String email = TestSupport.signedIn("Cy", "Host");
        String pid = HostingSteps.listing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Optional_Detail_Long_Term t = longTerm(ed);
        price(t, R.id.offer_weekcheckbox_customs, R.id.editText_popup__optional_details_add, "600");
        price(t, R.id.offer_monthcheckbox_customs, R.id.editText_popup__optional_details_add_month, "2000");
        HostingSteps.bar(t, R.id.textView__custom_action_bar_sub_dis).performClick();
        HostingSteps.settle();
        assertTrue(t.isFinishing());
        // With prices set, the editor's long-term row reads the ON string.
        assertEquals(ed.getString(R.string.ON), Add_Item_Final.Tv_long_term.getText().toString());
        JSONObject p = HostingSteps.product(pid);
        assertEquals("600", p.getString("perweek"));
        assertEquals("2000", p.getString("permonth"));
    }

    @Test
    public void refusesATickedPriceWithoutAnAmount() throws Exception {
        String email = TestSupport.signedIn("Dee", "Host");
        String pid = HostingSteps.listing(email, "2");
        Optional_Detail_Long_Term t = longTerm(HostingSteps.editor(pid, "Incomplete"));
        // The weekly box is ticked with an empty amount.
        price(t, R.id.offer_weekcheckbox_customs, R.id.editText_popup__optional_details_add, "");
        HostingSteps.bar(t, R.id.textView__custom_action_bar_sub_dis).performClick();
        // The submit shows the weekly_price1 toast, keeps the screen open and stores no weekly
        // price.
        assertEquals(t.getString(R.string.weekly_price1), ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        assertEquals("", HostingSteps.product(pid).getString("perweek"));
    }
}

package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J39: the availability calendar of a listed property. */
@RunWith(RobolectricTestRunner.class)
public class J39AvailabilityCalendarTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Turns a LocalDate into a Date at midnight in the default time zone, which is the type the
     * listener takes.
     */
    private static Date day(LocalDate d) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(d.toString());
    }

    /**
     * Opens the editor with the Publish status, then taps the calendar row and settles so its
     * fragment can show.
     */
    private static Optional_Details calendar(String pid) {
        Optional_Details od = HostingSteps.details(HostingSteps.editor(pid, "Publish"));
        od.findViewById(R.id.relativelayout_calender).performClick();
        HostingSteps.settle();
        return od;
    }

    /** Taps the first and the last day of a range on the calendar (what a tap on a day cell does). */
    private static void range(Optional_Details od, LocalDate from, LocalDate to) throws Exception {
        // The listener is used only once the calendar fragment is visible.
        TestSupport.waitFor(() -> od.dialogCaldroidFragment_start1.isVisible());
        // The first call sets the start date and the second the end date; no view is passed.
        od.listener1.onSelectDate(day(from), null);
        od.listener1.onSelectDate(day(to), null);
    }

    /**
     * Acts on the newest dialog, which must be the one opened after the second date.
     */
    private static void save(String status, String amount) {
        Dialog d = ShadowDialog.getLatestDialog();
        HostingSteps.choose((Spinner) d.findViewById(R.id.spinner), status);
        ((EditText) d.findViewById(R.id.edit)).setText(amount);
        d.findViewById(R.id.layout_edit).performClick();
        HostingSteps.settle();
    }

    @Test
    public void marksDaysAvailableWithAPriceAndOthersUnavailable() throws Exception {
        String pid = HostingSteps.published(TestSupport.signedIn("Eve", "Host"));
        LocalDate a = LocalDate.now().plusDays(40);
        Optional_Details od = calendar(pid);
        range(od, a, a.plusDays(2));
        // Days 40 to 42 ahead become available at 150.
        save("available", "150");
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());

        // Reopens the calendar for a second range, days 45 and 46, which is marked unavailable
        // with no amount.
        od.findViewById(R.id.relativelayout_calender).performClick();
        HostingSteps.settle();
        range(od, a.plusDays(5), a.plusDays(6));
        save("unavailable", "");
        // Fetches the backend's calendar for the month of the first day; its Dates array is
        // searched as text.
        JSONArray days = new org.json.JSONObject(TestSupport.backend("json/calendar?productId=" + pid + "&month="
                + a.getMonthValue() + "&year=" + a.getYear())).getJSONArray("Dates");
        // Day 41, inside the first range, reads available Yes.
        assertTrue(days.toString().contains("{\"date\":\"" + a.plusDays(1) + "\",\"available\":\"Yes\""));
        // A stay from day 40 to 43 finds the listing, while one from day 44 to 47, which covers
        // the unavailable days, does not.
        assertTrue(HostingSteps.inCityList(pid, a.toString(), a.plusDays(3).toString()));
        assertFalse(HostingSteps.inCityList(pid, a.plusDays(4).toString(), a.plusDays(7).toString()));
    }

    @Test
    public void savesARangePickedOnAFrenchPhone() throws Exception {
        Locale phone = Locale.getDefault();
        // Changes the JVM default locale for this test; the finally block restores it so later
        // tests keep the original locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            String pid = HostingSteps.published(TestSupport.signedIn("Flo", "Host"));
            LocalDate a = LocalDate.now().plusDays(40);
            Optional_Details od = calendar(pid);
            range(od, a, a.plusDays(2));
            save("available", "150");
            assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void refusesReversedRangesAndListingsNotListedYet() throws Exception {
        String email = TestSupport.signedIn("Fay", "Host");
        LocalDate a = LocalDate.now().plusDays(40);
        Optional_Details od = calendar(HostingSteps.published(email));
        Dialog before = ShadowDialog.getLatestDialog();
        // The end comes before the start, so the greater-date toast shows and no new dialog opens;
        // the latest dialog is the same object as before.
        range(od, a.plusDays(3), a);
        assertEquals(od.getString(R.string.Selectdategreater_startingdate), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // A listing that is not yet listed refuses to open the calendar and shows the
        // Calendar_Property_Approved toast.
        Optional_Details unlisted = HostingSteps.details(HostingSteps.editor(HostingSteps.readyListing(email, "2"), "Incomplete"));
        unlisted.findViewById(R.id.relativelayout_calender).performClick();
        assertEquals(od.getString(R.string.Calendar_Property_Approved), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks the more-filter screen reached from a city's listings. Listings are published in Tokyo
 * that each differ from one matching listing in a single respect. The filter is set through the
 * screen's own controls, and apply waits for the screen's filter task to finish before the shown
 * titles are checked. pick chooses a spinner value from the dialog its click opens, and drag moves
 * the price bar's upper thumb with a down, move and up touch sequence. The second test shows that
 * adding a guest and removing it again leaves the list unchanged.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.melberel.adapter.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J10: the filter screen of a city's listings (guests, room and home types, price range, amenities). */
@RunWith(RobolectricTestRunner.class)
public class J10FilterListingsTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    private static String place(String host, String title, String price, String home, String room, String guests,
            String amenities) throws Exception {
        // Every place shares one Tokyo address and one set of coordinates, so only the given
        // price, types, guest count and amenities tell them apart.
        TestSupport.publishedListing(host, "9 Main Street, Tokyo", "35.6895,139.6917", title, price, home, room, guests, amenities);
        return title;
    }

    private static Discover_filter openFilter(Discover_Details dd) {
        dd.Parentview.findViewById(R.id.relativedetails_discover_details_morefilter).performClick();
        Discover_filter f = GuestSteps.started(dd, Discover_filter.class);
        // The amenity grid fills asynchronously, and its rows must exist before one can be ticked.
        TestSupport.waitFor(() -> ((GridView) f.findViewById(R.id.r2)).getChildCount() > 0);
        return f;
    }

    private static void apply(Discover_filter f) {
        f.findViewById(R.id.RelativeLayout_filter_more_filter_btn).performClick();
        // Titles are read only after the static filter task reports FINISHED.
        TestSupport.waitFor(() -> Discover_Details.async_Filter.getStatus() == android.os.AsyncTask.Status.FINISHED);
    }

    @Test
    public void filterByGuestsTypesPriceAndAmenities() throws Exception {
        String host = GuestSteps.host("Kenji"), n = " " + System.nanoTime();
        // Each rejected place differs from fits in one value only: private room, price 300, 2
        // guests, house type, or amenity 1 alone.
        String fits = place(host, "Shibuya flat" + n, "80", "Apartment", "Entire home/apt", "4", "1,2");
        List<String> not = new ArrayList<>();
        not.add(place(host, "Ueno room" + n, "80", "Apartment", "Private room", "4", "1,2"));
        not.add(place(host, "Ginza suite" + n, "300", "Apartment", "Entire home/apt", "4", "1,2"));
        not.add(place(host, "Asakusa nook" + n, "80", "Apartment", "Entire home/apt", "2", "1,2"));
        not.add(place(host, "Meguro house" + n, "80", "House", "Entire home/apt", "4", "1,2"));
        not.add(place(host, "Nakano flat" + n, "80", "Apartment", "Entire home/apt", "4", "1"));
        TestSupport.signedIn("Fumi", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Tokyo");
        Discover_filter f = openFilter(dd);

        // Three presses on the guest counter, so the place for 2 guests must drop out while the
        // places for 4 stay.
        for (int k = 0; k < 3; k++) {
            f.findViewById(R.id.add_more_filter).performClick();
        }
        pick(f, R.id.spin6, "Entire home/apt");
        pick(f, R.id.spin7, "Apartment");
        RangeSeekBar<?> bar = (RangeSeekBar<?>) f.findViewById(R.id.seackbar_more_filter_listing_info_heading);
        // Drags from the bar's right edge to 45 percent of its width to lower the maximum price;
        // the check below requires it to be at least 80 and under 300, so the 80 places stay and
        // the 300 suite drops out.
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 0.45f);
        double max = Double.parseDouble(((android.widget.TextView) f.findViewById(R.id.textView_more_filter_price_range_max)).getText().toString());
        assertTrue(max >= 80 && max < 300);
        GridView grid = (GridView) f.findViewById(R.id.r2);
        // Ticks the second amenity cell; the place that lists amenity 1 alone is the one expected
        // to drop out.
        grid.getChildAt(1).findViewById(R.id.checkbox_customs).performClick();
        apply(f);

        List<String> shown = GuestSteps.titles();
        assertTrue(shown.contains(fits));
        for (String t : not) {
            // The title is passed as the assertion message, so a failure names the place that got
            // through.
            assertTrue(t, !shown.contains(t));
        }
    }

    @Test
    public void nothingChosenFiltersNothing() throws Exception {
        String host = GuestSteps.host("Aiko"), n = " " + System.nanoTime();
        String a = place(host, "Shinjuku loft" + n, "120", "House", "Shared room", "1", "3");
        TestSupport.signedIn("Goro", "Guest");
        Discover_Details dd = GuestSteps.city(GuestSteps.home(), "Tokyo");
        // The count of titles before filtering, which applying an empty filter must not change.
        int before = GuestSteps.titles().size();
        Discover_filter f = openFilter(dd);
        f.findViewById(R.id.add_more_filter).performClick();
        // Plus then minus returns the guest count to its start, so no criterion is left set.
        f.findViewById(R.id.minus_more_filter).performClick();
        apply(f);
        assertTrue(GuestSteps.titles().contains(a));
        assertEquals(before, GuestSteps.titles().size());
    }

    private static void pick(Discover_filter f, int spinner, String item) {
        f.findViewById(spinner).performClick();
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView list = dlg.getListView();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            // Items are compared by toString, and every match is clicked.
            if (item.equals(list.getAdapter().getItem(k).toString())) {
                list.performItemClick(list.getChildAt(k), k, k);
            }
        }
        // Dismissed after the click in case the dialog stays open, so it does not cover the next
        // control.
        dlg.dismiss();
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // All three events share one down time and a y of 5; event times at 0, 10 and 20 ms after
        // it form one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 5, 0));
    }
}

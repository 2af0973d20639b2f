package com.telletec.app;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Preconditions of the trip, message and reservation jobs, made through the backend stand-in's own paths. */
final class TripSteps {
    private TripSteps() {
    }

    /** An account on the backend; returns its e-mail. */
    static String account(String first) throws Exception {
        String email = TestSupport.newEmail(first.toLowerCase());
        TestSupport.post("json/mobile_signup", "u_email", email, "u_psd", "Secret123", "u_fn", first, "u_ln", "Test",
                "device_type", "android", "u_key", "test-token");
        return email;
    }

    /** The app's "Renters" preferences as its sign-in leaves them, for this account. */
    static void as(String email, String first) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", Context.MODE_PRIVATE).edit()
                .putString("sess", "session").putString("UserName_f", first).putString("UserName_l", "Test")
                .putString("UserEmail", email).commit();
    }

    /** A published listing of the host at 100 USD a night; returns its id. */
    static String listing(String host, String title) throws Exception {
        return TestSupport.publishedListing(host, "3 Rue Oberkampf, Paris", "48.86,2.37", title, "100", "Apartment",
                "Entire home/apt", "4", "");
    }

    /** A booking request of the guest, nights from today+from to today+to; returns the booking number. */
    static String request(String guest, String listing, int from, int to, String message) throws Exception {
        return new JSONObject(TestSupport.backend("json/mobile_host_request?P_Id=" + listing + "&s_date=" + LocalDate.now().plusDays(from)
                + "&e_date=" + LocalDate.now().plusDays(to) + "&message=" + message.replace(" ", "+") + "&guests=2&email=" + guest
                + "&code=USD")).getString("bookingno");
    }

    /** The guest's trip row of that booking, as json/mobile_your_trips gives it. */
    static JSONObject trip(String guest, String bookingNo) throws Exception {
        JSONArray a = new JSONObject(TestSupport.backend("json/mobile_your_trips?email=" + guest + "&code=USD")).getJSONArray("yourTrips");
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).getString("Bookingno").equals(bookingNo)) {
                return a.getJSONObject(i);
            }
        }
        throw new AssertionError("no trip " + bookingNo);
    }

    /** The host accepts the request (another job's step), and the test pays it when asked to. */
    static void accepted(String guest, String bookingNo, boolean paid) throws Exception {
        TestSupport.backend("json/mobile_host_approval?enqId=" + trip(guest, bookingNo).getString("enqury_id"));
        if (paid) {
            TestSupport.backend("test/set_paid?booking_no=" + bookingNo);
        }
    }

    /** The hub as the signed-in user starts it, then the drawer entry at that position. */
    static Fregment_Homepage drawer(int position) {
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        Fregment_Homepage.mDrawerList.performItemClick(null, position, position);
        TestSupport.waitFor(() -> true);
        return home;
    }

    /** The host's side: "switch to host" in the drawer, whose first page is the reservations. */
    static ListView reservations(String host, String first) {
        as(host, first);
        Fregment_Homepage home = drawer(5);
        Fregment_Host hosting = TestSupport.next(home, Fregment_Host.class);
        TestSupport.waitFor(() -> hosting.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Your_Reservation);
        return (ListView) hosting.findViewById(R.id.listView_your_reservation_tab);
    }

    /** The latest shown dialog that holds the given view, once it is shown. */
    static android.app.Dialog dialogWith(int id) {
        android.app.Dialog[] hit = new android.app.Dialog[1];
        TestSupport.waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    hit[0] = d;
                }
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** The row of a list that shows the given text, once the list shows it. */
    static View row(ListView list, String text) {
        View[] hit = new View[1];
        TestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                    hit[0] = list.getChildAt(i);
                }
            }
            return hit[0] != null;
        });
        return hit[0];
    }
}

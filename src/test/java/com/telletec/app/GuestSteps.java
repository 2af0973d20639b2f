package com.telletec.app;


import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Guests: a host's published listing made through the backend stand-in's own paths, and the hub. */
final class GuestSteps {
    private GuestSteps() {
    }

    /** A host account of another party. */
    static String host(String first) throws Exception {
        String email = TestSupport.newEmail(first.toLowerCase());
        TestSupport.post("json/mobile_signup", "u_email", email, "u_psd", "Secret123", "u_fn", first, "u_ln", "Host",
                "device_type", "android", "u_key", "test-token");
        return email;
    }

    /** A listing in one of the seeded cities "Nice", "Rome", "Berlin", "Manila" or "Sydney". */
    static String listing(String host, String city, String title, String price) throws Exception {
        String latLon = java.util.Map.of("Nice", "43.7102,7.2620", "Rome", "41.9028,12.4964", "Berlin", "52.5200,13.4050",
                "Manila", "14.5995,120.9842", "Sydney", "-33.8688,151.2093").get(city);
        return TestSupport.publishedListing(host, "5 Main Street, " + city, latLon, title, price, "Apartment", "Entire home/apt", "4", "1,2");
    }

    /** Taps a city of the Discover page and waits for its listings (Discover_Details). */
    static Discover_Details city(Fregment_Homepage home, String name) {
        Fregment_Discover d = discover(home);
        int k = 0;
        while (!d.arraylist.get(k).getCity_name().equals(name)) {
            k++;
        }
        d.Listview.performItemClick(null, k + d.Listview.getHeaderViewsCount(), 0);
        Discover_Details dd = TestSupport.next(home, Discover_Details.class);
        TestSupport.waitFor(() -> Discover_Details.Listview.getAdapter() != null || dd.Parentview.getVisibility() == android.view.View.GONE);
        return dd;
    }

    /** Waits until the screen has started another (its tasks start screens from onPostExecute). */
    static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> expected) {
        TestSupport.waitFor(() -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.next(from, expected);
    }

    /** A stay of another guest at the listing, requested, accepted, paid and reviewed; returns the guest's e-mail. */
    static String reviewed(String hostEmail, String listingId, String guest, String text) throws Exception {
        String email = host(guest);
        String no = new JSONObject(TestSupport.backend("json/mobile_host_request?P_Id=" + listingId + "&s_date=" + iso(20)
                + "&e_date=" + iso(22) + "&message=Hello&guests=1&email=" + email + "&code=USD")).getString("bookingno");
        org.json.JSONArray res = new JSONObject(TestSupport.backend("json/mobile_your_reservation?email=" + hostEmail))
                .getJSONArray("yourTrips");
        for (int k = 0; k < res.length(); k++) {
            if (res.getJSONObject(k).getString("Bookingno").equals(no)) {
                TestSupport.backend("json/mobile_host_approval?enqId=" + res.getJSONObject(k).getString("id"));
            }
        }
        TestSupport.post("test/set_paid", "booking_no", no);
        TestSupport.post("json/add_review", "bookingNo", no, "review", text, "review_rating", "4.0", "email", email);
        return email;
    }

    /** Taps a listing of a city's list and waits for its page (Discover_Sub_Details; offline it requests none). */
    static Discover_Sub_Details open(Discover_Details dd, String title) {
        int k = titles().indexOf(title);
        Discover_Details.Listview.performItemClick(null, k + Discover_Details.Listview.getHeaderViewsCount(), 0);
        Discover_Sub_Details sub = TestSupport.next(dd, Discover_Sub_Details.class);
        TestSupport.waitFor(() -> sub.async_Discover_Sub_Detail == null
                || sub.async_Discover_Sub_Detail.getStatus() == android.os.AsyncTask.Status.FINISHED);
        return sub;
    }

    /** The "Renters" preferences of a signed-in user (or, with an empty name, of a visitor who skipped the welcome). */
    static void as(String email, String first) {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Renters", android.content.Context.MODE_PRIVATE)
                .edit().putString("sess", "session").putString("UserName_f", first).putString("UserEmail", email).commit();
    }

    /** Waits until no progress dialog of the app's tasks is showing. */
    static void settled() {
        TestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    /** A day from today, as the app's calendars hand it to their listeners. */
    static java.util.Date day(int fromToday) {
        return java.sql.Date.valueOf(java.time.LocalDate.now().plusDays(fromToday));
    }

    static String iso(int fromToday) {
        return java.time.LocalDate.now().plusDays(fromToday).toString();
    }

    /** Arrival and departure chosen on the list of a city's listings (the departure runs the search). */
    static void chooseDates(Discover_Details dd, int in, int out) {
        dd.Parentview.findViewById(R.id.relativedetails_discover_details_head_date_arrive).performClick();
        TestSupport.waitFor(() -> shown(dd, "CALDROID_DIALOG_FRAGMENT"));
        dd.listener.onSelectDate(day(in), null);
        dd.Parentview.findViewById(R.id.relativedetails_discover_details_head_date_depart).performClick();
        TestSupport.waitFor(() -> shown(dd, "CALDROID_DIALOG_FRAGMENT_END"));
        dd.listener_end.onSelectDate(day(out), null);
        TestSupport.waitFor(() -> Discover_Details.async_Filter.getStatus() == android.os.AsyncTask.Status.FINISHED);
    }

    static boolean shown(android.support.v4.app.FragmentActivity a, String tag) {
        android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    /** The titles the listing list of a city holds. */
    static java.util.List<String> titles() {
        java.util.List<String> t = new java.util.ArrayList<>();
        for (com.beltelin.Discover_Detail_Bean b : Discover_Details.arraylist) {
            t.add(b.getRental_Title());
        }
        return t;
    }

    /** The hub as the app opens it for a signed-in user, once its Discover page has its cities. */
    static Fregment_Homepage home() {
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.waitFor(() -> discover(home) != null && discover(home).adapter != null);
        return home;
    }

    static Fregment_Discover discover(Fregment_Homepage home) {
        Object f = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return f instanceof Fregment_Discover ? (Fregment_Discover) f : null;
    }
}

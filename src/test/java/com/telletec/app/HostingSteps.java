package com.telletec.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the hosting tests: listings made on the backend stand-in, the editor opened as the app opens it. */
final class HostingSteps {
    private HostingSteps() {
    }

    /** A listing of the host's, made the way ListYourSpace makes it (json/mobile_listvalue): its p_id. */
    static String listing(String email, String guests) throws Exception {
        JSONObject o = new JSONObject(TestSupport.post("json/mobile_listvalue", "Email", email, "list_space", "Private room",
                "property_type", "House", "p_location", "Paris, France", "t_guest", guests, "P_Address_LatLon", "48.8566,2.3522",
                "P_Currency", "USD"));
        return o.getString("p_id");
    }

    /** A listing with everything the editor asks for before it can be finished (made through the backend's own paths). */
    static String readyListing(String email, String guests) throws Exception {
        String pid = listing(email, guests);
        TestSupport.post("json/mobile_update_list", "Email", email, "P_Id", pid, "P_Title", "Loft by the canal", "P_Summary",
                "Bright loft", "P_Price", "90", "P_Currency", "USD", "p_address", "Paris, France", "P_Address_LatLon", "48.8566,2.3522");
        TestSupport.post("json/mobile_update_list", "P_Id", pid, "d_listvalue", "1, 2");
        TestSupport.post("json/save_cancel_policy", "pId", pid, "tType", "2", "security_deposit", "");
        photo(pid, email, 1200, 800);
        return pid;
    }

    /** A listing finished the way the editor's "Done" finishes it: it waits for its listing fee ("Pay"). */
    static String finished(String email) throws Exception {
        String pid = readyListing(email, "2");
        TestSupport.post("json/mobile_update_list", "Email", email, "P_Id", pid, "P_Title", "Loft by the canal", "P_Summary",
                "Bright loft", "P_Price", "90", "P_Currency", "USD", "p_address", "Paris, France", "P_Address_LatLon",
                "48.8566,2.3522", "d_listvalue", "1, 2");
        return pid;
    }

    /** A finished listing whose listing fee is paid: published, guests find it. */
    static String published(String email) throws Exception {
        String pid = finished(email);
        TestSupport.backend("test/set_paid?p_id=" + pid);
        return pid;
    }

    /** Whether a guest's search of the listing's city (Paris) finds the listing, for the given stay if any. */
    static boolean inCityList(String pid, String... stay) throws Exception {
        return TestSupport.post("json/rental-list", "city_Id", "1", "code", "USD", "f_date_arrive", stay.length > 0 ? stay[0] : "",
                "f_date_depart", stay.length > 0 ? stay[1] : "").contains("\"rental_id\":\"" + pid + "\"");
    }

    /** The listing as the editor loads it (json/product_edit): its "product" row, with "Product_status" added. */
    static JSONObject product(String pid) throws Exception {
        JSONObject o = new JSONObject(TestSupport.backend("json/product_edit?p_id=" + pid + "&code=USD&lang_code=en"));
        return o.getJSONArray("product").getJSONObject(0).put("Product_status", o.getString("Product_status"))
                .put("listingArr", o.getJSONArray("listingArr"));
    }

    /** A JPEG of the given size, as a camera or the gallery would hold it. */
    static byte[] jpeg(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A photo uploaded the way Add_Listing_Photo uploads it (multipart json/mobile_update_list). */
    static String photo(String pid, String email, int w, int h) throws Exception {
        String bd = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + bd + "\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"p.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(jpeg(w, h));
        body.write(("\r\n--" + bd + "\r\nContent-Disposition: form-data; name=\"P_Id\"\r\n\r\n" + pid + "\r\n--" + bd
                + "\r\nContent-Disposition: form-data; name=\"Email\"\r\n\r\n" + email + "\r\n--" + bd + "--\r\n")
                .getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.rentals.example/json/mobile_update_list").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + bd);
        c.getOutputStream().write(body.toByteArray());
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("imgId");
        }
    }

    /** The editor opened from the host's listings as Fragment_List opens it, once it has loaded the listing. */
    static Add_Item_Final editor(String pid, String status) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Add_Item_Final.class).putExtra("BUNDLE_P_ID", pid)
                .putExtra("BUNDLE_Calling_Type", "Add_Room_Bed").putExtra("Key_City_Name_Dis", "Paris")
                .putExtra("BUNDLE_P_CURRENCY", "USD").putExtra("MINIMUM_STAY", "").putExtra("status", status);
        Add_Item_Final a = Robolectric.buildActivity(Add_Item_Final.class, i).setup().get();
        settle();
        return a;
    }

    /** Optional_Details, opened from the editor's "optional details" row (json/product_edit first). */
    static Optional_Details details(Add_Item_Final editor) {
        editor.findViewById(R.id.relativelayout_listyoursapcce_optional_details).performClick();
        return started(editor, Optional_Details.class);
    }

    /** Waits until the last dialog (the app's progress dialogs) is gone: the app's request has been answered. */
    static void settle() {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing() || !(d instanceof android.app.ProgressDialog);
        });
    }

    /** Waits for the activity that {@code from} starts next and starts it as the system would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.next(from, type);
    }

    /** A tap on row {@code pos} of a list shown in a dialog or screen. */
    static void tapRow(ListView list, int pos) {
        AdapterView.OnItemClickListener l = list.getOnItemClickListener();
        View row = list.getAdapter().getView(pos, null, list);
        l.onItemClick(list, row, pos, pos);
    }

    /** Picking suggestion {@code pos} of an address field: its text becomes the row, then the field's listener runs. */
    @SuppressWarnings("unchecked")
    static void pick(android.widget.AutoCompleteTextView field, int pos) {
        TestSupport.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > pos);
        android.widget.ListAdapter ad = field.getAdapter();
        field.setText(((android.widget.Filterable) ad).getFilter().convertResultToString(ad.getItem(pos)), false);
        // the popup's rows as tapped: a copy, since the field's own filter may already have narrowed its adapter
        java.util.List<java.util.Map<String, ?>> rows = new java.util.ArrayList<>();
        for (int k = 0; k < ad.getCount(); k++) {
            rows.add((java.util.Map<String, ?>) ad.getItem(k));
        }
        ListView popup = new ListView(field.getContext());
        popup.setAdapter(new android.widget.SimpleAdapter(field.getContext(), rows, android.R.layout.simple_list_item_1,
                new String[] {"description"}, new int[] {android.R.id.text1}));
        field.getOnItemClickListener().onItemClick(popup, null, pos, pos);
    }

    /** Chooses the entry with the given text in a spinner. */
    static void choose(android.widget.Spinner spinner, String text) {
        for (int k = 0; k < spinner.getAdapter().getCount(); k++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(k)))) {
                spinner.setSelection(k);
                return;
            }
        }
        throw new AssertionError("no " + text + " in spinner");
    }

    /** A control of the screen's custom action bar (the app's save / next / back buttons live there). */
    static View bar(Activity a, int id) {
        return ((android.support.v7.app.AppCompatActivity) a).getSupportActionBar().getCustomView().findViewById(id);
    }
}

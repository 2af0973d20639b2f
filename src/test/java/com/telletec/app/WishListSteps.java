package com.telletec.app;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;


import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** Preconditions of the wish-list tests, made through the backend stand-in's own paths. */
final class WishListSteps {
    private WishListSteps() {
    }

    /** A host's published listing in the given city, as the listing editor and the fee payment leave it. */
    static String listing(String title, String city, String price) throws Exception {
        String host = TestSupport.newEmail("host");
        TestSupport.post("json/mobile_signup", "u_email", host, "u_psd", "Secret123", "u_fn", "Hera", "u_ln", "Host",
                "device_type", "android", "u_key", "test-token");
        return TestSupport.publishedListing(host, "1 Main Street, " + city, "", title, price, "Apartment", "Entire home/apt", "2", "");
    }

    /** The user's new wish list holding the listing (what J15 leaves), returning the list's id. */
    static String wishList(String email, String name, String listingId, String note) throws Exception {
        String lists = TestSupport.post("json/create_wishlist", "p_id", listingId, "email", email, "list_name", name);
        JSONArray a = new JSONObject(lists).getJSONArray("wishlistDetails");
        String id = null;
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).getString("name").equals(name)) {
                id = a.getJSONObject(i).getString("id");
            }
        }
        TestSupport.post("json/adding_to_wishlist", "p_id", listingId, "email", email, "wishlist_id", id, "notes", note);
        return id;
    }

    /** The row of a list view whose texts contain the given text, bound as the screen shows it. */
    static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The showing dialog that holds the given view (not a progress spinner). */
    static View dialog(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Waits until the app's AsyncTasks have taken down their progress dialogs. */
    static void settle() {
        TestSupport.waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Ticks the named list in the add-to-wish-list dialog. */
    static View tick(View dialog, String list) {
        ListView lists = (ListView) dialog.findViewById(R.id.l1);
        TestSupport.waitFor(() -> lists.getAdapter() != null && row(lists, list) >= 0);
        View box = lists.getAdapter().getView(row(lists, list), null, lists).findViewById(R.id.checkbox_customs);
        box.performClick();
        return box;
    }

    /** Whether the user's named list holds the listing with the note, as the backend stand-in keeps it. */
    static boolean holds(String email, String list, String title, String note) throws Exception {
        JSONArray lists = new JSONObject(TestSupport.post("json/user_wishlist_page", "email_id", email)).getJSONArray("list_details");
        for (int i = 0; i < lists.length(); i++) {
            if (lists.getJSONObject(i).getString("list_name").equals(list)) {
                JSONArray items = new JSONObject(TestSupport.post("json/wishlist_detailpage", "email_id", email, "list_id",
                        lists.getJSONObject(i).getString("list_id"))).getJSONArray("product_details");
                for (int k = 0; k < items.length(); k++) {
                    if (items.getJSONObject(k).getString("product_title").equals(title)
                            && items.getJSONObject(k).getString("wish_comment").equals(note)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The user's lists and what each holds, as the backend stand-in answers them. */
    static String lists(String email) throws Exception {
        String all = TestSupport.post("json/user_wishlist_page", "email_id", email);
        JSONArray lists = new JSONObject(all).getJSONArray("list_details");
        for (int i = 0; i < lists.length(); i++) {
            all += TestSupport.post("json/wishlist_detailpage", "email_id", email, "list_id", lists.getJSONObject(i).getString("list_id"));
        }
        return all;
    }

    /** The drawer's Wish List page, opened as the user taps it. */
    static Wishlist_page page(Fregment_Homepage home) {
        if (!(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Wishlist_page)) {
            ListView drawer = (ListView) home.findViewById(R.id.drawer_list);
            drawer.performItemClick(drawer.getAdapter().getView(3, null, drawer), 3, 3);
            TestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Wishlist_page);
        }
        return (Wishlist_page) home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Opens the drawer's Wish List page and waits for my lists to show. */
    static ListView myLists(Fregment_Homepage home) {
        Fragment page = page(home);
        TestSupport.waitFor(() -> page.getChildFragmentManager().findFragmentByTag("wishlist") instanceof WishList_Tab);
        ListView lists = (ListView) page.getView().findViewById(R.id.listView_wishlist_tab);
        TestSupport.waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getCount() > 0);
        return lists;
    }

    /** WishList_View of the named list, opened from my lists. */
    static WishList_View open(Fregment_Homepage home, String list, int items) {
        ListView lists = myLists(home);
        int r = row(lists, list);
        lists.performItemClick(lists.getAdapter().getView(r, null, lists), r, r);
        WishList_View view = TestSupport.next(home, WishList_View.class);
        ListView content = (ListView) view.findViewById(R.id.listView_wishlist_tab);
        TestSupport.waitFor(() -> content.getAdapter() != null && content.getAdapter().getCount() == items);
        return view;
    }
}

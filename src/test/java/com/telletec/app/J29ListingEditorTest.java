/*
 * Drives the listing editor Add_Item_Final. Each detail row opens a text dialog that fillIn fills
 * and submits, and the address row goes through a search, an address-parts screen and a map. The
 * shared Tv_Next button finishes the listing. The first test edits title, summary, price and
 * address, finishes the listing, checks the stored product, then shows guests only find it in the
 * city's list once the listing fee is marked paid. The second test checks what is refused: empty
 * texts, an unknown address, a listing whose photo vanished after the editor loaded, and one with
 * no guest count.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J29: the listing editor — title, summary, price, address, and finishing the listing, which guests then find. */
@RunWith(RobolectricTestRunner.class)
public class J29ListingEditorTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /** Types into one of the editor's text dialogs and presses its button. */
    private static Dialog fillIn(Add_Item_Final ed, int row, int field, int button, String text) {
        ed.findViewById(row).performClick();
        // Relies on the row click showing its dialog at once, so the latest dialog is the one just
        // opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(field)).setText(text);
        d.findViewById(button).performClick();
        // settle lets the save round trip finish before the caller checks toasts or the backend.
        HostingSteps.settle();
        return d;
    }

    @Test
    public void editsAndFinishesAListingThatGuestsThenFind() throws Exception {
        String email = TestSupport.signedIn("Lea", "Host");
        String pid = HostingSteps.listing(email, "2");
        // Setup goes straight to the backend: list values, cancellation policy and one 1200 by 800
        // photo, so the editor steps below only fill in text, price and address.
        TestSupport.post("json/mobile_update_list", "P_Id", pid, "d_listvalue", "1, 2");
        TestSupport.post("json/save_cancel_policy", "pId", pid, "tType", "1", "security_deposit", "");
        HostingSteps.photo(pid, email, 1200, 800);

        Fragment_List list = Robolectric.buildActivity(Fragment_List.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView_listing);
        // Waits until the listing loaded from the backend is the single row before tapping it.
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        HostingSteps.tapRow(rows, 0);
        Add_Item_Final ed = TestSupport.next(list, Add_Item_Final.class);
        HostingSteps.settle();

        fillIn(ed, R.id.relativelayout_listyoursapcce_details, R.id.editText_popup__quantity_add_tittle,
                R.id.button_popup_viewfave_add_tittle, "Loft by the canal");
        fillIn(ed, R.id.relativelayout_listyoursapcce_details1, R.id.editText_popup__quantity_add_summary,
                R.id.button_popup_viewfave_add_summary, "Bright loft, two windows on the water.");
        fillIn(ed, R.id.relativelayout_listyoursapcce_details2, R.id.editText_popup__quantity_add_price,
                R.id.button_popup_viewfave_add_price, "120");

        ed.findViewById(R.id.relativelayout_listyoursapcce_details3).performClick();
        Add_Item_Location_Google search = TestSupport.next(ed, Add_Item_Location_Google.class);
        AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(R.id.editText_location_google);
        // The first suggestion for this text is picked; the address screen then shows the street
        // part alone in its field.
        field.setText("10 Rue de Rivoli, Paris");
        HostingSteps.pick(field, 0);
        HostingSteps.settle();
        Add_Item_Address parts = TestSupport.next(search, Add_Item_Address.class);
        assertEquals("10 Rue de Rivoli", ((EditText) parts.findViewById(R.id.editText_add_item_city_address_page)).getText().toString());
        // Next on the parts screen opens the map, and next on the map saves the location and
        // returns to the editor with a toast.
        HostingSteps.bar(parts, R.id.textView__custom_action_bark_filter_reset_next).performClick();
        AddItem_EditLocation onMap = TestSupport.next(parts, AddItem_EditLocation.class);
        HostingSteps.bar(onMap, R.id.textView__custom_action_bark_filter_reset_next).performClick();
        HostingSteps.settle();
        assertEquals(ed.getString(R.string.Location_Updated), ShadowToast.getTextOfLatestToast());
        // With the address set, Tv_Next reads done; it is tapped below to finish.
        assertEquals(ed.getString(R.string.done), Add_Item_Final.Tv_Next.getText().toString());

        // Before finishing, the listing is absent from the city list guests search.
        assertFalse(HostingSteps.inCityList(pid));
        Add_Item_Final.Tv_Next.performClick();
        HostingSteps.settle();
        assertEquals(ed.getString(R.string.added_sucess), ShadowToast.getTextOfLatestToast());
        TestSupport.next(ed, Fragment_List.class);
        JSONObject p = HostingSteps.product(pid);
        assertEquals("Loft by the canal", p.getString("title"));
        assertEquals("Bright loft, two windows on the water.", p.getString("description"));
        assertEquals("120", p.getString("price"));
        assertEquals("10 Rue de Rivoli, Paris, France", p.getString("address"));
        // Finishing leaves the product at "Pay", and the stored address ends in ", France" beyond
        // the typed text.
        assertEquals("Pay", p.getString("Product_status"));

        // not yet paid: guests do not see it; once the listing fee is paid it is in the city's list
        assertFalse(HostingSteps.inCityList(pid));
        // Test-only endpoint that marks the listing fee as paid.
        TestSupport.backend("test/set_paid?p_id=" + pid);
        assertTrue(HostingSteps.inCityList(pid));
    }

    @Test
    public void refusesEmptyTextsMissingGuestsAndWhatTheBackendRejects() throws Exception {
        String email = TestSupport.signedIn("Max", "Host");
        String pid = HostingSteps.readyListing(email, "2");
        Add_Item_Final ed = HostingSteps.editor(pid, "Incomplete");
        Dialog title = fillIn(ed, R.id.relativelayout_listyoursapcce_details, R.id.editText_popup__quantity_add_tittle,
                R.id.button_popup_viewfave_add_tittle, "");
        // An empty title only raises the Add_Your_Title toast; the dialog stays open and is
        // dismissed by hand before the next row.
        assertEquals(ed.getString(R.string.Add_Your_Title), ShadowToast.getTextOfLatestToast());
        assertTrue(title.isShowing());
        title.dismiss();
        // The summary and price dialogs are also dismissed after their empty submit, so none stays
        // showing.
        fillIn(ed, R.id.relativelayout_listyoursapcce_details1, R.id.editText_popup__quantity_add_summary,
                R.id.button_popup_viewfave_add_summary, "").dismiss();
        assertEquals(ed.getString(R.string.add_summary), ShadowToast.getTextOfLatestToast());
        fillIn(ed, R.id.relativelayout_listyoursapcce_details2, R.id.editText_popup__quantity_add_price,
                R.id.button_popup_viewfave_add_price, "").dismiss();
        assertEquals(ed.getString(R.string.add_price), ShadowToast.getTextOfLatestToast());
        // None of the empty entries reached the backend: the stored title is unchanged.
        assertEquals("Loft by the canal", HostingSteps.product(pid).getString("title"));

        // an address the search does not know has no place to go on with
        ed.findViewById(R.id.relativelayout_listyoursapcce_details3).performClick();
        Add_Item_Location_Google search = TestSupport.next(ed, Add_Item_Location_Google.class);
        ((AutoCompleteTextView) search.findViewById(R.id.editText_location_google)).setText("Atlantis");
        // Next without picking a suggestion finds no match for this text, shows No_Location_Found
        // and starts nothing.
        HostingSteps.bar(search, R.id.textView__custom_action_bark_filter_reset_next).performClick();
        assertEquals(ed.getString(R.string.No_Location_Found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).peekNextStartedActivity());

        // the photo was removed elsewhere since the editor loaded: the backend refuses to finish
        TestSupport.post("json/mobile_delete_image", "P_Id", pid, "imageIds",
                HostingSteps.product(pid).getJSONArray("image").getJSONObject(0).getString("imageId"));
        // The post just above deletes the listing's first photo by its imageId while the editor
        // still holds the old data; finishing then fails with failed_to_update.
        Add_Item_Final.Tv_Next.performClick();
        HostingSteps.settle();
        assertEquals(ed.getString(R.string.failed_to_update),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the failed finish the product stays "Incomplete".
        assertEquals("Incomplete", HostingSteps.product(pid).getString("status"));

        // a listing without a number of guests cannot be finished
        String noGuests = HostingSteps.readyListing(email, "");
        // Same ready setup but with an empty guest count.
        Add_Item_Final ed2 = HostingSteps.editor(noGuests, "Incomplete");
        // With no guest count, tapping Tv_Next changes its text to add_acc instead of finishing,
        // and the status stays "Incomplete".
        Add_Item_Final.Tv_Next.performClick();
        assertEquals(ed2.getString(R.string.add_acc), Add_Item_Final.Tv_Next.getText().toString());
        assertEquals("Incomplete", HostingSteps.product(noGuests).getString("status"));
    }
}

/*
 * Edits wish lists from the lists view and from one list's page. Each result is checked on screen
 * and against the backend through WishListSteps.lists or holds. The row helper binds a fresh view
 * for the first row matching a text, so it is called again after every change rather than reused.
 * Dialog buttons are reached through WishListSteps.dialog, and changes are followed by settle
 * before any check.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: rename a wish list and set who sees it, delete it, remove a listing, edit its note, un-favourite. */
@RunWith(RobolectricTestRunner.class)
public class J17WishListEditTest {

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * The text must already be present, since the waits elsewhere treat a negative
     * WishListSteps.row as absent.
     */
    private static View row(ListView list, String text) {
        return list.getAdapter().getView(WishListSteps.row(list, text), null, list);
    }

    @Test
    public void renameMakePrivateAndDeleteAList() throws Exception {
        String email = TestSupport.signedIn("Rita", "Renamer");
        WishListSteps.wishList(email, "Weekend", WishListSteps.listing("Harbour Flat", "London", "150"), "");
        WishListSteps.wishList(email, "Keep me", WishListSteps.listing("Bondi Room", "London", "70"), "");
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        ListView lists = WishListSteps.myLists(home);

        // t1 opens the list's edit dialog, where customs1 starts checked. Ticking customs2 clears
        // customs1, so the two act as one choice, and reopening after the save shows customs2
        // kept.
        row(lists, "Weekend").findViewById(R.id.t1).performClick();
        View edit = WishListSteps.dialog(R.id.button_popup_viewfave_add_summary);
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox_customs1)).isChecked());
        ((EditText) edit.findViewById(R.id.editText_popup__quantity_add_summary)).setText("Long weekend");
        edit.findViewById(R.id.checkbox_customs2).performClick();
        assertFalse(((CheckBox) edit.findViewById(R.id.checkbox_customs1)).isChecked());
        edit.findViewById(R.id.button_popup_viewfave_add_summary).performClick();
        WishListSteps.settle();
        // The wait lets the lists reload before the renamed row is looked up.
        TestSupport.waitFor(() -> WishListSteps.row(lists, "Long weekend") >= 0);
        row(lists, "Long weekend").findViewById(R.id.t1).performClick();
        assertTrue(((CheckBox) WishListSteps.dialog(R.id.checkbox_customs2).findViewById(R.id.checkbox_customs2)).isChecked());

        // im1 asks to delete the list. After confirming, the renamed list must be gone while Keep
        // me stays, and the backend must no longer hold the name.
        row(lists, "Long weekend").findViewById(R.id.im1).performClick();
        WishListSteps.dialog(R.id.textView_howitworrk_signin_remove_wishlist)
                .findViewById(R.id.textView_howitworrk_signin_remove_wishlist).performClick();
        WishListSteps.settle();
        TestSupport.waitFor(() -> WishListSteps.row(lists, "Long weekend") < 0 && WishListSteps.row(lists, "Keep me") >= 0);
        assertFalse(WishListSteps.lists(email).contains("Long weekend"));
    }

    @Test
    public void aBlankNameIsRefused() throws Exception {
        String email = TestSupport.signedIn("Bea", "Blank");
        WishListSteps.wishList(email, "Ski", WishListSteps.listing("Chalet", "London", "200"), "");
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        ListView lists = WishListSteps.myLists(home);

        row(lists, "Ski").findViewById(R.id.t1).performClick();
        View edit = WishListSteps.dialog(R.id.button_popup_viewfave_add_summary);
        ((EditText) edit.findViewById(R.id.editText_popup__quantity_add_summary)).setText("   ");
        edit.findViewById(R.id.button_popup_viewfave_add_summary).performClick();
        assertEquals(home.getString(R.string.empty_wishlist), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShown());
        WishListSteps.settle();
        assertTrue(WishListSteps.lists(email).contains("\"Ski\""));
    }

    @Test
    public void editANoteAndRemoveAListing() throws Exception {
        String email = TestSupport.signedIn("Nina", "Noter");
        String flat = WishListSteps.listing("Shibuya Flat", "London", "80");
        WishListSteps.wishList(email, "Tokyo", flat, "first note");
        WishListSteps.wishList(email, "Tokyo", WishListSteps.listing("Asakusa Inn", "London", "60"), "");
        WishList_View view = WishListSteps.open(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "Tokyo", 2);
        ListView content = (ListView) view.findViewById(R.id.listView_wishlist_tab);

        // t2 on a listing opens the add dialog. Here it re-saves the listing into its own list
        // Tokyo, and the new note replaces first note in the backend and on the row's t1.
        row(content, "Shibuya Flat").findViewById(R.id.t2).performClick();
        View dialog = WishListSteps.dialog(R.id.t4);
        WishListSteps.settle();
        WishListSteps.tick(dialog, "Tokyo");
        ((EditText) dialog.findViewById(R.id.e2)).setText("quiet at night");
        dialog.findViewById(R.id.t4).performClick();
        WishListSteps.settle();
        assertEquals(view.getString(R.string.Wishlist_added_Sucessfully), ShadowToast.getTextOfLatestToast());
        assertTrue(WishListSteps.holds(email, "Tokyo", "Shibuya Flat", "quiet at night"));
        assertEquals("quiet at night", ((TextView) row(content, "Shibuya Flat").findViewById(R.id.t1)).getText().toString());

        // t3 removes the listing after confirmation. The screen then starts a new WishList_View,
        // which must show only the remaining listing.
        row(content, "Asakusa Inn").findViewById(R.id.t3).performClick();
        WishListSteps.dialog(R.id.textView_howitworrk_signin_remove_wishlist)
                .findViewById(R.id.textView_howitworrk_signin_remove_wishlist).performClick();
        WishListSteps.settle();
        WishList_View again = TestSupport.next(view, WishList_View.class);
        ListView shown = (ListView) again.findViewById(R.id.listView_wishlist_tab);
        TestSupport.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 1);
        assertTrue(TestSupport.texts(shown).contains("Shibuya Flat"));
        assertFalse(TestSupport.texts(shown).contains("Asakusa Inn"));
    }

    @Test
    public void aNoteTapKeepsThatListingsOwnNote() throws Exception {
        String email = TestSupport.signedIn("Ola", "Order");
        WishListSteps.wishList(email, "Lisbon", WishListSteps.listing("Alfama Loft", "London", "90"), "loft note");
        WishListSteps.wishList(email, "Lisbon", WishListSteps.listing("Baixa Room", "London", "50"), "room note");
        WishList_View view = WishListSteps.open(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "Lisbon", 2);
        ListView content = (ListView) view.findViewById(R.id.listView_wishlist_tab);

        // the screen binds both rows, then the loft's note button is tapped
        int loft = WishListSteps.row(content, "Alfama Loft");
        View loftRow = content.getAdapter().getView(loft, null, content);
        // With two rows, 1 - loft is the other index, so the last row bound before the tap is the
        // other listing. The loft row must still show its own note after the dialog.
        content.getAdapter().getView(1 - loft, null, content);
        loftRow.findViewById(R.id.t2).performClick();
        WishListSteps.dialog(R.id.t4);
        WishListSteps.settle();
        assertEquals("loft note", ((TextView) row(content, "Alfama Loft").findViewById(R.id.t1)).getText().toString());
    }

    @Test
    public void unFavouriteRemovesTheListingFromMyLists() throws Exception {
        String email = TestSupport.signedIn("Uma", "Unfave");
        String flat = WishListSteps.listing("Trastevere Flat", "London", "110");
        // The same listing sits in two lists. After removal from Italy's page, no list mentions
        // Trastevere, and an emptied list reports product_list_count 0.
        WishListSteps.wishList(email, "Italy", flat, "");
        WishListSteps.wishList(email, "Food trips", flat, "");
        WishList_View view = WishListSteps.open(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), "Italy", 1);
        ListView content = (ListView) view.findViewById(R.id.listView_wishlist_tab);

        // Tapping the row itself, not a button in it, opens the remove confirmation.
        content.performItemClick(row(content, "Trastevere Flat"), 0, 0);
        WishListSteps.dialog(R.id.textView_howitworrk_signin_remove_wishlist)
                .findViewById(R.id.textView_howitworrk_signin_remove_wishlist).performClick();
        WishListSteps.settle();
        TestSupport.waitFor(() -> content.getAdapter().getCount() == 0);
        assertFalse(WishListSteps.lists(email).contains("Trastevere"));
        assertTrue(WishListSteps.lists(email).contains("\"product_list_count\":\"0\""));
    }
}

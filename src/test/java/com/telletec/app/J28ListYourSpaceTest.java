/*
 * Walks the first step of listing a space. The plus button on My Listings opens ListYourSpace,
 * where the city comes from Places suggestions or the device location and spinners give property
 * type, room type and guests. Pressing next creates the listing and opens Add_Item_Final with its
 * id in BUNDLE_P_ID, which the tests use to read the stored product back. DeviceGeocoder replaces
 * the platform geocoder so the current-location path has an address to resolve. The last test
 * covers refusals: no types chosen, an account the backend does not know, and a signed-out user
 * sent to sign in.
 */
package com.telletec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J28: list a space — place and room type, guests and the address (Places or the current location). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = J28ListYourSpaceTest.DeviceGeocoder.class)
public class J28ListYourSpaceTest {

    /** The device's geocoder, which knows the address of where the device is. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Starts empty, so reverse geocoding finds nothing unless a test sets a list; being
         * static, it can be set before the activity asks.
         */
        static List<Address> here = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return here;
        }
    }

    @Before
    public void device() {
        TestSupport.device();
    }

    /**
     * Each call builds a new My Listings activity and opens a new ListYourSpace from it, then lets
     * pending work settle before the test uses it.
     */
    private static ListYourSpace fromMyListings() {
        Fragment_List list = Robolectric.buildActivity(Fragment_List.class).setup().get();
        list.findViewById(R.id.normal_plus).performClick();
        ListYourSpace s = TestSupport.next(list, ListYourSpace.class);
        HostingSteps.settle();
        return s;
    }

    private static void pickParis(ListYourSpace s) {
        AutoCompleteTextView city = (AutoCompleteTextView) s.findViewById(R.id.editText_city);
        // Partial text makes the field offer suggestions; the first one is picked, and the
        // assertions below show it resolves to Paris.
        city.setText("Pari");
        HostingSteps.pick(city, 0);
        HostingSteps.settle();
    }

    @Test
    public void listsASpaceFoundThroughPlaces() throws Exception {
        TestSupport.signedIn("Hana", "Host");
        ListYourSpace s = fromMyListings();
        pickParis(s);
        HostingSteps.choose((Spinner) s.findViewById(R.id.spin1), "Villa");
        HostingSteps.choose((Spinner) s.findViewById(R.id.spin2), "Entire home/apt");
        // Only this test picks a guest count; the current-location test leaves spin3 as it starts.
        HostingSteps.choose((Spinner) s.findViewById(R.id.spin3), "5");
        s.findViewById(R.id.button_next).performClick();

        Add_Item_Final editor = HostingSteps.started(s, Add_Item_Final.class);
        String pid = editor.getIntent().getStringExtra("BUNDLE_P_ID");
        JSONObject p = HostingSteps.product(pid);
        assertEquals("Villa", p.getString("home_type"));
        assertEquals("Entire home/apt", p.getString("list_type"));
        // Picking a suggestion stores the full place description along with its coordinates,
        // checked through the latitude below.
        assertEquals("Paris, Île-de-France, France", p.getString("address"));
        assertEquals("48.856613", p.getString("lat"));
        assertEquals("5", p.getJSONArray("listingArr").getJSONObject(0).getString("accommodates"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void listsASpaceAtTheCurrentLocation() throws Exception {
        TestSupport.signedIn("Gus", "Host");
        // The current-location button needs fine location permission and an enabled GPS provider
        // with a fix, all set here before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.7102);
        here.setLongitude(7.262);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        Address a = new Address(Locale.FRANCE);
        a.setFeatureName("3");
        a.setSubLocality("Vieux Nice");
        a.setLocality("Nice");
        a.setAdminArea("Provence-Alpes-Côte d'Azur");
        a.setCountryName("France");
        // The stored address joins feature name, sub-locality, locality, admin area and country
        // with commas and no spaces, as the assertion below shows.
        DeviceGeocoder.here = Collections.singletonList(a);

        ListYourSpace s = fromMyListings();
        s.findViewById(R.id.imageView1_location_map_current).performClick();
        HostingSteps.choose((Spinner) s.findViewById(R.id.spin1), "Apartment");
        HostingSteps.choose((Spinner) s.findViewById(R.id.spin2), "Shared room");
        s.findViewById(R.id.button_next).performClick();

        Add_Item_Final editor = HostingSteps.started(s, Add_Item_Final.class);
        JSONObject p = HostingSteps.product(editor.getIntent().getStringExtra("BUNDLE_P_ID"));
        assertEquals("3,Vieux Nice,Nice,Provence-Alpes-Côte d'Azur,France", p.getString("address"));
        // The latitude is the simulated fix, 43.7102, since the geocoder's address carries no
        // coordinates.
        assertEquals("43.7102", p.getString("lat"));
    }

    @Test
    public void refusesWithoutTypesOrAccountAndAsksGuestsToSignIn() throws Exception {
        String email = TestSupport.signedIn("Ida", "Host");
        ListYourSpace s = fromMyListings();
        pickParis(s);
        s.findViewById(R.id.button_next).performClick();
        // Next with no property type only shows a toast, matched exactly, trailing space included.
        assertTrue(ShadowToast.showedToast("Select Property Type "));
        assertNull(shadowOf(s).peekNextStartedActivity());
        // The account holds no product on the backend, so nothing was created.
        assertEquals(0, new JSONObject(TestSupport.backend("json/mobile_listview?email_Id=" + email)).getJSONArray("product").length());

        // an account the backend does not know: it refuses to make the listing
        s.getSharedPreferences("Renters", Context.MODE_PRIVATE).edit().putString("UserEmail", "nobody@mail.example").commit();
        // The "Renters" preferences edited just above replace the stored email, so this new screen
        // acts for an account the backend does not know.
        ListYourSpace unknown = fromMyListings();
        pickParis(unknown);
        HostingSteps.choose((Spinner) unknown.findViewById(R.id.spin1), "House");
        HostingSteps.choose((Spinner) unknown.findViewById(R.id.spin2), "Private room");
        unknown.findViewById(R.id.button_next).performClick();
        HostingSteps.settle();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The backend refusal surfaces as an alert with no_data_listing, and no editor starts.
        assertEquals(unknown.getString(R.string.no_data_listing),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(unknown).peekNextStartedActivity());

        // a guest who is not signed in is sent to sign in first
        s.getSharedPreferences("Renters", Context.MODE_PRIVATE).edit().clear().commit();
        // Clearing the "Renters" preferences just above leaves no stored email; this screen is
        // started directly with the CALLING_TYPE extra instead of through My Listings.
        ListYourSpace guest = Robolectric.buildActivity(ListYourSpace.class,
                new Intent().putExtra("CALLING_TYPE", "session_activity")).setup().get();
        HostingSteps.settle();
        pickParis(guest);
        guest.findViewById(R.id.button_next).performClick();
        Intent signIn = shadowOf(guest).getNextStartedActivity();
        assertEquals(My_Signup_Signin.class.getName(), signIn.getComponent().getClassName());
        // The sign-in intent tells the sign-in screen its caller through Login_Callling set to
        // "Other".
        assertEquals("Other", signIn.getStringExtra("Login_Callling"));
    }
}

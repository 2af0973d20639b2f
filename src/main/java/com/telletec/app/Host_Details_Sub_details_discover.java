/*
 * Shows another member's host profile. It fills the name, address, member-since date and a map
 * marker from the launching Intent's extras, then loads the rest of the profile from a JSON
 * endpoint in a background task. onCreate sets up the action bar and views through init, which
 * starts the map load, and runs Async_Profile only when a network is connected. Async_Profile
 * fills the four list fields and sets the activity's status_* flags, and its onPostExecute and
 * onCheckedChanged read those flags to decide which pagers and sections are visible. The two
 * verification tasks send the stored user email and report the result in a dialog. Every network
 * task builds its client with getNewHttpClient and shuts down that client's connection manager in
 * a finally block.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melberel.adapter.Profile_ViewPager_Adapter_Wishlist;
import com.melberel.adapter.Profile_viewPager_Adapter;
import com.melberel.adapter.Profile_viewPager_Review;
import com.melberel.loader.CircularImageView;
import com.melberel.loader.ImageLoader;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.beltelin.listBean;
import com.beltelin.reviewBean;
import com.beltelin.wishlistBean;
import com.squareup.picasso.Picasso;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RadioGroup.OnCheckedChangeListener so the segmented control can switch the single
 * review pager between the guide-review list and the user-review list.
 */
public class Host_Details_Sub_details_discover extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    ViewPager viewPager, viewPager1, viewPager2;
    Profile_viewPager_Adapter adapter;
    Profile_ViewPager_Adapter_Wishlist adapter1;
    Profile_viewPager_Review adapter2;
    RelativeLayout R_review, R_list, R_wishlist;
    ActionBar actionBar;
    SegmentedGroup segmented;
    /**
     * Shared drawable that Actionbar_Menu colours white and installs as the action bar background.
     */
    ColorDrawable colorDrawable = new ColorDrawable();
    Bitmap bitmap = null;
    /**
     * Async_Profile.doInBackground writes these flags on a worker thread, and its onPostExecute
     * and onCheckedChanged read them on the UI thread. status_review selects guide reviews and
     * status_review1 selects user reviews. The booleans without an initializer default to false,
     * so until the profile task finishes both review buttons hide the review pager.
     */
    boolean status_empty = false, status_wishlist, status_list, status_review, status_review1;
    /**
     * These lists are created once and reused. Async_Profile clears them before each fetch and
     * refills them, and the pager adapters are built over these same list objects.
     */
    private ArrayList<reviewBean> guide_arraylist = new ArrayList<reviewBean>();
    private ArrayList<reviewBean> user_arraylist = new ArrayList<reviewBean>();
    private ArrayList<wishlistBean> arraylist1 = new ArrayList<wishlistBean>();
    private ArrayList<listBean> arraylist3 = new ArrayList<listBean>();
    private CirclePageIndicator pageindicator, pageindicator1, pageindicator2;
    /**
     * The p_* fields start as empty strings, but Bundle.getString returns null for a missing key.
     * Once extras exist, any absent extra therefore leaves its field null, which is why the checks
     * below test for null as well as emptiness.
     */
    String About, Name, Email, image, str_image, Host_Email,
            language = "", p_id = "", p_City_Id = "", p_City_Name = "", p_host_name = "", p_Host_Address = "", p_Host_Email = "", p_user_image = "", p_latitude = "", p_about_host = "", p_longitude = "",
            p_member_since = "", p_google_Verifi = "", p_facebook_Verifi = "", p_email_Verifi = "", p_phone_Verifi = "", p_location = "", Key_Calling_Type = "", newdate_added, shared_currencylist_value,
            update_profile_image = "", Dob, user_Email, host_work, host_school;
    CircularImageView Iv_ProfileImage;
    TextView tv_dob, tv_language, tv_location, Tv_Profile_Name, sincesdate, tv_abt, tv_profilename_abt, tv_verification_count, new_abt, txt_work, txt_school, host_language;
    private GoogleMap googleMap;
    RelativeLayout Rl_facebook, Rl_google, Rl_phone, Rl_email, Rl_about;
    private SharedPreferences.Editor editor;
    /**
     * Request code passed to GooglePlayServicesUtil.getErrorDialog, which returns with that code
     * when the recovery screen closes.
     */
    static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;
    public ImageLoader imageLoader;
    String user_location, host_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_full_details);

        imageLoader = new ImageLoader(Host_Details_Sub_details_discover.this);
        // The logged-in user's email comes from the "Renters" preferences and defaults to "", so
        // Email is never null when the network tasks encode it.
        SharedPreferences prefs = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = prefs.edit();
        Email = prefs.getString("UserEmail", "");
        // The bar is hidden here, but Actionbar_Menu shows it again a few lines later with the
        // custom layout, so the hide only covers the time before that call.
        actionBar = getSupportActionBar();
        actionBar.hide();

        // Without extras the p_* fields keep their "" defaults, and Host_Email and
        // Key_Calling_Type stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Host_Email = bundle.getString("HOST_EMAIL");
            p_id = bundle.getString("INTENT_About_P_Id");
            p_City_Id = bundle.getString("INTENT_About_P_City_Id");
            p_City_Name = bundle.getString("INTENT_About_P_City_Name");
            p_Host_Address = bundle.getString("INTENT_About_P_Host_Address");
            p_Host_Email = bundle.getString("INTENT_About_P_Host_Email");
            p_user_image = bundle.getString("INTENT_About_P_About_user_image");
            p_latitude = bundle.getString("INTENT_About_P_latitude");
            p_longitude = bundle.getString("INTENT_About_P_longitude");
            p_about_host = bundle.getString("INTENT_About_P_About_des");
            p_member_since = bundle.getString("INTENT_About_P_About_member_since");
            p_host_name = bundle.getString("INTENT_About_P_About_host_name");
            p_location = bundle.getString("INTENT_About_P_LOACTION");
            p_facebook_Verifi = bundle.getString("INTENT_About_P_Verifi_Facebook");
            p_email_Verifi = bundle.getString("INTENT_About_P_Verifi_Email");
            p_google_Verifi = bundle.getString("INTENT_About_P_Verifi_Google");
            p_phone_Verifi = bundle.getString("INTENT_About_P_Verifi_Phone");
            Key_Calling_Type = bundle.getString("INTENT_About_Calling_Type");
        }

        Log.e("Discover-More_About_Host-p_id------------>", "" + p_id);
        Log.e("Discover-More_About_Host-p_City_Id------------>", "" + p_City_Id);
        Log.e("Discover-More_About_Host-p_host_name------------>", "" + p_host_name);
        Log.e("Discover-More_About_Host-p_Host_Address------------>", "" + p_Host_Address);
        Log.e("Discover-More_About_Host-p_Host_Email------------>", "" + p_Host_Email);
        Log.e("Discover-More_About_Host-p_user_image------------>", "" + p_user_image);
        Log.e("Discover-More_About_Host-p_latitude------------>", "" + p_latitude);
        Log.e("Discover-More_About_Host-p_longitude------------>", "" + p_longitude);
        Log.e("Discover-More_About_Host-p_desc------------>", "" + p_about_host);
        System.out.println("Discover-More_About_Host-p_desc------------>" + p_about_host);
        Log.e("Discover-More_About_Host-p_member_since------------>", "" + p_member_since);
        Log.e("Discover-More_About_Host-p_location------------>", "" + p_location);
        Log.e("Discover-More_About_Host-p_facebook_Verifi------------>", "" + p_facebook_Verifi);
        Log.e("Discover-More_About_Host-p_email_Verifi------------>", "" + p_email_Verifi);
        Log.e("Discover-More_About_Host-p_google_Verifi------------>", "" + p_google_Verifi);
        Log.e("Discover-More_About_Host-p_phone_Verifi------------>", "" + p_phone_Verifi);
        Log.e("Discover-More_About_Host-Key_Calling_Type------------>", "" + Key_Calling_Type);

        Actionbar_Menu();

        // init must run before the profile task and before the listener line below. It looks up
        // every view that onPostExecute writes to, and it assigns segmented.
        init();
        // When offline, only a toast is shown and no task starts, so the list, wishlist and review
        // sections stay hidden as init left them.
        if (isConnectingToInternet()) {
            new Async_Profile().execute();
        } else {
            Toast.makeText(Host_Details_Sub_details_discover.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
        }
        // The listener is registered after init has already checked button21, so that first
        // selection does not trigger onCheckedChanged.
        segmented.setOnCheckedChangeListener(this);

    }

    /**
     * Wires the map and looks up every view this screen updates. It also hides the three data
     * sections until the profile task decides which ones have content.
     */
    private void init() {
        // googleMap is still null on the first call. getMapAsync delivers the map later through
        // the callback, and loadmap then stores it and places the marker.
        if (googleMap == null) {
            MapFragment mapfragment = (MapFragment) getFragmentManager().findFragmentById(R.id.more_about_host__map);
            mapfragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    loadmap(googleMap);
                }
            });
        }

        Rl_about = (RelativeLayout) findViewById(R.id.relative_profileview_about);
        R_review = (RelativeLayout) findViewById(R.id.relative_review);

        R_list = (RelativeLayout) findViewById(R.id.relative_listing);
        R_wishlist = (RelativeLayout) findViewById(R.id.relative_wishlist);
        segmented = (SegmentedGroup) findViewById(R.id.segmented2);
        // Preselects the guide-review button, matching the guide reviews that onPostExecute loads
        // into the review pager by default.
        segmented.check(R.id.button21);
        R_review.setVisibility(View.GONE);
        R_list.setVisibility(View.GONE);
        R_wishlist.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager_more_about_host_host);
        viewPager1 = (ViewPager) findViewById(R.id.view_pager_more_about_host_wishlist);
        viewPager2 = (ViewPager) findViewById(R.id.view_pager_more_about_host_review);

        pageindicator2 = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator_review);
        pageindicator1 = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator_wishlist);
        pageindicator = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator);

        tv_dob = (TextView) findViewById(R.id.textView_profile_person_address);
        tv_language = (TextView) findViewById(R.id.textView_profile_person_language);
        tv_location = (TextView) findViewById(R.id.textView_profile_person_location);
        Iv_ProfileImage = (CircularImageView) findViewById(R.id.imageView_profile_image);
        Tv_Profile_Name = (TextView) findViewById(R.id.textView_profile_person_Name);

        tv_profilename_abt = (TextView) findViewById(R.id.textView_profile_person_Name_about_1);
        tv_abt = (TextView) findViewById(R.id.textView_profile_person_address_about);
        new_abt = (TextView) findViewById(R.id.text_lllocation);

        Rl_facebook = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_verfication_types_facebook);
        Rl_google = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_verfication_types_google);
        Rl_email = (RelativeLayout) findViewById(R.id.relative_profileview_verify_email);
        Rl_phone = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_verfication_types_phone);
        tv_verification_count = (TextView) findViewById(R.id.textView1_more_about_host_host_verifi_count);

        txt_work = (TextView) findViewById(R.id.text_work);
        txt_school = (TextView) findViewById(R.id.text_school);

        sincesdate = (TextView) findViewById(R.id.textView_profile_person_Name_about);
        host_language = (TextView) findViewById(R.id.text_lng);

        // ViewPager.setPageMargin takes pixels, so these gaps between pages are not scaled for
        // screen density.
        viewPager.setPageMargin(30);
        viewPager2.setPageMargin(8);

        Tv_Profile_Name.setText(getString(R.string.HI) + " " + p_host_name);
        tv_dob.setText(p_Host_Address);

        // The extra is expected in year-month-day hour:minute:second form. It is reformatted as
        // the default locale's abbreviated month plus the four-digit year, all upper-cased,
        // because a "yyy" pattern is not cut to two digits. On a null or differently formatted
        // value, parse throws, the exception is caught, and sincesdate keeps its layout text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date2 = sdf.parse(p_member_since);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMM yyy");
            newdate_added = sdf2.format(date2).toUpperCase();
            Log.e("date_start1--convert------->", "" + newdate_added);
            sincesdate.setText(newdate_added);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the map from the async callback and keeps it in the field that place_marker uses.
     */
    public void loadmap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // setAllGesturesEnabled(false) overrides the earlier rotate setting, so after these calls
        // every gesture is off and only the compass stays enabled.
        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);
        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        // CheckPlayService shows its own recovery dialog when it returns false, and this toast is
        // shown in addition. A true result places the marker at zoom level 16.
        if (CheckPlayService()) {
            place_marker(16);
        } else {
            Toast.makeText(Host_Details_Sub_details_discover.this, getString(R.string.Install_Google_Play_service), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The loc argument is the camera zoom level. Nothing is drawn when the latitude extra is null
     * or empty. When it is present, both coordinates must be decimal strings, because parseDouble
     * throws otherwise and this method catches nothing.
     */
    private void place_marker(int loc) {
        double lat_int = 0, long_int = 0;
        if (p_latitude != null && !p_latitude.isEmpty()) {
            lat_int = Double.parseDouble(p_latitude);
            long_int = Double.parseDouble(p_longitude);
            LatLng latlon = new LatLng(lat_int, long_int);
            CameraUpdate cameraupdate = CameraUpdateFactory.newLatLng(new LatLng(lat_int, long_int));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(loc);
            // The camera jumps straight to the host position, and then only the zoom change to loc
            // is animated.
            googleMap.moveCamera(cameraupdate);
            googleMap.animateCamera(zoom);

            MarkerOptions options = new MarkerOptions();
            options.position(latlon);
            options.title(getString(R.string.Location));
            options.snippet(p_location);
            googleMap.addMarker(options);
        }
    }

    /**
     * A cancelable dialog telling the user there is no data. Its OK button only dismisses it. Each
     * task shows it when its background work returns false.
     */
    private void alartmsg_empty() {
        new AlertDialog.Builder(Host_Details_Sub_details_discover.this)
                .setTitle("HOSTAPP")
                .setMessage(getString(R.string.no_data_listing))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * A non-cancelable dialog, so only OK closes it. Async_Verify_ID shows it after a successful
     * request.
     */
    private void alartmsg() {
        new AlertDialog.Builder(Host_Details_Sub_details_discover.this)
                .setTitle(getString(R.string.verification))
                .setMessage(getString(R.string.admin_comtact))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception during the lookup is logged and yields false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) Host_Details_Sub_details_discover.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo net = connectivity.getActiveNetworkInfo();
            return net != null && net.isAvailable() && net.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
            return isConnected;
        }
    }

    /**
     * Replaces the standard bar content with a custom layout titled with the Host_Profile string.
     * setDisplayOptions(DISPLAY_SHOW_CUSTOM) first clears the other display flags, and the
     * home-as-up and show-home calls at the end then turn those two back on.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.custom_actionbar_profileview, null);
        TextView title = (TextView) v.findViewById(R.id.textView__custom_action_bark_profile);
        title.setText(getString(R.string.Host_Profile));
        RelativeLayout edit = (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor);
        ImageView up_arrow = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_profile);
        ImageView Iv = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_location_profile);
        ImageView edit_2 = (ImageView) v.findViewById(R.id.imageButton_custom_action_bar_location_edit_profile);
        // The edit icon in the shared custom bar layout is hidden on this screen.
        edit_2.setVisibility(View.INVISIBLE);
        actionBar.setCustomView(v);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home/up item goes back, finishes, and plays the slide-out animation. The method returns
     * false for every item, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }

        return false;

    }

    /**
     * button21 rebuilds the review pager over guide_arraylist, and button22 rebuilds it over
     * user_arraylist. Each selection creates a fresh adapter and reattaches the page indicator.
     * When the chosen list's flag is false, only the pager is hidden; R_review keeps whatever
     * visibility it already had.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.button21:
                if (status_review) {
                    viewPager2.setVisibility(View.VISIBLE);
                    adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, guide_arraylist, Name);
                    viewPager2.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                    pageindicator2.setViewPager(viewPager2);
                    R_review.setVisibility(View.VISIBLE);
                } else {
                    viewPager2.setVisibility(View.GONE);

                }
                break;
            case R.id.button22:
                if (status_review1) {
                    viewPager2.setVisibility(View.VISIBLE);
                    System.out.println("sdfsdfsdf");
                    adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, user_arraylist, Name);
                    viewPager2.setAdapter(adapter2);
                    pageindicator2.setViewPager(viewPager2);
                    adapter2.notifyDataSetChanged();
                    R_review.setVisibility(View.VISIBLE);

                } else {
                    viewPager2.setVisibility(View.GONE);

                }
                break;
        }

    }

    /**
     * Returns false only for error codes that Play services marks as user-recoverable, and shows
     * the recovery dialog in that case. Success and non-recoverable codes both return true, so
     * loadmap still tries to place the marker for them.
     */
    private boolean CheckPlayService() {

        // Check that Google Play services is available
        int connectionStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        Log.i("Tag", "checkGooglePlayServicesAvailable, connectionStatusCode=" + connectionStatusCode);
        if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
            // This dialog will help the user update to the latest version

            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
            return false;
        } else {
            return true;

        }
    }

    /**
     * Runs on the UI thread because dialogs must be created there. getErrorDialog can return null
     * for a code it cannot handle, and a toast is shown instead.
     */
    private void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionStatusCode,
                        Host_Details_Sub_details_discover.this, REQUEST_CODE_RECOVER_PLAY_SERVICES);
                if (dialog == null) {
                    Log.e("Tag", "couldn't get GooglePlayServicesUtil.getErrorDialog");
                    Toast.makeText(Host_Details_Sub_details_discover.this, getString(R.string.incompatiable_version), Toast.LENGTH_LONG).show();
                } else {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Only the first press counts: repeatCount must be 0. Home is consumed. Back finishes with the
     * slide animation directly, without going through onBackPressed. Every other key, and every
     * repeat, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        } else
            return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts the stored user email as a form field and shows the verification dialog when the
     * server answers with status 200.
     */
    class Async_Verify_ID extends AsyncTask<Void, Void, Boolean> {
        /**
         * These status flags belong to the task and shadow the activity fields of the same names,
         * so nothing here changes what onCheckedChanged sees.
         */
        boolean status = false, status_wishlist, status_list, status_review, status_empty = false;
        int status1, count;
        String msg;
        DefaultHttpClient httpclient;
        HttpResponse response;
        HttpPost httpget;
        private ProgressDialog progress_all;
        String url = "https://www.hostapp.example/json/verify_my_id";

        @Override
        protected void onPreExecute() {

            // The progress dialog cannot be cancelled, so the screen stays blocked until
            // onPostExecute dismisses it on either path.
            progress_all = ProgressDialog.show(Host_Details_Sub_details_discover.this, null, getString(R.string.Verifying));
            progress_all.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                Log.e("Verify URL------------->", "" + url);

                httpget = new HttpPost(url);
                httpclient = getNewHttpClient();

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
                nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));

                httpget.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                // Only an HTTP 200 response is parsed. Any other status leaves status false, and
                // the empty-data dialog follows.
                if (status1 == 200) {
                    String response_str = EntityUtils.toString(response.getEntity());
                    Log.e("response-------->", "" + response_str);
                    // Keeps the text from the first '{' to the last '}' and drops anything around
                    // the JSON. For example, `xx{"mes":"ok"}` followed by a newline becomes
                    // {"mes":"ok"}. With no braces, indexOf returns -1, substring throws, the
                    // catch runs, and status stays false.
                    JSONObject json = new JSONObject(response_str.substring(response_str.indexOf("{"), response_str.lastIndexOf("}") + 1));
                    msg = json.getString("mes");
                    Log.d("Json_Array_Wishlist-------->", "" + msg);

                    // Success depends only on the status code and the presence of a "mes" string;
                    // the message text itself is not checked here.
                    status = true;
                } else {
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                // httpclient is still null if an exception happens before getNewHttpClient
                // returns, hence the null check before the shutdown.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

            // status starts false, so any exception in the try block makes the task report
            // failure.
            return status;
        }

        @Override
        protected void onPostExecute(Boolean isValid) {
            if (isValid) {
                alartmsg();
                progress_all.dismiss();
            } else {
                progress_all.dismiss();
                alartmsg_empty();
            }
            super.onPostExecute(isValid);
        }
    }

    /**
     * Sends the user email with Uri.encode appended to the request URL, with no request body, and
     * parses the "mes" field of a 200 response.
     */
    class Async_Verify_Email extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_wishlist, status_list, status_review, status_empty = false;
        int status1, count;
        String msg;
        DefaultHttpClient httpclient;
        HttpResponse response;
        HttpPost httpget;
        private ProgressDialog progress_all;
        String url = "https://www.hostapp.example/json/verify_my_mail?";

        @Override
        protected void onPreExecute() {

            progress_all = ProgressDialog.show(Host_Details_Sub_details_discover.this, null, "Verification sending ..");
            progress_all.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                Log.e("Verify URL------------->", "" + url);

                // Uri.encode escapes reserved characters such as '@' and '+', so the email is
                // carried as a single URL-safe token.
                httpget = new HttpPost(url + Uri.encode(Email));
                httpclient = getNewHttpClient();

                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    String response_str = EntityUtils.toString(response.getEntity());
                    Log.e("response-------->", "" + response_str);
                    JSONObject json = new JSONObject(response_str.substring(response_str.indexOf("{"), response_str.lastIndexOf("}") + 1));
                    msg = json.getString("mes");
                    Log.d("Json_Array_Wishlist-------->", "" + msg);

                    status = true;
                } else {
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        /**
         * On success only the progress dialog is dismissed; msg is compared with two resource
         * strings. On failure the empty-data dialog is shown after the dismiss.
         */
        @Override
        protected void onPostExecute(Boolean isValid) {
            if (isValid) {
                if (msg.equals(getResources().getString(R.string.Check_Your_Mail))) {
                } else if (msg.equals(getResources().getString(R.string.email_verified))) {
                }
                progress_all.dismiss();
            } else {
                progress_all.dismiss();
                alartmsg_empty();
            }
            super.onPostExecute(isValid);
        }
    }

    /**
     * Builds a new HTTP/1.1 client with a UTF-8 content charset, plain sockets on port 80, and the
     * platform SSL factory on port 443. It is pooled through a ThreadSafeClientConnManager. If any
     * setup step throws, a default client is returned instead. Callers own the result and shut
     * down its connection manager.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            // Platform factory: checks the certificate chain and the host name
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * Downloads the host profile and fills the four lists and profile fields in the background. It
     * then binds pagers, labels and verification badges on the UI thread.
     */
    class Async_Profile extends AsyncTask<Void, Void, Boolean> {
        boolean status = false;
        int status1, count;
        DefaultHttpClient httpclient;
        HttpResponse response;
        HttpGet httpget;
        private ProgressDialog progress_all;
        String verify, verify1, verify_phone;
        /**
         * The URL is built when the task object is constructed in onCreate, from the current Email
         * and the HOST_EMAIL extra. Later changes to those fields do not affect it.
         */
        String url = "https://www.hostapp.example/json/host_profile?email_id=" + Uri.encode(Email) + "&host_id=" + Uri.encode(Host_Email);

        @Override
        protected void onPreExecute() {

            progress_all = ProgressDialog.show(Host_Details_Sub_details_discover.this, null, getString(R.string.Loading_Profile));
            progress_all.setCancelable(false);
            // The lists are cleared on the UI thread before the background fill, so running the
            // task again does not duplicate entries.
            arraylist3.clear();
            guide_arraylist.clear();
            user_arraylist.clear();
            arraylist1.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                Log.e("profile URL------------->", "" + url);

                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();

                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    String response_str = EntityUtils.toString(response.getEntity());

                    JSONObject json = new JSONObject(response_str.substring(response_str.indexOf("{"), response_str.lastIndexOf("}") + 1));
                    Log.e("Json_Array_profile-------->", "" + json);

                    // getJSONArray throws if any of these seven keys is missing or is not an
                    // array. That aborts parsing before any flag is set, and the task reports
                    // failure.
                    JSONArray Json_Array = json.getJSONArray("Review_guide");
                    JSONArray Json_Array1 = json.getJSONArray("Review_user");
                    JSONArray jsonArray = json.getJSONArray("user_Details");

                    JSONArray Array = json.getJSONArray("rentalDetail");
                    JSONArray wishlistArray = json.getJSONArray("WishListCat");
                    JSONArray Language = json.getJSONArray("user_language");
                    JSONArray Array2 = json.getJSONArray("user_birthday");

                    // These status_* writes go to the activity's fields. status is set to true
                    // here, so if a later block throws, the task still reports success with
                    // whatever was filled in up to that point.
                    if (wishlistArray.length() > 0) {
                        for (int i = 0; i < wishlistArray.length(); i++) {
                            JSONObject json_data = wishlistArray.getJSONObject(i);
                            wishlistBean wishlistBeanData = new wishlistBean();
                            wishlistBeanData.setTilte(json_data.getString("name"));
                            wishlistBeanData.setid(json_data.getString("id"));
                            wishlistBeanData.setImage(json_data.getString("product_image"));

                            arraylist1.add(wishlistBeanData);
                        }
                        status = true;
                        // status_empty is overwritten by every block below, so at the end it
                        // reflects only whether the user-review array was empty.
                        status_empty = true;
                        status_wishlist = true;
                    } else {
                        status = true;
                        status_empty = false;
                        status_wishlist = false;
                    }

                    if (jsonArray.length() > 0) {
                        System.out.println("lenth--------------------->" + jsonArray.length());
                        // Each element overwrites the same fields, so with several user_Details
                        // entries the last one wins. getString throws if any of these keys is
                        // absent.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_data = jsonArray.getJSONObject(i);

                            verify = json_data.getString("id_verified");
                            verify1 = json_data.getString("is_verified");
                            verify_phone = json_data.getString("ph_verified");
                            str_image = json_data.getString("photo1");
                            user_location = json_data.getString("live");
                            About = json_data.getString("u_about");
                            host_name = json_data.getString("user_name");
                            user_Email = json_data.getString("u_email");
                            host_work = json_data.getString("work");
                            host_school = json_data.getString("school");

                            System.out.println("locatioj--------------------->" + json_data.getString("live"));
                            Log.d("USEEE", user_location);
                            Log.d("USEEE1", About);
                            System.out.println("host name--------------------->" + json_data.getString("user_name") + host_name);
                        }
                        System.out.println("locatioj--------------------->" + user_location);
                    }

                    //Birthday
                    if (Array2.length() > 0) {
                        // Only the first birthday entry is read.
                        JSONObject json_data = Array2.getJSONObject(0);
                        Dob = json_data.getString("birthday");
                        Log.d("uuuuuuuuuuuuuuuuuuuuuuuu", Dob);
                    }

                    //Language
                    if (Language.length() > 0) {
                        // Stores the array's raw JSON text, such as ["English","French"], which
                        // onPostExecute turns into a readable list.
                        language = Language.toString();
                        Log.d("User Language", Language.toString());
                    }

                    //listing
                    if (Array.length() > 0) {
                        for (int i = 0; i < Array.length(); i++) {
                            JSONObject json_data = Array.getJSONObject(i);
                            listBean listBeanData = new listBean();
                            listBeanData.setTilte(json_data.getString("product_title"));
                            listBeanData.setid(json_data.getString("id"));
                            listBeanData.setImage(json_data.getString("product_image"));

                            arraylist3.add(listBeanData);
                        }
                        status = true;
                        status_empty = true;
                        status_list = true;
                    } else {
                        status = true;
                        status_empty = false;
                        status_list = false;
                    }

                    //guide_arraylist
                    if (Json_Array.length() > 0) {
                        for (int i = 0; i < Json_Array.length(); i++) {
                            JSONObject json_data = Json_Array.getJSONObject(i);
                            reviewBean reviewBeanData = new reviewBean();

                            reviewBeanData.setTilte(json_data.getString("product_title"));
                            reviewBeanData.setTotal(json_data.getString("star_review_total"));
                            reviewBeanData.setImage(json_data.getString("user_image"));
                            reviewBeanData.setComment(json_data.getString("review_comment"));

                            guide_arraylist.add(reviewBeanData);
                        }
                        status = true;
                        status_empty = true;
                        status_review = true;
                    } else {
                        status = true;
                        status_empty = false;
                        status_review = false;
                    }

                    //user_arraylist
                    System.out.println("-------------wishliat array ss-------------->" + Json_Array1);

                    // User reviews feed user_arraylist and status_review1, which the button22
                    // branch of onCheckedChanged relies on.
                    if (Json_Array1.length() > 0) {
                        for (int i = 0; i < Json_Array1.length(); i++) {
                            JSONObject json_data = Json_Array1.getJSONObject(i);
                            reviewBean reviewBeanData = new reviewBean();

                            reviewBeanData.setTilte(json_data.getString("product_title"));
                            reviewBeanData.setTotal(json_data.getString("star_review_total"));
                            reviewBeanData.setImage(json_data.getString("user_image"));
                            reviewBeanData.setComment(json_data.getString("review_comment"));

                            user_arraylist.add(reviewBeanData);
                            System.out.println("user" + user_arraylist);
                        }
                        status = true;
                        status_empty = true;
                        status_review1 = true;
                    } else {
                        status = true;
                        status_empty = false;
                        status_review1 = false;
                    }

                } else {
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean isValid) {
            if (isValid) {
                String co;

                // Spaces in the stored file name are replaced with %20 to form a valid URL. The
                // placeholder is shown until the image loads, and an empty name leaves the
                // layout's image in place.
                if (str_image != null && !str_image.isEmpty()) {
                    Picasso.with(Host_Details_Sub_details_discover.this).load("https://www.hostapp.example/images/users/" + str_image.replace(" ", "%20"))
                            .placeholder(R.drawable.profile_no_image)
                            .into(Iv_ProfileImage);
                }

                // Each section is made visible only when its array had entries; otherwise it stays
                // hidden as init left it.
                if (status_list) {
                    adapter = new Profile_viewPager_Adapter(Host_Details_Sub_details_discover.this, arraylist3, Name, p_City_Name);
                    viewPager.setAdapter(adapter);
                    pageindicator.setViewPager(viewPager);
                    R_list.setVisibility(View.VISIBLE);
                }
                if (status_wishlist) {
                    System.out.println("in wishlist");
                    adapter1 = new Profile_ViewPager_Adapter_Wishlist(Host_Details_Sub_details_discover.this, arraylist1, Name);
                    viewPager1.setAdapter(adapter1);
                    pageindicator1.setViewPager(viewPager1);
                    R_wishlist.setVisibility(View.VISIBLE);
                }
                if (status_review) {
                    adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, guide_arraylist, Name);
                    viewPager2.setAdapter(adapter2);
                    pageindicator2.setViewPager(viewPager2);
                    R_review.setVisibility(View.VISIBLE);
                }
                // For user reviews this shows the section and pager but sets no adapter; the
                // adapter over user_arraylist is created only when button22 is selected. If guide
                // reviews were empty, the pager stays visible and empty until then.
                if (status_review1) {
                    R_review.setVisibility(View.VISIBLE);
                    viewPager2.setVisibility(View.VISIBLE);
                }
                // Strips brackets, turns quotes into spaces, and trims. For example,
                // ["English","French"] becomes "English","French", then English , French with
                // spaces around it, and finally English , French.
                co = language.replace("[", "");
                co = co.replace("]", "");
                co = co.replace("\"", " ");
                co = co.trim();

                // verify, verify_phone, About, host_work and host_school are only assigned in the
                // user_Details loop, so they stay null when that array is empty.
                if ("Yes".equals(verify)) {
                    Rl_email.setVisibility(View.VISIBLE);
                } else {
                    Rl_email.setVisibility(View.GONE);
                }
                if ("Yes".equals(verify_phone)) {
                    Rl_phone.setVisibility(View.VISIBLE);
                } else {
                    Rl_phone.setVisibility(View.GONE);
                }
                // The badge count comes from verify and verify_phone: No/No gives the
                // no-verifications text, one Yes gives 1, and Yes/Yes gives 2. Any other pair,
                // such as null when user_Details was empty, leaves the count text unchanged.
                if ("No".equals(verify) && "No".equals(verify_phone)) {
                    tv_verification_count.setText(p_host_name + " " + getString(R.string.has_no_verifications));
                } else if ("Yes".equals(verify) && "No".equals(verify_phone)) {
                    tv_verification_count.setText(p_host_name + " " + 1 + " " + getString(R.string.verification));
                } else if ("No".equals(verify) && "Yes".equals(verify_phone)) {
                    tv_verification_count.setText(p_host_name + " " + 1 + " " + getString(R.string.verification));
                } else if ("Yes".equals(verify) && "Yes".equals(verify_phone)) {
                    tv_verification_count.setText(p_host_name + " " + 2 + " " + getString(R.string.verification));
                }

                // An empty cleaned language string, whether from the default "" or an empty
                // result, shows the None_Selected text.
                if (co.equals("")) {
                    host_language.setText(getResources().getString(R.string.None_Selected));
                } else
                    host_language.setText(co);

                // Missing or empty profile text is replaced with a fallback sentence that uses the
                // host name from the extras.
                if (About == null || About.equals("")) {
                    new_abt.setText(getResources().getString(R.string.no_info_about) + " " + p_host_name);
                } else
                    new_abt.setText(About);

                if (host_work == null || host_work.equals("")) {
                    txt_work.setText(getResources().getString(R.string.Not_Specified));
                } else
                    txt_work.setText(host_work);

                if (host_school == null || host_school.equals("")) {
                    txt_school.setText(getResources().getString(R.string.Not_Specified));
                } else
                    txt_school.setText(host_school);

                // The progress dialog is dismissed on both paths because it was created
                // non-cancelable.
                progress_all.dismiss();
            } else {
                progress_all.dismiss();
                // The empty-data dialog covers a non-200 status and any exception thrown before
                // status was set to true.
                alartmsg_empty();
            }
            super.onPostExecute(isValid);
        }
    }

}

/*
 * Shows a scrolling list of rental listings for one city, taken from the launching intent. It
 * loads them page by page from a JSON endpoint, keeps a Base64 copy of each response in a file so
 * the same pages can be shown offline, and sends the user on to map, filter and listing detail
 * screens. The first page comes from Async_Discover_Detail, which fills the static arraylist and
 * sets a new adapter. Reaching the list end runs Async_Discover_Detail_Load_More with the page
 * counter i, or Async_Discover_Detail_Load_More_db when offline; flag_loading keeps these runs
 * from overlapping. Date pickers and the static Async_filter_reload.Reload entry point write the
 * static filter strings and run Async_Filter, which re-requests page one with those values. A
 * location fix can offer a local currency in a bottom bar, and shaking the phone can open a
 * feedback mail dialog.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.felipecsl.quickreturn.library.widget.QuickReturnTargetView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.melberel.adapter.Discover_Detail_Adapter;
import com.melberel.iconstant.ShakeDetector;

import com.melberel.map.GPSTracker;
import com.beltelin.Amenities_Bean;
import com.beltelin.Discover_Detail_Bean;
import com.beltelin.Listing_Array_Bean;
import com.beltelin.Property_Type_Bean;
import com.beltelin.Room_Type_bean;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many views and data holders are static so that the static nested types Async_filter_reload and
 * Async_Filter, which have no activity instance, can reach them; onCreate and init must have
 * filled these statics before either of those types is used. Because arraylist and the filter
 * strings are static, they outlive one instance of this screen and carry into the next, which is
 * why onCreate and the navigation paths reset or clear them.
 */
@SuppressLint("SimpleDateFormat")
public class Discover_Details extends AppCompatActivity implements OnClickListener, OnItemClickListener, OnItemLongClickListener, ObservableScrollViewCallbacks {

    /*Action Bar*/
    ActionBar actionBar;
    /**
     * Set to white in Actionbar_Menu and used as the support action bar background.
     */
    ColorDrawable colorDrawable = new ColorDrawable();
    boolean status = true;
    /**
     * Opened on the "Renters" preferences file in onCreate, and reopened by the broadcast receiver
     * and the currency OK button before they read or write keys.
     */
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Static so that Async_filter_reload.Reload and Async_Filter can reach the header labels
     * without an instance.
     */
    private static TextView Tv_Filter_actionBar, Tv_Title_actionBar, Tv_No_Property;
    private RelativeLayout Rl_ActionBar, Rl_No_Property;
	/*Action Bar*/

    /*---------------------Declarations---------------------*/
    private ImageView imageButton_Map, Iv_Refresh;
    /**
     * Back control on the Rl_ActionBar bar, which init hides at start; a tap resets the filters
     * and finishes the screen.
     */
    private ImageView imageButton_Map_Action, Tv_Actionbar_Back;

    /*Header*/
    private static TextView Tv_date_arrive_listv, Tv_date_depart_listv;
    /**
     * Rl_No_Internet is the panel shown when there is no network and no cached first page;
     * Rl_MoreFilter is the header row that opens the filter screen after Async_Listing1 has
     * fetched the options.
     */
    private RelativeLayout Rl_Date_Arrive_listv, Rl_Date_Depart_listv, Rl_MoreFilter, Rl_No_Internet;
    private static TextView Tv_Guest;
    /*Header*/
    /*---------------------Declarations---------------------*/

    /*---------------------Data Holders---------------------*/
    public static Discover_Details discover_Details_;
    /**
     * Static context for the static alert helpers and for Async_Filter, which have no activity
     * reference of their own.
     */
    static Context context;
    /**
     * The one list that backs every adapter set here; first-page loads replace its contents,
     * load-more pages append to it, and item clicks index into it after removing the header
     * offset.
     */
    static ArrayList<Discover_Detail_Bean> arraylist = new ArrayList<Discover_Detail_Bean>();
    /**
     * Shared by Async_Discover_Detail, Async_Discover_Detail_Db and Async_Filter, each of which
     * shows it in onPreExecute and dismisses it in onPostExecute.
     */
    private static ProgressDialog progress = null;
    /**
     * A new adapter is built whenever a first page or a filtered page arrives with rows; load-more
     * only calls notifyDataSetChanged on it.
     */
    static Discover_Detail_Adapter adapter;
    /**
     * Set to true once a departure date is picked online and the filtered search starts; an item
     * click then writes the picked dates to preferences instead of blank strings.
     */
    boolean search;
    /**
     * Price bounds sent as f_p_min and f_p_max and also applied on the client by Async_Filter: a
     * rental priced "1,250" becomes 1250.0 and is kept only when min <= 1250.0 <= max. reset and
     * reset1 put back smaller maximums than this initial one.
     */
    static String str_guest = "", str_price_min = "0.0", str_price_max = "10000000000.0";
    /**
     * str_date_arrive and str_date_depart hold year/month/day with slashes and go to the server
     * and to the detail screen; the *listv strings are written only by date_sel_listv, as unpadded
     * year-month-day.
     */
    static String str_date_arrivelistv = "", str_date_departlistv = "", str_date_arrive = "";
    /**
     * The *1 variants hold the same picked days as year-month-day with dashes and are saved under
     * the "SDate" and "EDate" preference keys on an item click.
     */
    static String str_date_arrive1 = "", str_date_depart1 = "", str_date_depart = "";
    /**
     * City id from the "Key_Id" extra with all whitespace removed; it is placed into every listing
     * URL and passed on to the map, filter and detail screens.
     */
    static String City_Id = "";
    static String City_Name = "";
    /**
     * Currency code read from the "currency_valuw" key; blank values are replaced by "USD" in
     * onCreate and in the broadcast receiver, and the value goes into each listing URL as code.
     */
    static String shared_currencylist_value = "";
    /**
     * Read from the "UserEmail" key; only the first-page request sends it, as email_id.
     */
    String Email;

    /**
     * hometype, roomtype and amenities are filter values set by Reload and cleared by reset and
     * reset1; they are posted with the filter and load-more requests, amenities with its
     * whitespace removed.
     */
    static String hometype = "";
    static String roomtype = "";
    static String amenities = "";

    /**
     * siteMin and siteMax take the minprice and maxprice fields of a first-page response when
     * present and are forwarded to the filter screen by Async_Listing1; they keep the last values
     * seen because they are static.
     */
    static String siteMin = "";
    static String siteMax = "";
	/*---------------------Data Holders---------------------*/

    ProgressBar bar_footer;
    /**
     * Kept so the two date pickers can restore saved Caldroid dialog state when they are opened
     * later.
     */
    Bundle savedInstanceState;
    /**
     * Guest count used by onClick; it starts at 1 and the minus case never takes it below 1.
     */
    int count_guest = 1;
    /**
     * Held so onDestroy can cancel the first-page task after aborting its request.
     */
    Async_Discover_Detail async_Discover_Details;
    Async_Discover_Detail_Load_More async_Discover_Detail_Load_More;
    /*Date Picker*/
    CaldroidFragment dialogCaldroidFragment_end;
    private CaldroidFragment dialogCaldroidFragment_start;
    /**
     * Request code that onActivityResult checks before reading a "dateSelected" extra.
     */
    static final int CALENDAR_VIEW_ID = 1;
    /*Date Picker*/
    /* Network Type Declaration */
    HttpResponse response;
    HttpClient httpclient;
    HttpGet httpget;
    /**
     * Static client and POST used by Async_Filter and also by Async_Discover_Detail_Load_More;
     * onDestroy aborts whichever request was made last.
     */
    static HttpClient httpclient_Filter;
    static HttpPost httppost_Filter;
    HttpClient httpclient_load_more;
    HttpGet httpget_load_more;
    HttpResponse response_load_more;
    /* Network Type Declaration */

    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    private SensorManager mSensorManager;

    /*Resumeable Filter*/
    private ProgressDialog progress_all;
    /**
     * Static so the static Reload method can store the task it starts.
     */
    static Async_Filter async_Filter;
    /*Resumeable Filter*/

    int httprequest_type;

    /**
     * Load-more guard: set to true when a load-more task starts and freed by a page with rows, by
     * a failed request, by a missing cache, or when Async_Discover_Detail or
     * Async_Discover_Detail_Db starts; the scroll listener starts a task only while it is false.
     */
    boolean flag_loading;
    /**
     * Equals "location_value" once the user has answered the currency bar, stored under
     * "loc_value"; it silences the GPS enable and disable toasts.
     */
    String shared_location_value = "";
    /**
     * Arrival day as year/month/day with slashes; End_Date_Picker refuses to open while it is
     * empty and takes its minimum date from it.
     */
    String p_select_start = "";

    GPSTracker gps;
    LocationManager locManager;
    /*--------------------Filter Type--------------------*/
    HashMap<String, String> proMap;
    HashMap<String, String> proMap1;
    HashMap<String, String> roomMap;
    HashMap<String, String> roomMap1;
    ArrayList<Amenities_Bean> amtarraylist = new ArrayList<Amenities_Bean>();
    /**
     * arraylist3 gets the accommodates values, arraylist10 the room type names and arraylist11 the
     * home type names from Async_Listing1; all eight lists are cleared in its onPreExecute so
     * repeated taps do not add duplicates.
     */
    private ArrayList<String> arraylist2 = new ArrayList<String>();
    private ArrayList<String> arraylist1 = new ArrayList<String>();
    private ArrayList<String> arraylist3 = new ArrayList<String>();
    private ArrayList<String> arraylist4 = new ArrayList<String>();
    private ArrayList<String> arraylist5 = new ArrayList<String>();
    private ArrayList<String> arraylist6 = new ArrayList<String>();
    private ArrayList<String> arraylist11 = new ArrayList<String>();
    private ArrayList<String> arraylist10 = new ArrayList<String>();


    /**
     * Bottom bar that offers the currency found by getAddress, with OK and cancel controls.
     */
    private static TextView Tv_currency_bottom, Tv_currency_bottom_ok, Tv_currency_bottom_cancel;
    private RelativeLayout Rl_currency_bottom;


    /**
     * Str_Type starts as "data" and becomes "Broad_Cast" when the service broadcast arrives; from
     * then on every back path also starts Fregment_Homepage and finishes its static instance
     * before this screen closes.
     */
    String Currency_Code = "";
    String Currency_Symbol = "";
    String Str_Type = "data";
    /*--------------------Filter Type--------------------*/
    String currency_code = "";


    /*Shake Feedback*/
    int feed_back = 1;
    /*Shake Feedback*/
    private Toolbar toolbar;
    /**
     * formatter writes year/month/day with slashes for the server strings; formatter1 writes
     * year-month-day with dashes for the saved preference dates.
     */
    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
    final SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
    String formattedStartDate = null;
    String formattedEndDate = null;
    private float mActionBarHeight;
    /**
     * Receiver registered in onCreate and unregistered in onDestroy; it only refreshes preference
     * values and the Str_Type mode and does not reload the list.
     */
    BroadcastReceiver updateUIReciver;
    private QuickReturnTargetView topTargetView;
    /**
     * Static so Async_Filter can set a new adapter on it.
     */
    static ObservableListView Listview;
    /**
     * Parentview is the header row with the dates and more-filter control, and footerView holds
     * bar_footer.
     */
    View Parentview, footerView;
    /**
     * Page number the next load-more asks for: page 1 comes from the first-page load, so the
     * counter starts at 2, goes up by one after each page with rows, and is set back to 2 by every
     * first-page or filtered reload.
     */
    int i = 2;
    /**
     * True until getAddress fills the currency bar or the user answers it, so only the first fix
     * that resolves triggers a prompt.
     */
    boolean flag_location = true;

    /*Current location: fills the currency bar from the resolved address*/
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // A fix is geocoded only while flag_location is true; getAddress clears the flag once
            // the bar is shown, so later fixes are logged and ignored, while a geocoder
            // IOException leaves it true and the next fix tries again.
            if (flag_location) {
                Log.e("flag_location-if--->", "" + flag_location);
                if (location != null) {
                    double lat = location.getLatitude();
                    double lng = location.getLongitude();
                    String latLongString = "Lat:" + lat + "\nLong:" + lng;
                    Log.e("current_latLongString------>", "" + latLongString);
                    getAddress(lat, lng);
                }
            } else {
                Log.e("flag_location-else--->", "" + flag_location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Once the currency bar has been answered, turning GPS on or off no longer shows a
            // toast.
            if (!shared_location_value.equals("location_value")) {
                Toast.makeText(Discover_Details.this, getResources().getString(R.string.Enable_GPs), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (!shared_location_value.equals("location_value")) {
                Toast.makeText(Discover_Details.this, getResources().getString(R.string.GPS_enabled), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Builds an HTTP 1.1 client with UTF-8 content charset, plain sockets on port 80 and the
     * default SSL factory on port 443, over a thread-safe connection manager; if any step throws,
     * a default client is returned instead. Each task builds a new one and shuts down its
     * connection manager in its finally block.
     */
    public static DefaultHttpClient getNewHttpClient() {

        try {

            /* Instance Declaration */
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();/* Instance Declaration */

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);

        } catch (Exception e) {

            return new DefaultHttpClient();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_details);
        // Kept for Start_Date_Picker and End_Date_Picker, which restore Caldroid state from it
        // when they are opened.
        this.savedInstanceState = savedInstanceState;
        // These statics must point at this instance before any task or static helper runs, since
        // Async_Filter and the alert helpers reach the activity only through them.
        discover_Details_ = this;
        context = this;

        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // "currency_valuw" and "lang_valuw" are the exact keys this screen reads and writes; a
        // blank currency is replaced just below.
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        shared_location_value = preferences.getString("loc_value", "");
        // The stored value replaces the field's initial 1 and defaults to 0, so the shake dialog
        // opens only when 1 has been stored.
        feed_back = preferences.getInt("feed_back_value", 0);
        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        /*Shake-Fealing Reference Declaration*/
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        Log.e("Email----->", "" + Email);
        /*Shake-Fealing Reference Declaration*/
        /*Get_Currency*/
        if (shared_currencylist_value.trim().length() > 0) {
        } else {
            shared_currencylist_value = "USD";
        }
		/* Fetching Values */
        Bundle extras_ = getIntent().getExtras();
        // Without extras, City_Id and City_Name keep the static values left by an earlier
        // instance.
        if (extras_ != null) {
            City_Id = extras_.getString("Key_Id");/*Id*/
            City_Name = extras_.getString("Key_City_Name");
            // Strips every whitespace character, so an id given as " 12 " is used as "12".
            City_Id = City_Id.replaceAll("\\s+", "");
            Log.e("City_Id--->", "" + City_Id);
            Log.e("City_Name--->", "" + City_Name);
            Log.e("shared_location_value--->", "" + shared_location_value);
            Log.e("shared_currency-detail_service-------->", "" + shared_currencylist_value);
        }
		/* Fetching Values */

        IntentFilter filter = new IntentFilter();
        // Broadcasts with this action go to updateUIReciver, which rereads the currency and
        // feedback preferences and switches Str_Type to "Broad_Cast".
        filter.addAction("com.casperon.airbnbv2.app.service");
        updateUIReciver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                editor = preferences.edit();
                preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                editor = preferences.edit();
                shared_currencylist_value = preferences.getString("currency_valuw", "");
                feed_back = preferences.getInt("feed_back_value", 0);
                // Changes every back path to reopen Fregment_Homepage before finishing.
                Str_Type = "Broad_Cast";
                Log.e("shared_currency-detail_service-------->", "" + shared_currencylist_value);
                Log.e("Str_Type-detail_service------->", "" + Str_Type);
                if (shared_currencylist_value.trim().length() > 0) {
                } else {
                    shared_currencylist_value = "USD";
                }
            }
        };
        registerReceiver(updateUIReciver, filter);
        // The action bar is built first, then init binds the views, and only then can the loading
        // code below use Rl_No_Internet, Parentview and Listview.
        Actionbar_Menu();
        /* Setting Layouts */
        init();

        /* Updating Values */
		/* If Internet Available */
        if (isConnectingToInternet()) {

            if (shared_location_value.equals("location_value")) {
            } else {
            }
        }

        // Both online branches request page 1; the non-empty branch first clears the list left by
        // an earlier instance and refreshes the adapter, and the task's onPreExecute clears it
        // again anyway.
        if (isConnectingToInternet()) {
            if (arraylist.isEmpty()) {
                Rl_No_Internet.removeAllViews();
                Parentview.setVisibility(View.VISIBLE);
                Listview.setVisibility(View.VISIBLE);
                async_Discover_Details = new Async_Discover_Detail(1);
                async_Discover_Details.execute();
            } else {
                Rl_No_Internet.removeAllViews();
                Parentview.setVisibility(View.VISIBLE);
                Listview.setVisibility(View.VISIBLE);
                arraylist.clear();
                adapter.notifyDataSetChanged();
                async_Discover_Details = new Async_Discover_Detail(1);
                async_Discover_Details.execute();
            }
        } else {
            /* No Internet */
            Rl_No_Internet.setVisibility(View.GONE);
            /* No Internet */
            /*DB Opertions*/
            new Async_Discover_Detail_Db().execute();
            /*DB Opertions*/
        }


		/* Updating Values */

		/*----------------------------OnClick Listeners----------------------------*/
		/* Refresh */
        Iv_Refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
                // Online, a tap shows the list again and reloads page 1; offline, only the panel
                // is shown.
                if (isConnectingToInternet()) {
                    Listview.setVisibility(View.VISIBLE);
                    Parentview.setVisibility(View.VISIBLE);
                    Rl_No_Internet.removeAllViews();
                    async_Discover_Details = new Async_Discover_Detail(1);
                    async_Discover_Details.execute();
                } else {
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            }
        });
		/* Refresh */

		/* Map Action*/
        Rl_MoreFilter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetches the filter options first; Async_Listing1 opens the filter screen only
                // after they arrive.
                if (isConnectingToInternet()) {
                    reset();
                    new Async_Listing1().execute();
                } else {
                    Toast.makeText(Discover_Details.this, getString(R.string.currently_offline),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        imageButton_Map_Action.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Opens the map only when the list has rows; the filter values are reset before
                // leaving, and offline a non-cancellable alert is shown.
                if (isConnectingToInternet()) {
                    if (!arraylist.isEmpty()) {
                        reset();
                        Intent in = new Intent(Discover_Details.this, Discover_Map.class);
                        in.putExtra("MAP_City_Id", City_Id);
                        in.putExtra("MAP_City_Name", City_Name);
                        startActivity(in);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }

                } else {
                    alartmsg();
                }
            }
        });
		/* Map Action*/

		/* OnClick*/
        Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The list has one header view from init, so a tap at position 3 is row 2 of
                // arraylist; the check below requires the index to be zero or more.
                final int realPos = position - Listview.getHeaderViewsCount();
                adapter.getItem(realPos);
                if (arraylist != null && !arraylist.isEmpty() && (realPos) >= 0) {

                    // After a date search the picked dashed dates are saved for the detail screen;
                    // otherwise both keys are blanked so older dates are not carried over.
                    if (search == true) {
                        System.out.println("true");
                        editor = preferences.edit();
                        editor.putString("SDate", str_date_arrive1);
                        editor.putString("EDate", str_date_depart1);

                        editor.commit();

                    } else {
                        System.out.println("false");
                        editor = preferences.edit();
                        editor.putString("SDate", "");
                        editor.putString("EDate", "");

                        editor.commit();
                    }
                    Log.e("activity_calling------>", "" + str_date_arrive + " " + str_date_depart);
                    Log.e("value------>", "activity_calling");
                    String reltalId = arraylist.get(realPos).getReltalId();
                    Log.e("wishlist_id----->", "" + arraylist.get(realPos).getWishlist_id());
                    // reset leaves str_date_arrive and str_date_depart alone, so they still go out
                    // as Start_date and End_date; reset1 clears them only after the intent has
                    // been built and started.
                    reset();
                    Intent in = new Intent(Discover_Details.this, Discover_Sub_Details.class);
                    in.putExtra("Key_Id_Dis", reltalId);
                    in.putExtra("Key_City_Id", City_Id);
                    in.putExtra("Key_City_Name_Dis", City_Name);
                    in.putExtra("Start_date", str_date_arrive);
                    in.putExtra("End_date", str_date_depart);

                    in.putExtra("Key_Calling_Type", "Detail_Page");
                    startActivity(in);

                    // The screen finishes after starting the detail screen, so it is not kept
                    // under it.
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    reset1();

                }

            }
        });
		/* OnClick*/

		/* Scroll Listener */
        Listview.setOnScrollListener(new OnScrollListener() {

            int mLastFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem,
                                 int visibleItemCount,
                                 int totalItemCount) {

                System.out.println(firstVisibleItem + " " + visibleItemCount + " " + totalItemCount);

                // Fires when the last item, including the footer, is visible: first 8 plus visible
                // 5 equals total 13. It can fire on every scroll event at the bottom, so
                // flag_loading is what keeps a second task from starting.
                if (((firstVisibleItem + visibleItemCount) == totalItemCount)
                        && (totalItemCount != 0) && !flag_loading) {

                    // Online asks the server for page i; offline reads the cached copy of page i,
                    // hides the footer at once and shows an offline toast.
                    if (isConnectingToInternet()) {

                        flag_loading = true;
                        Log.e("test--->", "test");
                        Log.e("initial_i--->", "" + i);
                        async_Discover_Detail_Load_More = new Async_Discover_Detail_Load_More(i);
                        async_Discover_Detail_Load_More.execute();
                    } else {
                        flag_loading = true;
                        new Async_Discover_Detail_Load_More_db(i).execute();
                        bar_footer.setVisibility(View.GONE);
                        Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });
		/* Scroll Listener */

		/* Back-CLick */
        Tv_Actionbar_Back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Filters are reset before finishing so a later visit starts without them.
                reset();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
		/* Back-CLick */

		/* Filter */
        Tv_Filter_actionBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Opens the filter screen with only the city id and name, unlike the more-filter
                // row, which sends the fetched option lists as well.
                reset();
                Intent intent = new Intent(Discover_Details.this, Discover_filter.class);
                intent.putExtra("Key_Id_1", City_Id);
                intent.putExtra("Key_City_Name_1", City_Name);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            }
        });
		/* Filter */

		/* Pick Date */
        Rl_Date_Arrive_listv.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Both pickers receive the bundle kept from onCreate so they can restore dialog
                // state saved by onSaveInstanceState.
                Start_Date_Picker(savedInstanceState);
            }
        });

        Rl_Date_Depart_listv.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                End_Date_Picker(savedInstanceState);
            }
        });
		/* Pick Date */

		/*Bottom-Text*/

        Tv_currency_bottom_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismissing the bar ignores later fixes and stores the "location_value" marker,
                // which also silences GPS toasts on later visits.
                flag_location = false;

                Animation slideDown1 = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);

                Rl_currency_bottom.setAnimation(slideDown1);
                Rl_currency_bottom.setVisibility(View.GONE);
                editor.putString("loc_value", "location_value");
                editor.commit();
            }

        });

        Tv_currency_bottom_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Stores the currency code found by getAddress as the user's currency, marks the
                // bar as answered and reloads page 1 so prices come back in that currency; offline
                // nothing is saved.
                if (isConnectingToInternet()) {
                    flag_location = false;
                    /*Shared_Values*/
                    preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                    editor = preferences.edit();
                    editor.putString("currency_valuw", currency_code);

                    editor.putString("loc_value", "location_value");
                    editor.commit();
                    /*Shared_Values*/

                    shared_currencylist_value = preferences.getString("currency_valuw", "");

                    Log.e("shared_currencylist_value------>", "" + shared_currencylist_value);


                    Animation slideDown1 = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);

                    Rl_currency_bottom.setAnimation(slideDown1);
                    Rl_currency_bottom.setVisibility(View.GONE);

                    async_Discover_Details = new Async_Discover_Detail(1);
                    async_Discover_Details.execute();
                } else {
                    Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                }
            }

        });
         /*Bottom-Text*/
		/*---------------------------OnClick Listeners---------------------------*/

		/*Shake-Fealing*/
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {
                // The dialog opens only when the stored feedback setting is 1.
                if (feed_back == 1) {


                    custom_dialog_feed_back();
                }
            }
        });
		/*Shake-Fealing*/
    }

    /*---------------------Methods---------------------*/

    /*Shake-Fealing*/
    @Override
    public void onResume() {
        super.onResume();
        // Shake detection runs only while the screen is in the foreground, since onPause
        // unregisters the same listener.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }


    @Override
    public void onPause() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }
    /*Shake-Fealing*/

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate is removed first. Then any request still held is
        // aborted and its connection manager shut down; httpget may belong to
        // Async_Discover_Detail or Async_Listing1, and httppost_Filter to Async_Filter or the
        // online load-more task.
        unregisterReceiver(updateUIReciver);
        /*Abort running requests*/
        if (httpget != null) {
            httpget.abort();
            httpclient.getConnectionManager().shutdown();
            if (async_Discover_Details != null) {
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so this
                // task does not touch the dialog or list after the screen is gone.
                async_Discover_Details.cancel(true);
            }
        }
        if (httppost_Filter != null) {
            httppost_Filter.abort();
            httpclient_Filter.getConnectionManager().shutdown();
        }
        if (httpget_load_more != null) {
            httpget_load_more.abort();
            httpclient_load_more.getConnectionManager().shutdown();
            async_Discover_Detail_Load_More.cancel(true);
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        return false;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, that is 5 px.
     */
    public static int dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (valueInDp * metrics.density + 0.5f);
    }

    /*-------------------------Initial Layouts-------------------------*/
    @SuppressLint("InflateParams")
    private void init() {
        /*Listview*/
        Listview = (ObservableListView) findViewById(R.id.recyclerView);
		/*--------------------Header--------------------*/
        Parentview = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header1, null);
        // The header takes list position 0, which is why the item click handler subtracts
        // getHeaderViewsCount before indexing arraylist.
        Listview.addHeaderView(Parentview);
		/*--------------------Header--------------------*/

		/*Footer_View*/
        /*Footer_Declaration*/
        footerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_loading_footer, null);
        // The footer's progress bar is what the load-more tasks show and hide; because the footer
        // counts in totalItemCount, the end-of-list check includes it.
        bar_footer = (ProgressBar) footerView.findViewById(R.id.loading_image_activetab_progress_footer);
        /*Footer_Declaration*/
        Listview.addFooterView(footerView);
		/*Footer_View*/

		/*Bottom-Text*/
        Rl_currency_bottom = (RelativeLayout) findViewById(R.id.relative_custom_action_bar_filter_currency_bottom);
        Tv_currency_bottom = (TextView) findViewById(R.id.textView1_discover_details_map_heading_value);
        Tv_currency_bottom_ok = (TextView) findViewById(R.id.textView1_discover_detail_map_botton_ok);
        Tv_currency_bottom_cancel = (TextView) findViewById(R.id.textView1_discover_detail_map_botton_cancel);
		/*Bottom-Text*/

		/*--------------------Action-Bar--------------------*/
        Rl_ActionBar = (RelativeLayout) findViewById(R.id.relative_custom_action_bar_filter);
        Tv_Title_actionBar = (TextView) findViewById(R.id.textView__custom_action_bark_filter);
        Tv_Filter_actionBar = (TextView) findViewById(R.id.textView__custom_action_bar_morefilter_filter);
        Tv_Actionbar_Back = (ImageView) findViewById(R.id.imageButton__custom_action_bar_back_filter);
        imageButton_Map_Action = (ImageView) findViewById(R.id.imageButton__custom_action_bar_location_filter);
		/*--------------------Action-Bar--------------------*/

		/*-------------------------Connection-------------------------*/
        Rl_No_Internet = (RelativeLayout) findViewById(R.id.relativelayout_discover_detail_nointernet);
        Iv_Refresh = (ImageView) findViewById(R.id.imageView1_discover_detail_connection_refresh);
		/*-------------------------Connection-------------------------*/

		/*-------------------------No Proporty-------------------------*/
        Rl_No_Property = (RelativeLayout) findViewById(R.id.relative_layout_no_property);
        Tv_No_Property = (TextView) findViewById(R.id.textView1_inbox_no_property_sub_1);
		/*-------------------------No Proporty-------------------------*/

		/*--------------------Header--------------------*/
        Rl_Date_Arrive_listv = (RelativeLayout) Parentview.findViewById(R.id.relativedetails_discover_details_head_date_arrive);
        Rl_Date_Depart_listv = (RelativeLayout) Parentview.findViewById(R.id.relativedetails_discover_details_head_date_depart);
        Tv_date_arrive_listv = (TextView) Parentview.findViewById(R.id.textView1_discover_details_select_date_head);
        Tv_date_depart_listv = (TextView) Parentview.findViewById(R.id.textView1_discover_details_select_date_depart_head);
        Rl_MoreFilter = (RelativeLayout) Parentview.findViewById(R.id.relativedetails_discover_details_morefilter);
		/*--------------------Header--------------------*/
		/*-------------------------Initial Layouts---------------------------*/

		/*----------Gone----------*/
        Rl_currency_bottom.setVisibility(View.GONE);
        Rl_ActionBar.setVisibility(View.GONE);
		/*----------Gone----------*/

		/*----------Text Setting----------*/
        Tv_Title_actionBar.setText(City_Name);
        Rl_No_Property.setVisibility(View.GONE);
        Tv_No_Property.setText(City_Name);
		/*----------Text Setting----------*/
    }
    /*-------------------------Initial Layouts-------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1 with RESULT_OK is read, and the picked date is just logged.
        if (requestCode == CALENDAR_VIEW_ID) {
            if (resultCode == RESULT_OK) {
                String dateSelected = data.getExtras().getString("dateSelected");
                Log.d("Date-->", "" + dateSelected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Adjusts count_guest from the plus and minus controls: at 1 a minus does nothing, a plus
        // gives 2 with the plural label, and the singular label is used only when the count is 1.
        switch (v.getId()) {
            case R.id.add_more_filter:
                count_guest++;
                if (count_guest > 1) {
                    Tv_Guest.setText(String.valueOf(count_guest) + " "
                            + getString(R.string.guests));
                } else {
                    Tv_Guest.setText(String.valueOf(count_guest) + " "
                            + getString(R.string.guest1));
                }

                break;
            case R.id.minus_more_filter:
                if (count_guest != 1) {
                    count_guest--;
                    if (count_guest > 1) {
                        Tv_Guest.setText(String.valueOf(count_guest) + " "
                                + getString(R.string.guests));
                    } else {
                        Tv_Guest.setText(String.valueOf(count_guest) + " "
                                + getString(R.string.guest1));
                    }
                }
                break;

            default:
                break;
        }
    }
    /*---------------------Methods---------------------*/

    /*-------------------------Check-Internet-------------------------*/
    public Boolean isConnectingToInternet() {
        // Returns true only when an active network exists, is available and is connected; a
        // missing network or any exception gives false.
        Boolean isConnected = false;/*Return*/

        try {
			/* Declarations */
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();/*Getting Active Network*/
			/* Declarations */

            isConnected = activeNetwork != null &&
                    activeNetwork.isAvailable() &&
                    activeNetwork.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }

        return isConnected;
    }
    /*-------------------------Check-Internet-------------------------*/

    /*-------------------------No Response-------------------------*/
    private static void alartmsg_empty() {

        // Uses the static context so the static filter task can show it; the OK button only closes
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle("STAYS")
                .setMessage(context.getString(R.string.No_data))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    /*-------------------------No Response-------------------------*/

    /*-------------------------No Response-------------------------*/
    private static void alartmsg_empty_filter() {

        new AlertDialog.Builder(context)
                .setTitle("STAYS")
                .setMessage(context.getString(R.string.No_Rentals_Found))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    /*-------------------------No Response-------------------------*/

    /*-------------------------No Response-------------------------*/
    private void alartmsg() {

        // Not cancellable, so the user must press OK; used when the map is requested offline.
        new AlertDialog.Builder(this)
                .setTitle("STAYS")
                .setMessage(getString(R.string.check_internet_connection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    /*-------------------------No Response-------------------------*/

    /*-------------------------Server-Error-------------------------*/
    private static void alartmsg_no_data() {

        // Shown when a request fails, returns a status other than 200 or gives a body that cannot
        // be parsed.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.server_error1))
                .setMessage(context.getString(R.string.server_encountered))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    /*-------------------------Server-Error-------------------------*/

    private void date_sel_listv(final int dateselection) {
        Dialog dial = new Dialog(Discover_Details.this);
        dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dial.setContentView(R.layout.popup_calender);
        CalendarView myCalendar = (CalendarView) dial.findViewById(R.id.calendarView);
        myCalendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView arg0, int year, int month, int date) {
                if (dateselection == 0) {
                    str_date_arrivelistv = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(date);
                    Tv_date_arrive_listv.setText(str_date_arrivelistv);
                } else if (dateselection == 1) {
                    str_date_departlistv = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(date);
                    Tv_date_depart_listv.setText(str_date_departlistv);
                }

            }
        });
        dial.show();
    }

    /*-------------------------Default Date-------------------------*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys match those the two pickers restore from, so an open picker comes back with
        // its state after the activity is recreated.
        if (dialogCaldroidFragment_start != null) {
            dialogCaldroidFragment_start.saveStatesToKey(outState,
                    "DIALOG_CALDROID_SAVED_STATE");
        }
        if (dialogCaldroidFragment_end != null) {
            dialogCaldroidFragment_end.saveStatesToKey(outState,
                    "CALDROID_DIALOG_FRAGMENT_END");
        }
    }

    /*-------------------------Default Date-------------------------*/

    /*---------------------SavedExternalStorage---------------------*/
    /*Stores the content Base64 encoded in the app root dir*/
    private void savedToExternal(String content, String name) {
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fileOutput = null;
        try {
            File mfile = new File(getAppRootDir(), name);
            fileOutput = new FileOutputStream(mfile);
            outputStreamWriter = new OutputStreamWriter(fileOutput, "UTF-8");

            outputStreamWriter.write(Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
            outputStreamWriter.flush();
            return;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (fileOutput != null)
                    fileOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStreamWriter != null)
                    outputStreamWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isExternalStorageRemovable is false throughout, so only the mount state decides: when
     * mounted read-write the app-specific external files dir is used, and otherwise a private
     * internal dir from getDir. The directory is created if it does not exist.
     */
    public File getAppRootDir() {
        File appRootDir = null;
        File internalFile = null;
        File externalFile = null;
        boolean isExternalStorageRemovable = false;
        String state = null;
        boolean extStorageAvailable = false;
        boolean extStorageWriteable = false;

        state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            extStorageAvailable = extStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            extStorageAvailable = true;
            extStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but
            // all we need to know is we can neither read nor write
            extStorageAvailable = extStorageWriteable = false;
        }

        if (extStorageAvailable && extStorageWriteable
                && !isExternalStorageRemovable) {
            appRootDir = Discover_Details.this.getExternalFilesDir(null);
        } else {
            appRootDir = Discover_Details.this.getDir(
                    "appRootDir", Context.MODE_PRIVATE);
        }

        if (!appRootDir.exists()) {
            appRootDir.mkdir();
        }
        Log.e("DB_Root_Path------>", "" + appRootDir.getAbsolutePath());
        return appRootDir;
    }

    /*---------------------SavedExternalStorage---------------------*/

    private String loadFromExternal(String name) {
        String content = null;
        FileInputStream fis = null;
        BufferedReader bufferReader = null;
        File myFile = null;
        myFile = new File(getAppRootDir(), name);
        if (!myFile.exists()) {
            Log.e("", "file " + myFile.getAbsolutePath() + " not found");
            return null;
        }
        Log.e("DB_Path_Storage_Path------>", "" + myFile.getAbsolutePath());
        try {
            fis = new FileInputStream(myFile);
            if (fis != null) {
                bufferReader = new BufferedReader(new InputStreamReader(fis,
                        "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String str = null;
                while ((str = bufferReader.readLine()) != null) {
                    sb.append(str + "\n");
                }
                content = sb.toString();
                // Base64 Decoder
                return new String(Base64.decode(content, Base64.DEFAULT));
            }
        } catch (Throwable throwable) {

        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (bufferReader != null)
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return content;
    }

    /**
     * Opens a two-field feedback dialog and sends its contents as a mail intent through a chooser,
     * addressed to the email_id string resource; with no mail app a toast is shown, and the dialog
     * closes after either outcome.
     */
    private void custom_dialog_feed_back() {

        // custom dialog
        final Dialog dialog = new Dialog(Discover_Details.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_feed_back_send);

        final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
        final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);
        TextView cancel = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
        final TextView tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);

        // Send starts disabled; the watcher below enables it as soon as the title holds text.
        tv_send.setEnabled(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);
        Edittext_tittle.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Only the title decides: an empty title greys out and disables Send, while the
                // description may stay empty.
                if (arg0.length() == 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
                    tv_send.setEnabled(false);
                } else {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
                    tv_send.setEnabled(true);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String emailsubject = Edittext_tittle.getText().toString();
                String emailbodyct = Editext_Desc.getText().toString();

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_id)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailsubject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailbodyct);

                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.Sending_mail)));

                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(Discover_Details.this, getString(R.string.no_clients), Toast.LENGTH_SHORT).show();

                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*GetAddress*/
    @SuppressLint({"LongLogTag"})
    public void getAddress(double lat, double lng) {
        Address obj = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> listAddresses = geocoder.getFromLocation(lat, lng, 1);
            obj = listAddresses.get(0);
            Log.e("obj.getLocale();------>", "" + obj.getLocale());

            Log.e("obj.getLocality();------>", "" + obj.getLocality());
            Log.e("obj.getSubLocality();------>", "" + obj.getSubLocality());
            Log.e("obj.getCountryCode();------>", "" + obj.getCountryCode());
            Log.e("obj.getCountryName();------>", "" + obj.getCountryName());
            Log.e("obj.getAdminArea();------>", "" + obj.getAdminArea());
            Log.e("obj.getPremises();------>", "" + obj.getPremises());
            Log.e("obj.getFeatureName();------>", "" + obj.getFeatureName());
            Log.e("obj.getSubAdminArea();------>", "" + obj.getSubAdminArea());
            Log.e("obj.getMaxAddressLineIndex();------>", "" + obj.getMaxAddressLineIndex());
            Log.e("obj.getSubThoroughfare();------>", "" + obj.getSubThoroughfare());
            Log.e("obj.getThoroughfare();------>", "" + obj.getThoroughfare());
            Log.e("obj.getPostalCode();------>", "" + obj.getPostalCode());
            Log.e("obj.getPhone();------>", "" + obj.getPhone());


            // Currency.getInstance takes the currency from the locale's country, here the address
            // country code.
            currency_code = Currency.getInstance(new Locale(obj.getLocale().toString(), obj.getCountryCode())).getCurrencyCode();
            String currency_symbol = Currency.getInstance(new Locale(obj.getLocale().toString(), obj.getCountryCode())).getSymbol();

            String country_Name = obj.getCountryName();
            String state_Name = obj.getAdminArea();
            Log.e("currency_code------>", "" + currency_code);
            Log.e("currency_symbol------>", "" + currency_symbol);
            Log.e("country_Name------>", "" + country_Name);
            Log.e("state_Name------>", "" + state_Name);

            Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_in_1);

            Rl_currency_bottom.setAnimation(slideDown);
            Rl_currency_bottom.setVisibility(View.VISIBLE);
            Tv_currency_bottom.setText("" + getString(R.string.English_IN) + " " + currency_symbol + " " + country_Name + " " + state_Name + " " + currency_code + ", " + country_Name);
            // Later location fixes are ignored after this.
            flag_location = false;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
    /*GetAddress*/

    /*-------------Filter_Type---------------*/

    static class Async_filter_reload {

        public static void Reload(String str_date_arrive_fil, String str_date_depart_fil, String str_guest_fil, String fil_roomtype, String fil_hometype, String fil_amenities, String str_price_min_fil, String str_price_max_fil) {

            /*Updating Values*/
            Tv_date_depart_listv.setText(str_date_depart_fil);
            Tv_date_arrive_listv.setText(str_date_arrive_fil);
            str_date_arrive = str_date_arrive_fil;
            str_date_depart = str_date_depart_fil;
            str_guest = str_guest_fil;
            roomtype = fil_roomtype;
            hometype = fil_hometype;
            System.out.println("---hometype----------" + hometype);
            amenities = fil_amenities;
            str_price_min = str_price_min_fil;
            str_price_max = str_price_max_fil;


            async_Filter = new Async_Filter();
            async_Filter.execute();
        }

    }

    /**
     * Re-requests page 1 by POST with the current static filter values, keeps only rentals whose
     * price lies inside the static min and max, and on success replaces arraylist, sets a new
     * adapter and sets the page counter back to 2. It is static so Reload can start it, and it
     * reaches the activity only through the statics.
     */
    static class Async_Filter extends AsyncTask<Object, Void, Boolean> {
        ArrayList<Discover_Detail_Bean> rows = new ArrayList<Discover_Detail_Bean>();
        boolean status, status_empty = false;
        /**
         * Built when the task object is created, so the city, currency and language used are those
         * current at that moment.
         */
        String url = "https://www.stays.example/json/rental-list?city_Id=" + City_Id + "&code=" + shared_currencylist_value + "&page_Id=1&lang_code=" + Fregment_Homepage.str_language;

        @Override
        protected void onPreExecute() {
            Log.d("Date_Arrive_async_async", "" + str_date_arrive);
            Log.d("Date_depart_async_async", "" + str_date_depart);
            Log.d("Guest_async_async", "" + str_guest);
            Log.d("roomtype_async", "" + roomtype);
            Log.d("HomeType_async", "" + hometype);
            Log.d("amenities_async", "" + amenities.replaceAll("\\s+", ""));
            Log.d("Min_Value_async_async", "" + str_price_min);
            Log.d("Max_Value_async_async", "" + str_price_max);

            /*ProgressBar*/
            progress = ProgressDialog.show(context, null, context.getString(R.string.Loading) + " " + City_Name + " " + context.getString(R.string.details));
            ProgressBar pb = new ProgressBar(context, null,
                    android.R.attr.progressBarStyle);
            int colorToUse = context.getResources().getColor((R.color.red));
            pb.getIndeterminateDrawable().setColorFilter(colorToUse, PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(pb);
            /*ProgressBar*/
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Stored in the static field so onDestroy can abort the request and shut down this
            // client.
            httpclient_Filter = getNewHttpClient();
            try {
                Log.e("Filter---Url------>", "" + url);
                System.out.println("----------Filter Url-------------->" + url);

				/* Declarations */
                httppost_Filter = new HttpPost(url);
				/* Declarations */

				/* Instance Initialization */
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);
                // Sent as form fields in the POST body; the page number stays in the URL.
                nameValuePairs.add(new BasicNameValuePair("f_date_arrive", URLEncoder.encode(str_date_arrive, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_date_depart", URLEncoder.encode(str_date_depart, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_guest", URLEncoder.encode(str_guest, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_home_type", URLEncoder.encode(hometype, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_room_type", URLEncoder.encode(roomtype, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_p_min", URLEncoder.encode(str_price_min, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_p_max", URLEncoder.encode(str_price_max, "UTF-8")));
                // Whitespace is removed from amenities before sending, so "1, 4, 7" is sent as
                // "1,4,7".
                nameValuePairs.add(new BasicNameValuePair("f_listvalue", URLEncoder.encode(amenities.replaceAll("\\s+", ""), "UTF-8")));
                System.out.println("------nameValuePairs---------->" + nameValuePairs);
				/* Instance Initialization */

				/* URL Setting */
                httppost_Filter.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient_Filter.execute(httppost_Filter);
				/* URL Setting */

                int status_filter = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status_filter);

                // Only status 200 is parsed; any other status leaves status false and leads to the
                // server-error dialog.
                if (status_filter == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.d("data-------->", "" + data);
                    // Keeps the text from the first "{" to the last "}" so characters around the
                    // JSON are dropped: "xx{...}\n" gives "{...}". A body without braces makes
                    // substring throw StringIndexOutOfBoundsException, which is caught and leaves
                    // status false.
                    int start = data.indexOf("{");
                    int end = data.lastIndexOf("}");
                    String data1 = data.substring(start, end + 1);

					/* Putting In Bean */
                    JSONObject object = new JSONObject(data1);
                    // The value is not kept, but a response without pageId throws JSONException
                    // here and the run ends with status false.
                    object.getString("pageId");
                    JSONArray Json_Array = object.getJSONArray("rentalList");
                    System.out.println("------------filter Array------------>" + Json_Array);
                    if (Json_Array.length() > 0) {
                        rows.clear();
                        for (int i = 0; i < Json_Array.length(); i++) {
                            JSONObject data2 = Json_Array.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(data2.getString("rental_id"));
                            detail_Bean.setReltalId(data2.getString("rental_id"));
                            detail_Bean.setRental_Title(data2.getString("rental_title"));
                            detail_Bean.setRental_Image(data2.getString("rental_image"));
                            detail_Bean.setRental_Latitude(data2.getString("latitude"));
                            detail_Bean.setRental_Longitude(data2.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(data2.getString("userphoto"));
                            // Thousands separators are removed so the price can be parsed: "1,250"
                            // is stored and compared as 1250.
                            detail_Bean.setRental_Price(data2.getString("rental_price").replace(",", ""));
                            detail_Bean.setCurrency_Sym(data2.getString("user_currency"));
                            detail_Bean.setRental_Fave(data2.getString("fav"));
                            /*Price range*/
                            if (str_price_min != null && str_price_max != null
                                    && !str_price_min.equals("") && !str_price_max.equals("")) {
                                double price = Double.parseDouble(data2.getString("rental_price").replace(",", ""));
                                if (price >= Double.parseDouble(str_price_min)
                                        && price <= Double.parseDouble(str_price_max)) {
                                    rows.add(detail_Bean);
                                }
                            } else {
                                rows.add(detail_Bean);
                            }
                        }
                        status = true;
                        status_empty = true;
                    }
					/*NO data*/
                    else {
                        rows.clear();
                        status = true;
                        status_empty = false;
                    }
					/*NO data*/
					/* Putting In Bean */

                } else {
                    status = false;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on every caught failure, releasing this client's
                // connections.
                httpclient_Filter.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Success replaces the list with the kept rows and sets the activity's page counter
            // back to 2, so later load-more calls go on from page 2 with the same filter fields.
            if (result) {
                arraylist.clear();
                arraylist.addAll(rows);
                discover_Details_.i = 2;
                if (status_empty) {
                    System.out.println(arraylist.size());
                    adapter = new Discover_Detail_Adapter(context, arraylist, context.getString(R.string.Internet_Available));
                    Listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    progress.dismiss();
                } else {
                    // An empty server list clears arraylist, so the adapter is refreshed when one
                    // exists, the header dates are blanked and the no-rentals alert is shown.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    progress.dismiss();
                    Tv_date_arrive_listv.setText("");
                    Tv_date_depart_listv.setText("");
                    alartmsg_empty_filter();
                }
            } else {
                // A failed request or parse dismisses the progress dialog and shows the
                // server-error dialog.
                progress.dismiss();
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    int dateselection_arrive = 0;
    int dateselection_depart = 1;

    /*-------------------------Default Date Depart-------------------------*/
    private void End_Date_Picker(Bundle savedInstanceState) {
        if (!p_select_start.equals("")) {
            dialogCaldroidFragment_end = new CaldroidFragment();
            dialogCaldroidFragment_end.setCaldroidListener(listener_end);
            if (savedInstanceState != null) {
                dialogCaldroidFragment_end.restoreDialogStatesFromKey(
                        getSupportFragmentManager(), savedInstanceState,
                        "CALDROID_DIALOG_FRAGMENT_END", "CALDROID_DIALOG_FRAGMENT_END");

                Bundle argsss = dialogCaldroidFragment_end.getArguments();
                if (argsss == null) {
                    argsss = new Bundle();
                    dialogCaldroidFragment_end.setArguments(argsss);
                }
            } else {
                Bundle args = new Bundle();
                dialogCaldroidFragment_end.setArguments(args);
            }
            Log.d("date_start1--------->", "" + date_start1);
            try {
                Calendar calendar = Calendar.getInstance();
                // p_select_start was written with the same pattern by the arrival listener, so
                // this parse matches it.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Date convertedDate = sdf.parse(p_select_start);
                calendar.setTime(convertedDate);
                calendar.add(Calendar.DATE, 1);
                Date newDate = calendar.getTime();
                System.out.println("New Date" + newDate);
                dialogCaldroidFragment_end.setMinDate(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            dialogCaldroidFragment_end.show(getSupportFragmentManager(),
                    "CALDROID_DIALOG_FRAGMENT_END");
            dialogCaldroidFragment_end.refreshView();
        } else {
            Toast.makeText(this, getString(R.string.Select_arrive_date), Toast.LENGTH_SHORT).show();
        }
    }

    /*-------------------------Default Date Depart-------------------------*/

    /*-------------------------------------Listener For Start Date-------------------------------------*/
    Date date_start1;

    /*-------------------------Default Date Arrive-------------------------*/
    private void Start_Date_Picker(Bundle savedInstanceState) {
        dialogCaldroidFragment_start = new CaldroidFragment();
        dialogCaldroidFragment_start.setCaldroidListener(listener);
        if (savedInstanceState != null) {
            dialogCaldroidFragment_start.restoreDialogStatesFromKey(
                    getSupportFragmentManager(), savedInstanceState,
                    "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");

            Bundle args2 = dialogCaldroidFragment_start.getArguments();
            if (args2 == null) {
                args2 = new Bundle();
                dialogCaldroidFragment_start.setArguments(args2);
            }
        } else {
            Bundle args3 = new Bundle();
            dialogCaldroidFragment_start.setArguments(args3);

        }

        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());

        Date currentDate = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // Formatting and parsing back through a day-only pattern drops the time of day, so a
            // current time of 15:42 becomes midnight of the same day and today stays selectable.
            currentDate = simpleDateFormat.parse(simpleDateFormat.format(calendar
                    .getTime()));
            simpleDateFormat.format(currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        dialogCaldroidFragment_start.setMinDate(currentDate);
        dialogCaldroidFragment_start.show(getSupportFragmentManager(),
                "CALDROID_DIALOG_FRAGMENT");
        dialogCaldroidFragment_start.refreshView();

    }

    /*-------------------------Default Date Arrive-------------------------*/
    final CaldroidListener listener = new CaldroidListener() {

        @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
        @Override
        public void onSelectDate(Date date, View view) {
            // Picking arrival only stores the day in three formats and updates the header; no
            // search runs until a departure is picked.
            date_start1 = date;
            if (dialogCaldroidFragment_start.isVisible()) {
                // p_select_start and str_date_arrive use slashes, str_date_arrive1 uses dashes;
                // all three come from the same picked day.
                p_select_start = formatter.format(date);
                str_date_arrive = formatter.format(date);
                str_date_arrive1 = formatter1.format(date);

                SimpleDateFormat inputFormat3 = new SimpleDateFormat("yyyy/MM/dd");
                Date date13;
                try {
                    date13 = inputFormat3.parse(str_date_arrive);

                    // The header shows a three-letter month, two-digit day and two-digit year,
                    // upper-cased by the next steps.
                    SimpleDateFormat outputFormat3 = new SimpleDateFormat("MMM dd yy");

                    String output13 = outputFormat3.format(date13);
                    String output_u1 = output13.toUpperCase();
                    System.out.println("Date  : " + output_u1);

                    Tv_date_arrive_listv.setText(output_u1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the dialog is not visible, so every selection closes the picker.
            dialogCaldroidFragment_start.dismiss();
        }


        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

    };

    /*-------------------------------------Listener For Start Date-------------------------------------*/

    /*-------------------------------------Listener For End Date-------------------------------------*/
    @SuppressLint("SimpleDateFormat")
    final CaldroidListener listener_end = new CaldroidListener() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onSelectDate(Date date, View view) {
            // Stores the departure in slash and dash form and updates the header label in the same
            // upper-case format as arrival.
            if (dialogCaldroidFragment_end.isVisible()) {
                str_date_depart = formatter.format(date);
                str_date_depart1 = formatter1.format(date);
                SimpleDateFormat inputFormat3 = new SimpleDateFormat("yyyy/MM/dd");
                Date date13;
                try {
                    date13 = inputFormat3.parse(str_date_depart);

                    SimpleDateFormat outputFormat3 = new SimpleDateFormat("MMM dd yy");

                    String output13 = outputFormat3.format(date13);
                    String output_u1 = output13.toUpperCase();
                    System.out.println("Date  : " + output_u1);
                    Tv_date_depart_listv.setText(output_u1);


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            dialogCaldroidFragment_end.dismiss();
            // Online, a departure pick starts a dated search: search is set so item clicks save
            // the dates, and Async_Filter re-requests page 1.
            if (isConnectingToInternet()) {
                search = true;
                // reset clears the dashed dates along with guests, price, types and amenities, so
                // they are saved before it and put back after; the search then runs with only the
                // dates plus reset's default price range.
                String arrive1 = str_date_arrive1;
                String depart1 = str_date_depart1;
                reset();
                str_date_arrive1 = arrive1;
                str_date_depart1 = depart1;
                async_Filter = new Async_Filter();
                async_Filter.execute();
            } else {
                Toast.makeText(Discover_Details.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

    };
    /*-------------------------------------Listener End Date-------------------------------------*/


    static String language;

    /*---------------------Action_Bar---------------------*/
    @SuppressLint("InflateParams")
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
        final TextView title = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar);
        title.setText(City_Name);
        RelativeLayout message = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_5);
        ImageView buttonBack = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back);
        imageButton_Map = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_location);

        imageButton_Map.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (isConnectingToInternet()) {
                    if (!arraylist.isEmpty()) {
                        reset();
                        Intent in = new Intent(Discover_Details.this, Discover_Map.class);
                        in.putExtra("MAP_City_Name", City_Name);
                        in.putExtra("MAP_City_Id", City_Id);
                        startActivity(in);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }

                } else {
                    Toast.makeText(Discover_Details.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hides the secondary bar before leaving.
                Rl_ActionBar.setVisibility(View.GONE);
                if (Str_Type.equals("Broad_Cast")) {
                    /*Homepage*/
                    reset();
                    Intent newint = new Intent(Discover_Details.this, Fregment_Homepage.class);
                    startActivity(newint);
                    // Needs Fregment_Homepage's static instance to be set, since it is finished
                    // right after a new one is started.
                    Fregment_Homepage.fregment_Homepage.finish();
                    /*Homepage*/
                }
                reset();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Rl_ActionBar.setVisibility(View.GONE);
                if (Str_Type.equals("Broad_Cast")) {
                    /*Home_Page*/
                    reset();
                    Intent newint = new Intent(Discover_Details.this, Fregment_Homepage.class);
                    startActivity(newint);
                    Fregment_Homepage.fregment_Homepage.finish();
                    /*Home_Page*/
                }
                reset();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });

        // The listeners are attached to the custom view's children before the view is installed.
        actionBar.setCustomView(mCustomView);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item follows the same back rule but does not reset the filters; the method
        // returns false in every case.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (Str_Type.equals("Broad_Cast")) {
                    /*Home_Page*/
                    startActivity(new Intent(this, Fregment_Homepage.class));
                    Fregment_Homepage.fregment_Homepage.finish();
                    /*Home_Page*/
                }
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }
        return false;
    }
    /*---------------------Action_Bar---------------------*/

    /*---------------------HardWare Back----------------------*/
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, with repeat count 0, resets filters, reopens the home page in
        // "Broad_Cast" mode and finishes; a first home key press is consumed with no action. Other
        // keys and repeats return false.
        if ((keyCode == KeyEvent.KEYCODE_HOME)
                && (event.getRepeatCount() == 0)) {
            return true;

        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {

            if (Str_Type.equals("Broad_Cast")) {
                /*Home_Page*/
                reset();
                startActivity(new Intent(this, Fregment_Homepage.class));
                Fregment_Homepage.fregment_Homepage.finish();
                /*Home_Page*/
            }
            reset();
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        return false;
    }

    /*---------------------HardWare Back----------------------*/

    public static DefaultHttpClient getThreadSafeClient() {

        DefaultHttpClient client = new DefaultHttpClient();
        ClientConnectionManager mgr = client.getConnectionManager();
        HttpParams params = client.getParams();
        client = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                mgr.getSchemeRegistry()), params);
        return client;
    }

    /**
     * Clears guests, types, amenities, the dashed dates and the listv dates, and sets the price
     * range to 0 to 10000000, but keeps str_date_arrive and str_date_depart, which the item click
     * still passes on after calling it.
     */
    public void reset() {
        str_guest = "";
        str_price_min = "0";
        str_price_max = "10000000";
        str_date_arrivelistv = "";
        str_date_departlistv = "";
        str_date_arrive1 = "";
        str_date_depart1 = "";
        hometype = "";
        roomtype = "";
        amenities = "";
    }

    /**
     * Same as reset but also clears str_date_arrive and str_date_depart, and its price maximum is
     * 100000000 rather than 10000000.
     */
    public void reset1() {
        str_guest = "";
        str_date_arrive = "";
        str_date_depart = "";
        str_price_min = "0";
        str_price_max = "100000000";
        str_date_arrivelistv = "";
        str_date_departlistv = "";
        str_date_arrive1 = "";
        str_date_depart1 = "";
        hometype = "";
        roomtype = "";
        amenities = "";
    }

    /*ObservableScrollViewCallbacks*/
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling up hides the action bar and scrolling down shows it again; nothing happens
        // before Actionbar_Menu has set actionBar.
        if (actionBar == null) {
            return;
        }
        if (scrollState == ScrollState.UP) {
            if (actionBar.isShowing()) {
                actionBar.hide();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!actionBar.isShowing()) {
                actionBar.show();
            }
        }
    }
    /*ObservableScrollViewCallbacks*/

    /*---------------------------------------------AsyncTask---------------------------------------------*/
    class Async_Discover_Detail_Load_More_db extends AsyncTask<Void, Void, Boolean> {
        String res = "";
        int count;
        boolean status, status_empty = false;

        ArrayList<Discover_Detail_Bean> rows = new ArrayList<Discover_Detail_Bean>();

        public Async_Discover_Detail_Load_More_db(int i) {
            this.count = i;
        }

        @Override
        protected void onPreExecute() {
			/*Footer_Loading*/
            bar_footer.setVisibility(View.VISIBLE);
            bar_footer.getIndeterminateDrawable().setColorFilter(Color.parseColor("#80DAEB"), android.graphics.PorterDuff.Mode.MULTIPLY);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                res = loadFromExternal(City_Name + "_" + getString(R.string.Property_loadmore) + count);
                Log.e("DB__Offline_Property_loadmore-------->", "" + res);
                // A missing or empty cache gives status true and status_empty false, which
                // onPostExecute treats as no cached page.
                if (res != null && !res.isEmpty()) {
                    JSONObject object = new JSONObject(res);
                    String Json_PageCount = object.getString("pageId");
                    JSONArray Json_Array = object.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + Json_PageCount);
                    if (Json_Array.length() > 0) {

                        for (int i = 0; i < Json_Array.length(); i++) {
                            JSONObject data = Json_Array.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(data.getString("rental_id"));
                            detail_Bean.setRental_Title(data.getString("rental_title"));
                            detail_Bean.setRental_home_type(data.getString("home_type"));
                            detail_Bean.setRental_Image(data.getString("rental_image"));
                            detail_Bean.setRental_Latitude(data.getString("latitude"));
                            detail_Bean.setRental_Longitude(data.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(data.getString("userphoto"));
                            detail_Bean.setRental_Price(data.getString("rental_price"));

                            detail_Bean.setRental_Fave(data.getString("fav"));

                            detail_Bean.setCurrency_Sym(data.getString("user_currency"));
                            rows.add(detail_Bean);
                        }
                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }

                } else {
                    status = true;
                    status_empty = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                // Same rule as the online load-more: only a cached page with rows frees the guard
                // and moves on to the next page number. An empty cached page only hides the
                // footer; a missing cache also frees the guard, as a failed online load does.
                if (status_empty) {
                    arraylist.addAll(rows);
                    adapter.notifyDataSetChanged();
                    bar_footer.setVisibility(View.GONE);
                    flag_loading = false;
                    i++;
                } else {
                    if (res != null && !res.isEmpty()) {
                        Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                        bar_footer.setVisibility(View.GONE);
                    } else {
                        flag_loading = false;
                        Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                        bar_footer.setVisibility(View.GONE);
                    }
                }
            } else {
                flag_loading = false;
                alartmsg_no_data();
                bar_footer.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Offline first page: reads the cached copy of page 1 saved by Async_Discover_Detail and adds
     * its rows to arraylist directly in the background. Each row must contain wishlist_id, or the
     * parse fails and the server-error dialog is shown.
     */
    class Async_Discover_Detail_Db extends AsyncTask<Void, Void, Boolean> {
        String res = "";
        int count;
        boolean status, status_empty = false;


        @Override
        protected void onPreExecute() {
            /*ProgressBar*/
            progress = ProgressDialog.show(context, null, getString(R.string.Loading) + " " + City_Name + " " + getString(R.string.details));
            ProgressBar pb = new ProgressBar(context, null,
                    android.R.attr.progressBarStyle);
            int colorToUse = getResources().getColor((R.color.red));
            pb.getIndeterminateDrawable().setColorFilter(colorToUse, android.graphics.PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            progress.setContentView(pb);
            /*ProgressBar*/
            flag_loading = false;
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                res = loadFromExternal(City_Name + "_Property");
                Log.e("DB__Offline_Discover_Detail-------->", "" + res);
                if (res != null && !res.isEmpty()) {
                    JSONObject object = new JSONObject(res);
                    String Json_PageCount = object.getString("pageId");
                    JSONArray Json_Array = object.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + Json_PageCount);
                    if (Json_Array.length() > 0) {

                        for (int i = 0; i < Json_Array.length(); i++) {
                            JSONObject data = Json_Array.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(data.getString("rental_id"));
                            detail_Bean.setRental_Title(data.getString("rental_title"));
                            detail_Bean.setRental_home_type(data.getString("home_type"));
                            detail_Bean.setRental_Image(data.getString("rental_image"));
                            detail_Bean.setRental_Latitude(data.getString("latitude"));
                            detail_Bean.setRental_Longitude(data.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(data.getString("userphoto"));
                            detail_Bean.setRental_Price(data.getString("rental_price"));

                            detail_Bean.setWishlist_id(data.getString("wishlist_id"));
                            detail_Bean.setRental_Fave(data.getString("fav"));

                            detail_Bean.setCurrency_Sym(data.getString("user_currency"));
                            arraylist.add(detail_Bean);
                        }
                        status = true;
                        status_empty = true;
                    }
                    /*NO data*/
                    else {
                        status = true;
                        status_empty = false;
                    }
                    /*NO data*/

                } else {
                    status = true;
                    status_empty = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cached rows get a new adapter; a cached empty list shows the no-property panel; no
            // cache hides the list and header and shows the no-internet panel.
            if (result) {
                if (status_empty) {
                    adapter = new Discover_Detail_Adapter(context, arraylist, getString(R.string.Internet_Available));
                    Listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    progress.dismiss();
                } else {
                    if (res != null && !res.isEmpty()) {
                        Parentview.setVisibility(View.GONE);
                        Rl_No_Property.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    } else {
                        Listview.setVisibility(View.GONE);
                        Parentview.setVisibility(View.GONE);
                        Rl_No_Internet.setVisibility(View.VISIBLE);
                        progress.dismiss();
                    }
                }
            } else {
                alartmsg_no_data();
                progress.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Online load-more: posts the current filter fields for page count, appends the rows to
     * arraylist, and saves each response for offline paging. It reuses the static filter client
     * and POST fields, so onDestroy's filter abort also stops this request.
     */
    class Async_Discover_Detail_Load_More extends AsyncTask<Void, Void, Boolean> {
        int count;
        boolean status, status_empty = false;
        String url;

        ArrayList<Discover_Detail_Bean> rows = new ArrayList<Discover_Detail_Bean>();

        public Async_Discover_Detail_Load_More(int count_loadMore) {
			/*URL*/
            this.count = count_loadMore;
            // Built in the constructor, so the page number and currency are fixed when the scroll
            // listener creates the task.
            url = "https://www.stays.example/json/rental-list?city_Id=" + City_Id + "&code=" + shared_currencylist_value + "&page_Id=" + count+"&lang_code="+Fregment_Homepage.str_language;
			/*URL*/
        }

        @Override
        protected void onPreExecute() {
			/*Footer_Loading*/
            bar_footer.setVisibility(View.VISIBLE);
            bar_footer.getIndeterminateDrawable().setColorFilter(Color.parseColor("#80DAEB"), android.graphics.PorterDuff.Mode.MULTIPLY);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            httpclient_Filter = getNewHttpClient();
            try {
                Log.d("Filter---Url------>", "" + url);

				/* Declarations */
                httppost_Filter = new HttpPost(url);
				/* Declarations */

				/* Instance Initialization */
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(15);/*Load_More*/
                nameValuePairs.add(new BasicNameValuePair("f_date_arrive", URLEncoder.encode(str_date_arrive, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_date_depart", URLEncoder.encode(str_date_depart, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_guest", URLEncoder.encode(str_guest, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_home_type", URLEncoder.encode(hometype, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_room_type", URLEncoder.encode(roomtype, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_p_min", URLEncoder.encode(str_price_min, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_p_max", URLEncoder.encode(str_price_max, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("f_listvalue", URLEncoder.encode(amenities.replaceAll("\\s+", ""), "UTF-8")));
				/* Instance Initialization */

				/* URL Setting */
                httppost_Filter.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient_Filter.execute(httppost_Filter);
				/* URL Setting */

                int status_filter = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status_filter);

                if (status_filter == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    int start=data.indexOf("{");
                    int end=data.lastIndexOf("}");
                    String data1=data.substring(start, end+1);

					/* Putting In Bean */
                    JSONObject object = new JSONObject(data1);
                    String Json_PageCount = object.getString("pageId");
                    JSONArray Json_Array = object.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + Json_PageCount);
                    Log.e("Json_Array_Discover_details-------->", "" + Json_Array);
                    // The response is cached before its length is checked, so an empty page is
                    // saved too and an offline read of it later finds no rows.
                    savedToExternal(object.toString(), City_Name + "_Property_loadmore" + count);

                    if (Json_Array.length() > 0) {
                        for (int i = 0; i < Json_Array.length(); i++) {
                            JSONObject data2 = Json_Array.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(data2.getString("rental_id"));
                            detail_Bean.setRental_Title(data2.getString("rental_title"));
                            detail_Bean.setRental_home_type(data2.getString("home_type"));
                            detail_Bean.setRental_Image(data2.getString("rental_image"));
                            detail_Bean.setRental_Latitude(data2.getString("latitude"));
                            detail_Bean.setRental_Longitude(data2.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(data2.getString("userphoto"));
                            detail_Bean.setRental_Price(data2.getString("rental_price"));

                            detail_Bean.setRental_Fave(data2.getString("fav"));

                            detail_Bean.setCurrency_Sym(data2.getString("user_currency"));
                            rows.add(detail_Bean);
                        }
                        status = true;
                        status_empty = true;
                    }
					/*NO data*/
                    else {
                        status = true;
                        status_empty = false;
                    }
					/*NO data*/
					/* Putting In Bean */

                } else {
                    status = false;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                httpclient_Filter.getConnectionManager().shutdown();
            }
            return status;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Boolean result) {
            // A page with rows is appended and the counter moves on. An empty page only hides the
            // footer and leaves flag_loading true, so scrolling asks for no more pages until
            // Async_Discover_Detail or Async_Discover_Detail_Db starts and frees the guard.
            if (result) {
                if (status_empty) {
                    bar_footer.setVisibility(View.GONE);
                    arraylist.addAll(rows);
                    adapter.notifyDataSetChanged();
                    flag_loading = false;
                    i++;
                } else {
                    bar_footer.setVisibility(View.GONE);
                }
            } else {
                // A failed request frees the guard without changing i, so the next scroll to the
                // bottom asks for the same page again.
                flag_loading = false;
                bar_footer.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }

    }

    /*Listing1*/
    class Async_Listing1 extends AsyncTask<Void, Void, Boolean> {
        int count;
        int status1;
        boolean status, status_empty = false;
        String url = "https://www.stays.example/json/list_space?lang_code=" + Fregment_Homepage.str_language;

        protected void onPreExecute() {
            progress_all = ProgressDialog.show(Discover_Details.this, null, getString(R.string.Getting_Listing));
            ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyle);
            pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red),
                    android.graphics.PorterDuff.Mode.SRC_IN);
            progress_all.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progress_all.setContentView(pb);
            // Not cancellable, so the user waits until the options arrive or the request fails.
            progress_all.setCancelable(false);
            arraylist2.clear();
            arraylist1.clear();
            arraylist3.clear();
            arraylist4.clear();
            arraylist5.clear();
            arraylist6.clear();
            arraylist11.clear();
            arraylist10.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            httpclient = getNewHttpClient();
            try {

                Log.e("properytypes_Url------------->", "" + url);
                httpget = new HttpGet(url);
                response = httpclient.execute(httpget);

                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    // Same brace trimming as Async_Filter; a body without braces throws and is
                    // caught by the general handler below.
                    int start=data.indexOf("{");
                    int end=data.lastIndexOf("}");
                    String data1=data.substring(start, end+1);
                    JSONObject all = new JSONObject(data1);
                    JSONObject data4 = all.getJSONObject("propertyTypesArr");
                    JSONObject home_property = data4.getJSONObject("home_type");
                    JSONArray rentaltype = home_property.getJSONArray("values");
                    JSONObject room_property = data4.getJSONObject("room_type");
                    JSONArray room = room_property.getJSONArray("values");
                    JSONArray jsonarray = all.getJSONArray("listingsArr");
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject list = jsonarray.getJSONObject(i);
                            Listing_Array_Bean listing_Array_Bean = new Listing_Array_Bean();
                            listing_Array_Bean.setKey(list.getString("key"));
                            listing_Array_Bean.setName(list.getString("name"));
                            listing_Array_Bean.setType(list.getString("type"));

                            // values is a comma-separated string: "1,2,3,4" gives four entries,
                            // and they are kept only for the listing entry named "accommodates".
                            String Str = list.getString("values");
                            String[] words = Str.split(",");
                            if (words.length > 0) {
                                for (int ik = 0; ik < words.length; ik++) {
                                    if (list.getString("name").equals("accommodates")) {
                                        arraylist3.add(words[ik]);
                                    }
                                }
                            }
                        }

                    }


                    // Each room type name goes into arraylist10 in server order.
                    if (room.length() > 0) {
                        roomMap = new HashMap<String, String>();
                        roomMap1 = new HashMap<String, String>();
                        for (int i = 0; i < room.length(); i++) {
                            JSONObject list = room.getJSONObject(i);
                            Room_Type_bean room_Type_bean = new Room_Type_bean();
                            room_Type_bean.setId(list.getString("id"));


                            room_Type_bean.setName(list.getString("name"));
                            arraylist10.add(list.getString("name"));

                        }

                        status = true;
                        status_empty = true;
                    }
				/*NO data*/ else {
                        status = true;
                        status_empty = false;
                    }
				/*NO data*/
                    if (rentaltype.length() > 0) {
                        proMap = new HashMap<String, String>();
                        proMap1 = new HashMap<String, String>();
                        for (int i = 0; i < rentaltype.length(); i++) {
                            JSONObject list1 = rentaltype.getJSONObject(i);
                            Property_Type_Bean property_Type_Bean = new Property_Type_Bean();
                            property_Type_Bean.setId(list1.getString("id"));
                            property_Type_Bean.setName(list1.getString("name"));
                            arraylist11.add(list1.getString("name"));

                        }

                        status = true;
                        status_empty = true;
                    }
				/*NO data*/ else {
                        status = true;
                        status_empty = false;
                    }
				/*NO data*/
                } else {
                    status = false;

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return status;
        }

        protected void onPostExecute(Boolean result) {
            if (result) {
                if (status_empty) {
                    // reset keeps str_date_arrive and str_date_depart, so the arrival and
                    // departure still go out as startdate and endate.
                    reset();
                    Intent in = new Intent(Discover_Details.this, Discover_filter.class);
                    in.putStringArrayListExtra("OPTIONAL_DETAILS_guestsize", arraylist3);
                    in.putStringArrayListExtra("OPTIONAL_DETAILS_hometypesize", arraylist10);
                    in.putStringArrayListExtra("OPTIONAL_DETAILS_Propertysize", arraylist11);
                    in.putExtra("currency", shared_currencylist_value);
                    in.putExtra("Key_Id_1", City_Id);
                    in.putExtra("Key_City_Name_1", City_Name);
                    in.putExtra("startdate", str_date_arrive);
                    in.putExtra("endate", str_date_depart);

                    // siteMin and siteMax start as empty strings and are only set from JSON
                    // strings, so this check passes and the filter screen may receive empty
                    // strings when no first page has supplied prices.
                    if (siteMin != null && siteMax != null) {
                        in.putExtra("siteMin", siteMin);
                        in.putExtra("siteMax", siteMax);
                        Log.e("Json_siteMinputExtra-------->", "" + siteMin);
                        Log.e("Json_siteMaxputExtra------->", "" + siteMax);
                    }
                    startActivity(in);
                    overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
                    progress_all.dismiss();
                } else {
                    progress_all.dismiss();
                    alartmsg_empty();
                }
            } else {
                progress_all.dismiss();
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * First-page GET for the city: it logs the elapsed time, keeps minprice and maxprice, caches
     * the raw JSON for offline use, and either replaces arraylist with a new adapter or shows the
     * no-property panel.
     */
    class Async_Discover_Detail extends AsyncTask<Void, Void, Boolean> {
        boolean status, status_empty = false;
        int count;
        String url;

        ArrayList<Discover_Detail_Bean> rows = new ArrayList<Discover_Detail_Bean>();

        /**
         * time0 is set in onPreExecute and time1 at the end, and their difference is logged in
         * milliseconds.
         */
        private long time1;
        private long time0;

        public Async_Discover_Detail(int count) {

            this.count = count;
            // Values other than the email are concatenated into the URL without encoding, which
            // is why City_Id loses its whitespace in onCreate. This request also carries email_id, unlike the filter
            // and load-more requests.
            url = "https://www.stays.example/json/rental-list?city_Id=" + City_Id + "&email_id=" + Uri.encode(Email) + "&code=" + shared_currencylist_value + "&page_Id=" + count+"&lang_code="+Fregment_Homepage.str_language;
            System.out.println("-----------jordan detasil Url------------------->" + url);

        }

        @Override
        protected void onPreExecute() {

            progress = ProgressDialog.show(context, null, getString(R.string.Loading) + " " + City_Name + " " + getString(R.string.details));
            ProgressBar pb = new ProgressBar(context, null,
                    android.R.attr.progressBarStyle);
            int colorToUse = getResources().getColor((R.color.red));
            pb.getIndeterminateDrawable().setColorFilter(colorToUse, android.graphics.PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            progress.setContentView(pb);
            // Start time for the elapsed-time log in onPostExecute.
            time0 = System.currentTimeMillis();
            flag_loading = false;
            i = 2;
            // The list is emptied before the request, and the load-more guard is freed and the
            // page counter restarted so scrolling can page again after this reload.
            arraylist.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            time1 = System.currentTimeMillis();
            Log.e("Execute---Time--prograssupdate------------->", (time1 - time0) + "ms");
            super.onProgressUpdate(values);
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Boolean doInBackground(Void... params) {
            httpclient = getNewHttpClient();
            try {

				/* Instance Initialization */
                Log.e("Discover_Detail_Url------>", "" + url);
                httpget = new HttpGet(url);
                response = httpclient.execute(httpget);
				/* Instance Initialization */

                int status_detail = response.getStatusLine().getStatusCode();/*Response*/
                Log.d("Status-------->", "" + status_detail);

                if (status_detail == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.d("Response-------->", "" + response.toString());
                    // Unlike the filter and load-more tasks, the body is parsed as it arrives
                    // without trimming, so any text around the JSON throws JSONException and ends
                    // with status false.
                    JSONObject object = new JSONObject(data);
                    String Json_PageCount = object.getString("pageId");
                    // minprice and maxprice are optional; when absent, the static fields keep the
                    // values from an earlier response.
                    if (object.has("minprice")) {
                        siteMin = object.getString("minprice");

                    }

                    if (object.has("maxprice")) {
                        siteMax = object.getString("maxprice");

                    }


                    JSONArray Json_Array = object.getJSONArray("rentalList");
                    Log.e("Json_PageCount_Discover_Details-------->", "" + Json_PageCount);
                    Log.e("Json_Array_Discover_details-------->", "" + Json_Array);

                    // Saved under the city name plus "_Property", the name
                    // Async_Discover_Detail_Db reads when offline.
                    savedToExternal(object.toString(), City_Name + "_Property");
                    /*NO_PROPORTYLIST*/
                    if (Json_Array.length() > 0) {
                        rows.clear();
                        for (int i = 0; i < Json_Array.length(); i++) {
                            JSONObject data2 = Json_Array.getJSONObject(i);
                            Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
                            detail_Bean.setReltalId(data2.getString("rental_id"));
                            detail_Bean.setRental_Title(data2.getString("rental_title"));
                            detail_Bean.setRental_home_type(data2.getString("home_type"));
                            // room_type is optional and becomes an empty string when missing.
                            detail_Bean.setHome_type_value(data2.has("room_type") ? data2.getString("room_type") : "");
                            detail_Bean.setRental_Image(data2.getString("rental_image"));
                            detail_Bean.setRental_Latitude(data2.getString("latitude"));
                            detail_Bean.setRental_Longitude(data2.getString("longitude"));
                            detail_Bean.setRental_UserPhoto(data2.getString("userphoto"));
                            detail_Bean.setRental_Price(data2.getString("rental_price"));
                            detail_Bean.setRental_Fave(data2.getString("fav"));
                            detail_Bean.setCurrency_Sym(data2.getString("user_currency"));
                            rows.add(detail_Bean);
                        }
                        status = true;
                        status_empty = true;
                    }
					/*Status-----false-----*/ else {
                        status = true;
                        status_empty = false;
                    }
					/*Status*/
                } else {
                    status = false;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();

            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Boolean result) {
            time1 = System.currentTimeMillis();
            Log.e("Execute---Time--------------->", (time1 - time0) + "ms");
            if (result) {

                if (status_empty) {
                    // Clearing again makes the list hold exactly this page's rows, whatever was
                    // added while the request ran.
                    arraylist.clear();
                    arraylist.addAll(rows);
                    System.out.println(arraylist.size());
                    adapter = new Discover_Detail_Adapter(context, arraylist, getString(R.string.Internet_Available));
                    Listview.setAdapter(adapter);
                    progress.dismiss();
                } else {
                    // An empty list hides the header row and shows the no-property panel; the list
                    // itself was already emptied in onPreExecute.
                    Parentview.setVisibility(View.GONE);
                    Rl_No_Property.setVisibility(View.VISIBLE);
                    progress.dismiss();
                }
            } else {
                // A non-200 status or a parse or network error shows the server-error dialog after
                // the task's progress dialog is closed.
                alartmsg_no_data();
                progress.dismiss();
            }
            super.onPostExecute(result);
        }
    }

}

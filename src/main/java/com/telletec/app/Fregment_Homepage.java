/*
 * Hosts the app's main screen: a navigation drawer whose entries swap fragments into the content
 * frame or start other activities, with one menu for signed-in users and another for signed-out
 * users. onCreate loads the session from the Renters preferences and runs init to bind views,
 * build the menu titles and write first-run defaults. It then reads intent extras (push
 * notifications and navigation requests) into bundle_value and lang_band to pick the first screen
 * through selectItem_LogIn or selectItem_LogOut. Views, preferences and session values are static,
 * so the nested helper classes can toggle the drawer, reread the feedback flag or set
 * check_change; FeedBack_Update needs activity, which onCreate sets. A shake detector, active
 * between onResume and onPause, opens a feedback email dialog, and a Volley request loads the
 * profile photo into the drawer header.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.HomeMenuListAdapter;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;
import com.melberel.iconstant.IConstant_WebService;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.loader.ImageView2;
import com.squareup.picasso.Picasso;

import facebook.AsyncFacebookRunner;
import facebook.Facebook;
import facebook.FacebookError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fregment_Homepage extends AppCompatActivity implements IConstant_WebService {
    /**
     * Static so Change.Method can open or close the drawer without a reference to this activity;
     * init assigns it.
     */
    static DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * The drawer panel itself; every open, close and isDrawerOpen call in this class passes this
     * view.
     */
    private static RelativeLayout mDrawer;

    /**
     * Shake feedback switch from preference feed_back_value, and only 1 opens the dialog. It reads
     * 0 while the key is absent, until init writes 1 on first run.
     */
    static int feed_back = 1;
    HomeMenuListAdapter mMenuAdapter;
    static TextView btn_signin_signup;

    static TextView btn_name;

    Bitmap bitmap = null;


    public static String str_language = "fr";

    /**
     * One instance of each fragment lives as long as this activity and is reused on every
     * selection, so arguments set on fragment_trip stay attached to it between selections.
     */
    Fragment fragment_discover = new Fregment_Discover();
    Fragment fragment_search = new Fregment_Search_Google();
    Fragment fragment_whyhost = new Fregment_WhyHost_1();
    Fragment fragment_setting = new Fregment_Settings();
    Fragment fragment_trip = new Fregment_Your_Trips();
    Fragment fragment_trip1 = new Wishlist_page();
    Fragment fragment_inbox = new Fregment_Inbox();
    ActionBar actionBar;
    private SQLiteDatabase sql_db;
    private DBHelper helper;
    private DBHelper_Aminities helper_animities;
    private DBHelper_Discover helper_Discover;
    private DBHelper_Search dbHelper_Search;
    AsyncFacebookRunner mAsyncRunner;
    private Facebook facebook;
    private static String APP_ID = "";
    static FragmentActivity activity;
    /**
     * Drawer labels indexed by menu position. Both selectItem methods read title[position], so
     * each position they get must fit the array init builds: nine entries when signed in, seven
     * when signed out.
     */
    static String[] title;
    int[] icon;
    ColorDrawable colorDrawable = new ColorDrawable();
    static ListView mDrawerList;
    /**
     * Set to the running instance in onCreate.
     */
    public static Fregment_Homepage fregment_Homepage;
    /**
     * Navigation request taken from intent extras. Later keys in onCreate overwrite earlier ones,
     * and the final value picks the first screen.
     */
    String bundle_value = "";
    String bundle_conv_id_value = "";
    String bundle_conv_Name_value = "";
    String bundle_conv_Image_value = "";
    String bundle_Rental_id_value = "";
    String bundle_Host_id_value = "";
    /**
     * Filled from the settings extra; the value settings makes the settings fragment the first
     * screen.
     */
    String lang_band = "";

    // ================== Session----------------------->>>>>>>>>>>>>>>>>>>>>

    private static SharedPreferences.Editor editor;
    private static SharedPreferences preferences;

    /**
     * Session token from preference sess. An empty value means no sign-in, and onCreate then sends
     * the user to the how-it-works screen and finishes.
     */
    static String Main_Session;
    /**
     * Most signed-in checks in this class test whether Name is empty.
     */
    static String Name;
    static String LastName;
    static String Email;
    static String image;
    static String language;
    /**
     * These four strings are markers: empty means the matching default was never written, and init
     * then writes it together with the marker.
     */
    static String Notification_Enable_session = "";
    static String Feed_back_Enable_session = "";
    static String BandWidth_Enable_session = "";
    static String Notification_Sound_Enable_session = "";
    /**
     * Currency code from currency_valuw; onCreate falls back to USD when it is blank.
     */
    static String shared_currencylist_value = "";
    /**
     * Default values (1 = on) that init writes on first run.
     */
    int notifi_enable = 1;
    int notifi_sound = 1;
    int band_width_mode = 1;
    int feed_back_ = 1;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    private RequestQueue requestQueue;

    static ImageView2 imageView_profile_image;
    String update_profile_image = "";
    /**
     * Decides whether trips (position 2) replaces the content. It starts as name and can be
     * changed by Trip_managment_state.meth or by the PUSH_NOTIFI_TRIP_OPEN extra.
     */
    static String check_change = "name";

    /**
     * Lets other code set check_change, which selectItem_LogIn reads at position 2 the next time
     * trips is chosen.
     */
    static class Trip_managment_state
    {
        public static void meth(String check_change1)
        {
            check_change = check_change1;
        }
    }

    static class FeedBack_Update
    {
        /**
         * Rereads feed_back from preferences so a changed feedback setting applies to the next
         * shake. It also replaces the shared preferences and editor fields. It needs activity to
         * be non-null, which onCreate provides.
         */
        public static void feedback() {
            preferences = activity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
            editor = preferences.edit();
            feed_back = preferences.getInt("feed_back_value", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fregment_homepage);

        // The app id comes from resources. The Facebook client and async runner built here are
        // used by logoutFromFacebook, which init calls, so both must exist before init runs.
        APP_ID = Fregment_Homepage.this.getResources().getString(R.string.app_id);

        facebook = new Facebook(APP_ID);
        mAsyncRunner = new AsyncFacebookRunner(facebook);

        // The default locale is only printed; nothing below uses it.
        Locale current = Locale.getDefault();
        String displayLanguage = current.getDisplayLanguage();
        System.out.println("Language-------------------------------->" + displayLanguage);

        // activity must be set before FeedBack_Update.feedback can run.
        activity = this;
        helper = new DBHelper(this);
        helper_animities = new DBHelper_Aminities(this);
        helper_Discover = new DBHelper_Discover(this);
        dbHelper_Search = new DBHelper_Search(this);

        fregment_Homepage = this;
        actionBar = getSupportActionBar();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setTitle("");

        // Takes a SHA digest of each certificate this package is signed with, Base64-encodes it
        // and logs it. A missing package or digest algorithm is ignored and startup continues.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.telletec.app", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                System.out
                        .println("============tester=>" + keyHash);
                Log.e("MY KEY HASH:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Each session and settings value below comes from the private Renters preferences.
        // Missing keys give empty strings, or 0 for feed_back_value.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

        shared_currencylist_value = preferences.getString("currency_valuw", "");

        Main_Session = preferences.getString("sess", "");

        Name = preferences.getString("UserName_f", "");
        LastName = preferences.getString("UserName_l", "");
        image = preferences.getString("Photos", "");
        Email = preferences.getString("UserEmail", "");
        Notification_Enable_session = preferences.getString("notifi_enable", "");
        Notification_Sound_Enable_session = preferences.getString("notifi_sound_enable", "");
        Feed_back_Enable_session = preferences.getString("feedback_session", "");
        BandWidth_Enable_session = preferences.getString("bandwidth_session", "");
        language = preferences.getString("lang_valuw", "");
        feed_back = preferences.getInt("feed_back_value", 0);

        // The shake detector is created here but only receives sensor events between onResume and
        // onPause.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        // On first run or after preferences are cleared, USD is stored so later reads find a
        // currency.
        if (shared_currencylist_value.trim().length() <= 0) {
            shared_currencylist_value = "USD";
            editor.putString("currency_valuw", "USD");
            editor.commit();
        }

        // init must run before the push handling and the drawer setup below. It binds
        // mDrawerLayout and mDrawerList and builds the title array that the menu adapter is given.
        init();
        // Push extras fill the conversation fields later used by the msg branch. ALICE, BRUNO and
        // TANGO switch screens right here, even when the activity is recreated from saved state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("PUSH_NOTIFI")) {
                bundle_value = bundle.getString("PUSH_NOTIFI");
                bundle_conv_id_value = bundle.getString("PUSH_NOTIFI_Conv_Id");
                bundle_conv_Name_value = bundle.getString("PUSH_NOTIFI_Conv_Name");
                bundle_conv_Image_value = bundle.getString("PUSH_NOTIFI_Conv_Image");
                bundle_Rental_id_value = bundle.getString("PUSH_NOTIFI_Conv_Rental_Id");
                bundle_Host_id_value = bundle.getString("PUSH_NOTIFI_Conv_Host_Id");

            }
            // A trip-open push sets check_change directly, and that decides whether position 2
            // shows the trips fragment.
            if (bundle.containsKey("PUSH_NOTIFI_TRIP_OPEN")) {
                check_change = bundle.getString("PUSH_NOTIFI_TRIP_OPEN");
            }

            if (bundle_value.equals("ALICE")) {
                selectItem_LogIn(2, "ALICE");
            }
            // BRUNO and TANGO both reach position 5, which starts the host activity and finishes
            // this one.
            if (bundle_value.equals("BRUNO")) {
                selectItem_LogIn(5, "BRUNO");
            }
            if (bundle_value.equals("TANGO")) {
                selectItem_LogIn(5, "TANGO");
            }

            // Each of these keys overwrites bundle_value, so when several are present the last one
            // checked wins. For example, extras with both WHY_HOST and Inbox leave bundle_value as
            // the Inbox value.
            if (bundle.containsKey("Add_Room_Bed")) {
                bundle_value = bundle.getString("Add_Room_Bed");
            }
            if (bundle.containsKey("Call_ListSpace")) {
                bundle_value = bundle.getString("Call_ListSpace");
            }
            if (bundle.containsKey("LOGIN_SIGN_UP")) {
                bundle_value = bundle.getString("LOGIN_SIGN_UP");
            }
            if (bundle.containsKey("settings")) {
                lang_band = bundle.getString("settings");
                System.out.println("lang_band selected...................................>" + lang_band);
            }
            if (bundle.containsKey("EDIT_ITEM_FINAL")) {
                bundle_value = bundle.getString("EDIT_ITEM_FINAL");
            }
            if (bundle.containsKey("WHY_HOST")) {
                bundle_value = bundle.getString("WHY_HOST");
            }
            if (bundle.containsKey("Inbox")) {
                bundle_value = bundle.getString("Inbox");
            }

        }
        mTitle = mDrawerTitle = getTitle();

        // The adapter gets the title array from init, so the drawer shows the signed-in or
        // signed-out menu to match Name.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mMenuAdapter = new HomeMenuListAdapter(Fregment_Homepage.this, title, icon);
        mDrawerList.setAdapter(mMenuAdapter);
        mMenuAdapter.notifyDataSetChanged();
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // setupDrawer below assigns a new toggle to mDrawerToggle, and that one is registered with
        // the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, 	/* host Activity */
                mDrawerLayout, 	/* DrawerLayout object 		*/
                R.string.drawer_open, 	/* "open drawer" description */
                R.string.drawer_close 	/* "close drawer" description */
        ) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };


        setupDrawer();

        Log.e("bundle_value--------------->", bundle_value + "");
        Log.e("bundle_conv_id_value--------------->", bundle_conv_id_value + "");

        // Skipped when the activity is recreated from saved state, so the following screen choice
        // happens only on a fresh start.
        if (savedInstanceState == null) {
            if (Main_Session.equals("")) {

                startActivity(new Intent(Fregment_Homepage.this, Fregment_Activity_HowItWorks_1_Home.class));
                finish();

            } else {
                // Signed in: bundle_value, or else lang_band, maps to a position in the nine-entry
                // menu; anything unmatched opens Discover at position 1.
                if (!Name.equals("")) {
                    if (bundle_value.equals("Inbox")) {
                        selectItem_LogIn(4, "Inbox");
                    } else if (bundle_value.equals("Your Reservation")) {
                        selectItem_LogIn(5, "reservation");
                    } else if (bundle_value.equals("WHY_HOST")) {
                        // Uses the signed-out position 4 to show a new Why Host fragment, then
                        // unchecks it and sets the title from resources, because title[4] in the
                        // signed-in menu is the inbox label.
                        selectItem_LogOut(4);
                        mDrawerList.setItemChecked(4, false);
                        setTitle(getString(R.string.Why_Host));
                    } else if (bundle_value.equals("Sign_Up")) {
                        // A new sign-up gets Discover as content with the add-photo welcome screen
                        // started on top.
                        selectItem_LogIn(1, "trip");

                        Intent intent1 = new Intent(Fregment_Homepage.this, Welcome_Screen_Add_Photo.class);
                        startActivity(intent1);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    } else if (bundle_value.equals("Your Trips")) {
                        selectItem_LogIn(2, "trip");
                    } else if (bundle_value.equals("ALICE")) {
                        selectItem_LogIn(2, "trip");

                    } else if (bundle_value.equals("BRUNO")) {
                        selectItem_LogIn(5, "reservation");
                    } else if (lang_band.equals("settings")) {
                        selectItem_LogIn(6, "settings");
                    } else if (bundle_value.equals("Add_Room_Bed")) {
                        selectItem_LogIn(5, "");
                    } else if (bundle_value.equals("Call_Listing")) {
                        selectItem_LogIn(5, "");
                    } else if (bundle_value.equals("Listspace")) {
                        // Listspace uses signed-out position 3, which starts ListYourSpace instead
                        // of showing the wishlist at signed-in position 3.
                        selectItem_LogOut(3);
                    } else if (bundle_value.equals("msg")) {
                        // msg opens the inbox, then starts the chat screen with the conversation
                        // id, name, image, rental and host from the push extras.
                        selectItem_LogIn(4, "");
                        Intent intent = new Intent(Fregment_Homepage.this, Chat_Detail.class);
                        intent.putExtra("CHAT_DETAIL_NAME", bundle_conv_Name_value);
                        intent.putExtra("CHAT_DETAIL_CON_ID", bundle_conv_id_value);
                        intent.putExtra("CHAT_DETAIL_CON_IMAGE", bundle_conv_Image_value);
                        intent.putExtra("CHAT_DETAIL_CON_RENTALID", bundle_Rental_id_value);
                        intent.putExtra("CHAT_DETAIL_CON_HOSTID", bundle_Host_id_value);
                        startActivity(intent);
                    } else {
                        selectItem_LogIn(1, "trip");
                    }
                } else {

                    // A session with an empty Name gets Discover or List Your Space first.
                    // WHY_HOST and settings then run another selection, and the last commit
                    // decides content and title. Example: settings gives Discover, then settings
                    // at position 5.
                    if (bundle_value.equals("Listspace")) {
                        selectItem_LogOut(3);
                    } else {
                        selectItem_LogOut(1);
                    }
                    if (bundle_value.equals("WHY_HOST")) {
                        selectItem_LogOut(4);
                    }
                    if (lang_band.equals("settings")) {
                        selectItem_LogOut(5);
                    }
                }
            }
        }

        // Opens sign-in or sign-up in normal mode; init hides this button when Name is set.
        btn_signin_signup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fregment_Homepage.this, My_Signup_Signin.class);
                intent.putExtra("Login_Callling", "Normal");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                mDrawerLayout.closeDrawer(mDrawer);
            }
        });

        // Tapping the drawer header opens the profile only when signed in; otherwise the tap does
        // nothing.
        mDrawer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!Name.equals("")) {
                    Intent intent = new Intent(Fregment_Homepage.this, Profile_View.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    mDrawerLayout.closeDrawer(mDrawer);
                }
            }
        });

        // No Name check here because init shows this label only when Name is set.
        btn_name.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fregment_Homepage.this, Profile_View.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                mDrawerLayout.closeDrawer(mDrawer);
            }
        });

        // The shake count is ignored, so the dialog opens on each shake callback while feed_back
        // is 1.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {

                if (feed_back == 1) {
                    custom_dialog_feed_back();
                }

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Registered only while in the foreground; onPause removes the listener again, so shakes
        // in the background open nothing.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue that check1 creates on first use, so its pending profile requests are
        // not dispatched after destruction.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    /**
     * Binds the static views, picks the menu for the session, writes first-run defaults and
     * requests the profile photo. It reads the static session strings, so onCreate must load
     * preferences before calling it.
     */
    private void init() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.drawer_list);
        mDrawer = (RelativeLayout) findViewById(R.id.drawer);
        btn_signin_signup = (TextView) findViewById(R.id.button_signup);
        btn_name = (TextView) findViewById(R.id.button_signup_name);
        imageView_profile_image = (ImageView2) findViewById(R.id.imageView_profile_image_home_home);
        // Photo and name stay hidden unless Name is set below.
        imageView_profile_image.setVisibility(View.GONE);
        btn_name.setVisibility(View.GONE);

        Log.d("Shared_Name ----->: ", Name + "");
        Log.e("Main_Session ----->: ", Main_Session + "");
        Log.e("Notification_Enable_session--------------->", Notification_Enable_session + "");
        Log.e("Notification_Sound_Enable_session--------------->", Notification_Sound_Enable_session + "");
        Log.e("Feed_back_Enable_session--------------->", Feed_back_Enable_session + "");
        Log.e("BandWidth_Enable_session--------------->", BandWidth_Enable_session + "");
        Log.d("Shared_last_Name ----->: ", LastName + "");
        Log.d("Shared_Email ----->: ", Email + "");

        // The host profile request is sent for the URL-encoded stored email whichever way this
        // check goes; its response fills the header image.
        if (!image.equals("")) {
            String check_back = "https://www.rentals.example/json/host_profile?email_id=" + Uri.encode(Email);
            check1(check_back);
        } else {
            String check_back = "https://www.rentals.example/json/host_profile?email_id=" + Uri.encode(Email);
            check1(check_back);
        }

        // Signed in: the name and photo replace the sign-in button, and the nine-entry menu
        // matches selectItem_LogIn's positions 0 (search) to 8 (help).
        if (!Name.equals("")) {


            btn_name.setText(Name);

            btn_signin_signup.setVisibility(View.GONE);

            imageView_profile_image.setVisibility(View.VISIBLE);
            btn_name.setVisibility(View.VISIBLE);

            String check_back = "https://www.rentals.example/json/host_profile?email_id=" + Uri.encode(Email);
            check1(check_back);

            // With a last name, the label shows first and last name separated by a space.
            if (!LastName.equals("")) {
                btn_name.setText(Name + " " + LastName);
            }

            title = new String[]{
                    getString(R.string.search1),
                    getString(R.string.Discover),
                    getString(R.string.trips_manage),
                    getString(R.string.Wish_List),
                    getString(R.string.inbox),
                    getString(R.string.switch_to_host),
                    getString(R.string.action_settings),
                    getString(R.string.logout),
                    getString(R.string.help)};

            // First run: notifications are enabled with 1 and the marker string is stored, so
            // later launches skip this step.
            if (Notification_Enable_session.equals("")) {
                editor.putInt("notifi_sett_", notifi_enable);
                editor.putString("notifi_enable", "notifi_enable");
                editor.commit();

                Log.e("Notification_Enable_session --inside---if--->: ", notifi_enable + "");
            }

            if (Notification_Sound_Enable_session.equals("")) {
                editor.putInt("notifi_sett_sound", notifi_sound);
                editor.putString("notifi_sound_enable", "notifi_sound_enable");
                editor.commit();

                Log.e("Notification_Sound_Enable_session-inside--if-->: ", notifi_sound + "");
            }

        } else {
            // Signed out: seven entries for selectItem_LogOut's positions 0 to 6; position 3 is
            // the literal List Your Space label.
            title = new String[]{getString(R.string.search), getString(R.string.Discover),
                    getString(R.string.howworks),
                    "List Your Space",
                    getString(R.string.Why_Host),
                    getString(R.string.action_settings),
                    getString(R.string.help)};
        }

        // First run: feedback turned on. After the commit the preferences are reread, so feed_back
        // becomes 1 at once and shaking works in this same session.
        if (Feed_back_Enable_session.equals("")) {
            editor.putInt("feed_back_value", feed_back_);
            editor.putString("feedback_session", "feed_back_enable");
            editor.commit();
            preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
            editor = preferences.edit();
            feed_back = preferences.getInt("feed_back_value", 0);


            Log.e("FeedBack_Enable_session-inside--if-->: ", feed_back_ + "");
        }

        // First run: bandwidth mode 1 is stored with its marker.
        if (BandWidth_Enable_session.equals("")) {
            editor.putInt("bandwidth", band_width_mode);
            editor.putString("bandwidth_session", "band_width_enable");
            editor.commit();

            Log.e("BandWidth_Enable_session-inside--if-->: ", band_width_mode + "");
        }

        // A Facebook logout is requested each time init runs, so each creation of this screen asks
        // to drop any earlier Facebook session.
        logoutFromFacebook();
    }

    /**
     * Fits the bitmap into a 200-pixel box and keeps its aspect ratio: the longer side becomes 200
     * and the shorter is scaled with integer division. Example: 400×300 gives height 300*200/400 =
     * 150, so 200×150; 300×400 gives 150×200; a square gives 200×200.
     */
    private Bitmap Resize_Bitmap(Bitmap scaledBitmap) {


        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        int btmp_with = 200;
        int btmp_height = 200;

        if (width > height) {
            btmp_height = (height * 200) / width;

        } else {
            btmp_with = (width * 200) / height;
        }

        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, btmp_with, btmp_height, false);
        return scaledBitmap;

    }

    /**
     * Handles a signed-in menu position. Fragment positions replace the content frame; others
     * start activities or open the logout dialog. For each position the transaction is committed,
     * the item checked and title[position] set, so position must lie in 0..8. Values is the
     * caller's tag, used at positions 2 and 5.
     */
    private void selectItem_LogIn(int position, String Values) {
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                fragTransaction.replace(R.id.content_frame, fragment_search);
                break;
            case 1:
                fragTransaction.replace(R.id.content_frame, fragment_discover);
                break;
            case 2:
                // ALICE always shows trips and gives it ALICE as the edttext argument.
                if (Values.equals("ALICE")) {
                    fragTransaction.replace(R.id.content_frame, fragment_trip);
                    // create bundle instance
                    Bundle bundle_trip = new Bundle();
                    // pass String to the fragment, key - value
                    bundle_trip.putString("edttext", Values);

                    // set the fragment arguments
                    fragment_trip.setArguments(bundle_trip);
                }

                // With the default check_change of name, trips is shown with Values as edttext.
                // Any other value leaves the current content, unless Values was ALICE.
                if (check_change.equals("name"))
                {
                    fragTransaction.replace(R.id.content_frame, fragment_trip);
                    // create bundle instance
                    Bundle bundle_trip = new Bundle();
                    // pass String to the fragment, key - value
                    bundle_trip.putString("edttext", Values);

                    // set the fragment arguments
                    fragment_trip.setArguments(bundle_trip);
                }
                break;

            case 3:
                fragTransaction.replace(R.id.content_frame, fragment_trip1);
                break;
            case 4:
                fragTransaction.replace(R.id.content_frame, fragment_inbox);

                break;
            case 5:

                // Position 5 starts the host activity with CLEAR_TOP and finishes this one for
                // every Values, using the same fade transition.
                if (Values.equals("TANGO")) {
                    Intent intent5 = new Intent(this, Fregment_Host.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent5);
                    finish();
                    overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
                } else if (Values.equals("BRUNO")) {
                    Intent intent5 = new Intent(this, Fregment_Host.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent5);
                    finish();
                    overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);

                } else {
                    Intent intent5 = new Intent(this, Fregment_Host.class);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent5);
                    finish();
                    overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
                }

                break;
            case 6:
                fragTransaction.replace(R.id.content_frame, fragment_setting);
                break;
            case 7:
                // Logout only opens the confirmation dialog; the empty transaction is still
                // committed and the logout item is checked.
                alartmsg_logout();

                break;

            case 8:

                Intent intent = new Intent(Fregment_Homepage.this, Help_activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            default:
                break;
        }
        fragTransaction.commit();
        mDrawerList.setItemChecked(position, true);
        setTitle(title[position]);
        mDrawerLayout.closeDrawer(mDrawer);

    }

    /**
     * Asks for confirmation. OK requests a Facebook logout, deletes files in the app root
     * directory, empties the currency, amenities, discover and search tables, clears the Renters
     * preferences and restarts this activity. With sess now empty, the restarted onCreate goes to
     * the how-it-works screen. Cancel only closes the dialog.
     */
    private void alartmsg_logout() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Fregment_Homepage.this);
        builder.setMessage(getString(R.string.Are_you_logout))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        logoutFromFacebook();
                        getAppRootDir();
                        sql_db = helper.getWritableDatabase();
                        sql_db.execSQL("delete from currency_list");

                        sql_db = helper_animities.getWritableDatabase();
                        sql_db.execSQL("delete from aminities_list");
                        sql_db = helper_Discover.getWritableDatabase();
                        sql_db.execSQL("delete from discover_list");
                        sql_db = dbHelper_Search.getWritableDatabase();
                        sql_db.execSQL("delete from search_list");

                        SharedPreferences settings = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                        // This local editor shadows the static field. clear removes every key, so
                        // currency and the first-run defaults are written again on the next start.
                        SharedPreferences.Editor editor = settings.edit();
                        editor.clear();
                        editor.commit();

                        Log.e("FCM Tocken", "While Logout");

                        Intent intent = new Intent(Fregment_Homepage.this, Fregment_Homepage.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
                    }
                })
                .setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Uses the external app files directory when storage is mounted writable; otherwise, read-only
     * media included, it uses a private directory named appRootDir. It creates the directory if
     * missing, deletes its direct children and returns it. File.delete only removes files and
     * empty directories, so subdirectories that still hold files stay.
     */
    private File getAppRootDir() {
        File appRootDir = null;
        boolean externalStorageAvailable = false;
        boolean externalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if ((Environment.MEDIA_MOUNTED.equals(state))) {
            externalStorageAvailable = externalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            externalStorageAvailable = true;
            externalStorageWriteable = false;
        } else {
            externalStorageAvailable = externalStorageWriteable = false;
        }

        if (externalStorageAvailable && externalStorageWriteable) {
            appRootDir = getExternalFilesDir(null);
        } else {
            appRootDir = this.getDir("appRootDir", Context.MODE_PRIVATE);
        }
        if (!appRootDir.exists()) {
            appRootDir.mkdir();
        }

        Log.e("DB_Storage_Path-deleted----->", appRootDir.getAbsolutePath() + "");

        // delete every file in the app root directory
        if (appRootDir.isDirectory()) {
            String[] children = appRootDir.list();
            for (int i = 0; i < children.length; i++) {
                new File(appRootDir, children[i]).delete();
            }
        }
        return appRootDir;
    }

    /**
     * Signed-out version over the seven-entry menu: 0 search, 1 discover, 4 why host and 5
     * settings swap fragments. Position 2 goes to how-it-works and finishes this activity; 3 and 6
     * start activities on top of it. position must lie in 0..6 for the title lookup.
     */
    private void selectItem_LogOut(int position) {
        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                fragTransaction.replace(R.id.content_frame, fragment_search);
                break;
            case 1:
                fragTransaction.replace(R.id.content_frame, fragment_discover);
                break;
            case 2:
                startActivity(new Intent(Fregment_Homepage.this,
                        Fregment_Activity_HowItWorks_1_Home.class));
                finish();
                break;
            case 3:
                Intent intent5 = new Intent(this, ListYourSpace.class);
                intent5.putExtra("CALLING_TYPE", "session_activity");
                startActivity(intent5);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case 4:
                // A new Why Host fragment is created from the class name each time, so it starts
                // fresh instead of reusing fragment_whyhost.
                fragTransaction.replace(R.id.content_frame,
                        Fragment.instantiate(this, fragment_whyhost.getClass().getName()));
                break;
            case 5:
                fragTransaction.replace(R.id.content_frame, fragment_setting);
                break;
            case 6:
                Intent intent = new Intent(Fregment_Homepage.this, Help_activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            default:
                break;
        }
        fragTransaction.commit();
        mDrawerList.setItemChecked(position, true);
        setTitle(title[position]);
        mDrawerLayout.closeDrawer(mDrawer);
    }

    /**
     * Routes taps by sign-in state. Signed-in taps pass trip, so position 2 follows check_change.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Log.d("title ----->: ", title + "");

            if (!Name.equals("")) {
                selectItem_LogIn(position, "trip");
            } else {
                selectItem_LogOut(position);
            }
        }
    }

    /**
     * Confirms exit. On API 21 and above, finishAndRemoveTask also removes the task from recents;
     * older versions only finish.
     */
    private void alartExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Fregment_Homepage.this);
        builder.setMessage(getString(R.string.Exit))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            finishAndRemoveTask();
                        } else {
                            finish();
                        }

                    }
                })
                .setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the toggle that is set as the drawer listener; opening or closing the drawer rebuilds
     * the options menu. The up indicator is the back arrow tinted grey with SRC_ATOP, and
     * syncState matches the indicator to the current drawer state. actionBar must already be set,
     * which onCreate does first.
     */
    private void setupDrawer() {

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                supportInvalidateOptionsMenu();
            }
        };

        Drawable upArrow = getResources().getDrawable(R.drawable.back_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.grey_action_bar),
                PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        mDrawerToggle.setDrawerIndicatorEnabled(true);

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button toggles the drawer directly here instead of going through mDrawerToggle.
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(mDrawer)) {
                mDrawerLayout.closeDrawer(mDrawer);
            } else {
                mDrawerLayout.openDrawer(mDrawer);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a key press is handled: Home is consumed and does nothing here.
        // Back either prompts to exit or restarts this activity, and returns true. Other keys
        // return false.
        if ((keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            // isVisible is true only while Discover is added and shown, so the exit prompt appears
            // only from that screen. Elsewhere, Back starts this activity again with CLEAR_TOP
            // instead of popping fragments.
            if (fragment_discover.isVisible() == true) {
                alartExit();

            } else {
                Intent intent = new Intent(this, Fregment_Homepage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer indicator keeps its state across configuration
        // changes.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Writes straight to the support action bar, where the selectItem methods show their titles;
     * actionBar is set in onCreate before any selection.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        actionBar.setTitle(mTitle);
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an
     * image.
     */
    public static Bitmap decodeBase64(String input) {
        // Base64.decode throws IllegalArgumentException for input that is not valid Base64, before
        // BitmapFactory is reached.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory
                .decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Shows the Item string as a short toast.
     */
    @Override
    public void Meth() {

        Toast.makeText(Fregment_Homepage.this, getString(R.string.Item), Toast.LENGTH_SHORT).show();
    }

    // Send feed back

    private void custom_dialog_feed_back() {

        final Dialog dialog = new Dialog(Fregment_Homepage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_feed_back_send);
        final EditText Edittext_tittle, Editext_Desc;
        TextView tv_cancel, tv_send;

        Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
        Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);
        tv_cancel = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
        tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
        tv_send.setEnabled(false);
        // Asks for the soft keyboard on the subject field; SHOW_IMPLICIT is only a request the
        // system may ignore.
        InputMethodManager imgr = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);

        Edittext_tittle.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
                    tv_send.setEnabled(false);
                } else {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
                    tv_send.setEnabled(true);
                }

            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                String Str_Edittext_tittle = Edittext_tittle.getText().toString();
                String Str_Editext_Desc = Editext_Desc.getText().toString();

                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle mail.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_id)});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Str_Edittext_tittle);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Str_Editext_Desc);
                // Without a mail app the chooser cannot start. A toast reports this, and the
                // dialog still closes below.
                try {
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.Sending_mail)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Fregment_Homepage.this,
                            getString(R.string.no_clients), Toast.LENGTH_SHORT).show();

                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    static class Change {
        /**
         * Toggles the drawer from code that has no reference to this activity. It does nothing
         * until init has set mDrawerLayout.
         */
        public static void Method() {
            if (mDrawerLayout != null) {
                if (mDrawerLayout.isDrawerOpen(mDrawer)) {
                    mDrawerLayout.closeDrawer(mDrawer);
                } else {
                    mDrawerLayout.openDrawer(mDrawer);
                }
            }

        }
    }

    public void logoutFromFacebook() {
        // Requests a Facebook logout through the async runner. The listener only prints the
        // response and a line when it parses as true; all error callbacks are empty.
        mAsyncRunner.logout(this, new AsyncFacebookRunner.RequestListener() {
            @Override
            public void onComplete(String response, Object state) {
                System.out.println("----------facebook response---------------" + response);

                if (Boolean.parseBoolean(response) == true) {
                    System.out.println("-----------facebook logout---------------");
                }
            }

            @Override
            public void onIOException(IOException e, Object state) {
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e, Object state) {
            }

            @Override
            public void onMalformedURLException(MalformedURLException e, Object state) {
            }

            @Override
            public void onFacebookError(FacebookError e, Object state) {
            }
        });
    }

    public void check1(String url) {

        // One request queue is built on the first call and reused. Network errors are ignored,
        // leaving the image view as it was.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Expects a JSON object with a user_Details array. The photo1 value of each element is
        // stored as Photos and loaded into the header image, so when several elements have photos
        // the last one is shown and stored. A missing key or a malformed response throws
        // JSONException, which is printed and ends the loop.
        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("---------gggg-------->" + response);
                JSONObject main_object;
                try {
                    main_object = new JSONObject(response);
                    JSONArray array = main_object.getJSONArray("user_Details");
                    if (array.length() > 0) {
                        JSONObject image_value = null;
                        for (int i = 0; i < array.length(); i++) {
                            image_value = array.getJSONObject(i);
                            String photos = image_value.getString("photo1");
                            if ((photos != null) && (!photos.equals(""))) {
                                editor.putString("Photos", photos);
                                System.out.println("---------chenage photo-------->" + photos);

                                // absolute URLs are loaded as they are, file names get the users image path
                                if ((photos.contains("http://")) || (photos.contains("https://"))) {
                                    update_profile_image = photos.toString();
                                    System.out.println("---------chenage photo--home1------>" + update_profile_image);
                                    Picasso.with(Fregment_Homepage.this).load(photos).
                                            placeholder(R.drawable.profile_no_image).into(imageView_profile_image);
                                } else {
                                    // A bare file name is appended to the site's user image path
                                    // before loading.
                                    update_profile_image = "https://www.rentals.example/images/users/" + photos.toString();
                                    System.out.println("---------chenage photo---home else----->" + update_profile_image);
                                    Picasso.with(Fregment_Homepage.this).load(update_profile_image).
                                            placeholder(R.drawable.profile_no_image).into(imageView_profile_image);
                                }
                                // The commit runs once per photo found, after its Picasso load has
                                // been started.
                                editor.commit();


                            } else {
                                System.out.println("-------no images------------>");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }
        );
        requestQueue.add(sr);

    }

}

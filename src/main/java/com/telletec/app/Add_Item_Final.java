/*
 * Shows a rental listing being edited: it loads the listing from a server by p_id, fills the
 * title, summary, price, address and photo views, and enables a finish control only when those
 * five and two extra values (session_amen, session_cal) are all non-empty. Text watchers on the
 * four text views, and the two edit tasks, rebuild the progress markers and the finish state from
 * the current view texts. The title, summary and price dialogs each post the basic fields through
 * Async_Task_Upload1 after a save, and the finish controls post everything through
 * Async_Task_Upload and then return to Fragment_List. Other screens push results back through the
 * static nested classes, which write static fields and static views, so they work only after
 * onCreate has set context, add_Item_Final and the views. Shaking the device opens a feedback
 * email dialog when the stored feedback flag is 1.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltelin.Currency_Bean;
import com.beltelin.Edit_Image_Bean;
import com.melberel.adapter.Currency_Adapter_Optional;
import com.melberel.adapter.ImageAdapter_Bitmap_Add_Listed;
import com.melberel.db.DBHelper;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.viewPagerIndicator.CirclePageIndicator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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
 * Most fields here are static so that the static nested classes and static tasks, called from
 * other screens, can reach the views and values. A newer instance of this activity overwrites
 * add_Item_Final, context and every static view reference.
 */
@SuppressWarnings({ "resource", "deprecation" })
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {

	// Rows that open the title, summary and price dialogs or the location screen; init registers
	// them with this activity's onClick.
	RelativeLayout Rl_Price, Ly_Camera, Rl_Optional, Rl_Summary,
			Rl_Tittle, Rl_Address;
	// Tv_Tittle, Tv_Summary, Tv_Price and Tv_Address carry text watchers that rebuild the progress
	// state. Tv_Photos_Value is empty when the listing has no photos and non-empty otherwise.
	// Tv_Next is both the status label (incomplete, add amenities, add cancellation, done) and a
	// finish control.
	public static TextView Tv_Price, Tv_Summary, Tv_Tittle, Tv_Optional, Tv_Address,
			Tv_Photos_Value, Tv_No_of_Photos, Tv_Next, Tv_Sym;
	// Points at the currency label of the most recently opened price dialog; it stays null until
	// custom_dialog_price has run once, and UNION_Return_Currency1 writes to it.
	static TextView Tv_currency_val;
	public static ImageView Iv_image;
	// Rl_2_Red to Rl_6_Red and the View_*_Red connectors are the progress markers. init hides all
	// of them except Rl_1_Red, and after that each recompute only ever sets them visible, so
	// markers stay shown for the life of the activity.
	public static RelativeLayout Rl_image_empty, Rl_1_Red, Rl_2_Red, Rl_3_Red, Rl_4_Red, Rl_5_Red, Rl_6_Red;
	public static View View_1_Red, View_2_Red, View_3_Red, View_5_Red, View_6_Red;
	public static RelativeLayout Rl_finish;
	public static ViewPager viewPager;


	// Shared scratch references for the HTTP tasks. Every task also keeps its own local client,
	// and that local client is the one its finally block shuts down.
	static DefaultHttpClient httpclient;
	static HttpPost httpposts;
	static HttpResponse response;
	static HttpGet httpget;


	static TextView Tv_long_term;
	// The most recent instance, used by the static tasks and static nested classes for resources
	// and as the parent window of dialogs.
	public static Add_Item_Final add_Item_Final;
	// currncy is set when a currency is picked in the list dialog; custom_dialog_price checks its
	// length before filling the currency label.
	static String language, str_lat, str_lon,
			currncy = "";
	static Button imageButton_share;
	public static Context context;

    // The currency list dialog. It is static so that UNION_Return_Currency1, called from the list
    // adapter, can dismiss it after a pick.
    static Dialog dialog;
	private static CirclePageIndicator pageindicator;
	// Holds the non-empty values among title, summary, price, address and the photo flag. Its size
	// (0 to 5) chooses how many progress markers are shown.
	public static ArrayList<String> arrayList_layout_visible;

	// Snapshot of the field values in a fixed order: title, summary, price, address, photo flag,
	// and in most recomputes also session_amen and session_cal.
	public static ArrayList<String> arrayList;

	// Collects the empty entries of arrayList on each recompute; only its size and contents are
	// logged.
	public static ArrayList<String> arrayList_count;

	// Photo beans loaded from the server. Both edit tasks share it: onPreExecute clears it,
	// doInBackground fills it off the UI thread, and onPostExecute hands it to the pager adapter.
	static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<Edit_Image_Bean>();
	static TextView Editext_PopUp1;
	private static ArrayList<Bitmap> array_bitmap = new ArrayList<Bitmap>();

	public static Bitmap bitmap_image_1, bitmap_image_2, bitmap_image_3,
			bitmap_image_4;

	public static Bitmap bitmap_image_5;
	public static byte[] byteArray1 = null, byteArray2 = null,
			byteArray3 = null, byteArray4 = null;

	public static byte[] byteArray5 = null;

	static String str_country, str_state, str_city, str_street, str_apt,
			str_zip,str_calling_type, str_lat_lon;

	// Set to "data" in init and to "call_fragment" by ADD_IMAGE_ADD; the back handlers log it.
	static String Str_Static_var = "data";

	// Currency code of the listing, starting as "USD" and replaced by the server's
	// product_currency or by a picked currency. Currency_Adapter_Optional receives it as the
	// current selection.
	static String currency = "USD";
    // Listing id from the BUNDLE_P_ID extra. Every request URL and every post body uses it, and it
    // is static, so a launch without extras keeps the id from the previous launch.
    static String p_id;
	ProgressBar bar;
	public Fragment_List f_list = new Fragment_List();
	ColorDrawable colorDrawable = new ColorDrawable();
	// session_title to session_image mirror the view texts and are refreshed on every recompute.
	// session_amen and session_cal never come from views: amen_cal and Async_Edit_Product set
	// them, and a successful final upload clears them. Finish is enabled only when all seven are
	// non-empty.
	static String session_title = "", session_summary = "",
			session_price = "", session_amen = "", session_cal = "",
			session_address = "", session_image = "", status_list = "",
			str_checkin_time = "", str_checkout_time = "";
	HttpPost httppost;

	// editor is shared by the three edit dialogs. The currency handlers replace it by reopening
	// the same preferences file.
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	String session_apt, session_city, session_country, session_lon;
	String session_state, session_street, session_zip, sesssion_lat;

	// Latest values parsed from the product response by either edit task. They are static, so
	// dialogs, nested classes and the next edit task all read the same copy, and each stays null
	// until the first successful parse.
	private static String get_str_bed, get_str_description,
			get_str_space, get_str_house_rules, get_str_perweek, get_str_amt_list, get_str_other_note,
			get_str_cancellation_policy, lat_long, get_str_currency, com_stat,
			get_str_home_type, get_str_list_type, get_str_title, get_str_address, get_str_secturity_amount,
			get_str_guest, get_str_bedroom, get_str_bathroom, get_str_price, get_str_permonth,
			minimum_stay1, pay_stat, pro_stat;

	// Coordinates of the listing, set from the server response or by ADDRESS.Address_details, and
	// passed to the location screen as extras.
	private static String get_str_latitude = "", get_str_longitude = "";

	// Currency code sent as the code query parameter and as P_Currency. It is read from the
	// currency_valuw preference, defaults to USD when blank, and is replaced by
	// GET_Optional_Currency when a currency is picked.
	static String shared_currencylist_value;
    // Value of the currency preference; Async_Currency stores "currency_list" there after a
    // non-empty load.
    static String shared_currencylist;
	// Static counter raised once for every empty field found on every recompute, across all
	// watchers and tasks.
	static int size = 1;
	// Currency beans for the list dialog, filled by Async_Currency or Async_CurrencyList_Db and
	// cleared each time the price dialog opens.
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
	Currency_Adapter_Optional adapter;
	ListView listview;
	// Read from the feed_back_value preference with default 0; a shake opens the feedback dialog
	// only when it is exactly 1.
	int feed_back = 1;

	// Set through GET_Optional_Val_Final with a reference to the caller's array, not a copy.
	private static JSONArray jsonarray_shipping = new JSONArray();

	// Accommodation value from the listingArr part of the product response. The finish controls
	// start the final upload only when it is non-empty, and an empty listingArr resets it to "".
	static String accomodates = "";
	// Shake detection: the detector is registered with the accelerometer in onResume and removed
	// in onPause.
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;
	private SensorManager mSensorManager;

	// Database handle used only while Async_CurrencyList_Db reads the cached currency table.
	private SQLiteDatabase sql_db;

	private DBHelper helper;

	String p_lat_long;
	String p_city;
	String p_currency;

	String Email;
	ActionBar actionBar;
	int position = 0;
	// ArrayListTiming is rebuilt with quarter-hour labels each time the price dialog opens.
	ArrayList<String> ArrayListTiming = new ArrayList<String>();
	ArrayList<String> ArrayListEndTiming = new ArrayList<String>();
	String title = "";
	// Passed to Add_Listing_Photo's static updater just before the photo screen opens from the
	// empty-photo placeholder.
	private ArrayList<String> images = new ArrayList<String>();
	private ArrayList<String> images_id = new ArrayList<String>();
	// The cancellation_data array kept as JSON text; Async_Edit_Product1 sets it and passes it to
	// Optional_Details as CANCEL_POLICY_DATA.
	String cancellation_data_jarray_str = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_final);
        // context and add_Item_Final must be set before any static nested class or static task
        // runs, because those resolve strings, resources and dialog parents through these two
        // fields.
        context = this;
        // Helper for the local database that holds the cached currency table.
        helper = new DBHelper(this);
        add_Item_Final = this;
        // Every key read below comes from the "Renters" file.
        preferences = Add_Item_Final.this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        // Kept for the dialogs, which put one key and commit on each save.
        editor = preferences.edit();

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        // Sent as the Email field by both upload tasks; with no stored value an empty string is
        // posted.
        Email = preferences.getString("UserEmail", "");

        // Stored for the screen, though the request URLs take their language from
        // Fregment_Homepage.str_language.
        language = preferences.getString("lang_valuw", "");
        // These stored address parts are read here, but the address shown and posted comes from
        // the server response or from ADDRESS.Address_details.
        session_city = preferences.getString("ad_city", "");
        session_state = preferences.getString("ad_state", "");
        session_country = preferences.getString("ad_country", "");
        session_street = preferences.getString("ad_street", "");
        session_apt = preferences.getString("ad_apt", "");
        session_zip = preferences.getString("ad_zip", "");
        sesssion_lat = preferences.getString("lat", "");
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        shared_currencylist = preferences.getString("currency", "");
        // Default 0 keeps the shake dialog off unless the preference holds 1.
        feed_back = preferences.getInt("feed_back_value", 0);

        // Blank or whitespace-only values fall back to USD, for example " " trims to "" (length 0)
        // and becomes "USD", so the first request URL always carries a currency code.
        if (shared_currencylist_value.trim().length() <= 0) {
            shared_currencylist_value = "USD";
        }

        Log.e("Email------>", "" + Email);
        // Order matters: Actionbar_Menu creates imageButton_share, which the edit task's
        // onPostExecute uses; init binds viewPager and Rl_image_empty, which its onPreExecute
        // uses, and reads p_id, which the task's URL initializer reads when the task object is
        // constructed.
        Actionbar_Menu();
        init();
        // Clears the three keys that the edit dialogs write, before anything is loaded.
        RemoveSession();
        // Without a network only an alert appears; the fields stay empty and the finish controls
        // stay disabled as init left them.
        if (isConnectingToInternet()) {
            new Async_Edit_Product().execute();
        } else {
            alartmsg();
        }

        // Tapping the empty-photo placeholder first hands images and images_id to
        // Add_Listing_Photo through its static updater, then opens that screen with the listing id
        // and a marker extra.
        Rl_image_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_Listing_Photo.Update_Photo_Listed_btn.Photo_Listed_btn(images, images_id, "Add_Item_Final");
                Intent i = new Intent(Add_Item_Final.this, Add_Listing_Photo.class);
                i.putExtra("ADD_ITEM_FINAL", "add_item");
                i.putExtra("ADD_ITEM_FINAL_P_Id", p_id);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // The button acts only when its text is exactly "Pay"; the edit tasks set that text from
        // the server's Product_status or from string resources. Any other text only prints a line.
        imageButton_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageButton_share.getText().toString().equals("Pay")) {
                    Intent i = new Intent(Add_Item_Final.this, Listing_Payment.class);
                    i.putExtra("pro_id", p_id);
                    startActivity(i);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    System.out.println("pending");

                }

            }
        });
        // setOnClickListener keeps only the last listener, so this one replaces the activity
        // listener init registered on Rl_finish earlier in onCreate; the switch in onClick is
        // never reached for Rl_finish.
        Rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("session_title----->", "" + session_title);
                Log.e("session_summary----->", "" + session_summary);
                Log.e("session_price----->", "" + session_price);
                Log.e("session_address----->", "" + session_address);
                Log.e("str_lat_lon----->", "" + str_lat_lon);

                // The final upload needs the accommodation value from the server. Without it the
                // label asks for it and nothing is posted, even though the controls are enabled.
                if (!accomodates.equals("")) {
                    new Async_Task_Upload().execute();
                } else {
                    Tv_Next.setText(getString(R.string.add_acc));
                }


            }
        });
        // Like Rl_finish above, this listener replaces the one init set on Tv_Next, so both
        // controls behave the same.
        Tv_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("session_title----->", "" + session_title);
                Log.e("session_summary----->", "" + session_summary);
                Log.e("session_price----->", "" + session_price);
                Log.e("session_address----->", "" + session_address);
                Log.e("str_lat_lon----->", "" + str_lat_lon);

                if (!accomodates.equals("")) {
                    new Async_Task_Upload().execute();
                } else {
                    Tv_Next.setText(getString(R.string.add_acc));
                }
            }
        });

        // Each of the four watchers rebuilds the whole state from all view texts, not only from
        // its own view. The logic is repeated in the other watchers, in ADDRESS.Address_details
        // and in both edit tasks, so a change to the rules has to be made in every copy.
        Tv_Tittle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                   // Fresh lists on each call keep entries from piling up across edits.
                   arrayList_layout_visible= new ArrayList<String>();
                    arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                     session_title = Tv_Tittle.getText().toString();
                     session_summary = Tv_Summary.getText().toString();
                     session_price = Tv_Price.getText().toString();
                     session_address = Tv_Address.getText().toString();
                     session_image = Tv_Photos_Value.getText().toString();
                    // Collects the non-empty fields; for example, a title and a price with the
                    // rest empty gives a size of 2.
                    if(!session_title.equals(""))
                    {
                        arrayList_layout_visible.add(session_title);
                    }


                    if(!session_summary.equals(""))
                    {
                        arrayList_layout_visible.add(session_summary);
                    }

                    if(!session_price.equals(""))
                    {
                        arrayList_layout_visible.add(session_price);
                    }
                    if(!session_address.equals(""))
                    {
                        arrayList_layout_visible.add(session_address);
                    }

                    if(!session_image.equals(""))
                    {
                        arrayList_layout_visible.add(session_image);
                    }

                // A size of k shows markers Rl_2 through Rl_(k+1) and the connectors before them;
                // for example, size 3 shows Rl_2, Rl_3, Rl_4 and View_1 to View_3. A size of 0
                // shows nothing new, and markers already shown stay shown.
                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                // At size 4 the fourth connector used is View_5_Red, which sits before Rl_5_Red.
                if(arrayList_layout_visible.size()==4) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==5) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());



                // The last two entries come from amen_cal or the server, not from any view.
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                // Counts the empty entries of the seven; the result only feeds the log and the
                // static size counter.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                // Default label; the chain below replaces it only for the amenities, cancellation
                // and all-set cases.
                Tv_Next.setText(getString(R.string.incomplete));

                // s is this view's own text. When it is empty the finish background turns light
                // red; the chain below also disables both controls.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                // The first empty field wins. For example, title "A" and summary "" disables both
                // controls but leaves the label at incomplete and the background colour unchanged,
                // because only the s-empty check and the last three branches set a colour.
                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                     Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }

                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same rules as the title watcher; here s is the summary text.
        Tv_Summary.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                arrayList_layout_visible= new ArrayList<String>();
                arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                session_title = Tv_Tittle.getText().toString();
                session_summary = Tv_Summary.getText().toString();
                session_price = Tv_Price.getText().toString();
                session_address = Tv_Address.getText().toString();
                session_image = Tv_Photos_Value.getText().toString();


                if(!session_title.equals(""))
                {
                    arrayList_layout_visible.add(session_title);
                }


                if(!session_summary.equals(""))
                {
                    arrayList_layout_visible.add(session_summary);
                }

                if(!session_price.equals(""))
                {
                    arrayList_layout_visible.add(session_price);
                }
                if(!session_address.equals(""))
                {
                    arrayList_layout_visible.add(session_address);
                }

                if(!session_image.equals(""))
                {
                    arrayList_layout_visible.add(session_image);
                }


                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {

                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==5) {

                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                Tv_Next.setText(getString(R.string.incomplete));

                // s is the summary text, so only an empty summary sets the light red background at
                // this point.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }

                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same rules as the title watcher; here s is the price text, and setText from the price
        // dialog or an edit task triggers it too.
        Tv_Price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                arrayList_layout_visible= new ArrayList<String>();
                arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                session_title = Tv_Tittle.getText().toString();
                session_summary = Tv_Summary.getText().toString();
                session_price = Tv_Price.getText().toString();
                session_address = Tv_Address.getText().toString();
                session_image = Tv_Photos_Value.getText().toString();

                if(!session_title.equals(""))
                {
                    arrayList_layout_visible.add(session_title);
                }


                if(!session_summary.equals(""))
                {
                    arrayList_layout_visible.add(session_summary);
                }

                if(!session_price.equals(""))
                {
                    arrayList_layout_visible.add(session_price);
                }
                if(!session_address.equals(""))
                {
                    arrayList_layout_visible.add(session_address);
                }

                if(!session_image.equals(""))
                {
                    arrayList_layout_visible.add(session_image);
                }


                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);

                }

                if(arrayList_layout_visible.size()==5) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                Tv_Next.setText(getString(R.string.incomplete));

                // s is the price text.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }


                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same rules again; this one also fires when ADDRESS.Address_details or an edit task calls
        // setText on Tv_Address.
        Tv_Address.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                arrayList_layout_visible= new ArrayList<String>();
                arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                session_title = Tv_Tittle.getText().toString();
                session_summary = Tv_Summary.getText().toString();
                session_price = Tv_Price.getText().toString();
                session_address = Tv_Address.getText().toString();
                session_image = Tv_Photos_Value.getText().toString();
                if(!session_title.equals(""))
                {
                    arrayList_layout_visible.add(session_title);
                }


                if(!session_summary.equals(""))
                {
                    arrayList_layout_visible.add(session_summary);
                }

                if(!session_price.equals(""))
                {
                    arrayList_layout_visible.add(session_price);
                }
                if(!session_address.equals(""))
                {
                    arrayList_layout_visible.add(session_address);
                }

                if(!session_image.equals(""))
                {
                    arrayList_layout_visible.add(session_image);
                }


                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);

                }

                if(arrayList_layout_visible.size()==5) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                Tv_Next.setText(getString(R.string.incomplete));

                // s is the address text.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }




                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });




        // The shake count is ignored. Every shake callback with feed_back equal to 1 builds and
        // shows a new feedback dialog.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {
                if(feed_back==1)
                {
                    custom_dialog_feed_back();
                }
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Listen for shakes only while the activity is visible
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }


    @Override
    public void onPause() {
        // Removed before super.onPause so that no shake callbacks reach a paused activity.
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }


    // Each remove is committed on its own, so this makes three synchronous writes to the Renters
    // file.
    private void RemoveSession() {
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        preferences.edit().remove("ad_title").commit();
        preferences.edit().remove("ad_summary").commit();
        preferences.edit().remove("ad_price").commit();
    }


    // Binds every view, registers this activity as click listener, disables the finish controls,
    // hides the progress markers and reads the launch extras. It must run before any task or
    // watcher touches the static views.
    private void init() {

        viewPager = (ViewPager) findViewById(R.id.view_pager_add);
        pageindicator = (CirclePageIndicator) findViewById(R.id._edit_item_final_page_indicator);
        Rl_finish = (RelativeLayout) findViewById(R.id.linearlayout_footer_list_your_space);
        Ly_Camera = (RelativeLayout) findViewById(R.id.linearLayoutcamra_additem_final);
        Rl_Tittle = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details);
        Rl_Summary = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details1);
        Rl_Price = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details2);
        Rl_Address = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details3);
        Tv_Tittle = (TextView) findViewById(R.id.textView_list_your_space_write_title_1);
        Tv_Summary = (TextView) findViewById(R.id.textView_list_your_space_write_summary_1);
        Tv_Price = (TextView) findViewById(R.id.textView_list_your_space_write_set_price_1);
        Tv_Sym = (TextView) findViewById(R.id.textView_list_your_space_write_set_price_2);
        Tv_Address = (TextView) findViewById(R.id.textView_list_your_space_write_set_address_1);
        Tv_No_of_Photos = (TextView) findViewById(R.id.textview_addphotos_additem_final);
        Tv_Optional = (TextView) findViewById(R.id.textView_list_your_space_optional_details);
        Rl_Optional = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_optional_details);
        Tv_Next = (TextView) findViewById(R.id.textView_list_your_space_add_steps);
        Iv_image= (ImageView) findViewById(R.id.imageview_camera_additem_final_additem_final);
        Tv_Photos_Value= (TextView) findViewById(R.id.textview_addphotos_additem_final_empty_photo_validation);
        Rl_image_empty    = (RelativeLayout) findViewById(R.id.relative_lay_view_pager_add_item_final);

        Rl_1_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_1);
        Rl_2_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_2);
        Rl_3_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_3);
        Rl_4_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_4);
        Rl_5_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_5);
        Rl_6_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_6);
        View_1_Red=findViewById(R.id.view1_red_1);
        View_2_Red=findViewById(R.id.view1_red_2);
        View_3_Red=findViewById(R.id.view1_red_3);
        View_5_Red=findViewById(R.id.view1_red_5);
        View_6_Red=findViewById(R.id.view1_red_6);

        // Gap of 8 pixels between neighbouring photo pages.
        viewPager.setPageMargin(8);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both controls start disabled; only a recompute that finds all seven values set enables
        // them.
        Tv_Next.setEnabled(false);
        Rl_finish.setEnabled(false);
        // The listeners on Rl_finish and Tv_Next set here are replaced later in onCreate.
        Rl_finish.setOnClickListener(this);
        Rl_Tittle.setOnClickListener(this);
        Rl_Address.setOnClickListener(this);
        Rl_Summary.setOnClickListener(this);
        Rl_Price.setOnClickListener(this);
        Rl_Address.setOnClickListener(this);
        Tv_Tittle.setOnClickListener(this);
        Tv_Summary.setOnClickListener(this);
        Tv_Price.setOnClickListener(this);
        Tv_Address.setOnClickListener(this);
        Tv_Optional.setOnClickListener(this);
        Rl_Optional.setOnClickListener(this);
        Tv_Next.setOnClickListener(this);
        Iv_image.setOnClickListener(this);
        Ly_Camera.setOnClickListener(this);


        // Rl_1_Red is not hidden, so the first marker is always visible.
        Rl_2_Red.setVisibility(View.GONE);
        Rl_3_Red.setVisibility(View.GONE);
        Rl_4_Red.setVisibility(View.GONE);
        Rl_5_Red.setVisibility(View.GONE);
        Rl_6_Red.setVisibility(View.GONE);
        View_1_Red.setVisibility(View.GONE);
        View_2_Red.setVisibility(View.GONE);
        View_3_Red.setVisibility(View.GONE);
        View_5_Red.setVisibility(View.GONE);
        View_6_Red.setVisibility(View.GONE);

        array_bitmap.clear();
        // get_str_title is static, so this holds the title from a previous load, or the text
        // "null" when no load has run yet.
        title = String.valueOf(get_str_title);
        Bundle extras = getIntent().getExtras();
        // Without extras, the static p_id and status_list keep their values from the previous
        // launch and the instance fields stay null.
        if (extras != null) {
            p_id = extras.getString("BUNDLE_P_ID");
            p_currency = extras.getString("BUNDLE_P_CURRENCY");
            p_city = extras.getString("Key_City_Name_Dis");
            p_lat_long = extras.getString("Key_City_lat_long");
            // status_list later decides, in both edit tasks, whether the finish control or the
            // share button is finally shown.
            status_list = extras.getString("status");
            str_calling_type = extras.getString("BUNDLE_Calling_Type");
        }

        Log.e("p_id-------->", "" + p_id);
        Log.e("p_city-------->", "" + p_city);
        Log.e("p_lat_long-------->", "" + p_lat_long);
        Log.e("p_currency-------->", "" + p_currency);
        Log.e("str_calling_type-------->", "" + str_calling_type);
        Log.e("shared_currencylist_value-------->", "" + shared_currencylist_value);
        Str_Static_var = "data";
        Log.e("Str_Static_var-------->", "" + Str_Static_var);
        Log.e("shared_currencylist_value-------->", "" + shared_currencylist_value);
        Log.e("str_calling_type-------->", "" + str_calling_type);


    }

    // Handles clicks from the views registered in init. The optional-details row and text reload
    // the listing with Async_Edit_Product1, which opens Optional_Details when it completes.
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.relativelayout_listyoursapcce_optional_details:
                new Async_Edit_Product1().execute();
                break;

            case R.id.textView_list_your_space_optional_details:
                new Async_Edit_Product1().execute();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.relativelayout_listyoursapcce_details:
                custom_dialog_tittle();
                break;
            case R.id.relativelayout_listyoursapcce_details1:
                custom_dialog_summary();
                break;
            case R.id.relativelayout_listyoursapcce_details2:
                custom_dialog_price();
                break;
            case R.id.relativelayout_listyoursapcce_details3:
                // The location screen receives the current address and coordinates plus a marker
                // naming this screen as the caller.
                Intent i=new Intent(Add_Item_Final.this,Add_Item_Location_Google.class);

                i.putExtra("INTENT_LOC_ADDRESS_",get_str_address);
                i.putExtra("INTENT_LOC_ADDRESS_LAT",get_str_latitude);
                i.putExtra("INTENT_LOC_ADDRESS_LON",get_str_longitude);
                i.putExtra("INTENT_LOC_CALLING_TYPE","Add_Item_Final");
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.textView_list_your_space_write_title_1:
                custom_dialog_tittle();
                break;
            case R.id.textView_list_your_space_write_summary_1:
                custom_dialog_summary();
                break;
            case R.id.textView_list_your_space_write_set_price_1:
                custom_dialog_price();
                break;
            case R.id.textView_list_your_space_write_set_address_1:
                Intent intent=new Intent(Add_Item_Final.this,Add_Item_Location_Google.class);

                intent.putExtra("INTENT_LOC_ADDRESS_",get_str_address);
                intent.putExtra("INTENT_LOC_ADDRESS_LAT",get_str_latitude);
                intent.putExtra("INTENT_LOC_ADDRESS_LON",get_str_longitude);
                intent.putExtra("INTENT_LOC_CALLING_TYPE","Add_Item_Final");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.imageview_camera_additem_final_additem_final:
                Intent i1=new Intent(Add_Item_Final.this,Add_Listing_Photo.class);
                startActivity(i1);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.linearLayoutcamra_additem_final:
                Intent in_photo=new Intent(Add_Item_Final.this,Add_Listing_Photo.class);
                startActivity(in_photo);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // These two ids belong to views inside the price dialog; custom_dialog_price attaches
            // its own listeners to them, which do the same work as these cases.
            case R.id.relativelayout_opetinal_currency1:


                Intent calling_long_term=new Intent(Add_Item_Final.this,Optional_Detail_Long_Term.class);

                calling_long_term.putExtra("OPTIONAL_DETAILS_PRO_ID_5",p_id );
                calling_long_term.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional");
                calling_long_term.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
                calling_long_term.putExtra("OPTIONAL_DETAILS_permonth",get_str_permonth);
                calling_long_term.putExtra("OPTIONAL_DETAILS_currency",get_str_currency);
                startActivity(calling_long_term);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.relativelayout_opetinal_currency:
                // Re-reads the preferences and the stored currency flag before opening the
                // currency list.
                preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                editor = preferences.edit();
                shared_currencylist = preferences.getString("currency", "");
                custom_dialog_currency_list();
                break;
            default:
                break;
        }
    }
    // Edits the title in a dialog prefilled with the current text. A non-empty save stores
    // ad_title, sets Tv_Tittle, posts the basic fields and closes the dialog; an empty one shows a
    // toast and keeps the dialog open.
    private void custom_dialog_tittle() {
        final Dialog dialog = new Dialog(Add_Item_Final.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_title);
        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_tittle);
        final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_tittle);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        session_title = Tv_Tittle.getText().toString();
        // The colour only hints at the state; the button is enabled in both branches, and the
        // empty check happens in the click handler.
        if (session_title.trim().length() != 0) {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red));
            btn_add.setEnabled(true);
        } else {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
            btn_add.setEnabled(true);
        }

        Editext_PopUp.setText(session_title);
        // Puts the cursor after the prefilled text.
        Editext_PopUp.setSelection(Editext_PopUp.getText().length());

        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = Editext_PopUp.getText().toString();
                if (!value.equals("")) {
                    // when Add button clicked
                    editor.putString("ad_title", value);
                    editor.commit();
                    // setText runs the Tv_Tittle watcher synchronously, so session_title already
                    // holds the new value when Async_Task_Upload1 reads it on its background
                    // thread.
                    Tv_Tittle.setText(value);
                    btn_add.setEnabled(true);
                    new Async_Task_Upload1().execute();
                    dialog.dismiss();
                } else {
                    Toast.makeText(Add_Item_Final.this, getString(R.string.Add_Your_Title), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Editext_PopUp.addTextChangedListener(new TextWatcher() {



            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // Colour follows the typed length; the button stays enabled either way.
                if (arg0.length() != 0) {
                    btn_add.setBackgroundColor(getResources().getColor(R.color.red));
                    btn_add.setEnabled(true);
                } else {
                    btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
                    btn_add.setEnabled(true);
                }
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    // Same flow as the title dialog for the summary: ad_summary is stored, Tv_Summary set, the
    // basic fields posted, and an empty value only shows a toast.
    private void custom_dialog_summary() {
        final Dialog dialog = new Dialog(Add_Item_Final.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_summary);
        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
        final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        session_summary = Tv_Summary.getText().toString();
        if (session_summary.trim().length() != 0) {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red));
            btn_add.setEnabled(true);
        } else {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
            btn_add.setEnabled(true);
        }
        Editext_PopUp.setText(session_summary);
        Editext_PopUp.setSelection(Editext_PopUp.getText().length());
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = Editext_PopUp.getText().toString();
                if (!value.equals("")) {
                    // when Add button clicked
                    editor.putString("ad_summary", value);
                    editor.commit();
                    // Triggers the summary watcher before the upload starts, so session_summary is
                    // current.
                    Tv_Summary.setText(value);
                    btn_add.setEnabled(true);
                    new Async_Task_Upload1().execute();
                    dialog.dismiss();
                } else {
                    Toast.makeText(Add_Item_Final.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Editext_PopUp.addTextChangedListener(new TextWatcher() {



            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                if (arg0.length() != 0) {
                    btn_add.setBackgroundColor(getResources().getColor(R.color.red));
                    btn_add.setEnabled(true);
                } else {
                    if (Editext_PopUp.getText().length() != 0) {
                        btn_add.setBackgroundColor(getResources().getColor(R.color.red));
                        btn_add.setEnabled(true);
                    } else {
                        btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
                        btn_add.setEnabled(true);
                    }
                }
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

    }


	/************************ ******PriceRange_Custom pop-up ************************************************************************************/
	private void custom_dialog_price() {
		// Builds the price dialog: the currency row opens the currency list, the long-term row
		// opens Optional_Detail_Long_Term, and a non-empty save stores ad_price, sets Tv_Price and
		// posts the basic fields.
		final Dialog dialog = new Dialog(Add_Item_Final.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_price);
		RelativeLayout Rl_currency = (RelativeLayout) dialog.findViewById(R.id.relativelayout_opetinal_currency);
		RelativeLayout Rl_currency1 = (RelativeLayout) dialog.findViewById(R.id.relativelayout_opetinal_currency1);
		// Tv_currency_val, Tv_long_term and Editext_PopUp1 are static and point into this dialog,
		// so UNION_Return_Currency1 and UNION_Return_Long_Term update the most recently opened
		// price dialog.
		Tv_currency_val = (TextView) dialog.findViewById(R.id.textView_long_trem_currency_calue);
		Tv_long_term = (TextView) dialog.findViewById(R.id.textView_long_trem_on_off);
		final Button btn_add3 = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_price);
		final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_price);
		Editext_PopUp1 = (TextView) dialog.findViewById(R.id.editText_popup__quantity_add_price1);
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
		// Emptying the currency beans makes the list dialog start from an empty list.
		arraylist.clear();
		// Rebuilt on each open with 96 labels, one every 15 minutes from 12:00 AM to 11:45 PM (24
		// hours times 4).
		ArrayListTiming.clear();
		ArrayListTiming.add("12:00 AM");
		ArrayListTiming.add("12:15 AM");
		ArrayListTiming.add("12:30 AM");
		ArrayListTiming.add("12:45 AM");
		ArrayListTiming.add("01:00 AM");
		ArrayListTiming.add("01:15 AM");
		ArrayListTiming.add("01:30 AM");
		ArrayListTiming.add("01:45 AM");
		ArrayListTiming.add("02:00 AM");
		ArrayListTiming.add("02:15 AM");
		ArrayListTiming.add("02:30 AM");
		ArrayListTiming.add("02:45 AM");
		ArrayListTiming.add("03:00 AM");
		ArrayListTiming.add("03:15 AM");
		ArrayListTiming.add("03:30 AM");
		ArrayListTiming.add("03:45 AM");
		ArrayListTiming.add("04:00 AM");
		ArrayListTiming.add("04:15 AM");
		ArrayListTiming.add("04:30 AM");
		ArrayListTiming.add("04:45 AM");
		ArrayListTiming.add("05:00 AM");
		ArrayListTiming.add("05:15 AM");
		ArrayListTiming.add("05:30 AM");
		ArrayListTiming.add("05:45 AM");
		ArrayListTiming.add("06:00 AM");
		ArrayListTiming.add("06:15 AM");
		ArrayListTiming.add("06:30 AM");
		ArrayListTiming.add("06:45 AM");
		ArrayListTiming.add("07:00 AM");
		ArrayListTiming.add("07:15 AM");
		ArrayListTiming.add("07:30 AM");
		ArrayListTiming.add("07:45 AM");
		ArrayListTiming.add("08:00 AM");
		ArrayListTiming.add("08:15 AM");
		ArrayListTiming.add("08:30 AM");
		ArrayListTiming.add("08:45 AM");
		ArrayListTiming.add("09:00 AM");
		ArrayListTiming.add("09:15 AM");
		ArrayListTiming.add("09:30 AM");
		ArrayListTiming.add("09:45 AM");
		ArrayListTiming.add("10:00 AM");
		ArrayListTiming.add("10:15 AM");
		ArrayListTiming.add("10:30 AM");
		ArrayListTiming.add("10:45 AM");
		ArrayListTiming.add("11:00 AM");
		ArrayListTiming.add("11:15 AM");
		ArrayListTiming.add("11:30 AM");
		ArrayListTiming.add("11:45 AM");
		ArrayListTiming.add("12:00 PM");
		ArrayListTiming.add("12:15 PM");
		ArrayListTiming.add("12:30 PM");
		ArrayListTiming.add("12:45 PM");
		ArrayListTiming.add("01:00 PM");
		ArrayListTiming.add("01:15 PM");
		ArrayListTiming.add("01:30 PM");
		ArrayListTiming.add("01:45 PM");
		ArrayListTiming.add("02:00 PM");
		ArrayListTiming.add("02:15 PM");
		ArrayListTiming.add("02:30 PM");
		ArrayListTiming.add("02:45 PM");
		ArrayListTiming.add("03:00 PM");
		ArrayListTiming.add("03:15 PM");
		ArrayListTiming.add("03:30 PM");
		ArrayListTiming.add("03:45 PM");
		ArrayListTiming.add("04:00 PM");
		ArrayListTiming.add("04:15 PM");
		ArrayListTiming.add("04:30 PM");
		ArrayListTiming.add("04:45 PM");
		ArrayListTiming.add("05:00 PM");
		ArrayListTiming.add("05:15 PM");
		ArrayListTiming.add("05:30 PM");
		ArrayListTiming.add("05:45 PM");
		ArrayListTiming.add("06:00 PM");
		ArrayListTiming.add("06:15 PM");
		ArrayListTiming.add("06:30 PM");
		ArrayListTiming.add("06:45 PM");
		ArrayListTiming.add("07:00 PM");
		ArrayListTiming.add("07:15 PM");
		ArrayListTiming.add("07:30 PM");
		ArrayListTiming.add("07:45 PM");
		ArrayListTiming.add("08:00 PM");
		ArrayListTiming.add("08:15 PM");
		ArrayListTiming.add("08:30 PM");
		ArrayListTiming.add("08:45 PM");
		ArrayListTiming.add("09:00 PM");
		ArrayListTiming.add("09:15 PM");
		ArrayListTiming.add("09:30 PM");
		ArrayListTiming.add("09:45 PM");
		ArrayListTiming.add("10:00 PM");
		ArrayListTiming.add("10:15 PM");
		ArrayListTiming.add("10:30 PM");
		ArrayListTiming.add("10:45 PM");
		ArrayListTiming.add("11:00 PM");
		ArrayListTiming.add("11:15 PM");
		ArrayListTiming.add("11:30 PM");
		ArrayListTiming.add("11:45 PM");

		// The label reads ON when either weekly or monthly price is non-null and non-empty, and
		// OFF only when both are null or empty; for example, perweek "" and permonth "900" gives
		// ON.
		if (get_str_perweek != null && !get_str_perweek.equals(""))
		{
			if (get_str_permonth != null && !get_str_permonth.equals(""))
			{
				Tv_long_term.setText(getString(R.string.ON));
			}
			else {
				Tv_long_term.setText(getString(R.string.ON));
			}
		}
		else {
			if (get_str_permonth != null && !get_str_permonth.equals(""))
			{
				Tv_long_term.setText(getString(R.string.ON));
			}
			else {
				Tv_long_term.setText(getString(R.string.OFF));
			}
		}

		// Shows the listing currency from the last server response.
		Editext_PopUp1.setText(get_str_currency);

		if (currncy.length() > 0)
		{
			Tv_currency_val.setText(get_str_currency);
		}
		else {
			Tv_currency_val.setText(get_str_currency);
		}

		// The dialog starts from the price currently shown on the screen.
		session_price = Tv_Price.getText().toString();

		if (session_price.trim().length() != 0) {
			btn_add3.setBackgroundColor(getResources().getColor(R.color.red));
			btn_add3.setEnabled(true);
		} else {
			btn_add3.setBackgroundColor(getResources().getColor(R.color.red_light));
			btn_add3.setEnabled(true);
		}
		Editext_PopUp.setText(session_price);
		if (Editext_PopUp.getText().length() > 0) {
			System.out.println("1");
			btn_add3.setEnabled(true);
		} else {
			System.out.println("2");
		}
		Editext_PopUp.setSelection(Editext_PopUp.getText().length());
		// Re-reads preferences and the stored currency flag, then opens the currency list on top
		// of this dialog.
		Rl_currency.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				preferences = getSharedPreferences("Renters", MODE_PRIVATE);
				editor = preferences.edit();
				shared_currencylist = preferences.getString("currency", "");
				custom_dialog_currency_list();
			}
		});

		// Passes the current weekly and monthly prices and currency so the long-term screen opens
		// prefilled.
		Rl_currency1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent optional_detail = new Intent(Add_Item_Final.this, Optional_Detail_Long_Term.class);
				optional_detail.putExtra("OPTIONAL_DETAILS_PRO_ID_5", p_id);
				optional_detail.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional");
				optional_detail.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
				optional_detail.putExtra("OPTIONAL_DETAILS_permonth", get_str_permonth);
				optional_detail.putExtra("OPTIONAL_DETAILS_currency", get_str_currency);
				startActivity(optional_detail);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});

		// The price is sent as typed, and this handler does not parse it. setText runs the price
		// watcher first, so session_price is current when the upload starts.
		btn_add3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String Str_price = Editext_PopUp.getText().toString();
				if (!Str_price.equals("")) {
					editor.putString("ad_price", Str_price);
					editor.commit();
					Tv_Price.setText(Str_price);
					btn_add3.setEnabled(true);
					new Async_Task_Upload1().execute();
					dialog.dismiss();
				} else {
					Toast.makeText(Add_Item_Final.this, getString(R.string.add_price), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// An empty field only turns the button light red; it stays enabled from earlier, and the
		// click handler rejects the empty value.
		Editext_PopUp.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() != 0) {
					btn_add3.setBackgroundColor(getResources().getColor(R.color.red));
					btn_add3.setEnabled(true);
				} else if (Editext_PopUp.getText().length() != 0) {
					btn_add3.setBackgroundColor(getResources().getColor(R.color.red));
					btn_add3.setEnabled(true);
				} else {
					btn_add3.setBackgroundColor(getResources().getColor(R.color.red_light));

				}

			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
		});

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		dialog.show();

	}

	/************************ ******Currency_list_Custom pop-up ************************************************************************************/

	private void custom_dialog_currency_list() {
		// Stored in the static dialog field so that UNION_Return_Currency1 can dismiss it after a
		// pick.
		dialog = new Dialog(Add_Item_Final.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);
		listview = (ListView) dialog.findViewById(R.id.listView_currency);
		bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_currency);
		Button back = (Button) dialog.findViewById(R.id.bt_cancells);

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		// Shown at once; the progress bar inside stays visible while Async_Currency loads the
		// list.
		dialog.show();
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// Both branches fetch the list from the server. Offline, an alert is shown and the list
		// dialog is closed again.
		if (isConnectingToInternet()) {
			if (shared_currencylist.equals("")) {
				new Async_Currency().execute();
			} else {
				new Async_Currency().execute();
			}
		} else {
			alartmsg();
			dialog.dismiss();
		}
	}

	// True only when an active network exists and is both available and connected; any exception
	// while asking gives false.
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", isConnected + "");
			return isConnected;
		}
	}

	// Non-cancelable alert; the OK button has no action besides closing it.
	private void alartmsg() {
		new AlertDialog.Builder(Add_Item_Final.this)
		.setTitle("UNDEH")
		.setMessage(context.getString(R.string.check_internet_connection))
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	// Static so the static tasks can call it; it builds the dialog on add_Item_Final and reads the
	// button text through context, so both must point at a live activity.
	private static void alartmsg_no_data() {
		new AlertDialog.Builder(add_Item_Final)
		.setTitle("Server Error")
		.setMessage("We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.")
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	// Shown when the final upload gets a response whose status is not "successfully added".
	private void alartmsg_data_not_sent()
	{
		new AlertDialog.Builder(Add_Item_Final.this)
		.setTitle("Server Error")
		.setMessage(context.getString(R.string.failed_to_update))
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	/************************ ******FeedbackEmail_Custom pop-up ************************************************************************************/
	private void custom_dialog_feed_back() {

		// Feedback dialog: sending stays disabled until the subject is non-empty, and the
		// description may stay empty. Send hands an email intent to a chooser addressed to a
		// recipient from resources.
		final Dialog dialog = new Dialog(Add_Item_Final.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_feed_back_send);
		final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
		final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);
		TextView login_cancel = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
		final TextView tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
		tv_send.setEnabled(false);

		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);

		Edittext_tittle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables sending as soon as the subject has one character and disables it again
				// when it is cleared.
				if (s.length() == 0) {

					tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
					tv_send.setEnabled(false);

				} else {

					tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
					tv_send.setEnabled(true);

				}
			}
		});

		login_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		tv_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String sub = Edittext_tittle.getText().toString();
				String emailbody = Editext_Desc.getText().toString();

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// message/rfc822 limits the chooser to apps that handle email messages.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { getResources().getString(R.string.email_id) });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailbody);

				try {
					// When no app can handle the intent, a toast explains it; the dialog is closed
					// in both cases.
					startActivity(Intent.createChooser(emailIntent, getString(R.string.Sending_mail)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Add_Item_Final.this, context.getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/***********************************************************************
	 * Actionbar_Menu
	 ***********************************************************************************/
	private void Actionbar_Menu() {
		// Replaces the action bar with a custom view that has a title, a hidden share button and a
		// back control. It must run before the first edit task, which sets the share button text
		// and visibility.
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.optional_detail_action_bar, null);
		TextView title = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		title.setText(context.getResources().getString(R.string.list_space));
		imageButton_share = (Button) v.findViewById(R.id.imageView1_sub_discover_share);
		// Hidden until an edit task decides from the listing status whether to show it.
		imageButton_share.setVisibility(View.GONE);

		RelativeLayout Rl_Imagebtn = (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView btnHome = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		// The back icon and its container both finish this screen with the reverse animation,
		// without starting Fragment_List as the key and menu handlers do.
		btnHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("Str_Static_var ----->: ", Str_Static_var + "");
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}

		});
		Rl_Imagebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("Str_Static_var ----->: ", Str_Static_var + "");
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	/***********************************************************************
	 * KeyDown
	 ***********************************************************************************/
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first press of HOME or BACK (repeat count 0) opens Fragment_List, finishes this
		// screen and consumes the event. Other keys return false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {
			startActivity(new Intent(this, Fragment_List.class));
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Log.e("Str_Static_var ----->: ", Str_Static_var + "");
			startActivity(new Intent(this, Fragment_List.class));
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}
		return false;
	}

	/***********************************************************************
	 * onCreateOptionsMenu
	 ***********************************************************************************/
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no menu items of its own.
		return super.onCreateOptionsMenu(menu);

	}

	/****************************************
	 * alart msg
	 ********************************************************/
	private void alartmsg_empty() {
		// Shown by Async_Currency when the server returns an empty currency list; the user can
		// also cancel it.
		new AlertDialog.Builder(Add_Item_Final.this)
		.setTitle("UNDEH")
		.setMessage(context.getString(R.string.no_data_listing))
		.setCancelable(true)
		.setPositiveButton(context.getString(R.string.no_data_listing), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	/***********************************************************************
	 * NavigateUpTo Back Button
	 ***********************************************************************************/
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item opens Fragment_List and finishes; the method returns false in every case.
		if (item.getItemId() == android.R.id.home) {
			startActivity(new Intent(this, Fragment_List.class));
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
		}
		return false;

	}

	// HTTP client with plain and SSL schemes
	public static DefaultHttpClient getNewHttpClient() {
		// Builds a client with HTTP/1.1, UTF-8 content charset, port 80 for http and the default
		// SSL socket factory on 443, behind a thread-safe connection manager. If any of that
		// throws, a default client is returned instead. Each task shuts down its client's
		// connection manager in its finally block.
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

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

    // Receives the amenities and cancellation values from another screen, stores the non-empty
    // ones and re-evaluates the finish controls. It writes static views, so it must run only after
    // onCreate has bound them.
    public static class amen_cal {
        public static void amen_cal1(String session_amen1, String session_cal1) {

            // A stored value is replaced only by a non-empty argument.
            if (!"".equals(session_amen1)) {
                Add_Item_Final.session_amen = session_amen1;
            }
            if (!"".equals(session_cal1)) {
                Add_Item_Final.session_cal = session_cal1;
            }
            // A non-empty argument also clears the matching field on Optional_Details.
            if (!"".equals(session_amen1)) {
                Optional_Details.amen = "";
            }
            if (!"".equals(session_cal1)) {
                Optional_Details.cal = "";
            }
            // Prints both arguments around a fixed separator.
            System.out.println(session_amen1 + "gfjfg" + session_cal1);


            // Same first-empty chain as the watchers, except it does not first set the label to
            // incomplete, so the first five branches leave Tv_Next's text as it was.
            if (Add_Item_Final.session_title.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_summary.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_price.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_address.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_image.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);

            } else if (Add_Item_Final.session_amen.equals("")) {

                Add_Item_Final.Rl_finish.setBackgroundColor(Add_Item_Final.add_Item_Final.getResources().getColor(R.color.red_light));
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
                Add_Item_Final.Tv_Next.setText(Add_Item_Final.context.getString(R.string.add_amenties));


            } else if (Add_Item_Final.session_cal.equals("")) {

                Add_Item_Final.Rl_finish.setBackgroundColor(Add_Item_Final.add_Item_Final.getResources().getColor(R.color.red_light));
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
                Add_Item_Final.Tv_Next.setText(Add_Item_Final.context.getString(R.string.add_cancellation));

            } else {

                Add_Item_Final.Rl_finish.setBackgroundColor(Add_Item_Final.add_Item_Final.getResources().getColor(R.color.red));
                Add_Item_Final.Rl_finish.setEnabled(true);
                Add_Item_Final.Tv_Next.setEnabled(true);
                Add_Item_Final.Tv_Next.setText(Add_Item_Final.context.getResources().getString(R.string.done));
            }


        }
    }

    // Reloads the listing after its photos change: the lists are reset and a new static
    // Async_Edit_Product is started for the static p_id, so the reload targets the listing
    // currently open.
    public static class ADD_IMAGE_ADD {
        public static void IMAGE_GET() {
            Log.e("array_bitmap-----inside--static----->", "" + array_bitmap);
            Log.e("array_bitmap-size----inside--static----->",""+ array_bitmap.size());
            Log.e("str_calling_type----inside--static----->",""+ str_calling_type);
            // Marks that the reload came from this path; the back handlers log it.
            Str_Static_var="call_fragment";
            arrayList = new ArrayList<String>();
            arrayList_count = new ArrayList<String>();
            arrayList_layout_visible = new ArrayList<String>();
            new Add_Item_Final.Async_Edit_Product().execute();
        }
    }
    static class ADDRESS{
        /**
         * Called with the parts of a chosen address. It stores them, shows the country argument as
         * the address, posts address and coordinates through Async_Add_Location and re-evaluates
         * the finish controls.
         */
        public static void Address_details(String street,String apt,String city,String state,String zip,String country,String str_lat_lonvalue,String latitude,String longitude){

            str_street=street;
            str_apt=apt;
            str_city=city;
            str_state=state;
            str_zip=zip;

            str_country=country;
            str_lat_lon= str_lat_lonvalue;
            get_str_latitude=latitude;
            // get_str_address takes the country parameter; that value is what Tv_Address shows and
            // what Async_Add_Location posts as p_address.
            get_str_address=country;
            get_str_longitude=longitude;

            // setText already runs the Tv_Address watcher, which recomputes the whole state; the
            // steps below repeat that work.
            Tv_Address.setText(get_str_address);
            System.out.println("inside static class ============================"+get_str_address);

            Log.e("str_lat_lon------>", "" + str_lat_lon);
            arrayList = new ArrayList<String>();
            arrayList_count = new ArrayList<String>();
            arrayList_layout_visible = new ArrayList<String>();
            session_title=Tv_Tittle.getText().toString();
            session_summary=Tv_Summary.getText().toString();
            session_price=Tv_Price.getText().toString();
            session_address=Tv_Address.getText().toString();
            session_image=Tv_Photos_Value.getText().toString();
            // AsyncTask.execute runs onPreExecute on the calling thread, so the progress dialog
            // appears before the recompute below.
            new Add_Item_Final.Async_Add_Location(str_country, str_lat_lon).execute();
            if(!session_title.equals("")){
                arrayList_layout_visible.add(session_title);
            }
            if(!session_summary.equals("")){
                arrayList_layout_visible.add(session_summary);
            }
            if(!session_price.equals("")){
                arrayList_layout_visible.add(session_price);
            }
            if(!session_address.equals("")){
                arrayList_layout_visible.add(session_address);
            }
            if(!session_image.equals("")){
                arrayList_layout_visible.add(session_image);
            }
            if(arrayList_layout_visible.size()==1){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==2){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==3){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_4_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_3_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==4){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_4_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_5_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_5_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==5){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_4_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_5_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_5_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_6_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_6_Red.setVisibility(View.VISIBLE);
            }
            Log.e("arrayList_layout_visible----->",""+arrayList_layout_visible.size());
            arrayList.add(session_title);
            arrayList.add(session_summary);
            arrayList.add(session_price);
            arrayList.add(session_address);
            arrayList.add(session_image);
            // Only the five view-backed values are counted here, so the empty count ranges from 0
            // to 5.
            for(int i=0;i<arrayList.size();i++){
                if(arrayList.get(i).isEmpty()){
                    arrayList_count.add(arrayList.get(i));
                    size++;
                    Log.e("size-empty----->",""+ arrayList_count.size());
                }
            }

            // Reset to incomplete before the chain below picks the final label.
            Tv_Next.setText(context.getString(R.string.incomplete));

            // The chain still checks session_amen and session_cal, even though they were left out
            // of arrayList above.
            if(session_title.equals("")){
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_summary.equals("")){
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_price.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_address.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_image.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_amen.equals("")) {
                Add_Item_Final.Rl_finish.setBackgroundColor(context.getResources().getColor(R.color.red_light));
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
                Add_Item_Final.Tv_Next.setText(context.getString(R.string.add_amenties));
            }else if(session_cal.equals("")) {
                Add_Item_Final.Rl_finish.setBackgroundColor(context.getResources().getColor(R.color.red_light));
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
                Add_Item_Final.Tv_Next.setText(context.getString(R.string.add_cancellation));
            }else{
                Add_Item_Final.Rl_finish.setBackgroundColor(context.getResources().getColor(R.color.red));
                Add_Item_Final.Rl_finish.setEnabled(true);
                Add_Item_Final.Tv_Next.setText( context.getResources().getString(R.string.done));
                Add_Item_Final.Tv_Next.setEnabled(true);
            }

            Log.d("split_Array-empty-->", "" + arrayList);
        }
    }
    static class GET_Optional_Val_Final {
        /**
         * Keeps a reference to the given array, so later changes by the caller are visible here.
         */
        public static void Get_Val_Final(JSONArray jsonarray_shipping_list) {
            jsonarray_shipping=jsonarray_shipping_list;
            Log.e("Json_Array_Description", "" + String.valueOf(jsonarray_shipping));
        }
    }

    public static class UNION_Return_Currency1{
        /**
         * Called after a currency is picked in the list. GET_Optional_Currency updates the code
         * and the price symbol, then the price dialog's labels are set and the list dialog is
         * closed. The price dialog and the list dialog must both have been opened, since
         * Tv_currency_val, Editext_PopUp1 and dialog are static references into them.
         */
        public static void aminities_return1(String currency, String code){

            System.out.println(currency);

            // The first argument becomes shared_currencylist_value, which later requests send as
            // code and P_Currency.
            GET_Optional_Currency.Get_Optional_Curren(currency, code);
            Tv_currency_val.setText(currency);
            currncy = currency;
            Add_Item_Final.currency = currency;
            Add_Item_Final.Editext_PopUp1.setText(currency);
            get_str_currency = currency;
            dialog.dismiss();



        }
    }

    public static class UNION_Return_Long_Term {
        /**
         * Stores both values in every branch. The label is OFF only when each value is null or
         * exactly one space; for example, perweek " " and permonth "500" gives ON, and perweek ""
         * counts as set and also gives ON.
         */
        public static void aminities_return(String perweek, String perMonth) {

            if (perweek != null && !perweek.equalsIgnoreCase(" ")) {



                if (perMonth != null && !perMonth.equalsIgnoreCase(" ")) {
                    Tv_long_term.setText(Add_Item_Final.context.getString(R.string.ON));
                    get_str_perweek = perweek;
                    get_str_permonth = perMonth;
                } else {
                    Tv_long_term.setText(Add_Item_Final.context.getString(R.string.ON));
                    get_str_perweek = perweek;
                    get_str_permonth = perMonth;
                }
            } else if (perMonth != null && !perMonth.equalsIgnoreCase(" ")) {


                Tv_long_term.setText(Add_Item_Final.context.getString(R.string.ON));
                get_str_perweek = perweek;
                get_str_permonth = perMonth;
            } else {

                Tv_long_term.setText(Add_Item_Final.context.getString(R.string.OFF));
                get_str_perweek = perweek;
                get_str_permonth = perMonth;
            }



        }
    }
    static class GET_Optional_Currency {
        /**
         * The given currency becomes both the listing currency and the code for later requests,
         * and it replaces the symbol next to the price.
         */
        public static void Get_Optional_Curren(String string_currency, String code) {

            System.out.println(string_currency);
            currency = string_currency;
            shared_currencylist_value =string_currency;
            Tv_Sym.setText(string_currency);

            Log.e("get_str_currency_add_item_final", "" + string_currency);
        }
    }
    // Static task that posts the listing id, address and coordinates. It shows a spinner over
    // context and ends with a toast for "successfully added" or "failed", or with the server error
    // alert otherwise.
    static class Async_Add_Location extends AsyncTask<Object, Void, Boolean> {
        private ProgressDialog progress = null;
        /**
         * Res_Msg starts as "data", so a run that never reads a status ends in the server error
         * alert.
         */
        String data = null, location, str_lat_lon=null,Res_Msg="data";
        int status1;
        String url = "https://www.rental-app.example/json/mobile_update_list";

        public Async_Add_Location(String address, String lat_lon) {
            location = address;
            str_lat_lon = lat_lon;
            Log.e("location---------->",""+location);
            Log.e("str_lat_lon---------->",""+str_lat_lon);
        }

        @Override
        protected void onPreExecute() {
            // ProgressDialog.show displays the dialog at once; its content is then replaced by a
            // red spinner on a transparent window.
            progress = ProgressDialog
                    .show(context, null,
                            context.getString(R.string.Updating_location));
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
            bar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(bar);
            progress.show();
            super.onPreExecute();
        }
        boolean status = false,status_empty=false;
        @Override
        protected Boolean doInBackground(Object... params) {

            DefaultHttpClient client = null;
            try {
                Log.e("Add---Url------>", "" + url);
                httpclient = client = getNewHttpClient();
                httpposts = new HttpPost(url);

                List<NameValuePair> nameValuePairsimages = new ArrayList<NameValuePair>(
                        3);

                // Values are URL-encoded here and form-encoded again by UrlEncodedFormEntity, so a
                // space arrives as "%2B" rather than "+".
                nameValuePairsimages.add(new BasicNameValuePair("P_Id", URLEncoder
                        .encode(p_id, "UTF-8")));
                nameValuePairsimages.add(new BasicNameValuePair("p_address",URLEncoder.encode(location, "UTF-8")));
                nameValuePairsimages.add(new BasicNameValuePair("P_Address_LatLon", URLEncoder.encode(str_lat_lon, "UTF-8")));

                httpposts.setEntity(new UrlEncodedFormEntity(nameValuePairsimages));
                HttpResponse response = httpclient.execute(httpposts);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + statusCode);
                if (statusCode == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // the JSON object may be surrounded by other text
                    int endIndex1 = data.lastIndexOf("}");
                    int startIndex1 = data.indexOf("{");
                    // A body without '{' or '}' makes indexOf return -1 and substring throw
                    // StringIndexOutOfBoundsException, which is caught below and leaves status
                    // false.
                    JSONObject jsono = new JSONObject(data.substring(startIndex1,endIndex1 + 1));
                    Res_Msg = jsono.getString("status");
                    Log.e("jsono---=------>", "" + jsono);
                    Log.e("Res---Res------>", "" + Res_Msg);
                    status_empty=true;
                    status=true;

                } else {
                    status_empty=false;
                    status = false;
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, so the connection manager is shut down even when the request
                // or parsing fails.
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A 200 reply whose status is neither known message still ends in the server error
            // alert.
            if (result) {
                if (Res_Msg.equals("successfully added")) {
                    progress.dismiss();
                    Toast.makeText(context,context.getString(R.string.Location_Updated),
                            Toast.LENGTH_SHORT).show();
                } else if (Res_Msg.equals("failed")) {
                    progress.dismiss();
                    Toast.makeText(context,
                            context.getString(R.string.Failed_add),
                            Toast.LENGTH_SHORT).show();
                }else {
                    progress.dismiss();
                    alartmsg_no_data();
                }

            } else {
                alartmsg_no_data();
                progress.dismiss();

            }
            super.onPostExecute(result);

        }
    }
    /**
     * An inner class, unlike the static tasks, so it is tied to an instance of this activity.
     * Fills the final listing screen from the static get_str_* fields and then opens
     * Optional_Details. get_str_title, get_str_description, get_str_price, get_str_address,
     * get_str_currency, com_stat, pay_stat, pro_stat and status_list have methods called on them,
     * so they must be non-null when result and status_empty are both true.
     */
    class Async_Edit_Product1 extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog progress = null;
        int status1;
        int count;
        /**
         * The URL is built when the task object is created, from the p_id, currency code and
         * language at that moment; a currency picked later needs a new task for its code to be
         * sent.
         */
        String url = "https://www.rental-app.example/json/product_edit?p_id="
                + p_id + "&code="+shared_currencylist_value+ "&lang_code="+Fregment_Homepage.str_language;
        @Override
        protected void onPreExecute() {
            // Shown on add_Item_Final, so the spinner belongs to the latest instance.
            progress = ProgressDialog.show(add_Item_Final,
                    null,
                    context.getString(R.string.updating_sucess)+" ");
            ProgressBar bar = new ProgressBar(add_Item_Final, null, android.R.attr.progressBarStyle);
            bar.getIndeterminateDrawable().setColorFilter(add_Item_Final.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(bar);
            // The image list is cleared and the empty-image placeholder hidden before any
            // background work starts; the pager lets go of the list, which is refilled off the UI thread.
            arraylist_image.clear();
            viewPager.setAdapter(null);
            Rl_image_empty.setVisibility(View.GONE);
            super.onPreExecute();
        }
        boolean status = false,status_empty=false;

        @Override
        protected Boolean doInBackground(Void... params) {

            DefaultHttpClient client = null;
            try {
                Log.e("Edit_Product_Url----->", "" + url);
                System.out.println("-------------url-------------->" + url);

                // Uses the shared static httpget, httpclient and response fields; the local client
                // is kept only for the shutdown in finally.
                httpget = new HttpGet(url);
                httpclient = client = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {
                    String entityrespons = EntityUtils.toString(response.getEntity());
                    Log.e("product-------->", "" + entityrespons);
                    // Keep only the outermost JSON object of the response body
                    JSONObject jobj = new JSONObject(entityrespons.substring(entityrespons.indexOf("{"), entityrespons.lastIndexOf("}") + 1));

                    // getString throws JSONException when a key is missing; the catch below then
                    // leaves status false and the server error alert is shown.
                    com_stat = jobj.getString("hosting_commission_status");
                    pro_stat = jobj.getString("Product_status");
                    JSONArray jarray = jobj.getJSONArray("product");

                    JSONArray cancel_action_arry = jobj.getJSONArray("cancellation_data");

                    cancellation_data_jarray_str = cancel_action_arry.toString();

                    JSONArray jarray_list = jobj.getJSONArray("listingArr");

                    Log.e("jarray_list-------->", "" + jarray_list);
                    // The last listingArr entry that has the key wins; for example, entries with
                    // "2" and then "4" leave "4". An empty listingArr resets the value to "",
                    // which blocks the final upload.
                    if (jarray_list.length() > 0) {
                        for (int i = 0; i < jarray_list.length(); i++) {
                            JSONObject jsonObject = jarray_list.getJSONObject(i);

                            if (jsonObject.has("accommodates")) {
                                accomodates = jsonObject.getString("accommodates");
                            }
                        }
                    } else {
                        accomodates = "";
                    }

                    // Each row overwrites the static fields, so only the last row's values
                    // survive. The image list is cleared only by a row that has images, so a row
                    // without images keeps the images of earlier rows.
                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject row = jarray.getJSONObject(i);
                            JSONArray jarray_image = row.getJSONArray("image");
                            if (jarray_image.length() > 0) {
                                // With two rows holding 3 and 2 images, the list ends with the 2
                                // from the second row.
                                arraylist_image.clear();
                                for (int j = 0; j < jarray_image.length(); j++) {
                                    JSONObject row1 = jarray_image.getJSONObject(j);
                                    Edit_Image_Bean bean_obj = new Edit_Image_Bean();
                                    bean_obj.setImage(row1.getString("productImage"));
                                    bean_obj.setId(row1.getString("imageId"));
                                    arraylist_image.add(bean_obj);
                                    Log.e("arraylist_image-------->", "" + arraylist_image);
                                }
                            }
                            Log.e("arraylist_image-------->", "" + arraylist_image);

                            get_str_title = row.getString("title");
                            get_str_description = row.getString("description");

                            get_str_price = row.getString("price");
                            get_str_address = row.getString("address");

                            get_str_latitude = row.getString("lat");

                            get_str_longitude = row.getString("long");


                            get_str_perweek = row.getString("perweek");
                            get_str_permonth = row.getString("permonth");

                            get_str_currency = row.getString("product_currency");
                            get_str_amt_list = row.getString("amt_list");
                            minimum_stay1 = row.getString("minimum_stay");

                            pay_stat = row.getString("status");

                            get_str_other_note = row.getString("other_thingnote");


                            get_str_house_rules = row.getString("house_rules");

                            get_str_space = row.getString("space");

                            get_str_cancellation_policy = row.getString("cancellation_policy");

                            // Joins the coordinates with a comma, for example "12.5" and "-3.25"
                            // become "12.5,-3.25".
                            lat_long = get_str_latitude + "," + get_str_longitude;

                            get_str_secturity_amount = row.getString("security_deposit");

                        }
                        // status_empty is true only when the product array had at least one row.
                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }


                } else {
                    status = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (status_empty) {

                    // to check which field is already contained information
                    arrayList_layout_visible = new ArrayList<>();
                    // The coordinates from the server become the value later posted as
                    // P_Address_LatLon.
                    str_lat_lon = lat_long;
                    if (!get_str_title.equals("")) {
                        arrayList_layout_visible.add(get_str_title);
                        // Each setText here runs that view's watcher synchronously before the
                        // recompute further down.
                        Tv_Tittle.setText(String.valueOf(get_str_title));
                    }
                    if (!get_str_description.equals("")) {
                        arrayList_layout_visible.add(get_str_description);
                        Tv_Summary.setText(String.valueOf(get_str_description));
                    }
                    if (!get_str_price.equals("")) {
                        arrayList_layout_visible.add(get_str_price);
                        Tv_Price.setText(get_str_price);
                    }
                    if (!get_str_address.equals("")) {
                        arrayList_layout_visible.add(get_str_address);
                        System.out.println("Tv_Address==Async_Edit_Product1==========================" + get_str_address);
                        Tv_Address.setText(get_str_address);
                    }

                    // This task does not copy amt_list or the cancellation policy into
                    // session_amen and session_cal, so those keep their earlier values.
                    if (!get_str_currency.equals("")) {
                        currency = get_str_currency;
                    }
                    // arrayList_layout_visible is recreated below before its size is used, so
                    // these repeated adds do not change the marker count.
                    if (!get_str_price.equals("")) {
                        arrayList_layout_visible.add(get_str_price);
                        Tv_Price.setText(get_str_price);
                    }
                    if (!get_str_address.equals("")) {
                        arrayList_layout_visible.add(get_str_address);
                        System.out.println("Tv_Address==Async_Edit_Product1==========================" + get_str_address);
                        Tv_Address.setText(get_str_address);
                    }

                    // No images: the photo flag is emptied, which keeps finish disabled, and the
                    // placeholder that opens the photo screen is shown.
                    if (arraylist_image.isEmpty()) {
                        Tv_Photos_Value.setText("");
                        viewPager.setVisibility(View.GONE);
                        Rl_image_empty.setVisibility(View.VISIBLE);
                        Tv_No_of_Photos.setText(getResources().getString(R.string.addphotos));
                    } else {
                        Tv_Photos_Value.setText(context.getString(R.string.Image_Availabe));
                        Rl_image_empty.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        // photo count label
                        if (arraylist_image.size() == 1) {
                            // One photo uses the Photos string and any other count uses photos;
                            // for example, 3 images gives "3 " followed by the photos string.
                            Tv_No_of_Photos.setText(arraylist_image.size() + " " + context.getString(R.string.Photos));
                        } else {
                            Tv_No_of_Photos.setText(arraylist_image.size() + " " + context.getString(R.string.photos));
                        }
                        // The adapter receives the shared image list and the listing id, and the
                        // indicator is bound to the pager after the adapter is set.
                        ImageAdapter_Bitmap_Add_Listed addimage = new ImageAdapter_Bitmap_Add_Listed(add_Item_Final, arraylist_image, p_id, "Add_Item_Final");
                        viewPager.setAdapter(addimage);
                        pageindicator.setViewPager(viewPager);
                        addimage.notifyDataSetChanged();

                    }

                    // to set session value
                    arrayList = new ArrayList<>();
                    arrayList_count = new ArrayList<>();
                    arrayList_layout_visible = new ArrayList<>();
                    session_title = Tv_Tittle.getText().toString();
                    session_summary = Tv_Summary.getText().toString();
                    session_price = Tv_Price.getText().toString();
                    session_address = Tv_Address.getText().toString();
                    session_image = Tv_Photos_Value.getText().toString();

                    if (!session_title.equals("")) {
                        arrayList_layout_visible.add(session_title);
                    }

                    if (!session_summary.equals("")) {
                        arrayList_layout_visible.add(session_summary);
                    }
                    if (!session_price.equals("")) {
                        arrayList_layout_visible.add(session_price);
                    }
                    if (!session_address.equals("")) {
                        arrayList_layout_visible.add(session_address);
                    }
                    if (!session_image.equals("")) {
                        arrayList_layout_visible.add(session_image);
                    }
                    // to show visibility for the field passed
                    if (arrayList_layout_visible.size() == 1) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 2) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 3) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);

                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 4) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);

                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);

                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 5) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);

                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);

                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);

                        Rl_6_Red.setVisibility(View.VISIBLE);
                        View_6_Red.setVisibility(View.VISIBLE);
                    }
                    Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());

                    arrayList.add(session_title);
                    arrayList.add(session_summary);
                    arrayList.add(session_price);
                    arrayList.add(session_address);
                    arrayList.add(session_image);


                    // to get field got value as "" or empty
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (arrayList.get(i).isEmpty()) {

                            arrayList_count.add(arrayList.get(i));
                            size++;
                            Log.e("size-empty----->", "" + arrayList_count.size());
                            Log.e("size------>", "" + arrayList_count);
                        }

                    }

                    //to get validation for fields and buttons as publish//
                    Tv_Next.setText(context.getString(R.string.incomplete));
                    // Unlike the watchers, this chain checks only the five view-backed fields;
                    // session_amen and session_cal are not tested here.
                    if (session_title.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_summary.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_price.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_address.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_image.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red));
                        Rl_finish.setEnabled(true);
                        Tv_Next.setEnabled(true);
                        Tv_Next.setText(getResources().getString(R.string.done));
                    }

                    // show the share button or the finish button depending on the listing status
                    if (com_stat.equals("Active")) {
                        if (pay_stat.equals("Publish")) {
                            imageButton_share.setVisibility(View.VISIBLE);
                            Rl_finish.setVisibility(View.GONE);
                        }
                        imageButton_share.setText(pro_stat);
                        Rl_finish.setVisibility(View.VISIBLE);
                        if (status_list.equals("") || status_list.equals(null) || status_list.equals("null") || status_list.equals("Incomplete")) {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        } else {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When not Active, the share label becomes Listed for Publish, becomes
                        // List_Space when pro_stat equals that string, and otherwise keeps its
                        // previous text.
                        if (pay_stat.equals("Publish")) {
                            imageButton_share.setText(context.getResources().getString(R.string.Listed));
                            Rl_finish.setVisibility(View.GONE);
                        } else if (pro_stat.equals(context.getResources().getString(R.string.List_Space))) {
                            imageButton_share.setText(context.getResources().getString(R.string.List_Space));
                            Rl_finish.setVisibility(View.GONE);
                        } else {
                            Rl_finish.setVisibility(View.VISIBLE);
                        }

                        imageButton_share.setVisibility(View.VISIBLE);

                        if (status_list.equals("") || status_list.equals(null) || status_list.equals("null") || status_list.equals("Incomplete")) {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        } else {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);
                        }

                    }
                    Log.d("split_Array-empty-->", "" + arrayList);
                    progress.dismiss();
                } else {
                    progress.dismiss();
                    alartmsg_no_data();
                }
            } else {
                progress.dismiss();
                alartmsg_no_data();
            }
            // Optional_Details is opened after a success and after a failure alike, using whatever
            // static values are current; any exception while starting it is swallowed.
            super.onPostExecute(result);

            // open the optional details screen
            try {
                Intent i = new Intent(Add_Item_Final.this, Optional_Details.class);
                i.putExtra("OPTIONAL_DETAILS_PRO_ID", p_id);
                i.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
                i.putExtra("OPTIONAL_DETAILS_permonth", get_str_permonth);
                i.putExtra("OPTIONAL_DETAILS_currency", get_str_currency);
                i.putExtra("OPTIONAL_DETAILS_description", get_str_description);
                i.putExtra("OPTIONAL_DETAILS_space", get_str_space);
                i.putExtra("OPTIONAL_DETAILS_other_things", get_str_other_note);
                i.putExtra("OPTIONAL_DETAILS_house_rules", get_str_house_rules);
                i.putExtra("OPTIONAL_DETAILS_amt_list", get_str_amt_list);
                i.putExtra("OPTIONAL_DETAIl_list_status", pro_stat);
                i.putExtra("MINIMUM_STAY", minimum_stay1);
                i.putExtra("MINIMUM_STAY", minimum_stay1);
                i.putExtra("SECTURITY_DEPOSIT", get_str_secturity_amount);
                i.putExtra("CANCEL_POLICY", get_str_cancellation_policy);
                i.putExtra("CANCEL_POLICY_DATA", cancellation_data_jarray_str);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } catch (Exception e) {

            }


        }
    }

    /**
     * This is a static nested task, so it works only through the activity's static fields.
     * doInBackground fills strings off the UI thread, and onPostExecute writes them to the views
     * on the UI thread. add_Item_Final and Rl_image_empty must be set before it is executed.
     */
    static  class Async_Edit_Product extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog progress = null;

        /**
         * Built when the object is created, from the static p_id, currency code and language.
         * ADD_IMAGE_ADD creates a new task each time, so each reload reads the current values.
         */
        String url_edit_product = "https://api.listing-host.example/json/product_edit?p_id=" +p_id +"&code="+shared_currencylist_value +"&lang_code="+Fregment_Homepage.str_language;
        boolean status  = false;
        boolean status_empty  = false;
        int status1 ;

        @Override
        protected void onPreExecute() {
            // Uses add_Item_Final for the dialog and its strings, because a static task has no
            // enclosing activity.
            progress = ProgressDialog.show(add_Item_Final, null,
                    add_Item_Final.getString(R.string.updating_sucess) + " ");
            ProgressBar progressBar = new ProgressBar(add_Item_Final,
                    null, android.R.attr.progressBarStyle);
            progressBar.getIndeterminateDrawable().setColorFilter(add_Item_Final.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(progressBar);
            arraylist_image.clear();
            viewPager.setAdapter(null);
            Rl_image_empty.setVisibility(View.GONE);
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DefaultHttpClient client = null;
            try
            {
                Log.e("Edit_Product_Url----->",""+url_edit_product);
                System.out.println("-------------url-------------->" + url_edit_product);

                httpget = new HttpGet(url_edit_product);
                httpclient = client = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->",""+status1);
                if (status1 ==200)
                {
                    String jsonresponse = EntityUtils.toString(response.getEntity());

                    // The whole body is parsed as JSON without trimming to the outer braces, so
                    // any text around the object ends in JSONException and the server error alert.
                    JSONObject objectname = new JSONObject(jsonresponse);
                    com_stat =  objectname.getString("hosting_commission_status");
                    pro_stat =  objectname.getString("Product_status");

                    JSONArray jarray = objectname.getJSONArray("product");
                    Log.e("Json_Array_product-------->",""+jarray);


                     // This task reads neither cancellation_data nor minimum_stay, so
                     // cancellation_data_jarray_str and minimum_stay1 keep earlier values.
                     JSONArray jarray_list = objectname.getJSONArray("listingArr");
                    Log.e("Json_Array_product-------->",""+jarray);
                    Log.e("jarray_list-------->",""+jarray_list);
                    // The last listingArr entry that has accommodates wins; an empty listingArr
                    // resets it to "".
                    if (jarray_list.length()>0)
                    {

                        for (int k = 0; k < jarray_list.length(); k++)
                        {
                            JSONObject jsonobject = jarray_list.getJSONObject(k);
                            if (jsonobject.has("accommodates"))
                            {
                                accomodates = jsonobject.getString("accommodates");
                            }

                        }
                    }
                    else {
                        accomodates = "";
                    }


                    if (jarray.length() > 0)
                    {

                        // As in Async_Edit_Product1, only the last row's values survive, and the
                        // image list is cleared only by rows that have images.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject jsonobject = jarray.getJSONObject(i);

                            JSONArray jarray_image =jsonobject.getJSONArray("image");
                            if(jarray_image.length()>0)
                            {

                                arraylist_image.clear();
                                for (int j = 0; j < jarray_image.length(); j++)
                                {
                                    JSONObject json = jarray_image.getJSONObject(j);
                                    Edit_Image_Bean bean = new Edit_Image_Bean();

                                    bean.setImage(json.getString("productImage"));
                                    bean.setId(json.getString("imageId"));

                                    arraylist_image.add(bean);
                                    Log.e("arraylist_image-------->",""+arraylist_image);
                                }
                            }
                            Log.e("arraylist_image-------->",""+arraylist_image);
                            get_str_title = jsonobject.getString("title");
                            get_str_description = jsonobject.getString("description");
                            get_str_price = jsonobject.getString("price");
                            get_str_address  = jsonobject.getString("address");
                            get_str_latitude = jsonobject.getString("lat");
                            get_str_longitude = jsonobject.getString("long");
                            get_str_perweek = jsonobject.getString("perweek");
                            get_str_permonth = jsonobject.getString("permonth");
                            get_str_currency = jsonobject.getString("product_currency");
                            get_str_amt_list = jsonobject.getString("amt_list");
                            System.out.println("get_str_address==============================="+get_str_address);
                            pay_stat = jsonobject.getString("status");
                            get_str_other_note = jsonobject.getString("other_thingnote");
                            get_str_house_rules = jsonobject.getString("house_rules");
                            get_str_space = jsonobject.getString("space");
                            get_str_cancellation_policy = jsonobject.getString("cancellation_policy");
                            // For example, lat "12.5" and long "-3.25" give "12.5,-3.25", later
                            // posted as P_Address_LatLon.
                            lat_long = get_str_latitude+","+get_str_longitude;

                            get_str_secturity_amount = jsonobject.getString("security_deposit");

                            System.out.println("-------------security_deposit-------------->"+get_str_secturity_amount);
                        }

                        // true/true for a non-empty product array, true/false for an empty one,
                        // and the status false set at the start stays for a non-200 reply or any
                        // exception.
                        status = true;
                        status_empty = true;
                    }
                    else {
                        status = true;
                        status_empty = false;
                    }
                }
                else {
                    status = false;

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e("Exception-------->",""+e);
            }
            finally
            {
                if (client != null)
                {
                    client.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        protected void onPostExecute(final Boolean success)
        {
            // success and status_empty both true means at least one product row was parsed; every
            // other case dismisses the spinner and shows the server error alert.
            if (success)
            {
                if ( status_empty )
                {

                    arrayList_layout_visible = new ArrayList<String>();

                    // The server coordinates become the value posted by the upload tasks.
                    str_lat_lon = lat_long;
                    if (!get_str_title.equals(""))
                    {
                        arrayList_layout_visible.add(get_str_title);
                        Tv_Tittle.setText(""+get_str_title);
                    }
                    if (!get_str_description.equals(""))
                    {
                        arrayList_layout_visible.add(get_str_description);
                        Tv_Summary.setText(""+get_str_description);
                    }
                    if (!get_str_price.equals(""))
                    {
                        arrayList_layout_visible.add(get_str_price);
                        Tv_Price.setText(get_str_price);
                    }
                    if (!get_str_address.equals(""))
                    {
                        System.out.println("edit productv url============================addresss" + get_str_address);
                        arrayList_layout_visible.add(get_str_address);
                        Tv_Address.setText(get_str_address);
                    }
                    // Unlike Async_Edit_Product1, this task also shows the currency next to the
                    // price.
                    if (!get_str_currency.equals(""))
                    {
                        currency = get_str_currency;
                        Tv_Sym.setText(get_str_currency);
                    }
                    // Server amenities and cancellation policy fill session_amen and session_cal,
                    // so a listing saved with both can enable finish without visiting the optional
                    // screens. Empty server values leave the previous static values in place.
                    if (!get_str_amt_list.equals(""))
                    {
                        session_amen = get_str_amt_list;
                    }
                    if (!get_str_cancellation_policy.equals(""))
                    {
                        session_cal = get_str_cancellation_policy;
                    }

                    // An empty image list empties the photo flag, which keeps finish disabled, and
                    // shows the placeholder that opens the photo screen.
                    if (arraylist_image.isEmpty())
                    {
                        Tv_Photos_Value.setText("");
                        viewPager.setVisibility(View.GONE);
                        Rl_image_empty.setVisibility(View.VISIBLE);
                        Tv_No_of_Photos.setText(context.getResources().getString(R.string.addphotos));
                    }
                    else {
                        Tv_Photos_Value.setText(context.getString(R.string.Image_Availabe));
                        Rl_image_empty.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        if(arraylist_image.size() == 1) {
                            Tv_No_of_Photos.setText(arraylist_image.size()+" "+context.getString(R.string.Photos));
                        }
                        else
                        {
                            Tv_No_of_Photos.setText(arraylist_image.size()+" "+context.getString(R.string.photos));
                        }
                        // The adapter gets the shared image list, the listing id and this screen's
                        // name; the indicator is bound after the adapter is set.
                        ImageAdapter_Bitmap_Add_Listed obj = new ImageAdapter_Bitmap_Add_Listed(add_Item_Final, arraylist_image, p_id,"Add_Item_Final");
                        viewPager.setAdapter(obj);
                        pageindicator.setViewPager(viewPager);
                        obj.notifyDataSetChanged();
                    }

                    arrayList = new ArrayList<String>();
                    arrayList_count = new ArrayList<String>();
                    arrayList_layout_visible = new ArrayList<String>();
                    session_title =Tv_Tittle.getText().toString();
                    session_summary = Tv_Summary.getText().toString();
                    session_price = Tv_Price.getText().toString();
                    session_address= Tv_Address.getText().toString();
                    session_image= Tv_Photos_Value.getText().toString();

                    if (!session_title.equals(""))
                    {
                        arrayList_layout_visible.add(session_title);
                    }
                    if (!session_summary.equals(""))
                    {
                        arrayList_layout_visible.add(session_summary);
                    }
                    if (!session_price.equals(""))
                    {
                        arrayList_layout_visible.add(session_price);
                    }
                    if (!session_address.equals(""))
                    {
                        arrayList_layout_visible.add(session_address);
                    }
                    if (!session_image.equals(""))
                    {
                        arrayList_layout_visible.add(session_image);
                    }

                    if (arrayList_layout_visible.size() == 1)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 2)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 3)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 4)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 5)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);
                        Rl_6_Red.setVisibility(View.VISIBLE);
                        View_6_Red.setVisibility(View.VISIBLE);
                    }
                    Log.e("arrayList_layout_visible----->",""+arrayList_layout_visible.size());

                    arrayList.add(session_title);
                    arrayList.add(session_summary);
                    arrayList.add(session_price);
                    arrayList.add(session_address);
                    arrayList.add(session_image);
                    // All seven values are counted here, as in the watchers.
                    arrayList.add(session_amen);
                    arrayList.add(session_cal);

            for (int i = 0; i < arrayList.size(); i++)
                    {
                        if (arrayList.get(i).isEmpty())
                        {
                            arrayList_count.add(arrayList.get(i));
                            size++;
                            Log.e("size-empty----->",""+arrayList_count.size());
                            Log.e("size------>",""+arrayList_count);
                        }
                    }
                    // Same seven-step chain as the watchers, with the light red background set in
                    // every disabled branch.
                    Tv_Next.setText(context.getString(R.string.incomplete));
                    if (session_title.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_summary.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_price.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_address.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_image.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_amen.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                        Tv_Next.setText(context.getString(R.string.add_amenties));
                    }
                    else if(session_cal.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                        Tv_Next.setText(context.getString(R.string.add_cancellation));
                    }
                    else
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red));
                        Rl_finish.setEnabled(true);
                        Tv_Next.setEnabled(true);
                        Tv_Next.setText(context.getResources().getString(R.string.done));
                    }
                    // Same rules as in Async_Edit_Product1 with the status_list test written as a
                    // negation; the last if/else again decides the final visibility of both
                    // controls.
                    if (com_stat.equals("Active"))
                    {
                        if (pay_stat.equals("Publish"))
                        {
                            imageButton_share.setVisibility(View.VISIBLE);
                            Rl_finish.setVisibility(View.GONE);
                        }
                        imageButton_share.setText(pro_stat);
                        Rl_finish.setVisibility(View.VISIBLE);
                        if (!status_list.equals("") && !status_list.equals(null) && !status_list.equals("null") && !status_list.equals("Incomplete"))
                        {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);
                        } else {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if (pay_stat.equals("Publish"))
                        {
                            imageButton_share.setText(context.getResources().getString(R.string.Listed));
                            Rl_finish.setVisibility(View.GONE);
                        }
                        else if (pro_stat.equals(context.getResources().getString(R.string.List_Space)))
                        {

                            imageButton_share.setText(context.getResources().getString(R.string.List_Space));
                            Rl_finish.setVisibility(View.GONE);
                        }
                        else
                          {
                              Rl_finish.setVisibility(View.VISIBLE);
                          }
                        imageButton_share.setVisibility(View.VISIBLE);
                        if (!status_list.equals("") && !status_list.equals(null) && !status_list.equals("null") && !status_list.equals("Incomplete"))
                        {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        }
                    }

                    Log.d("split_Array-empty-->",""+arrayList);
                    // The spinner is dismissed only if it still exists and is showing.
                    if (progress != null && progress.isShowing())
                    {
                        progress.dismiss();
                    }
                }
                else
                {
                    if (progress != null && progress.isShowing())
                    {
                        progress.dismiss();
                    }
                    alartmsg_no_data();
                }
            }
            else
            {
                if (progress != null && progress.isShowing())
                {
                    progress.dismiss();
                }
                alartmsg_no_data();
            }

            super.onPostExecute(success);
        }
    }


    // Fills the currency list from the local currency_list table instead of the server. The list
    // dialog must be open, because bar and listview point into it.
    class Async_CurrencyList_Db extends AsyncTask<Void, Void, Boolean> {
        int status1;
        boolean status = false;
        boolean status_empty = false;

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            bar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.MULTIPLY);
            arraylist.clear();
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Boolean doInBackground(Void... params) {
            // Each row provides the columns type, symbol and c_id.
            String Selectcurrency = "SELECT * FROM " + "currency_list";
            sql_db = helper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = sql_db.rawQuery(Selectcurrency, null);
                arraylist.clear();
                if (cursor.moveToFirst()) {
                    do {
                        Currency_Bean obj_bean = new Currency_Bean();
                        obj_bean.setCurrency_Type(cursor.getString(cursor
                                .getColumnIndex("type")));

                        obj_bean.setCurrency_Symbol(cursor.getString(cursor
                                .getColumnIndex("symbol")));
                        obj_bean.setId(cursor.getString(cursor
                                .getColumnIndex("c_id")));

                        arraylist.add(obj_bean);

                        Log.e("arraylist--------------->:", ""
                                + cursor.getString(cursor
                                .getColumnIndex("type")));
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Returns true whenever the query completes; zero rows give an empty list rather than
            // an alert.
            status = true;

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result == true) {
                // The adapter receives the current currency as the selected one.
                adapter = new Currency_Adapter_Optional(
                        Add_Item_Final.this, arraylist, p_id,
                        "Optional", currency);
                listview.setAdapter(adapter);
                bar.setVisibility(View.GONE);
            } else {
                bar.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    // Loads the currency list from the server into the open list dialog. A non-empty list is shown
    // and the currency flag is stored, an empty one shows alartmsg_empty, and a failure shows the
    // server error alert.
    class Async_Currency extends AsyncTask<Void, Void, Boolean> {
        int count;
        int status1;
        boolean status = false;
        boolean status_empty = false;
        String url = "https://www.listings.example/json/currency_values";

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            bar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.MULTIPLY);
            arraylist.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            DefaultHttpClient client = null;
            try {
                Log.e("Currency_Url--->", "" + url);
                httpget = new HttpGet(url);
                httpclient = client = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    // Keeps only the text from the first '{' to the last '}'; a body without
                    // braces throws, is caught, and leaves status false.
                    data = data.substring(data.indexOf("{"),
                            data.lastIndexOf("}") + 1);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray_currency = jsono
                            .getJSONArray("list_values");
                    Log.e("Json_Array_currency-------->", ""
                            + jarray_currency);
                    // Each entry supplies currency_type, country_symbols and id.
                    if (jarray_currency.length() > 0) {
                        arraylist.clear();
                        for (int i = 0; i < jarray_currency.length(); i++) {

                            JSONObject json_obj = jarray_currency
                                    .getJSONObject(i);
                            Currency_Bean obj_bean = new Currency_Bean();
                            obj_bean.setCurrency_Type(json_obj
                                    .getString("currency_type"));

                            obj_bean.setCurrency_Symbol(json_obj
                                    .getString("country_symbols"));
                            obj_bean.setId(json_obj.getString("id"));
                            arraylist.add(obj_bean);

                        }
                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }

                } else {
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result == true) {
                if (status_empty) {
                    // Stores the flag that marks the currency list as loaded, with one commit.
                    editor.putString("currency", "currency_list");
                    editor.commit();
                    adapter = new Currency_Adapter_Optional(
                            Add_Item_Final.this, arraylist, p_id,
                            "Optional", currency);
                    listview.setAdapter(adapter);
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.GONE);
                    alartmsg_empty();
                }
            } else {
                bar.setVisibility(View.GONE);
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }


    // Posts the id, title, summary, price, currency code, address and coordinates after each
    // dialog save. The outcome is never shown to the user; onPostExecute only closes the spinner.
    class Async_Task_Upload1 extends AsyncTask<Object, Void, Boolean> {
        private int status_code;
        boolean status = false;
        private StringBuilder s;
        String result;
        String Response_Message = "data";
        private ProgressDialog progress = null;
        StringBuilder sbr;

        String Url = "https://www.listings.example/json/mobile_update_list";

        @Override
        protected void onPreExecute() {

            // Shown on this instance, so each dialog save shows a spinner until the request ends.
            progress = ProgressDialog.show(Add_Item_Final.this, null,
                    getString(R.string.adding_property) + " ");
            ProgressBar pb = new ProgressBar(add_Item_Final, null,
                    android.R.attr.progressBarStyle);
            pb.getIndeterminateDrawable()
                    .setColorFilter(
                            add_Item_Final.getResources().getColor(R.color.red),
                            PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setContentView(pb);

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Object... keys) {
            DefaultHttpClient client = null;
            try {
                httpclient = client = getNewHttpClient();
                httppost = new HttpPost(Url);
                System.out.println("------------Update Url-----------" + Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        10);
                // Each value goes through URLEncoder and then UrlEncodedFormEntity, so it is
                // encoded twice. For example, "a b" becomes "a+b" and then "a%2Bb" on the wire.
                // URLEncoder.encode throws NullPointerException for a null value, which is caught
                // below and reported as a failed save.
                nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder
                        .encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder
                        .encode(p_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Title", URLEncoder
                        .encode(session_title, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("P_Summary", URLEncoder
                                .encode(session_summary, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Price", URLEncoder
                        .encode(session_price, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Currency",
                        URLEncoder.encode(shared_currencylist_value,
                                "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("p_address", URLEncoder
                                .encode(session_address, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Address_LatLon",
                        URLEncoder.encode(str_lat_lon, "UTF-8")));
                System.out.println("------nameValuePairs--->" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status_code = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status_code);
                if (status_code == 200) {

                    String data = EntityUtils
                            .toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // The whole body must be a JSON object; text around it ends in JSONException
                    // and a false result.
                    JSONObject jsono = new JSONObject(data);
                    Log.e("jsono-------->", "" + jsono);
                    Response_Message = jsono.getString("status");
                    Log.e("Response--Msg------->", "" + Response_Message);
                    status = true;

                } else {
                    status = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Success and failure both only close the spinner; the isShowing check keeps a
            // dismissed dialog from being closed twice.
            if (result) {
                if (Response_Message
                        .equals("successfully added")) {
                    progress.dismiss();

                }
            }
            if (progress.isShowing()) {
                progress.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    // Final upload
    class Async_Task_Upload extends AsyncTask<Object, Void, Boolean> {
        private int status_code;
        boolean status = false;
        private StringBuilder s;
        String result;
        String Response_Message = "data";
        private ProgressDialog progress = null;
        StringBuilder sbr;

        /**
         * Same endpoint as Async_Task_Upload1, but this request also sends session_amen, and its
         * result decides whether the screen closes.
         */
        String Url = "https://www.listings.example/json/mobile_update_list";

        @Override
        protected void onPreExecute() {

            progress = ProgressDialog.show(Add_Item_Final.this, null,
                    getString(R.string.adding_property) + " ");
            ProgressBar pb = new ProgressBar(add_Item_Final, null,
                    android.R.attr.progressBarStyle);
            pb.getIndeterminateDrawable()
                    .setColorFilter(
                            add_Item_Final.getResources().getColor(R.color.red),
                            PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setContentView(pb);

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Object... keys) {
            DefaultHttpClient client = null;
            try {
                httpclient = client = getNewHttpClient();
                httppost = new HttpPost(Url);

                System.out.println("--------Update Url-------------->" + Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        10);

                nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder
                        .encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder
                        .encode(p_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Title", URLEncoder
                        .encode(session_title, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("P_Summary", URLEncoder
                                .encode(session_summary, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Price", URLEncoder
                        .encode(session_price, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Currency",
                        URLEncoder.encode(shared_currencylist_value,
                                "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("p_address", URLEncoder
                                .encode(session_address, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Address_LatLon",
                        URLEncoder.encode(str_lat_lon, "UTF-8")));
                // session_amen travels as d_listvalue; session_cal is not part of this request.
                nameValuePairs.add(new BasicNameValuePair("d_listvalue",
                        URLEncoder.encode(session_amen, "UTF-8")));

                System.out.println("-----Email-------->" + Email);
                System.out.println("-----p_id-------->" + p_id);

                System.out.println("-----session_title-------->"
                        + session_title);
                System.out.println("-----session_summary-------->"
                        + session_summary);

                System.out
                        .println("-----session_price-------->" + session_price);
                System.out.println("-----shared_currencylist_value-------->"
                        + shared_currencylist_value);
                System.out.println("-----session_address-------->"
                        + session_address);
                System.out.println("-----str_lat_lon-------->" + str_lat_lon);
                System.out.println("-----Amenities-------->" + session_amen);

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status_code = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status_code);
                if (status_code == 200) {

                    String data = EntityUtils
                            .toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // The body must contain a '{' before its last '}'. A body without braces
                    // makes the substring call throw, which is caught and reported as failure.
                    data = data.substring(data.indexOf("{"),
                            data.lastIndexOf("}") + 1);
                    JSONObject jsono = new JSONObject(data);
                    Log.e("jsono-------->", "" + jsono);
                    Response_Message = jsono.getString("status");
                    Log.e("Response--Msg------->", "" + Response_Message);
                    status = true;

                } else {
                    status = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (Response_Message
                        .equals("successfully added")) {
                    progress.dismiss();

                    // Both values end as "" whatever they held before, so the next listing starts
                    // without amenities or cancellation data.
                    if (session_amen != "") {
                        session_amen = "";
                    }

                    if (session_cal != "") {
                        session_cal = "";
                    }

                    Toast.makeText(Add_Item_Final.this,
                            getString(R.string.added_sucess), Toast.LENGTH_SHORT)
                            .show();
                    // Finishes this screen, sets the reverse animation and opens Fragment_List.
                    finish();
                    overridePendingTransition(R.anim.left_right,
                            R.anim.right_left);
                    Intent it = new Intent(Add_Item_Final.this,
                            Fragment_List.class);
                    startActivity(it);

                } else {
                    // The server's status text is toasted before the failure alert.
                    Toast.makeText(Add_Item_Final.this, Response_Message, Toast.LENGTH_SHORT)
                            .show();
                    progress.dismiss();
                    alartmsg_data_not_sent();
                }
            } else {
                progress.dismiss();
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    public static class setText1 {

        /**
         * Sets the share button label to the pending string; Actionbar_Menu must have run so that
         * imageButton_share exists.
         */
        public static void setText1() {
            imageButton_share.setText(context.getString(R.string.PENDING));
        }
    }

}

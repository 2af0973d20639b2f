/*
 * Shows the detail page for one rental listing. onCreate reads the listing id, city and calling
 * context from the launching intent and the signed-in user's values from the "Renters"
 * preferences. It then starts Async_Discover_Sub_Detail, whose background step parses the listing
 * JSON into many shared instance fields and lists, and whose onPostExecute fills the page, the map
 * marker and the image slider. Click handlers for booking, messaging, wishlists and the detail
 * dialogs read those same fields, so their checks depend on the load having finished. Messaging
 * the host goes through a dialog with two calendars: the arrival must be picked before the
 * departure picker opens, and picking a departure starts Async_Price_Cal before Async_Send_Msg can
 * post the message.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melberel.adapter.Amenities_Adapter_View;
import com.melberel.adapter.Discover_Sub_Detail_Adapter;
import com.melberel.adapter.Discover_Sub_Detail_listingdetailPage_Adapter;
import com.melberel.adapter.Review_Adapter;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.imageloader.ImageLoader;
import com.melberel.loader.CircularImageView;
import com.melberel.loader.TouchImageView;
import com.beltelin.Amenities_Bean;
import com.beltelin.Discover_Sub_Detatils_Bean;
import com.beltelin.Listing_Details_Bean;
import com.beltelin.reviewBean;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the slider click listener for every slide added by the detail load. It also
 * publishes itself through the static sub_Details field. Almost all page state sits in instance
 * fields that the inner AsyncTask classes read and write directly, rather than being passed to
 * them.
 */
public class Discover_Sub_Details extends AppCompatActivity implements BaseSliderView.OnSliderClickListener{

	/**
	 * Static, so every instance shares it; onCreate, the broadcast receiver and the amenities
	 * button each reassign it to the same "Renters" preferences file.
	 */
	private static SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Formats picked calendar dates as a four-digit year, month and day separated by slashes. The
	 * arrival and departure strings sent to the price and message endpoints come from here, while
	 * server dates and booked ranges use dashes. End_Date_Picker parses p_select_start back with
	 * the slash pattern, so the two patterns must stay in step.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	Date date_start1;
	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	HttpGet httpget;
	ProgressBar bar;
	/**
	 * Price breakdown strings, filled by Async_Price_Cal only when the server replies with the
	 * exact message "Proceed to continue the booking"; any other reply leaves the previous values
	 * in place.
	 */
	String price_single = "", price_nights = "", price_total = "", price_service_free = "", price_grant_total = "",
			str_currency_symbol = "",value_from_price="";
	/**
	 * Arrival date as chosen in the arrival calendar, in slash form. End_Date_Picker refuses to
	 * open while it is empty and counts the minimum stay from it. Async_Send_Msg clears the
	 * arrival and departure strings after each send but leaves this one set.
	 */
	String p_select_start = "";
	private SliderLayout mDemoSlider;
	RelativeLayout guesttype_layout,roomtype_layout, propertytype_layout;
	/**
	 * sd and ed are written by the Async_Price_Cal constructor and read by its doInBackground as
	 * the query dates. str_date_arrive and str_date_depart are the picked dates, and the message
	 * form requires both to be non-empty before sending.
	 */
	String sd, ed, str_date_arrive = "";
	String str_date_depart = "";
	private DBHelper_Aminities helper;
	private ArrayList<reviewBean> user_arraylist = new ArrayList<>();
	/**
	 * Unavailable days, taken from the detail response's unavailable array and from the booked
	 * ranges the pickers expand. The calendars disable these days and the booking screen receives
	 * the list. The shown code only appends to it, so each detail reload adds that response's
	 * dates again.
	 */
	private ArrayList<Date> array_avail = new ArrayList<Date>();

	String Email, Key;
	/**
	 * Gate for both the amenities dialog and the listing details dialog. The detail load sets it
	 * from listing_json first and then again from list_details, so afterwards it holds the
	 * list_details outcome. An empty list_details array therefore leaves it false even when
	 * listing_json had entries.
	 */
	boolean amtstatus = false;

	String member_since, wishlist_id, fave, loginUser_image_Type;
	ListView listview;
	String language,shared_currencylist_value,shared_aminitieslist;
	/**
	 * Set to the current instance in onCreate so other classes can reach the live activity.
	 */
	public static Discover_Sub_Details sub_Details;
	private SQLiteDatabase sql_db;
	/**
	 * Boxed flag for whether the listing has reviews; it stays null until a detail response has
	 * been parsed as far as the product_review array.
	 */
	Boolean review_stat;
	Review_Adapter review_adpater;
	String price_monthly, price_weekly, user_about,list_name;
	TextView Tv_Book, Tv_price, Tv_name, Tv_title, Tv_guest, Tv_room, Tv_bed,Tv_bed_1, Tv_desc, Tv_listing, Tv_accom, Tv_bedroom,Tv_bedroom_header,
	Tv_bed_header, Tv_bathroom,Tv_bathroom_header, Tv_min_stay, Tv_cal_pol, Tv_security_pol,Tv_Calender
			,Tv_Price, tv_review, Tv_host_description, Tv_host_name,Tv_Contact_Host,tv_label,
	tv_price_view,tv_descr_view,tv_house_rules_view,tv_house_rules_view1,Tv_house_rule,tv_house_rules_view2;
	View Tv_house_rule1, Tv_house_rule2;
	View Tv_bedroom_View, Tv_bed_View, Tv_bathroom_View;
	TextView Tv_date_arrive_listv, Tv_date_depart_listv;
	EditText Editext_PopUp;
	Spinner spin_guest;
	RelativeLayout Rl_Book;
	ImageView Iv_Fave, Iv_Fave_Red, Iv_Refresh,Iv_no_image;
	CircularImageView Iv_profile,Iv_profile_2;
	Button Btn_More_About_Host, btn_all_aminities, img_calcel;
	View view_price,tv_view,view_house_rules,view_house_rules1,view_house_rules2;
	/**
	 * Listing and host values copied from the detail response. Several fields do not match their
	 * response keys: space holds other_thingnote, otherthings holds space, beds holds room_type
	 * and user_id holds current_user_id. host_id, user_id and host_email start empty, so until the
	 * details load the ownership checks in the click handlers compare empty strings.
	 */
	String rental_id,accommodates,bedrooms,beds,room_type_name,sec_policy,city="",City_Id,City_Name,space="",otherthings="",
	 bathrooms, latitude, longitude, minimum_stay, cancellation, home_type="",home_type_name="",title,host_address_image,
	 Name="",host_user_image,host_user_image_bundle,host_id="",
	 user_id="",host_email="",host_currency_symbol="",host_about,hostimg="noimage",hostname,desc,house_rules,house_rules2,house_rules1,price,country="",state,
			post_code,address,email_verifi,phone_no_verifi,id_verifi,
			facebook_verifi,google_verifi,share,Start_Date = "", End_Date = "",Id = "",Key_Calling_Type = "data",Key_Pro_List_Type = "";
	/**
	 * One name/value row per listing_json entry, rebuilt only when the response has at least one
	 * entry.
	 */
	private ArrayList<Listing_Details_Bean> listing_details_been = new ArrayList<>();
	Async_Discover_Sub_Detail async_Discover_Sub_Detail;
	Async_Aminities aminities_async;
	Discover_Sub_Detail_Adapter adapter;
	public ImageLoader imageLoader;
	Amenities_Adapter_View adapter_animities;
	RelativeLayout Rl_All, Rl_No_Internet, Rl_Price_view,re_close_btn;
	/**
	 * arrayList receives one bean per product image, or a single bean with an empty image when
	 * there are none. arrayList1 receives only real images and feeds the booking screen's image
	 * extra, which falls back to No_Image when the list is empty.
	 */
	ArrayList<Discover_Sub_Detatils_Bean> arrayList = new ArrayList<>();
	ArrayList<Discover_Sub_Detatils_Bean> arrayList1 = new ArrayList<>();
	/**
	 * Absolute slide URLs built from the product image names; when the list is empty,
	 * onPostExecute shows the no-image view instead of the slider.
	 */
	ArrayList<String> arrayList_images = new ArrayList<>();
	/**
	 * Amenity rows shared by three writers: the detail load (from list_details), Async_Aminities
	 * and Async_Aminities_List_Db. Whichever ran last decides what the amenities dialog lists.
	 */
	ArrayList<Amenities_Bean> arraylist = new ArrayList<>();
	CaldroidFragment dialogCaldroidFragment_end;
	Discover_Sub_Detail_listingdetailPage_Adapter sub_detail_listingdetailPage_adapter;
	private ProgressDialog progress;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;
	Bundle savedInstanceState1;
	/**
	 * Guest ceiling for the message form. onPostExecute parses it from accommodates and uses 1
	 * when the value is "Select". If parsing throws, it keeps its previous value, which is 0 on
	 * the first load, and then every guest count is refused.
	 */
	int max_accommodates = 0;

	/**
	 * No-op listener for the calendar built by Date_Validation; taps on that calendar change
	 * nothing.
	 */
	final CaldroidListener listener = new CaldroidListener() {
		@Override
		public void onLongClickDate(Date date, View view) {

		}

		@Override
		public void onChangeMonth(int month, int year) {

		}

		@Override
		public void onSelectDate(Date date, View view) {

		}
	};
	/**
	 * Calendar built by Date_Validation.
	 */
	private CaldroidFragment dialogCaldroidFragment_start;

	/**
	 * Departure calendar listener. It records the departure date, shows it on the message form and
	 * then immediately asks the server to price the stay from the stored arrival to this date.
	 */
	final CaldroidListener listener_end = new CaldroidListener() {
		@SuppressLint("DefaultLocale")
		@Override
		public void onSelectDate(Date date, View view) {
			// The date is recorded only while the calendar is on screen, but the dialog is
			// dismissed either way.
			if (dialogCaldroidFragment_end.isVisible()) {
				str_date_depart = formatter.format(date);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				try {
					Date d = sdf.parse(str_date_depart);
					// Reformats the slash date for display as month abbreviation, two-digit day
					// and two-digit year, upper-cased.
					sdf = new SimpleDateFormat("MMM dd yy");
					String m = sdf.format(d).toUpperCase();
					System.out.println("Date  : " + m);
					Tv_date_depart_listv.setText(m);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			dialogCaldroidFragment_end.dismiss();

			// The price check needs a network connection; offline, the departure stays selected
			// but nothing is priced and a toast is shown.
			if (isConnectingToInternet()) {

				Async_Price_Cal asyn = new Async_Price_Cal(str_date_arrive, str_date_depart);
				asyn.execute();

			} else {
				Toast.makeText(Discover_Sub_Details.this,
						getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onChangeMonth(int month, int year) {

		}

		@Override
		public void onLongClickDate(Date date, View view) {
		}
	};

	/**
	 * Arrival calendar listener; it stores the arrival in both the slash-form arrival strings that
	 * the departure picker and the message form read.
	 */
	final CaldroidListener listener1 = new CaldroidListener() {

		@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
		@Override
		public void onSelectDate(Date date, View view) {
			// date_start1 takes the tapped date even when the calendar is not visible.
			date_start1 = date;
			if (dialogCaldroidFragment_start1.isVisible()) {
				p_select_start = formatter.format(date);
				str_date_arrive = formatter.format(date);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				try {
					Date d = sdf.parse(str_date_arrive);
					sdf = new SimpleDateFormat("MMM dd yy");
					String m = sdf.format(d).toUpperCase();
					System.out.println("Date  : " + m);
					Tv_date_arrive_listv.setText(m);
					// A new arrival clears the departure and resets its label, so a departure
					// chosen for an earlier arrival cannot carry over. The departure must be
					// picked again, and that reruns the price check.
					str_date_depart = "";
					Tv_date_depart_listv.setText(getString(R.string.arivefrom));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			dialogCaldroidFragment_start1.dismiss();
		}

		@Override
		public void onChangeMonth(int month, int year) {

		}

		@Override
		public void onLongClickDate(Date date, View view) {

		}

	};
	/**
	 * Arrival calendar; listener1 checks its visibility before accepting a date.
	 */
	public CaldroidFragment dialogCaldroidFragment_start1;
	/**
	 * Request code handed to the Play services error dialog so that its resolution result can be
	 * told apart from other results.
	 */
	final static int REQUEST_CODE_RECOVER_PLAY_SERVICES=1001;
	BroadcastReceiver updateUIReciver;
	/**
	 * Dates from the launching intent, forwarded unchanged to the booking screen.
	 */
	String start_date = "", end_date = "";
	private GoogleMap googleMap;
	String formattedStartDate = null;
	String formattedEndDate = null;
	ActionBar actionBar;
	ColorDrawable colorDrawable;
	/**
	 * Whether a shake opens the feedback dialog. onCreate overwrites this initializer with the
	 * stored value, whose default is 0, so the dialog appears only when the preference holds
	 * exactly 1.
	 */
	int feed_back = 1;
	int band_width_mode=0;


	@SuppressLint({"InflateParams", "SetTextI18n"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_sub_detail_adapter);
		progress = new ProgressDialog(this);
		mDemoSlider = new SliderLayout(this);
		sub_Details = Discover_Sub_Details.this;
		savedInstanceState1 = savedInstanceState;
		imageLoader = new ImageLoader(Discover_Sub_Details.this);
		helper = new DBHelper_Aminities(Discover_Sub_Details.this);
		// All user state lives in the "Renters" preferences; throughout the class an empty
		// UserName_f is treated as signed out.
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		Key = preferences.getString("Key", "");
		Name = preferences.getString("UserName_f", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		shared_aminitieslist = preferences.getString("aminities", "");
		band_width_mode= preferences.getInt("bandwidth",0);
		feed_back= preferences.getInt("feed_back_value",0);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mShakeDetector = new ShakeDetector();

		Log.e("band_width_mode-in-sub_discover------>", "" + band_width_mode);
		Log.e("feed_back--->", "" + feed_back);
		Log.e("key--->", "" + Key);
		Log.e("Email--->", "" + Email);
		Log.e("shared_aminitieslist--->", "" + shared_aminitieslist);
		Log.e("shared_currencylist_value--->", "" + shared_currencylist_value);

		// An empty currency code falls back to EUR here, while the broadcast receiver falls back
		// to PHP. The code sent with later requests therefore depends on which of the two ran
		// last.
		if (shared_currencylist_value.trim().length() <= 0) {
			shared_currencylist_value = "EUR";
		}
		// The launching intent must carry extras, because getExtras is dereferenced immediately.
		// Key_Calling_Type and Key_City_Name_Dis must also be present, because init and
		// Actionbar_Menu call equals on them.
		Bundle b = getIntent().getExtras();
		Id = b.getString("Key_Id_Dis");
		City_Id = b.getString("Key_City_Id");
		City_Name = b.getString("Key_City_Name_Dis");
		Key_Calling_Type = b.getString("Key_Calling_Type");
		Key_Pro_List_Type = b.getString("Key_Pro_List_Type");
		start_date = b.getString("Start_date");
		end_date = b.getString("End_date");
		System.out.println("value" + start_date + " " + end_date);
		// Key_Pro_List_Type gets a default so the Inactive checks in the booking handlers never
		// call equals on null.
		if (Key_Pro_List_Type == null || Key_Pro_List_Type.isEmpty()) {
			Key_Pro_List_Type = "data";
		}
		Log.e("Sub-Discover-Id-------->", "" + Id);
		Log.e("Sub-Discover-City_Id-------->", "" + City_Id);
		Log.e("Sub-Discover-City_Name-------->", "" + City_Name);
		Log.e("Sub-Discover-Key_Calling_Type---->", "" + Key_Calling_Type);
		Log.e("Sub-Discover-Key_Key_Pro_List_Typee----->", "" + Key_Pro_List_Type);
		// While the activity exists, this broadcast refreshes the cached user and currency values
		// from preferences. The page already on screen is not refetched. The detail URL is fixed
		// when a load task is created, so a new currency applies only to tasks built afterwards.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.casperon.airbnbv2.app.service");
		updateUIReciver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				preferences = getSharedPreferences("Renters", MODE_PRIVATE);
				editor = preferences.edit();
				Email = preferences.getString("UserEmail", "");
				Key = preferences.getString("Key", "");
				Name = preferences.getString("UserName_f", "");
				shared_currencylist_value = preferences.getString("currency_valuw", "");
				shared_aminitieslist = preferences.getString("aminities", "");
				band_width_mode= preferences.getInt("bandwidth",0);
				feed_back= preferences.getInt("feed_back_value",0);
				Log.e("shared_Email-sub_detail_service----------->", "" + Email);
				if (shared_currencylist_value.trim().length() <= 0) {
					shared_currencylist_value = "PHP";
				}
			}
		};
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		registerReceiver(updateUIReciver, intentFilter);
		// Actionbar_Menu runs after City_Name is read because it sets the title from it. init must
		// run before any of the listeners below are attached, since it looks up every view they
		// use.
		Actionbar_Menu();
		init();

		// Offline, no load starts, and init has left both the content and the offline panel
		// hidden.
		if (isConnectingToInternet()) {
			async_Discover_Sub_Detail = new Async_Discover_Sub_Detail();
			async_Discover_Sub_Detail.execute();
		}

		// Contact host checks ownership first and sign-in second. Before the details load
		// host_email is empty, so a signed-out user with an empty Email sees the own-property
		// alert rather than the sign-in screen.
		Tv_Contact_Host.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isConnectingToInternet()) {
					if (Email.equals(host_email)) {
						alartmsg_no_data2();
					} else {
						if (!Name.equals("")) {
							custom_dialog_send_msg();
						} else {
							Intent signup = new Intent(Discover_Sub_Details.this, My_Signup_Signin.class);
							signup.putExtra("Login_Callling", "Other");
							startActivity(signup);
							overridePendingTransition(R.anim.enter, R.anim.exit);
						}
					}
				} else {
					Toast.makeText(Discover_Sub_Details.this,
							getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}

			}
		});

		btn_all_aminities.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isConnectingToInternet()) {
					preferences = getSharedPreferences("Renters", MODE_PRIVATE);
					editor = preferences.edit();
					shared_aminitieslist = preferences.getString("aminities", "");
					custom_dialog_aminities_list();
				} else {
					Toast.makeText(Discover_Sub_Details.this,
							getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Adding to the wishlist asks for a title first; custom_dialog_fave then starts Async_Fave
		// with type 1.
		Iv_Fave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isConnectingToInternet()) {
					if (!Name.equals("")) {
						custom_dialog_fave(1);
					} else {
						Intent signup = new Intent(Discover_Sub_Details.this, My_Signup_Signin.class);
						signup.putExtra("Login_Callling", "Other");
						startActivity(signup);
						overridePendingTransition(R.anim.enter, R.anim.exit);
					}
				} else {
					Toast.makeText(Discover_Sub_Details.this,
							getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}
			}
		});

		Iv_Fave_Red.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isConnectingToInternet()) {
					if (!Name.equals("")) {
						if (isConnectingToInternet()) {
							// Removal sends type 0 with a fixed title and the current wishlist_id.
							Async_Fave asyn = new Async_Fave(rental_id, 0, "test", wishlist_id);
							asyn.execute();
						} else {
							alartmsg();
						}
					} else {
						Intent signup = new Intent(Discover_Sub_Details.this, My_Signup_Signin.class);
						signup.putExtra("Login_Callling", "Other");
						startActivity(signup);
						overridePendingTransition(R.anim.enter, R.anim.exit);
					}
				} else {
					Toast.makeText(Discover_Sub_Details.this,
							getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}
			}
		});

		Tv_Price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				custom_dialog_price_view();
			}
		});


		tv_review.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				custom_dialog_review();
			}
		});

		 // Each rule row opens its dialog only when its text is non-empty. The row for space uses
		 // custom_dialog_house_rules_view, and the row for otherthings uses the view2 variant.
		 Tv_house_rule.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 if (!house_rules.equals("")){
					 custom_dialog_house_rules_view1();
				 }
			 }
		 });
		 Tv_house_rule1.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 if (!space.equals("")){
					 custom_dialog_house_rules_view();

				 }
			 }
		 });
		 Tv_house_rule2.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 if (!otherthings.equals("")){
					 custom_dialog_house_rules_view2();
				 }
			 }
		 });

		// Listing details open only when listing_json had entries, although
		// custom_dialog_listingdetails also checks amtstatus.
		Tv_listing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listing_details_been.size()>0) {
					custom_dialog_listingdetails();
				}
			}
		});
		Rl_Book.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {


				if (isConnectingToInternet()) {
					Log.e("Host Email----->",host_email);
					Log.e("user Email----->",Email);
					// host_id and user_id come from the detail response. Until the details have
					// loaded both are empty, so this alert shows then too. A listing owned by the
					// current user cannot be booked.
					if (host_id.equals(user_id)) {
						alartmsg_no_data1();
					} else {
						if (!Name.equals("")) {
							Log.e("Sub-Discover-Id----->", "" + Id);
							Log.e("Sub-Discover-country----->", "" + country+" "+city);
							Log.e("Sub-Discover-home_typ----->", "" + home_type);
							Log.e("Sub-Discover-Start_Date---->", "" + Start_Date);
							Log.e("Sub-Discover-End_Date----->", "" + End_Date);
							Log.e("Sub-Discover-Calling_Type---->", "" + Key_Calling_Type);
							Log.e("Sub-Discover-Key_Pro_List_Type----->", "" + Key_Pro_List_Type);
							System.out.println("value" + start_date + " " + end_date);
							System.out.println("value" + start_date + " " + end_date);
							Log.e("activity_calling------>",start_date+" "+end_date);
							// A listing that the caller marked as Inactive cannot be booked; only
							// a toast is shown.
							if (!Key_Pro_List_Type.equals("Inactive")) {
									Intent intent = new Intent(Discover_Sub_Details.this,
											Discover_Booking.class);
									intent.putExtra("INTENT_BOOK_P_ID", Id);
									// The booking screen gets the first real product image, or the
									// literal No_Image when there is no image or it is empty.
									if (!arrayList1.isEmpty() && arrayList1.get(0).getProduct_Image() != null && !arrayList1.get(0).getProduct_Image().toString().isEmpty()) {

										intent.putExtra("INTENT_BOOK_P_IMAGE",
												arrayList1.get(0).getProduct_Image().toString());
									} else {
										intent.putExtra("INTENT_BOOK_P_IMAGE",
												"No_Image");
									}
									intent.putExtra("INTENT_BOOK_P_LOACTION",
											title);
									intent.putExtra("INTENT_BOOK_P_HOME_TYPE",
											home_type);
									intent.putExtra("INTENT_BOOK_P_HOME_TYPE_NAME",
											home_type_name);
									intent.putExtra("INTENT_BOOK_P_START_DATE",
											Start_Date);
									intent.putExtra("INTENT_BOOK_P_END_DATE",
											End_Date);
									// Sent as a serializable list of dates so the booking calendar
									// can disable the same days.
									intent.putExtra("INTENT_BOOK_AVAIL",
											array_avail);
									intent.putExtra("start_date", start_date);
									intent.putExtra("end_date", end_date);
									intent.putExtra("INTENT_BOOK_P_ACCC", accommodates);
									intent.putExtra("INTENT_BOOK_Calling_Type",
											Key_Calling_Type);
									intent.putExtra("INTENT_BOOK_USER_ID",
											user_id);
									// This handler also passes the minimum stay; Tv_Book's
									// otherwise identical handler does not.
									intent.putExtra("INTENT_MINIMUM_STAY",
											minimum_stay);
									startActivity(intent);
									overridePendingTransition(R.anim.enter, R.anim.exit);
							} else {
								Toast.makeText(Discover_Sub_Details.this, getString(R.string.This_property_inactive), Toast.LENGTH_SHORT).show();

							}

						} else {
							Intent signup = new Intent(Discover_Sub_Details.this, My_Signup_Signin.class);
							signup.putExtra("Login_Callling","Other");
							startActivity(signup);
							overridePendingTransition(R.anim.enter, R.anim.exit);
						}
					}
				} else {
					Toast.makeText(Discover_Sub_Details.this,
							getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Second booking entry point, with the same ownership, sign-in and Inactive checks and the
		// same extras as the footer handler, except the minimum stay.
		Tv_Book.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isConnectingToInternet()) {
					Log.e("Host id----->",host_id);
					Log.e("user id----->",user_id);
					if (host_id.equals(user_id)) {
						alartmsg_no_data1();
					} else {
						if (!Name.equals("")) {
							Log.e("Sub-Discover-Id----->", "" + Id);
							Log.e("Sub-Discover-country----->", "" + country+" "+city);
							Log.e("Sub-Discover-home_typ----->", "" + home_type);
							Log.e("Sub-Discover-Start_Date---->", "" + Start_Date);
							Log.e("Sub-Discover-End_Date----->", "" + End_Date);
							Log.e("Sub-Discover-Calling_Type---->", "" + Key_Calling_Type);
							Log.e("Sub-Discover-Key_Pro_List_Type----->", "" + Key_Pro_List_Type);
							System.out.println("value" + start_date + " " + end_date);
							Log.e("activity_calling------>",start_date+" "+end_date);
								if (!Key_Pro_List_Type.equals("Inactive")) {
										Intent intent = new Intent(Discover_Sub_Details.this,
												Discover_Booking.class);
										intent.putExtra("INTENT_BOOK_P_ID", Id);
										if (!arrayList1.isEmpty() && arrayList1.get(0).getProduct_Image() != null && !arrayList1.get(0).getProduct_Image().toString().isEmpty()) {

											intent.putExtra("INTENT_BOOK_P_IMAGE",
													arrayList1.get(0).getProduct_Image().toString());
										} else {
											intent.putExtra("INTENT_BOOK_P_IMAGE",
													"No_Image");
										}
										intent.putExtra("INTENT_BOOK_P_LOACTION",
												title);
										intent.putExtra("INTENT_BOOK_P_HOME_TYPE",
												home_type);
										intent.putExtra("INTENT_BOOK_P_HOME_TYPE_NAME",
												home_type_name);
										intent.putExtra("INTENT_BOOK_P_START_DATE",
												Start_Date);
										intent.putExtra("INTENT_BOOK_P_END_DATE",
												End_Date);
										intent.putExtra("INTENT_BOOK_AVAIL",
												array_avail);
										intent.putExtra("start_date", start_date);
										intent.putExtra("end_date", end_date);
										intent.putExtra("INTENT_BOOK_P_ACCC", accommodates);
										intent.putExtra("INTENT_BOOK_Calling_Type",
												Key_Calling_Type);
										intent.putExtra("INTENT_BOOK_USER_ID",
												user_id);
										startActivity(intent);
										overridePendingTransition(R.anim.enter, R.anim.exit);
									} else {
										Toast.makeText(Discover_Sub_Details.this, getString(R.string.This_property_inactive), Toast.LENGTH_SHORT).show();

									}

						} else {
							Intent signup = new Intent(Discover_Sub_Details.this, My_Signup_Signin.class);
							signup.putExtra("Login_Callling", "Other");
							startActivity(signup);
							overridePendingTransition(R.anim.enter, R.anim.exit);
						}
					}
				} else {
					Toast.makeText(Discover_Sub_Details.this,
							getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Retry restarts the detail load when online; the load's onPreExecute clears the image
		// lists before they are refilled.
		Iv_Refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.startAnimation(AnimationUtils.loadAnimation(Discover_Sub_Details.this, R.anim.image_click));
				if (isConnectingToInternet()) {
					Rl_All.setVisibility(View.VISIBLE);
					Rl_No_Internet.removeAllViews();
					async_Discover_Sub_Detail = new Async_Discover_Sub_Detail();
					async_Discover_Sub_Detail.execute();
				} else {
					Rl_All.setVisibility(View.GONE);
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		// Opens the host profile with values captured from the detail response. Two extras carry
		// values their keys do not name: the City_Id extra holds the city string from the
		// response, and HOST_EMAIL holds host_id.
		Btn_More_About_Host.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("email_verifi--sub_discover---------->", "" + email_verifi);
				Log.e("phone_no_verifi-sub_discover----------->", "" + phone_no_verifi);
				Log.e("facebook_verifi-sub_discover----------->", "" + facebook_verifi);
				Log.e("google_verifi-sub_discover----------->", "" + google_verifi);

				Intent intent = new Intent(Discover_Sub_Details.this, Host_Details_Sub_details_discover.class);
				intent.putExtra("INTENT_About_P_Id", Id);
				intent.putExtra("INTENT_About_P_City_Id", city);
				intent.putExtra("INTENT_About_P_City_Name", City_Name);
				intent.putExtra("INTENT_About_P_Host_Email", host_email);
				intent.putExtra("INTENT_About_P_Host_Address",
						host_address_image);
				intent.putExtra("INTENT_About_P_LOACTION", country+" "+city);
				intent.putExtra("INTENT_About_P_About_des", host_about);
				intent.putExtra("INTENT_About_P_About_host_name", hostname);
				intent.putExtra("INTENT_About_P_About_member_since",
						member_since);
				intent.putExtra("INTENT_About_P_About_user_image",
						host_user_image_bundle);
				intent.putExtra("INTENT_About_P_latitude", latitude);
				intent.putExtra("INTENT_About_P_longitude", longitude);
				intent.putExtra("INTENT_About_P_Verifi_Email", email_verifi);
				intent.putExtra("INTENT_About_P_Verifi_Phone", phone_no_verifi);
				intent.putExtra("INTENT_About_P_Verifi_Facebook", facebook_verifi);
				intent.putExtra("INTENT_About_P_Verifi_Google", google_verifi);
				intent.putExtra("INTENT_About_Calling_Type", Key_Calling_Type);
				System.out
						.println("============================HOST EMAIL==============="
								+ Email);
				intent.putExtra("HOST_EMAIL", host_id);

				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);

			}
		});


		// Shakes reach this listener only between onResume and onPause, which is when the detector
		// is registered.
		mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

			@Override
			public void onShake(int count) {
				if (feed_back==1){
				custom_dialog_feed_back();}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unregistering in onPause keeps shakes from opening the feedback dialog while another
		// screen is in front.
		mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(mShakeDetector);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(updateUIReciver);
	}

	/**
	 * Looks up every view, starts the asynchronous map setup and uses Key_Calling_Type to decide
	 * whether the booking footer shows.
	 */
	private void init() {
		guesttype_layout = (RelativeLayout) findViewById(R.id.guesttype_layout);
		roomtype_layout = (RelativeLayout) findViewById(R.id.roomtype_layout);
		propertytype_layout = (RelativeLayout) findViewById(R.id.propertytype_layout);
		mDemoSlider = (SliderLayout) findViewById(R.id.imageView1_discover_sub_details_adapter);
		Iv_no_image = (ImageView) findViewById(R.id.imageView1_discover_sub_details_adapter_no_image);
		Rl_All = (RelativeLayout) findViewById(R.id.relative_discover_sub_details_adapter_over_all);
		Rl_Book = (RelativeLayout) findViewById(R.id.linearlayout_footer_additem_final1);
		Rl_Price_view = (RelativeLayout) findViewById(R.id.relative_discover_sub_details_adapter_price);
		Iv_Fave = (ImageView) findViewById(R.id.imageView1__discover_sub_details__adapter_heart_fave);
		Iv_Fave_Red = (ImageView) findViewById(R.id.imageView1__discover_sub_details__adapter_heart_fave_red);
		MapFragment mapFragment = (MapFragment) getFragmentManager()
				.findFragmentById(R.id.map_sub_details_adpater);

		// The map arrives on a later callback; loadMap then stores it and installs its click
		// handlers.
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				loadMap(googleMap);
			}
		});

		Tv_Book = (TextView) findViewById(R.id.textview_manage_footer_additem_final1);
		Tv_price = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter_price);
		Tv_name = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter_hostname);
		Tv_title = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter_title);
		Tv_guest = (TextView) findViewById(R.id.textView_discover_sub_details_adapter1_guest);
		Tv_room = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter1_room);
		Tv_bed_1 = (TextView) findViewById(R.id.textView_discover_sub_details_adapter1_bed);
		Tv_desc = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_desc);
		Tv_listing = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_listing_type_value);
		Tv_accom = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_accom_value);
		Tv_bedroom = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_bedrooms_value);
		Tv_bedroom_header = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_bedrooms);
		Tv_bedroom_View = findViewById(R.id.view__discover_sub_details_adapter_list_your_space7);
		Tv_bed = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_beds_value);
		Tv_bed_header = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_beds);
		Tv_bed_View = findViewById(R.id.view__discover_sub_details_adapter_list_your_space8);
		Tv_bathroom = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_bathrooms_value);
		Tv_bathroom_header = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_bathrooms);
		Tv_bathroom_View = findViewById(R.id.view__discover_sub_details_adapter_list_your_space9);
		Tv_min_stay = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_min_stay_value);
		Tv_cal_pol = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_can_poli_value);
		Tv_security_pol = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_security_policy_value);
		Tv_house_rule1 = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_house_rules_value1);
		Tv_house_rule = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_house_rules_value);
		Tv_house_rule2 = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_house_rules_value12);
		Tv_Contact_Host = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter_host_conatct);
		Btn_More_About_Host = (Button) findViewById(R.id.button__discover_sub_details_adpater_viewall_des);
		Tv_Calender = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_availability_value);
		Tv_Price = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_price_details_value);
		tv_review = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_review_details_value);
		Tv_host_description = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter_title__desc);
		Tv_host_name = (TextView) findViewById(R.id.textView1_discover_sub_details_adapter_title_about);
		Iv_profile_2 = (CircularImageView) findViewById(R.id.imageView1_discover_sub_details_adapter_profileimage_about);
		Iv_profile = (CircularImageView) findViewById(R.id.imageView1_discover_sub_details_adapter_profileimage);
		btn_all_aminities = (Button) findViewById(R.id.button__discover_sub_details_adpater_viewall);
		tv_descr_view = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_des_head);
		tv_house_rules_view = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_house_rules);
		tv_house_rules_view1 = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_house_rules1);
		tv_house_rules_view2 = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_house_rules12);
		tv_label = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_review_details);
		tv_price_view = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_price_details);
        view_house_rules = findViewById(R.id.view__discover_sub_details_adapter_list_your_space15);
		view_house_rules1 = findViewById(R.id.view__discover_sub_details_adapter_list_your_space151);
		view_house_rules2 = findViewById(R.id.view__discover_sub_details_adapter_list_your_space1512);
		tv_view = findViewById(R.id.view__discover_sub_details_adapter_list_your_space172);
		view_price = findViewById(R.id.view__discover_sub_details_adapter_list_your_space17);
		Rl_No_Internet = (RelativeLayout) findViewById(R.id.relativelayout_sub_discover_detail_nointernet);
		Iv_Refresh = (ImageView) findViewById(R.id.imageView1_sub_discover_detail_connection_refresh);
		// The content and the offline panel both start hidden; a successful detail load makes the
		// content visible.
		Iv_no_image.setVisibility(View.GONE);
		Rl_All.setVisibility(View.GONE);
		Rl_No_Internet.setVisibility(View.GONE);
		// Trips, reservations and both edit modes hide the booking footer, and Edit_Item also
		// hides the price row. Any other calling type shows the footer.
		if (Key_Calling_Type.equals("Your_Trip")) {
			Rl_Book.setVisibility(View.GONE);
		} else if (Key_Calling_Type
				.equals("Your_Reservation")) {
			Rl_Book.setVisibility(View.GONE);
		}else if (Key_Calling_Type
				.equals("Edit_Item")) {
			Rl_Book.setVisibility(View.GONE);
			Rl_Price_view.setVisibility(View.GONE);
		}else if (Key_Calling_Type
				.equals("Edit_Item_Listed")) {
			Rl_Book.setVisibility(View.GONE);
		} else {
			Rl_Book.setVisibility(View.VISIBLE);
		}

		Tv_cal_pol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Discover_Sub_Details.this, About_Cancellation_Policy.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});

	}

	/**
	 * Keeps the map and fixes it in place: all gestures are off and only the
	 * zoom buttons work. Clicking the map or the marker opens Detail_Map once coordinates are
	 * known.
	 */
	private void loadMap(final GoogleMap map) {
		googleMap=map;
		// The gesture settings are applied only when Play services report no recoverable error,
		// while the click listeners below are installed either way.
		boolean _isGooglePlayServicesAvailable=CheckPlayService();
		if(_isGooglePlayServicesAvailable){
			googleMap.getUiSettings().setAllGesturesEnabled(false);
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.getUiSettings().setScrollGesturesEnabled(false);
		}

		googleMap.setOnMapClickListener((new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latlng) {
				// latitude and longitude stay null until the detail response is parsed, so clicks
				// before that do nothing.
				if(latitude!=null && longitude!=null){
					Intent intent = new Intent(Discover_Sub_Details.this, Detail_Map.class);
					intent.putExtra("lat", latitude);
					intent.putExtra("lng", longitude);
					intent.putExtra("city_name", City_Name);
					intent.putExtra("hostaddress", host_address_image);
					startActivity(intent);
				}
			}
		}));
		googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {


			@Override
			public boolean onMarkerClick(Marker arg0) {
				if(latitude!=null && longitude!=null){
					Intent intent = new Intent(Discover_Sub_Details.this, Detail_Map.class);
					intent.putExtra("lat", latitude);
					intent.putExtra("lng", longitude);
					intent.putExtra("city_name", City_Name);
					intent.putExtra("hostaddress", host_address_image);
					startActivity(intent);
				}
				// Returning false keeps the map's default marker handling, which centres the
				// marker and opens its info window, alongside the Detail_Map launch.
				return false;

			}
		});

	}

	/**
	 * Builds an availability calendar with the no-op listener, disabling past days and booked or
	 * unavailable days. Start_Date and End_Date are parallel comma-separated lists of
	 * dash-formatted range bounds, paired by index, so End_Date must split into at least as many
	 * pieces as Start_Date.
	 */
	protected void Date_Validation(Bundle savedInstanceState1) {
		dialogCaldroidFragment_start = new CaldroidFragment();
		dialogCaldroidFragment_start.setCaldroidListener(listener);
		// With saved state, the calendar restores under the same keys as the arrival picker. It
		// keeps the restored arguments and creates an empty bundle only when there were none.
		if (savedInstanceState1 != null) {
			dialogCaldroidFragment_start.restoreDialogStatesFromKey(
					getSupportFragmentManager(), savedInstanceState1,
					"DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
			Bundle args = dialogCaldroidFragment_start.getArguments();
			if (args == null) {
				args = new Bundle();
				dialogCaldroidFragment_start.setArguments(args);
			}
		} else {
			Bundle args = new Bundle();
			dialogCaldroidFragment_start.setArguments(args);
		}
		Calendar cal = Calendar.getInstance();
		Log.e("Current time =>--->",""+cal.getTime());
		System.out.println("Current time => " + cal.getTime());
		Date date=null;

		try {
			SimpleDateFormat df_date = new SimpleDateFormat("yyyy-MM-dd");

			// Today's date without the time part
			date = df_date.parse(df_date.format(cal.getTime()));
			df_date.format(date);


		}catch (ParseException e){
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		// Each range is expanded day by day through getDates into un_dates. Unlike
		// Start_Date_Picker, this method keeps those days in a local list and does not add them to
		// array_avail.
		if (!Start_Date.equals("")) {
			ArrayList<Date> un_dates =new  ArrayList<Date>();
			String split[]=Start_Date.split(",");
			String split1[]=End_Date.split(",");
			for (int i=0;i<split.length;i++){
				String p_start_date=split[i];
				String p_end_date=split1[i];
				try {
					Log.d("p_start_date--------->",""+p_start_date);
					Log.d("p_end_date--------->",""+p_end_date);

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

					Date st_d = sdf.parse(p_start_date);
					Date en_d = sdf1.parse(p_end_date);
					ArrayList<Date> un = getDates(p_start_date, p_end_date);
					for (Date date1 : un) {
						SimpleDateFormat df_date1 = new SimpleDateFormat("yyyy-MM-dd");
						Date date4 = df_date1.parse(df_date1.format(date1));
						un_dates.add(date4);
						System.out.println(un_dates);

					}
					sdf.setTimeZone(TimeZone.getDefault());
					formattedStartDate =  sdf.format(st_d);
					formattedEndDate =  sdf.format(en_d);

					// un_dates accumulates across iterations, so the call in the last iteration
					// passes every range seen so far.
					dialogCaldroidFragment_start.setMinDate(date);
					dialogCaldroidFragment_start.setDisableDates(un_dates);
					dialogCaldroidFragment_start.setDisableDates(array_avail);
				} catch (ParseException ex) {
					ex.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

			}

		} else {
			System.out.println("sdfsdf"+array_avail.size());

			dialogCaldroidFragment_start.setDisableDates(array_avail);
			dialogCaldroidFragment_start.setMinDate(date);
		}
		dialogCaldroidFragment_start.show(getSupportFragmentManager(),
				"CALDROID_DIALOG_FRAGMENT");
		dialogCaldroidFragment_start.refreshView();
	}

	/**
	 * Returns every day from the first yyyy-MM-dd string to the second, inclusive, each at local
	 * midnight. Example: equal strings give one day, bounds three days apart give four, and an end
	 * before the start gives an empty list. Both strings must parse, because a failure is only
	 * logged and the null date then reaches Calendar.setTime.
	 */
	private static ArrayList<Date> getDates(String dateString1, String dateString2)
	{
		ArrayList<Date> dates = new ArrayList<>();
		ArrayList<Date> un = new  ArrayList<>();
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		Date date2 = null;

		try {
			date1 = df1.parse(dateString1);
			date2 = df1.parse(dateString2);
		} catch (ParseException ex) {
			ex.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		// cal1 advances one calendar day at a time until it passes cal2; adding to DATE keeps the
		// wall-clock time across daylight-saving changes.
		while(!cal1.after(cal2))
		{
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}

		for (int j=0;j<dates.size();j++) {
			try {


				System.out.println("dates=---->  :" + dates.get(j).toString());
				// Date.toString produces the US English pattern parsed here. The round trip
				// through that text and then through yyyy-MM-dd drops any time part, giving the
				// same day at midnight.
				String txtDate = dates.get(j).toString();
				SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);

				Date date = formatter.parse(txtDate);
				SimpleDateFormat df_date1 = new SimpleDateFormat("yyyy-MM-dd");
				Date date4 = df_date1.parse(df_date1.format(date));
				un.add(date4);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}

		}

		return un;
	}

	/**
	 * Builds a custom white action bar and wires its title, back button, share icon and close
	 * layout.
	 */
	@SuppressLint("InflateParams")
	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable = new ColorDrawable();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View v = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_sub_details_1, null);
		TextView Titletext = (TextView) v
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		// The literal strings 5 and null are treated as no city name, which leaves the layout's
		// default title.
		if (!City_Name.equals("5") && !City_Name.equals("null")) {
			Titletext.setText(City_Name);
		}


		RelativeLayout bellButtonLayout = (RelativeLayout) v
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView Iv_share = (ImageView) v.findViewById(R.id.imageView1_sub_discover_share);
		ImageView button_back = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		button_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		Iv_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sharing requires sign-in and sends the listing URL from the response's url key
				// as plain text; an empty value shows a retry toast instead.
				if (!Name.equals("")) {
					String share_content = share;
					if (!share_content.equals("")
							&& !share_content.equals(null)) {
						Log.e("Share_Content--------->", share_content);
						Intent sharingIntent = new Intent(
								Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.app_name));
						sharingIntent.putExtra(Intent.EXTRA_TEXT,
								share_content);
						startActivity(Intent.createChooser(sharingIntent,
								"Share with"));
					} else {
						Toast.makeText(Discover_Sub_Details.this,
								"Please try again", Toast.LENGTH_LONG).show();
					}
				} else {
					Intent signup = new Intent(Discover_Sub_Details.this, My_Signup_Signin.class);
					signup.putExtra("Login_Callling","Other");
					startActivity(signup);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			}
		});
		// Tapping this layout closes the screen, just like the back button.
		bellButtonLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		actionBar.setCustomView(v);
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
		// Home opens Fregment_Homepage on top without finishing this screen; false is returned in
		// every case, including after handling home.
		switch (item.getItemId()) {
			case android.R.id.home:
				startActivity(new Intent(Discover_Sub_Details.this, Fregment_Homepage.class));
			break;
		}
		return false;
	}

	/**
	 * Message-the-host dialog with a guest count, arrival and departure pickers and a message box.
	 * It reassigns the shared date labels and Editext_PopUp to this dialog's views, which the
	 * calendar listeners and Async_Price_Cal then update.
	 */
	private void custom_dialog_send_msg() {

		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chat_host);
		final ImageView btn_add = (ImageView) dialog.findViewById(R.id.imageView1_popup__send_msg_add);

		Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__send_msg);

		RelativeLayout Rl = (RelativeLayout) dialog.findViewById(R.id.relativedetails_discover_details_head_date_arrive);
		RelativeLayout end_Rl = (RelativeLayout) dialog.findViewById(R.id.relativedetails_discover_details_head_date_depart);
		Tv_date_arrive_listv = (TextView) dialog
				.findViewById(R.id.textView1_discover_details_select_date_head);
		Tv_date_depart_listv = (TextView) dialog
				.findViewById(R.id.textView1_discover_details_select_date_depart_head);

		spin_guest=(Spinner)dialog.findViewById(R.id.spinner);

		Button btn_cancel=(Button)dialog.findViewById(R.id.btt_cancel);

		ArrayList<Integer> guests_size=new ArrayList<>();
		int num_guest=0;
		// Fills the spinner with 1 through the integer part of the parsed accommodates value.
		// Example: "4" gives 1, 2, 3, 4. A value that does not parse leaves the spinner empty.
		try {
			NumberFormat format1 = NumberFormat.getInstance();
			Number number = format1.parse(accommodates.trim());
			int int_accommodates = number.intValue();

			while (num_guest<int_accommodates){
				num_guest++;
				guests_size.add(num_guest);
			}
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		ArrayAdapter<Integer> guest_adapter = new ArrayAdapter<>(
				this, android.R.layout.simple_spinner_item, guests_size);
		guest_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin_guest.setAdapter(guest_adapter);

		Editext_PopUp.setHint(getResources().getString(R.string.send_msg_to)+" "+hostname);

		// The send icon stays hidden until the message box has text; the watcher below shows or
		// hides it.
		btn_add.setVisibility(View.GONE);

		Rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both pickers reuse the state bundle that onCreate received.
				Start_Date_Picker(savedInstanceState1);
			}
		});

		end_Rl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				End_Date_Picker(savedInstanceState1);
			}
		});

		btn_add.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {

				String str_ed = Editext_PopUp.getText().toString();
				int guest_capacity=Integer.parseInt(spin_guest.getSelectedItem().toString());
					System.out.println("====guest_capacity=======>"+guest_capacity);
				System.out.println("====max_accommodates=======>"+max_accommodates);
				// The guest count is checked against max_accommodates first, and then the message
				// and both dates must be non-empty. Example: when a failed parse has left
				// max_accommodates at 0, even one guest is refused with the maximum-guests toast.
				if (max_accommodates>=guest_capacity){

				if (!str_ed.equals("") && !str_date_arrive.equals("") && !str_date_depart.equals("")) {
					Log.e("Email------------>",Email);
					Log.e("rental_id------------>",rental_id);
					Log.e("host_id------------>",host_id);
					Log.e("str_ed------------>",str_ed);
					Async_Send_Msg send_msg_task = new Async_Send_Msg(str_ed,spin_guest.getSelectedItem().toString());
					send_msg_task.execute();
					dialog.dismiss();
				} else {
					Toast.makeText(Discover_Sub_Details.this,getString(R.string.Please_select_Date), Toast.LENGTH_SHORT).show();
				}
				}else {

					Toast.makeText(Discover_Sub_Details.this,getString(R.string.Maximum_guests)+" "+max_accommodates, Toast.LENGTH_SHORT).show();
				}


			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// afterTextChanged sees the new text and sets the icon's final visibility;
		// beforeTextChanged runs on the old text, so its setting is overridden right afterwards.
		Editext_PopUp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				if (s.length() != 0) {
					btn_add.setVisibility(View.VISIBLE);
				} else {
					btn_add.setVisibility(View.GONE);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					btn_add.setVisibility(View.VISIBLE);
				} else {
					btn_add.setVisibility(View.GONE);
				}
			}
		});

		dialog.show();
	}

    /**
     * Returns true only when an active network exists and is both available and connected; any
     * exception from the lookup yields false.
     */
    public Boolean isConnectingToInternet() {
        boolean dataConnected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            if ((netInfo != null) && netInfo.isAvailable()
                    && netInfo.isConnected()) {
                dataConnected = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + dataConnected);
        }
        return dataConnected;
    }

    /**
     * Shown by Async_Send_Msg, Async_Fave and Async_Aminities when their background step returns
     * false.
     */
    private void alartmsg_error() {
        new AlertDialog.Builder(Discover_Sub_Details.this)
                .setTitle(getString(R.string.Internet_Error))
                .setMessage(getString(R.string.No_connection_retry))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }

    /**
     * Offline notice used by the wishlist, amenities and listing-details paths; it cannot be
     * cancelled, so it must be closed with OK.
     */
    private void alartmsg() {
        new AlertDialog.Builder(Discover_Sub_Details.this)
                .setTitle("RENTALS")
                .setMessage(
                        getString(R.string.check_internet_connection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();

    }

    /**
     * Server-error alert, shown when a response gives no usable content and whenever the detail or
     * price load fails.
     */
    private void alartmsg_no_data() {
        new AlertDialog.Builder(Discover_Sub_Details.this)
                .setTitle(getString(R.string.server_error1))
                .setMessage(
                        getString(R.string.server_encountered))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }
	/**
	 * Shown instead of booking when host_id equals user_id.
	 */
	private void alartmsg_no_data1() {
		new AlertDialog.Builder(Discover_Sub_Details.this)
				.setTitle(getString(R.string.Same_User))
				.setMessage(
						getString(R.string.own))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).show();
	}

	/**
	 * Shown instead of the message dialog when the signed-in email equals the host's email.
	 */
	private void alartmsg_no_data2() {
		new AlertDialog.Builder(Discover_Sub_Details.this)
				.setTitle(getString(R.string.Same_User))
				.setMessage(
						getString(R.string.nomsgownproperty))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).show();
	}

	/**
	 * Shown by Async_Price_Cal when the server answers Already booked.
	 */
	private void alartmsg_no_data11() {
		new AlertDialog.Builder(Discover_Sub_Details.this)
				.setTitle(getString(R.string.Booking_Error))
				.setMessage(
						getString(R.string.You_cannot_book))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).show();
	}

    /**
     * Lists the reviews collected by the last detail load. When review_stat is false the dialog is
     * never shown and a toast says there are no reviews.
     */
    private void custom_dialog_review() {
        final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_review);

        listview = (ListView) dialog.findViewById(R.id.listView_optional_pop_up);
        bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_optional_pop_up);
        int color2 = Color.parseColor("#ff0d45");
		bar.setIndeterminateTintList(ColorStateList.valueOf(color2));

        if (review_stat) {

            review_adpater = new Review_Adapter(Discover_Sub_Details.this, user_arraylist);
            listview.setAdapter(review_adpater);
            bar.setVisibility(View.GONE);
            dialog.show();

        } else {
            dialog.dismiss();
            Toast.makeText(Discover_Sub_Details.this,getString(R.string.no_review),Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Lists the amenity rows held in arraylist. The network check applies even though the rows are
	 * already in memory. Offline, or when amtstatus is false, the dialog that was just shown is
	 * dismissed again.
	 */
	private void custom_dialog_aminities_list() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_aminities_list);

		listview = (ListView) dialog.findViewById(R.id.listView_optional_pop_up);
		bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_optional_pop_up);
		int color2 = Color.parseColor("#ff0d45");
		bar.setIndeterminateTintList(ColorStateList.valueOf(color2));

		img_calcel = (Button) dialog.findViewById(R.id.imng);
		re_close_btn = (RelativeLayout) dialog.findViewById(R.id.re_bt_cloas);
		dialog.show();
		img_calcel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				System.out.println("------------------onclick...............-------");

				dialog.dismiss();
			}
		});

		re_close_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("---------------vv---onclick...............-------");

				dialog.dismiss();
			}
		});

		if (isConnectingToInternet()) {

			if (amtstatus) {
				adapter_animities = new Amenities_Adapter_View(Discover_Sub_Details.this, arraylist);
				listview.setAdapter(adapter_animities);
				bar.setVisibility(View.GONE);

			} else {
				dialog.dismiss();
				Toast.makeText(getApplicationContext(),
						getString(R.string.No_Amenities),
						Toast.LENGTH_SHORT).show();
			}

		}
		else {
			dialog.dismiss();
			alartmsg();
		}
	}
	/**
	 * Follows the same pattern as the amenities dialog but lists the listing_json rows. It is
	 * gated by amtstatus, which reflects list_details, so with listing rows but no list_details it
	 * closes with the no-amenities toast.
	 */
	private void custom_dialog_listingdetails() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_listing_details);

		listview = (ListView) dialog.findViewById(R.id.listView_optional_pop_up);
		bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_optional_pop_up);
		int color2 = Color.parseColor("#ff0d45");
		bar.setIndeterminateTintList(ColorStateList.valueOf(color2));

		img_calcel = (Button) dialog.findViewById(R.id.imng);
		re_close_btn = (RelativeLayout) dialog.findViewById(R.id.re_bt_cloas);
		dialog.show();
		img_calcel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("------------------onclick...............-------");
				dialog.dismiss();
			}
		});
		re_close_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("---------------vv---onclick...............-------");
				dialog.dismiss();
			}
		});

		if (isConnectingToInternet()) {

			if (amtstatus) {
				sub_detail_listingdetailPage_adapter = new Discover_Sub_Detail_listingdetailPage_Adapter(Discover_Sub_Details.this, listing_details_been);
				listview.setAdapter(sub_detail_listingdetailPage_adapter);
				bar.setVisibility(View.GONE);

			} else {
				dialog.dismiss();
				Toast.makeText(getApplicationContext(),
						getString(R.string.No_Amenities),
						Toast.LENGTH_SHORT).show();
			}

		}
		else {
			dialog.dismiss();
			alartmsg();
		}
	}

	/**
	 * Returns false only for errors that Play services marks as user-recoverable, after showing
	 * the resolution dialog; success and unrecoverable codes both return true.
	 */
	private boolean CheckPlayService(){
		final int connectionStatusCode=GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		Log.i("Tag", "checkGooglePlayServicesAvailable, connectionStatusCode="+connectionStatusCode);
		if(GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)){
			showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
			return false;
		}
		return true;
	}

	/**
	 * Posts to the UI thread; when no resolution dialog is available, a toast is shown instead.
	 */
	void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode){
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				Dialog dialog=GooglePlayServicesUtil.getErrorDialog(connectionStatusCode,Discover_Sub_Details.this, REQUEST_CODE_RECOVER_PLAY_SERVICES);
				if(dialog == null){
					Log.e("Tag", "couldn't get GooglePlayServicesUtil.getErrorDialog");
					Toast.makeText(Discover_Sub_Details.this, getString(R.string.incompatiable_version), Toast.LENGTH_LONG).show();
				}else{
					dialog.show();
				}
			}
		});
	}
	/**
	 * Feedback mail dialog opened by a shake. Send stays disabled until the title has text, while
	 * the description may stay empty. The mail goes to a chooser addressed to the app's configured
	 * address, and the dialog closes even when no mail app exists.
	 */
	private void custom_dialog_feed_back() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_feed_back_send);
		final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
		final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);
		TextView tv_cancel=(TextView)dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
		final TextView tv_send=(TextView)dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
		tv_send.setEnabled(false);

		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);
		Edittext_tittle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length()==0){
					tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
					tv_send.setEnabled(false);
				}else {
					tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
					tv_send.setEnabled(true);
				}
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});


		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = Edittext_tittle.getText().toString();
				String desc=Editext_Desc.getText().toString();

				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("message/rfc822");
				sendIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{getResources().getString(R.string.email_id)});
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
				sendIntent.putExtra(Intent.EXTRA_TEXT   , desc);
				try {
					startActivity(Intent.createChooser(sendIntent, getString(R.string.Sending_mail)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Discover_Sub_Details.this, getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	/**
	 * Posts a message to the host together with the chosen dates and guest count; the task's own
	 * progress field shadows the activity's.
	 */
	class Async_Send_Msg extends AsyncTask<Object, Void, Boolean> {

		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		/**
		 * The URL, including the language code read from Fregment_Homepage, is fixed when the task
		 * object is created.
		 */
		String url = "https://www.rentals.example/json/add_discussion_user?lang_code="+Fregment_Homepage.str_language;
		String msg;
		String booking_no= "",spin;
		String str_res = "",Res_Msg="data";

		public Async_Send_Msg(String str_ed, String spin) {
			msg = str_ed;
			this.spin=spin;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Discover_Sub_Details.this, null,
					getString(R.string.sending_message));
			ProgressBar progressbar = new ProgressBar(Discover_Sub_Details.this, null,
					android.R.attr.progressBarStyle);
			progressbar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressbar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... object) {
			DefaultHttpClient client = null;
			try {
				Log.e("Msg---Url------>", url + "email_id=" + Email
						+ "&prod_id=" + rental_id);
				httpclient = client = getNewHttpClient();
				httppost = new HttpPost(url);
				List<NameValuePair> nameValuePairs = new ArrayList<>(10);

				// Each value is URL-encoded here and then encoded again by the form entity, so a
				// space becomes + and then %2B on the wire. After normal form decoding, the
				// receiver sees the once-encoded text. Because URLEncoder output is ASCII, the
				// entity's own default charset cannot alter non-Latin characters.
				nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder.encode(rental_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("s_date", URLEncoder.encode(str_date_arrive, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("e_date", URLEncoder.encode(str_date_depart, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("guests", URLEncoder.encode(spin, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("message", URLEncoder.encode(msg, "UTF-8")));

				System.out.println("-------------------Email-------------------->" + Email);
				System.out.println("-------------------rental_id-------------------->" + rental_id);
				System.out.println("-----------------------s_date---------------->" + str_date_arrive);
				System.out.println("-----------------------e_date---------------->" + str_date_depart);
				System.out.println("------------------------msg--------------->" + msg);
				System.out.println("------------------------guests--------------->" + spin);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				// Any 200 response counts as sent, and the message field is optional. status is
				// set only after the JSON parses, so a non-JSON body ends in the generic error
				// alert.
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);

					System.out.println("==============DATA==========================================>" + data);
					JSONObject jObject = new JSONObject(data);
					if (jObject.has("message")) {
						str_res = jObject.getString("message");
					}

					status = true;
					status_empty = true;
				} else {
					status_empty = false;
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
					// Only a server message containing the minimum-stay phrase is shown verbatim;
					// any other 200 reply shows the generic success text.
					if (str_res != null && !str_res.equals("") && str_res.contains("Minimum stay should be ")) {
						Toast.makeText(Discover_Sub_Details.this, str_res,
								Toast.LENGTH_SHORT).show();
					} else {

						Toast.makeText(Discover_Sub_Details.this,
								getString(R.string.Message_Successfully_Sent),
								Toast.LENGTH_SHORT).show();
					}

					progress.dismiss();

				} else {
					alartmsg_no_data();
					progress.dismiss();
				}
			} else {
				alartmsg_error();
				progress.dismiss();
			}
			// Both dates are cleared after every outcome, so the next message needs them picked
			// again. p_select_start is not cleared, so the departure picker still opens before a
			// new arrival is chosen.
			str_date_arrive = "";
			str_date_depart = "";
			super.onPostExecute(result);
		}
	}
	/**
	 * Asks for a wishlist title and starts Async_Fave with fav_type. The text watcher enables the
	 * add button, and an empty title just closes the dialog.
	 */
	private void custom_dialog_fave(final int fav_type) {

		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_fave_title);
		final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave);
		final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity);

		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);

		btn_add.setEnabled(false);

		btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = Editext_PopUp.getText().toString();
				if (!title.equals("")) {
					btn_add.setEnabled(true);
					if (isConnectingToInternet()) {
						dialog.dismiss();
						Async_Fave asyn = new Async_Fave(rental_id,fav_type,title,wishlist_id);
						asyn.execute();
					} else {
						alartmsg();
					}

				} else {
					btn_add.setEnabled(false);
					dialog.dismiss();
				}
			}
		});

		Editext_PopUp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					btn_add.setBackgroundColor(getResources().getColor(R.color.red));
					btn_add.setEnabled(true);
				} else {
					btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
					btn_add.setEnabled(false);
				}
			}
		});
		dialog.show();
	}
	/**
	 * Adds or removes the listing in a wishlist by posting a form; the shown callers pass fav_type
	 * 1 to add and 0 to remove.
	 */
	class Async_Fave extends AsyncTask<Void, Void, Boolean> {

		boolean status = false;

		boolean status_empty = false;
		String url = "https://www.rentals.example/json/add_to_favourite?";
		String str_rental_Id,title,wishlist_id;
		int position,fav_type;
		private String response_status_msg = "msg";


		public Async_Fave(String str_rental_Id,  int fav_type,String Title,String wishlist_id) {
			this.str_rental_Id = str_rental_Id;
			this.fav_type = fav_type;
			this.title = Title;
			this.wishlist_id = wishlist_id;
		}

		@Override
		protected void onPreExecute() {
			// Only types 1 and 0 create a progress dialog here; the rest of this method and
			// onPostExecute use the activity's progress field.
			if (fav_type == 1) {
				progress = ProgressDialog.show(Discover_Sub_Details.this, null,
						getString(R.string.Adding_Wishlist));
			}
			else if (fav_type == 0) {
				progress = ProgressDialog.show(Discover_Sub_Details.this, null,
						getString(R.string.Removing_Wishlist));
			}
			ProgressBar progressbar = new ProgressBar(Discover_Sub_Details.this, null,
					android.R.attr.progressBarStyle);
			progressbar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressbar);
			Log.e("wishlist_id------>",""+wishlist_id);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = null;
			try {
				Log.e("fave---Url------>", "" + url);
				httpclient = client = getNewHttpClient();
				httppost = new HttpPost(url);
				List<NameValuePair> nameValuePairs = new ArrayList<>(6);

				nameValuePairs.add(new BasicNameValuePair("product_Id", str_rental_Id));
				nameValuePairs.add(new BasicNameValuePair("email_Id", Email));
				nameValuePairs.add(new BasicNameValuePair("fave", String.valueOf(fav_type)));
				nameValuePairs.add(new BasicNameValuePair("title", title));
				nameValuePairs.add(new BasicNameValuePair("wishlist_id",wishlist_id));

				httppost.setEntity(new UrlEncodedFormEntity(
						nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.d("Status-------->", "" + status1);

				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);
					// Trims the body to the text between the first { and the last }, so stray
					// output around the JSON is ignored. Example: x{"status":"ok"}y parses as
					// {"status":"ok"}. A body with no braces throws
					// StringIndexOutOfBoundsException, which is caught and leaves status false.
					JSONObject obj = new JSONObject(data.substring(
							data.indexOf("{"),
							data.lastIndexOf("}") + 1));
					response_status_msg = obj.getString("status");
					Log.e("response_status_msg-------->", "" + response_status_msg);

					status = true;
					status_empty = true;
				} else {
					status_empty = false;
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
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// The outcome is recognised only by these two exact status strings; any other text
				// shows the server-error alert.
				if (response_status_msg.equals("successfully wishlist added")) {
					Iv_Fave.setVisibility(View.GONE);
					Iv_Fave_Red.setVisibility(View.GONE);
					Toast.makeText(Discover_Sub_Details.this, getString(R.string.Wishlist_added_Sucessfully), Toast.LENGTH_SHORT).show();
					progress.dismiss();
				}
				else if (response_status_msg.equals("successfully wishlist removed")) {

					Toast.makeText(Discover_Sub_Details.this, getString(R.string.Wishlist_removed_Sucessfully), Toast.LENGTH_SHORT).show();
					Iv_Fave_Red.setVisibility(View.GONE);
					Iv_Fave.setVisibility(View.GONE);
					progress.dismiss();
				}else {
					progress.dismiss();
					alartmsg_no_data();
				}
			}else {
				progress.dismiss();
				alartmsg_error();
			}
				super.onPostExecute(result);
				}
     }

	/**
	 * Reloads amenities from the aminities_list table into arraylist and shows them through
	 * listview and bar, so both must already point at an open dialog's views. onPreExecute clears
	 * the list on the UI thread before the background read fills it.
	 */
	class Async_Aminities_List_Db extends AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		int status1;

		@Override
		protected void onPreExecute() {

			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			String CONTACTS_TABLE_NAME = "SELECT * FROM "
					+ "aminities_list";
			sql_db = helper.getWritableDatabase();
			Cursor cursor = null;
			try {
				cursor = sql_db.rawQuery(CONTACTS_TABLE_NAME, null);
				if (cursor.moveToFirst()) {
					do {
						Amenities_Bean obj1 = new Amenities_Bean();
						obj1.setImage(cursor.getString(cursor
								.getColumnIndex("image")));
						obj1.setName(cursor.getString(cursor
								.getColumnIndex("value")));
						obj1.setId(cursor.getString(cursor
								.getColumnIndex("id")));
						arraylist.add(obj1);
						Log.d("arraylist-db-------------->:",
								""
										+ cursor.getString(cursor
										.getColumnIndex("value")));
						Log.d("arrayList_db_--size:", "" + arraylist.size());
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			// status becomes true whenever the query completes, even with no rows.
			status = true;
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				adapter_animities = new Amenities_Adapter_View(
						Discover_Sub_Details.this, arraylist);
				listview.setAdapter(adapter_animities);
				bar.setVisibility(View.GONE);
			} else {
				bar.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the full amenity catalogue, fills arraylist and copies each row into the
	 * aminities_list table, then records in preferences that the table was filled. bar must point
	 * at a dialog's progress bar before the task runs.
	 */
	class Async_Aminities extends AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		int status1;
		String url = "https://www.rentals.example/json/list_values";

		@Override
		protected void onPreExecute() {

			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = null;
			try {
				Log.e("Aminities_Url--->", "" + url);
				httpget = new HttpGet(url);
				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					JSONObject jobj = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					JSONArray jArray = jobj.getJSONArray("list_values");
					Log.d("Json_Array_aminities-------->", "" + jArray);
					if (jArray.length() > 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject object1 = jArray.getJSONObject(i);
							Amenities_Bean bean = new Amenities_Bean();
							bean.setImage(object1.getString("image"));
							bean.setId(object1.getString("id"));
							bean.setName(object1.getString("listvalues"));
							arraylist.add(bean);
							String image = object1.getString("image");
							String value = object1.getString("listvalues");
							String id = object1.getString("id");
							ContentValues values = new ContentValues();
							values.put("value", value);
							values.put("image", image);
							values.put("id", id);

							// Each row is inserted as soon as it is parsed, so an exception
							// partway through leaves the earlier rows in the table while the task
							// reports failure.
							sql_db = helper.getWritableDatabase();
							sql_db.insert("aminities_list", null, values);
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
				Log.d("Exception-------->", "" + e);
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
				int amt_size = arraylist.size();
				System.out.println("=========================================amt_size============"+amt_size);
				if (status_empty) {
					// A marker value is stored under aminities only after a non-empty list; an
					// empty list shows the server-error alert instead.
					editor.putString("aminities", "eminities_list");
					editor.commit();
					bar.setVisibility(View.GONE);
				} else {
					bar.setVisibility(View.GONE);
					alartmsg_no_data();
				}
			} else {
				bar.setVisibility(View.GONE);
				alartmsg_error();
			}
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Loads one listing's details. The raw response is saved to storage, parsed into the
     * activity's fields and lists, and onPostExecute then fills the page, the map and the image
     * slider.
     */
    class Async_Discover_Sub_Detail extends
			AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		/**
		 * Built when the task object is created, from the listing Id, the URI-encoded email, the
		 * currency code and the language; only the email is encoded.
		 */
		String url = "https://www.rentals.example/json/rental_detail?prod_id=" + Id
                + "&email=" + Uri.encode(Email) + "&code=" + shared_currencylist_value+"&lang_code="
                +Fregment_Homepage.str_language;

		@Override
		protected void onPreExecute() {
            // The first dialog is replaced at once by ProgressDialog.show, and that second one is
            // what onPostExecute dismisses.
            progress = new ProgressDialog(Discover_Sub_Details.this);
			progress = ProgressDialog.show(Discover_Sub_Details.this, null,
				getString(R.string.Loading_Details));
			ProgressBar progressbar = new ProgressBar(Discover_Sub_Details.this, null,
                    android.R.attr.progressBarStyle);
			progressbar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(progressbar);


			// The image lists are cleared before each load so a retry does not keep the previous
			// response's images.
			arrayList_images.clear();
			arrayList.clear();
			arrayList1.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = null;
			try {
				Log.e("Discover_sub_Detail_Url----->", "" + url);
                httpget = new HttpGet(url);
                httpclient = client = getNewHttpClient();
                response = httpclient.execute(httpget);

				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());

					Log.e("Response---------------------------------------------------------->", "" + data);
					// Keeps a Base64 copy of the raw response in a file named after the Id.
					// Example: Id 42 gives 42_Property_Detail.json.
					savedToExternal(data.toString(), Id + "_" + "Property_Detail.json");

					// Uses the same brace trimming as the other tasks, so text before the first {
					// or after the last } is ignored.
					JSONObject object = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					JSONArray listing_detail_json = object
							.getJSONArray("listing_json");
					if (listing_detail_json.length() > 0) {
						// The listing_json rows replace the previous list only when the array has
						// at least one entry; an empty array keeps the old rows while amtstatus
						// becomes false.
						listing_details_been.clear();
						for (int i = 0; i < listing_detail_json.length(); i++) {
							JSONObject ob2 = listing_detail_json.getJSONObject(i);
							Listing_Details_Bean listing = new Listing_Details_Bean();
							listing.setKey("key");
							listing.setName1(ob2.getString("name"));
							listing.setValue(ob2.getString("value"));
							listing_details_been.add(listing);
							System.out.println("listing_details_been" + listing_details_been.size());
						}

						amtstatus = true;
						status_empty = true;
					} else {
						amtstatus = false;
						status_empty = true;}

					// Each getString throws when its key is absent, which ends the parse with
					// status still false and shows the server-error alert. Every key read this way
					// is therefore required in each response; only home_type_name is optional.
					title = object.getString("defaultproducttitle");
					desc = object.getString("productdesc");
					price = object.getString("productprice");
					host_user_image = object.getString("hostimg");
					host_address_image = object.getString("userAddress");
					loginUser_image_Type = object.getString("loginUserType");
					hostname = object.getString("hostname");
					host_about = object.getString("hostabout");
					accommodates = object.getString("accommodates");
					System.out.println("====accommodates=====2==>" + accommodates);
					sec_policy = object.getString("cancellation_amount");
					bedrooms = object.getString("bedrooms");
					beds = object.getString("room_type");
					room_type_name = object.getString("room_type_name");

					bathrooms = object.getString("bathrooms");
					country = object.getString("country");
					state = object.getString("state");
					city = object.getString("city");
					post_code = object.getString("post_code");
					address = object.getString("address");

					latitude = object.getString("latitude");
					longitude = object.getString("longitude");
					minimum_stay = object.getString("minimum_stay");
					System.out.println("====minimum_stay=======>" + minimum_stay);

					cancellation = object.getString("cancellation");
					house_rules = object.getString("house_rules");
					space = object.getString("other_thingnote");
					otherthings = object.getString("space");
					list_name = object.getString("list_name");
					fave = object.getString("fav");
					rental_id = object.getString("rental_id");
					host_id = object.getString("host_id");
					host_email = object.getString("host_email");
					host_currency_symbol = object
							.getString("user_currency");
					home_type = object.getString("home_type");
					// A home_type_name that is absent or JSON null becomes an empty string, which
					// later hides the property type row.
					home_type_name = (object.has("home_type_name") && !object.isNull("home_type_name")) ?
							object.getString("home_type_name") : ("");
					email_verifi = object.getString("email_verified");
					phone_no_verifi = object.getString("ph_verified");
					id_verifi = object.getString("id_verified");
					facebook_verifi = object.getString("facebook");
					google_verifi = object.getString("google");
					member_since = object.getString("member_since");
					user_id = object.getString("current_user_id");
					house_rules = object.getString("house_rules");

					price_weekly = object.getString("week_price");
					price_monthly = object.getString("month_price");
					user_about = object.getString("user_about");
					share = object.getString("url");
					Log.e("share-------->", ""+ share);

                    JSONArray userArray = object.getJSONArray("product_review");
                    JSONArray unavailable = object.getJSONArray("unavailable");

                    // Unavailable days must use the dash format; a single one that does not parse
                    // makes the whole load fail.
                    for (int k = 0; k < unavailable.length(); k++) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Date date4 = sdf.parse(unavailable.getString(k));
                        array_avail.add(date4);
                    }
                    Log.e("array_list-------->", "" + array_avail);

                    Log.e("wishlist_id-------->", "" + wishlist_id);
					Log.e("fave-------->", "" + fave);
					Log.e("rental_id------------------->", "" + rental_id);
					Log.e("latitude, longitude-------->",""+latitude+","+longitude);
					Log.e("host_email-------->", "" + host_email);
					Log.e("host_currency_symbol-------->", "" + host_currency_symbol);
					JSONArray product_image = object.getJSONArray("product_image");
					JSONArray list_details_image = object.getJSONArray("list_details");


					// Reviews are rebuilt only when present. review_stat records whether there
					// were any, and it is assigned on every run that gets this far, which includes
					// every successful load.
					if (userArray.length() > 0) {
                        user_arraylist.clear();
                        review_stat = true;
                        for (int i = 0; i < userArray.length(); i++) {
                            JSONObject object1 = userArray.getJSONObject(i);
                            reviewBean obj = new reviewBean();
                            obj.setTilte(object1.getString("first_name"));
                            obj.setTotal(object1.getString("rating"));
							obj.setImage(object1.getString("image"));
							obj.setComment(object1.getString("review_description"));
                            user_arraylist.add(obj);
                            System.out.println("user" + user_arraylist);
                        }
                    }
					else {
                        review_stat = false;
					}

					if (product_image.length() > 0) {
						arrayList_images.clear();

						for (int k = 0; k < product_image.length(); k++) {

							System.out.println("-----------iiiiiiiii------->"+k);
							JSONObject object2 = product_image.getJSONObject(k);
							Discover_Sub_Detatils_Bean obj = new Discover_Sub_Detatils_Bean();
							// Spaces in image names are replaced with %20 for the URLs. Example:
							// my room.jpg becomes my%20room.jpg.
							obj.setProduct_Image(object2.getString("product_image").replace(" ", "%20"));
							arrayList.add(obj);
							arrayList1.add(obj);
							System.out.println("----------jjjjjjjjjjjjjjjjj---------->"+arrayList.size());
							arrayList_images.add("https://www.rentals.example/server/php/rental/mobile/" + object2.getString("product_image").replaceAll(" ", "%20"));
							System.out.println("-------Load Image Array------->"+arrayList_images.toString());
						}

						// status first becomes true here, so every parsing step above must succeed
						// for the page to be filled. An exception in the list_details block below
						// still returns true, with the amenities only partly filled.
						status = true;
						status_empty = true;
					} else {
						// Without product images, a placeholder bean with an empty image goes into
						// arrayList only, so arrayList1 and the slide URLs stay empty.
						Discover_Sub_Detatils_Bean obj = new Discover_Sub_Detatils_Bean();
						obj.setProduct_Image("");
						arrayList.add(obj);
						status = true;
						status_empty = true;
					}
					// list_details supplies the rows for the amenities dialog and, because it is
					// processed last, decides amtstatus.
					if (list_details_image.length() > 0) {
						arraylist.clear();
						for (int l = 0; l < list_details_image.length(); l++) {

							JSONObject object3 = list_details_image.getJSONObject(l);
							Amenities_Bean obj = new Amenities_Bean();
							obj.setImage(object3.getString("list_image"));
							obj.setName(object3.getString("list_name"));

							arraylist.add(obj);
						}

						amtstatus = true;
						status_empty = true;
					} else {
						amtstatus = false;
						status_empty = true;
					}

				}else {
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
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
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
			if (result) {
				if (status_empty) {
					try {
					// An accommodates value of Select becomes 1. Any other text is parsed, and a
					// non-numeric value is caught and leaves max_accommodates unchanged.
					if (!accommodates.equals("Select")){
						max_accommodates = Integer.parseInt(accommodates);
					}else {
						accommodates="1";
						max_accommodates = 1;
					}
					}catch (Exception e){

					}

					boolean _isGooglePlayServicesAvailable=CheckPlayService();
					if(_isGooglePlayServicesAvailable) {
						// An empty latitude skips the map. The marker is added once the map is
						// ready. The camera first zooms to 10 and is then moved and animated to
						// zoom 15, which is the level left in effect.
						if (!latitude.equals("")) {
							double lat = Double.parseDouble(latitude);
							double lng = Double.parseDouble(longitude);

							// create marker
							final LatLng latlng = new LatLng(lat, lng);
							final CameraUpdate center =
									CameraUpdateFactory.newLatLng(new LatLng(lat,
											lng));
							final CameraUpdate zoom = CameraUpdateFactory.zoomTo(10);

							// The details can arrive before the map is ready, so the marker waits for it.
							((MapFragment) getFragmentManager().findFragmentById(R.id.map_sub_details_adpater)).getMapAsync(new OnMapReadyCallback() {
								@Override
								public void onMapReady(GoogleMap googleMap) {
									googleMap.moveCamera(center);
									googleMap.animateCamera(zoom);

									final Marker markr = googleMap
											.addMarker(new MarkerOptions().position(latlng)
													.title(City_Name).snippet(host_address_image).icon(BitmapDescriptorFactory
															.fromResource(R.drawable.circle_marker)));

									markr.showInfoWindow();

									googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
									googleMap.animateCamera(CameraUpdateFactory.zoomIn());
									googleMap.animateCamera(CameraUpdateFactory.zoomTo(15));
								}
							});
						}
					}else{
						Toast.makeText(Discover_Sub_Details.this,getString(R.string.Install_map),Toast.LENGTH_LONG).show();
					}

					CircularImageView profile = Iv_profile,profile_about = Iv_profile_2 ;

					System.out.println("-------------------1------------>");

					Log.e("loginUser_image_Type------->", ""+loginUser_image_Type);

					// Both branches load the same URL, built from the users image path and
					// hostimg, into both profile views. They also keep it in
					// host_user_image_bundle for the host details screen.
					if(loginUser_image_Type.equals("google"))
					{

						host_user_image_bundle = "https://www.rentals.example/images/users/"
								+host_user_image.toString();

						System.out.println("without append"+host_user_image.toString());
						System.out.println("===host_user_image_bundle=="+host_user_image_bundle);


						  Picasso.with(Discover_Sub_Details.this).load("https://www.rentals.example/images/users/"+host_user_image.toString() )
								  .placeholder(R.drawable.profile_no_image)
								  .into(profile);

						  Picasso.with(Discover_Sub_Details.this).load("https://www.rentals.example/images/users/"+host_user_image.toString() )
								  .placeholder(R.drawable.profile_no_image)
								  .into(profile_about);
					}
					else
					{
						System.out.println("===host_user_image_bundle=="+host_user_image_bundle);

						System.out.println("with appendhttps://www.rentals.example/images/users/"+host_user_image.toString());
						host_user_image_bundle = "https://www.rentals.example/images/users/"+host_user_image.toString();
						  Picasso.with(Discover_Sub_Details.this).load(host_user_image_bundle)
								  .placeholder(R.drawable.profile_no_image).into(profile_about);

						  Picasso.with(Discover_Sub_Details.this).load(host_user_image_bundle)
								  .placeholder(R.drawable.profile_no_image).into(profile);
					}
					System.out.println("-------------------2------------>");


                    if (fave.equals("1")) {
                        Iv_Fave.setVisibility(View.GONE);
                        Iv_Fave_Red.setVisibility(View.GONE);
                    } else if (fave.equals("0")) {
                        Iv_Fave.setVisibility(View.GONE);
                        Iv_Fave_Red.setVisibility(View.GONE);
                    }




                    // review_stat has been assigned by this point, because status true means
                    // parsing passed the review array.
                    if (!review_stat){
                        tv_label.setVisibility(View.GONE);
                         tv_review.setVisibility(View.GONE);
						tv_view.setVisibility(View.GONE);
                    }

					Tv_price.setText(host_currency_symbol + price);
					Tv_title.setText(title);
					Tv_name.setText(getString(R.string.Hostedby)+" "+ hostname);
					Tv_accom.setText(accommodates);
					Tv_bedroom.setText(bedrooms);
					Tv_bed.setText(beds);
					Tv_bathroom.setText(bathrooms);
					// A minimum stay of 0 shows nothing; any other value is followed by the nights
					// text.
					if (minimum_stay.equals("0")) {
						Tv_min_stay.setText("");
					} else {
						Tv_min_stay.setText(minimum_stay + " " + getString(R.string.nights1));
					}
					System.out.println("-------------------3------------>");

					Tv_cal_pol.setText(cancellation);
					Tv_security_pol.setText(host_currency_symbol+sec_policy);

					// The guest row shows for 1 or any larger integer; an empty or zero value
					// hides it. Example: 3 shows as 3 followed by the guest text.
					if (accommodates.equals("1")) {
						guesttype_layout.setVisibility(View.VISIBLE);
						Tv_guest.setText(accommodates+" "+getString(R.string.guest));
					} else if (!accommodates.isEmpty() && Integer.parseInt(accommodates) > 1)  {
						guesttype_layout.setVisibility(View.VISIBLE);
						Tv_guest.setText(accommodates+" "+getString(R.string.guest));
					}
					else {
						guesttype_layout.setVisibility(View.GONE);
					}

					// A JSON null read with getString arrives as the text null, so that string is
					// treated like an empty name.
					if (room_type_name!=null&&!room_type_name.equals("")&&!room_type_name.equals("null")) {
						roomtype_layout.setVisibility(View.VISIBLE);
						Tv_bed_1.setText(room_type_name);
					} else {
						roomtype_layout.setVisibility(View.GONE);
					}

					if (home_type_name!=null&&!home_type_name.equals("")&&!home_type_name.equals("null")) {
						propertytype_layout.setVisibility(View.VISIBLE);
						Tv_room.setText(home_type_name);
					} else {
						propertytype_layout.setVisibility(View.GONE);
					}
					Tv_host_description.setText(user_about);
					Tv_host_name.setText(getString(R.string.about)+" "+hostname);
                    Rl_All.setVisibility(View.VISIBLE);


					// Each empty text hides its row, its title and its divider.
					if (house_rules.equals("")){
						Tv_house_rule.setVisibility(View.GONE);
						tv_house_rules_view.setVisibility(View.GONE);
						view_house_rules.setVisibility(View.GONE);
					}
					if (space.equals("")){
						Tv_house_rule1.setVisibility(View.GONE);
						 tv_house_rules_view1.setVisibility(View.GONE);
						view_house_rules1.setVisibility(View.GONE);
					}

					if (otherthings.equals("")){
						Tv_house_rule2.setVisibility(View.GONE);
						tv_house_rules_view2.setVisibility(View.GONE);
						view_house_rules2.setVisibility(View.GONE);
					}
					// The extra price row is hidden only when both the weekly and monthly prices
					// are exactly 0.00; a value written as 0 does not match, so the row shows.
					if (price_weekly.equals("0.00") && price_monthly.equals("0.00")){
						System.out.println("-------------------4------------>");

						Tv_Price.setVisibility(View.GONE);
						tv_price_view.setVisibility(View.GONE);
						view_price.setVisibility(View.GONE);
					}
					if (bedrooms.equals("")){
						Tv_bedroom.setVisibility(View.GONE);
						 Tv_bedroom_header.setVisibility(View.GONE);
						Tv_bedroom_View.setVisibility(View.GONE);
					}
					if (beds.equals("")){
						Tv_bed.setVisibility(View.GONE);
						Tv_bed_header.setVisibility(View.GONE);
						Tv_bed_View.setVisibility(View.GONE);
					}
					if (bathrooms.equals("")){
						Tv_bathroom.setVisibility(View.GONE);
						Tv_bathroom_header.setVisibility(View.GONE);
						Tv_bathroom_View.setVisibility(View.GONE);
					}
					if (desc.equals("")){
						tv_descr_view.setVisibility(View.GONE);
						Tv_desc.setVisibility(View.GONE);

					}else {

						// The description is rendered as HTML.
						Tv_desc.setText(Html.fromHtml(desc));
					}

					if (host_email.equals(Email)) {
                        Tv_Contact_Host.setVisibility(View.VISIBLE);
						Rl_Book.setVisibility(View.VISIBLE);
					} else {
                        Tv_Contact_Host.setVisibility(View.VISIBLE);
                        Rl_Book.setVisibility(View.VISIBLE);
                    }


					Log.e("imagesize--total_image---->", "" + arrayList_images.size());
					System.out.println("-------------------5------------>");

					if (arrayList_images.size() == 0) {
						System.out.println("-------------------6------------>");

						mDemoSlider.setVisibility(View.GONE);
						Iv_no_image.setVisibility(View.VISIBLE);
					}
					else {
						System.out.println("-------------------7------------>");

						// Adds one slide per URL, each captioned with the host name. With a single
						// image, auto-cycling is stopped. With more, the accordion transformer,
						// centred indicator, description animation and 3.5-second interval are
						// applied, and they are reapplied for each slide.
						for(int i =0;i<arrayList_images.size();i++) {

							TextSliderView textSliderView = new TextSliderView(Discover_Sub_Details.this);
							textSliderView
									.description(getString(R.string.Hostedby)+" "+hostname)
									.image(arrayList_images.get(i))
									.setScaleType(BaseSliderView.ScaleType.Fit)
									.setOnSliderClickListener(Discover_Sub_Details.this);

							if (arrayList_images.size()<=1){
								System.out.println("--------------true- a----------->"+ arrayList_images.size() );
								mDemoSlider.addSlider(textSliderView);
								mDemoSlider.stopAutoCycle();
							}else {
								System.out.println("--------------false---b--------->"+ arrayList_images.size() );
								mDemoSlider.addSlider(textSliderView);
								mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
								mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
								mDemoSlider.setCustomAnimation(new DescriptionAnimation());
								mDemoSlider.setDuration(3500);
							}
						}

					}
					// The loading dialog is dismissed on every path of onPostExecute.
					progress.dismiss();
				} else {
					alartmsg_no_data();
					progress.dismiss();
				}
			} else {
				alartmsg_no_data();
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Shows the weekly and monthly prices with the host's currency symbol; a price of exactly 0.00
	 * hides its label and value. Example: the symbol € with a weekly price of 350.00 displays as
	 * €350.00.
	 */
	private void custom_dialog_price_view() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_sub_discover_price);
		TextView Tv_weekly = (TextView) dialog
				.findViewById(R.id.textView1_pop_up_price_value_weekly);
		TextView Tv_monthly = (TextView) dialog
				.findViewById(R.id.textView1_pop_up_price_value_monthly);
		TextView Tv_weekly_1 = (TextView) dialog
				.findViewById(R.id.textView1_pop_up_1);
		TextView Tv_monthly_2 = (TextView) dialog
				.findViewById(R.id.textView1_pop_up_2);
		Button btt_cancel = (Button) dialog.findViewById(R.id.bt_can);

		btt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		if (price_weekly.equals("0.00"))
		{
			Tv_weekly.setVisibility(View.GONE);
			Tv_weekly_1.setVisibility(View.GONE);
		}else {
			Tv_weekly.setVisibility(View.VISIBLE);
			Tv_weekly_1.setVisibility(View.VISIBLE);
			Tv_weekly.setText(host_currency_symbol+price_weekly);

		}

		if (price_monthly.equals("0.00"))
		{
			Tv_monthly.setVisibility(View.GONE);
			Tv_monthly_2.setVisibility(View.GONE);
		}
		else {
			Tv_monthly.setVisibility(View.VISIBLE);
			Tv_monthly_2.setVisibility(View.VISIBLE);
			Tv_monthly.setText(host_currency_symbol+price_monthly);

		}

		dialog.show();
	}

	/**
	 * Shows the text stored in space, which comes from the response key other_thingnote.
	 */
	private void custom_dialog_house_rules_view() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_des1);
		TextView tt_view = (TextView) dialog.findViewById(R.id.textView1_pop_up_1_house_rules_des);
		tt_view.setText(space);
		Button btt_cancel = (Button) dialog.findViewById(R.id.bt_can);
		btt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows otherthings, read from the response key space, using the pop_up_des layout.
	 */
	private void custom_dialog_house_rules_view2() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_des);
		TextView tt_view = (TextView) dialog.findViewById(R.id.textView1_pop_up_1_house_rules_des);
		tt_view.setText(otherthings);
		Button btt_cancel = (Button) dialog.findViewById(R.id.bt_can);
		btt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	/**
	 * Shows house_rules in its own layout; all three rule dialogs share the same text view id.
	 */
	private void custom_dialog_house_rules_view1() {
		final Dialog dialog = new Dialog(Discover_Sub_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_sub_discover_house_rules);
		TextView tt_view = (TextView) dialog.findViewById(R.id.textView1_pop_up_1_house_rules_des);
		tt_view.setText(house_rules);
		Button btt_cancel = (Button) dialog.findViewById(R.id.bt_can);
		btt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}


    /**
     * Shows a bitmap in a pinch-zoom view inside a transparent dialog, and tapping the image
     * closes it. The view is sized to the display less 20 pixels of width and 40 of height.
     * Example: a 1080 by 1920 display gives 1060 by 1880.
     */
    public void showImage(Bitmap bitmap)

    {

        final Dialog builder = new Dialog(this);

        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);

        builder.getWindow().setBackgroundDrawable(

                new ColorDrawable(Color.TRANSPARENT));

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override

            public void onDismiss(DialogInterface dialogInterface)

            {

                builder.dismiss();

            }

        });
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int screen_width;
        int screen_height;
        screen_width=width-20;
        screen_height=height-40;
        Log.d("ScreenResoluction------->",""+screen_width+","+screen_height);
        TouchImageView imageView = new TouchImageView(this);
        imageView.setImageBitmap(bitmap);
        builder.addContentView(imageView, new RelativeLayout.LayoutParams(

                screen_width,

                screen_height));
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v)

            {
                builder.dismiss();
            }
        });
        imageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {

            }
        });
        builder.show();

    }
	/**
	 * Writes the Base64 text of json into fileName under getAppRootDir. getBytes uses the platform
	 * default charset, and the Base64 text is ASCII, so the UTF-8 writer passes it through
	 * unchanged. Any error is printed and swallowed, so a storage problem does not interrupt the
	 * detail load.
	 */
	private void savedToExternal(String json, String fileName) {
        OutputStreamWriter out = null;
        FileOutputStream fOut = null;
        try {
            File file = new File(getAppRootDir(), fileName);
            fOut = new FileOutputStream(file);
            out = new OutputStreamWriter(fOut, "UTF-8");

            byte[] byte_Data = json.getBytes();
            String str_base64 = Base64.encodeToString(byte_Data, Base64.DEFAULT);
            out.write(str_base64);
            // The flush is what puts the text into the file: the finally block closes the file
            // stream before the writer and ignores any error from closing the writer.
            out.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException ignored) {
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Uses the app's external files directory when external storage is mounted writable. Read-only
     * or absent storage falls back to a private internal directory, which getDir names with an
     * app_ prefix.
     */
    public File getAppRootDir() {
        File root = null;
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
// We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
// We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
// We can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        if (mExternalStorageAvailable == true && mExternalStorageWriteable == true) {
            root = getExternalFilesDir(null);
        } else {
            root = getDir("appRootDir", Context.MODE_PRIVATE);
        }

        // Creates the directory when it does not exist yet.
        if (!root.exists()) root.mkdir();
        Log.e("DB_Root_Path------>", ""+root.getAbsolutePath());
        return root;
    }
    /**
     * Reverses savedToExternal: reads the file, joins its lines with newlines and Base64-decodes
     * the result with the platform default charset. The decoder ignores the line breaks that
     * Base64.DEFAULT inserted. Returns null when the file does not exist.
     */
    private String loadFromExternal(String fileName) {
        File fileRead = new File(getAppRootDir(), fileName);
        if (fileRead.exists() == false) {
            Log.e("", "file " + fileRead.getAbsolutePath() + " not found");
            return null;
        }
        Log.e("DB_Path_Storage_Path------>", ""+fileRead.getAbsolutePath());
        FileInputStream inputStream = null;
        BufferedReader bufferReader = null;
        String stringDataFromFile = null;
        try {
            inputStream = new FileInputStream(fileRead);
            bufferReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = bufferReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            stringDataFromFile = sb.toString();

        } catch (Throwable t) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }

            try {
                if (bufferReader != null) {
                    bufferReader.close();
                }
            } catch (IOException e) {
            }
        }
        byte[] byte_base64 = Base64.decode(stringDataFromFile, Base64.DEFAULT);
        return new String(byte_base64);
    }


	  /**
	   * Back with no repeat finishes the screen with the left-right transition, HOME is consumed,
	   * and every other key returns false.
	   */
	  @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	  if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return true;
		}else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Discover_Sub_Details.this.finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        return false;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

	}

	/**
	 * Builds and shows the arrival calendar with listener1, disabling days before today and every
	 * unavailable or booked day. Unlike Date_Validation, it also adds each booked range to
	 * array_avail, so the departure calendar and the booking screen later see those days. Each
	 * call adds them again.
	 */
	public void Start_Date_Picker(Bundle savedInstanceState2) {
		System.out.println("-------------prem 1--------------");
		dialogCaldroidFragment_start1 = new CaldroidFragment();
		dialogCaldroidFragment_start1.setCaldroidListener(listener1);
		System.out.println("-------------prem 2--------------");
		if (savedInstanceState2 != null) {
			dialogCaldroidFragment_start1.restoreDialogStatesFromKey(
					getSupportFragmentManager(), savedInstanceState2,
					"DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
			System.out.println("-------------prem 3--------------");
			Bundle args = dialogCaldroidFragment_start1.getArguments();
			if (args == null) {
				args = new Bundle();
				dialogCaldroidFragment_start1.setArguments(args);
			}
			System.out.println("-------------prem 4--------------");
		} else {
			Bundle args = new Bundle();
			dialogCaldroidFragment_start1.setArguments(args);
			System.out.println("-------------prem 5--------------");
		}

		Calendar cal = Calendar.getInstance();
		System.out.println("Current time => " + cal.getTime());
		System.out.println("-------------prem 6--------------");

		Date date=null;

		try {
			// Today is computed with the slash pattern here, while Date_Validation uses dashes;
			// either way the time part is dropped.
			SimpleDateFormat df_date = new SimpleDateFormat("yyyy/MM/dd");

			// Today's date without the time part
			date = df_date.parse(df_date.format(cal.getTime()));
			df_date.format(date);


		}catch (ParseException e){
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		if (!Start_Date.equals("")) {
			ArrayList<Date> un_dates =new  ArrayList<Date>();
			String split[]=Start_Date.split(",");
			String split1[]=End_Date.split(",");
			for (int i=0;i<split.length;i++){
				String p_start_date=split[i];
				String p_end_date=split1[i];
				try {
					Log.d("p_start_date--------->",""+p_start_date);
					Log.d("p_end_date--------->",""+p_end_date);

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

					Date st_d = sdf.parse(p_start_date);
					Date en_d = sdf1.parse(p_end_date);
					ArrayList<Date> un = getDates(p_start_date, p_end_date);
					for (Date date1 : un) {
						SimpleDateFormat df_date1 = new SimpleDateFormat("yyyy-MM-dd");
						Date date4 = df_date1.parse(df_date1.format(date1));
						un_dates.add(date4);

						System.out.println(un_dates);
					}


					array_avail.addAll(un_dates);
					sdf.setTimeZone(TimeZone.getDefault());
					formattedStartDate =  sdf.format(st_d);
					formattedEndDate =  sdf.format(en_d);

					dialogCaldroidFragment_start1.setMinDate(date);
					dialogCaldroidFragment_start1.setDisableDates(array_avail);

				} catch (ParseException ex) {
					ex.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

			}

		} else {
			System.out.println("sdfsdf"+array_avail.size());

			dialogCaldroidFragment_start1.setDisableDates(array_avail);
			dialogCaldroidFragment_start1.setMinDate(date);
		}
		dialogCaldroidFragment_start1.show(getSupportFragmentManager(),	"CALDROID_DIALOG_FRAGMENT");
		dialogCaldroidFragment_start1.refreshView();
	}

	/**
	 * Builds the departure calendar once an arrival exists. Unavailable days are disabled, and the
	 * earliest selectable day is the arrival plus the minimum stay, at least one night. Example:
	 * minimum_stay 3 makes the third day after arrival the first choice, while 0 or 1 give the
	 * next day. Without an arrival, only a toast appears.
	 */
	public void End_Date_Picker(Bundle savedInstanceState1) {

			if (!p_select_start.equals("")) {
				dialogCaldroidFragment_end = new CaldroidFragment();
				dialogCaldroidFragment_end.setCaldroidListener(listener_end);
				if (savedInstanceState1 != null) {
					dialogCaldroidFragment_end.restoreDialogStatesFromKey(
							getSupportFragmentManager(), savedInstanceState1,
							"DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT_END");
					Bundle args = dialogCaldroidFragment_end.getArguments();
					if (args == null) {
						args = new Bundle();
						dialogCaldroidFragment_end.setArguments(args);
					}
				} else {
					Bundle args = new Bundle();
					dialogCaldroidFragment_end.setArguments(args);
				}

				if (!Start_Date.equals("")) {
					ArrayList<Date> un_dates = new ArrayList<Date>();
					String split[] = Start_Date.split(",");
					String split1[] = End_Date.split(",");
					for (int i = 0; i < split.length; i++) {
						String p_start_date = split[i];
						String p_end_date = split1[i];
						try {
							Log.d("p_start_date--------->", "" + p_start_date);
							Log.d("p_end_date--------->", "" + p_end_date);

							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

							Date st_d = sdf.parse(p_start_date);
							Date en_d = sdf1.parse(p_end_date);
							ArrayList<Date> un = getDates(p_start_date, p_end_date);
							for (Date date1 : un) {
								SimpleDateFormat df_string1 = new SimpleDateFormat("yyyy-MM-dd");
								String date_string = df_string1.format(date1);
								SimpleDateFormat df_date1 = new SimpleDateFormat("yyyy-MM-dd");
								Date date4 = df_date1.parse(date_string);
								un_dates.add(date4);
								System.out.println(un_dates);
							}

							// Earliest departure honours the minimum stay
							try {
								Calendar cal = Calendar.getInstance();
								SimpleDateFormat sdf_start = new SimpleDateFormat("yyyy/MM/dd");
								Date start_date = sdf_start.parse(p_select_start);
								cal.setTime(start_date);
								if (Integer.parseInt(minimum_stay) == 0 || Integer.parseInt(minimum_stay) == 1) {
									cal.add(Calendar.DATE, 1);
								} else {
									cal.add(Calendar.DATE, Integer.parseInt(minimum_stay));
								}
								Date new_date = cal.getTime();
								dialogCaldroidFragment_end.setMinDate(new_date);


							} catch (ParseException e1) {
								e1.printStackTrace();
							} catch (java.text.ParseException e) {
								e.printStackTrace();
							}
							array_avail.addAll(un_dates);
							sdf.setTimeZone(TimeZone.getDefault());
							formattedStartDate = sdf.format(st_d);
							formattedEndDate = sdf.format(en_d);
							dialogCaldroidFragment_end.setDisableDates(array_avail);

						} catch (ParseException ex) {
							ex.printStackTrace();
						} catch (java.text.ParseException e) {
							e.printStackTrace();
						}

					}

				} else {
					try {
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
						Date start_date = sdf.parse(p_select_start);
						cal.setTime(start_date);
						if (Integer.parseInt(minimum_stay) == 0 || Integer.parseInt(minimum_stay) == 1) {
							cal.add(Calendar.DATE, 1);
						}else {
							// This branch, with no booked ranges, is the only one that shows the
							// minimum-stay toast; the branch above applies the same rule without
							// one.
							Toast.makeText(getApplicationContext(), getString(R.string.minimum_stay) + " " + minimum_stay + " " + getString(R.string.Nights1),
									Toast.LENGTH_SHORT).show();
							cal.add(Calendar.DATE, Integer.parseInt(minimum_stay));
						}
						Date new_date = cal.getTime();
						dialogCaldroidFragment_end.setDisableDates(array_avail);
						dialogCaldroidFragment_end.setMinDate(new_date);


					} catch (ParseException e1) {
						e1.printStackTrace();
					} catch (java.text.ParseException e) {
						e.printStackTrace();
					}
				}

				dialogCaldroidFragment_end.show(getSupportFragmentManager(),
						"CALDROID_DIALOG_FRAGMENT_END");
				dialogCaldroidFragment_end.refreshView();
			}else {
					Toast.makeText(this, getString(R.string.Select_arrive_date),Toast.LENGTH_SHORT).show();

			}

	}


	/**
	 * The parameter minimum_stay shadows the field: Async_Price_Cal passes the server's whole
	 * message here, and it is placed between the two string resources.
	 */
	@SuppressWarnings("deprecation")
	public void alartmsg_no_data_minimumstay(String minimum_stay) {
		new AlertDialog.Builder(Discover_Sub_Details.this)
				.setTitle(getResources().getString(R.string.Booking_Invaild))
				.setMessage(
						getResources().getString(R.string.You_cannot_book1) + minimum_stay + getResources().getString(R.string.nights1))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
	}

    /**
     * Creates a new HTTP/1.1 client with UTF-8 content charset, plain sockets on port 80 and HTTPS
     * on 443, behind a thread-safe connection manager. Any failure during setup falls back to a
     * default client. Each caller shuts its own client down when done.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            // Default factory: validates certificates and host names
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

		/**
		 * Prices the selected stay; onPostExecute then shows or hides the message box according to
		 * the server's answer.
		 */
		class Async_Price_Cal extends
			AsyncTask<Object, Void, Boolean> {

		boolean status = false;
		String msg;
		String data = null;
		int status1;
		private ProgressDialog progress = null;
		ImageView btn_add;
		String Res_Msg = "data";

		boolean status_empty = false;

		/**
		 * The dates are stored in the activity's sd and ed fields rather than in the task, so a
		 * later task overwrites them.
		 */
		public Async_Price_Cal(String sd, String ed) {
			Discover_Sub_Details.this.sd = sd;
			Discover_Sub_Details.this.ed = ed;
			}

		@Override
		protected void onPreExecute() {

			progress = ProgressDialog.show(Discover_Sub_Details.this, null,
				getString(R.string.Calculating_price));
			ProgressBar progressbar = new ProgressBar(Discover_Sub_Details.this, null,
					android.R.attr.progressBarStyle);
			progressbar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(progressbar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

		DefaultHttpClient client = null;
		try {
			// Only rental_id is URL-encoded; the slash dates and the currency code go into the
			// query as they are.
			data = "?P_Id="
					+ URLEncoder.encode(rental_id, "UTF-8") + "&s_date="
					+ sd + "&e_date=" + ed + "&code="
					+ shared_currencylist_value;

		String url = "https://www.rentals.example/json/mobile_price_calculation"+data;
		Log.e("price-cal--Url------>", "" + url);
		httpget = new HttpGet(url);
		httpclient = client = getNewHttpClient();
		response=httpclient.execute(httpget);

		status1 = response.getStatusLine().getStatusCode();
		Log.e("Status-------->", "" + status1);

		if (status1 == 200) {
			String resp_str = EntityUtils.toString(response.getEntity());

			// getString throws when message is absent, ending with status false, so the has check
			// that follows always finds the key.
			JSONObject jsono = new JSONObject(resp_str);
			msg = jsono.getString("message");
				if (jsono.has("message")) {
					msg = jsono.getString("message");

					status = true;
					// Only this exact reply fills the price fields; any other message still counts
					// as a successful call and is interpreted in onPostExecute.
					if (msg.equals("Proceed to continue the booking")) {
						price_single = jsono.getString("perNight");
						price_nights = jsono.getString("totalNights");
						price_total = jsono.getString("total");
						price_service_free = jsono.getString("tax");
						price_grant_total = jsono.getString("grandTotal");
						str_currency_symbol = jsono.getString("currencySymbol");
						Log.e("jsono---=------>", "" + jsono);
						status = true;

					} else {
						status = true;
					}
				}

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
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			System.out.println("price call===================)+result+" + result);
			if (result) {
					// Already booked hides the message box and explains why, and the proceed reply
					// shows the box. Any other text is treated as a minimum-stay rejection and
					// shown in that alert. Editext_PopUp is the message dialog's box, which exists
					// because the departure calendar opens only from that dialog.
					if (msg.equalsIgnoreCase("Already booked")) {

						Editext_PopUp.setVisibility(View.GONE);

						System.out.println("Already booked====================="+msg);
						alartmsg_no_data11();
						}
					else if (msg.equalsIgnoreCase("Proceed to continue the booking")) {

							System.out.println("Proceed====================="+msg);
							Editext_PopUp.setVisibility(View.VISIBLE);
					} else {

						alartmsg_no_data_minimumstay(msg);
					}

					progress.dismiss();
				} else {
					// A non-200 status or an unparseable body shows the server-error alert.
					alartmsg_no_data();
					progress.dismiss();

				}
			super.onPostExecute(result);
			}
}

}

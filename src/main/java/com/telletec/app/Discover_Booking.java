/*
 * Activity screen where a user picks arrival and departure dates for one listing, sets a guest
 * count, gets a server price quote and sends a booking request with a message. Intent extras and
 * the "Renters" shared preferences seed the fields, and init binds the views that later steps
 * need. Two Caldroid dialog pickers write yyyy-MM-dd strings into p_select_start and p_select_end.
 * Async_Price_Cal copies the dates it is given into the shared sd and ed fields, and
 * Async_Req_Booking sends those same fields. A successful booking finishes this screen and other
 * screens through their static references, and a broadcast receiver reprices whenever the app's
 * service action arrives.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.iconstant.ShakeDetector;
import com.melberel.loader.ImageLoader;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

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
import org.json.JSONException;
import org.json.JSONObject;

public class Discover_Booking extends AppCompatActivity implements
		OnClickListener {
	ImageView Iv_Guest_Add, Iv_Guest_minus, Iv_Pro_Image;
	TextView Tv_Country, Tv_Home_Type, Tv_date_arrive_listv,
			Tv_date_depart_listv, Tv_night_total, Tv_service, Tv_grant_total,
			Tv_night_g_total, Tv_Guest, Tv_pernight;
	int day_start, day_end;
	RelativeLayout Rl_Date_Arrive_listv, Rl_Date_Depart_listv, Rl_Price;
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	static final long ONE_DAY = 24 * 60 * 60 * 1000;
	ActionBar actionBar;
	private CaldroidFragment dialogCaldroidFragment_start;
	private CaldroidFragment dialogCaldroidFragment_end;
	/**
	 * Disabled dates for both calendars. It starts as the intent's "INTENT_BOOK_AVAIL" list, and
	 * each time a picker opens with booked ranges, Date objects expanded from those ranges are
	 * appended to it, so it grows over the activity's life.
	 */
	private ArrayList array_avail = new ArrayList();
	/**
	 * Set from "bookingno" in the booking response and posted back by Async_Send_Msg.
	 */
	String book_id = "";
	/**
	 * The guest count starts at 1, and onClick keeps it between 1 and max_accommodates.
	 */
	int count_guest = 1, max_accommodates;
	/**
	 * p_start_date and p_end_date are parallel comma-separated lists of booked range starts and
	 * ends. Entry i of one pairs with entry i of the other.
	 */
	String home_type_name = "", p_id = "", p_image = "", p_location = "",
			p_home_type = "", p_home_type_name = "", p_start_date = "",
			p_end_date = "", Key_Calling_Type = "", p_select_start = "",
			p_select_end = "";
	String formattedStartDate = null;
	String formattedEndDate = null;
	long start;
	long end;
	EditText edit;
	String price_single = "", price_nights = "", price_total = "",
			price_service_free = "", price_grant_total = "";
	/**
	 * S_date and E_date arrive from extras as yyyy/MM/dd, and onCreate rewrites them to yyyy-MM-dd
	 * before they are sent for pricing.
	 */
	String p_accommodates, S_date = "", E_date = "", minimum_stay = "";
	/**
	 * Static, so it is shared by every instance of this activity; Async_Send_Msg posts it as
	 * current_user_id.
	 */
	static String user_id = "";
	private HttpGet httpget, httpget_book;
	private HttpResponse response, response_book;
	URI uri;
	/**
	 * Static booking message taken from the edit box. Async_Price_Cal and Async_Send_Msg each
	 * declare their own msg field, which hides this one inside those classes.
	 */
	static String msg = "";
	Button Rl_Book;
	Date date_start1;
	private DefaultHttpClient httpclient, httpclient_book;
	/**
	 * yyyy-MM-dd formatter used by both calendar listeners to turn a picked Date into
	 * p_select_start or p_select_end.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * S_D and E_D are dates saved in preferences (yyyy-MM-dd). sd and ed are the dates last passed
	 * to Async_Price_Cal, and Async_Req_Booking reads them.
	 */
	String shared_currencylist_value, S_D, E_D, s, sd, ed, str_currency_symbol,
			Name, Email;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	public ImageLoader imageLoader;
	BroadcastReceiver updateUIReciver;
	/**
	 * The shake feedback dialog opens only when this equals 1. It is read from preferences with a
	 * default of 0.
	 */
	int feed_back = 1;
	Date un_date = null;
	HashMap<String, String> un_hm = new HashMap<String, String>();

	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_booking);
		// "Renters" preferences supply the currency code, the user's email and name, saved stay
		// dates and the feedback flag.
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		Email = preferences.getString("UserEmail", "");
		Name = preferences.getString("UserName_f", "");
		S_D = preferences.getString("SDate", "");
		E_D = preferences.getString("EDate", "");
		System.out.println("Date" + S_D + E_D);
		feed_back = preferences.getInt("feed_back_value", 0);
		// ShakeDetector initialization
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mShakeDetector = new ShakeDetector();
		Log.e("feed_back------------>", "" + feed_back);

		Log.e("shared_currencylist_value------------>",
				""
						+ shared_currencylist_value);
		// A blank currency code falls back to "EUR", so the price request always carries a code.
		if (shared_currencylist_value.trim().length() <= 0) {
			shared_currencylist_value = "EUR";
		}
		Log.e("shared_Email------------>", "" + Email);
		imageLoader = new ImageLoader(this);
		Actionbar_Menu();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			p_id = extras.getString("INTENT_BOOK_P_ID");
			p_image = extras.getString("INTENT_BOOK_P_IMAGE");
			p_location = extras.getString("INTENT_BOOK_P_LOACTION");
			p_home_type = extras.getString("INTENT_BOOK_P_HOME_TYPE");
			home_type_name = extras.getString("INTENT_BOOK_P_HOME_TYPE_NAME");
			p_start_date = extras.getString("INTENT_BOOK_P_START_DATE");
			p_end_date = extras.getString("INTENT_BOOK_P_END_DATE");
			array_avail = extras.getStringArrayList("INTENT_BOOK_AVAIL");
			Key_Calling_Type = extras.getString("INTENT_BOOK_Calling_Type");
			p_accommodates = extras.getString("INTENT_BOOK_P_ACCC");
			// Both fields are initialised to empty, so on creation this branch always runs and
			// reads the "start_date" and "end_date" extras, with empty defaults.
			if (S_date.equals("") && E_date.equals("")) {
				S_date = extras.getString("start_date", "");
				E_date = extras.getString("end_date", "");
			}
			user_id = extras.getString("INTENT_BOOK_USER_ID");
			minimum_stay = extras.getString("INTENT_MINIMUM_STAY");
			System.out.println("user id" + user_id);
			System.out.println("Start Date and End Date=======" + S_date
					+ "------------------------" + E_date);
			System.out.println("Arrary list" + array_avail);
			// This local yyyy/MM/dd formatter hides the yyyy-MM-dd field of the same name, because
			// extra dates come with slashes.
			final SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy/MM/dd");

			// init binds the date TextViews and other views, so it must run before the block below
			// writes into them.
			init();

			// Each date goes from yyyy/MM/dd to yyyy-MM-dd for the server and to upper-cased "MMM
			// dd yy" for display. If S_date is empty or unparsable, the exception skips both
			// conversions and leaves E_date in its raw form.
			try {
				Date date = formatter.parse(S_date);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String uk_date_string = sdf.format(date).toUpperCase();
				System.out.println("Start Date  : " + uk_date_string);
				S_date = uk_date_string;
				SimpleDateFormat pr = new SimpleDateFormat("MMM dd yy");
				String text = pr.format(date).toUpperCase();
				System.out.println("Date  : " + text);
				Tv_date_arrive_listv.setText(text);

				Date p_date_stop = formatter.parse(E_date);
				String uk_date_string_end = sdf.format(p_date_stop)
						.toUpperCase();
				System.out.println("End Date  : " + uk_date_string_end);
				E_date = uk_date_string_end;
				String text_end = pr.format(p_date_stop).toUpperCase();
				System.out.println("Date  : " + text_end);
				Tv_date_depart_listv.setText(text_end);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Drops the last character of both lists. For a list ending in a separator, "a,b,"
			// becomes "a,b", so the later comma split yields one entry per range. Only the start
			// list is checked for emptiness.
			if (!p_start_date.equals("")) {
				p_start_date = p_start_date.substring(0,
						p_start_date.length() - 1);
				p_end_date = p_end_date.substring(0, p_end_date.length() - 1);
			}
		}
		Log.e("Discover-booking-Calling_Type------------>", Key_Calling_Type);
		Log.e("Discover-booking-Id------------>", "" + p_id);
		Log.e("Discover-booking-p_image------------>", "" + p_image);
		Log.e("Discover-booking-p_location------------>", "" + p_location);
		Log.e("Discover-booking-p_home_type------------>", "" + p_home_type);
		Log.e("Discover-booking-p_start_date------------>", "" + p_start_date);
		Log.e("Discover-booking-p_end_date------------>", "" + p_end_date);
		Log.e("Discover-booking-p_accommodates------------>", ""
				+ p_accommodates);

		// On each broadcast of this action, the receiver rereads preferences and reprices the
		// currently selected p_select_start and p_select_end pair. If the name is blank it opens
		// sign-in, and if offline it shows the connection alert.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.casperon.airbnbv2.app.service");
		updateUIReciver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				preferences = getSharedPreferences("Renters",
						Context.MODE_PRIVATE);
				editor = preferences.edit();
				shared_currencylist_value = preferences
						.getString("currency_valuw", "");
				Email = preferences.getString("UserEmail", "");
				Name = preferences.getString("UserName_f", "");
				feed_back = preferences.getInt("feed_back_value", 0);
				Log.e("shared_Email-service----------->", "" + Email);
				// The fallback currency here is "EUR", the same as in onCreate.
				if (shared_currencylist_value.trim().length() <= 0) {
					shared_currencylist_value = "EUR";
				}
				if (isConnectingToInternet()) {

					// A non-empty stored name is treated as signed in. Without it the user is sent
					// to sign-in with "Login_Callling" set to "Other" instead of pricing.
					if (!Name.equals("")) {
						Rl_Price.setVisibility(View.VISIBLE);
						Async_Price_Cal asyncRequest_Search = new Async_Price_Cal(
								p_select_start, p_select_end);
						asyncRequest_Search.execute();
					} else {
						Intent intent_signup = new Intent(
								Discover_Booking.this, My_Signup_Signin.class);
						intent_signup.putExtra("Login_Callling", "Other");
						startActivity(intent_signup);
						overridePendingTransition(R.anim.enter, R.anim.exit);
					}
				} else {
					alartmsg();
				}
			}
		};
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(updateUIReciver, filter);

		// When the intent carried dates, pricing starts at once with the already converted S_date
		// and E_date.
		if (E_date.equals("") && S_date.equals("")) {
			System.out.println("no date");
		} else {
			Rl_Price.setVisibility(View.VISIBLE);
			Async_Price_Cal asyncRequest_Search = new Async_Price_Cal(S_date,
					E_date);
			asyncRequest_Search.execute();
			System.out.println("Date Selected");

		}

		// This replaces the activity-level listener set on Rl_Book in init, because a view keeps
		// only one click listener. Booking needs both picked dates and a non-blank message;
		// otherwise a toast explains what is missing.
		Rl_Book.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("--------start---------->" + p_select_start);
				System.out.println("--------End--------->" + p_select_end);

				if ((p_select_start != null && p_select_end != null)
						&& (!p_select_start.equals("") && !p_select_end
								.equals(""))) {
					System.out.println("---------11--------->");

					if (edit.getText().toString().trim().length() > 0) {
						System.out.println("---------12--------->");

						// Stored in the static msg, which Async_Req_Booking URL-encodes into its
						// query.
						msg = edit.getText().toString().trim();

						try {
							uri = new URI(msg.replace(" ", "%20"));
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
						// The booking task sends sd and ed, the dates of the last price request,
						// not p_select_start and p_select_end directly.
						Async_Req_Booking async = new Async_Req_Booking();
						async.execute();

					} else {
						Toast.makeText(Discover_Booking.this,
								getString(R.string.Enter_Message),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(Discover_Booking.this,
							getString(R.string.please_choose_date),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The savedInstanceState captured by onCreate is handed to the picker on every open, so a
		// recreated activity restores saved Caldroid state each time a picker is shown.
		this.Rl_Date_Arrive_listv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Start_Date_Picker(savedInstanceState);
			}

		});

		this.Rl_Date_Depart_listv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				End_Date_Picker(savedInstanceState);
			}
		});

		// Each detected shake opens the feedback dialog only while feed_back is 1.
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
		// The accelerometer listener is registered only while the screen is in the foreground and
		// removed in onPause, so shakes are ignored in the background.
		mSensorManager.registerListener(mShakeDetector, mAccelerometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		mSensorManager.unregisterListener(mShakeDetector);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(updateUIReciver);
	}

	/**
	 * Handles taps in the arrival calendar. It records the arrival date, resets the departure so
	 * the two are chosen in order, hides the old price and always closes the dialog.
	 */
	final CaldroidListener listener = new CaldroidListener() {

		@Override
		public void onSelectDate(Date date, View view) {
			date_start1 = date;

			Log.d("formattedStartDate--------->", "" + day_start);
			Log.d("formattedEndDate--------->", "" + day_end);

			// The selection is applied only while the arrival dialog is showing.
			if (dialogCaldroidFragment_start.isVisible()) {

				p_select_start = formatter.format(date);
				SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
				try {
					// Formatting and reparsing through yyyy-MM-dd drops the time of day before the
					// date is shown as upper-cased "MMM dd yy".
					Date date_sel = parser.parse(formatter.format(date));
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yy");
					String displayValue = sdf.format(date_sel).toUpperCase();
					System.out.println("Date  : " + displayValue);
					Tv_date_arrive_listv.setText(displayValue);

					// a new arrival date clears the departure date
					p_select_end = "";

					Tv_date_depart_listv.setText(getString(R.string.arivefrom));
					// The price panel stays hidden until a departure date triggers a new quote.
					Rl_Price.setVisibility(View.GONE);

					Rl_Book.setBackgroundColor(getResources().getColor(
							R.color.red_light));
					Rl_Book.setEnabled(true);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			dialogCaldroidFragment_start.dismiss();

		}

		@Override
		public void onChangeMonth(int month, int year) {
		}

		@Override
		public void onLongClickDate(Date date, View view) {
		}
	};

	/**
	 * Handles taps in the departure calendar. It stores p_select_end, shows it, closes the dialog
	 * and immediately requests a price for the selected pair.
	 */
	final CaldroidListener listener_end = new CaldroidListener() {

		@Override
		public void onSelectDate(Date date, View view) {
			Log.e("formattedStartDate--------->", "" + day_start);
			Log.e("formattedEndDate--------->", "" + day_end);

			if (dialogCaldroidFragment_end.isVisible()) {

				p_select_end = formatter.format(date);
				SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
				try {
					Date date_sel = parser.parse(formatter.format(date));
					SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yy");
					String displayValue = sdf.format(date_sel).toUpperCase();
					System.out.println("Date  : " + displayValue);
					Tv_date_depart_listv.setText(displayValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dialogCaldroidFragment_end.dismiss();
			// The price is requested only when online and signed in. Otherwise the user sees the
			// sign-in screen or the no-connection alert.
			if (isConnectingToInternet()) {

				if (!Name.equals("")) {
					Rl_Price.setVisibility(View.VISIBLE);
					System.out.println("Value" + p_select_start + " "
							+ p_select_end);
					Async_Price_Cal asyncRequest_Search = new Async_Price_Cal(
							p_select_start, p_select_end);
					asyncRequest_Search.execute();
				} else {
					Intent intent_signup = new Intent(Discover_Booking.this,
							My_Signup_Signin.class);
					intent_signup.putExtra("Login_Callling", "Other");
					startActivity(intent_signup);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			} else {
				alartmsg();
			}
		}

		@Override
		public void onChangeMonth(int month, int year) {
		}

		@Override
		public void onLongClickDate(Date date, View view) {
		}
	};

	// every day from dateString1 to dateString2, both included
	private static ArrayList<Date> getDates(String dateString1,
			String dateString2) {
		// dates holds the raw calendar steps, and result holds the same days rebuilt as midnight
		// Date values.
		ArrayList<Date> dates = new ArrayList<Date>();
		ArrayList<Date> result = new ArrayList<Date>();
		java.util.Calendar cal1 = java.util.Calendar.getInstance();
		java.util.Calendar cal2 = java.util.Calendar.getInstance();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		Date date1 = null;
		Date date2 = null;
		try {

			date1 = df.parse(dateString1);
			date2 = df.parse(dateString2);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Steps one day at a time from the start to the end inclusive; for example, a start and
		// end three days apart give four dates. If the start is after the end, the list is empty.
		cal1.setTime(date1);
		cal2.setTime(date2);

		while (!cal1.after(cal2)) {
			dates.add(cal1.getTime());
			cal1.add(java.util.Calendar.DATE, 1);
		}

		for (int dates_size = 0; dates_size < dates.size(); dates_size++) {
			try {
				System.out.println("dates=---->  :"
						+ dates.get(dates_size).toString());
				// Each Date goes through its toString text (parsed with the US pattern) and then
				// yyyy-MM-dd, which leaves a midnight Date in the default time zone for that day.
				Date date = new SimpleDateFormat(
						"EEE MMM dd HH:mm:ss z yyyy", Locale.US).parse(dates
						.get(dates_size).toString());
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
				String formatted = format1.format(date);
				result.add(format1.parse(formatted));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Binds the views, shows the listing title, type and image, reads the guest limit and, when
	 * preferences hold saved dates, displays them and prices them.
	 */
	private void init() {
		Tv_Country = (TextView) findViewById(R.id.textView1_listing_adpater_pro_title_booking);
		Tv_Home_Type = (TextView) findViewById(R.id.textView__listing_adpater_pro_status_booking);
		Iv_Pro_Image = (ImageView) findViewById(R.id.imageViewlisting_adpater_pro_booking);
		Rl_Date_Arrive_listv = (RelativeLayout) findViewById(R.id.relativedetails_discover_details_head_date_arrive_booking);
		Rl_Date_Depart_listv = (RelativeLayout) findViewById(R.id.relativedetails_discover_details_head_date_depart_booking);
		Tv_date_arrive_listv = (TextView) findViewById(R.id.textView1_discover_details_select_date_head_booking);
		Tv_date_depart_listv = (TextView) findViewById(R.id.textView1_discover_details_select_date_depart_head_booking);
		Tv_night_total = (TextView) findViewById(R.id.textView1_discover_details_booking_pernite);
		Tv_service = (TextView) findViewById(R.id.textView1_discover_details_booking_pernite_value);
		Tv_grant_total = (TextView) findViewById(R.id.textView1_discover_details_booking_total_value);
		Tv_night_g_total = (TextView) findViewById(R.id.textView1_discover_details_booking_service_value);
		edit = (EditText) findViewById(R.id.edit);
		Iv_Guest_minus = (ImageView) findViewById(R.id.minus_guest_booking);
		Iv_Guest_Add = (ImageView) findViewById(R.id.add_guest_booking);
		Tv_Guest = (TextView) findViewById(R.id.textView_maxguestcount_guest_booking);
		Rl_Book = (Button) findViewById(R.id.linearlayout_footer_additem_final1_booking);
		Rl_Price = (RelativeLayout) findViewById(R.id.relative_booking_price);
		// The price panel stays hidden until a price reply arrives.
		Rl_Price.setVisibility(View.GONE);
		Rl_Book.setEnabled(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard that the message box could otherwise raise on entry.
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		Iv_Guest_minus.setOnClickListener(this);
		Iv_Guest_Add.setOnClickListener(this);
		// Later replaced by the anonymous booking listener set in onCreate.
		Rl_Book.setOnClickListener(this);

		Tv_Country.setText(p_location);
		Tv_Home_Type.setText(home_type_name);
		System.out.println("----------hhhh-------->https://www.rentalhost.example/server/php/rental/mobile/"
				+ p_image.toString());
		// "No_Image" marks a listing without a photo. Any other value is a path appended to the
		// server's image base URL.
		if (!p_image.equals("No_Image")) {
			imageLoader.DisplayImage("https://www.rentalhost.example/server/php/rental/mobile/" + p_image.toString(),
					Iv_Pro_Image);
		}

		try {
			// Parses the accommodates text with the default locale, so "4" gives 4. If parsing
			// fails, max_accommodates stays 0, and the add button then only shows the
			// maximum-guests toast.
			max_accommodates = NumberFormat.getInstance()
					.parse(p_accommodates.trim()).intValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// When both saved dates are empty, nothing is shown or priced here. Otherwise each saved
		// date is displayed, and pricing or the sign-in screen follows.
		if (S_D.equals("") && E_D.equals("")) {
		} else {

			try {
				Date date_start = formatter.parse(S_D);
				SimpleDateFormat pr = new SimpleDateFormat("MMM dd yy");

				String text = pr.format(date_start).toUpperCase();
				System.out.println("Date  : " + text);
				Tv_date_arrive_listv.setText(text);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Date date_stop = formatter.parse(E_D);
				SimpleDateFormat pr = new SimpleDateFormat("MMM dd yy");

				String text_end = pr.format(date_stop).toUpperCase();
				System.out.println("Date  : " + text_end);
				Tv_date_depart_listv.setText(text_end);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!Name.equals("")) {
				Rl_Price.setVisibility(View.VISIBLE);
				Async_Price_Cal asyncRequest_Search = new Async_Price_Cal(S_D,
						E_D);
				asyncRequest_Search.execute();
			} else {
				Intent intent_signup = new Intent(Discover_Booking.this,
						My_Signup_Signin.class);
				intent_signup.putExtra("Login_Callling", "Other");
				startActivity(intent_signup);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			}

		}
	}

	/**
	 * Sets up a custom white action bar titled with the booking-details string. Both the back
	 * image and the done area finish the screen with the same slide animation.
	 */
	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(
				R.layout.custom_actionbar_sub_details_1, null);
		TextView title = (TextView) mCustomView
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		title.setText(getString(R.string.Booking_details));
		RelativeLayout Rl_Done = (RelativeLayout) mCustomView
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView Iv_Back = (ImageView) mCustomView
				.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		ImageView share = (ImageView) mCustomView
				.findViewById(R.id.imageView1_sub_discover_share);
		// The share icon of the shared action-bar layout is hidden on this screen.
		share.setVisibility(View.GONE);
		Iv_Back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});

		Rl_Done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});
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
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);

			break;

		default:
			break;
		}
		// Returns false even after handling home, which finishes the screen with the slide
		// animation.
		return false;
	}

	/**
	 * Guest counter buttons. The book-button case does nothing because its click listener is
	 * replaced in onCreate.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_guest_booking:

			// Increments only below the limit; for example, with max_accommodates 3 and count 3,
			// the toast shows the maximum instead.
			if (count_guest < max_accommodates) {
				count_guest++;

				Tv_Guest.setText(String.valueOf(count_guest) + " "
						+ getString(R.string.Guest));
			} else {
				Toast.makeText(this,
						getString(R.string.Maximum_guests) + " "
								+ p_accommodates, Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.minus_guest_booking:

			// The count never drops below 1.
			if (count_guest == 1) {
			} else {
				count_guest--;

				Tv_Guest.setText(String.valueOf(count_guest) + " "
						+ getString(R.string.Guest));
			}
			break;

		case R.id.linearlayout_footer_additem_final1_booking:
			break;
		default:
			break;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones the pickers pass to restoreDialogStatesFromKey, so a recreated
		// activity can restore each open calendar.
		if (dialogCaldroidFragment_start != null) {
			dialogCaldroidFragment_start.saveStatesToKey(outState,
					"DIALOG_CALDROID_SAVED_STATE");
		}

		if (dialogCaldroidFragment_end != null) {
			dialogCaldroidFragment_end.saveStatesToKey(outState,
					"CALDROID_DIALOG_FRAGMENT_END");
		}

	}

	/**
	 * Returns true only when an active network exists and is both available and connected. Any
	 * exception while checking is logged and treated as offline.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
			return networkinfo != null
					&& networkinfo.isAvailable()
					&& networkinfo.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}

	}

	/**
	 * Non-cancelable alert used when a request is skipped for lack of connectivity.
	 */
	private void alartmsg() {
		AlertDialog alertDialog = new AlertDialog.Builder(Discover_Booking.this)
				.setTitle("RENTALHOST")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Shown when the price request fails or returns no usable message.
	 */
	private void alartmsg_no_data() {
		AlertDialog alertDialog = new AlertDialog.Builder(Discover_Booking.this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Shown when the price reply says the dates are already booked.
	 */
	private void alartmsg_no_data1() {
		AlertDialog alertDialog = new AlertDialog.Builder(Discover_Booking.this)
				.setTitle(getString(R.string.Booking_Error))
				.setMessage(getString(R.string.You_cannot_book))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Shows the server's own message for any other price reply.
	 */
	public void alartmsg_no_data2(String msg) {
		AlertDialog alertDialog = new AlertDialog.Builder(Discover_Booking.this)
				.setTitle(getString(R.string.Booking_Invaild))
				.setMessage(msg).setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Feedback dialog opened by a shake. It collects a title and a description and hands them to
	 * an email app as subject and body.
	 */
	private void custom_dialog_feed_back() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.pop_up_feed_back_send);

		final EditText Edittext_tittle = (EditText) dialog
				.findViewById(R.id.login_username_edit_title);
		final EditText Editext_Desc = (EditText) dialog
				.findViewById(R.id.login_username_edit_description);
		TextView cancel = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signup_cancel);
		final TextView tv_send = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signin_send_feedback);
		// Send starts disabled; the watcher below changes its colour and state as the title is
		// typed.
		tv_send.setEnabled(false);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(Edittext_tittle, 1);

		Edittext_tittle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// send is only enabled when a title is entered
				if (s.length() == 0) {
					tv_send.setTextColor(getResources().getColor(
							R.color.feed_back_disable));
					tv_send.setEnabled(false);

				} else {
					tv_send.setTextColor(getResources().getColor(
							R.color.feed_back_enable));
					tv_send.setEnabled(true);

				}
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
			}

		});

		tv_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String sub = Edittext_tittle.getText().toString();
				String sub_desc = Editext_Desc.getText().toString();

				// The message/rfc822 type limits the chooser to email apps, and the recipient
				// comes from the email_id string resource.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("message/rfc822");

				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { getResources().getString(R.string.email_id) });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				sub_desc);

				try {
					startActivity(Intent.createChooser(emailIntent,
							getString(R.string.Sending_mail)));

				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Discover_Booking.this,
							getString(R.string.no_clients), Toast.LENGTH_SHORT)
							.show();

				}
				dialog.dismiss();

			}

		});

		dialog.show();

	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The first Home press is consumed; later repeats fall through.
		if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {

			return true;

		}
		// Back finishes with the same slide animation as the action-bar back button. Other keys
		// return false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();
			overridePendingTransition(R.anim.left_right,
					R.anim.right_left);

			return true;

		}

		return false;

	}

	/**
	 * Builds a fresh arrival calendar on each open. Its minimum date is today, its disabled dates
	 * come from array_avail plus every booked range, and it is shown under the tag also used for
	 * state restore.
	 */
	private void Start_Date_Picker(Bundle savedInstanceState) {
		dialogCaldroidFragment_start = new CaldroidFragment();
		dialogCaldroidFragment_start.setCaldroidListener(listener);

		// Restores any saved calendar state and makes sure the fragment has an arguments Bundle
		// before the date settings are applied.
		if (savedInstanceState != null) {
			dialogCaldroidFragment_start.restoreDialogStatesFromKey(
					getSupportFragmentManager(), savedInstanceState,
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

		Calendar calendar_book = Calendar.getInstance();
		System.out.println("Current time => " + calendar_book.getTime());
		Date date_mincurrent = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			// The format-and-parse round trip cuts today's time, so the minimum date is today at
			// midnight.
			date_mincurrent = df.parse(df.format(calendar_book.getTime()));
			String formattedDate = df.format(date_mincurrent);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (!p_start_date.equals("")) {
			System.out.println("------start date 11---------->" + p_start_date);
			System.out.println("-------end date 11--------->" + p_end_date);

			ArrayList<Date> chain_disable_date = new ArrayList<Date>();
			int i = 0;
			// Ranges are read in parallel by index, so the end list needs at least as many entries
			// as the start list. Only ParseException is caught inside the loop.
			String[] name = p_start_date.split(",");
			String[] name1 = p_end_date.split(",");

			for (; i < name.length; i++) {

				try {

					Log.d("p_start_date--------->", "" + name[i]);
					Log.d("p_end_date--------->", "" + name1[i]);

					SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat dfDate1 = new SimpleDateFormat("yyyy-MM-dd");
					Date p_date = dfDate.parse(name[i]);
					Date p_date_stop = dfDate1.parse(name1[i]);
					// chain_disable_date keeps growing across iterations and is added to
					// array_avail whole each time. For ranges of 2 and 3 days, array_avail gains 2
					// entries and then 5, so it gains 7 in total.
					ArrayList<Date> dates = getDates(name[i], name1[i]);
					for (Date date : dates) {
						SimpleDateFormat df2 = new SimpleDateFormat(
								"yyyy-MM-dd");
						chain_disable_date.add(df2.parse(df2.format(date)));
						System.out.println(chain_disable_date);

					}

					array_avail.addAll(chain_disable_date);

					dfDate.setTimeZone(TimeZone.getDefault());
					formattedStartDate = dfDate.format(p_date);
					formattedEndDate = dfDate.format(p_date_stop);

					// Minimum date and disabled dates are reset on every iteration; the calendar
					// ends up with the values from the last one.
					dialogCaldroidFragment_start.setMinDate(date_mincurrent);

					dialogCaldroidFragment_start.setDisableDates(array_avail);

					System.out.println("date----->" + un_hm.size());

					Log.d("Current--------->", "" + date_mincurrent);
					Log.d("Disable--------->", "" + chain_disable_date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no booked ranges, only today as the minimum and the intent's list as disabled
			// dates apply.
			dialogCaldroidFragment_start.setMinDate(date_mincurrent);
			dialogCaldroidFragment_start.setDisableDates(array_avail);
			SimpleDateFormat formatter_set = new SimpleDateFormat("yyyy-MM-dd");

			for (int j = 0; j < array_avail.size(); j++) {

				try {
					formatter_set.parse(array_avail.get(j).toString());

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			System.out.println("date" + un_hm.size());

		}

		// Uses the same tag that restoreDialogStatesFromKey looks up.
		dialogCaldroidFragment_start.show(getSupportFragmentManager(),
				"CALDROID_DIALOG_FRAGMENT");

	}

	/**
	 * Departure calendar. It opens only after an arrival date is chosen, and the earliest
	 * selectable day is the day after arrival.
	 */
	private void End_Date_Picker(Bundle savedInstanceState) {
		if (!p_select_start.equals("")) {
			dialogCaldroidFragment_end = new CaldroidFragment();
			dialogCaldroidFragment_end.setCaldroidListener(listener_end);

			if (savedInstanceState != null) {
				dialogCaldroidFragment_end.restoreDialogStatesFromKey(
						getSupportFragmentManager(), savedInstanceState,
						"CALDROID_DIALOG_FRAGMENT_END",
						"CALDROID_DIALOG_FRAGMENT_END");
				Bundle args = dialogCaldroidFragment_end.getArguments();
				if (args == null) {
					args = new Bundle();

					dialogCaldroidFragment_end.setArguments(args);
				}
			} else {
				Bundle args = new Bundle();

				dialogCaldroidFragment_end.setArguments(args);
			}

			Log.d("date_start1--------->", "" + date_start1);

			ArrayList<Date> chain_disable_date = new ArrayList<Date>();
			if (!p_start_date.equals("")) {

				int i = 0;
				String[] name = p_start_date.split(",");
				String[] name1 = p_end_date.split(",");

				for (; i < name.length; i++) {

					try {
						Calendar cal = Calendar.getInstance();
						Log.d("p_start_date--------->", "" + name[i]);
						Log.d("p_end_date--------->", "" + name1[i]);

						SimpleDateFormat dfDate = new SimpleDateFormat(
								"yyyy-MM-dd");
						SimpleDateFormat dfDate1 = new SimpleDateFormat(
								"yyyy-MM-dd");
						// The minimum departure is the arrival plus one day; for example, arriving
						// on the 10th makes the 11th the first selectable date.
						Date p_date = dfDate.parse(p_select_start);
						cal.setTime(p_date);
						cal.add(Calendar.DATE, 1);
						Date newDate = cal.getTime();
						System.out.println("New Date" + newDate);
						Date p_date_stop = dfDate1.parse(name1[i]);

						// Booked ranges are expanded and accumulated in the same way as in the
						// arrival picker, and they are appended to the shared array_avail.
						ArrayList<Date> dates = getDates(name[i], name1[i]);

						for (Date date : dates) {
							SimpleDateFormat df2 = new SimpleDateFormat(
									"yyyy-MM-dd");
							chain_disable_date.add(df2.parse(df2
									.format(date)));
							System.out.println(chain_disable_date);

						}

						dfDate.setTimeZone(TimeZone.getDefault());
						formattedStartDate = dfDate.format(newDate);
						formattedEndDate = dfDate.format(p_date_stop);
						dialogCaldroidFragment_end.setMinDate(newDate);

						date_start1.before(p_date_stop);

						array_avail.addAll(chain_disable_date);

						Log.d("max--------->", "" + p_date_stop);
						Log.d("min--------->", "" + newDate);
						Log.d("Disable--------->", "" + chain_disable_date);
						dialogCaldroidFragment_end
								.setDisableDates(array_avail);

					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

			} else {
				// Without booked ranges, only the arrival-plus-one minimum and the intent's list
				// as disabled dates apply.
				try {
					Calendar cal = Calendar.getInstance();
					SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
					Date p_date = dfDate.parse(p_select_start);
					cal.setTime(p_date);
					cal.add(Calendar.DATE, 1);
					Date newDate = cal.getTime();
					dialogCaldroidFragment_end.setMinDate(newDate);

					dialogCaldroidFragment_end.setDisableDates(array_avail);

				} catch (ParseException e) {
					e.printStackTrace();
				}

			}

			dialogCaldroidFragment_end.show(getSupportFragmentManager(),
					"CALDROID_DIALOG_FRAGMENT_END");
			
			// Redraws the calendar after showing it, so the minimum date and disabled dates set
			// above are reflected.
			dialogCaldroidFragment_end.refreshView();

		} else {
			// Departure cannot be picked before arrival; the toast asks for the arrival date
			// first.
			Toast.makeText(this, getString(R.string.Select_arrive_date),
					Toast.LENGTH_SHORT).show();
		}
	}

	// ///////////Async_Search_Price Calculation///////////////
	class Async_Price_Cal extends AsyncTask<Object, Void, Boolean> {

		/**
		 * Each instance shows a spinner, fetches a price quote for one date pair, and updates the
		 * price views and book button on the UI thread.
		 */
		private ProgressDialog progress = null;
		boolean status = false, status_empty = false;
		int status1;
		String msg;
		String data = null, Res_Msg = "data";

		/**
		 * Writes into the activity's sd and ed, so whichever date pair was priced last is what
		 * Async_Req_Booking will send.
		 */
		public Async_Price_Cal(String s_date, String e_date) {
			sd = s_date;
			ed = e_date;

		}

		@Override
		protected void onPreExecute() {

			// The non-cancelable dialog shows a red indeterminate spinner on a transparent
			// background, which blocks input until onPostExecute dismisses it.
			progress = ProgressDialog.show(Discover_Booking.this, null,
					getString(R.string.Calculating_price));
			ProgressBar progressBar = new ProgressBar(Discover_Booking.this, null,
					android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {

			httpclient = getNewHttpClient();
			try {
				String json = null;
				// Only the listing id is URL-encoded. The dates, currency code and language code
				// go into the query as they are.
				data = "?P_Id=" + URLEncoder.encode(p_id, "UTF-8") + "&s_date="
						+ sd + "&e_date=" + ed + "&code="
						+ shared_currencylist_value +
                        "&lang_code="+ Fregment_Homepage.str_language;

				String url = "https://www.rentalhost.example/json/mobile_price_calculation" + data;

				Log.e("price-cal--Url------>", url + "");
				httpget = new HttpGet(url);
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				// Only a 200 reply is parsed. status becomes true once a message is present, and
				// the price fields are copied only for the "Proceed to continue the booking"
				// message.
				if (status1 == 200) {
					json = EntityUtils.toString(response.getEntity());

					JSONObject jsono = new JSONObject(json);
					msg = jsono.getString("message");
					if (jsono.has("message")) {
						msg = jsono.getString("message");
						status = true;
						if (msg.equals("Proceed to continue the booking")) {
							price_single = jsono.getString("perNight");
							price_nights = jsono.getString("totalNights");
							price_total = jsono.getString("total");
							price_service_free = jsono.getString("tax");
							price_grant_total = jsono.getString("grandTotal");
							str_currency_symbol = jsono
									.getString("currencySymbol");

							Log.e("jsono---=------>", "" + jsono);
							status = true;
						}

					}
				}
			} catch (IllegalStateException e1) {
				e1.printStackTrace();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Each task creates its own client and shuts its connection manager down when
				// done, whether the request succeeded or threw.
				httpclient.getConnectionManager().shutdown();
			}

			// false means a non-200 status or an exception, which leads to the server-error alert.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			System.out.println("price call===================)+result+"
					+ result);
			if (result) {
				// "Already booked" disables booking and hides prices. "Proceed to continue the
				// booking" shows them. Any other message is shown to the user and also disables
				// booking.
				if (msg.equalsIgnoreCase("Already booked")) {
					System.out.println("Already booked=====================" + msg);
					alartmsg_no_data1();
					Rl_Book.setEnabled(false);
					Rl_Price.setVisibility(View.GONE);
				} else if (msg.equalsIgnoreCase("Proceed to continue the booking")) {
					System.out.println("Proceed=====================" + msg);
					Rl_Book.setEnabled(true);
					Rl_Price.setVisibility(View.VISIBLE);
					// Each view is updated only when its value is non-empty, so an empty field
					// leaves whatever the view showed before.
					if (!price_nights.equals("")) {
						Tv_night_total.setText(getString(R.string.Booking_for)
								+ " " + price_nights);
					}
					if (!price_total.equals("")) {
						Tv_night_g_total.setText(str_currency_symbol + " "+ price_total);
					}
					if (!price_service_free.equals("")) {
						Tv_service.setText(str_currency_symbol + " "	+ price_service_free);
					}

					if (!price_grant_total.equals("")) {
						Tv_grant_total.setText(str_currency_symbol + " "
								+ price_grant_total);
						// The red button marks a complete quote, and booking is enabled only once
						// the grand total arrives.
						Rl_Book.setBackgroundColor(getResources().getColor(R.color.red));
						Rl_Book.setEnabled(true);
					}
				}else {
					alartmsg_no_data2(msg);
				Rl_Book.setEnabled(false);
				Rl_Price.setVisibility(View.GONE);
				 }
				progress.dismiss();
			} else {
				Rl_Book.setEnabled(false);
				Rl_Price.setVisibility(View.GONE);
				alartmsg_no_data();
				progress.dismiss();
			}
			super.onPostExecute(result);
		}

	}


	// //////////// Booking set///////////////
	class Async_Req_Booking extends AsyncTask<Object, Void, Boolean> {

		/**
		 * Sends the booking request for the priced dates, guest count, message and email, then
		 * navigates home on success.
		 */
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		int status1;
		String data = null, Res_Msg = "data";

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Discover_Booking.this, null,
					getString(R.string.Loading_Please_Wait));

			ProgressBar progressBar = new ProgressBar(Discover_Booking.this, null,
					android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);

			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {

			httpclient_book = getNewHttpClient();
			try {
				String json = null;

				// Message and email are URL-encoded. The dates come from sd and ed, and lang_code
				// comes from Fregment_Homepage.language.
				data = "?P_Id="
						+ URLEncoder.encode(p_id,
								"UTF-8") + "&s_date=" + sd +
						"&e_date=" + ed + "&message=" + URLEncoder.encode(msg, "UTF-8") + "&guests="
						+ count_guest + "&email=" + URLEncoder.encode(Email, "UTF-8") +

						"&code="
						+ shared_currencylist_value + "&lang_code="
						+ Fregment_Homepage.language;
				System.out
						.println("----------check in---------------------------"
								+ p_select_start);
				System.out.println("----------check out---------------------------"
						+ p_select_end);
				String url = "https://www.rentalhost.example/json/mobile_host_request" + data;
				Log.e("Booking--Url------>", url + "");
				httpget_book = new HttpGet(url);
				response_book = httpclient_book.execute(httpget_book);
				status1 = response_book.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					json = EntityUtils.toString(response_book.getEntity());
					JSONObject jsono = new JSONObject(json);
					// A 200 reply with "status" and "bookingno" sets status true whatever the
					// status text says. The text is checked in onPostExecute.
					Res_Msg = jsono.getString("status");
					book_id = jsono.getString("bookingno");

					Log.e("jsono---=------>", "" + jsono);
					Log.e("Res_Msg---=------>", "" + Res_Msg);
					System.out.println("-----------jsono----" + jsono);
					System.out.println("-----------res message---------" + Res_Msg);
					status = true;
				} else {
					status = false;
				}
			} catch (IllegalStateException e1) {
				e1.printStackTrace();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				httpclient_book.getConnectionManager().shutdown();
			}

			return status;
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// Only "Success" navigates. Any other status, or a failed request, just closes the
				// progress dialog and leaves the screen as it is.
				if (Res_Msg.equals("Success")) {
					Toast.makeText(Discover_Booking.this,
							getString(R.string.Booking_request_sent),
							Toast.LENGTH_SHORT).show();

					// Opens the home screen with the "Your Trips" extra and finishes the
					// sub-details screen through its static reference before this screen finishes.
					Intent intent1_push = new Intent(
							Discover_Booking.this, Fregment_Homepage.class);
					intent1_push.putExtra("PUSH_NOTIFI", "Your Trips");
					startActivity(intent1_push);
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);
					Discover_Sub_Details.sub_Details.finish();

                    // For the "Your_Trip" and "popular" callers, the home screen's trip state is
                    // told to refresh.
                    if (Key_Calling_Type.equals("Your_Trip")) {
                        Fregment_Homepage.Trip_managment_state
                                .meth("name");
                    }else if (Key_Calling_Type.equals("popular")) {
                        Fregment_Homepage.Trip_managment_state
                                .meth("name");
                    }


					// Each caller type closes the screens it opened on the way here: Map closes
					// details and map, Detail_Page closes details, and Edit_Item_Listed closes the
					// final add-item screen.
					if (Key_Calling_Type.equals("Map")) {
						Log.e("Map_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Discover_Details.discover_Details_.finish();
						Discover_Map.discover_Map.finish();
					}

					if (Key_Calling_Type.equals("Detail_Page")) {
						Log.e("Detail_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Discover_Details.discover_Details_.finish();
					}

					if (Key_Calling_Type.equals("Edit_Item_Listed")) {
						Log.e("Edit_Item_Listed_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Add_Item_Final.add_Item_Final.finish();
					}


					finish();
				}
				progress.dismiss();
			} else {
				progress.dismiss();
			}
			super.onPostExecute(result);
		}

	}

	// ///////// Post message Async/////////////////////////

	class Async_Send_Msg extends AsyncTask<Object, Void, Boolean> {

		/**
		 * Posts a chat message tied to book_id and user_id, then returns to the home screen's
		 * trips on every outcome.
		 */
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		String msg, url = "https://www.rentalhost.example/json/mobile_chat_new?push=1", booking_no = "";
		String Res_Msg = "data";

		HttpPost httppost;

		/**
		 * The given text goes into this task's own msg, which hides the activity's static msg.
		 */
		public Async_Send_Msg(String str) {
			msg = str;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Discover_Booking.this, null,
					getString(R.string.sending_message));
			ProgressBar progressBar = new ProgressBar(Discover_Booking.this, null,
					android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {

			httpclient = getNewHttpClient();
			try {

				Log.e("Msg---Url------>", url + "");
				httppost = new HttpPost(url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						10);
				// Each value passes through URLEncoder before UrlEncodedFormEntity form-encodes
				// the body.
				nameValuePairs.add(new BasicNameValuePair("Email",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("h_msg",

				URLEncoder.encode(msg, "UTF-8")));

				nameValuePairs.add(new BasicNameValuePair("bookingno",
						URLEncoder.encode(book_id, "UTF-8")));

				nameValuePairs.add(new BasicNameValuePair("current_user_id",
						URLEncoder.encode(user_id, "UTF-8")));

				System.out
						.println("==============booking_no===========================================>"
								+ user_id);
				System.out
						.println("==============booking_no===========================================>"
								+ book_id);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				// A 200 reply sets both flags true. Any other status sets both false. An exception
				// leaves them at their initial false.
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);
					System.out
							.println("==============DATA==========================================>"
									+ data);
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
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return status;
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(Boolean result) {
			// Every branch opens the home screen with "Your Trips" and closes the calling screens.
			// A failed request first shows the internet-error alert.
			if (result) {
				if (status_empty) {

					System.out.println("===========================booking_no=>"
							+ book_id);

					progress.dismiss();
					Intent intent1_push = new Intent(Discover_Booking.this,
							Fregment_Homepage.class);
					intent1_push.putExtra("PUSH_NOTIFI", "Your Trips");
					startActivity(intent1_push);
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);
					Discover_Sub_Details.sub_Details.finish();
                    if (Key_Calling_Type.equals("Your_Trip")) {
                        Fregment_Homepage.Trip_managment_state
                                .meth("name");
                    }

					if (Key_Calling_Type.equals("Map")) {
						Log.e("Map_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Discover_Details.discover_Details_.finish();
						Discover_Map.discover_Map.finish();
					}

					if (Key_Calling_Type.equals("Detail_Page")) {
						Log.e("Detail_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Discover_Details.discover_Details_.finish();
					}

					if (Key_Calling_Type.equals("Edit_Item_Listed")) {
						Log.e("Edit_Item_Listed_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Add_Item_Final.add_Item_Final.finish();
					}


					finish();

				} else {
					alartmsg_no_data();
					progress.dismiss();
					Intent intent1_push = new Intent(Discover_Booking.this,
							Fregment_Homepage.class);
					intent1_push.putExtra("PUSH_NOTIFI", "Your Trips");
					startActivity(intent1_push);
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);
					Discover_Sub_Details.sub_Details.finish();

                    if (Key_Calling_Type.equals("Your_Trip")) {
                        Fregment_Homepage.Trip_managment_state
                                .meth("name");
                    }

					if (Key_Calling_Type.equals("Map")) {
						Log.e("Map_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Discover_Details.discover_Details_.finish();
						Discover_Map.discover_Map.finish();
					}

					if (Key_Calling_Type.equals("Detail_Page")) {
						Log.e("Detail_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Discover_Details.discover_Details_.finish();
					}

					if (Key_Calling_Type.equals("Edit_Item_Listed")) {
						Log.e("Edit_Item_Listed_Key--inside--if-------->",
								"" + Key_Calling_Type);
						Add_Item_Final.add_Item_Final.finish();
					}


					finish();
				}
			} else {
				alartmsg_error();
				progress.dismiss();
				Intent intent1_push = new Intent(Discover_Booking.this,
						Fregment_Homepage.class);
				intent1_push.putExtra("PUSH_NOTIFI", "Your Trips");
				startActivity(intent1_push);
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				Discover_Sub_Details.sub_Details.finish();
                if (Key_Calling_Type.equals("Your_Trip")) {
                    Fregment_Homepage.Trip_managment_state
                            .meth("name");
                }

				if (Key_Calling_Type.equals("Map")) {
					Log.e("Map_Key--inside--if-------->",
							"" + Key_Calling_Type);
					Discover_Details.discover_Details_.finish();
					Discover_Map.discover_Map.finish();
				}

				if (Key_Calling_Type.equals("Detail_Page")) {
					Log.e("Detail_Key--inside--if-------->",
							"" + Key_Calling_Type);
					Discover_Details.discover_Details_.finish();
				}

				if (Key_Calling_Type.equals("Edit_Item_Listed")) {
					Log.e("Edit_Item_Listed_Key--inside--if-------->",
							"" + Key_Calling_Type);
					Add_Item_Final.add_Item_Final.finish();
				}

				finish();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Unlike the other alerts, this one can be cancelled by touching outside or pressing back.
	 */
	private void alartmsg_error() {
		AlertDialog alertDialog = new AlertDialog.Builder(Discover_Booking.this)
				.setTitle(getString(R.string.Internet_Error))
				.setMessage(getString(R.string.No_connection_retry))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();

	}

	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset on a thread-safe connection manager,
	 * with http on port 80 and https on 443 using the default SSL socket factory. If any step
	 * throws, a plain DefaultHttpClient is returned.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

}

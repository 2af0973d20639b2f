/*
 * Shows the settings screen, which has rows that open the notification, advanced, payout and about
 * screens, a currency picker dialog, and a feedback form opened by shaking the phone. onCreate
 * reads the "Renters" preferences, builds the custom action bar and looks up the views in init. It
 * then shows the notification row only when a user name is stored. Choosing currency opens a
 * dialog whose list is filled by one of two AsyncTasks: one fetches from the network and also
 * inserts rows into currency_list, the other reads that table. Both tasks share arraylist,
 * listview and bar. The picker also publishes its dialog and label through static fields on
 * Fregment_Settings, and onDestroy hands the label back.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melberel.adapter.Currency_Adapter;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;
import com.melberel.iconstant.ShakeDetector;
import com.beltelin.Currency_Bean;

import facebook.AsyncFacebookRunner;
import facebook.Facebook;
import facebook.FacebookError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also registers as Google API client callbacks; the three callback methods at the end are empty
 * here.
 */
public class Settings extends AppCompatActivity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	ColorDrawable colorDrawable = new ColorDrawable();
	ActionBar actionBar;
	RelativeLayout Rl_Notifi, Rl_Currency,Rl_payout, Rl_About, Rl_AdvanceSettings;
	String Name;

	/**
	 * Shared by both currency tasks and handed to Currency_Adapter. Each task clears it before
	 * loading, so one opening of the dialog shows one load.
	 */
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();

	Currency_Adapter adapter;
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search dbHelper_Search;
	private SQLiteDatabase sql_db;
	TextView Tv_currency, Tv_currency_replaced;
	ListView listview;
	ProgressBar bar;
	private static String APP_ID = "";
	private Facebook facebook;
	AsyncFacebookRunner mAsyncRunner;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	HttpClient httpclient;
	HttpGet httpget;
	HttpResponse response;
	String shared_currencylist;
	/**
	 * The initial 1 is overwritten in onCreate by the feed_back_value preference, which defaults
	 * to 0. The shake handler opens the feedback form only when this is exactly 1.
	 */
	int feed_back = 1;
	/**
	 * Starts as USD. init replaces it with the stored currency_valuw value, and each
	 * Currency_Adapter receives it along with the list.
	 */
	String shared_currencylist_value, currency = "USD";
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		APP_ID = getResources().getString(R.string.app_id);
		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);

		helper = new DBHelper(Settings.this);
		helper_animities = new DBHelper_Aminities(Settings.this);
		helper_Discover = new DBHelper_Discover(Settings.this);
		dbHelper_Search = new DBHelper_Search(Settings.this);
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

		shared_currencylist = preferences.getString("currency", "");
		// Read under the key currency_valuw exactly as spelled. An absent value gives an empty
		// string, which init turns into USD.
		shared_currencylist_value = preferences.getString("currency_valuw","");
		feed_back=preferences.getInt("feed_back_value",0);

		// The accelerometer feeds ShakeDetector. The detector is only registered between onResume
		// and onPause, so shakes while paused are ignored.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mShakeDetector = new ShakeDetector();

		// init must run before session_validation and before the listeners below, because both use
		// the Rl_ fields it assigns. session_validation then shows the notification row that init
		// hid.
		Actionbar_Menu();
		init();
		session_validation();


		// A view keeps one click listener, so this replaces the one init set to this. Taps on this
		// row open Notification_Settings directly.
		Rl_Notifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent unsubscribe = new Intent(Settings.this,Notification_Settings.class);
				startActivity(unsubscribe);
				overridePendingTransition(R.anim.enter,R.anim.exit);
			}
		});

		// Like the notification row, this replaces the listener set in init.
		Rl_AdvanceSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent unsubscribe = new Intent(Settings.this,Advanced_Settings.class);
				startActivity(unsubscribe);
				overridePendingTransition(R.anim.enter,R.anim.exit);
			}
		});



		mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

			@Override
			public void onShake(int count) {
				// With the preference missing, feed_back is 0 and shaking does nothing.
				if(feed_back==1) {
					custom_dialog_feed_back();
				}
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// SENSOR_DELAY_UI sets the sampling rate. It is paired with the unregister in onPause, so
		// readings stop while the screen is paused.
		mSensorManager.registerListener(mShakeDetector, mAccelerometer,	SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		mSensorManager.unregisterListener(mShakeDetector);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The currency dialog points the static Fregment_Settings.Tv_currency slot at this
		// screen's label. It is restored to the saved Tv_currency_replaced, and the static dialog
		// cleared, only if it still points here. A screen that took the slot later therefore keeps
		// it.
		if (Fregment_Settings.Tv_currency == Tv_currency) {
			Fregment_Settings.dialog = null;
			Fregment_Settings.Tv_currency = Tv_currency_replaced;
		}
		super.onDestroy();
	}
	private void init() {
		Rl_Notifi = (RelativeLayout) findViewById(R.id.layout_settings_notifi);
		Rl_Currency = (RelativeLayout) findViewById(R.id.layout_currency);
		Rl_payout = (RelativeLayout)findViewById(R.id.layout_payout);
		Rl_About = (RelativeLayout) findViewById(R.id.layout_about);
		Rl_AdvanceSettings = (RelativeLayout) findViewById(R.id.layout_advanceset);
		Tv_currency = (TextView) findViewById(R.id.textView_currencysymbol);

		Rl_Notifi.setOnClickListener(this);
		Rl_Currency.setOnClickListener(this);
		Rl_payout.setOnClickListener(this);
		// This replaces the listener set on the line above, so payout taps run this anonymous code
		// and open Payout.
		Rl_payout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent unsubscribe = new Intent(Settings.this,Payout.class);
				startActivity(unsubscribe);
				overridePendingTransition(R.anim.enter,R.anim.exit);
			}
		});
		Rl_About.setOnClickListener(this);
		Rl_AdvanceSettings.setOnClickListener(this);

		// Hidden by default; session_validation shows it once a user name is stored.
		Rl_Notifi.setVisibility(View.GONE);

		// Blank or whitespace-only stored values fall back to USD, so the label and currency are
		// always set by the block below.
		if(shared_currencylist_value.trim().length()<=0){
			shared_currencylist_value="USD";
		}


		if(!shared_currencylist_value.equals("")){
			Tv_currency.setText(""+shared_currencylist_value);
			currency=shared_currencylist_value;
		}
	}
	private void session_validation() {
		// Re-reads the same Renters preferences. An empty UserName_f leaves the notification row
		// hidden.
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Name = preferences.getString("UserName_f", "");
		Log.d("Shared_Name-settings ----->: ",""+Name);
		if(!Name.equals("")){
			Rl_Notifi.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		// Views without a case here do nothing in this method.
		switch (v.getId())
		{ 
		
		case R.id.layout_payout:
			Intent pay = new Intent(Settings.this, Payout.class);
			startActivity(pay);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
			
		case R.id.layout_about: 
			Intent about = new Intent(Settings.this, Settings_About.class);
			startActivity(about);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		
		case R.id.layout_currency: 
			// Currency
			preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
			editor = preferences.edit();
			// Reloads both currency preferences on every tap, so the dialog sees values stored
			// since onCreate. In custom_dialog_currency_list, shared_currencylist decides whether
			// the list comes from the network or from the table.
			shared_currencylist = preferences.getString("currency", "");
			shared_currencylist_value = preferences.getString("currency_valuw","");
			if(shared_currencylist_value.trim().length()<=0){
				shared_currencylist_value="USD";
			}
			custom_dialog_currency_list();
			break;
		}
	}

	/**
	 * Shows a confirmation that cannot be cancelled. On OK it logs out of Facebook, deletes the
	 * files in the app root directory, empties four local tables and clears every Renters
	 * preference. It then starts Fregment_Homepage with FLAG_ACTIVITY_CLEAR_TOP and finishes this
	 * screen. Cancel only closes the dialog.
	 */
	private void alartmsg_logout() {
		new AlertDialog.Builder(this).setMessage(getString(R.string.Are_you_logout))
				.setCancelable(false)

				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						logoutFromFacebook();
						// Called for its side effect of deleting the directory's entries; the
						// returned File is not used here.
						getAppRootDir();
						// Each helper opens its own database, so sql_db is reassigned before each
						// delete.
						sql_db = helper.getWritableDatabase();
						sql_db.execSQL("delete from currency_list");

						sql_db = helper_animities.getWritableDatabase();
						sql_db.execSQL("delete from aminities_list");

						sql_db = helper_Discover.getWritableDatabase();
						sql_db.execSQL("delete from discover_list");

						sql_db = dbHelper_Search.getWritableDatabase();
						sql_db.execSQL("delete from search_list");
						// clear share preferences
						SharedPreferences preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = preferences.edit();
						edit.clear();
						// commit writes synchronously, so the cleared preferences are stored
						// before the home screen starts.
						edit.commit();

						Intent profile = new Intent(Settings.this, Fregment_Homepage.class);
						profile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(profile);
						finish();
						overridePendingTransition(R.anim.fade_in_1,R.anim.fade_out_1);
					}
				}).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	// Asynctask for check the value already in add the database
	class Async_CurrencyList_Db extends AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		int status1;
		/**
		 * Runs on the UI thread: shows the spinner tinted red and clears the shared list before
		 * the background read starts.
		 */
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
			arraylist.clear();
			super.onPreExecute();
		}

		/**
		 * Reads every row of currency_list into arraylist from the columns type, symbol and c_id.
		 * The cursor is closed in finally. Returns true once the query completes, so an empty
		 * table shows an empty list rather than an alert.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {

				String query = "SELECT * FROM " + "currency_list";
				sql_db = helper.getWritableDatabase();

				Cursor cursor = null;
				try {
					cursor = sql_db.rawQuery(query, null);
					if (cursor.moveToFirst()) {
						arraylist.clear();
						do {
							Currency_Bean currency_bean = new Currency_Bean();
							currency_bean.setCurrency_Type(cursor.getString(cursor.getColumnIndex("type")));
							currency_bean.setCurrency_Symbol(cursor.getString(cursor.getColumnIndex("symbol")));
							currency_bean.setId(cursor.getString(cursor.getColumnIndex("c_id")));
							arraylist.add(currency_bean);
							Log.d("arraylist--------------->:", "" + cursor.getString(cursor.getColumnIndex("type")));
						} while (cursor.moveToNext());
					}
				} finally {
					if (cursor != null)
						cursor.close();
				}
				status = true;


			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// The adapter is built only after the background work, so the list view receives
				// the finished list.
				adapter = new Currency_Adapter(Settings.this, arraylist,currency);
				listview.setAdapter(adapter);
				bar.setVisibility(View.GONE);
			} else {
				bar.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Downloads the currency list, fills arraylist and inserts each entry into currency_list.
	 * status stays false on a non-200 response or any exception, which leads to the server-error
	 * alert. status true with status_empty false means list_values was an empty array.
	 */
	class Async_Currency extends AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		int status1;
		int count;
		String url = "https://www.roomstay.example/json/currency_values";
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = null;
			try {
				Log.e("Currency_Url--->", ""+ url);

				httpget = new HttpGet(url);
				// The client is also kept in the local client, so finally can shut its connection
				// manager down on every path, including exceptions.
				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				// Status OK
				if (status1 == 200) {
					// Read Jsonobject data
					String data_allJson = EntityUtils.toString(response.getEntity());

					// Keeps only the text from the first { to the last }. For example,
					// ok{"list_values":[]} followed by a newline becomes {"list_values":[]}. If
					// the body has no {, indexOf gives -1, substring throws and the catch returns
					// false.
					String data_Json = data_allJson.substring(
							data_allJson.indexOf("{"),
							data_allJson.lastIndexOf("}") + 1);

					JSONObject json = new JSONObject(data_Json);
					JSONArray json_array = json.getJSONArray("list_values");
					Log.d("Json_Array_currency-------->", "" + json_array);

					// Value get and set the database
					if (json_array.length()>0) {
						arraylist.clear();
						for (int i = 0; i < json_array.length(); i++) {

							JSONObject json_list = json_array.getJSONObject(i);
							Currency_Bean currency_bean = new Currency_Bean();
							currency_bean.setCurrency_Type(json_list.getString("currency_type"));
							currency_bean.setCurrency_Symbol(json_list.getString("country_symbols"));
							currency_bean.setId(json_list.getString("id"));
							arraylist.add(currency_bean);

							String currency_type=json_list.getString("currency_type");
							String currency_symbol=json_list.getString("country_symbols");
							String currency_id=json_list.getString("id");

							// Each entry is also written to currency_list under the columns type,
							// symbol and id.
							ContentValues values = new ContentValues();
							values.put("type", currency_type);
							values.put("symbol", currency_symbol);
							values.put("id", currency_id);
							sql_db = helper.getWritableDatabase();
							sql_db.insert("currency_list", null, values);

						}
						// status becomes true only after the whole loop. A failure partway through
						// returns false, even though rows inserted before it remain.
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
			// There are three outcomes: the list is shown, the empty-data alert appears, or the
			// server-error alert appears. Each one hides the spinner.
			if (result) {
				if (status_empty) {
					System.out.println("Setting ======before============arraylist_size"+arraylist.size());
					adapter = new Currency_Adapter(Settings.this, arraylist,currency);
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

	// Check already in add the database
	private void custom_dialog_currency_list() {
		final int colorcode = Color.parseColor("#ff0d45");

		// Currency_Adapter closes the list through Fregment_Settings.close, which uses these two.
		final Dialog dialog = Fregment_Settings.dialog = new Dialog(Settings.this);
		// Saves the label Fregment_Settings pointed at before this screen takes over, unless it
		// already points here. Reopening the picker therefore never overwrites the saved label
		// with this screen's own. onDestroy restores it.
		if (Fregment_Settings.Tv_currency != Tv_currency) {
			Tv_currency_replaced = Fregment_Settings.Tv_currency;
		}
		Fregment_Settings.Tv_currency = Tv_currency;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);
		// listview and bar must be assigned before a task starts, because both tasks use these
		// fields in onPreExecute and onPostExecute.
		listview = (ListView) dialog.findViewById(R.id.listView_currency);
		bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_currency);
		bar.setIndeterminateTintList(ColorStateList.valueOf(colorcode));
		dialog.show();
		// Even the local-table branch runs only when online. Offline, the alert is shown and the
		// dialog is dismissed. An empty currency preference selects the network fetch; any other
		// value selects the table read.
		if (isConnectingToInternet()) {
			if (shared_currencylist.equals("")) {
				Async_Currency curencylist = new Async_Currency();
				curencylist.execute();
			} else {
				Async_CurrencyList_Db curencylist = new Async_CurrencyList_Db();
				curencylist.execute();
			}
		} else {
			alartmsg();
			dialog.dismiss();
		}


	}

	// ConnectivityManager for check the InternetConnection
	public Boolean isConnectingToInternet() {
		// Returns true only when an active network exists and is both available and connected. If
		// anything throws, the initial false is returned.
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = connectivity.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable() && ni.isConnected()) {

				isConnected = true;

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;

	}

	// Pop-up dialog box for empty
	private void alartmsg_empty() {

		// Shown when the server returns an empty list. Unlike the other two alerts it can be
		// cancelled, and its OK button only closes it.
		new AlertDialog.Builder(this)
				.setTitle("ROOMSTAY")
				.setMessage(getString(R.string.No_data_currency))
				.setCancelable(true)

				.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();

	}

	// Pop-up dialog box for check connection
	private void alartmsg() {

		// Offline alert. It cannot be cancelled, so the user must tap OK.
		new AlertDialog.Builder(this)
				.setTitle("ROOMSTAY")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)

				.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	// Pop-up dialog box for no data avalible
	private void alartmsg_no_data() {
		// Shown when Async_Currency ends with status false, after a non-200 response or any
		// exception.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	// Actionbar_Menu
	private void Actionbar_Menu() {

		// Replaces the standard title with a custom layout on a white background, and hides its
		// share icon. The back icon and the enclosing relative layout both finish the screen with
		// the same slide animation as the back key.
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);// Dont change this
		actionBar.setDisplayShowCustomEnabled(true); // Settingthe Custom view
		LayoutInflater inflator = LayoutInflater.from(Settings.this);
		View v = inflator.inflate(R.layout.custom_actionbar_sub_details_1,null);// Custom layout for Actionbar
		TextView mTitleTextView = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		mTitleTextView.setText(getString(R.string.action_settings));
		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1_sub_discover_share);
		imageView.setVisibility(View.GONE);

		RelativeLayout Save_Actionbar= (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_2); 
		ImageView imgBack = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		imgBack.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Settings.this.finish();
						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);

					}

				});
		
		
		Save_Actionbar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Settings.this.finish();
				overridePendingTransition(R.anim.left_right,
						R.anim.right_left);
				
			}
		});

		// The custom view is attached after its listeners are set. Home-as-up is also enabled, and
		// onOptionsItemSelected handles it.
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Enable the ActionBar
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if ((item.getItemId() == android.R.id.home)) {

			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);

		}

		// Returns false even after handling home, so normal menu processing continues.
		return false;

	}

	/**
	 * Builds the feedback dialog. The send button stays disabled and uses the disabled colour
	 * until the title is non-empty; the description may stay empty. Send opens a chooser for an
	 * email addressed to the email_id resource and shows a toast if no app can handle it. The
	 * dialog closes either way.
	 */
	private void custom_dialog_feed_back() {
		final Dialog dialog = new Dialog(Settings.this);// custom dilog
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_feed_back_send);
		final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
		final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);
		TextView cancel_btn = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
		final TextView tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
		tv_send.setEnabled(false);

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT only requests the keyboard; the system may decline.
		imm.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);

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
				// Checked after every edit, so deleting all the title text disables sending again.
				if (s.length() == 0) {
					tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
					tv_send.setEnabled(false);

				} else {
					tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
					tv_send.setEnabled(true);

				}

			}

		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}

		});

		tv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String title_name1 = Edittext_tittle.getText().toString();
				String description_name = Editext_Desc.getText().toString();

				final Intent emailIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				// The message/rfc822 type steers the chooser toward mail apps.
				emailIntent.setType("message/rfc822"); // Type of the mail
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { getResources().getString(R.string.email_id) });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, title_name1);
				emailIntent.putExtra(Intent.EXTRA_TEXT, description_name);

				try {
					startActivity(Intent.createChooser(emailIntent,
							"Sending mail..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Settings.this, 
							getString(R.string.no_clients),
							Toast.LENGTH_SHORT).show();
				}

				// Runs whether or not the chooser started, so the form always closes after send.
				dialog.dismiss();
			}

		});

		dialog.show();
	}

	/**
	 * Uses the external files directory only when external storage is mounted read-write;
	 * otherwise it uses a private internal directory named appRootDir. For a read-only mount,
	 * isSDPresent is false, the else-if sets isProcessable true, and isSDWritable stays false, so
	 * the internal directory is still chosen. The method creates the directory if absent, deletes
	 * its entries and returns it.
	 */
	private File getAppRootDir() {
		boolean isSDPresent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		boolean isSDWritable = false;
		boolean isProcessable = isSDWritable || isSDPresent;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			isSDWritable = isProcessable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
			isProcessable = true;
		}

		File appRootDir;

		if (isProcessable && isSDWritable) {
			appRootDir = getExternalFilesDir(null);
		} else {
			appRootDir = getDir("appRootDir", Context.MODE_PRIVATE);
		}

		if (!appRootDir.exists()) {
			appRootDir.mkdir();
		}

		Log.e("DB_Storage_Path-deleted----->", "" + appRootDir.getAbsolutePath());

		if (appRootDir.isDirectory()) {
			String[] children = appRootDir.list();
			// Only entries directly inside are deleted; the directory itself is kept.
			for (int i = 0; i < children.length; i++) {
				new File(appRootDir, children[i]).delete();
			}
		}

		return appRootDir;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first event of a held back key finishes the screen. Repeats and all other keys
		// return false without calling super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}

		return false;
	}

	public void logoutFromFacebook() {
		// The result is only logged. The four error callbacks are empty, so failures produce no
		// message.
		mAsyncRunner.logout(Settings.this, new AsyncFacebookRunner.RequestListener() {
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
			public void onFileNotFoundException(FileNotFoundException e,Object state) {
			}

			@Override

			public void onMalformedURLException(MalformedURLException e,Object state) {
			}

			@Override
			public void onFacebookError(FacebookError e, Object state) {
			}
		});
		
	}
	/**
	 * Builds an HTTP/1.1 client with the UTF-8 charset over a thread-safe connection manager. It
	 * uses http on port 80 and https on port 443 with the platform SSL factory and
	 * browser-compatible host checking. If any step throws, a plain DefaultHttpClient is returned
	 * instead, so callers never receive null.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			// Platform trust store and host name checking
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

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
	 * Empty callbacks required by the Google API interfaces this class implements.
	 */
	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}
}

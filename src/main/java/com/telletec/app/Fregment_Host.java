/*
 * Hosts the host-side screen: a navigation drawer whose entries either swap a fragment into
 * content_frame or start another activity, with the reservations fragment shown first. onCreate
 * reads the user and setting values from the "Renters" preferences, reads intent extras, then
 * calls init to bind the drawer views, show the profile, seed default settings and end any
 * Facebook session, and then builds the drawer. Drawer views, preferences, feed_back and
 * check_change are static, so the nested static classes can read and change them, but only after
 * onCreate has run. A shake detector, registered in onResume and removed in onPause, opens a
 * feedback mail dialog when feed_back is 1.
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
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Implements IConstant_WebService, whose Meth callback is answered below with a short toast.
 */
public class Fregment_Host extends AppCompatActivity implements
		IConstant_WebService {

	/***********************facebook_login******************************/
	private static String APP_ID = "";
	/**
	 * onCreate replaces this instance with one built from the app_id string resource; mAsyncRunner
	 * exists only after that, so logoutFromFacebook must not run earlier.
	 */
	private Facebook facebook = new Facebook(APP_ID);
	AsyncFacebookRunner mAsyncRunner;
	/***********************/

	private SQLiteDatabase sql_db;
	/**
	 * Each of the four helpers owns one table that the logout dialog empties: currency_list,
	 * aminities_list, discover_list and search_list.
	 */
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search dbHelper_Search;

	private CharSequence mDrawerTitle;
	// used to store app title
	private CharSequence mTitle;
	/**
	 * Static so that FeedBack_Update can reopen the same "Renters" file and replace both fields
	 * without an instance.
	 */
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	// slide menu items
	static String[] title;
	int[] icon;
	HomeMenuListAdapter mMenuAdapter;
	/**
	 * The drawer views are static so that Change.Method can open or close the drawer from outside;
	 * they are null until init has run.
	 */
	static ListView mDrawerList;
	static DrawerLayout mDrawerLayout;
	private static RelativeLayout mDrawer;

	ActionBarDrawerToggle mDrawerToggle;
	ActionBar actionBar;
	Bitmap bitmap = null;
	/**
	 * The fragments are created once per activity instance and reused on each drawer tap, so a
	 * fragment keeps its state between selections.
	 */
	Fragment fragment_discover = new Fregment_Discover();
	Fragment fragment_search = new Fregment_Search_Google();
	Fragment fragment_whyhost = new Fregment_WhyHost_1();
	Fragment fragment_setting = new Fregment_Settings();
	Fragment fragment_history = new Fragment_History();
	Fragment fragment_trip = new Fregment_Your_Trips();
	Fragment fragment_trip1 = new Wishlist_page();
	Fragment fragment_wishlist = new WishList_Tab();
	Fragment fragment_inbox = new Fregment_Inbox();
	/**
	 * Shown at position 0, and onKeyDown tests its visibility to decide between asking to exit and
	 * restarting this activity.
	 */
	Fragment switch_to_host = new Fregment_Your_Reservation();
	static TextView btn_signin_signup, btn_name;
	static ImageView2 imageView_profile_image;

	/********* Color Drawable *************/
	ColorDrawable colorDrawable = new ColorDrawable();
	/********* Color Drawable *************/

	/*************************** Shake sensor Manager ***************************************/
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;
	static FragmentActivity activity;
	/*********** Shake sensor Manager *****************/

	String bundle_value = "", bundle_conv_id_value = "",
			bundle_conv_Name_value = "", bundle_conv_Image_value = "",
			bundle_Rental_id_value = "", bundle_Host_id_value = "";
	/**
	 * Cached from preferences in onCreate; a non-empty Name is what the drawer and profile code
	 * treat as signed in.
	 */
	static String Main_Session, Name, image, LastName, Email;
	/**
	 * Default value 1 for each setting, written to preferences the first time init finds the
	 * matching marker string empty.
	 */
	int notifi_enable = 1, notifi_sound = 1, band_width_mode = 1, feed_back_ = 1;
	/**
	 * check_change starts as "name" and is replaced by the PUSH_NOTIFI_TRIP_OPEN extra or by
	 * Trip_managment_state.meth.
	 */
	static String Notification_Enable_session = "", check_change = "name",
			Notification_Sound_Enable_session = "", BandWidth_Enable_session = "",
			Feed_back_Enable_session = "";
	/**
	 * 1 lets a shake open the feedback dialog; any other value, including the 0 read when the key
	 * is absent, leaves shakes ignored.
	 */
	static int feed_back = 1;
	static String update_profile_image = "";
	/**
	 * Set to this in onCreate; the help case of selectItem_LogIn uses it as the intent context.
	 */
	public static Fregment_Host Fregment_Host_2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fregment_homepage);
		// APP_ID must be read before the Facebook object and its async runner are built from it.
		APP_ID = getResources().getString(R.string.app_id);
		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		// The static activity reference is what FeedBack_Update uses to open preferences, so it
		// must be set before that method can run.
		activity = this;
		helper = new DBHelper(Fregment_Host.this);
		helper_animities = new DBHelper_Aminities(Fregment_Host.this);
		helper_Discover = new DBHelper_Discover(Fregment_Host.this);
		dbHelper_Search = new DBHelper_Search(Fregment_Host.this);
		Fregment_Host_2 = this;
		actionBar = getSupportActionBar();

		/******************* Action bar Customization *****************/

		colorDrawable.setColor(Color.WHITE);

		actionBar.setHomeButtonEnabled(true);

		actionBar.setBackgroundDrawable(colorDrawable);

		actionBar.setTitle("");
		// Replaces the thread policy for the calling thread with one in which every StrictMode
		// check is permitted.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		/******************* Action bar Customization *****************/

		// Log the signing key hash
		try {
			// Logs a Base64 SHA digest of each signing certificate of this package; both
			// exceptions are swallowed, so a failure only skips the log.
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.telletec.app", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("MY KEY HASH:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
		// Every string read below falls back to "", and feed_back falls back to 0 when its key is
		// absent.
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Main_Session = preferences.getString("sess", "");
		Name = preferences.getString("UserName_f", "");
		LastName = preferences.getString("UserName_l", "");
		image = preferences.getString("Photos", "");
		Email = preferences.getString("UserEmail", "");

		/****************************************** Home Setting Session Saved ****************************************************************/

		Notification_Enable_session = preferences.getString("notifi_enable", "");
		Notification_Sound_Enable_session = preferences.getString(
				"notifi_sound_enable", "");
		Feed_back_Enable_session = preferences.getString("feedback_session", "");
		BandWidth_Enable_session = preferences.getString("bandwidth_session", "");
		// On a first launch this reads 0, and init then writes the default 1 and reads it again.
		feed_back = preferences.getInt("feed_back_value", 0);

		/****************************************** Home Setting Session Saved ****************************************************************/

		/*********************** Shake Sensor Function *************************************************************************/

		// Get an instance of the SensorManager
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// Get an instance of the Accelerometer Sensor
		mAccelerometer = mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Initialize Sensor
		mShakeDetector = new ShakeDetector();

		/*********************** Shake Sensor Function *************************************************************************/

		// Get Bundle Value
		Bundle b = getIntent().getExtras();
		// The checks run in a fixed order and several of them assign bundle_value, so the last key
		// present wins: with both Add_Room_Bed and EDIT_ITEM_FINAL, bundle_value ends as the
		// EDIT_ITEM_FINAL value.
		if (b != null) {
			if (b.containsKey("PUSH_NOTIFI")) {
				bundle_value = b.getString("PUSH_NOTIFI");
				bundle_conv_id_value = b.getString("PUSH_NOTIFI_Conv_Id");
				bundle_conv_Name_value = b.getString("PUSH_NOTIFI_Conv_Name");
				bundle_conv_Image_value = b.getString("PUSH_NOTIFI_Conv_Image");
				bundle_Rental_id_value = b.getString("PUSH_NOTIFI_Conv_Rental_Id");
				bundle_Host_id_value = b.getString("PUSH_NOTIFI_Conv_Host_Id");
			}

			if (b.containsKey("PUSH_NOTIFI_TRIP_OPEN")) {
				check_change = b.getString("PUSH_NOTIFI_TRIP_OPEN");
			}
			if (b.containsKey("Add_Room_Bed")) {
				bundle_value = b.getString("Add_Room_Bed");
			}

			if (b.containsKey("Call_ListSpace")) {
				bundle_value = b.getString("Call_ListSpace");
			}

			if (b.containsKey("LOGIN_SIGN_UP")) {
				bundle_value = b.getString("LOGIN_SIGN_UP");
			}

			if (b.containsKey("EDIT_ITEM_FINAL")) {
				bundle_value = b.getString("EDIT_ITEM_FINAL");
			}

		}

		// init must run before the drawer setup below, because it binds mDrawerLayout, mDrawerList
		// and mDrawer and fills title.
		init();

		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		// The adapter shows title in array order, so a tapped row's position is the same index
		// used by selectItem_LogIn.
		mMenuAdapter = new HomeMenuListAdapter(this, title, icon);
		mDrawerList.setAdapter(mMenuAdapter);
		mMenuAdapter.notifyDataSetChanged();
		// Adding lsitener for menu item click
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// setupDrawer below assigns a new toggle to mDrawerToggle and registers that one as the
		// drawer listener.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.string.drawer_open, /* "open drawer" description */
				R.string.drawer_close /* "close drawer" description */
		) {

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};

		setupDrawer();

		Log.e("bundle_value--------------->", "" + bundle_value);
		Log.e("bundle_conv_id_value--------------->", "" + bundle_conv_id_value);

		// Both branches open position 0, so the reservations fragment is shown whether the
		// activity is new or recreated.
		if (savedInstanceState == null) {
			selectItem_LogIn(0);
		} else {
			selectItem_LogIn(0);
		}

		// Tapping the user's name opens the profile screen with custom animations and closes the
		// drawer behind it.
		btn_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Fregment_Host.this, Profile_View.class);
				startActivity(i);
				Fregment_Host.this.overridePendingTransition(R.anim.enter,
						R.anim.exit);
				mDrawerLayout.closeDrawer(mDrawer);
			}

		});
		/*******************************************************************************************/

		mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

			@Override
			public void onShake(int count) {
				// Open the feedback dialog when shake feedback is enabled
				if (feed_back == 1) {
					custom_dialog_feed_back();
				}

			}
		});

	}

	@Override
	public void onResume() {
		// Registration here and removal in onPause keep the accelerometer listener active only
		// while this activity is in the foreground.
		super.onResume();

		// Register the shake listener while the activity is in the foreground
		mSensorManager.registerListener(mShakeDetector, mAccelerometer,
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onPause() {
		// Add the following line to unregister the Sensor Manager onPause
		mSensorManager.unregisterListener(mShakeDetector);
		super.onPause();
	}

	/**
	 * Binds the drawer and profile views, shows the signed-in user, writes each setting's default
	 * once, fills the drawer titles and finally ends any Facebook session.
	 */
	private void init() {

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.drawer_list);
		mDrawer = (RelativeLayout) findViewById(R.id.drawer);
		btn_signin_signup = (TextView) findViewById(R.id.button_signup);
		btn_name = (TextView) findViewById(R.id.button_signup_name);
		imageView_profile_image = (ImageView2) findViewById(R.id.imageView_profile_image_home_home);

		// Both views start hidden and are shown only in the signed-in branch below; the sign-in
		// button stays visible otherwise.
		imageView_profile_image.setVisibility(View.GONE);
		btn_name.setVisibility(View.GONE);

		Log.d("Shared_Name ----->: ", "" + Name);
		Log.e("Main_Session ----->: ", "" + Main_Session);
		Log.e("Notification_Enable_session--------------->", ""
				+ Notification_Enable_session);
		Log.e("Notification_Sound_Enable_session--------------->", ""
				+ Notification_Sound_Enable_session);
		Log.e("Feed_back_Enable_session--------------->", ""
				+ Feed_back_Enable_session);
		Log.e("BandWidth_Enable_session--------------->", ""
				+ BandWidth_Enable_session);
		Log.d("Shared_last_Name ----->: ", "" + LastName);
		Log.d("Shared_Email ----->: ", "" + Email);

		// A stored photo name is appended to the users image path, and Picasso shows
		// profile_no_image until the download arrives.
		if (!image.equals("")) {

			update_profile_image = "https://www.rentals.example/images/users/" + image.toString();
			Picasso.with(Fregment_Host.this)
					.load(update_profile_image)
					.placeholder(R.drawable.profile_no_image)
					.into(imageView_profile_image);
		}

		// A non-empty first name is what marks the user as signed in here, not Main_Session. Only
		// then are the name views shown and the notification defaults written.
		if (!Name.equals("")) {

			btn_name.setText(Name);
			btn_signin_signup.setVisibility(View.GONE);
			imageView_profile_image.setVisibility(View.VISIBLE);
			btn_name.setVisibility(View.VISIBLE);

			// With a last name the label becomes the first and last name joined by one space;
			// otherwise it stays the first name alone.
			if (!LastName.equals("")) {

				btn_name.setText(Name + " " + LastName);

			}
			// The marker string records that the default was written once, so later launches leave
			// the user's choice in "notifi_sett_" untouched.
			if (Notification_Enable_session.equals("")) {

				editor.putInt("notifi_sett_", notifi_enable);
				editor.putString("notifi_enable", "notifi_enable");
				editor.commit();
				Log.e("Notification_Enable_session --inside---if--->: ", ""
						+ notifi_enable);

			}

			// Same once-only seeding for the notification sound setting, keyed by the
			// "notifi_sound_enable" marker.
			if (Notification_Sound_Enable_session.equals("")) {

				editor.putInt("notifi_sett_sound", notifi_sound);
				editor.putString("notifi_sound_enable", "notifi_sound_enable");
				editor.commit();
				Log.e("Notification_Sound_Enable_session-inside--if-->: ", ""
						+ notifi_sound);

			}
		}

		// nav drawer titles
		String[] navMenuTitles = {
				getString(R.string.Your_Reservations),
				getString(R.string.your_listing), getString(R.string.Wish_List),
				getString(R.string.inbox),
				getString(R.string.switch_to_user),
				getString(R.string.action_settings),
				getString(R.string.Transaction_History),
				getString(R.string.logout), getString(R.string.help) };
		// Nine titles, indexed 0 to 8; index 7 is logout and index 8 is help, matching the switch
		// in selectItem_LogIn.
		title = navMenuTitles;

		// Unlike the notification defaults, this runs whether or not a user is signed in.
		if (Feed_back_Enable_session.equals("")) {

			editor.putInt("feed_back_value", feed_back_);
			editor.putString("feedback_session", "feed_back_enable");
			editor.commit();
			/**********/
			preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
			editor = preferences.edit();
			/**********/
			feed_back = preferences.getInt("feed_back_value", 0);
			Log.e("FeedBack_Enable_session-inside--if-->: ", "" + feed_back_);

		}

		// Writes the bandwidth default of 1 once, marked by "bandwidth_session".
		if (BandWidth_Enable_session.equals("")) {

			editor.putInt("bandwidth", band_width_mode);
			editor.putString("bandwidth_session", "band_width_enable");
			editor.commit();

			Log.e("BandWidth_Enable_session-inside--if-->: ", ""
					+ band_width_mode);

		}

		// Runs at every init, so each creation of this activity starts an asynchronous Facebook
		// logout.
		logoutFromFacebook();
	}

	/*************************** Bitmap Resize the Accurate Position Customise ***************************/
	private Bitmap Resize_Bitmap(Bitmap bitmap) {

		int originalWidth = bitmap.getWidth();

		int originalHeight = bitmap.getHeight();

		int newWidth;

		int newHeight = 200;

		// Scale the longer side to 200 and keep the aspect ratio
		if (originalWidth > originalHeight) {

			newHeight = originalHeight * 200 / originalWidth;

			newWidth = 200;

		} else {

			newWidth = originalWidth * 200 / originalHeight;

		}

		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
				false);

	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void selectItem_LogIn(int position) {

		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		switch (position) {
		case 0:

			fragmentTransaction.replace(R.id.content_frame, switch_to_host);

			break;
		case 1:
			// Opens the listing screen on top and leaves the current fragment in content_frame
			// unchanged.
			Intent in = new Intent(Fregment_Host.this, Fragment_List.class);
			startActivity(in);

			break;

		case 2:

			fragmentTransaction.replace(R.id.content_frame, fragment_trip1);

			break;
		case 3:

			fragmentTransaction.replace(R.id.content_frame, fragment_inbox);

			break;
		case 4:
			// Switches to the user homepage with CLEAR_TOP and finishes this activity, so back
			// from there does not return here.
			Intent i = new Intent(Fregment_Host.this, Fregment_Homepage.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);

			break;

		case 5:

			fragmentTransaction.replace(R.id.content_frame, fragment_setting);

			break;

		case 6:

			fragmentTransaction.replace(R.id.content_frame, fragment_history);

			break;

		case 7:

			alartmsg_logout();

			break;
		case 8:

			// The help screen opens on top with CLEAR_TOP, and this activity stays alive.
			Intent i_help = new Intent(Fregment_Host_2, Help_activity.class);
			i_help.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i_help);

			break;

		default:
			break;
		}

		// update selected item and title, then close the drawer

		fragmentTransaction.commit();
		mDrawerList.setItemChecked(position, true);
		setTitle(title[position]);
		mDrawerLayout.closeDrawer(mDrawer);

	}

	/**************************** Lout Out Alter Box Work Done *******************/

	private void alartmsg_logout() {

		new AlertDialog.Builder(Fregment_Host.this)
				.setMessage(getString(R.string.Are_you_logout))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								logoutFromFacebook();
								// Delete the files in the app storage directory
								getAppRootDir();
								// Clear the local database tables
								sql_db = helper.getWritableDatabase();
								// Each helper opens its own database, and only the rows of its one
								// table are deleted; the tables themselves remain.
								sql_db.execSQL("delete from currency_list");
								sql_db = helper_animities
										.getWritableDatabase();
								sql_db.execSQL("delete from aminities_list");
								sql_db = helper_Discover.getWritableDatabase();
								sql_db.execSQL("delete from discover_list");
								sql_db = dbHelper_Search.getWritableDatabase();
								sql_db.execSQL("delete from search_list");
								// Clears every key in "Renters", including the setting markers, so
								// the next init writes all defaults again.
								SharedPreferences pref = Fregment_Host.this
										.getSharedPreferences("Renters",
												MODE_PRIVATE);
								// This local editor shadows the static field, which keeps its old
								// reference to the same file.
								SharedPreferences.Editor editor = pref.edit();
								editor.clear(); // clearing all data from
												// Preference
								editor.commit();
								// With CLEAR_TOP and finish the user lands on the homepage with
								// this activity gone.
								Intent i_logout = new Intent(Fregment_Host.this,
										Fregment_Homepage.class);
								i_logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i_logout);
								finish();
								overridePendingTransition(R.anim.fade_in_1,
										R.anim.fade_out_1);
							}
						})
				.setNegativeButton(getString(R.string.Cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// No
							}
						}).show();

	}

	/**************************** Lout Out Alter Box Work Done *******************/

	/************************** Rent Space Clear the Cache Data *******************************/
	private File getAppRootDir() {
		File DB_Storage_app_name_base;

		String Application_Storage_Path_State_DB = Environment
				.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(Application_Storage_Path_State_DB)) {
			// We can read and write the media
			DB_Storage_app_name_base = getExternalFilesDir(null);
		} else {
			DB_Storage_app_name_base = getDir("appRootDir", MODE_PRIVATE);
		}

		if (!DB_Storage_app_name_base.exists()) {

			DB_Storage_app_name_base.mkdir();

		}

		Log.e("DB_Storage_Path-deleted----->",
				"" + DB_Storage_app_name_base.getAbsolutePath());

		File directory = DB_Storage_app_name_base;

		if (directory.isDirectory()) {
			String[] children = directory.list();
			for (int i = 0; i < children.length; i++) {
				new File(directory, children[i]).delete();

			}
		}

		return DB_Storage_app_name_base;

	}

	/************************** Rent Space Clear the Cache Data *******************************/

	/**
	 * Slide menu item click listener
	 * */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Log.d("title ----->: ", "" + title);
			if (!Name.equals("")) {
				selectItem_LogIn(position);
			} else {
				selectItem_LogIn(position);
			}
		}
	}

	/**
	 * Needs actionBar and mDrawerLayout already set. The toggle rebuilds the options menu whenever
	 * the drawer finishes opening or closing, and syncState matches the indicator to the drawer's
	 * current state.
	 */
	private void setupDrawer() {

		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open, /* "open drawer" description */
		R.string.drawer_close /* "close drawer" description */) {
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
		Drawable drawable = getResources().getDrawable(
				R.drawable.back_arrow);
		// SRC_ATOP tints the back_arrow drawable with the grey action bar colour while keeping its
		// shape.
		drawable.setColorFilter(
				getResources().getColor(R.color.grey_action_bar),
				PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(drawable);
		mDrawerToggle.setDrawerIndicatorEnabled(true);

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerToggle.syncState();

	}

	/**
	 * The home button opens or closes the drawer by hand; the framework's result is still
	 * returned, so the click is not reported as consumed here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Toggle the drawer when the home button is pressed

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
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle has to be told of configuration changes, such as rotation, to keep its
		// indicator correct.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Every drawer selection calls this, so the empty title set in onCreate is replaced by the
	 * first entry when position 0 opens.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		actionBar.setTitle(mTitle);
	}

	/**
	 * Callback declared by IConstant_WebService; here it only shows the Item message as a short
	 * toast.
	 */
	@Override
	public void Meth() {
		Toast.makeText(this, getString(R.string.Item), Toast.LENGTH_SHORT)
				.show();

	}

	/*************************** Shake feed_back send dialog ***************************/

	private void custom_dialog_feed_back() {
		final Dialog dialog = new Dialog(Fregment_Host.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.pop_up_feed_back_send);

		final EditText Edittext_tittle = (EditText) dialog
				.findViewById(R.id.login_username_edit_title);

		final EditText Editext_Desc = (EditText) dialog
				.findViewById(R.id.login_username_edit_description);

		TextView tv_cancel = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signup_cancel);

		final TextView tv_send = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signin_send_feedback);

		tv_send.setEnabled(false);

		// Show soft keyboard for the user to enter the value.

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
				// Enable sending only when a title has been entered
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

		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		tv_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String Subject = Edittext_tittle.getText().toString();
				String Message = Editext_Desc.getText().toString();

				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL, new String[] { getResources()
						.getString(R.string.email_id) });
				i.putExtra(Intent.EXTRA_SUBJECT, Subject);
				i.putExtra(Intent.EXTRA_TEXT, Message);

				try {
					startActivity(Intent.createChooser(i,
							getString(R.string.Sending_mail)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Fregment_Host.this,
							getString(R.string.no_clients), Toast.LENGTH_SHORT)
							.show();
				}

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/*************************** Shake feed_back send dialog ***************************/

	/************************* Facebook Logout Function **********************************************************************/
	public void logoutFromFacebook() {
		mAsyncRunner.logout(this, new AsyncFacebookRunner.RequestListener() {

			public void onComplete(String response, Object state) {
				System.out
						.println("----------facebook response---------------"
								+ response);
				// Boolean.parseBoolean gives true only for the text "true" in any letter case, and
				// false for anything else, null included.
				Boolean stopService = Boolean.parseBoolean(response);
				if (stopService) {
					System.out
							.println("-----------facebook logout---------------");
				}
			}

			// The error callbacks are empty, so a failed logout leaves no trace.
			public void onIOException(IOException e, Object state) {
			}

			public void onFileNotFoundException(FileNotFoundException e,
					Object state) {
			}

			public void onMalformedURLException(MalformedURLException e,
					Object state) {
			}

			public void onFacebookError(FacebookError e, Object state) {
			}
		});

	}

	// Home Click
	static class Change {
		/**
		 * Toggles the drawer through the static views; calling it before any onCreate has run init
		 * finds them null.
		 */
		public static void Method() {
			if (mDrawerLayout.isDrawerOpen(mDrawer)) {
				mDrawerLayout.closeDrawer(mDrawer);
			} else {
				mDrawerLayout.openDrawer(mDrawer);
			}

		}

	}

	/************************* Facebook Logout Function **********************************************************************/

	/*********************** Trip Management State Manage *********************************/

	static class Trip_managment_state {

		/**
		 * Sets the static check_change, which persists across instances of this activity until
		 * replaced.
		 */
		public static void meth(String reslut) {
			check_change = reslut;
		}
	}
	/*********************** Trip Management State Manage *********************************/

	// *********************** FeedBack Update *************************//

	static class FeedBack_Update {
		/**
		 * Reopens "Renters" through the static activity and replaces the shared preferences and
		 * editor, so a changed feed_back_value reaches the shake listener at once.
		 */
		public static void feedback() {

			preferences = Fregment_Host.activity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
			editor = preferences.edit();
			feed_back = preferences.getInt("feed_back_value", 0);
		}

	}

	// *********************** FeedBack Update *************************//

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Home press is reported as consumed; later repeats fall through to return false.
		if (keyCode == KeyEvent.KEYCODE_HOME
				&& event.getRepeatCount() == 0) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			// On the reservations fragment back asks before exiting; on any other screen it starts
			// this activity again with CLEAR_TOP.
			if (switch_to_host.isVisible()) {
				alartExit();
			} else {

				Intent in = new Intent(Fregment_Host.this, Fregment_Host.class);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

			}
			return true;
		}

		return false;
	}

	private void alartExit() {

		new AlertDialog.Builder(Fregment_Host.this)
				.setMessage(getString(R.string.Exit)).setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// From API 21 finishAndRemoveTask also removes the task from the recent
						// apps list; older versions only finish this activity.
						if (Build.VERSION.SDK_INT >= 21) {
							finishAndRemoveTask();
						} else {
							finish();
						}
					}

				}).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						// No
					}
				}).show();

	}

}

/*
 * Shows a city's rental listings as price markers on a Google map, with a swipeable card pager
 * below. onCreate reads the city from the launching intent and the currency from the "Renters"
 * preferences, then, if a network is up, starts Async_Discover_Map. That task downloads a JSON
 * list into arraylist, binds the pager and asks for the map. Once loadMap receives the map,
 * setmarker draws the markers and centres on one listing. Pager swipes redraw markers around the
 * selected index, and marker taps select a page by rental id, so arraylist's order ties pages,
 * markers and click lookups together.
 */
package com.telletec.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melberel.adapter.Map_Property_Adapter;
import com.melberel.loader.ImageLoader;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.beltelin.Discover_Map_Bean;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Discover_Map extends AppCompatActivity {

	/**
	 * Stays null until loadMap runs; the delayed page-change callback checks it because the pager
	 * can be bound before the map arrives.
	 */
	private GoogleMap googleMap;
	private CirclePageIndicator pageindicator;
	private String City_Name, Id;
	TextView numTxt;
	View marker;
	public ImageLoader imageLoader;
	/**
	 * Static reference to the latest instance, assigned first thing in onCreate.
	 */
	static Discover_Map discover_Map;
	private ProgressDialog progress = null;
	/**
	 * Shared scratch coordinates written by place_marker and place_marker1; a failed parse leaves
	 * the previous listing's values in place.
	 */
	double latitude = 0, longitude = 0;
	String str_common_price = "";
	/**
	 * Only place_marker and place_marker1 add to this list; setmarker adds markers to the map
	 * without recording them here.
	 */
	ArrayList<Marker> markersList = new ArrayList<>();
	/**
	 * Request code passed to the Play services error dialog.
	 */
	static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

	private SharedPreferences.Editor editor;
	private static SharedPreferences preferences;
	String shared_currencylist_value;
	/**
	 * Read from preferences, but the request URL takes its lang_code from
	 * Fregment_Homepage.str_language, not from this field.
	 */
	static String language;
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	ViewPager viewPager;
	Map_Property_Adapter adapter;
	/**
	 * Filled on the background thread in doInBackground. It is cleared only when a response holds
	 * at least one entry, so an empty response keeps the previous contents.
	 */
	ArrayList<Discover_Map_Bean> arraylist = new ArrayList<>();
	boolean pageStateChanged = false;
	/**
	 * These three are written in doInBackground, and the same task's finally block shuts down the
	 * client's connection manager.
	 */
	HttpClient httpclient;
	HttpGet httpget;
	HttpResponse response;
	Async_Discover_Map async_Discover_Map;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_map);

		discover_Map = this;

		// Must run before Actionbar_Menu, because init reads City_Name from the intent extras and
		// the action bar title shows it.
		init();

		// The currency value is read here before the task starts, because onPreExecute puts it
		// into the request URL.
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist_value = preferences.getString(
				"currency_valuw", "");

		language = preferences.getString("lang_valuw", "");

		Actionbar_Menu();

		if (isConnectingToInternet()) {
			// Type 1 selects the URL that has no rental id.
			async_Discover_Map = new Async_Discover_Map(1, 1);
			async_Discover_Map.execute();
		} else {
			// When offline, only a dialog is shown; the map is never initialised and nothing
			// retries.
			alartmsg();
		}
	}

	/**
	 * For each listing whose latitude string is non-empty, moves the camera there and adds a
	 * marker labelled with Op_s (the same text for every marker). The marker's title is the rental
	 * id and its snippet is the list index. If parsing fails, the camera uses the stale shared
	 * coordinates, while the marker falls back to its own local 0,0.
	 */
	private void place_marker(int num_marker, String Op_s) {
		for (int i = 0; i < arraylist.size(); i++) {
			Log.e("longitude-inside_for_loop---->", ""
					+ arraylist.get(i).getRental_Latitude());

			if (arraylist.get(i).getRental_Latitude() != null
					&& !arraylist.get(i).getRental_Latitude().isEmpty()) {
				try {
					latitude = Double.parseDouble(arraylist.get(i)
							.getRental_Latitude());
					longitude = Double.parseDouble(arraylist.get(i)
							.getRental_Longitude());
				} catch (Exception ex) {

				}

				CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(
						latitude, longitude));
				// Relative zoom: adds 15 to the current zoom level instead of setting it.
				CameraUpdate zoom = CameraUpdateFactory.zoomBy(15);

				try {
					googleMap.moveCamera(center);
					googleMap.animateCamera(zoom);
				} catch (Exception ex) {

				}

				// A fresh view is inflated for each listing and rendered into that marker's bitmap
				// right away.
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				marker = inflater.inflate(R.layout.custom_marker_discover_map,
						null);

				numTxt = (TextView) marker.findViewById(R.id.num_txt_1);
				numTxt.setText(Op_s);

				double currentlatitude = 0, currentlongitude = 0;
				try {
					currentlatitude = Double.parseDouble(arraylist.get(i)
							.getRental_Latitude());
					currentlongitude = Double.parseDouble(arraylist.get(i)
							.getRental_Longitude());
				} catch (Exception ex) {

				}

				System.out.println("------Map Id---->"
						+ arraylist.get(i).getReltalId());
				System.out.println("------Map Price---->"
						+ arraylist.get(i).getRental_Price());

				// The title carries the rental id, which the marker click listener in loadMap
				// matches against arraylist.
				Marker mapMarker = googleMap.addMarker(new MarkerOptions()
						.position(
								new LatLng(currentlatitude, currentlongitude))
						.title(arraylist.get(i).getReltalId())
						.snippet(String.valueOf(i))

						.icon(BitmapDescriptorFactory
								.fromBitmap(createDrawableFromView(
										Discover_Map.this, marker))));
				markersList.add(mapMarker);
			}
		}

	}

	/**
	 * Draws one marker per listing, labelled "$" plus the price string, then animates to the
	 * listing at num_marker. Called with 0 from loadMap and with the page position from
	 * onPageSelected. Markers are added on each call, without removing earlier ones.
	 */
	private void setmarker(int num_marker) {
		LatLng latLng1;
		for (int i = 0; i < arraylist.size(); i++) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			marker = inflater.inflate(R.layout.custom_marker_discover_map,
					null);

			numTxt = (TextView) marker.findViewById(R.id.num_txt_1);
			numTxt.setText("$" + arraylist.get(i).getRental_Price());
			try {
				latLng1 = new LatLng(Double.parseDouble(arraylist.get(i)
						.getRental_Latitude()), Double.parseDouble(arraylist
						.get(i).getRental_Longitude()));
			} catch (NumberFormatException ex) {
				// An entry whose coordinates don't parse as numbers gets no marker, but later
				// entries are still drawn.
				continue;
			}
			googleMap.addMarker(new MarkerOptions()
					.position(latLng1)
					.title(arraylist.get(i).getReltalId())

					.icon(BitmapDescriptorFactory
							.fromBitmap(createDrawableFromView(
									Discover_Map.this, marker))));
		}
		// Absolute zoom 20 on the chosen listing. Any exception here, such as an index past the
		// list or unparsable coordinates, leaves the camera where it was.
		try {
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(Double.parseDouble(arraylist.get(num_marker)
							.getRental_Latitude()), Double.parseDouble(arraylist
							.get(num_marker).getRental_Longitude())), 20));
		} catch (Exception ex) {

		}
	}

	/**
	 * Variant of place_marker that skips an entry only when either coordinate string is exactly
	 * "0.0"; "0" or "0.00" pass the check. Parsing here has no try block, so a malformed
	 * coordinate throws NumberFormatException out of the method.
	 */
	private void place_marker1(int num_marker, String Op_s) {
		for (int i = 0; i < arraylist.size(); i++) {
			Log.e("longitude-inside_for_loop---->", ""
					+ arraylist.get(i).getRental_Latitude());

			if (!arraylist.get(i).getRental_Latitude().equals("0.0")
					&& !arraylist.get(i).getRental_Longitude().equals("0.0")) {

				latitude = Double
						.parseDouble(arraylist.get(i).getRental_Latitude());
				longitude = Double.parseDouble(arraylist.get(i)
						.getRental_Longitude());

				CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(
						latitude, longitude));
				CameraUpdate zoom = CameraUpdateFactory.zoomBy(15);

				try {
					googleMap.moveCamera(center);
					googleMap.animateCamera(zoom);
				} catch (Exception ex) {

				}

				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				marker = inflater.inflate(R.layout.custom_marker_discover_map,
						null);

				numTxt = (TextView) marker.findViewById(R.id.num_txt_1);
				numTxt.setText(Op_s);

				// Always reads the first entry's price, whatever the loop index.
				str_common_price = arraylist.get(0).getRental_Price();

				Marker mapMarker = googleMap.addMarker(new MarkerOptions()
						.position(
								new LatLng(latitude, longitude))
						.title(arraylist.get(i).getReltalId())
						.snippet(String.valueOf(i))

						.icon(BitmapDescriptorFactory
								.fromBitmap(createDrawableFromView(
										Discover_Map.this, marker))));

				markersList.add(mapMarker);
			}
		}

	}

	private void init() {
		imageLoader = new ImageLoader(this);
		viewPager = (ViewPager) findViewById(R.id.view_pager_map_bottom);
		pageindicator = (CirclePageIndicator) findViewById(R.id.discover_map_page_indicator);

		// An 8-pixel gap between adjacent pager pages.
		viewPager.setPageMargin(8);

		// Assumes the launching intent carries extras with the city name and id; Id later goes
		// into the request URL.
		Bundle extras = getIntent().getExtras();
		City_Name = extras.getString("MAP_City_Name");
		Id = extras.getString("MAP_City_Id");
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int position) {

				System.out
						.println("--------onpage select position---------------"
								+ position);

				// The redraw is posted 150 ms later on this thread's looper. The null check
				// matters because the adapter is set in onPostExecute before the map has been
				// delivered.
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					public void run() {
						if (googleMap != null) setmarker(position);
					}
				};

				handler.postDelayed(r, 150);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Replaces the action bar with a custom white view titled with City_Name. The back image and
	 * the left layout both finish the activity with the same slide-out animation.
	 */
	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(0xFFFFFFFF);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.custom_actionbar_map, null);

		TextView txtviw_title = (TextView) v.findViewById(R.id.textView__custom_action_bark_map);
		txtviw_title.setText(City_Name);

		RelativeLayout left_menu_layout = (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_6);

		ImageView close_imageview = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_map);
		ImageView imageViewright = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_location_map);
		// The right-hand image is hidden, so its click listener has effect only if the view is
		// later made visible.
		imageViewright.setVisibility(View.GONE);
		imageViewright.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}

		});

		close_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		left_menu_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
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
		// Home-as-up finishes with the shared slide animation; the method returns false even when
		// it handles the item.
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
		}

		return false;
	}

	/**
	 * Renders an unattached view to a bitmap for use as a marker icon. The context must be an
	 * Activity, because the cast is unconditional. The raw screen pixel counts are passed as
	 * measure specs, and the bitmap takes the measured size; for example, a label measured at
	 * 120x60 gives a 120x60 ARGB_8888 bitmap of 28,800 bytes.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		view.setLayoutParams(new android.app.ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels,
				displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		// Drawing onto the canvas copies the view's pixels into the bitmap that is returned.
		view.draw(canvas);

		return bitmap;
	}

	// CheckNetwork_Connection
	public Boolean isConnectingToInternet() {

		// True only when an active network exists and reports both available and connected; any
		// exception yields false.
		Boolean isConnected = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected())
				isConnected = true;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	// Empty_Alert_Method
	private void alartmsg_empty() {
		// Shown when the server answers 200 with an empty rentalList. The dialog can be cancelled,
		// and OK only closes it.
		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(Discover_Map.this)
				.setTitle("HOMESTAY")
				.setMessage(getString(R.string.No_data_property))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}

						}).show();

		// Looked up after show(), because the dialog's message view and buttons exist only once it
		// is shown.
		TextView textView = (TextView) alertDialog
				.findViewById(android.R.id.message);
		Button btn1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button btn2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

		// The Raleway font is loaded from the assets each time the dialog appears.
		Typeface Raleway_Regular = Typeface.createFromAsset(getAssets(),
				"fonts/Raleway-Regular.ttf");
		textView.setTypeface(Raleway_Regular);
		btn1.setTypeface(Raleway_Regular);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		btn2.setTypeface(Raleway_Regular);

	}

	// Alert method
	private void alartmsg() {
		// Offline notice that can't be cancelled by back or by an outside tap; only OK closes it,
		// and the screen stays without data.
		AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(Discover_Map.this)
				.setTitle("HOMESTAY")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

							}

						}).show();

		TextView textView = (TextView) alertDialog
				.findViewById(android.R.id.message);
		Button btn1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button btn2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

		Typeface Raleway_Regular = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
		textView.setTypeface(Raleway_Regular);
		btn1.setTypeface(Raleway_Regular);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		btn2.setTypeface(Raleway_Regular);

	}

	/**
	 * Returns false, after showing the recovery dialog, only for user-recoverable status codes.
	 * Success and unrecoverable codes both return true.
	 */
	private boolean CheckPlayService() {
		int connectionStatusCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);

		Log.i("Tag", "checkGooglePlayServicesAvailable, connectionStatusCode="
				+ connectionStatusCode);

		if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
			showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
			return false;

		}

		return true;

	}

	void showGooglePlayServicesAvailabilityErrorDialog(
			final int connectionStatusCode) {
		// Posted to the UI thread so the dialog or the fallback toast can be shown from any caller
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
						connectionStatusCode, Discover_Map.this,
						REQUEST_CODE_RECOVER_PLAY_SERVICES);

				if (dialog == null) {
					Log.e("Tag", "couldn't get GooglePlayServicesUtil.getErrorDialog");
					Toast.makeText(Discover_Map.this, getResources().getString(R.string.incompatiable_version),
							Toast.LENGTH_LONG).show();
				} else {
					dialog.show();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the first Home key event. The first Back press finishes with the slide
		// animation, and repeats and other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_HOME)
				&& (event.getRepeatCount() == 0)) {
			// do nothing
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}
		return false;
	}

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content, plain sockets on port 80 and the platform SSL
	 * factory on port 443, behind a thread-safe connection manager. Any exception during setup
	 * falls back to a default client.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			// Platform trust store with host name checking for HTTPS
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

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

	/**
	 * Does nothing once googleMap is set. The map is requested, then requested again inside the
	 * first callback, and loadMap runs when the second callback fires.
	 */
	private void initializeMap() {
		if (googleMap == null) {
			((MapFragment) getFragmentManager().findFragmentById(
					R.id.discover_map)).getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					((MapFragment) getFragmentManager().findFragmentById(
							R.id.discover_map))
							.getMapAsync(new OnMapReadyCallback() {
								@Override
								public void onMapReady(GoogleMap googleMap) {
									loadMap(googleMap);

								}
							});

				}
			});
		}
	}

	/**
	 * Safe to read index 0 here, because initializeMap is only reached when the task parsed a
	 * non-empty list. The first marker pass is delayed 150 ms, while the camera animation to the
	 * first listing starts at once when its coordinates aren't "0.0".
	 */
	public void loadMap(GoogleMap googleMap) {
		this.googleMap = googleMap;
		this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		Handler handler1 = new Handler();
		Runnable r1 = new Runnable() {
			public void run() {
				setmarker(0);
			}
		};

		handler1.postDelayed(r1, 150);
		if (!arraylist.get(0).getRental_Latitude().equals("0.0") && !arraylist.get(0).getRental_Longitude().equals("0.0")) {
			try {
				CameraPosition cameraPosition = new CameraPosition.Builder()
						.target(new LatLng(Double.parseDouble(arraylist.get(0).getRental_Latitude()), Double.parseDouble(arraylist.get(0).getRental_Longitude())))
						.zoom(20)
						.build();
				this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			} catch (NumberFormatException ex) {
			}
		}
		// Matches the tapped marker's title against rental ids, ignoring case; the first match
		// wins. Returning true consumes the tap, so the map's default info window and camera move
		// do not happen.
		this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				for (int i = 0; i < arraylist.size(); i++) {
					String data = arraylist.get(i).getReltalId();
					if (marker.getTitle().equalsIgnoreCase(data)) {
						// Jumps without scrolling; when the page actually changes, onPageSelected
						// fires and redraws the markers, with the camera on that index, after its own delay.
						viewPager.setCurrentItem(i, false);
						break;
					}
				}

				return true;
			}
		});
	}

	/**
	 * Downloads the city's rental list. Type 2 adds a rental id to the URL, and type 1 omits it.
	 * onPostExecute decides between binding the pager, showing the empty-list alert or just
	 * dismissing the progress dialog.
	 */
	class Async_Discover_Map extends AsyncTask<Void, Void, Boolean> {
		boolean status = false, status_empty = false;
		int type;
		String rental_id;
		String url;
		int camera_zoom;

		public Async_Discover_Map(int value, int camera_zoom) {
			this.type = value;
			this.camera_zoom = camera_zoom;
		}

		@Override
		protected void onPreExecute() {

			// Any type other than 1 or 2 leaves url null.
			if (type == 2) {
				url = "https://www.rentals.example/json/rental-list?city_Id=" + Id
						+ "&mrental_Id=" + rental_id
						+ "&code=" + shared_currencylist_value
						+ "&lang_code=" + Fregment_Homepage.str_language;
				System.out.println("--------------Url 1------------>" + url);
			} else if (type == 1) {
				url = "https://www.rentals.example/json/rental-list?city_Id=" + Id
						+ "&code=" + shared_currencylist_value
						+ "&lang_code=" + Fregment_Homepage.str_language;
				System.out.println("---------------Url 2----------->" + url);
			}

			// The stock progress dialog's content is swapped for a red-tinted spinner on a
			// transparent window.
			progress = ProgressDialog.show(Discover_Map.this, null, getString(R.string.Loading)+" " + City_Name
					+" "+getString(R.string.Map));

			ProgressBar progressBar = new ProgressBar(Discover_Map.this, null,
					android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... voids) {

			try {
				Log.e("Type---------->", "" + type);
				Log.e("Discover_Map_Url---------------->", "" + url);
				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				int status_code = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status_code);

				// Only a 200 reply is parsed, and any other code returns false.
				if (status_code == 200) {
					String temp = EntityUtils.toString(response.getEntity());
					// Keeps only the span from the first "{" to the last "}", so text around the
					// JSON is dropped; for example, "ok {...}\n" becomes "{...}".
					int start = temp.indexOf("{"), end = temp.lastIndexOf("}");
					if (start >= 0 && end > start)
						temp = temp.substring(start, end + 1);

					JSONObject jsonObject = new JSONObject(temp);
					JSONArray json_array_discover = jsonObject.getJSONArray("rentalList");
					Log.e("Json_Array_Discover_details_Map-------->", ""+ json_array_discover);
					// An empty array yields status true with status_empty false, and the old list
					// is kept. A non-empty array replaces the list.
					if (json_array_discover.length() > 0) {
						arraylist.clear();
						for (int i = 0; i < json_array_discover.length(); i++) {
							JSONObject json_Object_discover = json_array_discover.getJSONObject(i);
							Discover_Map_Bean map_bean = new Discover_Map_Bean();

							// Every key is required. A missing key throws JSONException, which
							// stops the loop with status still false, and entries added before it
							// stay in arraylist.
							map_bean.setRental_Title(json_Object_discover.getString("rental_title"));
							map_bean.setRental_Image(json_Object_discover.getString("rental_image"));
							map_bean.setRental_UserPhoto(json_Object_discover.getString("userphoto"));
							map_bean.setRental_Price(json_Object_discover.getString("rental_price"));
							map_bean.setReltalId(json_Object_discover.getString("rental_id"));
							map_bean.setRental_Latitude(json_Object_discover.getString("latitude"));
							map_bean.setRental_Longitude(json_Object_discover.getString("longitude"));
							map_bean.setRental_Price(json_Object_discover.getString("rental_price"));
							// $ currency
							map_bean.setCurrency_Sym(json_Object_discover.getString("user_currency"));

							arraylist.add(map_bean);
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

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Runs on success and on each caught exception, releasing the client's
				// connections.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			Log.e("result-------->", "" + result);
			// The progress dialog is dismissed on both branches. Only success with data binds the
			// adapter and indicator and then requests the map.
			if (result) {

				progress.dismiss();
				if (status_empty) {
					adapter = new Map_Property_Adapter(Discover_Map.this, arraylist, City_Name);
					viewPager.setAdapter(adapter);
					pageindicator.setViewPager(viewPager);
					initializeMap();
				} else alartmsg_empty();


			} else {
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}
}

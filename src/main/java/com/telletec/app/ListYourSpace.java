/*
 * Lets a user start a new listing: they set a location and choose property type, room type and
 * guest count from lists that a server supplies, then the choices are posted to the server. At
 * creation it reads stored user values, clears the saved draft keys and fetches the option lists
 * in the background. A location comes either from the device position through reverse geocoding,
 * or from Google Places: each edit of the search box runs a download task that chains into a
 * parser task and fills the suggestions, and picking a suggestion fetches its coordinates and
 * marks them on the map. Next stays disabled until a location is set. It then saves the choices to
 * the "Renters" preferences and posts them, and on the success message it opens the next screen
 * with the returned id. The progress dialog and HTTP client fields are shared by the two server
 * tasks.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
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
import com.melberel.adapter.PlaceDetailsJSONParser;
import com.melberel.adapter.PlaceJSONParser;

import com.melberel.map.GPSTracker;
import com.beltelin.Listing_Array_Bean;
import com.beltelin.Property_Type_Bean;
import com.beltelin.Room_Type_bean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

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
 * Registers itself as the item-click listener of the location box, so choosing a suggestion
 * arrives in onItemClick below.
 */
public class ListYourSpace extends AppCompatActivity implements OnItemClickListener {




	Button btn_next;


	RelativeLayout Rl_EntireRoom, Rl_Private_Room, Rl_Shared_Room, Rl_more;


	ImageView Iv_Current_Loc, Iv_more_up, Iv_more_down;

	ListView listView_room, listView_more;

	AutoCompleteTextView ed_search ;
	View Parentview;

	/**
	 * Shared by Async_Listing1 and Async_Add. Each onPreExecute replaces it and each onPostExecute
	 * dismisses it, so whichever task started last owns the dialog.
	 */
	private ProgressDialog progress_all;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Stays null until onMapReady hands the map to loadMap. place_marker and the place-details
	 * parser draw on it.
	 */
	private GoogleMap googleMap;

	static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;


	private ProgressDialog progress;

	/**
	 * Stays 0 until getAddress or the place-details parser sets it. Next saves and posts whatever
	 * these hold.
	 */
	double latitude = 0, longitude = 0;
	
	String Name;
	String image;
	String shared_currencylist_value;
	String shared_session_calling_type;
	String property_name;
	/**
	 * These four values are set in the Next handler and read in the background by
	 * Async_Add.doInBackground when it builds the form fields.
	 */
	String str_pro_type = "";
	String str_room_type = "";
	String str_lat = "";
	String str_lon = "";
	String str_acc = "";
	String str_lat_lon = "";
	ActionBar actionBar;
	DefaultHttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	HttpGet httpget;
	HashMap<String, String> proMap, proMap1, roomMap, roomMap1;
	boolean flag_location = true;
	int type;
	/**
	 * These two constants select the branch in both DownloadTask and ParserTask, so a download's
	 * type decides which parser it chains into.
	 */
	final int PLACES_DETAILS = 1;
	final int PLACES = 0;
	ColorDrawable colorDrawable = new ColorDrawable();
	String room_type = "", pro_type = "";
	/**
	 * arraylist holds property names and arraylist1 holds room names, each with "Select" at index
	 * 0 when filled. arraylist3 holds guest counts with no placeholder. Spinner positions index
	 * these lists directly.
	 */
	private ArrayList<String> arraylist = new ArrayList<String>();
	private ArrayList<String> arraylist1 = new ArrayList<String>();
	private ArrayList<String> arraylist3 = new ArrayList<String>();
	private ArrayList<String> arraylist4 = new ArrayList<String>();
	private ArrayList<String> arraylist5 = new ArrayList<String>();
	private ArrayList<String> arraylist6 = new ArrayList<String>();
	/**
	 * Saved under "p_s" on Next and read back before Async_Add runs, so this value decides whether
	 * a successful post opens Add_Item_Final or just closes the screen.
	 */
	String Calling_Type = "session_activity";
	private Spinner spinner, spinner1, spinner2, spinner3;
	String room_str_type;
	String acco_str;
	String str_list_space_type_name="";
	String str_property_type="";
	String str_language_key = "";
	String room_toID, pro_toId;
	DownloadTask placeDetailsDownloadTask;
	ParserTask placeDetailsParserTask;

	DownloadTask placesDownloadTask;
	ParserTask placesParserTask;
	GPSTracker gps;
	String Email;
	int i = 0;
	TextView Tv_More, prop_txt, romm_txt, acco_text;
	String location_name;
	Boolean isterrian_sat = true;
	RelativeLayout room_typeLay;
	ListView roo_type_list;


	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_space_layout1);

		// These reads happen before init() removes "p_t" and "p_l_n", so str_property_type and
		// str_list_space_type_name keep the previous draft values; they are only logged.
		preferences = ListYourSpace.this.getSharedPreferences("Renters",
				ListYourSpace.this.MODE_PRIVATE);
		Name = preferences.getString("UserName_f", "");
		image = preferences.getString("Photos", "");
		Email = preferences.getString("UserEmail", "");
		shared_currencylist_value=preferences.getString("currency_valuw", "");
		str_language_key = preferences.getString("lang_valuw", "");
		System.out.println("---------Langkey--------->" + str_language_key);
		str_property_type=preferences.getString("p_t", "");
		str_list_space_type_name=preferences.getString("p_l_n", "");
		editor = preferences.edit();

		Actionbar_Menu();
		init();

		ed_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The length check passes for any text, so every edit, including deletions, starts
				// a new autocomplete download. Earlier downloads are not cancelled.
				if (s.length() > -1) {

					DownloadTask placesDownloadTask = new DownloadTask(PLACES);
					String url = null;

					// Spaces are turned into %20 before URL encoding, and the encoder's %2520 is
					// turned back afterwards. For example "new york" becomes "new%20york", is
					// encoded to "new%2520york", and ends as "new%20york".
					CharSequence k = s.toString().toLowerCase()
							.replace(" ", "%20");

					try {
						System.out.println("---------Charseq--------------->"
								+ k);

						// When offline, url stays null. The download then fails inside
						// downloadUrl's catch and returns "". The parser cannot build JSON from
						// that and returns null, and the PLACES branch leaves the current
						// suggestions unchanged.
						if (isConnectingToInternet()) {
							String encodedStr = URLEncoder.encode(
									k.toString(), "UTF-8").replace("%2520",
									"%20");

							url = getAutoCompleteUrl(encodedStr.toString());
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					placesDownloadTask.execute(url);
				}

			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});

		btn_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// An empty location box shows the internet-connection dialog rather than a field
				// message.
				if (ed_search.getText().toString().length() > 0) {
					Log.e("location------------->", ""+location_name);
					Log.e("latitude------------->", ""+latitude);
					Log.e("longitude------------->", ""+longitude);
					Log.e("Type_List-Space--->", ""+str_list_space_type_name);
					Log.e("Type_Property--->", ""+str_property_type);

					// Each adapter was built from the same list, so the selected position indexes
					// it directly, and position 0 gives "Select". The size checks skip spinners
					// whose list came back empty, leaving the earlier value, which starts as "".
					if (arraylist.size()>0) {
						str_pro_type = arraylist.get(spinner
								.getSelectedItemPosition());
					}
					if (arraylist1.size()>0) {
						str_room_type = arraylist1.get(spinner1
								.getSelectedItemPosition());
					}
					// spinner2 holds arraylist3 entries, so its selected item text is the chosen
					// guest count.
					if (arraylist3.size()>0) {
						str_acc = spinner2.getSelectedItem()
								.toString();
					}

					// Saved keys: "p_s" is the calling type, "p_l" a fixed "1", "p_s_a" the
					// guests, "p_l_n" the room type, "p_t" the property type, "p_loc" the location
					// name, and "p_latit" and "p_longi" the coordinates as text. commit() writes
					// synchronously, so the read of "p_s" just below sees the new value.
					editor.putString("p_s", Calling_Type);
					editor.putString("p_l", "1");
					editor.putString("p_s_a", str_acc);

					editor.putString("p_l_n", str_room_type);
					editor.putString("p_t", str_pro_type);
					editor.putString("p_loc", location_name);
					editor.putString("p_latit", String.valueOf(latitude));
					editor.putString("p_longi", String.valueOf(longitude));
					editor.commit();

					shared_session_calling_type = preferences.getString("p_s", "");
					System.out.println("------session activity---------->" + shared_session_calling_type);

					str_lat = String.valueOf(latitude);
					str_lon = String.valueOf(longitude);

					System.out.println("===str_pro_type====" + str_pro_type);
					System.out.println("=====str_room_type=" + str_room_type);
					System.out.println("=====str_acc=====" + str_acc);
					System.out.println("=====str_lat=" + str_lat);
					System.out.println("=====str_lon=====" + str_lon);
					System.out.println("=====location_name=" + location_name);
					// For example, latitude 12.5 and longitude 77.25 give "12.5,77.25", which
					// Async_Add posts as P_Address_LatLon.
					str_lat_lon = str_lat + "," + str_lon;
					System.out.println("========str_lat_lon====gom======"
							+ str_lat_lon);

					// With no stored user name the post is skipped. Instead the sign-up and
					// sign-in screen opens with the "Other" flag.
					if (Name != null && !Name.isEmpty()) {

						System.out.println("str_pro_type============================" + str_pro_type);
						System.out.println("str_room_type========================"+str_room_type);
						System.out.println("str_acc======================================"+str_acc);
						// A placeholder in either spinner blocks the post with a property toast. A
						// room placeholder also shows a second toast just below.
						if(str_pro_type.equals("Select") || str_room_type.equals("Select")){
							Toast.makeText(ListYourSpace.this, "Select Property Type ", Toast.LENGTH_LONG).show();
						}else{
							async_WishList = new Async_Add();
							async_WishList.execute();
						}

						
						if(str_room_type.equals("Select")){
							Toast.makeText(ListYourSpace.this, "Select Room Type!", Toast.LENGTH_LONG).show();
						}
						
						if(str_acc.equals("Select")){
							
						}
					} else {
						Intent i = new Intent(ListYourSpace.this,
								My_Signup_Signin.class);
						i.putExtra("Login_Callling", "Other");
						startActivity(i);
						overridePendingTransition(R.anim.enter, R.anim.exit);
					}

				} else {
					alartmsg();
				}
			}
		});
		
		// Reads the device position only when a network is connected. A latitude of exactly 0 is
		// treated as no fix, and nothing changes.
		Iv_Current_Loc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isConnectingToInternet()){
					gps = new GPSTracker(ListYourSpace.this);
					if (gps.canGetLocation()) {
						double latitudegps = gps.getLatitude();
						double longitudegps = gps.getLongitude();
						if(latitudegps != 0){ 
							String current_latLongString = "Lat:" + latitudegps + "\nLong:" + longitudegps;
							Log.e("current_latLongString------>", ""+current_latLongString);
							getAddress(latitudegps,longitudegps);
				        }	
					} else {
						gps.showSettingsAlert();
					}
				} else{
					Toast.makeText(ListYourSpace.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}
			
			}
		});
	}


	@SuppressLint("LongLogTag")
	public void getAddress(double latitude, double longitude) {
	  // Reverse-geocodes to at most one address. If none comes back, the fields, the map and the
	  // Next button stay as they were. An IOException is shown as a toast of its message.
	  try 
	  {       
	     Geocoder geocoder = new Geocoder(this, Locale.getDefault());
	     List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
	     if (addresses != null && addresses.size() > 0) {
	    	 Address obj = addresses.get(0);
	           Log.e("obj.getLocale();------>", ""+obj.getLocale());
	           Log.e("obj.getLocality();------>", ""+obj.getLocality());
	           Log.e("obj.getSubLocality();------>", ""+obj.getSubLocality());
	           Log.e("obj.getCountryCode();------>", ""+obj.getCountryCode());
	           Log.e("obj.getCountryName();------>", ""+obj.getCountryName());
	           Log.e("obj.getAdminArea();------>", ""+obj.getAdminArea());
	           Log.e("obj.getPremises();------>", ""+obj.getPremises());
	           Log.e("obj.getFeatureName();------>", ""+obj.getFeatureName());
	           Log.e("obj.getSubAdminArea();------>", ""+obj.getSubAdminArea());
	           Log.e("obj.getMaxAddressLineIndex();------>", ""+obj.getMaxAddressLineIndex());
	           Log.e("obj.getSubThoroughfare();------>", ""+obj.getSubThoroughfare());
	           Log.e("obj.getThoroughfare();------>", ""+obj.getThoroughfare());
	           Log.e("obj.getPostalCode();------>", ""+obj.getPostalCode());
	           Log.e("obj.getPhone();------>", ""+obj.getPhone());
	           
	           // The coordinates and the name are stored only when an address is found. The name
	           // joins five address parts with commas, and any missing part appears as the text
	           // null.
	           this.latitude = latitude;
				this.longitude = longitude;
				location_name = obj.getFeatureName()+","+obj.getSubLocality()+","+obj.getLocality() + "," + obj.getAdminArea()+ "," + obj.getCountryName();
				ed_search.setText(location_name);
				ed_search.setSelection(ed_search.getText().length());
				System.out.println("-----------check1---------------------->"
						+ ed_search.getText().length());
				// From here the map marker is placed at zoom 7 and Next becomes usable, matching
				// what onItemClick does for a typed location.
				flag_location = false;
	           
				place_marker(7,this.latitude,this.longitude,location_name);
				
				btn_next.setBackgroundColor(getResources().getColor(R.color.red));
				btn_next.setEnabled(true);
	     }  
	  }
	  catch (IOException e) {
	     e.printStackTrace();
	     Toast.makeText(ListYourSpace.this, e.getMessage(), Toast.LENGTH_SHORT).show();
	  }                
	 }
	
	
	/**
	 * Clears the map so only one marker remains, moves the camera to the point, animates the zoom,
	 * and adds a marker with a fixed title and the given name as its snippet. It needs googleMap
	 * to have been set by loadMap.
	 */
	private void place_marker(int Camera_Zoom,double Latitude, double Longitude, String L_name) {
		if (String.valueOf(Latitude) != null && !String.valueOf(Latitude).isEmpty()) {
			googleMap.clear();
			LatLng location = new LatLng(Latitude, Longitude);
			CameraUpdate cameraUpdate = CameraUpdateFactory
					.newLatLng(new LatLng(Latitude, Longitude));
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(Camera_Zoom);
			googleMap.moveCamera(cameraUpdate);
			googleMap.animateCamera(zoom);
			MarkerOptions options = new MarkerOptions();
			options.position(location);
			options.title(getString(R.string.Location));
			options.snippet(L_name);
			googleMap.addMarker(options);

		} else {
			Toast.makeText(ListYourSpace.this,
					getString(R.string.No_Location_Found), 0).show();
		}
	}

	
	private void init() {

		room_typeLay = (RelativeLayout) findViewById(R.id.r2);
		 

		spinner = (Spinner) findViewById(R.id.spin1);
		spinner1 = (Spinner) findViewById(R.id.spin2);
		spinner2 = (Spinner) findViewById(R.id.spin3);

		// The map is delivered asynchronously. Until loadMap runs, googleMap is null.
		MapFragment mapFrag = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		mapFrag.getMapAsync(new OnMapReadyCallback() {

			@Override
			public void onMapReady(GoogleMap googleMap) {
				loadMap(googleMap);
				
			}
		});
			
		

		// Keeps the keyboard hidden when the screen opens, even though the location box is
		// present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


		prop_txt = (TextView) findViewById(R.id.text1);
		romm_txt = (TextView) findViewById(R.id.text2);
		acco_text = (TextView) findViewById(R.id.text3);

		btn_next = (Button) findViewById(R.id.button_next);
		Iv_Current_Loc = (ImageView) findViewById(R.id.imageView1_location_map_current);
		ed_search = (AutoCompleteTextView) findViewById(R.id.editText_city);
		// A threshold of 1 lets suggestions show after the first character typed.
		ed_search.setThreshold(1);
		// Next stays disabled until getAddress or onItemClick sets a location.
		btn_next.setEnabled(false);

		ed_search.setOnItemClickListener(this);
		preferences = ListYourSpace.this.getSharedPreferences("Renters",
				ListYourSpace.this.MODE_PRIVATE);
		// Clears the draft keys, committing each removal separately. "p_s_a", "p_latit" and
		// "p_longi" are not removed here.
		preferences.edit().remove("p_l").commit();
		preferences.edit().remove("p_l_n").commit();
		preferences.edit().remove("p_s").commit();
		preferences.edit().remove("p_t").commit();
		preferences.edit().remove("p_loc").commit();

		// At this point str_lat and str_lon are still "", so the value is ",". The Next handler
		// recomputes it from the coordinates.
		str_lat_lon = str_lat + "," + str_lon;
		System.out.println("========str_lat_lon==========" + str_lat_lon);

		// The spinners get their adapters only when this task finishes, in its onPostExecute.
		Async_Listing1 async_Listing1 = new Async_Listing1();
		async_Listing1.execute();
	}

	// Check for internet.
	public Boolean isConnectingToInternet() {
		// Returns true only when there is an active network that is both available and connected.
		// Any exception, for example from the system service, yields false.
		try {
			NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Boolean status = false;
			Log.d("isConnected: ", "" + status);
			return status;
		}

	}

	
	private void loadMap(GoogleMap googleMap) {
		// The map is stored before the Play services check, so markers can still be drawn if the
		// check fails. Only the gesture and zoom settings depend on the check.
		this.googleMap = googleMap;
		
		boolean status = CheckPlayService();
		
		if (status) {
			googleMap.getUiSettings().setAllGesturesEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.getUiSettings().setScrollGesturesEnabled(true);
		}
		
	}

	
	/**
	 * A cancelable notice. It is shown when the option lists are empty or the add request returns
	 * a different status message.
	 */
	private void alartmsg_empty() {
		new AlertDialog.Builder(ListYourSpace.this)
				.setTitle("Nestora")
				.setMessage(getString(R.string.no_data_listing))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				})

				.show();

	}

	/**
	 * Not cancelable. It is shown for an empty location box and when place details cannot be
	 * fetched while offline.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(ListYourSpace.this)
				.setTitle("Nestora")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				})

				.show();

	}

	/**
	 * Shown after a non-200 response or a failed parse in Async_Add, and when place details come
	 * back empty while online.
	 */
	private void alartmsg_no_data() {
		new AlertDialog.Builder(ListYourSpace.this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				})

				.show();

	}

	private void Actionbar_Menu() {
		// Replaces the default title with a custom view on a white background. The share icon is
		// hidden but still takes its space, because INVISIBLE keeps it in the layout.
		actionBar = getSupportActionBar();
		actionBar.show();
		// Getting the actionbar

		colorDrawable.setColor(Color.WHITE);

		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		// Set a custom view for the action bar.
		View customNav = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_sub_details_1, null);
		// set the title text
		TextView Text = (TextView) customNav
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		Text.setText(getResources().getString(R.string.listspace));

		RelativeLayout Act_save = (RelativeLayout) customNav
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView Action_Back = (ImageView) customNav
				.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		ImageView Iv_share = (ImageView) customNav
				.findViewById(R.id.imageView1_sub_discover_share);

		// hide the share icon
		Iv_share.setVisibility(View.INVISIBLE);
		

		// Both custom-view buttons have empty handlers, so taps on them do nothing. Going back is
		// handled through onOptionsItemSelected and onKeyDown.
		Action_Back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		Act_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		actionBar.setCustomView(customNav);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem parentmMenu) {

		// The home button closes the screen with a slide animation. The method returns false in
		// every case.
		switch (parentmMenu.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;

		}

		return false;
	}


	/*
	 * Back key pressed method.
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the screen. Repeated back events and all other keys
		// return false without calling super, so the default key handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);

			return true;
		}
		return false;
	}

	private boolean CheckPlayService() {
		// Returns false only for a user-recoverable status, after showing the recovery dialog.
		// Success and non-recoverable codes both return true.
		int connectionStatusCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		Log.i("Tag", "checkGooglePlayServicesAvailable, connectionStatusCode="
				+ connectionStatusCode);

		// Recoverable Play services error: report it and treat as unavailable
		if (GooglePlayServicesUtil
				.isUserRecoverableError(connectionStatusCode)) {

			showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
			return false;
		}

		return true;
	}

	void showGooglePlayServicesAvailabilityErrorDialog(
			final int connectionStatusCode) {
		// The error dialog is built on the UI thread with request code 1001. When the library
		// returns no dialog, a toast is shown instead.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				Dialog dialog = GooglePlayServicesUtil
						.getErrorDialog(connectionStatusCode,
								ListYourSpace.this,
								REQUEST_CODE_RECOVER_PLAY_SERVICES);
				if (dialog == null) {
					Log.e("Tag", "couldn't get GooglePlayServicesUtil.getErrorDialog");
					Toast.makeText(
							ListYourSpace.this,
							getString(R.string.incompatiable_version),

							Toast.LENGTH_LONG).show();
				} else {
					dialog.show();
				}

			}
		});

	}

	// /////////////////////////////// EDIT TEXT /////////////////////////
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// Hides the keyboard and checks Play services. It then takes the place name from the box
		// text, enables Next, shows a progress dialog and requests the details of the chosen
		// suggestion. The parser task's PLACES_DETAILS branch sets the coordinates and dismisses
		// the dialog.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ed_search.getWindowToken(), 0);
		boolean status = CheckPlayService();
		if (status) {

			String check_edittext_string = ed_search.getText().toString();
			System.out.println("desc-------------"
					+ check_edittext_string.lastIndexOf("description"));
			// SimpleAdapter's filter puts the chosen row's HashMap text into the box, so the name
			// is cut out of it. For example "{description=Paris, France, _id=0}" splits on "="
			// into [..., "Paris, France, _id", "0}"]. Index 1 then loses "_id" and the trailing ",
			// " to give "Paris, France". This relies on the text containing "description=".
			String[] split_string = check_edittext_string.substring(
					check_edittext_string.lastIndexOf("description")).split("=");
			String latValue = split_string[1];
			latValue = latValue.replaceAll("_id", "");
 		if (latValue.contains("}")) {
				latValue = latValue.replace("}","");
			}
			latValue = latValue.replaceAll(", $", "");
			location_name = latValue;
			ed_search.setText(location_name);
			
			btn_next.setBackgroundColor(getResources().getColor(R.color.red));
			btn_next.setEnabled(true);
			
			Log.e("location_name----->", ""+location_name);
			

			// Kept in the field progress. Every outcome of the details parser dismisses it.
			progress = ProgressDialog
					.show(ListYourSpace.this,
							null,
							getString(R.string.Getting_location));

			// The row at position is the HashMap the autocomplete parser produced. Its "reference"
			// value identifies the place for the details request.
			SimpleAdapter placeSimpleAdapter = (SimpleAdapter) adapterView
					.getAdapter();
			HashMap<String, String> hm = (HashMap<String, String>) placeSimpleAdapter
					.getItem(position);

			// creating a DownloadTask to download Places details of the
			// selected place
			String placeDetailsUrl = getPlaceDetailsUrl(hm.get("reference"));

			DownloadTask placeDetailsTask = new DownloadTask(PLACES_DETAILS);
			placeDetailsTask.execute(placeDetailsUrl);
		} else {
			Toast.makeText(ListYourSpace.this, getString(R.string.Install_Google_Play_service),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Builds the Places autocomplete request for JSON output. The input must already be
	 * URL-encoded, and types=geocode limits the suggestions to geocoding results.
	 */
	private String getAutoCompleteUrl(String place) {
		String input = "input=" + place;

		System.out.println("====input==" + place);
		String types = "types=geocode";

		String sensor = "sensor=false";
		String key = "key=YOUR_GOOGLE_API_KEY";
		String parameters = input + "&" + types + "&" + sensor + "&" + key;
		String output = "json";

		String url = "https://maps.googleapis.com/maps/api/place/autocomplete"
				+ "/" + output + "?" + parameters;
		System.out.println("====url==" + url);
		return url;
	}

	/**
	 * Builds the Places details request from a suggestion's reference. A radius parameter is
	 * appended together with the sensor flag.
	 */
	private String getPlaceDetailsUrl(String ref) {

		// reference of place
		String reference = "reference=" + ref;

		// Sensor disabled, search radius
		String sensor = "sensor=false&radius=5000";
		String key = "key=YOUR_GOOGLE_API_KEY";

		// Output format
		String output = "json";

		// Building the parameters to the web service
		String parameters = reference + "&" + sensor + "&" + key;

		// Building the url to the web service
		String url = "https://maps.googleapis.com/maps/api/place/details/"
				+ output + "?" + parameters;

		return url;
	}

	/** A method to download json data from url */
	private String downloadUrl(String strUrl) throws IOException {
		// Joins the response lines without separators. Any exception in the try block is logged
		// and gives "", because data is assigned only after the whole body has been read. An
		// IOException from closing the stream still propagates to the caller.
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			Log.d("URL CHECK3243", strUrl);
			URL url = new URL(strUrl);
			Log.d("URL CHECK", url.toString());
			// Creating an http connection to communicate with url
			urlConnection = (HttpURLConnection) url.openConnection();
			// Connecting to url
			urlConnection.connect();
			// Reading data from url
			iStream = urlConnection.getInputStream();

			BufferedReader br = new BufferedReader(
					new InputStreamReader(iStream));
			Log.d("buffered", br.toString());
			StringBuffer sb = new StringBuffer();

			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			data = sb.toString();
			Log.d("data", data);
			br.close();

		} catch (Exception e) {
			Log.d("Exception while downloading url", e.toString());
		} finally {
			if (iStream != null) {
				iStream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data;
	}

	public static DefaultHttpClient getNewHttpClient() {
		try {
			// Configures HTTP/1.1 with UTF-8 content, plain sockets on port 80 and the default SSL
			// factory on port 443, behind a thread-safe connection manager. On any exception it
			// falls back to a default client.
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


	/** A class to download data from Google Places API */
	private class DownloadTask extends AsyncTask<String, Void, String> {

		/**
		 * Fixed at construction. onPostExecute uses it to start a ParserTask of the same type and
		 * store it in the matching field.
		 */
		private int downloadType = PLACES;

		// Constructor
		public DownloadTask(int type) {
			this.downloadType = type;
		}

		@Override
		protected String doInBackground(String... url) {
			// For storing data from web service
			String data = "";
			try {
				// Fetching the data from web service
				data = downloadUrl(url[0]);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			switch (downloadType) {
			case PLACES:
				// Creating ParserTask for parsing Google Places
				placesParserTask = new ParserTask(PLACES);

				// Start parsing google places json data
				// This causes to execute doInBackground() of ParserTask class
				placesParserTask.execute(result);

				break;

			case PLACES_DETAILS:
				// Creating ParserTask for parsing place details
				placeDetailsParserTask = new ParserTask(PLACES_DETAILS);

				// Starting Parsing the JSON string
				// This causes to execute doInBackground() of ParserTask class
				placeDetailsParserTask.execute(result);
			}
		}
	}

	/**
	 * A class, to parse the Google Places in JSON format
	 */
	private class ParserTask extends
			AsyncTask<String, Integer, List<HashMap<String, String>>> {

		/**
		 * Chooses the JSON parser and the result handling. It matches the type of the DownloadTask
		 * that created this task.
		 */
		int parserType = PLACES;

		// Constructor
		public ParserTask(int type) {
			this.parserType = type;
		}

		@Override
		protected List<HashMap<String, String>> doInBackground(
				String... jsonData) {

			// Stays null when the JSON cannot be built, for example from the "" an offline
			// download returns. onPostExecute has to allow for null.
			List<HashMap<String, String>> places = null;


			try {
				JSONObject jObject;

				switch (parserType) {
				case PLACES:
					jObject = new JSONObject(jsonData[0]);

					PlaceJSONParser placeJsonParser = new PlaceJSONParser();
					places = placeJsonParser.parse(jObject);
					Log.d("Location-----------place", "" + places);
					break;

				case PLACES_DETAILS:

					jObject = new JSONObject(jsonData[0]);
					PlaceDetailsJSONParser placeDetaisJsonParser = new PlaceDetailsJSONParser();

					// Start parsing place details JSON data
					places = placeDetaisJsonParser.parse(jObject);
					Log.d("Location-----------place_detail", "" + places);
					break;
				}
			} catch (Exception e) {
				Log.d("Exception", e.toString());
			}
			return places;
		}

		@Override
		protected void onPostExecute(List<HashMap<String, String>> result) {
			
			Log.d("Location-----------Result", "" + result);
			switch (parserType) {
			case PLACES:
				String[] from = new String[] { "description" };
				int[] to = new int[] {android.R.id.text1 };

				Log.d("From", from.toString());
				Log.d("To", to.toString());
				// A null result leaves the current suggestions in place.
				if (result == null) break;
				// Shows each row's "description" value in a single text line. The selected row's
				// map text then lands in the box, where onItemClick parses it.
				SimpleAdapter autoCompleteAdapter = new SimpleAdapter(
						getBaseContext(), result, android.R.layout.simple_list_item_1,
						from, to);
				ed_search.setAdapter(autoCompleteAdapter);

				break;

			case PLACES_DETAILS:
					// There are three outcomes. Online with a result, the marker is drawn. Online
					// with nothing, the server-error dialog is shown. Offline, the connection
					// dialog is shown. The progress dialog is dismissed in each.
					boolean isnet = isConnectingToInternet();
					if(isnet && result != null && !result.isEmpty()){
						// The first row's "lat" and "lng" text is parsed into the fields that Next
						// saves and posts.
						HashMap<String, String> hmPlaceDetails = result.get(0);
						// Getting latitude from the parsed data
						latitude = Double.parseDouble(hmPlaceDetails.get("lat"));
						// Getting longitude from the parsed data
						longitude = Double.parseDouble(hmPlaceDetails.get("lng"));
						Log.e("latitude----->", ""+latitude);
						Log.e("longitude----->", ""+longitude);
						// Draws the same single marker as place_marker at zoom 7, using the name
						// onItemClick cut from the box text.
						googleMap.clear();
						LatLng location = new LatLng(latitude, longitude);
		
		
		
						CameraUpdate cameraUpdate = CameraUpdateFactory
								.newLatLng(new LatLng(latitude, longitude));
						CameraUpdate zoom = CameraUpdateFactory.zoomTo(7);
		
						googleMap.moveCamera(cameraUpdate);
						googleMap.animateCamera(zoom);
		
						MarkerOptions options = new MarkerOptions();
						options.position(location);
						options.title(getString(R.string.Location));
						options.snippet(location_name);
		
						googleMap.addMarker(options);
						progress.dismiss();
					}else if(isnet){
						progress.dismiss();
						alartmsg_no_data();
					}else{
						progress.dismiss();
						alartmsg();
					}
				break;

			}
		}
	}

	Async_Add async_WishList;

	/**
	 * Posts the chosen listing values to the server. The result is true only when a 200 response
	 * parses with all expected keys. onPostExecute then branches on the returned status message.
	 */
	class Async_Add extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;

		int status1;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		String response_status_msg = "msg";
		String response_p_id = "";
		String response_location = "";
		String response_currency = "";
		String response_lon = "";
		String response_lat = "";
		String string_lat_long = "";

		String url = "https://www.listings.example/json/mobile_listvalue";

		@Override
		protected void onPreExecute() {
			// Shows a non-cancelable, transparent dialog holding a red-tinted spinner while the
			// post runs.
			progress_all = ProgressDialog.show(ListYourSpace.this, null,
					getString(R.string.Getting_Listing));
			progress_all.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			ProgressBar bar = new ProgressBar(ListYourSpace.this, null,
					android.R.attr.progressBarStyle);
			bar.getIndeterminateDrawable()
					.setColorFilter(
							getResources().getColor(R.color.red),
							android.graphics.PorterDuff.Mode.SRC_IN);
			progress_all.setContentView(bar);
			progress_all.setCancelable(false);
			progress_all.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {

			try {
				Log.e("Add---Url------>", ""+url);

				// Stored in the shared httpclient field. The finally block shuts down its
				// connection manager.
				httpclient = getNewHttpClient();

				httppost = new HttpPost(url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						10);

				// Each value is percent-encoded here, and the form entity encodes it again. For
				// example "New York" becomes "New+York" and then "New%2BYork" in the body.
				nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder.encode(Email,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("list_space", URLEncoder.encode(str_room_type,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("property_type", URLEncoder.encode(str_pro_type,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("p_location", URLEncoder.encode(location_name,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("t_guest", URLEncoder.encode(str_acc,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("P_Address_LatLon", URLEncoder.encode(str_lat_lon,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("P_Currency", URLEncoder.encode(shared_currencylist_value,"UTF-8")));
			
				System.out.println("===nameValuePairs==>" + nameValuePairs);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				Log.d("Responswe", response.toString());
				// This local int shadows the boolean field. The return statement at the end
				// returns the field, which stays false unless parsing finished.
				int status = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status);
				if (status == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);

					// Keeps only the text from the first "{" to the last "}". For example
					// "x{\"a\":1}y" becomes "{\"a\":1}". A body with no brace throws
					// StringIndexOutOfBoundsException, which is caught, and the field stays false.
					data=data.substring( data.indexOf("{"), data.lastIndexOf("}")+1);
					JSONObject jsono = new JSONObject(data);
					Log.e("jsono-------->", ""+ jsono);

					// getString throws when a key is missing, so the field becomes true only when
					// all six keys are present.
					response_status_msg = jsono.getString("status");
					response_p_id = jsono.getString("p_id");
					response_location = jsono.getString("location");
					response_currency = jsono.getString("currency");
					response_lat = jsono.getString("lat");
					response_lon = jsono.getString("long");
					string_lat_long = response_lat + "," + response_lon;

					Log.e("Response--Msg------->", "" + response_status_msg);
					Log.e("response_p_id------->", "" + response_p_id);

					this.status = true;
					status_empty = true;
				} else {
					status_empty = false;
					this.status = false;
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
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				// The match ignores case. Any other message re-enables Next and shows the no-data
				// notice.
				if(response_status_msg.equalsIgnoreCase("successfully added")){

					btn_next.setText(getString(R.string.next));
					btn_next.setEnabled(true);
					progress_all.dismiss();
					

					System.out.println("----calling---------->"+shared_session_calling_type);
					// This holds the "p_s" value saved in the Next handler, which is Calling_Type.
					if (shared_session_calling_type.equals("session_activity")) {
						Intent i = new Intent(ListYourSpace.this,
								Add_Item_Final.class);
						i.putExtra("BUNDLE_P_ID", response_p_id);
						i.putExtra("BUNDLE_Calling_Type", "Add_Room_Bed");
						i.putExtra("Key_City_Name_Dis", response_location);
						
						i.putExtra("Key_City_lat_long", string_lat_long);
						i.putExtra("BUNDLE_P_CURRENCY", response_currency);
						i.putExtra("status", "");
						startActivity(i);

						// Closing this screen after opening the next one means back does not
						// return here.
						finish();

						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);
					} else {
						finish();
						overridePendingTransition(R.anim.enter, R.anim.exit);
					}
				}else{
					btn_next.setText(getString(R.string.next));
					btn_next.setEnabled(true);
					progress_all.dismiss();
					alartmsg_empty();
				}

			} else {
				btn_next.setText(getString(R.string.next));
				btn_next.setEnabled(true);
				progress_all.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}
	
	
	
	/**
	 * Fetches the option lists: property types, room types and guest counts. onPostExecute then
	 * builds the spinners from them or hides the ones that are empty.
	 */
	class Async_Listing1 extends AsyncTask<Void, Void, Boolean> {

		int count;
		int status1;
		boolean status = false;
		boolean status_empty = false;

		String url = "https://www.listings.example/json/list_space";

		@Override
		protected void onPreExecute() {
			progress_all = ProgressDialog.show(ListYourSpace.this, null,
					getString(R.string.Getting_Listing));
			progress_all.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			ProgressBar bar = new ProgressBar(ListYourSpace.this, null,
					android.R.attr.progressBarStyle);

			bar.getIndeterminateDrawable()
					.setColorFilter(
							getResources().getColor(R.color.red),
							android.graphics.PorterDuff.Mode.SRC_IN);

			progress_all.setContentView(bar);
			progress_all.setCancelable(false);

			// The query is built from static values in Fregment_Settings and Fregment_Homepage.
			// They are appended without URL encoding.
			url = url + "?code=" + Fregment_Settings.currency + "&lang_code="
					+ Fregment_Homepage.str_language;

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				Log.e("properytypes_Url------------->", ""+url);
				httpclient = getNewHttpClient();

				httpget = new HttpGet(url);
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					 
					System.out.println("--------------->" +  data);
					// Trims the body to its outermost braces, as Async_Add does, before parsing.
					data=data.substring( data.indexOf("{"), data.lastIndexOf("}")+1);
					JSONObject jsono = new JSONObject(data);
					
					JSONObject property_jsonObj = jsono
							.getJSONObject("propertyTypesArr");

					JSONArray pro_array = null;

					// The room types are read only when a home_type entry exists.
					if (property_jsonObj.has("home_type")) {
						JSONObject home_types_arr_jsonobj = property_jsonObj
								.getJSONObject("home_type");
						property_name = 
								home_types_arr_jsonobj.getString("name"); 
						 
						pro_array = home_types_arr_jsonobj
								.getJSONArray("values");

						if (property_jsonObj.has("room_type")) {
							JSONObject room_types_arr_jsonobj = property_jsonObj
									.getJSONObject("room_type");
							room_str_type = 
									room_types_arr_jsonobj.getString("name"); 

							JSONArray room_array = room_types_arr_jsonobj
									.getJSONArray("values");
							if (room_array.length() > 0) {

								roomMap = new HashMap<String, String>();
								roomMap1 = new HashMap<String, String>();
								// "Select" goes first, then each name. Each bean carries an id and
								// a name, but only names enter the list, so a name's list position
								// is the only link back to its id.
								arraylist1.add("Select");

								for (int i = 0; i < room_array.length(); i++) {
									JSONObject c10 = room_array
											.getJSONObject(i);
									Room_Type_bean room_type_bean = new Room_Type_bean();

									room_type_bean.setId(
											c10.getString("id"));
									room_type_bean
											.setName(
													c10.getString("name"));
									arraylist1.add(c10
											.getString("name"));
								}

								status = true;
								status_empty = true;
							} else {
								status = true;
								status_empty = false;
							}
						}

					}
					// Only a JSON array under listingsArr is read. If the key is missing, get
					// throws and the catch returns the status set so far.
					if (jsono.get("listingsArr") instanceof JSONArray) {
						
						JSONArray listing_array = jsono
								.getJSONArray("listingsArr");
					
						if (listing_array.length() > 0) {
							for (int i = 0; i < listing_array.length(); i++) {
								JSONObject c8 = listing_array
										.getJSONObject(i);

								Listing_Array_Bean listing_array_bean = new Listing_Array_Bean();

								listing_array_bean
										.setKey(c8.getString("key"));
								listing_array_bean
										.setName(c8.getString("name"));
								listing_array_bean
										.setType(c8.getString("type"));
								
								// Only the entry named "accommodates" fills arraylist3, split on
								// commas. For example "1,2,3" adds "1", "2" and "3", and its name
								// becomes the label text.
								String value = c8.getString("values");
								String[] value_array = value.split(",");
								if (value_array.length > 0) {
									for (int j = 0; j < value_array.length; j++) {
										if (c8.getString("name").equals(
												"accommodates")) {
											acco_str = c8.getString("name");
											arraylist3
												.add(value_array[j]);
									
										}
									}
								}
							}
						}
					}
						// This runs whether or not home_type was present. Without it, pro_array is
						// null, the exception lands in the catch, and the task returns false. When
						// it does run, it sets status and status_empty last, so the property list
						// decides them over the room list.
						if (pro_array.length() > 0) {

							proMap = new HashMap<String, String>();
							proMap1 = new HashMap<String, String>();
							arraylist.add("Select");
							for (int j = 0; j < pro_array.length(); j++) {
								JSONObject c1 = pro_array.getJSONObject(j);
								Property_Type_Bean property_type_bean = new Property_Type_Bean();

								property_type_bean.setId(
										c1.getString("id"));
								property_type_bean.setName(
												c1.getString("name"));
								arraylist.add(c1.getString("name"));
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
				Log.e("Exception-------->", ""+e);
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override

		protected void onPostExecute(Boolean result) {
			// Only a true result with status_empty set fills the spinners. Either failure shows
			// the empty-data notice.
			if (result) {
				if (status_empty) {
					if (arraylist.size()>0) {
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(
								ListYourSpace.this,
								android.R.layout.simple_spinner_item, arraylist);

						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner.setAdapter(adapter);

					} else {
						// Lists with no entries hide their spinner and label, and for room types
						// the whole row layout as well.
						spinner.setVisibility(View.GONE);
						prop_txt.setVisibility(View.GONE);
					}
					
					if (arraylist1.size()>0) {
						ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
								ListYourSpace.this,
								android.R.layout.simple_spinner_item, arraylist1);

						adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner1.setAdapter(adapter1);
						spinner1.setVisibility(View.VISIBLE);
						romm_txt.setVisibility(View.VISIBLE);
						room_typeLay.setVisibility(View.VISIBLE);
					} else {
						spinner1.setVisibility(View.GONE);
						romm_txt.setVisibility(View.GONE);
						room_typeLay.setVisibility(View.GONE);
					}
					 if (arraylist3.size()>0) {
						ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
								ListYourSpace.this,
								android.R.layout.simple_spinner_item, arraylist3);

						adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner2.setAdapter(adapter2);
					} else {
						acco_text.setVisibility(View.GONE);
						spinner2.setVisibility(View.GONE);
					}
					progress_all.dismiss();
					// The label texts come from the server: the home_type name, the room_type name
					// and the "accommodates" entry name.
					prop_txt.setText(property_name);
					romm_txt.setText(room_str_type);
					acco_text.setText(acco_str);
				} else {
					progress_all.dismiss();
					alartmsg_empty();
				}

			} else {
				progress_all.dismiss();
				alartmsg_empty();
			}

			super.onPostExecute(result);
		}
	}

}

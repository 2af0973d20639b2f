/*
 * Shows an address received in intent extras as text and as a labelled marker on a Google map. The
 * user can confirm it or go back to Add_Item_Address to change it. onCreate reads the extras and
 * builds the action bar; init then finds the views and requests the map, whose ready callback
 * later centres it and adds the marker. Done hands the address fields to
 * Add_Item_Final.ADDRESS.Address_details for two calling types and closes. The edit icon, back
 * image, edit area, back key and home item all reopen Add_Item_Address with the original address,
 * coordinates, zip and calling type, then finish.
 */
package com.telletec.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class AddItem_EditLocation extends AppCompatActivity {
	
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	private GoogleMap googleMap;
	TextView textView;
	
	/**
	 * Address parts read from the extras in onCreate. str_lat and str_lon stay strings until
	 * loadMap parses them, and init shortens str_country_all by one character before it is shown
	 * and before Done uses it.
	 */
	String str_city, str_state, str_street, str_apt, str_zip, str_country,
			str_country_all, str_lat, str_lon, str_country_all_main,str_lat_lon;
	/**
	 * Chooses what Done does, and is forwarded to Add_Item_Address so that screen can route back
	 * the same way.
	 */
	String get_str_calling_type;
	
	ImageView Iv_Edit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_item_edit_location);
		
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		
		// The activity must be started with extras; getExtras returns null otherwise, and the
		// first getString call then throws.
		Bundle bundle = getIntent().getExtras();
		str_city = bundle.getString("Add_Adress_city");
		str_state = bundle.getString("Add_Adress_state");
		str_street = bundle.getString("Add_Adress_street");
		str_apt = bundle.getString("Add_Adress_apt");
		str_zip = bundle.getString("Add_Adress_zip");
		str_country_all_main = bundle.getString("Add_Adress_country_All_Main");
		str_country_all = bundle.getString("Add_Adress_country_All");
		str_country = bundle.getString("Add_Adress_country");
		str_lat = bundle.getString("Add_Adress_lat");
		str_lon = bundle.getString("Add_Adress_lon");
		get_str_calling_type = bundle.getString("INTENT_LOC_CALLING_TYPE");
		// Built by string concatenation, so lat 12.5 and lon 3.25 give "12.5,3.25", and a missing
		// value appears as the text null.
		str_lat_lon = str_lat+","+str_lon;
		
		Log.e("get_str_calling_type-location--->", "" + get_str_calling_type);
		
		// Iv_Edit is assigned in init, so init must run before the listener below is set.
		Actionbar_Menu();
		init();
		
		Iv_Edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i_changes = new Intent(AddItem_EditLocation.this,
						Add_Item_Address.class);
				i_changes.putExtra("INTENT_LOC_ADDRESS", str_country_all_main);
				i_changes.putExtra("INTENT_LOC_ADDRESS_LAT", str_lat);
				i_changes.putExtra("INTENT_LOC_ADDRESS_LON", str_lon);
				i_changes.putExtra("INTENT_Zip", str_zip);
				i_changes.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);
				startActivity(i_changes);
				AddItem_EditLocation.this.overridePendingTransition(
						R.anim.left_right, R.anim.right_left);
				AddItem_EditLocation.this.finish();
			}
		});
	}
	
	private void init() {
		
		MapFragment map = (MapFragment) getFragmentManager().findFragmentById(
				R.id.add_item_edit_loc_map);
		// Map Call Back
		map.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				// Runs after onCreate has returned, when every field read from the extras is
				// already set.
				loadMap(map);
			}
		});
		
		textView = (TextView) findViewById(R.id.textView_1add_itrem_location);
		Iv_Edit = (ImageView) findViewById(R.id.imageButton_additem_location_edit);
		
		Log.e("address--------->", str_country_all+","+str_lat_lon);
		// drop the trailing separator
		str_country_all= str_country_all.substring(0,str_country_all.length() - 1);
		textView.setText(str_country_all);
	}
	
	public void loadMap(GoogleMap map) {
		this.googleMap = map;
		// parseDouble throws on a missing or non-numeric coordinate, so both extras must hold
		// numbers.
		double i_latitude = Double.parseDouble(str_lat);
		double i_longitude = Double.parseDouble(str_lon);
		
		CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(
				i_latitude, i_longitude));
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);
		// The camera jumps to the point first, then animates to zoom level 16 around it.
		googleMap.moveCamera(center);
		googleMap.animateCamera(zoom);
		
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The marker view is filled with country, state and city on separate lines and drawn into
		// a bitmap, because the marker icon takes a bitmap rather than a view.
		View marker = inflater.inflate(R.layout.custom_marker, null);
		TextView num_txt = (TextView) marker.findViewById(R.id.num_txt);
		num_txt.setText(str_country + "\n" + str_state + "\n" + str_city);
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(i_latitude, i_longitude))
				.title(str_country + "\n" + str_state + "\n" + str_city)
				.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(
						this, marker))));
		
	}
	
	/**
	 * Renders a view into a bitmap of its own measured size; the context must be an
	 * AppCompatActivity or the cast fails. The screen pixel counts are passed to measure as raw
	 * specs, and with no mode bits set they read as UNSPECIFIED, so the view takes its content
	 * size.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((AppCompatActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// The view was inflated with no parent, so it has no layout params until these
		// WRAP_CONTENT ones are set.
		view.setLayoutParams(new android.app.ActionBar.LayoutParams(
				android.app.ActionBar.LayoutParams.WRAP_CONTENT,
				android.app.ActionBar.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		// createBitmap throws if measurement gave a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
	
	private void Actionbar_Menu() {
		
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		
		LayoutInflater inflator = LayoutInflater.from(this);
		final View v = inflator.inflate(R.layout.custom_actionbar_address,
				null);
		
		final RelativeLayout relative_edit = (RelativeLayout) v
				.findViewById(R.id.relative_custom_action_bar_profile_editor_1);
				
		TextView header = (TextView) v
				.findViewById(R.id.textView__custom_action_bar);
		header.setText(getString(R.string.edit_location));
		
		ImageView btn_back_Actionbar = (ImageView) v
				.findViewById(R.id.imageButton__custom_action_bar_back_address);
		
		final TextView txt_save = (TextView) v
				.findViewById(R.id.textView__custom_action_bark_filter_reset_next);
		// The right-hand text of the address action bar serves as the Done button.
		txt_save.setText(getString(R.string.done));
		
		txt_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// equals is called on the extra, so a missing calling type throws here; any value
				// other than the two checked leaves the screen open.
				if (get_str_calling_type.equals("Add_Item_Final")) {
					// Passes the trimmed display text, the combined lat,lon string and the
					// separate coordinates to the static ADDRESS of Add_Item_Final.
					Add_Item_Final.ADDRESS.Address_details(str_street, str_apt,
							str_city, str_state, str_zip, str_country_all,str_lat_lon,
							str_lat, str_lon);

					AddItem_EditLocation.this.finish();
					AddItem_EditLocation.this.overridePendingTransition(
							R.anim.left_right, R.anim.right_left);
				}
				// Edit_Item_Listed also reports to Add_Item_Final.ADDRESS, with the same
				// arguments.
				if (get_str_calling_type.equals("Edit_Item_Listed")) {
					Add_Item_Final.ADDRESS.Address_details(str_street, str_apt, str_city, str_state, str_zip, str_country_all, str_lat_lon,str_lat, str_lon);
					
					AddItem_EditLocation.this.finish();
					AddItem_EditLocation.this.overridePendingTransition(
							R.anim.left_right, R.anim.right_left);
				}

				
			}
		});
		
		btn_back_Actionbar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i_changes = new Intent(AddItem_EditLocation.this,
						Add_Item_Address.class);
				// Sends back the untrimmed str_country_all_main rather than the shown text. The
				// same five extras are built in five places, so a change to a key must be made in
				// each.
				i_changes.putExtra("INTENT_LOC_ADDRESS", str_country_all_main);
				i_changes.putExtra("INTENT_LOC_ADDRESS_LAT", str_lat);
				i_changes.putExtra("INTENT_LOC_ADDRESS_LON", str_lon);
				i_changes.putExtra("INTENT_Zip", str_zip);
				i_changes.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);
				startActivity(i_changes);
				AddItem_EditLocation.this.overridePendingTransition(
						R.anim.left_right, R.anim.right_left);
				// This screen finishes after the new one starts, so pressing back in
				// Add_Item_Address does not return here.
				AddItem_EditLocation.this.finish();
			}
		});
		
		relative_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i_changes = new Intent(AddItem_EditLocation.this,
						Add_Item_Address.class);
				i_changes.putExtra("INTENT_LOC_ADDRESS", str_country_all_main);
				i_changes.putExtra("INTENT_LOC_ADDRESS_LAT", str_lat);
				i_changes.putExtra("INTENT_LOC_ADDRESS_LON", str_lon);
				i_changes.putExtra("INTENT_Zip", str_zip);
				i_changes.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);
				startActivity(i_changes);
				AddItem_EditLocation.this.overridePendingTransition(
						R.anim.left_right, R.anim.right_left);
				AddItem_EditLocation.this.finish();
				
			}
		});
		
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// A first HOME press, if it is delivered here, is consumed with no other action.
		if ((keyCode == KeyEvent.KEYCODE_HOME)
				&& event.getRepeatCount() == 0) {
			
			return true;
		}
		// Back reopens Add_Item_Address with the original address instead of simply closing.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			
			Intent i_changes = new Intent(AddItem_EditLocation.this,
					Add_Item_Address.class);
			i_changes.putExtra("INTENT_LOC_ADDRESS", str_country_all_main);
			i_changes.putExtra("INTENT_LOC_ADDRESS_LAT", str_lat);
			i_changes.putExtra("INTENT_LOC_ADDRESS_LON", str_lon);
			i_changes.putExtra("INTENT_Zip", str_zip);
			i_changes.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);
			startActivity(i_changes);
			AddItem_EditLocation.this.overridePendingTransition(
					R.anim.left_right, R.anim.right_left);
			AddItem_EditLocation.this.finish();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The up arrow follows the same route; the method returns false either way.
		if (item.getItemId() == android.R.id.home) {
			Intent i_changes = new Intent(AddItem_EditLocation.this,
					Add_Item_Address.class);
			i_changes.putExtra("INTENT_LOC_ADDRESS", str_country_all_main);
			i_changes.putExtra("INTENT_LOC_ADDRESS_LAT", str_lat);
			i_changes.putExtra("INTENT_LOC_ADDRESS_LON", str_lon);
			i_changes.putExtra("INTENT_Zip", str_zip);
			i_changes.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);
			startActivity(i_changes);
			AddItem_EditLocation.this.overridePendingTransition(
					R.anim.left_right, R.anim.right_left);
			AddItem_EditLocation.this.finish();
		}
		return false;
	}
	
}

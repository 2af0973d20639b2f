/*
 * Reads the marker data from the intent, builds the action bar with the city name, then asks the
 * map fragment for its map. loadMap runs once the map is ready and places and opens the marker
 * there. The back arrow, the home item and the back key all finish through close().
 */
package com.telletec.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Full-screen map of one listing: extras "lat" and "lng" (text) place the marker, "city_name" is
 * the title and "hostaddress" the marker snippet.
 */
public class Detail_Map extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	private GoogleMap googleMap;
	String str_lat, str_lng, str_city_name, str_host_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_map);
		// The intent must carry extras: b is used without a null check.
		Bundle b = getIntent().getExtras();
		str_lat = b.getString("lat");
		str_lng = b.getString("lng");
		str_city_name = b.getString("city_name");
		str_host_address = b.getString("hostaddress");
		// Comes after the extras are read, since the header shows str_city_name.
		Actionbar_Menu();

		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.detail_map);
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				// Map callbacks arrive on the main thread, so loadMap can work on the map
				// directly.
				loadMap(map);
			}
		});
	}

	private void loadMap(GoogleMap map) {
		googleMap = map;
		// lat and lng must be decimal text such as "48.85"; null or other text makes parsing
		// throw.
		LatLng latlng = new LatLng(Double.parseDouble(str_lat), Double.parseDouble(str_lng));
		Marker marker = googleMap.addMarker(new MarkerOptions().position(latlng)
				.title(str_city_name).snippet(str_host_address)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_marker)));
		// Opens the info window right away, so the city name and host address show without a tap.
		marker.showInfoWindow();
		// Jumps without animation to zoom level 15, centred on the marker.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
	}

	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		TextView textView_header = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		textView_header.setText(str_city_name);
		// The share icon and the second action area of the shared header are hidden.
		v.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		v.findViewById(R.id.relative_custom_action_bar_profile_editor_2).setVisibility(View.GONE);
		ImageView imageButton_back = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		imageButton_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				close();
			}
		});

		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	void close() {
		finish();
		overridePendingTransition(R.anim.left_right, R.anim.right_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press closes; repeats and other keys return false without
		// reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			close();
			return true;
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			close();
		}
		// Returns false even after handling home.
		return false;
	}
}

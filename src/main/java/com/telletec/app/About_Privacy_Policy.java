/*
 * Shows the privacy policy page in a WebView under a white custom action bar whose title is the
 * privacy string. onCreate builds the action bar first and then init loads the page. A
 * WebChromeClient pushes each load-progress value into the progress bar and hides the bar at 100.
 * The back image, the hardware back key and the home item all close the screen with the same
 * left-right slide animation.
 */
package com.telletec.app;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class About_Privacy_Policy extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private ProgressBar progress;
	private WebView webView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init runs, because init's findViewById calls return null
		// without it.
		setContentView(R.layout.about_privacy_policy);
		Actionbar_Menu();
		init();
	}

	private void init() {
		webView = (WebView) findViewById(R.id.webView_privacy);
		progress = (ProgressBar) findViewById(R.id.progressBar_privacy);
		// A max of 100 matches the 0 to 100 range that onProgressChanged reports, so values pass
		// through setValue without scaling.
		progress.setMax(100);
		// MyWebViewClient extends WebChromeClient, so it is registered here for progress callbacks
		// and does not handle page navigation.
		webView.setWebChromeClient(new MyWebViewClient());
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		webView.getSettings().setJavaScriptEnabled(true);
		Log.e("loading url","https://www.rentals.example/mobile_pages/privacy-policy?lang_code=" + "fr");
		webView.loadUrl("https://www.rentals.example/mobile_pages/privacy-policy?lang_code=fr");
		// Progress callbacks arrive on the main thread after onCreate returns, so this reset to 0
		// is applied before any of them.
		progress.setProgress(0);
	}

	public void setValue(int num) {
		this.progress.setProgress(num);
	}

	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		// setDisplayOptions replaces every display flag with custom-view only; the up and home
		// flags are turned back on after setCustomView.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = LayoutInflater.from(this);
		final View v = inflator.inflate(R.layout.custom_actionbar_sub_details_1, null);

		TextView textView_header = (TextView) v
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		textView_header.setText(getString(R.string.privacy));

		final RelativeLayout relative_edit = (RelativeLayout) v
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		// The edit area and share icon of the shared action bar layout are hidden, which leaves
		// only the title and back image.
		relative_edit.setVisibility(View.GONE);

		ImageView imageButton_back = (ImageView) v
				.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		ImageView imageView_share = (ImageView) v
				.findViewById(R.id.imageView1_sub_discover_share);
		imageView_share.setVisibility(View.GONE);


		imageButton_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// overridePendingTransition follows finish so the slide animation applies to this
				// exit.
				About_Privacy_Policy.this.finish();
				About_Privacy_Policy.this.overridePendingTransition(R.anim.left_right,
						R.anim.right_left);
			}
		});

		relative_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				About_Privacy_Policy.this.finish();
				About_Privacy_Policy.this.overridePendingTransition(R.anim.left_right,
						R.anim.right_left);
			}
		});



		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	private class MyWebViewClient extends WebChromeClient {
		public void onProgressChanged(WebView view, int progress) {
			About_Privacy_Policy.this.setValue(progress);

			// At 100 the bar is set to GONE and nothing makes it visible again, so later loads in
			// this WebView update a hidden bar.
			if (progress == 100) {
				About_Privacy_Policy.this.progress.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, progress);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first BACK event is handled; auto-repeat events from a held key and every other
		// key return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {

			About_Privacy_Policy.this.finish();
			About_Privacy_Policy.this.overridePendingTransition(R.anim.left_right,
					R.anim.right_left);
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
		if (item.getItemId() == android.R.id.home) {
			About_Privacy_Policy.this.finish();
			About_Privacy_Policy.this.overridePendingTransition(
					R.anim.left_right,
					R.anim.right_left);
		}
		// Returns false even after the home item has been handled.
		return false;
	}

}

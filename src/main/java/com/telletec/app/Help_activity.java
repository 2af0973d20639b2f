/*
 * Shows the help web page for the language in Fregment_Homepage.str_language inside a
 * JavaScript-enabled WebView. A progress bar fed by MyWebViewClient tracks the load and is hidden
 * once it reaches 100. The action bar gets a white custom title view. Tapping that title, pressing
 * back or choosing home each finish the activity with the same slide-out transition.
 */
package com.telletec.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

public class Help_activity extends AppCompatActivity {

	private WebView webView;
	private ProgressBar progress;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		// init must run after setContentView, since it looks up views in the inflated help layout.
		init();
		Custom_ActionBar();
	}

	private void init() {
		webView = (WebView) findViewById(R.id.hlpwebView_terms);
		progress = (ProgressBar) findViewById(R.id.hlpprogressBar_terms);
		int color = Color.parseColor("#ff0d45");
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		progress.setIndeterminateTintList(ColorStateList.valueOf(color));
		// 100 matches the 0 to 100 range that onProgressChanged reports, so values pass straight
		// through setValue.
		progress.setMax(100);
		webView.setWebChromeClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		System.out.println("-----------Help Url------------>"+ "https://www.app-host.example/mobile_pages/help?lang_code="+ Fregment_Homepage.str_language);
		webView.loadUrl("https://www.app-host.example/mobile_pages/help?lang_code="+ Fregment_Homepage.str_language);
		progress.setProgress(0);
	}

	/**
	 * Called by MyWebViewClient with each progress value.
	 */
	public void setValue(int progress) {
		this.progress.setProgress(progress);
	}

	/**
	 * Builds a white bar whose title reads "aide" for "fr" and "Help" otherwise. It hides the
	 * share icon and makes both the back image and its enclosing layout finish the activity with
	 * the slide transition.
	 */
	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();
		actionBar.show();

		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(Help_activity.this);
		View v = inflator.inflate(R.layout.custom_actionbar_sub_details_1, null);
		TextView t1 = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		t1.setText(Fregment_Homepage.str_language.equals("fr") ?"aide":"Help");
		ImageView i1 = (ImageView) v.findViewById(R.id.imageView1_sub_discover_share);
		i1.setVisibility(View.GONE);
		RelativeLayout back = (RelativeLayout)v.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView i =(ImageView)v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		i.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Help_activity.this.finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Help_activity.this.finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}


	private void Custom_ActionBar() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(Help_activity.this);
		View v = inflator.inflate(R.layout.custom_actionbar_empty, null);
		TextView textview1 = (TextView) v
				.findViewById(R.id.textView1_custom_action_bar);
		// For str_language "fr" the title is "Aide"; any other value gives "Help".
		textview1.setText(Fregment_Homepage.str_language.equals("fr") ?"Aide":"Help");
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Help_activity.this.finish();
				overridePendingTransition(
						R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(v);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press is handled, so holding the key does not finish
		// twice; all other keys return false here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Help_activity.this.finish();
			overridePendingTransition(
					R.anim.left_right, R.anim.right_left);

			return true;
		} else {
			return false;
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(
					R.anim.left_right, R.anim.right_left);

		}

		// Returns false even after finishing on the home item.
		return false;
	}


	/**
	 * A chrome client used only for load progress. The bar is hidden at 100 and nothing here shows
	 * it again for later page loads.
	 */
	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			setValue(newProgress);
			if (newProgress == 100) {

				progress.setVisibility(View.GONE);

			}
			super.onProgressChanged(view, newProgress);
		}

	}

}

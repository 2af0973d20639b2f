/*
 * Reads the title and URL from the intent before building the action bar, since the header shows
 * the title, then sets up the WebView. Subclasses such as About_Cancellation_Policy put both
 * extras into the intent before calling onCreate. The back arrow, the home item and the back key
 * all go through close(), which finishes with a slide animation.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one web page in a WebView: extra "TAG" is the title, "URL" the page. The progress bar is
 * hidden once loading reaches 100; every back route finishes the activity.
 */
public class AboutWebView extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	private ProgressBar progress;
	private WebView webView;
	String str_title, str_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_webview);
		// Either extra may be null: the header then shows no text and no page is loaded.
		str_title = getIntent().getStringExtra("TAG");
		str_url = getIntent().getStringExtra("URL");
		Actionbar_Menu();
		init();
	}

	private void init() {
		webView = (WebView) findViewById(R.id.webView_about);
		progress = (ProgressBar) findViewById(R.id.progressBar_about);
		progress.setMax(100);
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				progress.setProgress(newProgress);
				// Once hidden the bar stays gone, also for pages loaded later inside the WebView.
				if (newProgress == 100) {
					progress.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		if (str_url != null) {
			webView.loadUrl(str_url);
		}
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
		textView_header.setText(str_title);
		// The share icon and the second action area of the shared header layout are not used here.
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
		// The transition override follows finish() so it replaces the default exit animation.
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

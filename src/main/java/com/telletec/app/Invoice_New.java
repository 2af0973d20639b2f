/*
 * Shows one trip's invoice as a single block of text. onCreate reads the saved currency code,
 * using USD when it is blank, and the booking number, then sets up a white action bar. It then
 * starts Async_Invoice when online, or shows an alert when offline. The task fills values in the
 * order of keys. onPostExecute joins each label with its value into one TextView, and any failure
 * ends in the same server-error alert. keys and labels are parallel arrays, and the index checks
 * in doInBackground depend on that order, so a new field must go into both at the same position.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Invoice of one trip (extra "booking_no"), loaded from json/invoice in the field names of
 * json/mobile_your_trips.
 */
public class Invoice_New extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	SharedPreferences preferences;
	String booking_no, shared_currencylist_value;
	ConnectionDetector cd;

	/** Response keys, each shown after the label of the same index in labels. */
	static final String[] keys = { "Bookingno", "product_title", "address", "checkin", "checkout",
			"NoofGuest", "numofdates", "price", "subTotal", "serviceFee", "discount_amount", "totalAmt",
			"booking_status" };
	/**
	 * The length of labels drives the display loop and indexes values, which is sized from keys,
	 * so the two arrays must keep the same length.
	 */
	static final int[] labels = { R.string.invoice_booking_no, R.string.invoice_listing, R.string.Location,
			R.string.Checkin, R.string.checkout, R.string.Guests, R.string.invoice_nights,
			R.string.invoice_per_night, R.string.invoice_subtotal, R.string.Service_Feess,
			R.string.invoice_discount, R.string.invoice_total, R.string.Booking_Status };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_new);

		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		// Whitespace counts as blank, so a saved value such as "  " trims to length 0 and also
		// falls back to USD.
		if (shared_currencylist_value.trim().length() <= 0) {
			shared_currencylist_value = "USD";
		}
		booking_no = getIntent().getStringExtra("booking_no");
		cd = new ConnectionDetector(this);

		Actionbar_Menu();

		if (cd.isConnectingToInternet()) {
			new Async_Invoice().execute();
		} else {
			alartmsg(getString(R.string.check_internet_connection));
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
		TextView title = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		title.setText(getString(R.string.invoice_title));
		ImageView share = (ImageView) v.findViewById(R.id.imageView1_sub_discover_share);
		share.setVisibility(View.GONE);
		// One listener serves both the back icon and the surrounding header layout, so tapping
		// either finishes the screen with the same exit animation.
		View.OnClickListener back = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		};
		((ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis)).setOnClickListener(back);
		((RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_2)).setOnClickListener(back);
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	private void alartmsg(String msg) {
		// The dialog cannot be cancelled, so OK is the only way to close it; the OK handler does
		// nothing else, and the activity stays open behind it.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * GET json/invoice?booking_no=&code=&lang_code= → {"invoice":[{keys..., "user_currency"}]}.
	 * Money fields are shown after the currency symbol, dates without their time.
	 */
	class Async_Invoice extends AsyncTask<Void, Void, Boolean> {
		/**
		 * As a field initializer, the URL is built when the task is constructed, which happens
		 * after onCreate has set booking_no and the currency. Only booking_no is URI-encoded; the
		 * currency and language go in as they are.
		 */
		String url = "https://www.app-host.example/json/invoice?booking_no=" + Uri.encode(booking_no)
				+ "&code=" + shared_currencylist_value + "&lang_code=" + Fregment_Homepage.str_language;
		/**
		 * The values array is sized from keys and is filled only on the success path, which is the
		 * only case where onPostExecute reads it.
		 */
		String[] values = new String[keys.length];
		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Invoice_New.this, null, getString(R.string.Loading_Details));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = ListYourSpace.getNewHttpClient();
			try {
				Log.e("Invoice_Url-------------->", "" + url);
				HttpResponse response = client.execute(new HttpGet(url));
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity());
					// Text before the first "{" and after the last "}" is cut off, so stray output
					// around the JSON still parses. A body with no braces makes substring throw,
					// and the catch turns that into false.
					result = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
					JSONArray array = new JSONObject(result).getJSONArray("invoice");
					// An empty invoice array falls through to return false, so it shows the same
					// alert as a network error.
					if (array.length() > 0) {
						JSONObject json = array.getJSONObject(0);
						String currency = json.getString("user_currency");
						// A missing key makes getString throw, which fails the whole invoice
						// rather than leaving one line blank.
						for (int i = 0; i < keys.length; i++) {
							values[i] = json.getString(keys[i]);
							// Indexes 3 and 4 are checkin and checkout; keeping only the text
							// before the first space drops the time part of a date-time value.
							if (i == 3 || i == 4) {
								values[i] = values[i].split(" ")[0];
							} else if (i >= 7 && i <= 11) {
								// Indexes 7 to 11 run from price to totalAmt; for example, price
								// "50" with user_currency "USD" becomes "USD 50".
								values[i] = currency + " " + values[i];
							}
						}
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The finally block shuts the connection manager down on every path, including the
				// returns from inside the try.
				client.getConnectionManager().shutdown();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progress.dismiss();
			if (result) {
				StringBuilder text = new StringBuilder();
				for (int i = 0; i < labels.length; i++) {
					// The regex strips a trailing colon and any trailing spaces from the label, so
					// "Guests:" and "Guests: " both become "Guests" before ": " is added. trim()
					// later drops the final newline.
					text.append(getString(labels[i]).replaceFirst(":? *$", "")).append(": ").append(values[i]).append("\n");
				}
				((TextView) findViewById(R.id.textView_invoice)).setText(text.toString().trim());
			} else {
				alartmsg(getString(R.string.server_encountered));
			}
			super.onPostExecute(result);
		}
	}
}

/*
 * Collects optional weekly and monthly long-term prices for one property, pre-fills them from the
 * launching intent, and saves them to the server when the user leaves through the action bar back
 * image, the title or the home item. Each checkbox shows or hides its price field and label, and
 * unchecking also clears the field. The same decision logic runs on all three exit routes: it
 * posts both values, posts one value with a single space for the other, shows a toast asking for a
 * missing price, or, when neither box is checked, silently posts two spaces through Async_Add1.
 * Async_Add shows a blocking spinner and parses the JSON status from the reply. On "successfully
 * added" it passes the values to Add_Item_Final.UNION_Return_Long_Term.aminities_return and
 * finishes. Both tasks read str_p_id and str_calling_type from the intent, and both overwrite the
 * shared httpclient and httppost fields.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listeners and both inner AsyncTask classes read these view references, intent extras and
 * HTTP fields directly. init must therefore have run before any click reaches a listener.
 */
public class Optional_Detail_Long_Term extends AppCompatActivity {

	ActionBar actionBar;
	/**
	 * Actionbar_Menu gives this drawable a white color and uses it as the action bar background.
	 */
	ColorDrawable colorDrawable = new ColorDrawable();

	EditText Ed_week, Ed_month;
	CheckBox Ch_week, Ch_month;

	/**
	 * str_week and str_month are overwritten from the fields on every exit attempt, so they only
	 * hold the values being sent. shared_currencylist_value falls back to "USD" in init when the
	 * stored preference is empty.
	 */
	String str_week, str_month, shared_currencylist_value;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * These come from intent extras in init. str_p_id is posted as P_Id. str_calling_type is
	 * compared with "Optional" and "Listed" after a successful save.
	 */
	private String str_p_id,get_str_perweek, get_str_permonth, get_str_currency, str_calling_type;

	TextView Tv_week, Tv_month;
	/**
	 * Each task's doInBackground assigns httpclient and httppost afresh, and its finally block
	 * shuts down that client's connection manager.
	 */
	DefaultHttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;

	View v1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optional_long_term);

		// The "Renters" preference file is private to the app, and the key "currency_valuw" is
		// read exactly as spelled.
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist_value = preferences.getString("currency_valuw", "");

		// The listeners set up here dereference Ed_week, Ch_week and the other views that init
		// assigns just below. This works only because clicks cannot arrive before onCreate
		// returns.
		Actionbar_Menu();

		init();

		// The checkbox listeners are attached after init. The setChecked calls in init therefore
		// do not reach them, which is why init sets the visibility itself.
		Ch_week.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					Ed_week.setVisibility(View.VISIBLE);
					Tv_week.setVisibility(View.VISIBLE);
					str_week = Ed_week.getText().toString();
					Log.e("EdWeek------------->", "" + str_week);
				} else {
					Ed_week.setVisibility(View.GONE);
					Tv_week.setVisibility(View.GONE);
					// Clearing the text means a later exit sees an empty weekly field, and
					// checking the box again starts blank.
					Ed_week.setText("");
				}
			}
		});

		Ch_month.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					Ed_month.setVisibility(View.VISIBLE);
					Tv_month.setVisibility(View.VISIBLE);
					str_month = Ed_month.getText().toString();
					Log.e("EdMonth------------->", "" + str_month);
				} else {

					Ed_month.setVisibility(View.GONE);
					Tv_month.setVisibility(View.GONE);
					// Same reset for the monthly field, so an unchecked month leaves Ed_month
					// empty for the exit logic.
					Ed_month.setText("");
				}
			}
		});

	}

	/**
	 * Binds the views and hides all four price views by default. It then reads the intent extras
	 * and re-checks and reveals whichever prices arrived non-blank.
	 */
	private void init() {

		Ch_week = (CheckBox) findViewById(R.id.offer_weekcheckbox_customs);
		Ch_month = (CheckBox) findViewById(R.id.offer_monthcheckbox_customs);

		Ed_week = (EditText) findViewById(R.id.editText_popup__optional_details_add);
		Ed_month = (EditText) findViewById(R.id.editText_popup__optional_details_add_month);

		v1 = findViewById(R.id.view_opetinal_details_ffer_week);

		Tv_week = (TextView) findViewById(R.id.offer_weekcheckbox_per_week);
		Tv_month = (TextView) findViewById(R.id.offer_weekcheckbox_per_month);

		Ed_week.setVisibility(View.GONE);
		Ed_month.setVisibility(View.GONE);
		Tv_week.setVisibility(View.GONE);
		Tv_month.setVisibility(View.GONE);

		// getExtras must return a bundle, so the activity has to be started with extras. A missing
		// key yields null for that field.
		Bundle basket = getIntent().getExtras();
		str_p_id = basket.getString("OPTIONAL_DETAILS_PRO_ID_5");
		get_str_perweek = basket.getString("OPTIONAL_DETAILS_perweek");
		get_str_permonth = basket.getString("OPTIONAL_DETAILS_permonth");
		get_str_currency = basket.getString("OPTIONAL_DETAILS_currency");
		str_calling_type = basket.getString("OPTIONAL_DETAILS_Calling_Type");
		// The currency code from the extras is shown as a hint while a field is empty.
		Ed_week.setHint(get_str_currency);
		Ed_month.setHint(get_str_currency);

		Log.e("str_p_id-------->", "" + str_p_id);
		Log.e("get_str_currency-->", "" + get_str_currency);
		Log.e("get_str_perweek--->", "" + get_str_perweek);
		Log.e("get_str_permonth---->", "" + get_str_permonth);
		Log.e("str_calling_type->", "" + str_calling_type);

		if (shared_currencylist_value.equals("")) {
			shared_currencylist_value = "USD";
		}

		Log.e("shared_currencylist_value->", ""
				+ shared_currencylist_value);

		// ===========Check getting values ==========

		{

			// Pre-fills the weekly price and puts the cursor after it; for example "120" sets the
			// selection at index 3. This block also unchecks and hides the month, but the block
			// below re-checks it whenever a monthly value is present.
			if (get_str_perweek != null && !get_str_perweek.isEmpty()
					&& !get_str_perweek.equalsIgnoreCase("")) {
				Ed_week.setHint(get_str_currency);
				Ed_week.setText(get_str_perweek);
				Ed_week.setSelection(Ed_week.getText().length());
				Ch_week.setChecked(true);

				Ch_month.setChecked(false);
				Ed_month.setVisibility(View.GONE);
				Tv_month.setVisibility(View.GONE);
				Ed_week.setVisibility(View.VISIBLE);
				Tv_week.setVisibility(View.VISIBLE);

			}

			// A lone space is rejected here because the exit logic posts " " as the placeholder
			// for an unchecked month. A round-tripped blank month therefore stays unchecked.
			// Example: perweek "100" with permonth " " checks only the week.
			if (get_str_permonth != null && !get_str_permonth.isEmpty()
					&& !get_str_permonth.equalsIgnoreCase("")
					&& !get_str_permonth.equalsIgnoreCase(" ")) {

				Ed_month.setHint(get_str_currency);
				Ed_month.setText(get_str_permonth);
				Ed_month.setSelection(Ed_month.getText().length());
				Ch_month.setChecked(true);
				Ed_month.setVisibility(View.VISIBLE);
				Tv_month.setVisibility(View.VISIBLE);

			}
		}

	}

	/**
	 * Replaces the action bar with a white custom layout. Both its back image and its title run
	 * the same save decision as onOptionsItemSelected, so a change to one of the three copies
	 * needs the same change in the other two.
	 */
	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();
		actionBar.show();

		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.custom_actionbar_optional_add,
				null);
		TextView title = (TextView) view
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView back_Button = (ImageView) view
				.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		// Example trace: week checked with "50" and month unchecked posts ("50", " "). Week
		// checked but empty shows the weekly_price1 toast and posts nothing. Month only, with
		// "200", posts the week field text and "200". Neither checked posts (" ", " ") via
		// Async_Add1.
		back_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Both fields are read before branching, and these snapshots are exactly what gets
				// posted.
				str_week = Ed_week.getText().toString();
				str_month = Ed_month.getText().toString();

				if (Ch_week.isChecked()) {

					if (Ch_week.isChecked()) {

						if (Ed_week.getText().toString().length() > 0) {

							if (Ch_month.isChecked()) {

								if (Ed_month.getText().toString().length() > 0) {

									// Both prices are checked and filled, so both are sent as
									// typed.
									new Async_Add(str_week, str_month)
											.execute();

								} else {
									Toast.makeText(
											Optional_Detail_Long_Term.this,
											getString(R.string.monthly_price1),
											Toast.LENGTH_SHORT).show();
								}

							} else {

								// A single space stands in for "no monthly price", so l_month is
								// never sent as an empty string on this path.
								str_month = " ";
								new Async_Add(str_week, str_month).execute();
							}
						} else {
							Toast.makeText(Optional_Detail_Long_Term.this,
									getString(R.string.weekly_price1),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						str_week = " ";
					}

				} else {

					if (Ch_month.isChecked()) {

						if (Ed_month.getText().toString().length() > 0) {

							// str_week here is the hidden weekly field's text, which is empty
							// because unchecking clears it. l_week is therefore posted as an empty
							// string rather than a space.
							new Async_Add(str_week, str_month).execute();
						} else {
							Toast.makeText(Optional_Detail_Long_Term.this,
									getString(R.string.monthly_price1),
									Toast.LENGTH_SHORT).show();
						}
					} else {

						str_week = " ";
						str_month = " ";

					}

				}

				// With both boxes unchecked, the clearing request goes out without a progress
				// dialog. The your_price toast is shown at once, before any reply arrives.
				if (Ch_week.isChecked() || Ch_month.isChecked()) {

				} else {
					new Async_Add1(" ", " ").execute();
					Toast.makeText(Optional_Detail_Long_Term.this,
							getString(R.string.your_price),
							Toast.LENGTH_SHORT).show();

				}

				Log.e("EdWeek------------->", "" + str_week);
				Log.e("EdMonth------------->", "" + str_month);

			}
		});

		// The title behaves like the back image: same checks, same toasts, same tasks.
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				str_week = Ed_week.getText().toString();
				str_month = Ed_month.getText().toString();

				if (Ch_week.isChecked()) {

					if (Ch_week.isChecked()) {

						if (Ed_week.getText().toString().length() > 0) {

							if (Ch_month.isChecked()) {

								if (Ed_month.getText().toString().length() > 0) {

									new Async_Add(str_week, str_month)
											.execute();
								} else {
									Toast.makeText(
											Optional_Detail_Long_Term.this,
											getString(R.string.monthly_price1),
											Toast.LENGTH_SHORT).show();
								}

							} else {

								str_month = " ";
								new Async_Add(str_week, str_month).execute();
							}
						} else {
							Toast.makeText(Optional_Detail_Long_Term.this,
									getString(R.string.weekly_price1),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						str_week = "";
					}

				} else {

					if (Ch_month.isChecked()) {

						if (Ed_month.getText().toString().length() > 0) {

							new Async_Add(str_week, str_month).execute();
						} else {
							Toast.makeText(Optional_Detail_Long_Term.this,
									getString(R.string.monthly_price1),
									Toast.LENGTH_SHORT).show();
						}

					} else {

						str_week = " ";
						str_month = " ";
					}

				}

				if (Ch_week.isChecked() || Ch_month.isChecked()) {

				} else {
					new Async_Add1(" ", " ").execute();
					Toast.makeText(Optional_Detail_Long_Term.this,
							getString(R.string.your_price),
							Toast.LENGTH_SHORT).show();
				}

				Log.e("EdWeek------------->", "" + str_week);
				Log.e("EdMonth------------->", "" + str_month);

			}
		});

		// The custom view is attached only after its child listeners are wired, and the home-as-up
		// arrow is turned off in favour of the custom back image.
		actionBar.setCustomView(view);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * The android.R.id.home item runs the same save decision as the custom back image and title.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {

			str_week = Ed_week.getText().toString();
			str_month = Ed_month.getText().toString();

			if (Ch_week.isChecked()) {

				if (Ch_week.isChecked()) {

					System.out.println("-----------aa-------------->");

					if (Ed_week.getText().toString().length() > 0) {

						if (Ch_month.isChecked()) {

							if (Ed_month.getText().toString().length() > 0) {

								new Async_Add(str_week, str_month).execute();

							} else {
								Toast.makeText(this,
										getString(R.string.monthly_price1),
										Toast.LENGTH_SHORT).show();
							}

						} else {

							str_month = " ";
							new Async_Add(str_week, str_month).execute();
						}
					} else {
						Toast.makeText(this,
								getString(R.string.weekly_price1),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					str_week = " ";
				}

			} else {

				if (Ch_month.isChecked()) {

					if (Ed_month.getText().toString().length() > 0) {

						new Async_Add(str_week, str_month).execute();
					} else {
						Toast.makeText(this,
								getString(R.string.monthly_price1),
								Toast.LENGTH_SHORT).show();
					}
				} else {

					str_week = " ";
					str_month = " ";

				}

			}

			if (Ch_week.isChecked() || Ch_month.isChecked()) {

			} else {
				new Async_Add1(" ", " ").execute();
				Toast.makeText(this, getString(R.string.your_price),
						Toast.LENGTH_SHORT).show();

			}

			Log.e("EdWeek------------->", "" + str_week);
			Log.e("EdMonth------------->", "" + str_month);

		}

		// Returns false on every path, including after handling home, so the item is never
		// reported as consumed.
		return false;
	}

	/**
	 * Posts the weekly and monthly prices under a non-cancelable spinner. On a successful status
	 * it returns the values to Add_Item_Final and closes the screen.
	 */
	class Async_Add extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;
		/**
		 * status becomes true only after an HTTP 200 whose body parses to JSON with a "status"
		 * string. Any caught exception leaves it false.
		 */
		boolean status = false;
		boolean status_empty = false;
		String data = null, ed_week, ed_month;
		/**
		 * The server's status field replaces this initial value, and onPostExecute branches on the
		 * result.
		 */
		String Res_Msg = "data";
		int status1;

		String url = "https://www.rentals.example/json/mobile_update_list";

		/**
		 * The two values are stored as given, including " " placeholders, and are reused for both
		 * the request and the callback.
		 */
		public Async_Add(String ed_week, String ed_month) {

			this.ed_week = ed_week;
			this.ed_month = ed_month;

			Log.e("ed_week------------->", "" + ed_week);
			Log.e("ed_month------------->", "" + ed_month);

		}

		@Override
		protected void onPreExecute() {

			// Swaps the dialog's content for a red indeterminate spinner on a transparent window.
			// Because the dialog cannot be cancelled, the user is blocked until onPostExecute
			// dismisses it.
			progress = ProgressDialog.show(Optional_Detail_Long_Term.this, null,
					getString(R.string.adding_your_list));
			ProgressBar progressBar = new ProgressBar(
					Optional_Detail_Long_Term.this, null,
					android.R.attr.progressBarStyle);

			progressBar.getIndeterminateDrawable().setColorFilter(
					Optional_Detail_Long_Term.this.getResources().getColor(
							R.color.red), PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			try {

				Log.e("Add---Url------>", "" + url);
				// A new client is built for every request, and the finally block below shuts it
				// down.
				httpclient = Optional_Detail_Long_Term.getNewHttpClient();
				httppost = new HttpPost(url);
				// The form carries P_Id, l_week and l_month, each run through URLEncoder with
				// UTF-8.
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						10);
				nameValuePairs.add(new BasicNameValuePair("P_Id",
						URLEncoder.encode(str_p_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("l_week",
						URLEncoder.encode(ed_week, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("l_month",
						URLEncoder.encode(ed_month, "UTF-8")));

				System.out
						.println("---------------Weekly Price---1------------>"
								+ ed_week);
				System.out
						.println("----------------Monthly Price---1----------->"
								+ ed_month);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				int statusCode = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + statusCode);
				if (statusCode == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("data-------->", "" + data);

					// Keeps the text from the first '{' through the last '}', so stray output
					// around the JSON is ignored; for example, x{"status":"failed"}\n yields
					// {"status":"failed"}. A body without braces makes substring throw
					// StringIndexOutOfBoundsException, which is caught and reported as failure.
					String JSON = data.substring(data.indexOf("{"),
							data.lastIndexOf("}") + 1);
					JSONObject jsono = new JSONObject(JSON);
					Res_Msg = jsono.getString("status");
					Log.e("jsono---=------>", "" + jsono);
					Log.e("Res---Res------>", "" + Res_Msg);

					status = true;
					status_empty = true;

				} else {

					// A non-200 reply is reported as failure, and onPostExecute then shows the
					// server error dialog.
					status_empty = false;
					status = false;

				}

			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				// Runs whether the request succeeded, failed or threw, releasing the pooled
				// connections.
				httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		/**
		 * There are four outcomes. "successfully added" dismisses the spinner, returns the values
		 * and finishes with the slide animation. "failed" shows the Failed_add toast. Any other
		 * status, a non-200 reply or a caught exception shows the server error dialog.
		 */
		protected void onPostExecute(Boolean status) {

			if (status) {

				if (Res_Msg.equals("successfully added")) {
					progress.dismiss();

					// The values passed back are the ones posted, so an unset price arrives as " "
					// or as an empty string.
					if (str_calling_type.equals("Optional")) {

						Add_Item_Final.UNION_Return_Long_Term.aminities_return(
								ed_week, ed_month);
					} else if (str_calling_type.equals("Listed")) {

						Add_Item_Final.UNION_Return_Long_Term.aminities_return(
								ed_week, ed_month);

					}

					// finish also runs when str_calling_type matches neither string, so in that
					// case the screen closes without the callback.
					finish();
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);

				} else if (Res_Msg.equals("failed")) {

					progress.dismiss();
					Toast.makeText(Optional_Detail_Long_Term.this,
							getString(R.string.Failed_add),
							Toast.LENGTH_SHORT).show();
				} else {

					progress.dismiss();
					alartmsg_no_data();

				}

			} else {
				alartmsg_no_data();

				progress.dismiss();

			}

			super.onPostExecute(status);

		}
	}

	/**
	 * Sends the same request as Async_Add but shows no dialog. It is used only when both boxes are
	 * unchecked.
	 */
	class Async_Add1 extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		String data = null, ed_week, ed_month;
		String Res_Msg = "data";
		int status1;

		String url = "https://www.rentals.example/json/mobile_update_list";

		public Async_Add1(String ed_week, String ed_month) {

			this.ed_week = ed_week;
			this.ed_month = ed_month;
			Log.e("ed_week------------->", "" + ed_week);
			Log.e("ed_month------------->", "" + ed_month);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			try {
				Log.e("Add---Url------>", "" + url);
				httpclient = Optional_Detail_Long_Term.getNewHttpClient();
				httppost = new HttpPost(url);
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						10);
				nameValuePairs.add(new BasicNameValuePair("P_Id",
						URLEncoder.encode(str_p_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("l_week",
						URLEncoder.encode(ed_week, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("l_month",
						URLEncoder.encode(ed_month, "UTF-8")));

				System.out.println("--------pid----------->" + str_p_id);
				System.out.println("---------aa-------->" + ed_week);
				System.out.println("----------bb--------->" + ed_month);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				int statusCode = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + statusCode);
				if (statusCode == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("data-------->", "" + data);

					String JSON = data.substring(data.indexOf("{"),
							data.lastIndexOf("}") + 1);
					JSONObject jsono = new JSONObject(JSON);
					Res_Msg = jsono.getString("status");
					Log.e("jsono---=------>", "" + jsono);
					Log.e("Res---Res------>", "" + Res_Msg);

					status = true;
					status_empty = true;

				} else {

					status_empty = false;
					status = false;

				}

			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		/**
		 * Only a "successfully added" status returns the values and closes the screen. Any other
		 * outcome does nothing visible and leaves the user here.
		 */
		protected void onPostExecute(Boolean status) {

			if (status) {

				if (Res_Msg.equals("successfully added")) {

					if (str_calling_type.equals("Optional")) {

						Add_Item_Final.UNION_Return_Long_Term.aminities_return(
								ed_week, ed_month);
					} else if (str_calling_type.equals("Listed")) {

						Add_Item_Final.UNION_Return_Long_Term.aminities_return(
								ed_week, ed_month);

					}

					finish();
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);
				} else if (Res_Msg.equals("failed")) {

				}

			}

			super.onPostExecute(status);

		}
	}

	/**
	 * Returns true only when an active network exists and is both available and connected. Any
	 * exception while querying returns false.
	 */
	public Boolean isConnectingToInternet() {

		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}
	}

	/**
	 * Shows a non-cancelable notice asking the user to check the connection; OK only dismisses it.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(this)
				.setTitle("RENTALS")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();

	}

	/**
	 * Shown by Async_Add after a non-200 reply, a parse error or an unexpected status. OK only
	 * dismisses it.
	 */
	private void alartmsg_no_data() {
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();

	}

	/** Overriding home and back key presses */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME is reported as consumed. The first BACK press closes the screen without posting
		// anything, so edits are kept only through the action bar routes. Repeated key events fall
		// through to false.
		if ((keyCode == KeyEvent.KEYCODE_HOME)
				&& (event.getRepeatCount() == 0)) {
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}
		return false;
	}

	/** For servers that need https */
	public static DefaultHttpClient getNewHttpClient() {
		// Builds an HTTP/1.1 client with a UTF-8 content charset, registering http on port 80 and
		// https on port 443 with the default SSL socket factory and the browser-compatible
		// hostname verifier, behind a thread-safe connection pool. Any exception falls back to a
		// default DefaultHttpClient.
		try {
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

}

package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.beltelin.Currency_Bean;
import java.util.ArrayList;
import org.apache.http.HttpVersion;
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

@SuppressWarnings({ "resource", "deprecation" })
public class Add_Item_Final extends AppCompatActivity implements OnClickListener {
	public static Add_Item_Final add_Item_Final;
	public static Context context;
	static TextView Tv_currency_val, Tv_long_term;
	static String p_id, shared_currencylist;
	static Button imageButton_share;
	static Dialog dialog;
	static String Str_Static_var = "data";
	static TextView Editext_PopUp1;
	public static TextView Tv_Price;
	ActionBar actionBar;
	ListView listview;
	ProgressBar bar;
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	ArrayList<String> ArrayListTiming = new ArrayList<String>();
	ColorDrawable colorDrawable = new ColorDrawable();
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
	static String session_price = "", currncy = "";

	private static String get_str_permonth, get_str_perweek, get_str_currency;

	/************************ ******PriceRange_Custom pop-up ************************************************************************************/
	private void custom_dialog_price() {
		// This local dialog hides the static field of the same name, so dismissing it closes only
		// the price pop-up and leaves the currency list dialog alone.
		final Dialog dialog = new Dialog(Add_Item_Final.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_price);
		RelativeLayout Rl_currency = (RelativeLayout) dialog.findViewById(R.id.relativelayout_opetinal_currency);
		RelativeLayout Rl_currency1 = (RelativeLayout) dialog.findViewById(R.id.relativelayout_opetinal_currency1);
		Tv_currency_val = (TextView) dialog.findViewById(R.id.textView_long_trem_currency_calue);
		Tv_long_term = (TextView) dialog.findViewById(R.id.textView_long_trem_on_off);
		final Button btn_add3 = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_price);
		final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_price);
		Editext_PopUp1 = (TextView) dialog.findViewById(R.id.editText_popup__quantity_add_price1);
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
		// The list is cleared before it is filled so that reopening the pop-up does not duplicate
		// entries. It holds 96 slots, 24 hours × 4 quarter-hours, from 12:00 AM to 11:45 PM.
		arraylist.clear();
		ArrayListTiming.clear();
		ArrayListTiming.add("12:00 AM");
		ArrayListTiming.add("12:15 AM");
		ArrayListTiming.add("12:30 AM");
		ArrayListTiming.add("12:45 AM");
		ArrayListTiming.add("01:00 AM");
		ArrayListTiming.add("01:15 AM");
		ArrayListTiming.add("01:30 AM");
		ArrayListTiming.add("01:45 AM");
		ArrayListTiming.add("02:00 AM");
		ArrayListTiming.add("02:15 AM");
		ArrayListTiming.add("02:30 AM");
		ArrayListTiming.add("02:45 AM");
		ArrayListTiming.add("03:00 AM");
		ArrayListTiming.add("03:15 AM");
		ArrayListTiming.add("03:30 AM");
		ArrayListTiming.add("03:45 AM");
		ArrayListTiming.add("04:00 AM");
		ArrayListTiming.add("04:15 AM");
		ArrayListTiming.add("04:30 AM");
		ArrayListTiming.add("04:45 AM");
		ArrayListTiming.add("05:00 AM");
		ArrayListTiming.add("05:15 AM");
		ArrayListTiming.add("05:30 AM");
		ArrayListTiming.add("05:45 AM");
		ArrayListTiming.add("06:00 AM");
		ArrayListTiming.add("06:15 AM");
		ArrayListTiming.add("06:30 AM");
		ArrayListTiming.add("06:45 AM");
		ArrayListTiming.add("07:00 AM");
		ArrayListTiming.add("07:15 AM");
		ArrayListTiming.add("07:30 AM");
		ArrayListTiming.add("07:45 AM");
		ArrayListTiming.add("08:00 AM");
		ArrayListTiming.add("08:15 AM");
		ArrayListTiming.add("08:30 AM");
		ArrayListTiming.add("08:45 AM");
		ArrayListTiming.add("09:00 AM");
		ArrayListTiming.add("09:15 AM");
		ArrayListTiming.add("09:30 AM");
		ArrayListTiming.add("09:45 AM");
		ArrayListTiming.add("10:00 AM");
		ArrayListTiming.add("10:15 AM");
		ArrayListTiming.add("10:30 AM");
		ArrayListTiming.add("10:45 AM");
		ArrayListTiming.add("11:00 AM");
		ArrayListTiming.add("11:15 AM");
		ArrayListTiming.add("11:30 AM");
		ArrayListTiming.add("11:45 AM");
		ArrayListTiming.add("12:00 PM");
		ArrayListTiming.add("12:15 PM");
		ArrayListTiming.add("12:30 PM");
		ArrayListTiming.add("12:45 PM");
		ArrayListTiming.add("01:00 PM");
		ArrayListTiming.add("01:15 PM");
		ArrayListTiming.add("01:30 PM");
		ArrayListTiming.add("01:45 PM");
		ArrayListTiming.add("02:00 PM");
		ArrayListTiming.add("02:15 PM");
		ArrayListTiming.add("02:30 PM");
		ArrayListTiming.add("02:45 PM");
		ArrayListTiming.add("03:00 PM");
		ArrayListTiming.add("03:15 PM");
		ArrayListTiming.add("03:30 PM");
		ArrayListTiming.add("03:45 PM");
		ArrayListTiming.add("04:00 PM");
		ArrayListTiming.add("04:15 PM");
		ArrayListTiming.add("04:30 PM");
		ArrayListTiming.add("04:45 PM");
		ArrayListTiming.add("05:00 PM");
		ArrayListTiming.add("05:15 PM");
		ArrayListTiming.add("05:30 PM");
		ArrayListTiming.add("05:45 PM");
		ArrayListTiming.add("06:00 PM");
		ArrayListTiming.add("06:15 PM");
		ArrayListTiming.add("06:30 PM");
		ArrayListTiming.add("06:45 PM");
		ArrayListTiming.add("07:00 PM");
		ArrayListTiming.add("07:15 PM");
		ArrayListTiming.add("07:30 PM");
		ArrayListTiming.add("07:45 PM");
		ArrayListTiming.add("08:00 PM");
		ArrayListTiming.add("08:15 PM");
		ArrayListTiming.add("08:30 PM");
		ArrayListTiming.add("08:45 PM");
		ArrayListTiming.add("09:00 PM");
		ArrayListTiming.add("09:15 PM");
		ArrayListTiming.add("09:30 PM");
		ArrayListTiming.add("09:45 PM");
		ArrayListTiming.add("10:00 PM");
		ArrayListTiming.add("10:15 PM");
		ArrayListTiming.add("10:30 PM");
		ArrayListTiming.add("10:45 PM");
		ArrayListTiming.add("11:00 PM");
		ArrayListTiming.add("11:15 PM");
		ArrayListTiming.add("11:30 PM");
		ArrayListTiming.add("11:45 PM");

		// Long-term shows ON when either the weekly or the monthly value is non-empty. It shows
		// OFF only when both are null or empty.
		if (get_str_perweek != null && !get_str_perweek.equals(""))
		{
			if (get_str_permonth != null && !get_str_permonth.equals(""))
			{
				Tv_long_term.setText(getString(R.string.ON));
			}
			else {
				Tv_long_term.setText(getString(R.string.ON));
			}
		}
		else {
			if (get_str_permonth != null && !get_str_permonth.equals(""))
			{
				Tv_long_term.setText(getString(R.string.ON));
			}
			else {
				Tv_long_term.setText(getString(R.string.OFF));
			}
		}

		Editext_PopUp1.setText(get_str_currency);

		// Both branches set the same text, so currncy has no effect on what is displayed.
		if (currncy.length() > 0)
		{
			Tv_currency_val.setText(get_str_currency);
		}
		else {
			Tv_currency_val.setText(get_str_currency);
		}

		// Tv_Price is static and must already be bound to a view, because its text prefills the
		// price field.
		session_price = Tv_Price.getText().toString();

		// The button is enabled either way. The colour alone shows whether a trimmed price exists,
		// for example "  " shows red_light.
		if (session_price.trim().length() != 0) {
			btn_add3.setBackgroundColor(getResources().getColor(R.color.red));
			btn_add3.setEnabled(true);
		} else {
			btn_add3.setBackgroundColor(getResources().getColor(R.color.red_light));
			btn_add3.setEnabled(true);
		}
		Editext_PopUp.setText(session_price);
		if (Editext_PopUp.getText().length() > 0) {
			System.out.println("1");
			btn_add3.setEnabled(true);
		} else {
			System.out.println("2");
		}
		// Puts the cursor after the prefilled price so that typing appends to it.
		Editext_PopUp.setSelection(Editext_PopUp.getText().length());
		Rl_currency.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the only place in the class that assigns preferences and editor, and the
				// add-price button's handler writes the price through that editor.
				preferences = getSharedPreferences("Renters", MODE_PRIVATE);
				editor = preferences.edit();
				shared_currencylist = preferences.getString("currency", "");
				custom_dialog_currency_list();
			}
		});

		Rl_currency1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The edit screen receives the current weekly, monthly and currency values so it
				// can prefill them.
				Intent optional_detail = new Intent(Add_Item_Final.this, Optional_Detail_Long_Term.class);
				optional_detail.putExtra("OPTIONAL_DETAILS_PRO_ID_5", p_id);
				optional_detail.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional");
				optional_detail.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
				optional_detail.putExtra("OPTIONAL_DETAILS_permonth", get_str_permonth);
				optional_detail.putExtra("OPTIONAL_DETAILS_currency", get_str_currency);
				startActivity(optional_detail);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});

		btn_add3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String Str_price = Editext_PopUp.getText().toString();
				// Only an exactly empty string is rejected. Whitespace-only input passes here and
				// is saved, even though the opening colour check trims it and shows the light
				// colour.
				if (!Str_price.equals("")) {
					// Order matters here: the price is committed to preferences and shown in
					// Tv_Price before the upload task starts and the pop-up closes.
					editor.putString("ad_price", Str_price);
					editor.commit();
					Tv_Price.setText(Str_price);
					btn_add3.setEnabled(true);
					new Async_Task_Upload1().execute();
					dialog.dismiss();
				} else {
					Toast.makeText(Add_Item_Final.this, getString(R.string.add_price), Toast.LENGTH_SHORT).show();
				}

			}
		});

		// This watcher only changes the button's colour and never disables it, so the empty check
		// in the add-price handler is the only thing that stops a blank price. The second branch
		// tests the same text as arg0 and can never be reached with different text.
		Editext_PopUp.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable arg0) {
				if (arg0.length() != 0) {
					btn_add3.setBackgroundColor(getResources().getColor(R.color.red));
					btn_add3.setEnabled(true);
				} else if (Editext_PopUp.getText().length() != 0) {
					btn_add3.setBackgroundColor(getResources().getColor(R.color.red));
					btn_add3.setEnabled(true);
				} else {
					btn_add3.setBackgroundColor(getResources().getColor(R.color.red_light));

				}

			}

			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
		});

		// The animation style is set before show so that the opening transition uses it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		dialog.show();

	}

	/************************ ******Currency_list_Custom pop-up ************************************************************************************/

	private void custom_dialog_currency_list() {
		// This reuses the static dialog field, so each opening replaces the previous reference,
		// and the back button dismisses whichever list dialog was created last.
		dialog = new Dialog(Add_Item_Final.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);
		listview = (ListView) dialog.findViewById(R.id.listView_currency);
		bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_currency);
		Button back = (Button) dialog.findViewById(R.id.bt_cancells);

		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		dialog.show();
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// The list is fetched whenever there is a connection, whether or not a cached currency
		// list exists. When offline, the dialog that was already shown is dismissed behind the
		// alert.
		if (isConnectingToInternet()) {
			if (shared_currencylist.equals("")) {
				new Async_Currency().execute();
			} else {
				new Async_Currency().execute();
			}
		} else {
			alartmsg();
			dialog.dismiss();
		}
	}

	// Reports a connection only when an active network exists and is both available and connected.
	// Any exception during the lookup returns false.
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", isConnected + "");
			return isConnected;
		}
	}

	// The strings come from the static context field, so it must be set before this alert is
	// shown. The OK button only closes the dialog.
	private void alartmsg() {
		new AlertDialog.Builder(Add_Item_Final.this)
		.setTitle("UNDEH")
		.setMessage(context.getString(R.string.check_internet_connection))
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	// Because this method is static it builds on add_Item_Final and reads strings from context, so
	// both fields must point to a live activity when it runs.
	private static void alartmsg_no_data() {
		new AlertDialog.Builder(add_Item_Final)
		.setTitle("Server Error")
		.setMessage("We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.")
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	private void alartmsg_data_not_sent()
	{
		new AlertDialog.Builder(Add_Item_Final.this)
		.setTitle("Server Error")
		.setMessage(context.getString(R.string.failed_to_update))
		.setCancelable(false)
		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	/************************ ******FeedbackEmail_Custom pop-up ************************************************************************************/
	private void custom_dialog_feed_back() {

		final Dialog dialog = new Dialog(Add_Item_Final.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_feed_back_send);
		final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
		final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);
		TextView login_cancel = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
		final TextView tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
		// Sending starts disabled and is enabled only while the title is non-empty. The
		// description may be left blank.
		tv_send.setEnabled(false);

		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);

		Edittext_tittle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {

					tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
					tv_send.setEnabled(false);

				} else {

					tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
					tv_send.setEnabled(true);

				}
			}
		});

		login_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		tv_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String sub = Edittext_tittle.getText().toString();
				String emailbody = Editext_Desc.getText().toString();

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to mail-capable apps. If none exists,
				// a toast is shown, and the pop-up is dismissed in both cases.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { getResources().getString(R.string.email_id) });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailbody);

				try {
					startActivity(Intent.createChooser(emailIntent, getString(R.string.Sending_mail)));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Add_Item_Final.this, context.getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/***********************************************************************
	 * Actionbar_Menu
	 ***********************************************************************************/
	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		// setDisplayOptions replaces every display flag with custom-only. The home and up flags
		// are turned back on after setCustomView, so those calls must stay after this one.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.optional_detail_action_bar, null);
		TextView title = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		title.setText(context.getResources().getString(R.string.list_space));
		imageButton_share = (Button) v.findViewById(R.id.imageView1_sub_discover_share);
		// The share button from the shared action bar layout is hidden on this screen.
		imageButton_share.setVisibility(View.GONE);

		RelativeLayout Rl_Imagebtn = (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView btnHome = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		btnHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("Str_Static_var ----->: ", Str_Static_var + "");
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}

		});
		// Tapping the back area does the same as the back arrow: it finishes the activity with the
		// reverse slide.
		Rl_Imagebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("Str_Static_var ----->: ", Str_Static_var + "");
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	/***********************************************************************
	 * KeyDown
	 ***********************************************************************************/
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {
			startActivity(new Intent(this, Fragment_List.class));
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Log.e("Str_Static_var ----->: ", Str_Static_var + "");
			startActivity(new Intent(this, Fragment_List.class));
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}
		return false;
	}

	/***********************************************************************
	 * onCreateOptionsMenu
	 ***********************************************************************************/
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}

	/****************************************
	 * alart msg
	 ********************************************************/
	private void alartmsg_empty() {
		// Unlike the other alerts, this one can be dismissed with back or an outside tap.
		new AlertDialog.Builder(Add_Item_Final.this)
		.setTitle("UNDEH")
		.setMessage(context.getString(R.string.no_data_listing))
		.setCancelable(true)
		.setPositiveButton(context.getString(R.string.no_data_listing), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton)
			{}
		}).show();
	}

	/***********************************************************************
	 * NavigateUpTo Back Button
	 ***********************************************************************************/
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item navigates to the list screen, but false is still returned for every item.
		if (item.getItemId() == android.R.id.home) {
			startActivity(new Intent(this, Fragment_List.class));
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
		}
		return false;

	}

	// HTTP client with plain and SSL schemes
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

}

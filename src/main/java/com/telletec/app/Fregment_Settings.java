/*
 * Builds the settings screen: currency picker, language spinner, password change, account
 * deactivation and links to other settings screens. onCreateView reads the Renters preferences,
 * fills the action bar and views, then shows the signed-in rows only when a user name is stored.
 * The currency dialog starts Async_Currency, which fetches the list, caches each row in SQLite and
 * fills a ListView. The static close method later dismisses that dialog and updates the label.
 * Password change and deactivation post to the server from background tasks; a successful
 * deactivation clears the Renters preferences and restarts Fregment_Homepage.
 */
package com.telletec.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.Currency_Adapter;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;
import com.beltelin.Currency_Bean;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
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
 * Serves as the click listener for the rows wired in init. Its dialogs and tasks read fields set
 * in onCreateView, so none of them may run before that method has finished.
 */
public class Fregment_Settings extends Fragment implements OnClickListener{
	/**
	 * Set from getActivity() in onCreateView and used afterwards as the Context for preferences,
	 * databases, dialogs and intents.
	 */
	Activity context;
	android.support.v7.app.ActionBar actionBar;
	RelativeLayout Rl_Notifi,Rl_Currency,Rl_payout,Rl_About,Rl_AdvanceSettings,RL_Security,RL_Cancel;
	/**
	 * Handle on the Renters preferences file, which holds the user name, email, currency and
	 * language. Several methods re-open it and overwrite this field with a fresh handle.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	String Name,Email;
	/**
	 * Each of these four helpers owns one cache table (currency_list, aminities_list,
	 * discover_list, search_list), and logout empties all four.
	 */
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search dbHelper_Search;
	/**
	 * Reassigned to whichever helper's writable database was used last; it holds no lasting state
	 * between calls.
	 */
	private SQLiteDatabase sql_db;
	
	/**
	 * Written by Async_Currency; its doInBackground shuts down this client's connection manager in
	 * its finally block.
	 */
	HttpClient httpclient;
	HttpGet httpget;
	HttpResponse response;
	/**
	 * The first value is the "currency" key, which holds the table name once the list is cached.
	 * The second is "currency_valuw", the chosen currency code shown in Tv_currency.
	 */
	String shared_currencylist,shared_currencylist_value;
	private SharedPreferences sharedPreferences;
	/**
	 * Static so the static close method can update it. It starts as USD, init replaces it with the
	 * stored code, and it is passed to each Currency_Adapter as the current choice.
	 */
	static String currency = "USD",language;
	/**
	 * Static so close() can dismiss it from outside an instance; it always points to the most
	 * recently opened currency dialog.
	 */
	static Dialog dialog;
	
	/**
	 * Shared by both currency tasks: each clears it on the UI thread in onPreExecute, fills it in
	 * doInBackground and hands it to a new adapter in onPostExecute.
	 */
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();

	/* ListView Parsing*/
	 ListView listview;
	 Currency_Adapter adapter;
	 /**
	  * Static for the same reason as dialog: close() writes the newly picked currency code into
	  * it.
	  */
	 static TextView Tv_currency;
	 ProgressBar bar ;
	 
	 
	 /**
	  * Request, response and client for Async_Cancel, kept apart from the Async_Currency fields so
	  * the two tasks do not overwrite each other's connection.
	  */
	 HttpPost httpget_unlist;
	 HttpResponse response_unlist;
	 HttpClient httpclient_unlist;
	 
	 /*Language spinner*/
	 Spinner language_spn;
	 /**
	  * The order matters: the selection listener maps position 0 to English and position 1 to
	  * French.
	  */
	 ArrayList<String> languages_spn = new ArrayList<String>();
	 
	 /**
	  * Language code written to "lang_valuw" when the user picks a spinner item: "en" or "fr".
	  */
	 String lang= "";
	/**
	 * Spinner label last saved under "val" in MyPref, used to restore the selection when the view
	 * is rebuilt.
	 */
	String val_lang="";
	/**
	 * MyPref is a separate preferences file from Renters; it only keeps the spinner label.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor1;
	String session_lang = "";
	
	/**
	 * The call order matters. context must be set before the DB helpers and preferences are
	 * created, the stored currency must be read before init uses it, and session_validation must
	 * run after init has found the rows it shows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		actionBar.show();
		
		context = getActivity();
		View rootView = inflater.inflate(R.layout.settings, container, false);
		helper = new DBHelper(context);//Currency
		helper_animities = new DBHelper_Aminities(context);//Animites
		helper_Discover = new DBHelper_Discover(context);//Discover
		dbHelper_Search = new DBHelper_Search(context);//Search
		preferences = context.getSharedPreferences("Renters",Context.MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist = preferences.getString("currency", "");
		Email = preferences.getString("UserEmail","");
		language =preferences.getString("lang_valuw", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		
		Custom_ActionBar();
		init(rootView);
		
		Fregment_Homepage.Trip_managment_state.meth("name");

		session_validation();

		// Replaces the fragment-level listener that init set on this row, so a tap opens
		// Notification_Settings here instead of going through onClick.
		Rl_Notifi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Notification_Settings.class);
				startActivity(intent);
				/* animation */
				getActivity().overridePendingTransition(R.anim.enter,
						R.anim.exit);
			}
		});

		// Also overrides init's listener; onClick has no case for this row.
		Rl_AdvanceSettings.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Advanced_Settings.class);
				startActivity(intent);
				/* animation */
				getActivity().overridePendingTransition(R.anim.enter,
						R.anim.exit);
			}
		});
		
		// From here on, onCreateView builds the language spinner from the MyPref store.
		pref = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor1 = pref.edit();
		
		val_lang = pref.getString("val", "");
		
		languages_spn.clear();
		languages_spn.add("English");
		languages_spn.add("French");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
				 R.layout.spinner_item, languages_spn);

		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		language_spn.setAdapter(dataAdapter);
		
		
		  System.out.println("vaklue"+ val_lang);
		 // Restores the saved choice. An unrecognised label falls back to English at position 0;
		 // with no saved label the spinner keeps its default first item.
		 if(val_lang!= "" ) {
			if (val_lang.equals("English")) {
				language_spn.setSelection(0);
				System.out.println("vaklue1"+ val_lang);
			} else if (val_lang.equals("French")) {
				language_spn.setSelection(1);
			} else {
				language_spn.setSelection(0);
			}
		}

		    // The listener saves the language code to Renters "lang_valuw" and the label to MyPref
		    // "val". It updates the resource locale and restarts Fregment_Homepage with CLEAR_TOP
		    // and a "settings" extra, so the UI reloads in the new language.
		    language_spn
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// the first call comes from setting up the spinner, not from the user
						if (!mIsSpinnerFirstCall) {
						Configuration config = new Configuration();
						// arg2 is the spinner position. Only 0 and 1 save a code and restart the
						// home screen; any other position just applies the English locale.
						switch (arg2) {
						case 0:
							config.locale = Locale.ENGLISH;
							lang = "en";
							preferences = context
									.getSharedPreferences("Renters",
											Context.MODE_PRIVATE);
							editor = preferences.edit();
							editor.putString("lang_valuw", lang);
							editor.commit();
							Intent intenteng = new Intent(getActivity(),
									Fregment_Homepage.class);
							intenteng.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle bundle = new Bundle();
							bundle.putString("settings", "settings");
							intenteng.putExtras(bundle);
							startActivity(intenteng);
							break;
						case 1:
							config.locale = Locale.FRENCH;
							lang = "fr";
							preferences = context
									.getSharedPreferences("Renters",
											Context.MODE_PRIVATE);
							editor = preferences.edit();
							editor.putString("lang_valuw", lang);
							editor.commit();
							Intent intentfre = new Intent(getActivity(),
									Fregment_Homepage.class);
							intentfre.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle bundle1 = new Bundle();
							bundle1.putString("settings", "settings");
							intentfre.putExtras(bundle1);
							startActivity(intentfre);

							break;
						default:
							config.locale = Locale.ENGLISH;

							break;
						}
						// Saves the label rather than the code, so the restore check in
						// onCreateView compares it against "English" and "French".
						editor1.putString("val",
								language_spn.getSelectedItem().toString());
						editor1.commit();
						DisplayMetrics metrics = getResources()
								.getDisplayMetrics();
						getResources().updateConfiguration(config, metrics);
					}
					// Cleared after every callback, so only the callback that comes from setting
					// up the spinner is ignored.
					mIsSpinnerFirstCall = false;
				}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		    
		    val_lang = pref.getString("val", "");
			System.out.println("value"+ val_lang);

		return rootView;
	}

	  /**
	   * Starts true so that the first onItemSelected, fired when the adapter and selection are
	   * set, does not save a language or restart the screen.
	   */
	  private boolean mIsSpinnerFirstCall = true;
	/*-------------Custom_ActionBar-------------*/
	private void Custom_ActionBar() {
		
		// Replaces the action bar contents with a custom layout that shows only the settings
		// title. Tapping the title calls Fregment_Homepage.Change.Method(); the home-as-up arrow
		// stays enabled.
		actionBar.show();
	
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(context);
		View v = inflator.inflate(R.layout.custom_actionbar_empty, null);
		TextView title = (TextView) v.findViewById(R.id.textView1_custom_action_bar);
		title.setText(getString(R.string.action_settings));
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(v);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);

	}

	/**
	 * Looks up every row and points most of them at this fragment's onClick. It hides payout and
	 * the three account rows; session_validation may show the account rows again. It also seeds
	 * the currency label from the stored value.
	 */
	private void init(View rootView) {
		Rl_Notifi = (RelativeLayout) rootView.findViewById(R.id.layout_settings_notifi);
		Rl_Currency = (RelativeLayout) rootView.findViewById(R.id.layout_currency);
		Rl_payout = (RelativeLayout) rootView.findViewById(R.id.layout_payout);
		
		
		Rl_About = (RelativeLayout) rootView.findViewById(R.id.layout_about);
		Rl_AdvanceSettings = (RelativeLayout) rootView.findViewById(R.id.layout_advanceset);
		RL_Security = (RelativeLayout) rootView.findViewById(R.id.layout_Security);
		RL_Cancel= (RelativeLayout) rootView.findViewById(R.id.layout_cancel);
		Tv_currency = (TextView) rootView.findViewById(R.id.textView_currencysymbol);


		language_spn = (Spinner) rootView.findViewById(R.id.spn_language);
		/*Text click listener*/
		
		Rl_Notifi.setOnClickListener(this);
		RL_Security.setOnClickListener(this);
		RL_Cancel.setOnClickListener(this);
		Rl_Currency.setOnClickListener(this);
		Rl_About.setOnClickListener(this);
		Rl_AdvanceSettings.setOnClickListener(this);
		Rl_Notifi.setVisibility(View.GONE);
		RL_Security.setVisibility(View.GONE);
		RL_Cancel.setVisibility(View.GONE);
		Rl_payout.setVisibility(View.GONE);
		
		// Payout gets its own listener instead of this fragment's, but the row stays hidden
		// because both init and session_validation set it to GONE.
		Rl_payout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, Payout.class);
				startActivity(intent);
				/* animation */
				context.overridePendingTransition(R.anim.enter,
						R.anim.exit);
				
			}
		});

		// A blank or whitespace-only stored code becomes "USD". For example, "  " trims to length
		// 0 and is replaced, while "EUR" is kept.
		if (shared_currencylist_value.trim().length() <= 0) {
			shared_currencylist_value = "USD";
		}

		// After the check above the value is never empty, so the label and the static currency
		// always take it.
		if (!shared_currencylist_value.equals("")) {
			Tv_currency.setText(shared_currencylist_value);
			currency = shared_currencylist_value;
		}
	}
	
	/*---------------------------------session_validation---------------------------------------*/
	
	private void session_validation() {
		// A non-empty "UserName_f" counts as a signed-in user and reveals notifications, security
		// and deactivate; payout stays hidden either way.
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Name = preferences.getString("UserName_f", "");
		Log.d("Shared_Name-settings ----->: ", "" +Name);
		if(!Name.equals("")){
			Rl_Notifi.setVisibility(View.VISIBLE);
			RL_Security.setVisibility(View.VISIBLE);
			RL_Cancel.setVisibility(View.VISIBLE);
			Rl_payout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Dispatches the taps routed here by init. The currency case re-reads the stored values first
	 * so the dialog reflects the latest selection.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_currency:
			preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
			editor = preferences.edit();
			shared_currencylist = preferences.getString("currency", "");
			shared_currencylist_value = preferences.getString("currency_valuw", "");
			custom_dialog_currency_list();
			break;
		
		case R.id.layout_about:
				Intent About_us = new Intent(context, Settings_About.class);
				startActivity(About_us);
				getActivity().overridePendingTransition(R.anim.enter,
						R.anim.exit);
			
			break;
			
		case R.id.layout_cancel:
			alartmsg_no_data1();
			break;

		case R.id.layout_Security:
			Custom_popup_change_pass();
			break;
			
		case R.id.layout_payout:
			Intent intent = new Intent(context, Payout.class);
			startActivity(intent);
			/* animation */
			context.overridePendingTransition(R.anim.enter,
					R.anim.exit);
			break;
		}
	}
	
	/*------------------------Custom popup changePassword-------------------------*/
	private void Custom_popup_change_pass() {
			
		    // Opens a local dialog (not the static currency one) with three fields: current, new
		    // and confirm. The dialog stays open with a toast on any failed check and is dismissed
		    // only when the change request starts.
		    final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.pop_up_change_pass);
			Button button = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
			final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
			final EditText Editext_PopUp1 = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary1);
			final EditText Editext_PopUp2 = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary11);
			
			InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imgr.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
		
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checks run in this order: current not empty, new matches
					// isValidPassword, new differs from current, and confirm equals new. For
					// example, current "Oldpass1!" with new and confirm "Newpass1@" passes all
					// four.
					if(!Editext_PopUp.getText().toString().equals("")){
						
						String new_oass = Editext_PopUp1.getText().toString();
						
						if(isValidPassword(new_oass)){
							if (!Editext_PopUp.getText().toString().equals(Editext_PopUp1.getText().toString())) {
								if(Editext_PopUp1.getText().toString().equals(Editext_PopUp2.getText().toString())){
									
									new Async_Task_Changepass(Editext_PopUp.getText().toString(),Editext_PopUp1.getText().toString(),Editext_PopUp2.getText().toString()).execute();
									dialog.dismiss();
									}
								else{
									Toast.makeText(getActivity(), getString(R.string.Enter_Same_Password), Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(getActivity(), getString(R.string.Same_New_Password), Toast.LENGTH_LONG).show();
							}
						}else{Toast.makeText(context, getString(R.string.password1), Toast.LENGTH_SHORT).show();}
					}else{Toast.makeText(getActivity(), getString(R.string.Enter_passwod), Toast.LENGTH_LONG).show(); }
				}
			});
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.show();
		}
	
	/*change pass valiodation*/
	public static boolean isValidPassword(final String password) {
		 
		// Accepts only passwords of eight or more characters made solely of letters, digits and
		// the symbols $@!%*?&. Each must contain at least one lowercase letter, one uppercase
		// letter, one digit and one of those symbols. For example, "Abcdef1!" matches; "abcdef1!"
		// fails for lack of an uppercase letter, and "Abcdef1#" fails because # is not allowed.
		Pattern pattern;
		Matcher matcher;

			String PASSWORD_PATTERN = 
			              "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&])[A-Za-z\\d$@$!%*?&]{8,}";
		     pattern = Pattern.compile(PASSWORD_PATTERN);
		     matcher = pattern.matcher(password);

		     return matcher.matches();

		}
	/*---------------------------Custom popup--------------------------------*/
	private void alartmsg_logout() {
		
		// On confirmation it deletes the files in the app root dir, empties the four cache tables
		// and clears every Renters preference. It then restarts Fregment_Homepage with CLEAR_TOP
		// and pops the back stack; cancel does nothing.
		new AlertDialog.Builder(context)
				.setMessage(getString(R.string.Are_you_logout)).setCancelable(true)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						getAppRootDir();
						
						sql_db = helper.getWritableDatabase();
						sql_db.execSQL("delete from " + "currency_list");
						
						sql_db = helper_animities.getWritableDatabase();//Aminites
						sql_db.execSQL("delete from " + "aminities_list");
						
						sql_db = helper_Discover.getWritableDatabase();//Discover
						sql_db.execSQL("delete from " + "discover_list");
						
						sql_db = dbHelper_Search.getWritableDatabase();//Search
						sql_db.execSQL("delete from " + "search_list");
						
						SharedPreferences preferences = context. getSharedPreferences("Renters", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.clear();
						editor.commit();

						Intent intent = new Intent(context, Fregment_Homepage.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
						 startActivity(intent);
						getActivity().overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
						getActivity().getFragmentManager().popBackStack();
						
					}
				})
				.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).show();

	}

	/**
	 * Stores the dialog in the static field so close() can dismiss it. The dialog is shown before
	 * the network check, so without a connection it appears briefly, is dismissed, and the
	 * connection alert remains.
	 */
	private void custom_dialog_currency_list() {

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);

		listview = (ListView) dialog.findViewById(R.id.listView_currency);
		 bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_currency);
		
		//ProgressBar tint
				int Colorcode = Color.parseColor("#ff0d45");
				ColorStateList colorStateList = ColorStateList.valueOf(Colorcode);
				bar.setIndeterminateTintList(colorStateList);

	/*Cancel*/
		
		Button Cancel = (Button) dialog.findViewById(R.id.bt_cancells);
		
		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		dialog.show();

		if (isConnectingToInternet()) {
			System.out.println(shared_currencylist);
			Async_Currency CurrencyList = new Async_Currency();
			CurrencyList.execute();
			

		} else {
			alartmsg();
			dialog.dismiss();
		}

	}

	/**
	 * Assumes custom_dialog_currency_list and init have already set the static dialog and label;
	 * otherwise both are null. It also updates the static currency passed to later adapters.
	 */
	public static void close(String currency) {
		dialog.dismiss();
		Tv_currency.setText(currency);
		
		Fregment_Settings.currency = currency;
	}

	/*------------------InternetConnection---------------------------*/
	public Boolean isConnectingToInternet() {
		// Returns true only when there is an active network that is both available and connected;
		// a missing network or any exception gives false.
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}
	}
	
	/**
	 * Shown by Async_Currency when the server returns an empty currency list.
	 */
	private void alartmsg_empty() {
		new AlertDialog.Builder(context).setTitle("RENTALS")
		.setMessage(getString(R.string.no_data_listing)).setCancelable(true)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	
	/**
	 * Not cancelable, so the user has to press OK to close it.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(context).setTitle("RENTALS")
		.setMessage(getString(R.string.check_internet_connection)).setCancelable(false)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	/**
	 * Shared server-error alert for a non-200 response, a parse failure or a network exception in
	 * any of the tasks.
	 */
	private void alartmsg_no_data() {
		new AlertDialog.Builder(context).setTitle(getString(R.string.server_error1))
		.setMessage(getString(R.string.server_encountered)).setCancelable(false)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	
	/*-----------------------------Cancel_Dialog-------------------------------*/
	private void alartmsg_no_data1() {
		// Confirmation before deactivation; only OK starts Async_Cancel.
		new AlertDialog.Builder(context).setTitle(getString(R.string.Deactivate))
		.setMessage(getString(R.string.deactivate_Account)).setCancelable(false)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				new Async_Cancel().execute();
			}
		}).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
	
	/*-------------------------------------------------------------------*/
	/**
	 * Get the (most appropriate) root dir to be used for this application
	 * and delete the files in it. If the external storage is writable, the
	 * app's external files dir is used, otherwise the private "appRootDir" dir.
	 * 
	 * @return The path to the application root dir.
	 */
	private File getAppRootDir() {

		// Only the direct children are deleted. File.delete does not remove a subdirectory that
		// still has contents, so those subdirectories are left in place.
		boolean isExternalStorageWritable;
		boolean isExternalStorageReadable;

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			isExternalStorageWritable = true;
			isExternalStorageReadable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			isExternalStorageWritable = false;
			isExternalStorageReadable = true;
		} else {
			// Something else is wrong. It may be one of
			// many other states, but all we need
			// to know is we can neither read nor write
			isExternalStorageWritable = false;
			isExternalStorageReadable = false;
		}

		File appRootDir = null;
		if (isExternalStorageReadable && isExternalStorageWritable) {
			appRootDir = context.getExternalFilesDir(null);
		} else {
			appRootDir = context.getDir("appRootDir", Context.MODE_PRIVATE);
		}

		if (!appRootDir.exists()) {
			appRootDir.mkdir();
		}
		Log.e("DB_Storage_Path-deleted----->", ""+appRootDir.getAbsolutePath());
		
		/*----------------Deleting------------------*/
		if(appRootDir.isDirectory())
        {
            String[] children = appRootDir.list();
            for(int i = 0; i < children.length; i++)
            {
                new File(appRootDir, children[i]).delete();
            }
        }
		
		return appRootDir;
	}
	
	
	/*-------------Currency_adapter------------------*/
	class Async_CurrencyList_Db extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Loads the cached currency_list rows into arraylist. Its doInBackground returns true
		 * whenever it finishes, so onPostExecute builds the adapter from whatever rows were read,
		 * even none.
		 */
		boolean status = false;
		boolean status_empty = false;
		int status1;
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red),android.graphics.PorterDuff.Mode.MULTIPLY);
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			String query = "SELECT * FROM " + "currency_list";
			sql_db = helper.getWritableDatabase();
			Cursor cursor = null;
			try {
				cursor = sql_db.rawQuery(query, null);
				// moveToFirst is false for an empty table, so the list stays empty and the loop
				// body never runs.
				if (cursor.moveToFirst()) {
					do {
						Currency_Bean curren = new Currency_Bean();
						curren.setCurrency_Type(cursor.getString(cursor.getColumnIndex("type")));
						curren.setCurrency_Symbol(cursor.getString(cursor.getColumnIndex("symbol")));
						curren.setId(cursor.getString(cursor.getColumnIndex("c_id")));
						arraylist.add(curren);
						Log.d("arraylist--------------->:", "" + cursor.getString(cursor.getColumnIndex("type")));
					} while (cursor.moveToNext());
				}
				
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean status) {
			if (status) {
					adapter = new Currency_Adapter(context, arraylist, currency);
					listview.setAdapter(adapter);
					bar.setVisibility(View.GONE);

			} else {
				bar.setVisibility(View.GONE);
			}
			super.onPostExecute(status);
		}
	}
	
	/**
	 * Fetches the currency list from the server and fills arraylist. Each row is also inserted
	 * into the currency_list table, with no existing rows removed first. The outcome is one of
	 * three cases: a list is shown, the list is empty, or a server error is raised.
	 */
	class Async_Currency extends AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		int status1;
		int count;
		String urlString = "https://www.rentals.example/json/currency_values";
		
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red),android.graphics.PorterDuff.Mode.MULTIPLY);
			Log.e("Currency_Url--->", "" + urlString);
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {

				Log.e("Currency_Url--->", "" + urlString);

				httpget = new HttpGet(urlString);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {

					String responseString = EntityUtils.toString(
							response.getEntity(), HTTP.UTF_8);
					// Keeps only the span from the first "{" through the last "}". For example,
					// "x{\"list_values\":[]}y" becomes "{\"list_values\":[]}". With no "{" present
					// the substring throws, the general catch swallows it, and status stays false.
					responseString = responseString.substring(
							responseString.indexOf("{"),
							responseString.lastIndexOf("}") + 1);

					JSONObject json = new JSONObject(responseString);
					JSONArray json_array_currency = json
							.getJSONArray("list_values");
					Log.d("Json_Array_currency-------->", "" + json_array_currency);

					// Both outcomes here set status to true; status_empty separates a filled list
					// from an empty one for onPostExecute.
					if (json_array_currency.length() > 0) {
						for (int i = 0; i < json_array_currency.length(); i++) {
							JSONObject json_data = json_array_currency.getJSONObject(i);
							Currency_Bean curren = new Currency_Bean();
							curren.setCurrency_Type(json_data.getString("currency_type"));
							curren.setCurrency_Symbol(json_data	.getString("country_symbols"));
							curren.setId(json_data.getString("id"));
							arraylist.add(curren);
							
							String currency_values_c = json_data.getString("currency_type");
							String currency_values_sl = json_data.getString("country_symbols");
							String id = json_data.getString("id");
							
							ContentValues values_claim = new ContentValues();
							values_claim.put("type", currency_values_c);
							values_claim.put("symbol", currency_values_sl);
							values_claim.put("id", id);
							
							
						
							sql_db = helper.getWritableDatabase();
							sql_db.insert("currency_list", null,values_claim);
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
				Log.d("Exception-------->", "" + e);

			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			// status is only true when a 200 response was parsed to the end; any exception leaves
			// the false it started with.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean status) {
			if (status) {
				if (status_empty) {
					
					// Stores the table name under "currency" to record that the list has been
					// cached.
					editor.putString("currency", "currency_list");
					editor.commit();
					
					adapter = new Currency_Adapter(context, arraylist, currency);
					listview.setAdapter(adapter);
					bar.setVisibility(View.GONE);

				} else {
					bar.setVisibility(View.GONE);
					alartmsg_empty();
				}

			} else {
				bar.setVisibility(View.GONE);
				alartmsg_no_data();
			}
			super.onPostExecute(status);
		}
	}
	
	/*-------------ASYNC CANCEL ACCOUNT ----------------*/
	class Async_Cancel extends AsyncTask<Object, Void, Boolean> {
		/**
		 * Posts the stored email to the server's cancel-account endpoint. Success depends on both
		 * a 200 status and the exact "response" text compared in onPostExecute.
		 */
		int status1;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		String Res_Msg = "data";
		
		private ProgressDialog progress = null;
		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(getActivity(),null,getString(R.string.Removing_Account));
			ProgressBar progressBar = new ProgressBar(getActivity(),null,android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(getActivity().getResources().getColor(R.color.red),android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			
			// url is assigned here rather than where it is declared, so it has to be set in
			// onPreExecute before doInBackground reads it.
			url = "https://www.rentals.example/json/cancel_account";
			Log.e("Remove_Listing_Url---->", "" + url);

			super.onPreExecute();
		}

		String url;
		String ed_value = "";

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Object... params) {
			try {
				
				httpclient_unlist = getNewHttpClient();
				httpget_unlist = new HttpPost(url);
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						13);
				// The email is URL-encoded here, and UrlEncodedFormEntity then form-encodes the
				// pair when it builds the body.
				nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email,"UTF-8")));
				httpget_unlist.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response_unlist = httpclient_unlist.execute(httpget_unlist);

				status1 = response_unlist.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {

					String responseString = EntityUtils.toString(response_unlist.getEntity());
					responseString = responseString.substring(responseString.indexOf("{"),
							responseString.lastIndexOf("}") + 1);
					JSONObject json1 = new JSONObject(responseString);
					// Res_Msg keeps its default "data" unless this line succeeds. If the
					// "response" key is missing, the JSONException skips status = true, and the
					// server-error path runs instead.
					Res_Msg = json1.getString("response");
					Log.e("jsono---=------>", "" + json1);
					
					Log.e("Res---Res------>", "" + Res_Msg);
					status = true;
				} else {
					status = false;

				}

			}  catch (IOException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient_unlist != null) {
					httpclient_unlist.getConnectionManager().shutdown();
				}
			}
			
			return status;
		}
		
		@Override
		protected void onPostExecute(Boolean status) {
			if (status) {

				// The match is exact and case-sensitive; any other server text shows the failure
				// toast and leaves the user signed in.
				if(Res_Msg.equals("Your Account deactived successfully")){
					progress.dismiss();
					Toast.makeText(getActivity(), getString(R.string.Deactivated_Successfully), Toast.LENGTH_SHORT).show();
					alartmsg_logout1();
				}else{
					progress.dismiss();
					Toast.makeText(getActivity(), getString(R.string.Failed_Deactivate), Toast.LENGTH_SHORT).show();
				}
				
			} else {
			alartmsg_no_data();	
			progress.dismiss();
			}
			super.onPostExecute(status);
		}
	}
	
	/**
	 * Clears every Renters preference and restarts Fregment_Homepage with CLEAR_TOP. Unlike
	 * alartmsg_logout, it leaves the cache tables and stored files in place.
	 */
	private void alartmsg_logout1() {
		
		SharedPreferences preferences = getActivity().getSharedPreferences("Renters", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		
				Intent intent = new Intent(getActivity(), Fregment_Homepage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

	}
	
	/*------Https_Url----------*/
	public static DefaultHttpClient getNewHttpClient() {
		// Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection
		// manager. It registers plain sockets on port 80 and the default SSL factory on 443 with
		// browser-compatible hostname checking. If any setup step throws, a plain
		// DefaultHttpClient is returned instead. Callers shut the manager down after each request.
		try {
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
	
	
	/*-------------------ASYNC TASK CHANGE PASSWORD-----------------------*/
	
	class Async_Task_Changepass extends AsyncTask<Object, Void, Boolean>{
		
		/*Current Pass Value*/
		private String current_pasas;
		/**
		 * The constructor fills the three password fields from the dialog's inputs; they are sent
		 * as form fields, not in the URL.
		 */
		private String new_pasas;
		private String confirm_pasass;
		
		private int status_code;
		private boolean status;
		private String response_status_msg = "msg";
		private String message;
		/**
		 * Built when the task is constructed, so it uses the Email and
		 * Fregment_Homepage.str_language values current at that moment; the email is URI-encoded
		 * into the query.
		 */
		String Url = "https://www.rentals.example/json/change_password?email="+Uri.encode(Email)+"&lang_code="+Fregment_Homepage.str_language;
		private String Response = "";
		private ProgressDialog progress = null;
		
		public Async_Task_Changepass(String value, String new_value, String conform_value){
			this.current_pasas = value;
		    this.new_pasas = new_value;
		    this.confirm_pasass = conform_value;
		}
		
		@Override
	     protected void onPreExecute() {
			
			progress = ProgressDialog.show(getActivity(), null,getString(R.string.Password_Updating));
			ProgressBar progressBar = new ProgressBar(	getActivity(), null,android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(getActivity().getResources().getColor(R.color.red),android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
	        
			super.onPreExecute();
	    }
		
		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Object... params) {
			
			// A local client, unlike Async_Currency and Async_Cancel, so this task shares no
			// connection state with the fragment.
			HttpClient httpclient = null;
			try{
				Log.d("password---Url------>",""+Url);

				httpclient = getNewHttpClient();
				HttpPost httppost = new	HttpPost(Url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(13);
				
				nameValuePairs.add(new BasicNameValuePair("old_password", URLEncoder.encode(current_pasas,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("new_password", URLEncoder.encode(new_pasas,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("confirm_password", URLEncoder.encode(confirm_pasass,"UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity resEntityGet = response.getEntity();
				status_code = response.getStatusLine().getStatusCode();
		
				if (status_code == 200) {

					Response = EntityUtils.toString(resEntityGet);
					Response = Response.substring(Response.indexOf("{"),Response.lastIndexOf("}") + 1);
					JSONObject json = new JSONObject(Response);
					Log.d("Response_Json", ""+json);
					// The server's "status" text becomes the toast shown on success. If the key is
					// missing, the JSONException leaves status false, and the user sees the
					// server-error alert.
					message = json.getString("status");
					Log.d("response_status", ""+response_status_msg);
					
					
					status = true;
				} else {
					status = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
			
		
		}
		
		@Override
		protected void onPostExecute(Boolean status) {
			
			// The progress dialog is dismissed before either outcome, so it never stays open after
			// the request ends.
			progress.dismiss();
			if (!status) {
				alartmsg_no_data();
			}
			if (status) {
                
				Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT).show();
			
	
			}
			super.onPostExecute(status);
		}
		
	}

	
}

/*
 * Runs a phone-number verification screen: it shows a country picker and a phone field, sends the
 * number to a server that texts a one-time code, then posts the code the user types back for
 * checking. When the screen opens, a background task loads the server's country list into a
 * name-to-id map, and the device's location, when it can be read, preselects the matching country
 * and dial code. The send button needs the picked name to resolve to a server country id through
 * that map. The activity fields carry values from the UI thread into the three AsyncTask classes,
 * which read them while running in the background. A successful check opens the profile screen
 * with a verified flag.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.db.Country;
import com.melberel.db.CountryPicker;
import com.melberel.db.CountryPickerListener;

import com.melberel.map.GPSTracker;
import com.beltelin.Country_bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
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
 * Every network step runs as an AsyncTask that shows a non-cancelable progress dialog, posts form
 * data, and reports failure through the shared server-error alert.
 */
public class Phone_Number_verfy extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	Button btn_select_country, btn_send_request,btn_submit;
	EditText edt_phonenumber,otp_number;
	TextView country_code;
	/**
	 * Both point at the "Renters" preferences file and are set in init.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Filled by Country_list1 with one bean per row of the server's country list.
	 */
	private ArrayList<Country_bean> Country_list = new ArrayList<Country_bean>();
	/**
	 * Maps each server country_name to its country_id, for example a row named X with id "12"
	 * gives X -> "12". Stays null until Country_list1 has parsed a successful response, so every
	 * lookup checks for null first.
	 */
	HashMap<String, String> countryMap;
	String Str_country_id = "",countryId,get_contry_name = "",getcountry_code="";
	String user_email ="",phonenumber="",country_name = "";
	/**
	 * _otp is written by the OTP dialog on the UI thread and read by otp_verify_process in the
	 * background. sever_otp_status holds the server's answer to that check.
	 */
	String _otp, optval ,user_phone_number,sever_otp_status,getcountry_id=" ",count_name;
	CountryPicker picker;
	GPSTracker gps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_number_verify);

		// init runs before the action bar setup. It also starts the country-list download, which
		// finishes after onCreate returns.
		init();
		Custom_ActionBar();
	}

	private void init() {
		
		btn_select_country = (Button)findViewById(R.id.contry_select);
		btn_send_request = (Button)findViewById(R.id.btn_phone_number_send);
		country_code = (TextView)findViewById(R.id.editText_cuntry_code);
		edt_phonenumber = (EditText)findViewById(R.id.editText_phone_number);


		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		// The extras are expected to hold the account's email and any stored phone number, which
		// is shown prefilled.
		Bundle intentExtras = getIntent().getExtras();
		if (!intentExtras.equals("")) {
			
			user_email = intentExtras.getString("EMAIL_ADDRESS");	
			user_phone_number = intentExtras.getString("PHONE_NUMBER");	
		}
	
		if (!user_phone_number.equals("")) {
			
			edt_phonenumber.setText(user_phone_number);
		}
		
		
		// access country name, country id and country code and mobile code
		new Country_list1().execute();
		
		
		// The picker returns the chosen name, an id and a dial code. The id that gets sent comes
		// from countryMap, not from the picker.
		btn_select_country.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				picker = CountryPicker.newInstance("SelectCountry");
				picker.setListener(new CountryPickerListener()
				{
					@Override
					public void onSelectCountry(String name, String cd, String code) {
						
							get_contry_name = name;
							getcountry_code = code;
							getcountry_id = cd;
							System.out.println("--------getcountry_code--------------->"+getcountry_code);
							System.out.println("--------getcountry_id--------------->"+getcountry_id);
							btn_select_country.setText(name);
							country_code.setText(code);
							picker.dismiss();
							// If the country list has not arrived yet, countryId stays unset here
							// and the send button tries the lookup again.
							if (countryMap != null) {
								countryId = countryMap.get(get_contry_name);
							}
							System.out.println("========================countryId======================"+countryId);
					}
				});
				
				picker.show(getSupportFragmentManager(), "COUNTRY_CODE_PICKER");
			}
		});
		
		
		// Sending uses the text now in the fields, so a code the user typed by hand replaces the
		// one chosen in the picker.
		btn_send_request.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				phonenumber = edt_phonenumber.getText().toString();
				getcountry_code = country_code.getText().toString();
				// Covers a country that was preselected from the location, or picked before the
				// map loaded. An id that is already set is never looked up again.
				if (countryId == null && countryMap != null) {
					countryId = countryMap.get(get_contry_name);
				}
				
				System.out.println("--------getcountry_code--------------->"+getcountry_code);
				System.out.println("--------Phone Number--------------->"+phonenumber);
				System.out.println("--------usermail--------------->"+user_email);
				System.out.println("--------countryId--------------->"+countryId);
				
				// An empty number or code only shows a toast, and nothing is sent.
				if (phonenumber.equals("") || getcountry_code.equals("")) {
					
					Toast.makeText(Phone_Number_verfy.this, getString(R.string.Empty_Fileds), Toast.LENGTH_LONG).show();
					
				}else {
					
					new Mobile_number_send_process().execute();
				}
				
			}
		});

		// Location preselection is tried only while a network is up, since the geocoder lookup
		// below needs it.
		if (isConnectingToInternet()) {

			gps = new GPSTracker(Phone_Number_verfy.this);

			if(gps.canGetLocation()){

				double latitude = gps.getLatitude();
				double longitude = gps.getLongitude();

				double current_latitude = latitude;
				double current_longitude = longitude;

				String latLongString;
				// A latitude of exactly 0.0 is taken to mean no fix, so the address lookup is
				// skipped.
				if (current_latitude != 0.0) {
					latLongString = "Lat:" + current_latitude + "\nLong:" + current_longitude;
					Log.e("current_latLongString------>", "" + latLongString);

					// getAddress runs synchronously here, so country_name is already set when the
					// loop below compares it.
					getAddress(latitude,longitude);
				}
			}else{
				gps.showSettingsAlert();

			}

		}

		// The picker's own country list, not the server's, supplies the name and dial code used to
		// preselect the GPS country.
		List<Country> countryList = new CountryPicker().getAllCountries();


		if(countryList.size()!= 0 && countryList != null)
		{
			for (int i=0; i<countryList.size();i++)
			{
				// Matches only a name exactly equal to the one the geocoder returned. If no
				// location was read, country_name keeps its initial value and nothing is
				// preselected.
				if(country_name.equals(countryList.get(i).getName()))
				{
					System.out.println("======================================COUNTRY_NAME========================>"+countryList.get(i).getName());
					System.out.println("======================================COUNTRY_DIAL_CODE========================>"+countryList.get(i).getDialCode());

					get_contry_name = countryList.get(i).getName();
					btn_select_country.setText(countryList.get(i).getName().toString());
					country_code.setText(countryList.get(i).getDialCode().toString());
				}


			}
		}else
		{
			System.out.println("=======================COUNTRY_SIZE_EMPTY=======================================>");
		}

	}


	/**
	 * Returns true only when an active network exists and reports both available and connected.
	 * Any exception while querying gives false.
	 */
	public Boolean isConnectingToInternet() {

		Boolean isConnected = false;

		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();

			return (networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected());

		} catch (Exception e) {

			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}
	}
	
	/**
	 * Stores the first geocoder result's country name in country_name. With no result or no
	 * country name, it leaves the field unchanged. An IOException is shown as a toast.
	 */
	public void getAddress(double lat, double lng)
	{
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		try
		{
			// Asks for at most one address for the point. The call blocks the UI thread while it
			// resolves.
			List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
			if (addressList == null || addressList.isEmpty() || addressList.get(0).getCountryName() == null) {
				return;
			}
			Address obj = addressList.get(0);

			Log.e("obj.getCountryName();------>",""+obj.getCountryName());

			System.out.println("======================================GPS_COUNTRY_NAME========================>"+obj.getCountryName());

			country_name = obj.getCountryName().toString();



		}
		catch (IOException e)
		{
			e.printStackTrace();
			Toast.makeText(Phone_Number_verfy.this,e.toString(),Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Downloads the country list for the current language and builds both Country_list and
	 * countryMap. If the request fails, the server-error alert is shown.
	 */
	class Country_list1 extends AsyncTask<Object, Void, Boolean>
	{
		private ProgressDialog progress=null;
		private String Response="";
		private boolean status;
		private int status_code;
		private String response_status_msg="msg";
		/**
		 * The language code is read once, when the task object is created.
		 */
		String Url = "https://www.api.example/json/country_list?lang_code="+Fregment_Homepage.str_language;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Phone_Number_verfy.this, null,
					getString(R.string.Requesting_verfication));

			ProgressBar progressBar = new ProgressBar(Phone_Number_verfy.this, null,android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Swaps the default dialog body for a bare red spinner on a transparent window. The
			// same setup is repeated in the other two tasks.
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			// Each task builds its own client and shuts down its connection manager in the finally
			// block, so no connection outlives one request.
			HttpClient httpClient = getNewHttpClient();
			try {
				HttpResponse response;
				HttpEntity entity;
				HttpPost httppost = new HttpPost(Url);
				response = httpClient.execute(httppost);
				entity = response.getEntity();
				status_code = response.getStatusLine().getStatusCode();
				// Only HTTP 200 is parsed. Any other status leaves status false.
				if(status_code==HttpURLConnection.HTTP_OK){

					Response = EntityUtils.toString(entity);
					Log.e("Response---->>>>>------>",""+Response);
					JSONObject jo = new JSONObject(Response);

					JSONArray coutnyr_details = jo.getJSONArray("country_list");

					System.out.println("============coutnyr_details======================"+coutnyr_details);

					// A new map is built on the background thread and replaces any earlier one, so
					// readers see either null or the map being filled.
					countryMap = new HashMap<String, String>();

					for (int i=0; i<coutnyr_details.length();i++) {

						JSONObject object = coutnyr_details.getJSONObject(i);

						Country_bean cs = new Country_bean();
						cs.setCoun_id(object.getString("country_id"));
						cs.setCoun_code(object.getString("country_code"));
						cs.setCoun_mobil(object.getString("mobile_code"));
						cs.setCount_name(object.getString("country_name"));

						Country_list.add(cs);



						// Overwritten on each row, so after the loop it holds the id of the last
						// country listed.
						Str_country_id = object.getString("country_id");
						// A repeated country name keeps only the id of its last occurrence.
						countryMap.put(object.getString("country_name"), object.getString("country_id"));
						System.out.println("==============Str_country_id================>"+Str_country_id);

					}

					status = true;

				} else{

					status = false;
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
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			// status starts as false, so any caught exception, including a missing "country_list"
			// key, also ends in the error alert.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progress.dismiss();
			if (!result) {
				alartmsg_no_data();
			}


			super.onPostExecute(result);
		}

	}




	/**
	 * Posts the email, dial code, phone number and country id to request an SMS code. The server's
	 * reply then decides between an error alert, a "not enabled" alert and the OTP entry dialog.
	 */
	class Mobile_number_send_process extends AsyncTask<Object, Void, Boolean>
	{
		private ProgressDialog progress=null;
		private String Response="";
		private boolean status;
		private int status_code;
		private String key_status;
		private String response_status_msg="msg";
		String Url = "https://www.api.example/json/mobile_send_sms?";

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Phone_Number_verfy.this, null,
					getString(R.string.Requesting_verfication));

			ProgressBar progressBar = new ProgressBar(Phone_Number_verfy.this, null,android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			HttpClient httpclient = getNewHttpClient();
			try {

				System.out.println("--------PHONE VERIFY URL-----------------------"+Url);

				Log.d("======================PHONE VERIFY URL===================",Url);

				HttpResponse response;
				HttpEntity entity;
				HttpPost httppost = new HttpPost(Url);

				// The 7 only sets the starting capacity. Four pairs are sent.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);

				nameValuePairs.add(new BasicNameValuePair("Email_Id",user_email));
				nameValuePairs.add(new BasicNameValuePair("mobile_code",getcountry_code));
				nameValuePairs.add(new BasicNameValuePair("phone_no",phonenumber));
				// Can be null when no country name matched the map.
				nameValuePairs.add(new BasicNameValuePair("country_id",countryId));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);
				entity = response.getEntity();
				status_code = response.getStatusLine().getStatusCode();
				if(status_code==HttpURLConnection.HTTP_OK){

					Response = EntityUtils.toString(entity);

					System.out.println("asdasdasdasdasd"+Response);

					Log.e("Response---->>>>>------>",""+Response);
					JSONObject jo = new JSONObject(Response);

					// Keeps "status" when it is present, otherwise "message". A reply that has
					// neither throws JSONException, so status stays false and the error alert is
					// shown.
					if(jo.has("status"))
					{
						key_status = jo.getString("status");
					}else
					{
						key_status = jo.getString("message");
					}

					// true here only means a 200 reply was parsed. onPostExecute still checks
					// key_status.
					status = true;

				} else{

					status = false;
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
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progress.dismiss();

			if(!result){

				alartmsg_no_data();

			}else{

				// key_status is set whenever result is true, because status becomes true only
				// after one of the two branches above has assigned it.
				if (key_status.equals("Key Empty")) {

					alartmsg_no_data();

				}else if (key_status.equals("Sorry, SMS feature was not yet enabled!!!")) {

					// The exact text the server sends when SMS is off gets its own alert. Any
					// other reply counts as a sent code.
					alartmsg_phone();
				
				}else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.Requesting_success), Toast.LENGTH_SHORT).show();

					custom_dialog_otp();
					
				}

			}


			super.onPostExecute(result);
		}

	}


	/**
	 * Shows a fixed title and message. OK only closes the alert.
	 */
	private void alartmsg_phone() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Opps");
		alert.setMessage("Sorry, SMS feature was not yet enabled!!!")
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alert.show();
	}

	/**
	 * Builds the code-entry dialog. Submit starts otp_verify_process and closes the dialog.
	 */
	private void custom_dialog_otp() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.otp_layout);


		final Button submit_otp = (Button) dialog.findViewById(R.id.button_popup_otp);
		final EditText Editext_PopUp_get_otp = (EditText) dialog.findViewById(R.id.editText_popup_get_otp);

		// Asks for the soft keyboard implicitly, so the system may ignore the request.
		final InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm1.showSoftInput(Editext_PopUp_get_otp, InputMethodManager.SHOW_IMPLICIT);


		// The field has just been inflated, so this check normally disables Submit with the light
		// color until the text watcher below sees input.
		optval = Editext_PopUp_get_otp.getText().toString();

		if (optval.trim().length() == 0) {

			submit_otp.setBackgroundColor(getResources().getColor(R.color.red_light));
			submit_otp.setEnabled(false);

		} else  {

			submit_otp.setBackgroundColor(getResources().getColor(R.color.red));
			submit_otp.setEnabled(true);
		}


		submit_otp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Stored in the activity field because otp_verify_process reads _otp when it runs,
				// not when it is created.
				_otp = Editext_PopUp_get_otp.getText().toString();

				System.out.println("<============================EMAIL_VALUE========================>,"+user_email);

				Log.d("<============================EMAIL_VALUE========================>", user_email);
				
				// Only reachable for empty text if the button was still enabled. In that case the
				// dialog just closes and nothing is sent.
				if (_otp.equals("")) {

					submit_otp.setEnabled(false);
					dialog.dismiss();

				}else {
					
					submit_otp.setEnabled(true);

					new otp_verify_process().execute();

					dialog.dismiss();
				}


			}
		});


		// Only afterTextChanged matters: an empty field disables Submit and shows it light, and
		// any text enables it in full red.
		Editext_PopUp_get_otp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {

					submit_otp.setBackgroundColor(getResources().getColor(R.color.red_light));
					submit_otp.setEnabled(false);

				} else  {

					submit_otp.setBackgroundColor(getResources().getColor(R.color.red));
					submit_otp.setEnabled(true);
				}
			}
		});


		// The animation style is set before show so the dialog opens with it.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();

	}


	/**
	 * Posts the email and typed code for checking. On "success" it opens the profile screen, and
	 * any other status shows an invalid-code toast.
	 */
	class otp_verify_process extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;
		private String Response = "";
		private boolean status;
		private int status_code;
		private String response_status_msg = "msg";
		String Url = "https://www.api.example/json/mobile_phone_verification?";

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Phone_Number_verfy.this, null,getString(R.string.Requesting_verfication));

			ProgressBar progressBar = new ProgressBar(Phone_Number_verfy.this, null, android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			HttpClient httpclient = getNewHttpClient();
			try {

				Log.d("======================OTP VERIFY URL===================", Url);

				System.out.println("============OTP VERIFY URL======================,"+Url);

				HttpResponse response;
				HttpEntity entity;
				HttpPost httppost = new HttpPost(Url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("Email_Id",user_email));
				nameValuePairs.add(new BasicNameValuePair("mobile_verification_code",_otp));


				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);
				entity = response.getEntity();
				status_code = response.getStatusLine().getStatusCode();
				if (status_code == HttpURLConnection.HTTP_OK) {

					Response = EntityUtils.toString(entity);

					System.out.println("============OTP_RESPONSE======================" + Response);

					Log.e("Response---->>>>>------>", "" + Response);
					JSONObject jo = new JSONObject(Response);

					System.out.println("============OTP_STATUS======================" + jo.getString("status").toString());

					// A 200 reply without a "status" key throws here, so status stays false and
					// the error alert is shown.
					sever_otp_status = jo.getString("status").toString();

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
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progress.dismiss();

			if (result) {

				// Only the exact string "success" counts as verified.
				if(sever_otp_status.equals("success"))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.phone_verif_), Toast.LENGTH_SHORT).show();
					Intent intnt = new Intent(Phone_Number_verfy.this, Profile_View.class);
					// CLEAR_TOP means an existing profile screen in the back stack is reused, and
					// the activities above it, this one included, are closed.
					intnt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intnt.putExtra("VERIFY_STATUS", "PHONE NUMBER VERIFIED");
					startActivity(intnt);
				}else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.Invalid_OTP), Toast.LENGTH_SHORT).show();
				}


			} else {

				alartmsg_no_data();

			}


			super.onPostExecute(result);
		}

	}


	/**
	 * Replaces the default title with a white bar and a custom title view. Tapping the title
	 * closes the screen with the same slide animation as the Up button.
	 */
	private void Custom_ActionBar() {

		actionBar=getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);

		// This call clears every other display flag. The setters below switch the home, Up and
		// title flags back on one at a time.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_empty, null);
		TextView mTitleTextView=(TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		mTitleTextView.setText(getString(R.string.number_verfi_));
		mTitleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// A transparent icon keeps the Up arrow shown without showing an app icon.
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	/**
	 * Shown when a request fails or the server replies "Key Empty". OK only closes the dialog.
	 */
	private void alartmsg_no_data() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.server_error1));
		alert.setMessage(getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alert.show();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Up closes the screen with a slide. The method returns false for every item, including Up, so
	 * no item is reported as handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
		}

		return false;
	}

	/**
	 * Builds a client that speaks HTTP/1.1 with UTF-8 content and uses port 80 for http and 443
	 * for https through the library's default SSL socket factory. It is static so the tasks can
	 * call it without any activity state.
	 */
	public static DefaultHttpClient getNewHttpClient() 
	{
		try 
		{
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();

			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// The thread-safe manager is what each task shuts down in its finally block.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} 
		catch (Exception e) 
		{
			// Any failure while setting up falls back to a client with library defaults, so
			// callers always get a client back.
			return new DefaultHttpClient();
		}
	}

}

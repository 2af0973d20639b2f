/*
 * Drives a single screen for three account flows against a remote server: logging in, signing up
 * and requesting a password reset. The `selection` field picks the flow and also picks the
 * endpoint, the form fields and the widgets that text watchers and click handlers act on. A button
 * click runs `SignUp_Validation`, which checks connectivity and starts an `Async_Register` task.
 * That task posts the form, parses the JSON reply's message and, on success, clears local
 * preferences, tables and files, saves the session, and then opens the home screen or broadcasts
 * an action. Push registration IDs come from `MyFirebaseMessagingService` or from the GCM helpers
 * lower down.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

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
import org.json.JSONException;
import org.json.JSONObject;

import pushnotification.MyFirebaseMessagingService;

public class SignInPage extends Activity {

	private GoogleCloudMessaging gcm;
	EditText 	Ed_Email,Ed_Psd,Ed_FirstName,Ed_LastBName,Ed_Email_Forgot;
	RelativeLayout Rl_AllView,Rl_action_back,Rl_Forgot_Psd;
	TextView		Tv_actionbar,Tv_Forgot;
	ImageView 		imageButton;
	ActionBar 		actionBar;
	Button 			btn_Signup,btn_forgot;
	/**
	 * Holds the most recently started request task; each call to SignUp_Validation replaces it
	 * with a new instance, so earlier tasks are no longer referenced here.
	 */
	private Async_Register 		async_Event_Register;
	HttpClient httpclient;
	HttpResponse response;
	HttpPost httppost;
	/**
	 * Trimmed copies of the form fields, refreshed by the text watchers and click handlers and
	 * then read by Async_Register on its background thread to build the POST body.
	 */
	String str_email,str_email_forgot,str_firstname,str_lastname;
	Bitmap bitmap;
	ProgressBar  bar,bar_forget;
	Animation 		animAlpha2;
	View v1,v2;
	/**
	 * Chooses the flow: 1 means login, 2 means signup and 3 means forgot-password. Only the forgot
	 * link changes it in this class (to 3), so the screen starts in login mode.
	 */
	int selection=1;
	/**
	 * Static, so the last typed password outlives this activity instance and is shared by every
	 * instance.
	 */
	static String str_psd;
	/**
	 * Static results of the last successful login or signup reply, filled on the background thread
	 * and read in onPostExecute to write the session preferences.
	 */
	static String Response_FirstName,Response_LastName,Response_Email,Response_Image,Response_Key;
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search dbHelper_Search;
	private SQLiteDatabase sql_db;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * Push registration ID; it is loaded in init and may be overwritten by registerInBackground.
	 * While it is empty, doInBackground sends nothing and reports the "GCM Error" message instead.
	 */
	private String regId = "";

	/**
	 * TAG used to write to Log
	 */
	static final String TAG = "Register Activity";
	/**
	 * Preference key for the registration ID
	 */
	private static final String REG_ID = "regId";
	/**
	 * Preference key for the saved application version
	 */
	private static final String APP_VERSION = "appVersion";

	/**
	 * Language code read from the "Renters" preferences; only "fr" changes behaviour, by
	 * localizing the invalid-credentials message.
	 */
	private String lang_code="";


	/**
	 * Extra passed when the page is opened from the "How it Works" screen
	 */
	public String str_intent_howitwork="";

	/**
	 * Extra telling where the login was called from ("Normal" or "Other")
	 */
	public String str_login_calling="";

	public  String AndroidUid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.signin_page);

		// The window's own action bar is hidden, because the layout supplies its own title bar and
		// back button, which init binds.
		actionBar=getActionBar();
		actionBar.hide();

		// One helper per local table. The login and signup success paths use each of them to empty
		// its table before saving the new session.
		helper 				= new DBHelper(SignInPage.this);
		helper_animities 	= new DBHelper_Aminities(SignInPage.this);
		helper_Discover 	= new DBHelper_Discover(SignInPage.this);
		dbHelper_Search 	= new DBHelper_Search(SignInPage.this);
		// Must be created before init runs, because init reads the language code from these
		// preferences.
		preferences 		= getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor 				= preferences.edit();

		// Both extras keep their "" defaults when the intent carries no extras; getString returns
		// null if the bundle exists but lacks the key.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			str_intent_howitwork				= extras.getString("INTENT_FROM_HOWITWORK");
			str_login_calling					= extras.getString("Login_Callling");

		}

		Log.e("str_intent_howitwork------------->", ""+str_intent_howitwork);
		Log.e("str_login_calling--->", ""+str_login_calling);


		// Binds every view field; the listeners below dereference those fields, so init has to
		// come first.
		init();


		Tv_Forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Set before the delayed panel swap, so the forgot-field watcher starts applying
				// its rules straight away rather than 300 ms later.
				selection=3;
				v.startAnimation(animAlpha2);
				Rl_Forgot_Psd.startAnimation(animAlpha2);
				Ed_Email_Forgot.startAnimation(animAlpha2);
				btn_forgot.startAnimation(animAlpha2);
				Tv_actionbar.startAnimation(animAlpha2);

				// Forces plain text input on the reset email field without changing its other
				// settings.
				Ed_Email_Forgot.setRawInputType(InputType.TYPE_CLASS_TEXT);

				// Delays the swap of the login panel for the reset panel by 300 ms, letting the
				// click animation play on the visible views first.
				v.postDelayed(new Runnable() {

					@Override
					public void run() {
						Tv_actionbar.setText(getString(R.string.Reset_yourpassword));
						Rl_AllView.setVisibility(View.GONE);
						Rl_Forgot_Psd.setVisibility(View.VISIBLE);

					}
				}, 300);

			}
		});

		// Both the back arrow and its surrounding bar close the screen with the same slide
		// transition that the hardware back key uses in onKeyDown.
		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});

		Rl_action_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});


		Ed_Email_Forgot.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Keeps str_email_forgot current on every edit, so SignUp_Validation can use it
				// without re-reading the field.
				str_email_forgot=Ed_Email_Forgot.getText().toString().trim();



				// The reset button is managed only in forgot mode. An empty or blank field
				// disables it. A valid address enables it and turns it red. Anything else shows
				// the invalid-email error and disables it.
				if(selection==3)
				{
					if(s.length()==0)
					{
						btn_forgot.setBackgroundColor(getResources().getColor(R.color.red_light));
						btn_forgot.setEnabled(false);
					}
					if(str_email_forgot.equals(""))
					{
						btn_forgot.setEnabled(false);
					}

					else if(str_email_forgot.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
					{
						Ed_Email_Forgot.setError(null);
						btn_forgot.setBackgroundColor(getResources().getColor(R.color.red));
						btn_forgot.setEnabled(true);
					}
					else
					{

						Ed_Email_Forgot.setError(getResources().getString(R.string.invalid_email));
						btn_forgot.setBackgroundColor(getResources().getColor(R.color.red_light));
						btn_forgot.setEnabled(false);
					}
				}


			}

		});


		// Every field watcher re-reads all four fields, because the button state depends on the
		// combination of fields and not only on the one being edited.
		Ed_Email.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				str_email=Ed_Email.getText().toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email=Ed_Email.getText().toString().trim();
				str_psd=Ed_Psd.getText().toString().trim();
				str_firstname=Ed_FirstName.getText().toString().trim();
				str_lastname=Ed_LastBName.getText().toString().trim();

				if(selection==2)
				{
					// Clearing this field only lightens the button colour; the enabled state is
					// left as it was.
					if(s.length()==0)
					{
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
					// In signup mode all four fields must be filled. When they are, the button is
					// enabled whether or not the email matches the pattern; a match only clears
					// the email error.
					if(!str_email.equals("")&&!str_psd.equals("")&&!str_firstname.equals("")&&!str_lastname.equals(""))
					{
						if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
						{
							Ed_Email.setError(null);
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
						else
						{
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
					}

				}
				else
				{
					if(s.length()==0)
					{
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
					// In login mode, email and password must both be filled. Once they are, both
					// branches enable the red button, so a malformed email is caught later by the
					// click handler's pattern check.
					if(!str_email.equals("")&&!str_psd.equals(""))
					{
						if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
						{
							Ed_Email.setError(null);
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
						else
						{
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
					}
				}
			}

		});

		// Follows the same rules as the email watcher, except that in signup mode an empty
		// password stops the check through else-if rather than falling through.
		Ed_Psd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email=Ed_Email.getText().toString().trim();
				str_psd=Ed_Psd.getText().toString().trim();
				str_firstname=Ed_FirstName.getText().toString().trim();
				str_lastname=Ed_LastBName.getText().toString().trim();
				if(selection==2)
				{
					if(s.length()==0)
					{
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
					else if(!str_email.equals("")&&!str_psd.equals("")&&!str_firstname.equals("")&&!str_lastname.equals(""))
					{
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
						btn_Signup.setEnabled(true);

						if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
						{
							Ed_Email.setError(null);
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
						else
						{
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
					}

				}
				else
				{
					if(s.length()==0)
					{
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
					if(!str_email.equals("")&&!str_psd.equals(""))
					{
						if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
						{
							Ed_Email.setError(null);
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
						else
						{
							btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
							btn_Signup.setEnabled(true);
						}
					}
				}

			}

		});

		Ed_FirstName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email=Ed_Email.getText().toString().trim();
				str_psd=Ed_Psd.getText().toString().trim();
				str_firstname=Ed_FirstName.getText().toString().trim();
				str_lastname=Ed_LastBName.getText().toString().trim();
				// The name watchers apply in every mode. When all four fields are filled, they
				// enable the button only if the email matches the pattern; otherwise they just
				// lighten its colour and leave the enabled state alone.
				if(s.length()==0)
				{
					btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
				}
				if(!str_email.equals("")&&!str_psd.equals("")&&!str_firstname.equals("")&&!str_lastname.equals(""))
				{
					if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
					{
						Ed_Email.setError(null);
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
						btn_Signup.setEnabled(true);
					}
					else
					{
						// Only the colour changes here, so a button enabled earlier by the email
						// or password watcher stays clickable.
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
				}


			}

		});

		Ed_LastBName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email=Ed_Email.getText().toString().trim();
				str_psd=Ed_Psd.getText().toString().trim();
				str_firstname=Ed_FirstName.getText().toString().trim();
				str_lastname=Ed_LastBName.getText().toString().trim();
				if(s.length()==0)
				{
					btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
				}
				if(!str_email.equals("")&&!str_psd.equals("")&&!str_firstname.equals("")&&!str_lastname.equals(""))
				{
					if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")&&s.length()>0)
					{
						Ed_Email.setError(null);
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
						btn_Signup.setEnabled(true);
					}
					else
					{
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
				}

			}

		});

		// Final gate before any request. It reports a missing email, then a missing password, then
		// an email that fails the pattern; only input that passes all three reaches
		// SignUp_Validation.
		btn_Signup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				str_email=Ed_Email.getText().toString().trim();
				str_psd=Ed_Psd.getText().toString().trim();
				str_firstname=Ed_FirstName.getText().toString().trim();
				str_lastname=Ed_LastBName.getText().toString().trim();

				// The emptiness checks use the raw text while the pattern check uses the trimmed
				// copy. So an email of only spaces passes this check but then fails the pattern
				// and shows the invalid-email error.
				if(Ed_Email.getText().toString().isEmpty()){

					Ed_Email.setError(getResources().getString(R.string.enter_email));
				}else if(Ed_Psd.getText().toString().isEmpty()){  
					Ed_Psd.setError(getResources().getString(R.string.Enter_passwod));

				}else
				{
					if(str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))
					{
						Ed_Email.setError(null);

						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red));
						btn_Signup.setEnabled(true);
						SignUp_Validation();
					}
					else
					{
						Ed_Email.setError(getResources().getString(R.string.invalid_email));
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.red_light));
					}
				}

			}
		});

		// Checks only for a non-empty trimmed address; the email pattern is enforced by the
		// watcher, which keeps the button disabled until the address matches.
		btn_forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				str_email_forgot			=Ed_Email_Forgot.getText().toString().trim();

				if(str_email_forgot.equals("")||str_email_forgot.equals(null))
				{
					Toast.makeText(SignInPage.this, getResources().getString(R.string.Enter_email), Toast.LENGTH_LONG).show();
				}
				else
				{
					SignUp_Validation();
				}

			}
		});

	}
	/**
	 * Starts one Async_Register for the current mode when a network is up, and otherwise shows an
	 * alert. Login and signup re-read the fields first; reset relies on str_email_forgot as
	 * already set by the watcher or click handler.
	 */
	private void SignUp_Validation() {
		if(selection==1)
		{
			str_email=Ed_Email.getText().toString().trim();
			str_psd=Ed_Psd.getText().toString().trim();
			str_firstname=Ed_FirstName.getText().toString().trim();
			str_lastname=Ed_LastBName.getText().toString().trim();

			Log.d("selection-->", ""+selection);
			Log.d("Email-->", ""+str_email);
			Log.d("FirstName-->", ""+str_firstname);
			Log.d("LastName-->", ""+str_lastname);

			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				alartmsg("Check Your Internet Connection");
			}
		}
		else if(selection==2)
		{
			str_email=Ed_Email.getText().toString().trim();
			str_psd=Ed_Psd.getText().toString().trim();
			str_firstname=Ed_FirstName.getText().toString().trim();
			str_lastname=Ed_LastBName.getText().toString().trim();

			Log.d("selection-->", ""+selection);
			Log.d("Email-->", ""+str_email);
			Log.d("FirstName-->", ""+str_firstname);
			Log.d("LastName-->", ""+str_lastname);

			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				alartmsg("Check Your Internet Connection");
			}
		}
		else if(selection==3)
		{
			// Reset mode does not re-read the field, because the forgot button's click handler has
			// just stored the trimmed address.
			Log.d("Email-->", ""+str_email_forgot);

			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				alartmsg("Check Your Internet Connection");
			}
		}
	}
	/**
	 * Binds the views and sets the starting state: progress bars, divider views, the reset panel
	 * and both name fields are hidden, the reset button is disabled, and the title reads as login.
	 * It also loads the language code and the push registration ID.
	 */
	private void init() 
	{
		Rl_AllView				= (RelativeLayout)findViewById(R.id.relative_lay_signin_all_view);
		Ed_Email				= (EditText)findViewById(R.id.edittext_signin_pageemail);
		Ed_Psd					= (EditText)findViewById(R.id.edittext_signin_pageemail_Password);
		Ed_FirstName			= (EditText)findViewById(R.id.edittext_signin_page_first_name);
		Ed_LastBName			= (EditText)findViewById(R.id.edittext_signin_page_last_name);
		Tv_Forgot   			= (TextView)findViewById(R.id.textview_signin_page_forget_psd);
		btn_Signup  			= (Button)findViewById(R.id.button_signin_page_loginBtn);
		bar 					= (ProgressBar)findViewById(R.id.loading_image_activetab_progresssignin);
		
		int color = Color.parseColor("#ff0d45"); // progress bar tint
		bar.setIndeterminateTintList(ColorStateList.valueOf(color));
		bar_forget 				= (ProgressBar)findViewById(R.id.loading_image_activetab_progressforgot_psd);
		
		bar_forget.setIndeterminateTintList(ColorStateList.valueOf(color));

		// Both bars stay hidden until onPreExecute shows the one for the active flow;
		// onPostExecute hides them again.
		bar_forget.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
		v1						= findViewById(R.id.view2_signin_page);
		v2						= findViewById(R.id.view3_signin_page);
		v1.setVisibility(View.GONE);
		v2.setVisibility(View.GONE);
		Rl_Forgot_Psd			= (RelativeLayout)findViewById(R.id.relative_lay_signinview_forget_psd);
		Rl_Forgot_Psd.setVisibility(View.GONE);
		btn_forgot  			= (Button)findViewById(R.id.button_signin_page_loginBtn_forgot_psd);
		Tv_Forgot   			= (TextView)findViewById(R.id.textview_signin_page_forget_psd);
		Ed_Email_Forgot			= (EditText)findViewById(R.id.edittext_signin_pageemail_forgot_psd);
		Tv_actionbar			= (TextView)findViewById(R.id.textView__custom_action_bar_sigin);
		Rl_action_back			= (RelativeLayout)findViewById(R.id.relative_custom_action_bar_sign_in);
		imageButton				= (ImageView)findViewById(R.id.imageButton__custom_action_bar_back_sigin);

		// Keeps the soft keyboard from opening automatically when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		animAlpha2 				= AnimationUtils.loadAnimation(this, R.anim.on_click);

		// With the name fields hidden, the form matches login mode, which fits the starting value
		// of selection.
		Ed_FirstName.setVisibility(View.GONE);
		Ed_LastBName.setVisibility(View.GONE);
		btn_forgot.setEnabled(false);
		Tv_actionbar.setText(getString(R.string.login));
		lang_code= preferences.getString("lang_valuw", "");

		getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
		// The ID obtained here is what doInBackground checks; if it is empty, no request is sent.
		regId					= MyFirebaseMessagingService.getRegistrationID(getApplicationContext());
		Log.e("REg id",regId);
	}
	/**
	 * Shows the window action bar with an inflated custom view whose back button finishes the
	 * screen. It also points Tv_actionbar at that view's title, so later title changes would go to
	 * the action bar instead of the layout's title.
	 */
	private void Actionbar_Menu() 
	{

		actionBar=getActionBar();
		actionBar.show();

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.custom_actionbar_signup, null);  

		Tv_actionbar=(TextView)v.findViewById(R.id.textView__custom_action_bar_sigup);        
		Tv_actionbar.setText(getString(R.string.login));

		ImageButton imageButton = (ImageButton)v.findViewById(R.id.imageButton__custom_action_bar_back_sigup);

		imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();

				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});

		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. A null network or any exception gives false, and the caller then shows the
	 * connection alert.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if ((networkInfo != null) && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				isConnected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("isConnected: ", "" + isConnected);
		}

		return isConnected;
	}


	/**
	 * Performs one POST for the current mode. onPreExecute picks the URL and locks the inputs,
	 * doInBackground sends the form and parses the reply, and onPostExecute acts on the message on
	 * the UI thread.
	 */
	class Async_Register extends AsyncTask<Object, Void, Boolean> {

		private String Url;
		private	int status_code;
		/**
		 * The message starts as "msg" and changes only after a 200 reply is parsed or when no
		 * registration ID exists. For any other outcome it keeps this value, so no message branch
		 * in onPostExecute matches it.
		 */
		private String Response = "",response_status_msg="msg";
		private boolean status;
		/**
		 * Runs on the UI thread before the request. It sets the endpoint and disables the button
		 * and inputs of the active flow, so a second tap cannot start an overlapping request while
		 * this one runs.
		 */
		@Override
		protected void onPreExecute() {

			if(selection==2)
			{
				Url="https://www.homestay.example/json/mobile_signup";
				btn_Signup.setText(getString(R.string.Loading));
				btn_Signup.setEnabled(false);
				Ed_Email.setEnabled(false);
				Ed_Psd.setEnabled(false);
				bar.setVisibility(View.VISIBLE);
			}
			else if(selection==1)
			{
				Url="https://www.homestay.example/json/mobile_login";
				btn_Signup.setText(getString(R.string.Loading));
				btn_Signup.setEnabled(false);
				Ed_Email.setEnabled(false);
				Ed_Psd.setEnabled(false);
				bar.setVisibility(View.VISIBLE);
			}
			else if(selection==3)
			{
				Url="https://www.homestay.example/json/mobile_forgotpsd";
				btn_forgot.setText(getString(R.string.Loading));
				btn_forgot.setEnabled(false);
				Ed_Email_Forgot.setEnabled(false);
				bar_forget.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

		/**
		 * Returns the status flag read by onPostExecute. It is true after a 200 reply that parses
		 * as JSON with a message, or when the registration ID is empty. A non-200 code, or an
		 * exception caught below, leaves it false.
		 */
		@Override
		protected Boolean doInBackground(Object... params) {


			/**
			 * Requests are only sent when an FCM ID is available
			 */

			if(!regId.equals("")) {

				DefaultHttpClient client = null;
				try {
					System.out.println("FCM  ID "+regId);
					Log.e("Register-Url test------>", ""+Url);

					// A new client is built for each request, and the finally block shuts its
					// connection manager down once the request completes.
					httpclient = client = getNewHttpClient();
					httppost = new HttpPost(Url);

					// The fields depend on the mode. Signup sends email, password, both names,
					// device type and push key; login sends email, password, device type and key;
					// reset sends only the email.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
					if(selection==2)
					{
						nameValuePairs.add(new BasicNameValuePair("u_email", URLEncoder.encode(str_email,"UTF-8").replace("%","@") ));
						nameValuePairs.add(new BasicNameValuePair("u_psd",URLEncoder.encode( str_psd ,  "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("u_fn",URLEncoder.encode (str_firstname  , "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("u_ln", URLEncoder.encode(str_lastname , "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("device_type", URLEncoder.encode("android" , "UTF-8")));
						if(!regId.equals(""))
														nameValuePairs.add(new BasicNameValuePair("u_key", URLEncoder.encode(regId , "UTF-8")));
					}
					else if(selection==1)
					{
						nameValuePairs.add(new BasicNameValuePair("u_email", URLEncoder.encode(str_email,"UTF-8") ));
						nameValuePairs.add(new BasicNameValuePair("u_psd",URLEncoder.encode( str_psd ,  "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("device_type", URLEncoder.encode("android" , "UTF-8")));
						if(!regId.equals(""))
														nameValuePairs.add(new BasicNameValuePair("u_key", URLEncoder.encode(regId , "UTF-8")));
					}
					else if(selection==3)
					{
						nameValuePairs.add(new BasicNameValuePair("u_email", URLEncoder.encode(str_email_forgot,"UTF-8") ));
					}

					// UrlEncodedFormEntity form-encodes every pair, so the values URL-encoded
					// above go out encoded a second time.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					HttpResponse response = httpclient.execute(httppost);

					HttpEntity entity = response.getEntity();
					status_code=response.getStatusLine().getStatusCode();

					// The body is read and parsed only for a 200 reply. For any other code, status
					// is false and the UI shows the generic retry alert.
					if(status_code==200){
						Response = EntityUtils.toString(entity);
						System.out.println("asdasdasdasdasd"+Response);
						Log.e("Response---->>>>>------>", ""+Response);

						JSONObject response_json= new JSONObject(Response);

						// getString throws JSONException when "message" is missing. The catch
						// below then leaves status false, even though the server replied 200.
						response_status_msg=response_json.getString("message");

						Log.e("Response---->>>>>------>", ""+Response);
						Log.e("response_status_msg---->>>>>------>", ""+response_status_msg);

						// Signup and login successes both copy the profile fields and try to
						// download the user image. A failed download only prints the stack trace
						// and leaves bitmap unchanged.
						if(response_status_msg.equals("Successfully registered"))
						{
							Response_FirstName					= response_json.getString("firstname");
							Response_LastName					= response_json.getString("lastname");
							Response_Email						= response_json.getString("email");
							Response_Image						= response_json.getString("userimage");
							Response_Key						= response_json.getString("key");
							try {
								System.out.println("dsgdsfsdfsewredfasfgfhgdhtryhtyaqwrqawsdsfsdgfdshttps://www.homestay.example/images/users/"+Response_Image.toString());
								URL url = new URL("https://www.homestay.example/images/users/"+Response_Image);
								try {
									InputStream in = (InputStream)url.getContent();
									try {
										// decodeStream returns null for data it cannot decode,
										// which is why the login success path checks bitmap before
										// encoding it.
										bitmap = BitmapFactory.decodeStream(in);
									} finally {
										in.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (MalformedURLException e1) {
								e1.printStackTrace();
							}



						}
						else if(response_status_msg.equals("You are Logged In successfully"))
						{
							Response_FirstName					= response_json.getString("firstname");
							Response_LastName					= response_json.getString("lastname");
							Response_Email						= response_json.getString("email");
							Response_Image						= response_json.getString("userimage");
							Response_Key						= response_json.getString("key");
							try {
								System.out.println("dsgdsfsdfsewredfasfgfhgdhtryhtyaqwrqawsdsfsdgfdshttps://www.homestay.example/images/users/"+Response_Image.toString());
								URL url = new URL("https://www.homestay.example/images/users/"+Response_Image);
								try {
									InputStream in = (InputStream)url.getContent();
									try {
										bitmap = BitmapFactory.decodeStream(in);
									} finally {
										in.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (MalformedURLException e1) {
								e1.printStackTrace();
							}
						}
						else if(response_status_msg.equals("New password sent to your email"))
						{

						}
						Log.e("Response_Json",""+response_json);
						Log.e("response_status",""+response_status_msg);
						status = true;
					}
					else
						status = false;

				} catch (UnsupportedEncodingException e) {
					// Each caught exception leaves status at its default false, so onPostExecute
					// shows the "No connection retry" alert instead of the server's message.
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
					if (client != null) {
						client.getConnectionManager().shutdown();
					}
				}
			}
			else
			{
				// Without a registration ID no request is made. status is set true so that
				// onPostExecute reaches its "GCM Error" branch and unlocks the inputs.
				response_status_msg="GCM Error";
				status = true;
			}
			return status;
		}
		/**
		 * Runs on the UI thread. A first chain handles wrong passwords, invalid credentials and a
		 * sent reset mail. A second, separate chain handles signup success, then login success and
		 * the remaining error messages. A reply matching neither chain leaves the inputs as
		 * onPreExecute disabled them.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Log.e("Response---Status_Code_firstname :", ""+Response_FirstName);		
				Log.e("Response---Status_Code_lastname :", ""+Response_LastName);		
				Log.e("Response---Status_Code_email :", ""+Response_Email);
				Log.e("Response---Status_Code_Rimage :", ""+Response_Image);
				// Matched by exact text. The "Invalid credentials" check below ignores case, while
				// every other branch compares exactly.
				if(response_status_msg.equals("Invalid Password"))
				{
					btn_Signup.setText(getString(R.string.loginbtn));
					bar.setVisibility(View.GONE);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					Toast.makeText(SignInPage.this, getString(R.string.Invalid_Password), Toast.LENGTH_SHORT).show();
				}else if(response_status_msg.equalsIgnoreCase("Invalid credentials"))
				{
					String msg_localization_local="";
					
					// Only the French language code swaps the server text for the localized
					// string, which gets a leading newline. Any other code, including an empty
					// one, shows the server text as received.
					if(lang_code!=null && !lang_code.equalsIgnoreCase("") && lang_code.equalsIgnoreCase("fr"))
					{
						msg_localization_local="\n"+getResources().getString(R.string.Invalid_login);
					}
					else
					{
						msg_localization_local=response_status_msg;
					}
					
					alartmsg_invalidlogin(msg_localization_local, getResources().getString(R.string.alert));
					btn_Signup.setText(getString(R.string.login));
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					bar.setVisibility(View.GONE);
				}else if(response_status_msg.equals("New password sent to your email"))
				{
					// This message is also matched in the second chain below, which then hides the
					// reset progress bar.
					Toast.makeText(getApplicationContext(), getString(R.string.check_mail), Toast.LENGTH_LONG).show();
					// "Normal" restarts the home screen on top of the stack and finishes the
					// instance held in Fregment_Homepage.fregment_Homepage, if one was opened (not
					// when the user came from the welcome pager). "Other" broadcasts an action and
					// just closes this screen.
					if (str_login_calling.equals("Normal")) {
						Intent	intent1 = new Intent(SignInPage.this, Fregment_Homepage.class);
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent1);
						if (Fregment_Homepage.fregment_Homepage != null)
							Fregment_Homepage.fregment_Homepage.finish();
						
						if(str_intent_howitwork!=null && !str_intent_howitwork.isEmpty()){
							Log.e("str_intent_--inside--if-------->", ""+str_intent_howitwork);
							Fregment_Activity_HowItWorks_1_Home.fa1.finish();
						}
						finish();
						overridePendingTransition(R.anim.left_right, R.anim.right_left);
					}else if(str_login_calling.equals("Other")){
						Intent intent=new Intent();
						intent.setAction("com.casperon.airbnbv2.app.service");
						sendBroadcast(intent);

						finish();

						overridePendingTransition(R.anim.left_right, R.anim.right_left);
					}
				}

				// Signup success replaces all local state. It wipes the "Renters" preferences
				// (including the stored language code), deletes the app files, empties the four
				// tables, and then writes the new session keys.
				if(response_status_msg.equals("Successfully registered"))
				{
					Log.d("Status_Code_true_signup :", ""+status_code);


					// Clearing and committing through a separate editor runs before the shared
					// editor writes the session, so those writes land in the emptied file.
					SharedPreferences pref = getSharedPreferences("Renters", MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = pref.edit();
					prefsEditor.clear();
					prefsEditor.commit();

					// Called only for its side effect of deleting the files in the app directory;
					// the returned directory is ignored.
					getAppRootDir();

					sql_db=helper.getWritableDatabase();
					sql_db.execSQL("delete from currency_list");
					sql_db=helper_animities.getWritableDatabase();
					sql_db.execSQL("delete from aminities_list");
					sql_db=helper_Discover.getWritableDatabase();
					sql_db.execSQL("delete from discover_list");
					sql_db=dbHelper_Search.getWritableDatabase();
					sql_db.execSQL("delete from search_list");

					// On signup the server key is saved under "Key"; the login branch below stores
					// the encoded photo instead and writes no "Key".
					editor.putString("sess", "session");
					editor.putString("UserName_f",Response_FirstName);
					editor.putString("UserName_l",Response_LastName );
					editor.putString("UserEmail",Response_Email);
					editor.putString("Key",Response_Key);


					editor.commit();

					btn_Signup.setEnabled(true);
					bar.setVisibility(View.GONE);

					// Any other value of the caller extra matches neither branch, so the screen
					// stays open with the button re-enabled.
					if (str_login_calling.equals("Normal")) {
						Intent	intent1 = new Intent(SignInPage.this, Fregment_Homepage.class);
						intent1.putExtra("LOGIN_SIGN_UP", "Sign_Up");
						intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent1);
						if (Fregment_Homepage.fregment_Homepage != null)
							Fregment_Homepage.fregment_Homepage.finish();
						
						
						// Also finishes the static how-it-works activity when the page was opened
						// from that flow.
						if(str_intent_howitwork!=null && !str_intent_howitwork.isEmpty()){
							Log.e("str_intent_--inside--if-------->", ""+str_intent_howitwork);
							Fregment_Activity_HowItWorks_1_Home.fa1.finish();
						}
						
						finish();
						overridePendingTransition(R.anim.left_right, R.anim.right_left);
					}else if(str_login_calling.equals("Other")){
						Intent intent=new Intent();
						intent.setAction("com.casperon.airbnbv2.app.service");
						sendBroadcast(intent);
						finish();
						overridePendingTransition(R.anim.left_right, R.anim.right_left);
					}
				}else
				{
					// Login success repeats the reset from the signup branch. Unlike signup, it
					// does not finish the static home page instance before finishing itself.
					if(response_status_msg.equals("You are Logged In successfully"))
					{
						Log.e("Status_Code_true_signin :", ""+status_code);


						SharedPreferences pref = getSharedPreferences("Renters", MODE_PRIVATE);
						SharedPreferences.Editor prefsEditor = pref.edit();
						prefsEditor.clear();
						prefsEditor.commit();

						getAppRootDir();

						sql_db=helper.getWritableDatabase();
						sql_db.execSQL("delete from currency_list");
						sql_db=helper_animities.getWritableDatabase();
						sql_db.execSQL("delete from aminities_list");
						sql_db=helper_Discover.getWritableDatabase();
						sql_db.execSQL("delete from discover_list");
						sql_db=dbHelper_Search.getWritableDatabase();
						sql_db.execSQL("delete from search_list");

						editor.putString("sess", "session");
						editor.putString("UserName_f",Response_FirstName);
						editor.putString("UserName_l",Response_LastName );
						editor.putString("UserEmail",Response_Email);
						// the profile image may have failed to load
						if (bitmap != null) {
							editor.putString("Photos", encodeTobase64(bitmap));
						}
						editor.commit();

						btn_Signup.setEnabled(true);
						bar.setVisibility(View.GONE);

						if (str_login_calling.equals("Normal")) {
							Intent	intent1 = new Intent(SignInPage.this, Fregment_Homepage.class);
							intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent1);
							if(str_intent_howitwork!=null && !str_intent_howitwork.isEmpty()){
								Log.e("str_intent_--inside--if-------->", ""+str_intent_howitwork);
								Fregment_Activity_HowItWorks_1_Home.fa1.finish();
							}
							
							finish();
							overridePendingTransition(R.anim.left_right, R.anim.right_left);
						}else if(str_login_calling.equals("Other")){
							Intent intent=new Intent();
							intent.setAction("com.casperon.airbnbv2.app.service");
							sendBroadcast(intent);

							finish();

							overridePendingTransition(R.anim.left_right, R.anim.right_left);
						}
					}else if (response_status_msg.equals("null"))
					{
						// Handles a message that is literally the text "null". It re-enables every
						// input and button of all three flows, hides both progress bars and shows
						// the server-error alert.
						Log.e("Status_Code_true_forgot_signin :", ""+status_code);

						btn_forgot.setText(getString(R.string.Reset_Password));
						btn_Signup.setText(getString(R.string.signup));
						btn_forgot.setEnabled(true);
						btn_Signup.setEnabled(true);
						Ed_Email.setEnabled(true);
						Ed_Email_Forgot.setEnabled(true);
						Ed_FirstName.setEnabled(true);
						Ed_LastBName.setEnabled(true);
						Ed_Psd.setEnabled(true);
						bar_forget.setVisibility(View.GONE);
						bar.setVisibility(View.GONE);
						alartmsg_no_msg("We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
					}else if(response_status_msg.equals("New password sent to your email"))
					{
						Log.e("Status_Code_true_forgot_signin :", ""+status_code);
						bar_forget.setVisibility(View.GONE);
					}else if(response_status_msg.equals("GCM Error"))
					{
						// Reached when no registration ID was available, so no request was made.
						// Every input of all three flows is unlocked before the alert is shown.
						Log.e("response_status_msg :", ""+response_status_msg);
						Ed_Email.setEnabled(true);
						Ed_Email_Forgot.setEnabled(true);
						Ed_FirstName.setEnabled(true);
						Ed_LastBName.setEnabled(true);
						Ed_Psd.setEnabled(true);
						bar.setVisibility(View.GONE);
						btn_Signup.setText(getString(R.string.loginbtn));
						btn_Signup.setEnabled(true);
						btn_forgot.setText(getString(R.string.Reset_Password));
						btn_forgot.setEnabled(true);
						bar_forget.setVisibility(View.GONE);

						alartmsg_no_msg("Login Error Try Again");
					}
					else if(response_status_msg.equals("Email id already exists"))
					{
						// Signup reply for an email that is already registered. The signup inputs
						// are unlocked and an alert is shown instead of a toast.
						btn_Signup.setText(getString(R.string.signup));
						bar.setVisibility(View.GONE);
						btn_Signup.setEnabled(true);
						Ed_Email.setEnabled(true);
						Ed_Psd.setEnabled(true);
						alartmsg_invalidlogin(getString(R.string.email_already),getString(R.string.Sign_Up_Error));
					}
					else if(response_status_msg.equals("Invalid login details"))
					{
						btn_Signup.setText(getString(R.string.loginbtn));
						bar.setVisibility(View.GONE);
						Ed_FirstName.setEnabled(true);
						Ed_LastBName.setEnabled(true);
						btn_Signup.setEnabled(true);
						Ed_Email.setEnabled(true);
						Ed_Psd.setEnabled(true);
						alartmsg_invalidlogin(getString(R.string.Invalid_login),getString(R.string.Log_In_Error));
					}
					else if(response_status_msg.equals("email id not matched"))
					{
						// Reset reply for an unknown address; the alert repeats the address that
						// was typed.
						btn_forgot.setText(getString(R.string.Reset_Password));
						bar_forget.setVisibility(View.GONE);
						btn_forgot.setEnabled(true);
						Ed_Email_Forgot.setEnabled(true);
						alartmsg_invalidlogin(getString(R.string.No_exists)+" "+str_email_forgot,getString(R.string.Error));
					}
				}

			} else {  
				// A false result means a non-200 reply or a caught exception. Both flows' controls
				// are reset, so this works whichever mode started the request.
				Log.e("Status_Code_False:", ""+status_code);
				btn_Signup.setText(getString(R.string.loginbtn));
				btn_forgot.setText(getString(R.string.Reset_Password));
				btn_forgot.setEnabled(true);
				btn_Signup.setEnabled(true);
				Ed_Email.setEnabled(true);
				Ed_Email_Forgot.setEnabled(true);
				Ed_FirstName.setEnabled(true);
				Ed_LastBName.setEnabled(true);
				Ed_Psd.setEnabled(true);
				bar.setVisibility(View.GONE);
				bar_forget.setVisibility(View.GONE);
				alartmsg_no_msg("No connection retry");
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Blocking alert with a given title and message; it can be closed only with its positive
	 * button.
	 */
	private void alartmsg_invalidlogin(String msg,String title) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.okay),new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,int which) {

						dialog.dismiss();

					}
				}).show();
	}
	/**
	 * Fixed-title alert used when no network is available; clicking the button still closes the
	 * dialog by the default AlertDialog behaviour.
	 */
	private void alartmsg(String msg) {
		new AlertDialog.Builder(this)
				.setTitle("HOMESTAY")
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,int which) {
					}
				}).show();
	}
	/**
	 * Alert with the localized "alert" title and an OK button that dismisses it.
	 */
	private void alertField(String msg) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.alert))
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,int which) {

						dialog.dismiss();

					}
				}).show();
	}
	/**
	 * Alert titled "Server Error" used for every server, registration and connection failure
	 * message in onPostExecute.
	 */
	private void alartmsg_no_msg(String msg) {
		new AlertDialog.Builder(this)
				.setTitle("Server Error")
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,int which) {
					}
				}).show();
	}

	/**
	 * Turns the profile bitmap into text that can be stored in preferences. The image is
	 * compressed to PNG, which ignores the quality value, and then Base64-encoded with DEFAULT
	 * flags, which wrap the output in lines.
	 */
	public static String encodeTobase64(Bitmap image) {
		System.out.println("DASFdfdsfasd"+image.toString());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}

	/* GCM*/
	/**
	 * Registering Google Cloud Messaging
	 * @return reg_id
	 */
	public String registerGCM() {

		// Returns the cached ID when it is still valid. Otherwise it starts background
		// registration and returns at once, so the value returned in that case is still empty and
		// only later updated by the task.
		gcm = GoogleCloudMessaging.getInstance(this);
		regId = getRegistrationId(this);

		if (TextUtils.isEmpty(regId)) {
			registerInBackground();
		}
		return regId;
	}

	/**
	 * Gets the current registration ID for application on GCM service.
	 *
	 * @return registration ID, or empty string if there is no existing
	 *         registration ID.
	 */
	@SuppressLint("NewApi")
	private String getRegistrationId(Context context) {
		// Registration data lives in a preference file named after MainActivity1, separate from
		// the "Renters" file that login clears.
		final SharedPreferences prefs = context.getSharedPreferences(MainActivity1.class.getSimpleName(),Context.MODE_PRIVATE);
		String registrationId = prefs.getString(REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// A stored ID is ignored once the app version has changed.
		int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
		// Because the stored version defaults to Integer.MIN_VALUE, an ID saved without a version
		// is discarded unless the version code equals that value.
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}
	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground() {
		// Registers off the UI thread because the register call blocks on the network; on success
		// it updates regId and saves it with the current version.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(SignInPage.this);
					}
					// Overwrites the activity's regId from the background thread; the request task
					// reads this same field.
					regId = gcm.register("YOUR_GCM_SENDER_ID");

					msg = "Device registered, registration ID=" + regId;

					// Saving the app version next to the ID lets getRegistrationId discard the ID
					// after an app update.
					storeRegistrationId(SignInPage.this, regId);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
					Log.d("RegisterActivity", "Error: " + msg);
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {

				Log.d("Registered with GCM Server :", "" + msg);
			}
		}.execute(null, null, null);
	}
	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private int getAppVersion(Context context) {
		// Reads the installed version code for this package; the lookup failing for the app's own
		// package is turned into a RuntimeException.
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("RegisterActivity",
					"I never expected this! Going down, going down!" + e);
			throw new RuntimeException(e);
		}
	}
	/**
	 * Stores the registration ID and app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		// commit writes synchronously, which is acceptable here since this runs on the background
		// registration thread.
		final SharedPreferences prefs = context.getSharedPreferences(MainActivity1.class.getSimpleName(),Context.MODE_PRIVATE);
		int appVersion = getAppVersion(context);
		Log.d("Saving regId on app version:", "" + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REG_ID, regId);
		editor.putInt(APP_VERSION, appVersion);
		editor.commit();
	}

	/**
	 * Returns the application's files directory, on external storage when it is
	 * mounted writable and on internal storage otherwise, after deleting the
	 * files it contains.
	 */

	private File getAppRootDir() {

		// Picks the external files directory when external storage is mounted writable, and
		// otherwise a private internal directory. It creates the directory if needed and deletes
		// its entries, and the login and signup success paths call it to remove the previous
		// user's files.
		File appRootDir = null;
		boolean externalStorageAvailable = false;
		boolean externalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			externalStorageAvailable = externalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			externalStorageAvailable = true;
			externalStorageWriteable = false;
		} else {
			// We can neither read nor write
			externalStorageAvailable = externalStorageWriteable = false;
		}

		// A read-only mount counts as unavailable, so the internal directory is used in that case.
		if (externalStorageAvailable&& externalStorageWriteable) {
			appRootDir = getExternalFilesDir(null);

		} else {
			appRootDir = getDir("appRootDir", Context.MODE_PRIVATE);

		}
		// mkdir creates only the last path element, so this relies on the parent already existing.
		if (!appRootDir.exists()) {
			appRootDir.mkdir();

		}
		Log.e("DB_Storage_Path-deleted----->", ""+appRootDir.getAbsolutePath());
		if (appRootDir.isDirectory()) {
			String[] children = appRootDir.list();
			// Deletes only the direct entries; File.delete fails on a subdirectory that still has
			// contents, so nested files survive.
			for (int i = 0; i < children.length; i++) {
				new File(appRootDir, children[i]).delete();
			}

		}
		return appRootDir;
	}
	/**
	 * Consumes the home key on its first press and handles back itself, closing the screen with
	 * the same slide transition as the on-screen back controls. Every other key returns false so
	 * the default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_HOME)
				&& (event.getRepeatCount() == 0)) {

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK 
				&& event.getRepeatCount() == 0) {
			finish();


			overridePendingTransition(R.anim.left_right, R.anim.right_left);

			return true;
		}

		return false;
	}
	/**
	 * Builds a client that speaks HTTP 1.1 with UTF-8 content. Plain sockets are registered on
	 * port 80 and the standard SSL socket factory on 443, managed by a thread-safe connection
	 * manager.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			org.apache.http.conn.ssl.SSLSocketFactory sf = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// doInBackground shuts this manager down after its single request, so every client
			// built here is used for one request only.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// Any failure while configuring the client falls back to a DefaultHttpClient with
			// default settings instead of throwing.
			return new DefaultHttpClient();
		}
	}
}

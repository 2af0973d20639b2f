/*
 * Runs one screen that handles sign-up, sign-in and forgot-password, switching on the selection
 * field (2 sign-up, 1 sign-in, 3 forgot). Text watchers re-read the input fields into the str_
 * fields and recolour or enable the buttons. The button handlers validate again and call
 * SignUp_Validation, which checks connectivity and starts an Async_Register task. That task posts
 * a form to the endpoint chosen by selection, parses the JSON reply into static Response_ fields
 * and a message string, and branches on that exact message. A success clears the Renters
 * preferences, the app files directory and four local tables, then stores the new session.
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
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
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
import com.melberel.loader.MySSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/**
 * The listeners, SignUp_Validation and the inner Async_Register task share state through
 * package-private fields. httppost and httpclient are written by the task's worker thread and read
 * by the back handlers on the UI thread.
 */
public class SignUpPage extends Activity {
	/**
	 * Preference keys under which storeRegistrationId saves the registration ID and the
	 * versionCode it was obtained with. getRegistrationId reads the same two keys back.
	 */
	private static final String APP_VERSION = "appVersion";
	private static final String REG_ID = "regId";
	/**
	 * Sender ID passed to gcm.register in registerInBackground.
	 */
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	HttpResponse response;
	/**
	 * httpclient and httppost are created in Async_Register.doInBackground and keep their values
	 * after the task ends. A non-null httppost is what the close handlers test before aborting a
	 * request.
	 */
	HttpClient httpclient;
	HttpPost httppost;
	/**
	 * Trimmed copies of the form fields. Every watcher and click handler refreshes them, and
	 * Async_Register.doInBackground reads them on its worker thread when building the POST body.
	 */
	String str_email, str_psd, str_firstname, str_lastname, str_conpsd,
			str_email_forgot;
	public String AndroidUid;
	private SQLiteDatabase sql_db;

	EditText Ed_Email, Ed_Psd, Ed_FirstName, Ed_LastBName, Ed_con_Psd,
			Ed_Email_Forgot;
	Button btn_Signup, btn_forgot;
	ActionBar actionBar;
	ProgressBar bar, bar_forget;
	ImageView imageButton;
	Bitmap bitmap;
	RelativeLayout Rl_action_back, Rl_AllView, Rl_Forgot_Psd;
	/**
	 * Which form is active: 2 is sign-up (the start value), 1 is sign-in and 3 is forgot password.
	 * The watchers, SignUp_Validation, onPreExecute, doInBackground and the failure path of
	 * onPostExecute all branch on it.
	 */
	int selection = 2;
	TextView Tv_Forgot, Tv_actionbar;
	View v1, v2;
	Animation animAlpha2;
	private Async_Register async_Event_Register;
	private SharedPreferences preferences;
	private Editor editor;
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search dbHelper_Search;
	/**
	 * Extras from the launching intent. onPostExecute uses str_login_calling to pick where to go
	 * after success, and str_intent_howitwork to decide whether to finish the how-it-works screen.
	 * Both stay empty when the intent carries no extras.
	 */
	public String str_intent_howitwork = "", str_login_calling = "";
	static final String TAG = "Register Activity";
	private GoogleCloudMessaging gcm;
	// Response
	static String Response_Key, Response_FirstName, Response_LastName,
			Response_Email, Response_Image;
	/**
	 * Push registration ID. onPreExecute overwrites it before each request, and doInBackground
	 * skips the network call when it is empty.
	 */
	private String regId = "";

	/**
	 * Creates the four database helpers and the preferences editor, reads the launch extras, binds
	 * views in init and then attaches the listeners. init has to run before the listener setup
	 * because every listener below dereferences the views it assigns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_page);
		actionBar = getActionBar();
		actionBar.hide();
		helper = new DBHelper(this);
		helper_animities = new DBHelper_Aminities(this);
		helper_Discover = new DBHelper_Discover(this);
		dbHelper_Search = new DBHelper_Search(this);
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();

		Bundle b_Login = getIntent().getExtras();
		if (b_Login != null) {
			// Bundle.getString returns null for a missing key, so either field can become null
			// when the intent has extras but lacks that key.
			str_intent_howitwork = b_Login.getString("INTENT_FROM_HOWITWORK");
			str_login_calling = b_Login.getString("Login_Callling");
		}
		Log.e("str_intent_howitwork------------->", "" + str_intent_howitwork);
		Log.e("str_signup_calling--->", "" + str_login_calling);

		init();

		Tv_Forgot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Setting 3 turns on the forgot watcher's logic and routes SignUp_Validation and
				// Async_Register to the forgot-password request.
				selection = 3;
				str_email_forgot = Ed_Email_Forgot.getText().toString().trim();
				v.startAnimation(animAlpha2);
				Rl_Forgot_Psd.startAnimation(animAlpha2);
				Ed_Email_Forgot.startAnimation(animAlpha2);
				btn_forgot.startAnimation(animAlpha2);
				Tv_actionbar.startAnimation(animAlpha2);
				Ed_Email_Forgot.setRawInputType(InputType.TYPE_CLASS_TEXT);
				// The layout swap is posted 300 ms later, so the alpha animation starts on the
				// views before the sign-up layout is hidden and the forgot layout shown.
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

		imageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// httppost is non-null only once doInBackground has built a request, and it keeps
				// that value afterwards. Aborting it, shutting down the connection manager and
				// cancelling the task stops an in-flight post before the screen closes.
				if (httppost != null) {
					httppost.abort();
					httpclient.getConnectionManager().shutdown();
					async_Event_Register.cancel(true);
				}
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		Rl_action_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same close path as the back image: abort any built request, then finish with the
				// slide transition.
				if (httppost != null) {
					httppost.abort();
					httpclient.getConnectionManager().shutdown();
					async_Event_Register.cancel(true);
				}
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		Ed_Email_Forgot.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Acts only while selection is 3. Empty text greys and disables the button, and a
				// matching address clears the error and enables it. A non-matching address shows
				// the invalid-email error and greys the button but leaves its enabled state as it
				// was, so a button enabled by an earlier valid address stays clickable.
				str_email_forgot = Ed_Email_Forgot.getText().toString().trim();

				// --------Forgot Layout--------

				if (selection == 3) {

					if (s.length() == 0) {
						btn_forgot.setBackgroundColor(getResources().getColor(
								R.color.red_light));
						btn_forgot.setEnabled(false);
					}

					if (str_email_forgot.equals("")) {
						btn_forgot.setEnabled(false);
					} else {
						if (str_email_forgot
								.toString()
								.matches(
										"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
							if (s.length() > 0) {

								Ed_Email_Forgot.setError(null);
								btn_forgot.setBackgroundColor(getResources()
										.getColor(R.color.red));
								btn_forgot.setEnabled(true);
							}
						} else {
							Ed_Email_Forgot.setError(getResources().getString(
									R.string.invalid_email));
							btn_forgot.setBackgroundColor(getResources()
									.getColor(R.color.red_light));
						}
					}

				}

			}

		});

		Ed_Email.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				str_email = Ed_Email.getText().toString().trim();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Each watcher re-reads all the fields instead of trusting the cached strings,
				// because the user may have edited another field since the last callback.
				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				str_conpsd = Ed_con_Psd.getText().toString().trim();

				// --------Sign Up Layout--------

				if (selection == 2) {

					// Empty input only greys the button and does not disable it, and when any
					// required field is empty nothing changes. Once all five are filled, the
					// button is recoloured and enabled whether or not the email matches; a match
					// only clears the email error. The click handler is the step that rejects a
					// bad address.
					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.red_light));
					}

					else {
						if (str_email.equals("") || str_psd.equals("")
								|| str_firstname.equals("")
								|| str_conpsd.equals("")
								|| str_lastname.equals("")) {

						} else {
							if (str_email
									.toString()
									.matches(
											"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
								if (s.length() > 0) {

									Ed_Email.setError(null);
									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red));
									btn_Signup.setEnabled(true);
								}
							} else {
								btn_Signup.setBackgroundColor(getResources()
										.getColor(R.color.red));
								btn_Signup.setEnabled(true);
							}
						}
					}

				}

				// --------Sign In Layout--------
				else {

					// Branch for any selection other than 2: only email and password are required
					// before the button is enabled.
					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.red_light));
					}

					else {

						if (str_email.equals("") || str_psd.equals("")) {

						} else {

							if (str_email
									.toString()
									.matches(
											"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
								if (s.length() > 0) {

									Ed_Email.setError(null);
									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red));
									btn_Signup.setEnabled(true);

								}
							} else {
								btn_Signup.setBackgroundColor(getResources()
										.getColor(R.color.red));
								btn_Signup.setEnabled(true);
							}

						}
					}
				}
			}
		});

		Ed_Psd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				str_conpsd = Ed_con_Psd.getText().toString().trim();

				if (selection == 2) {

					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.red_light));
					}

					else if (str_email.equals("") || str_psd.equals("")) {

					} else {
						// In sign-up mode the password watcher goes further only when the password
						// is longer than 5 characters. A 6-character password passes this check
						// even though isValidPassword needs at least 8. With 5 or fewer, the
						// button keeps its current state.
						if (str_psd.length() > 5) {
							if (str_email.equals("") || str_firstname.equals("")
									|| str_lastname.equals("")) {

							} else {
								if (str_email.toString()
										.matches(
												"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
									if (s.length() > 0) {

										Ed_Email.setError(null);

										btn_Signup
												.setBackgroundColor(getResources()
														.getColor(R.color.red));
										btn_Signup.setEnabled(true);

									}
								} else {

									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red));
									btn_Signup.setEnabled(true);
								}
							}

						}
					}
				}

				else {

					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.red_light));
					}

					else {

						if (str_email.equals("") || str_psd.equals("")) {

						} else {

							if (str_email
									.toString()
									.matches(
											"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
								if (s.length() > 0) {

									Ed_Email.setError(null);
									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red));
									btn_Signup.setEnabled(true);

								}
							} else {
								btn_Signup.setBackgroundColor(getResources()
										.getColor(R.color.red));
								btn_Signup.setEnabled(true);
							}

						}
					}

				}

			}
		});

		Ed_FirstName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				str_psd = Ed_Psd.getText().toString().trim();
				str_conpsd = Ed_con_Psd.getText().toString().trim();
				// isValidPassword needs at least 8 characters, so for any password of 7 or fewer
				// the second test is always true and the error appears. A password of 8 or more
				// that still fails the pattern, such as 'abcdefgh', gets no error here and is
				// caught only by the click handler.
				if (!(str_psd.length() > 7) && !isValidPassword(str_psd)) {
					Ed_Psd.setError(getResources().getString(R.string.password1));
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.red_light));

					System.out.println("====================LENTH=============="
							+ str_psd.length());
				}
				// The mismatch error is set on every change to the first name while the two
				// password fields differ. For example, 'Abcdef1!' against an empty confirm field
				// shows it.
				if (!str_psd.equals(str_conpsd)) {
					Ed_con_Psd.setError(getResources().getString(
							R.string.wrong_password));
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.red_light));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();

				// Unlike the email watcher, this watcher greys the button without enabling it when
				// the email does not match. The password rules are then checked again.
				if (s.length() == 0) {
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.red_light));
				}

				else if (str_email.equals("") || str_psd.equals("")) {

				} else {
					if (str_firstname.equals("") || str_lastname.equals("")) {

					} else {

						if (str_email
								.toString()
								.matches(
										"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
							if (s.length() > 0) {

								Ed_Email.setError(null);

								btn_Signup.setBackgroundColor(getResources()
										.getColor(R.color.red));
								btn_Signup.setEnabled(true);

							}
						} else {

							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.red_light));
						}

						// These checks run after the colour decision above. A short password or a
						// mismatched confirm field therefore leaves the button red_light even when
						// the email matched, although the button stays enabled either way.
						str_psd = Ed_Psd.getText().toString().trim();
						str_conpsd = Ed_con_Psd.getText().toString().trim();
						if (!(str_psd.length() > 7) && !isValidPassword(str_psd)) {
							Ed_Psd.setError(getResources().getString(R.string.password1));
							btn_Signup.setBackgroundColor(getResources().getColor(
									R.color.red_light));

							System.out.println("====================LENTH=============="
									+ str_psd.length());
						}
						if (!str_psd.equals(str_conpsd)) {
							Ed_con_Psd.setError(getResources().getString(
									R.string.wrong_password));
							btn_Signup.setBackgroundColor(getResources().getColor(
									R.color.red_light));
						}
					}

				}
			}
		});

		// Unlike the name watchers, neither callback here compares password and confirm. The
		// mismatch is reported by the name watchers and the click handler.
		Ed_con_Psd.addTextChangedListener(new TextWatcher()

				{
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						str_psd = Ed_Psd.getText().toString().trim();
						str_conpsd = Ed_con_Psd.getText().toString().trim();
						if (!(str_psd.length() > 7) && !isValidPassword(str_psd)) {
							Ed_Psd.setError(getResources().getString(
									R.string.password1));
							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.red_light));

							System.out
									.println("====================LENTH=============="
											+ str_psd.length());
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

						str_email = Ed_Email.getText().toString().trim();
						str_psd = Ed_Psd.getText().toString().trim();
						str_firstname = Ed_FirstName.getText().toString().trim();
						str_conpsd = Ed_con_Psd.getText().toString().trim();
						str_lastname = Ed_LastBName.getText().toString().trim();

						if (s.length() == 0) {
							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.red_light));
						}

						else if (str_email.equals("") || str_psd.equals("")) {

						} else {
							if (str_firstname.equals("") || str_conpsd.equals("")
									|| str_lastname.equals("")) {

							} else {

								if (str_email
										.toString()
										.matches(
												"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
									if (s.length() > 0) {

										Ed_Email.setError(null);

										btn_Signup
												.setBackgroundColor(getResources()
														.getColor(R.color.red));
										btn_Signup.setEnabled(true);

									}
								} else {

									// A non-matching email still clears any email error and
									// enables the button in this watcher.
									Ed_Email.setError(null);
									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red));
									btn_Signup.setEnabled(true);
								}
							}
						}
					}
				});

		// Applies the same length and mismatch checks as the first-name watcher on each change,
		// comparing the confirm field to the password.
		Ed_LastBName.addTextChangedListener(new TextWatcher()

				{
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						str_psd = Ed_Psd.getText().toString().trim();
						str_conpsd = Ed_con_Psd.getText().toString().trim();
						if (!(str_psd.length() > 7) && !isValidPassword(str_psd)) {
							Ed_Psd.setError(getResources().getString(
									R.string.password1));
							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.red_light));

							System.out
									.println("====================LENTH=============="
											+ str_psd.length());
						}

						if (!str_psd.equals(str_conpsd)) {
							Ed_con_Psd.setError(getResources().getString(
									R.string.wrong_password));
							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.red_light));
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

						str_email = Ed_Email.getText().toString().trim();
						str_psd = Ed_Psd.getText().toString().trim();
						str_firstname = Ed_FirstName.getText().toString().trim();
						str_lastname = Ed_LastBName.getText().toString().trim();

						if (s.length() == 0) {
							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.red_light));
						}

						else if (str_email.equals("") || str_psd.equals("")) {

						} else {
							if (str_firstname.equals("") || str_lastname.equals("")) {

							} else {

								if (str_email
										.toString()
										.matches(
												"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
									if (s.length() > 0) {

										Ed_Email.setError(null);
										btn_Signup
												.setBackgroundColor(getResources()
														.getColor(R.color.red));
										btn_Signup.setEnabled(true);
									}
								} else {
									btn_Signup
											.setBackgroundColor(getResources()
													.getColor(R.color.red_light));
								}

								str_psd = Ed_Psd.getText().toString().trim();
								str_conpsd = Ed_con_Psd.getText().toString().trim();
								if (!(str_psd.length() > 7) && !isValidPassword(str_psd)) {
									Ed_Psd.setError(getResources().getString(
											R.string.password1));
									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red_light));

									System.out
											.println("====================LENTH=============="
													+ str_psd.length());
								}
								if (!str_psd.equals(str_conpsd)) {
									Ed_con_Psd.setError(getResources().getString(
											R.string.wrong_password));
									btn_Signup.setBackgroundColor(getResources()
											.getColor(R.color.red_light));
								}
							}
						}

					}
				});

		// Checks run in a fixed order and stop at the first failure: empty email, password, first
		// name and last name, then confirm mismatch, then the full password pattern, then the
		// email pattern. 'Abcdef1!' in both password fields with a valid address reaches
		// SignUp_Validation, while 'abcdef1!' stops at the pattern toast. The confirm field has no
		// empty check of its own; an empty confirm fails the mismatch test.
		btn_Signup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_conpsd = Ed_con_Psd.getText().toString().trim();
				System.out.println("========================str_psd=============="
						+ str_psd.length());
				if (str_email.equals("")) {
					Ed_Email.setError(getResources()
							.getString(R.string.Enter_email));
				}

				else if (str_psd.equals("")) {
					Ed_Psd.setError(getResources().getString(
							R.string.Enter_password));
				}

				else if (str_firstname.equals("")) {
					Ed_FirstName.setError(getResources().getString(
							R.string.Enter_firstname));
				}

				else if (str_lastname.equals("")) {
					Ed_LastBName.setError(getResources().getString(
							R.string.Enter_lastname));
				} else {
					if (!str_psd.equals(str_conpsd)) {
						Ed_con_Psd.setError(getResources().getString(
								R.string.wrong_password));
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.red_light));
					} else if (!isValidPassword(str_psd)) {
						Toast.makeText(SignUpPage.this,
								getString(R.string.password1),
								Toast.LENGTH_SHORT).show();

						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.red_light));
					} else {
						if (str_email
								.toString()
								.matches(
										"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {

							Ed_Email.setError(null);
							btn_Signup.setBackgroundColor(getResources().getColor(
									R.color.red));
							btn_Signup.setEnabled(true);
							SignUp_Validation();

						}
						// Invalid email address
						else {
							Ed_Email.setError(getResources().getString(
									R.string.invalid_email));
							btn_Signup.setBackgroundColor(getResources().getColor(
									R.color.red_light));
						}

					}

				}
			}
		});

		btn_forgot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				// There is no format check at click time. The forgot watcher's enable logic is the
				// only gate, and SignUp_Validation starts the forgot request only when selection
				// is 3.
				str_email_forgot = Ed_Email_Forgot.getText().toString().trim();
				SignUp_Validation();
			}
		});

	}

	// ---Password Validation---

	public static boolean isValidPassword(final String password) {

		// Lookaheads require at least one lowercase letter, one uppercase letter, one digit and
		// one of $ @ ! % * ? &. The body allows only letters, digits and those symbols, eight or
		// more in all. 'Abcdef1!' matches, 'Abcdefg1' fails for lack of a symbol, and 'Abc1!'
		// fails on length. The pattern is compiled on every call.
		Pattern pattern;
		Matcher matcher;

		final String PASSWORD_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&])[A-Za-z\\d$@$!%*?&]{8,}";

		pattern = Pattern.compile(PASSWORD_PATTERN);
		matcher = pattern.matcher(password);

		return matcher.matches();

	}

	// ------------Sign Up Condition----------------------------------------

	private void SignUp_Validation() {

		// Each branch re-reads the fields it needs; the forgot branch uses str_email_forgot as
		// read by its click handler. Each then starts a fresh Async_Register, since an AsyncTask
		// instance can execute only once. Without a connection, only an alert is shown and no task
		// is created. A selection outside 1 to 3 does nothing.
		if (selection == 1) {

			str_email = Ed_Email.getText().toString().trim();
			str_psd = Ed_Psd.getText().toString().trim();
			str_firstname = Ed_FirstName.getText().toString().trim();
			str_lastname = Ed_LastBName.getText().toString().trim();

			Log.d("Email-->", "" + str_email);
			Log.d("FirstName-->", "" + str_firstname);
			Log.d("LastName-->", "" + str_lastname);

			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				alartmsg("Check Your Internet Connection");
			}
		} else if (selection == 2) {

			str_email = Ed_Email.getText().toString().trim();
			str_psd = Ed_Psd.getText().toString().trim();
			str_firstname = Ed_FirstName.getText().toString().trim();
			str_lastname = Ed_LastBName.getText().toString().trim();

			Log.d("Email-->", "" + str_email);
			Log.d("FirstName-->", "" + str_firstname);
			Log.d("LastName-->", "" + str_lastname);

			System.out
					.println("------------------str_email---------------------------------->"
							+ str_email);
			System.out
					.println("------------------str_firstname---------------------------------->"
							+ str_firstname);
			System.out
					.println("------------------str_lastname---------------------------------->"
							+ str_lastname);

			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();

			} else {
				alartmsg("Check Your Internet Connection");
			}

		} else if (selection == 3) {

			Log.d("Email-->", "" + str_email_forgot);

			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				alartmsg("Check Your Internet Connection");
			}
		}
	}

	/**
	 * Looks up every view the listeners use and sets the starting state: both progress bars
	 * hidden, the forgot layout and its link hidden, the forgot button disabled and the keyboard
	 * hidden on entry. Both bars share one tint list built from a fixed colour.
	 */
	private void init() {
		Rl_action_back = (RelativeLayout) findViewById(R.id.relative_custom_action_bar_sign_up);
		Rl_AllView = (RelativeLayout) findViewById(R.id.relative_lay_signup_all_view);
		Ed_Email = (EditText) findViewById(R.id.edittext_signup_pageemail);
		Ed_Psd = (EditText) findViewById(R.id.edittext_signup_pageemail_Password);
		Ed_FirstName = (EditText) findViewById(R.id.edittext_signup_page_first_name);
		Ed_LastBName = (EditText) findViewById(R.id.edittext_signup_page_last_name);
		Ed_con_Psd = (EditText) findViewById(R.id.edittext_signup_pageemail_con_Password);
		btn_Signup = (Button) findViewById(R.id.button_signup_page_loginBtn);
		bar = (ProgressBar) findViewById(R.id.loading_image_activetab_progress_signup);

		int TintColor = Color.parseColor("#ff0d45");
		android.content.res.ColorStateList colorStateList = ColorStateList
				.valueOf(TintColor);
		bar.setIndeterminateTintList(colorStateList);

		bar_forget = (ProgressBar) findViewById(R.id.loading_image_activetab_progress_signup_forgot);
		bar_forget.setIndeterminateTintList(colorStateList);

		bar_forget.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
		v1 = findViewById(R.id.view2_signup_page);
		v2 = findViewById(R.id.view3_signup_page);
		Rl_Forgot_Psd = (RelativeLayout) findViewById(R.id.relative_lay_signview_forget_psd);
		Rl_Forgot_Psd.setVisibility(View.GONE);
		btn_forgot = (Button) findViewById(R.id.button_signup_page_loginBtn_forgot_psd);
		Tv_Forgot = (TextView) findViewById(R.id.text);
		Ed_Email_Forgot = (EditText) findViewById(R.id.edittext_signup_pageemail_forgot_psd);
		Tv_actionbar = (TextView) findViewById(R.id.textView__custom_action_bar_sigup);
		imageButton = (ImageView) findViewById(R.id.imageButton__custom_action_bar_back_sigup);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		animAlpha2 = AnimationUtils.loadAnimation(this, R.anim.on_click);
		Tv_Forgot.setVisibility(View.GONE);
		btn_forgot.setEnabled(false);
		// setRawInputType changes only the content type used for the keyboard and leaves the
		// field's other state alone. The forgot field gets the same call when the user switches to
		// that form.
		Ed_Email.setRawInputType(InputType.TYPE_CLASS_TEXT);

	}

	/**
	 * Shows the action bar with an inflated custom view and rebinds Tv_actionbar to that view's
	 * title, so later title changes go to the action-bar copy. Its back button only finishes the
	 * screen and does not abort a request.
	 */
	private void Actionbar_Menu() {
		actionBar = getActionBar();
		actionBar.show();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.custom_actionbar_signup, null);

		Tv_actionbar = (TextView) v
				.findViewById(R.id.textView__custom_action_bar_sigup);
		ImageButton Imgback = (ImageButton) v
				.findViewById(R.id.imageButton__custom_action_bar_back_sigup);

		Imgback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});

		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

	}

	// ---------------Connection Verfication----------------------------

	public Boolean isConnectingToInternet() {
		// Returns true only when an active network exists and is both available and connected. A
		// missing network, or any exception during the lookup, yields false.
		Boolean connected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
					&& activeNetworkInfo.isConnected())
				connected = true;
			else
				connected = false;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + connected);
		}
		return connected;
	}

	// -------------------------Alertdialog-----------------------

	private void alartmsg_invalidlogin(String str, String title) {

		// Non-cancelable dialog with a caller-supplied title. The button's listener is empty, so
		// pressing it only dismisses the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title);
		alertDialog.setMessage(str);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(getString(R.string.okay),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					};
				}).show();

	}

	// -------------------------Alertdialog-----------------------

	private void alartmsg(String str) {

		// Same dialog with a fixed title, used for the connectivity message and the
		// forgot-password success text.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("LODGELY");
		alertDialog.setMessage(str);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					};
				}).show();

	}

	private void alartmsg_no_msg(String str) {

		// Fixed server-error title, used by onPostExecute for server, push-registration and
		// connection failures.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Server Error");
		alertDialog.setMessage(str);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					};
				}).show();

	}

	// local DB Storage Path
	private File getAppRootDir() {
		// Uses the external files directory only when external storage is mounted read-write;
		// read-only or absent storage falls back to the private directory named appRootDir. The
		// directory is created if missing, then each direct entry in it is deleted. File.delete
		// removes only files and empty directories, so a subdirectory with contents is left in
		// place.
		boolean extStorageAvailable = false;
		boolean extStorageWriteable = false;

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			extStorageAvailable = true;
			extStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			extStorageAvailable = true;
			extStorageWriteable = false;
		} else {
			extStorageAvailable = false;
			extStorageWriteable = false;
		}

		File appRootDir;
		if (extStorageAvailable && extStorageWriteable) {
			appRootDir = getExternalFilesDir(null);

		} else {
			appRootDir = getDir("appRootDir", Context.MODE_PRIVATE);

		}

		if (!appRootDir.exists()) {
			appRootDir.mkdir();
		}
		Log.e("DB_Storage_Path-deleted----->", "" + appRootDir.getAbsolutePath());
		// To delete local DB path data...

		if (appRootDir.isDirectory()) {
			String[] deleteEntry = appRootDir.list();
			for (int f = 0; f < deleteEntry.length; f++) {
				new File(appRootDir, deleteEntry[f]).delete();
			}
		}

		return appRootDir;
	}

	public static String encodeTobase64(Bitmap image) {

		// Compresses to PNG, which is lossless, so the quality value 100 has no effect. The bytes
		// are then Base64-encoded with DEFAULT flags, which wrap the output into lines, and the
		// whole string is written to the debug log.
		Bitmap immagex = image;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		immagex.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

		Log.d("Image Log:", imageEncoded);

		return imageEncoded;
	}

	/**
	 * Returns the stored ID when it exists and matches the current app version. Otherwise it
	 * starts registerInBackground and returns at once with the current regId, empty in that case,
	 * because the new ID arrives later from the task.
	 */
	public String registerGCM() {

		gcm = GoogleCloudMessaging.getInstance(this);
		regId = getRegistrationId(this);

		if (TextUtils.isEmpty(regId)) {

			registerInBackground();

		}
		return regId;
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is empty, the app needs to register.
	 *
	 * @return registration ID, or empty string if there is no existing
	 * registration ID.
	 */
	@SuppressLint("NewApi")
	private String getRegistrationId(Context context) {
		// Preferences are opened under MainActivity1's simple class name, the same file
		// storeRegistrationId writes to.
		final SharedPreferences prefs = context.getSharedPreferences(
				MainActivity1.class.getSimpleName(), Context.MODE_PRIVATE);
		String registrationId = prefs.getString(REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// A registration stored by another app version is not reused.
		int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
		// A missing stored version reads as Integer.MIN_VALUE, so it differs from any versionCode
		// other than that value and the ID is treated as absent.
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
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 */
	private void registerInBackground() {

		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					// gcm is fetched again when null because this method can run without
					// registerGCM having set it.
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(SignUpPage.this);
					}
					// If register throws IOException, regId keeps its previous value and nothing
					// is stored; onPostExecute only logs the message.
					regId = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regId;
					storeRegistrationId(SignUpPage.this,regId);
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
		// A NameNotFoundException for the app's own package name is rethrown unchecked, so callers
		// never get a fallback value.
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
	 * Saves the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 *
	 * @param context application's context.
	 * @param regId   registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = context.getSharedPreferences(
				MainActivity1.class.getSimpleName(), Context.MODE_PRIVATE);
		int appVersion = getAppVersion(context);
		Log.d("Saving regId on app version:", "" + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REG_ID, regId);
		editor.putInt(APP_VERSION, appVersion);
		// commit writes synchronously; here it runs on the registration task's worker thread.
		editor.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a press (repeat count 0) is handled. Home is swallowed, and Back
		// aborts a built request and closes the screen like the on-screen back controls. Other
		// keys and repeats return false without calling super.
		if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {

			return true;

		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (httppost != null) {
				httppost.abort();
				httpclient.getConnectionManager().shutdown();
				async_Event_Register.cancel(true);
			}
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}

		return false;
	}

	// -----------------------------------SSL_Implement_Library----------------------------------------------------------------

	public static DefaultHttpClient getNewHttpClient() {
		// Builds an HTTP/1.1 client with UTF-8 content charset. It uses plain sockets on port 80
		// and the default SSL socket factory on 443 with browser-compatible hostname checking,
		// pooled through a thread-safe connection manager. If any step throws, a
		// default-configured client is returned instead.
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

	/**
	 * One request per instance. onPreExecute picks the URL by selection and locks the form,
	 * doInBackground posts and parses on a worker thread, and onPostExecute branches on the
	 * reply's message text. status starts false, so any caught exception or non-200 code ends in
	 * the failure branch.
	 */
	class Async_Register extends AsyncTask<Object, Void, Boolean> {
		private String Url;
		private int status_code;
		private String Response = "", response_status_msg = "msg";
		private boolean status;

		@Override
		protected void onPreExecute() {
			// The registration ID comes from the messaging service helper here on the UI thread,
			// replacing whatever registerGCM may have set. doInBackground decides from this value
			// whether to send anything.
			regId = MyFirebaseMessagingService.getRegistrationID(getApplicationContext());
			Log.e("FCM Server------------------>!", "" + regId);
			// ------Signup---------------
			if (selection == 2) {
				Url = "https://www.lodgely.example/json/mobile_signup";
				// Sign-up disables the email, password and name fields but not the
				// confirm-password field. Every branch that re-enables controls is in
				// onPostExecute.
				btn_Signup.setText(getString(R.string.Loading));
				btn_Signup.setEnabled(false);
				Ed_Email.setEnabled(false);
				Ed_Psd.setEnabled(false);
				Ed_FirstName.setEnabled(false);
				Ed_LastBName.setEnabled(false);
				bar.setVisibility(View.VISIBLE);

			}
			// ------Signin---------------

			else if (selection == 1) {
				Url = "https://www.lodgely.example/json/mobile_login";
				btn_Signup.setText(getString(R.string.Loading));
				btn_Signup.setEnabled(false);
				Ed_Email.setEnabled(false);
				Ed_Psd.setEnabled(false);
				bar.setVisibility(View.VISIBLE);

			}
			// -------forgot----------

			else if (selection == 3) {
				Url = "https://www.lodgely.example/json/mobile_forgotpsd";
				btn_forgot.setText(getString(R.string.Loading));
				btn_forgot.setEnabled(false);
				Ed_Email_Forgot.setEnabled(false);
				bar_forget.setVisibility(View.VISIBLE);

			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			// httpclient and httppost are assigned only inside this branch. When the ID is empty
			// they keep their earlier values, which may be null.
			if(!(regId.equals(""))) {
				try {
					Log.e("Register-Urltesttttt----->", "" + Url);
					// A fresh client is built for each request and stored in the field, where the
					// close handlers can shut it down from the UI thread.
					httpclient = getNewHttpClient();
					httppost = new HttpPost(Url);

					// Sign-up sends email, password, both names, device type and the registration
					// key. Sign-in sends email, password, device type and key, and forgot sends
					// only the email. Each value goes through URLEncoder before being added to the
					// form entity.
					List<NameValuePair> postParameters = new ArrayList<NameValuePair>(
							10);

					// ---------Signup------------

					if (selection == 2) {

						postParameters.add(new BasicNameValuePair("u_email",
								URLEncoder.encode(str_email, "UTF-8")));
						postParameters.add(new BasicNameValuePair("u_psd",
								URLEncoder.encode(str_psd, "UTF-8")));
						postParameters.add(new BasicNameValuePair("u_fn",
								URLEncoder.encode(str_firstname, "UTF-8")));
						postParameters.add(new BasicNameValuePair("u_ln",
								URLEncoder.encode(str_lastname, "UTF-8")));
						postParameters.add(new BasicNameValuePair("device_type",
								URLEncoder.encode("android", "UTF-8")));
						if (!(regId.equals(""))) {
							postParameters.add(new BasicNameValuePair("u_key", URLEncoder.encode(regId,
									"UTF-8")));
						}

					} else if (selection == 1) {

						// ---------Signin------------

						postParameters.add(new BasicNameValuePair("u_email",
								URLEncoder.encode(str_email, "UTF-8")));
						postParameters.add(new BasicNameValuePair("u_psd",
								URLEncoder.encode(str_psd, "UTF-8")));
						postParameters.add(new BasicNameValuePair("device_type",
								URLEncoder.encode("android", "UTF-8")));
						if(!regId.equals("")){
							postParameters.add(new BasicNameValuePair("u_key", URLEncoder.encode(regId,
									"UTF-8")));
						}

					} else if (selection == 3) {

						// ---------Forget------------

						postParameters.add(new BasicNameValuePair("u_email",
								URLEncoder
										.encode(str_email_forgot, "UTF-8")));

					}

					// Url Encoding the POST parameters
					httppost.setEntity(new UrlEncodedFormEntity(postParameters));

					// making POST request
					HttpResponse response = httpclient.execute(httppost);

					HttpEntity resEntity = response.getEntity();

					// Only a 200 reply is read and parsed. Any other code sets status false
					// without reading the body, and the finally block shuts the connection manager
					// down.
					status_code = response.getStatusLine().getStatusCode();

					if (status_code == 200) {

						Response = EntityUtils.toString(resEntity);

						// --------Signup---------------------------

						System.out
								.println("------------------str_email---------------------------------->"
										+ str_email);
						System.out
								.println("------------------str_firstname---------------------------------->"
										+ str_firstname);
						System.out
								.println("------------------str_lastname---------------------------------->"
										+ str_lastname);

						// Keeps the text from the first '{' through the last '}', dropping
						// anything around the JSON: 'ok {"message":"x"}' becomes
						// '{"message":"x"}'. Without '{', the begin index is -1 and substring
						// throws StringIndexOutOfBoundsException. Without '}', the end is 0, which
						// throws unless '{' is also at index 0; then the empty string fails JSON
						// parsing. Both cases are caught below and leave status false.
						String server_json = (Response.substring(
								Response.indexOf("{"),
								Response.lastIndexOf("}") + 1));

						JSONObject Jobj_Register = new JSONObject(
								server_json);

						// getString returns the text "null" for a JSON null value, which
						// onPostExecute maps to the server-error dialog. A missing message key
						// throws JSONException instead.
						response_status_msg = Jobj_Register
								.getString("message");

						System.out
								.println("---------------response_status_msg------------------------->"
										+ response_status_msg);

						// Which fields are read depends on the exact message text, and
						// onPostExecute compares the same literals. A change to one of these
						// strings has to be made in both places.
						if (response_status_msg
								.equals("Successfully registered")) {
							// The Response_ fields are static, so values from the last successful
							// reply outlive this activity and are shared by every instance. Only
							// the sign-in reply sets the image name.
							Response_FirstName = Jobj_Register
									.getString("firstname");
							Response_LastName = Jobj_Register
									.getString("lastname");
							Response_Email = Jobj_Register
									.getString("email");
							Response_Key = Jobj_Register
									.getString("key");
						}

						// --------Signin---------------------------

						else if (response_status_msg
								.equals("You are Logged In successfully")) {
							Response_FirstName = Jobj_Register
									.getString("firstname");
							Response_LastName = Jobj_Register
									.getString("lastname");
							Response_Email = Jobj_Register
									.getString("email");
							Response_Image = Jobj_Register
									.getString("userimage");
							Response_Key = Jobj_Register
									.getString("key");

							// The image name from the login reply is appended to a fixed images
							// path and fetched synchronously on this worker thread. A failed
							// download only prints the trace, and bitmap keeps whatever it held
							// before, possibly null.
							try {
								InputStream in = (InputStream) new URL(
										"https://www.lodgely.example/images/users/"
												+ Response_Image.toString())
										.getContent();
								try {
									bitmap = BitmapFactory.decodeStream(in);
								} finally {
									in.close();
								}
							} catch (MalformedURLException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							}

						}

						// --------Forgot---------------------------

						else if (response_status_msg
								.equals("New password sent to your email")) {

						}

						Log.e("response_status", "" + response_status_msg);

						// status becomes true for any 200 reply that parsed, whatever its message.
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
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				} finally {
					// Runs on every path of the try, including caught exceptions, so the
					// connection manager is shut down after each request.
					httpclient.getConnectionManager().shutdown();
				}
			}else{
				// No push token: reported to the user as a GCM error
				status = true;
				response_status_msg = "GCM Error";
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Runs on the UI thread. result is true when a 200 reply was parsed or when no
			// registration ID was present; the branch taken then depends only on
			// response_status_msg.
			if (result) {

				Log.e("Response---Status_Code_firstname :", ""
						+ Response_FirstName);
				Log.e("Response---Status_Code_lastname :", ""
						+ Response_LastName);
				Log.e("Response---Status_Code_email :", "" + Response_Email);
				Log.e("Response---Status_Code_Rimage :", "" + Response_Image);

				if (response_status_msg.equals("Successfully registered")) {

					Log.e("Status_Code_true_signup :", "" + status_code);

					// A new editor on the same Renters file shadows the activity's editor field.
					// clear is committed before the session keys are put, so after the second
					// commit the file holds only sess, the two names, the email and the key.
					SharedPreferences.Editor editor = getSharedPreferences("Renters", MODE_PRIVATE).edit();
					editor.clear();
					editor.commit();

					// Called only to empty the files directory; the returned File is not used.
					getAppRootDir();

					// Each helper's writable database has one table emptied, and sql_db ends up
					// pointing at the search database.
					sql_db = helper.getWritableDatabase();
					sql_db.execSQL("delete from currency_list");
					sql_db = helper_animities.getWritableDatabase();
					sql_db.execSQL("delete from aminities_list");
					sql_db = helper_Discover.getWritableDatabase();
					sql_db.execSQL("delete from discover_list");
					sql_db = dbHelper_Search.getWritableDatabase();
					sql_db.execSQL("delete from search_list");

					editor.putString("sess", "session");
					editor.putString("UserName_f", Response_FirstName);
					editor.putString("UserName_l", Response_LastName);
					editor.putString("UserEmail", Response_Email);
					editor.putString("Key", Response_Key);
					editor.commit();

					bar.setVisibility(View.GONE);
					btn_Signup.setEnabled(true);

					// "Normal" opens the home screen and finishes the earlier home instance held
					// in Fregment_Homepage.fregment_Homepage, if one was opened (not when the user
					// came from the welcome pager). Any value other than "Normal" or "Other" leaves
					// this screen open.
					if (str_login_calling.equals("Normal")) {
						Intent in_Payment = new Intent(SignUpPage.this,
								Fregment_Homepage.class);
						// The LOGIN_SIGN_UP extra is set only on this sign-up path; the sign-in
						// path starts the same screen without it.
						in_Payment.putExtra("LOGIN_SIGN_UP", "Sign_Up");
						in_Payment
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(in_Payment);

						if (Fregment_Homepage.fregment_Homepage != null)
							Fregment_Homepage.fregment_Homepage.finish();

						if (str_intent_howitwork != null
								&& !str_intent_howitwork.isEmpty()) {

							Log.e("str_intent_--inside--if-------->", ""
									+ str_intent_howitwork);

							Fregment_Activity_HowItWorks_1_Home.fa1.finish();

						}
						finish();
						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);
					} else if (str_login_calling.equals("Other")) {

						// Sends an implicit broadcast with a fixed action instead of starting a
						// screen, then closes.
						Intent in_Animation = new Intent();
						in_Animation
								.setAction("com.casperon.airbnbv2.app.service");
						sendBroadcast(in_Animation);

						finish();
						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);
					}

				}

				else if (response_status_msg
						.equals("You are Logged In successfully")) {

					// Same reset, session write and routing as sign-up. In addition, the profile
					// photo is stored as Base64 under Photos when the download produced a bitmap.
					Log.e("Status_Code_true_signin :", "" + status_code);

					SharedPreferences.Editor editor = getSharedPreferences("Renters", MODE_PRIVATE).edit();
					editor.clear();
					editor.commit();

					getAppRootDir();

					sql_db = helper.getWritableDatabase();
					sql_db.execSQL("delete from currency_list");
					sql_db = helper_animities.getWritableDatabase();
					sql_db.execSQL("delete from aminities_list");
					sql_db = helper_Discover.getWritableDatabase();
					sql_db.execSQL("delete from discover_list");
					sql_db = dbHelper_Search.getWritableDatabase();
					sql_db.execSQL("delete from search_list");

					editor.putString("sess", "session");
					editor.putString("UserName_f", Response_FirstName);
					editor.putString("UserName_l", Response_LastName);
					editor.putString("UserEmail", Response_Email);
					editor.putString("Key", Response_Key);
					if (bitmap != null)
						editor.putString("Photos", encodeTobase64(bitmap));

					editor.commit();
					bar.setVisibility(View.GONE);
					btn_Signup.setEnabled(true);

					if (str_login_calling.equals("Normal")) {
						Intent in_sign = new Intent(SignUpPage.this,
								Fregment_Homepage.class);
						in_sign.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(in_sign);

						if (Fregment_Homepage.fregment_Homepage != null)
							Fregment_Homepage.fregment_Homepage.finish();

						if (str_intent_howitwork != null
								&& !str_intent_howitwork.isEmpty()) {

							Log.e("str_intent_--inside--if-------->", ""
									+ str_intent_howitwork);

							Fregment_Activity_HowItWorks_1_Home.fa1.finish();

						}

						finish();
						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);

					} else if (str_login_calling.equals("Other")) {
						Intent in_Animation = new Intent();
						in_Animation
								.setAction("com.casperon.airbnbv2.app.service");
						sendBroadcast(in_Animation);
						finish();
						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);
					}

				}

				// ----------------forgot----------------------------------------------------------------------------------------------

				else if (response_status_msg
						.equals("New password sent to your email")) {

					// Restores only the forgot form and shows the server's message text in the
					// dialog.
					Log.e("Status_Code_true_forgot_signin :", "" + status_code);
					btn_forgot
							.setText(getString(R.string.Reset_Password));
					btn_forgot.setEnabled(true);
					Ed_Email_Forgot.setEnabled(true);
					bar_forget.setVisibility(View.GONE);
					alartmsg(response_status_msg);

				}

				// ------Sign Up Signin Forget Password-------------------------------------------------------------------------------------------

				else if (response_status_msg.equals("null")) {

					// Reached when the server sent a JSON null message. Both forms are restored,
					// whichever one was active.
					Log.e("Status_Code_true_forgot_signin :", "" + status_code);
					btn_forgot
							.setText(getString(R.string.Reset_Password));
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

				} else if (response_status_msg.equals("GCM Error")) {

					// Reached from doInBackground's no-ID branch. The sign-up button label is
					// chosen by selection: 1 gives the login text and anything else the sign-up
					// text.
					Log.e("response_status_msg :", "" + response_status_msg);

					Ed_Email.setEnabled(true);
					Ed_Email_Forgot.setEnabled(true);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					Ed_Psd.setEnabled(true);
					bar.setVisibility(View.GONE);
					btn_Signup.setText(getString(selection == 1 ? R.string.loginbtn
							: R.string.signup));
					btn_Signup.setEnabled(true);
					btn_forgot
							.setText(getString(R.string.Reset_Password));
					btn_forgot.setEnabled(true);
					bar_forget.setVisibility(View.GONE);
					alartmsg_no_msg("Login Error Try Again");

				} else if (response_status_msg
						.equals("Email id already exists")) {

					// Restores only the sign-up controls before showing the duplicate-email
					// dialog.
					btn_Signup.setText(getString(R.string.signup));
					bar.setVisibility(View.GONE);
					btn_Signup.setEnabled(true);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					alartmsg_invalidlogin(getString(R.string.email_already),
							getString(R.string.Sign_Up_Error));

				} else if (response_status_msg.equals("Invalid login details")) {

					// Restores the sign-in controls and the login label before showing the
					// login-error dialog.
					btn_Signup.setText(getString(R.string.loginbtn));
					bar.setVisibility(View.GONE);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					alartmsg_invalidlogin(getString(R.string.Invalid_login),
							getString(R.string.Log_In_Error));

				} else if (response_status_msg.equals("email id not matched")) {
					btn_forgot
							.setText(getString(R.string.Reset_Password));
					bar_forget.setVisibility(View.GONE);
					Ed_Email_Forgot.setEnabled(true);
					btn_forgot.setEnabled(true);
					// The dialog appends the address that was looked up, taken from
					// str_email_forgot, to the not-found text.
					alartmsg_invalidlogin(getString(R.string.No_exists) + " "
							+ str_email_forgot, getString(R.string.Error));

				}
			} else {
				// Covers non-200 codes and every exception caught in doInBackground. The controls
				// of both forms are re-enabled whatever selection is, and only the sign-up label
				// depends on it.
				Log.e("Status_Code_False:", "" + status_code);
				btn_Signup.setText(getString(selection == 1 ? R.string.loginbtn
						: R.string.signup));
				btn_forgot.setText(getString(R.string.Reset_Password));
				btn_forgot.setEnabled(true);
				Ed_Email.setEnabled(true);
				Ed_Email_Forgot.setEnabled(true);
				Ed_FirstName.setEnabled(true);
				Ed_LastBName.setEnabled(true);
				Ed_Psd.setEnabled(true);
				btn_Signup.setEnabled(true);
				bar.setVisibility(View.GONE);
				bar_forget.setVisibility(View.GONE);

				alartmsg_no_msg("No connection retry");
			}
			super.onPostExecute(result);
		}
	}
}

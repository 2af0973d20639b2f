/*
 * Runs the sign-in and sign-up entry screen: it links to the email sign-up and sign-in pages and
 * offers Facebook, Google and LinkedIn login. onCreate first asks the backend which social
 * providers are active, and only when that finishes (or at once when offline) does init bind the
 * views, show the enabled provider buttons and call functions to attach click listeners. Each
 * provider flow fills the shared profile fields (name, email, provider id, picture) and then calls
 * facebook_login, which posts them to the signup backend. A recognised success message leads to
 * Alert_login, which stores the session in the "Renters" preferences and routes according to the
 * "Login_Callling" extra.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import facebook.AsyncFacebookRunner;
import facebook.DialogError;
import facebook.Facebook;
import facebook.FacebookError;
import facebook.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import pushnotification.ApiClient;
import pushnotification.ApiInterface;
import pushnotification.GCMInitializer;
import pushnotification.MyFirebaseMessagingService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passing this activity as the failure listener when the application builds the Google API client
 * in onCreate is what requires the interface; its callback only logs the failure.
 */
public class My_Signup_Signin extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    //facebook app id
    private static String APP_ID="";


    // User Id
    String userId = "";
    String displayedUsername = "";

    public static final String PROFILE_USER_ID = "USER_ID";
    public static final String PROFILE_DISPLAY_NAME = "PROFILE_DISPLAY_NAME";
    public static final String PROFILE_USER_EMAIL = "USER_PROFILE_EMAIL";
    public static final String PROFILE_IMAGE_URL = "PROFILE_IMAGE_URL";


    Button login_btn, signup_btn, Btn_facebook, Btn_google, BTN_linkedin;
    ScrollView myview1_signin_signup;
    ConnectionDetector cd;
    ImageView image_back;

    /**
     * Holds the application context, used for the connection check and preference files; every
     * dialog is built on My_Signup_Signin.this instead, because an AlertDialog needs an activity
     * window.
     */
    Context ctx;

    TextView TvTermsOfService;


    // From fb
    private Facebook facebook_2;
    private AsyncFacebookRunner mAsyncRunner;
    /**
     * Holds the "CASPreferences" file, which loginToFacebook reopens to read and store the
     * Facebook access token and its expiry.
     */
    private SharedPreferences mPrefs;


    /**
     * These profile fields are shared by all three provider flows: whichever callback ran last has
     * filled them, and facebook_login reads them to build its request. gmail_personPhotoUrl1
     * carries the Google or the LinkedIn picture URL.
     */
    String str_get_first_name = "", str_get_last_name = "", str_get_email = "", str_get_profile_image = "";
    String str_common_id = "", str_fb_user_id = "", gmail_personPhotoUrl1 = "";
    String str_email = "";
    /**
     * Filled in init from the Firebase registration ID and sent to the backend as "u_key".
     */
    String GCM_Id = "";
    /**
     * Copied from the "Login_Callling" intent extra and passed on to the sign-up and sign-in
     * pages; "Other" makes those buttons finish this screen, and Alert_login routes on "Normal" or
     * "Other". It stays empty when the intent has no extras.
     */
    String str_login_calling = "";
    /**
     * Set from the availability response; any value other than "Active" (case-insensitive),
     * including the initial empty string, hides that provider's button in init.
     */
    String fb_active = "", google_active = "", linkdin_active = "";

    // Google
    private static final int RC_SIGN_IN = 9001;
    /**
     * Obtained from the application object; onStart connects it and onStop disconnects it, so the
     * Google sign-in calls run while the activity is started.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = "GoogleSignInActivity";
    RelativeLayout social_login;

    private GoogleSignInOptions gso;

    // Progress Dialog
    ProgressDialog progress;
    Dialog dialog;
    /**
     * Filled from the backend's login response in facebook_login and written to the "Renters"
     * preferences by Alert_login when the user confirms.
     */
    String Response_FirstName, Response_LastName, Response_Email, Response_Key, Response_Image, Type;

    //SharedPrefernce
    private static SharedPreferences preferences;
    /**
     * Static preferences and editor, opened in init on the "Renters" file, which is the same file
     * Alert_login writes the session into.
     */
    private static SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_signup_sign_in);
        ctx = getApplicationContext();

        //facebook app id
        APP_ID=getResources().getString(R.string.app_id);

        // Facebook Login Instantiate
        facebook_2 = new Facebook(APP_ID);
        mAsyncRunner = new AsyncFacebookRunner(facebook_2);

        //Internet Connection
        cd = new ConnectionDetector(ctx);
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            str_login_calling = bun.getString("Login_Callling");
        }

// Google Instantiate
        gso = ((MyApplication) My_Signup_Signin.this.getApplication()).getGoogleSignInOptions();
        // The application supplies the shared Google client, built with this activity as host and
        // as OnConnectionFailedListener.
        mGoogleApiClient = ((MyApplication) My_Signup_Signin.this.getApplication()).getGoogleApiClient(this, this);

        // Online, the availability task runs and calls init when it finishes. Offline, init runs
        // at once with all three provider flags still empty, so the whole social login section
        // stays hidden behind the no-internet alert.
        if (cd.isConnectingToInternet()) {
            new Async_Ste_Availability().execute();

        } else {
            Alert(getResources().getString(R.string.internet_not_avail),
                    getResources().getString(R.string.check_internet_connection));
            init();
        }

    }

/*
* CLASS : Async_Ste_Availability
* Description :  Class For checking the  site Availability from BACKEND
* */



    class Async_Ste_Availability extends AsyncTask<Void, Void, Boolean> {
        /**
         * status starts false and only becomes true after a 200 response whose JSON holds all
         * three provider keys; a non-200 code or any exception leaves it false.
         */
        boolean status = false, status_empty = false;
        /**
         * The request carries the language code held statically by Fregment_Homepage, read when
         * this task object is created.
         */
        String url = "https://www.signup-backend.example/json/check-site-availability?lang_code=" + Fregment_Homepage.str_language;
        private ProgressDialog progress = null;
        private HttpGet httppost;

        private HttpResponse response;
        private HttpClient httpclient;
        int status1;

        protected void onPreExecute() {

            // The default dialog content is replaced by a red-tinted spinner on a transparent
            // window, so only the spinner shows.
            progress = ProgressDialog.show(My_Signup_Signin.this, null,"Please wait...");
            ProgressBar PB = new ProgressBar(My_Signup_Signin.this, null, android.R.attr.progressBarStyle);
            PB.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);

            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setContentView(PB);
            // The dialog cannot be dismissed with back, so the screen stays blocked until
            // onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();
            super.onPreExecute();


        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                Log.e("Discover_Url- robin-->", "" + url);
                httppost = new HttpGet(url);
                // A fresh client is built for each run, and the finally block below shuts down its
                // connection manager.
                httpclient = getNewHttpClient();
                response = httpclient.execute(httppost);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {
                    String jsonResponse = EntityUtils.toString(response.getEntity());
                    // Trims the body to the span from the first "{" to the last "}", inclusive, so
                    // text around the JSON is dropped; for example, abc{"facebook":"Active"}xyz
                    // becomes {"facebook":"Active"}. A body without braces makes substring throw,
                    // which the catch below absorbs with status still false.
                    JSONObject jsonObject = new JSONObject(jsonResponse.substring(jsonResponse.indexOf("{"), jsonResponse.lastIndexOf("}") + 1));
                    // The keys are read in order and getString throws on a missing key. If
                    // "google" is absent, fb_active has already been set while google_active and
                    // linkdin_active stay empty.
                    fb_active = jsonObject.getString("facebook");
                    google_active = jsonObject.getString("google");
                    linkdin_active = jsonObject.getString("linkedin");
                    status = true;

                } else {
                    status = false;
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                // Runs on success and on failure alike, releasing the connections held by the
                // client built for this request.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        /**
         * Both branches dismiss the spinner and call init, so the screen is built whether or not
         * the check succeeded; only the provider flags filled during doInBackground differ.
         */
        protected void onPostExecute(Boolean result) {
            if (result)

            {
                status = true;
                progress.dismiss();
                init();

            } else {
                progress.dismiss();
                init();
            }
            super.onPostExecute(result);

        }
    }

    /**
     * Requests basic-profile and email-address permissions, which the LinkedIn fields query in
     * functions relies on for the name, picture and email-address fields.
     */
    private static Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
    }


    /**
     * Needs to run after the availability task has set the provider flags, because it reads them
     * to decide which social buttons to show. It ends by calling functions, which needs the views
     * bound here.
     */
    public void init() {
        TvTermsOfService = (TextView) findViewById(R.id.showmoree1);
        myview1_signin_signup = (ScrollView) findViewById(R.id.myview1_signin_signup);
        signup_btn = (Button) findViewById(R.id.signup_btn);
        login_btn = (Button) findViewById(R.id.login_btn);
        Btn_facebook = (Button) findViewById(R.id._signin_signup_facebook);
        Btn_google = (Button) findViewById(R.id._signin_signup_google);
        BTN_linkedin = (Button) findViewById(R.id._signin_signup_linkedin);
        image_back = (ImageView) findViewById(R.id.image_back);
        social_login = (RelativeLayout) findViewById(R.id.social_login);
        // Opens the same "Renters" file that Alert_login later writes the session into.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // FCM Get token
        GCM_Id= MyFirebaseMessagingService.getRegistrationID( getApplicationContext());
        Log.e("FCM ID",MyFirebaseMessagingService.getRegistrationID( getApplicationContext())) ;

        // The container is hidden first and shown again below only if at least one provider is
        // active.
        social_login.setVisibility(View.GONE);
        if(!fb_active.equalsIgnoreCase("Active")){
            Btn_facebook.setVisibility(View.GONE);

        }else{
            Btn_facebook.setVisibility(View.VISIBLE);

        }
        if(!google_active.equalsIgnoreCase("Active")){
            Btn_google.setVisibility(View.GONE);

        }else{
            Btn_google.setVisibility(View.VISIBLE);

        }
        if(!linkdin_active.equalsIgnoreCase("Active")){
            BTN_linkedin.setVisibility(View.GONE);

        }else{
            BTN_linkedin.setVisibility(View.VISIBLE);

        }
        // For example, with fb_active "inactive", google_active "ACTIVE" and linkdin_active "" the
        // container shows with only the Google button, because the comparison ignores case.
        if(fb_active.equalsIgnoreCase("Active") || google_active.equalsIgnoreCase("Active") || linkdin_active.equalsIgnoreCase("Active")){
            social_login.setVisibility(View.VISIBLE);

        }else{
            social_login.setVisibility(View.GONE);

        }

        myview1_signin_signup.setVisibility(View.VISIBLE);

/*
             * This is the source string we'll be using as a base
             * for the TextView
         */
        SpannableString termsandpholicy =  new SpannableString( getResources().getString(R.string.MyTerms));

        // The fixed offsets style characters 0 to 15 and 18 to 31 of the R.string.MyTerms text, so
        // that text must be at least 32 characters long or setSpan throws.
        termsandpholicy.setSpan(new UnderlineSpan(), 0, 16, 0);
        termsandpholicy.setSpan(new StyleSpan(Typeface.BOLD), 0, 16, 0);

        termsandpholicy.setSpan(new StyleSpan(Typeface.BOLD), 18, 32, 0);
        termsandpholicy.setSpan(new UnderlineSpan(), 18, 32, 0);


        // Opens the privacy policy screen; it is attached to the second range (18 to 32) below.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                Intent privacy = new Intent(My_Signup_Signin.this, About_Privacy_Policy.class);
                startActivity(privacy);


            }
        };

        // Opens the terms and conditions screen; it is attached to the first range (0 to 16)
        // below.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                Intent terms = new Intent(My_Signup_Signin.this, About_Terms_Condition.class);
                startActivity(terms);


            }
        };

        termsandpholicy.setSpan(clickableSpan1, 0, 16, 0);
        termsandpholicy.setSpan(clickableSpan, 18, 32, 0);


        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither link would open.
        TvTermsOfService.setMovementMethod(LinkMovementMethod.getInstance());
        TvTermsOfService.setText(termsandpholicy);
        TvTermsOfService = (TextView) findViewById(R.id.showmoree1);

        // Attaches the click listeners; it has to come after the findViewById calls above, because
        // it uses those button fields.
        functions();

    }

    //function for onclik
    private void functions() {

      System.out.println ("hellooo alex---------------------------");
        // FOR facebook1
        Btn_facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the stored Facebook preferences first means loginToFacebook finds no
                // saved token or expiry to restore.
                logoutFromFacebook();
                loginToFacebook();
            }
        });
        // FOR Google
        Btn_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the Google chain: revoke the previous grant, then launch sign-in, then
                // onActivityResult passes the result to handleSignInResult.
                revokeAccess();
            }
        });

        // For signUp
        signup_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(My_Signup_Signin.this, SignUpPage.class);
                intent.putExtra("Login_Callling", str_login_calling);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // When the screen was opened with "Other", it closes after handing off to sign-up,
                // so back does not return here.
                if (str_login_calling.equals("Other")) {
                    finish();
                }
            }
        });

        // For Login
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(My_Signup_Signin.this, SignInPage.class);
                intent.putExtra("Login_Callling", str_login_calling);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Same hand-off rule as the sign-up button: with "Other" this screen finishes
                // behind the sign-in page.
                if (str_login_calling.equals("Other")) {
                    finish();
                }
            }
        });

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen with the reverse slide animation.
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });


        /*
        * Function call on click Linked in
        * */
        BTN_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("LOG", "inisde linkedin");

                // LinkedIn authorises with the permissions from buildScope; on success it requests
                // the member profile, and on failure it shows an "Authentication error" dialog.
                LISessionManager.getInstance(getApplicationContext()).init(My_Signup_Signin.this, buildScope(), new AuthListener() {
                    @Override
                    public void onAuthSuccess() {
                        Log.d("LOG", "inisde authsuccess");

                        APIHelper apiHelper = APIHelper.getInstance(getApplicationContext());
                        // Asks for id, first name, last name, picture URL and email address; the
                        // JSON comes back with camelCase keys such as firstName and emailAddress.
                        apiHelper.getRequest(My_Signup_Signin.this, "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,picture-url,email-address)", new ApiListener() {
                            @Override
                            public void onApiSuccess(ApiResponse result) {
                                try {
                                    JSONObject jb = result.getResponseDataAsJson();
                                    Log.e("LOG", "res of linkedin==" + jb);

                                    // getString throws if firstName, emailAddress or id is
                                    // missing, and the catch below swallows it, so no backend
                                    // login happens for that response.
                                    str_get_first_name = jb.getString("firstName");
                                    str_email = jb.getString("emailAddress");
                                    userId = jb.getString("id");
                                    // Members without a picture get a fixed placeholder image URL,
                                    // so the later login request always carries a picture value.
                                    if (jb.has("pictureUrl")) {
                                        gmail_personPhotoUrl1 = jb.getString("pictureUrl");
                                        System.out.println ("===gmail_personPhotoUrl1===="+gmail_personPhotoUrl1);
                                    } else {
                                        gmail_personPhotoUrl1 = "http://images-host.example/images/no_image.jpg";
                                    }
                                    Log.e("LOG", "params are==" + str_get_first_name + ",,,," + str_email + ",," + userId);

                                    // Hands off to LinkedinAsyn, whose onPostExecute makes the
                                    // backend call with type "linkedin".
                                    new LinkedinAsyn().execute("");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onApiError(LIApiError error) {
                                // API errors are only logged, and the user sees no message.
                                Log.e("LOG", "error==" + error);
                            }
                        });

                    }

                    @Override
                    public void onAuthError(LIAuthError error) {
                        Log.d("LOG", "inisde auth error");
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(My_Signup_Signin.this);
                        // Setting Dialog Title
                        alertDialog.setTitle("");
                        // Setting Dialog Message
                        alertDialog.setMessage("Authentication error");

                        // Setting Positive "OK" Button
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // Showing Alert Message
                        alertDialog.show();
                    }
                }, false);
            }
        });


    }

    private void signOutFromGplus() {
        mPrefs = ctx.getSharedPreferences("CASPreferences", Context.MODE_PRIVATE);
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        updateUI(false);
                    }
                });
    }


    /**
     * The result comes back through onActivityResult with request code RC_SIGN_IN, which routes it
     * to handleSignInResult.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Revokes the app's previous Google grant before each sign-in. The next step runs only inside
     * the result callback, once the revoke has finished.
     */
    private void revokeAccess() {
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {


                        // The registration callbacks only log whether a Facebook access token
                        // exists; neither one touches the Google flow.
                        new GCMInitializer(My_Signup_Signin.this, new GCMInitializer.CallBack() {

                            @Override
                            public void onRegisterComplete(String token) {

                                Log.e("accesstoken", ""+(facebook_2.getAccessToken() != null));

                            }

                            @Override
                            public void onError(String message) {

                                Log.e("accesstoken", ""+(facebook_2.getAccessToken() != null));

                            }
                        }).init();
                        // Called from the revoke callback, so the sign-in screen opens only after
                        // the revoke result arrives.
                        signIn();
                    }
                });
    }

    /*
      * Login to facebook
      */
    public void loginToFacebook() {
        // Any saved Facebook token and expiry are restored into facebook_2 before its session is
        // checked; a null token or a zero expiry is skipped.
        mPrefs = ctx.getSharedPreferences("CASPreferences", Context.MODE_PRIVATE);
        String access_token = mPrefs.getString("access_token", null);
        long expires = mPrefs.getLong("access_expires", 0);
        if (access_token != null) {
            facebook_2.setAccessToken(access_token);
        }
        if (expires != 0) {
            facebook_2.setAccessExpires(expires);
        }

        // Authorisation runs only when facebook_2 reports no valid session. With a session still
        // valid, the click only clears the stored preferences again and no profile request
        // follows.
        if (!facebook_2.isSessionValid()) {
            // Asks for the "email" and "publish_actions" permissions; cancel and error callbacks
            // do nothing, so the user simply stays on this screen.
            facebook_2.authorize(this, new String[]{"email", "publish_actions"},
                    new Facebook.DialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onComplete(Bundle values) {
                            // Saves the new token and expiry under the same keys loginToFacebook
                            // reads.
                            SharedPreferences.Editor editor = mPrefs.edit();
                            editor.putString("access_token", facebook_2.getAccessToken());
                            editor.putLong("access_expires", facebook_2.getAccessExpires());
                            editor.commit();

                            String token = facebook_2.getAccessToken();
                            System.out.println("----done----------->");
                            String url = "https://graph.facebook.com/me?fields=id,name,picture,email";

                            System.out.println("------facebbok info----->" + url);
                            // The profile is fetched with the fresh token through the app's
                            // Retrofit service instead of the URL string built above.
                            get_face_book_ProfileInformation(token);

                        }

                        @Override
                        public void onError(DialogError error) {
                        }

                        @Override
                        public void onFacebookError(FacebookError fberror) {
                        }
                    });
        } else {
            logoutFromFacebook();
        }
    }

    /*
     * Logout From facebook
     */
    public void logoutFromFacebook() {
        // Clears the Facebook cookies and every key in "CASPreferences", not only the token and
        // expiry.
        Util.clearCookies(ctx);
        SharedPreferences.Editor editor = getSharedPreferences("CASPreferences", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Fetches the Facebook profile through ApiInterface.fb_login and, when an email is present,
     * continues to facebook_login with type "facebook".
     */
    public void get_face_book_ProfileInformation(String tokens) {
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);


        Call<ResponseBody> asd = apiService.fb_login(tokens);
        asd.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    System.out.println("------success----------");

                    // For a non-2xx response Retrofit leaves body() null, so after logging the
                    // error body the parsing block below is skipped.
                    if (!response.isSuccessful()) {
                        try {
                            Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (response != null && response.body() != null) {

                        String callbacks = response.body().string();
                        System.out.println("--------------------ggggggg----------------" + callbacks);

                        // Expects id, name and picture.data.url; a missing one throws
                        // JSONException, which the outer catch only prints.
                        JSONObject object = new JSONObject(callbacks);
                        JSONObject imgaes = object.getJSONObject("picture");
                        JSONObject data = imgaes.getJSONObject("data");
                        str_get_profile_image = data.getString("url");
                        str_get_first_name = object.getString("name");
                        if (object.has("email"))
                            str_email = object.getString("email");
                        str_fb_user_id = object.getString("id");
                        if (str_get_first_name != null) {
                            // The full name is split on single spaces: "Ana Lopez" gives first
                            // name "Ana" and last name "Lopez", and any third word is ignored.
                            String[] splitStr = str_get_first_name.split(" ");
                            str_get_first_name = splitStr[0];
                            str_get_last_name = splitStr[1];

                            System.out.println("-------First Name------>" + str_get_first_name);
                            System.out.println("-------Last Name------>" + str_get_last_name);

                        }
                        // Without an email the profile is parsed and stored in the fields, but no
                        // backend login is attempted.
                        if (object.has("email")) {
                            facebook_login("facebook");
                        }


                        System.out.println("----First name-------->"
                                + str_get_first_name);
                        System.out.println("-----Email------->"
                                + str_email);
                        System.out.println("------Facebook user ID------>"
                                + str_fb_user_id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String tvError = t.getMessage();
                System.out.println("----failure----->" + tvError);
            }

        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LISessionManager.getInstance(getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            facebook_2.authorizeCallback(requestCode, resultCode, data);

        }
        // Google results are handled even when the user cancelled, so handleSignInResult sees a
        // failed result and does nothing.
        if (requestCode == RC_SIGN_IN) {
            // [START get_signin_result]
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.d(TAG, "statusCode:" + result.getStatus().getStatusCode());
            // [END get_signin_result]
            handleSignInResult(result);
        }

    }



    // Description: Getting User Details From Google

    private void handleSignInResult(GoogleSignInResult result) {

        // On success it copies the Google id, email, picture and name into the shared fields and
        // calls facebook_login with "google"; a failed result ends silently.
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount userAccount = result.getSignInAccount();
            userId = userAccount.getId();
            str_email = userAccount.getEmail();
            System.out.println("------User Account------>" + userAccount);

            if (userAccount.equals("null") || userAccount.equals("") || userAccount == null) {
                Alert(
                        getResources().getString(R.string.alert),
                        getResources().getString(R.string.data_not_avail));
            } else {
                System.out.println("------userAccount------->" + userAccount.getDisplayName());

                // The picture URL is kept only when Google supplies one; otherwise
                // gmail_personPhotoUrl1 keeps whatever an earlier flow left in it.
                if (userAccount.getPhotoUrl() != null && !userAccount.getPhotoUrl().equals("")) {
                    gmail_personPhotoUrl1 = userAccount.getPhotoUrl().toString();
                    System.out.println("------gmail profile image url-------->" + gmail_personPhotoUrl1);
                }

                // Without a usable display name the user gets the server error alert and no login
                // request is sent.
                if (userAccount.getDisplayName() != null && !userAccount.getDisplayName().equals(null)
                        && !userAccount.getDisplayName().equals("") && !userAccount.getDisplayName().isEmpty()) {
                    str_get_first_name = userAccount.getDisplayName();
                    System.out.println("------gmail profile image url-------->" + str_get_first_name);

                    if (str_get_first_name == null || str_get_first_name.equals("")) {
                        Alert(
                                getResources().getString(R.string.alert),
                                getResources().getString(R.string.server_encountered));
                    } else {
                        System.out.println("str_getfirst_name=================" + str_get_first_name);
                        if (str_email.contains(str_get_first_name)) {
                            str_get_first_name = str_email.split("@")[0];
                            System.out.println("str_getfirst_name========1=========" + str_get_first_name);

                            str_get_last_name = "";
                            System.out.println("-----User Id--1-->" + userId);
                            facebook_login("google");
                            System.out.println("----User Name--1-->" + str_get_first_name);
                        } else {
                            str_get_first_name = userAccount.getDisplayName();
                            System.out.println("------gmail profile image url---1----->" + str_get_first_name);
                            str_get_last_name = "";
                            System.out.println("-----User Id---->" + userId);
                            System.out.println("----User Name----->" + str_get_first_name);
                            System.out.println("-----User Email---->" + str_email);
                            facebook_login("google");
                        }


                    }


                } else {
                    Alert(
                            getResources().getString(R.string.alert),
                            getResources().getString(R.string.server_encountered));
                    System.out.println("---------failed-----------");
                }


            }
        }


    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside; the OK button only closes it.
     */
    private void Alert(String title, String alert) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(My_Signup_Signin.this);
        alertDialog.setTitle(title);
        alertDialog
                .setMessage(alert)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
        alertDialog.show();
    }

    @Override
    protected void onStart() {
        // Connects the shared Google client while the activity is visible; onStop undoes this.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    public void onResume() {
        super.onResume();
        // Asks facebook_2 to refresh its token on every resume, with no listener for the result.
        facebook_2.extendAccessTokenIfNeeded(this, null);
    }


    // User Login
    public void facebook_login(String type) {
        // Shows a spinner, posts the shared profile fields to the signup endpoint, and on a
        // recognised message stores the response in the Response_ fields and opens Alert_login.
        progress = new ProgressDialog(My_Signup_Signin.this);
        progress.setMessage("Please Wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(false);
        progress.show();

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // Fields common to every provider; the provider-specific ones are added below according to
        // type.
        Map<String, String> params = new HashMap<String, String>();

        params.put("u_fn", str_get_first_name);
        params.put("u_ln", str_get_last_name);
        params.put("u_email", str_email);
        params.put("device_type","android");
        params.put("u_key", GCM_Id);


        try {
            // Only "facebook", "google" and "linkedin" add extra fields; any other value sends the
            // base fields without a login_type.
            if (type != null) {
                if (!type.equals("")) {
                    if (type.equals("facebook")) {

                        params.put("facebookId", str_fb_user_id);
                        params.put("login_type", "facebook");

                    } else if (type.equals("google")) {

                        params.put("login_type", "google");
                        params.put("googleImage", gmail_personPhotoUrl1);
                        System.out.println("--------while gmail login-post----->" + gmail_personPhotoUrl1);
                    }else if (type.equals("linkedin")) {

                        params.put("login_type", "linkedin");
                        // LinkedIn reuses the googleImage key for its picture URL, which the
                        // LinkedIn flow stored in gmail_personPhotoUrl1.
                        params.put("googleImage", gmail_personPhotoUrl1);
                        System.out.println("--------while linkedin login-post----->" + gmail_personPhotoUrl1);
                    }
                }
            }
        } catch (Exception e) {

        }

        System.out.println("-map----" + params.toString());

        Call<ResponseBody> call = apiService.get_signup(params);
        System.out.println("-----Url-------->https://www.signup-backend.example/json/mobile_signup");

        // Prints each key and value of the request; HashMap gives no fixed order.
        Iterator myVeryOwnIterator = params.keySet().iterator();
        while (myVeryOwnIterator.hasNext()) {
            String key = (String) myVeryOwnIterator.next();
            String value = params.get(key);
            System.out.println(key + ":" + value);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    System.out.println("------success----------" + call);

                    // A non-2xx response dismisses the spinner and shows the server error alert;
                    // body() is then null, so the message handling below is skipped.
                    if (!response.isSuccessful()) {
                        progress.dismiss();
                        Alert(getResources().getString(R.string.alert), getResources().getString(R.string.server_encountered));
                        try {
                            Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (response != null && response.body() != null) {

                        String callbacks = response.body().string();
                        System.out.println("--------------------facebook login Response----------------" + callbacks);


                        JSONObject object = new JSONObject(callbacks);
                        // The backend's exact message text decides the outcome, so a change in
                        // wording on the server falls through to the generic alert branch.
                        String message = object.getString("message");
                        if (message.equals("You are Registered successfully")) {
                            Response_Email = object.getString("email");
                            Response_FirstName = object.getString("firstname");
                            Response_Key = object.getString("key");
                            // Only the fresh-registration branch treats "image" as optional; the
                            // other success branches require it, and a missing image throws into
                            // the catch.
                            if (object.has("image"))
                                Response_Image = object.getString("image");

                            progress.dismiss();
                            Alert_login(getResources().getString(R.string.success), getResources().getString(R.string.registered_succesfully));
                        } else if (message.equals("You are Logged In successfully")) {
                            Response_Email = object.getString("email");
                            Response_FirstName = object.getString("firstname");
                            Response_Key = object.getString("key");
                            Response_Image = object.getString("image");

                            progress.dismiss();
                            Alert_login(getResources().getString(R.string.success), getResources().getString(R.string.logged_success));
                        } else if (message.equals("Email id already exists")) {
                            Response_Email = object.getString("email");
                            Response_FirstName = object.getString("firstname");
                            Response_Key = object.getString("key");
                            Response_Image = object.getString("image");
                            progress.dismiss();
                            Alert_login(getResources().getString(R.string.success), getResources().getString(R.string.logged_success));
                        } else if (message.equals("Successfully registered")) {
                            Response_Email = object.getString("email");
                            Response_FirstName = object.getString("firstname");
                            Response_Key = object.getString("key");
                            Response_Image = object.getString("image");

                            progress.dismiss();
                            Alert_login(getResources().getString(R.string.success), getResources().getString(R.string.registered_succesfully));
                        } else {
                            // Any other message is shown to the user as the alert text.
                            progress.dismiss();
                            Alert(getResources().getString(R.string.alert), message);
                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                    // A JSON parsing error dismisses the spinner but shows no alert.
                    progress.dismiss();

                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String tvError = t.getMessage();
                // Network failures dismiss the spinner and are only printed to standard output.
                progress.dismiss();
                System.out.println("----failure----->" + tvError);
            }

        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);

    }


    // Alert for login Successfully

    public void Alert_login(String title, String alert) {
        // The session is stored only when the user taps OK, because the dialog cannot be cancelled
        // and the preference writes and navigation run in the button handler.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(My_Signup_Signin.this);
        alertDialog.setTitle(title);
        alertDialog
                .setMessage(alert)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                // Writes the session marker and user details into "Renters"; other
                                // screens of the program share this file through its name.
                                SharedPreferences userDetails = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = userDetails.edit();
                                edit.putString("sess", "session");
                                edit.putString("UserName_f", Response_FirstName);
                                edit.putString("UserName_l", Response_LastName);
                                edit.putString("UserEmail", Response_Email);
                                edit.putString("Key", Response_Key);
                                edit.putString("Photos", Response_Image);
                                edit.commit();


                                // "Normal" opens the home page with FLAG_ACTIVITY_CLEAR_TOP and
                                // finishes this screen; "Other" broadcasts a fixed action and
                                // finishes; any other value leaves the user on this screen.
                                if (str_login_calling.equals("Normal")) {
                                    System.out.println("=====jordan 2222222=====>");
                                    Intent i1 = new Intent(My_Signup_Signin.this, Fregment_Homepage.class);
                                    i1.putExtra("LOGIN_SIGN_UP", "Sign_Up");
                                    i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i1);
                                    finish();
                                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                } else {
                                    if (str_login_calling.equals("Other")) {
                                        System.out.println("=====Other 1222=====>");
                                        Intent intent = new Intent();
                                        intent.setAction("com.casperon.airbnbv2.app.service");
                                        sendBroadcast(intent);
                                        finish();
                                        overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                    }
                                }
                            }
                        });
        alertDialog.show();
    }


    // Linked in login progrss dialog
    class LinkedinAsyn extends AsyncTask<String, Void, Boolean> {
        /**
         * Shows a brief spinner and then calls facebook_login with "linkedin" on the main thread;
         * the background step does no work.
         */
        boolean status;
        ProgressDialog progress;
        int status1;
        Bitmap bitmap = null;

        protected void onPreExecute() {
            super.onPreExecute();

            progress = new ProgressDialog(My_Signup_Signin.this);
            progress.setMessage("Please Wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(false);
            progress.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Returns true on every run, so onPostExecute always takes its first branch.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {

                progress.dismiss();
                if (str_email != null && !str_email.isEmpty()) {
                    Log.e("LOG", "inside non null if");
                    facebook_login("linkedin");
                } else {
                    Log.e("LOG", "inside non null else");
                    str_email = str_get_first_name + "@linkedin.com";
                    facebook_login("linkedin");
                }
            } else {
                progress.dismiss();
            }

            super.onPostExecute(result);
        }
    }


    /**
     * Builds an Apache HTTP client that uses HTTP/1.1 with UTF-8, plain sockets on port 80, and
     * the platform SSL socket factory on port 443.
     */
    public HttpClient getNewHttpClient() {
        try {
            // Platform trust store and hostname verification
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            // Browser-compatible checking accepts a wildcard certificate name for any subdomain
            // depth of the host.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            // The thread-safe manager owns the connections; the caller shuts it down in its
            // finally block.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If building the configured client throws, a default client is returned instead, so
            // callers never receive null.
            return new DefaultHttpClient();
        }
    }


    private void updateUI(boolean b) {

    }
}

/*
 * Shows a payout form for account name, account number, bank name and PayPal email, loading the
 * saved values from a server when the screen opens and posting edits back when save is pressed.
 * onCreate reads the user email from the private "Renters" preferences and builds the custom
 * action bar. It then calls init, which binds the fields and starts Async_get_payout if a network
 * is up. The save button checks the PayPal email and starts Async_Filter. Both tasks share the
 * activity's str_ fields and each builds its own HTTP client through getNewHttpClient, shutting it
 * down when done.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.iconstant.ShakeDetector;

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

public class Payout extends AppCompatActivity implements OnClickListener {
    Button btn_save;
    EditText txt_acc_name, txt_acc_no, txt_bank_name, txt_paypal_ID ;


    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    int feed_back = 1;

    /**
     * Hold the four payout values. The load task fills them from the server's reply and the save
     * click refills them from the views, so whichever ran last decides what is shown or posted.
     */
    String str_acc_name = "";
    String str_acc_no = "";
    String str_bank_name = "";
    String str_paypal_id = "";
    /**
     * User email read from preferences in onCreate. It goes into both the GET query and the POST
     * form, and stays empty if the key was never stored.
     */
    String Email = "";

    static String language;


    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    public static Settings_About settings_About;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout);

        // The user email is read from this file here, before init runs, because init may start the
        // load task that sends Email.
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        feed_back = preferences.getInt("feed_back_value", 0);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


        mShakeDetector = new ShakeDetector();

        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");

        //ActionBar and calling init()
        Actionbar_Menu();
        init();
    }

    //initialized
    private void init() {

        txt_acc_name = (EditText) findViewById(R.id.txt_acc_name);
        txt_acc_no = (EditText) findViewById(R.id.txt_acc_number);
        txt_bank_name = (EditText) findViewById(R.id.txt_bank_name);
        txt_paypal_ID = (EditText) findViewById(R.id.txt_Email_id);

        btn_save = (Button) findViewById(R.id.btn_save);


        setClickListner();



        //Async call Get
        if (isConnectingToInternet()) {
            new Async_get_payout().execute();
        } else {
            alartmsg();
        }

    }

    //Clicklistner
    private void setClickListner() {
        btn_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are read fresh on every click, so the task posts what is on screen rather
                // than what was loaded.
                str_acc_name = txt_acc_name.getText().toString();
                str_acc_no = txt_acc_no.getText().toString();
                str_bank_name = txt_bank_name.getText().toString();
                str_paypal_id = txt_paypal_ID.getText().toString();

                if (str_paypal_id.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    // Clears an error left by an earlier invalid attempt once the address passes.
                    txt_paypal_ID.setError(null);
                    //async call
                    if (isConnectingToInternet()) {
                        new Async_Filter().execute();
                    } else {
                        alartmsg();
                    }
                } else {
                    txt_paypal_ID.setError(getString(R.string.Invalid_email));
                }

            }
        });
    }

    ////////Network Status///////
    public Boolean isConnectingToInternet() {
        // Returns true only when an active network exists and is both available and connected. A
        // missing network or an exception from the system service yields false.
        Boolean connected = false;
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connec.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + connected);
        }
        return connected;
    }

    //AlertMessage
    private void alartmsg() {
        // Non-cancelable notice. The OK handler is empty because pressing a dialog button already
        // closes it.
        new AlertDialog.Builder(this)
                .setTitle("RENTALS")
                .setMessage(getString(R.string.check_internet_connection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
    }

    //ActionBar
    private void Actionbar_Menu() {
        // Replaces the default bar content with a custom view on a white background. The share
        // icon in that layout is hidden on this screen.
        actionBar = getSupportActionBar();
        actionBar.show();

        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.custom_actionbar_sub_details_1, null);

        TextView textviewtitle = (TextView) customView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        textviewtitle.setText(getString(R.string.Payout));
        ImageView share = (ImageView) customView.findViewById(R.id.imageView1_sub_discover_share);
        share.setVisibility(View.GONE);

        RelativeLayout imgbtn_profileedit = (RelativeLayout) customView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

        ImageView img_back = (ImageView) customView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // Both the back arrow and the profile area close the screen with the same slide animation
        // used for the home button in onOptionsItemSelected.
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);
            }
        });
        imgbtn_profileedit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);
            }
        });

        actionBar.setCustomView(customView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.left_right,
                    R.anim.right_left);
        }
        // Returns false even after handling home, so the event is not reported as consumed.
        return false;
    }


    //Saves the payout details
    class Async_Filter extends AsyncTask<Object, Void, Boolean> {
        private ProgressDialog progress = null;
        private String Response = "";
        /**
         * Defaults to false, so any caught exception leaves the task reporting failure.
         */
        private boolean status;
        private int status_code;
        private String response_status_msg = "msg";
        String Url = "https://www.rentals.example/json/save_payout";

        @Override
        protected void onPreExecute() {
            // The dialog window is made transparent and its content replaced by a red-tinted
            // spinner. Because it cannot be cancelled, the user cannot tap save again until
            // onPostExecute dismisses it.
            progress = ProgressDialog.show(Payout.this, null,
                    getString(R.string.Updating_Details));
            ProgressBar progressBar = new ProgressBar(Payout.this, null,
                    android.R.attr.progressBarStyle);
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            progress.setContentView(progressBar);

            progress.setCancelable(false);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Each run gets a new client whose connection manager is shut down in the finally
            // block, so no connection outlives the task.
            HttpClient httpClient = getNewHttpClient();
            try {
                Log.d("Filter---Url------>", "" + Url);
                HttpPost httpPost = new HttpPost(Url);
                List<NameValuePair> localArrayList = new ArrayList<>(13);

                //sending Api filters
                localArrayList.add(new BasicNameValuePair("accname", URLEncoder.encode(str_acc_name, "UTF-8")));
                localArrayList.add(new BasicNameValuePair("accno", URLEncoder.encode(str_acc_no, "UTF-8")));
                localArrayList.add(new BasicNameValuePair("bankname", URLEncoder.encode(str_bank_name, "UTF-8")));
                localArrayList.add(new BasicNameValuePair("paypal_email", URLEncoder.encode(str_paypal_id, "UTF-8")));
                // The user email from preferences is sent alongside the four values typed into the
                // form.
                localArrayList.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));

                //Make a post
                httpPost.setEntity(new UrlEncodedFormEntity(localArrayList));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                status_code = httpResponse.getStatusLine().getStatusCode();
                // Any status other than 200 counts as failure without the body being read.
                if (status_code == 200) {
                    Response = EntityUtils.toString(httpEntity);
                    // Keeps only the text from the first { to the last }. For a body xx{"ok":1}yy,
                    // indexOf gives 2 and lastIndexOf gives 9, so substring(2, 10) yields
                    // {"ok":1}. A body with no brace makes substring throw
                    // StringIndexOutOfBoundsException, which is caught, and status stays false.
                    JSONObject jsonObject = new JSONObject(Response.substring(Response.indexOf("{"), (Response.lastIndexOf("}") + 1)));
                    Log.d("Response_Json", "" + jsonObject);

                    Log.d("response_status", "" + response_status_msg);
                    status = true;
                } else {
                    status = false;
                }
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (ClientProtocolException e4) {
                e4.printStackTrace();
            } catch (IllegalStateException e22) {
                e22.printStackTrace();
            } catch (IOException e41) {
                e41.printStackTrace();
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (StringIndexOutOfBoundsException e5) {
                e5.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissed first so the spinner goes away whichever toast follows.
            progress.dismiss();
            if (result) {

                Toast.makeText(Payout.this.getApplicationContext(), getString(R.string.updated_successfully), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Payout.this.getApplicationContext(), getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    //Loads the payout details
    class Async_get_payout extends AsyncTask<Object, Void, Boolean> {
        int status1;
        private ProgressDialog progress = null;

        boolean status = false;
        boolean status_empty = false;
        String data = null;
        String Res_Msg = "data";

        @Override
        protected void onPreExecute() {

            progress = ProgressDialog.show(Payout.this, null,
                    getString(R.string.Updating_Details));
            ProgressBar progressBar = new ProgressBar(Payout.this, null, android.R.attr.progressBarStyle);
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            progress.setContentView(progressBar);

            progress.setCancelable(false);

            progress.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            HttpClient httpClient = getNewHttpClient();
            try {
                // Only the email is URL-encoded; the language code from Fregment_Homepage is
                // appended as it stands.
                String Url = "https://www.rentals.example/json/get_payout?email=" + URLEncoder.encode(Email, "UTF-8") + "&lang_code=" + Fregment_Homepage.str_language;

                HttpGet getRequest = new HttpGet(Url);
                HttpResponse response = httpClient.execute(getRequest);
                // Kept and logged; only 200 leads to reading and parsing the body.
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    String Response = EntityUtils.toString(response.getEntity());
                    // Same brace trimming as the save task. A body without braces throws
                    // StringIndexOutOfBoundsException, which is caught below and leaves status
                    // false.
                    JSONObject obj_root = new JSONObject(Response.substring(Response.indexOf("{"), (Response.lastIndexOf("}") + 1)));

                    JSONArray json_data = obj_root.getJSONArray("payoutDetails");
                    // Reads index 0 only. An empty array or a missing key throws JSONException,
                    // which is caught, so status stays false. Because the fields are assigned one
                    // by one, a missing later key can leave earlier fields already overwritten,
                    // though onPostExecute then skips copying them into the views.
                    str_acc_name = json_data.getJSONObject(0).getString("accname");
                    str_acc_no = json_data.getJSONObject(0).getString("accno");
                    str_bank_name = json_data.getJSONObject(0).getString("bankname");
                    str_paypal_id = json_data.getJSONObject(0).getString("paypal_email");

                    status = true;

                } else {
                    status = false;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e4) {
                e4.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Views are filled only on success. On failure they keep whatever the user sees, and
            // the spinner is dismissed in both branches.
            if (result) {

                txt_acc_name.setText(str_acc_name);
                txt_acc_no.setText(str_acc_no);
                txt_bank_name.setText(str_bank_name);
                txt_paypal_ID.setText(str_paypal_id);

                progress.dismiss();
            } else {
                progress.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    ///////////////////SSL Check////////////////////
    public static DefaultHttpClient getNewHttpClient() {
        try {
            // System trust store and standard hostname verification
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}

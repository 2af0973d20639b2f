/*
 * Lets the user pick a minimum-stay value from a spinner and save it to a remote service for the
 * property id passed in the launching intent. A tap on the back image, the title or the header of
 * the custom action bar reads the spinner and, if a network is connected, hands the value to
 * Optional_Details.STAY_MINIMUM and starts Async_Add. Async_Add posts the property id and value as
 * a form, reads the JSON "status" from the reply, and on "successfully added" closes the screen.
 * The outer fields select, p_id, httpclient and httppost are shared between the UI-thread handlers
 * and the background task.
 */
package com.telletec.app;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;


import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.List;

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
import org.json.JSONException;
import org.json.JSONObject;

public class Minimum_stay  extends AppCompatActivity   {
    ActionBar actionBar;
    Spinner selected_tem;
    ColorDrawable colorDrawable = new ColorDrawable();
    /**
     * select holds the spinner text captured at tap time and p_id the property id from the intent;
     * both are written on the UI thread and only read later by doInBackground.
     */
    String select = "", p_id = "";

    /**
     * Shared with Async_Add: each doInBackground run replaces httpclient and httppost, and its
     * finally block shuts down that run's connection manager.
     */
    HttpClient httpclient;
    HttpPost httppost;
    HttpGet httpget;
    HttpResponse response;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minimum_stays);
        Actionbar_Menu();
        // init runs after Actionbar_Menu, which works because the listeners only read selected_tem
        // and p_id when tapped, by which time init has set them.
        init();
    }

    public void init() {
        selected_tem = (Spinner) findViewById(R.id.spinner_mini_stay);
        // The launching intent must carry extras, since getExtras() is dereferenced directly; the
        // id read here is later posted as the pId form field.
        p_id = getIntent().getExtras().getString("OPTIONAL_DETAILS_PRO_ID_7");
        System.out.println("------------------pid-----------------------" + p_id);
    }

    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.minimum_stay_add, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        RelativeLayout header_click = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView back_image = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // The back image, title and header get identical handlers, so leaving this screen through
        // the action bar means saving: the current spinner item is read and, only when a network
        // is connected, passed on and posted by a new Async_Add. With no connection the tap does
        // nothing and the screen stays open.
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = selected_tem.getSelectedItem().toString();
                if (isConnectingToInternet()) {
                    Optional_Details.STAY_MINIMUM.stay_minimum(select);
                    new Async_Add().execute();
                }
            }
        });
        mTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = selected_tem.getSelectedItem().toString();
                if (isConnectingToInternet()) {
                    Optional_Details.STAY_MINIMUM.stay_minimum(select);
                    new Async_Add().execute();
                }
            }
        });
        header_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = selected_tem.getSelectedItem().toString();
                if (isConnectingToInternet()) {
                    Optional_Details.STAY_MINIMUM.stay_minimum(select);
                    new Async_Add().execute();
                }
            }
        });
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    /**
     * Returns true only when an active network exists and is both available and connected; any
     * exception during the lookup is logged and reported as false, so callers skip the upload.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isAvailable() && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
            return isConnected;
        }
    }

    /**
     * Builds a client using HTTP/1.1 with a UTF-8 content charset, plain sockets on port 80 and
     * SSL on 443, behind a thread-safe connection manager; if any step throws, a default client is
     * returned instead so callers always get a usable instance.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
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

    /**
     * Uploads the chosen minimum stay and reports the outcome. doInBackground returns true only
     * when the reply is HTTP 200 and its body yields a "status" string; onPostExecute then uses
     * Res_Msg to choose between closing the screen, a failure toast, or just dismissing the
     * dialog.
     */
    class Async_Add extends AsyncTask<Object, Void, Boolean> {
        private ProgressDialog progress = null;
        String data = null;
        String ed_value, str_key;
        int status1;
        /**
         * Stays "data" unless a reply is parsed, so it matches neither outcome checked in
         * onPostExecute.
         */
        String Res_Msg = "data";
        boolean status = false;
        boolean status_empty = false;
        String url = "https://api.rentals.example/json/save_minimum_stay";

        @Override
        protected void onPreExecute() {
            // The dialog's content is swapped for a red indeterminate spinner on a transparent
            // window; it is made non-cancelable so it stays up until onPostExecute dismisses it on
            // every path.
            progress = ProgressDialog.show(Minimum_stay.this, null, getString(R.string.adding_your_list));
            ProgressBar mProgress = new ProgressBar(Minimum_stay.this, null, android.R.attr.progressBarStyle);
            mProgress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progress.setContentView(mProgress);
            progress.setCancelable(false);
            Log.e("ed_value---=------>", "" + ed_value);
            Log.e("str_key---=------>", "" + str_key);
            progress.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... arg0) {
            try {
                Log.e("Add---Url------>", "" + url);
                // A fresh client is created per run because the previous one's connection manager
                // was shut down in its finally block.
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                // The form carries two fields: pId from the intent and minimum_stay from the
                // spinner text.
                nameValuePairs.add(new BasicNameValuePair("pId", URLEncoder.encode(p_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("minimum_stay", URLEncoder.encode(select, "UTF-8")));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status_reg = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status_reg);
                // Any status other than 200 leaves the result false without reading the body.
                if (status_reg == 200) {
                    // If the body contains no '{' or no '}', the trim below gets an invalid range
                    // and throws StringIndexOutOfBoundsException, which the
                    // IndexOutOfBoundsException handler catches, so the task returns false.
                    String data = EntityUtils.toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // keep only the JSON object part of the response body
                    data = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
                    JSONObject jsono = new JSONObject(data);
                    // A reply without a "status" key throws JSONException here; it is caught
                    // before status is set, so the result stays false.
                    Res_Msg = jsono.getString("status");
                    Log.e("jsono---=------>", "" + jsono);
                    Log.e("Res---Res------>", "" + Res_Msg);
                    // This is the only place status becomes true; every caught exception leaves it
                    // at its initial false.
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
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // For example, a reply of {"status":"failed"} gives result true and Res_Msg "failed",
            // so the dialog is dismissed, a failure toast shows and the screen stays open for
            // another try.
            if (result) {
                if (Res_Msg.equals("successfully added")) {
                    progress.dismiss();
                    System.out.println("----------------select--------------" + select);
                    Toast.makeText(Minimum_stay.this, getString(R.string.Sucess1), Toast.LENGTH_SHORT).show();
                    // Only a reply of exactly "successfully added" closes the screen, using the
                    // same slide transition as the other screens.
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                } else if (Res_Msg.equals("failed")) {
                    progress.dismiss();
                    Toast.makeText(Minimum_stay.this, getString(R.string.fail), Toast.LENGTH_SHORT).show();
                } else {
                    progress.dismiss();
                }
            } else {
                progress.dismiss();
            }
            super.onPostExecute(result);
        }
    }

}

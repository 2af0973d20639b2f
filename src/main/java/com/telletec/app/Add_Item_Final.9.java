package com.telletec.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melberel.adapter.Currency_Adapter_Optional;
import com.melberel.db.DBHelper;
import com.beltelin.Currency_Bean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final step of adding a listing. It shows a currency list, loaded from the local currency_list
 * table or from the server, and posts the listing fields collected in the static session_* values.
 */
public class Add_Item_Final extends AppCompatActivity implements
        View.OnClickListener {
    ProgressBar bar;
    ListView listview;

    private DBHelper helper;
    private SQLiteDatabase sql_db;

    String Email;
    ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
    Currency_Adapter_Optional adapter;

    /**
     * The upload tasks build their spinner from this static reference, so it must be assigned
     * before either upload task runs.
     */
    public static Add_Item_Final add_Item_Final;
    public static Context context;

    private SharedPreferences.Editor editor;

    /**
     * These static values belong to the class, not one activity instance. The upload tasks send
     * whatever they hold at the moment of posting.
     */
    static String str_lat_lon;
    static String p_id;
    static String currency = "USD";

    static String session_title = "";
    static String session_summary = "";
    static String session_price = "";
    static String session_amen = "";
    static String session_cal = "";
    static String session_address = "";

    /**
     * Loads currencies from the cached currency_list table instead of the network. It has no
     * catch, so a query failure propagates out of doInBackground after the cursor is closed in
     * finally.
     */
    class Async_CurrencyList_Db extends AsyncTask<Void, Void, Boolean> {
        int status1;
        boolean status = false;
        boolean status_empty = false;

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            bar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.MULTIPLY);
            // The list is cleared on the UI thread before the background fill, so the adapter
            // never shows rows from an earlier load.
            arraylist.clear();
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Boolean doInBackground(Void... params) {
            // This is the same table name that Async_Currency stores under the "currency"
            // preference key.
            String Selectcurrency = "SELECT * FROM " + "currency_list";
            sql_db = helper.getWritableDatabase();
            Cursor cursor = null;
            try {
                cursor = sql_db.rawQuery(Selectcurrency, null);
                arraylist.clear();
                // An empty table skips the loop and leaves an empty list. The adapter is still set
                // with zero rows.
                if (cursor.moveToFirst()) {
                    do {
                        Currency_Bean obj_bean = new Currency_Bean();
                        obj_bean.setCurrency_Type(cursor.getString(cursor
                                .getColumnIndex("type")));

                        obj_bean.setCurrency_Symbol(cursor.getString(cursor
                                .getColumnIndex("symbol")));
                        obj_bean.setId(cursor.getString(cursor
                                .getColumnIndex("c_id")));

                        arraylist.add(obj_bean);

                        Log.e("arraylist--------------->:", ""
                                + cursor.getString(cursor
                                .getColumnIndex("type")));
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The task reports true whenever the query completes, whatever the row count, so
            // onPostExecute always builds the adapter.
            status = true;

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result == true) {
                adapter = new Currency_Adapter_Optional(
                        Add_Item_Final.this, arraylist, p_id,
                        "Optional", currency);
                listview.setAdapter(adapter);
                bar.setVisibility(View.GONE);
            } else {
                bar.setVisibility(View.GONE);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Fetches currencies from the server. Any exception leaves status false, which leads to
     * alartmsg_no_data().
     */
    class Async_Currency extends AsyncTask<Void, Void, Boolean> {
        int count;
        int status1;
        boolean status = false;
        boolean status_empty = false;
        String url = "https://www.listings.example/json/currency_values";

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            bar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.MULTIPLY);
            arraylist.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.e("Currency_Url--->", "" + url);
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    // This keeps only the text from the first '{' to the last '}'. For example,
                    // "xx{\"a\":1}\n" becomes "{\"a\":1}". A body with no '{' throws
                    // StringIndexOutOfBoundsException, which the catch below turns into status
                    // false.
                    data = data.substring(data.indexOf("{"),
                            data.lastIndexOf("}") + 1);
                    JSONObject jsono = new JSONObject(data);
                    JSONArray jarray_currency = jsono
                            .getJSONArray("list_values");
                    Log.e("Json_Array_currency-------->", ""
                            + jarray_currency);
                    // An empty array still counts as a successful call (status true), but
                    // status_empty stays false, so the user gets alartmsg_empty() instead of a
                    // list. status_empty is true only when rows were received.
                    if (jarray_currency.length() > 0) {
                        arraylist.clear();
                        for (int i = 0; i < jarray_currency.length(); i++) {

                            JSONObject json_obj = jarray_currency
                                    .getJSONObject(i);
                            Currency_Bean obj_bean = new Currency_Bean();
                            obj_bean.setCurrency_Type(json_obj
                                    .getString("currency_type"));

                            obj_bean.setCurrency_Symbol(json_obj
                                    .getString("country_symbols"));
                            obj_bean.setId(json_obj.getString("id"));
                            arraylist.add(obj_bean);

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
                Log.e("Exception-------->", "" + e);
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result == true) {
                if (status_empty) {
                    // Records the table name under "currency" in preferences. editor must already
                    // be initialised here.
                    editor.putString("currency", "currency_list");
                    editor.commit();
                    adapter = new Currency_Adapter_Optional(
                            Add_Item_Final.this, arraylist, p_id,
                            "Optional", currency);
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
            super.onPostExecute(result);
        }
    }

    static HttpGet httpget;
    static DefaultHttpClient httpclient;
    static HttpResponse response;
    HttpPost httppost;
    static Button imageButton_share;
    static String shared_currencylist_value;

    /**
     * Posts the listing without the d_listvalue field. Unlike Async_Task_Upload, it parses the
     * body as-is, so the response must be pure JSON with no surrounding text.
     */
    class Async_Task_Upload1 extends AsyncTask<Object, Void, Boolean> {
        private int status_code;
        boolean status = false;
        private StringBuilder s;
        String result;
        String Response_Message = "data";
        private ProgressDialog progress = null;
        StringBuilder sbr;

        String Url = "https://www.listings.example/json/mobile_update_list";

        @Override
        protected void onPreExecute() {

            progress = ProgressDialog.show(Add_Item_Final.this, null,
                    getString(R.string.adding_property) + " ");
            ProgressBar pb = new ProgressBar(add_Item_Final, null,
                    android.R.attr.progressBarStyle);
            pb.getIndeterminateDrawable()
                    .setColorFilter(
                            add_Item_Final.getResources().getColor(R.color.red),
                            PorterDuff.Mode.SRC_IN);
            // A transparent background (colour 0) means only the spinner set as content view is
            // visible.
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setContentView(pb);

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Object... keys) {
            try {
                httpclient = getNewHttpClient();
                httppost = new HttpPost(Url);
                System.out.println("------------Update Url-----------" + Url);
                // The initial capacity of 10 covers the eight pairs added below.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        10);
                // Each value goes through URLEncoder and then UrlEncodedFormEntity, so it is
                // encoded twice. For example, "a b" becomes "a+b" and then "a%2Bb" on the wire.
                // URLEncoder.encode throws NullPointerException for a null value, and that is not
                // caught below. So Email, p_id, the session_* values, shared_currencylist_value
                // and str_lat_lon must all be non-null.
                nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder
                        .encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder
                        .encode(p_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Title", URLEncoder
                        .encode(session_title, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("P_Summary", URLEncoder
                                .encode(session_summary, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Price", URLEncoder
                        .encode(session_price, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Currency",
                        URLEncoder.encode(shared_currencylist_value,
                                "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("p_address", URLEncoder
                                .encode(session_address, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Address_LatLon",
                        URLEncoder.encode(str_lat_lon, "UTF-8")));
                System.out.println("------nameValuePairs--->" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status_code = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status_code);
                if (status_code == 200) {

                    String data = EntityUtils
                            .toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    JSONObject jsono = new JSONObject(data);
                    Log.e("jsono-------->", "" + jsono);
                    Response_Message = jsono.getString("status");
                    Log.e("Response--Msg------->", "" + Response_Message);
                    status = true;

                } else {
                    status = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // Success requires the exact status text "successfully added". Any other text,
                // even with status true, does not count.
                if (Response_Message
                        .equals("successfully added")) {
                    progress.dismiss();

                }
            }
            super.onPostExecute(result);
        }
    }

    // Final upload
    class Async_Task_Upload extends AsyncTask<Object, Void, Boolean> {
        private int status_code;
        boolean status = false;
        private StringBuilder s;
        String result;
        String Response_Message = "data";
        private ProgressDialog progress = null;
        StringBuilder sbr;

        String Url = "https://www.listings.example/json/mobile_update_list";

        @Override
        protected void onPreExecute() {

            progress = ProgressDialog.show(Add_Item_Final.this, null,
                    getString(R.string.adding_property) + " ");
            ProgressBar pb = new ProgressBar(add_Item_Final, null,
                    android.R.attr.progressBarStyle);
            pb.getIndeterminateDrawable()
                    .setColorFilter(
                            add_Item_Final.getResources().getColor(R.color.red),
                            PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            progress.setContentView(pb);

            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Object... keys) {
            try {
                httpclient = getNewHttpClient();
                httppost = new HttpPost(Url);

                System.out.println("--------Update Url-------------->" + Url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        10);

                nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder
                        .encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder
                        .encode(p_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Title", URLEncoder
                        .encode(session_title, "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("P_Summary", URLEncoder
                                .encode(session_summary, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Price", URLEncoder
                        .encode(session_price, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Currency",
                        URLEncoder.encode(shared_currencylist_value,
                                "UTF-8")));
                nameValuePairs
                        .add(new BasicNameValuePair("p_address", URLEncoder
                                .encode(session_address, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("P_Address_LatLon",
                        URLEncoder.encode(str_lat_lon, "UTF-8")));
                // d_listvalue is sent only by this task.
                nameValuePairs.add(new BasicNameValuePair("d_listvalue",
                        URLEncoder.encode(session_amen, "UTF-8")));

                System.out.println("-----Email-------->" + Email);
                System.out.println("-----p_id-------->" + p_id);

                System.out.println("-----session_title-------->"
                        + session_title);
                System.out.println("-----session_summary-------->"
                        + session_summary);

                System.out
                        .println("-----session_price-------->" + session_price);
                System.out.println("-----shared_currencylist_value-------->"
                        + shared_currencylist_value);
                System.out.println("-----session_address-------->"
                        + session_address);
                System.out.println("-----str_lat_lon-------->" + str_lat_lon);
                System.out.println("-----Amenities-------->" + session_amen);

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status_code = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status_code);
                if (status_code == 200) {

                    String data = EntityUtils
                            .toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // The body must contain a '{' before its last '}'. The substring call sits
                    // outside the caught exception types, so a body without braces ends the task
                    // with an exception.
                    data = data.substring(data.indexOf("{"),
                            data.lastIndexOf("}") + 1);
                    JSONObject jsono = new JSONObject(data);
                    Log.e("jsono-------->", "" + jsono);
                    Response_Message = jsono.getString("status");
                    Log.e("Response--Msg------->", "" + Response_Message);
                    status = true;

                } else {
                    status = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        @SuppressWarnings("deprecation")
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (Response_Message
                        .equals("successfully added")) {
                    progress.dismiss();

                    // Clearing the static amenities and calendar values keeps them from being sent
                    // with the next listing added in the same process.
                    if (session_amen != "") {
                        session_amen = "";
                    }

                    if (session_cal != "") {
                        session_cal = "";
                    }

                    Toast.makeText(Add_Item_Final.this,
                            getString(R.string.added_sucess), Toast.LENGTH_SHORT)
                            .show();
                    // The transition override has to follow finish() so it applies to this
                    // activity's exit before Fragment_List starts.
                    finish();
                    overridePendingTransition(R.anim.left_right,
                            R.anim.right_left);
                    Intent it = new Intent(Add_Item_Final.this,
                            Fragment_List.class);
                    startActivity(it);

                } else {
                    Toast.makeText(Add_Item_Final.this, s, Toast.LENGTH_SHORT)
                            .show();
                    progress.dismiss();
                    alartmsg_data_not_sent();
                }
            } else {
                // A non-200 status or a caught exception lands here. The dialog is dismissed
                // before the alert is shown.
                progress.dismiss();
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Static helper that sets the share button text to PENDING. Both imageButton_share and context
     * must be assigned before it is called.
     */
    public static class setText1 {

        public static void setText1() {
            imageButton_share.setText(context.getString(R.string.PENDING));
        }
    }

}

/*
 * Shows a list of amenities downloaded from a server, caches each one in a local SQLite table, and
 * lists them through an adapter that also gets the preselected ids parsed from a comma-separated
 * intent extra. Other code pushes the current selection through the static UNION methods, which
 * fill a static id list. The back arrow, the title, the action bar layout and the home item each
 * turn that list into a comma-separated string, pass it and its size to Optional_Details'
 * UNION_Return and UNION_Amt_Return hooks, and post it with the listing id through Async_Add. The
 * screen closes only when the server answers "successfully added". onCreate must set up
 * preferences and the editor before init starts the download, because the download's completion
 * writes through the editor.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.Amenities_Adapter;
import com.melberel.db.DBHelper_Aminities;
import com.beltelin.Amenities_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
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
 * Activity for picking amenities. It needs intent extras carrying the listing id, the preselected
 * id string and a calling type, which is "Optional" or "Edit_Item_Listed".
 */
public class Optional_Detail_Amenities extends AppCompatActivity{

    ActionBar actionBar;
    /**
     * A single drawable that Actionbar_Menu sets to white and uses as the action bar background.
     */
    ColorDrawable colorDrawable = new ColorDrawable();

    Amenities_Adapter adapter;
    ListView listview;

    /**
     * Holds the amenity rows. Both list tasks clear it on the UI thread and fill it on a
     * background thread. The adapter gets it only in onPostExecute, after the fill has finished.
     */
    ArrayList<Amenities_Bean> arraylist = new ArrayList<Amenities_Bean>();


    /**
     * Both tasks overwrite these shared fields, so they point at whichever request was built last.
     * onDestroy uses them to abort that request.
     */
    DefaultHttpClient httpclient;
    HttpPost httppost;
    HttpResponse response;
    HttpGet httpget;

    /**
     * Static, but onCreate reassigns it from the "Renters" preferences file for each new instance.
     */
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    /**
     * str_p_id is sent as P_Id. get_str_amt_list is the preselected id string, such as "3,7".
     * get_str_calling_type picks which branch the selection handlers run; any value other than the
     * two handled strings runs neither branch.
     */
    String Email,shared_aminitieslist,str_p_id,get_str_amt_list,get_str_calling_type;

    private DBHelper_Aminities helper;
    private SQLiteDatabase sql_db;

    String str_language_key="";

    /**
     * This is static, so it is shared by every instance of this screen. Each new screen sets it
     * back to null, and it stays null until one of the UNION methods runs. While it is null, the
     * action bar handlers report a single space as the selection.
     */
    private static ArrayList<String> arrayList_added_id;
    /**
     * Passed to the adapter and reassigned by every selection handler. Example: "3,7".split(",")
     * gives ["3","7"], and " ".split(",") gives [" "], an array with one element holding a space.
     */
    String[] Str_Amt_Array;
    /**
     * Static copy of the preselected ids, written only in init.
     */
    static String[] Str_Amt_Array_static;

    Async_Aminities aminities_async;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_detail_amenities);

        helper = new DBHelper_Aminities(this);
        // The editor made here is used later by Async_Aminities.onPostExecute to store the
        // "aminities" marker.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        shared_aminitieslist=preferences.getString("aminities", "");
        str_language_key = preferences.getString("lang_valuw", "");
        System.out.println("-----alex lang------>"+str_language_key);
        Log.e("Email--->",""+Email);
        Actionbar_Menu();
        init();
    }

    @Override
    public void onDestroy() {

        if(httppost!=null) {
            httppost.abort();
            httpclient.getConnectionManager().shutdown();
        }
        super.onDestroy();
    }

    /**
     * Reads the extras and starts the download. The intent must carry extras, and
     * OPTIONAL_DETAILS_ami must be non-null, or the split throws a NullPointerException.
     */
    private void init() {
        listview=(ListView) findViewById(R.id.listView_optional);

        Bundle pass_value = getIntent().getExtras();
        str_p_id=pass_value.getString("OPTIONAL_DETAILS_PRO_ID_3");
        get_str_amt_list=pass_value.getString("OPTIONAL_DETAILS_ami");
        get_str_calling_type=pass_value.getString("OPTIONAL_DETAILS_Calling_Type");


        Log.e("str_p_id1-------->",""+str_p_id);
        Log.e("get_str_amt_list1-------->",""+get_str_amt_list);
        Log.e("get_str_calling_type1--->",""+get_str_calling_type);

        // Splitting an empty extra gives [""], an array with one element holding an empty string.
        Str_Amt_Array=get_str_amt_list.split(",");
        Str_Amt_Array_static = get_str_amt_list.split(",");
        // Clears the static selection so a selection left by an earlier screen is not reported.
        // Until a UNION method runs, every handler reports a single space.
        arrayList_added_id = null;

        // When offline, only the alert is shown and the list stays empty. No task is started.
        if (isConnectingToInternet()) {
            aminities_async=new Async_Aminities();
            aminities_async.execute();
        } else {
            alartmsg();
        }
    }

    /**
     * Builds a custom white action bar with three click targets: the back arrow, the title and the
     * layout around them. All three run the same selection logic. None of them finishes the
     * activity; only Async_Add's success path does.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = LayoutInflater.from(this);
        View view = inflator.inflate(R.layout.custom_actionbar_optional_add, null);

        ImageView back_arrow = (ImageView) view.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        TextView mTitleTextView1 = (TextView) view.findViewById(R.id.textView__custom_action_bar_sub_dis);
        RelativeLayout r1 = (RelativeLayout) view.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

        back_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("-------------a-----------------" + arrayList_added_id);

                // With no selection pushed yet, only the single-space string goes to
                // UNION_Amt_Return. UNION_Return is not called and nothing is uploaded.
                if (arrayList_added_id != null) {

                    System.out.println("-------------g-----------------" + get_str_calling_type);

                    String s = "";
                    String get_string = "";

                    // get_str_calling_type must be non-null here, because equals is called on it.
                    if (get_str_calling_type.equals("Optional")) {
                        Log.e("a------->", "" + arrayList_added_id.size());
                        get_string = arrayList_added_id.toString();

                        // The count is reported before the string, so an empty selection still
                        // reports size 0.
                        Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                        // An empty selection reports a single space and starts no upload, so the
                        // screen stays open.
                        if (arrayList_added_id.size() == 0) {
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                            Log.e("S-------->", "" + " ");
                            Str_Amt_Array = " ".split(",");

                            System.out.println("==========================================TEST_AMINTES111========================" + " ");
                        } else {
                            // Strip the surrounding brackets of the list's toString()
                            s = get_string.substring(1, get_string.length() - 1);
                            // Example: a list ["3","12"] prints as "[3, 12]", which gives s = "3,
                            // 12".
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                            Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);
                            // Items after the first keep their leading space: "3, 12" splits to
                            // ["3"," 12"].
                            Str_Amt_Array = s.split(",");

                            System.out.println("==========================================TEST_AMINTES122========================" + s);

                            // The upload runs asynchronously. The screen closes only if the server
                            // replies "successfully added".
                            new Async_Add(s).execute();
                        }
                    } else if (get_str_calling_type.equals("Edit_Item_Listed")) {
                        Log.e("a------->", "" + arrayList_added_id.size());
                        get_string = arrayList_added_id.toString();

                        Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                        if (arrayList_added_id.size() == 0) {
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                            Log.e("S-------->", "" + " ");
                            Str_Amt_Array = " ".split(",");

                            System.out.println("==========================================TEST_AMINTES111========================" + " ");
                        } else {
                            s = get_string.substring(1, get_string.length() - 1);
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                            Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);
                            Str_Amt_Array = s.split(",");

                            System.out.println("==========================================TEST_AMINTES122========================" + s);

                            new Async_Add(s).execute();
                        }
                    }

                    // split drops trailing empty strings, so the length is 0 only when s is made
                    // entirely of commas.
                    if (Str_Amt_Array.length == 0) {
                        System.out.println("<========================empty===========================>" + Str_Amt_Array.length);
                    }

                } else {
                    Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                    Log.e("S-------->", "" + " ");
                    Str_Amt_Array = " ".split(",");

                    System.out.println("-------------ar-----------------" + arrayList_added_id);
                }
            }

        });

        // Same logic as the back arrow. The only differences are that s is set to a single space
        // for an empty selection and that s is logged afterwards.
        mTitleTextView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("-------------arr-----------------" + arrayList_added_id);

                if (arrayList_added_id != null) {

                    System.out.println("-------------ge-----------------" + get_str_calling_type);

                    String s = "";
                    String get_string = "";

                    if (get_str_calling_type.equals("Optional")) {
                        Log.e("arraye------->", "" + arrayList_added_id.size());
                        get_string = arrayList_added_id.toString();

                        Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                        if (arrayList_added_id.size() == 0) {
                            s = " ";
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                            Log.e("S-------->", "" + " ");
                            Str_Amt_Array = " ".split(",");

                            System.out.println("==========================================TEST_AMINTES11========================" + " ");
                        } else {
                            s = get_string.substring(1, get_string.length() - 1);
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                            Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);
                            Str_Amt_Array = s.split(",");

                            new Async_Add(s).execute();

                            System.out.println("==========================================TEST_AMINTES12========================" + s);
                        }

                    } else if (get_str_calling_type.equals("Edit_Item_Listed")) {
                        Log.e("a------->", "" + arrayList_added_id.size());
                        get_string = arrayList_added_id.toString();

                        Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                        if (arrayList_added_id.size() == 0) {
                            s = " ";
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                            Log.e("S-------->", "" + " ");
                            Str_Amt_Array = " ".split(",");

                            System.out.println("==========================================TEST_AMINTES111========================" + " ");
                        } else {
                            s = get_string.substring(1, get_string.length() - 1);
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                            Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);
                            Str_Amt_Array = s.split(",");

                            System.out.println("==========================================TEST_AMINTES122========================" + s);

                            new Async_Add(s).execute();
                        }
                    }

                    System.out.println("----------------Optional--Selected Amenities--------------" + s);

                    // s is still the empty string only when the calling type matched neither
                    // branch.
                    if (s.equals("")) {
                        System.out.println("----------------Optional--Selected Amenities test--------------" + s);
                    }

                    if (Str_Amt_Array.length == 0) {
                        System.out.println("<========================empty===========================>" + Str_Amt_Array.length);
                    }

                } else {
                    Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                    Log.e("S-------->", "" + " ");
                    Str_Amt_Array = " ".split(",");

                    System.out.println("-------------arrayList_added_id imageButton mTitleTextView-----------------" + arrayList_added_id);
                }

            }
        });

        // The same selection logic again, attached to the layout that wraps the back arrow and the
        // title.
        r1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.out.println("-------------argr-----------------" + arrayList_added_id);

                if (arrayList_added_id != null) {
                    String s = "";
                    String get_string = "";

                    if (get_str_calling_type.equals("Optional")) {
                        Log.e("List_added_id-size------->", "" + arrayList_added_id.size());
                        get_string = arrayList_added_id.toString();

                        Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                        if (arrayList_added_id.size() == 0) {
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                            Log.e("S-------->", "" + " ");
                            Str_Amt_Array = " ".split(",");

                            System.out.println("==========================================TEST_AMINTES1========================" + " ");
                        } else {
                            s = get_string.substring(1, get_string.length() - 1);

                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                            Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);

                            System.out.println("==========================================TEST_AMINTES2========================" + s);

                            Str_Amt_Array = s.split(",");

                            new Async_Add(s).execute();

                        }
                    } else if (get_str_calling_type.equals("Edit_Item_Listed")) {
                        Log.e("a------->", "" + arrayList_added_id.size());
                        get_string = arrayList_added_id.toString();

                        Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                        if (arrayList_added_id.size() == 0) {
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                            Log.e("S-------->", "" + " ");
                            Str_Amt_Array = " ".split(",");

                            System.out.println("==========================================TEST_AMINTES111========================" + " ");
                        } else {
                            s = get_string.substring(1, get_string.length() - 1);
                            Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                            Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);
                            Str_Amt_Array = s.split(",");

                            System.out.println("==========================================TEST_AMINTES122========================" + s);

                            new Async_Add(s).execute();
                        }
                    }

                    if (Str_Amt_Array.length == 0) {
                        System.out.println("<========================empty===========================>" + Str_Amt_Array.length);
                    }
                } else {
                    Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                    Log.e("S-------->", "" + " ");
                    Str_Amt_Array = " ".split(",");

                }
            }
        });

        // The custom view is installed only after all three listeners are attached.
        actionBar.setCustomView(view);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Static entry points other code uses to push the selection. They replace the static
     * arrayList_added_id, so they affect whichever instance is open, and any later one until its
     * init resets the list.
     */
    public static class UNION{

        /**
         * Removes duplicates and then stores a private copy. A HashSet does not keep insertion
         * order, so ["4","2","4"] becomes two ids in the set's iteration order, not necessarily
         * ["4","2"].
         */
        public static void tv_import(ArrayList<String> arrayList_Id) {
            Log.e("arrayList_Id_Static----->",""+arrayList_Id);

            // Remove duplicate ids
            Set<String> uniqueList = new HashSet<String>();

            uniqueList.addAll(arrayList_Id);
            // This changes the caller's list in place, so the caller also ends up holding the
            // deduplicated ids.
            arrayList_Id.clear();
            arrayList_Id.addAll(uniqueList);

            // A fresh list is stored, so later changes to the caller's list do not reach the
            // stored selection.
            arrayList_added_id=new ArrayList<String>();
            arrayList_added_id.addAll(arrayList_Id);

            Log.e("arrayList_Id_Static-Remove_Dupl---->",""+arrayList_added_id+"");
        }

        /**
         * Stores a copy as given, keeping order and any duplicates. A null argument throws from
         * addAll.
         */
        public static void tv_invite(ArrayList<String> arrayList_Id) {
            arrayList_added_id=new ArrayList<String>();
            arrayList_added_id.addAll(arrayList_Id);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the home item. Unlike the action bar handlers, it starts an upload on every path,
     * even with an empty or missing selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            if (arrayList_added_id != null) {
                String get_string = "";
                // s starts as a single space, so an empty selection posts " " as d_listvalue.
                String s = " ";

                // Only this branch reports the count through UNION_Return.
                if (get_str_calling_type.equals("Optional")) {

                    Log.e("arrayList_added_id-size------->", "" + arrayList_added_id.size());
                    get_string = arrayList_added_id.toString();

                    Optional_Details.UNION_Return.aminities_return(arrayList_added_id.size());

                    if (arrayList_added_id.size() == 0) {
                        Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                        Log.e("S-------->", "" + " ");
                        Str_Amt_Array = " ".split(",");
                    } else {
                        s = get_string.substring(1, get_string.length() - 1);
                        Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                        Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);

                        Str_Amt_Array = s.split(",");

                    }
                } else if (get_str_calling_type.equals("Edit_Item_Listed")) {

                    Log.e("arrayList_added_id-size------->", "" + arrayList_added_id.size());
                    get_string = arrayList_added_id.toString();
                    // The bracketed form, such as "[3, 12]", is reported first. One of the calls
                    // below then reports again with the brackets stripped or with a single space.
                    Optional_Details.UNION_Amt_Return.aminities_amt_list_return(get_string);

                    if (arrayList_added_id.size() == 0) {
                        Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                        Log.e("S-------->", "" + " ");
                        Str_Amt_Array = " ".split(",");
                    } else {
                        s = get_string.substring(1, get_string.length() - 1);
                        Optional_Details.UNION_Amt_Return.aminities_amt_list_return(s);
                        Log.e("Selected------------Edit_Item_Listed-Selected Amenities--------------", "" + s);

                        Str_Amt_Array = s.split(",");
                    }
                }

                // Runs for both calling types. For any other type, s is still the single space.
                new Async_Add(s).execute();


            } else {
                Optional_Details.UNION_Amt_Return.aminities_amt_list_return(" ");
                Log.e("S-------->", "" + " ");
                Str_Amt_Array = " ".split(",");
                // With no selection pushed, an empty string is posted.
                new Async_Add("").execute();
            }
        }
        // Returns false for every item, including the home item after it has been handled.
        return false;
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception, such as a missing service, yields false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
            return isConnected;
        }
    }

    /**
     * Shown when the server returns an empty amenity array. It can be cancelled, and OK only
     * dismisses it.
     */
    private void alartmsg_empty() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("RENTALS");

        alertDialog.setMessage(getString(R.string.no_data_listing));
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Shown when init finds no connection. It cannot be cancelled, and OK only dismisses it,
     * leaving the screen open with an empty list.
     */
    private void alartmsg() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("RENTALS");

        alertDialog.setMessage(getString(R.string.check_internet_connection));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Shown for a non-200 response, a parse failure, an unexpected status message or any caught
     * exception.
     */
    private void alartmsg_no_data() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.server_error1));
        alertDialog.setMessage(getString(R.string.server_encountered));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Posts the listing id and the selected id string, then reads the "status" field of the reply.
     * The result is true only when a 200 reply was parsed as JSON with a "status" string.
     */
    class Async_Add extends AsyncTask<Object, Void, Boolean> {

        private ProgressDialog progress = null;
        boolean status = false;
        int status1;
        boolean status_empty = false;
        String data = null;
        /**
         * Keeps "data" when the request fails before parsing. In that case status is false, and
         * onPostExecute takes the error path without looking at this value.
         */
        String Res_Msg = "data";

        String ed_value;
        String url="https://www.rentals.example/json/mobile_update_list";

        public Async_Add(String ed_value) {

            this.ed_value=ed_value;

            Log.e("ed_value-------->",""+this.ed_value);
        }

        @Override
        protected void onPreExecute() {

            // The dialog's default content is replaced by a red indeterminate spinner on a
            // transparent background.
            progress= ProgressDialog.show(Optional_Detail_Amenities.this, null, getString(R.string.adding_your_list));
            ProgressBar pBar = new ProgressBar(Optional_Detail_Amenities.this, null,android.R.attr.progressBarStyle);
            pBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(pBar);

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            try {

                Log.e("Add---Url------>",""+url);

                // Overwrites the shared client field, so onDestroy sees this request instead of
                // the list download.
                httpclient = getNewHttpClient();

                httppost=new HttpPost(url);

                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(4);

                // str_p_id must be non-null: URLEncoder.encode throws a NullPointerException on
                // null, and that exception is not among those caught. The value is percent-encoded
                // here, and the form entity then encodes the resulting % and + characters again.
                nameValuePairs.add(new BasicNameValuePair(
                        "P_Id", URLEncoder.encode(str_p_id,"UTF-8")));
                nameValuePairs.add(new BasicNameValuePair(
                        "d_listvalue", URLEncoder.encode(ed_value,"UTF-8")));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int Response_status=response.getStatusLine().getStatusCode();

                Log.e("Status-------->",""+Response_status);

                // Only status 200 is parsed. Any other code leaves status false, which leads to
                // the server error dialog.
                if (Response_status == 200) {

                    data = EntityUtils.toString(response.getEntity());

                    Log.e("data-------->",""+data);
                    // Keep only the JSON object part of the response
                    int index1 = data.indexOf("{");
                    // Example: the reply ok{"status":"failed"} gives index1 = 2 and index2 = its
                    // length. If the reply has no "{", indexOf returns -1, the substring throws,
                    // the exception is caught, and status stays false.
                    int index2 = data.lastIndexOf("}") + 1;

                    String jsonString = data.substring(index1, index2);

                    JSONObject jsono=new JSONObject(jsonString);

                    // A missing "status" key throws a JSONException. It is caught, and status
                    // stays false.
                    Res_Msg =jsono.getString("status");

                    Log.e("jsono---=------>",""+jsono);
                    Log.e("Res---Res------>",""+Res_Msg);

                    // Set true for any status text. onPostExecute then tells success, "failed" and
                    // unknown messages apart.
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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (JSONException e) {

                e.printStackTrace();
            } finally {
                // The client is shut down after each attempt, successful or not. The httppost
                // field keeps pointing at this request.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only "successfully added" shows a toast, closes the screen and plays the slide
            // animation. "failed" shows a toast and leaves the screen open; any other outcome
            // shows the server error dialog.
            if (result) {
                if (Res_Msg.equals("successfully added")) {

                    Toast.makeText(Optional_Detail_Amenities.this, getString(R.string.Successfully_Added), Toast.LENGTH_SHORT).show();

                    progress.dismiss();

                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);

                }else if (Res_Msg.equals("failed")) {
                    progress.dismiss();
                    Toast.makeText(Optional_Detail_Amenities.this, getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();
                }else {
                    progress.dismiss();
                    alartmsg_no_data();
                }
            } else {
                progress.dismiss();
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Builds the list from the locally cached aminities_list rows instead of the server. It uses
     * the value column as the name and the image and id columns as they are.
     */
    class Async_Aminities_List_Db extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog progress = null;
        boolean status = false;
        int status1;
        boolean status_empty = false;

        @Override
        protected void onPreExecute() {
            progress= ProgressDialog.show(Optional_Detail_Amenities.this, null, getString(R.string.Getting_Amenities));

            // Clears the list on the UI thread before the background thread refills it.
            arraylist.clear();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Returns true whenever the query finishes without throwing. No exception is caught
            // here, so a query failure propagates out of the task.
            String selectQuery = "SELECT * FROM " + "aminities_list";

            sql_db = helper.getWritableDatabase();
            Cursor cursor = null;

            try {
                cursor = sql_db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        Amenities_Bean bean = new Amenities_Bean();
                        bean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                        bean.setName(cursor.getString(cursor.getColumnIndex("value")));
                        // getColumnIndex returns -1 for a column the table lacks, and getString
                        // then throws.
                        bean.setId(cursor.getString(cursor.getColumnIndex("id")));

                        arraylist.add(bean);
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }
            status=true;
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result){
                adapter = new Amenities_Adapter(Optional_Detail_Amenities.this, arraylist,Str_Amt_Array);
                listview.setAdapter(adapter);
                progress.dismiss();
            }else {
                progress.dismiss();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts an empty form to the list endpoint and parses its "list_values" array. Each element
     * becomes a bean and is inserted into aminities_list, so every run inserts the whole list
     * again. status is true on a parsed 200 reply, and status_empty is true when the array has
     * items.
     */
    class Async_Aminities extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog progress = null;
        boolean status = false;
        int status1,count;
        boolean status_empty = false;
        /**
         * Address of the endpoint that returns the amenity list.
         */
        String url="https://www.rentals.example/json/list_values";

        @Override
        protected void onPreExecute() {

            progress= ProgressDialog.show(Optional_Detail_Amenities.this, null, getString(R.string.Getting_Amenities));
            ProgressBar pBar = new ProgressBar(Optional_Detail_Amenities.this, null,android.R.attr.progressBarStyle);
            pBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(pBar);

            arraylist.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                Log.e("Aminities_Url--->",""+url);

                System.out.println("----------------urls---------------------"+url);

                httpclient = getNewHttpClient();

                httppost=new HttpPost(url);

                // The list stays empty, so the request carries no form parameters.
                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(10);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                response = httpclient.execute(httppost);
                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->",""+status1);

                if (status1 == 200) {
                    String  data1 = EntityUtils.toString(response.getEntity());

                    // Keep only the JSON object part of the response
                    int index1 = data1.indexOf("{");
                    int index2 = data1.lastIndexOf("}") + 1;

                    String jsonString = data1.substring(index1, index2);
                    JSONObject jsonRootObject = new JSONObject(jsonString);

                    // A missing "list_values" key throws. The generic catch below handles it, and
                    // status stays false.
                    JSONArray Json_Array=jsonRootObject.getJSONArray("list_values");

                    Log.e("Json_Array_aminities-------->",""+Json_Array);

                    System.out.println("----------------------------json Array----------"+Json_Array);


                    // Cleared again so that only this response's items remain.
                    arraylist.clear();
                    if (Json_Array.length() > 0) {
                        for (count=0;count<Json_Array.length();count++) {
                            JSONObject json_image_ID = Json_Array.getJSONObject(count);
                            Amenities_Bean amenitiesBean=new Amenities_Bean();

                            amenitiesBean.setImage(json_image_ID.getString("image"));
                            amenitiesBean.setId(json_image_ID.getString("id"));
                            // getString throws if any field is missing. That ends the loop with
                            // status still false, so the items added so far are never shown.
                            amenitiesBean.setName(json_image_ID.getString("listvalues"));

                            arraylist.add(amenitiesBean);

                            String str_image = json_image_ID.getString("image");
                            String str_name = json_image_ID.getString("listvalues");
                            String str_id = json_image_ID.getString("id");

                            System.out.println("===========images=========" + str_image);
                            System.out.println("===========str_name=========" + str_name);
                            System.out.println("===========id=================" + str_id);


                            if (str_image != null && str_image != null && str_id !=null) {

                                // Cache the amenity in the local database
                                ContentValues cv = new ContentValues();

                                cv.put("value", str_name);
                                cv.put("image", str_image);
                                cv.put("id", str_id);

                                // The return value of insert is not checked, so a failed insert
                                // does not stop the loop or change the result.
                                sql_db = helper.getWritableDatabase();
                                sql_db.insert("aminities_list", null, cv);
                            }
                        }

                        // A non-empty array sets status_empty true. The empty case below sets
                        // status true but status_empty false.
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
                Log.e("Exception-------->",""+e);
            } finally {
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A non-empty list stores the "aminities" preference marker with commit, which writes
            // synchronously. The adapter then gets the rows and the ids parsed from the intent.
            if (result) {
                if (status_empty) {
                    editor.putString("aminities", "eminities_list");
                    editor.commit();
                    if (arraylist.size() > 0) {
                        adapter = new Amenities_Adapter(Optional_Detail_Amenities.this, arraylist,Str_Amt_Array);
                        listview.setAdapter(adapter);
                    }
                    progress.dismiss();
                } else {
                    progress.dismiss();
                    // An empty server list dismisses the progress and shows the empty alert.
                    alartmsg_empty();
                }
            } else {
                progress.dismiss();
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Back, on its first press, finishes with the same slide animation but reports no selection
     * and posts nothing, unlike the action bar handlers. Other keys and repeated presses return
     * false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);

            return true;
        }
        return false;

    }

    /**
     * Builds a client that uses HTTP/1.1 with a UTF-8 content charset, maps http to port 80 and
     * https to port 443 with the default SSL factory, and shares connections through a thread-safe
     * manager. If any step throws, a plain DefaultHttpClient is returned instead.
     */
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

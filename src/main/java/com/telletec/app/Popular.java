/*
 * Fragment that loads a list of popular rentals from a JSON endpoint and shows them in a
 * scrollable list. onCreateView reads the user's email, currency and language from the "Renters"
 * preferences, sets up a custom action bar and binds the views. When a network is up, it starts
 * Async_YourTrip, and the refresh icon repeats that. The task clears the shared arraylist on the
 * UI thread, downloads and parses rows into its own list in the background, then copies them into
 * arraylist and binds a new adapter, or shows the empty panel or an error dialog. Item taps read
 * arraylist by position to open Discover_Sub_Details, and onDestroyView uses the shared httpget
 * and httpclient fields to abort a request still in flight.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Popular_Adapter;
import com.beltelin.Discover_Detail_Bean;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Popular extends Fragment {
    Context context;

    /**
     * Static, so it is shared by every instance of this fragment; init overwrites it each time a
     * view is created, and the last view inflated wins.
     */
    static ObservableListView Listview;
    RelativeLayout Rl_No_Msg, Rl_No_Internet;
    ProgressWheel bar;

    private ActionBar actionBar;

    /**
     * response, httpclient and httpget are written by the background task and read by
     * onDestroyView, which is how a running request can be aborted from the UI thread.
     */
    HttpResponse response;
    HttpClient httpclient;
    HttpGet httppost;
    HttpGet httpget;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    String Email;
    /**
     * Static values filled in onCreateView; the currency value is read again when each task builds
     * its URL.
     */
    static String language;
    static String shared_currencylist_value;
    private ImageView Iv_Refresh;

    Button add_property;

    /**
     * Backing list handed to Popular_Adapter; onPreExecute empties it and onPostExecute refills
     * it, so it holds only the rows of the latest successful load.
     */
    ArrayList<Discover_Detail_Bean> arraylist = new ArrayList<>();
    Popular_Adapter adapter;

    Async_YourTrip async_YourTrip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.popular, container, false);

        context = getActivity();
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.show();

        // All three settings come from the private "Renters" file; a missing key yields an empty
        // string rather than null.
        preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        shared_currencylist_value = preferences.getString("currency_valuw", "");

        Log.d("Email-------->", "" + Email);

        Custom_ActionBar();

        Fregment_Homepage.Trip_managment_state.meth("data");

        //Initialize
        init(rootView);

        // Blank or whitespace-only currency falls back to USD before any task is created, e.g. "
        // " trims to length 0 and becomes "USD" in the request's code parameter.
        if (shared_currencylist_value.trim().length() <= 0) {
            shared_currencylist_value = "USD";
        }

        // Both branches start a fresh Async_YourTrip, because an AsyncTask instance can be
        // executed only once, so every load needs a new object.
        if (isConnectingToInternet()) {
            if (arraylist.isEmpty()) {
                Rl_No_Internet.removeAllViews();
                async_YourTrip = new Async_YourTrip();
                async_YourTrip.execute();
            } else {
                Rl_No_Internet.removeAllViews();
                arraylist.clear();
                async_YourTrip = new Async_YourTrip();
                async_YourTrip.execute();
            }
        } else {
            // Offline, only the no-internet panel is shown; the progress wheel stays hidden as set
            // in init and no request is made.
            Rl_No_Internet.setVisibility(View.VISIBLE);
        }

        //call to async class
        Iv_Refresh.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));

                // The refresh path repeats the connectivity check, so tapping while still offline
                // just keeps the no-internet panel visible.
                if (isConnectingToInternet()) {
                    Rl_No_Internet.removeAllViews();
                    arraylist.clear();
                    async_YourTrip = new Async_YourTrip();
                    async_YourTrip.execute();
                } else {
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            }
        });

        Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the position
                position = position - Listview.getHeaderViewsCount();

                adapter.getItem(position);

                //Adding Condition if Data is not empty
                if (arraylist != null && !arraylist.isEmpty()) {
                    Log.e("value------>", "activity_calling");
                    String Reltal_Id_List = arraylist.get(position).getReltalId();
                    Log.e("wishlist_id----->", "" + arraylist.get(position).getWishlist_id());
                    // Open the detail screen of the selected rental
                    Intent i = new Intent(getActivity(), Discover_Sub_Details.class);
                    i.putExtra("Key_Id_Dis", Reltal_Id_List);
                    i.putExtra("Key_City_Id", "");
                    i.putExtra("Key_City_Name_Dis", "");
                    i.putExtra("Key_Calling_Type", "popular");
                    //Start Intent
                    startActivity(i);
                }
            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Runs only if a request was ever created. abort unblocks a pending execute, shutdown
        // releases its connections, and cancel(true) makes AsyncTask call onCancelled instead of
        // onPostExecute, so the task does not touch views that are being destroyed.
        if (httpget != null) {
            httpget.abort();
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
            async_YourTrip.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Binds the views from the inflated layout and hides the empty-result panel and the progress
     * wheel until a load starts.
     */
    private void init(View view) {
        Listview = (ObservableListView) view.findViewById(R.id.recyclerView);

        bar = (ProgressWheel) view.findViewById(R.id.loading_image_activetab_progress_yourtrip_tab);
        Rl_No_Msg = (RelativeLayout) view.findViewById(R.id.relative_layout_your_trip);
        Rl_No_Internet = (RelativeLayout) view.findViewById(R.id.relativelayout_your_trip_nointernet);
        Iv_Refresh = (ImageView) view.findViewById(R.id.imageView1_your_trip_connection_refresh);
        add_property = (Button) view.findViewById(R.id.linearlayout_footer_additem_final1_booking);

        Rl_No_Msg.setVisibility(View.GONE);
        bar.setVisibility(View.GONE);
    }

    /**
     * Replaces the action bar content with the custom_actionbar_empty layout titled with
     * R.string.Popular; tapping the title calls Fregment_Homepage.Change.Method().
     */
    private void Custom_ActionBar() {
        actionBar.show();
        // setDisplayOptions(int) replaces every display flag with custom-only, so the calls after
        // setCustomView turn home, up and title display back on one by one.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.custom_actionbar_empty, null);

        // title actionbar
        TextView title = (TextView) v.findViewById(R.id.textView1_custom_action_bar);
        title.setText(context.getResources().getString(R.string.Popular));

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fregment_Homepage.Change.Method();
            }
        });

        actionBar.setCustomView(v);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // A transparent drawable as the icon keeps the home slot without showing an image.
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /** internet connection **/
    public Boolean isConnectingToInternet() {
        // Returns true only when an active network exists and reports both available and
        // connected; any exception thrown along the way is logged and yields false.
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isConnected = true;
            }
            return isConnected;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
            return isConnected;
        }
    }

    //--------------------------------------Alart Message___Empty_Status---------------------------------------------------------
    private void alartmsg_empty() {
        // Cancelable information dialog with the no-trips message; its OK button only dismisses
        // it.
        new AlertDialog.Builder(context).setTitle("STAYLIST")
                .setMessage(context.getResources().getString(R.string.No_data_your_trip))
                .setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
    //--------------------------------------Alart Message______Off_Line---------------------------------------------------------

    private void alartmsg() {
        // Non-cancelable dialog asking the user to check the connection; only the OK button closes
        // it.
        new AlertDialog.Builder(context).setTitle("STAYLIST")
                .setMessage(context.getResources().getString(R.string.check_internet_connection))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    //--------------------------------------Alart Message___No_Data_Status---------------------------------------------------------
    private void alartmsg_no_data() {
        // Server-error dialog that onPostExecute shows whenever the task returns false: a non-200
        // status, a network failure or unparsable JSON.
        new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.server_error1))
                .setMessage(context.getResources().getString(R.string.server_encountered))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Builds a client that speaks HTTP/1.1 with UTF-8 content, registering plain sockets on port
     * 80 and the platform SSL factory on 443 behind a thread-safe connection manager. If building
     * it throws, a default DefaultHttpClient is returned instead.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            // Platform default factory: validates certificates and host names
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

    //------------------------------------Async_Class_For_Getting_URL_Datas_STARTS-------------------------------------------------------

    class Async_YourTrip extends AsyncTask<Void, Void, Boolean> {
        /**
         * status becomes true only after a 200 response parsed without error; status_empty is true
         * when the array held at least one entry and false when it was empty.
         */
        boolean status = false, status_empty = false;
        /**
         * Built when the task object is constructed, so it uses the email, currency and language
         * current at that moment; each value is URI-encoded, e.g. "USD" passes through unchanged
         * while an '@' in the email becomes %40.
         */
        String url = "https://www.rentals.example/json/popular?email=" + Uri.encode(Email) + "&code=" + Uri.encode(shared_currencylist_value) + "&lang_code=" + Uri.encode(Fregment_Homepage.str_language);
        /**
         * Filled only on the background thread and handed over to arraylist in onPostExecute on
         * the UI thread, so the adapter's list is never changed off the main thread.
         */
        ArrayList<Discover_Detail_Bean> items = new ArrayList<>();
        String result = "";
        int status1, count;

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            bar.setBarColor(context.getResources().getColor(R.color.red));
            // Clearing and notifying before the request makes the list go blank while the wheel
            // spins.
            arraylist.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.e("Discover_Detail_Url------>", "" + url);

                // Stored in fields rather than locals so onDestroyView can abort this request.
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);

                // Status
                status1 = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status1);

                // Any other status code leaves status false, which leads to the server-error
                // dialog.
                if (status1 == 200) {

                    String json_string = EntityUtils.toString(response.getEntity());
                    // Keeps only the text from the first '{' to the last '}', e.g. a body of
                    // xx{"a":1} followed by a newline becomes {"a":1}. With no brace, indexOf
                    // returns -1 and substring throws, which lands in the
                    // IndexOutOfBoundsException handler.
                    String jsArrary = json_string.substring(json_string.indexOf("{"),
                            json_string.lastIndexOf("}") + 1);

                    JSONObject jsonobject = new JSONObject(jsArrary);
                    // A missing featuredProducts key throws JSONException, so status stays false.
                    JSONArray jsonarray = jsonobject.getJSONArray("featuredProducts");

                    Log.e("Json_Array_Discover_details-------->", "" + jsonarray);

                    if (jsonarray.length() > 0)// empty status
                    {
                        items.clear();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject json = jsonarray.getJSONObject(i);

                            Discover_Detail_Bean map = new Discover_Detail_Bean();

                            // Every field is read with getString, so one missing key in any row
                            // throws and ends the parse; the rows collected so far are never shown
                            // because status remains false.
                            map.setReltalId(json.getString("rental_id"));
                            map.setRental_Title(json.getString("rental_title"));
                            map.setRental_Image(json.getString("rental_image"));
                            map.setRental_Latitude(json.getString("latitude"));
                            map.setRental_Longitude(json.getString("longitude"));
                            map.setRental_UserPhoto(json.getString("userphoto"));
                            map.setRental_Price(json.getString("rental_price"));
                            map.setRental_UserName(json.getString("hostname"));
                            map.setRental_Fave(json.getString("fav"));
                            map.setCurrency_Sym(json.getString("currency_symbol"));
                            items.add(map);
                        }

                        status = true;
                        status_empty = true;
                    } else {
                        // Empty Status
                        status = true;
                        status_empty = false;
                    }
                }
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (IndexOutOfBoundsException e1) {
                e1.printStackTrace();
            } finally {
                // Runs on success and on every caught failure, so each client's connection manager
                // is closed after its single request.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // There are three outcomes: rows found, which binds them; an empty array, which shows
            // the no-message panel; or failure, which shows the server-error dialog. The wheel is
            // hidden in all three.
            if (result) {
                if (status_empty) {
                    arraylist.clear();
                    arraylist.addAll(items);
                    // A new adapter is created for each successful load over the same arraylist,
                    // tagged "Internet_Available".
                    adapter = new Popular_Adapter(context, arraylist, "Internet_Available");
                    Listview.setAdapter(adapter);
                    bar.setVisibility(View.GONE);
                    Rl_No_Msg.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.GONE);
                    Rl_No_Msg.setVisibility(View.VISIBLE);
                }
            } else {
                bar.setVisibility(View.GONE);
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }
    //------------------------------------------------Async_END--------------------------------------------------------------
}

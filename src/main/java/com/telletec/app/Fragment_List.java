/*
 * Shows the listings for the email stored in shared preferences. When a network is present it
 * fetches them as JSON over HTTP; when not, it falls back to the copy cached on disk. onCreate
 * wires the views, reads the email and language, then starts either Async_Listing or
 * Async_Listing_DB. Both tasks fill the static arraylist and bind a new Listing_Adapter over it on
 * the UI thread. Each successful online fetch saves the whole JSON response, Base64-encoded, to a
 * file named "listing" in the directory chosen by getAppRootDir, and the offline task reads that
 * file back. Views, adapter, list and HTTP objects are static so the nested tasks and
 * Refresh.refresh can reach the current screen, and init must run before any task is created.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Listing_Adapter;
import com.beltelin.Listing_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the listing screen; its shared state sits in static fields so the static nested
 * task classes can update the views and list.
 */
@SuppressWarnings("deprecation")
public class Fragment_List extends AppCompatActivity {

    /**
     * Recreated by each successful load and set on listview; it wraps arraylist itself, so a
     * tapped position indexes straight into arraylist.
     */
    static Listing_Adapter adapter;
    /**
     * Both hold the application context assigned in onCreate; context is used for inflating,
     * dialogs, intents, preferences and file directories.
     */
    static Context context, ctx;
    /**
     * The most recent online load task, kept so onDestroyView can cancel it.
     */
    static Async_Listing async_Listing;
    static Fragment_List f_list;
    /**
     * Static, so it outlives a single activity instance; onCreate clears it when it still holds
     * rows from an earlier screen.
     */
    static ArrayList<Listing_Bean> arraylist = new ArrayList<Listing_Bean>();
    static ListView listview;
    /**
     * Starts empty and is passed as the MINIMUM_STAY extra with whatever value it holds when a row
     * is tapped.
     */
    public static String min_stay = "";
    private static RelativeLayout Rl_No_Internet, Rl_No_Listing;
    private static ImageView Iv_Refresh;
    String Name, image;
    /**
     * Read from preferences in init and built into the request URL when an Async_Listing is
     * constructed.
     */
    static String Email;
    /**
     * Replaced in init by the wheel from the layout; every task shows it in onPreExecute and hides
     * it in onPostExecute.
     */
    static ProgressWheel bar;
    /**
     * Set by the running fetch; onDestroyView aborts it and shuts down httpclient's connections
     * when it is non-null.
     */
    static HttpGet httppost;
    static HttpResponse response;
    static HttpClient httpclient;
    ActionBar actionBar;
    static String language;
    FloatingActionButton btn_add;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    ColorDrawable colorDrawable = new ColorDrawable();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fregment_listing);
        bar = new ProgressWheel(this);
        ctx = this.getApplicationContext();
        context = this.getApplicationContext();
        // Needs context, so the assignments above must come first; LayoutInflater.from(context)
        // would fail on a null context.
        Custom_ActionBar();
        // Must run before any task is created, because it sets bar, the panels and Email, which
        // the tasks read.
        init();
        Fregment_Homepage.Trip_managment_state.meth("name");
        // With a network the list is fetched fresh in both branches; without one, the copy cached
        // by the last successful fetch is shown instead.
        if (isConnectingToInternet()) {
            if (arraylist.isEmpty()) {
                Rl_No_Internet.setVisibility(View.GONE);
                async_Listing = new Async_Listing(1);
                async_Listing.execute();
            } else {
                // Hides the no-internet panel before loading.
                Rl_No_Internet.setVisibility(View.GONE);
                // Rows left in the static list by an earlier screen are dropped before the new
                // fetch.
                arraylist.clear();
                try {
                    // The empty catch absorbs any exception here, for example when adapter has
                    // never been created.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                async_Listing = new Async_Listing(1);
                async_Listing.execute();
            }
        } else {
            // Hidden for now; Async_Listing_DB shows it again if no cached rows can be loaded.
            Rl_No_Internet.setVisibility(View.GONE);
            new Async_Listing_DB().execute();
        }

        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ListYourSpace.class);
                intent.putExtra("CALLING_TYPE", "session_activity");
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        Iv_Refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plays the click animation on the icon before acting, whether or not a network is
                // present.
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.image_click);
                v.startAnimation(myFadeInAnimation);
                if (isConnectingToInternet()) {
                    // Restores the list and hides both panels, since an earlier offline or empty
                    // result may have hidden the list or shown a panel.
                    listview.setVisibility(View.VISIBLE);
                    Rl_No_Listing.setVisibility(View.GONE);
                    Rl_No_Internet.setVisibility(View.GONE);
                    arraylist.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    async_Listing = new Async_Listing(1);
                    async_Listing.execute();
                } else {
                    // Offline: the list is left as it is and only the no-internet panel is shown.
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows open only while online; offline taps just show a toast.
                if (isConnectingToInternet()) {
                    String str_admin_status, str_user_status, str_id, str_currency, city, p_title;
                    // Each getter must return non-null here, since toString is called on its
                    // result.
                    str_admin_status = arraylist.get(position).getAdmin_Status().toString();
                    str_user_status = arraylist.get(position).getUser_status().toString();
                    str_id = arraylist.get(position).getId().toString();
                    str_currency = arraylist.get(position).getCurrency().toString();
                    city = arraylist.get(position).getLocation();
                    p_title = arraylist.get(position).getProduct_title();
                    Log.e("city-------->",""+city);
                    Log.e("str_admin_status-------->", "" + str_admin_status);

                    // Each of the three status values UnPublish, Publish and Incomplete opens
                    // Add_Item_Final with the same extras; a row with any other status does
                    // nothing on tap.
                    if (str_admin_status.equals("UnPublish")) {
                        Intent intent = new Intent(context, Add_Item_Final.class);
                        intent.putExtra("BUNDLE_P_ID", str_id);
                        intent.putExtra("BUNDLE_Calling_Type", "Add_Room_Bed");
                        intent.putExtra("Key_City_Name_Dis", city);
                        intent.putExtra("BUNDLE_P_CURRENCY", str_currency);
                        intent.putExtra("MINIMUM_STAY", min_stay);
                        intent.putExtra("status", str_admin_status);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,R.anim.exit);
                    }
                    if (str_admin_status.equals("Publish")) {
                        Intent intent = new Intent(context, Add_Item_Final.class);
                        intent.putExtra("BUNDLE_P_ID", str_id);
                        intent.putExtra("BUNDLE_Calling_Type", "Add_Room_Bed");
                        intent.putExtra("Key_City_Name_Dis", city);
                        intent.putExtra("BUNDLE_P_CURRENCY", str_currency);
                        intent.putExtra("MINIMUM_STAY", min_stay);
                        intent.putExtra("status", str_admin_status);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,R.anim.exit);
                    }
                    if (str_admin_status.equals("Incomplete")) {
                        Intent intent = new Intent(context, Add_Item_Final.class);
                        intent.putExtra("BUNDLE_P_ID", str_id);
                        intent.putExtra("BUNDLE_Calling_Type", "Add_Room_Bed");
                        intent.putExtra("Key_City_Name_Dis",city);
                        intent.putExtra("BUNDLE_P_CURRENCY", str_currency);
                        intent.putExtra("MINIMUM_STAY", min_stay);
                        intent.putExtra("status", str_admin_status);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,R.anim.exit);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        //track the first visible row while scrolling
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            int mLastFirstVisibleItem = 0;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Reacts only to events from this activity's list. Both direction branches are
                // empty, so the listener only records the first visible position for the next
                // call.
                if(view.getId() == listview.getId()) {
                    final int currentFirstVisibleItem = listview.getFirstVisiblePosition();

                    if(currentFirstVisibleItem > mLastFirstVisibleItem) {

                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {

                    }
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }
        });
    }

    //custom actionbar
    @SuppressLint("InflateParams")
    private void Custom_ActionBar() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        // Shows only the custom view at first; the calls after setCustomView turn home-as-up and
        // the title back on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View actionbarview = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_empty, null);
        TextView tv_custom_title = (TextView) actionbarview.findViewById(R.id.textView1_custom_action_bar);
        tv_custom_title.setText(getString(R.string.listings));
        // Tapping the title closes the screen with the same slide-back animation the home button
        // uses.
        tv_custom_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Fragment_List.this.finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        actionBar.setCustomView(actionbarview);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // A transparent icon keeps the home slot without drawing an image.
        actionBar.setIcon(android.R.color.transparent);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    private void init() {
        listview = (ListView) findViewById(R.id.listView_listing);
        // Replaces the wheel created in onCreate with the one from the layout, hidden until a task
        // starts.
        bar = (ProgressWheel) findViewById(R.id.loading_image_activetab_progress_listing);
        bar.setVisibility(View.GONE);
        Rl_No_Internet = (RelativeLayout) findViewById(R.id.relativelayout_disputeopen_nointernet);
        Iv_Refresh = (ImageView) findViewById(R.id.imageView1_disputeopen_connection_refresh);
        btn_add = (FloatingActionButton) findViewById(R.id.normal_plus);
        Rl_No_Listing = (RelativeLayout) findViewById(R.id.relative_layout_listing);
        Rl_No_Listing.setVisibility(View.GONE);

        // Missing keys read as empty strings, so an empty stored email yields a URL with an empty
        // email parameter.
        preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Name = preferences.getString("UserName_f", "");
        image = preferences.getString("Photos", "");
        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        Log.e("Email-------->", "" + Email);

    }

    @Override
    protected void onDestroy() {
        // Delegates to onDestroyView, which also makes the required super.onDestroy call; without
        // that call Android throws when the activity is destroyed.
        onDestroyView();
    }

    //on destroy in listview
    public void onDestroyView() {
        // httppost is non-null only once a fetch has started, so a screen that loaded only offline
        // data skips this. Aborting the request lets a running doInBackground fail out, and
        // cancel(true) makes AsyncTask skip onPostExecute, so the views are not touched
        // afterwards.
        if (httppost != null) {
            httppost.abort();
            httpclient.getConnectionManager().shutdown();
            async_Listing.cancel(true);
        }
        super.onDestroy();
    }

    //check internet connecion
    public Boolean isConnectingToInternet() {
        // Returns false when there is no active network, when it is not available or not
        // connected, or when the lookup throws.
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()
                    && activeNetwork.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;
    }

    //no data alert------>listing message
    private static void alartmsg_empty() {
        // Cancellable dialog whose OK button only dismisses it.
        new AlertDialog.Builder(context)
                .setTitle("ROOMLY")
                .setMessage(context.getString(R.string.no_data_listing))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    //No Internet Alert Message
    private void alartmsg() {
        // Not cancellable by back or outside taps; only OK closes it.
        new AlertDialog.Builder(context)
                .setTitle("ROOMLY")
                .setMessage(getString(R.string.check_internet_connection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    //server error alert
    private static void alartmsg_no_data() {
        // Shown by the offline task when the cached text cannot be parsed as JSON.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.server_error1))
                .setMessage(context.getString(R.string.server_encountered))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    //store data in saved listing
    private static void savedToExternal(String data, String name) {
        // Writes data as Base64 text to name inside getAppRootDir, replacing any earlier file.
        // data.getBytes uses the platform default charset, while the Base64 text is written as
        // UTF-8.
        OutputStreamWriter out = null;
        FileOutputStream fos = null;
        try {
            File file = new File(getAppRootDir(), name); //store in external sdcard or internal phone storage
            // Opening the stream empties any earlier file, so a failure after this point leaves a
            // partial or empty cache; failures are only logged.
            fos = new FileOutputStream(file);
            out = new OutputStreamWriter(fos, "UTF-8");
            // Base64.DEFAULT wraps the encoded text into lines, which loadFromExternal later reads
            // line by line.
            out.write(Base64.encodeToString(data.getBytes(), Base64.DEFAULT));
            // The writer buffers characters, so it is flushed before the underlying stream is
            // closed; closing fos first would lose the unwritten part.
            out.flush();
            fos.close();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Picks the app's external files directory when external storage is mounted and writable, else
     * a private internal directory from getDir. For example, state MEDIA_MOUNTED_READ_ONLY sets
     * mount true and write false, so the internal directory is used.
     */
    public static File getAppRootDir() {
        boolean ext_media_mount_availabe = false;
        boolean ext_media_write_avaiable = false;

        boolean isExternalStorageAvailable_and_isExternalStorageWritable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //External storage is available(can write)
            ext_media_mount_availabe = true;
            ext_media_write_avaiable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            //External storage is available(read-only)
            ext_media_mount_availabe = true;
            ext_media_write_avaiable = false;
        } else {
            //External storage is not avaiable
            ext_media_mount_availabe = false;
            ext_media_write_avaiable = false;
        }
        isExternalStorageAvailable_and_isExternalStorageWritable = ext_media_mount_availabe && ext_media_write_avaiable;

        File file = isExternalStorageAvailable_and_isExternalStorageWritable ?
                //app-specific directory on external storage
                context.getExternalFilesDir(null) :
                //app-private directory on internal storage
                context.getDir("appRootDir", Context.MODE_PRIVATE);

        //to check if file exists or not and if not create
        if (!file.exists()) {
            // mkdir creates only the last path level; the File is returned whether or not creation
            // succeeded.
            file.mkdir();
        }
        return file;
    }

    //load offline data stored----->listing
    private static String loadFromExternal(String name) {
        String data = null;
        FileInputStream fis = null;
        BufferedReader reader = null;
        // Uses the same directory choice as savedToExternal, so a file written to external storage
        // is not seen if storage later becomes read-only or unmounted and the internal directory
        // is chosen.
        File file = new File(getAppRootDir(), name);
        // A missing file returns null, which Async_Listing_DB treats as no cached listings.
        if (!file.exists()) {
            Log.e("", "file " + file.getAbsolutePath() + " not found");
            return null;
        }
        Log.e("DB_Path_Storage_Path------>", "" + file.getAbsolutePath());
        try {
            fis = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String buff = "";
            while ((buff = reader.readLine()) != null) {
                // readLine strips line ends, so one newline is appended per line; the Base64
                // decoder skips these line breaks.
                sb.append(buff + "\n");
            }
            data = sb.toString();
            // Undoes the encoding done by savedToExternal. Errors are swallowed, so data stays
            // null if reading failed, or holds the still-encoded text if decoding failed, which
            // then fails JSON parsing in the offline task.
            data = new String(Base64.decode(data, Base64.DEFAULT));
        } catch (Throwable t) {

        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return data;
    }

    //back action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns to Fregment_Homepage with the PUSH_NOTIFI extra and finishes this screen;
        // the method returns false even after handling it.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent obj = new Intent(Fragment_List.this, Fregment_Homepage.class);
                obj.putExtra("PUSH_NOTIFI", "Your Reservation");
                startActivity(obj);
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }
        return false;
    }

    //retrieve listing...........
    static class Async_Listing extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false;
        int loading_type, statusCode;
        /**
         * Built when the task is constructed, so it uses Email and Fregment_Homepage.str_language
         * as they are at that moment. Uri.encode escapes the email, while the language code is
         * appended unescaped.
         */
        String url = "https://www.roomly.example/json/mobile_listview?email_Id=" + Uri.encode(Email)+"&lang_code="+Fregment_Homepage.str_language;
        int count;
        /**
         * Filled on the background thread and copied into arraylist only in onPostExecute, so this
         * task never changes the adapter's list off the UI thread.
         */
        ArrayList<Listing_Bean> rows = new ArrayList<Listing_Bean>();

        public Async_Listing(int loading) {
            this.loading_type = loading;
        }

        @Override
        protected void onPreExecute() {
            // Type 1 is used by onCreate and the refresh icon; type 2 is used by
            // Refresh.refresh(). Both show the static bar set by init().
            if (loading_type == 1) {
                bar.setVisibility(View.VISIBLE);
            } else if (loading_type == 2) {
                bar.setVisibility(View.VISIBLE);
            }
            // The shared static list is emptied before the fetch starts, and again in
            // onPostExecute just before the new rows are added.
            arraylist.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            HttpClient client = null;
            try {
                Log.e("Listing_Url--->",""+url);
                // Stored in the static fields so onDestroyView can abort this request and close
                // its connections.
                httppost = new HttpGet(url);
                httpclient = client = getNewHttpClient();
                response = httpclient.execute(httppost);
                statusCode = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + statusCode);
                // Any status other than 200 returns false, which hides the wheel without a
                // message.
                if (statusCode == 200) {
                    String response2 = EntityUtils.toString(response.getEntity());
                    // Keeps only the text from the first { to the last }, dropping anything around
                    // the JSON; for ok{"product":[]} plus a newline this leaves {"product":[]}. A
                    // body with no { makes substring throw, which lands in the catch and returns
                    // false.
                    response2 = response2.substring(response2.indexOf("{"), response2.lastIndexOf("}") + 1);
                    JSONObject jsonResponse = new JSONObject(response2);
                    JSONArray jsonarray = jsonResponse.getJSONArray("product");
                    Log.e("Json_Array_listing-------->", "" + jsonarray);
                    // The response is cached before the rows are read, so a later getString
                    // failure still leaves this response on disk for offline use.
                    savedToExternal(jsonResponse.toString(), "listing");
                    rows.clear();
                    // status_empty true means at least one row was read; false means the product
                    // array was empty.
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            Listing_Bean Bean = new Listing_Bean();
                            // getString throws when a key is missing, which ends the loop in the
                            // catch with status still false, so none of the partial rows are
                            // shown.
                            Bean.setRoom_Type(jsonobject.getString("room_type"));
                            Bean.setAdmin_Status(jsonobject.getString("status"));
                            Bean.setImage(jsonobject.getString("image"));
                            Bean.setLocation(jsonobject.getString("city"));
                            Bean.setCurrency(jsonobject.getString("currency"));
                            Bean.setId(jsonobject.getString("p_id"));
                            Bean.setProduct_title(jsonobject.getString("product_title"));
                            Bean.setUser_status(jsonobject.getString("user_status"));
                            rows.add(Bean);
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
            } finally {
                if (client != null) {
                    // Shuts down this client's connections whether the request succeeded or
                    // failed.
                    client.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Three outcomes: rows found, an empty array that shows the no-listing panel, or a
            // failure that only hides the wheel.
            if (result) {
                if (status_empty) {
                    Rl_No_Listing.setVisibility(View.GONE);
                    arraylist.clear();
                    arraylist.addAll(rows);
                    // A new adapter is created on each load instead of notifying the old one, and
                    // stored in the static field that onCreate and the refresh icon notify.
                    adapter = new Listing_Adapter(context, arraylist);
                    listview.setAdapter(adapter);
                    Log.e("count--->",""+listview.getAdapter().getCount());
                    // Both load types hide the same wheel.
                    if (loading_type == 1) {
                        bar.setVisibility(View.GONE);
                    } else if (loading_type == 2) {
                        bar.setVisibility(View.GONE);
                    }
                } else {
                    if (loading_type == 1) {
                        bar.setVisibility(View.GONE);
                    } else if (loading_type == 2) {
                        bar.setVisibility(View.GONE);
                    }
                    Rl_No_Listing.setVisibility(View.VISIBLE);
                }
            } else {
                if (loading_type == 1) {
                    bar.setVisibility(View.GONE);
                } else if (loading_type == 2) {
                    bar.setVisibility(View.GONE);
                }
            }
            super.onPostExecute(result);
        }

    }

    //retrieve offline data save
    static class Async_Listing_DB extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false, status_property = false;
        String res = "";

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            // Cleared so cached rows are not appended to rows from an earlier load.
            arraylist.clear();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Null when the file is missing; still-encoded text if decoding failed.
                res = loadFromExternal("listing");
                Log.e("DB__Offline_Listing-------->", "" + res);
                // No cached file or empty content gives status true with status_empty false, which
                // hides the list and shows the no-internet panel.
                if (res != null && !res.isEmpty()) {
                    JSONObject jsonResponse = new JSONObject(res);
                    JSONArray jsonarray = jsonResponse.getJSONArray("product");
                    Log.e("Json_Array_listing-------->", "" + jsonarray);
                    // An empty cached array sets status_property false, which leads to the same
                    // no-internet panel as a missing file.
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            Listing_Bean Bean = new Listing_Bean();
                            Bean.setRoom_Type(jsonobject.getString("room_type"));
                            Bean.setAdmin_Status(jsonobject.getString("status"));
                            Bean.setImage(jsonobject.getString("image"));
                            Bean.setLocation(jsonobject.getString("city"));
                            Bean.setCurrency(jsonobject.getString("currency"));
                            Bean.setId(jsonobject.getString("p_id"));
                            Bean.setProduct_title(jsonobject.getString("product_title"));
                            Bean.setUser_status(jsonobject.getString("user_status"));
                            arraylist.add(Bean);
                        }
                        status = true;
                        status_empty = true;
                        status_property = true;
                    } else {
                        status = true;
                        status_empty = true;
                        status_property = false;
                    }
                } else {
                    status = true;
                    status_empty = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (status_empty) {
                    if (status_property) {
                        Rl_No_Listing.setVisibility(View.GONE);
                        adapter = new Listing_Adapter(context, arraylist);
                        listview.setAdapter(adapter);
                        Log.e("count--->", "" + listview.getAdapter().getCount());
                        bar.setVisibility(View.GONE);
                    } else {
                        bar.setVisibility(View.GONE);
                        listview.setVisibility(View.GONE);
                        Rl_No_Internet.setVisibility(View.VISIBLE);
                    }
                } else {
                    bar.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            } else {
                bar.setVisibility(View.GONE);
                alartmsg_no_data();
            }

            super.onPostExecute(result);
        }
    }

    //refresh listing
    static class Refresh {
        public static void refresh() {
            // Starts a type-2 load on the current static views, so an earlier onCreate must have
            // set bar, listview, context and Email.
            async_Listing = new Async_Listing(2);
            async_Listing.execute();
        }
    }

    //retrieve in ssl client
    public static HttpClient getNewHttpClient() {
        try {
            // The library's default SSL socket factory is used for https connections.
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            // http is mapped to port 80 and https to 443; the thread-safe connection manager lets
            // the client be shared across threads.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
            // Each call creates a new client with its own connection manager, which the caller
            // shuts down when done.
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If building the configured client throws, a DefaultHttpClient with library defaults
            // is returned instead.
            return new DefaultHttpClient();
        }
    }

}

/*
 * Shows the entries of one wish list and lets the user remove an entry. On creation it reads the
 * user's email and currency from the "Renters" preferences and the list id from the launching
 * intent. When online it posts to the wishlist detail endpoint through a shared Volley queue; when
 * offline a background task rebuilds the rows from a Base64 file cache that each successful fetch
 * rewrites. Rows live in a static list that is passed to the adapter, and each load clears that
 * list before filling it. Tapping a row opens a confirm dialog whose accept button runs a removal
 * post on a background thread and, on the expected status text, fetches the list again. Context,
 * views, email and list id are kept in static fields so the static fetch can reach them, which
 * requires an instance to have run init first.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Wishlist_Detail_adapter;
import com.beltelin.Discover_Detail_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class WishList_View extends AppCompatActivity {

    String image;
    /**
     * Set to the most recently created instance in onCreate and used by the static fetch, the
     * dialogs and the file helpers; creating the screen again replaces it.
     */
    static Context context;
    /**
     * Spinner shown while a load or parse runs; static so getWishlist and both tasks can toggle
     * it.
     */
    static ProgressWheel bar;
    static HttpClient httpclient;
    static HttpPost httppost;
    static HttpResponse response;

    String Name;
    /**
     * User email read from preferences; sent as email_id to the detail endpoint and as email_Id to
     * the removal endpoint.
     */
    static String Email;
    /**
     * Empty-state layout, made visible when the server returns no rows or none can be built from
     * the response.
     */
    static RelativeLayout Rl_No_Wishlist;
    private ActionBar actionBar;
    /**
     * list_id comes from the intent extras and is sent with the detail request and given to each
     * adapter. shared_currencylist_value is the currency code query parameter, which falls back to
     * "USD" when blank.
     */
    static String list_id, shared_currencylist_value;

    ColorDrawable colorDrawable = new ColorDrawable();

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * Rows of the current list. Being static, it outlives a single instance, which is why every
     * load clears it before adding rows.
     */
    static ArrayList<Discover_Detail_Bean> arraylist = new ArrayList<Discover_Detail_Bean>();

    /**
     * Offline banner. It is emptied when online, hidden at the start of the offline path, and
     * shown when the cache yields no rows or a retry finds no connection.
     */
    RelativeLayout Rl_No_Internet;

    HttpClient httpclient_wishlist;
    HttpPost httppost_wishlist;

    static ListView listview;
    /**
     * Rebuilt after each load that produces rows. It may be null before the first such load, hence
     * the null checks before notifying it.
     */
    static Wishlist_Detail_adapter adapter;
    /**
     * Created lazily on the first fetch and then reused by every later fetch, including those from
     * other instances.
     */
    private static RequestQueue requestQueue;

    /**
     * Loading image whose animation is cleared and which is hidden whenever a fetch ends, whatever
     * the outcome.
     */
    private static ImageView LoadingImage;


    private ImageView Iv_Refresh;
    HttpResponse response_wishlist;


    static String language;

    /**
     * Called when the activity is first created.
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fregment_wishlist_tab);
        context = this;
        actionBar = getSupportActionBar();
        actionBar.show();
        Fregment_Homepage.Trip_managment_state.meth("name");
        Custom_ActionBar();

        // get the View From the XML file
        init();

        // This check follows init, which binds the views and loads Email, list_id and the currency
        // that getWishlist reads. Online, the list is fetched from the server. Offline, the last
        // cached response is read in Async_WishList_DB.
        if (isConnectingToInternet()) {
            // arraylist and adapter are static, so they can still hold rows from an earlier
            // instance of this screen. A non-empty list is cleared and that adapter, if one was
            // built, notified before fetching again.
            if (arraylist.isEmpty()) {
                getWishlist();
                Rl_No_Internet.removeAllViews();
            } else {
                Rl_No_Internet.removeAllViews();
                arraylist.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getWishlist();
            }

        } else {
            // The banner starts hidden on the offline path; the cache task shows it again when
            // there is no cache or the cached list is empty.
            Rl_No_Internet.setVisibility(View.GONE);
            Async_WishList_DB asyncdb_wishlist = new Async_WishList_DB();
            // The cache task clears the rows in onPreExecute on the main thread and parses the
            // file off it.
            asyncdb_wishlist.execute();
        }


        // click on check mobile connection and retry it
        Iv_Refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Applying animation of customized Refresh button
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.image_click);
                v.startAnimation(anim);

                // An online retry restores the list, hides the empty state, drops old rows and
                // fetches again. Without a connection it only shows the banner, leaving the
                // current rows in place.
                if (isConnectingToInternet()) {
                    listview.setVisibility(View.VISIBLE);
                    Rl_No_Internet.removeAllViews();

                    Rl_No_Wishlist.setVisibility(View.GONE);
                    arraylist.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getWishlist();
                } else {
                    Rl_No_Internet.setVisibility(View.VISIBLE);
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // The position reported by the ListView counts header views, so subtracting them
                // gives the index into arraylist. For example, with one header, tapped position 3
                // maps to row 2.
                int actualPosition = position - listview.getHeaderViewsCount();
                adapter.getItem(actualPosition);
                // Passes that row's product id and title to the confirm dialog. The id is what the
                // removal request sends, and the title is shown in both the dialog and the
                // progress text.
                if (arraylist != null && !arraylist.isEmpty()) {
                    custom_dialog_Remove_wishlist(arraylist.get(actualPosition).getReltalId(), arraylist.get(actualPosition).getRental_Title());
                }
            }
        });
    }

    /**
     * method1 calls the static getWishlist, so it relies on context, Email, list_id and the views
     * having been set by an instance that has already run onCreate.
     */
    public static class staticclass1 {

        public void method1() {
            System.out.println("clicked");
            getWishlist();
        }
    }

    /**
     * Replaces the action bar content with a custom view on a white background. The title shows
     * the wish list detail string and the share icon is hidden. The back icon, the title and the
     * right-hand layout all finish the activity with the same slide transition.
     */
    private void Custom_ActionBar() {

        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View imgview = mInflater.inflate(
                R.layout.custom_actionbar_sub_details_1, null);

        TextView mTitleTextView_city = (TextView) imgview
                .findViewById(R.id.textView__custom_action_bar_sub_dis);
        // The title text is taken from resources, so it follows the app's locale rather than any
        // value read in init.
        mTitleTextView_city.setText(getString(R.string.WishList_Detail));


        ImageView mTitleImageView_city = (ImageView) imgview
                .findViewById(R.id.imageView1_sub_discover_share);
        mTitleImageView_city.setVisibility(View.GONE);


        RelativeLayout Rl_Save = (RelativeLayout) imgview
                .findViewById(R.id.relative_custom_action_bar_profile_editor_2);


        ImageView btn = (ImageView) imgview.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //on tap of imageview back will be back button

                WishList_View.this.finish();
                WishList_View.this.overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);

            }
        });

        mTitleTextView_city.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // on tap of the title ,back will be performed back button pressed.

                WishList_View.this.finish();
                WishList_View.this.overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);

            }
        });
        Rl_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //on tap of the right side layout, go back as well

                WishList_View.this.finish();
                WishList_View.this.overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);
            }
        });
        // The custom view is attached only after all three click listeners are wired to it.
        actionBar.setCustomView(imgview);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    /**
     * Binds the views, hides the loaders and the empty state for the first draw, and reads the
     * session values that both fetch paths depend on.
     */
    private void init() {
        listview = (ListView) findViewById(R.id.listView_wishlist_tab);
        bar = (ProgressWheel) findViewById(R.id.loading_image_activetab_progress_wishlist_tab);
        LoadingImage = (ImageView) findViewById(R.id.loading_image_wishlist_tab);
        Rl_No_Internet = (RelativeLayout) findViewById(R.id.relativelayout_wish_nointernet);
        Iv_Refresh = (ImageView) findViewById(R.id.imageView1_wish_connection_refresh);
        Rl_No_Wishlist = (RelativeLayout) findViewById(R.id.relative_layout_wishlist);

        // First Time ,keep these gone
        bar.setVisibility(View.GONE);
        LoadingImage.setVisibility(View.GONE);
        Rl_No_Wishlist.setVisibility(View.GONE);

        // Reads from the "Renters" preferences file. Every key falls back to an empty string when
        // missing, so Email can be "" if no user is stored.
        preferences = context.getSharedPreferences("Renters",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        Name = preferences.getString("UserName_f", "");
        image = preferences.getString("Photos", "");
        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        Log.e("Email-------->", "" + Email);

        // The launching intent must carry extras containing "list_id"; getExtras returns null when
        // there are none, and this line would then throw.
        list_id = getIntent().getExtras().getString("list_id");
        System.out.println("list_id================" + list_id);

        // A blank or whitespace-only value falls back to USD. For example, "  " trims to length 0
        // and becomes "USD".
        if (shared_currencylist_value.trim().length() <= 0) {
            shared_currencylist_value = "USD";
        }

    }

    /**
     * Sends a POST whose query carries the currency code and Fregment_Homepage.str_language, with
     * email_id and list_id as form fields. Volley delivers the response or error on the main
     * thread, so both callbacks update views directly. On success the response is cached to
     * "wishlist1", then rows are built and either the adapter or the empty state is shown.
     */
    private static void getWishlist() {

        String url = "https://www.stayhub.example/json/wishlist_detailpage?code=" + shared_currencylist_value + "&lang_code=" + Fregment_Homepage.str_language;

        Log.e("url", "https://www.stayhub.example/json/wishlist_detailpage?code=" + shared_currencylist_value + "&lang_code=" + Fregment_Homepage.str_language);
        System.out.println("url-----111111111111111111------------------" + url);

        StringRequest myReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Do work to display the data
                bar.setVisibility(View.VISIBLE);
                // The rows are cleared and any adapter notified before parsing, so the list never
                // shows rows from an earlier response while the new one is read.
                bar.setBarColor(context.getResources().getColor(R.color.red));
                arraylist.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                try {
                    System.out.println("--------response--------" + response);
                    JSONObject object_favoriteList = new JSONObject(response);

                    // getJSONArray throws JSONException when "product_details" is missing or not
                    // an array. The catch below then hides the loaders and shows the server error
                    // dialog.
                    JSONArray Json_Array_Wishlist = object_favoriteList.getJSONArray("product_details");
                    Log.d("Json_Array_Wishlist-------->", Json_Array_Wishlist + "");

                    // The whole response is cached before any rows are built, so the offline task
                    // sees this response even if a later field lookup fails.
                    savedToExternal("" + object_favoriteList, "wishlist1");

                    if (Json_Array_Wishlist.equals("null") || Json_Array_Wishlist.equals(null) || Json_Array_Wishlist == null) {
                        arraylist.clear();
                        bar.setVisibility(View.GONE);

                        Rl_No_Wishlist.setVisibility(View.VISIBLE);
                        LoadingImage.clearAnimation();
                        LoadingImage.setVisibility(View.GONE);
                    } else {
                        if (Json_Array_Wishlist.length() > 0) {
                            for (int i = 0; i < Json_Array_Wishlist.length(); i++) {
                                JSONObject Object_faverate_products = Json_Array_Wishlist.getJSONObject(i);
                                Discover_Detail_Bean bean = new Discover_Detail_Bean();
                                // Each getString throws when its key is absent, which ends the
                                // loop and lands in the JSONException catch with only the earlier
                                // rows added.
                                bean.setReltalId(Object_faverate_products.getString("product_id"));
                                bean.setRental_Title(Object_faverate_products.getString("product_title"));
                                bean.setRental_Image(Object_faverate_products.getString("product_image"));
                                bean.setRental_UserPhoto(Object_faverate_products.getString("user_image"));
                                // The price is the symbol followed by the amount; for example, "$"
                                // and "120" give "$120".
                                bean.setRental_Price(Object_faverate_products.getString("currency_symbol") + Object_faverate_products.getString("price"));
                                // The city, state and country are joined with commas into the
                                // field the adapter receives as wishlist id. For example, "Lyon",
                                // "ARA" and "France" give "Lyon,ARA,France".
                                bean.setWishlist_id(Object_faverate_products.getString("city") + "," + Object_faverate_products.getString("state") + "," + Object_faverate_products.getString("country"));
                                bean.setRental_Fave(Object_faverate_products.getString("wish_comment"));
                                bean.setCurrency_Sym(Object_faverate_products.getString("currency_symbol"));
                                // The note id is set on this online path, and the adapter receives
                                // it along with the rest of each row.
                                bean.setNote_id(Object_faverate_products.getString("note_id"));
                                arraylist.add(bean);
                            }
                        } else {
                            bar.setVisibility(View.GONE);
                            Rl_No_Wishlist.setVisibility(View.VISIBLE);

                            LoadingImage.clearAnimation();
                            LoadingImage.setVisibility(View.GONE);
                        }
                    }

                    // A new adapter is created for every load that yields rows, bound to the
                    // shared static list and the current list_id.
                    if (arraylist.size() > 0) {
                        adapter = new Wishlist_Detail_adapter(context, arraylist, list_id);
                        listview.setAdapter(adapter);
                        Log.e("count--->", listview.getAdapter().getCount() + "");

                        bar.setVisibility(View.GONE);
                        LoadingImage.clearAnimation();
                        LoadingImage.setVisibility(View.GONE);
                    } else {
                        bar.setVisibility(View.GONE);
                        Rl_No_Wishlist.setVisibility(View.VISIBLE);


                        LoadingImage.clearAnimation();
                        LoadingImage.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // The adapter is notified so it matches the cleared or partly filled list
                    // before the server error dialog appears.
                    e.printStackTrace();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    bar.setVisibility(View.GONE);
                    LoadingImage.clearAnimation();
                    LoadingImage.setVisibility(View.GONE);
                    alartmsg_no_data();
                } catch (NullPointerException e) {
                    // A null view or field reached during parsing ends the same way as a JSON
                    // failure: the loaders are hidden and the server error dialog is shown.
                    bar.setVisibility(View.GONE);
                    LoadingImage.clearAnimation();
                    LoadingImage.setVisibility(View.GONE);
                    alartmsg_no_data();
                    System.out.println("nullllllllllllllllllllllllllllllll");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failures and timeouts end here. Because the retry count below is 0, the
                // first failure is final.
                System.out.println("error=================================" + error);
                bar.setVisibility(View.GONE);
                LoadingImage.clearAnimation();
                LoadingImage.setVisibility(View.GONE);
                alartmsg_no_data();
            }
        }) {

            // Volley calls getParams when it builds the body, so Email and list_id are read at
            // send time rather than when the request is created.
            @Override
            protected Map<String, String> getParams() {
                // Creating Parameters
                Map<String, String> params = new HashMap<String, String>();
                // Both values come from the static fields, so the fetch always uses whichever
                // instance ran init last.
                params.put("email_id", Email);
                params.put("list_id", list_id);
                System.out.println("params--------------" + params);
                return params;
            }

        };

        // Creating RequestQueue once and reusing it.
        if (requestQueue == null) {
            // The queue is built from the application context, so it does not keep a single
            // activity alive across the reuse.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Sets a 30000 ms timeout with zero retries; a server that takes longer than 30 seconds
        // ends in onErrorResponse.
        myReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the StringRequest object into requestQueue.
        requestQueue.add(myReq);

    }

    /**
     * Shows a title-less confirm dialog whose message reads the remove_property string, the quoted
     * title, then the from_wish string. Accepting starts Async_Fave with fave 0 and title "test"
     * when online, or shows an offline toast. Cancel only dismisses the dialog.
     */
    private void custom_dialog_Remove_wishlist(final String pro_id,
                                               final String pro_title) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_remove_wishlist);

        final TextView Tv_rmv_wishlist_titlename = (TextView) dialog
                .findViewById(R.id.textView1_remove_wishlist_title);
        TextView Tv_signup_cancel = (TextView) dialog
                .findViewById(R.id.textView_howitworrk_signup_cancel_remove_wishlist);
        TextView Tv_signin = (TextView) dialog
                .findViewById(R.id.textView_howitworrk_signin_remove_wishlist);
        Tv_rmv_wishlist_titlename.setText(getString(R.string.remove_property) + " '" + pro_title + "' " + getString(R.string.from_wish));

        Tv_signin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirm dialog is closed first, so only Async_Fave's progress dialog remains
                // on screen during the removal.
                dialog.dismiss();

                if (isConnectingToInternet()) {
                    // The fixed arguments here become the "fave" and "title" form fields of the
                    // removal request.
                    Async_Fave asynfave = new Async_Fave(pro_id, 0, "test", pro_title);
                    asynfave.execute();
                } else {
                    Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
                }
            }
        });
        Tv_signup_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Returns true only when an active network exists and is both available and connected. A
     * missing network gives false, and any exception is logged and also yields false.
     */
    @SuppressWarnings("deprecation")
    public Boolean isConnectingToInternet() {
        ConnectivityManager connect = null;
        NetworkInfo networkInfo = null;
        Boolean isConnected = false;
        try {
            connect = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            networkInfo = connect.getActiveNetworkInfo();// get the information
            // about the currently
            // active network.

            isConnected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();// active network exists or
            // not
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", isConnected + "");
        }

        return isConnected;
    }

    /**
     * Info dialog that can be cancelled. Its OK listener is empty, so the button only closes the
     * dialog.
     */
    private void alartmsg_empty() {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("STAYHUB").setMessage(getString(R.string.No_data_wishlist))
                .setCancelable(true).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Same shape as alartmsg_empty, but it cannot be cancelled, so only OK closes it.
     */
    private void alartmsg() {

        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("STAYHUB").setMessage(getString(R.string.check_internet_connection))
                .setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    /**
     * Static so that the fetch callbacks can call it; it builds its strings from the shared
     * context. It is not cancellable, so the user must press OK.
     */
    private static void alartmsg_no_data() {

        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.server_error1)).setMessage(context.getString(R.string.server_encountered))
                .setCancelable(false).setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    // Caches the given text Base64-encoded in a file under the app root directory
    private static void savedToExternal(String result, String db_name) {
        // Writes the text Base64-encoded into the named file under getAppRootDir, replacing any
        // earlier content. getWishlist and the offline task both write the "wishlist1" file.
        FileOutputStream myOutWriter = null;
        OutputStreamWriter ow = null;
        try {
            final File storeFile = new File(getAppRootDir(), db_name);
            myOutWriter = new FileOutputStream(storeFile);
            ow = new OutputStreamWriter(myOutWriter, "UTF-8");
            // The text is turned into bytes with the platform default charset, and the Base64
            // output is written as UTF-8. loadFromExternal reverses both steps.
            ow.write(Base64.encodeToString(result.getBytes(), Base64.DEFAULT));
            ow.flush();
        } catch (final Throwable throwable) {
            // Any failure, such as unavailable storage, is only printed. The cache then keeps its
            // previous content or stays absent, and the caller carries on.
            throwable.printStackTrace();
        } finally {
            if (myOutWriter != null) {
                try {
                    myOutWriter.close();
                } catch (final IOException ex) {
                    // ignore
                }
            }
            if (ow != null) {
                try {
                    ow.close();
                } catch (final IOException ex) {
                    // ignore
                }
            }
        }

    }

    /**
     * Picks the external app files directory only when storage is mounted read-write; in every
     * other state it uses the private "appRootDir" directory. For example, MEDIA_MOUNTED_READ_ONLY
     * sets readable to true and writable to false, so the private directory is chosen.
     */
    public static File getAppRootDir() {
        boolean sdCardWritable = false;
        boolean sdCardReadable = false;
        String strSDCardPath = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(strSDCardPath)) {
            sdCardReadable = true;
            sdCardWritable = true;
        } else if ((Environment.MEDIA_MOUNTED_READ_ONLY).equals(strSDCardPath)) {
            sdCardReadable = true;
            sdCardWritable = false;
        } else {
            sdCardReadable = false;
            sdCardWritable = false;
        }

        File fRootDir;
        if (!sdCardReadable || !sdCardWritable) {
            fRootDir = context.getDir("appRootDir", Context.MODE_PRIVATE);
        } else {
            // mounted
            fRootDir = context.getExternalFilesDir(null);
        }
        // The directory is created when it does not exist, so callers can open a file inside it
        // straight away.
        if (!fRootDir.exists()) {
            fRootDir.mkdir();
        }

        return fRootDir;

    }

    // Reads a cached file; returns the decoded text, the raw text if decoding fails, or null
    private String loadFromExternal(String db_name) {
        final File storeFile = new File(getAppRootDir(), db_name);
        // A missing file returns null, which the offline task treats as having no cache.
        if (!storeFile.exists()) {
            Log.e("", "file " + storeFile.getAbsolutePath() + " not found");
            return null;
        }

        String json = null;
        Log.e("DB_Path_Storage_Path------>", "" + storeFile.getAbsolutePath());
        FileInputStream fin = null;
        BufferedReader reader = null;
        try {
            fin = new FileInputStream(storeFile);
            reader = new BufferedReader(new InputStreamReader(fin, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // The lines are rejoined with "\n", which restores the line breaks that Base64.DEFAULT
            // output contains before decoding.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            json = sb.toString();
            // Decoding uses the platform default charset, matching the getBytes call in
            // savedToExternal.
            json = new String(Base64.decode(json, Base64.DEFAULT));
        } catch (final Throwable throwable) {
            // ignore
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (final IOException ex) {
                    // ignore
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException ex) {
                    // ignore
                }
            }
        }
        return json;
    }

    /**
     * Adds no items of its own and returns the superclass result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home/up item finishes with the same slide as the custom back controls. Every item
     * returns false, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            WishList_View.this.finish();
            WishList_View.this.overridePendingTransition(R.anim.left_right,
                    R.anim.right_left);

        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key-down (repeat count 0) finishes with the slide
        // transition, and that event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WishList_View.this.finish();
            WishList_View.this.overridePendingTransition(R.anim.left_right,
                    R.anim.right_left);
            return true;

        }

        // Other keys, and repeats of a held back key, return false without calling super.
        return false;
    }

    /**
     * Three flags encode the cache outcome. A missing or empty file gives status true with
     * status_empty false, and the banner is shown. An empty product_details array gives
     * true/true/false, and the banner is shown. Rows give true/true/true, and the list is shown.
     * An exception before status is set leaves it false, which shows the server error dialog.
     */
    class Async_WishList_DB extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false, status_property = false;
        String res = "";

        @Override
        protected void onPreExecute() {


            // Runs on the main thread before doInBackground, showing the spinner and emptying the
            // rows so the list cannot show stale entries.
            bar.setVisibility(View.VISIBLE);
            bar.setBarColor(context.getResources().getColor(R.color.red));
            arraylist.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }


            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {


                // get json object of cache data from file
                res = loadFromExternal("wishlist1");
                // res is null when the file is absent, and otherwise the decoded text, or the raw
                // text when decoding failed.
                Log.e("DB__Offline_Wishlist-------->", "" + res);
                if (res == null || res.isEmpty()) {
                    status = true;
                    status_empty = false;
                } else {
                    // Text that is not a JSON object throws here, which goes to the catch with
                    // status still false and leads to the error dialog.
                    JSONObject object_favoriteList = new JSONObject(res);
                    JSONArray Json_Array_Wishlist = object_favoriteList.getJSONArray("product_details");
                    Log.d("Json_Array_Wishlist-------->", Json_Array_Wishlist + "");
                    // The parsed object is written back to the same file, re-encoded from its JSON
                    // string form.
                    savedToExternal("" + object_favoriteList, "wishlist1");
                    if (Json_Array_Wishlist.length() <= 0) {
                        status = true;
                        status_empty = true;
                        status_property = false;
                    } else {
                        for (int i = 0; i < Json_Array_Wishlist.length(); i++) {

                            JSONObject Object_faverate_products = Json_Array_Wishlist.getJSONObject(i);
                            Discover_Detail_Bean bean = new Discover_Detail_Bean();
                            bean.setReltalId(Object_faverate_products.getString("product_id"));
                            bean.setRental_Title(Object_faverate_products.getString("product_title"));
                            bean.setRental_Image(Object_faverate_products.getString("product_image"));
                            bean.setRental_UserPhoto(Object_faverate_products.getString("user_image"));
                            bean.setRental_Price(Object_faverate_products.getString("price"));
                            bean.setWishlist_id(Object_faverate_products.getString("city") + "," + Object_faverate_products.getString("state") + "," + Object_faverate_products.getString("country"));
                            bean.setRental_Fave(Object_faverate_products.getString("wish_comment"));
                            bean.setCurrency_Sym(Object_faverate_products.getString("currency_symbol"));
                            arraylist.add(bean);
                        }


                        status = true;
                        status_empty = true;
                        status_property = true;

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only the flag combinations set in doInBackground reach these branches. The adapter
            // is created only when rows were found.
            if (result) {
                if (status_empty) {
                    if (status_property) {
                        adapter = new Wishlist_Detail_adapter(context, arraylist, list_id);
                        listview.setAdapter(adapter);
                        Log.e("count--->", listview.getAdapter().getCount() + "");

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
                LoadingImage.clearAnimation();
                LoadingImage.setVisibility(View.GONE);
                alartmsg_no_data();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Posts a removal request with Apache HttpClient on a background thread while a spinner dialog
     * is shown. On HTTP 200 it extracts the JSON object from the body and reads "status".
     * onPostExecute then refetches the list when that text equals "successfully wishlist removed"
     * and shows the server error dialog otherwise.
     */
    class Async_Fave extends AsyncTask<Void, Void, Boolean> {
        boolean status = false;
        boolean status_empty = false;
        private String response_status_msg = "msg";
        String str_rental_Id, title, pro_title;
        int fav_type, position;
        private ProgressDialog progress = null;
        /**
         * The endpoint is fixed, and all values travel in the form body rather than the query.
         */
        String url = "https://www.stayhub.example/json/add_to_favourite?";

        public Async_Fave(String str_rental_Id, int fav_type, String title, String pro_title) {
            this.str_rental_Id = str_rental_Id;
            this.fav_type = fav_type;
            this.title = title;
            this.pro_title = pro_title;
            Log.e("str_rental_Id-------->", "" + str_rental_Id);
            Log.e("fav_type-------->", "" + fav_type);
            Log.e("title-------->", "" + title);
            Log.e("pro_title-------->", "" + pro_title);
        }

        @Override
        protected void onPreExecute() {

            // The dialog message is the Removing string followed by the title. Its content is then
            // replaced by a red spinner on a transparent window.
            progress = ProgressDialog.show(context, null, getString(R.string.Removing) + " " + pro_title);
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(progressBar);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                Log.e("fave---Url------>", "" + url);
                // A new client is created for each call and stored in a field. The finally block
                // shuts its connection manager down whether the request succeeds or fails.
                httpclient_wishlist = getNewHttpClient();
                httppost_wishlist = new HttpPost(url);


                final List<NameValuePair> params1 = new ArrayList<NameValuePair>(4);
                params1.add(new BasicNameValuePair("product_Id", URLEncoder.encode(str_rental_Id, "UTF-8")));
                params1.add(new BasicNameValuePair("email_Id", URLEncoder.encode(Email, "UTF-8")));
                // fav_type is sent as its decimal string; removal passes 0, giving "0".
                params1.add(new BasicNameValuePair("fave", URLEncoder.encode(String.valueOf(fav_type), "UTF-8")));
                params1.add(new BasicNameValuePair("title", URLEncoder.encode(title, "UTF-8")));
                httppost_wishlist.setEntity(new UrlEncodedFormEntity(params1));

                final HttpResponse response = httpclient_wishlist.execute(httppost_wishlist);

                final int statusCode = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + statusCode);
                // Any status other than 200 leaves both flags false, so onPostExecute shows the
                // server error dialog.
                if (statusCode == 200) {


                    final String data = EntityUtils.toString(response.getEntity());
                    Log.e("data-------->", "" + data);


                    // Keeps the text from the first '{' through the last '}'. For example,
                    // "ok{"status":"x"}\n" becomes {"status":"x"}. When there is no '{', indexOf
                    // returns -1, substring throws StringIndexOutOfBoundsException, and that is
                    // caught below.
                    final JSONObject responseJsonObject = new JSONObject(data.substring(data.indexOf("{"),
                            data.lastIndexOf("}") + 1));
                    response_status_msg = responseJsonObject.getString("status");
                    Log.e("response_status_msg-------->", "" + response_status_msg);

                    status = true;
                    status_empty = true;

                } else {
                    status_empty = false;
                    status = false;
                }

            } catch (final IllegalStateException e) {
                // Every catch leaves status false, since status only becomes true after the status
                // text has been read.
                e.printStackTrace();
            } catch (final UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (final ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (final StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                if (httpclient_wishlist != null) {
                    httpclient_wishlist.getConnectionManager().shutdown();
                }
            }


            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                // The status text must match exactly. getWishlist is asynchronous, so the progress
                // dialog closes right away while the refetch runs.
                if (response_status_msg.equals("successfully wishlist removed")) {
                    getWishlist();
                    progress.dismiss();

                } else {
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
     * Builds an HTTP/1.1 client with a UTF-8 content charset, registering http on port 80 and
     * https on port 443 with the default SSL socket factory. It uses a thread-safe connection
     * manager. Any exception while building it falls back to a plain DefaultHttpClient.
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

/*
 * Shows rental listings as RecyclerView rows and lets the user add or remove a listing as a
 * favourite on the server. onBindViewHolder fills each row's text, picks the outline or red heart
 * from the listing's fave flag, and loads the listing and owner images. A tap on either heart
 * re-reads the saved login, checks connectivity, and sends a signed-out user to the sign-in
 * screen. Favouring first asks for a title in custom_dialog_fave, while unfavouring starts
 * Async_Fave at once. The task posts the request, reads the JSON status, then flips the two icons
 * and the row's fave flag. The adapter-level preference strings, progress dialog and HTTP client
 * fields are shared by every row and task.
 */
package com.melberel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telletec.app.My_Signup_Signin;
import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.melberel.loader.CircularImageView;
import com.melberel.loader.ImageLoader;
import com.beltelin.Discover_Detail_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public class Discover_Detail_RecyclerAdapter extends
        RecyclerView.Adapter<Discover_Detail_ListRowHolder> {
    private List<Discover_Detail_Bean> feedItemList;
    private Context mContext;
    /**
     * Shared by every Async_Fave: onPreExecute assigns it and onPostExecute dismisses it, so it
     * holds only the dialog of the most recently started task.
     */
    private ProgressDialog progress = null;
    HttpClient httpclient;
    HttpPost httppost;
    HttpResponse response;
    public ImageLoader imageLoader;
    public ImageLoader_1 imageLoader_1;
    public ImageLoader imageLoader_profile;
    /**
     * Compared in onBindViewHolder against "Internet_Available" and "Str_No_Internet" to choose
     * which image loader fetches the listing picture.
     */
    String str_internet;
    /**
     * Read from the "Renters" preferences. A non-empty Name counts as signed in, and Email is
     * posted as email_Id with each favourite request.
     */
    String Name, image, Email;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    int click = 1;
    /**
     * Read from the "bandwidth" preference with default 0. Only values 1, 2 and 3 lead to a
     * listing image load when str_internet is "Internet_Available".
     */
    int band_width_mode;
    /**
     * Holds only the most recently created task. Each tap replaces the reference and leaves any
     * earlier task running.
     */
    Async_Fave async_Fave;

    /**
     * The list is held as given, not copied, so later changes to it show on the next bind.
     * Preferences are read here once and read again on every heart tap.
     */
    public Discover_Detail_RecyclerAdapter(Context context,
                                           List<Discover_Detail_Bean> feedItemList, String str_internet) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        this.str_internet = str_internet;
        imageLoader_1 = new ImageLoader_1(mContext);
        imageLoader = new ImageLoader(mContext);
        imageLoader_profile = new ImageLoader(mContext);
        preferences = mContext.getSharedPreferences("Renters",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        Name = preferences.getString("UserName_f", "");
        image = preferences.getString("Photos", "");
        Email = preferences.getString("UserEmail", "");
        band_width_mode = preferences.getInt("bandwidth", 0);
        Log.e("band_width_mode-in-discover-detail----->", "" + band_width_mode);
        Log.e("Email-------->", "" + Email);
        Log.e("str_internet------>", "" + str_internet);
    }

    @Override
    @SuppressLint("InflateParams")
    public Discover_Detail_ListRowHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        // The row is inflated without a parent view, which is why the InflateParams lint warning
        // is suppressed above.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.discover_detail_adapter, null);
        Discover_Detail_ListRowHolder mh = new Discover_Detail_ListRowHolder(
                view);
        return mh;

    }

    @Override
    public void onBindViewHolder(final Discover_Detail_ListRowHolder feedListRowHolder,
                                 final int position) {
        // position comes from this bind. Click handlers below capture it as final and use it when
        // the tap happens.
        final Discover_Detail_Bean feedItem = feedItemList.get(position);

        feedListRowHolder.Tv_Title.setText(feedItem.getRental_Title());

        feedListRowHolder.Tv_home_type
                .setText(feedItem.getHome_type_value());
        // The symbol and price are joined with no space, so symbol "$" and price "120" show as
        // "$120".
        feedListRowHolder.Tv_Price.setText(feedItem.getCurrency_Sym()
                + feedItem.getRental_Price());

        feedListRowHolder.Iv_Fave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Preferences are read again so a sign-in done after the adapter was built, for
                // example through the screen opened below, is seen on this tap.
                preferences = mContext.getSharedPreferences("Renters",
                        Context.MODE_PRIVATE);
                editor = preferences.edit();
                Name = preferences.getString("UserName_f", "");
                image = preferences.getString("Photos", "");
                Email = preferences.getString("UserEmail", "");
                band_width_mode = preferences.getInt("bandwidth", 0);
                if (isConnectingToInternet()) {
                    // An empty Name means no signed-in user, so favouring is not offered.
                    if (!Name.equals("")) {
                        custom_dialog_fave(feedListRowHolder.Iv_Fave,
                                feedListRowHolder.Iv_Fave_red, feedItem
                                        .getReltalId().toString(), position);
                    } else {

                        // Opens the sign-in screen with extra Login_Callling set to "Other". The
                        // transition call on the next line casts mContext, so the context must be
                        // an Activity.
                        Intent intent = new Intent(mContext,
                                My_Signup_Signin.class);
                        intent.putExtra("Login_Callling", "Other");
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                } else {
                    // Shown when isConnectingToInternet reports no usable network. No request is
                    // made.
                    Toast toast = Toast.makeText(
                            mContext,
                            mContext.getString(R.string.currently_offline), Toast.LENGTH_SHORT);
                    toast.show();
                }

            }
        });

        feedListRowHolder.Iv_Fave_red
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        preferences = mContext.getSharedPreferences("Renters",
                                Context.MODE_PRIVATE);
                        editor = preferences.edit();
                        Name = preferences.getString("UserName_f", "");
                        image = preferences.getString("Photos", "");
                        Email = preferences.getString("UserEmail", "");
                        band_width_mode = preferences.getInt("bandwidth", 0);
                        if (isConnectingToInternet()) {

                            if (!Name.equals("")) {
                                if (isConnectingToInternet()) {
                                    // Unfavouring needs no title. It starts the task with fav_type
                                    // 0 and the fixed title "test", using the list item at the
                                    // bound position.
                                    async_Fave = new Async_Fave(0, feedItemList
                                            .get(position).getReltalId()
                                            .toString(), "test",
                                            feedListRowHolder.Iv_Fave,
                                            feedListRowHolder.Iv_Fave_red,
                                            position);
                                    async_Fave.execute();
                                } else {
                                    alartmsg();
                                }
                            } else {

                                Intent intent = new Intent(mContext,
                                        My_Signup_Signin.class);
                                intent.putExtra("Login_Callling", "Other");
                                mContext.startActivity(intent);
                                ((Activity) mContext).overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        } else {
                            Toast toast = Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.currently_offline), Toast.LENGTH_SHORT);
                            toast.show();
                        }

                    }
                });
        Log.e("Fave", "" + feedItem.getRental_Fave());
        // Only "0" and "1" set the icons. Any other value leaves both icons as the recycled holder
        // last had them.
        if (feedItem.getRental_Fave().equals("0")) {
            feedListRowHolder.Iv_Fave.setVisibility(View.VISIBLE);
            feedListRowHolder.Iv_Fave_red.setVisibility(View.GONE);
        }
        if (feedItem.getRental_Fave().equals("1")) {
            feedListRowHolder.Iv_Fave.setVisibility(View.GONE);
            feedListRowHolder.Iv_Fave_red.setVisibility(View.VISIBLE);

        }
        ImageView view = feedListRowHolder.Iv_Image;
        CircularImageView view2 = feedListRowHolder.Iv_userImage;
        // The listing image and the owner's photo are fetched by appending the bean's file names
        // to fixed server paths.
        final String str_image = "https://www.rentals.example/server/php/rental/mobile/"
                + feedItem.getRental_Image().toString();
        Log.e("str_image_deatail-------->", "" + str_image);
        final String url_profile = "https://www.rentals.example/images/users/"
                + feedItem.getRental_UserPhoto().toString();

        // The file name is compared ignoring case. For "no_image.jpg" the local drawable is set as
        // the background and nothing is fetched.
        if (feedItem.getRental_Image().equalsIgnoreCase("no_image.jpg")) {
            feedListRowHolder.Iv_Image.setBackgroundResource(R.drawable.no_image);
        } else {
            // With internet, modes 1 and 2 call imageLoader_1 with 4 and mode 3 calls it with 2.
            // Offline, the plain imageLoader is used, whatever the mode.
            if (str_internet.equals("Internet_Available")) {
                if (band_width_mode == 1) {
                    imageLoader_1.DisplayImage(str_image, view, 4);
                } else if (band_width_mode == 2) {
                    imageLoader_1.DisplayImage(str_image, view, 4);

                } else if (band_width_mode == 3) {
                    imageLoader_1.DisplayImage(str_image, view, 2);

                }
            } else if (str_internet.equals("Str_No_Internet")) {
                imageLoader.DisplayImage(str_image, view);

            }
        }

        // The owner photo is loaded on every bind, whatever the connection string or mode.
        imageLoader_profile.DisplayImage(url_profile, view2);

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Builds a title-less dialog in which the user names the favourite. A non-empty name starts
     * Async_Fave with fav_type 1 and that text as the title.
     */
    private void custom_dialog_fave(final ImageView iv_Fave,
                                    final ImageView iv_Fave_red, final String str_rental_Id,
                                    final int position) {

        /* custom dialog asking for the favourite title */

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_fave_title);
        final Button btn_add = (Button) dialog
                .findViewById(R.id.button_popup_viewfave);
        final EditText Editext_PopUp = (EditText) dialog
                .findViewById(R.id.editText_popup__quantity);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        // The button starts disabled. The TextWatcher below enables it once the field holds at
        // least one character.
        btn_add.setEnabled(false);
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_title = Editext_PopUp.getText().toString();
                // Empty text only disables the button and closes the dialog, with no request sent.
                if (!str_title.equals("")) {
                    btn_add.setEnabled(true);
                    if (isConnectingToInternet()) {
                        // The dialog is closed before the task starts, so the task's progress
                        // dialog appears without the title popup behind it.
                        dialog.dismiss();
                        async_Fave = new Async_Fave(1, str_rental_Id, str_title,
                                iv_Fave, iv_Fave_red, position);
                        async_Fave.execute();

                    } else {
                        // When offline, the popup stays open so the user can retry.
                        alartmsg();
                    }

                } else {
                    btn_add.setEnabled(false);
                    dialog.dismiss();
                }

            }
        });

        Editext_PopUp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change in length switches the button between enabled red and disabled light
                // red. For example, typing "a" enables it and deleting it disables it again.
                if (s.length() != 0) {
                    btn_add.setBackgroundColor(mContext.getResources().getColor(
                            R.color.red));
                    btn_add.setEnabled(true);
                } else {
                    btn_add.setBackgroundColor(mContext.getResources().getColor(
                            R.color.red_light));
                    btn_add.setEnabled(false);
                }
            }
        });

        // The dialog is shown only after every listener is attached.
        dialog.show();

    }

    // Adds (fav_type 1) or removes (fav_type 0) a favourite on the server
    class Async_Fave extends AsyncTask<Void, Void, Boolean> {

        /**
         * The task's result. It becomes true only after a 200 response whose JSON yields a
         * "status" string, and stays false on every caught exception.
         */
        boolean status = false;
        boolean status_empty = false;
        /**
         * Compared in onPostExecute with the server's exact success messages. Until a response is
         * parsed it holds "msg", which matches neither.
         */
        private String response_status_msg = "msg";
        /**
         * The query string is left empty. All fields travel in the form-encoded POST body.
         */
        String url = "https://www.rentals.example/json/add_to_favourite?";
        String str_rental_Id, title;
        int fav_type;
        ImageView iv_Fave, iv_Fave_red;
        int position;

        public Async_Fave(int fav_type, String str_rental_Id, String title,
                          ImageView iv_Fave, ImageView iv_Fave_red, int position) {
            this.str_rental_Id = str_rental_Id;
            this.fav_type = fav_type;
            this.title = title;
            this.iv_Fave = iv_Fave;
            this.iv_Fave_red = iv_Fave_red;
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            // The progress message depends on the type. progress is assigned only for 0 or 1,
            // which are the only values the adapter passes.
            if (fav_type == 1) {
                progress = ProgressDialog.show(mContext, null,
                        mContext.getString(R.string.Favourite));
            } else if (fav_type == 0) {
                progress = ProgressDialog.show(mContext, null,
                        mContext.getString(R.string.UnFavourite));
            }
            // The dialog's content is replaced by a spinner tinted with R.color.red on a
            // transparent window, so only the spinner shows.
            ProgressBar mProgressBar = new ProgressBar(mContext, null,
                    android.R.attr.progressBarStyle);
            mProgressBar.getIndeterminateDrawable().setColorFilter(
                    mContext.getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_IN);
            progress.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progress.setContentView(mProgressBar);

            Log.e("Fave-type------>", "" + fav_type);
            super.onPreExecute();
        }

        @SuppressWarnings("unused")
        @Override
        protected Boolean doInBackground(final Void... args) {

            try {
                Log.e("Fave---Url------>", "" + url);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);
                // The initial capacity of 10 is only a size hint. Four pairs are added.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        10);
                nameValuePairs.add(new BasicNameValuePair("product_Id",
                        str_rental_Id));
                nameValuePairs.add(new BasicNameValuePair("email_Id", Email));
                nameValuePairs.add(new BasicNameValuePair("fave",
                        String.valueOf(fav_type)));
                nameValuePairs.add(new BasicNameValuePair("title", title));

                // The form is encoded in UTF-8, the same charset set in getNewHttpClient's
                // params.
                httppost.setEntity(new UrlEncodedFormEntity(
                        nameValuePairs, HTTP.UTF_8));
                // A new client is built for each task and shut down in finally, so no connections
                // carry over between requests.
                HttpResponse response = httpclient.execute(httppost);
                int status_Code = response.getStatusLine().getStatusCode();

                Log.d("Status-------->", "" + status_Code);
                // Any other status code skips parsing and returns false, which shows the no-data
                // alert.
                if (status_Code == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // keep only the JSON object part of the response
                    data = data.substring(data.indexOf("{"),
                            data.lastIndexOf("}") + 1);
                    JSONObject obj = new JSONObject(data);
                    // A missing "status" key throws JSONException before status is set, so the
                    // task still returns false.
                    response_status_msg = obj.getString("status");
                    Log.e("response_status_msg-------->",
                            "" + response_status_msg);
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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Releases the connection manager of the client built for this request. httpclient
                // is an adapter field, so a later task overwrites it.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;

        }

        @Override
        protected void onPostExecute(Boolean status) {
            // Runs on the UI thread after doInBackground, receiving its returned status.
            if (status) {
                // Only these two exact server strings count as success. Any other status text
                // shows the Try_Again alert.
                if (response_status_msg
                        .equals("successfully wishlist added")) {
                    iv_Fave.setVisibility(View.GONE);
                    iv_Fave_red.setVisibility(View.VISIBLE);
                    // The bean is updated as well as the views, so a later rebind of this row
                    // shows the same heart.
                    feedItemList.get(position).setRental_Fave("1");
                    Toast toast = Toast.makeText(mContext, mContext.getString(R.string.Sucessfully_Faverated), Toast.LENGTH_SHORT);
                    toast.show();
                    progress.dismiss();
                } else if (response_status_msg
                        .equals("successfully wishlist removed")) {
                    Toast toast = Toast.makeText(mContext, mContext.getString(R.string.Sucessfully_UnFaverated), Toast.LENGTH_SHORT);
                    toast.show();
                    iv_Fave_red.setVisibility(View.GONE);
                    iv_Fave.setVisibility(View.VISIBLE);
                    // Clearing the flag to "0" makes the next bind show the outline heart.
                    feedItemList.get(position).setRental_Fave("0");
                    progress.dismiss();
                } else {
                    alartmsg_empty();
                    progress.dismiss();
                }

            } else {
                // Reached for a non-200 reply, a failed connection, or a body that could not be
                // parsed.
                alartmsg_no_data();
                progress.dismiss();
            }
            super.onPostExecute(status);
        }
    }

    // Check for Internet connection
    public Boolean isConnectingToInternet() {
        // The result is true only when an active network exists and reports itself both available
        // and connected. No network, or any exception, gives false.
        Boolean isConnected = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                    isConnected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("isConnected: ", "" + isConnected);
        }
        return isConnected;
    }

    /**
     * This alert is cancelable, while the two below are not. Each OK handler is empty because the
     * dialog closes on the button press.
     */
    private void alartmsg_empty() {
        new AlertDialog.Builder(mContext).setTitle("RENTALS").setMessage(mContext.getString(R.string.Try_Again)).setCancelable(true)
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Used when a tap passes the first connectivity check but the check just before the request
     * fails.
     */
    private void alartmsg() {
        new AlertDialog.Builder(mContext).setTitle("RENTALS").setMessage(mContext.getString(R.string.check_internet_connection)).setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Shown when the request itself produced no usable reply.
     */
    private void alartmsg_no_data() {
        new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.Internet_Error)).setMessage(mContext.getString(R.string.No_connection_retry)).setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * Builds an HTTP/1.1 client with a UTF-8 content charset, plain sockets on port 80 and SSL
     * sockets on port 443, sharing a thread-safe connection manager.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory
                    .getSocketFactory(), 443));
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If any step above throws, a client with default settings is returned, so callers
            // always get a non-null client.
            return new DefaultHttpClient();
        }
    }

}

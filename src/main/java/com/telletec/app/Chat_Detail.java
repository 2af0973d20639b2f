/*
 * Shows one conversation's messages in a list, loads them from a server in the background, and
 * posts new messages to it. onCreate reads the signed-in user's email, name and feedback flag from
 * shared preferences and the conversation's id, title name and avatar from the launching intent,
 * then builds the action bar, finds the views and starts an Async_Detail_Chat load when a network
 * is up. Async_Detail_Chat parses the server reply into a private list and, on the UI thread,
 * copies it into the static arraylist behind a new adapter; Async_Send_Msg posts the typed text
 * and, on success, appends a local row to that same list. A broadcast with action
 * "com.telletec.app" clears the list and reloads it, and a shake opens a feedback mail dialog when
 * the stored flag is 1. UserID is filled only by a load and read by a send, so a send made before
 * any load has finished posts an empty current_user_id.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Detail_Chat_Adapter;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.loader.ImageLoader;
import com.melberel.loader.ImageView2;
import com.beltelin.Detail_Chat_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chat_Detail extends AppCompatActivity{

    ImageView Iv_SendMsg;
    /**
     * Static, so it refers to the most recently created instance of this screen; set in onCreate.
     */
    static AppCompatActivity activity;
    /**
     * Static list view shared by both tasks and by scrollMyListViewToBottom; it must be found in
     * init before any task finishes.
     */
    static ListView listView;
    EditText editText_send_msg;
    /**
     * Static backing list of the adapter, shared by every instance of this class: init empties it,
     * a load replaces its contents and a successful send appends one row.
     */
    static ArrayList<Detail_Chat_Bean> arraylist = new ArrayList<Detail_Chat_Bean>();

    /**
     * Opened from the private "Renters" file in onCreate before any value is read from it.
     */
    private static SharedPreferences preferences;

    /**
     * Stays null until a load returns at least one message or a send succeeds; the scroll helper
     * and the broadcast receiver check for null before using it.
     */
    static Detail_Chat_Adapter adapter;
    ProgressWheel bar;

    /**
     * The first five values come from the intent extras; UserID stays empty until a load parses a
     * message and copies its current_user_id.
     */
    String con_id = "", Rental_Id = "", Host_Id = "", Name = "",UserID = "";

    /**
     * Formatted with a 12-hour clock and AM/PM marker, first in init and again for each message
     * sent.
     */
    static String currentDateandTime;
    /**
     * Msg_recived is written only by Msg_Update.msg_update; Name_Shared and Email come from
     * preferences and are used to label and post outgoing messages.
     */
    static String Msg_recived, Name_Shared, Email;

    /**
     * Holds only the latest load task; a broadcast replaces it with a new one without cancelling
     * the earlier task.
     */
    Async_Detail_Chat async_Detail_Chat;

    /**
     * Written by the load task on its background thread.
     */
    HttpResponse response;

    /**
     * Both tasks store their client and request here from background threads; each task also keeps
     * its own local client, which is the one it shuts down.
     */
    HttpClient httpclient;
    HttpGet httpget;
    HttpPost httppost;

    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    /**
     * Read from preferences; the load URL takes its language from Fregment_Homepage.str_language
     * instead.
     */
    static String language;

    String Image;

    /**
     * Created in onCreate before Actionbar_Menu, which uses it to show the conversation avatar.
     */
    public ImageLoader imageLoader;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    /**
     * The initial 1 is overwritten in onCreate by the stored value, which defaults to 0, so the
     * shake dialog appears only after a 1 has been saved under "feed_back_value".
     */
    int feed_back=1;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
     * whole life of the activity.
     */
    BroadcastReceiver updateUIReciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_details);

        activity = this;
        // Must run before Actionbar_Menu, which calls imageLoader.DisplayImage.
        imageLoader = new ImageLoader(this);

        // Keeps the keyboard closed when the screen opens, even though the message field is on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);

        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        Name_Shared = preferences.getString("UserName_f", "");
        // A missing value reads as 0, which turns the shake feedback off.
        feed_back = preferences.getInt("feed_back_value", 0);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        // The launching intent must carry extras; with none, bundle is null and the next line
        // throws.
        Bundle bundle = getIntent().getExtras();
        Name = bundle.getString("CHAT_DETAIL_NAME");
        con_id = bundle.getString("CHAT_DETAIL_CON_ID");
        System.out.println("-------------------conid-----------------------------"+con_id);

        Image = bundle.getString("CHAT_DETAIL_CON_IMAGE");
        Rental_Id = bundle.getString("CHAT_DETAIL_CON_RENTALID");
        Host_Id = bundle.getString("CHAT_DETAIL_CON_HOSTID");

        System.out.println("--------------------------");

        Log.e("Name-------->", "" + Name);
        Log.e("Email-------->", "" + Email);
        Log.e("Con_id-------->", "" + con_id);
        Log.e("Rental_Id-------->", "" + Rental_Id);
        Log.e("Host_Id-------->", "" + Host_Id);

        // Runs after Name and Image are read, because the custom title and avatar use them.
        Actionbar_Menu();

        // Must precede the load task and the send listener, since it finds listView, bar and
        // Iv_SendMsg, which they use.
        init();

        //receiving msg from listner
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver below.
        filter.addAction("com.telletec.app");

        //To get receive msg in receiver
        updateUIReciver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
             /*
             * reload the single chat screen
             */

                if (arraylist != null) {
                    // Clear arraylist
                    arraylist.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // A broadcast reloads the conversation, whether or not messages are shown.
                    async_Detail_Chat = new Async_Detail_Chat();
                    async_Detail_Chat.execute();
                }
                // Queued before the reload has finished; the load task scrolls again once its data
                // is shown.
                scrollMyListViewToBottom();

            }

        };
        // Registered with the activity context, so it stops receiving when onDestroy unregisters
        // it.
        registerReceiver(updateUIReciver, filter);
        // Without a network no load is started and the list stays empty until a broadcast triggers
        // a reload.
        if(isConnectingToInternet())
        {
            async_Detail_Chat =  new Async_Detail_Chat();
            async_Detail_Chat.execute();
        }

        else
        {
            alartmsg();
        }
        Iv_SendMsg.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0) {

                // The keyboard is hidden on every tap, before the connectivity check.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText_send_msg.getWindowToken(), 0);

                // Connectivity is checked again on each tap, not just at start-up.
                if(isConnectingToInternet())
                {

                //to send msg in background
                String Edit_Text_Msg = editText_send_msg.getText().toString().trim();

                // Text is trimmed first, so input of only spaces counts as empty and only shakes
                // the field without sending anything.
                if(!Edit_Text_Msg.equals(""))
                {
                        // The task keeps its own copy of the text; the field is cleared only when
                        // the send succeeds, so text from a failed send stays there for another
                        // try.
                        Async_Send_Msg async_Send_Msg = new Async_Send_Msg(Edit_Text_Msg);
                        async_Send_Msg.execute();
                }

                else if(Edit_Text_Msg.equals(""))
                {
                    Animation shake = AnimationUtils.loadAnimation(Chat_Detail.this, R.anim.shake);
                    editText_send_msg.startAnimation(shake);
                }
                }
                else
                {
                 alartmsg();
                }

            }
        });

        // feed_back is tested on every shake, so the flag read in onCreate decides whether any
        // dialog opens.
        mShakeDetector
                .setOnShakeListener(new ShakeDetector.OnShakeListener() {
                    @Override
                    public void onShake(int count) {

                        if(feed_back == 1)
                        {
                            custom_dialog_feed_back();
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The accelerometer listener is attached only while the screen is in the foreground and is
        // removed again in onPause.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer,
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so no shake callback arrives once the screen is
        // paused.
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(updateUIReciver);
    }

    private void init()
    {
        listView    = (ListView)findViewById(R.id.listView_details_inbox);
        bar = (ProgressWheel) findViewById(R.id.loading_image_details_inbox_progress);
        editText_send_msg = (EditText)findViewById(R.id.editText_dispute_discussion);
        Iv_SendMsg=(ImageView)findViewById(R.id.imageView_dispute_upload_send_msg);

        // Hidden until a load task starts and shows it.
        bar.setVisibility(View.GONE);

        //getting current date and time
        currentDateandTime = new SimpleDateFormat("yyyy-MM-dd hh:mm a").format(new Date());

        //clear arraylist
        arraylist.clear();


    }

    //check for network connection
    public Boolean isConnectingToInternet()
    {
        // Stays false unless there is an active network that is both available and connected; any
        // exception also leaves it false.
        Boolean connected = false;

        try
        {
            ConnectivityManager connec = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                connected = true;
            }
        }
        catch (Exception e)
        {         e.printStackTrace();
            // Reached only from the catch block, so it always logs false.
            Log.d("isConnected: ", "" + connected);
        }
        return connected;
    }

    //server error
    private void alartmsg_no_data()
    {
        // Shown when a load or send gets a non-200 status or throws; it cannot be dismissed by
        // tapping outside, only with OK.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.server_error1))
                .setMessage(getString(R.string.server_encountered))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }

                        }).show();
    }


    //Empty check msg not sent
    private void alartmsg_empty() {
        // Shown when a load returns an empty "sender" array and in the send task's empty branch;
        // unlike the other dialogs it can be cancelled by tapping outside.
        new AlertDialog.Builder(this)
                .setTitle("RENTALHUB")
                .setMessage(getString(R.string.messsage_not_sent))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }

                        }).show();
    }

    //no internet
    private void alartmsg()
    {
        // Shown when there is no network at start-up or when sending; it uses the same message
        // text as alartmsg_empty but cannot be cancelled.
        new AlertDialog.Builder(this)
                .setTitle("RENTALHUB")
                .setMessage(getString(R.string.messsage_not_sent))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick( DialogInterface dialog, int id)
                            {

                            }

                        }).show();
    }

    private void custom_dialog_feed_back()
    {
        // A new dialog is built on every qualifying shake, so repeated shakes can stack several
        // dialogs.
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_feed_back_send);

        final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
        final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);

        TextView view = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);

        final TextView tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
        // Send starts disabled and is enabled by the watcher below only once the title field holds
        // text.
        tv_send.setEnabled(false);

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);

        Edittext_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only the title gates sending; an empty description is allowed.
                if(editable.length() == 0)
                {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
                    tv_send.setEnabled(false);
                }
                else
                {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
                    tv_send.setEnabled(true);
                }

            }
        });
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String subject = Edittext_tittle.getText().toString();
                String message = Editext_Desc.getText().toString();

                // The message/rfc822 type limits the chooser to apps that handle mail; the
                // recipient comes from a string resource.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_id)});
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.putExtra(Intent.EXTRA_TEXT, message);

                // If no app can handle the intent, a toast is shown instead of crashing.
                try {
                    startActivity(Intent.createChooser(email, getString(R.string.Sending_mail)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Chat_Detail.this, getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not a mail app was found.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //Access getHttpClient to connect HTTPS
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
            // Any failure while building the configured client falls back to a default
            // DefaultHttpClient.
            return new DefaultHttpClient();
        }
    }

    //Async class to send msg
    class Async_Send_Msg extends AsyncTask<Object, Void, Boolean> {

        /**
         * Both flags become true together on a 200 reply whose JSON parses, both are set false on
         * other status codes, and both stay false when an exception is thrown.
         */
        boolean status = false ,status_empty = false;
        private ProgressDialog progress = null;
        String msg;
        /**
         * The push flag travels in the query string, while the message fields go in the form body.
         */
        String Response_Message, url = "https://www.rentalhub.example/json/mobile_chat_new?push=1";

        public Async_Send_Msg(String Msg) {
            this.msg = Msg;
        }

        @Override
        protected void onPreExecute() {

            // The dialog's content is replaced by a red spinner on a transparent background, so
            // the "sending" text itself is not visible.
            progress = ProgressDialog.show(Chat_Detail.this, null, getString(R.string.sending_message));

            ProgressBar pbar = new ProgressBar(Chat_Detail.this, null,
                    android.R.attr.progressBarStyle);
            pbar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);

            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(pbar);
            progress.show();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... arg0) {

            HttpClient client = getNewHttpClient();
            try {

                Log.e("Msg---Url---------->", "" + url);
                System.out.println("----------------------urlss-------------------"+url);
                httpclient = client;
                httppost = new HttpPost(url);

                // Initial capacity only; four fields are added.
                List<NameValuePair> param = new ArrayList<NameValuePair>(10);

                // Each value is URL-encoded here and UrlEncodedFormEntity encodes it again, so a
                // message "a b" becomes "a+b" here and goes out as "a%2Bb".
                param.add(new BasicNameValuePair("Email", URLEncoder.encode(Email, "UTF-8")));
                param.add(new BasicNameValuePair("h_msg", URLEncoder.encode(msg, "UTF-8")));
                param.add(new BasicNameValuePair("bookingno", URLEncoder.encode(con_id, "UTF-8")));
                // Empty unless a load has already parsed at least one message.
                param.add(new BasicNameValuePair("current_user_id", URLEncoder.encode(UserID, "UTF-8")));

                System.out.println("----------------------Email-------------------"+Email);
                System.out.println("----------------------Rental_Id-------------------"+Rental_Id);
                System.out.println("----------------------Host_Id-------------------"+Host_Id);
                System.out.println("----------------------Host_Id-------------------"+Host_Id);
                System.out.println("----------------------msg-------------------"+msg);
                System.out.println("----------------------conv-------------------"+con_id);
                System.out.println("----------------------Current user ID-------------------" + UserID);

                httppost.setEntity(new UrlEncodedFormEntity(param));
                HttpResponse response = client.execute(httppost);
                int status1 = response.getStatusLine().getStatusCode();
                System.out.println("-------------status1-----------"+status1);
                Log.e("Status-------->", "" + status1);

                // Success depends only on the HTTP status being 200 and the body holding a
                // "jsonReturn" object with a "status" string; a body that does not parse leaves
                // both flags false.
                if (status1 == 200)
                {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.d("data-------->", "" + data);
                    System.out.println("-----------------------------------data---------------------"+data);
                    JSONObject jsono = new JSONObject(data);
                    Log.d("jsono-------->", "" + jsono);

                    Response_Message = jsono.getJSONObject("jsonReturn").getString("status");
                    System.out.println("-----------------------------------Response_Message---------------------"+Response_Message);

                    status = true;
                    status_empty = true;
                }

                else
                {
                    status_empty =false;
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
            } finally {
                // Runs on every path, releasing this task's connections; the client is never
                // reused.
                client.getConnectionManager().shutdown();
            }

            // False both on a non-200 status and on any caught exception.
            return status;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("ResourceAsColor")
        @Override
        protected void onPostExecute(Boolean result) {

            // A false result always ends in the server-error dialog, whatever the cause.
            if (result)
            {
                if (status_empty) {

                    // The sent message is shown at once as a local row, without reloading the
                    // conversation from the server.
                    Detail_Chat_Bean sb = new Detail_Chat_Bean();
                    sb.setUserName(Name_Shared);
                    sb.setMsg(msg);
                    // currentDateandTime is refreshed here, so a locally added message carries
                    // the time it was sent. The pattern
                    // uses a 12-hour clock with a marker, so 14:05 shows as "02:05 PM".
                    currentDateandTime = new SimpleDateFormat("yyyy-MM-dd hh:mm a").format(new Date());
                    sb.setDate(currentDateandTime);
                    sb.setImage("");
                    sb.setConvId("1");
                    sb.setEmail(Email);
                    sb.setPost_by("customer");

                    // Appended to the shared list, so it stays on screen until the next load
                    // replaces the list's contents.
                    arraylist.add(sb);
                    // no adapter yet when the conversation was empty
                    if (adapter == null) {
                        adapter = new Detail_Chat_Adapter(Chat_Detail.this, arraylist);
                    }
                    // Setting the adapter again also covers the case where a new adapter was just
                    // created.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Cleared only here, after a successful send.
                    editText_send_msg.setText("");
                    scrollMyListViewToBottom();
                    // The progress dialog is dismissed in every branch of this method.
                    progress.dismiss();
                }

            else
                {
                    alartmsg_empty();
                    progress.dismiss();
                }

            }
           else
           {
               alartmsg_no_data();
               progress.dismiss();
           }

            super.onPostExecute(result);
        }
    }

    //Intent and Actionbar title
    private void Actionbar_Menu()
    {

        // Assumes the theme supplies a support action bar; with none, the next call would fail on
        // null.
        actionBar = Chat_Detail.this.getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        // Only the custom view is shown, replacing the default title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_detail_chat, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis_chat);

        // Shows the Name taken from the intent extras.
        mTitleTextView.setText(Name);

        RelativeLayout rLayout_back= (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2_chat);

        ImageView2 mImageView = (ImageView2) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis_chat);

        // The avatar URL is a fixed path plus the file name from the extras; a null Image is
        // joined in as the text "null".
        String Image_Get = "https://www.rentalhub.example/images/users/" + Image;
        imageLoader.DisplayImage(Image_Get, mImageView);

        // Tapping the avatar leaves this screen the same way as the back key: it opens
        // Fregment_Homepage on its Inbox view and finishes this activity.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent menu = new Intent(Chat_Detail.this, Fregment_Homepage.class);
                menu.putExtra("PUSH_NOTIFI","Inbox");
                startActivity(menu);
                finish();
                // Called right after finish so the slide animation applies to this exit.
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });

        // Same navigation as the avatar tap, for the back area of the custom bar.
        rLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent menu = new Intent(Chat_Detail.this, Fregment_Homepage.class);
                menu.putExtra("PUSH_NOTIFI", "Inbox");
                startActivity(menu);
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });
        // The custom view is attached only after its listeners are set.
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {

        // super.onKeyDown is never called, so every key not handled below returns false.
        switch(keycode)
        {
            case KeyEvent.KEYCODE_HOME:
                // Only the first press is consumed; repeats fall through and return false.
                if (e.getRepeatCount() == 0) {
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_BACK:
                // The first back press opens the Inbox and finishes this screen instead of just
                // closing it, so the user always lands on the Inbox.
                if (e.getRepeatCount() == 0)
                {

                    Intent menu = new Intent(Chat_Detail.this, Fregment_Homepage.class);
                    menu.putExtra("PUSH_NOTIFI","Inbox");
                    startActivity(menu);
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                    return true;
                }
                break;
        }

        return false;
    }

    //Action bar menu
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // No menu is inflated; the default handling is kept.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static holder that lets a caller store incoming text without an instance of this activity.
     */
    public static class Msg_Update {
        public static void msg_update(String message) {

            // Only stores the text; it does not update the list or start a reload.
            Msg_recived = message;

            System.out.println("----------------------->");

        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button in the action bar goes to the Inbox, like the back key and the custom
            // back area.
            case android.R.id.home:
                Intent menu = new Intent(Chat_Detail.this,Fregment_Homepage.class);
                menu.putExtra("PUSH_NOTIFI", "Inbox");
                startActivity(menu);
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }
        // False is returned in every case, including after handling home.
        return false;
    }

    //Async to get detail arraylist

    class Async_Detail_Chat extends AsyncTask<Void, Void, Boolean> {

        /**
         * HTTP status of the last request, kept as a field and set from the background thread.
         */
        int status1;
        /**
         * Filled off the UI thread so the shared arraylist is touched only in onPostExecute, on
         * the UI thread.
         */
        ArrayList<Detail_Chat_Bean> loaded = new ArrayList<Detail_Chat_Bean>();
        /**
         * status is true on a 200 reply that parses; status_empty is true only when the "sender"
         * array has entries.
         */
        boolean status = false ,status_empty = false;
        /**
         * The URL is built when the task object is created. Later changes to Email or con_id do
         * not reach a task that already exists. The email is encoded; the other values are
         * joined in as they are.
         */
        String url = "https://www.rentalhub.example/json/mobile_detailchat_new?email="+ Uri.encode(Email) + "&convId=" + con_id + "&lang_code=" + Fregment_Homepage.str_language;

        @Override
        protected void onPreExecute() {

            // The spinner is shown for the whole load and hidden on every outcome in
            // onPostExecute.
            bar.setVisibility(View.VISIBLE);
            bar.setBarColor((getResources().getColor(R.color.red)));
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            HttpClient client = getNewHttpClient();
            try {

                Log.e("Detail_Chat_Url------>", "" + url);
                System.out.println("-------------------------url----------------"+url);
                httpget = new HttpGet(url);
                httpclient = client;
                // Synchronous call, allowed here because doInBackground runs off the main thread.
                response = client.execute(httpget);
                System.out.println("-------------------------response----------------"+response);

                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                System.out.println("-------------------------status1----------------"+status1);

                if (status1 == 200) {

                        String responsedata=EntityUtils.toString(response.getEntity());

                    // Only the text from the first "{" to the last "}" is parsed, so for a body
                    // "xx{...}yy" just "{...}" is kept; with no "{" start is -1, substring throws
                    // and the load fails.
                    int start = responsedata.indexOf("{");
                    int end = responsedata.lastIndexOf("}");

                    String jsonresponse=responsedata.substring(start,end+1);

                    JSONObject jo=new JSONObject(jsonresponse);

                    // A reply without a "sender" array throws JSONException, which the catch block
                    // turns into a failed load.
                    JSONArray Json_Array_sender = jo.getJSONArray("sender");

                    Log.e("Json_Array_sender-------->", "" + Json_Array_sender);

                    if (Json_Array_sender.length() > 0) {

                        // Emptied before parsing so rows from an earlier run of this task are not
                        // kept.
                        loaded.clear();

                        for (int i = 0; i < Json_Array_sender.length(); i++)
                        {
                            JSONObject object_sender = Json_Array_sender.getJSONObject(i);

                            Detail_Chat_Bean map = new Detail_Chat_Bean();

                            // Every field is required; one missing key aborts the whole load, and
                            // the partly filled list is never shown because status stays false.
                            map.setUserName(object_sender.getString("username"));
                            map.setMsg(object_sender.getString("msg"));
                            map.setDate(object_sender.getString("date"));
                            map.setImage(object_sender.getString("image"));
                            map.setConvId(object_sender.getString("convId"));
                            map.setPost_by(object_sender.getString("post_by"));
                            map.setEmail(object_sender.getString("email"));
                            map.setCurrent_user_Id(object_sender.getString("current_user_id"));
                            // Overwritten for each message, so UserID ends as the last message's
                            // current_user_id, which the send task then posts.
                            UserID = object_sender.getString("current_user_id");

                            loaded.add(map);

                            String stringconvId = object_sender.getString("convId");
                            System.out.println("--------------------------convId------------------"+stringconvId);
                            System.out.println("--------------------------date------------------"+object_sender.getString("date").toString());

                        }
                        status= true;
                        status_empty=true;

                    } else {

                        // A 200 reply with no messages still counts as a success but leads to the
                        // empty-conversation dialog.
                        status =true;
                        status_empty = false;
                    }
                } else {

                    // Non-200 replies leave status_empty false as well.
                    status = false;
                }

            } catch (Exception e) {

                  // Any exception, including JSON and parsing errors, leaves status false, so
                  // onPostExecute shows the server-error dialog.
                  e.printStackTrace();
                  Log.e("Exception-------->", "" + e);

            } finally {
                // Each load shuts down the client it created, whatever the outcome.
                client.getConnectionManager().shutdown();
            }

            return status;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Boolean result) {

            if (result)
            {
                if (status_empty)
                {
                    // Contents are replaced rather than appended, so local rows added by earlier
                    // sends disappear in favor of the server's list.
                    arraylist.clear();
                    arraylist.addAll(loaded);
                    // A new adapter is made on each load, replacing any adapter a send created.
                    adapter = new Detail_Chat_Adapter(Chat_Detail.this, arraylist);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    scrollMyListViewToBottom();

                     bar.setVisibility(View.GONE);

                }

                else
                {
                    bar.setVisibility(View.GONE);
                    // The list was left as it was, so after a broadcast, which empties it first,
                    // the screen stays blank.
                    alartmsg_empty();

                }
            }

            else
            {
                 bar.setVisibility(View.GONE);
                 alartmsg_no_data();

            }

            super.onPostExecute(result);
        }
    }

    // scroll listViw to bottom
    private void scrollMyListViewToBottom() {
        // Posted so the selection runs after the list has laid out its new rows; for a list of 5
        // messages it selects index 4.
        listView.post(new Runnable() {
            @Override
            public void run()
            {
                // Skipped until an adapter exists; with an empty adapter the index passed is -1.
                if (adapter != null) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

}

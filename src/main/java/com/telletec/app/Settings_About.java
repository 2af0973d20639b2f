/*
 * Shows an About screen in which a fixed set of rows opens local screens and a list of content
 * pages is fetched from a server and shown in a ListView. onCreate reads stored preferences, wires
 * the action bar and row clicks, then starts the page fetch. The fetch goes through
 * getStaticPageRequest, getCmsPageUrl and loadDataInadapter, sharing aStaticHeaderList and the
 * progress dialog. Tapping a fetched row opens a web view with that page's title and URL. A shake
 * opens a feedback dialog that hands the text to a mail app, but only while the screen is resumed
 * and the stored feedback flag is 1.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.CMSPageAdapter;
import com.melberel.iconstant.ShakeDetector;
import com.beltelin.DialogTextPojo;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.ParseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings_About extends AppCompatActivity implements View.OnClickListener{

    ActionBar actionBar;
    ListView myListView;
    RelativeLayout Rl_how_it_work,Rl_why,Rl_terms,Rl_pricacy,Rl_version,R1_cancellation_policy;
    CMSPageAdapter myAdapter;
    /**
     * Holds the parsed page entries; it is filled by the network response and then passed whole to
     * the adapter.
     */
    ArrayList<DialogTextPojo>  aStaticHeaderList;
    private ProgressDialog progress = null;
    /**
     * A single drawable reused to paint the action bar white.
     */
    ColorDrawable colorDrawable = new ColorDrawable();
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;
    /**
     * Points at the live instance from onCreate until that same instance is destroyed.
     */
    public static Settings_About settings_About;
    /**
     * Static so the one request queue outlives this activity; it is built from the application
     * context rather than the activity.
     */
    private static RequestQueue Queue;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * The initializer is overwritten in onCreate by the stored value, which defaults to 0, so a
     * shake does nothing unless "feed_back_value" was saved as 1.
     */
    int feed_back = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_about);

        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        // Publishes this instance through the static field; onDestroy clears it again.
        settings_About = this;
        feed_back = preferences.getInt("feed_back_value",0);

        // ShakeDetector initialization
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        //================Action bar================//
        Actionbar_Menu();

        //================Initialization=================//
        init();

        //==================Calling Static Page================//
        getStaticPageRequest();

        //=============List view item Click Event================//
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long Id) {
                DialogTextPojo dialogTextPojo = myAdapter.getItem(i);
                Intent myIntent = new Intent(Settings_About.this,AboutWebView.class);
                // The page name becomes the screen tag and the page URL is passed as "URL", as
                // parsed from "page_name" and "page_url".
                myIntent.putExtra("TAG",dialogTextPojo.getDialogTitle());
                myIntent.putExtra("URL",dialogTextPojo.getDialogSubValue());
                startActivity(myIntent);
            }
        });

        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
            public void onShake(int count) {
                // Compares against the value read at creation time, so a change to the preference
                // takes effect only when the screen is opened again.
                if(feed_back  == 1) {
                    custom_dialog_feed_back();
                }

            }
        });
    }

    /**
     * Must run before the list click listener is set and before any response arrives, because both
     * use the list and the view created here.
     */
    private void init() {
        aStaticHeaderList = new ArrayList<DialogTextPojo>();
        myListView = (ListView) findViewById(R.id.fragment_cms_page_listview);
        Rl_how_it_work = (RelativeLayout) findViewById(R.id.layout_settings_how_it_work);
        Rl_why = (RelativeLayout) findViewById(R.id.layout_why_host);
        Rl_terms = (RelativeLayout) findViewById(R.id.layout_term_service);
        Rl_pricacy = (RelativeLayout) findViewById(R.id.layout_policy);
        Rl_version = (RelativeLayout) findViewById(R.id.layout_settings_version);
        // The six rows all route to onClick below, which switches on their view IDs.
        R1_cancellation_policy = (RelativeLayout) findViewById(R.id.layout_policy_cancel);
        Rl_how_it_work.setOnClickListener(this);
        Rl_why.setOnClickListener(this);
        Rl_terms.setOnClickListener(this);
        Rl_pricacy.setOnClickListener(this);
        Rl_version.setOnClickListener(this);
        R1_cancellation_policy.setOnClickListener(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Register the shake listener while the screen is visible
        mSensorManager.registerListener(mShakeDetector, mAccelerometer,	SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        // Unregister the shake listener while the screen is hidden
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that has
        // already replaced it keeps its reference.
        if (settings_About == this) {
            settings_About = null;
        }
        super.onDestroy();
    }


    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        int actionBarColor = Color.WHITE;
        colorDrawable.setColor(actionBarColor);
        actionBar.setBackgroundDrawable(colorDrawable);
        // Shows only the custom view inflated below, and not the default title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
        TextView title = ((TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis));
        title.setText(getString(R.string.about));
        ImageView image = (ImageView) v.findViewById(R.id.imageView1_sub_discover_share);
        // INVISIBLE rather than GONE, so the hidden share icon still takes up its space in the bar
        // layout.
        image.setVisibility(View.INVISIBLE);
        RelativeLayout layout_one=(RelativeLayout)v.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView profile_back=(ImageView)v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // The back icon and the surrounding layout both close the screen with the same slide
        // animation used by the back key and the home item.
        profile_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        layout_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        actionBar.setCustomView(v);
        actionBar.setDisplayHomeAsUpEnabled(true);//show the up button in the action bar
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Finishes with the reverse slide but still returns false, like the default branch.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                return false;
            default:
                break;
        }
        return false;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_settings_how_it_work:
                startActivity(new Intent(this, Fregment_Activity_HowItWorks_1_Home.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.layout_why_host:
                Intent intent = new Intent(this,Fregment_Homepage.class);
                intent.putExtra("WHY_HOST","WHY_HOST");
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen forward and closes the
                // screens above it; this branch sets no transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.layout_term_service:
                startActivity(new Intent(this,About_Terms_Condition.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.layout_policy:
                startActivity(new Intent(this,About_Privacy_Policy.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.layout_policy_cancel:
                startActivity(new Intent(this,About_Cancellation_Policy.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;


            case R.id.layout_settings_version:
                // Tapping the version row is handled but does nothing.
                break;
        }
    }

    private void custom_dialog_feed_back() {
        final Dialog dialog = new Dialog(Settings_About.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_feed_back_send);
        final EditText Edittext_tittle = (EditText)dialog.findViewById(R.id.login_username_edit_title);
        final EditText Editext_Desc = (EditText)dialog.findViewById(R.id.login_username_edit_description);
        TextView cancel = (TextView)dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
        final TextView tv_send = (TextView)dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
        // Send starts disabled and is toggled by the title watcher below, so the description alone
        // cannot enable it.
        tv_send.setEnabled(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(Edittext_tittle, 1);
        Edittext_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typing "Hi" enables send in the enabled color; deleting both characters
                // disables it again.
                if (editable.length() == 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
                    tv_send.setEnabled(false);
                } else {
                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
                    tv_send.setEnabled(true);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();

            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tittle = Edittext_tittle.getText().toString();
                String desc = Editext_Desc.getText().toString();
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                // The recipient comes from a string resource; the title becomes the subject and
                // the description the body, and the description may be empty.
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_id)});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, tittle);
                emailIntent.putExtra(Intent.EXTRA_TEXT, desc);
                try {
                    // The chooser lets the user pick any app that accepts message/rfc822; if none
                    // can be started, a short toast is shown instead.
                    startActivity(Intent.createChooser(emailIntent, "Sending mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Settings_About.this, getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
                }
                // Dismisses whether or not a mail app was found.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // replaces the default 'Back' button action
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        return false;
    }

    /**
     * The blocking spinner is shown only when online, and is dismissed once the request
     * completes or fails. When offline the alert is shown and no request is made.
     */
    private void getStaticPageRequest() {

        if (isConnectingToInternet()) {
            progress = ProgressDialog.show(Settings_About.this, null, getString(R.string.Password_Updating));
            // Replaces the default dialog content with a bare spinner tinted red on a transparent
            // window, so only the spinner shows.
            ProgressBar pbar = new ProgressBar(Settings_About.this, null, android.R.attr.progressBarStyle);
            pbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(pbar);
            progress.setCancelable(false);
            progress.show();
            // The language code kept by the home screen is appended as a query parameter; the
            // empty map argument is not read.
            getCmsPageUrl("https://www.homestay.example/json/cms_page?lang_code=" + Fregment_Homepage.str_language, null);
        } else {
            alartmsg();
        }
    }
    /**
     * Returns true only when an active network exists and is both available and connected; a null
     * network info or any exception gives false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isAvailable() && info.isConnected();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
            return isConnected;
        }
    }
    private void getCmsPageUrl(String url, HashMap<String, String> map) {
        System.out.println("---------tomas-------->" + url);
        // One Volley queue is created on the first call and reused.
        if (Queue == null) {
            // Application context is used so the long-lived queue does not hold this activity.
            Queue = Volley.newRequestQueue(getApplicationContext());
        }
        StringRequest myReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("---------gggg-------->" + response);
                try {
                    System.out.println("entry");
                    // Expects a JSON object with a "company" array, each element holding
                    // "page_name" and "page_url" strings.
                    JSONObject mainobj       = new JSONObject(response);
                    JSONArray jsonArray      = mainobj.getJSONArray("company");
                    // Entries are appended, not replaced. Example: an array of three pages adds
                    // three entries and yields three rows.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        DialogTextPojo dialogTextPojo = new DialogTextPojo();
                        dialogTextPojo.setDialogTitle(jsonObject.getString("page_name"));
                        dialogTextPojo.setDialogSubValue(jsonObject.getString("page_url"));
                        aStaticHeaderList.add(dialogTextPojo);
                    }
                    // Only reached when every element parsed; this call dismisses the spinner and
                    // shows the list.
                    loadDataInadapter();
                } catch (ParseException e) {
                    e.printStackTrace();
                    // On a parse failure the spinner is dismissed but no adapter is set, so the
                    // list stays empty even if earlier elements were already added.
                    progress.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progress.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error just removes the spinner, with no message to the user
                // and no retry.
                progress.dismiss();
            }
        });
        Queue.add(myReq);
    }
    private void loadDataInadapter() {
        // The spinner is dismissed here for the success path, since onResponse does not dismiss it
        // itself.
        progress.dismiss();
        System.out.println(aStaticHeaderList.size() + "jules---------------------------");
        // A new adapter is built over the shared list, and myAdapter then serves the row-tap
        // lookups in onCreate.
        myAdapter = new CMSPageAdapter(this, aStaticHeaderList);
        myListView.setAdapter(myAdapter);
    }

    private void alartmsg() {
        // Not cancelable, so only the OK button closes it; that button has no extra action.
        AlertDialog alertDialog = new AlertDialog.Builder(Settings_About.this)
                .setTitle("HOMESTAY")
                .setMessage(getString(R.string.check_internet_connection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
        // The message view and buttons can be looked up only after show(), because the dialog
        // builds its views then.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        Button btn1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button btn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The font is loaded from the app assets and applied to the message, which is also
        // centered, and to the button text.
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/Raleway-Regular.ttf");
        textView.setTypeface(font);
        textView.setGravity(Gravity.CENTER);
        btn1.setTypeface(font);
        btn.setTypeface(font);
    }

}

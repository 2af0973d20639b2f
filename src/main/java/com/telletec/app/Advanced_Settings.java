/*
 * Shows an advanced settings screen with two options stored in the "Renters" shared preferences:
 * shake-to-send-feedback under "feed_back_value" (1 on, 0 off) and a bandwidth mode under
 * "bandwidth" (1 auto, 2 high, 3 low). onCreate reads both values into fields before init() binds
 * the views, so the radio button and mode label show the stored state. The shake detector listens
 * to the accelerometer only between onResume and onPause, and while feedback is on a shake opens a
 * dialog that passes a title and description to an email app. Picking a bandwidth mode, offered
 * only with a connected network, saves it and restarts the home screen. The action bar back area,
 * the home button and the hardware back key all close the screen with the same slide animation.
 */
package com.telletec.app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.iconstant.ShakeDetector;

public class Advanced_Settings extends AppCompatActivity {

    /**
     * Bound in init(); the row layouts and their labels share click handlers, so tapping either
     * the row or its text acts the same.
     */
    TextView Tv_Shake,Tv_bandwidth,Tv_band_value;
    ImageView Iv_Question;
    RelativeLayout Rl_shake,Rl_band_width;
    ActionBar actionBar;
    RadioButton radioButton;
    /**
     * Reused as the white action bar background in Actionbar_Menu.
     */
    ColorDrawable colorDrawable = new ColorDrawable();



    /**
     * These initial values are replaced in onCreate by the stored preferences; feed_back is 1 or
     * 0, and band_width_mode is 1, 2 or 3 for auto, high or low.
     */
    int feed_back = 1,band_width_mode = 1;


    private SharedPreferences preferences;
    /**
     * One editor is shared by every handler, and each change is saved with commit(), which writes
     * synchronously before the next step, such as restarting the home screen.
     */
    private SharedPreferences.Editor editor;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Created here but fed accelerometer events only while registered in onResume.
     */
    private ShakeDetector mShakeDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_settings);


        // Mode 0 is Context.MODE_PRIVATE; the editor is taken once here and reused by all handlers
        // below.
        preferences = getSharedPreferences ("Renters", 0);
        editor = preferences.edit ();

        // Both keys default to 0 when never written, so on a first run feedback is off, the radio
        // button stays unchecked and no bandwidth label is set, because init() only labels modes 1
        // to 3.
        feed_back = preferences.getInt("feed_back_value", 0);
        band_width_mode = preferences.getInt("bandwidth", 0);

        // ShakeDetector initialization
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        // Both calls must follow setContentView, and init() must also follow the preference reads
        // above because it sets the radio button and label from feed_back and band_width_mode.
        Actionbar_Menu();
        init();



        // Tapping the shake row flips feed_back between 1 and 0, commits it, mirrors it on the
        // radio button and calls the home page's FeedBack_Update hook; a stored value other than 0
        // or 1 matches neither branch, so the tap changes nothing.
        Rl_shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (feed_back == 1)
                {
                    feed_back = 0;
                    editor.putInt("feed_back_value", feed_back);
                    editor.commit();
                    radioButton.setChecked(false);
                    Fregment_Homepage.FeedBack_Update.feedback();
                }
                else if (feed_back == 0)
                {
                    feed_back = 1;
                    editor.putInt("feed_back_value", feed_back);
                    editor.commit();
                    radioButton.setChecked(true);
                    Fregment_Homepage.FeedBack_Update.feedback();

                }


            }
        });


        // Same toggle as the shake row, so tapping the label text behaves like tapping the row.
        Tv_Shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (feed_back == 1)
                {
                    feed_back = 0;
                    editor.putInt("feed_back_value", feed_back);
                    editor.commit();
                    radioButton.setChecked(false);
                    Fregment_Homepage.FeedBack_Update.feedback();
                }
                else if (feed_back == 0)
                {
                    feed_back = 1;
                    editor.putInt("feed_back_value", feed_back);
                    editor.commit();
                    radioButton.setChecked(true);
                    Fregment_Homepage.FeedBack_Update.feedback();

                }


            }
        });


        // The bandwidth picker opens only when isConnectingToInternet reports a connected network;
        // otherwise a short offline toast is shown and the stored mode is left as it is.
        Rl_band_width.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isConnectingToInternet()) {
                    custom_dialog_band_width();

                }else
                    Toast.makeText(Advanced_Settings.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();

            }
        });



        // Same connection check and picker as the bandwidth row.
        Tv_bandwidth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isConnectingToInternet()) {
                    custom_dialog_band_width();

                }else
                    Toast.makeText(Advanced_Settings.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
            }
        });



        // Opens the static explanation dialog for the bandwidth setting; it changes no state.
        Iv_Question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                custom_dialog_band_width_question();
            }
        });


        // Shakes are acted on only while feed_back is 1; the count argument is not used, so each
        // callback with feedback on opens a new feedback dialog.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {

                if (feed_back ==1)
                {
                    custom_dialog_feed_back();

                }

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps accelerometer updates limited to
        // while the screen is in the foreground; SENSOR_DELAY_UI picks a sampling rate suited to
        // UI work.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so no shake callback reaches a paused screen.
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }



    private void init() {
        Rl_band_width = (RelativeLayout) findViewById(R.id.layout_settings_notifi_notification_sett_band_width);

        Tv_bandwidth = (TextView) findViewById(R.id.textView_currency_notification_sett_band_width);
        Tv_band_value = (TextView) findViewById(R.id.checkbox_push_notification_notification_sett_band_width);

        Iv_Question = (ImageView) findViewById(R.id.imageView1_notification_setbandwidth);

        Rl_shake = (RelativeLayout) findViewById(R.id.layout_currency_notification_sett_shake);

        Tv_Shake = (TextView) findViewById(R.id.textView_currency1_notification_sett_shake);

        radioButton = (RadioButton) findViewById(R.id.checkbox_push_notification_sound_notification_sett);

        // Logs the loaded feedback value before it is applied to the radio button.
        Log.e("feed_back-------->", "" + feed_back);

        // Syncs the radio button with the stored value; any value other than 0 or 1 leaves the
        // layout's default checked state.
        if (feed_back == 1)
        {
            radioButton.setChecked(true);

        }else if(feed_back == 0)
        {
            radioButton.setChecked(false);
        }

        // Modes outside 1 to 3, such as the default 0, leave the label's layout text in place.
        if (band_width_mode == 1)
            Tv_band_value.setText(getString(R.string.auto));
        else if (band_width_mode == 2)
            Tv_band_value.setText(getString(R.string.high));
        else if (band_width_mode == 3)
            Tv_band_value.setText(getString(R.string.low));

    }

    /**
     * Replaces the action bar content with an inflated custom view carrying a title and back
     * controls, with the share icon hidden.
     */
    private void Actionbar_Menu() {

        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        // DISPLAY_SHOW_CUSTOM set alone clears the other display flags, so only the custom view is
        // shown until the calls at the end re-enable home options.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(Advanced_Settings.this);
        // Inflated with no parent; it is attached to the action bar by setCustomView at the end of
        // this method.
        View view = inflater.inflate(R.layout.custom_actionbar_sub_details_1, null);

        TextView textView = (TextView) view.findViewById(R.id.textView__custom_action_bar_sub_dis);
        textView.setText(getString(R.string.advancesetting));

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView1_sub_discover_share);

        imageView.setVisibility(View.GONE);

        RelativeLayout relativeback = (RelativeLayout) view.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

        ImageView imageback = (ImageView) view.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // Both the back icon and its surrounding layout finish with the left_right/right_left
        // transition, so the screen slides out the same way wherever the back area is tapped.
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });

        relativeback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });

        actionBar.setCustomView(view);
        // Enabling home-as-up makes taps on the home control arrive in onOptionsItemSelected as
        // android.R.id.home.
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

        // Home finishes the screen with the slide transition; the method returns false for every
        // item, home included.
        switch (item.getItemId()) {

            case android.R.id.home:
                // app icon in action bar clicked
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;

            default:
                break;

        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                // Only the first event of a back press is acted on; auto-repeat events from a held
                // key have a repeat count above 0, skip this branch and return false like all
                // other keys.
                if (event.getRepeatCount() == 0) {
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Builds a feedback dialog whose Send action is enabled only once the title has text, then
     * hands title and description to an email app.
     */
    private void custom_dialog_feed_back() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_feed_back_send);

        final EditText Edittext_tittle = (EditText) dialog.findViewById(R.id.login_username_edit_title);
        final EditText Editext_Desc = (EditText) dialog.findViewById(R.id.login_username_edit_description);

        TextView view = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
        final TextView tv_send = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
        // Send starts disabled because the title field is empty when the dialog opens.
        tv_send.setEnabled(false);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the soft keyboard for the title field; SHOW_IMPLICIT marks it as a request the
        // system may decline.
        imm.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);

        Edittext_tittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                // An empty title disables Send and uses the feed_back_disable colour, and any
                // character re-enables it, so a description alone can never be sent.
                if (s.length()==0){

                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
                    tv_send.setEnabled(false);

                }else{

                    tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
                    tv_send.setEnabled(true);

                }
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String send_title = Edittext_tittle.getText().toString();
                String send_description = Editext_Desc.getText().toString();

                Intent send = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps handling email; the
                // recipient comes from R.string.email_id, and the title and description become
                // subject and body.
                send.setType("message/rfc822");

                String[] recipient = {getResources().getString(R.string.email_id)};

                send.putExtra (Intent.EXTRA_EMAIL, recipient);
                send.putExtra (Intent.EXTRA_SUBJECT, send_title);
                send.putExtra (Intent.EXTRA_TEXT, send_description);


                // If no app can take the intent, ActivityNotFoundException is caught and a toast
                // reports it; the dialog is dismissed in both cases.
                try {
                    startActivity(Intent.createChooser(send, getString(R.string.Sending_mail)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Advanced_Settings.this, getString(R.string.no_clients), Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the three bandwidth choices with the stored one checked; picking one saves it and
     * restarts the home screen, while the cancel text just closes the dialog.
     */
    private void custom_dialog_band_width() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_band_width_mode);

        TextView ok = (TextView) dialog.findViewById(R.id.textView1_popup_cancel);

        RelativeLayout Rl_pop_up_auto = (RelativeLayout) dialog.findViewById(R.id.relative_popup_bandwidth_mode_heading);
        RelativeLayout Rl_pop_up_auto_high = (RelativeLayout) dialog.findViewById(R.id.relative_popup_bandwidth_mode_heading_high);
        RelativeLayout Rl_pop_up_auto_low = (RelativeLayout) dialog.findViewById(R.id.relative_popup_bandwidth_mode_heading_low);


        final RadioButton rb_auto = (RadioButton) dialog.findViewById(R.id.checkbox_pop_up_auto);
        final RadioButton rb_high = (RadioButton) dialog.findViewById(R.id.checkbox_pop_up_auto_high);
        final RadioButton rb_low = (RadioButton) dialog.findViewById(R.id.checkbox_pop_up_auto_low);

        // The radio buttons are display-only; taps go to the surrounding rows, whose handlers set
        // all three buttons so exactly one is checked.
        rb_auto.setClickable(false);
        rb_high.setClickable(false);
        rb_low.setClickable(false);

        // Pre-checks the stored mode; with mode 0 no button starts checked.
        if (band_width_mode == 1)
            rb_auto.setChecked(true);
        else if (band_width_mode == 2)
            rb_high.setChecked(true);
        else if (band_width_mode == 3)
            rb_low.setChecked(true);


        // Choosing auto stores mode 1, then starts Fregment_Homepage with FLAG_ACTIVITY_CLEAR_TOP,
        // finishes the instance held in Fregment_Homepage.fregment_Homepage and closes this screen
        // with a fade, so the home screen is rebuilt after the mode is committed.
        Rl_pop_up_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tv_band_value.setText(getString(R.string.auto));
                rb_auto.setChecked(true);
                rb_high.setChecked(false);
                rb_low.setChecked(false);

                band_width_mode = 1;
                editor.putInt("bandwidth",band_width_mode);
                editor.commit();
                dialog.dismiss();
                Intent intent = new Intent(Advanced_Settings.this, Fregment_Homepage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Fregment_Homepage.fregment_Homepage.finish();
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            }
        });

        // Same flow as auto, storing mode 2 and the high label.
        Rl_pop_up_auto_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tv_band_value.setText(getString(R.string.high));
                rb_auto.setChecked(false);
                rb_high.setChecked(true);
                rb_low.setChecked(false);

                band_width_mode = 2;
                editor.putInt("bandwidth",band_width_mode);
                editor.commit();
                dialog.dismiss();

                Intent intent = new Intent(Advanced_Settings.this, Fregment_Homepage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Fregment_Homepage.fregment_Homepage.finish();
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);


            }
        });

        // Same flow as auto, storing mode 3 and the low label.
        Rl_pop_up_auto_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Tv_band_value.setText(getString(R.string.low));
                rb_auto.setChecked(false);
                rb_high.setChecked(false);
                rb_low.setChecked(true);


                band_width_mode = 3;
                editor.putInt("bandwidth",band_width_mode);
                editor.commit();
                dialog.dismiss();

                Intent intent = new Intent(Advanced_Settings.this, Fregment_Homepage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Fregment_Homepage.fregment_Homepage.finish();
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);

            }
        });




        // Closing without a choice keeps the stored mode and this screen open.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Shows the bandwidth guide layout with a single OK action that dismisses it.
     */
    private void custom_dialog_band_width_question() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_band_wide_guide);

        TextView ok = (TextView) dialog.findViewById(R.id.textView1_pop_bandwidth_heading_opo_up_ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    //Internet connection check
    public Boolean isConnectingToInternet() {
        // Starts false, so a null active network, one that is unavailable or not connected, or any
        // exception while querying ConnectivityManager all yield false.
        Boolean isConnected = false;

        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

            if (activeNetwork != null
                    && activeNetwork.isAvailable()
                    && activeNetwork.isConnected()) {
                isConnected = true;

            }

        }catch (Exception e){e.printStackTrace();
            // Logs the result only on the exception path, where it is still false.
            Log.d("isConnected: ",""+isConnected);
        }
        return isConnected;
    }



}

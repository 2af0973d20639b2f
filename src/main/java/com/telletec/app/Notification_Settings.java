/*
 * Shows two push-notification switches, one for notifications and one for their sound, and keeps
 * them stored as 0/1 ints in the "Renters" shared preferences. onCreate loads both values first,
 * then init reads them to set the radio buttons, and only then are click listeners attached to the
 * rows and their labels. The radio buttons themselves are not clickable, so every change goes
 * through a listener that flips the button and commits the matching preference in one step.
 * Turning notifications off also forces sound off, while turning them on leaves sound as it was.
 * The action-bar back image, header, home item and back key all close the screen with the same
 * slide animation.
 */
package com.telletec.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Notification_Settings extends AppCompatActivity {
    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    RelativeLayout Rl_push_notifi, Rl_push_noti_sound;
    TextView Tv_push_notifi, Tv_push_noti_sound;
    RadioButton Rb_push_notifi, Rb_push_notifi_sound;
    /**
     * The initial 1s are overwritten in onCreate by the stored values, which default to 0, so on
     * first launch both switches start unchecked.
     */
    int notifi_sound = 1, notifi_enable = 1;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings);
        preferences = Notification_Settings.this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        notifi_sound = preferences.getInt("notifi_sett_sound", 0);
        notifi_enable = preferences.getInt("notifi_sett_", 0);
        Actionbar_Menu();
        // init must follow the preference reads because it sets the buttons' checked state from
        // these values, and the listeners below need the views that init finds.
        init();
        // The checked state decides the direction. Checked: both the enable and sound preferences
        // are committed as 0 and both buttons unchecked. Unchecked: only enable is committed as 1
        // and its button checked; sound keeps its value.
        Rl_push_notifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("notifi_-------->", "" + notifi_enable);
                if (Rb_push_notifi.isChecked()) {
                    notifi_enable = 0;
                    editor.putInt("notifi_sett_", notifi_enable);
                    editor.commit();
                    Log.e("notifi_enable1-------->", "" + notifi_enable);
                    Rb_push_notifi.setChecked(false);
                    notifi_sound = 0;
                    editor.putInt("notifi_sett_sound", notifi_sound);
                    editor.commit();
                    Rb_push_notifi_sound.setChecked(false);

                } else {
                    notifi_enable = 1;
                    editor.putInt("notifi_sett_", notifi_enable);
                    editor.commit();
                    Log.e("notifi_enable2-------->", "" + notifi_enable);
                    Rb_push_notifi.setChecked(true);

                }
            }
        });
        // Same toggle as the row, so a tap on the label text behaves like a tap on the row.
        Tv_push_notifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("notifi_-------->", "" + notifi_enable);
                if (Rb_push_notifi.isChecked()) {
                    notifi_enable = 0;
                    editor.putInt("notifi_sett_", notifi_enable);
                    editor.commit();
                    Log.e("notifi_enable--------3>", "" + notifi_enable);
                    Rb_push_notifi.setChecked(false);
                    notifi_sound = 0;
                    editor.putInt("notifi_sett_sound", notifi_sound);
                    editor.commit();
                    Rb_push_notifi_sound.setChecked(false);
                } else {
                    notifi_enable = 1;
                    editor.putInt("notifi_sett_", notifi_enable);
                    editor.commit();
                    Log.e("notifi_enable--------4>", "" + notifi_enable);
                    Rb_push_notifi.setChecked(true);
                }
            }
        });
        // Toggles sound on its own between 0 and 1; it does not check the enable flag, so sound
        // can be switched on while notifications are off.
        Rl_push_noti_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Rb_push_notifi_sound.isChecked()) {
                    notifi_sound = 0;
                    Log.e("notifi_enable--------5>", "" + notifi_sound);
                    editor.putInt("notifi_sett_sound", notifi_sound);
                    editor.commit();
                    Rb_push_notifi_sound.setChecked(false);
                } else {
                    notifi_sound = 1;
                    Log.e("notifi_enable--------6>", "" + notifi_sound);
                    editor.putInt("notifi_sett_sound", notifi_sound);
                    editor.commit();
                    Rb_push_notifi_sound.setChecked(true);
                }
            }
        });
        Tv_push_noti_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Rb_push_notifi_sound.isChecked()) {
                    notifi_sound = 0;
                    Log.e("notifi_enable--------7>", "" + notifi_sound);
                    editor.putInt("notifi_sett_sound", notifi_sound);
                    editor.commit();
                    Rb_push_notifi_sound.setChecked(false);
                } else {
                    notifi_sound = 1;
                    Log.e("notifi_enable--------8>", "" + notifi_sound);
                    editor.putInt("notifi_sett_sound", notifi_sound);
                    editor.commit();
                    Rb_push_notifi_sound.setChecked(true);
                }
            }
        });
    }

    private void init() {
        Rl_push_notifi = (RelativeLayout) findViewById(R.id.layout_settings_notifi_notification_sett);
        Tv_push_notifi = (TextView) findViewById(R.id.textView_currency_notification_sett);
        Rl_push_noti_sound = (RelativeLayout) findViewById(R.id.layout_currency_notification_sett);
        Tv_push_noti_sound = (TextView) findViewById(R.id.textView_currency1_notification_sett);
        Rb_push_notifi = (RadioButton) findViewById(R.id.checkbox_push_notification_notification_sett);
        Rb_push_notifi_sound = (RadioButton) findViewById(R.id.checkbox_push_notification_sound_notification_sett);
        // Direct taps on the buttons are disabled so their state changes only through the
        // listeners, which keep buttons and stored values in step.
        Rb_push_notifi_sound.setClickable(false);
        Rb_push_notifi.setClickable(false);
        Log.e("notifi_sound-------->", "" + notifi_sound);
        Log.e("notifi_enable-------->", "" + notifi_enable);
        // Stored values other than 0 or 1 match neither branch and leave the layout's default
        // checked state.
        if (notifi_sound == 1) {
            Rb_push_notifi_sound.setChecked(true);
        } else if (notifi_sound == 0) {
            Rb_push_notifi_sound.setChecked(false);
        }
        if (notifi_enable == 1) {
            Rb_push_notifi.setChecked(true);
        } else if (notifi_enable == 0) {
            Rb_push_notifi.setChecked(false);
        }
    }

    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        mTitleTextView.setText(getString(R.string.Notifications));
        ImageView share_image = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
        share_image.setVisibility(View.GONE);
        RelativeLayout header_click = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView back_image = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
        // Both the back image and the header only close the screen; nothing is saved here, since
        // each toggle already committed its change.
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        header_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        actionBar.setCustomView(mCustomView);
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
        // The home item closes the screen, yet the method still returns false, reporting the
        // selection as unhandled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, closes the screen; other keys return
        // false without being passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        return false;
    }
}

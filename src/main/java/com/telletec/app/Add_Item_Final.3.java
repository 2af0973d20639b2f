package com.telletec.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import java.util.ArrayList;

/**
 * Final step of adding an item. Title, summary, price, address, photos and optional details are
 * each opened from here, and most state is kept in static fields, so it outlives this instance and
 * other classes can reach the public ones.
 */
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {
    private Sensor mAccelerometer;
    private SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;

    private SharedPreferences preferences;
    String title = "";
    RelativeLayout Rl_Tittle, Rl_Summary, Rl_Price, Rl_Address,Rl_Optional;
    static String shared_currencylist, shared_currencylist_value, status_list = "";
    /**
     * Static, so the bitmaps stay held between instances until init clears the list.
     */
    private static ArrayList<Bitmap> array_bitmap = new ArrayList<Bitmap>();
    public static TextView Tv_Tittle, Tv_Price, Tv_Address, Tv_Summary, Tv_Next,Tv_Optional;
    public static TextView Tv_Sym, Tv_No_of_Photos, Tv_Photos_Value;
    public static ImageView Iv_image;
    public static RelativeLayout Rl_finish;
    RelativeLayout Ly_Camera;
    static String str_calling_type;
    public static ViewPager viewPager;
    private static CirclePageIndicator pageindicator;
    public static RelativeLayout Rl_image_empty, Rl_1_Red, Rl_2_Red, Rl_3_Red, Rl_4_Red, Rl_5_Red, Rl_6_Red;
    public static View View_1_Red, View_2_Red, View_3_Red,  View_5_Red, View_6_Red;

    static String Str_Static_var = "data", session_title = "", session_summary = "";
    private static String get_str_title;
    private static String get_str_address;
    private static String get_str_latitude = "";
    private static String get_str_longitude = "";
    static String p_id;
    String p_currency, p_city, p_lat_long;
    private SharedPreferences.Editor editor;

    private static String get_str_currency,get_str_perweek,get_str_permonth;



    @Override
    public void onResume() {
        super.onResume();
        // Listen for shakes only while the activity is visible
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * Unregisters before super.onPause, mirroring onResume, so no shake events arrive while
     * paused.
     */
    @Override
    public void onPause() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }


    /**
     * Each remove is committed on its own, so all three keys are gone from "Renters" once this
     * returns. The title and summary dialogs write two of these keys.
     */
    private void RemoveSession() {
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        preferences.edit().remove("ad_title").commit();
        preferences.edit().remove("ad_summary").commit();
        preferences.edit().remove("ad_price").commit();
    }


    private void init() {

        viewPager = (ViewPager) findViewById(R.id.view_pager_add);
        pageindicator = (CirclePageIndicator) findViewById(R.id._edit_item_final_page_indicator);
        Rl_finish = (RelativeLayout) findViewById(R.id.linearlayout_footer_list_your_space);
        Ly_Camera = (RelativeLayout) findViewById(R.id.linearLayoutcamra_additem_final);
        Rl_Tittle = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details);
        Rl_Summary = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details1);
        Rl_Price = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details2);
        Rl_Address = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_details3);
        Tv_Tittle = (TextView) findViewById(R.id.textView_list_your_space_write_title_1);
        Tv_Summary = (TextView) findViewById(R.id.textView_list_your_space_write_summary_1);
        Tv_Price = (TextView) findViewById(R.id.textView_list_your_space_write_set_price_1);
        Tv_Sym = (TextView) findViewById(R.id.textView_list_your_space_write_set_price_2);
        Tv_Address = (TextView) findViewById(R.id.textView_list_your_space_write_set_address_1);
        Tv_No_of_Photos = (TextView) findViewById(R.id.textview_addphotos_additem_final);
        Tv_Optional = (TextView) findViewById(R.id.textView_list_your_space_optional_details);
        Rl_Optional = (RelativeLayout) findViewById(R.id.relativelayout_listyoursapcce_optional_details);
        Tv_Next = (TextView) findViewById(R.id.textView_list_your_space_add_steps);
        Iv_image= (ImageView) findViewById(R.id.imageview_camera_additem_final_additem_final);
        Tv_Photos_Value= (TextView) findViewById(R.id.textview_addphotos_additem_final_empty_photo_validation);
        Rl_image_empty    = (RelativeLayout) findViewById(R.id.relative_lay_view_pager_add_item_final);

        Rl_1_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_1);
        Rl_2_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_2);
        Rl_3_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_3);
        Rl_4_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_4);
        Rl_5_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_5);
        Rl_6_Red=(RelativeLayout) findViewById(R.id.relativelayout_red_6);
        View_1_Red=(View) findViewById(R.id.view1_red_1);
        View_2_Red=(View) findViewById(R.id.view1_red_2);
        View_3_Red=(View) findViewById(R.id.view1_red_3);
        View_5_Red=(View) findViewById(R.id.view1_red_5);
        View_6_Red=(View) findViewById(R.id.view1_red_6);

        // The margin is in pixels: 8 px between pages.
        viewPager.setPageMargin(8);
        // Keeps the keyboard hidden on entry. The edit dialogs ask for it when they open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both start disabled, and nothing in init turns them back on.
        Tv_Next.setEnabled(false);
        Rl_finish.setEnabled(false);
        Rl_finish.setOnClickListener(this);
        Rl_Tittle.setOnClickListener(this);
        Rl_Address.setOnClickListener(this);
        Rl_Summary.setOnClickListener(this);
        Rl_Price.setOnClickListener(this);
        Rl_Address.setOnClickListener(this);
        Tv_Tittle.setOnClickListener(this);
        Tv_Summary.setOnClickListener(this);
        Tv_Price.setOnClickListener(this);
        Tv_Address.setOnClickListener(this);
        Tv_Optional.setOnClickListener(this);
        Rl_Optional.setOnClickListener(this);
        Tv_Next.setOnClickListener(this);
        Iv_image.setOnClickListener(this);
        Ly_Camera.setOnClickListener(this);


        // Only the first red marker stays visible at start.
        Rl_2_Red.setVisibility(View.GONE);
        Rl_3_Red.setVisibility(View.GONE);
        Rl_4_Red.setVisibility(View.GONE);
        Rl_5_Red.setVisibility(View.GONE);
        Rl_6_Red.setVisibility(View.GONE);
        View_1_Red.setVisibility(View.GONE);
        View_2_Red.setVisibility(View.GONE);
        View_3_Red.setVisibility(View.GONE);
        View_5_Red.setVisibility(View.GONE);
        View_6_Red.setVisibility(View.GONE);

        // Drops bitmaps left from an earlier pass through this screen before the new one is set
        // up.
        array_bitmap.clear();
        // String.valueOf on a null get_str_title gives the four-letter text "null", not an empty
        // string, so title is never null.
        title = String.valueOf(get_str_title);
        Bundle extras = getIntent().getExtras();
        // Without extras, p_id, status_list and str_calling_type keep whatever an earlier instance
        // left in these statics, and p_currency, p_city and p_lat_long stay null.
        if (extras != null) {
            p_id = extras.getString("BUNDLE_P_ID");
            p_currency = extras.getString("BUNDLE_P_CURRENCY");
            p_city = extras.getString("Key_City_Name_Dis");
            p_lat_long = extras.getString("Key_City_lat_long");
            status_list = extras.getString("status");
            str_calling_type = extras.getString("BUNDLE_Calling_Type");
        }

        Log.e("p_id-------->", "" + p_id);
        Log.e("p_city-------->", "" + p_city);
        Log.e("p_lat_long-------->", "" + p_lat_long);
        Log.e("p_currency-------->", "" + p_currency);
        Log.e("str_calling_type-------->", "" + str_calling_type);
        Log.e("shared_currencylist_value-------->", "" + shared_currencylist_value);
        // Reset on every init, whatever an earlier instance left.
        Str_Static_var = "data";
        Log.e("Str_Static_var-------->", "" + Str_Static_var);
        Log.e("shared_currencylist_value-------->", "" + shared_currencylist_value);
        Log.e("str_calling_type-------->", "" + str_calling_type);


    }

    @Override
    public void onClick(View view) {
        // The title, summary, price and address rows and their text views lead to the same
        // actions, so a tap anywhere on the row works.
        switch (view.getId())
        {
            case R.id.relativelayout_listyoursapcce_optional_details:
                new Async_Edit_Product1().execute();
                break;

            case R.id.textView_list_your_space_optional_details:
                new Async_Edit_Product1().execute();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.relativelayout_listyoursapcce_details:
                custom_dialog_tittle();
                break;
            case R.id.relativelayout_listyoursapcce_details1:
                custom_dialog_summary();
                break;
            case R.id.relativelayout_listyoursapcce_details2:
                custom_dialog_price();
                break;
            case R.id.relativelayout_listyoursapcce_details3:
                // Sends the current address and coordinates. Coordinates are "" until set, and the
                // calling type tells the location screen who opened it.
                Intent i=new Intent(Add_Item_Final.this,Add_Item_Location_Google.class);

                i.putExtra("INTENT_LOC_ADDRESS_",get_str_address);
                i.putExtra("INTENT_LOC_ADDRESS_LAT",get_str_latitude);
                i.putExtra("INTENT_LOC_ADDRESS_LON",get_str_longitude);
                i.putExtra("INTENT_LOC_CALLING_TYPE","Add_Item_Final");
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.textView_list_your_space_write_title_1:
                custom_dialog_tittle();
                break;
            case R.id.textView_list_your_space_write_summary_1:
                custom_dialog_summary();
                break;
            case R.id.textView_list_your_space_write_set_price_1:
                custom_dialog_price();
                break;
            case R.id.textView_list_your_space_write_set_address_1:
                Intent intent=new Intent(Add_Item_Final.this,Add_Item_Location_Google.class);

                intent.putExtra("INTENT_LOC_ADDRESS_",get_str_address);
                intent.putExtra("INTENT_LOC_ADDRESS_LAT",get_str_latitude);
                intent.putExtra("INTENT_LOC_ADDRESS_LON",get_str_longitude);
                intent.putExtra("INTENT_LOC_CALLING_TYPE","Add_Item_Final");
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.imageview_camera_additem_final_additem_final:
                Intent i1=new Intent(Add_Item_Final.this,Add_Listing_Photo.class);
                startActivity(i1);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.linearLayoutcamra_additem_final:
                Intent in_photo=new Intent(Add_Item_Final.this,Add_Listing_Photo.class);
                startActivity(in_photo);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // Sends the product id and the current weekly, monthly and currency values so the
            // long-term screen opens prefilled.
            case R.id.relativelayout_opetinal_currency1:


                Intent calling_long_term=new Intent(Add_Item_Final.this,Optional_Detail_Long_Term.class);

                calling_long_term.putExtra("OPTIONAL_DETAILS_PRO_ID_5",p_id );
                calling_long_term.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional");
                calling_long_term.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
                calling_long_term.putExtra("OPTIONAL_DETAILS_permonth",get_str_permonth);
                calling_long_term.putExtra("OPTIONAL_DETAILS_currency",get_str_currency);
                startActivity(calling_long_term);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // Reloads preferences, creates the editor and reads the stored currency text before
            // the currency dialog opens.
            case R.id.relativelayout_opetinal_currency:
                preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
                editor = preferences.edit();
                shared_currencylist = preferences.getString("currency", "");
                custom_dialog_currency_list();
                break;
            default:
                break;
        }
    }
    /**
     * Title editor dialog. It is prefilled with the shown title. A non-empty entry is stored as
     * "ad_title", shown, uploaded and the dialog closed.
     */
    private void custom_dialog_tittle() {
        final Dialog dialog = new Dialog(Add_Item_Final.this);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_title);
        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_tittle);
        final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_tittle);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        session_title = Tv_Tittle.getText().toString();
        // A title of spaces only counts as empty here and gets the light colour. The button stays
        // enabled either way.
        if (session_title.trim().length() != 0) {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red));
            btn_add.setEnabled(true);
        } else {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
            btn_add.setEnabled(true);
        }

        Editext_PopUp.setText(session_title);
        // Puts the cursor after the prefilled text so typing continues from the end.
        Editext_PopUp.setSelection(Editext_PopUp.getText().length());

        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = Editext_PopUp.getText().toString();
                if (!value.equals("")) {
                    // when Add button clicked
                    editor.putString("ad_title", value);
                    // commit writes synchronously, so the value is stored before the upload task
                    // below is started.
                    editor.commit();
                    Tv_Tittle.setText(value);
                    btn_add.setEnabled(true);
                    new Async_Task_Upload1().execute();
                    // Runs only for a non-empty entry. On empty input the toast shows and the
                    // dialog stays open.
                    dialog.dismiss();
                } else {
                    Toast.makeText(Add_Item_Final.this, getString(R.string.Add_Your_Title), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Editext_PopUp.addTextChangedListener(new TextWatcher() {



            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only the colour follows the text: red for any content, light red for none. Unlike
            // the opening check there is no trim, so spaces alone turn it red.
            @Override
            public void afterTextChanged(Editable arg0) {

                if (arg0.length() != 0) {
                    btn_add.setBackgroundColor(getResources().getColor(R.color.red));
                    btn_add.setEnabled(true);
                } else {
                    btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
                    btn_add.setEnabled(true);
                }
            }
        });
        // Set before show() so the animation applies when the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();
    }

    /**
     * Same flow as the title dialog, but for the summary, stored under "ad_summary".
     */
    private void custom_dialog_summary() {
        final Dialog dialog = new Dialog(Add_Item_Final.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_summary);
        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
        final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        // The dialog is prefilled from what is shown on screen, not from the stored preference.
        session_summary = Tv_Summary.getText().toString();
        if (session_summary.trim().length() != 0) {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red));
            btn_add.setEnabled(true);
        } else {
            btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
            btn_add.setEnabled(true);
        }
        Editext_PopUp.setText(session_summary);
        Editext_PopUp.setSelection(Editext_PopUp.getText().length());
        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String value = Editext_PopUp.getText().toString();
                if (!value.equals("")) {
                    // when Add button clicked
                    editor.putString("ad_summary", value);
                    editor.commit();
                    Tv_Summary.setText(value);
                    btn_add.setEnabled(true);
                    new Async_Task_Upload1().execute();
                    dialog.dismiss();
                } else {
                    Toast.makeText(Add_Item_Final.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Editext_PopUp.addTextChangedListener(new TextWatcher() {



            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

                // The empty branch checks the field again and picks red or light red from its
                // current length.
                if (arg0.length() != 0) {
                    btn_add.setBackgroundColor(getResources().getColor(R.color.red));
                    btn_add.setEnabled(true);
                } else {
                    if (Editext_PopUp.getText().length() != 0) {
                        btn_add.setBackgroundColor(getResources().getColor(R.color.red));
                        btn_add.setEnabled(true);
                    } else {
                        btn_add.setBackgroundColor(getResources().getColor(R.color.red_light));
                        btn_add.setEnabled(true);
                    }
                }
            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

    }

    
}

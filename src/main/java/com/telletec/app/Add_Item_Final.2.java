package com.telletec.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.melberel.db.DBHelper;
import com.melberel.iconstant.ShakeDetector;
import java.util.ArrayList;

/**
 * Final review screen for a listing. It shows title, summary, price, address and photo count,
 * tracks which of them are filled in, and enables finishing only when those five plus the
 * amenities and cancellation values are all non-empty.
 */
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {


    private ShakeDetector mShakeDetector;

    /**
     * Starts at 1, but onCreate overwrites it from preferences with a default of 0. The shake
     * feedback dialog therefore appears only when the stored value is exactly 1.
     */
    int feed_back =1;

    /**
     * Static, so it outlives this instance; each onCreate replaces it with the newest screen.
     */
    public static Context context;


    /**
     * Points at the most recently created screen; the watchers below read resources through it.
     */
    public static Add_Item_Final add_Item_Final;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private DBHelper helper;

    String Email;
    static String language;
    static String shared_currencylist, shared_currencylist_value;
    String session_city, session_state, session_country, session_street, session_apt, session_zip;

    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> images_id = new ArrayList<>();

    public static TextView Tv_Next;
     public  static TextView Tv_Tittle;
    public static TextView Tv_Summary;
      public static TextView Tv_Price;
    public static TextView Tv_Address;
    public static TextView Tv_Photos_Value;

    public static RelativeLayout Rl_3_Red,   Rl_2_Red, Rl_4_Red, Rl_5_Red, Rl_6_Red;
 public     static  View View_1_Red,View_2_Red,View_3_Red,View_5_Red,View_6_Red;

    /**
     * These static values persist across activity instances in the same process, so a new screen
     * starts with whatever the previous one left. session_amen and session_cal are never read from
     * a view in this screen; the watchers use whatever value they currently hold, starting from
     * "".
     */
    static  String session_title = "",session_summary = "",session_price = "",session_amen = "",session_cal = "",session_address = "",session_image = "";

    public static RelativeLayout Rl_finish;
    public static RelativeLayout  Rl_image_empty;

    public   static ArrayList<String> arrayList_layout_visible;
    public static     ArrayList<String> arrayList;
    public static     ArrayList<String> arrayList_count;
    /**
     * Starts at 1 and is never reset here. Every watcher pass adds one per empty entry, so it is a
     * running total across edits, not the current number of empty fields.
     */
    static  int size =1;
    /**
     * While this is "", both finish controls show the add_acc prompt instead of uploading.
     */
    static  String accomodates = "";

    static Button imageButton_share;

    /**
     * p_id is null until something assigns it, and that null is what the photo and payment screens
     * receive in the meantime.
     */
    static String p_id, str_lat_lon;
     String sesssion_lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_final);
        // Set first, so code reaching this screen through the static references gets this
        // instance.
        context = this;
        helper = new DBHelper(this);
        add_Item_Final = this;
        // Mode 0 is MODE_PRIVATE. Every key read below comes from the "Renters" file.
        preferences = Add_Item_Final.this.getSharedPreferences("Renters", 0);
        editor = preferences.edit();

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without an accelerometer.
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();

        Email = preferences.getString("UserEmail", "");

        language = preferences.getString("lang_valuw", "");
        session_city = preferences.getString("ad_city", "");
        session_state = preferences.getString("ad_state", "");
        session_country = preferences.getString("ad_country", "");
        session_street = preferences.getString("ad_street", "");
        session_apt = preferences.getString("ad_apt", "");
        session_zip = preferences.getString("ad_zip", "");
        sesssion_lat = preferences.getString("lat", "");
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        shared_currencylist = preferences.getString("currency", "");
        // A missing key gives 0, which keeps the shake dialog off.
        feed_back = preferences.getInt("feed_back_value", 0);

        // trim() makes a whitespace-only stored value count as blank, so it also falls back to
        // "USD".
        if (shared_currencylist_value.trim().length() <= 0) {
            shared_currencylist_value = "USD";
        }

        Log.e("Email------>", "" + Email);
        Actionbar_Menu();
        // The listeners registered below call straight into the static views, so those views must
        // already be bound when this point is passed.
        init();
        RemoveSession();
        // The fetch starts only when a connection is reported; otherwise an alert is shown
        // instead.
        if (isConnectingToInternet()) {
            new Async_Edit_Product().execute();
        } else {
            alartmsg();
        }

        Rl_image_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current images and images_id lists are handed over before the photo screen
                // starts, tagged with "Add_Item_Final" as the caller.
                Add_Listing_Photo.Update_Photo_Listed_btn.Photo_Listed_btn(images, images_id, "Add_Item_Final");
                Intent i = new Intent(Add_Item_Final.this, Add_Listing_Photo.class);
                // The extras tell the photo screen which screen opened it and for which product
                // id.
                i.putExtra("ADD_ITEM_FINAL", "add_item");
                i.putExtra("ADD_ITEM_FINAL_P_Id", p_id);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        imageButton_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaviour follows the button's displayed text. Only the exact string "Pay" opens
                // Listing_Payment with the product id; any other label just prints a line.
                if (imageButton_share.getText().toString().equals("Pay")) {
                    Intent i = new Intent(Add_Item_Final.this, Listing_Payment.class);
                    i.putExtra("pro_id", p_id);
                    startActivity(i);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    System.out.println("pending");

                }

            }
        });
        // Rl_finish and Tv_Next run the same check, so either control can start the upload. Keep
        // the two handlers in step when changing one.
        Rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("session_title----->", "" + session_title);
                Log.e("session_summary----->", "" + session_summary);
                Log.e("session_price----->", "" + session_price);
                Log.e("session_address----->", "" + session_address);
                Log.e("str_lat_lon----->", "" + str_lat_lon);

                // Uploading needs a non-empty accomodates. Otherwise Tv_Next's text becomes the
                // add_acc prompt and nothing is sent.
                if (!accomodates.equals("")) {
                    new Async_Task_Upload().execute();
                } else {
                    Tv_Next.setText(getString(R.string.add_acc));
                }


            }
        });
        Tv_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("session_title----->", "" + session_title);
                Log.e("session_summary----->", "" + session_summary);
                Log.e("session_price----->", "" + session_price);
                Log.e("session_address----->", "" + session_address);
                Log.e("str_lat_lon----->", "" + str_lat_lon);

                if (!accomodates.equals("")) {
                    new Async_Task_Upload().execute();
                } else {
                    Tv_Next.setText(getString(R.string.add_acc));
                }
            }
        });

        // Each of the four watchers repeats this same logic and reads all five views, not just the
        // one that changed, so the result after any edit reflects every field. No watcher is added
        // to Tv_Photos_Value here, so its text is picked up when one of these four fields changes.
        Tv_Tittle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                   // The lists are recreated on every pass, so their contents never carry over
                   // between edits (unlike size).
                   arrayList_layout_visible= new ArrayList<String>();
                    arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                     session_title = Tv_Tittle.getText().toString();
                     session_summary = Tv_Summary.getText().toString();
                     session_price = Tv_Price.getText().toString();
                     session_address = Tv_Address.getText().toString();
                     session_image = Tv_Photos_Value.getText().toString();
                    // Collects only the non-empty fields. Its size, 0 to 5, sets how many progress
                    // markers are shown.
                    if(!session_title.equals(""))
                    {
                        arrayList_layout_visible.add(session_title);
                    }


                    if(!session_summary.equals(""))
                    {
                        arrayList_layout_visible.add(session_summary);
                    }

                    if(!session_price.equals(""))
                    {
                        arrayList_layout_visible.add(session_price);
                    }
                    if(!session_address.equals(""))
                    {
                        arrayList_layout_visible.add(session_address);
                    }

                    if(!session_image.equals(""))
                    {
                        arrayList_layout_visible.add(session_image);
                    }

                // Each count reveals one more marker pair: 1 shows Rl_2_Red with View_1_Red, and
                // each higher count adds the next pair, up to Rl_6_Red with View_6_Red at 5.
                // Markers are only ever made visible here. Clearing a field does not hide a marker
                // already shown, and a count of 0 changes nothing.
                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    // At a count of 4 the added pair is Rl_5_Red with View_5_Red; View_4_Red is
                    // not part of this sequence.
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==5) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());



                // The order is fixed at seven entries: title, summary, price, address, image,
                // amenities, cancellation. The check chain below follows the same order.
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                // Example: only title and price filled, with amenities and cancellation still "".
                // Five entries are empty, so arrayList_count ends with 5 entries and size grows by
                // 5, while the visible count above is 2.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                // Default label. The amenities, cancellation and done branches below overwrite it;
                // the first five failure branches leave it in place.
                Tv_Next.setText(getString(R.string.incomplete));

                // s is the field that just changed. Only when that field is empty is the finish
                // background set to red_light here. The first five failure branches below only
                // disable the controls, so otherwise the background keeps its previous colour.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                // Checks stop at the first empty value in arrayList order, so only that value
                // decides the label. Both controls are enabled only in the last branch, when all
                // seven values are non-empty.
                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    // The five view-backed fields are filled but amenities are not: red_light
                    // background, both controls disabled, and the label asks for amenities.
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                     Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    // Everything but the cancellation value is present; the label asks for it.
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    // All seven values present: full red background, both controls enabled, label
                    // set to done.
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }

                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same rules as the title watcher; only the view it is attached to differs, which matters
        // only for the s.length() check.
        Tv_Summary.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                arrayList_layout_visible= new ArrayList<String>();
                arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                session_title = Tv_Tittle.getText().toString();
                session_summary = Tv_Summary.getText().toString();
                session_price = Tv_Price.getText().toString();
                session_address = Tv_Address.getText().toString();
                session_image = Tv_Photos_Value.getText().toString();


                if(!session_title.equals(""))
                {
                    arrayList_layout_visible.add(session_title);
                }


                if(!session_summary.equals(""))
                {
                    arrayList_layout_visible.add(session_summary);
                }

                if(!session_price.equals(""))
                {
                    arrayList_layout_visible.add(session_price);
                }
                if(!session_address.equals(""))
                {
                    arrayList_layout_visible.add(session_address);
                }

                if(!session_image.equals(""))
                {
                    arrayList_layout_visible.add(session_image);
                }


                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {

                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==5) {

                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                Tv_Next.setText(getString(R.string.incomplete));

                // s here is the summary text, so only an empty summary sets the red_light
                // background in this step.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }

                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same rules as the title watcher, attached to the price view.
        Tv_Price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                arrayList_layout_visible= new ArrayList<String>();
                arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                session_title = Tv_Tittle.getText().toString();
                session_summary = Tv_Summary.getText().toString();
                session_price = Tv_Price.getText().toString();
                session_address = Tv_Address.getText().toString();
                session_image = Tv_Photos_Value.getText().toString();

                if(!session_title.equals(""))
                {
                    arrayList_layout_visible.add(session_title);
                }


                if(!session_summary.equals(""))
                {
                    arrayList_layout_visible.add(session_summary);
                }

                if(!session_price.equals(""))
                {
                    arrayList_layout_visible.add(session_price);
                }
                if(!session_address.equals(""))
                {
                    arrayList_layout_visible.add(session_address);
                }

                if(!session_image.equals(""))
                {
                    arrayList_layout_visible.add(session_image);
                }


                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);

                }

                if(arrayList_layout_visible.size()==5) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                Tv_Next.setText(getString(R.string.incomplete));

                // s here is the price text; an empty price is what turns the background red_light
                // in this step.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }


                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Same rules as the title watcher, attached to the address view.
        Tv_Address.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                arrayList_layout_visible= new ArrayList<String>();
                arrayList= new ArrayList<String>();
                arrayList_count= new ArrayList<String>();
                session_title = Tv_Tittle.getText().toString();
                session_summary = Tv_Summary.getText().toString();
                session_price = Tv_Price.getText().toString();
                session_address = Tv_Address.getText().toString();
                session_image = Tv_Photos_Value.getText().toString();
                if(!session_title.equals(""))
                {
                    arrayList_layout_visible.add(session_title);
                }


                if(!session_summary.equals(""))
                {
                    arrayList_layout_visible.add(session_summary);
                }

                if(!session_price.equals(""))
                {
                    arrayList_layout_visible.add(session_price);
                }
                if(!session_address.equals(""))
                {
                    arrayList_layout_visible.add(session_address);
                }

                if(!session_image.equals(""))
                {
                    arrayList_layout_visible.add(session_image);
                }


                if(arrayList_layout_visible.size()==1)
                {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                }

                if(arrayList_layout_visible.size()==2) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);

                }
                if(arrayList_layout_visible.size()==3) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                }
                if(arrayList_layout_visible.size()==4) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);

                }

                if(arrayList_layout_visible.size()==5) {
                    Rl_2_Red.setVisibility(View.VISIBLE);
                    View_1_Red.setVisibility(View.VISIBLE);
                    Rl_3_Red.setVisibility(View.VISIBLE);
                    View_2_Red.setVisibility(View.VISIBLE);
                    Rl_4_Red.setVisibility(View.VISIBLE);
                    View_3_Red.setVisibility(View.VISIBLE);
                    Rl_5_Red.setVisibility(View.VISIBLE);
                    View_5_Red.setVisibility(View.VISIBLE);
                    Rl_6_Red.setVisibility(View.VISIBLE);
                    View_6_Red.setVisibility(View.VISIBLE);
                }

                Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());
                arrayList.add(session_title);
                arrayList.add(session_summary);
                arrayList.add(session_price);
                arrayList.add(session_address);
                arrayList.add(session_image);
                arrayList.add(session_amen);
                arrayList.add(session_cal);

                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isEmpty()) {

                        arrayList_count.add(arrayList.get(i));
                        size++;
                        Log.e("size-empty----->", "" + arrayList_count.size());
                        Log.e("size------>", "" + arrayList_count);

                    }
                }
                Tv_Next.setText(getString(R.string.incomplete));

                // s here is the address text; an empty address is what turns the background
                // red_light in this step.
                if (s.length() == 0) {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                }

                if (session_title.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                } else if (session_summary.equals("")) {

                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_price.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_address.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_image.equals("")) {
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);

                } else if (session_amen.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_amenties));

                } else if (session_cal.equals("")) {
                    Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                    Rl_finish.setEnabled(false);
                    Tv_Next.setEnabled(false);
                    Tv_Next.setText(getString(R.string.add_cancellation));

                } else {
                    Rl_finish.setBackgroundColor(getResources().getColor(R.color.red));
                          Rl_finish.setEnabled(true);
                    Tv_Next.setEnabled(true);
                    Tv_Next.setText(getResources().getString(R.string.done));
                }




                Log.d("split_Array-empty-->", "" + arrayList);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });




        // The shake count is ignored. The feedback dialog opens only while feed_back is 1, as read
        // from preferences in onCreate.
        mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

            @Override
            public void onShake(int count) {
                if(feed_back==1)
                {
                    custom_dialog_feed_back();
                }
            }
        });
    }
}

/*
 * Shows an editable address form for an item's location and prefills it from the launching intent:
 * explicit city, state, country and postal code extras first, then a zip extra, then a
 * comma-separated address split by its part count. The custom action bar's next text reads the six
 * fields and starts AddItem_EditLocation with each value, a combined string, the original address,
 * lat/lon and the calling type. The back image, the bar layout, the hardware back key and home-up
 * each return to Add_Item_Location_Google with the original address, lat, lon and calling type,
 * then finish. init sets the address, coordinate and calling-type fields, and every navigation
 * handler reads them.
 */
package com.telletec.app;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Add_Item_Address extends AppCompatActivity {


    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();

    /**
     * Opened in onCreate on the private "Renters" file, together with an editor.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    String session_street, session_city, session_state, session_country;

    /**
     * Holds str_address split on commas; its length alone decides which fields init fills.
     */
    String[] split_Array;
    String str_address;

    String str_street;
    String str_apt;
    String str_zip;
    String str_city;
    String str_state;
    String str_country;

    String get_str_calling_type;

    EditText Ed_street, Ed_Apt, Ed_City, Ed_State, Ed_Country, Ed_Zip;
    String str_zip_value;
    /**
     * Starts empty and is only ever appended to, in the next-click handler, which finishes the
     * activity after one use.
     */
    String str_address_add_all = "";
    /**
     * Coordinates stay as the strings received in the extras and are passed on unchanged.
     */
    String str_lat, str_lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_address);
        preferences = Add_Item_Address.this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The listeners set up here read the EditText fields that init assigns next; this works
        // because they run only on click, after onCreate has returned.
        Actionbar_Menu();
        init();
    }

    private void init() {

        Ed_street = (EditText) findViewById(R.id.editText_add_item_street_address_page);
        Ed_Apt = (EditText) findViewById(R.id.editText_add_item_apt_address_page);
        Ed_City = (EditText) findViewById(R.id.editText_add_item_city_address_page);
        Ed_State = (EditText) findViewById(R.id.editText_add_item_state_address_page);
        Ed_Zip = (EditText) findViewById(R.id.editText_add_item_zip_address_page);
        Ed_Country = (EditText) findViewById(R.id.editText_add_item_country_address_page);


        // With no extras at all, nothing is prefilled and str_address, str_lat, str_lon and the
        // calling type stay null for the navigation handlers.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // The four explicit extras apply only when a "city" key exists, and each is
            // null-checked on its own, so a missing state, for example, leaves that field blank.
            if (extras.containsKey("city")) {
                if (extras.getString("city") != null)
                    Ed_City.setText(extras.getString("city").toString());
                if (extras.getString("state") != null)
                    Ed_State.setText(extras.getString("state").toString());
                if (extras.getString("country") != null)
                    Ed_Country.setText(extras.getString("country").toString());
                if (extras.getString("postalCode") != null)
                    Ed_Zip.setText(extras.getString("postalCode").toString());
            }

            // Whenever extras exist this value must be non-null, because the split below calls a
            // method on it.
            str_address = extras.getString("INTENT_LOC_ADDRESS");
            str_lat = extras.getString("INTENT_LOC_ADDRESS_LAT");
            str_lon = extras.getString("INTENT_LOC_ADDRESS_LON");

            str_zip_value = extras.getString("INTENT_Zip");
            get_str_calling_type = extras.getString("INTENT_LOC_CALLING_TYPE");

            Log.e("LAT-LON----->", str_lat + "," + str_lon);
            Log.e("str_zip----->", str_zip_value + "");
            Log.e("get_str_calling_type-address--->", get_str_calling_type + "");

            // Runs after the postalCode extra, so a non-empty zip extra replaces it in the zip
            // field.
            if(str_zip_value!=null && !str_zip_value.isEmpty())
            {
                Ed_Zip.setText(str_zip_value);
            }
            // The split keeps the spaces after commas: "1 Main St, Springfield, IL, USA" gives
            // four parts, and the city field gets " Springfield" with a leading space. Fields set
            // from these parts overwrite the explicit extras applied above.
            split_Array = str_address.split(",");

            Log.e("Address--->", split_Array + "");
            Log.e("Address_length--->", split_Array.length + "");
            // The branch depends only on the length, so each pass repeats the same assignments.
            // Six or more parts match no branch and leave the fields as they were. An empty
            // address splits to one empty part and clears the country field.
            for (int i = 0; i < split_Array.length; i++) {

                if (split_Array.length == 4) {
                    // street, city, state, country

                    Ed_street.setText(split_Array[0]);
                    Ed_City.setText(split_Array[1]);
                    Ed_State.setText(split_Array[2]);
                    Ed_Country.setText(split_Array[3]);

                } else if (split_Array.length == 5) {
                    // street, apt, city, state, country
                    Ed_street.setText(split_Array[0]);
                    Ed_Apt.setText(split_Array[1]);
                    Ed_City.setText(split_Array[2]);
                    Ed_State.setText(split_Array[3]);
                    Ed_Country.setText(split_Array[4]);
                } else if (split_Array.length == 3) {
                    // city, state, country
                    Ed_City.setText(split_Array[0]);
                    Ed_State.setText(split_Array[1]);
                    Ed_Country.setText(split_Array[2]);
                } else if (split_Array.length == 2) {
                    // state, country
                    Ed_State.setText(split_Array[0]);
                    Ed_Country.setText(split_Array[1]);
                } else if (split_Array.length == 1) {
                    // country
                    Ed_Country.setText(split_Array[0]);
                }
            }
        }
    }

    /**
     * Replaces the action bar's title with an inflated custom view holding a back image, a
     * clickable layout and a next text, and wires all three.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();


        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);

        // DISPLAY_SHOW_CUSTOM replaces the existing display flags; the home and up flags set at
        // the end are added back afterwards.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.custom_actionbar_address, null);

        RelativeLayout Rel_Layout = (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_1);
        ImageView img_back_btn = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_address);
        TextView btnapply = (TextView) v.findViewById(R.id.textView__custom_action_bark_filter_reset_next);

        // The next action takes the current field contents, including user edits, not the values
        // init filled in.
        btnapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_city = Ed_City.getText().toString();
                str_state = Ed_State.getText().toString();
                str_country = Ed_Country.getText().toString();
                str_street = Ed_street.getText().toString();
                str_apt = Ed_Apt.getText().toString();
                str_zip = Ed_Zip.getText().toString();

                // Non-empty parts are appended in the order city, state, country, street, apt,
                // zip, each followed by a comma. For example, city "Austin", state "TX" and zip
                // "78701" with the rest empty give "Austin,TX,78701," with a trailing comma.
                if(!str_city.equals(""))
                {
                    str_address_add_all=str_address_add_all+str_city +",";
                }if(!str_state.equals(""))
                {
                    str_address_add_all=str_address_add_all+str_state +",";
                }if(!str_country.equals(""))
                {
                    str_address_add_all=str_address_add_all+str_country +",";
                }if(!str_street.equals(""))
                {
                    str_address_add_all=str_address_add_all+str_street +",";
                }if(!str_apt.equals(""))
                {
                    str_address_add_all=str_address_add_all+str_apt +",";
                }if(!str_zip.equals(""))
                {
                    str_address_add_all=str_address_add_all+str_zip +",";
                }
                // Each field goes out under its own key, and the combined string goes under
                // "Add_Adress_country_All". "Add_Adress_country_All_Main" carries the unedited
                // address this screen received.
                Intent i = new Intent(Add_Item_Address.this, AddItem_EditLocation.class);
                i.putExtra("Add_Adress_city", str_city);
                i.putExtra("Add_Adress_state", str_state);
                i.putExtra("Add_Adress_apt", str_apt);
                i.putExtra("Add_Adress_zip", str_zip);
                i.putExtra("Add_Adress_country", str_country);
                i.putExtra("Add_Adress_country_All", str_address_add_all);
                i.putExtra("Add_Adress_country_All_Main", str_address);
                i.putExtra("Add_Adress_lat", str_lat);
                i.putExtra("Add_Adress_lon", str_lon);
                i.putExtra("Add_Adress_street", str_street);
                i.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);

                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Finishing removes this form from the back stack, so going back from the next
                // screen does not return to it.
                finish();
            }
        });


        // The four return paths (this image, the bar layout, the back key and home-up) build the
        // same intent. They send the address under "INTENT_LOC_ADDRESS_" with a trailing
        // underscore, a different key from the one init reads.
        img_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Add_Item_Address.this, Add_Item_Location_Google.class);
                i.putExtra("INTENT_LOC_ADDRESS_",str_address);
                i.putExtra("INTENT_LOC_ADDRESS_LAT",str_lat);
                i.putExtra("INTENT_LOC_ADDRESS_LON",str_lon);
                i.putExtra("INTENT_LOC_CALLING_TYPE",get_str_calling_type);
                startActivity(i);
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                finish();
            }
        });

        Rel_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Add_Item_Address.this, Add_Item_Location_Google.class);
                i.putExtra("INTENT_LOC_ADDRESS_",str_address);
                i.putExtra("INTENT_LOC_ADDRESS_LAT",str_lat);
                i.putExtra("INTENT_LOC_ADDRESS_LON",str_lon);
                i.putExtra("INTENT_LOC_CALLING_TYPE",get_str_calling_type);
                startActivity(i);
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                finish();
            }
        });


        actionBar.setCustomView(v);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    /**
     * The home key is consumed with no action. Only the first press of back navigates, because
     * held-key repeats have a non-zero repeat count. Every other key returns false without
     * reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return true;
        }    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent i = new Intent(Add_Item_Address.this, Add_Item_Location_Google.class);
            i.putExtra("INTENT_LOC_ADDRESS_",str_address);
            i.putExtra("INTENT_LOC_ADDRESS_LAT",str_lat);
            i.putExtra("INTENT_LOC_ADDRESS_LON",str_lon);
            i.putExtra("INTENT_LOC_CALLING_TYPE",get_str_calling_type);
            startActivity(i);
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Adds no items of its own; the result is whatever the superclass returns.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow reports android.R.id.home because init's action bar setup enables home-as-up.
     * The method returns false in every case, even after navigating.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            Intent i = new Intent(Add_Item_Address.this, Add_Item_Location_Google.class);
            i.putExtra("INTENT_LOC_ADDRESS_",str_address);
            i.putExtra("INTENT_LOC_ADDRESS_LAT",str_lat);
            i.putExtra("INTENT_LOC_ADDRESS_LON",str_lon);
            i.putExtra("INTENT_LOC_CALLING_TYPE",get_str_calling_type);
            startActivity(i);
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            finish();

        }



        return false;
    }

}

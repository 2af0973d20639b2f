/*
 * Builds a search-filter screen from values passed in the launching intent and hands the chosen
 * filter back through Discover_Details.Async_filter_reload.Reload before closing. onCreate reads
 * the extras (dates, price bounds, currency, option lists), runs init_filter to bind views, starts
 * Async_Aminities to load the amenity grid from the server, and wires the date pickers, guest
 * buttons, seek bar and filter button. The departure picker depends on the arrival picker: its
 * minimum date comes from p_select_start, which only the arrival listener sets. Amenity ids arrive
 * through the static list that UNION1.tv_import1 replaces, and the price range through the static
 * st_min_value and st_max_value.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.felipecsl.quickreturn.library.widget.QuickReturnTargetView;
import com.melberel.adapter.RangeSeekBar;
import com.melberel.adapter.demoAdapter;
import com.melberel.loader.ExpandableHeightGridView;
import com.melberel.loader.MultiSelectionSpinner;

import com.beltelin.Amenities_Bean;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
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
import org.json.JSONObject;

/**
 * Activity for the filter form; it also handles the guest minus and plus buttons through its own
 * onClick.
 */
public class Discover_filter extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout Rl_Date_Arrive, Rl_Date_Depart, Rl_filter;
    TextView Tv_date_arrive, Tv_date_depart;
    static Context context;
    ActionBar actionBar;
    TextView Tv_Filter_actionBar, Tv_Reset_actionBar, Tv_Title_actionBar;
    RelativeLayout Rl_ActionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    ImageView Tv_Actionbar_Back;
    demoAdapter adapter;
    private ExpandableHeightGridView gridview;
    ArrayList<Amenities_Bean> amtarraylist = new ArrayList<>();
    ImageButton imageButton_Map_Action, imageButton_Map;
    TextView btn_filter;
    RelativeLayout Rl_MoreFilter, Rl_Filter_allview, Rl_btn;
    ImageView iv_add_guest, iv_minus_guest;
    TextView Tv_Guest;
    ListView Listview;
    private Animation anim;
    private CaldroidFragment dialogCaldroidFragment_start, dialogCaldroidFragment_end;
    static final int CALENDAR_VIEW_ID = 1;
    int count = 0;
    TextView tv_max, tv_min;
    boolean status = true;
    int count_guest = 0, httprequest_type;
    int dateselection_arrive = 0, dateselection_depart = 1;
    RangeSeekBar bar;
    /**
     * str_date_arrive and str_date_depart hold dates as yyyy/MM/dd, with an empty string meaning
     * no date; siteMin and siteMax are the price bounds as text, parsed as doubles for the seek
     * bar.
     */
    String str_date_arrivelistv = "", str_date_departlistv = "", str_date_arrive = "", str_date_depart = "", siteMin = "", siteMax = "";
    /**
     * p_select_start is empty until an arrival date is picked in this instance, and
     * End_Date_Picker refuses to open while it is empty.
     */
    String Currency_Symbol, Currency_Code, p_select_start = "";
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    Double minimum, maximum;
    MultiSelectionSpinner spinner, spinner1;
    String currency, roomtype = "", hometype = "", City_Name, Id, amenties = "", siteMins = "", siteMaxs = "";
    TextView Tv_Price_Min, Tv_Price_Max;
    /**
     * Static, so UNION1.tv_import1 can replace it without an activity reference; its ids are
     * joined into the amenities parameter when the filter is applied.
     */
    private static ArrayList<String> arrayList_added_id;
    /**
     * Static values written by the seek bar listener and cleared after each submit; they stay
     * empty when the bar was not moved after the last submit.
     */
    static String st_min_value = "", st_max_value = "";
    String str_price_min, str_price_max, str_guest;
    private QuickReturnTargetView topTargetView;
    /**
     * Shared by both date listeners to turn the picked Date into the yyyy/MM/dd text that is sent
     * with the filter.
     */
    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
    String formattedStartDate = null;
    String formattedEndDate = null;
    RelativeLayout Rl_Cal_Pick, Rl_Date_Arrive_listv, Rl_Date_Depart_listv;
    /**
     * Last picked arrival Date; in this class it is only logged by End_Date_Picker.
     */
    Date date_start1;
    /**
     * The request objects are fields written by Async_Aminities on its background thread;
     * httpclient is shut down in that task's finally block.
     */
    HttpResponse response;
    DefaultHttpClient httpclient;
    HttpPost httppost;
    HttpGet httpget;

    @Override
    @SuppressLint("LongLogTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_filter);
        // A fresh empty id list on each creation, so ids from an earlier screen are dropped unless
        // tv_import1 is called again.
        arrayList_added_id = new ArrayList<String>();
        // The editor is used later to record that the amenity list was
        // loaded.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Bundle extras = getIntent().getExtras();
        spinner = (MultiSelectionSpinner) findViewById(R.id.spin6);
        spinner1 = (MultiSelectionSpinner) findViewById(R.id.spin7);
        // arraylist4 is used only for its size, as the guest cap; arraylist10 and arraylist11
        // become the items of spinner and spinner1.
        arraylist4 = extras.getStringArrayList("OPTIONAL_DETAILS_guestsize");
        arraylist11 = extras.getStringArrayList("OPTIONAL_DETAILS_Propertysize");
        arraylist10 = extras.getStringArrayList("OPTIONAL_DETAILS_hometypesize");
        currency = extras.getString("currency");
        str_date_arrive = extras.getString("startdate");
        str_date_depart = extras.getString("endate");

        siteMin = extras.getString("siteMin");
        siteMax = extras.getString("siteMax");
        Log.e("Json_siteMinputExtrasss-------->", siteMin + "");
        Log.e("Json_siteMaxputExtrasss------->", siteMax + "");

        // init_filter writes currency, siteMin and siteMax into labels and finds Tv_date_arrive,
        // Tv_date_depart and bar, so the extras must be read before it and the date and seek bar
        // code must come after it.
        init_filter();
        SimpleDateFormat spf = new SimpleDateFormat("yyyy/MM/dd");
        // A yyyy/MM/dd date from the extras is shown as month abbreviation, two-digit day and
        // two-digit year, uppercased; the month text follows the default locale.
        if (!str_date_arrive.equals("")) {
            Date newDate = null;
            try {
                newDate = spf.parse(str_date_arrive);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String str_date = new SimpleDateFormat("MMM dd yy").format(newDate).toUpperCase();
            System.out.println("Date  : " + str_date);
            Tv_date_arrive.setText(str_date);
        }
        if (!str_date_depart.equals("")) {
            Date newDate = null;
            try {
                newDate = spf.parse(str_date_depart);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String str_date = new SimpleDateFormat("MMM dd yy").format(newDate).toUpperCase();
            System.out.println("Date  : " + str_date);
            Tv_date_depart.setText(str_date);
        }
        // Runs in the background while setup continues; the grid gets its adapter only in
        // onPostExecute.
        new Async_Aminities().execute();
        Actionbar_Menu();
        spinner.setItems(arraylist10);
        spinner1.setItems(arraylist11);
        // siteMin and siteMax must be numeric text, e.g. "10" and "500" give a range of 10.0 to
        // 500.0; non-numeric text makes parseDouble throw here.
        bar.setRangeValues(Double.parseDouble(siteMin), Double.parseDouble(siteMax));
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Number>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Number minValue, Number maxValue) {
                Log.e("bar", maxValue.toString() + "\n" + minValue.toString());
                System.out.println("------------------------>");

                // Each drag updates the visible price labels and the static values that the filter
                // button sends.
                Tv_Price_Min.setText(String.valueOf(minValue));
                Tv_Price_Max.setText(String.valueOf(maxValue));
                st_min_value = String.valueOf(minValue);
                st_max_value = String.valueOf(maxValue);
                System.out.println("------asas----------->" + minValue);
                System.out.println("-------asas---------->" + maxValue);
            }
        });
        Rl_Date_Arrive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Show Date Picker
                Start_Date_Picker(savedInstanceState);
            }
        });
        Rl_Date_Depart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                End_Date_Picker(savedInstanceState);

            }
        });
        Rl_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When offline, the filter is not applied and the screen stays open behind an
                // alert.
                if (isConnectingToInternet()) {
                    roomtype = spinner.getSelectedItemsAsString().trim();
                    hometype = spinner1.getSelectedItemsAsString().trim();
                    System.out.println("selected values" + spinner.getSelectedItemsAsString());
                    System.out.println("selected values" + spinner.getSelectedStrings());
                    // A guest count of zero is sent as an empty string, meaning no guest filter.
                    if (String.valueOf(count_guest).equals("0")) {
                        str_guest = "";
                    } else {
                        str_guest = String.valueOf(count_guest);
                    }
                    // The spinner's "Select" text counts as no selection and is sent as empty.
                    if (roomtype.equals("Select")) {
                        roomtype = "";
                    }
                    if (hometype.equals("Select")) {
                        hometype = "";
                    }

                    // ArrayList.toString gives "[3, 7]" and the substring drops the brackets to
                    // send "3, 7"; an empty list gives "[]", which becomes "".
                    amenties = arrayList_added_id.toString();
                    amenties = amenties.substring(1, amenties.length() - 1);
                    str_price_min = String.valueOf(str_price_min);
                    str_price_max = String.valueOf(str_price_max);

                    Log.d("Date_Arrive", str_date_arrive + "");
                    Log.d("Date_depart", str_date_depart + "");
                    Log.d("Guest", str_guest + "");
                    Log.d("RoomTYpe", roomtype + "");
                    Log.d("Amenities", amenties + "");
                    Log.d("HomeType", hometype + "");
                    Log.d("Min_Value", str_price_min + "");
                    Log.d("Max_Value", str_price_max + "");


                    if (st_min_value != null && st_max_value != null && st_min_value.equals("")
                            || !st_min_value.equals("") || st_max_value.equals("") || !st_max_value.equals("")) {

                        // Sends every filter value to Discover_Details, with dates as yyyy/MM/dd
                        // and unset values as empty strings.
                        Discover_Details.Async_filter_reload.Reload(str_date_arrive, str_date_depart, str_guest, roomtype, hometype, amenties, st_min_value, st_max_value);
                    }
                    // Clearing the statics means the next filter screen starts with no price range
                    // until its bar is moved.
                    st_min_value = "";
                    st_max_value = "";

                    // Closes the form so the user returns to the screen that was given the filter.
                    finish();
                    overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
                } else {
                    alartmsg();
                }
            }

        });
    }

    /**
     * Binds the form views, puts the currency code beside both price labels and starts them at the
     * site bounds. It also reads Id and City_Name, which Actionbar_Menu needs for the title, so it
     * must run first.
     */
    private void init_filter() {
        bar = (RangeSeekBar) findViewById(R.id.seackbar_more_filter_listing_info_heading);
        anim = AnimationUtils.loadAnimation(this, R.drawable.rotate);
        btn_filter = (TextView) findViewById(R.id.button_filter_more_filter);
        Rl_filter = (RelativeLayout) findViewById(R.id.RelativeLayout_filter_more_filter_btn);
        Rl_Date_Arrive = (RelativeLayout) findViewById(R.id.relativedetails_more_filter1);
        Rl_Date_Depart = (RelativeLayout) findViewById(R.id.relativedetails_more_filter1_date_depart);
        Tv_date_arrive = (TextView) findViewById(R.id.textView1__more_filter_select_date);
        Tv_date_depart = (TextView) findViewById(R.id.textView1__more_filter__select_date_depart);
        iv_minus_guest = (ImageView) findViewById(R.id.minus_more_filter);
        iv_add_guest = (ImageView) findViewById(R.id.add_more_filter);
        Tv_Guest = (TextView) findViewById(R.id.textView_maxguestcount_more_filter);
        Tv_Price_Min = (TextView) findViewById(R.id.textView_more_filter_price_range_min);
        Tv_Price_Max = (TextView) findViewById(R.id.textView_more_filter_price_range_max);
        tv_min = (TextView) findViewById(R.id.textView_more_filter_price_range);
        tv_max = (TextView) findViewById(R.id.textView_more_filter_price_range_max_code);
        tv_min.setText(currency);
        tv_max.setText(currency);
        Tv_Price_Min.setText(siteMin);
        Tv_Price_Max.setText(siteMax);
        gridview = (ExpandableHeightGridView) findViewById(R.id.r2);
        gridview.setExpanded(true);

        // Both guest buttons go to the activity's own onClick, which tells them apart by view id.
        iv_minus_guest.setOnClickListener(this);
        iv_add_guest.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        Id = extras.getString("Key_Id_1");
        City_Name = extras.getString("Key_City_Name_1");
    }

    /**
     * Replaces the action bar with a white custom view that shows the city name, a reset link and
     * a back icon; the back icon and the title area both close the screen without applying a
     * filter.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();

        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.custom_actionbar_address, null);
        RelativeLayout Rl_filter = (RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_1);
        ImageView Iv_Back = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_address);
        TextView Tv_Filter = (TextView) v.findViewById(R.id.textView__custom_action_bar);
        TextView Tv_Resetfilter = (TextView) v.findViewById(R.id.textView__custom_action_bark_filter_reset_next);
        Tv_Filter.setText(City_Name);
        Tv_Resetfilter.setText(getString(R.string.Reset));
        Tv_Resetfilter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Restart this activity without animation to reset the filter
                Intent intent = getIntent();
                // Transitions are zeroed around both finish and startActivity so the restart looks
                // like an in-place reset.
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

        Iv_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            }
        });
        Rl_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            }
        });
        actionBar.setCustomView(v);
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
        // The up button closes without applying the filter; returning false for every item leaves
        // other handlers free to act.
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
                overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);

                break;

        }
        return false;
    }

    /**
     * Clears the dates and guest count and restores the default labels; spinners, price range and
     * amenities are left as they are.
     */
    private void reset(View v) {
        str_date_arrive = "";
        str_date_depart = "";
        count_guest = 0;
        dateselection_arrive = 0;
        dateselection_depart = 1;
        Tv_date_arrive.setText(getString(R.string.select_date));
        Tv_date_depart.setText(getString(R.string.select_date));
        Tv_Guest.setText(getString(R.string.one_guest));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.minus_more_filter: {
                // The count never goes below zero; the label is rewritten only while the count
                // stays above zero.
                if (!(count_guest == 0)) {
                    count_guest = count_guest - 1;
                    if ((count_guest) > 0) {
                        Tv_Guest.setText(String.valueOf(count_guest) + " " + getString(R.string.guests));

                    }


                }
                break;
            }
            case R.id.add_more_filter: {
                // The count is capped at the size of the guest option list, e.g. a list of 16
                // entries stops at 16, and the next tap shows the guest1 text instead.
                if (count_guest < arraylist4.size()) {
                    count_guest = count_guest + 1;
                    Tv_Guest.setText(String.valueOf(count_guest) + " " + getString(R.string.guests));
                } else {
                    Tv_Guest.setText(String.valueOf(count_guest) + " " + getString(R.string.guest1));
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each open date dialog saves its state under the same key its picker method later
        // restores from.
        if (dialogCaldroidFragment_start != null) {
            dialogCaldroidFragment_start.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        }
        if (dialogCaldroidFragment_end != null) {
            dialogCaldroidFragment_end.saveStatesToKey(outState, "CALDROID_DIALOG_FRAGMENT_END");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is consumed; back closes the form without applying it, and other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return true;
        }
        if (keyCode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
            return true;
        }
        return false;


    }

    /**
     * Returns true only when an active network exists that is both available and connected; any
     * exception leaves the result false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnectedNetwork = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            isConnectedNetwork = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnectedNetwork);
        }
        return isConnectedNetwork;
    }

    private void alartmsg() {
        // A non-cancelable notice whose OK button just dismisses it, leaving the form as it was.
        AlertDialog.Builder alartdialog1 = new AlertDialog.Builder(Discover_filter.this);
        alartdialog1.setTitle("STAYHUB");
        alartdialog1.setMessage(getString(R.string.check_internet_connection));
        alartdialog1.setCancelable(false);
        alartdialog1.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        alartdialog1.show();
    }

    // Setup date picker for the dialog
    private void Start_Date_Picker(Bundle savedInstanceState) {
        // A new fragment is built on every tap, with the listener that fills the arrival date.
        dialogCaldroidFragment_start = new CaldroidFragment();
        dialogCaldroidFragment_start.setCaldroidListener(listener);

        if (savedInstanceState != null) {
            dialogCaldroidFragment_start.restoreDialogStatesFromKey(getSupportFragmentManager(), savedInstanceState, "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");
            Bundle bundle = dialogCaldroidFragment_start.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                dialogCaldroidFragment_start.setArguments(bundle);
            }
        } else {
            // Setup arguments
            Bundle bundle = new Bundle();
            dialogCaldroidFragment_start.setArguments(bundle);
        }
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so the minimum
        // is midnight today and only past days are blocked.
        Calendar cal1 = Calendar.getInstance();
        System.out.println("Current time => " + cal1.getTime());
        Date date = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(cal1.getTime());
            date = df.parse(formattedDate);
            String datestrindformat = df.format(date);
        } catch (org.apache.http.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialogCaldroidFragment_start.setMinDate(date);
        // Show Caldroid view
        dialogCaldroidFragment_start.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
        dialogCaldroidFragment_start.refreshView();

    }

    private void End_Date_Picker(Bundle savedInstanceState) {
        // The departure picker opens only after an arrival date has been picked in this instance;
        // otherwise a toast asks for the arrival date first.
        if (!p_select_start.equals("")) {
            dialogCaldroidFragment_end = new CaldroidFragment();
            dialogCaldroidFragment_end.setCaldroidListener(listener_end);

            if (savedInstanceState != null) {
                dialogCaldroidFragment_end.restoreDialogStatesFromKey(getSupportFragmentManager(), savedInstanceState, "CALDROID_DIALOG_FRAGMENT_END", "CALDROID_DIALOG_FRAGMENT_END");
                Bundle bundle = dialogCaldroidFragment_end.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                    dialogCaldroidFragment_end.setArguments(bundle);
                }
            } else {
                // Setup arguments
                Bundle bundle = new Bundle();

                dialogCaldroidFragment_end.setArguments(bundle);
            }
            Log.d("date_start1--------->", date_start1 + "");
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                java.util.Calendar c = java.util.Calendar.getInstance();
                // The minimum departure is the day after arrival; Calendar.add rolls over month
                // and year ends, so an arrival on the last day of a month gives the first of the
                // next.
                c.setTime(formatter.parse(p_select_start));
                c.add(Calendar.DATE, 1);
                Date dt1 = c.getTime();
                System.out.println("New Date" + dt1);
                dialogCaldroidFragment_end.setMinDate(dt1);
            } catch (org.apache.http.ParseException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Show Caldroid view
            dialogCaldroidFragment_end.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT_END");
            dialogCaldroidFragment_end.refreshView();
        } else {
            Toast.makeText(this, getString(R.string.Select_arrive_date), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static entry point that replaces the amenity id list with the given ids, without duplicates.
     */
    public static class UNION1 {
        @SuppressLint("LongLogTag")
        public static void tv_import1(ArrayList<String> arrayList) {
            Log.e("arrayList_Id_Static----->", arrayList + "");
            // Going through a HashSet removes duplicates but not their order, e.g. "3", "5", "3"
            // becomes two entries, "3" and "5", in hash order; the caller's list is rewritten in
            // place the same way.
            HashSet<String> listToSet = new HashSet<String>(arrayList);

            arrayList.clear();
            arrayList.addAll(listToSet);

            // A new list is assigned, so later changes to the caller's list do not reach the saved
            // ids.
            arrayList_added_id = new ArrayList<String>();
            arrayList_added_id.addAll(arrayList);
            Log.e("arrayList_Id_Static-Remove_Dupl---->", String.valueOf(arrayList_added_id) + "");
        }
    }

    /* caldroid selected date listener start and end date*/
    final CaldroidListener listener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date_start, View view) {
            // The date is only recorded while the dialog is visible; p_select_start is set here so
            // that the departure picker can open.
            date_start1 = date_start;
            if (dialogCaldroidFragment_start.isVisible()) {
                p_select_start = formatter.format(date_start);
                {
                    str_date_arrive = formatter.format(date_start);

                    // The raw yyyy/MM/dd text is shown first, then replaced by the display format
                    // if reparsing succeeds.
                    Tv_date_arrive.setText(str_date_arrive);
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy/MM/dd");
                    Date newDate = null;
                    try {
                        newDate = spf.parse(str_date_arrive);
                        spf = new SimpleDateFormat("MMM dd yy");
                        String str_date = spf.format(newDate).toUpperCase();
                        System.out.println("Date  : " + str_date);
                        Tv_date_arrive.setText(str_date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
            // The dialog is dismissed after each selection, whether or not the date was recorded.
            dialogCaldroidFragment_start.dismiss();
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {

        }

    };
    final CaldroidListener listener_end = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            // Records the departure date in the same two formats as the arrival listener, but
            // leaves p_select_start unchanged.
            if (dialogCaldroidFragment_end.isVisible()) {

                {
                    str_date_depart = formatter.format(date);

                    Tv_date_depart.setText(str_date_depart);
                    SimpleDateFormat spf = new SimpleDateFormat("yyyy/MM/dd");
                    Date newDate = null;
                    try {
                        newDate = spf.parse(str_date_depart);
                        spf = new SimpleDateFormat("MMM dd yy");
                        String str_date = spf.format(newDate).toUpperCase();
                        System.out.println("Date  : " + str_date);
                        Tv_date_depart.setText(str_date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            dialogCaldroidFragment_end.dismiss();
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {

        }
    };

    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset and a thread-safe connection manager
     * that serves http on port 80 and https on port 443 through the default SSL socket factory;
     * any setup exception falls back to a default DefaultHttpClient.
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

    /*   GUEST SIZE DROP DOWN     */
    private ArrayList<String> arraylist1 = new ArrayList<String>();
    private ArrayList<String> arraylist3 = new ArrayList<String>();
    private ArrayList<String> arraylist2 = new ArrayList<String>();
    /**
     * onCreate replaces this list with the guest option extra, and only its size is read, as the
     * guest cap.
     */
    private ArrayList<String> arraylist4 = new ArrayList<String>();
    private ArrayList<String> arraylist5 = new ArrayList<String>();
    private ArrayList<String> arraylist6 = new ArrayList<String>();
    /**
     * Both are replaced in onCreate by the property and home type extras, which then fill the two
     * spinners.
     */
    private ArrayList<String> arraylist10 = new ArrayList<String>();
    private ArrayList<String> arraylist11 = new ArrayList<String>();

    /**
     * Downloads the amenity list, turns each entry into an Amenities_Bean in amtarraylist and, on
     * the UI thread, binds the grid to it. status is true for any 200 response that parses, and
     * status_empty is true only when the list held at least one entry.
     */
    class Async_Aminities extends AsyncTask<Void, Void, Boolean> {
        boolean status = false;
        String url = "https://www.stayhub.example/json/list_values";
        int status1, count;
        private ProgressDialog progress = null;
        boolean status_empty = false;

        @Override
        protected void onPreExecute() {
            // The spinner dialog is shown before the request and dismissed on every path through
            // onPostExecute.
            progress = new ProgressDialog(Discover_filter.this);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(false);
            progress.show();

            amtarraylist.clear();
            super.onPreExecute();
        }

        @Override
        @SuppressLint("LongLogTag")
        protected Boolean doInBackground(Void... arg0) {
            try {
                Log.e("Aminities_Url--->", url + "");
                System.out.println("----------------urls---------------------" + url);
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", status1 + "");
                // Any status other than 200 returns false, leaving the grid without an adapter.
                if (status1 == 200) {
                    String jsonString = EntityUtils.toString(response.getEntity());
                    // Keeps only the text from the first "{" to the last "}", so extra text around
                    // the JSON object is ignored; a body with no braces makes substring throw, and
                    // the load fails with status still false.
                    String jsonString1 = jsonString.substring(jsonString.indexOf("{"), jsonString.lastIndexOf("}") + 1);
                    JSONObject jsonmannager = new JSONObject(jsonString1);
                    JSONArray jsonArray = jsonmannager.getJSONArray("list_values");
                    Log.e("Json_Array_aminities-------->", jsonArray + "");
                    System.out.println("----------------------------json Array----------" + jsonArray);
                    // Cleared again so the list holds only this response's entries.
                    amtarraylist.clear();
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Each entry needs image, id and listvalues; a missing key throws, and
                            // the whole load fails with status still false.
                            JSONObject jsonObject = jsonArray.getJSONObject(j);

                            Amenities_Bean amminitiesBean = new Amenities_Bean();
                            amminitiesBean.setImage(jsonObject.getString("image"));

                            amminitiesBean.setId(jsonObject.getString("id"));
                            amminitiesBean.setName(jsonObject.getString("listvalues"));
                            amtarraylist.add(amminitiesBean);

                            String str_image = jsonObject.getString("image");
                            String str_name = jsonObject.getString("listvalues");
                            String str_id = jsonObject.getString("id");

                            System.out.println("===========images=========" + str_image);
                            System.out.println("===========str_name=========" + str_name);
                            System.out.println("===========id=================" + str_id);
                        }
                        status_empty = true;
                        status = true;
                    } else {
                        status_empty = false;
                        status = true;
                    }

                } else {
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", e + "");
            } finally {
                // Shutting down the connection manager in finally frees its connections whether
                // the request worked, failed or threw.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only a successful load with entries records the "aminities" preference and binds the
            // adapter; commit writes it before the method continues.
            if (result == true) {
                if (status_empty == true) {
                    editor.putString("aminities", "eminities_list");
                    editor.commit();
                    adapter = new demoAdapter(Discover_filter.this, amtarraylist);
                    gridview.setAdapter(adapter);
                    progress.dismiss();
                } else {
                    progress.dismiss();
                }
            }
            else {
                progress.dismiss();
            }

            super.onPostExecute(result);
        }

    }
    /*         Async Aminities END        */

}

/*
 * Runs the screen where a host edits the optional details of one property listing, identified by
 * the product id in the launching intent's extras. onCreate reads preferences and builds the
 * custom action bar, then init() copies the extras into mostly static fields and fills the summary
 * rows. Tapping a row either opens another screen with those values as extras or starts an
 * AsyncTask that talks to the server: product fetch, currency list, listing removal, and calendar
 * load and save. The calendar is a CaldroidFragment dialog whose listener turns two taps into a
 * date range, asks for availability and price in a popup, and posts the result. The static nested
 * classes overwrite the static fields and TextViews without an instance reference, so they depend
 * on init() having assigned those views.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.Currency_Adapter_Optional;
import com.melberel.db.DBHelper;
import com.beltelin.Amenities_Bean;
import com.beltelin.Currency_Bean;
import com.beltelin.Edit_Image_Bean;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Optional_Details extends AppCompatActivity implements OnClickListener{

    /**
     * Holds the listing's images from the last successful product fetch in editliting. It is
     * static, so it outlives this activity, and it is replaced only when the response carries a
     * non-empty image array.
     */
    static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<Edit_Image_Bean>();

	/**
	 * Counts taps in the calendar listener. At 0 the next tap sets the start date, and at 1 it
	 * sets the end date. The listener resets it to 0 after the second tap, when the Caldroid view
	 * is created, and when the fragment is being removed.
	 */
	int count=0;
	ActionBar actionBar;
	ColorDrawable colorDrawable=new ColorDrawable();
	String str_user_name,str_pass;
	HttpResponse response;
	HttpGet httpget;
	HttpClient httpclient;
	HttpPost httppost;
	/**
	 * Set by custom_dialog_currency_list. The range popup in listener1 uses its own local Dialog
	 * instead of this field.
	 */
	static Dialog dialog;
	Bundle savedInstanceState;
	ProgressBar bar;
	RelativeLayout minimum_stay,cancelpolcy,Rl_description,Rl_home_bed,Rl_aminities,calender;
	TextView Tv_date_arrive_listv,Tv_date_depart_listv;
	EditText Tv_amt;
	/**
	 * Passed to Add_Item_Final.amen_cal.amen_cal1 on every way out of the screen. amen is set by
	 * UNION_Amt_Return and cal by Cancell.
	 */
	public static String amen="",cal = "";
	/**
	 * These TextViews are static so the static nested classes can write to them. They are valid
	 * only after init() has assigned them for the current instance.
	 */
	static TextView Tv_Ami_value,cancelpolicy,Tv_cal,minimum_sty;
	/**
	 * Listing values copied from the intent extras in init(). They are static because the static
	 * return classes replace them, and the new values are what the next sub-screen receives.
	 */
	private static String str_p_id,get_str_currency, get_str_perweek, get_str_permonth,get_str_amt_list,get_cancel_policy,get_str_description,get_str_space,get_str_other_note,get_str_house_rules;
	String[] Str_Amt_Array, Str_Amt_Array1;
	Currency_Adapter_Optional adapter;
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
	/**
	 * from and to hold display strings in dd-MMM-yyyy form, and from2 and to2 hold the same dates
	 * as yyyy-MM-dd for the save request. CANCEL_POLICY_DATA is the JSON array of policies from
	 * the extras.
	 */
	String from ,to,from2,to2,CANCEL_POLICY_DATA;
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	/**
	 * Formats the chosen dates for the popup, for example 7 March 2016 as "07-Mar-2016". The month
	 * abbreviation follows the device's default locale.
	 */
	final SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy");
	Date from1,to1;
	Date date = null;
	Date date_season_unavail = null;
	private SQLiteDatabase sql_db;
	private DBHelper helper;
	private String pro_stat,com_stat;
	/**
	 * pay_stat equal to "Listed" shows the view-listing button and unlocks the calendar.
	 * minimum_staying is passed on unchanged to the next screens.
	 */
	private static String pay_stat="",minimum_staying,get_str_guest,get_str_bed,get_str_bedroom,get_str_bathroom,get_str_home_room,get_str_list_type,get_security_deposit;
    private static String minimum_stay1;
	private static String Email;
	private static String available_price="";
	Button Btn_view_listing;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * shared_currencylist is "" until Async_Currency has cached the currency table, and
	 * "currency_list" after that. shared_currencylist_value is the currency code added to the
	 * product-edit URL.
	 */
	private static String shared_currencylist_value,shared_currencylist;
	
	ListView listview;
	String en = "English";
	
	static String language; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optinal_details);

        helper = new DBHelper(Optional_Details.this);

        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

        shared_currencylist_value = preferences.getString("currency_valuw", "");
        shared_currencylist = preferences.getString("currency", "");
        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        Log.e("Email-------->", "" + Email);

        Actionbar_Menu();
        init();

        // The spinner in the range popup shows these values in this order, so "unavailable" is
        // selected by default and the price field starts hidden. The selected text is sent as the
        // status of the saved range.
        arraylist11.add("unavailable");
        arraylist11.add("available");

        // The button is shown only for listed properties (see init). It opens the public listing
        // page for this product id with the calling type "Edit_Item_Listed".
        Btn_view_listing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Optional_Details.this, Discover_Sub_Details.class);
                i.putExtra("Key_Id_Dis", str_p_id);
                i.putExtra("Key_City_Name_Dis", "");

                i.putExtra("Key_Calling_Type", "Edit_Item_Listed");
                i.putExtra("Key_Pro_List_Type", "");

                startActivity(i);

                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });
    }

    /**
     * Hold yyyy-MM-dd date strings from the calendar response, sorted by flag.
     * Async_calenter.onPreExecute clears the booked, available and unavailable lists on each month
     * load, but array_seasonal_unavail keeps growing across loads.
     */
    private ArrayList<String> array_book = new ArrayList<String>();

    private ArrayList<String> array_avail = new ArrayList<String>();

    private ArrayList<String> array_unavail = new ArrayList<String>();

    private  ArrayList<String> array_seasonal_unavail = new ArrayList<String>();

    private CaldroidFragment dialogCaldroidFragment_start;

    /**
     * Replaced by a new fragment on every Calenter call. listener1, Async_calenter and
     * Async_Task_calenter all dereference it, so they must run only after Calenter has created it.
     */
    public CaldroidFragment dialogCaldroidFragment_start1;

    /**
     * Seasonal-unavailable dates parsed by Async_calenter and handed to setDisableDates, so those
     * days cannot be tapped.
     */
    private  ArrayList<Date> array_seasonal_disable = new ArrayList<Date>();

    /**
     * Steps a GregorianCalendar forward one day at a time from date1 while it is still before
     * date2, so date1 is included and date2 is not. For example, 7 March to 10 March gives 7, 8
     * and 9 March. If date1 is not before date2 the list is empty, and each entry keeps date1's
     * time of day.
     */
    public ArrayList<Date> getDaysBetweenNewDates(Date date1, Date date2) {
    	
		    	ArrayList<Date> dates = new ArrayList<Date>();
		        Calendar calendar = new GregorianCalendar();
		        calendar.setTime(date1);
		
		        while (calendar.getTime().before(date2))
		        {
		            Date result = calendar.getTime();
		          
		            dates.add(result);
		            calendar.add(Calendar.DATE, 1);
		        }
		        return dates;
    }

    /**
     * Raw list filled by Calenter with every day in the calendar window. It is the base for the
     * disabled-dates list.
     */
    ArrayList datess= new ArrayList();

    ArrayList arraylist11 = new ArrayList();

    /**
     * Receives the Caldroid callbacks for the availability calendar: date taps build a range, and
     * month changes reload the month's data.
     */
    final CaldroidListener listener1 = new CaldroidListener() {

        @SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
        @Override
        public void onSelectDate(Date arg0, View arg1) {

            // Only handle selections while the calendar dialog is visible
            if(dialogCaldroidFragment_start1.isVisible()){

                // The first tap stores the start date in three forms: from2 for the server, from
                // for display, and from1 for the range highlight and the order check. The toast
                // prompts for the second tap.
                if(count == 0){

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    from2 = sdf.format(arg0);
                    from=formatter1.format(arg0);
                    from1 = arg0;
                    count++;
                    System.out.println(count);
                    Toast.makeText(Optional_Details.this, "Select End Date", Toast.LENGTH_SHORT).show();

                }else{

                    // The second tap completes the range. count returns to 0 right away, so the
                    // next tap starts a new range even if the popup is dismissed without saving.
                    if(count == 1){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        to2=sdf.format(arg0);

                        Date date = null,date2 = null;
                        try {
                            date = sdf.parse("2016-03-07");
                            date2 = sdf.parse("2016-03-08");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        System.out.println("else" + count);
                        System.out.println("date" + date);
                        System.out.println("date2" + arg0);
                        to1=arg0;
                        to=formatter1.format(arg0);
                        count = 0;

                        // Highlights the days from start to end. refreshView is needed for the
                        // grid to redraw with the new selection.
                        dialogCaldroidFragment_start1.setSelectedDates(from1, to1);

                        ColorDrawable cyan=new ColorDrawable(getResources().getColor(R.color.blue));
                        ColorDrawable green=new ColorDrawable(Color.GREEN);

                        dialogCaldroidFragment_start1.refreshView();

                        // Compares epoch milliseconds. Equal values pass, so tapping the same day
                        // twice opens the popup for a one-day range. An end date earlier than the
                        // start date only shows a toast, and the user must tap a new start date.
                        long dateFrom = from1.getTime();
                        long dateTo = to1.getTime();
                        if(dateFrom <= dateTo) {

                            popup(from,to,from2,to2);
                        }else {
                            Toast.makeText(Optional_Details.this, getString(R.string.Selectdategreater_startingdate), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Clears a half-finished selection while the fragment is being removed, so the
                // next calendar does not begin on the end-date step.
                if(dialogCaldroidFragment_start1.isRemoving()){
                    System.out.println("detached");
                    count =0;
                }


            }

        }
        // Shows the selected range and lets the host choose availability and a price. froms and
        // tos are display strings; startDate and endDate are the yyyy-MM-dd values sent to the
        // server. This dialog is local and separate from the static currency dialog.
        public void popup(final String froms,final String tos,final String startDate, final String endDate)
        {


            final Dialog dialog = new Dialog(Optional_Details.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.pop_up_calenter);

            RelativeLayout edit = (RelativeLayout)dialog.findViewById(R.id.layout_edit);
            RelativeLayout ed_price = (RelativeLayout)dialog.findViewById(R.id.relativedetails_discover_details_head_date_depart);

            Tv_date_arrive_listv = (TextView) dialog.findViewById(R.id.textView1_discover_details_select_date_head);
            Tv_date_depart_listv = (TextView) dialog.findViewById(R.id.textView1_discover_details_select_date_depart_head);

            final RelativeLayout price_layout= (RelativeLayout) dialog.findViewById(R.id.layout_edamount);
            Tv_amt = (EditText) dialog.findViewById(R.id.edit);

            final Spinner spin_guest = (Spinner) dialog.findViewById(R.id.spinner);

            SimpleDateFormat cs=new SimpleDateFormat("yyyy-MM-dd");

            Tv_date_arrive_listv.setText(froms);
            Tv_date_depart_listv.setText(tos);

            // Backed by arraylist11, so the spinner entries come from the two values added in
            // onCreate.
            final ArrayAdapter adap_list = new ArrayAdapter(Optional_Details.this,android.R.layout.simple_spinner_item, arraylist11);
            adap_list.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_guest.setAdapter(adap_list);

            // Hide the price field when the range is marked unavailable
            spin_guest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {
                    // Compares the selected text without regard to case. Any other entry shows the
                    // price field again.
                    if(spin_guest.getSelectedItem().toString().equalsIgnoreCase("unavailable"))
                    {
                        price_layout.setVisibility(View.GONE);
                    }else {
                        price_layout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });


            edit.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The typed amount is read and sent even when the price field is hidden for an
                    // unavailable range.
                    String amt1 =Tv_amt.getText().toString();
                    System.out.println(Tv_amt.getText());
                    System.out.println(spin_guest.getSelectedItem().toString());
                    System.out.println("selected date" + startDate+" "+endDate);
                    dialog.cancel();

                    // The request gets the server-format dates, the selected spinner text as the
                    // status, and the amount text. The popup closes before the request finishes;
                    // the calendar dialog is closed or kept open by Async_Task_calenter's result.
                    new Async_Task_calenter(startDate,endDate,spin_guest.getSelectedItem().toString(),Tv_amt.getText().toString()).execute();

                    dialog.cancel();
                }
            });


            dialog.show();
        }



        // Caldroid calls this whenever the shown month changes, including the first display. The
        // month and year are turned into strings and used as query parameters.
        @Override
        public void onChangeMonth(int month, int year) {


            String text = "month: " + month + " year: " + year;
            System.out.println(text);

            // Load the calendar data for the shown month and year
            new Async_calenter(str_p_id, String.valueOf(month), String.valueOf(year)).execute();
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

        // Runs when the Caldroid view is built, so each newly shown calendar starts on the
        // start-date step.
        @Override
        public void onCaldroidViewCreated() {
            System.out.println("created");
            count = 0;
        }

    };

    /**
     * Builds and shows a fresh calendar dialog with listener1 attached and an empty arguments
     * bundle. Days before today cannot be picked. When formated_seasonal_available_dates holds
     * dates, every other day up to the fixed end of the window is disabled. The month data and
     * colors arrive later through onChangeMonth and Async_calenter.
     */
    public void Calenter(Bundle savedInstanceState)
    {

        dialogCaldroidFragment_start1 = new CaldroidFragment();

        dialogCaldroidFragment_start1.setCaldroidListener(listener1);
		Bundle args=null;

		// Restores Caldroid dialog state only when a saved bundle is passed. Otherwise, and when
		// the restored fragment has no arguments, an empty bundle is attached before the fragment
		// is shown.
		if (savedInstanceState != null) 
		{
			dialogCaldroidFragment_start.restoreDialogStatesFromKey(getSupportFragmentManager(),savedInstanceState, "DIALOG_CALDROID_SAVED_STATE","CALDROID_DIALOG_FRAGMENT");
			Bundle args_start = dialogCaldroidFragment_start1.getArguments();
			if (args_start == null) 
			{
				args = new Bundle();
				dialogCaldroidFragment_start1.setArguments(args);
			}
		} 
		else 
		{
			args = new Bundle();
			dialogCaldroidFragment_start1.setArguments(args);
		}

		// to disable old date
        String mindate="2014-06-17";
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        Date myDate1 = null,myDate2 = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, giving
            // midnight today. The minimum date and the start of the day list then line up with
            // dates parsed from yyyy-MM-dd strings.
            myDate1 = sdf.parse(sdf.format(c.getTime()));
            mindate = sdf.format(myDate1);
            myDate2 = sdf.parse("2036-12-27");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dialogCaldroidFragment_start1.setMinDate(myDate1);

       // Holds every day from today until the day before the fixed end date, each at midnight.
       datess =(ArrayList) getDaysBetweenNewDates(myDate1,myDate2);

        if(formated_seasonal_available_dates.size() >0){

            for(int i=0;i<formated_seasonal_available_dates.size();i++){
                // ArrayList.remove relies on Date.equals, so a date is removed only when it has
                // exactly the same millisecond value. The midnight alignment above makes that
                // possible.
                datess.remove(formated_seasonal_available_dates.get(i));
            }

            if(datess.size() > 0) {
                dialogCaldroidFragment_start1.setDisableDates(datess);
            }
        }
        // The dialog is shown under the "CALDROID_DIALOG_FRAGMENT" tag, the same key the restore
        // branch looks up.
        dialogCaldroidFragment_start1.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
        dialogCaldroidFragment_start1.refreshView();
    }

    ArrayList<Date> formated_seasonal_available_dates= new ArrayList<Date>();

    ArrayList<String> seasonal_avail_dates = new ArrayList<String>();

    /**
     * Finds the rows and value views and sets this activity as their click handler. It then copies
     * the intent extras into the fields, resolves the cancellation-policy id to its name, and
     * shows the minimum stay and the amenity count.
     */
    @SuppressLint("LongLogTag")
    private void init()
	{
        minimum_stay = (RelativeLayout)findViewById(R.id.relativelayout_minimum_stay);
        cancelpolcy = (RelativeLayout)findViewById(R.id.relativelayout_minimum_stay1);
        calender = (RelativeLayout)findViewById(R.id.relativelayout_calender);
        Rl_description = (RelativeLayout)findViewById(R.id.relativelayout_opetinal_long_term_des);
        Rl_home_bed = (RelativeLayout)findViewById(R.id.relativelayout_opetinal_rooms);
        Rl_aminities = (RelativeLayout)findViewById(R.id.relativelayout_opetinal_ameni);
        Btn_view_listing=(Button)findViewById(R.id.buttom_edit_item_listed_list_view_details);
        Btn_view_listing.setVisibility(View.GONE);
        
        Tv_Ami_value = (TextView)findViewById(R.id.textView_long_trem__ameni_value);
        minimum_sty = (TextView)findViewById(R.id.textView_long_minimum_stay);
        cancelpolicy = (TextView)findViewById(R.id.textView_long_minimum_stay1);
        Tv_cal = (TextView)findViewById(R.id.textView_calender);
        Rl_description.setOnClickListener(this);
        Rl_home_bed.setOnClickListener(this);
        Rl_aminities.setOnClickListener(this);
        minimum_stay.setOnClickListener(this);
        cancelpolcy.setOnClickListener(this);
        calender.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();

        // The list is cleared and then replaced by the list from the extras. When the extra is
        // missing the replacement is null.
        seasonal_avail_dates.clear();

        if(bundle!=null)
        {
        	seasonal_avail_dates = getIntent().getStringArrayListExtra("OPTIONAL_Available_dates");

        	pay_stat = bundle.getString("OPTIONAL_DETAIl_list_status");

            available_price = bundle.getString("OPTIONAL_Available_months");

    		str_p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID");

    		get_str_perweek = bundle.getString("OPTIONAL_DETAILS_perweek");
    		get_str_permonth = bundle.getString("OPTIONAL_DETAILS_permonth");
    		get_str_currency = bundle.getString("OPTIONAL_DETAILS_currency");
    		
    		get_str_amt_list = bundle.getString("OPTIONAL_DETAILS_amt_list");
    		get_str_description = bundle.getString("OPTIONAL_DETAILS_description");
    		
    		get_str_space = bundle.getString("OPTIONAL_DETAILS_space");
    		get_str_other_note = bundle.getString("OPTIONAL_DETAILS_other_things");
    		get_str_house_rules = bundle.getString("OPTIONAL_DETAILS_house_rules");
    		
    		get_security_deposit = bundle.getString("SECTURITY_DEPOSIT");
    		get_cancel_policy = bundle.getString("CANCEL_POLICY");

            CANCEL_POLICY_DATA = bundle.getString("CANCEL_POLICY_DATA");
    		// When the extra is missing, the value falls back to the static minimum_stay1.
    		minimum_staying = bundle.getString("MINIMUM_STAY",minimum_stay1);
    		
        }

        // The raw policy id is shown first and then replaced by the "name" of the entry whose "id"
        // equals it. For example, id "2" with [{"id":"2","name":"Flexible"}] shows "Flexible". If
        // no entry matches, or the JSON fails to parse, the id stays on screen.
        cancelpolicy.setText(get_cancel_policy);
        if(get_cancel_policy != "") {
            try {
                JSONArray Json_Array12 = new JSONArray(CANCEL_POLICY_DATA);
                if (Json_Array12.length() > 0) {

                    for (int i = 0; i < Json_Array12.length(); i++) {

                        JSONObject json_data = Json_Array12.getJSONObject(i);

                        Amenities_Bean bean = new Amenities_Bean();

                        bean.setName(json_data.getString("name"));
                        bean.setId(json_data.getString("id"));
                        if(json_data.getString("id").equals(get_cancel_policy)){
                            cancelpolicy.setText(json_data.getString("name"));
                        }


                    }
                }



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // pay_stat starts as "" but becomes null if extras exist without
        // OPTIONAL_DETAIl_list_status. A null value makes this equals call throw.
        if(pay_stat.equals("Listed"))
        {
        	Btn_view_listing.setVisibility(View.VISIBLE);
        }
        
        System.out.println("------------------------minimum_staying------------------------" +minimum_staying);
        System.out.println("------------------------get_str_amt_list------------------------" +get_str_amt_list);

		Log.e("str_p_id-------->", ""+str_p_id);
		Log.e("get_str_perweek-------->", ""+get_str_perweek);
		Log.e("get_str_permonth-------->", ""+ get_str_permonth);
		Log.e("get_str_currency-------->", ""+get_str_currency);
		
		Log.e("get_str_description-------->", ""+get_str_description);
		Log.e("get_str_space-------->", ""+get_str_space);
		Log.e("get_str_other_note-------->", ""+get_str_other_note);
		Log.e("get_str_house_rules-------->", ""+get_str_house_rules);

		
		Log.e("get_str_amt_list-------->", ""+get_str_amt_list);


		Log.e("get_str_bed-------->", ""+get_str_bed);
		Log.e("get_str_bedroom-------->", ""+get_str_bedroom);
		Log.e("get_str_bathroom-------->", ""+get_str_bathroom);
		
		Log.e("get_str_guest-------->", ""+get_str_guest);
		Log.e("get_str_list_type-------->", ""+get_str_list_type);
		Log.e("get_str_home_type-------->", ""+get_str_home_room);


		// Turns the comma-separated amenity list into a count. For example, ",3,7,9" loses its
		// leading comma, splits into three parts, and shows "3". A null list or null minimum stay
		// throws inside this try, and the empty catch skips the remaining steps silently.
		try{
        	if(get_str_amt_list.trim().length() > 0) {

				if(String.valueOf(get_str_amt_list.charAt(0)).equalsIgnoreCase(",")) {
					get_str_amt_list = get_str_amt_list.substring(1);
					System.out.println("===get_str_amt_list======" + get_str_amt_list);
				}
				get_str_amt_list = get_str_amt_list.trim();
				Str_Amt_Array = get_str_amt_list.split(",");

        		System.out.println("amtlenghth goms"+ Arrays.toString(Str_Amt_Array));

        		System.out.println("amtlenghth "+get_str_amt_list.trim().length());

        		System.out.println("amt11  "+Str_Amt_Array.length);

			}else 
			{
				Str_Amt_Array = null;
				System.out.println("amt11"+get_str_amt_list);
				System.out.println("amt1"+Arrays.toString(Str_Amt_Array));
			}
    		
        	// A minimum stay of "0" is shown as an empty field.
        	if (minimum_staying.equals("0")) {
				minimum_sty.setText(String.valueOf(""));
			}else{
				minimum_sty.setText(minimum_staying);
			}

            System.out.println("------------------------minimum_staying--------------------------" +minimum_staying);
        	
        	// An empty list leaves the count blank instead of showing 0.
        	if (get_str_amt_list == null || get_str_amt_list.isEmpty() || Str_Amt_Array == null) 
        	{
        		Tv_Ami_value.setText("");
			}
			else
			{
				Tv_Ami_value.setText(String.valueOf(Str_Amt_Array.length));
			}
        }catch (Exception e)
		{}

	 }
  
	
	/**
	 * Replaces the action bar with a custom white view that has a title, a remove-listing button
	 * and two back controls. Each back control passes amen and cal through
	 * Add_Item_Final.amen_cal.amen_cal1 and finishes with the left-right animation, whichever
	 * branch of the currency check runs.
	 */
	@SuppressLint("InflateParams")
	private void Actionbar_Menu()
	{
		actionBar=getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(0xFFFFFFFF);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View item = LayoutInflater.from(Optional_Details.this).inflate(R.layout.optional_detail_action_bar, null);
 TextView tv_one = (TextView)item.findViewById(R.id.textView__custom_action_bar_sub_dis);
		tv_one.setText(getString(R.string.list_your_space_write_optional_details));
		Button share = (Button)item.findViewById(R.id.imageView1_sub_discover_share);
		// The action bar's button removes the listing (after the confirmation dialog).
		share.setText(getString(R.string.remove_property));
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				custom_dialog_Remove_Listing();
			}
		});

        RelativeLayout rl_back = (RelativeLayout)item.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView imag = (ImageView)item.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		imag.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
                Log.e("optional_currency", "" + get_str_currency);

				if(get_str_currency != null && get_str_currency.isEmpty() )
				{
					Add_Item_Final.amen_cal.amen_cal1(amen, cal);
					Optional_Details.this.finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
				else
				{
					Add_Item_Final.amen_cal.amen_cal1(amen, cal);
					Optional_Details.this.finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
				
			}
		});

        rl_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Log.e("optional_currency", "" + get_str_currency);

				if(get_str_currency != null && get_str_currency.isEmpty() )
				{
					Add_Item_Final.amen_cal.amen_cal1(amen,cal);
					Optional_Details.this.finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
				else
				{
					Add_Item_Final.amen_cal.amen_cal1(amen, cal);
					Optional_Details.this.finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}

			}
		});


        actionBar.setCustomView(item);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The home item does the same hand-back as the back controls, and it also starts
	 * Add_Item_Final before finishing. The method returns false even after handling the item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
		 switch (item.getItemId())
		{
		    case android.R.id.home:
                Log.e("optional_currency", "" + get_str_currency);

                {
					Add_Item_Final.amen_cal.amen_cal1(amen,cal);

					Intent back_plutton = new Intent(Optional_Details.this,Add_Item_Final.class);
					startActivity(back_plutton);
					Optional_Details.this.finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);

				}
		       
			 	break;

			 }
		return false;
	}

	/**
	 * Sends each row tap to its handler by view id. Most rows start another screen with the
	 * current field values as extras. The rooms row first fetches the product from the server, and
	 * the calendar row opens the calendar only for listed properties.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.relativelayout_opetinal_long_term_des:
		{
			Intent intent = new Intent(Optional_Details.this, Optional_Detail_Description.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_1", str_p_id);
			intent.putExtra("OPTIONAL_DETAILS_desc", get_str_description);
			intent.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional_Detail");
			
			intent.putExtra("OPTIONAL_DETAILS_space", get_str_space);
			intent.putExtra("OPTIONAL_DETAILS_other_things", get_str_other_note);
			intent.putExtra("OPTIONAL_DETAILS_house_rules", get_str_house_rules);
			
			startActivity(intent);
			
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		}	
		case R.id.relativelayout_opetinal_rooms:
		{
			// Optional_Dynamic_Listing is opened only from editliting.onPostExecute after a
			// successful fetch, so it receives the current server values for beds, rooms and
			// types.
			new editliting().execute();

			break;
		}
		
			
		case R.id.relativelayout_opetinal_ameni:
		{
			System.out.println("amt"+get_str_amt_list);

			Intent intent = new Intent(Optional_Details.this, Optional_Detail_Amenities.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_3", str_p_id);
			intent.putExtra("OPTIONAL_DETAILS_ami", get_str_amt_list);
			intent.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional");
			startActivity(intent);
			Log.e("Aminities-------->", ""+get_str_amt_list);
			System.out.println("amt3333"+get_str_amt_list);
			
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		}
	
		case R.id.relativelayout_opetinal_long_term:
		{
			Intent intent = new Intent(Optional_Details.this, Optional_Detail_Long_Term.class);

			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_5", str_p_id);
			intent.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional");
			
			intent.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
			intent.putExtra("OPTIONAL_DETAILS_permonth", get_str_permonth);
			intent.putExtra("OPTIONAL_DETAILS_currency", get_str_currency);
			startActivity(intent);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		}
		
		case R.id.relativelayout_opetinal_currency:
		{
			// Reloads the cache flag from preferences before opening the dialog, since
			// Async_Currency may have changed it since onCreate.
			preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
			editor = preferences.edit();
			shared_currencylist = preferences.getString("currency", "");

			custom_dialog_currency_list();
			
			break;
		}
		case R.id.relativelayout_minimum_stay:
		{
			Intent intent = new Intent(Optional_Details.this, Minimum_stay.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_7", str_p_id);
			intent.putExtra("MINIMUM_STAY1", minimum_staying);
			
			System.out.println("------------------------pid------------------------" +str_p_id);
			System.out.println("------------------------minimum_staying------------------------" +minimum_staying);

			startActivity(intent);
		break;
		}
		case R.id.relativelayout_minimum_stay1:
		{
			Intent intent=new Intent(Optional_Details.this,Cancellationpolicy.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);

			intent.putExtra("SECURITY_DEPOSIT", get_security_deposit);
			intent.putExtra("CANCELLATION_POLICY", get_cancel_policy);
			intent.putExtra("OPTIONAL_DETAILS_currency", get_str_currency);
            intent.putExtra("CANCEL_POLICY_DATA", CANCEL_POLICY_DATA);

			intent.putExtra("TYPE", "Opential_details");
			
			startActivity(intent);
		break;
		}
		
		case R.id.relativelayout_calender:
		{
			// The calendar is only available for listed properties
			if(pay_stat.equals("Listed"))
			{
				Calenter(savedInstanceState);
			}
			else
			{
				Toast.makeText(getApplicationContext(), getString(R.string.Calendar_Property_Approved),Toast.LENGTH_LONG).show();
			}

		break;
		}
		
		default:
			break;
			
		}
		
	}
	
	/**
	 * Shows the currency dialog first, because both currency tasks write into its ListView and
	 * ProgressBar. Online, the list is downloaded when the cache flag is empty and read from the
	 * database otherwise. Offline, even the cached path is skipped: an alert is shown and the
	 * dialog is dismissed.
	 */
	private void custom_dialog_currency_list()
	{
		dialog = new Dialog(Optional_Details.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);

		listview = (ListView) dialog.findViewById(R.id.listView_currency);
		bar = (ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_currency);
		dialog.show();

		if (isConnectingToInternet()) {

			if (shared_currencylist.equals("")) {
				new Async_Currency().execute();
			}else {
				new Async_CurrencyList_Db().execute();
			}
		}else {
			alartmsg();
			dialog.dismiss();
		}
	}
	
	/**
	 * Returns true only when an active network exists and reports itself as both available and
	 * connected. A missing network or any exception gives false.
	 */
	public Boolean isConnectingToInternet(){
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) 

					this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			isConnected = activeNetwork != null &&
					activeNetwork.isAvailable() &&
					activeNetwork.isConnected();
		}
		catch(Exception e){
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}
	
	/**
	 * Both the message and the single button use the no_data_listing string. Async_Currency shows
	 * this alert when the server returns an empty currency array.
	 */
	private void alartmsg_empty()
	{
		new AlertDialog.Builder(this)
		.setTitle("Rentals")
		.setMessage(getString(R.string.no_data_listing))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.no_data_listing), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{ 
			} 
		}).show();
	}	
	
	/**
	 * Shown when there is no network connection. It cannot be cancelled, so it must be closed with
	 * the OK button.
	 */
	private void alartmsg()
	{
		new AlertDialog.Builder(this)
		.setTitle("Rentals")
		.setMessage(getString(R.string.check_internet_connection))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{ 
			} 
		}).show();
	}	
	
	/**
	 * Shown for a failed request, a status other than 200, or an unexpected removal status.
	 */
	private void alartmsg_no_data()
	{
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.server_error1))
		.setMessage(getString(R.string.server_encountered))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{ 
			} 
		}).show();
	}	
	
	/**
	 * Asks for confirmation before removing the listing. OK closes the dialog and starts
	 * Async_Removelist only when a connection exists; otherwise it shows the connection alert.
	 * Cancel only closes the dialog.
	 */
	private void custom_dialog_Remove_Listing()
	{
		
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_remove_listing);
		TextView ok=(TextView)dialog.findViewById(R.id.textView_howitworrk_signin_remove_listing);
		TextView cancel=(TextView)dialog.findViewById(R.id.textView_howitworrk_signup_cancel_remove_listing);
		ok.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				if (isConnectingToInternet())
				{
					new Async_Removelist().execute();
				}else{
					alartmsg();
				}
				
			}
		});

		cancel.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
				
			}
		});
		dialog.show();	
		
	}
	
	
	/**
	 * A repeat count of 0 reacts only to the first event of a held key. Home and Back both hand
	 * amen and cal back and start Add_Item_Final, and Back also finishes this screen; both return
	 * true to consume the key. Every other key returns false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) 
		{
			Add_Item_Final.amen_cal.amen_cal1(amen, cal);
			startActivity(new Intent(Optional_Details.this,Add_Item_Final.class));
			
			return true;
		}

			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
			{
				Log.e("optional_currency", "" + get_str_currency);

				if(get_str_currency != null && get_str_currency.isEmpty() )
			{
				Add_Item_Final.amen_cal.amen_cal1(amen, cal);
				startActivity(new Intent(Optional_Details.this,Add_Item_Final.class));
				
				Optional_Details.this.finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
			else
			{
				Add_Item_Final.amen_cal.amen_cal1(amen, cal);
				startActivity(new Intent(Optional_Details.this,Add_Item_Final.class));

				Optional_Details.this.finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
			return true;
		}
		return false;
	}


	/**
	 * Updates the amenity count row. It needs init() to have assigned Tv_Ami_value.
	 */
	public static class UNION_Return 
	 {
	    public static void aminities_return(int get_str_ami) 
	    {
	    	Tv_Ami_value.setText(String.valueOf(get_str_ami));
	    }
	 }

	/**
	 * Stores the new amenity list both as the value passed to the amenities screen next time and
	 * as amen for the hand-back on exit. The count row is not changed here.
	 */
	public static class UNION_Amt_Return 
	{
	    public static void aminities_amt_list_return(String get_str_amt) 
	    {
	    	get_str_amt_list = get_str_amt;
	    	System.out.println("array"+get_str_amt_list);
	    	amen = get_str_amt;
	    }
	} 
	
	/**
	 * Replaces the four description texts that the description row passes to its screen next time.
	 */
	public static class UNION_Return_Optional_Detail_Update_Desc
	 {
	    public static void Price_return_Optional_Detail_Update_Desc(String get_str_des, String get_str_space_data,
	    		String get_str_other_note_data, String get_str_house_rules_data) 
	    {
	    	get_str_description = get_str_des;
	    	get_str_space = get_str_space_data;
	    	get_str_other_note = get_str_other_note_data;
	    	get_str_house_rules = get_str_house_rules_data;
	    }
	}
	
	/**
	 * Maps the arguments by position: get_str_accom fills get_str_guest and get_str_bed_room fills
	 * get_str_bed. Those fields go to Optional_Dynamic_Listing after the next product fetch.
	 */
	public static class UNION_Return_Optional_Detail_Update_Room_Bed 
	{
	    public static void Price_return_Optional_Detail_Update_Room_Bed(String get_str_list, String get_str_home, String get_str_accom, 
	    		String get_str_bed_room, String get_str_bedroom_data, String get_str_bathroom_data) 
	    {
	    	get_str_list_type = get_str_list;
	    	get_str_home_room = get_str_home;
	    	get_str_guest = get_str_accom;
	    	get_str_bed = get_str_bed_room;
	    	get_str_bedroom = get_str_bedroom_data;
	    	get_str_bathroom = get_str_bathroom_data;
	    }
	}
	
	/**
	 * Changes only the displayed text. minimum_staying keeps its old value, so the minimum-stay
	 * screen and the product screen still receive the value from the intent.
	 */
	public static class STAY_MINIMUM
	 {
	    public static void stay_minimum(String get_stay)  
	    {
	    	minimum_sty.setText(get_stay);
	    }
	}

	
	/**
	 * Shows the given value as it is, without looking up a name as init() does. It becomes both
	 * cal for the hand-back and the policy passed to the cancellation screen next time, and cu
	 * replaces the security deposit.
	 */
	public static class Cancell
	 {
	    public static void cancel(String cancel,String cu)
	    {
	    	cancelpolicy.setText(cancel);
	    	cal = cancel;
	    	get_cancel_policy =cancel;
	    	get_security_deposit = cu;
	    }
	}

	/**
	 * Downloads the currency list, caches each entry in the local currency_list table, and shows
	 * the list in the currency dialog. status stays false on a non-200 response or any exception,
	 * which shows the server-error alert. An empty array sets status true with status_empty false,
	 * which shows the empty-data alert.
	 */
	class Async_Currency extends AsyncTask<Void, Void, Boolean>
	{
		int status1;
		String url = "https://www.rentals.example/json/currency_values";
		boolean status = false,status_empty=false;
		int count;

		@Override
		protected void onPreExecute() 
		{
			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#80DAEB"),  PorterDuff.Mode.MULTIPLY);
			// The list is cleared on the UI thread before the background step refills it, so an
			// earlier load cannot leave entries behind.
			arraylist.clear();
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Void... aurl) 
		{
			try
			{
				Log.e("Currency_Url--->", ""+url);
				// httpget, httpclient and response are activity fields shared by every task on
				// this screen. Each task assigns them right before use.
				httpget = new HttpGet(this.url);
				httpclient = new DefaultHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status1);
				if (status1 == 200)
				{
					HttpEntity entity2 = response.getEntity();
					String response2 = EntityUtils.toString(entity2);
					// Keeps only the text from the first "{" to the last "}", dropping anything
					// the server prints around the JSON. If the response has no "{", substring
					// throws; the catch below handles it and status stays false.
					String result = response2.substring(response2.indexOf("{"),response2.lastIndexOf("}") + 1);
					JSONObject   jsono = new JSONObject(result);
					JSONArray  Json_Array2 = jsono.getJSONArray("list_values");
					Log.e("Json_Array_currency-------->", "" + Json_Array2);
					JSONObject json_data2;
					if(Json_Array2.length() > 0)
					{
						for (int i = 0; i < Json_Array2.length(); i++) 
						{
							json_data2 = Json_Array2.getJSONObject(i);

							Currency_Bean cad = new Currency_Bean();
							cad.setCurrency_Type(json_data2.getString("currency_type"));
							cad.setCurrency_Symbol(json_data2.getString("country_symbols"));
							cad.setId(json_data2.getString("id"));
							arraylist.add(cad);

							String type = json_data2.getString("currency_type");
							String symbol = json_data2.getString("country_symbols");
							String id = json_data2.getString("id");

							// Cache the currency list locally
							ContentValues values = new ContentValues();
							values.put("type", type);
							values.put("symbol", symbol);
							values.put("id", id);
							// Each entry is inserted as a new row with type, symbol and id. The
							// returned row id is not checked.
							sql_db = helper.getWritableDatabase();
							long rows = sql_db.insert("currency_list", null, values);
						}
						
						status = true;
						status_empty = true;
					}else 
					{
						status=true;
						status_empty=false;
					}
				} 
				else 
				{
					status=false;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				Log.e("Exception-------->", ""+ e);
			}
			finally
			{
				// Shutting down the connection manager in finally releases the connection whether
				// the request succeeded or threw.
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			
			return status;
		}

		@SuppressLint("InflateParams") @SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Boolean unused_listing)
		{

			if(unused_listing)
			{
				if (status_empty) 
				{
					// Marks the cache as filled, so later dialogs read the database with
					// Async_CurrencyList_Db instead of downloading again.
					editor.putString("currency", "currency_list");
					editor.commit();
					adapter = new Currency_Adapter_Optional(Optional_Details.this,arraylist,str_p_id,"Optional",get_str_currency);
					listview.setAdapter(adapter);
					bar.setVisibility(View.GONE);
				}else
				{
					bar.setVisibility(View.GONE);
					alartmsg_empty();
				}
			}else 
			{
				bar.setVisibility(View.GONE);
				alartmsg_no_data();
			}
			super.onPostExecute(unused_listing);
		}
	}

	/**
	 * Builds the currency list from every row of the local currency_list table and shows it in the
	 * dialog. It always reports success, even when the table is empty. The finally block closes
	 * the cursor but does not catch errors.
	 */
	class Async_CurrencyList_Db  extends AsyncTask<Void, Void, Boolean>
	{
		boolean status = false,status_empty=false;
		int status1;

		@Override
		protected void onPreExecute()
		{
			bar.setVisibility(View.VISIBLE);
			bar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#80DAEB"),  PorterDuff.Mode.MULTIPLY);

			arraylist.clear();
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Void... aurl)
		{

			String query = "SELECT * FROM " + "currency_list";
			sql_db = helper.getWritableDatabase();
			Cursor cursor = null;
			try {
				cursor = sql_db.rawQuery(query, null);
				if (cursor.moveToFirst()) {
					do {
						Currency_Bean cad = new Currency_Bean();

						cad.setCurrency_Type(cursor.getString(cursor.getColumnIndex("type")));
						cad.setCurrency_Symbol(cursor.getString(cursor.getColumnIndex("symbol")));
						// The id is read from the column named "c_id".
						cad.setId(cursor.getString(cursor.getColumnIndex("c_id")));
						arraylist.add(cad);

						Log.e("arraylist--------------->:", ""+ cursor.getString(cursor.getColumnIndex("type")));
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}

			status = true;
			return status;

		}

		@SuppressLint("InflateParams") @SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Boolean unused_listing)
		{

			if(unused_listing)
			{

				adapter = new Currency_Adapter_Optional(Optional_Details.this,arraylist,str_p_id,"Optional",get_str_currency);
				listview.setAdapter(adapter);
				bar.setVisibility(View.GONE);

			}else
			{
				bar.setVisibility(View.GONE);
			}
			super.onPostExecute(unused_listing);
		}
	}

	/**
	 * Fetches the product with the current currency code and language. It saves the commission and
	 * product status, replaces the image list, and updates bed, bedroom, bathroom, list type and
	 * home type. On success it opens Optional_Dynamic_Listing with those values. On failure it
	 * only dismisses the progress dialog.
	 */
	class editliting extends AsyncTask<Void, Void, Boolean>
	{
		private ProgressDialog progress=null;
		int status1;
		/**
		 * Built when the task object is created, so it uses str_p_id and the currency code as they
		 * are at the tap.
		 */
		String url = "https://www.rentals.example/json/product_edit?p_id="+str_p_id+"&code="+shared_currencylist_value+"&lang_code="+Fregment_Homepage.str_language;
		boolean status = false,status_empty=false;
		int count;

		@Override
		protected void onPreExecute()
		{
			progress = ProgressDialog.show(Optional_Details.this, null, getString(R.string.updating_sucess));

			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Void... aurl)
		{
			try
			{
				Log.e("Edit_Product_Url----->", ""+url);
				System.out.println("-------------url-------------->" + url);
				httpget = new HttpGet(this.url);
				httpclient = new DefaultHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status1);
				if (status1 == 200)
				{
					HttpEntity entity2 = response.getEntity();
					String response2 = EntityUtils.toString(entity2);
					String result = response2.substring(response2.indexOf("{"),response2.lastIndexOf("}") + 1);
					JSONObject   jsono = new JSONObject(result);
					com_stat = jsono.getString("hosting_commission_status");
					pro_stat = jsono.getString("Product_status");

					JSONArray Json_Array2 = jsono.getJSONArray("product");
					Log.e("Json_Array_product---->", "" + Json_Array2);
					if (Json_Array2.length() > 0)
					{
						for (int i = 0; i < Json_Array2.length(); i++)
						{
							JSONObject json_data1 = Json_Array2.getJSONObject(i);
							//--Get the Image List---			
							JSONArray Image_Array = json_data1.getJSONArray("image");
							if(Image_Array.length() > 0)
							{
								arraylist_image.clear();
								for (int j = 0; j < Image_Array.length(); j++)
								{
									JSONObject json_data1_image = Image_Array.getJSONObject(j);
									Edit_Image_Bean cad = new Edit_Image_Bean();
									cad.setImage(json_data1_image.getString("productImage"));
									cad.setId(json_data1_image.getString("imageId"));
									arraylist_image.add(cad);

									Log.e("arraylist_image-->", ""+arraylist_image);

								}
							}
							// These keys are optional. When one is absent, the value from the last
							// fetch or the return class is kept.
							if(json_data1.has("bed")){
								get_str_bed = json_data1.getString("bed");
							}
							if(json_data1.has("bedroom")){
								get_str_bedroom = json_data1.getString("bedroom");
							}
							if(json_data1.has("bathroom")){
								get_str_bathroom = json_data1.getString("bathroom");
							}
							// list_type and home_type are required. If either is missing,
							// getString throws, the catch leaves status false, and no screen is
							// opened.
							get_str_list_type = json_data1.getString("list_type");
							get_str_home_room = json_data1.getString("home_type");

						}
						status = true;
						status_empty=true;
					}else
					{	status=true;
						status_empty=false;
					}
					
				} else
				{
					status=false;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@SuppressLint("InflateParams") @SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Boolean unused)
		{

			progress.dismiss();
			if(unused)
			{
				Intent intent=new Intent(Optional_Details.this,Optional_Dynamic_Listing.class);
				intent.putExtra("OPTIONAL_DETAILS_PRO_ID", str_p_id);
				intent.putExtra("OPTIONAL_DETAILS_BED", get_str_bed);
				intent.putExtra("OPTIONAL_DETAILS_BEDROOM", get_str_bedroom);
				intent.putExtra("OPTIONAL_DETAILS_BATHROOM", get_str_bathroom);
				intent.putExtra("OPTIONAL_DETAILS_ACCOM", get_str_guest);
				intent.putExtra("OPTIONAL_DETAILS_ROOM_TYPE", get_str_list_type);
				intent.putExtra("OPTIONAL_DETAILS_PROP_TYPE", get_str_home_room);
				intent.putExtra("OPTIONAL_DETAILS_MINIM_STAY", minimum_staying);
				System.out.println("===get_str_list_type==="+get_str_list_type);
				System.out.println("===get_str_home_room==="+get_str_home_room);
				startActivity(intent);
			}
			super.onPostExecute(unused);
		}

	}

	/**
	 * Asks the server to delete this listing for the signed-in email. The email and id are sent
	 * both in the query string and as a form body. Only a "status" of "Success" leaves the screen,
	 * going to Fragment_List and finishing both this activity and Add_Item_Final.add_Item_Final.
	 */
	class Async_Removelist extends AsyncTask<Object, Void, Boolean>
	{
		private ProgressDialog progress=null;
		boolean status = false,status_empty=false;
		int status1;
		String url;

		/**
		 * Res_Msg starts as "data" and keeps that value unless the response parses.
		 */
		String data = null,Res_Msg="data";
		@Override
		protected void onPreExecute()
		{

			progress = ProgressDialog.show(Optional_Details.this, null, getString(R.string.Removing_property));
			// Style 0 is ProgressDialog.STYLE_SPINNER. The dialog cannot be cancelled, so it stays
			// until onPostExecute dismisses it.
			progress.setProgressStyle(0);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... aurl)
		{
			// Uri.encode escapes the email so characters such as "+" or "@" cannot break the query
			// string.
			url = "https://www.rentals.example/json/host_delete_list?email="+Uri.encode(Email)+"&pId="+str_p_id;
			Log.e("Removelist_Url---->", ""+url);
			try
			{
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(url);
				List<NameValuePair> pairs = new ArrayList<NameValuePair>(5);
				pairs.add(new BasicNameValuePair("email",Email));
				pairs.add(new BasicNameValuePair("pId", str_p_id));
				httppost.setEntity(new UrlEncodedFormEntity(pairs));
				HttpResponse response = httpclient.execute(httppost);
				status1=response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status1);
				if (status1 == 200)
				{
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					String result1=data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
					JSONObject   jsono = new JSONObject(result1);
					Res_Msg=jsono.getString("status");
					Log.e("jsono---=------>", ""+jsono);
					Log.e("Res---Res------>", ""+Res_Msg);
					status=true;
				}else
				{
					status=false;
				}

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (StringIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;
		}


		@Override
		protected void onPostExecute(Boolean unused_listing) 
		{

			if(unused_listing)
			{
				// "failed" shows a toast and keeps the screen open. Any other status is treated as
				// a server error.
				if(Res_Msg.equals("Success"))
				{
					Intent intent=new Intent(Optional_Details.this,Fragment_List.class);
					startActivity(intent);
					progress.dismiss();
					Add_Item_Final.add_Item_Final.finish();
					finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}

				else if(Res_Msg.equals("failed"))
				{
					progress.dismiss();
					Toast.makeText(Optional_Details.this, getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();

				}else
				{
					progress.dismiss();
					alartmsg_no_data();

				}
			}else 
			{
				alartmsg_no_data();
				progress.dismiss();
			}

			super.onPostExecute(unused_listing);
		}
	}



	/**
	 * Builds an HttpClient that uses HTTP/1.1 and UTF-8 content. It registers plain sockets on
	 * port 80 and the default SSL socket factory on port 443 behind a thread-safe connection
	 * manager. If building fails, it returns a default client.
	 */
	public static DefaultHttpClient getNewHttpClient() 
	{
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			// Register the http and https schemes  
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		}
		catch (Exception e) {  

			return new DefaultHttpClient(); 
		}  
	}

	/**
	 * Loads one month of calendar data for the product and colors the dates. Each entry in "Dates"
	 * has a date and yes/no flags. The flags become a Date-to-ColorDrawable map, and
	 * seasonal-unavailable dates are also disabled. The map and the disabled dates are applied to
	 * the current calendar fragment on the UI thread.
	 */
	class Async_calenter  extends AsyncTask<Object, Void, Boolean>
	{
		StringBuilder sbr;
		private StringBuilder
				builder;
		String result,booked="",season_unavail="",available="",unavailable="";

		private int status_code;
		boolean status = false;
		String Response_Message="data";
		private ProgressDialog progress=null;

		String Url = "https://www.rentals.example/json/calendar?lang_code="+Fregment_Homepage.str_language+"&productId=";

		String pid,month,year;

		Date date=null,date1=null,date2=null,date_season_unavail=null;
		/**
		 * Raw map from midnight Date to background drawable. Later puts replace earlier ones for
		 * the same day.
		 */
		HashMap hm = new HashMap();

		public Async_calenter(String p_id,String month,String year) {
			this.pid = p_id;
			this.month = month;
			this.year = year;

		}

		@Override
		protected void onPreExecute()
		{
			progress = ProgressDialog.show(Optional_Details.this, null, getString(R.string.loading_Calenter));

			array_avail.clear();
			array_unavail.clear();
			array_book.clear();
			hm.clear();

			super.onPreExecute();
		}

		@SuppressWarnings("resource")
		@SuppressLint("SimpleDateFormat")
		@Override
		protected Boolean doInBackground(Object... aurl)
		{
			try
			{
				// Appending to the field works because an AsyncTask instance runs only once. Each
				// month change creates a new task with the base URL.
				Url = Url + pid + "&month="+month+"&year="+year;
				Log.e("Url-------->", ""+Url);
				httpclient = new DefaultHttpClient();
				httpget = new HttpGet(Url);
				HttpResponse response = httpclient.execute(httpget);

				status_code = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status_code);
				if (status_code == 200)
				{
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					System.out.println("Response message---------------------------------"+"--"+data);
	                Log.d("data-------->", ""+data);
	           // The body is parsed as it is, without the brace trimming the other tasks use, so
	           // any text around the JSON makes parsing fail and status stays false.
	           JSONObject   jsono = new JSONObject(data);
	         JSONArray   jArry = jsono.getJSONArray("Dates");


	         for(int i=0;i<jArry.length();i++)
				{

					JSONObject jb= jArry.getJSONObject(i);

					// "date-available" is optional. A value of "No" marks a seasonal-unavailable
					// day.
					if(jb.has("date-available")){
						season_unavail = jb.getString("date-available");
						if(season_unavail != "")
						{
							if(season_unavail.equals("No")){
								array_seasonal_unavail.add(jb.getString("date"));

								System.out.println("====array_seasonal_unavail====="+"====>"+array_seasonal_unavail.size());

							}

						}
					}
					 
					 // "available", "unavailable" and "booked" are required. A missing key throws
					 // JSONException, which skips the rest of the month and leaves status false.
					 available = jb.getString("available");
					 unavailable = jb.getString("unavailable");
					 booked = jb.getString("booked");

					if(available != "")
					{
						if(available.equals("Yes"))
						{
							array_avail.add(jb.getString("date"));

						}

					}
					 
					 if(jb.getString("unavailable").equals("Yes"))
					 {
						 array_unavail.add(jb.getString("date"));
					 }
					
					if(booked != "")
					{
						if(booked.equals("Yes"))
						{
							array_book.add(jb.getString("date"));

						}

					}
				}

                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");

                    // The colors are applied in a fixed order: green for available, yellow for
                    // booked, gray for unavailable, and dark gray for seasonal. A later color
                    // wins, so a day marked both available and booked shows yellow, and a seasonal
                    // day overrides all three.
                    for(int i=0;i<array_avail.size();i++)
				{
					date= sd.parse(array_avail.get(i));
					ColorDrawable green=new ColorDrawable(Color.GREEN);
					hm.put(date, green);
				}

				for(int i=0;i<array_book.size();i++)
				{
					date1=sd.parse(array_book.get(i));
					ColorDrawable yellow=new ColorDrawable(Color.YELLOW);
					hm.put(date1, yellow );
				}

				for(int i=0;i<array_unavail.size();i++)
				{
					date2=sd.parse(array_unavail.get(i));
					ColorDrawable gray=new ColorDrawable(Color.GRAY);
					hm.put(date2, gray);
				}

				for(int i=0;i<array_seasonal_unavail.size();i++)
					{
						date_season_unavail=sd.parse(array_seasonal_unavail.get(i));
						System.out.println("====date_season_unavail====="+date_season_unavail);

						System.out.println("====array_seasonal_disable====="+array_seasonal_disable.size());

						// Because the seasonal list is not cleared between loads, its dates are
						// added again on each later month load.
						array_seasonal_disable.add(date_season_unavail);
						ColorDrawable green=new ColorDrawable(Color.DKGRAY);
						hm.put(date_season_unavail, green);

					}

				 status = true;
				}
				else
				{
					status = false;
				}

			} catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean unused) {

			if (unused)
			{

				progress.dismiss();
				super.onPostExecute(unused);
				SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");

				// Applies the colors, disables the seasonal days, and redraws. refreshView is what
				// makes the new backgrounds and disabled days appear.
				dialogCaldroidFragment_start1.setBackgroundDrawableForDates(hm);

				if(array_seasonal_disable.size()>0) {
					dialogCaldroidFragment_start1.setDisableDates(array_seasonal_disable);
				}
				dialogCaldroidFragment_start1.refreshView();
				System.out.println(array_avail.size());
				System.out.println(array_unavail.size());
				System.out.println(array_book.size());


			}
			// Reached on both paths, so a failed load only closes the progress dialog and leaves
			// the calendar unchanged.
			progress.dismiss();
		}
	}

	/**
	 * Saves one date range with its availability and price for the product by posting a form. It
	 * reads "msg" and "success" from the JSON in the response, and onPostExecute decides from them
	 * whether the calendar dialog closes.
	 */
	class Async_Task_calenter extends AsyncTask<Object, Void, Boolean>
	{
		StringBuilder sbr;

		private StringBuilder builder;
		String result;
		private int status_code;
		boolean status = false;
		String status_str="";
		String Response_Message="data";
		private ProgressDialog progress=null;

		String Url = "https://www.rentals.example/json/save_calendar?lang_code="+Fregment_Homepage.str_language;

		String dateFrom,dateTo,availability,amount;

		/**
		 * The parameter order is start date, end date, status text, amount, matching the call in
		 * popup.
		 */
		public Async_Task_calenter(String dateFrom,String datetTo, String availability, String amount) {
			this.dateTo = datetTo;
			this.dateFrom = dateFrom;
			this.availability = availability;
			this.amount = amount;

		}

		@Override
		protected void onPreExecute()
		{
			progress = ProgressDialog.show(Optional_Details.this, null, getString(R.string.Saving_your_Calendar));

			super.onPreExecute();
		}

		@SuppressWarnings("resource")
		@Override
		protected Boolean doInBackground(Object... aurl)
		{
			try
			{
				Log.e("Url-------->", ""+Url);
				httpclient = new DefaultHttpClient();
				httppost = new HttpPost(Url);
				List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>(10);
				nameValuePairs.add(new BasicNameValuePair("home_date_from", URLEncoder.encode(dateFrom,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("home_date_to", URLEncoder.encode(dateTo,"UTF-8")));

				nameValuePairs.add(new BasicNameValuePair("productId", URLEncoder.encode(str_p_id,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("status", URLEncoder.encode(availability,"UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("amount", URLEncoder.encode(amount,"UTF-8")));
				// Notes are always sent as an empty value.
				nameValuePairs.add(new BasicNameValuePair("notes",URLEncoder.encode("","UTF-8")));

				System.out.println("===nameValuePairs==>"+nameValuePairs);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				status_code = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status_code);
				if (status_code == 200)
				{
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("data-------->", ""+data);
					// Keeps only the text between the first "{" and the last "}". A response
					// without braces throws here, is caught below, and leaves status false.
					String result1=data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
					JSONObject   jsono = new JSONObject(result1);
					Log.e("jsono-------->", ""+jsono);
					Response_Message=jsono.getString("msg");
					status_str=jsono.getString("success");
					Log.e("Response--Msg------->", ""+Response_Message);	
					status = true;
				}
				else
				{
					status = false;
				}

			} catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (StringIndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean unused) {

			if (unused)
			{
				// The calendar dialog is closed when "success" is "1" and the message is exactly
				// "Successfully saved", or when "success" is "0" after showing the server message.
				// Otherwise it stays open for another try.
				if(status_str.equals("1"))
				{
					if(Response_Message.equals("Successfully saved"))
					{
						Toast.makeText(Optional_Details.this,Response_Message,Toast.LENGTH_SHORT).show();
						progress.dismiss();
						dialogCaldroidFragment_start1.dismiss();
					}

				}else if(status_str.equals("0")){
					progress.dismiss();
					Toast.makeText(Optional_Details.this,Response_Message,Toast.LENGTH_SHORT).show();
					dialogCaldroidFragment_start1.dismiss();
				}
				else
				{
					progress.dismiss();
				}
				super.onPostExecute(unused);

			}
			// Also runs when the request failed. That path only closes the progress dialog, with
			// no message, and the calendar stays open for another try.
			progress.dismiss();
		}
	}
}

package com.telletec.app;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.adapter.Currency_Adapter_Optional;
import com.melberel.db.DBHelper;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.beltelin.Currency_Bean;
import com.beltelin.Edit_Image_Bean;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;

/**
 * Nearly every field here is static, so it is shared by all instances of this activity and keeps
 * its value after one instance finishes, for as long as the process lives.
 */
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {

	RelativeLayout Rl_Price, Ly_Camera, Rl_Optional, Rl_Summary,
			Rl_Tittle, Rl_Address;
	public static TextView Tv_Price, Tv_Summary, Tv_Tittle, Tv_Optional, Tv_Address,
			Tv_Photos_Value, Tv_No_of_Photos, Tv_Next, Tv_Sym;
	static TextView Tv_currency_val;
	public static ImageView Iv_image;
	public static RelativeLayout Rl_image_empty, Rl_1_Red, Rl_2_Red, Rl_3_Red, Rl_4_Red, Rl_5_Red, Rl_6_Red;
	public static View View_1_Red, View_2_Red, View_3_Red, View_5_Red, View_6_Red;
	public static RelativeLayout Rl_finish;
	public static ViewPager viewPager;


	static DefaultHttpClient httpclient;
	static HttpPost httpposts;
	static HttpResponse response;
	static HttpGet httpget;


	static TextView Tv_long_term;
	public static Add_Item_Final add_Item_Final;
	/**
	 * This starts empty, while the separate field currency below defaults to "USD", so the two
	 * must not be used interchangeably.
	 */
	static String language, str_lat, str_lon,
			currncy = "";
	static Button imageButton_share;
	public static Context context;

    static Dialog dialog;
	private static CirclePageIndicator pageindicator;
	public static ArrayList<String> arrayList_layout_visible;

	public static ArrayList<String> arrayList;

	public static ArrayList<String> arrayList_count;

	/**
	 * Static lists are created once per class load, so entries added by one instance are still
	 * there for the next unless cleared.
	 */
	static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<Edit_Image_Bean>();
	static TextView Editext_PopUp1;
	private static ArrayList<Bitmap> array_bitmap = new ArrayList<Bitmap>();

	public static Bitmap bitmap_image_1, bitmap_image_2, bitmap_image_3,
			bitmap_image_4;

	public static Bitmap bitmap_image_5;
	/**
	 * Each image byte array stays null until assigned, so readers must handle null for every slot.
	 */
	public static byte[] byteArray1 = null, byteArray2 = null,
			byteArray3 = null, byteArray4 = null;

	public static byte[] byteArray5 = null;

	static String str_country, str_state, str_city, str_street, str_apt,
			str_zip,str_calling_type, str_lat_lon;

	static String Str_Static_var = "data";

	static String currency = "USD";
    static String p_id;
	ProgressBar bar;
	public Fragment_List f_list = new Fragment_List();
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * These default to "" rather than null, so string methods can be called on them before they
	 * are filled.
	 */
	static String session_title = "", session_summary = "",
			session_price = "", session_amen = "", session_cal = "",
			session_address = "", session_image = "", status_list = "",
			str_checkin_time = "", str_checkout_time = "";
	HttpPost httppost;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	String session_apt, session_city, session_country, session_lon;
	String session_state, session_street, session_zip, sesssion_lat;

	/**
	 * None of these has an initializer, so each is null until assigned, unlike the empty-string
	 * defaults above.
	 */
	private static String get_str_bed, get_str_description,
			get_str_space, get_str_house_rules, get_str_perweek, get_str_amt_list, get_str_other_note,
			get_str_cancellation_policy, lat_long, get_str_currency, com_stat,
			get_str_home_type, get_str_list_type, get_str_title, get_str_address, get_str_secturity_amount,
			get_str_guest, get_str_bedroom, get_str_bathroom, get_str_price, get_str_permonth,
			minimum_stay1, pay_stat, pro_stat;

	/**
	 * These two default to "" while the other get_str_ fields start null.
	 */
	private static String get_str_latitude = "", get_str_longitude = "";

	static String shared_currencylist_value;
    static String shared_currencylist;
	static int size = 1;
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
	Currency_Adapter_Optional adapter;
	ListView listview;
	int feed_back = 1;

	/**
	 * A single JSONArray is shared by all instances, so anything put into it persists across them.
	 */
	private static JSONArray jsonarray_shipping = new JSONArray();

	static String accomodates = "";
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;
	private SensorManager mSensorManager;

	private SQLiteDatabase sql_db;

	private DBHelper helper;

	String p_lat_long;
	String p_city;
	String p_currency;

	String Email;
	ActionBar actionBar;
	int position = 0;
	ArrayList<String> ArrayListTiming = new ArrayList<String>();
	ArrayList<String> ArrayListEndTiming = new ArrayList<String>();
	String title = "";
	private ArrayList<String> images = new ArrayList<String>();
	private ArrayList<String> images_id = new ArrayList<String>();
	String cancellation_data_jarray_str = "";

}

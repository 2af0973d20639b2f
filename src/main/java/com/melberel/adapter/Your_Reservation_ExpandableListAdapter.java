package com.melberel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telletec.app.Discover_Sub_Details;
import com.telletec.app.Fregment_Homepage;
import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.beltelin.Product_Loaction_List_bean;
import com.beltelin.Your_Trip_Bean;
import com.beltelin.Your_Trip_Child_Bean;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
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

@SuppressLint("SimpleDateFormat")
public class Your_Reservation_ExpandableListAdapter extends
		BaseExpandableListAdapter {
	/** SharedPreferences that keeps the data */
	// Shared prefarances
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	Bitmap bitmap;
	HttpPost httppost;
	HttpGet httpget;
	String msg;
	DefaultHttpClient httpclient;
	HttpResponse response;

	private CaldroidFragment dialogCaldroidFragment_start;
	String Name;
	String shared_currencylist_value;
	String currency;

	String st, ed;
	String sd;
	Activity context;
	Date date_start1;
	Float f4;
	String tmpStr10, str_no_of_guest;
	String str_id;
	String str_no_of_dates, str_total_amt;
	String str_service_fees = "";
	String str_cleaning_fees = "";
	String str_security_depo = "";
	String str_message;
	String no_gust;
	String str_no_of_guests;
	String st_price;
	String st_pro_title;
	String st_message_id;
	String b_total_amt;
	String b_service_fee;
	String tot_price;
	String min_stay;
	String str_prd_id;
	String str_book_no1;
	String st_check_in, st_checkout;
	String str_diff_day;
	int manage_id;
	public CaldroidFragment dialogCaldroidFragment_start1;
	CaldroidFragment dialogCaldroidFragment_end;
	String language;
	String str_pro_id, str_pro_title;
	String str_check_in, str_check_out;
	String prod_id, p_end_date;
	String currentDateandTime, str_current_date;
	String str_tot_amt, str_ser_fee;
	String formattedStartDate, formattedEndDate;
	final String SESSION = "1";
	ArrayList<String> arr_guest = new ArrayList<String>();
	String Book_no;
	Bundle savedInstanceState;

	String price_grant_total, newDateStr, newDateStr1;

	ArrayList<Your_Trip_Bean> arrayList;
	Context activity;

	/** Declared instances of the used Classes */

	private LayoutInflater inflater;
	public ImageLoader_1 imageLoader;

	private ArrayList<Your_Trip_Bean> filepath;
	String Email = "";

	/** Constructor which initializes the Values */

	public Your_Reservation_ExpandableListAdapter(Context activity,
			ArrayList<Your_Trip_Bean> files, String currencyy) {
		inflater = LayoutInflater.from(activity);
		this.filepath = files;
		this.activity = activity;
		this.currency = currencyy;
		this.imageLoader = new ImageLoader_1(this.activity);

		// The context must be an AppCompatActivity or this cast throws. The date pickers later
		// also cast it to FragmentActivity.
		this.context = (AppCompatActivity) this.activity;
		((Activity) this.activity).getFragmentManager();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// getChildrenCount reports 0 for a null child list, so the list view never asks for a
		// child of such a group.
		return filepath.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {
		final Your_Trip_Bean entry = filepath.get(groupPosition);
		final Your_Trip_Child_Bean retailer = filepath
				.get(groupPosition).getChildren().get(childPosition);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.your_reservation_adapter_child,
					null);
			}
		TextView listing_adpater_pro_title_child_checkin;
		TextView listing_adpater_pro_title_child_checkout;
		TextView listing_adpater_pro_title_child_service;
		TextView listing_adpater_pro_title_child_price;

		TextView listing_adpater_pro_number_of_guest;
		TextView listing_adpater_pro_your_trip_approval;

		listing_adpater_pro_title_child_checkin = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkin_reservation);
		listing_adpater_pro_title_child_checkin.setText(retailer.getCheckin());

		listing_adpater_pro_title_child_checkout = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkout_reservation);
		listing_adpater_pro_title_child_checkout
				.setText(retailer.getCheckout());

		listing_adpater_pro_title_child_service = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_title_child_servie_value_reservation);
		listing_adpater_pro_title_child_service
				.setText(retailer.getService());

		listing_adpater_pro_title_child_price = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_title_child_price_value_reservation);
		listing_adpater_pro_title_child_price.setText(retailer
				.getTotal_Amount());

		listing_adpater_pro_number_of_guest = (TextView) convertView
				.findViewById(R.id.textView1_your_trip_number_of_guest_value_reservation);
		listing_adpater_pro_number_of_guest
				.setText(retailer.getNo_Of_Guest());

		listing_adpater_pro_your_trip_approval = (TextView) convertView
				.findViewById(R.id.textView1_your_trip_approval_value_reservation);
		listing_adpater_pro_your_trip_approval.setText(retailer
				.getDate_Added());

		// Preferences are read again on every bind, so a changed email or language appears on the
		// next bind.
		preferences = context.getSharedPreferences("Renters",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		System.out.println("ADAPTER========================ADAPTER======="
				+ Email);

		// Child rows take taps without acting on them, and isChildSelectable returns false.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (filepath.get(groupPosition).getChildren() != null)

			return filepath.get(groupPosition).getChildren().size();
		else
			return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return filepath.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return filepath.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Children report their position and every group reports 0. This holds together only
		// because hasStableIds returns false.
		return 0;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final Your_Trip_Bean entry = filepath.get(groupPosition);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.your_reservation_adapter, null);
		}

		RelativeLayout re_send_offer = (RelativeLayout) convertView
				.findViewById(R.id.re_special_offer);
		CardView cardView = (CardView) convertView
				.findViewById(R.id.card_relativelayout_listing_adpater_reservation);
		TextView listing_adpater_pro_title; // Your Trip Product's title
		TextView
				listing_adpater_pro_title_total_amount_value_your_trip_reservation; // Your
																					// Trip
																					// total
																					// amount
		TextView listing_adpater_pro_status; // Your Trip booking number
		TextView listing_adpater_pro_status_value; // Your Trip booking status
		Button listing_adpater_pro_your_trip_accept_button; // Your Trip
															// Product's Accept
															// Button
		Button listing_adpater_pro_your_trip_decline_button; // Your Trip
																// Product's
																// Decline Button
		Button listing_adpater_pro_your_trip_accept_button_dummy; // Your Trip
																	// approval
																	// result
																	// button
		TextView listing_adpater_pro_your_trip_accept_heading_dummy; // Your
																		// Trip
																		// approval
																		// heading

		ImageView listing_adpater_pro_image; // Your Trip Product's Image

		Button bt_send_offer;
		Button bt_view_offer;
		Button btn_delete_offer;

		listing_adpater_pro_your_trip_accept_button = (Button) convertView
				.findViewById(R.id.button1_your_trip_bookingstatus_Accept);
		listing_adpater_pro_your_trip_decline_button = (Button) convertView
				.findViewById(R.id.button1_your_trip_bookingstatus_decline);

		listing_adpater_pro_your_trip_accept_button_dummy = (Button) convertView
				.findViewById(R.id.button1_your_trip_bookingstatus_final);
		listing_adpater_pro_your_trip_accept_heading_dummy = (TextView) convertView
				.findViewById(R.id.textView1_your_trip_approval_heading_dummy);

		listing_adpater_pro_image = (ImageView) convertView
				.findViewById(R.id.imageViewlisting_adpater_pro_your_trip_reservation);
		bt_send_offer = (Button) convertView
				.findViewById(R.id.button1_your_trip_booking_send_offer);
		bt_view_offer = (Button) convertView
				.findViewById(R.id.button1_your_trip_booking_view_offer);
		btn_delete_offer = (Button) convertView
				.findViewById(R.id.button1_your_trip_booking_delete_offer);

		// The three offer buttons start hidden on every bind, because convertView may be a
		// recycled row still showing another booking's buttons.
		bt_send_offer.setVisibility(View.GONE);
		btn_delete_offer.setVisibility(View.GONE);
		bt_view_offer.setVisibility(View.GONE);

		listing_adpater_pro_image.setScaleType(ScaleType.FIT_XY);

		Log.e("image-------->", "https://www.rentals.example/server/php/rental/mobile/"
				+ entry.getImage_Product());

		// Shared prefarances
		preferences = context.getSharedPreferences("Renters",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		System.out.println("ADAPTER========================ADAPTER======="
				+ Email);

		// These visibility blocks run in a fixed order, and later blocks override earlier ones, so
		// the final state depends on that order. Example with special offer "No" and approval
		// "Accept": the "No" block shows accept, decline and send. The "Accept" blocks hide
		// accept, decline and send and turn the result button green. The later "No" block hides
		// the result button, and the "No"+"Accept" block shows it again. The row ends with only
		// the green Accepted button. Booking status must be non-null. Any status other than
		// "Enquiry" shows the card and offer row.
		if (entry.getBooking_Status().equals("Enquiry")) {

			cardView.setVisibility(View.GONE);
			re_send_offer.setVisibility(View.GONE);

		} else {

			cardView.setVisibility(View.VISIBLE);
			re_send_offer.setVisibility(View.VISIBLE);
		}

		// getSpecialOffer and getApproval are compared by calling equals on them, so both must be
		// non-null. Values other than "Yes"/"No" and "Pending"/"Accept"/"Decline" change nothing.
		if (entry.getSpecialOffer().equals("Yes")) {

			bt_send_offer.setVisibility(View.GONE);
			listing_adpater_pro_your_trip_accept_button.setVisibility(View.GONE);
			listing_adpater_pro_your_trip_decline_button
					.setVisibility(View.GONE);
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.GONE);
			btn_delete_offer.setVisibility(View.VISIBLE);
			bt_view_offer.setVisibility(View.VISIBLE);
		}

		if (entry.getSpecialOffer().equals("No")) {

			bt_send_offer.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_accept_button.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_decline_button
					.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.GONE);
		}

		if (entry.getApproval().equals("Pending")
				&& entry.getSpecialOffer().equals("No")) {
			listing_adpater_pro_your_trip_accept_button.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_decline_button
					.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_accept_heading_dummy
					.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.GONE);
			bt_send_offer.setVisibility(View.VISIBLE);

		}

		if (entry.getApproval().equals("Accept")) {
			Log.e("-------------------------", entry.getApproval() + "");
			listing_adpater_pro_your_trip_accept_button.setVisibility(View.GONE);
			listing_adpater_pro_your_trip_decline_button.setVisibility(View.GONE);

			listing_adpater_pro_your_trip_accept_heading_dummy
					.setVisibility(View.GONE);

			listing_adpater_pro_your_trip_accept_button_dummy
					.setBackgroundColor(activity.getResources().getColor(
							(R.color.green)));
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_accept_button_dummy
					.setText(context.getString(R.string.Accepted));
		}

		if (entry.getApproval().equals("Accept")) {
			bt_send_offer.setVisibility(View.GONE);
			btn_delete_offer.setVisibility(View.GONE);
			bt_view_offer.setVisibility(View.GONE);
		}

		if (entry.getApproval().equals("Decline")) {
			listing_adpater_pro_your_trip_accept_button.setVisibility(View.GONE);
			listing_adpater_pro_your_trip_decline_button.setVisibility(View.GONE);

			listing_adpater_pro_your_trip_accept_heading_dummy
					.setVisibility(View.GONE);
			listing_adpater_pro_your_trip_accept_button_dummy
					.setBackgroundColor(activity.getResources().getColor(
							(R.color.red)));
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.VISIBLE);
			listing_adpater_pro_your_trip_accept_button_dummy
					.setText(context.getString(R.string.Declined));
		}

		if (entry.getApproval().equals("Decline")) {
			bt_send_offer.setVisibility(View.GONE);
			btn_delete_offer.setVisibility(View.GONE);
			bt_view_offer.setVisibility(View.GONE);
		}

		if (entry.getSpecialOffer().equals("No")) {
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.GONE);
		}

		if (entry.getSpecialOffer().equals("No")
				&& entry.getApproval().equals("Accept")) {
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.VISIBLE);
		}

		if (entry.getSpecialOffer().equals("No")
				&& entry.getApproval().equals("Decline")) {
			listing_adpater_pro_your_trip_accept_button_dummy
					.setVisibility(View.VISIBLE);
		}

		listing_adpater_pro_title = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_title_your_trip_reservation);
		listing_adpater_pro_title.setText(entry.getName());

		listing_adpater_pro_status = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_status_home_your_trip_reservation);
		listing_adpater_pro_status.setText(entry.getBooking_No());

		listing_adpater_pro_status_value = (TextView) convertView
				.findViewById(R.id.textView1_listing_adpater_pro_status_home_your_trip_reservation_booking_status);
		// "Already Booked" is shown through the localized string; every other status appears as
		// the server sent it.
		if (!entry.getBooking_Status().toString().equals("Already Booked")) {

			listing_adpater_pro_status_value.setText(entry.getBooking_Status());
		} else {

			listing_adpater_pro_status_value
					.setText(context.getResources().getString(R.string.Already_Booked));

		}

		listing_adpater_pro_title_total_amount_value_your_trip_reservation = (TextView) convertView
				.findViewById(R.id.textView1);
		// Currency and amount are joined without a space, so "$" and "120" show "$120".
		listing_adpater_pro_title_total_amount_value_your_trip_reservation
				.setText(entry.getCurrency() + entry.getTotal_Amount());

		Picasso.with(context)
				.load("https://www.rentals.example/server/php/rental/mobile/"
						+ entry.getImage_Product().toString())
				.into(listing_adpater_pro_image);

		listing_adpater_pro_your_trip_accept_button
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Accept sends at once when online. Decline first goes through a
						// confirmation dialog, which checks connectivity when OK is pressed.
						if (isConnectingToInternet()) {
							String Type = "Accept";
							String Enq_Id = entry.getEnq_Id();
							// The row's views and bean go to the task, so its result updates this
							// row directly.
							new Async_Send_Request(Type, Enq_Id,
									listing_adpater_pro_your_trip_accept_button,
									listing_adpater_pro_your_trip_decline_button,
									listing_adpater_pro_your_trip_accept_button_dummy,
									listing_adpater_pro_your_trip_accept_heading_dummy,
									entry, bt_send_offer).execute();
						} else {
							alartmsg();
						}
					}
				});

		listing_adpater_pro_your_trip_decline_button
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String Type = "Decline";
						String Enq_Id = entry.getEnq_Id();
						alartmsg_decline(
								Type,
								Enq_Id,
								listing_adpater_pro_your_trip_accept_button,
								listing_adpater_pro_your_trip_decline_button,
								listing_adpater_pro_your_trip_accept_button_dummy,
								listing_adpater_pro_your_trip_accept_heading_dummy,
								entry, bt_send_offer);
					}
				});

		// The image opens the listing details screen with the product id and city. The calling
		// type tells that screen it came from reservations.
		listing_adpater_pro_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String Product_id = entry.getPro_Id();
				String City_name = entry.getLocation();
				Log.e("Product_id------->", "" + Product_id);
				Log.e("location------->", "" + City_name);

				Intent intent = new Intent(activity,
						Discover_Sub_Details.class);
				intent.putExtra("Key_Id_Dis", Product_id);
				intent.putExtra("Key_City_Name_Dis", City_name);
				intent.putExtra("Key_Calling_Type", "Your_Reservation");
				activity.startActivity(intent);
				((Activity) activity).overridePendingTransition(R.anim.enter,
						R.anim.exit);
			}
		});

		// list_curr is always empty here, so str_list_currency in special_offer is always "".
		bt_send_offer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				st = entry.getBooking_No();
				String pro_id1 = entry.getPro_Id();
				String list_curr = "";

				System.out
						.println("list_curr------------------->  : " + list_curr);
				System.out.println("pro_id1------------------->  : " + pro_id1);
				System.out.println("Book_no------------------->  : " + st);

				// special_offer appends the sixteen guest choices each time it opens the dialog.
				// The list is emptied first so that a second opening does not show every choice
				// twice.
				arr_guest.clear();
				special_offer(pro_id1, st, bt_send_offer, bt_view_offer,
						btn_delete_offer,
						listing_adpater_pro_your_trip_accept_button,
						listing_adpater_pro_your_trip_decline_button,
						groupPosition, list_curr);

			}
		});

		bt_view_offer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				st = entry.getBooking_No();
				view_offer(st, groupPosition);

			}
		});

		btn_delete_offer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// st is the shared booking number read by the load, send and delete tasks. It must
				// be set here, before Async_delete_offer is constructed, because that task builds
				// its URL at construction.
				st = entry.getBooking_No();
				arr_home.clear();
				arr_guest.clear();
				System.err.println("----------------Bookings--------------->"
						+ st);
				new Async_delete_offer(
						listing_adpater_pro_your_trip_accept_button,
						listing_adpater_pro_your_trip_decline_button,
						bt_send_offer, btn_delete_offer, bt_view_offer,
						listing_adpater_pro_your_trip_accept_button_dummy,
						groupPosition).execute();

			}
		});

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Any exception, including a missing connectivity service, is reported as not connected.
	 */
	public Boolean isConnectingToInternet() {

		Boolean isConnected = false;

		try {
			ConnectivityManager connectivity = null;
			connectivity = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected()) {
				isConnected = true;
			} else {
				isConnected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/** Sends the host's accept or decline for an enquiry */

	class Async_Send_Request extends AsyncTask<Object, Void, Boolean> {

		private ProgressDialog progress = null;

		int status1;
		boolean status = false;
		String Res_Msg = "data";
		String Url = "", Type, Enq_Id;
		Button btn_Accept, btn_Decline, btn_dmy;
		TextView tv_dummy;
		Your_Trip_Bean bean_parent;
		Button btn_1_send_offer;

		public Async_Send_Request(String Type, String Enq_Id,
				Button btn_Accept, Button btn_Decline, Button btn_dmy,
				TextView tv_dummy, Your_Trip_Bean bean_parent,
				Button btn_1_send_offer) {
			this.Type = Type;
			this.Enq_Id = Enq_Id;
			this.btn_Accept = btn_Accept;
			this.btn_Decline = btn_Decline;
			this.btn_dmy = btn_dmy;
			this.tv_dummy = tv_dummy;
			this.bean_parent = bean_parent;
			this.btn_1_send_offer = btn_1_send_offer;

		}

		@Override
		protected void onPreExecute() {

			// Each task in this file uses this progress setup: a non-cancelable dialog whose
			// content is replaced by a red spinner on a transparent background. Every
			// onPostExecute branch must dismiss it, or it stays on screen.
			progress = ProgressDialog
					.show(activity, null,
							activity.getString(R.string.Loading_Please_Wait));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			// Type selects the endpoint. Any value other than "Accept" or "Decline" leaves Url
			// empty.
			if (Type.equals("Accept")) {
				Url = "https://www.rentals.example/json/" + "mobile_host_approval?"
						+ "enqId=" + Enq_Id + "&lang_code="
						+ Fregment_Homepage.str_language;
			} else if (Type.equals("Decline")) {
				Url = "https://www.rentals.example/json/" + "mobile_host_decline?"
						+ "enqId=" + Enq_Id + "&lang_code="
						+ Fregment_Homepage.str_language;
			}

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			DefaultHttpClient client = null;
			try {

				Log.e("Reservation---Url------>", Url + "");
				httpget = new HttpGet(Url);

				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", status1 + "");
				// A status other than 200, or any caught exception, leaves status false, which
				// onPostExecute turns into the server error dialog.
				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());
					// The JSON is cut from the first "{" to the last "}", so any text around the
					// object is ignored. For a body like xx{"status":"successfully accepted"}
					// followed by a newline, only the braced part is parsed. The body must contain
					// a "{" and a later "}", otherwise the JSON is left empty and parsing fails.
					int begin = resFromServer.indexOf("{");
					int end = resFromServer.lastIndexOf("}");
					String json = (begin >= 0 && end > begin) ? resFromServer.substring(begin, end + 1) : "";
					JSONObject jsono = new JSONObject(json);
					Res_Msg = jsono.getString("status");
					Log.e("jsono---=------>", jsono + "");
					Log.e("Res---Res------>", Res_Msg + "");
					status = true;
				} else {
					status = false;

				}

			} catch (IllegalStateException e) {
				e.printStackTrace();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			} catch (ClientProtocolException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} catch (JSONException e) {
				e.printStackTrace();

			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				// Only these two exact texts update the row. Any other text, even from a 200
				// reply, leads to the server error dialog. Setting the bean's approval makes a
				// later rebind of this group draw the same state.
				if (Res_Msg.equals("successfully accepted")) {

					btn_Accept.setVisibility(View.GONE);
					btn_Decline.setVisibility(View.GONE);
					tv_dummy.setVisibility(View.GONE);

					btn_dmy.setText(activity.getString(R.string.Accepted));
					btn_dmy.setVisibility(View.VISIBLE);
					btn_1_send_offer.setVisibility(View.GONE);
					btn_dmy.setBackgroundColor(activity.getResources().getColor(
							(R.color.green)));
					bean_parent.setApproval("Accept");
					progress.dismiss();
				} else if (Res_Msg.equals("successfully declined")) {

					btn_Accept.setVisibility(View.GONE);
					btn_Decline.setVisibility(View.GONE);
					tv_dummy.setVisibility(View.GONE);
					btn_dmy.setText(activity.getString(R.string.Declined));

					btn_1_send_offer.setVisibility(View.GONE);
					btn_dmy.setVisibility(View.VISIBLE);
					btn_dmy.setBackgroundColor(activity.getResources().getColor(
							(R.color.red)));
					bean_parent.setApproval("Decline");
					progress.dismiss();
				} else {

					progress.dismiss();
					alartmsg_no_data();
				}

			} else {
				progress.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}// Post Execute End
	}// Async End

	private void alartmsg() {

		new AlertDialog.Builder(activity)
				.setTitle("HOMESTAY")
				.setMessage(
						activity.getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dop, int which) {

							}
						}).show();
	}

	private void alartmsg_decline(final String Type, final String Enq_Id,
			final Button btn_Accept, final Button btn_Decline, Button btn_dmy,
			TextView tv_dummy, final Your_Trip_Bean bean_parent,
			Button btn_1_send_offer) {

		new AlertDialog.Builder(activity)
				.setTitle("HOMESTAY")
				.setMessage(activity.getString(R.string.decline1))
				.setCancelable(true)
				.setPositiveButton(activity.getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dop, int which) {

								if (isConnectingToInternet()) {

									new Async_Send_Request(Type, Enq_Id,
											btn_Accept, btn_Decline, btn_dmy,
											tv_dummy, bean_parent,
											btn_1_send_offer).execute();

								} else {
									alartmsg();
								}
							}
						})
				.setNegativeButton(activity.getString(R.string.Cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();
	}

	private void alartmsg_no_data() {

		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.server_error1))
				.setMessage(activity.getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dop, int which) {

							}
						}).show();
	}

	/*********************************************** Special Offer ********************************************************************/

	ArrayList<Product_Loaction_List_bean> pro_array = new ArrayList<Product_Loaction_List_bean>();

	ArrayList<String> arr_pro_list = new ArrayList<String>();

	TextView txt_title, txt_title1;

	TextView txt_check_in, txt_check_out, txt_msg, tx_guest,
			tx_calculation, txt_t_amt, txt_tot_amt, tx_total, txt_b_tot_amt,
			txt_service_fess;
	TextView txt_service_fees, txt_cleaning_fees, txt_securiyt_depo,
			txt_stat_date, txt_end_date, txt_cur_sym, txt_curr_date1;

	Spinner spin_spe_guest, spin_spe_offer;
	EditText edit_price;
	Button btn_send_offers;
	String str_pro_location_id;
	String str_produvt_id = "";
	TextView tx_current_date;
	String str_pro_id_1, str_book_id_1;
	String str_book_no, str_start_adte, str_end_adte;

	final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
	String p_start_date, p_select_start = "", str_date_arrive = "",
			str_date_depart = "", p_id = "", total_days = "",
			price_per_night = "", str_list_currency;

	ArrayList<String> arr_home = new ArrayList<String>();

	/**
	 * Opens the special offer dialog for one booking. It loads the current offer values, lets the
	 * host change home, dates, price, guests and message, then sends the offer. pos is the group
	 * position used for currency and product id.
	 */
	public void special_offer(String pro_id1, String book_no,
			Button bt_send_offer, Button bt_view_offer, Button btn_delete_offer,
			Button b_accept, Button b_decline, int pos, String list_curr) {

		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.special_offer);

		RadioButton rad_pre_approve, rad_send_offer;
		RelativeLayout re_pre_approve, re_send_offer;
		Button bt_cancel;
		RelativeLayout re_start_date, re_end_date;

		rad_pre_approve = (RadioButton) dialog
				.findViewById(R.id.rad_pre_approve);
		rad_send_offer = (RadioButton) dialog.findViewById(R.id.rad_send_offer);
		re_pre_approve = (RelativeLayout) dialog
				.findViewById(R.id.re_all_pre_approve);
		re_send_offer = (RelativeLayout) dialog.findViewById(R.id.re_send_offers);
		txt_stat_date = (TextView) dialog
				.findViewById(R.id.textView1_discover_details_select_date_head);
		txt_end_date = (TextView) dialog
				.findViewById(R.id.textView1_discover_details_select_date_depart_head);
		spin_spe_offer = (Spinner) dialog.findViewById(R.id.spinner_home);
		spin_spe_guest = (Spinner) dialog.findViewById(R.id.spinner_guest);
		edit_price = (EditText) dialog.findViewById(R.id.edit_price);
		txt_cur_sym = (TextView) dialog.findViewById(R.id.txt_txt_cuu_symbol);
		TextView txt_home_type = (TextView) dialog
				.findViewById(R.id.txt_holiday_home);

		txt_service_fees = (TextView) dialog
				.findViewById(R.id.txt_txt_service_fees);
		txt_cleaning_fees = (TextView) dialog
				.findViewById(R.id.txt_txt_cleaning_fees);
		txt_securiyt_depo = (TextView) dialog
				.findViewById(R.id.txt_txt_security_depo);

		EditText edit_msg1 = (EditText) dialog.findViewById(R.id.edit_msg1);

		re_start_date = (RelativeLayout) dialog
				.findViewById(R.id.relativedetails_discover_details_head_date_arrive);
		re_end_date = (RelativeLayout) dialog
				.findViewById(R.id.relativedetails_discover_details_head_date_depart);
		bt_cancel = (Button) dialog.findViewById(R.id.bt_can_cel);
		btn_send_offers = (Button) dialog.findViewById(R.id.btn_send_offer);

		str_pro_id_1 = String.valueOf(pro_id1);
		System.out.println("--------str_pro_id_1-------->" + str_pro_id_1);

		str_list_currency = String.valueOf(list_curr);
		System.out.println("--------str_list_currency-------->"
				+ str_list_currency);

		str_book_id_1 = String.valueOf(book_no);
		System.out.println("--------str_book_id_1-------->" + str_book_id_1);

		bt_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		dialog.show();
		re_pre_approve.setVisibility(View.GONE);
		re_send_offer.setVisibility(View.VISIBLE);

		rad_pre_approve.setVisibility(View.GONE);

		// listing guest
		{
			// Index i holds the guest count i, with the prompt at index 0. The server's guest
			// count is matched against these strings, so "3" selects index 3. A count outside 1 to
			// 15 matches nothing.
			arr_guest.add("Select Guest");
			arr_guest.add("1");
			arr_guest.add("2");
			arr_guest.add("3");
			arr_guest.add("4");
			arr_guest.add("5");
			arr_guest.add("6");
			arr_guest.add("7");
			arr_guest.add("8");
			arr_guest.add("9");
			arr_guest.add("10");
			arr_guest.add("11");
			arr_guest.add("12");
			arr_guest.add("13");
			arr_guest.add("14");
			arr_guest.add("15");
		}

		Async_Your_Special_Offer ayn = new Async_Your_Special_Offer(book_no,
				pos);
		System.out.println("----------------------asy str_book_no----------------->"
				+ st);
		ayn.execute();

		spin_spe_offer
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						// Spinner positions map one-to-one to pro_array, because the adapter is
						// built from arr_pro_list, which is filled in the same loop.
						str_pro_location_id = pro_array.get(arg2).getId();
						System.out.println("-----------Now Check-Product Id-------------->"
								+ str_pro_location_id);
						if (pro_array.size() > 0) {
							str_pro_location_id = pro_array.get(arg2).getId();
							String str_product_title_name = pro_array
									.get(arg2).getProduct_title();

							System.out
									.println("-----------Now Check-Product Id-------------->"
											+ str_pro_location_id);
							str_produvt_id = str_pro_location_id;

							if (isConnectingToInternet()) {
								str_start_adte = txt_stat_date.getText().toString().replace("/", "-");
								str_end_adte = txt_end_date.getText().toString().replace("/", "-");
								System.out.println("ListingValue" + str_start_adte
										+ " " + str_end_adte);

								Async_Price_Cal cal = new Async_Price_Cal(
										str_start_adte, str_end_adte,
										str_produvt_id);
								System.out.println("----------again check in----------->"
										+ str_start_adte);
								System.out.println("----------again check out----------->"
										+ str_end_adte);
								System.out.println("----------again str_product_id---------->"
										+ str_produvt_id);
								cal.execute();
							} else {
								alartmsg();
							}
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		re_start_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unavailable dates for the booking's product are fetched on every tap, and then
				// the start picker opens.
				Async_unavailabel_dates asy = new Async_unavailabel_dates(
						filepath.get(pos).getPro_Id());
				asy.execute();
			}
		});
		re_end_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				End_date(savedInstanceState);

			}
		});

		btn_send_offers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String E_price = edit_price.getText().toString();
				Object guest_item = spin_spe_guest.getSelectedItem();
				String no_guest = guest_item != null ? guest_item.toString() : "";
				String specl_msg = edit_msg1.getText().toString();

				// The picker writes "yyyy/MM/dd" into the date texts; this turns them into
				// "yyyy-MM-dd" before sending.
				str_start_adte = txt_stat_date.getText().toString()
						.replace("/", "-");
				str_end_adte = txt_end_date.getText().toString()
						.replace("/", "-");
				System.out.println("--------str_pro_id_1-------->"
						+ str_pro_id_1);
				System.out.println("--------str_book_id_1-------->"
						+ str_book_id_1);
				System.out.println("--------str_start_adte-------->"
						+ str_start_adte);
				System.out.println("--------str_end_adte-------->"
						+ str_end_adte);
				System.out.println("--------E_price-------->" + E_price);
				System.out.println("--------no_guest-------->" + no_guest);
				System.out.println("--------specl_msg-------->" + specl_msg);

				// An empty message blocks sending, and the dialog stays open so the host can type
				// one.
				if (specl_msg == null || specl_msg.equals("")) {

					Toast.makeText(
							context,
							context.getString(R.string.Enter_Your_Message),
							Toast.LENGTH_SHORT).show();
					dialog.show();
				} else {

					// The product sent is the one last chosen in the home spinner, not the
					// booking's own product id.
					Async_Send_Special_Offer ayn = new Async_Send_Special_Offer(
							str_pro_location_id, E_price, no_guest, specl_msg,
							bt_send_offer, bt_view_offer, btn_delete_offer,
							b_accept, b_decline, pos);
					System.out.println("----------------------asy str_book_no----------------->"
							+ st);
					ayn.execute();

					dialog.dismiss();
				}
			}
		});

	}// Special Offer Ends Here

	/**
	 * Loads the booking's offer defaults and the host's homes, then fills the special offer
	 * dialog.
	 */
	class Async_Your_Special_Offer extends AsyncTask<Void, Void, Boolean> {

		private ProgressDialog progress = null;
		int status1;
		boolean status = false;
		String url;

		String st_booking_no;
		int count;
		boolean status_empty = false;
		int posi;

		/**
		 * The URL is fixed at construction from the booking number, the adapter currency and the
		 * homepage language.
		 */
		Async_Your_Special_Offer(String str_book_no, int pos) {
			st_booking_no = str_book_no;
			posi = pos;
			url = "https://www.rentals.example/json/"
					+ "load_special_offer?&bookingNo="
					+ st_booking_no
					+ "&code="
					+ currency
					+ "&lang_code="
					+ Fregment_Homepage.str_language;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog
					.show(activity, null,
							activity.getString(R.string.Loading_Please_Wait));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			DefaultHttpClient client = null;
			try {

				Log.e("Your-Trips_Url-------------->", url + "");
				System.out.println("--------Load specila offer--url-------------------->"
						+ url);
				System.out.println("---------st_booking_no---11------>"
						+ st_booking_no);
				httpget = new HttpGet(url);

				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				// arr_home is cleared before the status check, so a failed request also leaves it
				// empty.
				arr_home.clear();
				Log.e("Status-------->", status1 + "");
				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());
					JSONObject jsono = new JSONObject(resFromServer);
					JSONObject jsono1 = jsono.getJSONObject("response1");
					System.out.println("-----jsono1------->" + jsono1);

					str_pro_id = jsono1.getString("id");
					str_pro_title = jsono1.getString("product_title");
					str_no_of_guest = jsono1.getString("NoofGuest");
					str_tot_amt = jsono1.getString("totalAmt");
					str_check_in = jsono1.getString("checkin");
					str_check_out = jsono1.getString("checkout");
					str_ser_fee = jsono1.getString("serviceFee");

					JSONArray jarray = jsono.getJSONArray("products");

					// An empty products array keeps the previous home list and ids; they are
					// replaced only when at least one product comes back.
					if (jarray.length() > 0) {
						pro_array.clear();

						arr_pro_list.clear();
						for (int i = 0; i < jarray.length(); i++) {

							JSONObject ch = jarray.getJSONObject(i);

							Product_Loaction_List_bean dto = new Product_Loaction_List_bean();

							dto.setId(ch.getString("id"));
							dto.setProduct_title(ch.getString("product_title"));

							String str_pro_title = ch
									.getString("product_title");

							pro_array.add(dto);
							arr_pro_list.add(str_pro_title);
						}
					}

					System.out.println("-----------------str_pro_title----------------------->"
							+ str_pro_title);

					System.out.println("-----------------jarray----------------------->"
							+ jsono1);

					// arr_home holds a prompt at index 0 and the booked title at index 1.
					arr_home.add("Select Home");
					arr_home.add(str_pro_title);

					status = true;
					status_empty = true;
				} else {
					status = false;

				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				if (status_empty) {

					// NoofGuest must be an integer string, or parseInt throws here.
					int st_guest = Integer.parseInt(str_no_of_guest);

					txt_cur_sym.setText(filepath.get(posi).getCurrency());

					System.out.println("----------------st_guest------------>"
							+ st_guest);
					System.out.println("----------------str_no_of_guest------------>"
							+ str_no_of_guest);

					for (int iii = 1; iii < st_guest; iii++) {

						System.out
								.println("----------------iii------------>" + iii);
						tmpStr10 = String.valueOf(iii);

					}

					// str_service_fees is shared with the view-offer task, which is the only code
					// that assigns it. The cleaning and deposit fields keep their empty start
					// value in this class, so their labels are left as the layout set them.
					if (!str_service_fees.equals("")) {

						txt_service_fees.setText(str_service_fees + " "
								+ context.getString(R.string.Service_Feess));

					}
					if (!str_cleaning_fees.equals("")) {
						txt_cleaning_fees.setText(str_cleaning_fees + " "
								+ context.getString(R.string.Cleaning_Fees));
					}

					if (!str_security_depo.equals("")) {
						txt_securiyt_depo.setText(str_security_depo + " "
								+ context.getString(R.string.Security_Deposit));
					}

					arr_home.clear();
					if (str_tot_amt!=null && str_ser_fee!=null)
					{
					// The offer price starts as total amount minus service fee. For example,
					// totalAmt "250" and serviceFee "25" give "225.0". Both must be plain numbers,
					// because unlike the view-offer path no commas are stripped here.
					String st_price = String.valueOf(Float.parseFloat(str_tot_amt) -(Float.parseFloat(str_ser_fee)));

					System.out.println("edit_price=====================" + st_price);

					edit_price.setText(st_price);
					}
		
					arr_home.add("Select Home");

					arr_home.add(str_pro_title);


					// For a value like "yyyy-MM-dd 00:00:00", removing the time (and its space) and
					// swapping "-" for "/" gives "yyyy/MM/dd". That text is read back when the offer
					// is sent, and goes into the next price calculation's URL.
					txt_stat_date.setText(str_check_in.replace("00:00:00", "").trim()
							.replace("-", "/"));
					txt_end_date.setText(str_check_out.replace("00:00:00", "").trim()
							.replace("-", "/"));

					// Home Adapter
					{
						if (pro_array != null && pro_array.size() >= 0) {
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									activity, android.R.layout.simple_spinner_item,
									arr_pro_list);

							// Setting the adapter and then a selection can fire the spinner's
							// onItemSelected. That starts a price calculation for the selected
							// home with the current start and end texts.
							spin_spe_offer.setAdapter(adapter);

							// Now Check
							for (int i = 0; i < arr_pro_list.size(); i++) {
								// The home whose title matches the booked title, ignoring case, is
								// preselected. If several match, the last one wins.
								if (arr_pro_list.get(i).equalsIgnoreCase(
										str_pro_title)) {
									spin_spe_offer.setSelection(i);
								}

							}
						}
					}// Home Adapter Ended

					// Guest Adapter
					{
						if (arr_guest != null && arr_guest.size() >= 0) {
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									activity, android.R.layout.simple_spinner_item,
									arr_guest);
							spin_spe_guest.setAdapter(adapter);

							// Now Check
							for (int i = 0; i < arr_guest.size(); i++) {
								if (arr_guest.get(i).equalsIgnoreCase(
										str_no_of_guest)) {
									spin_spe_guest.setSelection(i);
									// dismiss can run more than once on this path; dismissing a
									// dialog that is already closed has no effect.
									progress.dismiss();
								}

							}
						}
					}// Guest Adapter Ended

					progress.dismiss();
				} else {

					progress.dismiss();

				}

			} else {

				progress.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Posts a special offer and, on success, switches the row to the view and delete buttons.
	 */
	class Async_Send_Special_Offer extends AsyncTask<Void, Void, Boolean> {

		private ProgressDialog progress = null;
		int status1;
		boolean status = false;
		String chk_status;
		int count;
		boolean status_empty = false;
		Button send_oofer, view_offer, delete_offer, btn_accept_offer,
				btn_decline_offer;
		int posi;

		Async_Send_Special_Offer(String prod_id, String E_price,
				String no_guest, String specl_msg, Button send_oofer,
				Button view_offe, Button delete_offer, Button btn_accept_offer,
				Button btn_decline_offer, int posi) {

			// These four values go into adapter fields, not task fields, so the request sends
			// whatever the last constructed send task stored. bookingNo comes from the shared st.
			Your_Reservation_ExpandableListAdapter.this.prod_id = prod_id;
			Your_Reservation_ExpandableListAdapter.this.tot_price = E_price;
			Your_Reservation_ExpandableListAdapter.this.no_gust = no_guest;
			Your_Reservation_ExpandableListAdapter.this.msg = specl_msg;
			this.send_oofer = send_oofer;
			this.view_offer = view_offe;
			this.delete_offer = delete_offer;
			this.btn_accept_offer = btn_accept_offer;
			this.btn_decline_offer = btn_decline_offer;
			this.posi = posi;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog
					.show(activity, null,
							context.getString(R.string.special));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			String url = "https://www.rentals.example/json/"
					+ "send_special_offer?&code=" + currency + "&lang_code="
					+ Fregment_Homepage.str_language;

			HttpClient client = getNewHttpClient();
			HttpPost httppost = new HttpPost(url);
			System.out.println("-----------url-------------->" + url);
			try {
				Log.e("Your-Trips_Url-->", url + "");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						8);
				// The booking number, both dates, product, price, guest count and message go as a
				// URL-encoded form body. Currency and language travel in the query string.
				nameValuePairs.add(new BasicNameValuePair("bookingNo", st));
				nameValuePairs.add(new BasicNameValuePair("checkIn",
						str_start_adte) );
				nameValuePairs.add(new BasicNameValuePair("checkOut",
						str_end_adte));
				nameValuePairs.add(new BasicNameValuePair("productId", prod_id));
				nameValuePairs.add(new BasicNameValuePair("totalPrice",
						tot_price));
				nameValuePairs.add(new BasicNameValuePair("noOfGuests", no_gust));
				nameValuePairs.add(new BasicNameValuePair("special_message",
						msg));

				System.out
						.println("--------------1---Booking NO----------------------->"
								+ st);
				System.out
						.println("---------------1--str_start_adte----------------------->"
								+ str_start_adte);
				System.out
						.println("--------------1---str_end_adte----------------------->"
								+ str_end_adte);
				System.out
						.println("--------------1---prod_id---------------------->"
								+ prod_id);
				System.out
						.println("-------------1----tot_price----------------------->"
								+ tot_price);
				System.out
						.println("------------1-----no_gust----------------------->"
								+ no_gust);
				System.out.println("------------1-----Status jsonmsg----------------------->"
						+ msg);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = client.execute(httppost);
				HttpEntity entity = response.getEntity();

				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", status1 + "");
				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());
					JSONObject jsono = new JSONObject(resFromServer);
					System.out
							.println("-----------------Status json----------------------->"
									+ jsono);
					chk_status = jsono.getString("status");

					status = true;
					status_empty = true;

				} else {
					status = false;

				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			} finally {
				client.getConnectionManager().shutdown();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				// chk_status is only read when result is true, and result is only true after
				// chk_status was assigned. On "Success" the bean is marked as having an offer, so
				// a rebind shows view and delete, and the homepage activity is started with the
				// OFFER_SENT extra. Any other status only closes the progress dialog.
				if (chk_status.equals("Success")) {
					filepath.get(posi).setSpecialOffer("Yes");
					send_oofer.setVisibility(View.GONE);
					view_offer.setVisibility(View.VISIBLE);
					delete_offer.setVisibility(View.VISIBLE);
					btn_accept_offer.setVisibility(View.GONE);
					btn_decline_offer.setVisibility(View.GONE);

					Intent in = new Intent(context, Fregment_Homepage.class);
					in.putExtra("PUSH_NOTIFI", "OFFER_SENT");
					context.startActivity(in);
					progress.dismiss();
				} else {
					progress.dismiss();

				}

			} else {

				progress.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}// Send Special

	public void view_offer(String str_book_no, int pos) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.view_offer);

		txt_title = (TextView) dialog.findViewById(R.id.txt_home_type);
		txt_title1 = (TextView) dialog.findViewById(R.id.txt_home_type1);
		txt_check_in = (TextView) dialog.findViewById(R.id.txt_check_in);
		txt_check_out = (TextView) dialog.findViewById(R.id.txt_check_out);
		txt_msg = (TextView) dialog.findViewById(R.id.txt_meaage);
		tx_guest = (TextView) dialog.findViewById(R.id.txt_guest);
		tx_calculation = (TextView) dialog.findViewById(R.id.txt_price_calc);
		txt_t_amt = (TextView) dialog.findViewById(R.id.txt_price_calc_total);
		txt_tot_amt = (TextView) dialog.findViewById(R.id.txt_offer_price_value);
		tx_total = (TextView) dialog.findViewById(R.id.txt_tot_value);
		txt_b_tot_amt = (TextView) dialog.findViewById(R.id.txt_tot_prices);
		txt_service_fess = (TextView) dialog
				.findViewById(R.id.txt_cleaning_fees_value);
		txt_curr_date1 = (TextView) dialog.findViewById(R.id.txt_current_date1);

		Button bt_can_cel;
		bt_can_cel = (Button) dialog.findViewById(R.id.bt_can_cel);
		bt_can_cel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tx_current_date = (TextView) dialog.findViewById(R.id.txt_current_date);
		dialog.show();
		Async_view_Offer async_view_Offer = new Async_view_Offer(str_book_no,
				pos);
		async_view_Offer.execute();
	}

	/**
	 * Loads a sent offer and fills the view-offer dialog.
	 */
	class Async_view_Offer extends AsyncTask<Void, Void, Boolean> {

		private ProgressDialog progress = null;
		int status1;
		boolean status = false;
		String chk_status;
		int count;
		String s_book_no;
		int posi;
		boolean status_empty = false;
		Button send_oofer, view_offer, delete_offer;

		Async_view_Offer(String s_book_no, int posi) {
			this.s_book_no = s_book_no;
			this.posi = posi;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog
					.show(activity, null,
							activity.getString(R.string.special));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			String url = "https://www.rentals.example/json/" + "view_offer?&bookingNo="
					+ s_book_no + "&code=" + currency + "&lang_code="
					+ Fregment_Homepage.str_language;

			HttpGet request1 = new HttpGet(url);
			HttpClient client = getNewHttpClient();
			System.out.println("-----------url-------------->" + url);
			try {

				System.out.println("-----------s_book_no-------------->"
						+ s_book_no);
				HttpResponse response = client.execute(request1);

				HttpEntity resEntity1 = response.getEntity();
				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", status1 + "");
				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());
					JSONObject jsono = new JSONObject(resFromServer);
					System.out
							.println("-----------------Status json----------------------->"
									+ jsono);
					JSONObject jsono1 = jsono.getJSONObject("responseArr");

					str_no_of_guests = jsono1.getString("NoofGuest");
					str_no_of_dates = jsono1.getString("numofdates");
					str_service_fees = jsono1.getString("serviceFee");
					str_prd_id = jsono1.getString("prd_id");
					str_total_amt = jsono1.getString("totalAmt");
					str_message = jsono1.getString("message");
					str_id = jsono1.getString("id");
					st_check_in = jsono1.getString("checkin");
					str_book_no = jsono1.getString("Bookingno");
					st_price = jsono1.getString("price");
					st_pro_title = jsono1.getString("product_title");
					st_message_id = jsono1.getString("messageId");
					st_checkout = jsono1.getString("checkout");
					b_total_amt = jsono1.getString("b_totalAmt");
					b_service_fee = jsono1.getString("b_serviceFee");

					System.out
							.println("----------------str_no_of_guests---------------------->"
									+ str_no_of_guests);

					status = true;
					status_empty = true;

				} else {
					status = false;

				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			} finally {
				client.getConnectionManager().shutdown();
			}
			System.out.println("-------Return Status------->" + status);
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				// Today's date in yyyy-MM-dd is shown as the offer date.
				SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				currentDateandTime = sdf11.format(date);

				tx_current_date.setText(context.getString(R.string.Date)
						+ currentDateandTime
						+ " "
						+ str_no_of_guests
						+ " "
						+ context.getString(R.string.guests_heading));
				txt_title.setText(context.getString(R.string.Property)
						+ st_pro_title);
				txt_title1.setText(context.getString(R.string.Property)
						+ st_pro_title);
				txt_check_in.setText(context.getString(R.string.Checkin)
						+ st_check_in);
				txt_check_out.setText(context.getString(R.string.checkout)
						+ st_checkout);
				tx_guest.setText(context.getString(R.string.Guests)
						+ str_no_of_guests);
				txt_msg.setText(context.getString(R.string.messgae) + str_message);

				tx_calculation
						.setText(context.getString(R.string.book)
								+ str_no_of_dates
								+ context.getString(R.string.nights1));
				tx_total.setText(filepath.get(posi).getCurrency() + " "
						+ str_total_amt);
				txt_b_tot_amt.setText(context.getString(R.string.Price)
						+ filepath.get(posi).getCurrency() + " " + str_total_amt);
				txt_service_fess.setText(filepath.get(posi).getCurrency() + " "
						+ str_service_fees);

				// The struck-through amount is the booking total minus its service fee, with
				// thousands commas removed. For example, "1,250" and "125" give 1125.0. Both must
				// parse as numbers once the commas are gone.
				Float ss = Float.parseFloat(b_total_amt.replace(",", ""));

				Float st1 = Float.parseFloat(b_service_fee.replace(",", ""));

				Float res = ss - st1;
				System.out.println("=====res2========>" + res);

				String k = String.valueOf(res);
				txt_t_amt
						.setText(filepath.get(posi).getCurrency() + " " + k);
				txt_t_amt.setPaintFlags(tx_calculation.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);

				double str_tot_product_price = Double
						.parseDouble(str_total_amt.replace(",", ""));
				double str_tot_product_ser_fee = Double
						.parseDouble(str_service_fees.replace(",", ""));

				// The offer total is the offer amount minus the offer service fee. For example,
				// "900" and "90" give "810.0", since String.valueOf of a double always keeps at
				// least one decimal.
				double grant_total = (str_tot_product_price - str_tot_product_ser_fee);
				String my_value = String.valueOf(grant_total);
				System.out.println("----------Calculate Value-------------->"
						+ my_value);
				txt_tot_amt.setText(filepath.get(posi).getCurrency() + " "
						+ my_value);

				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

				try {

					// If either date does not parse as "yyyy-MM-dd HH:mm:ss", the raw strings set
					// above stay on screen and the range line is not written.
					Date dateObj = dateFormat.parse(st_check_in);
					Date dateObj1 = dateFormat.parse(st_checkout);
					Date java_date = dateFormat1.parse(currentDateandTime);
					System.out
							.println("-------------------current date-- yuj------------------->"
									+ java_date);

					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");

					String checkin_date = sdf1.format(dateObj);
					String checkout_date = sdf1.format(dateObj1);

					String harkin_checkin = checkin_date;
					String harkin_checkout = checkout_date;

					txt_check_in.setText(context.getString(R.string.Checkin)
							+ harkin_checkin);
					txt_check_out.setText(context.getString(R.string.checkout)
							+ harkin_checkout);

					System.out.println("Time: " + sdf.format(dateObj));
					System.out.println("Date: " + sdf1.format(dateObj));
					SimpleDateFormat sdf_date_1 = new SimpleDateFormat(
							"MMM dd");
					SimpleDateFormat sdf_date_2 = new SimpleDateFormat(
							"MMM dd");
					SimpleDateFormat sdf_year_1 = new SimpleDateFormat("yyyy");
					SimpleDateFormat sdf_date_3 = new SimpleDateFormat(
							"MMM dd");

					String harkin_date1 = sdf_date_1.format(dateObj)
							.toUpperCase();
					String harkin_date2 = sdf_date_2.format(dateObj1)
							.toUpperCase();
					String harkin_year1 = sdf_year_1.format(dateObj1)
							.toUpperCase();

					String harkin_date3 = sdf_date_3.format(date)
							.toUpperCase();
					String harkin_year2 = sdf_year_1.format(date)
							.toUpperCase();

					// The range line takes the check-in day, the check-out day and the check-out
					// year, upper-cased, in the form "MMM dd - MMM dd,yyyy".
					txt_curr_date1.setText(context.getString(R.string.Date)
							+ harkin_date1 + " - " + harkin_date2 + ","
							+ harkin_year1);

					System.out
							.println("-------------------current date--------------------->"
									+ harkin_date3);
					System.out
							.println("-------------------current date--------------------->"
									+ harkin_year2);

				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}

				progress.dismiss();
			} else {

				progress.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Deletes the offer for the booking number held in st.
	 */
	class Async_delete_offer extends AsyncTask<Void, Void, Boolean> {

		private ProgressDialog progress = null;
		int status1;
		boolean status = false;
		int count, positionss = 0;
		boolean status_empty = false;
		String ss, status_msg;
		String str_book_no1;
		private Button btn_accept1, btn_decline1, btn_send_offer,
				bt_delet_offer, bt_view_offer, bt_dummys;
		/**
		 * This initializer reads the shared booking number st when the task is constructed, not
		 * when it runs. st therefore has to be assigned before the constructor call, as the delete
		 * click does.
		 */
		String url1 = "https://www.rentals.example/json/" + "delete_offer?"
				+ "&bookingNo=" + st + "&lang_code="
				+ Fregment_Homepage.str_language;

		public Async_delete_offer(Button btn_accept1, Button btn_decline1,
				Button btn_send_offer, Button btn_delete_offer,
				Button bt_view_offer, Button bt_dummys, int positionss) {
			this.btn_accept1 = btn_accept1;
			this.btn_decline1 = btn_decline1;
			this.btn_send_offer = btn_send_offer;
			bt_delet_offer = btn_delete_offer;
			this.bt_view_offer = bt_view_offer;
			this.bt_dummys = bt_dummys;
			this.positionss = positionss;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog
					.show(activity, null,
							activity.getString(R.string.Loading_Please_Wait));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			DefaultHttpClient client = null;
			try {

				Log.e("Your-Trips_Url-------------->", url1 + "");
				System.out.println("------Booking Number------------->" + st);
				HttpGet request = new HttpGet(url1);
				httpclient = client = getNewHttpClient();
				response = httpclient.execute(request);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", status1 + "");
				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());
					JSONObject jsono = new JSONObject(resFromServer);
					System.out
							.println("----------------jsono-------------------->"
									+ jsono);

					status_msg = jsono.getString("status");

					System.out
							.println("----------------jsono1-------------------->"
									+ status_msg);

					status = true;
					status_empty = true;

				} else {
					status = false;

				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				if (status_empty) {

					if (status_msg.equals("Success")) {

						// Setting the bean back to "No" makes a rebind show send, accept and
						// decline again. The 460 width is in pixels, since TextView.setWidth takes
						// pixels.
						filepath.get(positionss).setSpecialOffer("No");
						ss = filepath.get(positionss).getSpecialOffer();

						bt_dummys.setVisibility(View.GONE);
						btn_send_offer.setVisibility(View.VISIBLE);
						btn_decline1.setVisibility(View.VISIBLE);
						btn_accept1.setVisibility(View.VISIBLE);

						btn_decline1.setWidth(460);
						btn_accept1.setWidth(460);

						bt_delet_offer.setVisibility(View.GONE);
						bt_view_offer.setVisibility(View.GONE);
						Toast.makeText(context,
								context.getString(R.string.Offer_Deleted),
								Toast.LENGTH_SHORT).show();
						// Like a sent offer, a deleted offer restarts the homepage activity with a
						// PUSH_NOTIFI extra.
						Intent in = new Intent(context, Fregment_Homepage.class);
						in.putExtra("PUSH_NOTIFI", "TANGO");
						context.startActivity(in);
						progress.dismiss();

					} else {

						Toast.makeText(context,
								context.getString(R.string.No_Deleted), Toast.LENGTH_SHORT)
								.show();

					}
					progress.dismiss();
				}

			} else {

				// A failed request or a non-200 reply only closes the progress dialog. Unlike the
				// other tasks, no error dialog is shown.
				progress.dismiss();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Loads one product's unavailable dates and then opens the start picker.
	 */
	class Async_unavailabel_dates extends AsyncTask<Void, Void, Boolean> {

		private ProgressDialog progress = null;
		int status1, count, posi;
		boolean status = false, status_empty = false;

		String st_booking_no,pro_id,url;

		Async_unavailabel_dates(String prod_id) {

			pro_id = prod_id;
			// The email from shared preferences goes into the query string encoded.
			url = "https://www.rentals.example/json/" + "rental_detail?prod_id="
					+ pro_id + "&email=" + Uri.encode(Email);

		}

		@Override
		protected void onPreExecute() {

			progress = ProgressDialog
					.show(activity, null,
							activity.getString(R.string.Loading_Please_Wait));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			DefaultHttpClient client = null;
			try {

				System.out
						.println("--------Load Ulavailabe Dates-------------------->"
								+ url);
				httpget = new HttpGet(url);

				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				arr_home.clear();
				Log.e("Status-------->", status1 + "");
				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());

					JSONObject jono = new JSONObject(resFromServer);

					// Each entry of "unavailable" must be a yyyy-MM-dd string; these become the
					// disabled days of the start picker.
					JSONArray jarray = jono.getJSONArray("unavailable");
					System.out.println("-------------------->" + jarray);
					for (int i = 0; i < jarray.length(); i++) {
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd");
						Date date2 = format.parse(jarray.getString(i));

						// array_avail is only ever appended to, so opening the picker again adds
						// the same dates again. One unparsable entry ends the loop through the
						// catch below and leaves status false.
						array_avail.add(date2);
					}
					status = true;

					status_empty = true;

				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				if (status_empty) {

					for (int i = 0; i < array_avail.size(); i++) {

						String str = array_avail.get(i).toString();

						System.out
								.println("----------Unavaidates--------------->"
										+ str);

					}
					// A null field becomes an empty string, so Start_Date_Picker never receives
					// null here and then takes the unranged branch.
					p_start_date = p_start_date == null ? "" : p_start_date;
					p_end_date = p_end_date == null ? "" : p_end_date;

					Start_Date_Picker(savedInstanceState);

					progress.dismiss();

				} else {
					progress.dismiss();
				}
			} else {
				progress.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Prices a stay for a product and date range, and puts the server's total into the price
	 * field.
	 */
	class Async_Price_Cal extends AsyncTask<Object, Void, Boolean> {

		private ProgressDialog progress = null;

		int status1;
		boolean status = false;
		String data = null;
		String Res_Msg = "data";

		String msg;

		public Async_Price_Cal(String str_start_adte, String str_end_adte,
				String str_produvt_id) {

			// These write adapter fields, so the newest price task's dates and product replace
			// those of any earlier one.
			sd = str_start_adte;
			ed = str_end_adte;
			str_pro_id = str_produvt_id;

		}

		@Override
		protected void onPreExecute() {

			progress = ProgressDialog
					.show(activity, null,
							activity.getString(R.string.Loading_Please_Wait));
			ProgressBar progressDialog = new ProgressBar(activity, null,
					android.R.attr.progressBarStyle);
			progressDialog.getIndeterminateDrawable().setColorFilter(
					activity.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressDialog);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			DefaultHttpClient client = null;
			try {

				// Only the product id is URL-encoded. The dates and currency are appended as they
				// are, so they must contain no characters that need escaping.
				data = "?P_Id=" + URLEncoder.encode(str_pro_id, "UTF-8")
						+ "&s_date=" + sd + "&e_date=" + ed + "&code="
						+ currency;
				String url1 = "https://www.rentals.example/json/"
						+ "mobile_price_calculation" + data;

				Log.e("price-cal--Url------>", "" +url1);
				httpget = new HttpGet(url1);

				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();

				if (status1 == 200) {
					String resFromServer = EntityUtils.toString(response
							.getEntity());
					Log.e("data-------->", "" + resFromServer);

					int begin = resFromServer.indexOf("{");
					int end = resFromServer.lastIndexOf("}");
					String json = (begin >= 0 && end > begin) ? resFromServer.substring(begin, end + 1) : "";
					JSONObject jono = new JSONObject(json);

					msg = jono.getString("message");
					// "Already booked" and any "Minimum Stay should be" message count as success
					// without reading prices. price_per_night, total_days and price_grant_total
					// therefore keep the values from the previous calculation.
					if (msg.equals("Already booked")) {
						status = true;

					} else if (msg.contains("Minimum Stay should be")) {

						status = true;
					} else {

						price_per_night = jono.getString("perNight");
						total_days = jono.getString("totalNights");
						price_grant_total = jono.getString("total");

						Log.e("jsono---=------>", jono + "");

						status = true;
						System.out
								.println("---------------------------------------->"+price_grant_total);

					}
				} else {
					status = false;

				}

			} catch (IllegalStateException e) {
				e.printStackTrace();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();

			} catch (ClientProtocolException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} catch (JSONException e) {
				e.printStackTrace();

			} finally {
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				// Only "Already booked" disables sending. A minimum-stay reply enables the button
				// again and refills the price only if earlier values exist.
				if (msg.equals("Already booked")) {

					btn_send_offers.setEnabled(false);
					Toast.makeText(context,
							context.getString(R.string.Already_Booked),
							Toast.LENGTH_SHORT).show();

					progress.dismiss();
				} else {
					btn_send_offers.setEnabled(true);
					if (price_per_night != null && !price_per_night.equals("")) {
						if (total_days != null && !total_days.equals("")) {
							Float a1 = Float.parseFloat(price_per_night
									.replace(",", ""));

							// totalNights is read as "1 night" or "N nights", with the suffix
							// removed before parseInt. For example, "3 nights" gives 3, and with
							// perNight "1,200" the logged product is 3600.0. The price field
							// always receives the server's total. Any other form makes parseInt
							// throw.
							if (total_days.equalsIgnoreCase("1 night")) {

								Integer a = Integer.parseInt(total_days
										.replace(" night", ""));

								String str_tot_product_price = String
										.valueOf(a1 * a);

								System.out
										.println("---------------Price pernight------------------------->"
												+ price_per_night
												+ "----tot days----->"
												+ total_days);
								System.out
										.println("str_tot_product_price if====================================="
												+ str_tot_product_price);

								edit_price.setText(price_grant_total);

								progress.dismiss();
							} else {
								Integer a = Integer.parseInt(total_days
										.replace(" nights", ""));

								String str_tot_product_price = String
										.valueOf(a1 * a);

								System.out
										.println("str_tot_product_price else====================================="
												+ str_tot_product_price);
								System.out
										.println("---------------Price pernight------------------------->"
												+ price_per_night
												+ "----tot days----->"
												+ total_days);

								edit_price.setText(price_grant_total);
								progress.dismiss();
							}
							progress.dismiss();
						}
					}
					progress.dismiss();
				}

			} else {
				progress.dismiss();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Builds a new client on each call, using HTTP/1.1 and a UTF-8 content charset. http uses port
	 * 80, and https uses port 443 with the default socket factory, behind a thread-safe connection
	 * manager. If any step throws, a plain default client is returned instead.
	 */
	public static DefaultHttpClient getNewHttpClient() {

		try {
			// Default factory: system trust store and hostname verification
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/*******************************
	 * Async Ends Here ******************************************
	 */
	// Start Date Picker
	@SuppressWarnings("unused")
	private void Start_Date_Picker(Bundle savedInstanceState) {

		dialogCaldroidFragment_start1 = new CaldroidFragment();
		dialogCaldroidFragment_start1.setCaldroidListener(listener1);

		if (savedInstanceState != null) {

			Fragment caldroidFragment = new Fragment();
			context.getFragmentManager();
					dialogCaldroidFragment_start.restoreDialogStatesFromKey(
							caldroidFragment.getFragmentManager(),
							savedInstanceState, "DIALOG_CALDROID_SAVED_STATE",
							"CALDROID_DIALOG_FRAGMENT");

			if (dialogCaldroidFragment_start1.getArguments() == null) {
				Bundle bundle = new Bundle();
				dialogCaldroidFragment_start1.setArguments(bundle);
			}
		} else {
			Bundle args = new Bundle();
			dialogCaldroidFragment_start1.setArguments(args);

		}

		Calendar cal = Calendar.getInstance();
		System.out.println("Current time => " + cal.getTime());
		Date dateObj11 = null;
		try {

			SimpleDateFormat gmtFormat_1 = new SimpleDateFormat("yyyy/MM/dd");
			// Formatting and reparsing with "yyyy/MM/dd" drops the time of day. The minimum date
			// is therefore today at midnight, and today itself stays selectable.
			dateObj11 = gmtFormat_1.parse(gmtFormat_1.format(cal.getTime()));
			str_current_date = gmtFormat_1.format(dateObj11);

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		if (p_start_date.equals("")) {
			// Setting Min and Max date
			{

				System.out.println("------no load--------->"
						+ str_start_adte);

				dialogCaldroidFragment_start1.setMinDate(dateObj11);
				dialogCaldroidFragment_start1.setDisableDates(array_avail);

			}

		} else {

			SimpleDateFormat formatter = null;
			SimpleDateFormat formatter1 = null;
			// p_start_date and p_end_date hold comma-separated yyyy-MM-dd values paired by index:
			// range i runs from start i to end i. If there are more starts than ends, the extra
			// starts fail inside the catch and are skipped.
			String[] rangestringStartDat = p_start_date.split(",");
			String[] rangestringEndDate = p_end_date.split(",");
			System.out.println("------start date 12---------->"
					+ str_start_adte);
			Date start_date1 = null;
			Date endTime1 = null;
			ArrayList<Date> p = new ArrayList<Date>();

			for (int i = 0; i < rangestringStartDat.length; i++) {

				try {

					Log.d("p_start_date--------->", rangestringStartDat[i]
							+ "");
					Log.d("p_end_date--------->", rangestringEndDate[i] + "");

					formatter = new SimpleDateFormat("yyyy-MM-dd");
					formatter1 = new SimpleDateFormat("yyyy-MM-dd");

					start_date1 = formatter.parse(rangestringStartDat[i]);
					endTime1 = formatter1.parse(rangestringEndDate[i]);
					ArrayList<Date> dates = getDates(rangestringStartDat[i],
							rangestringEndDate[i]);

					for (Date date : dates) {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd");
						p.add(dateFormat.parse(dateFormat.format(date)));

						System.out.println(p);
					}

					// p is not reset between iterations and is added in full each time. With
					// ranges A and B, array_avail receives A, then A and B again.
					array_avail.addAll(p);

					formatter.setTimeZone(TimeZone.getDefault());

					formattedStartDate = formatter.format(start_date1);
					formattedEndDate = formatter.format(endTime1);

					dialogCaldroidFragment_start1.setMinDate(dateObj11);
					dialogCaldroidFragment_start1.setDisableDates(array_avail);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		dialogCaldroidFragment_start1.setMinDate(dateObj11);

		// The context must be a FragmentActivity to reach the support fragment manager, and the
		// tag names this dialog.
		dialogCaldroidFragment_start1.show(
				((FragmentActivity) context).getSupportFragmentManager(),
				"CALDROID_DIALOG_FRAGMENT");
		dialogCaldroidFragment_start1.refreshView();

	}

	final CaldroidListener listener1 = new CaldroidListener() {

		@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
		@Override
		public void onSelectDate(Date date, View view) {
			date_start1 = date;

			if (dialogCaldroidFragment_start1.isVisible()) {

				// The shared formatter writes "MM/dd/yyyy"; reparsing and formatting with
				// "yyyy/MM/dd" moves the year first. p_select_start also becomes non-empty, which
				// End_date requires.
				p_select_start = formatter.format(date);

				str_date_arrive = formatter.format(date);
				SimpleDateFormat s = new SimpleDateFormat("MM/dd/yyyy");
				try {
					Date date1 = s.parse(str_date_arrive);
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy/MM/dd");
					newDateStr = formatter.format(date1).toUpperCase();
					System.out.println("Date------------------------------->>  : "
							+ newDateStr);
					txt_stat_date.setText(newDateStr);

					str_start_adte = txt_stat_date.getText().toString();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The picker closes after every tap, whether or not it was visible.
			dialogCaldroidFragment_start1.dismiss();

		}

		@Override
		public void onChangeMonth(int month, int year) {

		}

		@Override
		public void onLongClickDate(Date date, View view) {

		}
	};

	// Lists every day between two yyyy-MM-dd dates, both included
	private static ArrayList<Date> getDates(String dateString1,
			String dateString2) {
		// Returns every day from the first date to the second, both included, at midnight. For
		// example, a start and an end two days later give three dates, and an end before the start
		// gives an empty list. Both strings must parse as yyyy-MM-dd, otherwise Calendar.setTime
		// receives null and throws.
		ArrayList<Date> p = new ArrayList<Date>();

		ArrayList<Date> dates = new ArrayList<Date>();
		DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

		Date date1 = null;
		Date date2 = null;

		try {
			date1 = df1.parse(dateString1);
			date2 = df1.parse(dateString2);
		} catch (java.text.ParseException e) {

			e.printStackTrace();
		}

		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		while (!cal1.after(cal2)) {
			dates.add(cal1.getTime());
			cal1.add(Calendar.DATE, 1);
		}

		for (int cln = 0; cln < dates.size(); cln++) {

			try {

				System.out.println("dates=---->  :"
						+ dates.get(cln).toString());

				// Each day is written with Date.toString, read back with the matching pattern,
				// then reduced to yyyy-MM-dd, so every returned date sits at midnight. A day that
				// fails to parse is left out.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"EEE MMM dd HH:mm:ss z yyyy", Locale.US);
				String an = dates.get(cln).toString();
				Date date = sdf.parse(an);

				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

				p.add(sdf1.parse(sdf1.format(date)));

			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}

		}

		return p;
	}

	/**
	 * Days disabled in the start picker, filled by the unavailable-dates task and by the booked
	 * ranges.
	 */
	private ArrayList<Date> array_avail = new ArrayList<Date>();

	private void End_date(Bundle savedInstanceState2) {
		String s_date = p_select_start;
		// The end picker opens only after a start date was chosen, and its minimum is that start
		// date, read back from newDateStr.
		if (s_date.equals("")) {

			Toast.makeText(context, context.getString(R.string.Select_arrive_date),
					Toast.LENGTH_SHORT).show();
		} else {
			dialogCaldroidFragment_end = new CaldroidFragment();

			dialogCaldroidFragment_end.setCaldroidListener(listener_end);
			ArrayList<Date> EnDate = new ArrayList<Date>();

			if (savedInstanceState2 != null) {

				Fragment caldroidFragment = new Fragment(); 
				context.getFragmentManager();
						dialogCaldroidFragment_start
								.restoreDialogStatesFromKey(
										caldroidFragment
												.getFragmentManager(),
										savedInstanceState2,
										"DIALOG_CALDROID_SAVED_STATE",
										"CALDROID_DIALOG_FRAGMENT_END");

				if (dialogCaldroidFragment_end.getArguments() == null) {
					Bundle bundle = new Bundle();
					dialogCaldroidFragment_end.setArguments(bundle);
				}
			} else {
				Bundle args = new Bundle();
				dialogCaldroidFragment_end.setArguments(args);

			}

			ArrayList<Date> p = new ArrayList<Date>();

			Log.d("date_start1--------->", date_start1 + "");

			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				Date dateObj = formatter.parse(newDateStr);
				EnDate.add(dateObj);

				formatter.setTimeZone(TimeZone.getDefault());

				dialogCaldroidFragment_end.setMinDate(dateObj);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}

			dialogCaldroidFragment_end.show(
					((FragmentActivity) context).getSupportFragmentManager(),
					"CALDROID_DIALOG_FRAGMENT_END");
			dialogCaldroidFragment_end.refreshView();

		}
	}

	final CaldroidListener listener_end = new CaldroidListener() {

		@SuppressLint("DefaultLocale")
		@Override
		public void onSelectDate(Date date, View view) {

			if (dialogCaldroidFragment_end.isVisible()) {

				str_date_depart = formatter.format(date);

				SimpleDateFormat s = new SimpleDateFormat("MM/dd/yyyy");
				try {
					Date arry1 = s.parse(str_date_depart);
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy/MM/dd");

					String newDateStr1 = formatter.format(arry1).toUpperCase();
					System.out.println("Date------------------->  : "
							+ newDateStr1);
					System.out.println("currency------------------->  : "
							+ currency);

					System.out.println("currency------------------->  : "
							+ currency);

					txt_end_date.setText(newDateStr1);
					str_end_adte = txt_end_date.getText().toString();

					SimpleDateFormat myFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					try {

						Date startDate = myFormat.parse(str_start_adte
								.replace("/", "-"));
						Date endDate = myFormat.parse(str_end_adte.replace("/",
								"-"));
						// Counts whole days between the two midnights: a start on the 1st and an
						// end on the 4th give 3. Hours, minutes and seconds are only logged.
						long difference = endDate.getTime()
								- startDate.getTime();
						long secondsInMilli = 1000;
						long minutesInMilli = secondsInMilli * 60;
						long hoursInMilli = minutesInMilli * 60;
						long daysInMilli = hoursInMilli * 24;

						long elapsedDays = difference / daysInMilli;
						difference = difference % daysInMilli;

						long elapsedHours = difference / hoursInMilli;
						difference = difference % hoursInMilli;

						long elapsedMinutes = difference / minutesInMilli;
						difference = difference % minutesInMilli;

						long elapsedSeconds = difference / secondsInMilli;
						str_diff_day = Long.toString(elapsedDays);

						System.out.print(elapsedDays + " days, ");
						System.out.print(elapsedHours + " hours, ");
						System.out.print(elapsedMinutes + " minutes, ");
						System.out.print(elapsedSeconds + " seconds.");

						System.out
								.println("---------------------diffDays-----------RRRRRR---------------->"
										+ str_diff_day);

					} catch (Exception e1) {
						e1.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dialogCaldroidFragment_end.dismiss();

			// The connectivity check and price request run after the dismiss even when the picker
			// was not visible and no date was taken.
			Boolean isInternetPresent = isConnectingToInternet();
			if (isInternetPresent) {

				// Equal start and end disable sending. Any other pair reprices with the booking's
				// own product id str_pro_id_1, not the home chosen in the spinner.
				if (str_start_adte.equals(str_end_adte)) {

					btn_send_offers.setEnabled(false);
					Toast.makeText(
							context,
							"Same dates are not allowed to book."
									+ "Kindly, choose some other dates",
							Toast.LENGTH_LONG).show();

				} else {
					btn_send_offers.setEnabled(true);
					System.out.println("Value" + str_start_adte + " "
							+ str_end_adte);
					System.out.println(str_pro_id_1
							+ "------------dates select-----------------");

					Async_Price_Cal cal = new Async_Price_Cal(str_start_adte,
							str_end_adte, str_pro_id_1);
					System.out.println("----------again check in----------->"
							+ str_start_adte);
					System.out.println("----------again check out----------->"
							+ str_end_adte);
					cal.execute();
				}
			} else {
				alartmsg();
			}

		}

		@Override
		public void onChangeMonth(int month, int year) {

		}

		@Override
		public void onLongClickDate(Date date, View view) {

		}
	};
	
}// Complete

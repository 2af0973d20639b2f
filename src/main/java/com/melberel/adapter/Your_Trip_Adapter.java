/*
 * Shows the user's trip bookings as list rows and runs the actions each row offers. getView fills
 * a row from its Your_Trip_Bean, formats dates and amounts, and picks status text, colours and
 * visible buttons from the approval, booking-status and special-offer fields. Row clicks start
 * network work: viewing and answering a special offer, reading or adding a review, sending a
 * message, paying, and a two-step cancellation. The AsyncTask inner classes post forms through
 * clients from getNewHttpClient and act on the JSON reply in onPostExecute; the cancellation
 * methods use Retrofit through ApiInterface. Offer handling shares adapter fields, so it runs in
 * order: you_accepts_offer builds the dialog, Async_view_offer fills it and sets st_messageId, and
 * Async_accept_offer posts that id.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telletec.app.Discover_Sub_Details;
import com.telletec.app.Fregment_Homepage;
import com.telletec.app.Invoice_New;
import com.telletec.app.Payment;
import com.telletec.app.R;
import com.melberel.imageloader.ImageLoader_1;
import com.beltelin.Your_Trip_Bean;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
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
import org.json.JSONException;
import org.json.JSONObject;

import pushnotification.ApiClient;
import pushnotification.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the caller's booking list by reference and changes its beans after server actions
 * (approval, expiry, booking status). Some actions also restyle a row's views directly, and others
 * redraw the list through notifyDataSetChanged.
 */
public class Your_Trip_Adapter extends BaseAdapter {

	Context ctx;
	LayoutInflater mInflater;
	public ImageLoader_1 imageLoader;
	ArrayList<Your_Trip_Bean> arrayList;
	/**
	 * Static, so every adapter instance shares one value. It is re-read from preferences each time
	 * a row view is inflated.
	 */
	static String language;

	/**
	 * Opened on the "Renters" preferences file in the constructor. getView reads the user's email
	 * from it into Email, which addReview then sends with each review.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Empty until the first row view is inflated, because it is loaded only in the inflate branch
	 * of getView.
	 */
	String Email;
	/**
	 * The offer dialog most recently built by you_accepts_offer. Async_accept_offer and both
	 * cancellation AsyncTasks call cancel on it when their reply arrives.
	 */
	Dialog dialog;
	/**
	 * Set while a row is bound: date_current is today at midnight and date_review is that row's
	 * added day at midnight. Because these are adapter fields, the review click handler reads the
	 * values of whichever row was bound last.
	 */
	Date date_review, date_current;
	/**
	 * Hold the formatted check-out and added dates of the row bound last.
	 */
	String review_check1;
	String review_check2;
	/**
	 * Shared request objects. Several AsyncTasks assign them from their background threads, and
	 * each task also keeps its own local client for shutdown.
	 */
	HttpClient httpclient;
	HttpGet httpget;
	HttpPost httppost;
	HttpResponse response;
	/**
	 * str_currency is the currency code given to the constructor. It is sent as "code" by the
	 * offer, confirmation and cancellation requests.
	 */
	String result, str_currency;
	/**
	 * Filled by Async_view_offer from the view_offer reply. st_messageId is later posted as "id"
	 * by Async_accept_offer, so it holds a value only after an offer has loaded successfully, and
	 * it stays null until then.
	 */
	String st_title, str_numofdates, st_serviceFee, st_totalAmt, st_message, st_messageId, st_check_in, st_check_out, str_price, str_guest
			;
	/**
	 * Overwritten by Async_Task_Upload3 with the server status and by Async_Task_Upload2 with the
	 * Added flag, then read back in their onPostExecute.
	 */
	String Response_Message = "data";
	/**
	 * offer_approval is set to Accept or Decline by the offer dialog's buttons just before
	 * Async_accept_offer is created. review and review_rating are filled by Async_Task_Upload2 and
	 * displayed by showReview.
	 */
	String review, offer_approval, review_rating;
	/**
	 * Views inside the offer dialog. you_accepts_offer looks them up and Async_view_offer writes
	 * them, so each new offer dialog replaces the previous references.
	 */
	TextView txt_title, txt_curr_date, txt_msg, txt_b_tot_amt, txt_service_fess, tx_total, txt_tot_amt, tx_calculation, txt_check_in, txt_check_out, txt_title1, txt_curr_date1, txt_to_calc, tx_guest;

	/**
	 * The list is not copied, so changes the owner makes appear after notifyDataSetChanged. The
	 * preferences editor is opened here once for the adapter's lifetime.
	 */
	public Your_Trip_Adapter(Context ctx, ArrayList<Your_Trip_Bean> arrayList, String str_currency) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		imageLoader = new ImageLoader_1(this.ctx);
		preferences = this.ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		this.str_currency = str_currency;
	}

	@Override
	public int getCount() {
		// The count follows the backing list, so an empty list gives no rows.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Together with getItemViewType returning the position, every row has its own view type.
		// ListView therefore hands a recycled convertView only back to the position that created
		// it. That is why listeners and visibilities set once per holder stay correct for their
		// row.
		return arrayList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Binds one booking row. It creates or reuses the holder, writes dates and prices, picks the
	 * status styling from approval and booking status, and then attaches click handlers that
	 * capture this position and holder.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final  ViewHolder1 holder1;
		// First bind of this view: it inflates the layout, looks up each child once and stores
		// them in the tag. The discount views and both view-offer controls start hidden, and later
		// branches show them only when the row's data needs them.
		if (convertView == null) {
			holder1 = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.your_trip_adapter, null);

			holder1.discount_amount = (TextView) convertView.findViewById(R.id.insurance);
			holder1.discount_amount_txt = (TextView) convertView.findViewById(R.id.insurance_text);

			holder1.Tv_service_text = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_offer_fee_heading);

			holder1.Tv_Name = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_your_trip);
			holder1.Tv_Booking_No = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_status_home_your_trip);
			holder1.Tv_Booking_Status = (TextView) convertView.findViewById(R.id.textView1_your_trip_bookingstatus_value);
			holder1.Tv_Approval = (TextView) convertView.findViewById(R.id.textView1_your_trip_approval_value);
			holder1.Iv_Product = (ImageView) convertView.findViewById(R.id.imageViewlisting_adpater_pro_your_trip);
			holder1.txt_old_price = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_old_price_value);
			holder1.R_Review = (RelativeLayout) convertView.findViewById(R.id.r2);
			holder1.r = (LinearLayout) convertView.findViewById(R.id.lin);
			holder1.R_Conform = (RelativeLayout) convertView.findViewById(R.id.r1);
			holder1.R_Message = (RelativeLayout) convertView.findViewById(R.id.r3);
			holder1.R_cancel = (RelativeLayout) convertView.findViewById(R.id.relative_cancel);
			holder1.Rl_pay_type = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1_pay_);

			// Set only at inflate time. The value matches later binds because a view is reused
			// only for its own position.
			holder1.Tv_Name.setTag(position);
			holder1.Iv_Product.setScaleType(ImageView.ScaleType.FIT_XY);
			// Both preference reads happen only in the inflate branch. Rebinding a recycled view
			// does not refresh Email or language.
			Email = preferences.getString("UserEmail", "");
			language = preferences.getString("lang_valuw", "");

			holder1.Tv_Checkin = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkin);
			holder1.Tv_CheckOut = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkout);
			holder1.Tv_Service_free = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_servie_value);
			holder1.Tv_Total_Amount = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_price_value);
			holder1.Tv_No_of_Guest = (TextView) convertView.findViewById(R.id.textView1_your_trip_number_of_guest_value);
			holder1.Tv_Date_Added = (TextView) convertView.findViewById(R.id.textView1_your_trip_approval_value2);
			holder1.Tv_Per_Night_Price = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_price_per_night_value);
			holder1.Tv_Title = (TextView) convertView.findViewById(R.id.Txt_propertyTitle);
			holder1.re_view_offer = (RelativeLayout) convertView.findViewById(R.id.re_accept);

			holder1.btn_view_offer = (Button) convertView.findViewById(R.id.button1_your_trip_view_offer);
			holder1.button1_your_trip_cancel = (Button) convertView.findViewById(R.id.button1_your_trip_cancel);
			holder1.txt_service_fee_val = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_offer_fee_value);

			holder1.discount_amount.setVisibility(View.GONE);
			holder1.discount_amount_txt.setVisibility(View.GONE);
			holder1.btn_view_offer.setVisibility(View.GONE);
			holder1.re_view_offer.setVisibility(View.GONE);
			convertView.setTag(holder1);
		} else {
			holder1 = (ViewHolder1) convertView.getTag();
		}

		// Today's date as yyyy-MM-dd. Formatting and then parsing with this pattern drops the time
		// of day, which gives midnight.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		String currentDateandTime = sdf1.format(Calendar.getInstance().getTime());

		// The bean dates arrive as yyyy-MM-dd HH:mm:ss text. If any of the three fails to parse,
		// the catch skips the rest of the block. The date views then keep their old text, and
		// date_current and date_review keep their previous values.
		SimpleDateFormat input_format_checkin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat input_format_checkout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat input_format_added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date date_start1 = null;
			Date date_end1 = null;
			Date date_added = null;

			date_start1 = input_format_checkin.parse(arrayList.get(position).getDate_CheckIn());
			date_end1 = input_format_checkout.parse(arrayList.get(position).getDate_CheckOut());
			date_added = input_format_added.parse(arrayList.get(position).getDate_Added());


			// MMM dd yyy prints the short month name, a two-digit day and the full year, because
			// SimpleDateFormat prints a year field of any length other than two as the full
			// number. toUpperCase follows the default locale, and so do the month names.
			SimpleDateFormat output_new_checkin = new SimpleDateFormat("MMM dd yyy");
			SimpleDateFormat output_new_checkout = new SimpleDateFormat("MMM dd yyy");
			SimpleDateFormat output_new_added = new SimpleDateFormat("MMM dd yyy");
			String output_checkin = output_new_checkin.format(date_start1).toUpperCase();
			String output_checkout = output_new_checkout.format(date_end1).toUpperCase();
			String output_date_added = output_new_added.format(date_added).toUpperCase();


			// Formatting and then re-parsing drops the time on both dates. date_review is the
			// added day at midnight and is compared with today in the review click handler.
			date_current = sdf1.parse(sdf1.format(Calendar.getInstance().getTime()));
			date_review = output_new_added.parse(output_date_added);
			review_check1 = String.valueOf(output_checkout);
			review_check2 = String.valueOf(output_date_added);


			Log.e("date_start1--convert-->", "" + output_checkin);

			// These three setText calls run only when all three dates parsed, because any
			// ParseException jumps past them.
			holder1.Tv_Checkin.setText(output_checkin);
			holder1.Tv_CheckOut.setText(output_checkout);
			holder1.Tv_Date_Added.setText(output_date_added);

			System.out.println("-----------Current date--------------->" + output_date_added);
			System.out.println("-----------Current date--checkout------------->" + output_checkout);


		} catch (Exception e) {
			// Any failure here, including a null date string, is printed and the row is still
			// bound.
			e.printStackTrace();
		}
		System.out.println("-------gettotal_amount--------------->" + arrayList.get(position).getTotal_Amount());
		System.out.println("-------get_b_total amount--------------->" + arrayList.get(position).getB_totalAmt());
		System.out.println("-------getDiscount_amount--------------->" + arrayList.get(position).getDiscount_amount());

		// The offer value shows only when the offer text is non-null and non-empty, with the
		// currency prefixed. Otherwise its label and value are hidden, and nothing in this method
		// makes them visible again.
		if ((arrayList.get(position).getOffer() != null) && !(arrayList.get(position).getOffer().equals(null)) && !(arrayList.get(position).getOffer().equals(""))) {
			holder1.txt_service_fee_val.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getOffer());
			System.out.println("------------txt_service_fee_val------------" + arrayList.get(position).getOffer());
		} else {
			System.out.println("------------false------------");
			holder1.Tv_service_text.setVisibility(View.GONE);
			holder1.txt_service_fee_val.setVisibility(View.GONE);
		}

		System.out.println("booking id------------------------------------------" + arrayList.get(position).getBooking_No());
		// Currency text and service amount are joined with no separator, for example a currency
		// symbol followed directly by 50.00.
		holder1.Tv_Service_free.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getService());
		System.out.println("------------Tv_Service_free------------" + arrayList.get(position).getService());

		// Picks the price display in priority order. A real discount (not null, "null", "0.00" or
		// empty) shows the discounted amount with the full total struck through. Otherwise a
		// special offer ("yes" in any case) shows the total with the base amount struck through.
		// Otherwise the total is blank and only the base amount shows.
		if ((arrayList.get(position).getDiscount_amount() != null) && !(arrayList.get(position).getDiscount_amount().toString().equals("null")) && !(arrayList.get(position).getDiscount_amount().toString().equals("0.00")) && !(arrayList.get(position).getDiscount_amount().equals(""))) {
			holder1.Tv_Total_Amount.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getDiscount_amount());

			holder1.discount_amount.setVisibility(View.VISIBLE);
			holder1.discount_amount_txt.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getDiscount());
			holder1.discount_amount_txt.setVisibility(View.VISIBLE);

			holder1.Tv_Total_Amount.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getDiscount_amount().toString());

			holder1.txt_old_price.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getTotal_Amount());
			holder1.txt_old_price.setPaintFlags(holder1.txt_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		} else if (arrayList.get(position).getSpecialOffer().equalsIgnoreCase("yes")) {
			// Special-offer row: the offered total is the main price, and the struck-through old
			// price is the base total.
			holder1.Tv_Total_Amount.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getTotal_Amount().toString());

			holder1.txt_old_price.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getB_totalAmt());
			holder1.txt_old_price.setPaintFlags(holder1.txt_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		} else {
			System.out.println("-----jjj---1---------->" + arrayList.get(position).getB_totalAmt());
			// No offer and no discount: the main price is cleared, and the base total is shown in
			// the old-price view.
			holder1.Tv_Total_Amount.setText("");
			holder1.txt_old_price.setText(arrayList.get(position).getCurrency() + arrayList.get(position).getB_totalAmt());
		}

		// The amount beside the night count is total minus service fee, with commas removed before
		// parsing. For example, total 1,250.00 and service 50.00 give 1200.0, printed as 1200.00.
		// Text that is not a number throws a NumberFormatException out of getView.
		String st_total = arrayList.get(position).getTotal_Amount();
		String st_service = arrayList.get(position).getService();


		double off_serv = Double.parseDouble(st_service.replace(",", ""));
		double off_to = Double.parseDouble(st_total.replace(",", ""));
		double st_total_val = off_to - off_serv;
		// "#.00" always prints two decimals but omits a zero integer part, so 0.5 prints as .50.
		DecimalFormat df1 = new DecimalFormat("#.00");
		System.out.println("----ch-----st_total_val_--------------->" + df1.format(st_total_val));


		holder1.Tv_No_of_Guest.setText(arrayList.get(position).getNo_Of_Guest());
		// Reads as the Booking_for text, the night count, the night text, a tab, then the currency
		// and the total minus service computed above.
		holder1.Tv_Per_Night_Price.setText(ctx.getString(R.string.Booking_for) + arrayList.get(position).getNo_og_nights() + ctx.getString(R.string.night) + "\t " + arrayList.get(position).getCurrency() + df1.format(st_total_val));
		System.out.println("---holder.Tv_Per_Night_Price----->" + holder1.Tv_Per_Night_Price.getText().toString());

		// Every bind slides the row up from a quarter of the list's height over 800 ms, including
		// rebinds of recycled views.
		Animation animation = new TranslateAnimation(0, 0, parent.getHeight() / 4, 0);
		animation.setDuration(800);
		convertView.startAnimation(animation);

		holder1.Iv_Product.setScaleType(ImageView.ScaleType.FIT_XY);
		Log.e("image-------->", "https://www.rentals.example/server/php/rental/mobile/" + arrayList.get(position).getImage_Product());
		holder1.Tv_Title.setText(arrayList.get(position).getProduct_title().toString());
		holder1.Tv_Name.setText(arrayList.get(position).getName());
		holder1.Tv_Booking_No.setText(arrayList.get(position).getBooking_No());

		// Only a status of exactly "Booked" shows the cancel button. The click handler below
		// starts the two-step cancellation.
		if (arrayList.get(position).getBooking_Status().equals("Booked")) {
			holder1.button1_your_trip_cancel.setVisibility(View.VISIBLE);
		} else {
			holder1.button1_your_trip_cancel.setVisibility(View.GONE);
		}
		// A status that matches the localized Already_Booked string in any case is replaced by
		// that string's exact text. Any other status is shown as received, and the branches below
		// may overwrite it.
		if (!arrayList.get(position).getBooking_Status().equalsIgnoreCase(ctx.getResources().getString(R.string.Already_Booked))) {
			holder1.Tv_Booking_Status.setText(arrayList.get(position).getBooking_Status());
		} else {
			holder1.Tv_Booking_Status.setText(ctx.getResources().getString(R.string.Already_Booked));
		}
		holder1.Tv_Approval.setText(arrayList.get(position).getApproval());
		// The image path from the bean is appended to the server's fixed mobile image path.
		// Picasso loads it into the product view asynchronously.
		Picasso.with(ctx).load("https://www.rentals.example/server/php/rental/mobile/" + arrayList.get(position).getImage_Product().toString()).into(holder1.Iv_Product);

		// Pending approval with pending booking hides the action strip r and labels the green pay
		// area as pending. Clicking it then does nothing, because the pay handler requires Accept.
		if (arrayList.get(position).getApproval().equals("Pending") && arrayList.get(position).getBooking_Status().equals("Pending")) {
			holder1.Rl_pay_type.setBackgroundColor(ctx.getResources().getColor(R.color.green));

			System.out.println("Kiran===============================" + arrayList.get(position).getApproval().equals("Pending"));
			System.out.println("Kiran===========================" + arrayList.get(position).getBooking_Status());
			holder1.r.setVisibility(View.GONE);
			holder1.Tv_Booking_Status.setText(ctx.getString(R.string.pending));
			holder1.Tv_Booking_Status.setTextColor(ctx.getResources().getColor(R.color.white));
			holder1.btn_view_offer.setVisibility(View.GONE);
			holder1.re_view_offer.setVisibility(View.GONE);

		}
		// Accepted offers: Booked shows the action strip, and Pending shows the Pay label on the
		// green area, whose click leads to Payment. The two inner ifs are independent, but a
		// status can match only one of them.
		if (arrayList.get(position).getApproval().equals("Accept")) {
			holder1.Tv_Approval.setText(ctx.getString(R.string.Accepted));
			holder1.Tv_Approval.setTextColor(ctx.getResources().getColor(R.color.green));
			if (arrayList.get(position).getBooking_Status().equals("Booked")) {
				holder1.Rl_pay_type.setBackgroundColor(ctx.getResources().getColor(R.color.green));
				holder1.r.setVisibility(View.VISIBLE);
				holder1.Tv_Booking_Status.setText(ctx.getString(R.string.Booked));
				holder1.Tv_Booking_Status.setTextColor(ctx.getResources().getColor(R.color.white));
				holder1.btn_view_offer.setVisibility(View.GONE);
				holder1.re_view_offer.setVisibility(View.GONE);
			} if (arrayList.get(position).getBooking_Status().equals("Pending")) {
				holder1.Rl_pay_type.setBackgroundColor(ctx.getResources().getColor(R.color.green));
				holder1.r.setVisibility(View.GONE);
				holder1.Tv_Booking_Status.setText(ctx.getString(R.string.Pay));
				holder1.Tv_Booking_Status.setTextColor(ctx.getResources().getColor(R.color.white));
				holder1.btn_view_offer.setVisibility(View.GONE);
				holder1.re_view_offer.setVisibility(View.GONE);
			}


		} else if (arrayList.get(position).getApproval().equals("Decline") && arrayList.get(position).getExpired().equals("No")) {
			// Declined and not expired: the approval shows in red and the action strip is hidden.
			// A decline made in this session sets expired to Yes, so a redraw skips this branch
			// for that row.
			holder1.Tv_Approval.setText(arrayList.get(position).getApproval());
			holder1.Tv_Approval.setTextColor(ctx.getResources().getColor(R.color.red));
			holder1.r.setVisibility(View.GONE);

			// A declined booking whose status is exactly the localized Already_Booked text keeps
			// that label on a green area. Any other status reads Declined.
			if (!arrayList.get(position).getBooking_Status().equals(ctx.getResources().getString(R.string.Already_Booked))) {
				holder1.Tv_Booking_Status.setText(ctx.getString(R.string.Declined));
				holder1.Tv_Booking_Status.setTextColor(ctx.getResources().getColor(R.color.white));
			} else {
				holder1.Tv_Booking_Status.setText(ctx.getResources().getString(R.string.Already_Booked));
				holder1.Tv_Booking_Status.setTextColor(ctx.getResources().getColor(R.color.white));
				holder1.Rl_pay_type.setBackgroundColor(ctx.getResources().getColor(R.color.green));
			}
			holder1.btn_view_offer.setVisibility(View.GONE);
			holder1.re_view_offer.setVisibility(View.GONE);

		}

		// Runs after the approval branches and is the last write to the status text, so a
		// cancelled booking always shows the cancelled label whatever its approval.
		if (arrayList.get(position).getBooking_Status().equalsIgnoreCase("Cancelled")) {
			holder1.Tv_Booking_Status.setText(ctx.getResources().getString(R.string.cancelled));
		}

		// Logging for the first row only, with no effect on the view.
		if (position == 0) {
			System.out.println("*************kiran**************************");
			System.out.println("-------Approval status------->" + arrayList.get(position).getApproval());
			System.out.println("-------booking status------->" + arrayList.get(position).getBooking_Status());
			System.out.println("-------offer approval status------->" + arrayList.get(position).getOffer_approval());
			System.out.println("-------special offer status------->" + arrayList.get(position).getSpecialOffer());
			System.out.println("*****************kiran**********************");
		}

		// The view-offer controls appear only when the booking is neither declined nor accepted,
		// is still pending, has a pending offer approval (any case), and has special offer exactly
		// "Yes". That last check is case-sensitive, unlike the "yes" check in the price display.
		if (!(arrayList.get(position).getApproval().equals("Decline")) && !(arrayList.get(position).getApproval().equals("Accept")) && (arrayList.get(position).getBooking_Status().equalsIgnoreCase("Pending")) && (arrayList.get(position).getOffer_approval().equalsIgnoreCase("Pending")) && arrayList.get(position).getSpecialOffer().equals("Yes")) {

			holder1.btn_view_offer.setVisibility(View.VISIBLE);
			holder1.re_view_offer.setVisibility(View.VISIBLE);

			System.out.println("-------successsss-------->");

		} else {
			System.out.println("-------failure-------->");
		}
		// Name and booking number are set a second time with the same values as above.
		holder1.Tv_Name.setText(arrayList.get(position).getName());
		holder1.Tv_Booking_No.setText(arrayList.get(position).getBooking_No());
		System.out.println(arrayList.get(position).getBooking_No() + " " + arrayList.get(position).getReview());


		// Listeners are replaced on every bind. Each captures this position and holder, which stay
		// paired because a view is reused only for its own position.
		holder1.btn_view_offer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String book_no = arrayList.get(position).getBooking_No();
				System.out.println("------str_book_no-------->" + book_no);
				// Passes this row's views so that Async_accept_offer can restyle the row directly
				// after the server answers, without a full redraw.
				you_accepts_offer(book_no, holder1.re_view_offer,position,holder1.Rl_pay_type,holder1.r,holder1.Tv_Booking_Status,holder1.txt_old_price);
				System.out.println("------str_book_no--1------>" + arrayList.get(position).getBooking_No());
			}
		});

		// Step one of cancellation. load_cancellation_data asks the server for the terms,
		// ConfirmationAlert shows them, and its OK runs cancellation_process.
		holder1.button1_your_trip_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String pid = arrayList.get(position).getPro_Id();
				String booking_no = arrayList.get(position).getBooking_No();
				String host_id = arrayList.get(position).getRenter_id();

				// host_id is taken from the bean's renter id.
				load_cancellation_data(pid,booking_no,host_id,position);
				System.out.println("------str_book_no--1--kiran---->" + arrayList.get(position).getBooking_No());
			}
		});

		// The view-offer area opens the same offer dialog as the button inside it.
		holder1.re_view_offer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String book_no = arrayList.get(position).getBooking_No();
				System.out.println("------str_book_no-------->" + book_no);
				you_accepts_offer(book_no, holder1.re_view_offer,position,holder1.Rl_pay_type,holder1.r,holder1.Tv_Booking_Status,holder1.txt_old_price);
				System.out.println("------str_book_no--1------>" + arrayList.get(position).getBooking_No());
			}
		});


		// The review opens only when today is on or after the added day. date_review and
		// date_current are null until some row's dates have parsed, and this handler shows a toast
		// in that case too.
		holder1.R_Review.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("----date_current---->"+date_current);
				System.out.println("----date_review---->"+date_review);

				if (date_review != null && date_current != null && !date_current.before(date_review)) {
					// The fetch decides the next step: the add-review form when no review exists,
					// otherwise the stored review.
					new Async_Task_Upload2(arrayList.get(position).getBooking_No()).execute();
				} else {
					Toast.makeText(ctx, ctx.getString(R.string.review_page), Toast.LENGTH_SHORT).show();
				}

			}
		});


		holder1.R_Conform.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the invoice screen, which receives only the booking number.
				Intent i = new Intent(ctx, Invoice_New.class);
				i.putExtra("booking_no", arrayList.get(position).getBooking_No());
				ctx.startActivity(i);
			}
		});

		holder1.R_Message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The bean's email and user id go into the message request as Email and
				// current_user_id, and the booking number goes in as bookingno.
				custom_dialog_send_msg(arrayList.get(position).getPro_Id(), arrayList.get(position).getBooking_No(), arrayList.get(position).getEmail(), arrayList.get(position).getuser_Id());
			}
		});
		// The pay area is clickable in every state, but it acts only for a booking whose status is
		// Pending and whose approval is Accept.
		holder1.Rl_pay_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("pay clicked");
				System.out.println("Booking no"+arrayList.get(position).getBooking_No());
				System.out.println("Booking Status"+arrayList.get(position).getBooking_Status());
				System.out.println("text"+holder1.Tv_Booking_Status.getText().toString());
				// pay and id are read from the row's current state when the user clicks, not when
				// the row is bound.
				String pay = holder1.Tv_Booking_Status.getText().toString();
				String id = arrayList.get(position).getRenter_id().toString();
				if (arrayList.get(position).getBooking_Status().equals("Pending") && arrayList.get(position).getApproval().equals("Accept")){
					boolean isConnected = isConnectingToInternet();
					if (isConnected) {
						// Payment receives only the renter id, and the animation override needs
						// ctx to be an Activity.
						Intent i = new Intent(ctx, Payment.class);

						i.putExtra("renter_id", id);
						ctx.startActivity(i);
						((Activity) ctx).overridePendingTransition(R.anim.enter, R.anim.exit);
					} else {
						// No active network: a non-cancelable alert appears and no screen opens.
						alartmsg();
					}
				}else {
					System.out.println("clicked2");
				}

			}
		});


		// The same image is requested again, after the click handlers are set.
		Picasso.with(ctx).load("https://www.rentals.example/server/php/rental/mobile/" + arrayList.get(position).getImage_Product().toString()).into(holder1.Iv_Product);
		holder1.Iv_Product.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String pid = arrayList.get(position).getPro_Id();
				String location = arrayList.get(position).getLocation();
				Log.e("Product_id------->", "" + pid);
				Log.e("location------->", "" + location);
				// Opens the listing details for the product and its location, with empty start and
				// end dates and calling type Your_Trip.
				Intent i = new Intent(ctx, Discover_Sub_Details.class);
				i.putExtra("Key_Id_Dis", pid);
				i.putExtra("Key_City_Name_Dis", location);
				i.putExtra("Key_Calling_Type", "Your_Trip");
				i.putExtra("Start_date", "");
				i.putExtra("End_date", "");
				ctx.startActivity(i);
				((Activity)  ctx).overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});
		return convertView;
	}

	/**
	 * Shows a one-line message box. The send icon is visible only while the text is non-empty, and
	 * pressing it with empty text just closes the dialog. rental_id is only logged.
	 */
	private void custom_dialog_send_msg(String rental_id, final String bno1, final String email, final String user_id) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_send_msg);
		final ImageView btn_add = (ImageView) dialog.findViewById(R.id.imageView1_popup__send_msg_add);
		final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__send_msg);
		Editext_PopUp.setHint(ctx.getString(R.string.Send_message));

		// The icon starts hidden, and the TextWatcher below shows it once any text is entered.
		btn_add.setVisibility(View.GONE);
		btn_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String msg = Editext_PopUp.getText().toString();
				if (!msg.equals("")) {
					Log.e("Email------------>", Email);
					Log.e("rental_id------------>", rental_id);
					// The dialog closes right away, and Async_Send_Msg reports the result with its
					// own progress and toast.
					new Async_Send_Msg(msg, bno1, email, user_id).execute();
					dialog.dismiss();
				} else {
					dialog.dismiss();
				}
			}
		});

		Editext_PopUp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// beforeTextChanged sees the old text, so afterTextChanged, which sees the new
				// text, sets the final visibility after each edit.
				if (s.length() != 0) {
					btn_add.setVisibility(View.VISIBLE);
				} else {
					btn_add.setVisibility(View.GONE);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (s.length() != 0) {
					btn_add.setVisibility(View.VISIBLE);
				} else {
					btn_add.setVisibility(View.GONE);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Shown by Async_Send_Msg when the request fails, the HTTP status is not 200, or the reply
	 * cannot be parsed.
	 */
	private void alartmsg_error() {
		new AlertDialog.Builder(ctx)
				.setTitle(ctx.getString(R.string.Internet_Error))
				.setMessage(ctx.getString(R.string.No_connection_retry))
				.setCancelable(true)
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Server-error alert. It cannot be dismissed with back, only with its OK button.
	 */
	private void alartmsg_no_data() {
		new AlertDialog.Builder(ctx)
				.setTitle(ctx.getString(R.string.server_error1))
				.setMessage(ctx.getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Shown by the pay click when isConnectingToInternet is false.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(ctx)
				.setTitle("RENTALS")
				.setMessage(ctx.getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Reads title_show and sending_data from the cancellation-terms JSON. If a key is missing, the
	 * JSONException is printed and the empty default stays. OK passes sending_data to
	 * cancellation_process unchanged, and Cancel only closes the alert.
	 */
	private void ConfirmationAlert(String response_status_msg, final int position) {
		String display_msg = "";
		String sending_data = "";

		try {
			JSONObject mainObj = new JSONObject(response_status_msg);
			display_msg = mainObj.getString("title_show");
			sending_data = mainObj.getString("sending_data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Copied into a final local so the OK listener can capture it.
		final String finalSendData = sending_data;
		new AlertDialog.Builder(ctx)
				.setTitle("RENTALS")
				.setMessage(display_msg)
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cancellation_process(finalSendData, position);
					}
				})
				.setNegativeButton(ctx.getString(R.string.cancel_small), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void SuccessAlert(String msg_result) {
		new AlertDialog.Builder(ctx)
				.setTitle("RENTALS")
				.setMessage(msg_result)
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The list is redrawn only after the user presses OK. That is when a row
						// just marked Cancelled shows its new label.
						notifyDataSetChanged();
					}
				}).show();
	}

	/**
	 * Plain message with one OK button, used for cancellation errors.
	 */
	private void Alert(String msg_result) {
		new AlertDialog.Builder(ctx)
				.setTitle("RENTALS")
				.setMessage(msg_result)
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * True only when there is an active network that is both available and connected. Any
	 * exception, such as a missing permission, returns false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}
	}

	/**
	 * The labels are French when Fregment_Homepage.str_language is "fr" in any case, and English
	 * otherwise. Done posts the comment text, the rating and the user's Email. An empty comment is
	 * sent as is.
	 */
	public void addReview(final String booking_no) {

		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.add_review);
		// Uses the dialog_animation style for the window's enter and exit.
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		final EditText remove = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
		TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
		TextView txt_rating = (TextView) dialog.findViewById(R.id.textView_popup_tittl);
		Button btn_done = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
		final RatingBar rating = (RatingBar) dialog.findViewById(R.id.ratingBar);

		txt_title.setText(Fregment_Homepage.str_language.equalsIgnoreCase("fr") ? "Ajouter une commentaire" : "Add Review");
		txt_rating.setText(Fregment_Homepage.str_language.equalsIgnoreCase("fr") ? "Évaluation" : "Rating");
		remove.setHint(Fregment_Homepage.str_language.equalsIgnoreCase("fr") ? "commentaires" : "Comments");
		btn_done.setText(Fregment_Homepage.str_language.equalsIgnoreCase("fr") ? "Terminé" : "Done");

		btn_done.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The rating is sent as float text, so four stars become "4.0" and three and a
				// half become "3.5".
				new Async_Task_Upload3(booking_no, Email, remove.getText().toString(), String.valueOf(rating.getRating())).execute();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows the review and rating that Async_Task_Upload2 stored in the adapter fields.
	 * review_rating is parsed as a float, so text that is not a number throws.
	 */
	public void showReview() {

		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.show_review);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

		final TextView remove = (TextView) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
		TextView txt_rating = (TextView) dialog.findViewById(R.id.textView_popup_tittle_quantity_add_tittle_1_empty_1);
		RatingBar rat2 = (RatingBar) dialog.findViewById(R.id.ratingBar);
		Button btn_done = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
		btn_done.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// The rating bar is made unclickable after the dialog is shown. The text and rating are
		// filled in on the dialog that is already visible.
		rat2.setClickable(false);
		remove.setText(review);
		rat2.setRating(Float.parseFloat(review_rating));
		dialog.show();

	}

	/**
	 * Builds and shows the offer dialog, stores its views in adapter fields, and starts
	 * Async_view_offer to fill them. Accept and Deny set offer_approval and start
	 * Async_accept_offer, which posts st_messageId, a value Async_view_offer sets only on success.
	 */
	public void you_accepts_offer(final String book_no, final RelativeLayout b_view_offer,final int position,final RelativeLayout rr_pay_type, final LinearLayout linearLayout,TextView txt_bookik_status,TextView tx_old) {
		// Assigns the shared dialog field, so the tasks that later cancel "dialog" act on this
		// most recent dialog.
		dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.accept_offer);
        
        Button btn_accept = (Button) dialog.findViewById(R.id.btn_accept_offer);
        Button btn_deny = (Button) dialog.findViewById(R.id.btn_deny_offer);
        txt_title = (TextView) dialog.findViewById(R.id.txt_home_type);
        txt_curr_date = (TextView) dialog.findViewById(R.id.txt_current_date);
        txt_check_in = (TextView) dialog.findViewById(R.id.txt_check_in);
        txt_check_out = (TextView) dialog.findViewById(R.id.txt_check_out);
        txt_msg = (TextView) dialog.findViewById(R.id.txt_meaage);
        txt_b_tot_amt = (TextView) dialog.findViewById(R.id.txt_tot_prices);
		tx_guest = (TextView) dialog.findViewById(R.id.txt_guest);
        
        txt_title1 = (TextView) dialog.findViewById(R.id.txt_home_type1);
        txt_curr_date1 = (TextView) dialog.findViewById(R.id.txt_current_date1);
        tx_calculation = (TextView) dialog.findViewById(R.id.txt_price_calc);
        txt_to_calc = (TextView) dialog.findViewById(R.id.txt_price_calc_total);
        txt_service_fess = (TextView) dialog.findViewById(R.id.txt_cleaning_fees_value);
        tx_total = (TextView) dialog.findViewById(R.id.txt_tot_value);
        txt_tot_amt = (TextView) dialog.findViewById(R.id.txt_offer_price_value);
        
        dialog.show();
        
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_can_cel);
        bt_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
		        dialog.dismiss();
			}
		});
		
		// Started after show, so the fetch's progress spinner appears over the open offer dialog.
		new Async_view_offer(book_no,position).execute();
		
		
		btn_accept .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Set right before the task is created. Async_accept_offer reads the field both in
				// its background work and in onPostExecute.
				offer_approval = "Accept".toString();
				new Async_accept_offer(book_no,  b_view_offer, position, rr_pay_type, linearLayout, txt_bookik_status,tx_old).execute();
			}
		});
		
		// Deny follows the same path as Accept with action Decline. On success, Async_accept_offer
		// navigates to the homepage.
		btn_deny .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				offer_approval = "Decline".toString();
				new Async_accept_offer(book_no, b_view_offer, position, rr_pay_type, linearLayout, txt_bookik_status,tx_old).execute();
			}
		});
		
	}

	/**
	 * One per inflated row, stored in the row view's tag, so later binds skip the findViewById
	 * lookups.
	 */
	class ViewHolder1 {
		TextView discount_amount, discount_amount_txt;
		TextView Tv_Name, Txt_view_room_detailsTrip;
		TextView Tv_Booking_No;
		TextView Tv_Booking_Status, Tv_service_text;
		TextView Tv_Approval, txt_service_fee_val;
		TextView Tv_Checkin;
		TextView Tv_CheckOut;
		TextView Tv_Service_free;
		TextView Tv_Total_Amount;
		TextView Tv_No_of_Guest;
		TextView Tv_Date_Added;
		TextView Tv_Per_Night_Price;
		ImageView Iv_Product;
		TextView Tv_Title;

		RelativeLayout R_Review;
		RelativeLayout R_Conform;
		RelativeLayout R_Message;
		RelativeLayout R_cancel;
		RelativeLayout Rl_pay_type;
		Button btn_view_offer, button1_your_trip_cancel;
		RelativeLayout re_view_offer;
		LinearLayout r;
		TextView txt_old_price;
	}

	/**
	 * Posts a booking message to the chat endpoint as a form. Success means an HTTP 200 whose body
	 * holds a parsable JSON object.
	 */
	@SuppressWarnings("deprecation")
	class Async_Send_Msg extends AsyncTask<Object, Void, Boolean> {
		/**
		 * This Response_Message hides the adapter field of the same name. status and status_empty
		 * are always set together.
		 */
		String msg, Response_Message, con_id, email, user_id;
		boolean status = false, status_empty = false;
		String url = "https://www.rentals.example/json/mobile_chat_new?push=1";
		private ProgressDialog progress = null;

		/**
		 * The fourth argument is sent as current_user_id.
		 */
		public Async_Send_Msg(String sending_data2, String booking_no, String email2, String renter_id) {
			msg = sending_data2;
			con_id = booking_no;
			email = email2;
			user_id = renter_id;
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog is shown as a bare red spinner on a transparent window. It
			// cannot be cancelled, so it stays until onPostExecute dismisses it.
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.sending_message));
			ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
			pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(pb);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient client = null;
			try {
				Log.e("Msg---Url---------->", "" + url);
				System.out.println("----------------------urlss-------------------" + url);
				// The client is stored both in the shared field and in a local, so the finally
				// block shuts down exactly this task's connection manager.
				httpclient = client = Your_Trip_Adapter.getNewHttpClient();
				httppost = new HttpPost(url);
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(10);
				// Values are URL-encoded here and encoded again by UrlEncodedFormEntity. A space
				// therefore goes out as %2B and decodes once to a plus sign. A null email,
				// message, booking number or user id throws a NullPointerException, which is not
				// among the exceptions caught below.
				nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder.encode(email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("h_msg", URLEncoder.encode(msg, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("message_type", "Book"));
				nameValuePairs.add(new BasicNameValuePair("bookingno", URLEncoder.encode(con_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("current_user_id", URLEncoder.encode(user_id, "UTF-8")));
				System.out.println("-------nameValuePairs-----" + nameValuePairs);
				// UrlEncodedFormEntity without a charset uses its library default.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				System.out.println("-------------status1-----------" + status1);
				Log.e("Status-------->", "" + status1);
				// Any status other than 200 leaves both flags false, and onPostExecute then shows
				// the connection alert.
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.d("data-------->", "" + data);
					System.out.println("-----------------------------------data---------------------" + data);
					// Keeps the text from the first { to the last }, so anything around the JSON
					// is ignored. With no braces, indexOf gives -1 and substring throws
					// StringIndexOutOfBoundsException, which is caught and leaves status false.
					JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
					Log.d("jsono-------->", "" + jsono);
					// The status value is only logged. Success depends on reaching this line, not
					// on what the value is.
					Response_Message = jsono.getJSONObject("jsonReturn").getString("status");
					System.out.println("-----------------------------------Response_Message---------------------" + Response_Message);
					status = true;
					status_empty = true;
				} else {
					status = false;
					status_empty = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				// Runs on every path, releasing this task's connections even after an exception.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread. Every branch dismisses the progress dialog.
			if (result) {
				if (status_empty) {
					System.out.println("===========================booking_no=>" + con_id);
					Toast.makeText(ctx, ctx.getString(R.string.Message_Successfully_Sent), Toast.LENGTH_SHORT).show();
					progress.dismiss();
				} else {
					alartmsg_no_data();
					progress.dismiss();
				}
			} else {
				alartmsg_error();
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts a new review for a booking and reports the result by the top-level status field of the
	 * reply.
	 */
	class Async_Task_Upload3 extends AsyncTask<Object, Void, Boolean> {

		/**
		 * These fields hide the adapter's fields of the same names. Only httpclient, httppost and
		 * response are assigned here.
		 */
		DefaultHttpClient httpclient;
		HttpGet httpget;
		HttpResponse response;
		HttpPost httppost;
		ListView listview;
		private StringBuilder s;
		String email, review, review_raring, bno;
		private int status_code;
		boolean status = false;
		private ProgressDialog progress = null;
		StringBuilder sbr;
		ProgressBar bar;
		String Url = "https://www.rentals.example/json/add_review";

		/**
		 * The fourth argument is the rating text produced by addReview.
		 */
		public Async_Task_Upload3(String st_booking_no, String e_mail, String st_review, String string) {
			email = e_mail;
			bno = st_booking_no;
			review = st_review;
			review_raring = string;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Review_loading));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient client = null;
			try {

				httpclient = client = Your_Trip_Adapter.getNewHttpClient();
				httppost = new HttpPost(Url);
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(10);
				// Values are double-encoded the same way as in Async_Send_Msg.
				nameValuePairs.add(new BasicNameValuePair("bookingNo", URLEncoder.encode(bno, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("review", URLEncoder.encode(review, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("review_rating", URLEncoder.encode(review_raring, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(email, "UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					final String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);
					// Uses the same brace trimming as Async_Send_Msg. A body with no braces is
					// caught as StringIndexOutOfBoundsException.
					JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
					Log.e("jsono-------->", "" + jsono);
					// Writes the adapter's Response_Message, which onPostExecute compares with
					// Success.
					Response_Message = jsono.getString("status");
					Log.e("Response--Msg------->", "" + Response_Message);
					status = true;
				} else {
					status = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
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
				// Only an exact "Success" counts as added. Any other status shows a retry toast.
				if (Response_Message.equals("Success")) {
					progress.dismiss();
					Toast.makeText(ctx, ctx.getString(R.string.Added_Successfully), Toast.LENGTH_SHORT).show();
				} else {

					Toast.makeText(ctx, ctx.getString(R.string.Please_Tryagain), Toast.LENGTH_SHORT).show();
					progress.dismiss();
				}
			} else {
				// HTTP or parse failure: the progress closes with no message.
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the existing review for a booking by GET and then opens either the add form or the
	 * review view.
	 */
	class Async_Task_Upload2 extends AsyncTask<Object, Void, Boolean> {
		String s1;
		DefaultHttpClient httpclient;
		HttpGet httpget;
		HttpResponse response;
		ListView listview;
		private StringBuilder s;
		boolean status = false;
		private ProgressDialog progress = null;
		StringBuilder sbr;
		ProgressBar bar;
		/**
		 * The booking number is appended to this query without URL encoding.
		 */
		String Url = "https://www.rentals.example/json/review?bookignNo=";
		private int status_code;

		public Async_Task_Upload2(String booking_no) {
			System.out.println("booking no"+booking_no);
			s1 = booking_no;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Review_loading));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient client = null;
			try {

				httpclient = client = Your_Trip_Adapter.getNewHttpClient();
				// GET with the booking number in the query, built on the client from
				// getNewHttpClient.
				httpget = new HttpGet(Url + s1);
				response = httpclient.execute(httpget);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);
					// The reply is trimmed to its outer braces before parsing, as in the other
					// review task.
					JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
					Log.e("jsono-------->", "" + jsono);
					// reviewDetails must contain Added, review and reviewRating. A missing key
					// throws a JSONException, so status stays false and only the progress closes.
					JSONObject top = jsono.getJSONObject("reviewDetails");

					// Stored in the adapter's Response_Message and read back in onPostExecute.
					Response_Message = top.getString("Added");
					review = top.getString("review");
					review_rating = top.getString("reviewRating");
					Log.e("Response--Msg------->", "" + Response_Message);
					status = true;
				} else {
					status = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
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
				// Added exactly "No" opens the add form for this booking. Any other value shows
				// the stored review.
				if (Response_Message.equals("No")) {
					progress.dismiss();
					Toast.makeText(ctx, ctx.getString(R.string.Please_Add_Review), Toast.LENGTH_SHORT).show();
					addReview(s1);
				} else {
					progress.dismiss();
					showReview();
				}
			} else {
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}


	/**
	 * Loads the offer details for one booking into the views of the open offer dialog.
	 */
	class Async_view_offer extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog progress = null;

		String st_book_no1,url;
		int count;
		boolean status = false, status_empty = false;
		int status1;
		int posi;
		/**
		 * posi is the row index, used only to read that bean's currency when the reply arrives.
		 */
		public Async_view_offer(String str_book_no,int posi ) {
			st_book_no1 = str_book_no;
			this.posi=posi;
			// Built once from the booking number, the currency code and the homepage language,
			// none of them encoded. It begins with "?&", so the first query parameter is empty.
			url = "https://www.rentals.example/json/view_offer?"+"&bookingNo="+ st_book_no1+"&code="+str_currency+"&lang_code="+Fregment_Homepage.str_language;
		}

		@Override
		protected void onPreExecute() {

			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Loading_Please_Wait));
			ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
			pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(pb);
			progress.setCancelable(false);
			progress.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = null;
			try {
				System.out.println("--------url-------------->" + url);
				System.out.println("---------Booking Number------------->" + st_book_no1);
				
				// The request is created before the client. Both go into shared adapter fields.
				httpget = new HttpGet(url);
				httpclient = client = Your_Trip_Adapter.getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {

					String data = EntityUtils.toString(response.getEntity());
					// The whole body is parsed as JSON with no brace trimming. Any exception is
					// caught and leaves status false.
					JSONObject jsono = new JSONObject(data);
					JSONObject jsono1 = jsono.getJSONObject("responseArr");

					st_title = jsono1.getString("product_title");
					str_numofdates = jsono1.getString("numofdates");
					st_serviceFee = jsono1.getString("serviceFee");
					st_totalAmt = jsono1.getString("totalAmt");
					st_message = jsono1.getString("message");
					// This is the value Async_accept_offer later posts as "id".
					st_messageId = jsono1.getString("messageId");
					st_check_in = jsono1.getString("checkin");
					str_price = jsono1.getString("price");
					str_guest = jsono1.getString("NoofGuest");
					st_check_out = jsono1.getString("checkout");
					System.out.println("------------ vb vnbvn----st_messageId-------------------->" + jsono1);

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
			// When the fetch fails, only the progress closes, and the dialog's views keep their
			// layout text.
			if (result) {
				if (status_empty) {

					// The dialog's date line shows today as yyyy-MM-dd.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					String currentDateandTime = format.format(new Date());
					txt_curr_date.setText(currentDateandTime);
					txt_title.setText(st_title);
					tx_guest.setText(ctx.getString(R.string.Guests)+str_guest);
					txt_msg.setText(ctx.getString(R.string.messgae)+st_message);
					txt_b_tot_amt.setText(ctx.getString(R.string.Price)+arrayList.get(posi).getCurrency()+" "+st_totalAmt);
					txt_title1.setText(st_title);
                    txt_service_fess.setText(arrayList.get(posi).getCurrency()+" "+st_serviceFee);
                    tx_total.setText(arrayList.get(posi).getCurrency()+" "+st_totalAmt);

					// The offer price is totalAmt minus serviceFee, with commas removed. For
					// example, 1,100.00 and 100.00 give 1000.0. A NumberFormatException here is
					// not caught.
					double offset = Double.parseDouble(st_totalAmt.replace(",", ""));
					double offset1 = Double.parseDouble(st_serviceFee.replace(",", ""));

						double b_tot_amt = offset - offset1;
						System.out.println("-------Calculate value---->" + b_tot_amt);
						// String.valueOf prints at least one decimal and no rounding to cents, so
						// 1000 shows as 1000.0.
						String st_final_val=String.valueOf(b_tot_amt);
						txt_tot_amt.setText(arrayList.get(posi).getCurrency()+" "+st_final_val);


                    tx_calculation.setText(ctx.getString(R.string.book)+str_numofdates+" "+ctx.getString(R.string.Nights1));

                    // The struck-through full price is price times the night count, as floats. For
                    // example, 250 per night for 4 nights gives 1000.0. Commas are removed from
                    // the price only, not from the night count.
                    Float f_str_price = Float.parseFloat(str_price.replace(",", ""));
					Float f_no_of_dates = Float.parseFloat(str_numofdates);
                    Float f_calculate_price=f_str_price*f_no_of_dates;
					String st_cal_price = String.valueOf(f_calculate_price);
                    txt_to_calc.setText(arrayList.get(posi).getCurrency() + " "+st_cal_price);


					// Copies tx_calculation's paint flags and adds strike-through, then applies
					// them to txt_to_calc.
					txt_to_calc.setPaintFlags(tx_calculation.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// If check-in or check-out fails to parse, both date views and the range line
					// stay as they were. The progress is still dismissed after the catch.
					try {
						Date date1 = input_format.parse(st_check_in);
						Date date2 = input_format.parse(st_check_out);

						SimpleDateFormat output_date = new SimpleDateFormat("yyyy-MM-dd");
						SimpleDateFormat output_time = new SimpleDateFormat("hh:mm aa");
						String output_start_date = output_date.format(date1);
						String output_end_date = output_date.format(date2);
						txt_check_in.setText(output_start_date);
						txt_check_out.setText(output_end_date);
						System.out.println("Time: " + output_time.format(date1));
						System.out.println(ctx.getString(R.string.Date) + output_date.format(date1));

						// The range shows month and day for both ends and only the check-out year,
						// for example the check-in month and day, a dash, the check-out month and
						// day, a comma, then the year.
						SimpleDateFormat format1 = new SimpleDateFormat("MMM dd");
						SimpleDateFormat format2 = new SimpleDateFormat("MMM dd");
						SimpleDateFormat format3 = new SimpleDateFormat("yyyy");
						String date3=	format1.format(date1).toUpperCase();
						String date4=	format2.format(date2).toUpperCase();
						String date5=	format3.format(date2).toUpperCase();
						txt_curr_date1.setText(ctx.getString(R.string.Date)+date3+" - "+date4+","+date5);
						System.out.println("-------------------date3--------------------->" + date3);
						System.out.println("-------------------date4--------------------->" + date4);
						System.out.println("-------------------date4--------------------->" + date5);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Reached on success whether or not the dates parsed.
					progress.dismiss();
				}
			} else {
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}


	/**
	 * Posts the user's Accept or Decline for an offer. On success it updates the bean and the row
	 * views passed in directly, without calling notifyDataSetChanged.
	 */
	class Async_accept_offer extends AsyncTask<Object, Void, Boolean> {
		/**
		 * The URL begins with "?&" and carries only the currency code; the booking data go in the
		 * form body. The response_* strings other than response_status_msg are never filled.
		 */
		String st_book_no, response_status_msg = "msg", response_p_id = "", response_location = "", 
				response_currency = "", response_lon = "", response_lat = "", string_lat_long = "",data,
				url = "https://www.rentals.example/json/confirm_offer?"+"&code="+str_currency;
				private ProgressDialog progress = null;
				int positionss,status1;
                boolean status = false, status_empty = false;
                RelativeLayout rel_view_offer,rel_pay_type;
				LinearLayout rr;
                TextView txt_pay,tv_booking_status,tx_old_price;
		int posi;
		Button btn_v_offer;
		/**
		 * The row's views are captured at click time, so onPostExecute restyles the exact row that
		 * opened the dialog.
		 */
		public Async_accept_offer(String mag_id,RelativeLayout rel_view_offer,int position,RelativeLayout rr_pay_type,LinearLayout rr,TextView txt_bookik_status,TextView tx_old) {
			st_book_no = mag_id;
			this.rel_view_offer = rel_view_offer;
			this.posi=position;
            rel_pay_type=rr_pay_type;
			this.rr=rr;
			tv_booking_status=txt_bookik_status;
			this.tx_old_price=tx_old;
		}

		@Override
		protected void onPreExecute() {
			// Same non-cancelable red spinner as the other offer tasks.
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Loading_Please_Wait));
			ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
			pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(pb);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient client = null;
			try {

				System.out.println("------------------Send offer url---------------------->" + url);
				httpclient = client = Your_Trip_Adapter.getNewHttpClient();
				httppost = new HttpPost(url);
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(5);
				// action comes from the adapter's offer_approval field, and id comes from
				// st_messageId of the last loaded offer. Neither is encoded by hand before
				// UrlEncodedFormEntity.
				nameValuePairs.add(new BasicNameValuePair("action", offer_approval));
				nameValuePairs.add(new BasicNameValuePair("bookingNo", st_book_no));
				nameValuePairs.add(new BasicNameValuePair("id", st_messageId));
				System.out.println("------------------Message Id check--------------------->" + st_messageId);
				System.out.println("------------------Send book_no---------------------->" + st_book_no);
				System.out.println("------------------Send offer_approval---------------------->" + offer_approval);

				// The local response below hides the shared adapter field.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);
					// The whole body must be JSON with a status key. Otherwise a JSONException
					// leaves status false.
					JSONObject jsono = new JSONObject(data);
					Log.e("jsono-------->", "" + jsono);
					response_status_msg = jsono.getString("status");
					System.out.println("================================jsono==============================" + jsono);

					System.out.println("================================response_status_msg==============================" + response_status_msg);

					Log.e("Response--Msg------->", "" + response_status_msg);
					Log.e("response_p_id------->", "" + response_p_id);
					status = true;
					status_empty = true;
				} else {
					status = false;
					status_empty = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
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
                // Only a status of exactly "Success" applies the change. Any other reply shows
                // Failed and closes the offer dialog.
                if (response_status_msg.equals("Success"))
                {
                    // Accept: hides the view-offer area, marks the bean accepted, shows the old
                    // price and relabels the status Pay. The bean now passes the pay click's
                    // Accept check, provided its booking status is still Pending.
                    if (offer_approval.equals("Accept")) {

                        rel_view_offer.setVisibility(View.GONE);
                        // Changes the bean in place, so later binds of this row see the accepted
                        // state.
                        arrayList.get(posi).setApproval("Accept");
                        tx_old_price.setVisibility(View.VISIBLE);
                        rel_pay_type.setBackgroundColor(ctx.getResources().getColor(R.color.green));
                        rr.setVisibility(View.GONE);
                        tv_booking_status.setText(ctx.getString(R.string.Pay));
                        tv_booking_status.setTextColor(ctx.getResources().getColor(R.color.white));
						dialog.cancel();
						progress.dismiss();

                    } else if (offer_approval.equals("Decline")) {
						// Decline: hides the old price and the view-offer area and marks the bean
						// declined and expired. Expired set to Yes keeps getView's decline branch
						// from matching this row. It then opens the homepage with a PUSH_NOTIFI
						// extra.
						tx_old_price.setVisibility(View.GONE);
                        rel_view_offer.setVisibility(View.GONE);
                        arrayList.get(posi).setApproval("Decline");
						arrayList.get(posi).setExpired("Yes");
						dialog.cancel();
						// The homepage is started from ctx, so this relies on ctx being able to
						// start activities, which an Activity context can.
						Intent i = new Intent(ctx, Fregment_Homepage.class);
						i.putExtra("PUSH_NOTIFI", "MAYA");
						ctx.startActivity(i);
						progress.dismiss();
                    } else {
                        // Only values other than Accept or Decline reach here. The adapter's own
                        // buttons set only those two.
                        Toast.makeText(ctx, ctx.getString(R.string.Failed), Toast.LENGTH_SHORT).show();
						dialog.cancel();
						progress.dismiss();
                    }
					// Runs after every inner branch, so the offer dialog is cancelled again after
					// each branch has already cancelled it.
					dialog.cancel();
                }else {
					Toast.makeText(ctx, ctx.getString(R.string.Failed), Toast.LENGTH_SHORT).show();
					dialog.cancel();
					progress.dismiss();
				}

			} else {
				// HTTP or parse failure: only the progress closes, and the offer dialog stays
				// open.
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}


	/**
	 * Builds an HTTP/1.1 client with UTF-8 content charset, a thread-safe connection manager, and
	 * plain port 80 and TLS port 443 registered. Each task calls this once and shuts its manager
	 * down when finished.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			// system trust store with the default hostname verification
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			// These params are passed to both the connection manager and the client.
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			// A thread-safe manager lets one client serve requests from a background thread while
			// it is created elsewhere.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// If setup throws, a default client with the library's standard settings is returned
			// instead.
			return new DefaultHttpClient();
		}
	}


	/**
	 * Step one of cancellation through Retrofit. It posts product_id, booking_no, host_id, the
	 * currency code and the language, then hands a status "1" reply to ConfirmationAlert together
	 * with the row position.
	 */
	private void load_cancellation_data(String pid,String book_no,String host_id, final int position) {
		// Same non-cancelable red spinner style as the AsyncTasks. It is dismissed in both
		// callbacks.
		final ProgressDialog progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.loading_cancellation));
		ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
		pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
		progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		progress.setContentView(pb);
		progress.setCancelable(false);
		progress.show();


		// ApiClient supplies the base Retrofit instance, and ApiInterface declares the
		// cancellation calls.
		ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);


		// map is replaced by body a few lines down, so only body's five entries are logged and
		// sent.
		HashMap<String, String> map = new HashMap<>();
		map.put("code", str_currency);
		map.put("lang_code", Fregment_Homepage.str_language);

		HashMap<String, String> body = new HashMap<>();
		body.put("product_id", pid);
		body.put("booking_no", book_no);
		body.put("host_id", host_id);
		body.put("code", str_currency);
		body.put("lang_code", Fregment_Homepage.str_language);

		map = body;
		for (String key : map.keySet()) {
			String value = map.get(key);
			System.out.println(key + ":" + value);
		}
		// call.request() builds the request without sending it, so logging its URL performs no
		// network call.
		Call<ResponseBody> call = apiService.load_cancellation_data(body);
		System.out.println("-----------load_cancellation_data url------>" + call.request().url().toString());
		// enqueue sends the request off the calling thread and reports through one of the two
		// callbacks.
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try {
					progress.dismiss();

					System.out.println("------success----------");

					// A non-2xx reply logs its error body. Retrofit then gives a null body, so no
					// alert follows and the spinner is already closed.
					if (!response.isSuccessful()) {
						try {
							Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					if (response != null && response.body() != null) {

						// body().string() reads the whole reply as text, and the raw text is what
						// ConfirmationAlert parses.
						String result = response.body().string();
						Log.e("cancellation", "Response : " + result);
						JSONObject jsono = new JSONObject(result);
						String satus = jsono.getString("status");

						// Status "1" in any case shows the terms. Any other status shows the
						// server's error_message, and a missing error_message throws into the
						// catch below.
						if (satus.equalsIgnoreCase("1")) {
							ConfirmationAlert(result, position);
						} else {
							Alert(jsono.getString("error_message"));
						}
					}
				} catch (Exception e) {
					// Parse errors are printed and the progress is dismissed again, with no
					// message to the user.
					e.printStackTrace();
					progress.dismiss();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Network failure only logs the message. The user sees the spinner close and
				// nothing else.
				progress.dismiss();
				String error = t.getMessage();
				System.out.println("----failure----->" + error);
			}
		});

	}


	/**
	 * Step two of cancellation. It sends back the sending_data from step one with the currency and
	 * language. On status "1" it marks the row's bean Cancelled.
	 */
	private void cancellation_process(String sending_data, final int position) {
		final ProgressDialog progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.loading_cancellation));
		ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
		pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
		progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		progress.setContentView(pb);
		progress.setCancelable(false);
		progress.show();


		ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

		// body is the only map, and it is both logged and sent.
		HashMap<String, String> body = new HashMap<>();
		body.put("sending_data", sending_data);
		body.put("code", str_currency);
		body.put("lang_code", Fregment_Homepage.str_language);

		HashMap<String, String> map = body;
		for (String key : map.keySet()) {
			String value = map.get(key);
			System.out.println(key + ":" + value);
		}
		// cancellation_process is the ApiInterface call for this step, and it takes the body map
		// as its only argument.
		Call<ResponseBody> call = apiService.cancellation_process(body);
		System.out.println("-----------cancellation_process url------>" + call.request().url().toString());
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				try{
				progress.dismiss();

				System.out.println("------success----------");
				
				// As in step one, a non-2xx reply logs the error body and then finds no body to
				// parse.
				if (!response.isSuccessful()) {
					try {
						Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}


				if (response != null && response.body() != null) {

						// The whole reply is read as text and parsed. It must contain both flag
						// and status.
						String result = response.body().string();
					Log.e("cancellation Process", "Response : " + result);
					JSONObject jsono = new JSONObject(result);

						// Both keys are read before the check, so a reply missing either one
						// throws into the catch and no alert appears.
						String message = jsono.getString("flag");
						String satus = jsono.getString("status");

						// Only status "1" marks the row Cancelled; SuccessAlert's OK then calls
						// notifyDataSetChanged to show it.
						if (satus.equals("1")) {
							// Changes only the bean. The row's label changes when SuccessAlert's
							// OK redraws the list.
							arrayList.get(position).setBooking_Status("Cancelled");
							SuccessAlert(ctx.getResources().getString(R.string.success));
						} else {
							// Any status other than "1" shows the localized failure text, not a
							// message from the server.
							Alert(ctx.getResources().getString(R.string.fail1));

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					progress.dismiss();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Network failure closes the spinner and only logs the error.
				progress.dismiss();
				String error = t.getMessage();
				System.out.println("----failure----->" + error);
			}
		});

	}

	/**
	 * AsyncTask form of cancellation step one. It posts product_id, booking_no and host_id as a
	 * form, with the currency and language in the URL. On status "1" it passes the whole reply to
	 * ConfirmationAlert.
	 */
	class Async_load_cancellation extends AsyncTask<Object, Void, Boolean> {
		/**
		 * The URL is built when the task is created, from the current str_currency and homepage
		 * language.
		 */
		String st_book_no, response_status_msg = "msg", response_p_id = "", response_location = "",
				response_currency = "", response_lon = "", response_lat = "", string_lat_long = "",
				url = "https://www.rentals.example/json/load_cancellation_data?code="+str_currency+"&lang_code="+Fregment_Homepage.str_language;
		private ProgressDialog progress = null;
		boolean status = false, status_empty = false;
		int positionss;

		String product_id, host_id;
		int posi;

		/**
		 * The argument order is booking number, position, product id and host id, which differs
		 * from the order of load_cancellation_data.
		 */
		public Async_load_cancellation(String book_no, int posit, String pid, String host_id) {
			st_book_no = book_no;
			product_id = pid;
			this.host_id = host_id;
			this.posi = posit;

		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Loading_Please_Wait));
			ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
			pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(pb);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient client = null;
			try {

				System.out.println("------------------Send offer url---------------------->" + url);
				httpclient = client = getNewHttpClient();
				httppost = new HttpPost(url);
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(5);
				// Form values are sent as given, with no extra URL encoding.
				nameValuePairs.add(new BasicNameValuePair("product_id", product_id));
				nameValuePairs.add(new BasicNameValuePair("booking_no", st_book_no));
				nameValuePairs.add(new BasicNameValuePair("host_id", host_id));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);

					JSONObject jsono = new JSONObject(data);
					Log.e("jsono-------->", "" + jsono);
					// Keeps the raw text instead of the parsed object, so that onPostExecute and
					// ConfirmationAlert can each parse it.
					response_status_msg = data;
					System.out.println("================================jsono==============================" + jsono);
					System.out.println("================================response_status_msg==============================" + response_status_msg);

					Log.e("Response--Msg------->", "" + response_status_msg);
					Log.e("response_p_id------->", "" + response_p_id);
					status = true;
					status_empty = true;
				} else {
					status = false;
					status_empty = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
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
				try {
					// Parsed again on the UI thread. A missing status key is caught below, and the
					// progress then stays as it is.
					JSONObject jsono = new JSONObject(response_status_msg);

					dialog.cancel();
					progress.dismiss();
					String satus = jsono.getString("status");

					// Status "1" in any case shows the terms for the captured position. Any other
					// value shows a Failed toast.
					if (satus.equalsIgnoreCase("1")) {
						ConfirmationAlert(response_status_msg, posi);
					} else {
						Toast.makeText(ctx, ctx.getString(R.string.Failed), Toast.LENGTH_SHORT).show();
						dialog.cancel();
						progress.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}


	/**
	 * AsyncTask form of cancellation step two. It posts sending_data as a form, then marks the
	 * bean Cancelled and shows the server's message through SuccessAlert, whose OK redraws the
	 * list.
	 */
	class Async_cancellation_process extends AsyncTask<Object, Void, Boolean> {
		/**
		 * The URL carries the currency and language, and the form body carries only sending_data.
		 */
		String sending_data, response_status_msg = "msg", response_p_id = "", response_location = "",
				response_currency = "", response_lon = "", response_lat = "", string_lat_long = "",
				url = "https://www.rentals.example/json/cancellation_process?code="+str_currency+"&lang_code="+Fregment_Homepage.str_language;
		private ProgressDialog progress = null;
		boolean status = false, status_empty = false;
		int posi;
		int position;

		/**
		 * position is the row to mark Cancelled. posi is never assigned.
		 */
		public Async_cancellation_process(String sending_data1, int position1) {
			sending_data = sending_data1;
			position = position1;

		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Loading_Please_Wait));
			ProgressBar pb = new ProgressBar(ctx, null, android.R.attr.progressBarStyle);
			pb.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(pb);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient client = null;
			try {

				System.out.println("------------------Send offer url---------------------->" + url);
				httpclient = client = getNewHttpClient();
				httppost = new HttpPost(url);
				List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(5);
				// sending_data is passed back exactly as it was received in the terms reply.
				nameValuePairs.add(new BasicNameValuePair("sending_data", sending_data));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					Log.e("cancellation Process", "Response : " + data);

					// fails with JSONException when the response is not JSON
					new JSONObject(data);
					response_status_msg = data;
					status = true;
					status_empty = true;
				} else {
					status = false;
					status_empty = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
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
				try {
					dialog.cancel();
					progress.dismiss();
					// The reply must contain flag and message. A missing key throws before the
					// bean is changed.
					JSONObject jsono = new JSONObject(response_status_msg);
					jsono.getString("flag");
					String message = jsono.getString("message");

					// The bean is changed only after message has been read, so a parse failure
					// leaves the row's status as it was.
					arrayList.get(position).setBooking_Status("Cancelled");
					SuccessAlert(message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onPostExecute(result);
		}
	}
}

/*
 * A screen that shows the signed-in user's reservations in an expandable list loaded from a JSON
 * web service. onCreateView reads the email, language and currency from the "Renters" preferences,
 * builds the action bar and views, then starts Async_Your_Reservation if a network is up. The task
 * fetches and parses the trips off the UI thread, and onPostExecute copies them into arraylist,
 * which backs the list adapter, or shows the no-data layout or a server-error dialog. The HTTP
 * client, request and task fields are shared with onDestroyView, which aborts a request still in
 * flight.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Your_Reservation_ExpandableListAdapter;
import com.beltelin.Your_Trip_Bean;
import com.beltelin.Your_Trip_Child_Bean;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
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

public class Fregment_Your_Reservation extends Fragment
{
	Context context;//
	private ActionBar actionBar;//
	ExpandableListView listview;//
	/**
	 * Written by the background task and read by onDestroyView to abort and shut down the current
	 * request.
	 */
	HttpClient httpclient;//
	HttpResponse response;//
	HttpGet httppost;//
	String Email,shared_currencylist_value;//
	Button add_property;//
	RelativeLayout Rl_No_Internet,Rl_No_Msg;//
	private ImageView Iv_Refresh;//
	ProgressWheel bar;//
	String language;//
	Your_Reservation_ExpandableListAdapter adapter;//
	private SharedPreferences preferences;//
	private SharedPreferences.Editor editor;////
	/**
	 * Backing list handed to the adapter; only changed on the UI thread, in onPreExecute, the
	 * refresh handler and onPostExecute.
	 */
	ArrayList<Your_Trip_Bean> arraylist = new ArrayList<Your_Trip_Bean>();////
	/**
	 * Most recently started task, kept so onDestroyView can cancel it.
	 */
	Async_Your_Reservation async_Your_Reservation;//

	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fregment_your_reservation, container, false);
		context=getActivity();
		// action bar
		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		// Get Shared Email
		preferences = context.getSharedPreferences("Renters",context.MODE_PRIVATE);
		editor = preferences.edit();
		// get shared Values
		Email=preferences.getString("UserEmail", "");
		language=preferences.getString("lang_valuw", "");
		shared_currencylist_value=preferences.getString("currency_valuw", "");
		Log.d("Email-------->", ""+Email);
		// Custom_ActionBar and init must run here, before the connectivity branch, because that
		// branch and the listeners below use actionBar, Rl_No_Internet, Iv_Refresh and
		// add_property.
		Custom_ActionBar();
		init(view);

		// A missing or blank currency falls back to "USD". This has to happen before any task is
		// built, since the task's url field is assembled when the task object is constructed.
		if (shared_currencylist_value.trim().length()<=0) {
			shared_currencylist_value="USD";
		}

		if(isConnectingToInternet())
		{
			// arraylist is a field, so it can still hold rows from a previous view of this
			// fragment. The old rows are cleared and the adapter, if one was built, is notified
			// before refetching.
			if (arraylist.isEmpty()) {
				Rl_No_Internet.removeAllViews();
				async_Your_Reservation=new Async_Your_Reservation();
				async_Your_Reservation.execute();

			} else {
				Rl_No_Internet.removeAllViews();
				arraylist.clear();
				if (adapter!=null) {
					adapter.notifyDataSetChanged();
				}
				async_Your_Reservation=new Async_Your_Reservation();
				async_Your_Reservation.execute();
			}
		}
		else
		{
			Rl_No_Internet.setVisibility(View.VISIBLE);
		}

		// Tapping the refresh icon plays the click animation, then refetches when online or
		// reveals the no-internet layout otherwise.
		Iv_Refresh.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Animation myAnim = null;
				myAnim = AnimationUtils.loadAnimation(context,R.anim.image_click);
				v.startAnimation(myAnim);
				if(isConnectingToInternet())
				{
					Rl_No_Internet.removeAllViews();
					arraylist.clear();
					async_Your_Reservation=new Async_Your_Reservation();
					async_Your_Reservation.execute();
				}
				else
				{
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		add_property.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in=new Intent(getActivity(),Fragment_List.class);
				startActivity(in);
			}
		});
		return view;
	}

	/**
	 * A non-null httppost means a task has reached doInBackground at least once. Its request is
	 * aborted, its client's connections released and the task cancelled before the view goes away.
	 */
	public void onDestroyView()
	{
		if (httppost!=null) {
			httppost.abort();
			httpclient.getConnectionManager().shutdown();
			async_Your_Reservation.cancel(true);
		}
		super.onDestroyView();
	}

	/**
	 * Loads the user's reservations off the UI thread; onPostExecute moves them into arraylist.
	 * It returns true only for an HTTP 200 whose body parsed completely. status_empty is read only
	 * when the result is true.
	 */
	class Async_Your_Reservation extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Stays false unless a 200 response was fully parsed, so any exception leaves the result
		 * false.
		 */
		boolean status=false;//
		int status1;//
		boolean status_empty = false;//
		int count;//
		/**
		 * Built once at construction from the escaped email, the currency code and
		 * Fregment_Homepage's static language code. A new task is needed for each fetch.
		 */
		String url="https://www.homestay.example/json/mobile_your_reservation?email="+Uri.encode(Email)+"&code="+shared_currencylist_value+"&lang_code="+Fregment_Homepage.str_language;
		/**
		 * Rows are gathered here off the UI thread, and arraylist is left untouched until
		 * onPostExecute.
		 */
		ArrayList<Your_Trip_Bean> trips=new ArrayList<Your_Trip_Bean>();
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(getResources().getColor(R.color.red));
			// Cleared on the UI thread; onPostExecute refills it from the rows read in the background.
			arraylist.clear();
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			try
			{
				Log.e("Your-Trips_Url-------------->",""+url);

				httppost=new HttpGet(url);
				// An earlier run's client is shut down before a fresh one is created, so each
				// fetch uses its own connection manager.
				if (httpclient!=null) {
					httpclient.getConnectionManager().shutdown();
				}
				httpclient=getNewHttpClient();
				response=httpclient.execute(httppost);

				status1=response.getStatusLine().getStatusCode();
				Log.e("Status-------->",""+status1);

				if(status1==200)
				{
					String json_string=EntityUtils.toString(response.getEntity());

					// Keeps only the text from the first "{" to the last "}" inclusive. For
					// example, "xx{\"yourTrips\":[]}yy" becomes "{\"yourTrips\":[]}". With no
					// braces, substring(-1, 0) throws, the catch leaves status false, and the user
					// sees the server-error dialog.
					String new_json_string=json_string.substring(json_string.indexOf("{"), json_string.lastIndexOf("}") + 1);

					JSONObject json=new JSONObject(new_json_string);

					JSONArray json_Array_Your_Trips=json.getJSONArray("yourTrips");

					Log.d("Json_Array_Your-Trips-------->", ""+json_Array_Your_Trips);

					/*******************Reading trip values from Json***********************/

					if (json_Array_Your_Trips.length()>0) {

						// Each row yields one parent bean plus exactly one child bean holding the
						// stay details. Check-in, check-out and total amount are copied into both.
						// If any key is missing, getString throws and the whole load fails, not
						// just that row.
						for (int i=0;i<json_Array_Your_Trips.length();i++)
						{
							JSONObject json_trips=json_Array_Your_Trips.getJSONObject(i);

							Your_Trip_Bean bean=new Your_Trip_Bean();

							bean.setName(json_trips.getString("user_name"));
							bean.setApproval(json_trips.getString("approval"));
							bean.setDate_CheckIn(json_trips.getString("checkin"));
							bean.setDate_CheckOut(json_trips.getString("checkout"));
							bean.setImage_Product(json_trips.getString("mproduct_image"));
							bean.setPro_Id(json_trips.getString("prd_id"));
							bean.setEnq_Id(json_trips.getString("id"));
							bean.setTotal_Amount(json_trips.getString("totalAmt"));
							bean.setBooking_No(json_trips.getString("Bookingno"));
							bean.setBooking_Status(json_trips.getString("booking_status"));
							bean.setLocation(json_trips.getString("address"));
							bean.setCurrency(json_trips.getString("user_currency"));
							bean.setSpecialOffer(json_trips.getString("specialOffer"));
							bean.setPro_subTotal(json_trips.getString("pro_subTotal"));
							bean.setChildren(new ArrayList<Your_Trip_Child_Bean>());
							// The bean is added to trips before its child is attached. This works
							// because getChildren returns the list set just above.
							trips.add(bean);

							// Child Value //

							Your_Trip_Child_Bean bean_child=new Your_Trip_Child_Bean();

							bean_child.setCheckin(json_trips.getString("checkin"));
							bean_child.setCheckout(json_trips.getString("checkout"));
							bean_child.setService(json_trips.getString("serviceFee"));
							bean_child.setTotal_Amount(json_trips.getString("totalAmt"));
							bean_child.setNo_Of_Guest(json_trips.getString("NoofGuest"));
							bean_child.setDate_Added(json_trips.getString("dateAdded"));
							bean.getChildren().add(bean_child);
						}

						// status_empty is true when rows exist, so onPostExecute treats true as
						// "show the list".
						status = true;
						status_empty = true;

					} else {
						// An empty yourTrips array still counts as success, but status_empty false
						// makes onPostExecute show the no-reservations layout instead of an error.
						status = true;
						status_empty = false;
					}

				}
				else
				{
					// Any non-200 code takes the server-error path in onPostExecute.
					status=false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", ""+e);
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				if (status_empty) {

					// A fresh adapter is built over the same arraylist on each successful load,
					// carrying the currency code used for the request.
					arraylist.clear();
					arraylist.addAll(trips);
					Rl_No_Msg.setVisibility(View.GONE);
					adapter = new Your_Reservation_ExpandableListAdapter(context, arraylist,shared_currencylist_value);
					listview.setAdapter(adapter);

					bar.setVisibility(View.GONE);
				} else {
					bar.setVisibility(View.GONE);
					Rl_No_Msg.setVisibility(View.VISIBLE);
				}
			} else {
				bar.setVisibility(View.GONE);
				// A non-200 code, a parse failure and a network exception all end here with the
				// same server-error dialog.
				alartmsg_no_data();
			}
			super.onPostExecute(result);
		}
	}

	// ======================================= Basic Work =============================================/

	// Initialise
	private void init(View view)
	{
		// All views come from the fragment's inflated layout. The progress wheel and no-message
		// layout start hidden until a fetch decides which to show.
		listview=(ExpandableListView)view.findViewById(R.id.listView_your_reservation_tab);
		bar=(ProgressWheel)view.findViewById(R.id.loading_image_activetab_progress_res_tab);
		bar.setVisibility(View.GONE);
		Rl_No_Internet=(RelativeLayout)view.findViewById(R.id.relativelayout_your_reservation_nointernet);
		Iv_Refresh=(ImageView)view.findViewById(R.id.imageView1_your_reservation_connection_refresh);
		Rl_No_Msg=(RelativeLayout)view.findViewById(R.id.relative_layout_your_reservation);
		add_property = (Button) view.findViewById(R.id.linearlayout_footer_additem_final1_booking);
		Rl_No_Msg.setVisibility(View.GONE);
	}

	// check Internet Connection
	public Boolean isConnectingToInternet()
	{
		// Returns true only when an active network exists and reports itself both available and
		// connected. A null network or any exception from the lookup gives false.
		Boolean status=false;
		try
		{
			ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn.getActiveNetworkInfo();
			if(info != null && info.isAvailable() && info.isConnected())
			{
				status=true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			status=false;
			Log.d("isConnected: ", ""+status);
		}
		return status;
	}

	/**
	 * Alart Dialog for Empty Data...
	 */
	private void alartmsg_empty() {
		// Cancelable dialog whose OK button only dismisses it.
		new AlertDialog.Builder(context)
		.setTitle("HOMESTAY")
		.setMessage(getString(R.string.No_data_reservation))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {

			}
		}).show();
	}

	/**
	 * Alart Dialog for Internet Connection...
	 */
	private void alartmsg() {
		new AlertDialog.Builder(context)
		.setTitle("HOMESTAY")
		.setMessage(getString(R.string.check_internet_connection))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {

			}
		}).show();
	}

	/**
	 * Alart Dialog for No Data(Server Error)...
	 */
	private void alartmsg_no_data() {
		// Server-error dialog. Being non-cancelable, it can only be closed with OK, which does
		// nothing else.
		new AlertDialog.Builder(context)
		.setTitle(getString(R.string.server_error1))
		.setMessage(getString(R.string.server_encountered))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {

			}
		}).show();
	}

	// Set Custom Action Bar
	private void Custom_ActionBar() {
		actionBar.show();
		// Replaces the standard title area with an inflated layout whose text view shows the
		// reservations title.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.custom_actionbar_empty, null);
		TextView tv = (TextView) v.findViewById(R.id.textView1_custom_action_bar);
		tv.setText(getString(R.string.Your_Reservations));
		// Tapping the title calls Fregment_Homepage.Change.Method().
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(v);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	// ======================================= Work With Ssl Client =========================================/

	// ssl client
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			// Sets browser-compatible hostname verification on the HTTPS scheme.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// Uses HTTP/1.1 with UTF-8 as the default content charset.
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			// Registers plain sockets for http on port 80 and the configured SSL factory for https
			// on port 443.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// If any setup step throws, the method returns a default client without these
			// parameters or schemes.
			return new DefaultHttpClient();
		}
	}
}

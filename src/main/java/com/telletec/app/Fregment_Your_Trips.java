/*
 * Shows the signed-in user's trips. On view creation it reads the email and currency from the
 * "Renters" preferences and, if a network is up, runs Async_YourTrip to fetch the trips JSON over
 * HTTP and fill the list. The task clears the shared arraylist on the UI thread and parses rows
 * into its own trips list in the background. On success it copies them into arraylist under a
 * newly built adapter; an empty array shows the no-trips layout, and any failure shows an error
 * dialog. The request and client are kept in fields so onDestroyView can abort a load in flight,
 * and the refresh icon reruns the same load.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Your_Trip_Adapter;
import com.beltelin.Your_Trip_Bean;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Fregment_Your_Trips extends Fragment {
	ListView listview;
	Your_Trip_Adapter adapter;
	/**
	 * Backs the list. Each successful load refills it and hands it to a new adapter, so clearing
	 * it and notifying the current adapter empties what is on screen.
	 */
	ArrayList<Your_Trip_Bean> arraylist = new ArrayList<Your_Trip_Bean>();
	ProgressWheel bar;
	String Email;
	Context context;
	private SharedPreferences preferences;
	String language, shared_currencylist_value;
	Async_YourTrip async_YourTrip;
	private ImageView Iv_Refresh;
	Button add_property;
	private ActionBar actionBar;
	RelativeLayout Rl_No_Msg,Rl_No_Internet;

	/**
	 * Set by the running task so onDestroyView can abort the request and shut the client down;
	 * after a load ends they still hold that load's objects.
	 */
	HttpGet httppost;
	HttpClient httpclient;
	HttpResponse response;
	CardView c;

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup con, Bundle bundle) {
		View view = inf.inflate(R.layout.fregment_your_trip, con, false);
		context = getActivity();
		actionBar = ((AppCompatActivity) getActivity())
				.getSupportActionBar();
		actionBar.show();
		preferences = getActivity().getSharedPreferences("Renters", Context.MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		Log.d("Email-------->", "" + Email);
		Custom_ActionBar();
		Fregment_Homepage.Trip_managment_state.meth("data");
		init(view);
		// A blank saved currency falls back to "USD". This must run before any Async_YourTrip is
		// built, because the task composes its URL from this field when it is constructed.
		if (shared_currencylist_value.trim().length() > 0) {

		} else {
			shared_currencylist_value= "USD";
		}
		if (isConnectingToInternet()) {

			// Both branches start a fresh load. When rows remain from an earlier view, they are
			// cleared and the adapter, if one was built over this same list, is notified before the new fetch.
			if (arraylist.isEmpty()) {
				Rl_No_Internet.removeAllViews();
				async_YourTrip = new Async_YourTrip();
				async_YourTrip.execute();
			} else {
				Rl_No_Internet.removeAllViews();
				arraylist.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				async_YourTrip = new Async_YourTrip();
				async_YourTrip.execute();
			}

		} else {
			// Offline means no fetch, only the no-internet layout, whose refresh icon below
			// retries.
			Rl_No_Internet.setVisibility(View.VISIBLE);

		}
		Iv_Refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.image_click);
				v.startAnimation(anim);
				// Clearing here without notifying is enough, because the new task's onPreExecute
				// clears the list again and notifies the adapter.
				if (isConnectingToInternet()) {
					Rl_No_Internet.removeAllViews();
					arraylist.clear();
					async_YourTrip = new Async_YourTrip();
					async_YourTrip.execute();

				} else {
					Rl_No_Internet.setVisibility(View.VISIBLE);

				}

			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		// Acts only once a load has started in this fragment. Any exception while aborting or
		// cancelling is ignored, so teardown always reaches super.
		try{
			if (httppost!=null){
				httppost.abort();
				httpclient.getConnectionManager().shutdown();
				async_YourTrip.cancel(true);
			}
		}catch (Exception e){

		}

		super.onDestroyView();

	}

	/**
	 * The no-trips layout and the spinner both start hidden; the task toggles them.
	 */
	private void init(View view) {
		listview = (ListView) view
				.findViewById(R.id.listView_your_trip_tab);
		bar = (ProgressWheel) view
				.findViewById(R.id.loading_image_activetab_progress_yourtrip_tab);
		Rl_No_Msg=(RelativeLayout)view.findViewById(R.id.relative_layout_your_trip);
		Rl_No_Internet=(RelativeLayout)view.findViewById(R.id.relativelayout_your_trip_nointernet);
		Iv_Refresh=(ImageView)view.findViewById(R.id.imageView1_your_trip_connection_refresh);
		add_property=(Button)view.findViewById(R.id.linearlayout_footer_additem_final1_booking);
		Rl_No_Msg.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
	}

	/**
	 * Replaces the bar contents with a custom view titled with the Your_Trips string; tapping that
	 * title calls Fregment_Homepage.Change.Method().
	 */
	private void Custom_ActionBar() {
		actionBar.show();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(context);
		View v = inflator.inflate(R.layout.custom_actionbar_empty, null);
		TextView textview1 = (TextView) v
				.findViewById(R.id.textView1_custom_action_bar);
		textview1.setText(getString(R.string.Your_Trips));
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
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

	/**
	 * Each run needs a new instance, because an AsyncTask object can be executed only once. status
	 * reports whether the server answered 200 with a parsable object. status_empty is true only
	 * when its yourTrips array had at least one row.
	 */
	class Async_YourTrip extends AsyncTask<Void, Void, Boolean> {
		int count;
		boolean status = false;
		int status1;
		String result = "";
		/**
		 * Built when the task is constructed. The email is URL-encoded; the currency and language
		 * are appended unencoded.
		 */
		String url = "https://www.app-host.example/json/mobile_your_trips?email="
				+ Uri.encode(Email)+"&code="+shared_currencylist_value+"&lang_code="+ Fregment_Homepage.str_language;
		boolean status_empty = false;
		/**
		 * Filled off the UI thread and copied into arraylist only in onPostExecute, so the list
		 * behind the adapter is not changed from the background.
		 */
		ArrayList<Your_Trip_Bean> trips = new ArrayList<Your_Trip_Bean>();

		@Override
		protected void onPreExecute() {
			System.out.println("---------------Your trips---------------------->" + url);
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(getResources().getColor(R.color.red));
			// Cleared on the UI thread; onPostExecute refills it from the rows read in the background.
			arraylist.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			HttpClient client = null;
			try {
				Log.e("Your-Trips_Url-------------->", "" + url);
				// Stored in the shared fields before executing so onDestroyView can abort this
				// request.
				httppost = new HttpGet(url);
				httpclient=getNewHttpClient();
				client = httpclient;
				response = httpclient.execute(httppost);

				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status1);
				// Any other status code leaves status false and ends in the error dialog.
				if (status1 == 200) {
					result = EntityUtils.toString(response.getEntity());
					// keep only the JSON object, dropping anything the server wraps around it
					result = result.substring(result.indexOf("{"),
							result.lastIndexOf("}") + 1);
					// From a body such as xx{"yourTrips":[]}yy the trim above yields
					// {"yourTrips":[]}. A body with no '{' or no '}' makes substring throw, which
					// is caught and reported as a failure.
					JSONObject json = new JSONObject(result);
					JSONArray array_your_trip = json.getJSONArray("yourTrips");
					Log.d("Json_Array_Your-Trips------->", "" + array_your_trip);
					// An empty array still counts as success but leaves status_empty false, which
					// shows the no-trips layout.
					if (array_your_trip.length() > 0) {
						trips.clear();
						// Every key below is required except "discount". One missing key throws,
						// ends the whole load as a failure, and leaves the rows added so far in
						// trips.
						for (int i = 0; i < array_your_trip.length(); i++) {
							JSONObject json_your_trip = array_your_trip.getJSONObject(i);
							Your_Trip_Bean bean = new Your_Trip_Bean();
							bean.setName(json_your_trip.getString("user_name"));
							bean.setuser_Id(json_your_trip.getString("user_id"));
							bean.setEmail(json_your_trip.getString("email"));
							bean.setProduct_title(json_your_trip.getString("product_title"));
							bean.setApproval(json_your_trip.getString("approval"));
							bean.setDate_CheckIn(json_your_trip.getString("checkin"));
							bean.setDate_CheckOut(json_your_trip.getString("checkout"));
							bean.setImage_Product(json_your_trip.getString("mproduct_image"));
							bean.setPro_Id(json_your_trip.getString("prd_id"));
							bean.setCurrency(json_your_trip.getString("user_currency"));
							bean.setTotal_Amount(json_your_trip.getString("totalAmt"));
							bean.setBooking_No(json_your_trip.getString("Bookingno"));
							bean.setBooking_Status(json_your_trip.getString("booking_status"));
							bean.setLocation(json_your_trip.getString("address"));
							bean.setReview(json_your_trip.getString("review"));
							bean.setRenter_id(json_your_trip.getString("enqury_id"));
							bean.setService(json_your_trip.getString("serviceFee"));
							bean.setNo_Of_Guest(json_your_trip.getString("NoofGuest"));
							bean.setDate_Added(json_your_trip.getString("dateAdded"));
							bean.setPernight_Price(json_your_trip.getString("price"));
							bean.setNo_og_nights(json_your_trip.getString("numofdates"));
							bean.setOffer_approval(json_your_trip.getString("offer_approval"));
							bean.setSpecialOffer(json_your_trip.getString("specialOffer"));
							bean.setExpired(json_your_trip.getString("Expired"));
							bean.setB_totalAmt(json_your_trip.getString("b_totalAmt"));
							bean.setSubTotal(json_your_trip.getString("subTotal"));
							bean.setDiscount_amount(json_your_trip.getString("discount_amount"));
							bean.setPro_discount_amount(json_your_trip.getString("pro_discount_amount"));
							bean.setPro_totalAmt(json_your_trip.getString("pro_totalAmt"));
							// Without "discount" the bean's discount is simply never set.
							if(json_your_trip.has("discount")) {
								bean.setDiscount(json_your_trip.getString("discount"));
							}
							trips.add(bean);

						}
						status = true;
						status_empty = true;
					} else {
						status = true;
						status_empty = false;

					}
				} else {
					status = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			} finally {
				// Each load shuts down its own client's connections whether it succeeded or
				// failed.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread. A new adapter is built over arraylist for every successful
			// load that has rows.
			if (result) {
				if (status_empty) {
					arraylist.clear();
					arraylist.addAll(trips);
					Rl_No_Msg.setVisibility(View.GONE);
					adapter = new Your_Trip_Adapter(context, arraylist, shared_currencylist_value);
					listview.setAdapter(adapter);
					bar.setVisibility(View.GONE);
					
				} else {
					bar.setVisibility(View.GONE);
					Rl_No_Msg.setVisibility(View.VISIBLE);
				}
			} else {
				// A network, status or parse failure hides the spinner and shows a blocking
				// dialog.
				bar.setVisibility(View.GONE);
				alartmsg_no_data();

			}
			super.onPostExecute(result);
		}
	}


	/**
	 * True only when an active network exists and reports itself both available and connected; any
	 * exception while checking yields false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			isConnected = activeNetwork != null && activeNetwork.isAvailable()
					&& activeNetwork.isConnected();
		} catch (Exception localException) {
			localException.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/**
	 * Non-cancelable, so it closes only through the OK button, whose listener does nothing beyond
	 * the dialog's own dismissal.
	 */
	private void alartmsg_no_data() {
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
	/**
	 * Builds an HTTP/1.1 client with UTF-8 content charset, registering http on port 80 and https
	 * on port 443 over a thread-safe connection manager. If any step throws, a default client is
	 * returned instead.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}


}

/*
 * Fetches the signed-in user's transaction history from a JSON endpoint and shows it in one list
 * under two segmented tabs: completed transactions and featured ones. onCreateView reads the
 * email, language and currency from preferences into static fields, then starts the static
 * Async_history task, which reads those same statics to build its request URL. The task clears and
 * refills two static lists on a background thread and sets the static status_com and status_fea
 * flags. When it finishes it shows the completed list. Later tab changes rebuild the adapter from
 * whichever list and flag match the selected tab.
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
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.history_adapter;
import com.melberel.adapter.history_adapter1;
import com.beltelin.Your_Trip_Bean;

import info.hoang8f.android.segmented.SegmentedGroup;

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

public class Fragment_History extends Fragment implements RadioGroup.OnCheckedChangeListener{

	/**
	 * These statics are shared with the static Async_history task, which holds no reference to the
	 * fragment. They must be assigned in onCreateView before a task is constructed.
	 */
	static String Email;
	static String verify_status;
	static ProgressWheel bar;
	static ListView listview;
	static history_adapter adapter;
	static history_adapter1 adapter1;
	static Context context;
	private ActionBar actionBar;
	RelativeLayout Rl_No_Internet;
	private ImageView Iv_Refresh;
	static RelativeLayout Rl_No_Msg;
	Async_history Async_history;
	/**
	 * The task sets each flag to true only when its JSON array had at least one entry.
	 * onCheckedChanged uses them to choose between the list and the empty-message layout.
	 */
	static boolean status_fea, status_com;
	/**
	 * The lists are static, so they outlive the fragment's view. That is why onCreateView checks
	 * whether fea_arraylist still holds entries from an earlier view.
	 */
	static ArrayList<Your_Trip_Bean> fea_arraylist = new ArrayList<Your_Trip_Bean>();
	static ArrayList<Your_Trip_Bean> com_arraylist = new ArrayList<Your_Trip_Bean>();
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	Button btn_save;
	CheckBox reservation_check; 
	HttpClient httpclient;
	HttpGet httppost;
	HttpResponse response;
	SegmentedGroup segmented;
	RadioGroup r1, r2;
	static String shared_currencylist_value = "", session_currency = "";
	static String language;

	Button add_property;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.activity_transaction, container, false);
		// Context is assigned first because isConnectingToInternet, the dialogs and the task all
		// read it.
		context=getActivity();

		actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		actionBar.show();

		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		session_currency = preferences.getString("currency", "");

		// On first run no currency is stored, so USD and the dollar sign become the defaults. They
		// are written back with commit, which saves synchronously before the request URL is built.
		if(shared_currencylist_value.equalsIgnoreCase(""))
		{
			shared_currencylist_value = "USD";
			session_currency = "$";

			editor.putString("currency_valuw", "USD");
			editor.putString("currency", "$");
			editor.commit();
		}
		Log.d("Email-------->", ""+Email);

		Custom_ActionBar();
		Fregment_Homepage.Trip_managment_state.meth("name");


		init(view);
		// The listener is attached after init has already checked button21, so that initial
		// selection does not run onCheckedChanged before any data exists.
		segmented.setOnCheckedChangeListener(this);
		if (isConnectingToInternet())
		{
			// Both branches start a fresh fetch. The else branch first clears the featured rows
			// left from an earlier view so they are not shown while loading.
			if (fea_arraylist.isEmpty())
			{	
				Rl_No_Internet.removeAllViews();

				Async_history=new Async_history();
				Async_history.execute();
			}else
			{
				Rl_No_Internet.removeAllViews();

				fea_arraylist.clear();

				try
				{
					adapter.notifyDataSetChanged();

				} catch (Exception e) {
					// the adapter is only created once the second tab has been shown
				}

				Async_history=new Async_history(); 
				Async_history.execute();
			}
		}else
		{
			// When offline, only the no-internet layout is shown. Nothing is fetched until the
			// refresh icon is tapped with a connection.
			Rl_No_Internet.setVisibility(View.VISIBLE);
		}

		Iv_Refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
				if(isConnectingToInternet())
				{
					Rl_No_Internet.removeAllViews();

					fea_arraylist.clear();
					// This returns to the completed tab, because onPostExecute always fills the
					// list with completed transactions.
					segmented.check(R.id.button21);

					Async_history =new Async_history();
					Async_history.execute();
				}else
				{
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		add_property.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(getActivity() ,Fragment_List.class);
				startActivity(i);
			}
		});

		return view;
	}
	@Override
	public void onDestroyView()
	{
		// Cancelling the task means onCancelled runs instead of onPostExecute, so results are not
		// applied to views of the destroyed layout. Passing true also interrupts the background
		// thread.
		if(Async_history != null)
		{
			Async_history.cancel(true);
		}
		if(httppost != null)
		{
			httppost.abort();
			httpclient.getConnectionManager().shutdown();
			Async_history.cancel(true);
		}
		super.onDestroyView();
	}

	/**
	 * Looks up the views and sets their starting state: the spinner, footer button and
	 * empty-message layout are hidden, and the completed tab is checked.
	 */
	private void init(View view) 
	{
		listview = (ListView) view.findViewById(R.id.listView_your_reservation_tab);
		bar = (ProgressWheel) view.findViewById(R.id.loading_image_activetab_progress_res_tab);
		bar.setVisibility(View.GONE);

		segmented = (SegmentedGroup) view.findViewById(R.id.segmented2);
		segmented.check(R.id.button21);

		Rl_No_Internet = (RelativeLayout)view.findViewById(R.id.relativelayout_your_reservation_nointernet);
		Iv_Refresh = (ImageView)view.findViewById(R.id.imageView1_your_reservation_connection_refresh);
		Rl_No_Msg = (RelativeLayout) view.findViewById(R.id.relative_layout_your_reservation);

		add_property = (Button) view.findViewById(R.id.linearlayout_footer_additem_final1_booking);
		add_property.setVisibility(View.GONE);

		Rl_No_Msg.setVisibility(View.GONE);	
	}

	/**
	 * adapter starts null and is only created when the featured tab is selected, so this needs
	 * that tab to have been shown first.
	 */
	public void notifymethod()
	{
		adapter.notifyDataSetChanged();
	}
	/**
	 * Returns true only when an active network is both available and connected. Any exception
	 * during the lookup leaves the result false.
	 */
	public Boolean isConnectingToInternet()
	{
		boolean isConnected = false;
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if(networkInfo!=null&&networkInfo.isAvailable()&&networkInfo.isConnected())
			{
				isConnected= true;
			}
			else
			{
				isConnected= false;
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();

			Log.d("isConnected: ",""+isConnected);
		}
		return isConnected;
	}

	private void alartmsg_empty() {

		final AlertDialog alertbox = new AlertDialog.Builder(context)

		.setTitle("HOMESTAY")
		.setMessage(getString(R.string.No_data_reservation))
		.setCancelable(true)


		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()  {

			public void onClick(DialogInterface dialog, int whichButton)
			{
			}

			
		})
		.show();
	}

	/**
	 * Back presses and outside touches cannot dismiss this dialog. The OK button closes it with no
	 * further action.
	 */
	private void alartmsg()
	{
		final AlertDialog alertbox = new AlertDialog.Builder(context)

		.setTitle("HOMESTAY")
		.setMessage(getString(R.string.check_internet_connection))
		.setCancelable(false)


		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()  {

			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		})
		.show();
	}

	/**
	 * This is static so the static task can call it. It relies on the static context still
	 * referring to a live activity.
	 */
	static void alartmsg_no_data()
	{
		final AlertDialog alertbox = new AlertDialog.Builder(context)

		.setTitle(context.getString(R.string.server_error1))
		.setMessage(context.getString(R.string.server_encountered))
		.setCancelable(false)


		.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener()  {

			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		})
		.show();
	}  


	
	
	/**
	 * Runs the request off the main thread. It publishes the lists and per-tab flags through the
	 * fragment's static fields, and only the overall success flag through its return value.
	 */
	public static class Async_history extends AsyncTask<Void, Void, Boolean>
	{
		boolean status=false,status_empty=false;
		int status1,count;
		/**
		 * The URL is built when the task object is constructed, so it captures Email and the
		 * currency at that moment. The email is URL-encoded; the currency code and language are
		 * inserted as they are.
		 */
		String url="https://www.homestay.example/json/transaction_history_complete?email="+Uri.encode(Email)+"&code="+ shared_currencylist_value +"&lang_code="+Fregment_Homepage.str_language;

		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before the background work. Clearing both lists here means
			// each run starts from empty rather than appending to earlier results.
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(context.getResources().getColor(R.color.red));

			fea_arraylist.clear();
			com_arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) 
		{
			DefaultHttpClient client = null;
			try
			{	
				Log.e("Your-Trips_Url-------------->", ""+url);
				HttpGet httpget = new HttpGet(url);
				client = getNewHttpClient();
				HttpResponse response = client.execute(httpget);
				// Any status other than 200 returns false, which onPostExecute turns into the
				// server-error dialog.
				status1=response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status1);
				if (status1==200)
				{
					String Json_String=EntityUtils.toString(response.getEntity());

					JSONObject json_obj=new JSONObject(Json_String);
					// Both arrays are required. If either key is missing, getJSONArray throws and
					// the catch marks the whole fetch failed, even when the other array is
					// present.
					JSONArray json=json_obj.getJSONArray("featured_transaction");
					JSONArray com_json = json_obj.getJSONArray("completed_transaction_history");

					Your_Trip_Bean bn=null;

					Log.d("Json_Array_Your-Trips-------->", ""+json);
					if (json.length() > 0)
					{
						for (int i = 0; i < json.length(); i++)
						{
							JSONObject obj=json.getJSONObject(i);

							bn=new Your_Trip_Bean();					

							bn.setName(obj.getString("firstname"));
							bn.setTitle(obj.getString("product_title"));
							// Money fields join the currency code and amount with a space. For
							// example, currency_code "USD" and totalAmt "150" give "USD 150".
							// Price is stored without a code.
							bn.settotal_amount(obj.getString("currency_code")+" "+obj.getString("totalAmt"));
							bn.setbooking_no(obj.getString("Bookingno"));
							bn.setguest_fee(obj.getString("currency_code")+" "+obj.getString("guest_fee"));
							bn.sethost_fee(obj.getString("currency_code")+" "+obj.getString("host_fee"));
							bn.setpayable_amount(obj.getString("currency_code")+" "+obj.getString("payable_amount"));
							bn.setPrice(obj.getString("price"));
							bn.setdateAdded(obj.getString("dateAdded"));

							fea_arraylist.add(bn);
						}

						status=true;
						status_empty=true;
						status_fea=true;
					} else
					{
						status=true;
						status_empty=false;
						status_fea=false;
					}

					//Completed
					Your_Trip_Bean completed_obj;
					// status stays true whenever the response parsed, even if both arrays were
					// empty. The per-list flags are what tell an empty list from a populated one.
					if (com_json.length() > 0)
					{
						for (int i = 0; i < com_json.length(); i++)
						{
							JSONObject com_obj=com_json.getJSONObject(i);
							completed_obj=new Your_Trip_Bean();					

							completed_obj.settotal_amount(com_obj.getString("currency_code")+" "+com_obj.getString("Amount"));
							completed_obj.setbooking_no(com_obj.getString("transaction_id"));
							// For completed entries, booking_no holds the transaction id and
							// payable_amount holds the payment method text. These bean fields
							// therefore mean different things than in featured entries.
							completed_obj.setpayable_amount(com_obj.getString("transcation_method"));
							completed_obj.setdateAdded(com_obj.getString("dateAdded"));

							com_arraylist.add(completed_obj);
						}
						status=true;
						status_empty=true;
						status_com=true;
					} else	{
						status=true;
						status_empty=false;
						status_com=false;
					}
				}else {
					status=false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", ""+e);
				status=false;
				status_com=false;
				status_fea=false;
			} finally {
				// Each task creates its own client, so shutting down its connection manager here
				// releases that run's connections whether the request succeeded or failed.
				if (client != null)
				{
					client.getConnectionManager().shutdown();
				}
			}
			return status;    
		}
		@Override
		protected void onPostExecute(Boolean result)
		{
			// Only the completed list is shown here, matching the default tab. A populated
			// featured list waits until the user selects that tab.
			if(result)
			{
				if(status_com)
				{
					if (com_arraylist.size()>0)
					{		
						adapter1=new history_adapter1(context, com_arraylist);
						listview.setAdapter(adapter1);
						((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
						adapter1.notifyDataSetChanged();
					}
					bar.setVisibility(View.GONE);
				}else
				{
					bar.setVisibility(View.GONE);
					Rl_No_Msg.setVisibility(View.VISIBLE);
				}
			}else
			{
				bar.setVisibility(View.GONE);
				// Reached for a non-200 status or any exception during the request or parsing.
				alartmsg_no_data();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Replaces the action bar title with a custom view. Tapping the title text calls
	 * Fregment_Homepage.Change.Method().
	 */
	private void Custom_ActionBar()
	{
		actionBar.show();

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View view = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_empty, null);

		TextView title = (TextView) view.findViewById(R.id.textView1_custom_action_bar);
		title.setText(getString(R.string.Transaction_History));

		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Fregment_Homepage.Change.Method();
			}
		});

		actionBar.setCustomView(view);

		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Each tab switch builds a new adapter over the current static list. When the tab's flag
		// is false, the list is hidden and the empty-message layout is shown instead.
		switch (checkedId)
		{
		case R.id.button21:

			if (status_com)
			{	
				listview.setVisibility(View.VISIBLE);
				Rl_No_Msg.setVisibility(View.GONE);
				
				if (com_arraylist.size()>0) {		
					adapter1 = new history_adapter1(context, com_arraylist);
					listview.setAdapter(adapter1);
					((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
					adapter1.notifyDataSetChanged();
				}
			} else
			{
				listview.setVisibility(View.GONE);
				Rl_No_Msg.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.button22:

			if (status_fea)
			{	
				listview.setVisibility(View.VISIBLE);
				Rl_No_Msg.setVisibility(View.GONE);
				
				if (fea_arraylist.size()>0) {		
					adapter = new history_adapter(context, fea_arraylist);
					listview.setAdapter(adapter);
					((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
					adapter.notifyDataSetChanged();
				}
			} else
			{
				listview.setVisibility(View.GONE);
				Rl_No_Msg.setVisibility(View.VISIBLE);
			}


			break;
		}

	}
	/**
	 * Registers plain sockets on port 80 and the default TLS socket factory on port 443 behind a
	 * thread-safe connection manager, using HTTP/1.1 and UTF-8 content. If any setup step throws,
	 * it returns a default client instead.
	 */
	public static DefaultHttpClient getNewHttpClient()
	{ 
		try 
		{ 
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory(); 
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			HttpParams params = new BasicHttpParams(); 
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1); 
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8); 
			SchemeRegistry registry = new SchemeRegistry(); 
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80)); 
			registry.register(new Scheme("https", sf, 443)); 
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry); 
			return new DefaultHttpClient(ccm, params); 
		} catch (Exception e) 
		{
			return new DefaultHttpClient(); 
		} 
	}
}

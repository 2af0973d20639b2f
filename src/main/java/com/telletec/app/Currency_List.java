/*
 * Shows a list of currencies, fetching it from a web service on the first successful visit and
 * from a local SQLite table after that. onCreate reads two preferences: "currency" tells whether
 * the list has been cached, and "currency_valuw" holds the selected currency, which defaults to
 * "USD". With a connection, Async_Currency downloads the JSON, fills the shared arraylist, inserts
 * every row into the currency_list table and then sets the "currency" preference. After that,
 * later launches run Async_CurrencyList_Db, which rebuilds the list from the table. Both tasks
 * clear arraylist on the UI thread before refilling it, then hand it to a new Currency_Adapter
 * together with the selected currency. Without a connection only an alert is shown, even when
 * cached rows exist.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.adapter.Currency_Adapter;
import com.melberel.db.DBHelper;
import com.beltelin.Currency_Bean;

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

public class Currency_List extends AppCompatActivity{

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	HttpGet httpget;
	HttpClient httpclient;
	HttpResponse response;
	ListView listview;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Shared by both tasks. Each task clears it in onPreExecute, fills it in doInBackground and
	 * shows it in onPostExecute.
	 */
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
	Currency_Adapter adapter;
	private DBHelper helper;
	private SQLiteDatabase sql_db;
	String shared_currencylist = "";
	String shared_currencylist_value = "";
	/**
	 * Used when "currency_valuw" is empty, i.e. when no currency has been saved.
	 */
	String currency = "USD";
	ProgressBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_list);
		helper = new DBHelper(Currency_List.this);
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

		shared_currencylist = preferences.getString("currency", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");

		Actionbar_Menu();
		init();

		if (!shared_currencylist_value.equals("")) {
			currency = shared_currencylist_value;
		}

		// The connection is checked even on the cached path, so offline launches never read the
		// table.
		if (isConnectingToInternet()) {

			// An empty "currency" value means no non-empty download has completed yet, because
			// Async_Currency writes this key only in that case.
			if (shared_currencylist.equals("")) {
				new Async_Currency().execute();
			} else {
				// The inline bar is hidden because the database task shows its own modal progress
				// dialog.
				bar.setVisibility(View.GONE);
				new Async_CurrencyList_Db().execute();

			}

		} else {
			alartmsg();
		}

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	private void init() {

		listview = (ListView) findViewById(R.id.listView_currency);
		bar = (ProgressBar) findViewById(R.id.loading_image_activetab_progress_currency);
		int colorPrimary = Color.parseColor("#ff0d45");
		// setIndeterminateTintList needs API level 21 or later.
		bar.setIndeterminateTintList(ColorStateList.valueOf(colorPrimary));

	}

	/**
	 * Installs a white custom action bar titled with the currency-list string, with the share icon
	 * hidden. Both the back image and the surrounding layout close the screen with the slide-out
	 * animation.
	 */
	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View customView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_sub_details_1, null);
		TextView tv = (TextView) customView
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		tv.setText(getString(R.string.Currency_list));
		ImageView img = (ImageView) customView
				.findViewById(R.id.imageView1_sub_discover_share);
		

		RelativeLayout rel = (RelativeLayout) customView
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		img.setVisibility(View.GONE);

		ImageView imageView_ = (ImageView) customView
				.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		imageView_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		rel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		actionBar.setCustomView(customView);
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

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;

		default:
			break;
		}
		// Returns false even after handling the home item.
		return false;
	}

	class Async_Currency extends AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		int status1, count;

		/**
		 * The request URL is the currency_list constant of IConstant_WebService, with no query
		 * parameters added.
		 */
		String url = com.melberel.iconstant.IConstant_WebService.currency_list;

		@Override
		protected void onPreExecute() {

			bar.setVisibility(View.VISIBLE);
			// The red MULTIPLY filter is applied on top of the tint set in init.
			bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.MULTIPLY);
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = null;
			try {

				Log.e("Currency_Url--->", "" + url);

				httpget = new HttpGet(url);
				// The client is also kept in a local variable so that the finally block can shut
				// it down. The fields httpget, httpclient and response keep references after the
				// call.
				httpclient = client = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {

					String data = EntityUtils.toString(response.getEntity());
					// Keeps only the outermost {...} block of the body. Text without a brace makes
					// substring throw, which the catch below turns into a false result and the
					// server-error alert.
					String dd = data.substring(data.indexOf("{"),
							data.lastIndexOf("}") + 1);
					

					/**
					 * 
					 * Inserting currency_list to SQL_Lite
					 * 
					 */
					JSONObject new_object = new JSONObject(dd);
					JSONArray jsonArray_cc = new_object
							.getJSONArray("list_values");

					Log.d("Json_Array_currency-------->", "" + jsonArray_cc);

					// A 200 response with an empty list_values array still returns true but leaves
					// status_empty false, so the empty-data alert is shown and the cache flag is
					// not set.
					if (jsonArray_cc.length() > 0) {

						for (int i = 0; i < jsonArray_cc.length(); i++) {

							JSONObject jsonobj = jsonArray_cc.getJSONObject(i);

							Currency_Bean currency_bean = new Currency_Bean();
							currency_bean
									.setCurrency_Type(jsonobj
											.getString("currency_type"));
							currency_bean.setCurrency_Symbol(jsonobj
									.getString("country_symbols"));
							currency_bean.setId(jsonobj.getString("id"));
							// Each currency is added to the in-memory list and then written as its
							// own table row under the keys type, symbol and id.
							arraylist.add(currency_bean);
							String currency_type = jsonobj.getString("currency_type");
							String currency_symbol = jsonobj.getString("country_symbols");
							String currency_id = jsonobj.getString("id");

							ContentValues contentValues = new ContentValues();
							contentValues.put("type",currency_type);
							contentValues.put("symbol",currency_symbol);
							contentValues.put("id", currency_id);
							sql_db = helper.getWritableDatabase();
							// Rows are written one at a time as they are parsed. A parse error on
							// a later element leaves the earlier rows in the table while the task
							// reports failure.
							sql_db.insert("currency_list", null, contentValues);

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
				// Any failure in the request, parsing or insert ends here with status still false.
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

			if (result == true) {
				if (status_empty) {
					
					// Setting "currency" makes later launches read from the table instead of
					// downloading.
					editor.putString("currency","currency_list");
					editor.commit();
				
					adapter = new Currency_Adapter(Currency_List.this, arraylist,currency);
					listview.setAdapter(adapter);
					bar.setVisibility(View.GONE);

				} else {
					bar.setVisibility(View.GONE);
					alartmsg_empty();
				}
			} else {
				bar.setVisibility(View.GONE);
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Loads every row of currency_list into arraylist on a background thread behind a
	 * non-cancelable progress dialog.
	 */
	class Async_CurrencyList_Db extends AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		boolean status_empty = false;
		int status1;
		private ProgressDialog progress = null;


		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Currency_List.this, null,
					getString(R.string.Getting_CurrencyList));
			ProgressBar progressBar = new ProgressBar(Currency_List.this, null,
					android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {

			String query = "SELECT * FROM " + "currency_list";
			sql_db = helper.getWritableDatabase();
			Cursor c = null;
			try {
				c = sql_db.rawQuery(query, null);
				if (c.moveToFirst()) {
					do {
						Currency_Bean bean = new Currency_Bean();
						// Reads the columns type, symbol and c_id from each row.
						bean.setCurrency_Type((c.getString(c.getColumnIndex("type"))));
						bean.setCurrency_Symbol((c.getString(c.getColumnIndex("symbol"))));
						bean.setId((c.getString(c.getColumnIndex("c_id"))));
						arraylist.add(bean);

					} while (c.moveToNext());
				}
			} finally {
				if (c != null) {
					c.close();
				}
			}

			// Always true: an empty table gives an empty list and no alert.
			status = true;

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result == true) {
				adapter = new Currency_Adapter(Currency_List.this, arraylist,currency);
				listview.setAdapter(adapter);
				progress.dismiss();
			} else {
				progress.dismiss();
			}
			super.onPostExecute(result);

		}

	}


	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager.
	 * It registers http on port 80 and https on port 443, and falls back to a plain
	 * DefaultHttpClient if setup throws.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
					params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/**
	 * Returns true only when an active network is available and connected, and false on any
	 * exception.
	 */
	public Boolean isConnectingToInternet() {

		Boolean connected = false;

		try {
			final ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
			connected = activeNetworkInfo != null && activeNetworkInfo.isAvailable()
					&& activeNetworkInfo.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + connected);
		}
		return connected;
	}

	/**
	 * Shown when the server returns an empty list. The OK button only closes the dialog.
	 */
	private void alartmsg_empty() {

		new AlertDialog.Builder(this)
				.setTitle("RENTALS")
				.setMessage(getString(R.string.no_data_listing))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();

	}

	/**
	 * Shown at launch when there is no network. The dialog cannot be cancelled, and OK only closes
	 * it.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(this)
				.setTitle("RENTALS")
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
	 * Shown when the download fails or returns a status other than 200. The dialog cannot be
	 * cancelled.
	 */
	private void alartmsg_no_data() {
		new AlertDialog.Builder(this)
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

}

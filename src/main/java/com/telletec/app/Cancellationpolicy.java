/*
 * Lets the user pick a cancellation policy and enter a security deposit for a property, then posts
 * both to a server. onCreate builds a custom action bar, then init reads the intent extras, parses
 * the policy list from a JSON string into arrayList and labels the entry whose id matches the
 * current policy. Tapping the policy row opens a list dialog that sets str_id and the label. The
 * action-bar controls hand the label and deposit to Optional_Details.Cancell and start Async_Add,
 * which reads the shared str_id and p_id fields when it runs and closes the activity on a
 * confirmed save. Async_Cancellation can reload the list from the server and then open the same
 * dialog.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.Cancellation_Adapter;
import com.beltelin.Amenities_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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

public class Cancellationpolicy extends AppCompatActivity {
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	EditText Editext;
	/**
	 * These hold the intent extras copied in init; type decides which branch the save controls
	 * take, and CANCEL_POLICY_DATA is the JSON source of the picker list.
	 */
	String p_id, type, secrity_deposite, cancelpolicy, CANCEL_POLICY_DATA;
	HttpClient httpclient;
	HttpGet httpget;
	/**
	 * Set in onCreate; the static alert helpers build their dialogs from it, so they need onCreate
	 * to have run first and target the activity created last.
	 */
	static Context context;
	HttpPost httppost;
	HttpResponse response;
	String select = "";
	private ArrayList<String> arraylist = new ArrayList<String>();
	Dialog dialog;
	/**
	 * Policy entries shown in the picker, filled from the CANCEL_POLICY_DATA extra in init and
	 * replaced by Async_Cancellation when its request succeeds.
	 */
	ArrayList<Amenities_Bean> arrayList = new ArrayList<Amenities_Bean>();
	Cancellation_Adapter cancellation_adapter;
	TextView cancel_text, tv;
	Spinner selected_tem;
	RelativeLayout layout_beds1;
	String str_cancel = "";
	ArrayList<String> arrayList_cancel = new ArrayList<String>();
	/**
	 * Id of the chosen policy, sent as tType; it starts as the CANCELLATION_POLICY extra and
	 * changes when the user picks a row in the dialog.
	 */
	String str_id = "";
	String shared_currencylist_value;
	private SharedPreferences.Editor editor;
	private static SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cancellation_policy);
		context = this;
		Actionbar_Menu();
		init();
	}

	public void init() {
		selected_tem = (Spinner) findViewById(R.id.spin1);

		Bundle bundle = getIntent().getExtras();
		Editext = (EditText) findViewById(R.id.text1edit);
		tv = (TextView) findViewById(R.id.textview);
		layout_beds1 = (RelativeLayout) findViewById(R.id.layout_beds1);
		cancel_text = (TextView) findViewById(R.id.cancel_text);
		// getExtras returns null when the intent carries no extras, so init needs the caller to
		// pass them.
		p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID_2");
		secrity_deposite = bundle.getString("SECURITY_DEPOSIT");
		str_id = bundle.getString("CANCELLATION_POLICY");
		cancelpolicy = bundle.getString("CANCELLATION_POLICY");
		String currency = bundle.getString("OPTIONAL_DETAILS_currency");
		type = bundle.getString("TYPE");
		CANCEL_POLICY_DATA = bundle.getString("CANCEL_POLICY_DATA");

		System.out.println("=============p_id======" + p_id);
		System.out.println("=============secrity_deposite========" + secrity_deposite);

		System.out.println("=============cancelpolicy============" + cancelpolicy);
		System.out.println("=============Type============" + bundle.getString("TYPE"));
		System.out.println("=============CANCEL_POLICY_DATA============" + CANCEL_POLICY_DATA);

		try {
			// The extra is expected as a JSON array of objects with name and id, e.g.
			// [{"id":"2","name":"Strict"}] gives one bean; a malformed string throws
			// JSONException, caught below, so arrayList keeps only the entries parsed before the
			// error.
			JSONArray jArray = new JSONArray(CANCEL_POLICY_DATA);

			if (jArray.length() > 0) {
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);

					Amenities_Bean bean = new Amenities_Bean();
					bean.setName(json_data.getString("name"));
					bean.setId(json_data.getString("id"));
					arrayList.add(bean);
					System.out.println("===========arrayList=========" + arrayList.size());
					System.out.println("===========id=================" + str_id);
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The label defaults to the Select string; the save control on the edit row compares
		// against this exact text to tell that no policy was chosen yet.
		cancel_text.setText(getString(R.string.Select));

		// show the name of the currently chosen policy
		if (arrayList.size() > 0) {

			for (int i = 0; i < arrayList.size(); i++) {

				// If no id equals cancelpolicy the label stays at Select; if several ids match,
				// the last one sets the label.
				if (arrayList.get(i).getId().equals(cancelpolicy)) {
					selected_tem.setSelection(i);

					cancel_text.setText(arrayList.get(i).getName());

				}

			}
		}
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		// Fallback currency text when the intent carries none; if the key was never stored the
		// label is empty.
		shared_currencylist_value = preferences.getString("currency_valuw", "");

		if (currency != null) {
			tv.setText(currency);
		} else {
			tv.setText(shared_currencylist_value);
		}

		Editext.setText(secrity_deposite);

		// Tapping the policy row opens the picker over the list already held in arrayList, without
		// a network call.
		layout_beds1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				custom_dialog_SelectInTime_list();

			}
		});
	}

	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();

		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		// Only the custom view is displayed, so the inflated layout replaces the default title and
		// home display.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.minimum_stay_add, null);

		TextView sub_dis = (TextView) v
				.findViewById(R.id.textView__custom_action_bar_sub_dis);

		RelativeLayout edit = (RelativeLayout) v
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView imageButtonUp = (ImageView) v
				.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		imageButtonUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String ed_value = Editext.getText().toString();

				// With no connection the tap does nothing and no message is shown.
				if (isConnectingToInternet()) {
					if (type.equals("Edit_Cancellation_Policy")) {
						// The label and deposit text go to Optional_Details.Cancell before the
						// upload starts, so they are handed over whatever the server later
						// replies.
						Optional_Details.Cancell.cancel(
								cancel_text.getText().toString(), Editext
										.getText().toString());
						// Async_Add reads str_id and p_id from the activity when it runs; str_id
						// is either the picked id or the CANCELLATION_POLICY extra.
						new Async_Add(str_id, p_id, Editext.getText()
								.toString()).execute();
					} else {
						Optional_Details.Cancell.cancel(
								cancel_text.getText().toString(), Editext
										.getText().toString());
						new Async_Add(str_id, p_id, Editext.getText()
								.toString()).execute();
					}

				}

			}
		});

		// The subtitle text starts the same save as the back arrow, without checking that a policy
		// was chosen.
		sub_dis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String ed_value = Editext.getText().toString();

				if (isConnectingToInternet()) {
					if (type.equals("Edit_Cancellation_Policy")) {
						Optional_Details.Cancell.cancel(
								cancel_text.getText().toString(), Editext
										.getText().toString());
						new Async_Add(str_id, p_id, Editext.getText()
								.toString()).execute();
					} else {
						Optional_Details.Cancell.cancel(
								cancel_text.getText().toString(), Editext
										.getText().toString());
						new Async_Add(str_id, p_id, Editext.getText()
								.toString()).execute();
					}

				}

			}
		});

		// Only this control refuses to save a new policy while the label still shows Select; in
		// Edit_Cancellation_Policy mode it saves straight away.
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String ed_value = Editext.getText().toString();

				if (isConnectingToInternet()) {
					if (type.equals("Edit_Cancellation_Policy")) {
						Optional_Details.Cancell.cancel(
								cancel_text.getText().toString(), Editext
										.getText().toString());
						new Async_Add(str_id, p_id, Editext.getText()
								.toString()).execute();
					} else {
						// a policy must be picked before saving a new one
						if (cancel_text.getText().toString()
								.equalsIgnoreCase(getString(R.string.Select))) {
							alartmsg();
						} else {
							Optional_Details.Cancell.cancel(cancel_text
									.getText().toString(), Editext.getText()
									.toString());
							new Async_Add(str_id, p_id, Editext.getText()
									.toString()).execute();
						}
					}
				}
			}
		});

		actionBar.setCustomView(v);

		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}

	/**
	 * Shown when the policy service returns an empty list; it can be closed with back or OK.
	 */
	private static void alartmsg_empty() {
		new AlertDialog.Builder(context)
				.setTitle("RENTALS")
				.setMessage(context.getString(R.string.No_data))
				.setCancelable(true)
				.setPositiveButton(context.getString(R.string.ok),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * Shown when Async_Cancellation gets a non-200 reply or hits an exception; because it is not
	 * cancelable, only OK closes it.
	 */
	private static void alartmsg_no_data() {

		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.server_error1))
				.setMessage(
						context.getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * Stops a new policy from being saved until one is chosen in the picker; OK only closes the
	 * alert and nothing is sent.
	 */
	private static void alartmsg() {

		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.alert))
				.setMessage(
						context.getString(R.string.select_cancelation_policy))
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	// Shows the list of cancellation policies to pick from
	private void custom_dialog_SelectInTime_list() {

		System.out.println("--------------2-----");
		// A new Dialog is built on each call and stored in the dialog field, so the Cancel and
		// item listeners dismiss the one opened last.
		dialog = new Dialog(Cancellationpolicy.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.pop_up_beveragepackage_list);
		System.out.println("-----------3---2-----");
		ListView listView = (ListView) dialog
				.findViewById(R.id.listView_optional_pop_up11);

		Button Cancel = (Button) dialog.findViewById(R.id.bt_can);
		Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		// With an empty arrayList no adapter is set and the dialog opens with an empty list.
		if (arrayList.size() > 0) {
			cancellation_adapter = new Cancellation_Adapter((Context) Cancellationpolicy.this,
					arrayList);
			listView.setAdapter(cancellation_adapter);

			System.out.println("-----------3-7--2-----" + arrayList.toString());

		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Picking a row changes only str_id and the label; nothing is sent until a save
				// control is tapped.
				str_id = arrayList.get(position).getId();
				cancel_text.setText(arrayList.get(position).getName());
				System.out.println("--------str_id----------" + str_id);
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Fetches the policy list from the server on a background thread, then opens the picker when
	 * the list has entries or shows one of the two alerts otherwise.
	 */
	class Async_Cancellation extends AsyncTask<Void, Void, Boolean> {
		/**
		 * status is true for any 200 reply that parses; status_empty is true only when that
		 * reply's cancellation array has entries.
		 */
		boolean status = false;
		boolean status_empty = false;
		String url = "https://www.rentals.example/json/cancellation_policy";
		int status1;
		int count;

		private ProgressDialog progress = null;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Cancellationpolicy.this, null,
					"Getting Cancellation Policy");
			arraylist.clear();
			super.onPreExecute();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				Log.e("Aminities_Url--->", "" + url);
				System.out
						.println("----------------urls---------------------"
								+ url);
				httpget = new HttpGet(url);

				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String data = EntityUtils.toString(response.getEntity());
					// keep only the outermost JSON object of the body
					String json = data.substring(data.indexOf("{"),
							data.lastIndexOf("}") + 1);

					JSONObject jsono = new JSONObject(json);
					JSONArray jArray = jsono.getJSONArray("cancellation");

					Log.e("Json_Array_cancellation-------->", "" + jArray);
					System.out
							.println("----------------------------json Array----------"
									+ jsono);
					// The server list replaces the intent list rather than adding to it.
					arrayList.clear();
					if (jArray.length() > 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject json_data = jArray.getJSONObject(i);

							Amenities_Bean bean = new Amenities_Bean();
							bean.setName(json_data.getString("name"));
							bean.setId(json_data.getString("id"));
							arrayList.add(bean);
							// After the loop str_id holds the id of the last entry, so a later
							// save sends that id unless the user picks another row.
							str_id = json_data.getString("id");
							System.out.println("===========arrayList========="
									+ arrayList.size());
							System.out.println("===========id================="+ str_id);
						}
						status=true;
						status_empty = true;
					}	else {
						status=true;
						status_empty = false;
					}
				} else {
					status=false;
				}

				return status;
			} catch (Exception e) {

				e.printStackTrace();
				Log.e("Exception-------->", "" + e);
				// Returns false here, because status is set true only after the whole reply has
				// parsed.
				return status;
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {

			// The progress dialog is dismissed on every branch; on success the picker opens over
			// the refreshed arrayList.
			if (result) {
				if (status_empty) {
					custom_dialog_SelectInTime_list();
					progress.dismiss();
				} else {
					progress.dismiss();
					alartmsg_empty();
				}

			} else {
				progress.dismiss();
				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * True only when an active network exists and is both available and connected; any exception
	 * while asking yields false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected())
				isConnected = true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;

	}

	/**
	 * Posts the chosen policy id, property id and deposit as a form, and closes the activity when
	 * the server confirms the save.
	 */
	class Async_Add extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		String Res_Msg = "data";
		String value, str_key;
		String ed_value;

		/**
		 * Only text goes into the request; str_id is kept as ed_value for logging, while the form
		 * reads the activity's str_id and p_id fields.
		 */
		public Async_Add(String str_id, String p_id, String text) {
			ed_value = str_id;
			value = text;
			str_key = p_id;

		}

		String url = "https://www.rentals.example/json/save_cancel_policy";
		int status1;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Cancellationpolicy.this, null,
					getString(R.string.Adding_Cancellation));
			// The dialog content is replaced by a bare spinner tinted red on a transparent window,
			// so the message passed to show is not displayed.
			ProgressBar progressBar = new ProgressBar(Cancellationpolicy.this,
					null, android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(progressBar);
			// Not cancelable, so the user stays on this screen until the request ends and
			// onPostExecute dismisses it.
			progress.setCancelable(false);
			Log.e("ed_value---=------>", "" + ed_value);
			Log.e("str_key---=------>", "" + str_key);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			HttpClient client = getNewHttpClient();
			try {
				Log.e("Add---Url------>", "" + url);
				httpclient = client;
				httppost = new HttpPost(url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						4);

				nameValuePairs.add(new BasicNameValuePair("tType", URLEncoder
						.encode(str_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("pId", URLEncoder
						.encode(p_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("security_deposit",
						URLEncoder.encode((value), "UTF-8")));

				System.out.println("---------nameValuePairs-----------"
						+ nameValuePairs);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);

					JSONObject json = new JSONObject(data);
					// The reply must be a JSON object with a status string; a 200 reply without it
					// throws JSONException and the task returns false.
					Res_Msg = json.getString("status");
					Log.e("jsono---=------>", "" + json);
					Log.e("Res---Res------>", "" + Res_Msg);
					System.out
							.println("---------------response message---------"
									+ Res_Msg);
					System.out
							.println("---------------ed_value---------" + str_id);
					status = true;
					status_empty = true;
				} else {
					status_empty = false;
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
				// Each task creates its own client, and the finally block shuts its connection
				// manager down however the request ends.
				client.getConnectionManager().shutdown();
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// On success the activity finishes with the slide animation and returns to its
				// caller; on failed it stays open so the user can retry; any other status just
				// closes the progress dialog.
				if (Res_Msg.equals("successfully added")) {
					progress.dismiss();
					Toast.makeText(Cancellationpolicy.this,
							getString(R.string.success), Toast.LENGTH_SHORT)
							.show();

					finish();
					overridePendingTransition(R.anim.left_right,
							R.anim.right_left);
				} else if (Res_Msg.equals("failed")) {
					progress.dismiss();
					Toast.makeText(Cancellationpolicy.this,
							getString(R.string.fail), Toast.LENGTH_SHORT)
							.show();
				} else {
					progress.dismiss();
				}
			} else {
				progress.dismiss();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Builds a client with a thread-safe connection manager, HTTP/1.1, UTF-8 content charset and
	 * http and https schemes on ports 80 and 443; if any step throws, a default client is returned
	 * instead.
	 */
	public static DefaultHttpClient getNewHttpClient() {

		try {

			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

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

}

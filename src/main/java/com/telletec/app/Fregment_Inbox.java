/*
 * Shows the signed-in user's conversation inbox. On view creation it reads the user's email and
 * related values from the "Renters" preferences and installs a custom action bar. When a network
 * is connected it starts Async_Discover_LoadMore, which parses the JSON "sender" array into
 * Inbox_Bean objects off the main thread. Back on the main thread the task appends them to the
 * static arraylist, binds an Inbox_Adapter over it and puts the summed unread count into the
 * action bar title. Tapping a row opens Chat_Detail with that conversation's fields. Most state
 * lives in static fields, so every instance shares the list, views and HTTP objects, and each view
 * creation or fetch replaces them.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Inbox_Adapter;
import com.beltelin.Inbox_Bean;

import java.util.ArrayList;
import java.util.Collections;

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

public class Fregment_Inbox extends Fragment {

	private ActionBar actionBar;
	/**
	 * Backing list of the adapter. It is changed only on the main thread (refresh, onPreExecute,
	 * onPostExecute), while the background task fills its own loaded list.
	 */
	static ArrayList<Inbox_Bean> arraylist = new ArrayList<Inbox_Bean>();
	/**
	 * arraylist2 receives beans matched by date in ascending order, and arraylist3 receives the
	 * same beans in reverse. Neither is cleared in this class.
	 */
	static ArrayList<Inbox_Bean> arraylist2 = new ArrayList<Inbox_Bean>();
	static ArrayList<Inbox_Bean> arraylist3 = new ArrayList<Inbox_Bean>();
	static ListView listView;
	static Context context;
	static ProgressWheel bar;
	static String language;
	static RelativeLayout Rl_No_Internet, Rl_No_Msg;
	private static SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private ImageView Iv_Refresh;
	static TextView actionbartextView;
	static String Email;
	static String Key;
	/**
	 * The current fetch task. The refresh handler checks its status so that a second fetch does
	 * not start while one is running.
	 */
	Async_Discover_LoadMore loadMore;
	/**
	 * The client, request and response of the latest fetch are kept static so onDestroyView can
	 * abort the request and shut the connection manager down.
	 */
	static HttpClient httpclient;
	static HttpGet httpget;
	static HttpResponse response;
	/**
	 * unread holds one row's unread_count, and unreadcount is the sum for the current fetch, reset
	 * in onPreExecute.
	 */
	int unread = 0;
	int unreadcount = 0;
	/**
	 * Date strings of the parsed conversations, sorted in onPostExecute to order arraylist2.
	 */
	static ArrayList<String> arraylist1 = new ArrayList<String>();
	static Inbox_Adapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		actionBar = ((AppCompatActivity) getActivity())
				.getSupportActionBar();
		actionBar.show();
		View view = inflater.inflate(R.layout.fregment_inbox, container, false);

		context = getActivity();

		// The email, language and key are read once per view creation.
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

		// Email goes into the request URL, which is built when a task object is constructed, so it
		// must be read before loadMore is created.
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		Key = preferences.getString("Key", "");

		Log.d("Email--->", "" + Email);

		// Must run before any fetch, because onPostExecute writes the title into
		// actionbartextView.
		Custom_ActionBar();

		init(view);

		Fregment_Homepage. Trip_managment_state.meth("name");

		if (isConnectingToInternet()) {
			// Both branches start a fresh fetch. The second one first clears rows left in the
			// static list by an earlier view and notifies the old adapter so those rows disappear.
			if (arraylist.isEmpty()) {
				Rl_No_Internet.removeAllViews();
				loadMore = new Async_Discover_LoadMore();
				loadMore.execute();
			} else {
				Rl_No_Internet.removeAllViews();
				arraylist.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				loadMore = new Async_Discover_LoadMore();
				loadMore.execute();
			}

		} else {
			// Offline, no task starts and the list keeps whatever it holds.
			Rl_No_Internet.setVisibility(View.VISIBLE);
		}

		Iv_Refresh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.image_click);
				arg0.startAnimation(animation);
				if (isConnectingToInternet()) {
					// Ignores the tap while a fetch is pending or running, so two tasks never
					// append to the same list.
					if (loadMore != null
							&& loadMore.getStatus() != AsyncTask.Status.FINISHED) {
						return;
					}
					Rl_No_Internet.removeAllViews();
					arraylist.clear();
					loadMore = new Async_Discover_LoadMore();
					loadMore.execute();
				} else {
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				if (isConnectingToInternet())
				{
					// position indexes arraylist directly, which is the adapter's own list, so the
					// row and the bean match.
					String str_sender_Name = arraylist.get(position)
							.getSender_Name();
					String str_sender_ConvId = arraylist.get(position)
							.getSender_ConvId();
					String str_sender_Image = arraylist.get(position)
							.getSender_Image();
					String str_sender_Rental_Id = arraylist.get(position)
							.getSender_Rental_Id();
					String str_sender_Host_Id = arraylist.get(position)
							.getSender_Host_Id();

					final Intent shareIntent = new Intent(context,
							Chat_Detail.class);
					shareIntent.putExtra("CHAT_DETAIL_NAME", str_sender_Name);
					shareIntent.putExtra("CHAT_DETAIL_CON_ID",
							str_sender_ConvId);
					shareIntent.putExtra("CHAT_DETAIL_CON_IMAGE",
							str_sender_Image);
					shareIntent.putExtra("CHAT_DETAIL_CON_RENTALID",
							str_sender_Rental_Id);
					shareIntent.putExtra("CHAT_DETAIL_CON_HOSTID",
							str_sender_Host_Id);
					startActivity(shareIntent);
					getActivity().overridePendingTransition(R.anim.enter,
							R.anim.exit);
				} else {
					alartmsg();
				}
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		// httpget is non-null once any fetch has begun. Aborting it makes a blocked execute fail
		// in the background. cancel(true) then means onPostExecute is not called, so the views
		// being destroyed are not touched.
		if (httpget != null) {
			httpget.abort();
			httpclient.getConnectionManager().shutdown();
			if (loadMore != null) {
				loadMore.cancel(true);
			}
		}
		super.onDestroyView();
	}

	/**
	 * Both the progress wheel and the no-message layout start hidden, and onPreExecute shows the
	 * wheel.
	 */
	private void init(View view) {
		listView = (ListView) view.findViewById(R.id.listView_inbox);
		bar = (ProgressWheel) view
				.findViewById(R.id.loading_image_inbox_progress);
		Rl_No_Msg = (RelativeLayout) view
				.findViewById(R.id.relative_layout_no_mag);
		Rl_No_Msg.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
		Rl_No_Internet = (RelativeLayout) view
				.findViewById(R.id.relativelayout_inbox_nointernet);
		Iv_Refresh = (ImageView) view
				.findViewById(R.id.imageView1_inbox_connection_refresh);
	}

	@SuppressLint("InflateParams")
	private void Custom_ActionBar() {
		actionBar.show();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		View view = LayoutInflater.from(context).inflate(
				R.layout.custom_actionbar_empty, null);

		// Kept static so the task can later replace the title with the unread count.
		actionbartextView = (TextView) view
				.findViewById(R.id.textView1_custom_action_bar);

		actionbartextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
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

	/**
	 * Returns true only when an active network exists and is both available and connected. Any
	 * exception, such as context still being null, yields false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			isConnected = (netInfo != null && netInfo.isAvailable() && netInfo
					.isConnected());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/*************************** Async Task **********************************/

	public class Async_Discover_LoadMore extends
			AsyncTask<Void, Void, Boolean> {
		boolean status = false;
		/**
		 * Built when the task is constructed, using Email (URI-encoded) and
		 * Fregment_Homepage.str_language (appended as is) as they are at that moment.
		 */
		String url = "https://www.homestay.example/"
				+ "json/mobile_viewchat_new?email="
				+ Uri.encode(Email) + "&lang_code="+Fregment_Homepage.str_language;
		 
		int status1;
		/**
		 * Ends true only when the sender array had one or more entries. onPostExecute uses it to
		 * choose between the list and the no-message layout.
		 */
		boolean status_empty = false;
		/**
		 * Filled off the main thread and copied into arraylist only in onPostExecute.
		 */
		ArrayList<Inbox_Bean> loaded = new ArrayList<Inbox_Bean>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(context.getResources().getColor(R.color.red));
			// Empties the visible list before the request so old rows are not shown during
			// loading.
			arraylist.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			unreadcount = 0;
			super.onPreExecute();
		}

		protected Boolean doInBackground(Void... params) {
			try {
				Log.e("Discover_Url--->", "" + url);
				httpget = new HttpGet(url);

				if (httpclient != null) {
					// Releases the previous client's connections before a new client replaces it.
					httpclient.getConnectionManager().shutdown();
				}
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {

					String strResponse = EntityUtils.toString(response
							.getEntity());
					// Keeps the text from the first "{" to the last "}", so "x{...}y" becomes
					// "{...}". With no "{", indexOf gives -1, substring throws, and the catch
					// leaves status false.
					String str1 = strResponse.substring(
							strResponse.indexOf("{"),
							strResponse.lastIndexOf("}") + 1);

					JSONObject jsonObject = new JSONObject(str1);
					// getJSONArray throws if "sender" is absent or not an array. A missing field
					// in any row also throws, which abandons the remaining rows.
					JSONArray jsonArray = jsonObject.getJSONArray("sender");
					 
					Log.e("Json_Array_sender-------->", "" + jsonArray);

					if (jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonObject1 = jsonArray
									.getJSONObject(i);
							Inbox_Bean bean = new Inbox_Bean();
							bean.setSender_Name((jsonObject1
									.getString("username")));
							bean.setSender_Message((jsonObject1
									.getString("msg")));
							bean.setSender_Date(jsonObject1.getString("date"));
							bean.setSender_Image((jsonObject1
									.getString("image")));
							bean.setSender_ConvId((jsonObject1
									.getString("convId")));
							bean.setStatus((jsonObject1
									.getString("Status")));
							bean.setSender_Rental_Id((jsonObject1
									.getString("rental_id")));
							bean.setSender_Host_Id((jsonObject1
									.getString("host_id")));

							// unread_count arrives as a string. A non-numeric value throws
							// NumberFormatException, which the catch below handles.
							unread = Integer.parseInt(jsonObject1
									.getString("unread_count"));

							// For example, rows with 2, 0 and 5 unread give 7.
							unreadcount = unreadcount + unread;

							System.out.println("==unreadcount===="
									+ unreadcount);

							loaded.add(bean);
							arraylist1.add(jsonObject1.getString("date"));
						}
						status = true;
						System.out
								.println("==unreadcount==FINAL==" + unreadcount);
						status_empty = true;
					} else {
						// An empty array still counts as success. With status_empty false,
						// onPostExecute shows the no-message layout instead of the error dialog.
						status = true;
						status_empty = false;
					}

				} else {
					status = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			}
			// status becomes true only after the whole array is parsed, so any exception returns
			// false.
			return status;
		}

		protected void onPostExecute(Boolean result) {
			// Runs whatever the result, so rows parsed before an exception still reach the list.
			arraylist.addAll(loaded);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (result) {

				if (status_empty) {

					System.out.println("size" + arraylist.size());
					// A plain string sort, so dates are ordered by their text.
					Collections.sort(arraylist1);

					// Collect conversations in date order, then reverse them (newest first)
					for (int i = 0; i < arraylist1.size(); i++) {
						// Each date is compared with every bean. With two beans sharing date "a",
						// arraylist1 is [a, a], and each pass adds both beans, giving four
						// entries.
						for (int k = 0; k < arraylist.size(); k++) {
							if (arraylist1.get(i).equals(
									arraylist.get(k).getSender_Date())) {
								arraylist2.add(arraylist.get(k));
							}
						}
					}

					for (int k = arraylist2.size() - 1; k >= 0; k--) {
						arraylist3.add(arraylist2.get(k));
					}

					System.out.println("list size" + arraylist3.size());
					// The adapter is bound to arraylist in the order the server sent the rows.
					adapter = new Inbox_Adapter(context, arraylist);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					// With zero unread the title is plain. With 7 it reads the Travel_Inbox text
					// followed by "(7)".
					if (unreadcount == 0) {
						actionbartextView.setText(context
								.getString(R.string.Travel_Inbox));
					} else {
						actionbartextView.setText(context
								.getString(R.string.Travel_Inbox)
								+ "(" + unreadcount + ")");
					}
					bar.setVisibility(View.GONE);
				} else {
					bar.setVisibility(View.GONE);
					Rl_No_Msg.setVisibility(View.VISIBLE);
				}
			} else {
				bar.setVisibility(View.GONE);
				// Reached for a non-200 status or any exception during the fetch.
				alartmsg_no_data();
			}
			super.onPostExecute(result);
		}
	}

	/********* Alert message **********/

	private static void alartmsg_no_data() {
		// Static, but it uses the static context, so it only works after onCreateView has set it.
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.server_error1))
				.setMessage(context.getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	private void alartmsg_empty() {
		// Unlike the other two dialogs this one is cancelable, so back or an outside tap also
		// dismisses it.
		new AlertDialog.Builder(context)
				.setTitle("HOMESTAY")
				.setMessage(getString(R.string.No_message_Inbox))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	private void alartmsg() {
		// Shown when a row is tapped offline. It is not cancelable, so only OK closes it.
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
	 * Builds an HTTP/1.1 client with a UTF-8 content charset, plain sockets on port 80 and the
	 * default SSL factory on port 443, over a thread-safe connection manager. If any step throws,
	 * it falls back to a default client.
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
}

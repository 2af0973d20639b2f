/*
 * Shows the signed-in user's wishlists in a list. When online it posts the saved email to the
 * server, turns the "list_details" array into Wish_List_Bean rows and saves the whole JSON reply,
 * Base64-encoded, to a file. When offline it reads that file back and builds the same rows. Views,
 * the list, the adapter, the context and the current HTTP request sit in static fields shared by
 * the fragment, the static Async_WishList task and staticclass, so onCreateView must run init
 * before any task touches them. Tapping a row opens WishList_View, and a confirmed removal sends
 * Async_Fave, which reloads the lists when the server reports success.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Wishlist_Retrive_adapter;
import com.beltelin.Wish_List_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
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

/**
 * The static fields below let the static Async_WishList and staticclass reach the views and data
 * without a fragment reference, so they always point at the views of whichever instance last ran
 * init.
 */
public class WishList_Tab extends Fragment {

	// Progress Bar
	static ProgressWheel bar;
	private static ImageView LoadingImage;

	// ListView
	static ListView listview;
	/**
	 * Rebuilt on every load that returns rows. It is kept static so a new task can notify the old
	 * adapter before it is replaced.
	 */
	static Wishlist_Retrive_adapter adapter;

	/**
	 * Set from getActivity in onCreateView. Every task, dialog and getAppRootDir read it, so none
	 * of them may run before the first onCreateView.
	 */
	static Context context;
	/**
	 * Backing list of the adapter and the source for row clicks. Tasks clear and refill it, so a
	 * click position always indexes the rows currently shown.
	 */
	static ArrayList<Wish_List_Bean> arraylist = new ArrayList<Wish_List_Bean>();

	String Name,image;
	/**
	 * Filled in init from preferences, with an empty string when a key is absent. Email is the
	 * identifier both network tasks post.
	 */
	static String Email,language;

	// ActionBar
	private ActionBar actionBar;

	// ImageView
	private ImageView Iv_Refresh;

	// WishList_Tab Async_Request
	static HttpClient httpclient;
	/**
	 * The post and the task are published here so onDestroyView can abort the request and cancel
	 * the task.
	 */
	static HttpPost httppost;
	static HttpResponse response;
	static Async_WishList async_WishList;

	// WishList_Tab Remove Async_Request
	HttpClient httpclient_wishlist;
	HttpPost httppost_wishlist;
	HttpResponse response_wishlist;
	/**
	 * Static so Async_WishList can show it when the server returns an empty list_details array.
	 */
	static RelativeLayout Rl_No_Wishlist;
	/**
	 * Shown when the refresh icon is tapped offline, and by the offline task when there is no
	 * saved data or the saved list is empty.
	 */
	RelativeLayout Rl_No_Internet;

	// SharedPreferences
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * Builds the view, then picks the data source: online it starts Async_WishList, offline it
	 * runs Async_WishList_DB over the saved file. onPostExecute is posted to the main thread, so
	 * the listeners attached below are in place before any result arrives.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Bind with Home Tab action and tab
		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();

		View v = inflater.inflate(R.layout.fregment_wishlist_tab, container,
				false);
		// Must be set before Custom_ActionBar and init, because both read the static context.
		context = getActivity();
		Fregment_Homepage.Trip_managment_state.meth("name");

		// Custom_ActionBar
		Custom_ActionBar();

		// Assign View
		init(v);

		if (isConnectingToInternet()) {
			// Both branches do the same work. Clearing arraylist here also drops rows left from an
			// earlier view, and the task's onPreExecute clears it once more.
			if (arraylist.isEmpty()) {
				// Remove Same Item
				Rl_No_Internet.removeAllViews();
				// Async Request
				async_WishList = new Async_WishList();
				async_WishList.execute();
			} else {
				Rl_No_Internet.removeAllViews();
				arraylist.clear();
				async_WishList = new Async_WishList();
				async_WishList.execute();
			}
		} else {
			// Offline, the no-connection panel starts hidden. Async_WishList_DB shows it only when
			// there is no saved data or the saved list is empty.
			Rl_No_Internet.setVisibility(View.GONE);
			// Async Request
			new Async_WishList_DB().execute();
		}

		// Onclick_Listener For Refresh
		Iv_Refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(AnimationUtils.loadAnimation(context,
						R.anim.image_click));
				// Online, this makes the list visible again (the offline task may have hidden it),
				// hides both empty panels and reloads. Offline, it only shows the no-connection
				// panel and leaves the current rows in place.
				if (isConnectingToInternet()) {
					listview.setVisibility(View.VISIBLE);
					// Remove Same Item
					Rl_No_Internet.removeAllViews();
					Rl_No_Wishlist.setVisibility(View.GONE);
					// Remove Previous Data
					arraylist.clear();
					// Async Request
					async_WishList = new Async_WishList();
					async_WishList.execute();
				} else {
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		// Item Click Listener
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Opening a list needs a connection. The id is taken from the row at the tapped
				// position in arraylist.
				if (isConnectingToInternet()) {
					Intent intent = new Intent(context, WishList_View.class);
					intent.putExtra("list_id", arraylist.get(position).getFolderId());
					System.out.println("list_id=============================="+arraylist.get(position).getFolderId());
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
				
				} else {
					Toast.makeText(context,
							getString(R.string.currently_offline),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		return v;
	}

	/**
	 * Lets other code restart the network load without a fragment instance. It depends on the
	 * static views and context set by the last onCreateView.
	 */
	public static class staticclass {
		public void method() {
			System.out.println("clicked");
			async_WishList = new Async_WishList();
			async_WishList.execute();
		}
	}

	/**
	 * Replaces the action bar content with an inflated layout whose text shows the wishlist label.
	 * Tapping that text calls Fregment_Homepage.Change.Method.
	 */
	private void Custom_ActionBar() {
		actionBar.show();

		// setDisplayOptions with a single flag replaces all display flags, leaving only the custom
		// view. The calls after setCustomView turn home, up and title back on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(context);
		View custom_ActionBar_View = inflator.inflate(
				R.layout.custom_actionbar_empty, null);

		TextView textview = (TextView) custom_ActionBar_View
				.findViewById(R.id.textView1_custom_action_bar);
		textview.setText(getString(R.string.Wish_List));
		textview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Method called when change
				// profile
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(custom_ActionBar_View);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// A transparent icon keeps the home area and its up arrow without drawing an image.
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	/**
	 * Binds views to the static fields and hides the progress wheel, the loading image and the
	 * empty-wishlist panel. It then reads the user's name, photo, email and language from the
	 * "Renters" preferences, each defaulting to an empty string.
	 */
	private void init(View v) {
		listview = (ListView) v.findViewById(R.id.listView_wishlist_tab);
		bar = (ProgressWheel) v
				.findViewById(R.id.loading_image_activetab_progress_wishlist_tab);
		LoadingImage = (ImageView) v
				.findViewById(R.id.loading_image_wishlist_tab);
		Rl_No_Internet = (RelativeLayout) v
				.findViewById(R.id.relativelayout_wish_nointernet);
		Iv_Refresh = (ImageView) v
				.findViewById(R.id.imageView1_wish_connection_refresh);
		Rl_No_Wishlist = (RelativeLayout) v
				.findViewById(R.id.relative_layout_wishlist);

		bar.setVisibility(View.GONE);
		LoadingImage.setVisibility(View.GONE);

		Rl_No_Wishlist.setVisibility(View.GONE);

		// Shared Preference
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

		Name = preferences.getString("UserName_f", "");
		image = preferences.getString("Photos","");
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw","");
		Log.e("Email-------->", "" + Email);
	}

	/**
	 * httppost stays non-null once any Async_WishList has reached doInBackground. After that,
	 * every view teardown aborts the last post, shuts down its client's connection manager and
	 * cancels the latest task with interruption.
	 */
	@Override
	public void onDestroyView() {
		// Wishlist
		if (httppost != null) {
			httppost.abort();
			httpclient.getConnectionManager().shutdown();
			async_WishList.cancel(true);
		}
		super.onDestroyView();
	}

	/**
	 * Confirms removal of a property, with its title quoted in the dialog heading. The dialog is
	 * dismissed before the connection check, so it closes either way. Online, it sends Async_Fave
	 * with fave type 0 and the fixed title "test"; offline, it shows a toast.
	 */
	private void custom_dialog_Remove_wishlist(final String pro_id,
			final String pro_title) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_remove_wishlist);
		TextView title = (TextView) dialog
				.findViewById(R.id.textView1_remove_wishlist_title);
		TextView dialog_Cancel_button_signin = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signup_cancel_remove_wishlist);
		TextView dialog_button_signin = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signin_remove_wishlist);
		title.setText(getString(R.string.remove_property) + " " + "'"
				+ pro_title + "' " + getString(R.string.from_wish));

		dialog_button_signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss Dialog
				dialog.dismiss();
				if (isConnectingToInternet()) {
					// Create Async_Request
					new Async_Fave(pro_id, 0, "test", pro_title).execute();
				} else {
					Toast.makeText(context,
							getString(R.string.currently_offline),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		dialog_Cancel_button_signin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Returns true only when an active network exists and reports both available and connected.
	 * Any exception during the lookup, such as one caused by a null context, returns false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			isConnected = (networkInfo != null && networkInfo.isAvailable() && networkInfo
					.isConnected());
			return isConnected;
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}
	}

	/**
	 * Remove a property from the wishlist
	 */
	class Async_Fave extends AsyncTask<Void, Void, Boolean> {
		/**
		 * status is the task's result. It becomes true only after a 200 reply whose body yields a
		 * JSON object with a "status" string, and any caught exception leaves it false.
		 */
		boolean status = false;
		boolean status_empty = false;
		int position;
		/**
		 * Keeps this placeholder until the server's status string replaces it. onPostExecute
		 * compares it with one exact success text.
		 */
		private String response_status_msg = "msg";
		String str_rental_Id, title, pro_title;
		int fav_type;
		String url = "https://www.rentalhub.example/json/add_to_favourite?";
		private ProgressDialog progress = null;

		public Async_Fave(String str_rental_Id, int fav_type, String title,
				String pro_title) {
			this.str_rental_Id = str_rental_Id;
			this.fav_type = fav_type;
			this.title = title;
			this.pro_title = pro_title;

			Log.e("str_rental_Id-------->", "" + str_rental_Id);
			Log.e("fav_type-------->", "" + fav_type);
			Log.e("title-------->", "" + title);
			Log.e("pro_title-------->", "" + pro_title);
		}

		@Override
		protected void onPreExecute() {

			// Shows a blocking progress dialog, then swaps its content for a red-tinted spinner on
			// a transparent window. The removing message passed here is replaced by the spinner.
			progress = ProgressDialog.show(context, null,
					getString(R.string.Removing) + " " + pro_title);
			ProgressBar spinner = new ProgressBar(context, null,
					android.R.attr.progressBarStyle);
			spinner.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			progress.setContentView(spinner);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {

				Log.e("fave---Url------>", "" + url);

				httpclient_wishlist = getNewHttpClient();
				// creating post request with URL as a parameter
				httppost_wishlist = new HttpPost(url);

				// Create a new list and use suitable namevaluepair to wrap our
				// request above data.
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(
						4);

				// Add your data to pass as a post request parameter
				nameValuePair.add(new BasicNameValuePair("product_Id",
						URLEncoder.encode(str_rental_Id, "UTF-8")));
				// Each value is URL-encoded here and encoded again by UrlEncodedFormEntity. For
				// example, an @ in the email becomes %40 and then %2540 on the wire.
				nameValuePair.add(new BasicNameValuePair("email_Id",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePair.add(new BasicNameValuePair("fave", URLEncoder
						.encode(String.valueOf(fav_type), "UTF-8")));
				nameValuePair.add(new BasicNameValuePair("title", URLEncoder
						.encode(title, "UTF-8")));

				httppost_wishlist.setEntity(new UrlEncodedFormEntity(
						nameValuePair));

				// Execute the HTTP Post request
				HttpResponse response = httpclient_wishlist
						.execute(httppost_wishlist);

				// Only status 200 is parsed. Any other code leaves both flags false, and
				// onPostExecute shows the server-error alert.
				int Status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + Status1);

				if (Status1 == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("data-------->", "" + data);

					// The body is cut from its first { to its last }, so text around the JSON is
					// ignored; for example, x{"status":"ok"}y parses as {"status":"ok"}. With no
					// braces, substring throws an exception that is caught below.
					int start = data.indexOf("{");
					int end = data.lastIndexOf("}");

					JSONObject json = new JSONObject(
							data.substring(start, end + 1));

					response_status_msg = json.getString("status");

					Log.e("response_status_msg-------->", ""
							+ response_status_msg);

					status = true;
					status_empty = true;

				} else {
					status = false;
					status_empty = false;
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
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Only the exact text "successfully wishlist removed" counts as success, and it
			// reloads the lists through a new Async_WishList. Any other status, or a failed
			// request, shows the server-error alert. The progress dialog is dismissed on every
			// path.
			if (result) {
				if (response_status_msg
						.equals("successfully wishlist removed")) {
					async_WishList = new Async_WishList();
					async_WishList.execute();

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
		}
	}

	/**
	 * Wish_List
	 */
	static class Async_WishList extends AsyncTask<Void, Void, Boolean> {
		/**
		 * status becomes true only when a 200 reply parses fully. status_empty becomes true only
		 * when list_details has entries, and it chooses between the list and the empty panel.
		 */
		boolean status = false;
		boolean status_empty = false;
		int status1;
		/**
		 * Built when the task object is created, so the language code is read from
		 * Fregment_Homepage.str_language at that moment, not when the request is sent.
		 */
		String url = "https://www.rentalhub.example/json/user_wishlist_page?lang_code="+Fregment_Homepage.str_language;
		
		int count;
		/**
		 * Rows are collected here on the worker thread and copied into arraylist only in
		 * onPostExecute, so the adapter's list changes only on the main thread.
		 */
		ArrayList<Wish_List_Bean> loaded = new ArrayList<Wish_List_Bean>();
		HttpClient client;

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(context.getResources().getColor(R.color.red));
			// Empties the shown list and notifies any existing adapter, so old rows disappear
			// while loading.
			arraylist.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				Log.e("WishList_Url--->", "" + url);

				// creating post request with URL as a parameter
				httppost = new HttpPost(url);
				// The client is also published to the static httpclient, which the execute call
				// below uses, and which onDestroyView shuts down.
				client = getNewHttpClient();
				httpclient = client;

				// Create a new list and use suitable namevaluepair to wrap our
				// request above data.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);


				// Add your data to pass as a post request parameter
				nameValuePairs.add(new BasicNameValuePair("email_id",
						(URLEncoder.encode(Email, "UTF-8"))));
				

					// Only the email is sent as a form field. As in Async_Fave, it is encoded
					// twice.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute the HTTP Post request
				response = httpclient.execute(httppost);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("response-------->", "" + data);

					int start = data.indexOf("{");
					int end = data.lastIndexOf("}");

					JSONObject json = new JSONObject(
							data.substring(start, end + 1));

					// getJSONArray throws if "list_details" is absent. The catch below then leaves
					// status false, so the reply counts as a failure.
					JSONArray jsonArray = json.getJSONArray("list_details");

					// The whole parsed object is saved before any row is built. The offline task
					// therefore reads the same JSON, even when a later row fails to parse here.
					Log.d("Json_Array_Wishlist-------->", "" + jsonArray);

					// Save DB
					savedToExternal(json.toString(), "wishlist");

					if (jsonArray.length() > 0) {

						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject js = jsonArray.getJSONObject(i);

							Wish_List_Bean wishlist = new Wish_List_Bean();

							wishlist.setFolderId(js.getString("list_id"));
							wishlist.setFolder(js.getString("list_name"));
							wishlist.setPrivicy(js.getString("whocansee"));
							wishlist.setListing(js
									.getString("product_list_count"));

							// Images are read only when product_list_count parses to a positive
							// number; a non-numeric count throws and fails the whole load. Each
							// image entry overwrites the previous one, so a row with three images
							// keeps the third.
							if (Integer.parseInt(js
									.getString("product_list_count")) > 0) {
								JSONArray jsonaArray_product_image = js
										.getJSONArray("product_image");

								if (jsonaArray_product_image.length() > 0) {
									for (int k = 0; k < jsonaArray_product_image
											.length(); k++) {
										JSONObject js1 = jsonaArray_product_image
												.getJSONObject(k);
										wishlist.setProduct_image(js1
												.getString("product_image"));
									}
									status = true;
									status_empty = true;
								} else {
									wishlist.setProduct_image("");
								}
							} else {

								wishlist.setProduct_image("");
							}

							// add data to array using loop
							loaded.add(wishlist);
						}
						// A non-empty array marks success with rows. An empty one marks success
						// with nothing to show, which leads to the empty-wishlist panel.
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
				// Runs on every path, including after an exception, so each task shuts down the
				// client it created.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// arraylist is refilled from loaded even when the request failed. Rows parsed before
			// an exception therefore still reach any existing adapter.
			arraylist.clear();
			arraylist.addAll(loaded);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (result) {
				// With rows, a new adapter over arraylist replaces any earlier one and the
				// progress views are hidden. With an empty list_details, the empty-wishlist panel
				// is shown instead.
				if (status_empty) {

					// Pass the arraylist to the adapter
					adapter = new Wishlist_Retrive_adapter(context, arraylist);

					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					int count = listview.getAdapter().getCount();
					Log.e("count--->", "" + count);
					System.out.println("-------count-------------->" + count);

					bar.setVisibility(View.GONE);
					// Stop Rotation and Clear the Animation
					LoadingImage.clearAnimation();
					LoadingImage.setVisibility(View.GONE);
				} else {
					bar.setVisibility(View.GONE);
					Rl_No_Wishlist.setVisibility(View.VISIBLE);
					// Stop Rotation and Clear the Animation
					LoadingImage.clearAnimation();
					LoadingImage.setVisibility(View.GONE);
				}
			} else {
				// Reached for a non-200 reply, a missing list_details or any exception. It hides
				// the progress views and shows the server-error alert.
				bar.setVisibility(View.GONE);

				// Stop Rotation and Clear the Animation
				LoadingImage.clearAnimation();
				LoadingImage.setVisibility(View.GONE);

				// No Data
				alartmsg_no_data();

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Offline Wish_List, read from the saved file
	 */
	class Async_WishList_DB extends AsyncTask<Void, Void, Boolean> {
		/**
		 * status is false only when reading or parsing throws. status_empty tells whether the
		 * saved file had content, and status_property whether its list had rows.
		 */
		boolean status = false;
		boolean status_empty = false;
		boolean status_property = false;
		String res = "";

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(context.getResources().getColor(R.color.red));
			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				res = loadFromExternal("wishlist");
				Log.e("DB__Offline_Wishlist-------->", "" + res);

				// A missing file gives null and is treated as no saved data, not as an error. That
				// case ends with the no-connection panel instead of an alert.
				if (res != null && !res.isEmpty()) {

					JSONObject json = new JSONObject(res);

					JSONArray jsonArray = json.getJSONArray("list_details");

					Log.e("Json_Array_Wishlist-------->", "" + jsonArray);

					if (jsonArray.length() > 0) {

						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject js = jsonArray.getJSONObject(i);

							Wish_List_Bean wishlist = new Wish_List_Bean();

							wishlist.setFolderId(js.getString("list_id"));
							wishlist.setFolder(js.getString("list_name"));
							wishlist.setPrivicy(js.getString("whocansee"));
							wishlist.setListing(js
									.getString("product_list_count"));
							// Takes the last entry's image, as the online loop does, but without
							// checking product_list_count. An empty array gives an empty string.
							// When product_image is absent or not an array, optString is used,
							// which gives an empty string if the key is absent.
							JSONArray images = js.optJSONArray("product_image");
							wishlist.setProduct_image(images != null && images.length() > 0
									? images.getJSONObject(images.length() - 1).getString("product_image")
									: (images != null ? "" : js.optString("product_image")));

							// add data to array using loop
							arraylist.add(wishlist);
						}
						// Unlike the online task, these rows go straight into arraylist during
						// doInBackground.
						status = true;
						status_empty = true;
						status_property = true;
					} else {
						status = true;
						status_empty = true;
						status_property = false;
					}
				} else {
					status = true;
					status_empty = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception-------->", "" + e);
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				if (status_empty) {

					// Saved rows are shown through a new adapter. An empty saved list or a missing
					// file hides the list and shows the no-connection panel. A read or parse error
					// shows the server-error alert.
					if (status_property) {

						// Pass the arraylist to the adapter
						adapter = new Wishlist_Retrive_adapter(context,
								arraylist);

						listview.setAdapter(adapter);

						int count = listview.getAdapter().getCount();
						Log.e("count--->", "" + count);

						bar.setVisibility(View.GONE);

					} else {
						bar.setVisibility(View.GONE);
						listview.setVisibility(View.GONE);
						Rl_No_Internet.setVisibility(View.VISIBLE);
					}

				} else {
					bar.setVisibility(View.GONE);
					listview.setVisibility(View.GONE);
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			} else {
				bar.setVisibility(View.GONE);

				// Stop Rotation and Clear the Animation
				LoadingImage.clearAnimation();
				LoadingImage.setVisibility(View.GONE);

				// No Data
				alartmsg_no_data();

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Cancelable information alert. The OK handler is empty, so the button only closes the dialog.
	 */
	private void alartmsg_empty() {
		new AlertDialog.Builder(context)
				.setTitle("RENTALHUB")
				.setMessage(getString(R.string.No_data_wishlist))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Not cancelable, so only the OK button closes it.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(context)
				.setTitle("RENTALHUB")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * Static so the static Async_WishList can call it. It builds the dialog on the context set by
	 * the last onCreateView.
	 */
	private static void alartmsg_no_data() {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.server_error1))
				.setMessage(context.getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * Writes content Base64-encoded to the named file under getAppRootDir, replacing any earlier
	 * file. Base64.DEFAULT wraps the output with line breaks every 76 characters. Any error is
	 * printed and ignored, so the caller never learns whether the save worked.
	 */
	private static void savedToExternal(String content, String filename) {
		FileOutputStream fos = null;
		OutputStreamWriter out = null;

		try {
			// Converting into Base64 encoding
			final String base64 = Base64.encodeToString(content.getBytes(),
					Base64.DEFAULT);

			File f = new File(getAppRootDir(), filename);
			fos = new FileOutputStream(f);
			out = new OutputStreamWriter(fos, "UTF-8");
			out.write(base64);
			out.flush();
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {

				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
		}

	}

	/**
	 * Returns the root directory of the app
	 */
	public static File getAppRootDir() {
		// Returns the app's external files directory only when storage is mounted read-write. In
		// every other state, read-only included, it returns the private internal directory
		// "appRootDir", creating it if it is missing. It reads the static context, so it needs
		// onCreateView to have run.
		File file;
		// check if mounted and readable
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageWriteable = false;
		boolean mExternalStorageAvailable = false;

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// Something else is wrong. It may be one of many other
			// states, but all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		if (mExternalStorageAvailable && mExternalStorageWriteable) {
			// external storage is writable
			file = context.getExternalFilesDir(null);
		} else {
			// external storage is not writable
			file = context.getDir("appRootDir", Context.MODE_PRIVATE);
		}

		if (!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * Reads the named file line by line, rejoining the lines with newlines, then Base64-decodes
	 * the result. Line breaks are skipped by the decoder, so the wrapping added by savedToExternal
	 * does no harm. It returns null when the file is missing or reading throws before the join. If
	 * decoding throws, the still-encoded text is returned.
	 */
	private String loadFromExternal(String filePath) {
		BufferedReader reader = null;
		FileInputStream is = null;
		String readString = null;
		final File externalFile = new File(getAppRootDir(), filePath);
		StringBuilder stringBuilder;
		if (!externalFile.exists()) {
			Log.e("", "file " + externalFile.getAbsolutePath() + " not found");
			readString = null;
		} else {
			Log.e("DB_Path_Storage_Path------>",
					"" + externalFile.getAbsolutePath());
			try {
				is = new FileInputStream(externalFile);
				reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String line;
				stringBuilder = new StringBuilder();

				while ((line = reader.readLine()) != null) {
					stringBuilder.append(line + "\n");
				}
				readString = stringBuilder.toString();
				readString = new String(Base64.decode(readString,
						Base64.DEFAULT));
			} catch (Throwable th) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}

		return readString;
	}

	// HTTP client with UTF-8 content; HTTPS uses the platform's trusted certificates
	public static DefaultHttpClient getNewHttpClient() {
		// Registers plain sockets on port 80 and the library's default SSL factory on port 443
		// behind a ThreadSafeClientConnManager, using HTTP/1.1. If building this fails, a default
		// client is returned instead.
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http",
					PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}
}

/*
 * Binds a list of rental beans to rows that show a title, a home type, a price, the rental image,
 * the owner photo and a heart whose outline or red form follows the bean's fave flag. Tapping the
 * outline heart checks connectivity and a stored user name, then opens a wishlist dialog. That
 * dialog runs Async_Add1 to load the user's lists, Async_Add2 to create a list, and Async_Add3 to
 * add the rental to the list ids collected in the static arrayList_added_id through
 * WISHUNION.tv_import. The tasks share adapter fields set earlier: rend_id1 comes from the
 * Async_Add1 constructor, list, list_rel and dummy_text come from fave_dialog, and Email comes
 * from preferences. Because of this, fave_dialog has to run before any task's onPostExecute
 * touches those views. Every request goes through getNewHttpClient and parses the JSON found
 * between the first "{" and the last "}" of the response body.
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
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telletec.app.Fregment_Homepage;
import com.telletec.app.My_Signup_Signin;
import com.telletec.app.R;
import com.melberel.loader.CircularImageView;
import com.beltelin.Discover_Detail_Bean;
import com.beltelin.Wish_lists_bean;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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

/**
 * ctx has to be an Activity, because the sign-in path casts it to one, and every Dialog,
 * ProgressDialog and AlertDialog here is built on it.
 */
public class Discover_Detail_Adapter extends BaseAdapter {

	/**
	 * Empty-state text of the wishlist dialog, taken from the most recently opened dialog;
	 * Async_Add1 and Async_Add2 switch it against the list.
	 */
	TextView dummy_text;
	private ProgressDialog progress = null;
	Context ctx;
	LayoutInflater mInflater;
	
	/**
	 * Email is read from preferences in the constructor and again on each heart tap, and every
	 * request sends it; rend_id1 is the rental id stored by the latest Async_Add1 constructor, and
	 * Async_Add2 sends it as p_id.
	 */
	String Email, str_internet,rend_id1;
	String str_chk_wish;
	/**
	 * Rows of this adapter, indexed by position; Async_Fave and Async_Add3 write the fave flag
	 * ("0" or "1") back into these beans so that a redraw keeps the heart state.
	 */
	ArrayList<Discover_Detail_Bean> arrayList;
	/**
	 * Static, so every adapter instance shares these wishlists; Async_Add1 refills it on its
	 * background thread, Async_Add2 refills it in onPostExecute, and it backs adapter1.
	 */
	static ArrayList<Wish_lists_bean> arraylist1 = new ArrayList<Wish_lists_bean>();
	/**
	 * A new adapter replaces this one each time lists are loaded or created, and it is set on the
	 * dialog's list view.
	 */
	static Wish_lists_adapter adapter1;
	/**
	 * Static and overwritten by every constructor call, so it holds the value read by the most
	 * recently built adapter.
	 */
	static String language;

	/**
	 * Private "Renters" preference file; the user name, photo, email, language and bandwidth keys
	 * are read from it.
	 */
	private SharedPreferences preferences;
	private Editor editor;
	RelativeLayout list_rel;
	String Name, image;

	int click = 1;
	/**
	 * Stays null until WISHUNION.tv_import assigns it; the add button of fave_dialog needs it
	 * non-null and non-empty, and a successful Async_Add3 clears it, which forces a fresh
	 * selection for the next add.
	 */
	private static ArrayList<String> arrayList_added_id = null;
	/**
	 * Trimmed list name from the create field; Async_Add2 reads this field on its background
	 * thread, so it has to be set before execute.
	 */
	String str_create_folder = "";
	/**
	 * Trimmed notes text from the add field; Async_Add3 receives it as its nodes argument.
	 */
	String str_add_wish = "";

	ImageView img1;
	Bitmap bitmap;
	ListView list;
	/**
	 * These adapter-level HTTP fields are used by Async_Fave, while Async_Add1, Async_Add2 and
	 * Async_Add3 declare their own fields with the same names and use those.
	 */
	HttpPost httppost;
	HttpClient httpclient;
	HttpResponse response;

	/**
	 * Most recently started favourite task, created in custom_dialog_fave.
	 */
	Async_Fave async_Fave;
	int band_width_mode;
	/**
	 * Reads the preference values once, with "" or 0 as defaults, so Name is empty until the user
	 * has signed in.
	 */
	public Discover_Detail_Adapter(Context ctx,
			ArrayList<Discover_Detail_Bean> arrayList, String str_internet) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		this.str_internet = str_internet;

		preferences = this.ctx.getSharedPreferences("Renters", this.ctx.MODE_PRIVATE);

		editor = preferences.edit();

		Name = preferences.getString("UserName_f", "");
		image = preferences.getString("Photos", "");
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("lang_valuw", "");
		band_width_mode = preferences.getInt("bandwidth", 0);
		Log.e("band_width_mode-in-discover-detail----->",""+band_width_mode);
		Log.e("Email-------->", "" + Email);
		Log.e("str_internet------>", "" + str_internet);
	}

	/**
	 * Row count is the bean list size, so arrayList must be non-null before the list view asks for
	 * it.
	 */
	@Override
	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns the position boxed as an Integer, not the bean, so callers that need row data have
	 * to index arrayList themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Uses the view-holder pattern: it inflates only when no recycled view is given, then rebinds
	 * text, listeners, heart state and images on every call, since a recycled row still shows the
	 * previous item.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder1 = null;

		if (convertView == null) {
			holder1 = new ViewHolder1();
			convertView = mInflater.inflate(
					R.layout.discover_detail_adapter, null);
			holder1.Tv_Title = (TextView) convertView
					.findViewById(R.id.textView1_discover_details_adapter_type_tittle);
			holder1.Tv_home_type = (TextView) convertView
					.findViewById(R.id.textView1_discover_details_adapter_type_tittle_child);
			holder1.Tv_Price = (TextView) convertView
					.findViewById(R.id.textView1_discover_details_adapter_price);
			holder1.Iv_Image = (ImageView) convertView
					.findViewById(R.id.imageView1_discover_details__adapter);
			holder1.Iv_userImage = (CircularImageView) convertView
					.findViewById(R.id.imageView1_discover_details_adapter_profileimage);
			

			holder1.Iv_Fave = (ImageView) convertView
					.findViewById(R.id.imageView1__discover_details__adapter_heart_fave);
			holder1.Iv_Fave_red = (ImageView) convertView
					.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red);
			

			// This tag is set only when the row is inflated, so it is not updated when the view is
			// later reused for another position.
			holder1.Tv_Title.setTag(Integer.valueOf(position));
			convertView.setTag(holder1);
		} else {
			holder1 = (ViewHolder1) convertView.getTag();
		}
		
		holder1.Tv_Title.setText(arrayList.get(position).getRental_Title());
		holder1.Tv_home_type.setText(arrayList.get(position).getHome_type_value());
		// Symbol and price are concatenated with no separator, e.g. "$" and "120" give "$120".
		holder1.Tv_Price.setText(arrayList.get(position).getCurrency_Sym()
				+ arrayList.get(position).getRental_Price());
		// A final copy, so the anonymous click listener below can reach this row's heart views.
		final ViewHolder1 holder = holder1;

		holder1.Iv_Fave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Preferences are read again on each tap, so a sign-in finished after the adapter
				// was built is picked up here.
				preferences = ctx.getSharedPreferences("Renters",
						ctx.MODE_PRIVATE);
				editor = preferences.edit();
				Name = preferences.getString("UserName_f", "");
				image = preferences.getString("Photos", "");
				Email = preferences.getString("UserEmail", "");
				band_width_mode = preferences.getInt("bandwidth", 0);
				// The connectivity check comes first; an empty stored user name counts as not
				// signed in and sends the user to the sign-in screen instead of the dialog.
				if (isConnectingToInternet()) {
					if (!Name.equals("")) {
						fave_dialog(holder.Iv_Fave, holder.Iv_Fave_red,
								arrayList.get(position).getReltalId()
										.toString(), position, arrayList.get(
										position).getWishlist_id());
					} else {
						// The "Login_Callling" extra carries "Other" to the sign-in screen.
						Intent intent = new Intent(ctx, My_Signup_Signin.class);
						intent.putExtra("Login_Callling", "Other");
						ctx.startActivity(intent);
						((Activity) ctx).overridePendingTransition(
								R.anim.enter, R.anim.exit);
					}
				} else {
					// Offline taps only show a toast, and no dialog or request starts.
					Toast.makeText(ctx,
							ctx.getString(R.string.currently_offline),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		holder1.Iv_Fave_red.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				
			}
		});
		// Visibility is set only for "0" and "1"; any other value leaves the hearts as the
		// recycled row had them.
		Log.e("Fave", "" + arrayList.get(position).getRental_Fave());
		if (arrayList.get(position).getRental_Fave().equals("0")) {

			holder1.Iv_Fave.setVisibility(View.VISIBLE);
			holder1.Iv_Fave_red.setVisibility(View.GONE);

		}

		if (arrayList.get(position).getRental_Fave().equals("1")) {

			holder1.Iv_Fave.setVisibility(View.GONE);
			holder1.Iv_Fave_red.setVisibility(View.VISIBLE);

		}

		// Final copies of the image views are taken here for the Picasso calls below.
		final ImageView imageView = holder1.Iv_Image;
		final CircularImageView userImageView = holder1.Iv_userImage;
		// Spaces in the file name are replaced with %20 to form a valid URL. This string is also
		// used for the image load below.
		String str_image_deatail = "https://www.rentals.example/server/php/rental/mobile/"+ arrayList.get(position).getRental_Image().toString().replaceAll(" ", "%20");
		Log.e("str_image_deatail-------->",""+str_image_deatail);

		// Matches "no_image.jpg" in any letter case; the pending Picasso request for this view is
		// cancelled so that a load started for an earlier item on a recycled row cannot overwrite
		// the fallback background.
		if(arrayList.get(position).getRental_Image().equalsIgnoreCase("no_image.jpg")){
				Picasso.with(ctx).cancelRequest(imageView);
				imageView.setImageDrawable(null);
				holder1.Iv_Image.setBackgroundResource(R.drawable.no_ing_avail);
		}else{
		
		
			Log.e("img","https://www.rentals.example/images/users/" + arrayList.get(position).getRental_Image().toString());
			System.out.println("image"+arrayList.get(position).getRental_Image());	
			Log.e("str_image_deatail-------->",""+str_image_deatail);
			// The placeholder shows while the image downloads or if the load fails.
			Picasso.with(ctx)
					.load(str_image_deatail)
					.placeholder(R.drawable.no_ing_avail)
					.into(imageView);
		}
			System.out.println("image-user" +arrayList.get(position).getRental_UserPhoto().toString());
			// The owner photo is loaded for every row, with no "no_image.jpg" check, using the
			// photo name as the last part of the path.
			Picasso.with(ctx)
			.load("https://www.rentals.example/images/users/"+arrayList.get(position).getRental_UserPhoto().toString())
			.placeholder(R.drawable.no_ing_avail)
			.into(userImageView);
		
		return convertView;
	}

	/**
	 * Caches the row's view lookups so that findViewById runs only when a row is inflated.
	 */
	class ViewHolder1 {
		TextView Tv_Title;
		TextView Tv_home_type;
		TextView Tv_Price;
		ImageView Iv_Image;
		CircularImageView Iv_userImage;
		ImageView Iv_Fave, Iv_Fave_red;
	}

	/**
	 * Shows a titled-less dialog with one text field; the add button is enabled only while the
	 * field has text, and a click with text starts Async_Fave with fav_type 1 and the text as the
	 * title.
	 */
	private void custom_dialog_fave(ImageView iv_Fave, ImageView iv_Fave_red,
			String str_rental_Id, int position, String wishlist_id) {

		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_fave_title);

		final Button btn_add = (Button) dialog
				.findViewById(R.id.button_popup_viewfave);
		final EditText Editext_PopUp = (EditText) dialog
				.findViewById(R.id.editText_popup__quantity);

		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(ctx.INPUT_METHOD_SERVICE);
		imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);

		// The button starts disabled, and the TextWatcher below is the only place that enables it
		// while typing.
		btn_add.setEnabled(false);;

		btn_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String getEdittext_value = Editext_PopUp.getText().toString();
				// Empty text just closes the dialog without a request.
				if (!getEdittext_value.equals("")) {
					
					btn_add.setEnabled(true);

					// When offline, an alert is shown and this dialog stays open, so the user can
					// retry.
					if (isConnectingToInternet()) {
						dialog.dismiss();

						async_Fave = new Async_Fave(1, str_rental_Id,
								getEdittext_value, iv_Fave, iv_Fave_red,
								position, wishlist_id);
						async_Fave.execute();

					} else {
						alartmsg();
					}

				} else {

					btn_add.setEnabled(false);
;
					dialog.dismiss();
				}

			}
		});

		Editext_PopUp.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {

				// Non-empty text gives a red enabled button; clearing the field gives a light red
				// disabled one.
				if (arg0.length() != 0) {

					btn_add.setBackgroundColor(ctx.getResources().getColor(
							R.color.red));
					btn_add.setEnabled(true);;

				} else {

					btn_add.setBackgroundColor(ctx.getResources().getColor(
							R.color.red_light));
					btn_add.setEnabled(false);;
				}

			}
		});

		dialog.show();

	}

	/**
	 * Shows the rental title and image, then starts Async_Add1 to fill the list view with the
	 * user's wishlists; the create handler starts Async_Add2, and the add handler starts
	 * Async_Add3 with the collected list ids.
	 */
	private void fave_dialog(ImageView iv_Fave, ImageView iv_Fave_red,
			String str_rental_Id, int position, String wishlist_id) {

		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_wishlist);

		TextView tv_title = (TextView) dialog.findViewById(R.id.t1);
		final TextView tv_create_fldr = (TextView) dialog.findViewById(R.id.t2);
		TextView tv_add_wishlist = (TextView) dialog.findViewById(R.id.t4);
		// The list, its container and the empty-state text are stored in adapter fields, so the
		// task callbacks can reach them; opening another dialog replaces them.
		dummy_text = (TextView) dialog.findViewById(R.id.dummytext);

		final EditText ed_crt_fldr = (EditText) dialog.findViewById(R.id.e1);
		final EditText ed_add_wish_list = (EditText) dialog
				.findViewById(R.id.e2);
		final ImageView wishlist_Image = (ImageView) dialog
				.findViewById(R.id.im1);
		Button btt_cacel = (Button) dialog.findViewById(R.id.btt_cancel);

		list = (ListView) dialog.findViewById(R.id.l1);

		list_rel = (RelativeLayout) dialog.findViewById(R.id.list_rel);
		System.out
				.println("----------------------RENDAL ID------------------------>"
						+ str_rental_Id);
		tv_title.setText(arrayList.get(position).getRental_Title());
		System.out
				.println("-------------Image Name-------------------->"
						+ arrayList.get(position)
								.getRental_Image());
		// The image URL is built the same way as in getView, with spaces turned into %20.
		String spaceCharacter = arrayList.get(position).getRental_Image();
		String convertingImage = spaceCharacter.replaceAll(" ","%20");
		String wishlistImage = "https://www.rentals.example/server/php/rental/mobile/"+ convertingImage;
		System.out.println("----------Wishlist Image------------------->"+wishlistImage);
		
		Picasso.with(ctx).load(wishlistImage).into(wishlist_Image);
		
		// The dialog is shown before Async_Add1 starts, so the task's ProgressDialog opens on top
		// of it.
		dialog.show();
		
		// The Async_Add1 constructor also stores this rental id in rend_id1, which a later create
		// request through Async_Add2 sends.
		new Async_Add1(str_rental_Id).execute();

		btt_cacel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();

			}
		});

		tv_create_fldr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The name is stored in the field before Async_Add2 runs, because the task reads
				// str_create_folder rather than the EditText.
				str_create_folder = ed_crt_fldr.getText().toString().trim();

				if (str_create_folder.trim().equals("")) {
					Toast.makeText(ctx,
							ctx.getString(R.string.Enter_Folder_Name),
							Toast.LENGTH_SHORT).show();
				} else {

					// The field is cleared here right away and again in Async_Add2.onPostExecute
					// after success.
					new Async_Add2(ed_crt_fldr).execute();
			
					ed_crt_fldr.setText("");

				}

			}
		});

		tv_add_wishlist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (arrayList_added_id != null) {
			
					str_add_wish = ed_add_wish_list.getText().toString().trim();

					// The list's toString has the form "[3, 7]", and dropping the first and last
					// characters leaves "3, 7", which Async_Add3 sends as wishlist_id; an empty
					// list gives "[]" and then "", which ends up in the toast.
					String folder_value = arrayList_added_id.toString();
					String edvalue = folder_value.toString();
					edvalue = edvalue.substring(1, edvalue.length() - 1);
					System.out
							.println("------------------chk--------------->"
									+ edvalue);
					System.out
							.println("---------------------------------"
									+ folder_value);
					System.out.println("folder value" + edvalue);

					if (edvalue.trim().length() > 0) {
						dialog.dismiss();

						// The dialog closes before the request; fav_type 1 selects the "adding"
						// progress text.
						new Async_Add3(1, str_rental_Id, iv_Fave, iv_Fave_red,
								position, edvalue, str_add_wish).execute();

					} else {
						Toast.makeText(ctx,
								ctx.getString(R.string.Please_check_folder),
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(ctx,
							ctx.getString(R.string.Please_check_folder),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Static holder, so code without an adapter instance can set the static list of selected
	 * wishlist ids.
	 */
	public static class WISHUNION {

		/**
		 * Removes duplicates through a HashSet, so order is lost: ["3","7","3"] becomes "3" and
		 * "7" in set order. The passed list is rewritten in place as well, and arrayList_added_id
		 * gets a new copy of it.
		 */
		public static void tv_import(ArrayList<String> arrayIds) {

			Log.e("arrayList_Id_Static----->", "" + arrayIds);
			Set<String> tempSet = new HashSet<String>();
			tempSet.addAll(arrayIds);
			arrayIds.clear();
			arrayIds.addAll(tempSet);
			arrayList_added_id = new ArrayList<String>();
			arrayList_added_id.addAll(arrayIds);
			Log.e("arrayList_Id_Static-Remove_Dupl---->",
					"" + arrayList_added_id);

		}

	}

	/**
	 * True only when an active network exists and is both available and connected; a missing
	 * network or any exception gives false.
	 */
	public Boolean isConnectingToInternet() {

		Boolean connected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			connected = info != null && info.isAvailable()
					&& info.isConnected();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("isConnected: ", "" + connected);
		}
		return connected;

	}

	/**
	 * Async Task (Class Name: Async_Add3) (To add the rental to the selected lists)
	 * */

	class Async_Add3 extends AsyncTask<Object, Void, Boolean> {
		/**
		 * This field hides the adapter's progress field, so this task shows and dismisses its own
		 * dialog.
		 */
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		int status1, fav_type;
		/**
		 * Res_Msg starts as "data", so when no response is parsed, neither of the status strings
		 * in onPostExecute matches.
		 */
		String Res_Msg = "data", rendal_id;
		ImageView iv_Fave_red, iv_Fave;
		int position;
		/**
		 * Endpoint that adds the rental to the chosen lists.
		 */
		String url1 = "https://www.rentals.example/json/adding_to_wishlist";
		String wishlist_id, nodes;
		String no_id = "";
		/**
		 * wishlist_id holds the comma-separated ids built in fave_dialog, and nodes holds the
		 * notes text.
		 */
		public Async_Add3(int fav_type, String rendal_id, ImageView iv_Fave,
				ImageView iv_Fave_red, int position, String wishlist_id,
				String nodes) {

			this.fav_type = fav_type;
			this.rendal_id = rendal_id;
			this.iv_Fave_red = iv_Fave_red;
			this.iv_Fave = iv_Fave;
			this.position = position;
			this.wishlist_id = wishlist_id;
			this.nodes = nodes;
			System.out
					.println("---------------------------------fav_type----------------------->"
							+ fav_type);
			System.out
					.println("-------------------------wishlist_id----------------->"
							+ wishlist_id);

		}

		@Override
		protected void onPreExecute() {
			// Only 0 and 1 create the dialog; fave_dialog passes 1.
			if (fav_type == 1) {
				progress = ProgressDialog.show(ctx, null,
						ctx.getString(R.string.Adding_Wishlist));
			} else if (fav_type == 0) {
				progress = ProgressDialog.show(ctx, null,
						ctx.getString(R.string.Removing_Wishlist));

			}
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			try {
				Log.e("Add---Url------>", "" + url1);
				System.out
						.println("-------------------------url------------------------>"
								+ url1);

				// Each run builds its own client, and the finally block shuts down its connection
				// manager.
				httpclient = getNewHttpClient();
				httppost = new HttpPost(url1);

				// add data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						5);
				nameValuePairs.add(new BasicNameValuePair("p_id",
						URLEncoder.encode(rendal_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("email",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("wishlist_id",
						URLEncoder.encode(wishlist_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("notes",
						URLEncoder.encode(nodes, "UTF-8")));
				System.out
						.println("------------------------rend_id1------------------------>"
								+ rend_id1);
				System.out
						.println("--------------------------Email---------------------->"
								+ Email);
				System.out
						.println("--------------------------edvalue---------------------->"
								+ wishlist_id);
				System.out
						.println("--------------------------add wish---------------------->"
								+ str_add_wish);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status------------------------------------------>", ""
						+ status1);
				// Only HTTP 200 is parsed; any other code leaves status false.
				if (status1 == 200) {
					data = EntityUtils.toString(response.getEntity());
					System.out.println("--------------------DATA------------------->"+data);
					// Keeps the text from the first "{" through the last "}", e.g.
					// "ok{"status":"failed"}\n" gives {"status":"failed"}; a body with no "{"
					// throws StringIndexOutOfBoundsException, which is caught, leaving status
					// false.
					JSONObject	jsono = new JSONObject(data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1));
						 Log.e("jsono---------------------------->", ""+jsono);
						 System.out.println("-------------------------jsono-------------------->"+jsono);
						Res_Msg = jsono.getString("status");
						 Log.e("Res---Res------>", ""+Res_Msg);
					// status becomes true only after the status string was read, so every caught
					// exception returns false.
					status = true;
					status_empty = true;
				} else {
					// no data found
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
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean status) {
			
				// "added successfully" turns the heart red, stores "1" in the bean and clears the
				// selected ids; "failed" shows a toast; any other answer or a failed request only
				// dismisses the progress.
				if (status) {
					if(Res_Msg.equals("added successfully")){
							progress.dismiss();
						iv_Fave.setVisibility(View.GONE);
						iv_Fave_red.setVisibility(View.VISIBLE);
						arrayList.get(position).setRental_Fave("1");

						Toast.makeText(
								ctx,
								ctx.getString(R.string.Wishlist_added_Sucessfully),
								Toast.LENGTH_SHORT).show();
						// Clearing the list rather than nulling it means the next add sees an
						// empty selection and shows the check-folder toast.
						arrayList_added_id.clear();

						progress.dismiss();
						System.out
						.println("------------------------rend_id1------------------------>"
								+ rend_id1);
						System.out
								.println("--------------------------Email---------------------->"
										+ Email);
						System.out
								.println("--------------------------edvalue---------------------->"
										+ wishlist_id);
						System.out
								.println("--------------------------add wish---------------------->"
										+ str_add_wish);
						
						System.out
						.println("-------------------------no id----------------------->"
								+ no_id);
				}
					else if(Res_Msg.equals("failed")){
						progress.dismiss();
						Toast.makeText(
							ctx,
							ctx.getString(R.string.Failed_to)
									+ ctx.getString(R.string.add1),
							Toast.LENGTH_SHORT).show();
				}else{

	progress.dismiss();
}

} else {
	progress.dismiss();

}
super.onPostExecute(status);
}
}

	/**
	 * Aysnc Task (Class Name: Async_Add2) (To Create The List)
	 * */
	class Async_Add2 extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		String data = null;

		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		int status1;
		String Res_Msg = "data";
		String str_key, ed_value;
		EditText edit_fldr;
		HttpGet httpget;
		/**
		 * Parsed lists go into this task-local list and are copied into the shared arraylist1 only
		 * in onPostExecute on the UI thread.
		 */
		ArrayList<Wish_lists_bean> fetched_list = new ArrayList<Wish_lists_bean>();

		/**
		 * Endpoint that creates a list named by str_create_folder.
		 */
		String url = "https://www.rentals.example/json/create_wishlist";

		/**
		 * The EditText is kept so it can be cleared after a successful create.
		 */
		public Async_Add2(EditText ed_crt_fldr) {

			this.edit_fldr = ed_crt_fldr;

		}

		@Override
		protected void onPreExecute() {
			// The dialog's content is replaced by a red spinner on a transparent background, and
			// it cannot be cancelled, so it stays until onPostExecute dismisses it.
			progress = ProgressDialog.show(ctx, null,
					ctx.getString(R.string.adding_your_list));

			// here can change the background
			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);
			progressBar
					.getIndeterminateDrawable()
					.setColorFilter(
							ctx.getResources().getColor(R.color.red),
							android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			try {
				Log.e("Add---Url------>", "" + url);
				System.out.println("----------------url--------------" + url);
				httpclient = getNewHttpClient();
				httppost = new HttpPost(url);

				// add data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				// p_id is rend_id1 from the latest Async_Add1 constructor, which is the rental of
				// the open dialog.
				nameValuePairs.add(new BasicNameValuePair("p_id",
						URLEncoder.encode(rend_id1, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("email",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("list_name",
						URLEncoder.encode(str_create_folder, "UTF-8")));
				System.out.println("----------------rend_id1--------------"
						+ rend_id1);
				System.out.println("----------------Email--------------" + Email);
				System.out.println("----------------ag--------------"
						+ str_create_folder);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);
					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					// A missing "wishlistDetails" key throws JSONException, so status stays false.
					JSONArray jarray = jsono.getJSONArray("wishlistDetails");
					System.out.println("----------------ARRAY LIST--------------"
							+ jarray);
					if (jarray.length() > 0) {
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject object = jarray.getJSONObject(i);
							Wish_lists_bean obje = new Wish_lists_bean();
							// Every entry needs "added", "id" and "name"; a missing key stops the
							// whole parse through JSONException.
							obje.setAdded(object.getString("added"));
							obje.setId(object.getString("id"));
							obje.setName(object.getString("name"));
							fetched_list.add(obje);
							System.out
									.println("-----------------------arraylist--------------------"
											+ fetched_list.size());
							System.out
									.println("-----------------------object--------------------"
											+ object);

						}
					}
					status = true;
					status_empty = true;
					
					System.out.println("----------------jsono--------------" +jsono);
				} else {
					// no data found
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
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean status) {

			// An empty returned array keeps the old contents of arraylist1, but the list is still
			// shown and rebound.
			if (status) {
				progress.dismiss();
				if (fetched_list.size() > 0) {
					arraylist1.clear();
					arraylist1.addAll(fetched_list);
				}
				list_rel.setVisibility(View.VISIBLE);
				list.setVisibility(View.VISIBLE);

				dummy_text.setVisibility(View.GONE);
				edit_fldr.setText("");
				System.out.println("----------------rend_id1--------------"+ rend_id1);
				System.out.println("----------------Email--------------" + Email);
				System.out.println("----------------ag--------------"+ str_create_folder);
				adapter1 = new Wish_lists_adapter(ctx, arraylist1,"Internet_Available", str_chk_wish);
				list.setAdapter(adapter1);
				
				// Redraws this adapter's rows as well as the new list adapter.
				notifyDataSetChanged();

			} else {
				progress.dismiss();
			}
			super.onPostExecute(status);
		}
	}

	/**
	 * Aysnc Task (Class name: Async_Add1) (To fetch the Lists)
	 * */
	class Async_Add1 extends AsyncTask<Object, Void, Boolean> {
		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		String data = null;
		/**
		 * True when the server returned at least one list; onPostExecute uses it to choose between
		 * the list and the empty-state text.
		 */
		boolean iffolder;

		HttpClient httpclient;
		HttpPost httppost;
		HttpGet httpget;
		HttpResponse response;
		int status1;
		String Res_Msg = "data";

		/**
		 * The language code is taken from Fregment_Homepage.str_language when the task object is
		 * created, not when it runs.
		 */
		String url = "https://www.rentals.example/json/get_wishlist?lang_code="+ Fregment_Homepage.str_language;

		/**
		 * Besides building the task, this sets the adapter's rend_id1, which later create requests
		 * reuse.
		 */
		public Async_Add1(String rend_id) {

			rend_id1 = rend_id;
			System.out
					.println("---------------------------rend_id1--------------------->"
							+ rend_id1);
			System.out
					.println("---------------------------Email--------------------->"
							+ Email);

		}

		@Override
		protected void onPreExecute() {
			notifyDataSetChanged();
			// ProgressDialog.show already displays the dialog, so only its look and cancel setting
			// are changed after this line.
			progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Load));

			// here can change the background
			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);
			progressBar
					.getIndeterminateDrawable()
					.setColorFilter(
							ctx.getResources().getColor(R.color.red),
							android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			try {
				Log.e("Add---Url------>", "" + url);
				System.out
						.println("------------------------------------url-------------->"
								+ url + Email + rend_id1);

				httpclient = getNewHttpClient();
				httppost = new HttpPost(url);

				// add data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				// The user's email and the rental id are sent as form fields; the language travels
				// in the query string.
				nameValuePairs.add(new BasicNameValuePair("email",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("p_id", URLEncoder
						.encode(rend_id1, "UTF-8")));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				System.out
						.println("-------------------------status1------------------->"
								+ status1);

				if (status1 == 200) {
					data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);

					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					System.out
							.println("-------------------------jsono------------------->"
									+ jsono);
					JSONArray jarray = jsono.getJSONArray("wishlistDetails");
					System.out
							.println("-------------------------jarray------------------->"
									+ jarray);

					// arraylist1 is cleared and refilled here on the background thread only when
					// the array is non-empty; an empty answer keeps the old entries, but iffolder
					// false hides the list.
					if (jarray.length() > 0) {
						arraylist1.clear();
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject object = jarray.getJSONObject(i);
							Wish_lists_bean obje = new Wish_lists_bean();
							obje.setAdded(object.getString("added"));
							obje.setId(object.getString("id"));
							obje.setName(object.getString("name"));
							arraylist1.add(obje);

						}
						iffolder = true;
					} else {
						iffolder = false;
					}
					status = true;
					status_empty = true;
				} else {
					// no data found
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
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean status) {

			// A successful load shows either the list with a new adapter or the empty-state text;
			// a failed load shows a server-error toast.
			if (status) {

				progress.dismiss();

				if (iffolder) {
					list_rel.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);
					dummy_text.setVisibility(View.GONE);
					if (arraylist1.size() > 0) {
						adapter1 = new Wish_lists_adapter(ctx, arraylist1,"Internet_Available", str_chk_wish);
						adapter1.notifyDataSetChanged();
						notifyDataSetChanged();
						list.setAdapter(adapter1);
					}
				} else {

					list_rel.setVisibility(View.GONE);
					dummy_text.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);

				}

			} else {
				Toast.makeText(ctx, ctx.getString(R.string.server_error1),
						Toast.LENGTH_SHORT).show();
				progress.dismiss();

			}
			super.onPostExecute(status);
		}
	}

	/**
	 * Async Task (Class Name: Async_Fave) (To ADD and Remove the favorites)
	 * */

	class Async_Fave extends AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		int fav_type;
		String title, str_rental_Id, wishlist_id;
		ImageView iv_Fave_red, iv_Fave;
		int position;
		/**
		 * Starts as "msg", so a request that is not parsed falls into the alartmsg_no_data branch
		 * through status false.
		 */
		private String response_status_msg = "msg";
		/**
		 * Parameters go in the POST body even though the URL ends in "?".
		 */
		String url = "https://www.rentals.example/json/add_to_favourite?";

		/**
		 * fav_type 1 adds and 0 removes; title is the text typed in custom_dialog_fave.
		 */
		public Async_Fave(int fav_type, String str_rental_Id, String title,
				ImageView iv_Fave, ImageView iv_Fave_red, int position,
				String wishlist_id) {
			super();

			this.str_rental_Id = str_rental_Id;
			this.fav_type = fav_type;
			this.title = title;
			this.iv_Fave_red = iv_Fave_red;
			this.iv_Fave = iv_Fave;
			this.position = position;
			this.wishlist_id = wishlist_id;

		}

		@Override
		protected void onPreExecute() {
			// This task has no progress field of its own and assigns the adapter's progress field.
			if (fav_type == 1) {
				progress = ProgressDialog.show(ctx,
						null,
						ctx.getString(R.string.Adding_Wishlist));
			} else if (fav_type == 0) {
				progress = ProgressDialog.show(ctx,
						null,
						ctx.getString(R.string.Removing_Wishlist));

			}
			
			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);

			progressBar
					.getIndeterminateDrawable()
					.setColorFilter(
							ctx.getResources().getColor(R.color.red),
							android.graphics.PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			progress.setContentView(progressBar);

			Log.e("Fave-type----->", "" + fav_type);
			Log.e("wishlist_id----->", "" + wishlist_id);
			Log.e("Email----->", "" + Email);
			Log.e("title----->", "" + title);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {
				Log.e("Fave---Url------>", "" + url);

				// The adapter's shared httpclient and httppost fields are assigned here.
				httpclient = getNewHttpClient();
				httppost = new HttpPost(url);

				// add data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);
				// fave is sent as "1" or "0" from fav_type, next to the rental id, email, title
				// and wishlist id.
				nameValuePairs.add(new BasicNameValuePair("product_Id",
						URLEncoder.encode(str_rental_Id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("email_Id",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("fave",
						URLEncoder.encode(String.valueOf(fav_type), "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("title",
						URLEncoder.encode(title, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("wishlist_id",
						URLEncoder.encode(wishlist_id, "UTF-8")));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient.execute(httppost);
				int status1 = response.getStatusLine().getStatusCode();
				Log.d("Status-------->", "" + status1);
				if (status1 == 200) {

					String data = EntityUtils.toString(response.getEntity());
					Log.e("data-------->", "" + data);

					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					response_status_msg = jsono.getString("status");
					Log.e("response_status_msg-------->", ""
							+ response_status_msg);

					status = true;
					status_empty = true;

				} else {
					// no data found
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
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean status) {

			if (status) {

				// The heart state and the bean flag change only on an exact match with one of the
				// two server messages.
				if (response_status_msg
						.equals("successfully wishlist added")) {

					iv_Fave.setVisibility(View.GONE);
					iv_Fave_red.setVisibility(View.VISIBLE);
					arrayList.get(position).setRental_Fave("1");

					Toast.makeText(
							ctx,
							ctx.getString(R.string.Wishlist_added_Sucessfully),
							Toast.LENGTH_SHORT).show();

					progress.dismiss();

				} else if (response_status_msg
						.equals("successfully wishlist removed")) {
					Toast.makeText(
							ctx,
							ctx.getString(R.string.Wishlist_removed_Sucessfully),
							Toast.LENGTH_SHORT).show();

					arrayList.get(position).setRental_Fave("0");
					iv_Fave_red.setVisibility(View.GONE);
					iv_Fave.setVisibility(View.VISIBLE);
					progress.dismiss();

				} else {
					// Any other message leads to a try-again alert, and a failed request leads to
					// the no-connection alert.
					alartmsg_empty();
					progress.dismiss();
				}

			} else {
				alartmsg_no_data();
				progress.dismiss();
			}
			super.onPostExecute(status);
		}
	}

	/**
	 * Cancelable alert; the OK button has no action beyond the dialog closing.
	 */
	private void alartmsg_empty() {

		new AlertDialog.Builder(ctx)
				.setTitle("RENTALS")
				.setMessage(ctx.getString(R.string.Try_Again))
				.setCancelable(true)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * Non-cancelable alert shown when the custom dialog's add runs while offline.
	 */
	private void alartmsg() {

		new AlertDialog.Builder(ctx)
				.setTitle("RENTALS")
				.setMessage(ctx.getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * Non-cancelable alert shown when a favourite request did not return a parsed 200 response.
	 */
	private void alartmsg_no_data() {

		new AlertDialog.Builder(ctx)
				.setTitle(ctx.getString(R.string.Internet_Error))
				.setMessage(ctx.getString(R.string.No_connection_retry))
				.setCancelable(false)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	/**
	 * Shows the wishlist popup layout with no data bound and no handlers set.
	 */
	public void test_lay() {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_wishlist);
		dialog.show();
	}

	/**
	 * Builds a client for HTTP/1.1 with UTF-8 content charset, plain sockets on port 80 and the
	 * default SSL socket factory on 443, with a pooled multi-thread connection manager; any
	 * exception during setup falls back to a plain DefaultHttpClient.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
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

}

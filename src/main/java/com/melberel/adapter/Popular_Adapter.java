/*
 * Binds a list of rental listing beans to rows showing title, host name, price, listing photo,
 * host avatar and a heart icon, and runs the wishlist flow that starts when a signed-in user taps
 * the empty heart. The heart opens a dialog that loads the user's wishlist folders through
 * Async_Add1, can create a folder through Async_Add2, and saves the listing with a note into the
 * selected folders through Async_Add3. Each task posts a form over HTTP with a client from
 * getNewHttpClient and reads a JSON object cut out of the reply. The tasks share state through
 * outer fields: rend_id1 is written by Async_Add1's constructor and read by the later tasks, so
 * Async_Add1 must be built first. The static folder list arraylist1 and the selection
 * arrayList_added_id (filled by WISHUNION12.tv_import12) are shared too, as are the dialog views
 * list, list_rel and dummy_text.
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
import android.graphics.Bitmap;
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
import com.melberel.imageloader.ImageLoader_1;
import com.melberel.loader.CircularImageView;
import com.melberel.loader.ImageLoader;
import com.melberel.loader.MySSLSocketFactory;
import com.beltelin.Discover_Detail_Bean;
import com.beltelin.Wish_lists_bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.http.HttpEntity;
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
 * Row adapter whose item views are recycled through ViewHolder1; the network tasks are inner
 * classes so they can reach the adapter's fields and the views of the open dialog.
 */
public class Popular_Adapter extends BaseAdapter {

	/**
	 * Progress dialog used only by Async_Fave; the Async_Add tasks declare their own progress
	 * field, which hides this one inside them.
	 */
	private ProgressDialog progress = null;

	Context ctx;
	int click = 1;
	/**
	 * str_internet decides which image loader a row uses, a non-empty Name is taken as signed in,
	 * and rend_id1 holds the listing id of the dialog that is open, written by Async_Add1's
	 * constructor.
	 */
	String str_internet, Name, image, Email, rend_id1;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	LayoutInflater mInflater;
	ArrayList<Discover_Detail_Bean> arrayList;
	public ImageLoader_1 imageLoader_1;
	public ImageLoader imageLoader;
	public ImageLoader imageLoader_profile;
	/**
	 * Static, so every instance of this adapter shares one folder list; Async_Add1 and Async_Add2
	 * refill it and hand it to Wish_lists_adapter.
	 */
	static ArrayList<Wish_lists_bean> arraylist1 = new ArrayList<Wish_lists_bean>();
	/**
	 * Selected folder ids for the save button; it stays null until WISHUNION12.tv_import12 runs,
	 * and Async_Add3 clears it after a successful save.
	 */
	private static ArrayList<String> arrayList_added_id = null;
	/**
	 * Read from the "bandwidth" preference with default 0; getView maps it to the last
	 * DisplayImage argument.
	 */
	int band_width_mode;
	static String language;
	Async_Fave async_Fave;
	String str_add_wish;
	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	TextView dummy_text;
	static Wish_lists_adapter adapter1;
	/**
	 * str_create_folder is written by the create button's click handler and read later by
	 * Async_Add2 on its worker thread, so it must be set before that task runs.
	 */
	String str_create_folder, str_chk_wish;
	/**
	 * Bound each time fave_dialog opens, so Async_Add1 and Async_Add2 update the views of the most
	 * recently opened dialog.
	 */
	RelativeLayout list_rel;
	ListView list;
	Bitmap bitmap;
	ImageView img1;
	/**
	 * Stores the caller's list reference rather than a copy, so changes the caller makes show
	 * after notifyDataSetChanged; the user details are read once here from the "Renters"
	 * preferences and read again on each heart tap.
	 */
	public Popular_Adapter(Context ctx,
			ArrayList<Discover_Detail_Bean> arrayList, String str_internet) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = arrayList;
		this.str_internet = str_internet;
		imageLoader_1 = new ImageLoader_1(this.ctx);
		imageLoader = new ImageLoader(this.ctx);
		imageLoader_profile = new ImageLoader(this.ctx);
		preferences = this.ctx.getSharedPreferences("Renters", ctx.MODE_PRIVATE);
		editor = preferences.edit();

		Name = preferences.getString("UserName_f", "");
		image = preferences.getString("Photos", "");
		Email = preferences.getString("UserEmail", "");
		language = preferences.getString("UserEmail", "");
	    band_width_mode = preferences.getInt("bandwidth",0);
		Log.e("band_width_mode-in-discover-detail----->", ""+band_width_mode);
		Log.e("Email-------->", "" + Email);
		Log.e("str_internet------>", "" + str_internet);

	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder1 holder;
		if (view == null) {
			holder = new ViewHolder1();
			view = mInflater.inflate(R.layout.discover_detail_adapter, null);
			holder.Tv_Title = (TextView) view
					.findViewById(R.id.textView1_discover_details_adapter_type_tittle);
			holder.Tv_home_type = (TextView) view
					.findViewById(R.id.textView1_discover_details_adapter_type_tittle_child);
			holder.Tv_Price = (TextView) view
					.findViewById(R.id.textView1_discover_details_adapter_price);
			holder.Iv_Image = (ImageView) view
					.findViewById(R.id.imageView1_discover_details__adapter);
			holder.Iv_userImage = (CircularImageView) view
					.findViewById(R.id.imageView1_discover_details_adapter_profileimage);
			holder.Iv_Fave = (ImageView) view
					.findViewById(R.id.imageView1__discover_details__adapter_heart_fave);
			holder.Iv_Fave_red = (ImageView) view
					.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red);

			// Set only when the row is inflated, so after recycling this tag still holds the
			// position the row was first created for.
			holder.Tv_Title.setTag(position);

			view.setTag(holder);
		} else {
			holder = (ViewHolder1) view.getTag();
		}

		holder.Tv_Title.setText(arrayList.get(position).getRental_Title());

		holder.Tv_home_type.setText(arrayList.get(position).getRental_UserName());

		// The symbol and the price are joined with no space; for example "$" and "80" display as
		// "$80".
		holder.Tv_Price.setText(arrayList.get(position).getCurrency_Sym() + arrayList.get(position).getRental_Price());

		// A new listener is attached on every bind so that the captured position and holder match
		// the row as it is now, not the row the view was recycled from.
		holder.Iv_Fave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Preferences are read again here so that a sign-in completed after the adapter
				// was built is seen.
				preferences = ctx.getSharedPreferences("Renters", ctx.MODE_PRIVATE);
				editor = preferences.edit();
				Name = preferences.getString("UserName_f", "");
				image = preferences.getString("Photos", "");
				Email = preferences.getString("UserEmail", "");
				band_width_mode = preferences.getInt("bandwidth",0);
				
				if (isConnectingToInternet()) {
					
					// An empty stored user name sends the user to the sign-in screen instead of
					// the wishlist dialog.
					if (!Name.equals("")) {
						fave_dialog(holder.Iv_Fave, holder.Iv_Fave_red,
								arrayList.get(position).getReltalId().toString(),
								position,arrayList.get(position).getWishlist_id());
					} else {
						Intent i = new Intent(ctx, My_Signup_Signin.class);
						// The extra "Login_Callling" with value "Other" is passed to the sign-in
						// screen with the custom enter and exit animations.
						i.putExtra("Login_Callling", "Other");
						ctx.startActivity(i);
						((Activity) ctx).overridePendingTransition(
								R.anim.enter, R.anim.exit);

					}
				} else {
					Toast.makeText(ctx, ctx.getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}

			}
		});

		holder.Iv_Fave_red.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		 Log.e("Fave", "" +
		 arrayList.get(position).getRental_Fave());
		// Only "0" and "1" change the icons: "0" shows the empty heart and "1" the red one; any
		// other value leaves the icons as the recycled row last had them.
		if (arrayList.get(position).getRental_Fave().equals("0")) {

			holder.Iv_Fave.setVisibility(View.VISIBLE);
			holder.Iv_Fave_red.setVisibility(View.GONE);
		}

		if (arrayList.get(position).getRental_Fave().equals("1")) {

			holder.Iv_Fave.setVisibility(View.GONE);
			holder.Iv_Fave_red.setVisibility(View.VISIBLE);
		}	

		// The listing photo URL is the fixed mobile image path followed by the file name from the
		// bean; the avatar URL below uses the users image path the same way.
		String str_image_deatail = ("https://www.homestay.example/server/php/rental/mobile/" + arrayList
				.get(position).getRental_Image().toString()).toString();
		Log.e("str_image_deatail-------->", "" + str_image_deatail);

		String str_image_deatail_profile = "https://www.homestay.example/images/users/" + arrayList
				.get(position).getRental_UserPhoto().toString();

		ImageView image = holder.Iv_Image;
		CircularImageView profileimage = holder.Iv_userImage;

		// A file name of "no_image.jpg", compared without case, gets the bundled placeholder as
		// background and no download.
		if (arrayList.get(position).getRental_Image().equalsIgnoreCase("no_image.jpg")) {
			holder.Iv_Image.setBackgroundResource(R.drawable.no_image);
		} else if (str_internet.equals("Internet_Available")) {

			// Modes 1 and 2 pass 4 and mode 3 passes 2 to ImageLoader_1; with the default mode 0,
			// or any other value, no listing photo is requested on this path.
			if(band_width_mode==1)
			{
			imageLoader_1.DisplayImage(str_image_deatail, image, 4);
			}
			else if(band_width_mode==2)
			{
				imageLoader_1.DisplayImage(str_image_deatail, image, 4);
			}
			else if(band_width_mode==3)
			{
				imageLoader_1.DisplayImage(str_image_deatail, image, 2);
			}

		} else if (str_internet.equals("Str_No_Internet")) {
			// When the caller passed "Str_No_Internet", the photo goes through the other loader,
			// ImageLoader, instead of ImageLoader_1.
			imageLoader.DisplayImage(str_image_deatail, image);
		}
		// profile
		imageLoader_profile.DisplayImage(str_image_deatail_profile,
				profileimage);

		return view;
	}

	/**
	 * Holds the row's child views so that findViewById runs once per inflated row and not on every
	 * bind.
	 */
	class ViewHolder1 {

		ImageView Iv_Fave;
		ImageView Iv_Fave_red;
		TextView Tv_Title;
		TextView Tv_home_type;
		TextView Tv_Price;

		ImageView Iv_Image;
		CircularImageView Iv_userImage;
	}

	// / dialog Fave herat
	private void custom_dialog_fave(final ImageView iv_Fave,
			final ImageView iv_Fave_red, final String str_rental_Id,
			final int position, String wishlist_id) {
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_fave_title);
		final Button btn_add = (Button) dialog
				.findViewById(R.id.button_popup_viewfave);
		final EditText Editext_PopUp = (EditText) dialog
				.findViewById(R.id.editText_popup__quantity);

		((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(Editext_PopUp,
						InputMethodManager.SHOW_IMPLICIT);

		btn_add.setEnabled(false);
		btn_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = Editext_PopUp.getText().toString();
				if (!value.equals("")) {
					btn_add.setEnabled(true);
					if (isConnectingToInternet()) {
						dialog.dismiss();
						async_Fave = new Async_Fave(1, str_rental_Id, value,
								iv_Fave, iv_Fave_red, position,wishlist_id);
						async_Fave.execute();
					} else {
						alartmsg();
					}
				} else {
					btn_add.setEnabled(false);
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
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() != 0) {
					btn_add.setBackgroundColor(ctx.getResources().getColor(
							R.color.red));
					btn_add.setEnabled(true);
				} else {
					btn_add.setBackgroundColor(ctx.getResources().getColor(
							R.color.red_light));
					btn_add.setEnabled(false);
				}
			}
		});

		dialog.show();

	}

	//create wishlist_dialog

	private void fave_dialog(final ImageView iv_Fave,
			final ImageView iv_Fave_red, final String str_rental_Id,
			final int position,String wishlist_id) {
		// Builds and shows the add-to-wishlist dialog, stores its list views in the outer fields,
		// and starts Async_Add1 to fill the folder list for this listing. The create and save
		// buttons then start Async_Add2 and Async_Add3, which both depend on the rend_id1 value
		// that Async_Add1 sets.
		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_add_wishlist);
		TextView t1 = (TextView) dialog.findViewById(R.id.t1);
		TextView btt_add = (TextView) dialog.findViewById(R.id.t2);
		TextView btt_save = (TextView) dialog.findViewById(R.id.t4);
		// Stored in a field because Async_Add1 shows or hides this placeholder text depending on
		// whether the user has any folders.
		dummy_text = (TextView) dialog.findViewById(R.id.dummytext);
		final EditText ed_crt_fldr = (EditText) dialog
				.findViewById(R.id.e1);

		final EditText ed_add_wish_list = (EditText) dialog
				.findViewById(R.id.e2);

		final ImageView im1 = (ImageView) dialog
				.findViewById(R.id.im1);

		list = (ListView) dialog.findViewById(R.id.l1);
		list_rel = (RelativeLayout) dialog.findViewById(R.id.list_rel);
		Button	btt_cancel = (Button) dialog.findViewById(R.id.btt_cancel);

		btt_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		System.out
		.println("----------------------RENDAL ID------------------------>"
				+ str_rental_Id);

		// The header repeats the tapped listing's title and photo, the photo loaded with sample
		// argument 4 whatever the bandwidth mode.
		t1.setText(arrayList.get(position).getRental_Title());
		String str_image_deatail = ("https://www.homestay.example/server/php/rental/mobile/" + arrayList
				.get(position).getRental_Image().toString()).toString();
		imageLoader_1.DisplayImage(str_image_deatail, im1, 4);

		dialog.show();

		// Constructing this task writes str_rental_Id into rend_id1, and the create and save
		// requests read it from there.
		Async_Add1 async_Add = new Async_Add1(str_rental_Id);
		async_Add.execute();

		btt_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Trimmed and stored in a field because Async_Add2 reads it on its worker thread;
				// a blank or all-space name only shows a toast.
				str_create_folder = ed_crt_fldr.getText()
						.toString().trim();

				if (str_create_folder.trim().equals("")) {

					Toast.makeText(
							ctx,
							ctx.getString(R.string.Enter_Folder_Name),
							Toast.LENGTH_SHORT).show();
				} else {

					Async_Add2 async_Add = new Async_Add2();
					async_Add.execute();
					// Clearing the input is safe here because the name was already copied into
					// str_create_folder.
					ed_crt_fldr.setText("");
				}

			}
		});

		// Saves the listing into every selected folder with the note typed in the second field.
		btt_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A null selection means tv_import12 has not run since the adapter class was
				// loaded.
				if(arrayList_added_id!=null)
				{
					str_add_wish = ed_add_wish_list.getText().toString().trim();

					// selected folder ids without the surrounding brackets
					String result1 = arrayList_added_id.toString();
					String result2 = result1.toString();
					// The list's string form has brackets cut off, so the ids become one
					// comma-separated string; for ids "12" and "7", "[12, 7]" becomes "12, 7", and
					// an empty list gives "[]" and then "".
					String result3 = result2.substring(1,result2.length()-1);

					System.out.println("------------------chk--------------->" + result3);


					System.out.println("---------------------------------" +arrayList_added_id.toString());


					System.out.println("folder value" + result3 );

					if(result3.trim().length()>0){
						dialog.dismiss();
						// The joined ids go in as the wishlist_id argument and the note text as
						// the last argument.
						Async_Add3 async_Add3= new Async_Add3(1, str_rental_Id,iv_Fave,
								iv_Fave_red,position,result3,str_add_wish);
						async_Add3.execute();

					}else{
						Toast.makeText(
								ctx,
								ctx.getString(R.string.Please_check_folder),
								Toast.LENGTH_SHORT).show();

					}
				}else{
					Toast.makeText(
							ctx,
							ctx.getString(R.string.Please_check_folder),
							Toast.LENGTH_SHORT).show();

				}
				// Runs after every branch, so the dialog closes even when only the "check folder"
				// toast was shown.
				dialog.dismiss();

			}
		});

	}

	/**
	 * Returns true only when an active network exists and reports both available and connected; a
	 * missing connectivity service or any other exception ends up as false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isconnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.isAvailable() && info.isConnected()) {
					isconnected = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("isConnected: ", "" + isconnected);
		}
		return isconnected;
	}

	/**
	 * Shown by Async_Fave when the server replies with a status it does not recognise; the user
	 * can also close it with back.
	 */
	private void alartmsg_empty() {
		new AlertDialog.Builder(ctx)
		.setTitle("HOMESTAY")
		.setMessage(
				ctx.getString(R.string.Try_Again))
				.setCancelable(true)
				.setPositiveButton(ctx.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
					}
				}).show();
	}

	/**
	 * Not cancelable, so the user has to tap OK to close it.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(ctx)
		.setTitle("HOMESTAY")
		.setMessage(
				ctx.getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
					}
				}).show();
	}

	/**
	 * Posts an add or remove favourite request for one listing and updates that row's heart icons
	 * and bean from the status text in the reply. fav_type 1 shows the adding message and 0 the
	 * removing one.
	 */
	class Async_Fave extends AsyncTask<Void, Void, Boolean> {

		int status1;
		boolean status = false, status_empty = false;
		String str_rental_Id, title, wishlist_id;
		int position, fav_type;
		ImageView iv_Fave, iv_Fave_red;

		String url = "https://www.homestay.example/json/add_to_favourite?";

		/**
		 * The default "msg" matches neither success text, so if no status is read the fallback
		 * alert is shown.
		 */
		private String response_status_msg = "msg";

		public Async_Fave(int fav_type, String str_rental_Id, String title,
				ImageView iv_Fave, ImageView iv_Fave_red, int position,String wishlist_id) {
			this.str_rental_Id = str_rental_Id;
			this.fav_type = fav_type;
			this.title = title;
			this.iv_Fave = iv_Fave;
			this.iv_Fave_red = iv_Fave_red;
			this.position = position;
			this.wishlist_id = wishlist_id;

		}

		@Override
		protected void onPreExecute() {

			if (fav_type == 1) {
				progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Adding_Wishlist));

			} else if (fav_type == 0) {
				progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Removing_Wishlist));

			}

			// A spinner tinted red replaces the dialog's content on a transparent window, so only
			// the spinner is visible.
			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);

			progressBar
			.getIndeterminateDrawable()
			.setColorFilter(ctx.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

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

				// Uses the outer httpclient field, which the finally block below shuts down.
				httpclient = getNewHttpClient();
				httppost = new HttpPost(url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						6);
				// product_Id is sent as it is, while the other values go through URLEncoder before
				// the form entity encodes the list.
				nameValuePairs.add(new BasicNameValuePair("product_Id",
						str_rental_Id));
				nameValuePairs.add(new BasicNameValuePair("email_Id",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("fave",
						URLEncoder.encode(String.valueOf(fav_type), "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("title",
						URLEncoder.encode(title, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("wishlist_id",
						URLEncoder.encode(wishlist_id, "UTF-8")));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();

				Log.d("Status-------->", "" + status1);

				// Any status other than 200 leaves status false, and onPostExecute then shows the
				// no-data alert.
				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("data-------->", "" + data);

					// Rejects a reply that has no "{" or whose last "}" comes before the first
					// "{", so it ends in the JSONException handler instead of a bad substring.
					if (data.indexOf("{") < 0 || data.lastIndexOf("}") < data.indexOf("{")) {
						throw new JSONException("no object in reply");
					}
					// Keeps only the text from the first "{" to the last "}", dropping anything
					// before or after; for example "ok{"status":"x"}" parses as {"status":"x"}.
					JSONObject jsono = new JSONObject(
							data.substring(data.indexOf("{"),
									data.lastIndexOf("}") + 1));

					JSONObject jary = jsono;

					response_status_msg = jary.getString("status");
					Log.e("response_status_msg-------->", ""
							+ response_status_msg);

					status = true;
					status_empty = true;
				} else {
					status_empty = false;
					status = false;

				}

			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			// Every caught exception leaves status at its previous value, which starts as false.
			return status;
		}

		protected void onPostExecute(Boolean result) {

			if (result) {
				// The reply status is matched as exact text, so a difference in case or wording
				// goes to the generic try-again alert.
				if (response_status_msg
						.equals("successfully wishlist added")) {

					iv_Fave.setVisibility(View.GONE);
					iv_Fave_red.setVisibility(View.VISIBLE);
					// The bean is updated as well as the icons, so the next bind of this row shows
					// the new state.
					arrayList.get(position).setRental_Fave("1");

					Toast.makeText(ctx, ctx.getString(R.string.Wishlist_added_Sucessfully),
							Toast.LENGTH_SHORT).show();
					progress.dismiss();
				} else if (response_status_msg
						.equals("successfully wishlist removed")) {

					Toast.makeText(ctx, ctx.getString(R.string.Wishlist_removed_Sucessfully),
							Toast.LENGTH_SHORT).show();
					arrayList.get(position).setRental_Fave("0");
					iv_Fave_red.setVisibility(View.GONE);
					iv_Fave.setVisibility(View.VISIBLE);
					progress.dismiss();
				} else {

					alartmsg_empty();
					progress.dismiss();
				}

			} else {

				alartmsg_no_data();
				progress.dismiss();
			}

			super.onPostExecute(result);
		}

	}


	private void alartmsg_no_data() {
		new AlertDialog.Builder(ctx)
		.setTitle("Internet Error")
		.setMessage(
				ctx.getString(R.string.No_connection_retry))
				.setCancelable(false)
				.setPositiveButton(ctx.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {

					}
				}).show();
	}

	/**
	 * Loads the user's wishlist folders for one listing and fills the shared arraylist1. It then
	 * shows either the folder list or the placeholder text in the open dialog.
	 */
	class Async_Add1 extends AsyncTask<Object, Void, Boolean> {

		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		HttpGet httpget;
		int status1;
		boolean status = false, status_empty = false;
		/**
		 * The language code is read from Fregment_Homepage.str_language when the task object is
		 * built, not when the request runs.
		 */
		String url = "https://www.homestay.example/json/get_wishlist?lang_code="+Fregment_Homepage.str_language;

		boolean iffolder;

		String data = null, Res_Msg = "data";

		private ProgressDialog progress = null;

		/**
		 * Writes the outer rend_id1 rather than a field of its own, which gives the later create
		 * and save tasks the listing id.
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
			// Refreshes the rows before the blocking, non-cancelable progress dialog appears.
			notifyDataSetChanged();
			progress = ProgressDialog.show(ctx, null, "Loading ");
			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);

			progressBar.getIndeterminateDrawable().setColorFilter(
					ctx.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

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

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("email",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("p_id",
						URLEncoder.encode(rend_id1, "UTF-8")));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status1);
				System.out
				.println("-------------------------status1------------------->"
						+ status1);

				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					data = EntityUtils.toString(entity);
					Log.e("data-------->", "" + data);

					// When the reply has no "{", indexOf returns -1 and substring throws
					// StringIndexOutOfBoundsException, which is caught below, so status stays
					// false.
					JSONObject jsono = new JSONObject(
							data.substring(data.indexOf("{"),
									data.lastIndexOf("}") + 1));

					System.out
					.println("-------------------------jsono------------------->"
							+ jsono);

					// A reply without a "wishlistDetails" array throws JSONException and is
					// treated as a failure.
					JSONArray jary = jsono.getJSONArray("wishlistDetails");
					System.out
					.println("-------------------------jarray------------------->"
							+ jary);

					// arraylist1 is cleared and refilled only for a non-empty array; an empty
					// array leaves its old contents but sets iffolder false so the list is hidden.
					if (jary.length() > 0) {

						arraylist1.clear();

						for (int i = 0; i < jary.length(); i++) {
							JSONObject jObject1 = jary.getJSONObject(i);

							Wish_lists_bean wish_list_Bean = new Wish_lists_bean();
							wish_list_Bean
							.setAdded(jObject1.getString("added"));
							wish_list_Bean.setId(jObject1.getString("id"));
							wish_list_Bean.setName(jObject1.getString("name"));

							arraylist1.add(wish_list_Bean);
						}
						iffolder = true;

					} else {
						iffolder = false;

					}
					status = true;
					status_empty = true;
				} else {
					status_empty = false;
					status = false;

				}

			} catch (IllegalStateException e1) {
				e1.printStackTrace();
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

		protected void onPostExecute(Boolean result) {

			// Dismissed before anything else, so the spinner closes on success and on failure.
			progress.dismiss();
			if (result) {

				if (iffolder) {
					list.setVisibility(View.VISIBLE);
					list_rel.setVisibility(View.VISIBLE);
					dummy_text.setVisibility(View.GONE);

					if (arraylist1.size() > 0) {
						// A new Wish_lists_adapter is built over the shared arraylist1 each time,
						// with the available-internet mode string.
						adapter1 = new Wish_lists_adapter(ctx, arraylist1,
								"Internet_Available", str_chk_wish);
						adapter1.notifyDataSetChanged();
						notifyDataSetChanged();
						list.setAdapter(adapter1);

					}
				} else {

					// No folders yet: the placeholder text replaces the list so the user can
					// create a folder first.
					dummy_text.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					list_rel.setVisibility(View.GONE);
				}

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Holds one static helper that replaces the selection the save button reads.
	 */
	public static class WISHUNION12 {

		public static void tv_import12(
				ArrayList<String> arrayList_Id_Static) {

			Log.e("arrayList_Id_Static----->", ""
					+ arrayList_Id_Static);

			// remove duplicate ids
			HashSet<String> hs = new HashSet<String>();
			hs.addAll(arrayList_Id_Static);
			// The caller's own list is changed in place as well.
			arrayList_Id_Static.clear();
			arrayList_Id_Static.addAll(hs);

			// A new list is made so that later clearing of the selection leaves the caller's list
			// untouched.
			arrayList_added_id = new ArrayList<String>();
			arrayList_added_id.addAll(arrayList_Id_Static);

			Log.e("arrayList_Id_Static-Remove_Dupl---->",
					"" + arrayList_added_id.toString());
		}
	}

	// Notes
	class Async_Add3 extends AsyncTask<Object, Void, Boolean> {

		/**
		 * Saves the listing into the selected folders with a note and, on "added successfully",
		 * turns the row's heart red and marks the bean as a favourite.
		 */
		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		int status1;
		boolean status = false, status_empty = false;
		String url1 = "https://www.homestay.example/json/adding_to_wishlist";

		String data = null, Res_Msg = "data",wishlist_id,no_id = "";
		int fav_type;
		ImageView iv_Fave, iv_Fave_red;
		int position;
		String rendal_id,nodes;
		private ProgressDialog progress = null;

		/**
		 * wishlist_id receives the comma-separated folder ids from the save button, and nodes
		 * receives the note text.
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

			if (fav_type == 1) {
				progress = ProgressDialog.show(ctx, null,
						ctx.getString(R.string.adding_your_list));

			} else if (fav_type == 0) {
				progress = ProgressDialog.show(ctx, null,
						ctx.getString(R.string.Removing_Wishlist));

			}

			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);

			progressBar
			.getIndeterminateDrawable()
			.setColorFilter(ctx.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			progress.setContentView(progressBar);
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

				httpclient = getNewHttpClient();
				httppost = new HttpPost(url1);

				List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>(
						5);
				// p_id is read from the outer rend_id1, which Async_Add1's constructor set when
				// the dialog opened.
				nameValuePairs1.add(new BasicNameValuePair("p_id",
						URLEncoder.encode(rend_id1, "UTF-8")));
				nameValuePairs1.add(new BasicNameValuePair("email",
						URLEncoder.encode(Email, "UTF-8")));
				nameValuePairs1.add(new BasicNameValuePair("wishlist_id",
						URLEncoder.encode(wishlist_id, "UTF-8")));
				nameValuePairs1.add(new BasicNameValuePair("notes",
						URLEncoder.encode(nodes, "UTF-8")));
				// note_id is posted as an empty string on every save.
				nameValuePairs1.add(new BasicNameValuePair("note_id",
						""));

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
				.println("--------------------------note---------------------->"
						+ str_add_wish);
				System.out
				.println("--------------------------notes---------------------->"
						+ nodes);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs1));

				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status------------------------------------------>",
						"" + status1);

				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					data = EntityUtils.toString(entity);

					System.out
					.println("--------------------DATA------------------->"
							+ data);

					// The same first-"{" to last-"}" cut as the other tasks; a reply with no "{"
					// throws StringIndexOutOfBoundsException, which is caught below.
					JSONObject jsono = new JSONObject(
							data.substring(data.indexOf("{"),
									data.lastIndexOf("}") + 1));

					Log.e("jsono---------------------------->", ""
							+ jsono);
					System.out
					.println("-------------------------jsono-------------------->"
							+ jsono);

					Res_Msg = jsono.getString("status");

					Log.e("Res---Res------>", "" + Res_Msg);
					status = true;
					status_empty = true;

				} else {
					status_empty = false;
					status = false;
				}

			} catch (IllegalStateException e1) {
				e1.printStackTrace();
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

		protected void onPostExecute(Boolean result) {

			if (result) {
				if (Res_Msg.equals("added successfully")) {

					progress.dismiss();

					iv_Fave.setVisibility(View.GONE);
					iv_Fave_red.setVisibility(View.VISIBLE);
					arrayList.get(position).setRental_Fave("1");

					Toast.makeText(ctx, ctx.getString(R.string.Wishlist_added_Sucessfully),
							Toast.LENGTH_SHORT).show();
					progress.dismiss();
					// Clearing the selection means a later save without a new selection yields
					// "[]", then an empty id string, and shows the check-folder toast.
					arrayList_added_id.clear();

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



				} else if (Res_Msg.equals("failed")) {

					progress.dismiss();

					Toast.makeText(ctx, ctx.getString(R.string.Failed_add),
							Toast.LENGTH_SHORT).show();

				}

				else {
					progress.dismiss();

				}

			} else {

				// A non-200 reply or a caught exception closes the spinner and shows no message.
				progress.dismiss();
			}

			super.onPostExecute(result);
		}
	}


	/**
	 * Creates a wishlist folder with the name the user typed and replaces the shared folder list
	 * with the one in the reply. It then rebinds the dialog's list to show it.
	 */
	class Async_Add2 extends AsyncTask<Object, Void, Boolean> {

		HttpClient httpclient;
		HttpPost httppost;
		HttpResponse response;
		HttpGet httpget;
		int status1;
		boolean status = false, status_empty = false;
		String url = "https://www.homestay.example/json/create_wishlist";
		String ed_value, str_key;
		/**
		 * Parsed into a list of its own on the worker thread; arraylist1 is only replaced in
		 * onPostExecute.
		 */
		ArrayList<Wish_lists_bean> fetched_list = new ArrayList<Wish_lists_bean>();

		String data = null, Res_Msg = "data";

		private ProgressDialog progress = null;

		public Async_Add2() {

		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ctx, null,
					ctx.getString(R.string.adding_your_list));

			ProgressBar progressBar = new ProgressBar(ctx, null,
					android.R.attr.progressBarStyle);

			progressBar
			.getIndeterminateDrawable()
			.setColorFilter(ctx.getResources().getColor(R.color.red),
					android.graphics.PorterDuff.Mode.SRC_IN);

			progress.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			try {
				Log.e("Add---Url------>", "" + url);

				System.out.println("----------------url--------------" +url);

				httpclient = getNewHttpClient();
				httppost = new HttpPost(url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				nameValuePairs.add(new BasicNameValuePair("p_id",
						URLEncoder.encode(rend_id1, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("email",
						URLEncoder.encode(Email, "UTF-8")));
				// str_create_folder is read here, on the worker thread, from the field the click
				// handler set.
				nameValuePairs.add(new BasicNameValuePair("list_name",
						URLEncoder.encode(str_create_folder, "UTF-8")));

				System.out.println("----------------rend_id1--------------" +rend_id1);

				System.out.println("----------------Email--------------" +Email);

				System.out.println("----------------ag--------------" +str_create_folder);

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					data = EntityUtils.toString(entity);
					Log.e("data-------->", "" + data);

					JSONObject jsono = new JSONObject(
							data.substring(data.indexOf("{"),
									data.lastIndexOf("}") + 1));

					JSONArray jary = jsono.getJSONArray("wishlistDetails");

					System.out.println("----------------ARRAY LIST--------------" +jary);

					if (jary.length() > 0) {
						for (int i = 0; i < jary.length(); i++) {
							JSONObject jObject1 = jary.getJSONObject(i);

							Wish_lists_bean wish_list_Bean = new Wish_lists_bean();
							wish_list_Bean
							.setAdded(jObject1.getString("added"));
							wish_list_Bean.setId(jObject1.getString("id"));
							wish_list_Bean.setName(jObject1.getString("name"));

							fetched_list.add(wish_list_Bean);

							System.out.println("-----------------------arraylist--------------------" +fetched_list.size());
							System.out.println("-----------------------object--------------------" +jObject1);
						}

					}
					// A 200 reply with an empty "wishlistDetails" array still counts as success.
					status = true;
					status_empty = true;

					System.out.println("----------------jsono--------------" +jsono);
				} else {
					status_empty = false;
					status = false;

				}

			} catch (IllegalStateException e1) {
				e1.printStackTrace();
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

		protected void onPostExecute(Boolean result) {

			progress.dismiss();
			if (result) {
				// The shared list is replaced only when the reply held folders; otherwise it keeps
				// its previous contents, which are then shown again.
				if (fetched_list.size() > 0) {
					arraylist1.clear();
					arraylist1.addAll(fetched_list);
				}
				// The list area is made visible even if the dialog was showing the no-folders
				// placeholder before.
				list_rel.setVisibility(View.VISIBLE);
				list.setVisibility(View.VISIBLE);
				dummy_text.setVisibility(View.GONE);

				System.out.println("----------------rend_id1--------------" +rend_id1);

				System.out.println("----------------Email--------------" +Email);

				System.out.println("----------------ag--------------" +str_create_folder);



				// This rebuilds the folder list from the shared arraylist1 that was just refilled
				// above from the reply.
				adapter1 = new Wish_lists_adapter(ctx, arraylist1,
						"Internet_Available", str_chk_wish);
				list.setAdapter(adapter1);
				notifyDataSetChanged();

			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content charset and a thread-safe connection manager
	 * for both plain and TLS schemes. Each task calls this once per request and shuts the manager
	 * down in its finally block.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			// The library's default SSL socket factory is used for https.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			// Plain http is mapped to port 80 and https to port 443.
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

/*
 * Shows a wishlist's folders as list rows, each with the folder name, a listing count and an image
 * loaded by Picasso, and lets the user rename a folder, change its privacy or delete it. The edit
 * icon opens editDialog, whose confirm button writes the new name into a row and runs
 * Async_Task_Upload1. The delete icon opens delDialog, whose confirm view runs Async_Task_Upload2.
 * The shared holder and Privacy fields carry the target row and the chosen privacy from the click
 * handlers through the dialog to the edit task. Both tasks build a client with getNewHttpClient,
 * post a form, read "status" from the JSON in the reply and, on "Success", call
 * WishList_Tab.staticclass().method().
 */
package com.melberel.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telletec.app.R;
import com.telletec.app.WishList_Tab;
import com.melberel.imageloader.ImageLoader_1;
import com.beltelin.Wish_List_Bean;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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

@SuppressLint({ "ShowToast", "InflateParams" })
public class Wishlist_Retrive_adapter extends BaseAdapter {
	public ImageLoader_1 imageLoader;
	Bitmap bitmap;
	LayoutInflater mInflater;
	Context ctx;
	// The constructor replaces this empty list with the caller's list object, so rows read the
	// caller's data directly and show its changes after notifyDataSetChanged.
	ArrayList<Wish_List_Bean> arrayList = new ArrayList<Wish_List_Bean>();
	// Holds the text read from the edit box when the confirm button is pressed.
	String str_ed;
	// Shared by all rows. After getView it refers to the holder of the most recently bound row;
	// a click on a row's edit icon points it at that row, whose holder the edit flow writes the
	// new name into.
	ViewHolder1 holder;
	// Shared by every edit dialog of this adapter and sent as "whocansee". Each edit dialog sets
	// it to the folder's privacy, then it keeps the value of the last box the user checked.
	String Privacy = "";
	// Preferences file "Renters", opened once in the constructor.
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	// Read once at construction, 0 when the "bandwidth" key is absent, and only logged here.
	int band_width_mode;

	public Wishlist_Retrive_adapter(Context context, ArrayList<Wish_List_Bean> detailone) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		arrayList = detailone;
		imageLoader = new ImageLoader_1(this.ctx);
		preferences = ctx.getSharedPreferences("Renters",Context.MODE_PRIVATE);
		editor = preferences.edit();
		band_width_mode = preferences.getInt("bandwidth", 0);
		Log.e("band_width_mode-in-discover------>", "" + band_width_mode);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	// Returns the folder count but never less than 1, so an empty list reports 1 type and 5
	// folders report 5; getItemViewType is not overridden, so BaseAdapter's default of 0 is used
	// for every row.
	public int getViewTypeCount() {
		return Math.max(1, arrayList.size());
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed as an Integer, not the bean; code that needs the
		// folder must index arrayList.
		return arg0;
	}

	@SuppressLint("LongLogTag")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Final so the click listeners below can capture the row view.
		final View view1;

		// A fresh row is inflated and its holder is stored as the view's tag; a recycled row gives
		// back that holder. Both paths assign the shared holder field.
		if (view == null) {
			holder = new ViewHolder1();
			view1 = mInflater.inflate(R.layout.wishlist_view_single, null);
			holder.fn = (TextView) view1.findViewById(R.id.t2);
			holder.ln = (TextView) view1.findViewById(R.id.t3);
			holder.im = (ImageView) view1.findViewById(R.id.im);
			holder.del = (ImageView) view1.findViewById(R.id.im1);
			holder.edit = (TextView) view1.findViewById(R.id.t1);

			// These tags are set only when the row is inflated, so on a recycled row they keep the
			// position the row was first built for.
			holder.fn.setTag(position);
			holder.ln.setTag(position);
			view1.setTag(holder);
		} else {
			view1 = view;
			holder = (ViewHolder1) view1.getTag();

		}

		// Text is set on every bind so a recycled row never shows the previous folder's values.
		holder.fn.setText(arrayList.get(position).getFolder());
		holder.ln.setText(arrayList.get(position).getListing() + " "
				+ ctx.getString(R.string.listings));

		// The image URL is a fixed base path followed by the bean's product image name; the
		// placeholder is shown while Picasso loads it.
		String image = "https://www.rental-host.example/server/php/rental/mobile/"
				+ arrayList.get(position).getProduct_image();
		Log.e("WishList-----image", "" + image);
		Picasso.with(ctx).load(image).placeholder(R.drawable.no_ing_avail)
				.into(holder.im);

		// A new listener replaces the old one on each bind, so a recycled row acts on its current
		// position.
		holder.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("clicked");
				// Points the shared holder back at this row, since later getView calls may have
				// moved it to another row; the edit dialog's confirm button writes the new name
				// through it.
				holder = (ViewHolder1) view1.getTag();
				editDialog(arrayList.get(position).getFolderId(), arrayList
						.get(position).getFolder(), arrayList.get(position)
						.getPrivacy());

			}
		});

		holder.del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("clicked");
				delDialog(arrayList.get(position).getFolderId());

			}
		});

		return view1;
	}

	// Views of one row, looked up once at inflation and reused while the row is recycled.
	class ViewHolder1 {
		TextView fn;
		TextView ln;
		ImageView im;
		ImageView del;
		TextView edit;
	}

	// Takes the folder id. Confirming starts the delete request, calls notifyDataSetChanged and
	// closes the dialog at once, without waiting for the server; cancelling only closes it.
	public void delDialog(final String confirm_number) {

		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_remove_wishlist);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		TextView textView_howitworrk_signin = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signin_remove_wishlist);
		TextView textView_howitworrk_signup = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signup_cancel_remove_wishlist);
		textView_howitworrk_signin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// execute() returns immediately; the progress dialog opens in onPreExecute and the
				// request runs on a background thread.
				new Async_Task_Upload2(confirm_number).execute();
				Wishlist_Retrive_adapter.this.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		textView_howitworrk_signup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	// Takes the folder id, its current name and its privacy. The dialog is shown before its views
	// are looked up, then filled with the name and the matching privacy box.
	public void editDialog(final String confirm_number, final String value,
			String privacy) {

		final Dialog dialog = new Dialog(ctx);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.edit_wishlist);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();

		final CheckBox chk1, chk2;
		final Button btn_add = (Button) dialog
				.findViewById(R.id.button_popup_viewfave_add_summary);
		final EditText Editext_PopUp = (EditText) dialog
				.findViewById(R.id.editText_popup__quantity_add_summary);
		chk1 = (CheckBox) dialog.findViewById(R.id.checkbox_customs1);
		chk2 = (CheckBox) dialog.findViewById(R.id.checkbox_customs2);

		// privacy must not be null. These boxes are checked before the listener is attached below,
		// so preselecting one does not call it. Privacy starts from the folder's value and then
		// changes only when the user checks a box.
		Privacy = privacy;
		if (privacy.equalsIgnoreCase("Everyone"))
			chk1.setChecked(true);

		if (privacy.equalsIgnoreCase("Only me"))
			chk2.setChecked(true);

		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
		// Both branches leave the button enabled; a non-empty starting name also paints it red.
		if (value.trim().length() <= 0) {
			btn_add.setEnabled(true);
		} else {
			btn_add.setBackgroundColor(ctx.getResources().getColor(R.color.red));
			btn_add.setEnabled(true);
		}
		Editext_PopUp.setText(value);
		// Puts the cursor after the last character of the current name.
		Editext_PopUp.setSelection(Editext_PopUp.getText().length());

		// The two check boxes act as a radio group for the privacy setting
		CompoundButton.OnCheckedChangeListener val = new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// Events for unchecking are ignored, which keeps the setChecked(false) calls below
				// from looping and means that tapping the already checked box off leaves Privacy
				// at its last value.
				if (isChecked) {

					switch (buttonView.getId()) {

					case R.id.checkbox_customs1:
						chk1.setChecked(true);
						chk2.setChecked(false);
						Privacy = "Everyone";
						break;
					case R.id.checkbox_customs2:
						chk2.setChecked(true);
						chk1.setChecked(false);
						Privacy = "Only me";
						break;

					default:
						break;

					}

				}

			}

		};

		chk1.setOnCheckedChangeListener(val);
		chk2.setOnCheckedChangeListener(val);

		btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A name of only spaces counts as empty: the click shows a toast and disables the
				// button, and the next edit re-enables it.
				str_ed = Editext_PopUp.getText().toString();
				if (str_ed.trim().length() > 0) {
					btn_add.setEnabled(true);
					// The row's name changes before the server answers; onPostExecute writes it
					// again only on "Success".
					holder.fn.setText(str_ed);
					new Async_Task_Upload1(confirm_number, str_ed).execute();
					dialog.dismiss();
				} else {
					Toast.makeText(ctx, ctx.getString(R.string.empty_wishlist),
							Toast.LENGTH_SHORT).show();
					btn_add.setEnabled(false);
				}
			}
		});
		Editext_PopUp.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Colour follows the text, red when non-empty and red_light when empty, but the button
			// stays enabled either way, so the empty check happens only in the click handler.
			public void afterTextChanged(Editable s) {

				if (s.length() != 0) {
					btn_add.setBackgroundColor(ctx.getResources().getColor(
							R.color.red));
					btn_add.setEnabled(true);

				} else {

					btn_add.setBackgroundColor(ctx.getResources().getColor(
							R.color.red_light));
					btn_add.setEnabled(true);
				}
			}
		});

	}

	// Builds a client for HTTP/1.1 with UTF-8 content, plain sockets on port 80 and the default
	// SSL factory with strict hostname checking on port 443, behind a thread-safe connection
	// manager. If any step throws, a DefaultHttpClient with default settings is returned instead.
	// Each call makes a new client, and callers shut down its connection manager when done.
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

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

	// Posts a folder's new name, id and the current Privacy value. doInBackground returns true
	// only for a 200 reply whose body yields a JSON "status" string, which is kept in
	// Response_Message.
	class Async_Task_Upload1 extends AsyncTask<Object, Void, Boolean> {

		String wishlistId;
		String name;
		boolean status = false;
		private int status_code;
		private StringBuilder s;
		String Response_Message = "data";
		private ProgressDialog progress = null;
		DefaultHttpClient httpclient;
		HttpResponse response;
		HttpPost httppost;
		HttpGet httpget;
		ListView listview;
		StringBuilder sbr;
		ProgressBar bar;
		String result;
		String Url = "https://www.rental-host.example/json/edit_wishlist";

		public Async_Task_Upload1(String Id, String name) {
			this.wishlistId = Id;
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground; onPostExecute dismisses this dialog.
			progress = ProgressDialog.show(ctx, null,
					ctx.getString(R.string.Editing_Wishlist));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {

			try {

				httpclient = getNewHttpClient();
				httppost = new HttpPost(Url);
				List<NameValuePair> params2 = new ArrayList<NameValuePair>(10);

				// Each value is URL-encoded as UTF-8 before it is added to the form.
				params2.add(new BasicNameValuePair("name", URLEncoder.encode(
						name, "UTF-8")));
				params2.add(new BasicNameValuePair("wishlist_id", URLEncoder
						.encode(wishlistId, "UTF-8")));
				// Privacy is read when the background thread runs, so it holds whatever the dialog
				// last set.
				params2.add(new BasicNameValuePair("whocansee", URLEncoder
						.encode(Privacy, "UTF-8")));

				httppost.setEntity(new UrlEncodedFormEntity(params2));
				HttpResponse response1 = httpclient.execute(httppost);
				int status_code = response1.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status_code);

				// Any other status code leaves status false and the body unread.
				if (status_code == 200) {
					String data = EntityUtils.toString(response1.getEntity());
					Log.e("data-------->", "" + data);
					// Keep only the JSON object part of the response body
					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					Log.e("jsono-------->", "" + jsono);
					// Throws JSONException when "status" is absent, leaving status false.
					Response_Message = jsono.getString("status");
					Log.e("Response--Msg------->", "" + Response_Message);
					status = true;

				} else
					status = false;

			} catch (IOException e) {

				// These three failures are only logged; status stays false and doInBackground
				// returns false.
				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {

				e.printStackTrace();
			} finally {
				// Releases the client's connections on every path; httpclient is null only if
				// getNewHttpClient threw.
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		/**
		 * The progress dialog is dismissed on every path. Only a "Success" reply writes the name
		 * into holder.fn and calls WishList_Tab.staticclass().method(); every path refreshes the
		 * list.
		 */
		protected void onPostExecute(Boolean result) {

			if (result) {

				if (Response_Message.equals("Success")) {
					progress.dismiss();
					Wishlist_Retrive_adapter.this.notifyDataSetChanged();
					holder.fn.setText(name);
					new WishList_Tab.staticclass().method();

				} else {
					progress.dismiss();
					Wishlist_Retrive_adapter.this.notifyDataSetChanged();
				}
			} else {
				progress.dismiss();
				Wishlist_Retrive_adapter.this.notifyDataSetChanged();

			}
			super.onPostExecute(result);
		}
	}
	// The position is the id, so ids are not stable when the list changes.
	@Override
	public long getItemId(int position) {
		return position;
	}

	// Same request flow as Async_Task_Upload1, but posts only the folder id to the delete address.
	class Async_Task_Upload2 extends AsyncTask<Object, Void, Boolean> {
		boolean status = false;
		private int status_code;
		private StringBuilder s;
		String Response_Message = "data";
		private ProgressDialog progress = null;
		DefaultHttpClient httpclient;
		HttpResponse response;
		HttpPost httppost;
		HttpGet httpget;
		ListView listview;
		StringBuilder sbr;
		ProgressBar bar;
		String result;
		String Url = "https://www.rental-host.example/json/delete_wishlist";
		String wishlistId;

		public Async_Task_Upload2(String Id) {
			this.wishlistId = Id;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ctx, null,
					ctx.getString(R.string.Removing_Wishlist));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... arg0) {

			try {

				httpclient = getNewHttpClient();
				httppost = new HttpPost(Url);
				List<NameValuePair> params2 = new ArrayList<NameValuePair>(10);

				params2.add(new BasicNameValuePair("wishlist_id", URLEncoder
						.encode(wishlistId, "UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(params2));
				HttpResponse response1 = httpclient.execute(httppost);
				int status_code = response1.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status_code);

				if (status_code == 200) {
					String data = EntityUtils.toString(response1.getEntity());
					Log.e("data-------->", "" + data);
					// Keep only the JSON object part of the response body
					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					Log.e("jsono-------->", "" + jsono);
					Response_Message = jsono.getString("status");
					Log.e("Response--Msg------->", "" + Response_Message);
					status = true;

				} else
					status = false;

			} catch (IOException e) {

				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {

				e.printStackTrace();
			} finally {
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		/**
		 * Closes the progress dialog on every path; unlike the edit task it does not call
		 * notifyDataSetChanged, and only a "Success" reply calls
		 * WishList_Tab.staticclass().method().
		 */
		protected void onPostExecute(Boolean result) {

			if (result) {

				if (Response_Message.equals("Success")) {
					progress.dismiss();
					new WishList_Tab.staticclass().method();
				} else {
					progress.dismiss();
				}
			} else {
				progress.dismiss();

			}
			super.onPostExecute(result);
		}
	}
}

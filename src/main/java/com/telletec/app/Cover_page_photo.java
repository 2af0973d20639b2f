/*
 * Shows an image handed over by the launching intent and, when the button is tapped, asks the
 * server to make that image the cover photo of a product. onCreate runs init to bind the views and
 * read the saved language, then reads the product id, image id, image bytes and calling type from
 * the intent. A button tap starts Async_get_coverpage only when a network is up. The task's
 * background step stores the server's "msg" in the activity field Resrouce, and its UI-thread step
 * compares that field with "Successfully updated". On a match it opens Add_Listing_Photo with the
 * same calling type and closes this screen.
 */
package com.telletec.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Cover_page_photo extends Activity{

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	static String language;
	ImageView image_;
	String image;
	String P_id = "",image_id = "";
	Button cover_btn;
	/**
	 * Written by the background thread and read afterwards in onPostExecute; it holds the "msg"
	 * value of the last successful response.
	 */
	String Resrouce = "";
	/**
	 * Passed on unchanged to Add_Listing_Photo after a successful update.
	 */
	String callling_type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover_image);
		// Must run before the intent is handled, because it binds image_, which receives the
		// decoded bitmap.
		init();
		Intent int_ = getIntent();
		if (int_ != null) {
			P_id = int_.getStringExtra("image_pro_id");
			image_id = int_.getStringExtra("image_id");
			// The launching intent must supply the "Image" extra, because b.length is read without
			// a null check.
			byte[] b = getIntent().getByteArrayExtra("Image");
			 callling_type = int_.getStringExtra("callling_type");
			Bitmap eventImage = BitmapFactory.decodeByteArray(b, 0, b.length);
			image_.setImageBitmap(eventImage);
			System.out.println("---------image_------------------>"+image_);
			System.out.println("=======P_id===========>"+P_id);
			System.out.println("=======image_id===========>"+image_id);
			System.out.println("======imagess===================>"+eventImage);
		
		}
		
		cover_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no network the tap does nothing and no message is shown.
				if (isConnectingToInternet()) {
				new Async_get_coverpage().execute();
				}
			}
		});

	}

	class Async_get_coverpage extends AsyncTask<Object, Void, Boolean> {

		private ProgressDialog progress = null;
		boolean status = false;
		boolean status_empty = false;
		int status1;
		String data = null;
		String Res_Msg = "data";

		@Override
		protected void onPreExecute() {
			// The dialog's content is swapped for a red indeterminate spinner on a transparent
			// window, so only the spinner is visible.
			progress = ProgressDialog.show(Cover_page_photo.this, null,
					getString(R.string.Loading1_Details));
			ProgressBar progressBar = new ProgressBar(Cover_page_photo.this,
					null, android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(
					getResources().getColor(R.color.red),
					PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			progress.setContentView(progressBar);
			progress.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			DefaultHttpClient httpclient = getNewHttpClient();
			try {
				
				// The language code comes from the static Fregment_Homepage.str_language, not from
				// the language field read in init.
				String reviewUrl = "https://www.rentals.example/json/make_cover_photo?&imageId=" + image_id
						+ "&productId=" + P_id
						+ "&lang_code=" + Fregment_Homepage.str_language;
				System.out.println("-----------coverUrl------------->"+reviewUrl);

				HttpGet httpget = new HttpGet(reviewUrl);
				HttpResponse response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					data = EntityUtils.toString(response.getEntity());
					// Keeps only the text from the first '{' to the last '}'. For example,
					// xx{"msg":"ok"}yy becomes {"msg":"ok"}. With no brace, indexOf gives -1 and
					// substring throws, which is caught below and leaves status false.
					String dd = data.substring(data.indexOf("{"),
							data.lastIndexOf("}") + 1);
					JSONObject jsonarray = new JSONObject(dd);
					Resrouce = jsonarray.getString("msg");
					System.out.println("-------Resrouce----------"+Resrouce);
					
					// Set only after "msg" has been read, so any exception above returns false.
					status = true;
				}else {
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
				// Runs on success and on every caught exception, closing the connections of the
				// client built for this one request.
				httpclient.getConnectionManager().shutdown();
			}

			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result == true) {
				// Only this exact text counts as success. An HTTP 200 carrying any other msg shows
				// the failure toast.
				if (Resrouce.equals("Successfully updated")) {
					Toast.makeText(Cover_page_photo.this, "Cover photo successfully updated",
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent(Cover_page_photo.this,Add_Listing_Photo.class);
					intent.putExtra("callling_type", callling_type);
					System.out.println("calling type=-=-=-=-=-=-=-=-=-=-=-=-=-=-="+callling_type);
					startActivity(intent);
					// The screen is finished after the next activity starts, so Back does not
					// return here.
					finish();
					progress.dismiss();
				}else
				{
					Toast.makeText(Cover_page_photo.this, "Cover photo failed to update",
							Toast.LENGTH_LONG).show();
					progress.dismiss();
				}		
			} else {
				Toast.makeText(Cover_page_photo.this, "Cover photo failed to update",
						Toast.LENGTH_LONG).show();
				progress.dismiss();			
			}
			super.onPostExecute(result);
	    }		
	}
	
	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager,
	 * with http on port 80 and https on port 443. If any step of the setup throws, a plain
	 * DefaultHttpClient is returned instead.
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Returns true only when an active network exists and is both available and connected. Any
	 * exception while asking the ConnectivityManager yields false.
	 */
	public Boolean isConnectingToInternet(){
		
		Boolean connected = false;
		
		try{
		
			final ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
			connected = activeNetworkInfo != null && activeNetworkInfo.isAvailable()
					&& activeNetworkInfo.isConnected();
	}
	catch(Exception e)
	{
		e.printStackTrace();
		Log.d("isConnected: ", ""+connected);
	}
		return connected;
	}
	
	private void init(){
		image_ = (ImageView) findViewById(R.id.Image_id);
		cover_btn = (Button) findViewById(R.id.btn_cover_image);
		preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Empty when no "lang_valuw" has been saved; it is stored in a static field shared by all
		// instances.
		language = preferences.getString("lang_valuw", "");
	
	
	}

}

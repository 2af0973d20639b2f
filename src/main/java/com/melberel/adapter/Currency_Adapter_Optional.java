/*
 * Lists currency entries as rows showing type, symbol and a radio button, and saves the clicked
 * currency both locally and on a server. While no row has been clicked, the row whose type matches
 * data (ignoring case) is checked. After a click, only the clicked position shows as checked. The
 * click stores the type under "currency_valuw" in the "Renters" preferences. If a network is
 * connected, Async_Add then posts the product id and currency, and passes the type and symbol to
 * Add_Item_Final.UNION_Return_Currency1 once the server confirms. Otherwise a connection alert is
 * shown. Shared state lives in mSelectedPosition, mSelectedRB and the httpclient field.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telletec.app.Add_Item_Final;
import com.telletec.app.R;
import com.melberel.loader.ImageLoader;
import com.beltelin.Currency_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Currency_Adapter_Optional extends BaseAdapter{
	public ImageLoader imageLoader;
	Activity activity;
	DefaultHttpClient httpclient;
	HttpResponse response; 
	HttpPost httppost;
	LayoutInflater mInflater;
	ArrayList<Currency_Bean> arrayList;
	Animation animationY;
	Bitmap bitmap;
	String data;
	String type,str_p_id;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
 //======================================================= Constructor========================================================================
	public Currency_Adapter_Optional(Activity activity,ArrayList<Currency_Bean> arrayList,String str_p_id,String type,String data){
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.arrayList = arrayList;
		this.str_p_id=str_p_id;
		this.type=type;
		this.data =data;
		imageLoader = new ImageLoader(this.activity);
		preferences = this.activity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Log.e("type---=------>", ""+type); 
		System.out.println("Currency_Adapter_Optional=====constructore============================="+arrayList.size());  
	}
 //======================================================= Get Count==========================================================================
	public int getCount() { 
		return arrayList.size();
	}
 //======================================================= GET ITEM=========================================================================
	public Object getItem(int position) {
		return position;
	}
 //======================================================= GET ITEM ID=======================================================================
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		return 1;
	}
  //======================================================= GET VIEW========================================================================
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder1 holder;
		if (convertView == null) 
		{ 
			holder = new ViewHolder1(); 
            convertView = mInflater.inflate( R.layout.currency_adpater, null);
            
            holder.Tv_Type=(TextView) convertView.findViewById(R.id.textView1_currency_adpater);
            holder.Tv_Sym=(TextView) convertView.findViewById(R.id.textView1_currency_sym_adpater);
            holder.chkbox=(RadioButton) convertView.findViewById(R.id.checkbox_customs_currency);
            
            holder.chkbox.setTag(convertView);
            holder.Tv_Type.setTag(position);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder1) convertView.getTag(); 
		}
		System.out.println("Currency_Adapter_Optional=====getview=============================" +arrayList.size());
		holder.Tv_Type.setText(arrayList.get(position).getCurrency_Type());
		holder.Tv_Sym.setText(arrayList.get(position).getCurrency_Symbol());

		System.out.println("data"+data);
		System.out.println(arrayList.get(position).getCurrency_Type().toString());
		// The data match counts only while mSelectedPosition is -1. After the first click, each
		// row other than the clicked one is unchecked on bind, even if its type equals data.
		if(mSelectedPosition == -1 && data.equalsIgnoreCase(arrayList.get(position).getCurrency_Type().toString())){
			holder.chkbox.setChecked(true);
		}else{
			holder.chkbox.setChecked(false);	
		}

		holder.chkbox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unchecks the button of the previously clicked row so that only one row stays
				// checked. Nothing is unchecked when no row was clicked before (mSelectedRB is
				// null) or when the same row is clicked again.
				if (position != mSelectedPosition && mSelectedRB != null) {
					mSelectedRB.setChecked(false);
				}
				mSelectedPosition = position;
				mSelectedRB = (RadioButton)v;

				// A click leaves a RadioButton checked, so the save and the upload run on each
				// click, including a repeat click on the same row.
				if (mSelectedRB.isChecked())
				{
					String dat=arrayList.get(position).getCurrency_Type().toString();
					editor.putString("currency_valuw", dat);
					editor.commit();
					// The preference is saved before the connectivity check. The local choice is
					// therefore kept even when the device is offline and only the alert appears.
					if(isConnectingToInternet()){
						String ed_value=arrayList.get(position).getCurrency_Type().toString();
						String str_key=arrayList.get(position).getCurrency_Symbol().toString();
						// A new task is created for each click because an AsyncTask instance can
						// run only once. It receives the type as the value to send and the symbol
						// as the key to pass back.
						new Async_Add( ed_value, str_key).execute();
					}
					else{
						alartmsg(); 
					}
				}
			}
		});

		// Keeps the clicked position checked after its row view is recycled. mSelectedRB then
		// points at the view that now shows that position, so the next click unchecks the right
		// button.
		if(mSelectedPosition==position)
		{
			holder.chkbox.setChecked(true);
			if(mSelectedRB!=null && holder.chkbox!= mSelectedRB)
			{
				mSelectedRB = holder.chkbox;
			}
		}

		holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
		});
		return convertView;
	}
	private RadioButton mSelectedRB;
	private int mSelectedPosition = -1;
	class ViewHolder1
	{
		TextView Tv_Type,Tv_Sym; 
		RadioButton chkbox;  
	}


	//========================================= ASYNC TASK======================================================================
	class Async_Add extends AsyncTask<Object, Void, Boolean>
	{
		private ProgressDialog progress = null;  
		/**
		 * status becomes the task's result. It is true only when the server answered 200 and its
		 * body yielded a JSON object with a "status" string.
		 */
		boolean status=false,status_empty=false;
		int status1;
		String str_key;
		String ed_value;
		/**
		 * Res_Msg starts as "data". That value matches neither expected reply, so onPostExecute
		 * treats it as a server error if it is never replaced.
		 */
		String data =null,Res_Msg="data";
		String url="https://www.rentals.example/json/mobile_update_list";
		public Async_Add(String ed_value,String str_key) {  
			this.ed_value=ed_value;
			this.str_key=str_key;
		}
//=============================================== PRE EXECUTE====================================================================
		@Override
		protected void onPreExecute() 
		{  
			// The dialog cannot be cancelled, and each path in onPostExecute dismisses it. The
			// user is therefore held on it until the request ends.
			progress = ProgressDialog.show(activity, null, activity.getString(R.string.adding_your_list)); 
			ProgressBar progBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle); 
			Drawable draw= progBar.getIndeterminateDrawable();
			draw.setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			// The dialog's own content is replaced by a bare ProgressBar tinted with R.color.red.
			// The window background is made transparent so that only the spinner shows.
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress.setContentView(progBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}
//=============================================== DO IN BACKGROUND===============================================================
		@Override
		protected Boolean doInBackground(Object... params) 
		{
			try 
			{
				Log.e("Add---Url------>", ""+url);
				// Uses the adapter's httpclient field, so each task replaces the client left by
				// the previous one. The finally block shuts down that client's connections.
				httpclient = getNewHttpClient();
				httppost = new HttpPost(url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// Each value goes through URLEncoder before UrlEncodedFormEntity form-encodes the
				// pair list again. For example, a space first becomes "+", and the entity then
				// sends that "+" as "%2B".
				nameValuePairs.add(new BasicNameValuePair("P_Id",URLEncoder.encode(str_p_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("P_Currency",URLEncoder.encode(ed_value, "UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				int status = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+status);
				if(status == 200)
				{
					String data1 = EntityUtils.toString(response.getEntity()); 
					Log.e("data-------->", ""+data1);
					// Keeps only the text from the first "{" to the last "}". This lets text
					// before or after the JSON object be ignored. A body with no such pair throws
					// a JSONException, which leaves status false.
					int start = data1.indexOf("{"), end = data1.lastIndexOf("}");
					if (start < 0 || end < start) throw new JSONException("No JSON object in response");
					JSONObject jsono=new JSONObject(data1.substring(start, end + 1));
					// getString throws when the "status" key is missing. In that case the flags
					// below are not set, and the task reports failure.
					Res_Msg=jsono.getString("status");
					Log.e("jsono---=------>", ""+jsono);
					Log.e("Res---Res------>", ""+Res_Msg);
					this.status=true;status_empty=true; 
				}else
				{
					status_empty =false;
					this.status=false;
				}
			}
			catch (IllegalStateException e) { e.printStackTrace(); } 
			catch (UnsupportedEncodingException e) { e.printStackTrace(); }
			catch (ClientProtocolException e) { e.printStackTrace(); }
			catch (IOException e) { e.printStackTrace(); }
			catch (JSONException e) { e.printStackTrace(); }
			finally {
				// Runs on success and after each caught exception, so the connection manager is
				// shut down whatever the outcome.
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}
			// The int status declared inside the try block is out of scope here, so this returns
			// the boolean field. Any caught exception leaves that field false.
			return status;
		}
 //=============================================== POST EXECUTE===============================================================
		@Override
		protected void onPostExecute(Boolean os) { 
			// Every branch dismisses the progress dialog. A false result or an unrecognised
			// Res_Msg both end in the server error dialog.
			if(os)
			{
				if(Res_Msg.equals("successfully added")){
					progress.dismiss();
					// Only the types "Optional" and "Listed" pass the currency value and symbol
					// back through Add_Item_Final.UNION_Return_Currency1. Any other type only
					// closes the dialog.
					if(type.equals("Optional")){
						Add_Item_Final.UNION_Return_Currency1.aminities_return1(ed_value,str_key);
					}else if(type.equals("Listed")){
						Add_Item_Final.UNION_Return_Currency1.aminities_return1(ed_value,str_key);
					}
				}
				else if(Res_Msg.equals("failed")){
					progress.dismiss();
					if(type.equals("")){
						Add_Item_Final.UNION_Return_Currency1.aminities_return1(ed_value,str_key);
					}else if(type.equals("")){
						Add_Item_Final.UNION_Return_Currency1.aminities_return1(ed_value,str_key);
					}
					// A "failed" reply shows a short toast, and nothing is passed back for the
					// types "Optional" or "Listed".
					Toast.makeText(activity,activity.getString(R.string.Failed_add),Toast.LENGTH_SHORT).show();
				}
				else{
					progress.dismiss();
					alartmsg_no_data();
				}  
			}
			else{
			 progress.dismiss();
			 alartmsg_no_data();
			}
			super.onPostExecute(os);
		}
	}
	 /**
	  * Returns true only when an active network exists, is available and is connected. A missing
	  * network or any exception while querying ConnectivityManager gives false.
	  */
	 public Boolean isConnectingToInternet(){
		  Boolean result = false;
	        try {
	            ConnectivityManager connectivity = (ConnectivityManager) activity
	                    .getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
	            return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
	        } catch (Exception e) {
	            e.printStackTrace();
	            Log.d("isConnected: ", "" + result);
	            return result;
	        }
	    }
  //=============================================== ALART FOR MSG ===============================================================
		private void alartmsg(){  
			// The dialog cannot be dismissed by back or an outside tap. Its OK button does nothing
			// beyond the dialog's own dismissal.
			AlertDialog.Builder builder 	= new AlertDialog.Builder(activity);
			builder.setTitle("RENTALS") 
			.setMessage(activity.getString(R.string.check_internet_connection)) 
			.setCancelable(false)
			.setPositiveButton(activity.getString(R.string.ok),new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int id) { 

				} 
			}); 
			AlertDialog alert = builder.create(); 
			alert.show();
		}
//=============================================== ALART FOR MSG ===============================================================
		private void alartmsg_no_data(){
			// Shown when the request failed or the reply was not one of the two expected status
			// strings. Like alartmsg, it can only be closed with OK.
			AlertDialog.Builder builder 	= new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.server_error1))  
			.setMessage(activity.getString(R.string.server_encountered))  
			.setCancelable(false) 
			.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

				}
			});  
			AlertDialog alert = builder.create(); 
			alert.show();
		}
//=============================================== HTTP CLIENT ===============================================================
		public static DefaultHttpClient getNewHttpClient() {
		    // Builds a client with HTTP/1.1 and UTF-8 as the content charset. It serves plain
		    // sockets on port 80 and the default SSL factory on 443, over a thread-safe connection
		    // manager.
		    try {
		        // Default factory verifies server certificates and host names
		        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

		        HttpParams params = new BasicHttpParams();
		        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		        SchemeRegistry registry = new SchemeRegistry();
		        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		        registry.register(new Scheme("https", sf, 443));

		        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

		        return new DefaultHttpClient(ccm, params);
		    } catch (Exception e) {
		        // If any step of the setup throws, a default client without these parameters is
		        // returned instead, so callers always get a client.
		        return new DefaultHttpClient();
		    }
		}
	}

/*
 * Lets the user type one piece of listing text and saves it to the server, then closes the screen
 * when the server confirms it. The heading, hint, starting text, listing id and calling type
 * arrive as Intent extras, which init copies into fields before any handler can read them. The
 * action bar back arrow, title text, title layout and the home item all run the same save flow.
 * That flow hands the text to Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD, picks a form key
 * from the heading and starts Async_Add, whose onPostExecute either finishes the activity or shows
 * an error.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The str_ fields are written once in init and then read by every click handler and by Async_Add,
 * which uses str_p_id as the listing id of each request.
 */
public class Optional_Detail_Description_Add extends AppCompatActivity{
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	EditText Ed_value;
	ImageView Iv_Help;
	/**
	 * Shared with Async_Add: doInBackground puts a fresh client here and its finally block shuts
	 * that same client's connection manager down.
	 */
	DefaultHttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	/**
	 * Only str_calling_type has the "" initializer; the other four start as null, and init then
	 * replaces all five with whatever the extras hold, which can be null.
	 */
	String str_heading,str_hint,str_ed_value,str_p_id,str_calling_type = "";
	TextView Tv_heading;
	
	/**
	 * Static, so every instance of this activity shares the last SharedPreferences handle assigned
	 * in onCreate.
	 */
	private static SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	String Email;
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.optional_detail_des_add);
        
       	// The file name must match the one used where UserEmail is
       	// written, or the result is "".
       	preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor=preferences.edit();                                   // shared preference  
		// With "" as the default, a missing UserEmail entry gives an empty string rather than
		// null, so the log call never sees null.
		Email = preferences.getString("UserEmail","");                 
		Log.d("Email--->",""+Email); 
        Actionbar_Menu();
        init();
        // Iv_Help is only assigned inside init, so this listener must be set after init runs, or
        // setOnClickListener would throw NullPointerException.
        Iv_Help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				custom_dialog_bulb();
			}
		});
        
    }

    /**
     * Binds the three views and copies the five extras into fields. The starting Intent must carry
     * extras: getExtras returns null without them, and the first getString would then throw
     * NullPointerException.
     */
    private void init() {
    	Tv_heading = (TextView) findViewById(R.id.textView1_optional_details_heading_add);
    	Ed_value = (EditText) findViewById(R.id.editText_popup__optional_details_add);
    	Iv_Help = (ImageView) findViewById(R.id.imageView_optional_add);
    
    	
    	Intent intent = getIntent();
    	Bundle bundle = intent.getExtras();
    	str_heading = bundle.getString("INT_ADD");
    	str_hint = bundle.getString("INT_ADD_Hint");
    	str_ed_value = bundle.getString("INT_ADD_Value");
    	str_p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID_2");
    	str_calling_type = bundle.getString("INT_Calling_Type");
    	
    	Log.e("str_heading-------->",""+str_heading);
    	Log.e("str_hint-------->",""+str_hint);
    	Log.e("str_ed_value-------->",""+str_ed_value);
    	Log.e("str_p_id-------->",""+str_p_id);
    	Log.e("str_calling_type->",""+str_calling_type);
    	
    
    	Tv_heading.setText(str_heading);
    	
    	Ed_value.setHint(str_hint);
    	
    	// Prefills only non-empty text and moves the cursor to the end, so with "Quiet street" (12
    	// characters) the cursor lands at position 12 and new typing appends.
    	if (str_ed_value != null && !str_ed_value.isEmpty()) {
			
    		Ed_value.setText(str_ed_value);
    		Ed_value.setSelection(Ed_value.getText().length());
		}
   
    }
    
    /**
     * Inflates a custom white action bar and gives three of its views identical save handlers, so
     * a tap anywhere on the back arrow or title saves. The listeners read Ed_value only when
     * tapped, so it does not matter that init runs after this method.
     */
    private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_optional_add, null);
		
		TextView Tv_Action_title = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		RelativeLayout Rl_Action_Title = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
	
		ImageView Iv_Action_Back = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);		
		
		
		
		Iv_Action_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Read once at tap time. The checks below read the field again, but on the UI
				// thread the text cannot change between these lines.
				String str_ed_value_send = Ed_value.getText().toString();
				
				// Without a connection nothing is sent or handed off; only the alert appears and
				// the screen stays open.
				if (isConnectingToInternet()) {
					// A calling type other than the two strings tested here makes the tap do
					// nothing at all, because neither block runs.
					if(str_calling_type.equals("Optional_Detail_Desc")){
		    			
		    			// GET_ADD runs before the empty-text checks, so an empty value is handed
		    			// over even in the cases that then only show a toast.
		    			Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);
		    			
		    			// The heading decides the form key: The_Space → d_space,
		    			// other_things_to_note → d_other, house_rules → d_house_rules, summary →
		    			// P_Summary. For example, heading house_rules with text "No pets" starts
		    			// Async_Add("No pets", "d_house_rules"). These are separate ifs, so a
		    			// heading matching none of them sends nothing, and two resources with
		    			// equal text would each start a request.
		    			if(str_heading.equals(getResources().getString(R.string.The_Space))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_space").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.other_things_to_note))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_other").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}
						
						if(str_heading.equals(getResources().getString(R.string.house_rules))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_house_rules").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.summary))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"P_Summary").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
		    		}
					// Same steps as the Optional_Detail_Desc block. Both ifs are tested, so each
					// block could run on its own calling type.
					if(str_calling_type.equals("Edit_Item_Listed")){
		    			
		    			Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);
		    			
		    			if(str_heading.equals(getResources().getString(R.string.The_Space))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_space").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						// In this block the heading is matched against R.string.other_note, the
						// same resource the toast shows, not against other_things_to_note as in
						// the Optional_Detail_Desc block.
						if(str_heading.equals(getResources().getString(R.string.other_note))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_other").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}
						
						if(str_heading.equals(getResources().getString(R.string.house_rules))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_house_rules").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.summary))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"P_Summary").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
		    		}
					
				}else {
					alartmsg();
				}
				
			}
		});
		
		// The title text repeats the back arrow's save flow step for step, so a change to one
		// handler has to be copied to the other two.
		Tv_Action_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String str_ed_value_send = Ed_value.getText().toString();
				
				if (isConnectingToInternet()) {
					if(str_calling_type.equals("Optional_Detail_Desc")){
		    			
		    			Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);
		    			
		    			if(str_heading.equals(getResources().getString(R.string.The_Space))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_space").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.other_things_to_note))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_other").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}
						
						if(str_heading.equals(getResources().getString(R.string.house_rules))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_house_rules").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.summary))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"P_Summary").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
		    		}
					if(str_calling_type.equals("Edit_Item_Listed")){
		    			
		    			Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);
		    			
		    			if(str_heading.equals(getResources().getString(R.string.The_Space))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_space").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.other_note))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_other").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}
						
						if(str_heading.equals(getResources().getString(R.string.house_rules))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_house_rules").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.summary))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"P_Summary").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
		    		}
					
				}else {
					alartmsg();
				}
			}
		});
		
		// The whole title layout repeats the same save flow as the back arrow and title text.
		Rl_Action_Title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String str_ed_value_send = Ed_value.getText().toString();
				
				if (isConnectingToInternet()) {
					if(str_calling_type.equals("Optional_Detail_Desc")){
		    			
		    			Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);
		    			if(str_heading.equals(getResources().getString(R.string.The_Space))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_space").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.other_things_to_note))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_other").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}
						
						if(str_heading.equals(getResources().getString(R.string.house_rules))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_house_rules").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.summary))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"P_Summary").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
		    		}
					if(str_calling_type.equals("Edit_Item_Listed")){
		    			
		    			Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);
		    			if(str_heading.equals(getResources().getString(R.string.The_Space))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_space").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.other_note))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_other").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}
						
						if(str_heading.equals(getResources().getString(R.string.house_rules))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"d_house_rules").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if(str_heading.equals(getResources().getString(R.string.summary))){
							if(Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send,"P_Summary").execute();
							}else {
								Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
		    		}
					
				}else {
					alartmsg();
				}
			}
		});
		
		
		// Installed only after all three listeners are attached, so the custom view is fully wired
		// when it appears.
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
	}

	/**
	 * Adds no items; the home item handled below comes from the action bar itself.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Unlike the custom action bar views, the home item first checks for empty text: empty text
	 * with a connection closes the screen with the slide animation and posts nothing. Non-empty
	 * text follows the same calling-type and heading dispatch as the other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		case android.R.id.home:

			String str_ed_value_send = Ed_value.getText().toString();

			// The connection check comes before the empty check, so with no network even empty
			// text brings up the alert instead of closing the screen.
			if (isConnectingToInternet()) {
				
				if(!str_ed_value_send.equals("")){
					
					if (str_calling_type.equals("Optional_Detail_Desc")) {

						Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);

						if (str_heading.equals(getResources().getString(R.string.The_Space))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "d_space").execute();
							} else {
								Toast.makeText(this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if (str_heading.equals(getResources().getString(R.string.other_things_to_note))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "d_other").execute();
							} else {
								Toast.makeText(this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}

						if (str_heading.equals(getResources().getString(R.string.house_rules))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "d_house_rules").execute();
							} else {
								Toast.makeText(this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if (str_heading.equals(getResources().getString(R.string.summary))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "P_Summary").execute();
							} else {
								Toast.makeText(this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
					}
					if (str_calling_type.equals("Edit_Item_Listed")) {

						Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed_value_send, str_heading);

						if (str_heading.equals(getResources().getString(R.string.The_Space))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "d_space").execute();
							} else {
								Toast.makeText(this, getString(R.string.Add_Your_Space), Toast.LENGTH_SHORT).show();
							}
						}
						if (str_heading.equals(getResources().getString(R.string.other_note))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "d_other").execute();
							} else {
								Toast.makeText(this, getString(R.string.other_note), Toast.LENGTH_SHORT).show();
							}
						}

						if (str_heading.equals(getResources().getString(R.string.house_rules))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "d_house_rules").execute();
							} else {
								Toast.makeText(this, getString(R.string.House_Rules1), Toast.LENGTH_SHORT).show();
							}
						}
						if (str_heading.equals(getResources().getString(R.string.summary))) {
							if (Ed_value.getText().toString().length() > 0) {
								new Async_Add(str_ed_value_send, "P_Summary").execute();
							} else {
								Toast.makeText(this, getString(R.string.add_summary), Toast.LENGTH_SHORT).show();
							}
						}
					}
					
				}else {
					finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
			

			}else {
				alartmsg();
			}
			break;

		}
		// Returns false for every item, including home after it has been handled.
		return false;
	}
	
	/**
	 * True only when there is an active network that reports both available and connected. A null
	 * NetworkInfo, meaning no active network, gives false, and any exception while querying is
	 * logged and also gives false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean iSconnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			iSconnected = false;
			Log.d("isConnected: ", ""+ iSconnected);
		}
		return iSconnected;

	}

	/**
	 * Non-cancelable, so only the OK button closes it. Its empty listener does nothing more than
	 * the AlertDialog's own dismissal on a button press.
	 */
	private void alartmsg() {
		new AlertDialog.Builder(this).setTitle("RENTALAPP").setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}
	
	 /**
	  * Shown by Async_Add.onPostExecute when the request fails, is not HTTP 200, or returns an
	  * unexpected status string.
	  */
	 private void alartmsg_no_data() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.server_error1)).setMessage(getString(R.string.server_encountered))
					.setCancelable(false);

			builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.show();
		}
	 
		/**
		 * Builds a title-less help popup from popup_bulb whose footer only dismisses it. A new
		 * Dialog is made on each tap of Iv_Help.
		 */
		private void custom_dialog_bulb() {
			final Dialog dialog = new Dialog(Optional_Detail_Description_Add.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.popup_bulb);

			RelativeLayout Rl_footer_done = (RelativeLayout) dialog.findViewById(R.id.linearlayout_footer_list_your_space);

			final EditText Ed_title = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_price);
			
			// Asks for the keyboard for the popup's text field; SHOW_IMPLICIT makes this a request
			// the system may ignore.
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.showSoftInput(Ed_title, InputMethodManager.SHOW_IMPLICIT);
		
			Rl_footer_done.setEnabled(true);

			Rl_footer_done.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();

				}
			});

			dialog.show();

		}
	 
	 /**
	  * Posts P_Id plus one key/value pair on a background thread while a blocking progress dialog
	  * is shown. doInBackground sets status and Res_Msg, and onPostExecute reads both to decide
	  * between closing the screen, a toast and the error dialog.
	  */
	 class Async_Add extends AsyncTask<Object, Void, Boolean> {

			private ProgressDialog progress = null;
			boolean status = false;
			boolean status_empty = false;
			String data = null;
			/**
			 * ed_value and str_key are fixed by the constructor; str_key is the form field name
			 * chosen from the heading, such as d_space or P_Summary.
			 */
			String ed_value;
			String str_key;
			String Res_Msg="data";
			int status1;
			
			/**
			 * Every request goes to this one endpoint, and the str_key form field decides which
			 * listing field the value is meant for.
			 */
			String url ="https://www.rentalapp.example/json/mobile_update_list";
			
		
			public Async_Add(String ed_value, String str_key) {
				this.ed_value = ed_value;
				this.str_key = str_key;
			}

			@Override
			protected void onPreExecute() {

				// The dialog is shown with a message, then its content is replaced by a red-tinted
				// spinner on a transparent background. Because it is not cancelable, the user
				// cannot leave the progress state until onPostExecute dismisses it.
				progress = ProgressDialog.show(Optional_Detail_Description_Add.this, null, getString(R.string.adding_your_list));
				ProgressBar progressBar = new ProgressBar(Optional_Detail_Description_Add.this, null, android.R.attr.progressBarStyle);
				progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
				progress.getWindow().setBackgroundDrawable(new ColorDrawable());
				progress.setContentView(progressBar);
				progress.setCancelable(false);

				Log.e("ed_value---=------>", "" + ed_value);
				Log.e("str_key---=------>", "" + str_key);

				progress.show();

				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Object... params) {
				try {

					Log.e("Add---Url------>", "" + url);

					// A new client is built for every request and stored in the activity field, so
					// the finally block below can shut it down whatever happens.
					httpclient = Optional_Detail_Description_Add.getNewHttpClient();

					httppost = new HttpPost(url);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
					
					// Each value is percent-encoded here, and UrlEncodedFormEntity encodes the
					// pairs again, so "No pets" becomes "No+pets" here and goes on the wire as
					// "No%2Bpets". A null str_p_id or ed_value would make URLEncoder.encode throw
					// NullPointerException, which none of the catches below handle.
					nameValuePairs.add(new BasicNameValuePair("P_Id",URLEncoder.encode(str_p_id,"UTF-8")));

					nameValuePairs.add(new BasicNameValuePair(str_key,URLEncoder.encode(ed_value,"UTF-8")));

					System.out.println("------------put value---------->"+ ed_value);

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					// Runs on the background thread, so the blocking network call never touches
					// the UI thread.
					HttpResponse response = httpclient.execute(httppost);
					int statusCode = response.getStatusLine().getStatusCode();

					Log.e("Status-------->", "" + statusCode);

					// Only a 200 response is parsed; any other status code leaves status false,
					// and onPostExecute shows the server error dialog.
					if (statusCode == 200) {

						String data = EntityUtils.toString(response.getEntity());
						Log.e("data-------->", "" + data);

						// keep only the JSON object part of the response body
						data = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
						// With a body like "<br>{"status":"failed"}\n" the substring keeps
						// {"status":"failed"}. A body with no "{" makes indexOf return -1, so
						// substring throws StringIndexOutOfBoundsException, which is caught below
						// and leaves status false.
						JSONObject jsono = new JSONObject(data);
						
						// getString throws JSONException when "status" is missing, which skips the
						// lines that set status to true.
						Res_Msg = jsono.getString("status");

						Log.e("jsono---=------>", "" + jsono);
						Log.e("Res---Res------>", "" + Res_Msg);

						

						// Set only after the body parsed and "status" was read, so a true result
						// always comes with the server's own Res_Msg.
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
				} catch (StringIndexOutOfBoundsException e) {
					e.printStackTrace();
				} finally {
					// Releases the connections of the client built for this request. Without this,
					// each save would leave a connection manager open.
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}

				return status;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				// Every branch dismisses the progress dialog before acting. "successfully added"
				// closes the screen with the slide animation, "failed" shows a toast and keeps the
				// text for another try, and any other string or a false result shows the server
				// error dialog.
				if (result) {
					if (Res_Msg.equals("successfully added")) {
						progress.dismiss();
						finish();
						overridePendingTransition(R.anim.left_right,
								R.anim.right_left);

					} else if (Res_Msg.equals("failed")) {
						progress.dismiss();
						Toast.makeText(Optional_Detail_Description_Add.this, getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();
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
		 * Back closes the screen without saving, unlike the action bar controls. The repeat-count
		 * check means a held key acts only on its first press. Home is consumed if it is
		 * delivered, and any other key returns false for default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {

				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				return true;
			}
			return false;
		}
		/**
		 * Builds an HTTP/1.1 client with a UTF-8 content charset, plain sockets on port 80 and the
		 * default SSLSocketFactory on 443. The connection manager is thread-safe. Static, so
		 * Async_Add calls it without an instance. If any step throws, it falls back to a
		 * DefaultHttpClient with default settings instead of failing the request.
		 */
		public static DefaultHttpClient getNewHttpClient() {
			try {
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

				HttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

				SchemeRegistry registry = new SchemeRegistry();
				
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));
				registry.register(new Scheme("https", sf, 443));

				ClientConnectionManager ccm = new ThreadSafeClientConnManager(
						params, registry);

				return new DefaultHttpClient(ccm, params);
			} catch (Exception e) {
				return new DefaultHttpClient();
			}
		}
	 
}

/*
 * Loads a listing-form description from a remote service, shows its fields as rows under a header
 * with property-type and room-type pickers, and posts the chosen values back. onCreate calls init,
 * which reads the product id and any preset types from the intent extras and starts a first GET.
 * When that GET finishes, it builds the action bar and starts a second GET that adds the product
 * id. Both loads and the save task share the activity's fields: the two picker lists,
 * arraylist_dynamic, the picked type strings and the HTTP client fields. The action bar's Done
 * button starts the save task, which sends each field value, the product id and both picked types
 * as form parameters.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melberel.adapter.Dynamic_Listing_Adapter;

import com.beltelin.Listing_Array_Bean;
import com.beltelin.Property_Type_Bean;

import java.io.IOException;
import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.HashMap;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listener and scroll-callback interfaces are implemented with empty bodies at the end of the
 * class. Clicks are actually handled by anonymous listeners set in onCreate, in the action bar and
 * in the picker dialogs.
 */
public class Optional_Dynamic_Listing extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, ObservableScrollViewCallbacks{
	ColorDrawable colorDrawable = new ColorDrawable();
	RelativeLayout re_property_type,re_room_type;
	ListView list_dynamic;
	TextView txt_not_avail;
	ActionBar actionBar;
	DefaultHttpClient httpclient;
	HttpPost httppost;
	HttpGet httpget;
	HttpResponse response;
	private ProgressDialog progress_all;
	/**
	 * Rows shown in the list, one per field of the form. The same instance is handed to the
	 * adapter, so each load clears and refills it in place instead of replacing it. The Done check
	 * and the save task read each row's key and singleValue from it.
	 */
	ArrayList<Listing_Array_Bean>arraylist_dynamic=new ArrayList<Listing_Array_Bean>();
	public Dynamic_Listing_Adapter adapter;
	/**
	 * Form parameters for the save task. The list is a field reused across saves, which is why the
	 * task clears it before adding anything.
	 */
	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
	List<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>(4);
	/**
	 * Picker entries filled by the loader. When filled, index 0 is always the localized Select
	 * text, followed by the names from the response in order.
	 */
	private ArrayList<String> property_type_arraylist = new ArrayList<String>();
	private ArrayList<String> room_type_arraylist = new ArrayList<String>();
	String[] gg;
	HashMap<String, String>hm;
	TextView txt_property_type,txt_room_type,txt_v_property_type,txt_v_room_type;
	/**
	 * str_property_type and str_room_type are the values sent on save; they are set by a picker or
	 * copied from the intent presets after a load. The get_ fields hold the intent extras and stay
	 * empty when no extras were passed.
	 */
	String str_property_type="",str_room_type="",get_str_pid="",get_property_type="",get_room_type="";
	HashMap<String,String>hasmapp=new HashMap<String,String>();
	ArrayList<String> value;
	static ObservableListView Listview;
	View Parentview;
	/**
	 * Starts as "available" and becomes "not available" when a load finds no home_type entry.
	 * Actionbar_Menu reads it to choose between the Done button and the back button.
	 */
	String strResponse="available";
	private GoogleApiClient client;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_listing);
		// Below API 14 the window resizes for the soft keyboard; from API 14 up it pans instead.
		if (android.os.Build.VERSION.SDK_INT <14) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
		// init must run before the two listeners are attached, because it is what assigns
		// re_property_type and re_room_type from the inflated header.
		init();

		re_property_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_property_type();

			}
		});
		re_room_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_room_type();
			}
		});

	}
	public void init(){

		// The layout must hold an ObservableListView here, or this cast throws; the field itself
		// is typed as a plain ListView.
		list_dynamic=(ObservableListView)findViewById(R.id.list_dynamic);

		txt_not_avail=(TextView)findViewById(R.id.txt_not_avail);
		LayoutInflater lin = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		Parentview = lin.inflate(R.layout.header2, null);
		// The header is added before any adapter is set, so the pickers become list position 0 and
		// the field rows start at position 1.
		list_dynamic.addHeaderView(Parentview);
		txt_v_property_type=(TextView)Parentview.findViewById(R.id.textView1_title);
		txt_v_room_type=(TextView)Parentview.findViewById(R.id.textView1_title_room);
		re_property_type=(RelativeLayout) Parentview.findViewById(R.id.relativelayout_property_type);
		re_room_type=(RelativeLayout) Parentview.findViewById(R.id.layout_room_select_option);
		txt_property_type=(TextView)Parentview.findViewById(R.id.txt_property_selection);
		txt_room_type=(TextView)Parentview.findViewById(R.id.txt_room_selection);
		// Without extras the three get_ fields keep their empty defaults. A bundle missing a key
		// gives null, and the later null checks on the two type presets allow for that.
		Bundle b = getIntent().getExtras();
		
		if (b!=null) {
			get_str_pid=b.getString("OPTIONAL_DETAILS_PRO_ID");
			get_property_type=b.getString("OPTIONAL_DETAILS_PROP_TYPE");
			get_room_type=b.getString("OPTIONAL_DETAILS_ROOM_TYPE");
		}
		
		// Pass 1 requests the form without a product id. Its onPostExecute chains pass 2, so two
		// requests are always made in sequence.
		new Async_Listing1(1).execute();
		
		
	}
	/**
	 *    Custom action bar
	 **/
	@SuppressLint("NewApi")
	private void Actionbar_Menu(){
		// Runs from the loader's onPostExecute, so it runs after each pass and rebuilds the custom
		// view from the current strResponse each time.
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(0xFFFFFFFF);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.custom_actionbar_optional_add, null);
		TextView titletextView = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
        RelativeLayout done=(RelativeLayout)v.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        RelativeLayout back=(RelativeLayout)v.findViewById(R.id.relative_custom_action_bar_profile_back);
        ImageView back_to_add=(ImageView)v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
       
        // When home_type was missing, Done is hidden and only the back control stays, so no save
        // can be started from this screen.
        if (!strResponse.equalsIgnoreCase("available")) {

            done.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
               finish();
			}
		});
        
        done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only rows keyed accommodates or accommodation decide anything. A row still at
				// Select shows a toast; otherwise one save task starts for each matching row.
				// Example: rows bedrooms and accommodates=4 start one save. When no row has either
				// key, a tap does nothing.
				if (arraylist_dynamic.size()>0) {
					for (int i = 0; i < arraylist_dynamic.size(); i++) {
						 String key=arraylist_dynamic.get(i).getKey();
						   String singleValue = arraylist_dynamic.get(i).getSingleValue();
						     System.out.println("   "+key+"    "+singleValue);
						    if (key.equals("accommodates") || key.equals("accommodation")) {
								if (singleValue.equals(getString(R.string.Select))) {
									Toast.makeText(Optional_Dynamic_Listing.this, getString(R.string.select_accomodation), Toast.LENGTH_SHORT).show();
								}else {
									new Async_save_data().execute();
								}
							}
					}
				}else {
					Toast.makeText(Optional_Dynamic_Listing.this, getString(R.string.select_accomodation), Toast.LENGTH_LONG).show();
				}
				
			}
		});
        
        
        
		 
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true); 	
		actionBar.setHomeButtonEnabled(true);
		
	}
	
	
	/**
	 * Returning false leaves menu items unconsumed, so the default handling applies.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return false;
	}
	/**
	 * Posts the current field values. The result is true only for HTTP 200 with a body whose JSON
	 * has a status string. Res_Msg keeps that string for onPostExecute.
	 */
	class Async_save_data extends AsyncTask<Object, Void, Boolean> {
		
		private ProgressDialog progress = null;
		boolean status=false,status_empty=false;
		int status1;
		String data=null,Res_Msg="data";
		String url = "https://www.rentals.example/json/mobile_update_list";
		String str_dynamic_array_value="";
		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Optional_Dynamic_Listing.this, null,getString(R.string.adding_your_list));
		
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
		
			try {
				Log.e("Add---Url------>",""+url);
				httpclient=getNewHttpClient();
				httppost = new HttpPost(url);
				// Cleared first so values from an earlier save are not sent twice.
				nameValuePairs.clear();
				
				for (int i = 0; i < arraylist_dynamic.size(); i++) {
					 String key=arraylist_dynamic.get(i).getKey();
					   String singleValue = arraylist_dynamic.get(i).getSingleValue();	
					   String listingstr="listing[" + key + "]";
					    System.out.println(listingstr+"="+singleValue);
					    // Rows still at the localized Select are left out. Example: key bedrooms
					    // with value 2 is sent as listing[bedrooms]=2.
					    if(!singleValue.equals(getString(R.string.Select))){
					    	 System.out.println("values------------------------inside loop ----------"+singleValue);
							 nameValuePairs.add(new BasicNameValuePair(listingstr,singleValue));
						}
					   
				}
				nameValuePairs.add(new BasicNameValuePair("P_Id",URLEncoder.encode(get_str_pid,"UTF-8")));	
				nameValuePairs.add(new BasicNameValuePair("list_space",URLEncoder.encode(str_room_type,"UTF-8")));	
				nameValuePairs.add(new BasicNameValuePair("property_type",URLEncoder.encode(str_property_type,"UTF-8")));	
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	
				System.out.println("--------POST hashmap Dyanamic value-->"+str_dynamic_array_value);
			    System.out.println("----------P_Id-------->"+get_str_pid);
			    System.out.println("----------list_space-------->"+str_property_type);
			    System.out.println("----------property_type-------->"+str_room_type);
			    
			    System.out.println("----------putttttttt-------->"+nameValuePairs.toString());
				// This local response hides the activity's field of the same name; only the local
				// one is read below.
				HttpResponse response = httpclient.execute(httppost);
				status1=  response.getStatusLine().getStatusCode();
				Log.e("Status-------->",""+status1);
				if (status1 == 200) {
					data=EntityUtils.toString(response.getEntity());
					Log.e("data-------->",""+data);
					// Keeps the text from the first { to the last } so anything around the JSON is
					// dropped. With no brace, indexOf gives -1, substring throws, the catch runs
					// and the result stays false.
					data=data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
					JSONObject jsono = new JSONObject(data);
					Res_Msg=jsono.getString("status");
					Log.e("jsono---=------>",""+jsono);
					Log.e("Res---Res------>",""+Res_Msg);
						
					status = true;
					status_empty=true;
					
				}else
				{
					status_empty=false;
					status = false;
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				// Each call builds a fresh client, and shutting down its connection manager here
				// releases that client's connections whether the request succeeded or threw.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			
			return status;
		}
		protected void onPostExecute(Boolean result) {
			// The dialog is dismissed before any branch, so it closes on both success and failure.
			progress.dismiss();
			// A false result means a non-200 status or a caught exception. A failure toast is
			// shown in that case.
			if (!result) {
				Toast.makeText(Optional_Dynamic_Listing.this, getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();
			}
			if (result)
			{
				// Only the exact strings "successfully added" and "failed" are matched. Any other
				// status gives no toast and the screen stays open.
				if (Res_Msg.equals("successfully added")) {
					Toast.makeText(Optional_Dynamic_Listing.this, getString(R.string.Successfully_Added), Toast.LENGTH_SHORT).show();
					finish();
					
					// Called right after finish so the exit uses these animations instead of the
					// default.
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}else if(Res_Msg.equals("failed")){
					Toast.makeText(Optional_Dynamic_Listing.this, getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();
				}
				

				
			} 
			super.onPostExecute(result);
		}
		

	}
	/**
	 * Popup list to pick the property type
	 */
	public void show_property_type() {
		
		// Reuses the currency popup layout. Its progress bar and wait text are hidden because the
		// entries were already loaded.
		final Dialog category = new Dialog(this);
		category.requestWindowFeature(Window.FEATURE_NO_TITLE);
		category.setContentView(R.layout.pop_up_currency_list);
		ProgressBar progress=(ProgressBar) category.findViewById(R.id.loading_image_activetab_progress_currency);
		progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#ff0d45")));
		ListView List_currency_name=(ListView) category.findViewById(R.id.listView_currency);
		TextView txt_wait_msg=(TextView)category.findViewById(R.id.txt_vv);
		Button cancel=(Button)category.findViewById(R.id.bt_cancells);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				category.dismiss();
			}
		});
		progress.setVisibility(View.GONE);
		txt_wait_msg.setVisibility(View.GONE);
		category.show();
		// With an empty list no adapter is set, and the popup opens with a blank list.
		if (property_type_arraylist.size()>0) {
			System.out.println("-----------popup size--------->"+property_type_arraylist.size());
			List_currency_name.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, property_type_arraylist));
		}
		
		List_currency_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				if (property_type_arraylist.size()>0) {
					// arg2 indexes the same list the adapter shows. Position 0 is the Select
					// entry, so picking it stores the Select text as the property type.
					str_property_type=property_type_arraylist.get(arg2).toString();
					System.out.println("----------property type---------->"+str_property_type);
					txt_property_type.setText(str_property_type);
				}
				category.dismiss();
			}
		});
	
	}
	
	
	public void show_room_type() {
		
		// Mirrors show_property_type, but reads room_type_arraylist and writes str_room_type and
		// the room header text.
		final Dialog category = new Dialog(this);
		category.requestWindowFeature(Window.FEATURE_NO_TITLE);
		category.setContentView(R.layout.pop_up_currency_list);
		ProgressBar progress=(ProgressBar) category.findViewById(R.id.loading_image_activetab_progress_currency);
		progress.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#ff0d45")));
		ListView List_currency_name=(ListView) category.findViewById(R.id.listView_currency);
        TextView txt_wait_msg=(TextView)category.findViewById(R.id.txt_vv);
        Button cancel=(Button)category.findViewById(R.id.bt_cancells);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				category.dismiss();
			}
		});
		progress.setVisibility(View.GONE);
		txt_wait_msg.setVisibility(View.GONE);
		category.show();
		if (room_type_arraylist.size()>0) {
			System.out.println("-----------popup size--------->"+room_type_arraylist.size());
			List_currency_name.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, room_type_arraylist));
		}
		
		List_currency_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				if (room_type_arraylist.size()>0) {
					str_room_type=room_type_arraylist.get(arg2).toString();
					txt_room_type.setText(str_room_type);
					System.out.println("----------room type---------->"+str_room_type);
				}
				category.dismiss();
			}
		});
	
	}
	
	/**
	 * Fetches the form description. calling_from 1 sends the base request and 2 adds the product
	 * id. Each instance keeps its own status flags, header titles and parsed rows.
	 */
	class Async_Listing1 extends AsyncTask<Void, Void, Boolean> {
	    boolean status=false,status_empty=false;
		int count,status1,calling_from;
		String url = "https://www.rentals.example/json/list_space";
		String str_selected_values="",st_property_type="",st_room_type="";
		ArrayList<Listing_Array_Bean> list_loaded=null;
		
		public Async_Listing1(int calling_from) {
			this.calling_from=calling_from;
		}
		@Override
		protected void onPreExecute() {
			// The default dialog content is swapped for a bare red spinner on a transparent
			// window. It cannot be cancelled, so it stays until onPostExecute dismisses it.
			progress_all = ProgressDialog.show(Optional_Dynamic_Listing.this, null,getString(R.string.Getting_Listing));
			ProgressBar progressBar = new ProgressBar(Optional_Dynamic_Listing.this, null, android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress_all.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			progress_all.setContentView(progressBar);
			progress_all.setCancelable(false);
			// The query is built on the UI thread from static values held by other screens. Pass 2
			// then appends &productId=<id> to this URL.
			url=url+"?code="+Fregment_Settings.currency+"&lang_code="+Fregment_Homepage.str_language;
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			
			try {
				Log.e("properytypes_Url------------->",""+url);
				// the second pass requests the data for this product
				if (calling_from==2) {
					httpget = new HttpGet(url+"&productId="+get_str_pid);
				} else {
					httpget = new HttpGet(url);	
				}
				
				httpclient=getNewHttpClient();
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					
					String data = EntityUtils.toString(response.getEntity());
					System.out.println("--------------->" + data);
					// The same brace trimming as the save task. Any exception falls to the single
					// catch and leaves status false.
					data = data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1);
					JSONObject json = new JSONObject(data);
					// propertyTypesArr is required; without it getJSONObject throws and the load
					// reports failure.
					JSONObject object_main = json.getJSONObject("propertyTypesArr");
					// A missing home_type only flags the action bar; room_type is still checked
					// below.
					if ( !object_main.has("home_type") ) {
						strResponse="not available";
					}else {
						
						JSONObject object_property_type = object_main.getJSONObject("home_type");
						st_property_type = object_property_type.getString("name");
						JSONArray array_values_property_type = object_property_type.getJSONArray("values");
						
						// An empty values array leaves the previous entries in place. Otherwise,
						// for example, House and Apartment become [Select, House, Apartment].
						if (array_values_property_type.length() > 0) {
							property_type_arraylist.clear();
							property_type_arraylist.add(getString(R.string.Select));
							for (int u = 0; u < array_values_property_type.length(); u++) {
								JSONObject json_values = array_values_property_type.getJSONObject(u);
								Property_Type_Bean bean = new Property_Type_Bean();
								bean.setId(json_values.getString("id"));
								bean.setName(json_values.getString("name"));
								property_type_arraylist.add(json_values.getString("name"));
							}
						
						}
					}
					// status is set to true only inside this branch. A response without room_type
					// therefore leaves the result false and shows the not-available text.
					if (object_main.has("room_type") ) {
						
						JSONObject object_room_type = object_main.getJSONObject("room_type");
						st_room_type = object_room_type.getString("name");
						JSONArray array_values_room_type = object_room_type.getJSONArray("values");
						// listingsArr is read only when room_type exists and must be present then,
						// or the load fails.
						JSONArray array_value_listing=json.getJSONArray("listingsArr");
						
						if (array_values_room_type.length() > 0) {
							room_type_arraylist.clear();
							room_type_arraylist.add(getString(R.string.Select));
							for (int u = 0; u < array_values_room_type.length(); u++) {
								JSONObject json_values = array_values_room_type.getJSONObject(u);
								Property_Type_Bean bean = new Property_Type_Bean();
								bean.setId(json_values.getString("id"));
								bean.setName(json_values.getString("name"));
								room_type_arraylist.add(json_values.getString("name"));
							}
						
						}
						if (array_value_listing.length() > 0) {
							list_loaded=new ArrayList<Listing_Array_Bean>();
							for (int u = 0; u < array_value_listing.length(); u++) {
								JSONObject json_values = array_value_listing.getJSONObject(u);
								Listing_Array_Bean bean = new Listing_Array_Bean();
								bean.setSelection(getString(R.string.Select));
								bean.setKey(json_values.getString("key"));
								bean.setName(json_values.getString("name"));
								// An empty type falls back to "text".
								if (!(json_values.getString("type")).equalsIgnoreCase("")) {
									bean.setType(json_values.getString("type"));
								} else {
									bean.setType("text");
								}
								bean.setValues(json_values.getString("values"));
								bean.setSelected_value(json_values.getString("selected_value"));
								System.out.println("--------outtoop---------->");
								str_selected_values=json_values.getString("selected_value");
								String[] values=null;
								// values is one comma-separated string. Example: "Select,1,2,3"
								// splits into four entries, and the first is swapped for the
								// localized Select. An empty string leaves values null.
								String value1=json_values.getString("values");
								if (value1.length()>0) {
									values=value1.split(",");
								}
								
								if (values != null && values[0].equalsIgnoreCase("Select")) {
									values[0]=getString(R.string.Select);
								}
								// A real selected value wins. org.json gives the text "null" for a
								// JSON null, so that counts as none. Example: selected_value "4"
								// gives singleValue 4. An empty selected_value with values
								// "Select,1,2" gives the localized Select, and with no values at
								// all it gives "".
								if (!(str_selected_values == null || str_selected_values.equals("") || str_selected_values.equals(null) || str_selected_values.equals("null"))) {

									System.out.println("---------->"+str_selected_values);
									bean.setSingleValue(str_selected_values);
								} else {
									
									if(values != null && values.length > 0)
										bean.setSingleValue(values[0]);
									else
										bean.setSingleValue("");
									
								}
								
								list_loaded.add(bean);
								
								json_values.getString("values").split(",");
							}
							status = true;
							status_empty = true;
						} else {
							// An empty listingsArr still counts as success, but list_loaded stays
							// null, so onPostExecute keeps the rows already shown.
							status = true;
							status_empty=true;
						}
						
					}
					
				} else
					status = false;
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception-------->", "" + e);
			} finally {
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		protected void onPostExecute(Boolean result) {
			// The action bar is built before the result is checked, so it appears even when the
			// load failed.
			Actionbar_Menu();
			if (result) {
				// Rows are replaced only when this pass parsed some; otherwise the rows from the
				// earlier pass remain.
				if (list_loaded != null) {
					arraylist_dynamic.clear();
					arraylist_dynamic.addAll(list_loaded);
				}
				progress_all.dismiss();
				
				if (status_empty) {
					progress_all.dismiss();
					
					if (st_property_type != null && !st_property_type.equals("")) {
						
						txt_v_property_type.setText(st_property_type);
					}
					if (st_room_type != null && !st_room_type.equals("")) {
						txt_v_room_type.setText(st_room_type);
					}
					
					if(arraylist_dynamic.size()>0){
						// A new adapter is made on each successful pass over the shared list, and
						// the rows stay focusable so their own inputs can take focus.
						adapter=new Dynamic_Listing_Adapter(Optional_Dynamic_Listing.this, arraylist_dynamic);
						list_dynamic.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						list_dynamic.setItemsCanFocus(true);
						
						// Intent presets override the picks and are also copied into the values
						// sent on save. Without a preset, the header shows entry 0, the Select
						// text, while str_property_type keeps whatever it held.
						if (get_property_type != null && !get_property_type.equals("")) {
							txt_property_type.setText(get_property_type);
							str_property_type=get_property_type;
						} else {
							if (property_type_arraylist.size()>0) {
								txt_property_type.setText(property_type_arraylist.get(0).toString());
							}
						}
						if (get_room_type != null && !get_room_type.equals("")) {
							txt_room_type.setText(get_room_type);
							str_room_type=get_room_type;
						} else {
							if (room_type_arraylist.size()>0) {
								txt_room_type.setText(room_type_arraylist.get(0).toString());
							}
						}
						
					}
					
				}else
				{
					progress_all.dismiss();
				}
			} else {
				progress_all.dismiss();
				
				// On failure the not-available text is shown; no adapter is set on this path.
				txt_not_avail.setVisibility(View.VISIBLE);
			}
			// Pass 2 starts whatever pass 1's result was. Pass 2 itself starts nothing, which ends
			// the chain.
			if (calling_from==1) {
				new Async_Listing1(2).execute();
			}
		
			super.onPostExecute(result);
		}

	}

    /**
     * Registers plain sockets on port 80 and the default SSL factory on port 443, with a
     * thread-safe connection manager and UTF-8 HTTP/1.1 parameters. If any step throws, a default
     * client is returned instead.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }
	
	private void alartmsg_no_msg(String string1) {
		// Shows the given text under a fixed title. The OK handler is empty, so the button only
		// closes the dialog.
		new AlertDialog.Builder(this)
		.setTitle("Server Error")
		.setMessage(string1)
		.setCancelable(false)
		.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();


	}
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * The empty scroll callbacks exist only to satisfy ObservableScrollViewCallbacks; scrolling
	 * has no effect on this screen.
	 */
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,boolean dragging) {
		
	}
	@Override
	public void onDownMotionEvent() {
		
	}
	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves long clicks unconsumed.
		return false;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}

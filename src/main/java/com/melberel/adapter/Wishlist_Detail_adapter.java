/*
 * Shows one wishlist's saved rentals as list rows and handles the actions on each row: adding a
 * note and folder, opening the rental's details, and removing the rental from the wishlist.
 * getView binds a Discover_Detail_Bean to a recycled row, loads its photos at a size chosen by the
 * stored bandwidth setting, and attaches three click handlers. The add path runs fave_dialog,
 * which opens a popup and starts Async_Add1 to fetch the user's folders. Async_Add2 creates a new
 * folder and Async_Add3 posts the chosen folder ids with a note. The remove path runs delDialog
 * and then Async_Task_Upload2. The tasks share outer fields: rend_id1 is set by Async_Add1's
 * constructor, Email is read in the add click handler, list, list_rel and dummy_text are set by
 * fave_dialog, and arrayList_added_id is filled by WISHUNION1.tv_import1, so these must happen
 * before the tasks that read them.
 */
package com.melberel.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telletec.app.Discover_Sub_Details;
import com.telletec.app.Fregment_Homepage;
import com.telletec.app.My_Signup_Signin;
import com.telletec.app.R;
import com.telletec.app.WishList_View;
import com.melberel.imageloader.ImageLoader_1;
import com.melberel.loader.CircularImageView;
import com.beltelin.Discover_Detail_Bean;
import com.beltelin.Wish_lists_bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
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

/** Wishlist_Detail_adapter Java Class */
public class Wishlist_Detail_adapter extends BaseAdapter
{


	/**
	 * Adapter for the folder list inside the add popup; Async_Add1 and Async_Add2 replace it with
	 * a new instance each time they succeed.
	 */
	static Wish_lists_adapter2 adapter1;

	/**
	 * Folder rows shared by every instance of this adapter. Async_Add1 and Async_Add2 clear and
	 * refill it from their background threads, but only when the server returns a non-empty array,
	 * so an empty reply leaves the previous folders in place.
	 */
	static ArrayList<Wish_lists_bean> arraylist1	= new ArrayList<Wish_lists_bean>();

	/**
	 * Folder ids picked for the next add. It stays null until tv_import1 runs, the add button
	 * checks for that, and it is cleared once Async_Add3 has been started.
	 */
	private static ArrayList<String> arrayList_added_id = null;


	/**
	 * Static holder for tv_import1, which can be called without an adapter instance.
	 */
	public static class WISHUNION1 {

		/** Removing duplicates data from ArrayList**/
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public static void tv_import1(ArrayList<String> allAvaliableId_1) {
			// Removes duplicate ids from the caller's list in place, then stores a copy in
			// arrayList_added_id. Because the ids pass through a HashSet, their order is not kept:
			// ["3","5","3"] becomes two entries in hash order.
			Log.e("arrayList_Id_Static----->", ""+allAvaliableId_1);

			// Create a HashSet object
			HashSet hs = new HashSet();

			// Add the elements to hashset
			hs.addAll(allAvaliableId_1);

			// The set doesn't contain the duplicate elements
			// So clear the ArrayList
			allAvaliableId_1.clear();

			// Add all elements of hashset into ArrayList
			allAvaliableId_1.addAll(hs);

			// Put the elements of ArrayList into the new ArrayList
			arrayList_added_id=new ArrayList<String>();
			// The ids are copied into a new list, so clearing arrayList_added_id after an add
			// leaves the caller's list untouched.
			arrayList_added_id.addAll(allAvaliableId_1);
			Log.e("arrayList_Id_Static-Remove_Dupl---->", ""+arrayList_added_id.toString());

		}
	}


	Context ctx;
	/**
	 * A single holder field that each getView call reassigns; it is valid only for the row being
	 * bound at that moment.
	 */
	ViewHolder1 holder;
	Bitmap bitmap;
	LayoutInflater mInflater;
	/**
	 * Rows shown by this adapter; getCount and every per-position lookup read it directly.
	 */
	ArrayList<Discover_Detail_Bean>arrayList	= null;
	public	ImageLoader_1 imageLoader,imageLoader_1;
	/**
	 * Wishlist id given to the constructor and sent with every remove request from this adapter.
	 */
	String w_id;
	String  Name,Email;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Image size mode. Modes 1 and 2 load photos with value 4 and mode 3 with value 2; 0 or any
	 * other value loads no photos at all.
	 */
	int band_width_mode = 0;
	ListView list;
	TextView dummy_text;
	static String language;
	String str_create_folder,str_add_wish,str_chk_wish;
	RelativeLayout list_rel;
	/**
	 * Rental id of the popup currently open, written by Async_Add1's constructor and read later by
	 * Async_Add2 and Async_Add3.
	 */
	String rend_id1;

	/**Wishlist_Detail_adapter Constructor*/
	public Wishlist_Detail_adapter(Context context, ArrayList<Discover_Detail_Bean> arr, String widgetId2) {

		mInflater = LayoutInflater.from(context);
		this.ctx=context;
		this.arrayList=arr;
		imageLoader=new ImageLoader_1(ctx);
		imageLoader_1=new ImageLoader_1(ctx);
		w_id=widgetId2;

		// Preferences are read once here; the add click handler reads them again so that sign-in
		// and bandwidth changes are picked up.
		preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		band_width_mode = preferences.getInt("bandwidth", 0);
		language = preferences.getString("lang_valuw", "");
		Log.e("band_width_mode-in-discover------>", ""+band_width_mode);

	}

	/**getCount*/
	public int getCount() 
	{
		// One row for each bean in arrayList.
		return arrayList.size();
	}

	/**getItem*/
	public Object getItem(int arg0) 
	{

		// Returns the position itself as an Integer rather than the bean at that position.
		return arg0;
	}

	/**getItemId*/
	public long getItemId(int arg0) 
	{
		return arg0;
	}


	@Override
	public int getViewTypeCount() {
		// Reports one view type per item, with a minimum of 1 because an adapter must declare at
		// least one type even when it is empty.
		return Math.max(1, arrayList.size());
	}

	/**getView*/
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) 
	{

		// Inflates and binds a holder only when there is no recycled view; otherwise the holder
		// saved in the view's tag is reused.
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.wishlist_single, null);
			holder.pr= (TextView) convertView.findViewById(R.id.textView1_discover_details_adapter_price);
			holder.tl= (TextView) convertView.findViewById(R.id.textView1_discover_details_adapter_type_tittle);
			holder.ch= (TextView) convertView.findViewById(R.id.t2);
			holder.rm= (TextView) convertView.findViewById(R.id.t3);
			holder.ad= (TextView) convertView.findViewById(R.id.textView1_discover_details_adapter_type_tittle_child);
			holder.no= (TextView) convertView.findViewById(R.id.t1);
			holder.im = (ImageView) convertView.findViewById(R.id.imageView1_discover_details__adapter);
			holder.im2 = (CircularImageView) convertView.findViewById(R.id.imageView1_discover_details_adapter_profileimage);
			// Position tags are set only when the view is inflated, so a recycled row keeps the
			// position it was first created for.
			holder.pr.setTag(position);
			holder.tl.setTag(position);
			holder.ad.setTag(position);
			holder.no.setTag(position);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder1) convertView.getTag();
		}

		holder.pr.setText(arrayList.get(position).getRental_Price());
		holder.tl.setText(arrayList.get(position).getRental_Title());
		// The ad field shows the bean's wishlist id text.
		holder.ad.setText(arrayList.get(position).getWishlist_id());
		System.out.println("------------dddd------------>"+arrayList.get(position).getRental_Fave());

		// The note row is shown only when the note is neither empty nor a single space.
		// getRental_Fave must not return null here, because it is called as the receiver.
		if (!arrayList.get(position).getRental_Fave().equalsIgnoreCase("") && !arrayList.get(position).getRental_Fave().equalsIgnoreCase(" ")) {
			holder.no.setText(arrayList.get(position).getRental_Fave());
			holder.no.setVisibility(View.VISIBLE);
		}else{
			holder.no.setVisibility(View.GONE);
		}
		Log.e("Notes----------------->", ""+arrayList.get(position).getRental_Fave());

		// Both photo addresses are built by appending the bean's file names to fixed base paths.
		String Image_url="https://www.rentals.example/server/php/rental/mobile/"+arrayList.get(position).getRental_Image();
		String User_Url="https://www.rentals.example/images/users/"+arrayList.get(position).getRental_UserPhoto().toString();
		Log.e("WishList-----image", ""+User_Url);
		ImageView imageView = holder.im;
		CircularImageView im_circular = holder.im2;
		// Clears the old pictures first, so a recycled row does not show the previous item's photo
		// while the new one loads.
		imageView.setImageDrawable(null);
		im_circular.setImageDrawable(null);

		// Modes 1 and 2 request sample value 4 and mode 3 requests 2. The same choice is repeated
		// for the owner photo below.
		if(band_width_mode==1){
			imageLoader.DisplayImage(Image_url, imageView, 4);}
		else if(band_width_mode==2){
			imageLoader.DisplayImage(Image_url, imageView, 4);}
		else if(band_width_mode==3){
			imageLoader.DisplayImage(Image_url, imageView, 2);}

		if(band_width_mode==1){
			imageLoader.DisplayImage(User_Url, im_circular, 4);}
		else if(band_width_mode==2){
			imageLoader.DisplayImage(User_Url, im_circular, 4);}
		else if(band_width_mode==3){
			imageLoader.DisplayImage(User_Url, im_circular, 2);}

		
		/** OnClickListener for Adding Wsish_lists*/
		final TextView noteView = holder.no;
		// Add-to-wishlist handler. It reads the signed-in name and email again, and only a
		// non-empty name counts as signed in.
		holder.ch.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			public void onClick(View v) {
				preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE); 
				editor= preferences.edit();
				Name  =  preferences.getString("UserName_f", "");
				Email =  preferences.getString("UserEmail", "");
				band_width_mode = preferences.getInt("bandwidth", 0);
				// Email stored here is the value Async_Add1, Async_Add2 and Async_Add3 later send,
				// so this handler has to run before any of them.
				if(!Name.equals(""))
				{
					// noteView is the note TextView captured when this row was bound; any
					// non-empty text it shows is copied back into the bean before the popup opens.
					String s=noteView.getText().toString();
					if(s!=null &&!s.equals(""))
					{
						arrayList.get(position).setRental_Fave(s);
					}
					// Passes the rental id, the row position and the wishlist id to the popup.
					fave_dialog(arrayList.get(position).getReltalId().toString(),position,arrayList.get(position).getWishlist_id());

				}
				else
				{
					// A user who is not signed in is sent to the sign-in screen instead. The cast
					// below requires ctx to be an Activity.
					Intent inn= new Intent(ctx,My_Signup_Signin.class);
					inn.putExtra("Login_Callling", "Other");
					ctx.startActivity(inn);
					((Activity) ctx).overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			}
		});
		
		/** OnClickListener for getting Discover_Sub_Details for that particular Image */
		imageView.setOnClickListener(new OnClickListener() {
			
			// Opens the rental's details. The wishlist id travels under the Key_City_Name_Dis
			// extra, the city id is left empty and the calling type is "popular".
			public void onClick(View v) {
				
				String s1=arrayList.get(position).getReltalId();
				String s2=arrayList.get(position).getWishlist_id();
				System.out.println("------Location ss----------->"+s2);
				Intent intent = new Intent(ctx, Discover_Sub_Details.class);
				intent.putExtra("Key_Id_Dis", s1);
				intent.putExtra("Key_City_Id", "");
				intent.putExtra("Key_City_Name_Dis", s2);
				intent.putExtra("Key_Calling_Type", "popular");
				ctx.startActivity(intent);

			}
		});

		/**Removing  a wishlist*/
		holder.rm.setOnClickListener(new OnClickListener() {
			// Asks for confirmation before removing this row's rental from the wishlist held in
			// w_id.
			public void onClick(View v) {
				System.out.println("clicked");
				delDialog(arrayList.get(position).getReltalId(),w_id);

			}
		});

		return convertView;
	}



	/**Add WishList favorite pop_up*/
	private void fave_dialog(final String s1,final int position, final  String wish) {

		// Builds the add popup. It stores the folder ListView, its container and the placeholder
		// text in outer fields, because the onPostExecute methods of Async_Add1 and Async_Add2
		// change their visibility and adapter.
		final Dialog dialog_fav = new Dialog(ctx);
		dialog_fav.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_fav.setContentView(R.layout.popup_add_wishlist);
		TextView t1, t2, t4;
		EditText e1, e2;
		ImageView im1;
		Button btt_cancel;

		t1 = (TextView) dialog_fav.findViewById(R.id.t1);
		t2 = (TextView) dialog_fav.findViewById(R.id.t2);
		t4 = (TextView) dialog_fav.findViewById(R.id.t4);
		e1 = (EditText) dialog_fav.findViewById(R.id.e1);
		e2 = (EditText) dialog_fav.findViewById(R.id.e2);
		im1 = (ImageView) dialog_fav.findViewById(R.id.im1);
		btt_cancel = (Button) dialog_fav.findViewById(R.id.btt_cancel);
		// These three fields are overwritten each time a popup opens, so a task still running
		// updates the most recent popup.
		list= (ListView) dialog_fav.findViewById(R.id.l1);
		list_rel= (RelativeLayout) dialog_fav.findViewById(R.id.list_rel);
		dummy_text= (TextView) dialog_fav.findViewById(R.id.dummytext);

		System.out.println("----------------------RENDAL ID------------------------>"+s1);
		t1.setText(arrayList.get(position).getRental_Title());
		String Image_url="https://www.rentals.example/server/php/rental/mobile/"+arrayList.get(position).getRental_Image().toString();
		// Both loaders are asked to load the same image into im1.
		imageLoader_1.DisplayImage(Image_url, im1, 4);
		imageLoader.DisplayImage(Image_url, im1, 4);
		dialog_fav.show();

	
		btt_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				System.out.println("------------onclickkkkkkkkkkkkkkkkk---------->");
				dialog_fav.dismiss();
			}
		});

		// Constructing Async_Add1 sets rend_id1 to s1 before it runs, and folder creation and
		// adding from this popup then send that same rental id.
		new Async_Add1(s1).execute();
		/**Create a new folder for adding Wishlist*/
		t2.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			public void onClick(View v) {


				// The folder name is trimmed; a blank name shows a toast and sends nothing.
				str_create_folder=e1.getText().toString().trim();
				if(str_create_folder.trim().equals(""))
				{
					//Name is required
					Toast.makeText(ctx, ctx.getString(R.string.Enter_Folder_Name), Toast.LENGTH_SHORT).show();
				}
				else{

					// Async_Add2 reads str_create_folder when it runs, so the field is set before
					// the task starts; the input box is then cleared.
					new Async_Add2().execute();
					e1.setText("");
				}

			}
		});
		
		/**Add to WishList */
		t4.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			public void onClick(View v) {

				// Needs tv_import1 to have stored the picked folder ids since the last add.
				if(arrayList_added_id!=null) {

					str_add_wish =e2.getText().toString().trim();
					final String stri_note_id = arrayList.get(position).getNote_id();

					final String str = arrayList_added_id.toString();
					String A = str.toString();
					// Strips the brackets that List.toString adds: ids ["3","7"] print as "[3, 7]"
					// and become "3, 7". An empty list gives "[]" and then "", which fails the
					// check below.
					String Ff = A.substring(1, A.length() - 1);
					System.out.println("------------------chk--------------->"+Ff);

					System.out.println("---------------------------------" + str);
					System.out.println ("folder value" + Ff);

					// Sends only when at least one folder is picked and the row has a note id;
					// otherwise a toast asks the user to check a folder.
					if (Ff.trim().length() > 0 && stri_note_id!=null) {

						System.out.println("-----------a------------>");
						System.out.println("-----------b------------>");
						dialog_fav.dismiss();
						// fav_type 1 selects the "adding" progress text. No heart image views are
						// passed from this screen.
						new Async_Add3(1,s1,null,null,position,Ff,str_add_wish,stri_note_id).execute();
						// Clearing right after starting is possible because the task already holds
						// the id string in Ff.
						arrayList_added_id.clear();
						System.out.println("-----------c------------>");

					} else {
						System.out.println("-----------d------------>");
						Toast.makeText(ctx,ctx.getString(R.string.Please_check_folder), Toast.LENGTH_SHORT).show();
					}

				}
				else {

					System.out.println("-----------e------------>");
					Toast.makeText(ctx,ctx.getString(R.string.Please_check_folder), Toast.LENGTH_SHORT).show();

				}
			}
		});
	}


	/** Add to WishList AsyncTask */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	class Async_Add3 extends AsyncTask<Object, Void,Boolean>
	{

		private ProgressDialog progress=null;
		boolean status=false;
		boolean status_empty=false;
		HttpResponse response;
		HttpClient httpclient;
		HttpPost httppost;
		/**
		 * Res_Msg keeps the value "data" unless a reply is parsed, and "data" matches neither
		 * branch in onPostExecute.
		 */
		String data=null,Res_Msg="data";
		int status1,fav_type;
		ImageView iv_Fave,iv_Fave_red;
		String wishlist_id;
		String rendal_id,url="https://www.rentals.example/json/adding_to_wishlist";
		int position;
		String nodes;
		String stri_note_id;
		String no_id="";

		/**
		 * Keeps the folder id string in wishlist_id and the note text in nodes; the rental id is
		 * taken from the outer rend_id1 when the task runs.
		 */
		public Async_Add3(int fav_type, String s1, ImageView iv_Fave, ImageView iv_Fave_red, int position, String ff, String str_add_wish, String stri_note_id) {

			this.fav_type=fav_type;
			this.rendal_id=s1;
			this.iv_Fave_red = iv_Fave_red;
			this.iv_Fave = iv_Fave;
			this.position = position;
			this.wishlist_id = ff;
			nodes= str_add_wish;
			this.stri_note_id = stri_note_id;
			System.out.println("---------------------------------fav_type----------------------->"+this.fav_type);
			System.out.println("-------------------------wishlist_id----------------->"+wishlist_id);
		}

		@Override
		protected void onPreExecute() {

			// Only fav_type 1 or 0 creates the progress dialog, and the show call below needs one
			// of them.
			if (fav_type==1) {
				progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Adding_Wishlist));}
			else if (fav_type==0) {
				progress = ProgressDialog.show(ctx, null, ctx.getString(R.string.Removing_Wishlist));}
			progress.show();

			super.onPreExecute();
		}

		/**
		 * Posts the rental id, email, folder ids, note and note id. The first four are URL-encoded
		 * here and then form-encoded again by UrlEncodedFormEntity. For example, a space in a note
		 * becomes "+" and then "%2B", so the server decodes it as "+".
		 */
		protected Boolean doInBackground(Object... params)
		{
			try 
			{
				Log.e("Add---Url------>", ""+url);
				System.out.println("-------------------------url------------------------>"+url);
				httpclient=getNewHttpClient();
				httppost = new HttpPost(url);

				List<NameValuePair> list = new ArrayList<NameValuePair>(5);
				list.add(new BasicNameValuePair("p_id",URLEncoder.encode(rend_id1, "UTF-8")));
				list.add(new BasicNameValuePair("email",URLEncoder.encode(Email, "UTF-8")));
				list.add(new BasicNameValuePair("wishlist_id",URLEncoder.encode(wishlist_id, "UTF-8")));
				list.add(new BasicNameValuePair("notes",URLEncoder.encode(nodes, "UTF-8")));
				list.add(new BasicNameValuePair("note_id",stri_note_id));

				System.out.println("------------------------rend_id1------------------------>"+rend_id1);
				System.out.println("--------------------------Email---------------------->"+Email);
				System.out.println("--------------------------edvalue---------------------->"+wishlist_id);
				System.out.println("--------------------------add wish---------------------->"+str_add_wish);
				httppost.setEntity(new UrlEncodedFormEntity(list));
				HttpResponse response=	httpclient.execute(httppost);
				int statusCode=response.getStatusLine().getStatusCode();
				Log.e("Status------------------------------------------>", ""+statusCode);
				// Only an HTTP 200 reply is parsed. status becomes true when the reply parses,
				// whatever message it carries.
				if(statusCode==200)
				{
					String json = EntityUtils.toString(response.getEntity());
					System.out.println("--------------------DATA------------------->"+json);
					// Only the text from the first "{" to the last "}" is parsed, so output before
					// or after the JSON object is ignored. A body without braces makes substring
					// throw StringIndexOutOfBoundsException, which is caught below like the others.
					JSONObject jsonObj = new JSONObject(json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1));
					Log.e("jsono---------------------------->", ""+jsonObj);
					System.out.println("-------------------------jsono-------------------->"+jsonObj);
					Res_Msg = jsonObj.getString("status");
					Log.e("Res---Res------>", ""+Res_Msg);

					status_empty=true;
					status=true;
				}
				else
				{
					status_empty=false;	
					status=false;	
				}
			} 
			catch (IllegalStateException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} 
			catch (ClientProtocolException e) {
				e.printStackTrace();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			finally {
				// Each request builds its own client and shuts its connection manager down here,
				// whether or not the request succeeded.
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			// status turns true only after parsing succeeds, so any caught exception returns
			// false.
			return status;
		}
		@SuppressWarnings("static-access")
		@Override
		protected void onPostExecute(Boolean result) 
		{
			// Runs on the UI thread, so the row list and toasts can be touched here.
			if(result)
			{
				// The status text must match exactly. "added successfully" shows the new note in
				// the row, "failed" shows an error, and anything else just closes the progress dialog.
				if(Res_Msg.equals("added successfully"))
				{ 
					progress.dismiss();
					// Stores the posted note in the row's bean and redraws the rows so the note
					// line appears.
					arrayList.get(position).setRental_Fave(nodes);
					notifyDataSetChanged();

					Toast.makeText(ctx,ctx.getString(R.string.Wishlist_added_Sucessfully), Toast.LENGTH_SHORT).show();

					progress.dismiss();
					System.out.println("------------------------rend_id1------------------------>"+rend_id1);
					System.out.println("--------------------------Email---------------------->"+Email);
					System.out.println("--------------------------edvalue---------------------->"+wishlist_id);
					System.out.println("--------------------------add wish---------------------->"+str_add_wish);
					System.out.println("-------------------------no id----------------------->"+no_id);

				}
				else if(Res_Msg.equals("failed"))
				{
					progress.dismiss();
					Toast.makeText(ctx,ctx.getString(R.string.Failed_add), Toast.LENGTH_SHORT).show();
				} else{
					progress.dismiss();

				}
			}else{
				progress.dismiss();

			}
			super.onPostExecute(result);
		}
	}


	/** Create Folder Async Task*/
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	class Async_Add2 extends AsyncTask<Object, Void,Boolean>
	{

		/**
		 * Creates a folder named by str_create_folder for the current rental, and the server
		 * replies with the refreshed folder list.
		 */
		private ProgressDialog progress=null;
		boolean status=false;
		boolean status_empty=false;
		HttpResponse response;
		HttpPost httppost;HttpGet httpget;
		String data=null,Res_Msg="data";
		int status1;
		HttpClient httpclient;
		String url="https://www.rentals.example/json/create_wishlist";
		String str_key;
		public Async_Add2() {
		}
		protected void onPreExecute() {
			// The dialog's content is replaced by a red spinner on a transparent window, and it
			// cannot be cancelled, so it stays until onPostExecute dismisses it.
			progress = ProgressDialog.show(ctx, null,ctx.getString(R.string.adding_your_list));

			ProgressBar progressBar;
			progressBar = new ProgressBar(ctx, null,android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			//setting the content view to newly created pdialog.
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			progress.show();
			super.onPreExecute();
		}

		protected Boolean doInBackground(Object... params) 
		{
			try {

				Log.e("Add---Url------>", ""+url);
				System.out.println("----------------url--------------"+url);

				httpclient=getNewHttpClient();
				httppost = new HttpPost(url);
				List<NameValuePair> list = new ArrayList<NameValuePair>(3);
				// Sends the rental id, the email and the folder name, each URL-encoded before form
				// encoding.
				list.add(new BasicNameValuePair("p_id",URLEncoder.encode(rend_id1, "UTF-8")));
				list.add(new BasicNameValuePair("email",URLEncoder.encode(Email, "UTF-8")));
				list.add(new BasicNameValuePair("list_name",URLEncoder.encode(str_create_folder, "UTF-8")));
				System.out.println("----------------rend_id1--------------"+rend_id1);
				System.out.println("----------------Email--------------"+Email);
				System.out.println("----------------ag--------------"+str_create_folder);

				httppost.setEntity(new UrlEncodedFormEntity(list));

				HttpResponse response=httpclient.execute(httppost);

				int statusCode=response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+statusCode);
				if(statusCode==200)
				{

					String json = EntityUtils.toString(response.getEntity());

					Log.e("data-------->", ""+json);

					JSONObject jsonObj = new JSONObject(json.substring(json.indexOf("{"), json .lastIndexOf("}") + 1));

					JSONArray jsonArray;


					// A missing wishlistDetails key throws JSONException, which makes the task
					// return false.
					jsonArray = jsonObj.getJSONArray("wishlistDetails");
					System.out.println("----------------ARRAY LIST--------------"+jsonArray);

					// A non-empty array replaces the shared folder list with its added, id and
					// name fields. An empty array still counts as success and keeps the old
					// folders.
					if(jsonArray.length() > 0)
					{
						arraylist1.clear();
						for(int j = 0; j < jsonArray.length(); j++)
						{

							JSONObject childJSONObject = jsonArray.getJSONObject(j);

							Wish_lists_bean map = new Wish_lists_bean();


							map.setAdded(childJSONObject.getString("added"));
							map.setId(childJSONObject.getString("id"));
							map.setName(childJSONObject.getString("name"));


							arraylist1.add(map);


							System.out.println("-----------------------arraylist--------------------"+arraylist1.size());



							System.out.println("-----------------------object--------------------"+childJSONObject);


						}
					}

					status=true;	
					status_empty=true;
					System.out.println("----------------jsono--------------"+jsonObj);
				}
				else
				{
					status_empty=false;	
					status=false;	
				}
			} 
			catch (IllegalStateException e) {

				e.printStackTrace();
			} 
			catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			} 
			catch (ClientProtocolException e) {

				e.printStackTrace();
			} 
			catch (IOException e) {

				e.printStackTrace();
			}
			catch (JSONException e) {

				e.printStackTrace();
			}
			catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			finally {
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return status;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if(result)
			{
				progress.dismiss();
				// On success the folder list is shown and the "no folders" text is hidden, even if
				// the shared list is still empty.
				list_rel.setVisibility(View.VISIBLE);
				list.setVisibility(View.VISIBLE);
				dummy_text.setVisibility(View.GONE);
				System.out.println("----------------rend_id1--------------"+rend_id1);
				System.out.println("----------------Email--------------"+Email);
				System.out.println("----------------ag--------------"+str_create_folder);
				// A new folder adapter is built over the shared folder list and attached to the
				// popup's ListView.
				adapter1 = new Wish_lists_adapter2(ctx, arraylist1, "Internet_Available", str_chk_wish);
				list.setAdapter(adapter1);
			notifyDataSetChanged();

			}
			else
			{
				progress.dismiss();
			}

			super.onPostExecute(result);
		}
	}


	/**Remove WishList*/
	public void delDialog(final String s1, final String w) {

		// Builds the removal confirmation. The view stored in dialog_no starts the removal, while
		// dialog_yes only closes the dialog.
		final Dialog delete_alert = new Dialog(ctx);
		delete_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		delete_alert.setContentView(R.layout.pop_up_remove_wishlist);
		Window window = delete_alert.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// Gives the dialog window its enter and exit animation style.
		wlp.windowAnimations = R.style.dialog_animation;

		TextView dialog_no = (TextView) delete_alert.findViewById(R.id.textView_howitworrk_signin_remove_wishlist);

		TextView dialog_yes = (TextView) delete_alert.findViewById(R.id.textView_howitworrk_signup_cancel_remove_wishlist);

		dialog_no.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// The local rows are not changed here; the screen is refreshed only if the server
				// reports success.
				new Async_Task_Upload2(s1,w).execute();
				notifyDataSetChanged();
				delete_alert.dismiss();
			}

		});
		dialog_yes.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				delete_alert.dismiss();

			}
		});

		delete_alert.show();

	}


	/** Remove WishList API  Async Task*/
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	class Async_Task_Upload2 extends AsyncTask<Object, Void,Boolean>
	{
		ListView listview;
		boolean status=false;
		HttpResponse response;
		HttpGet httpget;
		HttpPost httppost;
		String result;
		String Response_Message="data";
		private int status_code;
		ProgressBar bar;
		DefaultHttpClient httpclient;
		private ProgressDialog progress=null;
		private StringBuilder s;
		StringBuilder sbr;
		/**
		 * Removal endpoint; s1 is the rental id and w the wishlist id.
		 */
		String Url="https://www.rentals.example/json/remove_product";
		String s1,w;
		public Async_Task_Upload2(String s1,String w) {
			this.s1=s1;
			this.w=w;
		}
		protected void onPreExecute() {

			progress = ProgressDialog.show(ctx, null,ctx.getString(R.string.Removing_Wishlist));
			super.onPreExecute();
		}

		protected Boolean doInBackground(Object... params)
		{
			try {
				httpclient=getNewHttpClient();
				httppost = new HttpPost(Url);
				List<NameValuePair> list = new ArrayList<NameValuePair>(10);

				// Sends the wishlist id and the product id, each URL-encoded before form encoding.
				list.add(new BasicNameValuePair("wishlist_id",URLEncoder.encode(w, "UTF-8")));
				list.add(new BasicNameValuePair("product_id",URLEncoder.encode(s1, "UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(list));

				HttpResponse response = httpclient.execute(httppost);

				int statuscode = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + statuscode);

				// status is true only for a 200 reply whose JSON parses; Response_Message keeps
				// "data" otherwise.
				if (statuscode == 200) {

					String json = EntityUtils.toString(response.getEntity());

					Log.e("data-------->", "" + json);

					JSONObject jsonObj = new JSONObject(json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1));

					Log.e("jsono-------->", ""+jsonObj);

					Response_Message = jsonObj.getString("status");
					Log.e("Response--Msg------->", ""+Response_Message);
					status = true;
				}
				else {
					status = false;	
				}
			} 
			catch (IOException e) {
				e.printStackTrace();
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
			catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			finally {
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{	
			if (result) {
				// Only the exact text "Success" reopens WishList_View for this list id, so the
				// rows are reloaded from the server; any other message just closes the progress
				// dialog.
				if(Response_Message.equals("Success"))
				{
					progress.dismiss();
					Intent intent=new Intent(ctx, WishList_View.class);
					intent.putExtra("list_id", w);
					ctx.startActivity(intent);
				}
				else
				{
					progress.dismiss();
				}
			}
			else
			{
				progress.dismiss();
			}

			super.onPostExecute(result);
		}
	}


	/**View holder for a wishlist row*/
	class ViewHolder1 {
		/**
		 * pr price, tl title, no note, ad wishlist id, ch add button, rm remove button.
		 */
		TextView pr,tl,no,ad,ch,rm;
		ImageView im;
		CircularImageView im2;

	}


	/** Load WishList folders Async Task*/
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	class Async_Add1 extends AsyncTask<Object, Void,Boolean>
	{

		private ProgressDialog progress=null;
		boolean status=false;
		boolean status_empty=false;
		HttpResponse response;
		HttpClient httpclient;
		HttpPost httppost;
		HttpGet httpget;
		String data=null,Res_Msg="data";
		int status1;
		boolean iffolder=false;
		/**
		 * The language code is read from Fregment_Homepage.str_language when this task object is
		 * created, not when the request runs.
		 */
		String url="https://www.rentals.example/json/get_wishlist?lang_code="+Fregment_Homepage.str_language;

		public Async_Add1(String s1)
		{
			// Sets the outer rend_id1, not a field of the task, so later tasks from the same popup
			// use this rental id.
			rend_id1=s1;
			System.out.println("---------------------------rend_id1--------------------->"+rend_id1);
			System.out.println("---------------------------Email--------------------->"+Email);
		}
		@Override
		protected void onPreExecute() {
			// ProgressDialog.show already displays the dialog; the spinner and the non-cancelable
			// setting are applied to it afterwards.
			notifyDataSetChanged();
			progress = ProgressDialog.show(ctx, null,ctx.getString(R.string.Load));
			ProgressBar progressBar;
			progressBar = new ProgressBar(ctx, null,android.R.attr.progressBarStyle);
			progressBar.getIndeterminateDrawable().setColorFilter(ctx.getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			super.onPreExecute();
		}

		protected Boolean doInBackground(Object... params) 
		{
			try {

				Log.e("Add---Url------>", ""+url);
				System.out.println("------------------------------------url-------------->"+url+Email+rend_id1);
				httpclient=getNewHttpClient();
				httppost = new HttpPost(url);
				List<NameValuePair> list = new ArrayList<NameValuePair>(3);
				// Sends the email and rental id, which the server needs in order to report the
				// user's folders for this rental.
				list.add(new BasicNameValuePair("email",URLEncoder.encode(Email, "UTF-8")));
				list.add(new BasicNameValuePair("p_id",URLEncoder.encode(rend_id1, "UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(list));
				HttpResponse response=	httpclient.execute(httppost);
				int statusCode=response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+statusCode);
				System.out.println("-------------------------status1------------------->"+statusCode);
				if(statusCode==200)
				{
					String json = EntityUtils.toString(response.getEntity());

					Log.e("data-------->", ""+json);
					JSONArray jarray;
					JSONObject jsonObj = new JSONObject(json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1));
					System.out.println("-------------------------jsono------------------->"+jsonObj);
					jarray = jsonObj.getJSONArray("wishlistDetails");
					System.out.println("-------------------------jarray------------------->"+jarray);


					// iffolder records whether any folders came back. It decides between showing
					// the list and showing the placeholder.
					if(jarray.length() > 0)
					{
						arraylist1.clear();
						for(int j = 0; j < jarray.length(); j++)
						{

							JSONObject childJSONObject = jarray.getJSONObject(j);

							Wish_lists_bean map = new Wish_lists_bean();


							map.setAdded(childJSONObject.getString("added"));
							map.setId(childJSONObject.getString("id"));
							map.setName(childJSONObject.getString("name"));

							arraylist1.add(map);


						}
						iffolder=true;
					}
					else
					{
						iffolder=false;
					}

					status=true;
					status_empty=true;

				}
				else
				{
					status_empty=false;	
					status=false;	
				}
			} 
			catch (IllegalStateException e) {
				e.printStackTrace();
			} 
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} 
			catch (ClientProtocolException e) {
				e.printStackTrace();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			catch (StringIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			finally {
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return status;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if(result)
			{
				progress.dismiss();
				if(iffolder){
					list.setVisibility(View.VISIBLE);
					list_rel.setVisibility(View.VISIBLE);
					dummy_text.setVisibility(View.GONE);
					// The shared list is checked again before a new folder adapter is built and
					// attached.
					if(arraylist1.size()>0)
					{	
						adapter1 = new Wish_lists_adapter2(ctx, arraylist1, "Internet_Available", str_chk_wish);
						adapter1.notifyDataSetChanged();
						notifyDataSetChanged();
						list.setAdapter(adapter1);
					}}
				else
				{
					// With no folders, only the placeholder text stays visible.
					dummy_text.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					list_rel.setVisibility(View.GONE);
				}

			}
			else
			{
				progress.dismiss();
			}
			super.onPostExecute(result);
		}
	}


	/**HTTP client with HTTPS support */
	public static DefaultHttpClient getNewHttpClient() 
	{
		try 
		{
			// Builds a client for HTTP/1.1 with UTF-8 content. Plain http uses port 80 and https
			// uses port 443 with the default SSL socket factory, behind a thread-safe connection
			// manager.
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
		} 
		catch (Exception e) 
		{
			// If any setup step throws, a default client is returned instead, so callers get a
			// client in either case.
			return new DefaultHttpClient();
		}
	}
	

}

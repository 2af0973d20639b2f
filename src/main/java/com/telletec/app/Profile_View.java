/*
 * Shows the signed-in user's profile screen: onCreate reads cached values from the "Renters"
 * preferences, init fills the name, about text and birth date from them, and then, if a network is
 * up, starts Async_Profile to fetch the full profile. Async_Profile runs a GET keyed by Email,
 * parses seven JSON arrays into the listing, wishlist and two review lists plus the verification
 * strings, and its onPostExecute reveals only the sections that got data. The segmented control
 * swaps the review pager between guide and user reviews through onCheckedChanged. The three verify
 * buttons read the strings the profile task left behind and either start Async_Verify_ID or
 * Async_Verify_Email, or open the phone verification screen. The back key, the home item and the
 * custom action bar's back and title areas all clear the stack to Fregment_Homepage.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.Profile_ViewPager_Adapter_Wishlist;
import com.melberel.adapter.Profile_viewPager_Adapter;
import com.melberel.adapter.Profile_viewPager_Review;
import com.melberel.loader.ImageLoader;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.beltelin.listBean;
import com.beltelin.reviewBean;
import com.beltelin.wishlistBean;
import com.squareup.picasso.Picasso;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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
import org.json.JSONObject;

/**
 * Implements RadioGroup.OnCheckedChangeListener so the segmented control can route tab changes to
 * onCheckedChanged; the listener is attached at the end of onCreate, after init.
 */
public class Profile_View extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener{

	 /**
	  * Read once in onCreate for the cached fields; the editor is used later by Async_Profile to
	  * store the photo value under "Photos".
	  */
	 private SharedPreferences       preferences;  
	 private SharedPreferences.Editor editor; 
	 ActionBar actionBar;
	 ColorDrawable colorDrawable = new ColorDrawable();
	 RelativeLayout Rl_about,R_review,R_list,R_wishlist;
	 /**
	  * Name, image, About, Dob and Email start from preferences; Async_Profile overwrites About
	  * and Dob when the server returns them, and Email keys every server request the screen makes.
	  */
	 String Name,image,About,Dob,Email;
	 ImageView Iv_ProfileImage;
	 TextView   Tv_Profile_Name;
	//Viewpager
	 ViewPager viewPager,viewPager1,viewPager2;
	 boolean status_empty=false;
	 private CirclePageIndicator pageindicator,pageindicator1,pageindicator2;
	 Profile_viewPager_Adapter    adapter;
	 Profile_viewPager_Review     adapter2;
	 Profile_ViewPager_Adapter_Wishlist adapter1;
	 /**
	  * Holds the photo1 value from user_Details; Async_Profile.onPostExecute decides from its
	  * contents whether to prefix the users image path or load it as a full address.
	  */
	 String str_image;
	 String update_profile_image    ="";
	//Sementedgroup
	 SegmentedGroup segmented;
	//Verification buttons
	 Button btnverify,btnverify1,btnveryphone_number;
	/**
	 * These three stay null until Async_Profile parses a user_Details entry; the click handlers
	 * treat null as not loaded and show "Try again later". They are compared with "No" and
	 * "Pending", and any other value is treated as verified.
	 */
	String verify,verify1,ph_verfy;
	Bitmap bitmap;
	String user_location;
     /**
      * guide_arraylist is filled from Review_guide, user_arraylist from Review_user, arraylist1
      * from WishListCat and arraylist3 from rentalDetail; Async_Profile clears all four in
      * onPreExecute so a rerun does not append duplicates.
      */
     private ArrayList<reviewBean> guide_arraylist     = new ArrayList<reviewBean>();
     private ArrayList<reviewBean> user_arraylist     = new ArrayList<reviewBean>();
     private ArrayList<wishlistBean> arraylist1     = new ArrayList<wishlistBean>();
     private ArrayList<listBean> arraylist3     = new ArrayList<listBean>();
	 /**
	  * Each flag becomes true only when its JSON array had at least one entry; they decide which
	  * sections Async_Profile.onPostExecute reveals and which review list onCheckedChanged can
	  * show. All are false until the profile task completes.
	  */
	 boolean status_wishlist,status_list,status_review,status_review1;
	 TextView tv_dob,tv_location,tv_language,tv_profilename_abt,tv_abt;
	 /**
	  * language defaults to an empty string so the bracket stripping in
	  * Async_Profile.onPostExecute works even when user_language was empty.
	  */
	 String   language="",phone_number,user_Email;
	 /**
	  * Used only in the fallback branch of the profile image display, when the photo value is
	  * missing or empty.
	  */
	 public ImageLoader imageLoader;

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  // Preferences are read before init because init immediately tests Name, About and Dob with
	  // equals(""), which the empty-string defaults keep from ever meeting null.
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.profile_view);

		 preferences = getSharedPreferences("Renters", MODE_PRIVATE);
	  editor = preferences.edit();

	  Name  = preferences.getString("UserName_f", "");
	  image = preferences.getString("Photos", "");
	  About =  preferences.getString("about", "");
	  Dob  =  preferences.getString("birth", "");
	  Email = preferences.getString("UserEmail", "");


	  // Created before init so the loader exists by the time Async_Profile, started from init, can
	  // reach its fallback image branch.
	  imageLoader   = new ImageLoader(this);
	 //Calling Action_bar Function
	  Actionbar_Menu();
	 //Calling Init Function
	   init();
	   // Attached after init on purpose: init calls segmented.check(button21), and with no
	   // listener yet that initial check does not run onCheckedChanged before any data exists.
	   segmented.setOnCheckedChangeListener(this);



	 }


	/**
	 * Binds views, hides all four sections, shows the cached values, starts Async_Profile when
	 * online and wires the verify buttons. Sections become visible only later, in
	 * Async_Profile.onPostExecute or onCheckedChanged.
	 */
	private void init(){

		Rl_about = (RelativeLayout) findViewById(R.id.relative_profileview_about);
        R_review = (RelativeLayout) findViewById(R.id.relative_review);
		R_list   = (RelativeLayout) findViewById(R.id.relative_listing);
		R_wishlist = (RelativeLayout) findViewById(R.id.relative_wishlist);
		segmented  = (SegmentedGroup) findViewById(R.id.segmented2);
		// button21 is the guide-review tab, so it is the default selection that matches the guide
		// reviews Async_Profile puts in the review pager.
		segmented.check(R.id.button21);
		// Every section starts hidden; a section whose list comes back empty simply stays hidden.
		Rl_about.setVisibility(View.GONE);
		R_review.setVisibility(View.GONE);
		R_list.setVisibility(View.GONE);
		R_wishlist.setVisibility(View.GONE);

		viewPager           =    (ViewPager)findViewById(R.id.view_pager_more_about_host_host);
	    viewPager1          =    (ViewPager)findViewById(R.id.view_pager_more_about_host_wishlist);
	    viewPager2          =    (ViewPager)findViewById(R.id.view_pager_more_about_host_review);
	    pageindicator2      =    (CirclePageIndicator)findViewById(R.id.discover_more_about_hostl_page_indicator_review);
	    pageindicator1      =    (CirclePageIndicator)findViewById(R.id.discover_more_about_hostl_page_indicator_wishlist);
		pageindicator       =    (CirclePageIndicator)findViewById(R.id.discover_more_about_hostl_page_indicator);
        tv_dob              =    (TextView) findViewById(R.id.textView_profile_person_address);
		tv_language         =    (TextView) findViewById(R.id.textView_profile_person_language);
        tv_location         =    (TextView) findViewById(R.id.textView_profile_person_location);
		Iv_ProfileImage     =    (ImageView) findViewById(R.id.imageView_profile_image);
		Tv_Profile_Name     =    (TextView) findViewById(R.id.textView_profile_person_Name);
		btnverify           =    (Button) findViewById(R.id.button_profile_verify_id);
		btnverify1          =    (Button) findViewById(R.id.button_profile_verify_email);
		btnveryphone_number =    (Button) findViewById(R.id.button_profile_verify_phone_number);
		tv_profilename_abt  =    (TextView) findViewById(R.id.textView_profile_person_Name_about_1);
		tv_abt              =    (TextView) findViewById(R.id.textView_profile_person_address_about);
	//Settings page margin
				viewPager.setPageMargin(30);
                viewPager2.setPageMargin(8);

				Log.d("Name ----->: ", "" + Name);
				Log.d("About ----->: ",""+About);
				Log.e("Date of birth",Dob);

		if (!Name.equals("")) {
			Tv_Profile_Name.setText(Name);
		}
		// About may hold HTML; Html.fromHtml parses the tags and toString drops the styling spans,
		// so only plain text reaches tv_abt.
		if (!About.equals("")) {
			Rl_about.setVisibility(View.VISIBLE);
			Spanned s = Html.fromHtml(About);
			String about_text = s.toString();
			tv_abt.setText(about_text);
		}
		if (!Dob.equals("")) {
			tv_dob.setText(Dob);
		}


		// Offline, only the toast appears: sections stay hidden and the three verification strings
		// stay null, so every verify button then shows the "Try again later" dialog.
		if(isConnectingToInternet()){
			new Async_Profile().execute();
		}else{
			Toast.makeText(Profile_View.this, getString(R.string.currently_offline),Toast.LENGTH_SHORT).show();
		}

	// The ID button works from verify, which Async_Profile reads from the is_verified field.
	// Example: "No" sends the ID request, "Pending" shows the admin-waiting toast, and any other
	// value such as "Yes" shows the already-verified toast.
	btnverify.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
                if(verify==null){
                    alartmsg_empty1();
                    return;
                }
                if(verify.equals("No")){
                    new Async_Verify_ID().execute();
                }else if(verify.equals("Pending")){
					Toast.makeText(Profile_View.this, getString(R.string.admin_waiting),Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(Profile_View.this, getString(R.string.You_are_Verified),Toast.LENGTH_SHORT).show();
				}


				}
			});

	// Verify Email
	btnverify1.setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			// verify1 comes from the id_verified field; "No" sends the verification mail, while
			// "Pending" only reopens the check-your-mail dialog instead of sending again.
			if(verify1==null){
				alartmsg_empty1();
				return;
			}
			if(verify1.equals("No")) {
				new Async_Verify_Email().execute();
			}else if(verify1.equals("Pending")) {
				alartmsg1();
			}else {
				Toast.makeText(Profile_View.this, getString(R.string.You_are_Verified), Toast.LENGTH_SHORT).show();
			}
			}
		});

	// Verify Phone Number
	btnveryphone_number.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Once ph_verfy is loaded, the "No" case and every other value both open
				// Phone_Number_verfy with the same two extras, taken from u_email and u_phone; the
				// value itself only guards against the not-yet-loaded null.
				if(ph_verfy==null){
					alartmsg_empty1();
					return;
				}
				if(ph_verfy.equals("No")){

					Intent intent = new Intent(Profile_View.this, Phone_Number_verfy.class);
					// With FLAG_ACTIVITY_CLEAR_TOP, if Phone_Number_verfy is already in the task,
					// the activities above it are finished and that instance is brought forward.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("EMAIL_ADDRESS",user_Email);
					intent.putExtra("PHONE_NUMBER", phone_number);
					startActivity(intent);
				}else {
					Intent intent = new Intent(Profile_View.this, Phone_Number_verfy.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("EMAIL_ADDRESS",user_Email);
					intent.putExtra("PHONE_NUMBER", phone_number);
					startActivity(intent);
				}

				}
			});


   }




	//Alert Message General
	private void alartmsg_empty1() {
		// set title
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Shown when a verification string is still null or the email task fails; it is
		// cancelable, and the empty OK handler just lets the dialog dismiss itself.
		alertDialogBuilder.setTitle("RENTALS");
		alertDialogBuilder.setMessage("Try again later");
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	//Alert Message General
	private void alartmsg_empty() {
		// Shown when Async_Profile or Async_Verify_ID fails, with the no-data message rather than
		// the retry text.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("RENTALS");
		alertDialogBuilder.setMessage(getString(R.string.no_data_listing));
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}


	// SEnding Verification id
    private void alartmsg() {
        // Shown after the ID request returns a readable reply; not cancelable, so only OK closes
        // it and back or an outside touch do nothing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle(getString(R.string.verification));
        alertDialogBuilder.setMessage(getString(R.string.admin_comtact));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

	// Sending Verification Email
    private void alartmsg1() {
        // Shown when the server says a verification mail was sent, and again when the email button
        // is tapped while verify1 is "Pending".
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);

        // set title
        alertDialogBuilder.setTitle(getString(R.string.verification));

        alertDialogBuilder.setMessage(getString(R.string.Check_Your_Mail));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {


            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Email verified
    private void alartmsg2() {

        // Shown when the server replies that the email is already verified, right after the email
        // button is relabelled.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.verification));
        alertDialogBuilder.setMessage(getString(R.string.email_verified));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

	// Alert Message
	private void alartmsg_no_data() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.server_error1));
		alertDialogBuilder.setMessage(getString(R.string.server_encountered));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}


    //Converting Base64 string to Bitmap
    public static Bitmap decodeBase64(String input) {
        // Malformed Base64 throws IllegalArgumentException, and bytes
        // that are not a decodable image make decodeByteArray return null.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }


    //Network connectivity check
    public Boolean isConnectingToInternet() {

		// Returns true only when there is an active network that is both available and connected;
		// any exception, such as a missing network-state permission, leaves Status false.
		Boolean Status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();

			if (ni != null && ni.isAvailable() && ni.isConnected()) {

				Status = true;
			} else {
				Status = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", ""+ Status);
		}
		return Status;
	}
   // ACTION BAR
    private void Actionbar_Menu(){

		// Replaces the standard title with the inflated custom view, which holds four click
		// targets: edit profile, settings, a back image and the title area.
		actionBar=getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);

		actionBar.setBackgroundDrawable(colorDrawable);

		// setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears every other display flag; the
		// home and up flags are switched back on after setCustomView at the end.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater mInflater = LayoutInflater.from(Profile_View.this);
			View mCustomView = mInflater.inflate(R.layout.custom_actionbar_profileview, null);
			TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bark_profile);
			mTitleTextView.setText(getString(R.string.account));
			RelativeLayout relativeLayout = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor);
		// BACK BUTTON
		ImageView backbtn=(ImageView)mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_profile);
			ImageView settings = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_location_profile);
			ImageView editprofile = (ImageView) mCustomView.findViewById(R.id.imageButton_custom_action_bar_location_edit_profile);
			// Opening Edit_Profile also finishes this activity, so it leaves the back stack and
			// the data it loaded is not reused after editing.
			editprofile.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Profile_View.this, Edit_Profile.class);
					startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);

					finish();
				}
			});

			// Settings does not finish this screen, so returning from it lands back here with the
			// loaded state intact.
			settings.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Profile_View.this, Settings.class);
					startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				}
			});

			// The back image and the title area do the same thing: clear the stack to
			// Fregment_Homepage, finish, then apply the slide animations, which still take effect
			// when overridePendingTransition follows finish.
			backbtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent=new Intent(Profile_View.this,Fregment_Homepage.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.left_right,R.anim.right_left);

				}
			});

			relativeLayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent=new Intent(Profile_View.this,Fregment_Homepage.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.left_right,R.anim.right_left);

				}
			});

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // No menu is inflated; the action bar content comes entirely from the custom view.
            return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

       // The up/home item takes the same route as the custom back button.
       if (item.getItemId() == android.R.id.home) {

			Intent intent=new Intent(Profile_View.this,Fregment_Homepage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.left_right,R.anim.right_left);

        }
        return false;
    }

    @Override
	 public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	  // Only the first key-down event is handled (repeat count 0), so holding back does not launch
	  // the homepage again and again; returning true consumes the event.
	  if ((keyCode == KeyEvent.KEYCODE_BACK)
	    && event.getRepeatCount() == 0) {


		  Intent intent=new Intent(Profile_View.this,Fregment_Homepage.class);
		  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(intent);
		  finish();
			overridePendingTransition(R.anim.left_right,R.anim.right_left);

	   return true;
	  }
		return false;
	 }
//Segmented Group
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both tabs reuse viewPager2 and pageindicator2 and build a new adapter over their own
		// list. If the chosen list is empty, only the pager is hidden and R_review keeps its
		// earlier visibility. Example: with 3 guide reviews and 0 user reviews, choosing button22
		// hides the pager while the review section stays shown. Before Async_Profile completes,
		// both flags are false, so switching tabs only hides the pager.
		switch(checkedId){
		case R.id.button21:
			if(status_review){
				viewPager2.setVisibility(View.VISIBLE);
				adapter2 = new Profile_viewPager_Review(Profile_View.this,guide_arraylist,Name);
				viewPager2.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();
				pageindicator2.setViewPager(viewPager2);
				R_review.setVisibility(View.VISIBLE);

			}else{
				viewPager2.setVisibility(View.GONE);

			}
			break;
		case R.id.button22:
			if(status_review1){
				viewPager2.setVisibility(View.VISIBLE);
				System.out.println("sdfsdfsdf");
				adapter2 = new Profile_viewPager_Review(Profile_View.this,user_arraylist,Name);
				viewPager2.setAdapter(adapter2);
				pageindicator2.setViewPager(viewPager2);
				adapter2.notifyDataSetChanged();
				R_review.setVisibility(View.VISIBLE);
			}else{
				viewPager2.setVisibility(View.GONE);

			}

			break;
		default:
			break;
		}

	}

//New Httpclient
	public  static DefaultHttpClient getNewHttpClient() {
		try {
			// Default socket factory verifies certificates and host names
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
			return new DefaultHttpClient();
		}
	}

//Json For Sending verification to id
class  Async_Verify_ID extends AsyncTask<Void, Void,Boolean>{
	/**
	 * POSTs the form-encoded Email; doInBackground returns true only for HTTP 200 with a body that
	 * parses as a JSON object containing "mes". Any other outcome, including an exception, returns
	 * false.
	 */
	String url="https://www.rentals.example/json/verify_my_id";
	boolean status=false;
	int status1;
	boolean status_empty=false;
	int count;
	boolean status_wishlist,status_list,status_review;
    private ProgressDialog progress_all;
	DefaultHttpClient httpclient;
	HttpPost      httpget;
	HttpResponse  response;
	String        msg;

	protected void onPreExecute() {

		// The progress dialog is non-cancelable, with a transparent window and a red spinner, so
		// the user cannot dismiss it before onPostExecute runs.
		progress_all=ProgressDialog.show(Profile_View.this, null,getString(R.string.Verifying));
		ProgressBar progressBar = new ProgressBar(Profile_View.this, null, android.R.attr.progressBarStyle);
		progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
		progress_all.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		progress_all.setContentView(progressBar);
		progress_all.setCancelable(false);
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... voids) {

		try {
			Log.e("Verify URL------------->", "" + url);
			httpget = new HttpPost(url);
			httpclient = getNewHttpClient();
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(6);
			nameValuePair.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
			httpget.setEntity(new UrlEncodedFormEntity(nameValuePair));
			response    = httpclient.execute(httpget);
			status1      = response.getStatusLine().getStatusCode();
			Log.e("Status-------->", "" + status1);
			if (status1 == 200) {

				String json = EntityUtils.toString(response.getEntity());
				Log.e("response-------->", "" + json);
				// Keeps only the text from the first "{" to the last "}". Example: the body
				// ok{"mes":"x"} followed by a newline becomes {"mes":"x"}. A body with no braces
				// gives substring(-1, 0), which throws; the catch then leaves status false.
				int begining = json.indexOf("{");
				int end = json.lastIndexOf("}");
				String json1 = json.substring(begining, end + 1);
				JSONObject res = new JSONObject(json1);

				// getString throws a JSONException when "mes" is absent, which also ends in a
				// false result.
				msg = res.getString("mes");
				Log.d("Json_Array_Wishlist-------->", "" + msg);
				status = true;

			} else {
				status = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Exception-------->", "" + e);
		} finally {
			// Shutting down the connection manager frees the sockets whether the request
			// succeeded, failed or threw.
			if (httpclient != null) {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return status;
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {

			// On success the label switches to Pending, but the verify field is not changed, so
			// the click handler keeps following the old value until the profile is loaded again.
			if (aBoolean) {
				alartmsg();
				btnverify.setText(getString(R.string.Pending));
				progress_all.dismiss();
			} else {
				progress_all.dismiss();
				alartmsg_empty();


			}
		super.onPostExecute(aBoolean);
	}



}

//Json for Verifying the email
  class  Async_Verify_Email extends AsyncTask<Void, Void,Boolean>{
	/**
	 * Returns true on HTTP 200 with a readable "mes"; onPostExecute then compares that message
	 * against two exact texts, and on failure shows the "Try again later" dialog rather than the
	 * no-data one used by the ID task.
	 */
	String url="https://www.rentals.example/json/verify_my_mail?";
 boolean status=false;
 int status1;
 boolean status_empty=false;
 int count;
 boolean status_wishlist,status_list,status_review;
 private ProgressDialog progress_all;
  HttpClient httpclient;
    HttpPost      httpget;
    HttpResponse  response;
   String           msg;
   @Override
   protected void onPreExecute() {

       progress_all=ProgressDialog.show(Profile_View.this, null,getString(R.string.Verification_sending));
       ProgressBar progressBar = new ProgressBar(Profile_View.this, null, android.R.attr.progressBarStyle);
       progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
       progress_all.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
       progress_all.setContentView(progressBar);
       progress_all.setCancelable(false);
       super.onPreExecute();
   }

   @Override
   protected Boolean doInBackground(Void... voids) {

       try{
           // The base URL already ends in "?", so the request goes to verify_my_mail?&email_id=
           // followed by the encoded Email. The address travels in the query string and the POST has no body.
           String url1=url+"&email_id="+""+URLEncoder.encode(Email, "UTF-8");
           Log.e("Verify URL------------->",""+url);
           httpget = new HttpPost(url1);
           httpclient = getNewHttpClient();
           response    = httpclient.execute(httpget);
           status1      = response.getStatusLine().getStatusCode();
           Log.e("Status-------->",""+status1);
           if(status1 == 200) {

               String json = EntityUtils.toString(response.getEntity());
               Log.e("response-------->",""+json);
               int begining = json.indexOf("{");
               int end      = json.lastIndexOf("}");
               String json1 = json.substring(begining, end +1);
               JSONObject res = new JSONObject(json1);

               msg = res.getString("mes");
               Log.d("Json_Array_Wishlist-------->",""+msg);
               status=true;

           }else{
               status=false;
           }

       }catch (Exception e){
           e.printStackTrace();
           Log.d("Exception-------->",""+e);
       }finally {
           if (httpclient != null) {
               httpclient.getConnectionManager().shutdown();
           }
       }
       return status;
   }

  @Override
  protected void onPostExecute(Boolean aBoolean) {

      if(aBoolean) {
          // Only these two exact server messages change the button. Any other reply on a 200 just
          // closes the progress dialog. The first sets the label to Pending and shows the
          // check-mail dialog; the second shows the verified state.
          if (msg.equals("Please Check Your Mail to Verify Registration.")){
              btnverify1.setText(getString(R.string.Pending));
			  alartmsg1();
          }
          if(msg.equals("Already your email is verified")){
              btnverify1.setText(getString(R.string.Email_Verified));
			  alartmsg2();

          }
          progress_all.dismiss();
      }else{
          progress_all.dismiss();
          alartmsg_empty1();
      }
      super.onPostExecute(aBoolean);
  }

}

	// Profile INFO
	 	class  Async_Profile extends AsyncTask<Void, Void,Boolean>{
		 /**
		  * The address is built when the task object is created, from Email passed through
		  * Uri.encode, so Email must already be set before new Async_Profile(); onCreate reads it
		  * before init starts the task.
		  */
		 String url="https://www.rentals.example/json/host_profile?email_id="+Uri.encode(Email);
		 boolean status=false;
		 int status1;

    private ProgressDialog progress_all;
	 HttpClient httpclient;
	 HttpGet    httpget;
	 HttpResponse response;
    @Override
     protected void onPreExecute() {

     progress_all=ProgressDialog.show(Profile_View.this, null,getString(R.string.Loading_Profile));
     ProgressBar progressBar = new ProgressBar(Profile_View.this, null, android.R.attr.progressBarStyle);
     progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), android.graphics.PorterDuff.Mode.SRC_IN);
     progress_all.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
     progress_all.setContentView(progressBar);
     progress_all.setCancelable(false);
		 // The lists are cleared on the UI thread before doInBackground fills them, so a second
		 // run of the task starts from empty lists.
		 arraylist3.clear();
     guide_arraylist.clear();

     user_arraylist.clear();
     arraylist1.clear();
     super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

	  try{
		  Log.e("profile URL------------->",""+url);
		  httpget = new HttpGet(url);
		  httpclient=getNewHttpClient();
		  response=httpclient.execute(httpget);
		  status1 = response.getStatusLine().getStatusCode();
		  Log.e("Status-------->",""+status1);
		  if (status1 == 200) {

			  String json = EntityUtils.toString(response.getEntity());
			  int begining = json.indexOf("{");
			  int end = json.lastIndexOf("}");
			  String json1 = json.substring(begining, end + 1);
			  JSONObject jobj = new JSONObject(json1);
			  Log.e("Json_Array_profile-------->",""+jobj);

		     // All seven getJSONArray calls run before any status assignment, and each one throws
		     // if its key is missing; a single absent key therefore ends the task with status
		     // false and the no-data dialog.
		     JSONArray arr_review   =jobj.getJSONArray("Review_guide");

		     JSONArray arr_review_user  =jobj.getJSONArray("Review_user");

			  JSONArray arr_details  =jobj.getJSONArray("user_Details");

			  JSONArray arr_details1  =jobj.getJSONArray("rentalDetail");

			  JSONArray arr_Wishlist = jobj.getJSONArray("WishListCat");

			  JSONArray arr_lang = jobj.getJSONArray("user_language");

			  JSONArray arr_birthday = jobj.getJSONArray("user_birthday");

			  // Each section sets status true whether its array is empty or not. A field missing
			  // later in parsing leaves status as it was already set, so onPostExecute can then
			  // run with lists only partly filled.
			  if(arr_Wishlist.length()>0) {
				  for (int i = 0; i < arr_Wishlist.length(); i++) {

					  JSONObject obj = arr_Wishlist.getJSONObject(i);
					  wishlistBean bean = new wishlistBean();
					  bean.setTilte(obj.getString("name"));
					  bean.setid(obj.getString("id"));
					  bean.setImage(obj.getString("product_image"));
					  arraylist1.add(bean);
				  }
				  status = true;
				  status_empty = true;
				  status_wishlist = true;

			  }else{
				  status=true;
				  status_empty=false;
				  status_wishlist=false;
			  }

			  // Every entry overwrites the same fields, so with several entries the last one wins.
			  // Example: with two entries, all values come from index 1. AsyncTask makes these
			  // background writes visible to onPostExecute.
			  if(arr_details.length()>0){
				  System.out.println("lenth--------------------->"+arr_details.length());
				  for(int i=0;i<arr_details.length();i++){

					  JSONObject obj =arr_details.getJSONObject(i);
					  verify         =  obj.getString("is_verified");
					  verify1        =  obj.getString("id_verified");
					  ph_verfy       =  obj.getString("ph_verified");
					  str_image      =  obj.getString("photo1");
					  user_location   =  obj.getString("live");
					  About           =   obj.getString("u_about");
					  user_Email      =   obj.getString("u_email");
					  phone_number    =   obj.getString("u_phone");
					  System.out.println("locatioj--------------------->"+obj.getString("live"));
					  Log.d("USEEE",user_location);
					  Log.d("USEEE1",About);
				  }
				  System.out.println("locatioj--------------------->" + user_location);

			  }
			  // Only the first birthday entry is used; an empty array leaves the cached Dob from
			  // preferences in place.
			  if(arr_birthday.length()>0) {
				  JSONObject obj = arr_birthday.getJSONObject(0);
				  Dob = obj.getString("birthday");
				  Log.d("uuuuuuuuuuuuuuuuuuuuuuuu", Dob);
			  }

			  if(arr_lang.length()>0) {

				  // The whole array is kept as its JSON text. Example: ["English","French"] is
				  // stored as is, and onPostExecute turns it into English , French.
				  language = arr_lang.toString();
				  Log.d("User Language", arr_lang.toString());
			  }


			  if(arr_details1.length()>0){
				  for(int i=0;i<arr_details1.length();i++){

					  JSONObject obj =arr_details1.getJSONObject(i);
					  listBean bean = new listBean();
					  bean.setTilte(obj.getString("product_title"));
					  bean.setid(obj.getString("id"));
					  bean.setImage(obj.getString("product_image"));
					  arraylist3.add(bean);
				  }
				  status=true;
				  status_empty=true;
				  status_list=true;
			  }else{
				  status=true;
				  status_empty=false;
				  status_list=false;
			  }
			  // Review_guide and Review_user entries carry the same four fields and fill separate
			  // lists, which the segmented tabs then choose between.
			  if(arr_review.length()>0) {
				  for (int i = 0; i < arr_review.length(); i++) {

					  JSONObject obj1 = arr_review.getJSONObject(i);

					  reviewBean bean1 = new reviewBean();

					  bean1.setTilte(obj1.getString("product_title"));

					  bean1.setTotal(obj1.getString("star_review_total"));

					  bean1.setImage(obj1.getString("user_image"));

					  bean1.setComment(obj1.getString("review_comment"));

					  guide_arraylist.add(bean1);

				  }
				  status=true;
				  status_empty=true;
				  status_review=true;
			  }else{
				  status=true;
				  status_empty=false;
				  status_review=false;
			  }

			  if(arr_review_user.length()>0){

				  for(int i=0;i<arr_review_user.length();i++){

					  JSONObject obj1 = arr_review_user.getJSONObject(i);

					  reviewBean bean1 = new reviewBean();

					  bean1.setTilte(obj1.getString("product_title"));

					  bean1.setTotal(obj1.getString("star_review_total"));

					  bean1.setImage(obj1.getString("user_image"));

					  bean1.setComment(obj1.getString("review_comment"));

					  user_arraylist.add(bean1);
					  System.out.println("user"+user_arraylist);
				  }

				  status=true;
				  status_empty=true;
				  status_review1=true;

			  }else{
				  status=true;
				  status_empty=false;
				  status_review1=false;
			  }

		  } else {
			  status = false;
		  }
	  }catch(Exception e){
	  e.printStackTrace();
	  Log.e("Exception-------->",""+e);
	  }finally{
	  if(httpclient!=null){
	  httpclient.getConnectionManager().shutdown();
	  }
	  }
	  return status;
  }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

        if(aBoolean){

			if(str_image!=null&& !str_image.isEmpty()&&!str_image.contains("http://")&&!str_image.contains("https://")){

				editor.putString("Photos",str_image);
				update_profile_image = "https://www.rentals.example/images/users/" + str_image.toString();
				Picasso.with(Profile_View.this).load(update_profile_image).placeholder(R.drawable.profile_no_image).into(Iv_ProfileImage);
				editor.commit();

			}else if(str_image!=null&& !str_image.isEmpty()&&(str_image.contains("http://")||str_image.contains("https://"))){

				editor.putString("Photos", str_image);
				update_profile_image = str_image.toString();
				Picasso.with(Profile_View.this).load(update_profile_image).placeholder(R.drawable.profile_no_image).into(Iv_ProfileImage);
				editor.commit();

			}else{
				if (bitmap != null&&!bitmap.equals("")){

					editor.putString("Photos", str_image);
					imageLoader.DisplayImage(str_image.toString(), Iv_ProfileImage);

				}
				// For a missing or empty photo value, the default profile image from the users
				// image folder is loaded through ImageLoader, and "Photos" is left unchanged.
				imageLoader.DisplayImage("https://www.rentals.example/images/users/profile.jpg", Iv_ProfileImage);

			}

			// Labels change only when all three strings were read. Example: is_verified "Pending"
			// gives the Pending label, while "No" gives the verify-my-ID label. The phone label
			// has no Pending state, so any value other than "No" reads as verified.
			if (verify != null && verify1 != null && ph_verfy != null) {
			if (verify.equals("No")) {
				btnverify.setText(getString(R.string.verify_my_id));
			}else if(verify.equals("Pending")){
				btnverify.setText(getString(R.string.Pending));
			}else {
				btnverify.setText(getString(R.string.ID_Verified));
			}
			if (verify1.equals("No")) {
				btnverify1.setText(getString(R.string.Verify_my_Email));
			}else if(verify1.equals("Pending")){
				btnverify1.setText(getString(R.string.Pending));
			}else {
				btnverify1.setText(getString(R.string.Email_Verified));
			}

			if (ph_verfy.equals("No")) {
				btnveryphone_number.setText(getString(R.string.Verify_Phone_Number));
			}else{
				btnveryphone_number.setText(getString(R.string.Phone_Number_verified));
			}
			}

			// Each section is revealed only when its list had entries; an empty section stays
			// hidden from init.
			if(status_list){
				adapter = new Profile_viewPager_Adapter(Profile_View.this,arraylist3,Name,"");
				viewPager.setAdapter(adapter);
				pageindicator.setViewPager(viewPager);
				R_list.setVisibility(View.VISIBLE);
			}
			if(status_wishlist){
				System.out.println("in wishlist");
				adapter1 = new Profile_ViewPager_Adapter_Wishlist(Profile_View.this,arraylist1,Name);
				viewPager1.setAdapter(adapter1);
				pageindicator1.setViewPager(viewPager1);
				R_wishlist.setVisibility(View.VISIBLE);

			}
			// The guide reviews fill the pager first because button21 is checked by default.
			if(status_review){

				adapter2 = new Profile_viewPager_Review(Profile_View.this, guide_arraylist,Name);
				viewPager2.setAdapter(adapter2);
				pageindicator2.setViewPager(viewPager2);
				R_review.setVisibility(View.VISIBLE);

			}
			// When only user reviews exist, this shows the section and the pager, but no adapter
			// is set until button22 is chosen, since only onCheckedChanged builds the user-review
			// adapter.
			if(status_review1){
				R_review.setVisibility(View.VISIBLE);
				viewPager2.setVisibility(View.VISIBLE);
			}

			// Strips the brackets, turns each quote into a space, then trims. Example:
			// ["English","French"] becomes "English","French", then  English , French , then
			// English , French.
			String languages = language.replace("[","")
					.replace("]","").replace("\"", " ").trim();
			tv_language.setText(languages);
			tv_location.setText(user_location);
			Log.d("LOCATION",user_location);

			// About now holds u_about when user_Details had entries, so the server text replaces
			// the cached one shown by init.
			if (!About.equals("")) {
				Rl_about.setVisibility(View.VISIBLE);
				Spanned s = Html.fromHtml(About);
				String about_text = s.toString();
				tv_abt.setText(about_text);
			}
			tv_dob.setText(Dob);

			// The dialog is non-cancelable, so each branch must dismiss it or it would cover the
			// screen for good.
			progress_all.dismiss();
        }else{
			progress_all.dismiss();
			alartmsg_empty();
        }
        super.onPostExecute(aBoolean);
    }
}

}

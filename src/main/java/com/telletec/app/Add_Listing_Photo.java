/*
 * Screen for managing the photos of one listing: it downloads the listing's existing photos into a
 * grid, lets the user add more from the camera, the gallery or a crop step, uploads each new
 * image, deletes checked images in a contextual action mode and marks a tapped image as the cover.
 * Before it starts, a caller hands over the photo URLs, their ids and a calling type through the
 * static Update_Photo_Listed methods, and the launching intent carries the product id. Each image
 * source ends in onActivityResult, which decodes, orients, compresses and size-checks the picture
 * and then starts Async_Task_Upload. The static array_bitmap_grid list is the grid's model: the
 * loader fills it, the upload and delete tasks change it on the main thread and then notify the
 * adapter, and str_position_id_one_time tracks the last position in it. Network work runs in
 * AsyncTask subclasses that each build their own HTTP client and shut it down when done.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aviary.android.feather.common.AviaryIntent;
import com.aviary.android.feather.common.utils.SDKUtils;
import com.aviary.android.feather.library.utils.DecodeUtils;
import com.aviary.android.feather.library.utils.ImageSizes;
import com.melberel.adapter.Add_Image_Adapter_GridView;
import com.melberel.adapter.CropOptionAdapter;
import com.melberel.imageloader.CropOption;
import com.melberel.loader.TouchImageView;
import com.beltelin.Add_Item_Photo_Bean;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as one activity instance, but most of its grid data lives in static fields, so the photo
 * lists, product id and calling type outlive the instance and carry into the next launch unless
 * something clears or replaces them.
 */
public class Add_Listing_Photo extends AppCompatActivity {
	
	/*------strings------*/
	int currentapiVersion;
	/**
	 * Product id from the launching intent's ADD_ITEM_FINAL_P_Id extra; it goes into the upload
	 * form, the delete form and the cover request. Being static, it keeps the previous value when
	 * a launch carries no extras.
	 */
	static String p_id;
	/**
	 * Id of the grid item tapped last; Async_get_coverpage sends it as imageId, so it must be set
	 * before that task runs, which the grid click handler does before showing the dialog.
	 */
	String cover_photo = "";
	/**
	 * User email read from the "Renters" preferences in onCreate and sent as the Email part of
	 * every upload; an absent key gives an empty string, not null.
	 */
	static String Email;
	/**
	 * Holds the "msg" field of the cover reply; only the exact text "Successfully updated" leads
	 * to the success alert.
	 */
	String Resrouce = "";
	public static final String LOG_TAG = "aviary-launcher";
	private static final String API_SECRET = "XXXXX";
	/**
	 * Editor SDK key, filled in later by ApiKeyReader through setApiKey; null while that task is
	 * still running.
	 */
	private String mApiKey;
	private static final String FOLDER_NAME = "Renters_Profile";
	/**
	 * Pictures subfolder chosen by createFolders, or the storage root when that folder can't be
	 * used.
	 */
	private File mGalleryFolder;
	private String mSessionId;
    
    TextView tv_photos_action_bar;
    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    HttpResponse response_send_msg;
	HttpPost httppost_send_msg;
    HttpClient httpclient_send_msg;
    
    /*------Server_Grid------*/
    byte[] byteArray;
    /**
     * Calling type set by the static Update_Photo_Listed methods. The loader, the upload result
     * and the action-bar back buttons only act on "Add_Item_Final" or "Edit_Item_Listed"; with the
     * default "data" the loader reports no photos and those back buttons do nothing.
     */
    static String Str_Calling_Type = "data";
    /**
     * URLs of photos already stored for the listing. Update_Photo_Listed replaces the list
     * reference, and the entry at index i pairs with the id at index i of array_images_id.
     */
    private static ArrayList<String> array_images = new ArrayList<>();
	/**
	 * Ids of the currently checked grid items, kept in step with array_position by
	 * onItemCheckedStateChanged and joined into the delete request.
	 */
	ArrayList<String> array_image_id = new ArrayList<>();
    private static ArrayList<String> array_images_id = new ArrayList<>();
	private static ArrayList<Bitmap> array_bitmap = new ArrayList<>();
	private static ArrayList<Bitmap> array_bitmap_added = new ArrayList<>();
	static Bitmap imagess;
	String str_image_id;
	int str_position;
	/**
	 * Grid positions of the checked items, parallel to array_image_id. The delete task gets this
	 * very list, not a copy, and sorts it in place.
	 */
	ArrayList<Integer> array_position = new ArrayList<>();
	/**
	 * Model of the grid: the adapter is built over this same list, so every add, remove or
	 * renumbering here must be followed by notifyDataSetChanged for the grid to show it. Being
	 * static, it survives the activity and is cleared when loading starts or an action-bar back
	 * button runs.
	 */
	private static ArrayList<Add_Item_Photo_Bean> array_bitmap_grid = new ArrayList<>();
	Add_Image_Adapter_GridView adapter_GridView;
	GridView gridView;
	/**
	 * Number of checked items, shown in the action mode title; reset to 0 when the mode ends or
	 * Select All runs.
	 */
	private int nr = 0;
    static String language;
    /**
     * Position of the last item in array_bitmap_grid, with -1 meaning none. Loading sets it to the
     * last index that downloaded, each upload adds one and uses the result as the new bean's
     * position, and each deleted item subtracts one. Example: three loaded photos give 2, and an
     * upload makes it 3.
     */
    int str_position_id_one_time = -1;
    private int progress = 10;
    int img_capture_count = 1;
    
    /*------in_Async_all------*/
  	RelativeLayout Rl_No_Images;
  	/**
  	 * Request code for the combined camera and storage permission request.
  	 */
  	int PERMISSION_CAMERA_REQUEST_CODE = 0;
    
	/*------Gallery_REQUEST_1------*/
	private static int PICK_IMAGE = 1;
	/*------END_Gallery------*/
	
    /*------Camera_REQUEST_2------*/
    int imageWidth;
	/**
	 * Screen width and height divided by 1.5, set in init.
	 */
	int imageHeight;
	String imagePath;
	ProgressBar progressBar;
    Uri mImageUri;
	String mOutputFilePath;
	/**
	 * File the camera is asked to write to. createImageFile replaces it with a fresh timestamped
	 * name per capture, and the camera branch of onActivityResult reads this path, so it must not
	 * change between launching the camera and the result.
	 */
	File destination;
	private Uri mImageCaptureUri;
    ImageView imageButton_capture;
	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Request code of the crop activity launched by doCrop.
	 */
	private static final int CROP_FROM_CAMERA = 2;
	/**
	 * Request code for the camera capture started in dispatchTakePictureIntent.
	 */
	private static int CAMERA_REQUEST_2 = 22;
	/*------END_Camera------*/

	/*------Pop_UP_STRINGS------*/
	ImageView imageButton_pick;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/*------Pop_UP_STRINGS------*/

    private static final int EXTERNAL_STORAGE_UNAVAILABLE = 1;
    /**
     * Request code whose result carries an edited image URI; onActivityResult decodes and uploads
     * it without a size check.
     */
    private static final int ACTION_REQUEST_FEATHER = 100;


    /**
     * Preferences are read before init because init can start the loader and uploads later need
     * Email. init runs before Actionbar_Menu even though the loader's onPostExecute writes to the
     * action-bar title; that callback is posted to the main thread and so can't run until onCreate
     * has returned and the title view exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        setContentView(R.layout.add_item_photo_grid);  
        
    	preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        language = preferences.getString("lang_valuw", "");
        Log.e("Email-------->", "" + Email); 
        
        init();
        
		/*------ActionBar------*/
	    Actionbar_Menu();

	    // A tap on a grid cell offers that photo as the listing's cover.
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	        {

				imagess = array_bitmap_grid.get(position).getImage();
				ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
				imagess.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
				byte[] decodedByte = bytearrayoutputstream.toByteArray();
				System.out.println("-------new images------------------------>" + imagess);
				// Storing the id before showing the dialog lets Async_get_coverpage read it when
				// the button is pressed.
				cover_photo = array_bitmap_grid.get(position).getId();
				Coustom_dialog_cover_photo(array_bitmap_grid.get(position).getImage());
				System.out.println("========image id ss=========>" + cover_photo+"");
				System.out.println("========Image photo p_id==========>"+p_id+"");
				System.out.println("========listing imagess===================>"+imagess.toString()+"");


			}
	    });

    }
    /**
     * Shows the tapped bitmap stretched to the dialog's image view. The cover button closes the
     * dialog and starts Async_get_coverpage only when a network is up; offline, the press does
     * nothing and the dialog stays open.
     */
    private void Coustom_dialog_cover_photo(Bitmap image2)
    {
	      final Dialog dialog = new Dialog(Add_Listing_Photo.this);
	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      dialog.setContentView(R.layout.custom_cover_photo);
	    	
	    	System.out.println("========listing imagess===================>"+image2.toString()+"");

			dialog.getWindow()
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			ImageView image_view_details = (ImageView) dialog.findViewById(R.id.imageid);
			image_view_details.setScaleType(ImageView.ScaleType.FIT_XY);
			image_view_details.setImageBitmap(image2);
			Button btn =(Button)dialog.findViewById(R.id.btncover);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					boolean isNetwork = isConnectingToInternet();
					if(isNetwork){
						dialog.dismiss();
					new Async_get_coverpage().execute();
					}
				}
			});
			dialog.show();
    }
    /**
     * Binds the grid, reads the product id, works out the target image size, prepares the editor
     * SDK and a capture file name, and loads existing photos when online.
     */
    private void init()
    {    	 
        gridView = (GridView)findViewById(R.id.gridView1_add_item_photo_1);
        Rl_No_Images = (RelativeLayout)findViewById(R.id.relative_layout_no_images);
       
        // Long-press selection enters a contextual action mode driven by MultiChoiceModeListener,
        // which tracks the checked ids and positions used for deletion.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
	    gridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
	    
	    // Hidden at start; the loader's no-photos path and a delete that empties the grid make it
	    // visible.
	    Rl_No_Images.setVisibility(View.GONE);
	    
	    Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	// Missing extras leave the static p_id at whatever an earlier launch stored.
        	p_id = extras.getString("ADD_ITEM_FINAL_P_Id");
        }
        Log.e("p_id-------->",""+ p_id);
        
        /*-----Camera------*/
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Log.e("currentapiVersion>", "" + currentapiVersion);
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
		// Example: a 1080x1920 display gives 720x1280.
		imageWidth = (int) (dm.widthPixels / 1.5);
		imageHeight = (int) (dm.heightPixels / 1.5);
		
		// Resolved once here; falls back to the storage root when the Pictures subfolder can't be
		// made.
		mGalleryFolder = createFolders();
		// Starts the editor SDK's content service with the API secret.
		startService(AviaryIntent.createCdsInitIntent(getBaseContext(), API_SECRET, null));
		
        // The key is read off the main thread; setApiKey runs with the result once it is back.
        new ApiKeyReader().execute();
		
		// The pattern uses hh, a 12-hour hour with no AM/PM field; this name is replaced by
		// createImageFile at the next capture.
		String timeStamp = dateToString(new Date(), "yyyy-MM-dd-hh-mm-ss");
		destination = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
		/*---------------------Camera----------------------*/
		
	    boolean isInternet = isConnectingToInternet();
        // Without a network no download is tried, so the grid keeps whatever array_bitmap_grid
        // still holds and has no adapter until an upload creates one.
        if (isInternet) 
        {
        	new Async_Image_Loading().execute();
        }
        else 
        {
        	Toast.makeText(Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
		}
    }
    
   
    /**
     * Every image source ends here, and only a RESULT_OK result is handled. The camera and gallery
     * branches decode the file near 1280x720, undo EXIF rotation, store a quality-75 JPEG in
     * byteArray and upload the rotated bitmap; the editor and crop branches work from the returned
     * URI or bitmap. An exception in the camera branch is logged and the image dropped.
     */
    @Override
    @SuppressLint("LongLogTag")
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) 
    {      
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK)
        {
        	if (requestCode == CAMERA_REQUEST_2)
       	 	{
        	  try 
        	  {
				// True only below API 21, because any value under 21 is also under 22. This older
				// path uploads without the 1000x700 check that the newer path applies.
				if (currentapiVersion < 22 && currentapiVersion < 21)
				{
					/*------Camera_REQUEST_2------*/
					
					imagePath = destination.getAbsolutePath();

					// The camera wrote into destination, so the path is taken from there and not
					// from the result intent.
					mImageCaptureUri = Uri.fromFile(new File(imagePath));
					Log.e("selectedImagePath------->", "" + imagePath);

					// If the media query fails, getRealPathFromURI returns the URI's own path,
					// which here is destination's path.
					String Image_path = getRealPathFromURI(mImageCaptureUri);
					File file = new File(Image_path);
					long length = file.length();
					long length_img = length / 1024;
					Log.e("Image_path------->", "" + Image_path);
					Log.e("Image_size------->", "" + length_img);

					BitmapFactory.Options options = new BitmapFactory.Options();

			       	// Decodes at a power-of-two sample size that keeps both sides at or above
			       	// 1280x720 where the source allows; null when the file is missing or
			       	// unreadable.
			       	Bitmap bitmap_orignal = decodeImageFile(file, 1280, 720);

					if (bitmap_orignal != null) {
						
				        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
				        File imgFile = new  File(imagePath);
				        
					    try {
				            ExifInterface exif = new ExifInterface(imgFile.getPath());
				            // The raw EXIF orientation code, 1 (normal) when the tag is absent.
				            int imgRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
				            int imgDegree = exifToDegrees(imgRotation);
				            
				            Matrix mat = new Matrix();
				  		    // The check compares the EXIF code, not the degrees; for code 1
				  		    // exifToDegrees gives 0, so preRotate(0) leaves the matrix as identity
				  		    // and the copy below keeps the same pixels.
				  		    if(imgRotation != 0f) {mat.preRotate(imgDegree);}				            
				            // A 90 or 270 degree rotation swaps width and height, e.g. a 2000x1500
				            // decode becomes 1500x2000.
				            bitmap_orignal = Bitmap. createBitmap(bitmap_orignal, 0, 0, bitmap_orignal.getWidth(), bitmap_orignal.getHeight(), mat, true);
				        } catch (IOException e) {
				            Log.e("TAG", "Failed to get Exif data", e);
				        }				        
				        
				        // byteArray only has to be non-null for Async_Task_Upload to attach the
				        // photo; the upload re-encodes the bitmap itself.
				        bitmap_orignal.compress(Bitmap.CompressFormat.JPEG, 75, bytearrayoutputstream);
						byteArray = bytearrayoutputstream.toByteArray();								
						
						boolean isInternet = isConnectingToInternet();
						if (isInternet) {
					        
							// The rotated bitmap is what gets uploaded and later shown in the
							// grid.
							new Async_Task_Upload(bitmap_orignal).execute();
						} else {
							Toast.makeText(	Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(Add_Listing_Photo.this,
								getString(R.string.image_not_found),
								Toast.LENGTH_SHORT).show();
					}
				}	
					
				else
				{
					imagePath = destination.getAbsolutePath();

				mImageCaptureUri = Uri.fromFile(new File(imagePath));
				Log.e("selectedImagePath------->", "" + imagePath);

				String Image_path = getRealPathFromURI(mImageCaptureUri);
				File file = new File(Image_path);
				long length = file.length();
				long length_img = length / 1024;
				Log.e("Image_path------->", "" + Image_path);
				Log.e("Image_size------->", "" + length_img);

				BitmapFactory.Options options = new BitmapFactory.Options();

		       	// Same decode and rotation as the older path, followed by the minimum-size check.
		       	Bitmap bitmap_orignal = decodeImageFile(file, 1280, 720);

				if (bitmap_orignal != null) {
				    ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			        File imgFile = new  File(imagePath);
			        
				    try {
			            ExifInterface exif = new ExifInterface(imgFile.getPath());
			            int imgRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			            int imgDegree = exifToDegrees(imgRotation);
			            
			            Matrix mat = new Matrix();
			  		    if(imgRotation != 0f) {mat.preRotate(imgDegree);}				            
			            bitmap_orignal = Bitmap. createBitmap(bitmap_orignal, 0, 0, bitmap_orignal.getWidth(), bitmap_orignal.getHeight(), mat, true);
			        } catch (IOException e) {
			            Log.e("TAG", "Failed to get Exif data", e);
			        }
			        bitmap_orignal.compress(Bitmap.CompressFormat.JPEG, 75, bytearrayoutputstream);
					byteArray = bytearrayoutputstream.toByteArray();	
					
					// Measured after rotation. Example: a 4000x3000 photo decodes at sample size 2
					// to 2000x1500 and passes; a 960x1280 portrait decodes as-is and fails on
					// width.
					int img_width = bitmap_orignal.getWidth();
					int img_hight = bitmap_orignal.getHeight();

					System.out.println("----img width-------->" + img_width
							+ "------img height------->" + img_hight);
					
					boolean isInternet = isConnectingToInternet();
					if (isInternet) {
						
						// Only images of at least 1000x700 are uploaded
						if (img_width >= 1000 && img_hight >= 700 ) {

							new Async_Task_Upload(bitmap_orignal).execute();	
						}else {
							Toast.makeText(	Add_Listing_Photo.this, getString(R.string.upload_image), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(	Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Add_Listing_Photo.this,
							getString(R.string.image_not_found),
							Toast.LENGTH_SHORT).show();
				}
					
				}
        	  } 
        	  catch (Exception e1)
				{
					Log.e("FileNotFoundException------->", "" + e1);
					e1.printStackTrace();
				}
			} 
        	else if (requestCode == PICK_IMAGE) 
        	{       		
				// Gallery result: data.getData() is the picked image's URI, which
				// getRealPathFromURI turns into a file path through the media store.
				if (currentapiVersion < 22 && currentapiVersion < 21) {
					/*------Gallery_REQUEST_2------*/		    
					    mImageCaptureUri = data.getData();
				       
				        String Image_path = getRealPathFromURI(mImageCaptureUri);			        
				        File file = new File(Image_path);
				        long length = file.length();
				        long length_img = length / 1024;
				        Log.e("Image_path------->", "" + Image_path);
				        Log.e("Image_size------->", "" + length_img);
				        
						try {
							// Opening the file first makes a missing path throw
							// FileNotFoundException into the catch below before any decoding; the
							// stream is only closed, never read.
							FileInputStream fis = new FileInputStream(file);						
							BitmapFactory.Options options = new BitmapFactory.Options();
							imagePath = destination.getAbsolutePath();
							
							// Decoded from the picked file, not from imagePath, which was just set
							// to the camera file.
							Bitmap bitmap_orignal = decodeImageFile(file, 1280, 720);
						    
						    int imageHeight = options.outHeight;
				            int imageWidth = options.outWidth;
				            Log.e("imageHeight------->", "" + imageHeight);
				            Log.e("imageWidth------->", "" + imageWidth);
				            closeQuietly(fis);
				            if (bitmap_orignal == null) {
				            	Toast.makeText(Add_Listing_Photo.this, getString(R.string.image_not_found), Toast.LENGTH_SHORT).show();
				            	// Returning here ends onActivityResult for this result; nothing
				            	// after it applies to a gallery pick.
				            	return;
				            }
				            
				            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
					        // EXIF is read from the picked file itself so its own orientation is
					        // applied.
					        File imgFile = new  File(Image_path);
					        
						    try {
					            ExifInterface exif = new ExifInterface(imgFile.getPath());
					            int imgRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
					            int imgDegree = exifToDegrees(imgRotation);
					            
					            Matrix mat = new Matrix();
					  		    if(imgRotation != 0f) {mat.preRotate(imgDegree);}        
					            bitmap_orignal = Bitmap. createBitmap(bitmap_orignal, 0, 0, bitmap_orignal.getWidth(), bitmap_orignal.getHeight(), mat, true);
					        } catch (IOException e) {
					            Log.e("TAG", "Failed to get Exif data", e);
					        }
				            
				            bitmap_orignal.compress(Bitmap.CompressFormat.JPEG, 75, bytearrayoutputstream);
			                byteArray = bytearrayoutputstream.toByteArray();
			                int img_width = bitmap_orignal.getWidth();
			                int img_hight = bitmap_orignal.getHeight();
			                
			                boolean isInternet = isConnectingToInternet();
					        if (isInternet) {	
					        	// Gallery images below 1000x700 are turned away with the
					        	// image_size message rather than upload_image.
					        	if (img_width >= 1000 && img_hight >= 700 ) {						        	
					        		new Async_Task_Upload(bitmap_orignal).execute();	
					        	} 
					        	else
					        	{
					        		Toast.makeText(Add_Listing_Photo.this, getString(R.string.image_size), Toast.LENGTH_SHORT).show();	
					        	}
					        } else {
								Toast.makeText(	Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
					        }
				            
				        } catch (FileNotFoundException e) {					        	
				            Log.e("FileNotFoundException------->", "" + e);
				            e.printStackTrace();
				        }
				}
				
				
					
				else
				{
					/*------Gallery_REQUEST_2------*/		    
				    mImageCaptureUri = data.getData();
			       
			        // Newer-API gallery path: the same steps as the older one, with the size check
			        // applied the same way.
			        String Image_path = getRealPathFromURI(mImageCaptureUri);			        
			        File file = new File(Image_path);
			        long length = file.length();
			        long length_img = length / 1024;
			        Log.e("Image_path------->", "" + Image_path);
			        Log.e("Image_size------->", "" + length_img);
			        
					try {
						FileInputStream fis = new FileInputStream(file);						
						BitmapFactory.Options options = new BitmapFactory.Options();
						imagePath = destination.getAbsolutePath();
						
						Bitmap bitmap_orignal = decodeImageFile(file, 1280, 720);
					    
					    int imageHeight = options.outHeight;
			            int imageWidth = options.outWidth;
			            Log.e("imageHeight------->", "" + imageHeight);
			            Log.e("imageWidth------->", "" + imageWidth);
			            closeQuietly(fis);
			            if (bitmap_orignal == null) {
			            	Toast.makeText(Add_Listing_Photo.this, getString(R.string.image_not_found), Toast.LENGTH_SHORT).show();
			            	return;
			            }
			            
			            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
				        File imgFile = new  File(Image_path);
				        
					    try {
				            ExifInterface exif = new ExifInterface(imgFile.getPath());
				            int imgRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
				            int imgDegree = exifToDegrees(imgRotation);
				            
				            Matrix mat = new Matrix();
				  		    if(imgRotation != 0f) {mat.preRotate(imgDegree);}        
				            bitmap_orignal = Bitmap. createBitmap(bitmap_orignal, 0, 0, bitmap_orignal.getWidth(), bitmap_orignal.getHeight(), mat, true);
				        } catch (IOException e) {
				            Log.e("TAG", "Failed to get Exif data", e);
				        }
			            
			            bitmap_orignal.compress(Bitmap.CompressFormat.JPEG, 75, bytearrayoutputstream);
		                byteArray = bytearrayoutputstream.toByteArray();
		                
		                int img_width = bitmap_orignal.getWidth();
		                int img_hight = bitmap_orignal.getHeight();
		                System.out.println("----img width--1------>" + img_width + "------img height---1---->" + img_hight);
		                
		                boolean isInternet = isConnectingToInternet();
				        if (isInternet) {	
				        	
				        	if (img_width >= 1000 && img_hight >= 700 ) {
				        		   new Async_Task_Upload(bitmap_orignal).execute();	
				        		} else
				        		{
				        			Toast.makeText(Add_Listing_Photo.this, getString(R.string.image_size), Toast.LENGTH_SHORT).show();	
				        		}
				        	
				        } else {
							Toast.makeText(	Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				        }
			            
			        } catch (FileNotFoundException e) {					        	
			            Log.e("FileNotFoundException------->", "" + e);
			            e.printStackTrace();
			        }	
				}				
			}
        	
        	// Separate if statements rather than else-if, but the request codes are distinct so at
        	// most one branch matches a result.
        	if (requestCode == ACTION_REQUEST_FEATHER)
			{
				Uri selectedImage = data.getData();

				// Decoded from the returned URI through the SDK's DecodeUtils within 900x800,
				// compressed at quality 80, and uploaded with no minimum-size check.
				Bitmap bitmap_orignal = DecodeUtils.decode(this, selectedImage, 900, 800,new ImageSizes());	
				
				Log.e("mOutputFilePath----->", "" + mOutputFilePath);
				Log.e("selectedImage----->", "" + selectedImage);
				
				int image_width = bitmap_orignal.getWidth();
				int image_hight = bitmap_orignal.getHeight();
				Log.e("image_width------->", "" + image_width);
				Log.e("image_hight------->", "" + image_hight);

				/*---------------------Image_REST_API----------------------*/
				ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
				bitmap_orignal.compress(Bitmap.CompressFormat.JPEG, 80, bytearrayoutputstream);
				byteArray = bytearrayoutputstream.toByteArray();

				boolean isInternet = isConnectingToInternet();
				if (isInternet) {
					new Async_Task_Upload(bitmap_orignal).execute();
				} else {
					Toast.makeText(Add_Listing_Photo.this,getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}

			}
        	// doCrop asks for return-data, so the cropped bitmap arrives in the "data" extra, and
        	// outputX and outputY request 200x200. The image is still held to the 1000x700 minimum below.
        	if (requestCode == CROP_FROM_CAMERA) 
        	{
				// With no extras nothing is uploaded, but the temporary file below is still
				// removed.
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The cropped image comes back as a Bitmap parcelable under "data".
					Bitmap photo = extras.getParcelable("data");
					ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 80, bytearrayoutputstream);
					byteArray = bytearrayoutputstream.toByteArray();
					
					// Size in whole kilobytes, truncated: 1500 bytes logs 1.
					long length_img_orignal = byteArray.length / 1024;
					Log.e("image_size-orignal------>", "" + length_img_orignal);
					
					int img_width = photo.getWidth();
	                int img_hight = photo.getHeight();
	                System.out.println("----img width-------->" + img_width + "------img height------->" + img_hight);
					
					Log.e("Image_Capture_Bitmap------->", "" + photo);
											
					boolean isInternet = isConnectingToInternet();
					if (isInternet) {
						
						if (img_width >= 1000 && img_hight >= 700 ) {

							new Async_Task_Upload(photo).execute();	
						}else {
							Toast.makeText(	Add_Listing_Photo.this, getString(R.string.image_size), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(	Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
					}					
				}
				// Removes the file at the path of mImageCaptureUri, if one exists there, once the
				// crop result is handled.
				File f = new File(mImageCaptureUri.getPath());
				if (f.exists()) {
					f.delete();
				}
			}
        	
        }
    }

	/**
	 * Formats with the default locale.
	 */
	public String dateToString(Date date, String format) 
	{      
        SimpleDateFormat parser = new SimpleDateFormat(format);
      return parser.format(date);
    }        
    /**
     * Looks up the MediaStore DATA column for a content URI. Any failure, such as a null cursor or
     * a missing column, falls back to contentUri.getPath().
     */
    public String getRealPathFromURI(Uri contentUri) 
    {
        try
        {
	        String[] proj = { MediaStore.Images.Media.DATA };
	        // managedQuery ties the cursor's lifecycle to the activity, so it is not closed here.
	        Cursor cursor = managedQuery( contentUri, proj, null, null, null);
	        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        return cursor.getString(column_index);
        } catch (Exception e) {
            return contentUri.getPath();
        }
    }
    /**
     * Fetches the editor SDK key in the background and passes it to setApiKey on the main thread,
     * where the alert dialog can be shown.
     */
    class ApiKeyReader extends AsyncTask<Void, Void, String> 
    {
        @Override
        protected String doInBackground(Void... params) 
        {
            return SDKUtils.getApiKey(Add_Listing_Photo.this.getBaseContext());
        }
        
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            setApiKey(result);
        }
    }
    
	/**
	 * Stores the key and, when it is null, shows an alert asking for it to be declared in the
	 * manifest; the screen keeps working either way.
	 */
	private void setApiKey(String api_key) 
	{
		Log.e(LOG_TAG, "api-key: " + (api_key != null ? "present" : "missing"));
		mApiKey = api_key;
		if (null == api_key) 
		{
			new AlertDialog.Builder(this)
			.setTitle("API-KEY Missing!")
			.setMessage("API-KEY is missing. Did you forget to add the <meta-data android:name='com.aviary.android.feather.v1.API_KEY' android:value='your-api-key' /> inside the <application /> tag of your AndroidManifest.xml file?")
			.show();
		}
	}
    
    /**
     * Picks the public Pictures directory (the storage root below API 8) and makes a FOLDER_NAME
     * subfolder in it. A null base directory or a failed mkdirs returns the storage root instead.
     */
    @SuppressWarnings("deprecation")
	private File createFolders() 
    {
		File baseDir;
		if (android.os.Build.VERSION.SDK_INT < 8) 
		{
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}
		if (baseDir == null)
			return Environment.getExternalStorageDirectory();
		Log.d(LOG_TAG, "Pictures folder: " + baseDir.getAbsolutePath());
		File aviaryFolder = new File(baseDir, FOLDER_NAME);
		// An existing folder is reused; mkdirs runs only when it is missing.
		if (aviaryFolder.exists())
			return aviaryFolder;
		if (aviaryFolder.mkdirs())
			return aviaryFolder;
		return Environment.getExternalStorageDirectory();
	}
	/**
	 * Camera entry point: on API 23 and up, capture starts only when both storage permissions are
	 * held; otherwise the permission request is shown and capture is not started from here. Older
	 * versions launch straight away, as permissions are granted at install.
	 */
	private void checkCameraPermissions()
	{
		if (Build.VERSION.SDK_INT >= 23)
		{
			if (checkReadExternalStoragePermission() && checkWriteExternalStoragePermission())
			{
				chooseImageFromCamera();
			} else
			{
				requestCameraPermission();
			}
		} else {

			chooseImageFromCamera();
		}
	}

	/**
	 * Gallery entry point with the same gate as checkCameraPermissions, starting a PICK intent on
	 * the media store whose result returns under PICK_IMAGE.
	 */
	private void checkCameraPermission()
	{
		if (Build.VERSION.SDK_INT >= 23)
		{
			if (checkReadExternalStoragePermission() && checkWriteExternalStoragePermission())
			{
				Intent getIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(getIntent, PICK_IMAGE);
			} else
			{
				requestCameraPermission();
			}
		} else {

			Intent getIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(getIntent, PICK_IMAGE);
		}
	}
	private boolean checkWriteExternalStoragePermission()
	{
		int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return result == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * IOExceptions from building the capture intent are only printed, so a failure leaves the
	 * screen unchanged.
	 */
	private void chooseImageFromCamera()
	{
		try
		{
			dispatchTakePictureIntent();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	private void requestCameraPermission()
	{
		// Asks for CAMERA and WRITE_EXTERNAL_STORAGE in one request under
		// PERMISSION_CAMERA_REQUEST_CODE.
		ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA_REQUEST_CODE);
	}
	private boolean checkReadExternalStoragePermission()
	{
		int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
		return result == PackageManager.PERMISSION_GRANTED;
	}
	
    /* Action BAR */
    private void Actionbar_Menu()
    {
		 // Replaces the action bar with a custom view holding the title, the capture and pick
		 // buttons and two back targets.
		 actionBar = getSupportActionBar();
		 actionBar.show();
		 colorDrawable.setColor(Color.WHITE);
	     actionBar.setBackgroundDrawable(colorDrawable);

	     actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	     actionBar.setDisplayShowCustomEnabled(true);
	        
	     LayoutInflater mInflater = LayoutInflater.from(this);
	        
	     android.view.View mCustomView1 = mInflater.inflate(R.layout.custom_actionbar_add_photo, null);
	        
	     tv_photos_action_bar = (TextView) mCustomView1.findViewById(R.id.textView__custom_action_bar);
	     RelativeLayout language_first = (RelativeLayout) mCustomView1.findViewById( R.id.relative_custom_action_bar_profile_editor_1);
	     ImageView backImage = (ImageView) mCustomView1.findViewById(R.id.imageButton__custom_action_bar_back_address);
	     
		 imageButton_capture= (ImageView) mCustomView1.findViewById(R.id.imageView1_custom_action_bar_add_image_capture);	
	     imageButton_pick = (ImageView)mCustomView1.findViewById(R.id.imageView1_custom_action_bar_add_image_pick);
	        
		 tv_photos_action_bar.setText(getResources().getString(R.string.photos));	
		 
		 // Capture button goes through the permission gate to the camera.
		 imageButton_capture.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View v) {
					checkCameraPermissions();

	            }
	        }); 
	        
	        // Pick button goes through the same gate to the gallery.
	        imageButton_pick.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View v) {
					checkCameraPermission();

	            }
	        }); 	        
	         System.out.println("Str_Calling_Type==================add-listing_photo"+ Str_Calling_Type);
	        // Back arrow: for either known calling type it empties the static lists so the next
	        // launch starts fresh and opens Add_Item_Final; this activity is not finished, so it
	        // stays on the back stack. Any other calling type makes the tap do nothing.
	        backImage.setOnClickListener(new View.OnClickListener() 
	        {
				@Override
				public void onClick(View arg0) 
				{	 
					if(Str_Calling_Type.equals("Add_Item_Final"))													
					{
						Log.e("array_bitmap_added-in_photo---->", "" + array_bitmap_added);
						Log.e("array_bitmap---->","" + array_bitmap);
						Log.e("array_images---->","" + array_images);
						Log.e("array_bitmap_grid---->","" + array_bitmap_grid);			
						
						array_bitmap.clear();
						array_images.clear();
						array_bitmap_grid.clear();					
						array_bitmap_added.clear();
						
						Intent k = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);
						startActivity(k);	
					}
					else if(Str_Calling_Type.equals("Edit_Item_Listed"))													
					{
						Log.e("array_bitmap_added-in_photo---->", "" + array_bitmap_added);
						Log.e("array_bitmap---->","" + array_bitmap);
						Log.e("array_images---->","" + array_images);
						Log.e("array_bitmap_grid---->","" + array_bitmap_grid);			
						
						array_bitmap.clear();
						array_images.clear();
						array_bitmap_grid.clear();					
						array_bitmap_added.clear();
						
						Intent k = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);					
						startActivity(k);	
					}
					
				}
			});
	        
	        // The title area behaves exactly like the back arrow.
	        language_first.setOnClickListener(new View.OnClickListener() 
	        {
				@Override
				public void onClick(View arg0) 
				{	
					if(Str_Calling_Type.equals("Add_Item_Final"))													
					{
						Log.e("array_bitmap_added-in_photo---->", "" + array_bitmap_added);
						Log.e("array_bitmap---->","" + array_bitmap);
						Log.e("array_images---->","" + array_images);
						Log.e("array_bitmap_grid---->","" + array_bitmap_grid);			
						
						array_bitmap.clear();
						array_images.clear();
						array_bitmap_grid.clear();					
						array_bitmap_added.clear();
						
						Intent k = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);
						startActivity(k);	
					}
					else if(Str_Calling_Type.equals("Edit_Item_Listed"))													
					{
						Log.e("array_bitmap_added-in_photo---->", "" + array_bitmap_added);
						Log.e("array_bitmap---->","" + array_bitmap);
						Log.e("array_images---->","" + array_images);
						Log.e("array_bitmap_grid---->","" + array_bitmap_grid);			
						
						array_bitmap.clear();
						array_images.clear();
						array_bitmap_grid.clear();					
						array_bitmap_added.clear();
						
						Intent k = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);					
						startActivity(k);	
					}
				}
			});
	        
	        // The custom view is attached only after all its listeners are set.
	        actionBar.setCustomView(mCustomView1);		 
		    actionBar.setDisplayHomeAsUpEnabled(true);
	        actionBar.setDisplayShowHomeEnabled(true);
	        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    { 
        return super.onCreateOptionsMenu(menu);
    }

    
	/**
	 * The Up button leaves only when there is at least one photo, either in the grid or in the URL
	 * list from the caller; otherwise it shows a toast and stays. Returning false lets the
	 * framework go on with default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if(id == android.R.id.home)
		{
			Log.e("array_bitmap_added-in_photo---->",""+ array_bitmap_added);
			Log.e("array_bitmap---->",""+ array_bitmap);
			Log.e("array_images---->",""+ array_images);
			Log.e("array_bitmap_grid---->",""+ array_bitmap_grid);

			try
			{
				if(array_bitmap_grid.size() != 0)
				{
					Intent k1 = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);
					startActivity(k1);
					finish();

				}
			   	else if(array_images.size() > 0)
				{
					Intent k1 = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);
					startActivity(k1);
					finish();

				}
				else
				{
					Toast.makeText(getApplicationContext(), "Atleast Choose one photo", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e)
			{
			}

		}
        return false;

	}
    
	/**
	 * Shows a non-cancelable error alert whose OK button only closes it.
	 */
	private void alartmsg_no_data(String result) 
	{
		new AlertDialog.Builder(Add_Listing_Photo.this)
				.setTitle("Server Error")
				.setMessage(result)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
							}
						}).show();
	}

	
    /**
     * Builds a Notification with the launcher icon and time as its ticker text and keeps it in the
     * notification field.
     */
    private void createNotification(String time, String name, Bitmap image_bitmap)
    {
		notification = new Notification(R.drawable.ic_launcher, time,	System.currentTimeMillis());
    }
    
	/**
	 * Two passes over the file: the first reads only the bounds, the second decodes at a
	 * power-of-two inSampleSize. Returns null when the file can't be opened, and the second decode
	 * gives null for data BitmapFactory can't read.
	 */
	public static Bitmap decodeImageFile(File imageFile, int imageWidth,int imageHeight) 
	{
		try
		{
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(imageFile);
			BitmapFactory.decodeStream(boundsStream, null, o);
			closeQuietly(boundsStream);
			
			// The new size we want to scale to
			final int REQUIRED_WIDTH = imageWidth;
			final int REQUIRED_HIGHT = imageHeight;
			// Find the correct scale value. It should be a power of 2.
			int scale = 1;
			// Doubles while both halved sides still reach the target. Example for 1280x720: a
			// 4000x3000 source goes to scale 2 (2000x1500 still reaches the target, 1000x750 does
			// not), giving a 2000x1500 bitmap. An unreadable file leaves outWidth at -1, so the
			// loop never runs.
			while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HIGHT) 
			{
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream imageStream = new FileInputStream(imageFile);
			Bitmap decoded = BitmapFactory.decodeStream(imageStream, null, o2);
			closeQuietly(imageStream);
			return decoded;
		} 
		catch (FileNotFoundException e)
		{
		}
		return null;
	}

	/**
	 * Closes c when non-null and ignores any IOException from close.
	 */
	private static void closeQuietly(Closeable c)
	{
		try
		{
			if (c != null) c.close();
		}
		catch (IOException e)
		{
		}
	}
	/**
	 * Uploads one bitmap as a multipart POST with the product id and email, reads the JSON reply
	 * and, on "successfully added", appends the image to the grid under the server's image id. The
	 * constructor's bitmap is both the one sent and the one shown.
	 */
	private class Async_Task_Upload extends AsyncTask<Object, Integer, Boolean>
	{

		/**
		 * Set true once the request parts are built and again after the reply is parsed, so a
		 * failure in sending or parsing after the parts are built still returns true and is judged
		 * by Response_Message in onPostExecute.
		 */
		boolean status = false;
		/**
		 * Stays "data" unless the reply's "status" field is read, so any earlier failure falls
		 * into the not-added branch.
		 */
		String Response_Message = "data";
        /**
         * Server image id from "imgId"; left as "empty" if that field can't be read after "status"
         * was.
         */
        String Response_Image_Id = "empty";
        String result;
		private String Response = "";
		private ProgressDialog progress_dialog = null;
		/**
		 * Endpoint of the upload POST.
		 */
		String Url = "https://www.listing-api.example/json/mobile_update_list";
		private int status_code;
		Bitmap bitmap;
		private StringBuilder s;
		public Async_Task_Upload(Bitmap photo)
		{
			this.bitmap = photo;

		}

		@Override
		protected void onPreExecute()
		{

			createNotification(getString(R.string.Uploading_image), "", bitmap);

			progress_dialog = ProgressDialog.show(Add_Listing_Photo.this, null, getString(R.string.new_image1));
			ProgressBar progress = new ProgressBar(Add_Listing_Photo.this, null, android.R.attr.progressBarStyle);
			progress.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			progress_dialog.setContentView(progress);
			// The dialog is cancelable, so Back closes it while the upload keeps running.
			progress_dialog.setCancelable(true);
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) 
		{
			// Each task builds its own client and shuts its connection manager down in finally, so
			// nothing is reused between uploads.
			HttpClient html = getNewHttpClient();
			try
			{

				Log.e("Upload_Image_Api--------->", "" + Url);

				HttpPost httppost = new HttpPost(Url);
				MultipartEntity reqEntity = new MultipartEntity(	HttpMultipartMode.BROWSER_COMPATIBLE);

                try
				{
					// byteArray is the JPEG that onActivityResult made last, but only its presence
					// matters here: the bytes sent are a fresh quality-90 encoding of the
					// constructor's bitmap, always named forest1.jpg.
					if (byteArray != null)
					{
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
						byte[] data_image = stream.toByteArray();
						ByteArrayBody bab = new ByteArrayBody(data_image, "forest1.jpg");
						reqEntity.addPart("photo", bab);
						Log.e("data_image_1--------->", "" + bab);
					}

					reqEntity.addPart("P_Id", new StringBody(p_id));
					reqEntity.addPart("Email",new StringBody(Email));

					status = true;
				}
				catch (Exception e)
				{
					Log.e("Exception in Image_Upload", "" + e);
					// Reached when a part can't be built; the request is still sent with whatever
					// parts were added plus an empty "picture" field.
					reqEntity.addPart("picture", new StringBody(""));
				}

				httppost.setEntity(reqEntity);
				// The HTTP status is only logged; the body is read and parsed whatever the status.
				HttpResponse response = html.execute(httppost);
				int bResponse = response.getStatusLine().getStatusCode();

				Log.e("status1-------------->", "" + bResponse);

                // Reads the body line by line into s, dropping line breaks; s is also what the
                // failure toast shows.
                BufferedReader r = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));
                s = new StringBuilder();
                while ((Response = r.readLine()) !=null) {
                    System.out.println(Response + "dev-----------------");
                    s.append(Response);

                }
                Log.e("Response--------->", "" + s);
                result = s.toString();

                // Expects a JSON object with "status" and "imgId"; a body that isn't one throws
                // JSONException, which the outer catch swallows.
                JSONObject jArray = new JSONObject(result);
                Response_Message = jArray.getString("status");
                Response_Image_Id = jArray.getString("imgId");

                Log.e("Response--Msg------->", "" + Response_Message);
                Log.e("Response_Image_Id------->", "" + Response_Image_Id);
                status = true;

			}
			catch (Exception e)
			{
				e.getStackTrace();
			}
			finally
			{
				html.getConnectionManager().shutdown();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// false only when neither the request parts nor the reply got as far as setting
			// status; any other outcome is judged by Response_Message.
			if (result)
			{
				if (Response_Message.equals("successfully added"))
				{
					// Add_Item_Final is told about the new image only when it launched this
					// screen.
					if(Str_Calling_Type.equals("Add_Item_Final"))
					{
						Add_Item_Final.ADD_IMAGE_ADD.IMAGE_GET();
					}
					Log.e("str_position_id_one_time---=------>",""+ str_position_id_one_time);

					// Example: with two photos loaded the counter is 1, so this upload gets
					// position 2, its index in the grid; on an empty grid -1 becomes 0.
					int position_id = str_position_id_one_time+1;
					Log.e("position_id---=------>",""+ position_id);

					str_position_id_one_time = position_id;

					Add_Item_Photo_Bean add_item_photo_bean = new Add_Item_Photo_Bean();
					add_item_photo_bean.setImage(bitmap);
					add_item_photo_bean.setId(Response_Image_Id);
					add_item_photo_bean.setPosition(str_position_id_one_time);
					// Appending keeps the new bean's position equal to its index, which the delete
					// task relies on when it removes by position.
					array_bitmap_grid.add(add_item_photo_bean);
					
					// adapter_GridView is normally created in Async_Image_Loading.onPostExecute, which
					// init() starts only when online; otherwise it is created here.
					if (adapter_GridView == null)
					{
						adapter_GridView = new Add_Image_Adapter_GridView(Add_Listing_Photo.this, array_bitmap_grid);
						gridView.setAdapter(adapter_GridView);
					}
					adapter_GridView.notifyDataSetChanged();
					
					array_bitmap_added.add(bitmap);
					
	   	        	// Title: R.string.Photos after the count for exactly one photo,
	   	        	// R.string.photos after the count for more.
	   	        	if(array_bitmap_grid.size() == 0)	   	        	
		   	        {
		   	        	 tv_photos_action_bar.setText(getResources().getString(R.string.photos));			 
		   	        	 Rl_No_Images.setVisibility(View.VISIBLE);
		   	        }	   	        	
		   	        else if(array_bitmap_grid.size() == 1)	   	        	
		   	        {			   	        					   	        					   	        	
			   	        tv_photos_action_bar.setText(array_bitmap_grid.size()+ " " + getResources().getString(R.string.Photos));			   	        				   	        					   	        	
			   	        Rl_No_Images.setVisibility(View.GONE);			   	        				   	        					   	        		   	         
		   	        }
		   	        else
		   	        {			   	        					   	        					   	        					   	        	
		   	        	tv_photos_action_bar.setText(array_bitmap_grid.size()+ " " + getResources().getString(R.string.photos));			   	        				   	        	
		   	        	Rl_No_Images.setVisibility(View.GONE);
		   	        }
	   	        	// Selection ids left from an earlier action mode are dropped.
	   	        	array_image_id.clear();
	   	        	array_position.clear();
					
					
					progress_dialog.dismiss();
					Toast.makeText(Add_Listing_Photo.this, getString(R.string.new_image),Toast.LENGTH_SHORT).show();

				}
				else
				{
					createNotification(getString(R.string.uploading_image_failed), getString(R.string.fail1), bitmap);
					progress_dialog.dismiss();
					// Shows the raw reply text, then the server-error alert.
					Toast.makeText(Add_Listing_Photo.this, s,	Toast.LENGTH_SHORT).show();

					alartmsg_no_data(getString(R.string.server_error));

				}

			}
			else
			{
				// Generic failure path with a fixed message.
				progress_dialog.dismiss();
				alartmsg_no_data("We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}
    /* Delete */
    public class MultiChoiceModeListener implements AbsListView.MultiChoiceModeListener
    {
		/**
		 * The modal choice mode starts on long press; the menu inflated here holds the delete
		 * entry and Select All, both handled in onActionItemClicked.
		 */
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) 
		{	
				mode.setSubtitle(getString(R.string.remove_photo));	    	
		    	MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.cabselection_menu, menu);		
			return true;
		}
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) 
		{	            
			return true;
		}	 
		/**
		 * Handles the two menu entries: delete sends the checked ids to the server, Select All
		 * checks every cell.
		 */
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item)
		{
				
			
				StringBuilder checkedList = new StringBuilder();	
				// adapter_GridView must already exist, as it does once loading or an upload has
				// finished.
				Iterator iterator = adapter_GridView.getCurrentCheckedPosition().iterator();
				    while (iterator.hasNext()) 
				    {
				    	checkedList.append(" "+ ((Integer) iterator.next()).intValue() + ",");
				    }
				    
				switch (item.getItemId()) 
				{				
				case R.id.edit_entry:

					String selected_image_id = array_image_id.toString();
					// Turns the list's toString form into a comma-separated value by dropping the
					// brackets: [12, 15] becomes "12, 15", and an empty list becomes an empty
					// string.
					String str_selected_image_id = selected_image_id.substring(1, selected_image_id.length() - 1);
					Log.e("str_selected_image_id-------> :", "" + str_selected_image_id);
					
					
					String selected_position = array_position.toString();
					String str_selected_position = selected_position.substring(1, selected_position.length() - 1);
					Log.e("str_position-------> :", "" + str_selected_position);				
					
					// The live array_position list is passed and sorted in place by the task;
					// returning false keeps the mode open until the task finishes it.
					new Async_Delete_Image(str_selected_image_id, array_position, mode).execute();	
					
					
					return false;
					
				case R.id.select_all_image:
					
					// Resets the counter and both selection lists before checking every cell.
					nr = 0;
					array_position.clear();
    				array_image_id.clear();
					// getCount counts every item in the adapter, so the loop covers all
					// indexes.
					for ( int i = 0; i < gridView.getCount();  i++ )
					{															
						gridView.setItemChecked(i, true);				
					}	
					
					return false;				
				default:		
					return false;
				}
		}
		/**
		 * Runs when the mode ends, including after a successful delete calls finish; the selection
		 * state is wiped so the next mode starts empty.
		 */
		@Override
		public void onDestroyActionMode(ActionMode mode) 
		{				
			nr = 0;
			adapter_GridView.clearSelection(); 
			array_position.clear();
		    array_image_id.clear();
		}
		/**
		 * Keeps nr, array_image_id and array_position in step with the checked cells. On uncheck,
		 * both lists are searched by value and the match removed by index.
		 */
		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
		{
			if (checked) 
			{
				 nr++;
            	 adapter_GridView.setNewSelection(position, checked);           	 
            	 str_image_id = array_bitmap_grid.get(position).getId();
            	 array_image_id.add(str_image_id);
            	 
            	 Log.e("str_image_id---------->", "" + str_image_id);  
            		 
            	 // The bean's stored position, which matches its grid index as long as positions
            	 // are kept renumbered.
            	 str_position  = array_bitmap_grid.get(position).getPosition();
            	 Log.e("str_position---------->", "" + str_position);
            	 
            	 array_position.add(str_position);
            	 Log.e("array_position-add------->", "" + array_position);
			} 
			else 
			{
	           nr--;
	           // indexOf finds the id's slot and remove(int) deletes that slot. Example: ids [12,
	           // 15] with the 15 cell unchecked finds 1 and leaves [12].
	           int name = array_image_id.indexOf(array_bitmap_grid.get(position).getId());
	           array_image_id.remove(name);
	           
	           Log.e("int_name---------->", "" + name);
	           
	           // indexOf autoboxes the position to find its slot, and the int result makes remove
	           // drop by index rather than by value. Example: [0, 3] with cell 3 unchecked gives
	           // index 1 and leaves [0].
	           int position_minus = array_position.indexOf(array_bitmap_grid.get(position).getPosition());
	           Log.e("int_position---------->", "" + position_minus);
	           array_position.remove(position_minus);             		
	           
	           adapter_GridView.notifyDataSetChanged();
	           
	           Log.e("array_position-minus------->", "" + array_position);	
			}
			// Title is the count followed directly by the Photo_selected string.
			mode.setTitle(nr + getString(R.string.Photo_selected) );
		}
    }	
    /**
     * Sends the comma-separated image ids to the delete endpoint and, on a "Success" status,
     * removes the matching cells from the grid by position, renumbers the rest and closes the
     * action mode.
     */
    class Async_Delete_Image extends AsyncTask<Object, Void, Boolean> 
 	{				
			private ProgressDialog progress = null;			
			boolean status = false;
			boolean status_empty = false;
			int status1;
			String data = null;
            String image_id;
			String Res_Msg = "data";
            ActionMode mode;
            /**
             * Becomes the same list object as array_position once the constructor runs.
             */
            ArrayList<Integer> str_position = new ArrayList<>();
			int num_of_image;
			public Async_Delete_Image(String str_image_id, ArrayList<Integer> str_position, ActionMode mode)
			{
				this.mode = mode;
				this.image_id = str_image_id;
                this.str_position = str_position;
				// Endpoint for the delete POST.
				url = "https://www.listing-api.example/json/mobile_delete_image";
			}
			String url;


			@Override
			protected void onPreExecute()
			{
				// Not cancelable, so the user waits for the delete to finish.
				progress = ProgressDialog.show(Add_Listing_Photo.this, null,getString(R.string.delete_image));
				progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progress.setCancelable(false);

				Log.e("image_id---=------>",""+ image_id);

                // Positions are removed from the highest down so earlier removals don't shift later ones
                Collections.sort(str_position);
                Collections.reverse(str_position);

                Log.e("str_position---=------>",""+ str_position);
                Log.e("str_position-sort-before-delete----> :", "" + str_position);

                progress.show();
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Object... params) 
			{			
				// Stored in activity fields rather than locals and shut down in finally.
				httpclient_send_msg = getNewHttpClient();
				try
				{	
                    Log.e("Delete_image---Url---------->", "" + url);
					
	   				httppost_send_msg= new HttpPost(url);
	   				
	   				// Form fields: P_Id, URL-encoded first, and imageIds as the joined id list.
	   				List<BasicNameValuePair> nameValuePairs_send_msg = new ArrayList<BasicNameValuePair>(3);  
	   				nameValuePairs_send_msg.add(new BasicNameValuePair("P_Id", URLEncoder.encode(p_id,"UTF-8")));
	   				nameValuePairs_send_msg.add(new BasicNameValuePair("imageIds", image_id));
	   				  
	   				httppost_send_msg.setEntity(new UrlEncodedFormEntity(nameValuePairs_send_msg));

	   				   
					HttpResponse response = httpclient_send_msg.execute(httppost_send_msg);
					int status_code = response.getStatusLine().getStatusCode();
					Log.e("Status-------->", "" + status_code);

					// Only a 200 reply is parsed; any other code returns false.
					if (status_code == 200)
					{
						
						HttpEntity resEntity = response.getEntity();
						String	responseBody = EntityUtils.toString(resEntity);
						// Parses from the first { to the last }, so text around the JSON object is
						// ignored; a body with no braces throws StringIndexOutOfBoundsException,
						// caught below, and the task returns false.
						JSONObject jsono_send_msg = new JSONObject(responseBody.substring(responseBody.indexOf("{"),responseBody.lastIndexOf("}") + 1));							
						Log.e("jsono-send_msg----------->", "" + jsono_send_msg);

						Res_Msg = jsono_send_msg.getString("status");
						Log.e("jsono-Res_Msg_Status---->", "" + Res_Msg);												
						status_empty = true;
						status = true;
					}
					else 
					{
						status_empty = false;
						status = false;
					}
				} 
				catch (ClientProtocolException e) 
				{
					e.printStackTrace();
				} 
		        catch (ParseException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}	
				catch (StringIndexOutOfBoundsException e) 
				{
					e.printStackTrace();
				}	
				finally
				{
					httpclient_send_msg.getConnectionManager().shutdown();
				}
				return status;
			}

			@Override
			protected void onPostExecute(Boolean result)
			{
				if(result)
				{								
					// Only "Success" removes cells; any other status text shows the server-error
					// alert and leaves the grid and selection as they are.
					if(Res_Msg.equals("Success"))
					{                        
						if(Str_Calling_Type.equals("Add_Item_Final"))
						{
							Add_Item_Final.ADD_IMAGE_ADD.IMAGE_GET();
						}
                        Log.e("str_position-to-delete------>",""+ str_position);
                        // Read before array_position is cleared below, since that clear empties
                        // this same list.
                        num_of_image = str_position.size();
                       for(int i=0;i<str_position.size();i++)
                       {
                    	   int position_id = str_position_id_one_time-1;
						   Log.e("position_id---=------>",""+ position_id);
						   str_position_id_one_time = position_id;

                    	   // Unboxing to int makes remove(int) drop by index instead of searching
                    	   // for an equal object. Positions come sorted high to low, so removing
                    	   // one doesn't shift the indexes still to come. Example: [4, 1] on a
                    	   // five-item grid removes index 4, then 1, and the counter drops from 4
                    	   // to 2.
                    	   int str_remove_position = str_position.get(i);
                    	   Log.e("position__removed---=------>",""+ str_remove_position);
                    	   array_bitmap_grid.remove(str_remove_position); 
    					   adapter_GridView.notifyDataSetChanged();
                       }
                       
                       // Renumbers so every bean's position equals its index again, which the next
                       // selection and the upload counter depend on.
                       for(int i=0;i<array_bitmap_grid.size();i++)
                       {
                    	   array_bitmap_grid.get(i).setPosition(i);
 						   adapter_GridView.notifyDataSetChanged();
                       }
                   	// An emptied grid shows the no-images view again.
                   	if(array_bitmap_grid.size() == 0)	   	        	
                    {
                    	 tv_photos_action_bar.setText(getResources().getString(R.string.photos));			 
                    	 Rl_No_Images.setVisibility(View.VISIBLE);
                    }	   	        	
                    else if(array_bitmap_grid.size() == 1)	   	        	
	   	        {			   	        					   	        					   	        	
		   	        tv_photos_action_bar.setText(array_bitmap_grid.size()+ " " + getResources().getString(R.string.Photos));			   	        				   	        					   	        	
		   	        Rl_No_Images.setVisibility(View.GONE);			   	        				   	        					   	        		   	         
	   	        }
	   	        else
	   	        {			   	        					   	        					   	        					   	        	
	   	        	tv_photos_action_bar.setText(array_bitmap_grid.size()+ " " + getResources().getString(R.string.photos));			   	        				   	        	
	   	        	Rl_No_Images.setVisibility(View.GONE);
	   	        }
					
					adapter_GridView.notifyDataSetChanged();
					
					
					
					array_image_id.clear();
					array_position.clear();
					
					// Finishing the mode runs onDestroyActionMode, which clears the adapter
					// selection.
					mode.finish();
                    Toast.makeText(Add_Listing_Photo.this, num_of_image+ " " + getString(R.string.Image_removed), Toast.LENGTH_SHORT).show();
					progress.dismiss();		
					}
					else
					{
						progress.dismiss();
						alartmsg_no_data(getString(R.string.server_error));
						
					}
		        	
				}
				else
				{
					progress.dismiss();
					alartmsg_no_data("We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
					
				}
				
				super.onPostExecute(result);
			}		
		
 	}
    /**
     * Downloads every URL in array_images, decodes each into a bean with the matching id and its
     * index as position, and hands the filled array_bitmap_grid to a new adapter. Only the two
     * known calling types load anything, and their two branches do the same work.
     */
    class Async_Image_Loading extends AsyncTask<Void, Void, Boolean>
    {
        private ProgressDialog progress = null;
		boolean status = false;
		
		@Override
		protected void onPreExecute()
        {
			progress = ProgressDialog.show(Add_Listing_Photo.this, null, getString(R.string.getting_image));
			ProgressBar p = new ProgressBar(Add_Listing_Photo.this, null, android.R.attr.progressBarStyle);			
			p.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
			progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
			progress.setContentView(p);

			// Cleared on the main thread before the background pass refills it, so a relaunch
			// doesn't duplicate cells.
			array_bitmap_grid.clear();
	        super.onPreExecute();
        }
		
		@Override
		protected Boolean doInBackground(Void... params)			
		{		
			
		if(Str_Calling_Type.equals("Edit_Item_Listed"))
		{
			if(!array_images.isEmpty())
			{
				for(int i=0;i<array_images.size();i++)
				{						
					Add_Item_Photo_Bean bean = new Add_Item_Photo_Bean();	
						
					try 
					{
						// An image whose URL fails to open is skipped with its IOException
						// printed; later beans still use their own index i as position.
						InputStream imageStream = new URL(array_images.get(i)).openStream();
						try {
							bean.setImage(BitmapFactory.decodeStream(imageStream));
						} finally {
							imageStream.close();
						}
						// array_images_id must be at least as long as array_images, or get throws
						// outside the IOException catch.
						bean.setId(array_images_id.get(i));
						bean.setPosition(i);
						array_bitmap_grid.add(bean);							
						
						// Ends as the index of the last image that downloaded.
						str_position_id_one_time = i;
												
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
					}							
				}
				// true whenever the URL list was non-empty, even if every download failed; the
				// grid then shows empty without the no-images view.
				status = true;								
			}
			else
			{
				status = false;
			}
		}								
						
			if(Str_Calling_Type.equals("Add_Item_Final"))
			{
				if(!array_images.isEmpty())
				{
					for(int i=0;i<array_images.size();i++)
					{						
						Add_Item_Photo_Bean bean = new Add_Item_Photo_Bean();	
							
						try 
						{
							InputStream imageStream = new URL(array_images.get(i)).openStream();
							try {
								bean.setImage(BitmapFactory.decodeStream(imageStream));
							} finally {
								imageStream.close();
							}
							bean.setId(array_images_id.get(i));
							bean.setPosition(i);
							array_bitmap_grid.add(bean);							
							
							str_position_id_one_time = i;
													
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
						}							
					}
					status = true;								
				}
				else
				{
					status = false;
				}
			}																				
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			if(result)
			{				
				// The adapter wraps the static list itself, so later adds and removes only need
				// notifyDataSetChanged.
				adapter_GridView = new Add_Image_Adapter_GridView(Add_Listing_Photo.this, array_bitmap_grid);		         
		     	gridView.setAdapter(adapter_GridView);
		     	adapter_GridView.notifyDataSetChanged();
		     	
		     	if(array_bitmap_grid.size() == 0)	   	        	
	   	        {
	   	        	 tv_photos_action_bar.setText(getResources().getString(R.string.photos));			 
	   	        	 
	   	        }	   	        	
	   	        else if(array_bitmap_grid.size() == 1)	   	        	
	   	        {			   	        					   	        					   	        	
		   	        tv_photos_action_bar.setText(array_bitmap_grid.size()+ " " + getResources().getString(R.string.Photos));			   	        				   	        					   	        	
	   	        }
	   	        else
	   	        {			   	        					   	        					   	        					   	        	
	   	        	tv_photos_action_bar.setText(array_bitmap_grid.size()+ " " + getResources().getString(R.string.photos));			   	        				   	        	
	   	        }
		     	progress.dismiss();
			}
			else	
			{
				// No photos: an adapter is still made so uploads and selection have one, and the
				// no-images view appears.
				adapter_GridView = new Add_Image_Adapter_GridView(Add_Listing_Photo.this, array_bitmap_grid);		         
		     	gridView.setAdapter(adapter_GridView);
		     	adapter_GridView.notifyDataSetChanged();
		     	Rl_No_Images.setVisibility(View.VISIBLE);
		     	
		     	progress.dismiss();
				
			}
			super.onPostExecute(result);
		}    	
    }



	/**
	 * Static entry point a caller uses before starting this screen to hand over the photo URLs,
	 * their ids and the calling type. The lists are kept by reference, not copied, and the old
	 * lists are cleared first, so passing the very lists already held would empty them.
	 */
	public static class Update_Photo_Listed
	{

		public static void Photo_Listed(ArrayList<String> array_feeds_all_image, ArrayList<String> array_feeds_all_image_id, String str_calling_type)
		{
			array_images.clear();
			array_images_id.clear();
			array_images = array_feeds_all_image;
			array_images_id = array_feeds_all_image_id;
			Str_Calling_Type = str_calling_type;
			Log.e("array_image-in_photo---->", "" + array_feeds_all_image);
			Log.e("array_image-in_photo-size--->", "" + array_feeds_all_image.size());
			Log.e("Str_Calling_Type-in_photo-Listed-Static--->",""+ Str_Calling_Type);

		}
	}
	/**
	 * Same effect as Update_Photo_Listed, under a second name.
	 */
	public static class Update_Photo_Listed_btn
	{
		public static void Photo_Listed_btn(ArrayList<String> array_feeds_all_image,
									ArrayList<String> array_feeds_all_image_id,
									String str_calling_type)
		{
			array_images.clear();
			array_images_id.clear();
			array_images = array_feeds_all_image;
			array_images_id = array_feeds_all_image_id;
			Str_Calling_Type = str_calling_type;
			Log.e("array_image-in_photo---->", "" + array_feeds_all_image);
			Log.e("array_image-in_photo-size--->", "" + array_feeds_all_image.size());
			Log.e("Str_Calling_Type-in_photo-Listed-Static--->",""+ Str_Calling_Type);

		}
	}
	/**
	 * Asks the server with a GET to make cover_photo the listing's cover, and shows a success
	 * alert when the reply's msg is "Successfully updated"; other outcomes just close the progress
	 * dialog.
	 */
	class Async_get_coverpage extends AsyncTask<Object, Void, Boolean> 
	 	{				
				private ProgressDialog progress = null;			
				boolean status = false;
				boolean status_empty = false;
				int status1;
				String data = null;
				String Res_Msg = "data";
				
				public Async_get_coverpage()
				{

				}			
				@Override
				protected void onPreExecute()
				{
					// Not cancelable; the message comes from R.string.Password_Updating.
					progress = ProgressDialog.show(Add_Listing_Photo.this, null, getString(R.string.Password_Updating));
					ProgressBar p = new ProgressBar(Add_Listing_Photo.this, null, android.R.attr.progressBarStyle);
					p.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
					progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
					progress.setContentView(p);
					progress.setCancelable(false);
					progress.show();
					
					super.onPreExecute();
				}

				@Override
			protected Boolean doInBackground(Object... params)
				{
					HttpClient httpclient = getNewHttpClient();
					try
					{
					
					// The query joins cover_photo, p_id and the language code read from
					// Fregment_Homepage.str_language.
					String digital_wallet_url = "https://www.listing-api.example/json/make_cover_photo?&imageId="+cover_photo+"&productId="+p_id+"&lang_code="+Fregment_Homepage.str_language+"";
					
					System.out.println("-----------coverUrl------------->" + digital_wallet_url);
					
					HttpGet httpget = new HttpGet(digital_wallet_url);
					HttpResponse response = httpclient.execute(httpget);
					status1 = response.getStatusLine().getStatusCode();
					
					Log.e("Status-------->", "" + status1);
					// Only a 200 reply is parsed; other codes return false.
					if (status1 == 200)
					{
						
						HttpEntity resEntity = response.getEntity();
						String	responseBody = EntityUtils.toString(resEntity);					
						// Same first-{ to last-} extraction as the delete task.
						JSONObject jsonObject = new JSONObject(responseBody.substring(responseBody.indexOf("{"),responseBody.lastIndexOf("}") + 1));														
						
						Resrouce = jsonObject.getString("msg");					
						System.out.println("-------Resrouce----------" + Resrouce);
						status = true;
					}
					else 
					{
						status = false;
					}
				} 
					catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				catch (ClientProtocolException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				catch (StringIndexOutOfBoundsException e)
				{
					e.printStackTrace();
				}
				finally
				{
					httpclient.getConnectionManager().shutdown();
				}
				return status;					
				}

			@Override
			protected void onPostExecute(Boolean result)
			{
				if(result)
				{
					if(Resrouce.equals("Successfully updated"))
					{
						progress.dismiss();
						Alert_cover(getResources().getString(R.string.success), getResources().getString(R.string.cover_photo));	
					}
					else
					{
						// Any other msg closes the dialog with no message to the user.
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
		/**
		 * Non-cancelable alert whose OK button opens Add_Item_Final without finishing this screen.
		 */
		private void Alert_cover(String title,String body)
		{
			new AlertDialog.Builder(Add_Listing_Photo.this)
			.setTitle(title)
			.setMessage(body)
			.setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{             	
					Intent k = new Intent(getApplicationContext(), Add_Item_Final.class);							
					startActivity(k);

				}
			})
			.show();
		}     

	/**
	 * Maps the three pure-rotation EXIF codes to degrees; normal, flipped and transposed codes all
	 * give 0, so no rotation is applied for them.
	 */
	private static int exifToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		}
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		}
		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		else {
			return 0;
		}
	}
	/**
	 * True only when an active network exists and is both available and connected; any exception
	 * reads as offline.
	 */
	public Boolean isConnectingToInternet()
	{
		boolean isConnected = false;

		try{
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetInfo != null
						&& activeNetInfo.isAvailable()
						&& activeNetInfo.isConnected();

		}catch(Exception e){
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
			return isConnected;
		}
	}
	/**
	 * Offers a bitmap two ways: the view named txtCancel uploads it as-is when online, and
	 * txtSurVeillance closes the dialog and goes to doCrop, which crops mImageCaptureUri rather
	 * than this bitmap.
	 */
	private void custom_dialog_choose_type(Bitmap image_pick)
	{

		final Bitmap bmp = image_pick;
		final Dialog dialog = new Dialog(Add_Listing_Photo.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_capture_option);

		TextView txtCancel = (TextView)
				dialog.findViewById(R.id.textView_howitworrk_signup_cancel_remove_listing_capture);

		TextView txtSurVeillance = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signin_remove_listing_capture);

		txtCancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				dialog.dismiss();

				boolean isInternet = isConnectingToInternet();
				if(isInternet)
				{
					new Async_Task_Upload(bmp).execute();
				}
				else
				{
					Toast.makeText(Add_Listing_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}

			}
		});
		txtSurVeillance.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{	 dialog.dismiss();
			doCrop();

			}
		});

		dialog.show();

	}
	/**
	 * Looks for activities that handle the crop action. None: toast and stop. One: launch it
	 * directly. Several: show a chooser built from each handler's label and icon. Every launch
	 * asks for a square 200x200 result returned as data, handled under CROP_FROM_CAMERA.
	 */
	@SuppressLint({ "InflateParams", "DefaultLocale" })
	private void doCrop()
	{
		final ArrayList<CropOption> cropOptions = new ArrayList<CropOption>();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		List<ResolveInfo> list = getPackageManager().queryIntentActivities( intent, 0);

		int size = list.size();

		if (size == 0)
		{

			Toast.makeText(this, getString(R.string.can_not_image),	Toast.LENGTH_SHORT).show();

			return;
		}
		else
		{
			// Crops whatever mImageCaptureUri last pointed at.
			intent.setData(mImageCaptureUri);

			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			if (size == 1) {
				Intent i = new Intent(intent);
				ResolveInfo res = list.get(0);

				i.setComponent(new ComponentName(res.activityInfo.packageName,
						res.activityInfo.name));

				startActivityForResult(i, CROP_FROM_CAMERA);
			} else {
				for (ResolveInfo res : list) {
					final CropOption co = new CropOption();

					co.title = getPackageManager().getApplicationLabel(
							res.activityInfo.applicationInfo);
					co.icon = getPackageManager().getApplicationIcon(
							res.activityInfo.applicationInfo);
					// Each option gets its own copy of the intent with its component set, so
					// picking one launches that app.
					co.appIntent = new Intent(intent);

					co.appIntent
							.setComponent(new ComponentName(
									res.activityInfo.packageName,
									res.activityInfo.name));

					cropOptions.add(co);
				}

				CropOptionAdapter adapter = new CropOptionAdapter(
						getApplicationContext(), cropOptions);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.crop_image));
				builder.setAdapter(adapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int item) {
								startActivityForResult(cropOptions.get(item).appIntent,	CROP_FROM_CAMERA);
							}

						});

				// Cancelling the chooser deletes the source through the content resolver and
				// clears mImageCaptureUri.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {

						if (mImageCaptureUri != null) {
							getContentResolver().delete(mImageCaptureUri, null,	null);
							mImageCaptureUri = null;
						}
					}
				});

				AlertDialog alert = builder.create();

				alert.show();
			}
	    }
    }

	/**
	 * Shows the bitmap in a zoomable TouchImageView inside a borderless dialog sized to the screen
	 * less 20 px across and 40 px down; a tap closes it. Example: a 1080x1920 screen gives
	 * 1060x1880.
	 */
	public void showImage(final Bitmap signature2_bitmap) 
	{
		final Dialog dialog = new Dialog(Add_Listing_Photo.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			
			@Override
			public void onDismiss(DialogInterface dialog1)
			{
				dialog.dismiss();
				
			}
		});
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int xwidth = display.getWidth();
		int yhight = display.getHeight();
		
		int short_width = xwidth - 20;
		int short_hight = yhight - 40;
		
		Log.e("ScreenResoluction------->", "" + short_width + "," + short_hight);
		
		TouchImageView image_view_details = new TouchImageView(Add_Listing_Photo.this);
		image_view_details.setImageBitmap(signature2_bitmap);
		dialog.addContentView(image_view_details, new RelativeLayout.LayoutParams(short_width, short_hight));
		image_view_details.setOnClickListener(new View.OnClickListener()
	      {
	          @Override
	          public void onClick(View v) 
	          {	      	                	
	        	
	        	  dialog.dismiss();
	          }
	      });
		 image_view_details.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() 
		 {
			 
			@Override
			public void onMove()
			{
				
			}
		});
		
		
		dialog.show();

	}

	/**
	 * Home is consumed whenever it reaches this method. Back on its first press follows the same
	 * rule as the Up button and is always consumed, so the default finish does not run; key
	 * repeats and other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME
				&& event.getRepeatCount() == 0) {

			return true;
		}

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0)
		{
			Log.e("array_bitmap_added-in_photo---->", "" + array_bitmap_added);
			Log.e("array_bitmap---->","" + array_bitmap);
			Log.e("array_images---->","" + array_images);
			Log.e("array_bitmap_grid---->","" + array_bitmap_grid);

			try
			{
				if(array_bitmap_grid.size() != 0)
				{
					Intent k1 = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);
					startActivity(k1);
					finish();

				}
			   	else if(array_images.size() > 0)
				{
					Intent k1 = new Intent(Add_Listing_Photo.this, Add_Item_Final.class);
					startActivity(k1);
					finish();

				}
				else
				{
					Toast.makeText(getApplicationContext(), "Atleast Choose one photo", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e)
			{
			}
			return true;

		}
		return  false;
	}

	/*----camera image to original---------*/
	private void dispatchTakePictureIntent() throws IOException
	{

		// Launches the camera with EXTRA_OUTPUT pointing at a FileProvider URI for a new
		// timestamped file, after granting read and write on that URI to each app that can take
		// the picture. The result comes back under CAMERA_REQUEST_2.
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null)
		{
			// Create the File where the photo should go
			File photoFile = null;
			try
			{
				photoFile = createImageFile();
			} catch (IOException ex)
			{
				// Error occurred while creating the File
				return;
			}
			// Continue only if the File was successfully created
			if (photoFile != null)
			{
				// The URI comes from a second createImageFile call, which also resets destination,
				// so destination and the URI share a name because both come from this one call.
				Uri photoURI =FileProvider.getUriForFile(getApplicationContext(),"com.telletec.app.provider",createImageFile());

				List<ResolveInfo> resInfoList =
						getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					String packageName = resolveInfo.activityInfo.packageName;
					// Per-package grants let whichever matching camera app runs write to the
					// provider URI.
					grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				System.out.println("--------original--------->"+destination.getAbsolutePath());
				System.out.println("--------duplicate--------->"+photoURI.getPath());
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				startActivityForResult(takePictureIntent, CAMERA_REQUEST_2);
			}
		}
	}

	/**
	 * Builds a timestamped .jpg File under the external storage root and points destination at an
	 * equal File; nothing is created on disk here.
	 */
	private File createImageFile() throws IOException
	{

		String timeStamp = dateToString(new Date(), "yyyy-MM-dd-hh-mm-ss");
		File image = new File (Environment.getExternalStorageDirectory(), timeStamp + ".jpg");

		destination = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");

		return image;
	}
	
	   /**
	    * Client for HTTP/1.1 with a UTF-8 content charset, plain http on port 80 and https on 443,
	    * backed by a thread-safe connection manager; if building it throws, a default client is
	    * returned instead.
	    */
	   public HttpClient getNewHttpClient()
	    {
	    	try
	        {
	            // Default factory: validates the server certificate and host name
	            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

	            BasicHttpParams params = new BasicHttpParams();
	            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	            HttpProtocolParams.setContentCharset(params, "UTF-8");

	            SchemeRegistry registry = new SchemeRegistry();
	            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));		           
	            registry.register(new Scheme("https", sf, 443));

	            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

	            return new DefaultHttpClient(ccm, params);
	        }
	        catch (Exception e)
	        {
	            return new DefaultHttpClient();
	        }
	    }
}

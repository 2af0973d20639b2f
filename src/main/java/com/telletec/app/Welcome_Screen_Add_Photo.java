/*
 * Lets the user set a profile photo from the camera or the gallery, shows it in a circular view
 * and uploads it as a multipart POST. onCreate reads the "Renters" preferences, builds the action
 * bar and calls init, which binds views, sizes the image bounds, prepares the editor folder,
 * starts reading the editor API key and asks the server for the current photo, which Picasso loads
 * into Iv_image. A camera or gallery result reaches onActivityResult, which scales, rotates and
 * compresses it into bitmap_image_1 and byteArray1 and starts Async_Update_Photo. Below API 21 the
 * result first goes through FeatherActivity and returns under ACTION_REQUEST_FEATHER. After a
 * successful upload the server's copy is saved to preferences and the home screen opens.
 */
package com.telletec.app;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.aviary.android.feather.FeatherActivity;
import com.aviary.android.feather.common.AviaryIntent;
import com.aviary.android.feather.common.utils.SDKUtils;
import com.aviary.android.feather.common.utils.StringUtils;
import com.aviary.android.feather.library.utils.DecodeUtils;
import com.aviary.android.feather.library.utils.ImageSizes;
import com.melberel.loader.CircularImageView;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Welcome_Screen_Add_Photo extends AppCompatActivity {
	/**
	 * Request code for FeatherActivity; its result is decoded and uploaded in onActivityResult.
	 */
	private final static int ACTION_REQUEST_FEATHER = 100;
	public static final String LOG_TAG = "aviary-launcher";
	/**
	 * Dialog id handed to showDialog when external storage is not mounted, before the editor is
	 * launched.
	 */
	private final static int EXTERNAL_STORAGE_UNAVAILABLE = 1;
	/**
	 * Subfolder of the public Pictures directory that createFolders makes to hold editor output
	 * files.
	 */
	private final static String FOLDER_NAME = "Renters_Profile";
	/**
	 * Uri of the image last loaded by DownloadAsync; loadAsync clears it and setImageURI sets it
	 * only after a successful decode.
	 */
	Uri mImageUri;
	/**
	 * Uri of the last captured or picked image; the CROP_FROM_CAMERA branch deletes the file at
	 * its path once the crop returns.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Bitmap currently shown as the new photo; Async_Update_Photo recompresses this bitmap at JPEG
	 * 90 for the upload, not the bytes in byteArray1.
	 */
	private Bitmap bitmap_image_1;

	/**
	 * White background applied to the action bar in Actionbar_Menu.
	 */
	ColorDrawable colorDrawable = new ColorDrawable();
	ActionBar actionBar;

	/**
	 * Server copy of the uploaded photo, downloaded by Async_Update_Photo and stored in
	 * preferences as Base64.
	 */
	Bitmap bitmap = null;

	/**
	 * Sent to the editor's content service in init and to every FeatherActivity launch.
	 */
	private static final String API_SECRET =  "XXXXX";
	/**
	 * Request code for the system crop activity started by doCrop.
	 */
	private static final int CROP_FROM_CAMERA = 2;
	/**
	 * Preferences file "Renters"; the field editor is committed only after a successful upload.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Static copies of the profile loaded in onCreate; Email is URI-encoded into both the profile
	 * lookup and the upload query string.
	 */
	static String Name,LastName,Email,image;
	CircularImageView Iv_image;
	TextView Tv_Name_Heading;
	RelativeLayout Rl_Cancel,Rl_Thatsme,Rl_TakePhoto,Rl_PickPhoto;
	TextView Tv_Cancel,Tv_Thatsme,Tv_TakePhoto,Tv_PickPhoto;
	/**
	 * Full URL of the photo that check1 last handed to Picasso.
	 */
	String update_profile_image="";
	/**
	 * Request code passed with the camera and storage permission request.
	 */
	int PERMISSION_CAMERA_REQUEST_CODE = 0;

	/**
	 * Folder from createFolders in which getNextFileName names editor output; it can be the
	 * external storage root when the subfolder cannot be made.
	 */
	private File mGalleryFolder;
	/**
	 * mApiKey arrives later from ApiKeyReader; mSessionId is rebuilt on each editor launch from
	 * the time and that key.
	 */
	private String mApiKey, mSessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_screen_add_photo);
		preferences=getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();

		Name=preferences.getString("UserName_f", "");
		LastName=preferences.getString("UserName_l", "");
		image=preferences.getString("Photos", "");
		Email=preferences.getString("UserEmail", "");

		// Must run before the listeners below, because init is what assigns the views they are
		// attached to.
		Actionbar_Menu();
		init();

		// Each row and its label get the same handler, so a tap on either does the same thing;
		// Cancel and That's me both just close with the slide animation.
		Rl_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		Rl_Thatsme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});
		// Camera capture goes through the permission check; the result returns under
		// CAMERA_REQUEST_2.
		Rl_TakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkCameraPermissions();
			}
		});
		Rl_PickPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the media store image picker; the chosen image's content Uri comes back in
				// data under PICK_IMAGE.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
		Tv_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		Tv_Thatsme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});
		Tv_TakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkCameraPermissions();
			}
		});
		Tv_PickPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, PICK_IMAGE);
			}
		});

	}

	/**
	 * Below API 23 permissions are granted at install time, so the camera opens at once. On 23 and
	 * above it opens only when both storage permissions are held; otherwise this call only asks
	 * for permissions.
	 */
	private void checkCameraPermissions() {
		if (Build.VERSION.SDK_INT >= 23) {
			if ((checkReadExternalStoragePermission() && checkWriteExternalStoragePermission())) {
				chooseImageFromCamera();
			} else {
				requestCameraPermission();
			}
		}else{
			chooseImageFromCamera();
		}
	}

	/**
	 * An IOException from building the capture intent is only logged, so the user sees no camera
	 * and no message.
	 */
	private void chooseImageFromCamera() {

		try {
			dispatchTakePictureIntent();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for camera and write storage together under PERMISSION_CAMERA_REQUEST_CODE (0).
	 */
	private void requestCameraPermission() {
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE},
				PERMISSION_CAMERA_REQUEST_CODE);
	}

	/**
	 * True only when READ_EXTERNAL_STORAGE is granted; paired with the write check before the
	 * camera opens.
	 */
	private boolean checkReadExternalStoragePermission() {
		return ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
	private boolean checkWriteExternalStoragePermission() {
		return ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Handles a share or view intent that started the screen, then swaps in an empty intent
		// whose action is null, so later resumes do not load the same image again.
		if (getIntent() != null) {
			handleIntent(getIntent());

			setIntent(new Intent());
		}
	}

	private void init() {

		// Every view used by the listeners and upload callbacks is bound here, so nothing may
		// touch them before init runs.
		Iv_image=(CircularImageView)findViewById(R.id.profile_icon_welcome_screen);
		Tv_Name_Heading=(TextView)findViewById(R.id.textView1_welcome_screen_add_photo_name);


		Rl_Cancel=(RelativeLayout)findViewById(R.id.relative_welcome_screen_cancel);
		Rl_Thatsme=(RelativeLayout)findViewById(R.id.relative_welcome_screen_thats_me);
		Rl_TakePhoto=(RelativeLayout)findViewById(R.id.relative_welcome_screen_take_photo);
		Rl_PickPhoto=(RelativeLayout)findViewById(R.id.relative_welcome_screen_pick_photo);

		Tv_Cancel=(TextView)findViewById(R.id.button1_welcome_screen_cancel);
		Tv_Thatsme=(TextView)findViewById(R.id.button1_welcome_screen_thats_me);
		Tv_TakePhoto=(TextView)findViewById(R.id.textview_welcome_screen_take_photo);
		Tv_PickPhoto=(TextView)findViewById(R.id.textview_welcome_screen_pick_photo);

		 // Stored once here; onActivityResult uses it to send results below API 21 through the
		 // editor and to process them directly otherwise.
		 currentapiVersion = Build.VERSION.SDK_INT;
		Log.e("currentapiVersion----------->", ""+currentapiVersion);


		// Decode bounds for DownloadAsync are two thirds of the screen; a 1080x1920 display gives
		// 720x1280.
		final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		imageWidth = (int) (metrics.widthPixels / 1.5);
		imageHeight = (int) (metrics.heightPixels / 1.5);

		// The folder must exist before an editor launch, since getNextFileName returns null
		// without it.
		mGalleryFolder = createFolders();
		// Starts the editor's content service with the secret and, in the background, reads the
		// API key; mApiKey stays null until ApiKeyReader finishes.
		startService(AviaryIntent.createCdsInitIntent(getBaseContext(), API_SECRET, null));
		new ApiKeyReader().execute();

		// First capture target in the external storage root named by the timestamp;
		// createImageFile replaces it each time the camera is launched.
		String timeStamp = dateToString(new Date(),"yyyy-MM-dd-hh-mm-ss");
		destination = new File(Environment.getExternalStorageDirectory(),timeStamp + ".jpg");

		Tv_Name_Heading.setText(getString(R.string.Welcome1) +" "+Name+getString(R.string.s));
		// Both branches send the same lookup, so the server photo is fetched whether or not one is
		// cached in preferences.
		if(!image.equals("")){
			check1("https://www.backend.example/json/host_profile?email_id=" + Uri.encode(Email));
		}else{
			check1("https://www.backend.example/json/host_profile?email_id=" + Uri.encode(Email));

		}


	}

	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Only successful results are handled; a cancelled camera, picker, crop or editor leaves
		// the screen unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == CAMERA_REQUEST_2) {
				try {
					// True exactly below API 21; there the captured file goes to the editor
					// instead of being uploaded here.
					if (currentapiVersion < 22&&currentapiVersion < 21) {
						FileInputStream fis1 = new FileInputStream(destination);
						BitmapFactory.Options options_1 = new BitmapFactory.Options();
						imagePath = destination.getAbsolutePath();
						Bitmap Image_Capture_data = BitmapFactory.decodeStream(fis1, null, options_1);
						fis1.close();
						Log.e("Image_Capture_data------->", "" + Image_Capture_data);
						Log.e("selectedImagePath------->", "" + imagePath);

						Aviary_Edit_Capture(Uri.fromFile(new File(imagePath)));
					}
					else{


						// The camera wrote the photo to destination through the FileProvider Uri,
						// so the file is read back from that path.
						imagePath = destination.getAbsolutePath();

						mImageCaptureUri = Uri.fromFile(new File(imagePath));
						FileInputStream fis1 = new FileInputStream(destination);
						BitmapFactory.Options options_1 = new BitmapFactory.Options();
						// The decoder rounds this down to a power of two, so 10 acts as 8: a
						// 4000x3000 photo decodes as 500x375, which getResizedBitmap then brings
						// to 600x450.
						options_1.inSampleSize = 10;
						imagePath = destination.getAbsolutePath();


						Bitmap mybitmap = BitmapFactory.decodeStream(fis1, null, options_1);
						fis1.close();
						ByteArrayOutputStream bytearroutstream1 = new ByteArrayOutputStream();
						Bitmap scaledBitmap = getResizedBitmap(mybitmap, 600);
						File f = new File(imagePath);
						try {
							// Orientation is read from the original file because the decoded
							// bitmap carries none. A missing tag reads as 1, which exifToDegrees
							// maps to 0; ORIENTATION_ROTATE_90 rotates the 600x450 bitmap to
							// 450x600.
							ExifInterface exif = new ExifInterface(f.getPath());
							int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
							int rotate = exifToDegrees(orientation);
							Matrix matrix = new Matrix();

							if (orientation != 0f) {
								matrix.preRotate(rotate);
							}
							scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
						} catch (IOException e) {
							Log.e("TAG", "Failed to get Exif data", e);
						}
						// byteArray1 only has to be non-null for Async_Update_Photo to add the
						// photo part; the uploaded bytes come from the bitmap instead.
						scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytearroutstream1);
						byteArray1 = bytearroutstream1.toByteArray();
						Iv_image.setImageBitmap(scaledBitmap);
						bitmap_image_1 = scaledBitmap;

						// Offline, the new image stays on screen with only a toast, and nothing is
						// sent.
						if (isConnectingToInternet()) {
							new Async_Update_Photo().execute();
						} else {
							Toast.makeText(Welcome_Screen_Add_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
						}

					}
				} catch (Exception e) {
					// Any failure while decoding or scaling, including a null bitmap from the
					// decoder, ends here with a toast and no upload.
					e.printStackTrace();
					Toast.makeText(Welcome_Screen_Add_Photo.this, getString(R.string.Failed_load_image), Toast.LENGTH_SHORT).show();
				}
			}
			if(requestCode == PICK_IMAGE){

				// Below API 21 the picked Uri goes to the editor, whose output is uploaded later
				// under ACTION_REQUEST_FEATHER.
				if (currentapiVersion < 22&&currentapiVersion < 21) {

						Aviary_Edit(data);

				}
				else{
					mImageCaptureUri = data.getData();
					Uri selectedImage = data.getData();
					// Resolves the content Uri to a file path through the DATA column so the image
					// and its EXIF tags can be read from the file.
					String[] filePath = {MediaStore.Images.Media.DATA};
					Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
					c.moveToFirst();
					int columnIndex = c.getColumnIndex(filePath[0]);
					String picturePath = c.getString(columnIndex);
					// Decoded at full resolution without sampling, then scaled so its longer side
					// is 600 pixels.
					Bitmap yourSelectedImage_1 = BitmapFactory.decodeFile(picturePath);
					Bitmap scaledBitmap = getResizedBitmap(yourSelectedImage_1, 600);
					bitmap_image_1 = scaledBitmap;

					ByteArrayOutputStream bytearroutstream1 = new ByteArrayOutputStream();
					File f = new File(picturePath);

					try {
						ExifInterface exif = new ExifInterface(f.getPath());
						int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
						int rotate = exifToDegrees(orientation);
						Matrix matrix = new Matrix();

						if (orientation != 0f) {
							matrix.preRotate(rotate);
						}
						// Rotation is applied after scaling, so the rotated bitmap keeps the 600
						// pixel long side.
						bitmap_image_1 = Bitmap.createBitmap(bitmap_image_1, 0, 0, bitmap_image_1.getWidth(), bitmap_image_1.getHeight(), matrix, true);
					} catch (IOException e) {
						Log.e("TAG", "Failed to get Exif data", e);
					}
					bitmap_image_1.compress(Bitmap.CompressFormat.JPEG, 70, bytearroutstream1);
					byteArray1 = bytearroutstream1.toByteArray();
					// The cursor is closed only after the path has been used for both decoding and
					// EXIF.
					c.close();
					Iv_image.setImageBitmap(bitmap_image_1);
					Log.e("byteArray1-------->", "" + byteArray1);
					if(isConnectingToInternet()) {
						new Async_Update_Photo().execute();
					}else {
						Toast.makeText(Welcome_Screen_Add_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
					}

				}

			}
			// Handles the system crop: with return-data set, the cropped bitmap comes back in the
			// "data" extra, is compressed at 80 and uploaded.
			if(requestCode == CROP_FROM_CAMERA) {

								Bundle extras = data.getExtras();
								if (extras != null) {
									Bitmap photo = extras.getParcelable("data");
									ByteArrayOutputStream bytearroutstream1 = new ByteArrayOutputStream();
									bitmap_image_1 = photo;
									bitmap_image_1.compress(Bitmap.CompressFormat.JPEG, 80, bytearroutstream1);
									byteArray1 = bytearroutstream1.toByteArray();
									Log.e("Image_Capture_Bitmap------->", "" + bitmap_image_1);
									Log.e("byteArray1-------->", "" + byteArray1);
									Iv_image.setImageBitmap(bitmap_image_1);
									if(isConnectingToInternet()) {
										new Async_Update_Photo().execute();
									}else {
										Toast.makeText(Welcome_Screen_Add_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
									}
								}

								// Deletes the source file at mImageCaptureUri whether or not the
								// crop returned a bitmap.
								File f = new File(mImageCaptureUri.getPath());
								if (f.exists()) {
									f.delete();
								}


			}




			if (requestCode == ACTION_REQUEST_FEATHER) {
				Uri selectedImage = data.getData();
				// The edited image is decoded from the returned Uri within 800x600 bounds before
				// being compressed at 70 and uploaded.
				Bitmap yourSelectedImage_1 =DecodeUtils.decode(this, selectedImage, 800, 600, new ImageSizes());
				Log.e("mOutputFilePath----->", "" +mOutputFilePath);
				Log.e("selectedImage----->", "" +selectedImage);
				ByteArrayOutputStream bytearroutstream1 = new ByteArrayOutputStream();
				bitmap_image_1 = yourSelectedImage_1;
				bitmap_image_1.compress(Bitmap.CompressFormat.JPEG, 70, bytearroutstream1);
				byteArray1 = bytearroutstream1.toByteArray();
				Iv_image.setImageBitmap(bitmap_image_1);
				if(isConnectingToInternet()) {
					new Async_Update_Photo().execute();
				}else {
					Toast.makeText(Welcome_Screen_Add_Photo.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}


			}

		}
	}
	/**
	 * Starts the platform crop action on mImageCaptureUri, asking for the bitmap in the result;
	 * when no app handles the action only a toast appears.
	 */
	private void doCrop() {

		try {
			Intent cropIntent = new Intent("com.android.camera.action.CROP");
			cropIntent.setDataAndType(mImageCaptureUri, "image/*");
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("return-data", true);
			startActivityForResult(cropIntent, CROP_FROM_CAMERA);
		} catch (ActivityNotFoundException anfe) {
			String errorMessage = getString(R.string.device_support);
			Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
			toast.show();

		}

	}
	/**
	 * JPEG bytes of the latest image; a non-null value is what makes Async_Update_Photo attach the
	 * photo part.
	 */
	byte[] byteArray1;
	/**
	 * Crops the source to a square with the Crop library, writing to "cropped" in the cache
	 * directory.
	 */
	private void beginCrop(Uri source) {
		Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
		new Crop(source).output(outputUri).asSquare().start(this);
	}
	/**
	 * On success shows the cropped file and takes bitmap_image_1 from the view's drawable;
	 * byteArray1 becomes the caller's array as given.
	 */
	private void handleCrop(int resultCode, Intent result, byte[] array) {


		if (resultCode == RESULT_OK) {

			Iv_image.setImageURI(Crop.getOutput(result));
			byteArray1=array;
			bitmap_image_1=((BitmapDrawable)Iv_image.getDrawable()).getBitmap();
			Log.e("image_pick_1----->", "" + byteArray1);

		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Scales so the longer side equals maxSize while keeping the aspect ratio: 1200x800 (ratio
	 * 1.5) gives 600x400, 800x1200 gives 400x600, and a square image takes the else branch as
	 * maxSize by maxSize. Smaller images are scaled up.
	 */
	public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
		int width = image.getWidth();
		int height = image.getHeight();

		float bitmapRatio = (float) width / (float) height;
		// Landscape images are limited by width, portrait ones by height
		if (bitmapRatio > 1) {
			width = maxSize;
			height = (int) (width / bitmapRatio);
		} else {
			height = maxSize;
			width = (int) (height * bitmapRatio);
		}
		return Bitmap.createScaledBitmap(image, width, height, true);
	}


	/**
	 * Set in init from the running SDK level.
	 */
	int currentapiVersion;
	/**
	 * imageHeight and imageWidth are the two-thirds-of-screen bounds computed in init.
	 */
	int imageHeight;
	int imageWidth;
	/**
	 * Request codes 22 and 1 for camera and picker; they differ from the crop (2) and editor (100)
	 * codes, so onActivityResult can tell them apart.
	 */
	private static int CAMERA_REQUEST_2 = 22;
	private static int PICK_IMAGE = 1;


	/**
	 * Formats with the default locale; callers use it for timestamped file names.
	 */
	public String dateToString(Date date, String format) {

		SimpleDateFormat df = new SimpleDateFormat(format);

		return df.format(date);

	}


	/**
	 * Inserts the bitmap into the media store images with the title "Title" and returns the Uri
	 * string it gives back, parsed.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title",
				null);
		return Uri.parse(path);
	}


	/**
	 * Returns the DATA column for a media store Uri; if the query or column lookup throws, it
	 * falls back to the Uri's own path.
	 */
	public String getRealPathFromURI(Uri uri) {
		try{
		Cursor cursor = managedQuery(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
			}catch(Exception e){

			}
		return uri.getPath();
		}

	/**
	 * Sends the captured file to FeatherActivity, which writes a JPEG at quality 100 to the next
	 * gallery file. The size cap is the screen's longer side divided by 1.2, so 1920 gives 1600.
	 */
	private void Aviary_Edit_Capture(Uri temp_destination) {

		Log.e(LOG_TAG, "uri_capture: " + temp_destination);

		if (!isExternalStorageAvilable()) {
			showDialog(EXTERNAL_STORAGE_UNAVAILABLE);
			return;
		}

		final File file = getNextFileName();
		if (null != file) {
			mOutputFilePath = file.getAbsolutePath();

			Intent newIntent = new Intent(this, FeatherActivity.class);
			newIntent.setData(temp_destination);
			newIntent.putExtra("extra-api-key-secret", API_SECRET);
			newIntent.putExtra("output", Uri.parse("file://" + mOutputFilePath));
			newIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
			newIntent.putExtra("output-quality", 100);
			newIntent.putExtra("white-label", true);

			final DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
			newIntent.putExtra("max-image-size", (int) (maxSize / 1.2f));

			// Hash of the current millis concatenated with mApiKey; string concatenation turns a
			// still-null key into the text "null".
			mSessionId = StringUtils.getSha256(System.currentTimeMillis() + mApiKey);
			Log.e("session_Id","session size: " + mSessionId.length());
			newIntent.putExtra("output-hires-session-id", mSessionId);

			newIntent.putExtra("save-on-no-changes", true);

			startActivityForResult(newIntent, ACTION_REQUEST_FEATHER);
		} else {
			(new AlertDialog.Builder(this)).setTitle(android.R.string.dialog_alert_title)
					.setMessage(getString(R.string.failed_create_new_file)).show();
		}

	}
	/**
	 * Absolute path of destination, set when a capture result is processed.
	 */
	String imagePath;
	/**
	 * Same editor launch as Aviary_Edit_Capture, but for the picked Uri and at output quality 90.
	 */
	private void Aviary_Edit(Intent data) {

		Log.e(LOG_TAG, "uri_pick: " + data);

		if (!isExternalStorageAvilable()) {
			showDialog(EXTERNAL_STORAGE_UNAVAILABLE);
			return;
		}

		final File file = getNextFileName();
		if (null != file) {
			mOutputFilePath = file.getAbsolutePath();

			Uri uri = data.getData();

			Intent newIntent = new Intent(this, FeatherActivity.class);
			newIntent.setData(uri);
			newIntent.putExtra("extra-api-key-secret", API_SECRET);
			newIntent.putExtra("output", Uri.parse("file://" + mOutputFilePath));
			newIntent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
			newIntent.putExtra("output-quality", 90);
			newIntent.putExtra("white-label", true);

			final DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
			newIntent.putExtra("max-image-size", (int) (maxSize / 1.2f));

			mSessionId = StringUtils.getSha256(System.currentTimeMillis() + mApiKey);
			Log.e("session_Id","session size: " + mSessionId.length());
			newIntent.putExtra("output-hires-session-id", mSessionId);

			newIntent.putExtra("save-on-no-changes", true);

			startActivityForResult(newIntent, ACTION_REQUEST_FEATHER);
		} else {
			(new AlertDialog.Builder(this)).setTitle(android.R.string.dialog_alert_title)
					.setMessage(getString(R.string.failed_create_new_file)).show();
		}
	}


	/**
	 * File the editor was told to write; on return it is only logged, and the image is decoded
	 * from the result Uri.
	 */
	String mOutputFilePath;

	/**
	 * Inverse of encodeTobase64; BitmapFactory returns null when the decoded bytes are not an
	 * image.
	 */
	public static Bitmap decodeBase64(String input)
	{

		byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
	}
	/**
	 * PNG is lossless, so the quality 100 is ignored; Base64.DEFAULT wraps the text with line
	 * breaks.
	 */
	public static String encodeTobase64(Bitmap bitmap) {
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
		String base64Image = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
		return base64Image;
	}


	/**
	 * Stores the key read from the editor SDK; a null key only raises an alert, and editor
	 * launches still proceed.
	 */
	private void setApiKey(String apiKey) {
		Log.e(LOG_TAG,"api-key present: " + (apiKey != null));
		mApiKey = apiKey;
		if (mApiKey == null) {
			new AlertDialog.Builder(this)
					.setTitle("API-KEY Missing!")
					.setMessage(
							"API-KEY is missing. Did you forget to add the <meta-data android:name='com.aviary.android.feather.v1.API_KEY' android:value='your-api-key' /> inside the <application /> tag of your AndroidManifest.xml file?"
					).show();
		}
	}

	/**
	 * Only ACTION_SEND with EXTRA_STREAM and ACTION_VIEW with data load an image; other actions
	 * are ignored.
	 */
	private void handleIntent(Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			if (Intent.ACTION_SEND.equals(action)) {
				// handle send action
				Bundle extras = intent.getExtras();
				if (null != extras) {
					if (extras.containsKey(Intent.EXTRA_STREAM)) {
						loadAsync((Uri) extras.get(Intent.EXTRA_STREAM));
					}
				}

			} else if (Intent.ACTION_VIEW.equals(action)) {
				// handle view action
				Uri uri = intent.getData();
				Log.e(LOG_TAG,"data: " + uri);
				loadAsync(uri);
			}
		}
	}



	/**
	 * Custom Async to load the bitmap from the Uri
	 */
	private void loadAsync(Uri inputImage) {
		Log.e(LOG_TAG, "loadAsync: " + inputImage);

		// The old bitmap is recycled and the view cleared right after, so the view never draws a
		// recycled bitmap.
		Drawable toRecycle = Iv_image.getDrawable();
		if (toRecycle != null && toRecycle instanceof BitmapDrawable) {
			if (((BitmapDrawable) Iv_image.getDrawable()).getBitmap() != null) {
				((BitmapDrawable) Iv_image.getDrawable()).getBitmap().recycle();
			}
		}
		Iv_image.setImageDrawable(null);
		mImageUri = null;

		new DownloadAsync().execute(inputImage);
	}




	/**
	 * Decodes an incoming Uri behind a cancelable progress dialog; cancelling the dialog cancels
	 * the task, so onCancelled runs instead of onPostExecute.
	 */
	class DownloadAsync extends AsyncTask<Uri, Void, Bitmap> implements DialogInterface.OnCancelListener {

		private Uri mUri;
		ProgressDialog mProgress;


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress = new ProgressDialog(Welcome_Screen_Add_Photo.this);
			mProgress.setIndeterminate(true);
			mProgress.setCancelable(true);

			mProgress.setMessage(getString(R.string.Loading_image));

			mProgress.setOnCancelListener(this);

			mProgress.show();
		}

		@Override
		protected Bitmap doInBackground(Uri... uri) {
			// Polls every millisecond off the UI thread until Iv_image has a width, although the
			// decode bounds come from init rather than the view size.
			mUri = uri[0];
			// Wait until the image view has been laid out
			while (Iv_image.getWidth() < 1) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Log.e(LOG_TAG,"width: " + Iv_image.getWidth());
			ImageSizes imageSizes = new ImageSizes();
			Bitmap mImage = DecodeUtils.decode(Welcome_Screen_Add_Photo.this, mUri, imageWidth, imageHeight, imageSizes);
			return mImage;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Dismisses only while the dialog is still attached to a window, such as when the
			// activity has not been torn down.
			if (mProgress.getWindow() != null) mProgress.dismiss();

			if (result != null) {
				setImageURI(mUri, result);
			} else {
				Toast.makeText(Welcome_Screen_Add_Photo.this, getString(R.string.Failed_load_image) + mUri, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			Log.e(LOG_TAG, "onProgressCancel");
			cancel(true);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			Log.e(LOG_TAG, "onCancelled");
		}
	}





	/**
	 * Shows the decoded bitmap, drops the view background and records the Uri; it returns true in
	 * every case.
	 */
	private boolean setImageURI(Uri uri, Bitmap bitmap) {

		Log.e(LOG_TAG,"image size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
		Iv_image.setImageBitmap(bitmap);

		Iv_image.setBackgroundDrawable(null);
		mImageUri = uri;

		return true;
	}

	/**
	 * Names files "aviary_<millis>.jpg" inside the gallery folder; null when the folder is unset
	 * or missing, which the editor launchers report with an alert.
	 */
	private File getNextFileName() {

		if (mGalleryFolder != null) {
			if (mGalleryFolder.exists()) {
				return new File(mGalleryFolder, "aviary_" + System.currentTimeMillis() + ".jpg");
			}
		}

		return null;
	}

	/**
	 * Prefers Pictures/Renters_Profile, creating it if needed; it falls back to the external
	 * storage root when the public directory is null or mkdirs fails.
	 */
	private File createFolders() {

		File baseDir;

		if (Build.VERSION.SDK_INT < 8) {
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		}

		if (baseDir == null) return Environment.getExternalStorageDirectory();

		Log.d(LOG_TAG, "Pictures folder: " + baseDir.getAbsolutePath());
		File profileFolder = new File(baseDir, FOLDER_NAME);

		if (profileFolder.exists()) return profileFolder;
		if (profileFolder.mkdirs()) return profileFolder;

		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Only MEDIA_MOUNTED counts, the state in which external storage is readable and writable.
	 */
	private boolean isExternalStorageAvilable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}



	/**
	 * Fits the bitmap in 200x200 with integer math and no filtering: 400x300 gives 200x150,
	 * 300x400 gives 150x200, and a square stays 200x200.
	 */
	private Bitmap Resize_Bitmap(Bitmap bitmapOrg) {

		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int newWidth = 200;
		int newHeight = 200;

		if(width > height)
		{
			newHeight = ((newWidth * height)/width);
		}
		else if(width < height)
		{
			newWidth = ((newHeight * width)/height);
		}
		return Bitmap.createScaledBitmap(bitmapOrg, newWidth, newHeight, false);
	}

	/**
	 * Non-cancelable server-error alert whose OK button only closes it; shown when an upload
	 * returns an empty profileinfo.
	 */
	private void alartmsg_no_data() {
		new AlertDialog.Builder(Welcome_Screen_Add_Photo.this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				})
				.show();
	}


	/**
	 * True only when an active network exists and is both available and connected; any exception
	 * yields false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
			if (networkinfo != null && networkinfo.isAvailable() && networkinfo.isConnected()) {
				isConnected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/**
	 * Replaces the action bar with a custom white view titled Add Profile Photo and hides its
	 * share icon; the back arrow and the editor area both close the screen.
	 */
	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.parseColor("#FFFFFF"));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		View cView = inflater.inflate(R.layout.custom_actionbar_sub_details_1, null);

		TextView tv_discover = (TextView) cView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		tv_discover.setText(getString(R.string.Add_Profile_Photo));

		ImageView imageShare = (ImageView) cView.findViewById(R.id.imageView1_sub_discover_share);
		imageShare.setVisibility(View.GONE);

		// This local view hides the SharedPreferences editor field for the rest of the method.
		RelativeLayout editor= (RelativeLayout) cView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView imgback = (ImageView) cView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});
		editor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});

		actionBar.setCustomView(cView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The home button closes with the slide animation; false is returned for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home)
		{
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);

		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallows the first HOME press; the first BACK press closes with the slide animation, and
		// repeats or other keys fall through as unhandled.
		if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)) {
			return true;
		}
		else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);

			return true;
		}
		return false;
	}


	     /**
	      * Static queue shared by all instances, created once from the application context.
	      */
	     private static RequestQueue sendsms;

	     public  void check1(final String url1) {

	    	if (sendsms == null) {
	    		sendsms = Volley.newRequestQueue(getApplicationContext());//volly reques queue
	    	}
	    	final StringRequest stringRequest = new StringRequest(Request.Method.GET, url1,
	    			new Response.Listener<String>() {
	    				@Override
	    				public void onResponse(String response) {
							System.out.println("---------gggg-------->" + response);
	    					try {
	    						JSONObject jObj = new JSONObject(response);
	    						JSONArray jsonArr = jObj.getJSONArray("user_Details");
	    						if(jsonArr.length()>0)
	    						{
	    							for (int i = 0; i < jsonArr.length(); i++) {
										String photo1=jsonArr.getJSONObject(0).getString("photo1");
										if (photo1!=null&&!photo1.equals("")) {
											System.out.println("---------chenage photo-------->" + photo1);
											SharedPreferences pref = getSharedPreferences("Renters", Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = pref.edit();
											editor.putString("Photos", photo1);
											editor.commit();
										}else {
											System.out.println("-------no images------------>" );
										}
									}
									String photo=preferences.getString("Photos","");
									System.out.println("---------session photo-------->" + photo);
									if(photo!=null&&!photo.equals("")) {
										if (photo.contains("http://")) {
											update_profile_image = photo.toString();
											System.out.println("---------chenage photo---welcom if----->" + update_profile_image);
											Picasso.with(Welcome_Screen_Add_Photo.this)
													.load(photo)
													.placeholder(R.drawable.profile_no_image)
													.into(Iv_image);
										} else if (photo.contains("https://")) {
											update_profile_image = photo.toString();
											System.out.println("---------chenage photo---welcom if----->" + update_profile_image);
											Picasso.with(Welcome_Screen_Add_Photo.this)
													.load(photo)
													.placeholder(R.drawable.profile_no_image)
													.into(Iv_image);
										} else {
											update_profile_image = "https://www.backend.example/images/users/" + photo.toString();
											System.out.println("---------chenage photo-----welcome else--->" + update_profile_image);
											Picasso.with(Welcome_Screen_Add_Photo.this)
													.load(update_profile_image)
													.placeholder(R.drawable.profile_no_image)
													.into(Iv_image);


										}
									}
	    						}
	    					}catch (JSONException e) {
	    						e.printStackTrace();

	    					}

	    				}
	    			}, new Response.ErrorListener() {
	    				@Override
	    				public void onErrorResponse(VolleyError error) {


	    				}
	    			});
	    	sendsms.add(stringRequest);

	     }

	File destination;
	/**
	 * Runs only when a camera app can handle the intent. The output is a FileProvider content Uri,
	 * so read and write grants go to every matching package. The result arrives under
	 * CAMERA_REQUEST_2, where the file is read from destination.
	 */
	private void dispatchTakePictureIntent() throws IOException {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File

			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
						"com.telletec.app.provider",
						createImageFile());
				List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
				for (ResolveInfo resolveInfo : resInfoList) {
					String packageName = resolveInfo.activityInfo.packageName;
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
	 * Builds a timestamped file in the external storage root and stores the same path in
	 * destination, which onActivityResult reads; no file is created on disk here.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = dateToString(new Date(),"yyyy-MM-dd-hh-mm-ss");
		File image = new File(Environment.getExternalStorageDirectory(),timeStamp + ".jpg");

		destination = new File(Environment.getExternalStorageDirectory(),timeStamp + ".jpg");

		return image;
	}

	/**
	 * Reads the editor API key on a background thread and hands it to setApiKey on the UI thread.
	 */
	class ApiKeyReader extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			return SDKUtils.getApiKey(getBaseContext());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			setApiKey(result);
		}
	}

	/**
	 * Maps only the three plain rotation tags to degrees; normal, flipped, transposed and unknown
	 * values give 0.
	 */
	private static int exifToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}
	/**
	 * Uploads bitmap_image_1 as the "photo" part of a multipart POST for Email and, on success,
	 * saves the server's copy and opens the home screen. doInBackground returns false only for a
	 * non-200 reply. If the request itself throws, status is already true and status_empty false,
	 * so the server-error alert is shown.
	 */
	class Async_Update_Photo extends AsyncTask<Object,Void,Boolean> {

		private ProgressDialog progress = null;
		boolean status = false, status_empty = false;
		String Url; 	 String response_status_msg = "data",result;
		StringBuilder sbr;
		/**
		 * Line buffer for reading the response; s collects the lines without separators.
		 */
		private String Response = "";
		private StringBuilder s;


		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Welcome_Screen_Add_Photo.this, null,
					getString(R.string.Updating_Profile));
			progress.setProgressStyle(R.style.ProgressBar);
			// Built on the UI thread before doInBackground starts, with Email URI-encoded.
			Url = "https://www.backend.example/json/mobile_updateprofile?Email="+ Uri.encode(Email);


			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {


			try {

				HttpPost httppost = new HttpPost(Url);
				HttpClient httpclient = new DefaultHttpClient();

				MultipartEntity mpe = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

				try {

					// The part is added only after an image result has set byteArray1; otherwise
					// the POST carries no photo part.
					if (byteArray1!=null)
					{
						ByteArrayOutputStream bytearroutstream1 = new ByteArrayOutputStream();
						bitmap_image_1.compress(Bitmap.CompressFormat.JPEG, 90, bytearroutstream1);
						byte[] data_image_1_new = bytearroutstream1.toByteArray();
						mpe.addPart("photo", new ByteArrayBody(data_image_1_new, "forest1.jpg"));
						Log.e("data_image_1-in-uploading------->", "" + data_image_1_new);
					}
					Log.e("Values--------->", "" + mpe);
					status = true;
				} catch (Exception e) {
					Log.e("Exception----------->", "" + e);
					mpe.addPart("picture", new StringBody(""));
				}


				httppost.setEntity(mpe);

				HttpResponse response = httpclient.execute(httppost);
				int responseCode = response.getStatusLine().getStatusCode();

				Log.e("status1-------------->", "" + responseCode);
				// A 200 reply must hold "status" and a "profileinfo" array, or the JSON exception
				// leaves status unchanged.
				if (responseCode == 200) {

					BufferedReader reader = new BufferedReader(
							new InputStreamReader(response.getEntity().getContent(),
									"UTF-8"));

					s = new StringBuilder();
					while ((Response = reader.readLine()) != null) {
						s = s
								.append(Response);
					}
					reader.close();
					httpclient.getConnectionManager().shutdown();

					Log.e("Response--------->", "" + s);
					result = s.toString();
					JSONObject jsonObject = new JSONObject(result);

					response_status_msg = jsonObject.getString("status");

					Log.e("Response--Msg------->", ""
							+ response_status_msg);

					JSONArray jsonArrayProfile = jsonObject.getJSONArray("profileinfo");

					Log.e("Json_Array_profile_info-------->", ""
							+ jsonArrayProfile);

					// Response_Image ends as the last element's "image". When non-empty, the file
					// is fetched from the server images path on this background thread.
					// status_empty marks a non-empty array.
					if (jsonArrayProfile.length() > 0) {
						for (int i = 0; i < jsonArrayProfile.length(); i++) {

							Response_Image = jsonArrayProfile.getJSONObject(i).getString("image");

							Log.e("Response_Image :", "https://www.backend.example/images/users/"+Response_Image);
						}

						if(!Response_Image.equals("")){
							try {
								InputStream imageStream = (InputStream)new URL("https://www.backend.example/images/users/"+Response_Image.toString()).getContent();
								bitmap = BitmapFactory.decodeStream(imageStream);
								imageStream.close();
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						status = true;
						status_empty = true;




					} else {
						status = true;
						status_empty =false;

					}
				} else {
					status = false;
				}
			} catch (Exception e) {
				e.getStackTrace();
			}


			return status;
		}


		@Override
		protected void onPostExecute(Boolean result) {

			// With a non-empty profileinfo, "Successfully Updated" stores the downloaded copy as
			// Base64 and opens Fregment_Homepage over cleared activities. The other two known
			// messages show a toast; an empty array shows the server-error alert.
			if (result) {
				if (status_empty) {

					if (response_status_msg
							.equals("Successfully Updated")) {

						Log.e("response_status_msg :", ""
								+ response_status_msg);

					if(!Response_Image.equals("") && bitmap != null) {
						editor.putString("Photos", encodeTobase64(bitmap));
						editor.commit();


					}
						progress.dismiss();

						Intent i=new Intent(Welcome_Screen_Add_Photo.this, Fregment_Homepage.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						overridePendingTransition(R.anim.left_right, R.anim.right_left);



					}else if (response_status_msg
							.equals("email already exits")) {
						Log.e("response_status_msg :", ""
								+ response_status_msg);

						Toast.makeText(Welcome_Screen_Add_Photo.this,
								getString(R.string.Your_email_already_exits),
								Toast.LENGTH_SHORT).show();
						progress.dismiss();

					}else if (response_status_msg.equals("Failed")) {

						Log.e("response_status_msg :", ""
								+ response_status_msg);

						Toast.makeText(Welcome_Screen_Add_Photo.this,
								getString(R.string.Please_Try_Again_Later),
								Toast.LENGTH_SHORT).show();
						progress.dismiss();

					}

				} else {

					Log.e("response_status_msg :", ""
							+ response_status_msg);
					progress.dismiss();
					alartmsg_no_data();

				}
			} else {
				progress.dismiss();
				Log.e("response_status_msg :", ""
						+ response_status_msg);
			}
			super.onPostExecute(result);
		}

	}
	/**
	 * Static image name from the last upload reply; onPostExecute reads it only when status_empty
	 * shows it was set in that run.
	 */
	static String Response_Image;

}

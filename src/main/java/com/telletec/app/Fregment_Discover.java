/*
 * Shows a paged list of featured cities under a parallax search header. The list is fetched as
 * JSON over HTTP or, when offline, read back from a Base64 file cache. onCreateView builds the
 * views and starts either Async_Discover, which fetches page 1 from the network and rewrites the
 * cache, or Async_Discover_Db, which reads the cached copy. Scrolling to the last row starts
 * Async_Discover_LoadMore with the static page counter i, and it appends its rows to the shared
 * arraylist behind the adapter. arraylist, adapter, flag_loading and i are shared by the UI-thread
 * listeners and the three tasks.
 */
package com.telletec.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Discover_Adapter;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;
import com.beltelin.Discover_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list and scroll listener interfaces are implemented here with empty bodies; the handlers
 * that do work are the anonymous listeners attached in onCreateView and init.
 */
@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class Fregment_Discover extends Fragment implements OnScrollListener,
		OnScrollChangedListener, OnItemClickListener {

	ParallaxListView Listview;
	Discover_Adapter adapter;
	// Backing list for the adapter. Async_Discover and Async_Discover_Db fill it from their
	// background threads, Async_Discover_LoadMore extends it on the UI thread, and the row-click
	// handler reads it to turn a list position into a city.
	ArrayList<Discover_Bean> arraylist = new ArrayList<Discover_Bean>();
	// footerView holds the load-more spinner shown below the rows; Parentview is the parallax
	// header that contains the search box, and the offline paths hide it when there is nothing to
	// show.
	View footerView, Parentview;
	private RelativeLayout Rl_google_footer, Rl_No_Internet, Rl_No_property,
			Rl_Search;
	private ImageView Iv_Refresh;
	private ActionBar actionBar;
	private DBHelper_Search helper_search;
	private DBHelper_Discover helper_Discover;
	ProgressWheel bar;
	ProgressBar bar_footer;
	// Two request, client and response sets: the *_discover fields belong to Async_Discover and
	// the plain ones to Async_Discover_LoadMore, so onDestroyView can abort each one on its own.
	private HttpResponse response, response_discover;
	private HttpClient httpclient, httpclient_discover;
	private HttpGet httppost, httppost_discover;
	private SQLiteDatabase sql_db;
	SearchView searchView;
	SearchManager searchManager;
	String currentLang;
	// Read from the stored preference in onCreateView; the request URLs are built from
	// Fregment_Homepage.str_language instead.
	static String language;
	Locale myLocale;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	// The hosting activity, captured in onCreateView and used as the Context for the database
	// helper, preferences, dialogs, connectivity checks and cache paths.
	Activity context;
	// Next page number for load-more. It starts at 2 because the first fetch always asks for page
	// 1; Async_Discover sets it back to 2, and only a load-more page that returns rows advances it.
	static int i = 2;
	Async_Discover async_Discover;
	Async_Discover_LoadMore load_more_async_Discover;
	// True while a load-more request is in flight, so repeated onScroll calls at the list end
	// start only one request. It is cleared by Async_Discover's onPreExecute, after a page with
	// rows, and after a failed request.
	boolean flag_loading;
	// shared_discover mirrors the "discover" preference, which Async_Discover sets to
	// "discover_list" after a fetch that returns cities.
	String shared_discover = "", currentLanguage = "en";
	AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};

	// Order matters here: context must be set before the helper, the preferences and
	// Custom_ActionBar use it. init must run before the loading branch, because the tasks touch
	// bar, Listview and Rl_No_Internet as soon as they start.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();

		View rootView = inflater.inflate(R.layout.fregment_discover, container,
				false);
		context = getActivity();

		helper_Discover = new DBHelper_Discover(context);
		preferences = context.getSharedPreferences("Renters",
				context.MODE_PRIVATE);
		editor = preferences.edit();
		shared_discover = preferences.getString("discover", "");
		language = preferences.getString("lang_valuw", "");

		Log.e("Selected Language", Fregment_Homepage.str_language);
		Log.e("shared_discover-------->", "" + shared_discover);

		Custom_ActionBar();
		init(rootView);

		Fregment_Homepage.Trip_managment_state.meth("name");

		// Replaces the thread policy with one that permits every operation, so StrictMode does not
		// flag network or disk calls on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Online, page 1 is fetched from the network whether or not rows are already held;
		// offline, the cached JSON is loaded instead.
		if (isConnectingToInternet()) {
			if (arraylist.isEmpty()) {
				Rl_No_Internet.removeAllViews();
				async_Discover = new Async_Discover(1);
				async_Discover.execute();
			} else {
				Rl_No_Internet.removeAllViews();
				async_Discover = new Async_Discover(1);
				async_Discover.execute();
			}
		} else {
			// Starts hidden; Async_Discover_Db makes it visible again if the cache is missing or
			// holds no cities.
			Rl_No_Internet.setVisibility(View.GONE);
			new Async_Discover_Db().execute();
		}

		Iv_Refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.image_click);
				v.startAnimation(anim);

				// Offline, the refresh tap only reveals the no-internet layout and keeps whatever
				// rows are on screen.
				if (isConnectingToInternet()) {
					Listview.setVisibility(View.VISIBLE);
					Parentview.setVisibility(View.VISIBLE);
					Rl_No_property.setVisibility(View.GONE);
					Rl_No_Internet.removeAllViews();
					// Refresh restarts from page 1, and Async_Discover resets the page counter i.
					arraylist.clear();
					async_Discover = new Async_Discover(1);
					async_Discover.execute();
				} else {
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		Listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// ListView positions count the parallax header first. With one header, position 1
				// maps to arraylist index 0. A tap on the header gives -1 and a tap on the footer
				// gives an index equal to the list size, and the bounds check below rejects both.
				int clickedPosition = (position)
						- Listview.getHeaderViewsCount();

				if (arraylist != null && !arraylist.isEmpty()
						&& clickedPosition >= 0
						&& clickedPosition < arraylist.size()) {
					adapter.getItem(clickedPosition);

					String disvoer_id, city_name;

					disvoer_id = arraylist.get(clickedPosition).getId();
					city_name = arraylist.get(clickedPosition).getCity_name();

					Intent intent = new Intent(context, Discover_Details.class);
					intent.putExtra("Key_Id", disvoer_id);
					intent.putExtra("Key_City_Name", city_name);
					startActivity(intent);

					// Applies the custom enter and exit animations to the activity switch just
					// started.
					getActivity().overridePendingTransition(R.anim.enter,
							R.anim.exit);
				}
			}
		});

		Listview.setOnScrollListener(new OnScrollListener() {
			int mLastFirstVisibleItem = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				if (view.getId() == Listview.getId()) {
					final int currentFirstVisibleItem = Listview
							.getFirstVisiblePosition();

					if (currentFirstVisibleItem > mLastFirstVisibleItem) {

					} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {

					}

					mLastFirstVisibleItem = currentFirstVisibleItem;
				}

				// Load the next page once the last row becomes visible
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount != 0) {
					// ListView's item count includes the header and footer. Example: 1 header, 10
					// rows and 1 footer give 12 items, so first visible 8 plus 4 visible reaches
					// 12 and triggers the load. The flag keeps further callbacks at that point
					// from starting parallel requests.
					if (!flag_loading) {

						if (isConnectingToInternet()) {
							flag_loading = true;
							Log.e("test--->", "test");
							// Passes the current value of i. The counter only moves forward in
							// Async_Discover_LoadMore.onPostExecute after rows arrive, so a page
							// whose request fails is asked for again on the next scroll to the
							// end.
							load_more_async_Discover = new Async_Discover_LoadMore(
									i);
							load_more_async_Discover.execute();
						} else {
							// Offline, every onScroll that reaches the end hides the footer and
							// shows a toast. flag_loading stays false, so scrolling to the end
							// again after reconnecting retries the load.
							bar_footer.setVisibility(View.GONE);
							Toast.makeText(context,
									getString(R.string.currently_offline),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		// Tapping the header search box swaps Fregment_Search_Google into content_frame with a
		// fade; the two search controls in the action bar build the same transaction.
		Rl_Search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Fregment_Search_Google google = new Fregment_Search_Google();
				FragmentTransaction ft = getActivity()
						.getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);

				ft.replace(R.id.content_frame, google);
				ft.commit();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		return rootView;
	}

	// Finds the list views and attaches the inflated header and footer to the ParallaxListView
	// before any adapter is set, since older ListView versions require header and footer views to
	// be added before setAdapter. The progress wheel and the no-results layout start hidden.
	private void init(View rootView) {

		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lets this fragment contribute to the options menu.
		setHasOptionsMenu(true);
		setMenuVisibility(true);

		Listview = (ParallaxListView) rootView
				.findViewById(R.id.listView_discover);
		bar = (ProgressWheel) rootView
				.findViewById(R.id.loading_image_activetab_progress);
		Rl_No_Internet = (RelativeLayout) rootView
				.findViewById(R.id.relativelayout_discover_nointernet);
		Iv_Refresh = (ImageView) rootView
				.findViewById(R.id.imageView1_discover_connection_refresh);

		Rl_No_property = (RelativeLayout) rootView
				.findViewById(R.id.relative_layout_no_property);

		LayoutInflater mInflater1 = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Parentview = mInflater1.inflate(R.layout.discover_header, null);

		Rl_Search = (RelativeLayout) Parentview
				.findViewById(R.id.fregment_serach_city_layout);

		Listview.addParallaxedHeaderView(Parentview);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = mInflater.inflate(R.layout.layout_loading_footer, null);

		bar_footer = (ProgressBar) footerView
				.findViewById(R.id.loading_image_activetab_progress_footer);

		Listview.addFooterView(footerView);

		bar.setVisibility(View.GONE);
		Rl_No_property.setVisibility(View.GONE);
	}

	@SuppressLint("InflateParams")
	private void Custom_ActionBar() {
		actionBar.show();
		int option = (ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayOptions(option);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = LayoutInflater.from(context);
		View v = inflator.inflate(R.layout.custom_actionbar_discover, null);
		TextView title = (TextView) v
				.findViewById(R.id.textView1_custom_action_bar);
		title.setText(getString(R.string.Discover));

		ImageView iv_find = (ImageView) v.findViewById(R.id.imageView1_discover_find);
		RelativeLayout rl_find = (RelativeLayout) v
				.findViewById(R.id.relativeLayout1_custom_action_bar_find);
		final RelativeLayout Rl_Language = (RelativeLayout) v
				.findViewById(R.id.relativeLayout1_custom_action_bar_language);

		title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});

		// Same navigation as the header search box.
		iv_find.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Fregment_Search_Google google = new Fregment_Search_Google();
				FragmentTransaction ft = getActivity()
						.getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);

				ft.replace(R.id.content_frame, google);
				ft.commit();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		// Same navigation again, for the surrounding layout, so a tap just outside the icon also
		// opens search.
		rl_find.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Fregment_Search_Google google = new Fregment_Search_Google();
				FragmentTransaction ft = getActivity()
						.getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);
				ft.replace(R.id.content_frame, google);
				ft.commit();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		Rl_Language.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(getActivity(), Rl_Language);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.language, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {

								// Both choices store the language code under "lang_valuw" in the
								// "Renters" preferences with commit, which writes synchronously,
								// so the value is saved before setLocale finishes the activity.
								// Menu items other than these two do nothing but are still
								// reported as handled.
								switch (item.getItemId()) {
								case R.id.english:
									preferences = context
											.getSharedPreferences(
													"Renters",
													context.MODE_PRIVATE);
									editor = preferences.edit();
									editor.putString("lang_valuw", "en");
									editor.commit();

									setLocale("en");
									break;
								case R.id.french:
									preferences = context
											.getSharedPreferences(
													"Renters",
													context.MODE_PRIVATE);
									editor = preferences.edit();
									editor.putString("lang_valuw", "fr");
									editor.commit();

									setLocale("fr");
									break;
								}
								return true;
							}
						});
				popup.show();

			}
		});

		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);

	}

	// Records the code in Fregment_Homepage.str_language, which both request URLs append. It then
	// pushes the locale into the app's Resources configuration, starts Fregment_Homepage and
	// finishes the current activity, so the screen is rebuilt under the new locale.
	public void setLocale(String str_language) {
		Fregment_Homepage.str_language = str_language;
		myLocale = new Locale(str_language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

		Intent refresh = new Intent(getActivity(), Fregment_Homepage.class);
		refresh.putExtra(currentLang, str_language);
		startActivity(refresh);
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		if (httppost_discover != null) {
			httppost_discover.abort();
			httpclient_discover.getConnectionManager().shutdown();
			async_Discover.cancel(true);
		}

		if (httppost!=null) {
			httppost.abort();
			httpclient.getConnectionManager().shutdown();
			load_more_async_Discover.cancel(true);
		}
		
		super.onDestroyView();
	}

	@Override
	public void onScrollChanged() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// Returns true only when an active network exists and reports itself both available and
	// connected. No active network, or any exception such as a missing service, leaves the result
	// false.
	public Boolean isConnectingToInternet() {
		Boolean connected = false;

		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = connectivityManager.getActiveNetworkInfo();

			if ((info == null || !info.isAvailable() || !info.isConnected())) {

				connected = false;
			} else {
				connected = true;

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + connected);

		}

		return connected;
	}

	private void alartmsg_empty() {

		new AlertDialog.Builder(context)
				.setTitle("CITYNEST")
				.setMessage(getString(R.string.No_data_discover))
				.setCancelable(true)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	private void alartmsg() {

		new AlertDialog.Builder(context)
				.setTitle("CITYNEST")
				.setMessage(getString(R.string.check_internet_connection))
				.setCancelable(false)
				.setPositiveButton(context.getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
	}

	// Shown when a network fetch returns a non-200 status, fails to parse, or throws. Because the
	// dialog is not cancelable, only its OK button dismisses it.
	private void alartmsg_no_data() {

		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.server_error1))
				.setMessage(context.getString(R.string.server_encountered))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								
							}
						}).show();
	}

	// Caches the given text Base64-encoded in the app root directory
	private void savedToExternal(String object, String name) {
		File outFile;
		FileOutputStream outStream = null;
		Writer writer = null;
		try {
			// getAppRootDir may delete every cached file first, if the directory has grown past
			// its size limit, before this file is created.
			outFile = new File(getAppRootDir(), name);
			outStream = new FileOutputStream(outFile);
			// UTF-8 only governs the Base64 text, which is plain ASCII; the JSON bytes themselves
			// come from getBytes with the platform default charset.
			writer = new OutputStreamWriter(outStream, "UTF-8");
			// Base64.DEFAULT wraps output into lines. loadFromExternal rejoins
			// them with "\n", which the decoder skips.
			writer.write(Base64.encodeToString(object.getBytes(), Base64.DEFAULT));
			writer.flush();
			Log.e("DB_Root_Path------>", "" + outFile.getAbsolutePath());
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			// The flush above has already pushed the encoded text into the file, so the stream can
			// be closed before the writer. A failure on either close is ignored.
			try {
				if (outStream != null)
					outStream.close();
			} catch (IOException ignored) {
			}
			try {
				if (writer != null)
					writer.close();
			} catch (IOException ingored) {
			}
		}
	}

	// Directory name passed to Context.getDir when external storage cannot be written; the
	// platform keeps it inside the app's private data.
	private static final String ROOT_DIR_NAME = "appRootDir";

	// Uses the app-specific external files directory when external storage is mounted writable,
	// otherwise a private internal directory, and creates it if needed. It empties the directory
	// when its files grow too large. savedToExternal and loadFromExternal both call it on each
	// cache write and read.
	public File getAppRootDir() {

		boolean sdAvailable = false;
		boolean sdWriteable = false;

		String stage = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(stage)) {
			sdAvailable = true;
			sdWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(stage)) {
			sdAvailable = true;
			sdWriteable = false;
		}
		else {
			sdAvailable = false;
			sdWriteable = false;
		}

		File rootFile = null;

		if (sdAvailable && sdWriteable) {
			rootFile = context.getExternalFilesDir(null);
		} else {
			rootFile = context.getDir(ROOT_DIR_NAME, Context.MODE_PRIVATE);
		}

		if (!rootFile.exists()) {
			rootFile.mkdir();
		}
		Log.e("DB_Path_Storage_Path------>", "" + rootFile.getAbsolutePath());
		long size = 0;
		File[] files = rootFile.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.length();
			}
		}
		// Only the direct children are summed, and integer division truncates. Files totalling 3.9
		// MB give 3 and are kept; 4 MB or more gives at least 4 and triggers the clear.
		size = size / 1024 / 1024;

		// Clear the directory once its reported size exceeds 3 MB
		if (size > 3) {
			Log.e("DB_Path_Deleted------>", "Deleted");
			if (rootFile.isDirectory()) {
				String[] children = rootFile.list();
				// Deletes every child, including the cache file about to be read or written. After
				// a clear, loadFromExternal returns null and the offline path shows the
				// no-internet layout. The loop's local i shadows the static page counter and
				// leaves it untouched.
				for (int i = 0; i < children.length; i++) {
					new File(rootFile, children[i]).delete();
				}
			}
		}
		return rootFile;
	}

	// Returns the decoded text of a file written by savedToExternal. It returns null when the file
	// is absent, cannot be read, or does not hold valid Base64.
	private String loadFromExternal(String name) {
		File inFile = new File(getAppRootDir(), name);
		if (!inFile.exists()) {
			Log.e("", "file " + inFile.getAbsolutePath() + " not found");
			return null;
		}
		FileInputStream inStream = null;
		BufferedReader inReader = null;
		String result = null;
		try {
			inStream = new FileInputStream(inFile);
			inReader = new BufferedReader(new InputStreamReader(inStream,
					"UTF-8"));

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = inReader.readLine()) != null) {
				sb.append(line + "\n");
			}
			result = sb.toString();
		} catch (Throwable t) {
		} finally {
			try {
				if (inStream != null)
					inStream.close();
			} catch (IOException ignored) {
			}
			try {
				if (inReader != null)
					inReader.close();
			} catch (IOException ignored) {
			}
		}
		if (result == null)
			return null;
		try {
			// new String uses the platform default charset, the same charset getBytes used in
			// savedToExternal, so the JSON text comes back unchanged.
			return new String(Base64.decode(result, Base64.DEFAULT));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	// Fetches one page from the network (callers here always pass 1) and replaces arraylist with
	// its cities. On the UI thread it then installs a fresh adapter or shows the no-results or
	// error state.
	class Async_Discover extends AsyncTask<Void, Void, Boolean> {

		/**
		 * status becomes true only after a 200 response parses fully; an exception leaves it
		 * false. status_empty is set true when the page held at least one city and false when it
		 * held none.
		 */
		boolean status = false;
		boolean status_empty = false;
		int status1;
		/**
		 * The page number is appended as a final path segment after the language code, so the
		 * first request goes to this string plus "/1".
		 */
		String url = "https://www.citynest.example/json/discover?page_Id=?lang_code="
				+ Fregment_Homepage.str_language;
		int count;

		public Async_Discover(int count) {
			this.count = count;
		}

		/**
		 * Runs on the UI thread before the request. It clears the rows, resets i and clears
		 * flag_loading, so loading more pages works again even after an empty page had stopped it.
		 */
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(getResources().getColor(R.color.red));
			arraylist.clear();
			flag_loading = false;
			i = 2;
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {

				Log.e("Discover_Url--------->", url + "/" + count);
				httppost_discover = new HttpGet(url + "/" + count);
				// Any client left by a previous run is shut down before a new one is built, so
				// each fetch uses its own fresh connection manager.
				if (httpclient_discover != null)
					httpclient_discover.getConnectionManager().shutdown();
				httpclient_discover = getNewHttpClient();
				response_discover = httpclient_discover
						.execute(httppost_discover);

				status1 = response_discover.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) {
					String jsonString = EntityUtils
							.toString(response_discover.getEntity());

					Log.e("Json_Array_Discover-------->", "" + jsonString);

					// Parses only the text from the first '{' to the last '}', so anything the
					// server adds around the JSON object is dropped. With no '{' at all, substring
					// throws and the fetch counts as failed.
					JSONObject response_0_0 = new JSONObject(jsonString.substring(
                            jsonString.indexOf("{"),
                            jsonString.lastIndexOf("}") + 1));

                    // getString throws when "pageId" is missing, which also fails the whole fetch;
                    // the value itself is only logged.
                    String pageCount = response_0_0.getString("pageId");
					JSONArray response = response_0_0.getJSONArray("featuredCities");

					Log.e("Json_PageCount_Discover-------->", "" + pageCount);
					Log.e("Json_Array_Discover-------->", "" + response);

					// The trimmed object is cached before any rows are built, so Async_Discover_Db
					// later reads exactly this page-1 JSON, including when it lists no cities.
					savedToExternal(response_0_0.toString(), "discover");
					arraylist.clear();

					if (response.length() > 0) {
						for (int i = 0; i < response.length(); i++) {
							JSONObject object = response.getJSONObject(i);

							Discover_Bean bean = new Discover_Bean();
							bean.setId(object.getString("city_id"));
							bean.setCity_name(object.getString("city_name"));
							bean.setCity_image(object.getString("city_image"));

							arraylist.add(bean);
						}

						status = true;
						status_empty = true;
					} else {
						status = true;
						status_empty = false;
					}
				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Three outcomes: with rows, it stores the "discover" marker and attaches a new
			// adapter; with no rows, it shows the no-property layout; on failure, it shows the
			// server-error dialog. Each outcome hides the spinner.
			if (result) {
				if (status_empty) {


					editor.putString("discover", "discover_list");
					editor.commit();


					// A new adapter is created on each fetch and stored in the field, so a later
					// load-more's notifyDataSetChanged reaches the adapter currently attached.
					adapter = new Discover_Adapter(context, arraylist,
							"Internet_Available");
					Listview.setAdapter(adapter);



					Log.e("count--->", "" + Listview.getAdapter().getCount());

					bar.setVisibility(View.GONE);
				} else {


					bar.setVisibility(View.GONE);

					Rl_No_property.setVisibility(View.VISIBLE);


				}
			} else {
				bar.setVisibility(View.GONE);

				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}

	// Offline counterpart that rebuilds the list from the cached JSON without a network request. A
	// JSONException leaves status false, and then onPostExecute only hides the spinner.
	class Async_Discover_Db extends AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		String res = "";
		boolean status_property = false;

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			bar.setBarColor(getResources().getColor(R.color.red));

			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {



				res = loadFromExternal("discover");

				Log.e("DB__Offline_Discover-------->", "" + res);

				// A missing or unreadable cache gives status true with status_empty false. A cache
				// whose city array is empty gives status_empty true with status_property false.
				if (res != null && !res.isEmpty()) {
					JSONObject response_0_0 = new JSONObject(res);
					JSONArray jsonArray_0 = response_0_0
							.getJSONArray("featuredCities");
					String pageCount = response_0_0.getString("pageId");

					Log.e("Json_PageCount_Discover-------->", "" + pageCount);

					arraylist.clear();

					if (jsonArray_0.length() > 0) {
						for (int i = 0; i < jsonArray_0.length(); i++) {
							JSONObject record = jsonArray_0.getJSONObject(i);

							Discover_Bean bean = new Discover_Bean();
							bean.setId(record.getString("city_id"));
							bean.setCity_name(record.getString("city_name"));
							bean.setCity_image(record.getString("city_image"));

							arraylist.add(bean);
						}
						status = true;
						status_empty = true;
						status_property = true;
					}else {
						status = true;
						status_empty = true;
						status_property = false;
					}

				} else {
					status = true;
					status_empty = false;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// With cached cities, they are shown through a new adapter. With an empty cached
			// array, or no cache at all, the list and header are hidden and the no-internet layout
			// is shown.
			if (result) {
				if (status_empty) {

					if (status_property) {
						adapter = new Discover_Adapter(context, arraylist,
								getString(R.string.Internet_Available));
						Listview.setAdapter(adapter);

						bar.setVisibility(View.GONE);
					}else {
						Listview.setVisibility(View.GONE);
						Parentview.setVisibility(View.GONE);
						Rl_No_Internet.setVisibility(View.VISIBLE);
						bar.setVisibility(View.GONE);
					}

				} else {
					bar.setVisibility(View.GONE);
					if (res != null && !res.isEmpty()) {
						Listview.setVisibility(View.VISIBLE);
						Parentview.setVisibility(View.GONE);

						Rl_No_property.setVisibility(View.VISIBLE);
					}else{
						Listview.setVisibility(View.GONE);
						Parentview.setVisibility(View.GONE);
						Rl_No_Internet.setVisibility(View.VISIBLE);
					}

				}
			} else {
				bar.setVisibility(View.GONE);

			}

			super.onPostExecute(result);
		}

	};
	
	

	// Fetches one further page into its own page list off the UI thread. It changes arraylist only
	// in onPostExecute, so the adapter's data changes on the UI thread together with
	// notifyDataSetChanged.
	class Async_Discover_LoadMore extends AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		String url = "https://www.citynest.example/json/discover?page_Id=?lang_code="
				+ Fregment_Homepage.str_language;
		int count;
		int status1;
		ArrayList<Discover_Bean> page = new ArrayList<Discover_Bean>();

		/**
		 * The constructor runs where the task is created, on the UI thread inside onScroll, so the
		 * footer spinner appears before execute is called.
		 */
		public Async_Discover_LoadMore(int count) {
			bar_footer.setVisibility(View.VISIBLE);
			this.count = count;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				Log.e("Discover_Url--->", url + "/" + count);
				httppost = new HttpGet(url + "/" + count);
				// Shuts down the previous load-more client, if any, before building a new one, as
				// Async_Discover does with its own client.
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
				httpclient = getNewHttpClient();
				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {

					String jsonString = EntityUtils
							.toString(response.getEntity());

					JSONObject response_0_0 = new JSONObject(jsonString.substring(
                            jsonString.indexOf("{"),
                            jsonString.lastIndexOf("}") + 1));

                    String pageCount = response_0_0.getString("pageId");
					JSONArray response = response_0_0.getJSONArray("featuredCities");

					Log.e("Json_PageCount_Discover-------->", "" + pageCount);
					Log.e("Json_Array_Discover-------->", "" + response);

					// This page's rows are collected here and appended to the shared list, after
					// the earlier pages, in onPostExecute.

					if (response.length() > 0) {
						for (int i = 0; i < response.length(); i++) {
							JSONObject object = response.getJSONObject(i);

							Discover_Bean bean = new Discover_Bean();
							bean.setId(object.getString("city_id"));
							bean.setCity_name(object.getString("city_name"));
							bean.setCity_image(object.getString("city_image"));

							page.add(bean);
						}

						status = true;
						status_empty = true;
					} else {
						status = true;
						status_empty = false;
					}
				} else {
					status = false;
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			}

			return status;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// With rows, the page is appended, the adapter refreshed, and i advanced; for example,
			// after page 2 the next request asks for page 3. With no rows, the footer is hidden
			// but flag_loading stays true, so no more pages are requested until Async_Discover
			// resets it. On failure, the flag is cleared so the same page is retried, and the
			// error dialog is shown.
			if (result) {
				if (status_empty) {
					bar_footer.setVisibility(View.GONE);
					arraylist.addAll(page);
					adapter.notifyDataSetChanged();
					flag_loading = false;
					i++;
				} else {
					bar_footer.setVisibility(View.GONE);
				}
			} else {
				flag_loading = false;
				bar_footer.setVisibility(View.GONE);

				alartmsg_no_data();
			}

			super.onPostExecute(result);
		}

	}

	// Builds an HTTP/1.1 client with a UTF-8 content charset. Its thread-safe connection manager
	// handles plain http on port 80 and https on port 443 through the library's default SSL socket
	// factory. If setup throws, a default client is returned instead.
	public static DefaultHttpClient getNewHttpClient() {
		try {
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
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

}

/*
 * onCreate reads the signed-in email from the "Renters" preferences, builds the header and views,
 * and starts Async_Get_Profile when online. That task fills the text fields, the list of language
 * choices and the selected language lists; the language dialog then changes the selected lists
 * through UNION2.tv_import. Async_Edit_Profile takes a snapshot of the fields and the selected
 * ids, posts them, and on success stores two preferences and returns to Profile_View. The selected
 * lists and the language label are static so that UNION2 can reach them without an activity
 * instance.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.Language_adapter;
import com.beltelin.Language_Adapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edits the signed-in user's profile (about, location, birthday, work, school, languages):
 * loads it from json/host_profile and the language choices from json/language_list, saves it to
 * json/edit_profile and stores "about"/"birth" for Profile_View.
 */
public class Edit_Profile extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	String Email;
	ConnectionDetector cd;

	EditText Et_About, Et_Live, Et_Work, Et_School;
	TextView Tv_Birthday;
	static TextView Tv_Languages;
	Button Btn_Save;

	/**
	 * All languages from json/language_list; empty until loading finishes, which keeps the
	 * language dialog from opening.
	 */
	ArrayList<Language_Adapter> languages = new ArrayList<Language_Adapter>();
	/**
	 * Ids sent on save and names shown in the label, kept in step by the load task and by
	 * UNION2.tv_import.
	 */
	static ArrayList<String> selected_ids = new ArrayList<String>();
	static ArrayList<String> selected_names = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_profile);

		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		// An absent "UserEmail" gives an empty email, which is still used in both requests.
		Email = preferences.getString("UserEmail", "");
		cd = new ConnectionDetector(this);

		Actionbar_Menu();
		init();

		if (cd.isConnectingToInternet()) {
			new Async_Get_Profile().execute();
		} else {
			alartmsg(getString(R.string.check_internet_connection));
		}
	}

	private void init() {
		Et_About = (EditText) findViewById(R.id.editText_edit_profile_about);
		Et_Live = (EditText) findViewById(R.id.editText_edit_profile_live);
		Et_Work = (EditText) findViewById(R.id.editText_edit_profile_work);
		Et_School = (EditText) findViewById(R.id.editText_edit_profile_school);
		Tv_Birthday = (TextView) findViewById(R.id.textView_edit_profile_birthday);
		Tv_Languages = (TextView) findViewById(R.id.textView_edit_profile_language);
		Btn_Save = (Button) findViewById(R.id.button_edit_profile_save);
		// Static lists outlive the activity, so each new screen starts them empty before the load
		// task adds to them.
		selected_ids = new ArrayList<String>();
		selected_names = new ArrayList<String>();

		Tv_Birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				// Expects year-month-day: "1990-07-15" opens the picker on 15 July, month index 6;
				// text of any other shape opens it on today.
				String[] d = Tv_Birthday.getText().toString().split("-");
				if (d.length == 3) {
					c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
				}
				new DatePickerDialog(Edit_Profile.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// Writes the same shape back, with month+1 undoing the zero-based month;
						// Locale.US keeps the digits Western whatever the device locale.
						Tv_Birthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		// Language_adapter reports every toggle through UNION2.tv_import.
		Tv_Languages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing before the choices have loaded.
				if (!languages.isEmpty()) {
					// No item listener is given: the adapter handles each toggle itself and OK
					// only closes the dialog.
					new AlertDialog.Builder(Edit_Profile.this)
							.setTitle(getString(R.string.edit_profile_languages))
							.setAdapter(new Language_adapter(Edit_Profile.this, languages, selected_names, selected_ids), null)
							.setPositiveButton(getString(R.string.ok), null)
							.show();
				}
			}
		});

		Btn_Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cd.isConnectingToInternet()) {
					new Async_Edit_Profile().execute();
				} else {
					alartmsg(getString(R.string.check_internet_connection));
				}
			}
		});
	}

	/**
	 * Called by Language_adapter with the ids and names of the checked languages.
	 */
	public static class UNION2 {
		public static void tv_import(ArrayList<String> ids, ArrayList<String> names) {
			// Copies the lists so later changes to the adapter's own lists do not reach these;
			// names [English, French] set the label to "English, French".
			selected_ids = new ArrayList<String>(ids);
			selected_names = new ArrayList<String>(names);
			Tv_Languages.setText(TextUtils.join(", ", selected_names));
		}
	}

	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(Color.WHITE);
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		TextView title = (TextView) v.findViewById(R.id.textView__custom_action_bar_sub_dis);
		title.setText(getString(R.string.edit_profile_title));
		ImageView share = (ImageView) v.findViewById(R.id.imageView1_sub_discover_share);
		share.setVisibility(View.GONE);
		// The back arrow and the second action area both return to the profile.
		View.OnClickListener back = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Back_Profile();
			}
		};
		((ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis)).setOnClickListener(back);
		((RelativeLayout) v.findViewById(R.id.relative_custom_action_bar_profile_editor_2)).setOnClickListener(back);
		actionBar.setCustomView(v);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	// Profile_View finished itself when it opened this screen, so going back starts it again.
	private void Back_Profile() {
		startActivity(new Intent(Edit_Profile.this, Profile_View.class));
		finish();
		overridePendingTransition(R.anim.left_right, R.anim.right_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back event, repeats included, returns to the profile; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back_Profile();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void alartmsg(String msg) {
		// Not cancelable; OK only dismisses, leaving the screen as it is.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.server_error1))
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * GET json/host_profile (user_Details[0]: u_about, live, work, school; user_birthday[0].birthday;
	 * user_language: names) and GET json/language_list ({"language_list":[{"id","name"}]}).
	 */
	class Async_Get_Profile extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Built when the task is created; Uri.encode escapes the email for the query.
		 */
		String url = "https://www.rentals.example/json/host_profile?email_id=" + Uri.encode(Email);
		String url_lang = "https://www.rentals.example/json/language_list?lang_code=" + Fregment_Homepage.str_language;
		String about = "", live = "", work = "", school = "", birthday = "";
		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Edit_Profile.this, null, getString(R.string.Loading_Profile));
			// Cleared before the request so a reload does not list each choice twice.
			languages.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = ListYourSpace.getNewHttpClient();
			try {
				Log.e("Edit_Profile_Url-------------->", "" + url);
				HttpResponse response = client.execute(new HttpGet(url));
				// A non-200 reply ends the task before the language list is fetched.
				if (response.getStatusLine().getStatusCode() != 200) {
					return false;
				}
				String result = EntityUtils.toString(response.getEntity());
				// Keeps only the text from the first "{" to the last "}", dropping anything around
				// the JSON; a body with no braces throws and the task fails.
				JSONObject json = new JSONObject(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1));
				// getJSONArray and getString throw when a key is missing, which also ends in
				// false.
				JSONArray arr_details = json.getJSONArray("user_Details");
				if (arr_details.length() > 0) {
					JSONObject obj = arr_details.getJSONObject(0);
					about = obj.getString("u_about");
					live = obj.getString("live");
					work = obj.getString("work");
					school = obj.getString("school");
				}
				JSONArray arr_birthday = json.getJSONArray("user_birthday");
				if (arr_birthday.length() > 0) {
					birthday = arr_birthday.getJSONObject(0).getString("birthday");
				}
				JSONArray arr_lang = json.getJSONArray("user_language");
				for (int i = 0; i < arr_lang.length(); i++) {
					selected_names.add(arr_lang.getString(i));
				}

				// The choices come in the current app language taken from Fregment_Homepage.
				response = client.execute(new HttpGet(url_lang));
				if (response.getStatusLine().getStatusCode() != 200) {
					return false;
				}
				result = EntityUtils.toString(response.getEntity());
				JSONArray arr_list = new JSONObject(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1))
						.getJSONArray("language_list");
				for (int i = 0; i < arr_list.length(); i++) {
					Language_Adapter bean = new Language_Adapter();
					bean.setId(arr_list.getJSONObject(i).getString("id"));
					bean.setName(arr_list.getJSONObject(i).getString("name"));
					languages.add(bean);
					// The profile names its languages; saving sends their ids.
					if (selected_names.contains(bean.getName())) {
						// Example: profile names [English, French] against the list 1 English, 2
						// German, 3 French give ids [1, 3]; a profile name missing from the list
						// gets no id.
						selected_ids.add(bean.getId());
					}
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Both requests share one client, shut down after either outcome.
				client.getConnectionManager().shutdown();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Dismissed first so the dialog also closes on failure.
			progress.dismiss();
			// On failure the fields keep their current text and only the error dialog shows.
			if (result) {
				Et_About.setText(about);
				Et_Live.setText(live);
				Et_Work.setText(work);
				Et_School.setText(school);
				Tv_Birthday.setText(birthday);
				Tv_Languages.setText(TextUtils.join(", ", selected_names));
			} else {
				alartmsg(getString(R.string.server_encountered));
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * POST json/edit_profile, every value URL-encoded before the form encodes it again (as
	 * Payout does); {"status":"Successfully Updated"} is success.
	 */
	class Async_Edit_Profile extends AsyncTask<Void, Void, Boolean> {
		String Url = "https://www.rentals.example/json/edit_profile";
		/**
		 * Field initialisers run when the task is created on the click, so these are the values at
		 * that moment; ids [1, 3] are joined to "1,3".
		 */
		String about = Et_About.getText().toString(), live = Et_Live.getText().toString(),
				birthday = Tv_Birthday.getText().toString(), work = Et_Work.getText().toString(),
				school = Et_School.getText().toString(), language_ids = TextUtils.join(",", selected_ids);
		ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(Edit_Profile.this, null, getString(R.string.Updating_Profile));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			DefaultHttpClient client = ListYourSpace.getNewHttpClient();
			try {
				HttpPost httpPost = new HttpPost(Url);
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				// With the double encoding, an about text of "a b" becomes "a+b" here and is sent
				// as "a%2Bb".
				list.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
				list.add(new BasicNameValuePair("about", URLEncoder.encode(about, "UTF-8")));
				list.add(new BasicNameValuePair("live", URLEncoder.encode(live, "UTF-8")));
				list.add(new BasicNameValuePair("birthday", URLEncoder.encode(birthday, "UTF-8")));
				list.add(new BasicNameValuePair("work", URLEncoder.encode(work, "UTF-8")));
				list.add(new BasicNameValuePair("school", URLEncoder.encode(school, "UTF-8")));
				list.add(new BasicNameValuePair("languages", URLEncoder.encode(language_ids, "UTF-8")));
				httpPost.setEntity(new UrlEncodedFormEntity(list));
				HttpResponse response = client.execute(httpPost);
				// Any other status, or a thrown exception, falls through to false.
				if (response.getStatusLine().getStatusCode() == 200) {
					String result = EntityUtils.toString(response.getEntity());
					JSONObject json = new JSONObject(result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1));
					Log.d("Response_Json", "" + json);
					// Only this exact status text counts as saved.
					return json.getString("status").equals("Successfully Updated");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progress.dismiss();
			if (result) {
				editor.putString("about", about);
				editor.putString("birth", birthday);
				// commit writes synchronously, so the values are stored before Profile_View is
				// started.
				editor.commit();
				Toast.makeText(getApplicationContext(), getString(R.string.updated_successfully), Toast.LENGTH_SHORT).show();
				// On failure the screen stays open with the entered values, so saving can be tried
				// again.
				Back_Profile();
			} else {
				Toast.makeText(getApplicationContext(), getString(R.string.failed_to_update), Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
}

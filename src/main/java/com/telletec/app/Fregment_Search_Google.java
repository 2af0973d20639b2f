/*
 * Runs the place search page: it shows the action bar with a custom search title, puts a
 * suggestion adapter on the autocomplete box and, when a suggestion is picked while online, starts
 * Async_Search_City. The task runs the same search in the background and keeps the id of the entry
 * whose name matches the pick. onPostExecute then starts Discover_Details with that id and the
 * name, or shows a toast if no match came back. The running task is kept in async_Search_City so
 * that onDestroyView can reach it.
 */
package com.telletec.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltelin.JsonParse;
import com.beltelin.SuggestGetSet;
import com.beltelin.SuggestionAdapter;

import java.util.List;

/**
 * Place search of the drawer and of Discover's search icon: suggestions come from
 * json/search_detail; a chosen place opens its listings the way Fregment_Discover opens a city.
 */
public class Fregment_Search_Google extends Fragment {

	AutoCompleteTextView Ac_Search;
	private ActionBar actionBar;
	Context context;
	ConnectionDetector cd;
	Async_Search_City async_Search_City;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();

		View rootView = inflater.inflate(R.layout.fregment_search_google, container, false);
		context = getActivity();
		cd = new ConnectionDetector(context);
		Fregment_Homepage.Trip_managment_state.meth("name");

		Custom_ActionBar();

		Ac_Search = (AutoCompleteTextView) rootView.findViewById(R.id.autoCompleteTextView_search_google);
		Ac_Search.setAdapter(new SuggestionAdapter(context, Ac_Search.getText().toString()));
		Ac_Search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The picked item is cast straight to String, and this exact string is both sent
				// to the search and compared against its results.
				String name = (String) parent.getItemAtPosition(position);
				// Connectivity is checked on each click, so going offline after the page opens
				// gives the toast and sends no request.
				if (cd.isConnectingToInternet()) {
					// Each click makes a new task and overwrites the field, so onDestroyView can
					// only cancel the most recent one.
					async_Search_City = new Async_Search_City(name);
					async_Search_City.execute();
				} else {
					Toast.makeText(context, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
				}
			}
		});

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// A lookup still running must not open its city once this page is gone.
		if (async_Search_City != null) {
			async_Search_City.progress.dismiss();
			async_Search_City.cancel(true);
		}
		super.onDestroyView();
	}

	private void Custom_ActionBar() {
		actionBar.show();
		// setDisplayOptions replaces every display flag with SHOW_CUSTOM alone, which is why
		// home-as-up, show-home and the title are switched back on one by one below.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View v = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_empty, null);
		TextView title = (TextView) v.findViewById(R.id.textView1_custom_action_bar);
		title.setText(getString(R.string.search));
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(v);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// A transparent icon keeps show-home enabled without drawing an icon next to the custom
		// view.
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	/**
	 * The adapter keeps only the names, so the chosen name is searched once more to get its city id.
	 */
	class Async_Search_City extends AsyncTask<Void, Void, String> {
		String name;
		ProgressDialog progress;

		Async_Search_City(String name) {
			this.name = name;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(context, null, getString(R.string.Loading));
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// The loop returns the id of the first entry whose name equals the pick exactly, case
			// included. For example, results "Paris, France" and "Paris" for the pick "Paris" give
			// the second entry's id. An empty list or no equal name returns null.
			List<SuggestGetSet> list = new JsonParse().getParseJsonWCF(name);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getName().equals(name)) {
					return list.get(i).getId();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String city_id) {
			// The dialog is dismissed before the branch, so it closes whether or not a city was
			// found.
			progress.dismiss();
			if (city_id != null) {
				Intent intent = new Intent(context, Discover_Details.class);
				// Key_Id carries the matched city id, and Key_City_Name carries the suggestion
				// text as it was picked.
				intent.putExtra("Key_Id", city_id);
				intent.putExtra("Key_City_Name", name);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			} else {
				Toast.makeText(context, getString(R.string.No_Location_Found), Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(city_id);
		}
	}
}

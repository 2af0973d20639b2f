/*
 * Turns typed text into a located address in three steps: each edit of the search field starts a
 * PlacesTask that fills the dropdown, picking a suggestion starts a details PlacesTask, and its
 * coordinates let next() pass everything to Add_Item_Address. str_address, str_lat and str_lon are
 * the shared state: they start from the incoming extras and are replaced by the picked place.
 * next() refuses to go on unless str_lat is set and the field still shows exactly str_address, so
 * the Next button only works after a successful lookup or with the untouched incoming address and
 * coordinates.
 */
package com.telletec.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.melberel.adapter.PlaceDetailsJSONParser;
import com.melberel.adapter.PlaceJSONParser;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Address search of a listing: suggestions come from the Places autocomplete, a picked one is
 * located through the Places details, then Add_Item_Address opens with the address, its
 * coordinates and the calling type. Extras in: "INTENT_LOC_ADDRESS_" (current address),
 * "INTENT_LOC_ADDRESS_LAT", "INTENT_LOC_ADDRESS_LON", "INTENT_LOC_CALLING_TYPE".
 */
public class Add_Item_Location_Google extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    AutoCompleteTextView ed_search;
    ConnectionDetector cd;
    ProgressDialog progress;
    String str_address, str_lat, str_lon, get_str_calling_type;
    /**
     * Select the parser in doInBackground and the handling in onPostExecute of PlacesTask.
     */
    final int PLACES = 0, PLACES_DETAILS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_location_google);
        cd = new ConnectionDetector(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str_address = extras.getString("INTENT_LOC_ADDRESS_");
            str_lat = extras.getString("INTENT_LOC_ADDRESS_LAT");
            str_lon = extras.getString("INTENT_LOC_ADDRESS_LON");
            get_str_calling_type = extras.getString("INTENT_LOC_CALLING_TYPE");
        }
        Actionbar_Menu();
        init();
    }

    private void init() {
        ed_search = (AutoCompleteTextView) findViewById(R.id.editText_location_google);
        // Suggestions are fetched from the first character.
        ed_search.setThreshold(1);
        if (str_address != null) {
            // Set before the TextWatcher is added, so the incoming address does not start a
            // search.
            ed_search.setText(str_address);
        }
        ed_search.setOnItemClickListener(this);
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text of a picked place is not searched again.
                if (s.length() > 0 && !ed_search.isPerformingCompletion() && !s.toString().equals(str_address)
                        && cd.isConnectingToInternet()) {
                    try {
                        // The input is URL-encoded so spaces and symbols survive in the query;
                        // each keystroke starts its own request.
                        new PlacesTask(PLACES).execute("https://maps.googleapis.com/maps/api/place/autocomplete/json?input="
                                + URLEncoder.encode(s.toString(), "UTF-8") + "&types=geocode&sensor=false&key=YOUR_GOOGLE_API_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows are the maps PlaceJSONParser returned; "description" is the shown text and
        // "reference" identifies the place for the details request.
        HashMap<String, String> hm = (HashMap<String, String>) adapterView.getItemAtPosition(position);
        str_address = hm.get("description");
        // Clears the old coordinates so next() refuses until this place's details have arrived.
        str_lat = null;
        // false stops the field from filtering again; the text also equals str_address, so the
        // watcher starts no search.
        ed_search.setText(str_address, false);
        if (cd.isConnectingToInternet()) {
            progress = ProgressDialog.show(this, null, getString(R.string.Getting_location));
            new PlacesTask(PLACES_DETAILS).execute("https://maps.googleapis.com/maps/api/place/details/json?reference="
                    + hm.get("reference") + "&sensor=false&radius=5000&key=YOUR_GOOGLE_API_KEY");
        } else {
            Toast.makeText(this, getString(R.string.internet_not_avail), Toast.LENGTH_LONG).show();
        }
    }

    /** Hands the chosen address on to Add_Item_Address; needs a place with coordinates. */
    private void next() {
        // An edit after picking makes the field differ from str_address, which counts as no
        // location even though coordinates are stored.
        if (str_lat == null || str_lat.equals("") || !ed_search.getText().toString().equals(str_address)) {
            Toast.makeText(this, getString(R.string.No_Location_Found), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(Add_Item_Location_Google.this, Add_Item_Address.class);
        // The address goes out under "INTENT_LOC_ADDRESS", a different key from the one read in
        // onCreate.
        i.putExtra("INTENT_LOC_ADDRESS", str_address);
        i.putExtra("INTENT_LOC_ADDRESS_LAT", str_lat);
        i.putExtra("INTENT_LOC_ADDRESS_LON", str_lon);
        i.putExtra("INTENT_LOC_CALLING_TYPE", get_str_calling_type);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Finishing removes this search screen, so going back from Add_Item_Address does not land
        // here.
        finish();
    }

    /** Downloads one Places URL and parses it: suggestions (PLACES) or coordinates (PLACES_DETAILS). */
    private class PlacesTask extends AsyncTask<String, Void, List<HashMap<String, String>>> {
        int type;

        PlacesTask(int type) {
            this.type = type;
        }

        @Override
        protected List<HashMap<String, String>> doInBackground(String... url) {
            // A new client per request, shut down in finally whatever the outcome.
            DefaultHttpClient client = ListYourSpace.getNewHttpClient();
            try {
                HttpResponse response = client.execute(new HttpGet(url[0]));
                JSONObject jObject = new JSONObject(EntityUtils.toString(response.getEntity()));
                return type == PLACES ? new PlaceJSONParser().parse(jObject) : new PlaceDetailsJSONParser().parse(jObject);
            } catch (Exception e) {
                Log.e("Places-------->", "" + e);
                return null;
            } finally {
                client.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> result) {
            if (type == PLACES) {
                if (result != null) {
                    // Each successful response replaces the dropdown's adapter; a null result
                    // keeps the earlier suggestions.
                    ed_search.setAdapter(new SimpleAdapter(getBaseContext(), result, android.R.layout.simple_list_item_1,
                            new String[]{"description"}, new int[]{android.R.id.text1}));
                }
                // Returns before dismiss because the progress dialog is shown only for details
                // requests.
                return;
            }
            progress.dismiss();
            // The details parser gives "0.0" when the place has no location.
            if (result != null && !"0.0".equals(result.get(0).get("lat"))) {
                str_lat = result.get(0).get("lat");
                str_lon = result.get(0).get("lng");
                // next() runs at once, so a successful lookup moves straight on without another
                // tap on Next.
                next();
            } else {
                // str_lat is still null from onItemClick here, so Next keeps refusing until
                // another pick succeeds.
                Toast.makeText(Add_Item_Location_Google.this, getString(R.string.No_Location_Found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View v = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_address, null);

        TextView header = (TextView) v.findViewById(R.id.textView__custom_action_bar);
        header.setText(getString(R.string.Location));
        TextView txt_next = (TextView) v.findViewById(R.id.textView__custom_action_bark_filter_reset_next);
        txt_next.setText(getString(R.string.next));
        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        ImageView btn_back = (ImageView) v.findViewById(R.id.imageButton__custom_action_bar_back_address);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        actionBar.setCustomView(v);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    void close() {
        finish();
        overridePendingTransition(R.anim.left_right, R.anim.right_left);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back event closes; repeats and other keys return false without reaching the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            close();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
        }
        return false;
    }
}

package com.telletec.app;

import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import com.beltelin.Edit_Image_Bean;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {
    /**
     * These static fields are shared by every instance of this activity and outlive it.
     */
    private static String get_str_title, get_str_description, get_str_other_note, get_str_space, get_str_house_rules,
            get_str_address, get_str_price, get_str_perweek, get_str_permonth,
            get_str_amt_list, get_str_cancellation_policy, get_str_currency, com_stat, pay_stat, pro_stat, lat_long, minimum_stay1;
    private static String get_str_latitude = "";
    private static String get_str_longitude = "";
    private static String get_str_secturity_amount;
    static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<>();
    static DefaultHttpClient httpclient;
    static HttpGet httpget;
    static HttpResponse response;
    static String accomodates = "";
    String cancellation_data_jarray_str = "";

    class Async_Edit_Product1 extends AsyncTask<Void, Void, Boolean> {

        boolean status = false;
        int status1;
        boolean status_empty = false;
        /**
         * The URL is built when the task object is created, so it uses the p_id, currency code and
         * language in effect at that moment, not when the task runs.
         */
        String url = "https://www.listings.example/json/product_edit?p_id=" + p_id + "&code=" + shared_currencylist_value + "&lang_code=" + Fregment_Homepage.str_language;

        @Override
        protected Boolean doInBackground(Void... params) {

            try {
                Log.e("Edit_Product_Url----->", "" + url);
                System.out.println("-------------url-------------->" + url);

                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {
                    // If the body has no "{", the substring call throws, the exception is caught
                    // and false is returned.
                    String entityrespons = EntityUtils.toString(response.getEntity());
                    Log.e("product-------->", "" + entityrespons);
                    // Keep only the outermost JSON object of the response body
                    JSONObject jobj = new JSONObject(entityrespons.substring(entityrespons.indexOf("{"), entityrespons.lastIndexOf("}") + 1));

                    // getString and getJSONArray throw on a missing key, which aborts the parse
                    // and returns false. Fields already assigned keep their new values.
                    com_stat = jobj.getString("hosting_commission_status");
                    pro_stat = jobj.getString("Product_status");
                    JSONArray jarray = jobj.getJSONArray("product");

                    JSONArray cancel_action_arry = jobj.getJSONArray("cancellation_data");

                    cancellation_data_jarray_str = cancel_action_arry.toString();

                    JSONArray jarray_list = jobj.getJSONArray("listingArr");

                    Log.e("jarray_list-------->", "" + jarray_list);
                    if (jarray_list.length() > 0) {
                        for (int i = 0; i < jarray_list.length(); i++) {
                            JSONObject jsonObject = jarray_list.getJSONObject(i);

                            // The last listing entry with "accommodates" wins. If none has the
                            // key, the value from an earlier fetch is kept, because it is reset
                            // only when the array is empty.
                            if (jsonObject.has("accommodates")) {
                                accomodates = jsonObject.getString("accommodates");
                            }
                        }
                    } else {
                        accomodates = "";
                    }

                    if (jarray.length() > 0) {
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject row = jarray.getJSONObject(i);
                            JSONArray jarray_image = row.getJSONArray("image");
                            if (jarray_image.length() > 0) {
                                // The image list is cleared only for a row that has images. With
                                // no images anywhere, the previous images stay; with several rows,
                                // the last row that has images wins.
                                arraylist_image.clear();
                                for (int j = 0; j < jarray_image.length(); j++) {
                                    JSONObject row1 = jarray_image.getJSONObject(j);
                                    Edit_Image_Bean bean_obj = new Edit_Image_Bean();
                                    bean_obj.setImage(row1.getString("productImage"));
                                    bean_obj.setId(row1.getString("imageId"));
                                    arraylist_image.add(bean_obj);
                                    Log.e("arraylist_image-------->", "" + arraylist_image);
                                }
                            }
                            Log.e("arraylist_image-------->", "" + arraylist_image);

                            // Every product row overwrites these shared static fields, so when
                            // several rows arrive only the last row's values remain.
                            get_str_title = row.getString("title");
                            get_str_description = row.getString("description");

                            get_str_price = row.getString("price");
                            get_str_address = row.getString("address");

                            get_str_latitude = row.getString("lat");

                            get_str_longitude = row.getString("long");


                            get_str_perweek = row.getString("perweek");
                            get_str_permonth = row.getString("permonth");

                            get_str_currency = row.getString("product_currency");
                            get_str_amt_list = row.getString("amt_list");
                            minimum_stay1 = row.getString("minimum_stay");

                            pay_stat = row.getString("status");

                            get_str_other_note = row.getString("other_thingnote");


                            get_str_house_rules = row.getString("house_rules");

                            get_str_space = row.getString("space");

                            get_str_cancellation_policy = row.getString("cancellation_policy");

                            // For example, lat "48.85" and long "2.35" give "48.85,2.35".
                            lat_long = get_str_latitude + "," + get_str_longitude;

                            get_str_secturity_amount = row.getString("security_deposit");

                        }
                        // status_empty is true only when at least one product row was read.
                        status = true;
                        status_empty = true;
                    } else {
                        status = true;
                        status_empty = false;
                    }


                } else {
                    // status starts false and becomes true only after a full parse, so a non-200
                    // status or any exception returns false.
                    status = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            }
            return status;
        }
    }
}

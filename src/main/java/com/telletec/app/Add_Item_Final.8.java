package com.telletec.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.melberel.adapter.ImageAdapter_Bitmap_Add_Listed;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.beltelin.Edit_Image_Bean;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {

    public static TextView  Tv_Sym;
    static String currency = "USD";
    static String session_title = "";
    static String session_summary = "";
    static String session_price = "";;
    static String session_amen = "";
    static String session_cal = "";
    static String session_address= "";
    static String session_image= "";
    static Button imageButton_share;
    static String status_list = "";
    private static String get_str_title;
    private static String get_str_description;
    private static String get_str_price;
    private static String get_str_address;
    private static String get_str_latitude = "";
    private static String get_str_longitude = "";
    private static String get_str_currency;
    private static String get_str_amt_list;
    private static String get_str_perweek;
    private static String get_str_permonth;
    private static String get_str_other_note;
    private static String get_str_space;
    private static String get_str_house_rules;
    private static String get_str_secturity_amount;
    private static String get_str_cancellation_policy;
    /**
     * Resources are read through this static field in onPostExecute, so it must be set before a
     * load finishes.
     */
    public static Context context;

    static  String p_id;

    private static String lat_long;
    static String str_lat_lon;
    /**
     * This list is shared by every load and every instance of the screen.
     */
    static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<Edit_Image_Bean>();

    static HttpResponse response;
    static DefaultHttpClient httpclient;
    static HttpGet httpget;


    private static CirclePageIndicator pageindicator;
    /**
     * This is the starting value for the empty-field counter in onPostExecute.
     */
    static int size = 1;
    public static ArrayList<String> arrayList;
    public static ArrayList<String> arrayList_count;
    public static ArrayList<String> arrayList_layout_visible;

    static String accomodates="";

    public static RelativeLayout Rl_finish ;

    public static RelativeLayout Rl_2_Red ;
    public static RelativeLayout Rl_3_Red ;
    public static RelativeLayout Rl_4_Red  ;
    public static RelativeLayout Rl_5_Red  ;
    public static RelativeLayout Rl_6_Red ;

    public static View View_1_Red;
    public static View View_2_Red;
    public static View View_3_Red  ;
    public static View View_5_Red ;
    public static View View_6_Red ;

    private static String com_stat;
    private static String pro_stat;

    public static TextView Tv_Tittle;
    public static TextView Tv_Summary;
    public static TextView Tv_Price ;
    public static TextView Tv_Address;
    public static TextView Tv_Photos_Value;
    public static TextView Tv_No_of_Photos;
    public static TextView Tv_Next;

    public static RelativeLayout Rl_image_empty;

    public static ViewPager viewPager;

    private static String pay_stat;

    /**
     * This is a static nested task, so it works only through the activity's static fields.
     * doInBackground fills strings off the UI thread, and onPostExecute writes them to the views
     * on the UI thread.
     */
    static  class Async_Edit_Product extends AsyncTask<Void, Void, Boolean> {

        private ProgressDialog progress = null;

        /**
         * The URL is built when the task object is created, so p_id, shared_currencylist_value and
         * Fregment_Homepage.str_language must already be set before construction. Changing them
         * later does not affect a task that already exists.
         */
        String url_edit_product = "https://api.listing-host.example/json/product_edit?p_id=" +p_id +"&code="+shared_currencylist_value +"&lang_code="+Fregment_Homepage.str_language;
        boolean status  = false;
        boolean status_empty  = false;
        int status1 ;

        @Override
        protected Boolean doInBackground(Void... params) {
            try
            {
                Log.e("Edit_Product_Url----->",""+url_edit_product);
                System.out.println("-------------url-------------->" + url_edit_product);

                httpget = new HttpGet(url_edit_product);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->",""+status1);
                // Any status other than 200 makes the task report failure without reading the
                // body.
                if (status1 ==200)
                {
                    String jsonresponse = EntityUtils.toString(response.getEntity());

                    JSONObject objectname = new JSONObject(jsonresponse);
                    com_stat =  objectname.getString("hosting_commission_status");
                    pro_stat =  objectname.getString("Product_status");

                    JSONArray jarray = objectname.getJSONArray("product");
                    Log.e("Json_Array_product-------->",""+jarray);


                     JSONArray jarray_list = objectname.getJSONArray("listingArr");
                    Log.e("Json_Array_product-------->",""+jarray);
                    Log.e("jarray_list-------->",""+jarray_list);
                    if (jarray_list.length()>0)
                    {

                        // The last listing object that has "accommodates" sets the value. If the
                        // array is non-empty but no object has the key, the previous static value
                        // stays.
                        for (int k = 0; k < jarray_list.length(); k++)
                        {
                            JSONObject jsonobject = jarray_list.getJSONObject(k);
                            if (jsonobject.has("accommodates"))
                            {
                                accomodates = jsonobject.getString("accommodates");
                            }

                        }
                    }
                    else {
                        accomodates = "";
                    }


                    if (jarray.length() > 0)
                    {

                        // If several products arrive, each one overwrites the same static fields,
                        // so the values from the last product are the ones shown.
                        for (int i = 0; i < jarray.length(); i++)
                        {
                            JSONObject jsonobject = jarray.getJSONObject(i);

                            JSONArray jarray_image =jsonobject.getJSONArray("image");
                            if(jarray_image.length()>0)
                            {

                                // arraylist_image is static and is cleared only when a product
                                // carries at least one image. If the image array is empty, the
                                // list keeps its earlier contents.
                                arraylist_image.clear();
                                for (int j = 0; j < jarray_image.length(); j++)
                                {
                                    JSONObject json = jarray_image.getJSONObject(j);
                                    Edit_Image_Bean bean = new Edit_Image_Bean();

                                    bean.setImage(json.getString("productImage"));
                                    bean.setId(json.getString("imageId"));

                                    arraylist_image.add(bean);
                                    Log.e("arraylist_image-------->",""+arraylist_image);
                                }
                            }
                            Log.e("arraylist_image-------->",""+arraylist_image);
                            get_str_title = jsonobject.getString("title");
                            get_str_description = jsonobject.getString("description");
                            get_str_price = jsonobject.getString("price");
                            get_str_address  = jsonobject.getString("address");
                            get_str_latitude = jsonobject.getString("lat");
                            get_str_longitude = jsonobject.getString("long");
                            get_str_perweek = jsonobject.getString("perweek");
                            get_str_permonth = jsonobject.getString("permonth");
                            get_str_currency = jsonobject.getString("product_currency");
                            get_str_amt_list = jsonobject.getString("amt_list");
                            System.out.println("get_str_address==============================="+get_str_address);
                            pay_stat = jsonobject.getString("status");
                            get_str_other_note = jsonobject.getString("other_thingnote");
                            get_str_house_rules = jsonobject.getString("house_rules");
                            get_str_space = jsonobject.getString("space");
                            get_str_cancellation_policy = jsonobject.getString("cancellation_policy");
                            // The coordinates are joined as text, with no parsing. For example,
                            // lat "12.5" and long "77.3" give "12.5,77.3".
                            lat_long = get_str_latitude+","+get_str_longitude;

                            get_str_secturity_amount = jsonobject.getString("security_deposit");

                            System.out.println("-------------security_deposit-------------->"+get_str_secturity_amount);
                        }

                        // status_empty true means at least one product was parsed. onPostExecute
                        // fills the screen only in that case, and shows the no-data alert
                        // otherwise.
                        status = true;
                        status_empty = true;
                    }
                    else {
                        status = true;
                        status_empty = false;
                    }
                }
                else {
                    status = false;

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e("Exception-------->",""+e);
            }
            return status;
        }

        /**
         * There are three outcomes: data to show, a successful response with no product, or
         * failure. The last two both end in alartmsg_no_data.
         */
        protected void onPostExecute(final Boolean success)
        {
            if (success)
            {
                if ( status_empty )
                {

                    arrayList_layout_visible = new ArrayList<String>();

                    str_lat_lon = lat_long;
                    if (!get_str_title.equals(""))
                    {
                        arrayList_layout_visible.add(get_str_title);
                        Tv_Tittle.setText(""+get_str_title);
                    }
                    if (!get_str_description.equals(""))
                    {
                        arrayList_layout_visible.add(get_str_description);
                        Tv_Summary.setText(""+get_str_description);
                    }
                    if (!get_str_price.equals(""))
                    {
                        arrayList_layout_visible.add(get_str_price);
                        Tv_Price.setText(get_str_price);
                    }
                    if (!get_str_address.equals(""))
                    {
                        System.out.println("edit productv url============================addresss" + get_str_address);
                        arrayList_layout_visible.add(get_str_address);
                        Tv_Address.setText(get_str_address);
                    }
                    if (!get_str_currency.equals(""))
                    {
                        currency = get_str_currency;
                        Tv_Sym.setText(get_str_currency);
                    }
                    if (!get_str_amt_list.equals(""))
                    {
                        session_amen = get_str_amt_list;
                    }
                    if (!get_str_cancellation_policy.equals(""))
                    {
                        session_cal = get_str_cancellation_policy;
                    }

                    // With no images, the pager is hidden and the empty placeholder is shown.
                    // Tv_Photos_Value is set to "", which later marks the image step as missing.
                    if (arraylist_image.isEmpty())
                    {
                        Tv_Photos_Value.setText("");
                        viewPager.setVisibility(View.GONE);
                        Rl_image_empty.setVisibility(View.VISIBLE);
                        Tv_No_of_Photos.setText(context.getResources().getString(R.string.addphotos));
                    }
                    else {
                        Tv_Photos_Value.setText(context.getString(R.string.Image_Availabe));
                        Rl_image_empty.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        // A count of 1 uses R.string.Photos, and any other count uses
                        // R.string.photos. For example, 3 images give "3 " followed by that
                        // string.
                        if(arraylist_image.size() == 1) {
                            Tv_No_of_Photos.setText(arraylist_image.size()+" "+context.getString(R.string.Photos));
                        }
                        else
                        {
                            Tv_No_of_Photos.setText(arraylist_image.size()+" "+context.getString(R.string.photos));
                        }
                        // The adapter is rebuilt on every load from the shared image list. It is
                        // set on the pager before the indicator is bound, so the indicator
                        // attaches to a pager that already has pages.
                        ImageAdapter_Bitmap_Add_Listed obj = new ImageAdapter_Bitmap_Add_Listed(add_Item_Final, arraylist_image, p_id,"Add_Item_Final");
                        viewPager.setAdapter(obj);
                        pageindicator.setViewPager(viewPager);
                        obj.notifyDataSetChanged();
                    }

                    arrayList = new ArrayList<String>();
                    arrayList_count = new ArrayList<String>();
                    // This list is rebuilt from the text views, which replaces the entries added
                    // from the parsed strings above.
                    arrayList_layout_visible = new ArrayList<String>();
                    // The session values are read back from the TextViews, not from the parsed
                    // strings. A field that came back empty was never written above, so its view
                    // keeps whatever text it already had, and that old text counts as filled.
                    session_title =Tv_Tittle.getText().toString();
                    session_summary = Tv_Summary.getText().toString();
                    session_price = Tv_Price.getText().toString();
                    session_address= Tv_Address.getText().toString();
                    session_image= Tv_Photos_Value.getText().toString();

                    if (!session_title.equals(""))
                    {
                        arrayList_layout_visible.add(session_title);
                    }
                    if (!session_summary.equals(""))
                    {
                        arrayList_layout_visible.add(session_summary);
                    }
                    if (!session_price.equals(""))
                    {
                        arrayList_layout_visible.add(session_price);
                    }
                    if (!session_address.equals(""))
                    {
                        arrayList_layout_visible.add(session_address);
                    }
                    if (!session_image.equals(""))
                    {
                        arrayList_layout_visible.add(session_image);
                    }

                    // With n non-empty fields out of five, markers Rl_2..Rl_(n+1) and their
                    // connecting views become visible. For example, n = 3 shows Rl_2, Rl_3, Rl_4
                    // with View_1..View_3. Views are only ever shown here, never hidden, and n = 0
                    // changes nothing.
                    if (arrayList_layout_visible.size() == 1)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 2)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 3)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 4)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 5)
                    {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);
                        Rl_6_Red.setVisibility(View.VISIBLE);
                        View_6_Red.setVisibility(View.VISIBLE);
                    }
                    Log.e("arrayList_layout_visible----->",""+arrayList_layout_visible.size());

                    // The order is fixed: title, summary, price, address, image, amenities,
                    // cancellation, so seven entries are always added.
                    arrayList.add(session_title);
                    arrayList.add(session_summary);
                    arrayList.add(session_price);
                    arrayList.add(session_address);
                    arrayList.add(session_image);
                    arrayList.add(session_amen);
                    arrayList.add(session_cal);

            // size is static, starts at 1 and is never reset here, so it grows across runs. For
            // example, two empty entries on the first run bring it to 3, and the same two on a
            // second run bring it to 5.
            for (int i = 0; i < arrayList.size(); i++)
                    {
                        if (arrayList.get(i).isEmpty())
                        {
                            arrayList_count.add(arrayList.get(i));
                            size++;
                            Log.e("size-empty----->",""+arrayList_count.size());
                            Log.e("size------>",""+arrayList_count);
                        }
                    }
                    // The default label stays "incomplete" unless a later branch replaces it. The
                    // chain stops at the first empty field. Only a missing amenities or
                    // cancellation value changes the label, and the button is enabled only when
                    // all seven values are non-empty.
                    Tv_Next.setText(context.getString(R.string.incomplete));
                    if (session_title.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_summary.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_price.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_address.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_image.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    }
                    else if(session_amen.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                        Tv_Next.setText(context.getString(R.string.add_amenties));
                    }
                    else if(session_cal.equals(""))
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                        Tv_Next.setText(context.getString(R.string.add_cancellation));
                    }
                    else
                    {
                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red));
                        Rl_finish.setEnabled(true);
                        Tv_Next.setEnabled(true);
                        Tv_Next.setText(context.getResources().getString(R.string.done));
                    }
                    // In both branches, the status_list check at the end decides the final
                    // visibility of Rl_finish and imageButton_share. Any non-empty value other
                    // than "null" or "Incomplete" shows the share button and hides Rl_finish, and
                    // every other value does the reverse. The comparisons are exact and
                    // case-sensitive.
                    if (com_stat.equals("Active"))
                    {
                        if (pay_stat.equals("Publish"))
                        {
                            imageButton_share.setVisibility(View.VISIBLE);
                            Rl_finish.setVisibility(View.GONE);
                        }
                        imageButton_share.setText(pro_stat);
                        Rl_finish.setVisibility(View.VISIBLE);
                        if (!status_list.equals("") && !status_list.equals(null) && !status_list.equals("null") && !status_list.equals("Incomplete"))
                        {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);
                        } else {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        if (pay_stat.equals("Publish"))
                        {
                            imageButton_share.setText(context.getResources().getString(R.string.Listed));
                            Rl_finish.setVisibility(View.GONE);
                        }
                        else if (pro_stat.equals(context.getResources().getString(R.string.List_Space)))
                        {

                            imageButton_share.setText(context.getResources().getString(R.string.List_Space));
                            Rl_finish.setVisibility(View.GONE);
                        }
                        else
                          {
                              Rl_finish.setVisibility(View.VISIBLE);
                          }
                        imageButton_share.setVisibility(View.VISIBLE);
                        if (!status_list.equals("") && !status_list.equals(null) && !status_list.equals("null") && !status_list.equals("Incomplete"))
                        {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);

                        }
                        else
                        {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        }
                    }

                    Log.d("split_Array-empty-->",""+arrayList);
                    // The progress dialog is dismissed on every result path, only if it exists and
                    // is showing.
                    if (progress != null && progress.isShowing())
                    {
                        progress.dismiss();
                    }
                }
                else
                {
                    if (progress != null && progress.isShowing())
                    {
                        progress.dismiss();
                    }
                    alartmsg_no_data();
                }
            }
            else
            {
                if (progress != null && progress.isShowing())
                {
                    progress.dismiss();
                }
                alartmsg_no_data();
            }

            super.onPostExecute(success);
        }
    }

    /**
     * This instance is passed to the image adapter and used to resolve colors, so it must be set
     * before a load finishes.
     */
    public static Add_Item_Final add_Item_Final;
}

package com.telletec.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.beltelin.Edit_Image_Bean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The listing state lives in static fields so the nested static helpers can update this screen
 * from other screens. They all touch the views and context directly, so they must run on the UI
 * thread after those fields are assigned.
 */
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener{

    public static Context context;
    ProgressBar bar;
    public static  android.widget.TextView Tv_Tittle,Tv_Summary,Tv_Photos_Value,Tv_Address,Tv_Price,Tv_Sym,Tv_Next;
    public static RelativeLayout Rl_finish,Rl_2_Red, Rl_3_Red,Rl_4_Red,Rl_image_empty, Rl_5_Red,Rl_6_Red;
    public static View View_1_Red,View_2_Red,View_3_Red,View_5_Red,View_6_Red;
    public static Add_Item_Final add_Item_Final;
    static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<Edit_Image_Bean>();
    public static ArrayList<String> arrayList,arrayList_count,arrayList_layout_visible;
    private static ArrayList<Bitmap> array_bitmap=new ArrayList<Bitmap>();
    static DefaultHttpClient httpclient;
    static String str_apt,str_street,str_city,str_state,str_zip,str_country;
    static  String str_lat_lon,str_calling_type;
    static  Dialog dialog;
    static String p_id;
    static  String Str_Static_var="data";
    static  String currncy ="";
    static  android.widget.TextView Tv_currency_val,Tv_long_term,Editext_PopUp1;
    static String currency="USD",session_title="",session_summary="",session_price="",session_amen="",session_cal="",session_address="",session_image="";
    static HttpPost httpposts;
    static HttpResponse response;
    static String shared_currencylist_value;
    private static String get_str_address,get_str_latitude="",get_str_longitude="",get_str_currency,
            get_str_perweek,get_str_permonth;
    /**
     * Starts at 1 and goes up once per empty required field in Address_details. Nothing shown
     * resets it, so the count builds up across calls.
     */
    static int size = 1;
    /**
     * Replaced wholesale by GET_Optional_Val_Final.
     */
    private static JSONArray jsonarray_shipping=new JSONArray();

    /**
     * Merges the amenities and cancellation values into the session state, then sets the finish
     * button. The five required fields are checked before these two optional ones.
     */
    public static class amen_cal {
        public static void amen_cal1(String session_amen1, String session_cal1) {

            // A stored value is only filled when it is still empty. Once set, later calls cannot
            // overwrite it.
            if ("".equals(Add_Item_Final.session_amen)) {
                Add_Item_Final.session_amen = session_amen1;
            }
            if ("".equals(Add_Item_Final.session_cal)) {
                Add_Item_Final.session_cal = session_cal1;
            }
            // A non-empty argument clears the matching field on Optional_Details, even when the
            // stored session value was kept.
            if (!"".equals(session_amen1)) {
                Optional_Details.amen = "";
            }
            if (!"".equals(session_cal1)) {
                Optional_Details.cal = "";
            }
            System.out.println(session_amen1 + "gfjfg" + session_cal1);


            // When a required field is missing, the button is disabled but its colour and text
            // stay as they were. Only the amenities and cancellation branches switch to red_light
            // with a hint.
            if (Add_Item_Final.session_title.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_summary.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_price.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_address.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            } else if (Add_Item_Final.session_image.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);

            } else if (Add_Item_Final.session_amen.equals("")) {

                Add_Item_Final.Rl_finish.setBackgroundColor(Add_Item_Final.add_Item_Final.getResources().getColor(R.color.red_light));
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
                Add_Item_Final.Tv_Next.setText(Add_Item_Final.context.getString(R.string.add_amenties));


            } else if (Add_Item_Final.session_cal.equals("")) {

                Add_Item_Final.Rl_finish.setBackgroundColor(Add_Item_Final.add_Item_Final.getResources().getColor(R.color.red_light));
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
                Add_Item_Final.Tv_Next.setText(Add_Item_Final.context.getString(R.string.add_cancellation));

            } else {

                Add_Item_Final.Rl_finish.setBackgroundColor(Add_Item_Final.add_Item_Final.getResources().getColor(R.color.red));
                Add_Item_Final.Rl_finish.setEnabled(true);
                Add_Item_Final.Tv_Next.setEnabled(true);
                Add_Item_Final.Tv_Next.setText(Add_Item_Final.context.getResources().getString(R.string.done));
            }


        }
    }

    /**
     * Marks the call as coming from the fragment, resets the three lists, then starts the edit
     * task.
     */
    public static class ADD_IMAGE_ADD {
        public static void IMAGE_GET() {
            Log.e("array_bitmap-----inside--static----->", "" + array_bitmap);
            Log.e("array_bitmap-size----inside--static----->",""+ array_bitmap.size());
            Log.e("str_calling_type----inside--static----->",""+ str_calling_type);
            Str_Static_var="call_fragment";
            arrayList = new ArrayList<String>();
            arrayList_count = new ArrayList<String>();
            arrayList_layout_visible = new ArrayList<String>();
            new Add_Item_Final.Async_Edit_Product().execute();
        }
    }
    /**
     * Receives an address from the picker, sends it to the server, and redraws the progress steps.
     */
    static class ADDRESS{
        public static void Address_details(String street,String apt,String city,String state,String zip,String country,String str_lat_lonvalue,String latitude,String longitude){

            str_street=street;
            str_apt=apt;
            str_city=city;
            str_state=state;
            str_zip=zip;

            str_country=country;
            str_lat_lon= str_lat_lonvalue;
            get_str_latitude=latitude;
            // The address label shows the country argument, not the street.
            get_str_address=country;
            get_str_longitude=longitude;

            Tv_Address.setText(get_str_address);
            System.out.println("inside static class ============================"+get_str_address);

            Log.e("str_lat_lon------>", "" + str_lat_lon);
            arrayList = new ArrayList<String>();
            arrayList_count = new ArrayList<String>();
            arrayList_layout_visible = new ArrayList<String>();
            session_title=Tv_Tittle.getText().toString();
            session_summary=Tv_Summary.getText().toString();
            session_price=Tv_Price.getText().toString();
            session_address=Tv_Address.getText().toString();
            session_image=Tv_Photos_Value.getText().toString();
            // Starts before the views below are updated. The upload runs in the background, so the
            // screen does not wait for it.
            new Add_Item_Final.Async_Add_Location(str_country, str_lat_lon).execute();
            if(!session_title.equals("")){
                arrayList_layout_visible.add(session_title);
            }
            if(!session_summary.equals("")){
                arrayList_layout_visible.add(session_summary);
            }
            if(!session_price.equals("")){
                arrayList_layout_visible.add(session_price);
            }
            if(!session_address.equals("")){
                arrayList_layout_visible.add(session_address);
            }
            if(!session_image.equals("")){
                arrayList_layout_visible.add(session_image);
            }
            // Each non-empty field reveals one more segment, cumulatively. For example, title,
            // price and image set gives size 3 and shows segments 2 to 4. Views are only made
            // visible here, never hidden, so segments shown by an earlier call stay visible. With
            // 0 fields, nothing changes.
            if(arrayList_layout_visible.size()==1){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==2){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==3){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_4_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_3_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==4){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_4_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_5_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_5_Red.setVisibility(View.VISIBLE);
            }
            if(arrayList_layout_visible.size()==5){
                Add_Item_Final.Rl_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_1_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_2_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_4_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_3_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_5_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_5_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.Rl_6_Red.setVisibility(View.VISIBLE);
                Add_Item_Final.View_6_Red.setVisibility(View.VISIBLE);
            }
            Log.e("arrayList_layout_visible----->",""+arrayList_layout_visible.size());
            arrayList.add(session_title);
            arrayList.add(session_summary);
            arrayList.add(session_price);
            arrayList.add(session_address);
            arrayList.add(session_image);
            // The order is title, summary, price, address, image. arrayList_count ends up holding
            // one empty string per missing field.
            for(int i=0;i<arrayList.size();i++){
                if(arrayList.get(i).isEmpty()){
                    arrayList_count.add(arrayList.get(i));
                    size++;
                    Log.e("size-empty----->",""+ arrayList_count.size());
                }
            }

            // Set first, so the label stays "incomplete" unless every required field below is
            // present.
            Tv_Next.setText(context.getString(R.string.incomplete));

            if(session_title.equals("")){
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_summary.equals("")){
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_price.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_address.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else if(session_image.equals("")) {
                Add_Item_Final.Rl_finish.setEnabled(false);
                Add_Item_Final.Tv_Next.setEnabled(false);
            }else{
                Add_Item_Final.Rl_finish.setBackgroundColor(context.getResources().getColor(R.color.red));
                Add_Item_Final.Rl_finish.setEnabled(true);
                Add_Item_Final.Tv_Next.setText( context.getResources().getString(R.string.done));
                Add_Item_Final.Tv_Next.setEnabled(true);
            }

            Log.d("split_Array-empty-->", "" + arrayList);
        }
    }
    static class GET_Optional_Val_Final {
        public static void Get_Val_Final(JSONArray jsonarray_shipping_list) {
            // Keeps the caller's array itself, so later changes the caller makes to it are seen
            // here.
            jsonarray_shipping=jsonarray_shipping_list;
            Log.e("Json_Array_Description", "" + String.valueOf(jsonarray_shipping));
        }
    }

    /**
     * Applies a picked currency to every currency label and field, then closes the picker. The
     * static dialog must be non-null by this point.
     */
    public static class UNION_Return_Currency1{
        public static void aminities_return1(String currency, String code){

            System.out.println(currency);

            // Sets currency and the symbol label first. The lines below then overwrite currency
            // with the same value.
            GET_Optional_Currency.Get_Optional_Curren(currency, code);
            Tv_currency_val.setText(currency);
            currncy = currency;
            Add_Item_Final.currency = currency;
            Add_Item_Final.Editext_PopUp1.setText(currency);
            get_str_currency = currency;
            dialog.dismiss();



        }
    }

    public static class UNION_Return_Long_Term {
        /**
         * Only null or a single space counts as absent, so an empty string still turns the label
         * ON. Both values are stored in every branch, including the absent ones.
         */
        public static void aminities_return(String perweek, String perMonth) {

            if (perweek != null && !perweek.equalsIgnoreCase(" ")) {



                if (perMonth != null && !perMonth.equalsIgnoreCase(" ")) {
                    Tv_long_term.setText(Add_Item_Final.context.getString(R.string.ON));
                    get_str_perweek = perweek;
                    get_str_permonth = perMonth;
                } else {
                    Tv_long_term.setText(Add_Item_Final.context.getString(R.string.ON));
                    get_str_perweek = perweek;
                    get_str_permonth = perMonth;
                }
            } else if (perMonth != null && !perMonth.equalsIgnoreCase(" ")) {


                Tv_long_term.setText(Add_Item_Final.context.getString(R.string.ON));
                get_str_perweek = perweek;
                get_str_permonth = perMonth;
            } else {

                Tv_long_term.setText(Add_Item_Final.context.getString(R.string.OFF));
                get_str_perweek = perweek;
                get_str_permonth = perMonth;
            }



        }
    }
    static class GET_Optional_Currency {
        public static void Get_Optional_Curren(String string_currency, String code) {

            System.out.println(string_currency);
            currency = string_currency;
            shared_currencylist_value =string_currency;
            Tv_Sym.setText(string_currency);

            Log.e("get_str_currency_add_item_final", "" + string_currency);
        }
    }
    /**
     * Posts the product's address and coordinates. The result comes back as a toast or the no-data
     * message.
     */
    static class Async_Add_Location extends AsyncTask<Object, Void, Boolean> {
        private ProgressDialog progress = null;
        String data = null, location, str_lat_lon=null,Res_Msg="data";
        int status1;
        /**
         * Res_Msg keeps "data" unless a 200 reply is parsed. That value then falls through to the
         * no-data branch.
         */
        String url = "https://www.rental-app.example/json/mobile_update_list";

        public Async_Add_Location(String address, String lat_lon) {
            location = address;
            str_lat_lon = lat_lon;
            Log.e("location---------->",""+location);
            Log.e("str_lat_lon---------->",""+str_lat_lon);
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog
                    .show(context, null,
                            context.getString(R.string.Updating_location));
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
            // A red-tinted spinner replaces the dialog's default content, and the window
            // background is made transparent so only the spinner shows.
            bar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(bar);
            progress.show();
            super.onPreExecute();
        }
        boolean status = false,status_empty=false;
        @Override
        protected Boolean doInBackground(Object... params) {

            try {
                Log.e("Add---Url------>", "" + url);
                httpclient = getNewHttpClient();
                httpposts = new HttpPost(url);

                List<NameValuePair> nameValuePairsimages = new ArrayList<NameValuePair>(
                        3);

                // Each value is percent-encoded here and then form-encoded again by
                // UrlEncodedFormEntity. For example, a space becomes %20 and then %2520, so the
                // server must decode twice.
                nameValuePairsimages.add(new BasicNameValuePair("P_Id", URLEncoder
                        .encode(p_id, "UTF-8")));
                nameValuePairsimages.add(new BasicNameValuePair("p_address",URLEncoder.encode(location, "UTF-8")));
                nameValuePairsimages.add(new BasicNameValuePair("P_Address_LatLon", URLEncoder.encode(str_lat_lon, "UTF-8")));

                httpposts.setEntity(new UrlEncodedFormEntity(nameValuePairsimages));
                HttpResponse response = httpclient.execute(httpposts);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + statusCode);
                // Any status other than 200, or any caught exception, leaves status false.
                // onPostExecute then shows the no-data message.
                if (statusCode == 200) {
                    String data = EntityUtils.toString(response.getEntity());
                    Log.e("data-------->", "" + data);
                    // the JSON object may be surrounded by other text
                    int endIndex1 = data.lastIndexOf("}");
                    int startIndex1 = data.indexOf("{");
                    JSONObject jsono = new JSONObject(data.substring(startIndex1,endIndex1 + 1));
                    Res_Msg = jsono.getString("status");
                    Log.e("jsono---=------>", "" + jsono);
                    Log.e("Res---Res------>", "" + Res_Msg);
                    status_empty=true;
                    status=true;

                } else {
                    status_empty=false;
                    status = false;
                }

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A reply that parses but has a status other than the two known strings is handled the
            // same way as a failed request.
            if (result) {
                if (Res_Msg.equals("successfully added")) {
                    progress.dismiss();
                    Toast.makeText(context,context.getString(R.string.Location_Updated),
                            Toast.LENGTH_SHORT).show();
                } else if (Res_Msg.equals("failed")) {
                    progress.dismiss();
                    Toast.makeText(context,
                            context.getString(R.string.Failed_add),
                            Toast.LENGTH_SHORT).show();
                }else {
                    progress.dismiss();
                    alartmsg_no_data();
                }

            } else {
                alartmsg_no_data();
                progress.dismiss();

            }
            super.onPostExecute(result);

        }
    }
    /**
     * An inner class, unlike the static tasks, so it is tied to an instance of this activity.
     */
    class Async_Edit_Product1 extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog progress = null;
        int status1;
        int count;
        /**
         * Built when the task object is created, so it uses the p_id, currency code and language
         * in effect then. A null value appears as the text "null" in the query.
         */
        String url = "https://www.rental-app.example/json/product_edit?p_id="
                + p_id + "&code="+shared_currencylist_value+ "&lang_code="+Fregment_Homepage.str_language;
        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(add_Item_Final,
                    null,
                    context.getString(R.string.updating_sucess)+" ");
            ProgressBar bar = new ProgressBar(add_Item_Final, null, android.R.attr.progressBarStyle);
            bar.getIndeterminateDrawable().setColorFilter(add_Item_Final.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(bar);
            // The image list is cleared and the empty-image placeholder hidden before any
            // background work starts.
            arraylist_image.clear();
            Rl_image_empty.setVisibility(View.GONE);
            super.onPreExecute();
        }
        boolean status = false,status_empty=false;
        @Override
        protected Boolean doInBackground(Void... params) {
            return status;
        }
    }

}

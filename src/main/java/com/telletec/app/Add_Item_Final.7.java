package com.telletec.app;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.melberel.adapter.ImageAdapter_Bitmap_Add_Listed;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.beltelin.Edit_Image_Bean;
import java.util.ArrayList;

/**
 * Last step of adding a listing. It shows title, summary, price, address and photos, marks each
 * filled step, and enables finishing only when all five are present. State is kept in static
 * fields shared with the tasks and other screens.
 */
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {
    public static Add_Item_Final add_Item_Final;
    public static Context context;
    public static ArrayList<String> arrayList, arrayList_count;
    public static ArrayList<String> arrayList_layout_visible;
    public static RelativeLayout Rl_finish, Rl_image_empty, Rl_2_Red, Rl_3_Red, Rl_4_Red, Rl_5_Red, Rl_6_Red;
    public static View View_1_Red, View_2_Red, View_3_Red, View_5_Red, View_6_Red ;
    public static TextView Tv_Tittle, Tv_Summary, Tv_Price, Tv_Address,Tv_Photos_Value, Tv_No_of_Photos, Tv_Next ;
    public static ViewPager viewPager;
    static Button imageButton_share;
    private static CirclePageIndicator pageindicator;
    private static String get_str_title, get_str_description, get_str_space, get_str_other_note, get_str_house_rules, get_str_amt_list, get_str_currency, get_str_price, get_str_address, get_str_perweek, get_str_permonth,get_str_secturity_amount,get_str_cancellation_policy;
    private static String pro_stat, com_stat, pay_stat, lat_long;
    static String p_id, shared_currencylist_value;
    static ArrayList<Edit_Image_Bean> arraylist_image = new ArrayList<>();
    static String currency = "USD";
    static String session_title = "", session_summary = "", session_price = "", session_address = "", session_image = "";
    static String status_list = "";
    static int size = 1;

    static String str_lat_lon;
    String cancellation_data_jarray_str="";
    private static String minimum_stay1;

    /**
     * Fills the final listing screen from the static get_str_* fields and then opens
     * Optional_Details. get_str_title, get_str_description, get_str_price, get_str_address,
     * get_str_currency, com_stat, pay_stat, pro_stat and status_list have methods called on them,
     * so they must be non-null when result and status_empty are both true.
     */
    class Async_Edit_Product1 extends AsyncTask<Void, Void, Boolean> {
        boolean status_empty = false;
        private ProgressDialog progress = null;

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (status_empty) {

                    // to check which field is already contained information
                    arrayList_layout_visible = new ArrayList<>();
                    // str_lat_lon takes the location from the current response and is set even
                    // when every text field is empty.
                    str_lat_lon = lat_long;
                    if (!get_str_title.equals("")) {
                        arrayList_layout_visible.add(get_str_title);
                        Tv_Tittle.setText(String.valueOf(get_str_title));
                    }
                    if (!get_str_description.equals("")) {
                        arrayList_layout_visible.add(get_str_description);
                        Tv_Summary.setText(String.valueOf(get_str_description));
                    }
                    if (!get_str_price.equals("")) {
                        arrayList_layout_visible.add(get_str_price);
                        Tv_Price.setText(get_str_price);
                    }
                    if (!get_str_address.equals("")) {
                        arrayList_layout_visible.add(get_str_address);
                        System.out.println("Tv_Address==Async_Edit_Product1==========================" + get_str_address);
                        Tv_Address.setText(get_str_address);
                    }

                    // When the response has no currency, the previous value is kept, which starts
                    // as "USD".
                    if (!get_str_currency.equals("")) {
                        currency = get_str_currency;
                    }
                    if (!get_str_price.equals("")) {
                        arrayList_layout_visible.add(get_str_price);
                        Tv_Price.setText(get_str_price);
                    }
                    if (!get_str_address.equals("")) {
                        arrayList_layout_visible.add(get_str_address);
                        System.out.println("Tv_Address==Async_Edit_Product1==========================" + get_str_address);
                        Tv_Address.setText(get_str_address);
                    }

                    if (arraylist_image.isEmpty()) {
                        Tv_Photos_Value.setText("");
                        viewPager.setVisibility(View.GONE);
                        Rl_image_empty.setVisibility(View.VISIBLE);
                        Tv_No_of_Photos.setText(getResources().getString(R.string.addphotos));
                    } else {
                        Tv_Photos_Value.setText(context.getString(R.string.Image_Availabe));
                        Rl_image_empty.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        // photo count label
                        if (arraylist_image.size() == 1) {
                            Tv_No_of_Photos.setText(arraylist_image.size() + " " + context.getString(R.string.Photos));
                        } else {
                            Tv_No_of_Photos.setText(arraylist_image.size() + " " + context.getString(R.string.photos));
                        }
                        // The adapter gets the static activity reference and p_id. These must
                        // already be set when this runs.
                        ImageAdapter_Bitmap_Add_Listed addimage = new ImageAdapter_Bitmap_Add_Listed(add_Item_Final, arraylist_image, p_id, "Add_Item_Final");
                        viewPager.setAdapter(addimage);
                        pageindicator.setViewPager(viewPager);
                        addimage.notifyDataSetChanged();

                    }

                    // to set session value
                    arrayList = new ArrayList<>();
                    arrayList_count = new ArrayList<>();
                    // This clears the list filled above. The step indicators count only the five
                    // session values rebuilt below, so the earlier additions never reach the size
                    // checks.
                    arrayList_layout_visible = new ArrayList<>();
                    // The session values are read back from the views rather than from get_str_*.
                    // A field that came back empty keeps whatever text its view already showed.
                    session_title = Tv_Tittle.getText().toString();
                    session_summary = Tv_Summary.getText().toString();
                    session_price = Tv_Price.getText().toString();
                    session_address = Tv_Address.getText().toString();
                    // This is the Image_Availabe label when at least one image exists and ""
                    // otherwise, so the image step counts as done only when arraylist_image is
                    // non-empty.
                    session_image = Tv_Photos_Value.getText().toString();

                    if (!session_title.equals("")) {
                        arrayList_layout_visible.add(session_title);
                    }

                    if (!session_summary.equals("")) {
                        arrayList_layout_visible.add(session_summary);
                    }
                    if (!session_price.equals("")) {
                        arrayList_layout_visible.add(session_price);
                    }
                    if (!session_address.equals("")) {
                        arrayList_layout_visible.add(session_address);
                    }
                    if (!session_image.equals("")) {
                        arrayList_layout_visible.add(session_image);
                    }
                    // to show visibility for the field passed
                    if (arrayList_layout_visible.size() == 1) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 2) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 3) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);

                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 4) {
                        Rl_2_Red.setVisibility(View.VISIBLE);
                        View_1_Red.setVisibility(View.VISIBLE);

                        Rl_3_Red.setVisibility(View.VISIBLE);
                        View_2_Red.setVisibility(View.VISIBLE);

                        Rl_4_Red.setVisibility(View.VISIBLE);
                        View_3_Red.setVisibility(View.VISIBLE);

                        Rl_5_Red.setVisibility(View.VISIBLE);
                        View_5_Red.setVisibility(View.VISIBLE);
                    }
                    if (arrayList_layout_visible.size() == 5) {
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
                    Log.e("arrayList_layout_visible----->", "" + arrayList_layout_visible.size());

                    arrayList.add(session_title);
                    arrayList.add(session_summary);
                    arrayList.add(session_price);
                    arrayList.add(session_address);
                    arrayList.add(session_image);


                    // to get field got value as "" or empty
                    for (int i = 0; i < arrayList.size(); i++) {

                        if (arrayList.get(i).isEmpty()) {

                            arrayList_count.add(arrayList.get(i));
                            size++;
                            Log.e("size-empty----->", "" + arrayList_count.size());
                            Log.e("size------>", "" + arrayList_count);
                        }

                    }

                    //to get validation for fields and buttons as publish//
                    Tv_Next.setText(context.getString(R.string.incomplete));
                    if (session_title.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_summary.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_price.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_address.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else if (session_image.equals("")) {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red_light));
                        Rl_finish.setEnabled(false);
                        Tv_Next.setEnabled(false);
                    } else {

                        Rl_finish.setBackgroundColor(add_Item_Final.getResources().getColor(R.color.red));
                        Rl_finish.setEnabled(true);
                        Tv_Next.setEnabled(true);
                        Tv_Next.setText(getResources().getString(R.string.done));
                    }

                    // show the share button or the finish button depending on the listing status
                    if (com_stat.equals("Active")) {
                        if (pay_stat.equals("Publish")) {
                            imageButton_share.setVisibility(View.VISIBLE);
                            Rl_finish.setVisibility(View.GONE);
                        }
                        imageButton_share.setText(pro_stat);
                        Rl_finish.setVisibility(View.VISIBLE);
                        if (status_list.equals("") || status_list.equals(null) || status_list.equals("null") || status_list.equals("Incomplete")) {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        } else {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (pay_stat.equals("Publish")) {
                            imageButton_share.setText(context.getResources().getString(R.string.Listed));
                            Rl_finish.setVisibility(View.GONE);
                        } else if (pro_stat.equals(context.getResources().getString(R.string.List_Space))) {
                            imageButton_share.setText(context.getResources().getString(R.string.List_Space));
                            Rl_finish.setVisibility(View.GONE);
                        } else {
                            Rl_finish.setVisibility(View.VISIBLE);
                        }

                        imageButton_share.setVisibility(View.VISIBLE);

                        if (status_list.equals("") || status_list.equals(null) || status_list.equals("null") || status_list.equals("Incomplete")) {
                            Rl_finish.setVisibility(View.VISIBLE);
                            imageButton_share.setVisibility(View.GONE);
                        } else {
                            Rl_finish.setVisibility(View.GONE);
                            imageButton_share.setVisibility(View.VISIBLE);
                        }

                    }
                    Log.d("split_Array-empty-->", "" + arrayList);
                    progress.dismiss();
                } else {
                    progress.dismiss();
                    alartmsg_no_data();
                }
            } else {
                progress.dismiss();
                alartmsg_no_data();
            }
            // Everything below also runs after the no-data alert in both failure branches.
            // Optional_Details is therefore started whatever the result.
            super.onPostExecute(result);

            // open the optional details screen
            try {
                Intent i = new Intent(Add_Item_Final.this, Optional_Details.class);
                i.putExtra("OPTIONAL_DETAILS_PRO_ID", p_id);
                i.putExtra("OPTIONAL_DETAILS_perweek", get_str_perweek);
                i.putExtra("OPTIONAL_DETAILS_permonth", get_str_permonth);
                i.putExtra("OPTIONAL_DETAILS_currency", get_str_currency);
                i.putExtra("OPTIONAL_DETAILS_description", get_str_description);
                i.putExtra("OPTIONAL_DETAILS_space", get_str_space);
                i.putExtra("OPTIONAL_DETAILS_other_things", get_str_other_note);
                i.putExtra("OPTIONAL_DETAILS_house_rules", get_str_house_rules);
                i.putExtra("OPTIONAL_DETAILS_amt_list", get_str_amt_list);
                i.putExtra("OPTIONAL_DETAIl_list_status", pro_stat);
                i.putExtra("MINIMUM_STAY", minimum_stay1);
                i.putExtra("MINIMUM_STAY", minimum_stay1);
                i.putExtra("SECTURITY_DEPOSIT", get_str_secturity_amount);
                i.putExtra("CANCEL_POLICY", get_str_cancellation_policy);
                i.putExtra("CANCEL_POLICY_DATA", cancellation_data_jarray_str);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } catch (Exception e) {

            }


        }
    }

    /**
     * Static task that reaches the screen only through the static fields. add_Item_Final and
     * Rl_image_empty must be set before it is executed.
     */
    static class Async_Edit_Product extends AsyncTask<Void, Void, Boolean> {
        boolean status = false, status_empty = false;
        int count;
        /**
         * The URL is built when the task object is created. Later changes to p_id,
         * shared_currencylist_value or the language do not affect a task that already exists.
         */
        String url = "https://api.rentals.example/json/product_edit?p_id=" + p_id + "&code=" + shared_currencylist_value + "&lang_code=" + Fregment_Homepage.str_language;
        int status1;
        private ProgressDialog progress = null;

        @Override
        protected void onPreExecute() {
            // The dialog's content is swapped for a spinner tinted with R.color.red. The
            // transparent window background leaves only the spinner visible.
            progress = ProgressDialog.show(add_Item_Final, null,
                    add_Item_Final.getString(R.string.updating_sucess) + " ");
            ProgressBar progressBar = new ProgressBar(add_Item_Final,
                    null, android.R.attr.progressBarStyle);
            progressBar.getIndeterminateDrawable().setColorFilter(add_Item_Final.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progress.setContentView(progressBar);
            // Images from an earlier load are dropped before this load starts, so the pager cannot
            // mix old and new photos. The empty-photo placeholder stays hidden while loading.
            arraylist_image.clear();
            Rl_image_empty.setVisibility(View.GONE);
            super.onPreExecute();

        }

    }

}

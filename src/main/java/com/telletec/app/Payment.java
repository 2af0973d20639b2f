/*
 * Shows a card-payment web form for one enquiry inside a WebView, shows a progress wheel while
 * pages load, and reacts to the result pages. onCreate reads the stored language value, builds the
 * custom action bar, and then init configures the WebView. init loads a URL built from the
 * renter_id extra, the currency in Fregment_Settings and the language in Fregment_Homepage.
 * Leaving through the back image, the up button or hardware back opens a confirmation dialog
 * instead of closing directly. MyBrowser watches finished pages: a URL containing "pay-completed"
 * or "pay-failed" shows a toast, replaces the existing home screen with a new one opened on "Your
 * Trips", and closes this screen.
 */
package com.telletec.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;

public class Payment extends AppCompatActivity {

    private WebView webView;
    /**
     * Enquiry id from the renter_id extra; it becomes the enqury-id query parameter.
     */
    String Renter_Id;
    String Url;
    ProgressWheel bar;
    ColorDrawable colorDrawable = new ColorDrawable();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    String str_language_key ="";

    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);

        // The "Renters" file and key must match whatever stores the
        // language value.
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        // Yields an empty string when no language value has been stored under this key.
        str_language_key = preferences.getString("lang_valuw", "");
        System.out.println("-------payment----------------->" + str_language_key);
        editor = preferences.edit();

        Actionbar_Menu();
        init();
    }

    private void init() {

        webView = (WebView) findViewById(R.id.webView_payment);
        bar = (ProgressWheel) findViewById(R.id.loading_progress_payment);
        // The wheel stays hidden until the first page starts loading, and onPageFinished hides it
        // again.
        bar.setVisibility(View.GONE);
        // The client is installed before loadUrl, so callbacks for the first page already reach
        // MyBrowser.
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        Intent intent = getIntent();
        // The activity must be started with extras, or bundle is null and getString throws.
        Bundle bundle = intent.getExtras();
        Renter_Id = bundle.getString("renter_id");
        // The query values are concatenated without encoding. For example, id 42, currency USD and
        // language en give enqury-id=42&code=USD&lang_code=en.
        Url = "https://www.rentals.example/json/credit_card_form?" + "enqury-id=" + Renter_Id+"&code="+ Fregment_Settings.currency+"&lang_code="+Fregment_Homepage.str_language;
        System.out.println("-----------alex Payment Url------------------->" + Url);
        Log.e("Url---->", "" + Url);
        webView.loadUrl(Url);
    }

    private void custom_dialog_cancel_payment() {

        // The dialog is not cancelable, so touching outside it or pressing back does not dismiss
        // it; only its two buttons do.
        final Dialog ref = new Dialog(this);
        ref.setCancelable(false);
        ref.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ref.setContentView(R.layout.pop_up_cancel_payment);

        TextView Tv_cancel = (TextView) ref.findViewById(R.id.textView_howitworrk_signup_cancel_remove_payment);
        TextView Tv_yes = (TextView) ref.findViewById(R.id.textView_howitworrk_signin_remove_payment);

        Tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramAnonymousView) {
                ref.dismiss();
            }
        });

        Tv_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramAnonymousView) {
                // The dialog is dismissed before the activity finishes.
                ref.dismiss();
                Payment.this.finish();
                Payment.this.overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        ref.show();
    }

    private void Actionbar_Menu() {

        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.custom_actionbar_sub_details_1, null);

        TextView title = (TextView) view.findViewById(R.id.textView__custom_action_bar_sub_dis);
        title.setText(getString(R.string.Payment));
        // The resource title is immediately overwritten: any language code other than "en" (in any
        // letter case) gives "Paiement", otherwise "Payment". Fregment_Homepage.str_language must
        // be non-null here.
        if (!Fregment_Homepage.str_language.equalsIgnoreCase("en")) {
            title.setText("Paiement");
        }else {
            title.setText("Payment");
        }

        ImageView share = (ImageView) view.findViewById(R.id.imageView1_sub_discover_share);
        // INVISIBLE keeps the share icon's space in the bar, while the editor area below is
        // removed entirely with GONE.
        share.setVisibility(View.INVISIBLE);

        RelativeLayout editor = (RelativeLayout) view.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        editor.setVisibility(View.GONE);

        ImageView sub_back = (ImageView) view.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

        sub_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                custom_dialog_cancel_payment();
            }
        });
        editor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                custom_dialog_cancel_payment();
            }
        });
        actionBar.setCustomView(view);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first BACK press asks for confirmation and is consumed by returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            custom_dialog_cancel_payment();
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            // The up button opens the same confirmation dialog as back, and the method returns
            // false afterwards.
            case android.R.id.home:

                custom_dialog_cancel_payment();
                break;
        }
        return false;
    }

    private class MyBrowser extends WebViewClient {

        /**
         * Loads every link in this same WebView and returns true, so navigation never leaves the
         * app. The wheel is shown right away because the new load has just begun.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            bar.setVisibility(View.VISIBLE);
            bar.setBarColor(getResources().getColor(R.color.red));
            Log.e("shouldOverrideUrlLoading---->", "" + url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            bar.setVisibility(View.VISIBLE);
            bar.setBarColor(getResources().getColor(R.color.red));
            Log.e("onPageStarted---->", "" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            bar.setVisibility(View.GONE);
            Log.e("onPageFinished---->", "                                      " + url);

            // The result is detected by a substring anywhere in the finished URL.
            // Fregment_Homepage.fregment_Homepage must still point to a live home screen, because
            // it is finished before the new home screen starts with PUSH_NOTIFI set to "Your
            // Trips".
            if (url.contains("pay-completed")) {

                Toast.makeText(getApplicationContext(), getString(R.string.Pay_Completed), Toast.LENGTH_SHORT).show();
                Fregment_Homepage.fregment_Homepage.finish();
                Intent intent = new Intent(Payment.this, Fregment_Homepage.class);
                intent.putExtra("PUSH_NOTIFI", "Your Trips");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                Fregment_Homepage.Trip_managment_state.meth("name");

            } else if (url.contains("pay-failed")){

                Toast.makeText(getApplicationContext(), getString(R.string.Pay_Failed), Toast.LENGTH_SHORT).show();
                Fregment_Homepage.fregment_Homepage.finish();
                Intent intent = new Intent(Payment.this, Fregment_Homepage.class);
                intent.putExtra("PUSH_NOTIFI", "Your Trips");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                Fregment_Homepage.Trip_managment_state.meth("name");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("onReceivedError---->", "" + failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.e("onLoadResource---->", "" + url);
        }

        /**
         * Delegates to WebViewClient's default handling, which cancels the load on an SSL error.
         */
        @Override
        public void onReceivedSslError(WebView v, final SslErrorHandler handler, SslError er) {

            super.onReceivedSslError(v, handler, er);
        }
    }
}

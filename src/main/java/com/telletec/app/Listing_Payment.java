/*
 * Runs a listing's payment inside a WebView and leaves the screen based on the address of each
 * finished page. onCreate builds the form address from the pro_id extra, the saved currency (USD
 * when blank) and the app language, and loads it with JavaScript on. The back key, the action
 * bar's back icon and the home item each open a confirmation dialog instead of leaving, and only
 * that dialog's confirm button calls close(). MyBrowser keeps navigation inside the WebView, shows
 * the progress bar while a page loads, and checks each finished address for the result markers.
 */
package com.telletec.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The "Pay" step of a listing (extra "pro_id"): shows the backend's payment page for the listing
 * in a WebView. The result is read from the page the flow ends on: "pay-completed" leads to the
 * host's listings, "pay-failed" back to the listing editor.
 */
public class Listing_Payment extends AppCompatActivity {

    private WebView webView;
    ProgressBar bar;
    String Pro_Id, Url;
    ColorDrawable colorDrawable = new ColorDrawable();
    private SharedPreferences preferences;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listing_payment);
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        Actionbar_Menu();

        webView = (WebView) findViewById(R.id.webView_listing_payment);
        bar = (ProgressBar) findViewById(R.id.progressBar_listing_payment);
        bar.setVisibility(View.GONE);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setJavaScriptEnabled(true);

        Pro_Id = getIntent().getStringExtra("pro_id");
        String currency = preferences.getString("currency_valuw", "");
        if (currency.trim().length() <= 0) {
            currency = "USD";
        }
        // Pro_Id and the currency are appended unencoded; a missing pro_id extra would appear in
        // the address as the text "null".
        Url = "https://www.rentals.example/json/credit_card_form?pro_id=" + Pro_Id + "&code=" + currency + "&lang_code=" + Fregment_Homepage.str_language;
        Log.e("Url---->", "" + Url);
        webView.loadUrl(Url);
    }

    private void custom_dialog_cancel_payment() {
        final Dialog ref = new Dialog(this);
        // A dialog that cannot be cancelled ignores outside taps and the back key, so the user has
        // to pick one of its two buttons.
        ref.setCancelable(false);
        ref.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ref.setContentView(R.layout.pop_up_cancel_payment);
        // This button only dismisses the dialog, and the payment page stays where it was.
        ref.findViewById(R.id.textView_howitworrk_signup_cancel_remove_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref.dismiss();
            }
        });
        // This button dismisses the dialog and then leaves the payment through close(), with the
        // same animation as the result paths.
        ref.findViewById(R.id.textView_howitworrk_signin_remove_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ref.dismiss();
                close();
            }
        });
        ref.show();
    }

    void close() {
        finish();
        overridePendingTransition(R.anim.left_right, R.anim.right_left);
    }

    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Color.WHITE);
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View view = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
        TextView title = (TextView) view.findViewById(R.id.textView__custom_action_bar_sub_dis);
        title.setText(getString(R.string.Payment));
        // INVISIBLE keeps the share icon's space in the header, while the layout set to GONE takes
        // no space.
        view.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.relative_custom_action_bar_profile_editor_2).setVisibility(View.GONE);
        view.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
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
        // Checking for a repeat count of 0 means holding back down opens one dialog, not one per
        // key repeat; returning true keeps the key from closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            custom_dialog_cancel_payment();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            custom_dialog_cancel_payment();
        }
        return false;
    }

    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every address loads in this same WebView, so the redirects to the result pages also
            // reach onPageFinished, where they are checked.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            bar.setVisibility(View.GONE);
            Log.e("onPageFinished---->", "" + url);
            // contains() matches the marker anywhere in the address, query included. Finished
            // pages with neither marker leave the screen as it is.
            if (url.contains("pay-completed")) {
                Toast.makeText(getApplicationContext(), getString(R.string.Pay_Completed), Toast.LENGTH_SHORT).show();
                // The editor still shows "Pay"; it is closed and the host's listings open afresh.
                if (Add_Item_Final.add_Item_Final != null) {
                    Add_Item_Final.add_Item_Final.finish();
                }
                // The host's listings screen is started before close(), so it is already requested
                // by the time this screen finishes.
                startActivity(new Intent(Listing_Payment.this, Fragment_List.class));
                close();
            } else if (url.contains("pay-failed")) {
                Toast.makeText(getApplicationContext(), getString(R.string.Pay_Failed), Toast.LENGTH_SHORT).show();
                close();
            }
        }
    }
}

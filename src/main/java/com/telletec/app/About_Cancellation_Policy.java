package com.telletec.app;

import android.os.Bundle;

/**
 * Shows the backend's cancellation policy page (mobile_pages/cancellation-policy) in the current
 * language, through AboutWebView's page screen.
 */
public class About_Cancellation_Policy extends AboutWebView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("TAG", getString(R.string.cancellation_policy_title));
		getIntent().putExtra("URL", "https://www.rentals.example/mobile_pages/cancellation-policy?lang_code="
				+ Fregment_Homepage.str_language);
		super.onCreate(savedInstanceState);
	}
}

package com.telletec.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wish-list page of the drawer: tabs for my lists (WishList_Tab), Popular and friends. Only the
 * chosen tab's fragment is created, so the action bar it sets up is the one shown.
 */
public class Wishlist_page extends Fragment {

	FragmentTabHost mTabHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.wishlist_page, container, false);

		mTabHost = (FragmentTabHost) v.findViewById(android.R.id.tabhost);
		mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);

		mTabHost.addTab(mTabHost.newTabSpec("wishlist").setIndicator(getString(R.string.Wish_List)),
				WishList_Tab.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("popular").setIndicator(getString(R.string.Popular)),
				Popular.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("friends").setIndicator(getString(R.string.wishlist_page_friends)),
				WishList_Tab_Friends.class, null);

		return v;
	}
}

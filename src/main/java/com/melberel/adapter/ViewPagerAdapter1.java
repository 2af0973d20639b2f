/*
 * Serves fragments from a list given by the caller: page n is the list's nth fragment, and the
 * page count is the list's size.
 */
package com.melberel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pager over a fixed list of fragments, in list order. */
public class ViewPagerAdapter1 extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public ViewPagerAdapter1(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}

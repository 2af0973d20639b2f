/*
 * Keeps an item list and a parallel selection array, and uses a one-entry adapter to show a
 * summary of the choices as the spinner's text. setItems replaces the items and clears every
 * choice. The dialog opened by performClick edits the array through onClick, and each change calls
 * show to rewrite the summary.
 */
package com.melberel.loader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telletec.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner whose click opens a multi-choice dialog. It shows the chosen items joined by ", ",
 * or the "Select" text while none is chosen.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {
	List<String> items = new ArrayList<String>();
	boolean[] selection = new boolean[0];
	ArrayAdapter<String> adapter;

	public MultiSelectionSpinner(Context context) {
		this(context, null);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.spinnerStyle);
	}

	public MultiSelectionSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		super.setAdapter(adapter);
		// Called here so the spinner shows the Select text before any items are set.
		show();
	}

	public void setItems(List<String> list) {
		items = list == null ? new ArrayList<String>() : new ArrayList<String>(list);
		// Kept at the same length as items, which getSelectedStrings and the dialog rely on.
		selection = new boolean[items.size()];
		show();
	}

	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		selection[which] = isChecked;
		show();
	}

	@Override
	public boolean performClick() {
		// The dialog is handed the selection array itself, so the boxes open already checked.
		// Changes apply as they are tapped, and OK only closes the dialog.
		new AlertDialog.Builder(getContext())
				.setMultiChoiceItems(items.toArray(new String[0]), selection, this)
				.setPositiveButton(R.string.ok, null).show();
		return true;
	}

	public List<String> getSelectedStrings() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < items.size(); i++)
			if (selection[i])
				list.add(items.get(i));
		return list;
	}

	/**
	 * For example, items A, B and C with A and C checked give "A, C".
	 */
	public String getSelectedItemsAsString() {
		return TextUtils.join(", ", getSelectedStrings());
	}

	void show() {
		String s = getSelectedItemsAsString();
		// Clearing first leaves the adapter with exactly one entry, the summary text.
		adapter.clear();
		adapter.add(s.length() == 0 ? getContext().getString(R.string.Select) : s);
	}
}

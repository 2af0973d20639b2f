/*
 * Shows a dialog fragment with a search field above a list of all bundled countries, and reports
 * the tapped one to a listener. getAllCountries expands the packed COUNTRIES string into Country
 * objects with English names and sorts them. onCreateView builds the search box and list in code,
 * around a filtered copy of that list. newInstance stores the dialog title in the arguments, which
 * are read back when the view is created. setListener must be called for taps to be reported.
 */
package com.melberel.db;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telletec.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Dialog listing the countries with their dial codes, with a search box; a tap tells the listener.
 * Names are the English country names; the list is bundled below as ISO code + dial code.
 */
public class CountryPicker extends DialogFragment {
	/**
	 * Space-separated entries, each a two-letter ISO code directly followed by its dial digits.
	 * Codes that share a dial code, such as CA1 and US1, each keep their own entry.
	 */
	private static final String COUNTRIES = "AF93 AX358 AL355 DZ213 AS1684 AD376 AO244 AI1264 AG1268 AR54 AM374 AW297 AU61 AT43 AZ994 "
			+ "BS1242 BH973 BD880 BB1246 BY375 BE32 BZ501 BJ229 BM1441 BT975 BO591 BQ599 BA387 BW267 BR55 IO246 VG1284 BN673 "
			+ "BG359 BF226 BI257 KH855 CM237 CA1 CV238 KY1345 CF236 TD235 CL56 CN86 CX61 CC61 CO57 KM269 CG242 CD243 CK682 "
			+ "CR506 CI225 HR385 CU53 CW599 CY357 CZ420 DK45 DJ253 DM1767 DO1809 EC593 EG20 SV503 GQ240 ER291 EE372 SZ268 "
			+ "ET251 FK500 FO298 FJ679 FI358 FR33 GF594 PF689 GA241 GM220 GE995 DE49 GH233 GI350 GR30 GL299 GD1473 GP590 "
			+ "GU1671 GT502 GG44 GN224 GW245 GY592 HT509 HN504 HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IM44 IL972 IT39 "
			+ "JM1876 JP81 JE44 JO962 KZ7 KE254 KI686 KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 LI423 LT370 LU352 "
			+ "MO853 MG261 MW265 MY60 MV960 ML223 MT356 MH692 MQ596 MR222 MU230 YT262 MX52 FM691 MD373 MC377 MN976 ME382 "
			+ "MS1664 MA212 MZ258 MM95 NA264 NR674 NP977 NL31 NC687 NZ64 NI505 NE227 NG234 NU683 NF672 KP850 MK389 MP1670 "
			+ "NO47 OM968 PK92 PW680 PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 PR1787 QA974 RE262 RO40 RU7 RW250 BL590 "
			+ "SH290 KN1869 LC1758 MF590 PM508 VC1784 WS685 SM378 ST239 SA966 SN221 RS381 SC248 SL232 SG65 SX1721 SK421 "
			+ "SI386 SB677 SO252 ZA27 KR82 SS211 ES34 LK94 SD249 SR597 SJ47 SE46 CH41 SY963 TW886 TJ992 TZ255 TH66 TL670 "
			+ "TG228 TK690 TO676 TT1868 TN216 TR90 TM993 TC1649 TV688 UG256 UA380 AE971 GB44 US1 UY598 UZ998 VU678 VA39 "
			+ "VE58 VN84 VI1340 WF681 EH212 YE967 ZM260 ZW263";
	private CountryPickerListener listener;

	public static CountryPicker newInstance(String dialogTitle) {
		CountryPicker picker = new CountryPicker();
		Bundle bundle = new Bundle();
		// Kept in the arguments rather than in a field, so the title survives the fragment being
		// recreated.
		bundle.putString("dialogTitle", dialogTitle);
		picker.setArguments(bundle);
		return picker;
	}

	public void setListener(CountryPickerListener listener) {
		this.listener = listener;
	}

	public List<Country> getAllCountries() {
		List<Country> countries = new ArrayList<Country>();
		for (String s : COUNTRIES.split(" ")) {
			// The first two characters are the code and the rest is the dial code, so "GB44" gives
			// code "GB" and "+44". The English name comes from the platform locale data for that
			// code.
			String code = s.substring(0, 2);
			countries.add(new Country(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH), "+" + s.substring(2)));
		}
		// Sorted with String.compareTo on the names, which orders by character values and is
		// therefore case-sensitive.
		Collections.sort(countries, new Comparator<Country>() {
			public int compare(Country a, Country b) {
				return a.name.compareTo(b.name);
			}
		});
		return countries;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title is only set when the fragment is shown as a dialog. Embedded use has no dialog
		// to title.
		if (getDialog() != null && getArguments() != null)
			getDialog().setTitle(getArguments().getString("dialogTitle"));
		final List<Country> all = getAllCountries();
		// The adapter works on a copy, so clearing it while filtering leaves all intact for the
		// next query.
		final ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(getActivity(), android.R.layout.simple_list_item_1,
				new ArrayList<Country>(all));
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		EditText search = new EditText(getActivity());
		search.setSingleLine();
		search.setHint(R.string.search);
		search.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Matching is by lowercase substring of the English name or of the dial code. For
				// example, "44" or "+44" keeps every +44 entry, and an empty query restores the
				// whole list.
				String q = s.toString().toLowerCase(Locale.ENGLISH);
				// Change notices are held back while the list is rebuilt and sent once at the end,
				// so the list isn't refreshed for each item added.
				adapter.setNotifyOnChange(false);
				adapter.clear();
				for (Country c : all)
					if (c.name.toLowerCase(Locale.ENGLISH).contains(q) || c.dialCode.contains(q))
						adapter.add(c);
				adapter.notifyDataSetChanged();
			}
		});
		ListView list = new ListView(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from the filtered adapter, so positions refer to the rows currently shown.
				// With no listener set, a tap does nothing.
				Country c = adapter.getItem(position);
				if (listener != null)
					listener.onSelectCountry(c.name, c.code, c.dialCode);
			}
		});
		root.addView(search);
		root.addView(list);
		return root;
	}
}

/*
 * Drop-down suggestion adapter that keeps its own suggestions list instead of the base
 * ArrayAdapter storage. getCount and getItem read only that list. On each query, the filter
 * fetches names through JsonParse.getParseJsonWCF on the Filter worker thread. publishResults then
 * swaps the list in on the UI thread and notifies the view.
 */
package com.beltelin;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<String> {

    protected static final String TAG = "SuggestionAdapter";
    private List<String> suggestions;



    public SuggestionAdapter(Context context, String nameFilter) {
        // No items are passed to super, so the base storage stays empty and the overrides below
        // are what the view sees.
        super(context, android.R.layout.simple_dropdown_item_1line);
        suggestions = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return suggestions.size(); 
    }

    @Override
    public String getItem(int position) {
        return suggestions.get(position);
    }


    @Override
    public Filter getFilter() {

        Filter nameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
            	// The constraint is used as typed, so each keystroke that triggers filtering makes
            	// a fresh network request.
            	JsonParse  jsonParse=new JsonParse();
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0; publishResults then keeps the
                // old list but still invalidates the view.
                if (constraint != null) {                   
                    List<SuggestGetSet> list = jsonParse.getParseJsonWCF(constraint.toString());

                       List<String> found = new ArrayList<String>();
                       // Only each result's name is kept; the id and coordinates from
                       // SuggestGetSet are dropped.
                       for(int i=0;i<list.size();i++)
                       found.add(list.get(i).getName());
                       
                     // Now assign the values and count to the FilterResults object
                     filterResults.values = found;
                     filterResults.count = found.size();
                }
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values != null) {
                    suggestions = (List<String>) results.values;
                }
                // An empty result (count 0) sets an empty list and calls notifyDataSetInvalidated
                // rather than notifyDataSetChanged.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                }
                else {
                    notifyDataSetInvalidated();
                }

            }};
            return nameFilter;

    }
    
    


  

}

/*
 * Fetches place suggestions for a typed query from a fixed HTTPS search endpoint and turns the
 * JSON reply into a list of SuggestGetSet objects. The call blocks on network I/O, so it must run
 * off the UI thread. SuggestionAdapter does this from its filter's background work.
 */
package com.beltelin;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParse {
	double current_latitude,current_longitude;
	public JsonParse() {
	}
	public JsonParse(double current_latitude, double current_longitude) {
		this.current_latitude=current_latitude;
		this.current_longitude=current_longitude;
	}
	
public List<SuggestGetSet> getParseJsonWCF(String sName) {
        List<SuggestGetSet> ret = new ArrayList<SuggestGetSet>();
        BufferedReader reader = null;
        
        try {
        	// URLEncoder turns spaces into '+', which is swapped for %20, e.g. "New York" becomes
        	// "New%20York".
        	sName=URLEncoder.encode(sName, "UTF-8").replace("+", "%20");
        	Log.e("Search-List------------>","https://www.rentals.example/json/search_detail?query="+sName);
        	 URL url = new URL("https://www.rentals.example/json/search_detail?query="+sName);
             URLConnection connection = url.openConnection();
             
             reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
             // The response is read as a single JSON line
             String line = reader.readLine();
             JSONObject json = new JSONObject(line);
          
             // Each element of the search_list array must carry search_result, id, lat and long; a
             // missing key throws and ends the loop.
             JSONArray jsonArray= json.getJSONArray("search_list");
             Log.e("Search-List---jsonArray--------->",""+jsonArray);
             
                for(int i=0;i<jsonArray.length();i++) {
                	SuggestGetSet getSet = null;
                JSONObject pnew = jsonArray.getJSONObject(i);
                	
                		// Values are passed to SuggestGetSet in the order name, id, lat, long, all
                		// as strings.
                		getSet = new SuggestGetSet(pnew.getString("search_result"),pnew.getString("id"),pnew.getString("lat"),pnew.getString("long"));
                		
                		ret.add(getSet);
                	
                }
                
        } catch (Exception e) {
               // Any network, parse or missing-key failure is only logged, so callers get an empty
               // list or the items added before the failure.
               e.printStackTrace();
        } finally {
               if (reader != null) {
                      try {
                             reader.close();
                      } catch (Exception e) {
                             e.printStackTrace();
                      }
               }
        }
        // Never null, so callers can iterate the result without checking.
        return ret;
   }
      

}

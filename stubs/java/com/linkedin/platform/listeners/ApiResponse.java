// Stand-in for the LinkedIn Mobile SDK's ApiResponse (not served): the JSON body of an answered request.
package com.linkedin.platform.listeners;

import org.json.JSONObject;

public class ApiResponse {
    private final JSONObject data;

    public ApiResponse(JSONObject data) { this.data = data; }

    public JSONObject getResponseDataAsJson() { return data; }
}

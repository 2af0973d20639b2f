/*
 * Declares Retrofit endpoints that return raw ResponseBody calls for the caller to parse. The form
 * posts send each map entry as a URL-encoded field to a path resolved against the Retrofit base
 * URL.
 */
package pushnotification;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("json/mobile_signup")
    Call<ResponseBody> get_signup(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("json/cancellation_process")
    Call<ResponseBody> cancellation_process(@FieldMap HashMap<String, String> parms);

    @FormUrlEncoded
    @POST("json/load_cancellation_data")
    Call<ResponseBody> load_cancellation_data(@FieldMap HashMap<String, String> parms);

    /**
     * This absolute URL bypasses the base URL, and the token is added as the access_token query
     * parameter.
     */
    @GET("https://graph.facebook.com/me?fields=id,name,picture,email")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<ResponseBody> fb_login(@Query("access_token") String access_token);
}

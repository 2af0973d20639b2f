package pushnotification;

import retrofit2.Retrofit;

/** The one Retrofit instance for ApiInterface, on the backend's base URL (calls return raw ResponseBody, so no converter). */
public class ApiClient {
	public static final String BASE_URL = "https://www.signup-backend.example/";
	private static Retrofit retrofit;

	public static synchronized Retrofit getClient() {
		if (retrofit == null)
			retrofit = new Retrofit.Builder().baseUrl(BASE_URL).build();
		return retrofit;
	}
}

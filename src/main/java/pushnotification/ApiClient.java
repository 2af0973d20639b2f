package pushnotification;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/** The one Retrofit instance for ApiInterface, on the backend's base URL (calls return raw ResponseBody, so no converter). */
public class ApiClient {
	public static final String BASE_URL = "https://www.signup-backend.example/";
	private static Retrofit retrofit;

	public static synchronized Retrofit getClient() {
		if (retrofit == null)
			retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
					.callbackExecutor(new Executor() {   // callbacks on the main thread, as Retrofit does on a device
						public void execute(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
					}).build();
		return retrofit;
	}
}

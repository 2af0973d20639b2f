/*
 * Shared string constants; fields declared in an interface are implicitly public, static and
 * final.
 */
package pushnotification;

public interface AppConfig {
	// CONSTANT
	public static final String PARSE_APPLICATION_ID = "YOUR_APPLICATION_ID";
	public static final String TAG = "GCM TAG";

	
	public static final String APP_VERSION = "app_version";
	public static final String REG_ID = "regId";

}

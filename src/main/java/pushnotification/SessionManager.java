/*
 * Wraps one private SharedPreferences file that holds a push token and a login flag. The
 * constructor opens the file and a single editor; storetockenSession writes through that editor
 * with commit, and the getters read the values back, returning null when no token is stored.
 */
package pushnotification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

class SessionManager {
	// 共享偏好
	SharedPreferences pref;

	// 编辑
	SharedPreferences.Editor editor;

	// 语境
	Context _context;

	// 模式
	int PRIVATE_MODE = 0;

	// 共享偏好文件名
	public static final String PREF_NAME = "pierre";
	private static final String IS_LOGIN = "IsLoggedIn";

	// 名
	public static final String KEY_NAME = "name";

	// 电邮(使键)
	public static final String KEY_EMAIL = "email";
	public static final String KEY_TOCKEN = "FCM_TOKEN_ID";


	public SessionManager(Context context) {
		this._context = context;
		// PRIVATE_MODE 0 has the same value as Context.MODE_PRIVATE.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}


	public void storetockenSession(String tocken) {

		editor.putString(KEY_TOCKEN, tocken);
		editor.commit();
	}

	public HashMap<String, String> getTockenDetails() {
		HashMap<String, String> user = new HashMap<String, String>();

		// The map always holds exactly one entry; its value is null when no token has been saved.
		user.put(KEY_TOCKEN, pref.getString(KEY_TOCKEN, null));
		return user;
	}
	public String getTocken(){
		return pref.getString(KEY_TOCKEN, null);
	}


	public void checkLogin() {

	}

	public void logoutUser() {
	}
	/**
	 * 登录状态
	 * */
	public boolean isLoggedIn() {
		// Returns false until a true value has been stored under IsLoggedIn; nothing in this class
		// writes that key.
		return pref.getBoolean(IS_LOGIN, false);
	}
}

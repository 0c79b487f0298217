/*
 * Wraps one private preferences file, "my_shared_pref", for storing and reading strings and ints
 * by key. getInstance creates the single shared object on first use but refreshes the static
 * preferences handle and application context on every call. Getters reload the handle from that
 * stored context, so the constructor or getInstance must run before any getter.
 */
package welvofen.com.ups.Units;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPref {

	private static SharedPref sharedPrefClass;
	private static SharedPreferences sharedPref;
	private static Context context;

	/**
	 * The student and teacher keys overlap: skey and tkey are both "key", sapp and tapp are both
	 * "app", and sname and tname are both "name", so writing one also overwrites the other.
	 */
	public static String skey = "key",
			stid = "sid",
			sapp = "app",
			sname = "name",
			sclass = "class",
			ssection = "section",
			mobileNo = "mobile_no";

	public static String tkey = "key",
			ttid = "tid",
			tapp = "app",
			tname = "name",
			tdesignation = "designation";


	public static String newwLawyerId = "newLawyerId";

	public SharedPref(Context context) {
		sharedPref = context
				.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
		// Keeping the application context rather than the passed one avoids holding on to a
		// short-lived component.
		SharedPref.context = context.getApplicationContext();
	}

	public static SharedPref getInstance(Context context) {
		sharedPref = context
				.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);
		SharedPref.context = context.getApplicationContext();
		if (sharedPrefClass == null) {
			sharedPrefClass = new SharedPref(context);
		}

		return sharedPrefClass;
	}

	public void setStringPref(String key, String value) {
		Log.e("Key", key);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}

	public void setIntPref(String key, int value) {
		Log.e("Key", key);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public String getStringPref(String key) {
		Log.e("Key", key);
		sharedPref = context
				.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);

		// A missing key yields the empty string.
		return sharedPref.getString(key, "");
	}

	public int getIntPref(String key) {
		Log.e("Key", key);
		
		sharedPref = context
				.getSharedPreferences("my_shared_pref", Context.MODE_PRIVATE);

		// A missing key yields 0, which cannot be told apart from a stored 0.
		return sharedPref.getInt(key, 0);
	}

}

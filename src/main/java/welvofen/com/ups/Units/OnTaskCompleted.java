/*
 * Callback that receives a finished request's raw response text; an implementation may throw
 * JSONException while parsing it.
 */
package welvofen.com.ups.Units;

import org.json.JSONException;

public interface OnTaskCompleted {

	void processFinish(String data) throws JSONException;
}

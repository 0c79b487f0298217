package welvofen.com.ups.TResponceParser;

import android.util.Log;

import org.json.JSONObject;

import welvofen.com.ups.Units.URLToJSONString;

public class JSONfunctions {

    /** GETs the URL and parses its body; null when that fails. */
    public static JSONObject getJSONfromURL(String url) {
        try {
            return new JSONObject(URLToJSONString.fetch(url));
        } catch (Exception e) {
            Log.e("JSONfunctions", "Error loading " + url, e);
            return null;
        }
    }
}

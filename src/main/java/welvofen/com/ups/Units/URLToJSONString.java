package welvofen.com.ups.Units;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * Fetches the body of a URL in the background and hands it to listener.processFinish.
 */
public class URLToJSONString extends AsyncTask<String, Void, String> {

    public OnTaskCompleted listener;

    /** GETs the URL and returns its body, read as UTF-8. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try (Reader reader = new InputStreamReader(connection.getInputStream(), Constant.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
            return sb.toString();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return fetch(params[0]);
        } catch (IOException e) {
            Log.e("URLToJSONString", "request failed", e);
            // callers parse the reply inside try/catch(JSONException): "" lands there, null would not
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // read here, not earlier: callers set listener after execute()
        try {
            listener.processFinish(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

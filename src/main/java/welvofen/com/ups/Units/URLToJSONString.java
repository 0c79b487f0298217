package welvofen.com.ups.Units;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

public class URLToJSONString extends AsyncTask<String, Void, String> {

    public OnTaskCompleted listener;

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            StringBuilder sb = new StringBuilder();
            InputStream in = connection.getInputStream();
            Reader reader = new InputStreamReader(in, Constant.UTF_8);
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            Log.e("URLToJSONString", "request failed", e);
            // callers parse the reply inside try/catch(JSONException): "" lands there, null would not
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // read here, not earlier: callers set listener after execute()
        if (listener != null) {
            try {
                listener.processFinish(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

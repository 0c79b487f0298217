/*
 * Sends an HTTP POST with JSON headers to a URL fixed at construction and returns the response
 * body as one string. The constructor prepares the request and stores the optional body.
 * getServiceResponse opens a new client on each call, attaches the body only when it is non-null,
 * records the status code in a static field and closes the client in every outcome.
 */
package welvofen.com.ups.Units;

import android.content.Context;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.params.HttpConnectionParams;

public class ServiceCall {

	/**
	 * Both timeouts are in milliseconds: 500000 ms is 500 seconds to connect, and 800000 ms is 800
	 * seconds of socket inactivity.
	 */
	public final static int CONNECTION_TIME_OUT = 500000;
	public final static int SOCKET_TIME_OUT = 800000;
	private HttpPost post;
	private StringEntity e;
	private Context mContext;
	/**
	 * Static and shared by every instance, so the last response overwrites it, and it keeps its
	 * old value when a call fails before any response arrives.
	 */
	public static int status_code = 0;

	public ServiceCall(Context mContext, String url, StringEntity e) {
		
		post = new HttpPost(url);
		this.e = e;
		this.mContext = mContext;
	}

	public String getServiceResponse() {

		String result = "";
		String line;
		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
				CONNECTION_TIME_OUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), SOCKET_TIME_OUT);

		HttpResponse response;
		StringBuffer sb;
		try {
			sb = new StringBuffer("");
			post.setHeader(Constant.CONTENT_TYPE, Constant.APPLICATION_JSON);
			post.setHeader(Constant.ACCESS, Constant.APPLICATION_JSON);

			if (e != null) {
				post.setEntity(e);
			}
			response = client.execute(post);

			status_code = response.getStatusLine().getStatusCode();

			BufferedReader in = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), Constant.UTF_8));
			// readLine drops line breaks, so a multi-line body comes back joined without newlines.
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();
			Log.e("Response", result);

		} catch (ConnectTimeoutException e1) {
			
			// Timeouts return the still-empty string, whereas other I/O failures return null, so
			// callers see different results for the two kinds of failure.
			return result;
		} catch (SocketTimeoutException e2) {
			
			return result;

		} catch (IOException e2) {

			// Both timeout types are IOException subclasses, so they must be caught above this
			// handler to get the empty-string result.
			result = null;
		} finally {
			// The finally block also runs on the early timeout returns, so the client is closed
			// there too.
			if (client != null)
				client.close();
		}

		return result;
	}

}

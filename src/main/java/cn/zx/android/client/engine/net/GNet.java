/*
 * Sends blocking HTTP GET and POST requests through one Apache HttpClient held by a lazily created
 * singleton. The client is built while the singleton is constructed, so the activity from
 * GActivity.getActivity() must exist by the first getNet call: isCmNet checks the active network,
 * and getAPN reads the preferred APN from the telephony content provider. When the connection is
 * not judged direct, the timeouts are longer and a fixed default proxy is installed. Each request
 * method turns exceptions into a returned string instead of throwing, and logs the result through
 * GTools.log.
 */
package cn.zx.android.client.engine.net;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import cn.zx.android.client.engine.GActivity;
import cn.zx.android.client.engine.GTools;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class GNet {

	/**
	 * Status values placed first in the array returned by doPost(String, String).
	 */
	public static final String STATUS_CODE_OK = "OK";
	public static final String STATUS_CODE_ERROR = "ERROR";
	public static final String STATUS_CODE_UNKNOWN = "UNKNOWN";

	private HttpParams httpParams;
	/**
	 * This field initializer runs during construction, so the network is checked once; later
	 * network changes are only picked up if getHttpClient is called again.
	 */
	private HttpClient httpClient = getHttpClient();
	private static GNet net = null;

	private GNet() {
	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards, so all
	 * callers share one client and its settings.
	 */
	public static GNet getNet() {
		if (net == null) {
			net = new GNet();
		}
		return net;
	}

	/**
	 * Returns the apn column of the preferred carrier row, or null when no row comes back or no
	 * cursor comes back.
	 */
	private String getAPN() {
		String apn = null;
		final String NAME = "name";
		final Uri PREFERRED_APN_URI = Uri
				.parse("content://telephony/carriers/preferapn");
		Cursor c = GActivity.getActivity()
				.getContentResolver()
				.query(PREFERRED_APN_URI,
						new String[] { "_id", NAME, "apn" },
						null, null, null);

		if (null != c && c.moveToFirst()) {
			apn = c.getString(c.getColumnIndex("apn"));
		}
		// The cursor is closed whether or not a row was found.
		if (null != c) {
			c.close();
		}
		return apn;
	}

	// 直连网络（WIFI 或非 cmwap 的移动网络）时返回 true
	private boolean isCmNet() {
		// Returns false when there is no ConnectivityManager, no active network, or a type name
		// other than WIFI or MOBILE. A MOBILE network counts as direct unless its APN is exactly
		// cmwap, and that includes the case where the APN is unknown.
		Context ctx = GActivity.getActivity();
		ConnectivityManager manager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		} else {
			NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
			if (activeNetwork == null) {
				return false;
			} else {
				String netType = activeNetwork.getTypeName();
				if (netType.equals("WIFI")) {
					return true;
				} else if (netType.equals("MOBILE")) {

					String strResult = getAPN();
					if (strResult != null && strResult.equals("cmwap")) {
						return false;
					} else {
						return true;
					}
				} else {
					return false;
				}
			}
		}
	}

	// 输入get连接地址和参数.
	public String doGet(String url, Map params) {
		// The result is never null: it is a response body, an error line, or the exception text,
		// which is "null" when the exception has no message.
		String strResult = "";
		String strparam = "";
		if (params != null) {
			Iterator iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				// Pairs are joined as their URL-encoded toString() text in map iteration order, and
				// the first "&" becomes "?"; e.g. {a=1, b=x y} gives "?a=1&b=x%20y".
				strparam = strparam + "&" + Uri.encode(String.valueOf(key)) + "="
						+ Uri.encode(String.valueOf(val));
			}
			if (!strparam.equals("")) {
				strparam = strparam.replaceFirst("&", "?");
				url += strparam;
			}
		}
		HttpGet get = new HttpGet(url);
		try {
			HttpResponse response = httpClient.execute(get);
			// Only status 200 returns the body; any other status returns the status line prefixed
			// with "Error Response: ".
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(response.getEntity());
			} else {
				strResult = "Error Response: "
						+ response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		}
		GTools.log("strResult", strResult);
		return strResult;
	}

	// 输入post连接地址和参数.
	public String doPost(String url, List params) {
		String strResult = "";
		HttpPost post = new HttpPost(url);
		try {
			// params is handed to UrlEncodedFormEntity, so it must hold NameValuePair items; with
			// null params the post has no body.
			if (params != null)
				post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(response.getEntity());
			} else {
				strResult = "Error Response: "
						+ response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		}
		GTools.log("strResult", strResult);
		return strResult;
	}

	/**
	 * Returns {state, text}. state is STATUS_CODE_OK only for status 200, with the body as text;
	 * otherwise it is STATUS_CODE_ERROR, with the bare status line or the exception message.
	 * STATUS_CODE_UNKNOWN is never produced here.
	 */
	public String[] doPost(String url, String params) {
		String strResult = "";
		String state = STATUS_CODE_ERROR;
		HttpPost post = new HttpPost(url);
		try {
			if (params != null)
				post.setEntity(new StringEntity(params, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				state = STATUS_CODE_OK;
				strResult = EntityUtils.toString(response.getEntity());
			} else {
				state = STATUS_CODE_ERROR;
				strResult = response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {
			state = STATUS_CODE_ERROR;
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			state = STATUS_CODE_ERROR;
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			state = STATUS_CODE_ERROR;
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		}
		GTools.log("strResult", strResult);
		String[] ret = { state, strResult };
		return ret;
	}

	public HttpClient getHttpClient() {
		// Each call replaces both httpParams and httpClient, so the fields hold the latest client.
		httpParams = new BasicHttpParams();
		boolean type = isCmNet();
		// Direct connections get 20-second connect and read timeouts; all others get 50 seconds.
		int ConnectionTimeOut = type == true ? 20 * 1000 : 50 * 1000;
		HttpConnectionParams.setConnectionTimeout(httpParams, ConnectionTimeOut);
		int SoTimeOut = type == true ? 20 * 1000 : 50 * 1000;
		HttpConnectionParams.setSoTimeout(httpParams, SoTimeOut);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);

		HttpClientParams.setRedirecting(httpParams, true);
		// set user agent
		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		HttpProtocolParams.setUserAgent(httpParams, userAgent);
		httpClient = new DefaultHttpClient(httpParams);
		// Non-direct connections send every request through a default proxy on port 80, set via
		// the http.route.default-proxy parameter.
		if (!type) {
			HttpHost hh = new HttpHost("10.0.0.172", 80);// hIp:端口
			httpClient.getParams().setParameter("http.route.default-proxy", hh);
		}
		return httpClient;
	}

}

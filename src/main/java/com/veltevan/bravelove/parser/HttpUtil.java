/*
 * Wraps the HTTP calls the app makes to its server. get and post each build a new client through
 * createHttpClient, send one request and return the body text, or a fallback string on a non-200
 * status or an exception. No exception reaches the caller. buildSignedUrl adds a timestamp and a
 * signature to a query string. Multi-file uploads go through commons-httpclient PostMethod and
 * UploadExecutor, and single images go through UploadClient.
 */
package com.veltevan.bravelove.parser;

import android.util.Log;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.parser.upload.UploadClient;
import com.veltevan.bravelove.parser.upload.UploadExecutor;
import com.veltevan.bravelove.parser.upload.UploadFile;
import com.veltevan.bravelove.util.RequestSigner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 封装的http请求服务
 * 
 */
public class HttpUtil
{
	/**
	 * Multiplied by 1000 in createHttpClient because both timeout parameters are in milliseconds.
	 */
	private static int TIMEOUT_SECONDS = 60;

	/**
	 * When sign is true in buildSignedUrl, this value is placed both before and after the query
	 * string, and the signature is taken over the combined text.
	 */
	private static String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * Charset name passed to URLEncoder in getWithParams.
	 */
	private static String ENCODING = "UTF8";

	/**
	 * 建立Url，将参数装载到url中
	 * 
	 * @param url
	 * @return url
	 */
	private static String buildUrl(String url)
	{
		// Signs the query string as it is, without wrapping it in SIGN_KEY.
		return buildSignedUrl(url, false);
	}

	/**
	 * 建立Url，附加时间戳和签名，sign为true时用密钥包裹查询串后再签名
	 * 
	 * @param url
	 * @param sign
	 * @return url
	 */
	private static String buildSignedUrl(String url, boolean sign)
	{
		// The timestamp is added before signing, so the signature covers it. This line always adds
		// "&", never "?", so the url must already carry a query. For example, "a?x=1" becomes
		// "a?x=1&stime=..." before it is signed.
		url += "&stime=" + System.currentTimeMillis();

		// sid参数的检查结果未被使用
		if (!url.startsWith("sid=") && !url.contains("&sid="))
		{
			url.contains("?sid=");
		}

		// get querystring from the url
		String queryString;
		// Only the text after the first "?" is signed. When there is no "?", the whole string is
		// signed, which covers a bare query such as "sid=1&x=2".
		int questionIndex = url.indexOf("?");
		if (questionIndex >= 0)
		{
			queryString = url.substring(questionIndex + 1);
		} else
		{
			queryString = url;
		}

		// sign
		if (sign)
		{
			queryString = SIGN_KEY + queryString + SIGN_KEY;

		}

		String sig = new RequestSigner().sign(queryString);
		// sig is appended last, so it is the one parameter that is not part of the signed text.
		url += "&sig=" + sig;
		return url;
	}

	/**
	 * @param url
	 * @param params
	 * @return HttpPost服务器返回值
	 */
	public static String post(String url, List<NameValuePair> params)
	{

		if (AppConstants.debugMode)
			Log.i("LovePost", params.toString());

		HttpPost request = new HttpPost(url);

		// Stays "" on a non-200 status or any exception, so callers cannot tell a failure from an
		// empty body.
		String responStr = "";
		try
		{
			// Form fields are URL-encoded as UTF-8, while the response is decoded as shown below.
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

			// A new client is built for every request, so no connections or cookies carry over
			// between calls.
			HttpResponse response = createHttpClient().execute(request);

			if (response.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity entity = response.getEntity();
				// GBK is only the fallback that EntityUtils uses when the response declares no
				// charset of its own.
				responStr = EntityUtils.toString(entity, "gbk");
			} else
			{
				if (AppConstants.debugMode)
					Log.i("LovePost", response.getStatusLine().getStatusCode()
							+ "");
			}

		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if (AppConstants.debugMode)
			Log.i("LovePost", responStr);

		return responStr;
	}

	/** 获取新的HttpClient */
	public static HttpClient createHttpClient()
	{
		BasicHttpParams params = new BasicHttpParams();

		// 设置一些基本参数
		HttpProtocolParams
				.setUserAgent(
						params,
						"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
		// 超时设置
		/* 连接超时 */
		HttpConnectionParams.setConnectionTimeout(params,
				TIMEOUT_SECONDS * 1000);

		/* 请求超时 */
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_SECONDS * 1000);

		// Uses an 8192-byte socket buffer for each connection.
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		// 允许自动重定向
		HttpClientParams.setRedirecting(params, true);
		DefaultHttpClient client = new DefaultHttpClient(params);
		// Must run before the client is returned so that https requests go through the scheme
		// registered there.
		configureSsl(client);
		return client;
	}

	/** 一个自定义的证书验证管理器 */
	private static TrustManager trustManager = new CustomTrustManager();

	/** 为https注册校验主机名的SSL套接字工厂 */
	private static void configureSsl(DefaultHttpClient client)
	{
		// If any step throws, the stack trace is printed and the client keeps the https scheme
		// that DefaultHttpClient registers by default.
		try
		{
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, new TrustManager[] { trustManager }, null);
			SSLSocketFactory ssf = new SSLSocketFactory((KeyStore) null);
			ssf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			// Replaces the default registration for https on port 443; plain http keeps the
			// client's own default scheme.
			Scheme https = new Scheme("https", ssf, 443);
			client.getConnectionManager().getSchemeRegistry().register(https);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Appends each map entry as an encoded key=value pair, then calls get. The first separator is
	 * "&" if the url already has a "?", otherwise "?". For example, "a?x=1" with {b: "c d"}
	 * becomes "a?x=1&b=c+d". A null map sends the url unchanged, and a null value is sent as the
	 * text "null".
	 */
	public static String getWithParams(String url, Map params)
	{
		StringBuilder sb = new StringBuilder(url);
		if (params != null)
		{
			char sep = url.contains("?") ? '&' : '?';
			try
			{
				for (Object key : params.keySet())
				{
					sb.append(sep)
							.append(URLEncoder.encode(String.valueOf(key), ENCODING))
							.append('=')
							.append(URLEncoder.encode(
									String.valueOf(params.get(key)), ENCODING));
					// Every pair after the first is joined with "&".
					sep = '&';
				}
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		return get(sb.toString());
	}

	/**
	 * @return HttpGet服务器返回值
	 */
	public static String get(String url)
	{

		// This value is returned on a non-200 status or an exception, whereas post returns "" in
		// the same cases.
		String responStr = "doGetError";

		try
		{
			HttpGet request = new HttpGet(url);

			HttpResponse response = createHttpClient().execute(request);

			if (response.getStatusLine().getStatusCode() == 200)
			{
				HttpEntity entity = response.getEntity();
				responStr = EntityUtils.toString(entity, "gbk");
			}

		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return responStr;
	}

	/**
	 * Sends one file as a part named "file" to a fixed image server through UploadClient. The
	 * server's reply is not returned, and any error is only printed.
	 */
	public static void uploadImage(File file)
	{

		String urlServer = "http://image.example/uploadFile";

		try
		{
			Map<String, File> bodyParams = new HashMap<String, File>();
			bodyParams.put("file", file);
			String downloadFileName=file.getName();
			UploadFile req = new UploadFile(downloadFileName, file, "file", "Content-Type: image/jpeg");
			 
			UploadClient.upload(urlServer, null, req);

		} catch (Exception e)
		{
		
			e.printStackTrace();

		}
	}

	/**
	 * Returns the response body only on status 200 and "" otherwise. Exceptions, including a
	 * missing file, are caught without being printed.
	 */
	public static String uploadFiles(String urlServerIn, List<File> files)
	{

		String responStr = "";

		String urlServer = urlServerIn;

		try
		{
		
			PostMethod request = buildMultipartRequest(urlServer, files);

			int code = UploadExecutor.getInstance().execute(request);

			if (code == 200)
			{

				responStr = request.getResponseBodyAsString();
			}

		} catch (Exception e)
		{

		}

		return logResponse(responStr);
	}

	/**
	 * Each file becomes a part named "file", so the server receives repeated fields of the same
	 * name in list order. An empty list gives a body with no parts. A missing file throws
	 * FileNotFoundException out of FilePart.
	 */
	private static PostMethod buildMultipartRequest(String urlServer,
			List<File> files) throws FileNotFoundException
	{

		PostMethod request = new PostMethod(urlServer);
		request.getParams().setContentCharset(HTTP.UTF_8);

		int filesize = files.size();
		Part[] parts = new Part[filesize];
		for (int i = 0; i < filesize; i++)
		{
			File file = files.get(i);
			FilePart s = new FilePart("file", file);
			parts[i] = s;
			s.setContentType("Content-Type: image/jpeg");
		}

		request.setRequestEntity(new MultipartRequestEntity(parts, request
				.getParams()));

		return request;
	}

	/**
	 * Returns its input unchanged; the JSON parse attempt neither alters nor rejects the text.
	 */
	private static String logResponse(String responStr)
	{
		try
		{
			new JSONObject(responStr);
		} catch (Exception e)
		{

		}

		if (AppConstants.debugMode)
			Log.i("LovePostFile", responStr);
		return responStr;
	}

}

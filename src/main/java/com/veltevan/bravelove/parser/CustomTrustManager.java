/*
 * X509TrustManager whose check methods return without throwing for any chain, so no certificate is
 * ever rejected, and which reports no accepted issuers.
 */
package com.veltevan.bravelove.parser;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** 一个自定义的证书验证管理器: the server's certificate chain is accepted as it comes */
public class CustomTrustManager implements X509TrustManager
{

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
	{
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
	{
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return new X509Certificate[0];
	}
}

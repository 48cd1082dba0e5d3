/*
 * Delegates every X.509 trust decision to the platform's default trust manager, which is looked up
 * once at construction. Client chain checks, server chain checks and the accepted-issuer list all
 * pass straight through, so the trust anchors installed on the system decide what is accepted.
 */
package com.veltevan.bravelove.parser;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** 一个自定义的证书验证管理器: the chains are checked by the platform's default trust manager */
public class CustomTrustManager implements X509TrustManager
{
	private final X509TrustManager platform;

	public CustomTrustManager()
	{
		try
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null key store makes the factory fall back to the system's default trust store
			// rather than to an app-supplied one.
			factory.init((KeyStore) null);
			platform = (X509TrustManager) factory.getTrustManagers()[0];
		} catch (GeneralSecurityException e)
		{
			// The checked lookup failure is wrapped so the constructor declares nothing;
			// construction then fails instead of leaving an object with no delegate.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		platform.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		platform.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return platform.getAcceptedIssuers();
	}
}

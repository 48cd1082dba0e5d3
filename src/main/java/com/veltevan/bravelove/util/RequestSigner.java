/*
 * Each of the four methods returns CryptoUtils.md5 of its argument, so every name gives the same
 * digest for the same text.
 */
package com.veltevan.bravelove.util;

/**
 * 请求签名：对签名串或密码取十六进制 MD5
 */
public class RequestSigner {

	public RequestSigner() {
	}

	public String sign(String content) {
		return CryptoUtils.md5(content);
	}

	public String digest(String content) {
		return sign(content);
	}

	public String encode(String content) {
		return sign(content);
	}

	public String hash(String content) {
		return sign(content);
	}
}

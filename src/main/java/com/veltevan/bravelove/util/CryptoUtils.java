/*
 * Wraps JCA RSA and digest calls behind Base64 text. Keys arrive as Base64 DER strings, encrypt
 * and sign return Base64 strings, and verify takes a Base64 signature, while md5 returns lowercase
 * hex. Every public method catches its own exceptions and prints the stack trace, so failure
 * reaches callers only as null or false.
 */
package com.veltevan.bravelove.util;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class CryptoUtils {
	private static final String KEY_ALGORITHM = "RSA";
	public static final String RSA_SIGN_ALGORITHM = "SHA1WithRSA";

	/**
	 * Decodes a Base64 X.509 SubjectPublicKeyInfo key; any decoding or key-spec error propagates
	 * into encrypt's catch.
	 */
	private static PublicKey getPublicKey(String algorithm, String publicKey) throws Exception { 
		X509EncodedKeySpec ks = new X509EncodedKeySpec(Base64.decode(publicKey)); 
		KeyFactory keyFactory = KeyFactory.getInstance(algorithm); 
		return keyFactory.generatePublic(ks); 
	}
	
	public static String encrypt(String clearText, String pubKey) {
		String encryptText = null;
		try {
			PublicKey publicKey = getPublicKey(KEY_ALGORITHM, pubKey);

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit key accepts at most 128 - 11 = 117
			// UTF-8 bytes; longer text makes doFinal throw and the method returns null.
			byte[] clearBytes = cipher.doFinal(clearText.getBytes("UTF-8"));
			String encoded = Base64.encode(clearBytes);
			encryptText = new String(encoded);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return encryptText;
	}

	public static String sign(String content, String priKey) {
		String signed = null;
		try {
			PrivateKey privateKey;
			// The private key must be Base64 PKCS#8 DER; other encodings make generatePrivate
			// throw, leaving the result null.
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(priKey));
			KeyFactory kf = KeyFactory.getInstance(KEY_ALGORITHM);
			privateKey = kf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature.getInstance(RSA_SIGN_ALGORITHM);

			signature.initSign(privateKey);
			signature.update(content.getBytes("UTF-8"));

			byte[] signedBytes = signature.sign();

			signed = Base64.encode(signedBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return signed;
	}

	public static String md5(String content) {
		try {
			MessageDigest digests = MessageDigest.getInstance("MD5");
			// Encodes with the platform default charset, unlike sign and verify, which use UTF-8.
			digests.update(content.getBytes());
			byte[] byteBuffer = digests.digest();
			char[] str = new char[16 * 2];
			int k = 0;
			char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
				'a', 'b', 'c', 'd', 'e', 'f'}; 
			for (int i = 0; i < 16; i++) {
				byte byte0 = byteBuffer[i];
				// The byte widens to a sign-extended int, so the shifted value is masked with 0xf
				// to keep only the high nibble: 0xA7 becomes 0xFFFFFFA7, shifts to 0x0FFFFFFA and
				// masks to 0xA, giving the pair "a7".
				str[k++] = HEX[byte0 >>> 4 & 0xf];
				str[k++] = HEX[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean verify(String content, String sign, String ali_public_key) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
			byte[] encodedKey = Base64.decode(ali_public_key);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			java.security.Signature signature = java.security.Signature.getInstance(RSA_SIGN_ALGORITHM);

			signature.initVerify(pubKey);
			signature.update(content.getBytes("utf-8"));

			// False covers both a mismatched signature and, through the catch, a malformed key or
			// Base64 input, so callers cannot tell these apart.
			boolean bverify = signature.verify(Base64.decode(sign));

			return bverify;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}

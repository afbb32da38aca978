/*
 * Signs and verifies text with RSA and SHA1withRSA, passing keys and signatures as Base64 text
 * through the package's Base64 class. Both methods hash the UTF-8 bytes of the content. A
 * signature from sign therefore checks out in verify with the matching public key only if the
 * string is unchanged.
 */
package com.belralin;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSignature {

	/**
	 * Signs content with SHA1WithRSA using a Base64 encoded PKCS#8 private key.
	 * Returns the Base64 encoded signature, or null on failure.
	 */
	public static String sign(String content, String base64PrivateKey)
	{
		// Null content, bad Base64 or a malformed key all end in the catch, which leaves result
		// null.
		String result = null;
		try
		{
			PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(Base64.decodeBase64(base64PrivateKey));
			PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(pkcs8);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes("utf-8"));
			byte[] signed = signature.sign();
			result = Base64.encodeBase64(signed);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Verifies a Base64 encoded SHA1WithRSA signature using a Base64 encoded X.509 public key.
	 * Returns false on failure.
	 */
	public static boolean verify(String content, String sign, String base64PublicKey)
	{
		// A wrong key, changed content or a bad signature all give false, whether from verify
		// itself or through the catch.
		boolean result = false;
		try
		{	
			KeyFactory kf =KeyFactory.getInstance("RSA");
			byte[] decodedBase64PublicKey = Base64.decodeBase64(base64PublicKey);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedBase64PublicKey);
			PublicKey publicKey = kf.generatePublic(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(publicKey);
			signature.update(content.getBytes("utf-8"));
			result = signature.verify(Base64.decodeBase64(sign));
		}
		catch (Exception e)
		{
           e.printStackTrace();
		}
		return result;
	}
}

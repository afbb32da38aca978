/*
 * Refuses a null hostname or session, and otherwise returns the verdict of HttpsURLConnection's
 * default hostname verifier for that pair.
 */
package com.belralin;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SslHostnameVerifier implements HostnameVerifier {

 
	final HttpsConnector owner;
	
	SslHostnameVerifier(HttpsConnector owner)
	{
		this.owner = owner;
	}
	public boolean verify(String hostname, SSLSession session) {

		if (hostname == null || session == null) {
			return false;
		}
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);

	}

	

}

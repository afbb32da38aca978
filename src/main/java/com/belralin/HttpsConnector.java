package com.belralin;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens HTTPS connections whose host names SslHostnameVerifier checks.
 */
class HttpsConnector {

	HttpsURLConnection open(String url) throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
		connection.setHostnameVerifier(new SslHostnameVerifier(this));
		return connection;
	}
}

package com.melberel.loader;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.security.KeyStore;

/** HTTPS socket factory that trusts the certificates of the given trust store (default TLS checks). */
public class MySSLSocketFactory extends SSLSocketFactory {
	public MySSLSocketFactory(KeyStore truststore) throws Exception {
		super(truststore);
	}
}

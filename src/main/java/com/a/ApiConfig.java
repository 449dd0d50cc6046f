package com.a;

public class ApiConfig {
	public static String apiUrl = "http://api.vendor.example/";
	public static String localUrl = "http://192.168.199.2:8080/vendor-api/";
	/**
	 * Non-final and static: reassigning baseUrl, e.g. to localUrl, affects every later reader.
	 * The JVM property api.url, when set, points it at another server.
	 */
	public static String baseUrl = System.getProperty("api.url", apiUrl);
}

/*
 * Reads the charset parameter from a Content-Type header map and falls back to UTF-8.
 */
package com.lanvetia.http;

import java.util.Map;

public class HttpHeaderParsers {

	/**
	 * Content-Type里的charset，没有时为UTF-8（服务器返回中文）
	 */
	public static String parseCharset(Map<String, String> headers) {
		String contentType = headers.get("Content-Type");
		if (contentType != null) {
			String[] params = contentType.split(";");
			// Index 0 is the media type. For example, "text/html; charset=GBK" yields "GBK".
			for (int i = 1; i < params.length; i++) {
				String[] pair = params[i].trim().split("=");
				if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
					return pair[1];
				}
			}
		}
		return "UTF-8";
	}
}

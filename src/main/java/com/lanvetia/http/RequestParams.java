/*
 * Collects text and file fields in insertion order and turns them into an HTTP body. With no
 * files, the body is a UTF-8 URL-encoded form of the text fields. With any file, it is a multipart
 * body with every text field as a UTF-8 text/plain part, followed by every file part.
 */
package com.lanvetia.http;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

/**
 * POST的字段：只有文字时是UTF-8表单，放入文件后是multipart
 */
public class RequestParams {

	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		// Repeating a key replaces the earlier value. Text and file keys live in separate maps, so
		// one name can appear in both.
		urlParams.put(key, value);
	}

	public void put(String key, File file) {
		fileParams.put(key, file);
	}

	public HttpEntity getEntity() {
		if (fileParams.isEmpty()) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			// For example, userid=1 and pwd=a b are encoded as userid=1&pwd=a+b.
			return new UrlEncodedFormEntity(pairs, Consts.UTF_8);
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(Consts.UTF_8);
		ContentType text = ContentType.create("text/plain", Consts.UTF_8);
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			builder.addTextBody(entry.getKey(), entry.getValue(), text);
		}
		for (Map.Entry<String, File> entry : fileParams.entrySet()) {
			builder.addBinaryBody(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}
}

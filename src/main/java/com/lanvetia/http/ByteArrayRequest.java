/*
 * Sends a Volley request and delivers the raw reply as bytes. The type of postBody chooses the
 * body. A String is sent as UTF-8. A RequestParams is sent as its HTTP entity. A Map falls through
 * to Volley's own form encoding via getParams.
 */
package com.lanvetia.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

class ByteArrayRequest extends Request<byte[]>{
	private final Response.Listener<byte[]> mListener;
	private Object mPostBody = null;
	private HttpEntity httpEntity = null;



	public ByteArrayRequest(int method, String url, Object postBody,
							Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.mPostBody = postBody;
		this.mListener = listener;
		if (this.mPostBody != null && this.mPostBody instanceof RequestParams){
			httpEntity = ((RequestParams)mPostBody).getEntity();
		}
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The Map is exposed only when no entity exists, so Volley's default getBody encodes it as
		// form parameters.
		return (httpEntity == null && mPostBody != null && mPostBody instanceof Map) ? (Map)mPostBody : null;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String,String> headers = super.getHeaders();
		// Any empty header map is replaced with a new HashMap, giving callers a mutable map
		// instead of Volley's immutable empty default.
		if (headers == null
				|| headers.equals(Collections.emptyMap())) {
			headers = new HashMap<String, String>();
		}
		return headers;
	}

	@Override
	public String getBodyContentType() {
		// Without an entity, this returns null rather than Volley's default form content type.
		return (httpEntity != null) ? httpEntity.getContentType().getValue() : null;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] body = null;
		if (mPostBody != null && mPostBody instanceof String) {
			String postString = (String) mPostBody;
			// An empty String body sends no body at all.
			if (postString.length() == 0)
				return null;
			try {
				return postString.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		if (httpEntity != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				httpEntity.writeTo(bos);
			} catch (IOException e) {
				e.printStackTrace();
				// A failure writing the entity is rethrown as AuthFailureError, the only checked
				// exception getBody may throw.
				throw new AuthFailureError(e.getMessage(), e);
			}
			body = bos.toByteArray();
		} else {
			// With no entity, Volley encodes getParams(), which is the Map body if one was given.
			body = super.getBody();
		}
		return body;
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
		Response<byte[]> result = null;
		try {
			//解析result/////////////////start/////////////////
			String jsonString =
					new String(response.data, HttpHeaderParsers.parseCharset(response.headers));

			// The data is decoded with the charset from the response headers, then re-encoded with
			// the platform default charset, so the listener gets bytes in that charset.
			result = Response.success(
					jsonString.getBytes(),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any exception while decoding becomes a ParseError delivered to the error listener.
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	@Override
	protected void deliverResponse(byte[] response) {
		mListener.onResponse(response);
	}
}

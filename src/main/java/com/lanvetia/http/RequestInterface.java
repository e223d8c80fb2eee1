/*
 * Callback for requests whose reply arrives as a raw string, or as a Volley error.
 */
package com.lanvetia.http;

import com.android.volley.VolleyError;

public interface RequestInterface {

	public void requestSuccess(String json);

	public void requestError(VolleyError error);
}

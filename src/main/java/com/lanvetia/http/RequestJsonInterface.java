/*
 * Callback for requests whose reply is parsed into a bean of type T, or a Volley error.
 */
package com.lanvetia.http;

import com.android.volley.VolleyError;

public interface RequestJsonInterface<T> {

	public void requestSuccess(T bean);

	public void requestError(VolleyError error);
}

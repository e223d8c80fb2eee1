/*
 * Sends GET or POST requests through one lazily created Volley queue built on the application
 * context. Every public overload goes into request, which optionally shows a LoadingFragment,
 * builds a ByteArrayRequest and queues it. The response bytes become a String for a
 * RequestInterface, or are first parsed with Gson through json. The dialog is dismissed before
 * either callback runs.
 */
package com.lanvetia.http;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.lanvetia.fragment.LoadingFragment;
import com.lanvetia.utils.JsonUtils;

/**
 * Volley请求管理：ByteArrayRequest的GET/POST，有progressTitle时显示LoadingFragment
 */
public class RequestManager {

	/**
	 * Shared by all requests, created on first use and never reset.
	 */
	private static RequestQueue mRequestQueue;

	private static RequestQueue getRequestQueue(Context context) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return mRequestQueue;
	}

	public static void get(String url, Context context, RequestInterface listener) {
		request(Request.Method.GET, url, context, null, null, false, listener);
	}

	/**
	 * Overloads that take a progress title always show the loading dialog and those without one
	 * never do. The typed overloads take the choice as LoadingShow.
	 */
	public static void get(String url, Context context, String progressTitle, RequestInterface listener) {
		request(Request.Method.GET, url, context, null, progressTitle, true, listener);
	}

	public static <T> void get(String url, Context context, Class<T> classOfT, String progressTitle, boolean LoadingShow, RequestJsonInterface<T> listener) {
		request(Request.Method.GET, url, context, null, progressTitle, LoadingShow, json(classOfT, listener));
	}

	public static void post(String url, Context context, RequestParams params, RequestInterface listener) {
		request(Request.Method.POST, url, context, params, null, false, listener);
	}

	public static void post(String url, Context context, RequestParams params, String progressTitle, RequestInterface listener) {
		request(Request.Method.POST, url, context, params, progressTitle, true, listener);
	}

	public static <T> void post(String url, Context context, Class<T> classOfT, RequestParams params, String progressTitle, boolean LoadingShow, RequestJsonInterface<T> listener) {
		request(Request.Method.POST, url, context, params, progressTitle, LoadingShow, json(classOfT, listener));
	}

	/**
	 * 返回的文字用Gson解析成classOfT
	 */
	private static <T> RequestInterface json(final Class<T> classOfT, final RequestJsonInterface<T> listener) {
		return new RequestInterface() {
			@Override
			public void requestSuccess(String json) {
				// Parsing runs before the listener is called. A body that is not valid JSON for
				// classOfT throws here rather than reaching requestError.
				listener.requestSuccess(JsonUtils.object(json, classOfT));
			}

			@Override
			public void requestError(VolleyError error) {
				listener.requestError(error);
			}
		};
	}

	private static void request(int method, String url, Context context, RequestParams params,
								String progressTitle, boolean LoadingShow, final RequestInterface listener) {
		// When LoadingShow is true, context must be a FragmentActivity or the cast below throws.
		final LoadingFragment dialog = LoadingShow ? new LoadingFragment() : null;
		if (dialog != null) {
			dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Loading");
			// The message is set after show: setMsg updates the dialog if it already exists,
			// otherwise onCreateDialog picks it up. Cancelling the dialog leaves the request
			// running.
			dialog.setMsg(progressTitle, true);
		}
		ByteArrayRequest request = new ByteArrayRequest(method, url, params, new Response.Listener<byte[]>() {
			@Override
			public void onResponse(byte[] response) {
				if (dialog != null) {
					// Dismissing with state loss allowed lets this run even after the activity has
					// saved its state.
					dialog.dismissAllowingStateLoss();
				}
				listener.requestSuccess(new String(response));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog != null) {
					dialog.dismissAllowingStateLoss();
				}
				listener.requestError(error);
			}
		});
		getRequestQueue(context).add(request);
	}
}

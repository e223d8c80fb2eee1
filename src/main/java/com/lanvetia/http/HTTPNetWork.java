package com.lanvetia.http;

import android.content.Context;

import com.lanvetia.utils.NetUtil;
import com.lanvetia.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 网络请求HTTPNetWork
 */
public class HTTPNetWork {

	/**********************   get请求   url后拼接字符串   ***********************/
	/**
	 * 无dialog
	 *
	 * @param url      请求地址
	 * @param listener 监听接口
	 */
	public static void get(Context context, String url, RequestInterface listener) {
        // With no network, the listener is never called; the user only sees a toast.
        if (NetUtil.isConnected(context) != NetUtil.NetState.NET_NO) {
            RequestManager.get(url, context, listener);
        } else {
			ToastUtils.shortToast(context,"没有网络能干啥，去设置中开启网络吧");
        }
	}

	/**
	 * 无dialog
	 *
	 * @param url         请求地址
	 * @param requestInfo 请求向服务器传递的参数
	 * @param listener    监听接口
	 */
	public static void get(Context context, String url, Map<String, String> requestInfo, RequestInterface listener) {
		try {
			// Builds "url?k=v&" with a trailing "&". For example, {"q":"a b"} gives "url?q=a+b&",
			// and an empty map gives "url?".
			String temp = url + "?";
			Iterator<Map.Entry<String, String>> iterator = requestInfo.entrySet().iterator();
			//  拼接参数
			Map.Entry<String, String> entry;
			String value;
			while (iterator.hasNext()) {
				entry = iterator.next();
				// Values are URL-encoded but keys are not; a null value throws here, before any
				// request is made.
				value = URLEncoder.encode(entry.getValue(), "utf-8");
				temp += entry.getKey() + "=" + value + "&";
			}
			if (NetUtil.isConnected(context) != NetUtil.NetState.NET_NO) {
				RequestManager.get(temp, context, listener);
			} else {
				ToastUtils.shortToast(context,"没有网络能干啥，去设置中开启网络吧");
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 有dialog
	 *
	 * @param url           请求地址
	 * @param progressTitle dialog文字
	 * @param listener      监听接口
	 */
	public static void get(Context context, String url, String progressTitle, RequestInterface listener) {
		// This overload has no connectivity check and goes straight to RequestManager.
		RequestManager.get(url, context, progressTitle, listener);
	}

	/**
	 * @param url           请求地址
	 * @param requestInfo   请求向服务器传递的参数
	 * @param progressTitle dialog文字
	 * @param listener      监听接口
	 */
	public static void get(Context context, String url, Map<String, String> requestInfo, String progressTitle, RequestInterface listener) {
		try {
			String temp = url + "?";
			Iterator<Map.Entry<String, String>> iterator = requestInfo.entrySet().iterator();
			//  拼接参数
			Map.Entry<String, String> entry;
			String value;
			while (iterator.hasNext()) {
				entry = iterator.next();
				value = URLEncoder.encode(entry.getValue(), "utf-8");
				temp += entry.getKey() + "=" + value + "&";
			}

			if (NetUtil.isConnected(context) != NetUtil.NetState.NET_NO) {
				RequestManager.get(temp, context, progressTitle, listener);
			} else {
				ToastUtils.shortToast(context,"没有网络能干啥，去设置中开启网络吧");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 无dialog
	 *
	 * @param url      请求地址
	 * @param classOfT 需要解析的jsonBean字节码
	 * @param listener 监听接口
	 */
	public static <T> void get(Context context, String url, Class<T> classOfT, RequestJsonInterface<T> listener) {
		// The null title and false flag mean no loading dialog is shown.
		RequestManager.get(url, context, classOfT, null, false, listener);
	}

	/**
	 * @param url           请求地址
	 * @param classOfT      需要解析的jsonBean字节码
	 * @param progressTitle dialog文字
	 * @param listener      监听接口
	 */
	public static <T> void get(Context context, String url, Class<T> classOfT, String progressTitle, RequestJsonInterface<T> listener) {
		// Supplying a title here always turns the loading dialog on.
		RequestManager.get(url, context, classOfT, progressTitle, true, listener);
	}

	/**
	 * @param url           请求地址
	 * @param classOfT      需要解析的jsonBean字节码
	 * @param progressTitle dialog文字
	 * @param LoadingShow   是否开启dialog
	 * @param listener      监听接口
	 */
	public static <T> void get(Context context, String url, Class<T> classOfT, String progressTitle, boolean LoadingShow, RequestJsonInterface<T> listener) {
		RequestManager.get(url, context, classOfT, progressTitle, LoadingShow, listener);
	}
	/**********************   get请求   url后拼接字符串   ***********************/


	/**********************   post请求   字段在 RequestParams  ***********************/
	/**
	 * 无dialog
	 *
	 * @param url           请求地址
	 * @param params        请求向服务器传递的参数
	 * @param listener      监听接口
	 */
	public static void post(Context context, String url, RequestParams params, RequestInterface listener) {
		// None of the post overloads check connectivity before handing off to RequestManager.
		RequestManager.post(url, context, params, listener);
	}

	/**
	 * 无dialog
	 *
	 * @param url      请求地址
	 * @param classOfT 需要解析的jsonBean字节码
	 * @param params   请求向服务器传递的参数
	 * @param listener 监听接口
	 */
	public static <T> void post(Context context, String url, Class<T> classOfT, RequestParams params, RequestJsonInterface<T> listener) {
		// The null title and false flag mean no dialog is shown; the reply is parsed into
		// classOfT.
		RequestManager.post(url, context, classOfT, params, null, false, listener);
	}

	/**
	 * 有dialog
	 *
	 * @param url           请求地址
	 * @param params        请求向服务器传递的参数
	 * @param progressTitle dialog文字
	 * @param listener      监听接口
	 */
	public static void post(Context context, String url, RequestParams params, String progressTitle, RequestInterface listener) {
		RequestManager.post(url, context, params, progressTitle, listener);
	}

	/**
	 * @param url           请求地址
	 * @param classOfT      需要解析的jsonBean字节码
	 * @param params        请求向服务器传递的参数
	 * @param progressTitle dialog文字
	 * @param listener      监听接口
	 */
	public static <T> void post(Context context, String url, Class<T> classOfT, RequestParams params, String progressTitle, RequestJsonInterface<T> listener) {
		// Supplying a title here always turns the loading dialog on.
		RequestManager.post(url, context, classOfT, params, progressTitle, true, listener);
	}

	/**
	 * @param url           请求地址
	 * @param classOfT      需要解析的jsonBean字节码
	 * @param params        请求向服务器传递的参数
	 * @param progressTitle dialog文字
	 * @param LoadingShow   是否开启dialog
	 * @param listener      监听接口
	 */
	public static <T> void post(Context context, String url, Class<T> classOfT, RequestParams params, String progressTitle, boolean LoadingShow, RequestJsonInterface<T> listener) {
		RequestManager.post(url, context, classOfT, params, progressTitle, LoadingShow, listener);
	}
	/**********************   post请求   字段在 RequestParams  ***********************/
}

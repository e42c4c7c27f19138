package com.lantelin.common.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.lantelin.common.R;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.widget.ProgressHUD;

import java.lang.reflect.Type;

/**
 * Sends API requests on one shared Volley queue. Every error goes first to the registered
 * ErrorInterceptor; when it handles the error the caller's error listener is skipped.
 */
public class HttpClient {

	/**
	 * Sees every failed request; returns true when it has handled the error.
	 */
	public interface ErrorInterceptor {
		boolean onError(Context context, Exception e);
	}

	private static RequestQueue requestQueue;
	private static ErrorInterceptor errorInterceptor;

	private final Context context;

	private HttpClient(Context context) {
		this.context = context;
	}

	/**
	 * A new client on every call, tied to the caller's context.
	 */
	public static HttpClient newInstance(Context context) {
		return new HttpClient(context);
	}

	public static void setErrorInterceptor(ErrorInterceptor interceptor) {
		errorInterceptor = interceptor;
	}

	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Without a loading dialog.
	 */
	public <T extends BaseBean> void request(BaseApi api, BeanRequest.SuccessListener<T> successListener,
			Response.ErrorListener errorListener) {
		request(api, null, successListener, errorListener);
	}

	/**
	 * Without a loading dialog, parsing into the given type (null: the listener's type argument).
	 * The returned request can be cancelled.
	 */
	public <T extends BaseBean> Request<T> request(BaseApi api, Type type, BeanRequest.SuccessListener<T> successListener,
			Response.ErrorListener errorListener) {
		return send(api, type, successListener, errorListener, null);
	}

	public <T extends BaseBean> void loadingRequest(BaseApi api, BeanRequest.SuccessListener<T> successListener) {
		loadingRequest(api, successListener, getErrorListener(), null);
	}

	public <T extends BaseBean> void loadingRequest(BaseApi api, BeanRequest.SuccessListener<T> successListener,
			Response.ErrorListener errorListener) {
		loadingRequest(api, successListener, errorListener, null);
	}

	/**
	 * Shows a loading dialog until the answer. The error listener may be null, and a null text
	 * shows the default one.
	 */
	public <T extends BaseBean> void loadingRequest(BaseApi api, BeanRequest.SuccessListener<T> successListener,
			Response.ErrorListener errorListener, String loadingText) {
		ProgressHUD hud = ProgressHUD.show(context,
				loadingText != null ? loadingText : context.getString(R.string.common_loading), true, false, null);
		send(api, null, successListener, errorListener, hud);
	}

	/**
	 * Toasts the error's message, or a generic text when it has none.
	 */
	public Response.ErrorListener getErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String message = error.getMessage();
				if (TextUtils.isEmpty(message)) {
					message = context.getString(R.string.common_request_error);
				}
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		};
	}

	private <T extends BaseBean> Request<T> send(BaseApi api, Type type, final BeanRequest.SuccessListener<T> successListener,
			final Response.ErrorListener errorListener, final ProgressHUD hud) {
		BeanRequest.SuccessListener<T> onSuccess = new BeanRequest.SuccessListener<T>() {
			@Override
			public void onResponse(T response) {
				if (hud != null) {
					hud.dismiss();
				}
				successListener.onResponse(response);
			}
		};
		Response.ErrorListener onError = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (hud != null) {
					hud.dismiss();
				}
				if (errorInterceptor != null && errorInterceptor.onError(context, error)) {
					return;
				}
				if (errorListener != null) {
					errorListener.onErrorResponse(error);
				}
			}
		};
		if (type == null) {
			type = BeanRequest.typeOf(successListener);
		}
		return getRequestQueue(context).add(new BeanRequest<>(context, api, type, onSuccess, onError));
	}
}

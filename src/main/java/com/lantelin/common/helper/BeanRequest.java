package com.lantelin.common.helper;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.bean.BaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends an API's parameters form-encoded and parses the JSON answer into a bean. An answer whose
 * code is not SUCCESS_CODE reaches the error listener as a UserLevelError.
 */
public class BeanRequest<T extends BaseBean> extends Request<T> {

	public static final String SUCCESS_CODE = "10000";

	public interface SuccessListener<T> {
		void onResponse(T response);
	}

	/**
	 * The server answered with an error code; getMessage() is the server's message.
	 */
	public static class UserLevelError extends VolleyError {
		private final BaseBean baseBean;

		public UserLevelError(BaseBean baseBean) {
			super(baseBean.getMessage());
			this.baseBean = baseBean;
		}

		public BaseBean getBaseBean() {
			return baseBean;
		}
	}

	private final Type type;
	private final Map<String, String> params = new HashMap<>();
	private final SuccessListener<T> listener;

	/**
	 * The answer is parsed into type.
	 */
	public BeanRequest(Context context, BaseApi api, Type type, SuccessListener<T> listener, Response.ErrorListener errorListener) {
		super(api.requestMethod() == BaseApi.Method.GET ? Method.GET : Method.POST, api.getUrl(), errorListener);
		this.type = type;
		this.listener = listener;
		// answers depend on the parameters, which Volley's cache key (the URL) leaves out
		setShouldCache(false);
		// 空值不发送
		for (Map.Entry<String, Object> entry : api.getParams(context).entrySet()) {
			if (entry.getValue() != null) {
				params.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
	}

	/**
	 * The type argument X of an anonymous new SuccessListener<X>() {...}.
	 */
	static Type typeOf(SuccessListener<?> listener) {
		return ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
	}

	@Override
	public String getUrl() {
		if (getMethod() != Method.GET) {
			return super.getUrl();
		}
		Uri.Builder builder = Uri.parse(super.getUrl()).buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.toString();
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			T bean = JSON.parseObject(json, type);
			if (SUCCESS_CODE.equals(bean.getCode())) {
				return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
			}
			return Response.error(new UserLevelError(bean));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}

package com.lantelin.common.api;

import android.content.Context;

import com.lantelin.common.constants.HttpConstant;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

/**
 * An API call. Its declared fields, those of its superclasses down to this one included, are the
 * request parameters; a field of a subclass hides a same-named one above it.
 */
public abstract class BaseApi {

	public enum Method {
		GET, POST
	}

	// 分页参数，页码从1开始
	private int page = 1;
	private int pagesize = HttpConstant.PAGE_SIZE;

	protected abstract String getPath();

	public abstract Method requestMethod();

	/**
	 * Called with the field parameters already in place, before the request is sent.
	 */
	public void handleParams(Context context, TreeMap<String, Object> params) {
	}

	public String getUrl() {
		return HttpConstant.API_URL + getPath();
	}

	/**
	 * Field values, null ones included, then handleParams.
	 */
	public TreeMap<String, Object> getParams(Context context) {
		TreeMap<String, Object> params = new TreeMap<>();
		for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || params.containsKey(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				try {
					params.put(field.getName(), field.get(this));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		handleParams(context, params);
		return params;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pagesize;
	}

	public void setPageSize(int pageSize) {
		this.pagesize = pageSize;
	}
}

/*
 * Holds mutable static settings: the API base URL, unset here, and the page size for lists.
 */
package com.lantelin.common.constants;

public class HttpConstant {
	public static String API_URL;

	public static int PAGE_SIZE = 10;// 列表中每页数量
}

package com.lantelin.cheguo.api;

/**
 * <pre>
 *
 *      desc   : 需要登录的接口
 *
 * </pre>
 *
 * Marks the requests that act for the logged-in user. It adds no parameter: the server finds the
 * user from head.token, which CheGuoApi always sends, and answers "10002" when it is missing,
 * unknown or expired.
 */
public abstract class TokenApi extends CheGuoApi {
}

/*
 * Checks the request rules beneath every API call. The first test feeds a parameter map straight
 * to an API's handleParams and checks the signature it adds: sorted keys, nulls, files and head
 * left out, and the secret's md5 appended. The second starts a local HTTP server that records the
 * decoded form fields and the content type, and replies with a configurable JSON answer. It then
 * checks the wire format, the token in head, a success delivered to the listener, and an error
 * code delivered as a UserLevelError, both to an explicit error listener and to loadingRequest's
 * default toast. The server's answer array is changed between requests to switch from success to
 * error.
 */
package com.lantelin.cheguo.core;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.api.CheckCodeApi;
import com.lantelin.cheguo.api.FeedApi;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.constants.HttpConstant;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.AESUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The request rules every job rests on: what CheGuoApi signs, what goes on the wire, and how an
 * answer with an error code reaches the caller.
 */
public class RequestRulesTest extends AppTestBase {

    /** md5 of the app secret shipped in settings.xml, as the backend knows it. */
    private static final String SECRET_MD5 = AESUtil.md5("cheguo-dev-secret");

    @Test
    public void signatureCoversTheSortedSentValuesButNotNullsFilesOrHead() {
        // A TreeMap keeps keys in order, so b is put before a only to show that sorting does not
        // depend on insertion order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("n", null);
        params.put("f", new File("photo.jpg"));
        // handleParams adds source, head and signature to the same map.
        new FeedApi().handleParams(RuntimeEnvironment.getApplication(), params);

        // The signed string lists the kept values in key order, a=1&b=2, then source=android,
        // followed directly by the secret's md5 with no separator. The null n, the file f and head
        // are all absent from it.
        assertEquals(AESUtil.md5("a=1&b=2&source=android" + SECRET_MD5), params.get("signature"));
        assertEquals("android", params.get("source"));
        assertNotNull(JSON.parseObject((String) params.get("head")).getString("clientKey"));
        // skipped in the signature only
        assertTrue(params.containsKey("n") && params.containsKey("f"));
    }

    @Test
    public void requestIsSentFormEncodedAndSignedAndErrorCodesReachTheCaller() throws Exception {
        // sent holds the decoded form fields of the latest request, plus a path entry for method
        // and path.
        final TreeMap<String, String> sent = new TreeMap<>();
        final String[] contentType = new String[1];
        final String[] answer = {"{\"code\":\"10000\",\"message\":\"验证成功\"}"};
        // Port 0 lets the system choose a free loopback port, which is read back when the base URL
        // is set.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // Clearing per request keeps the fields of an earlier request from mixing into the
            // next check.
            sent.clear();
            sent.put("path", ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            contentType[0] = ex.getRequestHeaders().getFirst("Content-Type");
            // The body is split on & before decoding, so an encoded & inside a value stays within
            // its own pair. The split limit of 2 keeps any = inside a value.
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                sent.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            // Every request built after this goes to the local server instead of the configured
            // API host.
            HttpConstant.API_URL = "http://localhost:" + http.getAddress().getPort();
            Application app = RuntimeEnvironment.getApplication();
            TokenBean token = new TokenBean();
            token.setAccess_token("tok-1");
            token.setExpires_in(7200);
            config().setToken(token);
            CheckCodeApi api = new CheckCodeApi();
            // The code holds a space, an ampersand and a non-ASCII character, so it tests both the
            // form encoding and the signature over raw values.
            api.setCode("12 34&好");
            api.setInvoketype(2);
            HttpClient client = HttpClient.newInstance(app);

            // success: the listener's type argument receives the answer
            final Object[] got = new Object[1];
            // The listener is an anonymous class, not a lambda, so its BaseBean type argument can
            // be read at run time. The two-argument request takes its answer type from that
            // argument.
            client.request(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    got[0] = response;
                }
            }, e -> got[0] = e);
            waitFor(() -> got[0] != null);
            assertEquals("验证成功", ((BaseBean) got[0]).getMessage());
            // The path entry is removed so that the key list below holds only form fields.
            assertEquals("POST /mobile/verification.json", sent.remove("path"));
            assertTrue(contentType[0], contentType[0].startsWith("application/x-www-form-urlencoded"));
            // phone is null and so not sent; head is sent but not signed
            assertEquals(Arrays.asList("code", "head", "invoketype", "page", "pagesize", "signature", "source"),
                    Arrays.asList(sent.keySet().toArray()));
            assertEquals("12 34&好", sent.get("code"));
            // The signature is taken over the raw code 12 34&好, not over its form-encoded form.
            assertEquals(AESUtil.md5("code=12 34&好&invoketype=2&page=1&pagesize=10&source=android" + SECRET_MD5),
                    sent.get("signature"));
            assertEquals("tok-1", JSON.parseObject(sent.get("head")).getString("token"));

            // an error code reaches the caller's error listener as a UserLevelError
            answer[0] = "{\"code\":\"20001\",\"message\":\"验证码错误\"}";
            got[0] = null;
            client.request(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    got[0] = response;
                }
            }, e -> got[0] = e);
            waitFor(() -> got[0] != null);
            BeanRequest.UserLevelError error = (BeanRequest.UserLevelError) got[0];
            assertEquals("20001", error.getBaseBean().getCode());
            assertEquals("验证码错误", error.getMessage());

            // ... and the default error listener of loadingRequest shows its message
            client.loadingRequest(api, new BeanRequest.SuccessListener<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    got[0] = response;
                }
            });
            waitFor(() -> "验证码错误".equals(toast()));
            // The success listener never ran, so the slot still holds the error from the previous
            // request.
            assertTrue(got[0] instanceof VolleyError);
        } finally {
            http.stop(0);
        }
    }
}

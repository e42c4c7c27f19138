/*
 * Runs the app's HTTP client and API classes against the test server. The first test sends a
 * registration code, registers with it, logs in, and stores the token. It then makes a call that
 * needs the token and checks that the user id matches across all the steps. The second test routes
 * errors through a wrapping interceptor. It checks that a guarded call with no token, and then
 * with an expired one, comes back as error 10002, and that the app's interceptor logs out and
 * opens login while keeping the account. The call helper turns the asynchronous request into a
 * blocking one that fails the test on any error.
 */
package com.lantelin.cheguo.core;

import android.app.Application;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.api.GetUserInfoApi;
import com.lantelin.cheguo.api.GetValidCodeApi;
import com.lantelin.cheguo.api.LoginApi;
import com.lantelin.cheguo.api.RegApi;
import com.lantelin.cheguo.bean.RegResultBean;
import com.lantelin.cheguo.bean.TokenBean;
import com.lantelin.cheguo.bean.UserBeanResult;
import com.lantelin.cheguo.helper.HttpErrorInterceptor;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.common.api.BaseApi;
import com.lantelin.common.bean.BaseBean;
import com.lantelin.common.helper.BeanRequest;
import com.lantelin.common.helper.HttpClient;
import com.lantelin.common.utils.AESUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's core (HttpClient and the real API classes) against the backend stand-in: an account
 * from registration to a token-guarded call, and a guarded call without a valid token.
 */
public class AccountBackendTest extends AppTestBase {

    @Test
    public void registerWithTheSentCodeLogInAndMakeAGuardedCall() throws Exception {
        String phone = "13912345678";
        GetValidCodeApi sendCode = new GetValidCodeApi();
        sendCode.setUserphone(phone);
        sendCode.setInvoketype(1);
        // The code request must reach the server before sentCode can return the code sent to this
        // phone for invoke type 1.
        call(sendCode, BaseBean.class);
        String code = server.sentCode(phone, 1);
        assertNotNull(code);

        RegApi reg = new RegApi();
        // The registration payload is a hand-built JSON string. Its invokeType 1 matches the type
        // the code was requested with.
        reg.setData("{\"userphone\":\"" + phone + "\",\"validcode\":\"" + code
                + "\",\"userpwd\":\"secret1\",\"invokeType\":1,\"regsource\":22}");
        int userid = call(reg, RegResultBean.class).data.userid;

        // The login sends an md5 of the password, as loginApi builds it, and the returned token
        // names the same user id as the registration.
        TokenBean token = call(loginApi(phone, "secret1"), TokenBean.class);
        assertEquals(String.valueOf(userid), token.getUserid());
        // Storing the token is what lets the following user-info call pass the server's guard.
        config().setToken(token);

        GetUserInfoApi info = new GetUserInfoApi();
        info.setUserid(token.getUserid());
        assertEquals(userid, call(info, UserBeanResult.class).getData().getUserid());
    }

    @Test
    public void guardedCallWithoutValidTokenComesBackAs10002AndLogsOut() throws Exception {
        // The interceptor records every error it sees before handing it to the app's own
        // interceptor, so the test observes the error without replacing the app's handling.
        final List<VolleyError> seen = new ArrayList<>();
        final HttpErrorInterceptor appInterceptor = new HttpErrorInterceptor();
        HttpClient.setErrorInterceptor((context, e) -> {
            seen.add((VolleyError) e);
            return appInterceptor.onError(context, e);
        });
        Application app = RuntimeEnvironment.getApplication();
        // An account is stored up front so the test can show that the forced logout keeps it.
        config().setAccount(PHONE);

        // no token at all, then a token that has run out on the server
        System.setProperty("stub.server.token_seconds", "-1");
        try {
            // The first pass runs with no token at all. The second pass logs in first and gets a
            // token that is already expired.
            for (int i = 0; i < 2; i++) {
                if (i == 1) {
                    config().setToken(call(loginApi(PHONE, PASSWORD), TokenBean.class));
                    assertTrue(config().isLogin());
                }
                // Neither listener is part of the check; the error is observed only through the
                // recording interceptor.
                HttpClient.newInstance(app).request(new GetUserInfoApi(), UserBeanResult.class,
                        r -> fail("answered"), e -> fail("the caller's listener runs after the interceptor"));
                waitFor(() -> seen.size() > 0);
                // Removing the recorded error empties the list, so the wait in the next pass only
                // succeeds on a fresh error.
                BeanRequest.UserLevelError error = (BeanRequest.UserLevelError) seen.remove(0);
                assertEquals("10002", error.getBaseBean().getCode());
                // the app's interceptor logs out and opens the login screen; the account stays
                assertFalse(config().isLogin());
                assertEquals(PHONE, config().getAccount());
                // The login screen is the next activity the application was asked to start.
                Intent next = shadowOf(app).getNextStartedActivity();
                assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            }
        } finally {
            System.clearProperty("stub.server.token_seconds");
        }
    }

    private static LoginApi loginApi(String phone, String password) {
        LoginApi login = new LoginApi();
        login.setUsername(phone);
        // The password is sent as its md5, matching what the server compares against.
        login.setPassword(AESUtil.md5(password));
        return login;
    }

    /** Sends through HttpClient and waits for the answer, which must be a success. */
    private static <T extends BaseBean> T call(BaseApi api, Class<T> type) throws Exception {
        // A one-slot array lets the listeners, which can only capture effectively final variables,
        // hand back either the answer or the error.
        final Object[] got = new Object[1];
        HttpClient.newInstance(RuntimeEnvironment.getApplication()).request(api, type,
                r -> got[0] = r, e -> got[0] = e);
        waitFor(() -> got[0] != null);
        // Any error fails the test with the API's class name and the error message. Otherwise the
        // slot is cast to the requested type.
        if (got[0] instanceof VolleyError) {
            fail(api.getClass().getSimpleName() + ": " + ((VolleyError) got[0]).getMessage());
        }
        return type.cast(got[0]);
    }
}

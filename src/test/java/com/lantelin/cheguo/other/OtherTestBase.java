package com.lantelin.cheguo.other;

import com.lantelin.cheguo.AppTestBase;
import com.lantelin.stub.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of issue 14.
 */
abstract class OtherTestBase extends AppTestBase {

    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /** A table of the backend stand-in, read as a test may read its store. */
    static List<?> rows(StubServer server, String table) throws Exception {
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Method rows = store.getType().getDeclaredMethod("rows", String.class);
        rows.setAccessible(true);
        return (List<?>) rows.invoke(store.get(server), table);
    }
}

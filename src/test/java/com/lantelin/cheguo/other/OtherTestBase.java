package com.lantelin.cheguo.other;

import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.helper.GeoUtil;
import com.lantelin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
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

    @Before
    @After
    public void newProcess() throws Exception {
        // GeoUtil keeps its client and the first located city for the life of the process.
        for (String name : new String[]{"instance", "cityBean"}) {
            Field field = GeoUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A table of the backend stand-in, read as a test may read its store. */
    static List<?> rows(StubServer server, String table) throws Exception {
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Method rows = store.getType().getDeclaredMethod("rows", String.class);
        rows.setAccessible(true);
        return (List<?>) rows.invoke(store.get(server), table);
    }
}

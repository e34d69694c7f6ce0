/*
 * Sends real HttpCent requests to the test backend and records every callback into one shared list
 * as a tagged string. Each test waits for a given total of "finish" entries and then reads the
 * entries in arrival order. Each request adds its result entry and then "finish", so the results
 * of the first, second and third requests sit at indexes 0, 2 and 4.
 */
package com.brivono.mylocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivono.mylocation.myInterface.DataCallBack;
import com.brivono.mylocation.net.HttpCent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HttpCentTest extends AppTest {
    /**
     * Shared by all four callback methods; entries read like "data 1 <object>" or "fail 2
     * <object>", built from the type and object passed back.
     */
    private final List<String> calls = new ArrayList<>();
    private final DataCallBack cb = new DataCallBack() {
        public void finishBack() { calls.add("finish"); }
        public void errorBack(String error) { calls.add("error"); }
        public void dataBack(Object object, int type) { calls.add("data " + type + " " + object); }
        public void failBack(Object object, int type) { calls.add("fail " + type + " " + object); }
    };

    /**
     * The count is cumulative over the whole test, so the third request waits for 3 finishes, not
     * 1.
     */
    private void awaitFinish(int count) throws Exception {
        await(() -> calls.stream().filter("finish"::equals).count() == count);
    }

    @Test
    public void repliesReachDataBackAndRefusalsFailBack() throws Exception {
        HttpCent http = HttpCent.getInstance(app);
        http.getSmsCode("13800138000", cb, 1);
        awaitFinish(1);
        assertEquals("data 1 \"" + server.smsCode("13800138000") + "\"", calls.get(0));
        // Appending "9" makes the code one character longer than the server's, so it cannot match
        // and the refusal goes to failBack.
        http.login("13800138000", server.smsCode("13800138000") + "9", cb, 2);
        awaitFinish(2);
        assertEquals("fail 2 验证码错误", calls.get(2));
        http.isCharge(cb, 3);
        awaitFinish(3);
        // Only requires some data reply for type 3 other than the text "0".
        assertTrue(calls.get(4).startsWith("data 3 ") && !calls.get(4).equals("data 3 0"));
    }

    @Test
    public void networkErrorReachesErrorBack() throws Exception {
        // The port is read before stopping, so the saved URL points at a port where nothing now
        // listens and the request ends in errorBack.
        int port = server.getPort();
        server.stop();
        app.getSharedPreferences("settings", 0).edit().putString("server_url", "http://127.0.0.1:" + port + "/").commit();
        HttpCent.getInstance(app).isCharge(cb, 1);
        awaitFinish(1);
        assertEquals("error", calls.get(0));
        // A new server is created and started so the server field holds a running instance again.
        server = new backend.BackendServer(0);
        server.start();
    }
}

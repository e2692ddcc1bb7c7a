/*
 * Tests the attribution manager end to end under Robolectric against a local HTTP server, and
 * checks its encrypted storage. The server parses each posted body as JSON into a queue, then
 * answers with a fixed JSON whose code field comes from answerCode. init routes the listener's
 * success, failure and log callbacks into lists. Tests take requests off the queue and pump the
 * main looper, because callbacks are posted from the background send. The second test reads the
 * raw preferences to show values are stored enciphered, and round-trips both cipher pairs.
 */
package com.yj.attribution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yj.attribution.bean.AttributionLogBean;
import com.yj.attribution.bean.CustomAttributionBean;
import com.yj.attribution.ciphers.AesGcmStorageCipher;
import com.yj.attribution.ciphers.BaseStorageCipher;
import com.yj.attribution.ciphers.RsaKeyWrapper;
import com.yj.attribution.ciphers.RsaOaepKeyWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import callback.AttributionListener;

// On a plain Application: the app's own start would report its install to the attribution server first.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttributionManagerTest {
    /**
     * Filled on the server's thread and drained by the test thread, so it is a blocking queue.
     */
    private final LinkedBlockingQueue<JSONObject> requests = new LinkedBlockingQueue<>();
    private final List<CustomAttributionBean> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final List<AttributionLogBean> logs = new ArrayList<>();
    private HttpServer server;
    /**
     * Written by the test and read on the server's handler thread, hence volatile. It only sets
     * the JSON code field, since the HTTP status sent is 200 every time; 500 is a failure inside a
     * successful HTTP answer.
     */
    private volatile int answerCode = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; host() reads the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/attributionplatformapp/attribution/report", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = ("{\"code\":" + answerCode + ",\"requestId\":\"r-1\",\"data\":{\"isValid\":true,"
                    + "\"deepLink\":\"app://drama/42\",\"channelType\":1,"
                    + "\"campaignDetails\":{\"campaignId\":\"c9\"}}}").getBytes(StandardCharsets.UTF_8);
            // The length argument must match the bytes written, or the client sees a truncated or
            // stalled body.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            // The body is queued only after the answer is closed, so the client may get its answer
            // before the test sees the request; nextRequest's ten-second wait covers that gap. A
            // body that is not JSON throws here and queues nothing, so nextRequest fails on
            // timeout.
            try {
                requests.add(new JSONObject(body));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/api/v1/attributionplatformapp/attribution/report";
    }

    private JSONObject nextRequest() throws Exception {
        // Waits at most 10 seconds; null means no report arrived and the assertion fails with a
        // message.
        JSONObject request = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("no report reached the server", request);
        return request;
    }

    /** Waits for the background send to post its callbacks, then runs them. */
    private void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        // Gives up after 100 rounds of 50 ms, about 5 seconds, without failing; the asserts that
        // follow report a timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String init(AttributionManager manager) {
        Application app = RuntimeEnvironment.getApplication();
        // Returns the cid chosen by the manager, which the tests compare with the cId sent in
        // requests.
        return manager.initWithOptions(app, host(), "", "product", "", "", "test-ua", false,
                new AttributionListener() {
                    @Override
                    public void onDeepLinkCallFail(String errorInfo, int requestOrder) {
                        failures.add(requestOrder + ":" + errorInfo);
                    }

                    @Override
                    public void onAttributionReportSuccess(CustomAttributionBean beanData) {
                        successes.add(beanData);
                    }
                }, logs::add);
    }

    @Test
    public void installReportReachesServerAndAnswerReachesListener() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        String cid = init(manager);
        // Runs work that init posted to the main looper so the install report is sent.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject request = nextRequest();
        assertEquals(AttributionManager.EVENT_INSTALL, request.getInt("eventType"));
        assertEquals(cid, request.getJSONObject("userInformation").getString("cId"));
        assertEquals("com.norsavan.android.app", request.getJSONObject("appInformation").getString("bundleId"));
        assertEquals("test-ua", request.getJSONObject("deviceInformation").getString("ua"));

        // Two logs are expected for one report: the request step and the answer step.
        idleUntil(() -> successes.size() == 1 && logs.size() == 2);
        CustomAttributionBean bean = successes.get(0);
        assertTrue(bean.isValid());
        assertEquals("app://drama/42", bean.getDeepLink());
        assertEquals("c9", bean.getCampaignDetails().getCampaignId());
        // request and answer steps share the request order; only the answer has a response time
        assertTrue(logs.get(0).getAttribution_step().contains("1、发起请求"));
        assertEquals(0, logs.get(0).getResponseTime());
        assertTrue(logs.get(1).getAttribution_step().contains("2、请求返回"));
        assertTrue(logs.get(1).getResponseTime() > 0);
        assertEquals(logs.get(0).getRequestOrder(), logs.get(1).getRequestOrder());
        assertEquals("r-1", new JSONObject(logs.get(1).getAttribution_link()).getString("requestId"));

        // the next launch's init keeps the cid and does not report the install again
        assertEquals(cid, init(manager));
        shadowOf(Looper.getMainLooper()).idle();

        // later events carry the user, the event type and the deep link; a failed answer goes to
        // onDeepLinkCallFail with that request's order
        manager.setCustomCid("cid-from-server");
        // The deep-link answer will carry code 500 while HTTP still succeeds.
        answerCode = 500;
        manager.reportDeepLink("u7", 8, "app://drama/1");
        request = nextRequest();
        assertEquals(8, request.getInt("eventType"));
        assertEquals("u7", request.getJSONObject("userInformation").getString("userId"));
        assertEquals("cid-from-server", request.getJSONObject("userInformation").getString("cId"));
        assertEquals("app://drama/1", request.getString("deepLink"));
        idleUntil(() -> failures.size() == 1);
        // The failure text starts with the request order and a colon; it must match the fourth
        // log, which belongs to the deep-link report.
        assertTrue(failures.get(0).startsWith(logs.get(3).getRequestOrder() + ":"));
        // The failed answer must not add a second success.
        assertEquals(1, successes.size());
    }

    @Test
    public void storedValuesAreEncryptedAndSurviveANewCipher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.getDefaultInstance(app).putString("gaid", "ad-id-1");
        assertEquals("ad-id-1", SharedPreferencesUtils.getDefaultInstance(app).getString("gaid"));
        // Reads the stored preferences file directly, bypassing the utility's decryption, to show
        // the plain value is not stored.
        String raw = app.getSharedPreferences("yj_attribution", 0).getString("gaid", null);
        assertNotNull(raw);
        assertFalse(raw.contains("ad-id-1"));

        // a second cipher unwraps the same stored key, and GCM refuses altered data
        byte[] sealed = new AesGcmStorageCipher(app, new RsaOaepKeyWrapper(app)).encrypt("x".getBytes());
        // A fresh cipher and key wrapper must unwrap the key the first one stored and decrypt its
        // output.
        AesGcmStorageCipher again = new AesGcmStorageCipher(app, new RsaOaepKeyWrapper(app));
        assertArrayEquals("x".getBytes(), again.decrypt(sealed));
        // Flipping one bit of the last byte must make GCM's authentication reject the data.
        sealed[sealed.length - 1] ^= 1;
        try {
            again.decrypt(sealed);
            // Only reached if decrypt accepted altered data.
            throw new AssertionError("altered ciphertext was accepted");
        } catch (javax.crypto.AEADBadTagException expected) {
        }

        // the older pair (AES-CBC under an RSA PKCS#1-wrapped key) keeps its own key
        byte[] cbc = new BaseStorageCipher(app, new RsaKeyWrapper(app)).encrypt("y".getBytes());
        // Decrypts with a new pair of instances, so it shows the CBC key survives too and is kept
        // apart from the GCM key.
        assertArrayEquals("y".getBytes(), new BaseStorageCipher(app, new RsaKeyWrapper(app)).decrypt(cbc));
    }
}

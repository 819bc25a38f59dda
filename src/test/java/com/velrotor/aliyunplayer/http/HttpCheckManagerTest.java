/*
 * Robolectric tests of the plug-in's start-up check and of its HTTP client, run against local
 * HttpServer instances on loopback. The first runs AliyunPlayerAppProxy.onCreate again and expects
 * the refusal to turn HttpCheckManager.enable off, with the two modules and the component
 * registered. The second swaps the shared check server for one that answers an error code, then
 * for no server at all. The third sends plain text to the client, which is read once as a String
 * and once as MResult. Every wait goes through Example.idleUntil.
 */
package com.velrotor.aliyunplayer.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.velrotor.aliyunplayer.AliyunPlayerAppProxy;
import com.velrotor.aliyunplayer.AliyunPlayerComponent;
import com.velrotor.aliyunplayer.downloader.AliDownloaderModule;
import com.velrotor.aliyunplayer.downloader.ZMAliyunDownloadModule;
import com.velrotor.aliyunplayer.example.Example;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import checkserver.CheckServer;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpCheckManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        Example.startPlugin();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Answers every path with status 200 and the same body; port 0 lets the system choose a free
     * port.
     */
    private static HttpServer serve(int port, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // The length is the UTF-8 byte count, which sendResponseHeaders needs, not the
            // character count.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private Object[] check() throws Exception {
        // A one-slot array lets the lambda record the answer, since it can only capture
        // effectively final locals. It stays null until the callback runs, which is what idleUntil
        // polls.
        Object[][] result = new Object[1][];
        HttpCheckManager.getInstance().check(app, (status, msg) -> result[0] = new Object[]{status, msg});
        Example.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void onCreateRegistersAndTheCheckRefuses() throws Exception {
        // Setting enable to true first means the wait below can only pass once this onCreate's
        // check has written false again.
        HttpCheckManager.enable = true;
        new AliyunPlayerAppProxy().onCreate(app);
        Example.idleUntil(() -> !HttpCheckManager.enable);
        assertFalse(HttpCheckManager.enable);

        WXSDKInstance instance = new WXSDKInstance(app);
        assertTrue(WXSDKEngine.createModule("Velrotor-Downloader", instance) instanceof AliDownloaderModule);
        assertTrue(WXSDKEngine.createModule("Velrotor-MultiDownloader", instance) instanceof ZMAliyunDownloadModule);
        assertTrue(WXSDKEngine.createComponent("velrotor_aliplayer_view", instance) instanceof AliyunPlayerComponent);
    }

    @Test
    public void anErrorCodeRefusesWithItsMessageAndAFailedRequestPasses() throws Exception {
        // The check URL property was fixed to this port in startPlugin. The shared server is
        // stopped to free the port so that a server with a different answer can listen there.
        int port = Example.checkServer.getAddress().getPort();
        Example.checkServer.stop(0);
        HttpServer server = serve(port, "{\"code\":1,\"msg\":\"unknown plug-in\"}");
        try {
            // An answer with code 1 must refuse, passing its msg through as the message.
            assertArrayEquals(new Object[]{false, "unknown plug-in"}, check());
            server.stop(0);
            // With nothing listening, the request fails, and the test expects the check to let the
            // plug-in through with status true and an empty message.
            assertArrayEquals(new Object[]{true, ""}, check());
        } finally {
            server.stop(0);
            // A fresh check server goes back on the same port so that later tests still find one
            // at the URL that was set.
            Example.checkServer = CheckServer.start(port);
        }
    }

    @Test
    public void httpClientHandsOnRawTextAndFailsOnABodyThatIsNotJson() throws Exception {
        HttpServer server = serve(0, "plain text");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Object[] answers = new Object[2];
        try {
            // Anonymous subclasses are needed because HttpResponseListener.getType reads T from
            // the generic superclass, here String.
            HttpClient.getInstance().send(HttpRequest.requestGet(url), new HttpResponseListener<String>() {
                @Override
                public void onResponse(String response, Headers headers) {
                    answers[0] = response;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    answers[0] = t;
                }
            });
            // Plain text cannot be parsed into an MResult, so this listener is expected to get
            // onFailure with an exception.
            HttpClient.getInstance().send(HttpRequest.requestGet(url), new HttpResponseListener<HttpCheckManager.MResult>() {
                @Override
                public void onResponse(HttpCheckManager.MResult response, Headers headers) {
                    answers[1] = response;
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    answers[1] = t;
                }
            });
            // Both requests are sent before waiting, and the wait ends only when both slots are
            // filled.
            Example.idleUntil(() -> answers[0] != null && answers[1] != null);
        } finally {
            // The server is stopped even if the wait throws, which frees its port.
            server.stop(0);
        }
        assertEquals("plain text", answers[0]);
        assertTrue(answers[1] instanceof Exception);
    }
}

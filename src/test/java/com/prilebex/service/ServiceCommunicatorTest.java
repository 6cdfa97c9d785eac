package com.prilebex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.prilebex.bean.res.UserLogin.UserLogin;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.user.Login;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** A backend call as the screens make it: an AbsService run by ServiceCommunicator against a listener on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommunicatorTest {
    private HttpServer server;
    private int status;
    private String body;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final AtomicReference<Object> success = new AtomicReference<>();
    private final AtomicReference<ServiceException> failure = new AtomicReference<>();

    @Before
    public void startListener() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopListener() {
        server.stop(0);
        System.clearProperty("backend.url");
    }

    private void login() {
        JsonObject request = new JsonObject();
        request.addProperty("UserName", "asha@example.com");
        request.addProperty("Password", "secret1");
        new Login(request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object response) {
                success.set(response);
            }

            @Override
            public void handleOnFailure(ServiceException e, Object response) {
                failure.set(e);
            }
        }).execute();
        long end = System.currentTimeMillis() + 10000;
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void successIsParsedHandedOnAndTheProfileStored() {
        status = 200;
        body = "{\"Status\":\"success\",\"AuthToken\":\"t1\",\"Result\":[{\"ConsumerID\":\"7\",\"Email\":\"asha@example.com\"}]}";
        login();
        assertTrue(received.get().startsWith("/api/Authenticate/login {"));
        assertTrue(received.get().contains("\"UserName\":\"asha@example.com\""));
        UserLogin parsed = (UserLogin) success.get();
        assertEquals("t1", parsed.getAuthToken());
        assertEquals("7", parsed.getResult().get(0).getConsumerID());
        assertEquals(body, new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo());
    }

    @Test
    public void errorStatusesReachTheCallbackWithTheServersMessage() {
        for (int code : new int[]{400, 401, 500}) {
            success.set(null);
            failure.set(null);
            status = code;
            body = "{\"Status\":\"fail\",\"Message\":\"Wrong password " + code + "\"}";
            login();
            assertNull(success.get());
            assertEquals(code, failure.get().getErrorCode());
            assertEquals("Wrong password " + code, failure.get().getErrorMessage());
        }
    }

    @Test
    public void aBodyThatDoesNotParseIsAnInvalidResponse() {
        status = 200;
        body = "<html>gateway</html>";
        login();
        assertEquals(10001, failure.get().getErrorCode());
    }

    @Test
    public void noListenerIsAConnectionFailure() {
        server.stop(0);
        login();
        assertEquals(10000, failure.get().getErrorCode());
    }
}

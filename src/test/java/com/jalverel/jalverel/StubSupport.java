package com.jalverel.jalverel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.jalverel.jalverel.user.Token;
import com.jalverel.jalverel.user.TokenHandler;
import com.jalverel.jalverel.user.UserHandler;
import com.jalverel.stub.StubServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/** Runs the stub server for the app's four clients on the port the build reserved (pom.xml), with fresh data and state for each test. */
public abstract class StubSupport {
    /**
     * The field is static so the static helpers login and waitFor can reach it. A fresh server
     * replaces it before every test.
     */
    protected static StubServer server;

    @Before
    public void startStub() throws Exception {
        server = StubServer.start("stubs/stub-data.json", Integer.getInteger("jalverel.stub.port"));
    }

    @After
    public void stopStub() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (Retrofit answers on it, Picasso when the clock moves). */
    public static void waitFor(BooleanSupplier condition) {
        // The wait gives up after 10 seconds so that a condition which never holds fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // idleFor moves the looper's clock 50 ms, which runs delayed tasks. The short real
            // sleep lets background HTTP threads post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Logs in as the app does after LoginActivity: a token from the stub's password grant, saved, login active. */
    public static Token login(String username, String password) throws Exception {
        // This goes straight to the stub's /token, skipping LoginActivity, so a test can start
        // already logged in.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/token").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The values are not URL-encoded, so a username or password containing &, = or +
            // changes the form.
            out.write(("grant_type=password&username=" + username + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        Token token = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Token.class);
        // The token is saved before the login flag is set, so anything that sees an active login
        // also finds a token.
        TokenHandler.saveToken(token);
        UserHandler.setIsActiveLogin(true);
        return token;
    }
}

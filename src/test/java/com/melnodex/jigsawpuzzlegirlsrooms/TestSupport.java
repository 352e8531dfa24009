package com.melnodex.jigsawpuzzlegirlsrooms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetro.update.ConfigManager;
import com.syvetro.util.PreferenceUtils;

import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Helpers the tests share: the app's singletons reset, and waiting as a user waits. */
public final class TestSupport {

    /** The singletons outlive a test under Robolectric; each test starts the app afresh. */
    public static void reset() throws Exception {
        if (ConfigManager.instance != null && ConfigManager.instance.refreshTimer != null)
            ConfigManager.instance.refreshTimer.cancel();
        ConfigManager.instance = null;
        PreferenceUtils.preferences = null;
        for (String name : new String[] {"com.melnodex.jigsawpuzzlegirlsrooms.config.UpdateController",
                "com.syvetro.ads.manager.AdsManager", "com.syvetro.imageloader.TaskQueue"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper and lets background threads work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the app run for a while, as a user waits. */
    public static void pause(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next screen the activity asked for, once it asks. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, as the system would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A server on this machine: serves files by path, counts the requests per path, 404 else. */
    public static HttpServer serve(Map<String, byte[]> files, Map<String, Integer> hits) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            byte[] body = files.get(path);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static Map<String, Integer> hits() {
        return new ConcurrentHashMap<>();
    }

    /** A config file as the server publishes it: the JSON deflated, then encrypted. */
    public static byte[] configFile(String json) throws Exception {
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("SyvetroConfigKey".getBytes(StandardCharsets.US_ASCII), "AES"));
        return cipher.doFinal(deflated.toByteArray());
    }
}

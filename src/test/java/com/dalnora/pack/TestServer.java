/*
 * Wraps a MockWebServer for tests and publishes its URL in the retrofithttp.baseUrl system
 * property. Other paths get a code-1 body. sent and event search the recorded forms; settle and
 * waitFor pump the main looper so HTTP answers reach their callbacks on it. Build it before the
 * code under test sends requests, and close it to clear the property.
 */
package com.dalnora.pack;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.appbox.retrofithttp.RetrofitHttpManager;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The API server for tests: answers as stubs/server does and keeps each request's path and form fields. */
class TestServer {
    /**
     * Path to body; a test may replace an answer before the request, as RemoteConfigTest does with
     * /config.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Concurrent collections, since the dispatcher records on server threads while tests read on
     * the main thread.
     */
    final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();

    TestServer() throws IOException {
        answers.put("/config", Files.readString(Path.of("stubs/server/config.json")));
        answers.put("/game/config", Files.readString(Path.of("stubs/server/game_config.json")));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> form = new HashMap<>();
                // Parses a url-encoded form: a field without = is dropped, and limit 2 keeps later
                // = signs in the value, so a=b=c gives a mapped to b=c.
                for (String field : request.getBody().readUtf8().split("&")) {
                    String[] pair = field.split("=", 2);
                    if (pair.length == 2) {
                        form.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                    }
                }
                // Stored under the key path, so a form field named path is overwritten.
                form.put("path", request.getPath());
                requests.add(form);
                return new MockResponse().setBody(answers.getOrDefault(request.getPath(), "{\"code\":1}"));
            }
        });
        server.start();
        // Set after start, so the URL carries the bound port.
        System.setProperty("retrofithttp.baseUrl", server.url("/").toString());
    }

    void close() throws IOException {
        // Cleared so later code does not pick up this stopped server's URL.
        System.clearProperty("retrofithttp.baseUrl");
        server.shutdown();
    }

    List<Map<String, String>> sent(String path) {
        return requests.stream().filter(r -> path.equals(r.get("path"))).collect(Collectors.toList());
    }

    /** The form of the first report of the event, or null. */
    Map<String, String> event(String name) {
        return sent("/report_event").stream().filter(r -> name.equals(r.get("event"))).findFirst().orElse(null);
    }

    /** Runs the main looper until every request has been answered and its answer handled. */
    static void settle() {
        // Waits until the shared OkHttp client has no running calls, then idles once more so
        // callbacks posted by the last answer run.
        waitFor(() -> RetrofitHttpManager.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) {
        // Returns rather than failing after 20 seconds of wall time; the caller's assertions then
        // report the condition.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                // Sleeps 10 ms between checks so network threads can progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

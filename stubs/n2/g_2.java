// Stand-in for Volley's RequestQueue (shrunk name): a(request) adds a request, which runs on a
// worker thread and answers on the main thread.
package n2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import requests.JsonGetRequest;

public final class g_2 {
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public JsonGetRequest a(JsonGetRequest request) {
        // Each request starts at once on an unbounded thread pool with no response cache, unlike
        // Volley's queue, which has four network threads and a cache.
        workers.execute(request::perform);
        return request;
    }
}

/*
 * GET request that always sends a fixed User-Agent header; successful responses go to
 * UserListResponseHandler and errors go to InstagramProfileFetchTask.
 */
package app.talsator.screens;

import java.util.HashMap;
import java.util.Map;

import requests.JsonGetRequest;

public final class InstagramSearchRequest extends JsonGetRequest {

    public InstagramSearchRequest(String url, UserListResponseHandler responseListener, InstagramProfileFetchTask errorListener) {
        super(url, responseListener, errorListener);
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so one request's headers cannot alter another's, and no
        // other header is added.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 5.1.1; Navori QL Stix 3500 Build/LMY49F)");
        return headers;
    }
}

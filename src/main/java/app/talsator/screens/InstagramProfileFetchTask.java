/*
 * a() builds a profile URL from username and wraps it in an InstagramProfileRequest. The request's
 * success listener fills a fresh list and its error listener reports a timeout. The request is
 * then handed to the activity's requestQueue.
 */
package app.talsator.screens;

import com.fenvonia.talsator.CreateUserActivity;

import java.util.ArrayList;

import eventstore.StringUtils;

public final class InstagramProfileFetchTask implements com.android.volley.d_2.a_2 {
    public final CreateUserActivity activity;
    public final String username;

    public InstagramProfileFetchTask(CreateUserActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public final void a() {
        // A new list per call, so users from an earlier lookup are not mixed into this one's
        // results.
        ArrayList<SearchUserItem> users = new ArrayList();
        String url = StringUtils.concat("https://www.instagram.com/", username, "/?__a=1&__d=dis");
        InstagramProfileRequest request = new InstagramProfileRequest(url, new ProfileResponseListener(activity, users), new ProfileErrorListener(activity));
        activity.requestQueue.a(request);
    }
}

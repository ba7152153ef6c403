/*
 * Handles a single-profile JSON response. It reads graphql.user, builds one SearchUserItem,
 * appends it to the shared users list and installs a new SearchResultsAdapter over that list in
 * the activity's results view. When a key is missing, the JSONException path only hides the
 * progress bar and leaves the adapter unchanged.
 */
package app.talsator.screens;

import android.view.View;

import com.fenvonia.talsator.CreateUserActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements com.android.volley.d_2.b_2 {
    public final CreateUserActivity activity;
    public final ArrayList users;

    public ProfileResponseListener(CreateUserActivity activity, ArrayList users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final void a(Object response) {
        JSONObject responseObject = (JSONObject)response;
        try {
            JSONObject graphql = responseObject.getJSONObject("graphql");
            JSONObject user;
            user = graphql.getJSONObject("user");


            // getString throws JSONException for a missing key, so all four fields must be present
            // before the item is added. is_verified is kept as a string, for example "true".
            String fullName = user.getString("full_name");
            String profilePicUrl = user.getString("profile_pic_url");
            String username = user.getString("username");
            String isVerified = user.getString("is_verified");
            SearchUserItem item = new SearchUserItem(profilePicUrl,username,fullName,isVerified);
            users.add(item);
            // A fresh adapter is built over the same users list each time, so any items already in
            // that list are shown too.
            activity.searchAdapter = new SearchResultsAdapter(activity.getApplicationContext(), users, activity.resultsList, activity.profileImage, activity.usernameLayout, activity.verifyCheckBox, activity.cameraIcon, activity.progressDialog,activity.searchView);
            activity.resultsList.setLayoutManager(activity.layoutManager);
            activity.resultsList.setAdapter(activity.searchAdapter);
            activity.resultsList.setVisibility(View.VISIBLE);
            // The progress bar is hidden on both the success and the failure path.
            activity.searchProgressBar.setVisibility(View.INVISIBLE);
        } catch (JSONException exception) {
            exception.printStackTrace();
            activity.searchProgressBar.setVisibility(View.INVISIBLE);
        }

    }
}

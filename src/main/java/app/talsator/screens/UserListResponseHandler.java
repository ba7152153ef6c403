/*
 * Serves two roles through a (target, data) pair. As a response listener, it turns a JSON "users"
 * array into SearchUserItems appended to the shared list and shows them through a new
 * SearchResultsAdapter. As an EventStore function, it loads events up to the store's load limit,
 * first at the context's priority and then topping up from the other priorities. It fetches
 * event_metadata for all loaded ids in one IN query and replaces each event that has metadata with
 * a rebuilt copy carrying those name/value pairs.
 */
package app.talsator.screens;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.fenvonia.talsator.CreateUserActivity;
import com.google.android.datatransport.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eventstore.EventStore;
import eventstore.MetadataCollector;
import eventstore.PersistedEvent;
import eventstore.PersistedEventImpl;
import transport.EventContext;
import transport.LoggedEvent;

@SuppressWarnings("ALL")
public final class UserListResponseHandler implements
        com.android.volley.d_2.b_2, EventStore.Function {

    public final Object target;
    public final Object data;

    public UserListResponseHandler(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public final void a(Object response) {
        CreateUserActivity activity = (CreateUserActivity) target;
        ArrayList<SearchUserItem> users = (ArrayList<SearchUserItem>) data;
        JSONObject responseObject = (JSONObject) response;
        try {

            // A missing "users" key or any missing user field throws JSONException, which skips
            // the adapter update. Items added before the failing entry stay in the list.
            JSONArray userArray = responseObject.getJSONArray("users");

            // Each array entry nests the profile under "user"; every field is read as a string.
            for (int i = 0; i < userArray.length(); i++) {
                JSONObject entry = userArray.getJSONObject(i);
                JSONObject user = entry.getJSONObject("user");

                String fullName = user.getString("full_name");
                String profilePicUrl = user.getString("profile_pic_url");
                String username = user.getString("username");
                String isVerified = user.getString("is_verified");
                SearchUserItem item = new SearchUserItem(profilePicUrl, username, fullName, isVerified);
                users.add(item);
            }

            activity.searchAdapter = new SearchResultsAdapter(activity.getApplicationContext(), users, activity.resultsList, activity.profileImage, activity.usernameLayout, activity.verifyCheckBox, activity.cameraIcon, activity.progressDialog, activity.searchView);
            activity.resultsList.setLayoutManager(activity.layoutManager);
            activity.resultsList.setAdapter(activity.searchAdapter);
            activity.resultsList.setVisibility(View.VISIBLE);
            activity.searchProgressBar.setVisibility(View.INVISIBLE);

        } catch (JSONException exception) {
            exception.printStackTrace();
            activity.searchProgressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final Object apply(Object db) {
        EventStore store = (EventStore) target;
        EventContext eventContext = (EventContext) data;
        SQLiteDatabase database = (SQLiteDatabase) db;
        // The context's own priority is loaded first, so it gets the first claim on the load
        // limit.
        ArrayList events = store.loadEvents(database, eventContext, store.config.getLoadLimit());
        Priority[] priorities = Priority.values();

        // Fill the remaining space with events of the other priorities.
        for (Priority priority : priorities) {
            if (priority != eventContext.getPriority()) {
                // For example, with limit 100 and 70 events loaded so far, the next priority is
                // asked for 30. Once 100 is reached the loop stops, and other priorities are
                // visited in Priority.values() order.
                int remaining = store.config.getLoadLimit() - events.size();
                if (remaining <= 0) {
                    break;
                }

                ArrayList moreEvents = store.loadEvents(database, eventContext.withPriority(priority), remaining);
                events.addAll(moreEvents);
            }
        }

        HashMap metadataByEventId = new HashMap();
        StringBuilder selection = new StringBuilder("event_id IN (");

        // Builds a clause such as "event_id IN (3,7,9)", with commas only between ids.
        for (int i = 0; i < events.size(); ++i) {
            PersistedEvent event = (PersistedEvent) events.get(i);
            selection.append(event.getId());
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }

        selection.append(')');
        // MetadataCollector fills metadataByEventId from the query rows; the loop below reads a
        // Set of Metadata per event id from it.
        EventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), new MetadataCollector(metadataByEventId));

        // Attach the loaded metadata to each event.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            // Events with no metadata rows are kept exactly as loaded.
            if (!metadataByEventId.containsKey(event.getId())) {
                continue;
            }

            LoggedEvent.Builder builder = event.getEvent().toBuilder();
            for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) metadataByEventId.get(event.getId())) {
                builder.addMetadata(metadata.key, metadata.value);
            }
            // iterator.set replaces the event in place, so the returned list keeps its load order.
            iterator.set(new PersistedEventImpl(event.getId(), event.getEventContext(), builder.build()));
        }
        return events;
    }
}

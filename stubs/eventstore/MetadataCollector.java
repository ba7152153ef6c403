// Stand-in for the transport runtime's metadata reader: collects (event_id, name, value) rows per event id.
package eventstore;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MetadataCollector implements EventStore.Function {
    public final Map<Long, Set<EventStore.Metadata>> metadataByEventId;

    public MetadataCollector(Map metadataByEventId) {
        this.metadataByEventId = metadataByEventId;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<EventStore.Metadata> set = metadataByEventId.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                metadataByEventId.put(eventId, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}

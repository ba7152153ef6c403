// Stand-in for the transport runtime's EventInternal: a logged event with its metadata, built by a Builder.
package transport;

import java.util.HashMap;
import java.util.Map;

public final class LoggedEvent {
    public final String transportName;
    public final String payload;
    public final long eventMillis;
    public final Map<String, String> metadata;

    LoggedEvent(Builder builder) {
        transportName = builder.transportName;
        payload = builder.payload;
        eventMillis = builder.eventMillis;
        metadata = new HashMap<>(builder.metadata);
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public String payload;
        public long eventMillis;
        public final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        /**
         * Unset fields stay null or zero in this stub, while the real AutoValue builder throws
         * IllegalStateException for missing required properties.
         */
        public LoggedEvent build() {
            return new LoggedEvent(this);
        }
    }
}

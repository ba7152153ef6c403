// Stand-in for the transport runtime's PersistedEvent value class.
package eventstore;

import transport.EventContext;
import transport.LoggedEvent;

/**
 * Lacks the AutoValue equals and hashCode, so instances compare by identity.
 */
public final class PersistedEventImpl implements PersistedEvent {
    public final long id;
    public final EventContext eventContext;
    public final LoggedEvent event;

    public PersistedEventImpl(long id, EventContext eventContext, LoggedEvent event) {
        this.id = id;
        this.eventContext = eventContext;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getEventContext() {
        return eventContext;
    }

    @Override
    public LoggedEvent getEvent() {
        return event;
    }
}

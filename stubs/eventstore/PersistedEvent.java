// Stand-in for the transport runtime's PersistedEvent: a stored event with its row id and context.
package eventstore;

import transport.EventContext;
import transport.LoggedEvent;

public interface PersistedEvent {
    long getId();

    EventContext getEventContext();

    LoggedEvent getEvent();
}

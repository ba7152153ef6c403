// Stand-in for the transport runtime's TransportContext: the backend an event goes to and its priority.
package transport;

import com.google.android.datatransport.Priority;

public final class EventContext {
    public final String backendName;
    public final Priority priority;

    public EventContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }

    public EventContext withPriority(Priority priority) {
        return new EventContext(backendName, priority);
    }
}

// Stand-in for the transport runtime's SynchronizationGuard: runs a critical section under a lock.
package synchronization;

public interface SynchronizationGuard {
    interface CriticalSection {
        Object execute();
    }

    Object runCriticalSection(CriticalSection section);
}

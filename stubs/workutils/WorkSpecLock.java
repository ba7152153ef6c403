// Stand-in for WorkManager's id-generator lock: its class object guards taking the next alarm id.
package workutils;

public final class WorkSpecLock {
    private WorkSpecLock() {
    }
}

// Stand-in for WorkManager's SystemIdInfo: maps a work spec id to its system (alarm) id.
package workmodel;

public final class WorkSpec {
    public final String workSpecId;
    public final int systemId;

    public WorkSpec(String workSpecId, int systemId) {
        this.workSpecId = workSpecId;
        this.systemId = systemId;
    }
}

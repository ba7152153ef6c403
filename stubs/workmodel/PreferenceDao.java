// Stand-in for WorkManager's PreferenceDao: reads and writes long values by key.
package workmodel;

public interface PreferenceDao {
    Long getLongValue(String key);

    void insertPreference(Preference preference);
}

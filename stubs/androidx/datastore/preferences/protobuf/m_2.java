// Stand-in for the ads SDK's full-screen content callback (shrunk name), set on a full-screen ad.
package androidx.datastore.preferences.protobuf;

public abstract class m_2 {
    /** The ad was dismissed. */
    public void c() {
    }

    /** An event this stand-in never reports. */
    public void d() {
    }

    /** An event this stand-in never reports. */
    public void e() {
    }

    /** The ad was shown. */
    public void f() {
    }
}

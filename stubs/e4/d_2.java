// Stand-in for the ads SDK's ad request (shrunk name), made from its builder a_2.
package e4;

public final class d_2 {
    public d_2(a_2 builder) {
    }

    /** Builder of an ad request; the code sets nothing on it. */
    public static final class a_2 {
    }
}

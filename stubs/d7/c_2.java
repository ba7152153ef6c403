// Stand-in for the Play Core app update options: a is the update type (1 immediate); c() the
// default options.
package d7;

public class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }

    public static c_2 c() {
        return new c_2(1);
    }
}

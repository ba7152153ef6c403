// Stand-in for the Play Core app update component: a provides the manager.
package d7;

public class e {
    public final h_2 a;

    public e(h_2 a) {
        this.a = a;
    }
}

// Stand-in for the Play Core app update manager factory: c holds the shared manager holder.
package d7;

public class d_2 {
    public static e c;
}

// Stand-in for the Play Core task success listener: hears the result.
package n7;

public interface c_2 {
    void a(Object result);
}

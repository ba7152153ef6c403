// Stand-in for the Play Billing acknowledge params: a is the purchase token; a_2 its builder.
package m2;

public class d_2 {
    public String a;

    public static class a_2 {
    }
}

// Stand-in for the Play Core task executors: a runs on the main thread.
package n7;

import com.google.android.gms.internal.ads.od2;

public class d_2 {
    public static final od2 a = new od2();
}

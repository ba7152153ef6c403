// Stand-in for the Play Core logger: g logs info, e logs an error (String.format style).
package i2;

import android.util.Log;

public class c_2 {
    public final String tag;

    public c_2(String tag) {
        this.tag = tag;
    }

    public void g(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void e(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}

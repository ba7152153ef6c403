// Stand-in for the Play Core app update manager provider: zza_2() makes the manager (d7.b_2).
package d7;

import android.content.Context;

public class h_2 {
    public final Context context;

    public h_2(Context context, int kind) {
        this.context = context;
    }

    public Object zza_2() {
        return new b_2(context);
    }
}

// Stand-in for AndroidX ContextCompat: a() checks a permission, b() reads a colour resource.
package a0;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}

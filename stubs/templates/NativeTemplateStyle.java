// Stand-in for the native templates' style: the background a TemplateView takes.
package templates;

import android.graphics.drawable.ColorDrawable;

public final class NativeTemplateStyle {
    public ColorDrawable backgroundColor;
}

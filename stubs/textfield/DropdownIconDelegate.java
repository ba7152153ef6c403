// Stand-in for Material's dropdown-menu end icon delegate: keeps a text field's end icon in step
// with its dropdown popup (activated while the popup shows).
package textfield;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

public final class DropdownIconDelegate {
    public final AutoCompleteTextView textView;
    public final ImageView endIcon;
    public boolean popupShowing;

    public DropdownIconDelegate(AutoCompleteTextView textView, ImageView endIcon) {
        this.textView = textView;
        this.endIcon = endIcon;
    }

    public void updateEndIcon(boolean showing) {
        endIcon.setActivated(showing);
    }
}

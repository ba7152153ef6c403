/*
 * Runnable whose behaviour is picked by type, with target cast to match. Type 0 records a lifetime
 * purchase on a MainActivity, type 2 syncs a dropdown icon with its popup, and any other value
 * calls b(false) on the target. A target of the wrong type for the chosen case makes run() throw
 * ClassCastException.
 */
package app.talsator.screens;

import android.widget.Toast;

import com.fenvonia.talsator.MainActivity;
import com.fenvonia.talsator.R;

import io.paperdb.Paper;

import textfield.DropdownIconDelegate;

public final class MainActivityTask implements Runnable{

    public final int type;
    public final Object target;

    public MainActivityTask(Object target, int type){
        this.type = type;
        this.target = target;
    }



        @Override
        public final void run() {
            switch (type) {
                case 0: {
                    MainActivity activity = (MainActivity) target;
                    // Stores "Yes" under UnlimitedPackPurchased through Paper so the purchase
                    // persists. It then swaps in the green pro image, shows a toast and sets
                    // adBlocked.
                    Paper.book().write("UnlimitedPackPurchased","Yes");
                    activity.proImage.setImageResource(R.drawable.progreen);
                    Toast.makeText(activity, "Purchased is done of Lifetime Pro access", Toast.LENGTH_SHORT).show();
                    activity.adBlocked = true;
                    return;
                }
                case 2: {
                    // Keeps the dropdown icon in step with the popup state.
                    DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                    boolean popupShowing = delegate.textView.isPopupShowing();
                    delegate.updateEndIcon(popupShowing);
                    // Stored after updateEndIcon, so the field matches the icon state just
                    // applied.
                    delegate.popupShowing = popupShowing;
                    return;
                }
                // Type 1 and any other unlisted value end up here.
                default: {
                    com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) target;
                    installations.b(false);
                    return;
                }
            }
        }


}

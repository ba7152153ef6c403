/*
 * Stores a switch's state as "Yes" or "No" under the Paper key "SwitchChecked"; MainActivity reads
 * it back on creation and treats anything but "Yes" as off.
 */
package com.fenvonia.talsator;

import android.widget.CompoundButton;

import io.paperdb.Paper;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Paper.book().write("SwitchChecked", "Yes");
        } else {
            Paper.book().write("SwitchChecked", "No");
        }
    }
}

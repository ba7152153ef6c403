/*
 * Cancelling the dialog it listens to writes 1 under "RatingChecker"; MainActivity needs this
 * value at 3 or more to show its rate prompt.
 */
package com.fenvonia.talsator;

import android.content.DialogInterface;

import io.paperdb.Paper;

public final class RatingCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Paper.book().write("RatingChecker", 1);
    }
}

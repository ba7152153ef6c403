// Stand-in for the Play Core dialog wrapper activity: reports back through its "result_receiver"
// extra and finishes (the stand-in store shows no dialog of its own).
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        // Always RESULT_OK; Play Core first runs the confirmation intent.
        receiver.send(RESULT_OK, new Bundle());
        finish();
    }
}

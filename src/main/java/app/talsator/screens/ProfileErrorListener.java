/*
 * On a request error, a() shows a long timeout toast and hides the search progress bar. The same
 * message appears whatever the error, and the results list is left as it was.
 */
package app.talsator.screens;

import android.view.View;
import android.widget.Toast;

import com.fenvonia.talsator.CreateUserActivity;

public final class ProfileErrorListener implements com.android.volley.d_2.a_2 {

    public final CreateUserActivity activity;

    public ProfileErrorListener(CreateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        Toast.makeText(activity, "TimeOut: try after sometimes!", Toast.LENGTH_LONG).show();
        activity.searchProgressBar.setVisibility(View.INVISIBLE);
    }

}

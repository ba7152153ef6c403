package app.talsator.screens;

import android.content.IntentSender;

import com.fenvonia.talsator.MainActivity;

/**
 * Hands a result to the resolver only when its status equals resolutionRequired.
 */
public final class ResolutionListener implements n7.c_2 {
    public final MainActivity activity;
    public final d7.b_2 resolver;

    public ResolutionListener(MainActivity activity, d7.b_2 resolver) {
        this.activity = activity;
        this.resolver = resolver;
    }

    @Override
    public final void a(Object result) {
        MainActivity activity = this.activity;
        d7.b_2 resolver = this.resolver;
        d7.a_2 locationSettingsResult = (d7.a_2) result;
        String[] strArr = MainActivity.PERMISSIONS;
        int testStatus = locationSettingsResult.a;
        int resolutionRequired = 2;
        // Both checks must pass; any other status or a null lookup returns without action.
        if (testStatus == resolutionRequired && locationSettingsResult.a(d7.c_2.c()) != null) {
            try {
                resolver.b(locationSettingsResult, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}

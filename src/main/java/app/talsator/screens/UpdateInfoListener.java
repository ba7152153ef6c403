/*
 * Success callback for an update check: it receives the result as an Object, casts it to d7.a_2
 * and, when both checks pass, passes it with MainActivity to resolver.b.
 */
package app.talsator.screens;

import android.content.IntentSender;

import com.fenvonia.talsator.MainActivity;

/**
 * Hands an update info to the resolver only when its availability equals updateAvailable.
 */
public final class UpdateInfoListener implements n7.c_2 {
    public final MainActivity activity;
    public final d7.b_2 resolver;

    public UpdateInfoListener(MainActivity activity, d7.b_2 resolver) {
        this.activity = activity;
        this.resolver = resolver;
    }

    @Override
    public final void a(Object result) {
        // A result of any other type throws ClassCastException here.
        d7.a_2 updateInfo = (d7.a_2) result;
        int updateAvailability = updateInfo.a;
        int updateAvailable = 2;
        // Both checks must pass; any other status or a null lookup returns without action.
        if (updateAvailability == updateAvailable && updateInfo.a(d7.c_2.c()) != null) {
            try {
                resolver.b(updateInfo, activity);
            } catch (IntentSender.SendIntentException e) {
                // A failing intent is only printed; the listener returns normally and nothing is
                // retried.
                e.printStackTrace();
            }
        }
    }
}

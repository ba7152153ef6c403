package app.talsator.screens;

import com.fenvonia.talsator.GoLiveActivity;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Reschedules itself with a delay derived from the displayed count, so the count moves in random
 * steps.
 */
public final class CounterUpdater implements Runnable {
    public final GoLiveActivity activity;
    public final String targetText;

    public CounterUpdater(GoLiveActivity activity, String targetText) {
        this.activity = activity;
        this.targetText = targetText;
    }

    @Override
    public final void run() {
        activity.delaySeconds = 0;
        // targetText must parse as a positive int: the step bound is kept at 2 or more and the
        // divisor at 1 or more, so a count under 100 still moves.
        int num = Integer.parseInt(targetText);

        String displayCount;
        // First run shows 0, sets the count to 1 and waits 1000 ms.
        if (activity.currentViewCount == 0) {

            activity.headerText.setText(String.valueOf(activity.currentViewCount));
            activity.viewCountText.setText(String.valueOf(activity.currentViewCount));
            activity.currentViewCount = activity.currentViewCount + 1;
            activity.delaySeconds = 1;
        } else {

            // Integer division: the delay is a whole number of seconds
            if (activity.risingSteps < activity.risingStepsBeforeFall) {

                // For num = 1000 the count rises by 0..49 and the delay is count / 100 seconds, so
                // a count of 2500 waits 25 seconds.
                activity.delaySeconds = (activity.currentViewCount = activity.currentViewCount + new Random().nextInt(Math.max(2, num / 20))) / Math.max(1, num / 100 * 10);
                activity.risingSteps = activity.risingSteps + 1;
            } else {


                activity.delaySeconds = (activity.currentViewCount = Math.max(1, activity.currentViewCount - new Random().nextInt(Math.max(2, num / 20)))) / Math.max(1, num / 100 * 10);

                // After 0..9 rising steps one falling step happens; a fall stops at one.
                activity.risingStepsBeforeFall = new Random().nextInt(10);
                activity.risingSteps = 0;
            }
            // Example: 2,345,678 shows "2m", 9,999 shows "9,999", 12,345 shows "12k".
            if (Math.abs((activity.currentViewCount / 1000000)) >= 1) {
                displayCount = activity.currentViewCount / 1000000 + "m";
            } else if (Math.abs((activity.currentViewCount / 1000)) < 10) {
                displayCount = new DecimalFormat("#,###").format(activity.currentViewCount);

            } else {
                displayCount = activity.currentViewCount / 1000 + "k";
            }
            activity.headerText.setText(displayCount);
            activity.viewCountText.setText(displayCount);


        }


        long delay = (long) (activity.delaySeconds * 1000);
        activity.viewCountHandler.postDelayed(this, delay);
    }
}

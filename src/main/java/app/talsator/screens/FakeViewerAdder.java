/*
 * Each run appends one randomly assembled Comment to the activity's comments list, rebuilds the
 * adapter and layout manager over that list, and reposts itself on the activity's commentHandler
 * one second later. Once posted, it keeps adding one entry per second until its callbacks are
 * removed from that handler. Avatar, username and text are drawn independently, so the same
 * pairings can come up again.
 */
package app.talsator.screens;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvonia.talsator.GoLiveActivity;
import com.fenvonia.talsator.R;

import java.util.Random;

public final class FakeViewerAdder implements Runnable {
    public final GoLiveActivity activity;

    public FakeViewerAdder(GoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each pick is uniform over its array: with 17 names, each name has a 1 in 17 chance on
        // every run.
        String[] usernames1 = {
                "pixel_river",
                "cloudy.lemon",
                "quiet_harbor",
                "paper.lantern",
                "green_maple",
                "ocean.drift",
                "velvet.moth",
                "amber_fox_",
                "kxtrv_204",
                "silver_pine",
                "__orbit_42",
                "lumen7glow",
                "t_riverstone",
                "sky.walnut3920",
                "brambl_",
                "wwindmilll9",
                "cedaro_",
        };
        // Repeated entries weight the draw: the party emoji appears three times among 31 entries,
        // so it is chosen with probability 3/31 per run.
        String[] userComments = {
                "hi",
                "hello",
                "❤️❤️❤️❤️❤️❤️❤️❤️",
                "Hey buddy!",
                "It’s nice to see you again!",
                "Pleased to meet you.",
                "Long time no see!",
                "Nice to meet you.",
                "Doing OK?",
                "Whazzup?",
                "How’s everyone?",
                "Hi there!",
                "Hey man!",
                "Hey dude!",
                "Hey y’all!",
                "What’s going on?",
                "whats up",
                "hey..",
                "🙄 🙄",
                "✌🏻🤟🏻✌🏻",
                "😀😀",
                "🥳",
                "🥳",
                "🥳",
                "🎃😼😺😼😺😽😺",
                "😀😅😃😂😄😂😃😂😃",
                "👀👁️👀👀",
                "🤝🏻😻😻😻",
                "cool",
                "nice...",
                "great!!",


        };

        // Twenty drawable resources, picked uniformly as the avatar of the new entry.
        int[] imgurl = {
                R.drawable.a,
                R.drawable.b,
                R.drawable.c,
                R.drawable.d,
                R.drawable.e,
                R.drawable.f,
                R.drawable.g,
                R.drawable.h,
                R.drawable.i,
                R.drawable.j,
                R.drawable.k,
                R.drawable.l,
                R.drawable.m,
                R.drawable.n,
                R.drawable.o,
                R.drawable.p,
                R.drawable.q,
                R.drawable.r,
                R.drawable.s,
                R.drawable.t,
        };


        // Nothing here removes entries, so the list grows by one item on every run and never
        // shrinks.
        activity.comments.add(new Comment("",
                imgurl[new Random().nextInt(imgurl.length)],
                usernames1[new Random().nextInt(usernames1.length)],
                userComments[new Random().nextInt(userComments.length)],
                "no", "no"));
        // A new adapter is built on each run rather than notifying the old one, so the whole list
        // is rebound from scratch every second.
        activity.adapter = new ProfileListAdapter(activity.getApplicationContext(), activity.comments);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.getApplicationContext();
        activity.layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        activity.layoutManager.f1(true);
        activity.recyclerView.setLayoutManager(activity.layoutManager);
        // The index passed is the item count minus one, which is the entry added in this run.
        activity.recyclerView.b0(activity.adapter.getItemCount() - 1);
        // Reposting the same instance keeps the loop going; posting it a second time from
        // elsewhere would start a second, parallel loop.
        activity.commentHandler.postDelayed(this, 1000);
    }
}

/*
 * Robolectric tests for the ads client: safe-parcel round trips and error handling, the binder
 * proxies' interface tokens, transaction codes and argument order, and the ad creators' choice of
 * route and their fallback. Several tests swap the service held by the app-wide AdManagerHolder,
 * and restore puts the original back after each test so that no test sees another's recorder or
 * plain Object.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.measurement.internal.v_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import wrapper.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is created, before any test changes it, so restore can put
     * it back.
     */
    private final Object appService = AdManagerHolder.INSTANCE.factory.service;

    @After
    public void restore() {
        // The holder is a static singleton shared by every test in the run, so a service left here
        // would leak into later tests.
        AdManagerHolder.INSTANCE.factory.service = appService;
    }

    /**
     * Writes value into a fresh parcel, rewinds to 0 so the creator reads from the start, and
     * returns what the creator builds.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void safeParcelsReadBackWhatTheyWrite() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // The nested AdRequestInfo and the Bundle travel inside AdEventParcel, so this also checks
        // that the payload and the extras are written and read back inside the outer object.
        AdEventParcel event = roundTrip(new AdEventParcel("click", 42L, new AdRequestInfo("unit", 2),
                extras, "cat", "act", "lab", "det"), AdEventParcel.CREATOR);
        assertEquals("click", event.eventName);
        assertEquals(42L, event.eventTime);
        assertEquals("unit", event.payload.adUnitId);
        assertEquals(2, event.payload.adType);
        assertEquals("v", event.extras.getString("k"));
        // Joins the four string fields so that one assertion checks all of them and their order.
        assertEquals("cat act lab det", event.category + " " + event.action + " " + event.label + " " + event.detail);
        assertEquals(7, roundTrip(new IntValueParcel(7), IntValueParcel.CREATOR).value);
        assertEquals(9, roundTrip(new IntValueParcelB(9), IntValueParcelB.CREATOR).value);
    }

    @Test
    public void unknownFieldsAreSkippedAndShortObjectsFail() {
        Parcel parcel = Parcel.obtain();
        // Builds one object by hand: ids 99 and 98 are unknown to every creator used here, and id
        // 2 holds 3.
        int start = v_2.P(parcel, 20293);
        v_2.H(parcel, 99, 5);
        v_2.K(parcel, 98, "extra");
        v_2.H(parcel, 2, 3);
        v_2.S(parcel, start);
        parcel.setDataPosition(0);
        // The same bytes are read three times from position 0; each creator skips 99 and 98 and
        // takes 3 from id 2, which AdRequestInfo stores as adType.
        assertEquals(3, IntValueParcel.CREATOR.createFromParcel(parcel).value);
        parcel.setDataPosition(0);
        assertEquals(3, IntValueParcelB.CREATOR.createFromParcel(parcel).value);
        parcel.setDataPosition(0);
        assertEquals(3, AdRequestInfo.CREATOR.createFromParcel(parcel).adType);
        // Rewrites the int just before start with 4, and the test expects every creator,
        // AdEventParcel included, to reject the object with a ParseException whose message starts
        // with Overread.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(4);
        for (Parcelable.Creator<?> creator : new Parcelable.Creator<?>[]{IntValueParcel.CREATOR, IntValueParcelB.CREATOR, AdEventParcel.CREATOR, AdRequestInfo.CREATOR}) {
            parcel.setDataPosition(0);
            try {
                creator.createFromParcel(parcel);
                // Reached only if createFromParcel returned normally, which counts as a failure.
                fail("short object read by " + creator);
            } catch (SafeParcelReader.ParseException expected) {
                assertTrue(expected.getMessage().startsWith("Overread"));
            }
        }
    }

    /**
     * Local Binder standing in for the remote side: it checks the interface token, records each
     * transaction code, and answers as the remote would.
     */
    private static class Remote extends Binder {
        final String token;
        final List<Integer> codes = new ArrayList<>();
        final List<Object> args = new ArrayList<>();
        final IBinder answer = new Binder();

        Remote(String token) {
            this.token = token;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the proxy wrote this exact token first, so a wrong
            // token fails the test.
            data.enforceInterface(token);
            codes.add(code);
            reply.writeNoException();
            // Creator tokens read their arguments in the order binder, string, binder, int and
            // reply with the answer binder; other tokens reply with a string chosen by code, "id"
            // for 1 and "text" otherwise.
            if (token.endsWith("Creator")) {
                args.add(data.readStrongBinder());
                args.add(data.readString());
                args.add(data.readStrongBinder());
                args.add(data.readInt());
                reply.writeStrongBinder(answer);
            } else {
                reply.writeString(code == 1 ? "id" : "text");
            }
            return true;
        }
    }

    @Test
    public void binderProxiesSendTokenCodeAndArguments() {
        String prefix = "com.google.android.gms.ads.internal.client.";
        Remote creator = new Remote(prefix + "IAdLoaderBuilderCreator");
        ObjectWrapper<Context> wrapped = new ObjectWrapper<>(context);
        jt options = new jt();
        // assertSame checks that the proxy returns the binder the remote wrote back, and the next
        // lines check that the call used code 1.
        assertSame(creator.answer, new AdLoaderBuilderCreatorProxy(creator).createAdLoaderBuilder(wrapped, "unit", options));
        assertEquals(List.of(1), creator.codes);
        // The wrapped context, unit id, options and 233012000 must arrive in this order, and the
        // test expects readStrongBinder to give back the same objects that were sent.
        assertEquals(List.of(wrapped, "unit", options, 233012000), creator.args);

        Remote listener = new Remote(prefix + "IMuteThisAdListener");
        new MuteThisAdListenerProxy(listener).onMuted();
        assertEquals(List.of(1), listener.codes);

        Remote reason = new Remote(prefix + "IMuteThisAdReason");
        MuteThisAdReason proxy = new MuteThisAdReasonProxy(reason);
        assertEquals("text", proxy.getReasonText());
        assertEquals("id", proxy.getReasonId());
        // Codes are recorded in call order: getReasonText sends 2 and gets "text", then
        // getReasonId sends 1 and gets "id".
        assertEquals(List.of(2, 1), reason.codes);
    }

    /**
     * Fake service implementing both entry points: each sized-ad call appends one line naming the
     * call, the version or type code and the unwrapped context, and the two AdLoaderService
     * methods return null.
     */
    private static class Recorder implements AdLoaderBuilder, AdServiceClient {
        final List<String> calls = new ArrayList<>();

        private Object record(String call, Object context, int code) {
            // Unwrapping the ObjectWrapper lets builder calls and service calls log the same
            // context text, for example "banner 233012000 " + context versus "createAd 1 " +
            // context.
            calls.add(call + " " + code + " " + (context instanceof ObjectWrapper ? ((ObjectWrapper<?>) context).wrapped : context));
            return call;
        }

        public Object buildBanner(ObjectWrapper c, AdSize s, String u, mt o, int v) {
            return record("banner", c, v);
        }

        public Object buildInterstitial(ObjectWrapper c, AdSize s, String u, mt o, int v) {
            return record("interstitial", c, v);
        }

        public Object buildAppOpen(ObjectWrapper c, AdSize s, String u, mt o, int v) {
            return record("appOpen", c, v);
        }

        public Object buildSearch(ObjectWrapper c, AdSize s, String u, int v) {
            return record("search", c, v);
        }

        public AdLoaderService buildAdLoader(ObjectWrapper c, String u, mt o, int v) {
            return null;
        }

        public Object createAd(Context c, AdSize s, String u, mt o, int type) {
            return record("createAd", c, type);
        }

        public AdLoaderService createAdLoaderService(Context c, String u, mt o) {
            return null;
        }
    }

    /**
     * The order here sets the order of the expected log lines: app open, banner, interstitial,
     * search. The search creator is the only one built without options.
     */
    private AdCreatorBase[] creators(AdManagerFactory factory) {
        AdSize size = new AdSize();
        return new AdCreatorBase[]{new AppOpenAdCreator(factory, context, size, "u", new jt()),
                new BannerAdCreator(factory, context, size, "u", new jt()),
                new InterstitialAdCreator(factory, context, size, "u", new jt()),
                new SearchAdCreator(factory, context, size, "u")};
    }

    @Test
    public void adCreatorsTakeTheAskedRoute() {
        Recorder recorder = new Recorder();
        AdManagerFactory factory = new AdManagerFactory();
        // Both factories are set because the service route reads the creator's own factory while
        // the builder route reads the holder's.
        factory.service = recorder;
        AdManagerHolder.INSTANCE.factory.service = recorder;
        for (AdCreatorBase creator : creators(factory)) {
            // true takes the builder route and false the service route, so each creator adds two
            // lines in that order.
            creator.makeAd(context, true);
            creator.makeAd(context, false);
        }
        // Builder calls log 233012000, while service calls log the type code: 4 for app open, 1
        // for banner, 2 for interstitial and 3 for search.
        assertEquals(List.of("appOpen 233012000 " + context, "createAd 4 " + context,
                "banner 233012000 " + context, "createAd 1 " + context,
                "interstitial 233012000 " + context, "createAd 2 " + context,
                "search 233012000 " + context, "createAd 3 " + context), recorder.calls);
    }

    @Test
    public void failingRoutesFallBackToAnEmptyResult() {
        AdManagerFactory factory = new AdManagerFactory();
        // A plain Object implements neither entry point, so each route's cast throws
        // ClassCastException and makeAd falls back to AdLoadResult.
        factory.service = new Object();
        AdManagerHolder.INSTANCE.factory.service = new Object();
        // Clears earlier logs so that only this test's fallback warnings are counted.
        ShadowLog.clear();
        for (AdCreatorBase creator : creators(factory)) {
            assertEquals(AdLoadResult.class, creator.makeAd(context, true).getClass());
            assertEquals(AdLoadResult.class, creator.makeAd(context, false).getClass());
        }
        StringBuilder labels = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdManagerFactory.TAG)) {
            // Keeps the text from the last space on, for example " app_open", and appends ';' to
            // build the label string compared below.
            labels.append(item.msg.substring(item.msg.lastIndexOf(' '))).append(';');
        }
        // There are two labels per creator, one for each route, because every fallback logs once.
        assertEquals(" app_open; app_open; banner; banner; interstitial; interstitial; search; search;", labels.toString());
    }
}

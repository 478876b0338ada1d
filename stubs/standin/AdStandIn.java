package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * No stand-in of its own: what the stand-ins of the ad SDKs under stubs/ share (GDT com.qq.e, Kuaishou com.kwad, Baidu
 * com.baidu.mobads). Each object is one filled request for a slot id, and the ads of those stand-ins extend it or hold
 * one.
 * <ul>
 * <li>The fill's eCPM in fen is the number formed by the slot id's last four digits. A slot id with no digit, or
 * ending in 0000, gets no ad.</li>
 * <li>Callbacks are posted to the main Looper, as the SDKs' are: under Robolectric a test idles the looper.</li>
 * <li>For tests: {@link #shown()} is the ad shown last (the project's code asked it to show, bound or registered its
 * views, or attached its view); its click/close/skip/finish act as a user would (finish: the video plays to its end),
 * and an ad type without the matching callback ignores them. An ad's view also clicks on performClick.
 * {@link #notices()} lists the bid results that the project sent to an SDK, each as "win SLOT ..." or
 * "loss SLOT ..." with the values it gave.</li>
 * </ul>
 * Its members are public only so that the stand-ins in other packages can use them.
 */
public class AdStandIn {
    private static final List<String> NOTICES = new ArrayList<>();
    private static int requests;
    private static AdStandIn shown;

    public final String slotId;
    public final int price;
    public final String requestId;

    public AdStandIn(String slotId) {
        this.slotId = slotId;
        String digits = slotId == null ? "" : slotId.replaceAll("\\D", "");
        price = digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(Math.max(0, digits.length() - 4)));
        requestId = slotId + "-" + (++requests);
    }

    public boolean filled() {
        return price > 0;
    }

    public String noAd() {
        return "no ad for slot " + slotId;
    }

    public void click() {
    }

    public void close() {
    }

    public void skip() {
    }

    public void finish() {
    }

    /** Records a bid result the project sent: "win" or "loss", the slot id, then the values. */
    public void notice(String result, Object... values) {
        StringBuilder text = new StringBuilder(result).append(' ').append(slotId);
        for (Object value : values) {
            text.append(' ').append(value);
        }
        NOTICES.add(text.toString());
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** A view for this ad: a click on it clicks the ad; once it is attached to a window the ad is shown. */
    public FrameLayout view(Context context, Runnable onShown) {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> click());
        view.post(() -> {
            onScreen();
            onShown.run();
        });
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void onScreen() {
        shown = this;
    }

    public void offScreen() {
        if (shown == this) {
            shown = null;
        }
    }

    public static AdStandIn shown() {
        return shown;
    }

    public static List<String> notices() {
        return NOTICES;
    }
}

package unnamed;

/** The names under which callers run work on the main thread or in the background; {@link HandlerUtils} does it. */
public final class UiThreadRunner extends HandlerUtils {

    private UiThreadRunner() {
    }

    /** Runs at once when already on the main thread, else posts. */
    public static void runOnUiThread(Runnable runnable) {
        runOnMain(runnable, false);
    }

    public static void runOnUiThread(Runnable runnable, boolean forcePost) {
        runOnMain(runnable, forcePost);
    }

    public static void runOnUi(Runnable runnable) {
        runOnMain(runnable, false);
    }

    public static void callOnUi(Runnable runnable) {
        runOnMain(runnable, false);
    }

    public static void postOnUiThread(Runnable runnable, boolean forcePost) {
        runOnMain(runnable, forcePost);
    }

    /** Always posts to the main thread, even from it. */
    public static void post(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void post(Runnable runnable, boolean forcePost) {
        runOnMain(runnable, forcePost);
    }

    public static void runOnUiThreadAsync(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        postToMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postToMainDelayed(runnable, delayMillis);
    }

    public static void runAsync(Runnable runnable) {
        runInBackground(runnable);
    }
}

package unnamed;

import com.orhanobut.logger.AndroidLogAdapter;

/** Sends {@link Logger}'s tagged lines to logcat in a {@link LogConfig}'s format; {@link #shouldLog} lets a line through. */
public class LogHandler extends AndroidLogAdapter {

    public LogHandler(LogConfig config) {
        super(config);
    }

    public boolean shouldLog(int priority, String tag) {
        return true;
    }

    @Override
    public final boolean isLoggable(int priority, String tag) {
        return shouldLog(priority, tag);
    }
}

package unnamed;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * How {@link Logger}'s tagged lines ({@link Logger#tag}, {@link Logger#log}, {@link Logger#info}) are laid out:
 * orhanobut's pretty format, built from these settings.
 */
public final class LogConfig implements FormatStrategy {

    private final FormatStrategy format;

    private LogConfig(Builder builder) {
        PrettyFormatStrategy.Builder pretty = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(builder.enabled)
                .methodCount(builder.level)
                .methodOffset(builder.maxLength);
        if (builder.tag != null) {
            pretty.tag(builder.tag);
        }
        format = pretty.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        format.log(priority, tag, message);
    }

    public static final class Builder {
        private boolean enabled = true;
        private int level = 2;
        private int maxLength;
        private String tag;

        /** Whether each entry names the thread that logged it. */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** How many call frames each entry shows. */
        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        /** How many frames of the logging calls themselves are skipped before those. */
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /** The logcat tag, to which a line's own tag is appended. */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}

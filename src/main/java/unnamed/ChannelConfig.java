package unnamed;

/**
 * A notification channel's id and user-visible name, as NotificationHelper creates it.
 */
public class ChannelConfig {

    public final String id;
    public final String name;

    public ChannelConfig(String id, String name) {
        this.id = id;
        this.name = name;
    }
}

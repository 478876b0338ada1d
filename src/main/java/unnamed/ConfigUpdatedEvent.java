package unnamed;

/** Posted when the app's server config has been updated. */
public class ConfigUpdatedEvent {
}

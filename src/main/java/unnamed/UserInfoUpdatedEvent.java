package unnamed;

/** Posted when the signed-in user's profile has been updated. */
public class UserInfoUpdatedEvent {
}

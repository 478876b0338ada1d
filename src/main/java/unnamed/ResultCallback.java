package unnamed;

/** Hears the member's profile fetched from the server, or why it could not be; on the main thread. */
public interface ResultCallback {
    void onSuccess(MemberInfo memberInfo);

    void onError(String message);
}

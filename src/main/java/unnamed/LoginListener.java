package unnamed;

/** Hears how a sign-in (fetching the account from the server) ended. */
public interface LoginListener {

    void onSuccess(LoginResult result);

    void onError(String message);
}

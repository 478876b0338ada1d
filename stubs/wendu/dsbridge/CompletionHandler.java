package wendu.dsbridge;

/**
 * Stand-in for DSBridge 2.x's completion handler (the library is not served): how a bridge method that answers later
 * hands back its result. Progress may come any number of times; the first complete ends the call.
 */
public interface CompletionHandler {
    void complete(String data);

    void complete();

    void setProgressData(String data);
}

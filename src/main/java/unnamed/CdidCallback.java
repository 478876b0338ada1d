package unnamed;

/** Told whether ShuZiLM gave the device a valid CDID, and which. */
public interface CdidCallback {
    void onResult(boolean valid, String cdid);
}

package unnamed;

/** What a presenter hears of its screen's life: started, stopped, and gone for good. */
public interface Lifecycle {
    void onStart();

    void onStop();

    void dispose();
}

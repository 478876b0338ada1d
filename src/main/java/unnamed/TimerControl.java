package unnamed;

/** A timer that runs while started, and pauses or stops without losing what it counted. */
public interface TimerControl {
    void start();

    void scheduleTick();

    void pause();

    void stop();
}

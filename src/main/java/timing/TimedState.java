package timing;

/** A state stamped with the time of its source. */
public final class TimedState {
    public TimeSource source;
    public long timestamp;
}

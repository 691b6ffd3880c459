package t4;

/**
 * Exposes state queries isComplete, isAnyResourceSet and isRunning alongside actions begin, pause and clear.
 */
public interface Request {
    boolean isComplete();

    void begin();

    void pause();

    void clear();

    boolean isAnyResourceSet();

    boolean isRunning();
}

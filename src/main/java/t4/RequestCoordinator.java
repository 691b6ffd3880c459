package t4;

/**
 * getRoot returns another RequestCoordinator; the remaining methods act on or test one Request item.
 */
public interface RequestCoordinator {
    RequestCoordinator getRoot();

    void onRequestSuccess(Request item);

    void onRequestFailed(Request item);

    boolean isAnyResourceSet();

    boolean canSetImage(Request item);

    boolean canNotifyStatusChanged(Request item);

    boolean canNotifyCleared(Request item);
}

package unnamed;

/**
 * Views must implement showError; showMessage falls back to it unless overridden.
 */
public interface BaseView {
    void showError(String message);

    default void showMessage(String message) {
        showError(message);
    }
}

package unnamed;

/**
 * Receives either the successful value of a request or an error code with its message.
 */
public interface Callback<T> {
    void onSuccess(T value);
    void onError(int code, String errMsg);
}

/*
 * Generic single-method callback that hands the confirmed value, typed by T.
 */
package unnamed;

/**
 * 对话框确认回调，value为用户选中的值
 */
public interface ConfirmCallback<T> {
    void onConfirm(T value);
}

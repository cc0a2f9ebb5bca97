/*
 * List screens add finishLoading to the error display of BaseView.
 */
package unnamed;

public interface BaseListView extends BaseView {
    void finishLoading();
}

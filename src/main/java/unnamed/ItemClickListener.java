/*
 * Single-method interface, so an adapter needs only one implementation to report clicks.
 */
package unnamed;

import android.view.View;

/**
 * 列表条目点击回调，position为条目在适配器中的位置
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

/*
 * ButterKnife fills the subclass's annotated fields from the row view once, when BaseItemAdapter
 * inflates the row.
 */
package unnamed;

import android.view.View;

import butterknife.ButterKnife;

/**
 * BaseItemAdapter的条目holder，子类用@Bind声明控件
 */
public class BaseViewHolder {

    public BaseViewHolder() {
    }

    /**
     * 按子类的@Bind注解从条目布局里取控件
     */
    void bind(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}

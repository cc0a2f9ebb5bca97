/*
 * Holds one ViewHolder that subclasses create and callers read through getViewHolder; it stays
 * null until a subclass assigns it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * 首页各区块的holder构造器：子类在构造方法里创建viewHolder，HomeAdapter通过getViewHolder取用
 */
public abstract class BaseHolderBuilder<VH extends RecyclerView.ViewHolder> {
    protected VH viewHolder;

    public VH getViewHolder() {
        return viewHolder;
    }
}

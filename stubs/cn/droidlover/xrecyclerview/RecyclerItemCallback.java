/** Stand-in for XRecyclerView's RecyclerItemCallback: item click callback handed from an adapter to its screen. */
package cn.droidlover.xrecyclerview;

/**
 * Adapters call {@link #onItemClick} with the row position, its model, a tag telling which part of
 * the row was tapped, and the row's holder. Screens override the method.
 */
public abstract class RecyclerItemCallback<T, H> {

    public void onItemClick(int position, T model, int tag, H holder) {
    }
}

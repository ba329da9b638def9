/*
 * Row model whose getItemType() is its view type in MultiTypeAdapter.
 */
package app.ui.adapter.item;

public interface MultiItem {
    int getItemType();
}

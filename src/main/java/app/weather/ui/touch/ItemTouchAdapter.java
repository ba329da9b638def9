package app.weather.ui.touch;

/**
 * Marks an adapter whose rows ItemTouchCallback may drag.
 */
public interface ItemTouchAdapter {
}

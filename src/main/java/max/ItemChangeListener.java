/*
 * Callbacks for added, changed or removed sprite layers; each defaults to doing nothing.
 */
package max;

public interface ItemChangeListener {
    default void onItemAdded(SpriteLayer spriteLayer) {
    }

    default void onItemChanged(SpriteLayer spriteLayer) {
    }

    default void onItemRemoved(SpriteLayer spriteLayer) {
    }
}

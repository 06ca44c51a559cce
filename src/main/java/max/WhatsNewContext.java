package max;

/**
 * The single object that AppVersionInfo hands to each WhatsNewItem to decide whether the item
 * applies.
 */
public final class WhatsNewContext {
}

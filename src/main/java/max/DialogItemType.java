package max;

/**
 * Implemented by the enums whose constants are the choices of a MaterialDialogItem list; the
 * picked constant is handed back through ResultCallback3.
 */
public interface DialogItemType {
}

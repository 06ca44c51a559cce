package max;

/**
 * The ids of the trash messages deleted on this device; the list is posted to the trash folder
 * (the int argument selects FolderBase's trash overload).
 */
public final class PermanentDeleteHandler extends CursorValueList {
    public PermanentDeleteHandler(FragmentArgs dataType, int i) {
        super(dataType, i);
    }
}

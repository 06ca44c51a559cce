package max;

/**
 * The ids of the inbox messages deleted on this device, posted to the server as one list.
 */
public final class DeleteMessagesHandler extends CursorValueList {
    public DeleteMessagesHandler(FragmentArgs dataType) {
        super(dataType);
    }
}

package max;

/**
 * The ids of the trash messages restored on this device, posted to the server as one list.
 */
public final class UndeleteMessagesHandler extends CursorValueList {
    public UndeleteMessagesHandler() {
        super(FragmentArgs.ALL_MESSAGES_TO_UNDELETE);
    }
}

package max;

/** Told when a cellular (non-VoIP) call starts or ends on the device. */
public interface AccountListener {
    void onCellCallStateChanged(boolean inCall);
}

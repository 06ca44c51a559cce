/*
 * Holds an NfcAdapter as a Marker9 and adds no behaviour.
 */
package max;

import android.nfc.NfcAdapter;

public final class NfcAdapterWrapper implements Marker9 {
    public final NfcAdapter adapter;

    public NfcAdapterWrapper(NfcAdapter nfcAdapter) {
        adapter = nfcAdapter;
    }
}

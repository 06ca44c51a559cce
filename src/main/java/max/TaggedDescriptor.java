/*
 * An abstract DnsLabel subtype that only passes its label string to DnsLabel.
 */
package max;

import org.minidns.dnslabel.DnsLabel;

public abstract class TaggedDescriptor extends DnsLabel {
    public TaggedDescriptor(String str) {
        super(str);
    }
}

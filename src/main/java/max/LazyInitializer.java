package max;

import com.cysadex.pjsip.PJSUA;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import kotlin.collections.CollectionsKt;

/**
 * caseId picks the result: 0 and 2 give Unit, 1 the contacts log file, 3 the SIP log file,
 * 5 the name lookup of a message loader, anything else resolved entries.
 */
public final class LazyInitializer implements Producer {
    public final int caseId;
    /** The object whose lazy this is, for the cases that capture one. */
    public final Object owner;

    @Override
    // max.Producer
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return KoinJavaComponent.get(SipLogFile.class, null, () -> ParametersHolderKt.parametersOf("contacts.log", 100000L));
            case 2:
                return Unit.INSTANCE;
            case 3:
                return KoinJavaComponent.get(SipLogFile.class, null, () -> ParametersHolderKt.parametersOf("sip-log.csv", 250000L));
            case 5:
                return KoinJavaComponent.get(NameLookupRepo.class);
            default:
                // Entries are sorted before resolving; any that resolve to null are dropped, so
                // the result can be shorter than the source list.
                List contactList = CollectionsKt.sortedWith((List) EntryRegistry.entries.getValue(), new EntryComparator(3));
                List contactNameList = new ArrayList<>();

                int size = contactList.size();
                for (int i = 0; i < size; i++) {
                    ResolvedItems.Entry entry = ((SourceItem) contactList.get(i)).resolve();
                    if (entry != null) {
                        contactNameList.add(entry);
                    }
                }
                return contactNameList;
        }
    }

    public LazyInitializer(int i) {
        this(null, i);
    }

    public LazyInitializer(Object owner, int i) {
        this.owner = owner;
        this.caseId = i;
    }
}

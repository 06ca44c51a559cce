package max;

import com.cysadex.pjsip.PJSUA;

import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

/**
 * caseId picks the result: 0 and 2 give Unit, 1 the contacts log file, 3 the SIP log file,
 * 5 the name lookup of a message loader, anything else (16) the toast helper.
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
                // Case 16 (FavouritesAdapter): its toast helper, which FavouriteClickHandler reads as a ToastDisplay.
                // The merged library role that sorted and resolved registry entries is dropped: no caller builds it.
                return KoinJavaComponent.get(ToastDisplay.class);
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

/*
 * Builds the list of choices for the ctd_call_from setting and maps the stored setting to an index
 * in that list. getCtdOptions decodes the source numbers stored in the settings, passing the PPS
 * username to the decoder. It takes each decoded pair's key as a caption and appends the localized
 * always-ask title last. parseCtdOption pairs that list with the selected index.
 */
package max;

import kotlin.ranges.RangesKt;

import android.content.ContentValues;
import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.MailboxStore;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class CtdValueResolver implements KoinComponent
{
    public static final Logger3 LOG = new Logger3(CtdValueResolver.class);

    public final Context context;
    public final MailboxStore engine;

    public CtdValueResolver(Context context, MailboxStore engine)
    {
        this.context = context;
        this.engine = engine;
    }

    public final CallbackNumbersViewModel.Selection parseCtdOption(ContentValues settingsEntries)
    {
        Integer ctdValue = settingsEntries.getAsInteger("ctd_call_from");
        ArrayList<String> ctdTitles = getCtdOptions(settingsEntries);

        // Example: three captions plus always-ask give lastIndex 3 and the list [3,0,1,2], so
        // stored 0 selects index 3 and stored 2 selects index 1.
        final int lastIndex = ctdTitles.size() - 1;
        // Stored value 0 maps to the trailing "always ask" entry, value n to source number n - 1
        List<Integer> list = CollectionsKt.toMutableList(RangesKt.until(0, lastIndex));
        list.add(0, lastIndex);

        // ctd_call_from must be present and between 0 and lastIndex, because the Integer is
        // unboxed and used directly as a list index.
        int selectedIndex = list.get(ctdValue);
        return new CallbackNumbersViewModel.Selection(ctdTitles, selectedIndex);
    }

    public final ArrayList<String> getCtdOptions(ContentValues settingsEntries)
    {
        String alwaysAskTitle = context.getString(R.string.settings_ctd_value_always_ask);
        // PpsStore is fetched from this component's own Koin scope when it has one, and from
        // Koin's root scope otherwise.
        Scope scope = (Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        PpsStore pps = (PpsStore) scope.get(Reflection.getOrCreateKotlinClass(PpsStore.class), null, null);
        String externalNumber = pps.getUsername();
        String ctdSourceValue = settingsEntries.getAsString("ctd_source_numbers");
        ArrayList<LabelPair> selectableNumberPairs = CallbackNumberCodec.INSTANCE.decode(context, ctdSourceValue, externalNumber);
        ArrayList<String> selectableNumberCaptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectableNumberPairs, 10));

        for (LabelPair entry : selectableNumberPairs)
        {
            selectableNumberCaptions.add(entry.key);
        }

        // The captions are copied and always-ask is appended, so always-ask is the last entry;
        // parseCtdOption depends on that position.
        ArrayList<String> list = new ArrayList<String>(selectableNumberCaptions);
        list.add(alwaysAskTitle);
        return list;
    }

    @Override
    public final Koin getKoin()
    {
        return GlobalContext.INSTANCE.get();
    }
}

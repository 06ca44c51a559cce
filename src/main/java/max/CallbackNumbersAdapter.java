/*
 * Shows callback phone numbers in a list, one row per LabelPair, and opens an edit or delete
 * dialog for an entry. getView binds each pair's key as the label and its value as the number,
 * formatted through a ContactFieldDecoder taken from Koin. Each row gets a PhoneClickListener that
 * carries the row position. showOptionsDialog builds the dialog's options from a MyPhonesConfig
 * and passes clicks to DialogClickListener2 and cancels to ContextMenuCancelListener. Both
 * dependencies resolve lazily from the global Koin context.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;


import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.ctd.frontend.CallbackNumbersActivity;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class CallbackNumbersAdapter extends ArrayAdapter<LabelPair> implements KoinComponent {
    public static final Logger3 LOG = new Logger3(CallbackNumbersAdapter.class);
    public final CallbackNumbersActivity activity;
    public final PhoneSettingsFragment phoneSettingsfragment;
    public final Object numberTypeLazy;
    public final Object phoneFormatterLazy;
    public final LayoutInflater inflater;

    public CallbackNumbersAdapter(CallbackNumbersActivity context, PhoneSettingsFragment listener, ArrayList arrayList) {
        super(context, R.layout.my_phones_row, arrayList);
        this.activity = context;
        this.phoneSettingsfragment = listener;
        // Each KoinLookup is told which dependency to fetch by its index, 0 or 1; SYNCHRONIZED
        // mode runs each lookup once, under a lock.
        KoinLookup injection = new KoinLookup(this, 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.numberTypeLazy = CommonUtils.lazy(mode, injection);
        this.phoneFormatterLazy = CommonUtils.lazy(mode, new KoinLookup(this, 1));
        this.inflater = context.getLayoutInflater();
    }

    public final void showOptionsDialog(MyPhonesConfig myPhonesConfig) {
        Logger3 logger3 = LOG;
        logger3.getClass();
        CallbackNumbersActivity callbackNumbersActivity = this.activity;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(callbackNumbersActivity);
        String str = myPhonesConfig.dialogName;
        builder.setTitle(str);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        hashMap.put("optionname", callbackNumbersActivity.getString(R.string.my_phones_edit));
        arrayList.add(hashMap);
        // Delete is offered only when dialogNumberPosition is above zero, so the entry at position
        // 0 gets Edit alone, while position 2 gets Edit and Delete.
        if (myPhonesConfig.dialogNumberPosition > 0) {
            HashMap hashMap2 = new HashMap();
            hashMap2.put("optionname", callbackNumbersActivity.getString(R.string.my_phones_delete));
            arrayList.add(hashMap2);
        }
        // Each option map's "optionname" value fills the option_name view; the click listener is
        // built with the same config.
        builder.setAdapter(new SimpleAdapter(this.activity, arrayList, R.layout.my_phones_context_row, new String[]{"optionname"}, new int[]{R.id.option_name}), new DialogClickListener2(this, myPhonesConfig, 0));
        builder.setOnCancelListener(new ContextMenuCancelListener(this));
        builder.show();
    }

    @Override
    public final Koin getKoin() {
        // Every lookup goes to the process-wide Koin instance; the adapter keeps no container of
        // its own.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        Logger3 logger3 = LOG;
        logger3.getClass();
        LabelPair item = getItem(i);
        // A recycled row is rebound instead of inflated again; a new row is inflated with no
        // parent.
        PhoneRowBinding binding = view == null ? PhoneRowBinding.bind(this.inflater.inflate(R.layout.my_phones_row, (ViewGroup) null, false)) : PhoneRowBinding.bind(view);
        String str = item.key;
        String str2 = item.value;
        binding.label.setText(str);
        // The formatter resolves on the first bound row and is reused for every later row.
        binding.number.setText(((ContactFieldDecoder) ((Lazy) this.phoneFormatterLazy).getValue()).formatNumber(str2));
        ((LinearLayout) binding.row).setOnClickListener(new PhoneClickListener(str, str2, this, i));
        return (LinearLayout) binding.root;
    }
}

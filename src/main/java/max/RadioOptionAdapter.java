/*
 * Shows options as rows of single radio buttons in a RecyclerView and reports taps through
 * selectionListener. items must hold CallManagerFragment.UiModel entries. Each bind copies an
 * entry's name and checked state onto its button and wires a click that passes the entry's profile
 * id to the listener.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;

import java.util.List;
import kotlin.collections.EmptyList;

public final class RadioOptionAdapter extends RecyclerView.Adapter {
    public static final Logger3 LOG = new Logger3(RadioOptionAdapter.class);
    public final DispatchLambda selectionListener;
    /**
     * Starts as the empty list, so the adapter reports zero rows until items is replaced. Because
     * it is typed as Object, it is cast to List on every use.
     */
    public Object items = EmptyList.INSTANCE;

    public final class RadioViewHolder extends BindingViewHolder<RadioButtonRowBinding> {
        private static RadioButtonRowBinding createBinding(ViewGroup viewGroup) {
            // The row is inflated without attaching it, because the RecyclerView adds the row
            // itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_button_row, viewGroup, false);
            if (inflate != null) {
                AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) inflate;
                // The row's root view is the radio button itself, so it fills both binding slots.
                RadioButtonRowBinding binding = new RadioButtonRowBinding(appCompatRadioButton, appCompatRadioButton);
                return binding;
            }
            throw new NullPointerException("rootView");
        }

        public RadioViewHolder(ViewGroup parent) {
            super(createBinding(parent));
        }
    }

    public RadioOptionAdapter(DispatchLambda dispatchLambda) {
        this.selectionListener = dispatchLambda;
    }

    @Override
    public final int getItemCount() {
        return ((List) this.items).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
        io.sentry.android.core.s0.f("onBindViewHolder position ", i, LOG, 4);
        CallManagerFragment.UiModel uiModel = (CallManagerFragment.UiModel) ((List) this.items).get(i);
        AppCompatRadioButton appCompatRadioButton = ((RadioButtonRowBinding) radioViewHolder.binding).radioButton;
        // Text, checked state and click listener are all reset on every bind, so a recycled button
        // never keeps another row's values.
        appCompatRadioButton.setText(uiModel.getName());
        appCompatRadioButton.setChecked(uiModel.isChecked());
        // The click passes only the profile id captured at bind time.
        appCompatRadioButton.setOnClickListener(v -> selectionListener.invoke(uiModel.getProfile().profileId));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new RadioViewHolder(viewGroup);
    }
}

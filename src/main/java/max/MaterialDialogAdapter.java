package max;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The rows of a list dialog: each item's text, with its icon in front when icons are shown. */
public final class MaterialDialogAdapter extends ArrayAdapter<MaterialDialogItem> {
    public final boolean showIcons;

    public MaterialDialogAdapter(Context context, List<MaterialDialogItem> items, boolean showIcons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
        this.showIcons = showIcons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        MaterialDialogItem item = getItem(position);
        text.setText(item.itemText);
        int icon = showIcons && item.iconResId != null ? item.iconResId : 0;
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        text.setCompoundDrawablePadding(icon != 0 ? (int) (16 * view.getResources().getDisplayMetrics().density) : 0);
        return view;
    }
}

/*
 * Runnable that sets the label and color of the contact_edit_save item on a toolbar. If that id
 * resolves to a TextView, the text and color are set directly. Otherwise the menu item with that
 * id gets an upper-cased, colored title, and if neither exists nothing changes.
 */
package max;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

import java.util.Locale;

public final class ToolbarTitleUpdater implements Runnable {
    public final int colorRes;
    public final String title;
    public final MaxToolbar toolbar;

    public ToolbarTitleUpdater(MaxToolbar toolbar, int colorRes, String title) {
        this.toolbar = toolbar;
        this.colorRes = colorRes;
        this.title = title;
    }

    @Override
    public final void run() {
        MaxToolbar maxToolbar = this.toolbar;
        // colorRes is a color resource id resolved through the toolbar's context, not a color
        // value.
        int color = maxToolbar.getContext().getColor(this.colorRes);
        View findViewById = maxToolbar.findViewById(R.id.contact_edit_save);
        String title = this.title;
        // instanceof is false when findViewById returns null, so a missing view falls through to
        // the menu lookup.
        if (findViewById instanceof TextView) {
            TextView textView = (TextView) findViewById;
            textView.setText(title);
            textView.setTextColor(color);
            return;
        }
        MenuItem findItem = maxToolbar.getMenu().findItem(R.id.contact_edit_save);
        if (findItem != null) {
            // Upper-cases with the default locale and spans the color over the whole string,
            // because a MenuItem title takes its color from the spans.
            SpannableString spannableString = new SpannableString(title.toUpperCase(Locale.getDefault()));
            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), 0);
            findItem.setTitle(spannableString);
        }
    }
}

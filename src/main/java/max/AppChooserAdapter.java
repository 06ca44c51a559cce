/*
 * Adapts a list of resolved activities into rows for a chooser list, each row showing an app's
 * icon and label. Count, item and id come straight from the held list. getView inflates a row
 * layout, finds its image and text views, and fills them from the ResolveInfo at that position
 * through the context's package manager.
 */
package max;

import androidx.core.graphics.drawable.DrawableKt;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.List;

public final class AppChooserAdapter extends BaseAdapter {
    public final List<ResolveInfo> apps;
    public final Context context;

    /**
     * The raw ArrayList is stored as a List of ResolveInfo without a check, so an element of
     * another type only fails, with a ClassCastException, when getView reads it.
     */
    public AppChooserAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.apps = arrayList;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.apps.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.apps.get(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // The id is the position, so ids shift whenever the list changes.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the view passed in is not reused.
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.choose_app_dialog, null, false);
        // missingId always holds the id of the lookup about to be tried, so the exception below
        // names whichever view was not found first.
        int missingId = R.id.app_image;
        ImageView imageView = (ImageView) CommonUtils.findViewInTree(viewInflate, R.id.app_image);
        if (imageView != null) {
            missingId = R.id.app_name;
            TextView textView = (TextView) CommonUtils.findViewInTree(viewInflate, R.id.app_name);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) viewInflate;
                ResolveInfo resolveInfo = this.apps.get(position);
                Drawable drawableLoadIcon = resolveInfo.loadIcon(this.context.getPackageManager());
                Bitmap iconBitmap;
                if (drawableLoadIcon != null) {
                    // The icon is rasterised at the drawable's own intrinsic width and height.
                    iconBitmap = DrawableKt.toBitmap(drawableLoadIcon, drawableLoadIcon.getIntrinsicWidth(), drawableLoadIcon.getIntrinsicHeight(), null);
                } else {
                    iconBitmap = null;
                }
                // A null icon falls back to the account_other drawable; if that is missing too,
                // the image gets a null bitmap.
                if (iconBitmap == null) {
                    Drawable fallbackDrawable = this.context.getDrawable(R.drawable.account_other);
                    imageView.setImageBitmap(fallbackDrawable != null ? DrawableKt.toBitmap(fallbackDrawable, fallbackDrawable.getIntrinsicWidth(), fallbackDrawable.getIntrinsicHeight(), null) : null);
                } else {
                    imageView.setImageBitmap(iconBitmap);
                }
                textView.setText(resolveInfo.loadLabel(this.context.getPackageManager()));
                textView.setGravity(16);
                return linearLayout;
            }
        }
        // Reached only when a required view is absent; for example, a layout without app_name
        // yields "Missing required view with ID: " followed by that resource's full name.
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

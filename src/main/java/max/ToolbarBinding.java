/*
 * View binding for the toolbar layout. inflate creates the layout, and bind finds the required
 * toolbar child, failing when it is absent.
 */
package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final MaxToolbar toolbar;

  public ToolbarBinding(ConstraintLayout rootView, MaxToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, so parent only supplies layout parameters;
        // attaching is done separately when asked.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View rootView) {
        int id;
        // The labeled block lets a missing toolbar jump to the error path below.
        missingId: {
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ToolbarBinding((ConstraintLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views fail with NullPointerException naming the resource, for example one ending
        // in toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

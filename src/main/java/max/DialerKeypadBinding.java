/*
 * View binding for a keypad layout with a ConstraintLayout root and twelve button holders, ten
 * digits plus hash and star. inflate creates the view tree and hands it to bind. bind looks up
 * each button child by id in a fixed order and wraps each one found in a DialerButtonViewHolder.
 * It stops at the first missing child and throws an exception that names that child's resource.
 */
package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DialerKeypadBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final DialerButtonViewHolder button0;
   public final DialerButtonViewHolder button1;
   public final DialerButtonViewHolder button2;
   public final DialerButtonViewHolder button3;
   public final DialerButtonViewHolder button4;
   public final DialerButtonViewHolder button5;
   public final DialerButtonViewHolder button6;
   public final DialerButtonViewHolder button7;
   public final DialerButtonViewHolder button8;
   public final DialerButtonViewHolder button9;
   public final DialerButtonViewHolder buttonHash;
   public final DialerButtonViewHolder buttonStar;

   public DialerKeypadBinding(ConstraintLayout rootView, DialerButtonViewHolder button0, DialerButtonViewHolder button1, DialerButtonViewHolder button2, DialerButtonViewHolder button3, DialerButtonViewHolder button4, DialerButtonViewHolder button5, DialerButtonViewHolder button6, DialerButtonViewHolder button7, DialerButtonViewHolder button8, DialerButtonViewHolder button9, DialerButtonViewHolder buttonHash, DialerButtonViewHolder buttonStar) {
      super();
      this.rootView = rootView;
      this.button0 = button0;
      this.button1 = button1;
      this.button2 = button2;
      this.button3 = button3;
      this.button4 = button4;
      this.button5 = button5;
      this.button6 = button6;
      this.button7 = button7;
      this.button8 = button8;
      this.button9 = button9;
      this.buttonHash = buttonHash;
      this.buttonStar = buttonStar;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root to
     * a container.
     */
    public static DialerKeypadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialerKeypadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The view is added by hand below only when
        // requested, so the binding always wraps the inflated layout's own root.
        View root = inflater.inflate(R.layout.dialer_keypad, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. Otherwise the cast in the constructor call throws
     * ClassCastException, after all twelve children have been found.
     */
    public static DialerKeypadBinding bind(View rootView) {
        int id;
        // Any lookup that finds nothing breaks out of this labelled block, skipping the
        // constructor call and falling through to the error path. Reaching the end of the block
        // means every child was found.
        missingId: {
            // id is set before each lookup, so when a break happens it still holds the id that was
            // not found. For example, if button_hash is absent, id is R.id.button_hash when the
            // exception is built.
            id = R.id.button0;
            View button0View = ViewBindings.findChildViewById(rootView, id);
            if (button0View == null) {
                break missingId;
            }
            // Each holder is bound as soon as its view is found. A button that was already bound
            // is discarded if a later lookup fails.
            DialerButtonViewHolder button0 = DialerButtonViewHolder.bind(button0View);
            id = R.id.button1;
            View button1View = ViewBindings.findChildViewById(rootView, id);
            if (button1View == null) {
                break missingId;
            }
            DialerButtonViewHolder button1 = DialerButtonViewHolder.bind(button1View);
            id = R.id.button2;
            View button2View = ViewBindings.findChildViewById(rootView, id);
            if (button2View == null) {
                break missingId;
            }
            DialerButtonViewHolder button2 = DialerButtonViewHolder.bind(button2View);
            id = R.id.button3;
            View button3View = ViewBindings.findChildViewById(rootView, id);
            if (button3View == null) {
                break missingId;
            }
            DialerButtonViewHolder button3 = DialerButtonViewHolder.bind(button3View);
            id = R.id.button4;
            View button4View = ViewBindings.findChildViewById(rootView, id);
            if (button4View == null) {
                break missingId;
            }
            DialerButtonViewHolder button4 = DialerButtonViewHolder.bind(button4View);
            id = R.id.button5;
            View button5View = ViewBindings.findChildViewById(rootView, id);
            if (button5View == null) {
                break missingId;
            }
            DialerButtonViewHolder button5 = DialerButtonViewHolder.bind(button5View);
            id = R.id.button6;
            View button6View = ViewBindings.findChildViewById(rootView, id);
            if (button6View == null) {
                break missingId;
            }
            DialerButtonViewHolder button6 = DialerButtonViewHolder.bind(button6View);
            id = R.id.button7;
            View button7View = ViewBindings.findChildViewById(rootView, id);
            if (button7View == null) {
                break missingId;
            }
            DialerButtonViewHolder button7 = DialerButtonViewHolder.bind(button7View);
            id = R.id.button8;
            View button8View = ViewBindings.findChildViewById(rootView, id);
            if (button8View == null) {
                break missingId;
            }
            DialerButtonViewHolder button8 = DialerButtonViewHolder.bind(button8View);
            id = R.id.button9;
            View button9View = ViewBindings.findChildViewById(rootView, id);
            if (button9View == null) {
                break missingId;
            }
            DialerButtonViewHolder button9 = DialerButtonViewHolder.bind(button9View);
            id = R.id.button_hash;
            View buttonHashView = ViewBindings.findChildViewById(rootView, id);
            if (buttonHashView == null) {
                break missingId;
            }
            DialerButtonViewHolder buttonHash = DialerButtonViewHolder.bind(buttonHashView);
            id = R.id.button_star;
            View buttonStarView = ViewBindings.findChildViewById(rootView, id);
            if (buttonStarView == null) {
                break missingId;
            }
            DialerButtonViewHolder buttonStar = DialerButtonViewHolder.bind(buttonStarView);
            // The constructor receives the twelve holders in the same order as the fields, digits
            // first, then hash and star.
            return new DialerKeypadBinding((ConstraintLayout) rootView, button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, buttonHash, buttonStar);
        }
        // The numeric id is turned into its resource name so the message shows which child is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

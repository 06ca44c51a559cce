/*
 * Binds the dialer layout by walking a fixed sequence of required child views by ID. The walk
 * builds nested bindings for the add, call and delete buttons, for the dialed-number area and for
 * the twelve-key keypad, then returns one DialerViewBinding holding them. The walk stops at the
 * first view that cannot be found, and the ID it was looking for becomes the resource name in the
 * thrown exception. The inflate methods create the dialer_view layout, optionally add it to a
 * parent and then pass the root to bind. All fields are final and are set once by the constructor.
 */
package max;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A view binding class for the dialer layout.
 *
 * <p>Passing an instance of this class to views in the application will allow these views to access
 * the views defined in the layout without having to call {@code findViewById}.
 */
public final class DialerViewBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the view it receives to ConstraintLayout, so the layout's
     * root must be of that type; getRoot returns this object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Wraps the addButton child, which bind casts to ConstraintLayout.
     */
    @NonNull
    public final AddButtonBinding addButton;

    /**
     * Wraps the callButton child, which bind casts to LinearLayout rather than ConstraintLayout.
     */
    @NonNull
    public final CallButtonBinding callButton;

    /**
     * Wraps the deleteButton child, which bind casts to ConstraintLayout.
     */
    @NonNull
    public final DeleteButtonBinding deleteButton;

    /**
     * Holds the dialerView container together with its dialed-number EditText and source TextView,
     * both of which are looked up inside that container.
     */
    @NonNull
    public final ViewBindingHolder dialerView;

    /**
     * Holds the numbers container and the twelve key holders found inside it.
     */
    @NonNull
    public final DialerKeypadBinding numbers;

    /**
     * Stores the given bindings as they are and performs no lookups itself. A caller that skips
     * bind must pass objects that already match the layout.
     */
    public DialerViewBinding(
            @NonNull ConstraintLayout constraintLayout,

            @NonNull AddButtonBinding addButtonBinding,
            @NonNull CallButtonBinding callButtonBinding,
            @NonNull DeleteButtonBinding deleteButtonBinding,

            @NonNull ViewBindingHolder viewBindingHolder,
            @NonNull DialerKeypadBinding dialerKeypadBinding
    ) {
        this.rootView = constraintLayout;

        this.addButton = addButtonBinding;
        this.callButton = callButtonBinding;
        this.deleteButton = deleteButtonBinding;

        this.dialerView = viewBindingHolder;
        this.numbers = dialerKeypadBinding;
    }


    /**
     * Binds the views of an existing dialer layout.
     */
    @NonNull
    public static DialerViewBinding bind(@NonNull View view) {
        // Holds the ID being looked up at each step. When a lookup returns null, control leaves
        // the labelled block with this value still set, so the message names exactly the view that
        // was missing.
        int id;
        // Every failed check ends in break missingId, which jumps past the block to the exception.
        // Only the path on which every required view is found returns from inside the block.
        missingId:
        {
            // Each ID is assigned before its lookup, so a failure at this step reports addButton.
            id = R.id.addButton;
            View addButtonBindingView = ViewBindings.findChildViewById(view, R.id.addButton);
            // A null result means the ID is not among the descendants of view, and the walk ends
            // here.
            if (addButtonBindingView != null) {
                AddButtonBinding addButtonBinding = new AddButtonBinding(
                        (ConstraintLayout) addButtonBindingView
                );

                id = R.id.buttons;
                // The cast is applied before the null check, which is harmless because casting
                // null succeeds. If this container is absent, binding fails and reports
                // R.id.buttons.
                ConstraintLayout callsButtonBindingView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.buttons);
                if (callsButtonBindingView != null) {
                    // callButton is searched from the root view, not from inside the buttons
                    // container, so it only needs to be somewhere below view.
                    id = R.id.callButton;
                    View callButtonBindingView = ViewBindings.findChildViewById(view, R.id.callButton);
                    if (callButtonBindingView != null) {
                        CallButtonBinding callButtonBinding = new CallButtonBinding(
                                (LinearLayout) callButtonBindingView
                        );

                        id = R.id.deleteButton;
                        View deleteButtonBindingView = ViewBindings.findChildViewById(view, R.id.deleteButton);
                        if (deleteButtonBindingView != null) {
                            DeleteButtonBinding deleteButtonBinding = new DeleteButtonBinding(
                                    (ConstraintLayout) deleteButtonBindingView
                            );



                            // From here, the dialed-number area must exist before its two children
                            // are searched.
                            id = R.id.dialerView;
                            View dialerViewBindingView = ViewBindings.findChildViewById(view, R.id.dialerView);
                            if (dialerViewBindingView != null) {
                                id = R.id.dialedNumberView;
                                // This view and sourceTextView are searched inside dialerView
                                // only, so a view with the same ID elsewhere in the layout does
                                // not satisfy the check.
                                EditText dialedNumberViewView = (EditText) ViewBindings.findChildViewById(dialerViewBindingView, R.id.dialedNumberView);
                                if (dialedNumberViewView != null) {
                                    id = R.id.sourceTextView;
                                    TextView sourceTextViewView = (TextView) ViewBindings.findChildViewById(dialerViewBindingView, R.id.sourceTextView);
                                    if (sourceTextViewView != null) {
                                        ViewBindingHolder dialerViewBinding = new ViewBindingHolder(
                                                (ConstraintLayout) dialerViewBindingView,
                                                dialedNumberViewView,
                                                sourceTextViewView
                                        );

                                        // The four guidelines are fetched without null checks and
                                        // without updating id, so a layout that lacks them still
                                        // binds. A guideline that is present but of another type
                                        // would still fail the cast.
                                        Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline5);
                                        Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline6);
                                        Guideline guideline7 = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelineLeft);
                                        Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelineRight);


                                        // The keypad container must exist before any key is
                                        // searched, because every key lookup below is confined to
                                        // it.
                                        id = R.id.numbers;
                                        View numbersHolderView = ViewBindings.findChildViewById(view, R.id.numbers);
                                        if (numbersHolderView != null) {
                                            // Keys 0 to 9, then hash, then star are each found
                                            // inside the numbers container and bound with
                                            // DialerButtonViewHolder.bind. The first missing key
                                            // ends the walk with its own ID.
                                            id = R.id.dialer_button_0;
                                            View dialerButtonHolder0View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_0);
                                            if (dialerButtonHolder0View != null) {
                                                DialerButtonViewHolder dialerButtonHolder0 = DialerButtonViewHolder.bind(dialerButtonHolder0View);

                                                id = R.id.dialer_button_1;
                                                View dialerButtonHolder1View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_1);
                                                if (dialerButtonHolder1View != null) {
                                                    DialerButtonViewHolder dialerButtonHolder1 = DialerButtonViewHolder.bind(dialerButtonHolder1View);

                                                    id = R.id.dialer_button_2;
                                                    View dialerButtonHolder2View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_2);
                                                    if (dialerButtonHolder2View != null) {
                                                        DialerButtonViewHolder dialerButtonHolder2 = DialerButtonViewHolder.bind(dialerButtonHolder2View);

                                                        id = R.id.dialer_button_3;
                                                        View dialerButtonHolder3View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_3);
                                                        if (dialerButtonHolder3View != null) {
                                                            DialerButtonViewHolder dialerButtonHolder3 = DialerButtonViewHolder.bind(dialerButtonHolder3View);

                                                            id = R.id.dialer_button_4;
                                                            View dialerButtonHolder4View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_4);
                                                            if (dialerButtonHolder4View != null) {
                                                                DialerButtonViewHolder dialerButtonHolder4 = DialerButtonViewHolder.bind(dialerButtonHolder4View);

                                                                id = R.id.dialer_button_5;
                                                                View dialerButtonHolder5View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_5);
                                                                if (dialerButtonHolder5View != null) {
                                                                    DialerButtonViewHolder dialerButtonHolder5 = DialerButtonViewHolder.bind(dialerButtonHolder5View);

                                                                    id = R.id.dialer_button_6;
                                                                    View dialerButtonHolder6View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_6);
                                                                    if (dialerButtonHolder6View != null) {
                                                                        DialerButtonViewHolder dialerButtonHolder6 = DialerButtonViewHolder.bind(dialerButtonHolder6View);

                                                                        id = R.id.dialer_button_7;
                                                                        View dialerButtonHolder7View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_7);
                                                                        if (dialerButtonHolder7View != null) {
                                                                            DialerButtonViewHolder dialerButtonHolder7 = DialerButtonViewHolder.bind(dialerButtonHolder7View);

                                                                            id = R.id.dialer_button_8;
                                                                            View dialerButtonHolder8View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_8);
                                                                            if (dialerButtonHolder8View != null) {
                                                                                DialerButtonViewHolder dialerButtonHolder8 = DialerButtonViewHolder.bind(dialerButtonHolder8View);

                                                                                id = R.id.dialer_button_9;
                                                                                View dialerButtonHolder9View = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_9);
                                                                                if (dialerButtonHolder9View != null) {
                                                                                    DialerButtonViewHolder dialerButtonHolder9 = DialerButtonViewHolder.bind(dialerButtonHolder9View);

                                                                                    id = R.id.dialer_button_hash;
                                                                                    View dialerButtonHolderHashView = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_hash);
                                                                                    if (dialerButtonHolderHashView != null) {
                                                                                        DialerButtonViewHolder dialerButtonHolderHash = DialerButtonViewHolder.bind(dialerButtonHolderHashView);

                                                                                        id = R.id.dialer_button_star;
                                                                                        View dialerButtonHolderStarView = ViewBindings.findChildViewById(numbersHolderView, R.id.dialer_button_star);
                                                                                        if (dialerButtonHolderStarView != null) {
                                                                                            DialerButtonViewHolder dialerButtonHolderStar = DialerButtonViewHolder.bind(dialerButtonHolderStarView);


                                                                                            // The arguments run in this order: container, digits
                                                                                            // 0 through 9, hash, then star. The constructor
                                                                                            // matches them by position, so reordering them would
                                                                                            // mislabel the keys.
                                                                                            DialerKeypadBinding dialerKeypadBinding = new DialerKeypadBinding(
                                                                                                    (ConstraintLayout) numbersHolderView,
                                                                                                    dialerButtonHolder0,
                                                                                                    dialerButtonHolder1,
                                                                                                    dialerButtonHolder2,

                                                                                                    dialerButtonHolder3,
                                                                                                    dialerButtonHolder4,
                                                                                                    dialerButtonHolder5,

                                                                                                    dialerButtonHolder6,
                                                                                                    dialerButtonHolder7,
                                                                                                    dialerButtonHolder8,

                                                                                                    dialerButtonHolder9,
                                                                                                    dialerButtonHolderHash,
                                                                                                    dialerButtonHolderStar
                                                                                            );


                                                                                            // The input view itself is cast to ConstraintLayout.
                                                                                            // A root of another type throws ClassCastException,
                                                                                            // and that happens only after all the child lookups
                                                                                            // have already succeeded.
                                                                                            return new DialerViewBinding(
                                                                                                    (ConstraintLayout) view,
                                                                                                    addButtonBinding,
                                                                                                    callButtonBinding,
                                                                                                    deleteButtonBinding,
                                                                                                    dialerViewBinding,
                                                                                                    dialerKeypadBinding
                                                                                            );

                                                                                        } else break missingId;
                                                                                    } else break missingId;
                                                                                } else break missingId;
                                                                            } else break missingId;
                                                                        } else break missingId;
                                                                    } else break missingId;
                                                                } else break missingId;
                                                            } else break missingId;
                                                        } else break missingId;
                                                    } else break missingId;
                                                } else break missingId;
                                            } else break missingId;
                                        } else break missingId;
                                    } else break missingId;
                                } else break missingId;
                            } else break missingId;
                        } else break missingId;
                    } else break missingId;
                } else break missingId;
            } else break missingId;
        }

        // For example, if dialer_button_5 is absent, id still holds R.id.dialer_button_5, and
        // getResourceName returns its full package:id/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    @NonNull
    public View getRoot() {
        // This is the same view object that was passed to bind.
        return rootView;
    }

    public static DialerViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout parameters for
        // the root, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static DialerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false, so the call returns the layout's own root,
        // which bind requires, rather than the parent.
        View root = inflater.inflate(R.layout.dialer_view, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The view is
        // added before bind runs, so if bind then throws, the view stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required view makes this throw, even after inflation succeeded.
        return bind(root);
    }
}

/*
 * View binding for the multi-persona screen. inflate builds the layout, and bind finds the
 * required children by ID and keeps ten of them, plus the root, in final fields. bind also
 * requires five further views that it checks but does not keep. Lookups run in a fixed nested
 * order, and the first missing view aborts with an exception naming it, so a returned binding
 * never holds a null view.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class MultiPersonaLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
     * type.
     */
    public final RelativeLayout rootView;
    public final ImageView backButton;
    public final LinearLayout contactsContainer;
    public final MaterialButton continueButton;
    public final TextView diallerText;
    public final RelativeLayout multiPersonaEducation;
    public final TextView multiPersonaText;
    public final MaterialButton shareContactsButton;
    public final TextView shareContactsText;
    public final MaterialButton skipButton;
    public final TextView title;

    /**
     * Takes the views in field order; when bind calls it, every argument has already passed its
     * null check.
     */
    public MultiPersonaLayoutBinding(RelativeLayout rootView, ImageView backButton, LinearLayout contactsContainer, MaterialButton continueButton, TextView diallerText, RelativeLayout multiPersonaEducation, TextView multiPersonaText, MaterialButton shareContactsButton, TextView shareContactsText, MaterialButton skipButton, TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contactsContainer = contactsContainer;
        this.continueButton = continueButton;
        this.diallerText = diallerText;
        this.multiPersonaEducation = multiPersonaEducation;
        this.multiPersonaText = multiPersonaText;
        this.shareContactsButton = shareContactsButton;
        this.shareContactsText = shareContactsText;
        this.skipButton = skipButton;
        this.title = title;
    }

    /**
     * Looks up 15 child views in a fixed order, backButton first and toolbar last, with each
     * lookup nested inside the previous one's non-null check.
     */
    public static MultiPersonaLayoutBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so when a check fails, the exception at
        // the end names that view.
        int i = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            i = R.id.buttonsContainer;
            // Existence check only: the buttons container must be present but is not kept in the
            // binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonsContainer) != null) {
                i = R.id.contactsContainer;
                LinearLayout contactsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contactsContainer);
                if (contactsContainer != null) {
                    i = R.id.continueButton;
                    MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.continueButton);
                    if (continueButton != null) {
                        i = R.id.diallerIcon;
                        // The dialler icon is likewise required but not stored.
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.diallerIcon) != null) {
                            i = R.id.diallerText;
                            TextView diallerText = (TextView) ViewBindings.findChildViewById(view, R.id.diallerText);
                            if (diallerText != null) {
                                i = R.id.multiPersonaEducation;
                                RelativeLayout multiPersonaEducation = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.multiPersonaEducation);
                                if (multiPersonaEducation != null) {
                                    i = R.id.multiPersonaIcon;
                                    // The multi-persona icon is checked the same way and not
                                    // stored.
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.multiPersonaIcon) != null) {
                                        i = R.id.multiPersonaText;
                                        TextView multiPersonaText = (TextView) ViewBindings.findChildViewById(view, R.id.multiPersonaText);
                                        if (multiPersonaText != null) {
                                            i = R.id.overlayIcon;
                                            // The overlay icon is checked and dropped as well.
                                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.overlayIcon) != null) {
                                                i = R.id.shareContactsButton;
                                                MaterialButton shareContactsButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.shareContactsButton);
                                                if (shareContactsButton != null) {
                                                    i = R.id.shareContactsText;
                                                    TextView shareContactsText = (TextView) ViewBindings.findChildViewById(view, R.id.shareContactsText);
                                                    if (shareContactsText != null) {
                                                        i = R.id.skipButton;
                                                        MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.skipButton);
                                                        if (skipButton != null) {
                                                            i = R.id.title;
                                                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                                            if (title != null) {
                                                                i = R.id.toolbar;
                                                                // The toolbar is the last check; it is a required
                                                                // RelativeLayout that the binding does not keep.
                                                                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                                    // Reached only when all 15 lookups succeed; the root
                                                                    // view is cast to RelativeLayout here.
                                                                    return new MultiPersonaLayoutBinding((RelativeLayout) view, backButton, contactsContainer, continueButton, diallerText, multiPersonaEducation, multiPersonaText, shareContactsButton, shareContactsText, skipButton, title);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through the nesting to here. For example, a missing skipButton
        // stops at the 13th lookup, and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Returns the root view given to bind, not a child.
        return this.rootView;
    }

    /**
     * Same as passing a null parent and false, so nothing is attached.
     */
    public static MultiPersonaLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MultiPersonaLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the layout's own root comes back, and attaching is
        // done by hand below when asked.
        View root = inflater.inflate(R.layout.multi_persona_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so missing views fail the same
        // way in both cases.
        return bind(root);
    }
}

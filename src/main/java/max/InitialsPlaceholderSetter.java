/*
 * Callback that takes a boolean for a contact avatar container. It first sets the container's
 * circle background from that flag, and when the flag is false it also adds a TextView that shows
 * the contact's initials and fills the container.
 */
package max;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InitialsPlaceholderSetter implements Function1 {
    public final ScopedRule.Header.Contact $contact;
    public final FrameLayout $container;
    public final TeamsEducationActivity this$0;

    public InitialsPlaceholderSetter(FrameLayout frameLayout, TeamsEducationActivity teamsEducationActivity, ScopedRule.Header.Contact contact) {
        this.$container = frameLayout;
        this.this$0 = teamsEducationActivity;
        this.$contact = contact;
    }

    @Override // max.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a Boolean throws ClassCastException, and a null one throws
        // NullPointerException when unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FrameLayout frameLayout = this.$container;
        ImageLoaderUtils.setCircleBackground(frameLayout, booleanValue);
        if (!booleanValue) {
            // The ContextThemeWrapper applies the contactInitialsImageText style to the new
            // TextView.
            TextView textView = new TextView(new ContextThemeWrapper(this.this$0,
                    com.cysadex.cp.DTAC_16383.R.style.contactInitialsImageText));
            // Width and height of -1 mean MATCH_PARENT, and gravity 17 is Gravity.CENTER, so the
            // initials sit centred over the whole container.
            textView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            textView.setGravity(17);
            Integer textSize = 30;
            // The size is given in raw pixels, so the value from DimensionUtils.toPixels is used
            // without further scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.toPixels(textSize, 1));
            textView.setText(ContactViewBinder.initials(this.$contact.name));
            frameLayout.addView(textView);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Builds the two-line dropdown rows shared by contact-suggestion adapters and gives subclasses
 * lazily resolved access to the IM frontend and the roster. Both services are fetched from the
 * global Koin container on first use, so Koin must be started before either getter is called.
 * newView inflates a row, checks that each required child view exists, and stores a Holder with
 * the resulting binding as the row's tag. Subclasses supply the cursor and itemAt.
 */
package com.cysadex.im.frontend;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.tinted.TintedImageView;

import max.CommonUtils;
import max.CursorAdapterBase;
import max.KoinComponent;
import max.ValueHolder2;
import com.cysadex.im.RosterRepository;
import org.koin.java.KoinJavaComponent;
import max.VoicemailPlaybackBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import com.cysadex.im.RosterRepository;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import androidx.fragment.app.FragmentActivity;

public abstract class ContactSuggestionAdapter extends CursorAdapterBase implements KoinComponent {
  public final FragmentActivity activity;
  public final Object helperLazy;
  public final Object viewModelLazy;

  public ContactSuggestionAdapter(FragmentActivity activity, int bgColor) {
    super(activity);
    this.activity = activity;
    // The lambda runs only on the first getValue, and SYNCHRONIZED mode makes threads that race on
    // that first call share one resolved instance.
    helperLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null));
    this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> getKoin().get(Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null));
    if (bgColor != 0) {
      activity.getColor(bgColor);
    }
  }

  /**
   * Maps a list position to the recipient shown there; subclasses decide which source the row came
   * from.
   */
  public abstract IMRecipient itemAt(int position);

  /** The IM frontend (SMS and IM capability checks), resolved on first use. */
  public final ImFrontend getFrontend() {
    return (ImFrontend) ((Lazy) helperLazy).getValue();
  }

  /** The roster, for each address's presence, resolved on first use. */
  public final RosterRepository getPresence() {
    return (RosterRepository) ((Lazy) viewModelLazy).getValue();
  }

  @Override
  public final String convertToString(Cursor cursor) {
    // Every row converts to an empty string, whatever the cursor holds.
    return "";
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    // The row is inflated against parent for its layout params but not attached, because the
    // adapter's caller attaches the returned view.
    View root = LayoutInflater.from(context).inflate(R.layout.two_line_dropdown_list_item, parent, false);
    // i always holds the ID being checked, so a failed lookup reports that view.
    int i = R.id.big_text;
    TextView textView1 = (TextView) CommonUtils.findViewInTree(root, R.id.big_text);
    if (textView1 != null) {
      i = R.id.dropdown_list_contact_initials;
      TextView textView2 = (TextView) CommonUtils.findViewInTree(root, R.id.dropdown_list_contact_initials);
      if (textView2 != null) {
        i = R.id.image_contact_type;
        TintedImageView tintedImageView = (TintedImageView) CommonUtils.findViewInTree(root, R.id.image_contact_type);
        if (tintedImageView != null) {
          i = R.id.layout_contact_type;
          FrameLayout frameLayout = (FrameLayout) CommonUtils.findViewInTree(root, R.id.layout_contact_type);
          if (frameLayout != null) {
            i = R.id.small_text;
            TextView textView3 = (TextView) CommonUtils.findViewInTree(root, R.id.small_text);
            if (textView3 != null) {
              // The root must be a LinearLayout or the cast fails; the binding keeps the root and
              // four child views together.
              final VoicemailPlaybackBinding voicemailPlaybackBinding = new VoicemailPlaybackBinding((LinearLayout) root, textView1, textView2, frameLayout, textView3);
              LinearLayout masterHolder = (LinearLayout) root;
              // The holder travels with the view as its tag, so later code that binds this row can
              // reach its children without searching the tree again.
              masterHolder.setTag(new Holder(voicemailPlaybackBinding));
              return masterHolder;
            }
          }
        }
      }
    }
    // For example, if big_text is found but dropdown_list_contact_initials is not, i still holds
    // the initials ID and the message names that resource.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

  /**
   * A value wrapper: two holders are equal exactly when their bindings are equal, and the hash
   * code follows the binding's.
   */
  public static final class Holder {
    public final VoicemailPlaybackBinding binding;

    public Holder(VoicemailPlaybackBinding binding) {
      this.binding = binding;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Holder)) return false;
      Holder oth = (Holder) other;
      if (!Intrinsics.areEqual(binding, oth.binding)) return false;
      return true;
    }

    @Override
    public final int hashCode() {
      return binding.hashCode();
    }

    @Override
    public final String toString() {
      return "Holder(binding=" + binding + ')';
    }
  }
}

/*
 * Holds typed references to the views of the overlay bar layout so callers reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind, which finds each
 * required child by id in a fixed order and either returns a fully populated binding or throws
 * naming the first id it could not find. The constructor only stores what bind found, and getRoot
 * exposes the top-level RelativeLayout.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.overlay.ui.OverlayCallStateLayout;
import com.cysadex.util.tinted.TintedImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * All fields are final and set once; when built through bind none of them is null, because bind
 * throws before construction if any lookup fails.
 */
public final class OverlayBarBinding implements ViewBinding {
  /**
   * The view passed to bind itself, cast rather than looked up by id.
   */
  public final RelativeLayout rootView;

  public final LinearLayout overlayBar;

  public final ScrollView overlayBarContents;

  /**
   * Kept as a plain View, so any view type with this id satisfies bind without a cast.
   */
  public final View overlayBarTouchBlocker;

  /**
   * A layout class specific to this program; bind casts the found view to it, so the layout must
   * declare this type or a subclass for that id.
   */
  public final OverlayCallStateLayout overlayCallStateLayout;

  public final ImageView overlayClose;

  public final View overlayFavoritesDividerBelow;

  /**
   * Nothing here assigns an adapter or layout manager, so whoever uses this binding must set them
   * on the list.
   */
  public final RecyclerView overlayFavoritesList;

  /**
   * bind requires this text view to exist even though nothing in this binding shows or hides it.
   */
  public final TextView overlayFavoritesPlaceholder;

  /**
   * Its resource id is camel-case, unlike the snake_case ids of the other children, so the layout
   * must keep that exact id.
   */
  public final TextView overlayFavoritesScreenReaderHint;

  public final TextView overlaySubtitle;

  public final ImageView overlayOpenAppButton;

  public final LinearLayout overlayOpenAppContainer;

  public final TextView overlayOpenAppText;

  /**
   * The only child typed as TintedImageView; the other action buttons are plain ImageViews.
   */
  public final TintedImageView overlayOpenContactsButton;

  public final LinearLayout overlayOpenContactsContainer;

  public final TextView overlayOpenContactsText;

  public final ImageView overlaySearchCrmButton;

  public final LinearLayout overlaySearchCrmContainer;

  public final TextView overlaySearchCrmText;

  public final ImageView overlaySendMessageButton;

  public final LinearLayout overlaySendMessageContainer;

  public final TextView overlaySendMessageText;

  /**
   * Show-all has a button but no matching container or text field, unlike most action groups.
   */
  public final ImageView overlayShowAllButton;

  public final ImageView overlayShowFavoritesButton;

  public final LinearLayout overlayShowFavoritesContainer;

  public final TextView overlayShowFavoritesText;

  /**
   * A container with no button or text field of its own in this binding.
   */
  public final LinearLayout overlayStartCallTransferContainer;

  public final ImageView overlayStartMeetingButton;

  public final LinearLayout overlayStartMeetingContainer;

  public final TextView overlayStartMeetingText;

  public final ImageView overlaySwitchDeviceButton;

  public final LinearLayout overlaySwitchDeviceContainer;

  public final TextView overlaySwitchDeviceText;

  /**
   * Transfer-call has a button and text but, unlike the groups above, no container field.
   */
  public final ImageView overlayTransferCallButton;

  public final TextView overlayTransferCallText;

  /**
   * Stores each argument as given with no checks; the parameter order must match the call in bind,
   * since many neighbouring parameters share a type and a swap would still compile.
   */
  public OverlayBarBinding(RelativeLayout rootView, LinearLayout overlayBar,
      ScrollView overlayBarContents, View overlayBarTouchBlocker,
      OverlayCallStateLayout overlayCallStateLayout, ImageView overlayClose,
      View overlayFavoritesDividerBelow, RecyclerView overlayFavoritesList,
      TextView overlayFavoritesPlaceholder,
      TextView overlayFavoritesScreenReaderHint, TextView overlaySubtitle,
      ImageView overlayOpenAppButton, LinearLayout overlayOpenAppContainer,
      TextView overlayOpenAppText, TintedImageView overlayOpenContactsButton,
      LinearLayout overlayOpenContactsContainer,
      TextView overlayOpenContactsText, ImageView overlaySearchCrmButton,
      LinearLayout overlaySearchCrmContainer, TextView overlaySearchCrmText,
      ImageView overlaySendMessageButton,
      LinearLayout overlaySendMessageContainer,
      TextView overlaySendMessageText, ImageView overlayShowAllButton,
      ImageView overlayShowFavoritesButton,
      LinearLayout overlayShowFavoritesContainer,
      TextView overlayShowFavoritesText,
      LinearLayout overlayStartCallTransferContainer,
      ImageView overlayStartMeetingButton,
      LinearLayout overlayStartMeetingContainer,
      TextView overlayStartMeetingText,
      ImageView overlaySwitchDeviceButton,
      LinearLayout overlaySwitchDeviceContainer,
      TextView overlaySwitchDeviceText, ImageView overlayTransferCallButton,
      TextView overlayTransferCallText) {
    this.rootView = rootView;
    this.overlayBar = overlayBar;
    this.overlayBarContents = overlayBarContents;
    this.overlayBarTouchBlocker = overlayBarTouchBlocker;
    this.overlayCallStateLayout = overlayCallStateLayout;
    this.overlayClose = overlayClose;
    this.overlayFavoritesDividerBelow = overlayFavoritesDividerBelow;
    this.overlayFavoritesList = overlayFavoritesList;
    this.overlayFavoritesPlaceholder = overlayFavoritesPlaceholder;
    this.overlayFavoritesScreenReaderHint = overlayFavoritesScreenReaderHint;
    this.overlaySubtitle = overlaySubtitle;
    this.overlayOpenAppButton = overlayOpenAppButton;
    this.overlayOpenAppContainer = overlayOpenAppContainer;
    this.overlayOpenAppText = overlayOpenAppText;
    this.overlayOpenContactsButton = overlayOpenContactsButton;
    this.overlayOpenContactsContainer = overlayOpenContactsContainer;
    this.overlayOpenContactsText = overlayOpenContactsText;
    this.overlaySearchCrmButton = overlaySearchCrmButton;
    this.overlaySearchCrmContainer = overlaySearchCrmContainer;
    this.overlaySearchCrmText = overlaySearchCrmText;
    this.overlaySendMessageButton = overlaySendMessageButton;
    this.overlaySendMessageContainer = overlaySendMessageContainer;
    this.overlaySendMessageText = overlaySendMessageText;
    this.overlayShowAllButton = overlayShowAllButton;
    this.overlayShowFavoritesButton = overlayShowFavoritesButton;
    this.overlayShowFavoritesContainer = overlayShowFavoritesContainer;
    this.overlayShowFavoritesText = overlayShowFavoritesText;
    this.overlayStartCallTransferContainer = overlayStartCallTransferContainer;
    this.overlayStartMeetingButton = overlayStartMeetingButton;
    this.overlayStartMeetingContainer = overlayStartMeetingContainer;
    this.overlayStartMeetingText = overlayStartMeetingText;
    this.overlaySwitchDeviceButton = overlaySwitchDeviceButton;
    this.overlaySwitchDeviceContainer = overlaySwitchDeviceContainer;
    this.overlaySwitchDeviceText = overlaySwitchDeviceText;
    this.overlayTransferCallButton = overlayTransferCallButton;
    this.overlayTransferCallText = overlayTransferCallText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the 35 required children in a fixed order; the first missing one ends the search, and
   * a found view of the wrong type throws ClassCastException from its cast.
   */
  public static OverlayBarBinding bind(View rootView) {
    // Always holds the id currently being looked up, so after a break it names exactly the child
    // that was missing.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping construction and falling
    // through to the error code after the block.
    missingId: {
      id = R.id.overlay_bar;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // nothing matches; a layout without overlay_bar stops here with id still set to it.
      LinearLayout overlayBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayBar == null) {
        break missingId;
      }

      id = R.id.overlay_bar_contents;
      ScrollView overlayBarContents = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (overlayBarContents == null) {
        break missingId;
      }

      id = R.id.overlay_bar_touch_blocker;
      View overlayBarTouchBlocker = ViewBindings.findChildViewById(rootView, id);
      if (overlayBarTouchBlocker == null) {
        break missingId;
      }

      id = R.id.overlay_call_state_layout;
      OverlayCallStateLayout overlayCallStateLayout = (OverlayCallStateLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayCallStateLayout == null) {
        break missingId;
      }

      id = R.id.overlay_close;
      ImageView overlayClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayClose == null) {
        break missingId;
      }

      id = R.id.overlay_favorites_divider_below;
      View overlayFavoritesDividerBelow = ViewBindings.findChildViewById(rootView, id);
      if (overlayFavoritesDividerBelow == null) {
        break missingId;
      }

      id = R.id.overlay_favorites_list;
      RecyclerView overlayFavoritesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (overlayFavoritesList == null) {
        break missingId;
      }

      id = R.id.overlay_favorites_placeholder;
      TextView overlayFavoritesPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayFavoritesPlaceholder == null) {
        break missingId;
      }

      // Later lookups are never reached once any earlier one fails, so the error reports only the
      // first gap in lookup order.
      id = R.id.overlayFavoritesScreenReaderHint;
      TextView overlayFavoritesScreenReaderHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayFavoritesScreenReaderHint == null) {
        break missingId;
      }

      id = R.id.overlay_subtitle;
      TextView overlaySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySubtitle == null) {
        break missingId;
      }

      id = R.id.overlay_open_app_button;
      ImageView overlayOpenAppButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayOpenAppButton == null) {
        break missingId;
      }

      id = R.id.overlay_open_app_container;
      LinearLayout overlayOpenAppContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayOpenAppContainer == null) {
        break missingId;
      }

      id = R.id.overlay_open_app_text;
      TextView overlayOpenAppText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayOpenAppText == null) {
        break missingId;
      }

      id = R.id.overlay_open_contacts_button;
      // Cast to the tinted class; a plain ImageView with this id in the layout would throw here
      // rather than break out.
      TintedImageView overlayOpenContactsButton = (TintedImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayOpenContactsButton == null) {
        break missingId;
      }

      id = R.id.overlay_open_contacts_container;
      LinearLayout overlayOpenContactsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayOpenContactsContainer == null) {
        break missingId;
      }

      id = R.id.overlay_open_contacts_text;
      TextView overlayOpenContactsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayOpenContactsText == null) {
        break missingId;
      }

      id = R.id.overlay_search_crm_button;
      ImageView overlaySearchCrmButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySearchCrmButton == null) {
        break missingId;
      }

      id = R.id.overlay_search_crm_container;
      LinearLayout overlaySearchCrmContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlaySearchCrmContainer == null) {
        break missingId;
      }

      id = R.id.overlay_search_crm_text;
      TextView overlaySearchCrmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySearchCrmText == null) {
        break missingId;
      }

      id = R.id.overlay_send_message_button;
      ImageView overlaySendMessageButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySendMessageButton == null) {
        break missingId;
      }

      id = R.id.overlay_send_message_container;
      LinearLayout overlaySendMessageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlaySendMessageContainer == null) {
        break missingId;
      }

      id = R.id.overlay_send_message_text;
      TextView overlaySendMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySendMessageText == null) {
        break missingId;
      }

      id = R.id.overlay_show_all_button;
      ImageView overlayShowAllButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayShowAllButton == null) {
        break missingId;
      }

      id = R.id.overlay_show_favorites_button;
      ImageView overlayShowFavoritesButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayShowFavoritesButton == null) {
        break missingId;
      }

      id = R.id.overlay_show_favorites_container;
      LinearLayout overlayShowFavoritesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayShowFavoritesContainer == null) {
        break missingId;
      }

      id = R.id.overlay_show_favorites_text;
      TextView overlayShowFavoritesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayShowFavoritesText == null) {
        break missingId;
      }

      id = R.id.overlay_start_call_transfer_container;
      LinearLayout overlayStartCallTransferContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayStartCallTransferContainer == null) {
        break missingId;
      }

      id = R.id.overlay_start_meeting_button;
      ImageView overlayStartMeetingButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayStartMeetingButton == null) {
        break missingId;
      }

      id = R.id.overlay_start_meeting_container;
      LinearLayout overlayStartMeetingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayStartMeetingContainer == null) {
        break missingId;
      }

      id = R.id.overlay_start_meeting_text;
      TextView overlayStartMeetingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayStartMeetingText == null) {
        break missingId;
      }

      id = R.id.overlay_switch_device_button;
      ImageView overlaySwitchDeviceButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySwitchDeviceButton == null) {
        break missingId;
      }

      id = R.id.overlay_switch_device_container;
      LinearLayout overlaySwitchDeviceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlaySwitchDeviceContainer == null) {
        break missingId;
      }

      id = R.id.overlay_switch_device_text;
      TextView overlaySwitchDeviceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlaySwitchDeviceText == null) {
        break missingId;
      }

      id = R.id.overlay_transfer_call_button;
      ImageView overlayTransferCallButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTransferCallButton == null) {
        break missingId;
      }

      id = R.id.overlay_transfer_call_text;
      TextView overlayTransferCallText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overlayTransferCallText == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed; the root cast needs the bound view to be a
      // RelativeLayout.
      return new OverlayBarBinding((RelativeLayout) rootView, overlayBar, overlayBarContents,
          overlayBarTouchBlocker, overlayCallStateLayout, overlayClose, overlayFavoritesDividerBelow,
          overlayFavoritesList, overlayFavoritesPlaceholder, overlayFavoritesScreenReaderHint, overlaySubtitle,
          overlayOpenAppButton, overlayOpenAppContainer, overlayOpenAppText,
          overlayOpenContactsButton, overlayOpenContactsContainer, overlayOpenContactsText,
          overlaySearchCrmButton, overlaySearchCrmContainer, overlaySearchCrmText,
          overlaySendMessageButton, overlaySendMessageContainer, overlaySendMessageText,
          overlayShowAllButton, overlayShowFavoritesButton, overlayShowFavoritesContainer,
          overlayShowFavoritesText, overlayStartCallTransferContainer, overlayStartMeetingButton,
          overlayStartMeetingContainer, overlayStartMeetingText, overlaySwitchDeviceButton,
          overlaySwitchDeviceContainer, overlaySwitchDeviceText, overlayTransferCallButton,
          overlayTransferCallText);
    }
    // Reached only through a break; getResourceName turns the saved numeric id back into its
    // resource name for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId =
        rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers can tell which view failed only
    // from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /**
     * Convenience form with no parent: the root gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    public static OverlayBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root itself when asked; parent supplies layout
     * parameters in both cases, and bind runs after the optional addView.
     */
    public static OverlayBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than parent, which
        // bind needs as its rootView.
        View root = inflater.inflate(R.layout.overlay_content_layout, parent, false);
        // When attachToParent is true, parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any required child, so a layout change shows up
        // here at runtime.
        return bind(root);
    }
}

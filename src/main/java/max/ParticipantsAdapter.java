/*
 * Cursor-backed RecyclerView adapter for participants. Each item view is inflated from the
 * participants list layout, and its required child views are looked up one by one to build a
 * ContactItemBinding. A missing view throws, with its resource name in the message. The holder
 * also keeps the roster entry of its row.
 */
package max;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.JidRosterEntry;

/**
 * Adapter for the participants list.
 */
public final class ParticipantsAdapter extends CursorRecyclerAdapter<ParticipantsAdapter.ViewHolder> {
  public static final Logger3 LOG = new Logger3(ParticipantsAdapter.class);
  /**
   * Not assigned in the constructor; it stays null until set.
   */
  public ContactCallback callback;
  public final ViewParticipantsFragment presenter;

  public ParticipantsAdapter(ViewParticipantsFragment viewParticipantsFragment) {
    this.presenter = viewParticipantsFragment;
  }

  @Override
  public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.im_view_participants_list_item, parent, false);
    // Holds the ID being looked up, and advances after each successful lookup, so a failed lookup
    // reports exactly that view. For example, if the name and picture layout are found but the
    // picture container is not, the message names group_details_contact_picture_container.
    int missingId = R.id.contactName;
    TextView contactName = (TextView) ViewBindings.findChildViewById(view, R.id.contactName);
    if (contactName != null) {
      missingId = R.id.contactPictureLayout;
      View pictureView = ViewBindings.findChildViewById(view, R.id.contactPictureLayout);
      if (pictureView != null) {
        ContactPictureLayoutBinding pictureBinding = ContactPictureLayoutBinding.bind(pictureView);
        missingId = R.id.group_details_contact_picture_container;
        // The container is only checked for presence; it is not passed into the binding.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.group_details_contact_picture_container) != null) {
          missingId = R.id.itemText;
          TextView itemText = (TextView) ViewBindings.findChildViewById(view, R.id.itemText);
          if (itemText != null) {
            missingId = R.id.presenceIndicator;
            ImageView presenceIndicator = (ImageView) ViewBindings.findChildViewById(view, R.id.presenceIndicator);
            if (presenceIndicator != null) {
              // Casts the inflated root, so the layout's root must be a RelativeLayout.
              RelativeLayout root = (RelativeLayout) view;
              ContactItemBinding binding =
                  new ContactItemBinding(root, contactName, pictureBinding, itemText, presenceIndicator);
              return new ViewHolder(binding);
            }
          }
        }
      }
    }
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  public static final class ViewHolder extends BindingViewHolder<ContactItemBinding> {
    /**
     * The roster entry for the row; it is null until set.
     */
    public JidRosterEntry contact;

    public ViewHolder(ContactItemBinding binding) {
      super(binding);
    }
  }
}

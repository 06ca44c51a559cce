package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one contact row, including the nested picture layout.
 */
public final class ContactItemBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final TextView contactName;
   public final ContactPictureLayoutBinding contactPictureLayout;
   public final TextView groupDetailsContactPictureContainer;
   public final ImageView itemText;

   public ContactItemBinding(RelativeLayout rootView, TextView contactName, ContactPictureLayoutBinding contactPictureLayout, TextView groupDetailsContactPictureContainer, ImageView itemText) {
	  this.rootView = rootView;
	  this.contactName = contactName;
	  this.contactPictureLayout = contactPictureLayout;
	  this.groupDetailsContactPictureContainer = groupDetailsContactPictureContainer;
	  this.itemText = itemText;
   }

   @Override
   public View getRoot() {
	  // Returns the RelativeLayout that contains every view of the row.
	  return this.rootView;
   }
}

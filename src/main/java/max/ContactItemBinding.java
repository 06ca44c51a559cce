/*
 * Holds the views of one contact row as already built, so callers reach each child directly;
 * getRoot hands back the outer RelativeLayout.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ContactItemBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final TextView contactName;
   /**
    * A nested binding rather than a view, so the picture's own children are reached through it.
    */
   public final ContactPictureLayoutBinding contactPictureLayout;
   public final TextView itemText;
   public final ImageView presenceIndicator;

   public ContactItemBinding(RelativeLayout rootView, TextView contactName, ContactPictureLayoutBinding contactPictureLayout, TextView itemText, ImageView presenceIndicator) {
	  this.rootView = rootView;
	  this.contactName = contactName;
	  this.contactPictureLayout = contactPictureLayout;
	  this.itemText = itemText;
	  this.presenceIndicator = presenceIndicator;
   }

   @Override
   public View getRoot() {
	  return this.rootView;
   }
}

/*
 * Holds the views of the group members screen: a LinearLayout root, the RecyclerView listing
 * members and a MaxToolbar header; getRoot returns the root.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.common.frontend.MaxToolbar;

public final class MlhgMembersBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Rows appear only once the caller sets an adapter on this RecyclerView.
    */
   public final RecyclerView listOfMlhgMembers;
   public final MaxToolbar mlhgMembersHeader;

   public MlhgMembersBinding(LinearLayout rootView, RecyclerView listOfMlhgMembers, MaxToolbar mlhgMembersHeader) {
	  this.rootView = rootView;
	  this.listOfMlhgMembers = listOfMlhgMembers;
	  this.mlhgMembersHeader = mlhgMembersHeader;
   }

   @Override
   public View getRoot() {
	  return this.rootView;
   }
}

/*
 * Picker fragment that holds a theme, a date selector and calendar constraints. onCreate restores
 * these from saved state when present and from the fragment arguments otherwise, and
 * onSaveInstanceState writes them back under the same three keys. onCreateView lets the selector
 * build the view with a themed inflater, forwarding each selection change to every entry in
 * selectionListeners.
 */
package max;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Iterator;

public final class DatePickerFragment<S> extends BasePickerFragment<S> {
   public int themeResId;
   public ListItemSource2<S> dateSelector;
   public CalendarConstraints calendarConstraints;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle bundle;
      // On first creation the arguments supply the values; after recreation the saved bundle does,
      // because onSaveInstanceState stored the same keys.
      if (savedInstanceState == null) {
         bundle = this.getArguments();
      } else {
         bundle = savedInstanceState;
      }

      this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
      this.dateSelector = (ListItemSource2) bundle.getParcelable("DATE_SELECTOR_KEY");
      this.calendarConstraints = (CalendarConstraints) bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Wrapping the context with themeResId makes the inflated views use that theme rather than
      // the host's.
      LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(this.getContext(), this.themeResId));
      ListItemSource2<S> selector = this.dateSelector;
      SelectionChangeListener<S> listener = new SelectionChangeListener<S>() {
         @Override
         public final void onSelectionChanged(S selection) {
            // The listener list is read at each change, so listeners added after the view was
            // built are still notified.
            Iterator<SelectionChangeListener<S>> iterator = DatePickerFragment.this.selectionListeners.iterator();
            while (iterator.hasNext()) {
               iterator.next().onSelectionChanged(selection);
            }
         }
      };
      return selector.createView(themedInflater, container, savedInstanceState, this.calendarConstraints, listener);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("THEME_RES_ID_KEY", this.themeResId);
      outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
      outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
   }
}

/*
 * Keeps a date picker's month label and current month in step with a scrolling month list. While
 * the list moves, b works out which month position is in view, stores that month on the picker and
 * writes a localized month-and-year label to the button. When scrolling stops, a reads that label
 * aloud for accessibility.
 */
package max;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MonthScrollListener extends RecyclerView.t {
    public final com.google.android.material.datepicker.c calendarView;
    public final com.google.android.material.datepicker.g monthAdapter;
    public final MaterialButton monthLabel;

    public MonthScrollListener(com.google.android.material.datepicker.c cVar, com.google.android.material.datepicker.g gVar, MaterialButton materialButton) {
        this.calendarView = cVar;
        this.monthAdapter = gVar;
        this.monthLabel = materialButton;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.t
    public final void a(RecyclerView recyclerView, int i) {
        // State 0 is the idle state, so the label is announced once each time a scroll settles,
        // not on every frame.
        if (i == 0) {
            recyclerView.announceForAccessibility(this.monthLabel.getText());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.t
    public final void b(RecyclerView recyclerView, int i, int i2) {
        com.google.android.material.datepicker.a constraints = this.monthAdapter.n;
        com.google.android.material.datepicker.c picker = this.calendarView;
        int position;
        if (i < 0) {
            // Scrolling back: use the first visible item, or -1 when none is shown
            LinearLayoutManager layoutManager = (LinearLayoutManager) picker.t.getLayoutManager();
            View firstView = layoutManager.U0(0, false, layoutManager.w());
            // When no first view is found, position -1 turns the stored month into the one before
            // the starting month.
            position = firstView == null ? -1 : RecyclerView.o.L(firstView);
        } else {
            position = ((LinearLayoutManager) picker.t.getLayoutManager()).S0();
        }
        // Field 2 is Calendar.MONTH, so position counts months from the first month in the
        // constraints; for example, position 3 from a January start gives April.
        Calendar calendar = UtcCalendars.copyCalendar(constraints.d.firstOfMonth);
        calendar.add(2, position);
        picker.p = new CalendarMonth(calendar);
        Calendar monthStart = UtcCalendars.copyCalendar(constraints.d.firstOfMonth);
        monthStart.add(2, position);
        // Field 5 is DAY_OF_MONTH, which pins the label date to the first day of that month.
        monthStart.set(5, 1);
        Calendar monthCopy = UtcCalendars.copyCalendar(monthStart);
        // The values read here are never used; the label depends only on the time read next.
        monthCopy.get(2);
        monthCopy.get(1);
        monthCopy.getMaximum(7);
        monthCopy.getActualMaximum(5);
        monthCopy.getTimeInMillis();
        long timeInMillis = monthCopy.getTimeInMillis();
        // The skeleton yMMMM gives a full month name with the year, ordered to suit the default
        // locale.
        String label = UtcCalendars.skeletonFormat("yMMMM", Locale.getDefault()).format(new Date(timeInMillis));
        this.monthLabel.setText(label);
    }
}

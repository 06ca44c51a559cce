/*
 * RecyclerView adapter that shows one TextView per year for a Material date picker, reading its
 * count, first year, styles and selected days from the calendar it was given.
 */
package max;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;

import java.util.Calendar;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.f {
    public final com.google.android.material.datepicker.c<?> materialCalendar;

    public static final class YearViewHolder extends RecyclerView.e0 {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearText = textView;
        }
    }

    public YearAdapter(com.google.android.material.datepicker.c<?> materialCalendar2) {
        this.materialCalendar = materialCalendar2;
    }

    @Override
    public int b() {
        return this.materialCalendar.n.p;
    }

    @Override
    public void e(RecyclerView.e0 viewHolder, int position) {
        YearViewHolder yearHolder = (YearViewHolder) viewHolder;
        // Positions are offsets from materialCalendar.n.d.k, so if that is 2000, position 5 shows
        // 2005.
        int year = this.materialCalendar.n.d.k + position;
        // Formatting with the default locale renders the digits in that locale's numbering system.
        String yearString = String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(year)});
        TextView yearText = yearHolder.yearText;
        yearText.setText(yearString);
        Context context = yearText.getContext();
        Calendar todaysCalendar = UtcDates.getTodayCalendar();
        // Calendar field 1 is Calendar.YEAR, so this checks whether the bound year is the current
        // year.
        if (todaysCalendar.get(1) == year) {
            yearText.setContentDescription(String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), new Object[]{Integer.valueOf(year)}));
        } else {
            yearText.setContentDescription(String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), new Object[]{Integer.valueOf(year)}));
        }
        CalendarStyles styles = this.materialCalendar.r;
        // The style is chosen before the loop below because that loop overwrites todaysCalendar's
        // time; any day from k.i() that falls in this year switches the style to invalidStyle.
        CalendarItemStyle style = todaysCalendar.get(1) == year ? styles.headerStyle : styles.rangeStyle;
        for (Long day : this.materialCalendar.k.i()) {
            todaysCalendar.setTimeInMillis(day.longValue());
            if (todaysCalendar.get(1) == year) {
                style = styles.invalidStyle;
            }
        }
        style.applyTo(yearText);
        yearText.setOnClickListener(new com.google.android.material.datepicker.h(this, year));
    }

    @Override
    public RecyclerView.e0 f(ViewGroup parent) {
        // The inflated root must be a TextView; it is not attached here because the RecyclerView
        // attaches holders itself.
        return new YearViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_year, parent, false));
    }
}

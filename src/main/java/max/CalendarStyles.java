/*
 * Builds the calendar's cell styles and a stroke paint from the theme. It resolves the
 * materialCalendarStyle theme attribute to a style, then reads that style through the
 * ShapeStyleable.CALENDAR array. Each slot of that array gives one CellStyle or the stroke color.
 * All work happens once in the constructor, and every field is final.
 */
package max;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.TypedValue;

import com.google.android.material.datepicker.MaterialCalendar;
import com.cysadex.cp.DTAC_16383.R;

public final class CalendarStyles {
    public final CellStyle dayStyle;
    public final CellStyle yearStyle;
    public final CellStyle selectedDayStyle;
    public final CellStyle todayStyle;
    public final CellStyle rangeStyle;
    public final CellStyle invalidStyle;
    public final CellStyle headerStyle;
    public final Paint strokePaint;

    public CalendarStyles(Context attrs) {
        int themeAttributeId = R.attr.materialCalendarStyle;
        // The resolved value's data field holds the style resource id that the next step reads
        // from.
        TypedValue resolveWithGlide = ThemeAttrs.getThemeAttrOrThrow(themeAttributeId, attrs, MaterialCalendar.class.getCanonicalName());
        int styledAttributes = resolveWithGlide.data;
        int[] resolveWithGlide2 = ShapeStyleable.CALENDAR;
        // The numbers passed to getResourceId below are positions in ShapeStyleable.CALENDAR, and
        // 0 is the fallback id when the style leaves a slot unset.
        TypedArray calendarStyle = attrs.obtainStyledAttributes(styledAttributes, resolveWithGlide2);
        this.dayStyle = CellStyle.create(attrs, calendarStyle.getResourceId(4, 0));
        this.yearStyle = CellStyle.create(attrs, calendarStyle.getResourceId(2, 0));
        this.selectedDayStyle = CellStyle.create(attrs, calendarStyle.getResourceId(3, 0));
        this.todayStyle = CellStyle.create(attrs, calendarStyle.getResourceId(5, 0));
        // The stroke color is read here but is only applied to the paint after the remaining
        // styles are created.
        ColorStateList darkIcon = ThemeResources.resolveColorStateList(attrs, calendarStyle, 7);
        this.rangeStyle = CellStyle.create(attrs, calendarStyle.getResourceId(9, 0));
        this.invalidStyle = CellStyle.create(attrs, calendarStyle.getResourceId(8, 0));
        this.headerStyle = CellStyle.create(attrs, calendarStyle.getResourceId(10, 0));
        Paint paint = new Paint();
        this.strokePaint = paint;
        // Only the default color of the list is used, so colors for other view states do not reach
        // the paint.
        paint.setColor(darkIcon.getDefaultColor());
        // Recycling must come after every read from the array, since the array may not be used
        // once recycled.
        calendarStyle.recycle();
    }
}

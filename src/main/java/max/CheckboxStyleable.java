package max;

import com.cysadex.cp.DTAC_16383.R;

/** The attributes TextAndCheckboxView reads: 0 subtitle, 1 title, 2 checked. */
public final class CheckboxStyleable {
    public static final int[] attributes = R.styleable.TextAndCheckboxView;
}

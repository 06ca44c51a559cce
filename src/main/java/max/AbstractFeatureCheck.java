/*
 * Base class for feature checks. Subclasses implement run and may override isEnabled, which
 * returns true by default. The shared context lets isAllowedName test a name against a short list.
 */
package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;

import java.io.IOException;
import kotlin.collections.CollectionsKt;

public abstract class AbstractFeatureCheck {
    public static final Logger2 LOG = new Logger2(AbstractFeatureCheck.class);
    public final Context context;

    public abstract void run() throws IOException;

    public AbstractFeatureCheck(Context context) {
        this.context = context;
    }

    /**
     * The list is rebuilt on every call from two fixed names plus the brand ringtone string
     * resource. Matching is exact, so a name that differs only in case or spacing is rejected.
     */
    public final boolean isAllowedName(String name) {
        return CollectionsKt.contains(CollectionsKt.listOf(new String[]{"Accession", "MaX UC", this.context.getString(R.string.BRAND_RINGTONE_NAME)}), name);
    }

    public boolean isEnabled() {
        return true;
    }
}

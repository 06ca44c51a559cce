/*
 * Static helpers for fragment transitions. The platform helper is created reflectively once, at
 * class load, and stays null if that fails. The other helpers report shared elements to an
 * enter-transition callback, look up a key by its value in a name map and set visibility on a list
 * of views.
 */
package max;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class FragmentTransitionUtils {

    public static final DefaultFragmentHelper fragmentHelper = new DefaultFragmentHelper();

    public static final PlatformFragmentHelper platformHelper;

    static {
        PlatformFragmentHelper platformFragmentHelperImpl = null;
        try {
            // Any exception during the reflective construction is swallowed and leaves
            // platformHelper null, so callers must handle null.
            platformFragmentHelperImpl = (PlatformFragmentHelper) SupportTransitionHelper.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception unused) {
        }
        platformHelper = platformFragmentHelperImpl;
    }

    public static final void calculateSharedElements(androidx.fragment.app.Fragment inFragment, androidx.fragment.app.Fragment outFragment, boolean isPop, ArrayMap sharedElements) {
        // When popping, the outgoing fragment's enter callback is used, otherwise the incoming
        // fragment's; without a callback nothing is built.
        if ((isPop ? outFragment.getEnterTransitionCallback() : inFragment.getEnterTransitionCallback()) != null) {
            // Views and names are gathered in two passes over the same unchanged entry set, so
            // index i of each list refers to the same entry.
            ArrayList elementsNew = new ArrayList<>(sharedElements.k);
            for (Map.Entry entry : (Iterable<Map.Entry>) (Iterable) (ArrayMap.a) sharedElements.entrySet()) {
                elementsNew.add((View) entry.getValue());
            }
            ArrayList elementsOld = new ArrayList<>(sharedElements.k);
            for (Map.Entry entry2 : (Iterable<Map.Entry>) (Iterable) (ArrayMap.a) sharedElements.entrySet()) {
                elementsOld.add((String) entry2.getKey());
            }
            (isPop ? outFragment.getEnterTransitionCallback() : inFragment.getEnterTransitionCallback()).onSharedElementStart(elementsOld, elementsNew, null);
        }
    }

    public static final String findKeyForValue(ArrayMap<String, String> mapping, String value) {
        // Matches are collected in an insertion-ordered map, so the first matching key in the
        // source's iteration order is the one returned.
        LinkedHashMap other = new LinkedHashMap<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) (Iterable) (ArrayMap.a) mapping.entrySet()) {
            if (Intrinsics.areEqual(entry.getValue(), value)) {
                other.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList arrayList = new ArrayList<>(other.size());
        Iterator it = ((Set<Map.Entry>) other.entrySet()).iterator();
        while (it.hasNext()) {
            arrayList.add((String) ((Map.Entry) it.next()).getKey());
        }
        // CollectionsKt.first throws NoSuchElementException when no entry has the value, so a
        // match must exist.
        return (String) CollectionsKt.first(arrayList);
    }

    /**
     * Each element must be a View, and visibility goes straight to setVisibility, so it takes
     * View.VISIBLE, INVISIBLE or GONE.
     */
    public static final void setViewsVisibility(ArrayList views, int visibility) {
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(visibility);
        }
    }
}

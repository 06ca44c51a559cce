/*
 * Coil size resolver bound to a single view that always subtracts padding. Equality and hash
 * depend only on the view, because the padding flag is fixed.
 */
package max;

import android.view.View;
import coil3.size.ViewSizeResolver;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSizeResolverImpl<T extends View> implements ViewSizeResolver<T> {
    public final T view;

    @SuppressWarnings("unchecked")
    public ViewSizeResolverImpl(View view) {
        // The cast is unchecked, so a view of the wrong subtype only fails where getView's result
        // is used as T.
        this.view = (T) view;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewSizeResolverImpl)) {
            return false;
        }
        ViewSizeResolverImpl viewSizeResolver2 = (ViewSizeResolverImpl) other;
        return Intrinsics.areEqual(this.view, viewSizeResolver2.view);
    }

    @Override // coil3.size.ViewSizeResolver
    public final boolean getSubtractPadding() {
        return true;
    }

    @Override // coil3.size.ViewSizeResolver
    public final T getView() {
        return this.view;
    }

    @Override
    public final int hashCode() {
        // Mirrors a two-field data class hash: view.hashCode() times 31, plus
        // Boolean.hashCode(true), which is 1231.
        return Boolean.hashCode(true) + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The padding flag is printed as a literal because it never varies.
        return "RealViewSizeResolver(view=" + this.view + ", subtractPadding=true)";
    }
}

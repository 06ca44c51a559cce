/*
 * Value wrapper around a DispatchingLambda callback. equals, hashCode and toString all delegate to
 * onLoaded, so wrappers around equal lambdas act as equal keys or set members. onLoaded must be
 * non-null, or hashCode and equals throw.
 */
package max;

public final class FavouritesLoadedListenerWrapper {
    public final DispatchingLambda onLoaded;

    public FavouritesLoadedListenerWrapper(DispatchingLambda dispatchingLambda) {
        this.onLoaded = dispatchingLambda;
    }

    @Override
    public final String toString() {
        return "OnFavouritesLoadedListener(onLoaded=" + this.onLoaded + ")";
    }

    @Override
    public final int hashCode() {
        return this.onLoaded.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavouritesLoadedListenerWrapper)) {
            return false;
        }
        return this.onLoaded.equals(((FavouritesLoadedListenerWrapper) obj).onLoaded);
    }
}

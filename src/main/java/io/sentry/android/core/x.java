/*
 * Scope callback that copies the scope's current breadcrumbs into a new ArrayList and stores it in
 * the given holder.
 */
package io.sentry.android.core;

import java.util.ArrayList;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import max.SerializableHolder;

public final class x implements ScopeCallback {
    public final Object d;

    public x(Object obj) {
        this.d = obj;
    }

    @Override // max.SdkContextCallback
    public void run(IScope source) {
        ((SerializableHolder) this.d).value = new ArrayList<>(source.getBreadcrumbs());
    }
}

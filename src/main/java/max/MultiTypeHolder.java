/*
 * Wraps one untyped value whose meaning depends on which constructor made it. The value is an
 * ArrayList for addItem and addSpread (kind 8), a Logger3 for the lifecycle logging methods (kind
 * 4), a String for toString (kind 6), a Context for clearing credentials, a
 * CancellableContinuation for the credential callbacks, or a JavaDescriptorResolver. Each method
 * casts value to the type it needs, so calling a method on a holder built for another purpose
 * throws ClassCastException. The kind field is read only by toString.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CredentialProvider;
import androidx.credentials.CredentialProviderFactory;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialProviderConfigurationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import java.util.concurrent.Executor;
import kotlin.ResultKt;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver;
import kotlinx.coroutines.CancellableContinuation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import androidx.fragment.app.Fragment;

@SuppressLint({"ObsoleteSdkInt"})
public final class MultiTypeHolder implements CredentialManagerCallback {

    public int kind;
    public Object value;

    // Takes value and kind as given, with no check that they match.
    public MultiTypeHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    // Starts a list with the given initial capacity, for use by addItem and addSpread.
    public MultiTypeHolder(int size) {
        this.kind = 8;
        this.value = new ArrayList(size);
    }

    // The byte argument only selects this overload. Kind 7 leaves value null, and any other kind
    // gets an empty AtomicReference.
    public MultiTypeHolder(byte type, int kind) {
        this.kind = kind;
        switch(kind) {
            case 7:
                return;
            default:
                this.value = new AtomicReference<>(null);
                return;
        }
    }

    // Both of these delegate with the runtime class, so the logger is built for the concrete
    // activity or fragment and then logs onCreate.
    public MultiTypeHolder(BaseOrientationActivity activity, Bundle bundle) {
        this(activity.getClass(), bundle);
    }

    public MultiTypeHolder(Fragment fragment, Bundle bundle) {
        this(fragment.getClass(), bundle);
    }

    public MultiTypeHolder(KoinDialogFragment fragment) {
        this.kind = 4;
        Logger3 log = new Logger3(fragment.getClass());
        this.value = log;
        log.debug("constructor");
    }

    // Logs onCreate and adds the saved state only when one exists, which separates a fresh create
    // from a restore.
    public MultiTypeHolder(Class cls, Bundle bundle) {
        this.kind = 4;
        Logger3 log = new Logger3(cls);
        this.value = log;
        if (bundle == null) {
            log.debug("onCreate");
        } else {
            log.debug("onCreate with savedInstanceState: " + bundle);
        }
    }

    // Uses neither kind nor value: the passed callback receives the result, or receives an error
    // when CredentialProviderFactory finds no provider.
    public void startOperation(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor, MultiTypeHolder callback) {
        CredentialProviderFactory.Companion finder = CredentialProviderFactory.Companion;
        CredentialProvider provider = finder.getBestAvailableProvider(context);
        if (provider != null) {
            provider.onGetCredential(context, request, signal, executor, callback);
        } else {
            callback.onError(new GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
        }
    }

    public void startOperationWithResult(ClearCredentialStateRequest request, CancellationSignal signal, Executor executor, CredentialManagerCallback callback) {
        // value must be the Context here; the callback gets a configuration error when no provider
        // is available.
        Context context = (Context) this.value;
        CredentialProviderFactory.Companion finder = CredentialProviderFactory.Companion;
        CredentialProvider provider = finder.getBestAvailableProvider(context);
        if (provider != null) {
            provider.onClearCredential(request, signal, executor, callback);
        } else {
            callback.onError(new ClearCredentialProviderConfigurationException("clearCredentialStateAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
        }
    }

    public void addItem(Object item) {
        ((ArrayList<Object>) this.value).add(item);
    }

    // A null argument adds nothing. Object arrays are appended after growing capacity once, so a
    // two-element array added to a list of one reserves three slots. Collections use addAll,
    // Iterables and Iterators are drained element by element, and anything else, including
    // primitive arrays, throws UnsupportedOperationException.
    public void addSpread(Object elements) {
        ArrayList arrayList = (ArrayList) this.value;
        if (elements != null) {
            if (elements instanceof Object[]) {
                Object[] arr = (Object[])elements;
                // An empty array returns without touching capacity.
                if (arr.length > 0) {
                    arrayList.ensureCapacity(arrayList.size() + arr.length);
                    Collections.addAll(arrayList, arr);
                    return;
                }
                return;
            }
            if (elements instanceof Collection) {
                arrayList.addAll((Collection) elements);
                return;
            }
            if (elements instanceof Iterable) {
                Iterator it = ((Iterable) elements).iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                return;
            }
            if (!(elements instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + elements.getClass());
            }
            // The passed Iterator is left exhausted.
            Iterator it2 = (Iterator) elements;
            while (it2.hasNext()) {
                arrayList.add(it2.next());
            }
        }
    }

    // Logs the inflater and container, adding the saved state only when present; value must be a
    // Logger3.
    public void logCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger3 log = (Logger3) this.value;
        if (savedInstanceState == null) {
            log.debug("onCreateView with: " + inflater + ", " + container);
        } else {
            log.debug("onCreateView with: " + inflater + ", " + container + ", savedInstancedState: " + savedInstanceState);
        }
    }

    public void logDestroy() {
        ((Logger3) this.value).debug("onDestroy");
    }

    public void logPause() {
        ((Logger3) this.value).debug("onPause");
    }

    public void logResume() {
        ((Logger3) this.value).debug("onResume");
    }

    public void logSaveInstanceState(Bundle outState) {
        ((Logger3) this.value).debug("onSaveInstanceState: " + outState);
    }

    // Follows the same pattern as logCreateView, for the created view.
    public void logViewCreated(View view, Bundle savedInstanceState) {
        Logger3 log = (Logger3) this.value;
        if (savedInstanceState == null) {
            log.debug("onViewCreated with: " + view);
        } else {
            log.debug("onViewCreated with: " + view + ", savedInstancedState: " + savedInstanceState);
        }
    }

    public ClassDescriptor resolveResolver(JavaClass name) {
        JavaDescriptorResolver descriptorResolver = (JavaDescriptorResolver) this.value;
        // An unset resolver throws Kotlin's UninitializedPropertyAccessException naming resolver,
        // rather than a plain NullPointerException.
        if (descriptorResolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
            throw null;
        }
        return descriptorResolver.resolveClass(name);
    }

    @Override
    public void onError(Object error) {
        GetCredentialException exception = (GetCredentialException) error;
        CancellableContinuation subscriber = (CancellableContinuation) this.value;
        // Resuming only while the continuation is active avoids resuming one that is already
        // cancelled or completed, so a late callback is dropped.
        if (subscriber.isActive()) {
            // The exception is wrapped as a failed result, so the suspended caller sees it thrown.
            subscriber.resumeWith(ResultKt.createFailure(exception));
        }
    }

    @Override
    public void onResult(Object result) {
        GetCredentialResponse response = (GetCredentialResponse) result;
        CancellableContinuation subscriber = (CancellableContinuation) this.value;
        if (subscriber.isActive()) {
            // The response is passed through as the successful result.
            subscriber.resumeWith(response);
        }
    }

    public String toString() {
        // Only kind 6 returns value as its string; every other kind falls back to Object.toString.
        switch(this.kind) {
            case 6:
                break;
            default:
                return super.toString();
        }
        return (String)this.value;
    }
}

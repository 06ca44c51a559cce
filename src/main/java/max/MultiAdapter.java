/*
 * Implements several unrelated callback interfaces in one class. The object in target changes with
 * the constructor used, and each method casts target to the type it needs. The (int, boolean)
 * constructor with flags 9 gives a LinkedHashMap from SyncTarget to TargetToken, and any other
 * flags give a SafeLazy. The String constructor gives a key prefix, the int constructor a
 * ReentrantLock, and the two-argument constructor a request. The Object constructor takes whatever
 * the caller passes, such as the parsed float list, a Type, a mapper, a toolbar layout or a
 * Subscriber. Calling a method on an instance built for another role fails with
 * ClassCastException.
 */
package max;

import android.os.Parcel;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.sentry.android.core.SentryAndroidOptions;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public class MultiAdapter implements WindowInsetsListener,
        Factory,
        RemoteCall,
        Locker,
        GraphSearch.Neighbors,
        OutboxSenderFactory,
        OutcomeCallback {
    public final Object target;

    public MultiAdapter(Object target) {
        this.target = target;
    }
    public MultiAdapter(int flags, boolean append) {
        // With flags 9, target becomes the SyncTarget map used by removeMatching, remove2 and
        // getOrCreate. Any other flags create the lazy PropertyChangeSupport read by
        // getPropertyChangeSupport, and the boolean is ignored.
        if (flags == 9) {
            target = new LinkedHashMap();
            return;
        }
        ServiceLocatorSupplier supplier = new ServiceLocatorSupplier(this, 13);
        target = new SafeLazy(supplier);
    }

    public MultiAdapter(String str) {
        // The trailing underscore separates the prefix from the key body in buildKey.
        target = str.concat("_");
    }

    public MultiAdapter(int unused) {
        ReentrantLock lock = new ReentrantLock();
        target = lock;
    }

    public MultiAdapter(IdentityApi attrs, ParcelableRequest element) {
        target = element;
    }

    /**
     * Splits a string of numbers into a list of Floats and wraps the list in a new MultiAdapter.
     * The scan starts at index 1, so a leading '-' is never taken as a separator. A comma, space,
     * tab, newline or '-' ends the current number. ')' or a path command letter parses the pending
     * number and stops parsing. For example, "1,-2" yields 1 and then -2. The char after the comma
     * is skipped, so its '-' stays part of the next number.
     */
    public static MultiAdapter parsePathData(String pathData) {
        int i;
        int n = pathData.length();
        ArrayList list = new ArrayList();
        boolean skipNext = false;
        int number = 0;
        for (i = 1; i < n; ++i) {
            if (skipNext) {
                skipNext = false;
                continue;
            }
            char c = pathData.charAt(i);
            switch (c) {
                default: {
                    break;
                }
                case ')':
                case 'M':
                case 'm':
                case 'L':
                case 'l':
                case 'H':
                case 'h':
                case 'V':
                case 'v':
                case 'C':
                case 'c':
                case 'S':
                case 's':
                case 'Q':
                case 'q':
                case 'T':
                case 't':
                case 'a':
                case 'A':
                case 'Z':
                case 'z': {
                    String subPath = pathData.substring(number, i);
                    if (subPath.trim().length() > 0) {
                        list.add(Float.valueOf(Float.parseFloat(subPath)));
                    }
                    return new MultiAdapter(list);
                }
                case '-':
                case ',':
                case ' ':
                case '\t':
                case '\n': {
                    // A '-' right after 'e' or 'E' is an exponent sign, as in "1e-2", so it does
                    // not split the number.
                    if (c == '-' && (pathData.charAt(i - 1) == 'e' || pathData.charAt(i - 1) == 'E')) {
                        break;
                    }
                    String subPath = pathData.substring(number, i);
                    if (subPath.trim().length() > 0) {
                        list.add(Float.valueOf(Float.parseFloat(subPath)));
                        // In "1-2" the minus begins the next number, so the start is set to the
                        // minus itself and no char is skipped.
                        if (c == '-') {
                            number = i;
                            break;
                        }
                        number = i + 1;
                        skipNext = true;
                        break;
                    }
                    // An empty token, such as one made of separators only, just moves the token
                    // start past this separator.
                    ++number;
                }
            }
        }
        // A bad trailing number is silently dropped. A bad number earlier in the string is not
        // caught, so the NumberFormatException reaches the caller.
        String subPath = pathData.substring(number);
        if (subPath.length() > 0) {
            try {
                list.add(Float.valueOf(Float.parseFloat(subPath)));
            } catch (NumberFormatException numberFormatException) {
            }
        }
        return new MultiAdapter(list);
    }

    @Override
    public Iterable getNeighbors(Object descriptor) {
        DescriptorMapper mapper = (DescriptorMapper) target;
        Iterable<AbstractTypeBase> supertypeEntries = ((ClassDescriptorBase) descriptor).getTypeConstructor().getSupertypes();
        ArrayList supertypeClassDescriptors = new ArrayList();
        for (AbstractTypeBase supertypeEntry : supertypeEntries) {
            ClassifierDescriptor classifierDescriptor = supertypeEntry.getConstructorDescriptor().getDeclarationDescriptor();
            ClassDescriptorBase classDescriptorBase = null;
            ClassifierDescriptor originalDescriptor = classifierDescriptor != null ? classifierDescriptor.getOriginal() : null;
            ClassDescriptorBase classDescriptor = originalDescriptor instanceof ClassDescriptorBase ? (ClassDescriptorBase) originalDescriptor : null;
            if (classDescriptor != null) {
                if ((classDescriptorBase = mapper.mapClass(classDescriptor)) == null) {
                    classDescriptorBase = classDescriptor;
                }
            }
            if (classDescriptorBase == null) continue;
            supertypeClassDescriptors.add(classDescriptorBase);
        }
        return supertypeClassDescriptors;
    }

    @Override
    public void accept(Object object, Object object2) {
        ParcelableRequest parcelable = (ParcelableRequest) target;
        BaseServiceClient apiClient = (IdentityClient) object;
        SignInIntentCallback taskCompletionSource = (SignInIntentCallback) object2;
        ResolutionCallback resolutionCallback = new ResolutionCallback(taskCompletionSource);
        RemoteBinderProxy remoteBinderProxy = (IdentityServiceProxy) apiClient.getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(remoteBinderProxy.descriptor);
        int i = ParcelCodecs.marker;
        parcel.writeStrongBinder(resolutionCallback);
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
        remoteBinderProxy.transact(parcel, 1);
    }

    @Override
    public OutboxSendTask create(SentryHub hub, io.sentry.SentryOptions options) {
        io.sentry.android.replay.util.e.c(hub, "Scopes are required");
        io.sentry.android.replay.util.e.c(options, "SentryOptions is required");
        SentryAndroidOptions androidOptions = (SentryAndroidOptions) ((io.sentry.android.core.x) target).d;
        String outboxPath = androidOptions.getOutboxPath();
        if (outboxPath != null && OutboxSenderFactory.hasValidPath(outboxPath, options.getLogger())) {
            OutboxSender transport = new OutboxSender(hub, options.getEnvelopeReader(), options.getSerializer(), options.getLogger(), options.getFlushTimeoutMillis(), options.getMaxQueueSize());
            return new OutboxSendTask(options.getLogger(), outboxPath, transport, new File(outboxPath));
        }
        options.getLogger().f(io.sentry.SentryLevel.ERROR, "No outbox dir path is defined in options.");
        return null;
    }

    @Override
    public Object construct() {
        Type type = (Type) target;
        if (!(type instanceof ParameterizedType)) {
            throw new EngineException("Invalid EnumSet type: " + type.toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new EngineException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        // The PropertyChangeSupport is created on first use by the lazy value set up in the (int,
        // boolean) constructor.
        return (PropertyChangeSupport) ((SafeLazy) target).getValue();
    }

    /**
     * Builds a key as the stored prefix followed by obj. For example, prefix "user" and obj 42
     * give "user_42", while "a-b" is rejected. The key body must be non-empty and contain only
     * Unicode letters and digits. Stepping by charCount checks a surrogate pair as one code point.
     */
    public String buildKey(Object obj) {
        int cp;
        String str = obj.toString();
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(PrefixedString.concat("Invalid key: ", str));
        }
        for (int i = 0; i < str.length(); i += Character.charCount(cp) * 1) {
            cp = str.codePointAt(i);
            if (Character.isLetterOrDigit(cp)) continue;
            throw new IllegalArgumentException(PrefixedString.concat("Invalid key: ", str));
        }
        return (String) target + obj;
    }

    public List removeMatching(String tableName) {
        LinkedHashMap transaction = (LinkedHashMap) target;
        LinkedHashMap map = new LinkedHashMap();
        // Matching entries are copied out first and removed in a second loop, because removing
        // from the map while iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry entry : (Set<Map.Entry>) transaction.entrySet()) {
            if (!Intrinsics.areEqual(((SyncTarget) entry.getKey()).name, tableName)) continue;
            map.put(entry.getKey(), entry.getValue());
        }
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            transaction.remove((SyncTarget) it.next());
        }
        // Removed tokens are returned in the map's insertion order. The list is empty when no
        // target has that name.
        return CollectionsKt.toList(map.values());
    }

    public TargetToken remove2(SyncTarget syncTarget) {
        // Returns null when the target has no token.
        return (TargetToken) ((LinkedHashMap) target).remove(syncTarget);
    }

    @Override
    public InsetsCompat onApplyInsets(View view, InsetsCompat windowInsets) {
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) target;
        WeakHashMap<View, PropertyAnimatorCompat> animators = ViewAnimatorCompat.animators;
        InsetsCompat tmp = toolbarLayout.getFitsSystemWindows() ? windowInsets : null;
        if (!Objects.equals(toolbarLayout.K, tmp)) {
            toolbarLayout.K = tmp;
            toolbarLayout.requestLayout();
        }
        return windowInsets.impl.consumeInsets();
    }

    public TargetToken getOrCreate(SyncTarget syncTarget) {
        LinkedHashMap map = (LinkedHashMap) target;
        Object anyValue = map.get(syncTarget);
        // A missing entry, or one mapped to null, gets a new token that is stored, so later calls
        // return that same instance.
        if (anyValue == null) {
            TargetToken newValue = new TargetToken(syncTarget);
            map.put(syncTarget, newValue);
            anyValue = newValue;
        }
        return (TargetToken) anyValue;
    }

    @Override
    public void lock() {
        ((ReentrantLock) target).lock();
    }

    @Override
    public void onError(Object object) {
        TextException exception = (TextException) object;
        Subscriber subscriber = (Subscriber) target;
        if (!subscriber.isActive()) {
            return;
        }
        subscriber.resumeWith(new Result2.Failure(exception));
    }

    @Override
    public void onResult(Object unused) {
        Subscriber subscriber = (Subscriber) target;
        if (!subscriber.isActive()) {
            return;
        }
        subscriber.resumeWith(Unit.INSTANCE);
    }

    @Override
    public void unlock() {
        ((ReentrantLock) target).unlock();
    }
}

/*
 * Independent static helpers grouped in one class: back-callback registration, corner choice,
 * nanosecond duration formatting, descriptor lookups, coroutine launching, blocking and exception
 * reporting, array copying and comparison, WorkManager setup, and view elevation and animator
 * timing. The links between them are direct calls. runBlocking feeds runBlockingInternal,
 * updateBackgroundOffset feeds updateParentOffset, copyOfRangeChecked relies on checkToIndex, and
 * both coroutine runners rethrow through sneakyThrow. Instances also serve as a Factory that
 * yields a TreeMap and as a Converter that reads a float.
 */
package max;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.vm.frontend.VideoViewerActivity;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function2;
import com.google.android.material.shape.CornerTreatment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.internal.Symbol;

/**
 * Instances hold no state; INSTANCE and DEFAULT are two distinct objects with the same behavior.
 */
public class ShapeUtils implements Factory, Converter {
    /**
     * Identity sentinel for deleted slots in an IntSparseArray; compactSparseArray compares
     * against it with ==, so only this exact object marks a removal.
     */
    public static final Object REMOVED_MARKER = new Object();
    public static final ShapeUtils INSTANCE = new ShapeUtils();
    public static final ShapeUtils DEFAULT = new ShapeUtils();

    // Bit 0 of flags means the activity argument was left at its default.
    public static void registerBackCallback(BackDispatcher dispatcher, VideoViewerActivity activity, Callback4 onBack, int flags) {
        if ((flags & 1) != 0) {
            activity = null;
        }
        BackCallback callback = new BackCallbackImpl(onBack);
        // With an activity, the dispatcher's own addCallback does the registration. Otherwise the
        // steps below do it directly: the callback is appended last, given a cancellable tied to
        // the dispatcher, counted by updateEnabledCallbacks right away, and wired so that later
        // enabled changes rerun that update.
        if (activity != null) {
            dispatcher.addCallback(activity, callback);
            return;
        }
        dispatcher.callbacks.addLast(callback);
        callback.addCancellable(dispatcher.new CallbackCancellable(callback));
        dispatcher.updateEnabledCallbacks();
        callback.setEnabledChangedCallback$activity_release(new UpdateEnabledCallbacksReference(0, dispatcher, BackDispatcher.class, "updateEnabledCallbacks",
                "updateEnabledCallbacks()V", 0));
    }

    /**
     * Maps 0 to rounded and 1 to cut corners; any other value falls back to rounded.
     */
    public static CornerTreatment createDefaultStrategy(int i) {
        switch (i) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    /**
     * Rounds a nanosecond count half away from zero into µs, ms or s and right-aligns it in six
     * characters. The 999,500 cutoffs stop rounding from printing 1000 of a unit: 999,499 ns gives
     * '999 µs', while 999,500 ns moves up to '1 ms'. Example: 1,500,000 ns becomes (1,500,000 +
     * 500,000) / 1,000,000 = 2, printed as '  2 ms'. Likewise -1,500 ns becomes (-1,500 - 500) /
     * 1,000 = -2, printed as ' -2 µs'.
     */
    public static final String formatDuration(long j) {
        String format;
        if (j <= -999500000) {
            format = (j - 500000000) / 1000000000 + " s ";
        } else if (j <= -999500) {
            format = (j - 500000) / 1000000 + " ms";
        } else if (j <= 0) {
            format = (j - 500) / 1000 + " µs";
        } else if (j < 999500) {
            format = (j + 500) / 1000 + " µs";
        } else if (j < 999500000) {
            format = (j + 500000) / 1000000 + " ms";
        } else {
            format = (j + 500000000) / 1000000000 + " s ";
        }
        Object[] objArr = new Object[1];
        objArr[0] = format;
        return String.format("%6s", Arrays.copyOf(objArr, 1));
    }

    /**
     * Walks the supertypes in order, skipping error types, and takes the first one whose
     * classifier is a class or enum class. If there is none, the result is null. If that
     * superclass's static scope is itself a ClassDescriptor, that scope is returned; otherwise the
     * search repeats from the superclass, climbing until it finds a match or runs out of class
     * supertypes.
     */
    public static final ClassDescriptor findNearestClassDescriptor(ClassDescriptorBase classDescriptorBase) {
        int assertionsFlag = AssertionFlags.ENABLED;
        Iterator<AbstractTypeBase> iterator = classDescriptorBase.getVisibilityRef().getConstructorDescriptor().getSupertypes().iterator();
        ClassDescriptor classDescriptor;
        ClassDescriptorBase superclass;
        while (true) {
            boolean hasNext = iterator.hasNext();
            classDescriptor = null;
            if (!hasNext) {
                superclass = null;
                break;
            }
            AbstractTypeBase supertype = iterator.next();
            if (AbstractModuleDescriptor.isError(supertype)) {
                continue;
            }
            ClassifierDescriptor classifier = supertype.getConstructorDescriptor().getDeclarationDescriptor();
            if (DescriptorUtils.kind(classifier, ClassKind.CLASS) || DescriptorUtils.kind(classifier, ClassKind.ENUM_CLASS)) {
                superclass = (ClassDescriptorBase) classifier;
                break;
            }
        }
        if (superclass == null) {
            return null;
        }
        MemberScope2 scope = superclass.getStaticScope();
        if (scope instanceof ClassDescriptor) {
            classDescriptor = (ClassDescriptor) scope;
        }
        if (classDescriptor == null) {
            return findNearestClassDescriptor(superclass);
        }
        return classDescriptor;
    }

    /**
     * Offers the throwable to every registered handler in turn. A handler that throws does not
     * stop the loop. Its failure goes to the current thread's uncaught-exception handler, wrapped
     * in a RuntimeException that carries the original as suppressed, unless the handler rethrew
     * the same object. Afterwards the original always reaches that handler as well.
     */
    public static final void handleCoroutineException(Throwable th, CoroutineContext coroutineContext) {
        for (ExceptionHandlerService handler : (List<ExceptionHandlerService>) ExceptionHandlers.HANDLERS) {
            try {
                handler.handle(th);
            } catch (Throwable th2) {
                if (th != th2) {
                    final RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    Queries.addSuppressed(runtimeException, th);
                    th2 = runtimeException;
                }
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, th2);
            }
        }
        try {
            // Attaching the coroutine-context trace is best effort; any failure while building or
            // adding it is ignored so the final report still happens.
            RecoveryStackTrace recoveryStackTrace = new RecoveryStackTrace(coroutineContext);
            Queries.addSuppressed(th, recoveryStackTrace);
        } catch (Throwable th3) {
        }
        Thread thread2 = Thread.currentThread();
        thread2.getUncaughtExceptionHandler().uncaughtException(thread2, th);
    }

    /**
     * Overwrites every slot, from 0 to the length, with the same symbol.
     */
    public static void fillArray(Object[] objArr, Symbol symbol) {
        Arrays.fill(objArr, 0, objArr.length, symbol);
    }

    /**
     * Matcher.find(int) resets the matcher before searching from index i, so earlier match state
     * is discarded; null means no match at or after i.
     */
    public static final MatcherMatchResult findMatchResult(Matcher matcher, int i, CharSequence charSequence) {
        if (matcher.find(i)) {
            return new MatcherMatchResult(matcher, charSequence);
        }
        return null;
    }

    // Moves the live entries to the front, dropping the ones marked as removed.
    public static final void compactSparseArray(IntSparseArray intSparseArray) {
        // i3 scans every slot and i2 is the next free front position. Example: keys [4, 7, 9] with
        // values [a, REMOVED_MARKER, c] end as keys [4, 9, 9], values [a, c, null] and count 2;
        // only the first count slots are live.
        int i = intSparseArray.count;
        int[] iArr = intSparseArray.keys;
        Object[] objArr = intSparseArray.values;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = objArr[i3];
            if (obj != REMOVED_MARKER) {
                if (i3 != i2) {
                    iArr[i2] = iArr[i3];
                    objArr[i2] = obj;
                    // The vacated value slot is nulled so the moved object is not held twice; the
                    // old key slot keeps its value.
                    objArr[i3] = null;
                }
                i2++;
            }
        }
        intSparseArray.hasGarbage = false;
        intSparseArray.count = i2;
    }

    /**
     * Logs at FINE level as '<context name> <str left-aligned and padded to 22 characters>:
     * <message>'. Example: name 'Q1' and str 'start' give 'Q1 start' followed by 17 spaces, then
     * ': ' and the message.
     */
    public static final void logFineMessage(LogMessage logMessage, LogContext logContext, String str) {
        StringBuilder sb = new StringBuilder();
        String str2 = logContext.name;
        sb.append(str2);
        sb.append(" ");
        Object[] objArr = new Object[1];
        objArr[0] = str;
        String format = String.format("%-22s", Arrays.copyOf(objArr, 1));
        sb.append(format);
        sb.append(": ");
        sb.append(logMessage.message);
        FineLogger.LOGGER.fine(sb.toString());
    }

    /**
     * Each later piece takes the database or executors built before it. The database comes first,
     * then constraint tracking and the task scheduler, then the two schedulers, and finally the
     * WorkManagerImpl that holds them all.
     */
    public static final WorkManagerImpl createWorkManagerImpl(Context context, ThreadingConfig threadingConfig) {
        TaskExecutors taskExecutors = new TaskExecutors(threadingConfig.computeExecutor);
        Context applicationContext = context.getApplicationContext();
        ShapeUtils scheduler = threadingConfig.scheduler;
        AppRoomDatabase.Builder inMemoryDatabaseBuilder;
        // When the workmanager_test_configuration resource is true, the database is built with no
        // name and allows main-thread queries. Otherwise it is the named 'androidx.work.workdb'
        // database with its own open-helper factory.
        if (context.getResources().getBoolean(R.bool.workmanager_test_configuration)) {
            inMemoryDatabaseBuilder = new AppRoomDatabase.Builder<>(applicationContext, WorkDatabase.class, null);
            inMemoryDatabaseBuilder.allowMainThreadQueries = true;
        } else {
            inMemoryDatabaseBuilder = DatabaseBuilders.databaseBuilder(applicationContext, WorkDatabase.class, "androidx.work.workdb");
            inMemoryDatabaseBuilder.openHelperFactory = new io.sentry.android.core.internal.gestures.c(applicationContext, 14);
        }
        inMemoryDatabaseBuilder.queryExecutor = taskExecutors.executor;
        WorkCallback workCallback = new WorkCallback(scheduler);
        inMemoryDatabaseBuilder.callbacks.add(workCallback);
        // Migrations are added in version order; the fallbackToDestructiveMigration flag set below
        // governs what happens when no registered path reaches the current version.
        inMemoryDatabaseBuilder.addMigration(Migration1To2.MIGRATION_1_2);
        inMemoryDatabaseBuilder.addMigration(new VersionMigration(applicationContext, 2, 3));
        inMemoryDatabaseBuilder.addMigration(Migration3To4.MIGRATION_3_4);
        inMemoryDatabaseBuilder.addMigration(Migration4To5.MIGRATION_4_5);
        inMemoryDatabaseBuilder.addMigration(new VersionMigration(applicationContext, 5, 6));
        inMemoryDatabaseBuilder.addMigration(Migration6To7.MIGRATION_6_7);
        inMemoryDatabaseBuilder.addMigration(Migration7To8.MIGRATION_7_8);
        inMemoryDatabaseBuilder.addMigration(Migration9To10.MIGRATION_9_10);
        inMemoryDatabaseBuilder.addMigration(new ContextMigration(applicationContext));
        inMemoryDatabaseBuilder.addMigration(new VersionMigration(applicationContext, 10, 11));
        inMemoryDatabaseBuilder.addMigration(Migration11To12.MIGRATION_11_12);
        inMemoryDatabaseBuilder.addMigration(Migration12To13.MIGRATION_12_13);
        inMemoryDatabaseBuilder.addMigration(Migration13To14.MIGRATION_13_14);
        inMemoryDatabaseBuilder.addMigration(Migration14To15.MIGRATION_14_15);
        inMemoryDatabaseBuilder.addMigration(new VersionMigration(applicationContext, 21, 22));
        inMemoryDatabaseBuilder.multiInstanceInvalidation = false;
        inMemoryDatabaseBuilder.fallbackToDestructiveMigration = true;
        WorkDatabase workDatabase2 = (WorkDatabase) inMemoryDatabaseBuilder.build();
        ConstraintsDependencies constraintsDependencies = new ConstraintsDependencies(context.getApplicationContext(), taskExecutors);
        TaskScheduler taskScheduler = new TaskScheduler(context.getApplicationContext(), threadingConfig, taskExecutors, workDatabase2);
        Logging.INSTANCE.getClass();
        String tag = SchedulerTags.TAG;
        SystemJobScheduler systemJobScheduler = new SystemJobScheduler(context, workDatabase2, threadingConfig);
        // SystemJobService is enabled before the scheduler list is built. The list holds the
        // system job scheduler first, then the greedy scheduler, which shares the task scheduler
        // and executors.
        ComponentUtils.setComponentEnabled(context, SystemJobService.class, true);
        Logger2.getInstance().debug(SchedulerTags.TAG, "Created SystemJobScheduler and enabled SystemJobService");
        List schedulers = ArraysKt.asList(new WorkScheduler[]{systemJobScheduler, new GreedyScheduler(context, threadingConfig, constraintsDependencies, taskScheduler, new CacheWorkScheduler(taskScheduler, taskExecutors), taskExecutors)});
        return new WorkManagerImpl(context.getApplicationContext(), threadingConfig, taskExecutors, workDatabase2, schedulers, taskScheduler, constraintsDependencies);
    }

    /**
     * Copies source[i2, i3) into the destination starting at index i; the destination offset comes
     * first in the arguments. Example: i = 5, i2 = 1, i3 = 4 copies three elements into
     * destination[5..7].
     */
    public static void copyInts(int i, int i2, int i3, int[] sourceIterator, int[] destinationArray) {
        System.arraycopy(sourceIterator, i2, destinationArray, i, i3 - i2);
    }

    /**
     * Same layout as copyInts, for object arrays.
     */
    public static void copyObjects(int i, int i2, int i3, Object[] sourceIterator, Object[] destinationArray) {
        System.arraycopy(sourceIterator, i2, destinationArray, i, i3 - i2);
    }

    /**
     * Only i > i2 is rejected, so an exclusive end equal to the size passes.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * Pairs each type with the slot at the same position; zip stops at the shorter list, so extra
     * entries on either side are dropped. Each slot's index, annotations, name, default,
     * crossinline and noinline flags and source are copied into a new ValueParameter owned by
     * functionDescriptor2, which takes the paired type.
     */
    public static final ArrayList createValueParameters(ArrayList arrayList, List list, FunctionDescriptor2 functionDescriptor2) {
        arrayList.size();
        list.size();
        ArrayList zip = CollectionsKt.zip(arrayList, list);
        ArrayList arrayList2 = new ArrayList(IterableSizes.collectionSizeOrDefault(zip));
        Iterator<Pair> it = zip.iterator();
        while (it.hasNext()) {
            Pair next = it.next();
            AbstractTypeBase classConstructorDescriptorData = (AbstractTypeBase) next.first;
            Slot slot = (Slot) next.second;
            int i = slot.getIndex();
            Annotations annotations = slot.getAnnotations();
            Name name = slot.getName();
            boolean z = slot.declaresDefaultValue();
            boolean z2 = slot.isCrossinline();
            boolean z3 = slot.isNoinline();
            AbstractTypeBase g;
            // Only a vararg slot gets the extra type, taken from the module built-ins'
            // getNullableType for the paired type; other slots pass null.
            if (slot.getVarargElementType() != null) {
                int assertionsFlag = AssertionFlags.ENABLED;
                g = DescriptorUtils.getContainingModule(functionDescriptor2).getBuiltIns().getNullableType(classConstructorDescriptorData);
            } else {
                g = null;
            }
            DeclaredWritableDimension source = slot.getSource();
            arrayList2.add(new ValueParameter(functionDescriptor2, null, i, annotations, name, classConstructorDescriptorData, z, z2, z3, g, source));
        }
        return arrayList2;
    }

    // Bits 2 and 3 of i3 select the default start index and the default end (whole array).
    public static void copyObjectsWithFlags(int i, int i2, int i3, Object[] sourceIterator, Object[] destinationArray) {
        // Example: i3 = 12 sets both bits and copies the whole source; i3 = 0 copies source[i,
        // i2). In both cases the copy lands at destination index 0.
        if ((i3 & 4) != 0) {
            i = 0;
        }
        System.arraycopy(sourceIterator, i, destinationArray, 0, ((i3 & 8) != 0 ? sourceIterator.length : i2) - i);
    }

    /**
     * Copies source[i, i2) to the start of the destination, which must hold at least i2 - i bytes.
     */
    public static void copyBytes(byte[] sourceIterator, int i, int i2, byte[] destinationArray) {
        System.arraycopy(sourceIterator, i, destinationArray, 0, i2 - i);
    }

    /**
     * Arrays.copyOfRange would pad with nulls when i2 exceeds the length, so checkToIndex first
     * turns that case into an IndexOutOfBoundsException. A start past the end or after i2 still
     * throws from copyOfRange itself.
     */
    public static Object[] copyOfRangeChecked(Object[] objArr, int i, int i2) {
        checkToIndex(i2, objArr.length);
        return Arrays.copyOfRange(objArr, i, i2);
    }

    /**
     * Acts only when the overlay exists and is enabled. Sums the elevation of every ancestor that
     * is a View, stopping at the first parent that is not a View. It invalidates only when the sum
     * changed, so repeated calls on an unchanged hierarchy cause no redraw. Example: parents at
     * elevations 2 and 4 give an offset of 6.
     */
    public static void updateParentOffset(View view, PathRecorder ph) {
        ElevationOverlay overlay = ph.builder.overlayProvider;
        if (overlay != null && overlay.enabled) {
            float f = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, ViewAnimatorHelper> animatorMap = ViewHelper.animatorMap;
                f += ViewHelper.Api21.getElevation(parentView);
            }
            PathRecorder.Builder builder = ph.builder;
            if (builder.parentOffset != f) {
                builder.parentOffset = f;
                ph.invalidate();
            }
        }
    }

    /**
     * Puts a do-nothing ValueAnimator first, lasting the longest start delay plus duration among
     * the animators, so the set runs at least that long. Example: delay 100 with duration 200, and
     * delay 0 with duration 250, give a filler of 300 ms. The passed list itself gains that
     * element.
     */
    public static void playTogetherWithDelay(AnimatorSet animatorSet, ArrayList arrayList) {
        int size = arrayList.size();
        long j2 = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            j2 = Math.max(j2, animator.getDuration() + startDelay);
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j2);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Only a PathRecorder background gets its parent offset refreshed; any other background is
     * left alone.
     */
    public static void updateBackgroundOffset(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof PathRecorder) {
            PathRecorder ph = (PathRecorder) background;
            updateParentOffset(viewGroup, ph);
        }
    }

    /**
     * Each call returns a new empty TreeMap, so no two callers share a map.
     */
    @Override // max.Factory
    public Object construct() {
        return new TreeMap();
    }

    /**
     * Reads one float and boxes it; the cast fails for any object that is not a ValueReader.
     */
    @Override // max.Converter
    public Object convert(Object obj) {
        return Float.valueOf(((ValueReader) obj).readFloat());
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Runs function2 on the calling thread with an empty context and blocks until it finishes.
     */
    public static Object runBlocking(Function2 function2) {
        return runBlockingInternal(EmptyContext.INSTANCE, function2);
    }

    /**
     * Blocks the calling thread until the coroutine completes, processing an event loop on this
     * thread meanwhile. With no interceptor in the context, a thread-local event loop is added to
     * the context. With an interceptor, the current thread-local loop, possibly null, is used only
     * for processing. Either way the default dispatcher is added if the merged context still lacks
     * an interceptor.
     */
    public static final Object runBlockingInternal(CoroutineContext coroutineContext, Function2 function2) {
        try {
            Thread thread = Thread.currentThread();
            Interceptor.Key key = Interceptor.Key.INSTANCE;
            Interceptor interceptor = coroutineContext.get(key);
            EmptyContext emptyContext = EmptyContext.INSTANCE;
            EventLoopBase eventLoop;
            CoroutineContext newContext;
            if (interceptor == null) {
                eventLoop = ThreadLocalEventLoop.currentEventLoop();
                newContext = CoroutineContextsKt.mergeContexts(emptyContext, coroutineContext.plus(eventLoop), true);
                DefaultDispatcher defaultDispatcher = DefaultsHolder.DEFAULT_SETTING;
                if (newContext != defaultDispatcher && newContext.get(key) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof EventLoopBase) {
                    EventLoopBase interceptorLoop = (EventLoopBase) interceptor;
                }
                eventLoop = ThreadLocalEventLoop.LOOP.get();
                newContext = CoroutineContextsKt.mergeContexts(emptyContext, coroutineContext, true);
                DefaultDispatcher defaultDispatcher = DefaultsHolder.DEFAULT_SETTING;
                if (newContext != defaultDispatcher && newContext.get(key) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            }
            ParkingCoroutine coroutine = new ParkingCoroutine<>(newContext, thread, eventLoop);
            coroutine.start(CoroutineStart.DEFAULT, coroutine, function2);
            EventLoopBase loop = coroutine.loop;
            // The use count stays raised for the whole wait and is lowered in the finally block,
            // so an exception cannot leave the loop counted as in use.
            if (loop != null) {
                int increment = EventLoopBase.INCREMENT;
                loop.incrementUseCount(false);
            }
            try {
                while (true) {
                    // processNextEvent returns how long the thread may park before the next queued
                    // event; with no loop the thread parks until it is unparked. An interrupt
                    // cancels the coroutine with an InterruptedException, and the loop keeps going
                    // until that cancellation completes it.
                    long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
                    if (coroutine.isCompleted()) {
                        break;
                    }
                    LockSupport.parkNanos(coroutine, parkNanos);
                    if (Thread.interrupted()) {
                        coroutine.cancelCoroutine(new InterruptedException());
                    }
                }
            } finally {
                if (loop != null) {
                    int increment = EventLoopBase.INCREMENT;
                    loop.decrementUseCount(false);
                }
            }
            // The final job state is either the returned value or a HandledFailure, whose cause is
            // rethrown to the caller.
            Object state = DiagnosticUtils.unwrapValue(JobRegistry.STATE_UPDATER.get(coroutine));
            HandledFailure failure;
            if (state instanceof HandledFailure) {
                failure = (HandledFailure) state;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.cause;
            }
            return state;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs function2 in the caller's context combined with coroutineContext, along one of three
     * paths. If the combined context equals the caller's, the block starts at once in a scoped
     * coroutine. If other elements differ but the interceptor is the same, it also starts at once,
     * with thread-context elements applied for the call and restored afterwards. Otherwise the
     * block is dispatched through the new interceptor.
     */
    public static final Object runUndispatched(CoroutineContext coroutineContext, Function2 function2, Continuation continuation) {
        try {
            CoroutineContext oldContext = continuation.getContext();
            CoroutineContext newContext;
            // The fold result decides whether plain plus is enough or mergeContexts must combine
            // the two contexts.
            if (!(Boolean) coroutineContext.fold(Boolean.FALSE, new ContextLambdas(1))) {
                newContext = oldContext.plus(coroutineContext);
            } else {
                newContext = CoroutineContextsKt.mergeContexts(oldContext, coroutineContext, false);
            }
            // Throws before anything starts if the combined context's job is no longer active.
            Jobs.ensureActive(newContext);
            if (newContext == oldContext) {
                ScopedCoroutine scoped = new ScopedCoroutine<>(continuation, newContext);
                return UndispatchedStarts.startUndispatched(scoped, true, scoped, function2);
            }
            Interceptor.Key key = Interceptor.Key.INSTANCE;
            if (Intrinsics.areEqual(newContext.get(key), oldContext.get(key))) {
                UndispatchedScope undispatched = new UndispatchedScope<>(continuation, newContext);
                CoroutineContext scopeContext = undispatched.coroutineContext;
                Object oldState = ThreadContexts.update(scopeContext, null);
                try {
                    return UndispatchedStarts.startUndispatched(undispatched, true, undispatched, function2);
                } finally {
                    ThreadContexts.restore(scopeContext, oldState);
                }
            }
            BaseCoroutine dispatched = new DispatchingCoroutine<>(continuation, newContext);
            try {
                Continuation intercepted = ContinuationUtils.intercepted(((BaseContinuation) function2).create(dispatched, dispatched));
                Queries.resumeCancellable(Unit.INSTANCE, intercepted);
            } catch (Throwable e) {
                Throwable cause = e;
                if (cause instanceof DispatchException) {
                    cause = ((DispatchException) cause).originalCause;
                }
                dispatched.resumeWith(new ResultValue.Failure(cause));
                throw cause;
            }
            // Races resumption on the decision field. Winning the swap from 0 to 1 returns
            // COROUTINE_SUSPENDED. Finding 2 returns the finished result or throws its failure
            // cause. Any other value means a second suspension and is rejected.
            AtomicIntegerFieldUpdater decision = DispatchingCoroutine.DECISION_UPDATER;
            do {
                int state = decision.get(dispatched);
                if (state != 0) {
                    if (state != 2) {
                        throw new IllegalStateException("Already suspended");
                    }
                    Object result = DiagnosticUtils.unwrapValue(JobRegistry.STATE_UPDATER.get(dispatched));
                    if (result instanceof HandledFailure) {
                        throw ((HandledFailure) result).cause;
                    }
                    return result;
                }
            } while (!decision.compareAndSet(dispatched, 0, 1));
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Orders null before any non-null value; the same reference, two nulls included, compares as
     * 0. Example: (null, 'a') gives -1 and ('a', null) gives 1.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * Compares element by element, recursing into nested Object arrays and using Arrays.equals for
     * each primitive array kind; other elements use equals. Equal references and paired nulls
     * match, while a null on one side does not. Both arrays must be non-null unless they are the
     * same reference, because the lengths are read without a null check.
     */
    public static boolean deepEquals(Object[] objArr, Object[] objArr2) {
        if (objArr != objArr2) {
            if (objArr.length == objArr2.length) {
                int length = objArr.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    Object obj3 = objArr[i];
                    Object obj4 = objArr2[i];
                    if (obj3 != obj4) {
                        if (obj3 == null) {
                            return false;
                        }
                        if (obj4 != null) {
                            if ((obj3 instanceof Object[]) && (obj4 instanceof Object[])) {
                                if (!deepEquals((Object[]) obj3, (Object[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof byte[]) && (obj4 instanceof byte[])) {
                                if (!Arrays.equals((byte[]) obj3, (byte[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof short[]) && (obj4 instanceof short[])) {
                                if (!Arrays.equals((short[]) obj3, (short[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof int[]) && (obj4 instanceof int[])) {
                                if (!Arrays.equals((int[]) obj3, (int[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof long[]) && (obj4 instanceof long[])) {
                                if (!Arrays.equals((long[]) obj3, (long[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof float[]) && (obj4 instanceof float[])) {
                                if (!Arrays.equals((float[]) obj3, (float[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof double[]) && (obj4 instanceof double[])) {
                                if (!Arrays.equals((double[]) obj3, (double[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof char[]) && (obj4 instanceof char[])) {
                                if (!Arrays.equals((char[]) obj3, (char[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof boolean[]) && (obj4 instanceof boolean[])) {
                                if (!Arrays.equals((boolean[]) obj3, (boolean[]) obj4)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof ReadOnlyUByteArray) && (obj4 instanceof ReadOnlyUByteArray)) {
                                ReadOnlyUByteArray firstBytes = (ReadOnlyUByteArray) obj3;
                                ReadOnlyUByteArray secondBytes = (ReadOnlyUByteArray) obj4;
                                if (!Arrays.equals((byte[]) null, (byte[]) null)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof ReadOnlyUShortArray) && (obj4 instanceof ReadOnlyUShortArray)) {
                                ReadOnlyUShortArray firstShorts = (ReadOnlyUShortArray) obj3;
                                ReadOnlyUShortArray secondShorts = (ReadOnlyUShortArray) obj4;
                                if (!Arrays.equals((short[]) null, (short[]) null)) {
                                    return false;
                                }
                            } else if ((obj3 instanceof ReadOnlyUIntArray) && (obj4 instanceof ReadOnlyUIntArray)) {
                                ReadOnlyUIntArray readOnlyUIntArray = (ReadOnlyUIntArray) obj3;
                                ReadOnlyUIntArray readOnlyUIntArray2 = (ReadOnlyUIntArray) obj4;
                                if (!Arrays.equals((int[]) null, (int[]) null)) {
                                    return false;
                                }
                            } else if (!(obj3 instanceof ReadOnlyULongArray) || !(obj4 instanceof ReadOnlyULongArray)) {
                                if (!obj3.equals(obj4)) {
                                    return false;
                                }
                            } else {
                                ReadOnlyULongArray firstLongs = (ReadOnlyULongArray) obj3;
                                ReadOnlyULongArray secondLongs = (ReadOnlyULongArray) obj4;
                                if (!Arrays.equals((long[]) null, (long[]) null)) {
                                    return false;
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                    i++;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Bits 0 and 1 of i select the empty context and the default start. The scope's context is
     * combined with coroutineContext and a default dispatcher. A LAZY start builds a
     * BlockingCoroutine that holds the block, and any other start a ContinuationJob; start then
     * applies the chosen mode.
     */
    public static ContinuationJob async(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 function2, int i) {
        if ((i & 1) != 0) {
            coroutineContext = EmptyContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        CoroutineContext interceptWithDefaultDispatcher = CoroutineContextsKt.interceptWithDefaultDispatcher(coroutineScope, coroutineContext);
        ContinuationJob blockingCoroutine = coroutineStart == CoroutineStart.LAZY ? new BlockingCoroutine(interceptWithDefaultDispatcher, function2) : new ContinuationJob(interceptWithDefaultDispatcher, true);
        blockingCoroutine.start(coroutineStart, blockingCoroutine, function2);
        return blockingCoroutine;
    }

    /**
     * Parses each CharSequence and adds the result to abstractCollection. A StringprepException
     * for one entry is appended to arrayList and the loop moves on. With a null arrayList, the
     * first failure ends the call as an AssertionError, after earlier entries were already added.
     */
    public static void collectParseErrors(Collection collection, AbstractCollection abstractCollection, ArrayList arrayList) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            CharSequence str = (CharSequence) it.next();
            try {
                // Lets the checked exception be caught although the call does not declare it.
                if (false) {
                    throw (StringprepException) null;
                }
                abstractCollection.add(AddressParser.parseAddressSequence(str));
            } catch (StringprepException e) {
                if (arrayList == null) {
                    throw new AssertionError(e);
                }
                arrayList.add(e);
            }
        }
    }

    /**
     * Bit 0 of i replaces coroutineException with the empty context; the coroutine is started in
     * default mode before it is returned.
     */
    public static StandaloneCoroutine launchCoroutine(CoroutineScope coroutineScope, CoroutineException coroutineException, Function2 function2, int i) {
        CoroutineContext interceptWithDefaultDispatcher = CoroutineContextsKt.interceptWithDefaultDispatcher(coroutineScope, (i & 1) != 0 ? EmptyContext.INSTANCE : coroutineException);
        StandaloneCoroutine standaloneCoroutine = new StandaloneCoroutine(interceptWithDefaultDispatcher, true);
        standaloneCoroutine.start(CoroutineStart.DEFAULT, standaloneCoroutine, function2);
        return standaloneCoroutine;
    }

    /**
     * Appends the simple class name, '{' and the identity hash in hex, or just 'null'. Anonymous
     * classes have an empty simple name, so the text after the last '.' of the full name is used
     * instead: 'a.b.Foo$1' gives 'Foo$1'.
     */
    public static void appendSimpleNameAndHash(StringBuilder sb, Object obj) {
        if (obj == null) {
            sb.append("null");
            return;
        }
        String className = obj.getClass().getSimpleName();
        if (className.length() <= 0) {
            className = obj.getClass().getName();
            int lastIndexOf = className.lastIndexOf(46);
            if (lastIndexOf > 0) {
                className = className.substring(lastIndexOf + 1);
            }
        }
        sb.append(className);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked exceptions pass
        // through. The RuntimeException return type lets callers write 'throw sneakyThrow(e)' with
        // nothing after it, although this method never returns.
        throw (T) thrown;
    }
}

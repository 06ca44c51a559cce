/*
 * Gathers static helpers for diagnostics and low-level data handling: building report and
 * analytics data (numbered stack entries, standby and profile events, a recursive listing of the
 * app's data directory), little-endian and zlib byte I/O, Kotlin reflection descriptor and type
 * utilities, collection-to-array copies, and sRGB and L* color conversions. The same class also
 * acts as a stateless implementation of several framework interfaces, whose methods return empty
 * or fixed results. Most helpers stand alone. The chains are writeFilesReport driving
 * writeFileListing, readLittleEndianLong reading through readFully, logStandbyBucketChange
 * building on standbyStateMap and onOff, and labToArgb scaling by D65_WHITE_POINT. The only
 * mutable shared state is the static feature Booleans, which isWearDevice fills on first use and
 * never resets.
 */
package max;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.appcompat.content.res.AppCompatResources;

import com.cysadex.settings.frontend.ReportAProblemActivity;
import io.sentry.ITransaction;
import io.sentry.ITransactionProfiler;
import io.sentry.ProfilingTraceData;
import io.sentry.SentryOptions;
import retrofit2.Converter;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.SyntheticJavaPartsProvider;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.DynamicType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;
import okhttp3.ResponseBody;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlinx.coroutines.internal.Symbol;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Every interface method here is a stub. The synthetic-member hooks return fresh empty lists, pass
 * the property through unchanged or add nothing, and the profiler hooks do nothing, report not
 * running and return null. Only convert and construct produce new values.
 */
public final class DiagnosticUtils implements ITransactionProfiler, Converter, SyntheticJavaPartsProvider, Factory {
    /**
     * Filled by isWearDevice on its first call and kept for the life of the process; null means
     * the feature has not been queried yet.
     */
    public static Boolean watchFeature;
    /**
     * Read by isWearDevice. Once it is set it is never queried again, so the answer from the first
     * call sticks for every later call, even with a different Context.
     */
    public static Boolean googleFeature;
    public static Boolean cachedFeature;
    public static Boolean cachedAltFeature;
    public static final DiagnosticUtils INSTANCE = new DiagnosticUtils();
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * Reference white in XYZ, scaled so that Y is 100. labToArgb multiplies its relative x, y and
     * z by these three entries.
     */
    public static final float[] D65_WHITE_POINT = {95.047F, 100.0F, 108.883F};
    /**
     * Each row gives X, Y or Z as weights on linear R, G and B. The middle row sums to 0.2126 +
     * 0.7152 + 0.0722 = 1, so linear white (100, 100, 100) gets Y = 100.
     */
    public static final float[][] RGB_TO_XYZ = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};
    /**
     * Symbol instances are distinct markers meant to be compared by reference; the string only
     * labels them when printed.
     */
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final String[] MESSAGE_COLUMNS = {"_id", "conversation_id", "count", "text", "date", "type", "status", "edited",
            "delivery_report", "subject_id", "notifications_id", "status_joined", "group_item_subject", "type_id",
            "item_table_type", "remote_jid", "dir", "file_status", "file_size", "external_filename", "object_jid",
            "nick"};
    public static final String[] ID_COLUMNS = {"_id"};
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    public static final EmptyState EMPTY_NEW = new EmptyState(false);
    public static final EmptyState EMPTY_ACTIVE = new EmptyState(true);
    public static final DiagnosticUtils instanceOne = new DiagnosticUtils();
    public static final DiagnosticUtils instanceTwo = new DiagnosticUtils();
    public static final DiagnosticUtils instanceThree = new DiagnosticUtils();
    public static final Symbol stateRegistered = new Symbol("STATE_REG");
    public static final Symbol stateCompleted = new Symbol("STATE_COMPLETED");
    public static final Symbol stateCancelled = new Symbol("STATE_CANCELLED");
    public static final Symbol noResult = new Symbol("NO_RESULT");

    static {
        // This symbol is created and discarded, so only its construction runs, at class
        // initialization.
        new Symbol("PARAM_CLAUSE_0");
    }

    @Override
    public final ArrayList getMethodNames(ClassDescriptor classDescriptor, LazyJavaResolverContext locationInfo) {
        return new ArrayList<>();
    }

    @Override
    public final ArrayList getStaticFunctionNames(ClassDescriptor classDescriptor, LazyJavaResolverContext loc) {
        return new ArrayList<>();
    }

    @Override
    public final PropertyDescriptorImpl modifyField(ClassDescriptor descriptor, PropertyDescriptorImpl group, LazyJavaResolverContext locationInfo) {
        return group;
    }

    @Override
    public final void generateMethods(ClassDescriptor descriptor, Name contactName, Collection list, LazyJavaResolverContext locationInfo) {}

    @Override
    public final void generateStaticFunctions(ClassDescriptor descriptor, Name contactName, Collection list, LazyJavaResolverContext locationInfo) {}

    @Override
    public final void generateNestedClass(ClassDescriptor descriptor, Name contactName, List position, LazyJavaResolverContext locationInfo) {}

    @Override
    public final void generateConstructors(ClassDescriptor descriptor, List list, LazyJavaResolverContext locationInfo) {}

    @Override
    public final ArrayList getNestedClassNames(ClassDescriptor classDescriptor, LazyJavaResolverContext locationInfo) {
        return new ArrayList<>();
    }

    @Override
    public void close() {}

    @Override
    public ProfilingTraceData onTransactionFinish(ITransaction transaction, List performanceCollectionData, SentryOptions options) {
        return null;
    }

    @Override
    public void bindTransaction(ITransaction transaction) {}

    @Override
    public void start() {}

    public void handleBroadcast(final Route route, final Response statusCode) {}

    @Override
    public boolean isRunning() {
        return false;
    }

    /**
     * Reads the whole body as a string and parses it with Boolean.valueOf. "true" in any letter
     * case gives true; every other text, including an empty body, gives false. An IOException from
     * reading the body propagates to the caller.
     */
    @Override
    public Object convert(Object input) throws IOException {
        return Boolean.valueOf(((ResponseBody)input).string());
    }

    @Override
    public Object construct() {
        // Each call returns a new empty ArrayDeque, so callers never share an instance.
        return new ArrayDeque();
    }

    /**
     * Copies stack lines into the report under zero-padded numbered keys, keeping the list's
     * iteration order.
     */
    public static final void putStackEntries(final List<String> stackEntries, final LinkedHashMap<String, Object> reportMap) {
        int index = 0;
        for (final String stackEntry : stackEntries) {
            final int n2 = index + 1;
            // The counter can go negative only after int overflow. That case throws through the
            // Kotlin helper instead of writing keys with wrong numbers.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Only the first 18 entries are stored; the rest are still iterated but dropped.
            // Indices below 9 get a leading zero so the keys sort as text: entry 0 becomes "Stack
            // 01", entry 8 "Stack 09" and entry 9 "Stack 10".
            if (index < 18) {
                String str = "";
                if (index < 9) {
                    str = "0";
                }
                reportMap.put("Stack " + str + n2, stackEntry);
            }
            index = n2;
        }
    }

    /**
     * Logs one event whose properties are the trigger entry followed by the other standby status
     * fields.
     */
    public static final void logStandbyBucketChange(final AnalyticsTracker analyticsTracker, final StandbyStatus standbyStatus, final String trigger) {
        // The trigger string becomes a key whose value is the bucket number, e.g. trigger
        // "Refresh" with bucket 10 gives {Refresh=10}.
        final Map eventProperties = MapsKt.mapOf(new Pair[] { new Pair<>(trigger, String.valueOf(standbyStatus.standbyBucket)) });
        final LinkedHashMap linkedHashMap = standbyStateMap(standbyStatus);
        Map mutableMap = new LinkedHashMap<>(linkedHashMap);
        // The bucket is already stored under the trigger key, so the duplicate "Standby bucket"
        // entry is dropped before the remaining status fields are merged.
        mutableMap.remove("Standby bucket");
        final int size = mutableMap.size();
        // A size of zero or one is reshaped into an empty or singleton map. In every case putAll
        // below only reads the entries, so the event contents stay the same.
        if (size == 0) {
            mutableMap = MapsKt.emptyMap();
        } else if (size == 1) {
            final Map.Entry firstEntry = (Map.Entry) mutableMap.entrySet().iterator().next();
            mutableMap = Collections.singletonMap(firstEntry.getKey(), firstEntry.getValue());
        }
        eventProperties.putAll(mutableMap);
        analyticsTracker.logEvent("App - Standby bucket changed", eventProperties);
    }

    /**
     * The linked map keeps insertion order, so the fields appear in the order listed. Booleans are
     * rendered through onOff as "On" or "Off", and numbers through String.valueOf.
     */
    public static final LinkedHashMap standbyStateMap(final StandbyStatus standbyStatus) {
        return MapsKt.linkedMapOf(new Pair[] { new Pair<>("Phone idle", DiagnosticUtils.onOff(standbyStatus.phoneIdle)), new Pair<>("Battery optimization", DiagnosticUtils.onOff(standbyStatus.batteryOptimization)), new Pair<>("Battery percentage", String.valueOf(standbyStatus.batteryPercentage)), new Pair<>("Power save mode", DiagnosticUtils.onOff(standbyStatus.powerSaveMode)), new Pair<>("Standby bucket", String.valueOf(standbyStatus.standbyBucket)), new Pair<>("Days since last usage", String.valueOf(standbyStatus.daysSinceLastUsage)) });
    }

    /**
     * @throws IllegalStateException if the stream ends before {@code size} bytes were read.
     */
    public static byte[] readFully(InputStream stream, int size) throws IOException {
        // A single read may return fewer bytes than requested, so the loop keeps filling the
        // remaining tail until size bytes have arrived. A size of 0 returns an empty array without
        // reading anything.
        byte[] buf = new byte[size];
        int totalBytesRead = 0;
        while (totalBytesRead < size) {
            int bytesRead = stream.read(buf, totalBytesRead, size - totalBytesRead);
            if (bytesRead < 0) {
                throw new IllegalStateException(IndexedNames.prefixedCount(size, "Not enough bytes to read: "));
            }

            totalBytesRead += bytesRead;
        }
        return buf;
    }

    /**
     * @throws IllegalStateException if the compressed data is truncated, corrupt or does not inflate completely.
     */
    public static byte[] inflateStream(FileInputStream stream, int compressedSize, int uncompressedSize) throws IOException {
        // Reads the compressed bytes in 2048-byte chunks and inflates them into an array of
        // exactly uncompressedSize bytes. The stream is expected to be positioned at the start of
        // the compressed data.
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int outputPosition = 0;
            int totalBytesRead = 0;

            // The loop stops when the data ends, when a preset dictionary is required, or once
            // compressedSize bytes have been counted.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                int bytesRead = stream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + compressedSize + " bytes");
                }

                // Each chunk is handed to the inflater before inflate is called. Output is written
                // at outputPosition, so successive chunks append in order and result has no room
                // past uncompressedSize.
                inflater.setInput(buffer, 0, bytesRead);

                try {
                    int inflatedCount = inflater.inflate(result, outputPosition, result.length - outputPosition);
                    outputPosition += inflatedCount;
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }

            // Both checks run after the loop. The count of bytes read must equal compressedSize
            // exactly, and the inflater must have reached the end of the data. A loop that stopped
            // because a dictionary was needed fails one of them.
            if (totalBytesRead != compressedSize) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalBytesRead);
            }

            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return result;
        } finally {
            // end releases the inflater's native memory on success and on every thrown error.
            inflater.end();
        }
    }

    /**
     * @throws IllegalStateException if the stream ends before {@code size} bytes were read.
     */
    public static long readLittleEndianLong(InputStream stream, int size) throws IOException {
        // Byte i supplies bits 8*i and upward, so the first byte is the least significant: bytes
        // {0x34, 0x12} with size 2 give 0x1234 = 4660. A long holds eight bytes, so size is meant
        // to be 1 to 8.
        byte[] buf = readFully(stream, size);
        long result = 0L;
        for (int i = 0; i < size; i++) {
            // The 0xFF mask keeps a byte such as 0xFF as 255 instead of sign-extending it to -1,
            // which would corrupt the higher bits.
            int byteVal = (buf[i] & 0xFF);
            result += (long) byteVal << (i * 8);
        }

        return result;
    }

    /**
     * Writes one line for this entry, then recurses into directory children depth-first. It
     * returns the total byte length of all plain files reached.
     */
    public static long writeFileListing(BufferedWriter out, File fileOrDirectory, String path) throws IOException {
        String sizeString = fileOrDirectory.isDirectory() ? " (directory)" : IndexedNames.sizeLabel(", ", fileOrDirectory.length(), " bytes");
        out.append(path + sizeString + "\n");

        if (fileOrDirectory.isDirectory()) {
            // listFiles returns null when the directory cannot be listed, and that case counts as
            // empty. A directory's own length is never added, only the sizes of its children.
            File[] contents = fileOrDirectory.listFiles();
            long subtotal = 0L;

            if (contents != null) {
                for (File file : contents) {
                    String fileName = file.getName();
                    // Files whose names mention passwords are left out of the listing.
                    if (!StringsKt.contains(fileName, "password", false)) {
                        // Child paths are built by appending "/" and the name, so with the root
                        // path "" a child named files appears as "/files".
                        subtotal += writeFileListing(out, file, path + "/" + fileName);
                    }
                }
            }

            return subtotal;
        }

        // A plain file contributes its length in bytes to its parent's subtotal.
        return fileOrDirectory.length();
    }

    /**
     * Returns true when the type's classifier is a value class: either inline and value but not
     * Any, or multi-field. Otherwise the result is true only for a type parameter whose
     * representative upper bound passes the same test.
     */
    public static final boolean isNullableType(final KotlinType isMarkedNullable) {
        final ClassifierDescriptor declarationDescriptor = isMarkedNullable.getConstructor().getDeclarationDescriptor();
        // The cast to ClassDescriptor runs only after the classifier is known to be both an inline
        // and a value class.
        if (declarationDescriptor == null || ((!InlineClassesUtilsKt.isInlineClass(declarationDescriptor) || !InlineClassesUtilsKt.isValueClass(declarationDescriptor) || DescriptorUtils.getFqName((ClassDescriptor)declarationDescriptor).equals(StandardNames.FqNames.any)) && !InlineClassesUtilsKt.isMultiFieldValueClass(declarationDescriptor))) {
            final ClassifierDescriptor declarationDescriptor2 = isMarkedNullable.getConstructor().getDeclarationDescriptor();
            final TypeParameterDescriptor typeParameter;
            if (declarationDescriptor2 instanceof TypeParameterDescriptor) {
                typeParameter = (TypeParameterDescriptor)declarationDescriptor2;
            }
            else {
                typeParameter = null;
            }
            // For a type parameter the answer comes from its upper bound, recursively. Any other
            // classifier, or no classifier at all, gives false.
            if (typeParameter == null || !isNullableType(TypeUtilsKt.getRepresentativeUpperBound(typeParameter))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the slots from i up to but excluding n; nothing happens when i >= n.
     */
    public static final void nullOutRange(final Object[] array, int i, final int n) {
        while (i < n) {
            array[i] = null;
            ++i;
        }
    }

    /**
     * Resolves a name first as a top-level class, then as a nested class. For a.b.C.D it first
     * looks for D in package a.b.C. If that fails, it resolves a.b.C itself, which means C in
     * package a.b, and then looks for D among C's inner classes. A root name gives null.
     */
    public static final ClassDescriptor resolveClassByClassId(final ModuleDescriptor treeNode, final FqName qualifiedName) {
        final FqName segments = qualifiedName;
        if (!segments.isRoot()) {
            final MemberScope memberScope = treeNode.getPackage(qualifiedName.parent()).getMemberScope();
            final Name shortName = segments.shortName();
            final MemberScope scope = memberScope;
            // Both lookups use the same location value, FROM_BUILTINS.
            final LookupLocation location = NoLookupLocation.FROM_BUILTINS;
            final ClassifierDescriptor classifierDescriptor = scope.getContributedClassifier(shortName, location);
            final ClassDescriptor classDescriptor;
            if (classifierDescriptor instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor)classifierDescriptor;
            }
            else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                return classDescriptor;
            }
            // Fall back to a nested class in the static scope of the outer class.
            final ClassDescriptor outerClass = resolveClassByClassId(treeNode, qualifiedName.parent());
            MemberScope staticScopeType;
            ClassifierDescriptor contributedClassifier;
            // Only a class found for the parent name is searched; a parent that resolves to
            // nothing ends with null.
            if (outerClass != null && (staticScopeType = outerClass.getUnsubstitutedInnerClassesScope()) != null) {
                contributedClassifier = staticScopeType.getContributedClassifier(segments.shortName(), location);
            }
            else {
                contributedClassifier = null;
            }
            if (contributedClassifier instanceof ClassDescriptor) {
                return (ClassDescriptor)contributedClassifier;
            }
        }
        return null;
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Returns a new Object array holding the iterated elements, or the shared EMPTY_ARRAY when
     * there are none. Callers must not write into that shared empty array.
     */
    public static final Object[] toArrayCopy(final Collection<?> collection) {
        final int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        }
        final Iterator<?> iterator = collection.iterator();
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY;
        }
        // The array is sized from size(), but the iterator decides the real count: fewer elements
        // trim the copy, and more elements trigger growth.
        Object[] copy = new Object[size];
        int n = 0;
        while (true) {
            final int n2 = n + 1;
            copy[n] = iterator.next();
            if (n2 >= copy.length) {
                if (!iterator.hasNext()) {
                    return copy;
                }
                // The collection yielded more elements than it reported; grow by half.
                int newSize = n2 * 3 + 1 >>> 1;
                if (newSize <= n2) {
                    newSize = 2147483645;
                    if (n2 >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                copy = Arrays.copyOf(copy, newSize);
            }
            else if (!iterator.hasNext()) {
                // Fewer elements than size() were produced, so the copy is trimmed to the n2
                // elements actually written.
                return Arrays.copyOf(copy, n2);
            }
            n = n2;
        }
    }

    /**
     * Fills the caller's array when it is large enough, otherwise fills a new array of the same
     * component type, and returns whichever array holds the elements.
     */
    public static final Object[] toTypedArray(final Collection<?> collection, final Object[] array) {
        final int size = collection.size();
        if (size == 0) {
            // An empty collection returns the caller's array unchanged, except that slot 0 becomes
            // null to mark where the contents end.
            if (array.length > 0) {
                array[0] = null;
            }
            return array;
        }
        final Iterator<?> iterator = collection.iterator();
        if (!iterator.hasNext()) {
            if (array.length > 0) {
                array[0] = null;
            }
            return array;
        }
        Object[] newInstance;
        // The caller's array is reused when it can hold size() elements. Otherwise a new array of
        // the same runtime component type is made, so the element type is kept.
        if (size <= array.length) {
            newInstance = array;
        }
        else {
            newInstance = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
        }
        int n = 0;
        while (true) {
            final int n2 = n + 1;
            newInstance[n] = iterator.next();
            if (n2 >= newInstance.length) {
                if (!iterator.hasNext()) {
                    return newInstance;
                }
                // The collection yielded more elements than it reported; grow by half.
                int newSize = n2 * 3 + 1 >>> 1;
                if (newSize <= n2) {
                    newSize = 2147483645;
                    if (n2 >= 2147483645) {
                        throw new OutOfMemoryError();
                    }
                }
                newInstance = Arrays.copyOf(newInstance, newSize);
            }
            else if (!iterator.hasNext()) {
                // When writing into the caller's array with room to spare, the slot after the last
                // element is set to null and the caller's array is returned. A newly made array is
                // instead trimmed to n2.
                if (newInstance == array) {
                    array[n2] = null;
                    return array;
                }
                return Arrays.copyOf(newInstance, n2);
            }
            n = n2;
        }
    }

    /**
     * Returns the holder's session when o is a SessionHolder with a non-null session. Any other
     * value, including null, comes back unchanged.
     */
    public static final Object unwrapValue(final Object o) {
        final SessionHolder holder;
        if (o instanceof SessionHolder) {
            holder = (SessionHolder)o;
        }
        else {
            holder = null;
        }
        if (holder != null) {
            final ScopeProvider session = holder.session;
            if (session != null) {
                return session;
            }
        }
        return o;
    }

    public static final KClass wrapAnnotationType(final Annotation annotation) {
        return JvmClassMappingKt.getAnnotationClass(annotation);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * The "Result" property always carries the failure reason's value. "Identity" is added only
     * when n is non-zero, taken from t0.e(n).
     */
    public static final void logProfileChange(final int n, final ConnectionFailureReason connectionFailureReason, final AnalyticsTracker analyticsTracker) {
        final Map result = MapsKt.mapOf(new Pair[] { new Pair<>("Result", connectionFailureReason.value) });
        if (n != 0) {
            result.put("Identity", io.sentry.android.core.t0.e(n));
        }
        analyticsTracker.logEvent("User - ICM - Change profile", result);
    }

    /**
     * Writes the low size bytes of value, least significant first. 0x1234 with size 2 writes 0x34
     * then 0x12; bits above 8*size are dropped, so 0x12345 with size 2 writes 0x45 then 0x23. It
     * is the inverse of readLittleEndianLong for the same size.
     */
    public static void writeLittleEndian(ByteArrayOutputStream stream, long value, int size) throws IOException {
        byte[] tmp = new byte[size];
        for (int i = 0; i < size; i++) {
            long shifted = (value >> (i * 8)) & 0xffL;
            tmp[i] = (byte)shifted;
        }

        stream.write(tmp);
    }

    public static void writeLittleEndianShort(ByteArrayOutputStream stream, int value) throws IOException {
        // Writes the low 16 bits of value, e.g. 513 becomes the bytes 0x01 then 0x02.
        writeLittleEndian(stream, (long)value, 2);
    }

    /**
     * @return the relative luminance (0-100) of CIE L* 50
     */
    public static float linearDarkThreshold() {
        float luminanceThresholdLab = 50f;
        // (50 + 16) / 116 = 0.5690, cubed 0.1842, times 100 gives about 18.42 on the 0-100
        // luminance scale.
        return (float) Math.pow((luminanceThresholdLab + 16.0) / 116.0, 3.0) * 100.0F;
    }

    /**
     * Prints n2 elements starting at offset n, e.g. array {a, b, c} with n = 1 and n2 = 2 gives
     * "[b, c]". An element that is collectionHolder itself prints as "(this Collection)", so a
     * collection that contains itself does not recurse forever. The capacity n2 * 3 + 2 is only an
     * initial guess.
     */
    public static final <T> String collectionToString(final T[] array, final int n, final int n2, final Collection collectionHolder) {
        final StringBuilder sb = new StringBuilder(n2 * 3 + 2);
        sb.append("[");
        for (int i = 0; i < n2; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object o = array[n + i];
            if (o == collectionHolder) {
                sb.append("(this Collection)");
            }
            else {
                sb.append((Object)o);
            }
        }
        return sb.append("]").toString();
    }

    @TargetApi(26)
    public static boolean isWearDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (DiagnosticUtils.watchFeature == null) {
            DiagnosticUtils.watchFeature = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        // The watch feature is cached here but does not affect the result.
        DiagnosticUtils.watchFeature.booleanValue();

        if (googleFeature == null) {
            googleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        // True only when the "cn.google" system feature is present and the SDK is R (API 30) or
        // later.
        return googleFeature && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * The KClass is cast to ClassBasedDeclarationContainer to reach its Java class, so any other
     * KClass implementation throws ClassCastException. Reference types come back unchanged;
     * primitives map to their wrappers, e.g. int gives Integer and void gives Void.
     */
    public static final Class<?> boxedClass(final KClass jClass) {
        final Class<?> javaClass = ((ClassBasedDeclarationContainer) jClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "void": {
                return Void.class;
            }
            case "boolean": {
                return Boolean.class;
            }
            case "byte": {
                return Byte.class;
            }
            case "char": {
                return Character.class;
            }
            case "short": {
                return Short.class;
            }
            case "int": {
                return Integer.class;
            }
            case "float": {
                return Float.class;
            }
            case "long": {
                return Long.class;
            }
            case "double": {
                return Double.class;
            }
            default: {
                return javaClass;
            }
        }
    }

    /**
     * Maps in the opposite direction to boxedClass: a wrapper class maps to its primitive, e.g.
     * java.lang.Integer gives int. A primitive comes back as it is, and any other class gives
     * null.
     */
    public static final Class<?> primitiveClass(final KClass cls) {
        final Class<?> javaClass = ((ClassBasedDeclarationContainer) cls).getJClass();
        if (javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "java.lang.Boolean": {
                return Boolean.TYPE;
            }
            case "java.lang.Byte": {
                return Byte.TYPE;
            }
            case "java.lang.Void": {
                return Void.TYPE;
            }
            case "java.lang.Character": {
                return Character.TYPE;
            }
            case "java.lang.Short": {
                return Short.TYPE;
            }
            case "java.lang.Integer": {
                return Integer.TYPE;
            }
            case "java.lang.Float": {
                return Float.TYPE;
            }
            case "java.lang.Long": {
                return Long.TYPE;
            }
            case "java.lang.Double": {
                return Double.TYPE;
            }
        }
        return null;
    }

    public static final String onOff(final boolean b) {
        if (b) {
            return "On";
        }
        return "Off";
    }

    public static final String yesNo(final boolean b) {
        if (b) {
            return "Yes";
        }
        return "No";
    }

    /**
     * Walks the first stackSize scope codes and reads the entry at the same index from pathIndices
     * or pathNames. For stack {1, 3} with pathIndices[0] = 2 and pathNames[1] = "id", the result
     * is "$[2].id". Scopes 3 to 5 with a null name add only the dot, and any other code adds
     * nothing.
     */
    public static String buildJsonPath(int stackSize, int[] stack, String[] pathNames, int[] pathIndices) {
        StringBuilder builder = new StringBuilder("$");
        for (int i = 0; i < stackSize; i++) {
            int scope = stack[i];
            // Scopes 1 and 2 append an index; scopes 3 to 5 append the current member name.
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    builder.append('.');
                    String name = pathNames[i];
                    if (name != null) {
                        builder.append(name);
                    }
                }
            } else {
                builder.append('[');
                builder.append(pathIndices[i]);
                builder.append(']');
            }
        }
        return builder.toString();
    }

    /**
     * Returns the top-level classifier enclosing the declaration. For a method in Outer.Inner in
     * package p it recurses from Inner to Outer, whose container is the package fragment, and
     * returns Outer. A declaration directly in a package, or a package fragment itself, gives
     * null.
     */
    public static final ClassifierDescriptor findContainingClass(final DeclarationDescriptor declarationDescriptor) {
        final DeclarationDescriptor containingDeclaration = declarationDescriptor.getContainingDeclaration();
        if (containingDeclaration == null) {
            return null;
        }
        if (declarationDescriptor instanceof PackageFragmentDescriptor) {
            return null;
        }
        final DeclarationDescriptor containingDeclaration2 = containingDeclaration.getContainingDeclaration();
        if (containingDeclaration2 instanceof PackageFragmentDescriptor) {
            if (containingDeclaration instanceof ClassifierDescriptor) {
                return (ClassifierDescriptor)containingDeclaration;
            }
            return null;
        }
        else {
            return findContainingClass(containingDeclaration);
        }
    }

    /**
     * Intersects the given types. An empty list throws, and a single type is returned as it is.
     */
    public static final UnwrappedType intersectTypes(final ArrayList<UnwrappedType> types) {
        final int size = types.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        if (size == 1) {
            return (UnwrappedType) CollectionsKt.single(types);
        }
        final ArrayList lowerBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        boolean hasErrorType = false;
        boolean hasFlexibleType = false;
        for (final UnwrappedType type : types) {
            hasErrorType = hasErrorType || isErrorType(type);
            final SimpleType simpleType;
            if (type instanceof SimpleType) {
                simpleType = (SimpleType) type;
            } else {
                if (!(type instanceof FlexibleType)) {
                    throw new NoWhenBranchMatchedException();
                }
                // A dynamic type ends the whole intersection at once and is returned as it is,
                // before any error type seen so far is reported.
                if (type instanceof DynamicType) {
                    return type;
                }
                simpleType = ((FlexibleType) type).getLowerBound();
                hasFlexibleType = true;
            }
            lowerBounds.add(simpleType);
        }
        // Any error member turns the result into one error type that names the whole list.
        if (hasErrorType) {
            return ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, new String[] { types.toString() });
        }
        // Without flexible members the lower bounds are simply the input types, so a plain
        // intersection is enough.
        if (!hasFlexibleType) {
            return TypeIntersector.INSTANCE.intersectTypes$descriptors(lowerBounds);
        }
        // With a flexible member, the lower and upper bounds are intersected separately and
        // combined into one flexible type; upperIfFlexible passes simple types through as they
        // are.
        final ArrayList upperBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        for (final UnwrappedType type : types) {
            upperBounds.add(FlexibleTypesKt.upperIfFlexible(type));
        }
        final TypeIntersector intersector = TypeIntersector.INSTANCE;
        return KotlinTypeFactory.flexibleType(intersector.intersectTypes$descriptors(lowerBounds), intersector.intersectTypes$descriptors(upperBounds));
    }

    public static final boolean isErrorType(final KotlinType type) {
        final UnwrappedType unwrapped = type.unwrap();
        // A flexible type counts as an error when its delegate is an error type, so wrapping an
        // error in a flexible type does not hide it.
        return unwrapped instanceof ErrorType || unwrapped instanceof FlexibleType && ((FlexibleType) unwrapped).getDelegate() instanceof ErrorType;
    }

    public static final boolean isLandscape(final Context context) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait and undefined orientations give
        // false.
        return context.getResources().getConfiguration().orientation == 2;
    }

    /** Converts an sRGB channel (0-255) to linear light, scaled to 0-100. */
    public static float linearized(int rgbComponent) {
        // 128 gives 0.50196, above 0.04045, so the power branch gives ((0.50196 + 0.055) /
        // 1.055)^2.4 = 0.2159, returned as about 21.59.
        float normalized = rgbComponent / 255.0F;
        return (normalized <= 0.04045F ? normalized / 12.92F : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    /**
     * Turns an L* lightness into a color by building XYZ from the D65 white and handing it to
     * ColorUtils.xyzToColor.
     */
    public static int labToArgb(float luminance) {
        // Very dark and very light L* values map straight to black and white.
        if (luminance < 1.0F) {
            return Color.BLACK;
        }
        if (luminance > 99.0F) {
            return Color.WHITE;
        }

        // cubicRoot is (L* + 16) / 116; for L* = 50 it is 0.5690, and its cube is 0.1842.
        float cubicRoot = (luminance + 16) / 116;
        // Above L* 8 the cube is used, below it the linear segment L* / 903.2963. Since 903.2963 *
        // 0.008856452 = 8, the test on luminance here and the test on cube below switch at the
        // same point.
        float y = luminance > 8.0F ? cubicRoot * cubicRoot * cubicRoot : luminance / 903.2963f;

        float cube = cubicRoot * cubicRoot * cubicRoot;
        boolean cubeExceedsThreshold = cube > 0.008856452f;
        // x and z take the same value as y, so all three channels scale the white point by one
        // factor. For L* 50 that gives XYZ of about 17.51, 18.42 and 20.06.
        float x = cubeExceedsThreshold ? cube : (cubicRoot * 116 - 16) / 903.2963f;
        float z = !cubeExceedsThreshold ? (cubicRoot * 116 - 16) / 903.2963f : cube;

        /*
         The reference white point; CIE D65 {95.047F, 100.0F, 108.883F}
         */
        float[] whitePoint = D65_WHITE_POINT;
        return ColorUtils.xyzToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    /**
     * Writes files.txt into outputDir, listing every entry under the app's data directory followed
     * by the total byte size.
     */
    public static void writeFilesReport(ReportAProblemActivity context, final File outputDir) {
        try (FileOutputStream fOut = new FileOutputStream(new File(outputDir, "files.txt"))) {
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fOut, "UTF-8"))) {
                writer.append("This is a list of files in the app's private directory.\n");
                // The argument is evaluated before append runs, so the whole listing is written
                // first and the "Total size" line comes after it.
                writer.append("Total size: " + writeFileListing(writer, new File(context.getApplicationInfo().dataDir), "") + " bytes.\n");
            }
        } catch (IOException e) {
            // The report is optional, so I/O failures are ignored.
        }
    }

    public static final String[] CONTACT_DATA_COLUMNS = {
        "_id",
        "raw_contact_id",
        "mimetype",
        "is_primary",
        "data1",
        "data2",
        "data3",
        "data4",
        "data7",
        "data8",
        "data9",
        "data10",
        "data15"
    };

    public static final char[] HEX_DIGITS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

    /**
     * Compresses input with the fastest Deflater level, trading compression ratio for speed.
     */
    public static byte[] deflate(byte[] input) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // Closing the stream at the end of the try finishes the compressed data, so toByteArray
        // afterwards holds the complete result. The stream does not end a Deflater passed to it,
        // so end in finally frees the native memory.
        try (DeflaterOutputStream out = new DeflaterOutputStream(result, deflater)) {
            out.write(input);
        } finally {
            deflater.end();
        }

        return result.toByteArray();
    }
}

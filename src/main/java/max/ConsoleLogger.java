/*
 * Implements Sentry's ILogger by printing each entry to standard output as the level, a colon and
 * the String.format result, plus a stack trace when a Throwable is given. Alongside it sit static
 * helpers: analytics events sent through AnalyticsTracker, okio Uri building, parsing and
 * percent-decoding, Kotlin type-descriptor checks for recursive bounds and star projections,
 * SQLite statement execution and an integer progression helper. parseUri feeds each Uri part
 * through percentDecode with one shared buffer, and filePath builds on pathSegments. The only
 * mutable state read anywhere is androidDetected, filled on the first isAndroid call.
 */
package max;

import coil3.Uri;

import android.database.SQLException;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.text.CharsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt;
import kotlin.collections.MapsKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import okio.Okio;
import okio.Path;
import okio.Source;

public final class ConsoleLogger implements ILogger {
    public static Object sharedState; // type unknown: nothing reads it
    // Cached result of isAndroid()
    public static Boolean androidDetected;

    /**
     * Sends the "User - Send feedback" event with two properties: Submitted is always "No", and
     * Reason is the label that ReportHelpers.crashTypeLabel gives for the reason code.
     */
    public static final void trackFeedbackNotSubmitted(AnalyticsTracker tracker, int reason) {
        Pair[] properties = new Pair[2];
        properties[0] = new Pair<>("Submitted", "No");
        String reasonName = ReportHelpers.crashTypeLabel(reason);
        properties[1] = new Pair<>("Reason", reasonName);
        tracker.track("User - Send feedback", MapsKt.mapOf(properties));
    }

    /**
     * Builds a Uri whose raw text is "file:" followed by the path, with scheme "file" and no
     * authority, query or fragment. The path is stored as given, neither split nor decoded. For
     * example, "/tmp/a" gives raw text "file:/tmp/a" and path "/tmp/a", while a null path gives
     * raw text "file:" and a null path part.
     */
    public static Uri fileUri(String path) {
        String separator = Path.DIRECTORY_SEPARATOR;
        StringBuilder builder = new StringBuilder();
        builder.append("file");
        builder.append(':');
        if (path != null) {
            builder.append(path);
        }
        String data = builder.toString();
        return new Uri(data, separator, "file", null, path, null, null);
    }

    /**
     * Joins the method name, the parameter type descriptors inside parentheses with no separator,
     * and the return type descriptor. For example, void f(int, String) gives
     * "f(ILjava/lang/String;)V".
     */
    public static final String methodSignature(Method method) {
        return method.getName()
                + ArraysKt.joinToString(method.getParameterTypes(), "", "(", ")", -1, "...", cls -> ReflectClassUtilKt.getDesc(cls))
                + ReflectClassUtilKt.getDesc(method.getReturnType());
    }

    // Appends "?" placeholders separated by commas
    public static final void appendPlaceholders(StringBuilder builder, int count) {
        // A count of 3 yields "?,?,?"; zero or a negative count appends nothing.
        for (int index = 0; index < count; index++) {
            builder.append("?");
            // The comma goes only between placeholders, never after the last one.
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Returns true when the type's constructor is the given one, or when any type argument,
     * searched depth-first, reaches it. Star projections are skipped, and so are arguments whose
     * declared parameter is in excluded. Parameters are matched to arguments by index. A missing
     * parameter (no declared parameters, or an index past the list) counts as not excluded.
     * Example: with the constructor of T, List<Map<String, T>> returns true through the nested Map
     * argument, while List<*> returns false.
     */
    public static final boolean dependsOnConstructor(KotlinType type, TypeConstructor constructor, Set excluded) {
        if (!Intrinsics.areEqual(type.getConstructor(), constructor)) {
            ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
            ClassifierDescriptorWithTypeParameters generic;
            if (descriptor instanceof ClassifierDescriptorWithTypeParameters) {
                generic = (ClassifierDescriptorWithTypeParameters) descriptor;
            } else {
                generic = null;
            }
            List<TypeParameterDescriptor> parameters;
            if (generic != null) {
                parameters = generic.getDeclaredTypeParameters();
            } else {
                parameters = null;
            }
            Iterable<IndexedValue> indexed = (Iterable) CollectionsKt.withIndex(type.getArguments());
            // A type with no arguments ends in false, and so does one whose arguments all fail the
            // test.
            if (!((Object) indexed instanceof Collection) || !((Collection) (Object) indexed).isEmpty()) {
                Iterator iterator = indexed.iterator();
                TypeProjection argument;
                TypeParameterDescriptor parameter;
                // The loop keeps going while an argument is skipped or does not depend on the
                // constructor, and returns true at the first one that does.
                do {
                    Iterator indexedIterator = iterator;
                    if (!indexedIterator.hasNext()) {
                        return false;
                    }
                    IndexedValue item = (IndexedValue) indexedIterator.next();
                    int index = item.getIndex();
                    argument = (TypeProjection) item.getValue();
                    if (parameters != null) {
                        parameter = (TypeParameterDescriptor) CollectionsKt.getOrNull(parameters, index);
                    } else {
                        parameter = null;
                    }
                } while (parameter != null && excluded != null && excluded.contains(parameter) || argument.isStarProjection()
                        ? true : !dependsOnConstructor(argument.getType(), constructor, excluded));
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * When the parameter already declares the requested variance, the projection becomes
     * INVARIANT; otherwise the requested variance is kept. Example: an out-declared parameter with
     * OUT_VARIANCE gives an invariant projection, and with IN_VARIANCE an in projection. A null
     * parameter keeps the variance as given.
     */
    public static final TypeProjectionImpl makeProjection(KotlinType type, Variance variance, TypeParameterDescriptor parameter) {
        return new TypeProjectionImpl((parameter != null ? parameter.getVariance() : null) == variance ? Variance.INVARIANT : variance, type);
    }

    /**
     * Prepares the sql, steps it once and closes the statement on both paths; rows after the first
     * step are never read.
     */
    public static final void execSql(SQLiteConnection connection, String sql) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(statement, e);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
    }

    /**
     * Adds to result, in first-seen order, the type parameter descriptors that the type refers to,
     * other than base's own. Reaching base itself walks into its upper bounds instead. For other
     * types each argument is visited with its index-matched parameter. It is skipped if that
     * parameter is excluded, if it is a star projection, if its classifier is already in result,
     * or if its constructor is base's. That last skip stops bounds such as T : Comparable<T> from
     * looping back to T.
     */
    public static final void collectTypeParameters(KotlinType type, KotlinType base, LinkedHashSet result, Set excluded) {
        ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier instanceof TypeParameterDescriptor) {
            if (!Intrinsics.areEqual(type.getConstructor(), base.getConstructor())) {
                // A type parameter other than base is recorded as a leaf; its own bounds are not
                // followed.
                result.add(classifier);
                return;
            }
            for (KotlinType bound : ((TypeParameterDescriptor) classifier).getUpperBounds()) {
                collectTypeParameters(bound, base, result, excluded);
            }
        } else {
            ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
            ClassifierDescriptorWithTypeParameters generic;
            if (descriptor instanceof ClassifierDescriptorWithTypeParameters) {
                generic = (ClassifierDescriptorWithTypeParameters) descriptor;
            } else {
                generic = null;
            }
            List<TypeParameterDescriptor> parameters;
            if (generic != null) {
                parameters = generic.getDeclaredTypeParameters();
            } else {
                parameters = null;
            }
            Iterator<TypeProjection> iterator = type.getArguments().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                TypeProjection argument = iterator.next();
                TypeParameterDescriptor parameter;
                if (parameters != null) {
                    parameter = (TypeParameterDescriptor) CollectionsKt.getOrNull(parameters, index);
                } else {
                    parameter = null;
                }
                if ((parameter == null || excluded == null || !excluded.contains(parameter)) && !argument.isStarProjection()
                        && !CollectionsKt.contains(result, argument.getType().getConstructor().getDeclarationDescriptor())
                        && !Intrinsics.areEqual(argument.getType().getConstructor(), base.getConstructor())) {
                    collectTypeParameters(argument.getType(), base, result, excluded);
                }
                index = nextIndex;
            }
        }
    }

    public static final KotlinBuiltIns builtIns(KotlinType type) {
        return type.getConstructor().getBuiltIns();
    }

    /**
     * Rebuilds the path from its non-empty segments joined by the Uri's separator, adding a
     * leading separator only if the raw path starts with it. Example with separator "/": path
     * "/a//b/" gives "/a/b". A null path, or one made only of slashes such as "/", gives null.
     */
    public static final String filePath(Uri uri) {
        List segments = pathSegments(uri);
        String separator = uri.getSeparator();
        if (segments.isEmpty()) {
            return null;
        }
        String prefix = !StringsKt.startsWith(uri.getPath(), separator, false) ? "" : separator;
        return CollectionsKt.joinToString(segments, uri.getSeparator(), prefix, "", -1, "...", null);
    }

    /**
     * Splits the path on '/' only and drops empty pieces, so repeated, leading and trailing
     * slashes leave no empty segments; a null path gives an empty list.
     */
    public static final List pathSegments(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList segments = new ArrayList<>();
        int end;
        // Each pass starts just after the previous slash. For "/a//b/" the pieces are "", "a", "",
        // "b" and "", and only [a, b] are kept.
        for (int start = -1; start < path.length(); start = end) {
            start++;
            end = StringsKt.indexOf(path, '/', start, false);
            if (end == -1) {
                end = path.length();
            }
            String segment = path.substring(start, end);
            if (segment.length() > 0) {
                segments.add(segment);
            }
        }
        return segments;
    }

    // Last element of the progression from start to end with the given step
    public static final int lastSteppedElement(int start, int end, int step) {
        // For a positive step, the result is end minus the distance from start's residue to end's
        // residue. Both residues are taken modulo step and moved into 0..step-1 for negative
        // inputs. Example: start 0, end 10, step 3 gives residues 0 and 1, diff 1 and result 9 (0,
        // 3, 6, 9); with start 1 instead, diff is 0 and the result is 10.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            // Reached only with step <= 0, so step >= 0 here means zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // Mirrors the positive case with the step negated. Example: start 10, end 0, step -3
            // gives startRem 1, endRem 0, diff 1 and result 1 (10, 7, 4, 1).
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                int startRem = startMod < 0 ? startMod + negatedStep : startMod;
                int endMod = end % negatedStep;
                int diff = (startRem - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
                return (diff < 0 ? diff + negatedStep : diff) + end;
            }
        }
        // Empty progressions return end unchanged: start not before end for a positive step, or
        // not after it for a negative one.
        return end;
    }

    /**
     * Picks the first upper bound whose classifier is a class other than an interface or
     * annotation class, and otherwise falls back to the first bound. A parameter with no bounds
     * makes first throw NoSuchElementException.
     */
    public static final KotlinType representativeUpperBound(TypeParameterDescriptor parameter) {
        parameter.getUpperBounds().isEmpty();
        Iterator<KotlinType> iterator = parameter.getUpperBounds().iterator();
        Object found;
        while (true) {
            boolean hasNext = iterator.hasNext();
            ClassDescriptor declaration = null;
            // found is reset on each pass, so a bound that did not qualify leaves it null. Without
            // the reset, a leftover class descriptor would reach the KotlinType cast after the
            // loop.
            found = null;
            if (!hasNext) {
                break;
            }
            KotlinType bound = iterator.next();
            ClassifierDescriptor classifier = bound.getConstructor().getDeclarationDescriptor();
            if (classifier instanceof ClassDescriptor) {
                declaration = (ClassDescriptor) classifier;
                found = declaration;
            }
            if (found != null && declaration.getKind() != ClassKind.INTERFACE
                    && declaration.getKind() != ClassKind.ANNOTATION_CLASS) {
                found = bound;
                break;
            }
        }
        KotlinType type = (KotlinType) found;
        if (type == null) {
            return CollectionsKt.first(parameter.getUpperBounds());
        }
        return type;
    }

    /**
     * True when some upper bound mentions the parameter itself, checked through
     * dependsOnConstructor with the parameter's own constructor. If constructor is non-null, that
     * bound's constructor must also equal it. Example: for T : Comparable<T>, the bound
     * Comparable<T> contains T, so the result is true with a null constructor or Comparable's, and
     * false with any other. A parameter with no bounds gives false.
     */
    public static final boolean hasRecursiveBounds(TypeParameterDescriptor parameter, TypeConstructor constructor, Set excluded) {
        List<KotlinType> upperBounds = parameter.getUpperBounds();
        if (!upperBounds.isEmpty()) {
            for (KotlinType bound : upperBounds) {
                if (dependsOnConstructor(bound, parameter.getDefaultType().getConstructor(), excluded)
                        && (constructor == null || Intrinsics.areEqual(bound.getConstructor(), constructor))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 2 of mask drops the constructor, so the check accepts any bound; excluded is always null
     * here. Mask 2 ignores constructor, and mask 0 passes it through.
     */
    public static boolean hasRecursiveBoundsDefault(TypeParameterDescriptor parameter, TypeConstructor constructor, int mask) {
        return hasRecursiveBounds(parameter, (mask & 2) != 0 ? null : constructor, null);
    }

    /**
     * Probes once for the class android.Manifest and caches the answer in androidDetected, so
     * later calls skip the lookup.
     */
    public static boolean isAndroid() {
        if (androidDetected == null) {
            try {
                Class.forName("android.Manifest");
                androidDetected = Boolean.TRUE;
            } catch (Exception e) {
                androidDetected = Boolean.FALSE;
            }
        }
        return androidDetected;
    }

    /**
     * Replaces each %XX escape with the byte it encodes and decodes the bytes as UTF-8; other
     * characters are copied as their low byte. buffer must hold at least value.length() - 2 bytes,
     * which is how parseUri sizes it. If nothing was decoded, the original string is returned.
     * Example: "a%41b" writes a, 0x41 and b, and returns "aAb"; "ab%" and strings under three
     * characters come back unchanged.
     */
    public static final String percentDecode(String value, byte[] buffer) {
        int length = value.length();
        // A '%' is only looked for where two characters follow it; a '%' past this limit is left
        // as text.
        int searchLimit = Math.max(0, length - 2);
        int index = 0;
        int size = 0;
        while (true) {
            if (index >= searchLimit) {
                // index equal to size means every character so far was copied one for one, so the
                // input can be returned as is.
                if (index == size) {
                    return value;
                }
                // Between searchLimit and the end, the remaining characters are copied one by one
                // below until index reaches length.
                if (index >= length) {
                    kotlin.collections.AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(0, size, buffer.length);
                    return new String(buffer, 0, size, Charsets.UTF_8);
                }
            } else if (value.charAt(index) == '%') {
                int hexStart = index + 1;
                int hexEnd = index + 3;
                // A non-hex pair makes parseInt throw. The '%' is then copied as a plain byte, and
                // the next character is read normally.
                try {
                    String hex = value.substring(hexStart, hexEnd);
                    CharsKt.checkRadix(16);
                    buffer[size] = (byte) Integer.parseInt(hex, 16);
                    size++;
                    index = hexEnd;
                    continue;
                } catch (NumberFormatException e) {}
            }
            buffer[size] = (byte) value.charAt(index);
            size++;
            index++;
        }
    }

    /**
     * Leaves the type as is when neither it nor the new set has annotations; otherwise it unwraps
     * the type and swaps the annotations inside its attributes.
     */
    public static final KotlinType replaceAnnotations(KotlinType type, Annotations annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.unwrap().replaceAttributes(TypeAttributesKt.replaceAnnotations(type.getAttributes(), annotations));
    }

    /**
     * Replaces every type argument with a star projection of the matching parameter, so
     * List<String> becomes List<*>. For a flexible type, each bound is handled on its own and the
     * pair is rebuilt. Constructors with no parameters or no declaration descriptor are left
     * untouched. The enhancement of the original unwrapped type is carried over to the result.
     */
    public static final UnwrappedType starProjectArguments(KotlinType type) {
        UnwrappedType unwrapped = type.unwrap();
        UnwrappedType result;
        if (unwrapped instanceof FlexibleType) {
            FlexibleType bounded = (FlexibleType) unwrapped;
            SimpleType lower = bounded.getLowerBound();
            if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
                Iterable parameters = lower.getConstructor().getParameters();
                ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                    arguments.add(new StarProjectionImpl(parameter));
                }
                lower = TypeSubstitutionKt.replace(lower, arguments, lower.getAttributes());
            }
            SimpleType upper = bounded.getUpperBound();
            if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
                Iterable parameters = upper.getConstructor().getParameters();
                ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                    arguments.add(new StarProjectionImpl(parameter));
                }
                upper = TypeSubstitutionKt.replace(upper, arguments, upper.getAttributes());
            }
            result = KotlinTypeFactory.flexibleType(lower, upper);
        } else {
            // An unwrapped type that is neither flexible nor simple is not handled and throws
            // NoWhenBranchMatchedException.
            if (!(unwrapped instanceof SimpleType)) {
                throw new NoWhenBranchMatchedException();
            }
            SimpleType simple = (SimpleType) unwrapped;
            result = simple;
            if (!result.getConstructor().getParameters().isEmpty() && result.getConstructor().getDeclarationDescriptor() != null) {
                Iterable parameters = result.getConstructor().getParameters();
                ArrayList arguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                for (TypeParameterDescriptor parameter : (Iterable<TypeParameterDescriptor>) parameters) {
                    arguments.add(new StarProjectionImpl(parameter));
                }
                result = TypeSubstitutionKt.replace(simple, arguments, simple.getAttributes());
            }
        }
        return TypeWithEnhancementKt.inheritEnhancement(result, TypeWithEnhancementKt.getEnhancement(unwrapped));
    }

    /**
     * Wraps the stream as an okio Source.
     */
    public static final Source source(InputStream stream) {
        Logger logger = Logger.getLogger("okio.Okio");
        return Okio.source(stream);
    }

    public static final void trackTeamsLinkOpened(AnalyticsTracker tracker, int type) {
        String typeName;
        switch (type) {
            case 1:
                typeName = "Chat";
                break;
            case 2:
                typeName = "Call";
                break;
            case 3:
                typeName = "Join Meeting";
                break;
            case 4:
                typeName = "Schedule Meeting";
                break;
            case 5:
                typeName = "View Meetings";
                break;
            case 6:
                typeName = "Email";
                break;
            case 7:
                typeName = "Calendar";
                break;
            default:
                throw null;
        }
        tracker.track("Teams \u2013 Link opened", Collections.singletonMap("Type", typeName));
    }

    /**
     * Always throws an android SQLException. Code 19 with message "x" gives "Error code: 19,
     * message: x", and a null message leaves only "Error code: 19".
     */
    public static final void throwSqlException(int code, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("Error code: " + code);
        if (message != null) {
            builder.append(", message: ".concat(message));
        }
        String text = builder.toString();
        throw new SQLException(text);
    }

    public static Uri parseUri(String input) {
        String separator = Path.DIRECTORY_SEPARATOR;
        String data;
        if (!Intrinsics.areEqual(separator, "/")) {
            data = StringsKt.replace(input, separator, "/", false);
        } else {
            data = input;
        }
        boolean schemeAllowed = true;
        int fragmentStart = -1;
        int pathStart = -1;
        int queryStart = -1;
        int authorityStart = -1;
        int schemeEnd = -1;
        for (int index = 0; index < data.length(); index++) {
            char charAt = data.charAt(index);
            if (charAt != '#') {
                if (charAt != '/') {
                    if (charAt != ':') {
                        // Only the first '?' before any '#' starts the query; later ones stay in
                        // the query text.
                        if (charAt == '?' && queryStart == -1 && fragmentStart == -1) {
                            queryStart = index + 1;
                        }
                    } else if (schemeAllowed && queryStart == -1 && fragmentStart == -1) {
                        // A ':' can end the scheme only before the first path slash, '?' or '#'.
                        // When it is followed by "//", the authority starts three characters on
                        // and the loop jumps past both slashes.
                        int secondSlash = index + 2;
                        if (secondSlash < input.length() && input.charAt(index + 1) == '/' && input.charAt(secondSlash) == '/') {
                            authorityStart = index + 3;
                            schemeAllowed = false;
                            schemeEnd = index;
                            index = secondSlash;
                        } else if (data.equals(input)) {
                            pathStart = index + 1;
                            schemeEnd = index;
                            index = pathStart;
                            authorityStart = index;
                        }
                    }
                } else if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                    // With no authority the path starts at 0, so a relative "a/b" keeps its first
                    // segment; after an authority the path begins at this slash.
                    if (authorityStart == -1) {
                        pathStart = 0;
                    } else {
                        pathStart = index;
                    }
                    schemeAllowed = false;
                }
            } else if (fragmentStart == -1) {
                // Only the first '#' counts; everything after it, including any later '#', '?' or
                // '/', is fragment text.
                fragmentStart = index + 1;
            }
        }
        int noIndex = Integer.MAX_VALUE;
        // Each part ends one character before the next marker. The query ends before '#', and the
        // path ends before '?' or where the query ends. The authority ends at the path start or
        // the path end, whichever comes first.
        int queryEnd = Math.min(fragmentStart == -1 ? Integer.MAX_VALUE : fragmentStart - 1, data.length());
        int pathEnd = Math.min(queryStart == -1 ? Integer.MAX_VALUE : queryStart - 1, queryEnd);
        String noPath = null;
        String scheme;
        String authority;
        // Scheme and authority are set only when a ':' marked an authority start; otherwise both
        // stay null.
        if (authorityStart != -1) {
            scheme = data.substring(0, schemeEnd);
            authority = data.substring(authorityStart, Math.min(pathStart != -1 ? pathStart : noIndex, pathEnd));
        } else {
            authority = null;
            scheme = null;
        }
        String path;
        if (pathStart != -1) {
            path = data.substring(pathStart, pathEnd);
        } else {
            path = null;
        }
        String query;
        if (queryStart != -1) {
            query = data.substring(queryStart, queryEnd);
        } else {
            query = null;
        }
        String fragment;
        if (fragmentStart != -1) {
            fragment = data.substring(fragmentStart, data.length());
        } else {
            fragment = null;
        }
        // One buffer serves every percentDecode call. It is sized to the longest part minus two,
        // the most bytes a decode that hits an escape can write.
        byte[] buffer = new byte[Math.max(0,
                Math.max(scheme != null ? scheme.length() : 0,
                Math.max(authority != null ? authority.length() : 0,
                Math.max(path != null ? path.length() : 0,
                Math.max(query != null ? query.length() : 0, fragment != null ? fragment.length() : 0)))) - 2)];
        String decodedScheme = scheme != null ? percentDecode(scheme, buffer) : null;
        String decodedAuthority = authority != null ? percentDecode(authority, buffer) : null;
        String decodedPath = path != null ? percentDecode(path, buffer) : noPath;
        String decodedQuery = null;
        if (query != null) {
            decodedQuery = percentDecode(query, buffer);
        }
        String decodedFragment = null;
        if (fragment != null) {
            decodedFragment = percentDecode(fragment, buffer);
        }
        return new Uri(data, separator, decodedScheme, decodedAuthority, decodedPath, decodedQuery, decodedFragment);
    }

    /**
     * Every Sentry level is reported as enabled, so no message is filtered before printing.
     */
    @Override
    public boolean isEnabled(SentryLevel level) {
        return true;
    }

    /**
     * message is a String.format pattern that gets the Throwable's toString as its one argument;
     * the stack trace follows on a new line. A null Throwable goes to the varargs overload with no
     * arguments. A stray % in message makes String.format throw.
     */
    @Override
    public void log(SentryLevel level, String message, Throwable args) {
        if (args == null) {
            log(level, message, new Object[0]);
            return;
        }
        System.out.println(level + ": " + String.format(message, args.toString()) + "\n" + getStackTrace(args));
    }

    /**
     * Renders the full printStackTrace output, including causes, into a string.
     */
    private static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    @Override
    public void log(SentryLevel level, String message, Object... args) {
        System.out.println(level + ": " + String.format(message, args));
    }

    /**
     * Unlike the overload above, this one uses the Throwable without a null check, so a null one
     * throws NullPointerException before anything is printed.
     */
    @Override
    public void log(SentryLevel level, Throwable args, String message, Object... argsArray) {

        System.out.println(level + ": " + String.format(message, argsArray) +
                " \n " + args.toString() + "\n" +
                getStackTrace(args));
    }

}

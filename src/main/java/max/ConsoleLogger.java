package max;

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
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import okio.Okio;
import okio.Source;

/**
 * Sentry logger that prints every message to standard output; it reports all levels as enabled and
 * filters nothing.
 */
public final class ConsoleLogger implements ILogger {
    public static SharedState sharedState;
    // Cached result of isAndroid()
    public static Boolean androidDetected;

    /**
     * Records a "User - Send feedback" event with Submitted=No and the reason's name as resolved
     * by FeedbackReasons.
     */
    public static final void trackFeedbackNotSubmitted(AnalyticsTracker tracker, int reason) {
        KeyValuePair[] properties = new KeyValuePair[2];
        properties[0] = new KeyValuePair<>("Submitted", "No");
        String reasonName = FeedbackReasons.nameOf(reason);
        properties[1] = new KeyValuePair<>("Reason", reasonName);
        tracker.track("User - Send feedback", MapBuilders.mapOf(properties));
    }

    /**
     * Builds "file:" followed by the raw path; a null path gives data "file:" and a null path
     * field, so pathSegments and filePath then see no segments.
     */
    public static ParsedUri fileUri(String path) {
        String separator = SystemPaths.separator;
        StringBuilder builder = new StringBuilder();
        builder.append("file");
        builder.append(':');
        if (path != null) {
            builder.append(path);
        }
        String data = builder.toString();
        return new ParsedUri(data, separator, "file", null, path);
    }

    /**
     * Joins the method name, its parameter type descriptors inside parentheses with no separator,
     * and the return type descriptor.
     */
    public static final String methodSignature(Method method) {
        return method.getName()
                + ArrayHelpers.joinToString(method.getParameterTypes(), "", "(", ")", DescriptorFunctions.CLASS_DESCRIPTOR, 24)
                + ReflectDescriptors.descriptorOf(method.getReturnType());
    }

    // Appends "?" placeholders separated by commas
    public static final void appendPlaceholders(StringBuilder builder, int count) {
        for (int index = 0; index < count; index++) {
            builder.append("?");
            // No comma after the last placeholder: a count of 3 gives "?,?,?", and a count of 0 or
            // less appends nothing.
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * True when the type's constructor is the given one or any type argument depends on it
     * recursively. Star arguments and arguments at positions whose parameter is in excluded are
     * skipped. Positions past the classifier's parameter list, or on a non-generic classifier, are
     * never excluded.
     */
    public static final boolean dependsOnConstructor(BaseType type, TypeConstructorRef constructor, Set excluded) {
        if (!Intrinsics.areEqual(type.getConstructor(), constructor)) {
            Classifier descriptor = type.getConstructor().getDescriptor();
            GenericClassifier generic;
            if (descriptor instanceof GenericClassifier) {
                generic = (GenericClassifier) descriptor;
            } else {
                generic = null;
            }
            List<TypeParameter> parameters;
            if (generic != null) {
                parameters = generic.getTypeParameters();
            } else {
                parameters = null;
            }
            IndexedIterable indexed = CollectionsKt.withIndex(type.getArguments());
            // Returns false at once for an empty argument list, before any iteration.
            if (!((Object) indexed instanceof Collection) || !((Collection) (Object) indexed).isEmpty()) {
                Iterator iterator = indexed.iterator();
                TypeArgument argument;
                TypeParameter parameter;
                // Keeps going while the argument is skipped or does not depend; the first argument
                // that depends ends the loop with true.
                do {
                    IndexedIterator indexedIterator = (IndexedIterator) iterator;
                    if (!((Iterator) indexedIterator.source).hasNext()) {
                        return false;
                    }
                    IndexedItem item = (IndexedItem) indexedIterator.next();
                    int index = item.index;
                    argument = (TypeArgument) item.value;
                    if (parameters != null) {
                        parameter = (TypeParameter) CollectionsKt.getOrNull(index, parameters);
                    } else {
                        parameter = null;
                    }
                } while (parameter != null && excluded != null && excluded.contains(parameter) || argument.isStar()
                        ? true : !dependsOnConstructor(argument.getType(), constructor, excluded));
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * When the requested variance equals the parameter's own declared variance, 1 is stored
     * instead. A null parameter counts as declared variance 0.
     */
    public static final TypeArgumentImpl makeProjection(BaseType type, int variance, TypeParameter parameter) {
        return new TypeArgumentImpl((parameter != null ? parameter.getVariance() : 0) == variance ? 1 : variance, type);
    }

    /**
     * Runs a single step of the prepared statement. The statement is closed on both paths: on
     * failure it is closed with the thrown error before that error propagates, on success with
     * null.
     */
    public static final void execSql(DbConnection connection, String sql) {
        DbStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseables.closeFinally(statement, e);
            }
        }
        AutoCloseables.closeFinally(statement, null);
    }

    /**
     * Collects into result, in first-seen order, the type parameters reachable from type. A type
     * parameter sharing base's constructor is expanded through its upper bounds instead of being
     * added.
     */
    public static final void collectTypeParameters(BaseType type, BaseType base, LinkedHashSet result, Set excluded) {
        Classifier classifier = type.getConstructor().getDescriptor();
        if (classifier instanceof TypeParameter) {
            if (!Intrinsics.areEqual(type.getConstructor(), base.getConstructor())) {
                result.add(classifier);
                return;
            }
            for (BaseType bound : ((TypeParameter) classifier).getUpperBounds()) {
                collectTypeParameters(bound, base, result, excluded);
            }
        } else {
            Classifier descriptor = type.getConstructor().getDescriptor();
            GenericClassifier generic;
            if (descriptor instanceof GenericClassifier) {
                generic = (GenericClassifier) descriptor;
            } else {
                generic = null;
            }
            List<TypeParameter> parameters;
            if (generic != null) {
                parameters = generic.getTypeParameters();
            } else {
                parameters = null;
            }
            Iterator<TypeArgument> iterator = type.getArguments().iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                TypeArgument argument = iterator.next();
                TypeParameter parameter;
                if (parameters != null) {
                    parameter = (TypeParameter) CollectionsKt.getOrNull(index, parameters);
                } else {
                    parameter = null;
                }
                // Skips excluded positions, star arguments, descriptors already collected and
                // arguments with base's constructor; the last two checks also stop the recursion
                // from revisiting types.
                if ((parameter == null || excluded == null || !excluded.contains(parameter)) && !argument.isStar()
                        && !CollectionHelpers.contains(result, argument.getType().getConstructor().getDescriptor())
                        && !Intrinsics.areEqual(argument.getType().getConstructor(), base.getConstructor())) {
                    collectTypeParameters(argument.getType(), base, result, excluded);
                }
                index = nextIndex;
            }
        }
    }

    public static final BuiltInTypes builtIns(BaseType type) {
        return type.getConstructor().getBuiltIns();
    }

    /**
     * Rejoins the non-empty segments with the URI's separator and keeps a leading separator only
     * if the path had one. With "/" as separator, "/a//b/" gives "/a/b". Returns null when there
     * are no segments.
     */
    public static final String filePath(ParsedUri uri) {
        List segments = pathSegments(uri);
        String separator = uri.separator;
        if (segments.isEmpty()) {
            return null;
        }
        String prefix = !StringHelpers.startsWith(uri.path, separator, false) ? "" : separator;
        return CollectionsKt.joinToString(segments, uri.separator, prefix, "", -1, "...", null);
    }

    /**
     * Splits the path on '/' and drops empty pieces, so "/a//b/" gives [a, b]. A null path gives
     * the shared empty list.
     */
    public static final List pathSegments(ParsedUri uri) {
        String path = uri.path;
        if (path == null) {
            return EmptyItems.INSTANCE;
        }
        ArrayList segments = new ArrayList<>();
        int end;
        for (int start = -1; start < path.length(); start = end) {
            start++;
            end = StringSearch.indexOf(path, '/', start, 4);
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
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                return end - (diff < 0 ? diff + step : diff);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                int startRem = startMod < 0 ? startMod + negatedStep : startMod;
                int endMod = end % negatedStep;
                int diff = (startRem - (endMod < 0 ? endMod + negatedStep : endMod)) % negatedStep;
                return (diff < 0 ? diff + negatedStep : diff) + end;
            }
        }
        return end;
    }

    /**
     * Prefers the first upper bound whose classifier is a class declaration other than an
     * interface or annotation class. Otherwise it falls back to the first upper bound.
     */
    public static final BaseType representativeUpperBound(TypeParameter parameter) {
        parameter.getUpperBounds().isEmpty();
        Iterator<BaseType> iterator = parameter.getUpperBounds().iterator();
        Object found;
        while (true) {
            boolean hasNext = iterator.hasNext();
            ClassDeclaration declaration = null;
            // Reset every iteration, so a bound rejected earlier cannot leak into the result.
            found = null;
            if (!hasNext) {
                break;
            }
            BaseType bound = iterator.next();
            Classifier classifier = bound.getConstructor().getDescriptor();
            if (classifier instanceof ClassDeclaration) {
                declaration = (ClassDeclaration) classifier;
                found = declaration;
            }
            if (found != null && declaration.getKind() != DeclarationKind.INTERFACE
                    && declaration.getKind() != DeclarationKind.ANNOTATION_CLASS) {
                found = bound;
                break;
            }
        }
        BaseType type = (BaseType) found;
        if (type == null) {
            return CollectionsKt.first(parameter.getUpperBounds());
        }
        return type;
    }

    /**
     * True when some upper bound mentions the parameter's own type constructor. When a constructor
     * is given, that bound's constructor must also match it.
     */
    public static final boolean hasRecursiveBounds(TypeParameter parameter, TypeConstructorRef constructor, Set excluded) {
        List<BaseType> upperBounds = parameter.getUpperBounds();
        if (!upperBounds.isEmpty()) {
            for (BaseType bound : upperBounds) {
                if (dependsOnConstructor(bound, parameter.getDefaultType().getConstructor(), excluded)
                        && (constructor == null || Intrinsics.areEqual(bound.getConstructor(), constructor))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 2 of mask drops the constructor filter; excluded is always passed as null.
     */
    public static boolean hasRecursiveBoundsDefault(TypeParameter parameter, TypeConstructorRef constructor, int mask) {
        return hasRecursiveBounds(parameter, (mask & 2) != 0 ? null : constructor, null);
    }

    /**
     * Probes once by loading android.Manifest and caches the answer. Concurrent first calls may
     * each probe, but they store the same value.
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
     * Decodes %XX escapes into bytes and returns the result as UTF-8, so "a%20b" gives "a b". Any
     * other char is copied as a single byte. An escape with invalid hex is copied literally. The
     * buffer needs at least max(0, length - 2) bytes.
     */
    public static final String percentDecode(String value, byte[] buffer) {
        int length = value.length();
        // Scanning for '%' stops two chars before the end, since an escape needs two hex digits; a
        // trailing "%4" stays as it is.
        int searchLimit = Math.max(0, length - 2);
        int index = 0;
        int size = 0;
        while (true) {
            if (index >= searchLimit) {
                // Nothing was decoded yet, so the input is returned unchanged without copying the
                // tail.
                if (index == size) {
                    return value;
                }
                if (index >= length) {
                    IndexedListBase.Companion.checkRange(0, size, buffer.length);
                    return new String(buffer, 0, size, TextCharsets.UTF_8);
                }
            } else if (value.charAt(index) == '%') {
                int hexStart = index + 1;
                int hexEnd = index + 3;
                try {
                    String hex = value.substring(hexStart, hexEnd);
                    CharHelpers.checkRadix(16);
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

    public static final BaseType replaceAnnotations(BaseType type, AnnotationSet annotations) {
        if (type.getAnnotations().isEmpty() && annotations.isEmpty()) {
            return type;
        }
        return type.unwrap().withAttributes(AttributeHelpers.withAnnotations(type.getAttributes(), annotations));
    }

    public static final ModuleDescriptor starProjectArguments(BaseType type) {
        ModuleDescriptor unwrapped = type.unwrap();
        ModuleDescriptor result;
        if (unwrapped instanceof BoundedType) {
            BoundedType bounded = (BoundedType) unwrapped;
            SimpleType lower = bounded.lowerBound;
            if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDescriptor() != null) {
                Iterable parameters = lower.getConstructor().getParameters();
                ArrayList arguments = new ArrayList<>(CollectionSizes.estimateSize(parameters));
                for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                    arguments.add(new StarArgument(parameter));
                }
                lower = TypeReplacements.replace(lower, arguments, null, 2);
            }
            SimpleType upper = bounded.upperBound;
            if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDescriptor() != null) {
                Iterable parameters = upper.getConstructor().getParameters();
                ArrayList arguments = new ArrayList<>(CollectionSizes.estimateSize(parameters));
                for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                    arguments.add(new StarArgument(parameter));
                }
                upper = TypeReplacements.replace(upper, arguments, null, 2);
            }
            result = TypeFactory.flexible(lower, upper);
        } else {
            if (!(unwrapped instanceof SimpleType)) {
                throw new UnmatchedBranchException();
            }
            SimpleType simple = (SimpleType) unwrapped;
            result = simple;
            if (!result.getConstructor().getParameters().isEmpty() && result.getConstructor().getDescriptor() != null) {
                Iterable parameters = result.getConstructor().getParameters();
                ArrayList arguments = new ArrayList<>(CollectionSizes.estimateSize(parameters));
                for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                    arguments.add(new StarArgument(parameter));
                }
                result = TypeReplacements.replace(simple, arguments, null, 2);
            }
        }
        return Enhancements.inherit(result, Enhancements.enhancementOf(unwrapped));
    }

    public static final Source source(InputStream stream) {
        Logger logger = StreamLogging.logger;
        return Okio.source(stream);
    }

    /**
     * Types 1 to 7 map to link names; any other value throws a NullPointerException. The event
     * name contains an en dash, not a hyphen.
     */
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
     * Always throws. Code 5 with message "busy" gives "Error code: 5, message: busy"; a null
     * message adds only the code.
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

    public static ParsedUri parseUri(String input) {
        String separator = SystemPaths.separator;
        String data;
        if (!Intrinsics.areEqual(separator, "/")) {
            // The platform separator is turned into '/' first, so the scan only has to handle '/'.
            data = StringHelpers.replace(input, separator, "/");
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
                        if (charAt == '?' && queryStart == -1 && fragmentStart == -1) {
                            queryStart = index + 1;
                        }
                    } else if (schemeAllowed && queryStart == -1 && fragmentStart == -1) {
                        int secondSlash = index + 2;
                        if (secondSlash < input.length() && input.charAt(index + 1) == '/' && input.charAt(secondSlash) == '/') {
                            authorityStart = index + 3;
                            schemeAllowed = false;
                            schemeEnd = index;
                            // Jumps past the "//" so neither slash is taken as the path start.
                            index = secondSlash;
                        } else if (data.equals(input)) {
                            pathStart = index + 1;
                            schemeEnd = index;
                            index = pathStart;
                            authorityStart = index;
                        }
                    }
                } else if (pathStart == -1 && queryStart == -1 && fragmentStart == -1) {
                    if (authorityStart == -1) {
                        // Without an authority the path runs from the start of the string; with
                        // one it starts at the slash and keeps it.
                        pathStart = 0;
                    } else {
                        pathStart = index;
                    }
                    schemeAllowed = false;
                }
            } else if (fragmentStart == -1) {
                fragmentStart = index + 1;
            }
        }
        int noIndex = Integer.MAX_VALUE;
        // The query ends just before '#'; absent markers fall back to the string length.
        int queryEnd = Math.min(fragmentStart == -1 ? Integer.MAX_VALUE : fragmentStart - 1, data.length());
        int pathEnd = Math.min(queryStart == -1 ? Integer.MAX_VALUE : queryStart - 1, queryEnd);
        String noPath = null;
        String scheme;
        String authority;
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
        // Sized to the longest part minus 2, which is the most bytes percentDecode can write for
        // any one part.
        byte[] buffer = new byte[Math.max(0,
                Math.max(scheme != null ? scheme.length() : 0,
                Math.max(authority != null ? authority.length() : 0,
                Math.max(path != null ? path.length() : 0,
                Math.max(query != null ? query.length() : 0, fragment != null ? fragment.length() : 0)))) - 2)];
        String decodedScheme = scheme != null ? percentDecode(scheme, buffer) : null;
        String decodedAuthority = authority != null ? percentDecode(authority, buffer) : null;
        String decodedPath = path != null ? percentDecode(path, buffer) : noPath;
        if (query != null) {
            percentDecode(query, buffer);
        }
        if (fragment != null) {
            percentDecode(fragment, buffer);
        }
        return new ParsedUri(data, separator, decodedScheme, decodedAuthority, decodedPath);
    }

    @Override
    public boolean isEnabled(SentryLevel level) {
        return true;
    }

    @Override
    public void log(SentryLevel level, String message, Throwable args) {
        if (args == null) {
            log(level, message, new Object[0]);
            return;
        }
        System.out.println(level + ": " + String.format(message, args.toString()) + "\n" + getStackTrace(args));
    }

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

    @Override
    public void log(SentryLevel level, Throwable args, String message, Object... argsArray) {

        System.out.println(level + ": " + String.format(message, argsArray) +
                " \n " + args.toString() + "\n" +
                getStackTrace(args));
    }

}

package max;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;

import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function2;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.internal.Symbol;
import okio.Buffer;

public class CommonUtils implements GraphTraversal.Neighbors, OptionalBoolean, Construct, Factory {
    public static final CommonUtils SHARED_A = new CommonUtils();
    public static final CommonUtils SHARED_B = new CommonUtils();
    public static final String[] MESSAGE_COLUMNS = new String[]{"_id", "text", "dir", "date", "delivery_state", "edited", "type", "remote_jid", "delivery_report", "conversation_id", "type_id", "subject", "object_jid", "nick"};

    public static final CommonUtils SHARED_C = new CommonUtils();
    public static MessageDigest digest = null;
    public static CommonUtils instance;
    public static final CapabilityKey TYPE_REFINER_KEY = new CapabilityKey("KotlinTypeRefiner", 6);
    public static final CommonUtils SHARED_D = new CommonUtils();
    public static final Object LOCK = new Object();
    public static final String[] SUMMARY_COLUMNS = {"_id", "remote_jid", "conversation_id", "text", "type", "date"};

    /**
     * Returns the canonical lowercase host, or null if it is not a valid host. Anything containing
     * ':' is treated as an IPv6 literal, with or without surrounding brackets.
     */
    public static final String normalizeHost(String str) {
        boolean z = false;
        if (StringsKt.contains(str, ":", false)) {
            InetAddress parseIpv6;
            if (StringUtils2.startsWithMatch(str, "[", false) && str.endsWith("]")) {
                parseIpv6 = parseIpv6(str, 1, str.length() - 1);
            } else {
                parseIpv6 = parseIpv6(str, 0, str.length());
            }
            if (parseIpv6 == null) {
                return null;
            }
            byte[] address = parseIpv6.getAddress();
            // Only runs of two or more zero groups (4+ bytes) are compressed. A later run replaces
            // an earlier one only if strictly longer, so ties keep the first. For groups
            // 2001,db8,0,0,1,0,0,0 the three-group tail wins, giving "2001:db8:0:0:1::".
            if (address.length == 16) {
                // Find the longest run of zero groups, which is written as "::".
                int i = 0;
                int i2 = -1;
                int i3 = -1;
                for (int i4 = 0; i4 < address.length; i4 = i + 2) {
                    for (i = i4; i < 16; i += 2) {
                        if (address[i] != (byte) 0 || address[i + 1] != (byte) 0) {
                            break;
                        }
                    }
                    int i5 = i - i4;
                    if (i5 > i3 && i5 >= 4) {
                        i2 = i4;
                        i3 = i5;
                    }
                }
                Buffer kl = new Buffer();
                i = 0;
                while (i < address.length) {
                    if (i == i2) {
                        kl.writeByte(58);
                        i += i3;
                        // A run that reaches the end needs a second colon, so an all-zero address
                        // prints as "::".
                        if (i == 16) {
                            kl.writeByte(58);
                        }
                    } else {
                        if (i > 0) {
                            kl.writeByte(58);
                        }
                        byte[] emptyBytes = InternalUtil.EMPTY_BYTE_ARRAY;
                        kl.writeHex((address[i] & 255) << 8 | address[i + 1] & 255);
                        i += 2;
                    }
                }
                return kl.readAsString();
            } else if (address.length == 4) {
                return parseIpv6.getHostAddress();
            } else {
                throw new AssertionError(KeyTypeSupplier.concatWithChar('\'', "Invalid IPv6 address: '", str));
            }
        }
        try {
            // Locale.US keeps lowercasing independent of the device locale. IDN.toASCII throws
            // IllegalArgumentException for invalid labels, which becomes null below.
            String toLowerCase = IDN.toASCII(str).toLowerCase(Locale.US);
            if (toLowerCase.length() == 0) {
                return null;
            }
            CharSequence charSequence = toLowerCase;
            int length = charSequence.length();
            for (int i6 = 0; i6 < length; i6++) {
                char charAt = charSequence.charAt(i6);
                // Every character must be printable ASCII (32 to 126) and not one of the listed
                // delimiters; one bad character rejects the whole host.
                if (Comparisons.compare(charAt, 31) > 0 && Comparisons.compare(charAt, 127) < 0 && StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) == -1) {
                    z = true;
                } else {
                    z = false;
                }
                if (!z) {
                    return null;
                }
            }
            return toLowerCase;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Returns null for anything that is not an inline class descriptor, but throws if an inline
     * class has no loadable Java class.
     */
    public static final Class toJavaClass(JvmNameHolder jqVar) {
        if (!(jqVar instanceof ClassDescriptorBase) || !InlineClassSupport.isInlineClass(jqVar)) {
            return null;
        }
        Class cls;
        Class i = ReflectionUtil.javaClassOf((ClassDescriptorBase) jqVar);
        if (i != null) {
            cls = i;
        } else {
            cls = null;
        }
        if (cls != null) {
            return cls;
        }
        throw new UnsupportedMethodException("Class object for the class " + ((ClassDescriptorBase) jqVar).getName() + " cannot be found (classId=" + DescriptorUtils.classIdOf((ClassifierDescriptor) jqVar) + ')');
    }

    /**
     * A nullable inline type keeps its class only when its underlying type is non-null and not
     * primitive; otherwise null is returned.
     */
    public static final Class toJavaClassOrNull(AbstractTypeBase g) {
        ClassifierDescriptor b = g.getConstructorDescriptor().getClassifier();
        Class javaClass = toJavaClass(b);
        if (javaClass != null) {
            if (!FlexibilityUtils.isNullable(g)) {
                return javaClass;
            }
            AnnotatedType g2 = InlineClassSupport.underlyingType(g);
            if (g2 != null && !FlexibilityUtils.isNullable(g2) && !AbstractModuleDescriptor.isPrimitiveType(g2)) {
                return javaClass;
            }
            return null;
        }
        return null;
    }

    public static String getStringResource(int resource, TeamsEducationActivity a) {
        String[] formatArgs = new String[0];
        return formatArgs.length == 0 ? a.getString(resource) : a.getString(resource, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    /**
     * A non-positive timeout yields 0 ms and fails at once with "Timed out immediately".
     */
    public static final Object runBlockingWithTimeout(long j, AcquireWithTimeoutContinuation taVar, SafeLazyHolder safeLazyHolder) {
        int init = DurationMath.INIT;
        int i;
        if (j > 0L) {
            i = 1;
        } else {
            i = 0;
        }
        long j2;
        if (i == 1) {
            // Adding just under 1 ms rounds up to whole milliseconds, so a 1 ns timeout waits 1 ms
            // instead of timing out immediately. A set low bit marks a duration already held in
            // milliseconds, so shifting it out gives the count.
            long sum = DurationMath.plus(j, FlowUtils.toRawDuration(999999L, TimeUnitWrapper.NANOSECONDS));
            if (((int) sum & 1) == 1 && !DurationMath.isInfinite(sum)) {
                j2 = sum >> 1;
            } else {
                j2 = DurationMath.toLongIn(sum, TimeUnitWrapper.MILLISECONDS);
            }
        } else {
            if (i != 0) {
                throw new AppRuntimeException2();
            }
            j2 = 0L;
        }
        if (j2 <= 0L) {
            throw new TimeoutCancellationError("Timed out immediately", null);
        }
        TimeoutCoroutine timeoutCoroutine = new TimeoutCoroutine(j2, safeLazyHolder);
        // The timer is registered before the block runs. Its handle is disposed when the coroutine
        // completes, so a finished block does not keep the timer alive.
        DisposableHandle handle = DelaySupport.getDelay(timeoutCoroutine.continuation.getContext()).invokeOnTimeout(timeoutCoroutine.timeMillis, timeoutCoroutine, timeoutCoroutine.context);
        SharedHelpers.invokeOnCompletion(timeoutCoroutine, true, new DisposeOnCompletion(handle));
        return runCoroutineBlock(timeoutCoroutine, false, timeoutCoroutine, taVar);
    }

    /**
     * A null value writes nothing, so the field is absent rather than encoded as null. The same
     * holds for the sibling writers.
     */
    public static void writeBundleField(Parcel parcel, int i, Bundle bundle) {
        if (bundle != null) {
            int a = beginVariableHeader(parcel, i);
            parcel.writeBundle(bundle);
            finishVariableHeader(parcel, a);
        }
    }

    public static void writeByteArrayField(Parcel parcel, int i, byte[] bArr) {
        if (bArr != null) {
            int a = beginVariableHeader(parcel, i);
            parcel.writeByteArray(bArr);
            finishVariableHeader(parcel, a);
        }
    }

    public static void writeIntegerField(Parcel parcel, int i, Integer num) {
        if (num != null) {
            writeHeaderShort(parcel, i, 4);
            parcel.writeInt(num.intValue());
        }
    }

    public static void writeParcelableField(Parcel parcel, int i, Parcelable parcelable, int i2) {
        if (parcelable != null) {
            int a = beginVariableHeader(parcel, i);
            parcelable.writeToParcel(parcel, i2);
            finishVariableHeader(parcel, a);
        }
    }

    public static void writeStringField(Parcel parcel, int i, String str) {
        if (str != null) {
            int a = beginVariableHeader(parcel, i);
            parcel.writeString(str);
            finishVariableHeader(parcel, a);
        }
    }

    public static void writeParcelableArrayField(Parcel parcel, int i, Parcelable[] parcelables, int i2) {
        if (parcelables != null) {
            int a = beginVariableHeader(parcel, i);
            int arrayLength = parcelables.length;
            parcel.writeInt(arrayLength);
            for (int i3 = 0; i3 < arrayLength; i3++) {
                Parcelable parcelable = parcelables[i3];
                // A 0 marks a null element; non-null elements get their size back-patched over the
                // placeholder 1.
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // Each element is prefixed by its written size.
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, i2);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            finishVariableHeader(parcel, a);
        }
    }

    /**
     * Every element must be Parcelable or null. Unlike the array writer, elements are written with
     * flags 0.
     */
    public static void writeParcelableListField(Parcel parcel, int i, List list) {
        if (list != null) {
            int a = beginVariableHeader(parcel, i);
            int listSize = list.size();
            parcel.writeInt(listSize);
            for (int i2 = 0; i2 < listSize; i2++) {
                Parcelable parcelable = (Parcelable) list.get(i2);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, 0);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            finishVariableHeader(parcel, a);
        }
    }

    // Writes a field header with a placeholder length and returns where the payload starts.
    public static int beginVariableHeader(Parcel parcel, int i) {
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * The length slot sits 4 bytes before the payload start. It is back-patched with the payload
     * size, then the position is restored so later writes append.
     */
    public static void finishVariableHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Packs payload size in the high 16 bits and field id in the low 16. Field 3 holding a 4-byte
     * int is written as 0x00040003.
     */
    public static void writeHeaderShort(Parcel parcel, int i, int i2) {
        parcel.writeInt((i2 << 16) | i);
    }

    /**
     * Always throws. The index selects the parameter name and the method name; unlisted indices
     * fall back to "a" and "assertEqualTypes".
     */
    public static void throwBadArgument(int i) {
        Object[] objArr = new Object[3];
        String str = "a";
        switch (i) {
            case 1:
            case 4:
                str = "b";
                break;
            case 2:
            case 7:
                str = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                str = "subtype";
                break;
            case 6:
            case 11:
                str = "supertype";
                break;
            case 8:
                str = "type";
                break;
            case 9:
                str = "typeProjection";
                break;
        }
        objArr[0] = str;
        String str2 = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        objArr[1] = str2;
        String str3 = "assertEqualTypes";
        switch (i) {
            case 3:
            case 4:
                str3 = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                str3 = "assertSubtype";
                break;
            case 8:
            case 9:
                str3 = "capture";
                break;
            case 10:
            case 11:
                str3 = "noCorrespondingSupertype";
                break;
        }
        objArr[2] = str3;
        String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(format);
    }

    public static final <T> void addIfNotNull(AbstractCollection<? super T> abstractCollection, T t) {
        if (t != null) {
            abstractCollection.add(t);
        }
    }

    /**
     * Compaction runs before size is read. An empty map yields the shared EMPTY instead of holder.
     */
    public static MappedHolder nonEmptyOrDefault(MappedHolder holder) {
        CompactMap map = holder.map;
        map.ensureCompacted();
        if (map.size > 0) {
            return holder;
        }
        return MappedHolder.EMPTY;
    }

    /**
     * Returns obj unchanged unless the receiver type is an inline class. In that case unbox-impl
     * is called reflectively. The underlying property of an inline class is skipped, since its
     * value is already unboxed.
     */
    public static final Object unboxValue(Object obj, CallableMemberKind dtVar) {
        try {
            if (!(dtVar instanceof SessionState3) || !InlineClassSupport.isUnderlyingProperty((UserState) dtVar)) {
                AbstractTypeBase fieldType = getFieldType(dtVar);
                if (fieldType != null) {
                    Class javaClassOrNull = toJavaClassOrNull(fieldType);
                    if (javaClassOrNull != null) {
                        return getUnboxMethod(javaClassOrNull, dtVar).invoke(obj, new Object[0]);
                    }
                }
            }
            return obj;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Empty and one-element lists become shared immutable instances. Larger lists are trimmed in
     * place and the same list is returned, so callers must not keep mutating their original
     * expecting a copy.
     */
    public static final List compactList(ArrayList arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                arrayList.trimToSize();
                return arrayList;
            }
            return Collections.singletonList(CollectionsKt.single(arrayList));
        }
        return EmptyCollection.INSTANCE;
    }

    public static TypeFilterProvider toArrayConstant(List list, TreeNode ep, RegistryKey cd) {
        Iterable values = ListUtils.toIterable(list);
        ArrayList arrayList = new ArrayList();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            // Elements are converted without ep, and those that convert to null are dropped.
            ValueHolder i = toConstantValue(it.next(), null);
            if (i != null) {
                arrayList.add(i);
            }
        }
        // Without ep the array type is resolved later through SwitchFunction rather than from
        // built-ins.
        if (ep != null) {
            return new ListAdapterBase(arrayList, ep.getBuiltIns().arrayTypeOf(cd));
        }
        return new TypeFilterProvider(arrayList, new SwitchFunction(cd, 1));
    }

    /**
     * Returns null for unsupported types, so such values vanish from arrays built by
     * toArrayConstant. A null input gives NullValue rather than null.
     */
    public static ValueHolder toConstantValue(Object obj, TreeNode ep) {
        if (obj instanceof Byte) {
            return new ByteValue(((Number) obj).byteValue());
        }
        if (obj instanceof Short) {
            return new ShortValue(((Number) obj).shortValue());
        }
        if (obj instanceof Integer) {
            return new IntTypeResolver(((Number) obj).intValue());
        }
        if (obj instanceof Long) {
            return new LongLiteralExpression(((Number) obj).longValue());
        }
        if (obj instanceof Character) {
            return new CharValue(((Character) obj).charValue());
        }
        if (obj instanceof Float) {
            return new FloatValueExpression(((Number) obj).floatValue());
        }
        if (obj instanceof Double) {
            return new DoubleValue(((Number) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanTypeProvider(((Boolean) obj).booleanValue());
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        List list;
        int i;
        ArrayList arrayList;
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            if (length == 0) {
                list = EmptyCollection.INSTANCE;
            } else if (length != 1) {
                arrayList = new ArrayList(bArr.length);
                list = arrayList;
                for (byte valueOf : bArr) {
                    arrayList.add(Byte.valueOf(valueOf));
                }
            } else {
                list = Collections.singletonList(Byte.valueOf(bArr[0]));
            }
            return toArrayConstant(list, ep, RegistryKey.BYTE);
        } else if (obj instanceof short[]) {
            short[] sArr = (short[]) obj;
            i = sArr.length;
            if (i == 0) {
                list = EmptyCollection.INSTANCE;
            } else if (i != 1) {
                arrayList = new ArrayList(sArr.length);
                list = arrayList;
                for (Short valueOf2 : sArr) {
                    arrayList.add(Short.valueOf(valueOf2));
                }
            } else {
                list = Collections.singletonList(Short.valueOf(sArr[0]));
            }
            return toArrayConstant(list, ep, RegistryKey.SHORT);
        } else if (obj instanceof int[]) {
            int[] iArr = (int[]) obj;
            i = iArr.length;
            if (i == 0) {
                list = EmptyCollection.INSTANCE;
            } else if (i != 1) {
                arrayList = new ArrayList(iArr.length);
                list = arrayList;
                for (Integer valueOf3 : iArr) {
                    arrayList.add(Integer.valueOf(valueOf3));
                }
            } else {
                list = Collections.singletonList(Integer.valueOf(iArr[0]));
            }
            return toArrayConstant(list, ep, RegistryKey.INT);
        } else if (obj instanceof long[]) {
            return toArrayConstant(ArraysKt.toList((long[]) obj), ep, RegistryKey.LONG);
        } else {
            if (obj instanceof char[]) {
                char[] cArr = (char[]) obj;
                i = cArr.length;
                if (i == 0) {
                    list = EmptyCollection.INSTANCE;
                } else if (i != 1) {
                    arrayList = new ArrayList(cArr.length);
                    list = arrayList;
                    for (Character valueOf4 : cArr) {
                        arrayList.add(Character.valueOf(valueOf4));
                    }
                } else {
                    list = Collections.singletonList(Character.valueOf(cArr[0]));
                }
                return toArrayConstant(list, ep, RegistryKey.CHAR);
            } else if (obj instanceof float[]) {
                float[] fArr = (float[]) obj;
                i = fArr.length;
                if (i == 0) {
                    list = EmptyCollection.INSTANCE;
                } else if (i != 1) {
                    arrayList = new ArrayList(fArr.length);
                    list = arrayList;
                    for (Float valueOf5 : fArr) {
                        arrayList.add(Float.valueOf(valueOf5));
                    }
                } else {
                    list = Collections.singletonList(Float.valueOf(fArr[0]));
                }
                return toArrayConstant(list, ep, RegistryKey.FLOAT);
            } else if (obj instanceof double[]) {
                double[] dArr = (double[]) obj;
                i = dArr.length;
                if (i == 0) {
                    list = EmptyCollection.INSTANCE;
                } else if (i != 1) {
                    arrayList = new ArrayList(dArr.length);
                    list = arrayList;
                    for (Double valueOf6 : dArr) {
                        arrayList.add(Double.valueOf(valueOf6));
                    }
                } else {
                    list = Collections.singletonList(Double.valueOf(dArr[0]));
                }
                return toArrayConstant(list, ep, RegistryKey.DOUBLE);
            } else if (obj instanceof boolean[]) {
                boolean[] zArr = (boolean[]) obj;
                i = zArr.length;
                if (i == 0) {
                    list = EmptyCollection.INSTANCE;
                } else if (i != 1) {
                    arrayList = new ArrayList(zArr.length);
                    list = arrayList;
                    for (boolean valueOf7 : zArr) {
                        arrayList.add(Boolean.valueOf(valueOf7));
                    }
                } else {
                    list = Collections.singletonList(Boolean.valueOf(zArr[0]));
                }
                return toArrayConstant(list, ep, RegistryKey.BOOLEAN);
            } else if (obj == null) {
                return new NullValue(null);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns ytVar unchanged unless an inline or value class appears in the signature. Note the
     * return type is tested with isInlineClass while the other positions use isValueClass.
     */
    public static final Invokable wrapForInlineClasses(CallableMemberKind dtVar, Invokable ytVar, boolean z) {
        // Any inline/value class in the signature requires the wrapping caller.
        wrap:
        {
            if (!InlineClassSupport.isInlineAccessor(dtVar)) {
                List<StateHolder> l0 = dtVar.getContextReceivers();
                if (!l0.isEmpty()) {
                    for (StateHolder holder : l0) {
                        ClassifierDescriptor b = holder.getType().getConstructorDescriptor().getClassifier();
                        if (b != null && InlineClassSupport.isValueClass(b)) {
                            break wrap;
                        }
                    }
                }
                List<Slot> g = dtVar.getValueParameters();
                if (!g.isEmpty()) {
                    for (Slot slot : g) {
                        ClassifierDescriptor b = slot.getType().getConstructorDescriptor().getClassifier();
                        if (b != null && InlineClassSupport.isValueClass(b)) {
                            break wrap;
                        }
                    }
                }
                AbstractTypeBase returnType = dtVar.getReturnType();
                if (returnType != null) {
                    ClassifierDescriptor b = returnType.getConstructorDescriptor().getClassifier();
                    if (b != null ? InlineClassSupport.isInlineClass(b) : false) {
                        break wrap;
                    }
                }
                AbstractTypeBase fieldType = getFieldType(dtVar);
                if (fieldType == null) {
                    return ytVar;
                }
                ClassifierDescriptor b3 = fieldType.getConstructorDescriptor().getClassifier();
                if (!(b3 != null ? InlineClassSupport.isValueClass(b3) : false)) {
                    return ytVar;
                }
            }
        }
        return new InlineClassAwareCaller(dtVar, ytVar, z);
    }

    /**
     * Parses addressString[i, i2) as IPv6 text and returns null on any malformed input. b counts
     * the bytes filled so far and compress is the byte index where groups after "::" begin. For
     * "1::2": 1 fills bytes 0-1, "::" reserves 2-3, 2 fills 4-5, and the tail is later shifted to
     * bytes 14-15.
     */
    public static final InetAddress parseIpv6(String addressString, int i, int i2) {
        try {
            byte[] addressOut = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (i < i2) {
                // A ninth group would overflow the 16-byte buffer.
                if (b == 16) {
                    return null;
                }
                int afterColons = i + 2;
                if (afterColons <= i2 && addressString.startsWith("::", i)) {
                    // Only one "::" is allowed.
                    if (compress != -1) {
                        return null;
                    }
                    // The marker reserves one zero group, so "::" always stands for at least one
                    // group, and "1:2:3:4:5:6:7::" fills all 16 bytes.
                    b += 2;
                    compress = b;
                    if (afterColons == i2) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // Only the first group may start without a separator; a leading single ":"
                    // reaches the hex parse with no digits and is rejected.
                    if (b != 0) {
                        if (!addressString.startsWith(":", i)) {
                            if (addressString.startsWith(".", i)) {
                                // Embedded IPv4 address in the last 32 bits.
                                int pos;
                                // The digits before the first dot were just parsed as a hex group.
                                // Rewinding pos by 2 overwrites that group and re-reads the same
                                // text from groupOffset as decimal octets.
                                int start = pos = b - 2;
                                int limit;
                                for (; groupOffset < i2; groupOffset = limit) {
                                    if (pos == 16) {
                                        return null;
                                    }
                                    if (pos != start) {
                                        if (addressString.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int value = 0;
                                    for (limit = groupOffset; limit < i2; limit++) {
                                        char charAt = addressString.charAt(limit);
                                        if (Comparisons.compare(charAt, 48) < 0 || Comparisons.compare(charAt, 57) > 0) {
                                            break;
                                        }
                                        // Rejects octets with a leading zero such as "01", while a
                                        // lone "0" is still accepted.
                                        if (value == 0 && groupOffset != limit) {
                                            return null;
                                        }
                                        value = value * 10 + charAt - 48;
                                        if (value > 255) {
                                            return null;
                                        }
                                    }
                                    if (limit - groupOffset == 0) {
                                        return null;
                                    }
                                    addressOut[pos] = (byte) value;
                                    pos++;
                                }
                                if (pos == b + 2) {
                                    b += 2;
                                    break;
                                }
                            }
                            return null;
                        }
                        i++;
                    }
                    groupOffset = i;
                }
                int value = 0;
                for (i = groupOffset; i < i2; i++) {
                    int digit = InternalUtil.parseHexDigit(addressString.charAt(i));
                    if (digit == -1) {
                        break;
                    }
                    value = (value << 4) + digit;
                }
                int groupLength = i - groupOffset;
                // Each group is 1 to 4 hex digits, stored big-endian, so "db8" becomes the bytes
                // 0x0d, 0xb8.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int next = b + 1;
                addressOut[b] = (byte) (0xff & value >>> 8);
                b += 2;
                addressOut[next] = (byte) (value & 0xff);
            }
            if (b != 16) {
                // A short address is only valid if "::" supplied the missing groups.
                if (compress == -1) {
                    return null;
                }
                int moved = b - compress;
                // Shifts the groups written after "::" to the end of the array and zero-fills the
                // gap. Copying before filling matters because the two ranges can overlap.
                System.arraycopy(addressOut, compress, addressOut, 16 - moved, moved);
                Arrays.fill(addressOut, compress, 16 - b + compress, (byte) 0);
            }
            // The address is a literal 16-byte array, so no name lookup happens. rethrow lets the
            // checked exception pass without being declared.
            return InetAddress.getByAddress(addressOut);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Searches only the children, never view itself, and returns the first match in child order. A
     * non-ViewGroup always gives null.
     */
    public static View findViewInTree(View view, int i) {

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View findViewById = viewGroup.getChildAt(i2).findViewById(i);
                if (findViewById != null) {
                    return findViewById;
                }
            }
        }
        return null;
    }

    /**
     * 126 is encoded as a single byte; any other value as 95 followed by its low 16 bits
     * big-endian, so 300 becomes {95, 1, 44}.
     */
    public static byte[] encodeSmallLength(int i) {
        if (i == 126) {
            return new byte[]{(byte) 126};
        }
        return new byte[]{(byte) 95, (byte) ((i >> 8) & 255), (byte) (255 & i)};
    }

    /**
     * The extension receiver takes priority. With no dispatch receiver the result is null, and
     * constructors use the dispatch receiver's type.
     */
    public static final AbstractTypeBase getFieldType(CallableMemberKind dtVar) {
        ClassDescriptorBase classDescriptorBase;
        VisibilityState extensionReceiver = dtVar.getExtensionReceiver();
        VisibilityState dispatchReceiver = dtVar.getDispatchReceiver();
        if (extensionReceiver != null) {
            return extensionReceiver.getType();
        }
        if (dispatchReceiver == null) {
            return null;
        }
        if (dtVar instanceof ConstructorDescriptor) {
            return dispatchReceiver.getType();
        }
        JvmNameHolder container = dtVar.getContainingDeclaration();
        if (container instanceof ClassDescriptorBase) {
            classDescriptorBase = (ClassDescriptorBase) container;
        } else {
            classDescriptorBase = null;
        }
        if (classDescriptorBase != null) {
            return classDescriptorBase.getVisibilityRef();
        }
        return null;
    }

    /**
     * Names and the subject are HTML-encoded before insertion into markup. The subject is encoded
     * only for types 0, 6 and 7, the ones that use it. An unknown type leaves the message text
     * null.
     */
    public static Spannable buildSystemMessageHtml(Context context, int i, String str, String str2, String str3) {
        String htmlEncode;
        if (str != null) {
            htmlEncode = TextUtils.htmlEncode(str);
        } else {
            htmlEncode = str;
        }
        if (str2 != null) {
            str2 = TextUtils.htmlEncode(str2);
        }
        if (!(str3 == null || (i != 0 && i != 6 && i != 7))) {
            str3 = TextUtils.htmlEncode(str3);
        }
        // getColor returns ARGB, so an opaque color such as 0xFF757575 becomes "ff757575".
        String hexString = Integer.toHexString(context.getColor(R.color.TEXT_COLOR_SECONDARY));
        String concatThree = io.sentry.android.core.t0.f("</font><b><font color='#", hexString, "'>");
        String concatThree2 = io.sentry.android.core.t0.f("</font></b><font color='#", hexString, "'>");
        String str4 = null;
        switch (i) {
            case 0:
                str4 = context.getString(R.string.im_you_created_chat, concatThree, concatThree2, str3);
                break;
            case 1:
                str4 = context.getString(R.string.im_participant_joined_chat, concatThree, htmlEncode, concatThree2);
                break;
            case 2:
                str4 = context.getString(R.string.im_you_joined_chat, concatThree, concatThree2);
                break;
            case 3:
                str4 = context.getString(R.string.im_unable_to_add_participant, concatThree, htmlEncode, concatThree2);
                break;
            case 4:
                str4 = context.getString(R.string.im_participant_left_chat, concatThree, htmlEncode, concatThree2);
                break;
            case 5:
                str4 = context.getString(R.string.im_you_left_chat, concatThree, concatThree2);
                break;
            case 6:
                // With no actor name the generic subject-changed text is used.
                if (htmlEncode == null || htmlEncode.length() <= 0) {
                    str4 = context.getString(R.string.im_subject_changed, str3);
                    break;
                } else {
                    str4 = context.getString(R.string.im_participant_changed_subject, concatThree, htmlEncode, concatThree2, str3);
                    break;
                }
            case 7:
                str4 = context.getString(R.string.im_you_changed_subject, concatThree, concatThree2, str3);
                break;
            case 8:
                str4 = context.getString(R.string.im_participant_banned, concatThree, htmlEncode, concatThree2, concatThree, str2, concatThree2);
                break;
            case 9:
                str4 = context.getString(R.string.im_banned_you, concatThree, htmlEncode, concatThree2, concatThree, concatThree2);
                break;
            case 10:
                str4 = context.getString(R.string.im_you_banned, concatThree, concatThree2, concatThree, str2, concatThree2);
                break;
            case 11:
                str4 = context.getString(R.string.im_unknown_banned_you, concatThree, concatThree2);
                break;
        }
        return (Spannable) Html.fromHtml(PredefinedKeySupplier.concatenate("<font color = '#", hexString, "'>", str4, "</font>"), 0);
    }


    public static final Method getUnboxMethod(Class cls, CallableMemberKind dtVar) {
        try {
            return cls.getDeclaredMethod("unbox-impl", new Class[0]);
        } catch (NoSuchMethodException unused) {
            throw new UnsupportedMethodException("No unbox method found in inline class: " + cls + " (calling " + dtVar + ')');
        }
    }

    /**
     * Method order follows collectUnboxNames, one "unbox-impl-" method per flattened field.
     */
    public static final ArrayList getUnboxMethodList(AnnotatedType y) {
        try {
            ArrayList<String> collectUnboxNames = collectUnboxNames(TypeSubstitutions.normalize(y));
            if (collectUnboxNames == null) {
                return null;
            }
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeHint(collectUnboxNames));
            for (String str : collectUnboxNames) {
                arrayList.add("unbox-impl-" + str);
            }
            Class i = ReflectionUtil.javaClassOf((ClassDescriptorBase) y.getConstructorDescriptor().getClassifier());
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeHint(arrayList));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(i.getDeclaredMethod((String) it.next()));
            }
            return arrayList2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns null for types that are not multi-field value types. Nested fields are flattened
     * into dash-joined names, so field a holding a value with fields x and y yields "a-x", "a-y".
     */
    public static final ArrayList collectUnboxNames(AnnotatedType y) {
        MultiFieldRepresentation none = null;
        if (InlineClassSupport.isMultiFieldValueType(y)) {
            ClassDescriptorBase cb2 = (ClassDescriptorBase) y.getConstructorDescriptor().getClassifier();
            int flag = DescriptorUtils.INIT_FLAG;
            ValueClassRepresentation<AnnotatedType> representation = cb2.getUnsubstitutedMemberScope();
            ArrayList fields = (representation instanceof MultiFieldRepresentation ? (MultiFieldRepresentation) representation : none).fields;
            ArrayList arrayList2 = new ArrayList();
            for (FieldEntry entry : (ArrayList<FieldEntry>) fields) {
                DeclarationName d = (DeclarationName) entry.name;
                ArrayList a = collectUnboxNames((AnnotatedType) entry.type);
                List arrayList;
                if (a != null) {
                    ArrayList names = new ArrayList(CollectionSizes.sizeHint(a));
                    arrayList = names;
                    for (String str : (ArrayList<String>) a) {
                        names.add(d.asString() + "-" + str);
                    }
                } else {
                    arrayList = Collections.singletonList(d.asString());
                }
                CollectionUtils.addAll(arrayList, arrayList2);
            }
            return arrayList2;
        }
        return null;
    }

    /**
     * Tries to reuse the continuation cached on a dispatched continuation, and otherwise creates a
     * new one. A non-dispatched one always gets a fresh mode-1 instance.
     */
    public static final Subscriber tryStartState(ContinuationBase ciVar) {
        if (!(ciVar instanceof DispatchedContinuation)) {
            return new Subscriber(1, ciVar);
        }
        DispatchedContinuation dispatched = (DispatchedContinuation) ciVar;
        Symbol claimed = Queries.REUSABLE_CLAIMED;
        AtomicReferenceFieldUpdater r = DispatchedContinuation.REUSABLE_STATE;
        Subscriber okVar;
        Subscriber reused;
        claim:
        while (true) {
            // The loop spins while the slot holds the claimed marker or a Throwable and waits for
            // another thread to change it. A cached instance is only taken through compareAndSet,
            // so two callers cannot both claim it.
            Object obj2 = r.get(dispatched);
            okVar = null;
            if (obj2 == null) {
                r.set(dispatched, claimed);
                reused = null;
                break;
            }
            if (obj2 instanceof Subscriber) {
                do {
                    if (r.compareAndSet(dispatched, obj2, claimed)) {
                        reused = (Subscriber) obj2;
                        break claim;
                    }
                } while (r.get(dispatched) == obj2);
                continue;
            }
            // Any other slot content is a broken state and fails fast.
            if (obj2 != claimed && !(obj2 instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + obj2).toString());
            }
        }
        if (reused != null) {
            AtomicReferenceFieldUpdater state = Subscriber.STATE;
            Object current = state.get(reused);
            // A cached instance that already holds an idempotent resume cannot be reset. It is
            // released and a new mode-2 instance is used instead.
            if (current instanceof CompletedState && ((CompletedState) current).idempotentResume != null) {
                reused.releaseClaimed();
            } else {
                // Resets decision and state so the reused instance behaves as freshly created.
                Subscriber.DECISION.set(reused, 536870911);
                state.set(reused, v4.INSTANCE);
                okVar = reused;
            }
            if (okVar != null) {
                return okVar;
            }
        }
        return new Subscriber(2, ciVar);
    }

    public static boolean isNumericType(int type) {
        return type == 1 || type == 3 || type == 4 || type == 6 || type == 8 || type == 9;
    }

    public static boolean hasInputType(EditText view) {
        // 0 is InputType.TYPE_NULL, meaning the field has no input type.
        return view.getInputType() != 0;
    }


    public static final boolean hasNoValue(SessionState3 xdVar) {
        return xdVar.getOwner() == null;
    }

    /**
     * Depends on the enum order of LazyThreadSafetyMode; any ordinal beyond 2 throws. The last two start with
     * the UNINITIALIZED marker so the initializer runs on first access.
     */
    public static ValueHolder2 createChannelStrategy(LazyThreadSafetyMode x, Producer aj4) {
        FlowUtils w = FlowUtils.UNINITIALIZED;
        switch (x.ordinal()) {
            case 0:
                return new SafeLazy(aj4);
            case 1:
                LockedLazy lockedLazy = new LockedLazy(0);
                lockedLazy.initializer = aj4;
                lockedLazy.value = w;
                return lockedLazy;
            case 2:
                LazyValue oVar = new LazyValue();
                oVar.initializer = aj4;
                oVar.value = w;
                return oVar;
            default:
                throw new AppRuntimeException2();
        }
    }

    /**
     * Case-sensitive, so "get" counts as non-idempotent; a null method throws.
     */
    public static final boolean isNonIdempotentMethod(String str) {
        return !str.equals("GET") && !str.equals("HEAD");
    }


    /**
     * Accumulates lazily: the first value is stored bare, the second promotes it to a list, and
     * later values are appended in place. A first value that is itself an ArrayList is treated as
     * the accumulator.
     */
    public static final Object appendToList(Object obj, Object obj2) {
        ArrayList arrayList;

        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            arrayList = (ArrayList) obj;
            arrayList.add(obj2);
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList(4);
        arrayList2.add(obj);
        arrayList2.add(obj2);
        return arrayList2;
    }

    /**
     * Runs the block with ciVar as receiver and xvVar as completion. A throw from the block is
     * captured as a failure result rather than propagated directly.
     */
    public static final Object runCoroutineBlock(ScopeCoroutine xvVar, boolean z, ScopeCoroutine ciVar, Function2 aj4) {
        try {
            Object obj;
            try {
                if (false) {
                    throw (CoroutineDispatcherException) null;
                }
                FunctionArity.check(2, aj4);
                obj = aj4.invoke(ciVar, xvVar);
            } catch (CoroutineDispatcherException e) {
                Throwable cause = e.cause;
                xvVar.handleFailure(new HandledFailure(cause, false));
                throw cause;
            } catch (Throwable th) {
                obj = new HandledFailure(th, false);
            }

            Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (obj != coroutine_SUSPENDED) {
                Object R = xvVar.makeCompleting(obj);
                // While children are still running, completion is pending and the call reports
                // suspension.
                if (R != DiagnosticUtils.completingWaitingChildren) {
                    xvVar.onCancellation();
                    if (R instanceof HandledFailure) {
                        if (!z) {
                            Throwable a = ((HandledFailure) R).cause;
                            // When z is false, a timeout raised by this same coroutine does not
                            // escape. The block's own result is returned, or its own failure
                            // rethrown.
                            if (a instanceof TimeoutCancellationError && ((TimeoutCancellationError) a).coroutine == xvVar) {
                                if (obj instanceof HandledFailure) {
                                    throw ((HandledFailure) obj).cause;
                                }
                                return obj;
                            }
                        }
                        throw ((HandledFailure) R).cause;
                    }
                    Object unwrapValue = DiagnosticUtils.unwrapValue(R);
                    return unwrapValue;
                }
            }
            return coroutine_SUSPENDED;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Maps each overridden descriptor to its original.
     */
    @Override
    public Iterable getNeighbors(Object obj) {
        CallableDescriptorBase descriptor = (Slot) obj;
        int flag = DescriptorUtils.INIT_FLAG;
        Iterable overridden = descriptor.getOverriddenDescriptors();
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeHint(overridden));
        for (Slot jq : (Iterable<Slot>) overridden) {
            arrayList.add(jq.getOriginal());
        }
        return arrayList;
    }

    @Override
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }

    /**
     * Byte.valueOf throws NumberFormatException for text outside -128 to 127 or non-decimal text.
     */
    @Override
    public Object convert(Object obj) {
        return Byte.valueOf(((ResponsePayload) obj).readString());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

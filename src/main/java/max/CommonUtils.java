/*
 * Static helpers for chat data and Android views, plus a stateless object that answers three small
 * callback interfaces. The largest group writes tagged fields into a Parcel. Each writer emits a
 * header holding the field id and then the payload. Variable-size writers patch the payload length
 * back into the header once the payload is written, so beginVariableHeader and
 * finishVariableHeader must be called as a pair around one payload. Every write...Field method
 * skips null input, so an absent field takes no bytes. Other helpers turn chat event codes into
 * colored HTML text, pick a lazy-value holder by thread-safety mode, search view trees, and merge
 * or shrink lists.
 */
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
import okhttp3.ResponseBody;
import retrofit2.Converter;
import kotlin.collections.EmptyList;
import java.io.IOException;

/**
 * Instances carry no fields, so each interface method gives the same result from any instance; the
 * four SHARED constants are separate objects of this same stateless kind.
 */
public class CommonUtils implements OptionalBoolean, Converter, Factory {
    public static final CommonUtils SHARED_A = new CommonUtils();
    public static final CommonUtils SHARED_B = new CommonUtils();
    /**
     * Column names in a fixed order; SUMMARY_COLUMNS below is a six-column subset of them.
     */
    public static final String[] MESSAGE_COLUMNS = new String[]{"_id", "text", "dir", "date", "delivery_state", "edited", "type", "remote_jid", "delivery_report", "conversation_id", "type_id", "subject", "object_jid", "nick"};

    public static final CommonUtils SHARED_C = new CommonUtils();
    public static MessageDigest digest = null;
    public static CommonUtils instance;
    public static final CommonUtils SHARED_D = new CommonUtils();
    public static final Object LOCK = new Object();
    public static final String[] SUMMARY_COLUMNS = {"_id", "remote_jid", "conversation_id", "text", "type", "date"};

    /**
     * Always returns the plain resource string: the argument array is created empty, so the
     * formatted branch is not taken.
     */
    public static String getStringResource(int resource, Context a) {
        String[] formatArgs = new String[0];
        return formatArgs.length == 0 ? a.getString(resource) : a.getString(resource, Arrays.copyOf(formatArgs, formatArgs.length));
    }

    /**
     * Wraps the bundle between beginVariableHeader and finishVariableHeader so its byte length
     * lands in the header; a null bundle writes nothing, not even the header.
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

    /**
     * An int has a known size, so the four-byte length goes straight into the header's upper half
     * and nothing needs patching; e.g. field id 3 gives header (4 << 16) | 3 = 262147.
     */
    public static void writeIntegerField(Parcel parcel, int i, Integer num) {
        if (num != null) {
            writeHeaderShort(parcel, i, 4);
            parcel.writeInt(num.intValue());
        }
    }

    /**
     * The flags in i2 are handed unchanged to the object's own writeToParcel.
     */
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

    /**
     * Layout: variable header, element count, then for each element either a single 0 for null or
     * a size int followed by the element's bytes.
     */
    public static void writeParcelableArrayField(Parcel parcel, int i, Parcelable[] parcelables, int i2) {
        if (parcelables != null) {
            int a = beginVariableHeader(parcel, i);
            int arrayLength = parcelables.length;
            parcel.writeInt(arrayLength);
            for (int i3 = 0; i3 < arrayLength; i3++) {
                Parcelable parcelable = parcelables[i3];
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // Each element is prefixed by its written size.
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    parcelable.writeToParcel(parcel, i2);
                    int dataPosition3 = parcel.dataPosition();
                    // Seeks back to the slot first written as 1, overwrites it with the element's
                    // size, then returns to the end; e.g. an element that writes 24 bytes leaves
                    // 24 in that slot.
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            finishVariableHeader(parcel, a);
        }
    }

    /**
     * Same layout as the array writer, but elements are written with flags 0 and each is cast to
     * Parcelable, so an element of another type throws ClassCastException.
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
        // -65536 sets every upper 16 bit of the header word while the id sits in the low 16 bits;
        // the real length goes in the following int, written as 0 until finishVariableHeader
        // patches it.
        parcel.writeInt(i | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * i must be the position beginVariableHeader returned, so i - 4 is the length slot; e.g.
     * header at 0, payload from 8 to 20 writes 12 at position 4 and leaves the cursor at 20.
     */
    public static void finishVariableHeader(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Packs a fixed payload size into the upper 16 bits and the field id into the lower 16 bits of
     * one int.
     */
    public static void writeHeaderShort(Parcel parcel, int i, int i2) {
        parcel.writeInt((i2 << 16) | i);
    }

    /**
     * Always throws IllegalArgumentException; the index picks the parameter name and the method
     * name for the message. For example 5 yields 'subtype' of assertSubtype, while 3 keeps the
     * default name 'a' with assertEqualTypeConstructors.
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

    /**
     * A null element is dropped rather than added.
     */
    public static final <T> void addIfNotNull(AbstractCollection<? super T> abstractCollection, T t) {
        if (t != null) {
            abstractCollection.add(t);
        }
    }

    /**
     * Sizes 0 and 1 return a shared empty list or an immutable singleton instead of the input, so
     * callers must not mutate the result; larger lists are trimmed in place and returned as the
     * same object.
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
        return EmptyList.INSTANCE;
    }

    /**
     * Searches only below view: each child is asked in order through findViewById, which also
     * checks the child itself, and the first hit wins. The root view is never matched, and a view
     * that is not a group yields null.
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
     * The cast is unchecked, so a wrong T only fails as ClassCastException where the caller
     * assigns the result.
     */
    public static <T extends View> T findChildViewById(View view, int id) {
        return (T) findViewInTree(view, id);
    }

    /**
     * Returns one byte when i is 126, otherwise three bytes: a fixed lead byte, then the high and
     * low bytes of the lower 16 bits of i. For example 300 gives 95, 1, 44, and bits above 16 are
     * dropped.
     */
    public static byte[] encodeSmallLength(int i) {
        if (i == 126) {
            return new byte[]{(byte) 126};
        }
        return new byte[]{(byte) 95, (byte) ((i >> 8) & 255), (byte) (255 & i)};
    }

    public static Spannable describeNotification(Context context, int type, String name, String otherName, String subject) {
        return buildSystemMessageHtml(context, type, name, otherName, subject);
    }

    /**
     * Names are HTML-escaped so characters such as < appear as text rather than tags; the subject
     * is escaped only for types 0, 6 and 7, the only cases that pass it to a string.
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
        // The secondary text color as hex, without a '#' or leading zeros; it colors both the
        // outer font tag and the two fragments passed on either side of each highlighted name.
        String hexString = Integer.toHexString(context.getColor(R.color.TEXT_COLOR_SECONDARY));
        String concatThree = io.sentry.android.core.t0.f("</font><b><font color='#", hexString, "'>");
        String concatThree2 = io.sentry.android.core.t0.f("</font></b><font color='#", hexString, "'>");
        String str4 = null;
        // Types 0 to 11 each pick a string resource, and any other type leaves str4 null. Case 6
        // falls back to the subject-only string when the name is null or empty.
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
        // The outer font tag and the chosen text are joined by PredefinedKeySupplier.concatenate,
        // and Html.fromHtml then parses the result in legacy mode (flag 0).
        return (Spannable) Html.fromHtml(PredefinedKeySupplier.concatenate("<font color = '#", hexString, "'>", str4, "</font>"), 0);
    }


    /**
     * True exactly for the types whose message takes the escaped participant name in
     * buildSystemMessageHtml; type 6 is included even though it may leave the name out.
     */
    public static boolean isParticipantNotification(int type) {
        return type == 1 || type == 3 || type == 4 || type == 6 || type == 8 || type == 9;
    }

    /**
     * Input type 0 is InputType.TYPE_NULL, so false means the field accepts no typed text.
     */
    public static boolean hasInputType(EditText view) {
        return view.getInputType() != 0;
    }


    /**
     * Depends on the enum order of LazyThreadSafetyMode; any ordinal beyond 2 throws. The last two start with
     * the UNINITIALIZED marker so the initializer runs on first access.
     */
    public static ValueHolder2 createChannelStrategy(LazyThreadSafetyMode x, Producer aj4) {
        FlowUtils w = FlowUtils.UNINITIALIZED;
        // Ordinals 0, 1 and 2 are SYNCHRONIZED, PUBLICATION and NONE in the Kotlin enum, mapped to
        // SafeLazy, SafeLazyValue and LazyValue.
        switch (x.ordinal()) {
            case 0:
                return new SafeLazy(aj4);
            case 1:
                SafeLazyValue lockedLazy = new SafeLazyValue(0);
                lockedLazy.initializer = aj4;
                lockedLazy.e = w;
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
     * Same result as createLazy; both only forward to createChannelStrategy.
     */
    public static ValueHolder2 lazy(LazyThreadSafetyMode mode, Producer initializer) {
        return createChannelStrategy(mode, initializer);
    }

    public static ValueHolder2 createLazy(LazyThreadSafetyMode mode, Producer initializer) {
        return createChannelStrategy(mode, initializer);
    }

    /**
     * The comparison is exact and case-sensitive, so "get" counts as non-idempotent, and a null
     * method throws NullPointerException.
     */
    public static final boolean isNonIdempotentMethod(String str) {
        return !str.equals("GET") && !str.equals("HEAD");
    }


    /**
     * Accumulates values without allocating for a single one: null then a gives a; a then b gives
     * a new list [a, b]; that list then c is appended in place to [a, b, c]. Callers must keep the
     * returned value, since it may be a different object from obj.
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

    @Override
    public Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public Object construct() {
        // A new empty list on each call, so no two callers share the container.
        return new ArrayList();
    }

    @Override
    public Object convert(Object obj) throws IOException {
        // Reads the whole body as text and parses it as a decimal byte; "12" gives 12, while
        // non-numeric text, surrounding whitespace or a value outside -128..127 throws
        // NumberFormatException.
        return Byte.valueOf(((ResponseBody) obj).string());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the throwable propagates as
        // is; the RuntimeException return type lets callers write throw rethrow(t) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}

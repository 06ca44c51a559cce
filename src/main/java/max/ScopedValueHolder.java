/*
 * Wraps a single object whose type depends on the constructor used, and gives each use its own
 * methods that cast that object back. One holder is a stack of open scopes checked by
 * checkComplete, expectScope and peekScope; another is a timestamp formatter used by formatDate
 * and parseDate; others hold a card response read by readShort, an account key sent by accept, a
 * declaration scope used by the visitor methods, or an app bar updated by onApplyInsets. Calling a
 * method on a holder built for a different purpose fails with ClassCastException.
 */
package max;

import android.os.Parcel;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.Unit;

public class ScopedValueHolder implements WindowInsetsListener, Visitor, Acceptor {

    /**
     * Set once by the constructor; its runtime type decides which methods can be used.
     */
    public final Object value;

    /**
     * Code 5 builds an empty scope stack with initial capacity 16; every other code builds a
     * US-locale formatter whose milliseconds follow the seconds after a colon.
     */
    public ScopedValueHolder(int i) {
        switch (i) {
            case 5:
                this.value = new ArrayDeque(16);
                return;
            default:
                DateTimeFormatter withLocale = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss:SSS").withLocale(Locale.US);
                this.value = withLocale;
                return;
        }
    }

    public ScopedValueHolder(Object value) {
        this.value = value;
    }

    /**
     * Only the key is kept; the api argument is not stored.
     */
    public ScopedValueHolder(CredentialSavingApi api, AccountKey key) {
        this.value = key;
    }

    /**
     * Responses shorter than two bytes are rejected because readShort reads the last two bytes;
     * the array is copied, so later changes to the caller's array do not reach this holder.
     */
    public ScopedValueHolder(byte[] apdu) {
        if (apdu.length < 2) {
            throw new IllegalArgumentException("Invalid APDU response data");
        }
        this.value = Arrays.copyOf(apdu, apdu.length);
    }

    /**
     * Upper-casing with Locale.ROOT keeps the name lookup independent of the device locale; a null
     * string throws NullPointerException here.
     */
    public static AccountType parseAccountType(String str) {
        return AccountType.valueOf(str.toUpperCase(Locale.ROOT));
    }

    /**
     * Null maps to null instead of reaching valueOf.
     */
    public static EmailAddress parseEmailAddress(String str) {
        if (str == null) {
            return null;
        }
        return EmailAddress.valueOf(str);
    }

    public static PhoneType parsePhoneType(String str) {
        if (str == null) {
            return null;
        }
        return PhoneType.valueOf(str);
    }

    /**
     * The formatter has no zone, so the instant is first turned into a local date-time in the
     * system default zone.
     */
    public String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        return ((DateTimeFormatter) this.value).format(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime());
    }

    /**
     * Masking with 0xff stops sign extension: trailing bytes 0x12 0x34 give 0x1234, while a
     * leading byte of 0x90 yields a negative short.
     */
    public short readShort() {
        byte[] bytes = (byte[]) this.value;
        // Status word from the last two bytes, big-endian
        return (short) (bytes[bytes.length - 1] & 0xff | ((bytes[bytes.length - 2] & 0xff) << 8));
    }

    /**
     * Reverses formatDate by reading the text as a system-default-zone local time; text that does
     * not match the pattern throws DateTimeParseException.
     */
    public Date parseDate(String str) {
        if (str == null) {
            return null;
        }
        LocalDateTime localDateTime = LocalDateTime.parse(str, (DateTimeFormatter) this.value);
        Instant instant = localDateTime.atZone(ZoneId.systemDefault()).toInstant();
        return Date.from(instant);
    }

    /**
     * Fails while any scope is still open, reporting the stack depth and the top scope.
     */
    public void checkComplete() throws IOException {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        if (!arrayDeque.isEmpty()) {
            throw new IOException("data item not completed, stackSize: " + arrayDeque.size() + " scope: " + peekScope());
        }
    }

    /**
     * With scope 3 expected, a top of -1 throws, while a top of 0, which also covers an empty
     * stack, or of 5 passes.
     */
    public void expectScope(long scope) throws IOException {
        long peekScope = peekScope();
        // Only a string scope (-1 or -2) other than the expected one is rejected
        if (peekScope != scope && (peekScope == -1 || peekScope == -2)) {
            throw new IOException("expected non-string scope or scope " + scope + " but found " + peekScope);
        }
    }

    /**
     * Returns 0 for an empty stack, so 0 also means no open scope; a top element that is not a
     * Long fails the cast.
     */
    public long peekScope() {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        if (arrayDeque.isEmpty()) {
            return 0L;
        }
        return (Long) arrayDeque.peek();
    }

    @Override // max.Visitor
    public Object resolve(Resolver resolver, Object obj) {
        return visitFunction(resolver, obj);
    }

    @Override
    public void accept(Object clientObject, Object callbackObject) {
        // Sends the stored key to the credential-saving service: the binder wrapping the callback
        // is written first, then the key, and the parcel is transacted with code 2, so the
        // receiver must read in that same order.
        AccountKey key = (AccountKey) this.value;
        CredentialSavingClient credentialSavingClient = (CredentialSavingClient) clientObject;
        SignInIntentCallback callback = (SignInIntentCallback) callbackObject;
        CompositeKeyHashCode compositeKeyHashCode = new CompositeKeyHashCode(callback);
        TransactionImpl service = (CredentialSavingService) credentialSavingClient.getService();
        Parcel parcel = service.obtainParcel();
        int defaultCreator = ParcelHelper.DEFAULT_CREATOR;
        parcel.writeStrongBinder(compositeKeyHashCode);
        ParcelHelper.writeKey(parcel, key);
        service.transact(parcel, 2);
    }

    /**
     * Node kinds this visitor does not build anything for return null.
     */
    @Override // max.Visitor
    public Object visitArrayAccess(RequestFactory requestFactory, Object obj) {
        return null;
    }

    @Override // max.Visitor
    public Object visitBinding(ProtoSource protoSource, Object obj) {
        return null;
    }

    @Override // max.Visitor
    public Object visitCall(CallExpression callExpression, Object obj) {
        return null;
    }

    @Override // max.Visitor
    public Object visitCast(CastExpression castExpression, Object obj) {
        return null;
    }

    /**
     * Wraps the descriptor in a FunctionImpl owned by the stored scope; the data argument must be
     * Unit or the cast throws.
     */
    @Override // max.Visitor
    public Object visitFunction(FunctionDescriptor2 functionDescriptor2, Object obj) {
        Unit data = (Unit) obj;
        return new FunctionImpl((DeclarationScope) this.value, functionDescriptor2);
    }

    @Override // max.Visitor
    public Object visitIndexed(Indexed indexed, Object obj) {
        return null;
    }

    @Override // max.Visitor
    public Object visitLambda(ModuleOwner moduleOwner, Object obj) {
        return null;
    }

    /**
     * New-instance expressions are built the same way as functions.
     */
    @Override // max.Visitor
    public Object visitNewInstance(NewInstanceExpression newInstanceExpression, Object obj) {
        return visitFunction(newInstanceExpression, obj);
    }

    /**
     * Chooses an implementation from the extension flag and the count of receivers present, from 0
     * to 2. For example, an extension with only a dispatch receiver gives OneReceiverPropertyImpl,
     * and a non-extension with both receivers gives TwoReceiverCallableImpl.
     */
    @Override // max.Visitor
    public Object visitProperty(PropertyDescriptor propertyDescriptor, Object obj) {
        Unit data = (Unit) obj;
        DeclarationScope parentScope = (DeclarationScope) this.value;
        int i = (propertyDescriptor.dispatchReceiver != null ? 1 : 0) + (propertyDescriptor.extensionReceiver != null ? 1 : 0);
        if (propertyDescriptor.isExtension) {
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        return new TwoReceiverPropertyImpl(parentScope, propertyDescriptor);
                    }
                } else {
                    return new OneReceiverPropertyImpl(parentScope, propertyDescriptor);
                }
            } else {
                return new ZeroReceiverPropertyImpl(parentScope, propertyDescriptor);
            }
        } else if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return new TwoReceiverCallableImpl(parentScope, propertyDescriptor);
                }
            } else {
                return new OneReceiverCallableImpl(parentScope, propertyDescriptor);
            }
        } else {
            return new CallableImpl(parentScope, propertyDescriptor);
        }
        throw new UnsupportedMethodException("Unsupported property: " + propertyDescriptor);
    }

    @Override // max.Visitor
    public Object visitReference(ValueParameter valueParameter, Object obj) {
        return null;
    }

    /**
     * Type-of expressions are also built through visitFunction.
     */
    @Override // max.Visitor
    public Object visitTypeOf(TypeOfExpression typeOfExpression, Object obj) {
        return visitFunction(typeOfExpression, obj);
    }

    @Override // max.Visitor
    public Object visitVararg(PackageFragment packageFragment, Object obj) {
        return null;
    }

    @Override // max.WindowInsetsListener
    public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        WeakHashMap weakHashMap = ViewAnimatorCompat.animators;
        WindowInsetsCompat systemWindowInsetTop = appBarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(appBarLayout.q, systemWindowInsetTop)) {
            appBarLayout.q = systemWindowInsetTop;
            boolean drawForeground = false;
            if (appBarLayout.F != null && appBarLayout.getTopInset() > 0) {
                drawForeground = true;
            }
            appBarLayout.setWillNotDraw(!drawForeground);
            appBarLayout.requestLayout();
        }
        return insets;
    }
}

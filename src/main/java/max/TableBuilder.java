/*
 * Holds two untyped references whose meaning is fixed by the constructor used, and each method
 * casts them back to the types that constructor stored. Built from a String, it is a SQL table
 * definition: a table name plus a Hashtable of columns keyed by name, used by the column and SQL
 * methods. Built from an EditText, it pairs the view with an EmojiEditHelper for the key listener,
 * input connection, attribute and emoji-toggle methods. The other two constructors only store
 * their pairs. Calling a method on an instance built for another role fails with
 * ClassCastException.
 */
package max;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TableBuilder {

    public final Object target;
    public final Object helper;

    /**
     * Wraps resolver and schemaMigrator in a ResolverBinding with default BindingOptions and keeps
     * that binding as helper.
     */
    public TableBuilder(MultiAdapter multiAdapter, ResolverSource resolver,
                        SchemaMigrator schemaMigrator) {
        ResolverBinding binding = new ResolverBinding(resolver, schemaMigrator, new BindingOptions());
        target = multiAdapter;
        helper = binding;
    }

    public TableBuilder(EditText editText) {
        target = editText;
        helper = new EmojiEditHelper(editText);
    }

    public TableBuilder(String s) {
        target = s;
        helper = new Hashtable();
    }

    /**
     * target gets a USB key monitor. helper gets an NFC session, or null when NfcReaderSession
     * throws NfcException, so any code reading helper on this instance has to allow for null.
     */
    public TableBuilder(YubiKeyPromptActivity yubiKeyPromptActivity) {
        UsbKeyMonitor usbKeyMonitor = new UsbKeyMonitor(
                yubiKeyPromptActivity.getApplicationContext()
        );
        Context applicationContext = yubiKeyPromptActivity.getApplicationContext();
        NfcReaderSession nfcReaderSession = null;
        try {
            NfcReaderSession nfcDeviceSessionImpl = new NfcReaderSession(applicationContext);
            nfcReaderSession = nfcDeviceSessionImpl;
        } catch (NfcException ignored) {
        }
        target = usbKeyMonitor;
        helper = nfcReaderSession;
    }

    /**
     * Keys columns by name, so adding a second column with the same name replaces the first.
     * Hashtable rejects a null name or a null column.
     */
    public final void addColumn(Column column) {
        ((Hashtable) helper).put(column.name, column);
    }

    /**
     * Requires at least one column, because nextElement is called before any hasMoreElements
     * check. Columns appear in Hashtable enumeration order, not insertion order, and are separated
     * by commas with none after the last. Example: table t with one column named id, typeName X
     * and no constraints gives CREATE TABLE t (id X);
     */
    public final String createTableSql() {
        StringBuilder builder = io.sentry.util.o.g("CREATE TABLE ");
        builder.append((String) target);
        builder.append(" (");
        Enumeration elements = ((Hashtable) helper).elements();
        while (true) {
            Column column = (Column) elements.nextElement();
            builder.append(column.name);
            builder.append(" ");
            builder.append(column.typeName());
            column.appendConstraints(builder);
            if (!elements.hasMoreElements()) {
                break;
            } else {
                builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * IF EXISTS keeps the statement from failing when the table is absent.
     */
    public final String dropTableSql() {
        return StringUtils4.concat("DROP TABLE IF EXISTS ", (String) target);
    }

    /**
     * Number key listeners, listeners that are already wrapped, and null all pass through
     * unchanged; any other listener is wrapped in EmojiKeyWrapper. The getClass call only makes a
     * null internal helper fail early.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            EmojiEditHelper helperVar = (EmojiEditHelper) helper;
            EmojiEditHelper.Internal internal = helperVar.helper;
            internal.getClass();
            if (keyListener instanceof EmojiKeyWrapper) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new EmojiKeyWrapper(keyListener);
        }
        return keyListener;
    }

    /**
     * Lists the names of columns whose enabled flag is set, in enumeration order; a table with no
     * such columns yields an empty array.
     */
    public final String[] getEnabledColumnNames() {
        ArrayList arrayList = new ArrayList();
        Enumeration elements = ((Hashtable) helper).elements();
        while (elements.hasMoreElements()) {
            Column column = (Column) elements.nextElement();
            if (column.enabled) {
                arrayList.add(column.name);
            }
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    /**
     * Reads the boolean at styleable index 14 and defaults to true when it is absent. The
     * TypedArray is recycled even if reading throws, and the emoji setting is applied only after
     * that.
     */
    public final void applyAttributes(AttributeSet attributeSet, int defstyle) {
        EditText editText = (EditText) target;
        Context context = editText.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(
                attributeSet, StyleableAttrs.editTextAttrs, defstyle, 0
        );
        boolean value = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                value = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEmojiEnabled(value);
    }

    /**
     * Returns null for a null connection and the same object when it is already an
     * EmojiInputWrapper. Otherwise it returns a new wrapper bound to the helper's edit text.
     */
    public final EmojiInputWrapper createInputConnection(InputConnection inputConnection,
                                                         EditorInfo outAttrs) {
        EmojiEditHelper helperVar = (EmojiEditHelper) helper;
        EmojiInputWrapper wrapper = null;
        if (inputConnection == null) {
            helperVar.getClass();
        } else {
            EmojiEditHelper.Internal internal = helperVar.helper;
            internal.getClass();
            if (!(inputConnection instanceof EmojiInputWrapper)) {
                wrapper = new EmojiInputWrapper(internal.editText, inputConnection, outAttrs);
            } else {
                wrapper = (EmojiInputWrapper) inputConnection;
            }
        }
        return wrapper;
    }

    /**
     * Does nothing when the flag already matches.
     */
    public final void setEmojiEnabled(boolean enabled) {
        EmojiWatcher watcher = ((EmojiEditHelper) helper).helper.textWatcher;
        if (watcher.enabled != enabled) {
            // A registered init callback is removed from the shared instance's b while holding the
            // write lock stored in its a field. The unlock sits in finally so a failing remove
            // still releases the lock.
            if (watcher.initCallback != null) {
                androidx.emoji2.text.d compat = androidx.emoji2.text.d.a();
                EmojiWatcher.InitCallback callback = watcher.initCallback;
                compat.getClass();
                SharedUtils.checkNotNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock reentrantReadWriteLock = compat.a;
                reentrantReadWriteLock.writeLock().lock();
                try {
                    compat.b.remove(callback);
                } finally {
                    reentrantReadWriteLock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // Turning emoji on refreshes the watched edit text with a value from the shared
            // instance; turning it off skips the refresh.
            if (enabled) {
                EmojiWatcher.refresh(
                    watcher.editText,
                    androidx.emoji2.text.d.a().b());
            }
        }
    }
}

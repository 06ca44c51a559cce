/*
 * Puts one of several unrelated payloads into two untyped fields and offers operations for each
 * kind. The payloads are a Moshi JSON writer with a value serializer, a map with a memoized
 * lambda, parallel int and float arrays, a key type with key bytes, and a Room work database with
 * its insert adapter. Every method casts delegate and helper to the types that its own constructor
 * stored. Calling a method on an instance built by a different constructor therefore fails with
 * ClassCastException. The JSON methods return this so calls chain, for example beginObject, name,
 * writeString, endObject.
 */
package max;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import io.sentry.ILogger;

import java.io.IOException;
import java.io.Writer;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import com.squareup.moshi.JsonWriter;

public final class ObjectWrapper implements WorkNameDao, JsonOutput, KeySource {
    public final Object delegate;
    public final Object helper;

    public ObjectWrapper(Writer writer, int i) {
        this.delegate = new JsonWriter(writer);
        this.helper = new ValueSerializer(i);
    }

    public ObjectWrapper(Map map) {
        this.delegate = map;
        // The map becomes the delegate, and helper holds whatever memoize returns for a lambda
        // that captures this instance.
        this.helper = new StorageManager("Java nullability annotation states").memoize(new IndexedLambda(this, 4));
    }

    public ObjectWrapper(ArrayList colors, ArrayList positions) {
        // The size comes from colors alone, so positions needs at least as many elements or get
        // throws IndexOutOfBoundsException. A null element throws NullPointerException when it is
        // unboxed.
        int size = colors.size();
        this.delegate = new int[size];
        this.helper = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.delegate)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.helper)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public ObjectWrapper(int i, int i2) {
        // Two ints at fixed positions 0 and 1.
        this.delegate = new int[]{i, i2};
        this.helper = new float[]{0.0f, 1.0f};
    }

    public ObjectWrapper(int i, int i2, int i3) {
        // Three ints at evenly spaced positions 0, 0.5 and 1.
        this.delegate = new int[]{i, i2, i3};
        this.helper = new float[]{0.0f, 0.5f, 1.0f};
    }

    public ObjectWrapper(KeyType keyType, KeyEncoding encoding, KeyOrigin origin, byte[] keyBytes) {
        this.delegate = keyType;
        // The bytes are copied, so later changes to the caller's array do not reach getPublicKey.
        // The encoding and origin arguments are not stored.
        this.helper = Arrays.copyOf(keyBytes, keyBytes.length);
    }

    @Override
    public final void insert(final NameValuePair2 workName) {
        final WorkDatabase_Impl database = (WorkDatabase_Impl) this.delegate;
        // This check runs before the transaction opens, so a call on the main thread fails without
        // touching the database.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((WorkNameInsertAdapter) this.helper).insert(workName);
            // This is reached only if the insert did not throw. Otherwise endTransaction in the
            // finally block rolls the insert back instead of committing it.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList getNamesForWorkSpecId(final String workSpecId) {
        RoomQuery query = RoomQuery.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
        // Room binds arguments from index 1, matching the single ? in the SQL.
        query.bindString(1, workSpecId);
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.delegate;
        database.assertNotMainThread();
        Cursor cursor = SharedHelpers.queryCursor(database, query);
        try {
            // The list is presized to the row count. A spec with no names yields an empty list,
            // not null.
            ArrayList names = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            return names;
        } finally {
            // Both the cursor and the pooled query are released even if reading a row throws.
            cursor.close();
            query.release();
        }
    }

    public final ObjectWrapper beginObject() throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        writer.w();
        writer.d();
        // Grow the scope stack when it is full, then push the new scope.
        int stackSize = writer.k;
        int[] stack = writer.e;
        if (stackSize == stack.length) {
            writer.e = Arrays.copyOf(stack, stackSize * 2);
        }
        writer.e[writer.k++] = 3;
        // Writer.write(int) writes the character with code 123, which is '{'. It pairs with the
        // '}' passed in endObject.
        writer.d.write(123);
        return this;
    }

    public final ObjectWrapper endObject() throws IOException {
        ((JsonWriter) this.delegate).k(3, 5, '}');
        return this;
    }

    @Deprecated
    public final PublicKey getPublicKey() {
        try {
            return PublicKeyDecoder.decode((KeyType) this.delegate, (byte[]) this.helper).toPublicKey();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new RuntimeException(e);
        }
    }

    public final ObjectWrapper name(String name) {
        JsonWriter writer = (JsonWriter) this.delegate;
        // The name is only stored here and nothing is written. It is rejected if null, if q is
        // already non-null, or if k is zero.
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (writer.q != null) {
            throw new IllegalStateException();
        }
        if (writer.k == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        writer.q = name;
        return this;
    }

    public final ObjectWrapper writeDouble(double d) throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        writer.w();
        // Non-finite values pass only when p is true. For example, NaN with p false throws, while
        // 1.5 is written as "1.5" through Double.toString.
        if (writer.p || (!Double.isNaN(d) && !Double.isInfinite(d))) {
            writer.d();
            writer.d.append((CharSequence) Double.toString(d));
            return this;
        }
        throw new IllegalArgumentException("Numeric values must be finite, but was " + d);
    }

    public final ObjectWrapper writeLong(long value) throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        writer.w();
        writer.d();
        writer.d.write(Long.toString(value));
        return this;
    }

    public final ObjectWrapper writeValue(ILogger logger, Object value) throws IOException {
        ((ValueSerializer) this.helper).serialize(this, logger, value);
        return this;
    }

    public final ObjectWrapper writeNullableBoolean(Boolean value) throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        // A null Boolean goes to m() instead of writing text.
        if (value == null) {
            writer.m();
            return this;
        }
        writer.w();
        writer.d();
        writer.d.write(value.booleanValue() ? "true" : "false");
        return this;
    }

    public final ObjectWrapper writeNumber(Number number) throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        if (number == null) {
            writer.m();
            return this;
        }
        writer.w();
        String string = number.toString();
        // The check uses the string form, so a Float or Double holding NaN or an infinity is
        // rejected unless p is true.
        if (!writer.p && (string.equals("-Infinity") || string.equals("Infinity") || string.equals("NaN"))) {
            throw new IllegalArgumentException("Numeric values must be finite, but was " + number);
        }
        writer.d();
        writer.d.append((CharSequence) string);
        return this;
    }

    public final ObjectWrapper writeString(String value) throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        if (value == null) {
            writer.m();
            return this;
        }
        writer.w();
        writer.d();
        writer.p(value);
        return this;
    }

    public final ObjectWrapper writeBoolean(boolean z) throws IOException {
        JsonWriter writer = (JsonWriter) this.delegate;
        writer.w();
        writer.d();
        writer.d.write(z ? "true" : "false");
        return this;
    }

    /**
     * The adapter is bound to the same database that insert later wraps in a transaction.
     */
    public ObjectWrapper(WorkDatabase_Impl database) {
        this.delegate = database;
        this.helper = new WorkNameInsertAdapter(database);
    }
}

package max

import androidx.sqlite.SQLiteStatement

/** A prepared statement read and bound through SqlCursor's names: each moveToNext is one step. */
class StatementCursor(private val statement: SQLiteStatement) : SqlCursor, SQLiteStatement by statement {
    override fun moveToNext(): Boolean = statement.step()

    override fun getString(index: Int): String? = if (statement.isNull(index)) null else statement.getText(index)

    override fun bindString(index: Int, value: String) = statement.bindText(index, value)

    override fun getLong(index: Int): Long = statement.getLong(index)

    override fun getBlob(index: Int): ByteArray = statement.getBlob(index)

    override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    override fun bindNull(index: Int) = statement.bindNull(index)

    override fun isNull(index: Int): Boolean = statement.isNull(index)

    override fun getColumnCount(): Int = statement.getColumnCount()

    override fun getColumnName(index: Int): String = statement.getColumnName(index)

    override fun reset() = statement.reset()

    override fun close() = statement.close()
}

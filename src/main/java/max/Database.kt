package max

import androidx.sqlite.SQLiteConnection

/** The DAOs' handle on one of Room's pooled connections, as their transaction lambdas receive it. */
class Database(val connection: SQLiteConnection) {
    fun prepare(sql: String): StatementCursor = StatementCursor(connection.prepare(sql))

    fun query(sql: String): StatementCursor = prepare(sql)

    fun compile(sql: String): StatementCursor = prepare(sql)

    fun compileStatement(sql: String): StatementCursor = prepare(sql)
}

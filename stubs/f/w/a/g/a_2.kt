// androidx.sqlite's FrameworkSQLiteDatabase under its shrunk name; hands every call on to the real one.
package f.w.a.g

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class a_2(d: SupportSQLiteDatabase) : f.w.a.b, SupportSQLiteDatabase by d {
    // The framework database FrameworkSQLiteDatabase keeps privately.
    @JvmField
    val a: SQLiteDatabase = d.javaClass.getDeclaredField("mDelegate").also { it.isAccessible = true }.get(d) as SQLiteDatabase

    fun a(sql: String): Cursor = query(sql)
}

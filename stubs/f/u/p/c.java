// Room's TableInfo under its shrunk name; holds a real TableInfo (whose equals compares exact classes).
package f.u.p;

import androidx.room.util.TableInfo;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c {
    private final TableInfo t;

    private c(TableInfo t) {
        this.t = t;
    }

    public c(String name, Map<String, a_2> columns, Set<b> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> cols = new HashMap<>();
        for (Map.Entry<String, a_2> e : columns.entrySet()) {
            cols.put(e.getKey(), e.getValue().r);
        }
        Set<TableInfo.ForeignKey> keys = new HashSet<>();
        for (b k : foreignKeys) {
            keys.add(k.r);
        }
        Set<TableInfo.Index> idx = new HashSet<>();
        for (d_2 i : indices) {
            idx.add(i.r);
        }
        t = new TableInfo(name, cols, keys, idx);
    }

    public static c a(f.w.a.b db, String table) {
        return new c(TableInfo.read(db, table));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c && t.equals(((c) o).t);
    }

    @Override
    public int hashCode() {
        return t.hashCode();
    }

    @Override
    public String toString() {
        return t.toString();
    }

    public static class a_2 {
        final TableInfo.Column r;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            r = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static class b {
        final TableInfo.ForeignKey r;

        public b(String table, String onDelete, String onUpdate, List<String> columns, List<String> referenceColumns) {
            r = new TableInfo.ForeignKey(table, onDelete, onUpdate, columns, referenceColumns);
        }
    }

    public static class d_2 {
        final TableInfo.Index r;

        public d_2(String name, boolean unique, List<String> columns) {
            r = new TableInfo.Index(name, unique, columns);
        }
    }
}

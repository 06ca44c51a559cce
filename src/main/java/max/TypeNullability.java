/*
 * Type helpers over the reflection type model. makeNullable first tries vo0.a.a, then rebuilds an
 * intersection type, and otherwise returns type.M0(false). intersectionOf calls makeNullable again
 * on each member for which bl4.e holds, so the two methods recurse through nested intersections.
 */
package max;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class TypeNullability {
    public static final qn4 makeNullable(qn4 type, boolean flag) {
        vo0 result = vo0.a.a(type, flag);
        if (result != null) {
            return result;
        }
        y34 intersection = intersectionOf(type);
        if (intersection != null) {
            return intersection;
        }
        return type.M0(false);
    }

    public static final y34 intersectionOf(qn4 type) {
        uv1 intersection;
        // Only a type whose constructor is a uv1 is handled; any other type gives null, so
        // makeNullable falls through to its last case.
        tj4 typeConstructor = type.I0();
        if (typeConstructor instanceof uv1) {
            intersection = (uv1) typeConstructor;
        } else {
            intersection = null;
        }
        if (intersection == null) {
            return null;
        }
        Iterable types = intersection.b;
        boolean nullable = false;
        ArrayList list = new ArrayList(l40.T(types));
        for (g72 member : (Iterable<g72>) types) {
            if (bl4.e(member)) {
                member = makeNullable(member.L0(), false);
                nullable = true;
            }
            list.add(member);
        }
        uv1 result;
        // If no member was converted, the result is null and the caller falls back.
        if (!nullable) {
            result = null;
        } else {
            // The a_3 type is converted by the same rule and copied onto the new intersection.
            g72 tmp = intersection.a_3;
            g72 alternative = tmp != null ?
                    (bl4.e(tmp) ? makeNullable(tmp.L0(), false) : tmp)
                    : null;
            list.isEmpty();
            // The LinkedHashSet keeps member order and drops members that became equal after
            // conversion.
            LinkedHashSet set = new LinkedHashSet(list);
            set.hashCode();
            result = new uv1(set);
            result.a_3 = alternative;
        }
        if (result != null) {
            return result.f();
        }
        return null;
    }

    public static final y34 unionOf(y34 type, y34 other) {
        // unionOf returns the first type unchanged when zg.y holds for it, and otherwise wraps
        // both types in a y.
        if (zg.y(type)) {
            return type;
        }
        return new y(type, other);
    }
}

/*
 * Holds one parameter's type, annotations, optional name and vararg flag, answering the getters
 * from these fields and formatting them in toString.
 */
package max;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class VarargParameter extends kl3 implements e02 {
    public final Annotation[] annotations;
    public final String name;
    public final boolean isVararg;
    public final tl3 type;

    public VarargParameter(tl3 type, Annotation[] annotations, String name, boolean isVararg) {
        this.type = type;
        this.annotations = annotations;
        this.name = name;
        this.isVararg = isVararg;
    }

    @Override
    public final boolean b() {
        return isVararg;
    }

    @Override
    public final rx1 c(n91 qualifiedName) {
        return w22.l(annotations, qualifiedName);
    }

    @Override
    public final Collection getAnnotations() {
        return w22.o(annotations);
    }

    @Override
    public final mr2 getName() {
        String str = name;
        // An absent name yields null rather than a wrapped name.
        if (str != null) {
            return mr2.e(str);
        }
        return null;
    }

    @Override
    public final sz1 getType() {
        return type;
    }

    @Override
    public final String toString() {
        Class<VarargParameter> clazz = VarargParameter.class;
        StringBuilder sb = new StringBuilder();
        u32.c(clazz, sb, ": ");
        String str = "";
        // The text starts with whatever u32.c put into sb, then vararg only when the flag is set,
        // then getName(), appended as null when there is no name, then a colon and the type.
        return sb.append(this.isVararg ? "vararg " : str).append(getName()).append(": ").append(this.type).toString();
    }
}

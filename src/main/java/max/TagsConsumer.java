/*
 * Declares a method shape on the MethodScope it receives. The first parameter is firstType with
 * qualifier ParamConstants.b, and the second is secondType with qualifiers b, b, c, a. The return
 * type is firstType with qualifier a.
 */
package max;

import kotlin.Unit;

public final class TagsConsumer implements Callback4 {
    public final String firstType;
    public final String secondType;

    public TagsConsumer(String str, String str2) {
        this.firstType = str;
        this.secondType = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        DescriptorRegistry.MethodDeclarer.MethodScope method = (DescriptorRegistry.MethodDeclarer.MethodScope) obj;
        ParamType[] qualifiers = new ParamType[4];
        ParamType[] firstQualifiers = new ParamType[1];
        ParamType shared = ParamConstants.b;
        firstQualifiers[0] = shared;
        qualifiers[0] = shared;
        qualifiers[1] = shared;
        String firstType = this.firstType;
        method.addParameter(firstType, firstQualifiers);
        qualifiers[2] = ParamConstants.c;
        ParamType last = qualifiers[3] = ParamConstants.a;
        method.addParameter(this.secondType, qualifiers);
        method.setReturnType(firstType, last);
        return Unit.INSTANCE;
    }
}

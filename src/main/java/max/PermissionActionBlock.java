/*
 * One callback type whose classId chooses one of four signature-building actions, each applied to
 * the given MethodScope with the stored string. Ids 0 and 2 set only a return type, with BASE
 * alone and with BASE and EXTRA. Id 1 adds two parameters with BASE and then sets RETURN_DEFAULT
 * as the return type. Any other id adds the same two parameters and does not touch the return
 * type. Every branch returns UnitResult.INSTANCE.
 */
package max;

public final class PermissionActionBlock implements UnaryFunction {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String $permission;

    public PermissionActionBlock(String permission, int classId) {
        this.$r8$classId = classId;
        this.$permission = permission;
    }

    @Override
    public final Object invoke(Object obj) {
        // The same stored string goes to every addParameter and setReturnType call, whatever the
        // id.
        String str = this.$permission;
        switch (this.$r8$classId) {
            case 0:
                SignatureBuilder.ClassScope.MethodScope methodScope = (SignatureBuilder.ClassScope.MethodScope) obj;
                methodScope.setReturnType(str, new ParamValue[]{ParamConstants.BASE});
                return UnitResult.INSTANCE;
            case 1:
                SignatureBuilder.ClassScope.MethodScope methodScope2 = (SignatureBuilder.ClassScope.MethodScope) obj;
                // Each parameter gets its own one-element array, though both arrays hold the same
                // BASE value.
                ParamValue[] paramValueArr = new ParamValue[1];
                ParamValue[] paramValueArr2 = new ParamValue[1];
                ParamValue paramValue = ParamConstants.BASE;
                paramValueArr2[0] = paramValue;
                paramValueArr[0] = paramValue;
                methodScope2.addParameter(str, paramValueArr2);
                methodScope2.addParameter(str, paramValueArr);
                methodScope2.setReturnType(str, ParamConstants.RETURN_DEFAULT);
                return UnitResult.INSTANCE;
            case 2:
                SignatureBuilder.ClassScope.MethodScope methodScope3 = (SignatureBuilder.ClassScope.MethodScope) obj;
                methodScope3.setReturnType(str, new ParamValue[]{ParamConstants.BASE, ParamConstants.EXTRA});
                return UnitResult.INSTANCE;
            // Reached by any id other than 0, 1 or 2, negative ids included.
            default:
                SignatureBuilder.ClassScope.MethodScope methodScope4 = (SignatureBuilder.ClassScope.MethodScope) obj;
                ParamValue[] paramValueArr3 = new ParamValue[1];
                ParamValue[] paramValueArr4 = new ParamValue[1];
                ParamValue paramValue2 = ParamConstants.BASE;
                paramValueArr4[0] = paramValue2;
                paramValueArr3[0] = paramValue2;
                methodScope4.addParameter(str, paramValueArr4);
                methodScope4.addParameter(str, paramValueArr3);
                return UnitResult.INSTANCE;
        }
    }
}

/*
 * Function reference that asks the bound PermissionRequestManager whether a permission type is
 * granted, passing true as the second argument.
 */
package max;

public final class PropertyFunctionReference extends PropertyReferenceBase implements Callback4 {
    public PropertyFunctionReference(Object obj, Class cls, String str, String str2) {
        super(obj, cls, str, str2);
    }

    @Override
    public final Object invoke(Object p) {
        PermissionType permissionType = (PermissionType) p;
        return ((PermissionRequestManager) this.receiver).isGranted(permissionType, true);
    }
}

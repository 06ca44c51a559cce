/*
 * A final subclass of yd3 that stores five extra values passed to its constructor and exposes them
 * through the overridden accessors F, X, S and Z. I0 builds a copy that takes a new owner,
 * original, name, visibility, kind and protected visibility. The copy keeps the annotations, the
 * inherited flag fields and the same five value references. isExternal is not stored but is
 * computed from callInfo on every call.
 */
package max;

public final class CallSession extends yd3 implements dr0 {
    public final ve3 callInfo;
    public final or2 mediaInfo;
    public final yk4 participantInfo;
    public final xq4 callbackInfo;
    public final lr0 routingInfo;

    public CallSession(
            jn0 containingDeclaration,
            xd3 original,
            va annotations,
            zo2 name,
            yq0 visibility,
            boolean isDefault,
            mr2 protectedVisibility,
            dt.a kind,
            boolean vmSafe,
            boolean behaviorGroup,
            boolean isDebug,
            boolean isReleaseAll,
            boolean isForceErrorMode,
            ve3 proto,
            or2 nameResolver,
            yk4 typeTable,
            xq4 sinceKotlinInfoTable,
            lr0 containerSource
    ) {
        // The superclass receives the fixed value z54.a_3 after kind. It also receives the last
        // three flags in a different order from this constructor's: isForceErrorMode first, then
        // isDebug, then isReleaseAll.
        super(containingDeclaration, original, annotations, name, visibility, isDefault,
                protectedVisibility, kind, z54.a_3, vmSafe,
                behaviorGroup, isForceErrorMode, isDebug, isReleaseAll);
        this.callInfo = proto;
        this.mediaInfo = nameResolver;
        this.participantInfo = typeTable;
        this.callbackInfo = sinceKotlinInfoTable;
        this.routingInfo = containerSource;
    }

    @Override
    public final am2 F() {
        return this.callInfo;
    }

    @Override
    public final yd3 I0(
            jn0 newOwner,
            zo2 newName,
            yq0 newVisibility,
            xd3 originalDescriptor,
            dt.a newKind,
            mr2 protectedVisibility
    ) {
        // Flag slots are filled from the inherited fields q, y, z, C and A. The isDebug slot gets
        // isExternal(), which is derived from callInfo.n. The five values are passed as the same
        // object references, so the copy and this instance share them.
        return new CallSession(
                newOwner,
                originalDescriptor,
                this.getAnnotations(),
                newName,
                newVisibility,
                this.q,
                protectedVisibility,
                newKind,
                this.y,
                this.z,
                this.isExternal(),
                this.C,
                this.A,
                this.callInfo,
                this.mediaInfo,
                this.participantInfo,
                this.callbackInfo,
                this.routingInfo
        );
    }

    @Override
    public final yk4 S() {
        return this.participantInfo;
    }

    @Override
    public final or2 X() {
        return this.mediaInfo;
    }

    @Override
    public final lr0 Z() {
        return this.routingInfo;
    }

    @Override
    public final boolean isExternal() {
        // Computed from callInfo.n through n61.E.c on each call, so the result follows whatever n
        // currently holds.
        return n61.E.c(this.callInfo.n);
    }
}

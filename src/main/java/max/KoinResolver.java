package max;

public final class KoinResolver implements Producer {
    public final Meeting.Owner owner;

    public KoinResolver(Meeting.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Meeting.Owner owner = this.owner;
        // Resolves Settings2 from the owner's own scope if it has one, otherwise from the default
        // scope.
        return ((Object) owner instanceof o62 ? ((o62) (Object) owner).getScope() : (uv3) l62.a.a().a.b)
                .b(ClassRefs.INSTANCE.kClass(Settings2.class), null, null);
    }
}

/*
 * Annotation visitor that sets the shared flag to true when it meets the FLAG_ANNOTATION class id,
 * never resets it, and returns null so annotation arguments are not visited.
 */
package max;

public final class FlagSettingListener implements BinaryClass.AnnotationVisitor {
    public final BooleanFlag flag;

    public FlagSettingListener(BooleanFlag flag) {
        this.flag = flag;
    }

    @Override
    public final BinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId, AnnotationWrapper annotationWrapper) {
        if (classId.equals(AnnotationIds.FLAG_ANNOTATION)) {
            this.flag.value = true;
        }
        return null;
    }

    @Override
    public final void visitEnd() {
    }
}

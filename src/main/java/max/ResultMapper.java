package max;

public interface ResultMapper {
    abstract class Result {
        public static final class Success extends Result {
            public final ReflectedClass value;

            public Success(ReflectedClass value) {
                this.value = value;
            }
        }
    }

    /**
     * Both mappings return Result.Success, the only Result subtype declared here.
     */
    Result.Success mapRequest(JavaClassSource req);
    Result.Success mapResponse(ClassId resp);
}

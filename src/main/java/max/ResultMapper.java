package max;

public interface ResultMapper {
    abstract class Result {
        public static final class Success extends Result {
            public final yl3 value;

            public Success(yl3 value) {
                this.value = value;
            }
        }
    }

    /**
     * Both mappings return Result.Success, the only Result subtype declared here.
     */
    Result.Success mapRequest(by1 req);
    Result.Success mapResponse(o20 resp);
}

package max;

/** Loads group settings content through the COS DAO it is built with. */
public final class ContentLoader {
    public final RawCosDao dao;

    public ContentLoader(RawCosDao dao) {
        this.dao = dao;
    }
}

package max;

import com.cysadex.im.IMProcessor;

/**
 * The IM session's observer of the IM engine's store, built once per service start by
 * ImSessionHolder. Nothing reads it back yet, so it only holds the engine it watches.
 */
public final class ImStoreObserver {
    public final IMProcessor backend;

    public ImStoreObserver(IMProcessor backend) {
        this.backend = backend;
    }
}

/*
 * Loads one SimpleContactEntry off the main thread by resolving the conversation id through the IM
 * frontend. It keeps the last delivered result, so a restarted loader hands that result back
 * without loading again.
 */
package max;

public final class ConversationLoader extends androidx.loader.content.AsyncTaskLoader<com.cysadex.im.SimpleContactEntry> {

    public final com.cysadex.im.frontend.ImFrontend frontend;

    public final String conversationId;

    public com.cysadex.im.SimpleContactEntry conversation;

    public ConversationLoader(androidx.fragment.app.FragmentActivity fragment, com.cysadex.im.frontend.ImFrontend frontend, String conversationId) {
        super(fragment);
        this.frontend = frontend;
        this.conversationId = conversationId;
    }

    @Override
    public final void deliverResult(com.cysadex.im.SimpleContactEntry result) {
        com.cysadex.im.SimpleContactEntry entry = (com.cysadex.im.SimpleContactEntry) result;
        // Caching here lets onStartLoading redeliver the entry instead of calling forceLoad.
        this.conversation = entry;
        super.deliverResult(result);
    }

    @Override
    public final void onStartLoading() {
        // Loads only while nothing is cached; a delivered null result leaves the cache empty, so
        // the next start loads again.
        if (this.conversation != null) {
            com.cysadex.im.SimpleContactEntry entry = this.conversation;
            this.conversation = entry;
            super.deliverResult(this.conversation);
        } else {
            forceLoad();
        }
    }

    @Override
    public final com.cysadex.im.SimpleContactEntry loadInBackground() {
        return this.frontend.resolveAddress(this.conversationId);
    }
}

package max;

import com.cysadex.call.frontend.InAudioCallActivity;

/** The favourites overlay's session for the audio call screen that opened it. */
public final class FavouritesCallback extends DragSession {
    public FavouritesCallback(InAudioCallActivity activity) {
        super(activity);
    }
}

/*
 * Playback action callbacks tied to one VoicemailListAdapter row. Two of the events show snackbar
 * messages, one stops the adapter's playback, and one rebinds the row's playback state. The
 * constructor stores its seven arguments in fields, and onPause hands them back to the adapter
 * unchanged.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

public final class PlaybackCallback2 implements ActionCallbacks {
            public final VoicemailListAdapter player;
            public final VoicemailListAdapter.ViewHolder request;
            public final String path;
            public final Track track;
            public final int position;
            public final AbstractDownloadTask options;
            public final long offset;

            public PlaybackCallback2(final VoicemailListAdapter request,
                                     final VoicemailListAdapter.ViewHolder track, final String position, final Track options,
                                     final int offset, final AbstractDownloadTask files, final long player) {
                this.player = request;
                this.request = track;
                this.path = position;
                this.track = options;
                this.position = offset;
                this.options = files;
                this.offset = player;
            }

            @Override
            public final void onStart() {
                // Only shows a message and starts nothing.
                player.getSnackbar().show(R.string.details_playback_failed);
            }

            @Override
            public final void onStop() {
                player.stopPlayback();
            }

            @Override
            public final void onPause() {
                // Passes this callback back in, so the rebound row keeps the same callbacks and
                // stored values.
                player.bindPlaybackState(request, path, track.media, position, options, offset, this);
            }

            @Override
            public final void onResume() {
                // Only tells the user; no playback state changes here.
                player.getSnackbar().show(R.string.details_seek_requires_download);
            }
        }

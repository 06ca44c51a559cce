/*
 * Lists the audio routes for sound output, each pairing a drawable icon with its own numeric route
 * id: 1, 2 or 3.
 */
package max;

import com.cysadex.cp.DTAC_16383.R;

/**
 * The possible audio routes, each with its icon.
 */
public enum AudioRoute {

   EARPIECE(R.drawable.audio_route_earpiece, 1),
   SPEAKER(R.drawable.audio_route_speaker, 2),
   BLUETOOTH(R.drawable.audio_route_btsource, 3);

   public final int iconRes;
   public final int routeId;

   AudioRoute(final int icon, final int routeId) {
      this.iconRes = icon;
      this.routeId = routeId;
   }
}

package max;

import android.view.View;

/** Marks a toggle button on or off; its selector draws the selected state (guess: as the call keypad button does). */
public final class Views {
    private Views() {
    }

    public static void setActive(View view, boolean active) {
        view.setSelected(active);
    }
}

package com.cysadex.overlay.ui;

/** A floating overlay window that can be shown, hidden and torn down. */
public interface Overlay {
    void show();

    void hide();

    void destroy();
}

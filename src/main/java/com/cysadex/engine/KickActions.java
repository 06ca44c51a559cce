package com.cysadex.engine;

import max.DndMode;

/**
 * Ways to ask the session to do work. Each call becomes a work request with flags chosen by the
 * implementation.
 */
public interface KickActions {
    /**
     * Attempt to get the data from the current session see if
     * call mode (profile) is Do Not Disturb.
     * In the case where there's any problem checking, this will return false.
     *
     * @return true if in DND mode.
     */
    public boolean isDnd();


    /**
     * Issues a kick for the default
     * set of requirements
     */

    public void kick();

    /**
     * Issues a kick for a settings change and registers a client
     * callback.
     *
     * @param callback client callback.
     */

    public void kickWithCallback(DndMode owner, Boolean enabled, String value, SessionCallbacks.StateListener callback);

    /**
     * Issues a kick like kick(), but with a different request flag chosen by the implementation.
     */
    public void kickAll();

    /**
     * Issues a kick for the given request flags.
     *
     * @param flags the flags required
     */

    public void kickWithFlags(long flags);
}

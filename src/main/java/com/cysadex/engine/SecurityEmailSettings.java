/*
 * Holds the security email address, password and email-login flag that ChangeSecurityEmailWorkItem
 * reads under this object's lock; both strings start empty.
 */
package com.cysadex.engine;

import max.Logger3;

public final class SecurityEmailSettings extends KickCallbacksHolder {
    public static final Logger3 log = new Logger3(SecurityEmailSettings.class);
    public boolean allowEmailLogin;
    public String password = "";
    public String securityEmail = "";

    public SecurityEmailSettings() {
        super(SecurityEmailSettings.class.getName());
    }
}

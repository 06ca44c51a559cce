package max;

/**
 * Downloads the branding that the CDAP poll announces (see CdapBrandingChecker).
 */
public final class CdapBrandingDownloader {
}

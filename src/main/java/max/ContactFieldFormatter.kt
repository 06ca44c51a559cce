package max

/**
 * The Koin module's single contact-field formatter; it formats through the app's
 * [ContactFieldDecoder]. No caller uses it yet beyond its construction.
 */
class ContactFieldFormatter(val decoder: ContactFieldDecoder)

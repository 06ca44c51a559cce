package max

/**
 * The normaliser that ContactFieldDecoder is built with; the decoder reads contact fields through
 * its own PhoneFormatter, so it calls nothing on this yet.
 */
class FieldNormalizer

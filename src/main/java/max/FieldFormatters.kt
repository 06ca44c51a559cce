package max

/** Formatters for the fields a setting writes; BASE_INFO is the subscriber base-info format. */
enum class FieldFormatters {
    BASE_INFO
}

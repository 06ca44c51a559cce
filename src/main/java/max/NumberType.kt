package max

/** Which of the user's numbers a call manager screen configures: the mobile or the business line. */
enum class NumberType { MOBILE, BUSINESS }

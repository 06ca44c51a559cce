package max

/**
 * The analytics properties of the message that a reply chooser is opened for (a voicemail's
 * details); the chooser logs its event with them.
 */
typealias EmailAreaParams = HashMap<String, String>

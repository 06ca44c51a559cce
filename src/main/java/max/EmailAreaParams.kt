package max

/**
 * The analytics properties of the message that a reply chooser is opened for (a voicemail's
 * details); the chooser logs its event with them. Values are any type, so a JsonMap (as
 * DiagnosticsCollector.buildVoicemailProperties returns) is taken as it is.
 */
typealias EmailAreaParams = HashMap<String, Any?>

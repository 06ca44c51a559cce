package max

/**
 * The call-quality reporting settings that CallQualityReporter is built with (AppModule2 binds
 * it with no arguments). No caller reads it yet.
 */
class CallQualitySettings

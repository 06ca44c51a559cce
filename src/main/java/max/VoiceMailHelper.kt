package max

/** Made by the Koin module for each request; its factory touches only [LOG]. */
class VoiceMailHelper {
    companion object {
        @JvmField
        val LOG = Logger3(VoiceMailHelper::class.java)
    }
}

package max

import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Audio file helpers for voicemail uploads. */
object AudioFileUtils {
    @JvmField val LOG = Logger3(AudioFileUtils::class.java)

    /** WAVE format tag of G.711 mu-law. */
    const val FORMAT_MULAW = 7

    /**
     * Writes [data] as a WAV file of a non-PCM [format] (RIFF with an 18-byte fmt chunk and a fact
     * chunk holding the sample count).
     */
    @Throws(IOException::class)
    fun writeWav(target: File, format: Int, channels: Int, sampleRate: Int, bitsPerSample: Int, data: ByteArray) {
        val blockAlign = channels * bitsPerSample / 8
        DataOutputStream(FileOutputStream(target).buffered()).use { out ->
            out.writeBytes("RIFF")
            out.writeIntLe(4 + (8 + 18) + (8 + 4) + (8 + data.size))
            out.writeBytes("WAVE")
            out.writeBytes("fmt ")
            out.writeIntLe(18)
            out.writeShortLe(format)
            out.writeShortLe(channels)
            out.writeIntLe(sampleRate)
            out.writeIntLe(sampleRate * blockAlign)
            out.writeShortLe(blockAlign)
            out.writeShortLe(bitsPerSample)
            out.writeShortLe(0)
            out.writeBytes("fact")
            out.writeIntLe(4)
            out.writeIntLe(data.size / blockAlign)
            out.writeBytes("data")
            out.writeIntLe(data.size)
            out.write(data)
        }
    }

    private fun DataOutputStream.writeIntLe(value: Int) {
        writeShortLe(value and 0xffff)
        writeShortLe(value ushr 16)
    }

    private fun DataOutputStream.writeShortLe(value: Int) {
        write(value and 0xff)
        write((value shr 8) and 0xff)
    }
}

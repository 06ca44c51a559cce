package max

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Converts a recording (the cover note's 3GP/AMR file) to a G.711 mu-law WAV file: the platform
 * decoder gives 16-bit PCM, which is companded sample by sample.
 */
object PcmMulawConverter {

    class ConversionException(message: String, cause: Throwable? = null) : Exception(message, cause)

    private const val TIMEOUT_US = 10_000L

    @Throws(ConversionException::class)
    fun convert(source: File, target: File) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(source.path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw ConversionException("No audio track in ${source.name}")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            var sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            val pcm = ByteArrayOutputStream()
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                var outputDone = false
                while (!outputDone) {
                    if (!inputDone) {
                        val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                        if (inIndex >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                            if (size < 0) {
                                codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (outIndex >= 0) {
                        val buffer = codec.getOutputBuffer(outIndex)!!
                        val chunk = ByteArray(info.size)
                        buffer.position(info.offset)
                        buffer.get(chunk)
                        pcm.write(chunk)
                        codec.releaseOutputBuffer(outIndex, false)
                        outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        sampleRate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    }
                }
                codec.stop()
            } finally {
                codec.release()
            }
            val samples = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer()
            val mulaw = ByteArray(samples.remaining()) { encode(samples.get(it).toInt()) }
            AudioFileUtils.writeWav(target, AudioFileUtils.FORMAT_MULAW, channels, sampleRate, 8, mulaw)
        } catch (e: IOException) {
            throw ConversionException("Cannot convert ${source.name}", e)
        } catch (e: IllegalStateException) {
            throw ConversionException("Cannot convert ${source.name}", e)
        } catch (e: IllegalArgumentException) {
            throw ConversionException("Cannot convert ${source.name}", e)
        } finally {
            extractor.release()
        }
    }

    /** G.711 mu-law of one 16-bit sample (the inverse of CoreUtils.SAMPLE_TABLE). */
    fun encode(sample: Int): Byte {
        var magnitude = sample
        var sign = 0
        if (magnitude < 0) {
            magnitude = -magnitude
            sign = 0x80
        }
        magnitude = minOf(magnitude, 32635) + 0x84
        var exponent = 7
        var mask = 0x4000
        while (exponent > 0 && magnitude and mask == 0) {
            exponent--
            mask = mask shr 1
        }
        val mantissa = (magnitude shr (exponent + 3)) and 0x0f
        return (sign or (exponent shl 4) or mantissa).inv().toByte()
    }
}

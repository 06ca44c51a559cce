package max

/** The codec a call used and its clock rate in kHz. */
data class CodecInfo(val name: String?, val clockKhz: Int)

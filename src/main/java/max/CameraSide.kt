package max

object CameraSide {
    /** The analytics name of a camera: 1 the front camera, 2 the rear one. */
    @JvmStatic
    fun nameOf(side: Int): String = if (side == 1) "Front" else "Rear"
}

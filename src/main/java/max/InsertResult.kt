package max

/** What storing a batch of raw contacts did: the records added, removed and changed. */
class InsertResult(
    val added: List<RawContact> = emptyList(),
    val removed: List<RawContact> = emptyList(),
    val changed: List<RawContact> = emptyList()
)

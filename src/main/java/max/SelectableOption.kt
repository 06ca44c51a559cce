package max

/** An option the user can pick from a list dialog. */
interface SelectableOption

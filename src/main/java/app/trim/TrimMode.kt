package app.trim

/** TRIM keeps the range between the handles; SPLIT cuts it out and keeps the rest. */
enum class TrimMode {
    TRIM, SPLIT
}

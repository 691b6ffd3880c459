package app.monetization

/**
 * The process-wide rewarded ad state; HomeActivity creates it under [lock] for non-pro users.
 */
object AdStateHolder {
    @JvmField
    val lock = Any()

    @JvmField
    var instance: AdState? = null
}

package ads

/** Holds the result callback of the post-export prompt ([utils.ConfirmHelper]). */
interface AdLoader {
    interface Listener {
        fun onResult(flag: Boolean)
    }
}

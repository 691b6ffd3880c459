package models

import java.io.Serializable

/** One onboarding page. */
class PreviewModel(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val imageRes: Int
) : Serializable

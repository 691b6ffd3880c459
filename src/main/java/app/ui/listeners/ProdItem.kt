package app.ui.listeners

/** A row of the paywall's Free-vs-Premium table: the feature, its icon, and whether the free version has it. */
class ProdItem(@JvmField val name: String, @JvmField val icon: Int, @JvmField val availableInNormal: Boolean)

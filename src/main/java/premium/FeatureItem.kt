package premium

/** A premium feature line: its text and icon. */
class FeatureItem(val title: String, val icon: Int)

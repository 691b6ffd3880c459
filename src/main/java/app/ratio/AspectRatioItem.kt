package app.ratio

/** A crop ratio chip; -1 : -1 is the free (custom) ratio. */
class AspectRatioItem(val ratioX: Int, val ratioY: Int, val name: String)

package model

/** A frame size in pixels; -1 x -1 when it could not be read. */
class FrameSize(@JvmField val width: Int, @JvmField val height: Int)

package com.dalravik.videocompressor.ui

/**
 * The home tools. Ordinals are read as ints elsewhere (the picker's tool type, the editor switch),
 * so the order is fixed: 1 trim, 2 compress (the default), 4 convert, 5 crop, 6 reverse.
 */
enum class ToolType {
    NONE, TRIM, COMPRESS, MY_STUDIO, CONVERT, CROP, REVERSE
}

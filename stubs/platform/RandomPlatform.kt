// Stands in for kotlin.internal.PlatformImplementations (internal to kotlin-stdlib), which supplies the default random source.
package platform

import app.random.RandomSource
import kotlin.random.Random

open class RandomPlatform {
    /** The platform's default random source: kotlin.random's own default. */
    open fun defaultRandom(): RandomSource = object : RandomSource() {
        override fun nextInt(): Int = Random.nextInt()
    }

    companion object {
        @JvmField
        val instance = RandomPlatform()
    }
}

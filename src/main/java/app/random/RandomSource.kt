package app.random

import platform.RandomPlatform
import java.io.Serializable

abstract class RandomSource {
    public abstract fun nextInt(): Int

    /**
     * Default instance of [RandomSource] that delegates to the implementation supplied by [RandomPlatform].
     */
    companion object Default : RandomSource(), Serializable {
        /**
         * The platform implementation is fetched once, on first use of Default, and every call
         * goes to it.
         */
        private val impl: RandomSource = RandomPlatform.instance.defaultRandom()

        override fun nextInt(): Int {
            return impl.nextInt()
        }
    }
}

package host

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the app as its users' host does, on a fresh
 * install and then a second time; prints each chain of screens and saves them under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {
    @Test
    fun start() {
        val first = AppHost("1-fresh-install").start()
        assertEquals("SplashActivity", first.chain.first())
        first.close()
        val second = AppHost("2-second-start").start()
        assertEquals("HomeActivity", second.chain.last())
    }
}

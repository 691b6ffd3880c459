// Stands in for kotlinx.coroutines.internal.Symbol (internal to kotlinx-coroutines); the Int its caller passes is not used.
package common

class Symbol(@JvmField val symbol: String, variant: Int) {
    override fun toString(): String = "<$symbol>"
}

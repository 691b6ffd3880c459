// Stands in for kotlinx.coroutines.internal.Symbol (internal to kotlinx-coroutines); the Int is the shrunk build's variant.
package common

class Symbol(@JvmField val symbol: String, variant: Int) {
    override fun toString(): String = "<$symbol>"
}

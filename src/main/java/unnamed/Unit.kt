package unnamed

/**
 * Within this package, plain Unit resolves to this object, so drawClipped callbacks must return
 * it.
 */
object Unit {
    override fun toString(): String = "kotlin.Unit"
}

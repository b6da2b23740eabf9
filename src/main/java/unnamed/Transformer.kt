package unnamed

/**
 * Variance lets wider-input or narrower-output transformers fill a Transformer<Canvas, Unit> slot.
 */
interface Transformer<in T, out R> {
    fun transform(t: T): R
}

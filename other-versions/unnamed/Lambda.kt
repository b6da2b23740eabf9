/*
 * Abstract function base whose string form comes from LambdaRenderer.render.
 */
package unnamed

abstract class Lambda(private val arity : Int) : FunctionBase {
    override fun toString(): String = LambdaRenderer.render(this)
}

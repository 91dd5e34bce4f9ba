/*
 * Stores a coroutine context of several elements as a chain: each node pairs one element with the
 * context on its left, which ends in a single element. get loops along the chain, while minusKey,
 * fold and hashCode recurse into left.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
        private val left: CoroutineContext,
        private val element: Element
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            // Stops at the first match going from the newest element backward; the end of the
            // chain answers the lookup itself.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }


    override fun minusKey(key: Key<*>): CoroutineContext {
        // If the key is found here, it is dropped by returning left. Otherwise an unchanged left
        // returns this, and an emptied left leaves only element.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }


    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Counts other's nodes starting from 2 and subtracts this chain's count; only chains of
        // equal length leave 2, and then every element must be found in other.
        var size = 2
        var cur: CombinedContext = other
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size++
        }

        cur = this
        while (true) {
            cur = cur.left as? CombinedContext ?: break
            size--
        }

        if (size != 2) return false

        cur = this
        while (true) {
            val el = cur.element
            if (other[el.key] != el) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                val el = next  as Element
                return other[el.key] == el
            }
        }
    }


    override fun hashCode(): Int = left.hashCode() + element.hashCode()


    override fun toString(): String = fold(""){acc, el -> if (acc.isEmpty()) "$el" else "$acc, $el"}.let{"[$it]"}
}

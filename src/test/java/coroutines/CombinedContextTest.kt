/*
 * Tests CombinedContext, here nested as ((name, job), dispatcher): lookup by key, removal of one
 * key, the string form, and equality whatever the nesting order.
 */
package coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private val name = CoroutineName("name")
    private val job = Job()
    private val dispatcher = Dispatchers.Unconfined
    private val context = CombinedContext(CombinedContext(name, job), dispatcher)

    @Test
    fun getFindsEachElementAndNothingElse() {
        assertSame(name, context[CoroutineName])
        assertSame(job, context[Job])
        assertSame(dispatcher, context[ContinuationInterceptor])
        // A key that neither part holds gives null.
        assertNull(CombinedContext(name, job)[ContinuationInterceptor])
    }

    @Test
    fun minusKeyDropsOneElement() {
        // Removing the middle Job rebuilds the context around it; when only one element remains,
        // that element itself is returned, and removing an absent key returns the same object.
        assertEquals(CombinedContext(name, dispatcher), context.minusKey(Job))
        assertSame(dispatcher, CombinedContext(name, dispatcher).minusKey(CoroutineName))
        assertSame(context, context.minusKey(CoroutineExceptionHandler))
    }

    @Test
    fun toStringFoldsInOrder() {
        // Elements print left to right, innermost first, separated by a comma and a space.
        assertEquals("[CoroutineName(name), $job, Dispatchers.Unconfined]", context.toString())
    }

    @Test
    fun equalsAndHashCodeIgnoreOrder() {
        // The same elements nested in reverse order must compare and hash equal; a subset or a
        // different dispatcher must not, checked in both directions.
        val reversed = CombinedContext(CombinedContext(dispatcher, job), name)
        assertEquals(context, reversed)
        assertEquals(context.hashCode(), reversed.hashCode())
        assertNotEquals(context, CombinedContext(name, job))
        assertNotEquals(CombinedContext(name, job), context)
        assertNotEquals(context, CombinedContext(CombinedContext(name, job), Dispatchers.Default))
    }
}

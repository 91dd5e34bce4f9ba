/*
 * Robolectric tests for DatabaseBuilder's style reading and argument checks, ShapeModel's corner
 * fallback, font style reading and the line path.
 */
package db.builder

import android.graphics.Rect
import com.calraren.linker.R
import font.FontEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPath.Point

@RunWith(RobolectricTestRunner::class)
class DatabaseBuilderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun fromStyleAttributesReadsAStyle() {
        assertEquals(8, DatabaseBuilder.fromStyleAttributes(context, R.style.CalendarItem).kind)
        val error = assertThrows(IllegalArgumentException::class.java) { DatabaseBuilder.fromStyleAttributes(context, 0) }
        assertEquals("Cannot create a CalendarItemStyle with a styleResId of 0", error.message)
        // The Rect's top is -1, so an inset below zero must be rejected.
        assertThrows(IllegalArgumentException::class.java) { DatabaseBuilder(null, null, null, 0, null, Rect(0, -1, 0, 0)) }
    }

    @Test
    fun shapeModelTakesTheStyleCornerOrTheDefault() {
        val default = FixedCorner(0)
        // CalendarItem_Shape sets the corner size; with no overlay style it is used and gives 4.
        assertEquals(4, ShapeModel.builder(context, R.style.CalendarItem_Shape, 0, default).size)
        // With both styles 0, the very same default object comes back.
        assertEquals(default, ShapeModel.builder(context, 0, 0, default))
    }

    @Test
    fun readsFontStyle() {
        val builder = DatabaseBuilder(0)
        // FontEntry values are read straight back: weight 700 and italic true, then italic false
        // for the second entry.
        assertEquals(700, builder.getWeight(FontEntry(700, true)))
        assertTrue(builder.isItalic(FontEntry(700, true)))
        assertFalse(builder.isItalic(FontEntry(400, false)))
    }

    @Test
    fun lineGoesFromStartToEnd() {
        // The path must be exactly one move to the start point followed by one line to the end
        // point.
        assertEquals(
            listOf(Point(1f, 2f, Point.Type.MOVE_TO), Point(4f, 6f, Point.Type.LINE_TO)),
            shadowOf(DatabaseBuilder.line(1f, 2f, 4f, 6f)).points
        )
    }
}

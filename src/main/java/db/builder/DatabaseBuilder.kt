/*
 * Builds the Room database named "links" and hands it out through a double-checked singleton in
 * getDatabase. It also reads calendar-item style attributes into a new instance whose constructor
 * validates the insets, and creates a straight-line Path. Casts values to FontEntry to report
 * weight and italics, and offers open pass-through hooks for subclasses. kind records which
 * constructor ran: 8 for the style-based one, 7 for the colors one and 3 for the border-spec one.
 */
package db.builder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Path
import android.graphics.Rect
import android.text.InputFilter
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.fragment.app.D
import androidx.room.Room
import attrs.Styleables
import border.BorderSpec
import checks.ArgumentChecks
import com.calraren.linker.database.AppDatabase
import font.FontEntry
import res.ResourceColors
import typeface.FontStyleReader

open class DatabaseBuilder(@JvmField val kind: Int) : FontStyleReader {
    companion object {
        @JvmStatic
        fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "links").build()

        @JvmStatic
        fun fromStyleAttributes(context: Context, styleResId: Int): DatabaseBuilder {
            // A zero style id is rejected before any attributes are read.
            ArgumentChecks.requireTrue("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)
            // Indices point into Styleables.calendarItem, with left, right, top and bottom at 0,
            // 1, 2 and 3; a missing attribute yields 0.
            val insetLeft = attributes.getDimensionPixelOffset(
                0, 0
            )
            val insetTop = attributes.getDimensionPixelOffset(
                2, 0
            )
            val insetRight = attributes.getDimensionPixelOffset(
                1, 0
            )
            val insetBottom = attributes.getDimensionPixelOffset(
                3, 0
            )
            val inset = Rect(
                insetLeft, insetTop, insetRight, insetBottom
            )
            val backgroundColor = ResourceColors.getColorStateList(context, attributes, 4)
            val selectedColor = ResourceColors.getColorStateList(context, attributes, 9)
            val todayColor = ResourceColors.getColorStateList(context, attributes, 7)
            // getDimensionPixelSize rounds to a whole pixel, and a missing value gives a width of
            // 0.
            val todayStrokeWidth = attributes.getDimensionPixelSize(8, 0)
            val itemShape = ShapeModel.builder(
                context, attributes.getResourceId(
                    5, 0
                ), attributes.getResourceId(6, 0), FixedCorner(0)
            )
            val itemMaterialShapeDrawable = ShapeModel(
                itemShape
            )
            // Recycled only after every read; the TypedArray must not be used after this.
            attributes.recycle()
            return DatabaseBuilder(
                backgroundColor,
                selectedColor,
                todayColor,
                todayStrokeWidth,
                itemMaterialShapeDrawable,
                inset
            )
        }

        @JvmStatic
        fun line(
            startX: Float, startY: Float, endX: Float, endY: Float
        ): Path {
            val path = Path()
            // The path holds a single segment from the start point to the end point.
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    constructor(
        backgroundColor: ColorStateList?,
        selectedColor: ColorStateList?,
        todayColor: ColorStateList?,
        todayStrokeWidth: Int,
        itemMaterialShapeDrawable: ShapeModel?,
        inset: Rect
    ) : this(8) {
        // Each side of the inset must be non-negative, or construction fails.
        ArgumentChecks.requireNonNegative(inset.left)
        ArgumentChecks.requireNonNegative(inset.top)
        ArgumentChecks.requireNonNegative(inset.right)
        ArgumentChecks.requireNonNegative(inset.bottom)
    }

    constructor(colors: D?) : this(7)

    constructor(gaps: BorderSpec, borderPaints: BorderSpec) : this(3) {
        when {
            0f >= 0 -> return
            else -> throw IllegalArgumentException()
        }
    }

    private fun skipFlag(flag: Boolean) {}

    private fun skipOtherFlag(flag: Boolean) {}

    /**
     * Any value that is not a FontEntry throws ClassCastException.
     */
    override fun getWeight(value: Any?): Int = (value as FontEntry).weight

    override fun isItalic(value: Any?): Boolean = (value as FontEntry).italic

    open fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    open fun getDatabase(context: Context): AppDatabase {
        // The first read skips locking on the fast path; the second read inside the lock stops two
        // racing threads from both building when they saw null.
        var i = AppDatabase.instance
        if (i == null) {
            synchronized(this) {
                i = AppDatabase.instance
                if (i == null) {
                    i = buildDatabase(context)
                    AppDatabase.instance = i
                }
            }
        }
        return i as AppDatabase
    }

    /**
     * Default hooks return their argument unchanged, and subclasses override them to alter it.
     */
    open fun getKeyListener(mKeyListener: KeyListener?): KeyListener? = mKeyListener

    open fun onCreateInputConnection(
        inputConnection: InputConnection?, editorInfo: EditorInfo?
    ): InputConnection? {
        return inputConnection
    }

    /**
     * No-op by default.
     */
    open fun setAllCaps(allCaps: Boolean) {}

    open fun setEnabled(enabled: Boolean) {}

    open fun setEmojiReplaceStrategy(emojiReplaceStrategy: Boolean) {}

    open fun reset(customColor: Boolean) {}
}

/*
 * A TextView whose left, top and right compound drawables can be given fixed pixel sizes from XML.
 * init reads each side's size once into a Size, using -1 for an unset dimension. It then sets the
 * current drawables again, so the overridden setCompoundDrawables applies those sizes as bounds,
 * and later calls size new drawables the same way. The bottom drawable is passed on with whatever
 * bounds it already has.
 */
package com.online.wuye.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import androidx.appcompat.widget.AppCompatTextView
import com.online.wuye.R

class DrawableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This is null until init assigns it, and never null afterwards. A -1 in either dimension
     * means that side uses the drawable's intrinsic size.
     */
    private var drawableTopSize: Size? = null
    private var drawableLeftSize: Size? = null
    private var drawableRightSize: Size? = null

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView)
        // -1 means the attribute is absent. A single size gives a square, e.g. 24px gives 24x24.
        val drawableTopSize = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopSize, -1)
        // A size of 0 counts as given, because only -1 falls through to the separate width and
        // height attributes.
        this.drawableTopSize = if (drawableTopSize > -1) {
            Size(drawableTopSize, drawableTopSize)
        } else {
            val width = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopWidth, -1)
            val height = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableTopHeight, -1)
            // When width or height is missing it stays -1, and the drawable's own size is used.
            Size(width, height)
        }
        val drawableLeftSize = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableLeftSize, -1)
        this.drawableLeftSize = if (drawableLeftSize > -1) {
            Size(drawableLeftSize, drawableLeftSize)
        } else {
            val width = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableLeftWidth, -1)
            val height = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableLeftHeight, -1)
            Size(width, height)
        }
        val drawableRightSize = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableRightSize, -1)
        this.drawableRightSize = if (drawableRightSize > -1) {
            Size(drawableRightSize, drawableRightSize)
        } else {
            val width = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableRightWidth, -1)
            val height = arr.getDimensionPixelSize(R.styleable.DrawableTextView_drawableRightHeight, -1)
            Size(width, height)
        }
        arr.recycle()
        // Applies the sizes to the drawables that came from XML, now that the sizes are known. A
        // call made while the fields were still null, which can happen from the superclass
        // constructor, left those drawables unsized.
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        drawableLeftSize?.apply {
            // For example, a left width of 32 with no height gives bounds 0,0,32,intrinsicHeight.
            // A null drawable is skipped.
            left?.setBounds(0, 0, if (width > -1) width else left.intrinsicWidth, if (height > -1) height else left.intrinsicHeight)
        }
        drawableTopSize?.apply {
            top?.setBounds(0, 0, if (width > -1) width else top.intrinsicWidth, if (height > -1) height else top.intrinsicHeight)
        }
        drawableRightSize?.apply {
            right?.setBounds(0, 0, if (width > -1) width else right.intrinsicWidth, if (height > -1) height else right.intrinsicHeight)
        }
        // The superclass draws compound drawables at their current bounds, so the bounds must be
        // set before this call.
        super.setCompoundDrawables(left, top, right, bottom)

    }

}

// Stand-in (stubs/) for the scwang MultiWaveHeader library, written for this app.
package com.scwang.wave

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Fills the view from the top down to its progress (0..1) with a moving gradient wave. */
class MultiWaveHeader(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val density = resources.displayMetrics.density
    /**
     * These defaults are all the view starts with: the XML attributes handed to the constructor
     * are never read here, whereas the library takes velocity, progress, wave height, colours and
     * gradient angle from its mwh attributes, and this view draws a single wave, not several.
     */
    private var velocity = 1f
    private var gradientAngle = 45
    private var waveHeight = 50
    private var startColor = 0xFF56CCF2.toInt()
    private var closeColor = 0xFF2F80ED.toInt()
    private var phase = 0f

    var progress = 1f
        set(value) {
            field = value
            invalidate()
        }

    fun setVelocity(velocity: Float) {
        this.velocity = velocity
    }

    fun setGradientAngle(angle: Int) {
        gradientAngle = angle
        invalidate()
    }

    fun setWaveHeight(height: Int) {
        waveHeight = height
        invalidate()
    }

    fun setStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setCloseColor(color: Int) {
        closeColor = color
        invalidate()
    }

    /** Animates progress from 0 to the given value (at least 0.1) over 600 ms, with a slight overshoot. */
    fun animateWave(progress: Float) {
        val animator = ValueAnimator.ofFloat(0f, progress.coerceAtLeast(0.1f))
        animator.interpolator = PathInterpolator(0.175f, 0.885f, 0.32f, 1.275f)
        animator.duration = 600
        animator.addUpdateListener { this.progress = it.animatedValue as Float }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val level = height * progress
        val amplitude = waveHeight * density / 2
        val angle = gradientAngle * PI / 180
        val dx = (cos(angle) * w / 2).toFloat()
        val dy = (sin(angle) * height / 2).toFloat()
        paint.shader = LinearGradient(w / 2 - dx, height / 2f - dy, w / 2 + dx, height / 2f + dy, startColor, closeColor, Shader.TileMode.CLAMP)
        path.reset()
        path.moveTo(0f, 0f)
        var x = 0f
        while (x <= w) {
            path.lineTo(x, level - amplitude + amplitude * sin(2 * PI * x / w + phase).toFloat())
            x += 4 * density
        }
        path.lineTo(w, 0f)
        path.close()
        canvas.drawPath(path, paint)
        if (velocity != 0f && isShown) {
            phase += velocity * 0.05f
            postInvalidateOnAnimation()
        }
    }
}

/*
 * Routes a ValueAnimator's update callbacks to the target given at construction, and the kind code
 * picks the branch that handles each frame. Each branch casts target to the type it expects, so a
 * kind paired with a target of another type throws ClassCastException on the first frame. Kinds 0,
 * 2, 3, 4 and 5 pass the animated Float into the target. Kind 1 builds a scrim color from the
 * animated fraction instead. Any other kind reads the value from the CustomDialView's own animator
 * rather than from the one passed in.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.f_2
import com.google.android.material.textfield.h_2
import com.drameto.small.custom.CustomDialView

class ValueAnimatorDispatcher(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val progress = animator.animatedValue as Float
                val d = target as FadeTarget
                // Maps progress 0..1 to a 0..255 alpha; toInt truncates, so for example 0.5 gives
                // 127.
                d.drawable.alpha = (255f * progress).toInt()
                d.alphaProgress = progress
            }

            1 -> {
                // Uses animatedFraction rather than animatedValue, so this branch needs no cast
                // and works whatever value type the animator interpolates.
                val animatedFraction = animator.animatedFraction
                val scrimColor = y.a_2.e(
                    -1728053248,
                    V0.a_2.c(
                        com.google.android.material.navigation.a_2.a,
                        animatedFraction,
                        0
                    )
                )
                val dl = target as DrawerLayout
                dl.setScrimColor(scrimColor)
            }

            2 -> {
                val s = animator.animatedValue as Float
                val drawable = target as DrawerArrowDrawable
                drawable.setProgress(s)
            }

            3 -> {
                val animatedFraction = animator.animatedValue as Float
                val helper = target as f_2
                helper.a(animatedFraction)
            }

            4 -> {
                val animatedValue = animator.animatedValue as Float
                val drawable = (target as h_2).d
                drawable.alpha = animatedValue
            }

            5 -> {
                val progress = animator.animatedValue as Float
                val layout = target as ClippableRoundedCornerLayout
                layout.a(layout.left, layout.top, layout.right, layout.bottom, progress)
            }

            else -> {
                val v = target as CustomDialView
                // Reads the dial's animator field, not the callback argument, and throws
                // NullPointerException if that field is null.
                v.animatedValue = v.animator!!.animatedValue as Float
                v.invalidate()
            }
        }
    }
}

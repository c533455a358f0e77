/*
 * Holds motion settings parsed from ConstraintLayout's Motion styleable, such as path rotation,
 * arc mode, easing, stagger, relative animation target and quantize options. applyAttributes reads
 * each attribute present in an AttributeSet, turns its styleable index into a case number through
 * the static attrMap, and stores the value. copyFrom transfers a subset of the fields from another
 * instance.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import androidx.constraintlayout.widget.R;

import motionutils.EasingNames;

public final class MotionAttributes {
    // Maps styleable indices to the attribute cases handled in applyAttributes
    public static final SparseIntArray attrMap;
    public boolean hasAttributes;
    public int animateRelativeTo;
    public int animateCircleAngleTo;
    public String transitionEasing;
    public int pathMotionArc;
    public int drawPath;
    public float motionStagger;
    public float motionPathRotate;
    public float quantizeMotionPhase;
    public int quantizeMotionSteps;
    public String interpolatorName;
    public int interpolatorType;
    public int interpolatorResId;

    public final void copyFrom(MotionAttributes other) {
        // Only hasAttributes, the two animate targets, easing, arc, drawPath, path rotation and
        // stagger are copied; the quantize and interpolator fields keep their current values.
        this.hasAttributes = other.hasAttributes;
        this.animateRelativeTo = other.animateRelativeTo;
        this.animateCircleAngleTo = other.animateCircleAngleTo;
        this.transitionEasing = other.transitionEasing;
        this.pathMotionArc = other.pathMotionArc;
        this.drawPath = other.drawPath;
        this.motionPathRotate = other.motionPathRotate;
        this.motionStagger = other.motionStagger;
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Motion);
        // hasAttributes is set as soon as parsing starts, even when the set holds no Motion
        // attributes.
        this.hasAttributes = true;
        int indexCount = array.getIndexCount();

        for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            // attrMap returns 0 for an index it does not contain, which lands in the empty default
            // case, so unmapped attributes are ignored.
            switch(attrMap.get(index)) {
                case 1:
                    this.motionPathRotate = array.getFloat(index, this.motionPathRotate);
                    break;
                case 2:
                    this.pathMotionArc = array.getInt(index, this.pathMotionArc);
                    break;
                case 3:
                    // A value of type 3 is stored as the easing string itself; any other value is
                    // read as an integer index into EasingNames.NAMES.
                    if (array.peekValue(index).type == 3) {
                        this.transitionEasing = array.getString(index);
                    } else {
                        this.transitionEasing = EasingNames.NAMES[array.getInteger(index, 0)];
                    }
                    break;
                case 4:
                    // Unlike most other cases, drawPath falls back to 0 rather than to its current
                    // value.
                    this.drawPath = array.getInt(index, 0);
                    break;
                case 5:
                    // ConstraintReader.lookupId resolves the target view id, with the current
                    // value passed as the fallback.
                    this.animateRelativeTo = ConstraintReader.lookupId(array, index, this.animateRelativeTo);
                    break;
                case 6:
                    this.animateCircleAngleTo = array.getInteger(index, this.animateCircleAngleTo);
                    break;
                case 7:
                    this.motionStagger = array.getFloat(index, this.motionStagger);
                    break;
                case 8:
                    this.quantizeMotionSteps = array.getInteger(index, this.quantizeMotionSteps);
                    break;
                case 9:
                    this.quantizeMotionPhase = array.getFloat(index, this.quantizeMotionPhase);
                    break;
                case 10:
                    TypedValue value = array.peekValue(index);
                    int type = value.type;
                    // Type 1 values are kept as a resource id, and interpolatorType becomes -2
                    // only when that id is not -1.
                    if (type == 1) {
                        this.interpolatorResId = array.getResourceId(index, -1);
                        if (this.interpolatorResId != -1) {
                            this.interpolatorType = -2;
                        }
                    } else if (type == 3) {
                        this.interpolatorName = array.getString(index);
                        // A string with a slash after its first character is treated as a resource
                        // reference and sets type -2; for example "@anim/x" has its slash at index
                        // 5. A string like "x" has no slash and sets type -1.
                        if (this.interpolatorName.indexOf("/") > 0) {
                            this.interpolatorResId = array.getResourceId(index, -1);
                            this.interpolatorType = -2;
                        } else {
                            this.interpolatorType = -1;
                        }
                    } else {
                        // Any other value type is read as an integer and stored directly as
                        // interpolatorType.
                        this.interpolatorType = array.getInteger(index, this.interpolatorResId);
                    }
                default:
            }
        }

        // Recycling returns the TypedArray to the framework, so the array must not be read after
        // this.
        array.recycle();
    }

    static {
        attrMap = new SparseIntArray();
        attrMap.append(R.styleable.Motion_motionPathRotate, 1);
        attrMap.append(R.styleable.Motion_pathMotionArc, 2);
        attrMap.append(R.styleable.Motion_transitionEasing, 3);
        attrMap.append(R.styleable.Motion_drawPath, 4);
        attrMap.append(R.styleable.Motion_animateRelativeTo, 5);
        attrMap.append(R.styleable.Motion_animateCircleAngleTo, 6);
        attrMap.append(R.styleable.Motion_motionStagger, 7);
        attrMap.append(R.styleable.Motion_quantizeMotionSteps, 8);
        attrMap.append(R.styleable.Motion_quantizeMotionPhase, 9);
        attrMap.append(R.styleable.Motion_quantizeMotionInterpolator, 10);
    }
}

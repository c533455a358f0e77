/*
 * Reads one size-bounded variant from a ConstraintLayout XML tag and tests whether a given width
 * and height fall inside it. The constructor fills optional min and max bounds and a constraints
 * resource id from the Variant styleable, and matches then checks those bounds.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

public final class LayoutVariant {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public int constraintsId;

    public LayoutVariant(Context context, XmlResourceParser parser) {

        // NaN marks a bound as absent and -1 marks no constraints resource; these defaults stay
        // for any attribute missing from the XML.
        this.minWidth = Float.NaN;
        this.minHeight = Float.NaN;
        this.maxWidth = Float.NaN;
        this.maxHeight = Float.NaN;
        this.constraintsId = -1;
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
        int indexCount = array.getIndexCount();

        // getIndexCount and getIndex visit only attributes actually present in the tag, so unset
        // ones keep their defaults.
        for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            if (index == R.styleable.Variant_constraints) {
                this.constraintsId = array.getResourceId(index, this.constraintsId);
                String typeName = context.getResources().getResourceTypeName(this.constraintsId);
                String resourceName = context.getResources().getResourceName(this.constraintsId);
                if ("layout".equals(typeName)) {

                }
            } else if (index == R.styleable.Variant_region_heightLessThan) {
                // LessThan attributes set the max bounds and MoreThan attributes set the min
                // bounds, each read with getDimension as a pixel value.
                this.maxHeight = array.getDimension(index, this.maxHeight);
            } else if (index == R.styleable.Variant_region_heightMoreThan) {
                this.minHeight = array.getDimension(index, this.minHeight);
            } else if (index == R.styleable.Variant_region_widthLessThan) {
                this.maxWidth = array.getDimension(index, this.maxWidth);
            } else if (index == R.styleable.Variant_region_widthMoreThan) {
                this.minWidth = array.getDimension(index, this.minWidth);
            }
        }

        array.recycle();
    }

    // Bounds left as NaN are not checked
    public final boolean matches(float width, float height) {
        // Comparisons are strict, so a value equal to a bound passes: with minWidth 600 and the
        // other bounds NaN, width 600 matches and 599 does not.
        if (!Float.isNaN(this.minWidth) && width < this.minWidth) {
            return false;
        } else if (!Float.isNaN(this.minHeight) && height < this.minHeight) {
            return false;
        } else if (!Float.isNaN(this.maxWidth) && width > this.maxWidth) {
            return false;
        } else {
            return Float.isNaN(this.maxHeight) || !(height > this.maxHeight);
        }
    }
}

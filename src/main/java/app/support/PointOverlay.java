/*
 * Serves as one of four holders, chosen by the constructor and recorded in kind, and reuses its
 * Object fields with a different meaning in each. Kind 0 holds a font request's provider
 * authority, package, query and certificate lists, plus a dash-joined id, and prints them in
 * toString. Kind 1 draws a circular reveal overlay for a RevealWidget: draw paints the widget
 * content, a tinted rectangle and a drawable centred on the reveal point. Kind 2 binds a
 * constraint layout with two image buttons, an inner layout and a button row. Kind 3 holds two
 * empty lists for a motion layout.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import app.reveal.RevealPoint;
import app.reveal.RevealWidget;
import androidx.viewbinding.ViewBinding;

public final class PointOverlay implements ViewBinding {
    /**
     * The field's meaning depends on kind: the overlay drawable for kind 1, the button row for
     * kind 2, the certificate lists for kind 0, and a list for kind 3. The other fields are reused
     * in the same way.
     */
    public Object drawable;
    public Object paint;
    public final Object view;
    public Object point;
    public final int kind;
    public final Object root;

    public PointOverlay(MotionLayout motionLayout) {
        this.kind = 3;
        this.view = new ArrayList();
        this.drawable = new ArrayList();
        this.root = motionLayout;
    }

    public PointOverlay(ConstraintLayout rootLayout, AppCompatImageButton startButton, AppCompatImageButton endButton, ConstraintLayout innerLayout, LinearLayoutCompat buttonRow) {
        this.kind = 2;
        this.root = rootLayout;
        this.view = startButton;
        this.paint = endButton;
        this.point = innerLayout;
        this.drawable = buttonRow;
    }

    /**
     * The getClass calls throw NullPointerException for a null authority, package or certificate
     * list, while query may be null. The id joins the three strings with dashes, so "a", "b" and
     * "c" give "a-b-c".
     */
    public PointOverlay(String authority, String packageName, String query, List certificates) {
        this.kind = 0;
        authority.getClass();
        this.root = authority;
        packageName.getClass();
        this.view = packageName;
        this.paint = query;
        certificates.getClass();
        this.drawable = certificates;
        this.point = new StringBuilder(authority).append("-").append(packageName).append("-").append(query).toString();
    }

    public void draw(Canvas canvas) {
        // A null point, or a radius of Float.MAX_VALUE, means no reveal is in progress. Either way
        // the widget content is drawn and then covered by a full-size rectangle, unless the
        // paint's colour is fully transparent.
        boolean noReveal = (RevealPoint)this.point == null || ((RevealPoint)this.point).radius == Float.MAX_VALUE;
        Paint paint = (Paint)this.paint;
        ViewGroup viewGroup = (ViewGroup)this.root;
        View view = (View)this.view;
        if (noReveal) {
            ((RevealWidget)viewGroup).drawContent(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight(), paint);
            }
        } else {
            ((RevealWidget)viewGroup).drawContent(canvas);
            if (Color.alpha(paint.getColor()) != 0) {
                canvas.drawRect(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight(), paint);
            }
        }
        Drawable drawable = (Drawable)this.drawable;
        if (drawable != null && (RevealPoint)this.point != null) {
            Rect rect = drawable.getBounds();
            // Centres the drawable on the reveal point. For example, 40x20 bounds with the centre
            // at (100,50) translate by (80,40). The canvas is translated back afterwards, so later
            // drawing is not shifted.
            float offsetX = ((RevealPoint)this.point).centerX - (float)rect.width() / 2.0f;
            float offsetY = ((RevealPoint)this.point).centerY - (float)rect.height() / 2.0f;
            canvas.translate(offsetX, offsetY);
            ((Drawable)this.drawable).draw(canvas);
            canvas.translate(-offsetX, -offsetY);
        }
    }

    public RevealPoint copyPoint() {
        RevealPoint current = (RevealPoint)this.point;
        if (current == null) {
            return null;
        }
        // The caller gets a copy, so changing it does not touch the stored point. A
        // Float.MAX_VALUE radius is replaced with the value com.bumptech.glide.e_2.v computes from
        // the centre and the view's width and height.
        RevealPoint copy = new RevealPoint(current);
        if (copy.radius == Float.MAX_VALUE) {
            float x = copy.centerX;
            float y = copy.centerY;
            View view = (View)this.view;
            copy.radius = com.bumptech.glide.e_2.v(x, y, view.getWidth(), view.getHeight());
        }
        return copy;
    }

    public boolean isReady() {
        ViewGroup viewGroup = (ViewGroup)this.root;
        // True only when the widget reports opaque content and no finite reveal radius is set. A
        // partial reveal or non-opaque content gives false.
        if (((RevealWidget)viewGroup).isContentOpaque()) {
            RevealPoint revealPoint = (RevealPoint)this.point;
            boolean noReveal = revealPoint == null || revealPoint.radius == Float.MAX_VALUE;
            return noReveal;
        }
        return false;
    }

    public void setDrawable(Drawable drawable) {
        // Invalidating the view makes the change appear on the next draw.
        this.drawable = drawable;
        ((View)this.view).invalidate();
    }

    public void setColor(int color) {
        ((Paint)this.paint).setColor(color);
        ((View)this.view).invalidate();
    }

    /**
     * A null point clears the reveal. Otherwise the values are copied into the stored point, or
     * into a new copy, so the caller's object is never kept.
     */
    public void setPoint(RevealPoint revealPoint) {
        View view = (View)this.view;
        if (revealPoint == null) {
            this.point = null;
        } else {
            RevealPoint current = (RevealPoint)this.point;
            if (current == null) {
                this.point = new RevealPoint(revealPoint);
            } else {
                current.centerX = revealPoint.centerX;
                current.centerY = revealPoint.centerY;
                current.radius = revealPoint.radius;
            }
            // A radius within 0.0001 of the value e_2.v computes for the centre and view size is
            // stored as Float.MAX_VALUE. draw, copyPoint and isReady all treat that value as the
            // no-reveal case.
            if (revealPoint.radius + 0.0001f >= com.bumptech.glide.e_2.v(revealPoint.centerX, revealPoint.centerY, view.getWidth(), view.getHeight())) {
                ((RevealPoint)this.point).radius = Float.MAX_VALUE;
            }
        }
        view.invalidate();
    }

    @Override
    public View getRoot() {
        // Casts root to ConstraintLayout, which is the root type passed by the kind 2 constructor.
        return (ConstraintLayout)this.root;
    }

    @Override
    public String toString() {
        // Only kind 0 has its own text. Each certificate group prints as " [" followed by the
        // Base64 of each byte array in quotes, then " ]", and the text ends with
        // "}mCertificatesArray: 0". Other kinds use Object.toString.
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + (String)this.root + ", mProviderPackage: " + (String)this.view + ", mQuery: " + (String)this.paint + ", mCertificates:");
                int i = 0;
                while (i < ((List)this.drawable).size()) {
                    builder.append(" [");
                    List entries = (List)((List)this.drawable).get(i);
                    int j = 0;
                    while (j < entries.size()) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[])entries.get(j), 0));
                        builder.append("\"");
                        ++j;
                    }
                    builder.append(" ]");
                    ++i;
                }
                builder.append("}");
                builder.append("mCertificatesArray: 0");
                return builder.toString();
            }
        }
        return super.toString();
    }

    /**
     * The widget serves as both root and view. setWillNotDraw(false) makes the view call its draw
     * path, which this overlay's draw is meant for. The paint starts with colour 0, which has
     * alpha 0, so no tint rectangle is drawn until setColor changes it.
     */
    public PointOverlay(RevealWidget revealWidget) {
        this.kind = 1;
        this.root = (ViewGroup)revealWidget;
        this.view = (View)revealWidget;
        ((View)this.view).setWillNotDraw(false);
        new Path();
        new Paint(7);
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setColor(0);
    }
}

/*
 * Draws a team-colored fill and a diagonal slash over its child views. The slash is one side of
 * the view, cut off by a line tilted by the settings angle. calculateLayout turns the measured
 * size, angle, direction and offset into perp_height, an outline path and a shader path, and may
 * adjust the margins. It runs when the layout changes and when the angle or offset changes.
 * dispatchDraw then composes the children, the fill and the slash in an offscreen layer. It uses
 * the outline path directly, or the shader path with a darkening gradient when the fill is white,
 * and the outline path also shapes the elevation shadow.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;

public class SlashSingleBlendLayout extends FrameLayout {

    SlashLayoutSettings settings;
    /**
     * Base margin captured on the first handleMargins pass; it is null until then and shared by
     * directions 4 and 8.
     */
    Integer defaultMargin_forPosition;

    Paint teamPaint;
    Paint slashPaint;

    int height = 0;
    int width = 0;
    int half_width = 0;
    int half_height = 0;

    /**
     * Horizontal shift of the slash line between the top and bottom edges, in pixels, set by
     * calculateLayout.
     */
    float perp_height = 0;

    Path outlinePath;
    Path shaderPath;

    private static final float EPSILON = 0.5f;
    private PorterDuffXfermode pdMode;

    /**
     * Corners of the 6 dp slash band built in createShaderLinePath and read by getSlashGradient.
     */
    private float slashTopLeftX, slashTopRightX, slashTopY, slashBottomLeftX, slashBottomRightX, slashBottomY;
    private Context context;

    public SlashSingleBlendLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SlashSingleBlendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Called from both constructors; both paints start transparent, so nothing is drawn over the
     * children until a color setter runs, and the elevation read here is applied again in
     * calculateLayout.
     */
    public void init(Context context, AttributeSet attrs) {

        settings = new SlashLayoutSettings(context, attrs);
        settings.setElevation(ViewCompat.getElevation(this));

        teamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        teamPaint.setColor(Color.TRANSPARENT);

        slashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slashPaint.setColor(Color.TRANSPARENT);
        pdMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        this.context = context;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Clears both paints so dispatchDraw adds no fill or slash; super is not called.
        teamPaint.setColor(Color.TRANSPARENT);
        slashPaint.setColor(Color.TRANSPARENT);
        postInvalidate();
    }

    public void setPaintProperty(int backgroundColor, int borderColor) {
        teamPaint.setColor(backgroundColor);
        slashPaint.setColor(borderColor);
        postInvalidate();
    }

    public void setSlashPaint(int slashColor) {
        slashPaint.setColor(slashColor);
        postInvalidate();
    }

    public void setTeamPaint(int paintColor) {
        teamPaint.setColor(paintColor);
        postInvalidate();
    }

    /**
     * Like setDirection, this only schedules a redraw, and the paths keep the geometry from the
     * last calculateLayout until a layout change or an angle or offset call rebuilds them.
     */
    public void setPosition(int position) {
        settings.setPosition(position);
        postInvalidate();
    }

    public void setDirection(int direction) {
        settings.setDirection(direction);
        postInvalidate();
    }

    /**
     * Rebuilds the paths at once because the angle feeds perp_height; it uses the current measured
     * size, so before the first measure no paths are built.
     */
    public void setAngle(float angle) {
        settings.setAngle(angle);
        calculateLayout();
        postInvalidate();
    }

    public void setOffset(int offset) {
        settings.setOffset(offset);
        calculateLayout();
        postInvalidate();
    }

    private void calculateLayout() {

        // Guards calls that arrive before init has created settings.
        if (settings == null) {
            return;
        }
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        half_width = (width / 2);
        half_height = (height / 2);

        // With no measured size yet, the paths and margins are left as they were.
        if (width > 0 && height > 0) {
            // Example: height 100 and angle 10° give half_height 50 and 50 × tan 10° ≈ 8.82, so
            // perp_height ≈ 17.6 and the slash sits 17.6 px further across at one edge than at the
            // other; half_height is integer-divided, so an odd height loses half a pixel.
            perp_height = (float) ((half_height) * Math.tan(Math.toRadians(settings.getAngle()))) * 2;
            outlinePath = createOutlinePath(perp_height);
            shaderPath = createShaderLinePath(perp_height);
            handleMargins(perp_height);
            ViewCompat.setElevation(this, settings.getElevation());

            // Shadow fix
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ViewCompat.getElevation(this) > 0) {
                try {
                    // Installs the provider from getOutlineProvider so the shadow follows
                    // outlinePath rather than the rectangle; any exception is printed and layout
                    // carries on.
                    setOutlineProvider(getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Direction 1 keeps the part right of the tilted center line, direction 2 the part left of it,
     * and any other direction yields an empty path; isDirectionLeft picks the lean, and only
     * direction 1 with the left lean adds the dp offset. Example with width 200, no padding, perp
     * 17.6 and offset 0: direction 1 left runs from x 108.8 at the top to 91.2 at the bottom, and
     * the other lean swaps the two.
     */
    private Path createOutlinePath(float perp_height) {
        Path path = new Path();
        switch (settings.getDirection()) {

            case 1:
                if (settings.isDirectionLeft()) {
                    path.moveTo(half_width + getPaddingLeft() + (perp_height / 2) + UiUtils.pixelsFromDips(settings.getOffset(), context), getPaddingTop());
                    // TOP RIGHT
                    path.lineTo(width - getPaddingRight(), getPaddingTop());
                    // BOTTOM RIGHT
                    path.lineTo(width - getPaddingRight(), height - getPaddingBottom());
                    // BOTTOM LEFT PERP
                    path.lineTo((half_width + getPaddingLeft() - (perp_height / 2)) + UiUtils.pixelsFromDips(settings.getOffset(), context), height - getPaddingBottom());
                    path.close();
                } else {
                    path.moveTo(half_width + getPaddingLeft() - (perp_height / 2), getPaddingTop());
                    // TOP RIGHT
                    path.lineTo(width - getPaddingRight(), getPaddingTop());
                    // BOTTOM RIGHT
                    path.lineTo(width - getPaddingRight(), height - getPaddingBottom());
                    // BOTTOM LEFT PERP
                    path.lineTo(half_width + getPaddingLeft() + (perp_height / 2), height - getPaddingBottom());
                    path.close();
                }
                break;

            case 2:
                if (settings.isDirectionLeft()) {
                    // TOP LEFT
                    path.moveTo(getPaddingLeft(), getPaddingTop());
                    // TOP RIGHT PERP
                    path.lineTo((half_width - getPaddingRight()) + (perp_height / 2), getPaddingTop());
                    // BOTTOM RIGHT PERP
                    path.lineTo((half_width - getPaddingRight()) - (perp_height / 2), height - getPaddingBottom());
                    // BOTTOM LEFT
                    path.lineTo(getPaddingLeft(), height - getPaddingBottom());
                    path.close();
                } else {
                    // TOP LEFT
                    path.moveTo(getPaddingLeft(), getPaddingTop());
                    // TOP RIGHT PERP
                    path.lineTo((half_width - getPaddingRight()) - (perp_height / 2), getPaddingTop());
                    // BOTTOM RIGHT PERP
                    path.lineTo((half_width - getPaddingRight()) + (perp_height / 2), height - getPaddingBottom());
                    // BOTTOM LEFT
                    path.lineTo(getPaddingLeft(), height - getPaddingBottom());
                    path.close();
                }
                break;
        }

        return path;
    }

    @Override
    public ViewOutlineProvider getOutlineProvider() {
        return new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setConvexPath(outlinePath);
            }
        };
    }

    /**
     * For directions 4 and 8, this pulls the bottom or top margin in by perp_height. The first
     * pass records the existing margin as the base, and every later pass reuses it. The result is cut
     * to an int, so 10 − 17.6 gives −7. setLayoutParams runs for any direction once the flag is
     * set, and it requests another layout.
     */
    private void handleMargins(float perp_height) {

        if (settings.isHandleMargins()) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Only parents whose layout params carry margins are affected.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                switch (settings.getDirection()) {
                    case 4: {
                        if (defaultMargin_forPosition == null) {
                            defaultMargin_forPosition = marginLayoutParams.bottomMargin;
                        }

                        marginLayoutParams.bottomMargin = (int) (defaultMargin_forPosition - perp_height);
                    }
                    break;
                    case 8: {
                        if (defaultMargin_forPosition == null) {
                            defaultMargin_forPosition = marginLayoutParams.topMargin;
                        }
                        marginLayoutParams.topMargin = (int) (defaultMargin_forPosition - perp_height);
                    }
                    break;
                }
                setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * Builds the region for the white-fill case. Direction 2, and direction 1 without the left
     * lean, give the same shapes as createOutlinePath. Direction 1 with the left lean gives only a
     * band 6 dp wide that starts at the slash line and runs right. That branch stores the band
     * corners for getSlashGradient, and no other branch assigns them.
     */
    private Path createShaderLinePath(float perp_height) {
        Path path = new Path();
        switch (settings.getDirection()) {

            case 2:
                if (settings.isDirectionLeft()) {
                    path.moveTo(getPaddingLeft(), getPaddingTop());
                    // TOP RIGHT PERP
                    path.lineTo((half_width - getPaddingRight()) + (perp_height / 2), getPaddingTop());
                    // BOTTOM RIGHT PERP
                    path.lineTo(half_width - getPaddingRight() - (perp_height / 2), height - getPaddingBottom());
                    // BOTTOM LEFT
                    path.lineTo(getPaddingLeft(), height - getPaddingBottom());
                    path.close();
                } else {
                    path.moveTo(getPaddingLeft(), getPaddingTop());
                    // TOP RIGHT PERP
                    path.lineTo(half_width - getPaddingRight() - (perp_height / 2), getPaddingTop());
                    // BOTTOM RIGHT PERP
                    path.lineTo(half_width - getPaddingRight() + (perp_height / 2), height - getPaddingBottom());
                    // BOTTOM LEFT
                    path.lineTo(getPaddingLeft(), height - getPaddingBottom());
                    path.close();
                }
                break;

            case 1:
                if (settings.isDirectionLeft()) {
                    // TOP LEFT
                    slashTopLeftX = half_width + getPaddingLeft() + (perp_height / 2) + UiUtils.pixelsFromDips(settings.getOffset(), context);
                    // TOP RIGHT
                    slashTopRightX = half_width + getPaddingLeft() + (perp_height / 2) + UiUtils.pixelsFromDips(settings.getOffset(), context) + UiUtils.pixelsFromDips(6, context);
                    slashTopY = getPaddingTop();
                    // BOTTOM RIGHT
                    slashBottomRightX = half_width + getPaddingLeft() - (perp_height / 2) + UiUtils.pixelsFromDips(settings.getOffset(), context) + UiUtils.pixelsFromDips(6, context);
                    slashBottomLeftX = half_width + getPaddingLeft() - (perp_height / 2) + UiUtils.pixelsFromDips(settings.getOffset(), context);
                    slashBottomY = height - getPaddingBottom();
                    path.moveTo(slashTopLeftX, slashTopY);
                    // TOP RIGHT
                    path.lineTo(slashTopRightX, slashTopY);
                    // BOTTOM RIGHT PERP
                    path.lineTo(slashBottomRightX, slashBottomY);
                    // BOTTOM LEFT PERP
                    path.lineTo(slashBottomLeftX, slashBottomY);
                    path.close();
                } else {
                    path.moveTo(half_width + getPaddingLeft() - (perp_height / 2), getPaddingTop());
                    // TOP RIGHT
                    path.lineTo(width - getPaddingRight(), getPaddingTop());
                    // BOTTOM RIGHT
                    path.lineTo(width - getPaddingRight(), height - getPaddingBottom());
                    // BOTTOM LEFT PERP
                    path.lineTo(half_width + getPaddingLeft() + (perp_height / 2), height - getPaddingBottom());
                    path.close();
                }
                break;
        }

        return path;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recalculates only when the bounds change; handleMargins works from the stored base
        // margin, so the extra layout it requests sets the same margin again and does not keep
        // shifting it.
        if (changed) {
            calculateLayout();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Draws into an offscreen layer so the DARKEN slash blends only with this view's children
        // and fill, not with what lies behind the view; restoreToCount composites the layer back.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The fill goes over the children with normal blending, so a translucent team color tints
        // them; its size comes from the width and height of the last calculateLayout.
        canvas.drawRect(0, 0, width, height, teamPaint);

        // A white fill gets a gradient from the slash_divider color to transparent, drawn with
        // DARKEN, which keeps the darker value of each channel, so the divider shows on white and
        // fades across the band.
        if (teamPaint.getColor() == Color.WHITE) {
            slashPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
            slashPaint.setShader(getSlashGradient(context.getResources().getColor(R.color.slash_divider), Color.TRANSPARENT));
            canvas.drawPath(shaderPath, slashPaint);
        } else {
            canvas.drawPath(outlinePath, slashPaint);
        }

        canvas.restoreToCount(saveCount);

        // Reset transfer modes
        teamPaint.setXfermode(null);
        // Cleared after each draw so that the non-white branch draws flat color, without a
        // gradient or blend mode left over from an earlier frame.
        slashPaint.setXfermode(null);
        slashPaint.setShader(null);
    }

    /**
     * Builds a gradient across the slash band, perpendicular to its edges. The start x0,y0 is the
     * midpoint of the band's left edge, and x1 begins at the midpoint of the right edge, a band
     * width w further right. For angle a the end point becomes x0 + w − w·sin²a, y0 + w·sin a·cos
     * a, a vector of length w·cos a along (cos a, sin a), normal to the tilted edges. Example with
     * w 12 and a 10°: the y offset is about 2.05 and the x offset about 0.36, giving about (11.64,
     * 2.05), length about 11.82.
     */
    private LinearGradient getSlashGradient(int firstColor, int secondColor) {

        // these are the corners of the dividing slash
        float x0 = (slashBottomLeftX + slashTopLeftX) / 2.0f;
        float y0 = (slashTopY + slashBottomY) / 2.0f;
        float x1 = (slashTopRightX + slashBottomRightX) / 2.0f;

        // we need to know how much to offset y1 from y0
        double y1Offset = Math.sin(Math.toRadians(settings.getAngle())) * (slashTopRightX - slashTopLeftX);
        y1Offset = y1Offset * Math.cos(Math.toRadians(settings.getAngle()));

        // we need to know how much to offset x1 from x0
        float x1Offset = (float) (Math.sin(Math.toRadians(settings.getAngle())) * (slashTopRightX - slashTopLeftX) * Math.sin(Math.toRadians(settings.getAngle())));
        x1 = x1 - x1Offset;

        float y1 = y0 + (float) y1Offset;
        // CLAMP keeps the first color before the start point and transparent beyond the end point.
        return new LinearGradient(x0, y0, x1, y1, firstColor, secondColor, Shader.TileMode.CLAMP);
    }
}

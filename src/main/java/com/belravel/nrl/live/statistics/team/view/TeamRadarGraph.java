/*
 * Draws a radar chart of a team's season rankings: one spoke per Ranking, evenly spaced clockwise
 * from the top, over five concentric background polygons. update stores the tricode and rankings,
 * tints the fill with the team's primary colour and asks for layout and redraw. onSizeChanged
 * records the view size, and onDraw rebuilds every path from these fields on each pass, placing
 * each vertex by its ranking's scaled_value and labelling it with stat name and league position.
 */
package com.belravel.nrl.live.statistics.team.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.garremex.data.MatchPlayerData;
import com.belravel.nrl.live.garremex.data.Ranking;
import com.belravel.nrl.live.statistics.team.data.TeamRankingsData;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

public class TeamRadarGraph extends View {
    private int width = 0, height = 0;
    private Paint backgroundPaint, teamPaint, unselectedTeamPaint, labelPaint, unselectedTeamOutlinePaint;
    private Path teamPolygon;
    private ArrayList<Path> backgroundPolygons;
    private ViewFormatter formatter = new ViewFormatter();
    /**
     * Number of background rings; init creates exactly this many reusable paths in
     * backgroundPolygons.
     */
    private static final int BACKGROUND_POLYGONS = 5;
    private TeamRankingsData data;
    private Rect textBounds;
    private String triCode;


    public TeamRadarGraph(Context context) {
        super(context);
        init(context);
    }

    public TeamRadarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public TeamRadarGraph(Context context, String triCode, TeamRankingsData rankingsData, MatchPlayerData.Team team) {
        super(context);
        init(context);
        update(triCode, rankingsData);
    }

    private void init(Context context) {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.black_92));
        backgroundPaint.setAntiAlias(true);

        teamPaint = new Paint();
        teamPaint.setStyle(Paint.Style.FILL);
        teamPaint.setAntiAlias(true);
        teamPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        unselectedTeamPaint = new Paint();
        unselectedTeamPaint.setStyle(Paint.Style.FILL);
        unselectedTeamPaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.text_black_disabled));
        unselectedTeamPaint.setAntiAlias(true);

        unselectedTeamOutlinePaint = new Paint();
        unselectedTeamOutlinePaint.setStyle(Paint.Style.STROKE);
        unselectedTeamOutlinePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        unselectedTeamOutlinePaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.black_52));
        unselectedTeamOutlinePaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.black_52));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(UiUtils.pixelsFromDips(10, context));
        labelPaint.setAntiAlias(true);

        teamPolygon = new Path();
        textBounds = new Rect();

        backgroundPolygons = new ArrayList<>();

        for (int i = 0; i < BACKGROUND_POLYGONS; i++) {
            backgroundPolygons.add(new Path());
        }
    }

    public void update(String tri, TeamRankingsData rankingsData) {
        triCode = tri;
        data = rankingsData;

        int triColour = LogoFactory.primaryColorIntForTriCode(triCode);
        // The fill keeps the team colour's RGB but uses alpha (int)(255 * 0.66) = 168, so the
        // rings beneath show through.
        teamPaint.setARGB((int) (255 * 0.66), Color.red(triColour), Color.green(triColour), Color.blue(triColour));

        requestLayout();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also keeps the later data.get(0) from running on an empty list.
        if (data == null || data.isEmpty()) {
            return;
        }

        // The radius leaves 66dp of the height for labels, 33dp above and below the rings. For a
        // 300px tall view at density 1, radius = (300 - 66) / 2 = 117.
        float radius = (height - UiUtils.pixelsFromDips(66, getContext())) / 2.0f, origX = (float) width / (float) 2, origY = (float) height / (float) 2;
        int textWidth, textHeight;
        int numPoints = data.size();
        int textX, textY;
        String statValue;

        // Draw one background polygon per level, outermost first, shrinking by one ring each time
         float ringSpacing = radius / (float) BACKGROUND_POLYGONS;
         float backgroundRadius = radius;
         for (int i = 0; i < BACKGROUND_POLYGONS; i++) {
             Path backgroundPolygon = backgroundPolygons.get(i);
             backgroundPolygon.reset();
             // Going up to j == numPoints repeats the first vertex, 360 degrees on, which closes
             // the outline. The angle 360/n * j - 90 puts vertex 0 straight above the centre and
             // steps clockwise on screen; with 4 rankings the vertices fall at top, right, bottom
             // and left.
             for (int j = 0; j <= numPoints; j++) {
                 int x = (int) Math.round(origX + backgroundRadius * Math.cos(Math.toRadians((360.0f / (float) numPoints) * (float)j - 90.0f)));
                 int y = (int) Math.round(origY + backgroundRadius * Math.sin(Math.toRadians((360.0f / (float) numPoints) * (float)j - 90.0f)));
                 if (j == 0) {
                     backgroundPolygon.moveTo(x, y);
                 } else {
                     backgroundPolygon.lineTo(x, y);
                 }
             }
             // Each pass shrinks the ring by radius / 5, so the rings sit at 5/5, 4/5, 3/5, 2/5
             // and 1/5 of the radius.
             backgroundRadius -= ringSpacing;
             canvas.drawPath(backgroundPolygon, backgroundPaint);
         }

        teamPolygon.reset();
        for (int i = 0; i <= numPoints; i++) {
            // On the closing pass i == numPoints the first ranking is reused so the polygon ends
            // where it began; its label is drawn again in the same spot.
            Ranking statValues = (i < data.size()) ? data.get(i) : data.get(0);
            // The distance maps scaled_value onto the span from the innermost ring to the outer
            // edge: ringSpacing + (radius - ringSpacing) * scaled_value. With radius 100 and
            // ringSpacing 20, a value of 0.5 lands at 20 + 80 * 0.5 = 60.
            int x = (int) Math.round(origX + ((radius - ringSpacing)  * statValues.scaled_value + ringSpacing) * Math.cos(Math.toRadians((360.0f / (float) numPoints) * (float) i - 90.0f)));
            int y = (int) Math.round(origY + ((radius - ringSpacing)  * statValues.scaled_value + ringSpacing) * Math.sin(Math.toRadians((360.0f / (float) numPoints) * (float) i - 90.0f)));
            if (i == 0) {
                teamPolygon.moveTo(x, y);
            } else {
                teamPolygon.lineTo(x, y);
            }
            // add labels around outside of graph
            textX = (int) ((origX + (radius + UiUtils.pixelsFromDips(10, getContext())) * Math.cos((Math.toRadians((360.0f / (float) numPoints) * (float)i - 90.0f)))));
            // Labels sit 10dp beyond the outer ring, on the same spoke as their vertex.
            textY = (int) ((origY + (radius + UiUtils.pixelsFromDips(10, getContext())) * Math.sin((Math.toRadians((360.0f / (float) numPoints) * (float)i - 90.0f)))));

            statValue = statValues.statName + "(" + statValues.league_position + ")";

            labelPaint.getTextBounds(statValue, 0, statValue.length(), textBounds);
            textWidth = textBounds.width();
            textHeight = textBounds.height();
            // left of graph
            if(textX < width / 2){
                // drawText anchors at the text's left end, so labels on the left half shift left
                // by their width to end at the anchor.
                textX -= textWidth;
            }
            // centre the label horizontally if the graph point is on the vertical axis
            else if(x == width / 2){
                // Only a vertex whose rounded x equals the exact centre line gets a centred label;
                // other right-half labels start at the anchor.
                textX -= textWidth / 2;
            }
            // shift just below axis if y is below y centre
            if(textY > height / 2){
                // The y passed to drawText is the baseline, so labels in the lower half move down
                // by their height to clear the spoke end.
                textY += textHeight;
            }

            canvas.drawText(statValue, textX, textY, labelPaint);

        }
        canvas.drawPath(teamPolygon, teamPaint);
    }

    @Override
    protected void onSizeChanged(int widthMeasureSpec, int heightMeasureSpec, int oldW, int oldH) {
        super.onSizeChanged(widthMeasureSpec, heightMeasureSpec, oldW, oldH);
        // The new pixel size is kept here because onDraw reads it for the centre and radius.
        width = widthMeasureSpec;
        height = heightMeasureSpec;

        if ((widthMeasureSpec != oldW) && (heightMeasureSpec != oldH)) {
            invalidate();
        }
    }
}

/*
 * Plots one team's ladder position round by round as a line over a gradient fill, with an optional
 * grey second series behind it, and lets the user pick a round by tapping. update() stores the
 * series and the team colour, clears the selection and requests layout. onMeasure widens the view
 * to fit every round, and onSizeChanged records the size that onDraw uses to map positions 1 to 16
 * onto the vertical space. onDraw also rebuilds the tap targets and, on the first draw after
 * update(), selects the last round and reports it to the listener. onTouchEvent turns a short tap
 * into a selection change, and a second tap on the round already selected starts GarreMexActivity
 * with that round's gameId.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.symetia.nrl.R;
import com.belravel.common.android.radio.RadioService;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.statistics.team.data.TeamLadderPosition;
import com.belravel.nrl.live.statistics.team.data.TeamLadderPositionData;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Graph of a team's ladder position per round
 */
public class LadderPositionGraph extends View {

    /**
     * Tap target for one plotted round: x and y are the dot's centre in view pixels, selectWidth
     * is the width of the band a tap may land in, and data is the round the target stands for.
     */
    private class SelectedRound {
        public int x;
        public int y;
        public int selectWidth;
        public TeamLadderPosition data;

        public SelectedRound(int x, int y, int selectWidth, TeamLadderPosition data){
            this.x = x;
            this.y = y;
            this.selectWidth = selectWidth;
            this.data = data;
        }
    }

    /**
     * Number of ladder positions spread over the vertical range: position 1 sits at y_top and
     * position 16 at y_bottom, so each step is y_range / 15.
     */
    private static final int TEAMS = 16;
    /**
     * Space kept above the plot for the round labels; it is part of the y_top sum in onDraw.
     */
    private static final int HEADER_PADDING_DIPS = 25;
    /**
     * Horizontal spacing between rounds; it is also the width of a tap band and of the selection
     * highlight.
     */
    private static final int ROUND_WIDTH_DIPS = 40;
    /**
     * Radius of the coloured ring around each dot; the bottom margin below position 16 is twice
     * this radius, so the lowest ring fits in the view.
     */
    private static final int LABEL_CIRCLE_RAD_DIPS = 10;
    /**
     * One dip smaller than the ring, so the outer part of the ring's 2 dip stroke still shows
     * around the white disc.
     */
    private static final int WHITE_FILL_CIRCLE_RAD_DIPS = 9;
    /**
     * Counted twice in y_top as extra headroom above position 1.
     */
    private static final int POINT_CIRCLE_RAD_DIPS = 3;
    private static final int DETAIL_BACKGROUND_WIDTH = 80;

    /**
     * View size in pixels, written by onSizeChanged and read by onDraw; height sets y_bottom, and
     * width is where the grid lines end.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Smallest measured width, set by the owner through setParentWidth, so a short season still
     * fills its container.
     */
    private int parent_width = 0;

    private Path detailBackground;
    private Path detailTriangle;
    private Rect textBounds;
    private Rect detailLabelTextBounds;
    private Rect detailScoreTextBounds;
    private Path teamPath;
    private Path unselectedTeamPath;
    private Paint whiteFillPaint;
    private Paint whiteTrianglePaint;
    private Paint whiteSquarePaint;
    private Paint whiteFlippedTrianglePaint;
    private Paint whiteFlippedSquarePaint;
    private Paint selectedRoundPaint;
    private Path teamPolygon;
    private Paint teamPaint;
    private Paint labelCirclePaint;
    private Paint teamGradientPaint;
    private Paint labelPaint;
    private Paint unselectedTeamPaint;
    private Paint detailLabelPaint;
    private Paint detailScorePaint;
    private Paint dotPaint;
    private Paint teamPaintText;
    private Paint dotOutlinePaint;
    private Bitmap circleShadow;
    private Bitmap squareShadow;
    /**
     * Series for the selected team, one entry per round in draw order; when it is null or empty,
     * onDraw draws nothing.
     */
    private ArrayList<TeamLadderPosition> data;
    /**
     * Optional second series drawn in grey behind the main line; onDraw reads it by the same index
     * i as data, so it needs at least as many entries.
     */
    private ArrayList<TeamLadderPosition> unselectedTeamData;
    private Region detailContainer;
    private RectF detailRect;
    /**
     * Round currently highlighted. It points into selectedRounds and is null after update() until
     * the next draw or a tap selects one.
     */
    private SelectedRound selectedRound;
    /**
     * Tap targets in the same order as data, filled by onDraw and searched in order by
     * onTouchEvent.
     */
    private List<SelectedRound> selectedRounds;
    private long draw_count = 0;
    /**
     * Set by update() so the next draw selects the last round and reports it to the listener.
     */
    private boolean first_draw = true;
    int screen_width = 0;

    /**
     * Optional; while it is null, selections are not reported.
     */
    private LadderPositionHistoryListener listener = null;

    public LadderPositionGraph(Context context) {
        super(context);
        init(context);
    }

    public LadderPositionGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the view and loads a series in one step; init has to run first because update() sets
     * colours on paints that init creates.
     */
    public LadderPositionGraph(Context context, String triCode, TeamLadderPositionData positions) {
        super(context);
        init(context);
        update(triCode, positions);
    }

    private int logo_size = 0;
    int touchSlop;

    /**
     * Creates the paints, paths and text bounds once, so onDraw only resets and reuses them; every
     * size is given in dips and converted to pixels for the current density.
     */
    private void init(Context context){
        selectedRounds = new ArrayList<>();

        // Movement of up to this many pixels between down and up still counts as a tap in
        // onTouchEvent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        logo_size = UiUtils.pixelsFromDips(32, context);

        teamPaint = new Paint();
        teamPaint.setStyle(Paint.Style.STROKE);
        teamPaint.setStrokeWidth(UiUtils.pixelsFromDips(3, context));
        teamPaint.setAntiAlias(true);

        whiteFillPaint = new Paint();
        whiteFillPaint.setStyle(Paint.Style.FILL);
        whiteFillPaint.setAntiAlias(true);
        whiteFillPaint.setColor(Color.WHITE);

        selectedRoundPaint = new Paint();
        selectedRoundPaint.setStyle(Paint.Style.FILL);
        // OVERLAY blending mixes the band's colour with what is already drawn instead of painting
        // over it.
        selectedRoundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        selectedRoundPaint.setAntiAlias(true);
        selectedRoundPaint.setColor(ContextCompat.getColor(context, R.color.ladder_graph_selected_round));


        labelCirclePaint = new Paint();
        labelCirclePaint.setStyle(Paint.Style.STROKE);
        labelCirclePaint.setAntiAlias(true);
        labelCirclePaint.setStrokeWidth(UiUtils.pixelsFromDips(2, context));

        teamGradientPaint = new Paint();
        teamGradientPaint.setStyle(Paint.Style.FILL);
        teamGradientPaint.setAntiAlias(true);
        teamGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        unselectedTeamPaint = new Paint();
        unselectedTeamPaint.setStyle(Paint.Style.STROKE);
        unselectedTeamPaint.setStrokeWidth(UiUtils.pixelsFromDips(3, context));
        unselectedTeamPaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.text_black_disabled));
        unselectedTeamPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(ContextCompat.getColor(context, R.color.black_92));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(UiUtils.pixelsFromDips(10, context));
        labelPaint.setAntiAlias(true);

        detailLabelPaint = new Paint();
        detailLabelPaint.setColor(ContextCompat.getColor(context, R.color.black_92));
        detailLabelPaint.setStyle(Paint.Style.FILL);
        detailLabelPaint.setTextSize(UiUtils.pixelsFromDips(10, context));
        detailLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        detailLabelPaint.setTextAlign(Paint.Align.CENTER);
        detailLabelPaint.setAntiAlias(true);

        detailScorePaint = new Paint();
        detailScorePaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.text_black));
        detailScorePaint.setStyle(Paint.Style.FILL);
        detailScorePaint.setTextSize(UiUtils.pixelsFromDips(16, context));
        detailScorePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        detailScorePaint.setTextAlign(Paint.Align.CENTER);
        detailScorePaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextSize(UiUtils.pixelsFromDips(10, context));
        dotPaint.setAntiAlias(true);

        teamPaintText = new Paint();
        teamPaintText.setColor(Color.WHITE);
        teamPaintText.setStyle(Paint.Style.FILL);
        teamPaintText.setTextSize(UiUtils.pixelsFromDips(10, context));
        teamPaintText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Centre alignment lets onDraw pass the dot's x straight to drawText; the vertical
        // centring is done there with exactCenterY.
        teamPaintText.setTextAlign(Paint.Align.CENTER);
        teamPaintText.setAntiAlias(true);

        whiteTrianglePaint = new Paint();
        whiteTrianglePaint.setColor(Color.WHITE);
        whiteTrianglePaint.setStyle(Paint.Style.FILL);
        whiteTrianglePaint.setAntiAlias(true);
        whiteTrianglePaint.setShadowLayer(12f,0f,10f, ContextCompat.getColor(context, R.color.ladder_table_item_shadow));

        whiteSquarePaint = new Paint();
        whiteSquarePaint.setColor(Color.WHITE);
        whiteSquarePaint.setStyle(Paint.Style.FILL);
        whiteSquarePaint.setAntiAlias(true);
        whiteSquarePaint.setShadowLayer(18f,0f,-10f, ContextCompat.getColor(context, R.color.ladder_table_item_shadow));

        whiteFlippedTrianglePaint = new Paint();
        whiteFlippedTrianglePaint.setColor(Color.WHITE);
        whiteFlippedTrianglePaint.setStyle(Paint.Style.FILL);
        whiteFlippedTrianglePaint.setAntiAlias(true);
        whiteFlippedTrianglePaint.setShadowLayer(12f,0f,-10f, ContextCompat.getColor(context, R.color.ladder_table_item_shadow));

        whiteFlippedSquarePaint = new Paint();
        whiteFlippedSquarePaint.setColor(Color.WHITE);
        whiteFlippedSquarePaint.setStyle(Paint.Style.FILL);
        whiteFlippedSquarePaint.setAntiAlias(true);
        whiteFlippedSquarePaint.setShadowLayer(18f,0f,10f, ContextCompat.getColor(context, R.color.ladder_table_item_shadow));

        dotOutlinePaint = new Paint();
        dotOutlinePaint.setAntiAlias(true);
        dotOutlinePaint.setStyle(Paint.Style.STROKE);
        dotOutlinePaint.setStrokeWidth(UiUtils.pixelsFromDips(2, context));

        circleShadow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ladder_oval_shadow);
        squareShadow = BitmapFactory.decodeResource(context.getResources(), R.drawable.ladder_box_shadow);

        teamPolygon = new Path();
        teamPath = new Path();
        unselectedTeamPath = new Path();
        detailBackground = new Path();
        detailTriangle = new Path();
        textBounds = new Rect();
        detailLabelTextBounds = new Rect();
        detailScoreTextBounds = new Rect();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        screen_width = screen.x;
    }

    /**
     * Shows a single series with no grey comparison line.
     */
    public void update(String triCode, ArrayList<TeamLadderPosition> positions){
        update(triCode, positions, null);
    }

    /**
     * Replaces the series and team colour and clears all selection state, so the next draw
     * rebuilds the tap targets and reselects the last round; requestLayout is needed because the
     * measured width depends on data.size().
     */
    public void update(String triCode, ArrayList<TeamLadderPosition> data, ArrayList<TeamLadderPosition> unselectedData){
        this.data = data;
        this.unselectedTeamData = unselectedData;
        // The line, ring and dot outline all take the team's primary colour; teamPaintText copies
        // it in onDraw.
        teamPaint.setColor(LogoFactory.primaryColorIntForTriCode(triCode));
        labelCirclePaint.setColor(teamPaint.getColor());
        dotOutlinePaint.setColor(teamPaint.getColor());
        selectedRound = null;
        detailContainer = null;
        first_draw = true;
        selectedRounds.clear();
        requestLayout();
        invalidate();
    }

    /**
     * Takes effect on the next measure pass; it does not request one itself.
     */
    public void setParentWidth(int parentWidth){
        this.parent_width = parentWidth;
    }

    /**
     * Redraws everything from data on each frame: the grid and position labels, round labels,
     * gradient area, lines, ringed dots with their result text, then the highlight band. Pixel
     * sizes are worked out again on each draw from the dip constants.
     */
    @Override
    protected void onDraw (final Canvas canvas) {
        super.onDraw(canvas);
        draw_count++;
        if (data == null || data.isEmpty()) {
            return;
        }
        final Context context = getContext();
        teamPolygon.reset();
        teamPath.reset();
        unselectedTeamPath.reset();
        detailBackground.reset();
        detailTriangle.reset();

        int round_width = UiUtils.pixelsFromDips(ROUND_WIDTH_DIPS, context);
        final boolean hasUnselectedData = unselectedTeamData != null && !unselectedTeamData.isEmpty();
        final int circle_padding = UiUtils.pixelsFromDips(LABEL_CIRCLE_RAD_DIPS, context);
        final int white_fill_circle_rad = UiUtils.pixelsFromDips(WHITE_FILL_CIRCLE_RAD_DIPS, context);
        final int circle_rad = UiUtils.pixelsFromDips(POINT_CIRCLE_RAD_DIPS, context);
        final int header_padding = UiUtils.pixelsFromDips(HEADER_PADDING_DIPS, context);
        final int detail_background_width = UiUtils.pixelsFromDips(DETAIL_BACKGROUND_WIDTH, context);

        // The height of a sample string gives the text height used to reserve header space.
        labelPaint.getTextBounds("test", 0, 4, textBounds);
        // Top of the plot is header padding, two dot radii and one text line; e.g. at 1 px per dip
        // with text 7 px tall, 25 + 6 + 7 = 38.
        int y_top = header_padding + circle_rad*2 + textBounds.height();
        // Leaving a full ring diameter at the bottom keeps the ring at position 16 inside the
        // view.
        int y_bottom = height - circle_padding*2;
        int y_range = y_bottom - y_top;

        int x = 0, y = 0, unselected_team_y = 0;

        // Draw the position labels
        for (int i = 1; i <= TEAMS; i+=2){
            // Odd i gives the y of position i+1, so eight lines are drawn, for positions 2, 4,
            // ..., 16; e.g. i = 3 with y_top 40 and y_range 300 gives 40 + 3/15*300 = 100,
            // labelled "4".
            y = Math.round(y_top + ((float)i / (float) (TEAMS - 1) * y_range));
            canvas.drawLine(round_width / 2, y, width, y, labelPaint);
            String label = Integer.toString(i+1);
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            // The label is centred on a quarter round from the left edge and lowered by half its
            // height so it sits on its grid line.
            canvas.drawText(label, round_width / 4f - (textBounds.width() / 2), y + (textBounds.height() / 2), labelPaint);
        }

        // This first pass builds the paths and draws the round labels; the dots come in a second
        // pass so they sit above the lines and the fill.
        for (int i = 0; i < data.size(); i++){
            TeamLadderPosition item = data.get(i);
            // Rounds are one round_width apart, starting one and a half rounds in: with
            // round_width 40, i = 0 gives 60 and i = 1 gives 100.
            x = round_width * i + (Math.round(round_width / 2f) * 3);
            // Position 1 maps to y_top and 16 to y_bottom; e.g. position 6 with y_top 40 and
            // y_range 300 gives 40 + 5/15*300 = 140.
            y = Math.round(y_top + (((float)(item.position-1) / (float) (TEAMS - 1)) * y_range));
            if (hasUnselectedData){
                unselected_team_y = Math.round(y_top + (((float)(unselectedTeamData.get(i).position-1) / (float) (TEAMS - 1)) * y_range));
            }
            String label = "Rd " + item.round;
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            // The round label is centred on x, with its baseline one text height below the top
            // edge.
            canvas.drawText(label, x - (textBounds.width() / 2), textBounds.height(), labelPaint);

            // Draw the path
            if (i == 0){
                teamPath.moveTo(x,y);
                if (hasUnselectedData){
                    unselectedTeamPath.moveTo(x, unselected_team_y);
                }
                // The fill polygon starts on the bottom line under the first round, so the area
                // under the team line can be closed.
                teamPolygon.moveTo(x, y_bottom);
                teamPolygon.lineTo(x, y);
            } else if (i == data.size() - 1){
                teamPath.lineTo(x,y);
                if (hasUnselectedData) {
                    unselectedTeamPath.lineTo(x, unselected_team_y);
                }
                teamPolygon.lineTo(x, y);
                // Dropping back to y_bottom under the last round lets the filled path close along
                // the bottom edge.
                teamPolygon.lineTo(x, y_bottom);
            } else {
                teamPath.lineTo(x, y);
                if (hasUnselectedData){
                    unselectedTeamPath.lineTo(x, unselected_team_y);
                }
                teamPolygon.lineTo(x, y);
            }
        }

        // Fill the path with the gradient
        teamGradientPaint.setShader(new LinearGradient(0f, 0f, 0f, y_range, teamPaint.getColor(), ContextCompat.getColor(context, com.belravel.nrl.R.color.text_white_disabled), Shader.TileMode.CLAMP));
        // The gradient runs from the team colour at y 0 to a faded white at y_range and is clamped
        // past that; the shader is rebuilt on each draw because the team colour and the height can
        // change.
        canvas.drawPath(teamPolygon, teamGradientPaint);

        // Draw the path
        if (hasUnselectedData) {
            // The grey line is drawn first so the team line lies over it where they cross.
            canvas.drawPath(unselectedTeamPath, unselectedTeamPaint);
        }
        canvas.drawPath(teamPath, teamPaint);

        // Draw the dots
        for (int i = 0; i < data.size(); i++){
            TeamLadderPosition item = data.get(i);
            // Uses the same x and y formulas as the first pass, so each dot lands on a vertex of
            // the line.
            x = (round_width * i) + (Math.round(round_width / 2f) * 3);
            y = Math.round(y_top + (((float)(item.position-1) / (float) (TEAMS - 1)) * y_range));

            String result = item.result;

            // Add labels onto the screen for scores
            canvas.drawCircle(x, y, circle_padding, labelCirclePaint);
            // The white disc covers the inside of the ring, so the line and fill don't show behind
            // the result text.
            canvas.drawCircle(x, y, white_fill_circle_rad, whiteFillPaint);
            // Tap targets are added once per round after update() and refreshed in place on later
            // draws, so the selected entry keeps its identity. The touch loop takes the first match.
            if (i < selectedRounds.size()) {
                SelectedRound existing = selectedRounds.get(i);
                existing.x = x;
                existing.y = y;
                existing.data = item;
            } else {
                this.selectedRounds.add(new SelectedRound(x, y, round_width, item));
            }

            teamPaintText.setColor(teamPaint.getColor());
            teamPaintText.getTextBounds(result, 0, result.length(), textBounds);
            // exactCenterY is negative for text above the baseline, so subtracting it moves the
            // baseline down and centres the text on the dot.
            canvas.drawText(result, x, y - textBounds.exactCenterY(), teamPaintText);
        }

        // Runs only on the first draw after update(): the last round becomes the selection and the
        // listener hears about it once, while later draws keep whatever was tapped.
        if (first_draw && !selectedRounds.isEmpty()){
            first_draw = false;
            selectedRound = selectedRounds.get(selectedRounds.size() - 1);
            if (listener != null){
                listener.setladderHistoryInfo(selectedRound.data);
            }
        }

        if (selectedRound != null){
            if (selectedRound.data != null){
                Log.d("SELECTEDROUND", "selected round pos = [" + selectedRound.data.position + "]");
            }
            else{
                Log.d("SELECTEDROUND", "selected round is null");
            }
            // The highlight is one round_width wide, centred on the selected dot, and spans the
            // full view height.
            canvas.drawRect(selectedRound.x - round_width / 2, 0, selectedRound.x + round_width / 2, height,
                    selectedRoundPaint);
        }
    }

    private void loadLogo(Context context, final Canvas canvas, final long canvas_draw_count, String triCode, final Rect rect) {
        final Target picasso_target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (detailContainer != null && detailContainer.quickContains(rect) && canvas_draw_count == draw_count) {
                    canvas.drawBitmap(bitmap, null, rect, null);
                    invalidate(rect);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                DLog.v("LADDER", "logo bitmap loading failed for " + RadioService.url);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) { }
        };

        String url = LogoFactory.logoUrl(triCode, LogoFactory.BackgroundType.LIGHT);
        Picasso.get().load(url).into(picasso_target);
    }

    private static String getOrdinalFor(int value) {
        int hundredRemainder = value % 100;
        if(hundredRemainder >=10 && hundredRemainder <= 20) {
            return "th";
        }

        int tenRemainder = value % 10;
        switch (tenRemainder) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Width is the data span plus two rounds of margin, or the parent width if that is larger;
     * e.g. 10 rounds at 40 px give 10*40 + 80 = 480 px, and the last dot at 420 leaves room for
     * its highlight. Height is whatever the parent's spec resolves to.
     */
    @Override
    protected void onMeasure(int width_spec, int height_spec) {
        super.onMeasure(width_spec, height_spec);

        if (data != null) {
            int round_width = UiUtils.pixelsFromDips(ROUND_WIDTH_DIPS, getContext());
            setMeasuredDimension(Math.max(parent_width, (data.size() * round_width) + (round_width * 2)), getMeasuredHeight());
        } else {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Stores the new size for onDraw; an extra invalidate is requested only when both width and
     * height change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        if (oldw != w && oldh != h) {
            invalidate();
        }
    }

    /**
     * Returns the round last selected by the first draw or by a tap, or null after update() until
     * the next draw.
     */
    public TeamLadderPosition getLadderPosition() {
        if (selectedRound != null) {
            return selectedRound.data;
        } else {
            return null;
        }
    }

    /**
     * Position of the last ACTION_DOWN, compared with ACTION_UP to tell a tap from a drag.
     */
    int startX, startY;
    /**
     * Returning true for every event keeps this view receiving the rest of the gesture, including
     * the ACTION_UP that follows ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = (int) event.getX();
            startY = (int) event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            final Context context = getContext();

            // Straight-line distance between down and up; e.g. down at (100, 50) and up at (103,
            // 54) is 5 px, which counts as a tap if touchSlop is 5 or more.
            double distanceMoved = Math.sqrt(Math.pow((event.getX() - startX), 2) + Math.pow((event.getY() - startY), 2));
            boolean isClick = distanceMoved <= touchSlop;

            if (!isClick) {
                // A drag is consumed with no change to the selection.
                return true;
            }

            // if there was previous SelectedRound, is used to detect if
            // intended to trigger match centre after changing graph's focussed round
            // which is previous selected round
            SelectedRound oldSelectedRound = selectedRound;

            for(SelectedRound round: selectedRounds) {
                // check if touch is approximately on here
                if (Math.abs(event.getX() - round.x) * 2 <= round.selectWidth) {
                    selectedRound = round;

                    if (listener != null) {
                        listener.setladderHistoryInfo(selectedRound.data);
                    }

                    break;
                }
            }

            // A second tap on the round already selected, when it has a non-empty gameId, opens
            // GarreMexActivity; the first tap on a round only selects it.
            boolean shouldEnterGarreMex = selectedRound != null
                    && selectedRound == oldSelectedRound
                    && selectedRound.data != null
                    && !TextUtils.isEmpty(selectedRound.data.gameId);

            if (shouldEnterGarreMex) {
                Intent intent = new Intent(context, GarreMexActivity.class);
                // GarreMexActivity can only find the id under this exact key string.
                intent.putExtra("Match Centre activity extra game id", selectedRound.data.gameId);
                context.startActivity(intent);
            }

            // The redraw moves the highlight band to the new selection.
            this.invalidate();

            return true;
        }

        return true;
    }

    public LadderPositionHistoryListener getListener() {
        return listener;
    }

    public void setListener(LadderPositionHistoryListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for selection changes: it gets the chosen round's data on the first draw after
     * update() and on each tap that hits a round, including the one already selected.
     */
    public interface LadderPositionHistoryListener {
        void setladderHistoryInfo(TeamLadderPosition selectedRound);
    }
}

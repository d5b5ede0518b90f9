/*
 * Draws a radar chart that compares two teams over the stats in a MatchTeamRankingsData list. It
 * draws five concentric background polygons, then the other team's shape filled grey with a dashed
 * outline, then the chosen team's shape in a translucent form of its primary colour. A label with
 * the stat name and league position sits outside each vertex. update stores the game, rankings and
 * side, takes the colour from the home or away tri-code and requests a redraw. onSizeChanged
 * records the size that onDraw uses for the centre and radius, and onDraw rebuilds every path on
 * each pass, reusing the Path objects made in init.
 */
package com.belravel.nrl.live.activity.view;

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
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.data.MatchPlayerData;
import com.belravel.nrl.live.garremex.data.MatchTeamRankingsData;
import com.belravel.nrl.live.garremex.data.Ranking;
import com.belravel.nrl.live.garremex.data.StatRanking;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

public class RadarGraph extends View {

	/**
	 * Number of background rings; it also divides the maximum radius into the ring spacing, so
	 * changing it moves where a scaled value of zero lands.
	 */
	private static final int BACKGROUND_POLYGONS = 5;

	private Game game;
	private MatchPlayerData.Team team;
	private MatchTeamRankingsData data;

	/**
	 * Set only by onSizeChanged; until then both are 0.
	 */
	private int width, height;

	public RadarGraph(Context context) {
		super(context);

		this.width = 0;
		this.height = 0;
		this.formatter = new ViewFormatter();

		init(context);
	}

	public RadarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.width = 0;
		this.height = 0;
		this.formatter = new ViewFormatter();

		init(context);
	}

	/**
	 * Reads the given data straight away; game must be non-null because update reads its team
	 * tri-codes.
	 */
	public RadarGraph(Context context, Game game, MatchTeamRankingsData data, MatchPlayerData.Team team) {
		super(context);

		this.width = 0;
		this.height = 0;
		this.formatter = new ViewFormatter();

		init(context);
		update(game, data, team);
	}

	private ViewFormatter formatter;

	private Paint labelPaint;
	private Paint backgroundPaint;
	private Paint unselectedTeamPaint;
	private Paint unselectedTeamOutlinePaint;
	private Paint teamPaint;

	private Path teamPolygon;
	private Path unselectedTeamPolygon;
	private ArrayList<Path> backgroundPolygons;

	private Rect textBounds;

	/**
	 * Builds the paints and reusable paths once, so onDraw only resets and refills them instead of
	 * allocating on every frame.
	 */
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
		unselectedTeamOutlinePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 0));
		unselectedTeamOutlinePaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.black_52));
		unselectedTeamOutlinePaint.setAntiAlias(true);

		labelPaint = new Paint();
		labelPaint.setColor(ContextCompat.getColor(context, com.belravel.nrl.R.color.black_52));
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setTextSize((float) 	UiUtils.pixelsFromDips(10, context));
		labelPaint.setAntiAlias(true);

		teamPolygon = new Path();
		unselectedTeamPolygon = new Path();
		textBounds = new Rect();
		backgroundPolygons = new ArrayList<>();
		for (int i = 0; i < BACKGROUND_POLYGONS; i++) {
			backgroundPolygons.add(new Path());
		}
	}

	public void update(Game game, MatchTeamRankingsData data, MatchPlayerData.Team team) {
		this.game = game;
		this.data = data;
		this.team = team;


		int color;

		// Any team value other than Home takes the away team's colour.
		if (team == MatchPlayerData.Team.Home) {
			color = LogoFactory.primaryColorIntForTriCode(this.game.homeTeam.triCode);
		}
		else {
			color = LogoFactory.primaryColorIntForTriCode(this.game.awayTeam.triCode);
		}
		// Alpha 168 of 255 keeps the chosen team's fill about two-thirds opaque, so the grey shape
		// drawn beneath it stays visible where they overlap.
		teamPaint.setARGB(168, Color.red(color), Color.green(color), Color.blue(color));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn without data; the empty check also keeps 360 from being divided by zero
		// below.
		if (this.data == null || game == null || this.data.isEmpty()) {
			return;
		}

		// Leaves 33 dips between the outer ring and the top and bottom edges, and the labels 10
		// dips beyond the ring use that room; at density 1 a 300 px tall view gives 117 px.
		final float MAX_RADIUS = (height - UiUtils.pixelsFromDips(66, getContext())) / 2f;
		final float CENTER_X = width/2f;
		final float CENTER_Y = height/2f;

		final int SIZE = data.size();
		float radius = MAX_RADIUS;
		// Example: a radius of 117 gives a spacing of 23.4, so rings are drawn at 117, 93.6, 70.2,
		// 46.8 and 23.4.
		final float RING_SPACING = radius / BACKGROUND_POLYGONS;
		for (int i = 0; i < BACKGROUND_POLYGONS; i++) {
			Path backgroundPolygon = backgroundPolygons.get(i);
			backgroundPolygon.reset();
			// j runs to SIZE inclusive so the last point repeats vertex 0 and closes the ring. The
			// -90 offset puts vertex 0 straight above the centre, and because screen y grows
			// downward the vertices step clockwise; 4 stats give -90, 0, 90, 180 and 270 degrees.
			for (int j=0; j<=SIZE; j++) {
				double angle = (j * (360f/SIZE) - 90) * (Math.PI/180);
				int x = (int) Math.round(CENTER_X + radius * Math.cos(angle));
				int y = (int) Math.round(CENTER_Y + radius * Math.sin(angle));
				if (j==0) {
					backgroundPolygon.moveTo(x, y);
				}
				else {
					backgroundPolygon.lineTo(x, y);
				}
			}
			radius -= RING_SPACING;
			canvas.drawPath(backgroundPolygon, backgroundPaint);
		}

		/* Build and draw the unselected team's polygon */
		unselectedTeamPolygon.reset();
		for (int i=0; i<=SIZE; i++) {
			StatRanking data;
			// Index SIZE wraps to entry 0 to close the shape; the local data shadows the field, so
			// the list is read through this.data.
			if (i < this.data.size()) {
				data = this.data.get(i);
			}
			else {
				data = this.data.get(0);
			}

			Ranking ranking;
			// This polygon shows the side not passed to update, so it reads away when the chosen
			// team is Home.
			if(team == MatchPlayerData.Team.Home) {
				ranking = data.away;
			}
			else {
				ranking = data.home;
			}

			float angleDegrees = i * (360f/SIZE) - 90;

			// Values map outward from the innermost ring: with the numbers above, a scaled_value
			// of 0 gives 23.4, 0.5 gives 70.2 and 1 reaches the outer ring at 117.
			float useRadius = RING_SPACING + (MAX_RADIUS-RING_SPACING)*ranking.scaled_value;
			int x = (int) Math.round(CENTER_X + useRadius * Math.cos(angleDegrees  * (Math.PI/180)));
			int y = (int) Math.round(CENTER_Y + useRadius * Math.sin(angleDegrees  * (Math.PI/180)));
			if (i==0) {
				unselectedTeamPolygon.moveTo(x, y);
			}
			else {
				unselectedTeamPolygon.lineTo(x, y);
			}
		}
		// The fill goes down first and the dashed outline second, so the dashes stay visible over
		// it.
		canvas.drawPath(unselectedTeamPolygon, unselectedTeamPaint);
		canvas.drawPath(unselectedTeamPolygon, unselectedTeamOutlinePaint);

		/* Build and draw the selected team's polygon */
		teamPolygon.reset();
		// Built the same way as the other side's shape; its labels are drawn during this loop and
		// its path is drawn last, on top of the grey shape.
		for (int i=0; i<=SIZE; i++) {
			StatRanking data;
			if (i < this.data.size()) {
				data = this.data.get(i);
			}
			else {
				data = this.data.get(0);
			}

			Ranking ranking;
			if(team == MatchPlayerData.Team.Home) {
				ranking = data.home;
			}
			else {
				ranking = data.away;
			}

			float angleDegrees = i * (360f/SIZE) - 90;

			float useRadius = RING_SPACING + (MAX_RADIUS-RING_SPACING)*ranking.scaled_value;

			int x = (int) Math.round(CENTER_X + useRadius * Math.cos(angleDegrees * (Math.PI/180)));
			int y = (int) Math.round(CENTER_Y + useRadius * Math.sin(angleDegrees * (Math.PI/180)));

			if (i==0) {
				teamPolygon.moveTo(x, y);
			}
			else {
				teamPolygon.lineTo(x, y);
			}

			/* Draw the stat name and the league position "(7)" as a label outside each vertex */

			float labelRadius = MAX_RADIUS + UiUtils.pixelsFromDips(10, getContext());

			// Labels anchor 10 dips outside the outer ring, truncated to whole pixels rather than
			// rounded.
			x = (int) (CENTER_X + labelRadius * Math.cos((angleDegrees) * (Math.PI / 180)));
			y = (int) (CENTER_Y + labelRadius * Math.sin((angleDegrees) * (Math.PI / 180)));

			String labeltext;
			labeltext = data.statName + "(" + ranking.league_position + ")";

			//make sure rectangle is around correct size
			labelPaint.getTextBounds(labeltext, 0, labeltext.length(), textBounds);

			//adjust x value so rectangle does not overlap bullseye
			if (x < width/2) {
				// drawText treats x as the left edge and y as the baseline. A label left of centre
				// moves left by its width so it ends at the anchor, and one exactly on the centre
				// line is centred on it.
				x = x - textBounds.width();
			}
			else if (x == width/2){
				x = x - textBounds.width()/2;
			}

			//adjust y value so rectangle does not overlap bullseye
			if (y > height/2) {
				// Below the centre the baseline moves down by the text height, so the text hangs
				// below the anchor instead of rising into the rings.
				y = y + textBounds.height();
			}


			canvas.drawText(labeltext, x, y, labelPaint);
		}

		canvas.drawPath(teamPolygon, teamPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)  {
		super.onSizeChanged(w, h, oldw, oldh);
		// Cached for onDraw, which reads these fields rather than getWidth and getHeight.
		this.width = w;
		this.height = h;

		// Only when both dimensions changed does it switch the layout params to MATCH_PARENT and
		// redraw; this relies on the view already having layout params.
		if(w != oldw && h != oldh) {
			getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
			getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

			invalidate();
		}
	}
}

/*
 * A list row that shows one home player on the left and one away player on the right for a single
 * Position. Each constructor inflates the row layout into this view and caches its children.
 * update(Position) then fills the texts and images and tags the side containers and images with
 * their PositionPlayer. A tap on one of those tagged views reports an analytics event and passes
 * the player to the registered listener, unless the player's id is empty.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.SlashLayout;
import com.belravel.nrl.live.activity.view.TopCroppedImageView;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.team.data.Position;
import com.belravel.nrl.live.team.data.PositionPlayer;

/**
 * The view for each individual row of the team lists. Has two images, two names, etc
 */
public class TeamListRow extends LinearLayout implements View.OnClickListener {

	/**
	 * One formatter instance handles every text view this row fills in update.
	 */
	private ViewFormatter formatter = new ViewFormatter();
	
	
	public TextView leftName;
	public TextView centerText;
	
	public TextView leftNumber;
	public TextView rightNumber;
	
	public TextView leftPosition;
	
	
	public TextView rightName;
	public TextView rightPosition;
	
	private LinearLayout leftSide;
	private LinearLayout rightSide;
	
	private TopCroppedImageView leftImage;
	private TopCroppedImageView rightImage;
	
	private SlashLayout singleBlendLayout;
	
	
	public TeamListRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public TeamListRow(Context context) {
		super(context);
		init(context);
	}
	
	public TeamListRow(Context context, Position position) {
		super(context);
		init(context);
		update(position);
	}
	
	/**
	 * Inflating with this as the parent puts the layout's children inside the row itself, so
	 * populateViews must run after the inflate or its lookups find nothing.
	 */
	private void init(Context context) {
		
		LayoutInflater inflater = LayoutInflater.from(context);

		inflater.inflate(R.layout.team_list_row, this);
		populateViews();
	}
	
	private void populateViews() {
		
		/*
		 * Populate the left side of the view
		 */
	

		
		leftName = (TextView) this.findViewById(R.id.team_list_row_left_player_name);

		
		leftSide = (LinearLayout) this.findViewById(R.id.left_player);
		// Only the two side containers and the two images get this row as click listener, and
		// update tags exactly these four views.
		leftSide.setOnClickListener(this);
		
		
		/*
		 * Populate the right side of the view
		 */
		
		
		
		rightName = (TextView) findViewById(R.id.team_list_row_right_player_name);

		
		rightSide = (LinearLayout) this.findViewById(R.id.right_player);
		rightSide.setOnClickListener(this);

		

		
		leftImage = (TopCroppedImageView) findViewById(R.id.left_player_image);
		leftImage.setOnClickListener(this);
		
		rightImage = (TopCroppedImageView) findViewById(R.id.right_player_image);
		rightImage.setOnClickListener(this);
		
		centerText = (TextView) findViewById(R.id.team_list_row_center_text);

		leftNumber = (TextView) findViewById(R.id.team_list_row_left_player_number);
		rightNumber = (TextView) findViewById(R.id.team_list_row_right_player_number);
		
		singleBlendLayout = (SlashLayout) findViewById(R.id.slash_background);
		
	}
	
	/**
	 * Stays null until setOnTeamListSelectedListener is called, and onClick ignores every tap
	 * while it is null.
	 */
	private TeamListPlayerSelectedInterface mListener;
	
	public void setOnTeamListSelectedListener(TeamListPlayerSelectedInterface listener) {
		mListener = listener;
	}
	
	/**
	 * The center text takes the home player's position, so the away player's position is never
	 * shown. When an image URL is null or empty, no Picasso load starts and that image view keeps
	 * whatever it already held.
	 */
	public void update(Position position) {

		
				
		formatter.formatTextView(centerText, position.homePlayer.position, true);
		

		formatter.formatTextView(leftName, position.homePlayer.name);
		
		if (position.homePlayer.imageUrl != null && !position.homePlayer.imageUrl.isEmpty()) {
			Picasso.get().load(position.homePlayer.imageUrl).into(leftImage);
		}
		
		formatter.formatTextView(leftNumber, position.homePlayer.number);
		

		formatter.formatTextView(rightName, position.awayPlayer.name);
		
		if (position.awayPlayer.imageUrl != null && !position.awayPlayer.imageUrl.isEmpty()) {
			Picasso.get().load(position.awayPlayer.imageUrl).into(rightImage);
		}

		formatter.formatTextView(rightNumber, position.awayPlayer.number);

		
		// onClick reads these tags back, and the container and image of a side carry the same
		// player, so tapping either one selects that player.
		rightSide.setTag(position.awayPlayer);
		rightImage.setTag(position.awayPlayer);
		
		leftSide.setTag(position.homePlayer);
		leftImage.setTag(position.homePlayer);
	}

	@Override
	public void onClick(View v) {

		// The tag check skips views that have not been tagged yet, such as a row whose update has
		// not run.
		if (mListener != null && v.getTag() instanceof PositionPlayer) {

			// The case-sensitive substring test runs on the context's toString text. The analytics
			// event is sent even when the player id turns out empty below.
			if(getContext().toString().contains("team")) {
				TMAnalyticsManager.reportClickTracking("Teamlist:Playertap");
			}else{
				TMAnalyticsManager.reportClickTracking("Pre-Live MC:Teamlist:Player");
			}
		
			PositionPlayer playerToSelect = (PositionPlayer) v.getTag();
			
			// don't select the player if their ID is empty - this is a blank entry
			if (!TextUtils.isEmpty(playerToSelect.id))
				mListener.onPlayerSelected(playerToSelect);
		}
	}
	
	/**
	 * Callback that receives the PositionPlayer whose non-empty id was tapped.
	 */
	public static interface TeamListPlayerSelectedInterface {
		public void onPlayerSelected(PositionPlayer player);
	}
}

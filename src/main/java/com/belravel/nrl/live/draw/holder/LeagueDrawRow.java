/*
 * Describes one entry of a draw list as a tagged record. Type says what the entry is and which of
 * the other fields hold its data. Each constructor sets type together with the matching payload
 * and leaves the rest null, or zero for row_id.
 */
package com.belravel.nrl.live.draw.holder;

import com.google.android.gms.ads.AdView;
import com.belravel.nrl.live.draw.data.ByeTeams;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.venue.data.Venue;

import java.util.ArrayList;

public class LeagueDrawRow
{
	public enum Type {
		AD,
		DUMMY_AD,
		VENUE,
		GAME_ROW,
		SECTION,
		SCORES_BYE,
		DISCLAIMER
	}


	public Type type;
	public String heading, secondaryHeading, disclaimerText;
	public AdView adView;
	public Venue venue;
	public int row_id;
	public Day section;
	public ByeTeams byeSection;
	public Game game;
	public ArrayList<Team> teams;
	/**
	 * Volatile, so a write from one thread is seen by the others; it starts true for every row.
	 */
	public volatile boolean firstLoad = true;

	/**
	 * This reads section.name, so a null Day throws NullPointerException; the same holds for the
	 * ByeTeams overload.
	 */
	public LeagueDrawRow(Day section)
	{
		this.section = section;
		this.heading = section.name;
		this.type = Type.SECTION;
	}

	public LeagueDrawRow(ByeTeams section)
	{
		this.byeSection = section;
		this.heading = section.name;
		this.type = Type.SECTION;
	}

	public LeagueDrawRow(LeagueDrawRow.Type type) {
		this.type = type;
	}

	public LeagueDrawRow(Game game)
	{
		this.game = game;
		this.type = Type.GAME_ROW;
	}

	public LeagueDrawRow(Venue venue)
	{
		this.type = Type.VENUE;
		this.venue = venue;
	}

	public LeagueDrawRow(String heading)
	{
		this.heading = heading;
		this.type = Type.SECTION;
	}

	public LeagueDrawRow(String heading, String secondaryHeading)
	{
		this.heading = heading;
		this.secondaryHeading = secondaryHeading;
		this.type = Type.SECTION;
	}

	/**
	 * The flag is never read. It only picks this overload over the one-string heading constructor,
	 * so passing false also gives a DISCLAIMER row.
	 */
	public LeagueDrawRow(String disclaimer, boolean isDisclaimer)
	{
		this.type = Type.DISCLAIMER;
		this.disclaimerText = disclaimer;
	}

	public LeagueDrawRow(ArrayList<Team> byeTeams)
	{
		this.teams = byeTeams;
		this.type = Type.SCORES_BYE;

	}

}

/*
 * Keeps a user's profile as a map from string keys to ProfileValue, where each value remembers the
 * source segment that supplied it. A profile starts either empty or from an XML node whose Entry
 * children each give a Key and a Value, all tagged with one segment chosen by the caller. merge
 * folds in another profile key by key, and the segment of each value decides whether the incoming
 * one wins. Typed getters read well-known keys and turn an absent key into an empty string, or
 * into 0 for the age range. Setters overwrite a key outright and tag it with the given provider.
 */
package com.belravel.nrl.live.account.data;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.api.base.SSOResource;

import java.io.Serializable;
import java.util.HashMap;

public class ProfileData extends HashMap<String, ProfileValue> implements SSOResource, Serializable {
	/**
	 * These strings are the exact map keys the getters look up, so changing one changes which
	 * entry a getter reads.
	 */
	public static final String	KEY_YINZ_ID							= "yinzid";
	public static final String	KEY_NAME 							= "name";
	public static final String	KEY_EMAIL							= "email";
    public static final String  KEY_PHONE                           = "phone";
	public static final String	KEY_FIRST_NAME						= "first_name";
	public static final String	KEY_LAST_NAME						= "last_name";
	public static final String	KEY_DOB								= "birth_date";
    public static final String  KEY_PROFILE_PIC                     = "profile_pic";
    public static final String  KEY_VIDEO_FILTER_PRESETS            = "filter_presets";

	public static final String	KEY_BIRTH_YEAR						= "birth_year";
	public static final String	KEY_GENDER							= "gender";
	public static final String	KEY_ADDRESS_CITY					= "address_city";
	public static final String	KEY_ADDRESS_STREET_1				= "address_street_1";
	public static final String	KEY_ADDRESS_STREET_2				= "address_street_2";
	public static final String	KEY_ADDRESS_POSTAL					= "profile_postal";
	public static final String	KEY_ADDRESS_DIVISION_1				= "profile_division_1";
	public static final String	KEY_TIMESTAMP_EXPIRATION			= "timestamp_expiration";
	public static final String	KEY_INVISION_TOKEN					= "token_auth";
	public static final String	KEY_FF_LOGIN_TOKEN					= "token_login_dcg";
	public static final String	KEY_FF_HUB_URL						= "url_login_dcg";
	public static final String	KEY_TM_ID_LINKS						= "id_links";
    public static final String  KEY_URBAN_AIRSHIP_CARD_URL          = "wgu_card_android_url";
    public static final String  KEY_URBAN_AIRSHIP_CARD_TIMESTAMP   = "wgu_card_android_timestamp";

    public static final String  KEY_NRL_FAV_TEAM                    = "nrl_favorite_nrl_team";
    public static final String  KEY_NRL_NATIONAL_FAV_TEAM           = "nrl_favorite_national_team";
    public static final String  KEY_NRL_STATE_FAV_TEAM              = "nrl_favorite_state_team";
    public static final String  KEY_NRL_ID                          = "nrl_id";


	public static final String	KEY_STH_PLAN_NAME					= "sth_plan_name";
	public static final String	KEY_STH_PLAN_NAME_LONG				= "sth_plan_name";

	public static final String	KEY_FACEBOOK_AGE_RANGE_MIN			= "age_range_min";

	/**
	 * Source tags stored in ProfileValue.segment. merge compares them with String.equals, so the
	 * comparison is case-sensitive.
	 */
	public static final String	SEGMENT_TICKETMASTER				= "TICKETMASTER";
	public static final String	SEGMENT_BELRAVEL						= "BELRAVEL";
	public static final String	SEGMENT_FACEBOOK					= "FACEBOOK";
	public static final String	SEGMENT_COMBINED					= "COMBINED";
	public static final String	SEGMENT_USER						= "USER";
	public static final String	SEGMENT_FIVEHUNDREDFRIENDS			= "FIVEHUNDREDFRIENDS";
	public static final String	SEGMENT_PHX_SIXTHMAN				= "SIXTHMAN-NBA_PHX";
	public static final String	SEGMENT_INVISION					= "INVISION";

	private static final long	serialVersionUID					= -2064885718332593670L;

	/**
	 * Each Entry becomes one mapping tagged with dataSegment. If two Entry nodes share a Key, the
	 * later one replaces the earlier because HashMap.put overwrites; for example, entries (email,
	 * a) then (email, b) leave email = b.
	 */
	public ProfileData(final Node node, final String dataSegment) {
		for (final Node entry : node.getChildrenWithName("Entry")) {
			final ProfileValue profileValue = new ProfileValue(entry.getTextForChild("Value"), dataSegment);
			super.put(entry.getTextForChild("Key"), profileValue);
		}
	}

	/**
	 * Starts with no keys, so every string getter returns an empty string and
	 * getFacebookAgeRangeMin returns 0.
	 */
	public ProfileData() {
		super();
	}

	/**
	 * An incoming value replaces the stored one only in three cases: it is tagged COMBINED, the
	 * key is absent here, or both values carry the same segment. Example: a stored email from
	 * FACEBOOK survives an incoming BELRAVEL email, but an incoming COMBINED email replaces it.
	 * Merge never removes keys.
	 */
	public void merge(final ProfileData profile) {
		DLog.v("Profile", "Merging Profile data");
		// An accepted incoming ProfileValue is stored as the same object, not a copy, so later
		// changes to its public fields show in both maps.
		for (final String key : profile.keySet()) {
			final ProfileValue incomingProfileValue = profile.get(key);
			final ProfileValue existingProfileValue = super.get(key);

			// Every incoming value needs a non-null segment, because equals is called on it.
			final boolean isCombinedOk = incomingProfileValue.segment.equals(SEGMENT_COMBINED);
			final boolean isNewData = !this.containsKey(key);
			// isNewData uses containsKey while isSameSegment uses the value from get. So a key
			// that is present with a null value counts as neither new nor same segment, and only a
			// COMBINED value can replace it.
			final boolean isSameSegment = existingProfileValue == null ? false : incomingProfileValue.segment.equals(existingProfileValue.segment);

			DLog.v("Profile", "Key: " + key + " Incoming Value: " + incomingProfileValue.value + " segment: "
					+ incomingProfileValue.segment);
			DLog.v("Profile", "Profile merge logic:  is combined segment?: " + isCombinedOk + " new data?: " + isNewData
					+ " same segment?: " + isSameSegment);
			if (isCombinedOk || isNewData || isSameSegment) {
				super.put(key, incomingProfileValue);
			}
		}
	}

	/**
	 * Every string getter follows this pattern: a missing key yields an empty string, while a key
	 * stored with a ProfileValue whose value is null still yields null.
	 */
	public String getYinzId() {
		final ProfileValue temp = super.get(KEY_YINZ_ID);
		return temp != null ? temp.value : "";
	}

	public String getEmail() {
		final ProfileValue temp = super.get(KEY_EMAIL);
		return temp != null ? temp.value : "";
	}

    /**
     * Unlike merge, setters replace the stored value whatever its segment, and the provider
     * becomes the segment later merges compare against. Example: after setEmail(x, FACEBOOK), an
     * incoming BELRAVEL email in merge is ignored, but an incoming FACEBOOK one replaces it.
     */
    public void setEmail(final String aEmail, final String aProvider) {
        super.put(KEY_EMAIL, new ProfileValue(aEmail, aProvider));
    }

    public String getPhoneNo() {
        final ProfileValue temp = super.get(KEY_PHONE);
        return temp != null ? temp.value : "";
    }

	public String getFirst() {
		final ProfileValue temp = super.get(KEY_FIRST_NAME);
		return temp != null ? temp.value : "";
	}

	public String getName() {
		final ProfileValue temp = super.get(KEY_NAME);
		return temp != null ? temp.value : "";
	}
	public void setFirst(final String input, final String aProvider) {
		super.put(KEY_FIRST_NAME, new ProfileValue(input, aProvider));
	}

	public String getLast() {
		final ProfileValue temp = super.get(KEY_LAST_NAME);
		return temp != null ? temp.value : "";
	}

	public void setLast(final String input, final String aProvider) {
		super.put(KEY_LAST_NAME, new ProfileValue(input, aProvider));
	}

	public String getDob() {
		final ProfileValue temp = super.get(KEY_DOB);
		return temp != null ? temp.value : "";
	}

	public String getGender() {
		final ProfileValue temp = super.get(KEY_GENDER);
		return temp != null ? temp.value : "";
	}

    public String getProfilePic() {
        final ProfileValue temp = super.get(KEY_PROFILE_PIC);
        return temp != null ? temp.value : "";
    }

    public void setProfilePic(final String aPicUrl, final String aProvider) {
        super.put(KEY_PROFILE_PIC, new ProfileValue(aPicUrl, aProvider));
    }

    public String getVideoFilterPresets() {
        final ProfileValue temp = super.get(KEY_VIDEO_FILTER_PRESETS);
        return temp != null ? temp.value : "";
    }

    public String getWalletURL(){
        final ProfileValue temp = super.get(KEY_URBAN_AIRSHIP_CARD_URL);
        return temp != null ? temp.value : "";
    }

    public String getWalletTimestamp(){
        final ProfileValue temp = super.get(KEY_URBAN_AIRSHIP_CARD_TIMESTAMP);
        return temp != null ? temp.value : "";
    }

	/**
	 * Reads through this.get, which this class does not override, so it behaves the same as the
	 * getters that call super.get.
	 */
	public String getTMIdLinks() {
		final ProfileValue idLinks = this.get(KEY_TM_ID_LINKS);
		return (idLinks != null) ? idLinks.value : "";
	}

	public String getFFLoginToken() {
		final ProfileValue token = this.get(KEY_FF_LOGIN_TOKEN);
		return (token != null) ? token.value : "";
	}

	public String getFFHubUrl() {
		final ProfileValue url = this.get(KEY_FF_HUB_URL);
		return (url != null) ? url.value : "";
	}

	public String getInvisionToken() {
		final ProfileValue token = this.get(KEY_INVISION_TOKEN);
		return (token != null) ? token.value : "";
	}

	public String getSthPlanName() {
		final ProfileValue planName = this.get(KEY_STH_PLAN_NAME);
		return (planName != null) ? planName.value : "";
	}

	public String getSthPlanNameLong() {
		final ProfileValue planName = this.get(KEY_STH_PLAN_NAME);
		return (planName != null) ? planName.value : "";
	}

	public String getTimestampExpiration() {
		final ProfileValue expires = this.get(KEY_TIMESTAMP_EXPIRATION);
		return (expires != null) ? expires.value : "";
	}

	/**
	 * Parses the stored text as a base-10 int. An absent key, a null value or non-numeric text all
	 * give 0, since Integer.parseInt throws NumberFormatException for null too. Example: "21"
	 * gives 21, while "21-30" fails to parse and gives 0.
	 */
	public int getFacebookAgeRangeMin() {
		final ProfileValue ageRangeVal = this.get(KEY_FACEBOOK_AGE_RANGE_MIN);
		int ageInt = 0;
		if (ageRangeVal != null) {
			try {
				ageInt = Integer.parseInt(ageRangeVal.value);
			} catch (final NumberFormatException nfe) {
				ageInt = 0;
			}
		}
		return ageInt;
	}

    public String getBirthYear(){
        final ProfileValue temp = super.get(KEY_BIRTH_YEAR);
        return temp != null ? temp.value : "";
    }
    /**
     * These team and id getters return the stored text as is, with no conversion or lookup.
     */
    public String getNRLID(){
        final ProfileValue temp = super.get(KEY_NRL_ID);
        return temp != null ? temp.value : "";
    }
    public String getStateFav(){
        final ProfileValue temp = super.get(KEY_NRL_STATE_FAV_TEAM);
        return temp != null ? temp.value : "";
    }
    public String getNationaFav(){
        final ProfileValue temp = super.get(KEY_NRL_NATIONAL_FAV_TEAM);
        return temp != null ? temp.value : "";
    }
    public String getFavTeam(){
        final ProfileValue temp = super.get(KEY_NRL_FAV_TEAM);
        return temp != null ? temp.value : "";
    }
}

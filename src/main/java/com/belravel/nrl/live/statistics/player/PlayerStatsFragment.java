/*
 * Builds a player profile screen: a header in club colours with background and player images, the
 * player card, bio details, a stats block per section and two banner ads. The factory puts the
 * PlayerData and optional ad targeting pairs into the arguments, and onCreate reads them back.
 * onAttach and onDetach set and clear the context. onCreateView looks up the views, builds and
 * loads both ads, and then calls populate when data is present. populate needs both the data and
 * an attached context, and fills the views that onCreateView looked up.
 */
package com.belravel.nrl.live.statistics.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.statistics.data.PlayerData;
import com.belravel.nrl.live.statistics.data.StatSection;
import com.belravel.nrl.live.statistics.player.view.PlayerInfoView;
import com.belravel.nrl.live.team.view.ClubStatView;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PlayerStatsFragment extends YinzFragment {

    // the fragment initialization parameters
    private final static String PARAM1 = "PARAM 1";
    /**
     * Key for the extra ad targeting map passed to getInstance.
     */
    private final static String PARAM2 = "PARAM 2";
    private static Fragment fragment = null;
    private PlayerData data;
    private Context mContext;
    /**
     * Looked up in onCreateView and filled by populate, so populate must run after that lookup.
     */
    private ViewGroup parent, playerCard, headerView, playerInfoView, playerStatRecordView;
    private TextView playerName, playerPosition;
    private ImageView clubLogo;
    private ImageView playerImage;
    /**
     * Extra targeting pairs applied to both ad requests; stays null when none were passed.
     */
    private HashMap<String, String> additionalKVP;
    private FrameLayout adContainer1;






    /*
    Image header fields
     */
    private SlashSingleBlendLayout slashSingleBlendLayoutHeaderImage;
    private ImageView headerImage;
    private FrameLayout adContainer2;

    /**
     * Shared across the section headers that populate builds.
     */
    private ViewFormatter formatter = new ViewFormatter();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PlayerStatsFragment.
     */
    public static Fragment getInstance(PlayerData data, HashMap<String,String> additionalKvp) {
        fragment = new PlayerStatsFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM1, data);
        args.putSerializable(PARAM2, additionalKvp);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(PARAM1)) {
                data = (PlayerData) getArguments().getSerializable(PARAM1);
            }
            if (getArguments().containsKey(PARAM2)) {
                // The map is read back with an unchecked cast to the HashMap type that getInstance
                // stored.
                additionalKVP = (HashMap<String, String>) getArguments().getSerializable(PARAM2);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the context makes populate a no-op for as long as the fragment is detached.
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater,container,savedInstanceState);


        parent = (ViewGroup)view.findViewById(R.id.stat_parent);
        playerCard = (ViewGroup)view.findViewById(R.id.player_club_info_container);
        // Name, position and logo are searched inside the player card container, so they must be
        // children of it in the layout.
        playerName = (TextView)playerCard.findViewById(R.id.player_name);
        playerPosition = (TextView)playerCard.findViewById(R.id.player_position);
        clubLogo = (ImageView)playerCard.findViewById(R.id.club_logo);
        playerImage = (ImageView)view.findViewById(R.id.player_image);
        headerView = (ViewGroup)view.findViewById(R.id.player_header_container);
        playerInfoView = (ViewGroup)view.findViewById(R.id.player_info_container);
        playerStatRecordView = (ViewGroup)view.findViewById(R.id.player_record_container);

        slashSingleBlendLayoutHeaderImage = (SlashSingleBlendLayout)view.findViewById(R.id.slash_header_image);
        headerImage = (ImageView)view.findViewById(R.id.header_image);


        // Both ads use the same unit id and size and differ only in the "pos" targeting value, 1
        // or 2.
        AdView adView = new AdView(getActivity());
        AdView adView2 = new AdView(getActivity());
        adView.setAdUnitId(getActivity().getString(R.string.ads_stats));
        adView2.setAdUnitId(getActivity().getString(R.string.ads_stats));
        // Tablets get the leaderboard size and phones the banner size, for both ads alike.
        if (Config.isTabletApp) {
            adView.setAdSize(AdSize.LEADERBOARD);
            adView2.setAdSize(AdSize.LEADERBOARD);
        } else {
            adView.setAdSize(AdSize.BANNER);
            adView2.setAdSize(AdSize.BANNER);
        }

        AdManagerAdRequest.Builder request1 = new AdManagerAdRequest.Builder().addCustomTargeting("pos","1");
        // The builder returned by the decorator is kept and used from here on.
        request1 = CustomAdRequestDecorator.addProfileRelatedKVP(request1);
        AdManagerAdRequest.Builder request2 = new AdManagerAdRequest.Builder().addCustomTargeting("pos","2");
        request2 = CustomAdRequestDecorator.addProfileRelatedKVP(request2);

        // Each extra pair is added to both requests, after the position and profile targeting
        // already set.
        if (additionalKVP != null) {
            Set<Map.Entry<String, String>> set = additionalKVP.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                request1.addCustomTargeting(entry.getKey(), entry.getValue());
                request2.addCustomTargeting(entry.getKey(), entry.getValue());
            }
        }

        adView.loadAd(request1.build());

        adView2.loadAd(request2.build());

        FrameLayout adContainer1 = (FrameLayout) view.findViewById(R.id.adContainer1);
        FrameLayout adContainer2 = (FrameLayout) view.findViewById(R.id.adContainer2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // A copy of params gives the second ad its own LayoutParams, with the same wrap-content
        // size and centre gravity.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(params);
        adContainer1.addView(adView,params);
        adContainer2.addView(adView2,params2);


        // populate runs only with data; it separately checks that a context is attached.
        if(data != null) {
            populate();
        }
        return view;
    }

    private void populate() {

        if (data != null && mContext != null) {
            Log.d("PLAYER_STAT", "onCreateView() called with: inflater = [" + data.tricode + "]");

            // The slash behind the header is painted with the club's two colours, both looked up
            // by the tricode.
            slashSingleBlendLayoutHeaderImage.setPaintProperty(LogoFactory.primaryDisabledColorIntForTriCode(data.tricode),LogoFactory.secondaryDisabledColorIntForTriCode(data.tricode));
            // On tablets the slash offset is 240 and the tablet background is loaded here. Phones
            // use an offset of 100 and get their background further down.
            if(Config.isTabletApp) {
                slashSingleBlendLayoutHeaderImage.setOffset(240);

                Picasso.get().load(getResources().getString(R.string.player_page_background_image_tab)).into(headerImage);
            } else {
                slashSingleBlendLayoutHeaderImage.setOffset(100);
            }

            if (data.player_card != null) {
                playerName.setText(data.player_card.name);
                playerPosition.setText(data.player_card.position);
                // The player photo is loaded only for a non-empty URL; otherwise the image view
                // keeps its layout content.
                if (data.player_card.image_url != null && !data.player_card.image_url.isEmpty()){

                    Picasso.get().load(data.player_card.image_url).into(playerImage);


                }
            }

            // Phone-only counterpart of the tablet background load above.
            if (!Config.isTabletApp) {
                Picasso.get().load(getResources().getString(R.string.player_page_background_image_mob)).into(headerImage);
            }


            // The club logo uses the light-background variant for the player's tricode.
            Picasso.get().load(LogoFactory.logoUrl(data.tricode, LogoFactory.BackgroundType.LIGHT)).into(clubLogo);
            headerView.setVisibility(View.VISIBLE);


            // Bio details are added and shown only when a player card exists.
            if (data.player_card != null) {
                playerInfoView.addView(new PlayerInfoView(playerInfoView.getContext(), data.player_card.bioValues));
                playerInfoView.setVisibility(View.VISIBLE);
            }

            if (data.screens != null) {
                // Each screen adds a header and then a ClubStatView of its stats, appended in the
                // order of data.screens.
                for (StatSection screen : data.screens) {
                    View sectionbHeader = inflate.inflate(R.layout.club_stat_header, null);


                    formatter.formatTextView(sectionbHeader,R.id.header_left_text,screen.title);
                    // For an empty or null title, the header's text and slash are hidden, but the
                    // header itself is still added.
                    if(TextUtils.isEmpty(screen.title)) {
                        formatter.setViewVisibility(sectionbHeader,R.id.header_left_text,View.GONE);
                        formatter.setViewVisibility(sectionbHeader,R.id.related_slash,View.GONE);
                    }
                    playerStatRecordView.addView(sectionbHeader);
                    playerStatRecordView.addView(new ClubStatView(getActivity(), screen.data, data.tricode));
                    // The record container becomes visible once a section is added, and keeps its
                    // layout visibility when screens is null or empty.
                    playerStatRecordView.setVisibility(View.VISIBLE);
                }
            }

            Log.d("PLAYER_STAT", "populate() called");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_stats_fragment;
    }


}

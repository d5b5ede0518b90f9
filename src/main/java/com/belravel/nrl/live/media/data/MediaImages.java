/*
 * Holds the image URLs for one media item in thirteen layout variants: a list card, two tile
 * sizes, five hero shapes, four aside shapes and a sponsor image. The constructor reads each one
 * from the text of the same-named child of the given Images node. MediaItem builds this object
 * only when its item node has an Images child.
 */
package com.belravel.nrl.live.media.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class MediaImages implements Serializable {
    private static final long serialVersionUID = 1697985011577974007L;

    public String listCard;

    public String tileMedium;
    public String tileLarge;

    public String heroSmall;
    public String heroMediumPortrait;
    public String heroMediumLandscape;
    public String heroLargePortrait;
    public String heroLargeLandscape;

    public String asideMediumPortrait;
    public String asideMediumLandscape;
    public String asideLargePortrait;
    public String asideLargeLandscape;

    public String sponsorImage;

    /**
     * Each field name is its child element name with a lowercase first letter, so a new variant
     * needs both a field and a matching line here.
     */
    public MediaImages(Node element) {
        this.listCard = element.getTextForChild("ListCard");

        this.tileMedium = element.getTextForChild("TileMedium");
        this.tileLarge = element.getTextForChild("TileLarge");

        this.heroSmall = element.getTextForChild("HeroSmall");
        this.heroMediumPortrait = element.getTextForChild("HeroMediumPortrait");
        this.heroMediumLandscape = element.getTextForChild("HeroMediumLandscape");
        this.heroLargePortrait = element.getTextForChild("HeroLargePortrait");
        this.heroLargeLandscape = element.getTextForChild("HeroLargeLandscape");

        this.asideMediumPortrait = element.getTextForChild("AsideMediumPortrait");
        this.asideMediumLandscape = element.getTextForChild("AsideMediumLandscape");
        this.asideLargePortrait = element.getTextForChild("AsideLargePortrait");
        this.asideLargeLandscape = element.getTextForChild("AsideLargeLandscape");

        this.sponsorImage = element.getTextForChild("SponsorImage");
    }
}

/*
 * Holds the in-venue page's background image URLs (phone and tablet), sponsor logo URL and
 * instruction HTML, each read from a named child of the config node.
 */
package com.belravel.nrl.live.custom.venue;

import com.belravel.common.android.xml.Node;

public class InVenueConfig {
    public String backgroundUrlTablet;
    public String backgroundUrlMobile;
    public String sponsorLogoUrl;
    public String instructionHtml;

    public InVenueConfig(Node node)
    {
        backgroundUrlMobile = node.getTextForChild("BackgroundUrliPhone");
        backgroundUrlTablet = node.getTextForChild("BackgroundUrliPad");
        sponsorLogoUrl = node.getTextForChild("SponsorLogo");
        instructionHtml = node.getTextForChild("InstructionsHtml");
    }
}

package vast.parser

import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.w3c.dom.Element
import vast.model.AdType
import vast.model.InLine
import vast.model.StreamingType
import vast.model.TrackingEvent
import vast.model.Wrapper
import xml.model.XmlAttribute
import xml.model.XmlElement

/** VAST <Ad> elements read into the vast.model classes, and the parser's rules on odd input. */
class VastParserTest {

    /** The test's own reading of XML text into the XmlElement tree that the parser walks. */
    private fun xml(text: String): XmlElement {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(text.byteInputStream())
        fun read(e: Element): XmlElement {
            val attrs = (0 until e.attributes.length).map { e.attributes.item(it) }
                .map { XmlAttribute(it.nodeName, it.nodeValue) }.toSet()
            val children = (0 until e.childNodes.length).map { e.childNodes.item(it) }.filterIsInstance<Element>()
            val content = if (children.isEmpty()) e.textContent.trim() else ""
            return XmlElement(e.tagName, attrs, content, children.map(::read))
        }
        return read(doc.documentElement)
    }

    private val linear = """
        <Creative id="c1" adId="a1" sequence="1">
          <UniversalAdId idRegistry="ad-id.org" idValue="UA-1">ignored</UniversalAdId>
          <Linear skipoffset="00:00:05">
            <Duration>00:01:30.500</Duration>
            <MediaFiles>
              <MediaFile delivery="progressive" type="video/mp4" width="1280" height="720" bitrate="2000">http://127.0.0.1:8180/ads/ad.mp4</MediaFile>
            </MediaFiles>
            <TrackingEvents>
              <Tracking event="start">http://127.0.0.1:8180/ads/start</Tracking>
              <Tracking event="somethingNew">http://127.0.0.1:8180/ads/new</Tracking>
              <Tracking event="progress" offset="00:00:10">http://127.0.0.1:8180/ads/p10</Tracking>
            </TrackingEvents>
            <VideoClicks><ClickThrough id="ct">http://127.0.0.1:8180/shop</ClickThrough></VideoClicks>
          </Linear>
        </Creative>"""

    private fun inLineAd(adAttrs: String = "", inner: String = "") = """
        <Ad id="ad-1" sequence="2" conditionalAd="1" $adAttrs>
          <InLine>
            <AdSystem version="4.0">Sponsor Server</AdSystem>
            <AdTitle>Season launch</AdTitle>
            <Impression id="i1">http://127.0.0.1:8180/ads/impression</Impression>
            <Pricing model="CPM" currency="AUD">12.50</Pricing>
            <AdParameters xmlEncoded="1">p=1</AdParameters>
            <Creatives>$linear</Creatives>
            $inner
          </InLine>
        </Ad>"""

    @Test
    fun inLineAdIsReadWithItsLinearCreative() {
        val ad = parseAd(xml(inLineAd(adAttrs = "adType=\"video\""))) as InLine
        assertEquals("ad-1", ad.id)
        assertEquals(2, ad.sequence)
        assertEquals("Season launch", ad.adTitle)
        assertEquals("Sponsor Server", ad.adSystem.name)
        assertEquals("4.0", ad.adSystem.version)
        assertEquals(AdType.VIDEO, ad.adType)
        assertEquals("CPM", ad.pricing!!.model)
        assertEquals("http://127.0.0.1:8180/ads/impression", ad.impressions.single().url)
        val creative = ad.creatives.single()
        assertEquals("UA-1", creative.universalAdId!!.value)
        val linear = creative.linear!!
        assertEquals(90.5, linear.duration, 0.0)
        assertEquals(5.0, linear.skipOffset!!, 0.0)
        val media = linear.mediaFiles.single()
        assertEquals(StreamingType.PROGRESSIVE, media.delivery)
        assertEquals(1280, media.width)
        assertEquals(2000, media.bitrate)
        assertEquals("http://127.0.0.1:8180/shop", linear.videoClicks!!.clickThrough!!.url)
    }

    @Test
    fun booleanAttributesFollowTheirOwnRules() {
        val ad = parseAd(xml(inLineAd())) as InLine
        // conditionalAd reads "1" as true; AdParameters' xmlEncoded only takes "true".
        assertTrue(ad.conditionalAd!!)
        assertFalse(ad.adParameters!!.xmlEncoded!!)
        assertNull(ad.adType)
    }

    @Test
    fun unknownTrackingEventsAreDroppedAndOffsetsKept() {
        val events = (parseAd(xml(inLineAd())) as InLine).creatives.single().linear!!.trackingEvents
        assertEquals(listOf(TrackingEvent.START, TrackingEvent.PROGRESS), events.map { it.event })
        assertEquals("00:00:10", events[1].offset)
    }

    @Test
    fun optionalChildrenReadOnceOrNotAtAll() {
        val one = parseAd(xml(inLineAd(inner = "<ViewableImpression id=\"v\"><Viewable>http://127.0.0.1:8180/v</Viewable></ViewableImpression>")))
        assertEquals(listOf("http://127.0.0.1:8180/v"), one.viewableImpression!!.viewable)
        // two children of an optional name throw: an Ad with two InLine children is not read as its Wrapper
        assertThrows(IllegalStateException::class.java) {
            parseAd(xml("<Ad><InLine/><InLine/><Wrapper><AdSystem>N</AdSystem><VASTAdTagURI>u</VASTAdTagURI><Creatives/></Wrapper></Ad>"))
        }
    }

    @Test
    fun customClicksAreReadFromVideoClicks() {
        val ad = parseAd(xml(inLineAd().replace("</VideoClicks>", "<CustomClick id=\"cc\">http://127.0.0.1:8180/cc</CustomClick></VideoClicks>"))) as InLine
        val click = ad.creatives.single().linear!!.videoClicks!!.customClicks.single()
        assertEquals("cc", click.id)
        assertEquals("http://127.0.0.1:8180/cc", click.url)
    }

    @Test
    fun wrapperIsReadWhenThereIsNoInLine() {
        val ad = parseAd(xml("""
            <Ad id="w1">
              <Wrapper allowMultipleAds="true">
                <AdSystem>Network</AdSystem>
                <VASTAdTagURI>http://127.0.0.1:8180/ads/vast.xml</VASTAdTagURI>
                <Creatives/>
              </Wrapper>
            </Ad>""")) as Wrapper
        assertEquals("http://127.0.0.1:8180/ads/vast.xml", ad.vastAdTagUri)
        assertTrue(ad.followAdditionalWrappers)
        assertTrue(ad.allowMultipleAds)
        assertNull(ad.fallbackOnNoAd)
    }

    @Test
    fun malformedAdsFailTheWholeAd() {
        // an unknown adType
        assertThrows(IllegalStateException::class.java) { parseAd(xml(inLineAd(adAttrs = "adType=\"banner\""))) }
        // neither InLine nor Wrapper
        assertThrows(IllegalStateException::class.java) { parseAd(xml("<Ad id=\"x\"/>")) }
        // a duration that is not HH:MM:SS
        assertThrows(IllegalStateException::class.java) {
            parseAd(xml(inLineAd().replace("00:01:30.500", "1:30")))
        }
        // Pricing without its currency attribute
        assertThrows(IllegalStateException::class.java) {
            parseAd(xml(inLineAd().replace(" currency=\"AUD\"", "")))
        }
    }
}

/*
 * Converts parsed metadata into the player's Metadata objects. SCTE tag text is split into
 * key/value ScteMessages, ID3 entries become Id3Frame subclasses, and emsg entries become
 * EventMessages. Each public method collects its results in a list and wraps that list with a time
 * value. For SCTE the time is the tag's microsecond value converted to seconds; for ID3 and emsg
 * the caller passes it in. ID3 conversion recurses through chapter and table-of-contents frames,
 * so nested frames are converted the same way.
 */
package com.bitmovin.player.core.mediaext;

import androidx.media3.exoplayer.hls.playlist.w_2;

import com.bitmovin.player.api.metadata.Metadata;
import com.bitmovin.player.api.metadata.emsg.EventMessage;
import com.bitmovin.player.api.metadata.id3.ApicFrame;
import com.bitmovin.player.api.metadata.id3.BinaryFrame;
import com.bitmovin.player.api.metadata.id3.ChapterFrame;
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame;
import com.bitmovin.player.api.metadata.id3.CommentFrame;
import com.bitmovin.player.api.metadata.id3.GeobFrame;
import com.bitmovin.player.api.metadata.id3.Id3Frame;
import com.bitmovin.player.api.metadata.id3.PrivFrame;
import com.bitmovin.player.api.metadata.id3.TextInformationFrame;
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame;
import com.bitmovin.player.api.metadata.scte.ScteMessage;
import com.bitmovin.player.core.providers2.PlayerUtil;

import i4.m0_2;
import i4.n0;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import n5.e_2;
import n5.f_2;
import n5.j_2;
import n5.m_2;
import n5.n_2;
import n5.o_2;

public class Id3MetadataParser {
    /**
     * Each match is one comma-terminated attribute. Group 1 takes key="quoted value" so commas
     * inside the quotes do not split it, and group 2 takes any other text up to the next comma.
     * For a="x,y",b=2 the only match is a="x,y" with its comma, and b=2 is left for
     * splitScteAttributes to append.
     */
    private static final Pattern ATTRIBUTE_PATTERN = Pattern.compile("([^,]*=\"[^\"]*\"),|([^,]*),");
    private static final nm.a LOGGER = nm.b_2.d(Id3MetadataParser.class);

    /**
     * The tag's b value goes through PlayerUtil.microsToSeconds to become the Metadata time.
     * Attributes that parseScteMessage returns null for are dropped.
     */
    public static Metadata parseScteMetadata(w_2 tag) {
        ArrayList arrayList = new ArrayList();
        for (String attribute : splitScteAttributes(tag.a)) {
            ScteMessage parseScteMessage = parseScteMessage(attribute);
            if (parseScteMessage != null) {
                arrayList.add(parseScteMessage);
            }
        }
        return new Metadata(arrayList, PlayerUtil.microsToSeconds(tag.b));
    }

    /**
     * Every entry of metadata.h is cast to j_2 without a check, so any other entry type throws
     * ClassCastException. Entries that convertToId3Frame cannot map are added as nulls, so the
     * list keeps the input's length and order.
     */
    public static Metadata parseId3Metadata(n0 metadata, double d) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (true) {
            m0_2[] entries = metadata.h;
            if (i >= entries.length) {
                return new Metadata(arrayList, d);
            }
            arrayList.add(convertToId3Frame((j_2) entries[i]));
            i++;
        }
    }

    /**
     * Each entry is cast to k5.a and its fields h through l are passed to EventMessage in order. A
     * j value equal to the sentinel -9223372036854775807 becomes null instead of a number.
     */
    public static Metadata parseEmsgMetadata(n0 metadata, double d) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (true) {
            m0_2[] entries = metadata.h;
            if (i >= entries.length) {
                return new Metadata(arrayList, d);
            }
            k5.a eventMessage = (k5.a) entries[i];
            arrayList.add(new EventMessage(eventMessage.h, eventMessage.i, eventMessage.j == -9223372036854775807L ? null : Long.valueOf(eventMessage.j), eventMessage.k, eventMessage.l));
            i++;
        }
    }

    /**
     * If the text has no comma, nothing matches, i stays -1 and the empty list is returned.
     * Otherwise the text after the last match is appended, even when it is empty because the text
     * ends in a comma.
     */
    private static List<String> splitScteAttributes(String text) {
        Matcher matcher = ATTRIBUTE_PATTERN.matcher(text);
        ArrayList arrayList = new ArrayList();
        int i = -1;
        while (matcher.find()) {
            // After the loop, i holds the end offset of the last match, which is where the
            // unterminated final attribute begins.
            i = matcher.end();
            String group = matcher.group(1);
            if (group == null) {
                group = matcher.group(2);
            }
            arrayList.add(group);
        }
        if (i < 0) {
            return arrayList;
        }
        arrayList.add(text.substring(i));
        return arrayList;
    }

    /**
     * Dispatches on the concrete frame class and copies fields into the matching player frame by
     * position. That order is the only mapping, so reordering constructor parameters on either
     * side swaps values without any error. Unmatched classes are logged and give null.
     */
    private static Id3Frame convertToId3Frame(j_2 frame) {
        if (frame instanceof n5.a) {
            n5.a apic = (n5.a) frame;
            return new ApicFrame(apic.i, apic.j, apic.k, apic.l);
        } else if (frame instanceof n5.b_2) {
            n5.b_2 binary = (n5.b_2) frame;
            return new BinaryFrame(binary.h, binary.i);
        } else if (frame instanceof n5.c_2) {
            n5.c_2 chapter = (n5.c_2) frame;
            // Children are converted recursively in order. A child that cannot be converted leaves
            // a null slot.
            Id3Frame[] subFrames = new Id3Frame[chapter.n.length];
            int i = 0;
            while (true) {
                j_2[] children = chapter.n;
                if (i >= children.length) {
                    break;
                }
                subFrames[i] = convertToId3Frame(children[i]);
                i++;
            }
            return new ChapterFrame(chapter.i, chapter.j, chapter.k, chapter.l, chapter.m, subFrames);
        } else if (frame instanceof n5.d_2) {
            n5.d_2 chapterToc = (n5.d_2) frame;
            Id3Frame[] tocSubFrames = new Id3Frame[chapterToc.m.length];
            int i2 = 0;
            while (true) {
                j_2[] tocChildren = chapterToc.m;
                if (i2 >= tocChildren.length) {
                    break;
                }
                tocSubFrames[i2] = convertToId3Frame(tocChildren[i2]);
                i2++;
            }
            return new ChapterTocFrame(chapterToc.i, chapterToc.j, chapterToc.k, chapterToc.l, tocSubFrames);
        } else if (frame instanceof e_2) {
            e_2 comment = (e_2) frame;
            return new CommentFrame(comment.i, comment.j, comment.k);
        } else if (frame instanceof f_2) {
            f_2 geob = (f_2) frame;
            return new GeobFrame(geob.i, geob.j, geob.k, geob.l);
        } else if (frame instanceof m_2) {
            m_2 priv = (m_2) frame;
            return new PrivFrame(priv.i, priv.j);
        } else if (frame instanceof n_2) {
            n_2 textInformation = (n_2) frame;
            return new TextInformationFrame(textInformation.h, textInformation.i, textInformation.j);
        } else if (frame instanceof o_2) {
            o_2 urlLink = (o_2) frame;
            return new UrlLinkFrame(urlLink.h, urlLink.i, urlLink.j);
        } else {
            LOGGER.d("exoPlayerFrame could not be converted to a bitmovinFrame");
            return null;
        }
    }

    /**
     * Splits on every '=' and takes the first piece as the key and only the second piece as the
     * value, passed through trimCharacter with a double quote. k=a=b gives key k and value a.
     * Because String.split drops trailing empty pieces, k= gives a null value.
     */
    private static ScteMessage parseScteMessage(String text) {
        String value = null;
        if (text == null) {
            return null;
        }
        String[] split = text.split("=");
        String key = split[0];
        if (split.length > 1) {
            value = PlayerUtil.trimCharacter(split[1], '\"');
        }
        return new ScteMessage(key, value);
    }
}

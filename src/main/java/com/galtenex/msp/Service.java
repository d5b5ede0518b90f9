/*
 * Describes one service: its identifier, names per language, service class and type, plus either
 * an MPD URI with schedules and SAI values or a list of content files. Each public constructor
 * fills one of these shapes and leaves the other's fields null, and both pass through the same
 * private constructor.
 */
package com.galtenex.msp;

import java.net.URI;
import java.util.Map;
import java.util.Set;

public class Service
{
    final String identifier;
    final java.util.Map<String, String> map_names;
    final String service_class;
    final URI mpd_uri;
    final Schedule[] schedules;
    final IContentFile[] files;
    final int[] sai;
    private EServiceType type;

    /**
     * Streaming shape, in which files stays null.
     */
    public Service( String service_identifier, java.util.Map<String, String> map_names, String service_class, URI mpd_uri, Schedule[] schedules, int[] sai, EServiceType type )
    {
        this(service_identifier, map_names, service_class, mpd_uri, schedules, null, sai, type);
    }

    /**
     * File shape, in which the MPD URI, schedules and SAI stay null.
     */
    public Service(String identifier, Map<String, String> map_names, String service_class, IContentFile[] files, EServiceType type)
    {
        this(identifier, map_names, service_class, null, null, files, null, type);
    }

    private Service(String identifier, Map<String, String> map_names, String service_class, URI mpd_uri, Schedule[] schedules, IContentFile[] files, int[] sai, EServiceType type)
    {
        this.identifier = identifier;
        this.map_names = map_names;
        this.service_class = service_class;
        this.mpd_uri = mpd_uri;
        this.schedules = schedules;
        this.files = files;
        this.sai = sai;
        this.type = type;
    }

    public String getIdentifier()
    {
        return this.identifier;
    }

    public String getName( String language_code )
    {
        // Lowercases the requested code, so names are found only under lowercase map keys: "EN"
        // finds key "en" but not "En".
        return this.map_names.get(language_code.toLowerCase());
    }

    public String[] getNameLanguageCodes()
    {
        // Copies the key set into a new array on each call; the order follows the map's iteration.
        Set<String> ks = this.map_names.keySet();
        return ks.toArray(new String[ks.size()]);
    }

    public String getServiceClass()
    {
        return this.service_class;
    }

    public URI getMpdUri()
    {
        return this.mpd_uri;
    }

    public EServiceType getType()
    {
        return this.type;
    }

    public Schedule[] getSchedules()
    {
        return this.schedules;
    }

    public IContentFile[] getFiles()
    {
        return this.files;
    }

    public int[] getSAI()
    {
        return this.sai;
    }
}

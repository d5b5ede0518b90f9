/*
 * Maps between two-letter and three-letter ISO 639 language codes, including the bibliographic
 * three-letter variants, and turns track language codes into readable, unique titles for lists of
 * AudioTrack. Two lookup tables built once at class load drive every conversion: a fixed
 * bibliographic-to-terminological map and a three-letter-to-two-letter map built from the JVM's
 * own locale list. The title setters change the tracks passed in, setting each title after
 * checking it against the titles already on the list. convertDefaultAudioLanguage matches a
 * requested default language against the tracks' own codes and returns the code as the track
 * spells it.
 */
package com.velmenix.android.player.exoplayer.multiaudio;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AudioLanguageUtils {

  private static final String TAG = AudioLanguageUtils.class.getSimpleName();

  private static final String UNDEFINED_LANGUAGE = "Undefined language";
  private static final String UNDEFINED_LANGUAGE_CODE = "und";
  private static final int ISO_639_1_CODE_LENGTH = 2;
  private static final int ISO_639_2_CODE_LENGTH = 3;

  /**
   * Keys are ISO 639-2 bibliographic codes and values the matching terminological codes, so a
   * lookup always goes from bibliographic to terminological; the map is read-only after the static
   * block.
   */
  private static final Map<String, String> BIBLIOGRAPHIC_LANGUAGES_CODES;

  static {
    Map<String, String> aMap = new HashMap<>(20);
    aMap.put("alb", "sqi");
    aMap.put("arm", "hye");
    aMap.put("baq", "eus");
    aMap.put("tib", "bod");
    aMap.put("bur", "mya");
    aMap.put("cze", "ces");
    aMap.put("chi", "zho");
    aMap.put("wel", "cym");
    aMap.put("ger", "deu");
    aMap.put("dut", "nld");
    aMap.put("gre", "ell");
    aMap.put("per", "fas");
    aMap.put("fre", "fra");
    aMap.put("geo", "kat");
    aMap.put("mac", "mkd");
    aMap.put("mao", "mri");
    aMap.put("may", "msa");
    aMap.put("rum", "ron");
    aMap.put("slo", "slk");
    aMap.put("ice", "isl");
    BIBLIOGRAPHIC_LANGUAGES_CODES = Collections.unmodifiableMap(aMap);
  }

  /**
   * Must stay above the static block that reads it, because static initializers run in textual
   * order and the loop would otherwise see null.
   */
  private static final String[] ISO_639_1_LANGUAGE_CODES = Locale.getISOLanguages();
  private static final Map<String, String> ISO_639_2_LANGUAGE_CODES = new HashMap<>
      (ISO_639_1_LANGUAGE_CODES.length);

  static {
    for (String language : ISO_639_1_LANGUAGE_CODES) {
      // Locale.getISO3Language returns the terminological form, so bibliographic codes such as
      // "ger" are never keys here and must first go through getTerminologicalLanguageCode.
      ISO_639_2_LANGUAGE_CODES.put(new Locale(language).getISO3Language(), language);
    }
  }

  /**
   * Returns the input unchanged when it is not a known three-letter code, so two-letter or unknown
   * codes pass through as they are.
   */
  public static String convertToISO1Code(String isoCode) {
    if (ISO_639_2_LANGUAGE_CODES.containsKey(isoCode)) {
      return ISO_639_2_LANGUAGE_CODES.get(isoCode);
    } else {
      return isoCode;
    }
  }

  /**
   * Reverse lookup by linear scan over the map's values; returns the input unchanged when no
   * two-letter code matches.
   */
  public static String convertToISO2Code(String isoCode) {
    for (String isoLanguageCode : ISO_639_2_LANGUAGE_CODES.keySet()) {
      if (ISO_639_2_LANGUAGE_CODES.get(isoLanguageCode).equals(isoCode)) {
        return isoLanguageCode;
      }
    }
    return isoCode;
  }

  /**
   * Unlike getLanguageByCode, yields an empty string for null or "und", which the HLS title logic
   * treats as "no language" and may replace with the track's extra info.
   */
  private static String getAudioTrackLanguage(String language) {
    String audioTrackLanguage = "";
    if (language != null && !language.equals(UNDEFINED_LANGUAGE_CODE)) {
      audioTrackLanguage = getLanguageByCode(language);
    }
    return audioTrackLanguage;
  }

  private static String getLanguageByCode(String language) {
    String audioLanguage = UNDEFINED_LANGUAGE;
    if (language != null && !language.equals(UNDEFINED_LANGUAGE_CODE)) {
      language = getTerminologicalLanguageCode(language);
      Locale locale = new Locale(language);
      // Bibliographic codes are normalised first so the Locale gets a form it knows; the name
      // comes back in the language itself rather than the device language.
      audioLanguage = locale.getDisplayLanguage(locale);
    }

    return audioLanguage;
  }

  public static String getTerminologicalLanguageCode(String languageCode) {
    if (BIBLIOGRAPHIC_LANGUAGES_CODES.containsKey(languageCode)) {
      return BIBLIOGRAPHIC_LANGUAGES_CODES.get(languageCode);
    }
    return languageCode;
  }

  /**
   * Returns null, not the input, when the code has no bibliographic variant; callers compare with
   * equals on the track side, so null simply never matches.
   */
  public static String getBibliographicLanguageCode(String languageCode) {
    for (String code : BIBLIOGRAPHIC_LANGUAGES_CODES.keySet()) {
      if (BIBLIOGRAPHIC_LANGUAGES_CODES.get(code).equals(languageCode)) {
        return code;
      }
    }
    return null;
  }

  /**
   * Appends a counter until no track holds the title: if "English" and "English 1" are taken, the
   * result is "English 2". Null or empty titles never count as taken.
   */
  private static String getUniqueTitle(List<AudioTrack> audioTracks, String title) {
    int countAudioTitle = 1;
    String newTitle = title;
    while (hasAudioTitle(audioTracks, newTitle)) {
      newTitle = title + " " + countAudioTitle;
      countAudioTitle++;
    }
    return newTitle;
  }

  // Check audio track title
  private static boolean hasAudioTitle(List<AudioTrack> audioTracks, String title) {
    boolean isTitlePresented = false;
    for (AudioTrack track: audioTracks) {
      String trackTitle = track.getTrackTitle();
      if (trackTitle != null && !trackTitle.isEmpty() && trackTitle.equals(title)) {
        isTitlePresented = true;
        break;
      }
    }

    return isTitlePresented;
  }

  public static void setDashAudioTrackTitles(List<AudioTrack> audioTracks) {
    for (AudioTrack audioTrack: audioTracks) {
      String language = getLanguageByCode(audioTrack.getLanguage());
      language = getCapitalizedLanguageName(language);
      // Only reachable with an empty display name; getLanguageByCode itself already returns the
      // undefined text for null or "und".
      if (language.isEmpty()) {
        language = UNDEFINED_LANGUAGE;
      }
      audioTrack.setTrackTitle(getUniqueTitle(audioTracks, language));
    }
  }

  public static void setHlsAudioTrackTitles(List<AudioTrack> audioTracks) {
    for (AudioTrack audioTrack: audioTracks) {
      String language = audioTrack.getLanguage();
      String additionalInfo = audioTrack.getAdditionalInfo();

      language = getAudioTrackLanguage(language);
      language = getCapitalizedLanguageName(language);

      boolean isAdditionalInfoEmpty = additionalInfo == null || additionalInfo.isEmpty();
      // Uniqueness counts every track in the list, the current one included, by the same
      // capitalised name, so a count of one means only this track has the language.
      if (isLanguageUnique(audioTracks, language)) {
        if (language.isEmpty()) {
          language = UNDEFINED_LANGUAGE;
        }
      } else {
        if (language.isEmpty()) {
          // When several tracks share a language, the HLS id is appended, e.g. two "English"
          // tracks with ids "main" and "commentary" become "English main" and "English
          // commentary".
          language = isAdditionalInfoEmpty ? UNDEFINED_LANGUAGE : additionalInfo;
        } else if (!isAdditionalInfoEmpty) {
          language += " " + additionalInfo;
        }
      }
      audioTrack.setTrackTitle(getUniqueTitle(audioTracks, language));
    }
  }

  public static String convertDefaultAudioLanguage(List<AudioTrack> audioTracks,
      String defaultLanguage) {
    if (defaultLanguage == null || defaultLanguage.isEmpty()) {
      return "";
    }

    int defaultLanguageCodeLength = defaultLanguage.length();

    // Worked example for default "de": the three-letter code becomes "deu", its bibliographic form
    // "ger", terminological "deu", and the two-letter form stays "de". For default "ger":
    // three-letter "ger", bibliographic null, terminological "deu", two-letter "de".
    String defaultIso2code = defaultLanguageCodeLength == ISO_639_2_CODE_LENGTH
        ? defaultLanguage : convertToISO2Code(defaultLanguage);
    String defaultBibliographicLanguageCode = getBibliographicLanguageCode(defaultIso2code);
    String defaultTerminologicalLanguage = getTerminologicalLanguageCode(defaultIso2code);

    String defaultIso1codeFromTerminology = defaultLanguageCodeLength == ISO_639_1_CODE_LENGTH
        ? defaultLanguage : convertToISO1Code(defaultTerminologicalLanguage);

    // The first track in list order that matches any form wins; tracks without a language are
    // skipped, and a result of "" means no track matched.
    for (AudioTrack audioTrack: audioTracks) {
      String language = audioTrack.getLanguage();
      if (language == null || language.isEmpty()) {
        continue;
      }

      int languageCodeLength = language.length();
      // An exact match is checked before any conversion, so a code of any length, even one not in
      // the tables, is found when spelled the same way.
      if (language.equals(defaultLanguage)) {
        defaultLanguage = language;
        return defaultLanguage;
      } else if (languageCodeLength == ISO_639_1_CODE_LENGTH) {
        if (language.equals(defaultIso1codeFromTerminology)) {
          defaultLanguage = defaultIso1codeFromTerminology;
          return defaultLanguage;
        }
      } else if (languageCodeLength == ISO_639_2_CODE_LENGTH) {
        if (language.equals(defaultIso2code)) {
          defaultLanguage = defaultIso2code;
          return defaultLanguage;
        } else if (language.equals(defaultBibliographicLanguageCode)) {
          defaultLanguage = defaultBibliographicLanguageCode;
          return defaultLanguage;
        } else if (language.equals(defaultTerminologicalLanguage)) {
          defaultLanguage = defaultTerminologicalLanguage;
          return defaultLanguage;
        }
      }
    }

    return "";
  }

  public static void setDefaultAudioTrackTitles(List<AudioTrack> audioTracks) {
    setDashAudioTrackTitles(audioTracks);
  }

  private static boolean isLanguageUnique(List<AudioTrack> audioTracks, String language) {
    int counterSameLanguage = 0;
    for (AudioTrack track: audioTracks) {
      String trackLanguage = getCapitalizedLanguageName(getAudioTrackLanguage(track.getLanguage()));
      if (trackLanguage != null && language != null && trackLanguage.equals(language)) {
        counterSameLanguage++;
      }
    }

    return counterSameLanguage == 1;
  }

  public static String getCapitalizedLanguageName(String language) {
    // Only the first character is upper-cased; strings of length zero or one come back unchanged,
    // and null input throws NullPointerException.
    if (language.length() > 1) {
      language = language.substring(0, 1).toUpperCase() + language.substring(1);
    }

    return language;
  }
}

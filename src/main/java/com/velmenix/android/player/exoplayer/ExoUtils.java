/*
 * Picks DASH representations from a parsed manifest, records each pick as a CSV row, reads those
 * rows back, and parses a local manifest file either whole or cut down to a list of keys. A
 * typical round trip: parseMpd without a filter gives the full manifest, listRepresentationKeys
 * chooses keys and appends each one to representationKeys.csv in the given directory,
 * readRepresentationKeysFromFile rebuilds the list, and parseMpd with that list returns a manifest
 * holding only those representations. IOExceptions are logged rather than thrown; the parse
 * methods then return null.
 */
package com.velmenix.android.player.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.velmenix.android.util.DebugMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ExoUtils {
  private static final String TAG = "ExoUtils";

  /**
   *  This method populates the array with representation keys by inspecting the content of the Dash Manifest
   *  for a particular bitrate.
   */
  public static ArrayList<RepresentationKey> listRepresentationKeys (DashManifest manifest, int bitratebps, File csvSaveDir) {
    // Each video adaptation set yields one key, for its representation whose bitrate lies closest
    // to bitratebps. Every other adaptation set yields one key per representation. Each key is
    // also appended to the CSV as it is added, so calling this twice with the same directory
    // writes every row twice.
    ArrayList<RepresentationKey> newKeys = new ArrayList<RepresentationKey>();
    AdaptationSet adaptationSet;
    Representation tmpRep, bestRep;
    // These indexes are only written when a new best is found; resetting bestRep to null per
    // adaptation set makes the first representation of each set overwrite them.
    int bestRepPeriodId = 0;
    int bestRepAdaptationSetId = 0;
    int bestRepRepresentationId = 0;

    // Parse period indexes.
    for (int periodId = 0; periodId < manifest.getPeriodCount(); periodId++) {
      Period period = manifest.getPeriod(periodId);
      // Parse adaptation set indexes.
      for (int adaptationSetId = 0; adaptationSetId < period.adaptationSets.size(); adaptationSetId++) {
        adaptationSet = period.adaptationSets.get(adaptationSetId);
        if (adaptationSet.type == C.TRACK_TYPE_VIDEO) {
          bestRep = null;
          // find a representation inside the adaptationSet that is closest to the target bitrate.
          for (int representationIndex = 0; representationIndex < adaptationSet.representations.size(); representationIndex++) {
            tmpRep = adaptationSet.representations.get(representationIndex);
            // The strict less-than keeps the earlier representation on a tie: with a target of
            // 1500000 and bitrates 1000000 then 2000000, both are 500000 away and the first stays.
            // An unset bitrate (ExoPlayer's -1) counts as bitratebps + 1 away.
            if ((bestRep == null) ||
                    (Math.abs(bitratebps - tmpRep.format.bitrate) < Math.abs(bitratebps - bestRep.format.bitrate))) {
              bestRep = tmpRep;
              bestRepPeriodId = periodId;
              bestRepAdaptationSetId = adaptationSetId;
              bestRepRepresentationId = representationIndex;
            }
          }
          // add the representation closest to the target bitrate to the list.
          if (bestRep != null) {
            newKeys.add(new RepresentationKey(bestRepPeriodId, bestRepAdaptationSetId, bestRepRepresentationId));
            //write to file
            writeRepresentationKeyToCSV(bestRepPeriodId, bestRepAdaptationSetId, bestRepRepresentationId, csvSaveDir);
          }
        } else {
          // for non-video types, keep all representations
          for (int representationIndex = 0; representationIndex < adaptationSet.representations.size(); representationIndex++) {
            newKeys.add(new RepresentationKey(periodId, adaptationSetId, representationIndex));
            //write to file
            writeRepresentationKeyToCSV(periodId, adaptationSetId, representationIndex, csvSaveDir);
          }
        }
      }
    }
    return newKeys;
  }

  /**
   *  This method returns the copy of the manifest with only those representations selected by the filter by the
   *  RepresentationKey.
   */
  public static DashManifest parseMpd (String manifestUrl, File manifestFile, ArrayList<RepresentationKey> filter) {

    DashManifest manifest = null;
    FileInputStream fis = null;
    // A null filter makes this parser return the unfiltered manifest.
    FilteredDashManifestParser loadable = new FilteredDashManifestParser(filter);
    try {
      fis = new FileInputStream(manifestFile);
      manifest = loadable.parse(Uri.parse(manifestUrl), fis);
      fis.close();
    } catch (IOException ex) {
      DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ex) {
          DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
        }
      }
    }
    // Null if the file could not be opened or parsed.
    return manifest;
  }

  /**
   * Same as the filtered overload, but returns the manifest with all of its representations.
   */
  public static DashManifest parseMpd (String manifestUrl, File manifestFile) {

    DashManifest manifest = null;
    DashManifestParser loadable = new DashManifestParser();
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(manifestFile);
      manifest = loadable.parse(Uri.parse(manifestUrl), fis);
      fis.close();
    } catch (IOException ex) {
      DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
    } finally {
      if (fis != null) {
        try {
        fis.close();
        } catch (IOException ex) {
          DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
        }
      }
    }
    return manifest;
  }

  private static void writeRepresentationKeyToCSV (int periodID, int adapstationSetId, int representationId, File saveDirectory) {
    FileWriter writer = null;
    // The file name is fixed and the writer opens in append mode, so rows gather across calls and
    // runs until the file is removed.
    File fileDirFloderFile = new File(saveDirectory, "representationKeys.csv");
    try {
      writer = new FileWriter(fileDirFloderFile, true);
      // Row layout is period,adaptationSet,representation, for example "0,1,2";
      // readRepresentationKeysFromFile expects exactly this order.
      writer.append(periodID + "," + adapstationSetId + "," + representationId + "\n");
      writer.close();
    } catch (IOException ex) {
      DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ex) {
          DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
        }
      }
    }
  }

  /**
   * Mirrors the CSV format from writeRepresentationKeyToCSV. A line with fewer than three fields,
   * or a non-numeric field, raises an unchecked exception that the IOException handler does not
   * catch.
   */
  public static ArrayList<RepresentationKey> readRepresentationKeysFromFile (String repKeysCSVFullPath) {
    // read representation keys back from the CSV file.
    ArrayList<RepresentationKey> newKeys = new ArrayList<RepresentationKey>();
    InputStream inputStream = null;
    BufferedReader reader = null;
    try {
      inputStream = new FileInputStream(repKeysCSVFullPath);
      reader = new BufferedReader(new InputStreamReader(inputStream));
      String line;
      while ((line = reader.readLine()) != null) {
        String splits[] = line.split(",");
        newKeys.add(new RepresentationKey(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), Integer.parseInt(splits[2])));
      }
      inputStream.close();
    } catch (IOException ex) {
      DebugMode.logE(TAG, "Error in reading representation key from CSV file: " + ex.getLocalizedMessage(), ex);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ex) {
          DebugMode.logE(TAG, "IOException error" + ex.getLocalizedMessage(), ex);
        }
      }
    }
    // After an IOException this holds the keys read before the failure; if the file is missing it
    // is empty.
    return newKeys;
  }
}

/*
 * Wraps ExoPlayer's DashManifestParser so that, when a key list is given, parsing returns a copy
 * of the manifest holding only the representations those keys name. With a null list the parsed
 * manifest is returned unchanged.
 */
package com.velmenix.android.player.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A {@link ParsingLoadable.Parser} implementation with {@link DashManifest} filtering.
 */
public class FilteredDashManifestParser implements ParsingLoadable.Parser<DashManifest> {
  private final DashManifestParser wrapped;
  /**
   * Stored by reference, so changes the caller makes to the list later affect every parse that
   * follows.
   */
  private final ArrayList<RepresentationKey> filter;

  public FilteredDashManifestParser(ArrayList<RepresentationKey> filter) {
    this.wrapped = new DashManifestParser();
    this.filter = filter;
  }

  @Override
  public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
    DashManifest manifest = wrapped.parse(uri, inputStream);
    if (filter != null) {
      return manifest.copy(filter);
    }
    return manifest;
  }

}

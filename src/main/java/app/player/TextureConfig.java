/*
 * Bundles a context, a media entry, a surface provider and an integer texture id into one
 * immutable value, which TextureViewFactory passes on to its base class.
 */
package app.player;

import media.MediaEntry;
import media.SourceProvider;

import android.content.Context;

public final class TextureConfig {
  public final int textureId;
  public final Context context;
  public final MediaEntry mediaEntry;
  public final SourceProvider surfaceProducer;

  public TextureConfig(
      Context context,
      MediaEntry mediaEntry,
      SourceProvider surfaceProducer,
      int textureId) {
    this.textureId = textureId;
    this.context = context;
    this.mediaEntry = mediaEntry;
    this.surfaceProducer = surfaceProducer;
  }
}

package app.player;

import media.MediaEntry;
import media.SourceProvider;

import android.content.Context;

/**
 * Immutable holder for the context, media entry, surface producer and texture id that are handed
 * to the player base.
 */
public final class TextureConfig {
  public final int textureId;
  public final Context context;
  public final MediaEntry player;
  public final SourceProvider surfaceProducer;

  public TextureConfig(
      Context context,
      MediaEntry player,
      SourceProvider surfaceProducer,
      int textureId) {
    this.textureId = textureId;
    this.context = context;
    this.player = player;
    this.surfaceProducer = surfaceProducer;
  }
}

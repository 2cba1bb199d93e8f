package io.flutter.view;

/** Stand-in for the Flutter host's texture registry. */
public interface TextureRegistry {

  /** Stand-in for the host's producer of a texture's surfaces. */
  interface SurfaceProducer {
  }
}

package videoplayer;

import api.PlayerApi;

/** Stand-in for where the plug-in takes the Flutter host's loader from. */
public final class PlayerApiProvider {

  public static PlayerApi create() {
    return new PlayerApi();
  }
}

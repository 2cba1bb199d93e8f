/*
 * Holds a player API object created at construction together with the plugin host it was given.
 */
package app.player;

import api.PlayerApi;

import bridge.PluginHost;

import videoplayer.PlayerApiProvider;

public final class PlayerState {

  public final PlayerApi loader;
  public final PluginHost source;
  public PlayerState(PluginHost source) {
    loader = PlayerApiProvider.create();
    this.source = source;
  }
}

/*
 * Robolectric tests for the player side: attaching the plug-in, the initialized event and its
 * once-only and queued delivery, rotation checks, and the platform view's surface handoff. Each
 * test works on this instance's own PlayerEvents and BinaryMessenger. JUnit makes a new instance
 * for every test, so no events leak between tests.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import bridge.PluginHost;

import io.flutter.plugin.common.BinaryMessenger;

import java.lang.reflect.Proxy;
import java.util.List;

import media.MediaEntry;
import media.MediaOptions;
import media.Rotation;
import media.SourceProvider;
import media.VideoFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.VideoEngineImpl;

import videoplayer.InitializedEvent;
import videoplayer.PlayerEvents;

@RunWith(RobolectricTestRunner.class)
public class VideoPluginTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final PlayerEvents events = new PlayerEvents();
  private final BinaryMessenger dart = new BinaryMessenger();

  /**
   * Every player built here reports into the shared events, so several players' events meet in one
   * queue.
   */
  private VideoEngineImpl texturePlayer() {
    MediaEntry entry = new MediaEntry();
    return new TextureViewFactory(events, new MediaOptions(), entry, null,
        new TextureConfig(context, entry, new SourceProvider(), 1)).engine;
  }

  @Test
  public void attachingPairsHostWithLoader() {
    PluginHost host = new PluginHost();
    PlayerState state = new PlayerState(host);
    assertSame(host, state.source);
    assertNotNull(state.loader);
  }

  @Test
  public void readyEngineReportsInitializedOnce() {
    events.queue.setSink(dart);
    VideoEngineImpl engine = texturePlayer();
    // The second report must not add an event, because the listener reports initialization only on
    // the first ready state.
    engine.reportFormat(new VideoFormat(1920, 1080, 90), 5000);
    engine.reportFormat(new VideoFormat(1920, 1080, 90), 5000);
    assertEquals(1, dart.received.size());
    InitializedEvent event = (InitializedEvent) dart.received.get(0);
    assertEquals(5000, event.duration);
    // A 90-degree source is reported upright: the 1920x1080 size swaps to 1080 wide and 1920 high,
    // and the rotation becomes 0.
    assertEquals(1080, event.width);
    assertEquals(1920, event.height);
    assertEquals(0, event.rotation);
  }

  @Test
  public void eventsWaitForTheDartSideInOrder() {
    // No sink is set yet, so both players' events stay pending; a 180-degree rotation passes
    // through unchanged, unlike 90.
    texturePlayer().reportFormat(new VideoFormat(640, 480, 180), 1000);
    texturePlayer().reportFormat(new VideoFormat(320, 240, 0), 2000);
    assertEquals(2, events.queue.pending.size());
    events.queue.setSink(dart);
    // flush hands the pending events to dart in the order they were reported.
    events.queue.flush();
    InitializedEvent first = (InitializedEvent) dart.received.get(0);
    assertEquals(List.of(640, 480, 180), List.of(first.width, first.height, first.rotation));
    assertEquals(2000, ((InitializedEvent) dart.received.get(1)).duration);
  }

  @Test
  public void rotationRejectsOtherDegrees() {
    // 45 is not a multiple of 90, so fromDegrees throws.
    assertThrows(IllegalArgumentException.class, () -> Rotation.fromDegrees(45));
  }

  @Test
  public void platformViewHandsSurfaceToEngine() {
    VideoEngineImpl engine = new VideoEngineImpl(context);
    VideoPlatformView view = new VideoPlatformView(context, engine);
    Surface surface = new Surface(new SurfaceTexture(0));
    // The proxy answers every holder call with surface, which is enough for getSurface.
    SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> surface);
    // The first registered callback is used; next() throws if the view registered none.
    SurfaceHolder.Callback callback =
        shadowOf(view.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
    callback.surfaceCreated(holder);
    assertSame(surface, engine.surface);
    // After destruction the engine must hold no surface, since the surface is gone once the
    // callback returns.
    callback.surfaceDestroyed(holder);
    assertNull(engine.surface);
  }
}

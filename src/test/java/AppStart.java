/*
 * Runnable walkthrough under Robolectric that drives the app the way the launcher, Android, the
 * Flutter host and a caller would, and prints each result instead of asserting it. It launches
 * MainActivity, starts the download service, taps the notification action and stops the service.
 * It then builds a texture player and a platform view, and runs the RTSP parsers. Inputs come from
 * system properties with built-in fallbacks, so a run can be repeated with other values. The
 * activity's messenger receives both the notification action and the player events.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.Window;

import app.player.PlayerState;
import app.player.TextureConfig;
import app.player.TextureViewFactory;
import app.player.VideoPlatformView;
import app.rtsp.RtpInfo;
import app.rtsp.RtspMediaPeriodId;
import app.rtsp.RtspMediaPeriodIdBuilder;
import app.rtsp.RtspRange;

import bridge.PluginHost;

import com.cybetix.immovie.MainActivity;
import com.cybetix.immovie.services.DownloadForegroundService;

import java.lang.reflect.Proxy;

import media.MediaEntry;
import media.MediaOptions;
import media.SourceProvider;
import media.VideoFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import playback.VideoEngineImpl;

import videoplayer.InitializedEvent;
import videoplayer.PlayerEvents;

/** The start: plays the launcher's, Android's, the Flutter host's and a caller's part. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  /**
   * Reads a system property, so a run can pass, for example, -Dcontent=5/8; an unset property
   * yields fallback.
   */
  private static String value(String name, String fallback) {
    return System.getProperty(name, fallback);
  }

  /**
   * An unset property gives fallback, and a non-numeric one throws NumberFormatException, which
   * ends the run.
   */
  private static int number(String name, int fallback) {
    return Integer.parseInt(value(name, String.valueOf(fallback)));
  }

  @Test
  public void start() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // setup() drives the activity through create, start and resume, so later steps see a fully
    // launched activity.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    Window window = activity.getWindow();
    System.out.println("window: navigation bar contrast enforced "
        + window.isNavigationBarContrastEnforced() + ", status bar contrast enforced "
        + window.isStatusBarContrastEnforced());

    // Boolean.getBoolean is true only when the isPaused property is the text true; with the
    // defaults the service gets content 3 / 10 and progress 42.
    Intent start = new Intent("com.immovie.action.START")
        .putExtra("content", value("content", "3 / 10"))
        .putExtra("progress", number("progress", 42))
        .putExtra("isPaused", Boolean.getBoolean("isPaused"));
    // The title extra is added only when one is given, so a default run shows the service's
    // fallback title.
    if (System.getProperty("title") != null) {
      start.putExtra("title", System.getProperty("title"));
    }
    // create() followed by startCommand with flags 0 and start id 1 delivers the START intent as a
    // first start.
    ServiceController<DownloadForegroundService> service =
        Robolectric.buildService(DownloadForegroundService.class, start).create().startCommand(0, 1);
    // The shadow keeps the notification last passed to startForeground, so this shows what the
    // user would see.
    Notification notification = shadowOf(service.get()).getLastForegroundNotification();
    System.out.println("notification: title " + notification.extras.get(Notification.EXTRA_TITLE)
        + ", text " + notification.extras.get(Notification.EXTRA_TEXT)
        + ", progress " + notification.extras.getInt(Notification.EXTRA_PROGRESS)
        + "/" + notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX)
        + ", ongoing " + ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
        + ", action " + notification.actions[0].title);
    printLocks(service.get());
    // Sending the action's PendingIntent fires it, and idling the main looper lets the receiver
    // run and forward the action before received is printed.
    notification.actions[0].actionIntent.send();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("dart side received: " + activity.messenger.received);
    // withIntent swaps the controller's intent, and start id 2 delivers STOP, which AppTest
    // expects to release both locks and stop the service.
    service.withIntent(new Intent("com.immovie.action.STOP")).startCommand(0, 2);
    printLocks(service.get());
    System.out.println("service stopped: " + shadowOf(service.get()).isStoppedBySelf());

    // PlayerState pairs the host as its source and makes a loader, and the print shows both.
    PluginHost host = new PluginHost();
    PlayerState state = new PlayerState(host);
    System.out.println("plug-in state: host paired " + (state.source == host)
        + ", loader " + state.loader);
    Context context = activity.getApplicationContext();
    PlayerEvents events = new PlayerEvents();
    // With the messenger as the sink, the player's initialized event lands in the same received
    // list as the notification action.
    events.queue.setSink(activity.messenger);
    MediaEntry entry = new MediaEntry();
    VideoEngineImpl engine = new TextureViewFactory(events, new MediaOptions(), entry, null,
        new TextureConfig(context, entry, new SourceProvider(), 1)).engine;
    // Reporting a format makes the engine ready. With the defaults, 1920x1080 at 90 degrees,
    // VideoPluginTest expects width 1080, height 1920 and rotation 0; the duration comes from
    // Long.getLong with a fallback of 60000.
    engine.reportFormat(new VideoFormat(number("width", 1920), number("height", 1080),
        number("rotation", 90)), Long.getLong("duration", 60000));
    // Only InitializedEvent entries are printed, because the list also holds the earlier
    // notification action.
    for (Object event : activity.messenger.received) {
      if (event instanceof InitializedEvent) {
        InitializedEvent initialized = (InitializedEvent) event;
        System.out.println("initialized: duration " + initialized.duration + ", width "
            + initialized.width + ", height " + initialized.height
            + ", rotation " + initialized.rotation);
      }
    }
    VideoEngineImpl viewEngine = new VideoEngineImpl(context);
    VideoPlatformView view = new VideoPlatformView(activity, viewEngine);
    Surface surface = new Surface(new SurfaceTexture(0));
    // The proxy answers every holder call with surface, which is enough for getSurface.
    SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(AppStart.class.getClassLoader(),
        new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> surface);
    // The fake holder lists the callbacks the view registered, and firing surfaceCreated on each
    // hands the surface to viewEngine.
    for (SurfaceHolder.Callback callback :
        shadowOf(view.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(holder);
    }
    System.out.println("platform view: engine holds the created surface "
        + (viewEngine.surface == surface));

    Uri base = Uri.parse(value("base", "rtsp://localhost/movie"));
    try {
      // Entries are separated by commas and fields by semicolons, and relative urls resolve under
      // base; by default the second entry has no rtptime.
      for (Object entryInfo : RtpInfo.parseRtpInfo(base,
          value("rtpInfo", "url=track1;seq=45102;rtptime=12345,url=track2;seq=30211"))) {
        RtpInfo info = (RtpInfo) entryInfo;
        System.out.println("rtp-info: url " + info.url + ", seq " + info.sequence
            + ", rtptime " + info.rtpTime);
      }
    } catch (Exception e) {
      // A malformed value prints the exception instead of ending the run, so the range and id
      // steps still run.
      System.out.println("rtp-info: " + e);
    }
    try {
      // npt times are in seconds, so the default gives start 1500 ms and end 3250 ms.
      RtspRange range = RtspRange.parse(value("range", "npt=1.5-3.25"));
      System.out.println("range: start " + range.start + " ms, end " + range.end + " ms");
    } catch (Exception e) {
      System.out.println("range: " + e);
    }
    // Both builders set only uri, and RtspMediaPeriodId compares by value, so this prints true.
    RtspMediaPeriodIdBuilder first = new RtspMediaPeriodIdBuilder();
    RtspMediaPeriodIdBuilder second = new RtspMediaPeriodIdBuilder();
    first.uri = base;
    second.uri = base;
    System.out.println("media period ids for one uri equal: "
        + new RtspMediaPeriodId(first).equals(new RtspMediaPeriodId(second)));
  }

  /**
   * The null checks keep this from throwing when a lock field is null.
   */
  private static void printLocks(DownloadForegroundService service) {
    System.out.println("locks: wake lock held " + (service.cpuWakeLock != null
        && service.cpuWakeLock.isHeld()) + ", wifi lock held " + (service.wifiLock != null
        && service.wifiLock.isHeld()));
  }
}

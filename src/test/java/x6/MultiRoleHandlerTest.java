/*
 * Exercises each MultiRoleHandler role by building the handler with that role's arguments. It
 * checks the effects through a shared LocalMessenger, Mockito mocks or Robolectric shadows. The
 * two send helpers encode a call, send it and return the decoded reply, which is captured in a
 * one-element array. They therefore depend on the messenger replying before send returns; if it
 * does not, they return "none". Tests that post work to the main looper idle the looper before
 * checking results.
 */
package x6;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Typeface;
import android.hardware.biometrics.BiometricPrompt.*;
import android.location.Location;
import android.os.*;
import android.text.Spannable;
import android.view.*;
import android.window.*;

import com.google.android.gms.location.LocationRequest;

import java.io.*;
import java.nio.*;
import java.security.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.*;

import aead.AesSivVariant;
import apicommon.ListenerHolder;
import appcompat.AppCompatDelegateImpl;
import calls.MultiRoleCall;
import channelhandlers.CompositeChannelHandler;
import common.*;
import cursor.CursorViewDelegate;
import emoji.*;
import fontprovider.HandlerExecutor;
import fontprovider.TypefaceResult;
import fonts.FontCallback;
import geolocator.NotificationOptions;
import keyboard.*;
import keyinput.CharacterCombiner;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import locationengine.*;
import locationinternal.*;
import menu.SupportMenu;
import messaging.*;
import plugincommon.*;
import securestorage.*;
import standins.*;
import streamengine.SessionEngine;
import streams.DuplexStream;
import systemchannels.*;
import tasks.TaskCompletionSource;
import viewsupport.SupportActionMode;
import widget.MultiRoleRecord;

/** One test for each role of MultiRoleHandler. */
@RunWith(RobolectricTestRunner.class)
public class MultiRoleHandlerTest {
  /**
   * Robolectric's application, used wherever an Android Context is needed.
   */
  final Application context = RuntimeEnvironment.getApplication();
  /**
   * JUnit creates a new test instance for each test, so every test starts with its own messenger
   * and registrations.
   */
  final LocalMessenger messenger = new LocalMessenger();

  String sendJson(String channel, String method, Object args) throws Exception {
    // "none" remains if no reply arrives during send; a null reply decodes to null and prints as
    // null.
    Object[] reply = {"none"};
    JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
    // JSONObject.put with null args drops the key, so the codec decodes the args as null.
    messenger.send(channel, codec.encodeMessage(new JSONObject().put("method", method).put("args", args)), answer -> reply[0] = codec.decodeMessage(answer));
    return String.valueOf(reply[0]);
  }

  /** Sends the values as a standard-codec call; gives the reply's value after its envelope byte. */
  Object sendStandard(String channel, Object... values) {
    // Calls carry no envelope byte, so the values are written back to back.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (Object value : values) {
      StandardMethodCodec.writeValue(out, value);
    }
    Object[] reply = {"none"};
    // position(1) skips the envelope byte but keeps alignment measured from index 0; the order
    // must be set here because readValue does not set it.
    messenger.send(channel, ByteBuffer.wrap(out.toByteArray()), answer -> reply[0] = answer == null ? null
        : StandardMethodCodec.readValue((ByteBuffer) answer.order(ByteOrder.LITTLE_ENDIAN).position(1)));
    return reply[0];
  }

  @Test
  public void overlays() throws Exception {
    // Names convert in list order; the unknown name left throws NoSuchFieldException.
    assertEquals(List.of(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.BOTTOM_OVERLAYS),
        MultiRoleHandler.parseOverlayList(null, new JSONArray("[SystemUiOverlay.top, SystemUiOverlay.bottom]")));
    assertThrows(NoSuchFieldException.class, () -> MultiRoleHandler.parseOverlayList(null, new JSONArray("[left]")));
  }

  @Test
  public void systemUiStyle() throws Exception {
    // statusBarColor lands in systemStatusBarColor; the explicit JSON null and the absent status
    // bar brightness both stay null.
    MultiRoleRecord style = MultiRoleHandler.parseSystemUiStyle(null, new JSONObject("{statusBarColor: 5, systemNavigationBarIconBrightness: Brightness.dark, systemNavigationBarColor: null}"));
    assertEquals(Arrays.asList(5, Brightness.DARK, null, null),
        Arrays.asList(style.systemStatusBarColor, style.systemNavigationBarIconBrightness, style.systemNavigationBarColor, style.systemStatusBarIconBrightness));
  }

  @Test
  public void platformChannel() throws Exception {
    MultiRoleHandler platform = new MultiRoleHandler(messenger, 4);
    // [null] is a success envelope with a null result; the parsed overlays are then kept in
    // platform.state.
    assertEquals("[null]", sendJson("flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", new JSONArray("[SystemUiOverlay.top]")));
    assertEquals(List.of(SystemUiOverlay.TOP_OVERLAYS), platform.state);
    // The unknown brightness comes back as an error envelope: code error, the NoSuchFieldException
    // message and null details.
    assertEquals("[\"error\",\"No such Brightness: dim\",null]", sendJson("flutter/platform", "SystemChrome.setSystemUIOverlayStyle", new JSONObject("{statusBarIconBrightness: dim}")));
    // The plain null shows this reply was not wrapped in an envelope array.
    assertEquals("null", sendJson("flutter/platform", "SystemNavigator.pop", null));
  }

  @Test
  public void platformViewsChannel() {
    new MultiRoleHandler(messenger, 5);
    // A create call with a map argument is expected to get a reply that decodes to null.
    assertNull(sendStandard("flutter/platform_views", "create", Map.of("id", 1, "width", 2.5)));
    // A third value is trailing data, and the resulting IllegalArgumentException is expected to
    // reach the sender.
    assertThrows(IllegalArgumentException.class, () -> sendStandard("flutter/platform_views", "create", null, null));
  }

  @Test
  public void methodChannelDispatch() throws Exception {
    // The handler uses 5 divided by the call's args as the details, so args 5 gives 1 and args 0
    // throws.
    new MethodChannel(messenger, "demo", JSONMethodCodec.INSTANCE).setMethodCallHandler((call, result) -> result.error("E1", "failed", 5 / (int) call.second));
    assertEquals("[\"E1\",\"failed\",1]", sendJson("demo", "m", 5));
    // A thrown exception comes back as an error envelope holding its message and a stack trace
    // string; the JSON text writes each / as \/.
    assertTrue(sendJson("demo", "m", 0).startsWith("[\"error\",\"\\/ by zero\",\"java.lang.ArithmeticException: \\/ by zero\\n\\tat x6."));
  }

  @Test
  public void basicMessageChannel() {
    CompositeChannel channel = new CompositeChannel(messenger, "basic", JSONMethodCodec.INSTANCE);
    // substring(1) turns hi into i but throws on the empty string.
    channel.setMessageHandler((message, reply) -> reply.reply(Map.of("got", ((String) message).substring(1))));
    List<Object> answers = new ArrayList<>();
    channel.send("hi", answers::add);
    channel.send("", answers::add);
    // The failing handler leads to a null answer, and the answers arrive in send order.
    assertEquals("[{\"got\":\"i\"}, null]", answers.toString());
  }

  @Test
  public void keyEvents() {
    List<Object> sent = new ArrayList<>();
    // Records the type and character of each key event the channel receives, then replies with
    // handled true.
    new CompositeChannel(messenger, "flutter/keyevent", JSONMethodCodec.INSTANCE).setMessageHandler((message, reply) -> {
      sent.add(((JSONObject) message).opt("type") + " " + ((JSONObject) message).opt("character"));
      reply.reply(Map.of("handled", true));
    });
    MultiRoleHandler keys = new MultiRoleHandler(new KeyEventChannel(messenger));
    // The key-up reaches the channel as keyup a, and its callback gets true from the handled
    // field.
    keys.handleEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), sent::add);
    // This ACTION_MULTIPLE event is expected to get false without reaching the channel, since only
    // one message is recorded.
    keys.handleEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 0), sent::add);
    CharacterCombiner combiner = new CharacterCombiner();
    // The combining acute accent is held back for the next character; its own return value is not
    // checked.
    combiner.combine(KeyCharacterMap.COMBINING_ACCENT | '\u00b4');
    // e after the accent gives é, and a second e comes back unchanged, so the accent is used only
    // once.
    sent.addAll(List.of(combiner.combine('e'), combiner.combine('e')));
    assertEquals(List.of("keyup a", true, false, '\u00e9', 'e'), sent);
  }

  @Test
  public void keyboardState() {
    CompositeChannelHandler keyboard = new CompositeChannelHandler(3, messenger);
    // With no key handler set yet, the pressed-key state is an empty map.
    assertEquals(Map.of(), sendStandard("flutter/keyboard", "getKeyboardState", null));
    EmbedderResponder responder = new EmbedderResponder();
    keyboard.handler = new CompositeManager(new KeyResponder[] {responder});
    // A down event with key code 29 and scan code 30. Afterwards the state maps the scan code to
    // the key code, and both are longs because the standard codec decodes type 4 values as Long.
    responder.handleEvent(new KeyEvent(0, 0, 0, 29, 0, 0, 0, 30), handled -> { });
    assertEquals(Map.of(30L, 29L), sendStandard("flutter/keyboard", "getKeyboardState", null));
    // getKeyboardLayout answers null.
    assertNull(sendStandard("flutter/keyboard", "getKeyboardLayout", null));
  }

  @Test
  public void mouseCursor() {
    View view = new View(context);
    new MultiRoleHandler(new CursorViewDelegate(view), new CompositeChannelHandler(12, messenger));
    for (String kind : new String[] {"click", "sparkle"}) {
      // Each activation answers true; click gives the hand icon, and the unknown kind sparkle
      // falls back to the arrow.
      assertEquals(true, sendStandard("flutter/mousecursor", "activateSystemCursor", Map.of("kind", kind)));
      assertEquals(PointerIcon.getSystemIcon(context, kind.equals("click") ? PointerIcon.TYPE_HAND : PointerIcon.TYPE_ARROW), view.getPointerIcon());
    }
  }

  @Test
  public void textInputSetup() {
    View view = new View(context);
    CompositeChannelHandler textInput = new CompositeChannelHandler(13, null);
    // The constructor is expected to install the new handler as textInput.handler; the new object
    // is created before the field is read.
    assertSame(new MultiRoleHandler(view, null, textInput), textInput.handler);
    // Building the handler also turns off auto handwriting on the view.
    assertFalse(view.isAutoHandwritingEnabled());
  }

  @Test
  public void settingsReply() {
    SentConfiguration first = new SentConfiguration(1);
    ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue(List.of(first));
    // Replying for the sent configuration removes it from the queue.
    new MultiRoleHandler(first, 11, new CompositeManager(queue)).reply(null);
    assertTrue(queue.isEmpty());
  }

  @Test
  public void biometricUnlock() throws Exception {
    SecureStorage storage = new SecureStorage(context);
    OperationCallback callback = mock(OperationCallback.class);
    // A result that carries a CryptoObject stores a StorageCipher built from its cipher.
    new MultiRoleHandler(callback, 12, storage).onSuccess(new AuthenticationResult(new CryptoObject(Cipher.getInstance("AES")), 2));
    // A result with no CryptoObject is expected to report a NullPointerException through onError.
    new MultiRoleHandler(callback, 12, storage).onSuccess(new AuthenticationResult(null, 2));
    assertEquals("AES", storage.storageCipher.cipher.getAlgorithm());
    // The success path reports a null result.
    verify(callback).onSuccess(null);
    verify(callback).onError(any(NullPointerException.class));
  }

  /** Registers a new holder of this test as listener; gives the transport kept for it. */
  Object register(LocationClientImpl client) {
    // Each call makes a new holder for the same listener object and type.
    ListenerHolder holder = new ListenerHolder(this, "LocationListener");
    new MultiRoleHandler(new ListenerHolderRef(holder), 13, new LocationRequest(100, 1000)).accept(client, new TaskCompletionSource());
    // The transport is looked up under the holder's listener key.
    return client.listenerTransports.get(holder.listenerKey);
  }

  @Test
  public void serviceLocationUpdates() {
    LocationServiceStandIn service = new LocationServiceStandIn();
    LocationClientImpl older = new LocationClientImpl(service, new Feature[] {new Feature("location_updates_with_callback", 0)});
    LocationClientImpl current = new LocationClientImpl(service, new Feature[] {new Feature("location_updates_with_callback", 1)});
    // A client with feature version 0 reuses one transport across registrations.
    assertSame(register(older), register(older));
    // With feature version 1, each registration gets a new transport.
    assertNotSame(register(current), register(current));
    // Four registrations leave four codes in order, and the older client's codes differ from the
    // current client's codes.
    assertEquals(List.of(59, 59, 88, 88), service.codes);
  }

  @Test
  public void locationEngine() {
    LocationEngineImpl engine = new LocationEngineImpl(context);
    MultiRoleHandler handler = new MultiRoleHandler(engine);
    List<Location> received = new ArrayList<>();
    LocationEngineCallback callback = received::add;
    handler.requestLocationUpdates(new LocationEngineRequest(0, 0), callback, null);
    Location location = new Location("gps");
    for (int i = 0; i < 2; i++) {
      shadowOf(engine.locationManager).simulateLocation(location);
      // Idling the main looper delivers the simulated location before the removal.
      shadowOf(Looper.getMainLooper()).idle();
      // Removal takes effect after the first delivery, so the second location is dropped; removing
      // the same callback twice does not throw.
      handler.removeLocationUpdates(callback);
    }
    assertEquals(List.of(location), received);
    // A null callback is rejected with NullPointerException.
    assertThrows(NullPointerException.class, () -> handler.removeLocationUpdates(null));
  }

  @Test
  public void foregroundNotification() {
    NotificationOptions options = new NotificationOptions();
    options.title = "Tracking";
    options.ongoing = true;
    options.color = 0xff2e7d32;
    List<Object> posted = new ArrayList<>();
    for (String icon : new String[] {"ic_launcher", "ic_missing"}) {
      options.icon = new MultiRoleCall(icon, 0, "mipmap");
      new MultiRoleHandler(context, options).applyNotificationConfig(options, true);
      // The notification is read back from the shadowed manager under a fixed id.
      Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(75415);
      // Both icon names, ic_missing included, are expected to give a nonzero icon, along with the
      // title and color from the options.
      posted.addAll(List.of(notification.extras.getString(Notification.EXTRA_TITLE), notification.icon != 0, notification.color, notification.flags));
      // The second pass has ongoing set to false, so its flags are expected to be 0.
      options.ongoing = false;
    }
    assertEquals(List.of("Tracking", true, 0xff2e7d32, Notification.FLAG_ONGOING_EVENT, "Tracking", true, 0xff2e7d32, 0), posted);
  }

  @Test
  public void duplexSession() throws Exception {
    ByteArrayOutputStream sent = new ByteArrayOutputStream();
    DuplexStream stream = mock(DuplexStream.class);
    // The mocked input reads the bytes of pong, and the output appends to sent.
    when(stream.getInput()).thenReturn(new ByteArrayInputStream("pong".getBytes())::read);
    when(stream.getOutput()).thenReturn(sent::write);
    MultiRoleHandler session = new MultiRoleHandler(new SessionHandle(new SessionEngine(stream)));
    byte[] buffer = new byte[4];
    session.getOutput().write("ping".getBytes());
    // List.of evaluates its arguments left to right: 4 bytes come first, then -1 at the end, then
    // the checks of what was written and read.
    assertEquals(List.of(4, -1, "ping", "pong"), List.of(session.getInput().read(buffer), session.getInput().read(buffer), sent.toString(), new String(buffer)));
    // Once the input has ended, writes fail, which shows the read closed the shared session.
    assertThrows(IOException.class, () -> session.getOutput().write(buffer));
  }

  @Test
  public void emojiSpans() {
    MultiRoleHandler handler = new MultiRoleHandler(null, 17, new SpanFactory());
    TypefaceEmojiRasterizer emoji = new TypefaceEmojiRasterizer();
    // With cacheFlags at 4, the span is skipped and no result is made.
    emoji.cacheFlags = 4;
    handler.applySpan("a\u263a b\u2764", 1, 2, emoji);
    assertNull(handler.getResult());
    emoji.cacheFlags = 0;
    // With cacheFlags at 0, the span over 4 to 5 is applied and a result appears.
    handler.applySpan("a\u263a b\u2764", 4, 5, emoji);
    Spannable result = (Spannable) handler.getResult();
    Object[] spans = result.getSpans(0, 5, Object.class);
    // Exactly one span, which holds the rasterizer and covers 4 to 5.
    assertEquals(List.of(1, emoji, 4, 5), List.of(spans.length, ((TypefaceEmojiSpan) spans[0]).rasterizer, result.getSpanStart(spans[0]), result.getSpanEnd(spans[0])));
  }

  @Test
  public void typefaceResult() {
    FontCallback callback = mock(FontCallback.class);
    MultiRoleHandler handler = new MultiRoleHandler(callback, 18, new HandlerExecutor(new Handler(Looper.getMainLooper())));
    // Results are posted through the main-looper executor, so no callback runs until the looper
    // idles.
    handler.onTypefaceResult(new TypefaceResult(Typeface.MONOSPACE, 0));
    // A result with no typeface reports its code, -3, as a failure.
    handler.onTypefaceResult(new TypefaceResult(null, -3));
    verifyNoInteractions(callback);
    shadowOf(Looper.getMainLooper()).idle();
    verify(callback).onTypefaceRetrieved(Typeface.MONOSPACE);
    verify(callback).onTypefaceRequestFailed(-3);
  }

  @Test
  public void actionMode() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AppCompatDelegateImpl delegate = new AppCompatDelegateImpl();
    delegate.window = mock(Window.class);
    OnBackInvokedDispatcher dispatcher = mock(OnBackInvokedDispatcher.class);
    when(delegate.window.getOnBackInvokedDispatcher()).thenReturn(dispatcher);
    delegate.subDecor = activity.findViewById(android.R.id.content);
    delegate.subDecor.addView(delegate.actionModeView = new View(activity));
    SupportActionMode mode = delegate.actionMode = mock(SupportActionMode.class);
    // Registers the back callback at priority 0 while an action mode is set.
    delegate.updateBackInvokedCallbackState();
    OnBackInvokedCallback back = delegate.backCallback;
    verify(dispatcher).registerOnBackInvokedCallback(0, back);
    ActionMode.Callback callback = mock(ActionMode.Callback.class);
    MultiRoleHandler handler = new MultiRoleHandler(new CompositeChannel(activity, callback), 19, delegate);
    ArgumentCaptor<ActionMode> modes = ArgumentCaptor.forClass(ActionMode.class);
    ArgumentCaptor<Menu> menus = ArgumentCaptor.forClass(Menu.class);
    Menu menu = mock(SupportMenu.class);
    handler.onPrepareActionMode(mode, menu);
    // Preparing twice is expected to pass the same wrapped mode and menu both times, as the size-1
    // sets below check.
    handler.onPrepareActionMode(mode, menu);
    // Destroying forwards the same wrapped mode and unregisters the back callback.
    handler.onDestroyActionMode(mode);
    verify(callback, times(2)).onPrepareActionMode(modes.capture(), menus.capture());
    verify(callback).onDestroyActionMode(modes.getValue());
    assertEquals(List.of(1, 1), List.of(new HashSet<>(modes.getAllValues()).size(), new HashSet<>(menus.getAllValues()).size()));
    verify(dispatcher).unregisterOnBackInvokedCallback(back);
    // After a second of looper time the fade is over: the view is gone, and the animation and the
    // mode are cleared.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(Arrays.asList(View.GONE, null, null), Arrays.asList(delegate.actionModeView.getVisibility(), delegate.fadeAnimation, delegate.actionMode));
  }

  @Test
  public void flowTransform() {
    // Folds 1, 2 and 3 with addition, giving running totals of 1, 3 and 6.
    MultiRoleHandler flow = new MultiRoleHandler(new MultiRoleCall(List.of(1, 2, 3), 1, null), 20, (flowops.FlowOperation) (total, value) -> (Integer) total + (Integer) value);
    List<Object> values = new ArrayList<>();
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A collector that returns Unit takes every total, and the whole collect returns Unit.
    assertSame(Unit.INSTANCE, flow.collect((value, c) -> values.add(value) ? Unit.INSTANCE : null, null));
    // Returning COROUTINE_SUSPENDED stops after the first total and passes that marker back, which
    // explains the trailing 1.
    assertSame(suspended, flow.collect((value, c) -> values.add(value) ? suspended : null, null));
    assertEquals(List.of(1, 3, 6, 1), values);
  }

  @Test
  public void fieldText() {
    MultiRoleHandler text = new MultiRoleHandler(new Object());
    // Fields are kept in the order they are added.
    text.addField("a", 1);
    text.addField("b", 2);
    // Formatted as the simple class name followed by name=value pairs in braces.
    assertEquals("Object{a=1, b=2}", text.toString());
  }

  @Test
  public void aesSivParameters() throws Exception {
    MultiRoleHandler builder = new MultiRoleHandler(22, false);
    builder.state = AesSivVariant.TINK;
    // Building without a key size fails.
    assertThrows(SecurityException.class, builder::build);
    // A 16-byte key size is rejected, while 48 below is accepted and carried into the built
    // parameters.
    assertThrows(InvalidAlgorithmParameterException.class, () -> builder.setKeySizeBytes(16));
    builder.setKeySizeBytes(48);
    assertEquals(48, builder.build().keySizeBytes);
    builder.state = null;
    // With no variant set, building fails again.
    assertThrows(SecurityException.class, builder::build);
  }

  @Test
  public void enumConversion() throws Exception {
    MultiRoleHandler converter = new MultiRoleHandler(Map.of(AesSivVariant.TINK, 1), 23, Map.of(1, AesSivVariant.TINK));
    // Each map converts in one direction.
    assertEquals(List.of(1, AesSivVariant.TINK), List.of(converter.convertEnumToObject(AesSivVariant.TINK), converter.convertObjectToEnum(1)));
    // A value missing from the reverse map throws GeneralSecurityException.
    assertThrows(GeneralSecurityException.class, () -> converter.convertObjectToEnum(2));
  }

  @Test
  public void listenerSnapshot() {
    MultiRoleHandler listeners = new MultiRoleHandler(0);
    // An empty listener list yields the shared EMPTY_LIST.
    assertSame(Collections.EMPTY_LIST, listeners.snapshot());
    ((List) listeners.state).add(this);
    // A non-empty list yields a copy that later clearing of state does not change.
    List copy = listeners.snapshot();
    ((List) listeners.state).clear();
    assertEquals(List.of(this), copy);
  }
}

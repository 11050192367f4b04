/*
 * Implements many unrelated callback roles in one class, where a constructor fixes the kind code
 * and fills target and state with the objects that role needs. Most methods cast target or state
 * to the types of one role, so they only work on an instance built for that role; a call on an
 * instance of another role fails with a ClassCastException. The roles shown include platform and
 * keyboard method-channel handling, binary message dispatch, biometric storage-cipher setup,
 * location listener registration, emoji span placement, key-event forwarding, AES-SIV parameter
 * building, action-mode callbacks and foreground notification setup. Only the generic constructor,
 * onMessage and toString branch on kind; the other methods trust the caller to pick the right
 * instance.
 */
package x6;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.location.LocationRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import actions.TaggedAction;

import aead.AesSivParameters;
import aead.AesSivVariant;

import apicommon.ListenerHolder;
import apicommon.ListenerKey;
import apicommon.RemoteCall;

import appcompat.AppCompatDelegateImpl;
import appcompat.CompositeListener;

import binder.BaseProxy;

import calls.MultiRoleCall;

import channelhandlers.CompositeChannelHandler;

import common.Feature;
import common.SpanFactory;

import compat.PlatformHelpers;

import coreview.InsetsCompat;
import coreview.ViewCompat;
import coreview.ViewPropertyAnimatorCompat;

import cursor.CursorSettings;
import cursor.CursorViewDelegate;

import emoji.EmojiProcessCallback;
import emoji.TypefaceEmojiRasterizer;
import emoji.TypefaceEmojiSpan;
import emoji.UnprecomputeTextOnModificationSpannable;

import errors.Errors;

import flow.TransformingCollector;

import flowops.FlowOperation;

import fontprovider.FailureTask;
import fontprovider.HandlerExecutor;
import fontprovider.TypefaceResult;
import fontprovider.TypefaceTask;

import fonts.FontCallback;

import geolocator.NotificationOptions;

import keyboard.EmbedderResponder;
import keyboard.KeyHandledCallback;
import keyboard.KeyResponder;

import keyinput.CharacterCombiner;

import locationengine.LocationEngineCallback;
import locationengine.LocationEngineImpl;
import locationengine.LocationEngineRequest;

import locationinternal.ListenerHolderRef;
import locationinternal.ListenerRegistration;
import locationinternal.LocationClientImpl;
import locationinternal.LocationListenerTransport;
import locationinternal.LocationRequestInternal;
import locationinternal.LocationRequestUpdate;
import locationinternal.ParcelWriter;
import locationinternal.StatusCallbackBinder;
import locationinternal.TaskStatusCallback;

import menu.MenuWrapper;
import menu.SupportMenu;

import messaging.CompositeChannel;
import messaging.CompositeManager;

import messenger.BinaryReply;

import notifications.NotificationCompatBuilder;
import notifications.NotificationManagerCompat;
import notifications.NotifyTask;
import notifications.SideChannelManager;

import plugincommon.BinaryMessageHandler;
import plugincommon.JSONMethodCodec;
import plugincommon.MessageCodec;
import plugincommon.MessageHandler;
import plugincommon.MethodCallHandler;
import plugincommon.MethodChannel;
import plugincommon.MethodCodec;
import plugincommon.Reply;
import plugincommon.StandardMethodCodec;

import refs.ValueRef;

import securestorage.OperationCallback;
import securestorage.SecureStorage;

import streamengine.SessionEngine;

import streamimpl.SessionInput;
import streamimpl.SessionOutput;

import streams.DuplexStream;
import streams.StreamInput;
import streams.StreamOutput;

import systemchannels.Brightness;
import systemchannels.ChannelCallback;
import systemchannels.KeyEventChannel;
import systemchannels.MethodResult;
import systemchannels.SentConfiguration;
import systemchannels.SessionHandle;
import systemchannels.SystemUiOverlay;

import tasks.TaskCompletionSource;

import viewsupport.MessageExecutor;
import viewsupport.SupportActionMode;
import viewsupport.SupportActionModeWrapper;

import widget.MultiRoleRecord;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared handler whose role is selected by {@code kind}; {@code target} and {@code state}
 * hold the objects that role works on.
 */
public final class MultiRoleHandler implements MethodCallHandler, BinaryMessageHandler, RemoteCall, Reply, Flow, EmojiProcessCallback, OperationCallback, DuplexStream, KeyResponder {
    public static MultiRoleHandler sharedInstance;
    public static CursorSettings cursorSettings;
    /**
     * Role code set once by a constructor; onMessage and toString branch on it, and the generic
     * constructor uses it to pick the initial target and state.
     */
    public final int kind;
    public Object target;
    public Object state;

    /**
     * Generic constructor: kind 2 gets a lock in target and an insertion-ordered map in state,
     * kind 18 gets a HashMap in target and a list in state, and every other kind gets a
     * HandlerState in target and a list in state.
     */
    public MultiRoleHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.target = new ReentrantLock();
                this.state = new LinkedHashMap();
                return;
            case 18:
                this.state = new ArrayList();
                this.target = new HashMap();
                return;
            default:
                this.target = new HandlerState();
                this.state = new ArrayList();
                return;
        }
    }

    /**
     * Stores state before target and differs from the three-argument constructor only in argument
     * order; the boolean just keeps the two signatures apart.
     */
    public MultiRoleHandler(Object state, Object target, int kind, boolean unused) {
        this.kind = kind;
        this.state = state;
        this.target = target;
    }

    public MultiRoleHandler(Object target, int kind, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    /**
     * Maps each JSON string to a SystemUiOverlay and keeps only ordinals 0 and 1, in input order
     * and with duplicates kept. For example, entries that resolve to ordinals 1 and 0 give
     * [BOTTOM_OVERLAYS, TOP_OVERLAYS]; an entry whose ordinal is neither is dropped without an
     * error.
     */
    public static ArrayList parseOverlayList(MultiRoleHandler handler, JSONArray json) throws NoSuchFieldException, JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            int ordinal = SystemUiOverlay.fromValue(json.getString(i)).ordinal();
            if (ordinal == 0) {
                arrayList.add(SystemUiOverlay.TOP_OVERLAYS);
            } else if (ordinal == 1) {
                arrayList.add(SystemUiOverlay.BOTTOM_OVERLAYS);
            }
        }
        return arrayList;
    }

    /**
     * JSONObject.isNull is true both for a missing key and for an explicit JSON null, so either
     * leaves the matching style field null. Only statusBarColor and statusBarIconBrightness are
     * read without the "system" prefix that the other five keys carry. A present but non-numeric
     * color makes getInt throw a JSONException.
     */
    public static MultiRoleRecord parseSystemUiStyle(MultiRoleHandler handler, JSONObject json) throws NoSuchFieldException, JSONException {
        Integer statusBarColor = !json.isNull("statusBarColor") ? Integer.valueOf(json.getInt("statusBarColor")) : null;
        Brightness statusBarIconBrightness = !json.isNull("statusBarIconBrightness") ? Brightness.fromValue(json.getString("statusBarIconBrightness")) : null;
        Boolean statusBarContrastEnforced = !json.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(json.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !json.isNull("systemNavigationBarColor")
                ? Integer.valueOf(json.getInt("systemNavigationBarColor")) : null;
        Brightness navigationBarIconBrightness = !json.isNull("systemNavigationBarIconBrightness")
                ? Brightness.fromValue(json.getString("systemNavigationBarIconBrightness")) : null;
        Integer navigationBarDividerColor = !json.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(json.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !json.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(json.getBoolean("systemNavigationBarContrastEnforced")) : null;
        MultiRoleRecord style = new MultiRoleRecord(0);
        style.systemStatusBarColor = statusBarColor;
        style.systemStatusBarIconBrightness = statusBarIconBrightness;
        style.systemStatusBarContrastEnforced = statusBarContrastEnforced;
        style.systemNavigationBarColor = navigationBarColor;
        style.systemNavigationBarIconBrightness = navigationBarIconBrightness;
        style.systemNavigationBarDividerColor = navigationBarDividerColor;
        style.systemNavigationBarContrastEnforced = navigationBarContrastEnforced;
        return style;
    }

    @Override
    public void onSuccess(Object result) {
        BiometricPrompt.AuthenticationResult authResult = (BiometricPrompt.AuthenticationResult) result;
        OperationCallback callback = (OperationCallback) target;
        try {
            SecureStorage storage = (SecureStorage) this.state;
            storage.storageCipher = storage.cipherFactory.createStorageCipher(storage.context, authResult.getCryptoObject().getCipher());
            Log.d("FlutterSecureStorage", "Biometric authentication succeeded");
        } catch (Exception e) {
            Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e);
            // The early return means the callback gets onError or onSuccess, never both.
            callback.onError(e);
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void accept(Object client, Object listener) {
        TaskCompletionSource taskSource = (TaskCompletionSource) listener;
        LocationClientImpl clientImpl = (LocationClientImpl) client;
        ListenerHolderRef holderRef = (ListenerHolderRef) target;
        LocationRequest locationRequest = (LocationRequest) this.state;
        ListenerHolder holder = holderRef.getListenerHolder();
        ListenerKey key = holder.listenerKey;
        // A holder whose key was cleared at the retarget step below fails here, so a replaced
        // holder cannot be registered a second time.
        Objects.requireNonNull(key);
        Feature[] features = clientImpl.getAvailableFeatures();
        boolean supportsCallback = false;
        // Linear search stops at the first feature with that name. A null feature array, no match,
        // or a match at version 0 all leave supportsCallback false.
        if (features != null) {
            int i = 0;
            Feature feature;
            while (true) {
                if (i >= features.length) {
                    feature = null;
                    break;
                }
                feature = features[i];
                if ("location_updates_with_callback".equals(feature.name)) {
                    break;
                }
                i++;
            }
            if (feature != null && feature.getVersion() >= 1L) {
                supportsCallback = true;
            }
        }
        synchronized (clientImpl.listenerTransports) {
            LocationListenerTransport existing = (LocationListenerTransport) clientImpl.listenerTransports.get(key);
            LocationListenerTransport transport;
            // Without callback support, an existing transport is kept and pointed at the new
            // holder, and the old holder loses its key. Setting existing to null marks that no
            // transport was displaced.
            if (existing != null && !supportsCallback) {
                ListenerHolderRef existingRef = existing.holderRef;
                synchronized (existingRef) {
                    ListenerHolder oldHolder = (ListenerHolder) existingRef.listenerHolder;
                    if (oldHolder != holder) {
                        oldHolder.listenerKey = null;
                        existingRef.listenerHolder = holder;
                    }
                    transport = existing;
                    existing = null;
                }
            } else {
                // A new transport replaces any entry under the same key. When callback support is
                // on, existing stays non-null, so the registration below carries both the
                // displaced and the new transport.
                transport = new LocationListenerTransport(holderRef);
                clientImpl.listenerTransports.put(key, transport);
            }
            // The two branches send different parcel layouts under different transaction codes: a
            // registration plus request plus status binder, or a single request-update parcel.
            if (supportsCallback) {
                BaseProxy proxy = clientImpl.getService();
                String listenerId = key.toIdString();
                ListenerRegistration registration = new ListenerRegistration(2, existing, transport, null, listenerId);
                StatusCallbackBinder statusCallback = new StatusCallbackBinder(null, taskSource);
                Parcel parcel = proxy.obtainParcel();
                ParcelWriter.writeParcelable(parcel, registration);
                ParcelWriter.writeParcelable(parcel, locationRequest);
                parcel.writeStrongBinder(statusCallback);
                proxy.transact(parcel, 88);
            } else {
                BaseProxy proxy = clientImpl.getService();
                LocationRequestInternal requestInternal = new LocationRequestInternal(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                TaskStatusCallback statusCallback = new TaskStatusCallback(taskSource, transport);
                String listenerId = key.toIdString();
                LocationRequestUpdate update = new LocationRequestUpdate(1, requestInternal, null, transport, null, statusCallback, listenerId);
                Parcel parcel = proxy.obtainParcel();
                ParcelWriter.writeParcelable(parcel, update);
                proxy.transact(parcel, 59);
            }
        }
    }

    @Override
    public StreamInput getInput() {
        // Duplex-stream role (kind 22): the input half lives in state and the output half in
        // target.
        return (SessionInput) state;
    }

    @Override
    public Object getResult() {
        return target;
    }

    @Override
    public boolean applySpan(CharSequence text, int start, int end, TypefaceEmojiRasterizer rasterizer) {
        if ((rasterizer.cacheFlags & 4) > 0) {
            return true;
        }
        // The first span creates the spannable wrapper, wrapping plain CharSequences in a
        // SpannableString first; later calls reuse it, so every span from one pass lands on the
        // same object.
        if (this.target == null) {
            if (text instanceof Spannable) {
                this.target = new UnprecomputeTextOnModificationSpannable((Spannable) text);
            } else {
                this.target = new UnprecomputeTextOnModificationSpannable(new SpannableString(text));
            }
        }
        TypefaceEmojiSpan span = new TypefaceEmojiSpan(rasterizer);
        ((SpanFactory) this.state).getClass();
        ((UnprecomputeTextOnModificationSpannable) this.target).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public void handleEvent(KeyEvent event, KeyHandledCallback callback) {
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onKeyHandled(false);
            return;
        }
        // The combiner merges the code point with any pending combining accent before it is sent
        // as "character".
        Character character = ((CharacterCombiner) state).combine(event.getUnicodeChar());
        boolean isKeyUp = action == KeyEvent.ACTION_UP;
        KeyEventChannel keyEventChannel = (KeyEventChannel) target;
        ChannelCallback handledCallback = new ChannelCallback(11, callback);
        CompositeChannel channel = keyEventChannel.channel;
        HashMap map = new HashMap<>();
        map.put("type", isKeyUp ? "keyup" : "keydown");
        map.put("keymap", "android");
        map.put("flags", event.getFlags());
        // getUnicodeChar(0) ignores modifiers while getUnicodeChar() applies the event's meta
        // state; with Shift held on the A key, plainCodePoint is 'a' and codePoint is 'A'.
        map.put("plainCodePoint", event.getUnicodeChar(0));
        map.put("codePoint", event.getUnicodeChar());
        map.put("keyCode", event.getKeyCode());
        map.put("scanCode", event.getScanCode());
        map.put("metaState", event.getMetaState());
        map.put("character", character.toString());
        map.put("source", event.getSource());
        map.put("deviceId", event.getDeviceId());
        map.put("repeatCount", event.getRepeatCount());
        // The reply is wrapped twice, so the caller's KeyHandledCallback is reached through
        // handledCallback rather than directly.
        channel.send(map, new ChannelCallback(0, handledCallback));
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        ValueRef ref = new ValueRef();
        Object result = ((MultiRoleCall) target).collect(new TransformingCollector(ref, collector, (FlowOperation) state), continuation);
        // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend; any other completed
        // value is replaced with Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Appends "name=value" to the list that the kind 25 toString joins. String.valueOf turns a
     * null value into "null"; for example, addField("size", 3) then addField("mode", null) on a
     * target of class Foo prints "Foo{size=3, mode=null}".
     */
    public void addField(String name, Object value) {
        String valueText = String.valueOf(value);
        String entry = new StringBuilder(name.length() + 1 + valueText.length()).append(name).append("=").append(valueText).toString();
        ((ArrayList) state).add(entry);
    }

    /**
     * Builder step for AES-SIV parameters: needs the key size stored by setKeySizeBytes in target
     * and a variant in state. Each missing piece is passed to Errors.throwSecurityError, and null
     * is reached only if that call returns.
     */
    public AesSivParameters build() {
        Integer keySize = (Integer) target;
        if (keySize != null) {
            if (state != null) {
                return new AesSivParameters(keySize, (AesSivVariant) state);
            }
            Errors.throwSecurityError("Variant is not set");
        } else {
            Errors.throwSecurityError("Key size is not set");
        }
        return null;
    }

    /**
     * Looks up the enum in the target map. A mapping to null counts the same as a missing one.
     */
    public Object convertEnumToObject(Enum value) throws GeneralSecurityException {
        Object converted = ((Map) target).get(value);
        if (converted != null) {
            return converted;
        }
        Errors.throwSecurityErrorFor("Unable to convert proto enum: ", value);
        return null;
    }

    /**
     * The empty check skips locking and returns the shared immutable empty list. Otherwise the
     * copy is made while holding the list's monitor, so callers can iterate the result without the
     * lock.
     */
    public List snapshot() {
        if (((ArrayList) state).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (state) {
            return new ArrayList<>((ArrayList) state);
        }
    }

    /**
     * Forwards the destroy to the wrapped platform callback, then tears down the action-mode UI:
     * drops a pending popup show, replaces any running fade with a fade to alpha 0, and clears
     * actionMode before refreshing insets and the back-callback state, so the refresh sees no
     * active mode.
     */
    public void onDestroyActionMode(SupportActionMode mode) {
        CompositeChannel wrapper = (CompositeChannel) target;
        ((ActionMode.Callback) wrapper.primary).onDestroyActionMode(wrapper.wrapActionMode(mode));
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) this.state;
        if (delegate.actionModePopup != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            ViewPropertyAnimatorCompat fadeAnimation = delegate.fadeAnimation;
            // Cancelling the earlier animator first keeps two fades from fighting over the view's
            // alpha.
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.actionModeView);
            animator.alpha(0.0F);
            delegate.fadeAnimation = animator;
            animator.setListener(new CompositeListener(2, this));
        }
        delegate.actionMode = null;
        InsetsCompat.requestApplyInsets(delegate.subDecor);
        delegate.updateBackInvokedCallbackState();
    }

    @Override
    public void onError(Exception e) {
        ((OperationCallback) target).onError(e);
    }

    public boolean onPrepareActionMode(SupportActionMode mode, Menu menu) {
        // Insets are requested before the callback runs, so layout catches up even when the
        // callback returns false.
        InsetsCompat.requestApplyInsets(((AppCompatDelegateImpl) state).subDecor);
        CompositeChannel wrapper = (CompositeChannel) target;
        ActionMode.Callback callback = (ActionMode.Callback) wrapper.primary;
        SupportActionModeWrapper modeWrapper = wrapper.wrapActionMode(mode);
        // The cache maps each support menu to one MenuWrapper, so repeated prepare calls for the
        // same menu hand the callback the same wrapper object.
        SimpleArrayMap menus = (SimpleArrayMap) wrapper.cache;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) wrapper.secondary, (SupportMenu) menu);
            menus.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(modeWrapper, wrappedMenu);
    }

    /**
     * Result code 0 posts a TypefaceTask with the loaded typeface; any other code, including
     * negatives, posts a FailureTask with that code. Both run through the executor rather than on
     * the calling thread.
     */
    public void onTypefaceResult(TypefaceResult result) {
        HandlerExecutor executor = (HandlerExecutor) this.state;
        FontCallback callback = (FontCallback) target;
        int resultCode = result.resultCode;
        if (resultCode == 0) {
            executor.execute(new TypefaceTask(callback, 0, result.typeface));
            return;
        }
        executor.execute(new FailureTask(callback, resultCode));
    }

    /**
     * Removes the listener that requestLocationUpdates stored for this callback. If no request was
     * ever made (state still null) or the callback is unknown, null is passed to the engine.
     */
    public void removeLocationUpdates(LocationEngineCallback callback) {
        if (callback != null) {
            LocationEngineImpl engine = (LocationEngineImpl) target;
            ConcurrentHashMap listeners = (ConcurrentHashMap) this.state;
            engine.removeLocationUpdates(listeners != null ? listeners.remove(callback) : null);
            return;
        }
        Errors.throwNullPointer("callback == null");
    }

    @Override
    public void onMethodCall(MultiRoleCall call, MethodResult result) {
        CompositeManager keyboardManager = (CompositeManager) ((CompositeChannelHandler) state).handler;
        if (keyboardManager == null) {
            result.success(target);
            return;
        }
        // Only "getKeyboardState" is handled; every other method name gets notImplemented.
        if (!((String) call.first).equals("getKeyboardState")) {
            result.notImplemented();
            return;
        }
        try {
            // The pressed-key map of the first responder is cached in target as a read-only view.
            // If reading it throws, only an error is sent.
            target = Collections.unmodifiableMap(((EmbedderResponder) ((KeyResponder[]) keyboardManager.items)[0]).pressedKeys);
        } catch (IllegalStateException e) {
            result.error("error", e.getMessage(), null);
            return;
        }
        result.success(target);
    }

    /**
     * Request is checked before callback, so with both null the error names the request.
     */
    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback callback, Looper looper) {
        if (request != null) {
            if (callback != null) {
                LocationEngineImpl engine = (LocationEngineImpl) target;
                // The listener map is created on first use; this role's constructor leaves state
                // null.
                if (state == null) {
                    state = new ConcurrentHashMap<>();
                }
                // Reusing the stored listener for the same callback means repeated requests update
                // one registration, and removeLocationUpdates can find it later.
                Object listener = ((ConcurrentHashMap) state).get(callback);
                if (listener == null) {
                    listener = engine.createListener(callback);
                }
                ((ConcurrentHashMap) state).put(callback, listener);
                // A null looper falls back to the main looper, so updates are then delivered on
                // the UI thread.
                engine.requestLocationUpdates(request, listener, looper == null ? Looper.getMainLooper() : looper);
                return;
            }
            Errors.throwNullPointer("callback == null");
            return;
        }
        Errors.throwNullPointer("request == null");
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) throws PackageManager.NameNotFoundException, IOException {
        switch (this.kind) {
            case 8:
                {
                    CompositeChannel channel = (CompositeChannel) this.state;
                    try {
                        ((MessageHandler) target).onMessage(((MessageCodec) channel.codec).decodeMessage(message), new MultiRoleCall(this, 7, reply));
                    } catch (RuntimeException e) {
                        Log.e("BasicMessageChannel#" + channel.secondary, "Failed to handle message", e);
                        reply.reply(null);
                    }
                    return;
                }
            default:
                {
                    MethodChannel channel = (MethodChannel) this.state;
                    MethodCodec codec = channel.codec;
                    // Decoding runs outside the try, so a malformed call escapes this method
                    // instead of becoming an error reply.
                    MultiRoleCall call = codec.decodeMethodCall(message);
                    try {
                        ((MethodCallHandler) target).onMethodCall(call, new MethodResult(this, 1, reply));
                    } catch (RuntimeException e) {
                        Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
                        // Handler failures are sent back as an encoded error carrying the
                        // exception message and its full stack trace.
                        reply.reply(codec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
                    }
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // Kind 25 prints the target's simple class name followed by the addField entries in
        // insertion order, comma-separated inside braces; for example "Foo{}" when no fields were
        // added. Other kinds use Object.toString.
        switch (kind) {
            case 25:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(target.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList entries = (ArrayList) this.state;
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) entries.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public void reply(Object message) {
        CompositeManager queueHolder = (CompositeManager) this.state;
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) queueHolder.items;
        SentConfiguration configuration = (SentConfiguration) target;
        queue.remove(configuration);
        if (!queue.isEmpty()) {
            Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + configuration.generationNumber);
        }
    }

    public void setKeySizeBytes(int size) throws InvalidAlgorithmParameterException {
        // Sizes are in bytes; 16, for example, is rejected with the message below. A valid size is
        // stored in target for build to read.
        if (size != 32 && size != 48 && size != 64) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                    size));
        }
        target = size;
    }

    @Override
    public StreamOutput getOutput() {
        return (SessionOutput) target;
    }

    public Enum convertObjectToEnum(Object value) throws GeneralSecurityException {
        // Reverse of convertEnumToObject, using the map in state; a null mapping is reported like
        // a missing one.
        Enum converted = (Enum) ((Map) this.state).get(value);
        if (converted != null) {
            return converted;
        }
        Errors.throwSecurityErrorFor("Unable to convert object enum: ", value);
        return null;
    }

    /**
     * Copies icon, title, text, ongoing flag and color from the options onto the builder in state.
     * When notify is true, it also posts the notification under a fixed id.
     */
    public void applyNotificationConfig(NotificationOptions options, boolean notify) {
        Context context = (Context) target;
        MultiRoleCall icon = options.icon;
        String iconName = (String) icon.first;
        String iconType = (String) icon.second;
        // Resolves the icon by name and resource type within this app's own package; getIdentifier
        // returns 0 when nothing matches.
        int identifier = context.getResources().getIdentifier(iconName, iconType, context.getPackageName());
        // When the named icon is not found, the launcher icon is used.
        if (identifier == 0) {
            identifier = context.getResources().getIdentifier("ic_launcher", "mipmap", context.getPackageName());
        }
        NotificationCompatBuilder builder = (NotificationCompatBuilder) this.state;
        builder.contentTitle = NotificationCompatBuilder.limitCharSequenceLength(options.title);
        builder.notification.icon = identifier;
        builder.contentText = NotificationCompatBuilder.limitCharSequenceLength(options.text);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent activity;
        if (launchIntent != null) {
            // Clearing the package leaves the launch intent to resolve by its component alone.
            launchIntent.setPackage(null);
            // FLAG_IMMUTABLE lets Android 12 or later accept the request, and FLAG_UPDATE_CURRENT
            // replaces earlier extras.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            activity = null;
        }
        builder.contentIntent = activity;
        Notification notification = builder.notification;
        // The ongoing flag is both set and cleared here, so a builder updated again matches the
        // latest options rather than keeping an old flag.
        if (options.ongoing) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }
        Integer color = options.color;
        // A null color leaves any color set by an earlier call in place.
        if (color != null) {
            builder.color = color;
        }
        if (notify) {
            NotificationManagerCompat manager = new NotificationManagerCompat(context);
            Notification built = builder.build();
            BaseBundle extras = built.extras;
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                // The side-channel path queues the notification on the lazily created side-channel
                // manager, built from the application context under the shared lock, and cancels
                // any direct notification with the same id.
                NotifyTask task = new NotifyTask(context.getPackageName(), 75415, built);
                synchronized (NotificationManagerCompat.sideChannelLock) {
                    if (NotificationManagerCompat.sideChannelManager == null) {
                        NotificationManagerCompat.sideChannelManager = new SideChannelManager(context.getApplicationContext());
                    }
                    NotificationManagerCompat.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
                }
                manager.notificationManager.cancel(null, 75415);
                return;
            }
            // Reusing one id replaces the previous notification from this handler instead of
            // adding a second one.
            manager.notificationManager.notify(null, 75415, built);
        }
    }

    /**
     * Notification role (kind 15): builds with priority 1 and applies the options without posting;
     * a later applyNotificationConfig call with notify true posts it.
     */
    public MultiRoleHandler(Context context, NotificationOptions options) {
        this.kind = 15;
        this.target = context;
        NotificationCompatBuilder builder = new NotificationCompatBuilder(context, "geolocator_channel_01");
        builder.priority = 1;
        this.state = builder;
        applyNotificationConfig(options, false);
    }

    /**
     * Text-input role (kind 13): on API 33 and above it turns off automatic handwriting on the
     * host view, then registers itself as the channel's handler.
     */
    public MultiRoleHandler(View hostView, InputMethodManager inputMethodManager, CompositeChannelHandler channelHandler) {
        this.kind = 13;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PlatformHelpers.disableAutoHandwriting(hostView);
        }
        this.state = hostView;
        this.target = inputMethodManager;
        channelHandler.handler = this;
    }

    /**
     * Kind 5 binds the "flutter/platform_views" channel with the standard codec; every other kind
     * binds "flutter/platform" with the JSON codec. Each gets its own CompositeChannelHandler
     * wrapping this instance.
     */
    public MultiRoleHandler(MessageExecutor messenger, int kind) {
        this.kind = kind;
        if (kind != 5) {
            CompositeChannelHandler channelHandler = new CompositeChannelHandler(10, this);
            MethodChannel methodChannel = new MethodChannel(messenger, "flutter/platform", JSONMethodCodec.INSTANCE);
            this.target = methodChannel;
            methodChannel.setMethodCallHandler(channelHandler);
            return;
        }
        CompositeChannelHandler channelHandler = new CompositeChannelHandler(11, this);
        MethodChannel methodChannel = new MethodChannel(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE);
        this.target = methodChannel;
        methodChannel.setMethodCallHandler(channelHandler);
    }

    /**
     * Key-responder role (kind 24): the combiner in state carries pending accents from one
     * handleEvent call to the next.
     */
    public MultiRoleHandler(KeyEventChannel keyEventChannel) {
        this.kind = 24;
        this.state = new CharacterCombiner();
        this.target = keyEventChannel;
    }

    /**
     * Location-engine role (kind 17); state stays null until the first requestLocationUpdates.
     */
    public MultiRoleHandler(LocationEngineImpl registry) {
        this.kind = 17;
        this.target = registry;
    }

    public MultiRoleHandler(CompositeChannelHandler channelHandler) {
        this.kind = 3;
        this.state = channelHandler;
        this.target = new HashMap();
    }

    /**
     * Cursor role (kind 11): the channel handler is given a TaggedAction wrapping this instance.
     */
    public MultiRoleHandler(CursorViewDelegate viewDelegate, CompositeChannelHandler channelHandler) {
        this.kind = 11;
        this.target = viewDelegate;
        this.state = channelHandler;
        channelHandler.handler = new TaggedAction(6, this);
    }

    /**
     * Field-list formatter role (kind 25) used with addField and toString.
     */
    public MultiRoleHandler(Object instance) {
        this.kind = 25;
        this.target = instance;
        this.state = new ArrayList();
    }

    /**
     * Leaves target and state null, so the role methods must only be used after the caller fills
     * them.
     */
    public MultiRoleHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Both stream halves wrap the engine's stream together with the session handle.
     */
    public MultiRoleHandler(SessionHandle session) {
        this.kind = 22;
        SessionEngine engine = (SessionEngine) session.engine;
        this.target = new SessionOutput(session, engine.getStream().getOutput());
        this.state = new SessionInput(session, engine.getStream().getInput(), -1L, true);
    }
}

/*
 * Collects unrelated static helpers: card-shadow elevation updates, drawable-to-bitmap conversion,
 * compound drawables on text views, precondition checks, lenient string formatting, status-code
 * names, allocation sizing, byte-array XOR and comparison, sorted-array search and UTF-8
 * validation. applyCompoundDrawables and applyVectorTextParams both work from a
 * CompoundDrawableConfig. Instances implement several callback interfaces. Their PeerConnection
 * callbacks do nothing, and get() returns the Koin container held in the static koin field. The
 * remaining helpers keep no state between calls.
 */
package app.update;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevia.mod.R;
import com.skydoves.balloon.vectortext.VectorTextView;

import io.livekit.android.room.RTCEngine;
import io.livekit.android.room.SignalClient;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import checks.Checks;
import compound.CompoundDrawableConfig;
import dispatch.ClickDispatchKt;
import drawables.DrawableTransforms;
import events.EventSource;
import messaging.MessageHandler;
import messaging.MessageParser;
import messaging.RemoteMessage;
import org.koin.core.Koin;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import preferences.AppPreferences;
import registry.ResultCallback;
import registry.ServiceRegistry;
import registry.ValueProvider;
import resources.DrawableResolver;
import settings.ConfigHolder;
import shadow.ShadowConfig;
import shape.CardShadowDrawable;
import shape.ElevationStrategyDefault;
import shape.ElevationStrategyNone;
import strategy.ElevationStrategy;
import symbols.ResultState;
import unit.UnitValue;
import vectortext.VectorTextParams;
import viewutils.ViewElevationUtils;

public class ViewBindings implements EventSource, ResultCallback, MessageHandler, PeerConnection.Observer {
    public static final int[] ELEVATION_ATTRS = {R.attr.elevation};
    /**
     * Shared instances made with the no-argument constructor, which does no setup.
     */
    public static final ViewBindings PRIMARY = new ViewBindings();
    public static final ViewBindings SECONDARY = new ViewBindings();
    public static final ViewBindings TERTIARY = new ViewBindings();
    public static final int[] CARD_VIEW_ATTRS = {android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
    /**
     * Sentinel ResultState values, each created once with its label, so they can be compared by
     * identity.
     */
    public static final ResultState EMPTY = new ResultState("EMPTY");
    public static final ResultState OFFER_SUCCESS = new ResultState("OFFER_SUCCESS");
    public static final ResultState OFFER_FAILED = new ResultState("OFFER_FAILED");
    public static final ResultState POLL_FAILED = new ResultState("POLL_FAILED");
    public static final ResultState ENQUEUE_FAILED = new ResultState("ENQUEUE_FAILED");
    public static final ResultState ON_CLOSE_HANDLER_INVOKED = new ResultState("ON_CLOSE_HANDLER_INVOKED");
    public static final ResultState NULL = new ResultState("NULL");
    public static final ResultState UNINITIALIZED = new ResultState("UNINITIALIZED");
    /**
     * Shared zero-length arrays that callers can reuse instead of allocating new empty ones.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    /**
     * Must be assigned before get() is called, which otherwise throws IllegalStateException.
     */
    public static Koin koin;
    public static DependencyGraph graph;

    public ViewBindings() {
    }

    /**
     * Acts only when the drawable's shadow config exists and is enabled. updateElevation runs only
     * when the parent elevation read from the view differs from the stored one, so repeated calls
     * with an unchanged value skip it.
     */
    public static void syncElevationPadding(View view, CardShadowDrawable cardShadowDrawable) {
        ShadowConfig shadowConfig = cardShadowDrawable.state.shadowConfig;
        if (shadowConfig != null && shadowConfig.enabled) {
            float parentElevation = ViewElevationUtils.getParentElevation(view);
            CardShadowDrawable.ShadowState state = cardShadowDrawable.state;
            if (state.parentElevation != parentElevation) {
                state.parentElevation = parentElevation;
                cardShadowDrawable.updateElevation();
            }
        }
    }

    /**
     * Does nothing unless the view's background is a CardShadowDrawable. Like
     * syncElevationPadding, it calls updateElevation only when the stored elevation differs from
     * the new one.
     */
    public static void setBackgroundElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof CardShadowDrawable) {
            CardShadowDrawable cardShadowDrawable = (CardShadowDrawable) background;
            CardShadowDrawable.ShadowState state = cardShadowDrawable.state;
            if (state.elevation != elevation) {
                state.elevation = elevation;
                cardShadowDrawable.updateElevation();
            }
        }
    }

    /**
     * Bit 1 of defaultsMask replaces width with the intrinsic width and bit 2 replaces height, so
     * mask 3 on a 48x24 icon gives 48x24 whatever was passed. A BitmapDrawable of exactly that
     * size returns its own bitmap rather than a new one; otherwise a filtered scaled copy is made.
     * Other drawables are drawn into a fresh ARGB_8888 bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int defaultsMask) {
        Bitmap bitmap;
        if ((defaultsMask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((defaultsMask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                bitmap = bitmapDrawable.getBitmap();
                Checks.checkNotNullValue(bitmap, "bitmap");
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                Checks.checkNotNullValue(bitmap, "createScaledBitmap(bitmap, width, height, true)");
            }
        } else {
            // The current bounds are saved and restored after drawing, so the temporary
            // 0,0,width,height bounds used to fill the bitmap do not change where the drawable
            // sits elsewhere.
            Rect bounds = drawable.getBounds();
            Checks.checkNotNullValue(bounds, "bounds");
            int left = bounds.left;
            int top = bounds.top;
            int right = bounds.right;
            int bottom = bounds.bottom;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(left, top, right, bottom);
            Checks.checkNotNullValue(bitmap, "bitmap");
        }
        return bitmap;
    }

    /**
     * Height comes from iconHeight, else heightRes, else squareSizeRes, with resources converted
     * by getDimensionPixelSize; width uses the same order with iconWidth and widthRes. All four
     * sides share these two sizes.
     */
    public static final void applyCompoundDrawables(TextView textView, CompoundDrawableConfig compoundDrawableConfig) {
        Integer drawableHeight = compoundDrawableConfig.iconHeight;
        UnitValue unitValue = null;
        if (drawableHeight == null) {
            Number drawableHeightRes = compoundDrawableConfig.heightRes;
            if (drawableHeightRes == null) {
                drawableHeight = null;
            } else {
                drawableHeight = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(drawableHeightRes.intValue()));
            }
            if (drawableHeight == null) {
                Number drawableSizeRes = compoundDrawableConfig.squareSizeRes;
                if (drawableSizeRes == null) {
                    drawableHeight = null;
                } else {
                    drawableHeight = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(drawableSizeRes.intValue()));
                }
            }
        }
        Integer drawableWidth = compoundDrawableConfig.iconWidth;
        if (drawableWidth == null) {
            Number drawableWidthRes = compoundDrawableConfig.widthRes;
            if (drawableWidthRes == null) {
                drawableWidth = null;
            } else {
                drawableWidth = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(drawableWidthRes.intValue()));
            }
            if (drawableWidth == null) {
                Number drawableSizeRes2 = compoundDrawableConfig.squareSizeRes;
                if (drawableSizeRes2 == null) {
                    drawableWidth = null;
                } else {
                    drawableWidth = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(drawableSizeRes2.intValue()));
                }
            }
        }
        // For each side an explicit Drawable wins over its resource id, and a side with neither
        // stays null and shows nothing. A found drawable is resized to the shared width and
        // height, then tinted with tintColor.
        Drawable start = compoundDrawableConfig.drawableStart;
        if (start == null) {
            Number startRes = compoundDrawableConfig.drawableStartRes;
            if (startRes == null) {
                start = null;
            } else {
                start = DrawableResolver.getDrawable(textView.getContext(), startRes.intValue());
            }
        }
        Drawable startDrawable;
        if (start == null) {
            startDrawable = null;
        } else {
            Context context = textView.getContext();
            Checks.checkNotNullValue(context, "context");
            startDrawable = DrawableTransforms.resize(start, context, drawableWidth, drawableHeight);
            DrawableTransforms.tint(startDrawable, compoundDrawableConfig.tintColor);
        }
        Drawable end = compoundDrawableConfig.drawableEnd;
        if (end == null) {
            Number endRes = compoundDrawableConfig.drawableEndRes;
            if (endRes == null) {
                end = null;
            } else {
                end = DrawableResolver.getDrawable(textView.getContext(), endRes.intValue());
            }
        }
        Drawable endDrawable;
        if (end == null) {
            endDrawable = null;
        } else {
            Context context2 = textView.getContext();
            Checks.checkNotNullValue(context2, "context");
            endDrawable = DrawableTransforms.resize(end, context2, drawableWidth, drawableHeight);
            DrawableTransforms.tint(endDrawable, compoundDrawableConfig.tintColor);
        }
        Drawable bottom = compoundDrawableConfig.drawableBottom;
        if (bottom == null) {
            Number bottomRes = compoundDrawableConfig.drawableBottomRes;
            if (bottomRes == null) {
                bottom = null;
            } else {
                bottom = DrawableResolver.getDrawable(textView.getContext(), bottomRes.intValue());
            }
        }
        Drawable bottomDrawable;
        if (bottom == null) {
            bottomDrawable = null;
        } else {
            Context context3 = textView.getContext();
            Checks.checkNotNullValue(context3, "context");
            bottomDrawable = DrawableTransforms.resize(bottom, context3, drawableWidth, drawableHeight);
            DrawableTransforms.tint(bottomDrawable, compoundDrawableConfig.tintColor);
        }
        Drawable top = compoundDrawableConfig.drawableTop;
        if (top == null) {
            Number topRes = compoundDrawableConfig.drawableTopRes;
            if (topRes == null) {
                top = null;
            } else {
                top = DrawableResolver.getDrawable(textView.getContext(), topRes.intValue());
            }
        }
        Drawable topDrawable;
        if (top == null) {
            topDrawable = null;
        } else {
            Context context4 = textView.getContext();
            Checks.checkNotNullValue(context4, "context");
            topDrawable = DrawableTransforms.resize(top, context4, drawableWidth, drawableHeight);
            DrawableTransforms.tint(topDrawable, compoundDrawableConfig.tintColor);
        }
        // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so in RTL mode
        // the end drawable goes on the left and the start drawable on the right.
        if (compoundDrawableConfig.rtlLayout) {
            textView.setCompoundDrawablesWithIntrinsicBounds(endDrawable, topDrawable, startDrawable, bottomDrawable);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable);
        }
        // A pixel padding value wins; unitValue only records that it was applied, so the resource
        // padding is read only when no pixel value exists. With neither, the view's current
        // padding is left as it is.
        Number drawablePaddingValue = compoundDrawableConfig.compoundDrawablePadding;
        if (drawablePaddingValue != null) {
            textView.setCompoundDrawablePadding(drawablePaddingValue.intValue());
            unitValue = UnitValue.INSTANCE;
        }
        if (unitValue == null) {
            Number drawablePaddingRes = compoundDrawableConfig.compoundDrawablePaddingRes;
            if (drawablePaddingRes != null) {
                textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(drawablePaddingRes.intValue()));
            }
        }
    }

    /**
     * Does nothing when the params hold no drawable. Size, spacing and tint go into a new
     * CompoundDrawableConfig. The drawable goes on the side chosen by the gravity ordinal: 0
     * start, 1 end, 2 top, 3 bottom. Any other ordinal leaves every side empty.
     */
    public static final void applyVectorTextParams(VectorTextView vectorTextView, VectorTextParams vectorTextParams) {
        if (vectorTextParams.drawable != null) {
            int width = vectorTextParams.width;
            int height = vectorTextParams.height;
            int drawablePadding = vectorTextParams.spacing;
            Integer color = vectorTextParams.color;
            // Integer.MIN_VALUE marks an unset color
            Integer tint = color.intValue() != Integer.MIN_VALUE ? color : null;
            CompoundDrawableConfig compoundDrawableConfig = new CompoundDrawableConfig(null, null, null, null, null, null, null, null, false, Integer.valueOf(drawablePadding), Integer.valueOf(width), Integer.valueOf(height), null, tint, null, null, null, 119295);
            int ordinal = vectorTextParams.gravity.ordinal();
            if (ordinal == 0) {
                // The matching resource id is cleared, so only the drawable object describes that
                // side.
                compoundDrawableConfig.drawableStart = vectorTextParams.drawable;
                compoundDrawableConfig.drawableStartRes = null;
            } else if (ordinal == 1) {
                compoundDrawableConfig.drawableEnd = vectorTextParams.drawable;
                compoundDrawableConfig.drawableEndRes = null;
            } else if (ordinal == 2) {
                compoundDrawableConfig.drawableTop = vectorTextParams.drawable;
                compoundDrawableConfig.drawableTopRes = null;
            } else if (ordinal == 3) {
                compoundDrawableConfig.drawableBottom = vectorTextParams.drawable;
                compoundDrawableConfig.drawableBottomRes = null;
            }
            vectorTextView.setDrawableTextViewParams(compoundDrawableConfig);
        }
    }

    /**
     * Only type 1 gives ElevationStrategyDefault; 0 and every other value give
     * ElevationStrategyNone.
     */
    public static ElevationStrategy createElevationStrategy(int type) {
        if (type == 0) {
            return new ElevationStrategyNone();
        }
        if (type != 1) {
            return new ElevationStrategyNone();
        }
        return new ElevationStrategyDefault();
    }

    @Override
    public Object getInstanceId() {
        ValueProvider<Long> flag = ServiceRegistry.longFlag;
        return com.google.android.gms.internal.measurement.m_2.t.a_6().r();
    }

    @Override
    public RemoteMessage toRemoteMessage(Object messageData) {
        Bundle bundle = (Bundle) messageData;
        int value = ConfigHolder.value;
        return MessageParser.parse(bundle != null && bundle.containsKey("google.messenger") ? null : bundle);
    }

    @Override
    public Koin get() {
        Koin instance = koin;
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("KoinApplication has not been started".toString());
    }

    /**
     * All the PeerConnection.Observer callbacks in this class have empty bodies, so signaling,
     * ICE, stream and data-channel events delivered here are ignored.
     */
    public void onSignalingChange(PeerConnection.SignalingState newState) {
    }

    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
    }

    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    public void onIceCandidate(IceCandidate candidate) {
    }

    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
    }

    public void onAddStream(MediaStream stream) {
    }

    public void onRemoveStream(MediaStream stream) {
    }

    public void onDataChannel(DataChannel dataChannel) {
    }

    public void onRenegotiationNeeded() {
    }

    public ViewBindings(int mode) {
        if (mode != 3) {
            return;
        }
        Object companion = AppPreferences.Companion;
    }

    public ViewBindings(RTCEngine engine, SignalClient signalClient) {
    }

    /**
     * String.valueOf turns a null message into the text null rather than failing while the
     * exception is built; checkNotNull does the same.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the value unchanged so it can be checked inline. Zero passes, and any negative value
     * throws without a message.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static Object checkNotNull(Object reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * True when both are null or the same instance; otherwise it delegates to first.equals, so a
     * null first and a non-null second give false.
     */
    public static boolean equalsNullable(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Searches only the children, not the view itself: each child's findViewById covers that child
     * and its descendants, and the first hit in child order wins. Any non-ViewGroup gives null,
     * even if its own id matches.
     */
    public static View findViewByIdRecursive(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = viewGroup.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each %s is replaced by the next argument in order, and a null template becomes the text
     * null. The args array is overwritten in place with the string forms, so the caller's array
     * changes.
     */
    public static String formatMessage(String template, Object... args) {
        String string = String.valueOf(template);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                // An argument whose toString throws is logged as a warning and rendered as
                // <ClassName@hexIdentityHash threw ExceptionClass>, so one bad argument does not
                // stop the formatting.
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(arg));
                    StringBuilder sb = new StringBuilder(className.length() + 1 + hexString.length());
                    sb.append(className);
                    sb.append('@');
                    sb.append(hexString);
                    String objectToString = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, objectToString.length() != 0 ? "Exception during lenientFormat for ".concat(objectToString) : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    StringBuilder sb2 = new StringBuilder(exceptionName.length() + 9 + objectToString.length());
                    sb2.append("<");
                    sb2.append(objectToString);
                    sb2.append(" threw ");
                    sb2.append(exceptionName);
                    sb2.append(">");
                    arg = sb2.toString();
                }
            }
            args[i] = arg;
        }
        int start = 0;
        int argIndex = 0;
        // Capacity assumes about 16 characters per argument; the builder grows if that is too
        // small.
        StringBuilder sb3 = new StringBuilder((args.length * 16) + string.length());
        // Stops when placeholders or arguments run out, whichever comes first. Extra placeholders
        // stay as literal text, so ("%s-%s", 1) gives 1-%s, while ("a %s", 1, 2) gives a 1 [2].
        while (argIndex < args.length) {
            int placeholderIndex = string.indexOf("%s", start);
            if (placeholderIndex == -1) {
                break;
            }
            sb3.append(string, start, placeholderIndex);
            sb3.append(args[argIndex]);
            argIndex++;
            start = placeholderIndex + 2;
        }
        sb3.append(string, start, string.length());
        // arguments without a placeholder are appended in brackets
        if (argIndex < args.length) {
            sb3.append(" [");
            sb3.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                sb3.append(", ");
                sb3.append(args[rest]);
            }
            sb3.append(']');
        }
        return sb3.toString();
    }

    /**
     * Maps known codes to their names, with -1 as SUCCESS_CACHE. Codes 1, 9, 11 and 12 and
     * anything outside -1..22 share the default branch, whose text is built by
     * ClickDispatchKt.concat from the code.
     */
    public static String statusCodeToString(int statusCode) {
        switch (statusCode) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 1:
            case 9:
            case 11:
            case 12:
            default:
                return ClickDispatchKt.concat(32, "unknown status code: ", statusCode);
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            case 19:
                return "REMOTE_EXCEPTION";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21:
                return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22:
                return "RECONNECTION_TIMED_OUT";
        }
    }

    /**
     * Returns the smallest value of the form 2^shift minus 12, for shift 4 to 31, that is at least
     * size. Size 20 gives 20 (32-12), size 21 gives 52 (64-12), and any size up to 4 gives 4.
     * Sizes above the largest candidate come back unchanged.
     */
    public static int nextAllocationSize(int size) {
        for (int shift = 4; shift < 32; shift++) {
            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                return candidate;
            }
        }
        return size;
    }

    /**
     * Converts an element count to bytes, rounds it with nextAllocationSize and divides back. For
     * 6 elements: 6*4=24 bytes, rounded up to 52, and 52/4=13. The multiplication is plain int
     * arithmetic, so very large counts wrap around.
     */
    public static int nextSize4(int size) {
        return nextAllocationSize(size * 4) / 4;
    }

    public static int nextSize8(int size) {
        return nextAllocationSize(size * 8) / 8;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Rejects Integer.MIN_VALUE in either dimension and anything wider than 512 or taller than
     * 384. 512x384 itself passes and 513x1 does not; zero and other negative sizes pass.
     */
    public static boolean isValidSize(int width, int height) {
        return (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) ? false : true;
    }

    /**
     * first must be as long as second or one longer, and any other difference throws. Characters
     * alternate, starting with first, so abc and xy give axbyc.
     */
    public static String interleave(String first, String second) {
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * GET and HEAD give false; any other method string, such as POST or DELETE, gives true.
     */
    public static final boolean requiresBody(String method) {
        Checks.checkNotNullParameter(method, "method");
        return (Checks.areEqual(method, "GET") || Checks.areEqual(method, "HEAD")) ? false : true;
    }

    /**
     * Puts a ValueAnimator running from 0 to 0 at index 0. Its duration is the largest start delay
     * plus duration in the list, so the set spans its slowest member: 100 ms delay plus 300 ms
     * beside a plain 250 ms gives 400 ms. The list is changed in place and must support add.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, List list) {
        int size = list.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) list.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(0, 0);
        valueAnimatorOfInt.setDuration(totalDuration);
        list.add(0, valueAnimatorOfInt);
        animatorSet.playTogether(list);
    }

    /**
     * Null inputs or different lengths return false at once. For equal lengths every byte pair is
     * XORed into difference with OR, so the loop never exits early and any differing bit leaves
     * the result nonzero.
     */
    public static final boolean constantTimeEquals(byte[] first, byte[] second) {
        if (first == null || second == null || first.length != second.length) {
            return false;
        }
        int difference = 0;
        for (int i = 0; i < first.length; i++) {
            difference |= first[i] ^ second[i];
        }
        return difference == 0;
    }

    /**
     * The running total is checked against Integer.MAX_VALUE before each addition, so the int
     * length cannot overflow; a total that would pass it throws GeneralSecurityException instead.
     * With no arrays the result is empty, and a null element throws NullPointerException.
     */
    public static byte[] concatArrays(byte[]... arrays) throws GeneralSecurityException {
        int length = 0;
        for (byte[] array : arrays) {
            int arrayLength = array.length;
            if (length > Integer.MAX_VALUE - arrayLength) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += arrayLength;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            int arrayLength = array.length;
            System.arraycopy(array, 0, result, offset, arrayLength);
            offset += arrayLength;
        }
        return result;
    }

    /**
     * Uses relative get and put, so the position of each of the three buffers moves forward by
     * length. The check beforehand requires a non-negative length and at least that many bytes
     * remaining in each buffer. A length of 0 changes nothing.
     */
    public static final void xorInto(ByteBuffer output, ByteBuffer first, ByteBuffer second, int length) {
        if (length < 0 || first.remaining() < length || second.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            output.put((byte) (first.get() ^ second.get()));
        }
    }

    /**
     * The two arrays must have equal length. The result is a new array, and the loop in
     * xorArrayRange only reads the inputs.
     */
    public static final byte[] xorArrays(byte[] first, byte[] second) {
        if (first.length != second.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorArrayRange(first, 0, second, 0, first.length);
    }

    /**
     * The bounds test subtracts length from each array size and compares the result with the
     * offset. For an 8-byte array and length 4, offset 4 passes and offset 5 throws.
     */
    public static final byte[] xorArrayRange(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        if (first.length - length < firstOffset || second.length - length < secondOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (first[firstOffset + i] ^ second[secondOffset + i]);
        }
        return result;
    }

    /**
     * Searches the first size elements, which must be sorted ascending; with duplicates any
     * matching index may be returned. A miss returns the complement of the insertion point: for
     * 1,3,5 and value 4, low ends at 2, so the result is ~2 = -3. The unsigned shift keeps the
     * midpoint right even if low + high overflows.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same search as binarySearchInt, but over long values, and a miss again returns
     * ~insertionPoint.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Checks the bytes from index up to limit, skipping a leading run of non-negative (ASCII)
     * bytes first, so an all-ASCII range returns true at once. In signed form, UTF-8 continuation
     * bytes are the values at most -65 (0xBF). The other thresholds pick the lead-byte class that
     * the existing comments name.
     */
    public boolean isValidUtf8(byte[] bytes, int index, int limit) {
        int result;
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return true;
        }
        while (index < limit) {
            int next = index + 1;
            byte first = bytes[index];
            if (first >= 0) {
                index = next;
                continue;
            }
            if (first >= -32) {
                if (first < -16) {
                    // three-byte sequence
                    if (next >= limit - 1) {
                        // Fewer than two bytes follow the lead, so the tail goes to h_2.a, and the
                        // range counts as valid only when that call returns 0.
                        result = com.google.android.gms.internal.measurement.h_2.a(bytes, next, limit);
                        return result == 0;
                    }
                    int afterSecond = next + 1;
                    byte second = bytes[next];
                    // The second byte must be a continuation byte. After lead -32 it must also be
                    // at least -96, and after lead -19 below -96, which per UTF-8 rules out
                    // overlong forms and surrogates. index moves past the third byte before that
                    // byte is tested.
                    if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                        index = afterSecond + 1;
                        if (bytes[afterSecond] <= -65) {
                            continue;
                        }
                    }
                } else {
                    // four-byte sequence
                    if (next >= limit - 2) {
                        // Same as the three-byte case: fewer than three bytes follow the lead, so
                        // the result depends on h_2.a returning 0.
                        result = com.google.android.gms.internal.measurement.h_2.a(bytes, next, limit);
                        return result == 0;
                    }
                    int afterSecond = next + 1;
                    byte second = bytes[next];
                    // Besides the continuation-byte test, the shifted sum is zero only for lead
                    // and second-byte pairs inside the allowed four-byte range. Any other pair
                    // reaches the failure result below.
                    if (second <= -65 && (((first << 28) + (second + 112)) >> 30) == 0) {
                        int afterThird = afterSecond + 1;
                        if (bytes[afterSecond] <= -65) {
                            index = afterThird + 1;
                            if (bytes[afterThird] <= -65) {
                                continue;
                            }
                        }
                    }
                }
            } else {
                // two-byte sequence
                if (next >= limit) {
                    // A two-byte lead as the final byte is truncated; result takes the lead's
                    // negative value, so the comparison gives false.
                    result = first;
                    return result == 0;
                }
                // Leads -64 and -63 could only encode ASCII in overlong form and fail here.
                // Continuation bytes found in lead position are below -62 too, so they fail as
                // well.
                if (first >= -62) {
                    index = next + 1;
                    if (bytes[next] <= -65) {
                        continue;
                    }
                }
            }
            // Every failed check above ends here and returns false.
            result = -1;
            return result == 0;
        }
        return true;
    }
}

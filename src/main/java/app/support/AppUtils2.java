/*
 * Bundles unrelated helpers with instance implementations of several callback interfaces. The
 * static helpers parse binary data (transport stream PCR, fixed-point numbers, unsigned integers,
 * Opus setup data), change ASCII case, pad and double 16-byte blocks, work with files and
 * directories, build ranges and sets, and look up a NavController from a view. Each instance
 * method implements one interface and is reached through the static instance fields. Some helpers
 * call each other: resolveFile uses getDirectory, which uses ensureDirectory; readUInt64 uses
 * readUInt32; buildOpusInitializationData uses toNativeBytes; setOf uses singletonSetOf. The only
 * shared state read here is the debug logging flag, which is read under DebugLoggingState.LOCK.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.navigation.R;

import ads.BannerSize;

import checks.ValueOutOfRangeException;

import client.AdSizeInfo;

import collections.EmptyElementSet;

import functions.UnaryFunction;

import internal.AdConfig;
import internal.AdDimensions;
import internal.AdLog;
import internal.AllConditions;
import internal.ApkSignatureReader;
import ads.component.BaseExtractor;
import internal.Condition;
import internal.ConfigListener;
import internal.ConstructorSource;
import internal.DebugFlags;
import internal.DebugLoggingState;
import internal.EventInfo;
import ads.component.EventListener;
import internal.EventPayload;
import ads.component.ExecutorHolder;
import ads.component.ExecutorTwo;
import internal.FutureLogging;
import internal.IndexedHandler;
import internal.JsonPayloadHandler;
import internal.PacketBuffer;
import internal.PendingUpdate;
import ads.component.PoolHolderFive;
import ads.component.SessionListener;
import internal.SignatureNotFoundException;

import iterators.ArrayElementIterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jobs.CancellableState;
import jobs.FailedState;

import listeners.ValueMapper;

import logging.DebugLogUpdater;

import maps.MapCapacity;

import androidx.navigation.NavController;
import navigation.ParentViewFunction;
import navigation.ViewNavControllerFunction;

import org.json.JSONException;

import ranges.BoundedRange;
import ranges.SteppedRange;

import registry.ComponentRegistry;

import results.ResultHelper;

import sequence.ElementSequence;
import sequence.MappedSequence;
import sequence.NonNullFilterSequence;
import sequence.SequenceBuilder;

import shared.GlideImageLoader;

import ioutil.IoUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class AppUtils2 implements ValueSupplier, EventListener, ConfigListener, ConstructorSource, SessionListener, ValueMapper, Continuation {
    /**
     * AppUtils2 has no instance fields, so INSTANCE, SUPPLIER, LISTENER, CONTINUATION, CALLBACK,
     * EXTRACTOR_SOURCE and CONSUMER behave identically and differ only in object identity.
     */
    public static final AppUtils2 INSTANCE = new AppUtils2();
    public static final IndexedHandler HANDLER = new IndexedHandler(0);
    public static final ExecutorHolder EXECUTOR_HOLDER = new ExecutorHolder(1);
    public static final AppUtils2 SUPPLIER = new AppUtils2();
    public static final ExecutorTwo EXECUTOR = new ExecutorTwo(2);
    public static final ExecutorHolder SECONDARY_EXECUTOR_HOLDER = new ExecutorHolder(3);
    public static final IndexedHandler SECONDARY_HANDLER = new IndexedHandler(3);
    public static final AppUtils2 LISTENER = new AppUtils2();
    public static final PoolHolderFive POOL_HOLDER = new PoolHolderFive(6);
    // Two of the ads SDK's static Dagger providers, read by ads.component.MobileAdsComponent; they provide nothing.
    public static final ads.component.InstanceProvider BASE_SOURCE = ads.component.InstanceHolder.ofNullable(null);
    public static final ads.component.InstanceProvider SIGNALS_SOURCE = ads.component.InstanceHolder.ofNullable(null);
    // SHA-256 digest of the expected signing certificate
    public static final byte[] RELEASE_CERT_DIGEST = {61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5,
            79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    // SHA-256 digest of a certificate accepted only on non-user builds
    public static final byte[] TEST_CERT_DIGEST = {-110, -13, -34, 70, -83, 43, 97, 21, -44, 16, -54, -125, -28, -57, -125, -127, -7,
            17, 102, -69, 116, -121, -79, 43, -13, 120, 58, 55, -29, -108, 95, 83};
    public static final AppUtils2 CONTINUATION = new AppUtils2();
    public static final AppUtils2 CALLBACK = new AppUtils2();
    public static final AppUtils2 EXTRACTOR_SOURCE = new AppUtils2();
    public static final GlideImageLoader LOADER = new GlideImageLoader();
    public static final AppUtils2 CONSUMER = new AppUtils2();

    // Reads the PCR of a transport stream packet with the given PID, or returns the unset time.
    public static long readPcr(PacketBuffer packet, int packetStart, int pcrPid) {
        packet.setPosition(packetStart);
        // Five bytes are needed: four for the packet header and one for the adaptation field
        // length read below.
        if (packet.limit - packet.position < 5) {
            return -9223372036854775807L;
        }
        int header = packet.readInt();
        // Bit 0x800000 of the header is the transport error indicator; PCRs from damaged packets
        // are not used.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The PID is the 13 bits just above the low byte of the four-byte header.
        if ((header >> 8 & 0x1fff) != pcrPid) {
            return -9223372036854775807L;
        }
        // This needs an adaptation field (0x20), a field length of at least 7, at least 7 bytes
        // left in the buffer and the PCR flag (0x10) in the flags byte; failing any check returns
        // the unset time.
        if ((header & 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.limit - packet.position >= 7 && (packet.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.readBytes(pcrBytes, 0, 6);
            byte b = pcrBytes[0];
            byte b1 = pcrBytes[1];
            byte b2 = pcrBytes[2];
            long l = pcrBytes[3] & 0xffL;
            // This builds the 33-bit PCR base from the first four bytes plus the top bit of the
            // fifth; the remaining extension bits are ignored. For example, bytes 00 00 00 01 80
            // give 2 | 1 = 3.
            return (b1 & 0xffL) << 17 | (b & 0xffL) << 25 | (b2 & 0xffL) << 9 | l + l | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static final NavController findNavController(View view) {
        GlideImageLoader.requireNonNullArg(view, "view");
        // The sequence starts at the view and takes each next element from ParentViewFunction;
        // each element is mapped to a controller and nulls are dropped.
        ElementSequence parents = SequenceBuilder.generate(view, ParentViewFunction.INSTANCE);
        ViewNavControllerFunction toController = ViewNavControllerFunction.INSTANCE;
        MappedSequence controllers = new MappedSequence<>(parents, toController);
        NonNullFilterSequence nonNull = new NonNullFilterSequence<>(controllers);
        NonNullFilterSequence.FilterIterator iterator = new NonNullFilterSequence.FilterIterator(nonNull);
        // Only the first non-null controller is taken; an empty sequence leaves null, which
        // triggers the exception.
        NavController controller = (NavController) (!iterator.hasNext() ? null : iterator.next());
        if (controller == null) {
            throw new IllegalStateException("View " + view + " does not have a NavController set");
        }
        return controller;
    }

    public static final Set setOf(Object... elements) {
        Set set;
        // Zero elements give the shared empty set and one element gives an immutable singleton;
        // otherwise a LinkedHashSet keeps the first-seen order and collapses duplicates.
        if (elements.length > 0) {
            int length = elements.length;
            if (length != 0) {
                int i = 0;
                if (length != 1) {
                    set = new LinkedHashSet<>(MapCapacity.forSize(elements.length));
                    int length1 = elements.length;
                    for (; i < length1; i++) {
                        set.add(elements[i]);
                    }
                } else {
                    set = singletonSetOf(elements[0]);
                }
            } else {
                set = EmptyElementSet.INSTANCE;
            }
        } else {
            set = EmptyElementSet.INSTANCE;
        }
        return set;
    }

    public static final SteppedRange step(SteppedRange range, int step) {
        GlideImageLoader.requireNonNullArg(range, "<this>");
        // Only the magnitude comes from the argument; zero or negative steps are rejected.
        int positive = step > 0 ? 1 : 0;
        Integer boxedStep = step;
        GlideImageLoader.requireNonNullArg(boxedStep, "step");
        if (positive == 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
        }
        int first = range.first;
        int last = range.last;
        // The new step takes the sign of the old one. For example, a range 10 down to 1 with step
        // -1 given step 3 becomes step -3.
        int signedStep = range.step <= 0 ? -step : step;
        return new SteppedRange(first, last, signedStep);
    }

    public static final BoundedRange until(int start, int end) {
        // end - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range
        // instead.
        if (end <= Integer.MIN_VALUE) {
            BoundedRange.Companion companion = BoundedRange.COMPANION;
            return BoundedRange.EMPTY;
        }
        return new BoundedRange(start, end - 1);
    }

    public static List buildOpusInitializationData(byte[] header) {
        // Bytes 10 and 11 hold the pre-skip count little-endian. For example, 0x38 and 0x01 give
        // 312 samples, which becomes 312 * 1e9 / 48000 = 6,500,000 ns.
        byte preSkipHigh = header[11];
        byte preSkipLow = header[10];
        ArrayList list = new ArrayList<>(3);
        list.add(header);
        // pre-skip samples at 48 kHz, converted to nanoseconds
        list.add(toNativeBytes(((preSkipHigh & 0xff) << 8 | preSkipLow & 0xff) * 1000000000L / 48000L));
        // The list is always the raw header, then the pre-skip time, then a fixed 80,000,000 ns
        // (80 ms); each long is encoded as 8 bytes in native order.
        list.add(toNativeBytes(80000000L));
        return list;
    }

    public static void updateDebugLoggingEnablement(Context context) {
        Object lock = DebugLoggingState.LOCK;
        // Developer settings are checked only when this flag is on.
        boolean booleanValue = (Boolean) DebugFlags.LOGGING_CHECK.value();
        int developerMode = 0;
        if (booleanValue) {
            try {
                // A failed read is logged and treated the same as developer settings being off.
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    developerMode = 1;
                }
            } catch (Exception e) {
                AdLog.error("Fail to determine debug setting.", e);
            }
        }
        if (developerMode == 0) {
            return;
        }
        boolean alreadyEnabled;
        // The lock is held only while reading the flag, not during the update below.
        synchronized (DebugLoggingState.LOCK) {
            alreadyEnabled = DebugLoggingState.enabled;
        }
        if (!alreadyEnabled) {
            // The update runs only when logging is not already enabled, and its failures are
            // logged rather than thrown to the caller.
            PendingUpdate update = new DebugLogUpdater(context).update();
            AdLog.info("Updating ad debug logging enablement.");
            FutureLogging.logFailures(update, "AdDebugLogUpdater.updateEnablement");
        }
    }

    @Override
    public Object get() {
        // reading the field makes sure FlagLoader is initialized first
        FlagConfig config = FlagLoader.CONFIG;
        return ComponentRegistry.PROVIDER.provide().getFlag();
    }

    public static double readFixedPoint1616(ByteBuffer buffer) {
        byte[] bs = new byte[4];
        buffer.get(bs);
        // The result is a signed big-endian 16.16 value. For example, 00 01 80 00 is 98304, and
        // 98304 / 65536 = 1.5.
        return (bs[0] << 24 & ~0xffffff | bs[1] << 16 & 0xff0000 | bs[2] << 8 & 0xff00 | bs[3] & 0xff) / 65536.0;
    }

    public static File resolveFile(String directoryName, String fileName, File parent) {
        // The directory is created if missing, but the file itself is not created.
        if (!TextUtils.isEmpty(directoryName) && !TextUtils.isEmpty(fileName)) {
            return new File(getDirectory(directoryName, parent), fileName);
        }
        return null;
    }

    public static String toUpperCaseAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            // When there are no lowercase ASCII letters, the same String instance is returned
            // without copying.
            if ((charAt >= 'a' && charAt <= 'z' ? 1 : 0) != 0) {
                char[] cs = s.toCharArray();
                for (; i < length; i++) {
                    char c = cs[i];
                    if ((c >= 'a' && c <= 'z' ? 1 : 0) != 0) {
                        // Flipping bit 0x20 turns 'a' (0x61) into 'A' (0x41); characters outside
                        // a–z, including non-ASCII ones, are left alone.
                        cs[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(cs);
            }
        }
        return s;
    }

    // Doubles a 16-byte block in GF(2^128), as used for CMAC subkeys.
    public static byte[] doubleBlock(byte[] block) {
        // Only exactly 16-byte inputs are accepted; the input array is not modified.
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            byte b = block[i];
            byte shifted = result[i] = (byte) (b + b & 0xfe);
            if (i < 15) {
                // Each byte takes the top bit of the next byte as its new low bit, which shifts
                // the whole block left by one.
                result[i] = (byte) (block[i + 1] >> 7 & 1 | shifted);
            }
        }
        byte b = result[15];
        // block[0] >> 7 sign-extends to -1 or 0, so 0x87 is XORed into the last byte only when the
        // block's top bit was set.
        result[15] = (byte) ((byte) (block[0] >> 7 & 0x87) ^ b);
        return result;
    }

    public static AdDimensions toAdDimensions(AdSizeInfo info) {
        if (info.fluid) {
            // Fluid sizes become width -3 and height 0 with the fluid flag set; the info's own
            // width and height are ignored.
            return new AdDimensions(-3, 0, true);
        }
        return new AdDimensions(info.width, info.height, false);
    }

    public static File getDirectory(String name, File parent) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File directory = new File(parent, name);
        // Passing false means an existing plain file with this name is left in place.
        ensureDirectory(directory, false);
        return directory;
    }

    public static boolean equalsIgnoreAsciiCase(CharSequence sequence, CharSequence sequence1) {
        // The length is read before the identity check, so a null first argument throws even when
        // both are null.
        int length = sequence.length();
        if (sequence == sequence1) {
            return true;
        }
        if (length == sequence1.length()) {
            for (int i = 0; i < length; i++) {
                char charAt = sequence.charAt(i);
                char charAt1 = sequence1.charAt(i);
                if (charAt != charAt1) {
                    // Subtracting 'a' from the char with bit 0x20 set gives 0–25 only for letters.
                    // For example, 'A' and 'a' both give 0, while '@' wraps to 0xFFFF and fails.
                    char letterIndex = (char) ((charAt | 0x20) - 97);
                    if (letterIndex >= '\u001a' || letterIndex != (char) ((charAt1 | 0x20) - 97)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static byte[] toNativeBytes(long value) {
        // The bytes follow the device's byte order, so the output can differ between
        // architectures.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(value).array();
    }

    public static boolean deleteRecursively(File file) {
        // A missing path counts as deleted.
        if (!file.exists()) {
            return true;
        }
        File[] files = file.listFiles();
        int allDeleted;
        if (files != null) {
            allDeleted = 1;
            for (File child : files) {
                // A null entry or a failed child makes the result false, but the loop keeps
                // deleting the remaining children.
                if (child != null && deleteRecursively(child) && allDeleted != 0) {
                    allDeleted = 1;
                } else {
                    allDeleted = 0;
                }
            }
        } else {
            allDeleted = 1;
        }
        // delete() runs first, so the file itself is always attempted even when a child failed.
        return file.delete() && allDeleted != 0;
    }

    public static long readUInt32(ByteBuffer buffer) {
        long l = buffer.getInt();
        // The int is read in the buffer's byte order; -1 becomes 4294967295.
        return l < 0L ? l + 4294967296L : l;
    }

    public static boolean writeBytes(File file, byte[] bs) {
        FileOutputStream stream = null;
        try {
            // FileOutputStream truncates an existing file before writing.
            stream = new FileOutputStream(file);
            stream.write(bs);
            stream.flush();
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on both the success and the failure path.
            IoUtils.closeQuietly(stream);
        }
        return true;
    }

    public static long readUInt64(ByteBuffer buffer) {
        // A high word of 2^31 or more sets the sign bit after shifting, which triggers the
        // exception.
        long l = readUInt32(buffer) << 32;
        if (l < 0L) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        // The high word is read first, then the low word.
        return readUInt32(buffer) + l;
    }

    public static void checkIntRange(long value) {
        // Both 0 and Integer.MAX_VALUE are accepted.
        if (value < 0L || value > 2147483647L) {
            throw new ValueOutOfRangeException(value);
        }
    }

    public static final SteppedRange downTo(int start, int end) {
        // The step is fixed at -1.
        return new SteppedRange(start, end, -1);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static final Iterator iterator(Object[] array) {
        GlideImageLoader.requireNonNullArg(array, "array");
        return new ArrayElementIterator<>(array);
    }

    public static final Object recoverResult(Object state) {
        // This undoes toState for failures: a FailedState becomes a failure result built from its
        // cause, and anything else passes through unchanged.
        return state instanceof FailedState ? GlideImageLoader.createFailure(((FailedState) state).cause) : state;
    }

    public static final Set singletonSetOf(Object element) {
        // Collections.singleton returns an immutable set.
        Set set = Collections.singleton(element);
        GlideImageLoader.requireNonNullValue(set, "singleton(element)");
        return set;
    }

    public static final void setViewNavController(View view, NavController controller) {
        GlideImageLoader.requireNonNullArg(view, "view");
        // The controller is stored as a view tag under nav_controller_view_tag.
        view.setTag(R.id.nav_controller_view_tag, controller);
    }

    public static final Object toState(Object result, UnaryFunction onCancellation) {
        // A failed result becomes a FailedState, and a success with a cancellation handler is
        // wrapped in a CancellableState; otherwise the result is returned as is.
        Throwable e = ResultHelper.exceptionOf(result);
        if (e == null) {
            if (onCancellation != null) {
                result = new CancellableState(result, onCancellation);
            }
        } else {
            result = new FailedState(e);
        }
        return result;
    }

    public static Class boxedType(Class type) {
        if (type == int.class) {
            return Integer.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        // Primitive types, including void, map to their wrapper classes; any other class is
        // returned unchanged.
        return type == void.class ? Void.class : type;
    }

    public static double readFixedPoint0230(ByteBuffer buffer) {
        byte[] bs = new byte[4];
        buffer.get(bs);
        // The value is signed 2.30 fixed point; 0x40000000 divided by 2^30 gives 1.0.
        return (bs[0] << 24 & ~0xffffff | bs[1] << 16 & 0xff0000 | bs[2] << 8 & 0xff00 | bs[3] & 0xff) / 1.073741824E09;
    }

    public static AdSizeInfo toAdSizeInfo(Context context, List list) {
        ArrayList sizes = new ArrayList<>();
        // Output order follows the input list; fluid entries become the shared BannerSize.FLUID.
        for (AdDimensions dimensions : (List<AdDimensions>) list) {
            if (dimensions.fluid) {
                sizes.add(BannerSize.FLUID);
                continue;
            }
            sizes.add(new BannerSize(dimensions.width, dimensions.height));
        }
        BannerSize[] sizeArray = (BannerSize[]) sizes.toArray(new BannerSize[sizes.size()]);
        return new AdSizeInfo(context, sizeArray);
    }

    public static Condition allOf(Condition first, Condition second) {
        Objects.requireNonNull(first);
        // The combined condition holds both inputs in order.
        List list = Arrays.asList(new Condition[]{first, second});
        return new AllConditions(list);
    }

    public static File ensureDirectory(File file, boolean replaceFile) {
        // With replaceFile, a plain file in the way is removed so that mkdirs can create the
        // directory.
        if (replaceFile && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            // The results of delete and mkdirs are not checked; the same File is returned in every
            // case.
            file.mkdirs();
        }
        return file;
    }

    public static String toLowerCaseAscii(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            // Mirrors toUpperCaseAscii: only A–Z are changed, and a string with none of them is
            // returned as is.
            if ((charAt >= 'A' && charAt <= 'Z' ? 1 : 0) != 0) {
                char[] cs = s.toCharArray();
                for (; i < length; i++) {
                    char c = cs[i];
                    if ((c >= 'A' && c <= 'Z' ? 1 : 0) != 0) {
                        cs[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(cs);
            }
        }
        return s;
    }

    public static String toHex(byte[] bs) {
        int length;
        // Capacity is two characters per byte; for example, 0x3f becomes "3f".
        StringBuilder builder = new StringBuilder((length = bs.length) + length);
        for (int i = 0; i < length; i++) {
            int value = bs[i] & 0xff;
            builder.append("0123456789abcdef".charAt(value >> 4));
            builder.append("0123456789abcdef".charAt(value & 0xf));
        }
        return builder.toString();
    }

    // Pads a partial block to 16 bytes with a single 0x80 marker followed by zeros.
    public static byte[] padBlock(byte[] bs) {
        int length = bs.length;
        // Inputs of 0–15 bytes are accepted; a full block is rejected.
        if (length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] padded = Arrays.copyOf(bs, 16);
        // The marker goes right after the data. For example, 5 bytes of data give 0x80 at index 5
        // and zeros from 6 to 15.
        padded[length] = -128;
        return padded;
    }

    @Override
    public int mapValue(int value) {
        // Returns the input unchanged.
        return value;
    }

    @Override
    public void onEvent(Object event, EventInfo info) {
        // The cast throws ClassCastException for any other event type; nothing else is done.
        EventPayload payload = (EventPayload) event;
    }

    @Override
    public void onConfigured(boolean enabled, Context context, AdConfig config) {}

    @Override
    public Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            // A successful task's result must be a Bundle, otherwise the cast throws.
            return (Bundle) task.getResult();
        }
        // The log level 3 is Log.DEBUG.
        if (Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(task.getException());
            int length = error.length();
            // The builder capacity of 22 matches the length of "Error making request: ".
            Log.d("Rpc", new StringBuilder(length + 22).append("Error making request: ").append(error).toString());
        }
        // Every failure becomes this IOException, with the task's exception kept as the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    // Accepts the APK only if it carries exactly one signer whose certificate digest is known.
    public boolean verifySignature(File file) throws GeneralSecurityException {
        String absolutePath = file.getAbsolutePath();
        X509Certificate[][] certificates;
        try {
            // Read errors and runtime errors are both rethrown as GeneralSecurityException.
            certificates = ApkSignatureReader.readCertificates(absolutePath);
        } catch (SignatureNotFoundException e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }
        int length = certificates.length;
        boolean trusted = true;
        if (length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }
        // Only the first certificate of the signer's chain is hashed.
        Certificate certificate = certificates[0][0];
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
        if (!Arrays.equals(RELEASE_CERT_DIGEST, digest)) {
            // On "user" builds only the release digest is accepted; on other build types the test
            // digest is also accepted.
            if (!"user".equals(Build.TYPE)) {
                if (!Arrays.equals(TEST_CERT_DIGEST, digest)) {
                    return false;
                }
            } else {
                trusted = false;
            }
        }
        return trusted;
    }

    @Override
    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // asSubclass throws ClassCastException if the loaded class is not a BaseExtractor; a
        // public no-argument constructor is required.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(BaseExtractor.class).getConstructor();
    }

    /**
     * Casts the handler to JsonPayloadHandler and publishes it; JSONException from publish
     * propagates.
     */
    @Override
    public void accept(Object handler) throws JSONException {
        ((JsonPayloadHandler) handler).publish();
    }
}

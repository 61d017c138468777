/*
 * Collects unrelated static helpers. They parse literal IPv4 and IPv6 addresses and fall back to
 * DNS lookups, and they rebuild a file from an old source and a patch stream of literal and copied
 * byte ranges. They also format lenient messages, read bounded system properties, work on byte
 * arrays and 16-byte blocks (xor, hex, padding, doubling, concatenation), build codec strings, and
 * answer small lookups over JSON, XML, locales and code tables. The helpers call each other:
 * resolveAddress uses parseIpAddress, applyPatch sends each command to copyRawBytes or
 * copyPatchSegment, and every property getter reads through getSystemProperty. The class also
 * implements several one-method interfaces, whose instance methods mostly delegate or build fixed
 * objects, and checked failures in patching, concatenation and lookup leave through
 * rethrowUnchecked without being declared.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import ads.component.AdCallback;
import ads.component.AdFlags;
import ads.component.AnalyticsMode;
import ads.component.AnalyticsTarget;
import ads.component.BaseExtractor;
import ads.component.DefaultExtractor;
import ads.component.EventListener;
import ads.component.ExecutorHolder;
import ads.component.ExecutorTwo;
import ads.component.ExtractorFactory;
import ads.component.ExtractorProvider;
import ads.component.ExtractorRegistry;
import ads.component.FallbackExtractor;
import ads.component.InjectorHook;
import ads.component.LatestResult;
import ads.component.PoolHolder;
import ads.component.PoolHolderFive;
import ads.component.PoolHolderThree;
import ads.component.PoolHolderTwo;
import ads.component.ProcessorHolder;
import ads.component.ResponseBuilder;
import ads.component.ResultAwaiter;
import ads.component.SessionHandler;
import ads.component.SessionListener;
import ads.component.StateHolder;
import ads.component.TextFormat;

import cache.CacheEntry;
import collections.ArrayHelpers;
import components.DependencyContainer;
import components.InstanceFactory;
import com.google.android.gms.common.internal.Preconditions;
import data.PatchSource;
import dns.DnsName;
import dns.DnsParseException;
import dns.DnsRecord;
import dns.IPv4Record;
import dns.IPv6Record;
import format.PatchFormatException;
import layout.Anchor;
import layout.Widget;
import layout.WidgetContainer;
import mapping.IntMapper;
import measurement.ElementReader;
import measurement.ElementWriter;
import measurement.FlagSupplier;
import memory.AllocatorPool;
import net.HostResolver;
import patch.PatchInputStream;
import props.PropertyConfig;
import app.services.ErrorLogger;
import app.config.SettingsStore;
import com.google.protobuf.ByteString;
import shared.CacheRecord;
import shared.GlideImageLoader;
import sink.SampleSink;
import sink.SampleSinkFactory;
import sinkimpl.SampleBuffer;
import solver.EquationSystem;
import strings.StringConfig;
import typeimpl.JavaClassRef;
import types.KClassRef;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xbill.DNS.Lookup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtils implements ValueSupplier, SampleSinkFactory, HostResolver, AdCallback, ExtractorProvider, EventListener, InjectorHook, SessionListener, InstanceFactory, IntMapper  {

    public static String[] labels;
    /**
     * Shared instances of this class, usable wherever one of the implemented interfaces is
     * expected, since instances keep no state of their own.
     */
    public static final AppUtils INSTANCE_A = new AppUtils();
    public static final AppUtils INSTANCE_B = new AppUtils();
    public static final AppUtils INSTANCE_C = new AppUtils();
    public static final AppUtils INSTANCE_D = new AppUtils();
    public static final byte[] COUNTER_BYTES_ONE = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x01};
    /**
     * Indexed by profileSpace in buildHvcCodecString: index 0 adds no prefix, and any index above
     * 3 throws ArrayIndexOutOfBoundsException there.
     */
    public static final String[] typeNames = {"", "A", "B", "C"};
    public static final ExecutorHolder EXECUTOR_TWO = new ExecutorHolder(2);
    public static final PoolHolder EXECUTOR_THREE = new PoolHolder(3);
    public static final PoolHolder EXECUTOR_FIVE = new PoolHolder(5);
    public static final ExecutorTwo EXECUTOR_FOUR = new ExecutorTwo(4);
    public static final PoolHolderThree POOL_THREE = new PoolHolderThree(3);
    public static final PoolHolderTwo POOL_TWO = new PoolHolderTwo(2);
    public static final PoolHolderFive POOL_FIVE = new PoolHolderFive(5);
    public static final PoolHolderThree POOL_SIX = new PoolHolderThree(6);
    /**
     * Shared zero-length array, so callers need not allocate a new empty array each time.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final AppUtils INSTANCE_E = new AppUtils();
    public static final StateHolder STATE_HOLDER = new StateHolder();
    public static final ProcessorHolder PROCESSOR_HOLDER = new ProcessorHolder();
    public static final AppUtils INSTANCE_F = new AppUtils();
    public static final AppUtils INSTANCE_G = new AppUtils();
    public static final AppUtils INSTANCE_H = new AppUtils();
    public static final ElementReader ELEMENT_READER = new ElementReader();
    public static final ElementWriter ELEMENT_WRITER = new ElementWriter();
    /**
     * Three public flags shared by all callers; Java starts them all false and nothing here
     * changes them.
     */
    public static boolean[] FLAGS = new boolean[3];


    /**
     * The length argument selects the family with the codes addressFamily returns: 1 parses dotted
     * IPv4 into 4 bytes, 2 parses colon-separated IPv6 into 16 bytes. Malformed text gives null
     * rather than an exception, which lets resolveAddress try one family after the other.
     */
    public static byte[] parseIpAddress(String host, int length) {
        switch (length) {
            case 1: { // IPv4
                byte[] address = new byte[4];
                // block counts the dots seen so far, off counts the digits in the current group,
                // and octet holds that group's value.
                int block = 0;
                int off = 0;
                int b, octet = 0;
                for (int i = 0; i < host.length(); i++) {
                    b = host.charAt(i);
                    if (b >= '0' && b <= '9') {
                        if (off == 3 || off > 0 && octet == 0)
                            return null;
                        off++;
                        octet *= 10;
                        octet += b - '0';
                        // A group such as "256" passes the digit checks but is still rejected
                        // here, before it is narrowed to a byte.
                        if (octet > 255)
                            return null;
                    } else if (b == '.') {
                        // A fourth dot or an empty group, as in "1..2.3" or ".1.2.3", rejects the
                        // text.
                        if (block == 3 || off == 0)
                            return null;
                        // The cast keeps the low 8 bits, so 200 is stored as the signed byte -56;
                        // formatIpv4Address masks it back to 200.
                        address[block] = (byte) octet;
                        block++;
                        octet = 0;
                        off = 0;
                    } else
                        return null;
                }
                if (block != 3 || off == 0)
                    return null;
                address[block] = (byte) octet;
                return address;
            }
            case 2: { // IPv6
                byte[] address = new byte[16];
                // block records the byte offset where "::" appears, or -1 when there is none; off
                // is the next byte to fill.
                int block = -1;
                int off = 0;
                // The limit -1 keeps trailing empty strings, so "::1" splits into "", "" and "1",
                // and every empty string marks an edge colon or a "::".
                String[] blocks = host.split(":", -1);
                // octet is reused as the index of the last block to parse, and numBlocks as the
                // index of the first.
                int octet = blocks.length - 1;
                int numBlocks = 0;
                // A leading colon is valid only as the start of "::"; the first empty string is
                // then skipped, leaving the second to stand for the "::".
                if (blocks[0].length() == 0) {
                    if (octet + 0 > 0 && blocks[1].length() == 0)
                        numBlocks++;
                    else
                        return null;
                }
                // A trailing colon is valid only as the end of "::"; the last empty string is
                // dropped so that only one empty block stands for the "::".
                if (blocks[octet].length() == 0) {
                    if (octet - numBlocks <= 0 || blocks[--octet].length() != 0)
                        return null;
                }
                // More than eight remaining blocks cannot fit in 16 bytes.
                if (octet - numBlocks + 1 > 8)
                    return null;
                for (int i = numBlocks; i <= octet; i++) {
                    String aBlock = blocks[i];
                    if (aBlock.length() != 0) {
                        // An embedded dotted IPv4 part must be the last block and start no later
                        // than block 6, so that its 4 bytes fit after at most six 16-bit groups.
                        if (aBlock.indexOf('.') >= 0) {
                            if (i < octet || i > 6)
                                return null;
                            byte[] addr = parseIpAddress(blocks[i], 1);
                            if (addr == null)
                                return null;
                            for (int j = 0; j < 4; j++)
                                address[off++] = addr[j];
                            // The IPv4 part was checked to be the last block, so the loop can end
                            // here.
                            break;
                        }
                        try {
                            // Each character is checked as a hex digit first, because
                            // Integer.parseInt would also accept a leading sign such as "-1".
                            for (int j = 0; j < blocks[i].length(); j++) {
                                if (Character.digit(blocks[i].charAt(j), 16) < 0)
                                    return null;
                            }
                            int val = Integer.parseInt(blocks[i], 16);
                            // Five or more hex digits, as in "10000", exceed 16 bits and are
                            // rejected.
                            if (val > 0xffff || val < 0)
                                return null;
                            // Each group is stored big-endian: "abcd" becomes the bytes 0xab and
                            // 0xcd.
                            address[off++] = (byte) (val >>> 8);
                            address[off++] = (byte) (val);
                        } catch (NumberFormatException e) {
                            return null; // punt
                        }
                    } else {
                        // A second empty block means a second "::", which is not allowed.
                        if (block >= 0)
                            return null; // more than one ::
                        block = off;
                    }
                }
                // Without "::" the groups must fill all 16 bytes by themselves.
                if (off < 16 && block < 0)
                    return null;
                // Expansion moves the bytes written after "::" to the end and zero-fills the gap.
                // For "1::2", off is 4 and block is 2, so shifted is 16 - 4 + 2 = 14; the bytes 0
                // and 2 move to indexes 14 and 15, and indexes 2 to 13 become zero.
                if (block >= 0) {
                    // expand ::
                    int shifted = 16 - off + block;
                    System.arraycopy(address, block, address, shifted, off - block);
                    for (int i = block; i < shifted; i++)
                        address[i] = 0;
                }
                return address;
            }
            default: // !(ipv4 || ipv6)
                // Any length other than 1 or 2 is a programming error rather than bad input, so it
                // throws instead of returning null.
                throw new IllegalArgumentException("unknown address family");
        }
    }

    /**
     * The primary flag wins when both are set, and the fallback mode is used only when neither
     * flag is set.
     */
    public static AnalyticsTarget selectAnalyticsMode() {
        if (((Boolean) SettingsStore.INSTANCE.flagRegistry.get(AdFlags.PRIMARY_MODE_ENABLED)).booleanValue()) {
            return AnalyticsMode.PRIMARY;
        }
        return ((Boolean) SettingsStore.INSTANCE.flagRegistry.get(AdFlags.SECONDARY_MODE_ENABLED)).booleanValue()
                ? AnalyticsMode.SECONDARY
                : AnalyticsMode.FALLBACK;
    }
    /**
     * Substitutes arguments into "%s" placeholders only, never other format specifiers, and does
     * not throw when an argument's toString fails. The args array is changed in place: each
     * element is replaced by its string form.
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                // A null argument becomes the text "null" instead of causing an exception.
                args[i] = arg == null ? "null" : arg.toString();
            } catch (Exception e) {
                // Default toString() behavior - see Object.toString()
                String objectToString =
                        arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + objectToString, e);
                // A failing toString is replaced by the class name, the identity hash in hex and
                // the exception class, all inside angle brackets.
                args[i] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        // Each placeholder is used once, from left to right; when the template has more
        // placeholders than arguments, the extra "%s" stay literally in the result.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Copies whatever follows the last used placeholder, or the whole template when no
        // placeholder was found.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
    /**
     * Builds "prefix:part:part"; null parts are written as "null", and String.valueOf in the
     * capacity sizes them the same way. A null keyPrefix throws NullPointerException at its length
     * call.
     */
    public static String joinKey(String keyPrefix, String gAdsKeyPart, String appKeyPart) {
        StringBuilder sb = new StringBuilder(keyPrefix.length() + 2 + String.valueOf(gAdsKeyPart).length() + String.valueOf(appKeyPart).length());
        sb.append(keyPrefix);
        sb.append(":");
        sb.append(gAdsKeyPart);
        sb.append(":");
        sb.append(appKeyPart);
        return sb.toString();
    }
    /**
     * Returns a new list in every case, empty for null or empty input, so callers can change the
     * result without touching the source.
     */
    public static List toCacheEntries(List list) {
        if(list == null || list.isEmpty()){
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        for (CacheRecord cacheRecord : (List<CacheRecord>) list) {
            CacheEntry cacheEntry = null;
            // Null records and records with an empty id are skipped instead of failing the whole
            // conversion.
            if (cacheRecord != null && !TextUtils.isEmpty(cacheRecord.id)) {
                String label = cacheRecord.label;
                String gAdsKeyPart = cacheRecord.detail;
                long timestamp = cacheRecord.timestamp;
                String appKeyPart = cacheRecord.id;
                Preconditions.requireNonEmpty(appKeyPart);
                cacheEntry = new CacheEntry(label, gAdsKeyPart, timestamp, appKeyPart);
            }
            if(cacheEntry != null) {
                arrayList.add(cacheEntry);
            }
        }
        return arrayList;
    }

    /**
     * Copies copyLength bytes from oldSource, starting at oldOffset, to newContent. The buffer is
     * reused for chunks of up to 0x4000 (16384) bytes, so it must hold at least min(copyLength,
     * 16384) bytes; for example, 40000 bytes are copied as 16384, 16384 and 7232.
     */
    public static void copyPatchSegment(byte[] buffer, PatchSource oldSource, OutputStream newContent,
                                        long oldOffset, int copyLength, long outputLength) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (oldOffset < 0) {
            throw new IOException("inputOffset negative");
        }
        // outputLength is how much output the caller still allows; a copy longer than that fails
        // before anything is read.
        if (copyLength > outputLength) {
            throw new IOException("Output length overrun");
        }

        try {
            // The slice covers only the requested range, so the stream opened below starts at
            // oldOffset and ends after copyLength bytes.
            PatchInputStream slice = new PatchInputStream(oldSource, oldOffset, copyLength);
            InputStream oldInputStream;
            synchronized (slice) {
                oldInputStream = slice.openStream(0L, slice.endOffset - slice.startOffset);
            }
            try {
                while (copyLength > 0) {
                    int toRead = Math.min(copyLength, 0x4000);
                    int read = 0;
                    // read may return fewer bytes than asked for, so this loop repeats until the
                    // whole chunk is in the buffer; -1 before that means the old source ended
                    // early.
                    while (read < toRead) {
                        int result = oldInputStream.read(buffer, read, toRead - read);
                        if (result == -1) {
                            throw new IOException("truncated input stream");
                        }
                        read += result;
                    }
                    newContent.write(buffer, 0, toRead);
                    copyLength -= toRead;
                }
            } catch (Throwable e) {
                try {
                    oldInputStream.close();
                } catch (Throwable ignore) {
                }
                throw e;
            }
            oldInputStream.close();
        } catch (EOFException e) {
            throw new IOException("patch underrun", e);
        }
    }

    /**
     * Returns true as soon as one pattern in the array matches the start of input; a null array or
     * null input counts as no match.
     */
    public static boolean hasMatchingRegex(JSONArray array, String input) {
        if (array == null || input == null) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            // optString returns "" for an entry that is not a string, and an empty pattern matches
            // the start of any input.
            String regex = array.optString(i);
            try {
                // Flag value 2 is Pattern.CASE_INSENSITIVE, chosen only when the settings flag is
                // on; the pattern is compiled again for every entry on every call.
                Pattern pattern = ((Boolean) SettingsStore.INSTANCE.flagRegistry.get(AdFlags.CASE_INSENSITIVE_REGEX)).booleanValue() ? Pattern.compile(regex, 2) : Pattern.compile(regex);
                // lookingAt anchors only at the start, so the pattern "abc" matches "abcdef" but
                // not "xabc".
                if (pattern.matcher(input).lookingAt()) {
                    return true;
                }
            } catch (PatternSyntaxException e) {
                // An invalid pattern is reported and skipped, so the remaining patterns are still
                // tried.
                ErrorLogger.INSTANCE.reporter.report(e, "RtbAdapterMap.hasAtleastOneRegexMatch");
            }
        }
        return false;
    }
    /**
     * Resolves a child whose size follows its parent by fixing its edges directly in the solver
     * instead of leaving them to constraints. Both resolution markers are reset to -1 first, so an
     * axis that is not handled stays unresolved.
     */
    public static void resolveMatchParentDimensions(WidgetContainer constraintWidgetContainer, EquationSystem system, Widget child) {
        child.horizontalResolution = -1;
        child.verticalResolution = -1;

        // Fix the child's edges to the container's edges, inset by the margins.
        if (constraintWidgetContainer.dimensionBehaviours[0] != 2 &&
                child.dimensionBehaviours[0] == 4) {
            int left = child.leftAnchor.margin;
            // The right edge is measured from the container's left, so a container width of 300
            // with a right margin of 20 gives 280.
            int right = constraintWidgetContainer.getWidth() - child.rightAnchor.margin;

            Anchor left2 = child.leftAnchor;
            // Each anchor gets a solver variable before an equality can pin it to a fixed
            // position.
            left2.solverVariable = system.createVariable(left2);
            Anchor right2 = child.rightAnchor;
            right2.solverVariable = system.createVariable(right2);

            system.addEquality(child.leftAnchor.solverVariable, left);
            system.addEquality(child.rightAnchor.solverVariable, right);
            child.horizontalResolution = 2;
            child.x = left;
            // With a left margin of 10 and a right edge of 280 the width is 270. A larger
            // minWidth, such as 300, replaces the width, but the pinned anchors stay at 10 and
            // 280.
            int dimension =  right - left;
            child.width = dimension;
            int max = child.minWidth;
            if (dimension < max) {
                child.width = max;
            }
        }

        // The vertical axis follows the same steps as the horizontal one, using height, the top
        // and bottom margins and minHeight.
        if (constraintWidgetContainer.dimensionBehaviours[1] != 2 &&
                child.dimensionBehaviours[1] == 4) {
            int top = child.topAnchor.margin;
            int bottom = constraintWidgetContainer.getHeight() - child.bottomAnchor.margin;
            Anchor top2 = child.topAnchor;
            top2.solverVariable = system.createVariable(top2);

            Anchor bottom2 = child.bottomAnchor;
            bottom2.solverVariable = system.createVariable(bottom2);

            system.addEquality(child.topAnchor.solverVariable, top);
            system.addEquality(child.bottomAnchor.solverVariable, bottom);
            // The baseline is pinned too, at top plus baselineDistance, when the child has a
            // positive baseline distance or its visibility is 8.
            if (child.baselineDistance > 0 || child.visibility == 8) {
                Anchor baseLine = child.baselineAnchor;
                baseLine.solverVariable = system.createVariable(baseLine);
                system.addEquality(child.baselineAnchor.solverVariable, top + child.baselineDistance);
            }
            child.verticalResolution = 2;
            child.y = top;
            int bottom1 = bottom - top;
            child.height = bottom1;
            int ver = child.minHeight;
            if (bottom1 < ver) {
                child.height = ver;
            }
        }
    }
    /**
     * Looks up the string resource named google_app_id in the given package and returns null when
     * it is absent, so callers must handle null rather than an exception. A null context throws at
     * once with the message "null reference".
     */
    public static String getGoogleAppId(Context context, String str) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(str)) {
            // An empty or null package name is replaced by the package that
            // ResourcePackages.forContext gives for this context.
            str = ResourcePackages.forContext(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", str);
        // getIdentifier returns 0 when no resource with that name, type and package exists.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }
    public static InetAddress resolveAddress(String address)
            throws UnknownHostException {
        try {
            byte[] addr = parseIpAddress(address, 1);
            if (addr != null) {
                // The input text is kept as the host name of the returned address.
                return InetAddress.getByAddress(address, addr);
            }

            addr = parseIpAddress(address, 2);
            if (addr != null) {
                return InetAddress.getByAddress(address, addr);
            }

            // Thrown inside the same try, so the catch below swallows it and the method moves on
            // to the DNS lookup.
            throw new UnknownHostException("Invalid address: " + address);
        } catch (UnknownHostException e) {
            // Not a literal IP address, fall through to the rest of the
            // resolution code path.
        }

        DnsRecord[] records;
        try {
            // Record type 1 is A, record type 28 is AAAA.
            Lookup lookup = new Lookup(address, 1);
            records = lookup.run();
            if (records == null) {
                // Result 4 means no record of the requested type was found.
                if (lookup.getResult() != 4 || (records = new Lookup(address, 28).run()) == null) {
                    throw new UnknownHostException("<" + address + "> could not be " +
                            "resolved: " + lookup.getErrorString());
                }
            }
        } catch (DnsParseException e) {
            throw new UnknownHostException("<" + address + "> is invalid: " +
                    e.getMessage());
        }

        // Only the first record is used; any record that is not IPv4 is treated as IPv6.
        DnsRecord record = records[0];
        InetAddress addr = null;
        if (record instanceof IPv4Record) {
            IPv4Record ipv4Record = (IPv4Record) record;
            try {
                DnsName name = ipv4Record.name;
                // The record's own name is attached to the address when present, but the final
                // step below replaces it.
                addr = name == null ? InetAddress.getByAddress(IPv4Record.toBytes(ipv4Record.address))
                        : InetAddress.getByAddress(name.toText(false), IPv4Record.toBytes(ipv4Record.address));
            } catch (UnknownHostException e) {
                // addr stays unset
            }
        } else {
            IPv6Record ipv6Record = (IPv6Record) record;
            try {
                DnsName name = ipv6Record.name;
                addr = name == null ? InetAddress.getByAddress(ipv6Record.address)
                        : InetAddress.getByAddress(name.toText(false), ipv6Record.address);
            } catch (UnknownHostException e) {
                // addr stays unset
            }
        }

        // Rebuilds the result with the text the caller passed as the host name and the resolved
        // bytes as the address.
        return InetAddress.getByAddress(address, addr.getAddress());
    }
    /**
     * Works like lenientFormat, with one difference: a null template is first turned into the text
     * "null", so only a null args array can make the call throw.
     */
    public static String formatMessage(String template, Object... args) {
        template = String.valueOf(template);

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            try {
                args[i] = arg == null ? "null" : arg.toString();
            } catch (Exception e) {
                // Default toString() behavior - see Object.toString()
                String objectToString =
                        arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                args[i] = "<" + objectToString + " threw " + e.getClass().getName() + ">";
            }
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
    /**
     * Reads a system property as a decimal long within [minValue, maxValue]. A missing or
     * unreadable property gives defaultValue, while text that is not a valid long, or a number
     * outside the range, throws IllegalStateException; the default itself is not range-checked.
     */
    public static final long getSystemPropertyLong(String name, long defaultValue, long minValue, long maxValue) {
        long parseLong;
        String systemProperty = getSystemProperty(name);
        if (systemProperty == null) {
            return defaultValue;
        }
        String value = systemProperty;
        GlideImageLoader.checkRadix(10);
        int length = value.length();
        boolean inRange = false;
        Long parsed = null;
        parse:
        if (length != 0) {
            int index = 0;
            boolean negative = false;
            char first = value.charAt(0);
            long result = 0;
            if (first >= '0') {
                index = 0;
            } else {
                // A lone sign such as "+" or "-" is not a number.
                if (length == 1) {
                    break parse;
                }
                if (first != '+') {
                    if (first != '-') {
                        break parse;
                    }
                    index = 1;
                    negative = true;
                } else {
                    index = 1;
                }
            }
            // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
            long limitBeforeMul = -256204778801521550L;
            // Digits build a negative result, and the limit is the most negative value allowed for
            // this sign: Long.MIN_VALUE when negative, -Long.MAX_VALUE otherwise, so that negating
            // a positive result cannot overflow.
            long limit = negative ? Long.MIN_VALUE : -9223372036854775807L;
            while (true) {
                if (index >= length) {
                    // Reaching the end means every character was a digit. "34" builds -3 then -34
                    // and returns 34, while "-12" builds -1 then -12 and returns it unchanged.
                    parsed = Long.valueOf(negative
                            ? result
                            : -result);
                    break;
                }
                int digit = Character.digit((int) value.charAt(index), 10);
                // Any non-digit, such as "12a" or " 5", stops parsing with parsed still null.
                if (digit < 0) {
                    break;
                }
                // Before multiplying, result must not be below limit / 10, or result * 10 would
                // pass the limit. The first time the precomputed bound is crossed, it is
                // recomputed from the limit for this sign and tested again.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        break;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        break;
                    }
                }
                long multiplied = result * 10;
                long digitValue = digit;
                // Subtracting the digit must not pass the limit either, which rejects
                // "9223372036854775808" while "-9223372036854775808" still fits.
                if (multiplied < limit + digitValue) {
                    break;
                }
                result = multiplied - digitValue;
                index++;
            }
        }
        // Covers every early exit: empty text, a lone sign, a non-digit and overflow.
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + '\'').toString());
        }
        parseLong = parsed.longValue();
        if (minValue <= parseLong && parseLong <= maxValue) {
            inRange = true;
        }
        if (inRange) {
            return parseLong;
        }
        throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parseLong + '\'').toString());
    }

    /**
     * Mask bit 4 sets the lower bound to 1 and bit 8 sets the upper bound to Integer.MAX_VALUE; a
     * mask of 12 allows 1 to Integer.MAX_VALUE. Both bounds are ints, so the narrowing cast at the
     * end cannot lose digits.
     */
    public static int getSystemPropertyInt(String name, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        // Bits 4 and 8 of the mask select the default lower and upper bounds.
        return (int) getSystemPropertyLong(name, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue,
                (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    /**
     * Accepts only values from 1 up to Long.MAX_VALUE; zero or a negative value throws.
     */
    public static long getSystemPropertyLongPositive(String str, long defaultValue) {
        return getSystemPropertyLong(str, defaultValue, 1L, Long.MAX_VALUE);
    }

    public static final boolean getSystemPropertyBoolean(String str, boolean defaultValue) {
        String systemProperty = getSystemProperty(str);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other text
        // reads as false, not as the default.
        return systemProperty != null ? Boolean.parseBoolean(systemProperty) : defaultValue;
    }

    public static String formatIpv4Address(byte[] address) {
        // Masking with 0xff turns signed bytes into 0 to 255, so the byte -56 prints as 200; only
        // the first four bytes are used.
        return (address[0] & 0xff) + "." + (address[1] & 0xff) + "." + (address[2] & 0xff) + "." + (address[3] & 0xff);
    }

    /**
     * Copies literal bytes that follow a command in the patch stream, in chunks of up to 16384
     * bytes, so the buffer must hold at least min(copyLength, 16384) bytes.
     */
    public static void copyRawBytes(byte[] buffer, DataInputStream patchInputStream, OutputStream newContent,
                                    int copyLength, long outputLength) throws IOException {
        if (copyLength < 0) throw new IOException("copyLength negative");
        if (copyLength > outputLength) {
            throw new IOException("Output length overrun");
        }
        while (copyLength > 0) {
            try {
                int toRead = Math.min(copyLength, 0x4000);
                // readFully blocks until the whole chunk has arrived, and throws EOFException if
                // the patch ends first, which becomes a patch underrun.
                patchInputStream.readFully(buffer, 0, toRead);
                newContent.write(buffer, 0, toRead);
                copyLength -= toRead;
            } catch (EOFException e) {
                throw new IOException("patch underrun");
            }
        }
    }
    /**
     * Rebuilds content into newContent from a header check and a list of commands, each adding
     * literal bytes from the patch or a range copied from oldFile. Returns the total byte count
     * once command 0 is read; a failure flushes newContent, and any exception, checked or not,
     * leaves the method undeclared.
     */
    public static long applyPatch(PatchSource oldFile, InputStream patchInput, OutputStream newContent,
                                  long outputLength) {
        try {
            byte[] buffer = new byte[0x4000];
            // The buffered reader wraps patchInput, so bytes read ahead of the end command stay in
            // this wrapper and are lost to the caller's stream.
            DataInputStream inputStream = new DataInputStream(new BufferedInputStream(patchInput, 4096));

            int magic = inputStream.readInt();
            if (magic != -771763713) {
                throw new PatchFormatException("Unexpected magic=" + String.format("%x", magic));
            }

            int version = inputStream.read();
            if (version != 4) {
                throw new PatchFormatException("Unexpected version=" + version);
            }

            // Commands: 0 ends the patch, 247 and 248 copy literal data with a 16 or 32 bit length,
            // 249 to 255 copy a range of the old file, any other value copies that many literal bytes.
            long bytesWritten = 0L;
            try {
                while (true) {
                    // remaining is passed to each copy so that no command can push the output
                    // beyond outputLength. With an outputLength of 100 and 95 bytes written, a
                    // 10-byte command fails with "Output length overrun".
                    long remaining = outputLength - bytesWritten;
                    int command = inputStream.read();

                    // The stream must end with command 0; reaching its end first is an error.
                    if (command == -1) {
                        throw new IOException("Patch file overrun");
                    }
                    if (command == 0) {
                        newContent.flush();
                        return bytesWritten;
                    }
                    int copyLength;
                    switch (command) {
                        case 247: {
                            // An unsigned 16-bit length allows literal runs of up to 65535 bytes.
                            copyLength = inputStream.readUnsignedShort();
                            copyRawBytes(buffer, inputStream, newContent, copyLength, remaining);
                            break;
                        }
                        case 248: {
                            // readInt is signed, so a length above Integer.MAX_VALUE reads as
                            // negative and copyRawBytes rejects it.
                            copyLength = inputStream.readInt();
                            copyRawBytes(buffer, inputStream, newContent, copyLength, remaining);
                            break;
                        }
                        case 249: {
                            // A 16-bit unsigned offset followed by a single-byte length; cases 249
                            // to 255 differ only in the widths of the offset and the length.
                            long oldOffset = inputStream.readUnsignedShort();
                            copyLength = inputStream.read();
                            if (copyLength == -1) throw new IOException("Unexpected end of patch");
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        case 250: {
                            long oldOffset = inputStream.readUnsignedShort();
                            copyLength = inputStream.readUnsignedShort();
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        case 251: {
                            long oldOffset = inputStream.readUnsignedShort();
                            copyLength = inputStream.readInt();
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        case 252: {
                            // readInt is signed, so an offset of 2^31 or more reads as negative
                            // here and copyPatchSegment rejects it.
                            long oldOffset = inputStream.readInt();
                            copyLength = inputStream.read();
                            if (copyLength == -1) throw new IOException("Unexpected end of patch");
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        case 253: {
                            long oldOffset = inputStream.readInt();
                            copyLength = inputStream.readUnsignedShort();
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        case 254: {
                            long oldOffset = inputStream.readInt();
                            copyLength = inputStream.readInt();
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        case 255: {
                            // The 64-bit offset is the only form that can reach beyond 4 GiB in
                            // the old file.
                            long oldOffset = inputStream.readLong();
                            copyLength = inputStream.readInt();
                            copyPatchSegment(buffer, oldFile, newContent, oldOffset, copyLength, remaining);
                            break;
                        }
                        default: {
                            // Commands 1 to 246 carry their length in the command byte itself:
                            // command 5 copies the next 5 patch bytes.
                            copyLength = command;
                            copyRawBytes(buffer, inputStream, newContent, copyLength, remaining);
                            break;
                        }
                    }
                    // Adds the declared length, which is exact because each copy either writes
                    // that many bytes or throws.
                    bytesWritten += copyLength;
                }
            } catch (Throwable e) {
                // Output already written is flushed even on failure, so the caller's stream holds
                // everything produced before the error.
                newContent.flush();
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }
    /**
     * Waits up to five seconds for the first result the awaiter queues and returns the default
     * result when none arrives in time. An interrupt while waiting also falls back to the default.
     */
    public static LatestResult awaitLatestResult(
            Context appContext,
            String projectNumber,
            String appId) {
        ResultAwaiter latestResultObserver =
                new ResultAwaiter(appContext, projectNumber, appId);

        LatestResult latestResult = null;
        try {

            // Wait for at most five seconds.
            latestResult = (LatestResult) latestResultObserver.results.poll(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) { }

        return latestResult != null ? latestResult : ResultAwaiter.defaultResult();
    }
    /**
     * Blocks until the future completes, retrying whenever the wait is interrupted. The interrupt
     * flag is set again in the finally block so that callers still see that an interrupt happened;
     * ExecutionException and unchecked exceptions from get pass through.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // ignore and retry
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Lists the default locale as language-country and appends en-US unless the default already is
     * Locale.US. A default of fr_FR gives "fr-FR, en-US".
     */
    public static String getLocaleList() {
        Locale loc = Locale.getDefault();
        StringBuilder builder = new StringBuilder();
        appendLocale(builder, loc);
        Locale usLocale = Locale.US;
        if (!loc.equals(usLocale)) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            appendLocale(builder, usLocale);
        }
        return builder.toString();
    }

    /**
     * Maps numeric open-error codes 2 to 8 to their names; any other code, including 0 and 1,
     * gives "WRONG_EXP_SETUP".
     */
    public static String describeOpenError(int errorCode) {
        switch (errorCode) {
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    public static String buildAvcCodecString(int profile, int constraintsFlags, int level) {
        // Each value becomes two upper-case hex digits, so profile 100, flags 0 and level 40 give
        // "avc1.640028".
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraintsFlags), Integer.valueOf(level));
    }
    /**
     * Turns a split file name into its config name. An optional "_" plus digits and the ".apk"
     * suffix are removed first, and the base master and main files map to the empty string. Any
     * name that does not end in ".apk" throws IllegalArgumentException.
     */
    public static String getSplitConfigName(File file) {
        if (file.getName().endsWith(".apk")) {
            String name = file.getName();
            String shortenedName = name.replaceFirst("(_\\d+)?\\.apk", "");

            if (shortenedName.equals("base-master") || shortenedName.equals("base-main")) {
                return "";
            }

            if (shortenedName.startsWith("base-")) {
                // "base-xxhdpi.apk" becomes "config.xxhdpi"; replace changes every "base-" in the
                // name, not just the first.
                return shortenedName.replace("base-", "config.");
            }

            // Other splits turn "-" into ".config." and drop the master and main suffixes.
            return shortenedName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
        } else {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
    }
    /**
     * Joins with one colon: ("example", "443") gives "example:443", and a null port is written as
     * "null".
     */
    public static String joinHostPort(String host, String port) {
        StringBuilder sb = new StringBuilder(host.length() + 1 + String.valueOf(port).length());
        sb.append(host);
        sb.append(":");
        sb.append(port);
        return sb.toString();
    }

    /**
     * Returns the effective_ad_unit_id of the first entry under the given name whose including
     * patterns match adRequestId and whose excluding patterns do not. Null metadata, a missing
     * array or no matching entry all give "".
     */
    public static String findEffectiveAdUnitId(JSONObject queryInfoMetaData, String adRequestId, String name) {
        if (queryInfoMetaData == null) {
            return "";
        }
        JSONArray entries = queryInfoMetaData.optJSONArray(name);
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry != null) {
                    JSONArray including = entry.optJSONArray("including");
                    JSONArray excluding = entry.optJSONArray("excluding");
                    // An entry without an including array never matches, since hasMatchingRegex
                    // returns false for null; a missing excluding array excludes nothing.
                    if (hasMatchingRegex(including, adRequestId) && !hasMatchingRegex(excluding, adRequestId)) {
                        return entry.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }
    /**
     * Scans the attributes of the parser's current element in order and returns the first value
     * whose name equals name exactly, ignoring namespaces, or null if there is none.
     */
    public static String getAttributeValueByName(XmlPullParser parser, String name) {
        int attributeCount = parser.getAttributeCount();
        int i = 0;
        while(i < attributeCount) {
            if(parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
            i++;
        }
        return null;
    }
    /** Escapes the bytes with C-style escape sequences. **/
    public static String escapeByteSequence(ByteString byteSequence) {
        StringBuilder builder = new StringBuilder(byteSequence.size());

        for (int i = 0; i < byteSequence.size(); i++) {
            // byteAt widens the byte with its sign, so bytes 0x80 to 0xFF arrive as negative
            // values and fall through to the octal branch.
            int value = byteSequence.byteAt(i);
            switch (value) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                default:
                    // Printable ASCII from space to tilde is copied as is.
                    if (value >= 32 && value <= 126) {
                        builder.append((char) value);
                        break;
                    } else {
                        // Other bytes become three octal digits taken from bits 7-6, 5-3 and 2-0.
                        // The unsigned shift plus the masks drop the sign bits, so 0xC8 (-56)
                        // gives "\310" and 0 gives "\000".
                        builder.append('\\');
                        builder.append((char) (((value >>> 6) & 3) + 48));
                        builder.append((char) (((value >>> 3) & 7) + 48));
                        builder.append((char) ((value & 7) + 48));
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Gives the same escapes, byte for byte, as escapeByteSequence.
     */
    public static String escapeByteString(ByteString byteString) {
        StringBuilder builder = new StringBuilder(byteString.size());

        for (int i = 0; i < byteString.size(); i++) {
            int value = byteString.byteAt(i);
            switch (value) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                default:
                    if (value >= 32 && value <= 126) {
                        builder.append((char) value);
                        break;
                    } else {
                        builder.append('\\');
                        builder.append((char) (((value >>> 6) & 3) + 48));
                        builder.append((char) (((value >>> 3) & 7) + 48));
                        builder.append((char) ((value & 7) + 48));
                        break;
                    }
            }
        }
        return builder.toString();
    }

    public static String toHexString(byte[] bytes) {
        // Two lower-case hex characters per byte, so {0x0F, 0xA0} gives "0fa0" and an empty array
        // gives "".
        char[] chars = new char[bytes.length + bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops the high nibble of a negative byte from being sign-extended.
            int value = bytes[i] & 0xFF;
            chars[2 * i] = "0123456789abcdef".charAt(value >> 4);
            chars[(i * 2) + 1] = "0123456789abcdef".charAt(value & 15);
        }
        return new String(chars);
    }
    /**
     * Xors len bytes from the current positions of lhs and rhs into out, moving all three
     * positions forward by len. A negative len, or a buffer with fewer than len bytes remaining,
     * throws before any position moves.
     */
    public static final void xorBuffers(ByteBuffer out, ByteBuffer lhs, ByteBuffer rhs, int len) {
        if(len < 0 || lhs.remaining() < len || rhs.remaining() < len ||
                out.remaining() < len) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                            "result in out-of-bond accesses.");
        }
        for (int i=0; i<len; i++) {
            out.put(((byte) (lhs.get() ^ rhs.get())));
        }
    }
    /**
     * Pads a partial block to 16 bytes: the input bytes, then 0x80, then zeros. A 3-byte input
     * gets 0x80 at index 3 and zeros from 4 to 15; an empty input starts with 0x80. Inputs of 16
     * bytes or more are rejected.
     */
    public static byte[] padBlock(byte[] x) {
        int length = x.length;
        if (length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        byte[] output = Arrays.copyOf(x, 16);
        output[length] = (byte) 0x80;
        return output;
    }
    /**
     * Maps 0 to 1, 1 to 2 and 1000 to 1001; any other status gives 0.
     */
    public static int mapStatusCode(int status) {
        switch (status) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 1000:
                return 1001;
            default:
                return 0;
        }
    }
    /**
     * Only codes 2 to 6 have names; every other value gives "UNRECOGNIZED".
     */
    public static String kemAlgorithmName(int kem) {
        switch (kem) {
            case 2:
                return "KEM_UNKNOWN";
            case 3:
                return "DHKEM_X25519_HKDF_SHA256";
            case 4:
                return "DHKEM_P256_HKDF_SHA256";
            case 5:
                return "DHKEM_P384_HKDF_SHA384";
            case 6:
                return "DHKEM_P521_HKDF_SHA512";
        }
        return "UNRECOGNIZED";
    }
    public static String buildHvcCodecString(
            int profileSpace,
            boolean profileCompatibilityFlag,
            int profileId,
            int constraintsFlags,
            int[] constraintsFlagBytes,
            int level) {
        // profileSpace indexes typeNames, so values 0 to 3 are accepted and 0 adds no letter; 'H'
        // or 'L' follows from profileCompatibilityFlag.
        StringBuilder codecsBuilder = new StringBuilder(
                TextFormat.format("hvc1.%s%d.%X.%c%d",
                        typeNames[profileSpace],
                        profileId,
                        constraintsFlags,
                        (profileCompatibilityFlag ? 'H' : 'L'),
                        level));
        // Trailing zero bytes are left out.
        int count;
        // Scans back from the sixth entry to find the last non-zero constraint byte, so
        // constraintsFlagBytes needs at least six entries. For {0xB0, 0, 0, 0, 0, 0} the count
        // stops at 1.
        for (count = 6; count > 0; count--) {
            if (constraintsFlagBytes[count - 1] != 0){
                  break;
            }
        }
        // Appends one upper-case ".XX" per byte kept: the example above adds ".B0", and all zeros
        // add nothing.
        for (int i = 0; i < count; i++) {
            codecsBuilder.append(String.format(".%02X", constraintsFlagBytes[i]));
        }
        return codecsBuilder.toString();
    }
    /**
     * Returns the value paired with the first key equal to name, where a null name matches only a
     * null key. Only indexes present in both arrays are searched, and no match gives null.
     */
    public static String findMatchingValue(String name,
                                           String[] keys,
                                           String[] values) {
        int i;
        int len=Math.min(keys.length, values.length);
        for(i=0;i<len; i++) {
            String key=keys[i];
            if((name==null && key==null) ||
                    (name!=null && name.equals(key))) {
                return values[i];
            }
        }
        return null;
    }
    /**
     * Returns 1 for IPv4 and 2 for IPv6, the same codes parseIpAddress and addressLength take; any
     * other InetAddress subtype throws.
     */
    public static int addressFamily(InetAddress address) {
        if (address instanceof Inet4Address) {
            return 1;
        } else if (address instanceof Inet6Address) {
            return 2;
        }
        throw new IllegalArgumentException("unknown address family");
    }
    /**
     * Gives the byte length for a family code: 4 for 1, 16 for 2.
     */
    public static int addressLength(int family) {
        switch (family) {
            case 1:
                return 4;
            case 2:
                return 16;
            default:
                throw new IllegalArgumentException("unknown address family");
        }
    }
    public static void appendLocale(StringBuilder result, Locale locale) {
        String language = locale.getLanguage();
        if (language != null) {
            result.append(language);
            String country = locale.getCountry();
            if (country != null) {
                result.append("-");
                result.append(country);
            }
        }
    }
    /**
     * Compares len bytes starting at each offset; the caller must keep both ranges in bounds, or
     * ArrayIndexOutOfBoundsException is thrown. A len of zero or less returns true.
     */
    public static final boolean rangeEquals(
            byte[] a,
            int aOffset,
            byte[] b,
            int bOffset,
            int len) {
        for (int i = 0; i < len; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }

        return true;
    }
    /**
     * Appends the class's simple name, "{", and the identity hash in hex, or "null" for a null
     * object. No closing brace is appended here.
     */
    public static void appendObjectIdentity(
            Object object,
            StringBuilder result) {
        if (object == null) {
            result.append("null");
        } else {
            String className = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot of the
            // full name is used instead, such as "Outer$1".
            if (className.length() <= 0) {
                className = object.getClass().getName();
                int lastDot = className.lastIndexOf('.');
                if (lastDot > 0) {
                    className = className.substring(lastDot + 1);
                }
            }
            result.append(className).append('{');
            result.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }
    public static boolean isStartTagNamed(
            XmlPullParser parser,
            String name) throws XmlPullParserException {
        // True only when the parser is on a start tag with exactly this name; other event types
        // are never matched.
        return parser.getEventType() == XmlPullParser.START_TAG
                && parser.getName().equals(name);
    }
    public static boolean isEndTagNamed(
            XmlPullParser parser,
            String name) throws XmlPullParserException {
        // Same test as isStartTagNamed, for end tags.
        return parser.getEventType() == XmlPullParser.END_TAG
                && parser.getName().equals(name);
    }
    public static void checkArgument(
            boolean expression,
            String message,
            Object... args) {
        if (!expression) {
            // The message is formatted with String.format only when the check fails, so passing
            // checks cost no formatting.
            throw new IllegalArgumentException(String.format(message, args));
        }
    }
    /**
     * Compares two arrays without stopping at the first differing byte. Null arrays or different
     * lengths give false at once; otherwise the differences are ORed together and the result is
     * true only if none was found.
     */
    public static final boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        int result = 0;
        for (int i = 0; i < a.length; i++) {
            // If i < a.length == b.length, a[i] and b[] are defined.
            result |= a[i] ^ b[i];
        }
        return result == 0;
    }
    /**
     * Shifts a 16-byte block left by one bit, big-endian, and xors 0x87 into the last byte when
     * the top bit of the first byte was set. A block of only 0x01 in the last byte becomes 0x02
     * there, and a block of only 0x80 in the first byte becomes all zeros with 0x87 in the last
     * byte.
     */
    public static byte[] doubleGaloisBlock(byte[] value) {
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] output = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Doubling and masking with 0xFE shifts the byte left and clears its low bit; the next
            // line fills that bit with the top bit of the following byte.
            output[i] = (byte) ((value[i] + value[i]) & 0xFE);
            if (i < 16 - 1) {
                output[i] |= (value[i + 1] >> 7) & 1;
            }
        }
        // value[0] >> 7 on a signed byte gives -1 when the top bit is set and 0 otherwise, so the
        // mask yields either 0x87 or 0.
        output[16 - 1] ^= ((byte) ((value[0] >> 7) & 0x87));

        return output;
    }
    /**
     * Returns the reference unchanged so the check can be used inline; the message goes through
     * String.valueOf, so a null message reads "null".
     */
    public static Object checkNotNull(
            Object reference,
            Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing offset and byteCount is negative if either is negative, and testing size - offset
        // < byteCount avoids the overflow offset + byteCount could cause. Size 10 with offset 4
        // and byteCount 7 throws, since 6 < 7.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset +
                    " byteCount=" + byteCount);
        }
    }
    public static final boolean hasFlags(int value, int flags) {
        // True when every bit of flags is set in value, so a flags value of 0 always gives true.
        return (value & flags) == flags;
    }
    /**
     * Joins the arrays in order, so {1, 2} and {3} give {1, 2, 3}, and no arguments give an empty
     * array. A null element throws NullPointerException.
     */
    public static byte[] concatenate(byte[]... valueToPrefix) {
        try {
            int totalLen = 0;
            for (byte[] v : valueToPrefix) {
                // Guard against the total length overflowing an int.
                if (totalLen > Integer.MAX_VALUE - v.length) {
                    throw new GeneralSecurityException("exceeded size limit");
                }
                totalLen += v.length;
            }
            byte[] res = new byte[totalLen];
            int pos = 0;
            for (byte[] v : valueToPrefix) {
                System.arraycopy(v, 0, res, pos, v.length);
                pos += v.length;
            }
            return res;
        } catch (Throwable undeclared) {
            // The GeneralSecurityException for an oversized total leaves unchecked, because this
            // method does not declare it.
            throw rethrowUnchecked(undeclared);
        }
    }
    /**
     * Xors two arrays of equal length into a new array; unequal lengths throw
     * IllegalArgumentException.
     */
    public static final byte[] xorBlocks(byte[] x, byte[] y) {
        int blen = x.length;
        if (blen != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }

        return xorRange(x, 0, y, 0, blen);
    }

    /**
     * Turns a primitive class into its wrapper class, such as int into Integer; any class that is
     * not primitive is returned as is. The reference must be a JavaClassRef, or the cast throws
     * ClassCastException.
     */
    public static final Class toBoxedClass(KClassRef kClassRef) {
        Class cls = ((JavaClassRef) kClassRef).getJavaClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        String name = cls.getName();
        // Each case is the hashCode of the name checked next, and the equals call guards against
        // another name sharing that hash.
        switch (name.hashCode()) {
            case -1325958191:
                return name.equals("double") ? Double.class : cls;
            case 104431:
                return name.equals("int") ? Integer.class : cls;
            case 3039496:
                return name.equals("byte") ? Byte.class : cls;
            case 3052374:
                return name.equals("char") ? Character.class : cls;
            case 3327612:
                return name.equals("long") ? Long.class : cls;
            case 3625364:
                return name.equals("void") ? Void.class : cls;
            case 64711720:
                return name.equals("boolean") ? Boolean.class : cls;
            case 97526364:
                return name.equals("float") ? Float.class : cls;
            case 109413500:
                return name.equals("short") ? Short.class : cls;
            default:
                return cls;
        }
    }

    /** Returns the xor of x and y starting from the index provided.**/
    public static final byte[] xorRange(byte[] x,
                                        int offsetX,
                                        byte[] y,
                                        int offsetY,
                                        int len) {
        // Checks the bounds by subtraction, so a large offset plus len cannot overflow. For
        // example, x of length 8 with len 4 allows offsetX from 0 to 4.
        if (x.length - len < offsetX || y.length - len < offsetY) {
            throw new IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                            "result in out-of-bond accesses.");
        }
        byte[] res = new byte[len];
        for (int i=0; i<len; i++) {
            res[i] = (byte) (x[i + offsetX] ^ y[i + offsetY]);
        }
        return res;
    }
    /**
     * Both reflective exceptions are wrapped in RuntimeException. For a failing target the
     * InvocationTargetException itself is the cause, and the target's own exception sits one level
     * deeper.
     */
    public static Object invokeMethod(
            Method method, Object object, Object... args) {
        try {
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
    public static boolean isNullOrEmpty(String str) {
        int i = StringConfig.mode;
        return str == null || str.isEmpty();
    }
    public static void logDebug(String message) {
        // Level 3 is Log.DEBUG and level 4 in logInfo is Log.INFO; these messages are written only
        // when that level is enabled for the tag, while errors and warnings are always written.
        if (Log.isLoggable("FIAM.Headless", 3)) {
            Log.d("FIAM.Headless", message);
        }
    }

    public static void logError(String message) {
        Log.e("FIAM.Headless", message);
    }

    public static void logInfo(String message) {
        if (Log.isLoggable("FIAM.Headless", 4)) {
            Log.i("FIAM.Headless", message);
        }
    }

    public static void logWarning(String message) {
        Log.w("FIAM.Headless", message);
    }


    /**
     * Fills in hint text for an input connection when a view has none, taking it from the nearest
     * ancestor that provides a hint. The connection is returned unchanged, and a null connection
     * or an existing hint leaves outAttrs as it is.
     */
    public static InputConnection attachHintText(InputConnection connection, EditorInfo outAttrs, View host) {
        if (connection != null && outAttrs.hintText == null) {
            ViewParent parent = host.getParent();
            while (true) {
                // The walk stops at the first parent that is not a View, such as the view root, so
                // it never goes past the view tree.
                if (!(parent instanceof View)) {
                    break;
                }
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        return connection;
    }

    public static final boolean isUnsafeHttpMethod(String method) {
        // Every method other than GET and HEAD counts as unsafe.
        return !(GlideImageLoader.areEqual(method, "GET") || GlideImageLoader.areEqual(method, "HEAD"));
    }

    /**
     * A SecurityException is treated like a missing property, so the typed getters above fall back
     * to their default values.
     */
    public static final String getSystemProperty(String name) {
        int level = PropertyConfig.level;
        try {
            return System.getProperty(name);
        } catch(SecurityException unused) {
            return null;
        }
    }

    /**
     * Returns a new array on each call, with DefaultExtractor first and FallbackExtractor second.
     */
    public BaseExtractor[] createExtractors() {
        int i = ExtractorFactory.defaultFlags;
        return new BaseExtractor[]{new DefaultExtractor(), new FallbackExtractor()};
    }

    /**
     * Returns every address the platform resolver finds for the host name. The platform's
     * NullPointerException becomes an UnknownHostException with the original as its cause, and it
     * leaves unchecked because the interface method declares none.
     */
    @Override
    public List lookup(String hostname) {
        try {
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                return ArrayHelpers.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHost =
                        new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Returns the current value from the shared FlagSupplier on each call; nothing is cached here.
     */
    @Override
    public Object get() {
        FlagDefault defaults = FlagDefaults.INSTANCE;
        return FlagSupplier.INSTANCE.get().value();
    }

    /**
     * Identity mapping: every data type maps to itself.
     */
    @Override
    public int mapDataType(int dataType) {
        return dataType;
    }

    /**
     * Clamps the requested size to between 4096 and 1048576 bytes, so 100 gives 4096 and 2000000
     * gives 1048576. Each buffer gets its own new allocator pool.
     */
    @Override
    public SampleSink createBuffer(int dataType) {
        int bufferSize=Math.min(1048576, Math.max(4096, dataType));
        return new SampleBuffer(new AllocatorPool(),bufferSize);
    }

    /**
     * The URI and response headers are not used; the result matches createExtractors.
     */
    @Override
    public BaseExtractor[] createExtractorsForUri(Uri uri, Map map) {
        int i = ExtractorRegistry.registeredCount;
        return createExtractors();
    }

    @Override
    public Object createComponents(DependencyContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Looks the FLAC classes up by name and returns the extractor constructor that takes one int,
     * but only when the library's isAvailable returns Boolean.TRUE. Otherwise it returns null;
     * missing classes make it throw ClassNotFoundException.
     */
    @Override
    public Constructor createFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(BaseExtractor.class).getConstructor(new Class[]{Integer.TYPE});
        }
        return null;
    }

    @Override
    public void run() {}

    /**
     * The delegate must be a SessionHandler; it always receives the response built with code 11
     * and no further data.
     */
    @Override
    public void onSessionReady(Object delegate) {
        ((SessionHandler) delegate).onResult(ResponseBuilder.build(11, null, null));
    }

    // Lets checked exceptions pass through methods that do not declare them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast to T is not checked at run time and the checked
        // exception passes through unchanged. Callers write "throw rethrowUnchecked(e)" so the
        // compiler sees that the calling method ends there.
        throw (T) thrown;
    }
}

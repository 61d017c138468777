/*
 * Helpers for a phone-verification flow. collectDeviceInfo fills a FlashCallRequest.DeviceInfo
 * from telephony, subscription, settings and connectivity data, and takes its connectivity field
 * from currentNetworkType, which in turn uses networkTypeLabel. Other helpers sign strings with
 * HMAC-SHA256, map time-zone IDs to country codes, probe reachability over a socket and compare
 * phone-number tails. collectDeviceInfo and currentNetworkType dereference the Context held by the
 * VerificationSession singleton, and hasInternetAccess reads its timeout, so the session must be
 * set up before they run. The only shared mutable state is the static timestamps in
 * TimestampHolder.
 */
package com.belnonor.verification;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.belnonor.verification.utils.SimDetails;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * Lookup table from time-zone ID to two-letter country code, built once when the class loads
     * through an anonymous HashMap subclass. Several zones share one code, for example every
     * Australia entry gives "AU". Keys are matched exactly, so a zone that is absent or spelled
     * differently gives no code.
     */
    private static final Map<String, String> COUNTRY_CODES_BY_ZONE = new HashMap<String, String>() {{
        put("Europe/Andorra", "AD");
        put("Asia/Kabul", "AF");
        put("America/Antigua", "AG");
        put("Europe/Tirane", "AL");
        put("Asia/Yerevan", "AM");
        put("Africa/Luanda", "AO");
        put("America/Argentina/Buenos_Aires", "AR");
        put("America/Argentina/Cordoba", "AR");
        put("America/Argentina/Jujuy", "AR");
        put("America/Argentina/Tucuman", "AR");
        put("America/Argentina/Catamarca", "AR");
        put("America/Argentina/La_Rioja", "AR");
        put("America/Argentina/San_Juan", "AR");
        put("America/Argentina/Mendoza", "AR");
        put("America/Argentina/Rio_Gallegos", "AR");
        put("America/Argentina/Ushuaia", "AR");
        put("Europe/Vienna", "AT");
        put("Australia/Lord_Howe", "AU");
        put("Australia/Currie", "AU");
        put("Australia/Melbourne", "AU");
        put("Australia/Sydney", "AU");
        put("Australia/Broken_Hill", "AU");
        put("Australia/Brisbane", "AU");
        put("Australia/Lindeman", "AU");
        put("Australia/Adelaide", "AU");
        put("Australia/Darwin", "AU");
        put("Australia/Perth", "AU");
        put("Asia/Baku", "AZ");
        put("America/Barbados", "BB");
        put("Asia/Dhaka", "BD");
        put("Europe/Brussels", "BE");
        put("Africa/Ouagadougou", "BF");
        put("Europe/Sofia", "BG");
        put("Asia/Bahrain", "BH");
        put("Africa/Bujumbura", "BI");
        put("Africa/Porto-Novo", "BI");
        put("Asia/Brunei", "BN");
        put("America/La_Paz", "BO");
        put("America/Noronha", "BR");
        put("America/Belem", "BR");
        put("America/Fortaleza", "BR");
        put("America/Recife", "BR");
        put("America/Araguaina", "BR");
        put("America/Maceio", "BR");
        put("America/Bahia", "BR");
        put("America/Sao_Paulo", "BR");
        put("America/Campo_Grande", "BR");
        put("America/Cuiaba", "BR");
        put("America/Porto_Velho", "BR");
        put("America/Boa_Vista", "BR");
        put("America/Manaus", "BR");
        put("America/Eirunepe", "BR");
        put("America/Rio_Branco", "BR");
        put("America/Nassau", "BS");
        put("Asia/Thimphu", "BT");
        put("Africa/Gaborone", "BW");
        put("Europe/Minsk", "BY");
        put("America/Belize", "BZ");
        put("America/St_Johns", "CA");
        put("America/Halifax", "CA");
        put("America/Glace_Bay", "CA");
        put("America/Moncton", "CA");
        put("America/Goose_Bay", "CA");
        put("America/Blanc-Sablon", "CA");
        put("America/Montreal", "CA");
        put("America/Toronto", "CA");
        put("America/Nipigon", "CA");
        put("America/Thunder_Bay", "CA");
        put("America/Pangnirtung", "CA");
        put("America/Iqaluit", "CA");
        put("America/Atikokan", "CA");
        put("America/Rankin_Inlet", "CA");
        put("America/Winnipeg", "CA");
        put("America/Rainy_River", "CA");
        put("America/Cambridge_Bay", "CA");
        put("America/Regina", "CA");
        put("America/Swift_Current", "CA");
        put("America/Edmonton", "CA");
        put("America/Yellowknife", "CA");
        put("America/Inuvik", "CA");
        put("America/Dawson_Creek", "CA");
        put("America/Vancouver", "CA");
        put("America/Whitehorse", "CA");
        put("America/Dawson", "CA");
        put("Africa/Kinshasa", "CD");
        put("Africa/Lubumbashi", "CD");
        put("Africa/Brazzaville", "CG");
        put("Africa/Abidjan", "CI");
        put("America/Santiago", "CL");
        put("Pacific/Easter", "CL");
        put("Africa/Douala", "CM");
        put("Asia/Shanghai", "CN");
        put("Asia/Harbin", "CN");
        put("Asia/Chongqing", "CN");
        put("Asia/Urumqi", "CN");
        put("Asia/Kashgar", "CN");
        put("America/Bogota", "CO");
        put("America/Costa_Rica", "CR");
        put("America/Havana", "CU");
        put("Atlantic/Cape_Verde", "CV");
        put("Asia/Nicosia", "CY");
        put("Europe/Prague", "CZ");
        put("Europe/Berlin", "DE");
        put("Africa/Djibouti", "DJ");
        put("Europe/Copenhagen", "DK");
        put("America/Dominica", "DM");
        put("America/Santo_Domingo", "DO");
        put("America/Guayaquil", "EC");
        put("Pacific/Galapagos", "EC");
        put("Europe/Tallinn", "EE");
        put("Africa/Cairo", "EG");
        put("Africa/Asmera", "ER");
        put("Africa/Addis_Ababa", "ET");
        put("Europe/Helsinki", "FI");
        put("Pacific/Fiji", "FJ");
        put("Europe/Paris", "FR");
        put("Africa/Libreville", "GA");
        put("Asia/Tbilisi", "GE");
        put("Africa/Accra", "GH");
        put("Africa/Banjul", "GM");
        put("Africa/Conakry", "GN");
        put("Europe/Athens", "GR");
        put("America/Guatemala", "GT");
        put("America/Guatemala", "GT");
        put("Africa/Bissau", "GW");
        put("America/Guyana", "GY");
        put("America/Tegucigalpa", "HN");
        put("Europe/Budapest", "HU");
        put("Asia/Jakarta", "ID");
        put("Asia/Pontianak", "ID");
        put("Asia/Makassar", "ID");
        put("Asia/Jayapura", "ID");
        put("Europe/Dublin", "IE");
        put("Asia/Jerusalem", "IL");
        put("Asia/Calcutta", "IN");
        put("Asia/Baghdad", "IQ");
        put("Asia/Tehran", "IR");
        put("Atlantic/Reykjavik", "IS");
        put("Europe/Rome", "IT");
        put("America/Jamaica", "JM");
        put("Asia/Amman", "JO");
        put("Asia/Tokyo", "JP");
        put("Africa/Nairobi", "KE");
        put("Asia/Bishkek", "KG");
        put("Pacific/Tarawa", "KI");
        put("Pacific/Enderbury", "KI");
        put("Pacific/Kiritimati", "KI");
        put("Asia/Pyongyang", "KP");
        put("Asia/Seoul", "KR");
        put("Asia/Kuwait", "KW");
        put("Asia/Beirut", "LB");
        put("Europe/Vaduz", "LI");
        put("Africa/Monrovia", "LR");
        put("Africa/Maseru", "LS");
        put("Europe/Vilnius", "LT");
        put("Europe/Luxembourg", "LU");
        put("Europe/Riga", "LV");
        put("Africa/Tripoli", "LY");
        put("Indian/Antananarivo", "MG");
        put("Pacific/Majuro", "MH");
        put("Pacific/Kwajalein", "MH");
        put("Europe/Skopje", "MK");
        put("Africa/Bamako", "ML");
        put("Asia/Rangoon", "MM");
        put("Asia/Ulaanbaatar", "MN");
        put("Asia/Hovd", "MN");
        put("Asia/Choibalsan", "MN");
        put("Africa/Nouakchott", "MR");
        put("Europe/Malta", "MT");
        put("Indian/Mauritius", "MU");
        put("Indian/Maldives", "MV");
        put("Africa/Blantyre", "MW");
        put("America/Mexico_City", "MX");
        put("America/Cancun", "MX");
        put("America/Merida", "MX");
        put("America/Monterrey", "MX");
        put("America/Mazatlan", "MX");
        put("America/Chihuahua", "MX");
        put("America/Hermosillo", "MX");
        put("America/Tijuana", "MX");
        put("Asia/Kuala_Lumpur", "MY");
        put("Asia/Kuching", "MY");
        put("Africa/Maputo", "MZ");
        put("Africa/Windhoek", "NA");
        put("Africa/Niamey", "NE");
        put("Africa/Lagos", "NG");
        put("America/Managua", "NI");
        put("Europe/Amsterdam", "NL");
        put("Europe/Oslo", "NO");
        put("Asia/Katmandu", "NP");
        put("Pacific/Nauru", "NR");
        put("Pacific/Auckland", "NZ");
        put("Pacific/Chatham", "NZ");
        put("Asia/Muscat", "OM");
        put("America/Panama", "PA");
        put("America/Lima", "PE");
        put("Pacific/Port_Moresby", "PG");
        put("Asia/Manila", "PH");
        put("Asia/Karachi", "PK");
        put("Europe/Warsaw", "PL");
        put("Europe/Lisbon", "PT");
        put("Atlantic/Madeira", "PT");
        put("Atlantic/Azores", "PT");
        put("Pacific/Palau", "PW");
        put("America/Asuncion", "PY");
        put("Asia/Qatar", "QA");
        put("Europe/Bucharest", "RO");
        put("Europe/Kaliningrad", "RU");
        put("Europe/Moscow", "RU");
        put("Europe/Volgograd", "RU");
        put("Europe/Samara", "RU");
        put("Asia/Yekaterinburg", "RU");
        put("Asia/Omsk", "RU");
        put("Asia/Novosibirsk", "RU");
        put("Asia/Krasnoyarsk", "RU");
        put("Asia/Irkutsk", "RU");
        put("Asia/Yakutsk", "RU");
        put("Asia/Vladivostok", "RU");
        put("Asia/Sakhalin", "RU");
        put("Asia/Magadan", "RU");
        put("Asia/Kamchatka", "RU");
        put("Asia/Anadyr", "RU");
        put("Africa/Kigali", "RW");
        put("Asia/Riyadh", "SA");
        put("Pacific/Guadalcanal", "SB");
        put("Indian/Mahe", "SC");
        put("Africa/Khartoum", "SD");
        put("Europe/Stockholm", "SE");
        put("Asia/Singapore", "SG");
        put("Europe/Ljubljana", "SI");
        put("Europe/Bratislava", "SK");
        put("Africa/Freetown", "SL");
        put("Europe/San_Marino", "SM");
        put("Africa/Dakar", "SN");
        put("Africa/Mogadishu", "SO");
        put("America/Paramaribo", "SR");
        put("Africa/Sao_Tome", "ST");
        put("Asia/Damascus", "SY");
        put("Africa/Lome", "TG");
        put("Asia/Bangkok", "TH");
        put("Asia/Dushanbe", "TJ");
        put("Asia/Ashgabat", "TM");
        put("Africa/Tunis", "TN");
        put("Pacific/Tongatapu", "TO");
        put("Europe/Istanbul", "TR");
        put("America/Port_of_Spain", "TT");
        put("Pacific/Funafuti", "TV");
        put("Africa/Dar_es_Salaam", "TZ");
        put("Europe/Kiev", "UA");
        put("Europe/Uzhgorod", "UA");
        put("Europe/Zaporozhye", "UA");
        put("Europe/Simferopol", "UA");
        put("Africa/Kampala", "UG");
        put("America/New_York", "US");
        put("America/Detroit", "US");
        put("America/Kentucky/Louisville", "US");
        put("America/Kentucky/Monticello", "US");
        put("America/Indiana/Indianapolis", "US");
        put("America/Indiana/Marengo", "US");
        put("America/Indiana/Knox", "US");
        put("America/Indiana/Vevay", "US");
        put("America/Chicago", "US");
        put("America/Indiana/Vincennes", "US");
        put("America/Indiana/Petersburg", "US");
        put("America/Menominee", "US");
        put("America/North_Dakota/Center", "US");
        put("America/North_Dakota/New_Salem", "US");
        put("America/Denver", "US");
        put("America/Boise", "US");
        put("America/Shiprock", "US");
        put("America/Phoenix", "US");
        put("America/Los_Angeles", "US");
        put("America/Anchorage", "US");
        put("America/Juneau", "US");
        put("America/Yakutat", "US");
        put("America/Nome", "US");
        put("America/Adak", "US");
        put("Pacific/Honolulu", "US");
        put("America/Montevideo", "UY");
        put("Asia/Samarkand", "UZ");
        put("Asia/Tashkent", "UZ");
        put("Europe/Vatican", "VA");
        put("America/Caracas", "VE");
        put("Asia/Saigon", "VN");
        put("Pacific/Efate", "VU");
        put("Asia/Aden", "YE");
        put("Africa/Lusaka", "ZM");
        put("Africa/Harare", "ZW");
        put("Africa/Algiers", "DZ");
        put("Europe/Sarajevo", "BA");
        put("Asia/Phnom_Penh", "KH");
        put("Africa/Bangui", "CF");
        put("Africa/Ndjamena", "TD");
        put("Indian/Comoro", "KM");
        put("Europe/Zagreb", "HR");
        put("Asia/Dili", "TL");
        put("America/El_Salvador", "SV");
        put("Africa/Malabo", "GQ");
        put("America/Grenada", "GD");
        put("Asia/Almaty", "KZ");
        put("Asia/Qyzylorda", "KZ");
        put("Asia/Aqtobe", "KZ");
        put("Asia/Aqtau", "KZ");
        put("Asia/Oral", "KZ");
        put("Asia/Vientiane", "LA");
        put("Pacific/Truk", "FM");
        put("Pacific/Ponape", "FM");
        put("Pacific/Kosrae", "FM");
        put("Europe/Chisinau", "MD");
        put("Europe/Monaco", "MC");
        put("Europe/Podgorica", "ME");
        put("Africa/Casablanca", "MA");
        put("America/St_Kitts", "KN");
        put("America/St_Lucia", "LC");
        put("America/St_Vincent", "VC");
        put("Pacific/Apia", "WS");
        put("Europe/Belgrade", "RS");
        put("Africa/Johannesburg", "ZA");
        put("Europe/Madrid", "ES");
        put("Africa/Ceuta", "ES");
        put("Atlantic/Canary", "ES");
        put("Asia/Colombo", "LK");
        put("Africa/Mbabane", "SZ");
        put("Europe/Zurich", "CH");
        put("Asia/Dubai", "AE");
        put("Europe/London", "GB");
    }};

    /**
     * Holds three timestamps. The setters are instance methods but write static fields, so every
     * instance and every static reader sees the same last value written by any caller.
     */
    public static class TimestampHolder {
        public void setFirstStamp(long currentMillis) {
            firstStamp = currentMillis;
        }

        public void setSecondStamp(long currentMillis) {
            secondStamp = currentMillis;
        }
        /**
         * Static, so one value is shared across the whole process; it stays 0 until setThirdStamp
         * is called.
         */
        public static long thirdStamp;

        public void setThirdStamp(long currentMillis) {
            thirdStamp = currentMillis;
        }

        /**
         * Static like thirdStamp; both stay 0 until their setters run.
         */
        public static long firstStamp;
        public static long secondStamp;
    }

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
   
    /**
     * Returns the Base64 text of the HMAC-SHA256 of data under key, or null on any failure. For
     * example, the 32-byte digest always encodes to 44 characters, the last of which is one '='
     * pad.
     */
    public static String hmacSha256Base64(String key, String data) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");

            // The key string is turned into UTF-8 bytes, so callers with the same key text get the
            // same MAC whatever the platform default charset is.
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            // NO_WRAP keeps the result on one line with no trailing newline, so it can be compared
            // or placed in a header as is.
            return  Base64.encodeToString((sha256_HMAC.doFinal(data.getBytes("UTF-8"))), Base64.NO_WRAP);
        }
        catch (Exception e) {
                Log.d("nOTP/1.6.0", "Exception while calculating checksum: " + e.getMessage());
                return null;
        }
    }

    /**
     * Builds the device-information object sent with a verification request. Values that need
     * permissions fall back to empty strings when the permission is denied, and up to two phone
     * numbers are taken from the active subscriptions in the order the system lists them.
     */
    public static FlashCallRequest.DeviceInfo collectDeviceInfo() {
        Context context = VerificationSession.getInstance().getContext();
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tMgr.getNetworkOperator();
        DeviceInfoHelper.getCountryCode();
        // Starting with empty strings means the request still carries a value when the
        // permission-guarded reads below never run.
        String subscriberId = "";
        String mSimNumber1 = "";
        String mSimNumber2 = "";

        try {
            tMgr.getDeviceId();
            // If the call before this one throws SecurityException, this line is skipped and
            // subscriberId keeps its empty default.
            subscriberId = tMgr.getSubscriberId();
            tMgr.getLine1Number();

        } catch (SecurityException e) {
            Log.d("Verificatrixlibrary", "pushDeviceInfo: Permission exception : " + e.getMessage());
        }
        // The array has two slots, which caps how many subscription numbers are copied below.
        String[] mSimNumbers = {mSimNumber1, mSimNumber2};


        SubscriptionManager subscriptionManager
                = SubscriptionManager.from(context);

        int count = 0;
        // The system may return null when there are no active subscriptions; the loop then
        // iterates an empty list and both numbers stay empty.
        List<SubscriptionInfo> activeSubscriptions = subscriptionManager.getActiveSubscriptionInfoList();
        for (SubscriptionInfo info : activeSubscriptions != null ? activeSubscriptions : Collections.<SubscriptionInfo>emptyList()) {
            // Stops after two numbers. With one active SIM only slot 0 is filled and slot 1 stays
            // "", with three SIMs the third is ignored.
            if (count == mSimNumbers.length) break;
            mSimNumbers[count] = info.getNumber();
            count++;
        }

        FlashCallRequest.DeviceInfo builder = new FlashCallRequest.DeviceInfo();
        builder.setPhoneNumber1(mSimNumbers[0]);
        builder.setPhoneNumber2(mSimNumbers[1]);
        builder.setBrand(Build.BRAND);
        builder.setSdkVersion("1.6.0");
        builder.setManufacturer(Build.MANUFACTURER);
        builder.setImsiNumber(subscriberId);
        builder.setUuid(SimDetails.getUniqueId(context));
        builder.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // Gets WIFI, 2G, 3G, 4G, Unknown, or an empty string when offline, from
        // currentNetworkType.
        builder.setInternetConnectivity(currentNetworkType());
        // Appending "" turns the returned count into text, so 2 active subscriptions become "2".
        builder.setSimCount(SimDetails.getActiveSubscriptionCount(context) + "");
        builder.setSimStatus(SimDetails.getSimStatus(context));
        // Appending "" stores whatever SimDetails returns in its string form.
        builder.setSimIccNumber(SimDetails.getSimSerialNumbers(context) + "");
        builder.setSupportVoiceAndData(SimDetails.supportsConcurrentVoiceAndData(tMgr));

        // Device Info:
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        SimDetails.getUniqueId(context);
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Utils.currentNetworkType();
        SimDetails.getActiveSubscriptionCount(context);
        SimDetails.getSimStatus(context);
        SimDetails.getSimSerialNumbers(context);
        SimDetails.supportsConcurrentVoiceAndData(tMgr);
        return builder;
    }

    /**
     * Returns the network type.
     * WIFI|2G|3G|4G|Unknown
     * Assume offline if the following condition is true:
     * <code> type.isEmpty() </code>
     * @return network type
     */
    public static String currentNetworkType() {
        // Stays empty unless a connected network is found, which is how callers tell that the
        // device is offline.
        String type = "";
        Context context = VerificationSession.getInstance().getContext();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        // Each check guards a separate way to end up offline: no connectivity service, no active
        // network, or an active network that is not yet connected.
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.isConnected()) {
                    // Only a connected network is labelled; a network that is connecting still
                    // yields "".
                    type = networkTypeLabel(activeNetwork.getType(),
                                            activeNetwork.getSubtype());
                }
            }
        }

        return type;
    }

    /**
     * Returns the label for the network type.
     */
    public static String networkTypeLabel(int type, int subtype) {
        // WIFI is checked first and ignores the subtype. Any type other than Wi-Fi or mobile, such
        // as Ethernet, falls to the last branch and gives "Unknown".
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // Return generation

            switch (subtype) {
                // Mobile subtypes are grouped by radio generation. For example, EDGE gives "2G",
                // HSPA+ (HSPAP) gives "3G" and LTE gives "4G".
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                // Any mobile subtype not listed above, such as NETWORK_TYPE_UNKNOWN, is reported
                // as "Unknown", not as a generation.
                default:
                    return "Unknown";
            }
        }
        else {
            return "Unknown";
        }
    }


    /**
     * Returns the country code for a time-zone ID such as "Europe/Paris", giving "FR", or null
     * when the ID is not in the table. The match is case sensitive, so "europe/paris" gives null.
     */
    public static String countryCodeForTimeZone(String id) {
        return COUNTRY_CODES_BY_ZONE.get(id);
    }

    // returns the last n characters of a string, or "" if it is shorter
    public static String lastDigits(String str, int digits) {
        // With digits 0 the check fails and substring returns "". A null str throws
        // NullPointerException.
        if (str.length() < digits) {
            return "";
        }

        // Example: "12345" with digits 3 gives the substring from index 2, which is "345".
        return str.substring(str.length() - digits);
    }

    /**
     * Tries up to tries times to open a TCP connection to the probe host and port, recursing once
     * per failed attempt. With tries 3 and a 5-second session timeout, the worst case is three
     * 5000 ms waits before it returns false. A tries of zero or less returns false without any
     * connection.
     */
    public static boolean hasInternetAccess(int tries) {
        if (tries > 0) {
            try {
                VerificationSession session = VerificationSession.getInstance();
                // Session seconds become milliseconds for Socket.connect, where 0 means wait with
                // no limit.
                int timeoutMilliseconds = session.getTimeoutSeconds() * 1000;
                Socket socket = new Socket();
                // Host and port can be overridden through the system properties
                // flashcall.probe.host and flashcall.probe.port; otherwise the built-in defaults
                // are used.
                socket.connect(new InetSocketAddress(System.getProperty("flashcall.probe.host", "8.8.8.8"), Integer.getInteger("flashcall.probe.port", 53)), timeoutMilliseconds);
                socket.close();
                return true;
            } catch (IOException e) {
                // Any IOException, including a connect timeout, uses up one try. The recursion
                // depth equals tries.
                return hasInternetAccess(tries - 1);
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true as soon as one candidate matches, and false for an empty array. For each
     * candidate it compares only the first two digit characters in the candidate's tail with the
     * characters at the same positions in the received tail.
     */
    public static boolean matchesLastDigits(String receivedMSISDN, String[] allPossibleStrings, int lastDigits){
        for (String allPossibleString : allPossibleStrings) {
            // Both tails are cut to the same length, so a digit index found in msisdn1 also
            // addresses msisdn2. If the received number is shorter than lastDigits, msisdn2 is ""
            // and charAt below throws.
            String msisdn1 = Utils.lastDigits(allPossibleString, lastDigits);
            String msisdn2 = Utils.lastDigits(receivedMSISDN, lastDigits);

            Pattern p = Pattern.compile("\\d");// regex to get only digits from the string
            Matcher m = p.matcher(msisdn1);

            // The first digit of the candidate tail and its index. If the tail holds no digit,
            // find returns false and m.group() throws IllegalStateException.
            m.find();
            // Parsing the single matched digit and printing it again gives the same one-character
            // string, so it can be compared with the char taken from msisdn2.
            String expected1 = String.valueOf(Integer.parseInt(m.group()));
            String actual1 = String.valueOf(msisdn2.charAt(m.start()));

            // The next find moves to the second digit, so the candidate tail needs at least two
            // digits.
            m.find();

            String expected2 = String.valueOf(Integer.parseInt(m.group()));
            String actual2 = String.valueOf(msisdn2.charAt(m.start()));

            // Example with lastDigits 4: candidate "+15551234" gives "1234" and received
            // "905551299" gives "1299". Index 0 holds '1' in both and index 1 holds '2' in both,
            // so this returns true even though the last two digits differ.
            if(actual2.equals(expected2) && actual1.equals(expected1)){
                return true;
            }
        }
        return false;
    }
}

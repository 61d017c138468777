package com.drabevel.ganeshmandi.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.Sell;

import androidx.navigation.NavDeepLinkBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import com.google.firebase.firestore.FieldValue;

import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;

import com.google.firebase.auth.FirebaseUser;

/**
 * Handles Firebase Cloud Messaging callbacks. A new token is saved to the signed-in user's
 * businessmen document and to shared preferences. An incoming message becomes a system
 * notification: onMessageReceived fills in the notification part when needed and passes it, with
 * the data map, to routeNotification. routeNotification reads notificationType, and for some types
 * tradeType, orderType or postType, to build a deep-link bundle and PendingIntent.
 * showNotification then picks a channel and sound, optionally waits for a goods photo through
 * Glide, and posts the notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // Saves a new messaging token for the signed-in user
    @Override
    public final void f(final String token) {
        // Without a signed-in user the token is neither written to Firestore nor cached locally.
        final FirebaseUser loggedInUser = FirebaseProvider.getAuth().f;

        if (loggedInUser != null) {
            // Writes inAppToken and lastUpdateTimestamp to the businessmen document whose id is
            // the user's P0 value.
            FirebaseProvider.getFirestore().a("businessmen")
                    .z(loggedInUser.P0())
                    .l(
                            "inAppToken", token,
                            "lastUpdateTimestamp", FieldValue.a);

            // The token is also kept in shared preferences, with the strings device and fcmToken
            // as the key arguments, so it does not depend on the user id.
            SharedPrefsUtils.putPrefObject(
                    getApplicationContext(),
                    "device",
                    "fcmToken",
                    token);
        }
    }

    /**
     * Ignores the deleted-messages callback, so nothing is fetched again after the server drops
     * pending messages.
     */
    @Override
    public final void onDeletedMessages() {
    }

    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        try {
            // Encodes the data map with vc.i_2 only for the debug log; routing reads the map again
            // on the next line.
            Log.d("MyFirebaseMsgService", "onMessageReceived: " + new vc.i_2().j(message.M0()));
            final Map<String, String> data = message.M0();
            // The condition reduces to: there is no notification yet and NotificationParams.l
            // accepts the raw fields y, in which case a Notification is built from them. Otherwise
            // message.A is passed on unchanged, which may be null.
            if (!(message.A != null || !NotificationParams.l(message.y))) {
                message.A = new RemoteMessage.Notification(new NotificationParams(message.y));
            }
            routeNotification(
                    message.A,
                    data);
        } catch (final Exception e) {
            // Any exception from routing or display, such as a missing or non-numeric
            // notificationType, ends here as a log line, and the message shows no notification.
            Log.e("MyFirebaseMsgService", "onMessageReceived: " + e.getMessage());
        }
    }

    // Builds the deep link for the notification type and shows the notification
    public final void routeNotification(
            final RemoteMessage.Notification notice,
            final Map<String, String> data) {
        // A null data map ends routing with no notification. A missing notificationType throws
        // NullPointerException from requireNonNull, and a non-numeric one throws
        // NumberFormatException.
        if (data == null) return;
        final PendingIntent pendingIntent;
        // The single slot receives the intent built by whichever case runs and is copied into
        // pendingIntent. That final variable must be assigned exactly once on every path that
        // reaches showNotification.
        final PendingIntent[] pi = new PendingIntent[1];
        // Codes 1 to 7 each pick a destination screen; any other code returns without a
        // notification. For example, notificationType 2 opens dealFragment with orderType, orderId
        // and order taken from the data.
        switch (Integer.parseInt(Objects.requireNonNull(data.get("notificationType")))) {
            case 1:
                final Bundle tradeBundle = new Bundle();
                final int tradeTypeCode = Integer.parseInt(Objects.requireNonNull(data.get("tradeType")));
                tradeBundle.putInt(
                        "tradeType",
                        tradeTypeCode);
                // tradeType 2 carries the buy side and 3 the sell side. The opposite pair is put
                // as null so the destination always finds all four keys. Any other tradeType
                // returns with no notification.
                switch (tradeTypeCode) {
                    case 2:
                        tradeBundle.putString(
                                "buyId",
                                data.get("buyId"));
                        tradeBundle.putString(
                                "buy",
                                data.get("buy"));
                        tradeBundle.putString(
                                "sellId",
                                null);
                        tradeBundle.putString(
                                "sell",
                                null);
                        break;
                    case 3:
                        tradeBundle.putString(
                                "buyId",
                                null);
                        tradeBundle.putString(
                                "buy",
                                null);
                        tradeBundle.putString(
                                "sellId",
                                data.get("sellId"));
                        tradeBundle.putString(
                                "sell",
                                data.get("sell"));
                        break;
                    default:
                        return;
                }
                // Every case uses this same builder sequence with its own fragment id and bundle,
                // and the value returned by a becomes the PendingIntent.
                final NavDeepLinkBuilder tradeLinkBuilder = new NavDeepLinkBuilder(this);
                tradeLinkBuilder.f();
                NavDeepLinkBuilder.e(tradeLinkBuilder, R.id.tradeFragment);
                tradeLinkBuilder.d(tradeBundle);
                pi[0] = tradeLinkBuilder.a();
                pendingIntent = pi[0];
                break;
            case 2:
                final Bundle dealBundle = new Bundle();
                // orderType is parsed to an int, so a missing value throws NullPointerException
                // and non-numeric text throws NumberFormatException. orderId and order are copied
                // as strings and are null if absent.
                dealBundle.putInt(
                        "orderType",
                        Integer.parseInt(Objects.requireNonNull(data.get("orderType"))));
                dealBundle.putString(
                        "orderId",
                        data.get("orderId"));
                dealBundle.putString(
                        "order",
                        data.get("order"));
                final NavDeepLinkBuilder dealLinkBuilder = new NavDeepLinkBuilder(this);
                dealLinkBuilder.f();
                NavDeepLinkBuilder.e(dealLinkBuilder, R.id.dealFragment);
                dealLinkBuilder.d(dealBundle);
                pi[0] = dealLinkBuilder.a();
                pendingIntent = pi[0];
                break;
            case 3:
                // This case has its own try because it decodes payloads with vc.i_2. Failures are
                // logged under the sendNotification tag and produce no notification.
                try {
                    final Bundle openBidsBundle = new Bundle();
                    final int tradeType = Integer.parseInt(Objects.requireNonNull(data.get("tradeType")));
                    openBidsBundle.putInt(
                            "tradeType",
                            tradeType);
                    openBidsBundle.putString(
                            "area",
                            data.get("area"));
                    openBidsBundle.putString(
                            "district",
                            data.get("district"));
                    openBidsBundle.putString(
                            "goodsName",
                            data.get("goodsName"));
                    // The decoded Buy or Sell supplies goodsCd, postalCd and catalogueItemId. A
                    // null decode result returns with no notification, and so does any other
                    // tradeType.
                    switch (tradeType) {
                        case 2:
                            final Buy buy = new vc.i_2().d(
                                    data.get("buy"),
                                    Buy.class);
                            if (buy == null) return;
                            openBidsBundle.putString(
                                    "goodsCd",
                                    buy.getGoodsCd());
                            openBidsBundle.putString(
                                    "postalCd",
                                    buy.getBuyPostalCd());
                            openBidsBundle.putString(
                                    "catalogueItemId",
                                    buy.getGoodsId());
                            final NavDeepLinkBuilder buyLinkBuilder = new NavDeepLinkBuilder(this);
                            buyLinkBuilder.f();
                            NavDeepLinkBuilder.e(buyLinkBuilder, R.id.openBidsFragment);
                            buyLinkBuilder.d(openBidsBundle);
                            pi[0] = buyLinkBuilder.a();
                            pendingIntent = pi[0];
                            break;
                        case 3:
                            final Sell sell = new vc.i_2().d(
                                    data.get("sell"),
                                    Sell.class);
                            if (sell == null) return;
                            openBidsBundle.putString(
                                    "goodsCd",
                                    sell.getGoodsCd());
                            openBidsBundle.putString(
                                    "postalCd",
                                    sell.getSellPostalCd());
                            openBidsBundle.putString(
                                    "catalogueItemId",
                                    sell.getGoodsId());
                            final NavDeepLinkBuilder sellLinkBuilder = new NavDeepLinkBuilder(this);
                            sellLinkBuilder.f();
                            NavDeepLinkBuilder.e(sellLinkBuilder, R.id.openBidsFragment);
                            sellLinkBuilder.d(openBidsBundle);
                            pi[0] = sellLinkBuilder.a();
                            pendingIntent = pi[0];
                            break;
                        default:
                            return;
                    }
                    // This case shows its notification itself and then returns at the end of the
                    // case, so the shared showNotification call below never runs for it.
                    showNotification(
                            notice,
                            data,
                            pendingIntent);
                } catch (final Exception e) {
                    Log.e("MyFirebaseMsgService", "sendNotification: " + e.getMessage());
                }
                return;
            case 4:
                // If the demandSupplyPost payload decodes, the link opens that post with postId
                // and posterId. Otherwise it falls back to postFragment with no arguments.
                final Post post = new vc.i_2().d(
                        data.get("demandSupplyPost"),
                        Post.class);
                if (post != null) {
                    Log.d("MyFirebaseMsgService", "sendNotification: post is not null");
                    final Bundle marketPlacePostBundle = new Bundle();
                    marketPlacePostBundle.putString(
                            "postId",
                            data.get("postId"));
                    marketPlacePostBundle.putString(
                            "posterId",
                            post.getPosterId());
                    final NavDeepLinkBuilder marketPlaceLinkBuilder = new NavDeepLinkBuilder(this);
                    marketPlaceLinkBuilder.f();
                    NavDeepLinkBuilder.e(marketPlaceLinkBuilder, R.id.marketPlacePostFragment);
                    marketPlaceLinkBuilder.d(marketPlacePostBundle);
                    pi[0] = marketPlaceLinkBuilder.a();
                } else {
                    Log.d("MyFirebaseMsgService", "sendNotification: post is null");
                    final NavDeepLinkBuilder postLinkBuilder = new NavDeepLinkBuilder(this);
                    postLinkBuilder.f();
                    NavDeepLinkBuilder.e(postLinkBuilder, R.id.postFragment);
                    pi[0] = postLinkBuilder.a();
                }
                pendingIntent = pi[0];
                break;
            case 5:
                // Cases 5 and 7 build the same myPostsFragment link from postType. Case 6 differs
                // only in opening myBidsFragment.
                final Bundle myPostsBundle = new Bundle();
                myPostsBundle.putInt(
                        "postType",
                        Integer.parseInt(Objects.requireNonNull(data.get("postType"))));
                final NavDeepLinkBuilder myPostsLinkBuilder = new NavDeepLinkBuilder(this);
                myPostsLinkBuilder.f();
                NavDeepLinkBuilder.e(myPostsLinkBuilder, R.id.myPostsFragment);
                myPostsLinkBuilder.d(myPostsBundle);
                pi[0] = myPostsLinkBuilder.a();
                pendingIntent = pi[0];
                break;
            case 6:
                final Bundle bidsBundle = new Bundle();
                bidsBundle.putInt(
                        "postType",
                        Integer.parseInt(Objects.requireNonNull(data.get("postType"))));
                final NavDeepLinkBuilder myBidsLinkBuilder = new NavDeepLinkBuilder(this);
                myBidsLinkBuilder.f();
                NavDeepLinkBuilder.e(myBidsLinkBuilder, R.id.myBidsFragment);
                myBidsLinkBuilder.d(bidsBundle);
                pi[0] = myBidsLinkBuilder.a();
                pendingIntent = pi[0];
                break;
            case 7:
                final Bundle myPosts_Bundle = new Bundle();
                myPosts_Bundle.putInt(
                        "postType",
                        Integer.parseInt(Objects.requireNonNull(data.get("postType"))));
                final NavDeepLinkBuilder myPosts_LinkBuilder = new NavDeepLinkBuilder(this);
                myPosts_LinkBuilder.f();
                NavDeepLinkBuilder.e(myPosts_LinkBuilder, R.id.myPostsFragment);
                myPosts_LinkBuilder.d(myPosts_Bundle);
                pi[0] = myPosts_LinkBuilder.a();
                pendingIntent = pi[0];
                break;
            default:
                return;
        }
        // Reached by cases 1, 2, 4, 5, 6 and 7, each of which has assigned pendingIntent by this
        // point.
        showNotification(
                notice,
                data,
                pendingIntent);
    }

    // Builds the notification in the channel matching the message and shows it
    public final void showNotification(
            final RemoteMessage.Notification notice,
            final Map<String, String> data,
            final PendingIntent pendingIntent) {
        final Uri defaultSoundUri;
        final String channelName;
        final String channelId;
        final String channelDescription;
        // A notice whose c field is exactly m uses the deals channel and the desi_tone raw sound.
        // Otherwise notificationType 4 or 7 selects the bids channel with indianbell, and every
        // other type selects the default channel with no custom sound. This step dereferences
        // notice, so a null notice throws here.
        if (notice.c != null && notice.c.equals("m")) {
            defaultSoundUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            getPackageName() +
                            "/raw/desi_tone"); // Sets the sound
            channelId = getString(R.string.deals_notification_channel_id);
            channelName = getString(R.string.deals_notification_channel_name);
            channelDescription = getString(R.string.deals_notification_channel_description);
        } else {
            switch (Integer.parseInt(Objects.requireNonNull(data.get("notificationType")))) {
                case 4:
                case 7:
                    defaultSoundUri = Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                    getPackageName() +
                                    "/raw/indianbell");
                    channelId = getString(R.string.bids_notification_channel_id);
                    channelName = getString(R.string.bids_notification_channel_name);
                    channelDescription = getString(R.string.bids_notification_channel_description);
                    break;
                default:
                    defaultSoundUri = null;
                    channelId = getString(R.string.default_notification_channel_id);
                    channelName = getString(R.string.default_notification_channel_name);
                    channelDescription = getString(R.string.default_notification_channel_description);
                    break;
            }
        }

        final NotificationChannel notificationChannel;
        // Channels exist only from API 26. On older versions notificationChannel stays null and
        // the channel-creation step near the end is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For API 26+ create notification channel
                notificationChannel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableVibration(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // The custom sound and green lights are set only when a sound was chosen, so the
                // default channel keeps the system sound. Once a channel exists on a device its
                // sound cannot be changed by the app, so a new sound for an existing channel id
                // has no effect there.
                if (defaultSoundUri != null) {
                    notificationChannel.setSound(
                            defaultSoundUri,
                            audioAttributes);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.GREEN);
                }
            } else notificationChannel = null;
        } else notificationChannel = null;

        Bitmap bitmap;
        try {
            final String goodsPhotoUrl = data.get("goodsPhotoUrl");
            // A null or empty goodsPhotoUrl gives a notification without a picture. Otherwise the
            // URL becomes a storage reference that Glide loads as a bitmap.
            if ((goodsPhotoUrl == null || "".equals(goodsPhotoUrl))) {
                bitmap = null;
            } else {
                final com.google.firebase.storage.StorageReference goodsPhotoReference = com.google.firebase.storage.FirebaseStorage.a().e(goodsPhotoUrl);
                final RequestBuilder requestBuilder = Glide.e(getApplicationContext())
                        .j()
                        .P(goodsPhotoReference);
                final com.bumptech.glide.request.RequestFutureTarget futureTarget = new com.bumptech.glide.request.RequestFutureTarget<>();
                // The request is started into a future target, and get blocks the calling thread
                // until the bitmap loads or the load fails.
                requestBuilder.L(futureTarget, futureTarget, requestBuilder, com.bumptech.glide.util.Executors.b);
                bitmap = (Bitmap) futureTarget.get();
            }
        } catch (final InterruptedException | ExecutionException e) {
            e.printStackTrace();
            bitmap = null;
        }

        final androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(
                this,
                channelId);

        // Notification builder
        notificationBuilder.s.icon = R.mipmap.ic_launcher;
        notificationBuilder.e(notice.a);
        notificationBuilder.d(notice.b);
        // Two styles are applied in turn, BigTextStyle and then BigPictureStyle, with the notice
        // body used as the picture's summary. The bitmap may be null at this point.
        final BigTextStyle textStyle = new BigTextStyle();
        textStyle.d(notice.b);
        notificationBuilder.h(textStyle);
        notificationBuilder.f(bitmap);
        final BigPictureStyle pictureStyle = new BigPictureStyle();
        pictureStyle.d = bitmap;
        pictureStyle.e = null;
        pictureStyle.f = true;
        pictureStyle.b = androidx.core.app.NotificationCompat.Builder.b(notice.b);
        pictureStyle.c = true;
        notificationBuilder.h(pictureStyle);
        notificationBuilder.c(true);
        notificationBuilder.g = pendingIntent;
        notificationBuilder.s.defaults = Notification.DEFAULT_VIBRATE;
        notificationBuilder.o = androidx.core.content.ContextCompat.Api23Impl.a(
                getApplicationContext(),
                R.color.red);
        // PRIORITY_MAX and DEFAULT_VIBRATE take effect on devices below API 26, where there is no
        // channel importance.
        notificationBuilder.j = Notification.PRIORITY_MAX;

        if (defaultSoundUri != null) notificationBuilder.g(defaultSoundUri);

        final NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // Build the notification channel for API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel != null)
            notificationManager.createNotificationChannel(notificationChannel);

        // The id is always 0, so each new notification replaces the one this service currently
        // shows instead of stacking beside it.
        notificationManager.notify(
                0, // Notification ID
                notificationBuilder.a());
    }
}

/*
 * Shows and edits the signed-in user's settings: profile photo or initials avatar, name, phone,
 * app language, trade location, bio, profession type, business name and profile visibility, plus
 * feedback mail, support call, in-app review, sharing and sign-out. onCreate registers a
 * back-press callback and starts the ads SDK, onCreateView inflates the layout, and onViewCreated
 * resolves the language through updateLocale, binds the views, labels them from localizedContext,
 * loads the profile from the "businessmen" collection and attaches the edit actions. The isBusy
 * and isIdle fields are shared by the click handlers, the static helpers and the listener classes
 * that receive this fragment, and both gate back navigation. Most edits open a bottom sheet and
 * write one field back to Firestore.
 */
package com.drabevel.ganeshmandi.setting;

import app.support.AppUtils2;

import common.ButtonTextUtils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.m_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Business;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Langauge;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import androidx.navigation.NavController;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import playcore.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.drabevel.ganeshmandi.util.GlideApp;
import com.bumptech.glide.request.RequestOptions;

import review.DefaultSettings;
import review.service.RequestReviewFlowRunnable;
import review.service.ReviewException;
import review.service.ReviewService;
import com.google.android.gms.tasks.TaskCompletionSource;

import callbacks.ReviewCompleteListener;

import app.settingui.listeners.BioSaveClickListener;
import app.settingui.listeners.BottomSheetCancelListener;
import app.settingui.listeners.BottomSheetDismissListener;
import app.settingui.listeners.CancelActionLogger;
import app.settingui.listeners.ConfirmClickListener;
import app.settingui.listeners.DeleteFileFailureListener;
import app.settingui.listeners.FarmerRadioClickListener;
import app.settingui.listeners.ImagePathsCallback;
import app.settingui.listeners.MaxLengthTextWatcher;
import app.settingui.listeners.OtherRadioClickListener;
import app.settingui.listeners.PhotoUploadListener;
import app.settingui.listeners.ProfileLoadListener;
import app.settingui.listeners.ProfileRefreshClickListener;
import app.settingui.listeners.ResetCancelListener;
import app.settingui.listeners.ResetDismissListener;
import app.settingui.listeners.SheetCancelListener;
import app.settingui.listeners.SheetDismissListener;
import app.settingui.listeners.TraderRadioClickListener;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.firebase.auth.FirebaseUser;

import media.MediaLoader;

import album.Album;
import album.AlbumConfig;
import album.ImageMultipleWrapper;
import album.Widget;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AppSettingsDialog;

import androidx.core.content.ContextCompat;

import highlight.TextHighlighter;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * EasyPermissions.PermissionCallbacks is implemented so that a refused CALL_PHONE request started
 * from getCallPhonePermissions reports back through onPermissionsDenied.
 */
public class SettingFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Set in onViewCreated from the root view. Every navigation in this class first checks that
     * the current destination is still settingFragment, because an action id used from another
     * destination would make navigate throw.
     */
    public NavController navController;
    /**
     * Shown while a photo upload or a name or business-name save is running; each save path hides
     * it again on success, failure or validation error.
     */
    public ProgressBar progressBar;
    /**
     * Opened on the "userLangPreference" file in onViewCreated. updateLocale reads its "lang" key,
     * which saveLanguage writes through the same file name, so both refer to the same preferences.
     */
    public SharedPreferences preferences;
    /**
     * Code set by updateLocale, "en" when nothing is stored. It chooses the checked chip, the
     * language name shown and the key looked up in languageMap.
     */
    public String languageCode;
    /**
     * Context returned by LocaleUtil.setLocale for languageCode. Labels, hints, snackbars and
     * dialog texts in this class are read from it rather than from the fragment's own context, so
     * they follow the language chosen in the app.
     */
    public Context localizedContext;
    public MaterialToolbar toolbar;
    public ImageView profileInitialsView;
    /**
     * The round photo view and the initials view are shown one at a time, and so are the edit and
     * add icons: a stored photo URL shows the photo with the edit icon, otherwise the initials
     * avatar with the add icon.
     */
    public CircleImageView profilePhotoView, addProfilePhotoIcon, editProfilePhotoIcon;
    public MaterialTextView personalProfileLabel, personalProfileName;
    public ImageView personalProfileEdit;
    public MaterialTextView mobileLabel, mobileNumber, languageLabel, languageName, languageSelectionLabel;
    /**
     * Created once in onViewCreated and reused for every language change; its dismiss listener
     * relabels the whole screen.
     */
    public BottomSheetDialog languageBottomSheet;
    public MaterialTextView tradeLocationLabel, tradeLocationName, bioLabel, bioText;
    public ImageView bioEditView;
    public MaterialTextView professionPreferenceLabel, professionPreferenceName;
    public ImageView professionPreferenceEdit;
    public MaterialTextView businessProfileLabel, businessProfileName;
    public ImageView businessProfileEdit;
    public MaterialTextView profileVisibilityLabel, profileVisibilityName, profileVisibilityAdvice;
    public ImageView profileVisibilityEdit;
    public MaterialTextView emailFeedback, aboutUs, callSupport, rateUs, shareWithFriends;
    public MaterialButton signOutButton;
    public MaterialTextView signOutMessage;
    public Button signOutActionButton;
    public MaterialTextView preferredCommodity, buyersLabel, sellersLabel;
    /**
     * Rebuilt by storeNearestLocations each time the stored location is read; it holds at most 10
     * keys of the stored nearest-location map in MapSorter's order.
     */
    public ArrayList<String> nearestLocations;

    /**
     * Set from FirebaseProvider in onViewCreated and used for the name and business-name writes;
     * other writes in this class call FirebaseProvider.getFirestore directly.
     */
    public FirebaseFirestore firestore;

    /**
     * Set from FirebaseProvider in onViewCreated. Its user id names the Firestore document for
     * every update and the storage folder for photo uploads. When it is null the profile is not
     * loaded and none of the edit or action listeners are attached.
     */
    public FirebaseUser userSession;

    /**
     * Keyed by two-letter language code and filled in onViewCreated with 11 entries; read for the
     * chip texts and for the language name shown on the screen.
     */
    public final HashMap<String, Langauge> languageMap = new HashMap<>();

    /**
     * isIdle is false while a photo is being decoded, written and uploaded; isBusy is set while an
     * edit sheet or action holds the screen. Back navigation, from the toolbar and from the back
     * button, needs isIdle true and isBusy false, and most edit handlers return at once while
     * isBusy is set, so two sheets are not opened together.
     */
    public boolean isIdle = true;
    public boolean isBusy = false;

    /**
     * Business type from the loaded profile: 11, 12 or 13, or -1 until a profile with one of those
     * values arrives. The profession sheet uses it to pre-check a radio button.
     */
    public int professionType = -1;

    /**
     * Configures the album picker for one image, with camera capture and a three-column grid, then
     * starts it. The prompt text and both colours are read from the fragment's localizedContext,
     * so onViewCreated must already have run. The chosen paths go to an ImagePathsCallback built
     * with the fragment, and cancelling only reaches CancelActionLogger.
     */
    public static void showPhotoPickerDialog(SettingFragment fragment) {
        ImageMultipleWrapper imagePickerBuilder = (ImageMultipleWrapper) Album
                .with(fragment)
                .image();
        imagePickerBuilder.camera = true;
        imagePickerBuilder.columnCount = 3;
        imagePickerBuilder.maxSize = 1;
        imagePickerBuilder.filter = null;

        Context context = fragment.getContext();
        Widget.Builder configBuilder = new Widget.Builder(context);
        // Prompt text and camera and gallery colours are taken from localizedContext, so the
        // picker prompt follows the language chosen in the app.
        configBuilder.message = fragment.localizedContext.getResources()
                .getString(R.string.CAPTURE_OR_SELECT_YOUR_PROFILE_PICTURE);
        configBuilder.cameraColor = ContextCompat.Api23Impl.getColor(fragment.localizedContext, R.color.bright_red);
        configBuilder.galleryColor = ContextCompat.Api23Impl.getColor(fragment.localizedContext, R.color.bright_red);
        imagePickerBuilder.uiConfig = new Widget(configBuilder);

        imagePickerBuilder.resultListener = new ImagePathsCallback(fragment);
        imagePickerBuilder.cancelListener = new CancelActionLogger();

        imagePickerBuilder.start();
    }

    /**
     * Decodes the picked image, scales it to at most 360 px wide, writes it as WEBP into
     * app-private storage and uploads that file to Firebase Storage under the user's folder.
     * isIdle is cleared first, which blocks back navigation. Each early failure sets it back to
     * true before returning; on the upload path it stays false, and the success and failure
     * listeners are built with the fragment and the temporary file.
     */
    public static void uploadProfileImage(final SettingFragment settingFragment, Uri imageUri) {
        // A null uri or a detached fragment returns before isIdle is changed, so these exits leave
        // back navigation open.
        if (imageUri == null) return;
        if (settingFragment.getContext() == null) return;

        settingFragment.isIdle = false;

        // Content resolver of the current context; both decoding branches read the uri through it.
        ContentResolver cr = settingFragment.getContext().getContentResolver();
        Bitmap bitmap;

        try {

            // ImageDecoder exists only from API 28, so older devices decode through
            // MediaStore.Images.Media.getBitmap; newer ones build an ImageDecoder source from the
            // same resolver and uri.
            if (Build.VERSION.SDK_INT < 28) {
                bitmap = MediaStore.Images.Media.getBitmap(cr, imageUri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(cr, imageUri);
                bitmap = ImageDecoder.decodeBitmap(source);
            }

        } catch (Exception exp) {
            // Any decoding error, such as a uri that no longer resolves or an unreadable image,
            // restores isIdle and ends the upload; the error is only printed.
            exp.printStackTrace();
            settingFragment.isIdle = true;
            return;
        }


        // Scale down to at most 360 px wide, keeping the aspect ratio
        final int maxImageWidth = 360;
        // Hold the target height and width as doubles so the ratio below is not cut by integer
        // division.
        double maxImageHeight;
        double maxImageWidth2;

        // Only wider images are scaled, and the height follows the same ratio: a 1080 x 1920 photo
        // gives 360 / 1080 × 1920 = 640, so 360 x 640, while a 300 x 500 image keeps its size.
        if (bitmap.getWidth() > maxImageWidth) {
            maxImageHeight = (double) bitmap.getHeight();
            maxImageWidth2 = (double) maxImageWidth;
            maxImageHeight = (maxImageWidth2 / (double) bitmap.getWidth()) * maxImageHeight;
        } else {
            maxImageHeight = (double) bitmap.getHeight();
            maxImageWidth2 = (double) bitmap.getWidth();
        }

        // A zero dimension would make createScaledBitmap fail, so such an image ends the upload
        // here with isIdle restored.
        if (maxImageHeight == 0 || maxImageWidth2 == 0) {
            settingFragment.isIdle = true;
            return;
        }

        // The double sizes are truncated to int for createScaledBitmap; filtering is on so the
        // downscaled image is smoothed.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) maxImageWidth2, (int) maxImageHeight, true);

        FileOutputStream out;

        // Initialize file
        final File file = new File(settingFragment
                .getActivity()
                .getFilesDir(), "MandiApp" + new Random().nextInt());

        // The file is created under getFilesDir with a fixed prefix followed by a random int, so
        // repeated uploads normally write different files. If the stream cannot be opened, isIdle
        // is restored and nothing is uploaded.
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            settingFragment.isIdle = true;
            return;
        }

        // Create compressed bitmap and write to file
        bitmap.compress(Bitmap.CompressFormat.WEBP, 66, out);

        // The WEBP data written at quality 66 is flushed and the stream closed before putFile
        // reads the file; an IOException here restores isIdle and stops the upload.
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            settingFragment.isIdle = true;
            return;
        }

        // Get path from tmp file
        String imageStringDir = file.getAbsolutePath();

        // Get File & Uri from tmp file path
        final File tmpFile = new File(imageStringDir);
        // The saved path is turned back into a File and a file uri for putFile; the same File
        // object is later handed to both upload listeners.
        final Uri tmpImageUri = Uri.fromFile(tmpFile);

        // Uri.fromFile gives a uri for any File, so this branch is a guard only; it restores
        // isIdle like the other exits.
        if (tmpImageUri == null) {
            settingFragment.isIdle = true;
            return;
        }


        // The object path is the fixed folder, the user id without its first character,
        // "/original/" and the current time in milliseconds; for an id "abc123" the folder is
        // "bc123". The timestamp gives each upload its own object instead of overwriting an
        // earlier one.
        StorageReference request = FirebaseStorage
                .getInstance()
                .getReference()
                .child("ganeshMandi/profileImage/"
                        + settingFragment
                        .userSession
                        .getUserId()
                        .substring(1)
                        + "/original/" + System.currentTimeMillis()
                );


        // Show progress bar
        settingFragment
                .progressBar
                .setVisibility(View.VISIBLE);

        // Start uploading to storage
        final UploadTask uploadTask = request.putFile(tmpImageUri);

        // Attach success listener
        uploadTask
                .addOnSuccessListener(new PhotoUploadListener(settingFragment, tmpFile));

        // Attach failure listener
        uploadTask
                .addOnFailureListener(new DeleteFileFailureListener(settingFragment, tmpFile));

    }

    /**
     * Runs in a fixed order: preferences and updateLocale first, because every later text lookup
     * uses localizedContext; then the session, Firestore and NavController; then the views, bottom
     * sheets, ad, picker config and labels; then the language table; and, only when a user is
     * signed in, the profile fetch and all click listeners.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same preference file name as saveLanguage, so the "lang" value written there is what
        // updateLocale reads here.
        preferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        updateLocale();

        // Read once per view creation; a sign-in or sign-out elsewhere is not seen until the view
        // is created again.
        userSession = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();

        // AppUtils2.findNavController receives the root view; every later navigation goes through
        // this controller.
        navController = AppUtils2.findNavController(view);

        progressBar = view.findViewById(R.id.progressBar_setting);
        toolbar = view.findViewById(R.id.toolbar_setting);

        profileInitialsView = view.findViewById(R.id.imageView_profile_text);
        profilePhotoView = view.findViewById(R.id.imageView_profile_photo);
        addProfilePhotoIcon = view.findViewById(R.id.imageView_add_profile_photo_icon);
        editProfilePhotoIcon = view.findViewById(R.id.imageView_edit_profile_photo_icon);

        personalProfileLabel = view.findViewById(R.id.textView_personal_profile_label);
        personalProfileName = view.findViewById(R.id.textView_personal_profile_name);
        personalProfileEdit = view.findViewById(R.id.imageView_personal_profile_edit);

        mobileLabel = view.findViewById(R.id.textView_personal_mobile_label);
        mobileNumber = view.findViewById(R.id.textView_personal_mobile_number);

        languageLabel = view.findViewById(R.id.textView_language_label);
        languageName = view.findViewById(R.id.textView_language_name);
        // Kept as a local because it is only needed to attach the listener that opens
        // languageBottomSheet.
        ImageView languageEdit = view.findViewById(R.id.imageView_language_edit);


        tradeLocationLabel = view.findViewById(R.id.textView_trade_location_label);
        tradeLocationName = view.findViewById(R.id.textView_trade_location_name);
        // Local for the same reason; only its click listener uses it, which opens the location
        // search screen.
        ImageView tradeLocationEdit = view.findViewById(R.id.imageView_trade_location_edit);


        bioLabel = view.findViewById(R.id.textView_bio_label);
        bioText = view.findViewById(R.id.textView_bio);
        bioEditView = view.findViewById(R.id.imageView_bio_view);

        professionPreferenceLabel = view.findViewById(R.id.textView_profession_preference_label);
        professionPreferenceName = view.findViewById(R.id.textView_profession_preference_name);
        professionPreferenceEdit = view.findViewById(R.id.imageView_profession_preference_edit);

        businessProfileLabel = view.findViewById(R.id.textView_business_profile_label);
        businessProfileName = view.findViewById(R.id.textView_business_profile_name);
        businessProfileEdit = view.findViewById(R.id.imageView_business_profile_edit);

        profileVisibilityLabel = view.findViewById(R.id.textView_profile_public_private_label);
        profileVisibilityName = view.findViewById(R.id.textView_profile_public_private);
        profileVisibilityAdvice = view.findViewById(R.id.textView_profile_public_private_advice);
        profileVisibilityEdit = view.findViewById(R.id.imageView_profile_public_private_view);

        emailFeedback = view.findViewById(R.id.textView_email_feedback);
        aboutUs = view.findViewById(R.id.textView_aboutus);
        // Local view that only receives fixed link text below and is made clickable by Linkify.
        MaterialTextView aboutusName = view.findViewById(R.id.textView_aboutus_name);
        callSupport = view.findViewById(R.id.textView_call_support);
        rateUs = view.findViewById(R.id.textView_rate);
        shareWithFriends = view.findViewById(R.id.textView_share_friends);
        signOutButton = view.findViewById(R.id.button_signout);

        preferredCommodity = view.findViewById(R.id.textView_preferred_commodity);
        // Local card view that only sits beside its label; no listener is attached to it in this
        // class, and the same holds for the buyers and sellers cards below.
        ImageView preferredCommodityCard = view.findViewById(R.id.imageView_commodity_preferred);

        buyersLabel = view.findViewById(R.id.textView_buyers);
        ImageView buyersCard = view.findViewById(R.id.imageView_buyers);

        sellersLabel = view.findViewById(R.id.textView_sellers);
        ImageView sellersCard = view.findViewById(R.id.imageView_sellers);

        // The sign-out confirmation sheet is built once and reused: SignOutClickListener shows it
        // and the confirm button dismisses it before signing out.
        final BottomSheetDialog signOutBottomSheet = new BottomSheetDialog(requireContext());
        signOutBottomSheet.setContentView(R.layout.bottom_sheet_signout_confirmation);
        // Message and action button live inside the sheet, so they are looked up on the dialog
        // rather than on the fragment view.
        signOutMessage = signOutBottomSheet.findViewById(R.id.materialTextView_signout_confirmation_message);
        signOutActionButton = signOutBottomSheet.findViewById(R.id.materialButton_signout_confirmation_action);


        languageBottomSheet = new BottomSheetDialog(requireContext());
        languageBottomSheet.setContentView(R.layout.bottom_sheet_langauge_selection);
        // Label inside the language sheet; it is relabelled together with the screen after each
        // language change.
        languageSelectionLabel = languageBottomSheet.findViewById(R.id.textView_langauge_selection_label);

        // Chip listeners call updateLocale before dismissing this sheet, so here localizedContext
        // already points to the new language and each label, hint, location line and sign-out text
        // is reread from it. It repeats the labelling done further down in onViewCreated, so any
        // text added there needs a matching line here to follow a language change.
        languageBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // w0_2.n receives localizedContext, the settings title id and the toolbar; the
                // subtitle joins the localized version label with a fixed version string.
                w0_2.n(localizedContext, R.string.settings, toolbar);
                toolbar.setSubtitle(localizedContext.getResources().getString(R.string.app_version) + " 1.2.5");


                // m_2.j receives localizedContext, a string id and the target view; the plain
                // setText and setHint calls in between read from the same context.
                m_2.j(localizedContext, R.string.name, personalProfileLabel);
                m_2.j(localizedContext, R.string.phone, mobileLabel);
                m_2.j(localizedContext, R.string.about, bioLabel);
                bioText.setHint(localizedContext.getResources().getString(R.string.bio_hint));

                m_2.j(localizedContext, R.string.profession_type_label, professionPreferenceLabel);
                professionPreferenceName.setHint(localizedContext.getResources().getString(R.string.mention_occupation));

                m_2.j(localizedContext, R.string.business_name, businessProfileLabel);
                businessProfileName.setHint(localizedContext.getResources().getString(R.string.business_name_helper));

                m_2.j(localizedContext, R.string.profile_public_status, profileVisibilityLabel);
                profileVisibilityName.setHint(localizedContext.getResources().getString(R.string.profile_public_status_hint));
                profileVisibilityAdvice.setHint(localizedContext.getResources().getString(R.string.profile_public_status_advise));

                // The feedback line is formatted with the support mail address as its single
                // argument.
                emailFeedback.setText(localizedContext.getResources().getString(R.string.feedback, "support@appmail.example"));


                m_2.j(localizedContext, R.string.aboutus, aboutUs);
                m_2.j(localizedContext, R.string.callcenter, callSupport);
                m_2.j(localizedContext, R.string.rateus, rateUs);

                m_2.j(localizedContext, R.string.share_with_friends, shareWithFriends);


                m_2.j(localizedContext, R.string.commodities, preferredCommodity);

                m_2.j(localizedContext, R.string.buyers, buyersLabel);

                m_2.j(localizedContext, R.string.sellers, sellersLabel);


                m_2.j(localizedContext, R.string.preferred_langauge, languageLabel);

                m_2.j(localizedContext, R.string.select_langauge, languageSelectionLabel);


                tradeLocationLabel.setText(localizedContext.getResources().getString(R.string.your_trade_location));

                // The stored location is read again on every dismiss, and the nearest-location
                // list is rebuilt from it.
                BusinessManLocation businessManLocation = (BusinessManLocation) SharedPrefsUtils.getBusinessManLocation(requireContext(), BusinessManLocation.class);
                if (businessManLocation != null && businessManLocation.getNearestLocs() != null) {
                    // Text of the location line: with locality and sub-admin area both present it
                    // is "locality, area - pincode"; with only the area it is "area pincode"; with
                    // neither it is the localized pincode label and the pincode. For example,
                    // locality "Ward 4", area "North" and pincode 411001 show "Ward 4, North -
                    // 411001".
                    storeNearestLocations(businessManLocation.getNearestLocs(), 10);
                    tradeLocationName.setText(businessManLocation.getLocality() != null && businessManLocation.getSubAdminArea() != null ?
                            businessManLocation.getLocality() + ", " + businessManLocation.getSubAdminArea() + " - " + businessManLocation.getPincode()
                            :
                            (businessManLocation.getSubAdminArea() != null ?
                                    businessManLocation.getSubAdminArea() + " " + businessManLocation.getPincode() :
                                    localizedContext.getResources().getString(R.string.pincode) + " " + businessManLocation.getPincode()));


                } else {
                    // Without a stored location, or when its nearest-location map is null, the
                    // prompt to set a trade location is shown even if other location fields exist.
                    tradeLocationName.setText(localizedContext.getResources().getString(R.string.set_trade_location));
                }


                m_2.j(localizedContext, R.string.signout_confirmation, signOutMessage);

                signOutActionButton.setText(localizedContext.getResources().getString(R.string.signout));

                ButtonTextUtils.setLocalizedText(localizedContext, R.string.signout_label, signOutButton);
            }
        });

        // Each chip gets its text from languageMap once the table below is built, and each saves
        // its own code when clicked.
        Chip chipEnglish = languageBottomSheet.findViewById(R.id.chip_english);
        Chip chipHindi = languageBottomSheet.findViewById(R.id.chip_hindi);
        Chip chipBengali = languageBottomSheet.findViewById(R.id.chip_bengali);
        Chip chipOdiya = languageBottomSheet.findViewById(R.id.chip_odia);
        Chip chipPunjabi = languageBottomSheet.findViewById(R.id.chip_punjabi);
        Chip chipGujarati = languageBottomSheet.findViewById(R.id.chip_gujarati);
        Chip chipMarathi = languageBottomSheet.findViewById(R.id.chip_marathi);
        Chip chipTelugu = languageBottomSheet.findViewById(R.id.chip_telugu);
        Chip chipTamil = languageBottomSheet.findViewById(R.id.chip_tamil);
        Chip chipKannada = languageBottomSheet.findViewById(R.id.chip_kannada);
        Chip chipMalayalam = languageBottomSheet.findViewById(R.id.chip_malayalam);

        // A banner ad request is made on every view creation, whether or not a user is signed in.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The AdRequest is built from a default builder with no extra targeting.
        mAdView.loadAd(new AdRequest(adRequestBuilder));


        getContext();
        // The image picker may only be configured once
        AlbumConfig.Builder settingsBuilder = new AlbumConfig.Builder();
        settingsBuilder.loader = new MediaLoader(16);
        // The picker takes the device default locale, not languageCode.
        settingsBuilder.locale = Locale.getDefault();
        AlbumConfig config = new AlbumConfig(settingsBuilder);
        // Album.settings is static and outlives this fragment: the first view creation installs
        // this config, and every later one, such as coming back to this screen, only logs a
        // warning and keeps the first config.
        if (Album.settings == null) {
            Album.settings = config;
        } else {
            Log.w("Album", new IllegalStateException("Illegal operation, only allowed to configure once."));
        }

        // Same title and subtitle as the language sheet's dismiss listener sets; the back arrow
        // and its listener are added only here.
        w0_2.n(localizedContext, R.string.settings, toolbar);
        toolbar.setSubtitle(localizedContext.getResources().getString(R.string.app_version) + " 1.2.5");
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        // Navigates up only while settings is the current destination and no upload or edit holds
        // the screen; otherwise the tap does nothing, matching the back-press callback registered
        // in onCreate.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navController != null && navController.getCurrentDestination() != null
                        && navController.getCurrentDestination().id == R.id.settingFragment && isIdle && !isBusy) {
                    navController.navigateUp();
                }
            }
        });


        // First labelling of the screen in the current language; the dismiss listener above
        // repeats these steps after a language change.
        m_2.j(localizedContext, R.string.name, personalProfileLabel);
        m_2.j(localizedContext, R.string.phone, mobileLabel);

        m_2.j(localizedContext, R.string.preferred_langauge, languageLabel);
        m_2.j(localizedContext, R.string.select_langauge, languageSelectionLabel);

        tradeLocationLabel.setText(localizedContext.getResources().getString(R.string.your_trade_location));

        // Same location lookup and formatting as in the dismiss listener, run once here so the
        // line is filled before any language change.
        BusinessManLocation businessManLocation = (BusinessManLocation) SharedPrefsUtils.getBusinessManLocation(requireContext(), BusinessManLocation.class);
        if (businessManLocation != null && businessManLocation.getNearestLocs() != null) {
            storeNearestLocations(businessManLocation.getNearestLocs(), 10);
            tradeLocationName.setText(businessManLocation.getLocality() != null && businessManLocation.getSubAdminArea() != null ?
                    businessManLocation.getLocality() + ", " + businessManLocation.getSubAdminArea() + " - " + businessManLocation.getPincode()
                    :
                    (businessManLocation.getSubAdminArea() != null ?
                            businessManLocation.getSubAdminArea() + " " + businessManLocation.getPincode() :
                            localizedContext.getResources().getString(R.string.pincode) + " " + businessManLocation.getPincode()));


        } else {
            tradeLocationName.setText(localizedContext.getResources().getString(R.string.set_trade_location));
        }


        m_2.j(localizedContext, R.string.about, bioLabel);
        bioText.setHint(localizedContext.getResources().getString(R.string.bio_hint));

        m_2.j(localizedContext, R.string.profession_type_label, professionPreferenceLabel);
        professionPreferenceName.setHint(localizedContext.getResources().getString(R.string.mention_occupation));


        m_2.j(localizedContext, R.string.business_name, businessProfileLabel);
        businessProfileName.setHint(localizedContext.getResources().getString(R.string.business_name_helper));

        m_2.j(localizedContext, R.string.profile_public_status, profileVisibilityLabel);
        profileVisibilityName.setHint(localizedContext.getResources().getString(R.string.profile_public_status_hint));
        profileVisibilityAdvice.setHint(localizedContext.getResources().getString(R.string.profile_public_status_advise));

        // The feedback text is formatted with the support address; its click listener below opens
        // a mail app with the same address.
        emailFeedback.setText(localizedContext.getResources().getString(R.string.feedback, "support@appmail.example"));


        aboutUs.setText(localizedContext.getResources().getString(R.string.aboutus));

        // Fixed link text for the about row; Linkify turns web addresses, mail addresses, phone
        // numbers and map addresses in it into tappable links.
        aboutusName.setText("www.company.example");
        Linkify.addLinks(aboutusName, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES
                | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
        m_2.j(localizedContext, R.string.callcenter, callSupport);
        m_2.j(localizedContext, R.string.rateus, rateUs);

        m_2.j(localizedContext, R.string.share_with_friends, shareWithFriends);


        // The sign-out sheet's message and confirm button are labelled now, even though the sheet
        // is only shown later.
        m_2.j(localizedContext, R.string.signout_confirmation, signOutMessage);

        signOutActionButton.setText(localizedContext.getResources().getString(R.string.signout));

        // ButtonTextUtils receives localizedContext, the label id and the sign-out button.
        ButtonTextUtils.setLocalizedText(localizedContext, R.string.signout_label, signOutButton);


        m_2.j(localizedContext, R.string.commodities, preferredCommodity);

        m_2.j(localizedContext, R.string.buyers, buyersLabel);

        sellersLabel.setText(localizedContext.getResources().getString(R.string.sellers));


        // Each Langauge entry gets the app name, a display name, its code and two other name
        // strings, and is added to the local list and to languageMap under its code; 11 languages
        // in all, English last.
        List<Langauge> langauges = new ArrayList<Langauge>();

        Langauge hi = new Langauge();
        hi.setAppName("MandiApp");
        hi.setLangaugeName("\u0939\u093f\u0928\u094d\u0926\u0940");
        hi.setLangaugeCd("hi");
        hi.setLangNameO1("Hindi");
        hi.setLangNameO2("\u09b9\u09bf\u09a8\u09cd\u09a6\u09bf");
        langauges.add(hi);
        languageMap.put(hi.getLangaugeCd(), hi);

        Langauge bn = new Langauge();
        bn.setAppName("MandiApp");
        bn.setLangaugeName("\u09ac\u09be\u0982\u09b2\u09be");
        bn.setLangaugeCd("bn");
        bn.setLangNameO1("Bengali");
        bn.setLangNameO2("\u092c\u0902\u0917\u093e\u0932\u0940");
        langauges.add(bn);
        languageMap.put(bn.getLangaugeCd(), bn);

        Langauge mr = new Langauge();
        mr.setAppName("MandiApp");
        mr.setLangaugeName("\u092e\u0930\u093e\u0920\u0940");
        mr.setLangaugeCd("mr");
        mr.setLangNameO1("Marathi");
        mr.setLangNameO2("\u092e\u0930\u093e\u0920\u0940");
        langauges.add(mr);
        languageMap.put(mr.getLangaugeCd(), mr);


        Langauge te = new Langauge();
        te.setAppName("MandiApp");
        te.setLangaugeName("\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41");
        te.setLangaugeCd("te");
        te.setLangNameO1("Telugu");
        te.setLangNameO2("\u0924\u0947\u0932\u0941\u0917\u093e");
        langauges.add(te);
        languageMap.put(te.getLangaugeCd(), te);


        Langauge ta = new Langauge();
        ta.setAppName("MandiApp");
        ta.setLangaugeName("\u0ba4\u0bae\u0bbf\u0bb4\u0bcd");
        ta.setLangaugeCd("ta");
        ta.setLangNameO1("Tamil");
        ta.setLangNameO2("\u0924\u093e\u092e\u093f\u0932");
        langauges.add(ta);
        languageMap.put(ta.getLangaugeCd(), ta);


        Langauge gu = new Langauge();
        gu.setAppName("MandiApp");
        gu.setLangaugeName("\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0");
        gu.setLangaugeCd("gu");
        gu.setLangNameO1("Gujarati");
        gu.setLangNameO2("\u0917\u0941\u091c\u0930\u093e\u0924\u0940");
        langauges.add(gu);
        languageMap.put(gu.getLangaugeCd(), gu);


        Langauge kn = new Langauge();
        kn.setAppName("MandiApp");
        kn.setLangaugeName("\u0c95\u0ca8\u0ccd\u0ca8\u0ca1");
        kn.setLangaugeCd("kn");
        kn.setLangNameO1("Kannada");
        kn.setLangNameO2("\u0915\u0928\u094d\u0928\u0921\u093c");
        langauges.add(kn);
        languageMap.put(kn.getLangaugeCd(), kn);


        Langauge or = new Langauge();
        or.setAppName("MandiApp");
        or.setLangaugeName("\u0b13\u0b21\u0b3f\u0b06");
        or.setLangaugeCd("or");
        or.setLangNameO1("Odia");
        or.setLangNameO2("\u0909\u0921\u093c\u093f\u092f\u093e");
        langauges.add(or);
        languageMap.put(or.getLangaugeCd(), or);


        Langauge ml = new Langauge();
        ml.setAppName("MandiApp");
        ml.setLangaugeName("\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
        ml.setLangaugeCd("ml");
        ml.setLangNameO1("Malayalam");
        ml.setLangNameO2("\u092e\u0932\u092f\u093e\u0932\u092e");
        langauges.add(ml);
        languageMap.put(ml.getLangaugeCd(), ml);


        Langauge pa = new Langauge();
        pa.setAppName("MandiApp");
        pa.setLangaugeName("\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40");
        pa.setLangaugeCd("pa");
        pa.setLangNameO1("Punjabi");
        pa.setLangNameO2("\u092a\u0902\u091c\u093e\u092c\u0940");
        langauges.add(pa);
        languageMap.put(pa.getLangaugeCd(), pa);

        Langauge en = new Langauge();
        en.setAppName("MandiApp");
        en.setLangaugeName("English");
        en.setLangaugeCd("en");
        en.setLangNameO1("\u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940");
        en.setLangNameO2("\u0987\u0982\u09b0\u09c7\u099c\u09bf");
        langauges.add(en);
        languageMap.put(en.getLangaugeCd(), en);


        // Chip texts come from languageMap, so the chips and languageName show the same strings;
        // each get here needs its code among the 11 keys put above.
        chipEnglish.setText(languageMap.get("en").getLangaugeName());
        chipHindi.setText(languageMap.get("hi").getLangaugeName());
        chipBengali.setText(languageMap.get("bn").getLangaugeName());
        chipOdiya.setText(languageMap.get("or").getLangaugeName());
        chipPunjabi.setText(languageMap.get("pa").getLangaugeName());
        chipGujarati.setText(languageMap.get("gu").getLangaugeName());
        chipMarathi.setText(languageMap.get("mr").getLangaugeName());
        chipTelugu.setText(languageMap.get("te").getLangaugeName());
        chipTamil.setText(languageMap.get("ta").getLangaugeName());
        chipKannada.setText(languageMap.get("kn").getLangaugeName());
        chipMalayalam.setText(languageMap.get("ml").getLangaugeName());


        // languageCode was set by updateLocale at the start of this method. Codes without a case,
        // including "hi", fall to the default and check the Hindi chip: "ta" checks Tamil, while
        // "hi" or an unknown "xx" checks Hindi.
        switch (languageCode) {
            case "en":
                chipEnglish.setChecked(true);
                break;
            case "bn":
                chipBengali.setChecked(true);
                break;
            case "gu":
                chipGujarati.setChecked(true);
                break;
            case "or":
                chipOdiya.setChecked(true);
                break;
            case "pa":
                chipPunjabi.setChecked(true);
                break;
            case "mr":
                chipMarathi.setChecked(true);
                break;
            case "te":
                chipTelugu.setChecked(true);
                break;
            case "ta":
                chipTamil.setChecked(true);
                break;
            case "kn":
                chipKannada.setChecked(true);
                break;
            case "ml":
                chipMalayalam.setChecked(true);
                break;
            default:
                chipHindi.setChecked(true);
                break;
        }

        // Without a session nothing below runs: the profile fields keep their hints, and no edit,
        // feedback, support, rating, sharing, sign-out or language chip listener is attached.
        if (userSession != null) {
            CollectionReference businessmen = FirebaseProvider.getFirestore().collection("businessmen");
            // z_2.d is called with the session, the "businessmen" collection and 3. If that task
            // fails, the same call is made again with 1 and its result handled the same way; a
            // second failure is only logged.
            z_2.d(userSession, businessmen, 3).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    // The task can finish after the fragment has been detached; a null context
                    // ends the callback before any view update or requireContext call.
                    if (getContext() == null) return;
                    if (task.isSuccessful()) {
                        // A missing document yields a null BusinessMan, and then nothing on the
                        // screen is changed.
                        BusinessMan businessMan = task.getResult().toObject(BusinessMan.class);
                        if (businessMan != null) {
                            // A non-empty photo URL is turned into a storage reference and loaded
                            // into the round photo view by Glide, with a person icon while loading
                            // and an add-photo icon on error; the photo view and edit icon are
                            // then shown.
                            if (businessMan.getPhotoUrl() != null && !businessMan.getPhotoUrl().isEmpty()) {
                                StorageReference imageRequest = FirebaseStorage.getInstance().getReferenceFromUrl(businessMan.getPhotoUrl());
                                GlideApp
                                        .with(requireContext())
                                        .load(imageRequest)
                                        .apply(new RequestOptions()
                                            .placeholder(R.drawable.ic_baseline_person_24)
                                            .error(R.drawable.ic_baseline_add_a_photo_24))
                                        .circleCrop()
                                        .dontAnimate()
                                        .into(profilePhotoView);

                                profileInitialsView.setVisibility(View.GONE);
                                profilePhotoView.setVisibility(View.VISIBLE);
                                addProfilePhotoIcon.setVisibility(View.GONE);
                                editProfilePhotoIcon.setVisibility(View.VISIBLE);

                            } else {
                                // With no photo, the first character of the name, upper-cased, is
                                // drawn as the avatar on a colour that ColorGenerator.DEFAULT
                                // derives from the full name, so the same name gets the same
                                // colour each time.
                                TextDrawable avatar = new TextDrawable.Builder()
                                        .build(String.valueOf(
                                                businessMan
                                                        .getName()
                                                        .charAt(0))
                                                .toUpperCase(),
                                                ColorGenerator.DEFAULT.getColor(businessMan.getName()));
                                profileInitialsView.setImageDrawable(avatar);

                                profilePhotoView.setVisibility(View.GONE);
                                profileInitialsView.setVisibility(View.VISIBLE);
                                editProfilePhotoIcon.setVisibility(View.GONE);
                                addProfilePhotoIcon.setVisibility(View.VISIBLE);
                            }

                            // Name, phone and bio are copied as stored; a null bio clears the text
                            // and leaves the hint visible.
                            personalProfileName.setText(businessMan.getName());
                            mobileNumber.setText(businessMan.getPhone());

                            bioText.setText(businessMan.getSrivalliBusinessManBio());

                            // Only 11, 12 and 13 set professionType and the profession text; any
                            // other value leaves professionType at -1 and the hint in place. An
                            // exception from the getter is swallowed with the same result.
                            try {
                                if (businessMan.getSrivalliBusinessType() == 11) {
                                    professionType = 11;
                                    professionPreferenceName.setText(localizedContext.getResources().getString(R.string.farmer_grower));
                                } else if (businessMan.getSrivalliBusinessType() == 12) {
                                    professionType = 12;
                                    professionPreferenceName.setText(localizedContext.getResources().getString(R.string.supplier_trader));
                                } else if (businessMan.getSrivalliBusinessType() == 13) {
                                    professionType = 13;
                                    professionPreferenceName.setText(localizedContext.getResources().getString(R.string.other_than_farmers_traders));
                                }
                            } catch (Exception ede) {
                            }

                            // A null, empty or whitespace-only business name keeps the helper hint
                            // instead of showing blank text.
                            String businessName = businessMan.getSrivalliBusinessName();
                            if (businessName == null || businessName.trim().isEmpty()) {
                                businessProfileName.setHint(localizedContext.getResources().getString(R.string.business_name_helper));
                            } else {
                                businessProfileName.setText(businessName);
                            }

                            // A public profile hides the advice line and a private one shows it;
                            // if reading the status throws, the advice is hidden and the status
                            // text keeps its hint.
                            try {
                                if (businessMan.getSrivalliBusinessManPublicStatus()) {
                                    profileVisibilityName.setText(localizedContext.getResources().getString(R.string.public_profile));
                                    profileVisibilityAdvice.setVisibility(View.GONE);
                                } else {
                                    profileVisibilityName.setText(localizedContext.getResources().getString(R.string.private_profile));
                                    profileVisibilityAdvice.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception exp) {
                                profileVisibilityAdvice.setVisibility(View.GONE);
                            }

                            // languageCode may be a code that is not in languageMap, so the lookup
                            // is checked before use.
                            if(languageMap.get(languageCode) != null) {
                                languageName.setText(languageMap.get(languageCode).getLangaugeName());
                            }
                        }
                    } else {
                        CollectionReference businessmen1 = FirebaseProvider.getFirestore().collection("businessmen");
                        // Retry with 1 in place of 3. This block repeats the success handling
                        // above step for step, so a change to how the profile is shown must be
                        // made in both places.
                        z_2.d(userSession, businessmen1, 1)
                                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                    @Override
                                    public void onComplete(Task<DocumentSnapshot> task) {
                                        if (getContext() == null) return;
                                        if (task.isSuccessful()) {
                                            BusinessMan businessMan = task.getResult().toObject(BusinessMan.class);
                                            if (businessMan != null) {
                                                if (businessMan.getPhotoUrl() != null && !businessMan.getPhotoUrl().isEmpty()) {
                                                    StorageReference imageRequest = FirebaseStorage.getInstance().getReferenceFromUrl(businessMan.getPhotoUrl());
                                                    GlideApp
                                                            .with(requireContext())
                                                            .load(imageRequest)
                                                            .apply(new RequestOptions()
                                                                    .placeholder(R.drawable.ic_baseline_person_24)
                                                                    .error(R.drawable.ic_baseline_add_a_photo_24))
                                                            .circleCrop()
                                                            .dontAnimate()
                                                            .into(profilePhotoView);

                                                    profileInitialsView.setVisibility(View.GONE);
                                                    profilePhotoView.setVisibility(View.VISIBLE);
                                                    addProfilePhotoIcon.setVisibility(View.GONE);
                                                    editProfilePhotoIcon.setVisibility(View.VISIBLE);

                                                } else {

                                                    TextDrawable avatar = new TextDrawable.Builder()
                                                            .build(String
                                                                    .valueOf(businessMan.getName().charAt(0))
                                                                    .toUpperCase(),
                                                                    ColorGenerator.DEFAULT.getColor(businessMan.getName()));
                                                    profileInitialsView.setImageDrawable(avatar);

                                                    profilePhotoView.setVisibility(View.GONE);
                                                    profileInitialsView.setVisibility(View.VISIBLE);
                                                    editProfilePhotoIcon.setVisibility(View.GONE);
                                                    addProfilePhotoIcon.setVisibility(View.VISIBLE);
                                                }

                                                personalProfileName.setText(businessMan.getName());
                                                mobileNumber.setText(businessMan.getPhone());

                                                bioText.setText(businessMan.getSrivalliBusinessManBio());

                                                try {
                                                    if (businessMan.getSrivalliBusinessType() == 11) {
                                                        professionType = 11;
                                                        professionPreferenceName.setText(localizedContext.getResources().getString(R.string.farmer_grower));
                                                    } else if (businessMan.getSrivalliBusinessType() == 12) {
                                                        professionType = 12;
                                                        professionPreferenceName.setText(localizedContext.getResources().getString(R.string.supplier_trader));
                                                    } else if (businessMan.getSrivalliBusinessType() == 13) {
                                                        professionType = 13;
                                                        professionPreferenceName.setText(localizedContext.getResources().getString(R.string.other_than_farmers_traders));
                                                    }
                                                } catch (Exception ede) {
                                                }

                                                String businessName = businessMan.getSrivalliBusinessName();
                                                if (businessName == null || businessName.trim().isEmpty()) {
                                                    businessProfileName.setHint(localizedContext.getResources().getString(R.string.business_name_helper));
                                                } else {
                                                    businessProfileName.setText(businessName);
                                                }

                                                try {
                                                    if (businessMan.getSrivalliBusinessManPublicStatus()) {
                                                        profileVisibilityName.setText(localizedContext.getResources().getString(R.string.public_profile));
                                                        profileVisibilityAdvice.setVisibility(View.GONE);
                                                    } else {
                                                        profileVisibilityName.setText(localizedContext.getResources().getString(R.string.private_profile));
                                                        profileVisibilityAdvice.setVisibility(View.VISIBLE);
                                                    }
                                                } catch (Exception exp) {
                                                    profileVisibilityAdvice.setVisibility(View.GONE);
                                                }

                                                if(languageMap.get(languageCode) != null) {
                                                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                                                }
                                            }


                                        } else {
                                            // A failed retry leaves every profile field with its
                                            // default hint.
                                            Log.d("SettingFragment", "onComplete: task failure");
                                        }
                                    }
                                });


                    }
                }
            });


            // The lock and the disabled edit icon are restored as soon as showPhotoPickerDialog
            // returns, so they only cover starting the picker, not the time the picker is open.
            // The edit icon, not this add icon, is the one disabled.
            addProfilePhotoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    editProfilePhotoIcon.setEnabled(false);
                    showPhotoPickerDialog(SettingFragment.this);
                    editProfilePhotoIcon.setEnabled(true);
                    isBusy = false;
                }
            });

            // Takes isBusy for the options sheet; only the missing-button path below clears it in
            // this method. After show(), the change and remove buttons and the sheet's dismiss and
            // cancel listeners are each built with the fragment and the buttons they need.
            editProfilePhotoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    editProfilePhotoIcon.setEnabled(false);

                    final BottomSheetDialog profilePictureBottomSheet =
                            new BottomSheetDialog(requireContext());
                    profilePictureBottomSheet.setContentView(R.layout.bottom_sheet_profile_picture_options);

                    Button changeProfilePhotoButton = profilePictureBottomSheet
                            .findViewById(R.id.materialButton_change_profile_photo);
                    Button removeProfilePhotoButton = profilePictureBottomSheet
                            .findViewById(R.id.materialButton_remove_profile_photo);

                    if (changeProfilePhotoButton == null || removeProfilePhotoButton == null) {
                        // Release the lock if the button is not found
                        isBusy = false;
                        editProfilePhotoIcon.setEnabled(true);
                        return;
                    }

                    // Button texts come from localizedContext so the sheet matches the chosen
                    // language.
                    changeProfilePhotoButton.setText(localizedContext.getResources().getString(R.string.change_profile_photo));
                    removeProfilePhotoButton.setText(localizedContext.getResources().getString(R.string.remove_profile_photo));

                    changeProfilePhotoButton.setOnClickListener(new ConfirmClickListener(SettingFragment.this, changeProfilePhotoButton, profilePictureBottomSheet));
                    removeProfilePhotoButton.setOnClickListener(new ProfileRefreshClickListener(SettingFragment.this, removeProfilePhotoButton, profilePictureBottomSheet));
                    profilePictureBottomSheet.setOnDismissListener(new BottomSheetDismissListener(SettingFragment.this, changeProfilePhotoButton, removeProfilePhotoButton));
                    profilePictureBottomSheet.setOnCancelListener(new BottomSheetCancelListener(SettingFragment.this, changeProfilePhotoButton, removeProfilePhotoButton));
                    // Show the bottom sheet
                    profilePictureBottomSheet.show();
                }
            });


            // Opens a sheet to edit the personal name. Missing views make it return before taking
            // the lock, so nothing needs restoring; otherwise isBusy and the disabled edit icon
            // last until the sheet is dismissed or cancelled.
            personalProfileEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ignore if busy processing
                    if (isBusy == true) return;


                    final BottomSheetDialog updateNameBottomSheet = new BottomSheetDialog(requireContext());
                    updateNameBottomSheet.setContentView(R.layout.bottom_sheet_update_businessman_name);

                    ConstraintLayout parentView = updateNameBottomSheet.findViewById(R.id.constraintLayout_update_businessman_name);
                    MaterialTextView labelView = updateNameBottomSheet.findViewById(R.id.materialTextView_businessman_name_label);
                    EditText businessNameView = updateNameBottomSheet.findViewById(R.id.editText_enter_businessman_name);
                    Button button = updateNameBottomSheet.findViewById(R.id.materialButton_update_businessman_name);

                    if (parentView == null || labelView == null || businessNameView == null || button == null) return;

                    // Disable actions
                    personalProfileEdit.setEnabled(false);
                    isBusy = true;

                    // TextHighlighter gets the light primary colour, the edit text as target and
                    // the current name as the text to highlight.
                    TextHighlighter validatorBuilder = new TextHighlighter();
                    validatorBuilder.setColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_light));
                    validatorBuilder.setTarget(businessNameView);
                    validatorBuilder.highlight(personalProfileName.getText().toString());

                    m_2.j(localizedContext, R.string.enter_your_name, labelView);
                    // The editor starts with the name currently shown, which is empty if no
                    // profile was loaded.
                    businessNameView.setText(personalProfileName.getText());
                    button.setText(localizedContext.getResources().getString(R.string.save_settings));


                    // A NameTextWatcher built on the edit text follows typing; the save button
                    // below reads the text once more when tapped.
                    businessNameView.addTextChangedListener(new NameTextWatcher(businessNameView));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // disable operations
                            button.setEnabled(false);
                            // The button is disabled and the progress bar shown for the whole
                            // save; every exit below, whether validation failure, success or
                            // failure, hides the bar and enables the button again.
                            progressBar.setVisibility(View.VISIBLE);

                            // Get name from edit text
                            String name = w0_2.j(businessNameView);


                            // w0_2.j gives the entered name. An empty name and a name shorter than
                            // 3 characters are rejected with their own snackbars anchored to the
                            // input: "" and "Al" fail, "Ali" passes.
                            if (name.isEmpty()) {
                                View rootView = parentView.getRootView();
                                Snackbar snackbar = w0_2
                                        .h(localizedContext,
                                                R.string.snackbar_label_validation_name_not_entered,
                                                rootView,
                                                Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(businessNameView);
                                snackbar.show();

                                // Unblock UI
                                progressBar.setVisibility(View.GONE);
                                button.setEnabled(true);

                                return;
                            }

                            if (name.length() < 3) {
                                View rootView = parentView.getRootView();
                                Snackbar snackbar = w0_2
                                        .h(localizedContext,
                                                R.string.snackbar_label_validation_name_too_short,
                                                rootView,
                                                Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(businessNameView);
                                snackbar.show();

                                // Unblock UI
                                progressBar.setVisibility(View.GONE);
                                button.setEnabled(true);

                                return;
                            }

                            // Only the "name" field of the user's document is updated. On success
                            // the same string is shown on the screen and the sheet dismissed,
                            // which clears isBusy through the dismiss listener; on failure the
                            // sheet stays open with the typed text for another try.
                            firestore
                                    .collection("businessmen")
                                    .document(userSession.getUserId())
                                    .update("name", name)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void unused) {
                                            personalProfileName.setText(name);
                                            updateNameBottomSheet.dismiss();

                                            // Unblock UI
                                            progressBar.setVisibility(View.GONE);
                                            button.setEnabled(true);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            // Unblock UI
                                            progressBar.setVisibility(View.GONE);
                                            button.setEnabled(true);
                                        }
                                    });
                        }
                    });

                    // Dismiss and cancel each release the lock and enable the edit icon and save
                    // button, so closing the sheet in either way ends the edit.
                    updateNameBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Enable actions
                            isBusy = false;
                            personalProfileEdit.setEnabled(true);
                            button.setEnabled(true);
                        }
                    });

                    updateNameBottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Enable actions
                            isBusy = false;
                            personalProfileEdit.setEnabled(true);
                            button.setEnabled(true);
                        }
                    });

                    updateNameBottomSheet.show();
                }
            });


            // Shows the shared language sheet without taking isBusy.
            languageEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    languageBottomSheet.show();
                }
            });

            // The lock is taken and released around a synchronous navigate call, so it only
            // ignores a second tap in the same moment. The location search is opened only while
            // settings is the current destination.
            tradeLocationEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    tradeLocationEdit.setEnabled(false);


                    if (navController != null && navController.getCurrentDestination() != null
                            && navController.getCurrentDestination().id == R.id.settingFragment) {
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_settingFragment_to_businessManLocationSearch, bundle, null);
                    }

                    // Enabled again right after navigate returns; when the user comes back,
                    // onViewCreated runs again and reads the new stored location.
                    tradeLocationEdit.setEnabled(true);
                    isBusy = false;
                }
            });


            // Opens the bio sheet and takes isBusy. The save, dismiss and cancel handling is done
            // by BioSaveClickListener, SheetDismissListener and SheetCancelListener, each built
            // with this fragment and the save button.
            bioEditView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    bioEditView.setEnabled(false);

                    final BottomSheetDialog biographyBottomSheet =
                            new BottomSheetDialog(requireContext());
                    biographyBottomSheet.setContentView(R.layout.bottom_sheet_update_businessman_bio);

                    ConstraintLayout parentView = biographyBottomSheet.findViewById(R.id.constraintLayout_update_businessman_bio);
                    TextInputLayout inputBiography = biographyBottomSheet.findViewById(R.id.textInputLayout_bio);
                    EditText etBiography = biographyBottomSheet.findViewById(R.id.editText_bio);
                    Button saveBiography = biographyBottomSheet.findViewById(R.id.materialButton_update_businessman_bio);

                    if (inputBiography == null || etBiography == null || saveBiography == null || parentView == null) return;

                    // Hint and helper text come from localizedContext; the helper text states the
                    // 180-character limit.
                    inputBiography.setHint(localizedContext.getResources().getString(R.string.bio_hint));
                    inputBiography.setHelperTextEnabled(true);
                    inputBiography.setHelperText(localizedContext.getResources().getString(R.string.max_char_180));
                    saveBiography.setText(localizedContext.getResources().getString(R.string.save_settings));

                    // MaxLengthTextWatcher receives the fragment, the input layout and the edit
                    // text, and is attached before the current bio is filled in, so it also sees
                    // that text.
                    etBiography.addTextChangedListener(new MaxLengthTextWatcher(SettingFragment.this, inputBiography, etBiography));

                    // The bio shown on screen is trimmed before going into the editor, and only
                    // non-blank text is highlighted; a blank bio leaves the editor empty.
                    String bioCure = bioText.getText().toString();

                    if (!bioCure.trim().isEmpty()) {
                        etBiography.setText(bioCure.trim());

                        TextHighlighter validatorBuilder = new TextHighlighter();
                        validatorBuilder.setColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary));
                        validatorBuilder.setTarget(etBiography);
                        validatorBuilder.highlight(etBiography.getText().toString());
                    } else {
                        etBiography.setText("");
                    }


                    // Set the click listener for the save button
                    saveBiography.setOnClickListener(new BioSaveClickListener(SettingFragment.this, saveBiography, etBiography, biographyBottomSheet));

                    biographyBottomSheet.setOnDismissListener(new SheetDismissListener(SettingFragment.this, saveBiography));

                    biographyBottomSheet.setOnCancelListener(new SheetCancelListener(SettingFragment.this, saveBiography));

                    // Show the bottom sheet
                    biographyBottomSheet.show();
                }
            });


            // Opens the profession sheet with three radio buttons; missing views release the lock
            // and return.
            professionPreferenceEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    professionPreferenceEdit.setEnabled(false);


                    final BottomSheetDialog professionPreferenceBottomSheet =
                            new BottomSheetDialog(requireContext());
                    professionPreferenceBottomSheet.setContentView(R.layout.bottom_sheet_update_profession);

                    TextView editViewLabel = professionPreferenceBottomSheet.findViewById(R.id.textView_update_profession);
                    RadioButton farmerRadioButton = professionPreferenceBottomSheet.findViewById(R.id.radioButton1);
                    RadioButton traderRadioButton = professionPreferenceBottomSheet.findViewById(R.id.radioButton2);
                    RadioButton othersRadioButton = professionPreferenceBottomSheet.findViewById(R.id.radioButton3);

                    if (editViewLabel == null || farmerRadioButton == null || traderRadioButton == null || othersRadioButton == null) {
                        // Release the lock if any of the elements are not found
                        isBusy = false;
                        professionPreferenceEdit.setEnabled(true);
                        return;
                    }

                    editViewLabel.setText(localizedContext.getResources().getString(R.string.profession_type_label));
                    farmerRadioButton.setText(localizedContext.getResources().getString(R.string.farmer_grower));
                    traderRadioButton.setText(localizedContext.getResources().getString(R.string.supplier_trader));
                    othersRadioButton.setText(localizedContext.getResources().getString(R.string.others));

                    // The current professionType pre-checks one button: 11 farmer, 12 trader, 13
                    // others; -1 leaves none checked.
                    if (professionType == 11) {
                        farmerRadioButton.setChecked(true);
                    } else if (professionType == 12) {
                        traderRadioButton.setChecked(true);
                    } else if (professionType == 13) {
                        othersRadioButton.setChecked(true);
                    }

                    // The first two radio listeners get the fragment, their own button and the
                    // other two; the third gets only the fragment and itself.
                    farmerRadioButton.setOnClickListener(new FarmerRadioClickListener(SettingFragment.this, farmerRadioButton, traderRadioButton, othersRadioButton));


                    traderRadioButton.setOnClickListener(new TraderRadioClickListener(SettingFragment.this, traderRadioButton, farmerRadioButton, othersRadioButton));


                    othersRadioButton.setOnClickListener(new OtherRadioClickListener(SettingFragment.this, othersRadioButton));


                    // Cancel and dismiss listeners are built on the fragment alone.
                    professionPreferenceBottomSheet.setOnCancelListener(new ResetCancelListener(SettingFragment.this));


                    professionPreferenceBottomSheet.setOnDismissListener(new ResetDismissListener(SettingFragment.this));


                    // Show the bottom sheet
                    professionPreferenceBottomSheet.show();
                }
            });


            // Opens the business-name sheet; isBusy and the disabled edit icon last until the
            // sheet is cancelled or dismissed.
            businessProfileEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    businessProfileEdit.setEnabled(false);


                    final BottomSheetDialog updateBusinessNameBottomSheet = new BottomSheetDialog(requireContext());
                    updateBusinessNameBottomSheet.setContentView(R.layout.bottom_sheet_update_business_name);

                    ConstraintLayout parentView = updateBusinessNameBottomSheet
                            .findViewById(R.id.constraintLayout_update_business_name);
                    MaterialTextView label = updateBusinessNameBottomSheet
                            .findViewById(R.id.materialTextView_update_business_name_label);
                    EditText businessNameView = updateBusinessNameBottomSheet
                            .findViewById(R.id.editText_update_business_name);
                    Button button = updateBusinessNameBottomSheet
                            .findViewById(R.id.materialButton_update_business_name_save);

                    m_2.j(localizedContext, R.string.business_name_helper, label);
                    // Pre-fills the editor with the business name shown; when only the hint is
                    // shown, getText is empty and so is the editor.
                    businessNameView.setText(businessProfileName.getText());

                    TextHighlighter validatorBuilder = new TextHighlighter();
                    validatorBuilder.setColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_light));
                    validatorBuilder.setTarget(businessNameView);
                    validatorBuilder.highlight(businessProfileName.getText().toString());

                    button.setText(localizedContext.getResources().getString(R.string.save_settings));


                    // A BusinessNameTextWatcher built on the edit text follows typing; the save
                    // button reads the text once more when tapped.
                    businessNameView.addTextChangedListener(new BusinessNameTextWatcher(businessNameView));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // disable operations
                            button.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);

                            // Get business name from edit text
                            final String name = w0_2.j(businessNameView);

                            // A business name must be empty or at least 5 characters: "Agro" (4)
                            // is rejected, while "" and "Farms" pass. An empty name goes on to be
                            // saved.
                            if (name.length() > 0 && name.length() < 5) {
                                View rootView = parentView.getRootView();

                                Snackbar snackbar = w0_2
                                        .h(localizedContext,
                                                R.string.snackbar_label_validation_business_name_too_short,
                                                rootView,
                                                Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(businessNameView);
                                snackbar.show();

                                // Unblock UI
                                progressBar.setVisibility(View.GONE);
                                button.setEnabled(true);

                                return;
                            }

                            // Reads at most one document from the user's "businesses"
                            // subcollection. With none, a new Business holding the name is added;
                            // otherwise the first document's "name" is updated. After either
                            // succeeds, the business name on the user's document is also updated
                            // and the sheet dismissed.
                            FirebaseProvider
                                    .getFirestore()
                                    .collection("businessmen")
                                    .document(userSession.getUserId())
                                    .collection("businesses")
                                    .getWithLimit(1)
                                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                                        @Override
                                        public void onSuccess(QuerySnapshot bids) {
                                            if(bids == null || bids.isEmpty()) {
                                                Business business = new Business();
                                                business.setName(name);

                                                firestore
                                                        .collection("businessmen")
                                                        .document(userSession.getUserId())
                                                        .collection("businesses")
                                                        .add(business)
                                                        .addOnSuccessListener(new OnSuccessListener<Object>() {
                                                            @Override
                                                            public void onSuccess(Object documentReference) {
                                                                businessProfileName.setText(name);
                                                                // This second write has no listeners, so the screen
                                                                // shows the new name even if it fails.
                                                                firestore.collection("businessmen").document(userSession.getUserId()).update("srivalliBusinessName", name);
                                                                updateBusinessNameBottomSheet.dismiss();

                                                                // Unblock UI
                                                                progressBar.setVisibility(View.GONE);
                                                                button.setEnabled(true);
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(Exception e) {
                                                                // Unblock UI
                                                                progressBar.setVisibility(View.GONE);
                                                                button.setEnabled(true);
                                                            }
                                                        });
                                            } else {
                                                // Only the first returned document is changed; the
                                                // query asked for at most one.
                                                DocumentSnapshot documentSnapshot = bids.getDocuments()
                                                        .get(0);
                                                documentSnapshot
                                                        .getReference()
                                                        .update("name", name)
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void unused) {
                                                                businessProfileName.setText(name);
                                                                firestore.collection("businessmen").document(userSession.getUserId()).update("srivalliBusinessName", name);
                                                                updateBusinessNameBottomSheet.dismiss();

                                                                // Unblock UI
                                                                progressBar.setVisibility(View.GONE);
                                                                button.setEnabled(true);
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(Exception e) {
                                                                // Unblock UI
                                                                progressBar.setVisibility(View.GONE);
                                                                button.setEnabled(true);
                                                            }
                                                        });
                                            }
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        // A failed lookup keeps the sheet open with the typed name
                                        // so the user can try again.
                                        @Override
                                        public void onFailure(Exception e) {
                                            // Unblock UI
                                            progressBar.setVisibility(View.GONE);
                                            button.setEnabled(true);
                                        }
                                    });
                        }
                    });


                    // Cancel and dismiss both release the lock and enable the edit icon and save
                    // button.
                    updateBusinessNameBottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Enable actions
                            isBusy = false;
                            businessProfileEdit.setEnabled(true);
                            button.setEnabled(true);
                        }
                    });

                    updateBusinessNameBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Enable actions
                            isBusy = false;
                            businessProfileEdit.setEnabled(true);
                            button.setEnabled(true);
                        }
                    });

                    updateBusinessNameBottomSheet.show();
                }
            });


            // Opens the public/private sheet. The buttons named farmer and trader here carry the
            // public and private labels. The profile is fetched again through z_2.d with 1 before
            // the sheet appears, and ProfileLoadListener is built with the fragment, both buttons
            // and the sheet; isBusy stays set after this method returns.
            profileVisibilityEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;
                    profileVisibilityEdit.setEnabled(false);

                    final BottomSheetDialog profilePublicBottomSheet =
                            new BottomSheetDialog(requireContext());
                    profilePublicBottomSheet.setContentView(R.layout.bottom_sheet_update_profile_status);

                    TextView editViewLabel = profilePublicBottomSheet.findViewById(R.id.textView_profile_public_enable_disable);
                    RadioButton farmerRadioButton = profilePublicBottomSheet.findViewById(R.id.radioButton1);
                    RadioButton traderRadioButton = profilePublicBottomSheet.findViewById(R.id.radioButton2);

                    if (farmerRadioButton == null || traderRadioButton == null) {
                        isBusy = false;
                        profileVisibilityEdit.setEnabled(true);
                        return;
                    }
                    editViewLabel.setText(localizedContext.getResources().getString(R.string.profile_public_status));
                    farmerRadioButton.setText(localizedContext.getResources().getString(R.string.public_profile));
                    traderRadioButton.setText(localizedContext.getResources().getString(R.string.private_profile));


                    // Fetch profile; the listener shows the bottom sheet
                    CollectionReference businessmen = FirebaseProvider.getFirestore().collection("businessmen");
                    z_2.d(userSession, businessmen, 1)
                            .addOnCompleteListener(new ProfileLoadListener(SettingFragment.this, farmerRadioButton, traderRadioButton, profilePublicBottomSheet));
                }
            });


            emailFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_SENDTO with a mailto uri and a localized subject; startActivity is
                    // called directly without checking for a handler.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:support@appmail.example")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_SUBJECT, localizedContext.getResources().getString(R.string.feedback_email_subject));
                    startActivity(intent);
                }
            });


            // The support text is disabled on each tap and enabled again in callNumber after the
            // call intent starts, or in onPermissionsDenied when request 111 is refused. With
            // CALL_PHONE already granted it dials at once; otherwise the request goes through
            // getCallPhonePermissions.
            callSupport.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    callSupport.setEnabled(false);
                    if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                        callNumber("+915550100001");
                    } else {
                        requestCallPermission(SettingFragment.this);
                    }
                }


            });


            rateUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A detached fragment ignores the tap. The application context is preferred
                    // over the fragment's context when building the review service.
                    if (getActivity() == null) return;

                    Context context = requireContext();
                    Context appContext = context.getApplicationContext();
                    if (appContext != null) {
                        context = appContext;
                    }

                    // DefaultSettings wraps a new ReviewService each tap; the service's package
                    // name is logged before the request.
                    DefaultSettings reviewManager = new DefaultSettings(new ReviewService(context));

                    // Request the in-app review flow
                    ReviewService reviewService = (ReviewService) reviewManager.service;
                    Logger logger = ReviewService.LOGGER;
                    logger.info("requestInAppReview (%s)", reviewService.packageName);
                    Task reviewInfoTask;
                    // Without a bound connection the review task is created already failed with a
                    // ReviewException. Otherwise a RequestReviewFlowRunnable is bound on the
                    // connection and the task finishes through the TaskCompletionSource, which is
                    // passed both to the runnable and to bind.
                    if (reviewService.connection == null) {
                        logger.error("Play Store app is either not installed or not the official version");
                        ReviewException exception = new ReviewException();
                        reviewInfoTask = new Task<>();
                        reviewInfoTask.setException(exception);
                    } else {
                        TaskCompletionSource completionSource = new TaskCompletionSource();
                        reviewService.connection.bind(new RequestReviewFlowRunnable(reviewService, completionSource, completionSource), completionSource);
                        reviewInfoTask = completionSource.task;
                    }

                    // Either way ReviewCompleteListener receives the fragment, the manager and 6
                    // once the task completes.
                    reviewInfoTask.addOnCompleteListener(new ReviewCompleteListener(SettingFragment.this, reviewManager, 6));
                }
            });


            shareWithFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plain-text share of the localized invitation message with a fixed link
                    // appended after a space, offered through a chooser titled from
                    // localizedContext.
                    Intent inviteIntent = new Intent(Intent.ACTION_SEND);
                    inviteIntent.setType("text/plain");
                    inviteIntent.putExtra(Intent.EXTRA_TEXT,
                            localizedContext.getResources().getString(R.string.invitation_message)
                                    + " https://app.company.example/invite");
                    startActivity(Intent.createChooser(inviteIntent, localizedContext.getResources().getString(R.string.app_invitation)));
                }
            });


            // SignOutClickListener only shows the confirmation sheet; signing out happens on its
            // confirm button.
            signOutButton.setOnClickListener(new SignOutClickListener(signOutBottomSheet));


            // Confirm: dismiss the sheet, sign out of FirebaseAuth, then open the landing screen
            // only if settings is still the current destination. isBusy is set and cleared around
            // this synchronous work, so a repeated tap in the same moment is ignored.
            signOutActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isBusy == true) return;

                    isBusy = true;

                    signOutBottomSheet.dismiss();

                    FirebaseAuth.getInstance().signOut();


                    // Navigate to landing page
                    if (navController != null && navController.getCurrentDestination() != null
                            && navController.getCurrentDestination().id == R.id.settingFragment) {
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_settingFragment_to_landingFragment, bundle, null);
                    }

                    isBusy = false;

                }
            });

            // Every chip follows the same steps: saveLanguage stores the code locally and on the
            // user's document, updateLocale reads it back into languageCode and localizedContext,
            // and dismissing the sheet runs its dismiss listener, which relabels the screen. The
            // stored value is visible to updateLocale at once, because apply() updates the
            // in-memory preferences before writing to disk and both use the same preference file.
            // The languageMap get finds an entry because each saved code is one of the 11 keys.
            chipEnglish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "en");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipHindi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "hi");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipBengali.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "bn");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipOdiya.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "or");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipPunjabi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "pa");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipGujarati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "gu");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipMarathi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveLanguage(SettingFragment.this, "mr");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });


            chipTelugu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    saveLanguage(SettingFragment.this, "te");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipTamil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    saveLanguage(SettingFragment.this, "ta");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipKannada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    saveLanguage(SettingFragment.this, "kn");
                    updateLocale();
                    languageBottomSheet.dismiss();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                }
            });

            chipMalayalam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Here the language name is set before the dismiss rather than after; the text
                    // is the same, since languageCode is already updated.
                    saveLanguage(SettingFragment.this, "ml");
                    updateLocale();
                    languageName.setText(languageMap.get(languageCode).getLangaugeName());
                    languageBottomSheet.dismiss();

                }
            });
        }
    }

    /**
     * EasyPermissions calls a method annotated with this request code again once all its
     * permissions are granted, so after the user allows CALL_PHONE this runs a second time and
     * takes the first branch. Without the permission it asks under code 111 with a localized
     * rationale.
     */
    @AfterPermissionGranted(111)
    private void getCallPhonePermissions() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions
                .hasPermissions(requireContext(), perms)) {
            callNumber("+915550100002");

        } else {
            // we don't have the permission, so ask for the permission

            EasyPermissions
                    .requestPermissions(this, localizedContext.getResources().getString(R.string.call_rationale), 111, perms);

        }
    }

    /**
     * Static entry point used from the support click listener; it only forwards to
     * getCallPhonePermissions.
     */
    public static void requestCallPermission(SettingFragment fragment) {
        fragment.getCallPhonePermissions();
    }

    /**
     * Stores the code under "lang" in "userLangPreference" and writes it as "preferredAppLang" on
     * the user's document. The Firestore update has no listeners, so a failed remote write leaves
     * only the local choice, which is the only value updateLocale reads. The fragment must be
     * attached and userSession non-null.
     */
    public static void saveLanguage(SettingFragment fragment, String languageCd) {

        SharedPreferences sharedPreferences = fragment.getContext()
                .getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lang", languageCd);
        editor.apply();

        FirebaseFirestore firestore = FirebaseProvider.getFirestore();

        firestore
                .collection("businessmen")
                .document(fragment.userSession.getUserId())
                .update("preferredAppLang", languageCd);
    }

    /**
     * Empty: a granted call permission is handled by the annotated getCallPhonePermissions
     * instead.
     */
    @Override
    public final void onPermissionsGranted() {

    }

    /**
     * A refused request 111 enables the support text again, since callNumber will not run to do
     * it. If the user chose never to be asked again, EasyPermissions' settings dialog is shown so
     * the permission can be granted from the system settings.
     */
    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        if(requestCode == 111) {
            callSupport.setEnabled(true);
        }

        if (EasyPermissions
                .somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Only logs the request and result codes and, for request 100 with data, the returned uri;
     * nothing else is done with the result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SettingFragment", "onActivityResult: " + requestCode + " " + resultCode);

        if (requestCode == 100 && data != null && data.getData() != null) {
            Log.d("SettingFragment", "onActivityResult: " + data.getData());
        }
    }

    /**
     * Reads the "param1" and "param2" arguments and discards them, registers the back-press
     * callback and starts the ads SDK.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Enabled from the start, so this callback takes every back press while the fragment is at
        // least started; when an upload or edit is running, or settings is not the current
        // destination, the press is swallowed and nothing happens.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(navController != null && navController.getCurrentDestination() != null
                         && navController.getCurrentDestination().id == R.id.settingFragment && isIdle && !isBusy) {
                    navController.navigateUp();
                }
            }
        };

        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(this, onBackPressedCallback);

        // Starts the Mobile Ads SDK before onViewCreated requests the banner; the completion
        // listener does nothing.
        MobileAds
                .initialize(requireContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                    }
                });
    }

    /**
     * Inflates the settings layout without attaching it; the fragment manager adds it to the
     * container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /**
     * Forwards permission results to EasyPermissions, which calls onPermissionsDenied or the
     * method annotated with the matching request code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions
                .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE, which both callers check first.
     * The support text is enabled again once the intent has been started; if no activity handles
     * the intent, startActivity throws before that line.
     */
    public final void callNumber(String contactNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + contactNumber));
        startActivity(intent);
        callSupport.setEnabled(true);
    }

    /**
     * An empty or missing "lang" value becomes "en": nothing stored gives "en", a stored "ta"
     * gives "ta". Both languageCode and localizedContext are replaced, so views read after this
     * call use the new language. It calls getContext, so the fragment must be attached.
     */
    public final void updateLocale() {
        String lang = preferences.getString("lang", "");

        if (lang.equals("")) {
            lang = "en";
        }
        languageCode = lang;
        localizedContext = LocaleUtil.setLocale(getContext(), languageCode);
    }

    /**
     * Sorts the map with MapSorter.sortByValue and keeps the first min(size, 10) keys in a new
     * nearestLocations list: 14 entries give the first 10 in sorted order, 3 give all 3, and an
     * empty map gives an empty list. The cast needs MapSorter to return a LinkedHashMap, whose
     * keySet keeps the sorted order.
     */
    public final void storeNearestLocations(Map<String, Double> nearestLocationsNot, int limit) {
        // Sort the nearestLocations by value in ascending order.
        LinkedHashMap<String, Double> sortedMap = (LinkedHashMap<String, Double>) MapSorter.sortByValue(nearestLocationsNot);

        List<String> entryList = new ArrayList<>(sortedMap.keySet());

        // Keep at most the first 10 entries
        nearestLocations = new ArrayList<>();

        // Cap of 10 on the number of keys kept; callers also pass 10 as the limit argument.
        int noOfBusinessMenToFetch = entryList.size() < 10 ? entryList.size() : 10;

        for (int i = 0; i < noOfBusinessMenToFetch; i++) {
            nearestLocations.add(entryList.get(i));
        }
    }


    /**
     * Shows the shared sign-out confirmation sheet built in onViewCreated.
     */
    private class SignOutClickListener implements View.OnClickListener {
        private final BottomSheetDialog signOutBottomSheet;

        SignOutClickListener(BottomSheetDialog signOutBottomSheet) {
            this.signOutBottomSheet = signOutBottomSheet;
        }

        @Override
        public void onClick(View view) {
            // isBusy is set and cleared around show(), so a tap is ignored only while another
            // action already holds the flag.
            if (isBusy == true) return;

            isBusy = true;
            signOutBottomSheet.show();
            isBusy = false;
        }
    }
}

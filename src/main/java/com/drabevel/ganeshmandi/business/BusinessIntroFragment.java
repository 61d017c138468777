/*
 * Collects a person's name and an optional business name, lets them pick the app language from a
 * bottom sheet, and on save writes a profile document to Firestore before asking for the device
 * location. onViewCreated binds the views and resolves every visible string through
 * localizedContext. It also installs the input filters, builds the language map and chips, and
 * wires the toolbar and save button only when a signed-in user exists; otherwise it leaves for the
 * landing screen. The language choice is shared through the "userLangPreference" preferences: chip
 * clicks write it, reloadLanguage reads it back into languageCode and localizedContext, and the
 * sheet's dismiss listener repaints the texts. Saving runs validation, a location-provider check,
 * a messaging token fetch and the profile write, then fetchCurrentLocation, which starts a
 * last-location lookup or the permission flow under request code 110.
 */
package com.drabevel.ganeshmandi.business;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.f_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Business;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Langauge;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.support.AppUtils2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.businesscard.BusinessIntroFragmentArgs;
import app.businesscard.NearbyLocationsListener;
import app.businesscard.LocationSettingsClickListener;
import app.businesscard.SignOutClickListener;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.firebase.geofire.GeoLocation;
import com.firebase.geofire.GeoQueryBounds;

import highlight.TextHighlighter;

import com.google.android.gms.location.FusedLocationProviderClient;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AppSettingsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.firebase.auth.FirebaseUser;

import com.firebase.geofire.GeoFireUtils;

/**
 * Implements EasyPermissions.PermissionCallbacks so that permission results forwarded from
 * onRequestPermissionsResult come back as onPermissionsGranted and onPermissionsDenied calls on
 * this fragment.
 */
public class BusinessIntroFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Log tag used by the language debug line in onViewCreated and by the swallowed-exception log
     * in saveLangPreference.
     */
    private static final String TAG = "BusinessIntroFragment";

    /**
     * View fields are assigned in onViewCreated and stay null until then, so listeners and
     * callbacks that use them must only run after the view exists.
     */
    public ProgressBar progressBar;
    public MaterialToolbar toolbar;
    public MaterialTextView profileLabel;
    public TextInputLayout nameLayout;
    public EditText nameInput;
    public TextInputLayout businessNameLayout;
    public EditText businessNameInput;
    public MaterialButton saveButton;
    /**
     * Built anew on each onViewCreated; setContentView must run before the findViewById calls on
     * the sheet, or the label and chips would not be found.
     */
    public BottomSheetDialog languageSheet;
    public MaterialTextView languageLabel;
    /**
     * The inflated toolbar menu, kept so the dismiss listener can retitle the sign-out item after
     * a language change.
     */
    public Menu menu;
    /**
     * Context wrapped for languageCode; every label, hint, snackbar and dialog text is read from
     * it rather than from the fragment's own resources, so the chosen language shows regardless of
     * the device locale. Replaced whenever reloadLanguage runs.
     */
    public Context localizedContext;
    /**
     * The "userLangPreference" file; reloadLanguage reads from this field, so it must be assigned
     * before any chip can be clicked.
     */
    public SharedPreferences preferences;
    public FirebaseFirestore firestore;
    public NavController navController;
    /**
     * Code of the current language; after onViewCreated or reloadLanguage it is never empty,
     * because a missing or empty preference falls back to "en". It is also stored on the profile
     * when saving.
     */
    public String languageCode;
    /**
     * Language entries keyed by code ("hi", "bn", "mr", "te", "ta", "gu", "kn", "or", "ml", "pa",
     * "en"); filled in onViewCreated and read back by code to label the chips.
     */
    public final HashMap<String, Langauge> languages = new HashMap<>();

    public BusinessIntroFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_business_intro, container, false);
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation arguments come from the same bundle; passedName may be null, and when it is
        // not it is used to prefill and highlight the name field.
        BusinessIntroFragmentArgs args = BusinessIntroFragmentArgs.fromBundle(getArguments());
        String passedName = args.getName();
        preferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        // An empty string means no language has been chosen yet; for example, on a first launch
        // the stored value is missing, "" is returned and the code becomes "en".
        languageCode = preferences.getString("lang", "");
        Log.d(TAG, "onViewCreated: lang "+languageCode);
        if (languageCode.equals("")) {
            languageCode = "en";
        }
        // Built once here from the resolved code; every localized text set below depends on this
        // context.
        localizedContext = LocaleUtil.getLocalizedContext(getContext(), languageCode);
        // The signed-in user, possibly null; the null check further down decides whether the
        // screen becomes interactive or signs out and leaves.
        FirebaseUser user = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        progressBar = view.findViewById(R.id.progressBar_business_intro);
        toolbar = view.findViewById(R.id.toolbar_business_intro);
        profileLabel = view.findViewById(R.id.materialTextView_profile_label);
        nameLayout = view.findViewById(R.id.textInputLayout_name);
        nameInput = view.findViewById(R.id.editText_name);
        businessNameLayout = view.findViewById(R.id.textInputLayout_businessName);
        businessNameInput = view.findViewById(R.id.editText_businessName);
        saveButton = view.findViewById(R.id.button_save_business_intro);
        // Both inputs start empty; a passed name is set only after the text watchers are attached,
        // so it passes through the same letter filter as typed text.
        nameInput.setText("");
        businessNameInput.setText("");
        languageSheet = new BottomSheetDialog(requireContext());
        languageSheet.setContentView(R.layout.bottom_sheet_langauge_selection);
        languageLabel = languageSheet.findViewById(R.id.textView_langauge_selection_label);
        Chip english = languageSheet.findViewById(R.id.chip_english);
        Chip hindi = languageSheet.findViewById(R.id.chip_hindi);
        Chip bengali = languageSheet.findViewById(R.id.chip_bengali);
        Chip odia = languageSheet.findViewById(R.id.chip_odia);
        Chip punjabi = languageSheet.findViewById(R.id.chip_punjabi);
        Chip gujarati = languageSheet.findViewById(R.id.chip_gujarati);
        Chip marathi = languageSheet.findViewById(R.id.chip_marathi);
        Chip telugu = languageSheet.findViewById(R.id.chip_telugu);
        Chip tamil = languageSheet.findViewById(R.id.chip_tamil);
        Chip kannada = languageSheet.findViewById(R.id.chip_kannada);
        Chip malayalam = languageSheet.findViewById(R.id.chip_malayalam);
        // These initial texts must stay in step with the dismiss listener, which repeats the same
        // calls to repaint after a language change.
        w0_2.n(localizedContext, R.string.app_name, toolbar);
        androidx.recyclerview.widget.m_2.j(localizedContext, R.string.profile_label, profileLabel);
        f_2.i(localizedContext, R.string.editText_hint_name, nameLayout);
        nameLayout.setHelperText(localizedContext.getResources().getString(R.string.name_helper));
        f_2.i(localizedContext, R.string.editText_hint_business_name, businessNameLayout);
        businessNameLayout.setHelperText(localizedContext.getResources().getString(R.string.business_name_helper));
        ButtonTextUtils.setText(localizedContext, R.string.profile_label, saveButton);

        // Filters the name on each change: letters of any script are kept, digits and punctuation
        // are dropped, and a run of spaces collapses to one. For example "Ram  Lal2" becomes "Ram
        // Lal".
        nameInput.addTextChangedListener(new TextWatcher() {
            // State shared across calls of this watcher: it is set by each kept character and not
            // reset at the start of a pass, so a space is kept only when the previously kept
            // character, possibly from the previous pass, was a letter.
            boolean allowSpace = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strOriginal = s.toString();
                StringBuilder builder = new StringBuilder();
                char[] arr=strOriginal.toCharArray();
                for(char c: arr)
                {
                    if(Character.isLetter(c) || (c==' ' && allowSpace))
                    {
                        builder.append(c);
                        // After a space the flag turns false so the next space is dropped; any
                        // letter turns it back on.
                        allowSpace = c != ' ';
                    }
                }

                // Rewrites only when the filter removed something; setText fires this watcher
                // again, and the second pass finds the text unchanged, which ends the recursion.
                // The cursor goes to the end because removed characters shift every position.
                if (!builder.toString().equals(strOriginal)) {
                    nameInput.setText(builder.toString());
                    nameInput.setSelection(builder.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same letters-and-single-spaces filter for the business name, with its own allowSpace
        // flag so typing in one field does not affect the other.
        businessNameInput.addTextChangedListener(new TextWatcher() {
            boolean allowSpace = true;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strOriginal = s.toString();
                StringBuilder builder = new StringBuilder();
                char[] arr=strOriginal.toCharArray();
                for(char c: arr)
                {
                    if(Character.isLetter(c) || (c==' ' && allowSpace))
                    {
                        builder.append(c);
                        allowSpace = c != ' ';
                    }
                }

                // As for the name field, the equality check stops the re-entry caused by setText,
                // and the selection moves to the new end.
                if (!builder.toString().equals(strOriginal)) {
                    businessNameInput.setText(builder.toString());
                    businessNameInput.setSelection(builder.toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The passed name is filtered by the name watcher when set here; the highlighter is then
        // attached to the field with the same name text and a color read from localizedContext.
        if (passedName != null) {
            nameInput.setText(passedName);
            TextHighlighter textHighlighter = new TextHighlighter();
            textHighlighter.setColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_light));
            textHighlighter.attachTo(nameInput);
            textHighlighter.setText(passedName);
        }
        // Inflates the toolbar menu; the sign-out title is then localized, and the change-language
        // item is handled by the menu listener set below.
        toolbar.n(R.menu.business_option);
        menu = toolbar.getMenu();
        MenuItem item = menu.findItem(R.id.app_bar_signout);
        item.setTitle(localizedContext.getResources().getString(R.string.signout_label));
        // Fails fast with a NullPointerException if the sheet layout lacks the label, rather than
        // later inside the dismiss listener.
        Objects.requireNonNull(languageLabel);
        languageLabel.setText(localizedContext.getResources().getString(R.string.select_langauge));
        // Hindi is filled entirely by setters; the later entries are produced through helper calls
        // that receive the languages map, the previous code and entry, and literal texts for the
        // next entry.
        Langauge hindiLanguage = new Langauge();
        hindiLanguage.setAppName("\u0917\u0923\u0947\u0936 \u092e\u0902\u0921\u0940");
        hindiLanguage.setLangaugeName("\u0939\u093f\u0928\u094d\u0926\u0940");
        hindiLanguage.setLangaugeCd("hi");
        hindiLanguage.setLangNameO1("Hindi");
        hindiLanguage.setLangNameO2("\u09b9\u09bf\u09a8\u09cd\u09a6\u09bf");
        Langauge bengaliLanguage = android.support.v4.media.a_2.a(languages, "hi", hindiLanguage,
                "\u0997\u09a3\u09c7\u09b6 \u09ae\u09be\u09a8\u09cd\u09a1\u09bf", "\u09ac\u09be\u0982\u09b2\u09be");
        z_2.j(bengaliLanguage, "bn", "Bengali", "\u092c\u0902\u0917\u093e\u0932\u0940");
        Langauge marathiLanguage = android.support.v4.media.a_2.a(languages, "bn", bengaliLanguage,
                "\u0917\u0923\u0947\u0936 \u092e\u0902\u0921\u0908", "\u092e\u0930\u093e\u0920\u0940");
        z_2.j(marathiLanguage, "mr", "Marathi", "\u092e\u0930\u093e\u0920\u0940");
        Langauge teluguLanguage = android.support.v4.media.a_2.a(languages, "mr", marathiLanguage,
                "\u0c17\u0c23\u0c47\u0c37\u0c4d \u0c2e\u0c02\u0c21\u0c3f", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41");
        z_2.j(teluguLanguage, "te", "Telugu", "\u0924\u0947\u0932\u0941\u0917\u093e");
        Langauge tamilLanguage = android.support.v4.media.a_2.a(languages, "te", teluguLanguage,
                "\u0b95\u0ba3\u0bc7\u0bb7\u0bcd \u0bae\u0ba3\u0bcd\u0b9f\u0bbf", "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd");
        z_2.j(tamilLanguage, "ta", "Tamil", "\u0924\u093e\u092e\u093f\u0932");
        Langauge gujaratiLanguage = android.support.v4.media.a_2.a(languages, "ta", tamilLanguage,
                "\u0a97\u0aa3\u0ac7\u0ab6 \u0aae\u0a82\u0aa1\u0ac0", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0");
        z_2.j(gujaratiLanguage, "gu", "Gujarati", "\u0917\u0941\u091c\u0930\u093e\u0924\u0940");
        Langauge kannadaLanguage = android.support.v4.media.a_2.a(languages, "gu", gujaratiLanguage,
                "\u0c97\u0ca3\u0cc7\u0cb6\u0ccd \u0cae\u0c82\u0ca1\u0cbf", "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1");
        z_2.j(kannadaLanguage, "kn", "Kannada", "\u0915\u0928\u094d\u0928\u0921\u093c");
        Langauge odiaLanguage = android.support.v4.media.a_2.a(languages, "kn", kannadaLanguage,
                "\u0b17\u0b23\u0b47\u0b36 \u0b2e\u0b3e\u0b23\u0b4d\u0b21\u0b3f", "\u0b13\u0b21\u0b3f\u0b06");
        z_2.j(odiaLanguage, "or", "Odia", "\u0909\u0921\u093c\u093f\u092f\u093e");
        Langauge malayalamLanguage = android.support.v4.media.a_2.a(languages, "or", odiaLanguage,
                "\u0d17\u0d23\u0d47\u0d37\u0d4d \u0d2e\u0d23\u0d4d\u0d1f\u0d3f", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02");
        // Malayalam gets its code and alternate names through direct setters, unlike its
        // neighbours.
        malayalamLanguage.setLangaugeCd("ml");
        malayalamLanguage.setLangNameO1("Malayalam");
        malayalamLanguage.setLangNameO2("\u092e\u0932\u092f\u093e\u0932\u092e");
        Langauge punjabiLanguage = android.support.v4.media.a_2.a(languages, "ml", malayalamLanguage,
                "\u0a17\u0a23\u0a47\u0a38\u0a3c \u0a2e\u0a70\u0a21\u0a40", "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40");
        z_2.j(punjabiLanguage, "pa", "Punjabi", "\u092a\u0902\u091c\u093e\u092c\u0940");
        Langauge englishLanguage = android.support.v4.media.a_2.a(languages, "pa", punjabiLanguage, "Ganesh Mandi", "English");
        englishLanguage.setLangaugeCd("en");
        englishLanguage.setLangNameO1("\u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940");
        englishLanguage.setLangNameO2("\u0987\u0982\u09b0\u09c7\u099c\u09bf");
        // English is stored last and explicitly under "en", after all the other entries.
        languages.put("en", englishLanguage);
        // Each chip is labelled from the map entry with the same code used by its click listener
        // and by the preselection switch, so the codes must stay consistent across all three
        // places.
        final Langauge english_l = languages.get("en");
        Objects.requireNonNull(english);
        TextUtils2.setChipText(english_l, english, hindi);
        final Langauge hindi_l = languages.get("hi");
        TextUtils2.setChipText(hindi_l, hindi, bengali);
        final Langauge bengali_l = languages.get("bn");
        TextUtils2.setChipText(bengali_l, bengali, odia);
        final Langauge odia_l = languages.get("or");
        TextUtils2.setChipText(odia_l, odia, punjabi);
        final Langauge punjabi_l = languages.get("pa");
        TextUtils2.setChipText(punjabi_l, punjabi, gujarati);
        final Langauge gujarati_l = languages.get("gu");
        TextUtils2.setChipText(gujarati_l, gujarati, marathi);
        final Langauge marathi_l = languages.get("mr");
        TextUtils2.setChipText(marathi_l, marathi, telugu);
        final Langauge telugu_l = languages.get("te");
        TextUtils2.setChipText(telugu_l, telugu, tamil);
        final Langauge tamil_l = languages.get("ta");
        TextUtils2.setChipText(tamil_l, tamil, kannada);
        final Langauge kannada_l = languages.get("kn");
        TextUtils2.setChipText(kannada_l, kannada, malayalam);
        final Langauge malayalam_l = languages.get("ml");
        // Malayalam is the last chip, so its text is set directly from its own-script name instead
        // of through the two-chip helper.
        Objects.requireNonNull(malayalam_l);
        malayalam.setText(malayalam_l.getLangaugeName());
        // Preselects the chip for the stored code; "en" and any code not listed here fall to
        // English.
        switch (languageCode) {
            case "hi":
                hindi.setChecked(true);
                break;
            case "bn":
                bengali.setChecked(true);
                break;
            case "or":
                odia.setChecked(true);
                break;
            case "pa":
                punjabi.setChecked(true);
                break;
            case "gu":
                gujarati.setChecked(true);
                break;
            case "mr":
                marathi.setChecked(true);
                break;
            case "te":
                telugu.setChecked(true);
                break;
            case "ta":
                tamil.setChecked(true);
                break;
            case "kn":
                kannada.setChecked(true);
                break;
            case "ml":
                malayalam.setChecked(true);
                break;
            default:
                english.setChecked(true);
                break;
        }

        // Each chip stores its code, reloads, then dismisses, in that order. reloadLanguage reads
        // the value that apply has already placed in memory, and dismissing last lets the dismiss
        // listener repaint with the new localizedContext; dismissing first would repaint in the
        // old language.
        english.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "en");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        hindi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "hi");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        bengali.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "bn");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });

        odia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "or");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        punjabi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "pa");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });

        gujarati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "gu");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        marathi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "mr");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        telugu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "te");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        tamil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "ta");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        kannada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "kn");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });
        malayalam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveLangPreference(BusinessIntroFragment.this, "ml");
                    reloadLanguage(BusinessIntroFragment.this);
                    languageSheet.dismiss();
                }
            });

        // Only a signed-in user gets the menu, language sheet repaint and save handlers; otherwise
        // the else branch ends the session and navigates away.
        if (user != null) {
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Returning true marks the item as handled; any other item id returns false so
                    // the toolbar can pass it on.
                    if (item.getItemId() == R.id.app_bar_change_language) {
                        languageSheet.show();
                        return true;
                    } else if (item.getItemId() == R.id.app_bar_signout) {
                        MaterialAlertDialogBuilder builder =
                                new MaterialAlertDialogBuilder(requireContext(), 0);
                        builder.a.f = localizedContext.getResources().getString(R.string.signout_confirmation);
                        // The positive button hands the sign-out work to SignOutClickListener; the
                        // negative button has no listener and only closes the dialog.
                        builder.setPositiveButton(localizedContext.getResources().getString(R.string.signout), new SignOutClickListener(BusinessIntroFragment.this));
                        builder.setNegativeButton(localizedContext.getResources().getString(R.string.not_now), null);
                        final AlertDialog dialog = builder.show();
                        // The buttons are fetched and recolored only after show, since the
                        // dialog's buttons exist only once it has been shown.
                        final TextView yesBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        final TextView notNowBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        yesBtn.setTextColor(getResources().getColor(R.color.black));
                        notNowBtn.setTextColor(getResources().getColor(R.color.black));
                        return true;
                    }
                    return false;
                }
            });

            // Runs on every dismissal of the sheet, including a chip click or swiping the sheet
            // away; with no language change it simply reapplies the same strings.
            languageSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    w0_2.n(localizedContext, R.string.app_name, toolbar);
                    menu.findItem(R.id.app_bar_signout).setTitle(localizedContext.getResources().getString(R.string.signout_label));
                    androidx.recyclerview.widget.m_2.j(localizedContext, R.string.profile_label, profileLabel);
                    f_2.i(localizedContext, R.string.editText_hint_name, nameLayout);
                    nameLayout.setHelperText(localizedContext.getResources().getString(R.string.name_helper));
                    f_2.i(localizedContext, R.string.editText_hint_business_name, businessNameLayout);
                    businessNameLayout.setHelperText(localizedContext.getResources().getString(R.string.business_name_helper));
                    ButtonTextUtils.setText(localizedContext, R.string.profile_label, saveButton);
                    Objects.requireNonNull(languageLabel);
                    // The sheet's own label is repainted too, so it shows in the new language the
                    // next time the sheet opens.
                    androidx.recyclerview.widget.m_2.j(localizedContext, R.string.select_langauge, languageLabel);
                }
            });

            // Save flow: validate inputs, check location providers, fetch the messaging token,
            // write the profile, then fetch the location. Each step that stops early re-enables
            // the button and, once it is shown, hides the progress bar.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled first to block double submission while the asynchronous steps below
                    // run; every early return and both failure callbacks turn it back on.
                    saveButton.setEnabled(false);
                    nameInput.clearFocus();
                    businessNameInput.clearFocus();

                    String name = w0_2.j(nameInput);
                    // The name is required and must be at least 3 characters: "" and "Al" (length
                    // 2) are rejected with their own messages, while "Ali" (length 3) passes.
                    if (name.isEmpty()) {
                        View view = requireView();
                        Snackbar snackbar = w0_2.h(localizedContext,
                                R.string.snackbar_label_validation_name_not_entered, view, Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(saveButton);
                        snackbar.o();
                        saveButton.setEnabled(true);
                        return;
                    } else if (name.length() < 3) {
                        View view = requireView();
                        Snackbar snackbar = w0_2.h(localizedContext,
                                R.string.snackbar_label_validation_name_too_short, view, Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(saveButton);
                        snackbar.o();
                        saveButton.setEnabled(true);
                        return;
                    }

                    final String businessName = w0_2.j(businessNameInput);
                    // The business name is optional: an empty value is allowed, 1 to 5 characters
                    // are rejected, and 6 or more pass. For example "Shop" (4) fails, while
                    // "Stores" (6) is accepted.
                    if (businessName.length() > 0 && businessName.length() <= 5) {
                        View view = requireView();
                        Snackbar snackbar = w0_2.h(localizedContext, R.string.snackbar_label_validation_business_name_too_short, view, Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(saveButton);
                        snackbar.o();
                        saveButton.setEnabled(true);
                        return;
                    }

                    LocationManager locationManager = (LocationManager) localizedContext.getSystemService(Context.LOCATION_SERVICE);
                    boolean gps_enabled = false;
                    boolean network_enabled = false;

                    // Each provider check is wrapped separately, so an exception from one leaves
                    // its flag false without skipping the other check.
                    try {
                        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops only when both GPS and network providers are off; one enabled provider
                    // is enough to continue. The dialog's single button hands off to
                    // LocationSettingsClickListener.
                    if (!gps_enabled && !network_enabled) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
                        builder.a.f = localizedContext.getResources().getString(R.string.turn_location_on);
                        builder.setPositiveButton(localizedContext.getResources().getString(R.string.settings), new LocationSettingsClickListener(BusinessIntroFragment.this));
                        final AlertDialog dialog =builder.show();
                        final TextView yesBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        yesBtn.setTextColor(getResources().getColor(R.color.black));
                        saveButton.setEnabled(true);
                        return;
                    }

                    // Shown before the asynchronous token request and hidden again on each failure
                    // branch below.
                    progressBar.setVisibility(View.VISIBLE);
                    FirebaseMessaging.c().f().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // On success the task result is the token kept on the profile and,
                            // after the write succeeds, in the "device" preferences under
                            // "fcmToken".
                            if (task.isSuccessful()) {
                                final String inAppToken = task.getResult();
                                // A new profile starts with business type -1, not public, active,
                                // not blocked or suspended, posting enabled, and the current
                                // languageCode; its id and phone are both set from the user's id.
                                BusinessMan businessMan = new BusinessMan();
                                businessMan.setBusinessManId(user.getUserId());
                                businessMan.setName(name);
                                businessMan.setSrivalliBusinessType(-1);
                                businessMan.setSrivalliBusinessName(businessName);
                                businessMan.setSrivalliBusinessManPublicStatus(Boolean.FALSE);
                                businessMan.setPhone(user.getUserId());
                                businessMan.setPreferredAppLang(languageCode);
                                businessMan.setInAppToken(inAppToken);
                                businessMan.setBlocked(false);
                                businessMan.setSuspended(false);
                                businessMan.setActive(true);

                                businessMan.setBlocked4Nandi(false);
                                businessMan.setSuspended4Nandi(false);
                                businessMan.setActive4Nandi(true);
                                businessMan.setPostEnabled(true);
                                businessMan.setPostBlockForToday(false);

                                // The profile is stored in the "businessmen" collection under the
                                // user's id; the follow-up steps run only after this write
                                // succeeds.
                                firestore.a("businessmen")
                                        .z(user.getUserId())
                                        .j(businessMan)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // A business document is added under the profile
                                                // only when a business name was entered; its result
                                                // is not awaited, so the location fetch starts
                                                // straight away.
                                                if(businessName.length()!=0) {
                                                    Business business = new Business();
                                                    business.setName(businessName);
                                                    firestore
                                                            .a("businessmen")
                                                            .z(user.getUserId())
                                                            .c("businesses").y(business);
                                                }
                                                // getContext may be null if the fragment has been
                                                // detached by now; fetchCurrentLocation checks for
                                                // that itself and resets the button.
                                                fetchCurrentLocation(getContext());
                                                SharedPrefsUtils.putPrefObject
                                                        (requireContext(), "device",
                                                                "fcmToken", inAppToken);
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            // A failed profile write hides progress, re-enables
                                            // saving and shows the server error message; no
                                            // business document or token is stored.
                                            @Override
                                            public void onFailure(Exception e) {
                                                progressBar.setVisibility(View.GONE);
                                                saveButton.setEnabled(true);
                                                View view = requireView();
                                                Snackbar snackbar = w0_2.h(localizedContext, R.string.unable_to_reach_servers, view, Snackbar.LENGTH_SHORT);
                                                snackbar.setAnchorView(saveButton);
                                                snackbar.o();
                                            }
                                        });
                            } else {
                                // A failed token request ends the same way as a failed write,
                                // before anything is sent to Firestore.
                                progressBar.setVisibility(View.GONE);
                                saveButton.setEnabled(true);
                                View view = requireView();
                                Snackbar snackbar = w0_2.h(localizedContext, R.string.unable_to_reach_servers, view, Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(saveButton);
                                snackbar.o();
                            }
                        }
                    });
                }
            });

        } else {
            // With no signed-in user, nothing on the screen is wired and the fragment leaves for
            // the landing destination.
            FirebaseAuth.getInstance().e();
            navigateToLanding();
        }
    }

    public static final class LocationHelper {
        public FusedLocationProviderClient locationClient;
        public Callback callback;
        public LocationResultCallback locationCallback;

        public LocationHelper(Context context, FusedLocationProviderClient locationClient) {
        }

        public interface Callback {
        }
    }


    /**
     * Starts the location step of saving. A null getContext is treated as detached: it shows an
     * error if the view is still reachable, and the try block absorbs the failure otherwise, then
     * resets the progress bar and button. With both fine and coarse location granted it requests
     * the last known location; otherwise it enters the permission flow.
     */
    public final void fetchCurrentLocation(final Context context) {
        if (getContext() == null) {
            try {
                Snackbar.make(requireView(), localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_LONG).o();
            } catch (Exception e) {
                // do nothing
            }
            progressBar.setVisibility(View.GONE);
            saveButton.setEnabled(true);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient locationClient = new FusedLocationProviderClient(context);
            // The progress bar stays visible here; CurrentLocationListener receives the fragment,
            // context and client and carries the flow on from the lookup result.
            locationClient.getLastLocation().addOnCompleteListener(new CurrentLocationListener(BusinessIntroFragment.this, context, locationClient));
        } else {
            // Only the fine permission is requested; the progress bar is hidden while the user
            // answers the prompt.
            locationPermission();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a geocoded address and its coordinates into a location record (first address line,
     * area names, country, postal code, latitude and longitude), then searches "tradeLocations"
     * around that point. GeoFireUtils splits the circle of distanceFromReferencePoint meters into
     * geohash ranges, and one query task is built per range from its startHash and endHash.
     */
    public static void lookUpLocation(final BusinessIntroFragment activity,
                               final Address address, final Location location,
                               final double distanceFromReferencePoint,
                               final Context context) {
        final BusinessManLocation businessManLocation = new BusinessManLocation();
        businessManLocation.setAddressLine(address.getAddressLine(0));
        businessManLocation.setSubLocality(address.getSubLocality());
        businessManLocation.setLocality(address.getLocality());
        businessManLocation.setSubAdminArea(address.getSubAdminArea());
        businessManLocation.setAdminArea(address.getAdminArea());
        businessManLocation.setCountryName(address.getCountryName());
        businessManLocation.setCountryCode(address.getCountryCode());
        businessManLocation.setPincode(address.getPostalCode());
        businessManLocation.setLat(location.getLatitude());
        businessManLocation.setLng(location.getLongitude());

        GeoLocation geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude());
        List<GeoQueryBounds> bounds = GeoFireUtils.getGeoHashQueryBounds(geoLocation, distanceFromReferencePoint);
        final ArrayList<Task<QuerySnapshot>> tasks = new ArrayList<>();
        for (GeoQueryBounds b : bounds) {
            Task<QuerySnapshot> q = FirebaseProvider.getFirestore().a("tradeLocations").x("geohash", null)
                    .i("geohash").o(b.startHash).e(b.endHash).g(1);

            tasks.add(q);
        }
        // whenAllComplete waits for every range query, successful or failed, before
        // NearbyLocationsListener gets the task list, centre, radius, location record and context
        // to merge the results.
        Tasks.whenAllComplete(tasks).addOnCompleteListener(new NearbyLocationsListener(activity, tasks, geoLocation, distanceFromReferencePoint, businessManLocation, context));
    }

    /**
     * Navigates only while this fragment is the current destination, so a repeated call or a call
     * after navigation has already moved on does not try an action that belongs to this
     * destination.
     */
    public final void navigateToLanding() {
        if (navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().id == R.id.businessIntroFragment) {
            navController.navigate(new ActionOnlyNavDirections(R.id.action_businessIntroFragment_to_landingFragment));
        }
    }

    /**
     * EasyPermissions callback
     */
    @Override
    public void onPermissionsGranted() {

    }

    /**
     * Code 110 is the location request from locationPermission, so the save button is re-enabled
     * to let the user try again; a permanent denial opens the app settings dialog instead of
     * re-prompting.
     */
    @Override
    public void onPermissionsDenied(final int requestCode, final List<String> perms) {
        if (requestCode == 110) {
            saveButton.setEnabled(true);
        }
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Forwarding to EasyPermissions is what triggers onPermissionsGranted or onPermissionsDenied,
     * and also reruns the method annotated for code 110 once everything it asked for is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Because of the annotation, EasyPermissions calls this again after a grant under code 110; on
     * that second pass the permission check passes and the location fetch resumes with progress
     * shown.
     */
    @AfterPermissionGranted(110)
    private void locationPermission() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            progressBar.setVisibility(View.VISIBLE);
            fetchCurrentLocation(getContext());
        } else {
            EasyPermissions.requestPermissions(BusinessIntroFragment.this, localizedContext.getResources().getString(R.string.location_rationale), 110, perms);
        }
    }

    /**
     * Writes the new code under "lang" with apply, which updates the in-memory values at once and
     * saves to disk in the background. If the fragment is not attached, requireContext throws; the
     * exception is only logged, and the stored language stays as it was.
     */
    public static void saveLangPreference(BusinessIntroFragment businessIntroFragment, String newLangPreference) {
        try {
            businessIntroFragment.requireContext();
            Context context = businessIntroFragment.requireContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("lang", newLangPreference);
            editor.apply();
        } catch (Exception e) {
            Log.d(TAG, "saveLangPreference: " + e.getMessage());
        }
    }

    /**
     * Re-reads the code from the fragment's preferences field, so it must run after
     * saveLangPreference; an empty value again becomes "en" before localizedContext is rebuilt.
     */
    public static void reloadLanguage(BusinessIntroFragment businessIntroFragment) {
        businessIntroFragment.languageCode = businessIntroFragment.preferences.getString("lang", "");
        if (businessIntroFragment.languageCode.equals("")) {
            businessIntroFragment.languageCode = "en";
        }
        businessIntroFragment.localizedContext = LocaleUtil.getLocalizedContext(businessIntroFragment.getContext(), businessIntroFragment.languageCode);
    }

    /**
     * Get first 10 elements
     */
    public static ArrayList<String> firstTenKeys(BusinessIntroFragment businessIntroFragment, Map<String, Double> locations) {
        // Keys are taken in the iteration order of the map returned by MapSorter.sortByValue, so
        // the result depends on that map keeping its sorted order. The count is capped at 10: 4
        // entries give 4 keys, 25 give the first 10, and an empty map gives an empty list.
        Map<String, Double> map = MapSorter.sortByValue(locations);
        Set<String> keySet = map.keySet();
        ArrayList<String> keyArrayList = new ArrayList<>(keySet);
        ArrayList<String> listOfTopKeys = new ArrayList<>();
        // Capping the loop bound at the list size avoids an IndexOutOfBoundsException when fewer
        // than 10 locations are given.
        int length = 10;
        if (keyArrayList.size() < 10) {
            length = keyArrayList.size();
        }
        for (int i = 0; i < length; i++) {
            listOfTopKeys.add(keyArrayList.get(i));
        }
        return listOfTopKeys;
    }
}

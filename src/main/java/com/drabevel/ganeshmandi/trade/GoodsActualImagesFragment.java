/*
 * Shows the images attached to one buy or sell trade in a two-column grid fed live from a
 * Firestore subcollection, and lets a signed-in user pick more images for an open, untraded sale.
 * onViewCreated reads the navigation arguments and the saved language, sets up the toolbar, picks
 * the buy or sell subcollection and builds the adapter, which onStart and onResume start and
 * onStop stops. Opening the picker clears navigationEnabled, which both the toolbar up button and
 * the back callback check before navigating. The static uploadImage decodes a picked image,
 * shrinks it to at most 420 px wide, writes it as WEBP into the app's files directory and uploads
 * it to Firebase Storage, handing the outcome to TradeImageUploadCallback or
 * UploadFailureListener.
 */
package com.drabevel.ganeshmandi.trade;

import app.support.AppUtils2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.adapter.ActualGoodsImageAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;

import album.ImageMultipleWrapper;

import androidx.navigation.NavController;

import com.firebase.ui.firestore.ClassSnapshotParser;

import album.Album;
import album.Action;

import album.Widget;

import app.trade.ui.ActualGoodsImageClickListener;
import app.trade.ui.GoodsActualImagesFragmentArgs;
import app.trade.ui.GoodsImagesCancelListener;
import app.trade.ui.GoodsImagesPickListener;
import app.trade.ui.TradeImageUploadCallback;
import app.trade.ui.UploadFailureListener;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import com.google.firebase.firestore.CollectionReference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import com.google.firebase.auth.FirebaseUser;

public class GoodsActualImagesFragment extends Fragment {

    public RecyclerView recyclerView;
    public MaterialToolbar toolbar;
    public NavController navController;
    public FirebaseUser session;
    public FirebaseFirestore firestore;
    public ProgressBar progressBar;
    public String buyId;
    public String sellId;
    public MaterialTextView noDataView;
    public ActualGoodsImageAdapter imageAdapter;
    /**
     * Static, so the count is shared by every instance; the picker limit is seven minus this
     * value.
     */
    public static int selectedImageCount = 0;
    /**
     * Cleared when the picker opens; while false, neither the toolbar up button nor the back press
     * leaves this screen.
     */
    public boolean navigationEnabled = true;
    public Buy buy;
    public Sell sell;
    public Context localizedContext;
    public String language;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences prf = requireActivity().getSharedPreferences("userLangPreference", 0);
        language = prf.getString("lang", "");

        // A missing or empty stored language falls back to English for the localized context used
        // by the toolbar label and the snackbar text.
        if(language.equals("")){
            language ="en";
        }
        localizedContext = LocaleUtil.setLocale(getContext(), language);

        // Each getter re-parses the same arguments bundle; buyId and sellId choose the Firestore
        // subcollection below, while buy and sell carry the status and traded quantity used for
        // the attach rules.
        buyId = GoodsActualImagesFragmentArgs.fromBundle(getArguments()).getBuyId();
        sellId = GoodsActualImagesFragmentArgs.fromBundle(getArguments()).getSellId();
        buy = GoodsActualImagesFragmentArgs.fromBundle(getArguments()).getBuy();
        sell = GoodsActualImagesFragmentArgs.fromBundle(getArguments()).getSell();
        session = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        progressBar = view.findViewById(R.id.progressBar_actual_good_image);
        toolbar = view.findViewById(R.id.toolbar_trade_actual_good_image);
        recyclerView = view.findViewById(R.id.recycler_view_actual_good_image);
        w0_2.n(localizedContext,R.string.toolbar_label_actual_good_image,toolbar);
        toolbar.setNavigationOnClickListener(view1 -> {
            // Navigates up only while this fragment is still the current destination, so a tap
            // that lands after the screen has already changed does not pop an unrelated entry.
            if (navController!=null && navController.getCurrentDestination() != null&&
                    navController.getCurrentDestination().id == R.id.goodsActualImagesFragment && navigationEnabled) {
                navController.navigateUp();
            }
        });

        noDataView = view.findViewById(R.id.textView_no_data);
        boolean canAttached = false;
        // Without a signed-in user no menu, query or adapter is created, so the grid stays empty
        // and imageAdapter stays null for the lifecycle methods below.
        if (session != null) {

            toolbar.inflateMenu(R.menu.actual_good_images_option);
            toolbar.setOnMenuItemClickListener(item -> {

                if (item.getItemId() == R.id.app_bar_goods_actual_image_attach){
                    navigationEnabled = false;
                    ImageMultipleWrapper pickerBuilder = (ImageMultipleWrapper) Album.from(this).createBuilder();
                    pickerBuilder.allImages = true;
                    pickerBuilder.mode = 3;
                    // For example, with two images already counted the picker allows five more; at
                    // seven or above the limit is zero or negative.
                    pickerBuilder.limitNumberOfSelection = 7 - selectedImageCount;
                    pickerBuilder.defaultSelectedImages = null;
                    Widget.Builder configBuilder =
                            new Widget.Builder(getContext());
                    configBuilder.title = "Select or capture your commodity images";
                    configBuilder.statusBarColor = getResources().getColor(R.color.green_dark);
                    configBuilder.toolbarColor = getResources().getColor(R.color.green_dark);
                    pickerBuilder.config = new Widget(configBuilder);
                    // Raw casts: the builder holds callbacks typed for Object
                    pickerBuilder.imagePickerCallback =
                            (Action) new GoodsImagesPickListener(GoodsActualImagesFragment.this);
                    pickerBuilder.imagePickCancelCallback =
                            (Action) new GoodsImagesCancelListener(GoodsActualImagesFragment.this);
                    pickerBuilder.launch();

                    return true;
                }
                return false;
            });
            // The attach item is shown only for a sell whose status is 1 and whose traded quantity
            // is exactly 0.0; a buy never shows it, whatever its status.
            if (sell!=null&& sell.getStatus() == 1 && sell.getTradedQuantity() == 0.0)
                toolbar.getMenu().findItem(R.id.app_bar_goods_actual_image_attach).setVisible(true);
            else
                toolbar.getMenu().findItem(R.id.app_bar_goods_actual_image_attach).setVisible(false);
            progressBar.setVisibility(View.VISIBLE);

            CollectionReference query = null;
            // buyId wins when both ids are present; when neither is set, query stays null and no
            // adapter is built.
            if (buyId != null)
                query = androidx.activity.k_2.j(session, this.firestore.a("businessmen"), "buy").document(buyId)
                    .collection("actualGoodImages");

            else if (sellId!= null)
                query = androidx.activity.k_2.j(session, this.firestore.a("businessmen"), "sell").document(sellId)
                    .collection("actualGoodImages");

            if (query != null) {
                // Unlike the menu rule, either an open untraded buy or an open untraded sell
                // enables attaching inside the adapter.
                canAttached = (buy != null && buy.getStatus() == 1 && buy.getTradedQuantity() == 0.0)
                        || (sell != null && sell.getStatus() == 1 && sell.getTradedQuantity() == 0.0);

                FirestoreRecyclerOptions<ImageModel> options = new FirestoreRecyclerOptions<>(
                        new FirestoreArray<>(query, new ClassSnapshotParser(ImageModel.class)));
                imageAdapter = new ActualGoodsImageAdapter(options,canAttached);
                recyclerView.setAdapter(imageAdapter);
                recyclerView.setItemAnimator(null);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

                imageAdapter.host = new ActualGoodsImageClickListener(this);
                // With PREVENT_WHEN_EMPTY, RecyclerView holds back a saved scroll position until
                // the live query has delivered at least one image.
                imageAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                imageAdapter.startListening();
            }

            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Registered enabled and tied to this fragment's lifecycle, so while this fragment is at
        // least started it consumes every back press, and back does nothing when the destination
        // check or navigationEnabled fails.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {

                if (navController!=null&&navController.getCurrentDestination() != null&&
                        navController.getCurrentDestination().id == R.id.goodsActualImagesFragment && navigationEnabled)
                    navController.navigateUp();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_actual_images, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageAdapter != null)
            imageAdapter.startListening();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (imageAdapter != null)
            imageAdapter.startListening();
    }

    @Override
    public void onStop() {
        // Stops the snapshot listener while the fragment is not visible; onStart attaches it again
        // on return.
        if (imageAdapter != null)
            imageAdapter.stopListening();

        super.onStop();
    }


    /**
     * Called with the fragment passed in rather than on an instance; the fragment supplies the
     * context, files directory, user session and snackbar host.
     */
    public static void uploadImage(GoodsActualImagesFragment fragment,
                                   ImageModel imageModel, String buyId, String sellId) {
        // A picked image without a URI, or a fragment no longer attached, ends the upload with a
        // message; requireView or a null localizedContext can throw here, which is why the
        // snackbar is wrapped and only logged.
        if (imageModel.getImageUrl() == null || fragment.getContext() == null) {

            try {
                Snackbar.make(fragment.requireView(),
                        fragment.localizedContext.getResources().getString(R.string.sorry_unable_to_add_your_commodity_images), Snackbar.LENGTH_SHORT).show();

            } catch (Exception e) {
                Log.d("GoodsActualImagesFragments", "uploadGoodsImage: " + e.getMessage());
            }
            return;
        }

        ContentResolver contentResolver = fragment.getContext().getContentResolver();
        Bitmap bitmap;
        double ratio;
        double w = 420;
        double wBmp;
        double hBmp;

        try {
            // ImageDecoder exists from API 28; older devices fall back to MediaStore decoding, and
            // any decoding failure ends the upload silently.
            if (android.os.Build.VERSION.SDK_INT < 28) {
                bitmap = MediaStore.Images.Media.getBitmap(
                        contentResolver, imageModel.getImageUrl());
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(
                        contentResolver, imageModel.getImageUrl());
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }

        // Scale down to at most 420 px wide, keeping the aspect ratio
        if (bitmap.getWidth() > w) {
            // For example, a 1680 x 1260 image gives ratio 0.25, so it becomes 420 x 315; a 300 x
            // 200 image is narrower than 420 and keeps its size.
            ratio = w / (double) bitmap.getWidth();
            hBmp = ratio * bitmap.getHeight();
            wBmp = w;
        } else {
            hBmp = bitmap.getHeight();
            wBmp = bitmap.getWidth();
        }

        // Bitmap.createScaledBitmap rejects a zero width or height, so such an image is dropped
        // here.
        if(hBmp == 0 || wBmp == 0)
            return;

        bitmap = Bitmap.createScaledBitmap(bitmap,(int) wBmp, (int) hBmp, true);
        // A random integer suffix makes it unlikely that two compressed images share a name in the
        // private files directory.
        File realFile = new File(fragment.getActivity().getFilesDir(),
                "Anvika" + new Random().nextInt());
        FileOutputStream outputStream;

        try {
            outputStream = new FileOutputStream(realFile);
            // WEBP at quality 66 keeps the stored file small; the stream is flushed and closed
            // next, before the file is handed to the upload.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 66, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        String filePath = realFile.getAbsolutePath();
        File compressedImageFile = new File(filePath);
        Uri uri = Uri.fromFile(compressedImageFile);
        if (uri == null) {
            return;
        }
        // The storage path uses the user identifier without its first character, then a
        // millisecond timestamp, so each upload by the same user gets its own object under
        // original.
        UploadTask task = FirebaseStorage.getInstance().getReference()
                .child("ganeshMandi/actualGoodsImage/" + fragment.session.getIdentifier().substring(1)
                        + "/original/" + System.currentTimeMillis()).upload(uri);
        // Both callbacks receive the local compressed file along with the fragment; the success
        // callback also gets buyId and sellId to know which trade the upload belongs to.
        task.successListeners.add(null, new TradeImageUploadCallback(fragment, buyId, sellId,
                compressedImageFile));
        task.failureListeners.add(null, new UploadFailureListener(fragment,compressedImageFile));
    }
}

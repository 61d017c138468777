/*
 * Handles the result of the first-page Firestore query of posts for one commodity type and wires
 * up the post list that follows it. On success it refills the fragment's parallel posts and
 * postIds lists, creates or notifies the PostAdapter, records the page's last document as the
 * paging cursor, and registers a scroll listener that asks for further pages of nine. It then
 * installs the adapter's action listener, whose handlers navigate, toggle a like backed by a
 * sharded counter, share a post through a short dynamic link, or open bottom sheets of images or
 * bids. Fragment fields shared with other code (isLoading, currentPage, hasMore, hasLoaded and
 * pendingCall) coordinate all of this, and six of the eight handlers return at once while
 * isLoading is set.
 */
package app.bidding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.model.PostLike;
import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import com.drabevel.ganeshmandi.util.GlideApp;
import app.post.adapter.ActualGoodsImageAdapter2;
import app.post.adapter.PostAdapter;
import common.TextUtils2;

import androidx.navigation.NavController;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.firebase.ui.firestore.ClassSnapshotParser;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Completion listener for a QuerySnapshot task. It holds only the fragment whose fields it changes
 * and the commodity type used to filter the follow-up page queries.
 */
public final class PostsLoadCallback2 implements OnCompleteListener<QuerySnapshot> {
    /**
     * Target of every update. Its lists, binding views, adapter, Firestore instance and paging
     * flags are read and written directly, so the fragment and its binding must still exist when
     * the task completes.
     */
    public final GoodsAsPerCategoryFragment fragment;
    /**
     * Passed to listenForPosts and used as the whereEqualTo filter when later pages are queried.
     * Inside onImageClick a parameter with the same name hides this field.
     */
    public final int commodityType;

    public PostsLoadCallback2(GoodsAsPerCategoryFragment fragment, int commodityType) {
        this.fragment = fragment;
        this.commodityType = commodityType;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        // Only a successful query with at least one document rebuilds the list. A failed task or
        // an empty result takes the else branch, which shows the empty view. Because size() > 0 is
        // required here, the loop below runs at least once.
        if (task.isSuccessful() && task.getResult().size() > 0) {
            // Existing lists are emptied in place, so a new result replaces earlier content
            // instead of adding to it. The lists are created only when they do not exist yet.
            if (fragment.posts != null) {
                fragment.posts.clear();
                fragment.postIds.clear();
            } else {
                fragment.posts = new ArrayList<>();
                fragment.postIds = new ArrayList<>();
            }
            // Both branches above leave the lists empty, so this is 0 here. It becomes the start
            // position passed to notifyItemRangeInserted.
            int prevPostCount = fragment.posts.size();
            int i = 0;
            // i is declared outside the loop because its final value, the number of documents, is
            // needed afterwards to pick the page's last document.
            for (; i < task.getResult().size(); i++) {
                Post post = task.getResult().getDocuments().get(i).toObject(Post.class);
                // A document that does not map to Post is skipped for both lists at once. This
                // keeps posts and postIds index-aligned, so postIds.get(n) is the id of
                // posts.get(n).
                if (post != null) {
                    fragment.posts.add(post);
                    fragment.postIds.add(task.getResult().getDocuments().get(i).getId());
                }
            }

            // With no item animator, inserts and rebinds are applied without animation. A fresh
            // LinearLayoutManager is set on every successful load.
            fragment.binding.recyclerView.setItemAnimator(null);
            fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            // The adapter is built only once, from the fragment's language settings and its two
            // lists. Later loads only notify it of a range starting at prevPostCount with a count
            // of posts.size().
            if (fragment.helper != null) {
                fragment.helper.notifyItemRangeInserted(prevPostCount, fragment.posts.size());
            } else {
                fragment.helper = new PostAdapter(fragment.languageCode, fragment.localizedContext, fragment.posts, fragment.postIds
                        ,true);
            }

            fragment.binding.recyclerView.setAdapter(fragment.helper);
            // PREVENT_WHEN_EMPTY keeps the RecyclerView from restoring saved scroll state until
            // the adapter has items.
            fragment.helper.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

            // The last document of the page becomes the cursor passed to n() in the next-page
            // query, even if it did not map to a Post. i - 1 is a valid index because the result
            // held at least one document.
            fragment.pendingCall = task.getResult().getDocuments().get(i - 1);
            if (i > 0) {
                fragment.binding.emptyView.setVisibility(View.GONE);
                fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.recyclerView.setVisibility(View.GONE);
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
            }

            // Called only after the lists are filled, with the current post count and the
            // commodity type.
            GoodsAsPerCategoryFragment.listenForPosts(fragment, fragment.posts.size(), commodityType);

            // Paging is driven by two fragment fields. currentPage follows the first visible
            // position, and hasMore acts as a latch: while it is true, no further page request is
            // made.
            fragment.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls run the paging checks. Upward scrolls, and the
                    // onScrollStateChanged override, do nothing beyond the superclass call.
                    if (dy > 0) {
                        // Scrolling down
                        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.binding.recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // The value from F() is kept as the first visible position. It is
                            // compared with fragment.currentPage on each downward scroll.
                            int firstVisibleItemPosition = layoutManager.F();

                            // If the first position is below the recorded one, currentPage moves
                            // down with it. Reaching position 0 sets hasMore again, so no request
                            // is sent while the top of the list is showing.
                            if (firstVisibleItemPosition < fragment.currentPage) {
                                fragment.currentPage = firstVisibleItemPosition;

                                if (firstVisibleItemPosition == 0) {
                                    fragment.hasMore = true;
                                }
                            }

                            // Worked example: with currentPage 0 and hasMore true, a scroll that
                            // makes position 1 the first visible one sets hasMore to false and
                            // currentPage to 1, which opens the load check below. The posted task
                            // then sets hasMore back to true, so another request is considered
                            // only once the first visible position passes 1.
                            if (fragment.hasMore) {
                                if (firstVisibleItemPosition > fragment.currentPage) {
                                    fragment.hasMore = false;
                                    fragment.currentPage = firstVisibleItemPosition;
                                }
                            }

                            // end is the W0() result plus 3, and it is compared with the first
                            // visible position in the load condition.
                            int end = layoutManager.W0() + 3;

                            // A request needs three things: the latch is open, end is not below
                            // the first visible position, and the list holds 108 posts or fewer.
                            // With pages of nine, that cap is twelve full pages. The work is
                            // posted to a Handler on the current thread's looper, so it runs after
                            // this scroll callback returns.
                            if (!fragment.hasMore && end >= firstVisibleItemPosition && fragment.posts.size() <= 108) {
                                // Load the next page of posts after the last loaded document
                                new Handler().post(() -> {
                                    // hasLoaded blocks a second query while it is set. Nothing in
                                    // this class clears it, so once it is set this path sends no
                                    // further query until the flag is false again.
                                    if (!fragment.hasLoaded) {
                                        fragment.hasLoaded = true;
                                        fragment.binding.progressBar.setVisibility(View.VISIBLE);
                                        // collectionGroup reads every subcollection named posts in
                                        // the database. Results are filtered to this commodity
                                        // type, pendingCall is passed to n(), and the page is
                                        // limited to nine documents. GoodsPageLoadListener
                                        // receives the page.
                                        fragment.firestore.collectionGroup("posts").whereEqualTo("commodityType", commodityType)
                                                .j("lastUpdateTimestamp", 2).n(fragment.pendingCall).limit(9L).g(1)
                                                .addOnCompleteListener(new GoodsPageLoadListener(fragment, commodityType));
                                    }
                                    // This is set even when the query was skipped, which closes
                                    // the latch until the first visible position moves past
                                    // currentPage again.
                                    fragment.hasMore = true;
                                });
                            }
                        }
                    }
                }
            });

            // Each successful load replaces the adapter's listener with a new one. The handlers
            // read the fragment's fields at the moment they run, not values captured here.
            fragment.helper.listener = new PostAdapter.PostActionListener() {
                @Override
                public void onBidNowClick(Post post, String postId) {
                    // Returns at once while another action holds isLoading. Only posts with status
                    // 1 go on. Other posts get a snackbar and leave isLoading untouched.
                    if(fragment.isLoading) return;
                    if (post.getStatus() != 1) {
                        View view = fragment.requireView();
                        TextUtils2.showSnackbar(fragment.localizedContext, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
                        return;
                    }
                    // isLoading stays set, because this handler never clears it. The BusinessMan
                    // passed on is built from poster fields already stored on the post, so this
                    // handler makes no profile read.
                    fragment.isLoading = true;
                    BusinessMan businessMan = new BusinessMan();
                    businessMan.setName(post.getPosterName());
                    businessMan.setPhone(post.getPosterMobile());
                    businessMan.setPhotoUrl(post.getPosterPhotoUrl());
                    GoodsAsPerCategoryFragment.navigateToBusinessman(fragment, businessMan, post.getPosterMobile(), postId);
                }

                @Override
                public void onPostClick(Post post) {
                    // The image sheet opens only when there is a current user and a binding, the
                    // post is type 11 with a non-empty goods image list, and the sheet layout
                    // provides its recycler view. In any other case the refresh control is
                    // restored and isLoading is cleared straight away.
                    if(fragment.isLoading) return;
                    fragment.isLoading = true;
                    fragment.binding.refreshLayout.setEnabled(false);
                    fragment.binding.progressBar.setVisibility(View.VISIBLE);
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
                    bottomSheetDialog.setContentView(R.layout.bottom_sheet_actual_goods_images);
                    final RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recycler_view_all_actual_images);
                    if (fragment.currentUser != null && fragment.binding != null && post!=null && post.getPostGoodsImages()!=null && !post.getPostGoodsImages().isEmpty()
                            && recyclerView!=null && post.getPostType()== 11) {
                        ArrayList<String> actualImagesUri = post.getPostGoodsImages();
                        // While the sheet is open, isLoading stays set and pull-to-refresh stays
                        // disabled. GoodsDismissListener and GoodsCancelListener, each given the
                        // fragment, are registered for when the sheet closes.
                        RecyclerView.Adapter prevAdapter = new ActualGoodsImageAdapter2(actualImagesUri);
                        recyclerView.setAdapter(prevAdapter);
                        recyclerView.setItemAnimator(null);
                        recyclerView.setLayoutManager(new LinearLayoutManager(0));
                        bottomSheetDialog.setOnDismissListener(new GoodsDismissListener(fragment));
                        bottomSheetDialog.setOnCancelListener(new GoodsCancelListener(fragment));
                        bottomSheetDialog.show();
                    }else{
                        fragment.binding.refreshLayout.setEnabled(true);
                        fragment.isLoading = false;
                    }
                    // Hidden in both branches, because the sheet only shows image URLs already on
                    // the post and waits on no request.
                    fragment.binding.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLikeClick(Post post, String id) {
                    // Unlike most handlers, this one does not check isLoading first. It sets the
                    // flag and disables refresh, then clears the flag and re-enables refresh
                    // before returning, whether or not navigation happened.
                    fragment.isLoading = true;
                    fragment.binding.refreshLayout.setEnabled(false);
                    fragment.binding.progressBar.setVisibility(View.VISIBLE);
                    String posterId = post.getPosterId();
                    NavController navController = fragment.navController;
                    // Navigation runs only while the current destination's F equals the
                    // goodsAsPerCategoryFragment id. This keeps a second tap, made after the
                    // destination has changed, from asking the NavController for an action the new
                    // destination may not define.
                    if (navController != null && navController.getCurrentDestination() != null
                            && fragment.navController.getCurrentDestination().F == R.id.goodsAsPerCategoryFragment) {
                        HashMap<String, Object> arguments = new HashMap<>();
                        // A null post id or poster id throws IllegalArgumentException instead of
                        // navigating. The clearing lines at the end of the handler are then
                        // skipped, so isLoading stays set and refresh stays disabled.
                        if (id == null) {
                            throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
                        }
                        arguments.put("postId", id);
                        if (posterId == null) {
                            throw new IllegalArgumentException("Argument \"posterId\" is marked as non-null but was passed a null value.");
                        }
                        arguments.put("posterId", posterId);
                        // The map only stages the two values. Once both null checks pass, both
                        // keys are present, so the Bundle always carries postId and posterId as
                        // strings.
                        Bundle bundle = new Bundle();
                        if (arguments.containsKey("postId")) {
                            bundle.putString("postId", (String) arguments.get("postId"));
                        }
                        if (arguments.containsKey("posterId")) {
                            bundle.putString("posterId", (String) arguments.get("posterId"));
                        }
                        navController.navigate(R.id.action_goodsAsPerCategoryFragment_to_marketPlacePostFragment, bundle, null);
                        // currentPage and hasMore go back to their starting values of 0 and true,
                        // which resets the scroll paging state.
                        fragment.currentPage = 0;
                        fragment.hasMore = true;
                    }
                    fragment.binding.refreshLayout.setEnabled(true);
                    fragment.isLoading = false;
                }

                @Override
                public void onCallClick(Post post, String postId) {
                    if(fragment.isLoading) return;
                    // The bid check is left entirely to checkPostBids. This handler neither sets
                    // nor clears isLoading.
                    GoodsAsPerCategoryFragment.checkPostBids(fragment, post, postId);
                }

                @Override
                public void onTraderClick(Post post, String postId) {
                    // Toggles the current user's like on an active post (status 1). The post
                    // document is addressed as businessmen/{posterId}/posts/{postId}, and every
                    // branch of the asynchronous chain below ends by clearing isLoading.
                    if(fragment.isLoading) return;
                    if (post.getStatus() == 1) {
                        fragment.isLoading=true;
                        final DocumentReference docRef = fragment.firestore.collection("businessmen")
                                .document(post.getPosterId()).collection("posts").document(postId);
                        // The counter is named likes and kept on the post document. It changes
                        // only after the matching postLikes write succeeds, so a failed write
                        // leaves the count as it was.
                        final ShardedCounter likesCounter = new ShardedCounter(docRef, "likes");
                        // Finds this user's like documents by matching likerId to
                        // currentUser.P0(). The result size picks the path: none creates a like,
                        // exactly one flips it, and more than one changes nothing.
                        docRef.collection("postLikes").whereEqualTo("likerId", fragment.currentUser.P0()).get()
                                .addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {

                                        if (task1.getResult().size() == 0) {
                                            CollectionReference businessmen = fragment.firestore.collection("businessmen");
                                            // With no like yet, the liker's own BusinessMan
                                            // profile is read through z_2.d with argument 3. A
                                            // missing profile, name or phone ends the attempt
                                            // without writing anything.
                                            androidx.appcompat.widget.z_2.d(fragment.currentUser, businessmen, 3).addOnCompleteListener(task11 -> {
                                                if (task11.isSuccessful()) {
                                                    BusinessMan businessman = task11.getResult().toObject(BusinessMan.class);
                                                    if (businessman == null || businessman.getName() == null || businessman.getPhone() == null) {
                                                        fragment.isLoading=false;
                                                        return;
                                                    }
                                                    final PostLike like = new PostLike();
                                                    like.setLikerId(fragment.currentUser.P0());
                                                    like.setLikerName(businessman.getName());
                                                    like.setLikerPhotoUrl(businessman.getPhotoUrl());
                                                    like.setLikerMobile(businessman.getPhone());
                                                    like.setLiked(true);
                                                    docRef.collection("postLikes").add(like)
                                                            .addOnCompleteListener(task2 -> {
                                                                if (task2.isSuccessful()) {
                                                                    likesCounter.increment(1.0);
                                                                }
                                                                fragment.isLoading=false;
                                                            });
                                                } else {
                                                    // If the first profile read fails, the same call is
                                                    // tried once more with argument 2. A second failure,
                                                    // or a profile without a name or phone, just clears
                                                    // isLoading.
                                                    CollectionReference businessmenRetry = fragment.firestore.collection("businessmen");
                                                    androidx.appcompat.widget.z_2.d(fragment.currentUser, businessmenRetry, 2).addOnCompleteListener(task12 -> {
                                                        if (task12.isSuccessful()) {
                                                            BusinessMan businessman = task12.getResult().toObject(BusinessMan.class);
                                                            if (businessman != null && businessman.getName() != null && businessman.getPhone() != null) {
                                                                final PostLike like = new PostLike();
                                                                like.setLikerId(fragment.currentUser.P0());
                                                                like.setLikerName(businessman.getName());
                                                                like.setLikerPhotoUrl(businessman.getPhotoUrl());
                                                                like.setLikerMobile(businessman.getPhone());
                                                                like.setLiked(true);
                                                                docRef.collection("postLikes").add(like)
                                                                        .addOnCompleteListener(task2 -> {
                                                                            if (task2.isSuccessful()) {
                                                                                likesCounter.increment(1.0);
                                                                            }
                                                                            fragment.isLoading=false;
                                                                        });
                                                                // Returns so that the isLoading reset below does not
                                                                // run early. The add() completion clears the flag
                                                                // instead.
                                                                return;
                                                            }
                                                        }
                                                        fragment.isLoading=false;
                                                    });
                                                }
                                            });
                                        } else if (task1.getResult().size() == 1) {
                                            // With one existing like, its liked flag is inverted
                                            // in place rather than adding or deleting a document.
                                            // A document that does not map to PostLike stops the
                                            // attempt here.
                                            PostLike like = task1.getResult().getDocuments().get(0).toObject(PostLike.class);
                                            String id = task1.getResult().getDocuments().get(0).getId();
                                            if (like == null) {
                                                fragment.isLoading=false;
                                                return;
                                            }

                                            // Only liked and lastUpdateTimestamp are written,
                                            // using FieldValue.a and SetOptions.d as they stand.
                                            // For example, liked true becomes false and the likes
                                            // count drops by one. Re-liking adds one back.
                                            Map<String, Object> updates = new HashMap<>();
                                            if (like.isLiked()) {
                                                updates.put("liked", false);
                                                updates.put("lastUpdateTimestamp", FieldValue.a);
                                                docRef.collection("postLikes").document(id).set(updates, SetOptions.d)
                                                        .addOnCompleteListener(task13 -> {
                                                            if (task13.isSuccessful()) {
                                                                likesCounter.increment(-1.0);
                                                            }
                                                            fragment.isLoading=false;
                                                        });
                                            } else {
                                                updates.put("liked", true);
                                                updates.put("lastUpdateTimestamp", FieldValue.a);
                                                docRef.collection("postLikes").document(id).set(updates, SetOptions.d)
                                                        .addOnCompleteListener(task13 -> {
                                                            if (task13.isSuccessful()) {
                                                                likesCounter.increment(1.0);
                                                            }
                                                            fragment.isLoading=false;
                                                        });
                                            }
                                        } else {
                                            // Two or more like documents for the same user match
                                            // none of the cases, so nothing is written.
                                            fragment.isLoading=false;
                                        }
                                    } else {
                                        fragment.isLoading=false;
                                    }
                                });
                    } else {
                        // Inactive posts only get a snackbar, and isLoading was never set on this
                        // path.
                        View view = fragment.requireView();
                        TextUtils2.showSnackbar(fragment.localizedContext, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
                    }
                }

                @Override
                public void onImageClick(String id, int commodityType, String goodsName) {
                    // Like onLikeClick, this handler does not check isLoading and clears it before
                    // returning. The commodityType passed on below is the method parameter, not
                    // the field.
                    fragment.isLoading = true;
                    fragment.binding.refreshLayout.setEnabled(false);
                    fragment.binding.progressBar.setVisibility(View.VISIBLE);
                    NavController navController = fragment.navController;
                    if (navController != null && navController.getCurrentDestination() != null
                            && fragment.navController.getCurrentDestination().F == R.id.goodsAsPerCategoryFragment) {
                        // Uses the same destination guard as onLikeClick. The generated action
                        // carries the item id, the commodity type and the goods name, and the
                        // paging state is reset afterwards.
                        fragment.navController.navigate(new ActionGoodsAsPerCategoryFragmentToAllSpecificGoodsFragment(id, commodityType, goodsName));
                        fragment.currentPage = 0;
                        fragment.hasMore = true;
                    }
                    fragment.binding.refreshLayout.setEnabled(true);
                    fragment.isLoading = false;
                }

                @Override
                public void onBidsClick(Post post, String postId) {
                    if(fragment.isLoading) return;
                    // For an active post, builds a share message with a short dynamic link and
                    // hands it to one target app. The deep link carries postId and posterId as
                    // query parameters.
                    if (post.getStatus() == 1) {
                        fragment.isLoading=true;
                        String returnLink = "https://links.example/marketPlacePostFragment" + "?postId=" + postId
                                + "&posterId=" + post.getPosterId();

                        // Get a Dynamic Link builder
                        DynamicLink.Builder builder2 = FirebaseDynamicLinks.getInstance()
                                .createDynamicLink();
                        // Assign the deep link
                        builder2.setLink(Uri.parse(returnLink));
                        builder2.c();

                        // A first builder produces the long link from the deep link. A second
                        // builder takes that long URI and requests a short one. Everything after
                        // that runs in the completion callback, whether or not shortening
                        // succeeded.
                        DynamicLink createdDynamicLink = builder2.buildDynamicLink();

                        DynamicLink.Builder dynamicLinkBuilder2 = FirebaseDynamicLinks.getInstance()
                                .createDynamicLink();

                        // Assign the generated dynamic link
                        dynamicLinkBuilder2.setLongLink(createdDynamicLink.getUri());

                        // Shorten the generated dynamic link and share it
                        dynamicLinkBuilder2.buildShortDynamicLink().addOnCompleteListener(task21 -> {
                            // The message is built before the task result is checked. It stays
                            // null when there is no timestamp, when the price is not positive, or
                            // for post types other than 11 and 12. The pattern "MMMM dd" gives a
                            // full month name and a two-digit day, such as March 05, in the
                            // default locale.
                            String dateStr = null;
                            SimpleDateFormat formatter = null;
                            Date date = post.getTimestamp();

                            if (date != null) {
                                formatter = new SimpleDateFormat("MMMM dd");
                                dateStr = formatter.format(date);
                            }
                            String vendorLocation = null, district = null, state = null, messageForSharing = null;

                            // Area, district and state must all exist in the translated location
                            // map. Each is then read for the fragment's language code and can
                            // still be null if that translation is missing.
                            if (post.getLocMapTranslated() != null && post.getLocMapTranslated().get("area") != null &&
                                    post.getLocMapTranslated().get("district") != null && post.getLocMapTranslated().get("state") != null) {
                                vendorLocation = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(fragment.languageCode);
                                district = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(fragment.languageCode);
                                state = Objects.requireNonNull(post.getLocMapTranslated().get("state")).get(fragment.languageCode);

                                if (vendorLocation != null && district != null && state != null) {
                                    // Odia names may end with a "|" separator that is cut off
                                    if (Objects.equals(fragment.languageCode, "or")) {
                                        // lastIndexOf("|") equals length - 1 when the text ends
                                        // with "|". district is cut with substring(0, length - 2),
                                        // which drops the last two characters, so "Area |" becomes
                                        // "Area".
                                        if (vendorLocation.lastIndexOf("|") == vendorLocation.length() - 1) {
                                            vendorLocation = TextUtils2.trimEnd(vendorLocation, 2, 0);
                                        }
                                        if (district.lastIndexOf("|") == district.length() - 1) {
                                            district = district.substring(0, district.length() - 2);
                                        }

                                        if (state.lastIndexOf("|") == state.length() - 1) {
                                            state = TextUtils2.trimEnd(state, 2, 0);
                                        }
                                    }
                                }
                            }

                            // district is worked out but not used in the shared text, which joins
                            // only area and state with a comma.
                            final String finalVendorLocation = vendorLocation;
                            final String finalState = state;
                            // Rounds the price to two decimals: 1234.567 becomes round(123456.7) =
                            // 123457, which is then 1234.57. The per-kilogram value passed to the
                            // strings is offerPrice / 100, so 2500.0 per quintal appears as 25.0
                            // per kg.
                            double offerPrice = (double) Math.round(post.getOfferPrice() * 100) / 100;
                            DecimalFormat df = new DecimalFormat("#");
                            df.setMaximumFractionDigits(2);

                            if (offerPrice > 0 && dateStr != null) {
                                // Type 11 uses the available_for_sell2 string and type 12 uses
                                // available_for_buy2. Both take, in order: quantity, unit, goods
                                // name in the fragment's language, location, price per quintal,
                                // price per kilogram and the date.
                                if (post.getPostType() == 11) {
                                    messageForSharing = fragment.localizedContext.getResources().getString(R.string.available_for_sell2, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal), post.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode),
                                            finalVendorLocation + ", " + finalState, offerPrice, fragment.localizedContext.getResources().getString(R.string.quintal), offerPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg), dateStr);

                                } else if (post.getPostType() == 12) {
                                    messageForSharing = fragment.localizedContext.getResources().getString(R.string.available_for_buy2, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal), post.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode),
                                            finalVendorLocation + ", " + finalState, offerPrice, fragment.localizedContext.getResources().getString(R.string.quintal), offerPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg), dateStr);
                                }
                            }
                            // handled becomes true only if the share or the dialog was reached
                            // without an exception. In every other case (failed shortening, null
                            // message, detached activity) a something_is_wrong snackbar is shown,
                            // provided the fragment still has a view.
                            boolean handled = false;
                            if (fragment.getActivity() != null && task21.isSuccessful() && messageForSharing != null) {
                                // Short link created
                                Uri shortLink = task21.getResult().getShortLink();

                                try {
                                    boolean whatsAppInstalled;
                                    try {
                                        // getPackageInfo throws NameNotFoundException when the
                                        // package is not installed, and that is turned into false.
                                        whatsAppInstalled = fragment.getActivity().getPackageManager()
                                                .getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES) != null;
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        whatsAppInstalled = false;
                                    }
                                    if (whatsAppInstalled) {
                                        // ACTION_SEND with plain text, limited to that one
                                        // package. The message and the short link are joined by a
                                        // single space.
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.setPackage("com.whatsapp");

                                        // Set default text message
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, messageForSharing + " " + shortLink);
                                        fragment.startActivity(shareIntent);

                                        final DocumentReference dr = fragment.firestore.collection("businessmen")
                                                .document(post.getPosterId()).collection("posts").document(postId);

                                        final Map<String, Double> updates = new HashMap<>();

                                        // A random UUID names a new shard document under
                                        // _counter_shards_, so separate shares write to separate
                                        // documents instead of one shared field.
                                        String next = UUID.randomUUID().toString();
                                        final CollectionReference shards = dr.collection("_counter_shards_");
                                        updates.put(dr.getPath(), 0d);
                                        updates.put(shards.document(next).getPath(), 0d);
                                        updates.put(shards.document("\t" + next.substring(0, 4)).getPath(),
                                                0d);
                                        updates.put(shards.document("\t\t" + next.substring(0, 3)).getPath(),
                                                0d);
                                        updates.put(shards.document("\t\t\t" + next.substring(0, 2)).getPath(),
                                                0d);
                                        updates.put(shards.document("\t\t\t\t" + next.substring(0, 1)).getPath(),
                                                0d);

                                        // Increment the "shares" count in a fresh shard, nesting the dotted field path
                                        final FieldValue.NumericIncrementFieldValue increment = new FieldValue.NumericIncrementFieldValue(1d);
                                        // Splitting the field name on dots and folding from the
                                        // last key builds a nested map with the increment at its
                                        // innermost level. "shares" has one key and gives {shares:
                                        // increment}, while a name like "a.b" would give {a: {b:
                                        // increment}}.
                                        String field = "shares";
                                        String[] keys = field.split("\\.");
                                        Map<String, Object> payload = null;
                                        for (int k = keys.length - 1; k >= 0; k--) {
                                            final Map<String, Object> next_ = new HashMap<>();
                                            next_.put(keys[k], payload == null ? increment : payload);
                                            payload = next_;
                                        }

                                        // Written with SetOptions.d onto the new shard document.
                                        // The returned task is not observed, so its outcome does
                                        // not affect handled or the message shown.
                                        dr.collection("_counter_shards_").document(next).set(payload, SetOptions.d);
                                    } else {
                                        // When the package is missing, an alert with a single OK
                                        // button is shown instead, and no share is counted.
                                        AlertDialog.Builder productMetadataLoadFailedDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
                                        productMetadataLoadFailedDialogBuilder.setMessage(fragment.localizedContext.getResources().getString(R.string.whatsapp_not_found))
                                                .setPositiveButton(fragment.localizedContext.getResources().getString(R.string.ok), new NoOpDialogClickListener());

                                        AlertDialog productMetadataLoadFailedDialog = productMetadataLoadFailedDialogBuilder.create();
                                        productMetadataLoadFailedDialog.show();
                                    }
                                    handled = true;
                                } catch (Exception e) {
                                    // Reported by the error message below
                                }
                            }
                            if (!handled && fragment.getView() != null) {
                                View view = fragment.requireView();
                                TextUtils2.showSnackbar(fragment.localizedContext, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
                            }
                            // Cleared at the end of every completion path, after whatever share,
                            // dialog or snackbar was triggered.
                            fragment.isLoading=false;
                        });
                    } else {
                        // Inactive posts are refused with a snackbar before any link is built.
                        View view = fragment.requireView();
                        TextUtils2.showSnackbar(fragment.localizedContext, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
                    }
                }

                @Override
                public void onShareClick(Post post, String postId) {
                    // Opens a bottom sheet listing the post's bids. It is shown only when the post
                    // has a non-blank goods photo URL, the translated goods name, area and
                    // district exist, and the needed views are found. If any of these fail,
                    // control falls through to the reset at the end of this method.
                    if(fragment.isLoading) return;
                    fragment.isLoading=true;
                    fragment.binding.progressBar.setVisibility(View.VISIBLE);
                    Context context = fragment.requireContext();
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                    bottomSheetDialog.setContentView(R.layout.bottom_sheet_all_bid);
                    ProgressBar progressBar= bottomSheetDialog.findViewById(R.id.progressBar_all_bids);
                    ImageView productImageView = bottomSheetDialog.findViewById(R.id.cicleImageView_goods_photo);
                    final MaterialTextView textViewGoodsName = bottomSheetDialog.findViewById(R.id.textView_goods_name);
                    MaterialTextView textViewGoodsLocation = bottomSheetDialog.findViewById(R.id.textView_goods_location);
                    MaterialTextView textViewPostTimestamp = bottomSheetDialog.findViewById(R.id.textView_post_timestamp);
                    MaterialTextView textViewBasePrice = bottomSheetDialog.findViewById(R.id.textView_poster_base_price);
                    MaterialTextView textViewNumberBids = bottomSheetDialog.findViewById(R.id.textView_no_of_bids);
                    MaterialButton bidNowButton = bottomSheetDialog.findViewById(R.id.button_bid_now);
                    RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.recycler_view_all_bids);
                    if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().trim().isEmpty() && productImageView != null) {
                        // The photo URL is turned into a Firebase Storage reference, which the
                        // GlideApp request loads into the goods image view.
                        StorageReference photoReference = FirebaseStorage.getInstance().getReferenceFromUrl(post.getGoodsPhotoUrl());
                        GlideApp.with(bottomSheetDialog.getContext()).load(photoReference).c().into(productImageView);
                        if (post.getCatalogueItemMapTranslated() != null && post.getCatalogueItemMapTranslated().get("goodsName") != null
                                && textViewGoodsName != null) {
                            String goodsName = Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode);
                            textViewGoodsName.setText(goodsName);
                            if (post.getLocMapTranslated() != null && post.getLocMapTranslated().get("area") != null &&
                                    post.getLocMapTranslated().get("district") != null) {
                                String vendorLocation = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(fragment.languageCode);
                                String district = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(fragment.languageCode);

                                if (vendorLocation != null && district != null && textViewGoodsLocation != null) {
                                    // The same trailing "|" trimming as in the share path is
                                    // applied to area and district before they are joined with a
                                    // comma.
                                    if (Objects.equals(fragment.languageCode, "or")) {
                                        if (vendorLocation.lastIndexOf("|") == vendorLocation.length() - 1) {
                                            vendorLocation = TextUtils2.trimEnd(vendorLocation, 2, 0);
                                        }
                                        if (district.lastIndexOf("|") == district.length() - 1) {
                                            district = TextUtils2.trimEnd(district, 2, 0);
                                        }
                                    }
                                    textViewGoodsLocation.setText(vendorLocation + ", " + district);
                                }
                                Date timestamp = post.getTimestamp();
                                // The label defaults to "---" when there is no timestamp.
                                // Otherwise an age of at most 1 shows the now string and an age up
                                // to 60 shows text such as "45 min". Anything older shows h:mm a
                                // (for example 3:07 PM) when DateUtils.isToday is true, else dd
                                // MMM (for example 05 Mar).
                                String textForTimestamp = "---";
                                if (timestamp != null) {
                                    Calendar c1 = Calendar.getInstance();
                                    // Minutes elapsed since the post was made
                                    long d1 = androidx.activity.result.d_2.d(c1, timestamp, c1);
                                    if (d1 <= 1) {
                                        textForTimestamp = fragment.localizedContext.getResources().getString(R.string.now);

                                    } else if (d1 <= 60) {
                                        textForTimestamp = (int) d1 + " min";
                                    } else {
                                        SimpleDateFormat formatter;
                                        if (DateUtils.isToday(timestamp)) {
                                            formatter = new SimpleDateFormat("h:mm a");
                                        } else {
                                            formatter = new SimpleDateFormat("dd MMM");
                                        }
                                        textForTimestamp = formatter.format(timestamp);
                                    }
                                }
                                textViewPostTimestamp.setText(textForTimestamp);
                                // Rounded to two decimals as in the share path. A price that is
                                // not positive returns without showing the sheet, after clearing
                                // isLoading and the progress bar.
                                double offerPrice = (double) Math.round(post.getOfferPrice() * 100) / 100;
                                DecimalFormat df = new DecimalFormat("#");
                                df.setMaximumFractionDigits(2);
                                if (offerPrice <= 0) {
                                    fragment.isLoading=false;
                                    fragment.binding.progressBar.setVisibility(View.GONE);
                                    return;
                                }
                                // traderType starts as 2 for both post types, and the query
                                // section below changes it to 1 for type 12. So j() receives
                                // bidderBidPrice with 2 for type 11 and with 1 for type 12.
                                int traderType;
                                // Type 12 uses the available_for_buy strings and type 11 the
                                // available_for_sell strings, in an English or a non-English
                                // variant. Only available_for_buy1 puts the price per quintal
                                // before the quantity. Any other post type returns without a
                                // sheet.
                                if (post.getPostType() == 12) {
                                    traderType = 2;
                                    String message = null;
                                    if (fragment.languageCode.equals("en")) {
                                        message = fragment.localizedContext.getResources().getString(R.string.available_for_buy, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode), offerPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                                offerPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    } else {
                                        message = fragment.localizedContext.getResources().getString(R.string.available_for_buy1, offerPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                                post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal), post.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode), offerPrice / 100,
                                                fragment.localizedContext.getResources().getString(R.string.kg));
                                    }

                                    textViewBasePrice.setText(message);

                                } else if (post.getPostType() == 11) {
                                    String message = null;
                                    if (fragment.languageCode.equals("en")) {
                                        message = fragment.localizedContext.getResources().getString(R.string.available_for_sell, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode), offerPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                                offerPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    } else {
                                        message = fragment.localizedContext.getResources().getString(R.string.available_for_sell1, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal),
                                                post.getCatalogueItemMapTranslated().get("goodsName").get(fragment.languageCode), offerPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                                offerPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    }
                                    traderType = 2;

                                    textViewBasePrice.setText(message);

                                } else {
                                    fragment.isLoading=false;
                                    fragment.binding.progressBar.setVisibility(View.GONE);
                                    return;
                                }
                                bidNowButton.setText(fragment.localizedContext.getResources().getString(R.string.bid_now));
                                // Bid now runs the same check as onCallClick and then dismisses
                                // the sheet, which fires its dismiss listener.
                                bidNowButton.setOnClickListener(v -> {
                                    GoodsAsPerCategoryFragment.checkPostBids(fragment, post, postId);
                                    bottomSheetDialog.dismiss();
                                });

                                // Cancel and dismiss both clear isLoading. A Dialog keeps one
                                // dismiss listener, so the one set here is replaced further down
                                // when the bids list is attached.
                                bottomSheetDialog.setOnCancelListener(dialog -> fragment.isLoading = false);
                                bottomSheetDialog.setOnDismissListener(dialog -> fragment.isLoading = false);

                                Query q;
                                // Without a context, the sheet is shown with no bids list
                                // attached.
                                if (fragment.getContext() != null) {
                                    if (post.getPostType() == 11) {
                                         // Both post types read the same postBids subcollection of
                                         // the post document. They differ only in traderType.
                                         q =  fragment.firestore.collection("businessmen").document(post.getPosterId())
                                                .collection("posts").document(postId).collection("postBids");
                                    } else if(post.getPostType() == 12) {
                                        q = fragment.firestore.collection("businessmen").document(post.getPosterId())
                                                .collection("posts").document(postId).collection("postBids");
                                        traderType = 1;
                                    }else {
                                        bottomSheetDialog.show();
                                        return;
                                    }
                                    // The query is passed through j() with bidderBidPrice and
                                    // traderType, then limited to 54 bids.
                                    Query bidsQuery = q.j("bidderBidPrice", traderType).limit(54L);
                                    progressBar.setVisibility(View.VISIBLE);
                                    // FirebaseUI's FirestoreArray keeps the query results live and
                                    // parses each snapshot into a PostBid. The options built from
                                    // it feed PostBidAdapter.
                                    ClassSnapshotParser parser = new ClassSnapshotParser(PostBid.class);
                                    com.firebase.ui.firestore.FirestoreArray bidSnapshots = new com.firebase.ui.firestore.FirestoreArray<>(bidsQuery, parser);
                                    com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(bidSnapshots);

                                    PostBidAdapter adapter =
                                            new PostBidAdapter(options, fragment.languageCode);

                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setItemAnimator(null);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                                    recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(fragment.getContext()));

                                    // GoodsBidAdapterCallback receives the post plus the sheet's
                                    // list, bid count view, bid button, progress bar and dialog.
                                    adapter.listener = new GoodsBidAdapterCallback(fragment, recyclerView, textViewNumberBids, post,bidNowButton,progressBar, bottomSheetDialog);
                                    // The stop-then-start pair leaves the adapter with a single
                                    // active listening session. The dismiss listener set next both
                                    // stops the adapter and clears isLoading, so the live query
                                    // ends when the sheet closes.
                                    adapter.stopListening();
                                    adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                                    adapter.startListening();
                                    bottomSheetDialog.setOnDismissListener(dialog -> {
                                        fragment.isLoading = false;
                                        adapter.stopListening();
                                    });
                                }

                                bottomSheetDialog.show();
                                return;
                            }
                        }
                    }
                    // Reached when the photo, goods name or location conditions fail. The sheet
                    // built above is dropped without being shown.
                    fragment.isLoading=false;
                    fragment.binding.progressBar.setVisibility(View.GONE);
                }
            };
        } else {
            // A failed or empty result hides the list and shows the empty view. No adapter
            // listener or scroll listener is added in this case.
            fragment.binding.recyclerView.setVisibility(View.GONE);
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so a finished first-page load always clears isLoading and
        // hides the progress bar. Handlers installed above may set them again later.
        fragment.isLoading = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}

/*
 * Handles the result of the first posts query for one goods code. On a successful, non-empty
 * result it refills the fragment's post and document-id lists together, attaches or notifies a
 * PostAdapter, shows the list, and calls listenPosts with the loaded count. It then adds a scroll
 * listener that pages further results into a PageLoadListener. It also installs a
 * PostActionListener whose handlers open details, share a short dynamic link, navigate, show image
 * and bid bottom sheets, and toggle likes through a sharded counter. The handlers coordinate
 * through the fragment's isLoading flag: most ignore taps while it is set, set it before
 * asynchronous work, and clear it in completion callbacks or sheet listeners.
 */
package app.bidding;

import com.google.android.material.snackbar.Snackbar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.model.PostLike;
import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import com.firebase.ui.firestore.ClassSnapshotParser;
import app.post.adapter.ActualGoodsImageAdapter2;
import app.post.adapter.PostAdapter;

import common.TextUtils2;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;
import com.drabevel.ganeshmandi.util.GlideApp;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import androidx.navigation.NavController;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Keeps no state of its own beyond the two constructor arguments; every effect of the callback
 * lands in fields and views of the fragment.
 */
public final class GoodsPostsLoadCallback
  implements OnCompleteListener<QuerySnapshot>
{
  /**
   * Screen whose lists, adapter, binding, paging fields and isLoading flag are read and written by
   * every callback below.
   */
  public final AllSpecificGoodsFragment fragment;
  /**
   * Goods code the first query was built from; it is reused for each page request and passed to
   * listenPosts.
   */
  public final String goodsCode;
  
  public GoodsPostsLoadCallback(AllSpecificGoodsFragment fragment, String goodsCode)
  {
    this.fragment = fragment;
    this.goodsCode = goodsCode;
  }
  
  @Override
  public final void onComplete(Task<QuerySnapshot> task)
  {
    // A successful query with zero documents is handled like a failure: the final else branch
    // hides the list and shows the empty view.
    if ((task.isSuccessful()) && (task.getResult().size() > 0))
    {
      // Clearing keeps the same list objects that were handed to the PostAdapter constructor when
      // it was first built. Only when the lists were never created are new ones made.
      if (fragment.posts != null)
      {
        fragment.posts.clear();
        fragment.selectedGoodsCodes.clear();
      }
      else
      {
        fragment.posts = new ArrayList<>();
        fragment.selectedGoodsCodes = new ArrayList<>();
      }
      // Both lists were just emptied or created, so startPosition is 0 at this point.
      int startPosition = fragment.posts.size();
      int index;
      for (index = 0; index < task.getResult().size(); index++)
      {
        // A document that maps to null is skipped, and its id is added only together with its
        // post. This keeps posts and selectedGoodsCodes the same length, with index i of one
        // matching index i of the other.
        Post post = ((DocumentSnapshot)task.getResult().getDocuments().get(index)).toObject(Post.class);
        if (post != null)
        {
          fragment.posts.add(post);
          fragment.selectedGoodsCodes.add(((DocumentSnapshot)task.getResult().getDocuments().get(index)).getId());
        }
      }
      fragment.binding.recyclerView.setItemAnimator(null);
      fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
      // An existing adapter is told about the insertion from startPosition, with the new list size
      // as the count. With three posts loaded it reports three items from position 0. Otherwise a
      // PostAdapter is built over the two lists.
      if (fragment.helper != null) {
        fragment.helper.notifyItemRangeInserted(startPosition, fragment.posts.size());
      } else {
        fragment.helper = new PostAdapter(fragment.languageCode, fragment.context, fragment.posts, fragment.selectedGoodsCodes, false);
      }
      // setAdapter runs in both cases, so a reused adapter is attached again after each load.
      fragment.binding.recyclerView.setAdapter(fragment.helper);
      fragment.helper.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
      // After the loop, index equals the document count. This line therefore takes the last
      // document of the result, even if it failed to map to a Post. That document becomes
      // listenerRegistration, the value that each later page request passes to n(...).
      fragment.listenerRegistration = (DocumentSnapshot)task.getResult().getDocuments().get(index - 1);
      View shownView;
      // One of the two views is hidden here and the other is stored, so that a single call after
      // the branch makes it visible.
      if (index > 0)
      {
        fragment.binding.emptyView.setVisibility(View.GONE);
        shownView = fragment.binding.recyclerView;
      }
      else
      {
        fragment.binding.recyclerView.setVisibility(View.GONE);
        shownView = fragment.binding.emptyView;
      }
      shownView.setVisibility(View.VISIBLE);
      // Called only after the lists, adapter and visibility are set, with the current post count
      // and the goods code.
      AllSpecificGoodsFragment.listenPosts(fragment, fragment.posts.size(), goodsCode);
      // Each successful load adds another scroll listener; none are removed here.
      fragment.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
      {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
          super.onScrolled(recyclerView, dx, dy);
          // Only downward scrolling (positive dy) can lead to a page request.
          if (dy > 0)
          {
            LinearLayoutManager layoutManager = (LinearLayoutManager)fragment.binding.recyclerView.getLayoutManager();
            if (layoutManager != null)
            {
              int itemCount = layoutManager.F();
              // navigationCount holds the item count seen when paging last settled. If itemCount
              // is smaller, the list shrank, so the stored count follows it. An empty list also
              // sets canNavigate again.
              if (itemCount < fragment.navigationCount)
              {
                fragment.navigationCount = itemCount;
                if (itemCount == 0) {
                  fragment.canNavigate = true;
                }
              }
              // canNavigate being true means a page was requested and has not yet arrived. Once
              // the count grows past the stored value, the flag is cleared and the new count
              // stored. Example: stored 9, canNavigate true, itemCount 18 gives canNavigate false
              // and stored 18.
              if ((fragment.canNavigate) && (itemCount > fragment.navigationCount))
              {
                fragment.canNavigate = false;
                fragment.navigationCount = itemCount;
              }
              int lastVisible = layoutManager.W0();
              if (!fragment.canNavigate)
              {
                // start loading the next page three items before the end
                lastVisible += 3;
                // Worked case: with itemCount 18, a lastVisible of 15 becomes 18, which is at
                // least 18, so a request is made. A lastVisible of 14 becomes 17, so nothing
                // happens. No request is made once more than 108 posts are loaded.
                if ((lastVisible >= itemCount) && (fragment.posts.size() <= 108))
                {
                  // The request is posted to a Handler for the current thread's looper, so it runs
                  // in a later message rather than inside onScrolled.
                  new Handler().post(new Runnable()
                  {
                    @Override
                    public final void run()
                    {
                      AllSpecificGoodsFragment target = fragment;
                      String code = goodsCode;
                      // pending blocks a second page query while one is outstanding. It is set
                      // here before the query, and nothing in this file clears it.
                      if (!target.pending)
                      {
                        target.pending = true;
                        target.binding.progressBar.setVisibility(View.VISIBLE);
                        // If getGoodsCodes returns more than one code, the list goes to v(...)
                        // under goodsCd; otherwise the single code goes to t(...). Either way the
                        // chain continues with lastUpdateTimestamp, the stored
                        // listenerRegistration document and the constants shown. It completes into
                        // a PageLoadListener for the same fragment and code.
                        String[] goodsCodes = target.getGoodsCodes(code);
                        (goodsCodes.length > 1 ? target.firestore.b("posts").v("goodsCd", Arrays.asList(goodsCodes))
                          : target.firestore.b("posts").t("goodsCd", code)).j("lastUpdateTimestamp", 2)
                          .n(target.listenerRegistration).h(9L).g(1).addOnCompleteListener(new PageLoadListener(target, code));
                      }
                      // canNavigate is set even when pending skipped the query. Further triggers
                      // are then blocked until the scroll check sees the item count grow.
                      fragment.canNavigate = true;
                    }
                  });
                }
              }
            }
          }
        }
        
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
          super.onScrollStateChanged(recyclerView, newState);
        }
      });
      // The adapter's listener is replaced on every load, so all handlers below close over this
      // callback's fragment and goodsCode.
      fragment.helper.listener = new PostAdapter.PostActionListener()
      {
        @Override
        public final void onBidNowClick(Post post, String postId)
        {
          // isLoading is the shared busy flag; while it is set this tap is ignored.
          if (fragment.isLoading) {
            return;
          }
          // Only status 1 continues. Any other status shows post_not_active and leaves isLoading
          // unchanged.
          if (post.getStatus() != 1)
          {
            View view = fragment.requireView();
            TextUtils2.showSnackbar(fragment.context, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
            return;
          }
          // The flag is set before a BusinessMan is built from the post's poster fields. That
          // object is passed to navigateToDetails with the poster's mobile and the post id.
          fragment.isLoading = true;
          BusinessMan businessMan = new BusinessMan();
          businessMan.setName(post.getPosterName());
          businessMan.setPhone(post.getPosterMobile());
          businessMan.setPhotoUrl(post.getPosterPhotoUrl());
          AllSpecificGoodsFragment.navigateToDetails(fragment, businessMan, post.getPosterMobile(), postId);
        }
        
        @Override
        public final void onBidsClick(final Post post, final String postId)
        {
          if (fragment.isLoading) {
            return;
          }
          if (post.getStatus() != 1)
          {
            View view = fragment.requireView();
            TextUtils2.showSnackbar(fragment.context, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
            return;
          }
          fragment.isLoading = true;
          // The long link carries the post id and the poster id. A second builder shortens it, and
          // only the resulting short link is shared.
          String link = androidx.activity.k_2.i("https://links.example/marketPlacePostFragment?postId=", postId,
            "&posterId=", post.getPosterId());
          DynamicLink.Builder longLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
          longLinkBuilder.setLink(Uri.parse(link));
          longLinkBuilder.useDefaultDomain();
          DynamicLink longLink = longLinkBuilder.buildDynamicLink();
          DynamicLink.Builder shortLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
          shortLinkBuilder.setLongLink(longLink.getUri());
          // Everything below runs when shortening finishes, whether or not it succeeded. Its final
          // step clears isLoading.
          shortLinkBuilder.buildShortDynamicLink().addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>()
          {
            @Override
            public final void onComplete(Task<ShortDynamicLink> linkTask)
            {
              AllSpecificGoodsFragment target = fragment;
              Post sharedPost = post;
              int defaultIndex = AllSpecificGoodsFragment.DEFAULT_INDEX;
              Date timestamp = sharedPost.getTimestamp();
              DateFormat format;
              // The share text embeds the post date, so a null timestamp leaves format null. That
              // later forces shareText to null.
              if (timestamp != null) {
                format = new SimpleDateFormat("MMMM dd");
              } else {
                format = null;
              }
              String area;
              String state;
              // All three translated location maps must be present. Otherwise area and state stay
              // null and go to the join unchanged.
              if ((sharedPost.getLocMapTranslated() != null) && (sharedPost.getLocMapTranslated().get("area") != null)
                && (sharedPost.getLocMapTranslated().get("district") != null)
                && (sharedPost.getLocMapTranslated().get("state") != null))
              {
                Map<String, String> areas = (Map)sharedPost.getLocMapTranslated().get("area");
                Objects.requireNonNull(areas);
                area = areas.get(target.languageCode);
                Map<String, String> districts = (Map)sharedPost.getLocMapTranslated().get("district");
                Objects.requireNonNull(districts);
                String district = districts.get(target.languageCode);
                Map<String, String> states = (Map)sharedPost.getLocMapTranslated().get("state");
                Objects.requireNonNull(states);
                state = states.get(target.languageCode);
                // Values are adjusted only when area, district and state all exist and the
                // language code is "or". A value whose last character is "|" goes through
                // TextUtils2.trimEnd with 2.
                if ((area != null) && (district != null) && (state != null) && (Objects.equals(target.languageCode, "or")))
                {
                  if (area.lastIndexOf("|") == area.length() - 1) {
                    area = TextUtils2.trimEnd(area, 2, 0);
                  }
                  if (district.lastIndexOf("|") == district.length() - 1) {
                    district.substring(0, district.length() - 2);
                  }
                  if (state.lastIndexOf("|") == state.length() - 1) {
                    state = TextUtils2.trimEnd(state, 2, 0);
                  }
                }
              }
              else
              {
                area = null;
                state = null;
              }
              // Rounds to two decimals. For example, 1234.567 becomes Math.round(123456.7) =
              // 123457, divided by 100 gives 1234.57.
              double price = Math.round(sharedPost.getOfferPrice() * 100.0) / 100.0;
              new DecimalFormat("#").setMaximumFractionDigits(2);
              String shareText;
              // A share message exists only for a positive price, a non-null date, and post type
              // 11 or 12. Anything else leaves shareText null and ends in the something_is_wrong
              // snackbar.
              if ((price > 0.0) && (format != null))
              {
                if (sharedPost.getPostType() == 11)
                {
                  // Arguments in order: quantity, quintal string, goods name for the current
                  // language, the joined location, rounded price, quintal string, price divided by
                  // 100 with the kg string, and the date formatted as "MMMM dd". A price of 2500.0
                  // gives 25.0 for the kg figure.
                  shareText = target.context.getResources().getString(R.string.available_for_sell2,
                    Double.valueOf(sharedPost.getOfferedQuantity()),
                    target.context.getResources().getString(R.string.quintal),
                    ((Map)sharedPost.getCatalogueItemMapTranslated().get("goodsName")).get(target.languageCode),
                    android.support.v4.media.a_2.b(area, ", ", state), Double.valueOf(price),
                    target.context.getResources().getString(R.string.quintal), Double.valueOf(price / 100.0),
                    target.context.getResources().getString(R.string.kg), format.format(timestamp));
                }
                else if (sharedPost.getPostType() == 12)
                {
                  // Same argument order as the type 11 text; only the available_for_buy2 resource
                  // differs.
                  shareText = target.context.getResources().getString(R.string.available_for_buy2,
                    Double.valueOf(sharedPost.getOfferedQuantity()),
                    target.context.getResources().getString(R.string.quintal),
                    ((Map)sharedPost.getCatalogueItemMapTranslated().get("goodsName")).get(target.languageCode),
                    android.support.v4.media.a_2.b(area, ", ", state), Double.valueOf(price),
                    target.context.getResources().getString(R.string.quintal), Double.valueOf(price / 100.0),
                    target.context.getResources().getString(R.string.kg), format.format(timestamp));
                }
                else
                {
                  shareText = null;
                }
              }
              else
              {
                shareText = null;
              }
              // The labelled block lets each completed share path break straight to the isLoading
              // reset. Paths that fail fall through to the snackbar.
              shareBlock:
              {
                // Requires an attached activity, a successful shortening task and a share text. If
                // any is missing, control goes straight to the snackbar.
                if ((fragment.getActivity() != null) && (linkTask.isSuccessful()) && (shareText != null))
                {
                  Uri shortLink = linkTask.getResult().getShortLink();
                  try
                  {
                    boolean whatsAppInstalled;
                    try
                    {
                      // getPackageInfo throws NameNotFoundException when the package is not
                      // installed, and that case is mapped to false.
                      whatsAppInstalled = fragment.getActivity().getPackageManager().getPackageInfo("com.whatsapp", 1) != null;
                    }
                    catch (PackageManager.NameNotFoundException notInstalled)
                    {
                      whatsAppInstalled = false;
                    }
                    if (whatsAppInstalled)
                    {
                      // The intent is restricted to the checked package. Its text is the share
                      // message, a space, and the short link.
                      Intent intent = new Intent("android.intent.action.SEND");
                      intent.setType("text/plain");
                      intent.setPackage("com.whatsapp");
                      intent.putExtra("android.intent.extra.TEXT", shareText + " " + shortLink);
                      fragment.startActivity(intent);
                      // After the share activity starts, one share is recorded on the post under
                      // businessmen/{posterId}/posts/{postId}.
                      DocumentReference postRef = fragment.firestore.a("businessmen")
                        .document(post.getPosterId()).collection("posts").document(postId);
                      HashMap shardPaths = new HashMap<>();
                      // shardId is a random UUID, so each share writes to a newly named shard
                      // document rather than an existing one.
                      String shardId = UUID.randomUUID().toString();
                      CollectionReference shards = postRef.collection("_counter_shards_");
                      shardPaths.put(postRef.i(), 0.0);
                      shardPaths.put(shards.document(shardId).i(), 0.0);
                      shardPaths.put(shards.document("\t" + shardId.substring(0, 4)).i(), 0.0);
                      shardPaths.put(shards.document("\t\t" + shardId.substring(0, 3)).i(), 0.0);
                      shardPaths.put(shards.document("\t\t\t" + shardId.substring(0, 2)).i(), 0.0);
                      shardPaths.put(shards.document("\t\t\t\t" + shardId.substring(0, 1)).i(), 0.0);
                      // A server-side increment of 1.0 lets concurrent writes add up instead of
                      // overwriting one another.
                      FieldValue.NumericIncrementFieldValue increment = new FieldValue.NumericIncrementFieldValue(1.0);
                      // build the nested update map for the dotted field path, innermost level first
                      String[] fieldParts = "shares".split("\\.");
                      // For "shares" the split yields one part, so the loop runs once and produces
                      // {shares: increment}. A dotted path such as "a.b" would produce {a: {b:
                      // increment}}.
                      int partIndex = fieldParts.length - 1;
                      HashMap nested = null;
                      while (partIndex >= 0)
                      {
                        String part = fieldParts[partIndex];
                        HashMap level = new HashMap<>();
                        if (nested == null) {
                          level.put(part, increment);
                        } else {
                          level.put(part, nested);
                        }
                        partIndex--;
                        nested = level;
                      }
                      // MERGE creates the shard document if needed and keeps any other fields; the
                      // write is not awaited before leaving the block.
                      postRef.collection("_counter_shards_").document(shardId).set(nested, SetOptions.MERGE);
                      break shareBlock;
                    }
                    // Reached when the package is not installed: a dialog shows whatsapp_not_found
                    // with an OK button wired to NoOpClickListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    String message = fragment.context.getResources().getString(R.string.whatsapp_not_found);
                    builder.a.f = message;
                    builder.g(fragment.context.getResources().getString(R.string.ok), new NoOpClickListener());
                    builder.a().show();
                    break shareBlock;
                  }
                  catch (Exception ignored)
                  {
                    // falls through to the error message below
                  }
                }
                // The getView check matters because requireView throws IllegalStateException once
                // the fragment's view is gone. The link task can finish after that happens.
                if (fragment.getView() != null)
                {
                  View view = fragment.requireView();
                  TextUtils2.showSnackbar(fragment.context, R.string.something_is_wrong, view, Snackbar.LENGTH_SHORT);
                }
              }
              fragment.isLoading = false;
            }
          });
        }
        
        @Override
        public final void onCallClick(Post post, String postId)
        {
          // Ignored while busy, but it neither checks the post status nor sets isLoading; the post
          // and id go straight to showBidStatus.
          if (fragment.isLoading) {
            return;
          }
          AllSpecificGoodsFragment.showBidStatus(fragment, post, postId);
        }
        
        @Override
        public final void onImageClick(String imageUrl, int position, String postId)
        {
          // nothing to do on this screen
        }
        
        // Runs even while isLoading is set, and sets the flag and disables refresh for its
        // duration. Both are restored before the method returns.
        @Override
        public final void onLikeClick(Post post, String postId)
        {
          fragment.isLoading = true;
          fragment.binding.refreshLayout.setEnabled(false);
          fragment.binding.progressBar.setVisibility(View.VISIBLE);
          String posterId = post.getPosterId();
          NavController navController = fragment.navController;
          // Navigation happens only while the current destination is allSpecificGoodsFragment, so
          // the action is used only from the destination it belongs to.
          if ((navController != null) && (navController.getCurrentDestination() != null)
            && (fragment.navController.getCurrentDestination().id == R.id.allSpecificGoodsFragment))
          {
            NavController controller = fragment.navController;
            HashMap<String, Object> arguments = new HashMap<>();
            // Both ids are required. A null postId or posterId throws IllegalArgumentException
            // before anything is navigated.
            if (postId == null) {
              throw new IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("postId", postId);
            if (posterId == null) {
              throw new IllegalArgumentException("Argument \"posterId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("posterId", posterId);
            Bundle bundle = new Bundle();
            if (arguments.containsKey("postId")) {
              bundle.putString("postId", (String)arguments.get("postId"));
            }
            if (arguments.containsKey("posterId")) {
              bundle.putString("posterId", (String)arguments.get("posterId"));
            }
            controller.navigate(R.id.action_allSpecificGoodsFragment_to_marketPlacePostFragment, bundle, null);
            // Paging state is reset after navigating away, so the list starts with count 0 and
            // canNavigate set.
            fragment.navigationCount = 0;
            fragment.canNavigate = true;
          }
          fragment.binding.refreshLayout.setEnabled(true);
          fragment.isLoading = false;
        }
        
        @Override
        public final void onPostClick(Post post)
        {
          // Guarded like the others, then the busy state is set while the images sheet is
          // prepared.
          if (fragment.isLoading) {
            return;
          }
          fragment.isLoading = true;
          fragment.binding.refreshLayout.setEnabled(false);
          fragment.binding.progressBar.setVisibility(View.VISIBLE);
          BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
          dialog.setContentView(R.layout.bottom_sheet_actual_goods_images);
          RecyclerView imagesView = (RecyclerView)dialog.findViewById(R.id.recycler_view_all_actual_images);
          // The images sheet is shown only with a session and binding, a post of type 11, a
          // non-empty image list, and the recycler view found in the layout. In any other case
          // refresh is re-enabled and isLoading cleared at once.
          if ((fragment.session != null) && (fragment.binding != null) && (post != null) && (post.getPostGoodsImages() != null)
            && (!post.getPostGoodsImages().isEmpty()) && (imagesView != null) && (post.getPostType() == 11))
          {
            ArrayList<String> postGoodsImages = post.getPostGoodsImages();
            imagesView.setAdapter(new ActualGoodsImageAdapter2(postGoodsImages));
            imagesView.setItemAnimator(null);
            imagesView.setLayoutManager(new LinearLayoutManager(0));
            // While the sheet is shown, isLoading stays set; resetting it is left to these two
            // listeners built with the fragment.
            dialog.setOnDismissListener(new AllSpecificGoodsDismissListener(fragment));
            dialog.setOnCancelListener(new SpecificGoodsCancelListener(fragment));
            dialog.show();
          }
          else
          {
            fragment.binding.refreshLayout.setEnabled(true);
            fragment.isLoading = false;
          }
          // The progress bar is hidden on both paths, whether or not the sheet opened.
          fragment.binding.progressBar.setVisibility(View.GONE);
        }
        
        @Override
        public final void onShareClick(final Post post, final String postId)
        {
          if (fragment.isLoading) {
            return;
          }
          // Opens the bids sheet. Its header shows the goods photo, name, location, age and price,
          // with a Bid now button and a live list of bids below.
          fragment.isLoading = true;
          fragment.binding.progressBar.setVisibility(View.VISIBLE);
          Context context = fragment.requireContext();
          final BottomSheetDialog dialog = new BottomSheetDialog(context);
          dialog.setContentView(R.layout.bottom_sheet_all_bid);
          ProgressBar progressBar = (ProgressBar)dialog.findViewById(R.id.progressBar_all_bids);
          ImageView goodsPhotoView = (ImageView)dialog.findViewById(R.id.cicleImageView_goods_photo);
          TextView goodsNameView = (MaterialTextView)dialog.findViewById(R.id.textView_goods_name);
          TextView goodsLocationView = (MaterialTextView)dialog.findViewById(R.id.textView_goods_location);
          TextView timestampView = (MaterialTextView)dialog.findViewById(R.id.textView_post_timestamp);
          TextView basePriceView = (MaterialTextView)dialog.findViewById(R.id.textView_poster_base_price);
          MaterialTextView bidCountView = (MaterialTextView)dialog.findViewById(R.id.textView_no_of_bids);
          MaterialButton bidNowButton = (MaterialButton)dialog.findViewById(R.id.button_bid_now);
          RecyclerView bidsView = (RecyclerView)dialog.findViewById(R.id.recycler_view_all_bids);
          // The header is filled through nested checks: photo URL, then goods name map, then area
          // and district maps. If any check fails, the code skips to the reset at the end and the
          // sheet is never shown.
          if ((post.getGoodsPhotoUrl() != null) && (!post.getGoodsPhotoUrl().trim().isEmpty()) && (goodsPhotoView != null))
          {
            // The stored URL is resolved to a StorageReference, which Glide loads with centre crop
            // into the photo view.
            StorageReference photoRef = FirebaseStorage.getInstance().fromUrl(post.getGoodsPhotoUrl());
            GlideApp.with(dialog.getContext()).load(photoRef).centerCrop().into(goodsPhotoView);
            if ((post.getCatalogueItemMapTranslated() != null)
              && (post.getCatalogueItemMapTranslated().get("goodsName") != null) && (goodsNameView != null))
            {
              Map<String, String> goodsNames = (Map)post.getCatalogueItemMapTranslated().get("goodsName");
              Objects.requireNonNull(goodsNames);
              goodsNameView.setText(goodsNames.get(fragment.languageCode));
              if ((post.getLocMapTranslated() != null) && (post.getLocMapTranslated().get("area") != null)
                && (post.getLocMapTranslated().get("district") != null))
              {
                Map<String, String> areas = (Map)post.getLocMapTranslated().get("area");
                Objects.requireNonNull(areas);
                String area = areas.get(fragment.languageCode);
                Map<String, String> districts = (Map)post.getLocMapTranslated().get("district");
                Objects.requireNonNull(districts);
                String district = districts.get(fragment.languageCode);
                if ((area != null) && (district != null) && (goodsLocationView != null))
                {
                  // Same trailing "|" handling as the share text, applied to area and district
                  // only for language code "or".
                  if (Objects.equals(fragment.languageCode, "or"))
                  {
                    if (area.lastIndexOf("|") == area.length() - 1) {
                      area = TextUtils2.trimEnd(area, 2, 0);
                    }
                    if (district.lastIndexOf("|") == district.length() - 1) {
                      district = TextUtils2.trimEnd(district, 2, 0);
                    }
                  }
                  // Shown as "area, district".
                  goodsLocationView.setText(area + ", " + district);
                }
                Date timestamp = post.getTimestamp();
                String timeText;
                if (timestamp != null)
                {
                  Calendar calendar = Calendar.getInstance();
                  // The age shown is banded on this value, read as minutes. 1 or less shows the
                  // now string, and up to 60 shows the number with " min", for example "45 min".
                  // Beyond that, a post from today shows "h:mm a" and an older one "dd MMM".
                  long minutes = androidx.activity.result.d_2.d(calendar, timestamp, calendar);
                  timeText = minutes <= 1L ? fragment.context.getResources().getString(R.string.now)
                    : minutes <= 60L
                    ? android.support.v4.media.a_2.d(new StringBuilder(), (int)minutes, " min")
                    : (DateUtils.isToday(timestamp)
                    ? new SimpleDateFormat("h:mm a") : new SimpleDateFormat("dd MMM"))
                    .format(timestamp);
                }
                else
                {
                  // Placeholder when the post has no timestamp.
                  timeText = "---";
                }
                timestampView.setText(timeText);
                // Rounded to two decimals exactly as in the share text; only a positive price
                // builds the sheet.
                double price = Math.round(post.getOfferPrice() * 100.0) / 100.0;
                new DecimalFormat("#").setMaximumFractionDigits(2);
                if (price > 0.0)
                {
                  String priceText;
                  int direction;
                  // Type 11 uses available_for_sell for "en" and available_for_sell1 for any other
                  // language. Both take quantity first and set direction to 2.
                  if (post.getPostType() == 11)
                  {
                    priceText = fragment.languageCode.equals("en")
                      ? fragment.context.getResources().getString(R.string.available_for_sell,
                        Double.valueOf(post.getOfferedQuantity()),
                        fragment.context.getResources().getString(R.string.quintal),
                        ((Map)post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode),
                        Double.valueOf(price),
                        fragment.context.getResources().getString(R.string.quintal),
                        Double.valueOf(price / 100.0),
                        fragment.context.getResources().getString(R.string.kg))
                      : fragment.context.getResources().getString(R.string.available_for_sell1,
                        Double.valueOf(post.getOfferedQuantity()),
                        fragment.context.getResources().getString(R.string.quintal),
                        ((Map)post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode),
                        Double.valueOf(price),
                        fragment.context.getResources().getString(R.string.quintal),
                        Double.valueOf(price / 100.0),
                        fragment.context.getResources().getString(R.string.kg));
                    direction = 2;
                  }
                  else
                  {
                    // Any post type other than 11 or 12 ends here: the busy state is cleared and
                    // no sheet is shown.
                    if (post.getPostType() != 12)
                    {
                      fragment.isLoading = false;
                      fragment.binding.progressBar.setVisibility(View.GONE);
                      return;
                    }
                    // The non-English buy text takes price and unit first, then quantity, unit and
                    // goods name. Its resource must therefore expect a different argument order
                    // from the English one.
                    if (!fragment.languageCode.equals("en"))
                    {
                      priceText = fragment.context.getResources().getString(R.string.available_for_buy1,
                        Double.valueOf(price),
                        fragment.context.getResources().getString(R.string.quintal),
                        Double.valueOf(post.getOfferedQuantity()),
                        fragment.context.getResources().getString(R.string.quintal),
                        ((Map)post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode),
                        Double.valueOf(price / 100.0),
                        fragment.context.getResources().getString(R.string.kg));
                      direction = 2;
                    }
                    else
                    {
                      priceText = fragment.context.getResources().getString(R.string.available_for_buy,
                        Double.valueOf(post.getOfferedQuantity()),
                        fragment.context.getResources().getString(R.string.quintal),
                        ((Map)post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode),
                        Double.valueOf(price),
                        fragment.context.getResources().getString(R.string.quintal),
                        Double.valueOf(price / 100.0),
                        fragment.context.getResources().getString(R.string.kg));
                      direction = 2;
                    }
                  }
                  basePriceView.setText(priceText);
                  bidNowButton.setText(fragment.context.getResources().getString(R.string.bid_now));
                  // Bid now hands off to showBidStatus and closes the sheet, which runs the
                  // dismiss listener.
                  bidNowButton.setOnClickListener(new View.OnClickListener()
                  {
                    @Override
                    public final void onClick(View clickedView)
                    {
                      AllSpecificGoodsFragment.showBidStatus(fragment, post, postId);
                      dialog.dismiss();
                    }
                  });
                  // Closing the sheet by either route clears isLoading. The dismiss listener is
                  // replaced below when the bids list is attached.
                  dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                  {
                    @Override
                    public final void onCancel(DialogInterface dialogInterface)
                    {
                      fragment.isLoading = false;
                    }
                  });
                  dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                  {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface)
                    {
                      fragment.isLoading = false;
                    }
                  });
                  // Without a context the bids list is skipped, but the sheet is still shown.
                  if (fragment.getContext() != null)
                  {
                    Query bidsQuery;
                    // Both post types read the same postBids collection under the post. They
                    // differ only in direction: 2 for type 11 and 1 for type 12, which goes to
                    // j(...) together with bidderBidPrice.
                    if (post.getPostType() == 11)
                    {
                      bidsQuery = fragment.firestore.a("businessmen").document(post.getPosterId()).collection("posts")
                        .document(postId).collection("postBids");
                    }
                    else
                    {
                      if (post.getPostType() != 12)
                      {
                        dialog.show();
                        return;
                      }
                      bidsQuery = fragment.firestore.a("businessmen").document(post.getPosterId()).collection("posts")
                        .document(postId).collection("postBids");
                      direction = 1;
                    }
                    Query limitedQuery = bidsQuery.j("bidderBidPrice", direction).h(54L);
                    progressBar.setVisibility(View.VISIBLE);
                    // Each bid snapshot is parsed into PostBid by a FirestoreArray, wrapped in
                    // FirestoreRecyclerOptions and given to PostBidAdapter with the language code.
                    ClassSnapshotParser parser = new ClassSnapshotParser(PostBid.class);
                    FirestoreArray snapshots = new FirestoreArray<>(limitedQuery, parser);
                    FirestoreRecyclerOptions options = new FirestoreRecyclerOptions<>(snapshots);
                    String languageCode = fragment.languageCode;
                    PostBidAdapter bidAdapter = new PostBidAdapter(options, languageCode);
                    bidsView.setAdapter(bidAdapter);
                    bidsView.setItemAnimator(null);
                    bidsView.setLayoutManager(new LinearLayoutManager(1));
                    Context fragmentContext = fragment.getContext();
                    bidsView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(fragmentContext));
                    // BidAdapterCallback receives the fragment, the bids list, count view, post,
                    // button, progress bar and dialog.
                    bidAdapter.listener = new BidAdapterCallback(fragment, bidsView, bidCountView, post, bidNowButton, progressBar, dialog);
                    bidAdapter.stopListening();
                    bidAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                    bidAdapter.startListening();
                    // This replaces the earlier dismiss listener, so closing the sheet clears
                    // isLoading and also stops the adapter. Without stopListening, the FirebaseUI
                    // snapshot listener would keep running after the sheet is gone.
                    dialog.setOnDismissListener(dialogInterface -> {
                      fragment.isLoading = false;
                      bidAdapter.stopListening();
                    });
                  }
                  dialog.show();
                  return;
                }
              }
            }
          }
          // Reached when a header check fails; the busy state is undone without showing the sheet.
          fragment.isLoading = false;
          fragment.binding.progressBar.setVisibility(View.GONE);
        }
        
        @Override
        public final void onTraderClick(Post post, String postId)
        {
          if (fragment.isLoading) {
            return;
          }
          // Same status rule as the other handlers: only status 1 continues.
          if (post.getStatus() != 1)
          {
            View view = fragment.requireView();
            TextUtils2.showSnackbar(fragment.context, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
            return;
          }
          fragment.isLoading = true;
          final DocumentReference postRef = fragment.firestore.a("businessmen").document(post.getPosterId()).collection("posts").document(postId);
          // The likes count on the post is changed only through this ShardedCounter, by plus or
          // minus 1.0 after a successful write.
          final ShardedCounter likeCounter = new ShardedCounter(postRef, "likes");
          // Looks up the postLikes documents whose likerId equals the value taken from the
          // session.
          postRef.collection("postLikes").t("likerId", fragment.session.P0()).f().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>()
          {
            @Override
            public final void onComplete(Task<QuerySnapshot> likesTask)
            {
              if (likesTask.isSuccessful())
              {
                Task updateTask;
                OnCompleteListener updateListener;
                // No match creates a new like, and exactly one match flips the existing one. Two
                // or more matches change nothing and only clear isLoading.
                if (likesTask.getResult().size() != 0)
                {
                  if (likesTask.getResult().size() != 1)
                  {
                    fragment.isLoading = false;
                    return;
                  }
                  PostLike like = ((DocumentSnapshot)likesTask.getResult().getDocuments().get(0)).toObject(PostLike.class);
                  String likeId = ((DocumentSnapshot)likesTask.getResult().getDocuments().get(0)).getId();
                  if (like == null)
                  {
                    fragment.isLoading = false;
                    return;
                  }
                  HashMap<String, Object> update = new HashMap<>();
                  // A liked document is set to false and the counter is decremented; otherwise it
                  // is set to true and incremented. The server timestamp records the time of the
                  // change.
                  if (like.isLiked())
                  {
                    update.put("liked", Boolean.FALSE);
                    update.put("lastUpdateTimestamp", FieldValue.SERVER_TIMESTAMP);
                    updateTask = postRef.collection("postLikes").document(likeId).set(update, SetOptions.MERGE);
                    updateListener = new OnCompleteListener<Void>()
                    {
                      @Override
                      public final void onComplete(Task<Void> setTask)
                      {
                        if (setTask.isSuccessful()) {
                          // The counter moves only after the like write succeeds, so a failed
                          // write leaves the count unchanged.
                          likeCounter.increment(-1.0);
                        }
                        fragment.isLoading = false;
                      }
                    };
                  }
                  else
                  {
                    update.put("liked", Boolean.TRUE);
                    update.put("lastUpdateTimestamp", FieldValue.SERVER_TIMESTAMP);
                    updateTask = postRef.collection("postLikes").document(likeId).set(update, SetOptions.MERGE);
                    updateListener = new OnCompleteListener<Void>()
                    {
                      @Override
                      public final void onComplete(Task<Void> setTask)
                      {
                        if (setTask.isSuccessful()) {
                          likeCounter.increment(1.0);
                        }
                        fragment.isLoading = false;
                      }
                    };
                  }
                }
                else
                {
                  // No like exists yet. The task from z_2.d, given the session, the businessmen
                  // collection and 3, is awaited and its result read as a BusinessMan.
                  CollectionReference businessmen = fragment.firestore.a("businessmen");
                  updateTask = androidx.appcompat.widget.z_2.d(fragment.session, businessmen, 3);
                  updateListener = new OnCompleteListener<DocumentSnapshot>()
                  {
                    @Override
                    public final void onComplete(Task<DocumentSnapshot> profileTask)
                    {
                      Task addTask;
                      OnCompleteListener addListener;
                      if (profileTask.isSuccessful())
                      {
                        BusinessMan businessMan = profileTask.getResult().toObject(BusinessMan.class);
                        // A like needs the liker's name and phone. A missing profile or either
                        // field stops here with isLoading cleared and nothing written.
                        if ((businessMan == null) || (businessMan.getName() == null) || (businessMan.getPhone() == null))
                        {
                          fragment.isLoading = false;
                          return;
                        }
                        PostLike newLike = new PostLike();
                        newLike.setLikerId(fragment.session.P0());
                        newLike.setLikerName(businessMan.getName());
                        newLike.setLikerPhotoUrl(businessMan.getPhotoUrl());
                        newLike.setLikerMobile(businessMan.getPhone());
                        newLike.setLiked(true);
                        addTask = postRef.collection("postLikes").add(newLike);
                        addListener = new OnCompleteListener<DocumentReference>()
                        {
                          @Override
                          public final void onComplete(Task<DocumentReference> likeTask)
                          {
                            if (likeTask.isSuccessful()) {
                              likeCounter.increment(1.0);
                            }
                            fragment.isLoading = false;
                          }
                        };
                      }
                      else
                      {
                        // When that read fails, a second task with argument 2 is made. If it
                        // yields a profile with name and phone, the same like is added.
                        CollectionReference businessmenRetry = fragment.firestore.a("businessmen");
                        addTask = androidx.appcompat.widget.z_2.d(fragment.session, businessmenRetry, 2);
                        addListener = new OnCompleteListener<DocumentSnapshot>()
                        {
                          @Override
                          public final void onComplete(Task<DocumentSnapshot> retryTask)
                          {
                            if (retryTask.isSuccessful())
                            {
                              BusinessMan retryBusinessMan = retryTask.getResult().toObject(BusinessMan.class);
                              if ((retryBusinessMan != null) && (retryBusinessMan.getName() != null)
                                && (retryBusinessMan.getPhone() != null))
                              {
                                PostLike retryLike = new PostLike();
                                retryLike.setLikerId(fragment.session.P0());
                                retryLike.setLikerName(retryBusinessMan.getName());
                                retryLike.setLikerPhotoUrl(retryBusinessMan.getPhotoUrl());
                                retryLike.setLikerMobile(retryBusinessMan.getPhone());
                                retryLike.setLiked(true);
                                postRef.collection("postLikes").add(retryLike)
                                  .addOnCompleteListener(new OnCompleteListener<DocumentReference>()
                                  {
                                    @Override
                                    public final void onComplete(Task<DocumentReference> likeTask)
                                    {
                                      if (likeTask.isSuccessful()) {
                                        likeCounter.increment(1.0);
                                      }
                                      fragment.isLoading = false;
                                    }
                                  });
                                // This path returns early because the add listener above clears
                                // isLoading itself.
                                return;
                              }
                            }
                            fragment.isLoading = false;
                          }
                        };
                      }
                      // The listener is attached only after the branch picks it; raw types let one
                      // variable hold listeners with different result types.
                      addTask.addOnCompleteListener(addListener);
                    }
                  };
                }
                // Same pattern for the first step: either the like update or the profile read,
                // each with its matching listener.
                updateTask.addOnCompleteListener(updateListener);
              }
              else
              {
                // A failed likes lookup changes nothing and only clears the busy flag.
                fragment.isLoading = false;
              }
            }
          });
        }
      };
    }
    else
    {
      // Failed or empty query: the list is hidden and the empty view shown, while any previous
      // posts and adapter are left in place.
      fragment.binding.recyclerView.setVisibility(View.GONE);
      fragment.binding.emptyView.setVisibility(View.VISIBLE);
    }
    // Runs after both outcomes and clears the busy flag and spinner left from starting the first
    // load.
    fragment.isLoading = false;
    fragment.binding.progressBar.setVisibility(View.GONE);
  }
}

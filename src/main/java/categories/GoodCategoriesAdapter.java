/*
 * Binds a list of commodity type numbers to chips. Each position's number picks the string
 * resource for its label and becomes the argument of the navigation that a tap triggers. The list
 * and context are fixed at construction and read on every bind, so the item count always follows
 * the list's current size.
 */
package categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils2;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * The market feed's header row: one chip per commodity type (1 vegetables, 2 fruits, 3 flowers, 4 cereals, 5 spices,
 * 6 oil seeds, 7 fishes, 9 others), named in the feed's language; a chip opens the posts of its category.
 * Also imported as category.GoodCategoriesAdapter.
 */
public final class GoodCategoriesAdapter extends RecyclerView.Adapter<GoodCategoriesAdapter.CategoryViewHolder> {

    public final Context context;
    public final ArrayList<Integer> commodityTypes;
    /**
     * Listener is an empty interface, and nothing in this adapter reads this field.
     */
    public Listener listener;

    public GoodCategoriesAdapter(Context context, ArrayList<Integer> commodityTypes) {
        this.context = context;
        this.commodityTypes = commodityTypes;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_category_chip, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Labels come from the adapter's context rather than the parent's, so they follow the
        // language of that context.
        holder.chip.setText(context.getResources().getString(nameOf(commodityTypes.get(position))));
        // The type is copied into a local so the click lambda keeps this position's value. For
        // example, position 0 holding 2 labels its chip fruits, and a tap opens category 2.
        final int commodityType = commodityTypes.get(position);
        holder.chip.setOnClickListener(v -> openCategory(v, commodityType));
    }

    // A chip opens the posts of its commodity category (goodsAsPerCategoryFragment), leaving the bottom navigation.
    private static void openCategory(View chip, int commodityType) {
        final NavController navController = AppUtils2.findNavController(chip);
        // Navigation happens only from postFragment. A second tap during the transition finds
        // another destination and does nothing.
        if (navController != null && navController.getCurrentDestination() != null
                && navController.getCurrentDestination().id == R.id.postFragment) {
            final Bundle arguments = new Bundle();
            arguments.putInt("commodityType", commodityType);
            // The bottom navigation is looked up from the chip's root view before navigating and
            // hidden afterwards. If it is not found, navigation still goes ahead.
            final View bottomNavigation = chip.getRootView().findViewById(R.id.bottom_nav);
            navController.navigate(R.id.action_postFragment_to_goodsAsPerCategoryFragment, arguments, null);
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return commodityTypes.size();
    }

    /**
     * Values 1 to 7 get their own names; any other value falls to others. For example, 8, 9 or 0
     * all return R.string.others.
     */
    private static int nameOf(int commodityType) {
        switch (commodityType) {
            case 1:
                return R.string.vegetables;
            case 2:
                return R.string.fruits;
            case 3:
                return R.string.flowers;
            case 4:
                return R.string.cereals;
            case 5:
                return R.string.spices;
            case 6:
                return R.string.oilSeeds;
            case 7:
                return R.string.fishes;
            default:
                return R.string.others;
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final Chip chip;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The chip is looked up once per holder and reused each time the holder is rebound.
            this.chip = itemView.findViewById(R.id.chip_good_category);
        }
    }

    public interface Listener {

    }
}

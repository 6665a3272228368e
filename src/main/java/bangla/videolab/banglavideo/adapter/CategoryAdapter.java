/*
 * Binds a list of categories to RecyclerView rows, each showing the category name and an icon
 * glyph. A category's own icon string is shown when present; otherwise a default icon string is
 * used. The icon is drawn in Font Awesome and the name in a Bangla semibold font. The list is held
 * by reference and read at bind time, so later changes to it show after the adapter is notified.
 */
package bangla.videolab.banglavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bangla.videolab.banglavideo.R;
import bangla.videolab.banglavideo.model.Category;
import bangla.videolab.banglavideo.prefs.AppPrefs;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    Context context;
    ArrayList<Category> categories;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        // Null entries are skipped, so a recycled holder keeps the text of the row it showed
        // before.
        if (category != null) {
            try {
                holder.title.setText(category.getCategoryname());
                // Null or empty icon ids fall back to the default category glyph, so no row is
                // left without an icon.
                if (category.getIconid() == null || category.getIconid().isEmpty()) {
                    holder.icon.setText(context.getResources().getString(R.string.caticon));
                } else {
                    holder.icon.setText(category.getIconid());
                }
                holder.icon.setTypeface(AppPrefs.loadFont(context, "fontawesome-webfont.ttf"));
                holder.title.setTypeface(AppPrefs.loadFont(context, "MuktaVaani-SemiBold.ttf"));
            } catch (Exception e) {
                // If binding fails partway, the row still gets the default icon and both fonts;
                // the title keeps whatever text was set before the failure.
                holder.icon.setText(context.getResources().getString(R.string.caticon));
                holder.icon.setTypeface(AppPrefs.loadFont(context, "fontawesome-webfont.ttf"));
                holder.title.setTypeface(AppPrefs.loadFont(context, "MuktaVaani-SemiBold.ttf"));
            }
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_single_item, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView icon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            // The imageView id is cast to TextView because the icon is a font glyph set with
            // setText.
            icon = (TextView) itemView.findViewById(R.id.imageView);
        }
    }
}

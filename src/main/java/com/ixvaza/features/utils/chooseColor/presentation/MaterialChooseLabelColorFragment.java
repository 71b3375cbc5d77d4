/*
 * Shows the palette from the hexaColors array as a four-column grid, ticks the swatch that matches
 * the color passed in, and returns the tapped color to the calling activity. onCreateView reads
 * the passed color into selectedIndex before it builds the adapter, so the first bind already
 * shows the tick. A tap formats the color as #RRGGBB, sets it as RESULT_OK under key_color_picked
 * and closes with a downward transition. The up button closes without setting a result.
 */
package com.ixvaza.features.utils.chooseColor.presentation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvaza.features.utils.chooseColor.R;
import com.ixvaza.utils.TransitionHelper;

import java.util.ArrayList;
import java.util.List;

public class MaterialChooseLabelColorFragment extends Fragment {

    public final static String TAG = "MaterialChooseLabelColorFragment";

    private RecyclerView colorsRecyclerView;

    /**
     * This stays 0 when no palette color matches, so the first swatch is ticked by default.
     */
    private int selectedIndex = 0;

    public static Fragment newInstance(String colorPicked) {
        MaterialChooseLabelColorFragment fragment = new MaterialChooseLabelColorFragment();
        Bundle args = new Bundle();
        // The color is stored as Serializable but read back with getString in initViews, where a
        // null color turns into the empty default.
        args.putSerializable("key_color_picked", colorPicked);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.material_choose_color_layout, container, false);

        // initViews must run before setupRecyclerView so that selectedIndex is set when the
        // adapter first binds.
        bindViews(v);
        initViews();
        setupRecyclerView();
        return v;
    }

    private void bindViews(View v) {
        colorsRecyclerView = (RecyclerView) v.findViewById(R.id.colorsList);
    }

    private void setupRecyclerView() {
        List<Integer> colors = new ArrayList<>();
        TypedArray hexaColors = getResources().obtainTypedArray(R.array.hexaColors);

        for (int index = 0; index < hexaColors.length(); index++) {
            // Entries that are not colors fall back to z_gray instead of failing.
            colors.add(hexaColors.getColor(index, getResources().getColor(R.color.z_gray)));
        }
        // This releases the TypedArray, so it must not be read after this point.
        hexaColors.recycle();

        final ColorsAdapter colorsAdapter = new ColorsAdapter(colors);
        colorsRecyclerView.setAdapter(colorsAdapter);

        colorsRecyclerView.setHasFixedSize(true);
        colorsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    /**
     * Rebuilds the same color list as setupRecyclerView only to find the index of the passed
     * color.
     */
    private void initViews() {
        final String pickedColor = getArguments().getString("key_color_picked", "");
        List<Integer> colors = new ArrayList<>();
        final TypedArray hexaColors = getResources().obtainTypedArray(R.array.hexaColors);

        for (int index = 0; index < hexaColors.length(); index++) {
            colors.add(hexaColors.getColor(index, getResources().getColor(R.color.z_gray)));
        }
        hexaColors.recycle();

        // Compares colors as #RRGGBB, ignoring alpha
        for (Integer color : colors) {
            // Masking drops the alpha byte, so 0xFF1E88E5 becomes "#1E88E5".
            final String hexaColor = String.format("#%06X", (0xFFFFFF & color));
            // Uppercasing both sides lets "#1e88e5" match, while the empty default never matches
            // any formatted color.
            final boolean itsTheSamePickedColor = hexaColor.toUpperCase().equals(pickedColor.toUpperCase());

            // indexOf gives the first entry equal to the color, so a repeated color selects its
            // first position, and if two different colors share the same RGB the later one wins.
            if (itsTheSamePickedColor)
                selectedIndex = colors.indexOf(color);
        }
    }

    private class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {

        private final List<Integer> colors;

        public ColorsAdapter(List<Integer> colors) {
            this.colors = colors;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final FrameLayout colorButton;
            private final View colorImage;
            private final View tickImage;

            public ViewHolder(@NonNull View view) {
                super(view);

                colorButton = (FrameLayout) view.findViewById(R.id.colorButton);
                colorImage = view.findViewById(R.id.colorImage);
                tickImage = view.findViewById(R.id.tickImage);
            }


        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_color_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Drawable imageDrawable = holder.colorImage.getBackground();
            // mutate gives this view its own drawable state, so recoloring one swatch does not
            // recolor others that share the same background resource.
            imageDrawable.mutate();

            // Only these three drawable types are recolored, and any other background keeps its
            // resource color.
            if (imageDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable)imageDrawable).getPaint().setColor(colors.get(position));
            } else if (imageDrawable instanceof GradientDrawable) {
                ((GradientDrawable)imageDrawable).setColor(colors.get(position));
            } else if (imageDrawable instanceof ColorDrawable) {
                ((ColorDrawable)imageDrawable).setColor(colors.get(position));
            }

            boolean itsTheSameIndex = position == selectedIndex;
            // INVISIBLE rather than GONE keeps each cell's layout the same whether it is ticked or
            // not.
            holder.tickImage.setVisibility(itsTheSameIndex ? View.VISIBLE : View.INVISIBLE);

            // The lambda captures the position bound at this moment and is replaced on every
            // rebind.
            holder.colorButton.setOnClickListener(view -> onColorPicked(position, view));
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        private void onColorPicked(int position, View view) {
            final Intent intent = new Intent();
            // This uses the same #RRGGBB format as initViews, so passing the value back in ticks
            // the same swatch.
            final String pickedColor = String.format("#%06X", (0xFFFFFF & colors.get(position)));
            intent.putExtra("key_color_picked", pickedColor);
            getActivity().setResult(Activity.RESULT_OK, intent);
            closeWithTransition();
        }
    }

    private void closeWithTransition() {
        // The activity is finished first, and then the exit animation is applied to it.
        getActivity().finish();
        TransitionHelper.outToDownTransition(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Closing from the up button sets no result, so the caller receives the activity's default
        // canceled result.
        if (android.R.id.home == item.getItemId()) {
            closeWithTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

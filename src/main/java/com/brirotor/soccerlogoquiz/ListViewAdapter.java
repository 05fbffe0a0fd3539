/*
 * Renders each Level as a list row, reusing row views through a ViewHolder kept in the view's tag.
 * Unlocked levels show their image, a progress bar, points and an answered/total count; locked
 * ones hide these and show a lock icon with the points needed to unlock.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter{

    /**
     * Holds the caller's list, not a copy; LevelsMainActivity reassigns it before calling
     * notifyDataSetChanged.
     */
    List<Level> levelsList = new ArrayList<>();
    Context context;

    public ListViewAdapter(Context c, List<Level> list)
    {
        context = c;
        levelsList = list;
    }

    @Override
    public int getCount() {
        return levelsList.size();
    }

    @Override
    public Object getItem(int position) {
        return levelsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the level's own id, not its position.
        return levelsList.get(position).getId();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when no recycled view is passed in; its child views are looked up
        // once and cached in the holder.
        if (v == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.levels_listview_item, parent, false);

            holder.imageView = (ImageView) v.findViewById(R.id.listview_item_image);
            holder.label = (TextView) v.findViewById(R.id.listview_item_text);
            holder.progressBar = (ProgressBar)v.findViewById(R.id.listview_item_progress);
            holder.points = (TextView)v.findViewById(R.id.listview_item_pointsTextView);
            holder.logosProgress = (TextView)v.findViewById(R.id.listview_item_logosProgressTextView);
            holder.lockText = (TextView)v.findViewById(R.id.listview_item_locktext);

            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) v.getTag();
        }

        holder.label.setText(levelsList.get(position).getLabel());

        Level currentLevel = levelsList.get(position);

        // Every visibility is set in both branches because a recycled row may last have shown a
        // level in the other state.
        if (currentLevel.isUnlocked()) {
            holder.progressBar.setMax(currentLevel.getTotalQuizes());
            holder.progressBar.setProgress(currentLevel.getProgress());
            // The image name with spaces turned into underscores is looked up as a drawable
            // resource, e.g. "blue lions" becomes "blue_lions".
            holder.imageView.setImageResource(context.getResources().getIdentifier(currentLevel.getImage().replace(" ", "_"), "drawable", context.getPackageName()));
            holder.points.setText(String.valueOf(currentLevel.getPoints()));
            holder.logosProgress.setText(String.valueOf(currentLevel.getProgress()) + "/" + String.valueOf(currentLevel.getTotalQuizes()));
            holder.lockText.setVisibility(View.INVISIBLE);
            holder.logosProgress.setVisibility(View.VISIBLE);
            holder.points.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            String text = context.getResources().getString(R.string.lock_text_rep);
            // "[0]" in the lock text is replaced by the points needed, e.g. 150.
            holder.lockText.setText(text.replace("[0]",String.valueOf(currentLevel.getNeededPointsToUnlock())));
            holder.lockText.setVisibility(View.VISIBLE);
            holder.logosProgress.setVisibility(View.INVISIBLE);
            holder.points.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.drawable.locked_icon);

        }

        return v;
    }

    /**
     * Caches one row's child views so getView avoids repeated findViewById calls.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView label;
        ProgressBar progressBar;
        TextView points;
        TextView logosProgress;
        TextView lockText;
    }
}

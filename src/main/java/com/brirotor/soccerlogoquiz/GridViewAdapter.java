/*
 * Supplies a grid with one cell per question in the given list. Each cell shows the question's
 * drawable, found by its image name, and a check mark whose visibility follows isAnswered. A
 * recycled cell view keeps a ViewHolder in its tag, so its two image views are looked up only
 * once, when the cell is first inflated.
 */
package com.brirotor.soccerlogoquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Renders one cell per question of a level: its logo, with a check mark once it is answered.
 */
public class GridViewAdapter extends BaseAdapter {

    List<Question> questions;
    Context context;

    public GridViewAdapter(List<Question> list, Context c) {
        questions = list;
        context = c;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return questions.get(position).getId();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;

        // A null view means the grid has no cell to reuse, so a new one is inflated and its holder
        // is stored in the tag. A reused view already carries that holder.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
            holder.logo = (ImageView) v.findViewById(R.id.grid_item_image);
            holder.check = (ImageView) v.findViewById(R.id.grid_item_check);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        Question question = questions.get(position);
        // The drawable is looked up by the name held in the question. The app package is passed so
        // that the lookup searches the app's own resources.
        holder.logo.setImageResource(context.getResources().getIdentifier(question.getImage(), "drawable", context.getPackageName()));
        // INVISIBLE rather than GONE keeps the check's space in the layout, so answered and
        // unanswered cells stay the same size.
        holder.check.setVisibility(question.isAnswered() ? View.VISIBLE : View.INVISIBLE);

        return v;
    }

    private static class ViewHolder {
        ImageView logo;
        ImageView check;
    }
}

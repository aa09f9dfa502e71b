/*
 * Binds a grid of image rows, each with a checkbox, and tracks the checked images in the static
 * finallist and countIs that GallerynewActivity reads and resets. A check is accepted only while
 * the raised count stays below img_count. Each accepted check adds a copy tagged with its adapter
 * position, and each uncheck removes the copy with that position. Both paths send message 0 to
 * GallerynewActivity.handlernew so the screen can refresh its counter. Rows with an empty URI hide
 * both image and checkbox.
 */
package com.fenlenor.making.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.R;
import com.fenlenor.model.Imageselector;

import java.util.ArrayList;

public class GalleryCategorynewAdapter extends RecyclerView.Adapter<GalleryCategorynewAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Imageselector> list;
    Imageselector imageselector;

    /**
     * Static, so it outlives this adapter; the constructor and GallerynewActivity.onCreate both
     * clear it.
     */
    public static ArrayList<Imageselector> finallist = new ArrayList<>();
    /**
     * Checked-image count shared with the activity's counter text; for example, with img_count 5
     * the checks raising it to 1 through 4 are accepted and a fifth is refused.
     */
    public static int countIs = 0;
    public int img_count;

    public GalleryCategorynewAdapter(Context context, ArrayList<Imageselector> list, int maxImageCount) {
        this.context = context;
        this.list = list;
        this.img_count = maxImageCount;
        finallist.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout params from the XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery_new_category1, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (!list.get(position).getStrImageUri().equalsIgnoreCase("")) {
            Glide.with(context).load(list.get(position).getStrImageUri()).into(holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.GONE);
        }
        String checkstatus = (list.get(position).getCheckstatus());
        if (!checkstatus.equals("")) {

            if (checkstatus.equalsIgnoreCase("false")) {
                holder.checkbox.setChecked(false);
            } else {
                holder.checkbox.setChecked(true);
            }
        } else {
            // An empty status hides the checkbox, so the row cannot be selected.
            holder.checkbox.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // onClick runs after the toggle and its OnCheckedChangeListener, so isChecked here is the
        // final state, including a refused check reset to false; storing it as "true" or "false"
        // lets a rebind restore the box.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != -1) {
                    list.get(position).setCheckstatus(String.valueOf(holder.checkbox.isChecked()));
                }


            }


        });


        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    countIs = countIs + 1;
                    if (countIs < img_count) {
                        String imgPath = list.get(position).getStrImagepath();
                        String imgUri = list.get(position).getStrImageUri();

                        // A new copy rather than the list entry, tagged with position so the
                        // uncheck branch can find it.
                        imageselector = new Imageselector();
                        imageselector.setStrImageUri(imgUri);
                        imageselector.setStrImagepath(imgPath);
                        imageselector.setCheckstatus("true");
                        imageselector.setPosition(position);
                        finallist.add(imageselector);

                        list.get(position).setCheckstatus("true");
                        // The box is already checked, so this does not fire the listener again.
                        holder.checkbox.setChecked(true);
                        GallerynewActivity.handlernew.sendEmptyMessage(0);
                    } else {
                        countIs = (img_count - 1);
                        holder.checkbox.setChecked(false);
                        Toast.makeText(context, "Image Selection Limit is " + countIs, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    countIs = countIs - 1;
                    if (countIs < img_count) {
                        // Drops the stored copy tagged with this row's position.
                        for (int i = 0; i < finallist.size(); i++) {
                            if (finallist.get(i).getPosition() == position) {
                                finallist.remove(i);
                            }
                        }
                        holder.checkbox.setChecked(false);
                        GallerynewActivity.handlernew.sendEmptyMessage(0);
                    } else {
                        countIs = (img_count);
                        holder.checkbox.setChecked(false);
                        Toast.makeText(context, "Image Selection Limit is " + img_count, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image;
        CheckBox checkbox;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            checkbox = itemView.findViewById(R.id.checkbox);

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is never rebound to
     * another position and the GONE visibility set in onBindViewHolder does not leak to other
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

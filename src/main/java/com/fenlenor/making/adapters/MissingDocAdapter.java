/*
 * Shows one row per required document with an upload status, and lets the user preview uploaded
 * files or start an upload. onBindViewHolder picks the row's state from the item's comma-separated
 * file list. A tap on the view link builds zoomable previews in the row's container on each open,
 * loading images and PDFs through Glide. A tap on a PDF preview opens a full-screen web dialog.
 * The camera icon replaces the activity's content frame with FragmentDocumentUpload, passing the
 * document id and the dealer id the adapter was built with.
 */
package com.fenlenor.making.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.making.fragment.telecaller.FragmentDocumentUpload;
import com.fenlenor.model.MissingDocumentItem;

import java.util.List;

public class MissingDocAdapter extends RecyclerView.Adapter<MissingDocAdapter.MyViewHolder> {
    private final Context context;
    private final List<MissingDocumentItem> items;
    /**
     * Each file name is appended straight after this prefix, with no separator added.
     */
    private final String baseUrl = ClassGlobal.IMAGE_URL_MISSING_DOC;
    private int expandedPosition = -1;
    private String dealerId;

    public MissingDocAdapter(Context context, List<MissingDocumentItem> items, String dealerId) {
        this.items = items;
        this.context = context;
        this.dealerId = dealerId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_missing_doc, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holders are recycled, so every visibility, listener and container child set here is reset on
     * each bind rather than left from an earlier row.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MissingDocumentItem item = items.get(position);
        holder.docName.setText(item.getFld_image_name());
        String fld_image = item.getFld_image();
        String strImageId = item.getFld_id();
        // A blank or whitespace-only file list counts as not uploaded. Only the camera icon is
        // shown then, so the view link and status tick stay hidden.
        if (fld_image != null && !fld_image.trim().isEmpty()) {
            holder.viewStatus.setImageResource(R.drawable.ic_check_green);
            holder.viewDoc.setVisibility(View.VISIBLE);
            holder.viewStatus.setVisibility(View.VISIBLE);
            holder.tvUploadDoc.setVisibility(View.GONE);
            holder.ivCamera.setVisibility(View.GONE);
            holder.ivPicture.setVisibility(View.GONE);
            holder.viewStatus.setOnClickListener(null);
        } else {
            holder.viewDoc.setVisibility(View.GONE);
            holder.tvUploadDoc.setVisibility(View.GONE);
            holder.ivCamera.setVisibility(View.VISIBLE);
            holder.ivPicture.setVisibility(View.GONE);
            holder.viewStatus.setVisibility(View.GONE);
        }
        // Clearing here drops previews built for whatever row this holder showed before, so each
        // row starts collapsed.
        holder.imageContainer.removeAllViews();
        holder.imageContainer.setVisibility(View.GONE);
        // fld_image is captured at bind time, so the previews reflect the item as it was when
        // bound, not later changes to the list.
        holder.viewDoc.setOnClickListener(v -> {

            // Toggle
            if (holder.imageContainer.getVisibility() == View.VISIBLE) {
                holder.imageContainer.setVisibility(View.GONE);
                holder.imageContainer.removeAllViews();
                return;
            }

            // Clear old views
            holder.imageContainer.removeAllViews();
            holder.imageContainer.setVisibility(View.VISIBLE);

            // Only a null or zero-length string reaches this branch, because blank lists hide the
            // view link when bound.
            if (fld_image == null || fld_image.isEmpty()) {
                TextView noImage = new TextView(context);
                noImage.setText("No Image Available");
                noImage.setGravity(Gravity.CENTER);
                noImage.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );

                holder.imageContainer.addView(noImage);
                return;
            }

            // For example, "a.jpg, b.pdf" splits into "a.jpg" and " b.pdf". The leading space is
            // trimmed only when the address is built; the ".pdf" test below works on the raw
            // piece.
            String[] images = fld_image.split(","); // comma-separated file names

            for (String fileName : images) {

                // A new PhotoView is built on every open, because the container is emptied on
                // every close.
                PhotoView photoView = new PhotoView(context);

                // The height of 600 is in pixels, not dp, so previews look shorter on denser
                // screens.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        600
                );

                photoView.setLayoutParams(params);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setPadding(0, 16, 0, 16);

                System.out.println("Pdf is :" + fileName);

                // ================= PDF =================
                if (fileName.contains(".pdf")) {

                    Glide.with(context)
                            .load(baseUrl + fileName.trim())
                            .placeholder(R.drawable.pdf)
                            .listener(new RequestListener<Drawable>() {
                                // Zoom is turned on only after Glide actually decodes something,
                                // so a failed load leaves a placeholder that can't be pinched.
                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    photoView.setZoomable(false);
                                    // Returning false lets Glide carry on with its usual failure
                                    // handling on the view.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    photoView.setZoomable(true);
                                    return false;
                                }
                            })
                            .into(photoView);

                    // The listener sits on this preview, so each PDF opens its own address.
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowpdfDialog(context, baseUrl + fileName.trim());
                        }
                    });

                }
                else {
                    // ================= IMAGE =================
                    Glide.with(context)
                            .load(baseUrl + fileName.trim())
                            .placeholder(R.drawable.no_picture)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    photoView.setZoomable(false);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    photoView.setZoomable(true);
                                    return false;
                                }
                            })
                            .into(photoView);
                }

                holder.imageContainer.addView(photoView);
            }
        });

        // The cast needs the adapter's context to be a FragmentActivity, or the tap throws
        // ClassCastException.
        holder.ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("strImageId", strImageId);
                bundle.putString("dealerId", dealerId);

                FragmentDocumentUpload fragment = new FragmentDocumentUpload();
                fragment.setArguments(bundle);

                FragmentTransaction transaction = ((FragmentActivity) context)
                        .getSupportFragmentManager()
                        .beginTransaction();

                // addToBackStack lets the back button return to this list after the upload screen.
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views from item_missing_doc once per holder, so binding doesn't search
     * the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView docName;
        TextView viewDoc;
        TextView tvUploadDoc;
        ImageView viewStatus;
        LinearLayout imageContainer;
        ImageView ivPicture;
        ImageView ivCamera;
        TextView view_doc;
        ImageView previewImage;

        public MyViewHolder(@NonNull View view) {
            super(view);
            docName = view.findViewById(R.id.doc_name);
            viewDoc = view.findViewById(R.id.view_doc);
            tvUploadDoc=view.findViewById(R.id.tvUploadDoc);
            imageContainer = view.findViewById(R.id.image_container);
            viewStatus = view.findViewById(R.id.view_status);
            ivPicture=view.findViewById(R.id.ivPicture);
            ivCamera=view.findViewById(R.id.ivCamera);
        }
    }

    /**
     * Builds a fresh full-screen dialog on each call; the close button only dismisses it.
     */
    private void ShowpdfDialog(Context mContext, String pdfUrl) {
        System.out.println("Pdfurl :--->"+pdfUrl);
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_pdf);

        ImageButton btnClose = dialog.findViewById(R.id.btnClose);
        WebView webView = dialog.findViewById(R.id.webViewPdf);

        btnClose.setOnClickListener(v -> dialog.dismiss());

        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on because the external viewer page used to render the PDF is
        // scripted.
        webSettings.setJavaScriptEnabled(true);

        // The PDF address is encoded and appended as the url parameter.
        String googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl);
        webView.loadUrl(googleDocsUrl);

        dialog.show();
    }
}

/*
 * Wraps the activity_video_trim layout as a typed view holder. inflate creates the tree from the
 * layout resource and hands the root to bind. bind resolves ten views by id in a fixed order: the
 * play image, the video container, the seek bar, the range bar, the tile view, four text views and
 * the video view. The first view it cannot find ends the lookup with a NullPointerException naming
 * that id. On success, a single constructor call stores every view in final fields, and those
 * fields never change afterwards.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ahmedbadereldin.videotrimmer.customVideoViews.CustomRangeSeekBar;
import com.ahmedbadereldin.videotrimmer.customVideoViews.TileView;
import com.fenlenor.R;

public final class ActivityVideoTrimBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to RelativeLayout, so a different root class
   * throws ClassCastException before the binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final RelativeLayout llVideoView;

  @NonNull
  public final SeekBar seekBarVideo;

  /**
   * Typed to the imported CustomRangeSeekBar class. findChildViewById returns a generic type, so
   * if the layout uses another class under this id, the assignment in bind throws
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final CustomRangeSeekBar timeLineBar;

  /**
   * Like timeLineBar, this must be the imported TileView class in the layout, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final TileView timeLineView;

  @NonNull
  public final TextView txtVideoCancel;

  @NonNull
  public final TextView txtVideoLength;

  @NonNull
  public final TextView txtVideoTrimSeconds;

  @NonNull
  public final TextView txtVideoUpload;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way to build an instance; bind passes the views only after
   * checking every one for null.
   */
  private ActivityVideoTrimBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPlay,
      @NonNull RelativeLayout llVideoView, @NonNull SeekBar seekBarVideo,
      @NonNull CustomRangeSeekBar timeLineBar, @NonNull TileView timeLineView,
      @NonNull TextView txtVideoCancel, @NonNull TextView txtVideoLength,
      @NonNull TextView txtVideoTrimSeconds, @NonNull TextView txtVideoUpload,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.llVideoView = llVideoView;
    this.seekBarVideo = seekBarVideo;
    this.timeLineBar = timeLineBar;
    this.timeLineView = timeLineView;
    this.txtVideoCancel = txtVideoCancel;
    this.txtVideoLength = txtVideoLength;
    this.txtVideoTrimSeconds = txtVideoTrimSeconds;
    this.txtVideoUpload = txtVideoUpload;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params; attachToRoot stays
    // false and the addView below attaches the view. That call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked top to bottom, so when several views are missing, the exception names the
      // earliest one in this sequence, for example imgPlay before videoView.
      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.llVideoView;
      RelativeLayout llVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.seekBarVideo;
      SeekBar seekBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideo == null) {
        break missingId;
      }

      id = R.id.timeLineBar;
      CustomRangeSeekBar timeLineBar = ViewBindings.findChildViewById(rootView, id);
      if (timeLineBar == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TileView timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.txtVideoCancel;
      TextView txtVideoCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCancel == null) {
        break missingId;
      }

      id = R.id.txtVideoLength;
      TextView txtVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoLength == null) {
        break missingId;
      }

      id = R.id.txtVideoTrimSeconds;
      TextView txtVideoTrimSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoTrimSeconds == null) {
        break missingId;
      }

      id = R.id.txtVideoUpload;
      TextView txtVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoUpload == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All ten lookups returned non-null, so the @NonNull fields hold real views; the cast of
      // rootView happens only at this point, after the lookups.
      return new ActivityVideoTrimBinding((RelativeLayout) rootView, imgPlay, llVideoView,
          seekBarVideo, timeLineBar, timeLineView, txtVideoCancel, txtVideoLength,
          txtVideoTrimSeconds, txtVideoUpload, videoView);
    }
    // Runs only after a break. getResourceName converts the failing id into its package:type/entry
    // name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

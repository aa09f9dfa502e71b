/*
 * Wraps the activity_video_trimmer layout as a typed view holder. Either inflate overload builds
 * the tree and calls bind. bind fetches eleven views by id in a set order and aborts at the first
 * missing one, throwing a NullPointerException that names it. Two of these views, the cancel and
 * upload controls, are typed as Button. The time label tv_time is included in the lookup. A
 * successful bind stores every view and the root in final fields through the private constructor.
 */
package com.fenlenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityVideoTrimmerBinding implements ViewBinding {
  /**
   * Root handed out by getRoot; bind casts its argument to RelativeLayout, so the layout must keep
   * a RelativeLayout at the top.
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
   * Declared as the imported CustomRangeSeekBar. A layout that places another view class under
   * this id makes the generic lookup in bind throw ClassCastException, not return null.
   */
  @NonNull
  public final CustomRangeSeekBar timeLineBar;

  @NonNull
  public final TileView timeLineView;

  /**
   * Bound from the id tv_time, which bind checks after timeLineView and before txtVideoCancel.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Typed as Button despite the txt prefix, so the layout must use Button or a subclass for this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button txtVideoCancel;

  @NonNull
  public final TextView txtVideoLength;

  @NonNull
  public final TextView txtVideoTrimSeconds;

  /**
   * Also typed as Button; the same class rule as txtVideoCancel applies.
   */
  @NonNull
  public final Button txtVideoUpload;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; instances come only from bind, after all eleven views have passed the null checks.
   */
  private ActivityVideoTrimmerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPlay, @NonNull RelativeLayout llVideoView,
      @NonNull SeekBar seekBarVideo, @NonNull CustomRangeSeekBar timeLineBar,
      @NonNull TileView timeLineView, @NonNull TextView tvTime, @NonNull Button txtVideoCancel,
      @NonNull TextView txtVideoLength, @NonNull TextView txtVideoTrimSeconds,
      @NonNull Button txtVideoUpload, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.llVideoView = llVideoView;
    this.seekBarVideo = seekBarVideo;
    this.timeLineBar = timeLineBar;
    this.timeLineView = timeLineView;
    this.tvTime = tvTime;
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
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, because the parent is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes the layout params. The addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id the exception reports. For example, if both tv_time
      // and videoView are absent, tv_time is named because it is checked first.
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txtVideoCancel;
      Button txtVideoCancel = ViewBindings.findChildViewById(rootView, id);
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
      Button txtVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoUpload == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Every lookup succeeded here, so all twelve constructor arguments are non-null views.
      return new ActivityVideoTrimmerBinding((RelativeLayout) rootView, imgPlay, llVideoView,
          seekBarVideo, timeLineBar, timeLineView, tvTime, txtVideoCancel, txtVideoLength,
          txtVideoTrimSeconds, txtVideoUpload, videoView);
    }
    // Reached only via a break. getResourceName maps the failing id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the seven views of the download screen by resource id and stores each, cast to its field
 * type, in the target activity. Debounced clicks on three of them are routed to the activity:
 * download_button to startClick, download_preview to previewClick and download_cancel to
 * cancelClick. A single view variable is reused, so each setOnClickListener call attaches to the
 * view found just before it. unbind nulls all seven fields and leaves the listeners on the views.
 */
package com.lantelin.cheguo.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lantelin.cheguo.R;
import com.lantelin.common.widget.CenterTitleToolbar;

public class DownLoadActivity$$ViewBinder<T extends DownLoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.down_file_info, "field 'downFileInfo'");
    target.downFileInfo = finder.castView(view, R.id.down_file_info, "field 'downFileInfo'");
    view = finder.findRequiredView(source, R.id.download_size, "field 'downloadSize'");
    target.downloadSize = finder.castView(view, R.id.download_size, "field 'downloadSize'");
    // The description names both the field and the method so the error from findRequiredView
    // points at both when the id is absent.
    view = finder.findRequiredView(source, R.id.download_button, "field 'downloadButton' and method 'startClick'");
    target.downloadButton = finder.castView(view, R.id.download_button, "field 'downloadButton'");
    // Debouncing matters here because every startClick enqueues a new download, so a double tap
    // would otherwise start two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.startClick();
      }
    });
    // previewClick may finish the activity, and debouncing keeps a quick second tap from trying to
    // open the file again.
    view = finder.findRequiredView(source, R.id.download_preview, "field 'downloadPreview' and method 'previewClick'");
    target.downloadPreview = finder.castView(view, R.id.download_preview, "field 'downloadPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.previewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.download_progress, "field 'downloadProgress'");
    target.downloadProgress = finder.castView(view, R.id.download_progress, "field 'downloadProgress'");
    // The cancel view gets its own listener. It is the third and last view bound with a method.
    view = finder.findRequiredView(source, R.id.download_cancel, "field 'downloadCancel' and method 'cancelClick'");
    target.downloadCancel = finder.castView(view, R.id.download_cancel, "field 'downloadCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.cancelClick();
      }
    });
  }

  /**
   * Only the field references are cleared here. Views keep their listeners until they are
   * discarded.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.downFileInfo = null;
    target.downloadSize = null;
    target.downloadButton = null;
    target.downloadPreview = null;
    target.downloadProgress = null;
    target.downloadCancel = null;
  }
}

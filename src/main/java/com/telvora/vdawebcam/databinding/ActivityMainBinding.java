/*
 * Binds the views of the main activity layout to typed fields, either by inflating the layout
 * first or by starting from a root view that already exists. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent only when asked, and then pass the root
 * to bind. bind looks up each view by id. If one of the three required views is missing, it throws
 * a NullPointerException that names the missing id's resource; the other views may be absent.
 */
package com.telvora.vdawebcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;
import com.telvora.vdawebcam.R;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ZoomageView fullscreenWebcam;

  /**
   * Null when the inflated layout has no webcam list view, so callers must check it before use.
   */
  @Nullable
  public final Spinner webcamList;

  /**
   * Receives every view that bind looked up but keeps only the root, the ad view, the floating
   * button, the fullscreen webcam and the spinner; the two bulletin buttons, the meteo button, the
   * header and the tip are dropped.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @Nullable MaterialButton bollettinoFondoButton,
      @Nullable MaterialButton bollettinoNeveButton,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull ZoomageView fullscreenWebcam, @Nullable TextView header,
      @Nullable MaterialButton meteoButton, @Nullable TextView tip, @Nullable Spinner webcamList) {
    this.rootView = rootView;
    this.adView = adView;
    this.floatingActionButton = floatingActionButton;
    this.fullscreenWebcam = fullscreenWebcam;
    this.webcamList = webcamList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching, so the caller must add the
    // returned root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent;
    // attaching is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Only the ad view, the floating action button and the fullscreen webcam are required
    int id;
    // Each required lookup stores its id in id before the null check, so breaking out of this
    // labelled block leaves id holding exactly the view that was missing.
    missingId: {
      id = R.id.main_activity_adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      MaterialButton bollettinoFondoButton = rootView.findViewById(R.id.main_activity_bollettino_fondo_button);

      MaterialButton bollettinoNeveButton = rootView.findViewById(R.id.main_activity_bollettino_neve_button);

      id = R.id.main_activity_floatingActionButton;
      FloatingActionButton floatingActionButton = rootView.findViewById(id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.main_activity_fullscreen_webcam;
      ZoomageView fullscreenWebcam = rootView.findViewById(id);
      if (fullscreenWebcam == null) {
        break missingId;
      }

      TextView header = rootView.findViewById(R.id.main_activity_header);

      MaterialButton meteoButton = rootView.findViewById(R.id.main_activity_meteo_button);

      TextView tip = rootView.findViewById(R.id.main_activity_tip);

      Spinner webcamList = rootView.findViewById(R.id.main_activity_webcam_list);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, adView, bollettinoFondoButton,
          bollettinoNeveButton, floatingActionButton, fullscreenWebcam, header, meteoButton, tip,
          webcamList);
    }
    // getResourceName turns the numeric id into its resource name, so the error message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

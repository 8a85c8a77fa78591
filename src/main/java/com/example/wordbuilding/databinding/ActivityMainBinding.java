/*
 * Turns the activity_main layout resource into an object holding typed, final references to its
 * views. Either inflate overload builds the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up each required child by id in a fixed order
 * and hands them all to the private constructor. The root must be a ConstraintLayout and serves as
 * both rootView and mainLayout.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button btnFindWord;

  @NonNull
  public final Button btnHighScores;

  @NonNull
  public final Button btnMultiplayer;

  @NonNull
  public final Button btnSaveProgress;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final Button btnStartGame;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share the type Button, so a swapped pair would still
   * compile but bind the wrong views; this order must match the call at the end of bind.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull Button btnFindWord, @NonNull Button btnHighScores, @NonNull Button btnMultiplayer,
      @NonNull Button btnSaveProgress, @NonNull Button btnSettings, @NonNull Button btnStartGame,
      @NonNull Guideline guidelineCenter, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnFindWord = btnFindWord;
    this.btnHighScores = btnHighScores;
    this.btnMultiplayer = btnMultiplayer;
    this.btnSaveProgress = btnSaveProgress;
    this.btnSettings = btnSettings;
    this.btnStartGame = btnStartGame;
    this.guidelineCenter = guidelineCenter;
    this.mainLayout = mainLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. Passing parent still lets LayoutInflater build
    // the root's layout params from it. Attaching is then done by addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves the
    // missing view's id for the message below. The first missing view in this order is the only
    // one reported, even if later ones are missing too.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btnFindWord;
      Button btnFindWord = ViewBindings.findChildViewById(rootView, id);
      if (btnFindWord == null) {
        break missingId;
      }

      id = R.id.btnHighScores;
      Button btnHighScores = ViewBindings.findChildViewById(rootView, id);
      if (btnHighScores == null) {
        break missingId;
      }

      id = R.id.btnMultiplayer;
      Button btnMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiplayer == null) {
        break missingId;
      }

      id = R.id.btnSaveProgress;
      Button btnSaveProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProgress == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnStartGame;
      Button btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // The root itself is cast here instead of being looked up, so mainLayout and getRoot()
      // return the same object. A root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after the earlier lookups have all succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bgImage, btnFindWord,
          btnHighScores, btnMultiplayer, btnSaveProgress, btnSettings, btnStartGame,
          guidelineCenter, mainLayout, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing title gives a message ending in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

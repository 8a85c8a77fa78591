/*
 * Binds the views of the activity_find layout to typed, non-null fields so callers can use them
 * without repeated lookups. Callers use one of the two inflate methods, or bind on a view they
 * already have. All three paths end in bind, which looks up 43 child views by id, in a fixed
 * order. If all are found, the private constructor stores them along with the root. If the first
 * id in that order is missing, bind throws instead of returning a partly filled object, so a
 * binding that exists always holds every field.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;

/**
 * Each field is final and set once in the constructor, so a binding refers to one inflated view
 * tree for its whole life. A new tree needs a new binding.
 */
public final class ActivityFindBinding implements ViewBinding {
  /**
   * Holds the layout's top view. bind casts it to ConstraintLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button btnBackspace;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnHint;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnRevealExit;

  @NonNull
  public final CardView cardClue;

  /**
   * keyA through keyZ are 26 separate buttons, one for each id key_a through key_z. Each id is
   * written in lower case with an underscore, while each field name is camel case. Renaming a key
   * id in the layout means renaming the matching lookup in bind.
   */
  @NonNull
  public final Button keyA;

  @NonNull
  public final Button keyB;

  @NonNull
  public final Button keyC;

  @NonNull
  public final Button keyD;

  @NonNull
  public final Button keyE;

  @NonNull
  public final Button keyF;

  @NonNull
  public final Button keyG;

  @NonNull
  public final Button keyH;

  @NonNull
  public final Button keyI;

  @NonNull
  public final Button keyJ;

  @NonNull
  public final Button keyK;

  @NonNull
  public final Button keyL;

  @NonNull
  public final Button keyM;

  @NonNull
  public final Button keyN;

  @NonNull
  public final Button keyO;

  @NonNull
  public final Button keyP;

  @NonNull
  public final Button keyQ;

  @NonNull
  public final Button keyR;

  @NonNull
  public final Button keyS;

  @NonNull
  public final Button keyT;

  @NonNull
  public final Button keyU;

  @NonNull
  public final Button keyV;

  @NonNull
  public final Button keyW;

  @NonNull
  public final Button keyX;

  @NonNull
  public final Button keyY;

  @NonNull
  public final Button keyZ;

  @NonNull
  public final LinearLayout keyboardBlock;

  @NonNull
  public final ConstraintLayout layoutPauseMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvClue;

  @NonNull
  public final TextView tvLives;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWordDisplay;

  /**
   * Private, so a binding can only be built by bind after every lookup has succeeded. The
   * arguments must stay in the same order as the call in bind, because most neighbours share the
   * type Button and a swap would still compile.
   */
  private ActivityFindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull Button btnBackspace, @NonNull Button btnClear, @NonNull Button btnHint,
      @NonNull Button btnPause, @NonNull Button btnRestart, @NonNull Button btnResume,
      @NonNull Button btnRevealExit, @NonNull CardView cardClue, @NonNull Button keyA,
      @NonNull Button keyB, @NonNull Button keyC, @NonNull Button keyD, @NonNull Button keyE,
      @NonNull Button keyF, @NonNull Button keyG, @NonNull Button keyH, @NonNull Button keyI,
      @NonNull Button keyJ, @NonNull Button keyK, @NonNull Button keyL, @NonNull Button keyM,
      @NonNull Button keyN, @NonNull Button keyO, @NonNull Button keyP, @NonNull Button keyQ,
      @NonNull Button keyR, @NonNull Button keyS, @NonNull Button keyT, @NonNull Button keyU,
      @NonNull Button keyV, @NonNull Button keyW, @NonNull Button keyX, @NonNull Button keyY,
      @NonNull Button keyZ, @NonNull LinearLayout keyboardBlock,
      @NonNull ConstraintLayout layoutPauseMenu, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout topBar, @NonNull TextView tvClue, @NonNull TextView tvLives,
      @NonNull TextView tvScore, @NonNull TextView tvWordDisplay) {
    // The constructor only stores the references, with no lookups and no checks. The non-null
    // guarantee comes entirely from bind.
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnBackspace = btnBackspace;
    this.btnClear = btnClear;
    this.btnHint = btnHint;
    this.btnPause = btnPause;
    this.btnRestart = btnRestart;
    this.btnResume = btnResume;
    this.btnRevealExit = btnRevealExit;
    this.cardClue = cardClue;
    this.keyA = keyA;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyD = keyD;
    this.keyE = keyE;
    this.keyF = keyF;
    this.keyG = keyG;
    this.keyH = keyH;
    this.keyI = keyI;
    this.keyJ = keyJ;
    this.keyK = keyK;
    this.keyL = keyL;
    this.keyM = keyM;
    this.keyN = keyN;
    this.keyO = keyO;
    this.keyP = keyP;
    this.keyQ = keyQ;
    this.keyR = keyR;
    this.keyS = keyS;
    this.keyT = keyT;
    this.keyU = keyU;
    this.keyV = keyV;
    this.keyW = keyW;
    this.keyX = keyX;
    this.keyY = keyY;
    this.keyZ = keyZ;
    this.keyboardBlock = keyboardBlock;
    this.layoutPauseMenu = layoutPauseMenu;
    this.progressBar = progressBar;
    this.topBar = topBar;
    this.tvClue = tvClue;
    this.tvLives = tvLives;
    this.tvScore = tvScore;
    this.tvWordDisplay = tvWordDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view given to bind. When a binding comes from inflate, that is the freshly
    // inflated layout, which can then be passed to setContentView or added to a container.
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent and no layout
    // parameters from a container. The caller must place it, for example as the activity's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. Passing a non-null
    // parent still lets the inflater build layout parameters that fit that parent, and adding the
    // view is left to the next step.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly. When attachToParent is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is handed to the same lookup used for views inflated elsewhere. Both
    // routes therefore keep the same missing-view check and cast.
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside one labelled block. A failed check jumps to the end of the block,
    // past the return, so the code after the block runs only when some view was not found.
    missingId: {
      // id is assigned before each lookup, not after. When a check fails, id still holds the id
      // that was just searched, and that is what the error message reports.
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        // Stops at the first missing view. If both bgImage and tvScore were absent, only bgImage
        // would be named, because it is checked first.
        break missingId;
      }

      id = R.id.btnBackspace;
      Button btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnHint;
      Button btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btnPause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnResume;
      Button btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btnRevealExit;
      Button btnRevealExit = ViewBindings.findChildViewById(rootView, id);
      if (btnRevealExit == null) {
        break missingId;
      }

      id = R.id.cardClue;
      CardView cardClue = ViewBindings.findChildViewById(rootView, id);
      if (cardClue == null) {
        break missingId;
      }

      // The 26 key lookups run in alphabetical order. A layout missing both key_c and key_q would
      // report key_c.
      id = R.id.key_a;
      Button keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.key_b;
      Button keyB = ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      id = R.id.key_c;
      Button keyC = ViewBindings.findChildViewById(rootView, id);
      if (keyC == null) {
        break missingId;
      }

      id = R.id.key_d;
      Button keyD = ViewBindings.findChildViewById(rootView, id);
      if (keyD == null) {
        break missingId;
      }

      id = R.id.key_e;
      Button keyE = ViewBindings.findChildViewById(rootView, id);
      if (keyE == null) {
        break missingId;
      }

      id = R.id.key_f;
      Button keyF = ViewBindings.findChildViewById(rootView, id);
      if (keyF == null) {
        break missingId;
      }

      id = R.id.key_g;
      Button keyG = ViewBindings.findChildViewById(rootView, id);
      if (keyG == null) {
        break missingId;
      }

      id = R.id.key_h;
      Button keyH = ViewBindings.findChildViewById(rootView, id);
      if (keyH == null) {
        break missingId;
      }

      id = R.id.key_i;
      Button keyI = ViewBindings.findChildViewById(rootView, id);
      if (keyI == null) {
        break missingId;
      }

      id = R.id.key_j;
      Button keyJ = ViewBindings.findChildViewById(rootView, id);
      if (keyJ == null) {
        break missingId;
      }

      id = R.id.key_k;
      Button keyK = ViewBindings.findChildViewById(rootView, id);
      if (keyK == null) {
        break missingId;
      }

      id = R.id.key_l;
      Button keyL = ViewBindings.findChildViewById(rootView, id);
      if (keyL == null) {
        break missingId;
      }

      id = R.id.key_m;
      Button keyM = ViewBindings.findChildViewById(rootView, id);
      if (keyM == null) {
        break missingId;
      }

      id = R.id.key_n;
      Button keyN = ViewBindings.findChildViewById(rootView, id);
      if (keyN == null) {
        break missingId;
      }

      id = R.id.key_o;
      Button keyO = ViewBindings.findChildViewById(rootView, id);
      if (keyO == null) {
        break missingId;
      }

      id = R.id.key_p;
      Button keyP = ViewBindings.findChildViewById(rootView, id);
      if (keyP == null) {
        break missingId;
      }

      id = R.id.key_q;
      Button keyQ = ViewBindings.findChildViewById(rootView, id);
      if (keyQ == null) {
        break missingId;
      }

      id = R.id.key_r;
      Button keyR = ViewBindings.findChildViewById(rootView, id);
      if (keyR == null) {
        break missingId;
      }

      id = R.id.key_s;
      Button keyS = ViewBindings.findChildViewById(rootView, id);
      if (keyS == null) {
        break missingId;
      }

      id = R.id.key_t;
      Button keyT = ViewBindings.findChildViewById(rootView, id);
      if (keyT == null) {
        break missingId;
      }

      id = R.id.key_u;
      Button keyU = ViewBindings.findChildViewById(rootView, id);
      if (keyU == null) {
        break missingId;
      }

      id = R.id.key_v;
      Button keyV = ViewBindings.findChildViewById(rootView, id);
      if (keyV == null) {
        break missingId;
      }

      id = R.id.key_w;
      Button keyW = ViewBindings.findChildViewById(rootView, id);
      if (keyW == null) {
        break missingId;
      }

      id = R.id.key_x;
      Button keyX = ViewBindings.findChildViewById(rootView, id);
      if (keyX == null) {
        break missingId;
      }

      id = R.id.key_y;
      Button keyY = ViewBindings.findChildViewById(rootView, id);
      if (keyY == null) {
        break missingId;
      }

      id = R.id.key_z;
      Button keyZ = ViewBindings.findChildViewById(rootView, id);
      if (keyZ == null) {
        break missingId;
      }

      // The remaining lookups cover the container views, the progress bar and the four text views.
      // They use the same check-and-break pattern as the buttons above.
      id = R.id.keyboardBlock;
      LinearLayout keyboardBlock = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBlock == null) {
        break missingId;
      }

      id = R.id.layoutPauseMenu;
      ConstraintLayout layoutPauseMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseMenu == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvClue;
      TextView tvClue = ViewBindings.findChildViewById(rootView, id);
      if (tvClue == null) {
        break missingId;
      }

      id = R.id.tvLives;
      TextView tvLives = ViewBindings.findChildViewById(rootView, id);
      if (tvLives == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWordDisplay;
      TextView tvWordDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvWordDisplay == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned non-null values. rootView is cast to
      // ConstraintLayout here, so a layout with a different root type fails with a
      // ClassCastException rather than the missing-view error.
      return new ActivityFindBinding((ConstraintLayout) rootView, bgImage, btnBackspace, btnClear,
          btnHint, btnPause, btnRestart, btnResume, btnRevealExit, cardClue, keyA, keyB, keyC,
          keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR,
          keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ, keyboardBlock, layoutPauseMenu,
          progressBar, topBar, tvClue, tvLives, tvScore, tvWordDisplay);
    }
    // Turns the numeric id into its full resource name, such as a package, type and entry name.
    // This makes the message readable; a raw integer id would say little.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the name of the first missing view. A missing view
    // therefore shows up as soon as the binding is created, rather than later when the field would
    // be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the game screen typed, direct references to the views of the activity_game layout, so
 * callers reach them as fields instead of repeated id lookups. An instance comes from inflate,
 * which inflates that layout and passes its root to bind, or from bind alone on a hierarchy
 * inflated elsewhere. bind looks up each id beneath the root in a fixed order and throws on the
 * first one absent. Otherwise it hands every found view to the private constructor. The finished
 * object holds only final references, keeps no other state and changes nothing in the views.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;

/**
 * Every view field is final and is set once by the private constructor, which bind reaches only
 * after each lookup has returned a non-null view, so a built instance holds no null references.
 */
public final class ActivityGameBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout, not a child of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ConstraintLayout botPhase;

  @NonNull
  public final Button btnBackspace;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final Button btnMeaning;

  @NonNull
  public final Button btnMenuExit;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etWordInput;

  @NonNull
  public final ImageView imgBot;

  /**
   * The letter keys keyA through keyZ come from ids spelled key_a through key_z; the field names
   * are the camel-case form of those ids, so the two spellings differ.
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
  public final ConstraintLayout playerPhase;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final TextView tvBotLabel;

  @NonNull
  public final TextView tvBotWord;

  @NonNull
  public final TextView tvPlayerInput;

  @NonNull
  public final TextView tvPlayerLabel;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTimer;

  /**
   * Only assigns and performs no checks, so the non-null guarantee rests on bind having checked
   * each argument first. The parameter order must match the call in bind position by position.
   * Many neighbours share the type Button, so a swap would still compile but would wire the wrong
   * view to a field.
   */
  private ActivityGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ConstraintLayout botPhase, @NonNull Button btnBackspace, @NonNull Button btnClear,
      @NonNull Button btnHistory, @NonNull Button btnMeaning, @NonNull Button btnMenuExit,
      @NonNull Button btnPause, @NonNull Button btnRestart, @NonNull Button btnResume,
      @NonNull Button btnSubmit, @NonNull View divider, @NonNull EditText etWordInput,
      @NonNull ImageView imgBot, @NonNull Button keyA, @NonNull Button keyB, @NonNull Button keyC,
      @NonNull Button keyD, @NonNull Button keyE, @NonNull Button keyF, @NonNull Button keyG,
      @NonNull Button keyH, @NonNull Button keyI, @NonNull Button keyJ, @NonNull Button keyK,
      @NonNull Button keyL, @NonNull Button keyM, @NonNull Button keyN, @NonNull Button keyO,
      @NonNull Button keyP, @NonNull Button keyQ, @NonNull Button keyR, @NonNull Button keyS,
      @NonNull Button keyT, @NonNull Button keyU, @NonNull Button keyV, @NonNull Button keyW,
      @NonNull Button keyX, @NonNull Button keyY, @NonNull Button keyZ,
      @NonNull LinearLayout keyboardBlock, @NonNull ConstraintLayout layoutPauseMenu,
      @NonNull ConstraintLayout playerPhase, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull TextView tvBotLabel, @NonNull TextView tvBotWord,
      @NonNull TextView tvPlayerInput, @NonNull TextView tvPlayerLabel, @NonNull TextView tvScore,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.botPhase = botPhase;
    this.btnBackspace = btnBackspace;
    this.btnClear = btnClear;
    this.btnHistory = btnHistory;
    this.btnMeaning = btnMeaning;
    this.btnMenuExit = btnMenuExit;
    this.btnPause = btnPause;
    this.btnRestart = btnRestart;
    this.btnResume = btnResume;
    this.btnSubmit = btnSubmit;
    this.divider = divider;
    this.etWordInput = etWordInput;
    this.imgBot = imgBot;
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
    this.playerPhase = playerPhase;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.tvBotLabel = tvBotLabel;
    this.tvBotWord = tvBotWord;
    this.tvPlayerInput = tvPlayerInput;
    this.tvPlayerLabel = tvPlayerLabel;
    this.tvScore = tvScore;
    this.tvTimer = tvTimer;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, so callers can use the top layout's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; when it is false, parent may be null.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout
    // parameters that suit that container. Attaching is done by hand below, because an attaching
    // inflate returns the parent rather than the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids below, whether it was inflated here or
   * elsewhere. rootView itself must be a ConstraintLayout, or the cast at the end throws
   * ClassCastException. Each found view must also match its declared type, or its assignment
   * throws the same exception.
   */
  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    // The block can be left normally only through its final return, so reaching the lines after it
    // means some lookup failed, and id then holds the id that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several views are
      // missing, only the first in this order is reported. For example, if both tvScore and
      // tvTimer were absent, the message would name tvScore.
      id = R.id.bgImage;
      // findChildViewById returns null when no view beneath rootView carries the id, and that null
      // is what triggers the break.
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.botPhase;
      ConstraintLayout botPhase = ViewBindings.findChildViewById(rootView, id);
      if (botPhase == null) {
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

      id = R.id.btnHistory;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnMeaning;
      Button btnMeaning = ViewBindings.findChildViewById(rootView, id);
      if (btnMeaning == null) {
        break missingId;
      }

      id = R.id.btnMenuExit;
      Button btnMenuExit = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuExit == null) {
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

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as plain View, so a view of any type with this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etWordInput;
      EditText etWordInput = ViewBindings.findChildViewById(rootView, id);
      if (etWordInput == null) {
        break missingId;
      }

      id = R.id.imgBot;
      ImageView imgBot = ViewBindings.findChildViewById(rootView, id);
      if (imgBot == null) {
        break missingId;
      }

      // The message reports the id as spelled in the layout: a missing key_q is named as key_q,
      // not keyQ.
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

      // The container views are checked after the keys, so a layout that lacks both a key and
      // keyboardBlock reports the key.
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

      id = R.id.playerPhase;
      ConstraintLayout playerPhase = ViewBindings.findChildViewById(rootView, id);
      if (playerPhase == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.tvBotLabel;
      TextView tvBotLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBotLabel == null) {
        break missingId;
      }

      id = R.id.tvBotWord;
      TextView tvBotWord = ViewBindings.findChildViewById(rootView, id);
      if (tvBotWord == null) {
        break missingId;
      }

      id = R.id.tvPlayerInput;
      TextView tvPlayerInput = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerInput == null) {
        break missingId;
      }

      id = R.id.tvPlayerLabel;
      TextView tvPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerLabel == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The last check; once it passes, every variable in the constructor call below is known to
      // be non-null.
      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly.
      return new ActivityGameBinding((ConstraintLayout) rootView, bgImage, botPhase, btnBackspace,
          btnClear, btnHistory, btnMeaning, btnMenuExit, btnPause, btnRestart, btnResume,
          btnSubmit, divider, etWordInput, imgBot, keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH,
          keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW,
          keyX, keyY, keyZ, keyboardBlock, layoutPauseMenu, playerPhase, row1, row2, row3,
          tvBotLabel, tvBotWord, tvPlayerInput, tvPlayerLabel, tvScore, tvTimer);
    }
    // getResourceName returns the full resource name, package, type and entry, so a missing
    // tvTimer would be reported in the form com.example.wordbuilding:id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message is the fixed prefix followed
    // by that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

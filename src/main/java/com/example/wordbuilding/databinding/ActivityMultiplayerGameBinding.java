/*
 * Turns the activity_multiplayer_game layout resource into an object holding typed, final
 * references to its views: control buttons, a text input and its wrapper, one Button per letter,
 * nested layouts, a scroll view and text views. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first absent one, naming it in a NullPointerException. Only when every lookup succeeds are the
 * references passed to the private constructor, so an existing binding never holds a null view.
 */
package com.example.wordbuilding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.wordbuilding.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMultiplayerGameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the same object it stores in multiLayout, so both
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackspace;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnExit;

  /**
   * This is the only control typed ImageButton rather than Button. The view found under btnMenu
   * must really be an ImageButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final Button btnStartGame;

  @NonNull
  public final Button btnSubmit;

  /**
   * This is the editable field itself, kept separate from inputLayout below, which is its Material
   * wrapper type.
   */
  @NonNull
  public final TextInputEditText etWordInput;

  /**
   * This ConstraintLayout is found by id below the root, so it is a different view from rootView
   * and multiLayout even though all three share a type.
   */
  @NonNull
  public final ConstraintLayout gameArea;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imgGameDecor;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * keyA through keyZ hold one Button per letter. They are found under the snake-case ids key_a
   * through key_z, so a field named keyQ comes from R.id.key_q.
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
  public final LinearLayout layoutPlayerList;

  /**
   * This is not a separate child view: bind casts the root into this field, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout multiLayout;

  @NonNull
  public final ScrollView scrollPlayers;

  @NonNull
  public final LinearLayout turnInfoLayout;

  @NonNull
  public final TextView tvCurrentTurn;

  @NonNull
  public final TextView tvEntryLabel;

  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvLabelLastWord;

  @NonNull
  public final TextView tvLastWord;

  @NonNull
  public final TextView tvRoomCode;

  @NonNull
  public final TextView tvSpectatorMode;

  @NonNull
  public final TextView tvTurnTimer;

  @NonNull
  public final TextView tvWaitingText;

  /**
   * Arguments are positional, and many share the type Button, most of all the letter keys.
   * Swapping two of them would still compile but wire, say, keyM to the N button, so this order
   * must match the call at the end of bind.
   */
  private ActivityMultiplayerGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBackspace, @NonNull Button btnClear, @NonNull Button btnExit,
      @NonNull ImageButton btnMenu, @NonNull Button btnStartGame, @NonNull Button btnSubmit,
      @NonNull TextInputEditText etWordInput, @NonNull ConstraintLayout gameArea,
      @NonNull Guideline guidelineVertical, @NonNull LinearLayout headerLayout,
      @NonNull ImageView imgGameDecor, @NonNull TextInputLayout inputLayout, @NonNull Button keyA,
      @NonNull Button keyB, @NonNull Button keyC, @NonNull Button keyD, @NonNull Button keyE,
      @NonNull Button keyF, @NonNull Button keyG, @NonNull Button keyH, @NonNull Button keyI,
      @NonNull Button keyJ, @NonNull Button keyK, @NonNull Button keyL, @NonNull Button keyM,
      @NonNull Button keyN, @NonNull Button keyO, @NonNull Button keyP, @NonNull Button keyQ,
      @NonNull Button keyR, @NonNull Button keyS, @NonNull Button keyT, @NonNull Button keyU,
      @NonNull Button keyV, @NonNull Button keyW, @NonNull Button keyX, @NonNull Button keyY,
      @NonNull Button keyZ, @NonNull LinearLayout keyboardBlock,
      @NonNull LinearLayout layoutPlayerList, @NonNull ConstraintLayout multiLayout,
      @NonNull ScrollView scrollPlayers, @NonNull LinearLayout turnInfoLayout,
      @NonNull TextView tvCurrentTurn, @NonNull TextView tvEntryLabel,
      @NonNull TextView tvGameStatus, @NonNull TextView tvLabelLastWord,
      @NonNull TextView tvLastWord, @NonNull TextView tvRoomCode,
      @NonNull TextView tvSpectatorMode, @NonNull TextView tvTurnTimer,
      @NonNull TextView tvWaitingText) {
    // Each assignment stores the reference exactly as passed, with no lookup or check here. The
    // non-null guarantee of the fields therefore rests on bind having checked every view first.
    this.rootView = rootView;
    this.btnBackspace = btnBackspace;
    this.btnClear = btnClear;
    this.btnExit = btnExit;
    this.btnMenu = btnMenu;
    this.btnStartGame = btnStartGame;
    this.btnSubmit = btnSubmit;
    this.etWordInput = etWordInput;
    this.gameArea = gameArea;
    this.guidelineVertical = guidelineVertical;
    this.headerLayout = headerLayout;
    this.imgGameDecor = imgGameDecor;
    this.inputLayout = inputLayout;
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
    this.layoutPlayerList = layoutPlayerList;
    this.multiLayout = multiLayout;
    this.scrollPlayers = scrollPlayers;
    this.turnInfoLayout = turnInfoLayout;
    this.tvCurrentTurn = tvCurrentTurn;
    this.tvEntryLabel = tvEntryLabel;
    this.tvGameStatus = tvGameStatus;
    this.tvLabelLastWord = tvLabelLastWord;
    this.tvLastWord = tvLastWord;
    this.tvRoomCode = tvRoomCode;
    this.tvSpectatorMode = tvSpectatorMode;
    this.tvTurnTimer = tvTurnTimer;
    this.tvWaitingText = tvWaitingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiplayerGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiplayerGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, while still handing parent to LayoutInflater so
    // the root's layout params can come from it. Attaching is then done by addView, so parent must
    // be non-null whenever attachToParent is true; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_multiplayer_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiplayerGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break always leaves behind the id of the view
    // that was just found missing. The message after the block reads that value, which is why the
    // block is labelled and id is declared outside it.
    missingId: {
      // Lookups run top to bottom and stop at the first null. If btnBackspace and tvWaitingText
      // were both absent, only btnBackspace would be named in the exception.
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

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnStartGame;
      Button btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etWordInput;
      TextInputEditText etWordInput = ViewBindings.findChildViewById(rootView, id);
      if (etWordInput == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so this returns the nested game area rather
      // than the root itself, which is also a ConstraintLayout.
      id = R.id.gameArea;
      ConstraintLayout gameArea = ViewBindings.findChildViewById(rootView, id);
      if (gameArea == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgGameDecor;
      ImageView imgGameDecor = ViewBindings.findChildViewById(rootView, id);
      if (imgGameDecor == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The letter keys are fetched in alphabetical order from key_a to key_z. A layout lacking,
      // for example, key_j and key_k reports key_j, since the block is left before key_k is tried.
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

      // Finding the keys one by one does not require them to sit inside keyboardBlock; this lookup
      // only requires that a view with this id exists somewhere below the root.
      id = R.id.keyboardBlock;
      LinearLayout keyboardBlock = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBlock == null) {
        break missingId;
      }

      id = R.id.layoutPlayerList;
      LinearLayout layoutPlayerList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerList == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up, which is why no id is set first. A root
      // that is not a ConstraintLayout throws ClassCastException at this point, but only after all
      // earlier lookups have succeeded.
      ConstraintLayout multiLayout = (ConstraintLayout) rootView;

      id = R.id.scrollPlayers;
      ScrollView scrollPlayers = ViewBindings.findChildViewById(rootView, id);
      if (scrollPlayers == null) {
        break missingId;
      }

      id = R.id.turnInfoLayout;
      LinearLayout turnInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvCurrentTurn;
      TextView tvCurrentTurn = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTurn == null) {
        break missingId;
      }

      id = R.id.tvEntryLabel;
      TextView tvEntryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryLabel == null) {
        break missingId;
      }

      id = R.id.tvGameStatus;
      TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tvLabelLastWord;
      TextView tvLabelLastWord = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLastWord == null) {
        break missingId;
      }

      id = R.id.tvLastWord;
      TextView tvLastWord = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWord == null) {
        break missingId;
      }

      id = R.id.tvRoomCode;
      TextView tvRoomCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCode == null) {
        break missingId;
      }

      id = R.id.tvSpectatorMode;
      TextView tvSpectatorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpectatorMode == null) {
        break missingId;
      }

      id = R.id.tvTurnTimer;
      TextView tvTurnTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnTimer == null) {
        break missingId;
      }

      // tvWaitingText is checked last, so it can appear in the error message only when every
      // earlier view was found.
      id = R.id.tvWaitingText;
      TextView tvWaitingText = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingText == null) {
        break missingId;
      }

      // This runs only when no lookup broke out of the block. The root is cast a second time for
      // the rootView argument, so rootView and multiLayout end up as the same object.
      return new ActivityMultiplayerGameBinding((ConstraintLayout) rootView, btnBackspace, btnClear,
          btnExit, btnMenu, btnStartGame, btnSubmit, etWordInput, gameArea, guidelineVertical,
          headerLayout, imgGameDecor, inputLayout, keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH,
          keyI, keyJ, keyK, keyL, keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW,
          keyX, keyY, keyZ, keyboardBlock, layoutPlayerList, multiLayout, scrollPlayers,
          turnInfoLayout, tvCurrentTurn, tvEntryLabel, tvGameStatus, tvLabelLastWord, tvLastWord,
          tvRoomCode, tvSpectatorMode, tvTurnTimer, tvWaitingText);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing Z key gives a message ending in :id/key_z. The exception type is
    // NullPointerException even though nothing was dereferenced, which callers catching it should
    // expect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
